/*
 * Lets a user change the trustee flag (normal, TTF, NVDR) of one existing order and sends the
 * change request. setOrderInfo starts a background thread that runs showOrderInfo. That method
 * checks the halt, suspend, market status, account and SBL rules, then either shows a main error
 * with a continue button or fills the read-only order grid and the one-row entry grid. When a
 * selection event leaves the entry grid's trustee cell, the typed value is validated and stored in
 * newTrusteeID, and generateOrder sends an Oht, Out or Odt request, or first an A_1 volume query
 * when local-cut-foreign applies. update handles the replies: an R_1 may raise a decrease-foreign
 * prompt, and Rdt, Rht or Rut results show an error, a confirm step or an approval prompt, whose
 * acceptance resends with forceFlag '1'. initScreenVariable must run before showOrderInfo, because
 * it creates the comparer and reads the parameters used there.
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
 * One instance handles one order at a time. orderInfo, newTrusteeID, traderID, forceFlag and
 * decreaseForeign are shared by the key handlers, the cell handler and update, so each reply is
 * matched against the state left by the last request built.
 */
public class AChangeNVDRPanel extends BaseOrderPanel{
	private ScsGrid changeShowGrid = null;
	private ScsGrid2 changeEntryGrid = null;
	private String[] columnSetting = new String[] { "OrderNumber,65,L", "Side,38,C", "Symbol,75,L", "Volume,65,R", "OrderPrice,65,R", "PublishVolume,70,R", "OrderType,20,C", "Account,50,L", "AcctType,40,C", "Account, 50,L", "AcctType,40,C", "NewTTF,40,C" };
	private String trusteeID;
	private String newTrusteeID;
	private DPCompare compare;
	private OrdersConfirmT orderInfo;
	/**
	 * Column of changeEntryGrid that holds the trustee text. Column 0 holds the fixed "TO" caption
	 * set in getChangeEntryGrid and is never cleared.
	 */
	private int TTF_COLUMN = 1;

	private Label changeNvdrNewNVDRLabel = null;
	private Label changeNvdrOldNVDRLabel = null;
	private Label changeNvdrNTextLabel = null;
	private Label changeNvdrOTextLabel = null;
	private Label errorMessageLabel = null;
	private Label confirmSendTextLabel = null;
	private Button continueButton = null;
	private Label mainErrorMessageLabel = null;
	private Button actionButton = null;
	private TextField approveTextField = null;
	private Label approveTextLabel = null;

	private int updateFlag = 1;
	private String traderID;
	
	/**
	 * Trustee flags are two characters wide, a digit then a space. Comparisons with the order's
	 * trustee ID trim both sides, and generateOht sends only the first character.
	 */
	public String TTF_FLAG = "1 ";
	public String TDR_FLAG = "2 ";
	public String BUYIN_FLAG = "3 ";
	/**
	 * Sent as the new trustee when the checked value is not the text that getTrusteeTextFromID
	 * gives for ID 2 and the order is not a buy-in.
	 */
	public final static String NORMAL_FLAG = "  ";

	public static final char BUY_ORDER = 'B';
	/**
	 * Set true once a change has been sent or an error dismissed and the panel has stepped back;
	 * nothing in this class sets it back to false.
	 */
	public boolean changeComplete = false;
	private int old_col = 0;
	public boolean hideGrid = false; 
	/**
	 * Mode 0 or 1 chooses what generateBackKey does, and in mode 1 showOrderInfo also checks the
	 * account through BaseOrderScreen.checkValidAccount.
	 */
	private int Mode = 0;
	/**
	 * Text preloaded into the Y/N field each time update opens a prompt; read from the ConfirmKey
	 * parameter, default "N".
	 */
	private String confirmKey = "N";
	/**
	 * Gate for changeNVDREntryGrid_CellSelected. It is true only after showOrderInfo has filled
	 * both grids; clear and hideAll set it false, so cell events in between are ignored.
	 */
	private boolean ValidOrder;
	/**
	 * True while the Y/N field asks the decrease-foreign question raised by an R_1 reply rather
	 * than the approve-change question; approveTextField_KeyPressed branches on it.
	 */
	private boolean caseLocalCutForeign = false;
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";

	/**
	 * Holds 'N' or the local-cut style character. generateOdt and generateOut copy it into sell
	 * requests and send 'N' for buys.
	 */
	private char decreaseForeign = 'N';
	private String textLocalCutForeign = "Decrease Foreign Volume Instead [ Y / N ]  :";
	/**
	 * Set to '0' for the first request sent from the cell handler and to '1' when the user
	 * confirms or approves. It holds char 0 until the first request is built.
	 */
	private char forceFlag = 0;
	/**
	 * When true, the publish column in showOrderInfo shows the offer publish volume instead of the
	 * publish volume.
	 */
	private boolean Offer_Publish_Style;

	/**
	 * Set in initScreenVariable: false for user type 'T', true for every other type. It changes
	 * the matched-TTF rule and is passed to the local-cut decision.
	 */
	private boolean INVESTOR = false ;

