/*
 * Shows one order and lets a trader approve, disapprove or cancel it, including buyer entry for
 * put-through deals. setOrderObj draws the summary row, requests the detail page with AT2 and lets
 * setFooter pick the status; update fills the deal and customer grids from an RT2 reply or acts on
 * an RTr code. keyPressed branches on status: approving a normal order ends in Okt, cancelling a
 * put-through order in ONt, and put-through entry steps TabIndex over the twelve putPoint cells,
 * cellSelected checking each cell left, then sends OLt. Selections made in code go through
 * setSelectedCell, so doFlag skips validation.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ExpandViewOrder;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AT2;
import com.fs.fisweb.order.msg.order_web.ATr;
import com.fs.fisweb.order.msg.order_web.OLt;
import com.fs.fisweb.order.msg.order_web.ONt;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.order.msg.order_web.RT2;
import com.fs.fisweb.order.msg.order_web.RTr;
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

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

/**
 * The panel is itself the key, focus, mouse, text and cell listener for its child editors and
 * entry grids, while IvjEventHandler routes a few specific sources to the connEtoC wrappers.
 */
public class AExpandOrderPanel extends BaseOrderPanel implements ColumnSelectable,
		CellListener, FocusListener, KeyListener, MouseListener, TextListener {
	/**
	 * Seven-column grid of names and values: columns 0, 3 and 5 hold the names written by
	 * setTitleGrid, and columns 1, 2, 4 and 6 the values written by setOrderGrid.
	 */
	private ScsGrid ivjCustInfoGrid = null;

	/**
	 * Deal list with time, match ID, volume and price, one row per ExpandViewOrder in the RT2
	 * reply.
	 */
	private ScsGrid ivjDealInfoGrid = null;

	/**
	 * Bottom message line; setMessageText hides it and shows ConfirmText instead while status is
	 * CONFIRM.
	 */
	private Label ivjFooterLabel = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * The order being shown, set by setOrderObj and read by every message builder and by
	 * writeErrorFromClient. clear() passes null to setOrderObj, which returns early and leaves
	 * this field unchanged.
	 */
	private OrdersConfirmT orderObj = null;

	/**
	 * One-row, disabled order summary drawn at the top of the panel.
	 */
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;

	/**
	 * Holds the buyer entry grids, shown in place of NormalPanel during put-through entry; each
	 * time it becomes visible its entry cells are emptied.
	 */
	private Panel ivjPutThroughPanel = null;

	/**
	 * Holds the deal grid, customer grid and remark label of the normal expanded view.
	 */
	private Panel ivjNormalPanel = null;

	private Label ivjStatusLabel = null;

	/**
	 * Y/N prompt used in CONFIRM status; keyReleased keeps its input to a single Y or N.
	 */
	private TextFieldPanel ivjConfirmText = null;

	/**
	 * 1-based detail page number sent in every AT2 request.
	 */
	private int page = 1;

	/**
	 * Last page reported by the RT2 reply; nextPage stops there.
	 */
	private int pageCount = 1;

	/**
	 * Items per page sent in AT2; setNumberOfRow clamps it to 1..30 and the RowsCount parameter
	 * can override it.
	 */
	private int numberOfRow = 6;

	/**
	 * Deal count from the last RT2 reply.
	 */
	private int count = 0;

	/**
	 * Upper-cased character of the last key pressed in WAIT_APPROVE or WAIT_CANCEL, so any key,
	 * not only A, D or C. It stays set afterwards so the CONFIRM branch, generateOkt and
	 * generateOLt know which action to send.
	 */
	private char action;

	/**
	 * Last parsed detail reply; setFooter and setOrderGrid read whatever reply was parsed last.
	 */
	private RT2 rt2;

	/**
	 * Paints each deal cell; it is built in initScreenVariable, so setOrderGrid needs that to have
	 * run.
	 */
	private DPCompare compare;

	/**
	 * One-shot guard: set before a selection made in code, so the cellSelected event it raises
	 * only resets the flag instead of validating the cell being left.
	 */
	private boolean doFlag = false;

	/**
	 * Set when Up moved TabIndex back, so cellSelected does not validate the cell left; the next
	 * Enter, Down or Tab clears it.
	 */
	private boolean upFlag = false;

	/**
	 * Index into putPoint of the entry cell in use, 0..11, or -1 once entry has ended and the
	 * panel waits in PUTTHROUGH_CONFIRM.
	 */
	private int TabIndex = 0;

	/**
	 * Status values kept in status; keyPressed and setMessageText branch on them.
	 */
	public static final int NORMAL = 0;

	/**
	 * Footer offers A or D; setFooter sets it for a non-put-through order whose reply has sub type
	 * 2 when the user may approve.
	 */
	public static final int WAIT_APPROVE = 1;

	/**
	 * ConfirmText is showing, and Enter with Y or N finishes the pending action.
	 */
	public static final int CONFIRM = 2;

	/**
	 * Buyer entry cells are being filled one by one; set by RTr codes 0 and 7 and by Up from
	 * PUTTHROUGH_CONFIRM.
	 */
	public static final int INPUT_APPROVE_CONFIRM = 3;

	/**
	 * Entry is complete; Enter sends the OLt and Up returns to entry.
	 */
	public static final int PUTTHROUGH_CONFIRM = 4;

	/**
	 * Footer offers C to cancel a put-through order that isStatPtdWaitSet accepts.
	 */
	public static final int WAIT_CANCEL = 5;

	private int status = NORMAL;

	/**
	 * When true and status is NORMAL, the key handlers mark the order expanded with
	 * setIsExpand(true).
	 */
	private boolean BackToPrtScr = false;

	private static final String NORMAL_MSG = "PRESS  [ENTER] - Return to Order Confirmation Screen";

	private static final String APPROVE_CONFIRM_MSG = "Do you want to Approve : ";

	private static final String DISAPPROVE_CONFIRM_MSG = "Do you want to Disapprove : ";

	private static final String CANCEL_CONFIRM_MSG = "Do you want to cancel putthrough order (Y/N) :";

	private static final String WAIT_APPROVE_MSG = "PRESS  [A]  for APPROVE or  [D]  for DISAPPROVE";

	private static final String WAIT_CANCEL_MSG = "PRESS  [C]  for CANCEL PUTTHROUGH ORDER";

	private static final String PUTTHOUGH_APPROVE_MSG = "Press Enter to Confirm";

	private static final String INVALID_VOLUME_MSG = "Invalid amount of Volume";

	private static final String TTF_PTDODDLOT_MSG = "TTF/TDR value by putthrough deal must not less than big lot.";

	private static final String TTF_CUSTTYPE_MSG = "Customer Type must be foreign for TTF";

	private static final String VOL_MOREZERO_MSG = "Customer type volume must more than zero.";

	private static final String SUMVOL_EXCEED_MSG = "Invalid Volume, Over order volume.";

	private static final String SUMVOL_LOSS_MSG = "Invalid Volume, Loss order volume.";

	private static final String INVALID_ACCOUNT_MSG = "Invalid Account ID, Please re enter.";

	/**
	 * Shown while status stays NORMAL, so A and D have no effect for a user without approve
	 * rights.
	 */
	private static final String CAN_NOT_APPROVE = "No Authorize to approve order, PRESS [ENTER]";

	/**
	 * Edit components for the detail grid; only indexes 0 and 1, the broker and sub-broker
	 * columns, are created.
	 */
	private ScsPutthroughOverlayText[] approveDetailOverlay = null;

	/**
	 * Edit components for the general grid; indexes 0 to 2 are created but only index 2 becomes a
	 * column editor.
	 */
	private ScsPutthroughOverlayText[] approveEntryOverlay = null;

	private Panel ivjapproveDetailPanel = null;

	/**
	 * Four rows, each with a name in column 0, a ':' in column 1 and the input in column 2.
	 */
	private ScsGrid ivjapproveGeneralEntry = null;

	private Label ivjHeaderLabel = null;

	/**
	 * Each Point is passed as (row, column): x is the row and y the column, so ACCOUNTID is row 0,
	 * column 2 of the general grid, the cell generateATr reads as the buyer account.
	 */
	private static final Point ACCOUNTID = new Point(0, 2);

	private static final Point ACCOUNTTYPE = new Point(1, 2);

	private static final Point SUBBROKERID = new Point(2, 2);

	private static final Point TRUSTEEID = new Point(3, 2);

	/**
	 * Detail-grid cells: column 0 is BROKER and column 1 SUB-BROKER, and rows 0 to 3 are
	 * portfolio, client, mutual fund and foreign, matching the label grids placed beside them.
	 */
	private static final Point BRKPORT = new Point(0, 0);

	private static final Point BRKCLIENT = new Point(1, 0);

	private static final Point BRKMUTUAL = new Point(2, 0);

	private static final Point BRKFOREIGN = new Point(3, 0);

	private static final Point SUBPORT = new Point(0, 1);

	private static final Point SUBCLIENT = new Point(1, 1);

	private static final Point SUBMUTUAL = new Point(2, 1);

	private static final Point SUBFOREIGN = new Point(3, 1);

	/**
	 * Tab order indexes into putPoint: 0 to 3 are general-grid cells and 4 to 11 detail-grid
	 * cells. A detail index minus 4 is its slot in volumeField, e.g. SE_SUBCLIENT 9 maps to
	 * volumeField[5].
	 */
	private static final int SE_ACCOUNTID = 0;

	private static final int SE_ACCOUNTTYPE = 1;

	private static final int SE_SUBBROKERID = 2;

	private static final int SE_TRUSTEEID = 3;

	private static final int SE_BRKPORT = 4;

	private static final int SE_BRKCLIENT = 5;

	private static final int SE_BRKMUTUAL = 6;

	private static final int SE_BRKFOREIGN = 7;

	private static final int SE_SUBPORT = 8;

	private static final int SE_SUBCLIENT = 9;

	private static final int SE_SUBMUTUAL = 10;

	private static final int SE_SUBFOREIGN = 11;

	private static final int NUMPOINT = 12;

	/**
	 * Pairs each tab index with its grid and cell; initTabIndex fills it as the last step of
	 * construction, and clearPutThroughPanel, setSelectedCell and getComputeTab all index into it.
	 */
	private PutthroughPoint[] putPoint = new PutthroughPoint[NUMPOINT];

	/**
	 * Slot order is broker portfolio, client, mutual, foreign, then sub-broker portfolio, client,
	 * mutual, foreign; checkCustTypeVolume fills it and generateOLt sends it.
	 */
	private long[] volumeField = new long[8]; // sum volume

	/**
	 * -1 keeps the grids' own header effect; a positive WindowStyle parameter is applied to the
	 * detail and label grid headers in initScreenVariable.
	 */
	private int winStyle = -1;

	private ScsGrid ivjapproveDetailEntryGrid = null;

	private ScsGrid ivjclientLabelGrid = null;

	private ScsGrid ivjforeignLabelGrid = null;

	private ScsGrid ivjmutualLabelGrid = null;

	private ScsGrid ivjportLabelGrid = null;

	/**
	 * From the ConfirmFlag parameter, default true; when false, approving or disapproving a normal
	 * order is sent without the Y/N prompt.
	 */
	private boolean confirmFlag;

	/**
	 * Answer pre-filled into ConfirmText whenever a CONFIRM prompt is shown; ConfirmKey parameter,
	 * default N.
	 */
	private String confirmKey = "N";

	/**
	 * Supplied from outside through setScreenAccName; setOrderObj and setOrderGrid write to it, so
	 * it has to be set before either runs.
	 */
	private Label screenAccName = null;

	/**
	 * Supplied through setTmpAccNameGrid; setOrderObj and setOrderGrid write its cell 0,0.
	 */
	private ScsGrid TmpAccNameGrid = null;

	private Label ivjRemarkLabel = null;

	/**
	 * Set when the last volume cell passes its checks; sendPutthroughMsg sends the OLt once and
	 * clears it, and RTr replies other than codes 1 and 3 clear it too.
	 */
	private boolean finish_2firm = false;

	/**
	 * Last RTr reply to the ATr credit check, parsed in update.
	 */
	public RTr rtr;

	private int responseCode;

	private Button ivjConfirm = null;

	private YesNoPanel ivjconfirmApprove = null;

	/**
	 * Compared with the order's status code in checkApproveOrderSell.
	 */
	private int DCFlag = 1;

	/**
	 * setColumnSettingDefault sets both columnSettingDefault and columnSetting, while
	 * setDefaultColumnSetting sets only columnSetting.
	 */
	private String[] columnSetting, columnSettingAll, columnSettingDefault;

	/**
	 * Small black-on-black field that holds keyboard focus; requestFocus sends focus here, and
	 * since this panel listens to its keys, presses reach keyPressed.
	 */
	private TextFieldPanel ivjTempText = null;

	/**
	 * Routes events by source: PutThroughPanel being shown clears the entry cells, key presses on
	 * ConfirmText, Confirm and confirmApprove reach their handlers, and clicks on the two info
	 * grids or on the panel move focus to TempText.
	 */
	class IvjEventHandler implements ComponentListener,
			KeyListener, MouseListener {
		public void componentHidden(ComponentEvent e) {
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentResized(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
			if (e.getSource() == AExpandOrderPanel.this.getPutThroughPanel())
				connEtoC2(e);
		}

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AExpandOrderPanel.this.getConfirmText())
				connEtoC1(e);
			if (e.getSource() == AExpandOrderPanel.this.getConfirm())
				connEtoC3(e);
			if (e.getSource() == AExpandOrderPanel.this.getconfirmApprove())
				connEtoC4(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == AExpandOrderPanel.this.getDealInfoGrid())
				connEtoC5(e);
			if (e.getSource() == AExpandOrderPanel.this.getCustInfoGrid())
				connEtoC6(e);
			if (e.getSource() == AExpandOrderPanel.this)
				connEtoC7(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	};

	/**
	 * When true, checkAccount also tests the account against the trader's key order zone; set from
	 * the CheckKeyOrdZonePT parameter.
	 */
	private boolean CheckKeyOrdZonePT = false;

	/**
	 * AExpandOrderPanel constructor comment.
	 */
	public AExpandOrderPanel() {
		super();
		// Builds children, listeners and putPoint; colours, parameters and compare are set up
		// separately in initScreenVariable.
		initialize();
	}

	/**
	 * aExpandOrderPanel_KeyPressed method.
	 */
	public void aExpandOrderPanel_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * aExpandOrderPanel_MouseClicked method.
	 */
	public void aExpandOrderPanel_MouseClicked(java.awt.event.MouseEvent e) {
		// Focus goes to TempText through the overridden requestFocus, so later keys keep reaching
		// keyPressed.
		requestFocus();
	}

	public void cellChanged(CellEvent evt) {
	}

	/**
	 * Runs after a selection change in either entry grid and checks the cell that was left. A
	 * failed check reselects that cell and returns, so a forward move cannot leave an invalid
	 * cell. Passing a cell may also jump ahead or end entry.
	 */
	public void cellSelected(CellEvent evt) {

		// The event's old position is used because the checks apply to the cell being left.
		Point pt = new Point(evt.getOldRow(), evt.getOldColumn());
		// -1 when the old cell is no entry cell, such as the parking cell used by deselectedGrid,
		// so nothing is checked.
		int index = getComputeTab((ScsGrid) evt.getSource(), pt);
		// With doFlag set, the event came from a selection made in code and only clears the flag.
		if (!doFlag) {

			// upFlag set means the user moved back with Up, so nothing is checked.
			if (index >= 0 && !upFlag)
				switch (index) {
				// Leaving the account cell: check it, write it back, fill the account type from
				// the view user and put the whole order volume into the detail cell for that
				// user's customer type.
				case SE_ACCOUNTID:
					if ((!checkAccount(getGridCell(getapproveGeneralEntry(),
							ACCOUNTID)))) {
						setSelectedCell(SE_ACCOUNTID);
						return;
					}

					// Read again because checkAccount may have replaced a hot-key code in the cell
					// with its account.
					String account = getGridCell(getapproveGeneralEntry(),
							ACCOUNTID);
					setGridCell(getapproveGeneralEntry(), ACCOUNTID, account,
							false);

					char pc = ((TraderUser) getScreen().getApplet().getMsgM()
							.getCurrentUser()).getViewUser().getAccType();
					char CustType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();
					setGridCell(getapproveGeneralEntry(), ACCOUNTTYPE, String
							.valueOf(pc), false);
					// The whole order volume formatted with no decimal places.
					String vol = KnFormat.getDouble(getOrderObj().getVolume(),
							0, true);

					// The previous split is wiped and volumeField zeroed, so only the default cell
					// holds text and the sums start afresh. An unknown customer type puts the
					// volume in BRKPORT.
					clearApproveDetailGrid();
					clearVolArray();
					setGridCell(getapproveDetailEntryGrid(),
							getPointByAccType(CustType), vol, false);

					// A disapprove ('D') needs no buyer split, so entry ends at once; TabIndex -1
					// marks it as finished.
					if (action == 'D') {
						setStatus(PUTTHROUGH_CONFIRM);
						setMessageText(PUTTHOUGH_APPROVE_MSG);
						TabIndex = -1;
						break;
					}
					setSelectedCell(SE_ACCOUNTTYPE);
					break;
				// Account type is filled in code, so leaving it just moves to the sub-broker cell;
				// SE_SUBBROKERID has no case and the move that left it stands.
				case SE_ACCOUNTTYPE:
					setSelectedCell(SE_SUBBROKERID);
					break;
				// Leaving the NVDR cell jumps straight to the volume cell of the view user's
				// customer type; other volume cells are reached with keys.
				case SE_TRUSTEEID:
					if (!checkTrusteeID(getGridCell(getapproveGeneralEntry(),
							TRUSTEEID))) {
						setSelectedCell(SE_TRUSTEEID);
						return;
					}
					char custType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();
					if (getActiveFieldByAccType(custType) != -1) {
						setSelectedCell(getActiveFieldByAccType(custType));
						doFlag = true;
					}
					break;
				// Each volume cell is checked against its own customer-type letter: P, C, M and F
				// for broker cells, S, I, U and O for sub-broker cells.
				case SE_BRKPORT:
					if (!checkCustTypeVolume('P', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_BRKCLIENT:
					if (!checkCustTypeVolume('C', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_BRKMUTUAL:
					if (!checkCustTypeVolume('M', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_BRKFOREIGN:
					if (!checkCustTypeVolume('F', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_SUBPORT:
					if (!checkCustTypeVolume('S', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_SUBCLIENT:
					if (!checkCustTypeVolume('I', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				case SE_SUBMUTUAL:
					if (!checkCustTypeVolume('U', index)) {
						setSelectedCell(index);
						return;
					}
					break;
				// The last cell also requires the eight volumes to add up to the order volume,
				// then ends entry.
				case SE_SUBFOREIGN:
					if (!checkCustTypeVolume('O', index)) {
						setSelectedCell(index);
						return;
					}
					if (!checkSum()) {
						setSelectedCell(index);
						return;
					}
					setStatus(PUTTHROUGH_CONFIRM);
					TabIndex = -1;
					// Lets sendPutthroughMsg send the OLt once later.
					finish_2firm = true;
					setMessageText(PUTTHOUGH_APPROVE_MSG);

					// With PUTTHROUGH_CREDIT set to Y an ATr credit check goes out and update
					// handles the RTr reply; with N focus moves to the Confirm button, where Enter
					// submits. Any other value does neither.
					if (OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT")
							.equalsIgnoreCase("Y")) {
						getScreen().addRequest(generateATr());
					} else if (OrderControlTable.getOrderControl(
							"PUTTHROUGH_CREDIT").equalsIgnoreCase("N")) {
						getConfirm().requestFocus();
					}
					break;
				}
		} else
			doFlag = false;
	}

	/**
	 * checkAccount method.
	 */
	private boolean checkAccount(String acc) {
		// Checks an account ID for buyer entry and leaves the outcome in the footer, empty on
		// success. It returns false for null with no message, for blank with a prompt, for an
		// unknown account, for NVDR 1 with a non-foreign customer type, and for a key-order-zone
		// mismatch.
		try {
			if (acc == null)
				return false;
			if (acc.trim().length() <= 0) {
				setMessageText("Please enter account");
				return false;
			}
			// A hot-key code is swapped for its account and written back into the cell, so callers
			// re-read the cell afterwards.
			String hk = OrderControlFunction.findInHotKey(acc, 2);
			if (hk != null) {
				acc = hk;
				getapproveGeneralEntry().setGridCell(ACCOUNTID.x, ACCOUNTID.y,
						hk);
			}
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
					.setNotShowInvalidAccDlg(true);
			// The customer-type and zone checks below read the view user only after this check has
			// passed.
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
				setMessageText(INVALID_ACCOUNT_MSG);
				return false;
			}

			TraderUser user = (TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser();
			// NVDR value 1 requires customer type O or F; the NVDR cell is read as it stands, and
			// it may still be blank when the account is entered first.
			if (getGridCell(getapproveGeneralEntry(), TRUSTEEID).trim()
					.equalsIgnoreCase("1")) {
				if (user.getViewUser().getCustType() != 'O'
						&& user.getViewUser().getCustType() != 'F') {
					setMessageText(TTF_CUSTTYPE_MSG);
					return false;
				}
			}

			// The trader is compared with the account's view user: zone B needs the same branch
			// unless the trader's branch is 0, G the same group, and P a customer type of P; other
			// zones pass.
			if (isCheckKeyOrdZonePT()) {
				User view_user = user.getViewUser();
				if (view_user != null) {
					switch (user.getKeyOrderZone()) {
					case 'B':
						if ((user.getBranchID() != view_user.getBranchID())
								&& (user.getBranchID() != 0)) {
							setMessageText(OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_BRANCH));
							return false;
						}
						break;
					case 'G':
						if (user.getGroupID() != view_user.getGroupID()) {
							setMessageText(OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_GROUP));
							return false;
						}
						break;
					case 'P':
						if (view_user.getCustType() != 'P') {
							setMessageText(OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_PORT));
							return false;
						}
						break;
					}
				}
			}

		} catch (NullPointerException e) {
			// Any null met on the way, such as a missing view user, is reported as an invalid
			// account.
			setMessageText(INVALID_ACCOUNT_MSG);
			return false;
		}
		setMessageText("");
		return true;
	}

	/**
	 * Returns false only for a sell order that has an account and whose status code equals DCFlag;
	 * every other order gives true.
	 */
	public boolean checkApproveOrderSell() {
		if ((getOrderObj().getSide() == 'S')
				&& (!"".equals(getOrderObj().getAccID()))
				&& (getOrderObj().getStatusCode() == DCFlag)) {
			return false;
		} else
			return true;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Reads the volume cell at activeField, stores it in volumeField[activeField - 4] and fails
	 * when the view user's customer type equals custType and the volume is not positive. Example:
	 * a type-C user leaving BRKCLIENT (5) with 0 gets VOL_MOREZERO_MSG, while 0 in BRKPORT passes
	 * and stores 0.
	 */
	private boolean checkCustTypeVolume(char custType, int activeField) {
		try {
			char cType = ((TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser()).getViewUser().getCustType();
			String vol_s = null;

			vol_s = putPoint[activeField].getSelectedGrid().getGridCell(
					putPoint[activeField].getSelectedPoint().x,
					putPoint[activeField].getSelectedPoint().y);
			// Only detail cells, index 4 and up, carry volumes; a general-grid index gives a
			// negative slot and fails.
			int volpos = activeField - 4;
			double vol = 0;
			if (volpos <= -1)
				return false;
			// A blank cell counts as zero volume.
			if (vol_s == null || vol_s.trim().equalsIgnoreCase("")) {
				volumeField[volpos] = 0;
			} else {
				vol = KnFormat.stringToVolumeForm(vol_s);
			}

			if (cType == custType && vol <= 0) {
				setMessageText(VOL_MOREZERO_MSG);
				return false;
			} else {
				// The cast drops any fraction, so 100.7 is stored as 100.
				volumeField[volpos] = (long) vol;
			}
		} catch (Exception e) {
			setMessageText("Invalid Volume");
			return false;
		}
		setMessageText("");
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Adds the eight stored volumes and requires the total to equal the order volume exactly: for
	 * an order of 1000, 600 + 400 passes, 600 + 500 gets SUMVOL_EXCEED_MSG and 600 + 300
	 * SUMVOL_LOSS_MSG. A cell the cursor has not left since clearVolArray counts as 0.
	 */
	private boolean checkSum() {
		long sumVol = 0;
		int i = 0;
		// b only counts eight passes; i walks volumeField from 0 to 7.
		for (int b = 4; b <= 11; b++) {
			sumVol += volumeField[i];
			i++;
		}
		if (sumVol > getOrderObj().getVolume()) {
			setMessageText(SUMVOL_EXCEED_MSG);
			return false;
		} else if (sumVol < getOrderObj().getVolume()) {
			setMessageText(SUMVOL_LOSS_MSG);
			return false;
		}
		return true;
	}

	/**
	 * A blank NVDR cell passes; otherwise the value must be a single character that parses as an
	 * integer, and 1 is allowed only for customer types F and O. Example: 0 passes, 1 fails for a
	 * C customer with TTF_CUSTTYPE_MSG, and A or 12 give 'Invalid TrusteeID'.
	 */
	private boolean checkTrusteeID(String flag) {
		try {
			if (flag.length() > 1)
				throw new Exception();
			if ((flag != null) && (flag.trim().equalsIgnoreCase(""))) {
				setMessageText("");
				return true;
			}

			int ttfFlag = Integer.parseInt(flag);
			char custType = ((TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser()).getViewUser().getCustType();
			if (ttfFlag == 1) {
				if (custType != 'F' && custType != 'O') {
					setMessageText(TTF_CUSTTYPE_MSG);
					return false;
				}
			}
		} catch (Exception e) {
			setMessageText("Invalid TrusteeID");
			return false;
		}
		setMessageText("");
		return true;
	}

	/**
	 * clear method.
	 */
	public void clear() {
		// Returns to the normal view: empties the info grids, remark and entry cells, sets NORMAL
		// with NORMAL_MSG and swaps the panels back. The setOrderObj(null) call only hides
		// confirmApprove.
		clearGrid();
		getRemarkLabel().setText("");
		clearPutThroughPanel();
		doFlag = true;
		deselectedGrid(getapproveDetailEntryGrid());
		setStatus(NORMAL);
		setMessageText(NORMAL_MSG);
		getNormalPanel().setVisible(true);
		getPutThroughPanel().setVisible(false);
		setOrderObj(null);
	}

	/**
	 * Blanks every cell of the detail grid, including its zero-width third column.
	 */
	public void clearApproveDetailGrid() {
		for (int row = 0; row < getapproveDetailEntryGrid()
				.getNumberOfRows(); row++) {
			for (int col = 0; col < getapproveDetailEntryGrid()
					.getNumberOfColumns(); col++) {
				getapproveDetailEntryGrid().setGridCell(row, col, "");
			}
		}
	}

	/**
	 * Blanks column 0 rows 0-5, column 2 rows 0-3 and column 4 rows 0-4 with repaint paused;
	 * column 0 holds the names from setTitleGrid, so those are cleared as well.
	 */
	public void clearCustInfoGrid() {
		setRepaint(false);
		try {
			int row = 0;
			int col = 0;
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			row = 0;
			col = 2;
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			row = 0;
			col = 4;
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
			getCustInfoGrid().setGridCell(row++, col, "");
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AExpandOrderPanel : clearCustInfoGrid");
		}
		setRepaint(true);
	}

	/**
	 * clearGrid method.
	 */

	public void clearGrid() {
		// Blanks the deal grid and the value columns 1, 2, 4 and 6 of the customer grid, leaving
		// the name columns 0, 3 and 5 from setTitleGrid. Repaint is paused around it and any
		// exception is only logged.
		setRepaint(false);
		int row = 0;
		try {
			for (; row < getDealInfoGrid().getNumberOfRows(); row++)
				for (int col = 0; col < getDealInfoGrid().getNumberOfColumns(); col++) {
					getDealInfoGrid().setGridCell(row, col, "");
				}

			for (row = 0; row < getCustInfoGrid().getNumberOfRows(); row++) {
				// Column 1 gets null; the loop then blanks columns 2, 4 and 6.
				getCustInfoGrid().setGridCell(row, 1, null);
				for (int col = 2; col < getCustInfoGrid().getNumberOfColumns(); col = col
						+ 2) {
					getCustInfoGrid().setGridCell(row, col, "");
				}
			}

		} catch (Exception e) {
			IFisSystem.println("Exception in clearGrid : AExpandOrderPanel");
		}
		setRepaint(true);
	}

	public void clearGridCell(ScsGrid grid) {
		for (int row = 0; row < grid.getNumberOfRows(); row++)
			for (int col = 0; col < grid.getNumberOfColumns(); col++) {
				grid.setGridCell(row, col, "");
			}
	}

	/**
	 * Blanks one column in every row; update uses it to empty input column 2 of the general grid
	 * while keeping the row names.
	 */
	public void clearGridCell(ScsGrid grid, int col) {
		for (int row = 0; row < grid.getNumberOfRows(); row++) {
			grid.setGridCell(row, col, "");
		}
	}

	/**
	 * Empties all twelve entry cells, resets TabIndex and selects the account cell through
	 * setSelectedCell, so that selection is not checked.
	 */
	private void clearPutThroughPanel() {
		for (int i = 0; i < putPoint.length; i++) {
			putPoint[i].getSelectedGrid().setGridCell(
					putPoint[i].getSelectedPoint().x,
					putPoint[i].getSelectedPoint().y, "");
		}
		TabIndex = 0;
		doFlag = true;
		deselectedGrid();
		setSelectedCell(SE_ACCOUNTID);
	}

	public void clearToInit() {
	}

	/**
	 * Zeroes the eight stored volumes before a new split is entered.
	 */
	public void clearVolArray() {
		for (int index = 0; index < volumeField.length; index++) {
			volumeField[index] = 0;
		}
	}

	/**
	 * confirm_KeyPressed method.
	 */
	public void confirm_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Key handler of the Confirm button, which receives focus when PUTTHROUGH_CREDIT is N or
		// on RTr code 1; Enter in PUTTHROUGH_CONFIRM sends the OLt and returns to NORMAL.
		if (getStatus() == PUTTHROUGH_CONFIRM
				&& keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			submitApprovePutthrough();
			setStatus(NORMAL);
		}
		// BackToPrtScr is not changed here; it keeps whatever the panel's keyPressed last set.
		if (getStatus() == NORMAL && getBackToPrtScr())
			getOrderObj().setIsExpand(true);
	}

	/**
	 * confirmApprove_KeyPressed method.
	 */
	public void confirmApprove_KeyPressed(
			java.awt.event.KeyEvent keyEvent) {
		// Enter on the buyer Y/N prompt shown for RTr code 3: the first letter of the chosen item,
		// so Y for 'Y - Yes', decides whether the OLt goes out. Either way the prompt hides, the
		// order is marked expanded and the key event is marked consumed.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String confirm = getconfirmApprove().getSelectedChoice();
			confirm = confirm.substring(0, 1);
			// The prompt and the answer are logged with the order.
			writeErrorFromClient(getconfirmApprove().getDisplayedText() + " "
					+ confirm);
			setStatus(NORMAL);
			if (confirm.equalsIgnoreCase("Y")) {
				submitApprovePutthrough();
			} else {
				getFooterLabel().setText("");
			}
			getconfirmApprove().setVisible(false);

			setBackToPrtScr(true);
			getOrderObj().setIsExpand(true);
			keyEvent.consume();
		}
	}

	/**
	 * confirmText_KeyPressed method.
	 */
	public void confirmText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * connEtoC1: (ConfirmText.keyPressed(java.awt.event.KeyEvent) -->
	 * AExpandOrderPanel.confirmText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */

	private void connEtoC1(KeyEvent arg1) {
		try {
			confirmText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (PutThroughPanel.component.componentShown(java.awt.event.ComponentEvent)
	 * --> AExpandOrderPanel.putThroughPanel_ComponentShown(Ljava.awt.event.ComponentEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ComponentEvent
	 */

	private void connEtoC2(ComponentEvent arg1) {
		try {
			putThroughPanel_ComponentShown(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (Confirm.keyPressed(java.awt.event.KeyEvent) -->
	 * AExpandOrderPanel.confirm_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			confirm_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (confirmApprove.keyPressed(java.awt.event.KeyEvent) -->
	 * AExpandOrderPanel.confirmApprove_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			confirmApprove_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (DealInfoGrid.mouse.mouseClicked(java.awt.event.MouseEvent) -->
	 * AExpandOrderPanel.dealInfoGrid_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */

	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			dealInfoGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (CustInfoGrid.mouse.mouseClicked(java.awt.event.MouseEvent) -->
	 * AExpandOrderPanel.custInfoGrid_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */

	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try {
			custInfoGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (AExpandOrderPanel.mouse.mouseClicked(java.awt.event.MouseEvent)
	 * --> AExpandOrderPanel.aExpandOrderPanel_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */

	private void connEtoC7(java.awt.event.MouseEvent arg1) {
		try {
			aExpandOrderPanel_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * custInfoGrid_MouseClicked method.
	 */
	public void custInfoGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		requestFocus();
	}

	/**
	 * dealInfoGrid_MouseClicked method.
	 */
	public void dealInfoGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		requestFocus();
	}

	/**
	 * Parks both entry grids on cells that are not in putPoint, so no entry cell shows as selected
	 * and the next cellSelected finds -1 for the cell left.
	 */
	private void deselectedGrid() {
		deselectedGrid(getapproveGeneralEntry());
		deselectedGrid(getapproveDetailEntryGrid());
	}

	/**
	 * The general grid goes to row 0, column 3 and the detail grid to row 0, column 2, its
	 * zero-width column; other grids are ignored.
	 */
	private void deselectedGrid(ScsGrid deselectGrid) {
		if (deselectGrid == getapproveGeneralEntry())
			getapproveGeneralEntry().setSelectedCell(0, 3);
		else if (deselectGrid == getapproveDetailEntryGrid())
			getapproveDetailEntryGrid().setSelectedCell(0, 2);
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	/**
	 * Builds the detail page request for the shown order from its order number, page and rows per
	 * page; without a screen or an order it returns null.
	 */
	private AT2 generateAT2() {
		if (getOrderScreen() == null)
			return null;
		if (getOrderObj() == null)
			return null;
		AT2 at2 = new AT2(getOrderScreen());
		// The order number is narrowed to int for the message.
		at2.setOrderNo((int) getOrderObj().getOrderNo());

		at2.setPage(page);
		at2.setItemPerPage(numberOfRow);
		return at2;
	}

	/**
	 * Generate ATr.
	 */
	public ATr generateATr() {
		// Builds the put-through credit check from the buyer entry: account ID and type from rows
		// 0 and 1 of the input column, plus the order's symbol, volume and price. Trader, contra
		// and seller fields get fixed values.
		String enterID = getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID();

		String buyTrader = "0000";
		String contra = "00";
		String buyCustID = getapproveGeneralEntry().getGridCell(0, 2);
		String buyAcctype = getapproveGeneralEntry().getGridCell(1, 2);

		String sellCustID = "";
		String sellAcctype = " ";
		String StockSymbol = getOrderObj().getSecSymbol();
		long volume = getOrderObj().getVolume();

		// The price is formatted with 6 decimals, stripped of commas and left-padded with zeros to
		// 13 characters, and showPrice keeps its first 6. If the text were 12.500000,
		// showDealPrice is 000012.500000 and showPrice 12.500; the code relies on 6 to 13
		// characters.
		String zero = "0000000000000";
		String tmpPrice = getVolString(KnFormat.getDouble(Double.valueOf(
				getOrderObj().getOrderPrice()).doubleValue(), 6));
		String showDealPrice = zero.substring(tmpPrice.length()) + tmpPrice;
		String showPrice = getVolString(tmpPrice).substring(0, 6);

		String buyTrusteeID = "";
		String sellTrusteeID = "";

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
		atr.setBuyTrusteeID(buyTrusteeID);
		atr.setSellTrusteeID(sellTrusteeID);
		return atr;
	}

	/**
	 * Builds the approve or disapprove message for a normal order, with the action letter as the
	 * approval flag and the channel ID as the terminal; without a screen or an order it returns
	 * null.
	 */
	private Okt generateOkt(char Action) {
		if (getOrderScreen() == null)
			return null;
		if (orderObj == null)
			return null;

		Okt okt = new Okt(getOrderScreen());
		okt.setTraderID(getOrderScreen().getApplet().getMsgM()
				.getCurrentUser().getUserID());
		okt.setOrderNo(getOrderObj().getOrderNo());
		okt.setAccID(getOrderObj().getAccID());
		okt.setAppFlag(Action);
		okt.setVolume(getOrderObj().getVolume());
		okt.setPrice(getOrderObj().getOrderPrice());
		okt.setAccType(getOrderObj().getAccountType());
		okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet()
				.getMsgM().getChannelID()));
		okt.setTrusteeID(getOrderObj().getTrusteeID());
		return okt;
	}

	/**
	 * Generate OLt.
	 */
	private OLt generateOLt(char action) {
		// Builds the put-through reply. The account comes from the order for status XB and from
		// the entry grid for DC, and any other status gives null. Sub-broker, NVDR and the eight
		// volumes come from the entry grid and volumeField, so entry has to be done first.
		if (getOrderScreen() == null)
			return null;
		if (orderObj == null)
			return null;

		OLt olt = new OLt(getOrderScreen());
		if (isStatPtdCancelWaitBrok(getOrderObj().getStatus())) {
			olt.setAccID(getOrderObj().getAccID());
			olt.setAccType(((TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser()).getViewUser().getAccType());
		} else if (isStatPtdWaitContra(getOrderObj().getStatus())) {
			olt.setAccID(getGridCell(getapproveGeneralEntry(), ACCOUNTID));
			// charAt(0) needs a non-empty account type cell, which a passed account check fills.
			olt.setAccType(getGridCell(getapproveGeneralEntry(), ACCOUNTTYPE)
					.charAt(0));
		} else {
			return null;
		}
		olt.setTraderID(getOrderScreen().getApplet().getMsgM()
				.getCurrentUser().getUserID());
		olt.setOrderNo((int) getOrderObj().getOrderNo());
		olt.setOrderStatus(getOrderObj().getStatus());
		olt.setAction(action);
		olt.setSubBrkID(getGridCell(getapproveGeneralEntry(), SUBBROKERID));
		olt.setTrusteeID(getGridCell(getapproveGeneralEntry(), TRUSTEEID));
		olt.setBrkPort(volumeField[0]);
		olt.setBrkClient(volumeField[1]);
		olt.setBrkMutual(volumeField[2]);
		olt.setBrkForeign(volumeField[3]);
		olt.setSubPort(volumeField[4]);
		olt.setSubClient(volumeField[5]);
		olt.setSubMutual(volumeField[6]);
		olt.setSubForeign(volumeField[7]);
		return olt;
	}

	/**
	 * Generate ONt.
	 */
	private ONt generateONt() {
		// Builds the put-through cancel message from the order alone: trader, order number,
		// account, account type, symbol and side.
		if (getOrderScreen() == null)
			return null;
		if (getOrderObj() == null)
			return null;

		ONt ont = new ONt(getOrderScreen());
		ont.setTraderID(getOrderScreen().getApplet().getMsgM()
				.getCurrentUser().getUserID());
		ont.setOrderNo((int) getOrderObj().getOrderNo());
		ont.setAccID(getOrderObj().getAccID());
		ont.setAccType(getOrderObj().getAccountType());
		ont.setStockSym(getOrderObj().getSecSymbol());
		ont.setSide(getOrderObj().getSide());
		return ont;
	}

	/**
	 * Maps a customer type to its volume cell index: P, C, M and F to broker cells 4-7, S, I, U
	 * and O to sub-broker cells 8-11, and any other type to -1.
	 */
	private int getActiveFieldByAccType(char custType) {
		switch (custType) {
		case 'P':
			return SE_BRKPORT;
		case 'C':
			return SE_BRKCLIENT;
		case 'M':
			return SE_BRKMUTUAL;
		case 'F':
			return SE_BRKFOREIGN;
		case 'S':
			return SE_SUBPORT;
		case 'I':
			return SE_SUBCLIENT;
		case 'U':
			return SE_SUBMUTUAL;
		case 'O':
			return SE_SUBFOREIGN;
		}
		return -1;
	}

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
	 */

	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		// One-row disabled summary using the order confirmation column layout;
		// getDefaultColumnSetting returns these settings.
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new com.fs.fisweb.order.screen.component.AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");

				ivjAOrderConfirmTPanel1.setMode('N');
				ivjAOrderConfirmTPanel1
						.setColumnSettings(new String[] { "OrderNumber,72,L,ORDER#",
								"PutThroughFlag,5", "Side,16,L,BS",
								"Symbol,80,L", "OrderVolume,72,L",
								"OrderPrice,76,L", "TotalMatch,72,L",
								"Unmatch,72,L", "PublishVolume,72,L",
								"Condition,5,R", "Account,80,L",
								"AcctType,16,L,PC", "Status,37,C,ST",
								"Quote,6,C", "TTF,6,C,NV",
								"OrderType,6,C,O", "ServiceType,6,C,S" });

				ivjAOrderConfirmTPanel1.setBackground(Color.black);
				ivjAOrderConfirmTPanel1
						.setFillterSetttings(new String[] { "Symbol,STOCK",
								"Side,SIDE", "Price,PRICE",
								"Account,ACCOUNT",
								"Order#,ORDER#", "Status,ST",
								"Quote,QT", "Entry,ENTRY",
								"Puttrough,VT" });

				ivjAOrderConfirmTPanel1.setNumberOfRow(1);
				ivjAOrderConfirmTPanel1.setBounds(0, 0, 1133, 42);
				ivjAOrderConfirmTPanel1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}

	/**
	 * Return the approveDetailEntryGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getapproveDetailEntryGrid() {
		// Four rows by three columns, with a third column of width 0 that deselectedGrid uses as
		// the parking cell.
		if (ivjapproveDetailEntryGrid == null) {
			try {
				ivjapproveDetailEntryGrid = new com.torrenix.awt.ScsGrid();
				ivjapproveDetailEntryGrid.setName("approveDetailEntryGrid");
				ivjapproveDetailEntryGrid.setLineColor(java.awt.Color.white);
				ivjapproveDetailEntryGrid.setHorizontalLines(false);

				ivjapproveDetailEntryGrid
						.setColumnSettings(new String[] {
								"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
								"SUB-BROKER|CENTER|CENTER|133|false|true|false|VARIABLEWIDTH",
								"|CENTER|CENTER|0|false|false|false" });

				ivjapproveDetailEntryGrid.setForceChangeFont(true);
				ivjapproveDetailEntryGrid
						.setRowSelectColor(java.awt.Color.white);
				ivjapproveDetailEntryGrid.setHeaderColor(Color.yellow);

				ivjapproveDetailEntryGrid.setVerticalLines(true);
				ivjapproveDetailEntryGrid.setBorderEffect(-1);
				ivjapproveDetailEntryGrid.setHeaderEffect(0);
				ivjapproveDetailEntryGrid.setBounds(124, 0, 264, 120);
				ivjapproveDetailEntryGrid.setHeaderBackground(new Color(49, 48,
						156));
				ivjapproveDetailEntryGrid.setHeaderHeight(20);
				ivjapproveDetailEntryGrid.setVisible(true);
				ivjapproveDetailEntryGrid.setGridTextFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveDetailEntryGrid.setHeaderFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveDetailEntryGrid.setNumberOfRows(4);
				ivjapproveDetailEntryGrid.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjapproveDetailEntryGrid.setRowSelectFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveDetailEntryGrid.setRowHeight(20);
				ivjapproveDetailEntryGrid.setCustomizeGrid(false);
				ivjapproveDetailEntryGrid.setDisableMouse(true);
				ivjapproveDetailEntryGrid.addCellListener(this);
				ivjapproveDetailEntryGrid
						.addMouseListener((MouseListener) this);

				// Only the two visible columns get an editor; the loop also blanks their cells and
				// colours them white.
				approveDetailOverlay = new ScsPutthroughOverlayText[4];
				for (int col = 0; col < 2; col++) {
					approveDetailOverlay[col] = new ScsPutthroughOverlayText(
							getScreen());
					approveDetailOverlay[col].setName("buyDetailText");
					approveDetailOverlay[col].setKeyListener(this);
					approveDetailOverlay[col].setFocusListener(this);
					approveDetailOverlay[col].setTextListener(this);
					approveDetailOverlay[col].setForeground(Color.black);
					approveDetailOverlay[col].setBackground(Color.white);
					approveDetailOverlay[col]
							.setTextFont(ivjapproveDetailEntryGrid
									.getGridTextFont());
					approveDetailOverlay[col].setForeground(Color.black);

					for (int row = 0; row < 4; row++) {
						ivjapproveDetailEntryGrid.setGridCell(row, col, null);
						ivjapproveDetailEntryGrid.setCellForeColor(row, col,
								Color.white);
					}
					ivjapproveDetailEntryGrid.setColumnEditComponent(col,
							approveDetailOverlay[col]);
					ivjapproveDetailEntryGrid.setCellForeColor(0, col,
							Color.white);
				}
				// Each editor gets one field type and one length per row, four rows each.
				int[] volFieldType = { 1, 1, 1, 1 };
				approveDetailOverlay[0].setFieldTypeList(volFieldType);
				approveDetailOverlay[1].setFieldTypeList(volFieldType);
				int[] volLength = { 10, 10, 10, 10 };
				approveDetailOverlay[0].setLengthList(volLength);
				approveDetailOverlay[1].setLengthList(volLength);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveDetailEntryGrid;
	}

	/**
	 * Return the approveDetailPanel property value.
	 * 
	 * @return java.awt.Panel
	 */

	private Panel getapproveDetailPanel() {
		if (ivjapproveDetailPanel == null) {
			try {
				ivjapproveDetailPanel = new java.awt.Panel();
				ivjapproveDetailPanel.setName("approveDetailPanel");
				ivjapproveDetailPanel.setLayout(null);
				ivjapproveDetailPanel.setBackground(new Color(0, 0, 0));
				ivjapproveDetailPanel.setBounds(405, 13, 393, 99);

				// The getter calls itself while building, but the field is already assigned above,
				// so the call returns it instead of building again.
				getapproveDetailPanel().add(getportLabelGrid(),
						getportLabelGrid().getName());
				getapproveDetailPanel().add(getapproveDetailEntryGrid(),
						getapproveDetailEntryGrid().getName());
				getapproveDetailPanel().add(getclientLabelGrid(),
						getclientLabelGrid().getName());
				getapproveDetailPanel().add(getmutualLabelGrid(),
						getmutualLabelGrid().getName());
				getapproveDetailPanel().add(getforeignLabelGrid(),
						getforeignLabelGrid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveDetailPanel;
	}

	/**
	 * Return the approveGeneralEntry property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getapproveGeneralEntry() {
		if (ivjapproveGeneralEntry == null) {
			try {
				ivjapproveGeneralEntry = new com.torrenix.awt.ScsGrid();
				ivjapproveGeneralEntry.setName("approveGeneralEntry");
				ivjapproveGeneralEntry.setLineColor(java.awt.Color.white);
				ivjapproveGeneralEntry.setColumnSettings(new String[] {
						"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH" });

				ivjapproveGeneralEntry.setForceChangeFont(true);
				ivjapproveGeneralEntry.setRowSelectColor(java.awt.Color.white);
				ivjapproveGeneralEntry.setVerticalLines(false);
				ivjapproveGeneralEntry.setBounds(213, 32, 422, 135);
				ivjapproveGeneralEntry.setHeaderHeight(0);
				ivjapproveGeneralEntry.setForeground(Color.white);
				ivjapproveGeneralEntry.setGridTextFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveGeneralEntry.setHeaderFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveGeneralEntry.setNumberOfRows(4);
				ivjapproveGeneralEntry.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjapproveGeneralEntry.setRowSelectFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjapproveGeneralEntry.setRowHeight(20);
				ivjapproveGeneralEntry.setShowHeader(true);
				ivjapproveGeneralEntry.setCustomizeGrid(false);
				ivjapproveGeneralEntry.setDisableMouse(true);
				ivjapproveGeneralEntry.setGridCell(0, 0, "ACCOUNT ID");
				ivjapproveGeneralEntry.setCellForeColor(0, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(1, 0, "ACCOUNT TYPE");
				ivjapproveGeneralEntry.setCellForeColor(1, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(2, 0, "SUB-BRK ID");
				ivjapproveGeneralEntry.setCellForeColor(2, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(3, 0, "NVDR");
				ivjapproveGeneralEntry.setCellForeColor(3, 0, Color.white);

				ivjapproveGeneralEntry.addCellListener(this);
				ivjapproveGeneralEntry.addMouseListener((MouseListener) this);

				// The loop builds three editors: column 1 gets ':' in each row and only column 2
				// gets an editor attached.
				approveEntryOverlay = new ScsPutthroughOverlayText[6];

				for (int col = 0; col < 3; col++) {
					approveEntryOverlay[col] = new ScsPutthroughOverlayText(
							getScreen());
					approveEntryOverlay[col].setName("buyEntryText");
					approveEntryOverlay[col].setKeyListener(this);
					approveEntryOverlay[col].setFocusListener(this);
					approveEntryOverlay[col].setTextListener(this);
					approveEntryOverlay[col].setForeground(Color.black);
					approveEntryOverlay[col].setBackground(Color.white);
					approveEntryOverlay[col]
							.setTextFont(ivjapproveGeneralEntry
									.getGridTextFont());

					if (col == 2) {
						for (int row = 0; row < 5; row++) {
							ivjapproveGeneralEntry.setGridCell(row, col, null);
							ivjapproveGeneralEntry.setCellForeColor(row, col,
									Color.white);
						}
						ivjapproveGeneralEntry.setColumnEditComponent(col,
								approveEntryOverlay[col]);
					}
					if (col == 1) {
						for (int row = 0; row < 5; row++) {
							ivjapproveGeneralEntry.setGridCell(row, col, ":");
							ivjapproveGeneralEntry.setCellForeColor(row, col,
									Color.white);
						}
					}
				}
				// Per-row lists in row order: account ID, account type, sub-broker ID and NVDR.
				int[] colType = { 4, 4, 3, 5 };
				approveEntryOverlay[2].setFieldTypeList(colType);
				int[] colLength = { 10, 1, 2, 1 };
				approveEntryOverlay[2].setLengthList(colLength);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveGeneralEntry;
	}

	public boolean getBackToPrtScr() {
		return BackToPrtScr;
	}

	/**
	 * Return the clientLabelGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getclientLabelGrid() {
		if (ivjclientLabelGrid == null) {
			try {
				ivjclientLabelGrid = new com.torrenix.awt.ScsGrid();
				ivjclientLabelGrid.setName("clientLabelGrid");
				ivjclientLabelGrid.setColumnSettings(new String[] {
						"  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" });

				ivjclientLabelGrid.setForceChangeFont(true);
				ivjclientLabelGrid.setHeaderColor(Color.yellow);
				ivjclientLabelGrid.setHeaderEffect(0);
				ivjclientLabelGrid.setBounds(3, 39, 102, 20);
				ivjclientLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjclientLabelGrid.setHeaderHeight(20);
				ivjclientLabelGrid.setGridTextFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjclientLabelGrid.setHeaderFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjclientLabelGrid.setNumberOfRows(0);
				ivjclientLabelGrid.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjclientLabelGrid.setRowSelectFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjclientLabelGrid.setCustomizeGrid(false);
				ivjclientLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabelGrid;
	}

	/**
	 * getColumnSettingAll method.
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	/**
	 * getColumnSettingDefault method.
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Finds by linear scan the putPoint index whose grid and cell equal the given ones, or -1.
	 * Example: the detail grid with row 1, column 0 gives SE_BRKCLIENT (5).
	 */
	private int getComputeTab(ScsGrid grid, Point point) {
		for (int i = 0; i < NUMPOINT; i++) {
			if (putPoint[i].getSelectedGrid().equals(grid)
					&& putPoint[i].getSelectedPoint().equals(point))
				return i;
		}
		return -1;
	}

	/**
	 * Return the Confirm property value.
	 * 
	 * @return java.awt.Button
	 */

	private Button getConfirm() {
		// Kept invisible; focus is moved here so that Enter reaches confirm_KeyPressed.
		if (ivjConfirm == null) {
			try {
				ivjConfirm = new java.awt.Button();
				ivjConfirm.setName("Confirm");
				ivjConfirm.setBounds(679, 156, 56, 23);
				ivjConfirm.setVisible(false);
				ivjConfirm.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirm;
	}

	/**
	 * confirmApprove property value.
	 */
	private YesNoPanel getconfirmApprove() {
		// Two choices; confirmApprove_KeyPressed reads the first letter of the selected one.
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new com.fs.fisweb.base.screen.component.YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				ivjconfirmApprove.setChoiceList(new String[] { "Y - Yes",
						"N - No" });
				ivjconfirmApprove.setForeground(Color.black);
				ivjconfirmApprove.setBounds(5, 156, 310, 24);
				ivjconfirmApprove.setUpDownEnable(true);
				ivjconfirmApprove
						.setDisplayedText("Do you want to approve BUYER     :      ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmApprove;
	}

	private TextFieldPanel getTempText() {
		if (ivjTempText == null) {
			try {
				ivjTempText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjTempText.setName("ivjTempText");
				ivjTempText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjTempText.setBounds(0, 0, 20, 20);
				ivjTempText.setVisible(true);
				ivjTempText.setDisplayedText("");
				ivjTempText.setBackground(Color.black);
				ivjTempText.setForeground(Color.black);
				ivjTempText.setInputBackground(Color.black);
				ivjTempText.setInputForeground(Color.black);
				ivjTempText.addKeyListener(this);
			} catch (Exception e) {

			}
		}
		return ivjTempText;
	}

	/**
	 * Return the ConfirmText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */

	private TextFieldPanel getConfirmText() {
		// Starts hidden; setMessageText shows it in CONFIRM status and sets its question and
		// default answer.
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjConfirmText.setName("ConfirmText");
				ivjConfirmText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjConfirmText.setBounds(5, 156, 309, 24);
				ivjConfirmText.setVisible(false);
				ivjConfirmText
						.setDisplayedText("Do you want to cancel putthrough order (Y/N) :");
				ivjConfirmText.addKeyListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}

	/**
	 * getCount method.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Return the CustInfoGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getCustInfoGrid() {
		// Seven rows of 17 pixels, disabled and without a header; each column setting is joined
		// from pieces into the same pipe-separated form the other grids use.
		if (ivjCustInfoGrid == null) {
			try {
				ivjCustInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjCustInfoGrid.setName("CustInfoGrid");
				String col1 = "Col1" + '|' + "LEFT" + '|' + "CENTER" + '|'
						+ "71" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col2 = "Col2" + '|' + "RIGHT" + '|' + "CENTER" + '|'
						+ "81" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col3 = "Col3" + '|' + "RIGHT" + '|' + "CENTER" + '|'
						+ "42" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col4 = "Col4" + '|' + "LEFT" + '|' + "CENTER" + '|'
						+ "77" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col5 = "Col5" + '|' + "RIGHT" + '|' + "CENTER" + '|'
						+ "93" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col6 = "Col6" + '|' + "LEFT" + '|' + "CENTER" + '|'
						+ "65" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				String col7 = "Col7" + '|' + "RIGHT" + '|' + "CENTER" + '|'
						+ "93" + '|' + "false" + '|' + "true" + '|' + "false"
						+ '|' + "VARIABLEWIDTH";
				ivjCustInfoGrid.setColumnSettings(new String[] { col1, col2,
						col3, col4, col5, col6, col7 });
				ivjCustInfoGrid.setForceChangeFont(true);
				ivjCustInfoGrid.setBorderEffect(-1);
				ivjCustInfoGrid.setBounds(230, -5, 565, 120);
				ivjCustInfoGrid.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjCustInfoGrid.setHeaderFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjCustInfoGrid.setNumberOfRows(7);
				ivjCustInfoGrid.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjCustInfoGrid.setColumnGap(7);
				ivjCustInfoGrid.setRowSelectFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjCustInfoGrid.setHeaderHeight(5);
				ivjCustInfoGrid.setRowHeight(17);
				ivjCustInfoGrid.setEnabled(false);
				ivjCustInfoGrid.setShowHeader(false);
				ivjCustInfoGrid.setCustomizeGrid(false);
				ivjCustInfoGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCustInfoGrid;
	}

	/**
	 * Return the DealInfoGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getDealInfoGrid() {
		// Six rows, equal to the default numberOfRow, with no header.
		if (ivjDealInfoGrid == null) {
			try {
				ivjDealInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjDealInfoGrid.setName("DealInfoGrid");
				ivjDealInfoGrid
						.setColumnSettings(new String[] {
								"TIME|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
								"MATCHID|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
								"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
								"PRICE|RIGHT|CENTER|42|false|true|false|VARIABLEWIDTH" });

				ivjDealInfoGrid.setForceChangeFont(true);
				ivjDealInfoGrid.setBorderEffect(-1);
				ivjDealInfoGrid.setBounds(0, -5, 245, 112);
				ivjDealInfoGrid.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjDealInfoGrid.setHeaderFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjDealInfoGrid.setNumberOfRows(6);
				ivjDealInfoGrid.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjDealInfoGrid.setColumnGap(3);
				ivjDealInfoGrid.setRowSelectFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjDealInfoGrid.setEnabled(false);
				ivjDealInfoGrid.setShowHeader(false);
				ivjDealInfoGrid.setCustomizeGrid(false);
				ivjDealInfoGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDealInfoGrid;
	}

	/**
	 * getDefaultColumnSetting method.
	 */
	public String[] getDefaultColumnSetting() {
		// Taken from the summary panel, not from the columnSetting fields.
		return getAOrderConfirmTPanel1().getColumnSettings();
	}

	/**
	 * Return the FooterLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getFooterLabel() {
		// Starts with NORMAL_MSG.
		if (ivjFooterLabel == null) {
			try {
				ivjFooterLabel = new java.awt.Label();
				ivjFooterLabel.setName("FooterLabel");
				ivjFooterLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjFooterLabel.setText(NORMAL_MSG);
				ivjFooterLabel.setBounds(5, 161, 400, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFooterLabel;
	}

	/**
	 * Return the foreignLabelGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getforeignLabelGrid() {
		if (ivjforeignLabelGrid == null) {
			try {
				ivjforeignLabelGrid = new com.torrenix.awt.ScsGrid();
				ivjforeignLabelGrid.setName("foreignLabelGrid");
				ivjforeignLabelGrid.setColumnSettings(new String[] {
						"  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" });

				ivjforeignLabelGrid.setForceChangeFont(true);
				ivjforeignLabelGrid.setHeaderColor(Color.yellow);
				ivjforeignLabelGrid.setHeaderEffect(0);
				ivjforeignLabelGrid.setBounds(3, 79, 102, 20);
				ivjforeignLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjforeignLabelGrid.setHeaderHeight(20);
				ivjforeignLabelGrid.setGridTextFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjforeignLabelGrid.setHeaderFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjforeignLabelGrid.setNumberOfRows(0);
				ivjforeignLabelGrid.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjforeignLabelGrid.setRowSelectFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjforeignLabelGrid.setCustomizeGrid(false);
				ivjforeignLabelGrid.setDisableMouse(true);
				ivjforeignLabelGrid.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabelGrid;
	}

	/**
	 * Null cells read as empty strings, so callers can trim and compare without a null check.
	 */
	public String getGridCell(ScsGrid grid, Point pos) {
		String text = grid.getGridCell(pos.x, pos.y);
		return (text != null ? text : "");
	}

	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Return the HeaderLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjHeaderLabel.setText("   PUT-THROUGH DEAL REPLY");
				ivjHeaderLabel.setBackground(Color.white);
				ivjHeaderLabel.setBounds(210, 0, 596, 13);
				ivjHeaderLabel.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	/**
	 * Return the mutualLabelGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getmutualLabelGrid() {
		if (ivjmutualLabelGrid == null) {
			try {
				ivjmutualLabelGrid = new com.torrenix.awt.ScsGrid();
				ivjmutualLabelGrid.setName("mutualLabelGrid");
				ivjmutualLabelGrid.setColumnSettings(new String[] {
						"  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" });

				ivjmutualLabelGrid.setForceChangeFont(true);
				ivjmutualLabelGrid.setHeaderColor(Color.yellow);
				ivjmutualLabelGrid.setHeaderEffect(0);
				ivjmutualLabelGrid.setBounds(3, 59, 102, 20);
				ivjmutualLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjmutualLabelGrid.setHeaderHeight(20);
				ivjmutualLabelGrid.setGridTextFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjmutualLabelGrid.setHeaderFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjmutualLabelGrid.setNumberOfRows(0);
				ivjmutualLabelGrid.setFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjmutualLabelGrid.setRowSelectFont(new java.awt.Font(
						"dialog", Font.BOLD, 12));
				ivjmutualLabelGrid.setCustomizeGrid(false);
				ivjmutualLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabelGrid;
	}

	/**
	 * Return the NormalPanel property value.
	 * 
	 * @return java.awt.Panel
	 */

	private Panel getNormalPanel() {
		if (ivjNormalPanel == null) {
			try {
				ivjNormalPanel = new java.awt.Panel();
				ivjNormalPanel.setName("NormalPanel");
				ivjNormalPanel.setLayout(null);
				ivjNormalPanel.setBounds(1, 50, 800, 115);
				getNormalPanel().add(getRemarkLabel(),
						getRemarkLabel().getName());
				getNormalPanel().add(getCustInfoGrid(),
						getCustInfoGrid().getName());
				getNormalPanel()
						.add(getDealInfoGrid(), getDealInfoGrid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNormalPanel;
	}

	/**
	 * getNumberOfRow method.
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * getOrderObj method.
	 */
	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}

	/**
	 * getPage method.
	 */
	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * getPointByAccType method.
	 */
	public Point getPointByAccType(char ch) {
		switch (ch) {
		case 'P':
			return BRKPORT;
		case 'C':
			return BRKCLIENT;
		case 'M':
			return BRKMUTUAL;
		case 'F':
			return BRKFOREIGN;
		case 'S':
			return SUBPORT;
		case 'I':
			return SUBCLIENT;
		case 'U':
			return SUBMUTUAL;
		case 'O':
			return SUBFOREIGN;
		default:
			return BRKPORT;
		}
	}

	/**
	 * Return the portLabelGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getportLabelGrid() {
		if (ivjportLabelGrid == null) {
			try {
				ivjportLabelGrid = new com.torrenix.awt.ScsGrid();
				ivjportLabelGrid.setName("portLabelGrid");
				ivjportLabelGrid.setColumnSettings(new String[] {
						"  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" });

				ivjportLabelGrid.setForceChangeFont(true);
				ivjportLabelGrid.setHeaderColor(Color.yellow);
				ivjportLabelGrid.setHeaderEffect(0);
				ivjportLabelGrid.setBounds(3, 19, 102, 20);
				ivjportLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjportLabelGrid.setHeaderHeight(20);
				ivjportLabelGrid.setGridTextFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjportLabelGrid.setHeaderFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjportLabelGrid.setNumberOfRows(0);
				ivjportLabelGrid.setFont(new java.awt.Font("dialog", Font.BOLD,
						12));
				ivjportLabelGrid.setRowSelectFont(new java.awt.Font("dialog",
						Font.BOLD, 12));
				ivjportLabelGrid.setCustomizeGrid(false);
				ivjportLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportLabelGrid;
	}

	/**
	 * Return the PutThroughPanel property value.
	 * 
	 * @return java.awt.Panel
	 */

	private Panel getPutThroughPanel() {
		if (ivjPutThroughPanel == null) {
			try {
				ivjPutThroughPanel = new java.awt.Panel();
				ivjPutThroughPanel.setName("PutThroughPanel");
				ivjPutThroughPanel.setLayout(null);
				ivjPutThroughPanel.setBounds(0, 42, 800, 114);
				getPutThroughPanel().add(getapproveDetailPanel(),
						getapproveDetailPanel().getName());
				getPutThroughPanel().add(getapproveGeneralEntry(),
						getapproveGeneralEntry().getName());
				getPutThroughPanel().add(getStatusLabel(),
						getStatusLabel().getName());
				getPutThroughPanel().add(getHeaderLabel(),
						getHeaderLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutThroughPanel;
	}

	/**
	 * Return the RemarkLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getRemarkLabel() {
		if (ivjRemarkLabel == null) {
			try {
				ivjRemarkLabel = new java.awt.Label();
				ivjRemarkLabel.setName("RemarkLabel");
				ivjRemarkLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjRemarkLabel.setText("");
				ivjRemarkLabel.setBounds(309, 79, 304, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemarkLabel;
	}

	/**
	 * getStatus method.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Return the StatusLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getStatusLabel() {
		if (ivjStatusLabel == null) {
			try {
				ivjStatusLabel = new java.awt.Label();
				ivjStatusLabel.setName("StatusLabel");
				ivjStatusLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjStatusLabel.setText("APPROVE");
				ivjStatusLabel.setBounds(390, 0, 77, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLabel;
	}

	/**
	 * getTabIndex method.
	 */
	public int getTabIndex() {
		return TabIndex;
	}

	/**
	 * Drops every comma and keeps all other characters, so 1,234.50 becomes 1234.50.
	 */
	public String getVolString(String vol_s) {
		String vol_i = "";
		for (int i = 0; i < vol_s.length(); i++) {
			char ch = vol_s.charAt(i);
			if (ch == ',')
				continue;
			vol_i += String.valueOf(ch);
		}
		return vol_i;
	}

	/**
	 * getWinStyle method.
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * handleException method.
	 */
	private void handleException(java.lang.Throwable exception) {
		// Prints the stack trace to standard output and carries on.
		exception.printStackTrace(System.out);
	}

	/**
	 * True only for events whose source is the confirmApprove prompt.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getSource().equals(getconfirmApprove()))
			return true;
		return false;
	}

	/**
	 * initConnections method.
	 */
	private void initConnections() throws Exception {
		// Events go through IvjEventHandler to the connEtoC methods, which pass any Throwable to
		// handleException, and handleException prints its stack trace.
		getPutThroughPanel().addComponentListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getConfirm().addKeyListener(ivjEventHandler);
		getTempText().addKeyListener(ivjEventHandler);
		getconfirmApprove().addKeyListener(ivjEventHandler);
		getDealInfoGrid().addMouseListener(ivjEventHandler);
		getCustInfoGrid().addMouseListener(ivjEventHandler);
		addMouseListener(ivjEventHandler);

	}

	/**
	 * initialize method.
	 */
	private void initialize() {
		try {
			setName("AExpandOrderPanel");

			setSize(800, 185);
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
			add(getTempText(), getTempText().getName());

			add(getConfirmText(), getConfirmText().getName());
			add(getconfirmApprove(), getconfirmApprove().getName());
			add(getFooterLabel(), getFooterLabel().getName());
			add(getNormalPanel(), getNormalPanel().getName());
			add(getPutThroughPanel(), getPutThroughPanel().getName());
			add(getConfirm(), getConfirm().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Runs after the try block, so putPoint is filled even if building a child threw.
		initTabIndex();
	}

	/**
	 * initScreenVariable method.
	 */
	protected void initScreenVariable() {
		// Needs the screen: builds compare from its schema and reserves two message slots, slot 0
		// cleared by resetMessage and slot 1 carrying the Okt, ONt and OLt messages. Colours come
		// from named scheme entries, then the parameters are read.
		compare = new DPCompare(getSchema());
		setMessageListSize(2);
		getPutThroughPanel().setVisible(false);
		getCustInfoGrid().setVisible(true);
		getAOrderConfirmTPanel1().setEnabled(false);
		getConfirmText().setVisible(false);

		getAOrderConfirmTPanel1().setBackground(Color.black);
		getFooterLabel().setForeground(getForeground("CONFIRM1"));
		getConfirmText().setBackground(getBackground("BACK1"));
		getConfirmText().setForeground(getForeground("CONFIRM1"));
		getConfirmText().setInputForeground(getForeground("FORE1"));
		getConfirmText().setInputBackground(getBackground("BACK10"));

		getHeaderLabel().setBackground(getBackground("TITLE4"));
		getHeaderLabel().setForeground(getForeground("FORE10"));
		getStatusLabel().setBackground(getBackground("TITLE4"));
		getStatusLabel().setForeground(getForeground("TITLE4"));

		getAOrderConfirmTPanel1().setBackground(Color.black);
		manageParameters();
		// Only a positive WindowStyle changes the header effect of the detail and label grids,
		// each refreshed afterwards.
		if (getWinStyle() > 0) {
			getapproveDetailEntryGrid().setHeaderEffect(getWinStyle());
			getapproveDetailEntryGrid().refresh();
			getportLabelGrid().setHeaderEffect(getWinStyle());
			getportLabelGrid().refresh();
			getclientLabelGrid().setHeaderEffect(getWinStyle());
			getclientLabelGrid().refresh();
			getmutualLabelGrid().setHeaderEffect(getWinStyle());
			getmutualLabelGrid().refresh();
			getforeignLabelGrid().setHeaderEffect(getWinStyle());
			getforeignLabelGrid().refresh();
		}

		// Writes the customer grid names and colours; clearGrid leaves those name cells alone.
		setTitleGrid();
		getconfirmApprove().setForeground(getForeground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(getForeground("BACK10"));
		getconfirmApprove().setVisible(false);
		getConfirm().setForeground(Color.black);
		getConfirm().setBackground(Color.black);
	}

	/**
	 * initTabIndex method.
	 */
	public void initTabIndex() {
		// Indexes 0-3 point into the general grid and 4-11 into the detail grid, each paired with
		// the cell constant of the same name.
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		for (int i = 0; i < 4; i++)
			gList[i] = getapproveGeneralEntry();
		for (int i = 4; i < NUMPOINT; i++)
			gList[i] = getapproveDetailEntryGrid();

		Point pList[] = new Point[NUMPOINT];
		pList[SE_ACCOUNTID] = ACCOUNTID;
		pList[SE_ACCOUNTTYPE] = ACCOUNTTYPE;
		pList[SE_SUBBROKERID] = SUBBROKERID;
		pList[SE_TRUSTEEID] = TRUSTEEID;
		pList[SE_BRKPORT] = BRKPORT;
		pList[SE_BRKCLIENT] = BRKCLIENT;
		pList[SE_BRKMUTUAL] = BRKMUTUAL;
		pList[SE_BRKFOREIGN] = BRKFOREIGN;
		pList[SE_SUBPORT] = SUBPORT;
		pList[SE_SUBCLIENT] = SUBCLIENT;
		pList[SE_SUBMUTUAL] = SUBMUTUAL;
		pList[SE_SUBFOREIGN] = SUBFOREIGN;

		for (int i = 0; i < NUMPOINT; i++) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}

	}

	/**
	 * Only an approve flag of 'A' on the current user allows approving.
	 */
	public boolean isCanApproveOrder() {
		User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (trader_user.getCanApprove() == 'A')
			return true;
		return false;
	}

	public boolean isCheckKeyOrdZonePT() {
		return CheckKeyOrdZonePT;
	}

	private boolean isStatPtdCancelWaitBrok(String status) {
		if (status.trim().equalsIgnoreCase("XB"))
			return true;
		return false;
	}

	private boolean isStatPtdWaitContra(String status) {
		if (status.trim().equalsIgnoreCase("DC"))
			return true;
		return false;
	}

	/**
	 * Decides whether a put-through order may still be cancelled. The symbol is mapped from its
	 * TTF/TDR form to the base stock; if that security is known, a closed market, a halt or a
	 * suspension refuses. Unknown securities skip those checks, and the status must pass
	 * isOrderStatusCanCancelPTD.
	 */
	private boolean isStatPtdWaitSet(String status, String symbol) {
		String normalsec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalsec, false);
		if (sec != null) {
			MarketStatus mk = sec.getMkstatus();
			if (mk.isClose())
				return false;
			if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR)
				return false;
			if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR)
				return false;
		}

		if (OrderControlFunction.isOrderStatusCanCancelPTD(status.trim()))
			return true;
		return false;
	}

	/**
	 * keyPressed method.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		// Every key first clears BackToPrtScr; Enter sets it again and marks the order expanded.
		// Print Screen clears it once more.
		setBackToPrtScr(false);
		// getOrderObj() has to be set before keys arrive, because Enter uses it here in every
		// status.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			setBackToPrtScr(true);
			getOrderObj().setIsExpand(true);
		}
		if (e.getKeyCode() == KeyEvent.VK_PRINTSCREEN)
			setBackToPrtScr(false);
		// Any key pressed in WAIT_APPROVE overwrites action, but only A or D starts an approval.
		if (getStatus() == WAIT_APPROVE) {
			action = Character.toUpperCase(e.getKeyChar());
			if (action == 'A' || action == 'D') {
				setApproveAction(action);
			}
		}

		else if (getStatus() == WAIT_CANCEL) {
			action = Character.toUpperCase(e.getKeyChar());
			if (action == 'C') {
				// C acts only on put-through orders that isStatPtdWaitSet accepts; otherwise
				// nothing changes.
				if (!getOrderObj().isOrderPutthrough())
					return;
				if (isStatPtdWaitSet(getOrderObj().getStatus(), getOrderObj()
						.getSecSymbol())) {
					setStatus(CONFIRM);
					setMessageText(CANCEL_CONFIRM_MSG);
				}
			}
		} else if (getStatus() == CONFIRM) {
			// Reads the answer in ConfirmText, which keyReleased has already reduced to Y, N or
			// empty.
			char result = ' ';
			if (!getConfirmText().getInputText().equalsIgnoreCase(""))
				result = Character.toUpperCase(getConfirmText().getInputText()
						.charAt(0));
			// Y sends an ONt for a cancel or an Okt carrying the action letter otherwise; N just
			// returns to NORMAL. Both set BackToPrtScr, so the final check marks the order
			// expanded.
			if (e.getKeyCode() == KeyEvent.VK_ENTER && result != ' ') {
				switch (result) {
				case 'Y':
					if (action == 'C') {
						changeMessage(1, generateONt());
					} else {
						changeMessage(1, generateOkt(action));
					}
					setStatus(NORMAL);
					setMessageText(NORMAL_MSG);
					setBackToPrtScr(true);
					break;
				case 'N':
					setStatus(NORMAL);
					setMessageText(NORMAL_MSG);
					setBackToPrtScr(true);
					break;
				}
			}
			// Focus is kept on ConfirmText for every key, not only Enter.
			getConfirmText().requestFocus();
		} else if (getStatus() == INPUT_APPROVE_CONFIRM) {
			// Enter, Down and Tab step forward up to SE_SUBFOREIGN; Up steps back and sets upFlag
			// so the cell left is not checked. Selecting the new cell raises cellSelected, which
			// checks the cell left on forward moves and may move the selection again.
			if (e.getKeyCode() == KeyEvent.VK_ENTER
					|| e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_TAB
					|| e.getKeyCode() == KeyEvent.VK_UP) {
				upFlag = false;
				switch (e.getKeyCode()) {
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_DOWN:
					if (getTabIndex() < SE_SUBFOREIGN)
						TabIndex++;
					break;
				case KeyEvent.VK_UP:
					if (getTabIndex() > 0) {
						TabIndex--;
						upFlag = true;
					}
					break;
				}
				setMessageText("");
				deselectedGrid();
				// TabIndex is -1 after entry ended: Up from there only resets it to 0, while Enter
				// has already stepped it to 0 and selects the account cell.
				if (TabIndex < 0)
					TabIndex = 0;
				else {
					putPoint[TabIndex].getSelectedGrid().setSelectedCell(
							putPoint[TabIndex].getSelectedPoint().x,
							putPoint[TabIndex].getSelectedPoint().y);
					// Up onto the account type cell, filled in code, continues to the account ID;
					// from SE_SUBBROKERID (2) Up ends on 0.
					if ((e.getKeyCode() == KeyEvent.VK_UP) && TabIndex == 1) {
						TabIndex--;
						putPoint[TabIndex].getSelectedGrid().setSelectedCell(
								putPoint[TabIndex].getSelectedPoint().x,
								putPoint[TabIndex].getSelectedPoint().y);
					}
				}
			}
		} else if (getStatus() == PUTTHROUGH_CONFIRM) {
			// Enter sends the OLt built from the entry; Up returns to entry with TabIndex still
			// -1.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				submitApprovePutthrough();
				setStatus(NORMAL);
			} else if (e.getKeyCode() == KeyEvent.VK_UP) {
				setStatus(INPUT_APPROVE_CONFIRM);
			}
		}
		// Uses the status left by the branches above, so a CONFIRM or PUTTHROUGH_CONFIRM that just
		// ended counts as NORMAL.
		if (getStatus() == NORMAL && getBackToPrtScr())
			getOrderObj().setIsExpand(true);
	}

	/**
	 * keyReleased method.
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
		// In CONFIRM the ConfirmText input is cut to one upper-cased Y or N, or emptied: typing y
		// leaves Y, typing x leaves nothing.
		char result = ' ';

		if (getStatus() == CONFIRM
				&& !getConfirmText().getInputText().equalsIgnoreCase("")) {
			result = Character.toUpperCase(getConfirmText().getInputText()
					.charAt(0));
			if (result == 'Y' || result == 'N') {
				getConfirmText().setInputText(String.valueOf(result));
			} else {
				getConfirmText().setInputText("");
			}
			getConfirmText().requestFocus();
		}
	}

	/**
	 * keyTyped method.
	 */
	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            java.lang.String[] An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame; closing the window exits the JVM. The frame is shown
		// first so its insets are known, then enlarged by them.
		try {
			Frame frame = new Frame();

			AExpandOrderPanel panel = new com.fs.fisweb.order.screen.component.AExpandOrderPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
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
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * manageParameters method.
	 */
	public void manageParameters() {
		// Reads screen properties, each falling back to the current value or a fixed default:
		// RowsCount through setNumberOfRow, WindowStyle, ConfirmFlag (true), ConfirmKey (N) and
		// CheckKeyOrdZonePT.
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		confirmFlag = Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ConfirmFlag", true);
		confirmKey = Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "ConfirmKey", "N");
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "CheckKeyOrdZonePT",
				isCheckKeyOrdZonePT()));
	}

	/**
	 * mouseClicked method.
	 */
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseEntered method.
	 */
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseExited method.
	 */
	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	/**
	 * mousePressed method.
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseReleased method.
	 */
	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

	/**
	 * nextPage method.
	 */
	public void nextPage() {
		// Stops at pageCount; setPage sends the AT2 for the new page.
		if (getPage() < getPageCount())
			setPage(getPage() + 1);
	}

	/**
	 * nextTabIndex method.
	 */
	private void nextTabIndex(boolean next) {
		// Counterpart of cellSelected driven by TabIndex: checks the current cell and moves
		// forward, or back when next is false. From the account cell it jumps two places, or ends
		// entry at once for a disapprove; a failed check leaves TabIndex where it is.
		if (TabIndex >= 0) {
			switch (TabIndex) {
			case SE_ACCOUNTID:
				if (checkAccount(getGridCell(getapproveGeneralEntry(),
						ACCOUNTID))) {
					String account = getGridCell(getapproveGeneralEntry(),
							ACCOUNTID);
					setGridCell(getapproveGeneralEntry(), ACCOUNTID, account,
							false);
					char pc = ((TraderUser) getScreen().getApplet().getMsgM()
							.getCurrentUser()).getViewUser().getAccType();
					setGridCell(getapproveGeneralEntry(), ACCOUNTTYPE, String
							.valueOf(pc), false);
					if (next) {
						if (action == 'D') {
							setStatus(PUTTHROUGH_CONFIRM);
							setMessageText(PUTTHOUGH_APPROVE_MSG);
							deselectedGrid();
							TabIndex = -1;
							getFooterLabel().requestFocus();
							break;
						}
						// Skips the account type cell just filled: 0 + 2 is SE_SUBBROKERID.
						TabIndex = TabIndex + 2;
						setSelectedCell(TabIndex);
					}
				}
				break;
			case SE_ACCOUNTTYPE:
			case SE_SUBBROKERID:
				if (next)
					setSelectedCell(++TabIndex);
				else
					setSelectedCell(--TabIndex);
				break;
			case SE_TRUSTEEID:
				if (checkTrusteeID(getGridCell(getapproveGeneralEntry(),
						TRUSTEEID))) {

					char custType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();
					if (getActiveFieldByAccType(custType) != -1)
						setSelectedCell(getActiveFieldByAccType(custType));
				}
				break;
			case SE_BRKPORT:
				if (checkCustTypeVolume('P', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_BRKCLIENT:
				if (checkCustTypeVolume('C', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_BRKMUTUAL:
				if (checkCustTypeVolume('M', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_BRKFOREIGN:
				if (checkCustTypeVolume('F', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBPORT:
				if (checkCustTypeVolume('S', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBCLIENT:
				if (checkCustTypeVolume('I', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBMUTUAL:
				if (checkCustTypeVolume('U', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBFOREIGN:
				// The last cell also needs the volume total to match before entry ends and focus
				// moves to the footer label.
				if (checkCustTypeVolume('O', TabIndex) && checkSum()) {
					setStatus(PUTTHROUGH_CONFIRM);
					setMessageText(PUTTHOUGH_APPROVE_MSG);
					deselectedGrid();
					TabIndex = -1;
					getFooterLabel().requestFocus();
				}
				break;
			}

		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * prevPage method.
	 */
	public void prevPage() {
		if (getPage() > 1)
			setPage(getPage() - 1);
	}

	/**
	 * putThroughPanel_ComponentShown method.
	 */
	public void putThroughPanel_ComponentShown(ComponentEvent
			componentEvent) {
		// Each time the put-through panel becomes visible its entry cells are emptied and the
		// account cell is selected.
		clearPutThroughPanel();
	}

	/**
	 * Overrides the panel's focus request: focus goes to TempText, whose key events reach
	 * keyPressed because this panel listens to it.
	 */
	public void requestFocus() {
		getTempText().requestFocus();
	}

	/**
	 * resetMessage method.
	 */
	public void resetMessage() {
		// Clears message slot 0 and turns off the order-entry sub key that setOrderObj turned on.
		changeMessage(0, null);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
	}

	public void resize() {
	}

	public void sendPutthroughMsg() {
		// Sends the put-through reply once after entry finished on the last volume cell; a second
		// call does nothing until entry finishes again.
		if (finish_2firm) {
			submitApprovePutthrough();
			finish_2firm = false;
		}
	}

	@Override
	public void setAccID(String newAccID) {
	
	}
	/**
	 * setApproveAction method.
	 */
	private void setApproveAction(char action) {
		// Acts only on orders that are not put-through. Without confirmFlag the Okt goes out at
		// once, the view returns to NORMAL and a key press of the screen's back key is generated;
		// with it the status becomes CONFIRM before the text is set, so setMessageText puts the
		// question into ConfirmText.
		if (!getOrderObj().isOrderPutthrough()) {
			if (!confirmFlag) {
				changeMessage(1, generateOkt(action));
				setMessageText(NORMAL_MSG);
				setStatus(NORMAL);
				setBackToPrtScr(true);
				getOrderObj().setIsExpand(true);
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen()
						.getBackKey());
			} else {
				setStatus(CONFIRM);
				switch (action) {
				case 'A':
					setMessageText(APPROVE_CONFIRM_MSG);
					break;
				case 'D':
					setMessageText(DISAPPROVE_CONFIRM_MSG);
					break;
				}
			}
			// In both cases the normal view is shown and the put-through panel hidden.
			getPutThroughPanel().setVisible(false);
			getNormalPanel().setVisible(true);
		}
	}

	/**
	 * setBackToPrtScr method.
	 */
	public void setBackToPrtScr(boolean newBackToPrtScr) {
		BackToPrtScr = newBackToPrtScr;
	}

	/**
	 * setCheckKeyOrdZonePT method.
	 */
	public void setCheckKeyOrdZonePT(boolean newCheckKeyOrdZonePT) {
		CheckKeyOrdZonePT = newCheckKeyOrdZonePT;
	}

	/**
	 * setColumnSettingDefault method.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSetting = newColumnSetting;
	}

	/**
	 * setCount method.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * setDefaultColumnSetting method.
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		columnSetting = newColumnSetting;
	}

	/**
	 * setFooter method.
	 */
	private void setFooter() {
		// Picks status and footer text for the shown order unless a CONFIRM prompt is open. Only
		// user type T gets a command: a cancellable put-through order gets WAIT_CANCEL, and a
		// normal order whose reply has sub type 2 gets WAIT_APPROVE or CAN_NOT_APPROVE. Everything
		// else stays NORMAL with NORMAL_MSG.
		if (getOrderObj() == null)
			return;
		if (getStatus() != CONFIRM) {
			setStatus(NORMAL);
			setMessageText(NORMAL_MSG);
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			switch (user.getUserType()) {
			case 'T':
				if (getOrderObj().isOrderPutthrough()) {
					if (isStatPtdWaitSet(getOrderObj().getStatus(),
							getOrderObj().getSecSymbol())) {
						setMessageText(WAIT_CANCEL_MSG);
						setStatus(WAIT_CANCEL);
					}
				} else {
					// Without a detail reply the order stays NORMAL.
					if (rt2 == null)
						return;
					if (rt2.getSubType() == 2) {
						if (isCanApproveOrder()) {
							setMessageText(WAIT_APPROVE_MSG);
							setStatus(WAIT_APPROVE);
						} else {
							setMessageText(CAN_NOT_APPROVE);
						}

					}
				}
				break;
			}
		}
	}

	public void setGridCell(ScsGrid grid, Point pos, String text) {
		grid.setGridCell(pos.x, pos.y, text);
	}

	public void setGridCell(ScsGrid grid, Point pos, String text, boolean tedit) {
		grid.setGridCell(pos.x, pos.y, text, tedit);
	}

	/**
	 * setMessageText method.
	 */
	private void setMessageText(String msg) {
		// Routes a message to the footer, or to the ConfirmText prompt while status is CONFIRM, so
		// status has to be set before the text. Every message except NORMAL_MSG, an empty one
		// included, is also logged through writeErrorFromClient.
		if (msg == null) {
			getFooterLabel().setText("");
			return;
		}
		if (!msg.equalsIgnoreCase(NORMAL_MSG))
			writeErrorFromClient(msg);

		if (getStatus() != CONFIRM) {
			getFooterLabel().setText(msg);
			getFooterLabel().setVisible(true);
			getConfirmText().setVisible(false);
		} else {
			// A new question also resets the input to confirmKey, so each prompt starts with the
			// configured default answer.
			if (msg != "") {
				getConfirmText().setDisplayedText(msg);
				getConfirmText().setInputText(confirmKey);
				getConfirmText().setInputWidth(18);
			}
			getConfirmText().setVisible(true);

			getFooterLabel().setVisible(false);
		}
	}

	private void writeErrorFromClient(String msg) {
		if (msg != null) {

			// Logs under the screen's class name with order number, account and symbol; nothing is
			// logged when the account has fewer than four characters, and orderObj has to be set.
			String acc = orderObj.getAccID();
			String symbol = "Symbol: ";
			symbol += (orderObj.getSecSymbol());

			// the first four characters of the account are masked in the log
			if (acc.length() >= 4) {
				// An account 12345678 is logged as ****5678.
				IFisSystem.printerr(getScreen().getScreenClassName(),
						"getOrderInfo().getOrderNo() = "
								+ orderObj.getOrderNo() + " ****"
								+ acc.substring(4) + " " + symbol + " "
								+ msg);
			}
		}
	}

	/**
	 * setNumberOfRow method.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Clamps rows per page to 1..30: 0 or less gives 1, 45 gives 30 and 12 stays 12; the next
		// AT2 uses the new value.
		if (numberOfRow == newNumberOfRow)
			return;
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else {
			int row = newNumberOfRow;
			if (row > 30)
				row = 30;
			numberOfRow = row;

		}
	}

	/**
	 * setOrderGrid method.
	 */
	private void setOrderGrid(ExpandViewOrder[] expandOrder) {
		// Fills the deal grid from the reply's deals and the customer grid from the reply header.
		// It needs rt2, compare, screenAccName and TmpAccNameGrid, and a null deal array skips
		// only the deal rows.
		if (expandOrder != null) {
			// The row count comes from rt2.getCount(), not from the array length.
			for (int i = 0; i < rt2.getCount(); i++) {
				int col = 0;
				compare.setForeground(getForeground("FORE12"));
				compare.setBackground(Color.black);
				compare.setTime(expandOrder[i].getTime());
				compare.displayField(getDealInfoGrid(), i, col++);
				compare.setText(expandOrder[i].getMatchID());
				compare.displayField(getDealInfoGrid(), i, col++);
				compare
						.setText(KnFormat.getLong(expandOrder[i].getVolume()));
				compare.displayField(getDealInfoGrid(), i, col++);
				compare.setText(expandOrder[i]
						.getPrice());
				compare.displayField(getDealInfoGrid(), i, col++);
			}
		}
		screenAccName.setText(rt2.getCustName());
		getTmpAccNameGrid().setGridCell(0, 0, rt2.getCustName());

		int row = 0;
		int col = 1;
		// Column 1 holds IDs, and the value 0000 is shown blank.
		getCustInfoGrid().setGridCell(row++, col,
				(!rt2.getEnterID().equalsIgnoreCase("0000") ? rt2.getEnterID()
						: ""));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(!rt2.getApprovalNo().equalsIgnoreCase("0000") ? rt2
						.getApprovalNo() : ""));
		String ord_status = getOrderObj().getStatus().trim();
		String cancelId = "";
		// The cancel ID shows only for a status starting with C, or with X other than XS: XB shows
		// it, XS does not.
		if ((ord_status.charAt(0) == 'C')
				|| (ord_status.charAt(0) == 'X' && !ord_status
						.equalsIgnoreCase("XS"))) {
			cancelId = rt2.getCancelID();
		}
		getCustInfoGrid().setGridCell(row++, col, cancelId);
		// The change ID shows only when a change time is set.
		getCustInfoGrid().setGridCell(row++, col,
				(rt2.getChangeTime() == 0) ? "" : rt2.getChangeID());
		getCustInfoGrid().setGridCell(
				row++,
				col,
				!(rt2.getAo_ID()
						.equalsIgnoreCase("0000")) ? rt2.getAo_ID() : "");

		getRemarkLabel().setText(rt2.getRemark());

		row = 0;
		col = 2;
		// Column 2 holds times passed through KnFormat.getLong(…, 6) and getStringToTime; every
		// zero time except the entry time shows blank.
		getCustInfoGrid().setGridCell(
				row++,
				col,
				KnFormat.getStringToTime(KnFormat.getLong(rt2.getTime(),
						6)));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rt2.getApproveTime() == 0) ? "" : KnFormat.getStringToTime(KnFormat
						.getLong(rt2.getApproveTime(), 6)));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rt2.getCancelTime() == 0) ? "" : KnFormat.getStringToTime(KnFormat
						.getLong(rt2.getCancelTime(), 6)));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rt2.getChangeTime() == 0) ? "" : KnFormat.getStringToTime(KnFormat
						.getLong(rt2.getChangeTime(), 6)));

		getCustInfoGrid().setGridCell(
				row++,
				col,
				(rt2.getSETConfirmTime() == 0) ? "" : KnFormat.getStringToTime(KnFormat
						.getLong(rt2.getSETConfirmTime(), 6)));

		row = 0;
		col = 4;
		// Column 4 holds credit amounts formatted by getKNDecimal.
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getKNDecimal(rt2.getShowinitCredit(), true));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getKNDecimal(rt2.getShowcurCredit(), true));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getKNDecimal(rt2.getShowactualCredit(), true));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getKNDecimal(rt2.getShowsucAmount(), true));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getKNDecimal(rt2.getShowsellCredit(), true));

		row = 0;
		col = 6;
		// Column 6 holds the order tokens, expire date, time of entry and API user; the expire
		// date goes through ConvertDate.
		getCustInfoGrid().setGridCell(row++, col, rt2.getOrderToken());
		getCustInfoGrid().setGridCell(row++, col, rt2.getPrevOrderToken());
		getCustInfoGrid().setGridCell(row++, col, ConvertDate(rt2.getExpireDate()), true);
		getCustInfoGrid().setGridCell(row++, col, rt2.getTimeOfEntry());
		getCustInfoGrid().setGridCell(row++, col, rt2.getApiUser());
	}

    /**
     * Turns ddMMyy text into dd/MM/yyyy: two characters of day, two of month, the rest as year.
     * Blank input gives an empty string, and text that cannot be split or parsed comes back
     * unchanged. Default lenient parsing rolls out-of-range days or months over instead of
     * failing.
     */
    private String ConvertDate(String gtdDate){
        if(StringUtils.blank(gtdDate))return "";
        try{
        String day =gtdDate.substring(0, 2);
        String month =gtdDate.substring(2, 4);
        String year =gtdDate.substring(4);
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy",Locale.US);
        Date dd =  format1.parse(day+"/"+month+"/"+year);
        SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        String formatDate = format2.format(dd);
        // Every conversion is printed to standard output.
        System.out.println("gtdDate = ["+gtdDate+"] Convert to Date =["+formatDate+"]");
        return formatDate;
            }catch(Exception e){
                e.printStackTrace();
                return gtdDate;
            }
    }   

	/**
	 * Clipboard text comes from the customer grid only.
	 */
	public String[][] getClipBoardString() {
		return getCustInfoGrid().getGridString(true);
	}	

	/**
	 * setOrderObj method.
	 */
	public void setOrderObj(OrdersConfirmT newOrderObj) {
		// Shows a new order: hides the buyer prompt, draws the summary row, requests the detail
		// page when there is an account and sets the footer. A null order only hides the prompt.
		// The account name label and grid are blanked, so both must be supplied before the first
		// call.
		getconfirmApprove().setVisible(false);
		if (newOrderObj == null)
			return;

		orderObj = newOrderObj;

		setRepaint(false);
		try {
			getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AExpandOrderPanel : setOrderObj");
		}
		
		setRepaint(true);
		getAOrderConfirmTPanel1().setSelectedRow(-1);

		// Turned off again by resetMessage.
		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		// Without an account the customer grid is hidden and no AT2 request is sent.
		if (orderObj.getAccID().trim().equalsIgnoreCase("")) {
			getCustInfoGrid().setVisible(false);
		} else {
			getCustInfoGrid().setVisible(true);
		}

		if (!newOrderObj.getAccID().trim().equalsIgnoreCase(""))
			getScreen().addRequest(generateAT2());

		// setFooter sees the rt2 parsed last; update calls it again once the new reply arrives.
		setFooter();
		screenAccName.setText("");
		getTmpAccNameGrid().setGridCell(0, 0, " ");
	}   

	/**
	 * setPage method.
	 */
	public void setPage(int newPage) {
		// The same page is ignored; otherwise the page is stored and requested with AT2. The guard
		// tests the stored page: only when that is below 1 is 1 stored instead of newPage.
		if (page == newPage)
			return;
		if (page < 1)
			page = 1;
		else
			page = newPage;
		getScreen().addRequest(generateAT2());
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Pauses or resumes repaint of both info grids around batch updates.
	 */
	public void setRepaint(boolean r) {
		getDealInfoGrid().setRepaint(r);
		getCustInfoGrid().setRepaint(r);
	}

	/**
	 * Must be called before setOrderObj or update, which write to this label.
	 */
	public void setScreenAccName(Label newScreenAccName) {
		screenAccName = newScreenAccName;
		screenAccName.setForeground(getForeground("FORE4"));
		screenAccName.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,
				12));
	}

	public void setTmpAccNameGrid(ScsGrid newTmpAccNameGrid) {
		TmpAccNameGrid = newTmpAccNameGrid;
		TmpAccNameGrid.setGridTextColor(getForeground("FORE4"));
		TmpAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(
				Font.BOLD, 12));
	}

	public ScsGrid getTmpAccNameGrid() {
		return TmpAccNameGrid;
	}

	/**
	 * Selects an entry cell from code: doFlag is raised first so the cellSelected event it causes
	 * skips the checks, and TabIndex follows the new cell.
	 */
	private void setSelectedCell(int pos) {
		doFlag = true;
		setTabIndex(pos);
		putPoint[pos].getSelectedGrid().setSelectedCell(
				putPoint[pos].getSelectedPoint().x,
				putPoint[pos].getSelectedPoint().y);
	}

	/**
	 * setStatus method.
	 */
	public void setStatus(int newStatus) {

		status = newStatus;

	}

	public void setTabIndex(int newTabIndex) {
		TabIndex = newTabIndex;
	}

	/**
	 * setTitleGrid method.
	 */
	public void setTitleGrid() {

		// The toggle k with the extra step at column 1 colours columns 0, 3 and 5 FORE8, columns
		// 1, 4 and 6 FORE10, and column 2 FORE7, in every row.
		for (int i = 0; i < getCustInfoGrid().getNumberOfRows(); i++) {
			int k = 0;
			for (int j = 0; j < getCustInfoGrid().getNumberOfColumns(); j++) {
				if (k == 0)
					getCustInfoGrid().setCellForeColor(i, j,
							getForeground("FORE8"));
				else
					getCustInfoGrid().setCellForeColor(i, j,
							getForeground("FORE10"));
				if (j == 1)
					getCustInfoGrid().setCellForeColor(i, ++j,
							getForeground("FORE7"));
				k = 1 - k;
			}
		}

		int row = 0;
		int col = 0;
		getCustInfoGrid().setGridCell(row++, col, "ENTER_ID");
		getCustInfoGrid().setGridCell(row++, col, "APPROV_ID");
		getCustInfoGrid().setGridCell(row++, col, "CANCEL_ID");
		getCustInfoGrid().setGridCell(row++, col, "LASTCHG_ID");
		getCustInfoGrid().setGridCell(row++, col, "A/O");
		// No value cell is written for the REMARK row; setOrderGrid puts the remark into
		// RemarkLabel.
		getCustInfoGrid().setGridCell(row++, col, "REMARK");
		getRemarkLabel().setForeground(getForeground("FORE3"));

		row = 0;
		col = 3;
        getCustInfoGrid().setGridCell(row++, col, "INITIAL_CR");
        getCustInfoGrid().setGridCell(row++, col, "CURRENT_CR");
        getCustInfoGrid().setGridCell(row++, col, "ACTUAL_CR");
        getCustInfoGrid().setGridCell(row++, col, "SUCCESS");
        getCustInfoGrid().setGridCell(row++, col, "SELL_CR");

		// add column5
		row = 0;
		col = 5;
        getCustInfoGrid().setGridCell(row++, col, "OToken");
        getCustInfoGrid().setGridCell(row++, col, "POToken");
        getCustInfoGrid().setGridCell(row++, col, "Expire Date");
        getCustInfoGrid().setGridCell(row++, col, "TimeOE");
        getCustInfoGrid().setGridCell(row++, col, "API_USER");
	}

	/**
	 * setWinStyle method.
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * submitApprovePutthrough method.
	 */
	private void submitApprovePutthrough() {
		// Sends the OLt through message slot 1 with the current action; generateOLt returns null
		// for a status other than XB or DC.
		changeMessage(1, generateOLt(action));
	}

	public void textValueChanged(TextEvent e) {
	}

	/**
	 * update method.
	 */
	public void update(Observable msg) {
		// Handles a server reply for the shown order. An RT2 detail reply resets the panel with
		// clear() and then sets footer and grids; clear comes first because it forces NORMAL,
		// which setFooter needs to pick a command. Otherwise an RTr reply is handled by code, and
		// other messages are ignored.
		if (getOrderObj() == null)
			return;

		getAOrderConfirmTPanel1().setBackground(Color.black);
		getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		rt2 = RT2.parse(msg);
		if (rt2 != null) {
			// Last page and deal count come from the reply.
			setPageCount(rt2.getLastPage());
			setCount(rt2.getCount());
			ExpandViewOrder[] expandOrder = rt2.getExpandViewOrder();
			clear();
			setRepaint(false);
			try {
				setFooter();
				setOrderGrid(expandOrder);
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AExpandOrderPanel : update");
			}
			setRepaint(true);
		} else {
			rtr = RTr.parse(msg);
			if (rtr == null)
				return;

			responseCode = rtr.getCode();
			switch (responseCode) {
			// Code 0 shows the server's error text and reopens buyer entry with empty input cells
			// at the account ID.
			case 0:
				clearToInit();
				finish_2firm = false;
				getFooterLabel().setText(rtr.getErrorText());
				getFooterLabel().setVisible(true);
				clearGridCell(getapproveGeneralEntry(), 2);
				clearGridCell(getapproveDetailEntryGrid());
				getapproveGeneralEntry().setSelectedCell(0, 2);

				setStatus(INPUT_APPROVE_CONFIRM);
				break;
			// Code 1 focuses the Confirm button, whose Enter sends the OLt.
			case 1:
				getConfirm().requestFocus();
				break;
			// Code 3 asks whether to approve the buyer; confirmApprove_KeyPressed handles the
			// answer.
			case 3:
				getconfirmApprove().setDisplayedText(
						"Do you want to approve BUYER(Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().requestFocus();
				break;
			// Code 7 works like code 0 but with a fixed message about the buyer's stock.
			case 7:
				finish_2firm = false;
				getFooterLabel().setText("Please check BUYER stock before ordering");
				getFooterLabel().setVisible(true);
				clearGridCell(getapproveGeneralEntry(), 2);
				clearGridCell(getapproveDetailEntryGrid());
				getapproveGeneralEntry().setSelectedCell(0, 2);
				setStatus(INPUT_APPROVE_CONFIRM);
				break;
			// Any other code is reported as a time-out.
			default:
				clearToInit();
				finish_2firm = false;
				getFooterLabel().setText("Time out!,server not response");
				getFooterLabel().setVisible(true);
				break;
			}
			// Non-zero codes log the footer text; for codes 1 and 3 that is whatever the footer
			// already showed.
			if (responseCode != 0) {
				writeErrorFromClient(getFooterLabel().getText());
			}
		}
	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}
}
