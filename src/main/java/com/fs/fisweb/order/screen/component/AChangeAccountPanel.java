/*
 * Moves one existing order to another account or trustee flag. setOrderInfo runs showOrderInfo on
 * a new thread, which either rejects halted, closed, outside or restricted orders or fills the
 * order and entry grids. Leaving an entry cell runs changeAccountEntryGrid_CellSelected, which
 * validates the account through checkAccount or the trustee through SecurityFunction and
 * OrderControlFunction. generateOrder then places an Oht, Out, Odt or A_1 message in slot 0 via
 * changeMessage. update reads the incoming message and shows an error, a confirm prompt or a Y/N
 * prompt, and Enter there resends with forceFlag '1'. Fields such as newAcctID, newTrusteeID and
 * custType carry results between these steps.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.ConfirmTrustee;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oht;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Rht;
import com.fs.fisweb.order.msg.order_web.Rut;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * All child components are created lazily by their private getters, so the first getter call
 * builds and configures a component. initialize adds them in a fixed order, and later code reaches
 * them only through the getters.
 */
public class AChangeAccountPanel extends BaseOrderPanel {
	private ScsGrid ivjChangeAccountShowGrid = null;
	/**
	 * Comma-separated entries of name, width and alignment letter, reachable through
	 * getColumnSetting and setColumnSetting; the two grids in this panel take their own
	 * pipe-separated settings instead.
	 */
	private String[] columnSetting = { "OrderNumber,65,L", "Side,38,C",
			"Symbol,75,L", "Volume,65,R", "OrderPrice,65,R",
			"PublishVolume,70,R", "OrderType,20,C", "Account,50,L",
			"AcctType,40,C", "NewAccount, 50,L", "NewAcctType,40,C",
			"NewTTF,40,C" };

	/**
	 * Set by the account-cell handler only after checkAccount succeeds, and reset to an empty
	 * string by initScreenVariable; every generated Oht, Odt or Out message takes its account from
	 * here.
	 */
	private String newAcctID;

	/**
	 * Filled from the viewing user's account type by checkAccount, shown in the PC column of the
	 * entry grid and copied into Odt and Out messages.
	 */
	private char newAcctType;

	/**
	 * Written only through setTrusteeID; both Enter handlers pass it as the second argument of
	 * setValueChange.
	 */
	private String trusteeID;

	private String stockSym;

	private char side;

	private String price;

	private long volume;

	private String subBrkAcctID;

	/**
	 * Built from the screen schema in initScreenVariable; showOrderInfo calls compareD with the
	 * order side and takes its foreground colour for the read-only grid text.
	 */
	private DPCompare compare;

	private ScsGrid2 ivjChangeAccountEntryGrid = null;

	private OrdersConfirmT orderInfo;

	/**
	 * Column indexes in row 0 of the entry grid: column 0 holds the fixed "TO" cell, ACCT_COLUMN
	 * the new account, PC_COLUMN (2) the account type and TTF_COLUMN the trustee text. With
	 * SkipChangeTTF, setNewColumnSetting leaves only columns 0 to 2.
	 */
	private int TTF_COLUMN = 3, ACCT_COLUMN = 1;

	private Label ivjChangeAccountNewAcctLabel = null;

	private ScsGrid ivjAccNameGrid = null;

	private ScsGrid ivjNewAccNameGrid = null;

	private Label ivjChangeAccountOldAcctLabel = null;

	private String acctName;

	/**
	 * Set to 1 after every confirmed send from the Enter handlers; this class exposes it only
	 * through its getter and setter.
	 */
	private int updateFlag = 1;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private int PC_COLUMN = 2;

	private String newTrusteeID;

	private Label ivjErrorMessageLabel = null;

	private String traderID;

	private Label ivjChangeAccountTextLabel0 = null;

	private Label ivjChangeAccountTextLabel1 = null;

	private char custType;

	/**
	 * Trustee IDs carry a trailing space, so comparisons against the order's trustee ID trim both
	 * sides first. newTrusteeID keeps the padded form, and generateOht sends only its first
	 * character.
	 */
	public String TTF_FLAG = "1 ";

	public String TDR_FLAG = "2 ";

	public String BUYIN_FLAG = "3 ";

	private Button ivjActionButton = null;

	private TextField ivjApproveTextField = null;

	private Label ivjApproveTextLabel = null;

	/**
	 * Two spaces; the trustee handler stores this as newTrusteeID for every accepted trustee value
	 * except the one matching trustee ID 2, which gets TDR_FLAG.
	 */
	public static final String NORMAL_FLAG = "  ";

	public static final char BUY_ORDER = 'B';

	private Label ivjConfirmSendTextLabel = null;

	private Button ivjContinueButton = null;

	private Label ivjMainErrorMessageLabel = null;

	/**
	 * Starts at -1 and is replaced by the WindowStyle screen parameter; initScreenVariable applies
	 * it as a header effect to both grids only when it is greater than zero.
	 */
	private int winStyle = -1;

	/**
	 * Set true after a change is sent or the Continue button dismisses an error, and false when
	 * Enter finds the account and trustee unchanged.
	 */
	public boolean changeComplete = false;

	private int old_col = 0;

	public boolean hideGrid = false;

	/**
	 * Chooses how generateBackKey ends the step (0 clears the panel, 1 sends the screen's back
	 * key). A value of 1 also makes showOrderInfo check that the order's current account is valid
	 * before anything else.
	 */
	private int Mode = 0;

	/**
	 * Initial text placed in the Y/N field whenever a prompt opens; it comes from the ConfirmKey
	 * screen parameter and defaults to "N".
	 */
	private String confirmKey = "N";

	/**
	 * Gate for the cell-selection handler. clear and hideAll set it false, and only the end of
	 * showOrderInfo sets it true, so selections made while the grids are being filled are ignored.
	 */
	private boolean ValidOrder;

	/**
	 * True while the Y/N field is asking the local-cut-foreign question rather than the approval
	 * question. approveTextField_KeyPressed picks its branch from it and resets it on Enter.
	 */
	private boolean caseLocalCutForeign = false;

	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";

	/**
	 * Sent by Odt and Out for non-buy sides, which always send 'N' for buys. It stays 'N' unless
	 * the user answers Y to the local-cut-foreign question, which copies localCutForeignStyle into
	 * it.
	 */
	private char decreaseForeign = 'N';

	private String textLocalCutForeign = "Decrease Foreign Volume Instead [ Y / N ]  :";

	/**
	 * '0' for the first send from a cell change, so the incoming reply decides which prompt
	 * follows, and '1' for sends confirmed by Enter. It starts as the NUL character until one of
	 * these paths sets it.
	 */
	private char forceFlag = 0;

	private boolean Offer_Publish_Style;

	/**
	 * False when the current user type is 'T' and true otherwise, as set by initScreenVariable. It
	 * chooses which error the trustee handler shows for matched orders and is passed to
	 * isLocalCutForeign.
	 */
	private boolean INVESTOR = false;

	/**
	 * First character of the trimmed SELL_LOCAL_CUT_FOREIGN order control, or 'N' when that
	 * control is null or empty. update compares it with the three style constants below to decide
	 * whether to ask the local-cut-foreign question.
	 */
	private char localCutForeignStyle = 'N';

	private static char localCutForeign_Standart = '1';

	private static char localCutForeign_Partial = '2';

	private static char localCutForeign_AuthenApprove = '3';

	/**
	 * Comma-separated type letters, default "C"; setTypeForLocalCutForeign keeps this string and a
	 * char array of the first letter of each field in step.
	 */
	private String typeForLocalCutForeign = "C";

	private static final char DELIMETER = ',';

	/**
	 * Built by setTypeForLocalCutForeign and passed as the specified types to LocalCutForeignObj
	 * in isLocalCutForeign.
	 */
	private char[] typeForLocalCutForeignArr;

	/**
	 * When true, setNewColumnSetting moves the trustee text into a tenth column of the read-only
	 * grid and drops it from the entry grid, so only the account can be edited.
	 */
	private boolean SkipChangeTTF;

	private boolean DefaultAccount;

	/**
	 * Last key pressed in the entry grid, kept so the cell handler can tell a Left arrow that
	 * moved the selection off the grid.
	 */
	private KeyEvent kEvent = null;

	/**
	 * Set by showOrderInfo: true unless SkipChangeTTF is on, the order is a buy-in, or it is a
	 * matched TTF order. It decides whether the account handler sends at once or waits for the
	 * trustee cell.
	 */
	private boolean canChgTTF = false;

	private final char ODDBOARD = 'O';

	private PreTradeRiskControl pretrade = null;

	/**
	 * Holds the last LockStockList lookup made by verifyLockStock.
	 */
	private LockStock lockStock;

	/**
	 * Copied from the screen parameters by manageParameters and passed to every
	 * OrderControlFunction.checkAccount call.
	 */
	private boolean canChgAccNVDR = true;

	/**
	 * Receives the pledge-stock check result in checkAccount so the same code can be shown as the
	 * error.
	 */
	private int errorCode = 0;

	/**
	 * One shared listener for the whole panel. It routes each event by its source component to a
	 * connEtoC wrapper, and because the four key checks are separate ifs, every matching source is
	 * tested on each key press.
	 */
	class IvjEventHandler implements CellListener, KeyListener {
		public void cellChanged(CellEvent evt) {
		}

