/*
 * Builds a market screen that shows summary-of-transactions-by-time tables for one stock symbol: a
 * symbol field, a board choice, a transaction bar and a row of side-by-side table panels.
 * Components are created lazily by their getters and added in initialize. manageParameter then
 * reads the TablesCount, StartSec and Input screen properties, rebuilding the table row before the
 * start symbol is pushed to it. Pressing Enter in the symbol field, or changing the board, sends
 * the field's text to every table panel and to the bar. Paging moves all panels together and takes
 * the page numbers from the first panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.screen.component.SumTransactionByTimePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;

////////////////////////////////////////////////////
public class SSummaryTransactionByTimeScreen extends BaseMarketScreen {

	/**
	 * Holds the panel the getter last built. setTablesCount clears it before building each table,
	 * so after a rebuild it refers to the rightmost panel, which resize then measures.
	 */
	private SumTransactionByTimePanel sumTransactionByTimePanel = null;
	private Label symbolLabel = null;
	private TextAutoPanel symbolText = null;
	  
	private TransactionBarPanel transactionBarPanel = null; 

	/**
	 * Horizontal pixels between neighbouring table panels; each white gap label sits inside this
	 * space.
	 */
	private static int PANEL_GAP = 2;
	/**
	 * Table panels in left-to-right order. The getter creates the array lazily, sized by
	 * tablesCount at that moment.
	 */
	private SumTransactionByTimePanel[] SumTransactionByTimePanelList = null;
	/**
	 * Defaults to 3 and is replaced by the TablesCount property in manageParameter.
	 */
	private int tablesCount = 3;
	/**
	 * Value of the StartSec property, pushed to the panels as the initial symbol when it changes.
	 */
	private String startSec;
	/**
	 * Whether the symbol field accepts input; set from the Input property.
	 */
	private boolean showInput = true;
	EventHandler eventHandler = new EventHandler();
	private ChoicePanel boardChoice = null;

	private Label symbolLabel1 = null;
	// white separator labels placed between the table panels
	private Label[] tableGab = null;


  //////////////////
	class EventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener {
		/**
		 * Reacts only to key presses that come from the symbol field.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SSummaryTransactionByTimeScreen.this.getSymbolText()) {
				SSummaryTransactionByTimeScreen.this.relaySymbolKey(e);
			}
		}
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {}
		/**
		 * Reacts only to item changes that come from the board choice.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == SSummaryTransactionByTimeScreen.this.getboardChoice()) {
				SSummaryTransactionByTimeScreen.this.relayBoardChoice(e);
			}
		}
	}
	////////////////////////////         	


	///////////////////////////	
	public SSummaryTransactionByTimeScreen() {
		super();
		initialize();
	}

	////////////////////////////
	public SSummaryTransactionByTimeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

 
	/////////////////////
	public SSummaryTransactionByTimeScreen(java.awt.LayoutManager layout) {
		// Only passes the layout to the superclass; initialize is not called here, so no
		// components are added.
		super(layout);
	}

	
	///////////////////////////////
	public void boardChoice_ItemStateChanged(java.awt.event.ItemEvent e) {
		// Returns before any table panels have been set up.
		if (getSumTransactionByTimePanelList() == null) {
			return;
		}
		
		// The synthetic back-key press is sent at most once per board change.
		for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
			
			// Every choice except SUMMARY triggers the back key, and only when one is configured.
			if(!this.getboardChoice().getSelectedChoice().equalsIgnoreCase("SUMMARY")){
				
				if(getBackKey() != null && !Compare.equalsIgnoreCase(getBackKey(), "")){	
					
					int keyModifier=InputKey.getKeyModifier(getBackKey());
					int keyCode=InputKey.getKeyCode(getBackKey());
					// Builds a key-pressed event from the back key's modifier and code, with this
					// screen as its source, and dispatches it through InputKey.
					KeyEvent evt = new KeyEvent(this,KeyEvent.KEY_PRESSED, 1, keyModifier, keyCode);
					InputKey.callDispatchEventKey(this, evt);
					break;
					
				}
			}

		}
	
		// Whatever the board, the current field text is sent again to the panels and the bar.
		this.sendSymbol(getSymbolText().getText());
		
	}

	/////////////////////////////////////////////////////////
	private void relaySymbolKey(java.awt.event.KeyEvent arg1) {
		// Any Throwable from the key handler goes to handleException rather than back into the AWT
		// event thread.
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}


	private void relayBoardChoice(java.awt.event.ItemEvent arg1) {
		try {
			boardChoice_ItemStateChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}


	//////////////////////////////////////////////
	public java.lang.String getAccount() {
		return null;
	}
		
	/////////////////////////////////////////////////
	private ChoicePanel getboardChoice() {
		if (boardChoice == null) {
			try {
				boardChoice = new ChoicePanel();
				boardChoice.setName("boardChoice");
				boardChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Board options shown in the choice; only SUMMARY is tested by name, in
				// boardChoice_ItemStateChanged.
				String[] tempBoard = { "ALL", "MAIN", "BIG", "ODD", "SUMMARY" };
				boardChoice.setChoiceList(tempBoard);
				boardChoice.setLocation(157, 20);
				boardChoice.setDisplayedText("Board");

			} catch (Throwable e) {
				handleException(e);
			};
		}
		return boardChoice;
	}
	
	//////////////////////////////
	private static void getBuilderData() {
	}

	//////////////////////
	public int getPage() {
		// Every panel is paged together, so the first one stands for the whole screen.
		return getSumTransactionByTimePanelList()[0].getPageNumber();
	}

	//////////////////////////////////
	public java.lang.String getSecSymbol() {
		return getTransactionBarPanel().getSecSymbol();
	}
	
	////////////////////////////////////////////////////////////////////getStartSec
	private String getStartSec() {
		return startSec;
	}

	/////////////////////////////////////////////
private SumTransactionByTimePanel getSumTransactionByTimePanel() {
	
	if (sumTransactionByTimePanel == null) {
		try {
			sumTransactionByTimePanel = new SumTransactionByTimePanel();
			sumTransactionByTimePanel.setName("SumTransactionByTimePanel");
			// Each entry is a comma-separated column spec read by SumTransactionByTimePanel.
			String[] AstrColumnSettings = { "EndTime,63,R,END  ", "StartTime,68,L,- START", "Price,43,R",
					"Volume,68,R", "Blank,8", };

			sumTransactionByTimePanel.setColumnSettings(AstrColumnSettings);
			// setTablesCount keeps this y for every panel, and the first panel's x becomes the
			// left edge of the row.
			sumTransactionByTimePanel.setLocation(1, 42);
			// Defaults to off; setTablesCount turns it on only for the last panel it builds.
			sumTransactionByTimePanel.setSendRequestMessage(false);

		} catch (Throwable e) {
			handleException(e);
		};
	}
	return sumTransactionByTimePanel;
}

	//////////////////////////////////////////////////
private SumTransactionByTimePanel[] getSumTransactionByTimePanelList() {
	
	if (SumTransactionByTimePanelList == null) {
		// setTablesCount assigns tablesCount before nulling this array, so the array created here
		// matches the new count.
		SumTransactionByTimePanelList = new SumTransactionByTimePanel[getTablesCount()];
	}
	return SumTransactionByTimePanelList;
}
	
	////////////////////////////
	public java.lang.String getSymbol() {
		return getSymbolText().getText();
	}
	
	
	//////////////////////////////////////////////
private Label getSymbolLabel() {
	
	if (symbolLabel == null) {
		try {
			symbolLabel = new Label();
			symbolLabel.setName("SymbolLabel");
			symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			symbolLabel.setText(" SUMMARY TRANS BY TIME :");

		} catch (Throwable e) {
			handleException(e);
		};
	}
	return symbolLabel;
}
	
	//////////////////////////////////////////////
	private Label getSymbolLabel1() {
		if (symbolLabel1 == null) {
			try {
				symbolLabel1 = new Label();
				symbolLabel1.setName("SymbolLabel1");
				symbolLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				symbolLabel1.setText("STOCK :");
				symbolLabel1.setBounds(3, 20, 57, 20);
			} catch (Throwable e) {
				handleException(e);
			};
		}
		return symbolLabel1;
	}
	
//////////////////////////////////////////////
private TextAutoPanel getSymbolText() {
	if (symbolText == null) {
		try {
			symbolText = new TextAutoPanel();
			symbolText.setName("SymbolText");
			symbolText.setBounds(70, 20, 80, 20);
			symbolText.setNextFocus(false);
			
		} catch (Throwable e) {
			handleException(e);
		};
	}
	return symbolText;
}
	
	////////////////////////////////////////////////////tableGab
	private Label[] getTableGab() {
		return this.tableGab;
	}
	
	///////////////////////////////////////////////
	public int getTablesCount() {
		return tablesCount;
	}
	
	//////////////////////
	public int getTotalPage() {
		// Total page count comes from the first panel, like getPage.
		return getSumTransactionByTimePanelList()[0].getPageCount();
	}
	
	//////////////////////////////////
	public java.lang.String getTrader() {
		return null;
	}
	
	/////////////////////////////////////////////////////TransactionBarPanel
	private TransactionBarPanel getTransactionBarPanel() {
		
		if (transactionBarPanel == null) {
			try {
				transactionBarPanel = new TransactionBarPanel();
				transactionBarPanel.setName("TransactionBarPanel");
				transactionBarPanel.setLocation(296, 20);
				
			} catch (Throwable e) {
				handleException(e);
			};
		}
		return transactionBarPanel;
	}
	
	////////////////////////////////////////////////////// Called whenever the part throws an exception.
	private void handleException(Throwable exception) {
	}
	
	///////////////////////////////////////////////////////////////////
	private void initConnections() throws java.lang.Exception {
		// Both listeners are one EventHandler, which filters events by their source.
		getboardChoice().addItemListener(eventHandler);
		getSymbolText().addKeyListener(eventHandler);

	}
	
	///////////////////////////////////////
 	private void initialize() {
		try {
			setName("BSummaryTransactionByTimeScreen");
			// The page control bar is shown, which is what drives nextPage and prevPage.
			setShowPageControlBar(true);
			setSize(708, 240);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel()
					.getName());
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());
			add(getSymbolLabel1(), getSymbolLabel1().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getboardChoice(), getboardChoice().getName());
			initConnections();
		} catch (Throwable e) {
			handleException(e);
		};
		
		// The screen, board choice and title label all take their colours from the applet's BASE1
		// colour field.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		
		// The title and the control-bar colours are optional; any exception here is dropped so
		// that setup carries on.
		try {
			setTitle(getApplet().getCurrentFuncKeyText());
			
			if(isFisstdxStyle()){
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}
		} catch (Exception e) {}
	

		getboardChoice().setBackground(getApplet().getColorField("BASE1").getBackground());
		getboardChoice().setForeground(getApplet().getColorField("BASE1").getForeground());

		getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		
		// Puts the initial panel in slot 0 of the default three-slot array so paging has a panel
		// to read. manageParameter then replaces the whole row.
		getSumTransactionByTimePanelList()[0] = getSumTransactionByTimePanel();

		// Must run last, after the components exist, because its setters rebuild the panels and
		// write to the symbol field.
		manageParameter();
	}
	
	/////////////////////////////////////
	public boolean isShowInput() {
		return showInput;
	}

	/////////////////////////
	public static void main(String[] args) {
		try {
			// Standalone harness that shows the screen in a frame and exits when the window
			// closes.
			java.awt.Frame frame = new java.awt.Frame();
			SSummaryTransactionByTimeScreen aSSummaryTransactionByTimeScreen;
			aSSummaryTransactionByTimeScreen = new SSummaryTransactionByTimeScreen();
			frame.add("Center", aSSummaryTransactionByTimeScreen);
			frame.setSize(aSSummaryTransactionByTimeScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Called after show, when the insets are known. It widens the frame by the border
			// sizes so the content area matches the screen's 708 by 240 size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	//////////////////////////////////////
	private void manageParameter() {
		// Order matters: the table row is rebuilt first, so the StartSec symbol pushed next
		// reaches the new panels.
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec",	getStartSec()));
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
	}
	
	/////////////////////////
	public void nextPage() {
		for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
			// Each panel is cleared before paging so rows from the old page do not remain.
			getSumTransactionByTimePanelList()[i].clear();
			getSumTransactionByTimePanelList()[i].nextPage();
		}
		// Copies the first panel's page number and count into the screen's page display.
		setPageLabel();
	}
	
	/////////////////////////
	public void prevPage() {
		for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
			getSumTransactionByTimePanelList()[i].clear();
			getSumTransactionByTimePanelList()[i].prevPage();
		}
		setPageLabel();
	}
	
	////////////////////////////
	public void removeMessages() {
		// Clears the field, then resets the symbol on every panel and on the bar to null.
		getSymbolText().setText("");

		for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
			getSumTransactionByTimePanelList()[i].setSecSymbol(null);
		}
		getTransactionBarPanel().setSecSymbol(null);
	}
	
	////////////////////////
	public void resize() {
		// Keeps the width and fits the height to the bottom of the last built panel. For example,
		// a panel at y 42 that is 198 pixels tall gives a height of 240.
		setSize(
				getSize().width,
				getSumTransactionByTimePanel().getLocation().y
						+ getSumTransactionByTimePanel().getSize().height);
	};
	
	////////////////////////////////////////////////////sendSymbol
	private void sendSymbol(String symbol) {
		
		// The field is rewritten, trimmed and upper-cased, only when Compare.symbolEquals finds
		// the argument differs; for example, " abc " is stored as "ABC".
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
			getSymbolText().setText(symbol.trim().toUpperCase());
		}
		// Panels and bar always get the field's text, not the raw argument, so all of them show
		// the same normalized symbol.
		for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
			getSumTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());
		}
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
	}
	
	///////////////////////////////////////////////////setAccount
	public void setAccount(java.lang.String acc) {
	}
	
	/////////////////////////////////
	public void setOrder(Object ord) {}
	
	//////////////////////////////////////////
	private void setPageLabel() {
		// The first panel's numbers stand for every panel, since they all page in step.
		setPage(getSumTransactionByTimePanelList()[0].getPageNumber());
		setAllPage(getSumTransactionByTimePanelList()[0].getPageCount());
	}
	
	/////////////////////////////////////////////////setShowInput
	public void setShowInput(boolean newShowInput) {
		// The colours are reset from BASE1 on every call, whatever the new value is.
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
		showInput = newShowInput;
		// The colours and the field are always updated, and the symbol input is enabled or
		// disabled to match.

		showInput = newShowInput;

		if (getSymbolText() != null) {
			getSymbolText().setEnabled(showInput);
		}
	}
	
	
	/////////////////////////////////////////////setStartSec
	private void setStartSec(String newStartSec) {
		// Returns early when the same value is given again, so the symbol is not resent.
		if (this.startSec == newStartSec) {
			return;
		}
		this.startSec = newStartSec;
		// Pushes the start value through sendSymbol, so it fills the field and reaches every
		// panel.
		sendSymbol(this.startSec);
	}
	
	
  ///////////////////////////////////////////////////////////setSumTransactionByTimePanelList
	private void setSumTransactionByTimePanelList(SumTransactionByTimePanel[] newSumTransactionByTimePanelList) {
		this.SumTransactionByTimePanelList = newSumTransactionByTimePanelList;
	}
	
	//////////////////////////////////
	public void setSymbol(String s) {
		// Refreshes the page display after the new symbol reaches the panels.
		sendSymbol(s);
		setPageLabel();
	}
	
	///////////////////////////////////////////////
	private void setTableGab(Label[] newTableGab) {
		
		this.tableGab = newTableGab;
	}
	
	
      ///////////////////////////////////////////////////
	private void setTablesCount(int newTablesCount) {
		// Assigned first because the lazy list getter uses it to size the new array.
		this.tablesCount = newTablesCount;
		if (getSumTransactionByTimePanelList() != null && getSumTransactionByTimePanelList().length >0) {
			for (int i = 0; i < getSumTransactionByTimePanelList().length; i++) {
				if (getSumTransactionByTimePanelList()[i] != null) {
					// Takes the previous panels off the screen before the array is discarded.
					remove(getSumTransactionByTimePanelList()[i]);
				}
			}
		}
		setSumTransactionByTimePanelList(null);
		
		if (getTableGab() != null) {
			for (int i = 0; i < getTableGab().length; i++) {
				remove(this.tableGab[i]);
			}
		}
		setTableGab(null);

	// Makes one gap label per space between tables, so three tables need two gaps.
	this.tableGab = new Label[this.tablesCount - 1];
		
		for (int i = 0; i < this.tablesCount - 1; i++) {
			this.tableGab[i] = new Label();
			this.tableGab[i].setName("gab" + i);
			this.tableGab[i].setText(null);
			this.tableGab[i].setBackground(Color.white);
			this.tableGab[i].setVisible(true);
		}
	
		int x = -1;
		for (int i = 0; i < this.tablesCount; i++) {
			
			// Clearing the field forces the getter to build a fresh panel, with the column
			// settings, at x 1 and y 42.
			this.sumTransactionByTimePanel = null;
			if (i == this.tablesCount - 1) {
				// Only the last panel in the row sends request messages; the others only receive
				// the symbol.
				getSumTransactionByTimePanel().setSendRequestMessage(true);
			} 
			// Appends the index, so the names run SumTransactionByTimePanel0,
			// SumTransactionByTimePanel1 and so on.
			getSumTransactionByTimePanel().setName(getSumTransactionByTimePanel().getName() + i);
			add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel().getName());

			// The first panel keeps its x of 1. Each later panel moves right by one panel width
			// plus PANEL_GAP, so with 250-pixel panels the x values are 1, 253 and 505.
			if (x == -1) {
				x = getSumTransactionByTimePanel().getLocation().x;
			} else {
				x += getSumTransactionByTimePanel().getSize().width + PANEL_GAP;
			}
			getSumTransactionByTimePanel().setLocation(x, getSumTransactionByTimePanel().getLocation().y);
			getSumTransactionByTimePanelList()[i] = getSumTransactionByTimePanel();

			if (i != this.tablesCount - 1) {
				// A 1-pixel-wide label as tall as the panel is placed just past the panel's right
				// edge, in the gap before the next panel.
				this.tableGab[i].setSize(1, getSumTransactionByTimePanel().getSize().height);
				add(this.tableGab[i], this.tableGab[i].getName());
				this.tableGab[i].setLocation(x + getSumTransactionByTimePanel().getSize().width,
						getSumTransactionByTimePanel().getLocation().y);
			}
		}
		
		if (this.tablesCount > 0) {
			// Turns x from the last panel's left edge into the row's right edge; in the 250-pixel
			// example that is 755.
			x = x + getSumTransactionByTimePanel().getSize().width;
		}
		
		//resize
		if(getSize().width < x){
			// The screen only grows to fit the row and never shrinks here; in the example its
			// width rises from 708 to 755.
			setSize(x, getSize().height);
		}
		
	}
	
	//////////////////////////////////
	public void setTrader(String t) {
	}
	
	///////////////////////////////////////////////////symbolText_KeyPressed
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		
		// Ignores keys until the panel array exists.
		if (getSumTransactionByTimePanelList() == null) {
			return;
		}
	
		// Enter submits the typed text to every panel and the bar.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			this.sendSymbol(getSymbolText().getText());
			return;
		}
		
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			// Left arrow moves focus from the symbol field to the board choice, which sits to the
			// right of it.
			getboardChoice().requestFocus();
		}

	}
	
}
