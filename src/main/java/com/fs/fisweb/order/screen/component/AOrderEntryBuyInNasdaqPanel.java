package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TradeReportCtrlTable;
import com.fs.fisweb.market.screen.component.SecPutthroughDetail;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATr;
import com.fs.fisweb.order.msg.order_web.OFt;
import com.fs.fisweb.order.msg.order_web.OGt;
import com.fs.fisweb.order.msg.order_web.OPt;
import com.fs.fisweb.order.msg.order_web.RTr;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.PutthroughPoint;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.util.UtilString;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Listens to its own grids (cell selection), overlay editors (focus, keys, text) and buttons; most
 * listener methods are empty, and the work happens in cellSelected, keyPressed and the button and
 * key handlers. One instance holds one trade in progress in its fields.
 */
public class AOrderEntryBuyInNasdaqPanel extends BaseOrderPanel implements CellListener, FocusListener, KeyListener, TextListener{
	/**
	 * Lazily built one-row grid holding symbol, volume, price, board and value;
	 * getgeneralEntryGrid creates it and fills generalEntryOverlay at the same time.
	 */
	private ScsGrid ivjgeneralEntryGrid = null;
	/**
	 * Three editors for the symbol, volume and price columns of the general grid; index 2 gets its
	 * decimal setting from the security in cellSelected.
	 */
	private ScsPutthroughOverlayText[] generalEntryOverlay = null;
	/**
	 * Six editors for the seller grid, one per column index, though only columns 2 and 5 are
	 * installed as edit components; setOverlayText indexes this array by the selected column.
	 */
	private ScsPutthroughOverlayText[] sellEntryOverlay = null;
	private ScsPutthroughOverlayText[] buyEntryOverlay = null;
	/**
	 * Editors for the two detail grids, created for columns 0 and 1 in their getters.
	 */
	private ScsPutthroughOverlayText[] sellDetailOverlay = null;
	private ScsPutthroughOverlayText[] buyDetailOverlay = null;
	/**
	 * Cell positions in the general grid as (row, column): x is passed as the row and y as the
	 * column to every grid call. All of them lie in row 0, the grid's only row.
	 */
	private static final Point SECSYMBOL	= new Point(0, 0);
	private static final Point VOLUME		= new Point(0, 1);
	private static final Point PRICE		= new Point(0, 2);
	private static final Point BOARD		= new Point(0, 3);
	private static final Point VALUE		= new Point(0, 4);
	
	/**
	 * Cell positions shared by the seller and buyer grids, so one Point addresses the same cell in
	 * both. Columns 2 and 5 hold the entered values beside the labels written in columns 0 and 3.
	 * BROKERID has the same coordinates as PRICE but is a separate object, which matters to
	 * getGridCell.
	 */
	private static final Point BROKERID = new Point(0, 2);
	private static final Point SUBBROKERID = new Point(0, 5);
	private static final Point TRADERID = new Point(1, 2);
	private static final Point TRUSTEEID = new Point(1, 5);
	private static final Point ACCOUNTID = new Point(2, 2);
	private static final Point ACCOUNTTYPE = new Point(2, 5);
	
	/**
	 * Parking cells: when a grid stops being the active one, setActiveGrid and the confirm step
	 * move its selection here so no entry cell stays selected. GENERALENTRYLOST is the extra last
	 * column of the general grid, GENERALLOST the seventh column of the seller and buyer grids,
	 * DETAILLOST the third column of the detail grids.
	 */
	private static final Point GENERALENTRYLOST 	= new Point(0, 5);
	private static final Point GENERALLOST			= new Point(0, 6);
	private static final Point DETAILLOST			= new Point(0, 2);


	/**
	 * Grids and their parking cells as compared by setActiveGrid, built on its first call in the
	 * order general, seller, buyer; that order decides which grid is recorded as OldGrid.
	 */
	private ScsGrid gridList[] = null;
	private Point lostList[] = null;

	/**
	 * Tab positions: indices into putPoint and the values calPosition returns, so cellSelected can
	 * switch on the field the user came from. 0 to 2 are general grid columns, 3 the seller
	 * account, 4 the buyer account and 5 the buyer account type.
	 */
	private static final int SE_SECSYMBOL = 0;
	private static final int SE_VOLUME = 1;
	private static final int SE_PRICE = 2;
	private static final int SE_SELLACCOUNTID = 3;
	private static final int SE_BUYACCOUNTID = 4;
	private static final int SE_BUYACCOUNTTYPE = 5;
		
	/**
	 * Size of the shared message table st; the error codes below are negative and stored at their
	 * absolute value, so -1 to -19 use slots 1 to 19 and slot 0 stays empty.
	 */
	private static final int MAX_STATUS_CODE = 56;
	/**
	 * Codes passed to setErrorMessage(int); initErrorMessage gives each of -1 to -18 its text,
	 * e.g. INVALID_ACCOUNT (-17) reads st[17].
	 */
	private static final int INVALID_SECURITY = -1;
	private static final int MARKET_NOT_OPEN = -2;
	private static final int STOCK_SUSPEND = -3;
	private static final int STOCK_INDEX_OPTION = -4;
	private static final int SDC_STOCK = -5;
	private static final int INVALID_VOLUME = -6;
	private static final int OVER_PRICE = -7;
	private static final int FLOOR_CEILING = -8;
	private static final int NOT_MAIN = -9;
	private static final int TTF_PTDODDLOT = -10;
	private static final int TTF_CUSTTYPE = -11;
	private static final int TTF_SECURTYPE = -12;
	private static final int VOL_MOREZERO = -13;
	private static final int SUMVOL_EXCEED = -14;
	private static final int SUMVOL_LOSS = -15;
	private static final int INVALID_BROKERNO = -16;
	private static final int INVALID_ACCOUNT = -17;
	private static final int INVALID_PRICE = -18;
	
	private static final int STOCK_STATUS = -19;
	/**
	 * Static, so all panel instances share one table; each constructor writes the same texts into
	 * it again through initErrorMessage.
	 */
	private static String [] st = new String [MAX_STATUS_CODE];
	private static final int CHECK_SUM_EQUAL = 0;
	private static final int CHECK_SUM_EXCEED = 1;
	private static final int CHECK_SUM_LOSS = 2;
	/**
	 * True while the panel moves grid selection itself and while the control key and confirm step
	 * is shown; cellSelected returns at once while it is set. setActiveGrid sets and clears it
	 * around its own moves.
	 */
	private boolean notFlag = false;

	/**
	 * Set by setSelectedCell(int) so the next cellSelected only clears it and returns; this keeps
	 * a move back to a rejected field from being validated as though the user had left another
	 * field.
	 */
	private boolean doFlag = false;
	/**
	 * Set by keyPressed when LEFT or UP moves back one tab stop; the next cellSelected then skips
	 * validation of the field left behind.
	 */
	private boolean upFlag = false;
	private boolean selFlag = false;
	/**
	 * Set from the security type by checkSecSymbol: true for types B, E, F, H, K, N, Q, T and Y,
	 * false for any other.
	 */
	private boolean foreign = false;
	/**
	 * Set by checkSecSymbol: true for security types C, D, G and J.
	 */
	private boolean deb_gov = false;
	/**
	 * Reset to false by checkPrice on each price check.
	 */
	private boolean bigforeign = false;
	private boolean main_lot = false;
	/**
	 * Cleared by clearToInit, sendPutthroughMsg and the RTr error branches of update.
	 */
	private boolean finish_1firm = false;
	private boolean finish_2firm = false;
	


	/**
	 * Exclusive upper bound for a price: checkPrice accepts 999999.99 but rejects 1000000.
	 */
	private static final int MAX_PUTT_PRICE	= 1000000;
	/**
	 * Highest broker number accepted by checkBrkNumber; valid numbers run from 1 to 50.
	 */
	private static final int NUM_BROKER = 50;

	/**
	 * Current position in putPoint, kept between 0 and 5 by keyPressed and reset from the selected
	 * cell by getComputeTab.
	 */
	private int TabIndex = 0;
	private static final int NUMPOINT	= 6;
	/**
	 * Tab order of the six entry cells, each a grid plus a Point, filled by initTabIndex and used
	 * by keyPressed, setSelectedCell(int), clearToInit and getGridValue.
	 */
	private PutthroughPoint[] putPoint	= new PutthroughPoint[NUMPOINT];
	/**
	 * Cell that was selected before the latest selection event, as found by setActiveGrid;
	 * cellSelected maps it through calPosition to decide which field to validate.
	 */
	private ScsGrid OldGrid				= null;
	private Point OldPoint				= null;
	/**
	 * Grid where the control key step started, stored by showControlKey; doCancel moves selection
	 * back to its ACCOUNTID cell, so it has to be set before doCancel runs.
	 */
	private ScsGrid confirmAt 			= null;
	/**
	 * Values accepted by checkVolume and checkPrice; putValue is price times volume, and the
	 * message builders cast putVolume to long and format putPrice.
	 */
	private double putPrice, putVolume, putValue;
	/**
	 * Limits read from the trade-report control table by checkPrice; when the entry holds several
	 * controls the last one wins. checkSellTrusteeID compares the deal against min_val and
	 * min_vol.
	 */
	private double min_val, min_vol, max_vol;

	private boolean changeText = false;
	/**
	 * Passed as the service type on OFt and OGt; public and also settable through setServiceType.
	 */
	public char serviceType = 'D';
	/**
	 * Header style from the WindowStyle parameter; initScreenVariable applies header effects only
	 * when it is above zero.
	 */
	private int winStyle = -1;
	private int lastPos = -1;
	private char sellCustType;
	private char buyCustType;
	/**
	 * Hot-key-resolved or padded account from the last successful checkAccount; cellSelected
	 * writes it back into the account cell.
	 */
	private String tempAccount = null;
	/**
	 * Normal-stock symbol stored by checkSecSymbol; checkMarketStatus and confirmSend read it, so
	 * symbol validation must have passed before either runs.
	 */
	private String tempSecSymbol = null;
	/**
	 * Code of the latest RTr reply handled by update.
	 */
	private int responseCode;
	/**
	 * Value of the DefaultConfirm parameter; Y preselects the Yes answer of the approval prompt.
	 */
	private String defaultConfirm;
	/**
	 * Value of the PUTTHROUGH_CREDIT order control; when it is Y, confirmSend asks for a credit
	 * check with ATr before the trade is sent.
	 */
	private String checkPutthroughCredit;
	/**
	 * Copied from the security by checkSecSymbol.
	 */
	private boolean callmarket = false;
	private String account = null;
	private Panel ivjsellPanel = null;
	private ScsGrid ivjsellGeneralEntry = null;
	private Panel ivjsellDetailPanel = null;
	private ScsGrid ivjportLabelGrid = null;
	private ScsGrid ivjsellDetailEntryGrid = null;
	private ScsGrid ivjclientLabelGrid = null;
	private ScsGrid ivjmutualLabelGrid = null;
	private ScsGrid ivjforeignLabelGrid = null;
	private ScsGrid ivjsellHeadGrid = null;
	private Label ivjsellCTLabel = null;
	private Label ivjsellCTResLabel = null;
	private Panel ivjbuyPanel = null;
	private ScsGrid ivjbuyGeneralEntry = null;
	private Panel ivjbuyDetailPanel = null;
	private ScsGrid ivjportLabel1Grid = null;
	private ScsGrid ivjbuyDetailEntryGrid = null;
	private ScsGrid ivjclientLabel1Grid = null;
	private ScsGrid ivjmutualLabel1Grid = null;
	private ScsGrid ivjforeignLabel1Grid = null;
	private ScsGrid ivjbuyHeadGrid = null;
	private Label ivjbuyCTLabel = null;
	private Label ivjbuyCTResLabel = null;
	private SecPutthroughDetail ivjSecPutthroughDetail1 = null;
	private Label ivjMessagePanel = null;
	private Panel ivjconfirmPanel = null;
	private Button ivjcomfirmBtn = null;
	private Button ivjcancelBtn = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private ScsGrid ivjgeneralHeaderGrid = null;

	private YesNoPanel ivjconfirmApprove = null;
	/**
	 * Routes button and control key events to the connEtoC wrappers and controlKeyText_KeyPressed;
	 * attached in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Maximum length of the symbol editor, used by getgeneralEntryGrid.
	 */
	int Length = 20;

	private Label settlementLabel = null;	
	private TextList settlementText = null;		
	/**
	 * Settlement day as text, used by the message builders when the settlement field is hidden and
	 * as that field's starting text; manageParameters replaces it from the DefaultSetlementDate
	 * parameter.
	 */
	private String defaultSettlementDate = "0";
	/**
	 * Comma-separated choices for the settlement field, as last passed to setListSettlement.
	 */
	private String listSettlement = "0";
	/**
	 * Decides whether the message builders read the settlement field or fall back to
	 * defaultSettlementDate.
	 */
	private boolean showSettlementText = false;
	
