/*
 * Builds a keyboard-driven entry panel for a when-till-date condition order. The user steps
 * through side, stock, volume, price, account, published volume, TTF and order type in a one-row
 * order grid, then time type, date and either session or time in a one-row condition grid.
 * setStateComponent shows one editor over the current cell and records it in state, which the key
 * and cell-click handlers consult; each handler validates its field, writes the accepted value
 * into a grid cell and moves state forward or back. On confirmation generateOco packs the grid
 * cells into a condition message and sets a wait flag under lock; a background thread clears that
 * flag after about seventeen seconds with a no-response error unless update() sees the reply
 * first. Session choices come from a per-group market-status file and are narrowed further when
 * the price is ATO or ATC.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.ImageButton2;
import com.fs.fisweb.base.screen.component.TextAccount2;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.OrderBookRuleGroupMarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.OCO;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
* When Till Date Order panel.
*/
public class AWhenTillDateOrderPanel extends BaseOrderPanel implements Runnable {

	/**
	 * Board codes kept in board; volumeText_KeyPressed sets MAINBOARD, FOREIGNBOARD or NOBOARD,
	 * and the publish, spread and order-type checks and the outgoing message read the current
	 * value.
	 */
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	/**
	 * The two one-row entry grids hold the accepted values; the editors below are laid over their
	 * cells, and generateOco reads only the grid cells, not the editors.
	 */
	private ScsGrid ivjEntryOrderGrid = null;
	private ScsGrid ivjEntryConditionGrid = null;
	private ScsGrid ivjStockInfoGrid = null;
	/**
	 * Header effect style for all three grids, replaced by the WindowStyle screen parameter in
	 * manageParameters.
	 */
	private int winStyle = 3;
	/**
	 * Maximum number of characters the price editor accepts, including the dot and up to six
	 * decimals.
	 */
	private int priceLength = 14;
	private ImageButton2 ivjConditionImage = null;
	private java.awt.Label ivjConditionNameLabel = null;
	private java.awt.Label ivjErrorLabel = null;
	private ChoiceText ivjSideText = null;
	private TextAutoPanel2 ivjSymbolText = null;
	private TextFixLength ivjVolumeText = null;
	private TextFixLength ivjPriceText = null;
	private TextAccount2 ivjAccountText = null;
	private TextFixLength ivjPublishText = null;
	private ChoiceText ivjTTFText = null;
	private ChoiceText ivjOrderTypeText = null;
	private ChoicePanel ivjTimeTypeText = null;
	private TextFixLength ivjTillDate = null;
	private ChoicePanel ivjSessionText = null;
	private TextFixLength ivjTillTime = null;
	/**
	 * One handler instance is registered on every editor, both grids and the error label, so each
	 * of its methods tells callers apart by comparing the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Index 0 is the confirm prompt shown by goConfirm, index 1 the status shown while a sent
	 * order waits for its reply.
	 */
	private String[] entryStatus = { "Press [Enter] to Confirm this Condition Order !!!", "Sending order, waiting...." };
	/**
	 * Current step, one of the ST_ constants; it stays 0 until the first setStateComponent call
	 * and is changed only there and in entry_grid_CellSelected.
	 */
	public int state = 0;
	private static final String[] sideList = { "BUY", "SELL" };

	/**
	 * A choice's index equals the trustee ID digit: setStock maps trustee "1" to index 1 and "2"
	 * to index 2, and ttfText_KeyPressed builds the trustee ID from the index of the chosen text.
	 */
	public static final String[] ttfList = { " ", "TTF", "NVDR" };
	/**
	 * The blank first entry is the default order type; setOrderTypeForSBL may hand the editor a
	 * list without R, and textValueChanged checks typed text against that current list.
	 */
	private String[] orderTypeList = { " ", "S", "R" };
	/**
	 * The grid text is compared with these strings: index 0 makes a session-triggered order
	 * (condition type G), index 1 a clock-triggered order (condition type D).
	 */
	private String[] timeTypeList = { "Session", "Time" };
	/**
	 * ATO and ATC prices can only be triggered by session, so the time type editor gets this
	 * one-entry list for them.
	 */
	private String[] timeTypeATOATCList = { "Session" };
	/**
	 * sessionTextList and sessionValueList are parallel: the same index pairs the name shown in
	 * the session editor with the code sent in the message.
	 */
	private String[] sessionTextList = { "Startup", "Pre-Open1", "Open1", "Intermission", "Pre-Open2", "Open2", "Pre-Close" };
	private String[] sessionValueList = { "S", "P1", "O1", "B1", "P2", "O2", "PC" };
	/**
	 * Sessions offered for an ATO price, in the same parallel form as the full lists.
	 */
	private String[] sessionTextATOList = { "Pre-Open1", "Pre-Open2" };
	private String[] sessionValueATOList = { "P1", "P2" };
	/**
	 * Sessions offered for an ATC price.
	 */
	private String[] sessionTextATCList = { "Pre-Close" };
	private String[] sessionValueATCList = { "PC" };
	/**
	 * Maps each session name offered for the current stock to its code; setStock rebuilds it, the
	 * price shortcuts test its codes and generateOco turns the chosen name back into a code.
	 */
	private Hashtable<String, String> sessionHash = new Hashtable<String, String>();
	/**
	 * Number of days after today a till date may reach; the negative default makes beforeMaxDate
	 * accept any date.
	 */
	private int maxDate = -1;
	private char board;
	/**
	 * Created on first use by getConditionCtrl; builds the outgoing message and matches replies in
	 * update.
	 */
	private ConditionOrderControl conditionCtrl;
	/**
	 * Guarded by lock; true from the Enter that sends the order until update sees the reply or run
	 * times it out.
	 */
	private boolean isWaitRsp = false;
	private boolean checkPriceInRank = true;
	/**
	 * Seconds left before a pending order times out; reset to orderTimeout by setWaitRsp(true) and
	 * counted down by run, both under lock.
	 */
	private int waittingCounter = 15;
	/**
	 * Countdown start in seconds; run decrements from 15 down to -1 before giving up, so the
	 * timeout fires on roughly the seventeenth one-second tick.
	 */
	private static int orderTimeout = 15;
	/**
	 * Single countdown thread created by getTimeoutThread and started once in initScreenVariable.
	 */
	private Thread timeoutThread = null;

	/**
	 * Image folder prefix read from the applet in initScreenVariable; setConditionImg appends the
	 * file name to it.
	 */
	private String picPath;
	/**
	 * Monitor shared by the AWT thread and the countdown thread for isWaitRsp and waittingCounter.
	 */
	private final Object lock = new Object();
	/**
	 * Market-status rules keyed by the group number as text, filled by loadFileGrpMktStatus and
	 * read by setStock.
	 */
	private Hashtable<String, OrderBookRuleGroupMarketStatus> mktStatusHash = new Hashtable<String, OrderBookRuleGroupMarketStatus>();

	/* logoff shortcut key */
	int logOffKeyCode = -1;
	/**
	 * Both stay -1 until initScreenVariable reads the mapped logoff key, so before that no key
	 * event matches the logoff shortcut.
	 */
	int logOffKeyModifier = -1;

	/**
	 * Column indices of the order grid; they must follow the order of the column settings in
	 * getEntryOrderGrid.
	 */
	public static final int COL_SIDE = 0;
	public static final int COL_STOCK = 1;
	public static final int COL_VOLUME = 2;
	public static final int COL_PRICE = 3;
	public static final int COL_ACCOUNT = 4;
	public static final int COL_PUBLISH = 5;
	public static final int COL_TTF = 6;
	public static final int COL_OT = 7;

	/**
	 * Column indices of the condition grid, in the order of the settings in getEntryConditionGrid.
	 */
	public static final int COL_TIMETYPE = 0;
	public static final int COL_TILLDATE = 1;
	public static final int COL_SESSION = 2;
	public static final int COL_TILLTIME = 3;
	public static final int COL_EXPIREDATE = 4;

	/**
	 * Step numbers equal the order grid column plus one (ST_SIDE 1 for column 0) and the condition
	 * grid column plus nine (ST_TIMETYPE 9 for column 0); validateField and
	 * entry_grid_CellSelected depend on this numbering and its ascending order.
	 */
	public static final int ST_SIDE = 1;
	public static final int ST_STOCK = 2;
	public static final int ST_VOLUME = 3;
	public static final int ST_PRICE = 4;
	public static final int ST_ACCOUNT = 5;
	public static final int ST_PUBLISH = 6;
	public static final int ST_TTF = 7;
	public static final int ST_OT = 8;
	public static final int ST_TIMETYPE = 9;
	public static final int ST_TILLDATE = 10;
	public static final int ST_SESSION = 11;
	public static final int ST_TILLTIME = 12;
	public static final int ST_CONFIRM = 13;

