/*
 * Shows one account's profit and loss positions in two grids side by side: a single STOCK column
 * on the left and a configurable column grid on the right, with a symbol filter and a VIEW choice
 * underneath. A request is built in generateAVp from the account, page, row count, symbol and view
 * index, and is sent through sendMsg whenever one of these changes. update() fills one row per
 * position from each RVp reply, and adds a TOTAL row on the last page. It then records each
 * position's security number in secInfo and secListData and raises resetMsgA42, so the thread
 * started by callTreadCheckMsg can push that list to the hidden SecUpdatePanel. R42 security
 * updates that no longer match secInfo cause a fresh request. initScreenVariable must run before
 * any reply arrives, because it creates the compare objects that update() uses.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.data.ChkSecUpdate;
import com.fs.fisweb.market.data.SecListAll;
import com.fs.fisweb.market.data.SecListData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.SecUpdatePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.ProfitLossNew;
import com.fs.fisweb.order.msg.order_web.AVp;
import com.fs.fisweb.order.msg.order_web.RVp;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class BProfitLossNewPanel extends BaseOrderPanel implements ColumnSelectable{
	private ScsGrid ivjprofitLossGrid = null;
	/**
	 * The first comma field of each entry must equal one of the type names that update() tests
	 * case-insensitively. Renaming it here alone leaves that column blank, because clear() empties
	 * every cell and no branch then writes it.
	 */
	private String[] columnSettings ={				
													"Status,15,c,TY",
													"TTF,30,c",
													"StartOfDay,80,r,START",
													"AvailPosition,80,r,ON HAND",
													"ActualPosition,80,r,SELLABLE",
													"BuyToday,80,r,B/H TODAY",
													"SellToday,80,r,S/C TODAY",
													"CostAverage,80,r,COST AVG",
													"SCAverage,80,r,S/C AVG",
													"Average,80,r,AVG",
													"LastSale,80,r,LAST",
													"CostAmount,90,r,COST",
													"CurrentValue,90,r,CURRENT",
													"Unrealize,90,r,UNREALIZE",
													"Realize,90,r,REALIZE",
													"CostTotalAmount,90,r,COST TOTAL",
													"SCTotalAmount,90,r,S/C TOTAL",
													"Blank,5,r"												
												};
	/**
	 * initialize() points this at the same array object as columnSettings. setColumnSettingDefault
	 * replaces both references together.
	 */
	private String[] columnSettingDefault;	
	/**
	 * Full set of columns offered for selection. Its content is the same as the initial
	 * columnSettings.
	 */
	private String[] columnSettingAll = {
												"Status,15,c,TY",
									            "TTF,30,c",
			                                    "StartOfDay,80,r,START",
												"AvailPosition,80,r,ON HAND",
												"ActualPosition,80,r,SELLABLE",
												"BuyToday,80,r,B/H TODAY",
												"SellToday,80,r,S/C TODAY",
												"CostAverage,80,r,COST AVG",
												"SCAverage,80,r,S/C AVG",
												"Average,80,r,AVG",
												"LastSale,80,r,LAST",
												"CostAmount,90,r,COST",
												"CurrentValue,90,r,CURRENT",
												"Unrealize,90,r,UNREALIZE",
												"Realize,90,r,REALIZE",
												"CostTotalAmount,90,r,COST TOTAL",
												"SCTotalAmount,90,r,S/C TOTAL",
												"Blank,5,r"  };
	/**
	 * Stays -1 until manageParameters reads WindowStyle. Header effects are applied only when the
	 * value is greater than zero.
	 */
	private int winStyle = -1;
	private boolean ShowRedForShortOnly;
	/**
	 * Starts at 0, and setNumberOfRow keeps it between 1 and 30. manageParameters passes the
	 * current value as the fallback, so if RowsCount is absent the value stays 0, setNumberOfRow
	 * returns early and the grids keep their own row count.
	 */
	private int numberOfRow;
	/**
	 * compare colours the symbol cell and most value cells. compareUnReal and compareLast are used
	 * only in VaxStyle, and only for the colours of the Unrealize and LastSale cells.
	 */
	private DPCompare compare;
	private DPCompare compareUnReal;
	private DPCompare compareLast;
	/**
	 * One-based page number sent in the request. setPage never lets it fall below 1.
	 */
	private int page = 1;
	private Label ivjstockLabel = null;
	private TextAutoPanel ivjsymbolText = null;
	private ChoicePanel ivjviewChoice = null;
	private Label ivjfilterLabel = null;
	/**
	 * Routes key presses from the symbol field and the view choice. initConnections registers it
	 * on both.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Symbol sent with the last request. setSecSymbol puts it back into the text field when an
	 * unknown symbol is entered.
	 */
	private String oldSec = "";
	private boolean showAll;
	private String secSymbol;
	/**
	 * Taken from the reply's next-page value, and used by nextPage as its upper bound.
	 */
	private int pageCount = 0;
	private ChkSecUpdate chk_sec_update = null;
	/**
	 * One row per displayed position: element 0 holds the security number and element 1 is set to
	 * zero. It is compared with later RVp replies and R42 updates to decide whether anything
	 * changed.
	 */
	private int secInfo[][];
	/**
	 * Parallel to secInfo and handed to the SecUpdatePanel by the background thread.
	 */
	private SecListData secListData[];
	private SecUpdatePanel ivjsecUpdatePanel = null;
	private boolean vaxStyle;
	private ScsGrid ivjstockGrid = null;
	private Thread ThreadsendA42 = null;
	/**
	 * Set by update() once secListData is filled. It is cleared by the thread after a push, and by
	 * sendMsg and resetMessage so that a push pending from an older reply is dropped.
	 */
	private boolean resetMsgA42 = false;
	/**
	 * Maximum number of characters accepted by the symbol field.
	 */
	int Length = 20;