		/**
		 * Only selections in the entry grid matter here; the read-only grid is disabled when it is
		 * built.
		 */
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == AChangeAccountPanel.this
					.getChangeAccountEntryGrid()) {
				AChangeAccountPanel.this.connEtoC1(evt);
			}
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AChangeAccountPanel.this.getActionButton()) {
				AChangeAccountPanel.this.connEtoC2(e);
			}
			if (e.getSource() == AChangeAccountPanel.this.getApproveTextField()) {
				AChangeAccountPanel.this.connEtoC3(e);
			}
			if (e.getSource() == AChangeAccountPanel.this.getContinueButton()) {
				AChangeAccountPanel.this.connEtoC7(e);
			}
			if (e.getSource() == AChangeAccountPanel.this
					.getChangeAccountEntryGrid()) {
				AChangeAccountPanel.this.connEtoC4(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	};

	public AChangeAccountPanel() {
		super();
		initialize();
	}

	/**
	 * Set by setValueChange and kept only as flags; the send decisions themselves use
	 * isValueChange, which reads the grid directly.
	 */
	private boolean accChange, ttfChange, valueChange;

	private String tmpAccount = "", tmpTtf = "";

	/**
	 * Compares the candidate account and trustee with tmpAccount and tmpTtf, ignoring case. Both
	 * start as empty strings, so for example a newAccount of "0012345" sets accChange and
	 * valueChange to true. A null newAccount also counts as a change, because
	 * equalsIgnoreCase(null) is false.
	 */
	public void setValueChange(String newAccount, String newTtf) {
		valueChange = false;

		if (!tmpAccount.equalsIgnoreCase(newAccount)) {
			accChange = true;
			valueChange = true;
		} else {
			accChange = false;
		}

		// A null trustee is treated as an empty string, so an empty tmpTtf and a null trustee
		// count as unchanged.
		if (newTtf == null)
			newTtf = "";
		if (!tmpTtf.equalsIgnoreCase(newTtf + "")) {
			ttfChange = true;
			valueChange = true;
		} else {
			ttfChange = false;
		}
	}

	/**
	 * Decides whether anything was edited by reading row 0 of the entry grid, not the fields. The
	 * order's account and trustee are trimmed but the account cell is not. For example, order
	 * account "0012345" with cell "0012345" and order trustee "  " with a null trustee cell gives
	 * "" against "" and returns false.
	 */
	public boolean isValueChange() {
		String accColumnData = getChangeAccountEntryGrid().getGridCell(0,
				ACCT_COLUMN);
		if (!orderInfo.getAccID().trim().equalsIgnoreCase(accColumnData)) {
			return true;
		}
		String ttfColumnData;
		if (getChangeAccountEntryGrid().getGridCell(0, TTF_COLUMN) == null) {
			ttfColumnData = "";
		} else {
			ttfColumnData = getChangeAccountEntryGrid().getGridCell(0,
					TTF_COLUMN).trim();
		}

		if (!orderInfo.getTrusteeID().trim().equalsIgnoreCase(ttfColumnData)) {
			return true;
		}
		return false;
	}

	/**
	 * Enter on the hidden Confirm button, which update focuses after a result of 1. It re-checks
	 * the market, returns without sending when nothing changed, and otherwise sends with forceFlag
	 * '1' and ends the step. Left or Shift+Tab goes back to editing, and every other key is
	 * consumed.
	 */
	public void actionButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// The odd-lot flag is passed to the security lookup so an order on the ODDBOARD board
			// is checked against its odd-lot entry; the symbol first goes through
			// TTF_TDR_ToNormalStock.
			boolean oddlot = getOrderInfo().getBoard() == ODDBOARD ? true
					: false;
			Securities sec = SecuritiesTable
					.getSecBySymbol(SecurityFunction
							.TTF_TDR_ToNormalStock(getOrderInfo()
									.getSecSymbol()), oddlot);
			// The same message text, carrying the current market code, is used both for the 'F'
			// code on a non-'E' quote and for a closed market. Either case hides the grids and
			// sends focus to the Continue button.
			char sccode = sec.getMkstatus().getScCode();
			String error = "Current Market [" + sccode
					+ "] can not Change Order.   Press [ENTER] to continue.";
			if (sec != null) {
				if (sec.getMkstatus().getScCode() == 'F'
						&& getOrderInfo().getQuote() != 'E') {
					getMainErrorMessageLabel().setText(error);
					getChangeAccountShowGrid().setVisible(false);
					getChangeAccountNewAcctLabel().setVisible(false);
					getNewAccNameGrid().setVisible(false);
					getAccNameGrid().setVisible(false);
					getChangeAccountTextLabel0().setVisible(false);
					getChangeAccountOldAcctLabel().setVisible(false);
					getChangeAccountTextLabel1().setVisible(false);
					getChangeAccountEntryGrid().setVisible(false);
					getConfirmSendTextLabel().setVisible(false);
					getMainErrorMessageLabel().setVisible(true);
					writeErrorFromClient(getMainErrorMessageLabel().getText());
					getContinueButton().requestFocus();
					return;
				}

				if (sec.getMkstatus().isClose()) {
					getMainErrorMessageLabel().setText(error);
					getChangeAccountShowGrid().setVisible(false);
					getChangeAccountNewAcctLabel().setVisible(false);
					getNewAccNameGrid().setVisible(false);
					getAccNameGrid().setVisible(false);
					getChangeAccountTextLabel0().setVisible(false);
					getChangeAccountOldAcctLabel().setVisible(false);
					getChangeAccountTextLabel1().setVisible(false);
					getChangeAccountEntryGrid().setVisible(false);
					getConfirmSendTextLabel().setVisible(false);
					getMainErrorMessageLabel().setVisible(true);
					writeErrorFromClient(getMainErrorMessageLabel().getText());
					getContinueButton().requestFocus();
					return;
				}
			}

			// The flags are refreshed before the decision, but isValueChange below compares the
			// grid with the order itself.
			setValueChange(getAccID(), getTrusteeID());

			// With no real change, the prompt is dropped and the step ends through generateBackKey
			// with changeComplete false, so nothing is sent.
			if (!isValueChange()) {
				getConfirmSendTextLabel().setVisible(false);
				generateBackKey();
				changeComplete = false;
				return;
			}

			// '1' marks this as the confirmed send, after update has already shown the confirm
			// prompt for the '0' send.
			forceFlag = '1';
			// Putthrough orders always use Oht. Other orders, except buy-in, use Out when pre-trade
			// risk is on, and Odt otherwise.
			if (getOrderInfo().isOrderPutthrough()) {
				changeMessage(0, generateOht(forceFlag));
			} else {
				if(!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()){
					changeMessage(0, generateOut(forceFlag));	
				}else {
					changeMessage(0, generateOdt(forceFlag));	
				}
			}
			// After queuing the message, the order is marked expanded and generateBackKey either
			// clears the panel (Mode 0) or sends the screen's back key (Mode 1).
			setUpdateFlag(1);
			getOrderInfo().setIsExpand(true);
			getConfirmSendTextLabel().setVisible(false);
			generateBackKey();
			changeComplete = true;
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT
				|| (keyEvent.getKeyCode() == KeyEvent.VK_TAB
						&& keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
			// hideErrorMessage restores the normal layout before focus returns to the trustee cell
			// when it can change, or to the account cell when it cannot.
			hideErrorMessage();
			if (!canChgTTF)
				getChangeAccountEntryGrid().setSelectedCell(0, ACCT_COLUMN);
			else
				getChangeAccountEntryGrid().setSelectedCell(0, TTF_COLUMN);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			keyEvent.consume();
		} else {
			keyEvent.consume();
		}
	}

	/**
	 * The Y/N field: Y and N replace its text, any other non-Enter key forces "N", and every such
	 * key is consumed. Enter either answers the approval question or, when caseLocalCutForeign is
	 * set, the local-cut-foreign question.
	 */
	public void approveTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Resizing and selecting on every key keeps the one-character field fully selected, so the
		// next key replaces the answer.
		getApproveTextField().setColumns(1);
		getApproveTextField().selectAll();
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y
				|| keyEvent.getKeyCode() == KeyEvent.VK_N) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
				getApproveTextField().setText("Y");
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				getApproveTextField().setText("N");
			}
			keyEvent.consume();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setValueChange(getAccID(), getTrusteeID());
			writeErrorFromClient(getApproveTextLabel().getText() + " "
					+ getApproveTextField().getText());

			// Approval path: anything but Y closes the prompt and returns to the account cell
			// without sending; Y sends with forceFlag '1' through the same Oht, Out or Odt choice
			// as the Confirm button.
			if (isCaseLocalCutForeign() == false) {
				if (getApproveTextField().getText().toUpperCase().charAt(0) != 'Y') {
					getApproveTextLabel().setVisible(false);
					getApproveTextField().setVisible(false);
					getChangeAccountEntryGrid()
							.setSelectedCell(0, ACCT_COLUMN);
					return;
				}

				// An approval with nothing edited ends the step without sending, as on the Confirm
				// button.
				if (!isValueChange()) {
					getApproveTextLabel().setVisible(false);
					getApproveTextField().setVisible(false);
					generateBackKey();
					changeComplete = false;
					return;
				}

				// The approval path uses the same message choice as the Confirm button, so
				// putthrough orders send Oht.
				forceFlag = '1';
				if (getOrderInfo().isOrderPutthrough()) {
					changeMessage(0, generateOht(forceFlag));
				} else {
					
					if(!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()){
						changeMessage(0, generateOut(forceFlag));	
					}else {
						changeMessage(0, generateOdt(forceFlag));	
					}
				}
				getApproveTextLabel().setVisible(false);
				getApproveTextField().setVisible(false);
				setUpdateFlag(1);
				getOrderInfo().setIsExpand(true);
				generateBackKey();
				changeComplete = true;
			} else {//caseLocalCutForeign
				// The flag is cleared first so the next Enter is treated as an approval answer. If
				// nothing changed, the method returns with the prompt still showing.
				setCaseLocalCutForeign(false);
				if (!isValueChange()) {
					return;
				}
				
				// N keeps decreaseForeign at 'N' and sends the user back to the account cell; the
				// change is not sent.
				if (getApproveTextField().getText().toUpperCase().charAt(0) != 'Y') {
					decreaseForeign = 'N';
					getChangeAccountEntryGrid()
							.setSelectedCell(0, ACCT_COLUMN);
					getApproveTextLabel().setVisible(false);
					getApproveTextField().setVisible(false);
					return;
				}
				
				// Y copies the configured style into decreaseForeign and resends with the existing
				// forceFlag, which the cell handlers left at '0'. This path picks Out or Odt only
				// by the pre-trade-risk setting, with no putthrough or buy-in branch.
				decreaseForeign = getLocalCutForeignStyle();
				if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
					changeMessage(0, generateOut(forceFlag));	
				}else {
					changeMessage(0, generateOdt(forceFlag));	
				}
			}
		} else {
			getApproveTextField().setText("N");
			keyEvent.consume();
		}
	}

	/**
	 * Runs showOrderInfo on its own thread so setOrderInfo returns at once; setOrderInfo's
	 * setRepaint(true) can therefore run before the grids are filled.
	 */
	public void callThreadCheckAccount() {
		Thread t = new Thread() {
			public void run() {
				showOrderInfo();
			}
		};

		t.start();
	}

	/**
	 * Validation runs when the selection leaves a cell, using the column being left (old_col)
	 * rather than the new one. Leaving the trustee column to the right or off the grid checks the
	 * trustee and sends; leaving the account column checks the account and either sends or waits
	 * for the trustee cell.
	 */
	public void changeAccountEntryGrid_CellSelected(com.torrenix.awt.CellEvent evt) {
		int cur_col = evt.getNewColumn();
		char cust_type = ' ';
		this.old_col = evt.getOldColumn();
		String value = "";
		boolean err = false;

		// Ignores selections until showOrderInfo has accepted the order.
		if (!ValidOrder)
			return;

		// A Left arrow that moved the selection off the grid (new column -1) is undone by
		// reselecting the old column. Any other move pulls focus to the confirm label while the
		// checks run.
		if (cur_col == -1 && kEvent != null && kEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getChangeAccountEntryGrid().setSelectedCell(0, this.old_col);
			return;
		} else {
			getConfirmSendTextLabel().requestFocus();
		}

		// select tdr or not 

		if (this.old_col == TTF_COLUMN) {
			// Moving left from the trustee cell to the PC or account column is not validated here;
			// only moving right or off the grid sends.
			if (cur_col == -1 || cur_col > TTF_COLUMN) {
				// selected trustee
				try {
					// A buy-in order keeps BUYIN_FLAG as its new trustee with no further checks,
					// then falls through to refresh the name and send.
					if (getOrderInfo().getTrusteeID().trim().equalsIgnoreCase(
							BUYIN_FLAG.trim())) {
						this.setNewTrusteeID(BUYIN_FLAG);
					} else {
						// cust_type is whatever the last successful checkAccount stored, so the
						// account cell must be validated before the trustee rules below are
						// meaningful.
						cust_type = getCustType();
						value = getChangeAccountEntryGrid().getGridCell(0,
								this.old_col);
						String symbol_no_ttf = SecurityFunction.getSecSymbol(
								getOrderInfo().getSecSymbol(), "");
						// A recognised trustee entry is rewritten in the cell as its normalised
						// text; anything else becomes a single space and is checked as that blank
						// value.
						if (SecurityFunction.isValidTrustee(value)) {
							value = SecurityFunction
									.getTrusteeTextFromTextID(value);
							getChangeAccountEntryGrid().setGridCell(0,
									this.old_col, value);
							// Rules for choosing TTF: putthrough orders cannot, and once any
							// volume has matched the customer type must be 'F' or 'O'. For
							// example, a matched order with customer type 'L' gets "Order was
							// matched" when isINVESTOR is true and the ACCOUNT_NOT_FOREIGN message
							// otherwise.
							if (value.trim().equalsIgnoreCase("TTF")) {
								if (getOrderInfo().isOrderPutthrough()) {
									err = true;
									setErrorMessage("Order Putthrough.Can't Change to TTF");
									getChangeAccountEntryGrid().setSelectedCell(
											0, this.old_col);
									return;
								} else {
									if (getOrderInfo().getMatchVolume() != 0) {
										if (isINVESTOR()
												&& (cust_type != 'F' && cust_type != 'O')) {
											err = true;
											setErrorMessage("Order was matched.Can't Change to TTF");
											getChangeAccountEntryGrid()
													.setSelectedCell(0,
															this.old_col);
											return;
										} else if (cust_type != 'F'
												&& cust_type != 'O') {
											err = true;
											setErrorMessage(OrderErrorMsg
													.getInstance()
													.getMsg(
															OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
											getChangeAccountEntryGrid()
													.setSelectedCell(0,
															this.old_col);
											return;
										}
									}
								}
							} else if (value.trim().equalsIgnoreCase("2")
									|| value.trim().equalsIgnoreCase("NVDR")) {
								int ch = SecurityFunction
										.checkNVDROrderSector(symbol_no_ttf);
								if (ch != OrderErrorMsg.NO_ERR) {
									err = true;
									setErrorMessage(OrderErrorMsg.getInstance()
											.getMsg(ch));
									getChangeAccountEntryGrid().setSelectedCell(
											0, this.old_col);
									return;
								}
							}
						} else {
							value = " ";
							getChangeAccountEntryGrid().setGridCell(0,
									this.old_col, value);
						}
						// value -> need to check halt
						boolean oddlot = getOrderInfo().getBoard() == ODDBOARD ? true
								: false;
						int chk = SecurityFunction.checkSecurityHalteFlag(
								value, symbol_no_ttf, getOrderInfo().getSide(),
								true, oddlot);
						if (chk != OrderErrorMsg.NO_ERR) {
							err = true;
							setErrorMessage(OrderErrorMsg.getInstance().getMsg(
									chk));
							getChangeAccountEntryGrid().setSelectedCell(0,
									this.old_col);
							return;
						}

						chk = SecurityFunction.checkAllowShortSellNVDR(value,
								symbol_no_ttf, getOrderInfo().getSide(),
								getOrderInfo().getSETOrderType(), oddlot);

						if (chk != OrderErrorMsg.NO_ERR) {
							err = true;
							setErrorMessage(OrderErrorMsg.getInstance().getMsg(
									chk));
							getChangeAccountEntryGrid().setSelectedCell(0,
									this.old_col);
							return;
						}

						// check special control
						ConfirmTrustee confirm = new ConfirmTrustee();
						confirm.setFlag(value);
						confirm.setCust_type(cust_type);
						confirm.setStock(getOrderInfo().getSecSymbol());
						confirm.setSide(getOrderInfo().getSide());
						confirm.setTrusteeID(getOrderInfo().getTrusteeID());
						confirm.setBoard(getOrderInfo().getBoard());

						hideErrorMessage();
						String errorMsg = OrderControlFunction
								.checkChangeTrustee(confirm);
						if (!errorMsg.equalsIgnoreCase("")) {
							err = true;
							setErrorMessage(errorMsg);
							getChangeAccountEntryGrid().setSelectedCell(0,
									this.old_col);
							return;
						}

						// NORMAL_FLAG is the default, replaced by TDR_FLAG only when the cell text
						// equals the trustee text for ID 2; every other accepted value is sent as
						// NORMAL_FLAG.
						setNewTrusteeID(NORMAL_FLAG);
						if (!err
								&& Compare
										.equals(
												value,
												SecurityFunction
														.getTrusteeTextFromID(Integer
																.toString(2)))) {
							// TDR
							setNewTrusteeID(TDR_FLAG);
						}

					}
					// The new-account name shown is whatever checkAccount last stored in acctName.
					getChangeAccountNewAcctLabel().setText("");
					getChangeAccountNewAcctLabel().setText(getAcctName());
					getNewAccNameGrid().setGridCell(0, 0, "");
					getNewAccNameGrid().setGridCell(0, 0, getAcctName());
					// '0' makes this first send unforced, so the result code in update decides
					// whether a confirm or approval prompt follows.
					forceFlag = '0';
				} catch (Exception e) {
					// An exception in the trustee checks is only logged; generateOrder below still
					// runs with the last newTrusteeID.
					IFisSystem
							.println("AChangeAccountPanel Exception : changeAccountEntryGrid_CellSelected : trustee");
					IFisSystem.println(e);
				}
			
				
				// Reached after a successful trustee check, after a buy-in, or after a caught
				// exception; it sends the change for the whole order.
				generateOrder();
				return;
			}
		} else if (this.old_col == ACCT_COLUMN) {
			// The account cell is first resolved through findInHotKey with mode 2. When that finds
			// nothing, accountPadding formats the typed text instead, and the result is written
			// back so the user sees what will be checked.
			value = getChangeAccountEntryGrid().getGridCell(0, this.old_col);
			try {
				if (value != null) {
					String tmp_val = OrderControlFunction.findInHotKey(value,
							2);
					if (tmp_val != null) {
						value = tmp_val;
						getChangeAccountEntryGrid().setGridCell(0, old_col,
								value);
					} else {
						value = OrderControlFunction.accountPadding(value);
						getChangeAccountEntryGrid().setGridCell(0, old_col,
								value);
					}
					// On success the new account, its type in the PC column and its name are
					// shown. hideErrorMessage restores the name widgets that setErrorMessage(null)
					// inside checkAccount has just hidden.
					if (checkAccount(value)) {
						setNewAcctID(value);
						hideErrorMessage();
						getChangeAccountEntryGrid().setGridCell(0, old_col,
								value);
						getChangeAccountEntryGrid().setGridCell(0, PC_COLUMN,
								getNewAcctType() + "");

						getChangeAccountNewAcctLabel().setText(getAcctName());
						getNewAccNameGrid().setGridCell(0, 0, getAcctName());

						// When the trustee cannot be edited (SkipChangeTTF, a buy-in, or canChgTTF
						// false), the change is sent at once with the order's existing trustee.
						// Otherwise the method returns and waits for the user to leave the trustee
						// cell.
						String trustee = getOrderInfo().getTrusteeID().trim();
						if (isSkipChangeTTF()
								|| trustee.equalsIgnoreCase(BUYIN_FLAG.trim())
								|| !canChgTTF) {
							if (getOrderInfo().getMatchVolume() != 0
									&& trustee
											.equalsIgnoreCase(TTF_FLAG.trim())) {

								// This local custType is read straight from the viewing user and
								// hides the field of the same name; a matched TTF order moving to
								// a customer type other than 'F' or 'O' is refused.
								char custType = ((TraderUser) getScreen()
										.getApplet().getMsgM()
										.getCurrentUser()).getViewUser()
										.getCustType();

								if (!(custType == 'F' || custType == 'O')) {
									setErrorMessage(OrderErrorMsg
											.getInstance()
											.getMsg(
													OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
									getChangeAccountEntryGrid()
											.setSelectedCell(0, this.old_col);
									return;
								}

							}

							setNewTrusteeID(getOrderInfo().getTrusteeID());
							forceFlag = '0';

							generateOrder();
							return;
						} else {
							// When the trustee is still editable, a "TTF" cell is blanked for a
							// customer type other than 'F', so the user must choose the trustee
							// again.
							if (getChangeAccountEntryGrid().getGridCell(0,
									TTF_COLUMN).equalsIgnoreCase("TTF")
									&& getCustType() != 'F') {
								getChangeAccountEntryGrid().setGridCell(0,
										TTF_COLUMN, "");
							}
							return;
						}
					}
				}

				// Reached when the cell was null or checkAccount failed; the selection goes back
				// to the account column so the user must correct it.
				getChangeAccountEntryGrid().setSelectedCell(0, this.old_col);
			} catch (Exception e) {
				IFisSystem
						.println("AChangeAccountPanel Exception : changeAccountEntryGrid_CellSelected : account");
				IFisSystem.println(e);
			}
		}
	}

	/**
	 * Keeps the key for the cell handler's Left-arrow test, and consumes Up and Down so the
	 * one-row grid never moves the selection off row 0.
	 */
	public void changeAccountEntryGrid_KeyPressed(
			java.awt.event.KeyEvent keyEvent) {
		kEvent = keyEvent;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN: {
			keyEvent.consume();
			break;
		}
		}
	}

	/**
	 * Returns true only when every rule for the entered account passes, and on success stores its
	 * name, type and customer type for the later steps. A null account fails silently, a blank one
	 * shows NO_ACCOUNT, and a NullPointerException anywhere also returns false without a message.
	 */
	private boolean checkAccount(String acc) {
		try {
			if (acc == null)
				return false;

			if (StringUtils.blank(acc)) {
				setErrorMessage(OrderErrorMsg.NO_ACCOUNT);
				return false;
			}

			// view_user is read once here, so every later rule and the name, type and customer
			// type stored at the end come from this object.
			User trader_user = getScreen().getApplet().getMsgM()
					.getCurrentUser();
			User view_user = ((TraderUser) trader_user).getViewUser();

			if (!((TraderUser) trader_user).getViewUser().getAccID()
					.equalsIgnoreCase(getOrderInfo().getAccID().trim()) ) {
				((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo()
						.getAccID());
			}

			((TraderUser) trader_user).setNotShowInvalidAccDlg(true);
			// Verify Lock Stock
			if (!verifyLockStock(getOrderInfo().getSide(), acc, getOrderInfo()
					.getSecSymbol())) {
				String[] data = { getOrderInfo().getSecSymbol(), acc };
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(
						OrderErrorMsg.LOCKED_STOCK, data));
				return false;
			}
			// Putthrough orders need only an existing account and, in change-order zone 'B', the
			// same branch for the trader and the viewing user.
			if (getOrderInfo().isOrderPutthrough()) {

				if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
					setErrorMessage(OrderErrorMsg.ACCOUNT_NOTEXIST);
					return false;
				}

				if (trader_user.getChangeOrderZone() == 'B'
						&& trader_user.getBranchID() != view_user.getBranchID()) {
					setErrorMessage(OrderErrorMsg.INVALID_BRANCH);
					return false;
				}
			} else {
				if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {

					setErrorMessage(OrderErrorMsg.ACCOUNT_NOTEXIST);
					return false;
				}

				// For other orders, zone 'B' compares branches. Otherwise a failed
				// cross-service-type check allows only the unchanged account, and a passing one
				// leads to the pledge-stock and key-order-zone checks.
				if (trader_user.getChangeOrderZone() == 'B') {
					if (trader_user.getBranchID() != view_user.getBranchID()) {
						setErrorMessage(OrderErrorMsg.INVALID_BRANCH);
						return false;
					}
				} else if (!OrderControlFunction.checkCrossServiceType(
						'M', getOrderInfo()
								.getServiceType())) {
					// compare current and new account
					if (!getOrderInfo().getAccID().trim().equalsIgnoreCase(
							getChangeAccountEntryGrid().getGridCell(0,
									ACCT_COLUMN).trim())) {
						// Reached only when the service types do not cross; any account other than
						// the order's own is refused with the NOT_MATCHED_SERVICE_TYPE message.
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE)
								+ ", cannot Change Account");
						return false;
					}
				} else {
					// Condition Check for Pledge Stock
					if ((errorCode = OrderControlFunction
							.checkForPledgeStock(getOrderInfo().getSide(),
									getChangeAccountShowGrid()
											.getGridCell(0, 6).charAt(0),
									view_user.getAccType())) != OrderErrorMsg.NO_ERR) {
						setErrorMessage(errorCode);
						return false;
					}

					// Before this switch, the pledge check reads the first character of column 6
					// of the read-only grid (the OT column showOrderInfo fills). Zone 'B' then
					// needs the same branch unless the trader's branch is 0, 'G' the same group,
					// and 'P' a viewing customer type of 'P'; other zones add no check.
					switch (trader_user.getKeyOrderZone()) {
					case 'B': {
						if (trader_user.getBranchID() != view_user
								.getBranchID()
								&& trader_user.getBranchID() != 0) {
							setErrorMessage(OrderErrorMsg.INVALID_BRANCH);
							return false;
						}
						break;
					}
					case 'G': {
						if (trader_user.getGroupID() != view_user.getGroupID()) {
							setErrorMessage(OrderErrorMsg.INVALID_GROUP);
							return false;
						}
						break;
					}
					case 'P': {
						if (view_user.getCustType() != 'P') {
							setErrorMessage(OrderErrorMsg.INVALID_PORT);
							return false;
						}
						break;
					}
					}
				}
			}
			// Only reached when every rule passed; these values feed the name display, the PC
			// column, the trustee rules and the outgoing messages.
			setAcctName(view_user.getAccName());
			setNewAcctType(view_user.getAccType());
			setCustType(view_user.getCustType());
		} catch (NullPointerException e) {
			// A null anywhere in the user or order chain counts as an invalid account, with no
			// error shown.
			return false;
		}

		// Empties the error text, though setErrorMessage also hides the name widgets and shows the
		// empty error label; the caller restores the layout.
		setErrorMessage(null);
		return true;
	}

	/**
	 * Fixed answers for the base panel's message hooks, the same for every index and message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Empties every cell of the read-only grid and columns 1 onward of the entry grid, so the
	 * fixed "TO" in column 0 survives. Repaint is suspended around the loops, and a grid exception
	 * is logged so the label reset below still runs.
	 */
	public void clear() {
		int max_rows = getChangeAccountShowGrid().getNumberOfRows();
		int max_cols = getChangeAccountShowGrid().getNumberOfColumns();
		int rows = 0, cols;

		setRepaint(false);
		try {
			for (rows = 0; rows < max_rows; rows++) {
				for (cols = 0; cols < max_cols; cols++) {
					getChangeAccountShowGrid().setGridCell(rows, cols, null);
				}
			}
			max_rows = getChangeAccountEntryGrid().getNumberOfRows();
			max_cols = getChangeAccountEntryGrid().getNumberOfColumns();
			for (rows = 0; rows < max_rows; rows++) {
				for (cols = 1; cols < max_cols; cols++) {
					getChangeAccountEntryGrid().setGridCell(rows, cols, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AChangeAccountPanel : clear");
		}
		getChangeAccountOldAcctLabel().setText(null);
		getChangeAccountNewAcctLabel().setText(null);
		getNewAccNameGrid().setGridCell(0, 0, "");
		getAccNameGrid().setGridCell(0, 0, "");
		// Turning ValidOrder off makes the cell handler ignore selections until showOrderInfo
		// accepts the next order.
		ValidOrder = false;

		setRepaint(true);
	}

	/**
	 * connEtoC1:  (ChangeAccountEntryGrid.cell.cellSelected(com.torrenix.awt.CellEvent) --> AChangeAccountPanel.changeAccountEntryGrid_CellSelected(Lcom.torrenix.awt.CellEvent;)V)
	 * @param arg1 com.torrenix.awt.CellEvent
	 */
	private void connEtoC1(com.torrenix.awt.CellEvent arg1) {
		// Each connEtoC wrapper catches Throwable and passes it to handleException, so a failing
		// handler is logged instead of escaping the AWT event dispatch.
		try {
			this.changeAccountEntryGrid_CellSelected(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (ActionButton.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.actionButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.actionButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (ApproveTextField.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.approveTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.approveTextField_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (ChangeAccountEntryGrid.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.changeAccountEntryGrid_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.changeAccountEntryGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7:  (ContinueButton.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.continueButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.continueButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Enter on the off-screen Continue button dismisses a main error, shows the grids again and
	 * ends the step through generateBackKey with changeComplete set true.
	 */
	public void continueButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getMainErrorMessageLabel().setVisible(false);
			setErrorMessage(null);
			getErrorMessageLabel().setVisible(false);
			getOrderInfo().setIsExpand(true);

			getChangeAccountEntryGrid().setVisible(true);
			getChangeAccountShowGrid().setVisible(true);
			generateBackKey();
			changeComplete = true;
		}
	}

	/**
	 * 
	 * Implement Enable Account Entry
	 */
	public void enableAccountEntry(int col) {
		// The grid is enabled just long enough to move the selection to row 0 column 4, then
		// disabled again so input stays blocked.
		getChangeAccountEntryGrid().setEnabled(true);
		getChangeAccountEntryGrid().setSelectedCell(0, 4);
		getChangeAccountEntryGrid().setEnabled(false);
	}

	public void enableAccountEntry(boolean b){
		getChangeAccountEntryGrid().setEnabled(b);
	}

	/**
	 * The customer ID comes from the trimmed account cell, not from newAcctID; sellLocalCutForeign
	 * sends this message in place of the change itself.
	 */
	public A_1 generateA_1() {
		A_1 a1 = new A_1(getScreen());
		
		a1.setCustID(getChangeAccountEntryGrid().getGridCell(0, ACCT_COLUMN)
				.trim());
		a1.setStockSymbol(getOrderInfo().getSecSymbol());
		return a1;
	}

	private void generateBackKey() {
		// Mode 0 clears the panel and gives the applet an empty order. Mode 1 sends the screen's
		// back key as a key press.
		if (Mode == 0) {
			clear();
			getScreen().getApplet().setOrderObject(new OrdersConfirmT());
		} else if (Mode == 1) {
			getOrderInfo().setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());

		}
	}

	/**
	 * Also records the current user ID in traderID, which update matches against the incoming
	 * trader ID. Only the first character of newTrusteeID is sent, and no price or volume is set.
	 */
	private Oht generateOht(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());

		Oht oht = new Oht(getOrderScreen());
		oht.setTraderID(getTraderID());
		oht.setOrderNo(getOrderInfo().getOrderNo());
		oht.setAccountID(getNewAcctID());
		oht.setTrusteeID(getNewTrusteeID().charAt(0));
		oht.setForceSend(force_send);
		oht.setSide(getOrderInfo().getSide());
		oht.setStockSym(getOrderInfo().getSecSymbol());
		oht.setRequest();
		return oht;
	}

	/**
	 * Copies the order's own symbol, side, price, volume and publish volume, so only the account,
	 * account type and trustee differ from the live order. The current user ID goes into traderID
	 * for the check in update.
	 */
	private Odt generateOdt(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		
		Odt odt = new Odt(getOrderScreen());
		odt.setTraderID(getTraderID());

		odt.setOrderNo(getOrderInfo().getOrderNo());
		odt.setAccID(getNewAcctID());
		odt.setAccType(getNewAcctType());
		odt.setTrusteeID(getNewTrusteeID());
		odt.setStockSym(getOrderInfo().getSecSymbol());
		odt.setSide(getOrderInfo().getSide());
		odt.setPrice(getOrderInfo().getOrderPrice());
		odt.setVolume(getOrderInfo().getVolume());
		// The sub-broker account is always sent as ten spaces, not the subBrkAcctID field.
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);
		// Service type 'S' on the order is kept; any other order service type is replaced by
		// MappingFuncKey.serviceType.
		if (getOrderInfo().getServiceType() == 'S')
			odt.setServiceType('S');
		else
			odt.setServiceType(MappingFuncKey.serviceType);

		// Buy orders always send 'N'; other sides send the decreaseForeign answer.
		if (getOrderInfo().getSide() == 'B')
			odt.setDecreaseForeign('N');
		else
			odt.setDecreaseForeign(decreaseForeign);
		odt.setPublishVolume(getOrderInfo().getPublishVolume());

		odt.setRequest();

		return odt;
	}

	/**
	 * Same fields as generateOdt plus the pre-trade-risk fields. The price is set twice and the
	 * second call wins, so a condition price goes out as "0.0" while showPrice keeps the original
	 * text; for example "12.50" goes out as "12.50" in both.
	 */
	private Out generateOut(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		
		Out out = new Out(getOrderScreen());
		out.setTraderID(getTraderID());

		out.setOrderNo(getOrderInfo().getOrderNo());
		out.setAccID(getNewAcctID());
		out.setAccType(getNewAcctType());
		out.setTrusteeID(getNewTrusteeID());
		out.setStockSym(getOrderInfo().getSecSymbol());
		out.setSide(getOrderInfo().getSide());
		out.setPrice(getOrderInfo().getOrderPrice());
		out.setVolume(getOrderInfo().getVolume());
		out.setSubBrkAccID("          ");
		out.setForceSend(force_send);
		if (getOrderInfo().getServiceType() == 'S')
			out.setServiceType('S');
		else
			out.setServiceType(MappingFuncKey.serviceType);

		if (getOrderInfo().getSide() == 'B')
			out.setDecreaseForeign('N');
		else
			out.setDecreaseForeign(decreaseForeign);
		out.setPublishVolume(getOrderInfo().getPublishVolume());
		// pre-trade risk fields
		String price = getOrderInfo().getOrderPrice();

		out.setShowPrice(price);
		if (OrderControlFunction.isConditionPrice(price))
			out.setPrice("0.0");
		else
			out.setPrice(price);

		out.setOrderType(getOrderInfo().getSETOrderType());
		out.setChannelName(generateChannelName());

		out.setRequest();
		return out;
	}
	
	   /**
	    * Picks the ATC channel name when the symbol's market status is after close and the normal
	    * one otherwise; this lookup passes no odd-lot flag.
	    */
	   private String generateChannelName(){
        String chname = "";
        
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction
                .TTF_TDR_ToNormalStock(getOrderInfo()
                        .getSecSymbol()));
        
        MarketStatus mk = sec.getMkstatus();
        if (mk.isAfterClose()) {
            chname = IFisScreenParameter.getSelf().getChannelName_ATC();
        } else {
            chname = IFisScreenParameter.getSelf().getChannelName_Normal();
        }
        
        IFisSystem.println("ChannelName = "+chname );
        return chname;
        
    }

	/**
	 * Putthrough orders always send Oht. Other orders first ask sellLocalCutForeign, which may
	 * send A_1 instead; only when it returns false is Out sent (pre-trade risk on, not buy-in) or
	 * Odt. Exceptions in the non-putthrough branch are logged, not thrown.
	 */
	private void generateOrder() {
		if (getOrderInfo().isOrderPutthrough()) {
			changeMessage(0, generateOht(forceFlag));
		} else {
			try {
				if (!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
					if (!sellLocalCutForeign()) {
						changeMessage(0, generateOut(forceFlag));
					}
				} else {
					if (!sellLocalCutForeign()) {
						changeMessage(0, generateOdt(forceFlag));
					}	
				}
			} catch (Exception e) {
				IFisSystem
						.println("catch exception in AChangeAccountPanel : generateOrder");
				IFisSystem.println(e);
			}
		}
	}

	public java.lang.String getAcctName() {
		return acctName;
	}

	/**
	 * Return the ActionButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getActionButton() {
		// The Confirm button sits at x = -100 with width 51, left of the panel's visible area;
		// update shows it and gives it focus so Enter reaches actionButton_KeyPressed.
		if (ivjActionButton == null) {
			try {
				ivjActionButton = new java.awt.Button();
				ivjActionButton.setName("ActionButton");
				ivjActionButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjActionButton.setBackground(java.awt.Color.lightGray);
				ivjActionButton.setBounds(-100, 46, 51, 23);
				ivjActionButton.setVisible(false);
				ivjActionButton.setLabel("Confirm");
				// This setFont replaces the one set a few lines above, so the screen parameter
				// font is the one used.
				ivjActionButton.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActionButton;
	}

	/**
	 * Return the ApproveTextField property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getApproveTextField() {
		// A one-character field holding the Y/N answer; its starting "N" is replaced by confirmKey
		// whenever a prompt opens.
		if (ivjApproveTextField == null) {
			try {
				ivjApproveTextField = new java.awt.TextField();
				ivjApproveTextField.setName("ApproveTextField");
				ivjApproveTextField.setText("N");
				ivjApproveTextField.setBackground(java.awt.Color.white);
				ivjApproveTextField.setVisible(false);
				ivjApproveTextField.setForeground(java.awt.Color.black);
				ivjApproveTextField.setColumns(1);
				ivjApproveTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjApproveTextField.setBounds(630, 42, 18, 20);
				ivjApproveTextField.setSelectionStart(10);
				ivjApproveTextField.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApproveTextField;
	}

	/**
	 * Return the ApproveTextLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getApproveTextLabel() {
		if (ivjApproveTextLabel == null) {
			try {
				ivjApproveTextLabel = new java.awt.Label();
				ivjApproveTextLabel.setName("ApproveTextLabel");
				ivjApproveTextLabel.setText(textApprove);
				ivjApproveTextLabel.setBackground(java.awt.Color.black);
				ivjApproveTextLabel.setVisible(false);
				ivjApproveTextLabel.setForeground(java.awt.Color.orange);
				ivjApproveTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjApproveTextLabel.setBounds(327, 42, 300, 22);
				ivjApproveTextLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApproveTextLabel;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the ChangeAccountEntryGrid property value.
	 * @return com.torrenix.awt.ScsGrid2
	 */
	private com.torrenix.awt.ScsGrid2 getChangeAccountEntryGrid() {
		// Row 0 is the only input row; its column 0 carries the fixed "TO" marker and is never
		// cleared by clear.
		if (ivjChangeAccountEntryGrid == null) {
			try {
				ivjChangeAccountEntryGrid = new com.torrenix.awt.ScsGrid2();
				ivjChangeAccountEntryGrid.setName("ChangeAccountEntryGrid");
				ivjChangeAccountEntryGrid.setLineColor(java.awt.Color.lightGray);
				// Four columns whose positions match the index fields: "NEW ACCOUNT" is
				// ACCT_COLUMN, "PC" is PC_COLUMN and "NVDR" is TTF_COLUMN.
				String[] ivjLocal52columnSettings = { "CHANGE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"NEW ACCOUNT|LEFT|LEFT|88|false|true|false|VARIABLEWIDTH|TEXT_U|10",
						"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"NVDR|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH|NVDR" };
				ivjChangeAccountEntryGrid
						.setColumnSettings(ivjLocal52columnSettings);
				ivjChangeAccountEntryGrid.setForceChangeFont(true);
				ivjChangeAccountEntryGrid
						.setBorderEffect(-1);
				ivjChangeAccountEntryGrid.setVerticalLines(true);
				ivjChangeAccountEntryGrid.setHeaderColor(java.awt.Color.white);
				ivjChangeAccountEntryGrid
						.setHeaderEffect(-1);
				ivjChangeAccountEntryGrid.setBounds(567, 0, 211, 40);
				ivjChangeAccountEntryGrid.setHeaderBackground(java.awt.Color.red);
				ivjChangeAccountEntryGrid.setBackground(java.awt.Color.black);

				ivjChangeAccountEntryGrid.setRowSelectBorder(false);
				ivjChangeAccountEntryGrid.setForeground(java.awt.Color.black);
				ivjChangeAccountEntryGrid.setGridTextFont(new java.awt.Font(
						"dialog", java.awt.Font.BOLD, 14));
				ivjChangeAccountEntryGrid.setColumnGap(5);
				ivjChangeAccountEntryGrid.setGridTextColor(new java.awt.Color(
						0, 255, 0));
				// Cell (0,0) gets its own colours so the "TO" marker stands apart from the
				// editable cells.
				ivjChangeAccountEntryGrid.setCellBackColor(0, 0, Color.red);
				ivjChangeAccountEntryGrid.setCellForeColor(0, 0, Color.white);
				ivjChangeAccountEntryGrid.setGridCell(0, 0, "TO");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountEntryGrid;
	}

	/**
	 * Return the ChangeAccountNewAcctLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getChangeAccountNewAcctLabel() {
		if (ivjChangeAccountNewAcctLabel == null) {
			try {
				ivjChangeAccountNewAcctLabel = new java.awt.Label();
				ivjChangeAccountNewAcctLabel.setName("ChangeAccountNewAcctLabel");
				ivjChangeAccountNewAcctLabel.setFont(new java.awt.Font(
						"dialog", java.awt.Font.PLAIN, 12));
				ivjChangeAccountNewAcctLabel.setText("New Account");
				ivjChangeAccountNewAcctLabel.setBounds(470, 40, 198, 22);
				ivjChangeAccountNewAcctLabel.setForeground(java.awt.Color.white);
				ivjChangeAccountNewAcctLabel.setVisible(true);
				ivjChangeAccountNewAcctLabel.setFont(IFisScreenParameter
						.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountNewAcctLabel;
	}

	/**
	 * A one-row, headerless grid showing the new account's name, placed at the same bounds as the
	 * new-account label.
	 */
	private ScsGrid getNewAccNameGrid() {
		if (ivjNewAccNameGrid == null) {
			try {
				ivjNewAccNameGrid = new ScsGrid();
				ivjNewAccNameGrid.setName("NewAccNameGrid");
				ivjNewAccNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjNewAccNameGrid.setBounds(470, 40, 200, 22);
				ivjNewAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", };
				ivjNewAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				ivjNewAccNameGrid.setSelectedBlankRow(false);
				ivjNewAccNameGrid.setCustomizeGrid(false);
				ivjNewAccNameGrid.setRowSelectColor(java.awt.Color.white);
				ivjNewAccNameGrid.setRowSelectBorder(false);
				ivjNewAccNameGrid.setNumberOfRows(1);
				ivjNewAccNameGrid.setShowHeader(false);
				ivjNewAccNameGrid.setGridTextColor(java.awt.Color.white);
				ivjNewAccNameGrid.setVisible(true);
				ivjNewAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewAccNameGrid;
	}

	private ScsGrid getAccNameGrid() {
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				ivjAccNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjAccNameGrid.setBounds(123, 40, 200, 22);
				ivjAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", };
				ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setCustomizeGrid(false);
				ivjAccNameGrid.setRowSelectColor(java.awt.Color.white);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setGridTextColor(java.awt.Color.white);
				ivjAccNameGrid.setVisible(true);
				ivjAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccNameGrid;
	}

	/**
	 * Return the ChangeAccountOldAcctLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getChangeAccountOldAcctLabel() {
		if (ivjChangeAccountOldAcctLabel == null) {
			try {
				ivjChangeAccountOldAcctLabel = new java.awt.Label();
				ivjChangeAccountOldAcctLabel.setName("ChangeAccountOldAcctLabel");
				ivjChangeAccountOldAcctLabel.setFont(new java.awt.Font(
						"dialog", java.awt.Font.PLAIN, 12));
				ivjChangeAccountOldAcctLabel.setText("Current Account");
				ivjChangeAccountOldAcctLabel.setBounds(123, 40, 200, 22);
				ivjChangeAccountOldAcctLabel.setForeground(java.awt.Color.white);
				ivjChangeAccountOldAcctLabel.setFont(IFisScreenParameter
						.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountOldAcctLabel;
	}

	/**
	 * Return the ChangeAccountShowGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getChangeAccountShowGrid() {
		if (ivjChangeAccountShowGrid == null) {
			try {
				ivjChangeAccountShowGrid = new com.torrenix.awt.ScsGrid();
				ivjChangeAccountShowGrid.setName("ChangeAccountShowGrid");
				ivjChangeAccountShowGrid.setCellSelectBack(java.awt.Color.white);
				ivjChangeAccountShowGrid
						.setLineColor(java.awt.Color.lightGray);
				// Nine columns filled in order by showOrderInfo; column 6 ("OT") is read back by
				// checkAccount's pledge check, and setNewColumnSetting adds a tenth TTF column.
				String[] ivjLocal51columnSettings = {
						"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"VOLUME|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
						"PUBLISH|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						 };
				ivjChangeAccountShowGrid.setColumnSettings(ivjLocal51columnSettings);
				ivjChangeAccountShowGrid.setForceChangeFont(true);
				ivjChangeAccountShowGrid.setHeaderColor(java.awt.Color.white);
				ivjChangeAccountShowGrid.setBorderEffect(-1);
				ivjChangeAccountShowGrid.setVerticalLines(true);
				ivjChangeAccountShowGrid.setHeaderEffect(-1);
				ivjChangeAccountShowGrid.setBounds(0, 0, 351, 120);
				ivjChangeAccountShowGrid.setHeaderBackground(java.awt.Color.red);
				ivjChangeAccountShowGrid.setRowSelectBackgroundColor(java.awt.Color.white);
				ivjChangeAccountShowGrid.setCellSelectBorder(java.awt.Color.black);
				ivjChangeAccountShowGrid.setBackground(java.awt.Color.black);
				ivjChangeAccountShowGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// A single disabled row, so the order summary can be shown but not selected or
				// edited.
				ivjChangeAccountShowGrid.setNumberOfRows(1);
				ivjChangeAccountShowGrid.setEnabled(false);
				ivjChangeAccountShowGrid
						.setColumnSettings(ivjLocal51columnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountShowGrid;
	}

	/**
	 * Return the ChangeAccountTextLabel0 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getChangeAccountTextLabel0() {
		if (ivjChangeAccountTextLabel0 == null) {
			try {
				ivjChangeAccountTextLabel0 = new java.awt.Label();
				ivjChangeAccountTextLabel0.setName("ChangeAccountTextLabel0");
				ivjChangeAccountTextLabel0.setText(" CHANGE ACCOUNT :");
				ivjChangeAccountTextLabel0.setBackground(java.awt.Color.black);
				ivjChangeAccountTextLabel0.setVisible(true);
				ivjChangeAccountTextLabel0.setForeground(java.awt.Color.yellow);
				ivjChangeAccountTextLabel0.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjChangeAccountTextLabel0.setBounds(0, 40, 122, 22);
				ivjChangeAccountTextLabel0.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountTextLabel0;
	}

	/**
	 * Return the ChangeAccountTextLabel1 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getChangeAccountTextLabel1() {
		if (ivjChangeAccountTextLabel1 == null) {
			try {
				ivjChangeAccountTextLabel1 = new java.awt.Label();
				ivjChangeAccountTextLabel1.setName("ChangeAccountTextLabel1");
				ivjChangeAccountTextLabel1.setText("ENTER NEW ACCOUNT :");
				ivjChangeAccountTextLabel1.setBackground(java.awt.Color.black);
				ivjChangeAccountTextLabel1.setVisible(true);
				ivjChangeAccountTextLabel1.setForeground(java.awt.Color.yellow);
				ivjChangeAccountTextLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjChangeAccountTextLabel1.setBounds(330, 40, 143, 22);
				ivjChangeAccountTextLabel1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangeAccountTextLabel1;
	}

	public String[] getColumnSetting() {
		return columnSetting;
	}

	public DPCompare getCompare() {
		return compare;
	}

	/**
	 * Return the ConfirmSendTextLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getConfirmSendTextLabel() {
		if (ivjConfirmSendTextLabel == null) {
			try {
				ivjConfirmSendTextLabel = new java.awt.Label();
				ivjConfirmSendTextLabel.setName("ConfirmSendTextLabel");
				ivjConfirmSendTextLabel.setText(" [ENTER] TO CONFIRM ");
				ivjConfirmSendTextLabel.setBackground(java.awt.Color.black);
				ivjConfirmSendTextLabel.setVisible(false);
				ivjConfirmSendTextLabel.setForeground(java.awt.Color.yellow);
				ivjConfirmSendTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD,
						12));
				ivjConfirmSendTextLabel.setBounds(668, 40, 131, 23);
				ivjConfirmSendTextLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmSendTextLabel;
	}

	/**
	 * Return the ContinueButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getContinueButton() {
		if (ivjContinueButton == null) {
			try {
				ivjContinueButton = new java.awt.Button();
				ivjContinueButton.setName("ContinueButton");
				// Also placed at x = -100 with an empty label; after a main error, focus moves
				// here so Enter runs continueButton_KeyPressed.
				ivjContinueButton.setBounds(-100, 40, 56, 23);
				ivjContinueButton.setLabel("");
				ivjContinueButton.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContinueButton;
	}

	public char getCustType() {
		return custType;
	}

	/**
	 * Return the ErrorMessageLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new java.awt.Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(java.awt.Color.red);
				ivjErrorMessageLabel.setVisible(false);
				ivjErrorMessageLabel.setForeground(java.awt.Color.white);
				ivjErrorMessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorMessageLabel.setBounds(328, 42, 473, 22);
				ivjErrorMessageLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMessageLabel;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	/**
	 * Return the MainErrorMessageLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getMainErrorMessageLabel() {
		if (ivjMainErrorMessageLabel == null) {
			try {
				ivjMainErrorMessageLabel = new java.awt.Label();
				ivjMainErrorMessageLabel.setName("MainErrorMessageLabel");
				ivjMainErrorMessageLabel.setText("");
				ivjMainErrorMessageLabel.setBackground(java.awt.Color.red);
				ivjMainErrorMessageLabel.setVisible(false);
				ivjMainErrorMessageLabel.setForeground(java.awt.Color.white);
				ivjMainErrorMessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD,
						12));
				ivjMainErrorMessageLabel.setBounds(0, 42, 800, 22);
				ivjMainErrorMessageLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMainErrorMessageLabel;
	}

	public java.lang.String getNewAcctID() {
		return newAcctID;
	}

	public char getNewAcctType() {
		return newAcctType;
	}

	public java.lang.String getNewTrusteeID() {
		return newTrusteeID;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	public java.lang.String getPrice() {
		return price;
	}

	public char getSide() {
		return side;
	}

	public java.lang.String getStockSym() {
		return stockSym;
	}

	public java.lang.String getSubBrkAcctID() {
		return subBrkAcctID;
	}

	public java.lang.String getTextApprove() {
		return textApprove;
	}

	public java.lang.String getTraderID() {
		return traderID;
	}

	public java.lang.String getTrusteeID() {
		return trusteeID;
	}

	public java.lang.String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getVolume() {
		return volume;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Logs the exception and carries on; callers get no signal that a step failed.
	 */
	private void handleException(java.lang.Throwable exception) {
		IFisSystem.println("AChangeAccountPanel Exception : handleException");
		IFisSystem.println(exception);
	}

	/**
	 * Hides every component and clears the entry selection to (-1, -1); ValidOrder goes false so
	 * stray selections are ignored.
	 */
	private void hideAll() {
		ValidOrder = false;
		getChangeAccountEntryGrid().setVisible(false);
		getChangeAccountEntryGrid().setEnabled(false);
		getChangeAccountShowGrid().setVisible(false);
		getChangeAccountShowGrid().setEnabled(false);
		getChangeAccountNewAcctLabel().setVisible(false);
		getNewAccNameGrid().setVisible(false);

		getAccNameGrid().setVisible(false);
		getChangeAccountOldAcctLabel().setVisible(false);
		getChangeAccountTextLabel0().setVisible(false);
		getChangeAccountTextLabel1().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		getApproveTextField().setVisible(false);
		getApproveTextLabel().setVisible(false);
		getConfirmSendTextLabel().setVisible(false);
		getMainErrorMessageLabel().setVisible(false);
		getChangeAccountEntryGrid().setSelectedCell(-1, -1);
	}

	/**
	 * Restores the normal editing layout: grids, labels and name grids visible, and both error
	 * labels, the Y/N prompt and the confirm label hidden.
	 */
	private void hideErrorMessage() {
		getChangeAccountEntryGrid().setVisible(true);
		getChangeAccountShowGrid().setVisible(true);
		getChangeAccountNewAcctLabel().setVisible(true);
		getNewAccNameGrid().setVisible(true);
		getAccNameGrid().setVisible(true);
		getChangeAccountOldAcctLabel().setVisible(true);
		getChangeAccountTextLabel0().setVisible(true);
		getChangeAccountTextLabel1().setVisible(true);
		getErrorMessageLabel().setVisible(false);
		getApproveTextField().setVisible(false);
		getApproveTextLabel().setVisible(false);
		getConfirmSendTextLabel().setVisible(false);
		getMainErrorMessageLabel().setVisible(false);
	}

	/**
	 * Initialize connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The same handler instance serves all five registrations and tells components apart by
		// event source.
		this.getChangeAccountEntryGrid().addCellListener(ivjEventHandler);
		getActionButton().addKeyListener(ivjEventHandler);
		getApproveTextField().addKeyListener(ivjEventHandler);
		getContinueButton().addKeyListener(ivjEventHandler);
		getChangeAccountEntryGrid().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Sets the panel to 800 by 68 and adds each lazily built component by its name before
		// wiring listeners; any failure is logged by handleException.
		try {
			setName("AChangeAccountPanel");
			setBackground(java.awt.Color.black);
			setSize(800, 68);
			add(getChangeAccountShowGrid(), getChangeAccountShowGrid().getName());
			add(getChangeAccountTextLabel0(), getChangeAccountTextLabel0().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getNewAccNameGrid(), getNewAccNameGrid().getName());
			add(getChangeAccountTextLabel1(), getChangeAccountTextLabel1().getName());
			add(getChangeAccountEntryGrid(), getChangeAccountEntryGrid().getName());
			add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			add(getActionButton(), getActionButton().getName());
			add(getApproveTextLabel(), getApproveTextLabel().getName());
			add(getApproveTextField(), getApproveTextField().getName());
			add(getConfirmSendTextLabel(), getConfirmSendTextLabel().getName());
			add(getMainErrorMessageLabel(), getMainErrorMessageLabel().getName());
			add(getContinueButton(), getContinueButton().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * manageParameters must run first, because SkipChangeTTF, the window style and the
	 * local-cut-foreign types read below come from it.
	 */
	protected void initScreenVariable() {
		// Reading parameters before setNewColumnSetting lets SkipChangeTTF decide the grid layout
		// in the same call.
		manageParameters();
		compare = new DPCompare(getSchema());

		if (isSkipChangeTTF()) {
			setNewColumnSetting();
		}
		getChangeAccountShowGrid().setBackground(getBackground("BASE1"));
		getChangeAccountEntryGrid().setBackground(getBackground("BASE1"));
		getChangeAccountShowGrid().setHeaderBackground(getBackground("S3"));
		getChangeAccountEntryGrid().setHeaderBackground(getBackground("S3"));
		getMainErrorMessageLabel().setBackground(getBackground("S3"));
		getErrorMessageLabel().setBackground(getBackground("S3"));
		getChangeAccountEntryGrid().setCellBackColor(0, 0, getBackground("S3"));
		setBackground(getBackground("BASE1"));

		// A header effect is applied only for a configured style above zero; the default of -1
		// keeps the effect set when the grids were built.
		if (getWinStyle() > 0) {
			getChangeAccountEntryGrid().setHeaderEffect(getWinStyle());
			getChangeAccountEntryGrid().refresh();
			getChangeAccountShowGrid().setHeaderEffect(getWinStyle());
			getChangeAccountShowGrid().refresh();
		}
		// One message slot is enough because every send here uses changeMessage with index 0.
		setMessageListSize(1);
		setNewAcctID("");
		setNewTrusteeID("");

		// Only user type 'T' counts as not an investor; every other type sets INVESTOR to true.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			setINVESTOR(false);
		else
			setINVESTOR(true);
		// A null or empty control keeps the default style 'N'; otherwise the first character of
		// the trimmed value becomes the style.
		String sell_cut = OrderControlTable
				.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if (sell_cut != null && sell_cut.length() >= 1)
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
	}

	public boolean isCaseLocalCutForeign() {
		return caseLocalCutForeign;
	}

	public boolean isDefaultAccount() {
		return DefaultAccount;
	}

	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * Returns OrderControlFunction's answer for a LocalCutForeignObj built from the viewing user's
	 * account type, the after-close market state, the investor flag, order type, side, configured
	 * types, symbol and trustee. Any exception makes it return false.
	 */
	public boolean isLocalCutForeign() {
		boolean result = false;

		try {
			Securities sec = SecuritiesTable
					.getSecBySymbol(SecurityFunction
							.TTF_TDR_ToNormalStock(getOrderInfo()
									.getSecSymbol()));
			MarketStatus mk = sec.getMkstatus();
			LocalCutForeignObj local = new LocalCutForeignObj();
			local.setAccType(((TraderUser) this.getScreen().getApplet()
					.getMsgM().getCurrentUser()).getViewUser().getAccType());
			local.setIsAfterClose(mk.isAfterClose());

			local.setIsInvestor(isINVESTOR());
			local.setOrderType(getOrderInfo().getSETOrderType());
			local.setSide(getOrderInfo().getSide());
			local.setSpecifiedType(typeForLocalCutForeignArr);
			local.setSymbol(getOrderInfo().getSecSymbol());
			// With SkipChangeTTF the trustee comes from the order's own ID; otherwise it is the
			// text in the entry grid's trustee cell.
			if (isSkipChangeTTF()) {
				String ttf = SecurityFunction.getTrusteeTextFromID(getOrderInfo().getTrusteeID());
				local.setTrustee(ttf);
			} else {
				local.setTrustee(getChangeAccountEntryGrid().getGridCell(0, TTF_COLUMN).trim());
			}
			result = (OrderControlFunction.isOperateLocalCutForeign(local));

		} catch (Exception e) {
			IFisSystem
					.println("catch exception in AChangeAccountPanel : isLocalCutForeign");
			IFisSystem.println(e);
		}

		return result;
	}

	public boolean isSkipChangeTTF() {
		return SkipChangeTTF;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame;
			frame = new Frame();
			com.fs.fisweb.order.screen.component.AChangeAccountPanel aAChangeAccountPanel;
			aAChangeAccountPanel = new com.fs.fisweb.order.screen.component.AChangeAccountPanel();
			frame.add("Center", aAChangeAccountPanel);
			frame.setSize(aAChangeAccountPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each screen property falls back to the field's current value (or the literal shown), so a
	 * missing property leaves earlier settings in place.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		// confirmKey has its own literal default of "N" rather than falling back to the current
		// value.
		confirmKey = Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "ConfirmKey", "N");
		Offer_Publish_Style = Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "Offer_Publish_Style", false);

		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));

		setSkipChangeTTF(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "SkipChangeTTF", isSkipChangeTTF()));

		setDefaultAccount(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "DefaultAccount", isDefaultAccount()));

		setCanChgAccNVDR(IFisScreenParameter.getSelf().isCanChgAccNvdr());

	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void requestFocus() {
	}

	/**
	 * Empties message slot 0 and hides everything, so the panel shows nothing until a new order
	 * arrives.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		hideAll();
	}

	public void resize() {
	}

	/**
	 * When the local-cut-foreign rules apply, sends A_1 instead of the change and returns true so
	 * generateOrder skips Odt or Out. The change itself is then sent by update after the R_1
	 * message is checked.
	 */
	public boolean sellLocalCutForeign() {
		if (isLocalCutForeign()) {
			changeMessage(0, generateA_1());
			return true;
		}
		return false;
	}

	/**
	 * 
	 * Set Account
	 */
	public void setAccID(String newAccID) {

	}

	public void setAcctName(java.lang.String newAcctName) {
		acctName = newAcctName;
	}

	public void setCaseLocalCutForeign(boolean newCaseLocalCutForeign) {
		caseLocalCutForeign = newCaseLocalCutForeign;
	}

	public void setColumnSetting(String[] newColumnSetting) {
		columnSetting = newColumnSetting;
	}

	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	public void setCustType(char newCustType) {
		custType = newCustType;
	}

	public void setDefaultAccount(boolean newDefaultAccount) {
		DefaultAccount = newDefaultAccount;
	}

	/**
	 * Looks up the message text for the code and shows it through the string version.
	 */
	private void setErrorMessage(int err_code) {
		setErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code));
	}

	/**
	 * Shows the message in place of the new-account label, both name grids and the entry prompt,
	 * but leaves the entry grid visible so the user can correct the cell. It then logs the text.
	 */
	private void setErrorMessage(String st) {
		getErrorMessageLabel().setText(st);
		getChangeAccountNewAcctLabel().setVisible(false);
		getNewAccNameGrid().setVisible(false);

		getAccNameGrid().setVisible(false);
		getChangeAccountTextLabel1().setVisible(false);
		getErrorMessageLabel().setVisible(true);

		writeErrorFromClient(st);

	}
	
	/**
	 * Logs an error line with the order number, symbol and account, with the account's first four
	 * characters replaced by "****"; for example "0012345" is logged as "****345".
	 */
	private void writeErrorFromClient(String msg) {
		if (msg == null) {
			return;
		}
		
		String acc = getChangeAccountEntryGrid()
				.getGridCell(0, ACCT_COLUMN);
		
		// Nothing is logged for a null message, a blank account cell, or an account shorter than
		// four characters.
		if(StringUtils.blank(acc)){
			return;
		}
		String symbol = "Symbol: ";
			symbol += getOrderInfo().getSecSymbol();

			if (acc.length() >= 4) {
				IFisSystem.printerr(getScreen()
						.getScreenClassName(),
						"getOrderInfo().getOrderNo() = "
								+ getOrderInfo().getOrderNo()
								+ " ****" + acc.substring(4)
								+" "+symbol
								+ " " + msg);
			}
	}

	public void setINVESTOR(boolean newINVESTOR) {
		INVESTOR = newINVESTOR;
	}

	public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		localCutForeignStyle = newLocalCutForeignStyle;
	}

	public void setMode(int newMode) {
		Mode = newMode;
	}

	public void setNewAcctID(java.lang.String newNewAcctID) {
		newAcctID = newNewAcctID;
	}

	public void setNewAcctType(char newNewAcctType) {
		newAcctType = newNewAcctType;
	}

	/**
	 * Used when SkipChangeTTF is on: the read-only grid gains a tenth TTF column and the entry
	 * grid drops its trustee column and moves right from x = 567 to 617.
	 */
	public void setNewColumnSetting() {
		String[] showColumn = {
				"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
				"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				"VOLUME|LEFT|LEFT|80|false|true|false|VARIABLEWIDT",
				"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
				"PUBLISH|LEFT|LEFT|70|false|true|false|VARIABLEWID",
				"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDT",
				"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWID",
				"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDT",
				"TTF|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH"
				 };

		String[] entryColumn = {
				"CHANGE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
				"NEW ACCOUNT|LEFT|LEFT|88|false|true|false|VARIABLEWIDTH|TEXT_U|10",
				"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH" };

		getChangeAccountShowGrid().setColumnSettings(showColumn);
		getChangeAccountEntryGrid().setColumnSettings(entryColumn);
		getChangeAccountEntryGrid().setGridCell(0, 0, "TO");
		// The "TO" marker is written again after the new column settings.
		getChangeAccountEntryGrid().setLocation(617,
				getChangeAccountEntryGrid().getLocation().y);
	}

	public void setNewTrusteeID(java.lang.String newNewTrusteeID) {
		newTrusteeID = newNewTrusteeID;
	}

	/**
	 * The order is stored before the check thread starts, because showOrderInfo reads it through
	 * getOrderInfo. A null order only restores the normal layout.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		orderInfo = newOrderInfo;
		if (newOrderInfo != null) {
			setRepaint(false);
			try {
				// setRepaint(true) runs right after the thread starts, not after showOrderInfo
				// finishes.
				callThreadCheckAccount();
			} catch (Exception e) {
				IFisSystem
						.println("Catch Exception in AChangeAccountPanel : setOrdeInfo");
			}
			setRepaint(true);
		} else {
			hideErrorMessage();
		}
	}

	public void setPrice(java.lang.String newPrice) {
		price = newPrice;
	}

	public void setRepaint(boolean r) {
		getChangeAccountEntryGrid().setRepaint(r);
		getChangeAccountShowGrid().setRepaint(r);
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setSkipChangeTTF(boolean newSkipChangeTTF) {
		SkipChangeTTF = newSkipChangeTTF;
	}

	public void setStockSym(java.lang.String newStockSym) {
		stockSym = newStockSym;
	}

	public void setSubBrkAcctID(java.lang.String newSubBrkAcctID) {
		subBrkAcctID = newSubBrkAcctID;
	}

	public void setTextApprove(java.lang.String newTextApprove) {
		textApprove = newTextApprove;
	}

	public void setTraderID(java.lang.String newTraderID) {
		traderID = newTraderID;
	}

	public void setTrusteeID(java.lang.String newTrusteeID) {
		trusteeID = newTrusteeID;
	}

	/**
	 * Keeps the string and the char array in step: for example fields "C" and "P" give {'C','P'}.
	 * When parsing throws, such as for a null value, both revert to the previous string and a
	 * one-element array of its first character. When the list is empty, the old array stays.
	 */
	public void setTypeForLocalCutForeign(
			java.lang.String newTypeForLocalCutForeign) {
		String tmp_typeForLocalCutForeign = typeForLocalCutForeign;

		try {
			typeForLocalCutForeign = newTypeForLocalCutForeign;
			String[] fields = FieldsList.list(newTypeForLocalCutForeign
					.toUpperCase(), DELIMETER);

			int count = 0;
			// The array is rebuilt only for at least one field; with none, the loop below does
			// nothing.
			if (fields.length >= 1)
				typeForLocalCutForeignArr = new char[fields.length];

			for (; count < fields.length; count++) {
				typeForLocalCutForeignArr[count] = fields[count].charAt(0);
			}
		} catch (Exception e) {
			typeForLocalCutForeignArr = new char[1];
			typeForLocalCutForeignArr[0] = tmp_typeForLocalCutForeign
					.charAt(0);
			typeForLocalCutForeign = tmp_typeForLocalCutForeign;
		}

	}

	public void setUpdateFlag(int newUpdateFlag) {
		updateFlag = newUpdateFlag;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Decides whether the order may have its account changed, and either shows a main error with
	 * focus on Continue or fills both grids and enables entry. Putthrough orders and other orders
	 * go through separate rule sets, and Mode 1 adds a check of the order's current account.
	 */
	public void showOrderInfo() {
		int pos = 0;
		boolean err = false;
		String ord_status = getOrderInfo().getStatus();
		User trader_user = getScreen().getApplet().getMsgM()
				.getCurrentUser();
		User view_user = ((TraderUser) getScreen().getApplet()
				.getMsgM().getCurrentUser()).getViewUser();
		// The odd-lot flag picks the odd-lot security entry, as in actionButton_KeyPressed; a
		// missing security skips the halt and market checks.
		boolean oddlot = getOrderInfo().getBoard() == ODDBOARD ? true : false;

		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction
						.TTF_TDR_ToNormalStock(getOrderInfo()
								.getSecSymbol()), oddlot);

		// A halt check failure stops everything else, and the remaining rules run only when it
		// passes.
		if (sec != null
				&& SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
			getMainErrorMessageLabel().setText(
					"Stock was Full Halted, cannot change this order");
			err = true;

		}

		if (!err) {
			// check market status
			if (getOrderInfo().isOrderPutthrough()) {
				// Putthrough rules, checked in order: the market must be open, the service type
				// must be 'D', the trader must be allowed to change putthrough orders, and
				// OrderControlFunction.checkAccount must return blank.
				if (sec != null && sec.getMkstatus().isClose()) {
					getMainErrorMessageLabel().setText(
							"Not time for change PTD. Press [ENTER] to continue.");
					err = true;
				} else if (getOrderInfo().getServiceType() != 'D') {
					getMainErrorMessageLabel().setText(
							OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE));
					err = true;
				} else {
					// The first failing rule sets the message, so later rules are not reached.
					if (!trader_user.isCanChgPTD()) {
						getMainErrorMessageLabel()
								.setText(
										"UserID No Authorize to change ptd order. Press [ENTER] to continue");
						err = true;
					} else {
						// In Mode 1 an invalid current account shows in the small error label and
						// returns at once, leaving the grids as they were with focus on Continue.
						if (Mode == 1) {
							if (!((BaseOrderScreen) getScreen())
									.checkValidAccount(getOrderInfo().getAccID())) {
								setErrorMessage("Invalid Account ID");
								getContinueButton().requestFocus();
								return;
							}
						}
						ConfirmAccount confirm = new ConfirmAccount();
						confirm.setOrd_number(getOrderInfo().getOrderNo());
						confirm.setTrader_user(trader_user);
						confirm.setView_user(view_user);
						confirm.setOrd_status(ord_status);

						confirm.setAccID(getOrderInfo().getAccID());
						confirm.setMatchVolume(getOrderInfo()
								.getMatchVolume());
						confirm.setOrderPutthrough(getOrderInfo()
								.isOrderPutthrough());
						String err_msg = OrderControlFunction
								.checkAccount(confirm, isCanChgAccNVDR());
						if (!StringUtils.blank(err_msg)) {
							getMainErrorMessageLabel().setText(err_msg);
							err = true;
						}

					}
				}
			} else {

				// The closed-market, 'F'-code and outside-order checks all run. A later message
				// replaces an earlier one, so a closed market with an outside order shows "Cannot
				// Change Outside Order.".
				if (sec != null && sec.getMkstatus().isClose()) {
					getMainErrorMessageLabel().setText(
							"Current Market ["
									+ sec.getMkstatus().getScCode()
									+ "] can not Change Order.   Press [ENTER] to continue.");
					err = true;
				}

				if (sec != null && sec.getMkstatus().getScCode() == 'F'
						&& getOrderInfo().getQuote() != 'E') {
					getMainErrorMessageLabel().setText(
							"Current Market ["
									+ sec.getMkstatus().getScCode()
									+ "] can not Change Order.   Press [ENTER] to continue.");
					err = true;
				} else if (getOrderInfo().isOutsideOrder()) {
					getMainErrorMessageLabel().setText(
							"Cannot Change Outside Order.");
					err = true;
				}

				if (!err) {
					// Reached only when none of the market checks failed.
					if (Mode == 1) {
						if (!((BaseOrderScreen) getScreen())
								.checkValidAccount(getOrderInfo().getAccID())) {
							setErrorMessage("Invalid Account ID");
							getContinueButton().requestFocus();
							return;
						}
					}
					// check account
					ConfirmAccount confirm = new ConfirmAccount();
					confirm.setOrd_number(getOrderInfo().getOrderNo());
					confirm.setTrader_user(trader_user);
					confirm.setView_user(view_user);
					confirm.setOrd_status(ord_status);

					confirm.setAccID(getOrderInfo().getAccID());
					confirm
							.setMatchVolume(getOrderInfo().getMatchVolume());

					// When cross service types are not allowed, the service-type message replaces
					// any checkAccount result. Otherwise checkAccount runs again and any non-empty
					// result is shown.
					String err_msg = OrderControlFunction.checkAccount(confirm, isCanChgAccNVDR());

					if (!OrderControlFunction.checkCrossServiceType(
							'M', getOrderInfo()
									.getServiceType())) {
							err_msg = OrderErrorMsg.getInstance()
									.getMsg(
											OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE)
									+ ", Can't Change Account. Press [ENTER] to continue";
							
							getMainErrorMessageLabel().setText(err_msg);
							err = true;
					} else {
						   err_msg = OrderControlFunction
						   .checkAccount(confirm, isCanChgAccNVDR());
							if (!err_msg.equalsIgnoreCase("")) {
								getMainErrorMessageLabel().setText(err_msg);
								err = true;
							}
					}

					// SBL_STYLE values 2, 3 and 4 add two blocks: SET order type 'R', and SBL
					// status 'W' or 'R'.
					String SBL_style = OrderControlTable
							.getOrderControl("SBL_STYLE");

					if (!StringUtils.blank(SBL_style)
							&& (SBL_style.equalsIgnoreCase("2")
									|| SBL_style.equalsIgnoreCase("3") 
									|| SBL_style.equalsIgnoreCase("4"))
							&& getOrderInfo() != null) {

						if (getOrderInfo().getSETOrderType() == 'R') {
							getMainErrorMessageLabel()
									.setText(
											"Not allow to change account order type of SBL status R, Press [ENTER] to continue");
							err = true;
						} else if (getOrderInfo().getStatusSBL() == 'W'
								|| getOrderInfo().getStatusSBL() == 'R') {
							getMainErrorMessageLabel()
									.setText(
											"Not allow to change account order SBL status W and R, Press [ENTER] to continue");
							err = true;
						}
					}
				}
			}
		}

		// Every failure ends the same way: all entry widgets are hidden, the main error is shown
		// and logged, and focus goes to Continue so Enter runs continueButton_KeyPressed.
		if (err) {
			getChangeAccountShowGrid().setVisible(false);
			getChangeAccountNewAcctLabel().setVisible(false);
			getNewAccNameGrid().setVisible(false);

			getAccNameGrid().setVisible(false);
			getChangeAccountTextLabel0().setVisible(false);
			getChangeAccountOldAcctLabel().setVisible(false);
			getChangeAccountTextLabel1().setVisible(false);
			getChangeAccountEntryGrid().setVisible(false);
			getConfirmSendTextLabel().setVisible(false);
			getMainErrorMessageLabel().setVisible(true);
			writeErrorFromClient(getMainErrorMessageLabel().getText());
			getContinueButton().requestFocus();
			return;
		}

		// Success path: the grids are cleared and shown, and with DefaultAccount the order's own
		// account is pre-filled as the new account.
		clear();
		getMainErrorMessageLabel().setVisible(false);
		getChangeAccountOldAcctLabel().setVisible(true);
		getChangeAccountNewAcctLabel().setVisible(true);
		getNewAccNameGrid().setVisible(true);

		getAccNameGrid().setVisible(true);
		getChangeAccountTextLabel0().setVisible(true);
		getChangeAccountTextLabel1().setVisible(true);
		getChangeAccountEntryGrid().setVisible(true);
		getChangeAccountShowGrid().setVisible(true);
		getChangeAccountEntryGrid().setCellSelection(true);
		if(isDefaultAccount()){
			getChangeAccountEntryGrid().setGridCell(0, ACCT_COLUMN, getOrderInfo().getAccID());
		}

		// Text colour follows the order side through DPCompare.
		compare.compareD(getOrderInfo().getSide());
		getChangeAccountShowGrid().setGridTextColor(compare.getForeground());
		// pos walks the read-only columns in order: 0 order number, 1 side, 2 symbol, 3 volume, 4
		// price, 5 publish volume, 6 order type, 7 account, 8 account type, and 9 trustee only
		// with SkipChangeTTF.
		getChangeAccountShowGrid().setGridCell(0, pos++,
				String.valueOf(getOrderInfo().getOrderNo()));

		// 'B' shows "BUY", 'S' shows "SELL", and any other side shows "EXE".
		if (getOrderInfo().getSide() == 'B')
			getChangeAccountShowGrid().setGridCell(0, pos++, "BUY");
		else if (getOrderInfo().getSide() == 'S')
			getChangeAccountShowGrid().setGridCell(0, pos++, "SELL");
		else
			getChangeAccountShowGrid().setGridCell(0, pos++, "EXE");

		getChangeAccountShowGrid().setGridCell(0, pos++,
				getOrderInfo().getSecSymbol());
		getChangeAccountShowGrid().setGridCell(
				0,
				pos++,
				KnFormat.getDtoS(getOrderInfo().getVolume(),
						7));
		getChangeAccountShowGrid().setGridCell(0, pos++,
				getOrderInfo().getOrderPrice());

		if (Offer_Publish_Style) {
			getChangeAccountShowGrid().setGridCell(
					0,
					pos++,
					KnFormat.getDtoS(getOrderInfo().getOfferPublishVol(),
							7));

		} else {
			getChangeAccountShowGrid().setGridCell(
					0,
					pos++,
					KnFormat.getDtoS(getOrderInfo().getPublishVolume(),
							7));
		}

		getChangeAccountShowGrid().setGridCell(0, pos++,
				getOrderInfo().getSETOrderType() + "");
		// pos is 7 here, so the orange colour lands on the account cell filled on the next line.
		getChangeAccountShowGrid().setCellForeColor(0, pos, Color.orange);
		getChangeAccountShowGrid().setGridCell(0, pos++,
				getOrderInfo().getAccID());
		
		getChangeAccountShowGrid().setGridCell(0, pos++,
				getOrderInfo().getAccountType() + "");
		
		// Starts true and is cleared for SkipChangeTTF, buy-in trustees and matched TTF orders
		// below.
		canChgTTF = true;
		if (isSkipChangeTTF()) {
			String ttf = "";
			// A trustee ID that parses to 3 shows "B-IN"; other IDs show their trustee text.
			if (StringUtils.strToLong(getOrderInfo().getTrusteeID()) == 3) {
				ttf = "B-IN";
			} else {
				ttf = SecurityFunction.getTrusteeTextFromID(getOrderInfo()
						.getTrusteeID());
			}
			getChangeAccountShowGrid().setGridCell(0, pos++, ttf);
			canChgTTF = false;
		}

		// pos is reset to 0 here and is not read again in this method.
		pos = 0;
		getChangeAccountEntryGrid().setGridCell(0, PC_COLUMN,
				getOrderInfo().getAccountType() + "");

		if (!isSkipChangeTTF()) {

			String ttf = "";
			boolean select = true;
			// In the entry grid a buy-in trustee cell shows "B-IN" and cannot be selected, so only
			// the account can change.
			if (StringUtils.strToLong(getOrderInfo().getTrusteeID()) == 3) {
				ttf = "B-IN";
				select = false;
				canChgTTF = false;
			} else {
				ttf = SecurityFunction.getTrusteeTextFromID(getOrderInfo()
						.getTrusteeID());
				// A TTF order with any matched volume also locks the trustee cell.
				if (getOrderInfo().getMatchVolume() != 0
						&& getOrderInfo().getTrusteeID().trim()
								.equalsIgnoreCase(TTF_FLAG.trim())) {
					select = false;
					canChgTTF = false;
				}
			}

			// Selectability is set before the text so the locked cell still shows the current
			// trustee.
			getChangeAccountEntryGrid()
					.setCellSelectable(0, TTF_COLUMN, select);
			getChangeAccountEntryGrid().setGridCell(0, TTF_COLUMN, ttf);
		}

		getChangeAccountEntryGrid().setEnabled(true);

		// ValidOrder goes true before the selection move below, so that move goes through the cell
		// handler.
		ValidOrder = true;
		// The selection is moved to row 0 column 1 (the account cell) unless the selected cell's x
		// is already 0 and y is 1.
		if (getChangeAccountEntryGrid().getSelectedCell().y != 1
				|| getChangeAccountEntryGrid().getSelectedCell().x != 0)
			getChangeAccountEntryGrid().setSelectedCell(0, 1);
		getChangeAccountEntryGrid().setCellSelectBorder(Color.orange);

		// An order type of 'E' shows an error but leaves the grids visible, and the current
		// account name below is not filled.
		if (getOrderInfo().getSETOrderType() == 'E') {
			setErrorMessage("Order# " + getOrderInfo().getOrderNo() + " Account# "
					+ getOrderInfo().getAccID() +" Can't Change Account ,Order ShortSale flag is 'E'");
			return;
		}
		getChangeAccountOldAcctLabel().setText(view_user.getAccName());
		getAccNameGrid().setGridCell(0, 0, view_user.getAccName());
	}

	/**
	 * The incoming message is tried as Rdt, R_1, Rht and Rut. An Rdt, Rht or Rut drives the change
	 * result through the switch below; an R_1 with none of the others drives the local-cut-foreign
	 * decision. Exceptions are logged and ignored.
	 */
	public void update(Observable msg) {

		try {
			// Special case, specific for change account
			Rdt rdt;
			rdt = Rdt.parse(msg);

			R_1 r1 = R_1.parse(msg);

			Rht rht;
			rht = Rht.parse(msg);

			Rut rut;
			rut = Rut.parse(msg);
			String traderid = "";
			long orderno = 0;

			String textdetail = "";
			int result = 0;

			// The first non-null of Rdt, Rht and Rut supplies trader ID, order number, result and
			// detail text.
			if (rdt != null) {
				traderid = rdt.getTraderID();
				orderno = rdt.getOrderNo();
				result = rdt.getResult();
				textdetail = rdt.getTextDetail();
			} else if (rht != null) {
				traderid = rht.getTraderID();
				orderno = rht.getOrderNo();
				result = rht.getResult();
				textdetail = rht.getTextDetail();
			} else if (rut != null) {
				traderid = rut.getTraderID();
				orderno = rut.getOrderNo();
				result = rut.getResult();
				textdetail = rut.getTextDetail();
			}

			// With no Rdt, Rht or Rut, only an R_1 is acted on, and any other message returns with
			// no effect.
			if (rdt == null && rht == null && rut == null) {
				if (r1 != null) {
					// The prompt opens for style '1' when available volume is 0 or less and
					// foreign available volume covers the order, or for style '2' or '3' when
					// available volume is below the order volume and foreign available volume is
					// above 0. For example, with style '2' and an order of 1000, available 400 and
					// foreign 50 ask the question.
					if (( (getLocalCutForeignStyle() == localCutForeign_Standart) && r1
							.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= getOrderInfo()
							.getVolume())
							|| (getLocalCutForeignStyle() == localCutForeign_Partial || getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
							&& r1.getAvail_Vol() < getOrderInfo().getVolume()
							&& r1.getForeign_Avail_Vol() >0 ) {
						setCaseLocalCutForeign(true);
						getChangeAccountNewAcctLabel().setVisible(false);
						getNewAccNameGrid().setVisible(false);

						getChangeAccountTextLabel1().setVisible(false);
						getAccNameGrid().setVisible(false);
						getApproveTextLabel().setText(textLocalCutForeign);
						getApproveTextLabel().setAlignment(Label.RIGHT);
						getApproveTextLabel().setVisible(true);
						getApproveTextField().setVisible(true);
						getApproveTextField().setText(confirmKey);
						getApproveTextField().requestFocus();
						return;
					}
					
					// When the prompt is not needed, no decrease is requested and the change goes
					// out at once as Out or Odt with the existing forceFlag.
					decreaseForeign = 'N';
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						changeMessage(0, generateOut(forceFlag));
					} else {
						changeMessage(0, generateOdt(forceFlag));
					}
				}
				return;
			}

			// Only messages for this trader ID (set by the last generate call) and this order
			// number are handled; anything else is dropped.
			if (!Compare.equals(getTraderID(), traderid)
					|| getOrderInfo().getOrderNo() != orderno) // guard
				return;

			// The result code picks the next screen state; any value other than 0, 1 or 2 changes
			// nothing.
			switch (result) {
			case 0: { // display error, input allowed
				setErrorMessage(textdetail);
				getChangeAccountEntryGrid().setSelectedCell(0, 1);

				break;
			}
			case 1: { // input not allowed, display confirm prompt

				hideErrorMessage();
				getConfirmSendTextLabel().setVisible(true);

				// The trustee cell is refreshed for the confirm prompt: a buy-in order shows
				// "B-IN", and any other order shows the text of the newTrusteeID being sent.
				String ttf = "";
				if (getOrderInfo().getTrusteeID().trim().equalsIgnoreCase(
						BUYIN_FLAG.trim())) {
					ttf = "B-IN";
				} else {
					ttf = SecurityFunction
							.getTrusteeTextFromID(getNewTrusteeID());
				}
				getChangeAccountEntryGrid().setGridCell(0, TTF_COLUMN, ttf);
				getActionButton().setVisible(true);
				getActionButton().requestFocus();

				break;
			}
			// The approval prompt replaces the name widgets and starts with confirmKey as the
			// answer; Enter there goes to approveTextField_KeyPressed.
			case 2: { // input not allowed, display approve text & label
				getChangeAccountNewAcctLabel().setVisible(false);
				getNewAccNameGrid().setVisible(false);

				getAccNameGrid().setVisible(false);
				getChangeAccountTextLabel1().setVisible(false);
				getApproveTextField().setVisible(true);
				getApproveTextLabel().setAlignment(Label.LEFT);
				getApproveTextField().setText(confirmKey);
				getApproveTextLabel().setText(textApprove);
				getApproveTextLabel().setVisible(true);
				getApproveTextField().requestFocus();

				break;
			}
			default:
			}
		} catch (Exception e) {
			IFisSystem
					.println("catch exception in AChangeAccountPanel : update");
			IFisSystem.println(e);
		}
	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}

	/**
	 * Built once on first use with the "CHANGE_ACC" key and reused afterwards.
	 */
	private PreTradeRiskControl getPreTradeCtrl(){
		if(pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "CHANGE_ACC");
		}
		
		return pretrade;
	}
	
	/**
	 * Loads the pre-trade control with the same values Out carries (new account, type and trustee,
	 * plus the order's number, volumes, price and order type) and returns the message it
	 * generates. The trader ID comes from the MsgManager instance.
	 */
	private MessageBase generatePreTradeMsg(){
		MessageBase msg = null;
		
		getPreTradeCtrl().setTraderID(
				MsgManager.getInstance().getCurrentUser().getUserID());
		
		getPreTradeCtrl().setAccountID(getNewAcctID());
		getPreTradeCtrl().setAcctype(getNewAcctType());
		getPreTradeCtrl().setOrderNo(getOrderInfo().getOrderNo());
		getPreTradeCtrl().setVolume(getOrderInfo().getVolume());
		getPreTradeCtrl().setPublishVolume(getOrderInfo().getPublishVolume());
		
		// As in generateOut, a condition price is sent as "0.0" while the show price keeps the
		// original text.
		String price = getOrderInfo().getOrderPrice();
		getPreTradeCtrl().setShowPrice(price);	
		
		if (OrderControlFunction.isConditionPrice(price))
			getPreTradeCtrl().setPrice("0.0");
		else
			getPreTradeCtrl().setPrice(price);
		
		getPreTradeCtrl().setTrusteeID(getNewTrusteeID());
		getPreTradeCtrl().setOrderType(getOrderInfo().getSETOrderType());
		
		msg = getPreTradeCtrl().generateMsg(); 
		
		return msg;
	}
	
	
	/**
	 * A blank symbol passes. For side 'B' or 'S', a lock entry for the account and symbol with
	 * that side's flag set to 'N' refuses the change. No entry, any other flag or any other side
	 * passes.
	 */
	public boolean verifyLockStock(char side, String acc, String symbol) {
		if (StringUtils.blank(symbol))
			return true;

		switch (side) {
		case 'B': {
			lockStock = LockStockList.getInstance().get(acc, symbol);
			if (lockStock != null) {
				if (lockStock.getBuyFlag() == 'N')
					return false;
				else
					return true;
			}
			return true;
		}
		case 'S': {
			lockStock = LockStockList.getInstance().get(acc, symbol);
			if (lockStock != null) {
				if (lockStock.getSellFlag() == 'N')
					return false;
				else
					return true;
			}
			return true;
		}
		}
		return true;
	}

	public boolean isCanChgAccNVDR() {
		return canChgAccNVDR;
	}

	public void setCanChgAccNVDR(boolean canChgAccNVDR) {
		this.canChgAccNVDR = canChgAccNVDR;
	}
}
