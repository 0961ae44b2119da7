/*
 * Lets a user load up to 100 lines of a comma-separated order file, show the parsed orders in a
 * paged grid and, after a PIN check and a Y/N confirmation, send them one at a time. Loading
 * splits each non-empty line into an ObjectOrder. The column layout depends on whether the current
 * user is an investor ('I'), and the file line number is kept in a parallel vector. Sending runs
 * sendOrder on a worker thread, where one shared ObjectKeyOrder checks each order; the first order
 * that passes is posted through changeMessage, the loop stops and a timer thread starts. The reply
 * arrives in update, which under orderLock applies it to the order at indexOrd, draws that row,
 * advances indexOrd and starts sendOrder again. If no reply comes within Timeout seconds, the
 * timer ends the run by moving indexOrd to the end, and nextPage and prevPage work only in that
 * state.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectKeyOrder;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.Ric;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.order.msg.order_web.Riv;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.order.screen.ImportExcelScreen;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.security.PinRule;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;

import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable by handing out its column arrays and its order grid through
 * getColumnSettingDefault, getColumnSettingAll and getGridToSetting; setShowValue and setRowValue
 * read each grid column's type from getColumnList().
 */
public class ImportExcelPanel extends BaseOrderPanel  implements ColumnSelectable{
	private Label ivjpwdLabel = null;
	private TextFixLength ivjpwdText = null;
	private Button ivjImportButton = null;
	/**
	 * A single handler serves every input component and tells them apart by event source, so a new
	 * control needs both a listener registration in initConnections and a branch in this handler.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Market data for the symbol being checked. sendOrder and the validate loop set it to null
	 * before asking the hidden price panel for a symbol, then poll it every 50 ms until a call to
	 * setSd stores a value.
	 */
	private SecurityData sd = null;
	/**
	 * Kept hidden; the send and validate loops use it to request market data per symbol through
	 * setSecSymbol and to drop the request with cancelRequest, and update forwards every incoming
	 * message to it.
	 */
	private MarketBestPricePanel ivjMarketBestPricePanel1 = null;
	private Label ivjConfirmLabel = null;
	/**
	 * Parsed orders in file order, rebuilt by each load and set to null by clear; nextPage and
	 * prevPage check it for null before use.
	 */
	private Vector<ObjectOrder> vec; 
	/**
	 * File line number of each order in vec, at the same index. Blank lines are counted but add no
	 * order, so the numbers can skip: the lines "a", "" and "b" give 1 and 3.
	 */
	private Vector<Integer> vecLine; 
	private String[] fields; 
	/**
	 * Index of the order being sent or awaited. sendOrder starts from it and updateMsgOrder
	 * advances it after a reply. It equals vec.size() after a load, after a complete run and after
	 * the timer gives up.
	 */
	private int indexOrd = 0;
	/**
	 * Held by update while a reply is applied and by the timeout thread while it decides whether
	 * the order timed out, so the two cannot both act on the order at indexOrd.
	 */
	private final Object orderLock = new Object();
	/**
	 * Built once by getObjectKeyOrder and reused for every order's check, so settings copied into
	 * it at creation stay fixed unless they are set on it directly.
	 */
	private ObjectKeyOrder  ordkey;
	private String[] columnSettingDefault;
	private String[] columnSettingAll;
	private ScsGrid ivjOrderGrid = null;
	
	/**
	 * Investor column set. The first item of each entry is the column type that setShowValue and
	 * setRowValue match, without regard to case, to pick the order field to draw.
	 */
	public String[] columnSettings = {
		"LineNumber,25,R,LINE",
		"OrderNumber,70,L,ORDER#",
		"Side,24,C,BS",
		"Symbol,75,L,STOCK",
		"OrderVolume,72,R,VOLUME",
		"OrderPrice,56,R,PRICE",
		"PublishVolume,72,R,PUBLISH",
		"Condition,40,C,COND",
		"TTF,30,R,NVDR",
		"OrderType,20,C,OT",
		"Date,60,C,DATE",
		"ErrorMsg,320,L,ERROR",
};

/**
 * Column set for every user type other than investor. It adds the Account column, matching the
 * account field that non-investor files carry at index 4.
 */
public String[] columnSettingsT = {
	"LineNumber,25,R,LINE",
	"OrderNumber,70,L,ORDER#",
	"Side,24,C,BS",
	"Symbol,75,L,STOCK",
	"OrderVolume,72,R,VOLUME",
	"OrderPrice,56,R,PRICE",
	"Account,70,C,ACCOUNT",
	"PublishVolume,72,R,PUBLISH",
	"Condition,40,C,COND",
	"TTF,30,R,NVDR",
	"OrderType,20,C,OT",
	"Date,60,C,DATE",
	"ErrorMsg,250,L,ERROR",
};
	
