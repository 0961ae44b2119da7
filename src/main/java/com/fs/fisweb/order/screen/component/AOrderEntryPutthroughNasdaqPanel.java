package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TradeReportCtrlTable;
import com.fs.fisweb.market.msg.sec_info.ARG;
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

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Registers itself as cell listener on the entry grids and as key, focus and text listener on
 * every overlay editor; only the key and cell callbacks carry logic, while the focus and text
 * callbacks are empty.
 */
public class AOrderEntryPutthroughNasdaqPanel extends BaseOrderPanel implements CellListener, FocusListener, KeyListener, TextListener {
	/**
	 * Built lazily by getgeneralEntryGrid like the other ivj fields; code reads it through the
	 * getter so the component exists on first use.
	 */
	private ScsGrid ivjgeneralEntryGrid = null;
	private Panel ivjsellPanel = null;
	private ScsGrid ivjsellGeneralEntry = null;
	private Panel ivjsellDetailPanel = null;
	private Panel ivjbuyDetailPanel = null;
	private ScsGrid ivjbuyGeneralEntry = null;
	private Panel ivjbuyPanel = null;
	private com.fs.fisweb.market.screen.component.SecPutthroughDetail ivjSecPutthroughDetail1 = null;
	private java.awt.Label ivjMessagePanel = null;
	/**
	 * Editors for the stock, volume and price columns of the general grid, indexed by column 0 to
	 * 2; element 2 also receives the put-through decimal places for each chosen security.
	 */
	private ScsPutthroughOverlayText generalEntryOverlay[] = null;
	/**
	 * Six editors are created, but only those at index 2 and 5 are attached as column editors of
	 * the seller grid.
	 */
	private ScsPutthroughOverlayText sellEntryOverlay[] = null;
	private ScsPutthroughOverlayText buyEntryOverlay[] = null;
	/**
	 * Detail-grid editors for the broker and sub-broker columns, index 0 and 1.
	 */
	private ScsPutthroughOverlayText sellDetailOverlay[] = null;
	private ScsPutthroughOverlayText buyDetailOverlay[] = null;

	/** The SECSYMBOL */
	private final static Point SECSYMBOL = new Point(0, 0);

	/** The VOLUME */
	private final static Point VOLUME = new Point(0, 1);

	/** The PRICE */
	private final static Point PRICE = new Point(0, 2);

	/** The BOARD */
	private final static Point BOARD = new Point(0, 3);

	/** The VALUE */
	private final static Point VALUE = new Point(0, 4);

	/** The BROKERID */
	private final static Point BROKERID = new Point(0, 2);

	/** The SUBBROKERID */
	private final static Point SUBBROKERID = new Point(0, 5);

	/** The TRADERID */
	private final static Point TRADERID = new Point(1, 2);

	/** The TRUSTEEID */
	private final static Point TRUSTEEID = new Point(1, 5);

	/** The ACCOUNTID */
	private final static Point ACCOUNTID = new Point(2, 2);

	/** The ACCOUNTTYPE */
	private final static Point ACCOUNTTYPE = new Point(2, 5);

	/** The GENERALENTRYLOST */
	private final static Point GENERALENTRYLOST = new Point(0, 5);

	/** The GENERALLOST */
	private final static Point GENERALLOST = new Point(0, 6);

	/**
	 * The Point constants hold the row in x and the column in y, matching setGridCell(row,
	 * column); DETAILLOST (0,2) is where showControlKey and its siblings park a confirmAt grid
	 * other than grid2.
	 */
	private final static Point DETAILLOST = new Point(0, 2);

	/** The gridList of ScsGrid */
	private ScsGrid[] gridList = null;
	/** The lostList of Point */
	private Point[] lostList = null;
	/**
	 *  SE_SECSYMBOL : STOCK SYMBOL POSITION
	 */
	private final static int SE_SECSYMBOL = 0;
	/**
	 *  SE_VOLUME : VOLUME POSITION
	 */
	private final static int SE_VOLUME = 1;
	/**
	 *  SE_PRICE : PRICE POSITION
	 */
	private final static int SE_PRICE = 2;
	/**
	 *  SE_ACCOUNTID_1 : ACCOUNT ID POSITION FOR SELL
	 */
	private final static int SE_ACCOUNTID_1 = 3;
	/**
	 *  SE_TRUSTEEID_1 : TRUSTEE ID POSITION FOR SELL
	 */
	private final static int SE_TRUSTEEID_1 = 4;
	/**
	 *  SE_BROKERID_2 : BROKER ID POSITION FOR BUY
	 */
	private final static int SE_BROKERID_2 = 5;
	/**
	 *  SE_TRADERID_2 : TRADER ID POSITION FOR BUY
	 */
	private final static int SE_TRADERID_2 = 6;
	/**
	 *  SE_ACCOUNTID_2 : ACCOUNT ID POSITION FOR BUY
	 */
	private final static int SE_ACCOUNTID_2 = 7;
	/**
	 *  SE_TRUSTEEID_2 : TRUSTEE ID POSITION FOR BUY
	 */
	private final static int SE_TRUSTEEID_2 = 8;
	/**
	 *  SE_ACCOUNTTYPE_2 : ACCOUNT TYPE POSITION FOR BUY
	 */
	private final static int SE_ACCOUNTTYPE_2 = 9;
	/**
	 *  absolute : return absolute value of some int value
	 */
	private int absolute(int errCode) {
		// Turns a negative error code into its index in st, e.g. INVALID_ACCOUNT -17 gives 17;
		// positive input comes back unchanged.
		return (errCode < 0) ? errCode * -1 : errCode;
	}
	/**
	 *  MAX_STATUS_CODE : size of the error message table
	 */
	private final static int MAX_STATUS_CODE = 56;
	/**
	 *  INVALID_SECURITY = -1
	 */
	private final static int INVALID_SECURITY = -1;
	/**
	 *  MARKET_NOT_OPEN = -2
	 */
	private final static int MARKET_NOT_OPEN = -2;
	/**
	 *  STOCK_SUSPEND = -3
	 */
	private final static int STOCK_SUSPEND = -3;
	/**
	 *  STOCK_INDEX_OPTION = -4
	 */
	private final static int STOCK_INDEX_OPTION = -4;
	/**
	 *  SDC_STOCK = -5
	 */
	private final static int SDC_STOCK = -5;
	/**
	 *  INVALID_VOLUME = -6
	 */
	private final static int INVALID_VOLUME = -6;
	/**
	 *  OVER_PRICE = -7
	 */
	private final static int OVER_PRICE = -7;
	/**
	 *  FLOOR_CEILING = -8
	 */
	private final static int FLOOR_CEILING = -8;
	/**
	 *  NOT_MAIN = -9
	 */
	private final static int NOT_MAIN = -9;
	/**
	 *  TTF_PTDODDLOT = -10
	 */
	private final static int TTF_PTDODDLOT = -10;
	/**
	 *  TTF_CUSTTYPE = -11
	 */
	private final static int TTF_CUSTTYPE = -11;
	/**
	 *  TTF_SECURTYPE = -12
	 */
	private final static int TTF_SECURTYPE = -12;
	/**
	 *  VOL_MOREZERO = -13
	 */
	private final static int VOL_MOREZERO = -13;
	/**
	 *  SUMVOL_EXCEED = -14
	 */
	private final static int SUMVOL_EXCEED = -14;
	/**
	 *  SUMVOL_LOSS = -15
	 */
	private final static int SUMVOL_LOSS = -15;
	/**
	 *  INVALID_BROKERNO = -16
	 */
	private final static int INVALID_BROKERNO = -16;
	/**
	 *  INVALID_ACCOUNT = -17
	 */
	private final static int INVALID_ACCOUNT = -17;
	/**
	 *  INVALID_PRICE = -18
	 */
	private final static int INVALID_PRICE = -18;
	/**
	 *  INVALID_MATCH_SELL_TTF = -19
	 */
	private final static int INVALID_MATCH_SELL_TTF = -19;
	/**
	 *  INVALID_MATCH_SELL_NVDR = -20
	 */
	private final static int INVALID_MATCH_SELL_NVDR = -20;
	/**
	 *  error messages indexed by absolute error code
	 */
	private static String st[] = new String[MAX_STATUS_CODE];
	/**
	 * While true, cellSelected returns at once; it is raised around programmatic selection changes
	 * in setActiveGrid and while the control key or confirm step owns the keyboard.
	 */
	private boolean notFlag = false;
	/**
	 * Set by setSelectedCell(int) so that the cell event caused by that programmatic move is not
	 * validated; cellSelected clears it when it sees it.
	 */
	private boolean doFlag = false;
	/**
	 * Set by keyPressed on Up or Left so the next cellSelected walks backwards without validating
	 * the cell left.
	 */
	private boolean upFlag = false;
	/**
	 * Derived from the security type in checkSecSymbol; foreign securities skip the odd-lot rule
	 * in checkVolume and get board F in checkPrice unless the deal reaches big-lot size.
	 */
	private boolean foreign = false;
	/**
	 * Debenture and government types, set in checkSecSymbol; in checkPrice only these can be
	 * marked odd lot.
	 */
	private boolean deb_gov = false;
	private boolean oddlot = false;
	/**
	 * True when the deal value or volume reaches the trade report minimums in checkPrice, which
	 * makes the board B and applies the close-price band.
	 */
	private boolean bigforeign = false;
	/**
	 * Set by checkPrice when a small deal is allowed on the main board; it adds the board-lot
	 * multiple rule.
	 */
	private boolean main_lot = false;
	/**
	 * Ready flag for a deal whose contra broker is the own firm; confirmSend and sendPutthroughMsg
	 * then build an OFt message.
	 */
	private boolean finish_1firm = false;
	/**
	 * Ready flag for a deal with another firm's broker; leads to an OGt message.
	 */
	private boolean finish_2firm = false;

	/**
	 * Prices equal to or above this value are rejected with OVER_PRICE.
	 */
	private final static int MAX_PUTT_PRICE = 1000000;
	/**
	 * Index into putPoint of the field the trader is on; getComputeTab updates it from cell events
	 * and keyPressed moves it by one.
	 */
	private int TabIndex = 0;
	/**
	 * One slot per SE_ position, 0 to 9.
	 */
	private final static int NUMPOINT = 10;
	/**
	 * Tab order table: entry i holds the grid and cell of SE_ position i; filled by initGridIndex
	 * or initTabIndex.
	 */
	private PutthroughPoint putPoint[] = new PutthroughPoint[NUMPOINT];
	/**
	 * The grid and cell being left, recorded by setActiveGrid; cellSelected and
	 * confirmApprove_KeyPressed validate the field at this spot, not the newly selected one.
	 */
	private ScsGrid OldGrid = null;
	private Point OldPoint = null;
	/**
	 * Grid that was parked when the control key step started; doCancel and confirmSend return the
	 * selection to it.
	 */
	private ScsGrid confirmAt = null;
	/**
	 * Price, volume and value accepted by the latest checkPrice and checkVolume; the message
	 * builders read price and volume from here instead of the grid text.
	 */
	private double putPrice;
	private double putVolume;
	private double putValue;
	/**
	 * Minimum value, minimum quantity and maximum quantity from the trade report control rows for
	 * report type B of the current market and product key; if several rows match, the last one
	 * wins.
	 */
	private double min_val;
	private double min_vol;
	private double max_vol;
	private Button ivjcancelBtn = null;
	private Button ivjcomfirmBtn = null;
	private Panel ivjconfirmPanel = null;
	private java.awt.Label ivjLabel1 = null;
	/**
	 * Routes confirm, cancel, approve and control-key events to the connEtoC wrappers or the
	 * control-key handler.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean changeText = false;
	private java.awt.Label ivjLabel2 = null;
	/**
	 * Copied into OFt and OGt messages; callers can change it through setServiceType.
	 */
	public char serviceType = 'D';
	/**
	 * Window style read from screen parameters; header effects are applied only when it is above
	 * zero.
	 */
	private int winStyle = -1;
	private ScsGrid ivjbuyHeadGrid = null;
	private ScsGrid ivjsellHeadGrid = null;
	private ScsGrid ivjbuyDetailEntryGrid = null;
	private ScsGrid ivjclientLabelGrid = null;
	private ScsGrid ivjforeignLabel1Grid = null;
	private ScsGrid ivjforeignLabelGrid = null;
	private ScsGrid ivjmutualLabel1Grid = null;
	private ScsGrid ivjmutualLabelGrid = null;
	private ScsGrid ivjportLabel1Grid = null;
	private ScsGrid ivjportLabelGrid = null;
	private ScsGrid ivjsellDetailEntryGrid = null;
	private ScsGrid ivjclientLabel1Grid = null;
	private ScsGrid ivjgeneralHeaderGrid = null;
	/**
	 * Customer types of the two sides, taken from the view user after each account check and shown
	 * in the CT labels.
	 */
	private char sellCustType;
	private char buyCustType;
	/**
	 * Symbol under check; cellSelected sets it before checkMarketStatus, which reads it, and
	 * checkSecSymbol stores the hot-key-resolved form.
	 */
	private String tempSecSymbol = null;
	/**
	 * Last RTr reply code seen by update.
	 */
	private int responseCode;
	private YesNoPanel ivjconfirmApprove = null;
	/**
	 * Y or N default answer for the approve prompts, from the DefaultConfirm screen parameter; N
	 * unless set.
	 */
	private String defaultConfirm;
	/**
	 * Value of the PUTTHROUGH_CREDIT order control; Y routes confirmSend through a credit check
	 * request first.
	 */
	private String checkPutthroughCredit;
	/**
	 * Call market flag of the security; in checkVolume it makes any volume below the board lot an
	 * odd lot, whatever the type.
	 */
	private boolean callmarket = false;
	private java.awt.Label ivjsellCTLabel = null;
	private java.awt.Label ivjsellCTResLabel = null;
	private java.awt.Label ivjbuyCTLabel = null;
	private java.awt.Label ivjbuyCTResLabel = null;
	/**
	 * Last normalised account from checkAccount or checkAccountKeyOrderZone.
	 */
	private String account = null;
	private ScsGrid ivjFloorCeilingGrid = null;

	/**
	 * When true, showSettlement asks for a settlement day before the confirm panel.
	 */
	private boolean ShowSettlementDate = false;

	private TextFixLength controlKeyText = null;
	private java.awt.Label controlKeyLabel = null;

	/**
	 * Percent limit for the current board, read in checkPrice and shown in the approve prompt
	 * text.
	 */
	private double pricelimit = 0;
	/**
	 * Market and financial product of the security joined with a bar, set by checkPrice and reused
	 * by generateOFt and generateOGt, so the price check must have run before a message is built.
	 */
	private String key = "";
	/**
	 * Set from CapitalUnit replies in update; the capital percent check compares the volume
	 * against a share of it.
	 */
	private double capitalValue;

	/**
	 * Dispatches by event source, so one handler instance serves both buttons, the approve prompt
	 * and the control key field; keyReleased and keyTyped are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, KeyListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getcomfirmBtn())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getcancelBtn())
				connEtoC2(e);
		}
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getcancelBtn())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getcomfirmBtn())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getconfirmApprove())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryPutthroughNasdaqPanel.this.getControlKeyText())
				controlKeyText_KeyPressed(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}
	/**
	 * True while an approve prompt from the percent or capital checks is open, so
	 * confirmApprove_KeyPressed does not ask the biglot question again after a Yes.
	 */
	private boolean checkbiglot = false;