// Event Handle
	class IvjEventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == com.fs.fisweb.order.screen.component.BProfitLossNewPanel.this.getsymbolText())
				connEtoC1(e);
			if (e.getSource() == com.fs.fisweb.order.screen.component.BProfitLossNewPanel.this.getviewChoice())
				connEtoC2(e);
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
	};
	/**
	 * This is the index of the VIEW choice, where index 1 is "All". setDefaultView leaves the
	 * selection unchanged for other values, while setAccID selects index 0 for them.
	 */
	private int DefaultView = 0; // 0 = Normal, 1 = ALL

	public BProfitLossNewPanel() {
		super();
		initialize();
	}
	
	// Background loop that pushes the pending security list to the update panel once the screen is visible.
	public void callTreadCheckMsg(){	
		// Every call creates and starts another thread. The loop polls every 10 ms and ends only
		// when MsgManager reports isExitThread.
		ThreadsendA42 = new Thread("Thread send A42 "){
			public void run(){
				while(true){
					if(MsgManager.getInstance().isExitThread())
						break;
					try{sleep(10) ;}catch(Exception e){}
					if(resetMsgA42)
					{
						// After the flag is seen, the thread waits a further second. If the screen
						// is hidden or no list exists yet, the flag stays true and the push is
						// retried on a later pass, so a hidden screen receives its list once it
						// becomes visible.
						try{sleep(1000);}catch(Exception e){}
						if (getScreen().isVisible() && secListData != null ){
	 						getsecUpdatePanel().setSecList(secListData.length, secListData);
	 						resetMsgA42 = false;
						}
					}				
				} 	
			}
		};
		ThreadsendA42.start();
	
	}

	/**
	 * Accepts every message index, so no cancel message is ever refused here.
	 */
	protected boolean checkCancelMessage(int i, MessageBase applmsg) {
		return true;
	}

	protected boolean checkRequestMessage(int i, MessageBase applmsg) {
		return true;
	}

	/**
	 * Blanks the text and colours of every row in both grids, with repainting turned off during
	 * the loop. The stock grid is cleared using the profit grid's row count; setNumberOfRow gives
	 * both grids the same count. An exception is only logged, and repainting is still turned back
	 * on afterwards.
	 */
	public void clear() {
		setRepaint(false);
		int i;
		try {
			for (i = 0; i < getprofitLossGrid().getNumberOfRows(); i++) {
				getstockGrid().setGridCell(i, 0, null);
				getstockGrid().setCellBackColor(i, 0, null);
				getstockGrid().setCellForeColor(i, 0, null);
				for (int j = 0; j < getprofitLossGrid().getNumberOfColumns(); j++) {
					getprofitLossGrid().setGridCell(i, j, null);
					getprofitLossGrid().setCellBackColor(i, j, null);
					getprofitLossGrid().setCellForeColor(i, j, null);
				}
			}
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in AChangeAccountPanel : BProfitLossNewPanel");

		}
		setRepaint(true);
	}

	/**
	 * Any Throwable raised by the symbol key handler goes to handleException, which has an empty
	 * body, so the error goes no further.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Same wrapping as connEtoC1, applied to the view choice key handler.
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.viewChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	} 
	/**
	 * Returns null unless the order screen exists, the login thread is authorized and the account
	 * ID is non-blank. In that case sendMsg passes null on to changeMessage. Trader users (type
	 * 'T') also have their user ID added as the trader ID.
	 */
	private AVp generateAVp(){
		AVp avp;
		if(getOrderScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()){
			if(getAccID() != null && !Compare.equals(getAccID(), "")){
				avp = new AVp(getOrderScreen());
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
					avp.setTraderID((MsgManager.getInstance().getCurrentUser()).getUserID());
				}
				avp.setAccID(getAccID());
				avp.setPage(getPage());
				// One row less than the grid height, so the row after the last position stays free
				// for the TOTAL row that update() writes on the last page. For example, RowsCount
				// 10 asks for 9 positions per page.
				avp.setItemPerPage(getNumberOfRow() -1 );				
				avp.setSymbol(getsymbolText().getText());
				// The symbol sent here becomes both oldSec and secSymbol. setSecSymbol compares
				// against secSymbol to skip repeated requests.
				setOldSec(getsymbolText().getText());
				secSymbol = getOldSec();
				// The choice index is sent as the flag itself: 0 for the blank entry and 1 for
				// "All".
				avp.setShowAllStockFlag(getviewChoice().getSelectedChoiceIndex());
				avp.setRequest();
				return avp;
			}
			return null;
		}
		return null;
	}
	

	/**
	 * The result has the profit grid's row count plus two rows, and its column count plus one.
	 * Column 0 comes from the stock grid and the profit grid's columns are shifted right by one.
	 * For example, a 10-row grid with 17 columns gives a 12×18 array, and any rows that
	 * getGridString does not fill stay null.
	 */
	public String[][] getClipBoardString() {
		int row = getprofitLossGrid().getNumberOfRows() + 2 ;
		String[][] strPanel = new String[row][getprofitLossGrid().getNumberOfColumns() + 1];
		String[][] strTop = getprofitLossGrid().getGridString(true);
		String[][] strStock = getstockGrid().getGridString(true);
		for (int i = 0; i < strStock.length; i++) {
			strPanel[i][0] = strStock[i][0];
		}
		for (int i = 0; i < strTop.length; i++) {
			for (int col = 1; col <= strTop[i].length; col++) {
				strPanel[i][col] = strTop[i][col - 1];
			}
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
		return this.columnSettings;
	}

	/**
	 * Returns the current columnSettings, not columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	public int getDefaultView() {
		return DefaultView;
	}
	
	/**
	 * Like the other ivj getters, this creates the control on first call. The starting bounds are
	 * only initial: resize() later moves the bar directly below the grids.
	 */
	private Label getfilterLabel() {
		if (ivjfilterLabel == null) {
			try {
				ivjfilterLabel = new Label();
				ivjfilterLabel.setName("filterLabel");
				ivjfilterLabel.setText("");
				ivjfilterLabel.setBounds(0, 150, 800, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfilterLabel;
	}

	public ScsGrid getGridToSetting() {
		return getprofitLossGrid();
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public String getOldSec() {
		return oldSec;
	}
	public int getPage() {
		return page;
	}
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Starts at x=86 and is later moved to the right edge of the stock grid by resize() and
	 * initScreenVariable. The font is set twice, and the IFisScreenParameter font set last is the
	 * one that applies. The grid is disabled, so it only displays data.
	 */
	private ScsGrid getprofitLossGrid() {
		if (ivjprofitLossGrid == null) {
			try {
				ivjprofitLossGrid = new ScsGrid();
				ivjprofitLossGrid.setName("profitLossGrid");
				ivjprofitLossGrid.setForceChangeFont(true);
				ivjprofitLossGrid.setCustomizeGrid(true);
				ivjprofitLossGrid.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjprofitLossGrid.setLocation(86, 0);

				ivjprofitLossGrid.setAllowGridMove(true);
				ivjprofitLossGrid.setEnabled(false);
				ivjprofitLossGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprofitLossGrid;
	}

	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Hidden panel of type 1. This class uses it only to receive the security list and to cancel
	 * its request in resetMessage.
	 */
	private SecUpdatePanel getsecUpdatePanel() {
		if (ivjsecUpdatePanel == null) {
			try {
				ivjsecUpdatePanel = new SecUpdatePanel();
				ivjsecUpdatePanel.setName("secUpdatePanel");
				ivjsecUpdatePanel.setType(1);
				ivjsecUpdatePanel.setLocation(479, 176);
				ivjsecUpdatePanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsecUpdatePanel;
	}
	/**
	 * A single fixed STOCK column that holds each row's symbol and, on the last page, the TOTAL
	 * label.
	 */
	private ScsGrid getstockGrid() {
		if (ivjstockGrid == null) {
			try {
				ivjstockGrid = new ScsGrid();
				ivjstockGrid.setName("stockGrid");
				String[] stockColumnSettings = { "STOCK|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH" };

				ivjstockGrid.setColumnSettings(stockColumnSettings);
				ivjstockGrid.setForceChangeFont(true);
				ivjstockGrid.setLocation(0, 0);
				ivjstockGrid.setEnabled(false);
				ivjstockGrid.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockGrid;
	}
	private Label getstockLabel() {
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjstockLabel.setText("STOCK");
				ivjstockLabel.setBounds(0, 150, 52, 23);
				ivjstockLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockLabel;
	}

	private TextAutoPanel getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextAutoPanel();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setHotKeyType(1);
				ivjsymbolText.setEnableKeyArrow(true);
				ivjsymbolText.setBounds(54, 150, 80, 20);
				ivjsymbolText.setMaxLength(Length);
				ivjsymbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	/**
	 * Index 0 is the blank entry and index 1 is "All". generateAVp sends this index as the
	 * show-all flag.
	 */
	private ChoicePanel getviewChoice() {
		if (ivjviewChoice == null) {
			try {
				ivjviewChoice = new ChoicePanel();
				ivjviewChoice.setName("viewChoice");
				ivjviewChoice.setSpaceKeyRolling(1);
				String choiceList[] = { "", "All" };
				ivjviewChoice.setChoiceList(choiceList);
				ivjviewChoice.setEnableKeyArrow(true);
				ivjviewChoice.setBounds(159, 150, 110, 22);
				ivjviewChoice.setDisplayedText("   VIEW");
				ivjviewChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewChoice;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Empty body, so every exception passed here from the getters, initialize and the connEtoC
	 * wrappers is discarded.
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private void initConnections() throws java.lang.Exception {
		getsymbolText().addKeyListener(ivjEventHandler);
		getviewChoice().addKeyListener(ivjEventHandler);
	}
	/**
	 * Adds the child controls, wires the key listeners, creates the security-update checker and
	 * registers this panel as the grid's column selector. Colours, parameters and compare objects
	 * are set up later, in initScreenVariable.
	 */
	private void initialize() {
		try {
			setName("BProfitLossNewPanel");
			setSize(800, 200);
			add(getstockGrid(), getstockGrid().getName());
			add(getprofitLossGrid(), getprofitLossGrid().getName());
			add(getstockLabel(), getstockLabel().getName());
			add(getsymbolText(), getsymbolText().getName());
			add(getviewChoice(), getviewChoice().getName());
			add(getfilterLabel(), getfilterLabel().getName());
			add(getsecUpdatePanel(), getsecUpdatePanel()
					.getName());

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		getviewChoice().setDisplayedText("   VIEW");
		chk_sec_update = new ChkSecUpdate();
		// Two message slots are used: sendMsg puts the AVp request in slot 1, and resetMessage
		// clears slot 0.
		setMessageListSize(2);
		
		getprofitLossGrid().setColumnSelectTable(this);
		// Same array object as columnSettings, not a copy.
		columnSettingDefault = getColumnSettings();
		
	}

	/**
	 * Starts the push thread, reads screen parameters and creates the three DPCompare objects that
	 * update() needs, then applies the colours. The profit grid is then bounded to the width left
	 * beside the stock grid. For example, on an 800-wide panel with a 65-wide stock grid, it gets
	 * 735.
	 */
	protected void initScreenVariable() {
		callTreadCheckMsg();
		manageParameters();
		compare = new DPCompare(getSchema());
		compareUnReal = new DPCompare(getSchema());
		compareLast = new DPCompare(getSchema());

		getstockGrid().setBackground(getBackground("BASE1"));
		getstockGrid().setHeaderBackground(getBackground("TITLE1"));
		getstockGrid().setHeaderColor(getForeground("TITLE1"));
		getprofitLossGrid().setBackground(getBackground("BASE1"));
		getprofitLossGrid().setHeaderBackground(getBackground("TITLE1"));
		getprofitLossGrid().setHeaderColor(getForeground("TITLE1"));
		getfilterLabel().setBackground(getBackground("BASE5"));
		getstockLabel().setBackground(getBackground("BASE5"));
		getstockLabel().setForeground(getForeground("BASE5"));
		getsymbolText().setBackground(getBackground("BACK10"));
		getsymbolText().setForeground(getForeground("BACK10"));
		getviewChoice().setForeground(getForeground("BASE5"));
		getviewChoice().setBackground(getBackground("BASE5"));
		getviewChoice().setChoiceBackground(getBackground("BACK10"));
		getviewChoice().setChoiceForeground(getForeground("BACK10"));
		if (getWinStyle() > 0){
			getstockGrid().setHeaderEffect(getWinStyle());
			getstockGrid().refresh();
			getprofitLossGrid().setHeaderEffect(getWinStyle());
			getprofitLossGrid().refresh();
		}
		getprofitLossGrid()
		.setRealBound(
				getstockGrid().getSize().width,
				0,
				this.getSize().width - getstockGrid().getSize().width,
				getprofitLossGrid().getSize().height);
	}
	/**
	 * Returns false while showing all. Otherwise it returns true when the whole trimmed text is
	 * selected from position 0, or when the caret sits at 1 with no selection. For example, the
	 * text "ABC" with a selection from 0 to 3 gives true.
	 */
	public boolean isNoAnyText() {
		if (isShowAll()) {
			return false;
		} else if ((getsymbolText().getSelecttionStart() == 0 && getsymbolText().getSelecttionEnd() == getsymbolText().getText().trim().length()) ||
				   (getsymbolText().getSelecttionStart() == 1 && getsymbolText().getSelecttionEnd() == 1)) {
				return true;
		} else {
			return false;
		}
	}
	public boolean isShowAll() {
		return showAll;
	}
	public boolean isShowRedForShortOnly() {
		return ShowRedForShortOnly;
	}
	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Opens the panel alone in a frame and exits the JVM when the window closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BProfitLossNewPanel aBProfitLossNewPanel;
			aBProfitLossNewPanel = new BProfitLossNewPanel();
			frame.add("Center", aBProfitLossNewPanel);
			frame.setSize(aBProfitLossNewPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Each screen property falls back to the field's current value when it is missing. Setting
	 * DefaultView here also updates the VIEW selection.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setVaxStyle(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setShowRedForShortOnly(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ShowRedForShortOnly",
				isShowRedForShortOnly()));
		setDefaultView(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "DefaultView",
				getDefaultView()));
	}
	/**
	 * Moves forward only while the page is below pageCount. The setPage call sends the new
	 * request.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		}				
	}

	public void onLogin() {
	}

	public void onLogout() {
	}
	/**
	 * Stops at page 1. The setPage call sends the new request.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}
	public void requestFocus() {
		getsymbolText().requestFocus();
	}
	/**
	 * Clears slot 0, cancels the update panel's request and drops secInfo. The next RVp reply
	 * therefore rebuilds the security list from scratch. The filter state is reset to show all
	 * with no symbol.
	 */
	public void resetMessage() {
		 try{
			 resetMsgA42 = false;
			 getsecUpdatePanel().cancelRequest();
			 changeMessage(0, null);
			 secInfo = null;
			 setShowAll(true);
			 setOldSec("");
			 secSymbol = "";
		}catch(Exception e){
			System.out.println("Exception at resetMessage");
		}
	}
	/**
	 * Places the filter bar directly below the profit grid and moves the label, symbol field and
	 * choice onto that bar's y while keeping their x positions. The panel height is then fitted to
	 * the bottom of the bar. For example, a 150-high grid at y 0 and a 23-high bar put the bar at
	 * y 150 and make the panel 173 high.
	 */
	public void resize() {
		getstockGrid().setLocation(0, 0);
		getprofitLossGrid().setLocation(getstockGrid().getSize().width, 0);
		getfilterLabel().setSize(getSize().width,
				getfilterLabel().getSize().height);
		getfilterLabel().setLocation(0,
				getprofitLossGrid().getLocation().y
						+ getprofitLossGrid().getSize().height);
		getstockLabel().setLocation(
				getstockLabel().getLocation().x,
				getfilterLabel().getLocation().y);
		getsymbolText().setLocation(
				getsymbolText().getLocation().x,
				getfilterLabel().getLocation().y);
		getviewChoice().setLocation(
				getviewChoice().getLocation().x,
				getfilterLabel().getLocation().y);
		this.setSize(getSize().width, getfilterLabel().getLocation().y
				+ getfilterLabel().getSize().height);
	}

	/**
	 * Synchronized so that concurrent callers build and place requests one at a time. Clearing the
	 * flag first stops the thread pushing a security list from the previous reply.
	 */
	public synchronized void sendMsg() {
		resetMsgA42 = false;
		changeMessage(1, generateAVp());
	}

	/**
	 * The VIEW choice is reset from DefaultView on every account change. A request is sent only
	 * when the new account ID is not blank.
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
		if (getDefaultView() == 1) {
			getviewChoice().setSelectedChoiceIndex(1);
		} else {
			getviewChoice().setSelectedChoiceIndex(0);
		}
		if (!StringUtils.blank(accID)) {
			sendMsg();
		}
	}

	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting ;
	}

	/**
	 * After the array is swapped, the column list is rebuilt from it and the layout is redone.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings ;

		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}

	public void setDefaultColumnSetting(String[] columnSetting) {
		setColumnSettings(columnSetting);
	}

	/**
	 * Only 0 and 1 change the VIEW selection; any other value is stored but leaves the selection
	 * as it is.
	 */
	public void setDefaultView(int newDefaultView) {
		DefaultView = newDefaultView;
		if (DefaultView == 0) {
			getviewChoice().setSelectedChoiceIndex(0);
		} else if (DefaultView == 1) {
			getviewChoice().setSelectedChoiceIndex(1);
		}
	}

	/**
	 * A value equal to the current one returns without resizing. Otherwise it is clamped: 45
	 * becomes 30, and -3 or 0 becomes 1. Both grids then get the same row count.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (this.numberOfRow == newNumberOfRow) {
			return;
		}
		if (newNumberOfRow <= 0) {
			this.numberOfRow = 1;
		} else {
			this.numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		}
		getstockGrid().setNumberOfRows(numberOfRow);
		getprofitLossGrid().setNumberOfRows(numberOfRow);
		resize();
	}
	

	public void setOldSec(String newOldSec) {
		this.oldSec = newOldSec;
	}

	/**
	 * A value below 1 becomes 1, and an unchanged page sends nothing. This method does not check
	 * pageCount; nextPage does.
	 */
	public void setPage(int newPage) {
		if (page ==  newPage) {
			return;
		}
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}
		sendMsg();
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setRepaint(boolean r){
		getstockGrid().setRepaint(r);
		getprofitLossGrid().setRepaint(r);
	}
	
	/**
	 * The lookup is done before the equality check. A symbol equal to secSymbol returns without
	 * sending. A non-empty symbol that is not in SecuritiesTable restores oldSec in the field,
	 * sets show-all, and sends nothing. An empty symbol keeps whatever showAll the caller set and
	 * still sends. When the page was not already 1, setPage sends a request of its own before the
	 * sendMsg here.
	 */
	public void setSecSymbol(String newSecSymbol) {
		String normal_stock = "";
		Securities sec = null;
		normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
		sec = SecuritiesTable.getSecBySymbol(normal_stock);
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		
		getsymbolText().setText(newSecSymbol);	
		if ( newSecSymbol.trim().length() != 0 ) {
			if(sec == null){
				newSecSymbol = getOldSec();
				getsymbolText().setText(newSecSymbol);
				setShowAll(true);
				return;
			} 
			
			setShowAll(false);
		}

		secSymbol = newSecSymbol;
		setPage(1);
		getScreen().setPage(getPage());
		sendMsg();
	}

	public void setShowAll(boolean newShowAll) {
		showAll = newShowAll;
	}

	public void setShowRedForShortOnly(boolean newShowRedForShortOnly) {
		ShowRedForShortOnly = newShowRedForShortOnly;
	}
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Delete, Space and Backspace only set show-all; Enter applies the typed symbol. With Enter,
	 * show-all is turned off only when both the field and oldSec are empty. In every other case it
	 * is turned on, and setSecSymbol turns it off again for a known non-empty symbol.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_BACK_SPACE:
			setShowAll(true);
			break;
		case KeyEvent.VK_ENTER:

			if ( (getsymbolText().getText().equalsIgnoreCase("")) &&  (oldSec.equalsIgnoreCase(getsymbolText().getText())))
				setShowAll(false);
			else
				setShowAll(true);
			setSecSymbol( getsymbolText().getText() );
			getsymbolText().requestFocus();
			break;
		}
	}

	public void textTest_KeyPressed(KeyEvent keyEvent) {
	}

	/**
	 * Handles two kinds of message. An RVp reply redraws the grids and refreshes the tracked
	 * security list. An R42 security update can trigger a new request when it no longer matches
	 * that list.
	 */
	public void update(Observable msg) {
		final char LENDING_CALL_STOCK = 'r';
		final char LENDING_TERM_STOCK = 't';
		final char UNIT_TRUST = 'I';
		final char BORROW = 'B';
		final char SHORT_SELL = 'S';
		ProfitLossNew[] p;
		
		RVp rvp = RVp.parse(msg);
		SecListAll secAll = SecListAll.parse(msg);
		if (rvp != null) {
			setRepaint(false);
			p = rvp.getProfitLoss();
			try {
				int i, col;
				clear();
				// The reply's next-page value becomes the upper bound used by nextPage.
				setPageCount(rvp.getNextPage());
				if (p != null) {

					ColumnData cd = null;
					// Loops over the reply's count and indexes p up to that count. An exception
					// escaping a row is caught by the outer handler, which ends drawing for the
					// rest of the reply.
					for (i = 0; i < rvp.getCount(); i++) {
						String symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[i].getSymbol());
						Securities sec = SecuritiesTable.getSecBySymbol(symbol);

						// Prices use 2 decimals unless VaxStyle takes the security's own decimals.
						// Unit trusts override this to 4.
						int decimal = 2;

						// In VaxStyle, compareLast colours the last sale against the close price,
						// or by the sign of the realized value when the security is unknown.
						// compare and compareUnReal are coloured red or green by the sign of the
						// realized and unrealized values.
						if (isVaxStyle()) {
							double closePrice = 0;
							if (sec != null) {
								decimal = sec.getDecInPrice();
								closePrice = sec.getClosePrice();
								compareLast.setSec(sec);
								compareLast.compareTVax(p[i].getLastSale(),
										closePrice , false);
							} else {
								compareLast.compareRedGreen(p[i].getRealize(), 0);
							}
							if (SecurityFunction.isUnitTrust(p[i].getStockType())) {
								decimal = 4;
							}
							compare.compareRedGreen(p[i].getRealize(), 0);
							compareUnReal.compareRedGreen(p[i].getUnrealize(), 0);
						} else {
							// Otherwise the colour code depends on the position type: borrow uses
							// '3' and lending uses 'O'. Other positions use 'O' or '1' depending
							// on available volume and short selling. With ShowRedForShortOnly, a
							// volume of 0 on a non-short position gives 'O'; without it, the same
							// position gives '1'.
							if (p[i].getStockType() == BORROW) {
								compare.compareD('3');
							} else if (p[i].getStockType() == LENDING_CALL_STOCK
									|| p[i].getStockType() == LENDING_TERM_STOCK) {
								compare.compareD('O');
							} else {
								if (isShowRedForShortOnly()) {
									if (p[i].getAvailVolume() >= 0 && p[i].getStockType() != SHORT_SELL) {
										compare.compareD('O');
									} else {
										compare.compareD('1');
									}
								} else {
									if (p[i].getAvailVolume() > 0 && p[i].getStockType() != SHORT_SELL) {
										compare.compareD('O');
									} else {
										compare.compareD('1');
									}
								}
							}
						}
						// The symbol cell in the stock grid is drawn with the colours just chosen
						// for this row.
						compare.setText(p[i].getSymbol());
						compare.displayField(getstockGrid(), i, 0);

						col = 0;
						try{
							// Columns are filled in the column list's order, and each cell's
							// content is chosen by its type name. A type with no matching branch
							// leaves the cell as clear() left it.
							for (; col < this.getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("Blank") || cd.getType().equalsIgnoreCase("")) {
										compare.setText("");
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("Status")) {
										compare.setText(p[i].getStockType() + "");
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("TTF")) {
										compare.setText(SecurityFunction.getCharTTF_NVDR(p[i].getSymbol()));
										compare.displayField(getprofitLossGrid(), i, col);
							    	} else if (cd.getType().equalsIgnoreCase("StartOfDay")) {
										compare.setText(KnFormat.getDtoS_Value2(p[i].getStartVolumeOfDay(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("ActualPosition")) {
										compare.setText(KnFormat.getDtoS_Value2(p[i].getActualVolume(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("AvailPosition")) {
											compare.setText(KnFormat.getDtoS_Value2(p[i].getAvailVolume(), 10));
											compare.displayField(getprofitLossGrid(),i, col);
									} else if (cd.getType().equalsIgnoreCase("BuyToday")) {
										compare.setText(KnFormat.getDtoS_Value2(p[i].getBuyTodayVolume(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("SellToday")) {
										compare.setText(KnFormat.getDtoS_Value2(p[i].getSellTodayVolume(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("CostAverage")) {
										compare.setText(KnFormat.getDouble(p[i].getCostAvg(), decimal, true, false, 'S'));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("SCAverage")) {
										compare.setText(KnFormat.getDouble(p[i].getSellAvg(), decimal, true, false, 'S'));
										compare.displayField(getprofitLossGrid(), i, col);
							    	} else if (cd.getType().equalsIgnoreCase("Average")) {
										compare.setText(KnFormat.getDouble(p[i].getAvg(), decimal, true, false, 'S'));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("LastSale")) {
										compare.setText(KnFormat.getDouble(p[i].getLastSale(), decimal, true, false, 'S'));
										if (isVaxStyle()) {
											compare.displayField(getprofitLossGrid(), i, col, compareLast.getForeground(), compareLast.getBackground());
										} else {
											compare.displayField(getprofitLossGrid(), i, col);
										}
									} else if (cd.getType().equalsIgnoreCase("CostAmount")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getCostAmount(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("CurrentValue")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getCurrentValue(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("Unrealize")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getUnrealize(), 10));
										if (isVaxStyle()) {
											compare.displayField(getprofitLossGrid(), i, col, compareUnReal.getForeground(), compareUnReal.getBackground());
										} else {
											compare.displayField(getprofitLossGrid(), i, col);
										}
									} else if (cd.getType().equalsIgnoreCase("Realize")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getRealize(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("CostTotalAmount")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getCostTotalAmount(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									} else if (cd.getType().equalsIgnoreCase("SCTotalAmount")) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getScTotalAmount(), 10));
										compare.displayField(getprofitLossGrid(), i, col);
									}
								}
							}
						}catch(Exception e){
							IFisSystem.println("Exception in update line " + (i + 1));
							IFisSystem.println(e);
						}
					}
					// The TOTAL row is written only on the last page, where page equals next page.
					// It goes on the row right after the last position, which the itemPerPage of
					// numberOfRow - 1 keeps free.
					if (rvp.getPage() == rvp.getNextPage()) {
						int row = rvp.getCount();
						// These colours stay on compare until the next row's colour decision
						// replaces them.
						compare.setBackground(getBackground("BASE7"));
						compare.setForeground(getForeground("BASE7"));
						try{
							compare.setText("TOTAL");
							compare.displayField(getstockGrid(), row, 0);
							for (col = 0; col < this.getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("CostAmount")) {
										compare.setText(KnFormat.getDtoS_Value(rvp.getTotalCostAmount(), 10));
										compare.displayField(getprofitLossGrid(), row, col);
									} else if (cd.getType().equalsIgnoreCase("CurrentValue")) {
										compare.setText(KnFormat.getDtoS_Value(rvp.getTotalCurrentValue(), 10));
										compare.displayField(getprofitLossGrid(), row, col);
									} else if (cd.getType().equalsIgnoreCase("Unrealize")) {
										compare.setText(KnFormat.getDtoS_Value(rvp.getTotalUnrealize(), 10));
										compare.displayField(getprofitLossGrid(), row, col);
									} else if (cd.getType().equalsIgnoreCase("Realize")) {
										compare.setText(KnFormat.getDtoS_Value(rvp.getTotalRealize(), 10));
										compare.displayField(getprofitLossGrid(), row, col);
									} else {
										compare.setText("");
										compare.displayField(getprofitLossGrid(), row, col);
									}
								}
							}
						}catch(Exception e){
							IFisSystem.println("Exception in line total");
						}
					}
				}
			} catch (Exception e) {
			    IFisSystem.println("Catch Exception in BProfitLossNewPanel : update1");

			}
			
			// Repainting is turned back on before the security tracking below, so a failure there
			// does not leave the grids frozen.
			setRepaint(true);
			try {
				// Nothing more is done when the same number of positions is shown and the checker
				// confirms that they match the stored security numbers.
				if (secInfo != null && secInfo.length == rvp.getCount() && chk_sec_update.verifySecList(p, secInfo)) {
					return;
				} else {
					// The arrays are reallocated only when the count changes. Otherwise the
					// existing arrays are refilled in place, and a position whose security is
					// unknown keeps the previous values for its index.
					if ( secInfo == null || secInfo.length != rvp.getCount() ) {
						secInfo = null;
						secInfo = new int[rvp.getCount()][2];
						secListData = new SecListData[rvp.getCount()];
						for (int i =0;i< secListData.length;i++) {
							secListData[i] = new SecListData();
						}
					}
					for (int  i = 0; i < rvp.getCount(); i++) {
						String symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[i].getSymbol());
						Securities sec = SecuritiesTable.getSecBySymbol(symbol);
						if (sec != null) {
							secInfo[i][0] = (int) sec.getSecNumber();
							secInfo[i][1] = 0;
							secListData[i].setSec_no(secInfo[i][0]);
						}
						
					}
					// Leaves the actual push to the background thread, which sends the list only
					// while the screen is visible.
					resetMsgA42 = true;
					return;
				}
			} catch (Exception e) {
			    IFisSystem.println("catch exception in update2 : BProfitLossNewPanel");
				IFisSystem.println(e);
				return;
			}			
		} else if (secAll != null && secAll.getLastUpdatedMsgType().equalsIgnoreCase("R42")) {
			try {
				if (secInfo == null) {
					return;
				} else {
	
				if (!chk_sec_update.verifySecInfo(secAll, secInfo)) {
					chk_sec_update.updateSecInfo(secAll, secInfo);
					sendMsg();
	
				} else {
					return;
				}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in update : BProfitLossNewPanel : receive R42");
				IFisSystem.println(e);
			}

			return;
		}

	}
	/**
	 * Intentionally inert: periodic updates do not change this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	/**
	 * Up and Down are consumed so that they are not handled further. Left returns focus to the
	 * symbol field. Enter or Space sends a request with the current VIEW index and then returns
	 * focus to the symbol field.
	 */
	public void viewChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getsymbolText().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			sendMsg();
			getsymbolText().requestFocus();
			break;
		}
	}

}
