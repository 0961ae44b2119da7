/*
 * Shows an account's positions with their gain or loss in a paged grid, one row per position.
 * Requests are built as AV2 messages and sent on message slot 1 by sendMsg, which spaces them at
 * least timeAV2Period milliseconds apart. Changing the account, page or symbol also leads to
 * sendMsg. update fills the grid from RV2 replies, coloring each row by stock type, then stores
 * each row's security number in secInfo and secListData and raises resetMsgA34 so a polling thread
 * passes that list to the SecUpdatePanel. A later SecListAll update of type R34 that no longer
 * matches secInfo triggers a fresh request.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.ChkSecUpdate;
import com.fs.fisweb.market.data.SecListAll;
import com.fs.fisweb.market.data.SecListData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.SecUpdatePanel;
import com.fs.fisweb.order.data.PositionGainLoss;
import com.fs.fisweb.order.msg.order_web.AV2;
import com.fs.fisweb.order.msg.order_web.RV2;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class AGainLossPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * System time in milliseconds of the last request actually sent; sendMsg measures the throttle
	 * window from it.
	 */
	private long timeLast;
	/**
	 * Minimum gap in milliseconds between two requests; manageParameters may replace the default
	 * from the TimeAV2Period parameter.
	 */
	private int timeAV2Period = 3000;

	// Sends the AV2 request after a delay
	private class SendAV2 extends Thread {
		/**
		 * Remaining wait before sending, set by sendMsg before start.
		 */
		public long timeDelay;

		@Override
		public void run() {
			try {
				// An interrupted sleep is ignored and the send still happens.
				Thread.sleep(timeDelay);
			} catch (Exception e) {
			}
			// Cleared before calling sendMsg because sendMsg only schedules a new delayed send
			// while sender is null.
			sender = null;
			sendMsg();
		}
	}

	/**
	 * At most one pending delayed send; non-null only while its thread is waiting.
	 */
	private SendAV2 sender;

	private ScsGrid ivjGainLossGrid = null;
	/**
	 * Last page number from the latest reply; nextPage uses it as the upper bound.
	 */
	private int pageCount = 0;
	private int page = 1;
	/**
	 * Rows per page, kept between 1 and 30 by setNumberOfRow and sent as the AV2 item count.
	 */
	private int numberOfRow = 8;
	private String secSymbol = null;

	/**
	 * Created in initScreenVariable; holds the colors and text that each displayField call writes
	 * into one grid cell.
	 */
	private DPCompare compare;

	/**
	 * The leading name of each entry matches a type name that update checks case-insensitively,
	 * such as blank against Blank.
	 */
	private String[] columnSettings = {
			"blank,3,C",
			"Symbol,85,l",
			"Status,20,c,ST",
			"ActualPosition,100,r,Position",
			"AveragePrice,70,r,Avg",
			"MarketPrice,70,r,MktPr",
			"Amount,125,r,Amount",
			"MarketValue,125,r,MktValue",
			"GainLoss,120,r,Gain/Loss",
			"PercentGainLoss,60,r,%",
			"blank,3,C"
	};
	private java.awt.Label ivjLabelStock = null;

	private TextFixLength ivjSymbolText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Static, so every instance shares the BASE1 color of whichever panel ran initScreenVariable
	 * last; update uses it to reset empty rows.
	 */
	static private Color base1bg = null;
	private int winStyle = -1;

	/**
	 * While true, isNoAnyText returns false; a symbol found in the securities table sets it false,
	 * and Delete, Backspace or Space set it back.
	 */
	private boolean showAll = true;
	/**
	 * Symbol of the last request that carried one; setSecSymbol falls back to it when a typed
	 * symbol is unknown.
	 */
	public String oldSec = "";
	public boolean showSymbolText;

	/**
	 * Row count of the latest reply; clearColor uses it to find the last filled row.
	 */
	private int count;
	/**
	 * One [security number, 0] pair per listed row, compared against updates by chk_sec_update;
	 * null means no list yet, so R34 updates are ignored.
	 */
	private int[][] secInfo;
	/**
	 * Same rows as secInfo, in the form handed to the SecUpdatePanel.
	 */
	private SecListData[] secListData;
	/**
	 * Adds the Flag and AvailPosition columns to the defaults; offered through getColumnSettingAll
	 * for column selection.
	 */
	private String[] columnSettingAll = {
			"blank,3,C",
			"Symbol,85,l",
			"Flag",
			"Status,20,c,ST",
			"ActualPosition,100,r,Position",
			"AvailPosition",
			"AveragePrice,70,r,Avg",
			"MarketPrice,70,r,MktPr",
			"Amount,125,r,Amount",
			"MarketValue,125,r,MktValue",
			"GainLoss,120,r,Gain/Loss",
			"PercentGainLoss,60,r,%",
			"blank,3,C"};
	private String[] columnSettingDefault;
	/**
	 * Forwards key presses from the symbol field only; other sources and key events are ignored.
	 */
	class IvjEventHandler implements KeyListener {

		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AGainLossPanel.this.getSymbolText()) {
				connEtoC1(e);
			}
		}

		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	private SecUpdatePanel ivjSecUpdatePanel1 = null;
	private ChkSecUpdate chk_sec_update;
	private boolean scrVaxStyle;
	private boolean ShowRedForShortOnly = false;
	/**
	 * Polling thread started by callThreadCheckMsg.
	 */
	private java.lang.Thread ThreadsendA34 = null;
	/**
	 * Raised by update when a new security list is ready; the polling thread consumes it, while
	 * sendMsg and resetMessage clear it to drop a pending hand-off.
	 */
	private boolean resetMsgA34 = false;
	/**
	 * When true, lending call and term stocks are drawn in orange on the BACK10 color instead of
	 * their usual coloring.
	 */
	private boolean GainLossStock;

	/**
	 * Maximum number of characters the symbol field accepts.
	 */
	int Length = 20;

	public AGainLossPanel() {
		super();
		initialize();
	}

	/**
	 * Starts the thread that pushes the security list to the update panel
	 * when requested.
	 */
	private void callThreadCheckMsg() {
		// Polls every 10 ms until MsgManager reports the exit flag. Each call to this method
		// starts another thread.
		ThreadsendA34 = new java.lang.Thread("Thread send A34") {

			@Override
			public void run() {
				while (true) {
					if (MsgManager.getInstance().isExitThread()) {
						break;
					}
					try {
						Thread.sleep(10);
					} catch (Exception e) {
					}
					if (resetMsgA34) {
						try {
							// Pauses one more second once the flag is seen, before pushing the
							// list.
							Thread.sleep(1000);
						} catch (Exception e) {
						}
						// While the screen is hidden the flag stays set, so the push is retried on
						// later rounds until the screen shows.
						if (getScreen().isVisible()) {
							if (secListData != null) {
								getSecUpdatePanel1().setSecList(secListData.length, secListData);
								resetMsgA34 = false;
							}
						}
					}
				}
			}
		};
		ThreadsendA34.start();
	}

	/**
	 * Every message is accepted without checks.
	 */
	@Override
	protected boolean checkCancelMessage(int iRecNo, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int iRecNo, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
		setRepaint(false);
		try {
			for (int x = 0; x < getGainLossGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getGainLossGrid().getNumberOfColumns(); y++) {
					getGainLossGrid().setGridCell(x, y, null);
				}
			}
			setSecSymbol("");
			getSymbolText().setText("");
			page = 1;
			setAccID(null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AGainLossPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Restores BASE1 on row count-1, the last filled row, which for a last page is the BASE7 total
	 * row; with count 0 the index is -1, and the exception is caught and logged.
	 */
	public void clearColor() {
		setRepaint(false);
		try {
			for (int x = 0; x < getGainLossGrid().getNumberOfColumns(); x++) {
				getGainLossGrid().setCellBackColor((getCount() - 1), x,
						getBackground("BASE1"));
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AGainLossPanel : clearColor");
		}
		setRepaint(true);
	}

	/**
	 * Same as clear but keeps the current page.
	 */
	public void clearNotPage() {
		setRepaint(false);
		try {
			for (int x = 0; x < getGainLossGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getGainLossGrid().getNumberOfColumns(); y++) {
					getGainLossGrid().setGridCell(x, y, null);
				}
			}
			setSecSymbol("");
			getSymbolText().setText("");
			setAccID(null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AGainLossPanel : clearNotPage");
		}
		setRepaint(true);
	}

	/**
	 * Clear value except symbol
	 */
	public void clearValue() {
		setRepaint(false);
		try {
			for (int x = 0; x < getGainLossGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getGainLossGrid().getNumberOfColumns(); y++) {
					getGainLossGrid().setGridCell(x, y, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AGainLossPanel : clearValue");
		}
		setRepaint(true);
	}

	/**
	 * connEtoC1: (SymbolText.key.keyPressed(java.awt.event.KeyEvent) -->
	 * AGainLossPanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            JDK1.1 event
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}

	/**
	 * Generate AV2 message
	 * @return com.fs.fisweb.order.msg.order_web.AV2
	 * @param symbol java.lang.String
	 * @param page int
	 * @param count int
	 */
	private AV2 generateAV2(String symbol, int page, int count) {
		if (getOrderScreen() == null) {
			return null;
		}

		if (!(getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())) {
			return null;
		}

		// return null if account id not set yet
		if (getAccID() == null
				|| Compare.equals(getAccID(), "")) {
			return null;
		}

		AV2 av2 = new AV2(getOrderScreen());
		av2.setAccID(getAccID());
		av2.setPage(page);
		av2.setItemPerPage(count);

		if (symbol != null) {
			av2.setStockSym(symbol);
			setOldSec(symbol);
		}
		av2.setRequest();

		return av2;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return value of gridvalue as tab+space delimit
	 * 
	 * @return java.lang.String[][]
	 */
	public String[][] getClipBoardString() {
		return getGainLossGrid().getGridString(true);
	}

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Return the getColumnSettings property value.
	 * 
	 * @return String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	public int getCount() {
		return count;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Return the GainLossGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getGainLossGrid() {
		if (ivjGainLossGrid == null) {
			try {
				ivjGainLossGrid = new ScsGrid();
				ivjGainLossGrid.setName("GainLossGrid");

				String[] gridColumnSettings = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };

				ivjGainLossGrid.setColumnSettings(gridColumnSettings);

				ivjGainLossGrid.setCustomizeGrid(true);
				ivjGainLossGrid.setCellSelection(false);
				ivjGainLossGrid.setLocation(0, 0);
				ivjGainLossGrid.setEnabled(false);
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjGainLossGrid;
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getGainLossGrid();
	}

	/**
	 * Return the LabelStock property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelStock() {
		if (ivjLabelStock == null) {
			try {
				ivjLabelStock = new java.awt.Label();
				ivjLabelStock.setName("LabelStock");
				ivjLabelStock
						.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjLabelStock.setText("STOCK");
				ivjLabelStock.setBounds(15, 197, 45, 19);
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjLabelStock;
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
	 * Get security flag
	 * 
	 * @param symbol
	 *            String
	 * @return String
	 */
	private String getSecFlag(String symbol) {
		String flag = "";
		flag = SecurityFunction.getSecurityFlag(symbol, false);
		return flag;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the SecUpdatePanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.SecUpdatePanel
	 */
	private SecUpdatePanel getSecUpdatePanel1() {
		if (ivjSecUpdatePanel1 == null) {
			try {
				ivjSecUpdatePanel1 = new SecUpdatePanel();
				ivjSecUpdatePanel1.setName("SecUpdatePanel1");
				ivjSecUpdatePanel1.setLocation(388, 180);
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjSecUpdatePanel1;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private TextFixLength getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextFixLength();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText
						.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjSymbolText.setSelectionEnd(0);
				ivjSymbolText.setBounds(67, 198, 140, 20);
				ivjSymbolText.setUpperCase(true);
				ivjSymbolText.setMaxLength(Length);
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjSymbolText;
	}

	public String getText() {
		return getSymbolText().getText();
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
			setShowAll(true);
			break;
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Initialize connection
	 */
	private void initConnections() throws java.lang.Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AGainLossPanel");
			setSize(800, 229);
			setEnabled(true);

			add(getGainLossGrid(), getGainLossGrid().getName());

			add(getLabelStock(), getLabelStock().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getSecUpdatePanel1(), getSecUpdatePanel1().getName());
			initConnections();
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
		getSymbolText().setEnabled(true);
		chk_sec_update = new ChkSecUpdate();
		getSymbolText().requestFocus();
		getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * Initialize screen variable
	 */
	@Override
	protected void initScreenVariable() {
		callThreadCheckMsg();

		manageParameters();

		compare = new DPCompare(getSchema());

		setBackground(getBackground("TITLE3"));
		getGainLossGrid().setHeaderBackground(getBackground("TITLE1"));
		getGainLossGrid().setHeaderColor(getForeground("TITLE1"));

		getGainLossGrid().setBackground(getBackground("BASE1"));
		getLabelStock().setBackground(getBackground("TITLE3"));
		getLabelStock().setForeground(getForeground("TITLE3"));
		getSymbolText().setBackground(getBackground("BACK10"));
		getSymbolText().setForeground(getForeground("BACK10"));

		// Keep base1 bg for access by inner class
		base1bg = getBackground("BASE1");

		if (getWinStyle() > 0) {
			getGainLossGrid().setHeaderEffect(getWinStyle());
		}

		// Two message slots: sendMsg uses slot 1 and resetMessage clears slot 0.
		setMessageListSize(2);
		columnSettingDefault = this.getColumnSettings();
	}

	/**
	 * Check for none selected text
	 * 
	 * @return boolean
	 */
	public boolean isNoAnyText() {
		if (isShowAll()) {
			return false;
		}

		// if none selected
		return ((getSymbolText().getSelectionStart() == 0 && getSymbolText().getSelectionEnd() == getSymbolText().getText().trim().length()) ||
				(getSymbolText().getSelectionStart() == 1 && getSymbolText().getSelectionEnd() == 1));
	}

	public boolean isScrVaxStyle() {
		return scrVaxStyle;
	}

	public boolean isShowAll() {
		return showAll;
	}

	public boolean isShowSymbolText() {
		return showSymbolText;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			AGainLossPanel aAGainLossPanel;

			aAGainLossPanel = new AGainLossPanel();
			frame.add("Center", aAGainLossPanel);
			frame.setSize(aAGainLossPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {

				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Read parameters from the screen properties
	 */
	public void manageParameters() {
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setSecSymbol(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "StartSec", getSecSymbol()));
		setWinStyle(Parameter.getParameterInt(
				getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		timeAV2Period = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"TimeAV2Period", timeAV2Period);
		setScrVaxStyle(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "VaxStyle", isScrVaxStyle()));
		ShowRedForShortOnly = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"ShowRedForShortOnly", ShowRedForShortOnly);
		setGainLossStock(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "GainLossStock", isGainLossStock()));
	}

	/**
	 * Stops at pageCount; setPage sends the request for the new page.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		}
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	/**
	 * Stops at page 1.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}

	@Override
	public void requestFocus() {
		if (isEnableFocus()) {
			getSymbolText().requestFocus();
		}
	}

	@Override
	public synchronized void resetMessage() {
		try {
			resetMsgA34 = false;
			getSecUpdatePanel1().cancelRequest();
			changeMessage(0, null);
			secInfo = (int[][]) null;
		} catch (Exception e) {
			IFisSystem.println("AGainLossPanel Exception : resetMessage");
			IFisSystem.println(e);
		}
	}

	/**
	 * Set size
	 */
	@Override
	public void resize() {
		int y = getGainLossGrid().getSize().height;

		// User can hide symbol text
		if (isShowSymbolText()) {
			getLabelStock().setLocation(
					getLabelStock().getLocation().x,
					y + 3);
			getSymbolText().setLocation(
					getSymbolText().getLocation().x,
					y + 2);
			setSize(getGainLossGrid().getSize().width, y
					+ getSymbolText().getSize().height + 5);
		} else {
			getLabelStock().setLocation(getLabelStock().getLocation().x, y);
			getSymbolText().setLocation(getSymbolText().getLocation().x, y);
			setSize(getGainLossGrid().getSize().width, y);
		}
	}

	/**
	 * Synchronized so timeLast and sender change together. Example: with a period of 3000 and the
	 * last send 1000 ms ago, one SendAV2 waits 2000 ms; further calls within the window return at
	 * once, and the delayed send reads the page and symbol as they are when it fires.
	 */
	public synchronized void sendMsg() {
		long tCurrent = System.currentTimeMillis();
		long tPass = tCurrent - timeLast;

		if (tPass < timeAV2Period) {
			if (sender == null) {
				sender = new SendAV2();
				sender.timeDelay = timeAV2Period - tPass;
				sender.start();
			}
			return;
		}
		timeLast = tCurrent;

		resetMsgA34 = false;
		// Any pending list hand-off is cleared, since a new reply will rebuild the list.
		changeMessage(1, generateAV2(getSecSymbol(),
				getPage(), getNumberOfRow()));
	}

	/**
	 * Set the symbol to show if it is a valid stock or "ALL"
	 */
	public void sendSymbol(String newSecSymbol) {
		if (SecurityFunction.isValidStock(newSecSymbol)
				|| newSecSymbol.equalsIgnoreCase("ALL")) {
			setSecSymbol(newSecSymbol);
			getSymbolText().setText(newSecSymbol);
		}
	}

	@Override
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;

		sendMsg();
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * Set column settings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;

		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * An unchanged value returns early with no resize. Otherwise 0 or less becomes 1 and 45
	 * becomes 30.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow) {
			return;
		}

		// keep the row count between 1 and 30
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		}

		getGainLossGrid().setNumberOfRows(numberOfRow);

		resize();
	}

	public void setOldSec(String newOldSec) {
		oldSec = newOldSec;
	}

	/**
	 * An unchanged page returns early and sends nothing. Values below 1 become 1; there is no
	 * upper bound here, since nextPage enforces it.
	 */
	public void setPage(int newPage) {
		if (page == newPage) {
			return;
		}

		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}

		// Send msg when change page
		sendMsg();
	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Toggle repaint panel
	 */
	@Override
	public void setRepaint(boolean r) {
		getGainLossGrid().setRepaint(r);
	}

	public void setScrVaxStyle(boolean newScrVaxStyle) {
		scrVaxStyle = newScrVaxStyle;
	}

	/**
	 * Returns early when Compare.symbolEquals finds the symbol unchanged. A non-blank symbol is
	 * normalized and looked up; if unknown, it reverts to oldSec in both the field and secSymbol;
	 * if known, show-all is switched off. A blank symbol is stored as is.
	 */
	public void setSecSymbol(String newSecSymbol) {
		String normal_stock = "";
		Securities sec = null;
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		if (newSecSymbol.trim().length() != 0) {
			normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);

			if (sec == null) {
				newSecSymbol = getOldSec();
				getSymbolText().setText(newSecSymbol);
			} else {
				setShowAll(false);
			}
		}

		secSymbol = newSecSymbol;

		// Set page to 1 and send msg
		setPage(1);
		getScreen().setPage(getPage());
	}

	public void setShowAll(boolean newShowAll) {
		showAll = newShowAll;
	}

	/**
	 * Only toggles visibility; the layout changes at the next resize.
	 */
	public void setShowSymbolText(boolean newShowSymbolText) {
		showSymbolText = newShowSymbolText;
		if (showSymbolText) {
			getLabelStock().setVisible(true);
			getSymbolText().setVisible(true);
		} else {
			getLabelStock().setVisible(false);
			getSymbolText().setVisible(false);
		}
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Acts on Enter only. Show-all is switched off only when the field and oldSec are both empty.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (getSymbolText().getText().equalsIgnoreCase("") &&
					oldSec.equalsIgnoreCase(getSymbolText().getText())) {

				setShowAll(false);
			}
			getSymbolText().setText(getSymbolText().getText());
			// This may already send through setPage, so the sendMsg below may fall inside the
			// throttle window and be deferred.
			setSecSymbol(getSymbolText().getText());
			// send message
			sendMsg();
			// select the whole text
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());

			getSymbolText().requestFocus();
			break;
		}
	}

	@Override
	public void update(Observable msg) {
		// Stock type codes compared against getStockType of each position.
		char LENDING_CALL_STOCK = 'r';
		char LENDING_TERM_STOCK = 't';

		char BORROW = 'B';
		char SHORT_SELL = 'S';
		char SHORT_SELLING_TSFC_STK = 'L';
		char SHORT_SELLING_UNSETTLE_SBL = 'U';
		char LENDING_UNSETTLE_SBL = 'V';
		char LENDING_SETTLE_SBL = 'X';

		// update acts on whichever of the two parses gives a non-null object.
		RV2 rv2 = RV2.parse(msg);
		SecListAll secAll = SecListAll.parse(msg);
		boolean flag_total = false;
		double p_gainloss = 0;

		int num_row;

		if (rv2 != null) {
			setRepaint(false);
			PositionGainLoss[] p = rv2.getPositionGainLoss();
			try {
				clearValue();
				setPageCount(rv2.getLastPage());

				if (p != null) {
					ColumnData cd = null;
					for (int i = 0; i < rv2.getCount(); i++) {
						// Percent of the absolute amount; for example, gain -500 on amount 10000
						// gives -5.0. An amount of 0 gives 0, which avoids dividing by zero.
						p_gainloss = (p[i].getAmount() != 0) ? ((p[i]
								.getGainLoss() * 100) / Math.abs(p[i].getAmount()))
								: 0;

						// last row of the last page is the total row
						if (getPage() == getPageCount() && i == rv2.getCount() - 1) {
							compare.compareD(' ');
							// special color row
							compare.setColor("BASE7");
							flag_total = true;

							for (int x = 0; x < getGainLossGrid()
									.getNumberOfColumns(); x++) {
								getGainLossGrid().setGridCell(i, x,
										null);
							}
						}

						else if (isScrVaxStyle()) // vax style red for
						// minus value
						{
							compare.compareRedGreen(p_gainloss, 0.);
							if ((isGainLossStock())
									&& (((p[i].getStockType() == LENDING_CALL_STOCK) || (p[i]
											.getStockType() == LENDING_TERM_STOCK)))) {
								compare.setForeground(new Color(234, 158, 96));
								compare.setBackground(getForeground("BACK10"));
							}

						} else // non vax style
						{
							// borrow and lend SBL
							if ((p[i].getStockType() == BORROW)
									|| (p[i].getStockType() == LENDING_UNSETTLE_SBL)
									|| (p[i].getStockType() == LENDING_SETTLE_SBL)) {
								compare.compareD('3');
							} else if ((p[i].getStockType() == LENDING_CALL_STOCK)
									|| (p[i].getStockType() == LENDING_TERM_STOCK)) {
								if (isGainLossStock()) {
									compare.setForeground(new Color(234, 158, 96));
									compare.setBackground(getForeground("BACK10"));
								} else {
									compare.compareD('O');
								}

							}
							// borrow Unsettle SBL
							else if (p[i].getStockType() == SHORT_SELLING_UNSETTLE_SBL) {
								compare.compareD('1');
							}

							else if (ShowRedForShortOnly) {
								if ((StringUtils.strToDouble(p[i].getShowAvailVolume()) >= 0)
										&& (p[i].getStockType() != SHORT_SELL)
										&& (p[i].getStockType() != SHORT_SELLING_TSFC_STK)) {
									compare.compareD('O');
								} else {
									compare.compareD('1');
								}
							} else {
								if ((StringUtils.strToDouble(p[i].getShowAvailVolume()) > 0)
										&& (p[i].getStockType() != SHORT_SELL)
										&& (p[i].getStockType() != SHORT_SELLING_TSFC_STK)) {
									compare.compareD('O');
								} else {
									compare.compareD('1');
								}
							}
						}

						Securities sec = null;
						// Both default to 2 when the security is unknown and take its price
						// decimals otherwise. Only decimal becomes 4 for unit trusts, and it is
						// used only for the Fisbrk average price.
						int decimal = 2;
						int decimalAll = 2;
						// Each column's type selects what is written; null entries and unmatched
						// types leave the cell untouched.
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								if (cd.getType().equalsIgnoreCase("Blank")) {
									compare.setText("");
									compare.displayField(
											getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Symbol")) {
									compare.setText(p[i].getStockSym());
									compare.displayField(
											getGainLossGrid(), i, col);
									sec = SecuritiesTable.getSecBySymbol(
											SecurityFunction.TTF_TDR_ToNormalStock(p[i].getStockSym()));
									if (sec != null) {
										decimalAll = sec
												.getDecInPrice();
										decimal = sec
												.getDecInPrice();
									}
									
									if (SecurityFunction.isUnitTrust(p[i].getStockType())) {
										decimal = 4;
									}
								} else if (cd.getType().equalsIgnoreCase("Flag")) {
									compare.setText(getSecFlag(p[i]
											.getStockSym()));
									compare.displayField(
											getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"Status")) {
									compare.setText(p[i].getStockType()
											+ "");
									compare.displayField(
											getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"ActualPosition")) {
									if (flag_total) {
										compare.setText(null);
									} else {
										compare.setText(KnFormat.getStringDecimal(p[i].getShowActualVolume(), 10));
									}
									compare.displayField(
											getGainLossGrid(), i, col);
								}
								else if (cd.getType().equalsIgnoreCase("AvailPosition")) {
									if (flag_total) {
										compare.setText(null);
									}
									else {
										compare.setText(KnFormat.getStringDecimal(p[i].getShowAvailVolume(), 10));
									}
									compare.displayField(getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("AveragePrice")) {
									if (flag_total) {
										compare.setText(null);
									} else {
										if (isFisbrkStyle()) {
											compare.setText(KnFormat.getDouble(p[i].getCost(), 
													decimal, true, false, ' '));
										} else {
											compare.setText(KnFormat.getDouble(p[i].getCost(), 
												decimalAll, false, false, ' '));
										}
									}
									compare.displayField(getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"MarketPrice")) {
									if (flag_total) {
										compare.setText(null);
									} else {
										compare.setText(KnFormat.getDouble(p[i].getMktPrice(), 
												decimalAll, true, false,
												' '));
									}
									compare.displayField(getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"Amount")) {
									if (isFisbrkStyle()) {
										compare.setText(KnFormat.getDtoS_Value(p[i].getAmount(), 13));
									} else {
										compare.setText(KnFormat.getDtoS_Value(p[i].getAmount(), 13));
									}
									compare.displayField(getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("MarketValue")) {
									compare.setText(KnFormat.getDtoS_Value(p[i].getMktValue(), 13));
									compare.displayField(getGainLossGrid(),
											i, col);
								} else if (cd.getType().equalsIgnoreCase("GainLoss")) {
									compare.setText(KnFormat.getDtoS_Value(p[i].getGainLoss(), 13));
									compare.displayField(getGainLossGrid(),
											i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"PercentGainLoss")) {
									// Fisbrk style shows nothing for a zero percent; Fisstdx style
									// prefixes + on positives, so 5.0 shows with a leading plus.
									String sign = "";
									if (p_gainloss == 0
											&& isFisbrkStyle()) {
										compare.setText("");
									} else {
										if (isFisstdxStyle()) {
											if (p_gainloss > 0){
												sign = "+";		
											}
										}
										compare.setText(sign + KnFormat.getDouble(p_gainloss));
									}
									compare.displayField(getGainLossGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("TTF")) { 
									compare.setText(SecurityFunction.getCharTTF_NVDR(p[i].getStockSym()));
									compare.displayField(getGainLossGrid(), i, col);
								}
							}
						}
					}

					// Rows past the reply are emptied and reset to base1bg, so colors from a
					// longer earlier page do not remain.
					setCount(rv2.getCount());
					for (int y = rv2.getCount(); y < getGainLossGrid()
							.getNumberOfRows(); y++) {
						for (int x = 0; x < getGainLossGrid()
								.getNumberOfColumns(); x++) {

							getGainLossGrid().setCellBackColor(y, x, base1bg);
							getGainLossGrid().setGridCell(y, x, null);
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AGainLossPanel : update1");
				IFisSystem.println(e);
			}

			// Repaint is restored even when filling failed.
			setRepaint(true);

			// num_row leaves out a trailing TOTAL row. An empty or null position list throws here,
			// and the exception is caught and logged below.
			try {
				if (p[rv2.getCount() - 1].getStockSym().trim().equalsIgnoreCase("TOTAL")) 
					num_row = rv2.getCount() - 1;
				else
					num_row = rv2.getCount();

				// The list is rebuilt when none exists, its size changed, or chk_sec_update
				// reports that the rows differ.
				if ((secInfo == null) || (secInfo.length != num_row)
						|| (!chk_sec_update.verifySecList(p, secInfo))) {

					// Arrays are reallocated only on a size change; otherwise they are reused and
					// rows whose symbol is not found keep earlier values.
					if ((secInfo == null) || (secInfo.length != num_row)) {
						secInfo = (int[][]) null;
						secInfo = new int[num_row][2];

						secListData = new SecListData[num_row];
						for (int i = 0; i < secListData.length; i++) {
							secListData[i] = new SecListData();
						}
					}
					Securities sec = null;
					for (int i = 0; i < rv2.getCount(); i++) {
						String symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[i]
								.getStockSym());
						sec = SecuritiesTable.getSecBySymbol(symbol);
						if (sec != null) {
							secInfo[i][0] = (int) sec.getSecNumber();
							secInfo[i][1] = 0;

							secListData[i].setSec_no(secInfo[i][0]);
						}
					}

					// Signals the polling thread, and the return skips any SecListAll handling for
					// this message.
					resetMsgA34 = true;
					return;
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AGainLossPanel : update2");
				IFisSystem.println(e);
			}
		}

		if (secAll != null) {
			// Only R34 updates matter, and only once a list exists.
			if (!secAll.getLastUpdatedMsgType().equalsIgnoreCase("R34")) {
				return;
			}

			try {
				if (secInfo == null) {
					return;
				}

				// When the update no longer matches secInfo, secInfo is refreshed and a new
				// request goes through the throttle.
				if (!chk_sec_update.verifySecInfo(secAll, secInfo)) {
					chk_sec_update.updateSecInfo(secAll, secInfo);
					sendMsg();
					return;
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in update : AGainLossPanel : receive R34");
				IFisSystem.println(e);
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		return; // not supported because no bsct here
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		return; // not supported because no bsct here
	}

	public void setGainLossStock(boolean gainLossStock) {
		GainLossStock = gainLossStock;
	}

	public boolean isGainLossStock() {
		return GainLossStock;
	}
}