	private TextList ivjConfirmText = null;
	/**
	 * Rows per grid page, read from the screen properties by manageParameters. It drives the page
	 * size, the grid's row count and the point at which setShowValue and setRowValue roll over to
	 * a new page.
	 */
	private int Rowcount;
	private Label ivjLabelMsgText = null;
	/**
	 * PageCount is DataCount divided by Rowcount and rounded up, or 1 when all orders fit on one
	 * page; Page is the page shown and counts from 1.
	 */
	public int PageCount = 1;
	public int Page = 1;
	public int DataCount = 0;
	private DPCompare compare;
	private boolean canCondition;
	/**
	 * Default kept by manageParameters when the screen properties have no typeForLocalCutForeign
	 * entry; it is copied into the key order when that is created.
	 */
	private String typeForLocalCutForeign = "C";
	/**
	 * Replaced in initScreenVariable by the first character of the trimmed SELL_LOCAL_CUT_FOREIGN
	 * order control when that control has at least one character.
	 */
	private char localCutForeignStyle = 'N';
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	private boolean LockStockSell;
	private boolean WarningValueGT3million;
	private boolean LockStockBuy;
	private String MaxValue;
	private String MinValue;
	private String StartATC = "";
	/**
	 * Seconds the validate loop waits for market data per order; manageParameters resets negative
	 * values to 6.
	 */
	private int waitSendOrder = 6;
	/**
	 * Seconds the timeout thread sleeps before checking whether a posted order got a reply;
	 * confirmText_KeyPressed and loadFileImport set it to 5 before sending.
	 */
	private int Timeout = 0;
	/**
	 * Grid row that the next drawn order goes to. setShowValue and setRowValue advance it; clear,
	 * paintPage and the confirm step reset it to 0.
	 */
	private int nextGridRow= 0;
	private Label ivjLabelForHide = null;
	private Label ivjLabelStatus = null;
	private Integer orderLineNumber;
	/**
	 * Counter of file lines read, starting at 1 and counting blank lines too. Loading stops once
	 * it passes 100, and clear resets it to 1, which a new load needs.
	 */
	private int CountLine = 1;
	/**
	 * Set when setRowValue draws a timed-out order. While it is true setRowValue draws nothing,
	 * until the timer, paging or a new run clears it.
	 */
	private boolean OrderTimeOutBoo = false;
	private Label ivjLabelError = null;
	private Button ivjBrowseBtn = null;
	private Label ivjLableFile = null;
	private TextField ivjTextFile = null;
	private FileDialog ivjFileDialog = null;
	/**
	 * Reader of the chosen file, opened by browseBtn_MouseClicked or textFile_KeyPressed and read
	 * by the load methods. Closing the BufferedReader there closes this reader too, so each new
	 * load needs a freshly opened one.
	 */
	private FileReader fr = null; 
	private Label ivjFileLabel = null;
	private PreTradeRiskControl pretrade = null;
	private boolean r_1IsUpdated = false;
	private boolean afterCloseFlag = false;
	/**
	 * When true, setRowValue shows the error cell of every order it draws as a pre-trade risk
	 * error, even for an order with no such error.
	 */
	private boolean pretradeRiskFail = false;
	/**
	 * Tells paintPage how to redraw a page. It is true after setShowValue has drawn parsed orders
	 * and false once sending has started, so pages then show send results through setRowValue.
	 */
	private boolean showData = false;
	private boolean warningTSFCPrice_LT_Last;
	/**
	 * Read from the ValidateImportOrder screen property. When true, choosing a file loads and
	 * checks it at once through preCheckvalidate, and the Import button stays hidden.
	 */
	private boolean validateImportOrder = false;
	/**
	 * Static, so one value is shared by every panel instance. Browsing sets it to true,
	 * setShowValue sets it to false when it draws an error, and preCheckvalidate then hides the
	 * Y/N prompt for non-investors.
	 */
	private static boolean errflag = true;
	/**
	 * Key presses on the PIN field, the Import button, the confirm field and the path field, and
	 * clicks on Import and Browse, go to the connEtoC methods; releases, typed keys and other
	 * mouse events are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ImportExcelPanel.this.getpwdText()) 
				connEtoC1(e);
			if (e.getSource() == ImportExcelPanel.this.getImportButton()) 
				connEtoC2(e);
			if (e.getSource() == ImportExcelPanel.this.getConfirmText()) 
				connEtoC3(e);
			if (e.getSource() == ImportExcelPanel.this.getTextFile()) 
				connEtoC6(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ImportExcelPanel.this.getImportButton()) 
				connEtoC4(e);
			if (e.getSource() == ImportExcelPanel.this.getBrowseBtn()) 
				connEtoC5(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	}
	/**
	 * Builds and lays out the components only; colours, row count and parameters need the screen
	 * and are set later in initScreenVariable.
	 */
	public ImportExcelPanel(){
		super();
		initialize();
	}
	/**
	 * Each browse starts a fresh run: errflag is reset, orders and inputs are cleared and the
	 * previous reader is closed. In validate mode the file is loaded and checked as soon as it is
	 * chosen; otherwise Import is enabled and waits for the user. An error while opening the file
	 * is only printed, and fr stays null.
	 */
	public void browseBtn_MouseClicked(MouseEvent mouseEvent) {
	try{
		errflag=true;
			clearAll();
			if(isValidateImportOrder()){
				getImportButton().setVisible(false);
			}
			
			// The old reader is closed and dropped so a failed open leaves no reader behind.
			closeReader();
			fr = null;
			// FileDialog is modal by default, so show returns only once the user has picked a file
			// or closed the dialog.
			getFileDialog().show();
			String curfile = getFileDialog().getFile();
			if (!getFileDialog().getFile().equalsIgnoreCase("")){
				if(isValidateImportOrder()){
					String filedirec = getFileDialog().getDirectory();
					getTextFile().setText(filedirec+curfile);
					fr = new FileReader(filedirec+curfile);
					preCheckvalidate();
				}else{
					getImportButton().setEnabled(true);
					getImportButton().requestFocus();
					String filedirec = getFileDialog().getDirectory();
					getTextFile().setText(filedirec+curfile);
					fr = new FileReader(filedirec+curfile);
				}
			}
			}catch(Exception e){
		IFisSystem.println("File not found");

			}
	}
	/**
	 * Started right after an order is posted. The thread captures that order first, sleeps Timeout
	 * seconds (5 gives 5000 ms), then under orderLock acts only if the order is still flagged as
	 * timed out; updateMsgOrder clears that flag when a reply arrives first.
	 */
	public void callThreadOrderTimeOut(){
		Thread t = new Thread("ImportExcelPanel_callThreadOrderTimeOut"){
			public void run(){
				try{
					ObjectOrder ord = vec.elementAt(indexOrd);
					Thread.sleep(Timeout*1000);
					synchronized (orderLock) {
					if(ord.isOrderTimeOut()){
						// setRowValue draws the row with the time-out text and sets
						// OrderTimeOutBoo; the reset just below clears it again so later redraws
						// are not held back.
						setRowValue(indexOrd);
						getLabelStatus().setVisible(true);
						getLabelStatus().setText("Order is Time out...");
						writeErrorFromClient("Order is Time out...");
						OrderTimeOutBoo = false;
						// Moving indexOrd to vec.size() ends the run: sendOrder is not restarted,
						// and nextPage and prevPage work again.
						indexOrd = vec.size();
						requestFocus();
						IFisSystem.println("--------Time out-----------");
					}
					}
				}catch(Exception e){
					IFisSystem.println("Catch Exception in callThreadOrderTimeOut : ImportExcelPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * sendOrder polls for market data with sleeps, so it runs on its own thread to keep the event
	 * thread and update free; updateMsgOrder calls this again after each reply.
	 */
	public void callThreadsendOrder(){
		Thread t = new Thread("ImportExcelPanel_callThreadesendOrder"){
			public void run(){
				try{
					sendOrder();
				}catch(Exception e){
					IFisSystem.println("Catch Exception in callThreadsendOrder : ImportExcelPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}
	/**
	 * Returns true for every index and message, as checkRequestMessage below does too.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Drops the loaded orders and resets sending and paging state. The grid is blanked first,
	 * using the current Rowcount, and the page label is refreshed last from the reset Page.
	 */
	public void clear(){
		clearGrid();
		// Index 0 is the same index that the PIN message and each posted order are passed with.
		changeMessage(0,null);
		vec = null;
		vecLine = null;
		indexOrd = 0;
		PageCount = 1;
		Page = 1;
		DataCount = 0;
		nextGridRow= 0;
		CountLine=1;
		OrderTimeOutBoo = false;
		setPage(Page);
		((ImportExcelScreen)getScreen()).setPageLabel();
	}
	public void clearAll(){
			clear();
			resetText();
	 }
/**
 * Blanks the text and background of every cell in the first Rowcount rows, with repainting
 * switched off so the grid repaints once at the end instead of once per cell.
 */
public void clearGrid() {
		setRepaint(false);
		for (int i = 0; i < Rowcount; i++) {
			for (int j = 0; j < getOrderGrid().getNumberOfColumns(); j++) {
				getOrderGrid().setGridCell(i, j, null);
				getOrderGrid().setCellBackColor(i, j, null);
			}
		}
		setRepaint(true);
	}
	/**
	 * Y starts sending: the inputs are reset but the file label keeps its text, page 1 is redrawn,
	 * and the run state is zeroed before sendOrder starts on a worker thread. N re-enables the PIN
	 * field and returns focus to the path field. Any other text does nothing.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getConfirmText().getText().equalsIgnoreCase("y")) {
			
				String TempFile = getFileLabel().getText();
				resetText();
				getFileLabel().setText(TempFile);
				if(!getTextFile().getText().equalsIgnoreCase("")){
					getImportButton().setEnabled(true);
				}
				getOrderGrid().requestFocus();
				getLabelStatus().setVisible(true);
				getLabelStatus().setText("Sending.....");
				// A Timeout of 5 gives each posted order 5 seconds to get a reply before
				// callThreadOrderTimeOut ends the run.
				Timeout = 5;
				setPage(1);
				((ImportExcelScreen)getScreen()).setPageLabel();
				// paintPage runs before showData is cleared, so page 1 is redrawn with the parsed
				// orders; nextGridRow is then set back to 0 so send results overwrite the grid
				// from its first row.
				paintPage();
				indexOrd = 0;
				Page = 1;
				DataCount = 0;
				nextGridRow= 0;
				CountLine = 1;
				OrderTimeOutBoo = false;
				// From here on, paging shows send results through setRowValue.
				showData = false;
				if(isValidateImportOrder()){
					getImportButton().setVisible(false);
				}
				callThreadsendOrder();
			}
			else if (getConfirmText().getText().equalsIgnoreCase("n")) {
				// The PIN field is enabled again so an investor can re-enter the PIN; the loaded
				// orders stay in vec.
				getpwdText().setEnabled(true);
				resetText();
				getTextFile().requestFocus();
				if(!getTextFile().getText().equalsIgnoreCase("")){
					getImportButton().setEnabled(true);
				}
				if(isValidateImportOrder()){
					getImportButton().setVisible(false);
				}
			}
		}
	}
	/**
	 * Each connEtoC method forwards one event to its handler and passes any Throwable to
	 * handleException, so a failing handler prints a stack trace and the exception goes no
	 * further.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.pwdText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.importButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.confirmText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.importButton_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			this.browseBtn_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.textFile_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Builds the PIN-check message for the current user with flag '0', the PIN from the PIN field
	 * encrypted by PasswordString, and the client IP. It returns null when no screen is set.
	 * update handles the rcp message whose account matches the current user.
	 */
	private ucp generateUcp() {
		if (getScreen() == null)
			return null;
				
		ucp changePinMsg = new ucp(getScreen());
		PasswordString ps = new PasswordString();
		changePinMsg.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		changePinMsg.setFlag('0');
		ps.setPassword(getpwdText().getText().trim(),
				10);
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return changePinMsg;
	}
	/**
	 * Like the other component getters, creates its component on the first call with fixed bounds
	 * and returns the same instance afterwards; an error during creation is printed and leaves the
	 * field null.
	 */
	private Button getBrowseBtn() {
		if (ivjBrowseBtn == null) {
			try {
				ivjBrowseBtn = new java.awt.Button();
				ivjBrowseBtn.setName("BrowseBtn");
				ivjBrowseBtn.setBounds(230, 1, 68, 20);
				ivjBrowseBtn.setLabel("BROWSE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrowseBtn;
	}
public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Investors ('I') get columnSettings and every other user type gets columnSettingsT;
	 * setColumnSettings replaces only columnSettings.
	 */
	public String[] getColumnSettings(){
		
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
				return columnSettings;
			else
				return columnSettingsT;
		}
	private Label getConfirmLabel() {
		if (ivjConfirmLabel == null) {
			try {
				ivjConfirmLabel = new java.awt.Label();
				ivjConfirmLabel.setName("ConfirmLabel");
				ivjConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmLabel.setText("Please Confirm to Send order (Y/N)");
				ivjConfirmLabel.setBackground(java.awt.Color.black);
				ivjConfirmLabel.setBounds(198, 338, 233, 20);
				ivjConfirmLabel.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmLabel;
	}
	/**
	 * A Y/N field of length 1 with PgUp and PgDn disabled; confirmText_KeyPressed compares its
	 * text without regard to case.
	 */
	private TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new fs.awt.TextList();
				ivjConfirmText.setName("ConfirmText");
				String[] ivjLocal41stringList = {"Y","N"};
				ivjConfirmText.setStringList(ivjLocal41stringList);
				char[] ivjLocal41charList = {'y','n'};
				ivjConfirmText.setCharList(ivjLocal41charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBounds(434, 340, 27, 20);
				ivjConfirmText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	/**
	 * Created once, with a new Frame that is not shown as its owner. It opens in a fixed folder
	 * with the name field preset to the *.csv pattern, and browseBtn_MouseClicked reads back the
	 * directory and file chosen.
	 */
	private FileDialog getFileDialog() {
		if (ivjFileDialog == null) {
			try {
				ivjFileDialog = new java.awt.FileDialog(new Frame());
				ivjFileDialog.setName("FileDialog");
				ivjFileDialog.setDirectory("C:\\ifisexcel");
				ivjFileDialog.setLayout(null);
				ivjFileDialog.setFile("*.csv"); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileDialog;
	}
	private Label getFileLabel() {
		if (ivjFileLabel == null) {
			try {
				ivjFileLabel = new java.awt.Label();
				ivjFileLabel.setName("FileLabel");
				ivjFileLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjFileLabel.setText("");
				ivjFileLabel.setBackground(java.awt.Color.black);
				ivjFileLabel.setBounds(378, 1, 422, 20);
				ivjFileLabel.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileLabel;
	}
	public ScsGrid getGridToSetting() {
		return getOrderGrid();
	}
	private Button getImportButton() {
		if (ivjImportButton == null) {
			try {
				ivjImportButton = new java.awt.Button();
				ivjImportButton.setName("ImportButton");
				ivjImportButton.setBounds(302, 1, 56, 20);
				ivjImportButton.setVisible(true);
				ivjImportButton.setLabel("IMPORT");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImportButton;
	}
	private Label getLabelError() {
		if (ivjLabelError == null) {
			try {
				ivjLabelError = new java.awt.Label();
				ivjLabelError.setName("LabelError");
				ivjLabelError.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLabelError.setText("");
				ivjLabelError.setBackground(new Color(230, 17, 18)); // red
				ivjLabelError.setBounds(2, 338, 795, 20);
				ivjLabelError.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelError;
	}
	private Label getLabelForHide() {
		if (ivjLabelForHide == null) {
			try {
				ivjLabelForHide = new java.awt.Label();
				ivjLabelForHide.setName("LabelForHide");
				ivjLabelForHide.setText("Label1");
				ivjLabelForHide.setBackground(java.awt.Color.black);
				ivjLabelForHide.setBounds(137, 337, 377, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelForHide;
	}
	private Label getLabelMsgText() {
		if (ivjLabelMsgText == null) {
			try {
				ivjLabelMsgText = new java.awt.Label();
				ivjLabelMsgText.setName("LabelMsgText");
				ivjLabelMsgText.setText("");
				ivjLabelMsgText.setBackground(java.awt.Color.black);
				ivjLabelMsgText.setBounds(141, 338, 164, 20);
				ivjLabelMsgText.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMsgText;
	}
	private Label getLabelStatus() {
		if (ivjLabelStatus == null) {
			try {
				ivjLabelStatus = new java.awt.Label();
				ivjLabelStatus.setName("LabelStatus");
				ivjLabelStatus.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelStatus.setText("");
				ivjLabelStatus.setBackground(java.awt.Color.black);
				ivjLabelStatus.setBounds(163, 337, 287, 23);
				ivjLabelStatus.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelStatus;
	}
	private Label getLableFile() {
		if (ivjLableFile == null) {
			try {
				ivjLableFile = new java.awt.Label();
				ivjLableFile.setName("LableFile");
				ivjLableFile.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLableFile.setText("FILE  :");
				ivjLableFile.setBackground(java.awt.Color.black);
				ivjLableFile.setBounds(0, 0, 52, 20);
				ivjLableFile.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLableFile;
	}
	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}
	/**
	 * Kept hidden at (46, 23). initialize links it back to this panel with setImportExcel.
	 */
	private MarketBestPricePanel getMarketBestPricePanel1() {
		if (ivjMarketBestPricePanel1 == null) {
			try {
				ivjMarketBestPricePanel1 = new com.fs.fisweb.order.screen.component.MarketBestPricePanel();
				ivjMarketBestPricePanel1.setName("MarketBestPricePanel1");
				ivjMarketBestPricePanel1.setLocation(46, 23);
				ivjMarketBestPricePanel1.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketBestPricePanel1;
	}
	public String getMaxValue() {
		return MaxValue;
	}
	public String getMinValue() {
		return MinValue;
	}

	/**
	 * Creates the shared order checker on the first call and copies the panel's current settings
	 * into it. manageParameters sets those settings before it first calls this method, so that
	 * order must be kept. Settings changed later reach the checker only where they are set on it
	 * directly, as the TSFC warning is before each check.
	 */
	public ObjectKeyOrder getObjectKeyOrder() {
		if (ordkey == null) {
					ordkey = new ObjectKeyOrder();
					ordkey.setBaseScreen(getScreen());
					ordkey.setCanCondition(isCanCondition());
					ordkey.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
					ordkey.setLockStockSell(isLockStockSell());
					ordkey.setLockStockBuy(isLockStockBuy());
					ordkey.setWarningValueGT3million(isWarningValueGT3million());
					ordkey.setStartATC(getStartATC());
					// Warnings are skipped for imported orders, and a blank MaxValue or MinValue
					// is passed on as an empty string.
					ordkey.setSkipWarning(true);
					if (!StringUtils.blank(MaxValue) )
						ordkey.setMaxValue(getMaxValue());
					else 
						ordkey.setMaxValue("");
						
					if (!StringUtils.blank(MinValue))
						ordkey.setMinValue(getMinValue());
					else
						ordkey.setMinValue("");
					
						ordkey.setKeyOrderType(2); 
		}
		return ordkey;
	}
	/**
	 * Created with a single column, "Col1", and 16 rows; resize later sets the row count to
	 * Rowcount, and the drawing methods take each column's type from the column list.
	 */
	private ScsGrid getOrderGrid() {
		if (ivjOrderGrid == null) {
			try {
				ivjOrderGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderGrid.setName("OrderGrid");
				ivjOrderGrid.setRowGap(2);
				ivjOrderGrid.setHorizontalLines(true);
				ivjOrderGrid.setLineColor(java.awt.Color.gray);
				String[] ivjLocal39columnSettings = {
						"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
				ivjOrderGrid.setColumnSettings(ivjLocal39columnSettings);
				ivjOrderGrid.setRowSelectBorder(false);
				ivjOrderGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderGrid.setNumberOfRows(16);
				ivjOrderGrid.setVerticalLines(true);
				ivjOrderGrid.setCellSelection(false);
				ivjOrderGrid.setBounds(0, 30, 434, 58);
				ivjOrderGrid.setAllowGridMove(true);
				ivjOrderGrid.setRealBound(0, 0, 800, 360);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderGrid;
	}
	public int getPage() {
		return Page;
	}
	public int getPageCount() {
		return PageCount;
	}
	private Label getpwdLabel() {
		if (ivjpwdLabel == null) {
			try {
				ivjpwdLabel = new java.awt.Label();
				ivjpwdLabel.setName("pwdLabel");
				ivjpwdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjpwdLabel.setText("PIN CODE :");
				ivjpwdLabel.setBackground(java.awt.Color.black);
				ivjpwdLabel.setBounds(3, 339, 65, 20);
				ivjpwdLabel.setForeground(java.awt.Color.lightGray);
				ivjpwdLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdLabel;
	}
	/**
	 * PIN entry, masked with '*' and limited to the screen's PIN length; it stays hidden until an
	 * investor without a saved PIN imports a file.
	 */
	private TextFixLength getpwdText() {
		if (ivjpwdText == null) {
			try {
				ivjpwdText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjpwdText.setName("pwdText");
				ivjpwdText.setEchoChar('*');
				ivjpwdText.setBounds(71, 339, 64, 20);
				ivjpwdText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjpwdText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdText;
	}
	public int getRowcount() {
		return Rowcount;
	}
	public SecurityData getSd() {
		return sd;
	}
	public String getStartATC() {
		return StartATC;
	}
	private TextField getTextFile() {
		if (ivjTextFile == null) {
			try {
				ivjTextFile = new java.awt.TextField();
				ivjTextFile.setName("TextFile");
				ivjTextFile.setBackground(Color.white);
				ivjTextFile.setBounds(55, 1, 170, 20);
				ivjTextFile.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFile;
	}
	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}
	public int getWaitSendOrder() {
		return waitSendOrder;
	}
	/**
	 * Prints the stack trace to standard output and carries on, so the caller sees no error.
	 */
	private void handleException(java.lang.Throwable ivjExc) {
		ivjExc.printStackTrace(System.out);
	}
	/**
	 * Requires a dialog file name that is not empty, or none when the path was typed, and a path containing ".csv" after its first character;
	 * the path need not end with it. Loads the file, then asks for the PIN. An investor's saved
	 * PIN, when keeping it is allowed, is instead encrypted onto the key order and only the Y/N
	 * prompt shows. Non-investor users go straight to the prompt.
	 */
	public void importButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if(!"".equalsIgnoreCase(getFileDialog().getFile())){
				int i = getTextFile().getText().toLowerCase().indexOf(".csv");
				if(i > 0){
					getFileLabel().setBackground(getBackground("BACK1"));
					getFileLabel().setForeground(getForeground("FORE9"));
					getFileLabel().setText(getTextFile().getText());
					// clearAll resets CountLine to 1, nextGridRow and the page counters, which
					// loadImportFile relies on; it also blanks the path field and the file label.
					clearAll();
					loadImportFile();
					// Only investors enter a PIN. Enter on the PIN field runs pwdText_KeyPressed,
					// and the Y/N prompt appears once the PIN reply comes back in update.
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
						InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
						String pin = userP.getPin();
						if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && 
								userP.isSavePin()){
							getpwdText().setText(userP.getPin());
							PasswordString ps = new PasswordString(userP.getPin(), 10);
							getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
							getpwdText().setVisible(false);
							getpwdLabel().setVisible(false);
							getConfirmLabel().setVisible(true);
							getConfirmText().setVisible(true);
							getConfirmText().requestFocus();
							getConfirmText().setText("N");
						}else{
							getpwdText().setVisible(true);
							getpwdLabel().setVisible(true);
							getpwdText().setEnabled(true);
							getpwdText().requestFocus();
						}
					}else{
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}
				}else{
					getFileLabel().setBackground(getBackground("BACK5"));
					getFileLabel().setForeground(getForeground("FORE10"));
					getFileLabel().setText("     Invalid File :  "+getTextFile().getText());
					getTextFile().requestFocus();
				}
				
			}
		}
	}
	/**
	 * Repeats the steps of importButton_KeyPressed, but on any click instead of on Enter;
	 * preCheckvalidate repeats them for validate mode, so a change to one path belongs in all
	 * three.
	 */
	public void importButton_MouseClicked(MouseEvent mouseEvent) {
			if(!"".equalsIgnoreCase(getFileDialog().getFile())){
				// The index must be above 0: "orders.csv" gives 6 and is accepted, while ".csv"
				// gives 0 and a name without ".csv" gives -1, and both are shown as invalid.
				int i = getTextFile().getText().toLowerCase().indexOf(".csv");
				if(i > 0){
					getFileLabel().setBackground(getBackground("BACK1"));
					getFileLabel().setForeground(getForeground("FORE9"));
					getFileLabel().setText(getTextFile().getText());
					clearAll();
					
					loadImportFile();
					
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
						InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
						String pin = user.getPin();
						if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() &&
								user.isSavePin()){
							getpwdText().setText(user.getPin());
							PasswordString ps = new PasswordString(user.getPin(), 10);
							getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
							getpwdText().setVisible(false);
							getpwdLabel().setVisible(false);
							getConfirmLabel().setVisible(true);
							getConfirmText().setVisible(true);
							getConfirmText().requestFocus();
							getConfirmText().setText("N");
						}else{
							getpwdText().setVisible(true);
							getpwdLabel().setVisible(true);
							getpwdText().setEnabled(true);
							getpwdText().requestFocus();
						}
					}else{
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}
				}else{
					getFileLabel().setBackground(getBackground("BACK5"));
					getFileLabel().setForeground(getForeground("FORE10"));
					getFileLabel().setText("     Invalid File :  "+getTextFile().getText());
					getTextFile().requestFocus();
				}
				
			}
	}
	/**
	 * Registers the one handler as key listener on four components and as mouse listener on the
	 * two buttons; initialize calls this after adding the components.
	 */
	private void initConnections() throws java.lang.Exception {
		getpwdText().addKeyListener(ivjEventHandler);
		getImportButton().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getImportButton().addMouseListener(ivjEventHandler);
		getBrowseBtn().addMouseListener(ivjEventHandler);
		getTextFile().addKeyListener(ivjEventHandler);
	}
	/**
	 * Adds each component under its own name at the bounds set by its getter, then wires the
	 * events. Linking the price panel back to this panel runs after the try block, so it happens
	 * even if a step inside failed.
	 */
	private void initialize() {
		try {
			setName("ImportExcelPanel");
			setSize(800, 371);

			add(getImportButton(), getImportButton().getName());
			add(getpwdText(), getpwdText().getName());
			add(getpwdLabel(), getpwdLabel().getName());
			add(getConfirmLabel(), getConfirmLabel().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getMarketBestPricePanel1(), getMarketBestPricePanel1().getName());
			add(getOrderGrid(), getOrderGrid().getName());
			add(getLabelMsgText(), getLabelMsgText().getName());
			add(getLabelForHide(), getLabelForHide().getName());
			add(getLabelStatus(), getLabelStatus().getName());
			add(getLabelError(), getLabelError().getName());
			add(getLableFile(), getLableFile().getName());
			add(getBrowseBtn(), getBrowseBtn().getName());
			add(getTextFile(), getTextFile().getName());
			add(getFileLabel(), getFileLabel().getName());

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}    
		getMarketBestPricePanel1().setImportExcel(this);
	}
	/**
	 * Runs once the screen is available. manageParameters must come first, because resize uses the
	 * Rowcount it reads; the grid and input colours come from the screen's colour keys.
	 */
	protected void initScreenVariable()  {
		compare = new DPCompare(getSchema());

		manageParameters();

		/* general panel */
		setBackground(getBackground("FORE1"));
		setForeground(getForeground("FORE1"));
		
		/* order grid color */
		getOrderGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderGrid().setHeaderColor(getForeground("BACK1"));
		getOrderGrid().setBackground(getBackground("FORE3"));
		getOrderGrid().setForeground(getForeground("FORE10"));
		getOrderGrid().setGridTextColor(getForeground("FORE10"));
		getOrderGrid().setHeaderEffect(3);
		getOrderGrid().refresh();
		
		/* password */
		getpwdText().setBackground(getBackground("BACK10"));
		getpwdText().setForeground(getForeground("FORE1"));
		getpwdLabel().setVisible(false);
		getpwdText().setVisible(false);
		
		/* confirm send order */
		getConfirmText().setBackground(getBackground("BACK10"));
		getConfirmText().setForeground(getForeground("FORE1"));

		resize();
		
		resetText();
		
		if(isValidateImportOrder()){
			getImportButton().setVisible(false);
		}
		
		// Captured after the user is known, so the default is the investor or the non-investor
		// column set.
		columnSettingDefault = getColumnSettings();
		
		// local cut foreign
			String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
			 if (sell_cut != null && sell_cut.length() >= 1){
				 setLocalCutForeignStyle(sell_cut.trim().charAt(0));
			 }

	}
	public boolean isCanCondition() {
		return canCondition;
	}
	public boolean isLockStockBuy() {
		return LockStockBuy;
	}
	public boolean isLockStockSell() {
		return LockStockSell;
	}
	public boolean isWarningValueGT3million() {
		return WarningValueGT3million;
	}
	/**
	 * Reads the open file into vec and vecLine and computes the page count. It then either shows
	 * every order or, in validate mode, checks and shows each one. With fr null nothing is read
	 * and vec stays empty. Any exception while reading or checking is printed and stops the load
	 * at that point.
	 */
	public void loadImportFile(){
		vec = new Vector<ObjectOrder>();
		vecLine = new Vector<Integer>();
		String s;
		int i;
			try {
					if(fr!= null){

						BufferedReader br = new BufferedReader(fr);
				// The line is read before the counter is tested, so reading stops at the end of
				// the file or once 100 lines, blank ones included, have been counted; a 101st line
				// is read and dropped.
				while((s = br.readLine()) != null && CountLine <= 100){
				    // Only a line with no characters at all counts as blank; a line of spaces is
				    // parsed as an order.
				    if(s.equalsIgnoreCase("")){
				    	CountLine++;
				    	continue;
				    }
				    	// Each order starts from these defaults, so a missing or empty column
				    	// leaves null, "" or " " in its field.
				    	ObjectOrder ord = new ObjectOrder();
					    ord.setSide("");
					   	ord.setSymbol(null);
					    ord.setVolume(null);
					    ord.setPrice(null);
					    ord.setAccount(null);
					    ord.setPublish(null);
					    ord.setCondition(null);
					    ord.setDate(null);
					    ord.setTrusteeFlag("");
					    ord.setOrderType(" ");

					    fields = FieldsList.list(s, ',');
				    // Field positions for investors: 0 side, 1 symbol, 2 volume, 3 price, 4
				    // publish volume, 5 condition, 6 trustee flag, 7 order type, 8 date. Fields
				    // past the last position are ignored.
				    if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I'){	    
				    	    for ( i=0; i< fields.length ; i++) {
					    	  switch(i){
					    	  case 0:
					    		  // Side is stored upper-cased and trimmed when the field has any
					    		  // non-space character, so " b " becomes "B"; a field of only
					    		  // spaces leaves it "".
					    		  if(fields[0].trim().length() == 1){	
					    		  ord.setSide(fields[0].toUpperCase().trim());
					    		  }else if(fields[0].length() > 1){
					    			  ord.setSide(fields[0].toUpperCase().trim());
					    		  }
					    	  	break;
					    	  case 1:
					    		  // Symbol, price, condition, trustee flag, order type and date
					    		  // are upper-cased but not trimmed; volume, publish volume and
					    		  // account are kept as typed. For example, "b,abc,100,10.5" gives
					    		  // side B, symbol ABC, volume 100 and price 10.5.
					    		  if(fields[1].trim().length()>0){
					    		  ord.setSymbol(fields[1].toUpperCase());
					    		  }
					    		break; 
					    	  case 2:
					    		  if(fields[2].trim().length() > 0){
					    		  ord.setVolume(fields[2]);
					    		  } 
					    		  break;
					    	  case 3: 
					    		  if(fields[3].trim().length()>0){
					    		  ord.setPrice(fields[3].toUpperCase());
					    		  }
					    		  break;
					    	  case 4:
					    		  if(fields[4].trim().length() > 0){
					    		  ord.setPublish(fields[4]);
					    		  }
					    		  break;
					    	  case 5:
					    		  if(fields[5].trim().length() > 0){
					    		  ord.setCondition(fields[5].toUpperCase());
					    		  }
					    		  break;
					    	  case 6:
					    		  if(fields[6].trim().length() > 0){
						    		  if(fields[6].toUpperCase() == null){
						    			  ord.setTrusteeFlag("");
						    		  }else{
						    			  ord.setTrusteeFlag(fields[6].toUpperCase());
						    		  }
					    		  }
					    		  break;
					    	  case 7:
					    		  if(fields[7].trim().length() > 0){
					    			  if(fields[7].toUpperCase() == null){
					    				  ord.setOrderType(" ");
					    			  }else{
					    				  ord.setOrderType(fields[7].toUpperCase());
					    			  }
					    		  }
					    		  break;
					    	  case 8:
					    		  if(fields[8].trim().length() > 0){
					    		  ord.setDate(fields[8].toUpperCase());
					    		  }
					    		  break;
					    	  default: 
					    		  break;
					    	  }
					      }
				    }else{
					    	   // Files of other users carry the account at index 4, which shifts
					    	   // the later fields by one: 5 publish volume, 6 condition, 7 trustee
					    	   // flag, 8 order type, 9 date.
					    	   for ( i=0; i< fields.length ; i++) {
						    	  switch(i){
						    	  case 0:
						    		  if(fields[0].trim().length() == 1){	
							    		  ord.setSide(fields[0].toUpperCase().trim());
						    		  }else if(fields[0].length() > 1){
						    			  ord.setSide(fields[0].toUpperCase().trim());
						    		  }
						    		break;
						    	  case 1:
						    		  if(fields[1].trim().length()>0){
						    		  ord.setSymbol(fields[1].toUpperCase());
						    		  }
						    		break; 
						    	  case 2:
						    		  if(fields[2].trim().length() > 0){
						    		  ord.setVolume(fields[2]);
						    		  } 
						    		  break;
						    	  case 3: 
						    		  if(fields[3].trim().length()>0){
						    		  ord.setPrice(fields[3].toUpperCase());
						    		  }
						    		  break;
						    	  case 4:
						    		  // Only non-investor files supply an account; investor orders
						    		  // get the user ID as account in the send and validate loops.
						    		  if(fields[4].trim().length() > 0){
						    		  ord.setAccount(fields[4]);
						    		  }
						    		  break;
						    	  case 5:
						    		  if(fields[5].trim().length() > 0){
						    		  ord.setPublish(fields[5]);
						    		  }
						    		  break;
						    	  case 6:
						    		  if(fields[6].trim().length() > 0){
						    		  ord.setCondition(fields[6].toUpperCase());
						    		  }
						    		  break;
						    	  case 7:
						    		  if(fields[7].trim().length() > 0){
							    		  if(fields[7].toUpperCase() == null){
							    			  ord.setTrusteeFlag("");
							    		  }else{
							    			  ord.setTrusteeFlag(fields[7].toUpperCase());
							    		  }
						    		  }
						    		  break;
						    	  case 8:
						    		  if(fields[8].trim().length() > 0){
						    			  if(fields[8].toUpperCase() == null){
						    				  ord.setOrderType(" ");
						    			  }else{
						    				  ord.setOrderType(fields[8].toUpperCase());
						    			  }
						    		  }
						    		  break;
						    	  case 9:
						    		  if(fields[9].trim().length() > 0){
						    		  ord.setDate(fields[9].toUpperCase());
						    		  }
						    		  break;
						    	  default: 
						    		  break;
						    	  }
						      }    	    
				    		}
				    	// Every order is marked as a basket order and given the
				    	// SELL_LOCAL_CUT_LENDING control value, which is read again for each line.
				    	String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				    	ord.setSellLocalCutLending(sellCutLen);
				    	ord.setOrdBasket(true);
					vec.addElement(ord);
					// The number is taken before the increment, so each order keeps the number of
					// the line it came from.
					orderLineNumber = new Integer(CountLine++);					
					vecLine.addElement(orderLineNumber);
				}
				// DataCount counts orders, not file lines.
				DataCount = vec.size();
				    if(DataCount > Rowcount){
				    	// This rounds up: 35 orders with Rowcount 16 give 35 % 16 = 3, so 35 / 16
				    	// + 1 = 3 pages, while 32 orders give exactly 2.
				    	if(DataCount%Rowcount == 0){
				    		PageCount = DataCount/Rowcount;
				    	}else{
				    		PageCount = DataCount/Rowcount+1;
				    	}
				    }else{
				    	PageCount = 1;
				    }
				    
				    Page = 1;
				    setPage(Page);
				    ((ImportExcelScreen)getScreen()).setPageLabel();
				    
				br.close();
				}
				
				
				
			System.out.println("validate import flag : " + isValidateImportOrder());	
			// In validate mode every order is checked up front, with the security-data wait of
			// sendOrder. As this runs on the event thread, the wait ends after waitSendOrder
			// seconds; an order still without data is then checked without it, and the price
			// check can throw on that, which ends in the catch below with it and the orders after
			// it not shown. Each order checked is shown with its errors before anything is sent.
			if(isValidateImportOrder()){	
				int iCheck = 0;
				while(iCheck < vec.size()){
				    ObjectOrder ord = vec.elementAt(iCheck);			    
				    setSd(null);
					Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
					getMarketBestPricePanel1().setScreen(getScreen()); 
					getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
					if (sec != null){
						// The wait is capped at waitSendOrder * 20 sleeps of 50 ms: with the
						// default 6 that is 120 tries, about 6 seconds per order.
						for(int w = 0; getSd() == null && w < getWaitSendOrder() * 20; w++) {
							Thread.sleep(50);
						}
						ord.setSecurityData(getSd());
					}					
			    	// Investor orders carry the user ID as account before the check, as in
			    	// sendOrder.
			    	if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I')	    		
			    		ord.setAccount(MsgManager.getInstance().getCurrentUser().getUserID());
					
			    	getObjectKeyOrder().setWarningTSFCPrice_LT_Last(isWarningTSFCPrice_LT_Last());
			    	getObjectKeyOrder().checkKeyOrder(ord);
					setShowValue(iCheck);
					iCheck += 1;
	    	    	getMarketBestPricePanel1().cancelRequest();
	    	    	getMarketBestPricePanel1().cancelRequest();
				}
				
			}else{
				for(i=0;i<vec.size();i++){
					if(vec.get(i)!= null ){
						setShowValue(i);
					}
				}
			}
			
			// indexOrd at vec.size() means no send is in progress, which lets nextPage and
			// prevPage page through the loaded orders until the Y answer resets it to 0.
			indexOrd = vec.size();
			} catch (Exception e) {
				IFisSystem.println("ImportExcel === File IO Exception");
				IFisSystem.println(e); 
			}
		}
/**
 * Parses the file the same way as loadImportFile, but shows nothing and runs no validation. After
 * loading it sets Timeout to 5 and starts sending at once, with no PIN or Y/N step. Sending begins
 * at the current indexOrd, which this method does not reset.
 */
public void loadFileImport() {
		vec = new Vector<ObjectOrder>();
		vecLine = new Vector<Integer>();
		String s;
		int i;
		try {
			// With no open reader nothing is parsed, but sending still starts below.
			if(fr != null){
			BufferedReader br = new BufferedReader(fr);
			while((s = br.readLine()) != null && CountLine <= 100){
			    if(s.equalsIgnoreCase("")){
			    	CountLine++;
			    	continue;
			    }
			    	ObjectOrder ord = new ObjectOrder();
				    ord.setSide("");
				   	ord.setSymbol(null);
				    ord.setVolume(null);
				    ord.setPrice(null);
				    ord.setAccount(null);
				    ord.setPublish(null);
				    ord.setCondition(null);
				    ord.setDate(null);
				    ord.setTrusteeFlag("");
				    ord.setOrderType(" ");

				    fields = FieldsList.list(s, ',');
			    if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I'){	    
			    	    for ( i=0; i< fields.length ; i++) {
				    	  switch(i){
				    	  case 0:
				    		  if(fields[0].trim().length() == 1){		    		  
				    		  ord.setSide(fields[0].toUpperCase().trim());
				    		  }else if(fields[0].length() > 1){
				    			  ord.setSide(fields[0].toUpperCase().trim());
				    		  }
				    	  	break;
				    	  case 1:
				    		  if(fields[1].trim().length()>0){
				    		  ord.setSymbol(fields[1].toUpperCase());
				    		  }
				    		break; 
				    	  case 2:
				    		  if(fields[2].trim().length() > 0){
				    		  ord.setVolume(fields[2]);
				    		  } 
				    		  break;
				    	  case 3: 
				    		  if(fields[3].trim().length()>0){
				    		  ord.setPrice(fields[3].toUpperCase());
				    		  }
				    		  break;
				    	  case 4:
				    		  if(fields[4].trim().length() > 0){
				    		  ord.setPublish(fields[4]);
				    		  }
				    		  break;
				    	  case 5:
				    		  if(fields[5].trim().length() > 0){
				    		  ord.setCondition(fields[5].toUpperCase());
				    		  }
				    		  break;
				    	  case 6:
				    		  if(fields[6].trim().length() > 0){
					    		  if(fields[6].toUpperCase() == null){
					    			  ord.setTrusteeFlag("");
					    		  }else{
					    			  ord.setTrusteeFlag(fields[6].toUpperCase());
					    		  }
				    		  }
				    		  break;
				    	  case 7:
				    		  if(fields[7].trim().length() > 0){
				    			  if(fields[7].toUpperCase() == null){
				    				  ord.setOrderType(" ");
				    			  }else{
				    				  ord.setOrderType(fields[7].toUpperCase());
				    			  }
				    		  }
				    		  break;
				    	  case 8:
				    		  if(fields[8].trim().length() > 0){
				    		  ord.setDate(fields[8].toUpperCase());
				    		  }
				    		  break;
				    	  default: 
				    		  break;
				    	  }
				      }
			    }else{
				    	   for ( i=0; i< fields.length ; i++) {
					    	  switch(i){
					    	  case 0:
					    		  if(fields[0].trim().length() == 1){					    		  
						    		  ord.setSide(fields[0].toUpperCase().trim());
					    		  }else if(fields[0].length() > 1){
					    			  ord.setSide(fields[0].toUpperCase().trim());
					    		  }
					    		break;
					    	  case 1:
					    		  if(fields[1].trim().length()>0){
					    		  ord.setSymbol(fields[1].toUpperCase());
					    		  }
					    		break; 
					    	  case 2:
					    		  if(fields[2].trim().length() > 0){
					    		  ord.setVolume(fields[2]);
					    		  } 
					    		  break;
					    	  case 3: 
					    		  if(fields[3].trim().length()>0){
					    		  ord.setPrice(fields[3].toUpperCase());
					    		  }
					    		  break;
					    	  case 4:
					    		  if(fields[4].trim().length() > 0){
					    		  ord.setAccount(fields[4]);
					    		  }
					    		  break;
					    	  case 5:
					    		  if(fields[5].trim().length() > 0){
					    		  ord.setPublish(fields[5]);
					    		  }
					    		  break;
					    	  case 6:
					    		  if(fields[6].trim().length() > 0){
					    		  ord.setCondition(fields[6].toUpperCase());
					    		  }
					    		  break;
					    	  case 7:
					    		  if(fields[7].trim().length() > 0){
						    		  if(fields[7].toUpperCase() == null){
						    			  ord.setTrusteeFlag("");
						    		  }else{
						    			  ord.setTrusteeFlag(fields[7].toUpperCase());
						    		  }
					    		  }
					    		  break;
					    	  case 8:
					    		  if(fields[8].trim().length() > 0){
					    			  if(fields[8].toUpperCase() == null){
					    				  ord.setOrderType(" ");
					    			  }else{
					    				  ord.setOrderType(fields[8].toUpperCase());
					    			  }
					    		  }
					    		  break;
					    	  case 9:
					    		  if(fields[9].trim().length() > 0){
					    		  ord.setDate(fields[9].toUpperCase());
					    		  }
					    		  break;
					    	  default: 
					    		  break;
					    	  }
					      }    	    
			    		}
					ord.setOrdBasket(true);
				    String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				    ord.setSellLocalCutLending(sellCutLen);
					vec.addElement(ord);
					orderLineNumber = new Integer(CountLine++);					
					vecLine.addElement(orderLineNumber);
			}
			DataCount = vec.size();
			    if(DataCount > Rowcount){
			    	if(DataCount%Rowcount == 0){
			    		PageCount = DataCount/Rowcount;
			    	}else{
			    		PageCount = DataCount/Rowcount+1;
			    	}
			    }else{
			    	PageCount = 1;
			    }
			    
			    Page = 1;
			    setPage(Page);
			    ((ImportExcelScreen)getScreen()).setPageLabel();
			    
			br.close();
			}
			Timeout = 5;
			callThreadsendOrder();
			} catch (Exception e) {
				IFisSystem.println("ImportExcel === File IO Exception");
				IFisSystem.println(e); 
			}
		}
	/**
	 * Shows the panel alone in a frame that exits when closed; initScreenVariable is not called,
	 * so parameters and colours are not applied.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.ImportExcelPanel aImportExcelPanel;
			aImportExcelPanel = new com.fs.fisweb.order.screen.component.ImportExcelPanel();
			frame.add("Center", aImportExcelPanel);
			frame.setSize(aImportExcelPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads each setting from the screen properties, passing the current value as the default so
	 * that a missing key keeps it; this way Rowcount stays 0 when unset. The plain settings are
	 * stored before getObjectKeyOrder is first called here, so a checker created by that call
	 * takes them up.
	 */
	public void manageParameters() { 
		setRowcount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Rowcount", getRowcount()));
		
		setCanCondition(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "canCondition", isCanCondition()));
		
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "typeForLocalCutForeign", getTypeForLocalCutForeign()));
		
		setLockStockSell(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		
		setLockStockBuy(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
		
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
		
		setMaxValue(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "MaxValue", getMaxValue()));
		
		setMinValue(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "MinValue", getMinValue()));
		
		setStartATC(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "StartATC", getStartATC()));
				
		// A negative waitSendOrder falls back to 6; zero is kept and makes the validate loop skip
		// its wait.
		setWaitSendOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "waitSendOrder", getWaitSendOrder()));
		if (getWaitSendOrder() < 0)
			waitSendOrder = 6;
		
		// The security-type limits go straight onto the checker; the volume and value limits
		// default to "0" and are parsed by KnFormat.
		getObjectKeyOrder().setLimitSecurityType(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "LimitSecurityType", getObjectKeyOrder().getLimitSecurityType()));
		
		getObjectKeyOrder().setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		
		getObjectKeyOrder().setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		
		// Stored on the panel and copied to the checker before every check in sendOrder and in the
		// validate loop.
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));
		
		setValidateImportOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ValidateImportOrder", isValidateImportOrder()));
	}
	/**
	 * Works only when orders are loaded and no order awaits a reply, that is when indexOrd equals
	 * vec.size(). On page 2 of 3 it clears the grid, moves to page 3 and redraws; on the last
	 * page, or with a single page, it does nothing.
	 */
	public void nextPage() {
		if(vec != null && indexOrd == vec.size()){	
			if(PageCount == 1){
		    	return;
		    }
			if(Page < PageCount){
    			
			    	clearGrid();
			    	Page = Page+1;   	
			    	setPage(Page);
				    ((ImportExcelScreen)getScreen()).setPageLabel();
				    paintPage();
			
				    OrderTimeOutBoo = false;
				
			}
		}
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	/**
	 * Draws the orders of the current page, from index (Page - 1) * Rowcount up to the next page's
	 * start, or to the last order on the last page. With 35 orders and Rowcount 16, page 2 draws
	 * indexes 16 to 31 and page 3 draws 32 to 34.
	 */
	public void paintPage(){
		int indexShowData = (Page-1)*Rowcount;
		// nextGridRow restarts at 0 so the page's first order lands on grid row 0.
		nextGridRow = 0;
		int CountShow = 0;
		if(Page == PageCount){
			CountShow = vec.size();
		}else{
			CountShow = indexShowData+Rowcount;
		}
		setRepaint(false);
		for(int i = indexShowData; i< CountShow;i++){
			if(showData){
				setShowValue(i);
			}else{
				setRowValue(i);
			}
		}
		setRepaint(true);
	}
	/**
	 * Mirror of nextPage: on page 3 it moves to page 2 and redraws, and on page 1 it does nothing.
	 */
	public void prevPage() {
		if(vec != null && indexOrd == vec.size()){
			if(PageCount == 1){
		    	return;
		    }
		    if(Page > 1 && Page <= PageCount){
			    	clearGrid();
					Page = Page-1;
					setPage(Page);
					((ImportExcelScreen)getScreen()).setPageLabel();
			    	paintPage();
					OrderTimeOutBoo = false;
				} 
			}
	}
	/**
	 * Enter checks the PIN locally with PinRule, where 0 means it passes. A passing PIN is stored
	 * on the user and sent for the server check through changeMessage; a failing PIN gets no
	 * message here. The PIN field is shown to investors only, and the current user is cast to
	 * InvestorUser.
	 */
	public void pwdText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getLabelStatus().setVisible(false);
			int SUCCESS = 0;
			int result = PinRule.checkPassword(0, getpwdText().getText().trim());
			if (result == SUCCESS){
				ucp msg = null;
				((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
				msg = generateUcp();
				changeMessage(0, msg); 
			}
		}
	}
	public void requestFocus() {
		getTextFile().requestFocus();
	}
	public void resetMessage() {
	}
	/**
	 * Returns the inputs to their idle state: path field and Browse enabled, Import disabled until
	 * a file is opened, prompts and status hidden, texts cleared and the PIN field disabled. An
	 * investor's stored PIN is cleared unless the user chose to save it, so the next import asks
	 * for it again.
	 */
	public void resetText() {
		getTextFile().setEnabled(true);
		getBrowseBtn().setEnabled(true);
		getImportButton().setEnabled(false);
		
		getLabelForHide().setVisible(true);
		getConfirmText().setVisible(false);
		getConfirmLabel().setVisible(false);
		getLabelMsgText().setVisible(false);
		
		getImportButton().setVisible(true);
		getLabelForHide().setVisible(false);
		getLabelStatus().setVisible(false);
		getLabelError().setVisible(false);
		
		getpwdText().setText("");
		getTextFile().setText("");
		getFileLabel().setText("");
		getFileLabel().setBackground(getBackground("BACK1"));
		getFileLabel().setForeground(getForeground("FORE9"));
		
		getpwdText().setEnabled(false);
		
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = userP.getPin();
		if(!StringUtils.blank(pin) && !userP.isSavePin()){
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
		   }							
		}
		getTextFile().requestFocus();
		
		// In validate mode Import stays hidden, since the file is loaded as soon as it is chosen.
		if(isValidateImportOrder()){
			getImportButton().setVisible(false);
		}
	}
	public void resize() {
		getOrderGrid().setNumberOfRows(Rowcount);
		getImportButton().setLocation(getImportButton().getLocation().x, getImportButton().getLocation().y);
		getLableFile().setLocation(getLableFile().getLocation().x, getLableFile().getLocation().y);
		getTextFile().setLocation(getTextFile().getLocation().x, getTextFile().getLocation().y);
		getBrowseBtn().setLocation(getBrowseBtn().getLocation().x, getBrowseBtn().getLocation().y);
		
		getpwdLabel().setLocation(1,getOrderGrid().getSize().height + 35);
		getpwdText().setLocation(getpwdText().getLocation().x, getOrderGrid().getSize().height + 35);
		getConfirmLabel().setLocation(getConfirmLabel().getLocation().x, getOrderGrid().getSize().height + 35);
		getConfirmText().setLocation(getConfirmText().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelMsgText().setLocation(getLabelMsgText().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelForHide().setLocation(getLabelForHide().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelStatus().setLocation(getLabelStatus().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelError().setLocation(getLabelError().getLocation().x, getOrderGrid().getSize().height + 35);
		setSize(800, getOrderGrid().getSize().height + 60);
	}
	/**
	 * Walks the orders from indexOrd and checks each with the shared key order. An order that does
	 * not reach a sendable code is drawn with its error and skipped. The first order that does is
	 * posted through changeMessage, a timer is started and the loop stops to wait for the reply.
	 */
	public void sendOrder() {
		try {
			int i = indexOrd;
			// err values are the result codes of ObjectKeyOrder.checkKeyOrder
			while(i < vec.size()){
	    	    ObjectOrder ord = vec.elementAt(i);
			    // sd is cleared before the symbol request, so the wait below ends only after setSd
			    // is called again.
			    setSd(null);
				Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
				getMarketBestPricePanel1().setScreen(getScreen()); 
				getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
				if (sec != null){
					// Unlike the validate loop, this wait has no limit and ends only when setSd
					// stores a value; a symbol unknown to SecuritiesTable is checked without
					// market data.
					while(getSd() == null) {
						Thread.sleep(50);
					}
					ord.setSecurityData(getSd());
				}
		    	if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
		    		ord.setAccount(MsgManager.getInstance().getCurrentUser().getUserID());
		    	getObjectKeyOrder().setWarningTSFCPrice_LT_Last(isWarningTSFCPrice_LT_Last());
	    	    // checkKeyOrder returns a result code. The branches below treat 1023 and 1013 as
	    	    // codes that call for another check, and the code decides what happens to the
	    	    // order.
	    	    int err = getObjectKeyOrder().checkKeyOrder(ord);  
	    	    getObjectKeyOrder();
	    	    // On 1023 the order is marked 'Y' for price-limit approval and checked again. Only
	    	    // 1013 then leads to a confirmed check, and only 1018 or 2311 after that posts the
	    	    // order. Any other code continues without advancing i, so the same order is
	    	    // checked again.
	    	    if (err == 1023){
	    	    	 ord.setAnsApprovePriceLimit('Y');
	    	    	 err = getObjectKeyOrder().checkKeyOrder(ord);
	    	    	 if(err != 1013){
	    	    		 continue;
	    	    	 }
	    	    	 ord.setConfirm(true);
	    	    	 err = getObjectKeyOrder().checkKeyOrder(ord);
	    	    	 if(err != 1018 && err != 2311){
	    	    		 continue;
	    	    	 }
	    	    	 changeMessage(0, ord.getMessageOrder());
	    	    	 indexOrd = i;
	    	    	 ord.setOrderTimeOut(true);
	    	    	 callThreadOrderTimeOut();
                }else{
    	    		 // Without 1023, a code other than 1013 ends this order: its row is drawn with
    	    		 // the error, i advances and the market request is dropped.
    	    		 if(err != 1013){
    	    			 setRowValue(i);
    	    			 i++;
    	    			 getMarketBestPricePanel1().cancelRequest();
    	    			 continue;
    	    		 }
    	    		 // A 1013 result is confirmed and checked again. Both branches below post the
    	    		 // order, so codes 1015 to 1018 and 2308 to 2311 send it, and any other code
    	    		 // continues with the same i.
    	    		 ord.setConfirm(true);
    	    		 err = getObjectKeyOrder().checkKeyOrder(ord);
    	    		 if(err != 1018 && err != 1015 && err != 2311 && err != 2308){
    	    			 if(err != 1017 && err != 1016 && err != 2309 && err != 2310){
    	    				 continue;
    	    			 }
    	    	    	 changeMessage(0, ord.getMessageOrder());
    	    	    	 indexOrd = i;
    	    	    	 ord.setOrderTimeOut(true);
    	    	    	 callThreadOrderTimeOut();
    	    		 }else{
    	    	    	 changeMessage(0, ord.getMessageOrder());
    	    	    	 indexOrd = i;
    	    	    	 ord.setOrderTimeOut(true);
    	    	    	 callThreadOrderTimeOut();
    	    		 }
				}
	    	  	// Reached only after an order has been posted; the loop stops here and resumes
	    	  	// from updateMsgOrder when the reply arrives.
	    	  	break;
			}
			
			// i equals vec.size() only when the loop ran out of orders; the completion status is
			// then shown and the PIN prompt hidden.
			if(i == vec.size()){
				indexOrd = vec.size();
				getLabelStatus().setVisible(true);
                if(isValidateImportOrder()){
				    getImportButton().setVisible(false);
                }				
				getLabelStatus().setText("Send Order Complete.");
				getTextFile().setText("");
				getpwdText().setEnabled(false);
				getTextFile().requestFocus();
				getpwdText().setVisible(false);
				getpwdLabel().setVisible(false);
			}
		} catch (Exception e) {
			IFisSystem.println("**********Error send Order ************");
			IFisSystem.println(e); 
		}
	}
	public void setAccID(String newAccID) {
	};
	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}
	/**
	 * Sets both the default column set and the investor column set.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * Only columnSettings changes, and getColumnSettings returns that array to investors alone.
	 */
	public void setColumnSettings(String[] newColumnSettings){
		columnSettings = newColumnSettings;
		
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	public void setDefaultColumnSetting(String[] columnSetting) {
		setColumnSettings(columnSetting);
	}
	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}
	public void setLockStockBuy(boolean newLockStockBuy) {
		LockStockBuy = newLockStockBuy;
	}
	public void setLockStockSell(boolean newLockStockSell) {
		LockStockSell = newLockStockSell;
	}
	public void setMaxValue(String newMaxValue) {
		MaxValue = newMaxValue;
	}
	public void setMinValue(String newMinValue) {
		MinValue = newMinValue;
	}
	public void setPage(int newPage) {
		Page = newPage;
	}
	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}
	public void setRepaint(boolean r) {
		getOrderGrid().setRepaint(r);
	}
	public void setRowcount(int newRowcount) {
		Rowcount = newRowcount;
	}
	/**
	 * Draws the parsed fields of order Row on grid row nextGridRow and rolls over to a fresh page
	 * the same way setRowValue does when the grid is full. Each column takes its type from the
	 * column list, and drawing stops at the first column without one. Orders that have an order
	 * number are styled by side through compareD2. The error cell is drawn in red only for an
	 * order with an error, otherwise it is left as it was, and drawing one clears errflag.
	 */
	public void setShowValue(int Row) {
		if (nextGridRow > Rowcount - 1) {
			clearGrid();
			nextGridRow = 0;
			Page = Page + 1;
			setPage(Page);
			((ImportExcelScreen)getScreen()).setPageLabel();
			setShowValue(Row);
			return;
		}
		
		setRepaint(false);
		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);	
				for (int col = 0; col < getOrderGrid()
							.getNumberOfColumns(); col++) {
						ColumnData cd = getColumnList().getColumnData(col);
						if (cd == null || cd.getType() == null) {
							break;
						}
						
						if (ord.getOrderNo() > 0) {
							compare.compareD2(ord.getSide().charAt(0), true);
						} else {
							compare.notCompare();
						}
						
						if (cd.getType().equalsIgnoreCase("LineNumber")) {
							compare.notCompare();
							compare.setText((objInt.intValue()) + "");
						} else if (cd.getType().equalsIgnoreCase("OrderNumber")) {
							if (ord.getOrderNo() > 0)
								compare.setText((ord.getOrderNo()) + "");
							else
								compare.setText("");
						} else if (cd.getType().equalsIgnoreCase("Side")) {
							compare.setText(ord.getSide() + "");
						} else if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.setText(ord.getSymbol());
						} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
							compare.setText(ord.getVolume());
						} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
							compare.setText(ord.getPrice());
						} else if (cd.getType().equalsIgnoreCase("Account")) {
							compare.setText(ord.getAccount());
						} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
							compare.setText(ord.getPublish());
						} else if (cd.getType().equalsIgnoreCase("Condition")) {
							compare.setText(ord.getCondition());
						} else if (cd.getType().equalsIgnoreCase("Date")) {
							compare.setText(ord.getDate());
						} else if (cd.getType().equalsIgnoreCase("TTF")) {
							compare.setText(ord.getTrusteeFlag());
						} else if (cd.getType().equalsIgnoreCase("OrderType")) {
							compare.setText(ord.getOrderType());
						} else if (cd.getType().equalsIgnoreCase("ErrorMsg")) {
							if (!ord.isError())
								continue;
							compare.setText(ord.getErrorString());
							compare.setBackground(Color.red);
							errflag=false;
						}
						compare.displayField(getOrderGrid(), nextGridRow, col);
					}
					nextGridRow++;
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in setShowValue:ImportExcelPanel");
				IFisSystem.println(e);
			}
		setRepaint(true);
		// Marks the grid as showing parsed orders, so paintPage redraws pages with this method.
		showData = true;
	}
	
	/**
	 * Draws order Row with its send result on grid row nextGridRow. While OrderTimeOutBoo is set
	 * nothing is drawn and the row does not advance, and drawing a timed-out order sets it.
	 */
	public void setRowValue(int Row) {
		// Rows are written one after another from nextGridRow. When the grid is full, it is cleared,
		// the page number advances and the same order is drawn on row 0 of the new page. Example:
		// with Rowcount 16, the 17th call lands on row 0 of page 2.
		if (nextGridRow > Rowcount - 1) {
			clearGrid();
			nextGridRow = 0;
			Page = Page + 1;
			setPage(Page);
			((ImportExcelScreen)getScreen()).setPageLabel();
			setRowValue(Row);
			return;
		}
		setRepaint(false);
		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);
	
			if(!OrderTimeOutBoo){
				for (int col = 0; col < getOrderGrid()
							.getNumberOfColumns(); col++) {
						ColumnData cd = getColumnList().getColumnData(col);
						if (cd == null || cd.getType() == null) {
							break;
						}
						if (ord.getOrderNo() > 0) {
							compare.compareD2(ord.getSide().charAt(0), true);
						} else {
							compare.notCompare();
						}
		
						if (cd.getType().equalsIgnoreCase("LineNumber")) {
							compare.notCompare();
							compare.setText((objInt.intValue()) + "");
						} else if (cd.getType().equalsIgnoreCase("OrderNumber")) {
							if (ord.getOrderNo() > 0)
								compare.setText((ord.getOrderNo()) + "");
							else
								compare.setText("");
						} else if (cd.getType().equalsIgnoreCase("Side")) {
							compare.setText(ord.getSide() + "");
						} else if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.setText(ord.getSymbol());
						} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
							compare.setText(ord.getVolume());
						} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
							compare.setText(ord.getPrice());
						} else if (cd.getType().equalsIgnoreCase("Account")) {
							compare.setText(ord.getAccount());
						} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
							compare.setText(ord.getPublish());
						} else if (cd.getType().equalsIgnoreCase("Condition")) {
							compare.setText(ord.getCondition());
						} else if (cd.getType().equalsIgnoreCase("Date")) {
							compare.setText(ord.getDate());
						} else if (cd.getType().equalsIgnoreCase("TTF")) {
							compare.setText(ord.getTrusteeFlag());
						} else if (cd.getType().equalsIgnoreCase("OrderType")) {
							compare.setText(ord.getOrderType());
						} else if (cd.getType().equalsIgnoreCase("ErrorMsg")) {
							// The error cell takes the first matching case: time-out, then
							// pre-trade risk, then the locked-stock template filled with symbol
							// and account, then the plain error string. Each case is also logged
							// with its line number.
							if(ord.isOrderTimeOut()){
								compare.setText("Order is Time out ");
								writeErrorFromClient(ord.getSymbol(),objInt.intValue(),"Order is Time out ");
							}else if(isPretradeRiskFail() || ord.getErrorPreTradeRisk() != null){
								compare.setText("Error PretradeRisk : "+ord.getErrorPreTradeRisk());
								writeErrorFromClient(ord.getSymbol(),objInt.intValue(),"Error PretradeRisk : "+ord.getErrorPreTradeRisk());
								
							}else if(ord.getErrorString().equalsIgnoreCase("Symbol: $$ has locked by Account#: $$")){
								String[] data = {ord.getSymbol(),ord.getAccount()};
								compare.setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data));
								writeErrorFromClient(ord.getSymbol(),objInt.intValue(),OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data));	
							}else{	
								compare.setText(ord.getErrorString());
								writeErrorFromClient(ord.getSymbol(),objInt.intValue(),ord.getErrorString());
							}
							IFisSystem.println("ord.getOrderNo() = " + ord.getOrderNo());
							// Orders without an order number get the error cell in red and skip
							// the plain draw below; orders with a number draw it normally.
							if (ord.getOrderNo() <= 0) {
								compare.displayField(getOrderGrid(), nextGridRow,
										col, getForeground("FORE10"), Color.red);
								continue;
							}
						} 
						compare.displayField(getOrderGrid(), nextGridRow, col);
				}
				nextGridRow++;
			}
			// The flag is set after drawing, so the timed-out order itself is shown and the rows
			// after it are held back.
			if(ord.isOrderTimeOut()){
				OrderTimeOutBoo = true;
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in setRowValue:ImportExcelPanel");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	/**
	 * Logs under the screen's class name; lineNo 3 and symbol ABC give "Line No: 3 Symbol: ABC "
	 * followed by the message. A null message is dropped.
	 */
	private void writeErrorFromClient(String Symbol, int lineNo, String msg) {
		if (msg != null) {
			IFisSystem.printerr(getScreen().getScreenClassName(),
					"Line No: "+lineNo+" Symbol: "+Symbol+" "+msg);
		}
	}
	private void writeErrorFromClient(String msg) {
		if (msg != null) {
			IFisSystem.printerr(getScreen().getScreenClassName(),
					msg);
		}
	}
	/**
	 * Closes the current reader and prints any error; it leaves fr set, so callers set it to null
	 * themselves.
	 */
	private void closeReader() {
		if (fr != null) {
			try {
				fr.close();
			} catch (Exception e) {
				IFisSystem.println(e);
			}
		}
	}
	/**
	 * The send and validate loops clear sd and then poll until a call here stores a value.
	 */
	public void setSd(SecurityData newSd) {
		sd = newSd;
	}
	public void setStartATC(String newStartATC) {
		StartATC = newStartATC;
	}
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
	}
	public void setWaitSendOrder(int newWaitSendOrder) {
		waitSendOrder = newWaitSendOrder;
	}
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		WarningValueGT3million = newWarningValueGT3million;
	}

	/**
	 * Without authorisation every input is disabled and the error label shows the message; with
	 * authorisation nothing changes.
	 */
	public void showScreen(boolean userAuth){
		
		if (!userAuth) {
			getTextFile().setEnabled(false);
			getBrowseBtn().setEnabled(false);
			getImportButton().setEnabled(false);
			getpwdText().setVisible(false);
			getpwdLabel().setVisible(false);
			getLabelError().setVisible(true);	
			getLabelError().setBackground(getBackground("S3")); 
			getLabelError().setForeground(getForeground("FORE10"));
			getLabelError().setText(" User not authorize to entry order");
			getLabelError().requestFocus();
		} 
	}
	/**
	 * Enter on a non-empty path opens that file directly. The path is kept across clearAll, which
	 * blanks the field, and the old reader is closed first. If the file cannot be opened,
	 * FileReader throws, and the catch shows the error and selects the whole path for retyping.
	 */
	public void textFile_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !getTextFile().getText().equalsIgnoreCase("")) {
			try {
				String TempFile = getTextFile().getText();
				clearAll();
				getTextFile().setText(TempFile);
				closeReader();
				fr = null;
				fr = new FileReader(TempFile);
				if(fr != null){
					getImportButton().setEnabled(true);
					getImportButton().requestFocus();
				}
			} catch (Exception fe) {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("File not found");
				getTextFile().requestFocus();
				getTextFile().setSelectionStart(0);
				getTextFile().setSelectionEnd(getTextFile().getText().length());
			}
		}
	}
	/**
	 * Every message goes to the price panel first, then, under orderLock, to updateMsgOrder for
	 * order replies, and last it is parsed as an rcp reply. Only a reply for the current user's ID
	 * is handled. Code 0 shows the Y/N prompt and encrypts the PIN onto the key order; 10, 11, 12
	 * or 31, and 13 show their error and clear the PIN; other codes are ignored.
	 */
	public void update(Observable msg) {
		getMarketBestPricePanel1().update(msg);
		
		try{
			synchronized (orderLock) {
				updateMsgOrder(msg);
			}
		}catch(Exception e){
			IFisSystem.println("Error Exception : ImportExcel : update");
		}
		rcp ucpMsg = null;
		ucpMsg = rcp.parse(msg);
		if(ucpMsg!=null && ucpMsg.getAccID().equalsIgnoreCase(getScreen().getApplet().getMsgM().getCurrentUser().getUserID())){
			switch (ucpMsg.getReturnCode()) {
			case 0: {
				getpwdText().setEnabled(false);
				getLabelMsgText().setVisible(false);
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
				// The PIN is read back from the field here, so the field must keep its text
				// between pwdText_KeyPressed and this reply.
				PasswordString ps = new PasswordString(getpwdText().getText().trim(), 10);
				getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
				break;
			}
			case 10:{
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Account");
				writeErrorFromClient(" Invalid Account");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			}
			case 11:{
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getpwdText().setText("");
				getLabelMsgText().setText(" Locked");
				writeErrorFromClient(" Locked");
				getpwdText().requestFocus();
				break;
			}
			case 12:
			case 31:{
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Pin");
				writeErrorFromClient(" Invalid Pin");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			}
			case 13:{
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Pin and Locked");
				writeErrorFromClient(" Invalid Pin and Locked");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			}
			}
		}
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	/**
	 * Parses the message as an order reply, choosing the parser pair by user type ('T' or not) and
	 * by isATCPeriod. At most one reply is applied, tried in the order od, rt, ov, rv. It is
	 * stored on the order at indexOrd, which is then checked again, drawn and passed, and
	 * sendOrder restarts for the next order. update holds orderLock around this call.
	 */
	public void updateMsgOrder(Observable msg){
		Obt od = null;
		Obv ov = null;
		
		Rit rt = null;
		Riv rv = null;
		
  if(MsgManager.getInstance().getCurrentUser().getUserType() == 'T'){
	  if(isATCPeriod()){
		  	od = Obe.parse(msg);
			rt = Rie.parse(msg);
	  }else{
		    od = Obt.parse(msg);
			rt = Rit.parse(msg);
		  }
	  }else{
		  if(isATCPeriod()){
			  ov = Obc.parse(msg);
			  rv = Ric.parse(msg);
		  }else{
			  ov = Obv.parse(msg);
			  rv = Riv.parse(msg);
		  }
	 }
  
  if(od != null || ov != null || rt != null || rv != null){
   if(od != null){
	  try { 		
		    // A reply arriving after the timer has moved indexOrd to vec.size() makes elementAt
		    // throw, and the catch only prints it.
		    ObjectOrder ord = vec.elementAt(indexOrd);
		    // Clearing the time-out flag makes the pending timer thread skip this order.
		    ord.setOrderTimeOut(false);
			ord.setUpdateMsg(od);
			if(od.getOrderNo() > 0)
				ord.setOrderNo(od.getOrderNo());
			// The order is checked again after the reply is stored, then drawn; indexOrd moves on
			// before the next send thread starts.
			getObjectKeyOrder().checkKeyOrder(ord);
			setRowValue(indexOrd);
			indexOrd++;
			getMarketBestPricePanel1().cancelRequest(); 
	    	Thread.sleep(100); 
	    	callThreadsendOrder();
		} catch (Exception e) {
			IFisSystem.println("ImportExcel : Waiting Send Order fail");
			e.printStackTrace();
		}
   }else if(rt != null){
	   // The other three reply kinds are applied with the same steps.
	   try { 		
		    ObjectOrder ord = vec.elementAt(indexOrd);
		    ord.setOrderTimeOut(false);
			ord.setUpdateMsg(rt);
			if(rt.getOrderNo() > 0)
				ord.setOrderNo(rt.getOrderNo());
			getObjectKeyOrder().checkKeyOrder(ord);
			setRowValue(indexOrd);
			indexOrd++;
			getMarketBestPricePanel1().cancelRequest(); 
	    	Thread.sleep(100); 
	    	callThreadsendOrder();
		} catch (Exception e) {
			IFisSystem.println("ImportExcel : Waiting Send Order fail");
			e.printStackTrace();
		}
   }else if(ov != null){
	   try { 		
		    ObjectOrder ord = vec.elementAt(indexOrd);
		    ord.setOrderTimeOut(false);
			ord.setUpdateMsg(ov);
			if(ov.getOrderNo() > 0)
				ord.setOrderNo(ov.getOrderNo());
			getObjectKeyOrder().checkKeyOrder(ord);
			setRowValue(indexOrd);
			indexOrd++;
			getMarketBestPricePanel1().cancelRequest(); 
	    	Thread.sleep(100); 
	    	callThreadsendOrder();
		} catch (Exception e) {
			IFisSystem.println("ImportExcel : Waiting Send Order fail");
			e.printStackTrace();
		}
	   
   }else if(rv != null){
	   try { 		
		    ObjectOrder ord = vec.elementAt(indexOrd);
		    ord.setOrderTimeOut(false);
			ord.setUpdateMsg(rv);
			if(rv.getOrderNo() > 0)
				ord.setOrderNo(rv.getOrderNo());
			getObjectKeyOrder().checkKeyOrder(ord);
			setRowValue(indexOrd);
			indexOrd++;
			getMarketBestPricePanel1().cancelRequest(); 
	    	Thread.sleep(100); 
	    	callThreadsendOrder();
		} catch (Exception e) {
			IFisSystem.println("ImportExcel : Waiting Send Order fail");
			e.printStackTrace();
		}
   } 
  }
}	


	/**
	 * Created once for new-order checks and reused afterwards.
	 */
	private PreTradeRiskControl getPreTradeCtrl(){
		if(pretrade == null)	
			pretrade = new PreTradeRiskControl(getScreen(),"NEW_ORDER");
		return pretrade;
	}
	/**
	 * Fills the shared pre-trade control from the order and returns its generated message, or null
	 * when anything throws, such as a symbol missing from SecuritiesTable. Traders send the
	 * order's account with the viewed user's account type; other users send their own account and
	 * type.
	 */
	private MessageBase generatePreTradeMsg(ObjectOrder ord){
		MessageBase msg = null;
		try{
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
				getPreTradeCtrl().setTraderID(user.getUserID());
				getPreTradeCtrl().setAccountID(ord.getAccount());
				getPreTradeCtrl().setAcctype(((TraderUser)user).getViewUser().getAccType());
			}else{
				getPreTradeCtrl().setAccountID(user.getAccID());
				getPreTradeCtrl().setAcctype(user.getAccType());
			}
			Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
			MarketStatus mk = sec.getMkstatus();
						
			getPreTradeCtrl().setAfterClose(isATCPeriod());
			getPreTradeCtrl().setSymbol(ord.getSymbol());
			long volume = 0L;
			// A volume that does not parse to a positive number, but is neither blank nor "0", is
			// parsed again after KnFormat.cutComma removes its commas.
			long vol = KnFormat.stringToLong(ord.getVolume());
			if( vol <= 0 && (!StringUtils.blank(ord.getVolume())) && (!ord.getVolume().trim().equalsIgnoreCase("0")) ){
				String value = KnFormat.cutComma(ord.getVolume());
				vol = KnFormat.stringToLong(value);
			} 	
			
			getPreTradeCtrl().setVolume(vol);
			long publishVol = KnFormat.stringToLong(ord.getPublish());
			getPreTradeCtrl().setPublishVolume(publishVol);
			// Side 'E' gets a blank side, zero prices, a blank condition and trustee, order type
			// 'E' and board ' '; other sides take their values from the order and board 'M'.
			if(ord.getSide().charAt(0) != 'E' ){
				getPreTradeCtrl().setSide(ord.getSide().charAt(0));
				getPreTradeCtrl().setShowPrice(ord.getPrice());
				// A condition price is sent as "0.0" while the shown price keeps the order's text;
				// other prices are parsed and formatted by KnFormat.getPrice with 's'.
				if(OrderControlFunction.isConditionPrice(ord.getPrice())){
					getPreTradeCtrl().setPrice("0.0");
				}else{
					getPreTradeCtrl().setPrice(KnFormat.getPrice(KnFormat.stringToDouble(ord.getPrice()),'s'));
				}
				// Trustee flag "1" on a buy while the market is open forces condition 'I';
				// otherwise the first character of the condition is used, or a space when it is
				// blank.
				if(ord.getTrusteeFlag().equals("1") && mk.isOpen() && ord.getSide().charAt(0) == 'B'){
					getPreTradeCtrl().setCondition('I');
				}else{
					if (StringUtils.blank(ord.getCondition()) || ord.getCondition().length() < 1)
						getPreTradeCtrl().setCondition(' ');
					else 
						getPreTradeCtrl().setCondition(ord.getCondition().charAt(0));	
				}
				// Uses the first character of SELL_LOCAL_CUT_FOREIGN, untrimmed here, or 'N' when
				// the control is null or empty.
				String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
				 if (sell_cut != null && sell_cut.length() >= 1){
					 getPreTradeCtrl().setLocal_cut_foreign_style(sell_cut.charAt(0));
				 }else{
					 getPreTradeCtrl().setLocal_cut_foreign_style('N');
				 }
				getPreTradeCtrl().setTrusteeID(ord.getTrusteeFlag());	
				
				if (StringUtils.blank(ord.getOrderType()) || ord.getOrderType().length() < 1)
					getPreTradeCtrl().setOrderType(' ');
				else 
					getPreTradeCtrl().setOrderType(ord.getOrderType().charAt(0));
				
				getPreTradeCtrl().setBoard('M');
			
			}else{
				getPreTradeCtrl().setSide(' ');
				getPreTradeCtrl().setShowPrice("0");
				getPreTradeCtrl().setPrice("0");
				getPreTradeCtrl().setCondition(' ');
				getPreTradeCtrl().setTrusteeID("  ");
				getPreTradeCtrl().setOrderType('E');
				getPreTradeCtrl().setBoard(' ');
				
			} 
			
			msg = getPreTradeCtrl().generateMsg();
		}catch(Exception e){
			IFisSystem.println("Error Exception : ImportExcel : generatePreTradeRisk");
		}
		return msg;
	}

	public boolean isR_1IsUpdated() {
		return r_1IsUpdated;
	}
	public void setR_1IsUpdated(boolean r_1IsUpdated) {
		this.r_1IsUpdated = r_1IsUpdated;
	}
	
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	public void setAfterCloseFlag(boolean afterCloseFlag) {
		this.afterCloseFlag = afterCloseFlag;
	}
	/**
	 * Decides from the symbol held by the shared key order, mapped to its underlying stock by
	 * SecurityFunction. It returns true in the after-close or runoff phase, and false during
	 * trading time, for a blank or unknown symbol and in any other phase.
	 */
	public boolean isATCPeriod() {
		if (StringUtils.blank(getObjectKeyOrder().getSymbol()))
			return false;
		
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getObjectKeyOrder().getSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal);
		if(sec == null)
			return false;
		
		final MarketStatus mk = sec.getMkstatus();
		
		if (mk.isTradingTime()){
			return false;
		}else if(mk.isAfterClose()){
			return true;
		}else if(mk.isRunoff()){
			return true;
		}else {
			return false;
		}
	}
	public boolean isPretradeRiskFail() {
		return pretradeRiskFail;
	}
	public void setPretradeRiskFail(boolean pretradeRiskFail) {
		this.pretradeRiskFail = pretradeRiskFail;
	}
	
	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}
	public void setWarningTSFCPrice_LT_Last(boolean warningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = warningTSFCPrice_LT_Last;
	}
	public boolean isValidateImportOrder() {
		return validateImportOrder;
	}
	public void setValidateImportOrder(boolean validateImportOrd) {
		this.validateImportOrder = validateImportOrd;
	}
	/**
	 * Validate-mode counterpart of the Import handlers, run from browseBtn_MouseClicked right
	 * after the file is opened. Browsing has already cleared the panel, so no clearAll runs here;
	 * investors go through the PIN or saved-PIN path as usual.
	 */
	public void preCheckvalidate(){
		if(!getFileDialog().getFile().equalsIgnoreCase("")){
			int i = getTextFile().getText().toLowerCase().indexOf(".csv");
			if(i > 0){
				getFileLabel().setBackground(getBackground("BACK1"));
				getFileLabel().setForeground(getForeground("FORE9"));
				getFileLabel().setText(getTextFile().getText());
				
				loadImportFile();
				
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
					String pin = user.getPin();
					if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() &&
							user.isSavePin()){
						getpwdText().setText(user.getPin());
						PasswordString ps = new PasswordString(user.getPin(), 10);
						getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}else{
						getpwdText().setVisible(true);
						getpwdLabel().setVisible(true);
						getpwdText().setEnabled(true);
						getpwdText().requestFocus();
					}
				}else{
					System.out.println("get error falg : " + errflag);
					// For non-investors, an error drawn during the validate load leaves errflag
					// false and the Y/N prompt hidden, so no answer can be given; the investor
					// branch does not look at errflag.
					if(!errflag){
						getConfirmLabel().setVisible(false);
						getConfirmText().setVisible(false);
					}else{
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}
				}
			}else{
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("     Invalid File :  "+getTextFile().getText());
				getTextFile().requestFocus();
			}
			
		}
	}
}