	/**
	 * First character of the SELL_LOCAL_CUT_FOREIGN control. It stays 'N' when the control is null
	 * or empty, and then neither prompt branch for R_1 in update matches, so the change is sent
	 * directly.
	 */
	private char localCutForeignStyle = 'N';
	/**
	 * Styles compared in update. '1' prompts only when no local volume is left but foreign volume
	 * covers the whole order. '2' and '3' prompt when local volume falls short of the order and
	 * any foreign volume exists.
	 */
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	/**
	 * Comma-separated list whose first letters fill typeForLocalCutForeignArr. manageParameters
	 * passes it through the setter, so the default "C" yields the array {'C'}.
	 */
	private String typeForLocalCutForeign = "C";
	private static final char DELIMETER = ',';
	private int winStyle = -1;
	private char[] typeForLocalCutForeignArr;
	private boolean DefaultAccount;
	private KeyEvent kEvent = null;
	private boolean canChgTTF = false;
	/**
	 * Board code for odd-lot orders, used to build the oddlot flag passed to the halt and
	 * short-sell checks.
	 */
	private final char ODDBOARD = 'O';
	private PreTradeRiskControl pretrade = null;
	/**
	 * Single listener for the entry grid, the action button, the continue button and the Y/N
	 * field. It dispatches by event source, so each handler sees only its own control's events;
	 * only cellSelected and keyPressed do any work.
	 */
	class EventHandler implements CellListener, KeyListener {
		public void cellChanged(CellEvent evt) {
		}

		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == getChangeEntryGrid())
				changeNVDREntryGrid_CellSelected(evt);
		}

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getContinueButton())
				continueButton_KeyPressed(e);
			if (e.getSource() == getActionButton())
				actionButton_KeyPressed(e);
			if (e.getSource() == getApproveTextField()) 
				approveTextField_KeyPressed(e);
			if (e.getSource() == getChangeEntryGrid()) 
				changeNVDREntryGrid_KeyPressed(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * One shared instance, registered on every control in initConnections.
	 */
	EventHandler eventHandler = new EventHandler();

	/**
	 * Builds, adds and wires every component. Screen-dependent setup such as colours, parameters
	 * and user type waits for initScreenVariable.
	 */
	public AChangeNVDRPanel() {
		super();
		initialize();
	}

	/**
	 * In mode 0 this empties both grids and hands the applet a fresh empty OrdersConfirmT. In mode
	 * 1 it marks the order expanded and synthesizes a press of the screen's back key. Other modes
	 * do nothing, and mode 1 needs orderInfo to be non-null.
	 */
	private void generateBackKey(){
		if(Mode == 0){
			clear();
			getScreen().getApplet().setOrderObject(new OrdersConfirmT());
		}else if(Mode == 1){
			orderInfo.setIsExpand(true);
			// The back key reaches listeners as a key press.
			generateKeyEvent(KeyEvent.KEY_PRESSED,getScreen().getBackKey());
		}
	}

	/**
	 * Lazily builds the read-only one-row grid that mirrors the order. Its ten columns match the
	 * positions 0 to 9 that showOrderInfo writes with pos, so adding a column here means shifting
	 * the positions there. It is disabled so the user cannot select in it.
	 */
	private ScsGrid getChangeShowGrid() {
		if (changeShowGrid == null) {
			try {
				changeShowGrid = new ScsGrid();
				changeShowGrid.setName("ChangeNVDRShowGrid");
				changeShowGrid.setCellSelectBack(java.awt.Color.white);
				changeShowGrid.setLineColor(java.awt.Color.lightGray);
				String[] changeShowColumnSettings = {
				"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
				"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH", 
				"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				"VOLUME|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH", 
				"PUBLISH|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
				"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"TTF|CENTER|CENTER|81|false|true|false|VARIABLEWIDTH"
				};
				changeShowGrid.setBounds(0, 0, 351, 120);
				changeShowGrid.setBackground(java.awt.Color.black);
				changeShowGrid.setForceChangeFont(true);
				changeShowGrid.setHeaderColor(java.awt.Color.white);
				changeShowGrid.setHeaderBackground(java.awt.Color.red);
				changeShowGrid.setHeaderEffect(-1);
				changeShowGrid.setBorderEffect(-1);
				changeShowGrid.setVerticalLines(true);
				changeShowGrid.setRowSelectBackgroundColor(java.awt.Color.white);
				changeShowGrid.setCellSelectBorder(java.awt.Color.black);
				changeShowGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				changeShowGrid.setNumberOfRows(1);
				changeShowGrid.setEnabled(false);
				changeShowGrid.setColumnSettings(changeShowColumnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeShowGrid;
	}

	/**
	 * Lazily builds the two-column entry grid. Column 0 is a red "TO" caption and column 1
	 * (TTF_COLUMN), tagged TTF in its settings, is where the new trustee is typed.
	 */
	private ScsGrid2 getChangeEntryGrid() {
		if (changeEntryGrid == null) {
			try {
				changeEntryGrid = new ScsGrid2();
				changeEntryGrid.setName("ChangeNVDREntryGrid");
				changeEntryGrid.setLineColor(java.awt.Color.lightGray);
				String[] changeEntryColumnSettings = {
				"CHANGE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH", "CHANGE TTF|CENTER|CENTER|81|false|true|false|VARIABLEWIDTH|TTF" };
				changeEntryGrid.setColumnSettings(changeEntryColumnSettings);
				changeEntryGrid.setForceChangeFont(true);
				changeEntryGrid.setBorderEffect(-1);
				changeEntryGrid.setVerticalLines(true);
				changeEntryGrid.setHeaderColor(java.awt.Color.white);
				changeEntryGrid.setHeaderEffect(-1);
				changeEntryGrid.setBounds(651, 0, 211, 40);
				changeEntryGrid.setHeaderBackground(java.awt.Color.red);
				changeEntryGrid.setBackground(java.awt.Color.black);
				changeEntryGrid.setRowSelectBorder(false);
				changeEntryGrid.setForeground(java.awt.Color.black);
				changeEntryGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				changeEntryGrid.setColumnGap(5);
				changeEntryGrid.setGridTextColor(java.awt.Color.green);
				changeEntryGrid.setCellBackColor(0, 0, java.awt.Color.red);
				changeEntryGrid.setCellForeColor(0, 0, java.awt.Color.white);
				changeEntryGrid.setGridCell(0, 0, "TO");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeEntryGrid;
	}

	/**
	 * Placed off-screen at x -100 and hidden. update shows it and gives it focus on a result-1
	 * reply, so Enter on it triggers the confirmed resend in actionButton_KeyPressed.
	 */
	private java.awt.Button getActionButton() {
		if (actionButton == null) {
			try {
				actionButton = new java.awt.Button();
				actionButton.setName("ActionButton");
				actionButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				actionButton.setBackground(java.awt.Color.lightGray);
				actionButton.setBounds(-100, 46, 51, 23);
				actionButton.setVisible(false);
				actionButton.setLabel("Confirm");
				actionButton.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return actionButton;
	}

	/**
	 * Hint shown with the action button after a result-1 reply. The cell handler also moves focus
	 * to it before checking a typed value.
	 */
	private java.awt.Label getConfirmSendTextLabel() {
		if (confirmSendTextLabel == null) {
			try {
				confirmSendTextLabel = new java.awt.Label();
				confirmSendTextLabel.setName("ConfirmSendTextLabel");
				confirmSendTextLabel.setText(" [ENTER] TO CONFIRM ");
				confirmSendTextLabel.setBackground(java.awt.Color.black);
				confirmSendTextLabel.setVisible(false);
				confirmSendTextLabel.setForeground(java.awt.Color.yellow);
				confirmSendTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				confirmSendTextLabel.setBounds(668, 40, 131, 23);
				confirmSendTextLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return confirmSendTextLabel;
	}

	private java.awt.Label getNewNvdrLabel() {
		if (changeNvdrNewNVDRLabel == null) {
			try {
				changeNvdrNewNVDRLabel = new java.awt.Label();
				changeNvdrNewNVDRLabel.setName("NewNVDRLabel");
				changeNvdrNewNVDRLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				changeNvdrNewNVDRLabel.setText("New TTF");
				changeNvdrNewNVDRLabel.setBounds(470, 40, 198, 22);
				changeNvdrNewNVDRLabel.setForeground(java.awt.Color.white);
				changeNvdrNewNVDRLabel.setVisible(true);
				changeNvdrNewNVDRLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeNvdrNewNVDRLabel;
	}

	private java.awt.Label getOldNvdrLabel() {
		if (changeNvdrOldNVDRLabel == null) {
			try {
				changeNvdrOldNVDRLabel = new java.awt.Label();
				changeNvdrOldNVDRLabel.setName("OldNVDRLabel");
				changeNvdrOldNVDRLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				changeNvdrOldNVDRLabel.setText("Current TTF");
				changeNvdrOldNVDRLabel.setBounds(123, 40, 200, 22);
				changeNvdrOldNVDRLabel.setForeground(java.awt.Color.white);
				changeNvdrOldNVDRLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeNvdrOldNVDRLabel;
	}

	private java.awt.Label getOldNvdrTextLabel() {
		if (changeNvdrNTextLabel == null) {
			try {
				changeNvdrNTextLabel = new java.awt.Label();
				changeNvdrNTextLabel.setName("NewNvdrTextLabel");
				changeNvdrNTextLabel.setText(" CHANGE TTF :");
				changeNvdrNTextLabel.setBackground(java.awt.Color.black);
				changeNvdrNTextLabel.setVisible(true);
				changeNvdrNTextLabel.setForeground(java.awt.Color.yellow);
				changeNvdrNTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				changeNvdrNTextLabel.setBounds(0, 40, 122, 22);
				changeNvdrNTextLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeNvdrNTextLabel;
	}

	private java.awt.Label getNewNvdrTextLabel() {
		if (changeNvdrOTextLabel == null) {
			try {
				changeNvdrOTextLabel = new java.awt.Label();
				changeNvdrOTextLabel.setName("OldNvdrTextLabel");
				changeNvdrOTextLabel.setText("ENTER NEW TTF :");
				changeNvdrOTextLabel.setBackground(java.awt.Color.black);
				changeNvdrOTextLabel.setVisible(true);
				changeNvdrOTextLabel.setForeground(java.awt.Color.yellow);
				changeNvdrOTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				changeNvdrOTextLabel.setBounds(330, 40, 143, 22);
				changeNvdrOTextLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return changeNvdrOTextLabel;
	}

	private java.awt.Label getErrorMessageLabel() {
		if (errorMessageLabel == null) {
			try {
				errorMessageLabel = new java.awt.Label();
				errorMessageLabel.setName("ErrorMessageLabel");
				errorMessageLabel.setText("");
				errorMessageLabel.setBackground(java.awt.Color.red);
				errorMessageLabel.setVisible(false);
				errorMessageLabel.setForeground(java.awt.Color.white);
				errorMessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errorMessageLabel.setBounds(328, 42, 473, 22);
				errorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errorMessageLabel;
	}

	private java.awt.Label getMainErrorMessageLabel() {
		if (mainErrorMessageLabel == null) {
			try {
				mainErrorMessageLabel = new java.awt.Label();
				mainErrorMessageLabel.setName("MainErrorMessageLabel");
				mainErrorMessageLabel.setText("");
				mainErrorMessageLabel.setBackground(java.awt.Color.red);
				mainErrorMessageLabel.setVisible(false);
				mainErrorMessageLabel.setForeground(java.awt.Color.white);
				mainErrorMessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				mainErrorMessageLabel.setBounds(0, 42, 800, 22);
				mainErrorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return mainErrorMessageLabel;
	}

	/**
	 * Has no label and starts hidden. It receives focus after a main error or an invalid account,
	 * so that Enter in continueButton_KeyPressed dismisses the message and steps back.
	 */
	private java.awt.Button getContinueButton() {
		if (continueButton == null) {
			try {
				continueButton = new java.awt.Button();
				continueButton.setName("ContinueButton");
				continueButton.setBounds(0, 40, 56, 23);
				continueButton.setVisible(false);
				continueButton.setLabel("");
				continueButton.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return continueButton;
	}

	/**
	 * One-character Y/N field shared by the approve-change prompt and the decrease-foreign prompt.
	 * It stays hidden until update shows it.
	 */
	private java.awt.TextField getApproveTextField() {
		if (approveTextField == null) {
			try {
				approveTextField = new java.awt.TextField();
				approveTextField.setName("ApproveTextField");
				approveTextField.setText("N");
				approveTextField.setBackground(java.awt.Color.white);
				approveTextField.setVisible(false);
				approveTextField.setForeground(java.awt.Color.black);
				approveTextField.setColumns(1);
				approveTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				approveTextField.setBounds(630, 42, 18, 20);
				approveTextField.setSelectionStart(10);
				approveTextField.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return approveTextField;
	}

	private java.awt.Label getApproveTextLabel() {
		if (approveTextLabel == null) {
			try {
				approveTextLabel = new java.awt.Label();
				approveTextLabel.setName("ApproveTextLabel");
				approveTextLabel.setText("Do you want to Approve Change This Order [ Y / N ]   :");
				approveTextLabel.setBackground(java.awt.Color.black);
				approveTextLabel.setVisible(false);
				approveTextLabel.setForeground(java.awt.Color.orange);
				approveTextLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				approveTextLabel.setBounds(327, 42, 300, 22);
				approveTextLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return approveTextLabel;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Hides every component, including the main error label, and clears the entry-grid selection.
	 * It also sets ValidOrder false, so cell events are ignored until showOrderInfo completes a
	 * fill again.
	 */
	private void hideAll() {
		ValidOrder = false;
		getChangeEntryGrid().setVisible(false);
		getChangeEntryGrid().setEnabled(false);
		getChangeShowGrid().setVisible(false);
		getChangeShowGrid().setEnabled(false);
		getNewNvdrLabel().setVisible(false);
		getOldNvdrLabel().setVisible(false);
		getOldNvdrTextLabel().setVisible(false);
		getNewNvdrTextLabel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		getApproveTextField().setVisible(false);
		getApproveTextLabel().setVisible(false);
		getConfirmSendTextLabel().setVisible(false);
		getMainErrorMessageLabel().setVisible(false);
		getChangeEntryGrid().setSelectedCell(-1, -1);
	}

	/**
	 * Restores the edit view: the grids and trustee labels become visible, and every message,
	 * prompt and the confirm hint are hidden. Unlike hideAll, it leaves ValidOrder and the
	 * selection as they are.
	 */
	private void hideErrorMessage() {
		getChangeEntryGrid().setVisible(true);
		getChangeShowGrid().setVisible(true);
		getNewNvdrLabel().setVisible(true);
		getOldNvdrLabel().setVisible(true);
		getOldNvdrTextLabel().setVisible(true);
		getNewNvdrTextLabel().setVisible(true);
		getErrorMessageLabel().setVisible(false);
		getApproveTextField().setVisible(false);
		getApproveTextLabel().setVisible(false);
		getConfirmSendTextLabel().setVisible(false);
		getMainErrorMessageLabel().setVisible(false);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Method resetMessage.
	 */
	public void resetMessage() {
		// Passes null for message slot 0, the only index this panel ever uses with changeMessage,
		// and then hides everything.
		changeMessage(0, null);
		hideAll();
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Answers true for any limit and message, so requests from this panel always pass this check.
	 */
	protected boolean checkRequestMessage(int messageLimit, MessageBase msg) {
		return true;
	}

	protected boolean checkCancelMessage(int messageLimit, MessageBase msg) {
		return false;
	}

	/**
	 * Method clear.
	 */
	public void clear() {
		// The grid sizes are read first. Blanking exceptions are printed, but the labels are still
		// reset afterwards, and ValidOrder is set false so cell events wait for the next fill.
		int max_rows = getChangeShowGrid().getNumberOfRows();
		int max_cols = getChangeShowGrid().getNumberOfColumns();
		// Repainting of the show grid is suspended while cells are blanked, so it redraws once at
		// setRepaint(true).
		setRepaint(false);
		try {
			int rows;
			int cols;
			for (rows = 0; rows < max_rows; rows++) {
				for (cols = 0; cols < max_cols; cols++) {
					getChangeShowGrid().setGridCell(rows, cols, null);
				}
			}
			max_rows = getChangeEntryGrid().getNumberOfRows();
			max_cols = getChangeEntryGrid().getNumberOfColumns();
			for (rows = 0; rows < max_rows; rows++) {
				// column 0 keeps the "TO" caption
				for (cols = 1; cols < max_cols; cols++) {
					getChangeEntryGrid().setGridCell(rows, cols, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AChangeAccountPanel : clear");
		}
		getNewNvdrLabel().setText(null);
		getOldNvdrLabel().setText(null);
		ValidOrder = false;
		setRepaint(true);

	}

	/**
	 * The entry grid has one row, so Up and Down are consumed to keep the selection on it. Other
	 * keys pass through to the grid.
	 */
	public void changeNVDREntryGrid_KeyPressed(KeyEvent keyEvent) {
		kEvent = keyEvent;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

	/**
	 * Enter resends the same request kind generateOrder would choose, but with forceFlag '1' and
	 * without the local-cut check, then steps back and marks the change complete. Left, or
	 * Shift+Tab, hides the messages and reselects the trustee cell so the value can be edited.
	 * Every other key is consumed.
	 */
	public void actionButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			forceFlag = '1';
			if (getOrderInfo().isOrderPutthrough()) {
				changeMessage(0, generateOht(forceFlag));
			} else if(!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()){
				changeMessage(0, generateOut(forceFlag));
			}else {
				changeMessage(0, generateOdt(forceFlag));
			}
			// updateFlag is set to 1 on each path that finishes a change.
			setUpdateFlag(1);

			orderInfo.setIsExpand(true);
			getConfirmSendTextLabel().setVisible(false);
			generateBackKey();
			
			changeComplete = true;
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
			hideErrorMessage();
			getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			keyEvent.consume();
		} else {
			keyEvent.consume();
		}
	}

	/**
	 * Y and N replace the field text and are consumed, so typing keeps one letter in the field,
	 * and any other key except Enter resets it to "N". Enter acts on the first letter: in the
	 * approval case the prompt closes and the panel steps back, and in the local-cut case the
	 * decrease-foreign answer is recorded and the change request is sent.
	 */
	public void approveTextField_KeyPressed(KeyEvent keyEvent) {
		getApproveTextField().setColumns(1);
		getApproveTextField().selectAll();
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y || keyEvent.getKeyCode() == KeyEvent.VK_N) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y)
				getApproveTextField().setText("Y");
			else if (keyEvent.getKeyCode() == KeyEvent.VK_N)
				getApproveTextField().setText("N");
			keyEvent.consume();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!isCaseLocalCutForeign()) {
				// Y resends with forceFlag '1'. N sends nothing, but the prompt still closes and
				// the panel steps back.
				if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y'){
					forceFlag = '1';
					if (getOrderInfo().isOrderPutthrough()) {
						changeMessage(0, generateOht(forceFlag));
					} else if(!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()){
						changeMessage(0, generateOut(forceFlag));
					}else {
						changeMessage(0, generateOdt(forceFlag));
					}
				}
				getApproveTextLabel().setVisible(false);
				getApproveTextField().setVisible(false);
				setUpdateFlag(1);
				orderInfo.setIsExpand(true);
				generateBackKey();
				changeComplete = true;
			} else {
				// The flag is cleared before sending, so a later Enter in this field, for example
				// after a result-2 reply, is treated as an approval answer.
				setCaseLocalCutForeign(false);
				// Y stores the style character, for example '2' under the partial style, and N
				// stores 'N'. The request builders send this value only for sell orders.
				if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y')
					decreaseForeign = getLocalCutForeignStyle();
				else
					decreaseForeign = 'N';
				
				// Only Out or Odt is built here, because generateOrder sends putthrough orders as
				// an Oht without the A_1 query. forceFlag keeps the '0' set by the cell handler.
				if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
					changeMessage(0, generateOut(forceFlag));
				}else{
					changeMessage(0, generateOdt(forceFlag));
				}
			}
		} else {
			getApproveTextField().setText("N");
			keyEvent.consume();
		}
	}

	/**
	 * Enter clears both error labels, shows the grids again, steps back through generateBackKey
	 * and marks the change complete. Other keys do nothing.
	 */
	public void continueButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getMainErrorMessageLabel().setVisible(false);
			setErrorMessage(null);
			getErrorMessageLabel().setVisible(false);
			
			orderInfo.setIsExpand(true);
			getChangeEntryGrid().setVisible(true);
			getChangeShowGrid().setVisible(true);
			
			generateBackKey();
			changeComplete = true;
		}
	}

	/**
	 * Acts only when the selection leaves the trustee cell of a loaded order. The typed value is
	 * normalised: "1" or "TTF" becomes TTF, "2" or "NVDR" becomes NVDR, and anything else becomes
	 * a blank. It is then checked in order: putthrough and matched-volume rules for TTF, the NVDR
	 * sector rule, halt or suspend, NVDR short sell, and the control-table trustee rules. The
	 * first failing check shows its message, reselects the cell and returns without sending; if
	 * all pass, generateOrder sends the request.
	 */
	public void changeNVDREntryGrid_CellSelected(CellEvent evt) {
		evt.getNewColumn();
		old_col = evt.getOldColumn();
		String value = "";
		String showValue = "";

		boolean err = false;
		
		if (!ValidOrder)
			return;

		getConfirmSendTextLabel().requestFocus();
		if (old_col == TTF_COLUMN) {
			try {
				// A buy-in order keeps BUYIN_FLAG whatever was typed. showValue stays empty, so
				// the new-value label is blanked.
				if(getOrderInfo().getTrusteeID().trim().equalsIgnoreCase(BUYIN_FLAG.trim())){
					setNewTrusteeID(BUYIN_FLAG);
				}else{

					value = getChangeEntryGrid().getGridCell(0,TTF_COLUMN);
	
					String symbol_no_ttf = SecurityFunction.getSecSymbol(getOrderInfo().getSecSymbol(),"");
					
					if ( value.trim().equalsIgnoreCase("1") || value.trim().equalsIgnoreCase("TTF")) {
						if (getOrderInfo().isOrderPutthrough()) {
							err = true;
							setErrorMessage("Order Putthrough.Can't Change to TTF");
							getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
							return;
						}
						// When part of the order has matched, the change to TTF is refused for
						// investor logins whose customer type is not F or O. For traders it is refused unless the viewed customer
						// type is F or O.
						if (getOrderInfo().getMatchVolume()!=0 ) {
							if(isINVESTOR() == true && (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')){
								err = true;
								setErrorMessage("Order was matched.Can't Change to TTF");
								getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
								return;
							}else{
								char custType=((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
								if(custType != 'F' && custType != 'O' ){
									err = true;
									setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
									getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
									return;
								}
							}
						}
						// The cell is rewritten with the canonical text, so typing "1" leaves
						// "TTF" there. isLocalCutForeign later reads this text.
						value = "TTF";
						getChangeEntryGrid().setGridCell(0, TTF_COLUMN, value);
					} else if ( value.trim().equalsIgnoreCase("2") || value.trim().equalsIgnoreCase("NVDR") ) {
						int chk = SecurityFunction.checkNVDROrderSector(symbol_no_ttf);
						if ( chk != OrderErrorMsg.NO_ERR ) {
							err = true;
							setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
							getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
	
							return;
						}
						value = "NVDR";
						getChangeEntryGrid().setGridCell(0, TTF_COLUMN, value);
					} else {
						// Any other input, including an empty cell, is written back as a single
						// space, and the checks below receive that space as the trustee value.
						value = " ";
						getChangeEntryGrid().setGridCell(0, TTF_COLUMN, value);
					}
	
					// Orders on the 'O' board are checked as odd lot by both the halt check and
					// the short-sell check.
					boolean oddlot = getOrderInfo().getBoard() == ODDBOARD;
					// Check Halt and Suspend Stock
					int chk = SecurityFunction.checkSecurityHalteFlag(value, symbol_no_ttf, getOrderInfo().getSide(), true, oddlot);
					if ( chk != OrderErrorMsg.NO_ERR ) {
						err = true;
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
						getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
						return;
					}
	
					// Check short sell on NVDR
					chk = SecurityFunction.checkAllowShortSellNVDR(value, symbol_no_ttf, getOrderInfo().getSide(), getOrderInfo().getSETOrderType(), oddlot);
					if ( chk != OrderErrorMsg.NO_ERR ) {
						err = true;
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
						getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
						return;
					}
					
	
					// ConfirmTrustee carries the new value together with the order's current
					// trustee, customer type, side, stock and board. The code treats an empty
					// string from checkChangeTrustee as a pass.
					ConfirmTrustee confirm = new ConfirmTrustee();
					confirm.setFlag(value);
					confirm.setCust_type(getOrderInfo().getCustomerType());
					confirm.setStock(getOrderInfo().getSecSymbol());
					confirm.setSide(getOrderInfo().getSide());
					confirm.setTrusteeID(getOrderInfo().getTrusteeID());
					confirm.setBoard(getOrderInfo().getBoard());
					
					// Messages from earlier failed attempts are hidden before the last rule runs,
					// so only its error, if any, remains on screen.
					hideErrorMessage();
					
					String errorMsg = OrderControlFunction.checkChangeTrustee(confirm);
					if ( !errorMsg.equalsIgnoreCase("") ) {
						err = true;
						setErrorMessage(errorMsg);
						getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
						return;
					}
	
					// Starts as NORMAL_FLAG and switches to TDR_FLAG only when the value equals
					// the text getTrusteeTextFromID returns for ID "2". Only that value and a
					// buy-in give a flag other than NORMAL_FLAG.
					setNewTrusteeID(NORMAL_FLAG);
					if (!err) {
						if ( Compare.equals(value, SecurityFunction.getTrusteeTextFromID(Integer.toString(2))) ) { // trustee TDR.
							setNewTrusteeID(TDR_FLAG);
						}


						showValue = value;
					}
				}
				getNewNvdrLabel().setText("");
				getNewNvdrLabel().setText(showValue);
	
				// The first request for this change is sent unforced; the confirm and approval
				// paths resend with '1'.
				forceFlag = '0';
			} catch (Exception e) {
				IFisSystem.println("AChangeAccountPanel Exception : changeAccountEntryGrid_CellSelected : trustee");
				IFisSystem.println(e);
				getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);
				return;
			}
		
			generateOrder();
			
			return;
		}
	}

	/**
	 * Must run after the components exist; initialize calls it after adding them.
	 */
	private void initConnections() throws Exception {
		getChangeEntryGrid().addCellListener(eventHandler);
		getActionButton().addKeyListener(eventHandler);
		getContinueButton().addKeyListener(eventHandler);
		getChangeEntryGrid().addKeyListener(eventHandler);
		getApproveTextField().addKeyListener(eventHandler);
	}

	/**
	 * Sizes the panel to 800 by 68 and adds every component before wiring the listeners.
	 * Exceptions go to handleException, which does nothing with them.
	 */
	private void initialize() {
		try {
			setName("AChangeAccountPanel");
			setBackground(java.awt.Color.black);
			setSize(800, 68);

			add(getChangeShowGrid(), getChangeShowGrid().getName());
			add(getOldNvdrTextLabel(), getOldNvdrTextLabel().getName());
			add(getNewNvdrLabel(), getNewNvdrLabel().getName());
			add(getOldNvdrLabel(), getOldNvdrLabel().getName());
			add(getNewNvdrTextLabel(), getNewNvdrTextLabel().getName());
			add(getChangeEntryGrid(), getChangeEntryGrid().getName());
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
	 * Reads the parameters first, because winStyle decides the header effect below. It also
	 * creates the DPCompare that showOrderInfo uses and sets the schema colours. Message slot
	 * count is set to 1, the trustee is reset to an empty string, the user kind is decided, and
	 * the local-cut style is loaded.
	 */
	protected void initScreenVariable() {
		manageParameters();
		compare = new DPCompare(getSchema());

		getChangeShowGrid().setBackground(getBackground("BASE1"));
		getChangeEntryGrid().setBackground(getBackground("BASE1"));
		getChangeShowGrid().setHeaderBackground(getBackground("S3"));

		getChangeEntryGrid().setHeaderBackground(getBackground("S3"));
		getMainErrorMessageLabel().setBackground(getBackground("S3"));
		getErrorMessageLabel().setBackground(getBackground("S3"));
		getChangeEntryGrid().setCellBackColor(0, 0, getBackground("S3"));
		setBackground(getBackground("BASE1"));
		if (getWinStyle() > 0) {
			getChangeEntryGrid().setHeaderEffect(getWinStyle());
			getChangeEntryGrid().refresh();
			getChangeShowGrid().setHeaderEffect(getWinStyle());
			getChangeShowGrid().refresh();
		}

		setMessageListSize(1);
		setNewTrusteeID("");

		// User type 'T' marks a trader, and every other type is treated as an investor.
		if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')		{
	    	setINVESTOR(false);
	    }
	    else{
	    	setINVESTOR(true);
	    }
		 // Only the first character of the trimmed control is kept; for example, " 2 " gives '2',
		 // the partial style.
		 String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		 if( sell_cut != null && sell_cut.length() >= 1 ){
		 	setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		 }
	}

	/**
	 * Each screen property falls back to a default: WindowStyle to the current winStyle (-1 at
	 * first), ConfirmKey to "N", Offer_Publish_Style to false, and typeForLocalCutForeign to the
	 * current "C".
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		confirmKey = Parameter.getParameterString(getScreen().getPropertiesScreen(), "ConfirmKey", "N");
		Offer_Publish_Style = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Offer_Publish_Style",false);

		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),"typeForLocalCutForeign",getTypeForLocalCutForeign()));
	}

	/**
	 * Standalone harness that shows the panel in a frame sized to it. After the frame is shown,
	 * its size is grown by its insets, which AWT reports only once the frame is displayed. Closing
	 * the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();

			AChangeNVDRPanel aAChangeNVDRPanel = new AChangeNVDRPanel();
			frame.add("Center", aAChangeNVDRPanel);
			frame.setSize(aAChangeNVDRPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Builds the A.1 request (customer ID and stock symbol) used to check local/foreign available volume.
	 */
	public A_1 generateA_1() {
		A_1 a1 = new A_1(getScreen());
		a1.setCustID(getOrderInfo().getAccID());
		a1.setStockSymbol(getOrderInfo().getSecSymbol());
		return a1;
	}

	/**
	 * Builds a putthrough change request. It records the current user as traderID so update can
	 * match the reply, and sends only the first character of newTrusteeID; for example, TTF_FLAG
	 * "1 " goes out as '1'.
	 */
	private Oht generateOht(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		Oht oht = new Oht(getOrderScreen());
		oht.setTraderID(getTraderID());
		oht.setOrderNo(getOrderInfo().getOrderNo());
		oht.setAccountID(getOrderInfo().getAccID());
		oht.setTrusteeID(getNewTrusteeID().charAt(0));
		oht.setForceSend(force_send);
		oht.setSide(getOrderInfo().getSide());
		oht.setStockSym(getOrderInfo().getSecSymbol());
		oht.setRequest();
		return oht;
	}


	/**
	 * Builds a change request for a non-putthrough order from the order's number, account, symbol,
	 * side, price, volume and publish volume, plus the whole newTrusteeID string. Like the other
	 * builders, it stores the current user ID in traderID for reply matching.
	 */
	private Odt generateOdt(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		Odt odt = new Odt(getOrderScreen());
		odt.setTraderID(getTraderID());
		odt.setOrderNo(getOrderInfo().getOrderNo());
		odt.setAccID(getOrderInfo().getAccID());
		odt.setAccType(getOrderInfo().getAccountType());
		odt.setTrusteeID(getNewTrusteeID());
		odt.setStockSym(getOrderInfo().getSecSymbol());
		odt.setSide(getOrderInfo().getSide());
		odt.setPrice(getOrderInfo().getOrderPrice());
		odt.setVolume(getOrderInfo().getVolume());
		// The sub-broker account is sent as ten spaces.
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);

		// An order's service type 'S' is kept; any other value is replaced by
		// MappingFuncKey.serviceType.
		if(getOrderInfo().getServiceType()=='S'){
			odt.setServiceType('S');
		}else{
			odt.setServiceType(MappingFuncKey.serviceType);
		}

		if (getOrderInfo().getSide() == BUY_ORDER)
			odt.setDecreaseForeign('N');
		else
			odt.setDecreaseForeign(decreaseForeign);

		odt.setPublishVolume(getOrderInfo().getPublishVolume());

		odt.setRequest();
		return odt;
	}



	/**
	 * Builds the same fields as generateOdt for the pre-trade risk path, and adds the display
	 * price, SET order type and a channel name from generateChannelName.
	 */
	private Out generateOut(char force_send) {
		setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		Out out = new Out(getOrderScreen());
		out.setTraderID(getTraderID());
		out.setOrderNo(getOrderInfo().getOrderNo());
		out.setAccID(getOrderInfo().getAccID());
		out.setAccType(getOrderInfo().getAccountType());
		out.setTrusteeID(getNewTrusteeID());
		out.setStockSym(getOrderInfo().getSecSymbol());
		out.setSide(getOrderInfo().getSide());
		out.setPrice(getOrderInfo().getOrderPrice());
		out.setVolume(getOrderInfo().getVolume());
		out.setSubBrkAccID("          ");
		out.setForceSend(force_send);

		if(getOrderInfo().getServiceType()=='S'){
			out.setServiceType('S');
		}else{
			out.setServiceType(MappingFuncKey.serviceType);
		}

		if (getOrderInfo().getSide() == BUY_ORDER)
			out.setDecreaseForeign('N');
		else
			out.setDecreaseForeign(decreaseForeign);

		out.setPublishVolume(getOrderInfo().getPublishVolume());

		// This later setPrice decides the price sent: a condition price goes out as "0.0", while
		// setShowPrice keeps the order's original text.
		String price = getOrderInfo().getOrderPrice();
		out.setShowPrice(price);
		// condition prices are sent with a zero price
		if(OrderControlFunction.isConditionPrice(price)){
			out.setPrice("0.0");
		}else{
			out.setPrice(price);
		}
		out.setOrderType(getOrderInfo().getSETOrderType());
		
		out.setChannelName(generateChannelName());

		out.setRequest();
		return out;
	}

	/**
	 * Uses the ATC channel name when the stock's market status is after close, and the normal
	 * channel name otherwise. The chosen name is printed before it is returned.
	 */
	private String generateChannelName (){
		String chname = "";
		// Market status comes from the security found for the symbol after TTF_TDR_ToNormalStock;
		// the lookup result is used without a null check.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		
		if(mk.isAfterClose()){
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		}else{
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		}
		IFisSystem.println("ChannelName = "+chname);
		return chname;
	}
	
	private PreTradeRiskControl getPreTradeCtrl(){
		if(pretrade == null){
			pretrade = new PreTradeRiskControl(getScreen(),"CHANGE_ACC");
		}
		return pretrade;
	}
	
	private MessageBase generatePreTradeMsg(){
		MessageBase msg = null;
		getPreTradeCtrl().setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());
		getPreTradeCtrl().setAccountID(getOrderInfo().getAccID());
		getPreTradeCtrl().setAcctype(getOrderInfo().getAccountType());
		getPreTradeCtrl().setOrderNo(getOrderInfo().getOrderNo());
		getPreTradeCtrl().setVolume(getOrderInfo().getVolume());
		getPreTradeCtrl().setPublishVolume(getOrderInfo().getPublishVolume());
		String price = getOrderInfo().getOrderPrice();
		getPreTradeCtrl().setShowPrice(price);
		if(OrderControlFunction.isConditionPrice(price)){
			getPreTradeCtrl().setPrice("0.0");
		}else{
			getPreTradeCtrl().setPrice(price);
		}

		getPreTradeCtrl().setTrusteeID(getNewTrusteeID());
		getPreTradeCtrl().setOrderType(getOrderInfo().getSETOrderType());
		
		msg = getPreTradeCtrl().generateMsg();
		return msg;
	}

	
	/**
	 * Putthrough orders always send an Oht. Other orders send an Out when pre-trade risk is
	 * enabled and the order is not a buy-in, and an Odt otherwise. For non-putthrough orders the
	 * local-cut check runs first; when it applies, an A_1 query is sent instead, and the change
	 * waits for the R_1 reply in update.
	 */
	private void generateOrder() {
		if(getOrderInfo().isOrderPutthrough()){
			changeMessage(0, generateOht(forceFlag));
		}else if(!getOrderInfo().isOrderBuyIn() && IFisScreenParameter.getSelf().isUsePreTradeRisk()){
			if (!sellLocalCutForeign()){
				changeMessage(0, generateOut(forceFlag));
			}
		}else{
			if (!sellLocalCutForeign()){	
				changeMessage(0, generateOdt(forceFlag));
			}
		}
	}


	/**
	 * Returns true after sending the A_1 query when isLocalCutForeign approves, so the caller must
	 * not send the change itself. When it returns false, nothing has been sent.
	 */
	public boolean sellLocalCutForeign() {
		if (isLocalCutForeign() == true) {
			changeMessage(0, generateA_1());
			return true;
		} else
			return false;
	}

	/**
	 * Method resize
	 */
	public void resize() {
	}

	/**
	 * Method requestFocus
	 */
	public void requestFocus() {
	}

	/**
	 * Method setRepaint
	 * @param r
	 */
	public void setRepaint(boolean r) {
		getChangeShowGrid().setRepaint(r);
	}

	/**
	 * Method update
	 * @param msg
	 */
	public void update(Observable msg) {
		// The four parses are checked in the order Rdt, Rht, Rut. The first non-null reply
		// supplies the trader, order number, result and text; R_1 is used only when none of the
		// three is present.
		Rdt rdt = Rdt.parse(msg);	
		R_1 r1 = R_1.parse(msg);
		Rht rht = Rht.parse(msg);
		Rut rut = Rut.parse(msg);

		String traderid = "";
		long orderno = 0;
		String textdetail = "";
		int result = 0;
		if(rdt != null){
			traderid = rdt.getTraderID();
			orderno = rdt.getOrderNo();
			result = rdt.getResult();
			textdetail = rdt.getTextDetail();
		}else if(rht != null){
			traderid = rht.getTraderID();
			orderno = rht.getOrderNo();
			result = rht.getResult();
			textdetail = rht.getTextDetail();
		}else if(rut != null){
			traderid = rut.getTraderID();
			orderno = rut.getOrderNo();
			result = rut.getResult();
			textdetail = rut.getTextDetail();
		}

		// With no change reply, an R_1 answer to the A_1 query decides whether to ask about
		// decreasing foreign volume. Under style '1', available 0 with foreign available 1,000 for
		// a 500-share order prompts. Under style '2', available 300 of a 500-share order with
		// foreign available 50 prompts.
		if(  rdt == null && rht == null && rut == null){
			if (r1 != null) {
				if (getLocalCutForeignStyle() == localCutForeign_Standart && r1.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= getOrderInfo().getVolume()) {
					setCaseLocalCutForeign(true);

					getNewNvdrLabel().setVisible(false);
					getNewNvdrTextLabel().setVisible(false);

					getApproveTextLabel().setText(textLocalCutForeign);
					getApproveTextLabel().setAlignment(Label.RIGHT);
					getApproveTextLabel().setVisible(true);
					getApproveTextField().setVisible(true);
					getApproveTextField().setText(confirmKey);
					getApproveTextField().requestFocus();
				} else if ((getLocalCutForeignStyle() == localCutForeign_Partial || getLocalCutForeignStyle() == localCutForeign_AuthenApprove) && r1.getAvail_Vol() < getOrderInfo().getVolume() && r1.getForeign_Avail_Vol() > 0) {
					setCaseLocalCutForeign(true);

					getNewNvdrLabel().setVisible(false);
					getNewNvdrTextLabel().setVisible(false);

					getApproveTextLabel().setText(textLocalCutForeign);
					getApproveTextLabel().setAlignment(Label.RIGHT);
					getApproveTextLabel().setVisible(true);
					getApproveTextField().setVisible(true);
					getApproveTextField().setText(confirmKey);
					getApproveTextField().requestFocus();
				} else {
					// When neither prompt case applies, the change is sent at once without
					// decreasing foreign volume, using the pre-trade risk setting to pick Out or
					// Odt.
					decreaseForeign = 'N';
					
					if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
						changeMessage(0, generateOut(forceFlag));
					}else{
						changeMessage(0, generateOdt(forceFlag));
					}
				}
			}
		}else{
				
			// Replies for another trader or another order number are ignored. traderID is the
			// value stored by the last call to generateOht, generateOdt or generateOut.
			if (!Compare.equals(getTraderID(), traderid))
				return;
			if ((getOrderInfo().getOrderNo() != orderno))
				return;
			// Result 0 rejects with its text, 1 accepts and waits for Enter on the action button,
			// and 2 asks for approval in the Y/N field. Other values are ignored.
			switch (result) {
			case 0: {
				setErrorMessage(textdetail);
				// Column 1 is TTF_COLUMN; reselecting it lets the user correct the value and
				// trigger a new check.
				getChangeEntryGrid().setSelectedCell(0, 1);
				break;
			}
			case 1: {
				hideErrorMessage();
				getConfirmSendTextLabel().setVisible(true);
		
				String ttf = "";
		
				// A buy-in order shows "B-IN"; otherwise the cell shows the text for the trustee
				// that was just sent.
				if(getOrderInfo().getTrusteeID().trim().equalsIgnoreCase(BUYIN_FLAG.trim())){
					ttf = "B-IN";
				}else{
					ttf = SecurityFunction.getTrusteeTextFromID(getNewTrusteeID());
				}
		
				getChangeEntryGrid().setGridCell(0, TTF_COLUMN, ttf);
				getActionButton().setVisible(true);
				getActionButton().requestFocus();
		
				break;
			}
			case 2: {
				getNewNvdrLabel().setVisible(false);
				getNewNvdrTextLabel().setVisible(false);
				getApproveTextField().setVisible(true);
				// The approval prompt is left-aligned, while the local-cut prompt is
				// right-aligned. caseLocalCutForeign is false at this point, so Enter in the field
				// is handled as an approval.
				getApproveTextLabel().setAlignment(Label.LEFT);
				getApproveTextField().setText(confirmKey);
		
				getApproveTextLabel().setText(textApprove);
				getApproveTextLabel().setVisible(true);
				getApproveTextField().requestFocus();
				break;
			}
			default:
				break;
			}
		}		
	}

	/**
	 * Method updateBsctByTime
	 * @param updatedBsctObj
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Method updateBsctSometimes
	 * @param updatedBsctObj
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Gets the winStyle.
	 * @return Returns a int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Sets the winStyle.
	 * @param winStyle The winStyle to set
	 */
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	/**
	 * Gets the columnSetting.
	 * @return Returns a String[]
	 */
	public String[] getColumnSetting() {
		return columnSetting;
	}

	/**
	 * Sets the columnSetting.
	 * @param columnSetting The columnSetting to set
	 */
	public void setColumnSetting(String[] columnSetting) {
		this.columnSetting = columnSetting;
	}

	/**
	 * Gets the defaultAccount.
	 * @return Returns a boolean
	 */
	public boolean isDefaultAccount() {
		return DefaultAccount;
	}

	/**
	 * Sets the defaultAccount.
	 * @param defaultAccount The defaultAccount to set
	 */
	public void setDefaultAccount(boolean defaultAccount) {
		DefaultAccount = defaultAccount;
	}

	/**
	 * Gets the typeForLocalCutForeign.
	 * @return Returns a String
	 */
	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	/**
	 * Sets the typeForLocalCutForeign.
	 * @param newTypeForLocalCutForeign The typeForLocalCutForeign to set
	 */
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		// The new string is stored first, and the array is rebuilt from the first letter of each
		// upper-cased, comma-separated field; for example, "c,f" gives {'C','F'}. When no field is
		// found, the old array stays. On an exception, such as from a null argument or an empty
		// field, the previous string is restored and the array becomes its first character alone.
		String tmp_typeForLocalCutForeign = typeForLocalCutForeign;
		try {
			typeForLocalCutForeign = newTypeForLocalCutForeign;
			String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), DELIMETER);
			int count = 0;
			if (fields.length >= 1)
				typeForLocalCutForeignArr = new char[fields.length];
			for (count = 0; count < fields.length; count++) {
				typeForLocalCutForeignArr[count] = fields[count].charAt(0);
			}
		} catch (Exception e) {
			typeForLocalCutForeignArr = new char[1];
			typeForLocalCutForeignArr[0] = tmp_typeForLocalCutForeign.charAt(0);
			typeForLocalCutForeign = tmp_typeForLocalCutForeign;
		}
	}

	/**
	 * Gets the trusteeID.
	 * @return Returns a String
	 */
	public String getTrusteeID() {
		return trusteeID;
	}

	/**
	 * Sets the trusteeID.
	 * @param trusteeID The trusteeID to set
	 */
	public void setTrusteeID(String trusteeID) {
		this.trusteeID = trusteeID;
	}

	/**
	 * Gets the newTrusteeID.
	 * @return Returns a String
	 */
	public String getNewTrusteeID() {
		// Holds NORMAL_FLAG, TDR_FLAG, BUYIN_FLAG, or the empty string set by initScreenVariable
		// until the cell handler runs. All three request builders and the result-1 display read
		// it.
		return newTrusteeID;
	}

	/**
	 * Sets the newTrusteeID.
	 * @param newTrusteeID The newTrusteeID to set
	 */
	public void setNewTrusteeID(String newTrusteeID) {
		this.newTrusteeID = newTrusteeID;
	}

	/**
	 * Gets the traderID.
	 * @return Returns a String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Sets the traderID.
	 * @param traderID The traderID to set
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	/**
	 * Gets the iNVESTOR.
	 * @return Returns a boolean
	 */
	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * Sets the iNVESTOR.
	 * @param iNVESTOR The iNVESTOR to set
	 */
	public void setINVESTOR(boolean iNVESTOR) {
		INVESTOR = iNVESTOR;
	}

	/**
	 * Gets the localCutForeignStyle.
	 * @return Returns a char
	 */
	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	/**
	 * Sets the localCutForeignStyle.
	 * @param localCutForeignStyle The localCutForeignStyle to set
	 */
	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	/**
	 * Gets the caseLocalCutForeign.
	 * @return Returns a boolean
	 */
	public boolean isCaseLocalCutForeign() {
		return caseLocalCutForeign;
	}

	/**
	 * Sets the caseLocalCutForeign.
	 * @param caseLocalCutForeign The caseLocalCutForeign to set
	 */
	public void setCaseLocalCutForeign(boolean caseLocalCutForeign) {
		this.caseLocalCutForeign = caseLocalCutForeign;
	}

	/**
	 * Chooses the back-key behaviour and whether showOrderInfo checks the account against the
	 * screen; set it before setOrderInfo so the background check sees the intended mode.
	 */
	public void setMode(int newMode) {
		Mode = newMode;
	}

	/**
	 * @return Returns the updateFlag.
	 */
	public int getUpdateFlag() {
		return updateFlag;
	}
	/**
	 * @param updateFlag The updateFlag to set.
	 */
	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
	/**
	 * @return Returns the orderInfo.
	 */
	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	/**
	 * Collects the inputs for OrderControlFunction.isOperateLocalCutForeign and returns its answer
	 * unchanged. The inputs are the viewed user's account type, after-close status, investor flag,
	 * order type, side, the configured type letters, the symbol and the current trustee text.
	 */
	public boolean isLocalCutForeign() {
		boolean result = false;

		Securities sec =  SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		LocalCutForeignObj local = new LocalCutForeignObj();
		// The account type comes from the viewed user, so the current user must be a TraderUser
		// for this cast to succeed.
		local.setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		local.setIsAfterClose(mk.isAfterClose());
		local.setIsInvestor(isINVESTOR());
		local.setOrderType(getOrderInfo().getSETOrderType());
		local.setSide(getOrderInfo().getSide());
		local.setSpecifiedType(typeForLocalCutForeignArr);
		local.setSymbol(getOrderInfo().getSecSymbol());
		// Reads the trustee text now shown in the entry grid, such as "TTF" or "NVDR" written by
		// the cell handler, not newTrusteeID.
		local.setTrustee(getChangeEntryGrid().getGridCell(0, TTF_COLUMN).trim());

		result = OrderControlFunction.isOperateLocalCutForeign(local);
		return result;
	}


	/**
	 * @param newOrderInfo The orderInfo to set.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		// The order is stored before the check thread starts, because showOrderInfo reads it
		// through getOrderInfo. A null order only restores the edit view and runs no checks.
		this.orderInfo = newOrderInfo;
		if (newOrderInfo != null) {
			setRepaint(false);
			try{
				callThreadCheckAccount();
			}catch(Exception e){
				IFisSystem.println("Catch Exception in AChangeAccountPanel : setOrdeInfo");
			}
			setRepaint(true); 
		}else
			hideErrorMessage();
	}

	/**
	 * Each call starts a new thread running showOrderInfo, so setOrderInfo returns before the
	 * checks and the grid fill finish. Its setRepaint(true) therefore runs while that thread may
	 * still be writing cells.
	 */
	public void  callThreadCheckAccount(){
		Thread t = new Thread() {
			public void run() {
				showOrderInfo();
			}
		};
		t.start();
	}
	
	/**
	 * Validates the order and then fills both grids. Any rule that fails puts its text in the main
	 * error label, hides the edit view and gives focus to the continue button. On success, the
	 * grids are cleared and filled, the trustee cell is made selectable unless the trustee is
	 * locked, and ValidOrder is set true.
	 */
	private void showOrderInfo() {
		int pos = 0;
		boolean err = false;
		String ord_status = getOrderInfo().getStatus();

		User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
		User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
		// Check Odd lot
		boolean oddlot = getOrderInfo().getBoard() == 'O';

		// The lookup uses the underlying symbol and the odd-lot board. When no security is found,
		// the halt, suspend and market-status checks are skipped.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()), oddlot);
		if (sec != null) {
			//Check Halt
			int chk = SecurityFunction.checkHaltFlag(sec, true);
			if (chk != OrderErrorMsg.NO_ERR) {
				getMainErrorMessageLabel().setText("Stock was Full Halted, cannot change this order");
				err = true;
		
				//Check Suspend
			} else if ((chk = SecurityFunction.checkSuspendFlag(sec, true)) != OrderErrorMsg.NO_ERR) {
				getMainErrorMessageLabel().setText("Stock was Full Suspended, cannot change this order");
				err = true;
			}
		}


		if (!err) {

			// For putthrough orders, the rules are checked in this order: the market must not be
			// closed, the service type must be 'D', the user must be allowed to change putthrough
			// orders, the account must be valid in mode 1, and checkAccount must return a blank
			// message.
			if(getOrderInfo().isOrderPutthrough()){
				if (sec != null && sec.getMkstatus().isClose()) {
					getMainErrorMessageLabel().setText("Not time for change PTD. Press [ENTER] to continue.");
					err = true;
				}else if(getOrderInfo().getServiceType()!='D'){
					getMainErrorMessageLabel().setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE));
					err = true;
				}else if(!trader_user.isCanChgPTD()){
					getMainErrorMessageLabel().setText("UserID No Authorize to change ptd order. Press [ENTER] to continue");
					err = true;
				}else{
					//check valid account here
					if(Mode == 1 && !((BaseOrderScreen)getScreen()).checkValidAccount(getOrderInfo().getAccID())){
						setErrorMessage("Invalid Account ID");
						getContinueButton().requestFocus();
						return;
					}
					
					ConfirmAccount confirm = new ConfirmAccount();
					confirm.setOrd_number(getOrderInfo().getOrderNo());
					confirm.setTrader_user(trader_user);
					confirm.setView_user(view_user);
					confirm.setOrd_status(ord_status);
					confirm.setAccID(getOrderInfo().getAccID());
					confirm.setMatchVolume(getOrderInfo().getMatchVolume());
					confirm.setOrderPutthrough(getOrderInfo().isOrderPutthrough());

					String err_msg = OrderControlFunction.checkAccount(confirm,true);
					if (!StringUtils.blank(err_msg)) {
						getMainErrorMessageLabel().setText(err_msg);
						err = true;
		
					}
				}
			}else{
		
				// During intermission, only orders whose status contains "M" may be changed.
				if (sec != null && sec.getMkstatus().isIntermission() && (ord_status.indexOf("M") == -1)) {
					getMainErrorMessageLabel().setText("Market Status [INTERMISSION] can change order full matched only");
					err = true;
				}
				if (!err) {
		
					//check valid account here
					if(Mode == 1 && !((BaseOrderScreen)getScreen()).checkValidAccount(getOrderInfo().getAccID())){
						setErrorMessage("Invalid Account ID");
						getContinueButton().requestFocus();
						return;
					}					

					ConfirmAccount confirm = new ConfirmAccount();
					confirm.setOrd_number(getOrderInfo().getOrderNo());
					confirm.setTrader_user(trader_user);
					confirm.setView_user(view_user);
					confirm.setOrd_status(ord_status);
					confirm.setAccID(getOrderInfo().getAccID());
					confirm.setMatchVolume(getOrderInfo().getMatchVolume());

					// checkAccount is called again below when the service types match, and that
					// second result is the one acted on.
					String err_msg = OrderControlFunction.checkAccount(confirm,true);
					if (!OrderControlFunction.checkCrossServiceType('M',getOrderInfo().getServiceType())) {
						err_msg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account. Press [ENTER] to continue";
						getMainErrorMessageLabel().setText(err_msg);
						err = true;
		
					} else {

						err_msg = OrderControlFunction.checkAccount(confirm,true);
						if (!err_msg.equalsIgnoreCase("")) {
							getMainErrorMessageLabel().setText(err_msg);
							err = true;
						}
					}
					// hideAll sets ValidOrder false, and only a successful fill at the end sets it
					// true again.
					hideAll();
		
					// Under SBL styles 2, 3 and 4, changes are refused for SET order type 'R' and
					// for SBL status 'W' or 'R'.
					String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
					
					if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4")) && getOrderInfo() != null) {
										
						if (getOrderInfo().getSETOrderType() == 'R') {
							getMainErrorMessageLabel().setText("Not allow to change account order type of SBL status R, Press [ENTER] to continue");
							err = true;
						} else if (getOrderInfo().getStatusSBL() == 'W' || getOrderInfo().getStatusSBL() == 'R') {
							getMainErrorMessageLabel().setText("Not allow to change account order SBL status W and R, Press [ENTER] to continue");
							err = true;
						}
					}
				}
			}
		}
		// Only the main error label stays visible; Enter on the continue button then steps back
		// through generateBackKey.
		if (err) {
			getChangeShowGrid().setVisible(false);
			getNewNvdrLabel().setVisible(false);
			getOldNvdrTextLabel().setVisible(false);
			getOldNvdrLabel().setVisible(false);
			getNewNvdrTextLabel().setVisible(false);
			getChangeEntryGrid().setVisible(false);
			getMainErrorMessageLabel().setVisible(true);

			getContinueButton().requestFocus();
			return;
		}
		// Both grids are blanked before writing, and the selection starts on the trustee cell.
		clear();
		getOldNvdrLabel().setVisible(true);
		getNewNvdrLabel().setVisible(true);
		getOldNvdrTextLabel().setVisible(true);
		getNewNvdrTextLabel().setVisible(true);
		getChangeEntryGrid().setVisible(true);
		getChangeShowGrid().setVisible(true);
		getChangeEntryGrid().setCellSelection(true);
		getChangeEntryGrid().setSelectedCell(0, TTF_COLUMN);

		// The grid text colour follows the order side, taken from the DPCompare created in
		// initScreenVariable.
		compare.compareD(getOrderInfo().getSide());
		getChangeShowGrid().setGridTextColor(compare.getForeground());

		//0.OrderNo
		getChangeShowGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getOrderNo()));

		//1.SIDE
		if (getOrderInfo().getSide() == 'B')
			getChangeShowGrid().setGridCell(0, pos++, "BUY");
		else if (getOrderInfo().getSide() == 'S')
			getChangeShowGrid().setGridCell(0, pos++, "SELL");
		else
			getChangeShowGrid().setGridCell(0, pos++, "EXE");
		//2.Stock
		getChangeShowGrid().setGridCell(0, pos++, getOrderInfo().getSecSymbol());
		//3.Volume
		getChangeShowGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getVolume(),7));
		//4.Price
		getChangeShowGrid().setGridCell(0, pos++, getOrderInfo().getOrderPrice());

		// Column 5 shows either the offer publish volume or the publish volume, chosen by the
		// Offer_Publish_Style parameter; both are formatted by KnFormat.getDtoS with 7.
		if(Offer_Publish_Style){
			//5.PublishVolume
			getChangeShowGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getOfferPublishVol(),7));	
		}else{
			//5.PublishVolume
			getChangeShowGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getPublishVolume(),7));	
		}
		//6. OrderType
		getChangeShowGrid().setGridCell(0, pos++, getOrderInfo().getSETOrderType()+"");		
		// pos is 7 at this point, so the account cell is drawn in orange.
		getChangeShowGrid().setCellForeColor(0, pos, Color.orange);			
		//7.Account
		getChangeShowGrid().setGridCell(0, pos++, getOrderInfo().getAccID());
		//8.Account Type
		getChangeShowGrid().setGridCell(0, pos++ , getOrderInfo().getAccountType()+"");
		//9.TTF
		canChgTTF = true;
		// Trustee ID 3 is a buy-in: it is shown as "B-IN" and cannot be selected. An order with
		// matched volume whose trustee is TTF is also locked.
		String ttf = "";
		boolean select = true;
		if(StringUtils.strToLong(getOrderInfo().getTrusteeID()) == 3){
			ttf = "B-IN";
			select = false;
			canChgTTF = false;
		}else{
			ttf = SecurityFunction.getTrusteeTextFromID(getOrderInfo().getTrusteeID());
			// a matched TTF order cannot change its trustee
			if (getOrderInfo().getMatchVolume()!=0 && getOrderInfo().getTrusteeID().trim().equalsIgnoreCase(TTF_FLAG.trim()) ) {
				select = false;
				canChgTTF = false;
			}
		}

		getChangeShowGrid().setGridCell(0, pos++, ttf);

		pos = 0;
		getChangeEntryGrid().setCellSelectable(0, TTF_COLUMN, select);
		getChangeEntryGrid().setGridCell(0, TTF_COLUMN, ttf);
		getChangeEntryGrid().setEnabled(true);
		// From this point, cell events in the entry grid are processed.
		ValidOrder = true;
		getChangeEntryGrid().setCellSelectBorder(java.awt.Color.orange);

		// Short-sell orders with type 'E' keep the grids but show an error in place of the new-TTF
		// label, and skip the current-trustee label.
		if (getOrderInfo().getSETOrderType() == 'E') { // shortsell
			setErrorMessage("Order# "+getOrderInfo().getOrderNo()+" Account# "+getOrderInfo().getAccID()+" Can't Change Account ,Order ShortSale flag is 'E'");
			return;
		}else{
			getChangeEntryGrid().setCellSelectable(0, TTF_COLUMN, select);
			getChangeEntryGrid().setGridCell(0, TTF_COLUMN, ttf);
		   
			// The trustee ID, parsed by StringUtils.strToLong, indexes ScsGrid2.ttfString to
			// produce the current-trustee text.
			getOldNvdrLabel().setText(ScsGrid2.ttfString[(int)StringUtils.strToLong(getOrderInfo().getTrusteeID())]);
		}
	}

	/**
	 * Hides the new-TTF label and its caption and shows the red field error in their place;
	 * hideErrorMessage brings them back.
	 */
	private void setErrorMessage(String st){
		getErrorMessageLabel().setText(st);
		getNewNvdrLabel().setVisible(false);
		getNewNvdrTextLabel().setVisible(false);
		getErrorMessageLabel().setVisible(true);
	}
}
