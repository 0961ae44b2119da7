/*
 * Builds a market screen that shows one security's trades over time in a row of side-by-side table
 * panels, with a symbol field, a board choice and a transaction bar along the top. Pressing Enter
 * in the symbol field or changing the board ends in sendSymbol, which passes the field text to the
 * bar and to every panel. A board change first tears the panels down and rebuilds them through
 * setTablesCount. The four named boards give last-trade tables, and any other choice gives summary
 * tables, each mode with its own panel count. Paging and row counts are applied across all panels,
 * but the page numbers shown always come from the first panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.market.screen.component.TransactionByTimePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.event.KeyEvent;

public class STransactionByTimeScreen2 extends com.fs.fisweb.base.BaseMarketScreen {
	private java.awt.Label ivjSymbolLabel = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjSymbolText = null;
	private com.fs.fisweb.market.screen.component.TransactionBarPanel ivjTransactionBarPanel = null;
	
	/**
	 * Free pixels between a gap label and the next panel; setTablesCount starts each panel
	 * PANEL_GAP + 1 pixels past the previous panel's right edge, and the 1-pixel label fills the
	 * first of those.
	 */
	private static int PANEL_GAP = 2;
	
	/**
	 * Panel count while showLstType is true; manageParameter may replace it from the
	 * TableCountLstTrd property.
	 */
	private int tableCountLstTrd		= 3;				//Last Trade
	private boolean showInput		= true;				//Show Input
	private boolean showSectorView	= true;				//Show SectorView

	/**
	 * Panels shown from left to right; getPage and getTotalPage read slot 0, and only the last
	 * slot sends the request message.
	 */
	private com.fs.fisweb.market.screen.component.TransactionByTimePanel[] TransactionByTimePanelList;
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private ChoicePanel ivjboardChoice = null;
	/**
	 * Number of the first record on the page shown when removeMessages last ran; resetExpand sets
	 * it back to 0.
	 */
	private int recNo = 0;
	/**
	 * Set to 0 by doExpand and to 1 by doBackExpand; sendSymbol, removeMessages and resetExpand
	 * set it back to -1.
	 */
	private int requestFlag		= -1;
	/**
	 * Row counts for the expanded and the normal state; manageParameter may replace both from the
	 * ExpandRowsCount and RowsCount properties.
	 */
	private int expandRow		= 9;
	private int defaultRow		= 20;
	/**
	 * White gap labels between panels; after setTablesCount there is one fewer label than there
	 * are panels.
	 */
	private java.awt.Label[] tableGab = null;
	
	private String[] defaultSetting = null;
	/**
	 * True for last-trade tables and false for summary tables; the board choice sets it, and it is
	 * read when panels are counted and built.
	 */
	private boolean showLstType		= true;
	private TransactionByTimePanel ivjTransactionByTimePanel1 = null;

	private int tableCountSumBrd	= 3;				//sum by Board
	/**
	 * Board code copied from the first panel before a rebuild; sendSymbol sets it again on the
	 * newest panel.
	 */
	private char board = 'A';
	/**
	 * Starts at 10 and changes only in doExpand, doBackExpand and resetExpand, so a board change
	 * before any of these rebuilds the panels with 10 rows.
	 */
	private int currentRowCount = 10;
	private boolean isExpand = false;
