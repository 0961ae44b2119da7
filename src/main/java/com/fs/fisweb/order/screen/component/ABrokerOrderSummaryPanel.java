/*
 * Shows a paged grid of order summaries for the logged-in trader, with a symbol field and a side
 * chooser (all, buy, sell) below it. Pressing Enter in either field resets to page 1 and calls
 * setSecSymbol, which turns side_index into ' ', 'B' or 'S', clears the grid and hands the ATn
 * built by generateATn to changeMessage. Replies come back through update, which parses an RTn,
 * stores the trader ID and page bounds, and lets setGridValue write one row per BrokerOrderSumData
 * into the columns whose type names it recognises. nextPage and prevPage keep curPage within
 * 1..lastPage and resend through the same path. initScreenVariable must run before any reply is
 * shown, because it creates the compare object that setGridValue uses.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.BrokerOrderSumData;
import com.fs.fisweb.order.data.OrderErrReasonCode;
import com.fs.fisweb.order.msg.order_web.ATn;
import com.fs.fisweb.order.msg.order_web.RTn;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * Implements ColumnSelectable so that initialize can register this panel as the grid's
 * column-select table; setGridValue then walks the column list to decide which field goes into
 * each grid column.
 */
public class ABrokerOrderSummaryPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * The first comma-separated field of each entry is the type name that setGridValue matches
	 * (Side, Symbol, OrderVolume and so on); the "Blank" entries match no type there, so their
	 * columns are never filled.
	 */
	private String[] columnSettings = {
			"Blank,2",
			"Side,25,L,BS",
			"Symbol,80,L",
			"OrderVolume,100,L,ORDER VOL",
			"OrderPrice,100,L,ORDER AVG",
			"MatchVolume,100,R,MATCH VOL",
			"MatchPrice,100,R,MATCH AVG",
			"MarketPrice,98,R,MARKET AVG",
			"Blank,2,R"};
	
	/**
	 * Created in initScreenVariable from the applet schema; setGridValue uses it without a null
	 * check, so a reply handled before then throws inside its try, is logged, and leaves the grid
	 * cleared.
	 */
	private DPCompare compare;
	
	 private String traderID;
	 /**
	  * -1 means no header effect, because initScreenVariable applies the style only when it is
	  * greater than zero.
	  */
	 private int winStyle = -1;

	/**
	 * Rows per page: sent in every request and also used as the grid's row count, and
	 * setNumberOfRow keeps it within 1..30. The default of 5 matches the 5 rows set in
	 * getBrkOrdSumGrid.
	 */
	private int itemPerPage = 5;
	/**
	 * Pages start at 1; Enter in either field resets this to 1 before a new search.
	 */
	private int curPage = 1;
	/**
	 * Filled from each reply; while it is 0, before any reply, nextPage does nothing because
	 * curPage is never below it.
	 */
	private int lastPage = 0;
	private String secSymbol;
	
	private ScsGrid brkOrdSumGrid = null;
	EventHandler eventHandler = new EventHandler();
	private Label labelStock = null;
	private TextAutoPanel symbolText = null;
	private Label errMsgText = null;
	private String[] side = { "ALL", "BUY", "SELL" };
	/**
	 * Mirrors the side chooser index: 0 all, 1 buy, 2 sell. setSecSymbol maps 1 to 'B', 2 to 'S'
	 * and any other value to a space.
	 */
	private int side_index = 0;
	private Label controlLabel = null;
	private ChoicePanel sideText = null;

	/**
	 * Element-by-element copy of columnSettings taken in initScreenVariable, so later changes to
	 * the columnSettings array do not reach it.
	 */
	private String[] columnSettingAll;
	/**
	 * Set in initScreenVariable to the same array object as columnSettings, not a copy.
	 */
	private String[] columnSettingDefault;


	/**
	 * Maximum symbol length applied in getSymbolText; field initialisers run before the
	 * constructor body, so it is set before initialize reads it.
	 */
	int Length= 20;

/**
 * Builds and wires the child components; colours, parameters and compare are set later in
 * initScreenVariable.
 */
public ABrokerOrderSummaryPanel(){
	initialize();
}

