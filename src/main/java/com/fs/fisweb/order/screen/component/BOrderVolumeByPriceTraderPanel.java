/*
 * Shows, for one account and one security, a price ladder of buy and sell order volumes with total
 * and average rows, and builds the confirmation texts and the outgoing messages for bulk cancels.
 * Picking a symbol or an account clears the grids and, through setSecSymbol(String, String,
 * boolean), puts an ATh request, or an A_5 request in the adjust-new-style layout, at message
 * index 0. Cancel calls put Ozt or Ozv messages at index 1. Replies reach update, which collects
 * paged RTh or R_5 results per symbol and, on the last page, fills the price list through
 * setPriceListGridValue and then the totals grids. The shared DPCompare is created in
 * initScreenVariable, so that method has to run before replies are drawn; resize and reposition
 * redo the layout whenever rows, input visibility or the summary position change.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderSummaryByStock;
import com.fs.fisweb.order.msg.order_web.ATh;
import com.fs.fisweb.order.msg.order_web.AV4;
import com.fs.fisweb.order.msg.order_web.A_5;
import com.fs.fisweb.order.msg.order_web.Ozt;
import com.fs.fisweb.order.msg.order_web.Ozv;
import com.fs.fisweb.order.msg.order_web.RTh;
import com.fs.fisweb.order.msg.order_web.R_5;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * ColumnSelectable is served from the fixed columnSettings array: getColumnSettingAll and
 * getColumnSettingDefault return null and their setters do nothing, so the column choice changes
 * only through setColumnSettings.
 */