	/**
	 * Volume accepted by checkVolume; used by the capital percent check and the main-board lot
	 * rule.
	 */
	private double aVolume;
	/**
	 * True once the capital prompt has been shown, so a later Yes does not raise it again.
	 */
	private boolean checkCapital = false;
	public String secSymbol = null;
	/**
	 * From the CheckKeyOrdZonePT screen parameter; when true, the other-firm path also runs
	 * checkAccountKeyOrderZone on the entering side's account.
	 */
	private boolean checkKeyOrdZonePT = false;
	private final char SELL = 'S';
	private final char BUY = 'B';
	/**
	 * Side the panel enters for, from the Side parameter; initGridIndex maps grid1 to this side's
	 * grid and grid2 to the other.
	 */
	private char side = SELL;
	/**
	 * grid1 is the entering side's general grid and grid2 the contra side's; label1 and label2 and
	 * entryOverlay1 and entryOverlay2 follow the same pairing.
	 */
	private ScsGrid grid1 = null;
	private ScsGrid grid2 = null;
	private Label label1 = null;
	private Label label2 = null;
	private ScsPutthroughOverlayText entryOverlay1[] = null;
	private ScsPutthroughOverlayText entryOverlay2[] = null;

	/**
	 * Settlement widgets are built hidden; defaultSettlementDate is the day count copied into OFt
	 * and OGt, and listSettlement holds the choice text.
	 */
	private java.awt.Label settlementLabel = null;
	private TextList settlementText = null;
	private String defaultSettlementDate = "2";
	private String listSettlement = "1,2,3";

	/**
	 * Default percent values, replaced in initScreenVariable by the PT_BIGLOT and PT_FOREIGN
	 * percent order controls when those are not blank.
	 */
	private double pbiglot = 30;
	private double pforeign = 60;