/**
 * Routes key presses from the symbol field and the board choice to their handlers; keys from any
 * other source are ignored, and key releases and typed keys do nothing.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == STransactionByTimeScreen2.this.getSymbolText()) 
				connEtoC1(e);
			if (e.getSource() == STransactionByTimeScreen2.this.getboardChoice()) 
				connEtoC3(e);	
		};
		public void keyReleased(java.awt.event.KeyEvent keyEvent) {};
		public void keyTyped(java.awt.event.KeyEvent keyEvent) {};
	};
	public STransactionByTimeScreen2() {
		super();
		initialize();
	}
	public STransactionByTimeScreen2(MainApplet newMainFrame) {
		super(newMainFrame);
		initialize();
	}
	/**
	 * Unlike the other constructors, this one does not call initialize, so no child components are
	 * built, added or wired.
	 */
	public STransactionByTimeScreen2(java.awt.LayoutManager p0) {
		super(p0);
	}

	/**
	 * Applies a new board choice. It resets paging, sets the board on each current panel, rebuilds
	 * the panels for last-trade or summary mode, and requests data for the symbol shown.
	 */
	public void boardChoice_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		showLstType = true;
		setShowAllPage(true);
		getTransactionByTimePanelList()[0].resetPage();		
		setPageLabel();
		if (getTransactionByTimePanelList() == null) return;
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			if (getboardChoice().getSelectedChoice().equalsIgnoreCase("ALL"))
				getTransactionByTimePanelList()[i].setBoard('A',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("MAIN")) 
				getTransactionByTimePanelList()[i].setBoard('M',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("BIG_LOT"))
				getTransactionByTimePanelList()[i].setBoard('B',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("ODD_LOT"))
				getTransactionByTimePanelList()[i].setBoard('O',false);
			else {
			    // The only other entry in the list is SUMMARY; it switches to summary tables and
			    // hides the total page count, and leaves the panels' board unchanged.
			    showLstType = false;
				setShowAllPage(false);
			}
		}
		// The board is read before setTablesCount replaces the panels, because the new panels are
		// built without it; sendSymbol then sets it on the last panel, the one that sends
		// requests.
		board = getTransactionByTimePanelList()[0].getBoard();
		if (showLstType)
			setTablesCount(tableCountLstTrd);
		 else
		 	setTablesCount(tableCountSumBrd);
		// Rebuilt panels get the remembered row count, and resize then fits the screen height to
		// them.
		setNumberOfRows(currentRowCount);
		resize();
		sendSymbol(getSymbolText().getText());
	}

	/**
	 * Enter runs the same rebuild as a board change, and the left arrow sends focus back to the
	 * symbol field.
	 */
	public void boardChoice_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				qryDataFromBoard();
				break;
			case KeyEvent.VK_LEFT :
				getSymbolText().requestFocus();
				e.consume();
				break;
		}
	}
	
	public int calConseqNo(int itemPerPage) {
		return 0;
	}

	/**
	 * Both wrappers pass any Throwable from a key handler to handleException, so it does not
	 * propagate out of the listener.
	 */
	private void connEtoC1(java.awt.event.KeyEvent exception) {
		try {
			symbolText_KeyPressed(exception);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.KeyEvent exception) {
		try {
			boardChoice_KeyPressed(exception);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Returns the panels to the normal row count and records it in currentRowCount, so a later
	 * rebuild keeps it.
	 */
	public void doBackExpand() {
		requestFlag = 1;
		setNumberOfRows(defaultRow);
		currentRowCount = defaultRow;
		isExpand = false;
		setPageLabel();
		resize();
	}
	/**
	 * currentRowCount remembers the row count so that a later board change rebuilds the panels at
	 * the same size.
	 */
	public void doExpand() {
		requestFlag = 0;
		setNumberOfRows(expandRow);
		currentRowCount = expandRow;
		isExpand = true;
		// The page labels are read again after the row count changes, and only then is the height
		// refit.
		setPageLabel();
		resize();
	}
	public String getAccount() {
		return null;
	}
	/**
	 * Built once, on the first call, with five choices: the first four map to board codes, and any
	 * other selection puts the screen in summary mode.
	 */
	private ChoicePanel getboardChoice() {
		if (ivjboardChoice == null) {
			try {
				ivjboardChoice = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjboardChoice.setName("boardChoice");
				ivjboardChoice.setSpaceKeyRolling(1);
				String[] choiceList = {"ALL","MAIN","BIG_LOT","ODD_LOT","SUMMARY"};
				ivjboardChoice.setChoiceList(choiceList);
				ivjboardChoice.setEnableKeyArrow(true);
				ivjboardChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjboardChoice.setBounds(154, 20, 146, 23);
				ivjboardChoice.setUpDownEnable(true);
				ivjboardChoice.setDisplayedText("Board   ");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjboardChoice;
	}
	public int getDefaultRow() {
		return defaultRow;
	}
	public int getExpandRow() {
		return expandRow;
	}
	/**
	 * Takes the page number from the first panel and shows 0 or less as 1, so a panel that reports
	 * 0 gives page 1.
	 */
	public int getPage() {
		int pgNumber = getTransactionByTimePanelList()[0].getPageNumber();
		return (pgNumber > 0) ? pgNumber : 1;
	}
	public String getSecSymbol() {
		return getSymbolText().getText();
	}
	private Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new java.awt.Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setText("STOCK :");
				ivjSymbolLabel.setBounds(0, 20, 57, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}
	
	/**
	 * Built once; its settings cap the text at 8 characters and do not allow it to stay blank.
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setBounds(67, 20, 80, 20);
				ivjSymbolText.setTextNotBlank(true);
				ivjSymbolText.setMaxLength(8);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	public Label[] getTableGab() {
		return tableGab;
	}
	/**
	 * Gives the panel count for the current mode; it is also used to size the panel array when
	 * none has been set.
	 */
	public int getTablesCount() {
		int tableCnt;
		if (showLstType)
			tableCnt = tableCountLstTrd;
		else
			tableCnt = tableCountSumBrd;
		return tableCnt;
	}
	/**
	 * Like getPage, a count of 0 or less from the first panel is shown as 1.
	 */
	public int getTotalPage() {
		int pgCount = getTransactionByTimePanelList()[0].getPageCount();
		return (pgCount > 0) ? pgCount : 1;
	}
	public String getTrader() {
		return null;
	}
	private TransactionBarPanel getTransactionBarPanel() {
		if (ivjTransactionBarPanel == null) {
			try {
				ivjTransactionBarPanel = new com.fs.fisweb.market.screen.component.TransactionBarPanel();
				ivjTransactionBarPanel.setName("TransactionBarPanel");
				ivjTransactionBarPanel.setBounds(333, 20, 330, 22);
				ivjTransactionBarPanel.setSectorView(true);
				ivjTransactionBarPanel.setSendRequestMessage(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel;
	}
	/**
	 * This lazy getter also works as a factory: setTablesCount sets the field to null before each
	 * call to get a fresh panel. The columns are chosen from showLstType when the panel is built,
	 * and the panel starts at (4, 44) without sending requests.
	 */
	private TransactionByTimePanel getTransactionByTimePanel1() {
		if (ivjTransactionByTimePanel1 == null) {
			try {
				ivjTransactionByTimePanel1 = new com.fs.fisweb.market.screen.component.TransactionByTimePanel();
				ivjTransactionByTimePanel1.setName("TransactionByTimePanel1");
				ivjTransactionByTimePanel1.setLocation(4, 44);
				ivjTransactionByTimePanel1.setShowType(0);
				ivjTransactionByTimePanel1.setSendRequestMessage(false);
				// Each entry is a comma-separated column spec passed to setColumnSettings; the
				// first array is the last-trade layout and the second the summary layout.
				String[] lstTrdCol = {"Side,15,R,S","ExecuteTime,80,R","Price,60,R","Volume,77,R","Board,15,R,,","Blank,5"};
				String[] sumtxCol = {"EndTime,63,L,END-TIME","StartTime,74,L,START-TIME", "Price,43,R,PRICE", "Volume,70,R,VOLUME", "Blank,4"};		
				if (showLstType)
					ivjTransactionByTimePanel1.setColumnSettings(lstTrdCol);
				else
					ivjTransactionByTimePanel1.setColumnSettings(sumtxCol);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionByTimePanel1;
	}
	/**
	 * When no array is set, it is sized by getTablesCount(), which follows showLstType.
	 * setTablesCount() sets one sized by its own count. Slots stay null until they are filled.
	 */
	private com.fs.fisweb.market.screen.component.TransactionByTimePanel[] getTransactionByTimePanelList() {
		if (TransactionByTimePanelList == null) {
			TransactionByTimePanelList = new com.fs.fisweb.market.screen.component.TransactionByTimePanel[getTablesCount()];
		}
		return TransactionByTimePanelList;
	}
	private void handleException(Throwable exception) {
	}
	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
		getboardChoice().addKeyListener(ivjEventHandler);
	}
	/**
	 * Adds the bar, symbol field, label, board choice and one panel, wires the key listeners and
	 * applies colors; manageParameter then builds the configured panels.
	 */
	private void initialize() {
		try {
			setName("STransactionByTimeScreen2");
			setShowPageControlBar(true);
			setPage(1);
			setSize(800, 182);
			setShowTitleBar(true);
			setShowAllPage(true);
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getboardChoice(), getboardChoice().getName());
			add(getTransactionByTimePanel1(), getTransactionByTimePanel1().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Sets the panel's own show type again now that the panel has been added.
		getTransactionByTimePanel1().setShowType(getTransactionByTimePanel1().getShowType());

		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		
		try {
			setTitle(getApplet().getCurrentFuncKeyText());
			// When the function-key mapping reports the version string checked here, the control
			// bar takes BASE6 colors; any exception in this block skips the rest of it without
			// other effect.
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
				getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
			}
		} catch (Exception e) {
		}
		
		getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		getboardChoice().setBackground((getApplet().getColorField("BASE1").getBackground()));
		getboardChoice().setForeground((getApplet().getColorField("BASE1").getForeground()));

		
		getTransactionBarPanel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getTransactionBarPanel().setForeground(getApplet().getColorField("BASE1").getForeground());

		// Puts the panel added above into slot 0, so the setTablesCount call in manageParameter
		// finds it and removes it before building the configured panels.
		getTransactionByTimePanelList()[0] = getTransactionByTimePanel1();
		try {
			manageParameter();
		} catch (Exception exception) {
			IFisSystem.println("ERROR "+exception);
			exception.printStackTrace();
		}
	}
	public boolean isShowInput() {
		return showInput;
	}
	public boolean isShowSectorView() {
		return showSectorView;
	}
	/**
	 * Shows the screen on its own in a frame of the same size; closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			STransactionByTimeScreen2 aSTransactionByTimeScreen2;
			aSTransactionByTimeScreen2 = new STransactionByTimeScreen2();
			aFrame.add("Center", aSTransactionByTimeScreen2);
			aFrame.setSize(aSTransactionByTimeScreen2.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads screen properties, using the current values as defaults, so a missing key keeps the
	 * field's initial value. The panel counts are read before setTablesCount builds the panels,
	 * and sendSymbol runs after that so the new panels receive the start symbol.
	 */
	private void manageParameter() {
		// Get PropertiesScreen
		
		tableCountLstTrd = Parameter.getParameterInt(getPropertiesScreen(), "TableCountLstTrd", tableCountLstTrd);		
		tableCountSumBrd = Parameter.getParameterInt(getPropertiesScreen(), "TableCountSumBrd", tableCountSumBrd);	
		if (showLstType)		
			setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
		 else
		 	setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount())-1);	
		// The start symbol defaults to the symbol the transaction bar already holds.
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", getTransactionBarPanel().getSecSymbol()));

		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
		setShowBoard(Parameter.getParameterBoolean(getPropertiesScreen(), "selBoard", true));
		setShowSectorView(Parameter.getParameterBoolean(getPropertiesScreen(), "showSectorView", true));
		// Row counts are read after the panels exist, and the normal count is applied at once;
		// currentRowCount is left unchanged.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRow);
		setNumberOfRows(defaultRow);
	}
	/**
	 * Each panel is cleared and then moved on a page; the labels then follow the first panel.
	 */
	public void nextPage() {
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			getTransactionByTimePanelList()[i].clear();
			getTransactionByTimePanelList()[i].nextPage();
		}
		setPageLabel();
	}

	public void prevPage() {
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			getTransactionByTimePanelList()[i].clear();
			getTransactionByTimePanelList()[i].prevPage();
		}
		setPageLabel();
	}
	/**
	 * Runs the same steps as boardChoice_ItemStateChanged when Enter is pressed on the board
	 * choice.
	 */
	public void qryDataFromBoard() {
		showLstType = true;
		setShowAllPage(true);
		getTransactionByTimePanelList()[0].resetPage();
		setPageLabel();
		if (getTransactionByTimePanelList() == null) return;
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			if (getboardChoice().getSelectedChoice().equalsIgnoreCase("ALL"))
				getTransactionByTimePanelList()[i].setBoard('A',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("MAIN")) 
				getTransactionByTimePanelList()[i].setBoard('M',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("BIG_LOT"))
				getTransactionByTimePanelList()[i].setBoard('B',false);
			else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("ODD_LOT"))
				getTransactionByTimePanelList()[i].setBoard('O',false);
			else {
			    showLstType = false;
				setShowAllPage(false);
			}
		}
		board = getTransactionByTimePanelList()[0].getBoard();
		if (showLstType)
			setTablesCount(tableCountLstTrd);
		 else
		 	setTablesCount(tableCountSumBrd);
		setNumberOfRows(currentRowCount);
		resize();
		sendSymbol(getSymbolText().getText());
	}	
    
	public void removeMessages() {
		// Gives the number of the first record on the current page: for example, 20 rows on page 3
		// gives 20 * 2 + 1 = 41.
		recNo = getTransactionByTimePanel1().getNumberOfRows() * (getPage() - 1) + 1;
		super.removeMessages();
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			getTransactionByTimePanelList()[i].cancelRequest();
			getTransactionByTimePanelList()[i].clear();
		}
		requestFlag = -1;
	}
	/**
	 * Selecting positions 0 to 10 covers the whole symbol, which holds at most 8 characters, so
	 * typing replaces it; a disabled field passes focus to the temporary button instead.
	 */
	public void requestFocus() {
		if (getSymbolText().isEnabled()) {
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
			getSymbolText().requestFocus();
		} else {
			getTmpButton().requestFocus();
		}
	}
	/**
	 * Resets rows on every panel and gap label. The page number is reset only on the last panel
	 * built (the one held in ivjTransactionByTimePanel1).
	 */
	public void resetExpand() {
		requestFlag = -1;
		recNo = 0;
		setNumberOfRows(defaultRow);
		currentRowCount = defaultRow;
		getTransactionByTimePanel1().setPageNumber(1, false);
	}
	public void resize() {
		// Keeps the width and sets the height to the bottom edge of the last-built panel; for
		// example, y 44 plus a 120-pixel panel gives 164.
		setSize(getSize().width, getTransactionByTimePanel1().getLocation().y + getTransactionByTimePanel1().getSize().height);
	}
	/**
	 * Rewrites the field only when the symbol differs by Compare.symbolEquals, trimming and
	 * upper-casing it; null gives an empty field. The field text, not the argument, then goes to
	 * the bar and to every panel.
	 */
	private void sendSymbol(String symbol) {
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
			if (symbol != null) {
				getSymbolText().setText(symbol.trim().toUpperCase());
			} else {
				getSymbolText().setText("");
			}
		}
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
		// Only the last-built panel gets the stored board here.
		getTransactionByTimePanel1().setBoard(board,false);
		  for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
				getTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());		
		  }

		requestFlag = -1;
	}
	public void setAccount(java.lang.String p0) {
	}
	public void setDefaultRow(int newDefaultRow) {
		defaultRow = newDefaultRow;
	}
	public void setExpandRow(int newExpandRow) {
		expandRow = newExpandRow;
	}
	/**
	 * Sets the rows on each panel and stretches each gap label to the height of the panel on its
	 * left; this needs a gap array with one label for every panel except the last, as
	 * setTablesCount leaves it.
	 */
	public void setNumberOfRows(int row) {
		for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
			getTransactionByTimePanelList()[i].setNumberOfRows(row);
			if (i != getTransactionByTimePanelList().length - 1) {
				getTableGab()[i].setSize(1,getTransactionByTimePanelList()[i].getSize().height);
			}
		}
	}
	public void setOrder(Object ord) {
	}
	private void setPageLabel() {
		setPage(getPage());
		setAllPage(getTotalPage());
	}
	/**
	 * Passing true returns at once, so this never enables the choice again; only false has an
	 * effect, and it disables the choice.
	 */
	public void setShowBoard(boolean newShowInput) {
		if (newShowInput)
		    return;
		else {	
		    getboardChoice().setEnabled(newShowInput);
		}
	}
	/**
	 * Whatever the argument, the symbol field and the board choice take the BASE1 colors swapped,
	 * with the foreground used as the background.
	 */
	public void setShowInput(boolean newShowInput) {	
		getSymbolText().setBackground((getApplet().getColorField("BASE1").getForeground()));
		getSymbolText().setForeground((getApplet().getColorField("BASE1").getBackground()));	
		
		getboardChoice().setChoiceBackground(getApplet().getColorField("BASE1").getForeground());
		getboardChoice().setChoiceForeground(getApplet().getColorField("BASE1").getBackground());	
	
		showInput = newShowInput;
	
		// true enables the field again, false disables it.
		if (newShowInput)
		    getSymbolText().setEnabled(true);
		else {	
			
			showInput = newShowInput;
		    if (getSymbolText() != null)
		        getSymbolText().setEnabled(showInput);
		}
	}
	public void setShowSectorView(boolean newShowSectorView) {
		showSectorView = newShowSectorView;
		if (getTransactionBarPanel() != null)
			getTransactionBarPanel().setSectorView(newShowSectorView);
	}
	/**
	 * A null or empty argument resends the current symbol, or the fixed default symbol when the
	 * field is empty too.
	 */
	public void setSymbol(String s) {
		if (s == null || Compare.equals(s, ""))
			s = Compare.equals(getSecSymbol(), "") ? "BBL" : getSecSymbol();
		sendSymbol(s);
	}
	public void setTableGab(Label[] newTableGab) {
		tableGab = newTableGab;
	}
	/**
	 * Replaces all panels and gap labels: it removes the old ones, builds newTablesCount new
	 * panels in a row with a white 1-pixel label after each one except the last, and widens the
	 * screen if they do not fit. The count must be at least one, because the gap array is one
	 * shorter.
	 */
	private void setTablesCount(int newTablesCount) {
		
		int tablesCount = newTablesCount;		
		if (getTransactionByTimePanelList() != null && getTransactionByTimePanelList().length > 0) {
			for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
				if (getTransactionByTimePanelList()[i] != null)
					remove(getTransactionByTimePanelList()[i]);
			}
		}
		setTransactionByTimePanelList(new com.fs.fisweb.market.screen.component.TransactionByTimePanel[tablesCount]);
		if (getTableGab() != null) {
			for (int i = 0; i < getTableGab().length; i++) {
				remove(tableGab[i]);
			}
		}
		setTableGab(null);
		tableGab = new Label[tablesCount - 1];
		for (int i = 0; i < tablesCount - 1; i++) {
			tableGab[i] = new Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(java.awt.Color.white);
			tableGab[i].setVisible(true);
		}

		int x = -1;
		for (int i = 0; i < tablesCount; i++) {
			// Setting the field to null makes the lazy getter build a new panel, so
			// ivjTransactionByTimePanel1 ends up holding the last panel.
			ivjTransactionByTimePanel1 = null;
			// only the last panel sends the request message
			if (i == tablesCount - 1)
            	getTransactionByTimePanel1().setSendRequestMessage(true);
			if (showLstType)
			    getTransactionByTimePanel1().setShowType(0);
		 	else
				getTransactionByTimePanel1().setShowType(1);
			String[] xx = getTransactionByTimePanel1().getColumnSettings();	
			getTransactionByTimePanel1().setColumnSettings(xx);
			getTransactionByTimePanel1().setName(getTransactionByTimePanel1().getName() + i);
			add(getTransactionByTimePanel1(), getTransactionByTimePanel1().getName());
			// The first panel keeps its x of 4, and each later one starts width + 3 further right;
			// for example, with 250-pixel panels x runs 4, 257, 510, and each gap label sits at
			// the previous panel's right edge.
			if (x == -1) {
				x = getTransactionByTimePanel1().getLocation().x;
			} else {
				x += getTransactionByTimePanel1().getSize().width + PANEL_GAP+1;
			}			
			getTransactionByTimePanel1().setLocation(x,getTransactionByTimePanel1().getLocation().y);			
			getTransactionByTimePanelList()[i] = getTransactionByTimePanel1();
			if (i != tablesCount - 1) {
				tableGab[i].setSize(1,getTransactionByTimePanel1().getSize().height);
				add(tableGab[i], tableGab[i].getName());
				tableGab[i].setLocation(x + getTransactionByTimePanel1().getSize().width,getTransactionByTimePanel1().getLocation().y);
			}
		}
		// After this step x is the right edge of the last panel, 760 in that example; the screen
		// only grows when the row is wider and is never narrowed.
		if (tablesCount > 0)
			x += getTransactionByTimePanel1().getSize().width;
		if (getSize().width < x)
			setSize(x,getSize().height);
	}
	public void setTrader(java.lang.String p0) {
	}
	public void setTransactionByTimePanelList(TransactionByTimePanel[] newTransactionByTimePanelList) {
		TransactionByTimePanelList = newTransactionByTimePanelList;
	}
	/**
	 * Enter sets a board on each panel, with any choice other than the first three giving 'O',
	 * then sends the field text; no panels are rebuilt on this path. The right arrow moves focus
	 * to the board choice.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent e) {
		if (getTransactionByTimePanelList() == null)
			return;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
					if (getboardChoice().getSelectedChoice().equalsIgnoreCase("ALL"))
						getTransactionByTimePanelList()[i].setBoard('A',false);
					else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("MAIN")) 
						getTransactionByTimePanelList()[i].setBoard('M',false);
					else if (getboardChoice().getSelectedChoice().equalsIgnoreCase("BIG_LOT"))
						getTransactionByTimePanelList()[i].setBoard('B',false);
					else
						getTransactionByTimePanelList()[i].setBoard('O',false);
				}
					
				sendSymbol(getSymbolText().getText());
			    break;
		case KeyEvent.VK_RIGHT:
		    getboardChoice().requestFocus();
            e.consume();
            break;
    	}
	}
	
	/**
	 * After the base class handles the update, the page labels are read again from the first
	 * panel.
	 */
	public void update(java.util.Observable observable, Object obj) {
		super.update(observable, obj);
		setPageLabel();
	}
}