	private TextFixLength controlKeyText = null;
	private Label controlKeyLabel = null;
	/**
	 * Market and financial product of the symbol joined by a bar, built by checkPrice; generateOFt
	 * and generateOGt look up BUYIN| plus this key, so checkPrice must have succeeded before a
	 * message is built.
	 */
	private String key ="";

/**
 * Dispatches by event source, so one handler instance serves both buttons, the approval prompt and
 * the control key field.
 */
class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getcomfirmBtn()) 
				connEtoC1(e);
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getcancelBtn()) 
				connEtoC2(e);
		};

		/**
		 * Only chooses the target handler; which keys act is decided inside each handler.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getcancelBtn()) 
				connEtoC3(e);
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getcomfirmBtn()) 
				connEtoC4(e);
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getconfirmApprove()) 
				connEtoC5(e);
			if (e.getSource() == AOrderEntryBuyInNasdaqPanel.this.getControlKeyText()) 
				controlKeyText_KeyPressed(e);

		};
		public void keyReleased(java.awt.event.KeyEvent e){};
		public void keyTyped(java.awt.event.KeyEvent e){};
	}

/**
 * Builds every component through initialize; theme colours, parameters and the credit setting are
 * applied later by initScreenVariable.
 */
public AOrderEntryBuyInNasdaqPanel() {
	super();
	initialize();
}
	
	/**
	 * Turns a negative error code into its index in st, e.g. MARKET_NOT_OPEN (-2) gives 2; zero
	 * and positive values pass through unchanged.
	 */
	private int absolute(int i) {
		return i < 0 ? i*-1 : i;
	}

	/**
	 * Maps a cell to its tab position for cellSelected. In the general grid the column is the
	 * position, so (0,2) gives 2 (SE_PRICE). The seller grid gives 3 and the buyer grid 4, but
	 * only at column 2; their column 5 gives -1, which matches no case in cellSelected. The row is
	 * not checked, and a grid matching none of the three gives 0.
	 */
	public int calPosition(ScsGrid grid, Point size) {
		int pos = 0;
		if (grid.equals(getgeneralEntryGrid()))
			pos = size.y;
		else if (grid.equals(getsellGeneralEntry())) {
			if (size.y != 2)
				return -1;
			pos = 3;
		}
		else if (grid.equals(getbuyGeneralEntry())) {
			int i = 0;
			if (size.y != 2)
				return -1;
			pos = 4;
		}
		return pos;
	}

	/**
	 * Leaves the control key step: selects the confirm grid's ACCOUNTID cell, clears notFlag so
	 * validation resumes, swaps the confirm panel for the message line and re-enables the grids.
	 * Focus goes to confirmAt and then ends on the buyer editor for column 2.
	 */
	private void doCancel() {
		setSelectedCell(confirmAt, ACCOUNTID);
		notFlag = false;
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		setGridEnabled(true);
		confirmAt.requestFocus();
		buyEntryOverlay[2].requestFocus();
	}
	
/**
 * Only hides the confirm buttons and returns to the control key field; the grids stay disabled and
 * notFlag stays set, so the user remains in the control key step.
 */
public void cancelBtn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getconfirmPanel().setVisible(false);
	getControlKeyText().requestFocus();
	return;
}

/**
 * ENTER returns to the control key field with its text selected, so typing replaces it; LEFT moves
 * to the Confirm button.
 */
public void cancelBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (!StringUtils.blank(getControlKeyText().getText()) ) {
			getControlKeyText().setSelectionStart(0);
			getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
		}
		getControlKeyText().requestFocus();
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		getcomfirmBtn().requestFocus();
	}
}

	/**
	 * Edits are read when a cell is left, in cellSelected, so nothing happens here.
	 */
	public void cellChanged(CellEvent cellEvent) {
		return;
	}

/**
 * Validates the field the user has just left and decides where selection goes next. setActiveGrid
 * first records the previous cell in OldGrid and OldPoint; then doFlag or upFlag can end the call,
 * and otherwise calPosition picks the field to check. A rejected field sends selection back to it
 * through setSelectedCell(int), which sets doFlag so that move is not checked again.
 */