	/**
	 * Builds and lays out components only; initScreenVariable has to run afterwards to read
	 * parameters and build the tab order.
	 */
	public AOrderEntryPutthroughNasdaqPanel() {
		super();
		initialize();
	}
	/**
	 * Maps a grid and cell to its SE_ position. In the general grid the column is the position, so
	 * PRICE (0,2) gives 2. In grid1, column 2 gives 3 on any row and column 5 gives row + 3, so
	 * TRUSTEEID (1,5) gives 4. In grid2, column 2 gives row + 5 (BROKERID 5, TRADERID 6, ACCOUNTID
	 * 7) and column 5 gives 8. Other columns of grid1 or grid2 give -1, which no switch case
	 * handles; a grid outside these three gives 0.
	 */
	public int calPosition(ScsGrid grid, Point point) {
		int pos = 0;
		if (grid.equals(getgeneralEntryGrid()))
			pos = point.y;
		else if (grid.equals(grid1))
			if (point.y == 2)
				pos = 3;
			else if (point.y == 5)
				pos = point.x + 3;
			else
				return -1;
		else if (grid.equals(grid2)) {
			int i = 0;
			if (point.y == 2) {
				i = 5;
				pos = point.x + i;
			} else if (point.y == 5)
				pos = 8;
			else
				return -1;
		}
		return pos;
	}
	/**
	 * Leaves the control key step and puts the trader back on the last contra field: TabIndex 6
	 * means the step was reached from trader id 2 on the other-firm path, otherwise from trustee
	 * id 2. The cell is reselected in confirmAt and focus goes to that column's editor, index 2
	 * for trader id or 5 for trustee id.
	 */
	private void doCancel() {
		try {
			// Nothing to return to until a control key step has set confirmAt.
			if (confirmAt == null) return;
			if (getTabIndex() == 6)
				setSelectedCell(confirmAt, TRADERID);
			else
				setSelectedCell(confirmAt, TRUSTEEID);
			// Reopens cell handling, shows the message label again and hides the confirm panel
			// that shares its place.
			notFlag = false;
			getMessagePanel().setVisible(true);
			getconfirmPanel().setVisible(false);
			setGridEnabled(true);
			confirmAt.requestFocus();
			if (getTabIndex() == 6)
				entryOverlay2[2].requestFocus();
			else
				entryOverlay2[5].requestFocus();
		} catch (Exception e) {
			IFisSystem.println("AOrderEntryPutthroughPanel Exception : doCancel");
			IFisSystem.println(e);
		}
	}
	/**
	 * Closes the confirm panel and returns to the control key field, selecting its text so a new
	 * key replaces it.
	 */
	public void cancelBtn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getconfirmPanel().setVisible(false);
		if (!StringUtils.blank(getControlKeyText().getText())) {
			getControlKeyText().setSelectionStart(0);
			getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
		}
		getControlKeyText().requestFocus();
	}
	/**
	 * Enter works like a click on Cancel; Left moves to the Confirm button.
	 */
	public void cancelBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getconfirmPanel().setVisible(false);
			if (!StringUtils.blank(getControlKeyText().getText())) {
				getControlKeyText().setSelectionStart(0);
				getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
			}
			getControlKeyText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
			getcomfirmBtn().requestFocus();
	}
	public void cellChanged(CellEvent evt) {
	}
	/**
	 * Central field check, run on each cell move. The cell being left is mapped to a position and
	 * validated; on success the next position is selected, on failure the same position is
	 * reselected and the message label shows why. Returns early while notFlag is set, skips
	 * validation once after a programmatic move (doFlag) and walks backwards after Up or Left
	 * (upFlag).
	 */
	public void cellSelected(CellEvent evt) {
		// Both limits are read from order controls on each event; a blank control gives 0, which
		// turns that check off. Non-numeric text makes Integer.valueOf throw.
		int biglotpercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valuepercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));
		if (notFlag)
			return;
		// Must run before calPosition below: it records the cell being left and parks the other
		// grids.
		setActiveGrid((ScsGrid) evt.getSource(), evt);
		// Loads the editor of the newly selected seller or buyer column with that cell's current
		// text.
		setOverlayText(evt);
		if (!doFlag) {
			if (!upFlag) {
				int position = calPosition(OldGrid, OldPoint);
				switch (position) {
					case SE_SECSYMBOL :
						// Stock symbol: a hot key (mode 1) may stand for a symbol, and the
						// resolved text replaces what was typed.
						String secSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
						String hk = OrderControlFunction.findInHotKey(secSym, 1);
						secSym = hk != null ? hk : secSym;
						// checkMarketStatus reads tempSecSymbol, so it has to be set first.
						tempSecSymbol = secSym;
						if (!SecurityFunction.isValidStock(secSym)) {
							setErrorMessage(INVALID_SECURITY);
							setSelectedCell(SE_SECSYMBOL);
							return;
						}
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym);
						// checkSecSymbol also sets foreign, deb_gov and callmarket, which
						// checkVolume and checkPrice depend on, so the volume and price checks
						// rely on this step having passed.
						if (!checkMarketStatus() || !checkSecSymbol(secSym)) {
							setSelectedCell(SE_SECSYMBOL);
							return;
						}

						// Refreshes the detail area, then stores the symbol in upper case.
						getSecPutthroughDetail1().update(secSym);
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym.toUpperCase());

						String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(secSym);
						Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
						// The price editor gets the security's put-through decimal places.
						generalEntryOverlay[2].setDeInPrice(sec.getPtdDecInPrice());
						
						// A new symbol clears any earlier biglot prompt state.
						setCheckbiglot(false);
						setSecSymbol(secSym);
						// Sends an ARG request for the chosen security.
						changeMessage(0, generateARG());
						// Floor and ceiling are shown here only once the security data has been
						// refreshed; otherwise updateBsctSometimes fills them when it arrives. They
						// use the security's own decimal places, not the put-through decimals used
						// on the price overlay.
						if (sec.isUpdated()) {
							getFloorCeilingGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice()));
							getFloorCeilingGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice()));
						}
						break;
					// Volume: checkVolume stores it in aVolume and putVolume; on success the
					// selection that raised this event stays where it is.
					case SE_VOLUME :
						if (!checkVolume(getGridCell(getgeneralEntryGrid(), VOLUME))) {
							setSelectedCell(SE_VOLUME);
							return;
						}

						break;
					case SE_PRICE :
						// Price: on success checkPrice fills board and value. A false result is
						// either a plain error or a price outside the close-price band, in which
						// case checkPrice has already made the approve prompt visible.
						if (!checkPrice(getGridCell(getgeneralEntryGrid(), PRICE))) {
							setSelectedCell(SE_PRICE);
							// Band breach: lock the grid selection, hide the message label and
							// confirm panel that share this place, and word the prompt by board;
							// the answer is handled in confirmApprove_KeyPressed.
							if (getconfirmApprove().isVisible()) {
								setSelectedCell(SE_PRICE);
								getgeneralEntryGrid().setCellSelection(false);
								getMessagePanel().setVisible(false);
								getconfirmPanel().setVisible(false);

								String normalSec1 = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
								Securities secs = SecuritiesTable.getSecBySymbol(normalSec1);
								
								// The wording depends on bigforeign and on whether the security
								// type is V; otherwise the foreign wording is used.
								if (bigforeign && secs.getSecType() == 'V')
									getconfirmApprove().setDisplayedText("PT DWF Price is out of "+pricelimit+"% of Close Price, Please inform SET. Confirm Y/N :");
								else if ((bigforeign))
									getconfirmApprove().setDisplayedText("PT Biglot Price is out of "+pricelimit+"% of Close Price, Please inform SET. Confirm Y/N :");
								else
									getconfirmApprove().setDisplayedText("PT Foreign Price is out of "+pricelimit+"% of Close Price, Please inform SET. Confirm Y/N :");
								
								
								// Default answer: choice 0 is Y and 1 is N, picked from
								// defaultConfirm.
								int index = 1; //N
								if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
									index = 0; //Y
								getconfirmApprove().setSelectedChoiceIndex(index);
								getconfirmApprove().setEnabled(true);
								getconfirmApprove().requestFocus();
								// Widened for the longer text; confirmApprove_KeyPressed shrinks
								// it back to 310 when it closes.
								getconfirmApprove().setSize(550, 24);
							}
						} else {
							// Price passed: an extra check against the biglot percent limit, made
							// only when BIGLOT_PERCENT_LIMIT is set.
							if (biglotpercentlimit != 0)
							{
								if (SecurityFunction.checkBiglotPercentLimit(Double.valueOf(getGridCell(getgeneralEntryGrid(), PRICE)).doubleValue(), getGridCell(getgeneralEntryGrid(), SECSYMBOL)) == OrderErrorMsg.OSS_PERCENT_LIMIT)
								{
									setSelectedCell(SE_PRICE);
									getgeneralEntryGrid().setCellSelection(false);
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Price out of "+biglotpercentlimit+"% of Close Price, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index = 1; //N
									if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index = 0; //Y
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510, 24);
									// Marks the biglot prompt as shown, so after a Yes the same
									// check is not repeated.
									setCheckbiglot(true);
									return;
								}
								
							}

							// Capital check: the prompt opens when the volume exceeds
							// valuepercentlimit percent of capitalValue. With capital 1,000,000
							// and a limit of 5, maxlimit is 50,000, so a volume of 60,000 asks for
							// approval. Dividing by 100.0 keeps it in floating point; 5/100 in int
							// arithmetic would be 0.
							if (valuepercentlimit != 0)
							{
								double maxlimit = (getCapitalValue() * (valuepercentlimit/100.0));
								if (getAVolume()> maxlimit)
								{
									setSelectedCell(SE_PRICE);
									setCheckbiglot(false);
									getgeneralEntryGrid().setCellSelection(false);
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Volume out of "+valuepercentlimit+"% of Capital, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index = 1; //N
									if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index = 0; //Y
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510, 24);
									setCheckbiglot(true);
									// Marks the capital prompt as shown for
									// confirmApprove_KeyPressed.
									setCheckCapital(true);
									return;
								}
							}

							// All price checks passed: fill the own broker and trader on grid1,
							// then go to the entering side's account.
							setFirmNo();
							setSelectedCell(SE_ACCOUNTID_1);
						}
						break;
					// Entering side account, normalised and checked; the account type and customer
					// type come from the current view user afterwards.
					case SE_ACCOUNTID_1 :
						if (!checkAccount(grid1, true)) {
							setSelectedCell(SE_ACCOUNTID_1);
							return;
						}
						TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
						char pc = user.getViewUser().getAccType();
						sellCustType = user.getViewUser().getCustType();      
						// Account type goes into row 2 column 5 and the customer type into the CT
						// label.
						setGridCell(grid1, ACCOUNTTYPE, String.valueOf(pc));
						label1.setText(sellCustType + "");
						setSelectedCell(SE_TRUSTEEID_1);						
						break;
					// Entering side trustee id, checked for the configured side with left true,
					// which may rewrite the stock cell to the trustee symbol.
					case SE_TRUSTEEID_1 :
						if (!checkTrusteeID(getSide(), getGridCell(grid1, TRUSTEEID), true)) {
							setSelectedCell(SE_TRUSTEEID_1);
							return;
						}

						setSelectedCell(SE_BROKERID_2);
						break;
					// Contra broker: checkBrkNumber returns 0 on error, 1 for the own firm and 2
					// for another firm.
					case SE_BROKERID_2 :

						int result = checkBrkNumber(getGridCell(grid2, BROKERID));
						if (result == 0) {
							setSelectedCell(SE_BROKERID_2);
							return;
						} else if (result == 1) {
							finish_2firm = false;
							setSelectedCell(SE_ACCOUNTID_2);
						} else {
							// contra broker is another firm
							finish_2firm = true;
							setGridCell(grid2, TRUSTEEID, "");
							// With key order zone checks on, the entering side's account must also
							// fit the trader's zone before going on.
							if (isCheckKeyOrdZonePT() && !checkAccountKeyOrderZone(getGridCell(grid1, ACCOUNTID))) {
								setSelectedCell(SE_BROKERID_2);
								return;
							}
							setSelectedCell(SE_TRADERID_2);
							setGridCell(grid2, ACCOUNTID, "");
						}
						break;

					case SE_TRADERID_2 :
						// Trader id is checked only on the other-firm path; toSetTraderId gives
						// its normalised form, which replaces the cell and empties the editor when
						// it differs. Both outcomes lead to the control key step.
						if (finish_2firm) {
							String tId = getGridCell(grid2, TRADERID);
							String setTId = StringUtils.toSetTraderId(tId);
							if (StringUtils.blank(setTId))
								showControlKey(grid2, SE_TRADERID_2);
							else {
								if (!tId.equals(setTId)) {
									setGridCell(grid2, TRADERID, setTId);
									entryOverlay2[2].getTextBox().setText("");
								}
								showControlKey(grid2, SE_TRADERID_2);
							}
						}
						break;

					// Contra account; left false adds the customer type rule for a seller trustee
					// of 1.
					case SE_ACCOUNTID_2 :
						if (!checkAccount(grid2, false)) {
							setSelectedCell(SE_ACCOUNTID_2);
							return;
						}
						TraderUser user_2 = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
						char pc_1 = user_2.getViewUser().getAccType();
						buyCustType = user_2.getViewUser().getCustType();
						label2.setText(buyCustType + "");
						setGridCell(grid2, ACCOUNTTYPE, String.valueOf(pc_1));
						setSelectedCell(SE_TRUSTEEID_2);
						break;
					case SE_TRUSTEEID_2 :

						// Contra trustee, checked for the opposite side; success marks an own-firm
						// deal ready and opens the control key step.
						if (!checkTrusteeID(convertSide(getSide()), getGridCell(grid2, TRUSTEEID), false)) {
							setSelectedCell(SE_TRUSTEEID_2);
							return;
						} else {
							finish_1firm = true;
							showControlKey(grid2, SE_TRUSTEEID_2);
						}
						break;
				}
			} else {
				// Backward move, no validation. Leaving broker id 2 selects trustee id 1 and
				// leaving account id 2 selects broker id 2, skipping trader id at position 6;
				// other positions keep the selection made by the key.
				upFlag = false;
				int position = calPosition(OldGrid, OldPoint);
				switch (position) {
					case SE_BROKERID_2 :
						setSelectedCell(SE_TRUSTEEID_1);
						break;
					case SE_ACCOUNTID_2 :
						setSelectedCell(SE_BROKERID_2);
						break;
				}
			}
		} else
			doFlag = false;
	}
	/**
	 * Validates the account in the grid's ACCOUNTID cell and writes the normalised id back. A hot
	 * key (mode 2) replaces it, otherwise accountPadding is applied. Accounts other than the
	 * current view account go through the screen's checkValidAccount. left is false for the contra
	 * side, where a seller trustee of 1 on a SELL panel needs customer type O or F.
	 */
	private boolean checkAccount(ScsGrid grid, boolean left) {
		String acc = getGridCell(grid, ACCOUNTID);

		if (StringUtils.blank(acc)) {
			setErrorMessage("Please enter account");
			return false;
		}

		acc = acc.trim();

		String hk = OrderControlFunction.findInHotKey(acc, 2);
		if (hk != null)
			acc = hk;
		else
			acc = OrderControlFunction.accountPadding(acc);

		account = acc.trim();

		setGridCell(grid, ACCOUNTID, account);
		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if (viewUser != null)
			viewAccount = viewUser.getAccID();
		if (!account.equals(viewAccount)) {
			user.setNotShowInvalidAccDlg(true);

			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}

		}

		// The customer type read here is the view user's, the same one cellSelected then shows in
		// the CT label.
		if (!left && getSide() == 'S' && getGridCell(getsellGeneralEntry(), TRUSTEEID).trim().equalsIgnoreCase("1")) {
			if (user.getViewUser().getCustType() != 'O' && user.getViewUser().getCustType() != 'F') {
				setErrorMessage(TTF_CUSTTYPE);
				return false;
			}
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * Same normalisation and account check as checkAccount, but the cell is not written. Then the
	 * trader's key order zone applies: B needs the view user's branch unless the trader's branch
	 * is 0, G the same group, P a view user of customer type P; other zones pass. The customer
	 * type rule for a seller trustee of 1 runs only when the account differs from the current view
	 * account.
	 */
	private boolean checkAccountKeyOrderZone(String acc) {
		if (StringUtils.blank(acc)) {
			setErrorMessage("Please enter account");
			return false;
		}

		acc = acc.trim();

		String hk = OrderControlFunction.findInHotKey(acc, 2);
		if (hk != null)
			acc = hk;
		else
			acc = OrderControlFunction.accountPadding(acc);

		account = acc.trim();

		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if (viewUser != null)
			viewAccount = viewUser.getAccID();
		if (!account.equals(viewAccount)) {
			user.setNotShowInvalidAccDlg(true);
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}

			if (getGridCell(getsellGeneralEntry(), TRUSTEEID).trim().equalsIgnoreCase("1")) {
				if (user.getViewUser().getCustType() != 'O' && user.getViewUser().getCustType() != 'F') {
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
		}

		//----CHECK KEY ORDER ZONE
		User view_user = user.getViewUser();
		// Without a view user the zone rules are skipped.
		if (view_user != null) {
			switch (user.getKeyOrderZone()) {
				case 'B' :
					if (user.getBranchID() != view_user.getBranchID()) {
						if (user.getBranchID() != 0) { //trader zone is for all branch.
							setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
							return false;
						}
					}
					break;
				case 'G' :
					if (user.getGroupID() != view_user.getGroupID()) {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
						return false;
					}
					break;
				case 'P' :
					if (view_user.getCustType() != 'P') {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
						return false;
					}
					break;
			}
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns 0 on error, 1 when the contra broker is the own firm, 2 otherwise.
	 */
	private int checkBrkNumber(String brokerNo_s) {
		if (brokerNo_s.trim().length() == 0)
			return 0;
		try {
			boolean isLetter = false;
			for (int i = 0; i < brokerNo_s.length(); i++) {
				if (Character.isLetter(brokerNo_s.charAt(i))) {
					isLetter = true;
					break;
				}
			}

			// Read before any cell is rewritten; it is copied to the contra trader id only on a
			// match.
			String traderId = getGridCell(grid1, TRADERID);
			brokerNo_s = OrderControlFunction.brokerIdPadding(brokerNo_s);
			setGridCell(grid2, BROKERID, brokerNo_s);

			if (isLetter) {
				String brokerid1 = getGridCell(grid1, BROKERID);
				brokerid1 = OrderControlFunction.brokerIdPadding(brokerid1);
				setGridCell(grid2, BROKERID, brokerNo_s);
				if (brokerid1.equalsIgnoreCase(brokerNo_s)) {
					setGridCell(grid2, TRADERID, traderId);
					setErrorMessage(null);
					return 1;
				}

				setErrorMessage(null);
				return 2;
			} else {
				String s_brkNo = getGridCell(grid1, BROKERID);
				s_brkNo = OrderControlFunction.brokerIdPadding(s_brkNo);
				setGridCell(grid2, BROKERID, brokerNo_s);
				if (s_brkNo.equals(brokerNo_s)) {
					setGridCell(grid2, TRADERID, traderId);
					setErrorMessage(null);
					return 1;
				}
				setErrorMessage(null);
				return 2;
			}
		} catch (Exception e) {
			setErrorMessage(INVALID_BROKERNO);
			return 0;
		}
	}
	/**
	 * Opposite side, used to check the contra trustee; any value other than SELL maps to SELL.
	 */
	private char convertSide(char side) {
		switch (side) {
			case SELL :
				return BUY;
			default :
				return SELL;
		}
	}
	/**
	 * Chooses the seller or buyer trustee rules by side; anything other than S uses the buyer
	 * rules.
	 */
	private boolean checkTrusteeID(char side, String flag, boolean left) {
		switch (side) {
			case SELL :
				return checkSellTrusteeID(flag, left);
			default :
				return checkBuyTrusteeID(flag, left);
		}
	}
	
	/**
	 * Buyer trustee rules. Flags longer than one character go to the catch block and fail with
	 * "Invalid TrusteeID". Flag 1 needs customer type F or O and yields the trustee symbol; flag 2
	 * must pass the NVDR sector check. The halt flag check runs with side B. With left true the
	 * stock cell gets the trustee symbol, or the plain symbol when none applies.
	 */
	private boolean checkBuyTrusteeID(String flag, boolean left) {
		try {
			
			if (flag.length() > 1){
				throw new Exception();						
			}

				String secTtfTdr = "";
				String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
				int ttfFlag = StringUtils.strToInt(flag);
				char custType =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
				
				// Contra side only: the seller and buyer flags must form an allowed pair first.
				if( !left && !checkValidTrustee() ){
					return false;
				}

				//===========================================================
				//					TRUSTEE FLAG VALIDATION
				//===========================================================
				if (ttfFlag == 1) {
					secTtfTdr = SecurityFunction.getSecSymbol(symbol, "1");
					if ((custType != 'F') && (custType != 'O')) {
						setErrorMessage(TTF_CUSTTYPE);
						return false;
					}
				}

				int chk =
					SecurityFunction.checkSecurityHalteFlag(
						flag,
						symbol,
						'B',
						false,
						false);
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
					return false;
				}

				// NVDR (TRUSTEE_ID = 2)
				if (flag.equalsIgnoreCase("NVDR") || flag.equals("2") ) {
					int ch = SecurityFunction.checkNVDROrderSector(symbol);
					if (ch != OrderErrorMsg.NO_ERR) {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(ch));
						return false;
					} else {
						secTtfTdr = SecurityFunction.getSecSymbol(symbol, "2");
					}
				}

				if (StringUtils.blank(secTtfTdr))
					secTtfTdr = symbol;

				if (left)
					setGridCell(getgeneralEntryGrid(), SECSYMBOL, secTtfTdr);

		} catch (Exception e) {
			setErrorMessage("Invalid TrusteeID");
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Accepts every cancel message.
	 */
	protected boolean checkCancelMessage(
		int index,
		MessageBase msg) {
		return true;
	}
	/**
	 * Passes when the market of the stock is open or its status code is A or C; otherwise
	 * MARKET_NOT_OPEN. The code is also printed to standard output.
	 */
	private boolean checkMarketStatus() {
		String secSym = tempSecSymbol;
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		System.out.println("pt : "+sccode);
		if (!mk.isOpen() && sccode != 'A' && sccode != 'C')
		{
				setErrorMessage(MARKET_NOT_OPEN);
				return false;
		}
		return true;
	}
	/**
	 * Validates the price and decides the board. After range checks it reads the trade report
	 * limits for the market|product key, sets oddlot, bigforeign or main_lot, and writes board and
	 * value into the general grid. It then applies the close-price band to big-lot or foreign
	 * deals and the board-lot rule to main-board deals. When only the band is broken it returns
	 * false with confirmApprove made visible, so the caller can ask for approval.
	 */
	private boolean checkPrice(String s_price) {
		try {
			String price_str = getVolString(s_price);
			double price = Double.valueOf(price_str).doubleValue();

			// Zero or negative prices are refused, as are prices from MAX_PUTT_PRICE up.
			if (price <= 0) {
				setErrorMessage("Price Must Exceed ZERO");
				return false;
			}
			if (price >= MAX_PUTT_PRICE) {
				setErrorMessage(OVER_PRICE);
				return false;
			}

			// No volume yet: fail without a message.
			if (getGridCell(getgeneralEntryGrid(), VOLUME) == null || getGridCell(getgeneralEntryGrid(), VOLUME).equalsIgnoreCase("")) {
				return false;
			}
			double totalValue = 0;

			// Volume comes from checkVolume, not from the grid text.
			double volume = getPutVolume();
			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
			totalValue = (price * volume);
			String market = "";
			String financialProduct = "";
			
			market =  sec.getMarket();
			financialProduct =  sec.getFinancialProduct();
			
			key = market+"|"+financialProduct;
						
			// Report type for board B of this key; the loop keeps the values of the last row.
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType('B',key));
			
			for (int i =0;i<tctrl.size();i++)
			{				
				min_val = tctrl.get(i).getMinimumValue();
				min_vol = tctrl.get(i).getMinimumQty();
				max_vol = tctrl.get(i).getMaximumQty();							
			}

			// Board flags are cleared and rebuilt here, so the oddlot value left by checkVolume
			// does not carry over.
			oddlot = false;
			bigforeign = false;
			main_lot = false;

			// Debenture and government deals are odd lot when both value and volume fall below the
			// minimums.
			if (deb_gov == true)
				 {
				if (totalValue < min_val && volume < min_vol) {
					oddlot = true;
				}
			}

			if (oddlot == true) {
				// Checking floor & ceiling
				if (deb_gov) {
					//do nothing
				} else {
					if ((price >= sec.getFloor()) && (price <= sec.getCeiling()));
					else {
						setErrorMessage(FLOOR_CEILING);
						return false;
					}
				}
			} else if (volume > max_vol) {
				// over maximum volume: no board flag is set
			} else if ((totalValue >= min_val) || (volume >= min_vol)) {
				// Example with min_val 5,000,000, min_vol 1,000,000 and a higher max_vol: 200,000
				// shares at 30 give 6,000,000, which reaches min_val, so the deal is big lot and
				// the board becomes B.
				bigforeign = true;
			} else {
				// Small non-foreign deals are allowed only while the security's status code is C,
				// and go to the main board; small foreign deals set no flag and end on board F.
				if (foreign == false) {
					char sccode = sec.getMkstatus().getScCode();
					if (sccode != 'C') {
						setErrorMessage(NOT_MAIN);
						return false;
					}
					main_lot = true;
				}
			}

			// Board precedence: O for odd lot, F for foreign below big-lot size (including foreign
			// volumes above max_vol), M for main board, else B, which also covers non-foreign
			// volumes above max_vol.
			if (oddlot == true)
				setGridCell(getgeneralEntryGrid(), BOARD, "O");
			else if (foreign == true && bigforeign == false)
				setGridCell(getgeneralEntryGrid(), BOARD, "F");
			else if (main_lot == true)
				setGridCell(getgeneralEntryGrid(), BOARD, "M");
			else
				setGridCell(getgeneralEntryGrid(), BOARD, "B");

			setPutPrice(price);
			setPutValue(totalValue);
			// Value is shown without decimals.
			setGridCell(getgeneralEntryGrid(), VALUE, KnFormat.getDouble(totalValue, 0));

			double max = 0;
			double min = 0;
			double limit = 0;
			// The board letter selects the report type whose price limit applies here and whose
			// report code goes into the message later.
			char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
			System.out.println("Board For Key "+board);
			
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrlPricelimit = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board,key));
			
			for (int i = 0 ; i< tctrlPricelimit.size();i++)
			{
				// Last matching row wins; strToDouble turns the text into the percent used below.
				pricelimit = StringUtils.strToDouble(tctrlPricelimit.get(i).getPricelimits());
			}
			
			// Type V big-lot deals check only an upper bound, computed from the close price of the
			// symbol given by toNormalStock.
			if (bigforeign && sec.getSecType()=='V'){
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				max = (closeprice*pricelimit)/100.0;
				if (price > max)
				{
					// A visible prompt together with false tells cellSelected that the price needs
					// approval rather than re-entry.
					getconfirmApprove().setVisible(true);
					return false;
				}
			} 
			else if ( bigforeign || foreign )
			{
				// Band check: with close 10.00 and pricelimit 15, limit is 1.50, so prices from
				// 8.50 to 11.50 pass and 12.00 opens the approve prompt.
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				limit = (closeprice*pricelimit)/100.0;
				max = closeprice + limit;
				min = closeprice - limit;							
				if (price > max || price < min)
					{
						getconfirmApprove().setVisible(true);
						return false;
					}
				}
				else if ( main_lot)
				{
					// main board volume must be a multiple of the board lot
					double vol = getAVolume();
					// Volume must be a whole number of board lots: with a lot of 100, 250 fails
					// and 300 passes.
					if (vol % sec.getBoardLot() != 0)
					{
						setErrorMessage(INVALID_VOLUME);
						return false;
					}
				}

		} catch (Exception e) {
			// Parse errors and missing table rows or securities all end here as INVALID_PRICE.
			setErrorMessage(INVALID_PRICE);
			IFisSystem.println(e);			
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	protected boolean checkRequestMessage(
		int index,
		MessageBase msg) {
		return true;
	}
	/**
	 * Checks a stock symbol, after hot-key resolution, in this order: known stock, status A,
	 * suspend flag, not an index option, trustee symbol and halt flag. On success it writes the
	 * symbol's trustee id into grid1, sets foreign, deb_gov and callmarket from the security, and
	 * keeps the resolved symbol in tempSecSymbol.
	 */
	private boolean checkSecSymbol(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol = hk != null ? hk : symbol;
		
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);

		//Must valid Security first.
		if (!SecurityFunction.isValidStock(symbol)) {
			setErrorMessage(INVALID_SECURITY);
			return false;
		}

		//=================================================================
		//	--- STOCK_STATUS ---
		//=================================================================
		if (sec != null) {
			if (sec.getStatus() != 'A') {
				String[] strArr = new String[1];
				switch (sec.getStatus()) {
					case 'A' :
						strArr[0] = "Active";
						break;

					case 'D' :
						strArr[0] = "Delisted";
						break;

					case 'I' :
						strArr[0] = "Issued";
						break;

					case 'S' :
						strArr[0] = "Suspended";
						break;
				}
				String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, strArr);

				setErrorMessage(errMsg);
				return false;
			}
		}

		//=================================================================
		//              VALID SUSPEND Flag
		//=================================================================
		if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
			setErrorMessage(STOCK_SUSPEND);
			return false;
		}

		//=================================================================
		//		VALID index option
		//=================================================================
		if (sec.getSecType() == 'O') {
			setErrorMessage(STOCK_INDEX_OPTION);
			return false;
		}

		//=================================================================
		//		TRUSTEE ID
		//=================================================================
		String trusteeid = SecurityFunction.getTrusteeID(symbol);
		if (!trusteeid.isEmpty() && !SecurityFunction.isValidTrusteeSymbol(symbol)) {
			setErrorMessage(TTF_SECURTYPE);
			return false;
		}
		// Halt flag check for side S on the plain symbol.
		int chk =
			SecurityFunction.checkSecurityHalteFlag(
				trusteeid,
				normalSec,
				'S',
				false,
				false);
		if (chk != OrderErrorMsg.NO_ERR) {
			setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
			return false;
		}
		// The trustee id found in the symbol prefills the entering side's trustee cell.
		setGridCell(grid1, TRUSTEEID, trusteeid);

		//=================================================================
		//										Foreign checking
		//=================================================================
		switch (sec.getSecType()) {
			case 'B' :
			case 'E' :
			case 'F' :
			case 'H' :
			case 'K' :
			case 'N' :
			case 'Q' :
			case 'T' :
			case 'Y' :
				foreign = true;
				break;
			default :
				foreign = false;
				break;
		}
		//=================================================================
		//										Debenture & Government
		//=================================================================
		switch (sec.getSecType()) {
			case 'C' :
			case 'D' :
			case 'G' :
			case 'J' :
				deb_gov = true;
				break;
			default :
				deb_gov = false;
				break;
		}
		callmarket = sec.isCallMarket();
		tempSecSymbol = symbol;
		setErrorMessage(null);
		return true;
	}
	/**
	 * Seller trustee rules. A flag longer than one character fails without a message; a blank flag
	 * passes and, with left true, restores the plain symbol in the stock cell. Otherwise the flag
	 * must be an integer, form an allowed pair when left is false, pass the halt check for side S
	 * and, for flag 1, have customer type F or O. The deal must reach min_val or min_vol unless
	 * the market is in runoff, and the security type must be S, P, W or R.
	 */
	private boolean checkSellTrusteeID(String flag, boolean left) {
		try {
			if (flag.length() > 1) {
				return false;
			} else {
				String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
				Securities sec = SecuritiesTable.getSecBySymbol(symbol);
				if (flag != null && flag.trim().equalsIgnoreCase("")) {
					setErrorMessage(null);
					if (left)
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, symbol);
					return true;
				}

				if(!left && !checkValidTrustee()){
					return false;
				}				
				
				// Non-numeric flags throw here and end as "Invalid TrusteeID".
				int ttfFlag = Integer.parseInt(flag);
				String ttfSymbol = null;
				char custType =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();

				int chk =
					SecurityFunction.checkSecurityHalteFlag(
						flag,
						symbol,
						'S',
						false,
						false);
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
					return false;
				}

				//===========================================================
				//					TRUSTEE FLAG VALIDATION
				//===========================================================
				if (ttfFlag == 1) {
					if ((custType != 'F') && (custType != 'O')) {
						setErrorMessage(TTF_CUSTTYPE);
						return false;
					}
				}

				// Trustee symbol for this flag; it replaces the stock cell only when left is true.
				ttfSymbol = SecurityFunction.getSecSymbol(symbol, flag);
				if (left)
					setGridCell(getgeneralEntryGrid(), SECSYMBOL, ttfSymbol);

				if ((getPutValue() < min_val && getPutVolume() < min_vol)
					&& !sec.getMkstatus().isRunoff()) {
					setErrorMessage(TTF_PTDODDLOT);
					return false;
				}
				if (!checkValidSecType(symbol)) {
					setErrorMessage(TTF_SECURTYPE);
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
	 * Only security types S, P, W and R are accepted; an unknown symbol fails.
	 */
	private boolean checkValidSecType(String sec_s) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec == null)
			return false;
		char secType = sec.getSecType();
		if (secType == 'S'
			|| secType == 'P'
			|| secType == 'W'
			|| secType == 'R')
			return true;
		return false;
	}
	/**
	 * Parses the volume after stripping commas; zero, negative or non-numeric input gives
	 * INVALID_VOLUME. Below the board lot the deal is odd lot on a call-market security, or on a
	 * security that is neither debenture/government nor foreign, where an SDC flag of Y is
	 * refused. Example: lot 100 and volume 50 on such a security without the SDC flag make oddlot
	 * true.
	 */
	private boolean checkVolume(String s_vol) {
		oddlot = false;
		try {
			if (s_vol.length() <= 0) {
				setErrorMessage("Please enter volume");
				return false;
			}

			String vol_str = getVolString(s_vol);
			long volume = Long.parseLong(vol_str);

			if (volume <= 0) {
				throw new Exception();
			}

			String sec_s = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
			// An unknown symbol fails without setting a new message.
			if (sec == null) return false;
			if (volume < sec.getBoardLot() && callmarket) {
				oddlot = true;
			} else if (volume < sec.getBoardLot() && deb_gov == false && foreign == false) {
				if (sec.getSDC() == 'Y') {
					setErrorMessage(SDC_STOCK);
					return false;
				}

				oddlot = true;
			}

			// Both copies are kept: aVolume for the capital and lot checks, putVolume for the
			// value and the outgoing messages.
			setAVolume(volume);

			setPutVolume(volume);
		} catch (Exception e) {
			setErrorMessage(INVALID_VOLUME);
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	public void clear() {
	}
	/**
	 * Blanks every cell of the grid, row by row.
	 */
	public void clearGridCell(ScsGrid grid) {
		for (int row = 0; row < grid.getNumberOfRows(); row++)
			for (int col = 0; col < grid.getNumberOfColumns(); col++)
				grid.setGridCell(row, col, "");
	}
	/**
	 * Returns the form to its start state: ready flags and notFlag cleared, confirm widgets
	 * hidden, the approve prompt reset to its default answer, every tab-order cell plus board,
	 * value and the sell grid's broker and trader cells emptied, floor and ceiling cleared. The
	 * remembered secSymbol is then written back into the stock cell, which is selected again, and
	 * the control key is emptied.
	 */
	public void clearToInit() {

		finish_1firm = false;
		finish_2firm = false;
		notFlag = false;
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		int index = 1; //N
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0; //Y

		getconfirmApprove().setSelectedChoiceIndex(index);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		setGridEnabled(true);
		// Grid repaint is off during the batch of cell changes and switched back on afterwards.
		setRepaint(false);
		try {
			// Needs the putPoint table; an exception here skips the remaining clears in the block
			// and is only logged.
			for (int i = 0; i < putPoint.length; i++)
				putPoint[i].getSelectedGrid().setGridCell(putPoint[i].getSelectedPoint().x, putPoint[i].getSelectedPoint().y, "");
			setGridCell(getgeneralEntryGrid(), BOARD, "");
			setGridCell(getgeneralEntryGrid(), VALUE, "");
			setGridCell(getsellGeneralEntry(), BROKERID, "");
			setGridCell(getsellGeneralEntry(), TRADERID, "");
			getsellCTResLabel().setText("");
			getbuyCTResLabel().setText("");
			
			getSecPutthroughDetail1().clear();
			getFloorCeilingGrid().setGridCell(0,1,"");
			getFloorCeilingGrid().setGridCell(0,3,"");
			setErrorMessage(null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryPutthroughPanel : clearToInit");
		}
		setRepaint(true);
		getgeneralEntryGrid().setCellSelection(true);
		setSelectedCell(0);
		setSecSymbol(getSecSymbol());
		getControlKeyText().setText("");
	}
	/**
	 * Sends the confirmed deal. With PUTTHROUGH_CREDIT Y it only passes an ATr request to the
	 * screen and waits for the RTr reply in update; otherwise it sends OFt for an own-firm deal or
	 * OGt for another firm and resets the form. Without either ready flag it reports an error and
	 * returns to the trustee cell of confirmAt.
	 */
	private void confirmSend() {
		notFlag = false;
		if (finish_1firm) {
			if (getCheckPutthroughCredit().equalsIgnoreCase("Y"))
				getScreen().addRequest(generateATr());
			else {
				changeMessage(0, generateOFt());
				finish_1firm = false;
				clearToInit();
				setSelectedCell(0);
			}
		} else if (finish_2firm) {
			if (getCheckPutthroughCredit().equalsIgnoreCase("Y"))
				getScreen().addRequest(generateATr());
			else {
				changeMessage(0, generateOGt());
				finish_2firm = false;
				clearToInit();
				setSelectedCell(0);
			}
		} else {
			getMessagePanel().setVisible(true);
			getconfirmPanel().setVisible(false);
			setErrorMessage("Error in process then can't send order");
			// Back to the trustee cell of the parked grid, with the grids enabled again.
			setSelectedCell(confirmAt, TRUSTEEID);
			setGridEnabled(true);
		}
	}
	public void comfirmBtn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		confirmSend();
	}
	/**
	 * Enter sends; Right moves to Cancel; Up or Left go back to the control key with its text
	 * selected.
	 */
	public void comfirmBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			confirmSend();
		else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
			getcancelBtn().requestFocus();
		else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			if (!StringUtils.blank(getControlKeyText().getText())) {
				getControlKeyText().setSelectionStart(0);
				getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
			}
			getControlKeyText().requestFocus();
		}
	}
	/**
	 * Handles Enter on the approve prompt. When the field being left is the price, N returns to
	 * the price and clears the prompt flags, while Y runs the biglot and capital checks not yet
	 * shown; either may reopen the prompt and return, else the firm fields are filled and entry
	 * moves to the account. Any other position means a credit approval from update: Y sends the
	 * deal, N resets the form.
	 */
	public void confirmApprove_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		int biglotpercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valuepercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));
	
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			int position = calPosition(OldGrid, OldPoint);
			if (position == SE_PRICE) {
				String confirm = getconfirmApprove().getSelectedChoice();
				// Only the first letter of the selected choice matters.
				confirm = confirm.substring(0, 1);
				if (confirm.equalsIgnoreCase("N") || confirm.equalsIgnoreCase("n")) {
					getgeneralEntryGrid().setCellSelection(true);
					
					setSelectedCell(SE_PRICE);
					setCheckbiglot(false);
					setCheckCapital(false);
				} else {
					// Asked only if the biglot prompt has not already been shown for this price.
					if (biglotpercentlimit != 0 && !isCheckbiglot()) {
						if (SecurityFunction.checkBiglotPercentLimit(Double.valueOf(getGridCell(getgeneralEntryGrid(), PRICE)).doubleValue(), getGridCell(getgeneralEntryGrid(), SECSYMBOL)) == OrderErrorMsg.OSS_PERCENT_LIMIT)
						{
							getMessagePanel().setVisible(false);
							getconfirmPanel().setVisible(false);
							getconfirmApprove().setDisplayedText("Price out of "+biglotpercentlimit+"% of Close Price, Please inform SET. Confirm Y/N :");
							getconfirmApprove().setVisible(true);
							getconfirmApprove().setEnabled(true);
							int index = 1; //N
							if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
							index = 0; //Y
							getconfirmApprove().setSelectedChoiceIndex(index);
							getconfirmApprove().requestFocus();
							getconfirmApprove().setSize(510, 24);

							setCheckbiglot(true);
							return;
						}			
						
					} 
					
					// The capital check likewise runs only while checkCapital is false.
					if (!isCheckCapital() && valuepercentlimit != 0)
					{
						double maxlimit = (getCapitalValue() * (valuepercentlimit/100.0));
						if (getAVolume()> maxlimit)
						{
							getMessagePanel().setVisible(false);
							getconfirmPanel().setVisible(false);
							getconfirmApprove().setDisplayedText("Volume out of "+valuepercentlimit+"% of Capital, Please inform SET. Confirm Y/N :");
							getconfirmApprove().setVisible(true);
							getconfirmApprove().setEnabled(true);
							int index = 1; //N
							if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
							index = 0; //Y
							getconfirmApprove().setSelectedChoiceIndex(index);
							getconfirmApprove().requestFocus();
							getconfirmApprove().setSize(510, 24);

							setCheckbiglot(true);
							setCheckCapital(true);
							return;
						}
					}

					// All prompts answered Yes: reset both flags and continue as a passed price
					// does in cellSelected.
					setCheckbiglot(false);
					setCheckCapital(false);
					setFirmNo();
					getgeneralEntryGrid().setCellSelection(true);
					setSelectedCell(SE_ACCOUNTID_1);
				}

				// Closes the prompt and gives its place back to the message label at its normal
				// width.
				getconfirmApprove().setVisible(false);
				getconfirmApprove().setEnabled(false);
				getMessagePanel().setVisible(true);
				getconfirmApprove().setSize(310, 24);
			} 
			else {

				String confirm = getconfirmApprove().getSelectedChoice();
				confirm = confirm.substring(0, 1);
				if (confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y"))
					sendPutthroughMsg();
				else {
					clearToInit();
					setSelectedCell(0);
				}
			}
		}
	}
	/**
	 * Each connEtoC wrapper calls one handler and passes any Throwable to handleException, so a
	 * failure in a handler does not propagate to the event dispatch code.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.comfirmBtn_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.cancelBtn_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelBtn_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.comfirmBtn_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			this.confirmApprove_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void focusGained(java.awt.event.FocusEvent e) {
	}
	public void focusLost(java.awt.event.FocusEvent e) {
	}
	//ARG
	private ARG generateARG() {
		ARG arg = new ARG(getScreen());
		String _secSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(_secSym));
		arg.setSecSymbol(sec.getSecSymbol());
		return arg;
	}
	//ATr
	private ATr generateATr() {
		String enterID = getGridCell(grid1, TRADERID);
		String buyTrader = getGridCell(grid2, TRADERID);
		String contra = getGridCell(grid2, BROKERID);
		String buyCustID = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		String buyAcctype = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		String sellCustID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String sellAcctype = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);

		String StockSymbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long) (putVolume);
		String zero = "0000000000000";

		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String showDealPrice = tmpPrice;
		String showPrice = tmpPrice;

		String buyTrusteeID = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		String sellTrusteeID = getGridCell(getsellGeneralEntry(), TRUSTEEID);

		ATr atr = new ATr(getOrderScreen());
		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra(contra);
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);

		atr.setStockSymbol(SecurityFunction.TTF_TDR_ToNormalStock(StockSymbol));

		atr.setVolume(volume);

		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);

		atr.setBuyTrusteeID(buyTrusteeID);
		atr.setSellTrusteeID(sellTrusteeID);

		return atr;
	}
	//OFt
	private OFt generateOFt() {
		String traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		String buyAcc = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		String buyAccType = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		String sellAcc = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String sellAccType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);

		String stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long) (putVolume);

		String zero = "0000000000000";

		String tempPrice = getVolString(KnFormat.getDouble(putVolume, 20));

		// Price at 6 decimals with commas removed, used for both order and shown price.
		tempPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String orderPrice = tempPrice;

		String showPrice = tempPrice;

		char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		String buySubID = getGridCell(getbuyGeneralEntry(), SUBBROKERID);
		String buyTrust = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		String sellSubID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		String sellTrust = getGridCell(getsellGeneralEntry(), TRUSTEEID);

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
		oft.setBuyerTrustID(buyTrust);
		oft.setSellerSubID(sellSubID);
		oft.setSellerTrustID(sellTrust);
		oft.setServiceType(getServiceType());
		oft.setSettlementDay(StringUtils.strToInt(getDefaultSettlementDate()));
		oft.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);
		
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board,key));
		
		for (int i =0;i<tctrl.size();i++)
		{
			oft.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode()+"");
		}	
		return oft;
		
	}
	//OGt
	private OGt generateOGt() {
		String traderID = getGridCell(grid1, TRADERID);
		String accountID = getGridCell(grid1, ACCOUNTID);
		String accountType = getGridCell(grid1, ACCOUNTTYPE);
		String contraBrkID = getGridCell(grid2, BROKERID);
		String contraTraderID = getGridCell(grid2, TRADERID);
		String stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		long volume = (long) (putVolume);
		String zero = "0000000000000";

		String tempPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String orderPrice = tempPrice;

		String showPrice = tempPrice;

		char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		String subBrkID = getGridCell(grid1, SUBBROKERID);
		String trusteeID = getGridCell(grid1, TRUSTEEID);

		String ctrlKey = getControlKeyText().getText();

		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(accountType.charAt(0));
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);
		ogt.setSide(getSide());
		ogt.setVolume(volume);
		ogt.setOrderPrice(orderPrice);
		ogt.setShowPrice(showPrice);
		ogt.setBoard(board);
		ogt.setSubBrkID(subBrkID);
		ogt.setTrusteeID(trusteeID);
		ogt.setServiceType(getServiceType());
		ogt.setSettlementDay(StringUtils.strToInt(getDefaultSettlementDate()));
		ogt.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);
		
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board,key));
		
		for (int i =0;i<tctrl.size();i++)
		{
			ogt.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode()+"");
		}

		return ogt;

	}
	public String getAccount() {
		return account;
	}
	public double getAVolume() {
		return aVolume;
	}
	/**
	 * Caption for the settlement day field, created hidden.
	 */
	private Label getSettlementLabel() {
		if (settlementLabel == null) {
			try {
				settlementLabel = new java.awt.Label();
				settlementLabel.setName("settlementLabel");
				settlementLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				settlementLabel.setText(" SETTLEMENT DAY : T + ");
				settlementLabel.setBounds(5, 210, 100, 20);
				settlementLabel.setForeground(java.awt.Color.yellow);
				settlementLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				settlementLabel.setVisible(false);
			} catch (java.lang.Exception e) {
				handleException(e);
			}
		}
		return settlementLabel;
	}

	/**
	 * Return the settlementText property value.
	 * @return TextList
	 */
	public TextList getSettlementText() {		
		if (settlementText == null) {
			settlementText = new TextList();
			settlementText.setName("settlementText");
		
			char[] charList = { '1', '2' };
			settlementText.setCharList(charList);

			settlementText.setLength(1);
			settlementText.setBackground(java.awt.Color.white);
			settlementText.setForeground(java.awt.Color.black);
			settlementText.setDisablePgUpPgDn(true);
			String[] stringList = { "1", "2" };
			settlementText.setStringList(stringList);

			settlementText.setUpperCase_text(true);
			settlementText.setBounds(170, 210, 20, 20);
			settlementText.setText(" ");
	
			settlementText.setVisible(false);

		}
		return settlementText;
	}
	/**
	 * Return the buyCTLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getbuyCTLabel() {
		if (ivjbuyCTLabel == null) {
			try {
				ivjbuyCTLabel = new java.awt.Label();
				ivjbuyCTLabel.setName("buyCTLabel");
				ivjbuyCTLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjbuyCTLabel.setText(" CT : ");
				ivjbuyCTLabel.setBounds(340, 80, 25, 20);
				ivjbuyCTLabel.setForeground(java.awt.Color.white);
				ivjbuyCTLabel.setBounds(340, 80, 30, 20);
				ivjbuyCTLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyCTLabel;
	}
	/**
	 * Return the buyCTResLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getbuyCTResLabel() {
		if (ivjbuyCTResLabel == null) {
			try {
				ivjbuyCTResLabel = new java.awt.Label();
				ivjbuyCTResLabel.setName("buyCTResLabel");
				ivjbuyCTResLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjbuyCTResLabel.setText("");
				ivjbuyCTResLabel.setBounds(370, 80, 25, 20);
				ivjbuyCTResLabel.setForeground(java.awt.Color.white);
				ivjbuyCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyCTResLabel;
	}
	/**
	 * Return the buyDetailEntryGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getbuyDetailEntryGrid() {
		if (ivjbuyDetailEntryGrid == null) {
			try {
				ivjbuyDetailEntryGrid = new ScsGrid();
				ivjbuyDetailEntryGrid.setName("buyDetailEntryGrid");
				ivjbuyDetailEntryGrid.setLineColor(java.awt.Color.white);
				ivjbuyDetailEntryGrid.setHorizontalLines(false);
				String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH" };
				ivjbuyDetailEntryGrid.setColumnSettings(columnSettings);
				ivjbuyDetailEntryGrid.setForceChangeFont(true);
				ivjbuyDetailEntryGrid.setRowSelectColor(java.awt.Color.white);
				ivjbuyDetailEntryGrid.setHeaderColumnEffect(true);
				ivjbuyDetailEntryGrid.setHeaderColor(java.awt.Color.yellow);
				ivjbuyDetailEntryGrid.setVerticalLines(true);
				ivjbuyDetailEntryGrid.setBorderEffect(-1);
				ivjbuyDetailEntryGrid.setHeaderEffect(-1);
				ivjbuyDetailEntryGrid.setBounds(125, 3, 264, 120);
				ivjbuyDetailEntryGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
				ivjbuyDetailEntryGrid.setDisableMouse(true);
				ivjbuyDetailEntryGrid.setVisible(true);
				ivjbuyDetailEntryGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjbuyDetailEntryGrid.setNumberOfRows(4);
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
					buyDetailOverlay[col].setForeground(java.awt.Color.black);
					buyDetailOverlay[col].setBackground(java.awt.Color.white);
					buyDetailOverlay[col].setTextFont(ivjbuyDetailEntryGrid.getGridTextFont());
					for (int row = 0; row < 4; row++) {
						ivjbuyDetailEntryGrid.setGridCell(row, col, null);
					}
					ivjbuyDetailEntryGrid.setColumnEditComponent(col, buyDetailOverlay[col]);
					ivjbuyDetailEntryGrid.setCellForeColor(0, col, java.awt.Color.white);
				}
				int[] volFieldType = { 1, 1, 1, 1 };
				buyDetailOverlay[0].setFieldTypeList(volFieldType);
				buyDetailOverlay[1].setFieldTypeList(volFieldType);
				int[] volLength = { 10, 10, 10, 10 };
				buyDetailOverlay[0].setLengthList(volLength);
				buyDetailOverlay[1].setLengthList(volLength);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyDetailEntryGrid;
	}
	/**
	 * Return the buyDetailPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getbuyDetailPanel() {
		if (ivjbuyDetailPanel == null) {
			try {
				ivjbuyDetailPanel = new java.awt.Panel();
				ivjbuyDetailPanel.setName("buyDetailPanel");
				ivjbuyDetailPanel.setLayout(null);
				ivjbuyDetailPanel.setBackground(new java.awt.Color(0, 0, 0));
				ivjbuyDetailPanel.setBounds(4, 101, 393, 107);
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
	 * Return the buyGeneralEntry property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getbuyGeneralEntry() {
		if (ivjbuyGeneralEntry == null) {
			try {
				ivjbuyGeneralEntry = new ScsGrid();
				ivjbuyGeneralEntry.setName("buyGeneralEntry");
				ivjbuyGeneralEntry.setLineColor(java.awt.Color.white);
				String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH" };
				ivjbuyGeneralEntry.setColumnSettings(columnSettings);
				ivjbuyGeneralEntry.setForceChangeFont(true);
				ivjbuyGeneralEntry.setRowSelectColor(java.awt.Color.white);
				ivjbuyGeneralEntry.setVerticalLines(false);
				ivjbuyGeneralEntry.setLocation(4, 38);
				ivjbuyGeneralEntry.setDisableMouse(true);
				ivjbuyGeneralEntry.setHeaderHeight(0);
				ivjbuyGeneralEntry.setForeground(java.awt.Color.white);
				ivjbuyGeneralEntry.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjbuyGeneralEntry.setNumberOfRows(3);
				ivjbuyGeneralEntry.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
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
					buyEntryOverlay[col].setForeground(java.awt.Color.black);
					buyEntryOverlay[col].setBackground(java.awt.Color.white);
					buyEntryOverlay[col].setTextFont(ivjbuyGeneralEntry.getGridTextFont());

					// Only columns 2 and 5 get an editor; their cells start empty.
					if (col == 2 || col == 5) {
						for (int row = 0; row < 4; row++)
							ivjbuyGeneralEntry.setGridCell(row, col, null);
						ivjbuyGeneralEntry.setColumnEditComponent(col, buyEntryOverlay[col]);
					}
					if (col == 1 || col == 4)
						for (int row = 0; row < 4; row++)
							ivjbuyGeneralEntry.setGridCell(row, col, ":");
					// Row 0 has no caption in column 3, so its colon is removed.
					ivjbuyGeneralEntry.setGridCell(0, 4, "");
				}

				int[] col2Type = { 7, 0, 7 };
				int col5Type[] = { 3, 5, 4 };
				buyEntryOverlay[2].setFieldTypeList(col2Type);
				buyEntryOverlay[5].setFieldTypeList(col5Type);
				// Column 2 rows: broker id with the screen's broker id length, trader id and
				// account id with 10; column 5 rows: sub-broker 2, trustee 1 and account type 1.
				int[] col2Length = { IFisScreenParameter.getSelf().getLenBrokerId(), 10, 10 };
				int[] col5Length = { 2, 1, 1 };
				buyEntryOverlay[2].setLengthList(col2Length);
				buyEntryOverlay[5].setLengthList(col5Length);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyGeneralEntry;
	}
	/**
	 * Return the buyHeadGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getbuyHeadGrid() {
		if (ivjbuyHeadGrid == null) {
			try {
				ivjbuyHeadGrid = new ScsGrid();
				ivjbuyHeadGrid.setName("buyHeadGrid");
				String[] columnSettings = { "  BUYER|LEFT|CENTER|397|false|true|false|VARIABLEWIDTH" };
				ivjbuyHeadGrid.setColumnSettings(columnSettings);
				ivjbuyHeadGrid.setBounds(0, 8, 402, 20);
				ivjbuyHeadGrid.setEnabled(false);
				ivjbuyHeadGrid.setNumberOfRows(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyHeadGrid;
	}
	/**
	 * Return the buyPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getbuyPanel() {
		if (ivjbuyPanel == null) {
			try {
				ivjbuyPanel = new java.awt.Panel();
				ivjbuyPanel.setName("buyPanel");
				ivjbuyPanel.setLayout(null);
				ivjbuyPanel.setBounds(401, 59, 400, 120);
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
	/**
	 * Return the cancelBtn property value.
	 * @return java.awt.Button
	 */
	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new java.awt.Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setBackground(java.awt.Color.lightGray);
				ivjcancelBtn.setBounds(333, 1, 56, 23);
				ivjcancelBtn.setForeground(java.awt.Color.black);
				ivjcancelBtn.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}
	public double getCapitalValue() {
		return capitalValue;
	}
	public String getCheckPutthroughCredit() {
		return checkPutthroughCredit;
	}
	/**
	 * Return the clientLabel1Grid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getclientLabel1Grid() {
		if (ivjclientLabel1Grid == null) {
			try {
				ivjclientLabel1Grid = new ScsGrid();
				ivjclientLabel1Grid.setName("clientLabel1Grid");
				String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjclientLabel1Grid.setColumnSettings(columnSettings);
				ivjclientLabel1Grid.setNumberOfRows(0);
				ivjclientLabel1Grid.setHeaderColor(java.awt.Color.yellow);
				ivjclientLabel1Grid.setHeaderEffect(-1);
				ivjclientLabel1Grid.setBounds(3, 42, 102, 20);
				ivjclientLabel1Grid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabel1Grid;
	}
	/**
	 * Return the clientLabelGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getclientLabelGrid() {
		if (ivjclientLabelGrid == null) {
			try {
				ivjclientLabelGrid = new ScsGrid();
				ivjclientLabelGrid.setName("clientLabelGrid");
				String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjclientLabelGrid.setColumnSettings(columnSettings);
				ivjclientLabelGrid.setHeaderHeight(20);
				ivjclientLabelGrid.setNumberOfRows(0);
				ivjclientLabelGrid.setHeaderColor(java.awt.Color.yellow);
				ivjclientLabelGrid.setHeaderEffect(-1);
				ivjclientLabelGrid.setBounds(3, 42, 102, 20);
				ivjclientLabelGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabelGrid;
	}
	/**
	 * Return the comfirmBtn property value.
	 * @return java.awt.Button
	 */
	private Button getcomfirmBtn() {
		if (ivjcomfirmBtn == null) {
			try {
				ivjcomfirmBtn = new java.awt.Button();
				ivjcomfirmBtn.setName("comfirmBtn");
				ivjcomfirmBtn.setBounds(265, 1, 56, 23);
				ivjcomfirmBtn.setForeground(java.awt.Color.black);
				ivjcomfirmBtn.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcomfirmBtn;
	}
	/**
	 * Sets the tab index to the entry matching the given grid and cell.
	 */
	private void getComputeTab(ScsGrid grid, Point point) {
		for (int i = 0; i < NUMPOINT; i++)
			if (putPoint[i].getSelectedGrid().equals(grid) && putPoint[i].getSelectedPoint().equals(point)) {
				TabIndex = i;
				return;
			}
	}
	/**
	 * Return the confirmApprove property value.
	 * @return com.fs.fisweb.base.screen.component.YesNoPanel
	 */
	private YesNoPanel getconfirmApprove() {
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new com.fs.fisweb.base.screen.component.YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				ivjconfirmApprove.setForeground(java.awt.Color.black);
				ivjconfirmApprove.setChoiceWidth(80);
				ivjconfirmApprove.setBounds(7, 272, 310, 24);
				ivjconfirmApprove.setUpDownEnable(true);
				ivjconfirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmApprove;
	}
	/**
	 * Return the confirmPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getconfirmPanel() {
		if (ivjconfirmPanel == null) {
			try {
				ivjconfirmPanel = new java.awt.Panel();
				ivjconfirmPanel.setName("confirmPanel");
				ivjconfirmPanel.setLayout(null);
				ivjconfirmPanel.setBounds(7, 273, 399, 25);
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
	/**
	 * Return the FloorCeilingGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getFloorCeilingGrid() {
		if (ivjFloorCeilingGrid == null) {
			try {
				ivjFloorCeilingGrid = new ScsGrid();
				ivjFloorCeilingGrid.setName("FloorCeilingGrid");
				ivjFloorCeilingGrid.setHeaderVerticalAlign(0);
				String[] columnSettings = { "|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH" };
				ivjFloorCeilingGrid.setColumnSettings(columnSettings);
				ivjFloorCeilingGrid.setForceChangeFont(true);
				ivjFloorCeilingGrid.setSelectedBlankRow(false);
				ivjFloorCeilingGrid.setBounds(402, 47, 102, 20);
				ivjFloorCeilingGrid.setHeaderHeight(0);
				ivjFloorCeilingGrid.setRowSelectBorder(false);
				ivjFloorCeilingGrid.setNumberOfRows(1);
				ivjFloorCeilingGrid.setKeyMove(false);
				ivjFloorCeilingGrid.setEnabled(false);
				ivjFloorCeilingGrid.setHeightAdjustment(0);
				ivjFloorCeilingGrid.setShowHeader(false);
				ivjFloorCeilingGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjFloorCeilingGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
				ivjFloorCeilingGrid.setGridCell(0, 0, "FL. ",true);
				ivjFloorCeilingGrid.setGridCell(0, 2, "CE. ",true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFloorCeilingGrid;
	}
	/**
	 * Return the foreignLabel1Grid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getforeignLabel1Grid() {
		if (ivjforeignLabel1Grid == null) {
			try {
				ivjforeignLabel1Grid = new ScsGrid();
				ivjforeignLabel1Grid.setName("foreignLabel1Grid");
				String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjforeignLabel1Grid.setColumnSettings(columnSettings);
				ivjforeignLabel1Grid.setNumberOfRows(0);
				ivjforeignLabel1Grid.setHeaderColor(java.awt.Color.yellow);
				ivjforeignLabel1Grid.setHeaderEffect(-1);
				ivjforeignLabel1Grid.setBounds(3, 82, 102, 20);
				ivjforeignLabel1Grid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabel1Grid;
	}
	/**
	 * Return the foreignLabelGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getforeignLabelGrid() {
		if (ivjforeignLabelGrid == null) {
			try {
				ivjforeignLabelGrid = new ScsGrid();
				ivjforeignLabelGrid.setName("foreignLabelGrid");
				String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjforeignLabelGrid.setColumnSettings(columnSettings);
				ivjforeignLabelGrid.setHeaderHeight(20);
				ivjforeignLabelGrid.setNumberOfRows(0);
				ivjforeignLabelGrid.setHeaderColor(java.awt.Color.yellow);
				ivjforeignLabelGrid.setHeaderEffect(-1);
				ivjforeignLabelGrid.setBounds(3, 82, 102, 20);
				ivjforeignLabelGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabelGrid;
	}
	/**
	 * Return the generalEntryGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	public ScsGrid getgeneralEntryGrid() {
		if (ivjgeneralEntryGrid == null) {
			try {
				ivjgeneralEntryGrid = new ScsGrid();
				ivjgeneralEntryGrid.setName("generalEntryGrid");
				ivjgeneralEntryGrid.setLineColor(java.awt.Color.white);
				String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", "PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH", "BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|false|false|0" };
				ivjgeneralEntryGrid.setColumnSettings(columnSettings);
				ivjgeneralEntryGrid.setForceChangeFont(true);
				ivjgeneralEntryGrid.setRowSelectColor(java.awt.Color.white);
				ivjgeneralEntryGrid.setHeaderColumnEffect(false);
				ivjgeneralEntryGrid.setBorderEffect(-1);
				ivjgeneralEntryGrid.setVerticalLines(true);
				ivjgeneralEntryGrid.setBounds(1, 29, 410, 45);
				ivjgeneralEntryGrid.setDisableMouse(true);
				ivjgeneralEntryGrid.setBackground(java.awt.Color.black);
				ivjgeneralEntryGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjgeneralEntryGrid.setNumberOfRows(1);
				ivjgeneralEntryGrid.setColumnGap(2);
				ivjgeneralEntryGrid.setRowHeight(25);
				ivjgeneralEntryGrid.setEnabled(true);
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
					generalEntryOverlay[col].setBackground(java.awt.Color.white);
					generalEntryOverlay[col].setForeground(java.awt.Color.black);
					generalEntryOverlay[col].setTextFont(ivjgeneralEntryGrid.getGridTextFont());
					ivjgeneralEntryGrid.setGridCell(0, col, null);
					ivjgeneralEntryGrid.setColumnEditComponent(col, generalEntryOverlay[col]);
					ivjgeneralEntryGrid.setCellForeColor(0, col, java.awt.Color.white);
				}
				int[] secFieldType = { 0 };
				int[] volFieldType = { 1 };
				int[] priFieldType = { 2 };
				generalEntryOverlay[0].setFieldTypeList(secFieldType);
				generalEntryOverlay[1].setFieldTypeList(volFieldType);
				generalEntryOverlay[2].setFieldTypeList(priFieldType);
				// Maximum lengths: 20 for the symbol, 14 for volume and price.
				int[] secLengthList = { 20 };
				int[] volLengthList = { 14 };
				int[] priLengthList = { 14 };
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
	 * Return the generalHeaderGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getgeneralHeaderGrid() {
		if (ivjgeneralHeaderGrid == null) {
			try {
				ivjgeneralHeaderGrid = new ScsGrid();
				ivjgeneralHeaderGrid.setName("generalHeaderGrid");
				String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", "PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH", "BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|0" };
				ivjgeneralHeaderGrid.setColumnSettings(columnSettings);
				ivjgeneralHeaderGrid.setLocation(1, 11);
				ivjgeneralHeaderGrid.setEnabled(false);
				ivjgeneralHeaderGrid.setNumberOfRows(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgeneralHeaderGrid;
	}
	/**
	 * Returns the cell text; the price cell is returned without commas.
	 */
	public String getGridCell(ScsGrid grid, Point pos) {
		// Compares pos with PRICE by reference, so only the PRICE constant gets commas removed;
		// BROKERID has the same coordinates (0,2) but is a different object and reads the raw
		// text. Example: "1,234.50" in the price cell comes back as "1234.50".
		return (pos == PRICE) ? KnFormat.cutComma(grid.getGridCell(pos.x, pos.y)) : grid.getGridCell(pos.x, pos.y);
	}
	/**
	 * Return the Label1 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjLabel1.setText("PRESS BUTTON TO CONFIRM OR CANCEL");
				ivjLabel1.setBounds(4, 1, 248, 23);
				ivjLabel1.setForeground(java.awt.Color.yellow);
				ivjLabel1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	/**
	 * Return the Label2 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("");
				ivjLabel2.setBackground(java.awt.Color.white);
				ivjLabel2.setBounds(0, 5, 800, 2);
				ivjLabel2.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}
	/**
	 * Return the MessagePanel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getMessagePanel() {
		if (ivjMessagePanel == null) {
			try {
				ivjMessagePanel = new java.awt.Label();
				ivjMessagePanel.setName("MessagePanel");
				ivjMessagePanel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjMessagePanel.setText("");
				ivjMessagePanel.setBackground(java.awt.Color.black);
				ivjMessagePanel.setBounds(7, 272, 791, 23);
				ivjMessagePanel.setForeground(java.awt.Color.yellow);
				ivjMessagePanel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessagePanel;
	}
	/**
	 * Return the mutualLabel1Grid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getmutualLabel1Grid() {
		if (ivjmutualLabel1Grid == null) {
			try {
				ivjmutualLabel1Grid = new ScsGrid();
				ivjmutualLabel1Grid.setName("mutualLabel1Grid");
				String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjmutualLabel1Grid.setColumnSettings(columnSettings);
				ivjmutualLabel1Grid.setNumberOfRows(0);
				ivjmutualLabel1Grid.setHeaderColor(java.awt.Color.yellow);
				ivjmutualLabel1Grid.setHeaderEffect(-1);
				ivjmutualLabel1Grid.setBounds(3, 62, 102, 20);
				ivjmutualLabel1Grid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabel1Grid;
	}
	/**
	 * Return the mutualLabelGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getmutualLabelGrid() {
		if (ivjmutualLabelGrid == null) {
			try {
				ivjmutualLabelGrid = new ScsGrid();
				ivjmutualLabelGrid.setName("mutualLabelGrid");
				String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjmutualLabelGrid.setColumnSettings(columnSettings);
				ivjmutualLabelGrid.setHeaderHeight(20);
				ivjmutualLabelGrid.setNumberOfRows(0);
				ivjmutualLabelGrid.setHeaderColor(java.awt.Color.yellow);
				ivjmutualLabelGrid.setHeaderEffect(-1);
				ivjmutualLabelGrid.setBounds(3, 62, 102, 20);
				ivjmutualLabelGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabelGrid;
	}
	/**
	 * Return the portLabel1Grid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getportLabel1Grid() {
		if (ivjportLabel1Grid == null) {
			try {
				ivjportLabel1Grid = new ScsGrid();
				ivjportLabel1Grid.setName("portLabel1Grid");
				String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjportLabel1Grid.setColumnSettings(columnSettings);
				ivjportLabel1Grid.setNumberOfRows(0);
				ivjportLabel1Grid.setHeaderColor(java.awt.Color.yellow);
				ivjportLabel1Grid.setHeaderEffect(-1);
				ivjportLabel1Grid.setBounds(3, 22, 102, 20);
				ivjportLabel1Grid.setHeaderBackground(new java.awt.Color(49, 48, 156));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportLabel1Grid;
	}
	/**
	 * Return the portLabelGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getportLabelGrid() {
		if (ivjportLabelGrid == null) {
			try {
				ivjportLabelGrid = new ScsGrid();
				ivjportLabelGrid.setName("portLabelGrid");
				String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjportLabelGrid.setColumnSettings(columnSettings);
				ivjportLabelGrid.setHeaderHeight(20);
				ivjportLabelGrid.setNumberOfRows(0);
				ivjportLabelGrid.setHeaderColor(java.awt.Color.yellow);
				ivjportLabelGrid.setHeaderEffect(-1);
				ivjportLabelGrid.setBounds(3, 22, 102, 20);
				ivjportLabelGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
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
	 * Return the SecPutthroughDetail1 property value.
	 * @return com.fs.fisweb.market.screen.component.SecPutthroughDetail
	 */
	private com.fs.fisweb.market.screen.component.SecPutthroughDetail getSecPutthroughDetail1() {
		if (ivjSecPutthroughDetail1 == null) {
			try {
				ivjSecPutthroughDetail1 = new com.fs.fisweb.market.screen.component.SecPutthroughDetail();
				ivjSecPutthroughDetail1.setName("SecPutthroughDetail1");
				ivjSecPutthroughDetail1.setLocation(400, 8);
				ivjSecPutthroughDetail1.setSendRequestMessage(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecPutthroughDetail1;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Return the sellCTLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getsellCTLabel() {
		if (ivjsellCTLabel == null) {
			try {
				ivjsellCTLabel = new java.awt.Label();
				ivjsellCTLabel.setName("sellCTLabel");
				ivjsellCTLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjsellCTLabel.setText(" CT : ");
				ivjsellCTLabel.setBounds(340, 80, 25, 20);
				ivjsellCTLabel.setForeground(java.awt.Color.white);
				ivjsellCTLabel.setBounds(340, 80, 30, 20);
				ivjsellCTLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellCTLabel;
	}
	/**
	 * Return the sellCTResLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getsellCTResLabel() {
		if (ivjsellCTResLabel == null) {
			try {
				ivjsellCTResLabel = new java.awt.Label();
				ivjsellCTResLabel.setName("sellCTResLabel");
				ivjsellCTResLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjsellCTResLabel.setText("");
				ivjsellCTResLabel.setBounds(370, 80, 25, 20);
				ivjsellCTResLabel.setForeground(java.awt.Color.white);
				ivjsellCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellCTResLabel;
	}
	/**
	 * Return the sellDetailEntryGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getsellDetailEntryGrid() {
		if (ivjsellDetailEntryGrid == null) {
			try {
				ivjsellDetailEntryGrid = new ScsGrid();
				ivjsellDetailEntryGrid.setName("sellDetailEntryGrid");
				ivjsellDetailEntryGrid.setLineColor(java.awt.Color.white);
				ivjsellDetailEntryGrid.setHorizontalLines(false);
				String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|0|false|false|false" };
				ivjsellDetailEntryGrid.setColumnSettings(columnSettings);
				ivjsellDetailEntryGrid.setForceChangeFont(true);
				ivjsellDetailEntryGrid.setRowSelectColor(java.awt.Color.white);
				ivjsellDetailEntryGrid.setHeaderColumnEffect(true);
				ivjsellDetailEntryGrid.setHeaderColor(java.awt.Color.yellow);
				ivjsellDetailEntryGrid.setVerticalLines(true);
				ivjsellDetailEntryGrid.setBorderEffect(-1);
				ivjsellDetailEntryGrid.setHeaderEffect(-1);
				ivjsellDetailEntryGrid.setBounds(125, 3, 264, 120);
				ivjsellDetailEntryGrid.setHeaderBackground(new java.awt.Color(49, 48, 156));
				ivjsellDetailEntryGrid.setDisableMouse(true);
				ivjsellDetailEntryGrid.setHeaderHeight(20);
				ivjsellDetailEntryGrid.setVisible(true);
				ivjsellDetailEntryGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjsellDetailEntryGrid.setNumberOfRows(4);
				ivjsellDetailEntryGrid.setRowHeight(20);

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
					sellDetailOverlay[col].setForeground(java.awt.Color.black);
					sellDetailOverlay[col].setBackground(java.awt.Color.white);
					sellDetailOverlay[col].setTextFont(ivjsellDetailEntryGrid.getGridTextFont());
					for (int row = 0; row < 4; row++) {
						ivjsellDetailEntryGrid.setGridCell(row, col, null);
					}
					ivjsellDetailEntryGrid.setColumnEditComponent(col, sellDetailOverlay[col]);
					ivjsellDetailEntryGrid.setCellForeColor(0, col, java.awt.Color.white);
				}
				int[] volFieldType = { 1, 1, 1, 1 };
				sellDetailOverlay[0].setFieldTypeList(volFieldType);
				sellDetailOverlay[1].setFieldTypeList(volFieldType);
				int[] volLength = { 10, 10, 10, 10 };
				sellDetailOverlay[0].setLengthList(volLength);
				sellDetailOverlay[1].setLengthList(volLength);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellDetailEntryGrid;
	}
	/**
	 * Return the sellDetailPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getsellDetailPanel() {
		if (ivjsellDetailPanel == null) {
			try {
				ivjsellDetailPanel = new java.awt.Panel();
				ivjsellDetailPanel.setName("sellDetailPanel");
				ivjsellDetailPanel.setLayout(null);
				ivjsellDetailPanel.setBackground(new java.awt.Color(0, 0, 0));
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
	 * Return the sellGeneralEntry property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getsellGeneralEntry() {
		if (ivjsellGeneralEntry == null) {
			try {
				ivjsellGeneralEntry = new ScsGrid();
				ivjsellGeneralEntry.setName("sellGeneralEntry");
				ivjsellGeneralEntry.setLineColor(java.awt.Color.white);
				String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH" };
				ivjsellGeneralEntry.setColumnSettings(columnSettings);
				ivjsellGeneralEntry.setForceChangeFont(true);
				ivjsellGeneralEntry.setRowSelectColor(java.awt.Color.white);
				ivjsellGeneralEntry.setVerticalLines(false);
				ivjsellGeneralEntry.setLocation(4, 38);
				ivjsellGeneralEntry.setDisableMouse(true);
				ivjsellGeneralEntry.setHeaderHeight(0);
				ivjsellGeneralEntry.setForeground(java.awt.Color.white);
				ivjsellGeneralEntry.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjsellGeneralEntry.setNumberOfRows(3);
				ivjsellGeneralEntry.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjsellGeneralEntry.setRowHeight(20);
				ivjsellGeneralEntry.setEnabled(true);
				ivjsellGeneralEntry.setShowHeader(true);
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
					sellEntryOverlay[col].setForeground(java.awt.Color.black);
					sellEntryOverlay[col].setBackground(java.awt.Color.white);
					sellEntryOverlay[col].setTextFont(ivjsellGeneralEntry.getGridTextFont());
					if (col == 2 || col == 5) {
						for (int row = 0; row < 4; row++)
							ivjsellGeneralEntry.setGridCell(row, col, null);
						ivjsellGeneralEntry.setColumnEditComponent(col, sellEntryOverlay[col]);
					}
					if (col == 1 || col == 4)
						for (int row = 0; row < 4; row++)
							ivjsellGeneralEntry.setGridCell(row, col, ":");
					ivjsellGeneralEntry.setGridCell(0, 4, "");
				}

				int[] col2Type = { 7, 0, 7 };
				int col5Type[] = { 3, 5, 4 };

				sellEntryOverlay[2].setFieldTypeList(col2Type);
				sellEntryOverlay[5].setFieldTypeList(col5Type);
				int[] col2Length = { IFisScreenParameter.getSelf().getLenBrokerId(), 10, 10 };
				int[] col5Length = { 2, 1, 1 };
				sellEntryOverlay[2].setLengthList(col2Length);
				sellEntryOverlay[5].setLengthList(col5Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellGeneralEntry;
	}
	/**
	 * Return the sellHeadGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getsellHeadGrid() {
		if (ivjsellHeadGrid == null) {
			try {
				ivjsellHeadGrid = new ScsGrid();
				ivjsellHeadGrid.setName("sellHeadGrid");
				String[] columnSettings = { "  SELLER|LEFT|CENTER|398|false|true|false|VARIABLEWIDTH" };
				ivjsellHeadGrid.setColumnSettings(columnSettings);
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
	 * Return the sellPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getsellPanel() {
		if (ivjsellPanel == null) {
			try {
				ivjsellPanel = new java.awt.Panel();
				ivjsellPanel.setName("sellPanel");
				ivjsellPanel.setLayout(null);
				ivjsellPanel.setBounds(0, 59, 400, 120);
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
	/**
	 * Returns the given text without commas.
	 */
	public String getVolString(String vol_s) {
		String vol_i = "";
		for (int i = 0; i < vol_s.length(); i++) {
			char ch = vol_s.charAt(i);
			if (ch != ',')
				vol_i = vol_i + String.valueOf(ch);
		}
		return vol_i;
	}
	/**
	 * Return the winStyle property value.
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * initialize color .
	 */
	public void initColorField() {
		for (int i = 0; i < getsellGeneralEntry().getNumberOfColumns(); i++)
			for (int j = 0; j < getsellGeneralEntry().getNumberOfRows(); j++) {
				getsellGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
				getbuyGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
			}
		for (int i = 0; i < getsellDetailEntryGrid().getNumberOfColumns(); i++)
			for (int j = 0; j < getsellDetailEntryGrid().getNumberOfRows(); j++) {
				getsellDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
				getbuyDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
			}
	}
	/**
	 * initConnections
	 * @exception java.lang.Exception The exception description.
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
	 * Fills st with the text of each negative error code at the index given by absolute; other
	 * indexes stay null.
	 */
	private void initErrorMessage() {
		st[absolute(INVALID_SECURITY)] = "Invalid Security, Please re enter.";
		st[absolute(MARKET_NOT_OPEN)] = "Market is not open, Enter other function key";
		st[absolute(STOCK_SUSPEND)] = "Security was suspended, Please re enter.";
		st[absolute(STOCK_INDEX_OPTION)] = "Index option can not Putthrough";
		st[absolute(SDC_STOCK)] = "SDC Flag, Odd lot board not allow.";
		st[absolute(INVALID_VOLUME)] = "Invalid amount of Volume";
		st[absolute(OVER_PRICE)] = "Invalid Price, Over maximum price.";
		st[absolute(FLOOR_CEILING)] = "Price out of Floor-Ceiling range";
		st[absolute(NOT_MAIN)] = "Main board not allow.";
		st[absolute(TTF_PTDODDLOT)] = "TTF/TDR value by putthrough deal must not less than big lot.";
		st[absolute(TTF_CUSTTYPE)] = "Customer Type must be foreign for TTF";
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in NVDR";
		st[absolute(VOL_MOREZERO)] = "Customer type volume must more than zero.";
		st[absolute(SUMVOL_EXCEED)] = "Invalid Volume, Over order volume.";
		st[absolute(SUMVOL_LOSS)] = "Invalid Volume, Loss order volume.";
		st[absolute(INVALID_BROKERNO)] = "Invalid Broker number.";
		st[absolute(INVALID_ACCOUNT)] = "Invalid Account ID, Please re enter.";
		st[absolute(INVALID_PRICE)] = "Invalid Price value.";
		st[absolute(INVALID_MATCH_SELL_TTF)] = "Sell TTF can use with Buy TTF only.";
		st[absolute(INVALID_MATCH_SELL_NVDR)] = "Cannot Match NVDR with TTF.";
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AOrderEntryPutthroughPanel");
			setBackground(java.awt.Color.black);
			setSize(800, 327);
			add(getgeneralEntryGrid(), getgeneralEntryGrid().getName());
			add(getFloorCeilingGrid(), getFloorCeilingGrid().getName());			
			add(getsellPanel(), getsellPanel().getName());
			add(getbuyPanel(), getbuyPanel().getName());
			add(getSecPutthroughDetail1(), getSecPutthroughDetail1().getName());
			add(getconfirmPanel(), getconfirmPanel().getName());
			add(getMessagePanel(), getMessagePanel().getName());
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
	}
	/**
	 * initialize some variable extends from main.
	 */
	protected void initScreenVariable() {
		manageParameters();
		generalEntryOverlay[SE_SECSYMBOL].setRequester(getScreen());

		initGridIndex();
		initColorField();

		// Blank controls keep the defaults 30 and 60.
		String biglot = OrderControlTable.getOrderControl("PT_BIGLOT_PERCENT_LIMIT_SET");
		if (!StringUtils.blank(biglot))
			pbiglot = StringUtils.strToDouble(biglot);

		String foreignlimit = OrderControlTable.getOrderControl("PT_FOREIGN_PERCENT_LIMIT_SET");
		if (!StringUtils.blank(foreignlimit))
			pforeign = StringUtils.strToDouble(foreignlimit);
		
		
		getbuyHeadGrid().setHeaderBackground(getForeground("D2"));
		getsellHeadGrid().setHeaderBackground(getForeground("D3"));
		getgeneralHeaderGrid().setHeaderColor(getForegroundInverse("TITLE2"));
		Color c = null;
		if (getSide() == SELL)
			c = getsellHeadGrid().getHeaderBackground();
		else
			c = getbuyHeadGrid().getHeaderBackground();
		getgeneralHeaderGrid().setHeaderBackground(c);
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

		// Header effects are applied only for a positive window style.
		if (getWinStyle() > 0) {
			getgeneralHeaderGrid().setHeaderEffect(getWinStyle());
			getgeneralHeaderGrid().refresh();
			getsellHeadGrid().setHeaderEffect(getWinStyle());
			getsellHeadGrid().refresh();
			getbuyHeadGrid().setHeaderEffect(getWinStyle());
			getbuyHeadGrid().refresh();
		}

		getFloorCeilingGrid().setCellForeColor(0,0,getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0,1,java.awt.Color.white);
		getFloorCeilingGrid().setCellForeColor(0,2,getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0,3,java.awt.Color.white);

		int index = 1; //N
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0; //Y

		getconfirmApprove().setSelectedChoiceIndex(index);

		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));

		setSelectedCell(getgeneralEntryGrid(),SECSYMBOL);
	}
	/**
	 * Builds the tab order from the configured side.
	 */
	private void initGridIndex() {
		Panel panel1 = null;
		Panel panel2 = null;
		ScsGrid[] gList = new ScsGrid[NUMPOINT];
		Point p1 = getsellPanel().getLocation();
		Point p2 = getbuyPanel().getLocation();
		if (getSide() == SELL) {
			grid1 = getsellGeneralEntry();
			grid2 = getbuyGeneralEntry();
			panel1 = getsellPanel();
			panel2 = getbuyPanel();
			label1 = getsellCTResLabel();
			label2 = getbuyCTResLabel();
			entryOverlay1 = sellEntryOverlay;
			entryOverlay2 = buyEntryOverlay;
		} else {
			grid1 = getbuyGeneralEntry();
			grid2 = getsellGeneralEntry();
			panel1 = getbuyPanel();
			panel2 = getsellPanel();
			label1 = getbuyCTResLabel();
			label2 = getsellCTResLabel();
			entryOverlay1 = buyEntryOverlay;
			entryOverlay2 = sellEntryOverlay;
		}
		panel1.setLocation(p1);
		panel2.setLocation(p2);
		for (int i = SE_SECSYMBOL; i < SE_ACCOUNTID_1; i++)
			gList[i] = getgeneralEntryGrid();
		for (int i = SE_ACCOUNTID_1; i < SE_BROKERID_2; i++)
			gList[i] = grid1;
		for (int i = SE_BROKERID_2; i < NUMPOINT ; i++)
			gList[i] = grid2;

		Point[] pList = new Point[NUMPOINT];
		pList[SE_SECSYMBOL] = SECSYMBOL;
		pList[SE_VOLUME] = VOLUME;
		pList[SE_PRICE] = PRICE;
		pList[SE_ACCOUNTID_1] = ACCOUNTID;
		pList[SE_TRUSTEEID_1] = TRUSTEEID;
		pList[SE_BROKERID_2] = BROKERID;
		pList[SE_TRADERID_2] = TRADERID;
		pList[SE_ACCOUNTID_2] = ACCOUNTID;
		pList[SE_TRUSTEEID_2] = TRUSTEEID;
		pList[SE_ACCOUNTTYPE_2] = ACCOUNTTYPE;
		for (int i = 0; i < NUMPOINT; i++) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}
		// Both trustee cells start empty.
		setGridCell(getbuyGeneralEntry(), TRUSTEEID, "");
		setGridCell(getsellGeneralEntry(), TRUSTEEID, "");
	}
	/**
	 * Alternative tab order fixed to seller-then-buyer grids whatever the side; it does not change
	 * grid1, grid2 or the panel positions.
	 */
	public void initTabIndex() {
		ScsGrid[] gList = new ScsGrid[NUMPOINT];

		for (int i = SE_SECSYMBOL; i < SE_ACCOUNTID_1; i++)
			gList[i] = getgeneralEntryGrid();
		for (int i = SE_ACCOUNTID_1; i < SE_BROKERID_2; i++)
			gList[i] = getsellGeneralEntry();
		for (int i = SE_BROKERID_2; i <= SE_TRUSTEEID_2; i++)
			gList[i] = getbuyGeneralEntry();

		Point[] pList = new Point[NUMPOINT];
		pList[SE_SECSYMBOL] = SECSYMBOL;
		pList[SE_VOLUME] = VOLUME;
		pList[SE_PRICE] = PRICE;
		pList[SE_ACCOUNTID_1] = ACCOUNTID;
		pList[SE_TRUSTEEID_1] = TRUSTEEID;
		pList[SE_BROKERID_2] = BROKERID;
		pList[SE_TRADERID_2] = TRADERID;
		pList[SE_ACCOUNTID_2] = ACCOUNTID;
		pList[SE_TRUSTEEID_2] = TRUSTEEID;
		for (int i = 0; i < NUMPOINT; i++) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}
	}
	public boolean isChangeText() {
		return changeText;
	}
	public boolean isCheckbiglot() {
		return checkbiglot;
	}
	public boolean isCheckCapital() {
		return checkCapital;
	}
	/**
	 * True when either side's account cell has text.
	 */
	public boolean isReqFromAccTF() {
		String sell_traderId = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String buy_traderId = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		if ((sell_traderId == null
			|| sell_traderId.trim().equalsIgnoreCase(""))
			&& (buy_traderId == null
				|| buy_traderId.trim().equalsIgnoreCase("")))
			return false;
		return true;
	}
	/**
	 * Arrow, Tab and Enter keys from the overlay editors move TabIndex one step within 0 to 9 and
	 * select that cell, which in turn fires cellSelected; Up and Left also set upFlag so that
	 * event skips validation. Example: on TRUSTEEID_1 (4), Enter selects BROKERID_2 (5) and
	 * cellSelected validates the trustee just left.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER
			|| e.getKeyCode() == KeyEvent.VK_DOWN
			|| e.getKeyCode() == KeyEvent.VK_TAB
			|| e.getKeyCode() == KeyEvent.VK_UP
			|| e.getKeyCode() == KeyEvent.VK_LEFT
			|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
			switch (e.getKeyCode()) {

				case KeyEvent.VK_DOWN :
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_RIGHT :
					if (getTabIndex() < NUMPOINT - 1)
						TabIndex++;
					break;
				case KeyEvent.VK_UP :
				case KeyEvent.VK_LEFT :
					if (getTabIndex() > SE_SECSYMBOL) {
						upFlag = true;
						TabIndex--;
					}
					break;
			}
			putPoint[TabIndex].getSelectedGrid().setSelectedCell(
				putPoint[TabIndex].getSelectedPoint().x,
				putPoint[TabIndex].getSelectedPoint().y);
		}
	}
	public void keyReleased(java.awt.event.KeyEvent e) {
	}
	public void keyTyped(java.awt.event.KeyEvent e) {
	}
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String args[]) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AOrderEntryPutthroughNasdaqPanel panel = new AOrderEntryPutthroughNasdaqPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the screen parameters.
	 */
	public void manageParameters() {

		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckKeyOrdZonePT", isCheckKeyOrdZonePT()));
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", getSide() + "").charAt(0));
		setDefaultSettlementDate(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultSetlementDate", getDefaultSettlementDate()));
	}
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	public void resetMessage() {
	}
	/**
	 * Ajust screen component.
	 */
	public void resize() {
		setSize(getSize().width, getSize().height);
	}

	/**
	 * Sends the ready deal without a further credit request, after RTr code 1 or a Yes on a credit
	 * approval prompt; with no ready flag nothing happens.
	 */
	private void sendPutthroughMsg() {
		if (finish_1firm) {
			changeMessage(0, generateOFt());
			finish_1firm = false;
			clearToInit();
			setSelectedCell(0);
		} else if (finish_2firm) {
			changeMessage(0, generateOGt());
			finish_2firm = false;
			clearToInit();
			setSelectedCell(0);
		}
	}
	public void setAccID(String newAccID) {
	}

	/**
	 * Moves the other grids to their "lost" cell and remembers the previously selected grid and cell.
	 */
	public synchronized void setActiveGrid(ScsGrid activeGrid, CellEvent evt) {
		if (gridList == null) {
			gridList = new ScsGrid[3];
			gridList[0] = getgeneralEntryGrid();
			gridList[1] = getsellGeneralEntry();
			gridList[2] = getbuyGeneralEntry();

			// Parking cells: (0,5) for the general grid and (0,6) for both side grids, all in
			// zero-width columns.
			lostList = new Point[3];
			lostList[0] = GENERALENTRYLOST;
			lostList[1] = GENERALLOST;
			lostList[2] = GENERALLOST;
		}

		// notFlag keeps the cell events raised by the parking moves out of cellSelected.
		notFlag = true;
		boolean ss = false;
		Point p = activeGrid.getSelectedCell();
		// TabIndex follows the newly selected cell.
		getComputeTab(activeGrid, p);
		for (int i = 0; i < gridList.length; i++)
			if (!activeGrid.equals(gridList[i]) && !gridList[i].getSelectedCell().equals(lostList[i])) {
				OldGrid = gridList[i];
				OldPoint = gridList[i].getSelectedCell();
				gridList[i].setSelectedCell(lostList[i].x, lostList[i].y);
				ss = true;
			}
		for (int i = 0; i < gridList.length; i++)
			if (activeGrid.equals(gridList[i]))
				if (!ss) {
					OldGrid = activeGrid;
					Point point = new Point(evt.getOldRow(), evt.getOldColumn());
					OldPoint = point;
				}
		notFlag = false;
	}
	
	public void setAVolume(double newAVolume) {
		aVolume = newAVolume;
	}
	public void setCapitalValue(double newCapitalValue) {
		capitalValue = newCapitalValue;
	}
	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}
	public void setCheckbiglot(boolean newCheckbiglot) {
		checkbiglot = newCheckbiglot;
	}
	public void setCheckCapital(boolean newCheckCapital) {
		checkCapital = newCheckCapital;
	}
	public void setCheckPutthroughCredit(String newCheckPutthroughCredit) {
		checkPutthroughCredit = newCheckPutthroughCredit;
	}
	public void setDefaultConfirm(String newDefaultConfirm) {
		defaultConfirm = newDefaultConfirm;
	}
	/**
	 * set error massage.
	 */
	private void setErrorMessage(int errCode) {
		getMessagePanel().setText(st[absolute(errCode)]);
		writeErrorFromClient(st[absolute(errCode)]);
	}
	/**
	 * set error massage.
	 */
	public void setErrorMessage(String errMsg) {
		getMessagePanel().setText(errMsg);
		writeErrorFromClient(errMsg);
	}
	public void setGridCell(ScsGrid grid, Point pos, String text) {
		grid.setGridCell(pos.x, pos.y, text);
	}
	/**
	 * Enables or disables all five entry grids together; the confirm steps disable them.
	 */
	private void setGridEnabled(boolean r) {
		getgeneralEntryGrid().setEnabled(r);
		getsellGeneralEntry().setEnabled(r);
		getsellDetailEntryGrid().setEnabled(r);
		getbuyGeneralEntry().setEnabled(r);
		getbuyDetailEntryGrid().setEnabled(r);
	}
	/**
	 * Loads the editor of the newly selected column with that cell's text, for the seller and
	 * buyer grids only.
	 */
	private void setOverlayText(CellEvent evt) {
		ScsGrid scsgrid = (ScsGrid) evt.getSource();
		// Point(row, column), as in the cell constants.
		Point point = new Point(evt.getNewRow(), evt.getNewColumn());
		if (scsgrid.equals(getsellGeneralEntry())) {
			sellEntryOverlay[evt.getNewColumn()].setText(getGridCell(getsellGeneralEntry(), point));
		} else if (scsgrid.equals(getbuyGeneralEntry())) {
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
	public void setRepaint(boolean r) {
		getgeneralEntryGrid().setRepaint(r);
		getsellGeneralEntry().setRepaint(r);
		getsellDetailEntryGrid().setRepaint(r);
		getbuyGeneralEntry().setRepaint(r);
		getbuyDetailEntryGrid().setRepaint(r);
	}
	/**
	 * Remembered symbol, written into the stock cell; clearToInit writes it back after clearing.
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
		try {
			setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSymbol);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in setSecSymbol : AOrderEntryPutthroughPanel");
			IFisSystem.println(e);
		}
	}
	/**
	 * Selects tab position pos and sets doFlag so the cell event this causes is not validated;
	 * setSelectedCell(SE_PRICE), for example, selects the price cell of the general grid.
	 */
	private void setSelectedCell(int pos) {
		doFlag = true;
		putPoint[pos].getSelectedGrid().setSelectedCell(putPoint[pos].getSelectedPoint().x, putPoint[pos].getSelectedPoint().y);
	}
	/**
	 * Selects a cell without touching doFlag; a null grid is ignored.
	 */
	public void setSelectedCell(ScsGrid grid, Point pos) {
		if (grid == null) {
			return;
		}
		grid.setSelectedCell(pos.x, pos.y);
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
	 * Ends field entry: selects confirmPoint, disables the grids, parks confirmAt under notFlag
	 * and hides the message label, then asks for a settlement day when isShowSettlementDate is
	 * set, else opens the confirm panel with focus on Confirm.
	 */
	private void showSettlement(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(grid2))
			setSelectedCell(confirmAt, GENERALLOST);
		else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;

		getMessagePanel().setVisible(false);
		if (isShowSettlementDate()) {
			getSettlementText().setText(getDefaultSettlementDate());
			getSettlementText().requestFocus();
		} else {
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		}

	}

	/**
	 * Same as showSettlement without the settlement step.
	 */
	private void showConfirmPanel(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(grid2))
			setSelectedCell(confirmAt, GENERALLOST);
		else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		getconfirmPanel().setVisible(true);
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();

	}
	public void textValueChanged(TextEvent e) {
	}
	/**
	 * Handles security, capital, credit check and order reply messages.
	 */
	public void update(Observable msg) {
		SecurityData secData = SecurityData.parse(msg);
		RTr rtr = null;
		rtr = RTr.parse(msg);
		OPt opt = null;
		opt = OPt.parse(msg);
		CapitalUnit cu = null;
		cu = CapitalUnit.parse(msg);
		// Capital value feeds the capital percent check in cellSelected and
		// confirmApprove_KeyPressed.
		if ( cu != null)
			setCapitalValue(cu.getCapitalValue());
		if (secData != null 
			&& secData.getLastUpdatedMsgType().equalsIgnoreCase("R02") 
			&& secData.getLastUpdatedMsgSubType() == 3 
			&& !getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim().equalsIgnoreCase("")) {
			
			getSecPutthroughDetail1().update(msg);
			
		}

		if (rtr != null) {
			responseCode = rtr.getCode();
			switch (responseCode) {
				// Codes other than 1 to 4 end the deal: the form is reset, the first field
				// selected, a message shown and both ready flags cleared. Code 0 shows the
				// server's error text.
				case 0 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage(rtr.getErrorText());
					finish_1firm = false;
					finish_2firm = false;
					break;
				// Approved: send the OFt or OGt message now.
				case 1 :
					sendPutthroughMsg();
					break;
				// Codes 2, 3 and 4 ask the trader to approve the seller, buyer or both; the answer
				// arrives in confirmApprove_KeyPressed, which sends on Yes.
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
				case 6 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Please check SELLER stock before ordering");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 7 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Please check BUYER stock before ordering");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 8 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Please check BOTH Credit before ordering");
					finish_1firm = false;
					finish_2firm = false;
					break;
				// Code 9 prefers the server text when it has one.
				case 9 :
					clearToInit();
					setSelectedCell(0);
					if (!StringUtils.blank(rtr.getErrorText()))
						setErrorMessage(rtr.getErrorText());
					else
						setErrorMessage("SELLER account margin can't short sell");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 10 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Stock can't trade NVDR order");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 11 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Trader can't buy PTD: Over Max Order Value");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 12 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Trader can't sell PTD: Over Max Order Value");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 13 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage(" Service type can't buy PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 14 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Service type can't sell PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 15 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account can't buy PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 16 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account can't sell PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 17 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account type can't buy PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 18 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account type can't sell PTD");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 19 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Can't new order , Order Volume Exceed Control Volume");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 20 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Can't new order , Order Price Exceed Control Price");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 21 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Service type can't over credit so can't send putthrough");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 22 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account can't over credit so can't send putthrough");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 23 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Service type can't short value so can't send putthrough");
					finish_1firm = false;
					finish_2firm = false;
					break;
				case 24 :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Account can't short value so can't send putthrough");
					finish_1firm = false;
					finish_2firm = false;
					break;
				// Code 5 and any unlisted code are reported as a time-out.
				default :
					clearToInit();
					setSelectedCell(0);
					setErrorMessage("Time out!,server not response");
					finish_1firm = false;
					finish_2firm = false;
					break;
			}
		}
		// Deal accepted: reset and show its deal number and sell order number.
		if (opt != null) {
			clearToInit();
			setSelectedCell(0);
			setErrorMessage("Deal No : " + opt.getDealNo() + ", Order No : " + opt.getOrdSellNo());

		}
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}
	/**
	 * Refreshes floor and ceiling of the entered security.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		for (int i = 0; i < updatedBsctObj.length; i++) {
			Securities se = Securities.parse(updatedBsctObj[i]);
			if (se != null) {
				if (!se.isOddLot()) {
					String symbol = getGridCell(getgeneralEntryGrid(),SECSYMBOL);
					if (symbol != null) {					
						symbol = symbol.trim().toUpperCase();
						if (se.getSecSymbol().trim().toUpperCase().equalsIgnoreCase(symbol)) {	
							getFloorCeilingGrid().setGridCell(0,1,KnFormat.getDouble(se.getFloor(), se.getDecInPrice()));
							getFloorCeilingGrid().setGridCell(0,3,KnFormat.getDouble(se.getCeiling(), se.getDecInPrice()));
						}
					}
				}
			}
		}
	}
	public void setCheckKeyOrdZonePT(boolean checkKeyOrdZonePT) {
		this.checkKeyOrdZonePT = checkKeyOrdZonePT;
	}
	public boolean isCheckKeyOrdZonePT() {
		return checkKeyOrdZonePT;
	}
	public void setSide(char side) {
		this.side = side;
	}
	public char getSide() {
		return side;
	}
	public void setDefaultSettlementDate(String defaultSettlementDate) {
		this.defaultSettlementDate = defaultSettlementDate;
	}
	public String getDefaultSettlementDate() {
		return defaultSettlementDate;
	}
	/**
	 * Enter accepts the settlement day and opens the confirm panel; Left or Up go back to the
	 * control key field with its text selected.
	 */
	public void settlementText_KeyPressed(KeyEvent keyEvent) {
		
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			if (!StringUtils.blank(getControlKeyText().getText())) {
				getControlKeyText().setSelectionStart(0);
				getControlKeyText().setSelectionEnd(getControlKeyText().getText().length());
			}
			getControlKeyText().requestFocus();
		}
	}
	/**
	 * Replaces the settlement choices: one trailing comma is dropped, the rest split on commas,
	 * and the first character of each item becomes its key. Example: "1,2,3," gives items 1, 2 and
	 * 3 with keys '1', '2' and '3'. The field keeps the text as passed.
	 */
	public void setListSettlement(String listSettlement) {
		this.listSettlement = listSettlement;
		if (listSettlement.charAt(listSettlement.length() - 1) == ',')
			listSettlement = listSettlement.substring(0, listSettlement.length() - 1);
		String[] list = FieldsList.list(listSettlement, ',');
		char[] clist = new char[list.length];
		for (int i = 0; i < list.length; i++)	
			clist[i] = list[i].charAt(0);
		getSettlementText().setStringList(list);
		getSettlementText().setCharList(clist);
	}
	public String getListSettlement() {
		return listSettlement;
	}
	/**
	 * Fills in the own firm broker id and trader id.
	 */
	private void setFirmNo() {
		String firmNo = OrderControlTable.getOrderControl("TRADING_MEMBER");
		if (firmNo != null) {
			firmNo = OrderControlFunction.brokerIdPadding(firmNo);
			setGridCell(grid1, BROKERID, firmNo);
		}
		setGridCell(grid1, TRADERID, getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	}
	/**
	 * Cross-side trustee rule: a seller flag of 1 needs a buyer flag of 1, and a seller flag of 2
	 * may not meet a buyer flag of 1; any other seller flag passes. Example: seller 2 with buyer 0
	 * passes, seller 1 with buyer 2 fails with INVALID_MATCH_SELL_TTF. Exceptions fail the check
	 * and are logged.
	 */
	private boolean checkValidTrustee() {
		try{
			
			String buy = getGridCell(getbuyGeneralEntry(),TRUSTEEID);
			String sell = getGridCell(getsellGeneralEntry(),TRUSTEEID);
			
			int buyFlag = StringUtils.strToInt(buy.trim());
			int sellFlag = StringUtils.strToInt(sell.trim());
			
			final int TTF = 1;
			final int NVDR = 2;
			
			switch (sellFlag) {

				case TTF : {
					if( buyFlag != TTF){
						setErrorMessage(INVALID_MATCH_SELL_TTF);
						return false;
					}
					return true;
				}
				
				case NVDR : {
					if( buyFlag == TTF){
						setErrorMessage(INVALID_MATCH_SELL_NVDR);
					}else{
						return true;
					}
					break;
				}

				default : { return true; }
			}
			
			// Reached only for seller 2 with buyer 1.
			return false;
		}catch(Exception e){
			IFisSystem.println("OrderEntryPutthrough Exception : checkValidTrustee");
			IFisSystem.println(e);
			return false;
		}
	}
	public ScsPutthroughOverlayText[] getGeneralEntryOverlay() {
		return generalEntryOverlay;
	}
	public boolean isShowSettlementDate() {
		return ShowSettlementDate;
	}
	public void setShowSettlementDate(boolean showSettlementDate) {
		ShowSettlementDate = showSettlementDate;
	}
	/**
	 * Logs to the client error log under the screen class name, with the current stock cell; null
	 * messages are skipped.
	 */
	private void writeErrorFromClient(String msg) {
		
		String stockSym = "Symbol: " + getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		if (msg != null)
			IFisSystem.printerr(getScreen().getScreenClassName(), stockSym + " " + msg);
	}
	
	/**
	 * Enter opens the confirm panel with focus on Confirm; Left or Up leave the control key step
	 * through doCancel.
	 */
	public void controlKeyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			notFlag = false;
			doCancel();
		}
	}
	
	/**
	 * Starts the control key step: selects confirmPoint, disables the grids, parks confirmAt under
	 * notFlag (at GENERALLOST for grid2, which both callers pass), keeps it for doCancel and
	 * confirmSend, hides the message label and focuses an emptied control key field.
	 */
	private void showControlKey(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(grid2))
			setSelectedCell(confirmAt, GENERALLOST);
		else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;

		getMessagePanel().setVisible(false);
		getControlKeyText().setText("");
		getControlKeyText().requestFocus();
	}
	
	/**
	 * Control key field: at most two characters, in upper case; the text goes into OFt and OGt,
	 * where blank becomes a space.
	 */
	public TextFixLength getControlKeyText() {
		if(controlKeyText == null) {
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
				controlKeyText.setTypeText(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return controlKeyText;
	}
	
	/**
	 * Caption to the left of the control key field.
	 */
	public java.awt.Label getControlKeyLabel() {
		if(controlKeyLabel == null) {
			try {
				controlKeyLabel = new java.awt.Label();
				controlKeyLabel.setName("controlKeyLabel");
				controlKeyLabel.setText(" CONTROL KEY : ");
				controlKeyLabel.setBounds(5, 180, 100, 20);
				controlKeyLabel.setForeground(java.awt.Color.white);
				controlKeyLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				controlKeyLabel.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return controlKeyLabel;
	}
}
