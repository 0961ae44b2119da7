/*
 * Reads a comma-separated file of orders into a list, shows the orders a page at a time in a grid
 * and, after a PIN check or a Y/N confirmation, sends them one at a time, painting each result
 * into the grid. Loading fills the parallel vectors vec and vecLine, and indexOrd marks the order
 * being sent; it equals vec.size() when nothing is in progress. sendOrder runs on its own thread
 * and stops once one order has gone to changeMessage. update then takes the reply, paints the row,
 * advances indexOrd and starts the next send thread. A time-out thread shares orderLock with that
 * reply handling.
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
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectKeyOrder;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.Ric;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.order.screen.ImportExcelAfterCloseScreen;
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

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Observable;
import java.util.Vector;

public class ImportExcelAfterClosePanel extends BaseOrderPanel implements ColumnSelectable {
	private java.awt.Label ivjpwdLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjpwdText = null;
	private java.awt.Button ivjImportButton = null;
	/**
	 * Single listener for every input control on this panel; it picks the handler by event source,
	 * so adding a control means adding both a listener call in initConnections and a source test
	 * here.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Market data for the order in hand. sendOrder and loadImportFile set it to null before each
	 * order and then wait for a call to setSd to fill it, so a stale value from the previous
	 * symbol is never attached.
	 */
	private SecurityData sd = null;
	private MarketBestPricePanel ivjMarketBestPricePanel1 = null;
	private java.awt.Label ivjConfirmLabel = null;
	/**
	 * Element i of vec is the order and element i of vecLine is the file line it came from. Both
	 * grow together in the loaders and are read by the same index when painting.
	 */
	private Vector<ObjectOrder> vec;
	private Vector<Integer> vecLine;
	private String[] fields;
	/**
	 * Index of the order being sent or awaiting its reply. vec.size() means idle or finished,
	 * which is the condition nextPage and prevPage test before they allow paging.
	 */
	private int indexOrd = 0;
	/**
	 * Shared by the time-out thread and update, so a late reply and the time-out check never
	 * handle the same order at once.
	 */
	private final Object orderLock = new Object();
	/**
	 * When not zero, sendOrder pauses sleepTime milliseconds whenever indexOrd reaches a multiple
	 * of this value.
	 */
	private int limitOrder = 0;
	private int sleepTime = 100;
	private ObjectKeyOrder ordkey;
	private String[] columnSettingDefault;
	private String[] columnSettingAll;
	private ScsGrid  ivjOrderGrid = null;
	/**
	 * Investor column set. Each entry starts with the column type that setShowValue and
	 * setRowValue match on, and this set has no Account column.
	 */
	public String[] columnSettings = new String[] { "LineNumber,25,R,LINE", "OrderNumber,70,L,ORDER#",
			"Side,24,C,BS", "Symbol,75,L,STOCK", "OrderVolume,72,R,VOLUME", "OrderPrice,56,R,PRICE",
			"PublishVolume,72,R,PUBLISH", "Condition,40,C,COND", "TTF,30,R,NVDR","OrderType,20,C,OT",
			"ErrorMsg,380,L,ERROR" };
	/**
	 * Non-investor column set. The second values add up to 864 in both arrays, because the Account
	 * column's 70 is taken from the error column (380 here versus 310).
	 */
	public String[] columnSettingsT = new String[] { "LineNumber,25,R,LINE", "OrderNumber,70,L,ORDER#",
			"Side,24,C,BS", "Symbol,75,L,STOCK", "OrderVolume,72,R,VOLUME", "OrderPrice,56,R,PRICE",
			"Account,70,C,ACCOUNT", "PublishVolume,72,R,PUBLISH", "Condition,40,C,COND","TTF,30,R,NVDR", "OrderType,20,C,OT",
			"ErrorMsg,310,L,ERROR" };

	private TextList ivjConfirmText = null;
	/**
	 * Grid rows per page, read from the Rowcount parameter. resize applies it to the grid, and
	 * paging and row overflow divide the orders by it.
	 */
	private int Rowcount;
	private java.awt.Label ivjLabelMsgText = null;
	/**
	 * Page is 1-based. PageCount is worked out when a file loads, and DataCount is the number of
	 * orders read.
	 */
	public int PageCount = 1;
	public int Page = 1;
	public int DataCount = 0;
	private DPCompare compare;
	private boolean canCondition;
	private String typeForLocalCutForeign = "C";
	private char localCutForeignStyle = 'N';
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';

	private boolean LockStockSell;
	private boolean WarningValueGT3million;
	private boolean LockStockBuy;

	private String MaxValue;
	private String MinValue;
	/**
	 * Caps CountLine, which counts every file line including blank ones, not only the orders kept.
	 */
	private int MaximumSendExcelOrd = 100;
	private String StartATC = "";
	/**
	 * Seconds that the validation pass waits for market data per order. manageParameters replaces
	 * a negative value with 6.
	 */
	private int waitSendOrder = 6;
	/**
	 * Seconds before an unanswered order is marked timed out. It stays 0 until a 'y' confirmation
	 * sets it to 5.
	 */
	private int Timeout = 0;
	/**
	 * Next free grid row on the current page. Painting methods write there and increment it, and
	 * reaching Rowcount moves to a new page.
	 */
	private int nextGridRow = 0;
	private java.awt.Label ivjLabelForHide = null;
	private java.awt.Label ivjLabelStatus = null;
	private Integer orderLineNumber;
	/**
	 * 1-based file line counter used while reading. clear resets it to 1 before each load.
	 */
	private int CountLine = 1;
	/**
	 * Set by setRowValue after it paints a timed-out order. While it is true, setRowValue paints
	 * nothing.
	 */
	private boolean OrderTimeOutBoo = false;
	private java.awt.Label ivjLabelError = null;
	private java.awt.Button ivjBrowseBtn = null;
	private java.awt.Label ivjLableFile = null;
	private java.awt.TextField ivjTextFile = null;
	private java.awt.FileDialog ivjFileDialog = null;
	/**
	 * Opened by a browse or by Enter in the path field, and read by the loaders. Choosing another
	 * file closes the previous reader first.
	 */
	private java.io.FileReader fr = null;
	private java.awt.Label ivjFileLabel = null;
	private PreTradeRiskControl pretrade = null;
	private boolean r_1IsUpdated = false;
	private boolean afterCloseFlag = false;
	private boolean pretradeRiskFail = false;
	private boolean showData = false;
	private boolean warningTSFCPrice_LT_Last;
	private boolean validateImportOrder = false;
	/**
	 * Static, so every instance of this panel shares it. Each browse sets it to true, and
	 * setShowValue sets it to false when any row shows an error; preCheckvalidate reads it to
	 * decide whether to offer the confirm step.
	 */
	private static boolean errflag = true;
	

	/**
	 * The import button is handled both for Enter and for a mouse click. The other listener
	 * methods are left empty.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ImportExcelAfterClosePanel.this.getpwdText())
				connEtoC1(e);
			if (e.getSource() == ImportExcelAfterClosePanel.this.getImportButton())
				connEtoC2(e);
			if (e.getSource() == ImportExcelAfterClosePanel.this.getConfirmText())
				connEtoC3(e);
			if (e.getSource() == ImportExcelAfterClosePanel.this.getTextFile())
				connEtoC6(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == ImportExcelAfterClosePanel.this.getImportButton())
				connEtoC4(e);
			if (e.getSource() == ImportExcelAfterClosePanel.this.getBrowseBtn())
				connEtoC5(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	public ImportExcelAfterClosePanel() {
		super();
		initialize();
	}

	/**
	 * Picks a file through the dialog and opens a reader on it. In validate mode it also loads and
	 * checks the whole file at once; otherwise it only enables Import.
	 */
	public void browseBtn_MouseClicked(MouseEvent mouseEvent) {
		try {

			// Resets the error mark before the new file so that errors from the previous file do
			// not hide the confirm step.
			errflag = true;
			clearAll();
			if (isValidateImportOrder()) {
				getImportButton().setVisible(false);
			}
			// Closes the previous reader so that only the newly chosen file stays open.
			if (fr != null) {
				fr.close();
			}
			fr = null;

			// A FileDialog is modal, so show() returns only after the user picks a file or
			// cancels, and the choice is read just after.
			getFileDialog().show();

			String curfile = getFileDialog().getFile();

			if (getFileDialog().getFile().equalsIgnoreCase("")) {
				return;
			}

			// In validate mode, Import stays hidden and preCheckvalidate loads, checks and shows
			// every order before any confirmation.
			if (isValidateImportOrder()) {

				String filedirec = getFileDialog().getDirectory();
				getTextFile().setText(filedirec + curfile);

				fr = new FileReader(filedirec + curfile);
				preCheckvalidate();
			} else {
				getImportButton().setEnabled(true);
				getImportButton().requestFocus();
				String filedirec = getFileDialog().getDirectory();
				getTextFile().setText(filedirec + curfile);

				fr = new FileReader(filedirec + curfile);

			}
		} catch (Exception e) {
			IFisSystem.println("File not found");
		}
	}

	/**
	 * Waits Timeout seconds (5 after a confirm, so 5000 ms) and then, if no reply has cleared the
	 * order's time-out mark, reports the order as timed out and stops the sending chain.
	 */
	public void callThreadOrderTimeOut() {
		Thread t = new Thread("ImportExcelPanel_callThreadOrderTimeOut") {
			public void run() {
				try {

					// Taken before sleeping, so the check applies to the order that was sent even
					// if indexOrd moves during the wait.
					ObjectOrder ord = vec.elementAt(indexOrd);
					Thread.sleep(Timeout * 1000);
					synchronized (orderLock) {
					if (ord.isOrderTimeOut()) {
						// setRowValue paints the time-out text and then sets OrderTimeOutBoo.
						// Clearing it again just after lets later painting, such as paging, draw
						// rows.
						setRowValue(indexOrd);
						getLabelStatus().setVisible(true);
						getLabelStatus().setText("Order is Time out...");
						writeErrorFromClient("Order is Time out...");
						OrderTimeOutBoo = false;
						// Moving indexOrd to the end means no further send thread is started, and
						// it unlocks paging. A reply arriving after this fails in updateMsgOrder
						// and is only logged.
						indexOrd = vec.size();
						requestFocus();
						IFisSystem.println("--------Time out-----------");

					}
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadOrderTimeOut : ImportExcelPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Runs sendOrder off the caller's thread so that its polling and sleeps do not block it.
	 * updateMsgOrder calls this after every reply, so each order is started by a fresh thread.
	 */
	public void callThreadsendOrder() {
		Thread t = new Thread("ImportExcelAfterClosePanel_callThreadesendOrder") {
			public void run() {
				try {
					sendOrder();
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadsendOrder : ImportExcelAfterClosePanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts every index and message unconditionally.
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Returns the panel to the state before any file was loaded. vec becomes null, so paging does
	 * nothing until the next load.
	 */
	public void clear() {
		clearGrid();
		// Passes null to changeMessage for index 0, the same index that the PIN check and the
		// order messages use.
		changeMessage(0, null);
		vec = null;
		vecLine = null;
		indexOrd = 0;

		PageCount = 1;
		Page = 1;
		DataCount = 0;
		nextGridRow = 0;
		CountLine = 1;
		OrderTimeOutBoo = false;
		// The screen's page label is refreshed after Page is reset so that it shows page 1.
		setPage(Page);
		((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();

	}

	/**
	 * resetText also empties the path field and the file label, so callers that still need the
	 * path save it before calling this.
	 */
	public void clearAll() {
		clear();
		resetText();
	}

	/**
	 * Clears text and background colour for the first Rowcount rows, so red error cells do not
	 * carry over to the next page. Grid repaint is switched off while the cells change.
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
	 * Enter in the confirm field: 'y' starts sending from the first order, 'n' goes back to the
	 * file field and keeps the loaded orders.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getConfirmText().getText().equalsIgnoreCase("y")) {
				// The file label is saved across resetText, which would otherwise empty it.
				String TempFile = getFileLabel().getText();
				resetText();
				getFileLabel().setText(TempFile);

				if (!getTextFile().getText().equalsIgnoreCase("")) {
					getImportButton().setEnabled(true);
				}

				getOrderGrid().requestFocus();
				getLabelStatus().setVisible(true);
				getLabelStatus().setText("Sending.....");
				// Each sent order gets 5 seconds for its reply before callThreadOrderTimeOut marks
				// it.
				Timeout = 5;

				setPage(1);
				((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
				// This repaint runs while showData still holds its value from loading, so page one
				// first shows the orders as imported. The counters are then reset so that send
				// results overwrite the rows from the top.
				paintPage();

				indexOrd = 0;
				Page = 1;
				DataCount = 0;
				nextGridRow = 0;
				CountLine = 1;
				OrderTimeOutBoo = false;

				// From here, paintPage uses setRowValue, so paging after the send shows send
				// results rather than the imported view.
				showData = false;
				if (isValidateImportOrder()) {
					getImportButton().setVisible(false);
				}
				callThreadsendOrder();
			} else if (getConfirmText().getText().equalsIgnoreCase("n")) {
				getpwdText().setEnabled(true);
				resetText();
				getTextFile().requestFocus();
				if (!getTextFile().getText().equalsIgnoreCase("")) {
					getImportButton().setEnabled(true);
				}
				if (isValidateImportOrder()) {
					getImportButton().setVisible(false);
				}
			}
		}
	}

	/**
	 * Like the other connEtoC methods, this runs one handler and routes any Throwable to
	 * handleException, so the exception does not escape the listener.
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
	 * Builds the PIN check message for the current user.
	 * 
	 * @return ucp
	 */
	private ucp generateUcp() {
		// Returns null without a screen. Otherwise it fills account ID and client IP from the
		// applet, flag '0' and the PIN encrypted with PasswordString at length 10, the same form
		// that the saved-PIN paths store on ObjectKeyOrder. The reply comes back as an rcp through
		// update.
		if (getScreen() == null) {
			return null;
		}
		ucp changePinMsg = new ucp(getScreen());
		PasswordString ps = new PasswordString();

		changePinMsg.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		changePinMsg.setFlag('0');
		ps.setPassword(getpwdText().getText().trim(), 10);
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());

		return changePinMsg;
	}

	/**
	 * Return the BrowseBtn property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getBrowseBtn() {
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

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		// User type 'I' gets the set without Account, matching loadImportFile, where only the
		// non-investor layout carries an account field.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			return columnSettings;
		} else {
			return columnSettingsT;
		}
	}

	/**
	 * Return the ConfirmLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getConfirmLabel() {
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
	 * Return the ConfirmText property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new TextList();
				ivjConfirmText.setName("ConfirmText");
				String[] ivjLocal41stringList = new String[] { "Y", "N" };
				ivjConfirmText.setStringList(ivjLocal41stringList);
				char[] ivjLocal41charList = new char[] { 'y', 'n' };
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

	@Override
	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	/**
	 * Return the FileDialog property value.
	 * 
	 * @return java.awt.FileDialog
	 */
	private java.awt.FileDialog getFileDialog() {
		if (ivjFileDialog == null) {
			try {
				// Owned by a new, unshown Frame. It opens at a fixed directory with "*.csv" as the
				// starting file name.
				ivjFileDialog = new java.awt.FileDialog(new java.awt.Frame());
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

	/**
	 * Return the FileLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getFileLabel() {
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

	@Override
	public ScsGrid  getGridToSetting() {
		return getOrderGrid();
	}

	/**
	 * Return the ImportButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getImportButton() {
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

	/**
	 * Return the LabelError property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelError() {
		if (ivjLabelError == null) {
			try {
				ivjLabelError = new java.awt.Label();
				ivjLabelError.setName("LabelError");
				ivjLabelError.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLabelError.setText("");
				ivjLabelError.setBackground(new Color(230, 17, 18));
				ivjLabelError.setBounds(2, 338, 795, 20);
				ivjLabelError.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelError;
	}

	/**
	 * Return the LabelForHide property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelForHide() {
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

	/**
	 * Return the LabelMsgText property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelMsgText() {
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

	/**
	 * Return the LabelStatus property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelStatus() {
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

	/**
	 * Return the LableFile property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLableFile() {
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
	 * Return the MarketBestPricePanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.MarketBestPricePanel
	 */
	private MarketBestPricePanel getMarketBestPricePanel1() {
		if (ivjMarketBestPricePanel1 == null) {
			try {
				ivjMarketBestPricePanel1 = new MarketBestPricePanel();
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

	public int getMaximumSendExcelOrd() {
		return MaximumSendExcelOrd;
	}

	public ObjectKeyOrder getObjectKeyOrder() {
		// Built once on the first call from the panel's settings at that moment. Later calls to
		// this panel's setters do not reach it, except values pushed explicitly: the password,
		// warningTSFCPrice_LT_Last before each check, and the limit settings in manageParameters.
		if (ordkey == null) {
			ordkey = new ObjectKeyOrder();
			ordkey.setBaseScreen(getScreen());
			ordkey.setCanCondition(isCanCondition());
			ordkey.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
			ordkey.setLockStockSell(isLockStockSell());

			ordkey.setLockStockBuy(isLockStockBuy());
			ordkey.setWarningValueGT3million(isWarningValueGT3million());

			ordkey.setStartATC(getStartATC());
			ordkey.setSkipWarning(true);

			// A blank maximum or minimum is passed on as an empty string rather than null.
			if (!(StringUtils.blank(MaxValue))) {
				ordkey.setMaxValue(getMaxValue());
			} else {
				ordkey.setMaxValue("");
			}
			if (!(StringUtils.blank(MinValue))) {
				ordkey.setMinValue(getMinValue());
			} else {
				ordkey.setMinValue("");
			}

			ordkey.setKeyOrderType(2);
		}
		return ordkey;
	}

	/**
	 * Return the OrderGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid  getOrderGrid() {
		if (ivjOrderGrid == null) {
			try {
				ivjOrderGrid = new ScsGrid ();
				ivjOrderGrid.setName("OrderGrid");
				ivjOrderGrid.setRowGap(2);
				ivjOrderGrid.setHorizontalLines(true);
				ivjOrderGrid.setLineColor(java.awt.Color.gray);
				String[] ivjLocal39columnSettings = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjOrderGrid.setColumnSettings(ivjLocal39columnSettings);
				ivjOrderGrid.setRowSelectBorder(false);
				ivjOrderGrid.setRowSelectColor(java.awt.Color.white);
				// The 16 rows set here are replaced by Rowcount when resize runs.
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

	/**
	 * Return the pwdLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getpwdLabel() {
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
	 * Return the pwdText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getpwdText() {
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

	/**
	 * Return the TextFile property value.
	 * 
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getTextFile() {
		if (ivjTextFile == null) {
			try {
				ivjTextFile = new java.awt.TextField();
				ivjTextFile.setName("TextFile");
				ivjTextFile.setBackground(java.awt.Color.white);
				ivjTextFile.setBounds(55, 1, 170, 20);
				ivjTextFile.setForeground(java.awt.Color.black);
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

	public int getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	/**
	 * Exceptions raised while building or wiring the components, or in event handlers, are logged.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		IFisSystem.println(exception);
	}

	public void importButton_KeyPressed(KeyEvent keyEvent) {
		// Same flow as importButton_MouseClicked, triggered by Enter on the button.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// resetText empties the path field: keep the path
			String path = getTextFile().getText(); // resetText empties the path field: keep the path
			resetText();
			getTextFile().setText(path);
			// Does nothing when no file name was taken from the dialog.
			if ("".equalsIgnoreCase(getFileDialog().getFile())) {
				return;
			}
			// indexOf of 0 or less rejects a path without ".csv" (-1) and one that starts with it
			// (0). The text may appear anywhere else, so "orders.csv" gives 6 and passes.
			int i = getTextFile().getText().toLowerCase().indexOf(".csv");

			if (i <= 0) {
				getFileLabel().setBackground(getBackground("BACK5"));

				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
				getTextFile().requestFocus();
				return;
			}
			getFileLabel().setBackground(getBackground("BACK1"));

			getFileLabel().setForeground(getForeground("FORE9"));
			getFileLabel().setText(getTextFile().getText());
			// clearAll resets CountLine to 1 and the paging state, so line numbers count from the
			// first line of the new file.
			clearAll();
			loadImportFile();

			// An investor with a saved PIN, where the screen keeps customer PINs, skips PIN entry.
			// Other investors get the PIN field, and other user types go straight to the confirm
			// field. Confirm starts at "N", so pressing Enter unchanged does not send.
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
				InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
				String pin = userP.getPin();
				if ((StringUtils.blank(pin) == false) && IFisScreenParameter.getSelf().isKeepCustPin()
						&& userP.isSavePin()) {
					getpwdText().setText(userP.getPin());

					PasswordString ps = new PasswordString(userP.getPin(), 10);
					getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
					getpwdText().setVisible(false);
					getpwdLabel().setVisible(false);
					getConfirmLabel().setVisible(true);
					getConfirmText().setVisible(true);
					getConfirmText().requestFocus();
					getConfirmText().setText("N");
					return;
				}

				getpwdText().setVisible(true);
				getpwdLabel().setVisible(true);
				getpwdText().setEnabled(true);
				getpwdText().requestFocus();

			} else {
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
			}
		}

	}

	public void importButton_MouseClicked(MouseEvent mouseEvent) {
		// Mouse version of importButton_KeyPressed: same path check, load and PIN or confirm step.
		String path = getTextFile().getText();
		resetText();
		getTextFile().setText(path);
		if ("".equalsIgnoreCase(getFileDialog().getFile())) {
			return;
		}
		int i = getTextFile().getText().toLowerCase().indexOf(".csv");

		if (i <= 0) {
			getFileLabel().setBackground(getBackground("BACK5"));

			getFileLabel().setForeground(getForeground("FORE10"));
			getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
			getTextFile().requestFocus();
			return;
		}
		getFileLabel().setBackground(getBackground("BACK1"));

		getFileLabel().setForeground(getForeground("FORE9"));
		getFileLabel().setText(getTextFile().getText());
		clearAll();
		loadImportFile();

		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			if ((StringUtils.blank(pin) == false) && IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin()) {
				getpwdText().setText(user.getPin());
				PasswordString ps = new PasswordString(user.getPin(), 10);
				getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
				getpwdText().setVisible(false);
				getpwdLabel().setVisible(false);
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
				return;
			}

			getpwdText().setVisible(true);
			getpwdLabel().setVisible(true);
			getpwdText().setEnabled(true);
			getpwdText().requestFocus();

		} else {
			getConfirmLabel().setVisible(true);
			getConfirmText().setVisible(true);
			getConfirmText().requestFocus();
			getConfirmText().setText("N");
		}
	}

	private void initConnections() throws java.lang.Exception {
		// The import button gets both a key and a mouse listener; the browse button only reacts to
		// clicks.
		getpwdText().addKeyListener(ivjEventHandler);
		getImportButton().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getImportButton().addMouseListener(ivjEventHandler);
		getBrowseBtn().addMouseListener(ivjEventHandler);
		getTextFile().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("ImportExcelAfterClosePanel");
			setSize(800, 371);
			// Each component is built lazily by its getter and added under its own name.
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
		// Runs after the try, so the best-price panel gets its link back to this panel even if
		// adding components or wiring throws.
		getMarketBestPricePanel1().setImportExcelAfterClose(this);
	}

	@Override
	protected void initScreenVariable() {
		// Order matters here: manageParameters must run before resize, which sizes the grid from
		// Rowcount, and compare must exist before any row is painted.
		compare = new DPCompare(getSchema());

		manageParameters();

		setBackground(getBackground("FORE1"));
		setForeground(getForeground("FORE1"));
		getOrderGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderGrid().setHeaderColor(getForeground("BACK1"));
		getOrderGrid().setBackground(getBackground("FORE3"));
		getOrderGrid().setForeground(getForeground("FORE10"));
		getOrderGrid().setGridTextColor(getForeground("FORE10"));
		getOrderGrid().setHeaderEffect(3);
		getOrderGrid().refresh();

		getpwdText().setBackground(getBackground("BACK10"));
		getpwdText().setForeground(getForeground("FORE1"));
		getpwdLabel().setVisible(false);
		getpwdText().setVisible(false);

		getConfirmText().setBackground(getBackground("BACK10"));
		getConfirmText().setForeground(getForeground("FORE1"));

		resize();

		resetText();
		if (isValidateImportOrder()) {
			getImportButton().setVisible(false);
		}
		columnSettingDefault = getColumnSettings();

		// Only the first character of the trimmed control value is kept. A missing or empty value
		// leaves the style at 'N'.
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if ((sell_cut != null) && (sell_cut.length() >= 1)) {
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
	 * Parses the open reader into vec and vecLine, works out the page count, then either checks
	 * and shows every order (validate mode) or just shows them. It ends with indexOrd at
	 * vec.size(), so nothing counts as being sent.
	 */
	public void loadImportFile() {
		vec = new Vector<ObjectOrder>();
		vecLine = new Vector<Integer>();

		try {
			if (fr != null) {
				BufferedReader br = new BufferedReader(fr);
				String s;
				while ((s = br.readLine()) != null && CountLine <= getMaximumSendExcelOrd()) {
					// A blank line advances CountLine without making an order, so later line
					// numbers still match the file.
					if (s.equalsIgnoreCase("")) {
						CountLine++;
						continue;
					}
					// Defaults that stay in place when a line has fewer fields or an empty field:
					// side "", order type " ", trustee flag "", everything else null.
					ObjectOrder ord = new ObjectOrder();
					ord.setSide("");
					ord.setSymbol(null);
					ord.setVolume(null);
					ord.setPrice(null);
					ord.setAccount(null);
					ord.setPublish(null);
					ord.setCondition(null);
					ord.setTrusteeFlag("");
					
					ord.setOrderType(" ");
					
					// Splits on commas; the switch maps each position to a field, and positions
					// past the last case are ignored.
					fields = FieldsList.list(s, ',');
					// Investor layout: side, symbol, volume, price, publish, condition, trustee
					// flag, order type. The account is filled from the user ID later.
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
						for (int i = 0; i < fields.length; i++) {
							switch (i) {
							case 0:
								// Both branches store the side trimmed and upper-cased. A field of
								// spaces only leaves the side at "".
								if (fields[0].trim().length() == 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								} else if (fields[0].length() > 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								}
								break;
							case 1:
								if (fields[1].trim().length() > 0) {
									ord.setSymbol(fields[1].toUpperCase());
								}
								break;
							case 2:
								if (fields[2].trim().length() > 0) {
									ord.setVolume(fields[2]);
								}
								break;
							case 3:
								if (fields[3].trim().length() > 0) {
									ord.setPrice(fields[3].toUpperCase());
								}
								break;
							case 4:
								if (fields[4].trim().length() > 0) {
									ord.setPublish(fields[4]);
								}
								break;
							case 5:
								if (fields[5].trim().length() > 0) {
									ord.setCondition(fields[5].toUpperCase());
								}
								break;
							case 6:
								if (fields[6].trim().length() > 0) {
									if (fields[6].toUpperCase() == null) {
										ord.setTrusteeFlag("");
									} else {
										ord.setTrusteeFlag(fields[6].toUpperCase());
									}
								}
								break;
							case 7:
								if (fields[7].trim().length() > 0) {
									if (fields[7].toUpperCase() == null) {
										ord.setOrderType(" ");
									} else {
										ord.setOrderType(fields[7].toUpperCase());
									}
								}	
								break;
							}
						}
					} else {
						// Non-investor layout puts the account at position 4 and shifts the
						// remaining fields by one, so order type is at position 8.
						for (int i = 0; i < fields.length; i++) {
							switch (i) {
							case 0:
								if (fields[0].trim().length() == 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								} else if (fields[0].length() > 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								}
								break;
							case 1:
								if (fields[1].trim().length() > 0) {
									ord.setSymbol(fields[1].toUpperCase());
								}
								break;
							case 2:
								if (fields[2].trim().length() > 0) {
									ord.setVolume(fields[2]);
								}
								break;
							case 3:
								if (fields[3].trim().length() > 0) {
									ord.setPrice(fields[3].toUpperCase());
								}
								break;
							case 4:
								if (fields[4].trim().length() > 0) {
									ord.setAccount(fields[4]);
								}
								break;
							case 5:
								if (fields[5].trim().length() > 0) {
									ord.setPublish(fields[5]);
								}
								break;
							case 6:
								if (fields[6].trim().length() > 0) {
									ord.setCondition(fields[6].toUpperCase());
								}
								break;
							case 7:
								if (fields[7].trim().length() > 0) {
									if (fields[7].toUpperCase() == null) {
										ord.setTrusteeFlag("");
									} else {
										ord.setTrusteeFlag(fields[7].toUpperCase());
									}
								}
								break;
							case 8:
								if (fields[8].trim().length() > 0) {
									if (fields[8].toUpperCase() == null) {
										ord.setOrderType(" ");
									} else {
										ord.setOrderType(fields[8].toUpperCase());
									}
								}
								break;
							}
						}
					}
					
					String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
					ord.setSellLocalCutLending(sellCutLen);
					ord.setOrdBasket(true);
					
					vec.addElement(ord);
					// The line number is recorded after the order is added, and CountLine is
					// post-incremented, so order and line stay paired by index.
					orderLineNumber = new Integer(CountLine++);
					vecLine.addElement(orderLineNumber);
				}

				DataCount = vec.size();
				// Pages round up. For example, with Rowcount 16, 40 orders give 40 % 16 = 8, so 2
				// + 1 = 3 pages; 32 orders give 2; 16 or fewer give 1.
				if (DataCount > Rowcount) {
					if (DataCount % Rowcount == 0) {
						PageCount = DataCount / Rowcount;
					} else {
						PageCount = DataCount / Rowcount + 1;
					}
				} else {
					PageCount = 1;
				}

				Page = 1;
				setPage(Page);
				((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
				br.close();
			}

			Thread.sleep(50);

			System.out.println("validate import flag : " + isValidateImportOrder());

			if (isValidateImportOrder()) {
				int iCheck = 0;
				while (iCheck < vec.size()) {
					ObjectOrder ord = vec.elementAt(iCheck);
					setSd(null);
					Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
					getMarketBestPricePanel1().setScreen(getScreen());
					getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
					if (sec != null) {
						// The wait of sendOrder, but as this runs on the event thread it ends after
						// waitSendOrder seconds. An order still without data is then checked without
						// it, and the price check can throw on that, which ends in the catch below
						// with it and the orders after it not shown.
						for (int w = 0; getSd() == null && w < getWaitSendOrder() * 20; w++) {
							Thread.sleep(50);
						}
						ord.setSecurityData(getSd());
					}

					// Investor files carry no account, so the user ID is used before the check.
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
						ord.setAccount(MsgManager.getInstance().getCurrentUser().getUserID());
					}
					getObjectKeyOrder().setWarningTSFCPrice_LT_Last(isWarningTSFCPrice_LT_Last());
					getObjectKeyOrder().checkKeyOrderATC(ord);

					// Shows the checked order. Any row with an error sets errflag to false, which
					// preCheckvalidate reads after this returns.
					setShowValue(iCheck);
					iCheck++;
					getMarketBestPricePanel1().cancelRequest();
				}

			} else {
				// Without validation the rows are shown as parsed, with no check.
				for (int i = 0; i < vec.size(); i++) {
					if (vec.get(i) != null) {
						setShowValue(i);
					}
				}
			}

			// Marks the list as not being sent, which enables paging until a 'y' confirm resets
			// indexOrd to 0.
			indexOrd = vec.size();

		} catch (Exception e) {
			IFisSystem.println("ImportExcelAfterClose === File IO Exception");
			IFisSystem.println(e);
		}

	}

	/**
	 * Parses the reader the same way as loadImportFile but with a fixed limit of 100 lines. It
	 * then starts the send thread at once from the current indexOrd, with no validation pass and
	 * no PIN or confirm step.
	 */
	public void loadFileImport() {
		vec = new Vector<ObjectOrder>();
		vecLine = new Vector<Integer>();

		try {
			if (fr != null) {
				BufferedReader br = new BufferedReader(fr);
				String s;

				while ((s = br.readLine()) != null && CountLine <= 100) {
					if (s.equalsIgnoreCase("")) {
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
					ord.setTrusteeFlag("");
					
					ord.setOrderType(" ");
					
					fields = FieldsList.list(s, ',');
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
						for (int i = 0; i < fields.length; i++) {
							switch (i) {
							case 0:
								if (fields[0].trim().length() == 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								} else if (fields[0].length() > 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								}
								break;
							case 1:
								if (fields[1].trim().length() > 0) {
									ord.setSymbol(fields[1].toUpperCase());
								}
								break;
							case 2:
								if (fields[2].trim().length() > 0) {
									ord.setVolume(fields[2]);
								}
								break;
							case 3:
								if (fields[3].trim().length() > 0) {
									ord.setPrice(fields[3].toUpperCase());
								}
								break;
							case 4:
								if (fields[4].trim().length() > 0) {
									ord.setPublish(fields[4]);
								}
								break;
							case 5:
								if (fields[5].trim().length() > 0) {
									ord.setCondition(fields[5].toUpperCase());
								}
								break;
							case 6:
								if (fields[6].trim().length() > 0) {
									if (fields[6].toUpperCase() == null) {
										ord.setTrusteeFlag("");
									} else {
										ord.setTrusteeFlag(fields[6].toUpperCase());
									}
								}
								break;
							case 7:
								if (fields[7].trim().length() > 0) {
									if (fields[7].toUpperCase() == null) {
										ord.setOrderType(" ");
									} else {
										ord.setOrderType(fields[7].toUpperCase());
									}
								}	
								break;
							}
						}
					} else {
						for (int i = 0; i < fields.length; i++) {
							switch (i) {
							case 0:
								if (fields[0].trim().length() == 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								} else if (fields[0].length() > 1) {
									ord.setSide(fields[0].toUpperCase().trim());
								}
								break;
							case 1:
								if (fields[1].trim().length() > 0) {
									ord.setSymbol(fields[1].toUpperCase());
								}
								break;
							case 2:
								if (fields[2].trim().length() > 0) {
									ord.setVolume(fields[2]);
								}
								break;
							case 3:
								if (fields[3].trim().length() > 0) {
									ord.setPrice(fields[3].toUpperCase());
								}
								break;
							case 4:
								if (fields[4].trim().length() > 0) {
									ord.setAccount(fields[4]);
								}
								break;
							case 5:
								if (fields[5].trim().length() > 0) {
									ord.setPublish(fields[5]);
								}
								break;
							case 6:
								if (fields[6].trim().length() > 0) {
									ord.setCondition(fields[6].toUpperCase());
								}
								break;
							case 7:
								if (fields[7].trim().length() > 0) {
									if (fields[7].toUpperCase() == null) {
										ord.setTrusteeFlag("");
									} else {
										ord.setTrusteeFlag(fields[7].toUpperCase());
									}
								}
								break;
							case 8:
								if (fields[8].trim().length() > 0) {
									if (fields[8].toUpperCase() == null) {
										ord.setOrderType(" ");
									} else {
										ord.setOrderType(fields[8].toUpperCase());
									}
								}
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
				if (DataCount > Rowcount) {
					if (DataCount % Rowcount == 0) {
						PageCount = DataCount / Rowcount;
					} else {
						PageCount = DataCount / Rowcount + 1;
					}
				} else {
					PageCount = 1;
				}

				Page = 1;
				setPage(Page);
				((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();

				br.close();
			}

			callThreadsendOrder();

		} catch (Exception e) {
			IFisSystem.println("ImportExcelAfterClose === File IO Exception");
			IFisSystem.println(e);
		}

	}

	public static void main(java.lang.String[] args) {
		try {
			// Standalone frame holding the panel for display. Closing the window exits the
			// process, and the frame is widened by its insets after it is shown.
			java.awt.Frame frame = new java.awt.Frame();
			ImportExcelAfterClosePanel aImportExcelAfterClosePanel;
			aImportExcelAfterClosePanel = new ImportExcelAfterClosePanel();
			frame.add("Center", aImportExcelAfterClosePanel);
			frame.setSize(aImportExcelAfterClosePanel.getSize());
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
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each property falls back to the field's current value, so an absent property keeps the
		// default or the previous setting.
		setRowcount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Rowcount", getRowcount()));
		setCanCondition(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"typeForLocalCutForeign", getTypeForLocalCutForeign()));
		setLockStockSell(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"WarningValueGT3million", isWarningValueGT3million()));
		setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
		setMinValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
		setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", getStartATC()));
		limitOrder = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LimitOrder", limitOrder);
		sleepTime = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "SleepTime", sleepTime);
		setMaximumSendExcelOrd(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaximumSendExcelOrd",
				getMaximumSendExcelOrd()));
		setWaitSendOrder(
				Parameter.getParameterInt(getScreen().getPropertiesScreen(), "waitSendOrder", getWaitSendOrder()));
		// Only negative values are replaced. Zero is kept, and with zero the validation pass makes
		// 0 * 20 = 0 polls for market data.
		if (getWaitSendOrder() < 0) {
			waitSendOrder = 6;
		}

		// These limits go straight to ObjectKeyOrder. This first call builds it, after the panel
		// fields above are already set, so it picks them up.
		getObjectKeyOrder()
				.setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(),
						"LimitSecurityType", getObjectKeyOrder().getLimitSecurityType()));
		getObjectKeyOrder()
				.setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(
						getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		getObjectKeyOrder().setLimitValueOfSecurityType(KnFormat.stringToDouble(
				Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));
		setValidateImportOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ValidateImportOrder",
				isValidateImportOrder()));
	}

	public void nextPage() {

		// Pages only when orders are loaded and none is being sent or awaited. With a single page
		// there is nothing to change.
		if (vec != null && indexOrd == vec.size()) {
			if (PageCount == 1) {
				return;
			}

			if (Page < PageCount) {
				clearGrid();
				Page++;
				setPage(Page);
				((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
				paintPage();
				// Cleared so that setRowValue is not blocked by a time-out mark left from the
				// send.
				OrderTimeOutBoo = false;
			}
		}
	}

	@Override
	public void onLogin() {

	}

	@Override
	public void onLogout() {
	}

	public void paintPage() {
		// For example, with Rowcount 16 and 40 orders on 3 pages, page 2 paints orders 16 to 31
		// and page 3 paints 32 to 39. nextGridRow restarts at the top row.
		int indexShowData = (Page - 1) * Rowcount;
		nextGridRow = 0;
		int CountShow = 0;

		if (Page == PageCount) {
			CountShow = vec.size();
		} else {
			CountShow = indexShowData + Rowcount;
		}

		setRepaint(false);
		for (int i = indexShowData; i < CountShow; i++) {

			// showData picks the imported view or the send-result view. The latter logs each row's
			// error again through writeErrorFromClient on every repaint.
			if (showData) {
				setShowValue(i);
			} else {
				setRowValue(i);
			}
		}
		setRepaint(true);
	}

	public void prevPage() {
		// Mirror of nextPage, guarded by the same condition.
		if (vec != null && indexOrd == vec.size()) {
			if (PageCount == 1) {
				return;
			}

			if (Page > 1) {
				clearGrid();
				Page--;
				setPage(Page);
				((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
				paintPage();
				OrderTimeOutBoo = false;
			}
		}
	}

	public void pwdText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getLabelStatus().setVisible(false);
			int SUCCESS = 0;
			// Result 0 means the PIN passes the local rule. Only then is it stored on the user and
			// a ucp sent; a failing PIN shows nothing and leaves the field as it is.
			int result = PinRule.checkPassword(0, getpwdText().getText().trim());

			if (result == SUCCESS) {
				((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
				changeMessage(0, generateUcp());
			}

		}
	}

	@Override
	public void requestFocus() {
		// Focus goes to the path field. update's rcp error branches call this and then move focus
		// to the PIN field.
		getTextFile().requestFocus();

	}

	@Override
	public void resetMessage() {

	}

	public void resetText() {

		// Puts the input row back to file selection: PIN and confirm hidden, Import disabled,
		// status and error labels hidden, and path and file label emptied.
		getpwdText().setEnabled(false);
		getpwdLabel().setVisible(false);
		getpwdText().setVisible(false);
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
		// An investor who chose not to save the PIN loses the stored one, so the next import asks
		// for it again.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = userP.getPin();
			if ((StringUtils.blank(pin) == false) && (userP.isSavePin() == false)) {
				((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			}
		}
		getTextFile().requestFocus();
		
		// In validate mode loading happens at browse, so Import stays hidden.
		if(isValidateImportOrder()) {
			getImportButton().setVisible(false);
		}	

	}

	@Override
	public void resize() {

		// The grid row count comes from Rowcount, so manageParameters must have run first.
		getOrderGrid().setNumberOfRows(Rowcount);

		// The top controls are set to their own current locations, which leaves them where they
		// are.
		getImportButton().setLocation(getImportButton().getLocation().x, getImportButton().getLocation().y);
		getLableFile().setLocation(getLableFile().getLocation().x, getLableFile().getLocation().y);
		getTextFile().setLocation(getTextFile().getLocation().x, getTextFile().getLocation().y);
		getBrowseBtn().setLocation(getBrowseBtn().getLocation().x, getBrowseBtn().getLocation().y);

		// Controls on the bottom row sit 35 pixels below the grid's height and the panel is 60
		// pixels taller than the grid. For example, a grid 300 high gives y = 335 and a panel
		// height of 360.
		getpwdLabel().setLocation(1, getOrderGrid().getSize().height + 35);
		getpwdText().setLocation(getpwdText().getLocation().x, getOrderGrid().getSize().height + 35);
		getConfirmLabel().setLocation(getConfirmLabel().getLocation().x, getOrderGrid().getSize().height + 35);
		getConfirmText().setLocation(getConfirmText().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelMsgText().setLocation(getLabelMsgText().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelForHide().setLocation(getLabelForHide().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelStatus().setLocation(getLabelStatus().getLocation().x, getOrderGrid().getSize().height + 35);
		getLabelError().setLocation(getLabelError().getLocation().x, getOrderGrid().getSize().height + 35);

		setSize(800, getOrderGrid().getSize().height + 60);

	}

	public void sendOrder() {
		try {
			int limOrd;
			int i = indexOrd;
			limOrd = getLimitOrder();
			
			// The pause is tested only at the start of each send thread, that is, after a reply.
			// For example, with limitOrder 10 and sleepTime 100 it waits 100 ms when indexOrd is
			// 10, 20 and so on, never at 0 or at the end. The zero test also keeps the modulo from
			// dividing by zero.
			if (getLimitOrder() != 0) {
				if ((i % limOrd == 0) && (i != 0) && (i != vec.size())) {

					Thread.sleep(getSleepTime());
					System.out.println("getSleepTime()" + getSleepTime());

				}
			}

			while (i < vec.size()) {
				ObjectOrder ord = vec.elementAt(i);
				// Cleared before subscribing to the symbol, so the wait below only ends on a value
				// set after this point.
				setSd(null);
				Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
				getMarketBestPricePanel1().setScreen(getScreen());
				getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
				if (sec != null) {
					// Unlike the validation pass, this wait has no limit. It applies only to
					// symbols found in SecuritiesTable; an unknown symbol is checked without data.
					while (getSd() == null) {
						System.out.println("sendOrder : " + getSd());
						Thread.sleep(50);
					}
					ord.setSecurityData(getSd());
				}

				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					ord.setAccount(MsgManager.getInstance().getCurrentUser().getUserID());
				}
				getObjectKeyOrder().setWarningTSFCPrice_LT_Last(isWarningTSFCPrice_LT_Last());

				// The bare getObjectKeyOrder call on the next line has no effect, since the object
				// already exists.
				int err = getObjectKeyOrder().checkKeyOrderATC(ord);
				getObjectKeyOrder();

				// The same order is checked again on the next pass until it is shown or sent
				if (err == 1023) {
					ord.setAnsApprovePriceLimit('Y');
					err = getObjectKeyOrder().checkKeyOrderATC(ord);
					if (err == 1013) {
						ord.setConfirm(true);
						err = getObjectKeyOrder().checkKeyOrderATC(ord);
					}
					if (err == 2308 || err == 2309) {
						// The codes 2308 and 2309 are the ones after which the order message goes
						// out. indexOrd is then fixed on this order, it is marked for time-out,
						// the time-out thread starts and the loop ends; updateMsgOrder continues
						// from here when the reply arrives.
						changeMessage(0, ord.getMessageOrder());
						indexOrd = i;
						ord.setOrderTimeOut(true);
						callThreadOrderTimeOut();
						break;
					}
				} else if (err == 1013) {
					ord.setConfirm(true);
					err = getObjectKeyOrder().checkKeyOrderATC(ord);
					if (err == 2308) {
						changeMessage(0, ord.getMessageOrder());
						indexOrd = i;
						ord.setOrderTimeOut(true);
						callThreadOrderTimeOut();
						break;
					} else if (err == 2309) {
						changeMessage(0, ord.getMessageOrder());
						indexOrd = i;
						ord.setOrderTimeOut(true);
						callThreadOrderTimeOut();
						break;
					}
				} else {
					// Any other code is shown as this row's result without sending, and the loop
					// moves to the next order.
					setRowValue(i);
					i++;
					getMarketBestPricePanel1().cancelRequest();
				}
			}

			// i equals vec.size() only when the loop ran to the end. After a break, i is smaller,
			// so the completion block waits for the later thread that finishes the list.
			if (i == vec.size()) {
				indexOrd = vec.size();
				getLabelStatus().setVisible(true);
				if (isValidateImportOrder()) {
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

	@Override
	public void setAccID(String newAccID) {

	}

	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Sets both the default and the current column set to the same array.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is refreshed after the array changes so that painting reads the new
		// column types.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	@Override
	public void setDefaultColumnSetting(String[] columnSetting) {
		this.setColumnSettings(columnSetting);
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	public int getLimitOrder() {
		return limitOrder;
	}

	public void setLimitOrder(int limitOrder) {
		this.limitOrder = limitOrder;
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

	public void setMaximumSendExcelOrd(int newMaximumSendExcelOrd) {
		MaximumSendExcelOrd = newMaximumSendExcelOrd;
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}

	@Override
	public void setRepaint(boolean r) {
		getOrderGrid().setRepaint(r);
	}

	public void setRowcount(int newRowcount) {
		Rowcount = newRowcount;
	}

	public void setShowValue(int Row) {

		// Row overflow starts a new page. For example, with Rowcount 16 the seventeenth row finds
		// nextGridRow 16 > 15, clears the grid, moves to the next page and paints again at row 0
		// through the recursive call.
		if (nextGridRow > (Rowcount - 1)) {
			clearGrid();
			nextGridRow = 0;
			setPage(++Page);
			((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
			setShowValue(Row);
			return;
		}

		setRepaint(false);

		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);
			ColumnData cd;

			for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
				cd = getColumnList().getColumnData(col);
				// Painting stops at the first column without column data.
				if (cd == null || cd.getType() == null) {
					break;
				}

				// Only orders that already have an order number get the side-based compareD2
				// styling; other rows are displayed plainly.
				if (ord.getOrderNo() > 0) {
					compare.compareD2(ord.getSide().charAt(0), true);
				} else {
					compare.notCompare();
				}

				if (cd.getType().equalsIgnoreCase("LineNumber")) {
					// The line number column is never styled by side.
					compare.notCompare();
					compare.setText(objInt + "");
				} else if (cd.getType().equalsIgnoreCase("OrderNumber")) {
					if (ord.getOrderNo() > 0) {
						compare.setText(ord.getOrderNo() + "");
					} else {
						compare.setText("");
					}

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
				} else if (cd.getType().equalsIgnoreCase("TTF")) {
					compare.setText(ord.getTrusteeFlag());

				} else if (cd.getType().equalsIgnoreCase("OrderType")) {
					compare.setText(ord.getOrderType());
				} else if (cd.getType().equalsIgnoreCase("ErrorMsg")) {
					// Without an error the cell is left untouched. With one, it gets a red
					// background and the shared errflag is set to false.
					if (!ord.isError()) {
						continue;
					} else {
						compare.setText(ord.getErrorString());
						compare.setBackground(Color.red);
						errflag = false;
					}

				}

				compare.displayField(getOrderGrid(), nextGridRow, col);
			}
			nextGridRow++;
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in setShowValue:ImportExcelAfterClosePanel");
			IFisSystem.println(e);
		}

		setRepaint(true);
		// Marks the grid as holding the imported view, so paintPage repaints it through this
		// method.
		showData = true;

	}

	/**
	 * Paints the send result of one order into the next free grid row, nextGridRow.
	 */
	public void setRowValue(int Row) {

		// Same page overflow as setShowValue.
		if (nextGridRow > (Rowcount - 1)) {
			clearGrid();
			nextGridRow = 0;
			setPage(++Page);
			((ImportExcelAfterCloseScreen) getScreen()).setPageLabel();
			setRowValue(Row);
			return;
		}
		setRepaint(false);

		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);
			ColumnData cd;
			// While a time-out mark is set, nothing is painted and nextGridRow does not move.
			if (OrderTimeOutBoo != true) {

				for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
					cd = getColumnList().getColumnData(col);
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
						compare.setText(objInt + "");
					} else if (cd.getType().equalsIgnoreCase("OrderNumber")) {
						if (ord.getOrderNo() > 0) {
							compare.setText(ord.getOrderNo() + "");
						} else {
							compare.setText("");
						}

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
					} else if (cd.getType().equalsIgnoreCase("TTF")) {
						compare.setText(ord.getTrusteeFlag());

					} else if (cd.getType().equalsIgnoreCase("OrderType")) {
						compare.setText(ord.getOrderType());
					} else if (cd.getType().equalsIgnoreCase("ErrorMsg")) {

						// The error text is chosen in this order: time-out, pre-trade risk (the
						// panel flag or an order value), the locked-stock pattern rebuilt with the
						// order's symbol and account, and otherwise the order's own error string.
						// Each one also goes to the error log with the line number.
						if (ord.isOrderTimeOut()) {
							compare.setText("Order is Time out ");
							writeErrorFromClient(ord.getSymbol(), objInt, "Order is Time out ");
						} else if (isPretradeRiskFail() || ord.getErrorPreTradeRisk() != null) {
							compare.setText("Error PretradeRisk : " + ord.getErrorPreTradeRisk());
							writeErrorFromClient(ord.getSymbol(), objInt,
									"Error PretradeRisk : " + ord.getErrorPreTradeRisk());
						} else if (ord.getErrorString().equalsIgnoreCase("Symbol: $$ has locked by Account#: $$")) {
							String[] data = new String[2];
							data[0] = ord.getSymbol();
							data[1] = ord.getAccount();

							compare.setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data));
							writeErrorFromClient(ord.getSymbol(), objInt,
									OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data));
						} else {
							compare.setText(ord.getErrorString());
							writeErrorFromClient(ord.getSymbol(), objInt, ord.getErrorString());
						}

						IFisSystem.println("ord.getOrderNo() = " + ord.getOrderNo());
						// An order without an order number gets its error cell painted on red and
						// skips the common display call below.
						if (ord.getOrderNo() <= 0) {
							compare.displayField(getOrderGrid(), nextGridRow, col, getForeground("FORE10"), Color.red);
							continue;
						}

					}

					compare.displayField(getOrderGrid(), nextGridRow, col);
				}
				nextGridRow++;
			}
			// After a timed-out order, later rows stay unpainted until the time-out thread, paging
			// or clear resets the flag.
			if (ord.isOrderTimeOut()) {
				OrderTimeOutBoo = true;
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in setRowValue:ImportExcelAfterClosePanel");
			IFisSystem.println(e);
		}

		setRepaint(true);

	}

	private void writeErrorFromClient(String Symbol, int lineNo, String msg) {
		if (msg != null) {
			IFisSystem.printerr(getScreen().getScreenClassName(),
					"Line No: " + lineNo + " Symbol: " + Symbol + " " + msg);
		}
	}

	private void writeErrorFromClient(String msg) {
		if (msg != null) {
			IFisSystem.printerr(getScreen().getScreenClassName(), msg);
		}
	}

	/**
	 * @param newSd com.fs.fisweb.market.data.SecurityData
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

	public void showScreen(boolean userAuth) {
		// An authorised user leaves the panel unchanged. Otherwise file input is disabled and the
		// error label explains why.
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

	public void textFile_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter with an empty path does nothing.
			if (getTextFile().getText().equalsIgnoreCase("")) {
				return;
			}

			try {
				// The typed path is saved across clearAll, which would empty the field.
				String TempFile = getTextFile().getText();
				clearAll();
				getTextFile().setText(TempFile);
				if (fr != null) {
					fr.close();
				}
				fr = null;
				// FileReader throws when the file cannot be opened, so the catch shows "File not
				// found" and selects the path for retyping.
				fr = new FileReader(TempFile);

				if (fr != null) {
					getImportButton().setEnabled(true);
					getImportButton().requestFocus();
				}

			} catch (Exception e) {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("File not found");
				getTextFile().requestFocus();
				getTextFile().setSelectionStart(0);
				getTextFile().setSelectionEnd(getTextFile().getText().length());
			}

		}
	}

	public void update(Observable msg) {

		// Every message goes first to the best-price panel, then to order-reply handling under
		// orderLock, and last to the PIN-check reply parsing below.
		getMarketBestPricePanel1().update(msg);
		try {
			synchronized (orderLock) {
				this.updateMsgOrder(msg);
			}
		} catch (Exception e) {
			IFisSystem.println("Error Exception : ImportExcelAfterClose : update");
		}

		rcp resp = rcp.parse(msg);
		// Only a PIN-check reply for the current user ID is handled here.
		if (resp != null && resp.getAccID().equalsIgnoreCase(getScreen().getApplet().getMsgM().getCurrentUser().getUserID())) {
			switch (resp.getReturnCode()) {
			case 0:
				// Code 0 accepts the PIN: the confirm field opens at "N" and the encrypted PIN is
				// stored on ObjectKeyOrder for the orders.
				getpwdText().setEnabled(false);
				getLabelMsgText().setVisible(false);
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
				PasswordString ps = new PasswordString(getpwdText().getText().trim(), 10);
				getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));

				break;
			case 10:
				// Codes 10, 11, 12 and 31, and 13 each show their text, log it, clear the PIN and
				// return focus to the PIN field. Other codes change nothing.
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Account");
				writeErrorFromClient(" Invalid Account");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			case 11:
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getpwdText().setText("");
				getLabelMsgText().setText(" Locked");
				writeErrorFromClient(" Locked");
				getpwdText().requestFocus();
				break;

			case 12: // invalid pin
			case 31:
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Pin");
				writeErrorFromClient(" Invalid Pin");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;

			case 13:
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

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void updateMsgOrder(Observable msg) {
		// Trader users ('T') get Rie replies and all other user types get Ric replies. A message
		// that parses as neither is not an order reply and is ignored.
		Rie re = null;
		Ric rc = null;
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			re = (Rie) Rie.parse(msg);
		} else {
			rc = (Ric) Ric.parse(msg);
		}
		if ((re == null) && (rc == null)) {
			return;
		} else if (re != null) {
			try {
				// The reply belongs to the order at indexOrd. Clearing its time-out mark here,
				// under orderLock, makes a waiting time-out thread do nothing.
				ObjectOrder ord = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);

				ord.setUpdateMsg(re);
				if (re.getOrderNo() > 0) {
					ord.setOrderNo(re.getOrderNo());
				}

				// The order is checked again with the reply applied before its row is painted.
				getObjectKeyOrder().checkKeyOrderATC(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				// After a 100 ms pause the next send thread starts from the advanced indexOrd. If
				// indexOrd was already moved to the end by a time-out, elementAt throws and the
				// reply is only logged.
				Thread.sleep(100);
				callThreadsendOrder();
			} catch (Exception e) {

				IFisSystem.println("ImportExcelAfterClose : Waiting Send Order fail");
				e.printStackTrace();
			}
		} else if (rc != null) {
			try {
				ObjectOrder ord = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);

				ord.setUpdateMsg(rc);
				if (rc.getOrderNo() > 0) {
					ord.setOrderNo(rc.getOrderNo());
				}

				getObjectKeyOrder().checkKeyOrderATC(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			} catch (Exception e) {

				IFisSystem.println("ImportExcelAfterClose : Waiting Send Order fail");
				e.printStackTrace();
			}
		}
	}

	private PreTradeRiskControl getPreTradeCtrl() {
		// One pre-trade risk control is built on first use and then reused for every message.
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "NEW_ORDER");
		}
		return pretrade;
	}

	private MessageBase generatePreTradeMsg(ObjectOrder ord) {
		MessageBase msg = null;
		try {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			// Traders send their own ID, the order's account and the account type of the viewed
			// user. Investors send their own account ID and type.
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
				getPreTradeCtrl().setTraderID(user.getUserID());
				getPreTradeCtrl().setAccountID(ord.getAccount());
				getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());
			} else {
				getPreTradeCtrl().setAccountID(user.getAccID());
				getPreTradeCtrl().setAcctype(user.getAccType());
			}
			Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
			MarketStatus mk = sec.getMkstatus();

			getPreTradeCtrl().setAfterClose(isATCPeriod());
			getPreTradeCtrl().setSymbol(ord.getSymbol());

			long volume = 0;
			long vol = KnFormat.stringToLong(ord.getVolume());
			// A volume that does not give a positive number as written, is not blank and is not
			// "0" is parsed again with its commas removed.
			if ((vol <= 0) && (StringUtils.blank(ord.getVolume()) == false)
					&& (ord.getVolume().trim().equalsIgnoreCase("0") == false)) {
				String value = KnFormat.cutComma(ord.getVolume());
				vol = KnFormat.stringToLong(value);
			}

			getPreTradeCtrl().setVolume(vol);

			long publishVol = KnFormat.stringToLong(ord.getPublish());
			getPreTradeCtrl().setPublishVolume(publishVol);

			// Side 'E' sends blank side, price and condition with order type 'E'. Any other side
			// sends the order's own values on board 'M'.
			if (ord.getSide().charAt(0) != 'E') {
				getPreTradeCtrl().setSide(ord.getSide().charAt(0));
				getPreTradeCtrl().setShowPrice(ord.getPrice());

				// A condition price is sent as "0.0"; any other price goes through
				// KnFormat.getPrice.
				if (OrderControlFunction.isConditionPrice(ord.getPrice())) {
					getPreTradeCtrl().setPrice("0.0");
				} else {
					getPreTradeCtrl().setPrice(KnFormat.getPrice(KnFormat.stringToDouble(ord.getPrice()), 's'));
				}

				// Condition 'I' is forced for a buy with trustee flag "1" while the market is
				// open. Otherwise the first character of the condition is used, or a space when it
				// is blank.
				if (ord.getTrusteeFlag().equals("1") && mk.isOpen()
						&& ord.getSide().charAt(0) == 'B') {
					getPreTradeCtrl().setCondition('I');
				} else {
					if (StringUtils.blank(ord.getCondition()) || (ord.getCondition().length() < 1)) {
						getPreTradeCtrl().setCondition(' ');
					} else {
						getPreTradeCtrl().setCondition(ord.getCondition().charAt(0));
					}
				}

				String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
				// Uses the first character of the control value, or 'N' when it is missing or
				// empty.
				if ((sell_cut != null) && (sell_cut.length() >= 1)) {
					getPreTradeCtrl().setLocal_cut_foreign_style(sell_cut.charAt(0));
				} else {
					getPreTradeCtrl().setLocal_cut_foreign_style('N');
				}
				getPreTradeCtrl().setTrusteeID(ord.getTrusteeFlag());

				if (StringUtils.blank(ord.getOrderType()) || (ord.getOrderType().length() < 1)) {
					getPreTradeCtrl().setOrderType(' ');
				} else {
					getPreTradeCtrl().setOrderType(ord.getOrderType().charAt(0));
				}

				getPreTradeCtrl().setBoard('M');

			} else {
				getPreTradeCtrl().setSide(' ');
				getPreTradeCtrl().setShowPrice("0");
				getPreTradeCtrl().setPrice("0");
				getPreTradeCtrl().setCondition(' ');
				getPreTradeCtrl().setTrusteeID("  ");
				getPreTradeCtrl().setOrderType('E');
				getPreTradeCtrl().setBoard(' ');
			}
			msg = getPreTradeCtrl().generateMsg();

		} catch (Exception e) {
			IFisSystem.println("Error Exception : ImportExcelAfterClose : generatePreTradeRisk");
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

	public boolean isATCPeriod() {
		// Works from the symbol held by ObjectKeyOrder, mapped to its normal stock. A blank or
		// unknown symbol gives false.
		if (StringUtils.blank(getObjectKeyOrder().getSymbol())) {
			return false;
		}

		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getObjectKeyOrder().getSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal);
		if (sec == null) {
			return false;
		}

		MarketStatus mk = sec.getMkstatus();
		// Trading time is tested first, so it gives false even if another state would also hold.
		// After-close or runoff gives true.
		if (mk.isTradingTime()) {
			return false;
		}
		if (mk.isAfterClose()) {
			return true;
		}
		if (mk.isRunoff()) {
			return true;
		}
		return false;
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

	public void setValidateImportOrder(boolean validateImportOrder) {
		this.validateImportOrder = validateImportOrder;
	}

	/**
	 * Validate-mode counterpart of the import handlers. It loads and checks the file as soon as it
	 * is picked, then uses errflag to decide whether to offer sending.
	 */
	public void preCheckvalidate() {
		
		if (getFileDialog().getFile().equalsIgnoreCase("")) {
			return;
		}
		int i = getTextFile().getText().toLowerCase().indexOf(".csv");

		if (i <= 0) {
			getFileLabel().setBackground(getBackground("BACK5"));

			getFileLabel().setForeground(getForeground("FORE10"));
			getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
			getTextFile().requestFocus();
			return;
		}
		getFileLabel().setBackground(getBackground("BACK1"));

		getFileLabel().setForeground(getForeground("FORE9"));
		getFileLabel().setText(getTextFile().getText());
		loadImportFile();

		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			
			if ((StringUtils.blank(pin) == false) && IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin()) {
					// When any row showed an error, the saved PIN is still stored on
					// ObjectKeyOrder, but the confirm step stays hidden.
					if (!errflag) {
						getpwdText().setText(user.getPin());
						PasswordString ps = new PasswordString(user.getPin(), 10);
						getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(false);
						getConfirmText().setVisible(false);
					} else {
		
						getpwdText().setText(user.getPin());
						PasswordString ps = new PasswordString(user.getPin(), 10);
						getObjectKeyOrder().setPassword(new String(ps.getPasswordEncrypt()));
						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}

			} else {
				// Without a saved PIN, the PIN field is shown and enabled only when no row had an
				// error.
				if (!errflag) {
					getpwdText().setVisible(false);
					getpwdLabel().setVisible(false);
					getpwdText().setEnabled(false);
				} else {
					getpwdText().setVisible(true);
					getpwdLabel().setVisible(true);
					getpwdText().setEnabled(true);
					getpwdText().requestFocus();
				}
			}
		} else {
			System.out.println("get error falg : " + errflag);
			// Non-investors get the confirm field only when no row had an error.
			if (!errflag) {
				getConfirmLabel().setVisible(false);
				getConfirmText().setVisible(false);
			} else {
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
			}
		}
	}

}