/**
 * Accepts every cancel message.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Accepts every request message.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Empties the symbol field and every grid cell, resetting both cell colours to null. Repaint is
 * turned off around the loop so the grid is not redrawn once per cell; an exception is logged and
 * repaint is still switched back on.
 */
public void clear() {
	setRepaint(false);

	try {
		getSymbolText().clear();

		for (int row = 0; row < this.getBrkOrdSumGrid().getNumberOfRows(); row++) {
			for (int col = 0; col < this.getBrkOrdSumGrid().getNumberOfColumns(); col++) {
				getBrkOrdSumGrid().setCellBackColor(row, col, null);
				getBrkOrdSumGrid().setCellForeColor(row, col, null);
				getBrkOrdSumGrid().setGridCell(row, col, null);
			}
		}		
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in ABrokerOrderSummaryPanel : clear");
	}

	setRepaint(true);
}
/**
 * Clears the grid cells without touching the symbol field.
 */
public void clearGrid() {
	setRepaint(false);
	
	try {
		for (int row = 0; row < this.getBrkOrdSumGrid().getNumberOfRows(); row++) {
			for (int col = 0; col < this.getBrkOrdSumGrid().getNumberOfColumns(); col++) {
				getBrkOrdSumGrid().setCellBackColor(row, col, null);
				getBrkOrdSumGrid().setCellForeColor(row, col, null);
				getBrkOrdSumGrid().setGridCell(row, col, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in ABrokerOrderSummaryPanel : clearGrid");
	}

	setRepaint(true);
}
/**
 * connEtoC1, connEtoC2 and connEtoC3 forward events from EventHandler to the key and item
 * handlers. Any Throwable is passed to handleException, whose body is empty, so the error goes no
 * further.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void connEtoC2(KeyEvent arg1) {
	try {
		this.sideText_KeyPressed(arg1);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void connEtoC3(ItemEvent arg1) {
	try {
		this.sideText_ItemStateChanged(arg1);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Builds the request for the given symbol and side using the current page,
 * items per page and trader ID.
 */
public ATn generateATn(String symbol, char side) {
	// Runs before the null checks, so the field shows the symbol even when no request is built.
	this.getSymbolText().setText(symbol);
	if(this.getOrderScreen()==null||this.getOrderScreen().getApplet().getMsgM().getCurrentUser()==null)
		return null;
	setTraderID(this.getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	if(this.getOrderScreen()==null||this.getTraderID()==null|| this.getTraderID().equalsIgnoreCase(""))
		return null;
	ATn atn = new ATn(getOrderScreen());
	atn.setStockSym(symbol);
	atn.setSide(side);
	atn.setCurPage(getCurPage());
	atn.setItemPerPage(getItemPerPage());
	atn.setTraderID(getTraderID());
	atn.setRequest();
	return atn;
}

/**
 * Built once on first use. It is disabled and has cell selection turned off, so it only displays
 * rows.
 */
private ScsGrid getBrkOrdSumGrid() {
	if (brkOrdSumGrid == null) {
		try {
			brkOrdSumGrid = new ScsGrid();
			brkOrdSumGrid.setName("BrkOrdSumGrid");
			// Seven pipe-separated settings, with the header text as the first field of each.
			String[] brokerColumnSettings = {
				"SB|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
				"STOCK|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
				"ORDER VOL|CENTER|CENTER|18|false|true|false|VARIABLEWIDTH",
				"ORDER AVG|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH",
				"MATCH VOL|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"MATCH AVG|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
				"MARKET AVG|CENTER|CENTER|123|false|true|false|VARIABLEWIDTH"};
			brkOrdSumGrid.setColumnSettings(brokerColumnSettings);
			brkOrdSumGrid.setBackground(java.awt.Color.black);
			brkOrdSumGrid.setCustomizeGrid(true);
			// Matches the initial itemPerPage of 5, so a later setNumberOfRow(5) returns early
			// without resizing or clearing.
			brkOrdSumGrid.setNumberOfRows(5);
			brkOrdSumGrid.setCellSelection(false);
			brkOrdSumGrid.setBounds(0, 0, 340, 138);
			brkOrdSumGrid.setEnabled(false);
			brkOrdSumGrid.setRowHeight(19);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return brkOrdSumGrid;
}
private static void getBuilderData() {
}
/**
 * Return the grid contents as strings.
 * @return String[][]
 */
public String[][] getClipboardString() {
	return getBrkOrdSumGrid().getGridString(true);
}
/**
 * Returns the column settings for the List.
 * @return java.lang.String[]
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
/**
 * Returns the column settings for the List.
 * @return java.lang.String[]
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Returns the column settings for the List.
 * @return java.lang.String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}
/**
 * Return the compare property value.
 * @return DPCompare
 */
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the controlLabel property value.
 * @return Label
 */
private Label getcontrolLabel() {
	if (controlLabel == null) {
		try {
			controlLabel = new java.awt.Label();
			controlLabel.setName("controlLabel");
			controlLabel.setText("");
			controlLabel.setBackground(java.awt.Color.gray);
			controlLabel.setBounds(2, 202, 808, 27);
			controlLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return controlLabel;
}
/**
 * Return the int property value.
 * @return int
 */
public int getCurPage() {
	return curPage;
}
/**
 * Returns the column settings for the List.
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {
	// Returns the current columnSettings array, not columnSettingDefault.
	return getColumnSettings();
}
/**
 * Return the errMsgText property value.
 * @return java.awt.Label
 */
private Label geterrMsgText() {
	if (errMsgText == null) {
		try {
			errMsgText = new java.awt.Label();
			errMsgText.setName("errMsgText");
			errMsgText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			errMsgText.setText("");
			errMsgText.setBackground(java.awt.Color.gray);
			errMsgText.setBounds(310, 206, 254, 19);
			errMsgText.setForeground(java.awt.Color.orange);
			// This call replaces the dialog font set a few lines earlier.
			errMsgText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return errMsgText;
}
/**
 * Hands the grid to callers that apply column settings; initialize uses it to register this panel
 * on the grid.
 */
public ScsGrid getGridToSetting() {
	return getBrkOrdSumGrid();
}
public int getItemPerPage() {
	return itemPerPage;
}
/**
 * Return the LabelStock property value.
 * @return java.awt.Label
 */
private Label getLabelStock() {
	if (labelStock == null) {
		try {
			labelStock = new java.awt.Label();
			labelStock.setName("LabelStock");
			labelStock.setText("STOCK");
			labelStock.setBackground(java.awt.Color.gray);
			labelStock.setForeground(java.awt.Color.white);
			labelStock.setAlignment(java.awt.Label.RIGHT);
			labelStock.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			labelStock.setBounds(8, 205, 46, 21);
			labelStock.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return labelStock;
}
/**
 * Return the int property value.
 * @return int
 */
public int getLastPage() {
	return lastPage;
}
/**
 * Gets the numberOfRow property (int) value.
 * @return The numberOfRow property value.
 * @see #setNumberOfRow
 */
public int getNumberOfRow() {
	// Reads the grid's row count, which setNumberOfRow keeps equal to itemPerPage.
	int row = getBrkOrdSumGrid().getNumberOfRows();
	return row;
}
/**
 * Return the String property value.
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SideText property value.
 * @return com.fs.fisweb.base.screen.component.ChoicePanel
 */
private ChoicePanel getSideText() {
	if (sideText == null) {
		try {
			sideText = new com.fs.fisweb.base.screen.component.ChoicePanel();
			sideText.setName("SideText");
			sideText.setSpaceKeyRolling(2);
			String[] sideChoiceList = { "All", "Buy", "Sell" };
			sideText.setChoiceList(sideChoiceList);
			sideText.setEnableKeyArrow(true);
			sideText.setBackground(java.awt.Color.gray);
			sideText.setSelectedChoiceIndex(0);
			sideText.setBounds(189, 205, 117, 21);
			sideText.setSelectedChoice("All");
			sideText.setDisplayedText("SIDE");
			sideText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sideText;
}
/**
 * Return the SymbolText property value.
 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	if (symbolText == null) {
		try {
			symbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
			symbolText.setName("SymbolText");
			symbolText.setHotKeyType(1);
			symbolText.setEnableKeyArrow(true);
			symbolText.setBackground(java.awt.Color.white);
			symbolText.setNextFocus(false);
			symbolText.setBounds(58, 204, 118, 21);
			symbolText.setMaxLength(Length);
			symbolText.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return symbolText;
}
/**
 * Return the traderID property value.
 * @return java.lang.String
 */
public String getTraderID() {
	return traderID;
}

/**
 * Return the window style of the grid header.
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {}
/**
 * Invoked when a key has been pressed; Tab and Shift+Tab are consumed.
 */
public boolean handleKeyPressed(KeyEvent e) {
	boolean isConsume = false;
	try {
		isConsume = super.handleKeyPressed(e);
	} catch (Exception ex) {
	}
	if (e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() == KeyEvent.SHIFT_MASK) {
		e.consume();
		isConsume = true;
	} else if (e.getKeyCode() == KeyEvent.VK_TAB) {
		e.consume();
		isConsume = true;
	}
	return isConsume;
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// A single EventHandler serves both fields and tells them apart by event source.
	this.getSymbolText().addKeyListener(eventHandler); 
	this.getSideText().addKeyListener(eventHandler);
	this.getSideText().addItemListener(eventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Adds the lazily built children, wires the listeners, and only then registers the
	// column-select table. That last call is outside the try, so it runs even when setup threw.
	try {
		setName("ABrokerOrderSummaryPanel");
		setBackground(java.awt.Color.black);
		setSize(566, 229);
		add(getBrkOrdSumGrid(), getBrkOrdSumGrid().getName());
		add(getSideText(), getSideText().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getLabelStock(), getLabelStock().getName());
		add(geterrMsgText(), geterrMsgText().getName());
		add(getcontrolLabel(), getcontrolLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	getGridToSetting().setColumnSelectTable(this);
}

/**
 * Applies theme colours, then reads RowsCount and WindowStyle through manageParameters, which may
 * change the grid's rows, relayout the panel and clear it. It then creates compare and records the
 * default and full column settings.
 */
protected void initScreenVariable() {
	// Set screen colors
	getBrkOrdSumGrid().setHeaderBackground(getBackground("TITLE1"));
	getBrkOrdSumGrid().setHeaderColor(getForeground("TITLE1"));

	getSymbolText().setForeground(getForegroundInverse("BASE1"));

	getSideText().setBackground(getBackground("BASE5"));
	getSideText().setForeground(getForeground("BASE5"));
	getSideText().setChoiceForeground(getForeground("BACK10"));
	getSideText().setChoiceBackground(getBackground("BACK10"));
	manageParameters();
	if(getWinStyle() > 0){
		getBrkOrdSumGrid().setHeaderEffect(getWinStyle());
		getBrkOrdSumGrid().refresh();
	}
	compare = new DPCompare(getScreen().getApplet().getSchema());
	
	// Shares the columnSettings array itself, whereas columnSettingAll below gets its own copy.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i = 0; i < columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ABrokerOrderSummaryPanel aABrokerOrderSummaryPanel;
		aABrokerOrderSummaryPanel = new ABrokerOrderSummaryPanel();
		frame.add("Center", aABrokerOrderSummaryPanel);
		frame.setSize(aABrokerOrderSummaryPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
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
 * Read parameters.
 */
public void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getItemPerPage()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}

/**
 * Requests the next page, if there is one.
 */
public void nextPage() {
	if (getCurPage() < getLastPage()) {
		setCurPage(getCurPage() + 1);
		setSecSymbol(getSymbolText().getText());
	}
}

public void onLogin() {
}

public void onLogout() {
}

/**
 * Requests the previous page, if there is one.
 */
public void prevPage() {
	if (getCurPage() > 1) {
		setCurPage(getCurPage() - 1);
		setSecSymbol(getSymbolText().getText());
	}
}
/**
 * Focus goes to the symbol field rather than to the panel itself.
 */
public void requestFocus() {
	getSymbolText().requestFocus();
}

public void resetMessage() {
}

/**
 * Lays out the control row below the grid.
 */
public void resize() {
	int gapY = 5;
	int y = getBrkOrdSumGrid().getSize().height + 7 + gapY;
	getcontrolLabel().setLocation(0, y - 2);
	getLabelStock().setLocation(5, y);
	getSymbolText().setLocation(getLabelStock().getLocation().x + getLabelStock().getSize().width + 5, y);
	getSideText().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 20, y);
	geterrMsgText().setLocation(getSideText().getLocation().x + getSideText().getSize().width + 10, y);
	setSize(800, y + getLabelStock().getSize().height + 8);
}

public void setAccID(String newAccID) {
}

/**
 * Sets the column settings for the List.
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Sets the column settings for the List.
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;

	// Refresh column DATA List.
	getColumnList().refreshColumnDataList();

	// Save parameters
	getColumnList().setColumnParameter();

}
/**
 * Sets the compare property value.
 */
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
/**
 * Sets the int property value.
 * @param newCurPage The new value for the property.
 * @see #getCurPage
 */
public void setCurPage(int newCurPage) {
	curPage = newCurPage;
}
/**
 * Sets the column settings for the List.
 * @param newColumnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}

/**
 * Fills the grid from the response when it carries data.
 */
private void setGridValue(RTn rtn) {
	if (rtn == null)
		return;

	ColumnData cd = null;
	int reasonFlag = rtn.getReasonCode();
	geterrMsgText().setText(OrderErrReasonCode.getErrorMsg(reasonFlag, rtn.getCount()));

	if (reasonFlag != 99 || rtn.getCount() == 0)
		return;

	setRepaint(false);

	try {
		// This calls clearGrid(), not clear(), so the symbol field keeps its text for paging.
		clearGrid();

		// Row i of the reply goes to grid row i; the loop stops at the first null entry, and rows
		// past it stay empty because of clearGrid.
		for (int i = 0; i < rtn.getCount(); i++) {
			BrokerOrderSumData brk = rtn.getBrokerOrderSumData()[i];
			if (brk == null)
			    break;
			
			SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(brk.getStockSym().trim()));
			// Called once per row with that row's side, before any of its cells are written.
			compare.compareD(brk.getSide());

			// Each column's type name picks the field for it; columns with no matching type, such
			// as Blank, are left empty. Volumes are formatted with getDtoS2 and averages with
			// getDouble.
			for (int col=0; col<getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					if (cd.getType().equalsIgnoreCase("Side")) {
						compare.setText(brk.getSide());
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(brk.getStockSym());
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
						compare.setText(KnFormat.getDtoS2(brk.getOrdVolumn(), 14));
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
						compare.setText(KnFormat.getDouble(brk.getOrdAvg(), 2, true));
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
						compare.setText(KnFormat.getDtoS2(brk.getMatchVolume(), 14));
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
						compare.setText(KnFormat.getDouble(brk.getMatchAvg(), 2, true));
						compare.displayField(getBrkOrdSumGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("MarketPrice")) {
						compare.setText(KnFormat.getDouble(brk.getMarketAvg(), 2, true));
						compare.displayField(getBrkOrdSumGrid(), i, col);
					}
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in ABrokerOrderSummaryPanel : setGridValue");
		IFisSystem.println(e);
	}

	setRepaint(true);
}
/**
 * Sets the int property value.
 * @param newLastPage The new value for the property.
 * @see #getLastPage
 */
public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}
/**
 * Sets the numberOfRow property (int) value, limited to 1..30.
 * @param numberOfRow The new value for the property.
 * @see #getNumberOfRow
 */
public void setNumberOfRow(int numberOfRow) {
	if (itemPerPage == numberOfRow)
		return;
	if (numberOfRow <= 0)
		itemPerPage = 1;
	else
		itemPerPage = numberOfRow > 30 ? 30 : numberOfRow;
	getBrkOrdSumGrid().setNumberOfRows(itemPerPage);
	resize();
	clear();
}
/**
 * Enables or disables repainting of the grid.
 */
public void setRepaint(boolean r) {
	getBrkOrdSumGrid().setRepaint(r);
}
/**
 * Besides storing the symbol, this sends a request for it using the current page and side. The
 * grid is cleared first, so old rows are gone while the reply is awaited.
 */
public void setSecSymbol(String newSecSymbol) {
	secSymbol = newSecSymbol;

	char side = ' ';
	switch (side_index) {
		case 1 : 	side = 'B';
						break;
		case 2 : 	side = 'S';
						break;
	}

	clearGrid();
	changeMessage(0, generateATn(secSymbol, side));
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}

/**
 * Sets the window style of the grid header.
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

/**
 * Keeps side_index in step when the chooser selection is changed by its own item event.
 */
public void sideText_ItemStateChanged(ItemEvent e) {
	side_index = this.getSideText().getSelectedChoiceIndex();
}
/**
 * Space cycles 0 to 1 to 2 and back to 0; Up and Down stop at 0 and 2. Backspace resets side_index
 * to 0 and blanks the displayed text without calling setSelectedChoiceIndex. A, B and S pick a
 * side directly, and Enter resends from page 1.
 */
public void sideText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT :
			{
				getSymbolText().requestFocus();
				break;
			}

		case KeyEvent.VK_BACK_SPACE :
			{
				side_index = 0;
				getSideText().setDisplayedText("");
				break;
			}

		case KeyEvent.VK_SPACE :
			{
				if (side_index == 2)
					side_index = 0;
				else
					side_index++;

				getSideText().setSelectedChoiceIndex(side_index);
				keyEvent.consume();
				break;
			}

		case KeyEvent.VK_UP :
			{
				if (side_index == 1 || side_index == 2)
					side_index--;

				getSideText().setSelectedChoiceIndex(side_index);
				keyEvent.consume();
				break;
			}

		case KeyEvent.VK_DOWN :
			{
				if (side_index == 0 || side_index == 1)
					side_index++;

				getSideText().setSelectedChoiceIndex(side_index);
				keyEvent.consume();
				break;
			}

		case KeyEvent.VK_ENTER :
			{
				setCurPage(1);
				
				getSideText().setDisplayedText(getSideText().getDisplayedText());

				setSecSymbol(getSymbolText().getText());
				break;
			}

		case KeyEvent.VK_A :
			{
				side_index = 0;
				getSideText().setSelectedChoiceIndex(side_index);
				break;
			}

		case KeyEvent.VK_B :
			{
				side_index = 1;
				getSideText().setSelectedChoiceIndex(side_index);
				break;
			}
			
		case KeyEvent.VK_S :
			{
				side_index = 2;
				getSideText().setSelectedChoiceIndex(side_index);
				break;
			}

		// Focus goes back to the symbol field, and handleKeyPressed also consumes this Tab.
		case KeyEvent.VK_TAB : // Tab from the side field moves focus back to the symbol field
		{
			getSymbolText().requestFocus();
			keyEvent.consume();
			break;
		}
	}
}
/**
 * Tab and Right move focus to the side chooser. Enter restarts at page 1, sends the request, and
 * selects all the text so the next symbol typed replaces it.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB :
		case KeyEvent.VK_RIGHT :
			{
				getSideText().requestFocus();
				break;
			}

		case KeyEvent.VK_ENTER :
			{
				setCurPage(1);
				getSymbolText().setText(getSymbolText().getText());
				setSecSymbol(getSymbolText().getText());
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
				break;
			}
	}
}
/**
 * Page bounds are stored before the grid is filled, so nextPage and prevPage use the reply's
 * limits. The trader ID from the reply lasts only until generateATn reads the current user again.
 */
public void update(Observable msg) {
	RTn rtn = RTn.parse(msg);
	if (rtn == null)
		return;

	setTraderID(rtn.getTraderID());
	setCurPage(rtn.getCurPage());
	setLastPage(rtn.getLastPage());

	setGridValue(rtn);
}

public void updateBsctByTime(Object[] updatedBsctObj) {
}

public void updateBsctSometimes(Object[] updatedBsctObj) {
}

/**
 * Dispatches by event source to the matching connector; events from any other component are
 * ignored.
 */
class EventHandler implements ItemListener, KeyListener {
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSideText())
			connEtoC3(e);
	}

	public void keyPressed(KeyEvent e) {
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSymbolText())
			connEtoC1(e);
		if (e.getSource() == ABrokerOrderSummaryPanel.this.getSideText())
			connEtoC2(e);
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
}