public class BOrderVolumeByPriceTraderPanel extends BaseOrderPanel
		implements ColumnSelectable {
	private ScsGrid ivjHeaderGrid = null;
	private ScsGrid ivjPriceListGrid = null;
	private ScsGrid ivjSecNameGrid = null;
	private java.awt.Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private ScsGrid ivjTotalValueGrid = null;
	private ScsGrid ivjTotalVolumeGrid = null;
	/**
	 * Index of the total value grid column that clearPanel leaves alone together with columns 0,
	 * 2, 5 and 7; in the brk style update writes an empty string there and captions into the other
	 * four.
	 */
	private int priceColumn = 4;
	private String secSymbol = null;
	/**
	 * Visible price list rows; setNumberOfRow keeps it between 1 and 30, and the default of 5
	 * matches the row count getPriceListGrid starts with.
	 */
	private int numberOfRow = 5;
	private boolean summaryOnTop = false;
	/**
	 * Each entry is a column type, a comma, then a width; the types are exactly the names
	 * setPriceListGridValue and update test against each ColumnData with equalsIgnoreCase.
	 */
	private String[] columnSettings = new String[] {
			"BuyOrder,135",
			"BuyExecute,105",
			"BuyUnexecute,105",
			"Price,100",
			"SellUnexecute,100",
			"SellExecute,100",
			"SellOrder,135" };
	/**
	 * Formats and colours every cell written by setPriceListGridValue and update; it stays null
	 * until initScreenVariable builds it from the schema.
	 */
	private DPCompare compare;

	/**
	 * Sends key presses from the account and symbol fields and clicks on the price list and total
	 * volume grids to their handlers; each connEtoC wrapper catches any Throwable and passes it to
	 * handleException, so a failing handler is printed rather than thrown back into the event
	 * dispatch.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getAccountText())
				connEtoC1(e);
			if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getSymbolText())
				connEtoC2(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getPriceListGrid())
				connEtoC3(e);
			if (e.getSource() == BOrderVolumeByPriceTraderPanel.this.getTotalVolumeGrid())
				connEtoC4(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	/**
	 * One listener instance, registered on all four components by initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjAccountLabel = null;
	private TextAutoPanel ivjAccountText = null;
	private boolean visibleInput = true;
	/**
	 * While true, the next reposition adds the symbol field's current y to global_y once and then
	 * clears the flag; setGlobal_y sets it again.
	 */
	private boolean firstMovePositon = true;
	/**
	 * Vertical offset from which reposition starts stacking the grids.
	 */
	private int global_y = 0;
	/**
	 * Number of summary entries last written to the price list; generateATh and generateA_5 reset
	 * it to 0, and a price list click turns on cancel mode only for a row below this count.
	 */
	private int count = 0;
	private String confirmMessage = null;
	/**
	 * Set by every price list click; getHighLightPrice returns a price only while it is true.
	 */
	private boolean cancelMode = false;
	/**
	 * Price list column holding the price, recorded by setPriceListGridValue when it meets the
	 * Price column; stays -1 until a reply has been drawn.
	 */
	private int priceIndex = -1;
	private String confirmText = null;
	/**
	 * Cached widest column count of the four main grids; 0 means getMaxNumberOfColumns still has
	 * to compute it.
	 */
	private int maxNumberOfColumns;
	/**
	 * Header effect read from the WindowStyle parameter; initScreenVariable applies it only when
	 * it is above 0.
	 */
	private int winStyle = -1;
	private boolean useCrossServiceType = false;
	private boolean displayTotalValue = true;
	private boolean focusAtTotalGrid;
	/**
	 * Read from the AdjustNewStyle parameter; it selects the A_5/R_5 messages instead of ATh/RTh,
	 * adds the put-through, mainboard and summary grids, and hides the two totals grids.
	 */
	private boolean adjustNewStyle;

	private ScsGrid ivjsummaryGrid = null;
	private ScsGrid ivjputthroughGrid = null;
	private ScsGrid ivjmainboardGrid = null;
	private java.awt.Label ivjunderlineLabel1 = null;
	private java.awt.Label ivjunderlineLabel2 = null;
	/**
	 * RTh result pages for msgStockSym waiting for the last page; update joins them and empties
	 * the list once a reply has no next-page flag.
	 */
	private java.util.Vector listRTh_OrderSummary = new java.util.Vector();
	/**
	 * Same collection for R_5 pages in the adjust style.
	 */
	private java.util.Vector listR5_OrderSummary = new java.util.Vector();
	/**
	 * Symbol of the pages being collected, shared by both lists; a reply for another symbol
	 * discards what was gathered and starts over.
	 */
	private String msgStockSym = "";

	/**
	 * Holds whatever setPassword stores; the Ozv cancel methods take their password from their own
	 * pwd argument.
	 */
	private String password = null;

	/**
	 * BOrderVolumeByPriceTraderPanel constructor.
	 */
	public BOrderVolumeByPriceTraderPanel() {
		super();
		// Builds and places the base components and two message indexes; colours, parameters and
		// the adjust-style grids come later from initScreenVariable.
		initialize();
	}

	/**
	 * Applies the typed account when Enter is pressed.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only Enter acts. Without a current symbol nothing happens, and nothing happens either
		// when the symbol field still shows the current symbol and the account field the current
		// account; otherwise the typed account is applied, which clears the panel and requests
		// again, and focus moves to the symbol field.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			if (getSecSymbol() == null)
				return;
			if (getSecSymbol().equalsIgnoreCase(getSymbolText().getText())
					&& getAccountText().getText().equalsIgnoreCase(getAccID()))
				return;
			setAccID(getAccountText().getText());
			getSymbolText().requestFocus();
		}
	}

	/**
	 * Both checks accept every message at every index, so neither filters anything here.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
		// An empty symbol is always accepted by setSecSymbol; when an account is set, the request
		// that follows is null because generateATh and generateA_5 refuse a blank symbol, so index
		// 0 ends up holding null.
		setSecSymbol("");
		getSymbolText().setText("");
		// setAccID ignores null, so the account field keeps its value.
		setAccID(null);
		clearPanel();
	}

	/**
	 * Starts at column 1 so the captions initScreenVariable writes in column 0 survive; repaint is
	 * off during the loop and turned back on even when a cell call throws.
	 */
	private void clearMainboardGrid() {
		getmainboardGrid().setRepaint(false);
		try {
			for (int row = 0; row < getmainboardGrid().getNumberOfRows(); row++) {
				for (int col = 1; col < getmainboardGrid().getNumberOfColumns(); col++) {
					getmainboardGrid().setCellForeColor(row, col, null);
					getmainboardGrid().setCellBackColor(row, col, null);
					getmainboardGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearMainboardGrid");
		}
		getmainboardGrid().setRepaint(true);
	}

	/**
	 * Empties the security name, the whole price list, every total volume cell and the value cells
	 * of the total value grid, with repaint off on the four grids setRepaint covers.
	 */
	public void clearPanel() {
		setRepaint(false);
		try {
			getSecNameGrid().setCellBackColor(0, 1, getSecNameGrid().getBackground());
			getSecNameGrid().setCellForeColor(0, 1, getSecNameGrid().getForeground());
			getSecNameGrid().setGridCell(0, 1, null);
			// The row count is read once because each deleteGridRow(0) shifts the remaining rows
			// up; deleting index 0 that many times empties the grid, e.g. 12 rows take 12
			// deletions of row 0.
			int cnt = getPriceListGrid().getTotalRows();
			deselectAllRows();
			// Scrolls the display back to row 0 before the rows go.
			if (getPriceListGrid().getDisplayFirstRow() != 0)
				getPriceListGrid().moveDisplay(0);
			for (int i = 0; i < cnt; i++)
				getPriceListGrid().deleteGridRow(0);
			for (int y = 0; y < getTotalVolumeGrid().getNumberOfRows(); y++) {
				// Every total volume cell goes, including the VOLUME and AVERAGE captions update
				// writes in the price column; the next RTh reply writes them again.
				for (int x = 0; x < getTotalVolumeGrid().getNumberOfColumns(); x++) {
					getTotalVolumeGrid().setGridCell(y, x, null);
				}
			}
			for (int y = 0; y < getTotalValueGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getTotalValueGrid().getNumberOfColumns(); x++) {
					// Skips price column 4 and the caption columns 0, 2, 5 and 7 that update fills
					// with EXE-BUY, UNEXE-BUY, UNEXE-SELL and EXE-SELL; with ten columns, cells 1,
					// 3, 6, 8 and 9 are cleared.
					if (x != getPriceColumn() && x != 0 && x != 2 && x != 5 && x != 7) {
						getTotalValueGrid().setCellForeColor(y, x, getTotalValueGrid().getForeground());
						getTotalValueGrid().setGridCell(y, x, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearPanel");
		}
		// Repaint comes back before the adjust-style grids are cleared; those three clear methods
		// switch their own grid's repaint off and on.
		setRepaint(true);
		try {
			if (isAdjustNewStyle()) {
				clearPTDGrid();
				clearMainboardGrid();
				clearSummaryGrid();
			}
		} catch (Exception e) {
			IFisSystem.println("exception occur in clearPanel");
			IFisSystem.println(e);
		}
	}

	private void clearPTDGrid() {
		getputthroughGrid().setRepaint(false);
		try {
			// Starts at row 1 and column 1, keeping the BUY/SELL header row and the PTD/AVERAGE
			// captions.
			for (int row = 1; row < getputthroughGrid().getNumberOfRows(); row++) {
				for (int col = 1; col < getputthroughGrid().getNumberOfColumns(); col++) {
					getputthroughGrid().setCellForeColor(row, col, null);
					getputthroughGrid().setCellBackColor(row, col, null);
					getputthroughGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearPTDGrid");
		}
		getputthroughGrid().setRepaint(true);
	}

	private void clearSummaryGrid() {
		getsummaryGrid().setRepaint(false);
		try {
			// Column 0 holds the SUMMARY and AVERAGE captions, so clearing starts at column 1.
			for (int row = 0; row < getsummaryGrid().getNumberOfRows(); row++) {
				for (int col = 1; col < getsummaryGrid().getNumberOfColumns(); col++) {
					getsummaryGrid().setCellForeColor(row, col, null);
					getsummaryGrid().setCellBackColor(row, col, null);
					getsummaryGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BOrderVolumeByPriceTraderPanel : clearSummaryGrid");
		}
		getsummaryGrid().setRepaint(true);
	}

	private void connEtoC1(KeyEvent arg1) {
		try {
			accountText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(MouseEvent arg1) {
		try {
			priceListGrid_MouseClicked1(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(MouseEvent arg1) {
		try {
			totalVolumeGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void deselectAllRows() {
		getPriceListGrid().deselectAllRows();
	}

	public void deselectedAllRowPriceListGrid() {
		getPriceListGrid().deselectAllRows();
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.A_5
	 * @param symbol String
	 */
	private A_5 generateA_5(String symbol) {
		// Resets count first, so until the reply is drawn no price list row counts for cancel
		// mode; the message is built only for a non-null, non-empty account and a non-blank
		// symbol, otherwise null comes back.
		setCount(0);
		if (getAccID() != null
				&& !StringUtils.blank(symbol)
				&& !Compare.equals(getAccID(), "")) {
			A_5 a_5 = new A_5(getScreen());
			a_5.setAccID(getAccID());
			a_5.setStockSym(symbol);
			a_5.setRequest();
			return a_5;
		}
		return null;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.ATh
	 * @param symbol java.lang.String
	 */
	private ATh generateATh(String symbol) {
		// Same as generateA_5 but tests the account with StringUtils.blank; count is reset to 0
		// even when null is returned.
		setCount(0);
		if (!StringUtils.blank(getAccID()) && !StringUtils.blank(symbol)) {
			ATh ath = new ATh(getScreen());
			ath.setAccID(getAccID());
			ath.setStockSym(symbol);
			ath.setRequest();
			return ath;
		}
		return null;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.AV4
	 * @param symbol String
	 */
	private AV4 generateAV4(String symbol) {
		// Unlike the two summary requests, the symbol is only checked for null, so an empty symbol
		// still yields a message, and count is left as it was.
		if (getAccID() != null
				&& symbol != null
				&& !Compare.equals(getAccID(), "")) {
			AV4 av4 = new AV4(getScreen());
			av4.setAccID(getAccID());
			av4.setStockSym(symbol);
			av4.setRequest();
			return av4;
		}
		return null;
	}

	/**
	 * @param cancel_type char
	 * @param symbol String
	 * @param price String
	 */
	public void generateConfirmMessage(char cancel_type, String symbol, String price) {

		// Only confirmMessage is set. In the brk style B and S name the price, elsewhere they say
		// any Price, which matches sendMessageCancel sending price 0 for B and S outside the brk
		// style; A and P read the same in both styles, and any other cancel_type leaves the
		// previous text in place.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					setConfirmMessage(" To cancel all BUY orders at Price : " + price + " [Y:N] ");
					break;
				case 'S' :
				case 's' :
					setConfirmMessage(" To cancel all SELL orders at Price : " + price + " [Y:N] ");
					break;
				case 'A' :
				case 'a' :
					setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
					break;
				case 'P' :
				case 'p' :
					setConfirmMessage(" To cancel all ORDERS at Price : " + price + " [Y:N] ");
					break;
			}
		} else {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					setConfirmMessage(" To cancel all BUY orders any Price [Y:N] ");
					break;
				case 'S' :
				case 's' :
					setConfirmMessage(" To cancel all SELL orders any Price [Y:N] ");
					break;
				case 'A' :
				case 'a' :
					setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
					break;
				case 'P' :
				case 'p' :
					setConfirmMessage(" To cancel all ORDERS at Price : " + price + " [Y:N] ");
					break;
			}
		}
	}

	/**
	 * @param cancel_type char
	 * @param symbol String
	 */
	public void generateConfirmMessageAllPrice(char cancel_type, String symbol) {

		// Same pattern without a price; P is not handled here, so a P request keeps the old text.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					setConfirmMessage(" To cancel all BUY orders [Y:N] ");
					break;
				case 'S' :
				case 's' :
					setConfirmMessage(" To cancel all SELL orders [Y:N] ");
					break;
				case 'A' :
				case 'a' :
					setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
					break;
			}
		} else {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					setConfirmMessage(" To cancel all BUY orders any Price [Y:N] ");
					break;
				case 'S' :
				case 's' :
					setConfirmMessage(" To cancel all SELL orders any Price [Y:N] ");
					break;
				case 'A' :
				case 'a' :
					setConfirmMessage(" To cancel all ORDERS of this customer [Y:N] ");
					break;
			}
		}
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ozt
	 * @param symbol java.lang.String
	 */
	private Ozt generateOzt(String symbol, char side, String price) {

		String crossServiceType = "";

		// Returns null when there is no order screen, or when the account is null or empty; the
		// symbol must be non-null but may be empty.
		if (getOrderScreen() == null)
			return null;

		if (getAccID() != null
				&& symbol != null
				&& !Compare.equals(getAccID(), "")) {
			Ozt ozt = new Ozt(getScreen());
			// Trader ID and account type come from the current user of the applet's message
			// manager.
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			ozt.setTraderID(user.getUserID());
			ozt.setAccID(getAccID());
			ozt.setStockSym(symbol);
			ozt.setSide(side);
			// The price passes through KnFormat.cutComma before it is set; generateOzv sets its
			// price unchanged.
			price = KnFormat.cutComma(price);
			ozt.setPrice(price);
			ozt.setAccType(user.getAccType());
			ozt.setRequest();
			// With UseCrossServiceType on, the crossServiceType char array becomes the string;
			// otherwise the single serviceType value is turned into a string. Either way it is
			// trimmed before setCrossServiceType.
			if (getUseCrossServiceType()) {
				char[] cross_type = MappingFuncKey.crossServiceType;
				crossServiceType = String.valueOf(cross_type);
			} else
				crossServiceType = MappingFuncKey.serviceType + "";
			ozt.setCrossServiceType(crossServiceType.trim());
			return ozt;
		}
		return null;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ozv
	 * @param symbol java.lang.String
	 */
	private Ozv generateOzv(String symbol, char side, String price, String pwd) {
		// Same guards as generateOzt; no trader ID is set, the price is used as given and the
		// service type goes to setServiceType instead.
		if (getOrderScreen() == null)
			return null;

		if (getAccID() != null
				&& symbol != null
				&& !Compare.equals(getAccID(), "")) {
			Ozv ozv = new Ozv(getScreen());
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			ozv.setAccID(getAccID());
			ozv.setAccType(user.getAccType());
			ozv.setStockSym(symbol);
			ozv.setPrice(price);
			ozv.setSide(side);
			String serviceType = "";
			if (getUseCrossServiceType()) {
				char[] cross_type = MappingFuncKey.crossServiceType;
				serviceType = String.valueOf(cross_type);
			} else
				serviceType = MappingFuncKey.serviceType + "";
			ozv.setServiceType(serviceType.trim());
			// The password sent is the one the cancel call passes.
			ozv.setPassword(pwd);

			return ozv;
		}
		return null;
	}

	/**
	 * Return the AccountLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getAccountLabel() {
		// Created on first call and cached; the font from IFisScreenParameter replaces the dialog
		// font set a few lines earlier.
		if (ivjAccountLabel == null) {
			try {
				ivjAccountLabel = new java.awt.Label();
				ivjAccountLabel.setName("AccountLabel");
				ivjAccountLabel.setText("ACCOUNT");
				ivjAccountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAccountLabel.setAlignment(java.awt.Label.CENTER);
				ivjAccountLabel.setBounds(0, 0, 62, 21);
				ivjAccountLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountLabel;
	}

	/**
	 * Return the AccountText property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	public TextAutoPanel getAccountText() {
		// Created on first call and cached; if a setter throws, the exception is printed and the
		// partly set up field is still returned.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setEnableListBox(false);
				ivjAccountText.setNextFocus(false);
				ivjAccountText.setBackToValidAcc(false);
				ivjAccountText.setTextNotInvisible(true);
				ivjAccountText.setBounds(70, 0, 100, 20);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	public boolean getCancelMode() {
		return cancelMode;
	}

	/**
	 * @return java.lang.String[][]
	 */
	public String[][] getClipBoardString() {
		// Grids are taken in on-screen order, which depends on summaryOnTop.
		ScsGrid[] grid = new ScsGrid[4];
		if(isSummaryOnTop()){
			grid[0] = getTotalValueGrid();
			grid[1] = getHeaderGrid();
			grid[2] = getTotalVolumeGrid();
			grid[3] = getPriceListGrid();
		}else{
			grid[0] = getHeaderGrid();
			grid[1] = getPriceListGrid();
			grid[2] = getTotalVolumeGrid();
			grid[3] = getTotalValueGrid();
		}
		// Room for every price list row plus four more for the other three grids; the width is the
		// widest grid, so rows from narrower grids end in nulls.
		int row = getPriceListGrid().getNumberOfRows() + 4;
		String[][] strPanel = new String[row][getMaxNumberOfColumns()];
		int idx = 0;
		for (int i = 0; i < grid.length; i++) {
			if (grid[i] != null) {
				String[][] strTemp = grid[i].getGridString(true);
				for (int j = 0; j < strTemp.length; j++) {
					// Each grid row fills the next panel row from column 0, copying only as many
					// cells as that grid has; the first null grid stops the copy.
					System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
				}
			} else {
				break;
			}
		}
		return strPanel;
	}

	public String[] getColumnSettingAll() {
		return null;
	}

	public String[] getColumnSettingDefault() {
		return null;
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getConfirmMessage() {
		return confirmMessage;
	}

	/**
	 * @return String
	 */
	public String getConfirmText() {
		return confirmText;
	}

	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	public int getDisplayFirstRow() {
		return getPriceListGrid().getDisplayFirstRow();
	}

	/**
	 * @return int
	 */
	public int getDisplayLastRow() {
		return getPriceListGrid().getDisplayLastRow();
	}

	/**
	 * @return int
	 */
	public int getGlobal_y() {
		return global_y;
	}

	/**
	 * @return com.torrenix.awt.ScsGrid
	 */
	public ScsGrid getGridToSetting() {
		// The price list is the grid handed out for column setting.
		return getPriceListGrid();
	}

	/**
	 * Return the HeaderGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getHeaderGrid() {
		// Created on first call and cached; the eight column settings set here are replaced by
		// refreshColumnSettings during initScreenVariable.
		if (ivjHeaderGrid == null) {
			try {
				ivjHeaderGrid = new com.torrenix.awt.ScsGrid();
				ivjHeaderGrid.setName("HeaderGrid");
				ivjHeaderGrid.setRowGap(2);
				ivjHeaderGrid.setHorizontalLines(false);
				ivjHeaderGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				ivjHeaderGrid.setRowSelectType(100);
				String[] headerColumnSettings =
						{
								"ORDER_VOL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
								"EXECUTE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"UNEXE-BID|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"UNEXE-OFFER|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"EXECUTE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"ORDER_VOL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
								"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				ivjHeaderGrid.setColumnSettings(headerColumnSettings);
				ivjHeaderGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjHeaderGrid.setBorderEffect(-1);
				ivjHeaderGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setWidthAutoResize(true);
				ivjHeaderGrid.setMouseMove(false);
				ivjHeaderGrid.setBounds(0, 22, 781, 20);
				ivjHeaderGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setHeaderHeight(20);
				ivjHeaderGrid.setRowSelectBorder(true);
				ivjHeaderGrid.setNumberOfRows(0);
				ivjHeaderGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjHeaderGrid.setCellSelection(true);
				ivjHeaderGrid.setHeightAdjustment(1);
				ivjHeaderGrid.setShowHeader(true);
				ivjHeaderGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setWidthAdjustment(1);
				ivjHeaderGrid.setVerticalLines(false);
				ivjHeaderGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setHeaderEffect(-1);
				ivjHeaderGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjHeaderGrid.setHorizontalBar(201);
				ivjHeaderGrid.setVerticalScrollbar(false);
				ivjHeaderGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjHeaderGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjHeaderGrid.setColumnAllowResize(false);
				ivjHeaderGrid.setKeyMove(true);
				ivjHeaderGrid.setColumnGap(2);
				ivjHeaderGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setRowHeight(20);
				ivjHeaderGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderGrid;
	}

	/**
	 * @return java.lang.String
	 */
	public String getHighLightPrice() {
		// In cancel mode, returns the text of the price cell of the first selected price list row
		// at priceIndex, so a row has to be selected then; outside cancel mode it returns null.
		if (isCancelMode())
			return getPriceListGrid().getGridCell(getPriceListGrid().getSelectedRows()[0], getPriceIndex());
		else
			return null;
	}

	/**
	 * Return the mainboardGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getmainboardGrid() {
		// Four rows for the PUBLISH, MATCHED, TOTAL and AVERAGE captions initScreenVariable
		// writes; it takes no mouse input and is added only in the adjust style.
		if (ivjmainboardGrid == null) {
			try {
				ivjmainboardGrid = new com.torrenix.awt.ScsGrid();
				ivjmainboardGrid.setName("mainboardGrid");
				ivjmainboardGrid.setRowGap(1);
				String[] mainboardColumnSettings =
						{
								"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
								"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
								"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH" };
				ivjmainboardGrid.setColumnSettings(mainboardColumnSettings);
				ivjmainboardGrid.setNumberOfRows(4);
				ivjmainboardGrid.setLocation(620, 230);
				ivjmainboardGrid.setEnabled(false);
				ivjmainboardGrid.setShowHeader(false);
				ivjmainboardGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmainboardGrid;
	}

	/**
	 * @return int
	 */
	public int getMaxNumberOfColumns() {
		// Computed once and cached. After refreshColumnSettings the header and total volume grids
		// have eight columns and the price list seven, so the ten-column total value grid wins and
		// the result is usually 10; setMaxNumberOfColumns can override it.
		if (maxNumberOfColumns > 0)
			return maxNumberOfColumns;
		ScsGrid[] grid = new ScsGrid[4];
		grid[0] = getTotalValueGrid();
		grid[1] = getHeaderGrid();
		grid[2] = getTotalVolumeGrid();
		grid[3] = getPriceListGrid();
		int max = 0;
		for (int i = 0; i < grid.length; i++)
			if (max < grid[i].getColumnSettings().length)
				max = grid[i].getColumnSettings().length;
		maxNumberOfColumns = max;
		return maxNumberOfColumns;
	}

	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * @return int
	 */
	private int getPriceColumn() {
		return priceColumn;
	}

	/**
	 * @return int
	 */
	public int getPriceIndex() {
		return priceIndex;
	}

	/**
	 * Return the PriceListGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	public ScsGrid getPriceListGrid() {
		// Column 3 is the price, 70 wide here; refreshColumnSettings copies these seven settings
		// into the header and total volume grids and widens the price to 100 there outside the
		// adjust style.
		if (ivjPriceListGrid == null) {
			try {
				ivjPriceListGrid = new com.torrenix.awt.ScsGrid();
				ivjPriceListGrid.setName("PriceListGrid");
				ivjPriceListGrid.setRowGap(2);
				ivjPriceListGrid.setHorizontalLines(false);
				ivjPriceListGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				ivjPriceListGrid.setRowSelectType(100);
				String[] priceListColumnSettings =
						{
								"BUY-ORDER|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
								"BUY-UNCONF|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
								"BUY-CONF|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"PRICE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
								"SELL-CONF|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
								"SELL-UNCONF|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
								"SELL-ORDER|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH" };
				ivjPriceListGrid.setColumnSettings(priceListColumnSettings);
				ivjPriceListGrid.setSelectedBlankRow(false);
				ivjPriceListGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjPriceListGrid.setBorderEffect(-1);
				ivjPriceListGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setWidthAutoResize(true);
				ivjPriceListGrid.setMouseMove(false);
				ivjPriceListGrid.setBounds(0, 45, 779, 110);
				ivjPriceListGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setHeaderHeight(0);
				ivjPriceListGrid.setRowSelectBorder(false);
				ivjPriceListGrid.setForeground(new java.awt.Color(192, 192, 192));
				// Five rows, matching numberOfRow's default; setNumberOfRow changes it later.
				ivjPriceListGrid.setNumberOfRows(5);
				ivjPriceListGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setCellSelection(false);
				ivjPriceListGrid.setHeightAdjustment(1);
				ivjPriceListGrid.setShowHeader(false);
				ivjPriceListGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setWidthAdjustment(1);
				ivjPriceListGrid.setVerticalLines(false);
				ivjPriceListGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setHeaderEffect(-1);
				ivjPriceListGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjPriceListGrid.setHorizontalBar(201);
				ivjPriceListGrid.setVerticalScrollbar(true);
				ivjPriceListGrid.setBackground(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setColumnAllowResize(false);
				ivjPriceListGrid.setKeyMove(false);
				ivjPriceListGrid.setColumnGap(2);
				ivjPriceListGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setRowHeight(20);
				ivjPriceListGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceListGrid;
	}

	/**
	 * Return the putthroughGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getputthroughGrid() {
		// Three rows: the BUY/SELL header, then PTD and AVERAGE, filled in the brk style of the
		// adjust layout.
		if (ivjputthroughGrid == null) {
			try {
				ivjputthroughGrid = new com.torrenix.awt.ScsGrid();
				ivjputthroughGrid.setName("putthroughGrid");
				ivjputthroughGrid.setRowGap(1);
				String[] putthroughColumnSettings =
						{
								"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
								"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
								"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH" };
				ivjputthroughGrid.setColumnSettings(putthroughColumnSettings);
				ivjputthroughGrid.setNumberOfRows(3);
				ivjputthroughGrid.setLocation(638, 230);
				ivjputthroughGrid.setEnabled(false);
				ivjputthroughGrid.setShowHeader(false);
				ivjputthroughGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjputthroughGrid;
	}

	/**
	 * Return the SecNameGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getSecNameGrid() {
		// One row; update puts the security name in cell 1, or the symbol when the name is empty.
		if (ivjSecNameGrid == null) {
			try {
				ivjSecNameGrid = new com.torrenix.awt.ScsGrid();
				ivjSecNameGrid.setName("SecNameGrid");
				ivjSecNameGrid.setRowGap(2);
				ivjSecNameGrid.setHorizontalLines(false);
				ivjSecNameGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				ivjSecNameGrid.setRowSelectType(100);
				String[] secNameColumnSettings =
						{ "|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH" };
				ivjSecNameGrid.setColumnSettings(secNameColumnSettings);
				ivjSecNameGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjSecNameGrid.setBorderEffect(-1);
				ivjSecNameGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setWidthAutoResize(true);
				ivjSecNameGrid.setMouseMove(false);
				ivjSecNameGrid.setBounds(350, 0, 320, 20);
				ivjSecNameGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderHeight(0);
				ivjSecNameGrid.setRowSelectBorder(true);
				ivjSecNameGrid.setNumberOfRows(1);
				ivjSecNameGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setCellSelection(true);
				ivjSecNameGrid.setEnabled(false);
				ivjSecNameGrid.setHeightAdjustment(1);
				ivjSecNameGrid.setShowHeader(false);
				ivjSecNameGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setWidthAdjustment(1);
				ivjSecNameGrid.setVerticalLines(false);
				ivjSecNameGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderEffect(-1);
				ivjSecNameGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjSecNameGrid.setHorizontalBar(201);
				ivjSecNameGrid.setVerticalScrollbar(false);
				ivjSecNameGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setColumnAllowResize(false);
				ivjSecNameGrid.setKeyMove(true);
				ivjSecNameGrid.setColumnGap(10);
				ivjSecNameGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setRowHeight(18);
				ivjSecNameGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecNameGrid;
	}

	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * @return int[]
	 */
	public int[] getSelectedRows() {
		return getPriceListGrid().getSelectedRows();
	}

	/**
	 * Two rows for the SUMMARY and AVERAGE lines, placed below the mainboard grid by reposition.
	 */
	private ScsGrid getsummaryGrid() {
		if (ivjsummaryGrid == null) {
			try {
				ivjsummaryGrid = new com.torrenix.awt.ScsGrid();
				ivjsummaryGrid.setName("summaryGrid");
				ivjsummaryGrid.setRowGap(1);
				String[] summaryColumnSettings =
						{
								"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
								"Col2|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
								"Col3|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH" };
				ivjsummaryGrid.setColumnSettings(summaryColumnSettings);
				ivjsummaryGrid.setNumberOfRows(2);
				ivjsummaryGrid.setLocation(591, 240);
				ivjsummaryGrid.setEnabled(false);
				ivjsummaryGrid.setShowHeader(false);
				ivjsummaryGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsummaryGrid;
	}

	/**
	 * Return the SymbolLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new java.awt.Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setText("STOCK");
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setAlignment(java.awt.Label.CENTER);
				ivjSymbolLabel.setBounds(180, 0, 62, 21);
				ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	/**
	 * Return the SymbolText property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	public TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBounds(250, 0, 80, 20);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Return the TotalValueGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalValueGrid() {
		// One row of ten columns; in the brk style update writes caption/value pairs into columns
		// 0 to 8, and the last, 15 wide column stays blank.
		if (ivjTotalValueGrid == null) {
			try {
				ivjTotalValueGrid = new com.torrenix.awt.ScsGrid();
				ivjTotalValueGrid.setName("TotalValueGrid");
				ivjTotalValueGrid.setRowGap(2);
				ivjTotalValueGrid.setHorizontalLines(false);
				ivjTotalValueGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				ivjTotalValueGrid.setRowSelectType(100);
				String[] totalValueColumnSettings =
						{
								"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				ivjTotalValueGrid.setColumnSettings(totalValueColumnSettings);
				ivjTotalValueGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjTotalValueGrid.setBorderEffect(-1);
				ivjTotalValueGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setWidthAutoResize(true);
				ivjTotalValueGrid.setMouseMove(false);
				ivjTotalValueGrid.setBounds(0, 196, 782, 22);
				ivjTotalValueGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setHeaderHeight(0);
				ivjTotalValueGrid.setRowSelectBorder(true);
				ivjTotalValueGrid.setForeground(new java.awt.Color(192, 192, 192));
				ivjTotalValueGrid.setNumberOfRows(1);
				ivjTotalValueGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setCellSelection(true);
				ivjTotalValueGrid.setEnabled(false);
				ivjTotalValueGrid.setHeightAdjustment(1);
				ivjTotalValueGrid.setShowHeader(false);
				ivjTotalValueGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setWidthAdjustment(1);
				ivjTotalValueGrid.setVerticalLines(false);
				ivjTotalValueGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setHeaderEffect(-1);
				ivjTotalValueGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjTotalValueGrid.setHorizontalBar(201);
				ivjTotalValueGrid.setVerticalScrollbar(false);
				ivjTotalValueGrid.setBackground(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setColumnAllowResize(true);
				ivjTotalValueGrid.setKeyMove(true);
				ivjTotalValueGrid.setColumnGap(2);
				ivjTotalValueGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setRowHeight(20);
				ivjTotalValueGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalValueGrid;
	}

	/**
	 * Return the TotalVolumeGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalVolumeGrid() {
		// Two rows, volume then average; of the two totals grids only this one gets the mouse
		// listener, and a click here sets focusAtTotalGrid.
		if (ivjTotalVolumeGrid == null) {
			try {
				ivjTotalVolumeGrid = new com.torrenix.awt.ScsGrid();
				ivjTotalVolumeGrid.setName("TotalVolumeGrid");
				ivjTotalVolumeGrid.setRowGap(2);
				ivjTotalVolumeGrid.setHorizontalLines(false);
				ivjTotalVolumeGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				ivjTotalVolumeGrid.setRowSelectType(100);
				String[] totalVolumeColumnSettings =
						{
								"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
								"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
								"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				ivjTotalVolumeGrid.setColumnSettings(totalVolumeColumnSettings);
				ivjTotalVolumeGrid.setSelectedBlankRow(false);
				ivjTotalVolumeGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjTotalVolumeGrid.setBorderEffect(-1);
				ivjTotalVolumeGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setWidthAutoResize(true);
				ivjTotalVolumeGrid.setMouseMove(false);
				ivjTotalVolumeGrid.setBounds(0, 152, 782, 44);
				ivjTotalVolumeGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setHeaderHeight(0);
				ivjTotalVolumeGrid.setRowSelectBorder(false);
				ivjTotalVolumeGrid.setForeground(new java.awt.Color(192, 192, 192));
				ivjTotalVolumeGrid.setNumberOfRows(2);
				ivjTotalVolumeGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setCellSelection(false);
				ivjTotalVolumeGrid.setEnabled(true);
				ivjTotalVolumeGrid.setHeightAdjustment(1);
				ivjTotalVolumeGrid.setShowHeader(false);
				ivjTotalVolumeGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setWidthAdjustment(1);
				ivjTotalVolumeGrid.setVerticalLines(false);
				ivjTotalVolumeGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setHeaderEffect(-1);
				ivjTotalVolumeGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjTotalVolumeGrid.setHorizontalBar(201);
				ivjTotalVolumeGrid.setVerticalScrollbar(false);
				ivjTotalVolumeGrid.setBackground(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setColumnAllowResize(false);
				ivjTotalVolumeGrid.setKeyMove(false);
				ivjTotalVolumeGrid.setColumnGap(2);
				ivjTotalVolumeGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setRowHeight(20);
				ivjTotalVolumeGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalVolumeGrid;
	}

	/**
	 * Return the underlineLabel1 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getunderlineLabel1() {
		// One pixel high strip; reposition gives it the put-through grid's width and puts it 10
		// pixels above the mainboard grid.
		if (ivjunderlineLabel1 == null) {
			try {
				ivjunderlineLabel1 = new java.awt.Label();
				ivjunderlineLabel1.setName("underlineLabel1");
				ivjunderlineLabel1.setText("");
				ivjunderlineLabel1.setBounds(634, 206, 52, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlineLabel1;
	}

	/**
	 * Return the underlineLabel2 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getunderlineLabel2() {
		// Same one pixel strip, put 10 pixels above the summary grid; its width also comes from
		// the put-through grid.
		if (ivjunderlineLabel2 == null) {
			try {
				ivjunderlineLabel2 = new java.awt.Label();
				ivjunderlineLabel2.setName("underlineLabel2");
				ivjunderlineLabel2.setText("Label1");
				ivjunderlineLabel2.setBounds(592, 168, 52, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlineLabel2;
	}

	/**
	 * @return boolean
	 */
	public boolean getUseCrossServiceType() {
		return useCrossServiceType;
	}

	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Prints the stack trace to standard output and rethrows nothing, so the caller carries on
		// after the failure.
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		// All four components share ivjEventHandler, which tells them apart by the event source.
		getAccountText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getPriceListGrid().addMouseListener(ivjEventHandler);
		getTotalVolumeGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initializes the panel and its components.
	 */
	private void initialize() {
		try {
			setName("BOrderVolumeByPriceTraderPanel");
			// With a null layout every component keeps the bounds set in its getter until
			// reposition moves it.
			setLayout(null);
			setSize(812, 268);
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getPriceListGrid(), getPriceListGrid().getName());
			add(getTotalVolumeGrid(), getTotalVolumeGrid().getName());
			add(getTotalValueGrid(), getTotalValueGrid().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSecNameGrid(), getSecNameGrid().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getAccountLabel(), getAccountLabel().getName());
			add(getAccountText(), getAccountText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Outside the try, so the two message indexes exist even if building a component failed;
		// requests use index 0 and the cancel messages index 1.
		setMessageListSize(2);
	}

	/**
	 * initialize screen design variable.
	 */
	protected void initScreenVariable() {
		// Creates the shared DPCompare from the schema; setPriceListGridValue and update draw
		// through it, so this method must have run before the first reply.
		compare = new DPCompare(getSchema());
		if (isFisbrkStyle()) {
			getHeaderGrid().setHeaderBackground(getBackgroundInverse("TITLE1"));
			getHeaderGrid().setHeaderColor(getForegroundInverse("TITLE1"));

			getTotalVolumeGrid().setBackground(getBackground("TITLE4"));

		} else if (isFisstdxStyle()) {
			getHeaderGrid().setHeaderBackground(getBackground("TITLE2"));
			getHeaderGrid().setHeaderColor(getForeground("TITLE2"));
		}
		setBackground(getBackground("FORE10"));
		getTotalValueGrid().setBackground(getBackground("TOTAL2"));

		getPriceListGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getPriceListGrid().setRowSelectColor(getForeground("HL1"));

		getTotalVolumeGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		// Parameters are read before refreshColumnSettings because the price column width depends
		// on adjustNewStyle, and before resize and reposition because the row count and the total
		// value flag change the sizes.
		manageParameters();
		refreshColumnSettings();
		if (getWinStyle() > 0)
			getHeaderGrid().setHeaderEffect(getWinStyle());

		//set style for new Grid for adjustnewStyle
		if (isAdjustNewStyle()) {
			// The extra grids join the panel only in this layout; clearPanel and update touch them
			// only while the same flag is set.
			add(getputthroughGrid(), getputthroughGrid().getName());
			add(getunderlineLabel1(), getunderlineLabel1().getName());
			add(getmainboardGrid(), getmainboardGrid().getName());
			add(getunderlineLabel2(), getunderlineLabel2().getName());
			add(getsummaryGrid(), getsummaryGrid().getName());
			getPriceListGrid().setLineColor(Color.lightGray);
			getPriceListGrid().setVerticalLines(true);

			//hide total volume and value grids
			getTotalVolumeGrid().setVisible(false);
			getTotalValueGrid().setVisible(false);

			Color black = getBackground("BACK1");
			Color white = getForeground("BACK1");

			setBackground(getBackground("BACK1"));

			getunderlineLabel1().setBackground(white);
			getunderlineLabel2().setBackground(white);

			getputthroughGrid().setBackground(black);
			getputthroughGrid().setGridTextColor(white);
			// Row 0 of the put-through grid is a header row, which is why clearPTDGrid starts at
			// row 1.
			getputthroughGrid().setGridCell(0, 1, "BUY");
			getputthroughGrid().setGridCell(0, 2, "SELL");
			getputthroughGrid().setGridCell(1, 0, "PTD");
			getputthroughGrid().setGridCell(2, 0, "     AVERAGE");
			getmainboardGrid().setBackground(black);
			getmainboardGrid().setGridTextColor(white);
			getmainboardGrid().setGridCell(0, 0, "PUBLISH");
			getmainboardGrid().setGridCell(1, 0, "MATCHED");
			getmainboardGrid().setGridCell(2, 0, "TOTAL");
			getmainboardGrid().setGridCell(3, 0, "     AVERAGE");
			getsummaryGrid().setBackground(black);
			getsummaryGrid().setGridTextColor(white);
			getsummaryGrid().setGridCell(0, 0, "SUMMARY");
			getsummaryGrid().setGridCell(1, 0, "     AVERAGE");
		}
		resize();
		reposition();
	}

	/**
	 * @return boolean
	 */
	public boolean isAdjustNewStyle() {
		return adjustNewStyle;
	}

	/**
	 * @return boolean
	 */
	public boolean isCancelMode() {
		return cancelMode;
	}

	/**
	 * @return boolean
	 */
	public boolean isDisplayTotalValue() {
		return displayTotalValue;
	}

	/**
	 * @return boolean
	 */
	public boolean isFirstMovePositon() {
		return firstMovePositon;
	}

	/**
	 * @return boolean
	 */
	public boolean isFocusAtTotalGrid() {
		return focusAtTotalGrid;
	}

	/**
	 * Limits the row to the currently selected row, if any.
	 * @return int
	 * @param row int
	 */
	public int isRowInRange(int row) {
		// Clamps row down to the selected row when one is selected: with row 2 selected, 5 becomes
		// 2 and 1 stays 1; with no selection the row comes back unchanged.
		if (getPriceListGrid().getSelectedRow() != -1)
			if (row > getPriceListGrid().getSelectedRow()) {
				row = getPriceListGrid().getSelectedRow();
			}
		return row;
	}

	/**
	 * @return boolean
	 */
	public boolean isSummaryOnTop() {
		return summaryOnTop;
	}

	/**
	 * @return boolean
	 */
	public boolean isUseCrossServiceType() {
		return useCrossServiceType;
	}

	/**
	 * @return boolean
	 */
	public boolean isVisibleInput() {
		return visibleInput;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens a frame holding an AOrderVolumeByPricePanel sized to that panel and exits the VM
		// when the window closes.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AOrderVolumeByPricePanel aAOrderVolumeByPricePanel;
			aAOrderVolumeByPricePanel = new AOrderVolumeByPricePanel();
			frame.add("Center", aAOrderVolumeByPricePanel);
			frame.setSize(aAOrderVolumeByPricePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
					"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the screen parameters.
	 */
	public void manageParameters() {
		// Each parameter falls back to the current field value, so a missing property changes
		// nothing. StartSec goes through setSecSymbol, which validates and clears the grids, and
		// RowsCount through setNumberOfRow, which clamps and redoes the layout.
		setDisplayTotalValue(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisplayTotalValue", isDisplayTotalValue()));
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setUseCrossServiceType(
				Parameter.getParameterBoolean(
						getScreen().getPropertiesScreen(),
						"UseCrossServiceType",
						getUseCrossServiceType()));

		setAdjustNewStyle(
				Parameter.getParameterBoolean(
						getScreen().getPropertiesScreen(),
						"AdjustNewStyle",
						isAdjustNewStyle()));
	}

	/**
	 * @param row int
	 */
	public void moveDisplay(int row) {
		getPriceListGrid().moveDisplay(row);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void priceListGrid_MouseClicked1(java.awt.event.MouseEvent mouseEvent) {
		// Cancel mode holds only for a selected row below count: with count 6, rows 0 to 5 turn it
		// on, while row 6 or no selection turns it off.
		if (getPriceListGrid().getSelectedRow() < 0 || getPriceListGrid().getSelectedRow() >= count)
			cancelMode = false;
		else
			cancelMode = true;
		// A copy of the click with this panel as source goes through processMouseEvent, so mouse
		// listeners registered on the panel itself see clicks made on the grid.
		java
				.awt
				.event
				.MouseEvent mEvent =
						new java
								.awt
								.event
								.MouseEvent(
								this,
								mouseEvent.getID(),
								mouseEvent.getWhen(),
								mouseEvent.getModifiers(),
								mouseEvent.getX(),
								mouseEvent.getY(),
								mouseEvent.getClickCount(),
								true);
		processMouseEvent(mEvent);
	}

	private void refreshColumnSettings() {
		String[] cols = getPriceListGrid().getColumnSettings();
		// One extra 15 wide column is appended so the header and total volume grids end with the
		// same blank column the total value grid has.
		String[] tmp = new String[cols.length + 1];
		System.arraycopy(cols, 0, tmp, 0, cols.length);
		tmp[tmp.length - 1] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
		if (!isAdjustNewStyle()) {
			// Index 3 is the price column; outside the adjust style it is 100 wide in the header
			// and total volume grids, while the price list keeps its own setting of 70.
			tmp[3] = "PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
		}

		getHeaderGrid().setColumnSettings(tmp);
		getTotalVolumeGrid().setColumnSettings(tmp);
	}

	private void reposition() {
		int y = 0;
		try {
			// Adds the symbol field's current y only once per setGlobal_y call; later calls start
			// from the stored global_y.
			if (isFirstMovePositon()) {
				global_y += getSymbolText().getLocation().y;
				setFirstMovePositon(false);
			}
			y = global_y;
			if (isAdjustNewStyle()) {
				// The adjust style stacks only the header and the price list; the three side grids
				// go to the right of the price list.
				getHeaderGrid().setLocation(0, y);
				y += getHeaderGrid().getSize().height;
				getPriceListGrid().setLocation(0, y);
				y += getPriceListGrid().getSize().height;

				// With the price list at x 0 and 779 wide, posX is 784.
				int posX = getPriceListGrid().getLocation().x + getPriceListGrid().getSize().width + 5; // 5 -> padding
				// Nine row heights below the top of the price list; with 20 pixel rows the
				// put-through grid starts 180 pixels down.
				int posY =
					getPriceListGrid().getLocation().y + getPriceListGrid().getRowHeight() * 9; // 9 -> price rows above the underline

				getunderlineLabel1().setSize(
					getputthroughGrid().getSize().width,
					getunderlineLabel1().getSize().height);
				getunderlineLabel2().setSize(
					getputthroughGrid().getSize().width,
					getunderlineLabel1().getSize().height);

				getputthroughGrid().setLocation(posX, posY);

				// Each next block starts one row height below the end of the grid above it, and
				// its underline sits 10 pixels above that start.
				posY =
						getputthroughGrid().getLocation().y
								+ getputthroughGrid().getSize().height
								+ getputthroughGrid().getRowHeight();
				getunderlineLabel1().setLocation(posX, posY - 10);
				getmainboardGrid().setLocation(posX, posY);

				posY =
						getmainboardGrid().getLocation().y
								+ getmainboardGrid().getSize().height
								+ getmainboardGrid().getRowHeight();
				getunderlineLabel2().setLocation(posX, posY - 10);
				getsummaryGrid().setLocation(posX, posY);

			} else if (summaryOnTop) {
				// Summary-on-top order is total value when shown, header, total volume, then price
				// list; the other order puts the totals below the price list.
				if (isDisplayTotalValue()) {
					getTotalValueGrid().setLocation(0, y);
					y += getTotalValueGrid().getSize().height;
				}
				getHeaderGrid().setLocation(0, y);
				y += getHeaderGrid().getSize().height;
				getTotalVolumeGrid().setLocation(0, y);
				y += getTotalVolumeGrid().getSize().height;
				getPriceListGrid().setLocation(0, y);
				y += getPriceListGrid().getSize().height;
			} else {
				getHeaderGrid().setLocation(0, y);
				y += getHeaderGrid().getSize().height;
				getPriceListGrid().setLocation(0, y);
				y += getPriceListGrid().getSize().height;
				getTotalVolumeGrid().setLocation(0, y);
				y += getTotalVolumeGrid().getSize().height;
				if (isDisplayTotalValue()) {
					getTotalValueGrid().setLocation(0, y);
					y += getTotalValueGrid().getSize().height;
				}
			}
			// The input row keeps its x positions and moves to the y after the last stacked grid,
			// so it ends up below them; in the adjust style that is just below the price list.
			getAccountLabel().setLocation(getAccountLabel().getLocation().x, y);
			getAccountText().setLocation(getAccountText().getLocation().x, y);
			getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, y);
			getSymbolText().setLocation(getSymbolText().getLocation().x, y);
			getSecNameGrid().setLocation(getSecNameGrid().getLocation().x, y);

		} catch (Exception e) {
			IFisSystem.println("BOrderVolumeByPriceTraderPanel Exception : reposition");
			IFisSystem.println(e);
		}
	}

	public void requestFocus() {
		// The symbol field takes focus only when focus is enabled and the input row is visible;
		// otherwise the price list gets it.
		if (isEnableFocus() && isVisibleInput())
			getSymbolText().requestFocus();
		else
			getPriceListGrid().requestFocus();
	}

	public void resetMessage() {
		// Drops the request at index 0 and sets secSymbol directly, skipping setSecSymbol, so the
		// grids and the symbol field keep what they show.
		changeMessage(0, null);
		secSymbol = null;
	}

	public void resize() {
		// With the initial bounds and visible input the height is 20 + 20 + 110 + 44 = 194, plus
		// 22 when the total value row is shown; with hidden input the adjust style counts only
		// header and price list, 20 + 110 = 130.
		int height = 0;
		try {
			int width = getPriceListGrid().getSize().width;
			if (isVisibleInput()) {
				height =
						getSecNameGrid().getSize().height
								+ getHeaderGrid().getSize().height
								+ getPriceListGrid().getSize().height
								+ getTotalVolumeGrid().getSize().height;
				if (isDisplayTotalValue())
					height += getTotalValueGrid().getSize().height;
			} else if (isAdjustNewStyle()) {
				height = getHeaderGrid().getSize().height + getPriceListGrid().getSize().height;
			} else {
				height =
						getHeaderGrid().getSize().height
								+ getPriceListGrid().getSize().height
								+ getTotalVolumeGrid().getSize().height;

				if (isDisplayTotalValue())
					height += getTotalValueGrid().getSize().height;
			}

		} catch (Exception e) {
			IFisSystem.println("BOrderVolumeByPriceTraderPanel Exceptio : resize");
			IFisSystem.println(e);
		}

		// The width is fixed at 800 whatever the grids measure.
		setSize(800, height);
	}

	public void sendMessageATh() {
		// Requests the current symbol again at index 0, with A_5 in the adjust style and ATh
		// otherwise; either comes back null when account or symbol is blank.
		if (isAdjustNewStyle()) {
			changeMessage(0, generateA_5(getSecSymbol()));
		} else {
			changeMessage(0, generateATh(getSecSymbol()));
		}
	}

	public void sendMessageAV4() {
		// Uses index 0, the same index as the ATh and A_5 requests.
		changeMessage(0, generateAV4(getSecSymbol()));
	}

	public void sendMessageCancel(char cancel_type, String symbol, String price) {
		// Maps the cancel type, in either case, to an Ozt side and price at index 1; a type other
		// than B, S, A or P sends nothing.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzt(symbol, 'B', price));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzt(symbol, 'S', price));
					break;
				case 'A' : // cancel all
				case 'a' :
					// In the brk style, cancel all sends a blank side and an empty price, and P
					// sends a blank side with the given price.
					changeMessage(1, generateOzt(symbol, ' ', ""));
					break;
				case 'P' :
				case 'p' :
					changeMessage(1, generateOzt(symbol, ' ', price));
					break;
			}
		} else {
			// Outside the brk style only P carries the price; B, S and A send price 0.
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzt(symbol, 'B', "0"));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzt(symbol, 'S', "0"));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzt(symbol, ' ', "0"));
					break;
				case 'P' :
				case 'p' :
					changeMessage(1, generateOzt(symbol, ' ', price));
					break;
			}
		}
	}

	public void sendMessageCancelAllPrice(char cancel_type, String symbol) {
		// Same mapping without a price: the brk style sends an empty price, the other style 0, and
		// P is not handled.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzt(symbol, 'B', ""));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzt(symbol, 'S', ""));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzt(symbol, ' ', ""));
					break;
			}
		} else {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzt(symbol, 'B', "0"));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzt(symbol, 'S', "0"));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzt(symbol, ' ', "0"));
					break;
			}
		}
	}

	public void sendMessageCancelAllPriceV(
			char cancel_type,
			String symbol,
			String pwd) {
		// Both style branches send price 0 for every handled type; pwd goes to generateOzv as
		// given.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzv(symbol, 'B', "0", pwd));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzv(symbol, 'S', "0", pwd));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzv(symbol, ' ', "0", pwd));
					break;
			}
		} else {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzv(symbol, 'B', "0", pwd));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzv(symbol, 'S', "0", pwd));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzv(symbol, ' ', "0", pwd));
					break;
			}
		}
	}

	public void sendMessageCancelV(
			char cancel_type,
			String symbol,
			String price,
			String pwd) {
		// Same price choices as sendMessageCancel except that cancel all sends 0 in the brk style
		// too; every branch passes pwd to the Ozv message.
		if (isFisbrkStyle()) {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzv(symbol, 'B', price, pwd));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzv(symbol, 'S', price, pwd));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzv(symbol, ' ', "0", pwd));
					break;
				case 'P' :
				case 'p' :
					changeMessage(1, generateOzv(symbol, ' ', price, pwd));
					break;
			}
		} else {
			switch (cancel_type) {
				case 'B' :
				case 'b' :
					changeMessage(1, generateOzv(symbol, 'B', "0", pwd));
					break;
				case 'S' :
				case 's' :
					changeMessage(1, generateOzv(symbol, 'S', "0", pwd));
					break;
				case 'A' : // cancel all
				case 'a' :
					changeMessage(1, generateOzv(symbol, ' ', "0", pwd));
					break;
				case 'P' :
				case 'p' :
					changeMessage(1, generateOzv(symbol, ' ', price, pwd));
					break;
			}
		}
	}

	/**
	 * @param newAccID java.lang.String
	 */
	public void setAccID(String newAccID) {

		// Ignores null and an account equal to the current one apart from case; otherwise shows it
		// with the BASE5 colours, clears the grids and requests again through the three-argument
		// setSecSymbol with passMsg false.
		if (newAccID == null || newAccID.equalsIgnoreCase(accID)) {
			return;
		}

		accID = newAccID;
		getAccountText().setText(accID);
		getAccountText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getAccountText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		clearPanel();
		// Nothing is requested while no symbol has been set, since the three-argument setSecSymbol
		// stops on a null symbol.
		setSecSymbol(getSecSymbol(), accID, false);
	}

	/**
	 * @param newAccID java.lang.String
	 * @param passMsg boolean
	 */
	public void setAccID(String newAccID, boolean passMsg) {
		// Unlike the one-argument form this never compares with the current account; with passMsg
		// it clears and sends a fresh request for the current symbol, without it only the field
		// changes.
		if (newAccID == null)
			return;
		accID = newAccID;
		getAccountText().setText(accID);
		getAccountText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getAccountText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		if (passMsg) {
			clearPanel();
			if (isAdjustNewStyle()) {
				changeMessage(0, generateA_5(getSecSymbol()));
			} else {
				changeMessage(0, generateATh(getSecSymbol()));
			}
		}
	}

	/**
	 * @param newAdjustNewStyle boolean
	 */
	public void setAdjustNewStyle(boolean newAdjustNewStyle) {
		adjustNewStyle = newAdjustNewStyle;
	}

	/**
	 * @param newCancelMode boolean
	 */
	public void setCancelMode(boolean newCancelMode) {
		cancelMode = newCancelMode;
	}

	public void setColumnSettingDefault(String[] newColumnSetting) {

	}

	/**
	 * @param newColumnSettings java.lang.String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is rebuilt from the new settings, so setPriceListGridValue and update
		// see the new order on the next reply.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * @param newConfirmMessage java.lang.String
	 */
	public void setConfirmMessage(java.lang.String newConfirmMessage) {
		confirmMessage = newConfirmMessage;
	}

	/**
	 * @param newConfirmText String
	 */
	public void setConfirmText(String newConfirmText) {
		confirmText = newConfirmText;
	}

	/**
	 * @param newCount int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {

	}

	/**
	 * @param newDisplayTotalValue boolean
	 */
	public void setDisplayTotalValue(boolean newDisplayTotalValue) {
		displayTotalValue = newDisplayTotalValue;
	}

	public void setEnabledMouse(boolean enable) {
		// Turns mouse handling of the price list on or off by passing the inverse to
		// setDisableMouse.
		getPriceListGrid().setDisableMouse(!enable);
	}

	/**
	 * @param newFirstMovePositon boolean
	 */
	public void setFirstMovePositon(boolean newFirstMovePositon) {
		firstMovePositon = newFirstMovePositon;
	}

	/**
	 * @param newFocusAtTotalGrid boolean
	 */
	public void setFocusAtTotalGrid(boolean newFocusAtTotalGrid) {
		focusAtTotalGrid = newFocusAtTotalGrid;
	}

	/**
	 * @param newGlobal_y int
	 */
	public void setGlobal_y(int newGlobal_y) {

		global_y = newGlobal_y;
		// Sets firstMovePositon so the next reposition adds the symbol field's current y on top of
		// the new value.
		setFirstMovePositon(true);
		reposition();
	}

	/**
	 * @param newMaxNumberOfColumns int
	 */
	public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
		maxNumberOfColumns = newMaxNumberOfColumns;
	}

	/**
	 * @param newNumberOfRow int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// An unchanged value does nothing; 0 or less becomes 1 and anything over 30 becomes 30,
		// e.g. 45 gives 30, before the price list rows change and the panel is resized and laid
		// out again.
		if (numberOfRow == newNumberOfRow)
			return;
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
		}

		getPriceListGrid().setNumberOfRows(numberOfRow);
		resize();
		reposition();
	}

	/**
	 * @param newPriceColumn int
	 */
	private void setPriceColumn(int newPriceColumn) {
		priceColumn = newPriceColumn;
	}

	/**
	 * @param newPriceIndex int
	 */
	public void setPriceIndex(int newPriceIndex) {
		priceIndex = newPriceIndex;
	}

	/**
	 * Writes ov[0] to ov[count - 1] into the price list, one row per entry, then blanks the rows
	 * below; count must already equal ov.length, as update sets it, and compare must hold the
	 * security.
	 */
	private void setPriceListGridValue(OrderSummaryByStock[] ov, Securities sec) {
		try {

			// Rows are filled from the last entry up to row 0, and each cell is picked by its
			// column's ColumnData type, so the column order can change without touching this loop.
			for (int row = getCount() - 1; row >= 0; row--) {
				for (int col = 0; col < getColumnList().size(); col++) {
					ColumnData cd = getColumnList().getColumnData(col);
					if (cd != null) {
						if (cd.getType().equalsIgnoreCase("BuyOrder")) {
							compare.notCompare();
							compare.setText(KnFormat.getDouble(ov[row].getBuyOrderVolume(), 0, true));
							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
							compare.notCompare();
							compare.setText(
									KnFormat.getDouble(
											ov[row].getBuyUnExecuteVolume(),
											0,
											true));
							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {

							// Executed volumes use compareD with 'B' or 'S' in the brk style and
							// '2' otherwise; the other volume columns are written after
							// notCompare.
							if (isFisbrkStyle())
								compare.compareD('B');
							else
								compare.compareD('2');

							compare.setText(
									KnFormat.getDouble(
											ov[row].getBuyExecuteVolume(),
											0,
											true));
							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("Price")) {
							// Recording the column here lets getHighLightPrice and the repeat
							// check below find the price wherever the column sits.
							setPriceIndex(col);
							System.out.println("price = "+ov[row].getPriceString());
							if(isAdjustNewStyle()){
								// In the adjust style a zero price shows the entry's own price
								// string without comparison; any other price is compared with the
								// close price and shown with getDecInPrice decimal places.
								if(ov[row].getPrice()==0){
									compare.notCompare();
									compare
									.setText(
											ov[row].getPriceString());
								}
								else{
									compare.compareS(ov[row].getPrice(), sec.getClosePrice());
									// The double is turned into text and parsed back before
									// formatting.
									String price = ov[row].getPrice()+"";
									compare
									.setText(
											KnFormat.getDouble(
													StringUtils.strToDouble(price),
													sec.getDecInPrice(),
													true));
								}
							}else{
								// Outside the adjust style every price, zero included, is compared
								// with the close price and formatted with the security's decimals.
								compare.compareS(ov[row].getPrice(), sec.getClosePrice());
								compare
								.setText(
										KnFormat.getDouble(
												ov[row].getPrice(),
												sec.getDecInPrice(),
												true));
							}

							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("SellExecute")) {

							if (isFisbrkStyle())
								compare.compareD('S');
							else
								compare.compareD('2');

							compare.setText(
									KnFormat.getDouble(
											ov[row].getSellExecuteVolume(),
											0,
											true));
							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {

							compare.notCompare();
							compare.setText(
									KnFormat.getDouble(
											ov[row].getSellUnExecuteVolume(),
											0,
											true));
							compare.displayField(getPriceListGrid(), row, col);

						} else if (cd.getType().equalsIgnoreCase("SellOrder")) {

							compare.notCompare();
							compare.setText(
									KnFormat.getDouble(
											ov[row].getSellOrderVolume(),
											0,
											true));
							compare.displayField(getPriceListGrid(), row, col);

						}
					}
				}
			}

			// clear remaining rows
			for (int row = getCount(); row < getPriceListGrid().getNumberOfRows(); row++) {
				// With 3 entries in a 5-row grid, rows 3 and 4 lose text and colours; with count 0
				// every row is blanked.
				for (int col = 0; col < getColumnList().size(); col++) {
					getPriceListGrid().setGridCell(row, col, null);
					getPriceListGrid().setCellBackColor(
							row,
							col,
							null);
					getPriceListGrid().setCellForeColor(
							row,
							col,
							null);
				}
			}

			// clear rows repeating the price of the row above
			if (getCount() > getPriceListGrid().getNumberOfRows()) {
				// Only when there are more entries than grid rows: rows from count down to one
				// past the row count are compared with the row above by parsed price, and any
				// repeat is blanked.
				double price0 = 0, price1 = 0;
				for (int row = getCount(); row > getPriceListGrid().getNumberOfRows(); row--) {
					price0 = KnFormat.stringToDouble(getPriceListGrid().getGridCell(row, getPriceIndex()));
					price1 = KnFormat.stringToDouble(getPriceListGrid().getGridCell(row - 1, getPriceIndex()));
					if (price0 == price1) {
						for (int col = 0; col < getColumnList().size(); col++) {
							getPriceListGrid().setGridCell(row, col, null);
							getPriceListGrid().setCellBackColor(row, col, null);
							getPriceListGrid().setCellForeColor(row, col, null);
						}
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in setPriceListGridValue : BOrderVolumeByPriceTraderPanel");
			IFisSystem.println(e);
		}
	}

	public void setRepaint(boolean r) {
		// Covers the four main grids only; the adjust-style grids switch their own repaint in
		// their clear methods.
		getSecNameGrid().setRepaint(r);
		getPriceListGrid().setRepaint(r);
		getTotalVolumeGrid().setRepaint(r);
		getTotalValueGrid().setRepaint(r);
	}

	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Null is ignored. A non-empty symbol is also ignored when it equals the current one or
		// fails SecurityFunction.isValidStock, while an empty string is always taken and clears
		// the panel.
		if (newSecSymbol == null)
			return;
		if (!newSecSymbol.equalsIgnoreCase("")
				&& (Compare.symbolEquals(secSymbol, newSecSymbol)
						|| !SecurityFunction.isValidStock(newSecSymbol)))
			return;
		secSymbol = newSecSymbol;
		getSymbolText().setText(secSymbol);
		getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		clearPanel();
		// Hands over to the three-argument form with the current account and passMsg false; that
		// form sends the request.
		setSecSymbol(secSymbol, getAccID(), false);
	}

	/**
	 * @param newSecSymbol java.lang.String
	 * @param newAccId java.lang.String
	 * @param passMsg boolean
	 */
	public void setSecSymbol(String newSecSymbol, String newAccId, boolean passMsg) {
		if (newSecSymbol == null)
			return;
		// The symbol is stored before the account check, so with a null account it is kept but
		// nothing is shown, cleared or sent.
		secSymbol = newSecSymbol;
		if (newAccId == null)
			return;
		// setAccID(String, boolean) updates the account field and, when passMsg is true, also
		// clears and sends its own request before the steps below.
		setAccID(newAccId, passMsg);
		if (!newSecSymbol.equalsIgnoreCase("")
				&& !Compare.symbolEquals(secSymbol, newSecSymbol)
				&& !SecurityFunction.isValidStock(newSecSymbol)){}
		getSymbolText().setText(secSymbol);
		getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		clearPanel();
		// Sets the current user's NotShowInvalidAccDlg and NotShowUnauthorizedAccIDDlg flags
		// before any request goes out.
		MsgManager.getInstance().getCurrentUser().setNotShowInvalidAccDlg(
				true);
		MsgManager.getInstance().getCurrentUser().setNotShowUnauthorizedAccIDDlg(
				true);
		boolean send = true;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// For user type 'T' the request goes out at once when the account equals the view user's
		// account, trimmed and in any case; any other account has to pass checkValidAccount. Other
		// user types always send.
		if (user.getUserType() == 'T') {
			if(((TraderUser) user).getViewUser().getAccID().trim().equalsIgnoreCase(newAccId))
				send = true;
			else
				send = ((BaseOrderScreen) getScreen()).checkValidAccount(newAccId);
		}

		// A refused account puts null at index 0 instead of a request.
		if (send) {
			if(isAdjustNewStyle()){
				changeMessage(0, generateA_5(getSecSymbol()));
			}else{
				changeMessage(0, generateATh(secSymbol));
			}
		}else{
			changeMessage(0, null);
		}
	}

	/**
	 * @param newSelectedRow int
	 */
	public void setSelectedRow(int newSelectedRow) {
		// Values below -1 pick the total row: -2 deselects the price list and selects row 0 of the
		// total volume grid. -1 and above go to the price list after the totals are deselected.
		if (newSelectedRow < -1) { //Total row
			getPriceListGrid().deselectAllRows();
			getTotalVolumeGrid().setSelectedRow(0, true);
		} else { //Selected row
			getTotalVolumeGrid().deselectAllRows();
			getPriceListGrid().setSelectedRow(newSelectedRow);
		}
	}

	/**
	 * @param row int
	 * @param selected boolean
	 */
	public void setSelectedRow(int row, boolean selected) {
		getPriceListGrid().setSelectedRow(row, selected);
	}

	/**
	 * @param newSummaryOnTop boolean
	 */
	public void setSummaryOnTop(boolean newSummaryOnTop) {
		summaryOnTop = newSummaryOnTop;
		// Has no effect on placement in the adjust style, whose branch in reposition is checked
		// first.
		reposition();
	}

	/**
	 * @param newUseCrossServiceType boolean
	 */
	public void setUseCrossServiceType(boolean newUseCrossServiceType) {
		useCrossServiceType = newUseCrossServiceType;
	}

	/**
	 * @param newVisibleInput boolean
	 */
	public void setVisibleInput(boolean newVisibleInput) {
		// Only a real change acts: the five input components follow the flag, then the panel is
		// resized and laid out, since resize counts the security name row only while input is
		// visible.
		if (newVisibleInput == isVisibleInput())
			return;
		visibleInput = newVisibleInput;
		getAccountLabel().setVisible(visibleInput);
		getAccountText().setVisible(visibleInput);
		getSymbolLabel().setVisible(visibleInput);
		getSymbolText().setVisible(visibleInput);
		getSecNameGrid().setVisible(visibleInput);
		resize();
		reposition();
	}

	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Applies the typed symbol when Enter is pressed.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			// The typed text goes through setSecSymbol, which may reject it, and reaches the
			// applet as typed either way; focus stays in the field and the first price list row is
			// selected.
			setSecSymbol(getSymbolText().getText());
			getScreen().getApplet().setSecSymbol(getSymbolText().getText());
			getSymbolText().requestFocus();
			getPriceListGrid().setSelectedRow(0);
		}
	}

	public void totalVolumeGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Marks the totals grid as focused and forwards a copy of the click with this panel as
		// source, like priceListGrid_MouseClicked1 but leaving cancelMode as it is.
		setFocusAtTotalGrid(true);
		java
				.awt
				.event
				.MouseEvent mEvent =
						new java
								.awt
								.event
								.MouseEvent(
								this,
								mouseEvent.getID(),
								mouseEvent.getWhen(),
								mouseEvent.getModifiers(),
								mouseEvent.getX(),
								mouseEvent.getY(),
								mouseEvent.getClickCount(),
								true);
		processMouseEvent(mEvent);
	}

	public void update(java.util.Observable msg) {

		// In the adjust style replies are parsed as R_5 and handled entirely inside this block,
		// which ends by turning repaint back on and returning; otherwise the RTh path below runs.
		if (isAdjustNewStyle()) {
			try {
				R_5 r_5 = R_5.parse(msg);

				// Replies for a symbol other than the one shown are dropped.
				if (r_5 == null
						|| !Compare.symbolEquals(r_5.getStockSym(), getSecSymbol()))
					return;

				OrderSummaryByStock[] ov = r_5.getOrderSummaryByStock();
				if (ov == null)
					return;

				// Pages for the same symbol pile up; a reply for another symbol first throws away
				// what was collected.
				if (msgStockSym.equals(r_5.getStockSym())) {
					listR5_OrderSummary.addElement(ov);
				} else {
					msgStockSym = r_5.getStockSym();
					listR5_OrderSummary.removeAllElements();
					listR5_OrderSummary.addElement(ov);
				}

				// The symbol goes through TTF_TDR_ToNormalStock before the lookup; without a
				// Securities entry nothing is drawn and the collected pages stay.
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
				if (sec == null)
					return;

				setRepaint(false);

				if (sec.getSecName() != null && sec.getSecName().length() > 0)
					getSecNameGrid().setGridCell(0, 1, sec.getSecName());
				else
					getSecNameGrid().setGridCell(0, 1, getSecSymbol());

				compare.setSec(sec);

				// In the stdx style vertical lines are drawn; when TITLE1 and BASE1 share a
				// background the lines take the TITLE1 foreground, otherwise the TITLE1
				// background.
				if (isFisstdxStyle()) {
					getPriceListGrid().setVerticalLines(true);
					if (getBackground("TITLE1").equals(getBackground("BASE1")))
						getPriceListGrid().setLineColor(getForeground("TITLE1"));
					else
						getPriceListGrid().setLineColor(getBackground("TITLE1"));
					getTotalVolumeGrid().setVerticalLines(true);
					getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
				}

				// On the last page the pages are joined in arrival order: pages of 20 and 7
				// entries give 27, count becomes 27 and the list is emptied. Unlike the RTh path,
				// an empty result still goes through setPriceListGridValue and blanks every row.
				if (!r_5.isFlagNextPage()) {
					int sizeOfOrder = 0;
					for (int i = 0; i < listR5_OrderSummary.size(); i++) {
						OrderSummaryByStock[] ovSum =
								(OrderSummaryByStock[]) listR5_OrderSummary.elementAt(i);
						sizeOfOrder += ovSum.length;
					}

					int count = 0;
					OrderSummaryByStock[] ovStock =
							new OrderSummaryByStock[sizeOfOrder];
					for (int i = 0; i < listR5_OrderSummary.size(); i++) {
						OrderSummaryByStock[] ovSum =
								(OrderSummaryByStock[]) listR5_OrderSummary.elementAt(i);
						System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
						count += ovSum.length;
					}
					setCount(ovStock.length);
					setPriceListGridValue(ovStock, sec);
					listR5_OrderSummary.removeAllElements();

				}
				//PUT_THROUGH_DETAIL
				if (isFisbrkStyle()) {

					// The put-through, mainboard and summary grids are filled only in the brk
					// style.
					Color fg_value = getForeground("FORE9");
					Color bg = getBackground("BACK1");

					double main_exe_buy = r_5.getTotalBuyExeVol();
					double main_unexe_buy = r_5.getTotalBuyUnExeVol();
					double main_avg_buy = r_5.getTotalBuyExeAvg();
					double main_exe_sell = r_5.getTotalSellExeVol();
					double main_unexe_sell = r_5.getTotalSellUnExeVol();
					double main_avg_sell = r_5.getTotalSellExeAvg();
					// Mainboard totals add executed and unexecuted volume per side, e.g. 1,000
					// executed plus 500 unexecuted buys give 1,500.
					double main_total_buy = main_exe_buy + main_unexe_buy;
					double main_total_sell = main_exe_sell + main_unexe_sell;
					double main_total_exe = main_exe_buy + main_exe_sell;
					double main_total_unexe = main_unexe_buy + main_unexe_sell;

					double ptd_exe_buy = r_5.getPTDBuyExeVol();
					double ptd_avg_buy = r_5.getPTDBuyExeAvg();
					double ptd_exe_sell = r_5.getPTDSellExeVol();
					double ptd_avg_sell = r_5.getPTDSellExeAvg();

					// The summary average weights each average by its executed volume: 1,000
					// mainboard buys at 10.5 and 500 put-through buys at 10.2 give (500 x 10.2 +
					// 1,000 x 10.5) / 1,500 = 10.4. A zero total leaves the average at 0 rather
					// than dividing by zero.
					double sum_exe_buy = main_exe_buy + ptd_exe_buy;
					double sum_exe_sell = main_exe_sell + ptd_exe_sell;
					double sum_avg_buy = 0;
					double sum_avg_sell = 0;
					if (sum_exe_buy != 0)
						sum_avg_buy =
								(ptd_exe_buy * ptd_avg_buy + main_exe_buy * main_avg_buy)
										/ sum_exe_buy;
					if (sum_exe_sell != 0)
						sum_avg_sell =
								(ptd_exe_sell * ptd_avg_sell + main_exe_sell * main_avg_sell)
										/ sum_exe_sell;

					//PUT_THROUGH
					compare.setText(KnFormat.getDouble(ptd_exe_buy, 0, false, false, ' '));
					// Column 1 is the buy side and column 2 the sell side in all three grids;
					// volumes are written without decimals and averages with four.
					compare.displayField(getputthroughGrid(), 1, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(ptd_avg_buy, 4, false));
					compare.displayField(getputthroughGrid(), 2, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(ptd_exe_sell, 0, false, false, ' '));
					compare.displayField(getputthroughGrid(), 1, 2, fg_value, bg);

					compare.setText(KnFormat.getDouble(ptd_avg_sell, 4, false));
					compare.displayField(getputthroughGrid(), 2, 2, fg_value, bg);

					//MAINBOARD
					compare.setText(KnFormat.getDouble(main_unexe_buy, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 0, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_exe_buy, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 1, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_total_buy, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 2, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_avg_buy, 4, false));
					compare.displayField(getmainboardGrid(), 3, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_unexe_sell, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 0, 2, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_exe_sell, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 1, 2, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_total_sell, 0, false, false, ' '));
					compare.displayField(getmainboardGrid(), 2, 2, fg_value, bg);

					compare.setText(KnFormat.getDouble(main_avg_sell, 4, false));
					compare.displayField(getmainboardGrid(), 3, 2, fg_value, bg);

					//SUMMARY
					compare.setText(KnFormat.getDouble(sum_exe_buy, 0, false, false, ' '));
					compare.displayField(getsummaryGrid(), 0, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(sum_avg_buy, 4, false));
					compare.displayField(getsummaryGrid(), 1, 1, fg_value, bg);

					compare.setText(KnFormat.getDouble(sum_exe_sell, 0, false, false, ' '));
					compare.displayField(getsummaryGrid(), 0, 2, fg_value, bg);

					compare.setText(KnFormat.getDouble(sum_avg_sell, 4, false));
					compare.displayField(getsummaryGrid(), 1, 2, fg_value, bg);

				} else if (isFisstdxStyle()) {
					Color bg = Color.blue;
					Color white = Color.white;

				}

			} catch (Exception e) {
				IFisSystem.println("Catch Exception in update : BOrderVolumeByPriceTraderPanel for adjustNewStyle");
				IFisSystem.println(e);
			}
			// Runs after the try even when it fails, so repaint comes back on; the early returns
			// inside the try all come before repaint is turned off.
			setRepaint(true);
			return;
		}

		RTh rth = RTh.parse(msg);
		// Replies for another symbol are dropped before anything is collected.
		if (rth == null || !Compare.symbolEquals(rth.getStockSym(), getSecSymbol()))
			return;
		OrderSummaryByStock[] ov = rth.getOrderSummaryByStock();
		if (ov == null)
			return;

		// Same page collection as the R_5 path, into the RTh list.
		if (msgStockSym.equals(rth.getStockSym())) {
			listRTh_OrderSummary.addElement(ov);
		} else {
			msgStockSym = rth.getStockSym();
			listRTh_OrderSummary.removeAllElements();
			listRTh_OrderSummary.addElement(ov);
		}

		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
		// Without a Securities entry the reply is kept in the list but nothing is drawn.
		if (sec == null)
			return;

		setRepaint(false);

		if (sec.getSecName() != null && sec.getSecName().length() > 0)
			getSecNameGrid().setGridCell(0, 1, sec.getSecName());
		else
			getSecNameGrid().setGridCell(0, 1, getSecSymbol());

		compare.setSec(sec);

		if (isFisstdxStyle()) {
			getPriceListGrid().setVerticalLines(true);
			if (getBackground("TITLE1").equals(getBackground("BASE1")))
				getPriceListGrid().setLineColor(getForeground("TITLE1"));
			else
				getPriceListGrid().setLineColor(getBackground("TITLE1"));
			getTotalVolumeGrid().setVerticalLines(true);
			getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
		}

		if (!rth.isFlagNextPage()) {
			int sizeOfOrder = 0;
			for (int i = 0; i < listRTh_OrderSummary.size(); i++) {
				OrderSummaryByStock[] ovSum =
						(OrderSummaryByStock[]) listRTh_OrderSummary.elementAt(i);
				sizeOfOrder += ovSum.length;
			}
			// An empty final result leaves the price list as it was, so rows from the previous
			// reply stay on screen; the list is only emptied when entries were joined.
			if (sizeOfOrder > 0) {
				int count = 0;
				OrderSummaryByStock[] ovStock =
						new OrderSummaryByStock[sizeOfOrder];
				for (int i = 0; i < listRTh_OrderSummary.size(); i++) {
					OrderSummaryByStock[] ovSum =
							(OrderSummaryByStock[]) listRTh_OrderSummary.elementAt(i);
					System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
					count += ovSum.length;
				}

				setCount(ovStock.length);
				setPriceListGridValue(ovStock, sec);
				listRTh_OrderSummary.removeAllElements();
			}
		}

		try {
			// Writes two rows per column of the total volume grid, picked by the column type: row
			// 0 the total volume and row 1 its average with four decimals; the Price column gets
			// the captions VOLUME and AVERAGE.
			for (int col = 0; col < getColumnList().size(); col++) {
				ColumnData cd = getColumnList().getColumnData(col);
				if (cd != null) {
					if (isFisbrkStyle()) {
						// The brk style draws values in the TITLE4 colours and the price captions
						// in the TOTAL3 colours.
						Color fg = getForeground("TITLE4");
						Color bg = getBackground("TITLE4");
						Color fg_av = getForeground("TOTAL3");
						Color bg_av = getBackground("TOTAL3");

						if (cd.getType().equalsIgnoreCase("BuyOrder")) {
							double avg = rth.getTotalBuyActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
							double avg = rth.getTotalBuyUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);

						} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
							double avg = rth.getTotalBuyExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);

						} else if (cd.getType().equalsIgnoreCase("Price")) {
							compare.setText("VOLUME");
							compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
							compare.setText("AVERAGE");
							compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
						} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
							double avg = rth.getTotalSellExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);

						} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
							double avg = rth.getTotalSellUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);

						} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
							double avg = rth.getTotalSellActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalSellActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
						}
					} else if (isFisstdxStyle()) {
						Color fg_av = getForeground("TOTAL3");
						Color bg_av = getBackground("TOTAL3");
						// In the stdx style each column starts from compareD('2') with inverted
						// colours, and the three sell columns switch to compareD('S') before
						// drawing.
						compare.compareD('2');
						compare.invertColor();

						if (cd.getType().equalsIgnoreCase("BuyOrder")) {
							double avg = rth.getTotalBuyActAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
							double avg = rth.getTotalBuyUnExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);

						} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
							double avg = rth.getTotalBuyExeAvg();
							compare.setText(KnFormat.getDouble(rth.getTotalBuyExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);

						} else if (cd.getType().equalsIgnoreCase("Price")) {
							compare.setText("VOLUME");
							compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
							compare.setText("AVERAGE");
							compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
						} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
							double avg = rth.getTotalSellExeAvg();
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);

						} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
							double avg = rth.getTotalSellUnExeAvg();
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellUnExeVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);

						} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
							double avg = rth.getTotalSellActAvg();
							compare.compareD('S');
							compare.invertColor();
							compare.setText(KnFormat.getDouble(rth.getTotalSellActVol(), 0, false));
							compare.displayField(getTotalVolumeGrid(), 0, col);
							compare.setText(KnFormat.getDouble(avg, 4, false));
							compare.displayField(getTotalVolumeGrid(), 1, col);
						}
						//paint padding
						if (col == getColumnList().size() - 1) {
							compare.displayField(
									getTotalVolumeGrid(),
									0,
									col + 1,
									getTotalVolumeGrid().getCellBackColor(0, col),
									getTotalVolumeGrid().getCellBackColor(0, col));
							compare.displayField(
									getTotalVolumeGrid(),
									1,
									col + 1,
									getTotalVolumeGrid().getCellBackColor(1, col),
									getTotalVolumeGrid().getCellBackColor(1, col));
						}
					}
				}
			}

		} catch (Exception e) {
			IFisSystem.println("catch exception in update1 : BOrderVolumeByPriceTraderPanel");
			IFisSystem.println(e);
		}

		try {
			// The total value row is filled only in the brk style.
			if (isFisbrkStyle()) {

				Color fg_value = getForeground("FORE9");
				Color bg = getBackground("TOTAL2");
				Color fg = getForeground("TOTAL2");

				// Each value is volume times average, e.g. 1,000 executed buys at 10.5 give
				// 10,500, written with the security's price decimals.
				double exe_buy = rth.getTotalBuyExeVol() * rth.getTotalBuyExeAvg();
				double unexe_buy = rth.getTotalBuyUnExeVol() * rth.getTotalBuyUnExeAvg();
				double exe_sell = rth.getTotalSellExeVol() * rth.getTotalSellExeAvg();
				double unexe_sell = rth.getTotalSellUnExeVol() * rth.getTotalSellUnExeAvg();

				// Each caption and value pair is written only when the grid has enough columns;
				// with the ten columns built in getTotalValueGrid all four pairs and the blank
				// price cell appear, and the captions land in columns 0, 2, 5 and 7, which
				// clearPanel keeps.
				if (getTotalValueGrid().getNumberOfColumns() >= 2) {
					compare.setText("EXE-BUY");
					compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
					compare.setText(KnFormat.getDouble(exe_buy, sec.getDecInPrice(), false, false, ' '));
					compare.displayField(getTotalValueGrid(), 0, 1, fg_value, bg);
				}

				if (getTotalValueGrid().getNumberOfColumns() >= 4) {
					compare.setText("UNEXE-BUY");
					compare.displayField(getTotalValueGrid(), 0, 2, fg, bg);
					compare.setText(KnFormat.getDouble(unexe_buy, sec.getDecInPrice(), false, false, ' '));
					compare.displayField(getTotalValueGrid(), 0, 3, fg_value, bg);
				}

				if (getTotalValueGrid().getNumberOfColumns() >= 5) {
					compare.setText("");
					compare.displayField(getTotalValueGrid(), 0, 4, fg, bg);
				}

				if (getTotalValueGrid().getNumberOfColumns() >= 7) {
					compare.setText("UNEXE-SELL");
					compare.displayField(getTotalValueGrid(), 0, 5, fg, bg);
					compare.setText(KnFormat.getDouble(unexe_sell, sec.getDecInPrice(), false, false, ' '));
					compare.displayField(getTotalValueGrid(), 0, 6, fg_value, bg);
				}

				if (getTotalValueGrid().getNumberOfColumns() >= 9) {
					compare.setText("EXE-SELL");
					compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
					compare.setText(KnFormat.getDouble(exe_sell, sec.getDecInPrice(), false, false, ' '));
					compare.displayField(getTotalValueGrid(), 0, 8, fg_value, bg);
				}

			} else if (isFisstdxStyle()) {
				Color bg = Color.blue;
				Color white = Color.white;
			}
		} catch (Exception ex) {
			IFisSystem.println("BOrderVolumeByPriceTraderPanel Exception : update total");
			IFisSystem.println(ex);
		}

		// Repaint comes back even when a totals block fails, since both blocks catch their own
		// exceptions.
		setRepaint(true);
	}

	/**
	 * Both Bsct update callbacks are accepted and ignored.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void focusPriceGrid() {
		this.getPriceListGrid().requestFocus();
	}

	/**
	 * @return the password stored by setPassword
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Stores a password; cancel orders send the one passed to their call.
	 * @param password
	 */
	public void setPassword(String password) {
		// Stores the value as given; the Ozv cancel methods send the pwd argument they receive.
		this.password = password;
	}
}