public void cellSelected(CellEvent evt) {
	int state = 0;
	String hk = "";
	if (notFlag)
		return;

	// Runs before the flags are read: it updates OldGrid and OldPoint and parks the other grids'
	// selection, while notFlag blocks re-entry.
	setActiveGrid((ScsGrid)evt.getSource(), evt);
	setOverlayText(evt);

	if (doFlag) {
		doFlag = false;
		return;
	}
	// Moving back: only leaving the buyer account jumps to the seller account; other positions
	// stay where keyPressed put them.
	if (upFlag) {
		upFlag = false;
		int position = calPosition(OldGrid, OldPoint);
		switch (position) {
			case SE_BUYACCOUNTID:
				setSelectedCell(SE_SELLACCOUNTID);
				break;
			default :
		}
		return;
	}
	else {
		int position = calPosition(OldGrid, OldPoint);
		switch (position) {
			// checkSecSymbol resolves hot keys and stores the normal-stock symbol in
			// tempSecSymbol, which checkMarketStatus then reads; both have to pass. The symbol is
			// written, passed to the detail view and rewritten in upper case, and the price editor
			// takes getPtdDecInPrice from the security.
			case SE_SECSYMBOL :
				String secSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
				if (checkSecSymbol(secSym)) {
					if(checkMarketStatus()){
						secSym = tempSecSymbol;
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym);
						getSecPutthroughDetail1().update(secSym);
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym.toUpperCase());
						Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
						generalEntryOverlay[2].setDeInPrice(sec.getPtdDecInPrice());
					}
					else {
						setSelectedCell(SE_SECSYMBOL);
						return;
					}
				} else {
					setSelectedCell(SE_SECSYMBOL);
					return;
				}
				break;
			// The volume must be a positive multiple of the board lot; the accepted value is kept
			// in putVolume for checkPrice.
			case SE_VOLUME :
				if (!checkVolume(getGridCell(getgeneralEntryGrid(), VOLUME))) {
					setSelectedCell(SE_VOLUME);
					return;
				}
				break;	
			// A valid price fills both sides with the TRADING_MEMBER order control, padded by
			// brokerIdPadding, as broker ID and the current user's ID as trader, then moves on to
			// the seller account. When TRADING_MEMBER is null the broker cells keep their text.
			case SE_PRICE :
				if (checkPrice(getGridCell(getgeneralEntryGrid(), PRICE))) {
					String firmNo = OrderControlTable.getOrderControl("TRADING_MEMBER");
					if(firmNo!=null){
						firmNo = OrderControlFunction.brokerIdPadding(firmNo);
						setGridCell(getsellGeneralEntry(), BROKERID, firmNo);
						setGridCell(getbuyGeneralEntry(), BROKERID, firmNo);
					}
					setGridCell(getsellGeneralEntry(), TRADERID, getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
					setGridCell(getbuyGeneralEntry(), TRADERID, getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
					// A blank buyer account cell is set to an empty string before the user reaches
					// it.
					if(UtilString.blank(getGridCell(getbuyGeneralEntry(), ACCOUNTID))) {
						setGridCell(getbuyGeneralEntry(), ACCOUNTID, "");
					}
					setSelectedCell(SE_SELLACCOUNTID);
				} else {
					setSelectedCell(SE_PRICE);
					return;
				}

				break;
			// After checkAccount the current user's view user supplies the account type written
			// beside the account and the customer type shown in the CT label. Position 4 is the
			// buyer account.
			case SE_SELLACCOUNTID :
				if (checkAccount(getsellGeneralEntry())) {
					setGridCell(getsellGeneralEntry(), ACCOUNTID, tempAccount);
					TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
					char pc = user.getViewUser().getAccType();
					sellCustType = user.getViewUser().getCustType();
					setGridCell(getsellGeneralEntry(), ACCOUNTTYPE, String.valueOf(pc));
					getsellCTResLabel().setText(sellCustType+"");
					setSelectedCell(4);
					break;
				} else {
					setSelectedCell(SE_SELLACCOUNTID);
					return;
				}
			// Same as the seller branch for the buyer side, then showControlKey locks the grids
			// and moves focus to the control key field, the step before confirmation.
			case SE_BUYACCOUNTID :
				if (checkAccount(getbuyGeneralEntry())) {
					setGridCell(getbuyGeneralEntry(), ACCOUNTID, tempAccount);
					char pc = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType();
					buyCustType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
					getbuyCTResLabel().setText(buyCustType +"");
					setGridCell(getbuyGeneralEntry(), ACCOUNTTYPE, String.valueOf(pc));
					showControlKey(getbuyGeneralEntry(), SE_BUYACCOUNTID);
				} else {
					setSelectedCell(SE_BUYACCOUNTID);
					return;
				}
				break;
			default :
				break;
		}
	}
}

	/**
	 * Checks the account in the ACCOUNTID cell of the given grid. Input is trimmed, replaced by
	 * its hot-key entry when findInHotKey finds one, or else padded; the result goes to account
	 * and tempAccount. When it differs from the current view user's account, the screen's
	 * checkValidAccount decides, with the invalid-account dialog turned off, and a seller
	 * TRUSTEEID of 1 then needs customer type O or F. An empty cell shows Please enter account;
	 * success clears the message.
	 */
	private boolean checkAccount(ScsGrid grid) {
		String acc = getGridCell(grid, ACCOUNTID);
		if (StringUtils.blank(acc)) {
			setErrorMessage("Please enter account");
			return false;
		}
		acc = acc.trim();
		String hk = OrderControlFunction.findInHotKey(acc, 2);
		if (hk != null) acc = hk;
		else acc = OrderControlFunction.accountPadding(acc);
		account = acc.trim();
		tempAccount = account;
		TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if (viewUser != null) {
			viewAccount = viewUser.getAccID();
		}
		// An account equal to the one already viewed skips the lookup and the trustee check.
		if (!account.equals(viewAccount)) {
			user.setNotShowInvalidAccDlg(true);
			if (!((BaseOrderScreen)getScreen()).checkValidAccount(acc)) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}
			// Reads the seller grid's TRUSTEEID for both sides; checkSecSymbol sets it to 3 on
			// both grids.
			if (getGridCell(getsellGeneralEntry(), TRUSTEEID).trim().equalsIgnoreCase("1")) {
				if (user.getViewUser().getCustType() == 'O' || user.getViewUser().getCustType() == 'F')	{
				}
				else {
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
		}
		setErrorMessage(null);
		return true;
	}
	
	
	
	/**
	 * Returns 0 for a blank or invalid broker number, 1 when it equals the seller's broker number
	 * and 2 when it differs. Numbers are compared as integers, so 07 matches a seller cell of 007.
	 * On 1 the seller's trader ID is copied to the buyer side. Blank input returns 0 with no
	 * message; a value outside 1 to 50, a non-number, or a seller broker cell that does not parse
	 * shows INVALID_BROKERNO.
	 */
	private int checkBrkNumber(String brokerNo_s) {
		if(brokerNo_s.trim().length() == 0)
		return 0;
		try {
			int brokerNo = Integer.parseInt(brokerNo_s);
			if (brokerNo <= 0 || brokerNo > NUM_BROKER)
				throw new Exception();
			int s_brkNo = Integer.parseInt(getGridCell(getsellGeneralEntry(), BROKERID));
			String traderId = getGridCell(getsellGeneralEntry(), TRADERID);
			if (s_brkNo == brokerNo) {
				setGridCell(getbuyGeneralEntry(), TRADERID, traderId);
				setErrorMessage(null);
				return 1;
			} else {
				setErrorMessage(null);
				return 2;
			}
		} catch (Exception e) {
			setErrorMessage(INVALID_BROKERNO);
			return 0;
		}
	}

	/**
	 * Accepts an empty flag or a single digit; 1 needs customer type F or O on the current view
	 * user, and other digits pass. Longer input, a non-digit or a null flag ends in the catch with
	 * Invalid TrusteeID.
	 */
	private boolean checkBuyTrusteeID(String flag) {
		try {
			if (flag.length() > 1) 
				throw new Exception();
			if (flag != null && flag.trim().equalsIgnoreCase("")) {
				setErrorMessage(null);
				return true;
			}
			int ttfFlag = Integer.parseInt(flag);
			char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			if (ttfFlag == 1){
				if (custType != 'F' && custType != 'O'){
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
		} catch (Exception e) {
			setErrorMessage("Invalid TrusteeID");
			return false;
		}
		setErrorMessage(null);
		return true;

	}
	
	/**
	 * Accepts every cancel message; this panel adds no checks of its own.
	 */
	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * Reads the security for tempSecSymbol, so it relies on checkSecSymbol having stored it. The
	 * market counts as open only with status code O and session 1; otherwise MARKET_NOT_OPEN is
	 * shown and false returned.
	 */
	private boolean checkMarketStatus(){
		String secSym = tempSecSymbol;
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(secSym);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		MarketStatus status = sec.getMkstatus();
		if (status.getScCode()=='O' &&
			status.getSession()==1) {
				return true;
		}
		else{
			setErrorMessage(MARKET_NOT_OPEN);
			return false;
		}
	}

	/**
	 * Validates the price cell and computes the deal value. Commas are stripped before parsing, so
	 * 12,500.5 parses as 12500.5. The price must be above 0 and below MAX_PUTT_PRICE. The value is
	 * price times putVolume, e.g. 12.5 x 1000 = 12500, and goes to VALUE with the board set to B.
	 * Any exception, including one from a missing security or control table entry, shows
	 * INVALID_PRICE.
	 */
	private boolean checkPrice(String s_price) {
		try {
			String price_str = getVolString(s_price);
			double price = Double.valueOf(price_str);
			if (price <= 0) {
				setErrorMessage("Price Must Exceed ZERO");
				return false;
			} else if (price >= MAX_PUTT_PRICE) {
				setErrorMessage(OVER_PRICE);
				return false;
			}
			// With no volume entered the check fails without a new message, so the message line
			// keeps its earlier text.
			if ((getGridCell(getgeneralEntryGrid(), VOLUME) == null) || (getGridCell(getgeneralEntryGrid(), VOLUME).equalsIgnoreCase("")))
				return false;
			double totalValue = 0;
			// Taken from the last successful checkVolume, not from the cell text.
			double volume = getPutVolume();
			Securities sec = SecuritiesTable.getSecBySymbol(getGridCell(getgeneralEntryGrid(), SECSYMBOL));

			totalValue = price * volume;
			
			String market ="" ;
			String financialProduct="";

			market = sec.getMarket();	
			financialProduct = sec.getFinancialProduct();
			// Kept in the key field so the message builders find the same control table entry
			// later.
			key = market +"|" + financialProduct;

			TradeReportCtrlTable.getInstance();
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getTReportTable().get("BUYIN|" + key);

			// Each entry overwrites all three limits, so with several controls the last one
			// counts.
			for (int i = 0; i < tctrl.size(); i++) {
				min_val = tctrl.get(i).getMinimumValue();
				min_vol = tctrl.get(i).getMinimumQty();
				max_vol = tctrl.get(i).getMaximumQty();
			}
			bigforeign = false;
			main_lot = false;
			setGridCell(getgeneralEntryGrid(), BOARD, "B");
			setPutPrice(price);
			setPutValue(totalValue);
			setGridCell(getgeneralEntryGrid(), VALUE, KnFormat.getDouble(totalValue, 0));
		} catch (Exception e) {
			setErrorMessage(INVALID_PRICE);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}
	
	/**
	 * Validates a symbol and derives state from its security. A hot key is resolved first; the
	 * symbol must be accepted by isValidStock, have status A, pass the suspend check and not be of
	 * type O. On success both trustee cells are set to 3, the foreign, deb_gov and callmarket
	 * fields are set from the security, and tempSecSymbol gets the normal-stock symbol. Each
	 * failure shows its own message and returns false.
	 */
	private boolean checkSecSymbol(String symbol){
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol  = (hk != null) ? hk : symbol;
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		
		// The validity test uses the hot-key result, while the table lookup above uses its
		// normal-stock form.
		if (!SecurityFunction.isValidStock(symbol)) {
			setErrorMessage(INVALID_SECURITY);
			return false;
		}
		if (sec != null && sec.getStatus() != 'A') {
			// Builds the status word for the STOCK_STATUS message; a status letter not listed
			// leaves the slot null.
			String s[] = new String[1];
			switch (sec.getStatus()) {
				case 'A' :
					s[0] = "Active";
					break;
				case 'D' :
					s[0] = "Delisted";
					break;
				case 'I' :
					s[0] = "Issued";
					break;
				case 'S' :
					s[0] = "Suspended";
					break;
			}
			String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, s);
			setErrorMessage(errMsg);
			return false;
		}
		if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)  {
			setErrorMessage(STOCK_SUSPEND);
			return false;
		}
		
		if (sec.getSecType() == 'O') {
			setErrorMessage(STOCK_INDEX_OPTION);
			return false;
		}

		// The trustee ID is fixed at 3 on both sides here, and the message builders send 3 as
		// well.
		String trusteeid = "3";
		setGridCell(getsellGeneralEntry(), TRUSTEEID, trusteeid);
		setGridCell(getbuyGeneralEntry(), TRUSTEEID, trusteeid);

		switch (sec.getSecType()) {
			case 'B':
			case 'E':
			case 'F':
			case 'H':
			case 'K':
			case 'N':			
			case 'Q':
			case 'T':
			case 'Y':
				foreign = true;
				break;

			default:
				foreign = false;
		}
		switch (sec.getSecType()) {
			case 'C':
			case 'D':
			case 'G':
			case 'J':
				deb_gov = true;
				break;
			default:
				deb_gov = false;
		}
		callmarket = sec.isCallMarket();
		tempSecSymbol = normalSec;
		setErrorMessage(null);
		return true;
	}

	/**
	 * Checks a seller trustee flag and rewrites the symbol cell to match. Flag 1 picks the
	 * symbol's variant for 1 and needs customer type F or O; flag 2 picks the variant for 2; any
	 * other digit keeps the normal symbol. The deal then fails when value is under min_val and
	 * volume under min_vol while the market is not in runoff, and the security type must pass
	 * checkValidSecType. Blank passes; more than one character returns false with no new message.
	 */
	private boolean checkSellTrusteeID(String flag) {
		try {
			if (flag.length() > 1)
				return false;
			if (flag != null && flag.trim().equalsIgnoreCase("")) {
				setErrorMessage(null);
				return true;
			}
			int ttfFlag = Integer.parseInt(flag);
			String sec = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			String secTtfTdr = null;
			char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			if (ttfFlag == 1) {
				secTtfTdr = SecurityFunction.getSecSymbol(sec, "1");
				if (custType != 'F' && custType != 'O') {
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}				
			}			
			else if (ttfFlag == 2) {
				secTtfTdr = SecurityFunction.getSecSymbol(sec, "2");
			}
			else
				secTtfTdr = sec;
			setGridCell(getgeneralEntryGrid(), SECSYMBOL, secTtfTdr);
			Securities secur = SecuritiesTable.getSecBySymbol(sec);
			MarketStatus mk = secur.getMkstatus();
			// Both limits must be missed for an error: with min_val 1000000 and min_vol 1000, 500
			// shares worth 600000 fail, but 2000 shares worth 600000 pass.
			if ((getPutValue() < min_val) && (getPutVolume() < min_vol) && 
				(!(mk.isRunoff())))	{
				setErrorMessage(TTF_PTDODDLOT);
				return false;
			}
			if (!checkValidSecType(sec)) {
				setErrorMessage(TTF_SECURTYPE);
				return false;
			}
		} catch (Exception e) {
			setErrorMessage("Invalid TrusteeID");
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	
	/**
	 * Accepts only security types S, P, W and R; an unknown symbol gives false.
	 */
	private boolean checkValidSecType(String sec_s) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec == null) return false;
		char secType = sec.getSecType();
		if ((secType == 'S') || (secType == 'P') || (secType == 'W') || (secType == 'R'))
			return true;
		return false;
	}

	/**
	 * Checks the volume cell. Commas are stripped and the text parsed as a long; zero, negatives
	 * and non-numbers give INVALID_VOLUME. The volume must be a whole number of board lots: with a
	 * lot of 100, 1,000 passes and 1,050 fails (1050 % 100 = 50). A passing volume is stored in
	 * putVolume.
	 */
	private boolean checkVolume(String s_vol) {
		try {
			if (s_vol.length() <= 0){
				setErrorMessage("Please enter volume");
				return false;
			}
			String vol_str = getVolString(s_vol);
			long volume = Long.parseLong(vol_str);
			if (volume <= 0) {
				throw new Exception();
			}
			String symbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
			// The security is read from the symbol cell, which cellSelected has already set to the
			// upper-case normal symbol; an unknown symbol or a zero board lot ends in the catch.
			Securities sec = SecuritiesTable.getSecBySymbol(symbol);
			int boardLot = sec.getBoardLot();
			if (volume % boardLot != 0) {
				setErrorMessage(INVALID_VOLUME);
				return false;
			}
			setPutVolume(volume);
		} catch (Exception e) {
			setErrorMessage(INVALID_VOLUME);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * The reset to an empty form is done by clearToInit, not here.
	 */
	public void clear() {
		return;
	}

	/**
	 * Blanks every cell, including the fixed labels and colon separators of the seller and buyer
	 * grids.
	 */
	public void clearGridCell(ScsGrid grid) {
		for (int i = 0; i < grid.getNumberOfRows(); i++) {
			for (int j = 0; j < grid.getNumberOfColumns(); j++) {
				grid.setGridCell(i, j, "");
			}
		}
	}

	/**
	 * Returns the panel to an empty entry state. Repainting is off while the six tab cells and the
	 * board, value, seller broker and seller trader cells are blanked, then back on. The buyer
	 * broker and trader cells keep their text until the price step writes both sides again.
	 * Selection returns to the symbol cell and the control key is emptied.
	 */
	public void clearToInit() {
		finish_1firm = false;
		finish_2firm = false;
		notFlag = false;
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		setGridEnabled(true);
		setRepaint(false);
		try {
			// putPoint has to be filled by initTabIndex first; an exception here is only logged
			// and the reset continues after the try.
			for (int i = 0; i < putPoint.length; i++) {
				putPoint[i].getSelectedGrid().setGridCell(putPoint[i].getSelectedPoint().x, putPoint[i].getSelectedPoint().y, "");
			}
			setGridCell(getgeneralEntryGrid(), BOARD, "");
			setGridCell(getgeneralEntryGrid(), VALUE, "");
			setGridCell(getsellGeneralEntry(), BROKERID, "");
			setGridCell(getsellGeneralEntry(), TRADERID, "");
			getsellCTResLabel().setText("");
			getbuyCTResLabel().setText("");
			getSecPutthroughDetail1().clear();
			setErrorMessage(null);
		}
		catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryBuyInPanel : clearToInit");
		}
		setRepaint(true);
		setSelectedCell(0);
		getControlKeyText().setText("");
	}

/**
 * Checks the market again at send time through tempSecSymbol. With a closed market the confirm
 * panel gives way to the message line and the grids reopen at the symbol cell. Otherwise an ATr
 * credit request is queued on the screen when PUTTHROUGH_CREDIT is Y, with the reply handled in
 * update; in every other case the trade message is sent directly.
 */
private void confirmSend(){
	notFlag = false;
	if(!checkMarketStatus()){
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		setErrorMessage(MARKET_NOT_OPEN);
		setSelectedCell(0);
		setGridEnabled(true);
		return;
	}
	if("Y".equalsIgnoreCase(getCheckPutthroughCredit())){
		getScreen().addRequest(generateATr());
	}
	else{
		sendPutthroughMsg();
	}
}

	public void comfirmBtn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	
		confirmSend();
		return;
	}

	/**
	 * ENTER sends, RIGHT moves to Cancel, and UP or LEFT return to the control key field with its
	 * text selected.
	 */
	public void comfirmBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			confirmSend();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getcancelBtn().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			if (!StringUtils.blank(getControlKeyText().getText()) ) {
				getControlKeyText().setSelectionStart(0);
				getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
			}
			getControlKeyText().requestFocus();
		}
	}
	
/**
 * Only ENTER acts: the first letter of the chosen item, Y from Y - Yes or N from N - No, decides
 * between sending the trade and clearing the form.
 */
public void confirmApprove_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		String confirm = getconfirmApprove().getSelectedChoice();
		confirm = confirm.substring(0, 1);
		if(confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y")){
			sendPutthroughMsg();
		}
		else{
			clearToInit();
		}
	}
}
	
