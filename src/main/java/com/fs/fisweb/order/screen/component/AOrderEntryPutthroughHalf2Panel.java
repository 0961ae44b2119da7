/*
 * Builds and drives an AWT entry panel for one putthrough deal: a row for stock, volume and price,
 * then an own-side grid (grid1) and a contra-side grid (grid2), assigned from the Side parameter.
 * Each cursor move fires cellSelected, which maps the cell just left to a step index through
 * calPosition, validates that field and selects the next step from the putPoint table. After the
 * last step, showSettlement shows the settlement day field or the confirm buttons. confirmSend
 * then either queues an ATr credit request or sends OFt or OGt straight away. Replies come into
 * update, where RTr codes send, ask for approval or reset, and OPt reports the deal number, while
 * the flags notFlag, doFlag, upFlag, finish_1firm and finish_2firm carry state between these
 * handlers.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TradeReportCtrlTable;
import com.fs.fisweb.market.msg.sec_info.ARG;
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

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Registers itself on its own grids for cell moves and on every overlay text box for keys, focus
 * and text changes; of those listener methods, only keyPressed and cellSelected contain logic.
 */
public class AOrderEntryPutthroughHalf2Panel extends BaseOrderPanel
		implements CellListener, FocusListener, KeyListener, TextListener {
	/**
	 * Single-row grid for stock, volume, price, board and value; columns 0 to 2 are edited through
	 * generalEntryOverlay, and checkPrice fills columns 3 and 4.
	 */
	private ScsGrid ivjgeneralEntryGrid = null;
	private Panel ivjsellPanel = null;
	private ScsGrid ivjsellGeneralEntry = null;
	private Panel ivjsellDetailPanel = null;
	private Panel ivjbuyDetailPanel = null;
	private ScsGrid ivjbuyGeneralEntry = null;
	private Panel ivjbuyPanel = null;
	private SecPutthroughDetail ivjSecPutthroughDetail1 = null;
	private Label ivjMessagePanel = null;
	/**
	 * Edit boxes of the general grid indexed by column 0 to 2; cellSelected sets index 2 to the
	 * price decimals of the chosen stock.
	 */
	private ScsPutthroughOverlayText[] generalEntryOverlay = null; // array ของ scsgrid
	private ScsPutthroughOverlayText[] sellEntryOverlay = null; // array ของscsgrid
	private ScsPutthroughOverlayText[] buyEntryOverlay = null; // array ของ scsgrid
	private ScsPutthroughOverlayText[] sellDetailOverlay = null; // array ของ scsgrid
	private ScsPutthroughOverlayText[] buyDetailOverlay = null; // array ของ scsgrid

	/**
	 * Cells of the general grid as (row, column): x is the row and y the column, because
	 * setGridCell and getGridCell pass pos.x then pos.y.
	 */
	private static final Point SECSYMBOL = new Point(0, 0);
	private static final Point VOLUME = new Point(0, 1);
	private static final Point PRICE = new Point(0, 2);
	private static final Point BOARD = new Point(0, 3);
	private static final Point VALUE = new Point(0, 4);

	/**
	 * Cells of the sell and buy entry grids: rows 0 to 2 hold broker, trader and account, with
	 * column 2 for the left values and column 5 for the right ones. BROKERID has the same
	 * coordinates as PRICE but is a different object, which matters in getGridCell.
	 */
	private static final Point BROKERID = new Point(0, 2);
	private static final Point SUBBROKERID = new Point(0, 5);
	private static final Point TRADERID = new Point(1, 2);
	private static final Point TRUSTEEID = new Point(1, 5);
	private static final Point ACCOUNTID = new Point(2, 2);
	private static final Point ACCOUNTTYPE = new Point(2, 5);

	/**
	 * Parking cells: setActiveGrid and showSettlement move a grid's selection here so it stops
	 * showing a selected field. GENERALENTRYLOST is column 5 of the general grid, GENERALLOST
	 * column 6 of the side grids, and DETAILLOST column 2 of the detail grids, the last declared
	 * column in each.
	 */
	private static final Point GENERALENTRYLOST = new Point(0, 5);
	private static final Point GENERALLOST = new Point(0, 6);
	private static final Point DETAILLOST = new Point(0, 2);

	/**
	 * Created on the first setActiveGrid call: the three entry grids, each with its parking cell
	 * at the same index in lostList.
	 */
	private ScsGrid[] gridList = null;
	private Point[] lostList = null;
	/**
	 * Step indices: each equals the putPoint index of the field and the value calPosition returns
	 * for its cell, so one number links tab order, the validation switch and cursor moves. Steps 0
	 * to 2 are in the general grid, 3 and 4 in grid1, and 5 to 9 in grid2.
	 */
	private static final int SE_SECSYMBOL = 0;
	private static final int SE_VOLUME = 1;
	private static final int SE_PRICE = 2;

	private static final int SE_ACCOUNTID_1 = 3;
	private static final int SE_TRUSTEEID_1 = 4;
	private static final int SE_BROKERID_2 = 5;
	private static final int SE_TRADERID_2 = 6;
	private static final int SE_ACCOUNTID_2 = 7;
	private static final int SE_TRUSTEEID_2 = 8;
	private static final int SE_ACCOUNTTYPE_2 = 9;

	/**
	 * Size of st; error codes are negative and absolute() turns them into indexes, so code -20
	 * uses slot 20 and the highest usable slot is 55.
	 */
	private static final int MAX_STATUS_CODE = 56;

	/**
	 * Codes for setErrorMessage(int); each needs a text in initErrorMessage, or the message line
	 * is set to null.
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
	private static final int INVALID_MATCH_SELL_TTF = -19;
	private static final int INVALID_MATCH_SELL_NVDR = -20;
	/**
	 * Static, so all panels share one table; every instance's initialize refills it with the same
	 * texts.
	 */
	private static String[] st = new String[MAX_STATUS_CODE];

	/**
	 * notFlag makes cellSelected return at once and is set while setActiveGrid parks selections
	 * and during the confirm stage. doFlag makes cellSelected skip validation for the one event
	 * that setSelectedCell(int) fires. upFlag marks a backward key move.
	 */
	private boolean notFlag = false;
	private boolean doFlag = false;
	private boolean upFlag = false;
	/**
	 * foreign and deb_gov follow from the security type in checkSecSymbol; oddlot, bigforeign and
	 * main_lot are the board class, which checkPrice recomputes on every price check.
	 */
	private boolean foreign = false;
	private boolean deb_gov = false;
	private boolean oddlot = false;
	private boolean bigforeign = false;
	private boolean main_lot = false;
	/**
	 * Selects the message confirmSend builds: finish_1firm leads to OFt, when the contra broker
	 * equals the own broker, and finish_2firm leads to OGt, when it differs.
	 */
	private boolean finish_1firm = false;
	private boolean finish_2firm = false;

	/**
	 * Exclusive upper bound in checkPrice: 999999.99 passes and 1000000 gives OVER_PRICE.
	 */
	private static final int MAX_PUTT_PRICE = 1000000;
	/**
	 * Current step, 0 to 9; keyPressed moves it with the keys and getComputeTab sets it from the
	 * selected cell.
	 */
	private int TabIndex = 0;
	private static final int NUMPOINT = 10;
	/**
	 * Tab table giving, for each step, the grid and cell the step lives in; initGridIndex fills it
	 * once the side is known.
	 */
	private PutthroughPoint[] putPoint = new PutthroughPoint[NUMPOINT];
	/**
	 * Cell just left, recorded by setActiveGrid; calPosition of this pair decides which field
	 * cellSelected validates.
	 */
	private ScsGrid OldGrid = null;
	private Point OldPoint = null;
	/**
	 * Grid that was active when the confirm stage opened; doCancel and the error branch of
	 * confirmSend put the cursor back there.
	 */
	private ScsGrid confirmAt = null;
	/**
	 * putPrice and putVolume feed the outgoing messages. min_val, min_vol and max_vol are the
	 * limits of the last trade report control row that checkPrice read.
	 */
	private double putPrice, putVolume, putValue, min_val, min_vol, max_vol;
	private Button ivjcancelBtn = null;
	private Button ivjcomfirmBtn = null;
	private Panel ivjconfirmPanel = null;
	private Label ivjLabel1 = null;

	/**
	 * Routes events from the confirm and cancel buttons, the approval prompt and the settlement
	 * field by comparing the event source, so one listener instance serves all four.
	 */
	class IvjEventHandler implements ActionListener, KeyListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getcomfirmBtn())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getcancelBtn())
				connEtoC2(e);
		};

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getcancelBtn())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getcomfirmBtn())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getconfirmApprove())
				connEtoC5(e);
			// Settlement keys go straight to their handler, without the exception-swallowing
			// connEtoC wrapper that the other sources use.
			if (e.getSource() == AOrderEntryPutthroughHalf2Panel.this.getSettlementText()) {
				settlementText_KeyPressed(e);
			}
		};

		public void keyReleased(KeyEvent e) {
		}

		;

		public void keyTyped(KeyEvent e) {
		}

		;
	};
	/**
	 * Single instance that initConnections registers on every control it wires.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private boolean changeText = false;
	private Label ivjLabel2 = null;
	/**
	 * Copied into OFt and OGt; stays 'D' unless setServiceType changes it.
	 */
	public char serviceType = 'D';
	/**
	 * WindowStyle parameter; initScreenVariable applies it as a header effect only when it is
	 * above 0.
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
	 * Customer types of the own and contra accounts, taken from the view user after each account
	 * step.
	 */
	private char sellCustType;
	private char buyCustType;
	/**
	 * Symbol read by checkMarketStatus. cellSelected sets it before the checks, and checkSecSymbol
	 * overwrites it with the hot-key resolved symbol.
	 */
	private String tempSecSymbol = null;
	private int responseCode;
	private YesNoPanel ivjconfirmApprove = null;
	/**
	 * DefaultConfirm parameter: "Y" in any case preselects choice 0 of every Y/N prompt, anything
	 * else choice 1. The equalsIgnoreCase calls on it need manageParameters to have run first.
	 */
	private String defaultConfirm;
	/**
	 * PUTTHROUGH_CREDIT control value; "Y" in any case makes confirmSend ask for a credit check
	 * with ATr instead of sending at once.
	 */
	private String checkPutthroughCredit;
	private boolean callmarket = false;
	private Label ivjsellCTLabel = null;
	private Label ivjsellCTResLabel = null;
	private Label ivjbuyCTLabel = null;
	private Label ivjbuyCTResLabel = null;
	/**
	 * Last normalised account from checkAccount or checkAccountKeyOrderZone.
	 */
	private String account = null;
	private ScsGrid ivjFloorCeilingGrid = null;
	private boolean ShowSettlementDate = false;
	/**
	 * Set from the latest CapitalUnit message in update; the value percent check compares aVolume
	 * with a percentage of it.
	 */
	private double capitalValue;

	/**
	 * checkbiglot and checkCapital record that the biglot and capital prompts have already been
	 * shown in the current price approval, so confirmApprove_KeyPressed does not ask again.
	 */
	private boolean checkbiglot = false;
	/**
	 * Entered volume as a long, set by checkVolume; used for the board lot and capital checks,
	 * while putVolume feeds the messages.
	 */
	private long aVolume;
	private boolean checkCapital = false;
	public String secSymbol = null;
	/**
	 * CheckKeyOrdZonePT parameter; when true, a different contra broker also requires the own
	 * account to pass checkAccountKeyOrderZone.
	 */
	private boolean checkKeyOrdZonePT = false;

	/**
	 * Own side of the deal. grid1 is the sell grid when this is SELL and the buy grid for any
	 * other character, and convertSide and checkTrusteeID treat every non-SELL value as buy in the
	 * same way.
	 */
	private final char SELL = 'S';
	private final char BUY = 'B';
	private char side = SELL;

	/**
	 * Own-side and contra-side views that initGridIndex chooses: grids, CT result labels and
	 * overlay arrays.
	 */
	private ScsGrid grid1 = null;
	private ScsGrid grid2 = null;
	private Label label1 = null;
	private Label label2 = null;
	private ScsPutthroughOverlayText[] entryOverlay1 = null;
	private ScsPutthroughOverlayText[] entryOverlay2 = null;
	private Label settlementLabel = null;
	private TextList settlementText = null;
	/**
	 * Settlement defaults, which manageParameters replaces from the DefaultSetlementDate and
	 * ListSettlement parameters.
	 */
	private String defaultSettlementDate = "2";
	private String listSettlement = "1,2,3";
	/**
	 * pbiglot and pforeign start at 30 and 60 and take PT_BIGLOT_PERCENT_LIMIT_SET and
	 * PT_FOREIGN_PERCENT_LIMIT_SET when those are set. pricelimit is the percentage from the trade
	 * report row for the chosen board.
	 */
	private double pbiglot = 30, pforeign = 60, pricelimit = 0;

	/**
	 * Trade report key "market|financialProduct". checkPrice sets it and generateOFt and
	 * generateOGt reuse it, so the price must be validated before either message is built.
	 */
	private String key = "";

	/**
	 * Builds and adds every component and wires the listeners; the side-dependent tab table is
	 * built later, by initScreenVariable.
	 */
	public AOrderEntryPutthroughHalf2Panel() {
		super();
		initialize();
	};

	/**
	 * Maps a negative error code to its st index, so -17 gives 17; zero and positive values pass
	 * through unchanged.
	 */
	private int absolute(int errCode) {
		if (errCode < 0)
			return errCode *= -1;
		else
			return errCode;
	}

	/**
	 * Turns a grid and cell (x row, y column) into a step index. In the general grid the column is
	 * the step. In grid1, column 2 gives 3 whatever the row, and column 5 gives row + 3, so the
	 * trustee cell (1,5) gives 4. In grid2, column 2 gives row + 5, so broker (0,2) gives 5,
	 * trader 6 and account 7, and column 5 gives 8. Other columns in grid1 or grid2 give -1, which
	 * matches no case, and any other grid gives 0.
	 */
	public int calPosition(ScsGrid grid, Point point) {
		int pos = 0;
		if (grid.equals(getgeneralEntryGrid())) {
			pos = point.y;
		} else if (grid.equals(grid1)) {
			if (point.y == 2) {
				pos = 3;
			} else if (point.y == 5) {
				pos = point.x + 3;
			} else {
				return -1;
			}
		} else if (grid.equals(grid2)) {
			int i = 0;
			if (point.y == 2) {
				i = 5;
				pos = point.x + i;
			} else if (point.y == 5) {
				pos = 8;
			} else {
				return -1;
			}
		}
		return pos;
	}

	/**
	 * Leaves the settlement stage and returns to the last entry cell: TabIndex 6 means the deal
	 * ended on the contra trader (different broker), and any other value means it ended on the
	 * contra trustee.
	 */
	private void doCancel() {
		try {
			if (confirmAt == null)
				return;
			if (getTabIndex() == 6) {
				setSelectedCell(confirmAt, TRADERID);
			} else {
				setSelectedCell(confirmAt, TRUSTEEID);
			}
			// Clears the notFlag set by showSettlement so that cell moves are validated again.
			notFlag = false;
			getMessagePanel().setVisible(true);
			getconfirmPanel().setVisible(false);
			setGridEnabled(true);
			confirmAt.requestFocus();
			// Focus goes to the overlay box of the column just reselected: index 2 for the trader
			// column and index 5 for the trustee column.
			if (getTabIndex() == 6) {
				entryOverlay2[2].requestFocus();
			} else {
				entryOverlay2[5].requestFocus();
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderEntryPutthroughPanel Exception : doCancel");
			IFisSystem.println(e);
		}
	}

	/**
	 * Clicked cancel: if the settlement field is in use, the cursor steps back to it; otherwise
	 * the whole entry is reset to the stock cell.
	 */
	public void cancelBtn_ActionPerformed(ActionEvent actionEvent) {
		getconfirmPanel().setVisible(false);
		if (isShowSettlementDate()) {
			getSettlementText().requestFocus();
		} else {
			this.clearToInit();
			setSelectedCell(0);
		}
	}

	/**
	 * Keyboard cancel: Enter works like the click and then also reselects the putPoint cell of the
	 * current TabIndex; Left moves to the confirm button.
	 */
	public void cancelBtn_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getconfirmPanel().setVisible(false);
			if (isShowSettlementDate()) {
				getSettlementText().requestFocus();
			} else {
				getgeneralEntryGrid().requestFocus();
				this.clearToInit();
				setSelectedCell(0);
				getgeneralEntryGrid().setCellSelection(true);
				putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x,
						putPoint[TabIndex].getSelectedPoint().y);
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getcomfirmBtn().requestFocus();
		}
	};

	public void cellChanged(CellEvent evt) {
	};

	/**
	 * Drives the entry flow. For each selection, setActiveGrid records the cell left; unless the
	 * move came from setSelectedCell(int), the field in that cell is validated and the next step
	 * is selected. A failed check reselects the same step and returns, and a backward key move
	 * skips validation. Example: leaving volume (step 1) holding "1,000" passes checkVolume, and
	 * the cursor stays where the key moved it.
	 */
	public void cellSelected(CellEvent evt) {
		// Percent limits from order control; a blank value means 0, which turns the check off. A
		// non-numeric value makes Integer.valueOf throw NumberFormatException out of this
		// listener.
		int biglotpercentlimit = Integer
				.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0"
						: OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valuepercentlimit = Integer
				.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0"
						: OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));
		// Ignores the events fired by its own parking moves and by the confirm stage.
		if (notFlag)
			return;
		setActiveGrid((ScsGrid) evt.getSource(), evt);
		setOverlayText(evt);
		// doFlag is true when the event came from setSelectedCell(int); it is consumed here
		// without validation.
		if (!doFlag) {
			if (!upFlag) {
				// Validates the field just left, not the one now selected.
				int position = calPosition(OldGrid, OldPoint);
				switch (position) {
				case SE_SECSYMBOL: {
					// A hot-key lookup of type 1 may replace the typed text with a full symbol.
					String secSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
					String hk = OrderControlFunction.findInHotKey(secSym, 1);
					secSym = (hk != null) ? hk : secSym;
					tempSecSymbol = secSym;
					// Market status is checked first because checkMarketStatus reads
					// tempSecSymbol, set just above.
					if (!checkMarketStatus() || !checkSecSymbol(secSym)) {
						setSelectedCell(0);
						return;
					} else {
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym);
						// The detail panel gets the symbol as typed; the cell is uppercased
						// afterwards.
						getSecPutthroughDetail1().update(secSym);
						setGridCell(getgeneralEntryGrid(), SECSYMBOL, secSym.toUpperCase());
					}
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
					// The price box takes the putthrough decimal setting of the stock returned by
					// TTF_TDR_ToNormalStock.
					generalEntryOverlay[2].setDeInPrice(sec.getPtdDecInPrice());
					// A new stock starts a fresh approval chain.
					setCheckbiglot(false);

					setSecSymbol(secSym);
					// Sends the ARG security request for the new symbol through changeMessage at
					// index 0.
					changeMessage(0, generateARG());
					// Floor and ceiling are shown here only once sec reports updated; otherwise
					// updateBsctSometimes fills them when the data arrives.
					if (sec.isUpdated()) {
						getFloorCeilingGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
						getFloorCeilingGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
					}
				}
					break;

				case SE_VOLUME: {
					// Besides validating, checkVolume stores aVolume and putVolume, which the
					// price checks use later.
					if (!checkVolume(getGridCell(getgeneralEntryGrid(), VOLUME))) {
						setSelectedCell(1);
						return;
					}
				}
					break;

				case SE_PRICE: {
					// checkPrice returns false both for errors and for a price outside the allowed
					// band. In the band case it leaves confirmApprove visible, and this branch
					// turns it into a Y/N prompt.
					if (!checkPrice(getGridCell(getgeneralEntryGrid(), PRICE))) {
						setSelectedCell(2);
						if (getconfirmApprove().isVisible()) {
							setSelectedCell(2);
							getgeneralEntryGrid().setCellSelection(false);
							getMessagePanel().setVisible(false);
							getconfirmPanel().setVisible(false);
							// The prompt text follows the class that checkPrice set: security type
							// 'V' with bigforeign, bigforeign alone, or foreign.
							String normalSec = SecurityFunction
									.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
							Securities secs = SecuritiesTable.getSecBySymbol(normalSec);
							if (bigforeign == true && secs.getSecType() == 'V') {
								getconfirmApprove().setDisplayedText(
										"PT DWF Price is out of " + pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
							} else if (bigforeign == true) {
								getconfirmApprove().setDisplayedText(
										"PT Biglot Price is out of " + pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
							} else {
								getconfirmApprove().setDisplayedText(
										"PT Foreign Price is out of " + pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
							}
							// Preselects choice 0 when DefaultConfirm is Y and choice 1 otherwise;
							// the other prompts repeat this rule.
							int index = 1;
							if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
								index = 0;
							getconfirmApprove().setSelectedChoiceIndex(index);
							getconfirmApprove().setEnabled(true);
							getconfirmApprove().requestFocus();
							// Widened for the longer text; confirmApprove_KeyPressed sets the
							// width back to 310.
							getconfirmApprove().setSize(550, 24);
						}
						return;
					} else {
						// The price passed. Approval is still asked if the price breaks the biglot
						// percent limit, and then if the volume breaks the capital percent limit.
						// Each prompt returns here, and confirmApprove_KeyPressed resumes the
						// chain.
						if (biglotpercentlimit != 0) {
							if (SecurityFunction.checkBiglotPercentLimit(
									Double.valueOf(getGridCell(getgeneralEntryGrid(), PRICE)).doubleValue(),
									(getGridCell(getgeneralEntryGrid(), SECSYMBOL))) == OrderErrorMsg.OSS_PERCENT_LIMIT) {
								setSelectedCell(2);
								getgeneralEntryGrid().setCellSelection(false);
								getMessagePanel().setVisible(false);
								getconfirmPanel().setVisible(false);
								getconfirmApprove().setDisplayedText(
										"Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
								getconfirmApprove().setVisible(true);
								getconfirmApprove().setEnabled(true);
								int index = 1;
								if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
									index = 0;
								getconfirmApprove().setSelectedChoiceIndex(index);
								getconfirmApprove().requestFocus();
								getconfirmApprove().setSize(510, 24);
								setCheckbiglot(true);
								return;
							}
						}
						if (valuepercentlimit != 0) {
							// Example: capital 2,000,000,000 with VALUE_PERCENT_LIMIT 5 gives
							// maxlimit 100,000,000, so a volume of 150,000,000 raises the prompt.
							// The cast to double keeps 5/100 from becoming 0 in integer division.
							double maxlimit = getCapitalValue() * (valuepercentlimit / (double) 100);
							if (getAVolume() > maxlimit) {
								setSelectedCell(2);
								setCheckbiglot(false);
								getgeneralEntryGrid().setCellSelection(false);
								getMessagePanel().setVisible(false);
								getconfirmPanel().setVisible(false);
								getconfirmApprove().setDisplayedText(
										"Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
								getconfirmApprove().setVisible(true);
								getconfirmApprove().setEnabled(true);
								int index = 1;
								if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
									index = 0;
								getconfirmApprove().setSelectedChoiceIndex(index);
								getconfirmApprove().requestFocus();
								getconfirmApprove().setSize(510, 24);
								// Both flags are set, so a Y answer does not repeat the biglot
								// check either.
								setCheckbiglot(true);
								setCheckCapital(true);
								return;
							}
						}
						// All checks passed: fill in the own broker and trader, then go to the own
						// account (step 3).
						setFirmNo();
						setSelectedCell(3);
					}
				}
					break;
				case SE_ACCOUNTID_1: {
					// checkAccount writes the normalised account into the cell and validates it
					// when it differs from the view account.
					if (checkAccount(grid1, true) == false) {
						setSelectedCell(3);
						return;
					} else {
						TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
						// Account type and customer type are read from the view user after
						// checkAccount has run.
						char pc = user.getViewUser().getAccType();
						sellCustType = user.getViewUser().getCustType();
						setGridCell(grid1, ACCOUNTTYPE, String.valueOf(pc));
						label1.setText(sellCustType + "");
						setSelectedCell(4);
					}
				}
					break;

				case SE_TRUSTEEID_1: {
					// The own trustee flag is checked with the rules of the own side.
					if (checkTrusteeID(getSide(), getGridCell(grid1, TRUSTEEID), true) == false) {
						setSelectedCell(4);
						return;
					} else {
						setSelectedCell(5);
					}
				}
					break;
				case SE_BROKERID_2: {
					// 0 means invalid, 1 the same broker as own, 2 a different broker.
					int result = checkBrkNumber(getGridCell(grid2, BROKERID));
					if (result == 0) {
						setSelectedCell(5);
						return;
					} else if (result == 1) {
						// Same broker: checkBrkNumber already copied the own trader, so the cursor
						// skips to the contra account (step 7) for an OFt deal.
						finish_2firm = false;
						setSelectedCell(7);
					} else { // result == 2
						finish_2firm = true;
						setGridCell(grid2, TRUSTEEID, "");
						if (isCheckKeyOrdZonePT() == true) {
							if (checkAccountKeyOrderZone(getGridCell(grid1, ACCOUNTID)) == false) {
								setSelectedCell(5);
								return;
							}
						}
						setSelectedCell(6);
						setGridCell(grid2, ACCOUNTID, "");
					}
				}
					break;

				case SE_TRADERID_2: {
					// Reaching this step means a different-broker deal, so finish_2firm is set
					// unconditionally.
					finish_2firm = true;
					if (finish_2firm) {
						String tId = getGridCell(grid2, TRADERID);
						// Normalises the trader id; a blank result keeps the typed text and goes
						// straight to confirmation.
						String setTId = StringUtils.toSetTraderId(tId);
						if (StringUtils.blank(setTId)) {
							showSettlement(grid2, 6);
							break;
						}
						// Writes back the normalised id and empties the overlay box, so the cell's
						// new text is what the user sees.
						if (!tId.equals(setTId)) {
							setGridCell(grid2, TRADERID, setTId);
							entryOverlay2[2].getTextBox().setText("");
						}
						showSettlement(grid2, 6);
					}
				}
					break;

				case SE_ACCOUNTID_2: {
					// For the contra account (left false), checkAccount also applies the customer
					// type rule for a seller flag of 1 when the own side sells.
					if (checkAccount(grid2, false) == false) {
						setSelectedCell(7);
						return;
					} else {
						TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
						char pc = user.getViewUser().getAccType();
						buyCustType = user.getViewUser().getCustType();
						getLabel2().setText(buyCustType + "");
						setGridCell(grid2, ACCOUNTTYPE, String.valueOf(pc));
						setSelectedCell(8);
					}
				}
					break;

				case SE_TRUSTEEID_2: {
					// The contra trustee is checked with the opposite side's rules, through
					// convertSide.
					if (checkTrusteeID(convertSide(getSide()), getGridCell(grid2, TRUSTEEID), false) == false) {
						setSelectedCell(8);
						return;
					} else {
						// Same-broker deal complete; confirmation opens at step 8.
						finish_1firm = true;
						showSettlement(grid2, 8);
					}
				}
					break;
				}
			} else {
				// Backward move: keyPressed has already selected TabIndex - 1. Leaving the contra
				// broker reselects the own trustee (4), and leaving the contra account jumps to
				// the contra broker (5), past the copied trader cell (6). Neither move validates,
				// because setSelectedCell(int) sets doFlag.
				upFlag = false;
				int position = calPosition(OldGrid, OldPoint);
				switch (position) {

				case SE_BROKERID_2:
					setSelectedCell(4);
					break;

				case SE_ACCOUNTID_2:
					setSelectedCell(5);
					break;
				}
			}
		} else
			doFlag = false;
	}

	/**
	 * Validates and normalises the ACCOUNTID cell of the given grid; left is true for grid1. A hot
	 * key of type 2 replaces the text, otherwise accountPadding pads it, and the result goes back
	 * into the cell and into account.
	 */
	private boolean checkAccount(ScsGrid grid, boolean left) {
		String acc = getGridCell(grid, ACCOUNTID);
		if (StringUtils.blank(acc)) {
			setErrorMessage("Please enter account");
			return false;
		}
		acc = acc.trim();
		String hk = OrderControlFunction.findInHotKey(acc, 2);
		if (hk != null) {
			acc = hk;
		} else {
			acc = OrderControlFunction.accountPadding(acc);
		}
		account = acc.trim();
		setGridCell(grid, ACCOUNTID, account);

		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if (viewUser != null) {
			viewAccount = viewUser.getAccID();
		}
		// The current view account is taken as valid; any other account is checked through the
		// screen's checkValidAccount.
		if (account.equals(viewAccount) == false) {
			// Turns off the screen's invalid-account dialog, because the failure is reported on
			// the message line below.
			user.setNotShowInvalidAccDlg(true);
			if (((BaseOrderScreen) getScreen()).checkValidAccount(acc) == false) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}
		}
		// Contra account while the own side sells: if the sell grid's trustee flag is "1", the
		// view user must have customer type 'O' or 'F'.
		if (left == false && getSide() == SELL) {
			if (getGridCell(getsellGeneralEntry(), TRUSTEEID).trim().equalsIgnoreCase("1")) {
				if ((user.getViewUser().getCustType() != 'O') && (user.getViewUser().getCustType() != 'F')) {
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
		}
		// A null message clears the message line and logs nothing.
		setErrorMessage(null);
		return true;
	}

	/**
	 * Normalises and validates the account like checkAccount, but does not write it to the grid.
	 * It then applies the key order zone of the logged-in user: 'B' needs the same branch unless
	 * the user's branch is 0, 'G' needs the same group, 'P' needs a view user with customer type
	 * 'P', and any other zone passes.
	 */
	private boolean checkAccountKeyOrderZone(String acc) {
		if (StringUtils.blank(acc)) {
			setErrorMessage("Please enter account");
			return false;
		}
		acc = acc.trim();
		String hk = OrderControlFunction.findInHotKey(acc, 2);
		if (hk != null) {
			acc = hk;
		} else {
			acc = OrderControlFunction.accountPadding(acc);
		}
		account = acc.trim();

		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if (viewUser != null) {
			viewAccount = viewUser.getAccID();
		}
		if (account.equals(viewAccount) == false) {
			user.setNotShowInvalidAccDlg(true);
			if (((BaseOrderScreen) getScreen()).checkValidAccount(acc) == false) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}

			// Unlike in checkAccount, this TTF customer type rule runs whatever the side.
			if (getGridCell(getsellGeneralEntry(), TRUSTEEID).trim().equalsIgnoreCase("1")) {
				if ((user.getViewUser().getCustType() != 'O') && (user.getViewUser().getCustType() != 'F')) {
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
		}

		User view_user = user.getViewUser();
		if (view_user != null) {
			String errMsg = null;
			switch (user.getKeyOrderZone()) {
			case 'B': {
				if (user.getBranchID() != view_user.getBranchID() && (user.getBranchID() != 0)) {
					errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH);
					setErrorMessage(errMsg);
					return false;
				}
			}
				break;
			case 'G': {
				if (user.getGroupID() != view_user.getGroupID()) {
					errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP);
					setErrorMessage(errMsg);
					return false;
				}
			}
				break;
			case 'P': {
				if ((view_user.getCustType()) != 'P') {
					errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT);
					setErrorMessage(errMsg);
					return false;
				}
			}
				break;
			default:
				break;
			}
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns 0 for blank input or any exception (after showing INVALID_BROKERNO), 1 when the
	 * padded contra broker equals the padded own broker, and 2 otherwise. On 1 or 2 the padded
	 * value is written to the contra broker cell, and on 1 the own trader is also copied to the
	 * contra trader. Ids containing a letter are compared ignoring case; digit-only ids must match
	 * exactly.
	 */
	private int checkBrkNumber(String brokerNo_s) {
		if (brokerNo_s.trim().length() == 0) {
			return 0;
		}
		try {
			boolean isLetter = false;
			for (int i = 0; i < brokerNo_s.length(); i++) {
				if (Character.isLetter(brokerNo_s.charAt(i))) {
					isLetter = true;
					break;
				}
			}

			// Read before the contra cells change; it is copied over only in the same-broker case.
			String traderId = getGridCell(grid1, TRADERID);
			brokerNo_s = OrderControlFunction.brokerIdPadding(brokerNo_s);
			if (isLetter) {
				String brokerid1 = getGridCell(grid1, BROKERID);
				brokerid1 = OrderControlFunction.brokerIdPadding(brokerid1);

				setGridCell(grid2, BROKERID, brokerNo_s);
				if (brokerid1.equalsIgnoreCase(brokerNo_s)) {
					setGridCell(grid2, TRADERID, traderId);
					setErrorMessage(null);
					return 1;
				} else {
					setErrorMessage(null);
					return 2;
				}
			} else {
				String s_brkNo = getGridCell(grid1, BROKERID);
				s_brkNo = OrderControlFunction.brokerIdPadding(s_brkNo);
				setGridCell(grid2, BROKERID, brokerNo_s);
				if (s_brkNo.equals(brokerNo_s)) {
					setGridCell(grid2, TRADERID, traderId);
					setErrorMessage(null);
					return 1;
				} else {
					setErrorMessage(null);
					return 2;
				}
			}
		} catch (Exception e) {
			setErrorMessage(INVALID_BROKERNO);
			return 0;
		}
	}

	/**
	 * Opposite side for the contra grid: 'S' gives 'B', and anything else gives 'S'.
	 */
	private char convertSide(char side) {
		switch (side) {
		case SELL:
			return BUY;
		default:
			return SELL;
		}
	}

	/**
	 * Picks the sell or buy trustee rules from the side of the grid being checked; left is true
	 * for grid1.
	 */
	private boolean checkTrusteeID(char side, String flag, boolean left) {
		switch (side) {
		case SELL:
			return (checkSellTrusteeID(flag, left));
		default:
			return checkBuyTrusteeID(flag, left);
		}
	}

	/**
	 * Buy-side trustee rules. A flag longer than one character fails as "Invalid TrusteeID". For
	 * the contra grid the sell/buy flag pair must match. Flag 1 needs customer type 'F' or 'O',
	 * the stock must not be halted for buying, and flag "2" also needs the NVDR sector check. On
	 * success for grid1, the stock cell gets the symbol for that flag, or the plain symbol when
	 * there is none.
	 */
	private boolean checkBuyTrusteeID(String flag, boolean left) {
		try {
			if (flag.length() > 1)
				throw new Exception();

			String secTtfTdr = "";
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));

			int ttfFlag = StringUtils.strToInt(flag);
			char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();

			// For the contra grid, the pairing with the other side's flag is checked before
			// anything else.
			if (left == false && checkValidTrustee() == false)
				return false;

			if (ttfFlag == 1 && (custType != 'F' && custType != 'O')) {
				setErrorMessage(TTF_CUSTTYPE);
				return false;
			}

			int chk = SecurityFunction.checkSecurityHalteFlag(flag, symbol, BUY, false, false);
			if (chk != OrderErrorMsg.NO_ERR) {
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
				return false;
			}

			if (flag.equalsIgnoreCase("NVDR") || flag.equals("2")) { // 2 is NVDR

				// Checking sector
				int ch = SecurityFunction.checkNVDROrderSector(symbol);
				if (ch != OrderErrorMsg.NO_ERR) {
					setErrorMessage(OrderErrorMsg.getInstance().getMsg(ch));
					return false;
				}
			}

			// getSecSymbol gives the flag-specific symbol; a blank result falls back to the plain
			// one.
			secTtfTdr = SecurityFunction.getSecSymbol(symbol, flag);

			if (StringUtils.blank(secTtfTdr)) {
				secTtfTdr = symbol;
			}

			if (left) {
				setGridCell(getgeneralEntryGrid(), SECSYMBOL, secTtfTdr);
			}
		} catch (Exception e) {
			setErrorMessage("Invalid TrusteeID");
			return false;
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * Every cancel message is accepted.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Allows entry when the market is open or its status code is 'A' or 'C'; an unknown symbol
	 * fails with INVALID_SECURITY. The status code is also printed to standard output.
	 */
	private boolean checkMarketStatus() {
		String secSym = tempSecSymbol;
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
		if (sec == null) {
			setErrorMessage(INVALID_SECURITY);
			return false;
		}
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		System.out.println("pt : " + sccode);
		if (!mk.isOpen() && sccode != 'A' && sccode != 'C') {
			setErrorMessage(MARKET_NOT_OPEN);
			return false;
		}
		return true;
	}

	/**
	 * Validates the price against the stored volume and classifies the deal by board. It takes the
	 * minimum value and the minimum and maximum quantity from the trade report rows for board 'B'
	 * and the stock's key (the last row wins). It then sets BOARD to O, F, M or B and VALUE to
	 * price × volume. Finally it checks the price against the percentage band for that board, or
	 * against the board lot for M. False with confirmApprove visible means the price only needs
	 * approval.
	 */
	private boolean checkPrice(String s_price) {
		try {
			String price_str = getVolString(s_price);
			double price = Double.valueOf(price_str).doubleValue();

			// Example: "0" fails here, "1000000" fails on the next test, and "12.50" continues.
			if (price <= 0) {
				setErrorMessage("Price Must Exceed ZERO");
				return false;
			} else if (price >= MAX_PUTT_PRICE) {
				setErrorMessage(OVER_PRICE);
				return false;
			}
			// no volume;
			if (getGridCell(getgeneralEntryGrid(), VOLUME) == null
					|| getGridCell(getgeneralEntryGrid(), VOLUME).equalsIgnoreCase("")) {
				// No volume yet: fails without a message, and cellSelected reselects the price.
				return false;
			}

			double totalValue = 0;
			double volume = getPutVolume();
			String normalSec = SecurityFunction
					.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
			totalValue = price * volume;
			// check trade report
			String market = "";
			String financialProduct = "";
			market = sec.getMarket();
			financialProduct = sec.getFinancialProduct();
			// Kept in the field for generateOFt and generateOGt.
			key = market + "|" + financialProduct;

			// If the table has no entry for this key, tctrl is null, the loop throws, and the
			// catch reports INVALID_PRICE.
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable
					.getInstance().getTReportTable()
					.get(TradeReportCtrlTable.getInstance().getTReportType('B', key));
			for (int i = 0; i < tctrl.size(); i++) {
				min_val = tctrl.get(i).getMinimumValue();
				min_vol = tctrl.get(i).getMinimumQty();
				max_vol = tctrl.get(i).getMaximumQty();
			}
			oddlot = false;
			bigforeign = false;
			main_lot = false;
			// Odd lot only when deb_gov is set and both value and volume are under the minimums.
			// Example: with min_val 1,000,000 and min_vol 10,000, a price of 50 and volume of 100
			// give value 5,000, so the deal is odd lot.
			if (deb_gov == true && totalValue < min_val && volume < min_vol) {
				oddlot = true;
			}

			if (oddlot == true) {
				if (deb_gov == false) {
					if (!(price >= sec.getFloor()) || !(price <= sec.getCeiling())) {

						setErrorMessage(FLOOR_CEILING);
						return false;
					}
				}
			} else if (!oddlot) {
				// A volume over max_vol sets no flag, so the deal lands on F for a foreign stock
				// and B otherwise.
				if (volume > max_vol) {

				} else {
					// Reaching either minimum makes it a big-lot deal. Example: price 10 and
					// volume 500,000 give 5,000,000, which is over a 3,000,000 minimum value.
					if (totalValue >= min_val || volume >= min_vol) {
						bigforeign = true;
					} else if (!foreign) {
						// check mainlot and callmarket
						char sccode = sec.getMkstatus().getScCode();
						// Under both minimums and not foreign: accepted only while the market
						// status code is 'C', as a main-board deal.
						if (sccode != 'C') {
							setErrorMessage(NOT_MAIN);
							return false;
						} else {
							main_lot = true;
						}
					}
				}
			}
			// Board letter: O for odd lot, F for foreign under the big-lot minimums, M for main, B
			// otherwise.
			if (oddlot == true) {
				setGridCell(getgeneralEntryGrid(), BOARD, "O");
			} else {
				if (foreign == true && bigforeign == false) {
					setGridCell(getgeneralEntryGrid(), BOARD, "F");
				} else if (main_lot == true) {
					setGridCell(getgeneralEntryGrid(), BOARD, "M");
				} else {
					setGridCell(getgeneralEntryGrid(), BOARD, "B");
				}
			}
			setPutPrice(price);
			setPutValue(totalValue);
			setGridCell(getgeneralEntryGrid(), VALUE, KnFormat.getDouble(totalValue, 0));

			double max = 0.0;
			double min = 0.0;
			double limit = 0.0;
			// The board just written selects the control row whose price limit applies; the last
			// row wins.
			char board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
			System.out.println("Board For Key " + board);
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrlPricelimit = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable
					.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board, key));

			for (int i = 0; i < tctrlPricelimit.size(); i++) {
				pricelimit = StringUtils.strToDouble(tctrlPricelimit.get(i).getPricelimits());
			}

			// Type 'V' big-lot deals: the bound is closeprice × pricelimit / 100 of the stock from
			// toNormalStock, and only prices above it need approval.
			if (bigforeign == true && sec.getSecType() == 'V') {
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				max = closeprice * pricelimit / 100;
				if (price > max) {
					getconfirmApprove().setVisible(true);
					return false;
				}
			} else if (bigforeign == true || foreign == true) {
				// Other big-lot or foreign deals use a band of ±pricelimit percent around the
				// close price. Example: close 20 and pricelimit 15 give limit 3, so 17 to 23
				// passes and 23.5 needs approval.
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				limit = closeprice * pricelimit / 100;
				max = closeprice + limit;
				min = closeprice - limit;
				if (price > max || price < min) {
					getconfirmApprove().setVisible(true);
					return false;
				}
			} else if (main_lot == true) {
				long vol = getAVolume();
				// Main-board deals must be whole board lots: with a lot of 100, 1,250 fails
				// (remainder 50) and 1,200 passes.
				if (vol % sec.getBoardLot() != 0) {
					setErrorMessage(INVALID_VOLUME);
					return false;
				}
			}
		} catch (Exception e) {
			setErrorMessage(INVALID_PRICE);
			IFisSystem.println(e);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Every request message is accepted; both listed indexes fall through to true.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		switch (index) {
		case 0:
			break;
		case 1:
			break;
		}
		return true;
	}

	/**
	 * Checks that the symbol can be put through and records the flags the later checks need. It
	 * rejects invalid symbols, any status other than 'A', suspended stocks and type 'O'. A trustee
	 * symbol also needs an allowed type and yields the trustee id written to grid1. Finally it
	 * sets foreign, deb_gov and callmarket from the stock and stores the resolved symbol in
	 * tempSecSymbol.
	 */
	private boolean checkSecSymbol(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol = (hk != null) ? hk : symbol;
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (SecurityFunction.isValidStock(symbol) == false) {
			setErrorMessage(INVALID_SECURITY);
			return false;
		} else if (sec != null && sec.getStatus() != 'A') {
			String[] strArr = new String[1];
			// Shows the status letter in words; a letter not listed leaves the message argument
			// null.
			switch (sec.getStatus()) {
			case 'A':
				strArr[0] = "Active";
				break;
			case 'D':
				strArr[0] = "Delisted";
				break;
			case 'I':
				strArr[0] = "Issued";
				break;
			case 'S':
				strArr[0] = "Suspended";
				break;
			}
			String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, strArr);
			setErrorMessage(errMsg);
			return false;
		} else if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
			setErrorMessage(STOCK_SUSPEND);
			return false;
		} else if (sec.getSecType() == 'O') {
			setErrorMessage(STOCK_INDEX_OPTION);
			return false;
		}
		String trusteeid = "";

		if (SecurityFunction.isValidTrusteeSymbol(symbol)) {
			if (checkValidSecType(symbol) == false) {
				setErrorMessage(TTF_SECURTYPE);
				return false;
			}
			trusteeid = SecurityFunction.getTrusteeID(symbol);
		}
		// The halt check uses the SELL side and the trustee id, which is empty for plain symbols.
		int chk = SecurityFunction.checkSecurityHalteFlag(trusteeid, normalSec, SELL, false, false);
		if (chk != OrderErrorMsg.NO_ERR) {
			setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
			return false;
		}
		// When user select other stk., clear varialbe TRUSTEEID.
		setGridCell(grid1, TRUSTEEID, trusteeid);

		// Types that count as foreign for the price band and for board F.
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
			break;
		}
		// Types that set deb_gov, the only case in which checkPrice can mark a deal odd lot.
		switch (sec.getSecType()) {
		case 'C':
		case 'D':
		case 'G':
		case 'J':
			deb_gov = true;
			break;
		default:
			deb_gov = false;
			break;
		}
		callmarket = sec.isCallMarket();
		tempSecSymbol = symbol;
		setErrorMessage(null);
		return true;
	}

	/**
	 * Sell-side trustee rules. A flag longer than one character fails with no message, and a blank
	 * flag passes and, for grid1, restores the plain symbol. Otherwise the contra pairing must
	 * match, the stock must not be halted for selling, and flag 1 needs customer type 'F' or 'O'.
	 * A deal under both value and volume minimums is refused unless the market is in runoff, and
	 * the type must be S, P, W or R. A non-numeric flag fails in parseInt as "Invalid TrusteeID".
	 */
	private boolean checkSellTrusteeID(String flag, boolean left) {
		try {
			if (flag.length() > 1) {
				return false;
			}
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(symbol);

			if (flag != null && flag.trim().equalsIgnoreCase("")) {
				setErrorMessage(null);
				if (left)
					setGridCell(getgeneralEntryGrid(), SECSYMBOL, symbol);
				return true;
			}

			if (left == false && checkValidTrustee() == false) {
				return false;
			}

			int ttfFlag = Integer.parseInt(flag);
			String secTtfTdr = null;
			char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			int chk = SecurityFunction.checkSecurityHalteFlag(flag, symbol, SELL, false, false);
			if (chk != OrderErrorMsg.NO_ERR) {
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
				return false;
			}

			if (ttfFlag == 1 && (custType != 'F' && custType != 'O')) {
				setErrorMessage(TTF_CUSTTYPE);
				return false;
			}

			// For grid1 the stock cell is written before the value and type checks, so it keeps
			// the flag symbol even when they fail.
			secTtfTdr = SecurityFunction.getSecSymbol(symbol, flag);
			if (left)
				setGridCell(getgeneralEntryGrid(), SECSYMBOL, secTtfTdr);

			// Uses putValue, putVolume, min_val and min_vol from the last checkPrice. Example:
			// value 200,000 against min_val 1,000,000, with volume 20,000 against min_vol 100,000,
			// is refused.
			if ((getPutValue() < min_val) && getPutVolume() < min_vol) {
				if (!sec.getMkstatus().isRunoff()) {
					setErrorMessage(TTF_PTDODDLOT);
					return false;
				}
			}
			if (!checkValidSecType(symbol)) {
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
	 * True only for security types 'S', 'P', 'W' and 'R'; an unknown symbol fails.
	 */
	private boolean checkValidSecType(String sec_s) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec == null)
			return false;

		char secType = sec.getSecType();
		if ((secType != 'S') && (secType != 'P') && (secType != 'W') && (secType != 'R')) {
			return false;
		}
		return true;
	}

	/**
	 * Parses the volume without commas and stores it in aVolume and putVolume. Non-numeric, zero
	 * or negative input gives INVALID_VOLUME, and an unknown stock fails without a message. Under
	 * the board lot, a call-market stock is odd lot. A stock that is neither foreign nor deb_gov
	 * is refused when its SDC flag is 'Y' and is odd lot otherwise. Example: lot 100 and "50" on
	 * such a stock with SDC 'N' sets oddlot.
	 */
	private boolean checkVolume(String s_vol) {
		// check volume is number
		oddlot = false;
		try {
			if (s_vol.length() <= 0) {
				// no volume
				setErrorMessage("Please enter volume");
				return false;
			}

			String vol_str = getVolString(s_vol);
			long volume = Long.parseLong(vol_str);

			if (volume <= 0) {
				throw new Exception();
			}

			// The board lot comes from the normal stock behind the entered symbol.
			String sec_s = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
			if (sec == null) {
				return false;
			}
			// callmarket, foreign and deb_gov come from checkSecSymbol, so the stock step must run
			// first.
			if (volume < sec.getBoardLot() && callmarket == true) {
				oddlot = true;
			} else if (volume < sec.getBoardLot() && !foreign && !deb_gov) {
				if (sec.getSDC() == 'Y') {
					setErrorMessage(SDC_STOCK);
					return false;
				} else {
					oddlot = true;
				}
			}

			// checkPrice recomputes oddlot, so the flag set here lasts only until the price step.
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
	 * Blanks every cell of the grid, caption cells included.
	 */
	public void clearGridCell(ScsGrid grid) {
		for (int row = 0; row < grid.getNumberOfRows(); row++) {
			for (int col = 0; col < grid.getNumberOfColumns(); col++) {
				grid.setGridCell(row, col, "");
			}
		}
	}

	/**
	 * Returns the panel to an empty entry at the stock cell. It clears the finish flags and
	 * notFlag, hides the confirm panel and the approval prompt, and re-enables the grids. With
	 * repaint suspended, it blanks every putPoint cell and the derived cells, then writes the
	 * stored secSymbol back into the stock cell.
	 */
	public void clearToInit() {
		finish_1firm = false;
		finish_2firm = false;
		notFlag = false;
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0;
		getconfirmApprove().setSelectedChoiceIndex(index);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		setGridEnabled(true);
		setRepaint(false);
		// An exception here, for example when putPoint is not built yet, skips the remaining
		// clears, but repaint is still turned back on below.
		try {
			for (int i = 0; i < putPoint.length; i++) {
				putPoint[i].getSelectedGrid().setGridCell(putPoint[i].getSelectedPoint().x,
						putPoint[i].getSelectedPoint().y, "");
			}

			// Board, value and the sell grid's broker and trader are cleared separately, because
			// they are not putPoint steps when the sell grid is grid1.
			setGridCell(getgeneralEntryGrid(), BOARD, "");
			setGridCell(getgeneralEntryGrid(), VALUE, "");
			setGridCell(getsellGeneralEntry(), BROKERID, "");
			setGridCell(getsellGeneralEntry(), TRADERID, "");
			getsellCTResLabel().setText("");
			getbuyCTResLabel().setText("");
			getSecPutthroughDetail1().clear();
			getFloorCeilingGrid().setGridCell(0, 1, "");
			getFloorCeilingGrid().setGridCell(0, 3, "");
			setErrorMessage((String) null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryPutthroughPanel : clearToInit");
		}
		setRepaint(true);
		getgeneralEntryGrid().setCellSelection(true);
		setSelectedCell(0);
		// Writes the stored secSymbol back, so a symbol set earlier appears again after the reset.
		setSecSymbol(getSecSymbol());
	}

	/**
	 * Runs on Confirm. With PUTTHROUGH_CREDIT set to Y it only queues an ATr credit request, and
	 * update sends the deal later on RTr code 1 or after the user approves. Otherwise OFt or OGt
	 * goes out at once and the panel is reset. With neither finish flag set, nothing is sent and
	 * the cursor returns to the trustee cell of confirmAt.
	 */
	private void confirmSend() {
		notFlag = false;
		if (finish_1firm) {
			// Compared ignoring case; a null control value counts as not Y.
			if ("Y".equalsIgnoreCase(getCheckPutthroughCredit())) {
				getScreen().addRequest(generateATr());
			} else {
				this.changeMessage(0, generateOFt());
				finish_1firm = false;
				clearToInit();
				setSelectedCell(0);
			}

		} else if (finish_2firm) {
			if ("Y".equalsIgnoreCase(getCheckPutthroughCredit())) {
				getScreen().addRequest(generateATr());
			} else {
				this.changeMessage(0, generateOGt());
				finish_2firm = false;
				clearToInit();
				setSelectedCell(0);
			}
		} else { // something error in lineSelect then can't check credit
			getMessagePanel().setVisible(true);
			getconfirmPanel().setVisible(false);
			setErrorMessage("Error in process then can't send order");
			setSelectedCell(confirmAt, TRUSTEEID);
			setGridEnabled(true);
		}
	}

	public void comfirmBtn_ActionPerformed(ActionEvent actionEvent) {
		confirmSend();
	}

	public void comfirmBtn_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			confirmSend();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getcancelBtn().requestFocus();
		}
	};

	/**
	 * Handles Enter on the Y/N prompt, reading only the first letter of the choice. If the cell
	 * left was the price, the prompt belongs to the price approval chain: N returns to the price,
	 * and Y runs any biglot and capital checks not yet shown and then moves to the own account.
	 * Otherwise the prompt came from an RTr approval code: Y sends the deal and anything else
	 * resets the panel.
	 */
	public void confirmApprove_KeyPressed(KeyEvent keyEvent) {
		int biglotpercentlimit = Integer
				.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0"
						: OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valuepercentlimit = Integer
				.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0"
						: OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// OldGrid and OldPoint still hold the price cell recorded when the prompt opened,
			// because cell selection was switched off at that point.
			int position = calPosition(OldGrid, OldPoint);
			if (position == SE_PRICE) {
				String confirm = getconfirmApprove().getSelectedChoice();
				confirm = confirm.substring(0, 1);
				if (confirm.equalsIgnoreCase("N") || confirm.equalsIgnoreCase("n")) {
					getgeneralEntryGrid().setCellSelection(true);
					setSelectedCell(2);
					setCheckbiglot(false);
					setCheckCapital(false);

				} else { // Y
					// Each check runs only if its prompt has not been shown in this chain, so a Y
					// to the biglot prompt moves on to the capital check.
					if (biglotpercentlimit != 0) {
						if (isCheckbiglot() == false) {
							if (SecurityFunction.checkBiglotPercentLimit(
									Double.valueOf(getGridCell(getgeneralEntryGrid(), PRICE)).doubleValue(),
									(getGridCell(getgeneralEntryGrid(), SECSYMBOL))) == OrderErrorMsg.OSS_PERCENT_LIMIT) {
								getMessagePanel().setVisible(false);
								getconfirmPanel().setVisible(false);
								getconfirmApprove().setDisplayedText(
										"Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
								getconfirmApprove().setVisible(true);
								getconfirmApprove().setEnabled(true);
								int index = 1;
								if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
									index = 0;
								getconfirmApprove().setSelectedChoiceIndex(index);
								getconfirmApprove().requestFocus();
								getconfirmApprove().setSize(510, 24);
								setCheckbiglot(true);
								return;
							}
						}
					}

					if (valuepercentlimit != 0) {
						if (isCheckCapital() == false) {
							double maxlimit = getCapitalValue() * (valuepercentlimit / (double) 100);
							if (getAVolume() > maxlimit) {
								getMessagePanel().setVisible(false);
								getconfirmPanel().setVisible(false);
								getconfirmApprove().setDisplayedText(
										"Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
								getconfirmApprove().setVisible(true);
								getconfirmApprove().setEnabled(true);
								int index = 1;
								if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
									index = 0;
								getconfirmApprove().setSelectedChoiceIndex(index);
								getconfirmApprove().requestFocus();
								getconfirmApprove().setSize(510, 24);
								setCheckbiglot(true);
								setCheckCapital(true);
								return;
							}
						}
					}
					// Chain finished: both flags are reset for the next deal.
					setCheckbiglot(false);
					setCheckCapital(false);
					setFirmNo();
					getgeneralEntryGrid().setCellSelection(true);
					setSelectedCell(3);
				}
				// Reached only when no new prompt was raised; restores the message line and the
				// default prompt width.
				getconfirmApprove().setVisible(false);
				getconfirmApprove().setEnabled(false);
				getMessagePanel().setVisible(true);
				getconfirmApprove().setSize(310, 24);
			} else {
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
	};

	/**
	 * Each connEtoC wrapper forwards one event and passes any Throwable to handleException, which
	 * is empty, so failures in these handlers are silently dropped.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			comfirmBtn_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			cancelBtn_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			cancelBtn_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			comfirmBtn_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			confirmApprove_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void focusGained(FocusEvent e) {
	};

	public void focusLost(FocusEvent e) {
	};

	/**
	 * Security request for the normal stock of the entered symbol; cellSelected sends it after a
	 * valid stock step.
	 */
	private ARG generateARG() {
		ARG arg = new ARG(getScreen());
		String _secSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
		Securities sec = SecuritiesTable
				.getSecBySymbol(com.fs.fisweb.utils.SecurityFunction.TTF_TDR_ToNormalStock(_secSym));
		arg.setSecSymbol(sec.getSecSymbol());
		return arg;
	}

	/**
	 * Credit check request built from the sell and buy grids directly rather than from grid1 and
	 * grid2, so it does not depend on side. Volume is putVolume cast to long. The price is
	 * putPrice run through KnFormat.getDouble with 6, with commas removed, and serves as both the
	 * deal price and the shown price.
	 */
	private ATr generateATr() {
		String enterID, buyTrader;
		enterID = getGridCell(grid1, TRADERID);
		buyTrader = getGridCell(grid2, TRADERID);

		String contra, buyCustID, buyAcctype, sellCustID, sellAcctype;
		contra = getGridCell(grid2, BROKERID);

		buyCustID = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		buyAcctype = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		sellCustID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		sellAcctype = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);

		String StockSymbol, showPrice, sellTrusteeID, buyTrusteeID;
		StockSymbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL);

		long volume;
		// The cast drops any fraction of putVolume.
		volume = (long) putVolume;

		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		String dealPrice = tmpPrice;
		String showDealPrice = dealPrice;
		showPrice = showDealPrice;
		buyTrusteeID = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		sellTrusteeID = getGridCell(getsellGeneralEntry(), TRUSTEEID);
		ATr atr = new ATr(getOrderScreen());

		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra("0000");
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
		atr.setBuyTrusteeID(buyTrusteeID);
		atr.setSellTrusteeID(sellTrusteeID);
		return atr;
	}

	/**
	 * Message for a deal in which both sides share the broker. Buyer and seller data come from the
	 * buy and sell grids, the board from the BOARD cell, and the settlement day from the
	 * settlement field. The trade report type code comes from the control rows for this board and
	 * key, with the last row winning, so checkPrice must already have run for this stock.
	 */
	private OFt generateOFt() {
		String traderID, buyAcc, buyAccType, sellAcc, sellAccType, stockSym, orderPrice, showPrice, buySubID, buyTrust,
				sellSubID, sellTrust;
		char board;

		traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		buyAcc = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		buyAccType = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		sellAcc = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		sellAccType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);

		long volume;
		volume = (long) putVolume;

		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		orderPrice = tmpPrice;
		showPrice = orderPrice;
		// charAt(0) needs a non-empty BOARD cell, which checkPrice fills.
		board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		buySubID = getGridCell(getbuyGeneralEntry(), SUBBROKERID);
		buyTrust = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		sellSubID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		sellTrust = getGridCell(getsellGeneralEntry(), TRUSTEEID);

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
		oft.setServiceType(this.serviceType);

		// Parsed from the one-character settlement field, which initGridIndex and showSettlement
		// preset to the default day.
		oft.setSettlementDay(StringUtils.strToInt(getSettlementText().getText()));
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable
				.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board, key));
		for (int i = 0; i < tctrl.size(); i++) {
			oft.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode() + "");
		}
		return oft;
	}

	/**
	 * Message for a deal with a different contra broker: own trader, account, type, sub-broker and
	 * trustee come from grid1, contra broker and trader from grid2, and the side from getSide().
	 * Price, board, settlement day and report code are derived as in generateOFt.
	 */
	private OGt generateOGt() {
		String traderID, accountID, accountType, contraBrkID, contraTraderID, stockSym, orderPrice, showPrice, subBrkID,
				trusteeID;
		char board;

		traderID = getGridCell(grid1, TRADERID);
		accountID = getGridCell(grid1, ACCOUNTID);
		accountType = getGridCell(grid1, ACCOUNTTYPE);
		contraBrkID = getGridCell(grid2, BROKERID);
		contraTraderID = getGridCell(grid2, TRADERID);
		stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);

		long volume;
		volume = (long) putVolume;

		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		orderPrice = tmpPrice;
		showPrice = orderPrice;
		board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		subBrkID = getGridCell(grid1, SUBBROKERID);
		trusteeID = getGridCell(grid1, TRUSTEEID);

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
		ogt.setServiceType(this.serviceType);
		ogt.setSettlementDay(StringUtils.strToInt(getSettlementText().getText()));
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = (ArrayList<TradeReportCtrlTable.TradeReportCtrl>) TradeReportCtrlTable
				.getInstance().getTReportTable().get(TradeReportCtrlTable.getInstance().getTReportType(board, key));
		for (int i = 0; i < tctrl.size(); i++) {
			ogt.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode() + "");
		}
		return ogt;
	}

	public String getAccount() {
		return account;
	}

	public long getAVolume() {
		return aVolume;
	}

	/**
	 * Label for the settlement day, created on first use and hidden until initScreenVariable finds
	 * ShowSettlementDate set.
	 */
	private Label getSettlementLabel() {
		if (settlementLabel == null) {
			try {
				settlementLabel = new java.awt.Label();
				settlementLabel.setName("settlementLabel");
				settlementLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				settlementLabel.setText(" SETTLEMENT DAY : T + ");
				settlementLabel.setBounds(5, 180, 160, 20);
				settlementLabel.setForeground(java.awt.Color.yellow);
				settlementLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				settlementLabel.setVisible(false);
			} catch (java.lang.Exception e) {
			}
		}
		return settlementLabel;
	}

	/**
	 * One-character settlement day picker with choices 1 and 2 until setListSettlement replaces
	 * them; it starts hidden and gets its keys through ivjEventHandler.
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
			settlementText.setBounds(170, 180, 20, 20);
			settlementText.setText(" ");
			settlementText.setVisible(false);
		}
		return settlementText;
	}

	/**
	 * Fixed "CT" caption; the second setBounds wins, so the width is 30.
	 */
	private Label getbuyCTLabel() {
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
	 * Shows a customer type when the buy side is assigned as label1 or label2; clearToInit empties
	 * it.
	 */
	private Label getbuyCTResLabel() {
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
	 * Four-row detail grid with edit boxes in columns 0 and 1. The third column has no editor and
	 * holds the DETAILLOST parking cell (0,2). Only two of the four array slots receive boxes.
	 */
	private ScsGrid getbuyDetailEntryGrid() {
		if (ivjbuyDetailEntryGrid == null) {
			try {
				ivjbuyDetailEntryGrid = new ScsGrid();
				ivjbuyDetailEntryGrid.setName("buyDetailEntryGrid");
				ivjbuyDetailEntryGrid.setLineColor(java.awt.Color.white);
				ivjbuyDetailEntryGrid.setHorizontalLines(false);
				String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH" };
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

	private java.awt.Panel getbuyDetailPanel() {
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
	 * Three-row entry grid for one side: captions in columns 0 and 3, ':' separators in columns 1
	 * and 4, and edit boxes in columns 2 and 5. Column 6 holds the GENERALLOST parking cell.
	 */
	private ScsGrid getbuyGeneralEntry() {
		if (ivjbuyGeneralEntry == null) {
			try {
				ivjbuyGeneralEntry = new ScsGrid();
				ivjbuyGeneralEntry.setName("buyGeneralEntry");
				ivjbuyGeneralEntry.setLineColor(java.awt.Color.white);
				// extra col in case blank for change font size
				String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH" };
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
					// Only the value columns 2 and 5 get edit boxes, and their cells start null.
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
					// Row 0 has no right-hand caption, so its separator is blanked; this runs on
					// every pass with the same result.
					ivjbuyGeneralEntry.setGridCell(0, 4, "");
				}
				// Per-row field types and lengths of the two edit boxes: column 2 holds broker,
				// trader and account, and column 5 holds sub-broker, trustee and account type,
				// with lengths 2, 1 and 1.
				int[] col2Type = { 7, 0, 7 };
				int[] col5Type = { 3, 5, 4 };
				buyEntryOverlay[2].setFieldTypeList(col2Type);
				buyEntryOverlay[5].setFieldTypeList(col5Type);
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
	 * Caption bar whose colour initScreenVariable sets.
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
	 * Panel of the buy grid; initGridIndex may trade its location with the sell panel so that the
	 * own side takes the sell panel's original spot.
	 */
	private java.awt.Panel getbuyPanel() {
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
	 * Cancel button inside confirmPanel; ivjEventHandler handles its clicks and keys.
	 */
	private java.awt.Button getcancelBtn() {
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
	 * Caption-only grids with no rows, labelling the rows of the detail panels.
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

	private java.awt.Button getcomfirmBtn() {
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
	 * Sets TabIndex to the step whose putPoint matches both grid and cell; a cell outside the tab
	 * table leaves TabIndex unchanged.
	 */
	private void getComputeTab(ScsGrid grid, Point point) {
		for (int i = 0; i < NUMPOINT; i++) {
			if (putPoint[i].getSelectedGrid().equals(grid) && putPoint[i].getSelectedPoint().equals(point)) {
				TabIndex = i;
				return;
			}
		}
	}

	private com.fs.fisweb.base.screen.component.YesNoPanel getconfirmApprove() {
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
	 * Holds Confirm, Cancel and the instruction label. It starts hidden and sits over the message
	 * line, so callers show one or the other.
	 */
	private java.awt.Panel getconfirmPanel() {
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
	 * One-row display with captions in columns 0 and 2 and the floor and ceiling values in columns
	 * 1 and 3.
	 */
	private ScsGrid getFloorCeilingGrid() {
		if (ivjFloorCeilingGrid == null) {
			try {
				ivjFloorCeilingGrid = new ScsGrid();
				ivjFloorCeilingGrid.setName("FloorCeilingGrid");
				ivjFloorCeilingGrid.setHeaderVerticalAlign(javax.swing.SwingConstants.CENTER);
				String[] columnSettings = { "|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH" };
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

				ivjFloorCeilingGrid.setGridCell(0, 0, "FL. ", true);
				ivjFloorCeilingGrid.setGridCell(0, 2, "CE. ", true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFloorCeilingGrid;
	}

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
	 * One-row grid for steps 0 to 2. Each of the first three columns gets an edit box with its own
	 * field type and length: 20 for stock, 10 for volume and 14 for price.
	 */
	public ScsGrid getgeneralEntryGrid() {
		if (ivjgeneralEntryGrid == null) {
			try {
				ivjgeneralEntryGrid = new ScsGrid();
				ivjgeneralEntryGrid.setName("generalEntryGrid");
				ivjgeneralEntryGrid.setLineColor(java.awt.Color.white);
				String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH", "BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|false|false|0" };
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
				for (int col = 0; col < 3; col++) { // 3 fields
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
				int[] secLengthList = { 20 };
				int[] volLengthList = { 10 };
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
	 * Header-only grid above generalEntryGrid, which hides its own header.
	 */
	private ScsGrid getgeneralHeaderGrid() {
		if (ivjgeneralHeaderGrid == null) {
			try {
				ivjgeneralHeaderGrid = new ScsGrid();
				ivjgeneralHeaderGrid.setName("generalHeaderGrid");
				String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH", "BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|0" };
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
	 * Reads a cell by (row, column). Commas are stripped only when pos is the PRICE object itself;
	 * BROKERID has the same coordinates but is a different object, so broker text comes back
	 * unchanged.
	 */
	public String getGridCell(ScsGrid grid, Point pos) {
		if (pos == PRICE) {
			// remove commas
			return KnFormat.cutComma(grid.getGridCell(pos.x, pos.y));
		}
		return grid.getGridCell(pos.x, pos.y);
	}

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
	 * Two-pixel white line across the whole panel below the header.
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
	 * Error and status line written by setErrorMessage; it shares its place with confirmPanel and
	 * confirmApprove.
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
	 * Detail panel that cellSelected and R02 security messages in update keep current.
	 */
	private SecPutthroughDetail getSecPutthroughDetail1() {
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

	private Label getsellCTLabel() {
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

	private Label getsellCTResLabel() {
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
	 * Same layout as the buy detail grid, with a 20-pixel header and row height.
	 */
	private ScsGrid getsellDetailEntryGrid() {
		if (ivjsellDetailEntryGrid == null) {
			try {
				ivjsellDetailEntryGrid = new ScsGrid();
				ivjsellDetailEntryGrid.setName("sellDetailEntryGrid");
				ivjsellDetailEntryGrid.setLineColor(java.awt.Color.white);
				ivjsellDetailEntryGrid.setHorizontalLines(false);
				String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|0|false|false|false" };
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

	private java.awt.Panel getsellDetailPanel() {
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
	 * Same layout as getbuyGeneralEntry; the header is switched on here but has height 0.
	 */
	private ScsGrid getsellGeneralEntry() {
		if (ivjsellGeneralEntry == null) {
			try {
				ivjsellGeneralEntry = new ScsGrid();
				ivjsellGeneralEntry.setName("sellGeneralEntry");
				ivjsellGeneralEntry.setLineColor(java.awt.Color.white);
				// extra col in case blank for change font size
				String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH" };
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
				int[] col2Type = { 7, 0, 7 };
				int[] col5Type = { 3, 5, 4 };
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

	private java.awt.Panel getsellPanel() {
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
	 * Removes every comma, so "1,250,000" becomes "1250000"; other characters, spaces included,
	 * are kept.
	 */
	public String getVolString(String vol_s) {
		String vol_i = "";

		for (int i = 0; i < vol_s.length(); i++) {
			char ch = vol_s.charAt(i);
			if (ch != ',') {
				vol_i += String.valueOf(ch);
			}
		}
		return vol_i;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Empty, so errors caught in the component getters and the connEtoC wrappers are discarded.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Consumes Enter and reports whether the event is now consumed; other keys keep whatever state
	 * they arrived with.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
		}
		return keyEvent.isConsumed();
	};

	/**
	 * Applies FORE10 to every cell of the two side grids and the two detail grids; the loop bounds
	 * come from the sell grids, which have the same shape as the buy grids.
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
	 * Must run after the getters have built the controls it listens to.
	 */
	private void initConnections() throws java.lang.Exception {
		getcomfirmBtn().addActionListener(ivjEventHandler);
		getcancelBtn().addActionListener(ivjEventHandler);
		getcancelBtn().addKeyListener(ivjEventHandler);
		getcomfirmBtn().addKeyListener(ivjEventHandler);
		getconfirmApprove().addKeyListener(this.ivjEventHandler);
		getSettlementText().addKeyListener(this.ivjEventHandler);
	}

	/**
	 * Stores each message at the positive index of its error code.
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
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in TTF/TDR";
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
	 * Builds every top-level component in a fixed add order, then wires the listeners and loads
	 * the error texts. Errors while building go to the empty handleException, but initErrorMessage
	 * still runs.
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
			add(this.getSettlementLabel(), this.getSettlementLabel().getName());
			this.add(getSettlementText(), getSettlementText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initErrorMessage();
	}

	/**
	 * Second-stage setup once the screen exists. Parameters come first, because Side decides grid1
	 * and grid2 in initGridIndex and DefaultConfirm is read further down. It then sets colours,
	 * percent limits, prompt defaults and the credit flag, and selects the stock cell.
	 */
	protected void initScreenVariable() {
		manageParameters();
		getGeneralEntryOverlay()[0].setRequester(getScreen());
		initGridIndex();
		initColorField();
		String biglot = OrderControlTable.getOrderControl("PT_BIGLOT_PERCENT_LIMIT_SET");
		if (!StringUtils.blank(biglot)) {
			this.pbiglot = StringUtils.strToDouble(biglot);
		}
		String foreignlimit = OrderControlTable.getOrderControl("PT_FOREIGN_PERCENT_LIMIT_SET");
		if (!StringUtils.blank(foreignlimit)) {
			this.pforeign = StringUtils.strToDouble(foreignlimit);
		}

		getbuyHeadGrid().setHeaderBackground(this.getForeground("D2"));
		getsellHeadGrid().setHeaderBackground(this.getForeground("D3"));
		getgeneralHeaderGrid().setHeaderColor(this.getForegroundInverse("TITLE2"));
		// The general header takes the colour of the own side's head grid.
		java.awt.Color c = null;
		if (this.getSide() == SELL) {
			c = getsellHeadGrid().getHeaderBackground();
		} else {
			c = getbuyHeadGrid().getHeaderBackground();
		}
		getgeneralHeaderGrid().setHeaderBackground(c);
		if (isShowSettlementDate()) {
			this.getSettlementLabel().setVisible(true);
			this.getSettlementText().setVisible(true);
		}

		getMessagePanel().setForeground(this.getForeground("CONFIRM1"));
		getLabel1().setForeground(this.getForegroundInverse("CONFIRM1"));
		getLabel1().setBackground(this.getBackgroundInverse("CONFIRM1"));
		getconfirmApprove().setForeground(this.getForeground("CONFIRM1"));
		getconfirmApprove().setBackground(this.getBackground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(this.getForeground("BACK10"));
		getconfirmApprove().setChoiceBackground(this.getBackground("BACK10"));
		getconfirmApprove().setDisplayedText((String) null);
		getconfirmApprove().setEnabled(false);
		getconfirmApprove().setVisible(false);

		if (getWinStyle() > 0) {
			getgeneralHeaderGrid().setHeaderEffect(getWinStyle());
			getgeneralHeaderGrid().refresh();
			getsellHeadGrid().setHeaderEffect(getWinStyle());
			getsellHeadGrid().refresh();
			getbuyHeadGrid().setHeaderEffect(getWinStyle());
			getbuyHeadGrid().refresh();
		}
		getFloorCeilingGrid().setCellForeColor(0, 0, this.getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0, 1, java.awt.Color.white);
		getFloorCeilingGrid().setCellForeColor(0, 2, this.getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0, 3, java.awt.Color.white);

		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0;
		getconfirmApprove().setSelectedChoiceIndex(index);
		// The credit flag is read again every time this setup runs.
		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));
		setSelectedCell(getgeneralEntryGrid(), SECSYMBOL);
	}

	/**
	 * Assigns the own and contra views from side. It puts the own panel at the sell panel's
	 * position and the contra panel at the buy panel's, presets the settlement day, and builds the
	 * ten-step tab table: 0 to 2 are stock, volume and price; 3 and 4 the own account and trustee;
	 * 5 to 9 the contra broker, trader, account, trustee and account type.
	 */
	private void initGridIndex() {
		java.awt.Panel panel1 = null;
		java.awt.Panel panel2 = null;
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		java.awt.Point p1 = this.getsellPanel().getLocation();
		java.awt.Point p2 = this.getbuyPanel().getLocation();
		if (this.getSide() == SELL) {
			this.grid1 = this.getsellGeneralEntry();
			this.grid2 = this.getbuyGeneralEntry();

			panel1 = this.getsellPanel();
			panel2 = this.getbuyPanel();

			this.label1 = this.getsellCTResLabel();
			this.label2 = this.getbuyCTResLabel();
			this.entryOverlay1 = this.sellEntryOverlay;
			this.entryOverlay2 = this.buyEntryOverlay;
		} else {
			this.grid1 = this.getbuyGeneralEntry();
			this.grid2 = this.getsellGeneralEntry();

			panel1 = this.getbuyPanel();
			panel2 = this.getsellPanel();

			this.label1 = this.getbuyCTResLabel();
			this.label2 = this.getsellCTResLabel();
			this.entryOverlay1 = this.buyEntryOverlay;
			this.entryOverlay2 = this.sellEntryOverlay;
		}
		panel1.setLocation(p1);
		panel2.setLocation(p2);
		this.getSettlementText().setText(this.getDefaultSettlementDate());
		// Puts the caret after the preset text.
		this.getSettlementText().setSelectionStart(this.getSettlementText().getText().length());
		for (int i = 0; i < 3; i++) {
			gList[i] = getgeneralEntryGrid();
		}
		for (int i = 3; i < 5; i++) {
			gList[i] = grid1;
		}
		for (int i = 5; i < NUMPOINT; i++) {
			gList[i] = grid2;
		}
		java.awt.Point pList[] = new java.awt.Point[NUMPOINT];
		pList[0] = SECSYMBOL;
		pList[1] = VOLUME;
		pList[2] = PRICE;
		pList[3] = ACCOUNTID;
		pList[4] = TRUSTEEID;
		pList[5] = BROKERID;
		pList[6] = TRADERID;
		pList[7] = ACCOUNTID;
		pList[8] = TRUSTEEID;
		pList[9] = ACCOUNTTYPE;

		for (int i = 0; i < NUMPOINT; i++) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}

		// Trustee cells start empty on both side grids.
		setGridCell(getbuyGeneralEntry(), TRUSTEEID, "");
		setGridCell(getsellGeneralEntry(), TRUSTEEID, "");
	}

	/**
	 * Alternative tab table fixed to the sell grid for steps 3 and 4 and the buy grid for steps 5
	 * to 8, whatever the side; it fills indices 0 to 8 and leaves index 9 without a grid or point.
	 */
	public void initTabIndex() {
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		for (int i = 0; i < 3; i++) {
			gList[i] = getgeneralEntryGrid();
		}
		for (int i = 3; i < 5; i++) {
			gList[i] = getsellGeneralEntry();
		}
		for (int i = 5; i <= 8; i++) {
			gList[i] = getbuyGeneralEntry();
		}
		java.awt.Point pList[] = new java.awt.Point[NUMPOINT];
		pList[0] = SECSYMBOL;
		pList[1] = VOLUME;
		pList[2] = PRICE;
		pList[3] = ACCOUNTID;
		pList[4] = TRUSTEEID;
		pList[5] = BROKERID;
		pList[6] = TRADERID;
		pList[7] = ACCOUNTID;
		pList[8] = TRUSTEEID;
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
	 * True when either side's account cell holds non-blank text.
	 */
	public boolean isReqFromAccTF() {
		String sell_traderId = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String buy_traderId = getGridCell(getbuyGeneralEntry(), ACCOUNTID);

		if (((sell_traderId == null || sell_traderId.trim().equalsIgnoreCase("")) == false)
				|| ((buy_traderId == null || buy_traderId.trim().equalsIgnoreCase("")) == false)) {
			return true;
		} else
			return false;
	}

	/**
	 * Keyboard navigation for the overlay boxes: Enter, Down, Right and Tab advance TabIndex up to
	 * 9, and Up and Left step back to 0 and set upFlag. Selecting the new putPoint cell fires
	 * cellSelected, which validates the cell just left. Example: Tab on volume (1) selects price
	 * (2), and checkVolume runs on the volume text.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_TAB
				|| e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_TAB:
				if (getTabIndex() < 9)
					TabIndex++;
				break;
			case KeyEvent.VK_UP:
			case KeyEvent.VK_LEFT:
				if (getTabIndex() > 0) {
					upFlag = true;
					TabIndex--;
				}
				break;
			}
			putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x,
					putPoint[TabIndex].getSelectedPoint().y);
		}
	};

	public void keyReleased(KeyEvent e) {
	};

	public void keyTyped(KeyEvent e) {
	};

	/**
	 * Opens the panel alone in a frame that closes the JVM, sized to the panel plus the window
	 * insets.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AOrderEntryPutthroughHalf2Panel aAOrderEntryPutthroughPanel;
			aAOrderEntryPutthroughPanel = new AOrderEntryPutthroughHalf2Panel();
			frame.add("Center", aAOrderEntryPutthroughPanel);
			frame.setSize(aAOrderEntryPutthroughPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
					"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the screen properties; each falls back to the current field value, and DefaultConfirm
	 * falls back to "N". Only the first character of Side is kept.
	 */
	public void manageParameters() {
		setWinStyle(
				Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckKeyOrdZonePT",
				isCheckKeyOrdZonePT()));
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", getSide() + "").charAt(0));
		setListSettlement(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ListSettlement",
				getListSettlement()));
		setDefaultSettlementDate(Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"DefaultSetlementDate", getDefaultSettlementDate()));
		setShowSettlementDate(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"ShowSettlementDate", isShowSettlementDate()));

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
	 * Applies the current size again.
	 */
	public void resize() {
		setSize(getSize().width, getSize().height);
	}

	/**
	 * Sends the deal after a credit approval or a Y on the approval prompt: OFt when finish_1firm
	 * is set, OGt when finish_2firm is set, then resets. With neither flag set, nothing is sent.
	 */
	private void sendPutthroughMsg() {
		if (finish_1firm) {
			this.changeMessage(0, generateOFt());
			finish_1firm = false;
			clearToInit();
			setSelectedCell(0);
		} else if (finish_2firm) {
			this.changeMessage(0, generateOGt());
			finish_2firm = false;
			clearToInit();
			setSelectedCell(0);
		}
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Finds the cell being left and updates TabIndex for the new cell. Every other grid whose
	 * selection is not at its parking cell is taken as the old grid and parked there, and when
	 * several qualify the last in gridList order wins. If none was parked before the loop reaches
	 * the active grid, the old cell is the event's previous cell in that grid. notFlag suppresses
	 * the cellSelected events that parking fires.
	 */
	public synchronized void setActiveGrid(ScsGrid activeGrid, CellEvent evt) {
		if (gridList == null) {
			gridList = new ScsGrid[3];
			gridList[0] = getgeneralEntryGrid();
			gridList[1] = getsellGeneralEntry();
			gridList[2] = getbuyGeneralEntry();

			lostList = new Point[3];
			lostList[0] = GENERALENTRYLOST;
			lostList[1] = GENERALLOST;
			lostList[2] = GENERALLOST;
		}
		notFlag = true;
		boolean ss = false;
		getComputeTab(activeGrid, activeGrid.getSelectedCell());
		for (int i = 0; i < gridList.length; i++) {
			if (!activeGrid.equals(gridList[i])) {
				if (!gridList[i].getSelectedCell().equals(lostList[i])) {
					OldGrid = gridList[i];
					OldPoint = gridList[i].getSelectedCell();
					gridList[i].setSelectedCell(lostList[i].x, lostList[i].y);
					ss = true;
				}
			} else {
				if (!ss) {
					OldGrid = activeGrid;
					// Event rows and columns become (x row, y column), like the cell constants.
					Point point = new Point(evt.getOldRow(), evt.getOldColumn());
					OldPoint = point;
				}
			}
		}
		notFlag = false;
	}

	public void setAVolume(long newAVolume) {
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
	 * A code whose slot has no text shows null; a code of -56 or lower indexes past st and throws.
	 */
	private void setErrorMessage(int errCode) {
		this.getMessagePanel().setText(st[absolute(errCode)]);
		writeErrorFromClient(st[absolute(errCode)]);
	}

	public void setErrorMessage(String errMsg) {
		this.getMessagePanel().setText(errMsg);
		writeErrorFromClient(errMsg);
	}

	public void setGridCell(ScsGrid grid, Point pos, String text) {
		grid.setGridCell(pos.x, pos.y, text);
	}

	/**
	 * Enables or disables all five entry grids together; the confirm stage disables them.
	 */
	private void setGridEnabled(boolean r) {
		getgeneralEntryGrid().setEnabled(r);
		getsellGeneralEntry().setEnabled(r);
		getsellDetailEntryGrid().setEnabled(r);
		getbuyGeneralEntry().setEnabled(r);
		getbuyDetailEntryGrid().setEnabled(r);

	}

	/**
	 * Loads the newly selected cell's text into that column's edit box in the sell and buy grids,
	 * so editing starts from the current value.
	 */
	private void setOverlayText(CellEvent evt) {
		ScsGrid scsgrid = (ScsGrid) evt.getSource();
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
	 * Stores the symbol and writes it into the stock cell; errors are logged and ignored.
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
	 * Moves to a step by index and sets doFlag, so the cellSelected it fires skips validation. An
	 * index outside 0 to 9, or a tab table not yet built, throws.
	 */
	private void setSelectedCell(int pos) {
		doFlag = true;
		putPoint[pos].getSelectedGrid().setSelectedCell(putPoint[pos].getSelectedPoint().x,
				putPoint[pos].getSelectedPoint().y);
	}

	public void setSelectedCell(ScsGrid grid, Point pos) {
		if (grid == null)
			return;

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
	 * Opens the confirm stage at a step. It selects the step, disables the grids, parks the
	 * selection, sets notFlag so that cell events are ignored, and remembers the grid for
	 * doCancel. When ShowSettlementDate is set, the settlement field takes focus and Enter there
	 * shows confirmPanel; otherwise confirmPanel appears at once.
	 */
	private void showSettlement(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);

		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		// grid2 parks at GENERALLOST; any other grid parks at DETAILLOST.
		if (confirmAt.equals(grid2)) {
			setSelectedCell(confirmAt, GENERALLOST);
		} else
			setSelectedCell(confirmAt, DETAILLOST);
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		if (isShowSettlementDate()) {
			this.getSettlementText().setText(this.getDefaultSettlementDate());
			this.getSettlementText().requestFocus();
		} else {
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		}

	}

	/**
	 * Same as showSettlement, without the settlement field step.
	 */
	private void showConfirmPanel(ScsGrid confirmAt, int confirmPoint) {
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if (confirmAt.equals(grid2)) {
			setSelectedCell(confirmAt, GENERALLOST);
		} else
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
	 * Handles incoming messages, using each parse result only when it is not null. CapitalUnit
	 * refreshes capitalValue, and R02 subtype 3 security data goes to the detail panel while a
	 * stock is entered. RTr settles the credit check, and OPt confirms a deal.
	 */
	public void update(Observable msg) {
		SecurityData secData;
		secData = SecurityData.parse(msg);
		RTr rtr = null;
		rtr = RTr.parse(msg);
		OPt opt = null;
		opt = OPt.parse(msg);
		CapitalUnit cu = null;
		cu = CapitalUnit.parse(msg);
		if (cu != null) {
			this.setCapitalValue(cu.getCapitalValue());
		}
		// Forwarded only when a stock is entered, so an empty entry row does not show detail
		// updates.
		if (secData != null && secData.getLastUpdatedMsgType().equalsIgnoreCase("R02")
				&& secData.getLastUpdatedMsgSubType() == 3
				&& !getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim().equalsIgnoreCase("")) {
			getSecPutthroughDetail1().update(msg);
		}
		if (rtr != null) {
			responseCode = rtr.getCode();
			// RTr codes: 0 resets and shows the server text, 1 sends the deal, and 2 to 4 ask on
			// confirmApprove for seller, buyer or both approval. Codes 6 to 24 reset with a fixed
			// reason, and any other code, 5 included, resets with a timeout message.
			switch (responseCode) {
			case 0:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage(rtr.getErrorText());
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 1:
				sendPutthroughMsg();
				break;
			case 2:
				// The approval prompts keep the finish flags, so a Y in confirmApprove_KeyPressed
				// can still send.
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 3:
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 4:
				getconfirmPanel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 6:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Please check SELLER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 7:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Please check BUYER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 8:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Please check BOTH Credit before ordering");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 9:
				clearToInit();
				setSelectedCell(0);
				// Code 9 uses the server's text when it has one.
				if (!StringUtils.blank(rtr.getErrorText()))
					setErrorMessage(rtr.getErrorText());
				else
					setErrorMessage("SELLER account margin can't short sell");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 10:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Stock can't trade NVDR order");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 11:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Trader can't buy PTD: Over Max Order Value");
				finish_1firm = false;
				finish_2firm = false;
				break;

			case 12:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Trader can't sell PTD: Over Max Order Value");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 13:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage(" Service type can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 14:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Service type can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 15:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 16:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 17:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account type can't buy PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 18:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account type can't sell PTD");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 19:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Can't new order , Order Volume Exceed Control Volume");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 20:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Can't new order , Order Price Exceed Control Price");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 21:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Service type can't over credit so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 22:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account can't over credit so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 23:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Service type can't short value so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;
			case 24:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Account can't short value so can't send putthrough");
				finish_1firm = false;
				finish_2firm = false;
				break;

			default:
				clearToInit();
				setSelectedCell(0);
				setErrorMessage("Time out!,server not response");
				finish_1firm = false;
				finish_2firm = false;
				break;
			}
		}
		// OPt acknowledges the deal: the panel resets and shows the deal number and the sell order
		// number.
		if (opt != null) {
			clearToInit();
			setSelectedCell(0);
			setErrorMessage("Deal No : " + opt.getDealNo() + ", Order No : " + opt.getOrdSellNo());
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	};

	/**
	 * Updates floor and ceiling when a non-odd-lot security update matches the entered symbol,
	 * ignoring case; a null array is ignored.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;

		for (int i = 0; i < updatedBsctObj.length; i++) {
			Securities se = Securities.parse(updatedBsctObj[i]);
			if (se != null && (se.isOddLot() == true) == false) {
				String symbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim().toUpperCase();
				if (se.getSecSymbol().trim().toUpperCase().equalsIgnoreCase(symbol)) {
					getFloorCeilingGrid().setGridCell(0, 1, KnFormat.getDouble(se.getFloor(), se.getDecInPrice()));
					getFloorCeilingGrid().setGridCell(0, 3, KnFormat.getDouble(se.getCeiling(), se.getDecInPrice()));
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
	 * Enter accepts the settlement day and moves to the confirm buttons; Left or Up goes back to
	 * the last entry cell through doCancel.
	 */
	public void settlementText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			notFlag = false;
			doCancel();
		}
	};

	/**
	 * Stores the list exactly as given, then drops one trailing comma and uses the first character
	 * of each entry as its key. Example: "1,2,3," gives entries 1, 2 and 3 with keys '1', '2' and
	 * '3'. An empty string throws in charAt.
	 */
	public void setListSettlement(String listSettlement) {
		this.listSettlement = listSettlement;
		if (listSettlement.charAt(listSettlement.length() - 1) == ',') {
			listSettlement = listSettlement.substring(0, listSettlement.length() - 1);
		}
		String[] list = FieldsList.list(listSettlement, ',');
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
	 * Fills the own broker from the TRADING_MEMBER control, padded and skipped when null, and the
	 * own trader from the logged-in user id.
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
	 * Checks the sell/buy trustee flag pair, where 0 is normal, 1 TTF and 2 NVDR: sell 2 cannot
	 * meet buy 1, sell 1 needs buy 1, and any other sell flag accepts any buy flag. Example: sell
	 * 1 with buy 0 gives INVALID_MATCH_SELL_TTF.
	 */
	private boolean checkValidTrustee() {
		try {
			String buy = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
			String sell = getGridCell(getsellGeneralEntry(), TRUSTEEID);
			int buyFlag = StringUtils.strToInt(buy.trim());
			int sellFlag = StringUtils.strToInt(sell.trim());
			final int NORMAL = 0;
			final int TTF = 1;
			final int NVDR = 2;

			switch (sellFlag) {
			case NVDR:
				if (buyFlag == TTF) {
					setErrorMessage(INVALID_MATCH_SELL_NVDR);
					return false;
				}
				break;
			case TTF:
				if (buyFlag != TTF) {
					setErrorMessage(INVALID_MATCH_SELL_TTF);
					return false;
				}
				break;
			}
			return true;
		} catch (Exception e) {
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
	 * Logs each non-null message together with the entered symbol, under the screen's class name.
	 */
	private void writeErrorFromClient(String msg) {
		String stockSym = "Symbol: " + getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		if (msg != null) {
			IFisSystem.printerr(getScreen().getScreenClassName(), stockSym + " " + msg);
		}
	}
}
