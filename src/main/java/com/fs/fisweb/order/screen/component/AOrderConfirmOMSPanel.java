/*
 * Runs a panel that lists instructions in a six-row grid above a single input line. Through it the
 * user filters the list, creates an instruction, changes or cancels the selected one, or passes it
 * to the applet as the current order object. Key events from each field go to IvjEventHandler,
 * then through the connEtoC wrappers to per-field handlers, which move focus along the line and
 * validate values with the check methods. Requests go out through changeMessage in three slots:
 * slot 0 for the AT8 list/paging request, slot 1 for Oin, and slot 2 for AA1. update reads each
 * reply and either redraws the grid, loads an instruction for editing, or shows a send result.
 * Shared state (EditMode, FillterMode, isSendInst, SelectedRow, Count, insObj/ordObj) links these
 * steps, so handlers depend on the order in which keys and replies set it.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AA1;
import com.fs.fisweb.order.msg.order_web.AT8;
import com.fs.fisweb.order.msg.order_web.Oin;
import com.fs.fisweb.order.msg.order_web.RA1;
import com.fs.fisweb.order.msg.order_web.RT8;
import com.fs.fisweb.order.msg.order_web.Rin;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextDate;
import fs.awt.TextPrice;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Properties;
import java.util.StringTokenizer;

public class AOrderConfirmOMSPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener
{

	/**
	 * Filter names. manageParametersFillter compares the text before the comma of each
	 * FillterSetttings entry against these, ignoring case, to decide which input field to show and
	 * place. TICKER and SYMBOL both place the stock field, QUANTITY and VOLUME both place the
	 * volume field, and LIMIT and PRICE both place the price field, so when a pair both appear,
	 * the later entry sets the final position.
	 */
	private static final String	SYMBOL					= "Stock";
	private static final String	SIDE					= "Side";
	private static final String	PRICE					= "Price";
	private static final String	ACCOUNT					= "Account";
	private static final String	TRADER					= "Trader";
	private static final String	VIEW					= "View";
	private static final String	TYPE					= "Type";
	private static final String	VOLUME					= "Volume";
	private static final String	CASE					= "Case";
	private static final String	TICKER					= "Ticker";
	private static final String	QUANTITY				= "Quantity";
	private static final String	LIMIT					= "Limit";

	/**
	 * Created lazily by getOrderConfirmOMSGrid. Every access goes through that getter so the
	 * configured instance is always used.
	 */
	private ScsGrid				ivjOrderConfirmOMSGrid	= null;
	/**
	 * Loaded from the "WindowStyle" screen parameter; initScreenVariable applies it as the grid
	 * header effect only when it is greater than zero.
	 */
	private int					winStyle;

	private Label				ivjLabel1				= null;

	private ChoiceText			ivjBuySellChoiceText	= null;

	private TextFixLength		ivjTextAccount			= null;

	private TextPrice			ivjVolumeText			= null;

	private TextPrice			ivjPriceText			= null;

	private ChoiceText			ivjCaseText				= null;

	/**
	 * Each entry is comma separated. The first item is one of the type names that
	 * setDataObjectInstruct tests for each column, followed by a number, an alignment letter and
	 * header text. setColumnSettings and setColumnSettingDefault replace this array.
	 */
	private String[]			columnSettings			=

															{
	"Instruction,80,L,INS_NO",
	"Account,70,L,ACCOUNT",
	"Side,10,C,S",
	"Stock,60,L,TICKER",
	"ReqVolume,80,R,QUANTITY",
	"Type,30,R,TYPE",
	"ReqPrice,80,R,LIMIT",
	"Note,30,C,NOTE",
	"Avg,80,R,AVG",
	"LockVol,80,R,REQ_QTY",
	"Match,65,R,EXECUTE",
	"UnMatch,67,R,UN-EXE",
	"EnterID,30,C,ID",
	"Case,10,L,C",
	"INSTStatus,40,C,INS_ST",
	"TradingPlace,10,C,TRD_P",
	"ChgBoard,10,C,CHG_B",
	"DueDate,53,C,DUE",
	"TradingNoteText,200,L,Note Text",
	" ,20,L", };

	/**
	 * Holds the same entries as the initial columnSettings and is only ever read, through
	 * getColumnSettingAll, so it keeps the full column list after columnSettings has been
	 * replaced.
	 */
	private String[]			columnSettingAll		=
															{
	"Instruction,80,L,INS_NO",
	"Account,70,L,ACCOUNT",
	"Side,10,C,S",
	"Stock,60,L,TICKER",
	"ReqVolume,80,R,QUANTITY",
	"Type,30,R,TYPE",
	"ReqPrice,80,R,LIMIT",
	"Note,30,C,NOTE",
	"Avg,80,R,AVG",
	"LockVol,80,R,REQ_QTY",
	"Match,65,R,EXECUTE",
	"UnMatch,67,R,UN-EXE",
	"EnterID,30,C,ID",
	"Case,10,L,C",
	"INSTStatus,40,C,INS_ST",
	"TradingPlace,10,C,TRD_P",
	"ChgBoard,10,C,CHG_B",
	"DueDate,53,C,DUE",
	"TradingNoteText,200,L,Note Text",
	" ,20,L", };
	/**
	 * Stays null until setColumnSettingDefault is called; that setter also replaces columnSettings
	 * with the same array.
	 */
	private String[]			columnSettingDefault;

	IvjEventHandler				ivjEventHandler			= new IvjEventHandler();

	private Label				ivjErrorLabel			= null;

	/**
	 * True while a selected instruction is being changed or cancelled. Grid Enter and Delete set
	 * it; clearText and grid Left/Right clear it. It makes checkCompleteField skip the side and
	 * stock checks, checkReqVolume compare against the matched volume, and generateOin build a
	 * change/cancel instead of a new instruction.
	 */
	private boolean				EditMode				= false;

	private TextAutoPanel		ivjStockText			= null;

	/**
	 * Number of rows in the last RT8 reply. It bounds grid selection, row wrapping and row
	 * rendering. While it is 0, setSelectedRow accepts only negative rows.
	 */
	private int					Count					= 0;
	/**
	 * Index of the selected grid row, or -1 for none. keepInsObj reads it to decide whether insObj
	 * is copied from a row or set to null.
	 */
	private int					SelectedRow				= -1;

	/**
	 * Set by checkValidStock: "1" or "2" from SecurityFunction.getTrusteeID for TTF/TDR symbols,
	 * and empty otherwise. generateOin sends it as the trustee ID, and an Enter on the stock field
	 * stores it on the filter instruction.
	 */
	private String				Trustee;

	private Label				ivjWarningLabel			= null;

	private ChoiceText			ivjConfirmYesNoText		= null;

	/**
	 * Symbol from the last checkValidStock or setDataForChange call. generateOin sends it as the
	 * symbol of a new instruction.
	 */
	private String				SecSymbol;

	/**
	 * Set when the grid handles NumLock/Subtract: true when the selected instruction's lock volume
	 * is 0, false otherwise. It is set alongside the applet's setCanOpenOrderEntrySubKey flag,
	 * which receives the opposite value.
	 */
	public boolean				isLockVol				= false;

	/**
	 * One-based page number. generateAT8 sends it, and each RT8 reply overwrites it.
	 */
	public int					Page					= 1;

	/**
	 * Set by showConfirmBeforeSend and by grid Delete. A Y/N answer only sends the Oin or returns
	 * focus to the edit fields while this is true, and both paths clear it afterwards.
	 */
	private boolean				isSendInst				= false;
	/**
	 * Indexed by grid row, so row i of the grid shows element i; each RT8 reply replaces it
	 * through setInstructionNoObject.
	 */
	private Instruction[]		InstructionNoObject;				// Instruction from server
	/**
	 * Holds one OrdersConfirmT per row, each wrapping the instruction at the same index of
	 * InstructionNoObject; setInstructionNoObject rebuilds it.
	 */
	private OrdersConfirmT[]	OrderConfirmT;
	/**
	 * Matches the six grid rows set in getOrderConfirmOMSGrid and sets the length of the lazily
	 * built OrderConfirmT array.
	 */
	private int					NumberOfRow				= 6;

	/**
	 * True while the list is filtered by the trader, view, account, side and stock fields.
	 * clearText(false) keeps those fields while this is true, and sendMessage_AT8 sends them only
	 * while it is true.
	 */
	private boolean				FillterMode;

	/**
	 * Page count from the last RT8 reply; nextPage stops at this page.
	 */
	private int					TotalPage				= 1;

	private Label				ivjShowDetailLabel		= null;

	/**
	 * Set to the _CANCEL character by grid Delete and reset to ' ' by clearText or by generateOin
	 * once a cancel is built. generateOin reads it to choose a cancel over a change.
	 */
	private char				InstructionFlag;

	/**
	 * Built in initScreenVariable from the screen schema. setDataObjectInstruct sets its colours
	 * and text for each cell before it is drawn.
	 */
	private DPCompare			compare;

	private GridHighlight		hg;
	private Color				blinkedFg;
	private Color				blinkedBg;
	private int					blinkedTime				= 500;
	private BlinkHighlight		bh							= null;

	protected DPHighlight		dpHighlight;

	private TextFixLength		ivjTraderText			= null;
	/**
	 * Flag characters. _INS_IFIS marks a new instruction sent by generateOin. _MARK, _CANCEL and
	 * _EDIT are the three edit-mode flags. _INS_OMSI and _INS_FIX hold the same characters as the
	 * View choice list; 'E' is also tested as a literal in the grid and focus handlers.
	 */
	private final String		_INS_IFIS				= "S";
	private final String		_INS_OMSI				= "I";
	private final String		_INS_FIX				= "E";
	private final String		_MARK					= "M";
	private final String		_CANCEL					= "W";
	private final String		_EDIT					= "C";
	/**
	 * insObj is a separate copy built by keepInsObj, so changing it does not touch the grid's
	 * array; updateInsObj refreshes it when a new list reply contains the same instruction number.
	 */
	private Instruction			insObj;						// Instruction object for server
	private OrdersConfirmT		ordObj;						// OrderConfirmTOrder object for server

	/**
	 * Each case list starts with one blank entry. setCaseString rebuilds all four from the "Case"
	 * parameter, and setDataForChange loads the buy or sell list into the case field according to
	 * the instruction's side.
	 */
	private String[]			CaselistBuy				=
															{
	" " };
	private String[]			CaselistSell			=
															{
	" " };

	private String[]			CaseADVBuy				=
															{
	" " };
	private String[]			CaseADVSell				=
															{
	" " };
	/**
	 * Raw "Case" parameter text. The value "Blank", in any letter case, leaves the four case lists
	 * at their single blank entry.
	 */
	private String				CaseString;
	private String				DefaultCase				= "";
	/**
	 * The confirmation field is reset to this value after every Enter on it, so "N" keeps the
	 * default answer at No.
	 */
	private String				DefaultConfirm			= "N";

	/**
	 * Set by showConfirmCloseInstruction. While true, a Y/N answer follows the volume-warning path
	 * instead of the send path.
	 */
	private boolean				warningVolume			= false;

	/**
	 * Only cleared in this class. When it and warningVolume are both true, answering Y runs full
	 * validation and then opens the send confirmation.
	 */
	private boolean				PressEnter				= false;
	public boolean				PressInsert				= false;

	/**
	 * Paging state for generateAT8. Pages after the first send RequestNo; nextPage sets
	 * RequestFlag to 1 and prevPage to 0 when going back to a page other than the first.
	 * NextRequestNo and PrevRequestNo come from each RT8 reply.
	 */
	private int					RequestNo				= 0;
	private int					RequestFlag				= 1;
	private int					NextRequestNo			= 0;
	private int					PrevRequestNo			= 0;

	/**
	 * Defaults to false and is loaded from the "CanFIXOperation" parameter. While false, Enter and
	 * Delete on a row whose instruction flag is 'E' do nothing and show no message.
	 */
	private boolean				CanFIXOperation;

	private ChoiceText			ivjTypeText				= null;

	private ChoiceText			ivjViewText				= null;

	/**
	 * Popup window that hosts the trading note panel; the note panel's key and mouse handlers
	 * dispose it.
	 */
	private PopupFrame			pFrame					= new PopupFrame();
	private TradingNotePanel	ivjTradingNotePanel1	= null;

	private Label				ivjLabelAcc				= null;

	private Label				ivjLabelCase			= null;

	private Label				ivjLabelEntry			= null;

	private Label				ivjLabelPrice			= null;

	private Label				ivjLabelSide			= null;

	private Label				ivjLabelStock			= null;

	private Label				ivjLabelType			= null;

	private Label				ivjLabelView			= null;

	private Label				ivjLabelVolume			= null;

	/**
	 * Each entry is "name,label text". The order of entries sets the left-to-right order of the
	 * input fields, and the label text is shown above each field.
	 */
	private String[]			FillterSetttings		=

															{
	TRADER + ",ENTRY",
	VIEW + ",VIEW",
	ACCOUNT + ",ACCOUNT",
	SIDE + ",S",
	TICKER + ",TICKER",
	SYMBOL + ",STOCK",
	QUANTITY + ",QUANTITY",
	VOLUME + ",VOLUME",
	TYPE + ",TYPE",
	LIMIT + ",LIMIT",
	PRICE + ",PRICE",
	CASE + ",CASE", };

	/**
	 * Maps each filter name to its label text; filled by manageParametersFillter.
	 */
	private Properties			FillterData				= new Properties();

	/**
	 * Sent as the instruction place in every Oin. clearText resets it to 'S'.
	 */
	private char				InstructionPlace		= 'S';
	/**
	 * 'Y' or 'N' from the Change Board checkbox; generateOin sends it.
	 */
	private char				ChangeBoard				= 'N';
	private Checkbox			ivjCheckBoardBox		= null;
	/**
	 * Lists of instruction-flag characters allowed for change (ChangeInst) and cancel
	 * (CancelInst), matched with indexOf. With ChangeInst "SI", Enter on a row flagged 'E' shows
	 * "Can't do this operation". Both default to "S" and can be replaced by parameters.
	 */
	private String				ChangeInst				= "S";
	private String				CancelInst				= "S";

	/**
	 * Single listener shared by every interactive child. It checks the event source and calls the
	 * matching connEtoC wrapper. The key-release, key-typed, click, enter, exit and mouse-release
	 * events are ignored.
	 */
	class IvjEventHandler implements ItemListener, KeyListener, MouseListener
	{

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getSource() == AOrderConfirmOMSPanel.this.getCheckBoardBox())
				connEtoC16(e);
		}

		/**
		 * The source tests are independent ifs, but the sources are distinct components, so each
		 * event reaches at most one handler.
		 */
		public void keyPressed(KeyEvent e)
		{
			if (e.getSource() == AOrderConfirmOMSPanel.this.getOrderConfirmOMSGrid())
				connEtoC1(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getPriceText())
				connEtoC5(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getStockText())
				connEtoC3(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getTextAccount())
				connEtoC8(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getBuySellChoiceText())
				connEtoC6(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getCaseText())
				connEtoC9(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getConfirmYesNoText())
				connEtoC11(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getTraderText())
				connEtoC12(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getErrorLabel())
				connEtoC13(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getVolumeText())
				connEtoC4(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getTypeText())
				connEtoC2(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getTradingNotePanel1())
				connEtoC10(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getViewText())
				connEtoC15(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getCheckBoardBox())
				connEtoC17(e);
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
		}

		public void mouseClicked(MouseEvent e)
		{
		}

		public void mouseEntered(MouseEvent e)
		{
		}

		public void mouseExited(MouseEvent e)
		{
		}

		/**
		 * Only presses on the grid and on the note panel are forwarded.
		 */
		public void mousePressed(MouseEvent e)
		{
			if (e.getSource() == AOrderConfirmOMSPanel.this.getOrderConfirmOMSGrid())
				connEtoC7(e);
			if (e.getSource() == AOrderConfirmOMSPanel.this.getTradingNotePanel1())
				connEtoC14(e);
		}

		public void mouseReleased(MouseEvent e)
		{
		}

	}

	/**
	 * All children are built, laid out and wired in initialize. Colours, parameters and the
	 * comparison helper wait for initScreenVariable.
	 */
	public AOrderConfirmOMSPanel()
	{
		super();

		initialize();
	}

	/**
	 * Enter or Right moves on to the stock field only when a side is filled in. Left goes back to
	 * the account. Up clears the non-filter fields and selects the first row, so focus returns to
	 * the grid.
	 */
	public void buySellChoiceText_KeyPressed(KeyEvent keyEvent)
	{

		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!StringUtils.blank(getBuySellChoiceText().getText()))
			{
				this.getErrorLabel().setVisible(false);
				this.getStockText().requestFocus();
			}
			break;

		case KeyEvent.VK_LEFT:
			this.getTextAccount().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Enter or Right passes checkCase, then reveals the Change Board checkbox and focuses it; on
	 * failure focus stays on the case field. Left returns to the type field for MKT, CD or LOB,
	 * otherwise to the price field.
	 */
	public void caseText_KeyPressed(KeyEvent keyEvent)
	{

		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (checkCase(this.getCaseText().getText().trim()) == true)
			{
				this.getErrorLabel().setVisible(false);
				this.getCheckBoardBox().setVisible(true);
				this.getCheckBoardBox().requestFocus();
			} else
				this.getCaseText().requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			if (this.getTypeText().getText().trim().equalsIgnoreCase("MKT") || this.getTypeText().getText().trim().equalsIgnoreCase("CD") || this.getTypeText().getText().trim().equalsIgnoreCase("LOB"))
			{
				this.getErrorLabel().setVisible(false);
				this.getTypeText().requestFocus();
			} else
			{
				this.getErrorLabel().setVisible(false);
				this.getPriceText().requestFocus();
			}

			break;
			
		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Mirrors the checkbox state into ChangeBoard as 'Y' or 'N' for generateOin. Setting the state
	 * from code does not fire this AWT item event.
	 */
	public void checkBoardBox_ItemStateChanged(ItemEvent itemEvent)
	{
		if (this.getCheckBoardBox().getState())
		{
			this.setChangeBoard('Y');
		} else
			this.setChangeBoard('N');

	}

	/**
	 * Enter records the checkbox state, hides the box, then runs the full validation and opens the
	 * send confirmation if every check passes. Left hides the box and returns to the case field,
	 * or to the price field when case is hidden. Space re-reads the state. Up clears and reselects
	 * the first row.
	 */
	public void checkBoardBox_KeyPressed(KeyEvent keyEvent)
	{
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (this.getCheckBoardBox().getState())
			{
				this.setChangeBoard('Y');
				this.getCheckBoardBox().setVisible(false);
				if (checkCompleteField())
					showConfirmBeforeSend();
			} else
			{
				this.setChangeBoard('N');
				this.getCheckBoardBox().setVisible(false);
				if (checkCompleteField())
					showConfirmBeforeSend();
			}

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
		{
			this.getCheckBoardBox().setVisible(false);
			if (this.getCaseText().isVisible())
				this.getCaseText().requestFocus();
			else
				this.getPriceText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE)
		{
			if (this.getCheckBoardBox().getState())
			{
				this.setChangeBoard('Y');
			} else
				this.setChangeBoard('N');

		}else if(keyEvent.getKeyCode() == KeyEvent.VK_UP){
			this.clearText(false);
			this.setSelectedRow(0);
		}

	}

	/**
	 * Accepts every index and message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg)
	{
		return true;
	}

	/**
	 * Tests the case field itself. ADV combined with an MKT or CD type is rejected with "Invalid
	 * Case" and focus returns to the case field; every other combination passes and the ADV check
	 * hides the error label.
	 */
	public boolean checkCase(String casetext)
	{
		if (this.getCaseText().getText().trim().equalsIgnoreCase("ADV"))
		{
			if (this.getTypeText().getText().trim().equalsIgnoreCase("MKT") || this.getTypeText().getText().trim().equalsIgnoreCase("CD"))
			{
				getErrorLabel().setVisible(true);
				setErrorMessage("Invalid Case");
				this.getCaseText().requestFocus();
				return false;
			}
			this.getErrorLabel().setVisible(false);
		}

		return true;
	}

	/**
	 * Runs the checks in field order and stops at the first failure; each failing check has
	 * already set its own error text or focus. In EditMode the side and stock checks are skipped
	 * because those fields come from the instruction being changed. checkValidAccount also
	 * rewrites the account field with any hot-key match.
	 */
	public boolean checkCompleteField()
	{
		if (!this.checkTradingTime())
		{
			return false;
		}
		if (!this.checkValidAccount(this.getTextAccount().getText().trim()))
		{
			return false;
		}
		if (!this.EditMode && !this.checkSide(this.getBuySellChoiceText().getText().trim()))
		{
			return false;
		}
		if (!this.EditMode && !this.checkValidStock(this.getStockText().getText().trim()))
		{
			return false;
		}
		if (!this.checkReqVolume(this.getVolumeText().getText().trim()))
		{
			return false;
		}
		if (!this.checkType(this.getTypeText().getText().trim()))
		{
			return false;
		}
		if (!this.checkReqPrice(this.getPriceText().getText().trim()))
		{
			return false;
		}
		if (!this.checkCase(this.getCaseText().getText().trim()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Fails without a message when the current date is blank, and with "Invalid Date" when
	 * TextDate rejects the given value.
	 */
	public boolean checkDueDate(String duedate)
	{
		if (StringUtils.blank(this.getCurDate()))
			return false;
		if (!TextDate.checkValidDate(duedate))
		{
			this.setErrorMessage("Invalid Date");
			return false;
		}
		return true;
	}

	/**
	 * Decides whether the logged-in user may act for the account being viewed. It compares the
	 * current user with the view user held by the TraderUser.
	 */
	public boolean checkKeyOrderZone()
	{
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		User Tuser = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

		/* Get RightAuthorizedID from table */
		String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

		// A missing RIGHT_AS_TRADER control value is treated as "N", so the key-order-zone rules
		// apply.
		if (StringUtils.blank(Right_AS))
			Right_AS = "N";

		// A null current user skips both checks and is accepted.
		if (user != null)
		{
			/* Check validRightAuthorizedID */
			if (Right_AS.equalsIgnoreCase("Y"))
			{
				if (Tuser.getCheckValidAuthorizedRightAs() != 0)
				{
					this.setErrorMessage(Tuser.getErrorText());
					return false;
				}

			} else
				// check keyOrderZone
				switch (user.getKeyOrderZone())
				{

				// Branch zone: branches must match, except that a user whose branch ID is 0 passes
				// for any branch.
				case 'B':
					if ( (user.getBranchID() != Tuser.getBranchID() ) && (user.getBranchID() != 0) )
					{
						this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
						return false;
					}
					break;

				case 'G':
					if (user.getGroupID() != Tuser.getGroupID())
					{
						this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
						return false;
					}

					break;

				// Zone 'N' refuses every account. Other zone letters not listed here are accepted.
				case 'N':
					this.setErrorMessage("Your UserID No Authorize. Press [ENTER] for continue");
					return false;

				// Zone 'P' accepts only view users whose customer type is 'P'.
				case 'P':
					if (Tuser.getCustType() != 'P')
					{
						this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
						return false;
					}
					break;

				default:
					break;
				}
		}

		return true;
	}

	/**
	 * A blank price passes only for MKT and CD types. Otherwise the price is cleaned with
	 * KnFormat.cutComma and must parse to more than zero. A price of 0 with LMT is refused with
	 * the no-price message and focus returns to the price field.
	 */
	public boolean checkReqPrice(String price)
	{
		String type = this.getTypeText().getText().trim();
		if (StringUtils.blank(price))
		{
			if (type.equalsIgnoreCase("MKT") || type.equalsIgnoreCase("CD"))
			{
				return true;
			} else
			{
				this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_PRICE));
				this.getPriceText().requestFocus();
				return false;
			}
		}
		price = KnFormat.cutComma(price);

		double dprice = KnFormat.stringToDouble(price);
		if (dprice <= 0)
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_PRICE));
			this.getPriceText().requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Accepts every index and message.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg)
	{
		return true;
	}

	/**
	 * The volume must not be blank and must parse to more than zero. In EditMode it also may not
	 * be below the already matched volume: with getAccMatch() 300, entering 200 shows "Can't
	 * Change ReqVolume < 300".
	 */
	public boolean checkReqVolume(String volume)
	{
		if (StringUtils.blank(volume))
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_VOLUME));
			this.getVolumeText().requestFocus();
			return false;
		}

		long reqVol = KnFormat.stringToLong(volume);
		if (this.EditMode)
		{
			Instruction ins = this.insObj;

			if (reqVol <= 0)
			{
				this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_VOLUME));
				this.getVolumeText().requestFocus();
				return false;
			}
			if (reqVol < ins.getAccMatch())
			{
				this.setErrorMessage("Can't Change ReqVolume < " + ins.getAccMatch());
				this.getVolumeText().requestFocus();
				return false;
			}
		} else
		{
			if (reqVol <= 0)
			{
				this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_VOLUME));
				this.getVolumeText().requestFocus();
				return false;
			}
		}
		return true;
	}

	public boolean checkSide(String side)
	{
		if (StringUtils.blank(side))
		{
			this.setErrorMessage("Please enter Side field");
			this.getBuySellChoiceText().requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Uses the stock field, or, when it is blank and a row is selected, that row's stock, then
	 * asks the security's market status whether trading is open. If not, it shows the
	 * market-not-for-trade message.
	 */
	public boolean checkTradingTime()
	{
		String symbol = this.getStockText().getText();
		if (StringUtils.blank(symbol) && this.getSelectedRow() >= 0)
		{
			Instruction ins = this.getInstructionNoObject()[this.getSelectedRow()];
			symbol = ins.getStock();
		}

		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec.getMkstatus().isTradingTime())
		{
			return true;
		} else
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
			return false;
		}
	}

	/**
	 * Fails only on a blank type, without setting a message.
	 */
	public boolean checkType(String type)
	{
		if (StringUtils.blank(type))
			return false;
		else
			return true;
	}

	/**
	 * A null account fails without a message; a blank one shows the no-account message. A hot-key
	 * match replaces the typed text and is written back into the field before the checks, so later
	 * reads see the resolved account.
	 */
	public boolean checkValidAccount(String newAccount)
	{

		if (newAccount == null)
			return false;
		if (newAccount.trim().length() <= 0)
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_ACCOUNT));
			return false;
		}
		String hk = OrderControlFunction.findInHotKey(newAccount, 2);

		newAccount = (hk != null ? hk : newAccount);

		this.getTextAccount().setText(newAccount);

		User user = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

		// Only an account different from the one currently viewed goes to the screen's own account
		// check. Before that check, the invalid-account dialog is suppressed so the error label
		// reports the failure.
		if (!user.getAccID().equalsIgnoreCase(newAccount))
		{
			((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			if (!((BaseOrderScreen) this.getScreen()).checkValidAccount(newAccount))
			{
				this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOTEXIST));
				return false;
			}
		}
		// A valid account still has to pass checkKeyOrderZone.
		if (this.checkKeyOrderZone())
			return true;
		else
			return false;
	}

	/**
	 * Resolves a hot key, then rejects the symbol when it is invalid, suspended, delisted, halted
	 * or a debenture, in that order. Each rejection sets its own message. On success it leaves
	 * SecSymbol and Trustee set for generateOin.
	 */
	public boolean checkValidStock(String newStock)
	{

		if (StringUtils.blank(newStock))
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_STOCK));
			return false;
		}
		String hk = OrderControlFunction.findInHotKey(newStock, 1);

		newStock = (hk != null ? hk.trim() : newStock.trim());

		if (!SecurityFunction.isValidStock(newStock))
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_INVALID));
			return false;
		}

		// A FOR case is cleared to a blank when the symbol is a TTF or TDR.
		if (this.getCaseText().getText().equalsIgnoreCase("FOR"))
		{
			if (SecurityFunction.isValidTTF(newStock) || SecurityFunction.isValidTDR(newStock))
				this.getCaseText().setText(" ");
		}

		// SecSymbol is stored before the suspend, delist, halt and type checks, so it is set even
		// when one of them later fails.
		setSecSymbol(newStock);
		// The base symbol with any TTF suffix removed is used for the security table lookups
		// below.
		String symbol_no_ttf = SecurityFunction.getSecSymbol(newStock, "").trim();

		Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);
		if (SecurityFunction.checkSuspendFlag(sc, false) != OrderErrorMsg.NO_ERR)
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_SUSPEND));
			return false;
		}
		if (sc.getDelist() == 'X')
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_DELIST));
			return false;
		}
		if (sc.getHalt() != ' ')
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_HALT));
			return false;
		}
		if (SecurityFunction.isDebentureStock(symbol_no_ttf))
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_INVALID_SECTYPE));
			return false;
		}

		// Trustee is cleared first so that a plain symbol never keeps a trustee from a previous
		// entry.
		this.Trustee = "";
		if (SecurityFunction.isValidTTF(newStock) || SecurityFunction.isValidTDR(newStock))
		{
			if (SecurityFunction.getTrusteeID(newStock).equals("1"))
				this.Trustee = "1";
			else if (SecurityFunction.getTrusteeID(newStock).equals("2"))
				this.Trustee = "2";

		} else if (!newStock.equals(symbol_no_ttf))
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.TTF_INVALID_SECTYPE));
			return false;
		}
		//Order of Foreign Account Instruction
		User user = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

		// A symbol containing "+" is only allowed when the viewed account's customer type is 'F'
		// or 'O'.
		if (newStock.trim().lastIndexOf("+") != -1 && user.getCustType() != 'F' && user.getCustType() != 'O')
		{
			this.setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
			return false;

		}

		return true;
	}

	/**
	 * Empties every grid cell and resets its background to BACK1, with repainting switched off
	 * during the loop. Any exception is logged and repainting is still switched back on.
	 */
	public void clear()
	{
		this.setRepaint(false);

		try
		{
			for (int row = 0; row < this.getOrderConfirmOMSGrid().getNumberOfRows(); row++)
			{
				for (int col = 0; col < this.getOrderConfirmOMSGrid().getNumberOfColumns(); col++)
				{
					this.getOrderConfirmOMSGrid().setGridCell(row, col, null);
					this.getOrderConfirmOMSGrid().setCellBackColor(row, col, this.getBackground("BACK1"));
					dpHighlight.clearField(row, 1);
				}
			}

		} catch (Exception e)
		{
			IFisSystem.println("Catch Exception in AOrderConfirmOMSPanel : clear");

		}

		this.setRepaint(true);
	}

	/**
	 * Only acts when hg is set: it drops hg and returns bh to its default, non-highlighted
	 * colours.
	 */
	public void clearHighLight()
	{
		if (hg != null)
		{
			hg = null;
			bh.toDefaultColor();
			bh.setHighlight(false);
		}

	}

	/**
	 * With true, it first leaves filter mode so that every field is cleared. With false in filter
	 * mode, the trader, view, account, side and stock fields are kept so the filter still applies.
	 * It always resets the edit fields, flags, request flag, enablement and instruction place,
	 * which ends any edit or pending confirmation.
	 */
	public void clearText(boolean ClearFillterMode)
	{
		if (ClearFillterMode)
		{
			this.setFillterMode(false);
			ClearFillterMode = false;
		}
		if (!this.isFillterMode())
		{
			this.getTraderText().setText("");
			this.getViewText().setText("");
			this.getTextAccount().setText("");
			this.getBuySellChoiceText().setText("");
			this.getStockText().setText("");
		}
		this.getVolumeText().setText("");
		this.getPriceText().setText("");
		// Index 0 selects LMT for the type and the first entry of the current case list.
		this.getTypeText().setIndex(0);
		this.getCaseText().setIndex(0);
		this.getErrorLabel().setVisible(false);
		EditMode = false;
		this.getBuySellChoiceText().setEnabled(true);
		this.getStockText().setEnabled(true);
		this.getWarningLabel().setVisible(false);
		this.getConfirmYesNoText().setVisible(false);
		this.warningVolume = false;
		this.PressEnter = false;
		this.setInstructionFlag(' ');
		this.setRequestFlag(1);
		this.setEnableChgFIX(true);
		this.setEnableChgInst(true);
		this.setInstructionPlace('S');
	}

	/**
	 * Handles Enter on the Y/N field. Y either finishes the volume warning or sends the pending
	 * Oin. N returns to the field being edited. Any other text only resets the field. Both answers
	 * hide the prompt first.
	 */
	public void confirmYesNoText_KeyPressed(KeyEvent keyEvent)
	{
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (this.getConfirmYesNoText().getText().trim().equalsIgnoreCase("Y"))
			{
				this.getWarningLabel().setVisible(false);
				this.getConfirmYesNoText().setVisible(false);

				// Volume-warning path. With PressEnter set, it validates and opens the send
				// confirmation; otherwise focus moves to price. In both cases the warning flag is
				// cleared.
				if (this.warningVolume)
				{
					// Press Enter Key
					if (this.PressEnter)
					{
						if (this.checkCompleteField())
						{
							showConfirmBeforeSend();
						}

						this.PressEnter = false;

					} else
					{
						// Insert Key Press
						this.getPriceText().requestFocus();
					}

					this.warningVolume = false;
				} else if (this.isSendInst)
				{
					sendMessage_Oin();

					if (EditMode)
					{
						if (isFillterMode())
							this.clearText(false);
						else
							this.clearText(true);
					} else
					{
						if (isFillterMode())
						{
							this.setFillterMode(false);
							// FillterMode is already false here, so this list request carries
							// blank filters and reloads the unfiltered list.
							sendMessage_AT8();
						}
						this.clearText(true);
					}
					isSendInst = false;
				}
			} else if (this.getConfirmYesNoText().getText().trim().equalsIgnoreCase("N"))
			{
				this.getWarningLabel().setVisible(false);
				this.getConfirmYesNoText().setVisible(false);

				if (this.warningVolume)
				{
					this.getVolumeText().requestFocus();
					this.PressEnter = false;
					this.warningVolume = false;
				} else if (this.isSendInst)
				{
					if (EditMode)
					{
						if (this.getPriceText().isEnabled())
							this.getPriceText().requestFocus();
						else
							this.getTypeText().requestFocus();

					} else
					{

						if (this.getCaseText().isVisible())
							this.getCaseText().requestFocus();
						else
							this.getPriceText().requestFocus();
					}

					isSendInst = false;
				}
			}
			// Resets the answer to the configured default so the next prompt starts from it.
			this.getConfirmYesNoText().setText(this.getDefaultConfirm());

		}

	}

	/**
	 * Each connEtoC wrapper calls one field handler and logs any Throwable through
	 * handleException, so one failing handler does not stop AWT event dispatch.
	 */
	private void connEtoC1(KeyEvent arg1)
	{
		try
		{
			this.orderConfirmOMSGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1)
	{
		try
		{
			this.tradingNotePanel1_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1)
	{
		try
		{
			this.confirmYesNoText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1)
	{
		try
		{
			this.traderText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1)
	{
		try
		{
			this.errorLabel_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC14(MouseEvent arg1)
	{
		try
		{
			this.tradingNotePanel1_MousePressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1)
	{
		try
		{
			this.viewText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ItemEvent arg1)
	{
		try
		{
			this.checkBoardBox_ItemStateChanged(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC17(KeyEvent arg1)
	{
		try
		{
			this.checkBoardBox_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1)
	{
		try
		{
			this.typeText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1)
	{
		try
		{
			this.stockText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1)
	{
		try
		{
			this.volumeText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1)
	{
		try
		{
			this.priceText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1)
	{
		try
		{
			this.buySellChoiceText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC7(MouseEvent arg1)
	{
		try
		{
			this.orderConfirmOMSGrid_MousePressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1)
	{
		try
		{
			this.textAccount_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC9(KeyEvent arg1)
	{
		try
		{
			this.caseText_KeyPressed(arg1);
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Key presses on the error label are accepted and ignored.
	 */
	public void errorLabel_KeyPressed(KeyEvent keyEvent)
	{

	}

	/**
	 * Builds the request sent in message slot 2 for the cached instruction; it needs insObj to be
	 * set by keepInsObj first.
	 */
	public AA1 generateAA1()
	{
		AA1 aa1 = new AA1(this.getScreen());
		aa1.setInstructionNo(insObj.getInstructNo());
		aa1.setEnterID(MsgManager.getInstance().getCurrentUser().getUserID());
		aa1.setRequest();
		return aa1;
	}

	/**
	 * The trader ID is always the logged-in user. The filter values come from the caller, and the
	 * item count equals the grid's rows. Page 1 always sends request number 0, so a first-page
	 * request never reuses an old position.
	 */
	public AT8 generateAT8(String EnterID, String acc, char side, String Symbol, char view)
	{
		AT8 at8 = new AT8(this.getScreen());
		at8.setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());
		at8.setAccountID(acc);
		at8.setSide(side);
		at8.setSymbol(Symbol);
		at8.setFilterEnterID(EnterID);
		at8.setFilterView(view);

		at8.setPage(this.getPage());
		at8.setItemPerPage(this.getOrderConfirmOMSGrid().getNumberOfRows());
		if (this.getPage() == 1)
			at8.setRequestNo(0);
		else
			at8.setRequestNo(this.getRequestNo());

		at8.setRequestFlag(this.getRequestFlag());
		at8.setRequest();

		return at8;
	}

	/**
	 * InstFlag selects the mark variant; any other value leaves the choice to EditMode and
	 * InstructionFlag. Fields shared by all variants are set after both branches.
	 */
	public Oin generateOin(char InstFlag)
	{
		Oin oin = new Oin(this.getScreen());

		if (EditMode)
		{
			Instruction ins = this.insObj;
			// A blank volume is sent as a single space instead of being cleaned, before the value
			// is converted to a long.
			String volText = this.getVolumeText().getText().trim();
			if (StringUtils.blank(volText))
			{
				volText = " " ;
			}			
			else
			{			
				volText = KnFormat.cutComma(volText);
			}

			// for Mark Instock
			if (InstFlag == _MARK.charAt(0))
			{
				// Mark variant: the volume from the field, and the account from the instruction
				// rather than from the field.
				oin.setInstructionFlag(_MARK.charAt(0));
				oin.setReqVolume(StringUtils.strToLong(volText));
				oin.setAccountID(ins.getAccount());
			} else if (this.getInstructionFlag() == _CANCEL.charAt(0))
			{
				// Cancel variant: the volume is 0 and the cancel flag is reset here, so a later
				// send from the same edit becomes a change.
				oin.setInstructionFlag(_CANCEL.charAt(0));
				oin.setReqVolume(0L);
				this.setInstructionFlag(' ');
				oin.setAccountID(ins.getAccount());
			} else
			{
				// Change variant: the account comes from the field, which may have been changed.
				oin.setInstructionFlag(_EDIT.charAt(0));
				oin.setReqVolume(StringUtils.strToLong(volText));
				oin.setAccountID(this.getTextAccount().getText().trim());
			}

			// In every edit variant, the instruction number, side and symbol come from the
			// instruction being edited, not from the input fields.
			oin.setInstructionNo(ins.getInstructNo());
			oin.setSide(ins.getSide());
			oin.setMarket('S');
			oin.setSymbol(ins.getStock());

			// An empty Trustee is sent as "" whether it is null or blank.
			if (StringUtils.blank(Trustee))
			{
				oin.setTrusteeID("");
			} else
				oin.setTrusteeID(Trustee);

			// Only Limit Price
			String StPrice = this.getTypeText().getText().trim();
			// Only LOB and LMT send the entered price; other types send "0.0" while still sending
			// their type text.
			String Price = this.getPriceText().getText().trim();
			if (StPrice.equalsIgnoreCase("LOB") || StPrice.equalsIgnoreCase("LMT"))
			{

				oin.setReqConditionPrice(StPrice);
				Price = KnFormat.cutComma(Price);
				oin.setReqAvgPrice(Price);
			} else
			{
				oin.setReqConditionPrice(StPrice);
				oin.setReqAvgPrice("0.0");
			}

			// The due date is today's date from getDateText, without separators.
			oin.setDueDate(this.getDateText());
			if (StringUtils.blank(this.getCaseText().getText()))
				oin.setCase(' ');
			else
				oin.setCase(this.getCaseText().getText().charAt(0));

		} else
		{
			// New instruction: no instruction number yet. The side is the first character of the
			// side field, which checkSide has already required to be non-blank.
			oin.setInstructionFlag(_INS_IFIS.charAt(0));
			oin.setReqVolume(StringUtils.strToLong(KnFormat.cutComma(this.getVolumeText().getText().trim())));
			oin.setInstructionNo("");
			oin.setAccountID(this.getTextAccount().getText().trim());
			oin.setSide(this.getBuySellChoiceText().getText().charAt(0));
			oin.setMarket('S');
			oin.setSymbol(this.getSecSymbol());

			if (StringUtils.blank(Trustee))
			{
				oin.setTrusteeID("");
			}
			else
				oin.setTrusteeID(Trustee);
				
			// Only Limit Price
			String StPrice = this.getTypeText().getText().trim();
			String Price = this.getPriceText().getText().trim();
			if (StPrice.equalsIgnoreCase("LOB") || StPrice.equalsIgnoreCase("LMT"))
			{

				oin.setReqConditionPrice(StPrice);
				Price = KnFormat.cutComma(Price);
				oin.setReqAvgPrice(Price);
			} else
			{
				oin.setReqConditionPrice(StPrice);
				oin.setReqAvgPrice("0.0");
			}

			oin.setDueDate(this.getDateText());
			if (StringUtils.blank(this.getCaseText().getText()))
				oin.setCase(' ');
			else
				oin.setCase(this.getCaseText().getText().charAt(0));

		}
		// Every Oin also carries the instruction place, trading place 'S', the change-board flag
		// and the user's ID.
		oin.setInstPlace(this.getInstructionPlace());
		oin.setTradingPlace('S');
		oin.setChgBoard(this.getChangeBoard());

		oin.setEnterID(MsgManager.getInstance().getCurrentUser().getUserID());
		oin.setRequest();

		return oin;
	}

	/**
	 * The lazy getters below each create and configure their control on first call and log any
	 * failure through handleException. Here index 0 is "B" and index 1 is "S", which
	 * setDataForChange relies on.
	 */
	private ChoiceText getBuySellChoiceText()
	{
		if (ivjBuySellChoiceText == null)
		{
			try
			{
				ivjBuySellChoiceText = new ChoiceText();
				ivjBuySellChoiceText.setName("BuySellChoiceText");
				ivjBuySellChoiceText.setFont(new Font("dialog", Font.BOLD, 12));

				String[] choiceList = new String[2];
				choiceList[0] = "B";
				choiceList[1] = "S";

				ivjBuySellChoiceText.setChoiceList(choiceList);
				ivjBuySellChoiceText.setBackground(java.awt.Color.white);
				ivjBuySellChoiceText.setBounds(178, 159, 16, 20);
				ivjBuySellChoiceText.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBuySellChoiceText;
	}

	public String getCaseString()
	{
		return CaseString;
	}

	/**
	 * The initial list is blank or ADV; setDataForChange may replace it with the buy or sell case
	 * list.
	 */
	private ChoiceText getCaseText()
	{
		if (ivjCaseText == null)
		{
			try
			{
				ivjCaseText = new ChoiceText();
				ivjCaseText.setName("CaseText");
				ivjCaseText.setFont(new Font("dialog", Font.BOLD, 12));

				String[] choiceList = new String[2];
				choiceList[0] = "";
				choiceList[1] = "ADV";
				ivjCaseText.setChoiceList(choiceList);
				ivjCaseText.setBackground(java.awt.Color.white);
				ivjCaseText.setBounds(491, 159, 37, 20);
				ivjCaseText.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCaseText;
	}

	public String getChangeInst() {
		return ChangeInst;
	}

	public void setChangeInst(String changeInst) {
		ChangeInst = changeInst;
	}

	public String getCancelInst() {
		return CancelInst;
	}

	public void setCancelInst(String cancelInst) {
		CancelInst = cancelInst;
	}

	/**
	 * Returns 'Y' or 'N' as last set from the checkbox or by setDataForChange's caller.
	 */
	public char getChangeBoard()
	{
		return ChangeBoard;
	}

	private Checkbox getCheckBoardBox()
	{
		if (ivjCheckBoardBox == null)
		{
			try
			{
				ivjCheckBoardBox = new Checkbox();
				ivjCheckBoardBox.setName("CheckBoardBox");
				ivjCheckBoardBox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjCheckBoardBox.setBounds(548, 159, 110, 20);
				ivjCheckBoardBox.setLabel("Change Board");
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCheckBoardBox;
	}

	public String[][] getClipBoardString()
	{
		return this.getOrderConfirmOMSGrid().getGridString(true);
	}

	public String[] getColumnSettingAll()
	{
		return this.columnSettingAll;
	}

	public String[] getColumnSettingDefault()
	{
		return this.columnSettingDefault;
	}

	public String[] getColumnSettings()
	{
		return this.columnSettings;
	}

	/**
	 * Index 1 selects "N" as the starting answer until parameters load DefaultConfirm.
	 */
	private ChoiceText getConfirmYesNoText()
	{

		if (ivjConfirmYesNoText == null)
		{
			try
			{
				ivjConfirmYesNoText = new ChoiceText();
				ivjConfirmYesNoText.setName("ConfirmYesNoText");

				String[] choiceList = new String[2];
				choiceList[0] = "Y";
				choiceList[1] = "N";

				ivjConfirmYesNoText.setChoiceList(choiceList);
				ivjConfirmYesNoText.setBackground(java.awt.Color.white);
				ivjConfirmYesNoText.setForeground(java.awt.Color.black);
				ivjConfirmYesNoText.setIndex(1);
				ivjConfirmYesNoText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjConfirmYesNoText.setBounds(776, 159, 18, 20);

			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjConfirmYesNoText;
	}

	/**
	 * Reorders the user's eight-character current date from year-month-day to day/month/year, so a
	 * value shaped yyyyMMdd becomes dd/MM/yyyy. A value shorter than six characters throws.
	 */
	public String getCurDate()
	{
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);
		return day + "/" + month + "/" + year;
	}

	/**
	 * Removes the slashes from getCurDate, giving the date as ddMMyyyy for the Oin due date.
	 */
	public String getDateText()
	{
		String dueDate = "";
		String date = this.getCurDate();
		StringTokenizer s = new StringTokenizer(date, "/");
		while (s.hasMoreTokens())
		{
			dueDate = dueDate + s.nextToken();
		}

		return dueDate;
	}

	public String[] getDefaultColumnSetting()
	{

		return this.getColumnSettings();
	}

	public String getDefaultConfirm()
	{
		return DefaultConfirm;
	}

	private Label getErrorLabel()
	{
		if (ivjErrorLabel == null)
		{
			try
			{
				ivjErrorLabel = new Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(java.awt.Color.red);
				ivjErrorLabel.setBounds(538, 160, 261, 20);
				ivjErrorLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	/**
	 * Returns the name before the first comma; an entry without a comma throws.
	 */
	private String getFillterName(int order)
	{
		return this.getFillterSetttings()[order].substring(0, this.getFillterSetttings()[order].indexOf(","));
	}

	public String[] getFillterSetttings()
	{
		return this.FillterSetttings;
	}

	public ScsGrid getGridToSetting()
	{
		return getOrderConfirmOMSGrid();
	}

	public char getInstructionFlag()
	{
		return InstructionFlag;
	}

	/**
	 * When nothing has been received yet, it creates an array of Count + 1 empty slots so callers
	 * indexing the selected row get null instead of a null array.
	 */
	public Instruction[] getInstructionNoObject()
	{
		if (InstructionNoObject == null)
			InstructionNoObject = new Instruction[Count + 1];
		return InstructionNoObject;
	}

	public char getInstructionPlace()
	{
		return InstructionPlace;
	}

	private Label getLabel1()
	{
		if (ivjLabel1 == null)
		{
			try
			{
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText("");
				ivjLabel1.setBackground(java.awt.Color.blue);
				ivjLabel1.setBounds(-1, 138, 804, 43);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	private Label getLabelAcc()
	{
		if (ivjLabelAcc == null)
		{
			try
			{
				ivjLabelAcc = new Label();
				ivjLabelAcc.setName("LabelAcc");
				ivjLabelAcc.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelAcc.setText("ACCT");
				ivjLabelAcc.setBackground(java.awt.Color.blue);
				ivjLabelAcc.setBounds(95, 140, 52, 20);
				ivjLabelAcc.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelAcc;
	}

	private Label getLabelCase()
	{
		if (ivjLabelCase == null)
		{
			try
			{
				ivjLabelCase = new Label();
				ivjLabelCase.setName("LabelCase");
				ivjLabelCase.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelCase.setText("CASE");
				ivjLabelCase.setBackground(java.awt.Color.blue);
				ivjLabelCase.setBounds(491, 140, 38, 20);
				ivjLabelCase.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelCase;
	}

	private Label getLabelEntry()
	{
		if (ivjLabelEntry == null)
		{
			try
			{
				ivjLabelEntry = new Label();
				ivjLabelEntry.setName("LabelEntry");
				ivjLabelEntry.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelEntry.setText("ENTRY");
				ivjLabelEntry.setBackground(java.awt.Color.blue);
				ivjLabelEntry.setBounds(1, 140, 45, 20);
				ivjLabelEntry.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelEntry;
	}

	private Label getLabelPrice()
	{
		if (ivjLabelPrice == null)
		{
			try
			{
				ivjLabelPrice = new Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelPrice.setText("LIMIT");
				ivjLabelPrice.setBackground(java.awt.Color.blue);
				ivjLabelPrice.setBounds(396, 140, 49, 20);
				ivjLabelPrice.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}

	private Label getLabelSide()
	{
		if (ivjLabelSide == null)
		{
			try
			{
				ivjLabelSide = new Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelSide.setText("S");
				ivjLabelSide.setBackground(java.awt.Color.blue);
				ivjLabelSide.setBounds(178, 140, 16, 20);
				ivjLabelSide.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}

	private Label getLabelStock()
	{
		if (ivjLabelStock == null)
		{
			try
			{
				ivjLabelStock = new Label();
				ivjLabelStock.setName("LabelStock");
				ivjLabelStock.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelStock.setText("TICKER");
				ivjLabelStock.setBackground(java.awt.Color.blue);
				ivjLabelStock.setBounds(195, 140, 58, 20);
				ivjLabelStock.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelStock;
	}

	private Label getLabelType()
	{
		if (ivjLabelType == null)
		{
			try
			{
				ivjLabelType = new Label();
				ivjLabelType.setName("LabelType");
				ivjLabelType.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelType.setText("TYPE");
				ivjLabelType.setBackground(java.awt.Color.blue);
				ivjLabelType.setBounds(356, 140, 36, 20);
				ivjLabelType.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelType;
	}

	private Label getLabelView()
	{
		if (ivjLabelView == null)
		{
			try
			{
				ivjLabelView = new Label();
				ivjLabelView.setName("LabelView");
				ivjLabelView.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelView.setText("VIEW");
				ivjLabelView.setBackground(java.awt.Color.blue);
				ivjLabelView.setBounds(49, 140, 41, 20);
				ivjLabelView.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelView;
	}

	private Label getLabelVolume()
	{
		if (ivjLabelVolume == null)
		{
			try
			{
				ivjLabelVolume = new Label();
				ivjLabelVolume.setName("LabelVolume");
				ivjLabelVolume.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLabelVolume.setText("QUANTITY");
				ivjLabelVolume.setBackground(java.awt.Color.blue);
				ivjLabelVolume.setBounds(266, 140, 71, 20);
				ivjLabelVolume.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabelVolume;
	}

	public int getNextRequestNo()
	{
		return NextRequestNo;
	}

	public int getNumberOfRow()
	{
		return NumberOfRow;
	}

	/**
	 * Builds the grid once with fixed columns and six rows, bold dialog fonts, and no cell
	 * selection or column resizing. Keyboard movement in the grid is turned off because
	 * orderConfirmOMSGrid_KeyPressed handles Up and Down itself.
	 */
	public ScsGrid getOrderConfirmOMSGrid()
	{
		if (ivjOrderConfirmOMSGrid == null)
		{
			try
			{
				ivjOrderConfirmOMSGrid = new ScsGrid();
				ivjOrderConfirmOMSGrid.setName("OrderConfirmOMSGrid");
				String[] columnSettingsGrid =

				{
				"INS_NO|LEFT|LEFT|65|false|true|false|VARIABLEWIDTH",
				"ACCOUNT|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
				"Side|CENTER|LEFT|10|false|true|false|VARIABLEWIDTH",
				"STOCK|LEFT|LEFT|56|false|true|false|VARIABLEWIDTH",
				"REQ VOL|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH",
				"REQ PRICE|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH",
				"AVG|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH",
				"LOCK_VOL|RIGHT|LEFT|65|false|true|false|VARIABLEWIDTH",
				"MATCH|RIGHT|LEFT|60|false|true|false|VARIABLEWIDTH",
				"UNMATCH|RIGHT|LEFT|60|false|true|false|VARIABLEWIDTH",
				"DUE|CENTER|LEFT|53|false|true|false|VARIABLEWIDTH",
				"ACMATCH|RIGHT|LEFT|65|false|true|false|VARIABLEWIDTH",
				"ID|CENTER|LEFT|30|false|true|false|VARIABLEWIDTH",
				"C|LEFT|LEFT|10|false|true|false|VARIABLEWIDTH",
				"|LEFT|LEFT|20|false|true|false|VARIABLEWIDTH",

				};
				ivjOrderConfirmOMSGrid.setColumnSettings(columnSettingsGrid);
				ivjOrderConfirmOMSGrid.setForceChangeFont(true);
				ivjOrderConfirmOMSGrid.setSelectedBlankRow(false);
				ivjOrderConfirmOMSGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderConfirmOMSGrid.setRowSelectBorderColor(new Color(0, 0, 0));
				ivjOrderConfirmOMSGrid.setLocation(0, 0);
				ivjOrderConfirmOMSGrid.setBackground(java.awt.Color.black);
				ivjOrderConfirmOMSGrid.setRowSelectBorder(false);
				ivjOrderConfirmOMSGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderConfirmOMSGrid.setForeground(java.awt.Color.white);
				// Six rows match NumberOfRow and set the page size requested by generateAT8.
				ivjOrderConfirmOMSGrid.setNumberOfRows(6);
				ivjOrderConfirmOMSGrid.setColumnAllowResize(false);
				ivjOrderConfirmOMSGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderConfirmOMSGrid.setCellSelection(false);
				ivjOrderConfirmOMSGrid.setGridTextColor(java.awt.Color.white);
				ivjOrderConfirmOMSGrid.setEnabled(true);
				ivjOrderConfirmOMSGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjOrderConfirmOMSGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				this.getOrderConfirmOMSGrid().setAllowGridMove(true);
				this.getOrderConfirmOMSGrid().setRealBound(0, 0, 800, this.getOrderConfirmOMSGrid().getSize().height);
				ivjOrderConfirmOMSGrid.setKeyMove(false);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjOrderConfirmOMSGrid;
	}

	/**
	 * Sized by getNumberOfRow on first use, not by Count.
	 */
	public OrdersConfirmT[] getOrderConfirmT()
	{
		if (OrderConfirmT == null)
			OrderConfirmT = new OrdersConfirmT[this.getNumberOfRow()];
		return OrderConfirmT;
	}

	/**
	 * With no selected row and no cached pair, it creates a linked empty OrdersConfirmT and
	 * Instruction. Otherwise it returns the cached ordObj, which may be null when a row is
	 * selected but keepInsObj has not run.
	 */
	public OrdersConfirmT getOrderData()
	{
		OrdersConfirmT o = null;

		if (this.getSelectedRow() < 0 && (ordObj == null || insObj == null))
		{
			ordObj = new OrdersConfirmT();
			insObj = new Instruction();
			ordObj.setInstruction(insObj);
		}
		o = ordObj;
		return o;
	}

	public int getPage()
	{
		return Page;
	}

	public int getPrevRequestNo()
	{
		return PrevRequestNo;
	}

	private TextPrice getPriceText()
	{
		if (ivjPriceText == null)
		{
			try
			{
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				String[] strEx = new String[0];
				ivjPriceText.setListString(strEx);
				ivjPriceText.setLenghtInteger(6);
				ivjPriceText.setBackground(java.awt.Color.white);
				char[] chEx = new char[0];
				ivjPriceText.setListChar(chEx);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setBounds(398, 159, 90, 20);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	public int getRequestFlag()
	{
		return RequestFlag;
	}

	public int getRequestNo()
	{
		return RequestNo;
	}

	public String getSecSymbol()
	{
		return SecSymbol;
	}

	public int getSelectedRow()
	{
		return SelectedRow;
	}

	private Label getShowDetailLabel()
	{
		if (ivjShowDetailLabel == null)
		{
			try
			{
				ivjShowDetailLabel = new Label();
				ivjShowDetailLabel.setName("ShowDetailLabel");
				ivjShowDetailLabel.setText("Label9");
				ivjShowDetailLabel.setBackground(java.awt.Color.gray);
				ivjShowDetailLabel.setForeground(java.awt.Color.orange);
				ivjShowDetailLabel.setAlignment(java.awt.Label.RIGHT);
				ivjShowDetailLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjShowDetailLabel.setBounds(537, 159, 263, 20);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjShowDetailLabel;
	}

	/**
	 * Hot-key type 1 matches the OrderControlFunction.findInHotKey type that checkValidStock uses
	 * for symbols.
	 */
	private TextAutoPanel getStockText()
	{
		if (ivjStockText == null)
		{
			try
			{

				ivjStockText = new TextAutoPanel();
				ivjStockText.setName("StockText");
				ivjStockText.setHotKeyType(1);
				ivjStockText.setEnableKeyArrow(true);
				ivjStockText.setBackground(java.awt.Color.white);
				ivjStockText.setForeground(java.awt.Color.black);
				ivjStockText.setNextFocus(false);
				ivjStockText.setTextNotInvisible(true);
				ivjStockText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjStockText.setUpDownSymbol(false);
				ivjStockText.setEnableKeyTTF_TDR(true);
				ivjStockText.setBounds(195, 159, 70, 20);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStockText;
	}

	/**
	 * Hot-key type 2 matches the type that checkValidAccount uses; the account is limited to ten
	 * characters.
	 */
	private TextFixLength getTextAccount()
	{
		if (ivjTextAccount == null)
		{
			try
			{
				ivjTextAccount = new TextFixLength();
				ivjTextAccount.setName("TextAccount");
				ivjTextAccount.setHotKeyType(2);
				ivjTextAccount.setBackground(java.awt.Color.white);
				ivjTextAccount.setForeground(java.awt.Color.black);
				ivjTextAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTextAccount.setBounds(92, 159, 83, 20);
				ivjTextAccount.setMaxLength(10);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTextAccount;
	}

	private TextFixLength getTraderText()
	{
		if (ivjTraderText == null)
		{
			try
			{
				ivjTraderText = new TextFixLength();
				ivjTraderText.setName("TraderText");
				ivjTraderText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjTraderText.setBackground(java.awt.Color.white);
				ivjTraderText.setBounds(2, 159, 44, 20);
				ivjTraderText.setForeground(java.awt.Color.black);
				ivjTraderText.setMaxLength(4);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTraderText;
	}

	private TradingNotePanel getTradingNotePanel1()
	{
		if (ivjTradingNotePanel1 == null)
		{
			try
			{
				ivjTradingNotePanel1 = new TradingNotePanel();
				ivjTradingNotePanel1.setName("TradingNotePanel1");
				ivjTradingNotePanel1.setLocation(0, 0);
				ivjTradingNotePanel1.setVisible(false);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTradingNotePanel1;
	}

	/**
	 * The inner getTypeText call runs after ivjTypeText is assigned, so it returns the new
	 * instance instead of creating another. Index 0 (LMT) is the default set by clearText and
	 * initScreenVariable.
	 */
	private ChoiceText getTypeText()
	{
		if (ivjTypeText == null)
		{
			try
			{
				ivjTypeText = new ChoiceText();
				ivjTypeText.setName("TypeText");
				ivjTypeText.setFont(new Font("dialog", Font.BOLD, 12));

				String[] choiceList = new String[4];
				choiceList[0] = "LMT";
				choiceList[1] = "MKT";
				choiceList[2] = "LOB";
				choiceList[3] = "CD";
				ivjTypeText.setChoiceList(choiceList);
				ivjTypeText.setBackground(java.awt.Color.white);
				ivjTypeText.setBounds(356, 159, 40, 20);
				ivjTypeText.setForeground(java.awt.Color.black);
				this.getTypeText().setUpDownEnable(false);

			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTypeText;
	}

	/**
	 * The view choices are blank plus the same characters as the _INS_ flag constants.
	 * sendMessage_AT8 sends the first character, or ' ' when blank.
	 */
	private ChoiceText getViewText()
	{
		if (ivjViewText == null)
		{
			try
			{
				ivjViewText = new ChoiceText();
				ivjViewText.setName("ViewText");

				String[] choiceList = new String[4];
				choiceList[0] = "";
				choiceList[1] = "S";
				choiceList[2] = "I";
				choiceList[3] = "E";

				ivjViewText.setChoiceList(choiceList);
				ivjViewText.setBackground(java.awt.Color.white);
				ivjViewText.setForeground(java.awt.Color.black);
				ivjViewText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjViewText.setBounds(49, 159, 40, 20);
				ivjViewText.setUpDownEnable(false);

			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjViewText;
	}

	private TextPrice getVolumeText()
	{
		if (ivjVolumeText == null)
		{
			try
			{
				ivjVolumeText = new TextPrice();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setLenghtDecimal(0);
				String[] strEx = new String[0];
				ivjVolumeText.setListString(strEx);
				ivjVolumeText.setLenghtInteger(10);
				ivjVolumeText.setBackground(java.awt.Color.white);
				char[] chEx = new char[0];
				ivjVolumeText.setListChar(chEx);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setBounds(266, 159, 88, 20);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	private Label getWarningLabel()
	{
		if (ivjWarningLabel == null)
		{
			try
			{
				ivjWarningLabel = new Label();
				ivjWarningLabel.setName("WarningLabel");
				ivjWarningLabel.setText("TO CONFIRM PRESS [ Y/N ]");
				ivjWarningLabel.setBackground(java.awt.Color.cyan);
				ivjWarningLabel.setForeground(java.awt.Color.orange);
				ivjWarningLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjWarningLabel.setAlignment(java.awt.Label.RIGHT);
				ivjWarningLabel.setBounds(546, 159, 229, 20);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjWarningLabel;
	}

	public int getWinStyle()
	{
		return this.winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 */
	private void handleException(Throwable exception)
	{
		IFisSystem.println("Exception in AOrderConfirmOMSPanel : " + exception);
	}

	/**
	 * Screen-level key filter. Returning true stops the key here; otherwise the key is passed to
	 * the base class. It hides the detail label on every key.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent)
	{
		this.getShowDetailLabel().setVisible(false);

		// NumLock or Subtract: with a selected row, the key is stopped when the instruction cannot
		// take more orders. In filter mode with no row, a template order from the filter fields is
		// handed to the applet. Otherwise the applet's order object is cleared.
		if (keyEvent.getKeyCode() == KeyEvent.VK_NUM_LOCK || keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT)
		{
			if (!this.checkTradingTime())
			{
				return true;
			}

			if (this.getSelectedRow() >= 0)
			{
				this.keepInsObj();
				if (insObj != null)
				{
					// Stops when the instruction is complete or its matched volume equals the
					// requested volume.
					if (insObj.isComplete() || insObj.getAccMatch() == insObj.getReqVolume())
						return true;

					// check Instruction is completed
					char closeInstruction = insObj.getCloseInstruction();
					// Stops on close flags C, W, P, T and X, which setDataObjectInstruct shows as
					// closed statuses.
					if (closeInstruction == 'C' || closeInstruction == 'W' || closeInstruction == 'P' || closeInstruction == 'T' || closeInstruction == 'X')
					{
						return true;
					}
					if (insObj.getTradingPlace() != 'S')
					{
						return true;
					}
					// Simulate to check allocated.

					if (insObj.getCase() != 'A')
					{
						// For cases other than 'A', stops on the close flags that the grid handler
						// reports as allocated.
						if (closeInstruction == 'a' || closeInstruction == 't' || closeInstruction == 'A')
						{
							return true;
						}
					}

				}
			} else if (this.isFillterMode() == true)
			{
				// In filter mode with no row selected, a template order is built from the filter
				// fields and handed to the applet. A blank side field gives side ' '.
				ordObj = new OrdersConfirmT();
				insObj = new Instruction();
				insObj.setAccount(this.getTextAccount().getText());
				insObj.setSide(StringUtils.blank(this.getBuySellChoiceText().getText()) ? ' ' : this.getBuySellChoiceText().getText().charAt(0));
				insObj.setStock(this.getStockText().getText());
				ordObj.setInstruction(insObj);
				this.getScreen().getApplet().setOrderObject(ordObj);
			} else
			{
				ordObj = null;
				insObj = null;
				this.getScreen().getApplet().setOrderObject(null);
			}
		}

		// Add is only handled from the grid and needs a selected instruction on trading place 'S'.
		// It refuses users whose key-order zone is 'N' and instructions that are complete or fully
		// matched.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ADD)
		{
			if (keyEvent.getSource() != this.getOrderConfirmOMSGrid())
				return true;

			this.keepInsObj();
			if (insObj == null)
				return true;
			if (insObj.getTradingPlace() != 'S')
			{
				this.setErrorMessage("Incorrect Trading Place,Can't ADD Order to INST.");
				return true;
			}

			if ( (this.getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') || (insObj.isComplete() || (insObj.getAccMatch() == insObj.getReqVolume())))
			{
				this.setErrorMessage("Cannot ADD Order to INSTRUCTION");
				return true;
			}
		}

		// Tab is consumed on the grid so focus does not leave it.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
		{
			if (keyEvent.getSource() == this.getOrderConfirmOMSGrid())
			{
				keyEvent.consume();
				return true;
			}
		}

		// Insert from any source other than the grid is stopped.
		if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT)
		{
			if (keyEvent.getSource() != this.getOrderConfirmOMSGrid())
				return true;
		}

		// Enter on the stock field validates the symbol and then starts filter mode. It builds a
		// filter instruction from the account, side, stock and Trustee, hands it to the applet and
		// goes to page 1, which sends the filtered list request.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (keyEvent.getSource() == this.getStockText())
			{
				if (this.checkValidStock(this.getStockText().getText().trim()) == true)
				{
					// The error is shown only when account, side and stock are all blank; at least
					// one of them is enough to filter.
					if (StringUtils.blank(this.getTextAccount().getText()) && StringUtils.blank(this.getBuySellChoiceText().getText()) && StringUtils.blank(this.getStockText().getText()))
					{
						setErrorMessage("Please fill Account Side Stock already !");
						this.getStockText().requestFocus();
						return true;
					} else
					{
						this.setFillterMode(true);
						this.getErrorLabel().setVisible(false);
						this.getStockText().setText(this.getStockText().getText());
						insObj = new Instruction();
						insObj.setAccount(this.getTextAccount().getText());
						insObj.setSide(StringUtils.blank(this.getBuySellChoiceText().getText()) ? ' ' : this.getBuySellChoiceText().getText().charAt(0));
						insObj.setStock(this.getStockText().getText());
						insObj.setTTF(Trustee);
						ordObj = new OrdersConfirmT();
						ordObj.setInstruction(insObj);
						ordObj.setAccID(insObj.getAccount());
						this.getScreen().getApplet().setOrderObject(ordObj);
						this.setPage(1);
					}

				} else
					this.getStockText().requestFocus();
			}
		}

		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception
	{
		// The one shared handler listens for keys on every input, for mouse presses on the grid
		// and note panel, and for item changes on the checkbox.
		this.getOrderConfirmOMSGrid().addKeyListener(ivjEventHandler);
		this.getPriceText().addKeyListener(ivjEventHandler);
		this.getStockText().addKeyListener(ivjEventHandler);
		this.getOrderConfirmOMSGrid().addMouseListener(ivjEventHandler);
		this.getTextAccount().addKeyListener(ivjEventHandler);
		this.getBuySellChoiceText().addKeyListener(ivjEventHandler);
		this.getCaseText().addKeyListener(ivjEventHandler);
		this.getConfirmYesNoText().addKeyListener(ivjEventHandler);
		this.getTraderText().addKeyListener(ivjEventHandler);
		this.getErrorLabel().addKeyListener(ivjEventHandler);
		this.getVolumeText().addKeyListener(ivjEventHandler);
		this.getTypeText().addKeyListener(ivjEventHandler);
		this.getTradingNotePanel1().addKeyListener(ivjEventHandler);
		this.getTradingNotePanel1().addMouseListener(ivjEventHandler);
		this.getViewText().addKeyListener(ivjEventHandler);
		this.getCheckBoardBox().addKeyListener(ivjEventHandler);
		this.getCheckBoardBox().addItemListener(ivjEventHandler);
	}

	/**
	 * Adds every child at its fixed bounds on an 800 by 182 panel. Label1, the background strip,
	 * is added late, so the earlier inputs and labels are drawn above it in AWT's order. Any
	 * exception ends the setup early but is only logged.
	 */
	private void initialize()
	{
		try
		{
			this.setName("AOrderConfirmOMSPanel");
			this.setSize(800, 182);
			this.add(getOrderConfirmOMSGrid(), getOrderConfirmOMSGrid().getName());
			this.add(getTextAccount(), getTextAccount().getName());
			this.add(getBuySellChoiceText(), getBuySellChoiceText().getName());
			this.add(getStockText(), getStockText().getName());
			this.add(getVolumeText(), getVolumeText().getName());
			this.add(getTypeText(), getTypeText().getName());
			this.add(getPriceText(), getPriceText().getName());
			this.add(getCaseText(), getCaseText().getName());
			this.add(getTraderText(), getTraderText().getName());
			this.add(getViewText(), getViewText().getName());
			this.add(getCheckBoardBox(), getCheckBoardBox().getName());
			this.add(getErrorLabel(), getErrorLabel().getName());
			this.add(getWarningLabel(), getWarningLabel().getName());
			this.add(getConfirmYesNoText(), getConfirmYesNoText().getName());
			this.add(getShowDetailLabel(), getShowDetailLabel().getName());
			this.add(getLabelCase(), getLabelCase().getName());
			this.add(getLabelType(), getLabelType().getName());
			this.add(getLabelPrice(), getLabelPrice().getName());
			this.add(getLabelVolume(), getLabelVolume().getName());
			this.add(getLabelStock(), getLabelStock().getName());
			this.add(getLabelSide(), getLabelSide().getName());
			this.add(getLabelAcc(), getLabelAcc().getName());
			this.add(getLabelEntry(), getLabelEntry().getName());
			this.add(getLabelView(), getLabelView().getName());
			this.add(getLabel1(), getLabel1().getName());
			this.add(getTradingNotePanel1(), getTradingNotePanel1().getName());
			this.initConnections();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// dpHighlight is created outside the try, so it exists even if adding a child failed.
		dpHighlight = new DPHighlight(getOrderConfirmOMSGrid());
	}

	/**
	 * Runs once the screen is available: it loads parameters, hides the error, warning, confirm
	 * and detail widgets, and applies the colour scheme to the labels, checkbox and grid header.
	 * Three message slots are reserved for the list, send and edit requests.
	 */
	protected void initScreenVariable()
	{
		compare = new DPCompare(this.getSchema());
		this.manageParameters();

		this.getErrorLabel().setVisible(false);
		this.getWarningLabel().setVisible(false);
		this.getConfirmYesNoText().setVisible(false);
		this.getShowDetailLabel().setVisible(false);
		Color bgColor = getBackground("BACK11");
		blinkedBg = getBackground("BACK5");
		blinkedFg = getBackground("BACK2");
		getLabel1().setBackground(bgColor);
		getLabelAcc().setBackground(bgColor);
		getLabelCase().setBackground(bgColor);
		getLabelEntry().setBackground(bgColor);
		getLabelPrice().setBackground(bgColor);
		getLabelSide().setBackground(bgColor);
		getLabelStock().setBackground(bgColor);
		getLabelType().setBackground(bgColor);
		getLabelView().setBackground(bgColor);
		getLabelVolume().setBackground(bgColor);
		getCheckBoardBox().setBackground(bgColor);
		getWarningLabel().setBackground(bgColor);

		getOrderConfirmOMSGrid().setHeaderBackground(this.getBackground("TITLE5"));
		getOrderConfirmOMSGrid().setRowSelectBackgroundColor(this.getBackground("HL1"));

		if (this.getWinStyle() > 0)
		{
			getOrderConfirmOMSGrid().setHeaderEffect(this.getWinStyle());
			getOrderConfirmOMSGrid().refresh();
		}
		this.setMessageListSize(3);
		this.getCurDate();

		this.getTypeText().setIndex(0);

	}

	public boolean isCanFIXOperation()
	{
		return CanFIXOperation;
	}

	public boolean isFillterMode()
	{
		return this.FillterMode;
	}

	/**
	 * Copies the selected row's instruction field by field into a new insObj wrapped in a new
	 * ordObj, so edits and the applet's order object never share the grid's array element. With no
	 * selection both become unusable: insObj is null and ordObj is left as it was.
	 */
	public void keepInsObj()
	{
		if (this.getSelectedRow() < 0)
			insObj = null;
		else
		{
			Instruction ins = this.getInstructionNoObject()[this.getSelectedRow()];
			insObj = new Instruction();
			insObj.setInstructNo(ins.getInstructNo());
			insObj.setInstructionFlag(ins.getInstructionFlag());
			insObj.setCloseInstruction(ins.getCloseInstruction());
			insObj.setAccount(ins.getAccount());
			insObj.setSide(ins.getSide());
			insObj.setStock(ins.getStock());
			insObj.setReqVolume(ins.getReqVolume());
			insObj.setReqCondPrice(ins.getReqCondPrice());
			insObj.setReqPrice(ins.getReqPrice());
			insObj.setAvgPrice(ins.getAvgPrice());
			insObj.setLockVolume(ins.getLockVolume());
			insObj.setMatch(ins.getMatch());
			insObj.setUnMatch(ins.getUnMatch());
			insObj.setDue_Date(ins.getDue_Date());
			insObj.setAccMatch(ins.getAccMatch());
			insObj.setEnter_ID(ins.getEnter_ID());
			insObj.setCase(ins.getCase());
			insObj.setTTF(ins.getTTF());
			insObj.setComplete(ins.isComplete());
			insObj.setChangeAccount(ins.isChangeAccount());
			insObj.setEdit(ins.isEdit());
			insObj.setInstructionPlace(ins.getInstructionPlace());
			insObj.setTradingPlace(ins.getTradingPlace());
			insObj.setChangeBoard(ins.getChangeBoard());
			insObj.setNoteFlag(ins.getNoteFlag());
			ordObj = new OrdersConfirmT();
			ordObj.setInstruction(insObj);
		}

	}

	/**
	 * Shows the panel alone in a frame, enlarged by the frame insets, and exits the JVM when the
	 * window closes.
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			Frame frame = new Frame();
			AOrderConfirmOMSPanel aAOrderConfirmOMSPanel;
			aAOrderConfirmOMSPanel = new AOrderConfirmOMSPanel();
			frame.add("Center", aAOrderConfirmOMSPanel);
			frame.setSize(aAOrderConfirmOMSPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter falls back to the current value, so a missing entry keeps the field defaults.
	 * setCaseString rebuilds the case lists at once.
	 */
	public void manageParameters()
	{
		this.setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
		this.setDefaultConfirm(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "DefaultConfirm", this.getDefaultConfirm()));
		this.setCaseString(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "Case", this.DefaultCase));
		this.setCanFIXOperation(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "CanFIXOperation", this.isCanFIXOperation()));
		this.setChangeInst(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ChangeInst", this.getChangeInst()));
		this.setCancelInst(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "CancelInst", this.getCancelInst()));
	}

	/**
	 * Hides every input and label, then places the ones named by filter left to right. Fields
	 * start at x = 1 with a 3-pixel gap before each one after the first, and each label sits above
	 * its field. With the default order, trader sits at 1 (width 44), view at 48, account at 91
	 * and side at 177. filter must have at least as many entries as FillterSetttings.
	 */
	public void manageParametersFillter(String[] filter)
	{
		int fillterCount = FillterSetttings.length;
		int GAP = 0;
		String textOne = null;
		String textTwo = null;
		int x = 1;
		int yL = this.getLabelEntry().getLocation().y;
		int yT = this.getTraderText().getLocation().y;
		String temp;

		getTraderText().setVisible(false);
		getLabelEntry().setVisible(false);
		getStockText().setVisible(false);
		getLabelStock().setVisible(false);
		getBuySellChoiceText().setVisible(false);
		getLabelSide().setVisible(false);
		getPriceText().setVisible(false);
		getLabelPrice().setVisible(false);
		getTextAccount().setVisible(false);
		getLabelAcc().setVisible(false);
		getViewText().setVisible(false);
		getLabelView().setVisible(false);
		getVolumeText().setVisible(false);
		getLabelVolume().setVisible(false);
		getTypeText().setVisible(false);
		getLabelType().setVisible(false);
		getCaseText().setVisible(false);
		getLabelCase().setVisible(false);
		getStockText().setVisible(false);
		getLabelStock().setVisible(false);
		getVolumeText().setVisible(false);
		getLabelVolume().setVisible(false);
		getPriceText().setVisible(false);
		getLabelPrice().setVisible(false);

		for (int i = 0; i < fillterCount; i++)
		{
			if (i != 0)
				GAP = 3;
			temp = new String(filter[i]);

			int index = temp.indexOf(",");
			// An entry without a comma keeps the previous entry's name and label in FillterData.
			if (index != -1)
			{
				textOne = temp.substring(0, index);
				textTwo = temp.substring(index + 1, temp.length());
			}
			FillterData.put(textOne, textTwo);
			if (Compare.equalsIgnoreCase(getFillterName(i), SYMBOL))
			{
				getStockText().setVisible(true);
				getLabelStock().setVisible(true);

				getStockText().setLocation(x += GAP, yT);
				getLabelStock().setText((String) FillterData.get(SYMBOL));
				getLabelStock().setLocation(x, yL);
				x += getStockText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), SIDE))
			{
				getBuySellChoiceText().setVisible(true);
				getLabelSide().setVisible(true);

				getBuySellChoiceText().setLocation(x += GAP, yT);
				getLabelSide().setText((String) FillterData.get(SIDE));
				getLabelSide().setLocation(x, yL);
				x += getBuySellChoiceText().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), PRICE))
			{
				getPriceText().setVisible(true);
				getLabelPrice().setVisible(true);

				getPriceText().setLocation(x += GAP, yT);
				getLabelPrice().setText((String) FillterData.get(PRICE));
				getLabelPrice().setLocation(x, yL);
				x += getPriceText().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT))
			{
				getTextAccount().setVisible(true);
				getLabelAcc().setVisible(true);

				getTextAccount().setLocation(x += GAP, yT);
				getLabelAcc().setText((String) FillterData.get(ACCOUNT));
				getLabelAcc().setLocation(x, yL);
				x += getTextAccount().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), TRADER))
			{
				getTraderText().setVisible(true);
				getLabelEntry().setVisible(true);

				getTraderText().setLocation(x += GAP, yT);
				getLabelEntry().setText((String) FillterData.get(TRADER));
				getLabelEntry().setLocation(x, yL);
				x += getTraderText().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), VIEW))
			{
				getViewText().setVisible(true);
				getLabelView().setVisible(true);

				getViewText().setLocation(x += GAP, yT);
				getLabelView().setText((String) FillterData.get(VIEW));
				getLabelView().setLocation(x, yL);
				x += getViewText().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), VOLUME))
			{
				getVolumeText().setVisible(true);
				getLabelVolume().setVisible(true);

				getVolumeText().setLocation(x += GAP, yT);
				getLabelVolume().setText((String) FillterData.get(VOLUME));
				getLabelVolume().setLocation(x, yL);
				x += getVolumeText().getSize().width;
			}

			else if (Compare.equalsIgnoreCase(getFillterName(i), TYPE))
			{
				getTypeText().setVisible(true);
				getLabelType().setVisible(true);

				getTypeText().setLocation(x += GAP, yT);
				getLabelType().setText((String) FillterData.get(TYPE));
				getLabelType().setLocation(x, yL);
				x += getTypeText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), CASE))
			{
				getCaseText().setVisible(true);
				getLabelCase().setVisible(true);

				getCaseText().setLocation(x += GAP, yT);
				getLabelCase().setText((String) FillterData.get(CASE));
				getLabelCase().setLocation(x, yL);
				x += getCaseText().getSize().width;

			} else if (Compare.equalsIgnoreCase(getFillterName(i), TICKER))
			{
				getStockText().setVisible(true);
				getLabelStock().setVisible(true);

				getStockText().setLocation(x += GAP, yT);
				getLabelStock().setText((String) FillterData.get(TICKER));
				getLabelStock().setLocation(x, yL);
				x += getStockText().getSize().width;

			} else if (Compare.equalsIgnoreCase(getFillterName(i), QUANTITY))
			{
				getVolumeText().setVisible(true);
				getLabelVolume().setVisible(true);

				getVolumeText().setLocation(x += GAP, yT);
				getLabelVolume().setText((String) FillterData.get(QUANTITY));
				getLabelVolume().setLocation(x, yL);
				x += getVolumeText().getSize().width;

			} else if (Compare.equalsIgnoreCase(getFillterName(i), LIMIT))
			{
				getPriceText().setVisible(true);
				getLabelPrice().setVisible(true);

				getPriceText().setLocation(x += GAP, yT);
				getLabelPrice().setText((String) FillterData.get(LIMIT));
				getLabelPrice().setLocation(x, yL);
				x += getPriceText().getSize().width;

			}

		}

		// The checkbox goes after the last field but stays hidden until the case or price handlers
		// show it.
		getCheckBoardBox().setLocation(x += GAP, yT);
		getCheckBoardBox().setVisible(false);

	}

	/**
	 * The panel's own MouseListener methods do nothing; grid and note-panel presses arrive through
	 * IvjEventHandler.
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * Moves forward only below TotalPage. It uses the reply's next request number with flag 1,
	 * sends the request through setPage, then clears the grid until update fills it again.
	 */
	public void nextPage()
	{

		if (this.Page < this.TotalPage)
		{
			this.setRequestNo(this.getNextRequestNo());
			this.setRequestFlag(1);
			this.setPage(this.Page + 1);
			this.clear();
		}
	}

	public void onLogin()
	{

	}

	public void onLogout()
	{

	}

	/**
	 * Grid keys. Enter starts editing the selected instruction, Delete asks to cancel it,
	 * NumLock/Subtract and Insert pass it to the applet, Up and Down wrap the selection, and
	 * Left/Right leave edit mode.
	 */
	public void orderConfirmOMSGrid_KeyPressed(KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{
		// Enter: trading must be open and a row selected. FIX rows need CanFIXOperation, and the
		// row's flag must be listed in ChangeInst. FIX rows with close flag F, allocated rows and
		// closed rows are refused. If all pass, it enters EditMode and sends the AA1; its reply
		// loads the fields.
		case KeyEvent.VK_ENTER:
			
			if (!this.checkTradingTime())
			{
				break;
			}
			
			keepInsObj();
			if (insObj == null)
			{
				break;
			}
			if ( insObj.getInstructionFlag() == 'E'){
				
				/* CanFIXOperation = false */
				if (this.isCanFIXOperation() == false){
					break;
				}
			}
			
			if(getChangeInst().indexOf(insObj.getInstructionFlag() + "") < 0){
				this.setErrorMessage("Can't do this operation");
				break;
				
			}
			
			// Canc FIX
			if (insObj.getCloseInstruction() == 'F' && insObj.getInstructionFlag() == 'E'){
				this.setErrorMessage("Can't do this operation");
				break;
			}
				

			// Simulate to check allocated.
			if (insObj.getCloseInstruction() == 'a' || insObj.getCloseInstruction() == 't' || insObj.getCloseInstruction() == 'A')
			{
				this.setErrorMessage("Instruction was allocated");
				break;
			}

			// check closed status
			if (insObj.getCloseInstruction() == 'C' || insObj.getCloseInstruction() == 'W' || insObj.getCloseInstruction() == 'P' || insObj.getCloseInstruction() == 'X' || insObj.getCloseInstruction() == 'T')
			{
				// Can't Edit
				this.setErrorMessage("Can't do this operation");
				break;
			}

			// Can Edit Case 'F'
			if (insObj.getCloseInstruction() == 'F')
				this.setEnableChgInst(false);

			// Rows with close flag F can still be changed, but with the side, stock, case and
			// filter fields locked by setEnableChgInst(false).
			this.EditMode = true;
			this.sendMessage_AA1();
			break;

		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			this.EditMode = false;
			this.requestFocus();
			break;

		// Trading must be open and the selected instruction must be incomplete and on trading
		// place 'S'; allocated rows are refused unless the case is 'A'. The instruction is then
		// handed to the applet as the current order object.
		case KeyEvent.VK_SUBTRACT:
		case KeyEvent.VK_NUM_LOCK:

			if (!this.checkTradingTime())
			{
				break;
			}

			this.keepInsObj();
			if (insObj == null)
			{
				break;
			}

			if (insObj.isComplete())
			{
				break;
			}

			if (insObj.getTradingPlace() != 'S')
			{
				break;
			}
			if (insObj.getCase() != 'A')
			{
				if (insObj.getCloseInstruction() == 'a' || insObj.getCloseInstruction() == 't' || insObj.getCloseInstruction() == 'A')
				{
					this.setErrorMessage("Can't Key Order,This Inst. was Allocated");
					break;
				}
			}

			// A nonzero lock volume allows the order-entry sub key and leaves isLockVol false; a
			// zero lock volume does the opposite.
			if (insObj.getLockVolume() != 0)
			{
				this.isLockVol = false;
				this.getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			} else
			{
				this.isLockVol = true;
				this.getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}
			this.getScreen().getApplet().setOrderObject(ordObj);
			break;

		// Delete: trading must be open, the row selected, FIX rows allowed, and the flag listed in
		// CancelInst. Allocated and complete rows are refused. It then arms the cancel flag,
		// isSendInst and EditMode and opens the Y/N prompt; Y sends a cancel Oin.
		case KeyEvent.VK_DELETE:

			if (!this.checkTradingTime())
			{
				break;
			}
			keepInsObj();
			if (insObj == null)
			{
				break;
			}
			if ( insObj.getInstructionFlag() == 'E'){
			
				/* CanFIXOperation = false */
				if (this.isCanFIXOperation() == false){
					break;
				}
			}
			
			if(getCancelInst().indexOf(insObj.getInstructionFlag() + "") < 0){
				this.setErrorMessage("Can't do this operation");
				break;
				
			}

			// Simulate to check allocated.
			if (insObj.getCloseInstruction() == 'a' || insObj.getCloseInstruction() == 't' || insObj.getCloseInstruction() == 'A')
			{
				this.setErrorMessage("Instruction was allocated");
				break;
			}

			if (insObj.isComplete())
				break;
			setInstructionFlag(_CANCEL.charAt(0));
			this.isSendInst = true;
			this.EditMode = true;
			this.getWarningLabel().setText("CONFIRM TO CANCEL INST. [Y/N]:");
			this.getWarningLabel().setVisible(true);
			getConfirmYesNoText().setVisible(true);
			getConfirmYesNoText().requestFocus();
			break;

		// Up from row 0 wraps to the last row and Down from the last row wraps to 0: with Count 6,
		// Down on row 5 selects row 0.
		case KeyEvent.VK_UP:
			this.getErrorLabel().setVisible(false);
			if (this.getSelectedRow() == 0)
				this.setSelectedRow(this.Count - 1);
			else
				this.setSelectedRow(this.getSelectedRow() - 1);
			break;

		case KeyEvent.VK_DOWN:
			this.getErrorLabel().setVisible(false);
			if (this.getSelectedRow() == this.Count - 1)
				this.setSelectedRow(0);
			else
				this.setSelectedRow(this.getSelectedRow() + 1);
			break;

		// Insert marks the copied order as expanded with service type 'S' before handing it to the
		// applet; setDataObjectInstruct later reselects that instruction and clears the mark.
		case KeyEvent.VK_INSERT:
			this.keepInsObj();
			if (insObj == null)
			{
				break;
			}
			this.ordObj.setIsExpand(true);
			this.ordObj.setServiceType('S');
			this.getScreen().getApplet().setOrderObject(ordObj);

			break;

		default:
			break;

		}
	}

	/**
	 * Row = (click y − (grid top + header height)) / row height, using integer division. With grid
	 * top 0, header 20, rows 18 high, a click at y 60 selects row 2, and a click at y 10 gives
	 * (−10)/18 = 0. Rows at or beyond Count are ignored by setSelectedRow.
	 */
	public void orderConfirmOMSGrid_MousePressed(MouseEvent mouseEvent)
	{
		int y = this.getOrderConfirmOMSGrid().getLocation().y + this.getOrderConfirmOMSGrid().getHeaderHeight();
		int rowHeight = this.getOrderConfirmOMSGrid().getRowHeight();
		int row = (mouseEvent.getY() - y) / rowHeight;

		this.setSelectedRow(row);

		this.clearText(false);
		// The modifiers must equal BUTTON3_MASK exactly, so a right-click with Shift or Ctrl held
		// opens no note. The note request is sent before the row check, and the popup opens only
		// for a filled row with a copied instruction.
		switch (mouseEvent.getModifiers())
		{
		case InputEvent.BUTTON3_MASK:
			this.keepInsObj();
			getTradingNotePanel1().setInstruction(insObj);
			getTradingNotePanel1().sendMessageUserNote();

			if (row < Count && insObj != null)
			{

				getTradingNotePanel1().setVisible(true);
				pFrame.showPopup("MESSAGE", getTradingNotePanel1(), false);
				getTradingNotePanel1().requestFocus();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Going back to page 1 sends request number 0 with flag 1. Going back to any later page sends
	 * the reply's previous request number with flag 0: from page 3, page 2 is requested with
	 * PrevRequestNo and flag 0.
	 */
	public void prevPage()
	{
		if (this.Page > 1)
		{
			if (this.Page - 1 == 1)
			{
				this.setRequestNo(0);
				this.setRequestFlag(1);
			} else
			{
				this.setRequestNo(this.getPrevRequestNo());
				this.setRequestFlag(0);
			}
			this.setPage(this.Page - 1);
			this.clear();
		}
	}

	/**
	 * Enter or Right validates the price and moves the caret to the end. Then: if case is hidden,
	 * the checkbox is shown; if case is enabled, focus goes to case; if case is visible but
	 * disabled, the line is validated and confirmed at once. Left goes to type.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent)
	{

		Instruction ins = null;
		if (this.EditMode)
		{
			ins = this.insObj;
		}

		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (checkReqPrice(this.getPriceText().getText().trim()) == true)
			{
				this.getErrorLabel().setVisible(false);
				this.getPriceText().setSelectionStart(this.getPriceText().getText().length());
				this.getPriceText().setSelectionEnd(this.getPriceText().getText().length());
				if (!this.getCaseText().isVisible())
				{
					this.getErrorLabel().setVisible(false);
					this.getCheckBoardBox().setVisible(true);
					this.getCheckBoardBox().requestFocus();

				} else if(this.getCaseText().isEnabled())
				{
					this.getCaseText().requestFocus();
				}else{
					if (this.checkCompleteField())
					showConfirmBeforeSend() ;					
				}

			} else
				this.getPriceText().requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			this.getTypeText().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;

		}
	}

	/**
	 * Outside edit mode, clears the grid selection and starts the line at the account field. In
	 * edit mode, rows with close flag F lock the instruction fields and start at account; FIX rows
	 * lock the account and filter fields and start at volume.
	 */
	public void requestFocus()
	{
		if (!EditMode)
		{
			this.getOrderConfirmOMSGrid().deselectAllRows();
			this.setSelectedRow(-1);
		} else // Edit mode
		{
			if (insObj.getCloseInstruction() == 'F')
				this.setEnableChgInst(false);
			else if ( insObj.getInstructionFlag() == 'E'){
				this.setEnableChgFIX(false);
				this.getVolumeText().requestFocus();
				return ;
			}
				
		}
		this.getTextAccount().requestFocus();

	}

	/**
	 * Empties the grid and all three message slots.
	 */
	public void resetMessage()
	{
		this.clear();
		int i;
		for (i = 0; i < this.getMessageListSize(); i++)
		{
			changeMessage(i, null);
		}

	}

	public void resize()
	{

	}

	/**
	 * Slot 2 carries the request for the instruction in insObj.
	 */
	private void sendMessage_AA1()
	{
		this.changeMessage(2, this.generateAA1());
	}

	/**
	 * Reads the filter fields every time but sends them only in filter mode; otherwise it sends a
	 * request with blank trader, account, symbol, side and view.
	 */
	private void sendMessage_AT8()
	{
		String Symbol = this.getStockText().getText().trim();

		String Account = getTextAccount().getText();
		String Trader = getTraderText().getText();
		char view = ' ';
		if (!StringUtils.blank(this.getViewText().getText().trim()))
			view = this.getViewText().getText().trim().charAt(0);
		char side = ' ';
		if (!StringUtils.blank(getBuySellChoiceText().getText()))
			side = getBuySellChoiceText().getText().charAt(0);

		if (this.isFillterMode())
			this.changeMessage(0, generateAT8(Trader, Account, side, Symbol, view));
		else
			this.changeMessage(0, generateAT8("", "", ' ', "", ' '));

	}

	/**
	 * Slot 1 carries the create, change or cancel request; passing ' ' leaves the choice to
	 * EditMode and InstructionFlag.
	 */
	private void sendMessage_Oin()
	{
		this.changeMessage(1, generateOin(' '));
	}

	public void setAccID(String newAccID)
	{
	}

	public void setCanFIXOperation(boolean newCanFIXOperation)
	{
		CanFIXOperation = newCanFIXOperation;
	}

	public void setCaseString(String newCaseString)
	{

		CaseString = newCaseString;

		if (CaseString.equalsIgnoreCase("Blank"))
			return;

		String listBuy = " ";
		String listSell = " ";
		String ADVBuy = " ";
		String ADVSell = " ";

		String[] Fields = FieldsList.list(CaseString, ',');
		for (int i = 0; i < Fields.length; i++)
		{
			switch (Fields[i].charAt(0))
			{
			case 'A':
				listBuy = listBuy + "," + Fields[i];
				listSell = listSell + "," + Fields[i];
				break;

			case 'F':
				listSell = listSell + "," + Fields[i];
				ADVSell = ADVSell + "," + Fields[i];
				break;

			case 'I':
				listBuy = listBuy + "," + Fields[i];
				listSell = listSell + "," + Fields[i];
				ADVBuy = ADVBuy + "," + Fields[i];
				ADVSell = ADVSell + "," + Fields[i];
				break;

			case 'W':
				listBuy = listBuy + "," + Fields[i];
				listSell = listSell + "," + Fields[i];
				ADVBuy = ADVBuy + "," + Fields[i];
				ADVSell = ADVSell + "," + Fields[i];
				break;

			default:
				break;
			}

		}

		CaselistBuy = FieldsList.list(listBuy, ',');
		CaselistSell = FieldsList.list(listSell, ',');
		CaseADVBuy = FieldsList.list(ADVBuy, ',');
		CaseADVSell = FieldsList.list(ADVSell, ',');
	}

	public void setChangeBoard(char newChangeBoard)
	{
		ChangeBoard = newChangeBoard;
	}

	/**
	 * Sets both the default and the current settings to the same array without refreshing the
	 * column list, unlike setColumnSettings.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting)
	{
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * After storing the array, the column list is rebuilt and its parameters reapplied, so the
	 * grid follows the new settings.
	 */
	public void setColumnSettings(String[] newColumnSettings)
	{
		columnSettings = newColumnSettings;
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();

	}

	/**
	 * Loads insObj into the input line for editing, after a successful edit reply. Side 'B'
	 * selects index 0 and any other side index 1. Price is shown only when nonzero, and it is
	 * cleared and disabled for MKT or CD. The case list follows the side, and the checkbox follows
	 * the instruction's change-board flag.
	 */
	public void setDataForChange()
	{
		Instruction inst = this.insObj;
		this.getTextAccount().setText(inst.getAccount());
		if (inst.getSide() == 'B')
			this.getBuySellChoiceText().setIndex(0);
		else
			this.getBuySellChoiceText().setIndex(1);
		this.getStockText().setText(inst.getStock());
		this.setSecSymbol(inst.getStock());
		// Called for its side effects on Trustee and SecSymbol; a failure only shows the error
		// label.
		this.checkValidStock(inst.getStock());
		this.getVolumeText().setText(inst.getReqVolume() + "");

		if (inst.getReqPrice() != 0)
			this.getPriceText().setText(inst.getReqPrice() + "");

		this.getTypeText().setText(inst.getReqCondPrice());

		if (inst.getReqCondPrice().equalsIgnoreCase("MKT") || inst.getReqCondPrice().equalsIgnoreCase("CD"))
		{
			this.getPriceText().setText("");
			this.getPriceText().setEnabled(false);
		}

		if (inst.getSide() == 'B')
			this.getCaseText().setChoiceList(CaselistBuy);
		else
			this.getCaseText().setChoiceList(CaselistSell);

		// Set Index
		String[] list = this.getCaseText().getChoiceList();
		// The index is set to the last entry whose first character equals the instruction's case;
		// every list entry must be non-empty.
		for (int i = 0; i < list.length; i++)
		{
			if (inst.getCase() == list[i].charAt(0))
				this.getCaseText().setIndex(i);

		}

		if (inst.getChangeBoard() == 'Y')
		{
			this.getCheckBoardBox().setState(true);
		} else
			this.getCheckBoardBox().setState(false);

	}

	/**
	 * Draws the first row entries of InstructionNoObject into the grid after clearing it. Text and
	 * colours are set on compare for each column type and then drawn. A failure in one row is
	 * logged and the next row is still drawn. It returns early when Count is 0.
	 */
	private void setDataObjectInstruct(int row)
	{
		ColumnData cd = null;

		if (getInstructionNoObject() == null)
			return;
		if (Count <= 0)
			return;

		clear();
		this.setRepaint(false);
		try
		{

			Instruction ins;

			for (int i = 0; i < row; i++)
			{

				try
				{
					ins = getInstructionNoObject()[i];

					for (int col = 0; col < this.getOrderConfirmOMSGrid().getNumberOfColumns(); col++)
					{

						cd = this.getColumnList().getColumnData(col);
						if (cd != null)
						{
							//set default
							this.getOrderConfirmOMSGrid().setBackground(this.getBackground("BACK1"));
							// Default colours for every cell of the row: edited rows use BACK9 on
							// BACK13, close flags W and C use FORE12, and other rows get their
							// colour from compare.compareD by side.
							if (this.getInstructionNoObject()[i].isEdit())
							{
								compare.setForeground(getBackground("BACK9"));
								compare.setBackground(getBackground("BACK13"));
							} else
							{
								if (ins.getCloseInstruction() == 'W' || ins.getCloseInstruction() == 'C')
								{
									compare.setForeground(this.getForeground("FORE12"));
								} else
									compare.compareD(ins.getSide());
							}

							// The instruction column overrides the row colour: FIX rows ('E') use
							// FORE7, others use the side colour.
							if (cd.getType().equalsIgnoreCase("Instruction"))
							{
								if (ins.getInstructionFlag() == 'E')
									compare.setForeground(this.getForeground("FORE7"));
								else
									compare.compareD(ins.getSide());
								compare.setText(ins.getInstructNo());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} 

							else if (cd.getType().equalsIgnoreCase("Account"))
							{
								// Accounts that were changed get a trailing "*" and are drawn
								// through dpHighlight instead of directly.
								if (ins.isChangeAccount())
									compare.setText(ins.getAccount() + "*");
								else
									compare.setText(ins.getAccount());
								dpHighlight.displayField(compare, i, col);
							} else if (cd.getType().equalsIgnoreCase("Side"))
							{
								compare.setText(ins.getSide() + "");
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Stock"))
							{
								compare.setText(ins.getStock());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("ReqVolume"))
							{
								// Renewed instructions get a trailing "*" after the volume.
								if (!ins.isRenew())
									compare.setText(KnFormat.getDtoS(ins.getReqVolume(), 10));
								else
									compare.setText(KnFormat.getDtoS(ins.getReqVolume(), 10) + "*");
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("ReqPrice"))
							{
								// MKT instructions show "MP" instead of a price.
								if (ins.getReqCondPrice().trim().equalsIgnoreCase("MKT"))
								{
									compare.setText("MP");
								} else
								{
									compare.setText(KnFormat.adjustDecimal6digit(ins.getReqPrice()));
								}
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Type"))
							{
								//ReqType  : mean ReqCondPrice
								compare.setText(ins.getReqCondPrice());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Note"))
							{
								compare.setText(ins.getNoteFlag());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("LockVol"))
							{
								// Zero lock, match, unmatch and average values are shown as a
								// blank.
								compare.setText(ins.getLockVolume() == 0 ? " " : KnFormat.getDtoS(ins.getLockVolume(), 10));
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Match"))
							{
								compare.setText(ins.getMatch() == 0 ? " " : KnFormat.getDtoS(ins.getMatch(), 9));
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							}

							else if (cd.getType().equalsIgnoreCase("UnMatch"))
							{
								compare.setText(ins.getUnMatch() == 0 ? " " : KnFormat.getDtoS(ins.getUnMatch(), 9));
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("DueDate"))
							{
								// Splits the due date into characters 0–1, 2–3 and 6 onward, so
								// characters 4 and 5 are dropped: "12345678" is shown as
								// "12/34/78". A value shorter than six characters throws and only
								// that row is logged.
								String dueDate = ins.getDue_Date();
								String st1 = dueDate.substring(0, 2);
								String st2 = dueDate.substring(2, 4);
								String st3 = dueDate.substring(6, dueDate.length());
								dueDate = st1 + "/" + st2 + "/" + st3;

								compare.setText(dueDate);
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("INSTStatus"))
							{
								// Status text by close flag: O→O, T→X, F→F, X→X, C→PC, W or P→PX,
								// R→R, a→OA, A→FA, t→XA. Any other flag leaves compare's previous
								// text in place.
								if (ins.getCloseInstruction() == 'O')
								{
									compare.setText("O");
								} else if (ins.getCloseInstruction() == 'T')
								{
									compare.setText("X");
								} else if (ins.getCloseInstruction() == 'F')
								{
									compare.setText("F");
								} else if (ins.getCloseInstruction() == 'X')
								{
									compare.setText("X");
								} else if (ins.getCloseInstruction() == 'C')
								{
									compare.setText("PC");
								} else if (ins.getCloseInstruction() == 'W' || ins.getCloseInstruction() == 'P')
								{
									compare.setText("PX");
								} else if (ins.getCloseInstruction() == 'R')
								{
									compare.setText("R");
								} else if (ins.getCloseInstruction() == 'a')
								{
									compare.setText("OA");
								} else if (ins.getCloseInstruction() == 'A')
								{
									compare.setText("FA");
								} else if (ins.getCloseInstruction() == 't')
								{
									compare.setText("XA");
								}
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);

							} else if (cd.getType().equalsIgnoreCase("Avg"))
							{
								compare.setText(ins.getAvgPrice() == 0 ? " " : KnFormat.adjustDecimal6digit(ins.getAvgPrice()));
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);

							} else if (cd.getType().equalsIgnoreCase("EnterID"))
							{
								compare.setText(ins.getEnter_ID());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Case"))
							{
								compare.setText(ins.getCase() + "");
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("TradingPlace"))
							{
								compare.setText(ins.getTradingPlace());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("ChgBoard"))
							{
								compare.setText(ins.getChangeBoard());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("TradingNoteText"))
							{
								compare.setText(ins.getTradingNoteText());
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							} else
							{
								compare.setText("");
								compare.displayField(this.getOrderConfirmOMSGrid(), i, col);
							}
						}

					}
				} catch (Exception e)
				{
					IFisSystem.println("Exception in row : " + i);
					IFisSystem.println(e);
				}

				// When the applet's order object is marked expanded and matches this row's
				// instruction number, the row is selected and the mark cleared, so the selection
				// follows an Insert across reloads.
				OrdersConfirmT ord = this.getScreen().getApplet().getOrderObject();
				if (ord != null && ord.getInstruction() != null && ord.getIsExpand())
				{
					if (this.getInstructionNoObject()[i].getInstructNo().equalsIgnoreCase(ord.getInstruction().getInstructNo()))
					{
						setSelectedRow(i);
						ord.setIsExpand(false);
						this.getScreen().getApplet().setOrderObject(ord);
					}
				}
			}

		} catch (Exception e)
		{
			IFisSystem.println("Exception in setDataObjectInstruct");
			IFisSystem.println(e);
		}
		this.setRepaint(true);
	}

	public void setDefaultColumnSetting(String[] columnSetting)
	{
		this.setColumnSettings(columnSetting);
	}

	public void setDefaultConfirm(String newDefaultConfirm)
	{
		DefaultConfirm = newDefaultConfirm;
	}

	/**
	 * Enables or disables the trader, view, account, side and stock fields together; requestFocus
	 * disables them for FIX rows, which leaves volume as the first editable field.
	 */
	public void setEnableChgFIX(boolean boo)
	{
		this.getTraderText().setEnabled(boo);
		this.getViewText().setEnabled(boo);
		this.getTextAccount().setEnabled(boo);
		this.getBuySellChoiceText().setEnabled(boo);
		this.getStockText().setEnabled(boo);
	}

	/**
	 * Like setEnableChgFIX but covers the case field instead of the account, and always hides the
	 * checkbox.
	 */
	public void setEnableChgInst(boolean boo)
	{
		this.getTraderText().setEnabled(boo);
		this.getViewText().setEnabled(boo);
		this.getBuySellChoiceText().setEnabled(boo);
		this.getStockText().setEnabled(boo);
		this.getCaseText().setEnabled(boo);
		this.getCheckBoardBox().setVisible(false);
	}

	/**
	 * Shows the text in the red error label; callers hide the label again when their next check
	 * passes.
	 */
	public void setErrorMessage(String st)
	{
		this.getErrorLabel().setText(st);
		this.getErrorLabel().setVisible(true);
	}

	public void setFillterMode(boolean newFillterMode)
	{
		FillterMode = newFillterMode;
	}

	/**
	 * Replacing the filter settings immediately re-lays out the input line.
	 */
	public void setFillterSetttings(String[] newFillterSetttings)
	{
		FillterSetttings = newFillterSetttings;

		manageParametersFillter(FillterSetttings);
	}

	public void setInstructionFlag(char newInstructionFlag)
	{
		InstructionFlag = newInstructionFlag;
	}

	/**
	 * Rebuilds the wrappers for the first Count rows, so Count must be set first and must not
	 * exceed the OrderConfirmT array length (NumberOfRow, 6).
	 */
	public void setInstructionNoObject(Instruction[] newInstructionNoObject)
	{
		InstructionNoObject = newInstructionNoObject;

		for (int i = 0; i < Count; i++)
		{
			this.getOrderConfirmT()[i] = new OrdersConfirmT();
			this.getOrderConfirmT()[i].setInstruction(InstructionNoObject[i]);
		}

	}

	public void setInstructionPlace(char newInstructionPlace)
	{
		InstructionPlace = newInstructionPlace;
	}

	public void setNextRequestNo(int newNextRequestNo)
	{
		NextRequestNo = newNextRequestNo;
	}

	public void setNumberOfRow(int newNumberOfRow)
	{
		NumberOfRow = newNumberOfRow;
	}

	public void setOrderConfirmT(OrdersConfirmT[] newOrderConfirmT)
	{
		OrderConfirmT = newOrderConfirmT;
	}

	/**
	 * Every page change also tells the screen and sends a new list request.
	 */
	public void setPage(int newPage)
	{
		Page = newPage;

		this.getScreen().setPage(Page);
		this.sendMessage_AT8();
	}

	public void setPrevRequestNo(int newPrevRequestNo)
	{
		PrevRequestNo = newPrevRequestNo;
	}

	public void setRepaint(boolean r)
	{
		getOrderConfirmOMSGrid().setRepaint(r);
	}

	public void setRequestFlag(int newRequestFlag)
	{
		RequestFlag = newRequestFlag;
	}

	public void setRequestNo(int newRequestNo)
	{
		RequestNo = newRequestNo;
	}

	public void setSecSymbol(String newSecSymbol)
	{
		SecSymbol = newSecSymbol;
	}

	/**
	 * Rows at or beyond Count are ignored. Other values, including -1, replace the selection, mark
	 * that grid row and move focus to the grid.
	 */
	public void setSelectedRow(int newSelectedRow)
	{

		if (newSelectedRow >= this.Count)
			return;
		this.SelectedRow = newSelectedRow;
		getOrderConfirmOMSGrid().deselectAllRows();
		getOrderConfirmOMSGrid().setSelectedRow(this.SelectedRow, true);
		this.getOrderConfirmOMSGrid().requestFocus();

	}

	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

	/**
	 * Arms isSendInst and shows the Y/N prompt. In EditMode, a mark Oin is sent at once, before
	 * the user answers.
	 */
	public void showConfirmBeforeSend()
	{
		this.getErrorLabel().setVisible(false);
		this.isSendInst = true;
		if (this.EditMode)
		{
			this.getWarningLabel().setText("CONFIRM EDIT INSTRUCTION [Y/N] ");
			changeMessage(1, this.generateOin(_MARK.charAt(0)));
		} else
			this.getWarningLabel().setText("CONFIRM CREATE INSTRUCTION [Y/N] ");

		this.getWarningLabel().setVisible(true);
		// Resetting the box from code fires no AWT item event, so ChangeBoard keeps the user's
		// choice for the send.
		this.getCheckBoardBox().setState(false);
		this.getConfirmYesNoText().setVisible(true);
		this.getConfirmYesNoText().requestFocus();
	}

	/**
	 * Opens the same Y/N prompt in volume-warning mode instead of send mode.
	 */
	public void showConfirmCloseInstruction()
	{
		this.warningVolume = true;
		this.getWarningLabel().setText("CONFIRM CLOSE INSTRUCTION [ Y/N ] ");
		this.getWarningLabel().setVisible(true);
		getConfirmYesNoText().setVisible(true);
		getConfirmYesNoText().requestFocus();
	}

	/**
	 * Enter here only moves to the trader field; handleKeyPressed separately handles Enter on this
	 * field for filtering. Right validates the symbol before moving to volume. Left goes back to
	 * side.
	 */
	public void stockText_KeyPressed(KeyEvent keyEvent)
	{

		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
			getTraderText().requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			getBuySellChoiceText().requestFocus();
			break;

		case KeyEvent.VK_RIGHT:
			if (this.checkValidStock(this.getStockText().getText().trim()) == true)
			{
				this.getErrorLabel().setVisible(false);
				this.getStockText().setText(this.getStockText().getText());
				this.getVolumeText().requestFocus();
			} else
				this.getStockText().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;

		}
	}

	/**
	 * Enter or Right validates the account. On success it moves to volume in EditMode or to side
	 * for a new instruction; on failure it selects the whole text for retyping. Left stays here in
	 * EditMode, because the fields to its left are locked, and goes to view otherwise.
	 */
	public void textAccount_KeyPressed(KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (checkValidAccount(this.getTextAccount().getText().trim()) == true)
			{
				this.getErrorLabel().setVisible(false);
				if (this.EditMode)
					this.getVolumeText().requestFocus();
				else
					this.getBuySellChoiceText().requestFocus();
			} else
			{
				this.getTextAccount().setSelectionStart(0);
				this.getTextAccount().setSelectionEnd(this.getTextAccount().getText().length());
				this.getTextAccount().requestFocus();
			}
			break;

		case KeyEvent.VK_LEFT:
			if (this.EditMode)
			{
				this.getTextAccount().setSelectionStart(0);
				this.getTextAccount().setSelectionEnd(this.getTextAccount().getText().length());
				this.getTextAccount().requestFocus();
			} else
			{
				this.getViewText().requestFocus();
			}
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Enter turns filter mode on and requests the list. A blank trader first clears everything
	 * through clearText(true), which turns filter mode off again, so the request goes out
	 * unfiltered and focus moves to view.
	 */
	public void traderText_KeyPressed(KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
			this.setFillterMode(true);
			if (StringUtils.blank(this.getTraderText().getText()))
			{
				this.clearText(true);
				this.getViewText().requestFocus();
			}
			this.sendMessage_AT8();
			break;

		case KeyEvent.VK_RIGHT:
			getViewText().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Either the note panel's cancel or its confirm key code closes the popup.
	 */
	public void tradingNotePanel1_KeyPressed(KeyEvent keyEvent)
	{

		if (keyEvent.getKeyCode() == TradingNotePanel._CANCEL)
		{
			pFrame.dispose();
		} else if (keyEvent.getKeyCode() == TradingNotePanel._CONFIRM)
		{
			pFrame.dispose();
		}
	}

	/**
	 * Compares the event time with the note panel's cancel and confirm constants to decide whether
	 * to close the popup.
	 */
	public void tradingNotePanel1_MousePressed(MouseEvent mouseEvent)
	{

		if (mouseEvent.getWhen() == TradingNotePanel._CANCEL)
		{
			pFrame.dispose();
		} else if (mouseEvent.getWhen() == TradingNotePanel._CONFIRM)
		{
			pFrame.dispose();
		}
	}

	/**
	 * MKT and CD clear and disable the price. Focus then goes to case when it is enabled; when it
	 * is not, the line is validated and confirmed. Other types enable the price and move to it.
	 * Left goes back to volume.
	 */
	public void typeText_KeyPressed(KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String type = this.getTypeText().getText().trim();

			if (type.equalsIgnoreCase("MKT") || type.equalsIgnoreCase("CD"))
			{
				this.getPriceText().setText("");
				this.getPriceText().setEnabled(false);
				if (this.getCaseText().isEnabled())
				{
					this.getCaseText().requestFocus();
				} else
				{
					if (this.checkCompleteField())
						showConfirmBeforeSend();
				}

			} else
			{
				this.getPriceText().setEnabled(true);
				this.getPriceText().requestFocus();
			}

			break;

		case KeyEvent.VK_LEFT:
			getVolumeText().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Tries to parse the message as each reply type; the note panel also gets every message. At
	 * most one reply is acted on, checked in the order list, edit, then send, and the handler
	 * returns after the first one found. Exceptions are logged.
	 */
	public void update(Observable msg)
	{

		RA1 ra1 = new RA1();
		ra1 = RA1.parse(msg);
		Rin rin = new Rin();
		rin = Rin.parse(msg);

		RT8 rt8 = new RT8();
		rt8 = RT8.parse(msg);

		this.getTradingNotePanel1().update(msg);

		try
		{
			// List reply: paging fields and Count are stored before the rows so that
			// setInstructionNoObject sizes its loop correctly. RequestNo is reset to 0 on page 1
			// and to the previous request number otherwise, and RequestFlag to 1.
			if (rt8 != null)
			{
				this.TotalPage = rt8.getTotalPage();
				this.Page = rt8.getPage();
				this.Count = rt8.getCount();
				this.setNextRequestNo(rt8.getNextRequestNo());
				this.setPrevRequestNo(rt8.getPrevRequestNo());
				this.setInstructionNoObject(rt8.getInstruction());
				if (Page == 1)
					this.setRequestNo(0);
				else
					this.setRequestNo(this.getPrevRequestNo());

				this.setRequestFlag(1);

				if (Count > 0)
				{
					int row;
					row = this.getSelectedRow();
					// A selection past the new end moves to the last row: row 5 with Count 3
					// becomes row 2. An empty list clears the grid and, in filter mode, returns
					// focus to the trader field.
					if (row >= 0 && row >= Count)
					{
						this.setSelectedRow(Count - 1);
					}

					this.updateInsObj(rt8.getInstruction());
					this.setDataObjectInstruct(Count);

				} else
				{
					this.clear();
					this.getOrderConfirmOMSGrid().deselectAllRows();

					if (this.isFillterMode() == true)
					{
						this.getTraderText().requestFocus();
					}
				}

				return;
			}

			// Edit reply: result 1 shows its detail and leaves the fields as they were. Result 0
			// loads the instruction into the fields and sends a mark Oin. Both then call
			// requestFocus, which uses the EditMode rules.
			if (ra1 != null)
			{
				if (ra1.getResult() == 1)
				{
					setErrorMessage(ra1.getDetail());
					requestFocus();
				} else if (ra1.getResult() == 0)
				{
					this.setDataForChange();
					this.changeMessage(1, this.generateOin(_MARK.charAt(0)));
					requestFocus();
				}
				return;
			}

			if (rin == null)
				return;

			// A send result other than "0000" is shown using the text from ErrorCodeTable, or the
			// reply's own detail when the table has none.
			if (!rin.getResult().equalsIgnoreCase("0000"))
			{

				String detail = ErrorCodeTable.getErrorCode(rin.getResult());
				if (StringUtils.blank(detail))
					detail = rin.getDetail();

				setErrorMessage(detail);
				requestFocus();
			} else
			{
				// 'S': Instruction, 'I': OMS, 'E': FIX
				if (rin.getInstructionFlag() == 'S')
				{
					this.getShowDetailLabel().setVisible(true);
					this.getShowDetailLabel().setText("New Instruct No. : " + KnFormat.getShortInstructionNo(rin.getInstructionNo()));
					this.getCheckBoardBox().setState(false);
					requestFocus();
				}

				else if (rin.getInstructionFlag() != 'M')
				{
					this.setSelectedRow(this.getSelectedRow());
					this.setEnableChgFIX(true);
					this.setEnableChgInst(true);
				}
			}

		} catch (Exception e)
		{
			IFisSystem.println("Catch Exception in update : AOrderConfirmOMSPanel");
			IFisSystem.println(e);
		}

	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj)
	{
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj)
	{
	}

	/**
	 * Refreshes the cached insObj from a new list when the same instruction number appears, so an
	 * open edit sees current match and status values. Nothing happens with no cached object or a
	 * blank number.
	 */
	private void updateInsObj(Instruction[] instruction)
	{

		if (insObj == null)
			return;
		if (StringUtils.blank(insObj.getInstructNo()))
			return;

		for (int i = 0; i < instruction.length; i++)
		{
			Instruction ins = instruction[i];

			if (insObj.getInstructNo().equalsIgnoreCase(ins.getInstructNo()))
			{

				insObj.setInstructNo(ins.getInstructNo());
				insObj.setInstructionFlag(ins.getInstructionFlag());
				insObj.setCloseInstruction(ins.getCloseInstruction());
				insObj.setAccount(ins.getAccount());
				insObj.setSide(ins.getSide());
				insObj.setStock(ins.getStock());
				insObj.setReqVolume(ins.getReqVolume());
				insObj.setReqCondPrice(ins.getReqCondPrice());
				insObj.setReqPrice(ins.getReqPrice());
				insObj.setAvgPrice(ins.getAvgPrice());
				insObj.setLockVolume(ins.getLockVolume());
				insObj.setMatch(ins.getMatch());
				insObj.setUnMatch(ins.getUnMatch());
				insObj.setDue_Date(ins.getDue_Date());
				insObj.setAccMatch(ins.getAccMatch());
				insObj.setEnter_ID(ins.getEnter_ID());
				insObj.setCase(ins.getCase());
				insObj.setTTF(ins.getTTF());
				insObj.setComplete(ins.isComplete());
				insObj.setChangeAccount(ins.isChangeAccount());
				insObj.setEdit(ins.isEdit());
				insObj.setInstructionPlace(ins.getInstructionPlace());
				insObj.setTradingPlace(ins.getTradingPlace());
				insObj.setChangeBoard(ins.getChangeBoard());
				insObj.setNoteFlag(ins.getNoteFlag());
				insObj.setTradingNoteText(ins.getTradingNoteText());
				break;

			}										
		}

	}

	/**
	 * Delete or Backspace resets the view to blank. Enter filters like the trader field: a blank
	 * view clears everything, turns filter mode off and moves to account before the unfiltered
	 * request. Left and Right move to trader and account.
	 */
	public void viewText_KeyPressed(KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE:
			this.getViewText().setIndex(0);
			break;

		case KeyEvent.VK_ENTER:
			this.setFillterMode(true);
			if (StringUtils.blank(this.getViewText().getText()))
			{
				this.clearText(true);
				this.getTextAccount().requestFocus();
			}
			this.sendMessage_AT8();
			break;

		case KeyEvent.VK_LEFT:
			this.getTraderText().requestFocus();
			break;

		case KeyEvent.VK_RIGHT:
			this.getTextAccount().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}

	}

	/**
	 * Enter or Right validates the volume and moves to type. Left stays on volume with the text
	 * selected when editing a FIX row, whose account is locked, goes to account in other edits,
	 * and goes to stock for a new instruction.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent)
	{

		String volText = "";
		Instruction ins = null;
		if (this.EditMode)
		{
			ins = this.insObj;
		}
		switch (keyEvent.getKeyCode())
		{

		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			volText = this.getVolumeText().getText().trim();
			if (checkReqVolume(volText) == true)
			{
				this.getErrorLabel().setVisible(false);
				this.getTypeText().requestFocus();
			} else
				this.getVolumeText().requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			if (ins != null && ins.getInstructionFlag() == 'E'){
				this.getVolumeText().requestFocus();
				this.getVolumeText().setSelectionStart(0);
				this.getVolumeText().setSelectionEnd(this.getVolumeText().getText().length());
				break;
			}
			if (this.EditMode){
				this.getTextAccount().requestFocus();
			}
			else
				this.getStockText().requestFocus();
			break;

		case KeyEvent.VK_UP:
			this.clearText(false);
			this.setSelectedRow(0);
			break;

		default:
			break;
		}
	}

}