/**
 * Each connEtoC wrapper calls one handler and passes any Throwable to handleException, so an error
 * in a handler does not propagate out of the AWT listener.
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
		comfirmBtn_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		cancelBtn_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		cancelBtn_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		comfirmBtn_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
		confirmApprove_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
	

	public void focusGained(FocusEvent focusEvent) {
	}
	
	public void focusLost(FocusEvent focusEvent) {
	}
	

	/**
	 * Builds the credit-check request from the grid cells: seller trader as entering ID, buyer
	 * broker as contra, both accounts and types, the symbol and putVolume as a long. Both price
	 * fields get putPrice formatted by KnFormat.getDouble with argument 6 and stripped of commas.
	 * Trustee IDs are fixed at 3.
	 */
	private ATr generateATr(){
		String enterID = getGridCell(getsellGeneralEntry(), TRADERID);
		String buyTrader = getGridCell(getbuyGeneralEntry(), TRADERID);
		String contra = getGridCell(getbuyGeneralEntry(), BROKERID);
		String buyCustID = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		String buyAcctype = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		String sellCustID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String sellAcctype = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		String StockSymbol =  getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long)putVolume;
		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String showDealPrice = tmpPrice;
		String showPrice = tmpPrice;
	
		ATr atr = new ATr(getOrderScreen());
		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra(contra);
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
		atr.setBuyTrusteeID("3");
		atr.setSellTrusteeID("3");

		return atr;
	}

	/**
	 * Builds the two-sided trade message sent by sendPutthroughMsg. Account types and the board
	 * are the first characters of their cells, so those cells must be non-empty or charAt throws.
	 * Settlement comes from the settlement field when it is shown, else from
	 * defaultSettlementDate, converted by StringUtils.strToInt. A blank control key is sent as a
	 * single space.
	 */
	private OFt generateOFt(){

		String traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		String buyAcc = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		String buyAccType = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		String sellAcc = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String sellAccType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		String stockSym =  getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long)putVolume;
		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String orderPrice = tmpPrice;
		String showPrice = tmpPrice;
		char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		
		String buySubID = getGridCell(getbuyGeneralEntry(), SUBBROKERID);
		String buyTrustID = getGridCell(getbuyGeneralEntry(), TRUSTEEID);

		String sellSubID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		String sellTrustID = getGridCell(getsellGeneralEntry(), TRUSTEEID);
		
		String ctrlKey = getControlKeyText().getText();

		OFt oft = new OFt(getOrderScreen());
		oft.setTraderID(traderID);
		oft.setBuyerAccID(buyAcc);
		oft.setBuyerAccType(buyAccType.charAt(0));
		oft.setSellerAccID(sellAcc);
		oft.setSellerAccType(sellAccType.charAt(0));
		oft.setStockSym(stockSym);
		oft.setVolume(volume);
		oft.setPrice(orderPrice);
		oft.setShowPrice(showPrice);
		oft.setBoard(board);
		oft.setBuyerSubID(buySubID);
		oft.setBuyerTrustID("3");
		oft.setSellerSubID(sellSubID);
		oft.setSellerTrustID("3");
		oft.setServiceType(getServiceType());
		String settlement = "";
		if (isShowSettlementText()) 
			settlement = getSettlementText().getText();
		else
			settlement = getDefaultSettlementDate();
		oft.setSettlementDay(StringUtils.strToInt(settlement));
		
		oft.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);
		

		// Needs key from checkPrice; the trade-report code of the last control in the BUYIN entry
		// is the one left set on the message.
		TradeReportCtrlTable.getInstance();
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getTReportTable().get("BUYIN|" + key);
		for (int i = 0; i < tctrl.size(); i++) {
			oft.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode()+"");
		}

		return oft;
	}

	/**
	 * Builds a one-sided message from the seller's side: seller trader and account, with the
	 * buyer's broker and trader as contra. Price, board, settlement, control key and trade-report
	 * code follow the same rules as generateOFt.
	 */
	private OGt generateOGt() {
		String traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		String accountID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String accountType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		String contraBrkID = getGridCell(getbuyGeneralEntry(), BROKERID);
		String contraTraderID = getGridCell(getbuyGeneralEntry(), TRADERID);
		String stockSym =  getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long)putVolume;		
		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String orderPrice = tmpPrice;
		String showPrice = tmpPrice;
		char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
	
		String subBrkID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		String ctrlKey = getControlKeyText().getText();
		
		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(accountType.charAt(0));
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);
		ogt.setVolume(volume);
		ogt.setOrderPrice(orderPrice);
		ogt.setShowPrice(showPrice);
		ogt.setBoard(board);
		ogt.setSubBrkID(subBrkID);
		ogt.setTrusteeID("3");
		ogt.setServiceType(getServiceType());
		String settlement = "";
		if (isShowSettlementText()) 
			settlement = getSettlementText().getText();
		else
			settlement = getDefaultSettlementDate();
		ogt.setSettlementDay(StringUtils.strToInt(settlement));
		
		ogt.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);



		TradeReportCtrlTable.getInstance();
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl=(ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getTReportTable().get("BUYIN|" + key);

		for (int i = 0; i < tctrl.size(); i++) {
			ogt.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode()+"");
		}

		return ogt;
	}
	
public String getAccount() {
	return account;
}
private static void getBuilderData() {

}

/**
 * Lazy getter, like the other component getters: the label is made on the first call and the same
 * object returned afterwards. The later setBounds and setFont calls override the earlier ones, so
 * the label ends 30 wide with the screen font.
 */