	/**
	 * Routes every listener callback of the panel's components back to the panel; most methods
	 * just compare the event source with the lazily built components.
	 */
	class IvjEventHandler implements com.torrenix.awt.CellListener, java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.TextListener, java.awt.event.MouseListener,
			ItemListener {
		@Override
		public void focusGained(FocusEvent e) {
		}

		@Override
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == AWhenTillDateOrderPanel.this.getErrorLabel())
				AWhenTillDateOrderPanel.this.confirmFocusLost(e);
		};

		@Override
		public void cellChanged(CellEvent evt) {
		}

		/**
		 * Both grids share one cell handler, which works out from the source and state whether the
		 * click commits, moves back or is ignored.
		 */
		@Override
		public void cellSelected(com.torrenix.awt.CellEvent evt) {
			if (evt.getSource() == getEntryOrderGrid()) {
				entry_grid_CellSelected(evt);
			}
			if (evt.getSource() == getEntryConditionGrid()) {
				entry_grid_CellSelected(evt);
			}
		};

		/**
		 * Key presses on the editors drive the whole step machine; the handler for the field that
		 * sent the event decides whether to accept and move on.
		 */
		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE:
				// Backspace over a selection empties the field at once instead of deleting one
				// character.
				if (e.getSource() instanceof TextFixLength) {
					TextFixLength textfield = (TextFixLength) e.getSource();
					if (textfield.getSelectionStart() != textfield.getSelectionEnd()) {
						textfield.setText("");
					}
				}
				// The TTF and order type handlers also see Backspace so they can reset their field
				// to the blank choice.
				if (e.getSource() == getTTFText()) {
					connEtoC7(e);
				}
				if (e.getSource() == getOrderTypeText()) {
					connEtoC8(e);
				}
				break;
			// Any key not named below hides a non-confirm message and then falls through into the
			// navigation cases, so the field handler also sees ordinary typing and can filter
			// characters live.
			default:
				if (state != ST_CONFIRM) {
					AWhenTillDateOrderPanel.this.hideErrorMessage();
				}
			// Only the editor of the current step is visible, so at most one of these source tests
			// matches for a given event.
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_RIGHT:
				if (e.getSource() == getSideText()) {
					connEtoC1(e);
				}
				if (e.getSource() == getSymbolText()) {
					connEtoC2(e);
				}
				if (e.getSource() == getVolumeText()) {
					connEtoC3(e);
				}
				if (e.getSource() == getPriceText()) {
					connEtoC4(e);
				}
				if (e.getSource() == getAccountText()) {
					connEtoC5(e);
				}
				if (e.getSource() == getPublishText()) {
					connEtoC6(e);
				}
				if (e.getSource() == getTTFText()) {
					connEtoC7(e);
				}
				if (e.getSource() == getOrderTypeText()) {
					connEtoC8(e);
				}
				if (e.getSource() == getTimeTypeText()) {
					connEtoC9(e);
				}
				if (e.getSource() == getTillDateText()) {
					connEtoC10(e);
				}
				if (e.getSource() == getSessionText()) {
					connEtoC11(e);
				}
				if (e.getSource() == getTillTimeText()) {
					connEtoC12(e);
				}
				// In the confirm step the error label holds focus and turns Enter, Left and Up
				// into send or go-back actions.
				if (e.getSource() == getErrorLabel()) {
					confirmEvent(e);
				}
				// Returning here skips the trailing hideErrorMessage, so a message shown by a
				// field handler stays on screen.
				return;
			case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_ALT:
			case KeyEvent.VK_PAUSE:
			case KeyEvent.VK_CAPS_LOCK:
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				break;
			}
			// Reached by Backspace and the listed modifier and lock keys; the confirm prompt is
			// kept.
			if (state != ST_CONFIRM) {
				AWhenTillDateOrderPanel.this.hideErrorMessage();
			}

		};

		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
			try {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
				// Both keys re-run the numeric formatting after a deletion.
				case KeyEvent.VK_DELETE:
					// Applies the same numeric cleanup as keyTyped, since these keys change text
					// without producing a typed character.
					formatText(e);
					break;
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
					// Selects the whole text of the field that reports the release so the next
					// character typed replaces it.
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						textfield.setSelectionStart(0);
						textfield.setSelectionEnd(textfield.getText().length());
					}
					if (e.getSource() instanceof TextAccount2) {
						TextAccount2 textfield = (TextAccount2) e.getSource();
						textfield.requestFocus();
					}
					break;
				default:
					break;
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};

		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {
			try {
				// Every typed character runs the numeric cleanup; any exception is logged so
				// typing never breaks the AWT thread.
				formatText(e);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
			try {
				// While the confirm prompt waits for Enter, a click anywhere returns focus to the
				// error label so the keyboard confirmation still works.
				if (state == ST_CONFIRM && isWaitRsp() == false) {
					getErrorLabel().requestFocus();
				} else {
					// Outside the confirm step a click selects the field's whole text, checking
					// the field subclasses before the general TextField.
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						textfield.setSelectionStart(0);
						textfield.setSelectionEnd(textfield.getText().length());
					} else if (e.getSource() instanceof java.awt.TextField) {
						java.awt.TextField textfield = (java.awt.TextField) e.getSource();
						textfield.setSelectionStart(0);
						textfield.setSelectionEnd(textfield.getText().length());
					} else if (e.getSource() instanceof TextAccount2) {
						TextAccount2 textfield = (TextAccount2) e.getSource();
						textfield.setSelectionStart(0);
						textfield.setSelectionEnd(textfield.getText().length());
					}
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};

		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		private void formatText(KeyEvent e) {
			// The price shortcut letters are left alone, because setDecimalString cuts the text at
			// its first letter and would wipe out MP, MTL, ATO or ATC.
			if (e.getSource() == getPriceText()) {
				switch (e.getKeyChar()) {
				case 'M':
				case 'm':
				case 'L':
				case 'l':
				case 'A':
				case 'a':
				case 'C':
				case 'c':
					return;
				}

			}
			if (e.getSource() == AWhenTillDateOrderPanel.this.getVolumeText() || e.getSource() == AWhenTillDateOrderPanel.this.getPriceText() || e.getSource() == AWhenTillDateOrderPanel.this.getPublishText()) {
				// Price keeps up to six decimal places; volume and published volume are formatted
				// as whole numbers.
				int decimal = 0;
				if (e.getSource() == AWhenTillDateOrderPanel.this.getPriceText()) {
					decimal = 6;
				}
				TextFixLength textfield = (TextFixLength) e.getSource();
				String newValue = textfield.getText();
				newValue = AWhenTillDateOrderPanel.this.setDecimalString(newValue, decimal);
				// Text is rewritten and the caret moved to the end only when formatting changed
				// it, so ordinary typing keeps its caret.
				if (!textfield.getText().equals(newValue)) {
					textfield.setText(newValue);
					textfield.setSelectionStart(newValue.length());
					textfield.setSelectionEnd(newValue.length());
				}
			}
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Switching time type by mouse or arrow clears the session and time cells and locks
			// the cell that no longer applies.
			if (e.getSource() == AWhenTillDateOrderPanel.this.getTimeTypeText()) {
				connEtoC14(e);
			}
		}

		/**
		 * Resets the TTF / order type text to the blank choice when an unknown value is typed.
		 */
		@Override
		public void textValueChanged(TextEvent e) {

			// The TTF text is checked against the fixed ttfList, the order type text against the
			// editor's current choice list, which SBL rules may have shortened.
			if (e.getSource() instanceof java.awt.TextField) {
				java.awt.TextField textfield = (java.awt.TextField) e.getSource();
				String text = textfield.getText();
				String newText = "";
				boolean isValid = false;

				if (textfield.getParent() == getTTFText()) {
					newText = AWhenTillDateOrderPanel.ttfList[0];
					for (String ttf : AWhenTillDateOrderPanel.ttfList) {
						if (ttf.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else if (textfield.getParent() == getOrderTypeText()) {
					newText = orderTypeList[0];
					String[] choiceList = getOrderTypeText().getChoiceList();
					for (String ot : choiceList) {
						if (ot.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else {
					// Text fields outside the two choice editors are never reset here.
					isValid = true;
				}

				if (isValid == false) {
					textfield.setText(newText);

				}
			}
		}
	};

	/**
	 * Returns false when the key has been handled here and the field's own key handling must be
	 * skipped; the four TextFixLength editors call it first.
	 */
	private boolean textKeyPressed(TextFixLength textFixLength, java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			// Space over a fully selected field is swallowed so it cannot replace the value with a
			// blank.
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				keyEvent.consume();
				return false;
			}

			break;
		// Modifier keys leave the field as it is; lock keys over a full selection clear it.
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_ALT:
			break;
		case KeyEvent.VK_PAUSE:
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_INSERT:
			// Pause, Caps Lock and Insert pressed over a full selection clear the field before
			// being swallowed.
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
				return false;
			}
			break;
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			// Page keys are never passed on to the field; they also clear a fully selected field.
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
			}
			return false;

		}
		return true;
	}

	/**
	 * Builds and wires the components only; values that need the screen, colours and session data
	 * are set later in initScreenVariable.
	 */
	public AWhenTillDateOrderPanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Cancel messages are accepted without checks on this panel.
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Request messages are accepted without checks on this panel.
		return true;
	}

	public void copyFromGlobal() {
		// Pulls the symbol and account shared through OrderEntryData into the grid, leaving a cell
		// as it is when the shared value is null.
		if (OrderEntryData.getSecSymbol() != null)
			getEntryOrderGrid().setGridCell(0, COL_STOCK, OrderEntryData.getSecSymbol());

		if (OrderEntryData.getAccount() != null)
			getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, OrderEntryData.getAccount());
	}

	@Override
	public void clear() {
		// Starts at column 1 and also skips the stock and account columns, so side, symbol and
		// account survive a clear while every other order cell is emptied.
		for (int i = 1; i < getEntryOrderGrid().getNumberOfColumns(); i++) {
			if (i != COL_SIDE && i != COL_STOCK && i != COL_ACCOUNT) {
				getEntryOrderGrid().setGridCell(0, i, (String) null);
			}
		}
		for (int i = 0; i < getEntryConditionGrid().getNumberOfColumns(); i++) {
			getEntryConditionGrid().setGridCell(0, i, (String) null);
		}

		// Re-applying the kept symbol rebuilds the TTF cell and the session choices and drops an
		// ATO or ATC price the stock's group cannot use.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
		if (sec != null) {
			setStock(sec, getEntryOrderGrid().getGridCell(0, COL_STOCK));
		}

		getConditionCtrl().clear();

		// Till date and expiry date both restart at today; tilldateText_KeyPressed keeps them
		// equal from then on.
		getEntryConditionGrid().setGridCell(0, COL_TILLDATE, getCurrentDate());
		getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, getCurrentDate());
		// Cell selection is turned back on because goConfirm turns it off for the confirm step.
		getEntryOrderGrid().setCellSelection(true);
		getEntryConditionGrid().setCellSelection(true);
		setStateComponent(ST_SIDE);

	}

	@Override
	public void requestFocus() {
		// Focus requests always restart entry at the side step.
		setStateComponent(ST_SIDE);
	}

	/**
	 * Method connEtoC1:  SideText key pressed --> sideText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Each connEtoC wrapper catches Throwable and logs it, so a failing field handler cannot
		// propagate into AWT event dispatch or into entry_grid_CellSelected.
		try {
			sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC2:  SymbolText key pressed --> symbolText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC3:  VolumeText key pressed --> volumeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC4:  PriceText key pressed --> priceText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC5:  AccountText key pressed --> accountText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC6:  PublishText key pressed --> publishText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			publishText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Method connEtoC7:  TTFText key pressed --> ttfText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			ttfText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC8:  OrderTypeText key pressed --> ordertypeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			ordertypeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method connEtoC9:  TimeTypeText key pressed --> timetypeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			timetypeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Method connEtoC10:  TillDateText key pressed --> tilldateText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			tilldateText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Method connEtoC11:  SessionText key pressed --> sessionText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			sessionText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Method connEtoC12:  TillTimeText key pressed --> tilltimeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			tilltimeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Method connEtoC14:  TimeTypeText item changed --> timetypeText_ItemChanged
	 * @param arg1 java.awt.event.ItemEvent
	 */
	private void connEtoC14(java.awt.event.ItemEvent arg1) {
		try {
			// The item event itself is not needed; the handler reads the selected choice from the
			// editor.
			timetypeText_ItemChanged();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText;
		chText = getSideText();
		// The side text is reselected on every key so the next letter replaces it.
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		// Runs before the key switch, so any key re-applies side colours, the SBL order types and
		// the condition image for whatever text the editor now holds.
		setSide(chText.getText());

		switch (keyEvent.getKeyCode()) {
		// B and S advance to the stock only when the key also produced that letter; otherwise they
		// break without moving.
		case KeyEvent.VK_B:
		case KeyEvent.VK_S:
			char ch = keyEvent.getKeyChar();
			if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S')
				break;
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setStateComponent(ST_STOCK);
			break;
		case KeyEvent.VK_LEFT:
			break;
		case KeyEvent.VK_DOWN:
			break;
		}
	}

	private void setSide(String side) {
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");

		// Only the exact text SELL gives a sell; anything else, blank included, is turned into
		// BUY.
		if (sideList[1].equals(side)) {
			getEntryOrderGrid().setHeaderBackground(getForeground("D3"));
			getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
		} else {
			side = sideList[0];
			getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
			getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
		}

		// SBL order type rules are applied only when SBL_STYLE is set and is not "0".
		if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
			setOrderTypeForSBL(side);
		}

		// The picture tracks the side, for example whentilldate_sell.png after SELL.
		setConditionImg(side);
	}

	/**
	 * Method setOrderTypeForSBL:  setOrderTypeForSBL
	 */
	public void setOrderTypeForSBL(String side) {
		HashSet<String> otHash = new HashSet<String>();
		// Starts from the full list of blank, S and R each time, so earlier removals do not build
		// up.
		for (int i = 0; i < orderTypeList.length; i++) {
			otHash.add(orderTypeList[i]);
		}
		String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
		// Style "1" keeps all three order types.
		if (Text_SBL.equalsIgnoreCase("1")) {// Normal mode
		} else if (Text_SBL.equalsIgnoreCase("2")) {
			if (sideList[1].equals(side)) {
				String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				// With style "2" a sell keeps R unless SELL_LOCAL_CUT_LENDING is "Y"; a null
				// setting leaves the set unchanged.
				if (sellCutLen != null && !sellCutLen.equals("Y")) {
					if (otHash.contains("R") == false) {
						otHash.add("R");
					}
				} else if ("Y".equals(sellCutLen)) {
					otHash.remove("R");
				}
			} else {
				// A buy never offers R, and an R already in the grid is reset to the blank type.
				if (otHash.contains("R") == true) {
					otHash.remove("R");
				}
				if ("R".equals(getEntryOrderGrid().getGridCell(0, COL_OT))) {
					getEntryOrderGrid().setGridCell(0, COL_OT, orderTypeList[0]);
				}
			}
		}
		// A HashSet keeps no fixed order, so the choice list may not follow the order of
		// orderTypeList.
		getOrderTypeText().setChoiceList(otHash.toArray(new String[otHash.size()]));
	}

	private void setConditionImg(String side) {
		// The file name is built from the side in lower case, e.g. "SELL" gives picPath followed
		// by whentilldate_sell.png.
		StringBuffer imgPath = new StringBuffer(picPath);
		imgPath.append("whentilldate_" + side.toLowerCase()).append(".png");

		// The image is reloaded only when the path changes, and the old image is flushed first to
		// free its pixel data.
		if (!imgPath.toString().equals(getConditionImage().getImageFile())) {
			java.awt.Image img = getConditionImage().getImage();
			if (img != null) {
				img.flush();
			}
			getConditionImage().setVisible(true);
			getConditionImage().setImageFile(imgPath.toString());
			getConditionImage().repaint();
		}
	}

	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String newSecSymbol;
		TextAutoPanel2 textPanel;
		Securities sec;
		int errCode;

		// Key events for the symbol are acted on only in the stock step.
		if (state == ST_STOCK) {
			textPanel = getSymbolText();
			newSecSymbol = textPanel.getText().trim();

			// The trimmed text is recorded as the last valid value before it is checked.
			textPanel.setLastValid(newSecSymbol);
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if (!"".equals(newSecSymbol)) {
					// The lookup uses the plain stock form of the symbol, while the trustee ID
					// comes from the text as typed.
					sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
					if (sec != null) {
						String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
						/*
						 * check valid TTF
						 */
						errCode = checkValidTTF(newSecSymbol, trusteeID, false);
						if (errCode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errCode, false);
							textPanel.requestFocus();
							break;
						}

						setStock(sec, newSecSymbol);
						setStateComponent(ST_VOLUME);

						break;
					} else {
						// An unknown symbol clears the floor and ceiling display and keeps the
						// user in the stock field.
						showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
						setStockInfo(sec);// sec = null
						textPanel.requestFocus();
					}
				} else {
					// An empty symbol is written back to the grid as empty so later steps see no
					// stock.
					newSecSymbol = "";
					getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
					setStockInfo(null);
					showErrorMessage(OrderErrorMsg.NO_STOCK, false);
					textPanel.requestFocus();
				}

				break;
			case KeyEvent.VK_LEFT:
				// Left moves back without checking the typed symbol.
				setStateComponent(ST_SIDE);
				break;
			case KeyEvent.VK_DOWN:
				break;
			}
		}
	}

	/**
	 * Applies a looked-up security in several steps. It publishes the symbol, fills TTF, rebuilds
	 * the session choices for the stock's group, and drops ATO or ATC prices the group cannot use.
	 * A group missing from mktStatusHash gets every built-in session.
	 */
	private void setStock(Securities sec, String newSecSymbol) {
		// The applet receives the symbol as typed, before it is rebuilt from the plain symbol and
		// trustee ID below.
		MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);

		setStockInfo(sec);
		String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);

		newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);

		OrderEntryData.setSecSymbol(newSecSymbol);
		getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);

		// Trustee "1" picks TTF, "2" picks NVDR and any other value the blank entry of ttfList.
		int ttf = 0;
		if ("1".equals(trusteeID)) {
			ttf = 1;
		} else if ("2".equals(trusteeID)) {
			ttf = 2;
		}
		getEntryOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);

		// Groups are looked up by number as text, matching the first field of each line in the
		// status file.
		OrderBookRuleGroupMarketStatus mktStatus = mktStatusHash.get(sec.getGroupno() + "");

		HashMap<String, String> hash = new HashMap<String, String>();
		if (mktStatus != null) {
			hash = mktStatus.getAllowMktStatus();
		} else {
			for (int i = 0; i < sessionValueList.length; i++) {
				hash.put(sessionValueList[i], sessionTextList[i]);
			}
		}
		// Names are gathered in sessionValueList order, so the session choices follow the built-in
		// order whatever order the file listed them in.
		String[] sessionText = new String[hash.size()];
		sessionHash.clear();
		int j = 0;
		for (int i = 0; i < sessionValueList.length; i++) {
			if (hash.containsKey(sessionValueList[i])) {
				sessionText[j] = hash.get(sessionValueList[i]);
				// The reverse map is keyed by the name from the status file, which may differ from
				// the built-in sessionTextList names.
				sessionHash.put(sessionText[j], sessionValueList[i]);
				j++;
			}
		}
		getSessionText().setChoiceList(sessionText);

		// The chosen session is cleared because the available sessions may have changed with the
		// stock.
		getEntryConditionGrid().setGridCell(0, COL_SESSION, (String) null);

		String price = getEntryOrderGrid().getGridCell(0, COL_PRICE);
		// ATO needs a Pre-Open code (P1 or P2) and ATC needs PC; a price the new stock cannot use
		// is removed from the grid.
		if ("ATO".equals(price)) {
			if (!sessionHash.containsValue("P1") && !sessionHash.containsValue("P2")) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, (String) null);
			}
		} else if ("ATC".equals(price)) {
			if (!sessionHash.containsValue("PC")) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, (String) null);
			}
		}

	}

	private void setStockInfo(Securities sec) {
		// Floor goes in value column 1 and ceiling in column 3, next to the fixed FL: and CE:
		// labels, both shown with two decimals.
		if (sec != null) {
			getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), 2));
			getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getStockInfoGrid().setGridCell(0, 1, "");
			getStockInfoGrid().setGridCell(0, 3, "");
		}

	}

	public void volumeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		TextFixLength textfield = getVolumeText();
		String newVolume = textfield.getText().trim();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			// The grid value is parsed too, to tell whether the volume actually changed.
			long nVol = KnFormat.stringToLong(newVolume);
			long oVol = KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME));
			if (nVol > 0) {
				// A new volume clears the published volume because that value was checked against
				// the old volume.
				if (nVol != oVol) {
					getPublishText().setText("");
					getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
				}

				int chk = OrderErrorMsg.NO_ERR;
				String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
				// Foreign symbols get the foreign board before the check; others start with no
				// board.
				if (SecurityFunction.isForeign(symbol)) {
					setBoard(FOREIGNBOARD);
				} else {
					setBoard(NOBOARD);
				}

				// An ArithmeticException from the check is ignored and leaves the result as
				// NO_ERR.
				try {
					chk = OrderControlFunction.checkVolume(nVol, symbol);
				} catch (ArithmeticException e) {

				} catch (Exception e) {
					IFisSystem.println(e);
				}

				if (chk != OrderErrorMsg.NO_ERR) {
					// After a failed check a non-foreign order has no board; after a passed check
					// it is put on the main board.
					if (getBoard() != FOREIGNBOARD) {
						setBoard(NOBOARD);
					}
					showErrorMessage(chk, false);
					break;
				} else {
					if (chk == OrderErrorMsg.NO_ERR && getBoard() != FOREIGNBOARD) {
						setBoard(MAINBOARD);
					}
					// The stored volume is formatted with no decimals.
					getEntryOrderGrid().setGridCell(0, COL_VOLUME, KnFormat.stringToPriceForm(newVolume, 0, true));
				}

				setStateComponent(ST_PRICE);
			} else {
				getEntryOrderGrid().setGridCell(0, COL_VOLUME, "");
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			}
			break;
		}

		case KeyEvent.VK_LEFT:
			setStateComponent(ST_STOCK);
			break;
		// Plus applies the "0" shortcut padding and then falls through to the "00" padding the
		// period keys use.
		case KeyEvent.VK_ADD:
			newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
		case KeyEvent.VK_PERIOD:
		case KeyEvent.VK_DECIMAL:
			// The padded text is cut one character at a time from the end until it fits the
			// field's maximum length of 11.
			for (newVolume = SecurityFunction.padShortcutVolume(newVolume, "00"); textfield.getMaxLength() < newVolume.length(); newVolume = newVolume.substring(0, newVolume.length() - 1)) {
			}
			int cpos = newVolume.length();
			textfield.setText(newVolume);
			textfield.setCaretPosition(cpos);
			break;
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;
		case KeyEvent.VK_SPACE:
			break;

		default:
			// Any key not listed strips characters other than digits and dots and moves the caret
			// back one place for the removed character.
			String regex = "[^0-9.]";
			if (newVolume.matches(".*" + regex + ".*")) {
				int cpos1 = textfield.getCaretPosition();
				newVolume = newVolume.replaceAll(regex, "");
				textfield.setText(newVolume);
				textfield.setCaretPosition(cpos1 - 1);
			}
		}

	}

	public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		TextFixLength textfield = getPriceText();
		String newPrice = textfield.getText().trim();
		double aPrice;
		int cpos;
		int errcode;

		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			// Every commit first restores the full time type list and the full session list for
			// the stock, then narrows them below for ATO or ATC.
			getTimeTypeText().setChoiceList(timeTypeList);
			String[] sessionText = new String[sessionHash.size()];
			int j = 0;
			for (int i = 0; i < sessionTextList.length; i++) {
				if (sessionHash.containsKey(sessionTextList[i])) {
					sessionText[j] = sessionTextList[i];
					j++;
				}
			}
			getSessionText().setChoiceList(sessionText);
			// Market-type prices MP and MTL are stored without number checks.
			if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_ACCOUNT);
				}
			} else if ("ATO".equals(newPrice)) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				// An ATO order can only use session timing and the Pre-Open sessions the stock's
				// group allows.
				getTimeTypeText().setChoiceList(timeTypeATOATCList);
				sessionText = new String[sessionTextATOList.length];
				j = 0;
				for (int i = 0; i < sessionTextATOList.length; i++) {
					if (sessionHash.containsKey(sessionTextATOList[i])) {
						sessionText[j] = sessionTextATOList[i];
						j++;
					}
				}
				// The array is trimmed to the number of matching sessions, e.g. only Pre-Open1
				// when the group has no P2.
				getSessionText().setChoiceList(Arrays.copyOf(sessionText, j));
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_ACCOUNT);
				}
			} else if ("ATC".equals(newPrice)) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				// An ATC order can only use session timing and the Pre-Close session.
				getTimeTypeText().setChoiceList(timeTypeATOATCList);
				sessionText = new String[sessionTextATCList.length];
				j = 0;
				for (int i = 0; i < sessionTextATCList.length; i++) {
					if (sessionHash.containsKey(sessionTextATCList[i])) {
						sessionText[j] = sessionTextATCList[i];
						j++;
					}
				}
				getSessionText().setChoiceList(sessionText);
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_ACCOUNT);
				}
			} else {
				// Both dot checks read the text as it was before either ran: "12." becomes "12",
				// ".5" becomes "0.5".
				checkPriceLastDot(textfield, newPrice);
				checkPriceFirstDot(textfield, newPrice);
				newPrice = textfield.getText();
				aPrice = KnFormat.stringToDouble(newPrice);
				// A price that parses to zero or less is treated as missing.
				if (aPrice > 0) {
					String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);
					if (isCheckPriceInRank()) {
						errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
						// Prices below the floor or above the ceiling only raise a warning and are
						// still accepted; any other range error stops the commit.
						if (errcode == OrderErrorMsg.PRICE_LOWER_FLOOR || errcode == OrderErrorMsg.PRICE_ABOVE_CEILING) {
							showErrorMessage(errcode, true, "Warning! ");
						} else if (errcode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errcode, false);
							if (keyCode == KeyEvent.VK_LEFT) {
								setStateComponent(ST_VOLUME);
							}
							break;
						}
					}
					// The spread at this price is formatted first so a spread error can show it in
					// the message.
					String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, (getBoard() == ODDBOARD)));
					errcode = SecurityFunction.checkSpread(aPrice, stock, (getBoard() == ODDBOARD));
					if (errcode != OrderErrorMsg.NO_ERR) {
						if (errcode == OrderErrorMsg.PRICE_INVALID_SPD) {
							showErrorMessage(errcode, false, "  SPD : " + spread);
						} else {
							showErrorMessage(errcode, false);
						}
						if (keyCode == KeyEvent.VK_LEFT) {
							setStateComponent(ST_VOLUME);
						}
						break;
					}
					// Leading zeros are removed and surplus decimals dropped before the value is
					// stored, e.g. "007.5" is stored as "7.5".
					checkPriceFirstZero(textfield, newPrice);
					checkPriceDecimal(textfield, newPrice);
					newPrice = textfield.getText();
					getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_ACCOUNT);
					}
				} else {
					getEntryOrderGrid().setGridCell(0, COL_PRICE, "");
					showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				}
			}
			// Left always moves back to volume, even after an error message.
			if (keyCode == KeyEvent.VK_LEFT) {
				setStateComponent(ST_VOLUME);
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_M:
			// M, L, A and C put a price shortcut into the field, selected so the next key replaces
			// it; formatText leaves these letters alone.
			getPriceText().setText("MP");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(textfield.getText().length());
			break;
		case KeyEvent.VK_L:
			getPriceText().setText("MTL");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(textfield.getText().length());
			break;
		case KeyEvent.VK_A:
			// ATO is offered only when the stock has a Pre-Open session, ATC only when it has
			// Pre-Close.
			if (sessionHash.containsValue("P1") || sessionHash.containsValue("P2")) {
				getPriceText().setText("ATO");
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
			}
			break;
		case KeyEvent.VK_C:
			if (sessionHash.containsValue("PC")) {
				getPriceText().setText("ATC");
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
			}
			break;
		default:
			// Typed characters lose any seventh decimal and any character other than digits and
			// dots.
			checkPriceDecimal(textfield, newPrice);
			cpos = textfield.getCaretPosition();
			String regex = "[^0-9.]";
			if (newPrice.matches(".*" + regex + ".*")) {
				textfield.setText(newPrice.replaceAll(regex, ""));
				textfield.setCaretPosition(cpos - 1);
			}
		}

	}

	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int errcode;
		TextAccount2 textfield = getAccountText();
		String account = textfield.getText().trim();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			// On success setAccount has already stored the account in the grid, OrderEntryData and
			// the applet.
			errcode = setAccount(account);
			if (errcode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errcode, false);
				textfield.textHistory_KeyReleased(keyEvent);
			} else {
				String newSecSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
				String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
				// With an account chosen, a TTF symbol can now be checked against the account's
				// customer type.
				int errCode = checkValidTTF(newSecSymbol, trusteeID, true);
				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					textfield.textHistory_KeyReleased(keyEvent);
					break;
				}
				// A commit made by clicking the publish column arrives with the order grid as
				// source and goes to the publish step; Enter typed in the account field jumps
				// straight to the time type, skipping publish, TTF and order type.
				if (keyEvent.getSource() == getEntryOrderGrid()) {
					setStateComponent(ST_PUBLISH);
				} else
					setStateComponent(ST_TIMETYPE);
			}
			break;
		}
		case KeyEvent.VK_LEFT:
			// Left stores the account if valid, reports an error if not, and moves back to the
			// price either way.
			errcode = setAccount(account);
			if (errcode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errcode, false);
			}
			setStateComponent(ST_PRICE);
			break;

		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			textfield.requestFocus();
			break;
		}

	}

	private int setAccount(String newAccount) {
		try {
			// A blank account clears the grid cell and returns NO_ACCOUNT.
			if (newAccount != null && !"".equals(newAccount.trim())) {
				((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// The account passes when it equals the current view user's account, ignoring
				// case, or when the order screen accepts it.
				if (((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount) || ((BaseOrderScreen) getScreen()).checkValidAccount(newAccount)) {

					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

					// An unset RIGHT_AS_TRADER control counts as "N".
					String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

					if (StringUtils.blank(Right_AS)) {
						Right_AS = "N";
					}

					if (view_user != null) {
						if (Right_AS.equalsIgnoreCase("Y")) {
							// With RIGHT_AS_TRADER set to "Y" only the authorized-right check on
							// the view user applies; the key order zone rules are skipped.
							if (view_user.getCheckValidAuthorizedRightAs() != 0) {
								return OrderErrorMsg.ERR_RIGHT_AS;
							}
						} else {

							switch (trader_user.getKeyOrderZone()) {
							case 'B':
								// Zone B requires the same branch unless the trader's branch is 0,
								// e.g. a trader in branch 0 may enter for any branch.
								if (trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0) {
									return OrderErrorMsg.INVALID_BRANCH;
								}
								break;
							case 'G':
								// Zone G requires the same group, and zone P requires an account
								// of customer type P; any other zone has no extra rule.
								if (trader_user.getGroupID() != view_user.getGroupID()) {
									return OrderErrorMsg.INVALID_GROUP;
								}
								break;
							case 'P':
								if (view_user.getCustType() != 'P') {
									return OrderErrorMsg.INVALID_PORT;
								}
								break;
							}
						}
					} else {
						getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
						return OrderErrorMsg.NO_ACCOUNT;
					}

					// The stored account comes from the view user, not the typed text, so the case
					// and spacing the user typed do not reach the grid.
					OrderEntryData.setAccount(view_user.getAccID().trim());

					getScreen().getApplet().setAccID(OrderEntryData.getAccount());
					getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, view_user.getAccID().trim());
				} else {
					getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, (String) null);
					return OrderErrorMsg.ACCOUNT_NOTEXIST;
				}
			} else {
				getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
				return OrderErrorMsg.NO_ACCOUNT;
			}
		} catch (NullPointerException ex) {
			IFisSystem.println("Catch Exception in setAccount : ABracketOrderPanel");
			IFisSystem.println(ex);
			getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
			return OrderErrorMsg.NO_ACCOUNT;
		}
		return OrderErrorMsg.NO_ERR;
	}

	public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		long pub;
		long vol;
		TextFixLength textfield = getPublishText();
		String newPublish = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		String secSymbol;

		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			secSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
			vol = KnFormat.stringToLong(getVolumeText().getText().trim());
			getPriceText().getText().trim();
			pub = KnFormat.stringToLong(newPublish);
			// An empty or zero published volume is valid and means nothing is published.
			if (pub == 0) {
				getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_TTF);
				}
			} else if ((getBoard() == ODDBOARD)) {
				showErrorMessage(OrderErrorMsg.PUB_ODD, false);
			} else {
				// The published volume is checked against the volume text and the stock symbol.
				int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);
				if (chk == OrderErrorMsg.NO_ERR) {
					// The stabilization rule runs only when the order type text is Z and the side
					// text is B.
					if ("Z".equals(getOrderTypeText().getText()) && "B".equals(getSideText().getText())) {
						chk = checkStabilizationPublic(pub);
					}
					if (chk == OrderErrorMsg.NO_ERR) {
						getEntryOrderGrid().setGridCell(0, COL_PUBLISH, KnFormat.stringToPriceForm(newPublish, 0, true));
						if (keyCode != KeyEvent.VK_LEFT) {
							setStateComponent(ST_TTF);
						}
					} else {
						showErrorMessage(chk, false);
					}
				} else {
					showErrorMessage(chk, false);
				}
			}
			// Left moves back to the account even when the value was rejected.
			if (keyCode == KeyEvent.VK_LEFT) {
				setStateComponent(ST_ACCOUNT);
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DOWN:
			break;

		default:
			// Any key not listed strips characters other than digits and dots and moves the caret
			// back one place.
			String regex = "[^0-9.]";
			if (newPublish.matches(".*" + regex + ".*")) {
				int cpos = textfield.getCaretPosition();
				textfield.setText(newPublish.replaceAll(regex, ""));
				textfield.setCaretPosition(cpos - 1);
			}
		}
	}

	/**
	 * @param publicValue published volume
	 * @return error code when a published volume is given
	 */
	public int checkStabilizationPublic(long publicValue) {
		// Any non-zero published volume is refused; zero passes.
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		} else {
			return OrderErrorMsg.NO_ERR;
		}
	}

	public void ttfText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		ChoiceText chText = getTTFText();
		// The TTF text is reselected on every key so a digit replaces it.
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {

		// Digits 0, 1 and 2, on the main keys or keypad, pick ttfList entries by index.
		case KeyEvent.VK_NUMPAD0:
		case KeyEvent.VK_0:
			chText.setText(ttfList[0]);
			chText.setSelectionStart(0);
			chText.setSelectionEnd(chText.getText().length());
			break;
		case KeyEvent.VK_NUMPAD1:
		case KeyEvent.VK_1:
			chText.setText(ttfList[1]);
			chText.setSelectionStart(0);
			chText.setSelectionEnd(chText.getText().length());
			break;
		case KeyEvent.VK_NUMPAD2:
		case KeyEvent.VK_2:
			chText.setText(ttfList[2]);
			chText.setSelectionStart(0);
			chText.setSelectionEnd(chText.getText().length());
			break;
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			boolean isValid = false;
			// Text that is not one of the ttfList entries is reset to the blank choice and the
			// step does not move.
			for (String ttf : ttfList) {
				if (ttf.equals(chText.getText())) {
					isValid = true;
					break;
				}
			}
			if (isValid == false) {
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
				int errCode;
				String newSecSymbol = sec.getSecSymbol();
				// The blank choice gives an empty trustee ID, which checkValidTTF accepts for any
				// symbol.
				String trusteeID = ttfList[0].trim();
				// Symbols longer than 20 characters are kept as they are; shorter ones are rebuilt
				// from the plain symbol and the trustee digit found by index.
				if (newSecSymbol.length() <= 20) {
					for (int i = 1; i < ttfList.length; i++) {
						if (ttfList[i].equals(chText.getText())) {
							trusteeID = i + "";
						}
					}
					newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
				}
				// Unlike the stock step, this check includes the customer type of the view user.
				errCode = checkValidTTF(newSecSymbol, trusteeID, true);
				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					chText.setText(ttfList[0]);
					chText.setSelectionStart(0);
					chText.setSelectionEnd(chText.getText().length());
					break;
				}
				// The rebuilt symbol replaces the grid symbol, so choosing TTF changes the stock
				// cell as well as the TTF cell.
				getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
				MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
				setStockInfo(sec);
				OrderEntryData.setSecSymbol(newSecSymbol);
				getEntryOrderGrid().setGridCell(0, COL_TTF, chText.getText());
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_OT);
				} else {
					setStateComponent(ST_PUBLISH);
				}

			}
			break;

		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;

		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
			// Backspace and Delete reset the field to the blank choice.
			chText.setText(ttfList[0]);
			chText.setSelectionStart(0);
			chText.setSelectionEnd(chText.getText().length());
		}

	}

	/**
	 * if symbol is TTF/NVDR then check valid customer type
	 */
	private int checkValidTTF(String secSymbol, String trusteeID, boolean isValidateCustType) {
		// A missing symbol gives NO_STOCK; an empty trustee ID passes without further checks.
		if (secSymbol != null && secSymbol.trim().length() != 0) {
			if (trusteeID != null && trusteeID.trim().length() != 0) {
				// Any trustee ID on a stock that is not a trustee stock gives TTF_INVALID_SECTYPE.
				if (SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)) == false)
					return OrderErrorMsg.TTF_INVALID_SECTYPE;
				else {
					// Only TTF, given as "TTF" or "1", needs customer type F or O, and only when
					// the caller asks for the customer type check.
					if ((trusteeID.equals("TTF") || trusteeID.equals("1")) && isValidateCustType == true) {
						char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
						if (custType == 'F' || custType == 'O')
							return OrderErrorMsg.NO_ERR;
						else
							return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					}
					return OrderErrorMsg.NO_ERR;
				}
			} else {
				return OrderErrorMsg.NO_ERR;
			}
		} else {
			return OrderErrorMsg.NO_STOCK;
		}
	}

	public void ordertypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText = getOrderTypeText();
		// The order type text is reselected on every key so the next letter replaces it.
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {

		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
			chText.setText(orderTypeList[0]);
			break;

		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			String symbol;
			char side;
			String showPrice;
			int errCode;
			// A blank order type skips the check; any other type is checked against symbol, side,
			// board and price.
			if (!StringUtils.blank(chText.getText())) {
				symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
				// The side passed on is the first letter of BUY or SELL.
				side = getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
				showPrice = getEntryOrderGrid().getGridCell(0, COL_PRICE);

				errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, getBoard(), showPrice);

				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					chText.setText(orderTypeList[0]);
					break;
				}
			}

			// The grid takes the text after the check, which is the blank type if the check
			// failed.
			getEntryOrderGrid().setGridCell(0, COL_OT, chText.getText());
			if (keyCode != KeyEvent.VK_LEFT) {
				setStateComponent(ST_TIMETYPE);
			} else {
				setStateComponent(ST_TTF);
			}

			break;

		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;
		}

	}

	public void timetypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		String timeType;
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// Committing Session clears the till time, committing Time clears the session, so only
			// the cell for the chosen kind is kept.
			getEntryConditionGrid().setGridCell(0, COL_TIMETYPE, getTimeTypeText().getSelectedChoice());
			if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
				getEntryConditionGrid().setGridCell(0, COL_TILLTIME, "");
			} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
				getEntryConditionGrid().setGridCell(0, COL_SESSION, "");
			}
			setStateComponent(ST_TILLDATE);
			break;
		case KeyEvent.VK_LEFT:
			getEntryConditionGrid().setGridCell(0, COL_TIMETYPE, getTimeTypeText().getSelectedChoice());
			if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
				getEntryConditionGrid().setGridCell(0, COL_TILLTIME, "");
			} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
				getEntryConditionGrid().setGridCell(0, COL_SESSION, "");
			}
			setStateComponent(ST_OT);
			break;
		case KeyEvent.VK_DOWN:
			// Arrow keys only refresh the dependent cells; the editor changes its own selection.
			timetypeText_ItemChanged();
			break;
		case KeyEvent.VK_UP:
			timetypeText_ItemChanged();
			break;
		default:
			timeType = getTimeTypeText().getSelectedChoice();

			// Letter key codes equal the upper-case character, so pressing S while Session is
			// selected, or T while Time is, refreshes the dependent cells.
			if (keyCode == timeType.toLowerCase().charAt(0) || keyCode == timeType.toUpperCase().charAt(0)) {
				timetypeText_ItemChanged();
			}
			break;
		}

	}

	public void timetypeText_ItemChanged() {
		// Both trigger cells are cleared and made selectable, then the one that does not apply to
		// the chosen time type is locked.
		getEntryConditionGrid().setGridCell(0, COL_SESSION, "");
		getEntryConditionGrid().setGridCell(0, COL_TILLTIME, "");
		getEntryConditionGrid().setCellSelectable(0, COL_SESSION, true);
		getEntryConditionGrid().setCellSelectable(0, COL_TILLTIME, true);
		if (timeTypeList[0].equals(getTimeTypeText().getSelectedChoice())) {
			getEntryConditionGrid().setCellSelectable(0, COL_TILLTIME, false);
		} else if (timeTypeList[1].equals(getTimeTypeText().getSelectedChoice())) {
			getEntryConditionGrid().setCellSelectable(0, COL_SESSION, false);
		}
	}

	public void tilldateText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		TextFixLength textfield = getTillDateText();
		// Till date text is expected as dd/MM/yyyy; putFormatDate inserts the slashes while
		// typing.
		String newDate = textfield.getText().trim();

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			// Checked in order: empty, not a real dd/MM/yyyy date, before the current date, then
			// after the maximum date. Today passes.
			if ("".equals(newDate)) {
				showErrorMessage(OrderErrorMsg.NO_DATE, false);
			} else if (!checkValidDate(newDate)) {
				showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
			} else if (!checkNotOldDate(newDate, getCurrentDate())) {
				showErrorMessage("Date is less than Current Date", false);
			} else if (!beforeMaxDate(newDate)) {
				showErrorMessage("Date is more than Maximum Date", false);
			} else {
				// The accepted date is copied to the expiry column as well; the expiry cell itself
				// cannot be selected.
				getEntryConditionGrid().setGridCell(0, COL_TILLDATE, newDate);
				getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, newDate);
				// The next step depends on the committed time type: session for Session, till time
				// for Time.
				if (keyCode != KeyEvent.VK_LEFT) {
					if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_SESSION);
					} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_TILLTIME);
					}
				}
			}
			// Left moves back to the time type even after an error.
			if (keyCode == KeyEvent.VK_LEFT) {
				setStateComponent(ST_TIMETYPE);
			}
			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			break;
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;
		default:
			// Other keys reformat the text with slashes.
			putFormatDate(textfield, newDate);
			break;
		}

	}

	public void sessionText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// Any chosen session is accepted and leads straight to confirmation, where
			// validateField still requires it to be non-empty.
			getEntryConditionGrid().setGridCell(0, COL_SESSION, getSessionText().getSelectedChoice());
			setStateComponent(ST_CONFIRM);
			break;
		case KeyEvent.VK_LEFT:
			// Left stores the chosen session and moves back to the date.
			getEntryConditionGrid().setGridCell(0, COL_SESSION, getSessionText().getSelectedChoice());
			setStateComponent(ST_TILLDATE);
			break;
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;
		}

	}

	public void tilltimeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		TextFixLength textfield = getTillTimeText();
		// Till time is expected as HH:mm:ss; putFormatTime inserts the colons while typing.
		String newTime = textfield.getText().trim();

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			if ("".equals(newTime)) {
				showErrorMessage(OrderErrorMsg.NO_TIME, false);
			} else if (!checkValidTime(newTime)) {
				showErrorMessage(OrderErrorMsg.INVALID_TIME, false);
			} else {
				// Only the format is checked here; the time is not compared with the clock.
				getEntryConditionGrid().setGridCell(0, COL_TILLTIME, newTime);
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_CONFIRM);
				}
			}
			if (keyCode == KeyEvent.VK_LEFT) {
				setStateComponent(ST_TILLDATE);
			}

			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			break;
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_UP:
			break;
		default:
			// Other keys reformat the text with colons.
			putFormatTime(textfield, newTime);
			break;
		}

	}

	/**
	 * Strips non-digits and inserts "/" separators (dd/MM/yyyy) while typing.
	 */
	private void putFormatDate(TextFixLength textfield, String newDate) {
		// Digits typed as ddMMyyyy come out as dd/MM/yyyy, with a slash after the second and
		// fourth digit.
		String temp = "";
		int start = 0;
		int end = 0;
		start = textfield.getSelectionStart();
		end = textfield.getSelectionEnd();
		// A fully selected field is left as it is so the next key replaces it.
		if (start == 0 && end == newDate.length()) {
			return;
		} else {
			int len = newDate.length();
			String regex = "[^0-9]";
			if (newDate.matches(".*" + regex + ".*")) {
				newDate = newDate.replaceAll(regex, "");
			}

			temp = newDate;
			// out counts the characters removed, the old slashes included.
			int out = len - temp.length();
			newDate = "";
			for (int i = 0; i < temp.length(); i++) {
				// Each inserted slash moves the caret one place right; removed characters move it
				// back.
				if (i == 1 || i == 3) {
					newDate = newDate + temp.charAt(i) + "/";
					start = start + 1;
				} else {
					newDate = newDate + temp.charAt(i);
				}

			}
			textfield.setText(newDate);

			// For example, after typing into "12/0" with the caret at 4, one slash is removed and
			// one inserted, so the caret ends at 4 again, behind the new digit.
			start = start - out;
			end = start;
			textfield.setSelectionStart(start);
			textfield.setSelectionEnd(end);
		}
	}

	/**
	 * Strips non-digits and inserts ":" separators (HH:mm:ss) while typing.
	 */
	private void putFormatTime(TextFixLength textfield, String newTime) {
		// Digits typed as HHmmss come out as HH:mm:ss, e.g. 093000 becomes 09:30:00.
		String temp = "";
		int start = 0;
		int end = 0;
		start = textfield.getSelectionStart();
		end = textfield.getSelectionEnd();
		// A fully selected field is left as it is so the next key replaces it.
		if (start == 0 && end == newTime.length()) {
			return;
		} else {
			int len = newTime.length();
			String regex = "[^0-9]";
			if (newTime.matches(".*" + regex + ".*")) {
				newTime = newTime.replaceAll(regex, "");
			}
			temp = newTime;
			int out = len - temp.length();
			newTime = "";
			for (int i = 0; i < temp.length(); i++) {
				// A colon goes after the second and fourth digits; the caret is moved the same way
				// as in putFormatDate.
				if (i == 1 || i == 3) {
					newTime = newTime + temp.charAt(i) + ":";
					start = start + 1;
				} else {
					newTime = newTime + temp.charAt(i);
				}

			}
			textfield.setText(newTime);

			start = start - out;
			end = start;
			textfield.setSelectionStart(start);
			textfield.setSelectionEnd(end);
		}
	}

	private void goConfirm() {
		// Cell selection is turned off so clicks cannot move the step while the prompt is up;
		// update and the timeout turn it back on.
		getEntryOrderGrid().setCellSelection(false);
		getEntryConditionGrid().setCellSelection(false);
		// The prompt uses the warning colours, so entry_grid_CellSelected does not mistake it for
		// an error and refocus a field.
		showErrorMessage(entryStatus[0], true);
		// The error label takes focus so its key listener receives the confirming Enter.
		getErrorLabel().requestFocus();

	}

	public void confirmEvent(java.awt.event.KeyEvent e) {
		// Keys are ignored outside the confirm step or while a sent order is still waiting.
		if (state == ST_CONFIRM && isWaitRsp() == false) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				showErrorMessage(entryStatus[1], true);
				// The wait flag is set before sending, which also restarts the countdown at
				// orderTimeout.
				setWaitRsp(true);
				changeMessage(0, generateOco());
				IFisSystem.println("Send msg Oco : confirmEvent");
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				getEntryOrderGrid().setCellSelection(true);
				getEntryConditionGrid().setCellSelection(true);
				hideErrorMessage();
				// Going back returns to the last condition field: session for Session timing, till
				// time for Time timing.
				if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
					setStateComponent(ST_SESSION);
				} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
					setStateComponent(ST_TILLTIME);
				}
				break;
			default:
				// Any other key shows the confirm prompt again.
				goConfirm();
			}
		}

	}

	public void confirmFocusLost(java.awt.event.FocusEvent e) {

	}

	@Override
	public void run() {
		// Runs for the life of the panel, waking once a second to count down a pending order.
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}
			boolean timedOut = false;
			synchronized (lock) {
				if (isWaitRsp()) {
					// The counter goes from 15 down to -1 one step per second; continue releases
					// the lock and waits for the next tick.
					if (getWaittingCounter() >= 0) {
						setWaittingCounter(getWaittingCounter() - 1);
						continue;
					}
					// The flag is cleared under the lock, and the screen is updated later on the
					// AWT thread.
					setWaitRsp(false);
					timedOut = true;
				}
			}
			if (timedOut) {
				java.awt.EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						// Nothing is restored if the user has already left the confirm step.
						if (state != ST_CONFIRM) {
							return;
						}
						getEntryOrderGrid().setCellSelection(true);
						getEntryConditionGrid().setCellSelection(true);
						if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_SESSION);
						} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_TILLTIME);
						}
						showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
					}
				});
			}
		}

	}

	private OCO generateOco() {
		// The control object is cleared first so no field from an earlier order carries over.
		getConditionCtrl().clear();
		// Service type D is used for this condition order.
		getConditionCtrl().setServiceType('D');
		getConditionCtrl().setAccountID(getEntryOrderGrid().getGridCell(0, COL_ACCOUNT));
		getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		getConditionCtrl().setSymbol(getEntryOrderGrid().getGridCell(0, COL_STOCK));
		getConditionCtrl().setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		getConditionCtrl().setBoard(getBoard());
		getConditionCtrl().setSide(getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0));
		// An empty order type cell falls back to the blank type so charAt(0) always has a
		// character.
		String ot = hasGridValue(getEntryOrderGrid(), COL_OT) ? getEntryOrderGrid().getGridCell(0, COL_OT) : orderTypeList[0];
		getConditionCtrl().setShortSaleFlag(ot.charAt(0));
		getConditionCtrl().setPrice(getEntryOrderGrid().getGridCell(0, COL_PRICE));
		getConditionCtrl().setVolume(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME)));
		getConditionCtrl().setPublish(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_PUBLISH)));
		getConditionCtrl().setTrusteeID(getEntryOrderGrid().getGridCell(0, COL_TTF));
		getConditionCtrl().setExpireDate(getEntryConditionGrid().getGridCell(0, COL_EXPIREDATE));

		// Session timing sends condition type G with the session code from sessionHash; Time
		// timing sends type D with the till time.
		if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
			getConditionCtrl().setConditionType("G");
			getConditionCtrl().setTriggerSession(sessionHash.get((getEntryConditionGrid().getGridCell(0, COL_SESSION))));
		} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
			getConditionCtrl().setConditionType("D");
			getConditionCtrl().setTriggerTime(getEntryConditionGrid().getGridCell(0, COL_TILLTIME));
		}
		// The trigger date is sent for both timing kinds.
		getConditionCtrl().setTriggerDate(getEntryConditionGrid().getGridCell(0, COL_TILLDATE));

		return (OCO) (getConditionCtrl().generateMsg());
	}

	public void entry_grid_CellSelected(CellEvent evt) {

		ScsGrid grid;
		int nCol;
		int newCol;

		// Any source other than the two entry grids is ignored.
		if ((evt.getSource() == getEntryOrderGrid()) || (evt.getSource() == getEntryConditionGrid())) {
			grid = (ScsGrid) evt.getSource();
			evt.getOldColumn();
			nCol = evt.getNewColumn();
			newCol = nCol;
		} else {
			grid = null;
			return;
		}

		if (grid == getEntryConditionGrid()) {
			// Condition grid columns are shifted by the order grid's column count so they can be
			// compared with step numbers.
			newCol = newCol + getEntryOrderGrid().getNumberOfColumns();
			// From the account step, clicking the time type column commits the account.
			if (state == ST_ACCOUNT && nCol == COL_TIMETYPE) {
				newCol = state;
			} else if (state == ST_TILLDATE && (nCol == COL_SESSION || nCol == COL_TILLTIME)) {
				for (int i = 0; i < timeTypeList.length; i++) {
					if (timeTypeList[i].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
						newCol = state;
						break;
					}
				}
			} else if (state == ST_SESSION && nCol == COL_EXPIREDATE) {
				newCol = state;
			}
		}

		// Because a step number is its column plus one, a match means the click landed on the next
		// column, and it is handled as Enter in the current field; e.g. in the volume step (3) a
		// click on the price column (3) commits the volume and moves to price.
		if (state == newCol) {
			// The synthetic Enter carries the grid as its source, which accountText_KeyPressed
			// uses to go to the publish step.
			KeyEvent keyEvent = new KeyEvent((Component) evt.getSource(), java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
			switch (state) {
			case ST_SIDE:
				connEtoC1(keyEvent);
				break;
			case ST_STOCK:
				connEtoC2(keyEvent);
				break;
			case ST_VOLUME:
				connEtoC3(keyEvent);
				break;
			case ST_PRICE:
				connEtoC4(keyEvent);
				break;
			case ST_ACCOUNT:
				connEtoC5(keyEvent);
				break;
			case ST_PUBLISH:
				connEtoC6(keyEvent);
				break;
			case ST_TTF:
				connEtoC7(keyEvent);
				break;
			case ST_OT:
				connEtoC8(keyEvent);
				break;
			case ST_TIMETYPE:
				connEtoC9(keyEvent);
				break;
			case ST_TILLDATE:
				connEtoC10(keyEvent);
				break;
			case ST_SESSION:
				connEtoC11(keyEvent);
				break;
			case ST_TILLTIME:
				connEtoC12(keyEvent);
				break;
			default:
				break;
			}

			/**
			 * Keep focus on the current field while an error message is shown
			 */
			Color red = AWhenTillDateOrderPanel.this.getBackground("S3");
			if (getErrorLabel().isVisible() && red.equals(getErrorLabel().getBackground())) {
				switch (state) {
				case ST_SIDE:
					getSideText().requestFocus();
					break;
				case ST_STOCK:
					getSymbolText().requestFocus();
					break;
				case ST_VOLUME:
					getVolumeText().requestFocus();
					break;
				case ST_PRICE:
					getPriceText().requestFocus();
					break;
				case ST_ACCOUNT:
					getAccountText().requestFocus();
					break;
				case ST_PUBLISH:
					getPublishText().requestFocus();
					break;
				case ST_TTF:
					getTTFText().requestFocus();
					break;
				case ST_OT:
					getOrderTypeText().requestFocus();
					break;
				case ST_TIMETYPE:
					getTimeTypeText().requestFocus();
					break;
				case ST_TILLDATE:
					getTillDateText().requestFocus();
					break;
				case ST_SESSION:
					getSessionText().requestFocus();
					break;
				case ST_TILLTIME:
					getTillTimeText().requestFocus();
					break;
				default:
					break;
				}
			}

		} else if (grid == getEntryOrderGrid()) {
			// Clicks on the current column or an earlier one jump back to that field; later
			// columns are ignored.
			if (state >= nCol) {
				switch (nCol) {
				case COL_SIDE:
					setStateComponent(ST_SIDE);
					break;
				case COL_STOCK:
					setStateComponent(ST_STOCK);
					break;
				case COL_VOLUME:
					setStateComponent(ST_VOLUME);
					break;
				case COL_PRICE:
					setStateComponent(ST_PRICE);
					break;
				case COL_ACCOUNT:
					setStateComponent(ST_ACCOUNT);
					break;
				case COL_PUBLISH:
					setStateComponent(ST_PUBLISH);
					break;
				case COL_TTF:
					setStateComponent(ST_TTF);
					break;
				case COL_OT:
					setStateComponent(ST_OT);
					break;
				}
			}
		} else if (grid == getEntryConditionGrid()) {
			if (state == ST_ACCOUNT && nCol == COL_TIMETYPE) {
				state = ST_OT;
			}
			// The same rule in the condition grid, with the step number brought back to the
			// condition grid's column numbering.
			if ((state - getEntryOrderGrid().getNumberOfColumns()) >= nCol) {
				switch (nCol) {
				case COL_TIMETYPE:
					setStateComponent(ST_TIMETYPE);
					break;
				case COL_TILLDATE:
					setStateComponent(ST_TILLDATE);
					break;
				case COL_SESSION:
					setStateComponent(ST_SESSION);
					break;
				case COL_TILLTIME:
					setStateComponent(ST_TILLTIME);
					break;
				}

			}
		}
	}

	/**
	 * Gets the entryOrderGrid property (ScsGrid) value.
	 * 
	 * @return The entryOrderGrid property value.
	 */
	private ScsGrid getEntryOrderGrid() {
		// The grid is built on first use; every later call returns the same instance.
		if (ivjEntryOrderGrid == null) {
			try {
				ivjEntryOrderGrid = new ScsGrid();
				ivjEntryOrderGrid.setName("EntryOrderGrid");
				// One settings string per column, in COL_ order; the first field is the header
				// text.
				String[] entryOrderColumnSettings = { "SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH", 
						"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH", 
						"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH", 
						"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH", 
						"TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH", 
						"OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };
				ivjEntryOrderGrid.setColumnSettings(entryOrderColumnSettings);
				ivjEntryOrderGrid.setRowSelectBorder(false);
				ivjEntryOrderGrid.setSelectedBlankRow(true);
				// A single row holds the order being entered.
				ivjEntryOrderGrid.setNumberOfRows(1);
				ivjEntryOrderGrid.setVerticalLines(true);
				ivjEntryOrderGrid.setLocation(0, 10);
				ivjEntryOrderGrid.setLineColor(Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryOrderGrid;
	}

	/**
	 * Gets the entryConditionGrid property (ScsGrid) value.
	 * 
	 * @return The entryConditionGrid property value.
	 */
	private ScsGrid getEntryConditionGrid() {
		// Built on first use like the order grid.
		if (ivjEntryConditionGrid == null) {
			try {
				ivjEntryConditionGrid = new ScsGrid();
				ivjEntryConditionGrid.setName("EntryConditionGrid");
				String[] entryConditionColumnSettings = { "TIME TYPE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"DATE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", 
						"SESSION|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
						"TIME|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"EXP|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjEntryConditionGrid.setColumnSettings(entryConditionColumnSettings);
				ivjEntryConditionGrid.setRowSelectBorder(false);
				ivjEntryConditionGrid.setSelectedBlankRow(true);
				ivjEntryConditionGrid.setNumberOfRows(1);
				ivjEntryConditionGrid.setVerticalLines(true);
				ivjEntryConditionGrid.setLocation(0, 70);
				// The expiry column is greyed and cannot be selected; it only mirrors the till
				// date.
				ivjEntryConditionGrid.setCellBackColor(0, COL_EXPIREDATE, Color.gray);
				ivjEntryConditionGrid.setCellSelectable(0, COL_EXPIREDATE, false);
				ivjEntryConditionGrid.setLineColor(Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryConditionGrid;
	}

	/**
	 * Gets the stockInfoGrid property (ScsGrid) value.
	 * 
	 * @return The stockInfoGrid property value.
	 */
	private ScsGrid getStockInfoGrid() {
		// A non-selectable, header-less strip showing FL and CE labels with floor and ceiling
		// values in columns 1 and 3.
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("SideSymbolGrid");
				String[] stockInfoColumnSettings = { "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH" };
				ivjStockInfoGrid.setColumnSettings(stockInfoColumnSettings);
				ivjStockInfoGrid.setNumberOfRows(1);

				ivjStockInfoGrid.setLocation(5, 120);
				ivjStockInfoGrid.setEnabled(false);
				ivjStockInfoGrid.setCellSelection(false);
				ivjStockInfoGrid.setShowHeader(false);

				ivjStockInfoGrid.setGridCell(0, 0, "FL:");
				ivjStockInfoGrid.setGridCell(0, 2, "CE:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInfoGrid;
	}

	/**
	 * Gets the conditionImage property (ImageButton2) value.
	 * 
	 * @return The conditionImage property value.
	 */
	private ImageButton2 getConditionImage() {
		// Built on first use with the buy picture; setConditionImg swaps it when the side changes.
		if (ivjConditionImage == null) {
			try {
				ivjConditionImage = new ImageButton2();
				ivjConditionImage.setName("conditionImage");
				ivjConditionImage.setImageFile("whentilldate_buy.png");
				ivjConditionImage.setBounds(540, 5, 260, 140);
				ivjConditionImage.setEnabled(false);
				ivjConditionImage.setImageStretch(false);
				ivjConditionImage.setBackground(Color.black);
				ivjConditionImage.setBackColor(getBackground("BASE1"));

				// The button is hidden when the picture file cannot be shown.
				ivjConditionImage.setInvisibleIfNoPic(true);
				ivjConditionImage.setImageFile(picPath + "whentilldate_buy.png");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConditionImage;
	}

	/**
	 * Gets the conditionNameLabel property (java.awt.Label) value.
	 * 
	 * @return The conditionNameLabel property value.
	 */
	private java.awt.Label getConditionNameLabel() {
		// Fixed white title drawn over the condition image.
		if (ivjConditionNameLabel == null) {
			try {
				ivjConditionNameLabel = new java.awt.Label();
				ivjConditionNameLabel.setName("conditionNameLabel");
				ivjConditionNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConditionNameLabel.setText("WHEN TILL DATE ORDER");
				ivjConditionNameLabel.setBounds(600, 20, 150, 20);
				ivjConditionNameLabel.setLocation(600, 30);
				ivjConditionNameLabel.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConditionNameLabel;
	}

	/**
	 * Gets the errorLabel property (java.awt.Label) value.
	 * 
	 * @return The errorLabel property value.
	 */
	private java.awt.Label getErrorLabel() {
		// One label serves as error line, warning line, confirm prompt and reply status; it starts
		// hidden.
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("errorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(170, 120, 369, 20);
				ivjErrorLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	/**
	 * getSideText.
	 */
	private ChoiceText getSideText() {
		// Built on first use with BUY selected; the side is typed, not chosen with the arrow keys.
		if (ivjSideText == null) {
			try {
				ivjSideText = new ChoiceText() {
					/* the logoff shortcut is not handled by the field unless the logout key is disabled */
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey() || keyEvent.getKeyCode() != logOffKeyCode || keyEvent.getModifiers() != logOffKeyModifier) {
							super.textField_KeyPressed(keyEvent);
						}
					}

				};
				ivjSideText.setName("SideText");
				ivjSideText.setText(sideList[0]);
				ivjSideText.setBackground(Color.white);
				ivjSideText.setForeground(Color.black);
				ivjSideText.setChoiceList(sideList);
				ivjSideText.setBounds(0, 30, 32, 20);
				ivjSideText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjSideText.setVisible(false);
				ivjSideText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}

	/**
	 * Gets the symbolText property (TextAutoPanel2) value.
	 * 
	 * @return The symbolText property value.
	 */
	private TextAutoPanel2 getSymbolText() {
		// Built on first use; the 20-character limit matches the length test used when a TTF
		// symbol is rebuilt.
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel2();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setDataType(2);
				ivjSymbolText.setCanInvalidSec(true);
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				ivjSymbolText.setBounds(33, 30, 110, 20);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjSymbolText.setMaxLength(20);
				ivjSymbolText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * getVolumeText.
	 */
	private TextFixLength getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				// Key presses go through textKeyPressed first, which can stop the field's own
				// handling.
				ivjVolumeText = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}

				};
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setText("");
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setComma(false);
				ivjVolumeText.setTypeText(2);
				// Volume accepts up to 11 characters without thousands separators.
				ivjVolumeText.setMaxLength(11);
				ivjVolumeText.setForeground(Color.black);
				ivjVolumeText.setBounds(145, 30, 80, 20);
				ivjVolumeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjVolumeText.setVisible(false);

				ivjVolumeText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	/**
	 * getPriceText.
	 */
	private TextFixLength getPriceText() {
		if (ivjPriceText == null) {
			try {
				// Key presses go through textKeyPressed first; the field allows one dot for
				// decimals.
				ivjPriceText = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}

				};
				ivjPriceText.setName("PriceText");
				ivjPriceText.setBounds(226, 30, 82, 20);
				ivjPriceText.setComma(false);
				ivjPriceText.setTypeText(2);
				ivjPriceText.setDot(true);
				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPriceText.setVisible(false);
				ivjPriceText.setOnlyOneDot(true);
				ivjPriceText.setMaxLength(priceLength);

				ivjPriceText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	/**
	 * getAccountText.
	 */
	private TextAccount2 getAccountText() {
		// Built on first use with a length of 10.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextAccount2();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setBounds(308, 30, 85, 20);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjAccountText.setLenght(10);
				ivjAccountText.setVisible(false);
				ivjAccountText.setDispatchRelease(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * getPublishText.
	 */
	private TextFixLength getPublishText() {
		if (ivjPublishText == null) {
			try {
				// Key presses go through textKeyPressed first; published volume accepts up to 10
				// characters.
				ivjPublishText = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}

				};
				ivjPublishText.setName("PublishText");
				ivjPublishText.setText("");
				ivjPublishText.setBackground(Color.white);
				ivjPublishText.setComma(false);
				ivjPublishText.setTypeText(2);
				ivjPublishText.setMaxLength(10);
				ivjPublishText.setForeground(Color.black);
				ivjPublishText.setBounds(394, 30, 60, 20);
				ivjPublishText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPublishText.setVisible(false);

				ivjPublishText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublishText;
	}

	/**
	 * getTTFText.
	 */
	private ChoiceText getTTFText() {
		if (ivjTTFText == null) {
			try {
				// Built on first use with the blank choice; a TextListener added in
				// initConnections resets unknown text.
				ivjTTFText = new ChoiceText() {
					/* the logoff shortcut is not handled by the field unless the logout key is disabled */
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey() || keyEvent.getKeyCode() != logOffKeyCode || keyEvent.getModifiers() != logOffKeyModifier) {
							super.textField_KeyPressed(keyEvent);
						}
					}

				};
				ivjTTFText.setName("TTFText");
				ivjTTFText.setText(ttfList[0]);
				ivjTTFText.setBackground(Color.white);
				ivjTTFText.setForeground(Color.black);
				ivjTTFText.setChoiceList(ttfList);
				ivjTTFText.setBounds(455, 30, 51, 20);
				ivjTTFText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTTFText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTTFText;
	}

	/**
	 * getOrderTypeText.
	 */
	public ChoiceText getOrderTypeText() {
		if (ivjOrderTypeText == null) {
			try {
				// Built on first use with the blank choice; setOrderTypeForSBL may later shorten
				// its choice list.
				ivjOrderTypeText = new ChoiceText() {
					/* the logoff shortcut is not handled by the field unless the logout key is disabled */
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey() || keyEvent.getKeyCode() != logOffKeyCode || keyEvent.getModifiers() != logOffKeyModifier) {
							super.textField_KeyPressed(keyEvent);
						}
					}
				};
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setText(orderTypeList[0]);
				ivjOrderTypeText.setBackground(Color.white);
				ivjOrderTypeText.setForeground(Color.black);
				ivjOrderTypeText.setChoiceList(orderTypeList);
				ivjOrderTypeText.setBounds(507, 30, 30, 20);
				ivjOrderTypeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjOrderTypeText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderTypeText;
	}

	/**
	 * getTimeTypeText.
	 */
	private ChoicePanel getTimeTypeText() {
		// Built on first use with Session and Time; the price step may shorten it to Session only.
		if (ivjTimeTypeText == null) {
			try {
				ivjTimeTypeText = new ChoicePanel();
				ivjTimeTypeText.setName("TimeTypeText");
				ivjTimeTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTimeTypeText.setBackground(Color.white);
				ivjTimeTypeText.setBounds(0, 90, 80, 20);
				ivjTimeTypeText.setForeground(Color.black);
				ivjTimeTypeText.setChoiceList(timeTypeList);
				ivjTimeTypeText.setChoiceWidth(ivjTimeTypeText.getWidth());
				ivjTimeTypeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTimeTypeText.setEnableKeyArrow(true);
				ivjTimeTypeText.setUpDownEnable(true);
				ivjTimeTypeText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimeTypeText;
	}

	/**
	 * getTillDate.
	 */
	private TextFixLength getTillDateText() {
		if (ivjTillDate == null) {
			try {
				// Key presses go through textKeyPressed first; 10 characters fit dd/MM/yyyy.
				ivjTillDate = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}

				};
				ivjTillDate.setName("TillDate");
				ivjTillDate.setText("");
				ivjTillDate.setBackground(Color.white);
				ivjTillDate.setBounds(82, 90, 100, 20);
				ivjTillDate.setComma(false);
				ivjTillDate.setTypeText(2);
				ivjTillDate.setMaxLength(10);
				ivjTillDate.setForeground(Color.black);
				ivjTillDate.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTillDate.setVisible(false);

				ivjTillDate.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTillDate;
	}

	/**
	 * getSessionText.
	 */
	private ChoicePanel getSessionText() {
		// Starts with every built-in session name; setStock and the price step replace the list.
		if (ivjSessionText == null) {
			try {
				ivjSessionText = new ChoicePanel();
				ivjSessionText.setName("SessionText");
				ivjSessionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSessionText.setBackground(Color.white);
				ivjSessionText.setBounds(184, 90, 130, 20);
				ivjSessionText.setForeground(Color.black);
				ivjSessionText.setChoiceList(sessionTextList);
				ivjSessionText.setChoiceWidth(ivjSessionText.getWidth());
				ivjSessionText.setFont(IFisScreenParameter.getSelf().getFont());

				ivjSessionText.setEnableKeyArrow(true);
				ivjSessionText.setUpDownEnable(true);
				ivjSessionText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSessionText;
	}

	/**
	 * getTillTime.
	 */
	private TextFixLength getTillTimeText() {
		if (ivjTillTime == null) {
			try {
				// Key presses go through textKeyPressed first; 8 characters fit HH:mm:ss.
				ivjTillTime = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}

				};
				ivjTillTime.setName("TillTime");
				ivjTillTime.setText("");
				ivjTillTime.setBackground(Color.white);
				ivjTillTime.setBounds(316, 90, 80, 20);
				ivjTillTime.setComma(false);
				ivjTillTime.setTypeText(2);
				ivjTillTime.setMaxLength(8);
				ivjTillTime.setForeground(Color.black);
				ivjTillTime.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTillTime.setVisible(false);

				ivjTillTime.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTillTime;
	}

	private ConditionOrderControl getConditionCtrl() {
		// Created on first use, after getScreen() is available.
		if (conditionCtrl == null)
			conditionCtrl = new ConditionOrderControl(getScreen(), 1);
		return conditionCtrl;
	}

	/**
	 * getTimeoutThread
	 */
	protected Thread getTimeoutThread() {
		// Created once; starting it again would throw IllegalThreadStateException, so only
		// initScreenVariable starts it.
		if (timeoutThread == null) {
			timeoutThread = new Thread(this, "AWhenTillDateOrderPanel_timeoutThread");
		}
		return timeoutThread;
	}

	public String getCurrentDate() {
		// The user's current date arrives as yyyyMMdd and is returned as dd/MM/yyyy, the form the
		// date checks and grid cells use.
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		String year, month, day;
		String showdate;
		year = curdate.substring(0, 4);
		month = curdate.substring(4, 6);
		day = curdate.substring(6);
		showdate = day + "/" + month + "/" + year;
		return showdate;
	}

	public String getCurrentTime() {
		// Reads the local clock, not the server date used by getCurrentDate.
		Date time = new Date();
		SimpleDateFormat sp = new SimpleDateFormat("HH:mm:ss");
		return sp.format(time);
	}

	public int getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(int maxDate) {
		this.maxDate = maxDate;
	}

	public char getBoard() {
		return board;
	}

	public void setBoard(char board) {
		this.board = board;
	}

	public boolean isCheckPriceInRank() {
		return checkPriceInRank;
	}

	public void setCheckPriceInRank(boolean checkPriceInRank) {
		this.checkPriceInRank = checkPriceInRank;
	}

	public boolean isWaitRsp() {
		// Read under lock because the countdown thread reads and clears the same flag.
		synchronized (lock) {
			return isWaitRsp;
		}
	}

	public void setWaitRsp(boolean isWaitRsp) {
		// Setting true also restarts the countdown so a new order gets the full timeout.
		synchronized (lock) {
			this.isWaitRsp = isWaitRsp;
			if (isWaitRsp == true) {
				setWaittingCounter(orderTimeout);
			}
		}
	}

	private int getWaittingCounter() {
		// Not synchronized itself; callers hold lock.
		return waittingCounter;
	}

	private void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Exceptions from component building and field handlers are only logged.
		IFisSystem.println(exception);
	}

	/**
	 * Initializes connections
	 * @exception Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Key listeners go on every editor and on the error label, which takes keys in the confirm
		// step.
		getSideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getAccountText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getTimeTypeText().addKeyListener(ivjEventHandler);
		getTillDateText().addKeyListener(ivjEventHandler);
		getSessionText().addKeyListener(ivjEventHandler);
		getTillTimeText().addKeyListener(ivjEventHandler);
		getErrorLabel().addKeyListener(ivjEventHandler);
		getErrorLabel().addFocusListener(ivjEventHandler);
		getEntryOrderGrid().addCellListener(ivjEventHandler);
		getEntryConditionGrid().addCellListener(ivjEventHandler);

		getTimeTypeText().addItemListener(ivjEventHandler);

		getSideText().addMouseListener(ivjEventHandler);
		// The symbol editor is a panel, so clicks are taken from its inner text field.
		getSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getVolumeText().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getAccountText().addMouseListener(ivjEventHandler);
		getPublishText().addMouseListener(ivjEventHandler);
		getTTFText().addMouseListener(ivjEventHandler);
		getOrderTypeText().addMouseListener(ivjEventHandler);
		getTimeTypeText().addMouseListener(ivjEventHandler);
		getTillDateText().addMouseListener(ivjEventHandler);
		getSessionText().addMouseListener(ivjEventHandler);
		getTillTimeText().addMouseListener(ivjEventHandler);
		getEntryOrderGrid().addMouseListener(ivjEventHandler);
		getEntryConditionGrid().addMouseListener(ivjEventHandler);
		getStockInfoGrid().addMouseListener(ivjEventHandler);
		getConditionImage().addMouseListener(ivjEventHandler);
		getConditionNameLabel().addMouseListener(ivjEventHandler);
		getErrorLabel().addMouseListener(ivjEventHandler);

		addMouseListener(ivjEventHandler);

		// for ChoiceText
		for (Component component : getTTFText().getComponents()) {
			if (component instanceof TextField) {
				TextField textField = (TextField) component;
				textField.addTextListener(ivjEventHandler);
				// Only the first TextField inside each choice editor gets the text listener.
				break;
			}
		}
		for (Component component : getOrderTypeText().getComponents()) {
			if (component instanceof TextField) {
				TextField textField = (TextField) component;
				textField.addTextListener(ivjEventHandler);
				break;
			}
		}

	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Every editor is added on top of its grid cell by bounds; setStateComponent shows one
			// at a time.
			setName("WhenTillDateOrderPanel");
			add(getSideText(), getSideText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getPublishText(), getPublishText().getName());
			add(getTTFText(), getTTFText().getName());
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getTimeTypeText(), getTimeTypeText().getName());
			add(getTillDateText(), getTillDateText().getName());
			add(getSessionText(), getSessionText().getName());
			add(getTillTimeText(), getTillTimeText().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getStockInfoGrid(), getStockInfoGrid().getName());
			add(getEntryOrderGrid(), getEntryOrderGrid().getName());
			add(getEntryConditionGrid(), getEntryConditionGrid().getName());
			add(getConditionImage(), getConditionImage().getName());
			add(getConditionNameLabel(), getConditionNameLabel().getName());
			setSize(800, 200);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * initScreenVariable()
	 */
	@Override
	protected void initScreenVariable() {
		// Parameters are read first so maxDate, checkPriceInRank and the window style are set
		// before use.
		manageParameters();
		// picPath must be set before setSide below builds the condition image path.
		picPath = getScreen().getApplet().getDefaultPicPath();

		/**
		 * logoff shortcut key
		 */
		logOffKeyCode = InputKey.getKeyCode(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
		logOffKeyModifier = InputKey.getKeyModifier(getScreen().getApplet().getMappingFuncKey().getLogoffKey());

		getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
		getEntryConditionGrid().setHeaderBackground(DefaultSchema.brick);

		getEntryOrderGrid().setGridTextColor(getForeground("M1"));
		getEntryOrderGrid().setCellForeColor(0, 1, getForeground("FORE9"));
		getEntryConditionGrid().setGridTextColor(getForeground("M1"));

		getEntryOrderGrid().setHeaderEffect(getWinStyle());
		getEntryConditionGrid().setHeaderEffect(getWinStyle());
		getStockInfoGrid().setHeaderEffect(getWinStyle());
		getStockInfoGrid().setGridTextColor(getForeground("FORE4"));
		getStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
		getStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));

		// The countdown thread starts here once per panel.
		getTimeoutThread().start();

		setSide(sideList[0]);

		// clear runs before the status file is loaded, so a setStock it triggers sees an empty
		// mktStatusHash and offers every built-in session.
		clear();
		hideErrorMessage();

		// Fills sessionHash with all built-in sessions so the ATO and ATC shortcuts work before a
		// stock is chosen.
		for (int i = 0; i < sessionTextList.length; i++) {
			sessionHash.put(sessionTextList[i], sessionValueList[i]);
		}

		// mktStatusHash
		loadFileGrpMktStatus(getScreen().getApplet().getDatPath(), "grp_status_transition.dat");

	}

	/**
	 * Main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Shows the panel in a bare frame; the screen-dependent setup in initScreenVariable is
			// not run here.
			java.awt.Frame frame = new java.awt.Frame();
			AWhenTillDateOrderPanel panel;
			panel = new AWhenTillDateOrderPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each parameter falls back to the field's current value when it is not set.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setMaxDate(Parameter.getParameterInt(MappingScreen.getPropertiesScreen("IFIS"), "Condition_MaxDate", getMaxDate()));
		setCheckPriceInRank(Parameter.getParameterBoolean(MappingScreen.getPropertiesScreen("IFIS"), "Condition_CheckPriceInRank", isCheckPriceInRank()));
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void resetMessage() {
		// Clears the entry fields and hides any message.
		clear();
		hideErrorMessage();
	}

	@Override
	public void resize() {
	}

	@Override
	public void setAccID(String newAccID) {
	}

	@Override
	public void setRepaint(boolean r) {
	}

	private void loadFileGrpMktStatus(String datPath, String filename) {
		// The file name is joined to the data path with exactly one slash.
		if (datPath.endsWith("/")) {
			datPath = datPath + filename;
		} else {
			datPath = datPath + "/" + filename;
		}
		DataInputStream di = null;
		try {
			URL url = new URL(datPath);
			di = new DataInputStream(url.openStream());
			BufferedReader br = new BufferedReader(new InputStreamReader(di));
			String str;
			while ((str = br.readLine()) != null) {
				if (!"".equals(str.trim())) {
					// Each non-blank line holds group, schedule, comma-separated codes and
					// comma-separated names, e.g. 5|A|P1,O1|Pre-Open1,Open1 lets group 5 use P1
					// and O1.
					String[] st = FieldsList.list(str, '|');
					OrderBookRuleGroupMarketStatus obj = new OrderBookRuleGroupMarketStatus();
					obj.setGroupNo(st[0]);
					obj.setScheduleID(st[1]);
					HashMap<String, String> statusHash = new HashMap<String, String>();
					String[] status = FieldsList.list(st[2], ',');
					String[] statusName = FieldsList.list(st[3], ',');
					// Codes and names are paired by position, as many pairs as there are names.
					for (int i = 0; i < statusName.length; i++) {
						statusHash.put(status[i], statusName[i]);
					}
					obj.setAllowMktStatus(statusHash);
					// A later line for the same group replaces the earlier one.
					mktStatusHash.put(st[0], obj);
				}
			}
			br.close();
		} catch (Exception e) {
			// Any failure stops the load and is logged; lines already read stay in mktStatusHash.
			handleException(e);
		} finally {
			if (di != null) {
				try {
					di.close();
				} catch (Exception e) {
					handleException(e);
				}
			}
		}
	}

	public void setStateComponent(int state) {
		// A failed check has already shown an error and moved to an earlier step, so nothing more
		// is done here.
		if (validateField(state) == false)
			return;

		this.state = state;
		// Every editor is hidden before the one for the new step is shown and loaded from its grid
		// cell.
		getSideText().setVisible(false);
		getSymbolText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getAccountText().setVisible(false);
		getPublishText().setVisible(false);
		getTTFText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getTimeTypeText().setVisible(false);
		getTillDateText().setVisible(false);
		getSessionText().setVisible(false);
		getTillTimeText().setVisible(false);
		switch (state) {
		case ST_SIDE:
			getSideText().setVisible(true);
			getSideText().setText(getEntryOrderGrid().getGridCell(0, COL_SIDE));
			getSideText().requestFocus();
			break;
		case ST_STOCK:
			getSymbolText().setVisible(true);
			getSymbolText().setText(getEntryOrderGrid().getGridCell(0, COL_STOCK));
			getSymbolText().setFont(getSymbolText().getFont());
			getSymbolText().getTextField().requestFocus();
			break;
		case ST_VOLUME:
			getVolumeText().setVisible(true);
			getVolumeText().setText(getEntryOrderGrid().getGridCell(0, COL_VOLUME));
			getVolumeText().requestFocus();
			break;
		case ST_PRICE:
			getPriceText().setVisible(true);
			getPriceText().setText(getEntryOrderGrid().getGridCell(0, COL_PRICE));
			getPriceText().requestFocus();
			break;
		case ST_ACCOUNT:
			getAccountText().setVisible(true);
			String account = getEntryOrderGrid().getGridCell(0, COL_ACCOUNT);
			// A null account cell is shown as empty text.
			getAccountText().setShowText(account != null ? account : "");
			getAccountText().requestFocus();
			break;

		case ST_PUBLISH:
			getPublishText().setVisible(true);
			getPublishText().setText(getEntryOrderGrid().getGridCell(0, COL_PUBLISH));
			getPublishText().requestFocus();
			break;
		case ST_TTF:
			getTTFText().setVisible(true);
			getTTFText().setText(getEntryOrderGrid().getGridCell(0, COL_TTF));
			getTTFText().requestFocus();
			break;
		case ST_OT:
			getOrderTypeText().setVisible(true);
			getOrderTypeText().setText(getEntryOrderGrid().getGridCell(0, COL_OT));
			getOrderTypeText().requestFocus();
			break;
		case ST_TIMETYPE:
			getTimeTypeText().setVisible(true);
			getTimeTypeText().setSelectedChoice(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE));
			getTimeTypeText().requestFocus();
			break;
		case ST_TILLDATE:
			getTillDateText().setVisible(true);
			getTillDateText().setText(getEntryConditionGrid().getGridCell(0, COL_TILLDATE));
			getTillDateText().requestFocus();
			break;
		case ST_SESSION:
			getSessionText().setVisible(true);
			getSessionText().setSelectedChoice(getEntryConditionGrid().getGridCell(0, COL_SESSION));
			getSessionText().requestFocus();
			break;
		case ST_TILLTIME:
			getTillTimeText().setVisible(true);
			getTillTimeText().setText(getEntryConditionGrid().getGridCell(0, COL_TILLTIME));
			getTillTimeText().requestFocus();
			break;

		case ST_CONFIRM:
			// The confirm step shows no editor; goConfirm moves focus to the error label.
			goConfirm();
			break;

		default:
			break;
		}
	}

	public boolean validateField(int nextState) {
		// Checks run from the earliest field up to the target step; the first missing value shows
		// an error and moves to that field's step, whose own lower checks have already passed.
		if (nextState >= ST_VOLUME) { // Entry Order check
			if (!hasGridValue(getEntryOrderGrid(), COL_STOCK)) {
				showErrorMessage(OrderErrorMsg.NO_STOCK, false);
				setStateComponent(ST_STOCK);
				return false;
			}

		}

		if (nextState >= ST_PRICE) { // Entry Order check
			if (!hasGridValue(getEntryOrderGrid(), COL_VOLUME)) {
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
				setStateComponent(ST_VOLUME);
				return false;
			}
		}

		if (nextState >= ST_PUBLISH) { // Entry Order check
			if (!hasGridValue(getEntryOrderGrid(), COL_PRICE)) {
				showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				setStateComponent(ST_PRICE);
				return false;
			} else if (!hasGridValue(getEntryOrderGrid(), COL_ACCOUNT)) {
				showErrorMessage(OrderErrorMsg.NO_ACCOUNT, false);
				return false;
			}
		}

		// The time type is required only from the date step on.
		if (nextState >= ST_TILLDATE) { // WhenTillDate check
			if (!hasGridValue(getEntryConditionGrid(), COL_TIMETYPE)) {
				showErrorMessage(OrderErrorMsg.NO_TIMETYPE, false);
				setStateComponent(ST_TIMETYPE);
				return false;
			}
		}

		if (nextState >= ST_SESSION) { // WhenTillDate check
			if (!hasGridValue(getEntryConditionGrid(), COL_TILLDATE)) {
				showErrorMessage(OrderErrorMsg.NO_DATE, false);
				setStateComponent(ST_TILLDATE);
				return false;
			}
		}

		// Confirmation needs the session for Session timing or the till time for Time timing.
		if (nextState >= ST_CONFIRM) { // WhenTillDate check
			if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE)) && !hasGridValue(getEntryConditionGrid(), COL_SESSION)) {
				showErrorMessage(OrderErrorMsg.NO_SESSION, false);
				setStateComponent(ST_SESSION);
				return false;
			} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE)) && !hasGridValue(getEntryConditionGrid(), COL_TILLTIME)) {
				showErrorMessage(OrderErrorMsg.NO_TIME, false);
				setStateComponent(ST_TILLTIME);
				return false;
			}
		}

		return true;
	}

	private boolean hasGridValue(ScsGrid grid, int colIndex) {
		// An empty string counts the same as a null cell.
		return grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex)) ? true : false;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	@Override
	public void update(Observable msg) {
		char result;
		String errCode;
		String errText;

		// Only a reply matched by the condition control is handled; the wait flag is cleared
		// before the result is shown.
		if (getConditionCtrl().checkUpdate(msg)) {
			setWaitRsp(false);
			OCO oco = (OCO) getConditionCtrl().getMsgRsp();
			result = oco.getReplyFlag();
			errCode = oco.getErrorcode();
			// Flag Y means the order was accepted; the entry is cleared, keeping side, stock and
			// account, and the condition number is shown as a notice.
			if (result == 'Y') {
				showErrorMessage("Condition is Sent, Condition Number : "+oco.getConditionID(), true);
				clear();
			} else {
				// A code with no known text is shown as the raw code.
				errText = getConditionCtrl().getErrorText(errCode);
				if (errText == null) {
					errText = errCode;
				}
				showErrorMessage(errText, false);
				if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
					setStateComponent(ST_SESSION);
				} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
					setStateComponent(ST_TILLTIME);
				}

			}
			// Cell selection is restored whatever the result, since goConfirm turned it off.
			getEntryOrderGrid().setCellSelection(true);
			getEntryConditionGrid().setCellSelection(true);
		}

	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Updates are matched by the plain symbol of the grid stock.
		if (updatedBsctObj == null)
			return;
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
		Securities sec;
		try {
			if (!StringUtils.blank(normSymbol)) {
				for (int i = 0; i < updatedBsctObj.length; i++) {
					sec = Securities.parse(updatedBsctObj[i]);
					// Only a non-odd-lot record for the same symbol refreshes floor and ceiling;
					// matching ignores case and spaces.
					if (sec != null && sec.isOddLot() == false && (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol))) {
						setStockInfo(sec);
					}
				}
			}
		} catch (Exception e) {
			// A failure while parsing the batch is logged and the rest of the batch is skipped.
			IFisSystem.println("AWhenTillDateOrderPanel Exception : updateBsctSometimes");
		}
	}

	public void hideErrorMessage() {
		getErrorLabel().setVisible(false);
	}

	public void showErrorMessage(int err, boolean warn) {
		// No extra text is added.
		showErrorMessage(err, warn, null);
	}

	public void showErrorMessage(int err, boolean warn, String text) {
		String msgText = OrderErrorMsg.getInstance().getMsg(err);
		if (text != null) {
			// Extra text is appended to a spread error and put in front of a floor or ceiling
			// error; other codes ignore it.
			if (err == OrderErrorMsg.PRICE_INVALID_SPD) {
				msgText = msgText + text;
			}else if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
				msgText = text+msgText;
			}
		}
		showErrorMessage(msgText, warn);
	}

	public void showErrorMessage(String msgText, boolean warn) {
		// Warnings use the FORE9 colours, errors the S3 background that entry_grid_CellSelected
		// checks for.
		if (warn == true) {
			getErrorLabel().setBackground(getBackground("FORE9"));
			getErrorLabel().setForeground(getForeground("FORE9"));
		} else {
			getErrorLabel().setBackground(getBackground("S3"));
			getErrorLabel().setForeground(getForeground("FORE10"));
		}
		getErrorLabel().setText(msgText);
		getErrorLabel().setVisible(true);
	}

	public void checkPriceAlphabet(TextFixLength textfield, String value) {
		// A field holding only +, -, * or / is fully selected so the next key replaces it.
		if (value != null && !value.equalsIgnoreCase("")) {
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") || value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/")) {
				textfield.setSelectionStart(0);
				textfield.setSelectionEnd(textfield.getText().length());
			}
		}
	}

	public void checkPriceDecimal(TextFixLength textfield, String value) {
		String tmpPrice;
		if (value != null && !value.equalsIgnoreCase("")) {
			// A seventh decimal is removed by dropping the last character, e.g. 1.1234567 becomes
			// 1.123456; only one character is dropped per call.
			int no_decimal = 6;
			if (value.indexOf(".") != -1) {
				tmpPrice = value.substring(value.indexOf(".") + 1, value.length());
				if (tmpPrice.length() > no_decimal) {
					textfield.setText(value.substring(0, value.length() - 1));
					textfield.setSelectionStart(textfield.getText().length());
					textfield.setSelectionEnd(textfield.getText().length());
				}
			}
		}
	}

	public void checkPriceFirstDot(TextFixLength textfield, String value) {
		// A leading dot gets a zero in front, e.g. .5 becomes 0.5; a lone dot is left alone.
		if (value != null && value.trim().length() > 1) {
			if (value.substring(0, 1).equalsIgnoreCase(".")) {
				textfield.setText("0" + value);
			}
		}
	}

	public void checkPriceFirstZero(TextFixLength textfield, String value) {
		// Leading zeros are dropped but one character always remains, e.g. 007.5 becomes 7.5, 00
		// becomes 0, and 0.5 passes through .5 back to 0.5.
		if (value != null && value.length() > 1) {
			for (; value.substring(0, 1).equalsIgnoreCase("0"); value = value.substring(1)) {
				if (value.length() < 2) {
					break;
				}
			}

			textfield.setText(value);
			checkPriceFirstDot(textfield, value);
		}
	}

	public void checkPriceLastDot(TextFixLength textfield, String value) {
		// A trailing dot is removed, e.g. 12. becomes 12; a lone dot is left alone.
		if (value != null && value.trim().length() > 1) {
			int len = value.length();
			if (value.substring(len - 1, len).equalsIgnoreCase(".")) {
				textfield.setText(value.substring(0, len - 1));
			}
		}
	}

	public boolean beforeMaxDate(String checkDate) {
		int maxDate = getMaxDate();
		// A negative maxDate turns the limit off and every date passes.
		if (getMaxDate() >= 0) {
			int day = 0, month = 0, year = 0;
			int curday = 0, curmonth = 0, curyear = 0;
			// A date not exactly 10 characters long fails the limit.
			if (checkDate.length() == 10) {
				StringTokenizer tok = new StringTokenizer(checkDate, "/");
				if (tok.hasMoreTokens()) {
					day = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					month = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					year = Integer.parseInt(tok.nextToken());
				}

				tok = new StringTokenizer(getCurrentDate(), "/");
				if (tok.hasMoreTokens()) {
					curday = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					curmonth = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					curyear = Integer.parseInt(tok.nextToken());
				}

				// The last allowed day is today plus maxDate days; with maxDate 30 a date 30 days
				// ahead passes and 31 days ahead fails.
				GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
				GregorianCalendar maxcal = new GregorianCalendar(curyear, curmonth - 1, curday);
				maxcal.add(Calendar.DATE, maxDate);
				return cal.compareTo(maxcal) <= 0;

			} else {
				return false;
			}
		}

		return true;
	}

	public boolean checkValidDate(String checkDate) {
		int day = 0, month = 0, year = 0;
		// Only 10-character text is checked; anything else is invalid.
		if (checkDate.length() == 10) {
			StringTokenizer tok = new StringTokenizer(checkDate, "/");
			if (tok.hasMoreTokens()) {
				// A non-numeric part throws NumberFormatException, which connEtoC10 catches and
				// logs.
				day = Integer.parseInt(tok.nextToken());
			}
			if (tok.hasMoreTokens()) {
				month = Integer.parseInt(tok.nextToken());
			}
			if (tok.hasMoreTokens()) {
				year = Integer.parseInt(tok.nextToken());
			}

			// The calendar is lenient, so impossible dates roll over and the round trip detects
			// them, e.g. 31/02 comes back as a day in March and fails.
			GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			if (formatDate.equalsIgnoreCase(checkDate)) {
				return true;
			}
			return false;
		} else {
			return false;
		}

	}

	public boolean checkValidTime(String checkTime) {
		int hh = 0, mm = 0, ss = 0;
		// Only 8-character text is checked; anything else is invalid.
		if (checkTime.length() == 8) {
			StringTokenizer tok = new StringTokenizer(checkTime, ":");
			if (tok.hasMoreTokens()) {
				hh = Integer.parseInt(tok.nextToken());
			}
			if (tok.hasMoreTokens()) {
				mm = Integer.parseInt(tok.nextToken());
			}
			if (tok.hasMoreTokens()) {
				ss = Integer.parseInt(tok.nextToken());
			}

			// The time is rebuilt and formatted back; an out-of-range part such as hour 25 rolls
			// over and no longer matches the input.
			java.sql.Time time = new java.sql.Time(hh, mm, ss);
			SimpleDateFormat sp = new SimpleDateFormat("HH:mm:ss", Locale.US);
			String formatTime = sp.format(time);

			if (formatTime.equalsIgnoreCase(checkTime)) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public boolean checkNotOldDate(String date, String cur_date) {
		// The slashes are removed and put back after the second and fourth characters, so the date
		// parts are split the same way for any input.
		StringTokenizer tok = new StringTokenizer(date, "/");
		String temp = "";
		String text_date = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {
				text_date = text_date + temp.charAt(i);
			}

		}

		// check date
		String day = "";
		String month = "";
		String year = "";
		int i_Day, i_Month, i_Year;
		int i_cur_Day, i_cur_Month, i_cur_Year;

		// The current date is normalized the same way before both are compared.
		text_date = convertToDateFormat(text_date);
		tok = new StringTokenizer(text_date, "/");
		int count = 0;
		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;
			}
			count++;
		}
		text_date = day + "/" + month + "/" + year;
		i_Day = new Integer(day);
		i_Month = new Integer(month);
		i_Year = new Integer(year);

		cur_date = convertToDateFormat(cur_date);
		tok = new StringTokenizer(cur_date, "/");
		count = 0;

		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;
			}
			count++;
		}
		text_date = day + "/" + month + "/" + year;
		i_cur_Day = new Integer(day);
		i_cur_Month = new Integer(month);
		i_cur_Year = new Integer(year);

		// Year, month and day are compared in turn; a date equal to the current one passes.
		if (i_cur_Year > i_Year) {
			return false;
		} else if (i_cur_Year == i_Year) {
			if (i_cur_Month > i_Month) {
				return false;
			} else if (i_cur_Month == i_Month) {
				if (i_cur_Day > i_Day) {
					return false;
				}
			}
		}

		return true;
	}

	public boolean checkNotOldTime(String time, String date) {
		// Any date other than today passes without looking at the time.
		if (!getCurrentDate().equals(date)) {
			return true;
		}
		// check time
		String temp = "";
		String hh = "";
		String mm = "";
		String ss = "";
		int i_Hour, i_Minute, i_Second;
		int i_cur_Hour, i_cur_Minute, i_cur_Second;

		StringTokenizer tok2 = new StringTokenizer(time, ":");
		int count = 0;
		while (tok2.hasMoreTokens()) {
			temp = tok2.nextToken();
			if (count == 0) {
				hh = temp;
			} else if (count == 1) {
				mm = temp;
			} else {
				ss = temp;
			}
			count++;
		}
		i_Hour = new Integer(hh);
		i_Minute = new Integer(mm);
		i_Second = new Integer(ss);

		String cur_time = getCurrentTime();
		StringTokenizer tok3 = new StringTokenizer(cur_time, ":");
		count = 0;

		while (tok3.hasMoreTokens()) {
			temp = tok3.nextToken();
			if (count == 0) {
				hh = temp;
			} else if (count == 1) {
				mm = temp;
			} else {
				ss = temp;
			}
			count++;
		}
		i_cur_Hour = new Integer(hh);
		i_cur_Minute = new Integer(mm);
		i_cur_Second = new Integer(ss);

		// Hour, minute and second are compared with the local clock in turn; the current second
		// passes.
		if (i_cur_Hour > i_Hour) {
			return false;
		} else if (i_cur_Hour == i_Hour) {
			if (i_cur_Minute > i_Minute) {
				return false;
			} else if (i_cur_Minute == i_Minute && i_cur_Second > i_Second) {
				return false;
			}
		}

		return true;
	}

	public String convertToDateFormat(String unDate) {
		String date = "";
		String temp = "";
		String text_date = "";
		// Null or blank input gives an empty string.
		if (unDate == null) {
			return "";
		}
		if (unDate.trim().equalsIgnoreCase("")) {
			return "";
		}
		text_date = unDate;
		StringTokenizer tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}
		text_date = "";
		// Slashes are removed and then inserted after the second and fourth characters, so
		// ddMMyyyy and dd/MM/yyyy both give dd/MM/yyyy.
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {
				text_date = text_date + temp.charAt(i);
			}

		}

		date = text_date;
		return date;
	}
	
	private String setDecimalString(String value, int fragment) {
		// Text is cut at the first character that is not a digit, dot or comma, e.g. 12a3 becomes
		// 12.
		for (int idx = 0; idx < value.length(); idx++) {
			char x = value.charAt(idx);
			if ((x < '0' || x > '9') && x != '.' && x != ',') {
				value = value.substring(0, idx);
				break;
			}
		}
		// With more than one dot, everything from the last dot on is dropped, e.g. 1.2.3 becomes
		// 1.2.
		if (value.indexOf('.') != value.lastIndexOf('.')) {
			value = value.substring(0, value.lastIndexOf('.'));
		}
		// The result is formatted with the given number of decimal places and thousands separators
		// turned on.
		return KnFormat.stringToPriceForm(value, fragment, true);
	}
}
