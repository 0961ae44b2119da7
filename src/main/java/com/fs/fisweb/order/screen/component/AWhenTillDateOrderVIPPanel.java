/*
 * Keyboard-driven entry panel for one when-till-date condition order, kept in two one-row grids.
 * The order grid holds side, stock, volume, price, publish, trustee and order type; the condition
 * grid holds time type, date, session or time, and expiry. The int state picks the one editor
 * shown over the grids. Each field handler validates its value, writes the grid cell and calls
 * setStateComponent, which first sends the user back to the earliest empty required cell. On
 * confirm, generateOco builds the message, update handles the reply, and the run thread gives up
 * when no reply arrives.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.ImageButton2;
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
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/*
 * Entry panel for when-till-date condition orders
 */
public class AWhenTillDateOrderVIPPanel extends BaseOrderPanel implements Runnable {

	// standard variables
	private static final char MAINBOARD = 'M';
	/**
	 * Board codes kept in board and sent with the order. Volume entry sets FOREIGNBOARD for
	 * foreign symbols, MAINBOARD after clean checks and NOBOARD after a failed volume check. Price
	 * and publish handling compare against ODDBOARD.
	 */
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';

	/**
	 * Both entry grids hold the committed values. An editor only shows the value for the current
	 * state and writes it back on commit; stockInfoGrid shows floor and ceiling.
	 */
	private ScsGrid entryOrderGrid = null;
	private ScsGrid entryConditionGrid = null;
	private ScsGrid stockInfoGrid = null;
	/**
	 * Header effect style for all three grids; manageParameters may replace it from the
	 * WindowStyle screen parameter.
	 */
	private int winStyle = 3;
	/**
	 * Maximum number of characters the price editor accepts.
	 */
	private int priceLength = 14;

	private ImageButton2 conditionImage = null;
	private Label conditionNameLabel = null;
	private Label errorLabel = null;
	/**
	 * Each editor below sits over its grid cell and stays hidden until setStateComponent makes it
	 * the one visible component for the current state.
	 */
	private ChoiceText sideText = null;
	private TextAutoPanel2 symbolText = null;
	private TextFixLength volumeText = null;
	private TextFixLength priceText = null;
	private TextFixLength publishText = null;
	private ChoiceText ttfText = null;
	private ChoiceText orderTypeText = null;
	private ChoicePanel timeTypeText = null;
	private TextFixLength tillDate = null;
	private ChoicePanel sessionText = null;
	private TextFixLength tillTime = null;
	/**
	 * The PIN editor lives inside passwordPanel, which copyFromGlobal hides when a saved PIN will
	 * be used.
	 */
	private TextFixLength passwordText = null;
	private Label passwordLabel = null;
	private Panel passwordPanel = null;

	/**
	 * One handler instance serves every component; initConnections registers it for key, mouse,
	 * focus, cell, item and text events.
	 */
	IvjEventHandler eventHandler = new IvjEventHandler();

	/**
	 * Status texts for the error label: goConfirm shows index 0, and confirmEvent shows index 1
	 * while the order is sent and a reply is awaited.
	 */
	private String[] entryStatus = { "Press [Enter] to Confirm this Condition Order !!!",
			"Sending order, waiting...." };
	/**
	 * Current entry step, one of the ST_ constants. It decides which editor is shown, which keys
	 * act, and how entry_grid_CellSelected reads a grid click.
	 */
	public int state = 0;

	private static final String[] sideList = { "BUY", "SELL" };
	/**
	 * The index in this list doubles as the trustee ID: ttfText_KeyPressed turns TTF into "1" and
	 * NVDR into "2", and setStock maps the IDs back the other way.
	 */
	public static final String[] ttfList = { " ", "TTF", "NVDR" };
	/**
	 * Full order type choice. setOrderTypeForSBL may narrow the list that is shown, and the blank
	 * first entry is what a reset or missing value falls back to.
	 */
	private String[] orderTypeList = { " ", "S", "R" };
	/**
	 * Entry 0 makes the condition trigger on a session and entry 1 on a clock time. Code
	 * throughout tells them apart by comparing against these two strings.
	 */
	private String[] timeTypeList = { "Session", "Time" };
	/**
	 * The only time type offered once an ATO or ATC price is entered.
	 */
	private String[] timeTypeATOATCList = { "Session" };
	/**
	 * Display names for sessions, parallel to sessionValueList by index; for example, index 2
	 * pairs "Open1" with code "O1".
	 */
	private String[] sessionTextList =
	{ "Startup",
			"Pre-Open1", "Open1", "Intermission", "Pre-Open2", "Open2", "Pre-Close" };
	private String[] sessionValueList = { "S", "P1", "O1", "B1", "P2", "O2", "PC" };
	/**
	 * Subsets offered for ATO and ATC prices; each name appears only if the current stock's
	 * sessionHash holds it.
	 */
	private String[] sessionTextATOList = { "Pre-Open1", "Pre-Open2" };
	private String[] sessionValueATOList = { "P1", "P2" };
	private String[] sessionTextATCList = { "Pre-Close" };
	private String[] sessionValueATCList = { "PC" };
	/**
	 * Maps a session display name to its code for the current stock. setStock rebuilds it, the
	 * price handler consults it for ATO and ATC, and generateOco uses it to turn the chosen name
	 * into the trigger session code.
	 */
	private Hashtable<String, String> sessionHash = new Hashtable<String, String>();

	/**
	 * Furthest allowed till date, in days after the current date; the default negative value turns
	 * the limit off in beforeMaxDate.
	 */
	private int maxDate = -1;
	private char board;
	/**
	 * Builds the outgoing condition message and recognises its reply; getConditionCtrl creates it
	 * lazily.
	 */
	private ConditionOrderControl conditionCtrl;

	/**
	 * isWaitRsp and waittingCounter are shared between the event thread and the timeout thread,
	 * and are read and written under lock.
	 */
	private boolean isWaitRsp = false;
	private boolean checkPriceInRank = true;
	/**
	 * Ticks left before the panel gives up on a reply. run counts it down once per second, and
	 * setWaitRsp reloads it from orderTimeout whenever waiting starts.
	 */
	private int waittingCounter = 15;
	private static int orderTimeout = 15;
	private Thread timeoutThread = null;

	/**
	 * Image folder prefix from the applet, set in initScreenVariable; setConditionImg appends the
	 * file name to it.
	 */
	private String picPath;

	/**
	 * Guards isWaitRsp and waittingCounter across the event and timeout threads.
	 */
	private final Object lock = new Object();

	// map of allow market status
	private Hashtable<String, OrderBookRuleGroupMarketStatus> mktStatusHash = new Hashtable<String, OrderBookRuleGroupMarketStatus>();

	// Log out func key
	int logOffKeyCode = -1;
	/**
	 * Key code and modifiers of the applet's logoff key, -1 until initScreenVariable reads them.
	 * The choice editors swallow that key combination unless logout by key is disabled.
	 */
	int logOffKeyModifier = -1;

	// index of order table
	public static final int COL_SIDE = 0;
	/**
	 * Column indexes of entryOrderGrid, with side at 0. Account at 4 is filled from the user and
	 * cannot be edited.
	 */
	public static final int COL_STOCK = 1;
	public static final int COL_VOLUME = 2;
	public static final int COL_PRICE = 3;
	public static final int COL_ACCOUNT = 4;
	public static final int COL_PUBLISH = 5;
	public static final int COL_TTF = 6;
	public static final int COL_OT = 7;

	// index of condition table
	public static final int COL_TIMETYPE = 0;
	/**
	 * Column indexes of entryConditionGrid, with time type at 0. Expire date at 4 mirrors the till
	 * date and cannot be edited.
	 */
	public static final int COL_TILLDATE = 1;
	public static final int COL_SESSION = 2;
	public static final int COL_TILLTIME = 3;
	public static final int COL_EXPIREDATE = 4;

	/**
	 * Entry steps in order. An order-grid step equals its column index plus one (volume is column
	 * 2, step 3), and account has no step. A condition step equals its column index plus nine, the
	 * order grid's eight columns plus one (till date is column 1, step 10).
	 * entry_grid_CellSelected and validateField rely on this numbering and on steps only growing.
	 */
	public static final int ST_SIDE = 1;
	public static final int ST_STOCK = 2;
	public static final int ST_VOLUME = 3;
	public static final int ST_PRICE = 4;
	public static final int ST_PUBLISH = 6;
	public static final int ST_TTF = 7;
	public static final int ST_OT = 8;
	public static final int ST_TIMETYPE = 9;
	public static final int ST_TILLDATE = 10;
	public static final int ST_SESSION = 11;
	public static final int ST_TILLTIME = 12;
	public static final int ST_PIN = 13;
	public static final int ST_CONFIRM = 14;

	/**
	 * Receives every listener callback and routes it to the per-field handlers through the
	 * connEtoC wrappers, which print any exception instead of letting it escape.
	 */
	class IvjEventHandler implements CellListener, FocusListener, KeyListener,
			TextListener, MouseListener, ItemListener {
		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			// Only the error label's focus loss is forwarded, to confirmFocusLost, which does
			// nothing.
			if (e.getSource() == getErrorLabel()) {
				confirmFocusLost(e);
			}
		}

		public void cellChanged(CellEvent evt) {
		}