private Label getbuyCTLabel() {
	if (ivjbuyCTLabel == null) {
		try {
			ivjbuyCTLabel = new Label();
			ivjbuyCTLabel.setName("buyCTLabel");
			ivjbuyCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjbuyCTLabel.setText(" CT : ");
			ivjbuyCTLabel.setBounds(340, 80, 25, 20);
			ivjbuyCTLabel.setForeground(Color.white);
			ivjbuyCTLabel.setBounds(340, 80, 30, 20);
			ivjbuyCTLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyCTLabel;
}

/**
 * Shows the buyer's customer type, written by cellSelected after account validation and cleared by
 * clearToInit.
 */
private Label getbuyCTResLabel() {
	if (ivjbuyCTResLabel == null) {
		try {
			ivjbuyCTResLabel = new Label();
			ivjbuyCTResLabel.setName("buyCTResLabel");
			ivjbuyCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjbuyCTResLabel.setText("");
			ivjbuyCTResLabel.setBounds(370, 80, 25, 20);
			ivjbuyCTResLabel.setForeground(Color.white);
			ivjbuyCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyCTResLabel;
}

/**
 * Four-row buyer detail grid, created hidden. Editors are installed for columns 0 and 1;
 * buyDetailOverlay has four slots, of which the first two are filled.
 */
private ScsGrid getbuyDetailEntryGrid() {
	if (ivjbuyDetailEntryGrid == null) {
		try {
			ivjbuyDetailEntryGrid = new ScsGrid();
			ivjbuyDetailEntryGrid.setName("buyDetailEntryGrid");
			ivjbuyDetailEntryGrid.setLineColor(Color.white);
			String[] ivjLocal48columnSettings = {
				"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH"};
			ivjbuyDetailEntryGrid.setColumnSettings(ivjLocal48columnSettings);
			ivjbuyDetailEntryGrid.setForceChangeFont(true);
			ivjbuyDetailEntryGrid.setRowSelectColor(Color.white);
			ivjbuyDetailEntryGrid.setHeaderColumnEffect(true);
			ivjbuyDetailEntryGrid.setHeaderColor(Color.yellow);
			ivjbuyDetailEntryGrid.setVerticalLines(true);
			ivjbuyDetailEntryGrid.setBounds(125, 3, 264, 120);
			ivjbuyDetailEntryGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjbuyDetailEntryGrid.setDisableMouse(true);
			ivjbuyDetailEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjbuyDetailEntryGrid.setNumberOfRows(4);
			ivjbuyDetailEntryGrid.setVisible(false);
			ivjbuyDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjbuyDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjbuyDetailEntryGrid.addCellListener(this);
			buyDetailOverlay = new ScsPutthroughOverlayText[4];
			for (int col = 0; col < 2; col++) {
				buyDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				buyDetailOverlay[col].setName("buyDetailText" + col);
				buyDetailOverlay[col].setKeyListener(this);
				buyDetailOverlay[col].setFocusListener(this);
				buyDetailOverlay[col].setTextListener(this);
				buyDetailOverlay[col].setForeground(Color.black);
				buyDetailOverlay[col].setBackground(Color.white);
				buyDetailOverlay[col].setTextFont(ivjbuyDetailEntryGrid.getGridTextFont());
				for (int row = 0; row < 4; row++) {
					ivjbuyDetailEntryGrid.setGridCell(row, col, null);
				}
				ivjbuyDetailEntryGrid.setColumnEditComponent(col, buyDetailOverlay[col]);
				ivjbuyDetailEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] volFieldType = {1, 1, 1, 1};
			buyDetailOverlay[0].setFieldTypeList(volFieldType);
			buyDetailOverlay[1].setFieldTypeList(volFieldType);
			int[] volLength = {10, 10, 10, 10};
			buyDetailOverlay[0].setLengthList(volLength);
			buyDetailOverlay[1].setLengthList(volLength);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyDetailEntryGrid;
}

/**
 * Holds the buyer caption grids and the detail entry grid at absolute positions, since the layout
 * is null.
 */
private Panel getbuyDetailPanel() {
	if (ivjbuyDetailPanel == null) {
		try {
			ivjbuyDetailPanel = new Panel();
			ivjbuyDetailPanel.setName("buyDetailPanel");
			ivjbuyDetailPanel.setLayout(null);
			ivjbuyDetailPanel.setBounds(4, 101, 393, 107);
			// Calls its own getter here; the field was assigned above, so the nested call returns
			// this same panel instead of building another.
			getbuyDetailPanel().add(getportLabel1Grid(), getportLabel1Grid().getName());
			getbuyDetailPanel().add(getbuyDetailEntryGrid(), getbuyDetailEntryGrid().getName());
			getbuyDetailPanel().add(getclientLabel1Grid(), getclientLabel1Grid().getName());
			getbuyDetailPanel().add(getmutualLabel1Grid(), getmutualLabel1Grid().getName());
			getbuyDetailPanel().add(getforeignLabel1Grid(), getforeignLabel1Grid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyDetailPanel;
}

/**
 * Three-row buyer grid: labels in columns 0 and 3, colons in columns 1 and 4, editors in columns 2
 * and 5. Row 0 column 4 is blanked because the sub-broker cell has no label. The column 2 editor
 * takes the broker ID length from screen settings for row 0 and 10 for the trader and account
 * rows; column 5 takes 2 for sub-broker and 1 each for NVDR and account type.
 */
private ScsGrid getbuyGeneralEntry() {
	if (ivjbuyGeneralEntry == null) {
		try {
			ivjbuyGeneralEntry = new ScsGrid();
			ivjbuyGeneralEntry.setName("buyGeneralEntry");
			ivjbuyGeneralEntry.setLineColor(Color.white);
			String[] ivjLocal45columnSettings = {
				"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"};
			ivjbuyGeneralEntry.setColumnSettings(ivjLocal45columnSettings);
			ivjbuyGeneralEntry.setForceChangeFont(true);
			ivjbuyGeneralEntry.setHeaderHeight(0);
			ivjbuyGeneralEntry.setForeground(Color.white);
			ivjbuyGeneralEntry.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjbuyGeneralEntry.setRowSelectColor(Color.white);
			ivjbuyGeneralEntry.setNumberOfRows(3);
			ivjbuyGeneralEntry.setLocation(4, 38);
			ivjbuyGeneralEntry.setDisableMouse(true);
			ivjbuyGeneralEntry.setGridCell(0, 0, "BROKER ID");
			ivjbuyGeneralEntry.setGridCell(1, 0, "TRADER ID");
			ivjbuyGeneralEntry.setGridCell(2, 0, "ACCOUNT ID");
			ivjbuyGeneralEntry.setGridCell(1, 3, "NVDR");
			ivjbuyGeneralEntry.setGridCell(2, 3, "ACCOUNT TYPE");
			ivjbuyGeneralEntry.addCellListener(this);
			ivjbuyGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjbuyGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
			buyEntryOverlay = new ScsPutthroughOverlayText[6];
			for (int col = 0; col < 6; col++) {
				buyEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				buyEntryOverlay[col].setName("buyEntryText" + col);
				buyEntryOverlay[col].setKeyListener(this);
				buyEntryOverlay[col].setFocusListener(this);
				buyEntryOverlay[col].setTextListener(this);
				buyEntryOverlay[col].setForeground(Color.black);
				buyEntryOverlay[col].setBackground(Color.white);
				buyEntryOverlay[col].setTextFont(ivjbuyGeneralEntry.getGridTextFont());
				if (col == 2 || col == 5) {
					for (int row = 0; row < 4; row++) {
						ivjbuyGeneralEntry.setGridCell(row, col, null);
					}
					ivjbuyGeneralEntry.setColumnEditComponent(col, buyEntryOverlay[col]);
				}
				if (col == 1 || col == 4) {
					for (int row = 0; row < 4; row++) {
						ivjbuyGeneralEntry.setGridCell(row, col, ":");
					}
				}
				ivjbuyGeneralEntry.setGridCell(0, 4, "");
			}
			// Field types and lengths are given one entry per row of the editor's column.
			int[] col2Type = {7, 7, 7};
			int[] col5Type = {3, 5, 4};
			buyEntryOverlay[2].setFieldTypeList(col2Type);
			buyEntryOverlay[5].setFieldTypeList(col5Type);
			int[] col2Length = {IFisScreenParameter.getSelf().getLenBrokerId(), 10, 10};
			int[] col5Length = {2, 1, 1};
			buyEntryOverlay[2].setLengthList(col2Length);
			buyEntryOverlay[5].setLengthList(col5Length);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyGeneralEntry;
}

/**
 * Zero rows and disabled, so only the header shows, as the BUYER title bar.
 */
private ScsGrid getbuyHeadGrid() {
	if (ivjbuyHeadGrid == null) {
		try {
			ivjbuyHeadGrid = new ScsGrid();
			ivjbuyHeadGrid.setName("buyHeadGrid");
			String[] ivjLocal41columnSettings = {"  BUYER|LEFT|CENTER|397|false|true|false|VARIABLEWIDTH"};
			ivjbuyHeadGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjbuyHeadGrid.setBounds(0, 8, 402, 20);
			ivjbuyHeadGrid.setEnabled(false);
			ivjbuyHeadGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyHeadGrid;
}

private Panel getbuyPanel() {
	if (ivjbuyPanel == null) {
		try {
			ivjbuyPanel = new Panel();
			ivjbuyPanel.setName("buyPanel");
			ivjbuyPanel.setLayout(null);
			ivjbuyPanel.setBounds(401, 54, 400, 120);
			getbuyPanel().add(getbuyGeneralEntry(), getbuyGeneralEntry().getName());
			getbuyPanel().add(getbuyHeadGrid(), getbuyHeadGrid().getName());
			getbuyPanel().add(getbuyCTLabel(), getbuyCTLabel().getName());
			getbuyPanel().add(getbuyCTResLabel(), getbuyCTResLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbuyPanel;
}

private Button getcancelBtn() {
	if (ivjcancelBtn == null) {
		try {
			ivjcancelBtn = new Button();
			ivjcancelBtn.setName("cancelBtn");
			ivjcancelBtn.setBounds(333, 1, 56, 23);
			ivjcancelBtn.setLabel("Cancel");
			ivjcancelBtn.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelBtn;
}

public String getCheckPutthroughCredit() {
	return checkPutthroughCredit;
}

/**
 * Header-only caption beside the buyer detail grid; the other caption grids are built the same way
 * at other heights.
 */
private ScsGrid getclientLabel1Grid() {
	if (ivjclientLabel1Grid == null) {
		try {
			ivjclientLabel1Grid = new ScsGrid();
			ivjclientLabel1Grid.setName("clientLabel1Grid");
			ivjclientLabel1Grid.setHeaderColor(Color.yellow);
			String[] ivjLocal46columnSettings = {"  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjclientLabel1Grid.setColumnSettings(ivjLocal46columnSettings);
			ivjclientLabel1Grid.setBounds(3, 42, 102, 20);
			ivjclientLabel1Grid.setHeaderBackground(new Color(49, 48, 156));
			ivjclientLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjclientLabel1Grid;
}

private ScsGrid getclientLabelGrid() {
	if (ivjclientLabelGrid == null) {
		try {
			ivjclientLabelGrid = new ScsGrid();
			ivjclientLabelGrid.setName("clientLabelGrid");
			ivjclientLabelGrid.setHeaderColor(Color.yellow);
			String[] ivjLocal45columnSettings = {"  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjclientLabelGrid.setColumnSettings(ivjLocal45columnSettings);
			ivjclientLabelGrid.setBounds(3, 42, 102, 20);
			ivjclientLabelGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjclientLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjclientLabelGrid;
}

/**
 * Confirm and Cancel share the confirm panel; their actions and keys reach IvjEventHandler through
 * initConnections.
 */
private Button getcomfirmBtn() {
	if (ivjcomfirmBtn == null) {
		try {
			ivjcomfirmBtn = new Button();
			ivjcomfirmBtn.setName("comfirmBtn");
			ivjcomfirmBtn.setBounds(265, 1, 56, 23);
			ivjcomfirmBtn.setLabel("Confirm");
			ivjcomfirmBtn.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcomfirmBtn;
}

	/**
	 * Finds the putPoint entry for the given grid and cell and makes it the current TabIndex, e.g.
	 * the buyer grid at (2,5) gives 5. Points are compared with equals, so a new Point with the
	 * same row and column matches. With no match TabIndex keeps its value.
	 */
	private void getComputeTab(ScsGrid grid, Point point) {
		for (int i = 0; i < NUMPOINT; i++) {
			if (putPoint[i].getSelectedGrid().equals(grid) && putPoint[i].getSelectedPoint().equals(point)) {
				TabIndex = i;
				return;
			}
		}
	}

/**
 * Approval prompt shown by update for RTr codes 2 to 4; its answer is read in
 * confirmApprove_KeyPressed.
 */
private YesNoPanel getconfirmApprove() {
	if (ivjconfirmApprove == null) {
		try {
			ivjconfirmApprove = new YesNoPanel();
			ivjconfirmApprove.setName("confirmApprove");
			ivjconfirmApprove.setSpaceKeyRolling(1);
			String[] ivjLocal44choiceList = {"Y - Yes", "N - No"};
			ivjconfirmApprove.setChoiceList(ivjLocal44choiceList);
			ivjconfirmApprove.setBounds(7, 267, 310, 24);
			ivjconfirmApprove.setUpDownEnable(true);
			ivjconfirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconfirmApprove;
}

/**
 * Starts hidden and covers the same area as the message line; the code shows one of the two and
 * hides the other.
 */
private Panel getconfirmPanel() {
	if (ivjconfirmPanel == null) {
		try {
			ivjconfirmPanel = new Panel();
			ivjconfirmPanel.setName("confirmPanel");
			ivjconfirmPanel.setLayout(null);
			ivjconfirmPanel.setBounds(7, 268, 399, 25);
			ivjconfirmPanel.setVisible(false);
			getconfirmPanel().add(getcomfirmBtn(), getcomfirmBtn().getName());
			getconfirmPanel().add(getcancelBtn(), getcancelBtn().getName());
			getconfirmPanel().add(getLabel1(), getLabel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconfirmPanel;
}

public String getDefaultConfirm() {
	return defaultConfirm;
}

private ScsGrid getforeignLabel1Grid() {
	if (ivjforeignLabel1Grid == null) {
		try {
			ivjforeignLabel1Grid = new ScsGrid();
			ivjforeignLabel1Grid.setName("foreignLabel1Grid");
			ivjforeignLabel1Grid.setHeaderColor(Color.yellow);
			String[] ivjLocal47columnSettings = {"  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjforeignLabel1Grid.setColumnSettings(ivjLocal47columnSettings);
			ivjforeignLabel1Grid.setBounds(3, 82, 102, 20);
			ivjforeignLabel1Grid.setHeaderBackground(new Color(49, 48, 156));
			ivjforeignLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjforeignLabel1Grid;
}

private ScsGrid getforeignLabelGrid() {
	if (ivjforeignLabelGrid == null) {
		try {
			ivjforeignLabelGrid = new ScsGrid();
			ivjforeignLabelGrid.setName("foreignLabelGrid");
			ivjforeignLabelGrid.setHeaderColor(Color.yellow);
			String[] ivjLocal46columnSettings = {"  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjforeignLabelGrid.setColumnSettings(ivjLocal46columnSettings);
			ivjforeignLabelGrid.setBounds(3, 82, 102, 20);
			ivjforeignLabelGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjforeignLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjforeignLabelGrid;
}

/**
 * One-row entry grid. Columns 0 to 2 get editors for symbol, volume and price with lengths Length,
 * 10 and 14; BOARD and VALUE are filled by checkPrice, and column 5 is the parking cell.
 */
public ScsGrid getgeneralEntryGrid() {
	if (ivjgeneralEntryGrid == null) {
		try {
			ivjgeneralEntryGrid = new ScsGrid();
			ivjgeneralEntryGrid.setName("generalEntryGrid");
			ivjgeneralEntryGrid.setLineColor(Color.white);
			String[] ivjLocal46columnSettings = {
				" STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
				"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
				"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|0|false|false|false|0"};
			ivjgeneralEntryGrid.setColumnSettings(ivjLocal46columnSettings);
			ivjgeneralEntryGrid.setForceChangeFont(true);
			ivjgeneralEntryGrid.setRowSelectColor(Color.white);
			ivjgeneralEntryGrid.setVerticalLines(true);
			ivjgeneralEntryGrid.setBounds(1, 29, 410, 45);
			ivjgeneralEntryGrid.setDisableMouse(true);
			ivjgeneralEntryGrid.setHeaderHeight(0);
			ivjgeneralEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjgeneralEntryGrid.setNumberOfRows(1);
			ivjgeneralEntryGrid.setRowHeight(25);
			ivjgeneralEntryGrid.setShowHeader(false);
			ivjgeneralEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjgeneralEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjgeneralEntryGrid.addCellListener(this);
			generalEntryOverlay = new ScsPutthroughOverlayText[3];
			for (int col = 0; col < 3; col++) {
				generalEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				generalEntryOverlay[col].setName("generalText" + col);
				generalEntryOverlay[col].setKeyListener(this);
				generalEntryOverlay[col].setFocusListener(this);
				generalEntryOverlay[col].setTextListener(this);
				generalEntryOverlay[col].setBackground(Color.white);
				generalEntryOverlay[col].setForeground(Color.black);
				generalEntryOverlay[col].setTextFont(ivjgeneralEntryGrid.getGridTextFont());
				ivjgeneralEntryGrid.setGridCell(0, col, null);
				ivjgeneralEntryGrid.setColumnEditComponent(col, generalEntryOverlay[col]);
				ivjgeneralEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] secFieldType = {0};
			int[] volFieldType = {1};
			int[] priFieldType = {2};
			generalEntryOverlay[0].setFieldTypeList(secFieldType);
			generalEntryOverlay[1].setFieldTypeList(volFieldType);
			generalEntryOverlay[2].setFieldTypeList(priFieldType);
			int[] secLengthList = {Length};
			int[] volLengthList = {10};
			int[] priLengthList = {14};
			generalEntryOverlay[0].setLengthList(secLengthList);
			generalEntryOverlay[1].setLengthList(volLengthList);
			generalEntryOverlay[2].setLengthList(priLengthList);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgeneralEntryGrid;
}

/**
 * Header-only grid with the same column layout as the entry grid, placed just above it, since the
 * entry grid hides its own header.
 */
private ScsGrid getgeneralHeaderGrid() {
	if (ivjgeneralHeaderGrid == null) {
		try {
			ivjgeneralHeaderGrid = new ScsGrid();
			ivjgeneralHeaderGrid.setName("generalHeaderGrid");
			String[] ivjLocal47columnSettings = {
				" STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
				"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
				"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|0|false|true|false|0"};
			ivjgeneralHeaderGrid.setColumnSettings(ivjLocal47columnSettings);
			ivjgeneralHeaderGrid.setLocation(1, 11);
			ivjgeneralHeaderGrid.setEnabled(false);
			ivjgeneralHeaderGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgeneralHeaderGrid;
}

	// The price cell is returned without thousands separators
	public String getGridCell(ScsGrid grid, Point pos) {
		// The test is by reference: only the PRICE constant itself gets commas cut. BROKERID has
		// the same coordinates but is a different Point, so broker IDs come back as stored.
		return pos == PRICE ? KnFormat.cutComma(grid.getGridCell(pos.x, pos.y)) : grid.getGridCell(pos.x, pos.y);
	}

	/**
	 * Reads the cell at a tab position as a number: blank or null becomes 0 and commas are
	 * stripped, so 1,500 gives 1500.0. A non-numeric cell throws NumberFormatException to the
	 * caller.
	 */
	private double getGridValue(int Seq_of_Field_in_Grid) {
		String vol_s = null;
		vol_s = putPoint[Seq_of_Field_in_Grid].getSelectedGrid().getGridCell(putPoint[Seq_of_Field_in_Grid].getSelectedPoint().x, putPoint[Seq_of_Field_in_Grid].getSelectedPoint().y);
		if (vol_s == null || vol_s.equalsIgnoreCase(""))
			vol_s = "0";
		double vol = Double.valueOf(getVolString(vol_s));
		return vol;
	}

/**
 * Prompt inside the confirm panel, to the left of the two buttons.
 */
private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setFont(new Font("dialog", Font.BOLD, 12));
			ivjLabel1.setText("PRESS BUTTON TO CONFIRM OR CANCEL");
			ivjLabel1.setBounds(4, 1, 248, 23);
			ivjLabel1.setForeground(Color.yellow);
			ivjLabel1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}

/**
 * Empty label two pixels high across the full width near the top of the panel.
 */
private Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("");
			ivjLabel2.setBounds(0, 5, 800, 2);
			ivjLabel2.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}

/**
 * Status line for validation errors and results; setErrorMessage writes it and
 * writeErrorFromClient logs the same text.
 */
private Label getMessagePanel() {
	if (ivjMessagePanel == null) {
		try {
			ivjMessagePanel = new Label();
			ivjMessagePanel.setName("MessagePanel");
			ivjMessagePanel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjMessagePanel.setText("");
			ivjMessagePanel.setBounds(7, 267, 791, 23);
			ivjMessagePanel.setForeground(Color.yellow);
			ivjMessagePanel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMessagePanel;
}

private ScsGrid getmutualLabel1Grid() {
	if (ivjmutualLabel1Grid == null) {
		try {
			ivjmutualLabel1Grid = new ScsGrid();
			ivjmutualLabel1Grid.setName("mutualLabel1Grid");
			ivjmutualLabel1Grid.setHeaderColor(Color.yellow);
			String[] ivjLocal46columnSettings = {"  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjmutualLabel1Grid.setColumnSettings(ivjLocal46columnSettings);
			ivjmutualLabel1Grid.setBounds(3, 62, 102, 20);
			ivjmutualLabel1Grid.setHeaderBackground(new Color(49, 48, 156));
			ivjmutualLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmutualLabel1Grid;
}

private ScsGrid getmutualLabelGrid() {
	if (ivjmutualLabelGrid == null) {
		try {
			ivjmutualLabelGrid = new ScsGrid();
			ivjmutualLabelGrid.setName("mutualLabelGrid");
			ivjmutualLabelGrid.setHeaderColor(Color.yellow);
			String[] ivjLocal45columnSettings = {"  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjmutualLabelGrid.setColumnSettings(ivjLocal45columnSettings);
			ivjmutualLabelGrid.setBounds(3, 62, 102, 20);
			ivjmutualLabelGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjmutualLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmutualLabelGrid;
}

private ScsGrid getportLabel1Grid() {
	if (ivjportLabel1Grid == null) {
		try {
			ivjportLabel1Grid = new ScsGrid();
			ivjportLabel1Grid.setName("portLabel1Grid");
			ivjportLabel1Grid.setHeaderColor(Color.yellow);
			String[] ivjLocal44columnSettings = {"  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjportLabel1Grid.setColumnSettings(ivjLocal44columnSettings);
			ivjportLabel1Grid.setBounds(3, 22, 102, 20);
			ivjportLabel1Grid.setHeaderBackground(new Color(49, 48, 156));
			ivjportLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjportLabel1Grid;
}

private ScsGrid getportLabelGrid() {
	if (ivjportLabelGrid == null) {
		try {
			ivjportLabelGrid = new ScsGrid();
			ivjportLabelGrid.setName("portLabelGrid");
			ivjportLabelGrid.setHeaderColor(Color.yellow);
			String[] ivjLocal43columnSettings = {"  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			ivjportLabelGrid.setColumnSettings(ivjLocal43columnSettings);
			ivjportLabelGrid.setBounds(3, 22, 102, 20);
			ivjportLabelGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjportLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjportLabelGrid;
}

public double getPutPrice() {
	return putPrice;
}
public double getPutValue() {
	return putValue;
}
public double getPutVolume() {
	return putVolume;
}

/**
 * Security detail view, updated on a valid symbol and on R02 market data in update, and cleared by
 * clearToInit.
 */
private SecPutthroughDetail getSecPutthroughDetail1() {
	if (ivjSecPutthroughDetail1 == null) {
		try {
			ivjSecPutthroughDetail1 = new SecPutthroughDetail();
			ivjSecPutthroughDetail1.setName("SecPutthroughDetail1");
			ivjSecPutthroughDetail1.setLocation(400, 8);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSecPutthroughDetail1;
}

/**
 * Seller counterpart of getbuyCTLabel, built the same way.
 */
private Label getsellCTLabel() {
	if (ivjsellCTLabel == null) {
		try {
			ivjsellCTLabel = new Label();
			ivjsellCTLabel.setName("sellCTLabel");
			ivjsellCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjsellCTLabel.setText(" CT : ");
			ivjsellCTLabel.setBounds(340, 80, 25, 20);
			ivjsellCTLabel.setForeground(Color.white);
			ivjsellCTLabel.setBounds(340, 80, 30, 20);
			ivjsellCTLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellCTLabel;
}

private Label getsellCTResLabel() {
	if (ivjsellCTResLabel == null) {
		try {
			ivjsellCTResLabel = new Label();
			ivjsellCTResLabel.setName("sellCTResLabel");
			ivjsellCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjsellCTResLabel.setText("");
			ivjsellCTResLabel.setBounds(370, 80, 25, 20);
			ivjsellCTResLabel.setForeground(Color.white);
			ivjsellCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellCTResLabel;
}

/**
 * Seller counterpart of getbuyDetailEntryGrid; it is not set hidden, and its editor array has
 * exactly two slots.
 */
private ScsGrid getsellDetailEntryGrid() {
	if (ivjsellDetailEntryGrid == null) {
		try {
			ivjsellDetailEntryGrid = new ScsGrid();
			ivjsellDetailEntryGrid.setName("sellDetailEntryGrid");
			ivjsellDetailEntryGrid.setLineColor(Color.white);
			String[] ivjLocal49columnSettings = {
				"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|0|false|false|false"};
			ivjsellDetailEntryGrid.setColumnSettings(ivjLocal49columnSettings);
			ivjsellDetailEntryGrid.setForceChangeFont(true);
			ivjsellDetailEntryGrid.setRowSelectColor(Color.white);
			ivjsellDetailEntryGrid.setHeaderColumnEffect(true);
			ivjsellDetailEntryGrid.setHeaderColor(Color.yellow);
			ivjsellDetailEntryGrid.setVerticalLines(true);
			ivjsellDetailEntryGrid.setBounds(125, 3, 264, 120);
			ivjsellDetailEntryGrid.setHeaderBackground(new Color(49, 48, 156));
			ivjsellDetailEntryGrid.setDisableMouse(true);
			ivjsellDetailEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjsellDetailEntryGrid.setNumberOfRows(4);
			ivjsellDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjsellDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjsellDetailEntryGrid.addCellListener(this);
			sellDetailOverlay = new ScsPutthroughOverlayText[2];
			for (int col = 0; col < 2; col++) {
				sellDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				sellDetailOverlay[col].setName("sellDetailText" + col);
				sellDetailOverlay[col].setKeyListener(this);
				sellDetailOverlay[col].setFocusListener(this);
				sellDetailOverlay[col].setTextListener(this);
				sellDetailOverlay[col].setForeground(Color.black);
				sellDetailOverlay[col].setBackground(Color.white);
				sellDetailOverlay[col].setTextFont(ivjsellDetailEntryGrid.getGridTextFont());
				for (int row = 0; row < 4; row++) {
					ivjsellDetailEntryGrid.setGridCell(row, col, null);
				}
				ivjsellDetailEntryGrid.setColumnEditComponent(col, sellDetailOverlay[col]);
				ivjsellDetailEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] volFieldType = {1, 1, 1, 1};
			sellDetailOverlay[0].setFieldTypeList(volFieldType);
			sellDetailOverlay[1].setFieldTypeList(volFieldType);
			int[] volLength = {10, 10, 10, 10};
			sellDetailOverlay[0].setLengthList(volLength);
			sellDetailOverlay[1].setLengthList(volLength);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellDetailEntryGrid;
}

/**
 * Same nested-getter pattern as getbuyDetailPanel.
 */
private Panel getsellDetailPanel() {
	if (ivjsellDetailPanel == null) {
		try {
			ivjsellDetailPanel = new Panel();
			ivjsellDetailPanel.setName("sellDetailPanel");
			ivjsellDetailPanel.setLayout(null);
			ivjsellDetailPanel.setBounds(4, 101, 393, 107);
			getsellDetailPanel().add(getportLabelGrid(), getportLabelGrid().getName());
			getsellDetailPanel().add(getsellDetailEntryGrid(), getsellDetailEntryGrid().getName());
			getsellDetailPanel().add(getclientLabelGrid(), getclientLabelGrid().getName());
			getsellDetailPanel().add(getmutualLabelGrid(), getmutualLabelGrid().getName());
			getsellDetailPanel().add(getforeignLabelGrid(), getforeignLabelGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellDetailPanel;
}

/**
 * Seller counterpart of getbuyGeneralEntry with the same columns, labels and editor lengths; it
 * hides its header with setShowHeader rather than a zero header height.
 */
private ScsGrid getsellGeneralEntry() {
	if (ivjsellGeneralEntry == null) {
		try {
			ivjsellGeneralEntry = new ScsGrid();
			ivjsellGeneralEntry.setName("sellGeneralEntry");
			ivjsellGeneralEntry.setLineColor(Color.white);
			String[] ivjLocal46columnSettings = {
				"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"};
			ivjsellGeneralEntry.setColumnSettings(ivjLocal46columnSettings);
			ivjsellGeneralEntry.setForceChangeFont(true);
			ivjsellGeneralEntry.setForeground(Color.white);
			ivjsellGeneralEntry.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjsellGeneralEntry.setRowSelectColor(Color.white);
			ivjsellGeneralEntry.setNumberOfRows(3);
			ivjsellGeneralEntry.setLocation(4, 38);
			ivjsellGeneralEntry.setShowHeader(false);
			ivjsellGeneralEntry.setDisableMouse(true);
			ivjsellGeneralEntry.setGridCell(0, 0, "BROKER ID");
			ivjsellGeneralEntry.setGridCell(1, 0, "TRADER ID");
			ivjsellGeneralEntry.setGridCell(2, 0, "ACCOUNT ID");
			ivjsellGeneralEntry.setGridCell(1, 3, "NVDR");
			ivjsellGeneralEntry.setGridCell(2, 3, "ACCOUNT TYPE");
			ivjsellGeneralEntry.addCellListener(this);
			ivjsellGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjsellGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
			sellEntryOverlay = new ScsPutthroughOverlayText[6];
			for (int col = 0; col < 6; col++) {
				sellEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				sellEntryOverlay[col].setName("sellEntryText" + col);
				sellEntryOverlay[col].setKeyListener(this);
				sellEntryOverlay[col].setFocusListener(this);
				sellEntryOverlay[col].setTextListener(this);
				sellEntryOverlay[col].setForeground(Color.black);
				sellEntryOverlay[col].setBackground(Color.white);
				sellEntryOverlay[col].setTextFont(ivjsellGeneralEntry.getGridTextFont());
				if (col == 2 || col == 5) {
					for (int row = 0; row < 4; row++) {
						ivjsellGeneralEntry.setGridCell(row, col, null);
					}
					ivjsellGeneralEntry.setColumnEditComponent(col, sellEntryOverlay[col]);
				}
				if (col == 1 || col == 4) {
					for (int row = 0; row < 4; row++) {
						ivjsellGeneralEntry.setGridCell(row, col, ":");
					}
				}
				ivjsellGeneralEntry.setGridCell(0, 4, "");
			}
			int[] col2Type = {7, 7, 7};
			int[] col5Type = {3, 5, 4};
			sellEntryOverlay[2].setFieldTypeList(col2Type);
			sellEntryOverlay[5].setFieldTypeList(col5Type);
			int[] col2Length = {IFisScreenParameter.getSelf().getLenBrokerId(), 10, 10};
			int[] col5Length = {2, 1, 1};
			sellEntryOverlay[2].setLengthList(col2Length);
			sellEntryOverlay[5].setLengthList(col5Length);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellGeneralEntry;
}

/**
 * SELLER title bar, built like getbuyHeadGrid.
 */
private ScsGrid getsellHeadGrid() {
	if (ivjsellHeadGrid == null) {
		try {
			ivjsellHeadGrid = new ScsGrid();
			ivjsellHeadGrid.setName("sellHeadGrid");
			String[] ivjLocal42columnSettings = {"  SELLER|LEFT|CENTER|398|false|true|false|VARIABLEWIDTH"};
			ivjsellHeadGrid.setColumnSettings(ivjLocal42columnSettings);
			ivjsellHeadGrid.setBounds(1, 8, 402, 20);
			ivjsellHeadGrid.setEnabled(false);
			ivjsellHeadGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellHeadGrid;
}

/**
 * Left half of the panel; the buyer panel sits beside it at x = 401.
 */
private Panel getsellPanel() {
	if (ivjsellPanel == null) {
		try {
			ivjsellPanel = new Panel();
			ivjsellPanel.setName("sellPanel");
			ivjsellPanel.setLayout(null);
			ivjsellPanel.setBounds(0, 54, 400, 120);
			getsellPanel().add(getsellGeneralEntry(), getsellGeneralEntry().getName());
			getsellPanel().add(getsellHeadGrid(), getsellHeadGrid().getName());
			getsellPanel().add(getsellCTLabel(), getsellCTLabel().getName());
			getsellPanel().add(getsellCTResLabel(), getsellCTResLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsellPanel;
}

public char getServiceType() {
	return serviceType;
}

public int getTabIndex() {
	return TabIndex;
}

	// Strips the thousands separators from a number string
	public String getVolString(String vol_s) {
		// Every comma is removed wherever it stands, e.g. 1,234,567 becomes 1234567; dots, spaces
		// and signs stay, and a null argument throws NullPointerException.
		String vol_i = "";
		for (int i = 0; i < vol_s.length(); i++) {
			char c = vol_s.charAt(i);
			if (c != ',')
				vol_i = vol_i + String.valueOf(c);
		}
		return vol_i;
	}

	public int getWinStyle() {
		return winStyle;
	}

/**
 * Receives the exceptions caught by the lazy getters, initialize and the connEtoC wrappers; its
 * body is empty, so the caller carries on after the catch.
 */
private void handleException(java.lang.Throwable exception) {
}

	/**
	 * Applies the FORE10 colour to every cell of the seller and buyer entry and detail grids; the
	 * loops use the seller grid's size for both sides, as each pair has the same columns and rows.
	 */
	public void initColorField() {
		for (int i = 0; i < getsellGeneralEntry().getNumberOfColumns(); i++) {
			for (int j = 0; j < getsellGeneralEntry().getNumberOfRows(); j++) {
				getsellGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
				getbuyGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
			}
		}
		for (int i = 0; i < getsellDetailEntryGrid().getNumberOfColumns(); i++) {
			for (int j = 0; j < getsellDetailEntryGrid().getNumberOfRows(); j++) {
				getsellDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
				getbuyDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
			}
		}
	}

/**
 * Called once from initialize; without it the buttons, the approval prompt and the control key
 * field have no effect.
 */
private void initConnections() throws java.lang.Exception {
	getcomfirmBtn().addActionListener(ivjEventHandler);
	getcancelBtn().addActionListener(ivjEventHandler);
	getcancelBtn().addKeyListener(ivjEventHandler);
	getcomfirmBtn().addKeyListener(ivjEventHandler);
	getconfirmApprove().addKeyListener(ivjEventHandler);
	getControlKeyText().addKeyListener(ivjEventHandler);
}

	/**
	 * Fills st at the absolute value of each code, matching the index setErrorMessage(int) reads.
	 */
	private void initErrorMessage() {
		st[absolute(INVALID_SECURITY)] = "Invalid Security, Please re enter.";
		st[absolute(MARKET_NOT_OPEN)] = "Market is not open 1 buyin, Enter other function key";
		st[absolute(STOCK_SUSPEND)] = "Security was suspended, Please re enter.";
		st[absolute(STOCK_INDEX_OPTION)] = "Index option can not Putthrough";
		st[absolute(SDC_STOCK)] = "SDC Flag, Odd lot board not allow.";
		st[absolute(INVALID_VOLUME)] = "Invalid amount of Volume";
		st[absolute(OVER_PRICE)] = "Invalid Price, Over maximum price.";
		st[absolute(FLOOR_CEILING)] = "Price out of Floor-Ceiling range";
		st[absolute(NOT_MAIN)] = "Main board not allow.";
		st[absolute(TTF_PTDODDLOT)] = "TTF/TDR value by putthrough deal must not less than big lot.";
		st[absolute(TTF_CUSTTYPE)] = "Customer Type must be foreign for TTF";
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in TTF/TDR";
		st[absolute(VOL_MOREZERO)] = "Customer type volume must more than zero.";
		st[absolute(SUMVOL_EXCEED)] = "Invalid Volume, Over order volume.";
		st[absolute(SUMVOL_LOSS)] = "Invalid Volume, Loss order volume.";
		st[absolute(INVALID_BROKERNO)] = "Invalid Broker number.";
		st[absolute(INVALID_ACCOUNT)] = "Invalid Account ID, Please re enter.";
		st[absolute(INVALID_PRICE)] = "Invalid Price value.";
	}

/**
 * Adds all components to this panel, wires the listeners, and then, outside the try, loads the
 * error texts, builds the tab order and selects the symbol cell. initTabIndex needs the grids
 * created by the getters above.
 */
private void initialize() {
	try {
		setName("AOrderEntryBuyInPanel");
		setBackground(Color.black);
		setSize(800, 327);
		add(getgeneralEntryGrid(), getgeneralEntryGrid().getName());
		add(getsellPanel(), getsellPanel().getName());
		add(getbuyPanel(), getbuyPanel().getName());
		add(getSecPutthroughDetail1(), getSecPutthroughDetail1().getName());
		add(getMessagePanel(), getMessagePanel().getName());
		add(getconfirmPanel(), getconfirmPanel().getName());
		add(getLabel2(), getLabel2().getName());
		add(getgeneralHeaderGrid(), getgeneralHeaderGrid().getName());
		add(getconfirmApprove(), getconfirmApprove().getName());
		add(getControlKeyLabel(), getControlKeyLabel().getName());
		add(getControlKeyText(), getControlKeyText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	initErrorMessage();
	initTabIndex();
	setSelectedCell(getgeneralEntryGrid(), SECSYMBOL);
}

	/**
	 * Applies screen colours, reads parameters and the credit control. manageParameters runs
	 * before getDefaultConfirm is used, which would still be null otherwise. A default confirm of
	 * Y preselects choice 0, Y - Yes; anything else preselects 1.
	 */
	protected void initScreenVariable() {
		initColorField();
		getbuyHeadGrid().setHeaderBackground(getForeground("D2"));
		getsellHeadGrid().setHeaderBackground(getForeground("D3"));
		getgeneralHeaderGrid().setHeaderBackground(getBackgroundInverse("TITLE2"));
		getgeneralHeaderGrid().setHeaderColor(getForegroundInverse("TITLE2"));
		getMessagePanel().setForeground(getForeground("CONFIRM1"));
		getLabel1().setForeground(getForegroundInverse("CONFIRM1"));
		getLabel1().setBackground(getBackgroundInverse("CONFIRM1"));
		getconfirmApprove().setForeground(getForeground("CONFIRM1"));
		getconfirmApprove().setBackground(getBackground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(getForeground("BACK10"));
		getconfirmApprove().setChoiceBackground(getBackground("BACK10"));
		getconfirmApprove().setDisplayedText(null);
		getconfirmApprove().setEnabled(false);
		getconfirmApprove().setVisible(false);
		manageParameters();
		generalEntryOverlay[0].setRequester(getScreen());
		if (getWinStyle() > 0) {
			getgeneralHeaderGrid().setHeaderEffect(getWinStyle());
			getgeneralHeaderGrid().refresh();
			getsellHeadGrid().setHeaderEffect(getWinStyle());
			getsellHeadGrid().refresh();
			getbuyHeadGrid().setHeaderEffect(getWinStyle());
			getbuyHeadGrid().refresh();
		}
		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0;
		getconfirmApprove().setSelectedChoiceIndex(index);
		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));
	}

	/**
	 * Builds the six tab stops: symbol, volume and price in the general grid, then seller account,
	 * buyer account and buyer account type. Index i here is the value of the SE_ constant with the
	 * same meaning. The settlement field is reset to the default day with the caret at its end.
	 */
	public void initTabIndex() {
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		for (int i = 0; i < 3; i++) {
			gList[i] = getgeneralEntryGrid();
		}
		gList[3] = getsellGeneralEntry();
		gList[4] = getbuyGeneralEntry();
		gList[5] = getbuyGeneralEntry();
		Point pList[] = new Point[NUMPOINT];
		pList[0] = SECSYMBOL;
		pList[1] = VOLUME;
		pList[2] = PRICE;
		pList[3] = ACCOUNTID;
		pList[4] = ACCOUNTID;
		pList[5] = ACCOUNTTYPE;
		for (int i = 0; i < NUMPOINT; i++) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}
		getSettlementText().setText(getDefaultSettlementDate());
		getSettlementText().setSelectionStart(getSettlementText().getText().length());
	}

	public boolean isChangeText() {
		return changeText;
	}

	/**
	 * True when either the seller or the buyer account cell holds non-blank text.
	 */
	public boolean isReqFromAccTF() {
		String sell_traderId = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String buy_traderId = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		if ((sell_traderId != null && !sell_traderId.trim().equalsIgnoreCase(""))
			|| (buy_traderId != null && !buy_traderId.trim().equalsIgnoreCase("")))
			return true;
		return false;
	}

	/**
	 * Handles navigation keys typed in the overlay editors. TAB, ENTER, RIGHT and DOWN raise
	 * TabIndex up to 5; LEFT and UP lower it down to 0 and set upFlag so the field left is not
	 * validated. The new tab stop is then selected, and cellSelected checks the field just left.
	 * Example: at the price (2), ENTER selects the seller account (3) and the price is validated.
	 * At 5 a forward key reselects the same cell.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_TAB
			|| e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_RIGHT :
				case KeyEvent.VK_DOWN :
					if (getTabIndex() < 5)
						TabIndex++;
					break;
				case KeyEvent.VK_LEFT :
				case KeyEvent.VK_UP :
					if (getTabIndex() > 0) {
						upFlag = true;
						TabIndex--;
					}
					break;
				default :
					break;
			}
			selFlag = true;
			putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x, putPoint[TabIndex].getSelectedPoint().y);
		}
	}

	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

/**
 * Standalone launcher: shows the panel in a frame and ends the JVM when the window closes. The
 * frame is resized after showing so the insets are added to the panel's size.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		AOrderEntryBuyInNasdaqPanel aAOrderEntryPutthroughPanel = new AOrderEntryBuyInNasdaqPanel();
		frame.add("Center", aAOrderEntryPutthroughPanel);
		frame.setSize(aAOrderEntryPutthroughPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

	/**
	 * Reads three screen properties: WindowStyle (default the current winStyle), DefaultConfirm
	 * (default N) and DefaultSetlementDate (default the current settlement day).
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
		setDefaultSettlementDate(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultSetlementDate", getDefaultSettlementDate()));
	}

	public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {}
	public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {}
	public void mouseExited(java.awt.event.MouseEvent mouseEvent) {}
	public void mousePressed(java.awt.event.MouseEvent mouseEvent) {}
	public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {}


public void onLogin() {
}
	
public void onLogout() {
}

	public void resetMessage() {
	}

	public void resize() {}

	/**
	 * Sends the OFt trade message through changeMessage and clears the form straight away; any
	 * later reply is handled in update.
	 */
	private void sendPutthroughMsg(){
		changeMessage(0, generateOFt());
		finish_1firm = false;
		clearToInit();
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Finds the cell the user has just left and parks the other grids. Each grid other than the
	 * active one whose selection is not already its parking cell becomes OldGrid, with its
	 * selection as OldPoint, and is moved to its parking cell. If no earlier grid in the list was
	 * recorded, the active grid's previous row and column from the event are used. Example:
	 * leaving price (0,2) for the seller account records the general grid at (0,2) and parks it at
	 * (0,5).
	 */
	public synchronized void setActiveGrid(ScsGrid activeGrid,CellEvent evt) {
		if(gridList==null){
			gridList = new ScsGrid[3];
			gridList[0] = getgeneralEntryGrid();
			gridList[1] = getsellGeneralEntry();
			gridList[2] = getbuyGeneralEntry();
			lostList = new Point[3];
			lostList[0] = GENERALENTRYLOST;
			lostList[1] = GENERALLOST;
			lostList[2] = GENERALLOST;
		}
		// Keeps the parking moves below out of cellSelected.
		notFlag = true;
		boolean ss = false;
		getComputeTab(activeGrid, activeGrid.getSelectedCell());
		for(int i=0;i<gridList.length;i++){
			if(!activeGrid.equals(gridList[i])){
				if(!gridList[i].getSelectedCell().equals(lostList[i])){
					OldGrid = gridList[i];
					OldPoint = gridList[i].getSelectedCell();
					gridList[i].setSelectedCell(lostList[i].x, lostList[i].y);
					ss = true;
				}
			}else if(!ss){
				OldGrid = activeGrid;
				Point point = new Point(evt.getOldRow(),evt.getOldColumn());
				OldPoint = point;
			}
		}
		notFlag = false;
	}
	
	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}
public void setCheckPutthroughCredit(String newCheckPutthroughCredit) {
	checkPutthroughCredit = newCheckPutthroughCredit;
}
public void setDefaultConfirm(String newDefaultConfirm) {
	defaultConfirm = newDefaultConfirm;
}
/**
 * Shows and logs the text stored for an error code, read at the code's absolute value.
 */
private void setErrorMessage(int errCode) {
	getMessagePanel().setText(st[absolute(errCode)]);
	writeErrorFromClient(st[absolute(errCode)]);
}

/**
 * A null text empties the message line and is not logged.
 */
public void setErrorMessage(String errMsg) {
	getMessagePanel().setText(errMsg);
	writeErrorFromClient(errMsg);
}
	
    public void setGridCell(ScsGrid grid,Point ptn,String s) {
    	grid.setGridCell(ptn.x,ptn.y,s);
    }

    /**
     * Turns all five entry grids on or off together; the confirm step turns them off, and doCancel
     * and clearToInit turn them back on.
     */
    private void setGridEnabled(boolean r) {
    	getgeneralEntryGrid().setEnabled(r);
    	getsellGeneralEntry().setEnabled(r);
    	getsellDetailEntryGrid().setEnabled(r);
    	getbuyGeneralEntry().setEnabled(r);
    	getbuyDetailEntryGrid().setEnabled(r);
    }


		/**
		 * Loads the newly selected cell's text into the seller or buyer editor for that column, so
		 * editing starts from the stored value; the general and detail grids are not handled here.
		 * The column indexes the six-slot editor arrays.
		 */
		private void setOverlayText(CellEvent evt){
			ScsGrid scsgrid = (ScsGrid)evt.getSource();
			Point point = new Point(evt.getNewRow(),evt.getNewColumn());
			if (scsgrid.equals(getsellGeneralEntry())) {
				sellEntryOverlay[evt.getNewColumn()].setText(getGridCell(getsellGeneralEntry(), point));
			}
			else if(scsgrid.equals(getbuyGeneralEntry())) {
				buyEntryOverlay[evt.getNewColumn()].setText(getGridCell(getbuyGeneralEntry(), point));
			}
		}


public void setPutPrice(double newPutPrice) {
	putPrice = newPutPrice;
}
public void setPutValue(double newPutValue) {
	putValue = newPutValue;
}
public void setPutVolume(double newPutVolume) {
	putVolume = newPutVolume;
}

    /**
     * Suspends or resumes repainting of all five grids; clearToInit wraps its bulk reset in it.
     */
    public void setRepaint(boolean r) {
    	getgeneralEntryGrid().setRepaint(r);
    	getsellGeneralEntry().setRepaint(r);
    	getsellDetailEntryGrid().setRepaint(r);
    	getbuyGeneralEntry().setRepaint(r);
    	getbuyDetailEntryGrid().setRepaint(r);
    }


	/**
	 * Moves selection to a tab stop chosen by the code. doFlag makes the following cellSelected
	 * return at once, so going back to a rejected field does not validate another field on the
	 * way.
	 */
	private void setSelectedCell(int pos){
		doFlag = true;
		selFlag=true;
		putPoint[pos].getSelectedGrid().setSelectedCell(putPoint[pos].getSelectedPoint().x, putPoint[pos].getSelectedPoint().y);
	}

    public void setSelectedCell(ScsGrid grid,Point ptn) {
    	grid.setSelectedCell(ptn.x,ptn.y);
    }

public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
}

public void setTabIndex(int newTabIndex) {
	TabIndex = newTabIndex;
}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

		/**
		 * Locks and parks the grids the same way as showControlKey, then hands focus to the
		 * settlement field reset to its default day.
		 */
		private void showSettlement(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(getbuyGeneralEntry()))
			setSelectedCell(confirmAt, GENERALLOST);
		else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		getSettlementText().setText(getDefaultSettlementDate());
		getSettlementText().requestFocus();

		return;
	}
		
		/**
		 * Same locking and parking as showControlKey, but shows the confirm panel and focuses the
		 * Confirm button straight away.
		 */
		private void showConfirmPanel(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(getbuyGeneralEntry()))
			setSelectedCell(confirmAt, GENERALLOST);
		else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		getconfirmPanel().setVisible(true);
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();
		return;
	}

	public void textValueChanged(TextEvent textEvent) {
		return;
	}
/**
 * Handles messages arriving at the screen. Each parse gives null when the message is not of its
 * type, and the checks below rely on that. R02 market data with subtype 3 refreshes the detail
 * view while a symbol is entered. An RTr reply decides the next step of a credit-checked send; an
 * OPt reply resets the form and shows the deal and order numbers.
 */
public void update(Observable msg) {

	SecurityData secData = SecurityData.parse(msg);
	RTr rtr = null;
	rtr = RTr.parse(msg);
	OPt opt = null;
	opt = OPt.parse(msg);
		
	if (secData != null && secData.getLastUpdatedMsgType().equalsIgnoreCase("R02") 
		&& secData.getLastUpdatedMsgSubType() == 3
		&& !getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim().equalsIgnoreCase("")) {
		getSecPutthroughDetail1().update(msg);
	}
		
	// RTr codes: 1 sends the trade, 2 to 4 ask for approval of the seller, the buyer or both, and
	// 0 and 6 to 24 reset the form with a message. Codes without a case, such as 5, take the
	// default branch and show the time-out text.
	if (rtr != null) {
		responseCode = rtr.getCode();
		switch (responseCode) {
			// The server's own text is shown after the reset, because clearToInit clears the
			// message line.
			case 0 :
				clearToInit();
				setErrorMessage(rtr.getErrorText());
				finish_1firm = false;
				finish_2firm = false;
				break;
			// Credit check passed: the OFt goes out without asking.
			case 1 :
				sendPutthroughMsg();
				break;
			// The answer is read in confirmApprove_KeyPressed: Y sends the trade, anything else
			// clears the form.
			case 2 :
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 3 :
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 4 :
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
			break;
			// Codes 6 to 8 reset with a fixed message naming the seller, the buyer or both.
			case 6 :
				clearToInit();
				setErrorMessage("Please check SELLER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 7 :
				clearToInit();
				setErrorMessage("Please check BUYER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 8 :
				clearToInit();
				setErrorMessage("Please check BOTH Credit before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			// From code 9 on the server text is preferred, and the fixed text is a fallback for a
			// blank server text; codes 10 to 24 also select the symbol cell again.
			case 9 :
				clearToInit();
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("SELLER account margin can't short sell");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 10 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Stock can't trade NVDR order");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 11 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Trader can't buy PTD: Over Max Order Value");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 12 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Trader can't sell PTD: Over Max Order Value");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 13 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Service type can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 14 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Service type can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 15 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 16 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 17 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account type can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 18 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account type can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 19 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Can't new order , Order Volume Exceed Control Volume");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 20 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Can't new order , Order Price Exceed Control Price");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 21 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Service type can't over credit so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 22 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account can't over credit so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 23 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Service type can't short value so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 24 :
				clearToInit();
				setSelectedCell(0);
				if (!StringUtils.blank(rtr.getErrorText().trim())) setErrorMessage(rtr.getErrorText());
				else setErrorMessage("Account can't short value so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			// Reached by any code without its own case, not only by an actual time-out.
			default :
				clearToInit();
				setErrorMessage("Time out!,server not response");
				finish_1firm = false;
				finish_2firm = false;
				break;
		}
	}

	// The form is cleared first so the deal number and the buy and sell order numbers stay on the
	// message line.
	if (opt != null) {
		clearToInit();
		setErrorMessage("Deal No : " + opt.getDealNo() + " , Order Buy No : " +
			opt.getOrdBuyNo() + " , Order Sell No : " + opt.getOrdSellNo());
	}
}

	public void updateBsctByTime(Object[] updatedBsctObj) {}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
/**
 * Sets the choices of the settlement field from a comma list. One trailing comma is dropped, the
 * rest split, and each item's first character becomes its key, e.g. 1,2,3, gives items 1, 2, 3
 * with keys '1', '2', '3'. An empty string throws StringIndexOutOfBoundsException at the
 * trailing-comma test.
 */
public void setListSettlement(String parameter) {
	listSettlement = parameter;
	

	String listSelectedSettlement = listSettlement;
	if (listSelectedSettlement.charAt(listSelectedSettlement.length()-1) == ',') listSelectedSettlement = listSelectedSettlement.substring(0, listSelectedSettlement.length()-1);
	String[] list = FieldsList.list(listSelectedSettlement, ',');
	char[] clist = new char[list.length];
	for (int i = 0; i < list.length; i++) {
		clist[i] = list[i].charAt(0);
	}
	getSettlementText().setStringList(list);
	getSettlementText().setCharList(clist);

}
public String getListSettlement() {
	return listSettlement;
}
/**
 * Caption for the settlement field, at the same spot as the control key label.
 */
private Label getSettlementLabel() {
	if (settlementLabel == null) {
		try {
			settlementLabel = new Label();
			settlementLabel.setName("settlementLabel");
			settlementLabel.setText("SETTLEMENT DATE : T + ");
			settlementLabel.setBounds(5, 180, 160, 20);
			settlementLabel.setForeground(Color.yellow);
			settlementLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		}
		catch (Exception e) {
		}
	}
	return settlementLabel;
}
/**
 * Lazily built one-character picker whose starting choices are 1, 2 and 3, replaceable through
 * setListSettlement; its text starts as a single space.
 */
public TextList getSettlementText() {
	if (settlementText == null) {
		settlementText = new TextList();
		settlementText.setName("settlementText");
		char[] ivjLocal37charList = {
			'1',
			'2',
			'3'};
		settlementText.setCharList(ivjLocal37charList);
		settlementText.setLength(1);
		settlementText.setBackground(Color.white);
		settlementText.setForeground(Color.black);
		settlementText.setDisablePgUpPgDn(true);
		String[] ivjLocal37stringList = {
			"1",
			"2",
			"3"};
		settlementText.setStringList(ivjLocal37stringList);
		settlementText.setUpperCase_text(true);
		settlementText.setBounds(170, 180, 20, 20);
		settlementText.setText(" ");
		
	}
	return settlementText;
}

public void setDefaultSettlementDate(String parameter) {
	defaultSettlementDate = parameter;
}
public String getDefaultSettlementDate() {
	return defaultSettlementDate;
}

/**
 * ENTER moves on to the confirm buttons; LEFT or UP leaves the step through doCancel.
 */
public void settlementText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		
		getconfirmPanel().setVisible(true);
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();	
	
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
		doCancel();
	}
}




/**
 * false hides the settlement label and field; true only records the choice and does not show them
 * again.
 */
public void setShowSettlementText(boolean parameter) {
	showSettlementText = parameter;
	if (!showSettlementText) {
		getSettlementLabel().setVisible(false);
		getSettlementText().setVisible(false);
	}
}
public boolean isShowSettlementText() {
	return showSettlementText;
}
public ScsPutthroughOverlayText[] getGeneralEntryOverlay() {
	return generalEntryOverlay;
}

/**
 * Logs an error under the screen's class name with the current symbol in front, e.g. Symbol: ABC
 * Invalid Price value.; a null message is not logged.
 */
private void writeErrorFromClient(String msg) {
	if (msg != null) {
		String secSym = "Symbol: " + (getGridCell(getgeneralEntryGrid(), SECSYMBOL) != null ? getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim() : "");
		IFisSystem.printerr(getScreen().getScreenClassName(), secSym + " " + msg);
	}
}
/**
 * Starts the step after the buyer account: selects the given tab stop, disables the grids, clears
 * the row highlight and sets notFlag, which stays set until doCancel, confirmSend or clearToInit
 * clears it. The buyer grid is parked at GENERALLOST, any other grid at DETAILLOST. The grid is
 * kept in confirmAt for doCancel, and focus moves to the control key field.
 */
private void showControlKey(ScsGrid confirmAt, int confirmPoint) {
	setSelectedCell(confirmPoint);
	setGridEnabled(false);
	confirmAt.deselectAllRows();
	notFlag = true;
	if (confirmAt.equals(getbuyGeneralEntry()))
		setSelectedCell(confirmAt, GENERALLOST);
	else
		setSelectedCell(confirmAt, DETAILLOST);
	this.confirmAt = confirmAt;
	getMessagePanel().setVisible(false);
	getControlKeyText().requestFocus();

	return;
}

/**
 * ENTER opens the confirm panel and focuses Confirm; LEFT or UP goes back to the buyer account
 * through doCancel. Other keys are left to the field.
 */
public void controlKeyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		getconfirmPanel().setVisible(true);
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();	
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
		doCancel();
	}
}
/**
 * Two-character upper-case control key field, placed at the same spot as the settlement field.
 * generateOFt and generateOGt read its text and clearToInit empties it.
 */
public TextFixLength getControlKeyText() {
	if (controlKeyText == null) {
		try {
			controlKeyText = new TextFixLength();
			controlKeyText.setName("controlKeyText");
			controlKeyText.setMaxLength(2);
			controlKeyText.setBackground(java.awt.Color.white);
			controlKeyText.setForeground(java.awt.Color.black);
			controlKeyText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			controlKeyText.setBounds(170, 180, 60, 20);
			controlKeyText.setVisible(true);
			controlKeyText.setUpperCase(true);
			controlKeyText.setTypeText(0x04);

		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return controlKeyText;
}
/**
 * Caption for the control key field, at the same spot as the settlement label.
 */
public Label getControlKeyLabel() {
	if (controlKeyLabel == null) {
		try {
			controlKeyLabel = new Label();
			controlKeyLabel.setName("controlKeyLabel");
			controlKeyLabel.setText(" CONTROL KEY : ");
			controlKeyLabel.setBounds(5, 180, 100, 20);
			controlKeyLabel.setForeground(Color.white);
			controlKeyLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			controlKeyLabel.setVisible(true);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return controlKeyLabel;
}
}