		/**
		 * Both grids share one cell handler, which tells them apart by source.
		 */
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == getEntryOrderGrid()) {
				entry_grid_CellSelected(evt);
			}
			if (evt.getSource() == getEntryConditionGrid()) {
				entry_grid_CellSelected(evt);
			}
		}

		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
				// Backspace with a selection wipes the whole field. The choice editors also
				// receive the key so it can reset them to blank.
				case KeyEvent.VK_BACK_SPACE:
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						if (textfield.getSelectionStart() != textfield
								.getSelectionEnd()) {
							textfield.setText("");
						}
					}
					if (e.getSource() == getTTFText()) {
						connEtoC7(e);
					}
					if (e.getSource() == getOrderTypeText()) {
						connEtoC8(e);
					}
					break;
				// Pure modifier and paging keys are not dispatched; they only hide a stale message
				// below.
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
				// Any other key first hides the message, unless the confirm prompt is showing, and
				// then falls through to the same dispatch as the commit keys.
				default:
					if (state != ST_CONFIRM) {
						hideErrorMessage();
					}
					// fall through
				case KeyEvent.VK_TAB:
				// Commit keys dispatch without hiding anything first, so a message the field
				// handler sets stays visible; the return skips the hide at the end.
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

					if (e.getSource() == getPasswordText()) {
						connEtoC14(e);
					}

					// In the confirm step the error label has focus, so it receives the keys that
					// confirm or go back.
					if (e.getSource() == getErrorLabel()) {
						confirmEvent(e);
					}
					return;
			}

			if (state != ST_CONFIRM) {
				hideErrorMessage();
			}
		}

		public void keyReleased(KeyEvent e) {
			try {
				switch (e.getKeyCode()) {
					// Deleting characters also reformats the numeric fields.
					case KeyEvent.VK_BACK_SPACE:
						formatText(e);
						break;
					case KeyEvent.VK_DELETE:
						formatText(e);
						break;
					case KeyEvent.VK_ENTER:
					case KeyEvent.VK_TAB:
					case KeyEvent.VK_RIGHT:
						// After a commit key, the whole text is selected so the next keystroke
						// replaces it instead of appending to it.
						if (e.getSource() instanceof TextFixLength) {
							TextFixLength textfield = (TextFixLength) e.getSource();
							textfield.setSelectionStart(0);
							textfield.setSelectionEnd(textfield.getText().length());
						}
						break;
				}
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		public void keyTyped(KeyEvent e) {
			try {
				// Reformats volume, price and publish on every typed character.
				formatText(e);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		public void mouseClicked(MouseEvent e) {
			try {
				// While the confirm prompt waits for a key, a click anywhere only returns focus to
				// the prompt.
				if (state == ST_CONFIRM && !isWaitRsp()) {
					getErrorLabel().requestFocus();
					return;
				}

				// Clicking the PIN field before the PIN step commits the current field as if Enter
				// were pressed, then jumps to PIN entry. With a saved PIN, focusPasswordText goes
				// straight on to confirm.
				if (e.getSource() == getPasswordText()) {
					if (state < ST_PIN) {
						enterText((Component) e.getSource(), state);
						hideAllTextField();
						focusPasswordText();
					}
					return;
				}
				// Any other click selects all the text in the clicked field.
				if (e.getSource() instanceof TextFixLength) {
					TextFixLength textfield = (TextFixLength) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				} else if (e.getSource() instanceof TextField) {
					TextField textfield = (TextField) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				}
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Rewrites the volume, price or publish text with setDecimalString after each key. Price
		 * keeps up to 6 decimals and the others keep none; the caret moves to the end only when
		 * the text changed.
		 */
		private void formatText(KeyEvent e) {
			if (e.getSource() == getPriceText()) {
				switch (e.getKeyChar()) {
					// These letters are the ATO, ATC, MTL and MP shortcuts that
					// priceText_KeyPressed handles, so they must not be stripped here.
					case 'm':
					case 'M':
					case 'A':
					case 'a':
					case 'C':
					case 'c':
					case 'L':
					case 'l':
						return; // MTL, ATO, ATC
				}
			}

			if (e.getSource() == getVolumeText() || e.getSource() == getPriceText()
					|| e.getSource() == getPublishText()) {
				int decimal = 0;
				if (e.getSource() == getPriceText()) {
					decimal = 6;
				}

				TextFixLength textfield = (TextFixLength) e.getSource();
				String newValue = textfield.getText();
				newValue = setDecimalString(newValue, decimal);
				if (!textfield.getText().equals(newValue)) {
					textfield.setText(newValue);
					textfield.setSelectionStart(newValue.length());
					textfield.setSelectionEnd(newValue.length());
				}
			}

		}

		public void itemStateChanged(ItemEvent e) {
			// Choosing another time type clears the session and time cells.
			if (e.getSource() == getTimeTypeText()) {
				connEtoC15(e);
			}
		}

		// catch text changes of the textfield in the ttf and ordertype choices
		public void textValueChanged(TextEvent e) {
			// Reverts the text field inside the TTF or order type choice to blank when its text is
			// not an allowed entry. The order type check uses the list currently shown, which
			// setOrderTypeForSBL may have narrowed.
			if (e.getSource() instanceof TextField) {
				TextField textfield = (TextField) e.getSource();

				String text = textfield.getText();
				String newText = "";

				boolean isValid = false;

				if (textfield.getParent() == getTTFText()) {
					// ttf
					newText = ttfList[0];
					for (String ttf : ttfList) {
						if (ttf.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else if (textfield.getParent() == getOrderTypeText()) {
					// ordertype
					newText = orderTypeList[0];
					for (String ot : getOrderTypeText().getChoiceList()) {
						if (ot.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else {
					// other textfield, not to check
					isValid = true;
				}

				if (!isValid) {
					textfield.setText(newText);
				}
			}
		}

	}

	// returns false when the key event was consumed
	private boolean textKeyPressed(TextFixLength textFixLength,
			KeyEvent keyEvent) {
		// Runs before a TextFixLength's own key handling; returning false stops that handling.
		// With the whole text selected, Pause, Caps Lock and Insert clear the field and Space is
		// swallowed. Page Up and Page Down are always swallowed, and clear a fully selected field
		// first.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_ALT:
				break;
			case KeyEvent.VK_PAUSE:
			case KeyEvent.VK_CAPS_LOCK:
			case KeyEvent.VK_INSERT:
				if (textFixLength.getSelectionStart() == 0
						&& textFixLength.getSelectionEnd() == textFixLength
								.getText()
								.length()) {
					textFixLength.setText("");
					keyEvent.consume();
					return false;
				}
				break;
			case KeyEvent.VK_SPACE:
				if (textFixLength.getSelectionStart() == 0
						&& textFixLength.getSelectionEnd() == textFixLength
								.getText()
								.length()) {
					keyEvent.consume();
					return false;
				}
				break;
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
				if (textFixLength.getSelectionStart() == 0
						&& textFixLength.getSelectionEnd() == textFixLength
								.getText()
								.length()) {
					textFixLength.setText("");
					keyEvent.consume();
				}
				return false;
		}

		return true;
	}

	/**
	 * Builds and wires the components only; setup that needs getScreen happens in
	 * initScreenVariable.
	 */
	public AWhenTillDateOrderVIPPanel() {
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Loads shared values into the order row: the symbol last chosen elsewhere, the PIN panel
	 * visibility, and the current user's account.
	 */
	public void copyFromGlobal() {
		if (OrderEntryData.getSecSymbol() != null) {
			getEntryOrderGrid().setGridCell(0, COL_STOCK,
					OrderEntryData.getSecSymbol());
		}
		// A saved PIN is filled in automatically, so the PIN panel is hidden.
		getPasswordPanel().setVisible(!isSavePin());
		getEntryOrderGrid().setGridCell(
				0,
				COL_ACCOUNT,
				getScreen().getApplet().getMsgM().getCurrentUser().getAccID()
						.trim());
	}

	/**
	 * Empties every cell but side, stock and account, reapplies the stock so floor, ceiling and
	 * sessions refresh, and restarts entry at the side step. Side is column 0, so starting the
	 * loop at 1 skips nothing it would clear.
	 */
	public void clear() {
		for (int i = 1; i < getEntryOrderGrid().getNumberOfColumns(); i++) {
			// keep side, stock and account
			if (i != COL_SIDE && i != COL_STOCK && i != COL_ACCOUNT) {
				getEntryOrderGrid().setGridCell(0, i, null);
			}
			
		}

		for (int i = 0; i < getEntryConditionGrid().getNumberOfColumns(); i++) {
			getEntryConditionGrid().setGridCell(0, i, null);
		}

		// The stock is reapplied only if its normal symbol still resolves. setStock clears the
		// session cell again and drops an ATO or ATC price the group does not allow.
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction
						.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(
								0, COL_STOCK)));

		if (sec != null) {
			setStock(sec, getEntryOrderGrid().getGridCell(0, COL_STOCK));

		}
		getConditionCtrl().clear();
		// Till date and expiry both default to today in dd/MM/yyyy.
		getEntryConditionGrid().setGridCell(0, COL_TILLDATE, getCurrentDate());
		getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, getCurrentDate());
		getPasswordText().setEnabled(true);
		getPasswordText().setText("");

		// Re-enables grid selection, which goConfirm turns off.
		getEntryOrderGrid().setCellSelection(true);
		getEntryConditionGrid().setCellSelection(true);
		setStateComponent(ST_SIDE);

	}

	public void requestFocus() {
		// Focus always lands on the side step; validateField passes there because side needs no
		// earlier field.
		setStateComponent(ST_SIDE);
	}

	/**
	 * Each connEtoC wrapper calls one field handler and prints any exception, so a failing handler
	 * leaves the panel where the failure happened.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			sideText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			symbolText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(KeyEvent keyEvent) {
		try {
			volumeText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(KeyEvent keyEvent) {
		try {
			priceText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(KeyEvent keyEvent) {
		try {
			publishText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC7(KeyEvent keyEvent) {
		try {
			ttfText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC8(KeyEvent keyEvent) {
		try {
			ordertypeText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC9(KeyEvent keyEvent) {
		try {
			timetypeText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC10(KeyEvent keyEvent) {
		try {
			tilldateText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC11(KeyEvent keyEvent) {
		try {
			sessionText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC12(KeyEvent keyEvent) {
		try {
			tilltimeText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC14(KeyEvent keyEvent) {
		try {
			passwordText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC15(ItemEvent itemEvent) {
		try {
			timetypeText_ItemChanged();
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Every key re-reads the side text and applies it through setSide, so the header colour and
	 * picture follow it at once.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getSideText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		setSide(chText.getText());

		switch (keyEvent.getKeyCode()) {
			// B or S moves on only when the typed character is that letter; the same keys
			// producing another character do nothing.
			case KeyEvent.VK_B:
			case KeyEvent.VK_S:
				char ch = keyEvent.getKeyChar();
				if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S') {
					break;
				}
				// fall through
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				setStateComponent(ST_STOCK);
				break;
		}
	}

	/**
	 * Normalises side to SELL or BUY, colours the order header to match, refreshes the order type
	 * choices when SBL_STYLE is set and not "0", and swaps the side picture. Any text other than
	 * SELL, including null, becomes BUY.
	 */
	private void setSide(String side) {
		String SBL_Style = OrderControlTable
				.getOrderControl("SBL_STYLE");

		if (sideList[1].equals(side)) {
			getEntryOrderGrid().setHeaderBackground(
					getForeground("D3"));
			getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
		} else {
			side = sideList[0];
			getEntryOrderGrid().setHeaderBackground(
					getForeground("D2"));
			getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
		}

		if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
			setOrderTypeForSBL(side);
		}
		setConditionImg(side);
	}

	/**
	 * Rebuilds the order type choices from orderTypeList. Only SBL_STYLE "2" removes anything;
	 * other styles show the full list. SBL_STYLE is read without a null check, so callers must
	 * ensure it is set; setSide checks it is not blank.
	 */
	public void setOrderTypeForSBL(String side) {
		HashSet<String> otHash = new HashSet<String>();
		String orderType;

		// add ordertype
		for (int i = 0; i < orderTypeList.length; i++) {
			orderType = orderTypeList[i];
			otHash.add(orderType);
		}

		String Text_SBL = OrderControlTable
				.getOrderControl("SBL_STYLE");

		// Only SBL_STYLE "2" changes the list. Buy loses R, and an R already entered is blanked.
		// Sell loses R when SELL_LOCAL_CUT_LENDING is "Y".
		if (!Text_SBL.equalsIgnoreCase("1") && Text_SBL.equalsIgnoreCase("2")) {
			if (sideList[1].equals(side)) {
				String sellCutLen = OrderControlTable
						.getOrderControl("SELL_LOCAL_CUT_LENDING");
				// A sell keeps R when the cut-lending flag is present and not Y, and drops it when
				// the flag is Y. When the flag is missing, the set is left unchanged.
				if (sellCutLen != null && !sellCutLen.equals("Y")) {
					if (!otHash.contains("R")) {
						otHash.add("R");
					}
				} else if ("Y".equals(sellCutLen)) {
					otHash.remove("R");
				}

			} else {
				// side equal Buy
				otHash.remove("R");
				// A buy may not keep an R entered earlier, so that cell falls back to blank.
				if ("R".equals(getEntryOrderGrid().getGridCell(0,
						COL_OT))) {
					getEntryOrderGrid().setGridCell(0, COL_OT,
							orderTypeList[0]);
				}
			}
		}
		// The list comes from the set, so its order follows HashSet iteration rather than
		// orderTypeList.
		getOrderTypeText()
				.setChoiceList(
						otHash.toArray(new String[otHash.size()]));
	}

	// set condition picture for the side
	private void setConditionImg(String side) {
		// Builds, for example, picPath followed by "whentilldate_sell.png"; the image reloads only
		// when that path differs from the current one.
		StringBuffer imgPath = new StringBuffer(picPath);
		imgPath.append("whentilldate_" + side.toLowerCase() + ".png");
		if (!imgPath.toString().equals(getConditionImage().getImageFile())) {

			Image img = getConditionImage().getImage(); // flush the old image before loading the new one

			if (img != null) {
				img.flush();
			}
			getConditionImage().setVisible(true);
			getConditionImage().setImageFile(imgPath.toString());
			getConditionImage().repaint();
		}
	}

	/**
	 * Commits the symbol only in the stock step. The symbol is looked up by its normal stock form
	 * and its trustee suffix is checked; on success setStock applies it and entry moves to volume.
	 * An unknown symbol clears floor and ceiling, and an empty one clears the stock cell; both
	 * keep focus in the field.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		if (state != ST_STOCK) {
			return;
		}
		TextAutoPanel2 textPanel = getSymbolText();
		String newSecSymbol = textPanel.getText().trim();
		textPanel.setLastValid(newSecSymbol);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				if (!"".equals(newSecSymbol)) {
					Securities sec = SecuritiesTable.getSecBySymbol(
							SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
					if (sec != null) {
						// check TTF
						String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
						// The trustee check runs before setStock, so a rejected TTF form never
						// reaches the grid.
						int errCode = checkValidTTF(newSecSymbol, trusteeID);
						if(errCode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errCode,false);
							textPanel.requestFocus();
							break;
						}
						setStock(sec, newSecSymbol);
						setStateComponent(ST_VOLUME);
					} else {
						showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
						setStockInfo(sec);
						textPanel.requestFocus();
					}
				} else {
					newSecSymbol = "";
					getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
					setStockInfo(null);
					showErrorMessage(OrderErrorMsg.NO_STOCK, false);
					textPanel.requestFocus();
				}
				break;
			case KeyEvent.VK_LEFT:
				setStateComponent(ST_SIDE);
				break;
		}
	}

	/**
	 * Applies a resolved stock, which must not be null. It shares the symbol with the applet and
	 * OrderEntryData, shows floor and ceiling, rebuilds the stored symbol from the base symbol and
	 * trustee ID, sets the TTF column and rebuilds the session choices.
	 */
	private void setStock(Securities sec, String newSecSymbol) {
		MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);

		setStockInfo(sec);

		String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
		newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
		OrderEntryData.setSecSymbol(newSecSymbol);

		getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);

		// Trustee ID "1" shows TTF and "2" shows NVDR; anything else shows the blank entry.
		int ttf = 0;
		if ("1".equals(trusteeID)) {
			ttf = 1;
		} else if ("2".equals(trusteeID)) {
			ttf = 2;
		}
		getEntryOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);

		// The stock's group picks the allowed market statuses loaded from
		// grp_status_transition.dat. sessionHash is rebuilt to map each allowed display name to
		// its code, in sessionValueList order. Names come from the file, while
		// priceText_KeyPressed matches them against sessionTextList, so both must use the same
		// labels. A group missing from the file gets every built-in session.
		OrderBookRuleGroupMarketStatus mktStatus = mktStatusHash.get(sec
				.getGroupno()
				+ "");
		HashMap<String, String> hash = new HashMap<String, String>();
		if (mktStatus != null) {
			hash = mktStatus.getAllowMktStatus();
		} else {
			for (int i = 0; i < sessionValueList.length; i++) {
				hash.put(sessionValueList[i], sessionTextList[i]);
			}
		}
		String[] sessionText = new String[hash.size()];
		sessionHash.clear();

		int j = 0;
		// Walking sessionValueList keeps the built-in order: a group allowing O1 and P1 yields
		// P1's name first, then O1's. sessionHash maps each name back to its code.
		for (int i = 0; i < sessionValueList.length; i++) {
			if (hash.containsKey(sessionValueList[i])) {
				sessionText[j] = hash.get(sessionValueList[i]);
				sessionHash.put(sessionText[j], sessionValueList[i]);
				j++;
			}
		}

		getSessionText().setChoiceList(sessionText);
		// The chosen session may not fit the new group, so it is cleared.
		getEntryConditionGrid().setGridCell(0, COL_SESSION, null);

		// An ATO price needs P1 or P2 in the new group, and an ATC price needs PC; otherwise the
		// price is dropped.
		String price = getEntryOrderGrid().getGridCell(0, COL_PRICE);
		if ("ATO".equals(price)) {
			if (!sessionHash.containsValue("P1")
					&& !sessionHash.containsValue("P2")) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, null);
			}
		} else if ("ATC".equals(price)) {
			if (!sessionHash.containsValue("PC")) {
				getEntryOrderGrid().setGridCell(0, COL_PRICE, null);
			}
		}
	}

	/**
	 * Floor goes to column 1 and ceiling to column 3 with two decimals; columns 0 and 2 hold the
	 * FL: and CE: labels. A null security blanks both values.
	 */
	private void setStockInfo(Securities sec) {
		if (sec != null) {
			getStockInfoGrid().setGridCell(0, 1,
					KnFormat.getDouble(sec.getFloor(), 2));
			getStockInfoGrid().setGridCell(0, 3,
					KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getStockInfoGrid().setGridCell(0, 1, "");
			getStockInfoGrid().setGridCell(0, 3, "");
		}
	}

	/**
	 * Commits a positive volume, checks it for the symbol and board, and moves to price. Up, Down
	 * and Space do nothing here. Plus, period and keypad decimal pad the volume, and other keys
	 * strip characters that are not digits or dots.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getVolumeText();
		String newVolume = textfield.getText().trim();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				long nVol = KnFormat.stringToLong(newVolume);
				long oVol = KnFormat.stringToLong(getEntryOrderGrid()
						.getGridCell(0, COL_VOLUME));

				if (nVol > 0) {
					// Publish is validated against volume, so a changed volume clears it.
					if (nVol != oVol) {
						getPublishText().setText("");
						getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
					}

					String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
					// The board starts as foreign or none. A foreign board survives every outcome;
					// any other board becomes MAINBOARD only after both checks pass.
					if (SecurityFunction.isForeign(symbol)) {
						setBoard(FOREIGNBOARD);
					} else {
						setBoard(NOBOARD);
					}
					int chk = OrderErrorMsg.NO_ERR;
					// An ArithmeticException from the check is ignored and leaves chk at NO_ERR,
					// so the volume passes. Other exceptions are printed and also leave NO_ERR.
					try {
						chk = OrderControlFunction.checkVolume(nVol, symbol);
					} catch (ArithmeticException ae) {

					} catch (Exception e) {
						IFisSystem.println(e);
					}

					if (chk != OrderErrorMsg.NO_ERR) {

						if (getBoard() != FOREIGNBOARD) {
							setBoard(NOBOARD);
						}
						showErrorMessage(chk, false);
						break;
					}

					if (chk == OrderErrorMsg.NO_ERR) {
						String newSecSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
						String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
						int errCode = checkValidTTF(newSecSymbol, trusteeID);
						if(errCode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errCode,false);
							break;
						}

						if (getBoard() != FOREIGNBOARD) {
							setBoard(MAINBOARD);
						}
					}

					// Stored through stringToPriceForm with no decimals.
					getEntryOrderGrid().setGridCell(0, COL_VOLUME,
							KnFormat.stringToPriceForm(newVolume, 0, true));
					setStateComponent(ST_PRICE);
				} else {

					getEntryOrderGrid().setGridCell(0, COL_VOLUME, "");
					showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
				}
				break;
			case KeyEvent.VK_DOWN:
				break;
			case KeyEvent.VK_UP:
				break;
			case KeyEvent.VK_LEFT:
				setStateComponent(ST_STOCK);
				break;
			case KeyEvent.VK_SPACE:
				break;
			// shortcut keys pad the volume with zeros
			case KeyEvent.VK_ADD:
				newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
				// fall through
			case KeyEvent.VK_PERIOD:
			case KeyEvent.VK_DECIMAL: {
				newVolume = SecurityFunction.padShortcutVolume(newVolume, "00");
				// Padding can overflow the field, so characters are dropped from the end until the
				// text fits the maximum length of 11 set in getVolumeText. Plus pads with "0" and
				// then, by falling through, with "00"; period pads with "00" only.
				while (textfield.getMaxLength() < newVolume.length()) {
					newVolume = newVolume.substring(0, newVolume.length() - 1);
				}
				int cpos = newVolume.length();
				textfield.setText(newVolume);
				textfield.setCaretPosition(cpos);
				break;
			}
			default: {
				String regex = "[^0-9.]";
				if (newVolume.matches(".*" + regex + ".*")) {
					// The caret moves back by one, matching the single character the key added.
					int cpos = textfield.getCaretPosition();
					newVolume = newVolume.replaceAll(regex, "");
					textfield.setText(newVolume);
					textfield.setCaretPosition(cpos - 1);
				}
				break;
			}
		} //end switch
	}

	/**
	 * Commits a price and chooses the next step; Left also commits but always returns to volume.
	 * MP and MTL are stored as typed. ATO and ATC narrow the time type to Session and the sessions
	 * to those that fit. A number is checked against floor, ceiling and spread before it is
	 * stored. Letters A, C, L and M fill in ATO, ATC, MTL and MP.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getPriceText();
		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				// Starts from the full time type list and every allowed session in sessionTextList
				// order; the ATO and ATC branches below narrow them. Names from the group file
				// that are not in sessionTextList are not offered here.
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

				// MP and MTL need no checks and keep every time type and session.
				if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
					getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_TIMETYPE);
					}
				} else if ("ATO".equals(newPrice)) {
					getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
					getTimeTypeText().setChoiceList(timeTypeATOATCList);
					// Only Pre-Open1 and Pre-Open2 names that sessionHash holds are offered.
					// copyOf trims the unused slots, so with only Pre-Open2 present the list has
					// one element.
					sessionText = new String[sessionTextATOList.length];
					j = 0;
					for (int i = 0; i < sessionTextATOList.length; i++) {
						if (sessionHash.containsKey(sessionTextATOList[i])) {
							sessionText[j] = sessionTextATOList[i];
							j++;
						}
					}

					getSessionText().setChoiceList(Arrays.copyOf(sessionText, j));
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_TIMETYPE);
					}
				} else if ("ATC".equals(newPrice)) {
					getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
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
						setStateComponent(ST_TIMETYPE);
					}
				} else {
					// A trailing dot is removed and a leading dot gains a 0; the cleaned text is
					// then read back from the field.
					checkPriceLastDot(textfield, newPrice);
					checkPriceFirstDot(textfield, newPrice);
					newPrice = textfield.getText();

					double aPrice = KnFormat.stringToDouble(newPrice);

					if (aPrice > 0) {
						String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);

						// The Condition_CheckPriceInRank parameter can turn the rank check off. A
						// price below floor or above ceiling is only a warning, and entry
						// continues; any other rank error stops here.
						if (isCheckPriceInRank()) {
							int errcode = SecurityFunction.checkPriceInRank(
									aPrice, stock);
							if (errcode == OrderErrorMsg.PRICE_LOWER_FLOOR
									|| errcode == OrderErrorMsg.PRICE_ABOVE_CEILING) {
								showErrorMessage(errcode, true, "Warning! ");
							} else if (errcode != OrderErrorMsg.NO_ERR) {
								showErrorMessage(errcode, false);

								if (keyCode == KeyEvent.VK_LEFT) {
									setStateComponent(ST_VOLUME);
								}
								break;
							}
						}

						// The spread uses the odd-lot rule when the board is ODDBOARD. An
						// invalid-spread error shows the spread after "  SPD : ".
						String spread = KnFormat.getDouble(SecurityFunction
								.getSpread(aPrice, stock, (getBoard() == ODDBOARD)));
						int errcode = SecurityFunction.checkSpread(aPrice,
								stock, (getBoard() == ODDBOARD));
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

						// Leading zeros are removed and decimals capped at six before the price is
						// stored.
						checkPriceFirstZero(textfield, newPrice);
						checkPriceDecimal(textfield, newPrice);
						newPrice = textfield.getText();

						getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);

						if (keyCode != KeyEvent.VK_LEFT) {
							// A commit from a click on the publish cell arrives with the grid as
							// its source and goes to publish. Keys in the price field go straight
							// to time type, skipping publish, TTF and order type.
							if (keyEvent.getSource() == getEntryOrderGrid()) {
								setStateComponent(ST_PUBLISH);
							} else {
								setStateComponent(ST_TIMETYPE);
							}
						}
					} else {
						getEntryOrderGrid().setGridCell(0, COL_PRICE, "");
						showErrorMessage(OrderErrorMsg.NO_PRICE, false);
					}
				}

				// Left always returns to volume, whatever happened above.
				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_VOLUME);
				}

				break;
			case KeyEvent.VK_DOWN:
				break;
			case KeyEvent.VK_UP:
				break;
			case KeyEvent.VK_SPACE:
				break;
			case KeyEvent.VK_A:
				// ATO is offered only if sessionHash holds P1 or P2, and ATC only if it holds PC.
				if (sessionHash.containsValue("P1")
						|| sessionHash.containsValue("P2")) {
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
			case KeyEvent.VK_L:
				getPriceText().setText("MTL");
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
				break;
			case KeyEvent.VK_M:
				getPriceText().setText("MP");
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
				break;
			default:
				// Other keys cap decimals and strip any character that is not a digit or a dot.
				checkPriceDecimal(textfield, newPrice);
				int cpos = textfield.getCaretPosition();
				String regex = "[^0-9.]";
				if (newPrice.matches(".*" + regex + ".*")) {
					textfield.setText(newPrice.replaceAll(regex, ""));
					textfield.setCaretPosition(cpos - 1);
				}
				break;
		}
	}

	/**
	 * Commits the publish volume. Zero or blank clears it. A nonzero value is rejected on the
	 * odd-lot board; otherwise it is checked against the volume in the volume editor.
	 */
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getPublishText();
		String newPublish = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				String secSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
				long vol = KnFormat.stringToLong(getVolumeText().getText().trim());
				String price = getPriceText().getText().trim();
				long pub = KnFormat.stringToLong(newPublish);

				if (pub == 0) {
					// reset Public
					getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_TTF);
					}
				} else if (getBoard() == ODDBOARD) {
					showErrorMessage(OrderErrorMsg.PUB_ODD, false);
				} else {
					int chk = OrderControlFunction.checkValidPubVolume(pub, vol,
							secSymbol);
					if (chk == OrderErrorMsg.NO_ERR) {
						// For order type Z with side B, checkStabilizationPublic forbids any
						// publish value.
						if ("Z".equals(getOrderTypeText().getText())
								&& "B".equals(getSideText().getText())) {
							chk = checkStabilizationPublic(pub);
						}
						if (chk == OrderErrorMsg.NO_ERR) {
							getEntryOrderGrid().setGridCell(
									0,
									COL_PUBLISH,
									KnFormat.stringToPriceForm(newPublish, 0, true));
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

				// Left always returns to price, whether or not the value was accepted.
				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_PRICE);
				}
				break;
			case KeyEvent.VK_DOWN:
				break;
			case KeyEvent.VK_UP:
				break;
			case KeyEvent.VK_SPACE:
				break;
			default:
				String regex = "[^0-9.]";
				if (newPublish.matches(".*" + regex + ".*")) {
					int cpos = textfield.getCaretPosition();
					textfield.setText(newPublish.replaceAll(regex, ""));
					textfield.setCaretPosition(cpos - 1);
				}
				break;
		}
	}

	/**
	 * Any nonzero publish value is an error; zero passes.
	 */
	public int checkStabilizationPublic(long publicValue) {
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		}
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Commits the trustee choice; the keys 0, 1 and 2 pick blank, TTF and NVDR, and Backspace and
	 * Delete also reset it to blank. A valid choice rebuilds the stock symbol for that trustee,
	 * checks it, then stores and shares it as setStock does.
	 */
	public void ttfText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getTTFText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				boolean isValid = false;
				for (String ttf : ttfList) {
					if (ttf.equals(chText.getText())) {
						isValid = true;
						break;
					}
				}
				if (isValid) {
					// try set stock
					Securities sec = SecuritiesTable.getSecBySymbol(
							SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid()
									.getGridCell(0, COL_STOCK)));
					String newSecSymbol = sec.getSecSymbol();
					// A blank choice gives an empty trustee ID; otherwise the ID is the list
					// index, so TTF gives "1" and NVDR gives "2". Symbols longer than 20
					// characters keep their base form.
					String trusteeID = ttfList[0].trim();
					if (newSecSymbol.length() <= 20) {
						for (int i = 1; i < ttfList.length; i++) {
							if (ttfList[i].equals(chText.getText())) {
								trusteeID = i + "";
							}
						}
						newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
					}
					// check TTF
					int errCode = checkValidTTF(newSecSymbol, trusteeID);
					// A rejected trustee resets the choice to blank, and entry stays in this step.
					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);
						// clear ttf
						chText.setText(ttfList[0]);
						chText.setSelectionStart(0);
						chText.setSelectionEnd(chText.getText().length());
						break;
					}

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
				} else {
					// reset ttf
					chText.setText(ttfList[0]);
					chText.setSelectionStart(0);
					chText.setSelectionEnd(chText.getText().length());
				}
				break;
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_0:
			case KeyEvent.VK_NUMPAD0:
				// reset ttf
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			case KeyEvent.VK_1:
			case KeyEvent.VK_NUMPAD1:
				chText.setText(ttfList[1]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			case KeyEvent.VK_2:
			case KeyEvent.VK_NUMPAD2:
				chText.setText(ttfList[2]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
		}
	}

	// check valid TTF
	private int checkValidTTF(String secSymbol, String trusteeID) {
		// An empty symbol fails with NO_STOCK, a blank trustee always passes, and a stock that is
		// not a trustee stock fails. TTF, given as "TTF" or "1", also needs customer type F or O;
		// NVDR has no account rule here.
		int errCode = OrderErrorMsg.NO_ERR;
		if (secSymbol == null || secSymbol.trim().length() == 0) {
			errCode = OrderErrorMsg.NO_STOCK;
		} else if (trusteeID == null || trusteeID.trim().length() == 0) {
			errCode = OrderErrorMsg.NO_ERR;
		} else if (!SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol))) {
			errCode = OrderErrorMsg.TTF_INVALID_SECTYPE;
		} else {
			if (trusteeID.equals("TTF") || trusteeID.equals("1")) {
				char custType = getScreen().getApplet().getMsgM().getCurrentUser()
						.getCustType();
				if (custType != 'F' && custType != 'O') {
					errCode = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				}
			}
		}
		return errCode;
	}

	/**
	 * Commits an order type. A non-blank one is checked against symbol, side, board and price; a
	 * rejected one is reset to blank and entry stays here. Blank always passes, and Left goes back
	 * to TTF.
	 */
	public void ordertypeText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getOrderTypeText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				if (!StringUtils.blank(chText.getText())) {
					// check OT
					String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
					// setSide stores BUY or SELL here, so charAt(0) gives B or S.
					char side = getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
					String showPrice = getEntryOrderGrid().getGridCell(0, COL_PRICE);

					int errCode = OrderControlFunction.checkOrderTypeConditionOrder(
							symbol, chText.getText().charAt(0), side, getBoard(),
							showPrice);
					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);
						// clear OT
						chText.setText(orderTypeList[0]);
						break;
					}
				}
				getEntryOrderGrid().setGridCell(0, COL_OT, chText.getText());
				if (keyCode != KeyEvent.VK_LEFT) {
					setStateComponent(ST_TIMETYPE);
				} else {
					setStateComponent(ST_TTF);
				}
				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_BACK_SPACE:
				// reset ot
				chText.setText(orderTypeList[0]);
				break;
		}
	}

	/**
	 * Commits the selected time type and clears the cell the other type uses: Session clears time,
	 * and Time clears session. Up, Down and a key matching the selected choice's first letter
	 * reset both cells through timetypeText_ItemChanged.
	 */
	public void timetypeText_KeyPressed(KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				getEntryConditionGrid().setGridCell(0, COL_TIMETYPE,
						getTimeTypeText().getSelectedChoice());
				if (timeTypeList[0].equals(getEntryConditionGrid()
						.getGridCell(0, COL_TIMETYPE))) {
					getEntryConditionGrid().setGridCell(0, COL_TILLTIME, "");
				} else if (timeTypeList[1].equals(getEntryConditionGrid()
						.getGridCell(0, COL_TIMETYPE))) {
					getEntryConditionGrid().setGridCell(0, COL_SESSION, "");
				}
				setStateComponent(ST_TILLDATE);
				break;
			case KeyEvent.VK_LEFT:
				getEntryConditionGrid().setGridCell(0, COL_TIMETYPE,
						getTimeTypeText().getSelectedChoice());
				if (timeTypeList[0].equals(getEntryConditionGrid()
						.getGridCell(0, COL_TIMETYPE))) {
					getEntryConditionGrid().setGridCell(0, COL_TILLTIME, "");
				} else if (timeTypeList[1].equals(getEntryConditionGrid()
						.getGridCell(0, COL_TIMETYPE))) {
					getEntryConditionGrid().setGridCell(0, COL_SESSION, "");
				}
				setStateComponent(ST_OT);
				break;
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				timetypeText_ItemChanged();
				break;
			default:
				String temp = getTimeTypeText().getSelectedChoice();
				if (keyCode == temp.toLowerCase().charAt(0)
						|| keyCode == temp.toUpperCase().charAt(0)) {
					timetypeText_ItemChanged();
				}
		}
	}

	/**
	 * Clears session and time and leaves only the chosen type's cell selectable, so clicks cannot
	 * land on the unused one.
	 */
	public void timetypeText_ItemChanged() {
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

	/**
	 * Commits the till date. On success the next step is session or time, depending on the time
	 * type; Left always returns to time type. Other typing is reformatted as dd/MM/yyyy.
	 */
	public void tilldateText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getTillDateText();
		String newDate = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				// Checks run in this order: empty, not a real date, before today, after the maximum
				// date. The expire date always mirrors the till date.
				if ("".equals(newDate)) {
					showErrorMessage(OrderErrorMsg.NO_DATE, false);
				} else if (!checkValidDate(newDate)) {
					showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
				} else if (!checkNotOldDate(newDate, getCurrentDate())) {
					showErrorMessage("Date is less than Current Date", false);
				} else if (!beforeMaxDate(newDate)) {
					showErrorMessage("Date is more than Maximum Date", false);
				} else {
					getEntryConditionGrid()
							.setGridCell(0, COL_TILLDATE, newDate);
					getEntryConditionGrid()
							.setGridCell(0, COL_EXPIREDATE, newDate);

					if (keyCode != KeyEvent.VK_LEFT) {

						if (timeTypeList[0].equals(getEntryConditionGrid()
								.getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_SESSION);
						} else if (timeTypeList[1].equals(getEntryConditionGrid()
								.getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_TILLTIME);
						}
					}
				}

				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_TIMETYPE);
				}
				break;

			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_SPACE:
				break;
			default:
				putFormatDate(textfield, newDate);
		} // End of Switch
	}

	/**
	 * Session needs no check because it comes from the choice list. Forward goes to PIN and Left
	 * to till date.
	 */
	public void sessionText_KeyPressed(KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				getEntryConditionGrid().setGridCell(0, COL_SESSION,
						getSessionText().getSelectedChoice());
				setStateComponent(ST_PIN);
				break;
			case KeyEvent.VK_LEFT:
				getEntryConditionGrid().setGridCell(0, COL_SESSION,
						getSessionText().getSelectedChoice());
				setStateComponent(ST_TILLDATE);
				break;
		}
	}

	/**
	 * Commits the till time after an HH:mm:ss check; Left always returns to till date. Other
	 * typing is reformatted with colons.
	 */
	public void tilltimeText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getTillTimeText();
		String newTime = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				if ("".equals(newTime)) {
					showErrorMessage(OrderErrorMsg.NO_TIME, false);
				} else if (!checkValidTime(newTime)) {
					showErrorMessage(OrderErrorMsg.INVALID_TIME, false);
				} else {
					getEntryConditionGrid().setGridCell(0, COL_TILLTIME, newTime);
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_PIN);
					}
				}

				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_TILLDATE);
				}
				break;
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_SPACE:
				break;
			default:
				putFormatTime(textfield, newTime);
		} // End of Switch
	}

	/**
	 * A trimmed PIN of four or more characters moves to confirm. Left returns to session or time
	 * according to the time type, and stays put if neither is set.
	 */
	public void passwordText_KeyPressed(KeyEvent keyEvent) {
		TextFixLength textfield = getPasswordText();
		String newPIN = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				if (!StringUtils.blank(newPIN)) {
					if (newPIN.length() < 4) {
						showErrorMessage("PIN must not have less than 4 character", false);
					} else {
						setStateComponent(ST_CONFIRM);
					}
				} else {
					showErrorMessage(OrderErrorMsg.NO_PIN, false);
					textfield.requestFocus();
				}
				break;
			case KeyEvent.VK_LEFT:
				if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0,
						COL_TIMETYPE))) {
					setStateComponent(ST_SESSION);
				} else if (timeTypeList[1].equals(getEntryConditionGrid()
						.getGridCell(0, COL_TIMETYPE))) {
					setStateComponent(ST_TILLTIME);
				}
				break;
		}
	}

	/**
	 * Strips non-digits and rebuilds the date with a slash after the second and fourth digits,
	 * keeping the caret in step. A fully selected field is left alone so the next key replaces it.
	 * Example: "12/34" with the caret at 5 gives digits "1234" (out = 1); two slashes raise start
	 * to 7, and minus 1 puts the caret at 6 in "12/34/".
	 */
	private void putFormatDate(TextFixLength textfield, String newDate) {
		String temp = "";
		int start = 0;
		int end = 0;

		start = textfield.getSelectionStart();
		end = textfield.getSelectionEnd();

		if (start == 0) {
			if (end == newDate.length()) {
				return; // total selection
			}
		}

		int out;
		int len = newDate.length();
		String regex = "[^0-9]";
		if (newDate.matches(".*" + regex + ".*")) {
			newDate = newDate.replaceAll(regex, "");
		}

		temp = newDate;
		out = len - temp.length();
		newDate = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i != 1 && i != 3) {
				newDate = newDate + temp.charAt(i);
			} else {
				newDate = newDate + temp.charAt(i) + '/';
				start++;
			}
		}
		textfield.setText(newDate);
		start -= out;
		end = start;
		textfield.setSelectionStart(start);
		textfield.setSelectionEnd(end);
	}

	/**
	 * Same rebuilding as putFormatDate with colons, giving HH:mm:ss as digits arrive; "1234"
	 * becomes "12:34:".
	 */
	private void putFormatTime(TextFixLength textfield, String newTime) {
		String temp = "";
		int start = 0;
		int end = 0;

		start = textfield.getSelectionStart();
		end = textfield.getSelectionEnd();

		if (start == 0) {
			if (end == newTime.length()) {
				return; // total selection
			}
		}

		int out;
		int len = newTime.length();
		String regex = "[^0-9]";
		if (newTime.matches(".*" + regex + ".*")) {
			newTime = newTime.replaceAll(regex, "");
		}

		temp = newTime;
		out = len - temp.length();
		newTime = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i != 1 && i != 3) {
				newTime = newTime + temp.charAt(i);
			} else {
				newTime = newTime + temp.charAt(i) + ':';
				start++;
			}
		}
		textfield.setText(newTime);
		start -= out;
		end = start;
		textfield.setSelectionStart(start);
		textfield.setSelectionEnd(end);
	}

	/**
	 * Locks editing, shows the confirm prompt and gives the error label focus, so its key listener
	 * feeds confirmEvent.
	 */
	private void goConfirm() {
		getPasswordText().setEnabled(false);
		getEntryOrderGrid().setCellSelection(false);
		getEntryConditionGrid().setCellSelection(false);
		showErrorMessage(entryStatus[0], true);
		getErrorLabel().requestFocus();
	}

	/**
	 * Acts only in the confirm step while no reply is awaited. Up or Left unlocks editing and goes
	 * back to session or time when the PIN is saved, otherwise to PIN. Enter sends the order, and
	 * any other key re-shows the prompt.
	 */
	public void confirmEvent(KeyEvent e) {
		if (state == ST_CONFIRM && !isWaitRsp()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_LEFT:
					getPasswordText().setEnabled(true);
					getEntryOrderGrid().setCellSelection(true);
					getEntryConditionGrid().setCellSelection(true);
					hideErrorMessage();
					if (isSavePin()) {
						if (timeTypeList[0].equals(getEntryConditionGrid()
								.getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_SESSION);
						} else if (timeTypeList[1].equals(getEntryConditionGrid()
								.getGridCell(0, COL_TIMETYPE))) {
							setStateComponent(ST_TILLTIME);
						}
					} else {
						setStateComponent(ST_PIN);
					}
					break;
				case KeyEvent.VK_ENTER:
					showErrorMessage(entryStatus[1], true);
					// Waiting is set, which restarts the countdown, before the send, so a reply or
					// a timeout always finds the flag set.
					setWaitRsp(true);
					changeMessage(0, generateOco());
					IFisSystem.println("Send msg Oco : confirmEvent");
					break;
				default:
					goConfirm();
					break;
			}
		}
	}

	public void confirmFocusLost(FocusEvent e) {
	}

	/**
	 * Timeout loop that runs for the life of the panel. Each second while a reply is awaited, the
	 * counter drops by one as long as it is at least 0; once it is below 0, waiting ends. With
	 * orderTimeout 15 the counter runs from 15 down to -1, and expiry comes on the 17th tick.
	 */
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}
			boolean expired = false;
			synchronized (lock) {
				if (isWaitRsp()) {
					if (getWaittingCounter() >= 0) {
						setWaittingCounter(getWaittingCounter() - 1);
					} else {
						setWaitRsp(false);
						expired = true;
					}
				}
			}
			// UI changes run outside the lock once the flag is cleared. Entry reopens where
			// confirmEvent's back keys would put it, and the no-response message is shown.
			if (expired) {
				getEntryOrderGrid().setCellSelection(true);
				getEntryConditionGrid().setCellSelection(true);
				if (isSavePin()) {
					if (timeTypeList[0].equals(getEntryConditionGrid()
							.getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_SESSION);
					} else if (timeTypeList[1].equals(getEntryConditionGrid()
							.getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_TILLTIME);
					}
				} else {
					setStateComponent(ST_PIN);
				}

				showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
			}
		}
	}

	// set values in oco
	private OCO generateOco() {
		// Builds the order message from the grid cells; the control is cleared first so nothing
		// from an earlier send remains. The Session time type gives condition type G with the
		// session code from sessionHash; Time gives D with the trigger time.
		getConditionCtrl().clear();
		getConditionCtrl().setServiceType('I');

		getConditionCtrl().setAccountID(getEntryOrderGrid().getGridCell(0, COL_ACCOUNT));
		getConditionCtrl().setTraderID(
				getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser()
						.getAoID());
		getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		getConditionCtrl().setSymbol(getEntryOrderGrid().getGridCell(0, COL_STOCK));
		getConditionCtrl().setAccType(
				((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getAccType());
		getConditionCtrl().setBoard(getBoard());

		getConditionCtrl().setSide(getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0));

		// A blank order type cell falls back to the blank entry, so charAt(0) always has a
		// character.
		String ot = hasGridValue(getEntryOrderGrid(), COL_OT) ? getEntryOrderGrid().getGridCell(
				0, COL_OT) : orderTypeList[0];
		getConditionCtrl().setShortSaleFlag(ot.charAt(0));
		getConditionCtrl().setPrice(getEntryOrderGrid().getGridCell(0, COL_PRICE));

		getConditionCtrl().setVolume(
				KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME)));
		getConditionCtrl().setPublish(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_PUBLISH)));
		getConditionCtrl().setTrusteeID(getEntryOrderGrid().getGridCell(0, COL_TTF));
		getConditionCtrl().setExpireDate(getEntryConditionGrid().getGridCell(0, COL_EXPIREDATE));

		if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
			getConditionCtrl().setConditionType("G");
			getConditionCtrl().setTriggerSession(
					sessionHash.get(getEntryConditionGrid()
							.getGridCell(0, COL_SESSION)));
		} else if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))) {
			getConditionCtrl().setConditionType("D");
			getConditionCtrl().setTriggerTime(
					getEntryConditionGrid().getGridCell(0, COL_TILLTIME));
		}
		getConditionCtrl().setTriggerDate(getEntryConditionGrid().getGridCell(0, COL_TILLDATE));

		// The PIN text passes through PasswordString before it goes into the message.
		PasswordString ps = new PasswordString(getPasswordText().getText(),
				10);
		getConditionCtrl().setPIN(new String(ps.getPasswordEncrypt()));

		return (OCO) getConditionCtrl().generateMsg();
	}

	/**
	 * A PIN counts as saved only when the user has a non-blank PIN, the screen keeps customer
	 * PINs, and the user chose to save it.
	 */
	public boolean isSavePin() {
		boolean savePin = false;
		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {
			savePin = true;
		}
		return savePin;
	}

	/**
	 * With a saved PIN the field is filled from the user and entry jumps to confirm; otherwise the
	 * field is emptied and focused.
	 */
	private void focusPasswordText() {
		if (isSavePin()) {
			getPasswordText().setText(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.getPin());
			setStateComponent(ST_CONFIRM);
		} else {
			getPasswordText().setText("");
			getPasswordText().requestFocus();
		}
	}

	// commit the field of the given state as if Enter was pressed
	private void enterText(Component source, int state) {
		// Builds an Enter key press from source and hands it to the given step's handler; PIN and
		// confirm have no case, so nothing happens for them. A grid as source lets
		// priceText_KeyPressed tell a click from a key.
		KeyEvent keyEvent = new KeyEvent(source, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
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
		}
	}

	/**
	 * Reads a cell click as navigation. Because steps equal column plus one, clicking the cell
	 * just after the current field commits it: at the stock step (2), a click on volume (column 2)
	 * matches. Condition columns are offset by the order grid's 8 columns, so at order type (8) a
	 * click on time type (column 0) commits. Clicks on earlier fields jump back, and clicks
	 * further ahead are ignored.
	 */
	public void entry_grid_CellSelected(CellEvent evt) {
		ScsGrid grid = null;
		if (evt.getSource() == getEntryOrderGrid()) {
			grid = getEntryOrderGrid();
		} else if (evt.getSource() == getEntryConditionGrid()) {
			grid = getEntryConditionGrid();
		} else {
			return;
		}
		int oCol = evt.getOldColumn();
		int nCol = evt.getNewColumn();
		int newCol = nCol;
		
		if (grid == getEntryConditionGrid()) {
			newCol = newCol + getEntryOrderGrid().getNumberOfColumns();
			// Some next fields are not the adjacent column. At price, a click on time type
			// commits; at till date, a click on session or time commits once a time type is set;
			// at session, a click on the expire column commits.
			if (state == ST_PRICE && nCol == COL_TIMETYPE) {
				newCol = state;
			} else if (state == ST_TILLDATE && (nCol == COL_SESSION || nCol == COL_TILLTIME)) {
				for (int i = 0; i < timeTypeList.length; i++) {
					if (timeTypeList[i].equals(getEntryConditionGrid().getGridCell(0,
							COL_TIMETYPE))) {
						newCol = state;
						break;
					}
				}
			} else if (state == ST_SESSION && (nCol == COL_EXPIREDATE)) {
				newCol = state;
			}
		} else if (grid == getEntryOrderGrid()) {
			// The account column sits between price and publish, so a click on publish also
			// commits the price.
			if (state == ST_PRICE && nCol == COL_PUBLISH) {
				newCol = state;
			}
		}
		
		// The commit goes through enterText with the clicked grid as its source.
		if (state == newCol) {
			enterText((Component) evt.getSource(), state);
			Color red = getBackground("S3");
			// The S3 background marks an error shown with warn false. In that case the commit
			// failed, and focus returns to the current step's editor.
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
				}
			}
			return;
		}
		
		if (grid == getEntryOrderGrid()) {
			// Jumps back to a field at or before the current step; clicking the current field's
			// own column redisplays its editor.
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
			if (state == ST_PRICE && nCol == COL_TIMETYPE) {
				state = ST_OT;
			}
			// Same rule for condition columns, offset by the order grid's column count: at till
			// date (10), a click on time type gives 0 + 8 <= 10 and returns to time type.
			if (state  >= nCol + getEntryOrderGrid().getNumberOfColumns()) {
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
	 * Each lazy creator builds its component once with fixed bounds and prints any failure through
	 * handleException.
	 */
	private ScsGrid getEntryOrderGrid() {
		if (entryOrderGrid == null) {
			try {
				entryOrderGrid = new ScsGrid();
				entryOrderGrid.setName("EntryOrderGrid");
				// Eight columns in COL_ order; the settings strings are passed as given to
				// ScsGrid.
				String[] columnSettings = {
						"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH",
						"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };
				entryOrderGrid.setColumnSettings(columnSettings);
				entryOrderGrid.setRowSelectBorder(false);
				entryOrderGrid.setSelectedBlankRow(true);
				entryOrderGrid.setNumberOfRows(1);
				entryOrderGrid.setVerticalLines(true);
				entryOrderGrid.setLocation(0, 10);
				entryOrderGrid.setLineColor(Color.lightGray);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return entryOrderGrid;
	}

	private ScsGrid getEntryConditionGrid() {
		if (entryConditionGrid == null) {
			try {
				entryConditionGrid = new ScsGrid();
				entryConditionGrid.setName("EntryConditionGrid");
				String[] columnSettings = {
						"TIME TYPE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"DATE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"SESSION|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"EXP|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
				entryConditionGrid.setColumnSettings(columnSettings);
				entryConditionGrid.setRowSelectBorder(false);
				entryConditionGrid.setSelectedBlankRow(true);
				entryConditionGrid.setNumberOfRows(1);
				entryConditionGrid.setVerticalLines(true);
				entryConditionGrid.setLocation(0, 70);
				// The expire column mirrors the till date, so it is greyed and cannot be selected.
				entryConditionGrid.setCellBackColor(0, 4, Color.gray);
				entryConditionGrid.setCellSelectable(0, 4, false);
				entryConditionGrid.setLineColor(Color.lightGray);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return entryConditionGrid;
	}

	private ScsGrid getStockInfoGrid() {
		if (stockInfoGrid == null) {
			try {
				stockInfoGrid = new ScsGrid();
				stockInfoGrid.setName("SideSymbolGrid");
				String[] columnSettings = {
						"FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH" };
				stockInfoGrid.setColumnSettings(columnSettings);
				stockInfoGrid.setNumberOfRows(1);
				stockInfoGrid.setLocation(5, 125);
				stockInfoGrid.setEnabled(false);
				stockInfoGrid.setCellSelection(false);
				stockInfoGrid.setShowHeader(false);
				// Columns 0 and 2 are fixed labels; setStockInfo fills columns 1 and 3.
				stockInfoGrid.setGridCell(0, 0, "FL:");
				stockInfoGrid.setGridCell(0, 2, "CE:");
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return stockInfoGrid;
	}

	private ImageButton2 getConditionImage() {
		if (conditionImage == null) {
			try {
				conditionImage = new ImageButton2();
				conditionImage.setName("conditionImage");
				conditionImage.setImageFile("whentilldate_buy.png");
				conditionImage.setBounds(540, 0, 260, 135);
				conditionImage.setEnabled(false);
				conditionImage.setImageStretch(false);
				conditionImage.setBackground(Color.black);
				conditionImage.setBackColor(getBackground("BASE1"));
				conditionImage.setInvisibleIfNoPic(true);
				// The path is set again with picPath; setConditionImg later replaces it with the
				// side's image.
				conditionImage.setImageFile(picPath + "whentilldate_buy.png");
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return conditionImage;
	}

	private Label getConditionNameLabel() {
		if (conditionNameLabel == null) {
			try {
				conditionNameLabel = new java.awt.Label();
				conditionNameLabel.setName("conditionNameLabel");
				conditionNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				conditionNameLabel.setText("WHEN TILL DATE ORDER");
				conditionNameLabel.setBounds(600, 20, 150, 20);
				conditionNameLabel.setLocation(600, 30);
				conditionNameLabel.setForeground(java.awt.Color.white);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return conditionNameLabel;
	}

	private Label getErrorLabel() {
		if (errorLabel == null) {
			try {
				// The error label doubles as the status line and, in the confirm step, as the
				// focused component that receives the confirm keys.
				errorLabel = new java.awt.Label();
				errorLabel.setName("errorLabel");
				errorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				errorLabel.setText("");
				errorLabel.setBounds(270, 125, 369, 20);
				errorLabel.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return errorLabel;
	}

	private ChoiceText getSideText() {
		if (sideText == null) {
			try {
				// Unless logout by key is disabled, the logoff key combination is swallowed before
				// the choice handles it. The TTF and order type choices use the same filter.
				sideText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (!IFisScreenParameter.getSelf().isDisableLogOutKey()) {
							if (keyEvent.getKeyCode() == logOffKeyCode
									&& keyEvent.getModifiers() == logOffKeyModifier) {
								return;
							}
						}
						super.textField_KeyPressed(keyEvent);
					}
				};
				sideText.setName("SideText");
				sideText.setText(sideList[0]);
				sideText.setBackground(Color.white);
				sideText.setForeground(Color.black);
				sideText.setChoiceList(sideList);
				sideText.setBounds(0, 30, 32, 20);
				sideText.setFont(IFisScreenParameter.getSelf().getFont());
				sideText.setVisible(false);
				sideText.setUpDownEnable(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return sideText;
	}

	private TextAutoPanel2 getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel2();
				symbolText.setName("SymbolText");
				symbolText.setHotKeyType(1);
				symbolText.setEnableKeyArrow(true);
				symbolText.setNextFocus(false);
				symbolText.setTextNotInvisible(true);
				symbolText.setDataType(2);
				symbolText.setCanInvalidSec(true);
				symbolText.setEnableKeyTTF_TDR(true);
				symbolText.setBounds(33, 30, 110, 20);
				symbolText.setBackToValidSec(true);
				symbolText.setFont(IFisScreenParameter.getSelf().getFont());
				symbolText.setMaxLength(20);
				symbolText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return symbolText;
	}

	private TextFixLength getVolumeText() {
		if (volumeText == null) {
			try {
				// Editors built on TextFixLength pass each key through textKeyPressed first.
				volumeText = new TextFixLength() {
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};

				volumeText.setName("VolumeText");
				volumeText.setText("");
				volumeText.setBackground(java.awt.Color.white);
				volumeText.setComma(false);
				volumeText.setTypeText(2);
				// The maximum length of 11 also bounds the shortcut padding in
				// volumeText_KeyPressed.
				volumeText.setMaxLength(11);
				volumeText.setForeground(java.awt.Color.black);
				volumeText.setBounds(145, 30, 80, 20);
				volumeText.setFont(IFisScreenParameter.getSelf().getFont());
				volumeText.setVisible(false);
				volumeText.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return volumeText;
	}

	private TextFixLength getPriceText() {
		if (priceText == null) {
			try {
				priceText = new TextFixLength() {
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				priceText.setName("PriceText");
				priceText.setBounds(226, 30, 82, 20);

				priceText.setComma(false);
				priceText.setTypeText(2);
				priceText.setDot(true);
				priceText.setFont(IFisScreenParameter.getSelf().getFont());
				priceText.setVisible(false);
				priceText.setOnlyOneDot(true); // allow only one dot
				priceText.setMaxLength(priceLength);
				priceText.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return priceText;
	}

	private TextFixLength getPublishText() {
		if (publishText == null) {
			try {
				publishText = new TextFixLength() {
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				publishText.setName("PublishText");
				publishText.setText("");
				publishText.setBackground(java.awt.Color.white);
				publishText.setComma(false);
				publishText.setTypeText(2);
				publishText.setMaxLength(10);
				publishText.setForeground(java.awt.Color.black);
				publishText.setBounds(394, 30, 60, 20);
				publishText.setFont(IFisScreenParameter.getSelf().getFont());
				publishText.setVisible(false);
				publishText.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return publishText;
	}

	private ChoiceText getTTFText() {
		if (ttfText == null) {
			try {
				ttfText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (!IFisScreenParameter.getSelf().isDisableLogOutKey()) {
							if (keyEvent.getKeyCode() == logOffKeyCode
									&& keyEvent.getModifiers() == logOffKeyModifier) {
								return;
							}
						}
						super.textField_KeyPressed(keyEvent);
					}
				};
				ttfText.setName("TTFText");
				ttfText.setText(ttfList[0]);
				ttfText.setBackground(Color.white);
				ttfText.setForeground(Color.black);
				ttfText.setChoiceList(ttfList);
				ttfText.setBounds(455, 30, 51, 20);
				ttfText.setFont(IFisScreenParameter.getSelf().getFont());
				ttfText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ttfText;
	}

	public ChoiceText getOrderTypeText() {
		if (orderTypeText == null) {
			try {
				orderTypeText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (!IFisScreenParameter.getSelf().isDisableLogOutKey()) {
							if (keyEvent.getKeyCode() == logOffKeyCode
									&& keyEvent.getModifiers() == logOffKeyModifier) {
								return;
							}
						}
						super.textField_KeyPressed(keyEvent);
					}
				};
				orderTypeText.setName("OrderTypeText");
				orderTypeText.setText(orderTypeList[0]);
				orderTypeText.setBackground(Color.white);
				orderTypeText.setForeground(Color.black);
				orderTypeText.setChoiceList(orderTypeList);
				orderTypeText.setBounds(507, 30, 30, 20);
				orderTypeText.setFont(IFisScreenParameter.getSelf().getFont());
				orderTypeText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return orderTypeText;
	}

	private ChoicePanel getTimeTypeText() {

		if (timeTypeText == null) {
			try {
				timeTypeText = new ChoicePanel();
				timeTypeText.setName("TimeTypeText");
				timeTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				timeTypeText.setBackground(java.awt.Color.white);
				timeTypeText.setBounds(0, 90, 80, 20);
				timeTypeText.setForeground(java.awt.Color.black);
				timeTypeText.setChoiceList(timeTypeList);
				timeTypeText.setChoiceWidth(timeTypeText.getWidth());
				timeTypeText.setFont(IFisScreenParameter.getSelf().getFont());
				timeTypeText.setEnableKeyArrow(true);
				timeTypeText.setUpDownEnable(true);
				timeTypeText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return timeTypeText;
	}

	private TextFixLength getTillDateText() {
		if (tillDate == null) {
			try {
				tillDate = new TextFixLength() {
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				tillDate.setName("TillDate");
				tillDate.setText("");
				tillDate.setBackground(java.awt.Color.white);
				tillDate.setBounds(82, 90, 100, 20);
				tillDate.setComma(false);
				tillDate.setTypeText(2);
				// Ten characters fit dd/MM/yyyy.
				tillDate.setMaxLength(10);
				tillDate.setForeground(java.awt.Color.black);
				tillDate.setFont(IFisScreenParameter.getSelf().getFont());
				tillDate.setVisible(false);
				tillDate.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return tillDate;
	}

	private ChoicePanel getSessionText() {

		if (sessionText == null) {
			try {
				sessionText = new ChoicePanel();
				sessionText.setName("SessionText");
				sessionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				sessionText.setBackground(java.awt.Color.white);
				sessionText.setBounds(184, 90, 130, 20);
				sessionText.setForeground(java.awt.Color.black);
				sessionText.setChoiceList(sessionTextList);
				sessionText.setChoiceWidth(sessionText.getWidth());
				sessionText.setFont(IFisScreenParameter.getSelf().getFont());
				sessionText.setEnableKeyArrow(true);
				sessionText.setUpDownEnable(true);
				sessionText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return sessionText;
	}

	private TextFixLength getTillTimeText() {
		if (tillTime == null) {
			try {

				tillTime = new TextFixLength() {
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				tillTime.setName("TillTime");
				tillTime.setText("");
				tillTime.setBackground(java.awt.Color.white);
				tillTime.setBounds(316, 90, 80, 20);
				tillTime.setComma(false);
				tillTime.setTypeText(2);
				// Eight characters fit HH:mm:ss.
				tillTime.setMaxLength(8);
				tillTime.setForeground(java.awt.Color.black);
				tillTime.setFont(IFisScreenParameter.getSelf().getFont());
				tillTime.setVisible(false);
				tillTime.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return tillTime;
	}

	private Label getPasswordLabel() {
		if (passwordLabel == null) {
			try {
				passwordLabel = new java.awt.Label();
				passwordLabel.setName("PasswordLabel");
				passwordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				passwordLabel.setText("PIN");
				passwordLabel.setBounds(0, 0, 30, 20);
				passwordLabel.setForeground(java.awt.Color.yellow);
				passwordLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return passwordLabel;
	}

	private TextFixLength getPasswordText() {
		if (passwordText == null) {
			try {
				passwordText = new TextFixLength();
				passwordText.setName("PasswordText");
				passwordText.setBounds(30, 0, 80, 20);
				// The PIN length limit comes from the screen parameters; the echo character hides
				// what is typed.
				passwordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				passwordText.setDot(true);
				passwordText.setEchoChar('*');
				passwordText.setBackground(java.awt.Color.white);
				passwordText.setForeground(java.awt.Color.black);
				passwordText.setFont(IFisScreenParameter.getSelf().getFont());
				passwordText.setEnableUpDownSelection(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return passwordText;
	}

	private Panel getPasswordPanel() {
		if (passwordPanel == null) {
			try {
				passwordPanel = new java.awt.Panel();
				passwordPanel.setName("PasswordPanel");
				passwordPanel.setLayout(null);
				passwordPanel.setBackground(java.awt.Color.black);
				passwordPanel.setBounds(155, 125, 110, 20);
				passwordPanel.setForeground(java.awt.Color.white);
				passwordPanel.add(getPasswordText(), getPasswordText().getName());
				passwordPanel.add(getPasswordLabel(), getPasswordLabel().getName());
				// Panel width is label plus field, 30 + 80 = 110. Height stays at the 20 from
				// setBounds, since getPasswordPanel returns this same panel here.
				passwordPanel.setSize(
						getPasswordLabel().getSize().width
						+ getPasswordText().getSize().width,
						getPasswordPanel().getSize().height);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return passwordPanel;
	}

	private ConditionOrderControl getConditionCtrl() {
		if (conditionCtrl == null) {
			// Created on first use with the screen, so getScreen must be available by then.
			conditionCtrl = new ConditionOrderControl(getScreen(), 1);
		}
		return conditionCtrl;
	}

	/**
	 * Created once and started by initScreenVariable. Java forbids starting the same Thread twice,
	 * so that method must run only once per panel.
	 */
	protected Thread getTimeoutThread() {
		if (timeoutThread == null) {
			timeoutThread = new Thread(this, "AWhenTillDateOrderVIPPanel_timeoutThread");
		}
		return timeoutThread;
	}

	/**
	 * Reads the user's current date as yyyyMMdd and returns dd/MM/yyyy by slicing characters 0 to
	 * 4, 4 to 6 and 6 onward; the input needs at least 6 characters.
	 */
	public String getCurrentDate() {
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);
		String showdate = day + "/" + month + "/" + year;
		return showdate;
	}

	/**
	 * Local clock time as HH:mm:ss, compared against in checkNotOldTime.
	 */
	public String getCurrentTime() {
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

	/**
	 * Read under lock because run polls the flag from the timeout thread.
	 */
	public boolean isWaitRsp() {
		synchronized (lock) {
			return isWaitRsp;
		}
	}

	/**
	 * Starting to wait reloads the countdown from orderTimeout; clearing the flag leaves the
	 * counter as it is.
	 */
	public void setWaitRsp(boolean isWaitRsp) {
		synchronized (lock) {
			this.isWaitRsp = isWaitRsp;
			if (isWaitRsp) {
				setWaittingCounter(orderTimeout);
			}
		}
	}

	/**
	 * The counter accessors are only called with lock held, in run and setWaitRsp.
	 */
	private int getWaittingCounter() {
		return waittingCounter;
	}

	private void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	public int getWinStyle() {
		return this.winStyle;
	}

	/**
	 * Prints the stack trace to standard output and does not rethrow, so callers carry on.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Wires eventHandler to every editor, both entry grids and the error label. The text listeners
	 * go on the first TextField inside the TTF and order type choices, so typed text can be
	 * checked against their lists.
	 */
	private void initConnections() throws java.lang.Exception {
		// event handling
		getSideText().addKeyListener(eventHandler);
		getSymbolText().addKeyListener(eventHandler);
		getVolumeText().addKeyListener(eventHandler);
		getPriceText().addKeyListener(eventHandler);
		getPublishText().addKeyListener(eventHandler);
		getTTFText().addKeyListener(eventHandler);
		getOrderTypeText().addKeyListener(eventHandler);
		getTimeTypeText().addKeyListener(eventHandler);
		getTillDateText().addKeyListener(eventHandler);
		getSessionText().addKeyListener(eventHandler);
		getTillTimeText().addKeyListener(eventHandler);
		getErrorLabel().addKeyListener(eventHandler);
		getPasswordText().addKeyListener(eventHandler);

		getErrorLabel().addFocusListener(eventHandler);
		getEntryOrderGrid().addCellListener(eventHandler);
		getEntryConditionGrid().addCellListener(eventHandler);

		// Add Item
		getTimeTypeText().addItemListener(eventHandler);

		// Grid mouselistener
		getSideText().addMouseListener(eventHandler);
		getSymbolText().getTextField().addMouseListener(eventHandler);
		getVolumeText().addMouseListener(eventHandler);
		getPriceText().addMouseListener(eventHandler);
		getPublishText().addMouseListener(eventHandler);
		getTTFText().addMouseListener(eventHandler);
		getOrderTypeText().addMouseListener(eventHandler);
		getTimeTypeText().addMouseListener(eventHandler);
		getTillDateText().addMouseListener(eventHandler);
		getSessionText().addMouseListener(eventHandler);
		getTillTimeText().addMouseListener(eventHandler);
		getEntryOrderGrid().addMouseListener(eventHandler);
		getEntryConditionGrid().addMouseListener(eventHandler);
		getStockInfoGrid().addMouseListener(eventHandler);

		// others
		getConditionImage().addMouseListener(eventHandler);
		getConditionNameLabel().addMouseListener(eventHandler);
		getErrorLabel().addMouseListener(eventHandler);
		addMouseListener(eventHandler);
		getPasswordText().addMouseListener(eventHandler);
		getPasswordPanel().addMouseListener(eventHandler);
		getPasswordLabel().addMouseListener(eventHandler);

		// For choice Text
		for (Component com : getTTFText().getComponents()) {
			if (com instanceof TextField) {
				((TextField) com).addTextListener(eventHandler);
				break;
			}
		}

		for (Component com : getOrderTypeText().getComponents()) {
			if (com instanceof TextField) {
				((TextField) com).addTextListener(eventHandler);
				break;
			}
		}
	}

	/**
	 * Adds all components and wires the listeners; none of this needs the screen, so it can run
	 * from the constructor.
	 */
	private void initialize() {
		try {
			setName("WhenTillDateOrderVIPPanel");
			setSize(800, 200);
			add(getSideText(), getSideText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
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
			add(getPasswordPanel(), getPasswordPanel().getName());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Screen-dependent setup whose order matters. Parameters and the picture path come before
	 * setSide, which loads the side image. clear runs before the group file is loaded, so a stock
	 * reapplied there gets the built-in sessions; sessionHash is then refilled with all of them
	 * until a stock is chosen.
	 */
	protected void initScreenVariable() {
		manageParameters();
		picPath = getScreen().getApplet().getDefaultPicPath();

		logOffKeyCode = InputKey.getKeyCode(getScreen().getApplet()
				.getMappingFuncKey()
				.getLogoffKey());
		logOffKeyModifier = InputKey.getKeyModifier(getScreen().getApplet()
				.getMappingFuncKey()
				.getLogoffKey());

		getEntryOrderGrid().setHeaderBackground(
				getForeground("D2"));
		getEntryConditionGrid().setHeaderBackground(DefaultSchema.brick);
		getEntryOrderGrid().setGridTextColor(
				getForeground("M1"));
		getEntryOrderGrid().setCellForeColor(
				0,
				COL_STOCK,
				getForeground("FORE9"));
		getEntryConditionGrid().setGridTextColor(
				getForeground("M1"));
		getEntryOrderGrid().setHeaderEffect(getWinStyle());
		getEntryConditionGrid().setHeaderEffect(getWinStyle());
		getStockInfoGrid().setHeaderEffect(getWinStyle());
		getStockInfoGrid().setGridTextColor(
				getForeground("FORE4"));
		getStockInfoGrid().setCellForeColor(0, 1,
				getForeground("FORE8"));
		getStockInfoGrid().setCellForeColor(0, 3,
				getForeground("FORE8"));

		getTimeoutThread().start();
		// set side
		setSide(sideList[0]);
		// The account column is greyed and cannot be selected.
		getEntryOrderGrid().setCellBackColor(0, 4, Color.gray);
		getEntryOrderGrid().setCellSelectable(0, 4, false);

		clear();
		hideErrorMessage();

		// Until a stock is chosen, every built-in session is available by name.
		for (int i = 0; i < sessionTextList.length; i++) {
			sessionHash.put(sessionTextList[i], sessionValueList[i]);
		}

		loadFileGrpMktStatus(getScreen().getApplet().getDatPath(),
				"grp_status_transition.dat");
	}

	/**
	 * Shows the panel on its own in a frame; closing the window exits.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AWhenTillDateOrderVIPPanel panel;
			panel = new AWhenTillDateOrderVIPPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads WindowStyle from this screen's properties, and the date limit and rank check from the
	 * IFIS properties; each falls back to its current value.
	 */
	public void manageParameters() {
		winStyle = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", winStyle);

		maxDate = Parameter.getParameterInt(
				MappingScreen.getPropertiesScreen("IFIS"),
				"Condition_MaxDate", maxDate);

		checkPriceInRank = Parameter.getParameterBoolean(
				MappingScreen.getPropertiesScreen("IFIS"),
				"Condition_CheckPriceInRank", checkPriceInRank);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Resets the entry and hides any message.
	 */
	public void resetMessage() {
		clear();
		hideErrorMessage();
	}

	public void resize() {
	}

	public void setAccID(java.lang.String newAccID) {
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * Reads the group status file from a URL built from datPath and filename, adding a slash when
	 * datPath lacks one. Each non-blank line holds |-separated fields: group number, schedule ID,
	 * comma-separated status codes, and their names paired by position.
	 * "5|A|P1,O1|Pre-Open1,Open1" lets group 5 use P1 and O1. A later line for the same group
	 * replaces an earlier one, and an exception stops reading but keeps the lines already loaded.
	 */
	private void loadFileGrpMktStatus(String datPath, String filename) {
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
				if(!"".equals(str.trim())){
					String[] st = FieldsList.list(str, '|');
					OrderBookRuleGroupMarketStatus obj = new OrderBookRuleGroupMarketStatus();
					obj.setGroupNo(st[0]);
					obj.setScheduleID(st[1]);

					HashMap<String, String> statusHash = new HashMap<String, String>();

					String[] status = FieldsList.list(st[2], ',');
					String[] statusName = FieldsList.list(st[3], ',');
					for (int i = 0; i < statusName.length; i++) {
						statusHash.put(status[i], statusName[i]);
					}
					obj.setAllowMktStatus(statusHash);
					mktStatusHash.put(st[0], obj);
				}
			}
			br.close();

		} catch (Exception e) {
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

	/**
	 * Hides every field editor; the PIN field is not among them and stays inside passwordPanel.
	 */
	public void hideAllTextField() {
		getSideText().setVisible(false);
		getSymbolText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getPublishText().setVisible(false);
		getTTFText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getTimeTypeText().setVisible(false);
		getTillDateText().setVisible(false);
		getSessionText().setVisible(false);
		getTillTimeText().setVisible(false);

	}

	/**
	 * Moves entry to a step. validateField may redirect to an earlier step instead, and then
	 * nothing here runs. Otherwise state is set, all editors are hidden, and the step's editor is
	 * shown with the value from its grid cell and focused.
	 */
	public void setStateComponent(int state) {
		if (!validateField(state)) {
			return;
		}

		this.state = state;
		hideAllTextField();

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
			case ST_PIN:
				getPasswordText().setEnabled(true);
				focusPasswordText();
				break;
			case ST_CONFIRM:
				goConfirm();
				break;
		}
	}

	/**
	 * Checks the required cells before nextState in step order; at the first gap it shows an
	 * error, moves to that step and returns false. Stock, volume and price are required from the
	 * step after each; time type from till date; till date from session; session or time, by time
	 * type, from PIN. Publish, TTF and order type are optional. Each redirect targets a lower
	 * step, so the recursion ends.
	 */
	public boolean validateField(int nextState) {
		if (nextState >= ST_VOLUME && !hasGridValue(getEntryOrderGrid(), COL_STOCK)) {
			showErrorMessage(OrderErrorMsg.NO_STOCK, false);
			setStateComponent(ST_STOCK);
			return false;
		}

		if (nextState >= ST_PRICE && !hasGridValue(getEntryOrderGrid(), COL_VOLUME)) {
			showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			setStateComponent(ST_VOLUME);
			return false;
		}

		if (nextState >= ST_PUBLISH && !hasGridValue(getEntryOrderGrid(), COL_PRICE)) {
			showErrorMessage(OrderErrorMsg.NO_PRICE, false);
			setStateComponent(ST_PRICE);
			return false;
		}

		if (nextState >= ST_TILLDATE && !hasGridValue(getEntryConditionGrid(), COL_TIMETYPE)) {
			showErrorMessage(OrderErrorMsg.NO_TIMETYPE, false);
			setStateComponent(ST_TIMETYPE);
			return false;
		}

		if (nextState >= ST_SESSION && !hasGridValue(getEntryConditionGrid(), COL_TILLDATE)) {
			showErrorMessage(OrderErrorMsg.NO_DATE, false);
			setStateComponent(ST_TILLDATE);
			return false;
		}

		if (nextState >= ST_PIN) {
			if (timeTypeList[0].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))
					&& !hasGridValue(getEntryConditionGrid(), COL_SESSION)) {
				showErrorMessage(OrderErrorMsg.NO_SESSION, false);
				setStateComponent(ST_SESSION);
				return false;
			}

			if (timeTypeList[1].equals(getEntryConditionGrid().getGridCell(0, COL_TIMETYPE))
					&& !hasGridValue(getEntryConditionGrid(), COL_TILLTIME)) {
				showErrorMessage(OrderErrorMsg.NO_TIME, false);
				setStateComponent(ST_TILLTIME);
				return false;
			}
		}

		return true;
	}

	/**
	 * Null and empty count as missing; a single space, such as the blank order type, counts as
	 * present.
	 */
	private boolean hasGridValue(ScsGrid grid, int colIndex) {
		return grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex));
	}

	public void setWinStyle(int newWinStyle) {
		this.winStyle = newWinStyle;
	}

	/**
	 * Handles a reply the control recognises as its own, and waiting stops. Y shows the condition
	 * number and clears the entry. Otherwise the error text, or the raw code when no text is
	 * known, is shown and entry reopens at session, time or PIN. Grid selection is re-enabled
	 * either way.
	 */
	public void update(Observable msg) {
		if (getConditionCtrl().checkUpdate(msg)) {
			setWaitRsp(false);
			OCO oco = (OCO) getConditionCtrl().getMsgRsp();
			char result = oco.getReplyFlag();
			String errCode = oco.getErrorcode();
			if (result == 'Y') {
				showErrorMessage("Condition is Sent, Condition Number : "
						+ oco.getConditionID(), true);
				clear();
			} else {
				String errText = getConditionCtrl().getErrorText(errCode);
				if (errText == null) {
					errText = errCode;
				}

				showErrorMessage(errText, false);
				if (isSavePin()) {
					if (timeTypeList[0].equals(getEntryConditionGrid()
							.getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_SESSION);
					} else if (timeTypeList[1].equals(getEntryConditionGrid()
							.getGridCell(0, COL_TIMETYPE))) {
						setStateComponent(ST_TILLTIME);
					}
				} else {
					setStateComponent(ST_PIN);
				}
			}
			getEntryOrderGrid().setCellSelection(true);
			getEntryConditionGrid().setCellSelection(true);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Refreshes floor and ceiling from pushed securities records for the entered stock, skipping
	 * odd-lot records and matching the normal symbol without regard to case. A parse failure stops
	 * the loop and is logged.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		String normSymbol = SecurityFunction
				.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
		if (!StringUtils.blank(normSymbol)) {
			try {
				Securities sec = null;
				for (int i = 0; i < updatedBsctObj.length; i++) {
					sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot()) {
						if (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
							setStockInfo(sec);
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AWhenTillDateOrderVIPPanel Exception : updateBsctSometimes");
			}
		}
	}

	public void hideErrorMessage() {
		getErrorLabel().setVisible(false);
	}

	public void showErrorMessage(int err, boolean warn) {
		showErrorMessage(err, warn, null);
	}

	/**
	 * Extra text is appended to an invalid-spread message and prefixed to a floor or ceiling
	 * message; other codes ignore it.
	 */
	public void showErrorMessage(int err, boolean warn, String text) {
		String msgText = OrderErrorMsg.getInstance().getMsg(err);
		if (text != null) {
			if (err == OrderErrorMsg.PRICE_INVALID_SPD) {
				msgText = msgText + text;
			} else if (err == OrderErrorMsg.PRICE_LOWER_FLOOR
					|| err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
				msgText = text + msgText;
			}
		}
		showErrorMessage(msgText, warn);
	}

	/**
	 * Warnings use the FORE9 colours and errors use S3 and FORE10; entry_grid_CellSelected tests
	 * the S3 background to detect a failed commit.
	 */
	public void showErrorMessage(String msgText, boolean warn) {
		if (warn) {
			getErrorLabel().setBackground(getBackground("FORE9"));
			getErrorLabel().setForeground(getForeground("FORE9"));
		} else {
			getErrorLabel().setBackground(getBackground("S3"));
			getErrorLabel().setForeground(getForeground("FORE10"));
		}
		getErrorLabel().setText(msgText);
		getErrorLabel().setVisible(true);
	}

	/**
	 * Selects the whole field when its text is exactly +, -, * or /.
	 */
	public void checkPriceAlphabet(TextFixLength textfield, String value) {
		if (value != null && !value.equalsIgnoreCase("")) {
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-")
					|| value.equalsIgnoreCase("*")
					|| value.equalsIgnoreCase("/")) {
				textfield.setSelectionStart(0);
				textfield.setSelectionEnd(textfield.getText().length());
			}
		}
	}

	/**
	 * With more than six digits after the dot, the last character is dropped once. Since this runs
	 * on each key, at most one extra digit appears at a time; "1.1234567" becomes "1.123456".
	 */
	public void checkPriceDecimal(TextFixLength textfield, String value) {
		if (value != null && !value.equalsIgnoreCase("")) {
			int no_decimal = 6;
			if (value.indexOf(".") != -1) {
				String tmpPrice = value.substring(value.indexOf(".") + 1, value.length());
				if (tmpPrice.length() > no_decimal) {
					textfield.setText(value.substring(0, value.length() - 1));
					textfield.setSelectionStart(textfield.getText().length());
					textfield.setSelectionEnd(textfield.getText().length());
				}
			}
		}
	}

	/**
	 * Text of two or more characters starting with a dot gets a 0 prefix, so ".5" becomes "0.5"; a
	 * lone dot is left alone.
	 */
	public void checkPriceFirstDot(TextFixLength textfield, String value) {
		if (value != null && value.trim().length() > 1) {
			if (value.substring(0, 1).equalsIgnoreCase(".")) {
				textfield.setText("0" + value);
			}
		}
	}

	// delete leading zeros, keeping a zero before the dot
	public void checkPriceFirstZero(TextFixLength textfield, String value) {
		// "007.5" becomes "7.5". "00.5" loses both zeros to ".5", and checkPriceFirstDot restores
		// "0.5". "000" ends as "0" because the loop stops at one character.
		if (value != null && value.length() > 1) {
			while (value.substring(0, 1)
					.equalsIgnoreCase("0")
					&& value.length() >= 2) {
				value = value.substring(1);
			}
			textfield.setText(value);
			checkPriceFirstDot(textfield, value);
		}
	}

	/**
	 * Drops one trailing dot from text of two or more characters, so "12." becomes "12".
	 */
	public void checkPriceLastDot(TextFixLength textfield, String value) {
		if (value != null && value.trim().length() > 1) {
			int len = value.length();
			if (value.substring(len - 1, len).equalsIgnoreCase(".")) {
				textfield.setText(value.substring(0, len - 1));
			}
		}
	}

	/**
	 * True when no limit is set, or when a dd/MM/yyyy date falls on or before today plus maxDate
	 * days; with maxDate 30, dates up to 30 days ahead pass. Text that is not 10 characters long
	 * fails.
	 */
	public boolean beforeMaxDate(String checkDate) {
		int maxDate = getMaxDate();
		int day = 0;
		int month = 0;
		int year = 0;

		int curday = 0;
		int curmonth = 0;
		int curyear = 0;
		if (getMaxDate() < 0) {
			return true;
		} else {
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

				GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
				GregorianCalendar maxcal = new GregorianCalendar(curyear, curmonth - 1, curday);
				maxcal.add(GregorianCalendar.DATE, maxDate);

				if (cal.compareTo(maxcal) <= 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Parses dd/MM/yyyy and round-trips it through a lenient GregorianCalendar. An impossible day,
	 * such as 31 in a 30-day month, rolls into the next month, so the formatted text differs and
	 * the check fails. Non-numeric parts throw NumberFormatException, which the connEtoC10 wrapper
	 * catches.
	 */
	public boolean checkValidDate(String checkDate) {
		int day = 0;
		int month = 0;
		int year = 0;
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
			GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			if (formatDate.equalsIgnoreCase(checkDate)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Same round-trip for HH:mm:ss through java.sql.Time, so values such as hour 25 or minute 60
	 * normalise to other text and fail.
	 */
	public boolean checkValidTime(String checkTime) {
		int hh = 0;
		int mm = 0;
		int ss = 0;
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
			Time time = new Time(hh, mm, ss);
			SimpleDateFormat sp = new SimpleDateFormat("HH:mm:ss", Locale.US);
			String formatTime = sp.format(time);
			if (formatTime.equalsIgnoreCase(checkTime)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * True when date is on or after cur_date, comparing year, then month, then day, so the same
	 * day passes. Both strings are normalised to dd/MM/yyyy through convertToDateFormat first.
	 */
	public boolean checkNotOldDate(String date, String cur_date) {
		StringTokenizer tok = new StringTokenizer(date, "/");
		String temp = "";
		String text_date = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i != 1 && i != 3) {
				text_date = text_date + temp.charAt(i);
			} else {
				text_date = text_date + temp.charAt(i) + '/';
			}
		}

		String day = "";
		String month = "";
		String year = "";
		text_date = convertToDateFormat(text_date);
		StringTokenizer tok2 = new StringTokenizer(text_date, "/");
		int count = 0;
		while (tok2.hasMoreTokens()) {
			temp = tok2.nextToken();
			if (count == 0) {
				day = temp;
			} else {
				if (count == 1) {
					month = temp;
				} else {
					year = temp;
				}
			}
			count++;
		}
		text_date = day + "/" + month + "/" + year;

		int i_Day = new java.lang.Integer(day).intValue();
		int i_Month = new java.lang.Integer(month).intValue();
		int i_Year = new java.lang.Integer(year).intValue();
		cur_date = convertToDateFormat(cur_date);
		StringTokenizer tok3 = new StringTokenizer(cur_date, "/");
		count = 0;
		while (tok3.hasMoreTokens()) {
			temp = tok3.nextToken();
			if (count == 0) {
				day = temp;
			} else {
				if (count == 1) {
					month = temp;
				} else {
					year = temp;
				}
			}
			count++;
		}
		text_date = day + "/" + month + "/" + year;

		int i_cur_Day = new java.lang.Integer(day).intValue();
		int i_cur_Month = new java.lang.Integer(month).intValue();
		int i_cur_Year = new java.lang.Integer(year).intValue();
		if (i_cur_Year > i_Year) {
			return false;
		} else {
			if (i_cur_Year == i_Year) {
				if (i_cur_Month > i_Month) {
					return false;
				} else {
					if (i_cur_Month == i_Month) {
						if (i_cur_Day > i_Day) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Any date other than today, as given by getCurrentDate, passes. For today, the result is true
	 * when time is at or after the local clock, compared by hour, minute and second.
	 */
	public boolean checkNotOldTime(String time, String date) {
		if (!getCurrentDate().equals(date)) {
			return true;
		}
		String temp = "";
		String hh = "";
		String mm = "";
		String ss = "";

		StringTokenizer tok2 = new StringTokenizer(time, ":");
		int count = 0;
		while (tok2.hasMoreTokens()) {
			temp = tok2.nextToken();
			if (count == 0) {
				hh = temp;
			} else {
				if (count == 1) {
					mm = temp;
				} else {
					ss = temp;
				}
			}
			count++;
		}

		int i_Hour = new java.lang.Integer(hh).intValue();
		int i_Minute = new java.lang.Integer(mm).intValue();
		int i_Second = new java.lang.Integer(ss).intValue();

		String cur_time = getCurrentTime();
		StringTokenizer tok3 = new StringTokenizer(cur_time, ":");
		count = 0;
		while (tok3.hasMoreTokens()) {
			temp = tok3.nextToken();
			if (count == 0) {
				hh = temp;
			} else {
				if (count == 1) {
					mm = temp;
				} else {
					ss = temp;
				}
			}
			count++;
		}

		int i_cur_Hour = new java.lang.Integer(hh).intValue();
		int i_cur_Minute = new java.lang.Integer(mm).intValue();
		int i_cur_Second = new java.lang.Integer(ss).intValue();

		if (i_cur_Hour > i_Hour) {
			return false;
		} else {
			if (i_cur_Hour == i_Hour) {
				if (i_cur_Minute > i_Minute) {
					return false;
				} else {
					if (i_cur_Minute == i_Minute) {
						if (i_cur_Second > i_Second) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Removes the slashes and reinserts them after the second and fourth characters, so "12345678"
	 * becomes "12/34/5678"; null or blank gives an empty string.
	 */
	public String convertToDateFormat(String unDate) {
		StringTokenizer tok = null;
		String date = "";
		String temp = "";
		String text_date = "";
		if (unDate == null) {
			return "";
		}
		if (unDate.trim().equalsIgnoreCase("")) {
			return "";
		}
		text_date = unDate;
		tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}

		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i != 1 && i != 3) {
				text_date = text_date + temp.charAt(i);
			} else {
				text_date = text_date + temp.charAt(i) + '/';
			}
		}
		date = text_date;

		return date;
	}

	/**
	 * Cuts the text at the first character that is not a digit, dot or comma, drops everything
	 * from the last dot when there are two or more, then formats with the given number of
	 * decimals. "12a3" becomes "12" and "1.2.3" becomes "1.2" before formatting.
	 */
	private String setDecimalString(String value, int fragment) {
		for (int idx = 0; idx < value.length(); idx++) {
			char x = value.charAt(idx);
			if ((x < '0' || x > '9') && x != '.' && x != ',') {
				value = value.substring(0, idx);
				break;
			}
		}
		if (value.indexOf('.') != value.lastIndexOf('.')) {
			value = value.substring(0, value.lastIndexOf('.'));
		}
		return KnFormat.stringToPriceForm(value, fragment, true);
	}
}
