/*
 * Runs a one-row conditional order form: the user steps through side, stock, volume, price,
 * publish, TTF and order type in the upper grid, then trigger stock, condition, trigger price and
 * expiry in the trigger grid, then PIN and confirmation. The field state names the current step;
 * setStateComponent checks earlier cells through validateField and shows the single editor for
 * that step. IvjEventHandler routes keys to per-field handlers that validate the text, write it
 * back to the grid and move the step. Enter on confirm sends the message built by generateOco;
 * update takes the reply, and run resets the form when none comes in time.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.ImageButton2;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.OCO;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextPrice;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Runnable only for the reply timeout: run() is the body of the thread from getTimeoutThread and
 * polls the wait flag once a second for the life of the panel.
 */
public class AConditionOrderVIPPanel extends BaseOrderPanel implements Runnable {

	/**
	 * Board codes kept in board and sent by generateOco. volumeText_KeyPressed writes M once the
	 * volume checks pass, F for a foreign symbol and a blank while a check fails. The price,
	 * spread and publish checks treat O as the odd board.
	 */
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	/**
	 * Holds the order being typed in its single row, one cell per COL_ constant; handlers read
	 * committed values from these cells rather than from the editors, and generateOco builds the
	 * message from them.
	 */
	private ScsGrid ivjConditionOrderGrid = null;
	/**
	 * Single-row grid for the trigger: stock, condition, price, period and expiry, indexed by the
	 * COL_T constants; its period cell is kept unselectable.
	 */
	private ScsGrid ivjConditionOrderTriggerGrid = null;
	/**
	 * Display-only floor and ceiling strips for the order stock and, on the next line, the trigger
	 * stock; setStockInfo and setTriggerStockInfo write cells 1 and 3, and updateBsctSometimes
	 * refreshes them from market updates.
	 */
	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjTriggerStockInfoGrid = null;
	/**
	 * Shows a picture for the chosen trigger condition and side; setConditionImg swaps its file
	 * when either of them changes.
	 */
	private ImageButton2 ivjConditionImage = null;
	/**
	 * Header effect passed to both grids; manageParameters may replace the default 3 with the
	 * screen's WindowStyle parameter before initScreenVariable applies it.
	 */
	private int winStyle = 3;
	@SuppressWarnings("unused")
	private int priceLength = 14;
	private java.awt.Label ivjConditionNameLabel = null;
	private java.awt.Label ivjErrorLabel = null;
	/**
	 * Overlay editors, one per step, laid over the matching grid cell; setStateComponent hides
	 * them all and shows only the one for the current step, loaded from the grid, and that step's
	 * key handler copies an accepted value back.
	 */
	private ChoiceText ivjSideText = null;
	private TextAutoPanel2 ivjSymbolText = null;
	private TextFixLength ivjVolumeText = null;
	private TextPrice ivjPriceText = null;
	private TextFixLength ivjPublishText = null;
	private ChoiceText ivjTTFText = null;
	private ChoiceText ivjOrderTypeText = null;
	private TextAutoPanel2 ivjTStockText = null;
	private com.fs.fisweb.base.screen.component.ChoicePanel ivjTConditionText = null;
	private TextPrice ivjTPriceText = null;
	private TextFixLength ivjExpireDate = null;
	private TextFixLength ivjPasswordText = null;
	private Label ivjPasswordLabel = null;
	private Panel ivjPasswordPanel = null;
	/**
	 * One listener instance serves every editor, both grids, the error label and the static parts;
	 * each callback tells its sources apart by identity.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Index 0 is the prompt goConfirm shows while waiting for the confirming key; index 1 is shown
	 * by confirmEvent once the message is on its way.
	 */
	private String[] entryStatus = { "Press [Enter] to Confirm this Condition Order !!!", "Sending order, waiting...." };

	/**
	 * Handlers change it through setStateComponent, and entry_grid_CellSelected also writes it
	 * directly. Most key handlers act whatever its value, while symbolText_KeyPressed,
	 * TStockText_KeyPressed and confirmEvent return early when it is not their step.
	 */
	public int state = 0; // 0-close, 1-Side, 2-Symbol, 3-Volume, 4-Price,
							// 5-Account, 6-Publish, 7-TTF,8-OrderType,9-TStock,10-TCondition,11-TPrice,
							// 12-Period,13-Expire Date,14-PIN,15-Confirm
	private static final String[] sideList = { "BUY", "SELL" };
	/**
	 * Public and static; the index doubles as the trustee ID: setStock maps ID "1" to TTF and "2"
	 * to NVDR, and ttfText_KeyPressed turns the chosen entry's index back into "1" or "2".
	 */
	public static final String[] ttfList = { " ", "TTF", "NVDR" };
	/**
	 * Choices for the order type field; the blank first entry means no type and is what
	 * generateOco sends when the cell is empty. setOrderTypeForSBL may narrow the list the field
	 * offers.
	 */
	private String[] orderTypeList = { " ", "S", "R" };
	/**
	 * Trigger conditions in a fixed order the rest of the code depends on: generateOco sends index
	 * + 1, even indexes draw the ge picture and odd ones le, and the pairs 0-1, 2-3 and 4-5 pick
	 * price, bid and offer.
	 */
	private String[] ConditionList = { "Last Price >=", "Last Price <=", "Best Bid >=", "Best Bid <=", "Best Offer >=", "Best Offer <=" };
	/**
	 * Days after today an expiry may fall; the default -1 switches the limit off in beforeMaxDate,
	 * and manageParameters loads Condition_MaxDate over it.
	 */
	private int maxDate = -1;
	private char board;
	private ConditionOrderControl conditionCtrl;
	/**
	 * True from the confirming Enter until update sees the reply or run times out; read and
	 * written under lock through isWaitRsp and setWaitRsp, and while it is true confirmEvent
	 * ignores keys.
	 */
	private boolean isWaitRsp = false;
	/**
	 * When false, price and trigger price skip the floor/ceiling check and go straight to the
	 * spread check; loaded from Condition_CheckPriceInRank.
	 */
	private boolean checkPriceInRank = true;
	/**
	 * Ticks left before run gives up on a reply; setWaitRsp(true) resets it to orderTimeout. From
	 * 15, run decrements on ticks 1 to 16, reaching -1, and times out on tick 17, so the wait
	 * lasts about 17 seconds.
	 */
	private int waittingCounter = 15;
	private static int orderTimeout = 15;
	/**
	 * Created on the first call of getTimeoutThread and started once in initScreenVariable.
	 */
	private Thread timeoutThread = null;
	/**
	 * Folder prefix for the condition pictures; null until initScreenVariable reads the applet's
	 * default picture path.
	 */
	private String picPath;
	/**
	 * Guards isWaitRsp and waittingCounter between the AWT event thread and the timeout thread.
	 */
	private final Object lock = new Object();
	/**
	 * Key code and modifiers of the applet's log-off key, -1 until initScreenVariable; the three
	 * ChoiceText editors withhold this exact combination from their own handling unless the
	 * log-out key is disabled.
	 */
	int logOffKeyCode = -1;
	int logOffKeyModifier = -1;

	/**
	 * Column indexes of the upper grid, in the order getAConditionOrderGrid lists its column
	 * settings.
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
	 * Column indexes of the trigger grid, in the order getAConditionOrderTriggerGrid lists its
	 * column settings.
	 */
	public static final int COL_TSTOCK = 0;
	public static final int COL_TCONDITION = 1;
	public static final int COL_TPRICE = 2;
	public static final int COL_TPERIOD = 3;
	public static final int COL_TEXP = 4;

	/**
	 * Step numbers for state. For the upper grid each step is its column + 1 (COL_SIDE 0 is
	 * ST_SIDE 1, COL_OT 7 is ST_OT 8), and for the trigger grid column + 9 (COL_TSTOCK 0 is
	 * ST_TSTOCK 9, COL_TEXP 4 is ST_TEXP 13). entry_grid_CellSelected depends on this offset and
	 * validateField on the numeric order.
	 */
	public static final int ST_SIDE = 1;
	public static final int ST_STOCK = 2;
	public static final int ST_VOLUME = 3;
	public static final int ST_PRICE = 4;
	public static final int ST_ACCOUNT = 5;
	public static final int ST_PUBLISH = 6;
	public static final int ST_TTF = 7;
	public static final int ST_OT = 8;
	public static final int ST_TSTOCK = 9;
	public static final int ST_TCONDITION = 10;
	public static final int ST_TPRICE = 11;
	public static final int ST_TPERIOD = 12;
	public static final int ST_TEXP = 13;
	public static final int ST_PIN = 14;
	public static final int ST_CONFIRM = 15;

	/**
	 * Single dispatcher for the panel's UI events: key presses drive the steps, key releases and
	 * typed keys keep numeric fields formatted, mouse clicks select text or jump to the PIN, and
	 * text changes keep the TTF and order type fields within their lists.
	 */
	class IvjEventHandler implements com.torrenix.awt.CellListener, java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.ItemListener,
			java.awt.event.MouseListener, java.awt.event.TextListener {
		@Override
		public void focusGained(java.awt.event.FocusEvent e) {
		}

		@Override
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == getErrorLabel())
				confirmFocusLost(e);
		}

		@Override
		public void cellChanged(com.torrenix.awt.CellEvent evt) {
		}

		@Override
		public void cellSelected(com.torrenix.awt.CellEvent evt) {
			// Both grids go to the same handler, which works out from the source which grid and
			// column were picked.
			if (evt.getSource() == getAConditionOrderGrid()) {
				entry_grid_CellSelected(evt);
			}

			if (evt.getSource() == getAConditionOrderTriggerGrid()) {
				entry_grid_CellSelected(evt);
			}
		}

		@Override
		public void keyPressed(KeyEvent e) {
			// Backspace and the listed navigation and modifier keys end at the hide below; every
			// other key hides the error in the default branch and falls through to the routing
			// shared with Tab, Enter, Space and Right, so letters, digits and the other arrows
			// also reach the step handlers.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE:
				// Backspace over a selection in a fixed-length field empties it outright; the TTF,
				// order type and expiry handlers then also see the key, which sets TTF and order
				// type back to blank.
				if (e.getSource() instanceof TextFixLength) {
					TextFixLength textfield = (TextFixLength) e.getSource();
					if (textfield.getSelectionStart() != textfield.getSelectionEnd())
						textfield.setText("");
				}
				if (e.getSource() == getTTFText())
					connEtoC7(e);
				if (e.getSource() == getOrderTypeText())
					connEtoC8(e);
				if (e.getSource() == getExpireDateText())
					connEtoC12(e);
				break;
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
			default:
				// The confirm prompt lives in the error label, so it stays up during the confirm
				// step.
				if (state != ST_CONFIRM)
					hideErrorMessage();
				// other keys are passed on to the field handlers as well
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
				if (e.getSource() == getPublishText()) {
					connEtoC6(e);
				}
				if (e.getSource() == getTTFText()) {
					connEtoC7(e);
				}
				if (e.getSource() == getOrderTypeText()) {
					connEtoC8(e);
				}
				if (e.getSource() == getTStockText()) {
					connEtoC9(e);
				}
				if (e.getSource() == getTConditionText()) {
					connEtoC10(e);
				}
				if (e.getSource() == getTPriceText()) {
					connEtoC11(e);
				}
				if (e.getSource() == getExpireDateText()) {
					connEtoC12(e);
				}
				if (e.getSource() == getPasswordText()) {
					connEtoC14(e);
				}
				// In the confirm step focus sits on the error label, so its keys land in
				// confirmEvent.
				if (e.getSource() == getErrorLabel()) {
					confirmEvent(e);
				}
				// Returning skips the hide at the end, which the default branch has already done.
				return;
			}
			// Reached only by Backspace and the ignored keys above.
			if (state != ST_CONFIRM)
				hideErrorMessage();
		}

		@Override
		public void keyReleased(KeyEvent e) {
			try {
				// Delete and Backspace reformat the numeric field once the character is gone; Tab,
				// Enter and Right select the whole text of the fixed-length field the release
				// arrives at, so the next keystroke replaces it.
				switch (e.getKeyCode()) {
				case KeyEvent.VK_DELETE:
				case KeyEvent.VK_BACK_SPACE:
					formatText(e);
					break;
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						textfield.setSelectionStart(0);
						textfield.setSelectionEnd(textfield.getText().length());
					}
					break;
				default:
					break;
				}
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {
			try {
				formatText(e);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			connEtoC13(e);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			try {
				// While the confirm prompt waits for a key, any click sends focus back to the
				// error label so the next key still reaches confirmEvent.
				if (state == ST_CONFIRM && !isWaitRsp()) {
					getErrorLabel().requestFocus();
					return;
				}
				// Clicking the PIN field before the PIN step commits the current step as if Enter
				// was pressed, hides the editors, then fills the saved PIN and confirms, or clears
				// the field and focuses it; at or after the PIN step the click does nothing more.
				if (e.getSource() == getPasswordText()) {
					if (state < ST_PIN) {
						enterText((Component) e.getSource(), state);
						hideAllTextField();
						focusPasswordText();
					}
					return;
				}
				// Any other text field gets its whole text selected so typing replaces it.
				if (e.getSource() instanceof TextFixLength) {
					TextFixLength textfield = (TextFixLength) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				} else if (e.getSource() instanceof TextField) {
					TextField textfield = (TextField) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				}
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Price keeps m, M, l and L untouched so the MP and MTL shortcuts handled in
		 * priceText_KeyPressed are not stripped out.
		 */
		private void formatText(KeyEvent e) {
			if (e.getSource() == getPriceText())
				switch (e.getKeyChar()) {
				case 'm':
				case 'M':
				case 'l':
				case 'L':
					return;
				}
			// Volume and publish get 0 decimals and both prices 6; the text is set, and the caret
			// moved to the end, only when setDecimalString changes it, leaving the caret alone
			// otherwise.
			if (e.getSource() == getVolumeText() || e.getSource() == getPriceText() || e.getSource() == getPublishText()
					|| e.getSource() == getTPriceText()) {
				int decimal = 0;
				if (e.getSource() == getPriceText() || e.getSource() == getTPriceText())
					decimal = 6;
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

		@Override
		public void textValueChanged(TextEvent e) {
			// Registered on the inner TextField of the TTF and order type editors, so the parent
			// is the ChoiceText. Text outside the allowed entries reverts to the blank first
			// entry: TTF checks the fixed ttfList, order type the field's current choice list,
			// which setOrderTypeForSBL may have narrowed.
			if (e.getSource() instanceof TextField) {
				TextField textfield = (TextField) e.getSource();
				String text = textfield.getText();
				String newText = "";
				boolean isValid = false;
				if (textfield.getParent() == getTTFText()) {
					newText = ttfList[0];
					for (String ttf : ttfList) {
						if (ttf.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else if (textfield.getParent() == getOrderTypeText()) {
					newText = orderTypeList[0];
					for (String ot : getOrderTypeText().getChoiceList()) {
						if (ot.equals(text)) {
							isValid = true;
							break;
						}
					}
				} else {
					isValid = true;
				}
				if (!isValid) {
					textfield.setText(newText);
				}
			}
		}
	}

	// Returns false when the key is consumed here and must not reach the text field.
	private boolean textKeyPressed(TextFixLength textFixLength, KeyEvent keyEvent) {
		// Shift, Control and Alt pass; Pause, Caps Lock and Insert clear a fully selected field
		// and are consumed; Space over a full selection is consumed without clearing; Page Up and
		// Page Down never reach the field and also clear it when fully selected.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT:
			break;
		case KeyEvent.VK_PAUSE:
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_INSERT:
			// With the whole text selected, these keys clear the field and are consumed.
			// Otherwise they pass on to the field.
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
				return false;
			}
			break;
		case KeyEvent.VK_SPACE:
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				keyEvent.consume();
				return false;
			}
			break;
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
			}
			return false;
		default:
			break;
		}
		return true;
	}

	/**
	 * Builds and lays out the components; colours, paths, parameters and the timeout thread wait
	 * for initScreenVariable, which uses getScreen().
	 */
	public AConditionOrderVIPPanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * Loads values shared with other screens: the last symbol from OrderEntryData when set, the
	 * PIN panel hidden when isSavePin holds, and the logged-in user's trimmed account ID in the
	 * account cell that initScreenVariable makes unselectable.
	 */
	public void copyFromGlobal() {
		if (OrderEntryData.getSecSymbol() != null)
			getAConditionOrderGrid().setGridCell(0, COL_STOCK, OrderEntryData.getSecSymbol());
		getPasswordPanel().setVisible(!isSavePin());
		getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, getScreen().getApplet().getMsgM().getCurrentUser().getAccID().trim());
	}

	/**
	 * Starts a new order but keeps side, stock and account: the loop skips those columns (it
	 * starts at 1, so side is never touched) and blanks volume, price, publish, TTF and order
	 * type. When the kept symbol is known, setStock refills stock info and the TTF cell; the
	 * trigger grid is emptied, expiry set to today, condition set back to its first entry, and the
	 * form returns to the side step.
	 */
	@Override
	public void clear() // initial customer entry screen data
	{
		// Set Grid Cell
		for (int i = 1; i < getAConditionOrderGrid().getNumberOfColumns(); i++) {
			if (i == COL_SIDE || i == COL_STOCK || i == COL_ACCOUNT)
				continue;
			getAConditionOrderGrid().setGridCell(0, i, null);

		}
		for (int i = 0; i < getAConditionOrderTriggerGrid().getNumberOfColumns(); i++) {
			getAConditionOrderTriggerGrid().setGridCell(0, i, null);
		}

		// Set Stock Info
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK)));
		if (sec != null) {
			setStock(sec, getAConditionOrderGrid().getGridCell(0, COL_STOCK));
		}

		// Set Trigger Stock Info
		getTStockText().setText("");
		setTriggerStockInfo(null);
		getConditionCtrl().clear();

		// Expiry defaults to today in dd/MM/yyyy, which passes checkNotOldDate and, for any
		// maxDate of 0 or more, beforeMaxDate.
		getAConditionOrderTriggerGrid().setGridCell(0, COL_TEXP, getCurrentDate());

		setTCondition(0);
		getPasswordText().setEnabled(true);
		getPasswordText().setText("");

		getAConditionOrderGrid().setCellSelection(true);
		getAConditionOrderTriggerGrid().setCellSelection(true);
		// Every place that re-enables cell selection repeats this call, keeping the period cell
		// out of reach.
		getAConditionOrderTriggerGrid().setCellSelectable(0, COL_TPERIOD, false);
		setStateComponent(ST_SIDE);
	}

	/**
	 * Focus on the panel restarts entry at the side step instead of focusing the panel itself.
	 */
	@Override
	public void requestFocus() {
		setStateComponent(ST_SIDE);
	}

	/**
	 * Each connEtoC wrapper calls one step handler and catches every Throwable, printing it
	 * through handleException so a failing handler does not propagate out of the AWT listener.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			publishText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			ttfText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			ordertypeText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			TStockText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			TConditionText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			TPriceText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			expiredateText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Item changes of the condition list only redraw the picture; the grid cell is written when
	 * the step is left.
	 */
	private void connEtoC13(java.awt.event.ItemEvent arg1) {
		try {
			TConditionText_ItemChanged(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC14(java.awt.event.KeyEvent arg1) {
		try {
			passwordText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Keeps the whole side text selected so the next letter replaces it, stores the side on each
	 * routed key, and moves to the stock step on Right, Tab, Enter or a typed b, B, s or S.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText = getSideText();

		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		// Runs on every routed key, not only on navigation; any text other than SELL is stored as
		// BUY.
		setSide(chText.getText());
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_B:
		case KeyEvent.VK_S: {
			// only a typed b/s letter moves on to the stock field
			char ch = keyEvent.getKeyChar();
			if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S')
				break;
		}
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
			setStateComponent(ST_STOCK);
			break;

		}

	}

	/**
	 * Writes the side cell, colours the upper grid header D3 for SELL and D2 for BUY, narrows the
	 * order types when SBL_STYLE is set to anything but 0, and redraws the condition picture
	 * because its file name ends in the side.
	 */
	private void setSide(String side) {
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (sideList[1].equals(side)) {
			getAConditionOrderGrid().setHeaderBackground(getForeground("D3"));
			getAConditionOrderGrid().setGridCell(0, COL_SIDE, sideList[1]);
		} else {
			getAConditionOrderGrid().setHeaderBackground(getForeground("D2"));
			getAConditionOrderGrid().setGridCell(0, COL_SIDE, sideList[0]);
		}

		if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
			setOrderTypeForSBL(side);
		}

		if (getTConditionText().getSelectedChoiceIndex() > -1) {
			setConditionImg();
		}
	}

	/**
	 * Expects SBL_STYLE to be set, because equalsIgnoreCase is called on it; setSide checks that
	 * first. Style "1" keeps every order type. Style "2" removes "R" on a buy and resets an "R"
	 * cell to blank, and on a sell when SELL_LOCAL_CUT_LENDING is "Y".
	 */
	public void setOrderTypeForSBL(String side) {
		// Starts from every entry of orderTypeList; being a HashSet, the resulting choice list
		// follows hash order rather than the array's order.
		HashSet<String> otHash = new HashSet<>();
		for (int i = 0; i < this.orderTypeList.length; i++) {
			otHash.add(this.orderTypeList[i]);
		}
		String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
		if (Text_SBL.equalsIgnoreCase("1")) {

		} else if (Text_SBL.equalsIgnoreCase("2")) {
			if (sideList[1].equals(side)) {
				String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				if (sellCutLen != null && !sellCutLen.equals("Y") && !otHash.contains("R")) {
					otHash.add("R");
				}
				if ("Y".equals(sellCutLen)) {
					otHash.remove("R");
				}
			} else {
				otHash.remove("R");
				// On a buy the choice list drops R, so an R already in the cell falls back to
				// blank.
				if ("R".equals(this.getAConditionOrderGrid().getGridCell(0, COL_OT))) {
					this.getAConditionOrderGrid().setGridCell(0, COL_OT, this.orderTypeList[0]);
				}
			}
		}
		String[] otArray = otHash.toArray(new String[otHash.size()]);
		this.getOrderTypeText().setChoiceList(otHash.toArray(new String[otHash.size()]));

	}

	/**
	 * Commits the order stock, only in the stock step. Tab, Enter or Right with a known symbol
	 * runs the TTF check with the trustee ID taken from the symbol, stores the stock, sets both
	 * price editors to the stock's decimal count and moves to volume. An unknown symbol shows
	 * STOCK_INVALID and an empty one clears the cell with NO_STOCK, both staying put. Left goes
	 * back to side.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (state != ST_STOCK)
			return;
		TextAutoPanel2 textPanel = getSymbolText();
		String newSecSymbol = textPanel.getText().trim();
		textPanel.setLastValid(newSecSymbol);

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!"".equals(newSecSymbol)) {
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));

				if (sec != null) {
					String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
					int errCode = checkValidTTF(newSecSymbol, trusteeID);

					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);

						textPanel.requestFocus();
						break;
					}

					// Moving to volume passes validateField because setStock has just filled the
					// stock cell.
					setStock(sec, newSecSymbol);
					setStateComponent(ST_VOLUME);

					getPriceText().setLenghtDecimal(sec.getDecInPrice());
					getTPriceText().setLenghtDecimal(sec.getDecInPrice());
				} else {
					showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
					setStockInfo(sec);
					textPanel.requestFocus();
				}
			} else {
				newSecSymbol = "";
				getAConditionOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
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
	 * Publishes the symbol to the applet first, then stores the symbol rebuilt from the base
	 * security and the trustee ID in OrderEntryData and the stock cell, and sets the TTF cell:
	 * trustee ID 1 gives TTF, 2 gives NVDR, anything else the blank entry.
	 */
	private void setStock(Securities sec, String newSecSymbol) {
		MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
		setStockInfo(sec);

		String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
		newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);

		OrderEntryData.setSecSymbol(newSecSymbol);
		getAConditionOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
		int ttf = 0;
		if ("1".equals(trusteeID))
			ttf = 1;
		else if ("2".equals(trusteeID))
			ttf = 2;
		getAConditionOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);
	}

	/**
	 * Shows floor and ceiling with 2 decimals in cells 1 and 3; null blanks both.
	 * setTriggerStockInfo below does the same for the trigger strip.
	 */
	private void setStockInfo(Securities sec) {
		if (sec != null) {
			getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), 2));
			getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getStockInfoGrid().setGridCell(0, 1, "");
			getStockInfoGrid().setGridCell(0, 3, "");
		}
	}

	private void setTriggerStockInfo(Securities sec) {
		if (sec != null) {
			getTriggerStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), 2));
			getTriggerStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getTriggerStockInfoGrid().setGridCell(0, 1, "");
			getTriggerStockInfoGrid().setGridCell(0, 3, "");
		}
	}

	/**
	 * Commits the volume. On Tab, Enter or Right a positive value passes
	 * OrderControlFunction.checkVolume and the TTF check, is stored in grouped form and the step
	 * moves to price; a value of 0 or less clears the cell with NO_VOLUME. Left goes back to
	 * stock, Space, Up and Down do nothing, and other keys edit the text.
	 */
	public void volumeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;

		TextFixLength textfield = getVolumeText();
		String newVolume = textfield.getText().trim();

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			long nVol = KnFormat.stringToLong(newVolume);
			long oVol = KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_VOLUME));
			if (nVol > 0) {
				// A changed volume clears publish, which checkValidPubVolume measures against the
				// volume.
				if (nVol != oVol) {
					getPublishText().setText("");
					getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, "");
				}
				String symbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);

				// The board is set before checkVolume and settled after it: F stays for a foreign
				// symbol, otherwise it is blank while a check fails and M once both checks pass.
				if (SecurityFunction.isForeign(symbol)) {
					setBoard(FOREIGNBOARD);
				} else {
					setBoard(NOBOARD);
				}

				int chk = OrderErrorMsg.NO_ERR;
				// An ArithmeticException from the check is ignored and any other exception only
				// printed; in both cases chk stays NO_ERR and the TTF check decides.
				try {
					chk = OrderControlFunction.checkVolume(nVol, symbol);
				} catch (ArithmeticException e) {
				} catch (Exception e) {
					IFisSystem.println(e);
				}
				if (chk != OrderErrorMsg.NO_ERR) {
					if (getBoard() != FOREIGNBOARD)
						setBoard(NOBOARD);
					showErrorMessage(chk, false);
					break;
				} else if (chk == OrderErrorMsg.NO_ERR) {
					String newSecSymbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
					String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
					int errCode = checkValidTTF(newSecSymbol, trusteeID);

					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);
						break;
					}
					if (getBoard() != FOREIGNBOARD)
						setBoard(MAINBOARD);
				}
				getAConditionOrderGrid().setGridCell(0, COL_VOLUME, KnFormat.stringToPriceForm(newVolume, 0, true));

				setStateComponent(ST_PRICE);

			} else {
				getAConditionOrderGrid().setGridCell(0, COL_VOLUME, "");
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			}
			break;
		}
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_STOCK);
			break;
		// shortcut keys append zeros to the volume
		case KeyEvent.VK_ADD:
			// The add key pads with "0" and falls through to the "00" padding of the period keys;
			// the empty-bodied loop then drops trailing characters until the text fits the field's
			// maximum of 11.
			newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
		case KeyEvent.VK_PERIOD:
		case KeyEvent.VK_DECIMAL:
			for (newVolume = SecurityFunction.padShortcutVolume(newVolume, "00"); textfield.getMaxLength() < newVolume.length(); newVolume = newVolume
					.substring(0, newVolume.length() - 1))
				;
			int cpos = newVolume.length();
			textfield.setText(newVolume);
			textfield.setCaretPosition(cpos);

			break;
		default:
			// Removes anything but digits and dots and puts the caret one place left of where it
			// was.
			String regex = "[^0-9.]";
			if (newVolume.matches(".*" + regex + ".*")) {
				cpos = textfield.getCaretPosition();
				newVolume = newVolume.replaceAll(regex, "");
				textfield.setText(newVolume);
				textfield.setCaretPosition(cpos - 1);
			}
			break;
		}

	}

	/**
	 * Commits the order price. Tab, Enter, Right and also Left validate and store; Left then
	 * returns to volume instead of moving on. MP and MTL are stored without price checks. A
	 * numeric price gets the optional floor/ceiling check, where leaving the band is only a
	 * warning, then the spread check for the board. Each accepted price copies the order stock, in
	 * normal form, into the trigger stock cell.
	 */
	public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;

		TextPrice textfield = getPriceText();

		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
				getAConditionOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				if (keyCode != KeyEvent.VK_LEFT) {
					String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TSTOCK, secSymbol);
					Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
					setTriggerStockInfo(sec);
					setStateComponent(ST_TSTOCK);
				}

				if (keyCode == KeyEvent.VK_LEFT)
					setStateComponent(ST_VOLUME);
				break;
			}
			newPrice = textfield.getText();
			double aPrice = KnFormat.stringToDouble(newPrice);

			if (aPrice > 0) {
				String stock = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
				if (isCheckPriceInRank()) {
					int errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
					// Outside floor or ceiling shows a warning and carries on; any other range
					// error stops here.
					if ((errcode == OrderErrorMsg.PRICE_LOWER_FLOOR) || (errcode == OrderErrorMsg.PRICE_ABOVE_CEILING)) {
						showErrorMessage(errcode, true, "Warning! ");
					} else if (errcode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errcode, false);
						if (keyCode == KeyEvent.VK_LEFT)
							setStateComponent(ST_VOLUME);
						break;
					}
				}

				// The spread depends on price, stock and whether the board is odd;
				// PRICE_INVALID_SPD shows that spread after the message.
				String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, (getBoard() == ODDBOARD)));
				int errcode = SecurityFunction.checkSpread(aPrice, stock, (getBoard() == ODDBOARD));
				if (errcode != OrderErrorMsg.NO_ERR) {
					if (errcode == OrderErrorMsg.PRICE_INVALID_SPD) {
						showErrorMessage(errcode, false, "  SPD : " + spread);
					} else

					{
						showErrorMessage(errcode, false);
					}
					if (keyCode == KeyEvent.VK_LEFT)
						setStateComponent(ST_VOLUME);
					break;
				}

				newPrice = textfield.getText();
				getAConditionOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				if (keyCode != KeyEvent.VK_LEFT) {
					String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TSTOCK, secSymbol);
					Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
					setTriggerStockInfo(sec);
					// A commit from a cell click gets the grid as source through enterText: a
					// click on the upper grid's publish cell leads to publish, while keys and a
					// click on trigger stock lead to trigger stock. Going forward by keys
					// therefore skips publish, TTF and order type; they are reached by clicking or
					// with Left from trigger stock.
					if (keyEvent.getSource() == getAConditionOrderGrid())
						setStateComponent(ST_PUBLISH);
					else
						setStateComponent(ST_TSTOCK);

				}
			} else {
				getAConditionOrderGrid().setGridCell(0, COL_PRICE, "");
				showErrorMessage(OrderErrorMsg.NO_PRICE, false);
			}
			if (keyCode == KeyEvent.VK_LEFT)
				setStateComponent(ST_VOLUME);
			break;
		// L and M put MTL or MP into the field, fully selected; formatText leaves these letters
		// alone.
		case KeyEvent.VK_L:
			ivjPriceText.setText("MTL");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(textfield.getText().length());
			break;
		case KeyEvent.VK_M:
			ivjPriceText.setText("MP");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(textfield.getText().length());
			break;
		}
	}

	/**
	 * Commits the publish volume. An empty or zero value clears the cell and moves on. Otherwise
	 * an odd board shows PUB_ODD, and on other boards checkValidPubVolume compares it with the
	 * volume, with order type Z on side B adding checkStabilizationPublic. Left validates the same
	 * way but returns to price.
	 */
	public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;

		TextFixLength textfield = getPublishText();
		String newPublish = textfield.getText().trim();

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT: {
			String secSymbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
			// Volume comes from the volume editor's text, which keeps the last value typed there.
			long vol = KnFormat.stringToLong(getVolumeText().getText().trim());
			getPriceText().getText().trim();
			long pub = KnFormat.stringToLong(newPublish);

			if (pub == 0) {
				getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, "");
				if (keyCode != KeyEvent.VK_LEFT)
					setStateComponent(ST_TTF);

				if (keyCode == KeyEvent.VK_LEFT)
					setStateComponent(ST_PRICE);
				break;
			}

			if (getBoard() == ODDBOARD) {
				showErrorMessage(OrderErrorMsg.PUB_ODD, false);
			} else {
				int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);
				if (chk == OrderErrorMsg.NO_ERR) {
					if ("Z".equals(getOrderTypeText().getText()) && "B".equals(getSideText().getText()))
						chk = checkStabilizationPublic(pub);
					if (chk == OrderErrorMsg.NO_ERR) {
						getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, KnFormat.stringToPriceForm(newPublish, 0, true));
						if (keyCode != KeyEvent.VK_LEFT)
							setStateComponent(ST_TTF);
					} else {
						showErrorMessage(chk, false);
					}
				} else
					showErrorMessage(chk, false);
			}

			if (keyCode == KeyEvent.VK_LEFT)
				setStateComponent(ST_PRICE);
			break;
		}
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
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
	 * Publish must be 0 here; any other value gives STABILIZE_CANNOT_USE_PUBLIC.
	 */
	public int checkStabilizationPublic(long publicValue) {
		if (publicValue != 0)
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;

		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Commits the TTF field. Digits 0, 1 and 2 pick the entry with that index and Backspace or
	 * Delete pick blank. On Tab, Enter, Right or Left a listed entry rebuilds the stock symbol
	 * with its index as trustee ID, checks it with checkValidTTF and stores symbol, stock info and
	 * TTF; a rejected choice falls back to blank and stays. Left goes to publish, the others to
	 * order type.
	 */
	public void ttfText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText = getTTFText();

		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT: {
			boolean isValid = false;
			for (String ttf : ttfList) {
				if (ttf.equals(chText.getText())) {
					isValid = true;
					break;
				}
			}
			if (isValid) {
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK)));
				String newSecSymbol = sec.getSecSymbol();
				// The blank entry gives an empty trustee ID, which checkValidTTF accepts.
				String trusteeID = ttfList[0].trim();

				// A symbol longer than 20 characters is kept as it is and checked with an empty
				// trustee ID.
				if (newSecSymbol.length() <= 20) {
					for (int i = 1; i < ttfList.length; i++)
						if (ttfList[i].equals(chText.getText())) {
							trusteeID = i + "";
						}
					newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
				}
				int errCode = checkValidTTF(newSecSymbol, trusteeID);

				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					chText.setText(ttfList[0]);
					chText.setSelectionStart(0);
					chText.setSelectionEnd(chText.getText().length());

					break;
				}

				getAConditionOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
				MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
				setStockInfo(sec);

				OrderEntryData.setSecSymbol(newSecSymbol);

				getAConditionOrderGrid().setGridCell(0, COL_TTF, chText.getText());
				if (keyCode != KeyEvent.VK_LEFT)
					setStateComponent(ST_OT);
				else
					setStateComponent(ST_PUBLISH);
			} else {
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
			}
			break;
		}
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_0:
		case KeyEvent.VK_NUMPAD0:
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

	/**
	 * Checks a symbol against a trustee ID in numeric ("1") or named ("TTF") form. An empty symbol
	 * gives NO_STOCK and a blank ID passes. Any other ID needs a trustee stock, and TTF or 1 also
	 * need a customer type of F or O; other IDs such as 2 need only the trustee-stock check.
	 */
	private int checkValidTTF(String secSymbol, String trusteeID) {
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (trusteeID == null || trusteeID.trim().length() == 0)
			return OrderErrorMsg.NO_ERR;
		else {
			if (!SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)))
				return OrderErrorMsg.TTF_INVALID_SECTYPE;

			if (trusteeID.equals("TTF") || trusteeID.equals("1")) {
				char custType = getScreen().getApplet().getMsgM().getCurrentUser().getCustType();

				if (custType != 'F' && custType != 'O')
					return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Commits the order type. Backspace and Delete set blank. On Tab, Enter, Right or Left a
	 * non-blank type is checked with checkOrderTypeConditionOrder against stock, side, board and
	 * price; a rejected one reverts to blank and stays, while blank is stored unchecked. Left goes
	 * to TTF, the others to trigger stock.
	 */
	public void ordertypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText = getOrderTypeText();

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
		case KeyEvent.VK_RIGHT: {
			if (!StringUtils.blank(chText.getText())) {
				String symbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
				// Only first letters are passed: B or S for side and the type's code letter.
				char side = getAConditionOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
				String showPrice = getAConditionOrderGrid().getGridCell(0, COL_PRICE);

				int errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, getBoard(), showPrice);
				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					chText.setText(orderTypeList[0]);
					break;
				}
			}

			getAConditionOrderGrid().setGridCell(0, COL_OT, chText.getText());
			if (keyCode != KeyEvent.VK_LEFT)
				setStateComponent(ST_TSTOCK);
			else
				setStateComponent(ST_TTF);
			break;
		}
		}
	}

	/**
	 * Commits the trigger stock, only in its own step. The typed symbol is looked up as is,
	 * without the normal-stock conversion used for the order stock, and the security's own symbol
	 * is stored. Unknown or empty input shows an error and keeps focus; Left goes to order type.
	 */
	public void TStockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (state != ST_TSTOCK)
			return;

		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			TextAutoPanel2 textPanel = getTStockText();
			String newSecSymbol = textPanel.getText().trim();
			textPanel.setLastValid(newSecSymbol);

			if (!"".equals(newSecSymbol)) {
				Securities sec = SecuritiesTable.getSecBySymbol(newSecSymbol);
				if (sec != null) {
					MsgManager.getInstance().getApplet().setSecSymbol(sec.getSecSymbol());
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TSTOCK, sec.getSecSymbol());
					setTriggerStockInfo(sec);
					setStateComponent(ST_TCONDITION);
				} else {
					showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
					setTriggerStockInfo(sec);
					textPanel.requestFocus();
				}
			} else {
				newSecSymbol = "";
				getAConditionOrderTriggerGrid().setGridCell(0, COL_TSTOCK, newSecSymbol);
				setTriggerStockInfo(null);
				showErrorMessage(OrderErrorMsg.NO_TSTOCK, false);
				textPanel.requestFocus();
			}
			break;
		}
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_OT);
			break;
		}

	}

	/**
	 * Tab, Enter and Right store the selected condition text and move to trigger price, Left
	 * stores it and goes back; Up and Down only redraw the picture.
	 */
	public void TConditionText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
			setStateComponent(ST_TPRICE);
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			setConditionImg();
			break;
		case KeyEvent.VK_LEFT:
			getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
			setStateComponent(ST_TSTOCK);
			break;
		}
	}

	/**
	 * Selects a condition by index and keeps the grid cell and picture in step with it; clear
	 * passes 0.
	 */
	private void setTCondition(int condition) {
		getTConditionText().setSelectedChoiceIndex(condition);
		getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
		setConditionImg();

	}

	public void TConditionText_ItemChanged(java.awt.event.ItemEvent itemEvent) {
		setConditionImg();
	}

	/**
	 * Builds the picture name from picPath, stop_, ge_ for even indexes or le_ for odd, price_,
	 * bid_ or offer_ by pair, and the side in lower case: index 3 with SELL gives
	 * stop_le_bid_sell.png. An index outside 0 to 5 leaves both middle parts out. The picture is
	 * reloaded, after flushing the old image, only when the name changes.
	 */
	private void setConditionImg() {
		StringBuffer imgPath = new StringBuffer(picPath + "stop_");
		switch (getTConditionText().getSelectedChoiceIndex()) {
		case 0:
		case 2:
		case 4:
			imgPath.append("ge_");
			break;
		case 1:
		case 3:
		case 5:
			imgPath.append("le_");
			break;

		}
		switch (getTConditionText().getSelectedChoiceIndex()) {
		case 0:
		case 1:
			imgPath.append("price_");
			break;
		case 2:
		case 3:
			imgPath.append("bid_");
			break;
		case 4:
		case 5:
			imgPath.append("offer_");
			break;

		}
		imgPath.append(getAConditionOrderGrid().getGridCell(0, COL_SIDE).toLowerCase() + ".png");
		if (!imgPath.toString().equals(getConditionImage().getImageFile())) {
			Image img = getConditionImage().getImage();
			if (img != null)
				img.flush();
			getConditionImage().setVisible(true);
			getConditionImage().setImageFile(imgPath.toString());
			getConditionImage().repaint();
		}

	}

	/**
	 * Commits the trigger price like priceText_KeyPressed commits the order price, against the
	 * trigger stock but with the order's board for the spread, and without MP or MTL. A valid
	 * price moves to expiry; Left stores it and returns to condition, and zero or empty shows
	 * NO_TPRICE.
	 */
	public void TPriceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;
		TextPrice textfield = getTPriceText();
		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			newPrice = textfield.getText();
			double aPrice = KnFormat.stringToDouble(newPrice);

			if (aPrice > 0) {
				String stock = getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK);
				if (isCheckPriceInRank()) {
					int errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
					if ((errcode == OrderErrorMsg.PRICE_LOWER_FLOOR) || (errcode == OrderErrorMsg.PRICE_ABOVE_CEILING)) {
						showErrorMessage(errcode, true, "Warning! ");
					} else if (errcode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errcode, false);
						if (keyCode == KeyEvent.VK_LEFT)
							setStateComponent(ST_TCONDITION);
						break;
					}
				}

				String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, (getBoard() == ODDBOARD)));
				int errcode = SecurityFunction.checkSpread(aPrice, stock, (getBoard() == ODDBOARD));
				if (errcode != OrderErrorMsg.NO_ERR) {
					if (errcode == OrderErrorMsg.PRICE_INVALID_SPD) {
						showErrorMessage(errcode, false, "  SPD : " + spread);
					} else

					{
						showErrorMessage(errcode, false);
					}
					if (keyCode == KeyEvent.VK_LEFT)
						setStateComponent(ST_TCONDITION);
					break;
				}

				newPrice = textfield.getText();
				getAConditionOrderTriggerGrid().setGridCell(0, COL_TPRICE, newPrice);
				if (keyCode != KeyEvent.VK_LEFT)
					setStateComponent(ST_TEXP);
			} else {
				getAConditionOrderTriggerGrid().setGridCell(0, COL_TPRICE, "");
				showErrorMessage(OrderErrorMsg.NO_TPRICE, false);
			}
			if (keyCode == KeyEvent.VK_LEFT)
				setStateComponent(ST_TCONDITION);
			break;
		}
	}

	/**
	 * Commits the expiry in dd/MM/yyyy. On Tab, Enter, Right or Left the checks run in order:
	 * empty, not a real date, before today, beyond maxDate days; the first failure shows its
	 * message. A passing date is stored and moves to the PIN step; Left returns to trigger price
	 * whether or not the date passed.
	 */
	public void expiredateText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getExpireDateText();
		String newDate = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_DELETE:
			break;
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			if ("".equals(newDate)) {
				showErrorMessage(OrderErrorMsg.NO_TEXP, false);
			} else if (!checkValidDate(newDate)) {
				showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
			} else if (!checkNotOldDate(newDate, getCurrentDate())) {
				showErrorMessage("Expire Date is less than Current Date", false);
			} else if (!beforeMaxDate(newDate)) {
				showErrorMessage("Expire Date is greater than Max Date (" + getMaxDate() + ")", false);
			} else {
				getAConditionOrderTriggerGrid().setGridCell(0, COL_TEXP, newDate);
				if (keyCode != KeyEvent.VK_LEFT)
					setStateComponent(ST_PIN);
			}
			if (keyCode == KeyEvent.VK_LEFT)
				setStateComponent(ST_TPRICE);
			break;
		// Other keys insert slashes as the user types. A fully selected field is left alone so the
		// key replaces it. Non-digits are dropped and a slash goes after the second and fourth
		// digit, so eight digits ddMMyyyy become dd/MM/yyyy; the caret moves one right for each
		// slash written and one left for each character removed.
		default: {
			String temp = "";
			int start = 0;
			int end = 0;

			start = textfield.getSelectionStart();
			end = textfield.getSelectionEnd();

			if ((start == 0 && end == newDate.length())) {
				return;
			}

			int len = newDate.length();

			String regex = "[^0-9]";
			if (newDate.matches(".*" + regex + ".*")) {
				newDate = newDate.replaceAll(regex, "");
			}
			temp = newDate;

			int out = len - temp.length();
			newDate = "";
			for (int i = 0; i < temp.length(); i++) {
				if (i == 1 || i == 3) {
					newDate += temp.charAt(i) + "/";
					start++;
				} else {
					newDate += temp.charAt(i);
				}
			}
			textfield.setText(newDate);
			start = start - out;
			end = start;
			textfield.setSelectionStart(start);
			textfield.setSelectionEnd(end);
			break;
		}
		}
	}

	/**
	 * Commits the PIN: blank shows NO_PIN, fewer than 4 characters shows an error, otherwise the
	 * confirm step follows. Left goes back to expiry.
	 */
	public void passwordText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		TextFixLength textfield = getPasswordText();
		String newPIN = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!StringUtils.blank(newPIN)) {
				if (newPIN.length() < 4) {
					showErrorMessage("PIN must not have less than 4 character", false);
					break;
				}
				setStateComponent(ST_CONFIRM);

			} else {
				showErrorMessage(OrderErrorMsg.NO_PIN, false);
				textfield.requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_TEXP);
			break;
		}
	}

	/**
	 * Locks the form for confirmation: disables the PIN field and cell selection, shows
	 * entryStatus[0] in warning colours and focuses the error label, whose key listener calls
	 * confirmEvent.
	 */
	private void goConfirm() {

		getPasswordText().setEnabled(false);
		getAConditionOrderGrid().setCellSelection(false);
		getAConditionOrderTriggerGrid().setCellSelection(false);
		showErrorMessage(entryStatus[0], true);
		getErrorLabel().requestFocus();

	}

	/**
	 * Acts only in the confirm step and not while waiting. Enter shows entryStatus[1], raises the
	 * wait flag, which restarts the counter at 15, and sends the message from generateOco through
	 * changeMessage. Left or Up unlock the form and go back to expiry with a saved PIN or to the
	 * PIN step. Any other key re-runs goConfirm, keeping focus on the label.
	 */
	public void confirmEvent(java.awt.event.KeyEvent keyEvent) {
		if (state != ST_CONFIRM)
			return;
		if (isWaitRsp())
			return;

		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_ENTER:
			showErrorMessage(entryStatus[1], true);
			// The flag goes up before the send, so a second Enter is ignored from here on and run
			// starts counting.
			setWaitRsp(true);
			changeMessage(0, generateOco());
			IFisSystem.println("Send msg Oco : confirmEvent");
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
			getPasswordText().setEnabled(true);
			getAConditionOrderGrid().setCellSelection(true);
			getAConditionOrderTriggerGrid().setCellSelection(true);
			getAConditionOrderTriggerGrid().setCellSelectable(0, COL_TPERIOD, false);

			hideErrorMessage();
			if (isSavePin())
				setStateComponent(ST_TEXP);
			else
				setStateComponent(ST_PIN);
			break;
		default:
			goConfirm();

		}
	}

	public void confirmFocusLost(java.awt.event.FocusEvent e) {
	}

	/**
	 * Polls once a second forever. While waiting it counts down under lock; once the counter is
	 * below zero it unlocks the grids, returns to expiry or PIN as confirmEvent's Left does, drops
	 * the flag and shows CONDITIONORDER_NORESP. update clearing the flag first stops the
	 * countdown.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}

			synchronized (lock) {
			if (isWaitRsp()) {
				if (getWaittingCounter() >= 0) {
					setWaittingCounter(getWaittingCounter() - 1);
					continue;
				}
				getAConditionOrderGrid().setCellSelection(true);
				getAConditionOrderTriggerGrid().setCellSelection(true);
				getAConditionOrderTriggerGrid().setCellSelectable(0, COL_TPERIOD, false);

				if (isSavePin())
					setStateComponent(ST_TEXP);
				else
					setStateComponent(ST_PIN);

				setWaitRsp(false);
				showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
			}
			}
		}

	}

	/**
	 * Rebuilds the control's fields from the two grids and the user on each send: service type I,
	 * condition type S, the order type's first character as short-sale flag (blank when the cell
	 * is empty), condition index + 1 so the six entries go out as 1 to 6, and the PIN wrapped in
	 * PasswordString with 10 and sent encrypted.
	 */
	private OCO generateOco() {
		getConditionCtrl().clear();
		getConditionCtrl().setServiceType('I');
		getConditionCtrl().setAccountID(getAConditionOrderGrid().getGridCell(0, COL_ACCOUNT));
		getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		getConditionCtrl().setSymbol(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
		getConditionCtrl().setAccType(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getAccType());
		getConditionCtrl().setBoard(getBoard());
		getConditionCtrl().setSide(getAConditionOrderGrid().getGridCell(0, COL_SIDE).charAt(0));
		String ot = hasGridValue(getAConditionOrderGrid(), COL_OT) ? getAConditionOrderGrid().getGridCell(0, COL_OT) : orderTypeList[0];
		getConditionCtrl().setShortSaleFlag(ot.charAt(0));
		getConditionCtrl().setPrice(getAConditionOrderGrid().getGridCell(0, COL_PRICE));
		getConditionCtrl().setVolume(KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_VOLUME)));
		getConditionCtrl().setPublish(KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_PUBLISH)));
		getConditionCtrl().setTrusteeID(getAConditionOrderGrid().getGridCell(0, COL_TTF));
		getConditionCtrl().setExpireDate(getAConditionOrderTriggerGrid().getGridCell(0, COL_TEXP));
		getConditionCtrl().setConditionType("S");
		getConditionCtrl().setTriggerSymbol(getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK));
		getConditionCtrl().setTriggerCondition(getTConditionText().getSelectedChoiceIndex() + 1 + "");
		getConditionCtrl().setTriggerPrice(KnFormat.stringToDouble(getAConditionOrderTriggerGrid().getGridCell(0, COL_TPRICE)));
		PasswordString ps = new PasswordString(getPasswordText().getText(), 10);
		getConditionCtrl().setPIN(new String(ps.getPasswordEncrypt()));

		return (OCO) getConditionCtrl().generateMsg();
	}

	/**
	 * True only if the user has a non-blank stored PIN, the screen parameter keeps customer PINs
	 * and the user's own save flag is set; the PIN step is then filled in without typing.
	 */
	public boolean isSavePin() {
		boolean savePin = false;
		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()) {
			if (user.isSavePin()) {
				savePin = true;
			}
		}
		return savePin;
	}

	/**
	 * With a saved PIN fills the field from the user and jumps to confirm; otherwise clears the
	 * field and waits for typing.
	 */
	private void focusPasswordText() {
		if (isSavePin()) {
			getPasswordText().setText(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin());

			setStateComponent(ST_CONFIRM);
		} else {
			getPasswordText().setText("");

			getPasswordText().requestFocus();
		}
	}

	/**
	 * Replays the current step's commit by sending its handler a synthetic Enter press from the
	 * given source; the source matters to priceText_KeyPressed. The PIN and confirm steps have no
	 * case, so nothing happens for them.
	 */
	private void enterText(Component source, int state) {
		KeyEvent keyEvent = new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);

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
		case ST_TSTOCK:
			connEtoC9(keyEvent);
			break;
		case ST_TCONDITION:
			connEtoC10(keyEvent);
			break;
		case ST_TPRICE:
			connEtoC11(keyEvent);
			break;
		case ST_TEXP:
			connEtoC12(keyEvent);
			break;
		}
	}

	/**
	 * Maps a cell click onto the steps. Each cell is turned into the step just before it (upper
	 * column c, trigger column c + 8) and compared with state, so clicking the cell after the
	 * current step's commits that step as Enter would. Otherwise a click on the current or an
	 * earlier cell reopens that step and later cells are ignored.
	 */
	public void entry_grid_CellSelected(com.torrenix.awt.CellEvent evt) {
		ScsGrid grid = null;
		if (evt.getSource() == getAConditionOrderGrid() || evt.getSource() == getAConditionOrderTriggerGrid()) {
			grid = (ScsGrid) evt.getSource();
		} else {
			return;
		}

		int oldCol = evt.getOldColumn();
		int nCol = evt.getNewColumn();
		int newCol = nCol;

		// The two exceptions let price treat trigger stock, and trigger price treat expiry, as
		// next, since the account and period cells between them are unselectable.
		if (grid == getAConditionOrderTriggerGrid()) {
			newCol += getAConditionOrderGrid().getNumberOfColumns();
			if (state == ST_PRICE && nCol == COL_TSTOCK)
				newCol = state;
			if (state == ST_TPRICE && nCol == COL_TEXP)
				newCol = state;
		} else if (grid == getAConditionOrderGrid()) {
			if (state == ST_PRICE && nCol == COL_PUBLISH) {
				newCol = state;
			}
		}

		if (state == newCol) {
			enterText((Component) evt.getSource(), state);
			// S3 is the background of a real error (showErrorMessage with warn false); when the
			// commit failed, focus goes back to the step's editor, which the grid click had taken.
			Color red = getBackground("S3");
			if (getErrorLabel().isVisible() && red.equals(getErrorLabel().getBackground()))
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
				case ST_TSTOCK:
					getTStockText().requestFocus();
					break;
				case ST_TCONDITION:
					getTConditionText().requestFocus();
					break;
				case ST_TPRICE:
					getTPriceText().requestFocus();
					break;
				case ST_TEXP:
					getExpireDateText().requestFocus();
					break;
				}
			return;
		} else {
			if (grid == getAConditionOrderGrid()) {
				// Only the current or an earlier column reopens its step; later columns are
				// ignored.
				if (state >= nCol)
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
			} else if (grid == getAConditionOrderTriggerGrid()) {
				if (state == ST_TPRICE && nCol == COL_TEXP) {
					state++;
				}
				if (state == ST_PRICE && nCol == COL_TSTOCK)
					state = ST_OT;

				if (state >= nCol + getAConditionOrderGrid().getNumberOfColumns())
					switch (nCol) {
					case COL_TSTOCK:
						setStateComponent(ST_TSTOCK);
						break;
					case COL_TCONDITION:
						setStateComponent(ST_TCONDITION);
						break;
					case COL_TPRICE:
						setStateComponent(ST_TPRICE);
						break;
					case COL_TEXP:
						setStateComponent(ST_TEXP);
						break;
					}
			}
		}
	}

	/**
	 * Built on first use with a single row; the settings are listed in COL_ order, SIDE at 0
	 * through OT at 7.
	 */
	private ScsGrid getAConditionOrderGrid() {
		if (ivjConditionOrderGrid == null) {
			try {
				ivjConditionOrderGrid = new ScsGrid();
				ivjConditionOrderGrid.setName("EntryOrderGrid");
				String[] columnSettings = new String[8];
				columnSettings[0] = "SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH";
				columnSettings[4] = "ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH";
				columnSettings[5] = "PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH";
				columnSettings[6] = "TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH";
				columnSettings[7] = "OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH";

				ivjConditionOrderGrid.setColumnSettings(columnSettings);
				ivjConditionOrderGrid.setRowSelectBorder(false);
				ivjConditionOrderGrid.setSelectedBlankRow(true);
				ivjConditionOrderGrid.setNumberOfRows(1);
				ivjConditionOrderGrid.setVerticalLines(true);
				ivjConditionOrderGrid.setLocation(0, 10);
				ivjConditionOrderGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConditionOrderGrid;
	}

	/**
	 * Built on first use with one row in COL_T order; the period cell is painted grey and made
	 * unselectable.
	 */
	private ScsGrid getAConditionOrderTriggerGrid() {
		if (ivjConditionOrderTriggerGrid == null) {
			try {
				ivjConditionOrderTriggerGrid = new ScsGrid();
				ivjConditionOrderTriggerGrid.setName("ViewOrderConditionTriggerGrid");
				String[] columnSettings = new String[5];
				columnSettings[0] = "TRIGGER STOCK|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "TRIGGER CONDITION|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "PERIOD|CENTER|CENTER|74|false|true|false|VARIABLEWIDTH";
				columnSettings[4] = "EXP|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH";

				ivjConditionOrderTriggerGrid.setColumnSettings(columnSettings);
				ivjConditionOrderTriggerGrid.setRowSelectBorder(false);
				ivjConditionOrderTriggerGrid.setSelectedBlankRow(true);
				ivjConditionOrderTriggerGrid.setNumberOfRows(1);
				ivjConditionOrderTriggerGrid.setVerticalLines(true);
				ivjConditionOrderTriggerGrid.setLocation(0, 82);
				ivjConditionOrderTriggerGrid.setCellBackColor(0, 3, java.awt.Color.gray);
				ivjConditionOrderTriggerGrid.setCellSelectable(0, 3, false);
				ivjConditionOrderTriggerGrid.setBackground(java.awt.Color.black);
				ivjConditionOrderTriggerGrid.setLineColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConditionOrderTriggerGrid;
	}

	/**
	 * Cells 0 and 2 hold the fixed FL: and CE: labels and cells 1 and 3 the values; disabled and
	 * without header, so it only displays.
	 */
	private ScsGrid getStockInfoGrid() {
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("SideSymbolGrid");
				String[] columnSettings = new String[4];
				columnSettings[0] = "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";
				ivjStockInfoGrid.setColumnSettings(columnSettings);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(5, 54);
				ivjStockInfoGrid.setEnabled(false);
				ivjStockInfoGrid.setCellSelection(false);
				ivjStockInfoGrid.setShowHeader(false);
				ivjStockInfoGrid.setGridCell(0, 0, "FL:");
				ivjStockInfoGrid.setGridCell(0, 2, "CE:");

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjStockInfoGrid;
	}

	/**
	 * Same layout as getStockInfoGrid, placed under the trigger grid for the trigger stock.
	 */
	private ScsGrid getTriggerStockInfoGrid() {
		if (ivjTriggerStockInfoGrid == null) {
			try {
				ivjTriggerStockInfoGrid = new ScsGrid();
				ivjTriggerStockInfoGrid.setName("SideTriggerSymbolGrid");
				String[] columnSettings = new String[4];
				columnSettings[0] = "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";

				ivjTriggerStockInfoGrid.setColumnSettings(columnSettings);
				ivjTriggerStockInfoGrid.setNumberOfRows(1);
				ivjTriggerStockInfoGrid.setLocation(5, 123);
				ivjTriggerStockInfoGrid.setEnabled(false);
				ivjTriggerStockInfoGrid.setCellSelection(false);
				ivjTriggerStockInfoGrid.setShowHeader(false);
				ivjTriggerStockInfoGrid.setGridCell(0, 0, "FL:");
				ivjTriggerStockInfoGrid.setGridCell(0, 2, "CE:");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTriggerStockInfoGrid;
	}

	/**
	 * Built on first use; setConditionImg replaces its file once picPath and the condition are
	 * known.
	 */
	private ImageButton2 getConditionImage() {
		if (ivjConditionImage == null) {
			try {
				ivjConditionImage = new ImageButton2();
				ivjConditionImage.setName("conditionImage");
				ivjConditionImage.setImageFile("stop_ge_price_buy.png");
				ivjConditionImage.setBounds(540, 0, 260, 135);
				ivjConditionImage.setEnabled(false);
				ivjConditionImage.setImageStretch(false);
				ivjConditionImage.setBackground(java.awt.Color.black);
				ivjConditionImage.setBackColor(getBackground("BASE1"));
				ivjConditionImage.setInvisibleIfNoPic(true);
				ivjConditionImage.setImageFile(picPath + "stop_ge_price_buy.png");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConditionImage;
	}

	private Label getConditionNameLabel() {
		if (ivjConditionNameLabel == null) {
			try {
				ivjConditionNameLabel = new java.awt.Label();
				ivjConditionNameLabel.setName("conditionNameLabel");
				ivjConditionNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConditionNameLabel.setText("STOP ORDER");
				ivjConditionNameLabel.setBounds(600, 20, 150, 20);
				ivjConditionNameLabel.setLocation(600, 30);
				ivjConditionNameLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConditionNameLabel;
	}

	/**
	 * Shows errors, warnings and the confirm prompt, and takes focus in the confirm step so its
	 * key listener can confirm; hidden until the first message.
	 */
	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("errorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(270, 125, 369, 20);
				ivjErrorLabel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjErrorLabel;
	}

	/**
	 * ChoiceText subclass that withholds the log-off key combination from the field unless the
	 * log-out key is disabled; the TTF and order type editors use the same filter. Up and down
	 * selection is off for side.
	 */
	private ChoiceText getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new ChoiceText() {
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
								|| keyEvent.getKeyCode() != AConditionOrderVIPPanel.this.logOffKeyCode
								|| keyEvent.getModifiers() != AConditionOrderVIPPanel.this.logOffKeyModifier)
							super.textField_KeyPressed(keyEvent);
					}
				};
				ivjSideText.setName("SideText");
				ivjSideText.setText(sideList[0]);
				ivjSideText.setBackground(java.awt.Color.white);
				ivjSideText.setForeground(java.awt.Color.black);
				ivjSideText.setChoiceList(sideList);
				ivjSideText.setBounds(0, 30, 32, 20);
				ivjSideText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjSideText.setVisible(false);
				ivjSideText.setUpDownEnable(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSideText;
	}

	/**
	 * Auto-complete editor laid over the stock cell, limited to 20 characters.
	 */
	private TextAutoPanel2 getSymbolText() {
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
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * TextFixLength subclass that runs textKeyPressed first and passes the key on only when it
	 * returns true; publish and expiry use the same hook. Limited to 11 characters, which the
	 * shortcut padding also respects.
	 */
	private TextFixLength getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent))
							super.textFixLength_KeyPressed(keyEvent);
					}
				};
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setText("");
				ivjVolumeText.setBackground(java.awt.Color.white);
				ivjVolumeText.setComma(false);
				ivjVolumeText.setTypeText(2);
				ivjVolumeText.setMaxLength(11);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setBounds(145, 30, 80, 20);
				ivjVolumeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjVolumeText.setVisible(false);
				ivjVolumeText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjVolumeText;
	}

	/**
	 * Price editor with MP and MTL as list strings and m and l as their keys; 6 integer and 6
	 * decimal digits until symbolText_KeyPressed sets the stock's decimals.
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setBounds(226, 30, 82, 20);
				ivjPriceText.setLenghtDecimal(6);

				String[] listString = { "MP", "MTL" };
				ivjPriceText.setListString(listString);
				ivjPriceText.setLenghtInteger(6);
				char[] listChar = { 'm', 'l' };
				ivjPriceText.setListChar(listChar);

				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPriceText;
	}

	private TextFixLength getPublishText() {
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent))
							super.textFixLength_KeyPressed(keyEvent);
					}

				};
				ivjPublishText.setName("PublishText");
				ivjPublishText.setText("");
				ivjPublishText.setBackground(java.awt.Color.white);
				ivjPublishText.setComma(false);
				ivjPublishText.setTypeText(2);
				ivjPublishText.setMaxLength(10);
				ivjPublishText.setForeground(java.awt.Color.black);
				ivjPublishText.setBounds(394, 30, 60, 20);
				ivjPublishText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPublishText.setVisible(false);
				ivjPublishText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPublishText;
	}

	private ChoiceText getTTFText() {
		if (ivjTTFText == null) {
			try {
				ivjTTFText = new ChoiceText() {
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
								|| keyEvent.getKeyCode() != AConditionOrderVIPPanel.this.logOffKeyCode
								|| keyEvent.getModifiers() != AConditionOrderVIPPanel.this.logOffKeyModifier)
							super.textField_KeyPressed(keyEvent);
					}

				};
				ivjTTFText.setName("TTFText");
				ivjTTFText.setText(ttfList[0]);
				ivjTTFText.setBackground(java.awt.Color.white);
				ivjTTFText.setForeground(java.awt.Color.black);
				ivjTTFText.setChoiceList(ttfList);
				ivjTTFText.setBounds(455, 30, 51, 20);
				ivjTTFText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTTFText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTTFText;
	}

	/**
	 * Built on first use with the blank first entry shown; setOrderTypeForSBL later replaces its
	 * choice list.
	 */
	public ChoiceText getOrderTypeText() {
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText() {
					@Override
					public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
								|| keyEvent.getKeyCode() != AConditionOrderVIPPanel.this.logOffKeyCode
								|| keyEvent.getModifiers() != AConditionOrderVIPPanel.this.logOffKeyModifier)

							super.textField_KeyPressed(keyEvent);
					}

				};
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setText(orderTypeList[0]);
				ivjOrderTypeText.setBackground(java.awt.Color.white);
				ivjOrderTypeText.setForeground(java.awt.Color.black);
				ivjOrderTypeText.setChoiceList(orderTypeList);
				ivjOrderTypeText.setBounds(507, 30, 30, 20);
				ivjOrderTypeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjOrderTypeText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjOrderTypeText;
	}

	/**
	 * Trigger stock editor set up like getSymbolText, but without the back-to-valid setting.
	 */
	private TextAutoPanel2 getTStockText() {
		if (ivjTStockText == null) {
			try {
				ivjTStockText = new TextAutoPanel2();
				ivjTStockText.setName("TStockText");
				ivjTStockText.setHotKeyType(1);
				ivjTStockText.setEnableKeyArrow(true);
				ivjTStockText.setNextFocus(false);
				ivjTStockText.setTextNotInvisible(true);
				ivjTStockText.setDataType(2);
				ivjTStockText.setCanInvalidSec(true);
				ivjTStockText.setEnableKeyTTF_TDR(true);
				ivjTStockText.setBounds(0, 102, 133, 20);
				ivjTStockText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTStockText.setMaxLength(20);
				ivjTStockText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTStockText;
	}

	/**
	 * Drop-down of ConditionList with arrow keys enabled; its item events redraw the condition
	 * picture.
	 */
	private ChoicePanel getTConditionText() {
		if (ivjTConditionText == null) {
			try {
				ivjTConditionText = new ChoicePanel();
				ivjTConditionText.setName("TConditionText");
				ivjTConditionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTConditionText.setBackground(java.awt.Color.white);
				ivjTConditionText.setBounds(135, 102, 133, 20);
				ivjTConditionText.setForeground(java.awt.Color.black);
				ivjTConditionText.setChoiceList(ConditionList);
				ivjTConditionText.setChoiceWidth(ivjTConditionText.getWidth());
				ivjTConditionText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTConditionText.setEnableKeyArrow(true);
				ivjTConditionText.setUpDownEnable(true);
				ivjTConditionText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTConditionText;
	}

	/**
	 * Trigger price editor with 6 integer and 6 decimal digits; symbolText_KeyPressed later sets
	 * its decimals from the order stock, not the trigger stock.
	 */
	private TextPrice getTPriceText() {
		if (ivjTPriceText == null) {
			try {
				ivjTPriceText = new TextPrice();
				ivjTPriceText.setName("TPriceText");
				ivjTPriceText.setBounds(270, 102, 80, 20);
				ivjTPriceText.setLenghtDecimal(6);
				ivjTPriceText.setLenghtInteger(6);
				ivjTPriceText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTPriceText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTPriceText;
	}

	/**
	 * Expiry editor limited to 10 characters, the length of dd/MM/yyyy.
	 */
	private TextFixLength getExpireDateText() {
		if (ivjExpireDate == null) {
			try {
				ivjExpireDate = new TextFixLength() {
					@Override
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if (textKeyPressed(this, keyEvent))
							super.textFixLength_KeyPressed(keyEvent);
					}

				};
				ivjExpireDate.setName("ExpireDate");
				ivjExpireDate.setText("");
				ivjExpireDate.setBackground(java.awt.Color.white);
				ivjExpireDate.setBounds(428, 102, 110, 20);
				ivjExpireDate.setComma(false);
				ivjExpireDate.setTypeText(2);
				ivjExpireDate.setMaxLength(10);
				ivjExpireDate.setForeground(java.awt.Color.black);
				ivjExpireDate.setFont(IFisScreenParameter.getSelf().getFont());
				ivjExpireDate.setVisible(false);
				ivjExpireDate.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjExpireDate;
	}

	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			try {
				ivjPasswordLabel = new java.awt.Label();
				ivjPasswordLabel.setName("PasswordLabel");
				ivjPasswordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPasswordLabel.setText("PIN");
				ivjPasswordLabel.setBounds(0, 0, 30, 20);
				ivjPasswordLabel.setForeground(java.awt.Color.yellow);
				ivjPasswordLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordLabel;
	}

	/**
	 * PIN field masked with '*', its length limit taken from the screen parameters; it sits in the
	 * PIN panel, not over a grid cell.
	 */
	private TextFixLength getPasswordText() {
		if (ivjPasswordText == null) {
			try {
				ivjPasswordText = new TextFixLength();
				ivjPasswordText.setName("PasswordText");
				ivjPasswordText.setBounds(30, 0, 80, 20);
				ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjPasswordText.setDot(true);
				ivjPasswordText.setEchoChar('*');
				ivjPasswordText.setBackground(java.awt.Color.white);
				ivjPasswordText.setForeground(java.awt.Color.black);
				ivjPasswordText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPasswordText.setEnableUpDownSelection(true);

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordText;
	}

	/**
	 * Holds the PIN label and field with no layout manager; the nested getPasswordPanel() call
	 * returns the instance already assigned above, so the width becomes label plus field and the
	 * height stays.
	 */
	private Panel getPasswordPanel() {
		if (ivjPasswordPanel == null) {
			try {
				ivjPasswordPanel = new java.awt.Panel();
				ivjPasswordPanel.setName("PasswordPanel");
				ivjPasswordPanel.setLayout(null);
				ivjPasswordPanel.setBackground(java.awt.Color.black);
				ivjPasswordPanel.setBounds(155, 125, 110, 20);
				ivjPasswordPanel.setForeground(java.awt.Color.white);
				ivjPasswordPanel.add(getPasswordText(), getPasswordText().getName());
				ivjPasswordPanel.add(getPasswordLabel(), getPasswordLabel().getName());
				ivjPasswordPanel.setSize(getPasswordLabel().getSize().width + getPasswordText().getSize().width, getPasswordPanel().getSize().height);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordPanel;
	}

	/**
	 * Created on first use with the screen; the same control builds the request and recognises the
	 * reply in update.
	 */
	private ConditionOrderControl getConditionCtrl() {
		if (conditionCtrl == null)
			conditionCtrl = new ConditionOrderControl(getScreen(), 1);
		return conditionCtrl;
	}

	/**
	 * Creates the timeout thread once, running this panel's run method; later calls return the
	 * same Thread.
	 */
	protected Thread getTimeoutThread() {
		if (timeoutThread == null)
			timeoutThread = new Thread(this, "AConditionOrderVIPPanel_timeoutThread");

		return timeoutThread;
	}

	/**
	 * Rearranges the user's current date, expected as yyyyMMdd, into dd/MM/yyyy, the format every
	 * date check here works in.
	 */
	public String getCurrentDate() {
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);

		String showdate = day + "/" + month + "/" + year;
		return showdate;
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
	 * Reads under lock; setWaitRsp also raises the flag under lock and resets the counter to
	 * orderTimeout, so run always starts a full countdown.
	 */
	public boolean isWaitRsp() {
		boolean isWaitRsp;
		synchronized (lock) {
			isWaitRsp = this.isWaitRsp;
		}
		return isWaitRsp;
	}

	public void setWaitRsp(boolean isWaitRsp) {
		synchronized (lock) {
			this.isWaitRsp = isWaitRsp;
			if (isWaitRsp)
				setWaittingCounter(orderTimeout);
		}
	}

	private int getWaittingCounter() {
		return waittingCounter;
	}

	private void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Prints the stack trace to standard output; callers carry on afterwards.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Wires ivjEventHandler to every editor, both grids, the error label and the static parts;
	 * text listeners go on the first TextField inside the TTF and order type editors so typed text
	 * is checked against their lists.
	 */
	private void initConnections() throws Exception {
		getSideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getTStockText().addKeyListener(ivjEventHandler);
		getTConditionText().addKeyListener(ivjEventHandler);
		getTConditionText().addItemListener(ivjEventHandler);
		getTPriceText().addKeyListener(ivjEventHandler);
		getExpireDateText().addKeyListener(ivjEventHandler);
		getErrorLabel().addKeyListener(ivjEventHandler);
		getPasswordText().addKeyListener(ivjEventHandler);
		getErrorLabel().addFocusListener(ivjEventHandler);
		getAConditionOrderGrid().addCellListener(ivjEventHandler);
		getAConditionOrderTriggerGrid().addCellListener(ivjEventHandler);
		getSideText().addMouseListener(ivjEventHandler);
		getSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getVolumeText().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getPublishText().addMouseListener(ivjEventHandler);
		getTTFText().addMouseListener(ivjEventHandler);
		getOrderTypeText().addMouseListener(ivjEventHandler);
		getTStockText().getTextField().addMouseListener(ivjEventHandler);
		getTConditionText().addMouseListener(ivjEventHandler);
		getTPriceText().addMouseListener(ivjEventHandler);
		getExpireDateText().addMouseListener(ivjEventHandler);
		getAConditionOrderGrid().addMouseListener(ivjEventHandler);
		getAConditionOrderTriggerGrid().addMouseListener(ivjEventHandler);
		getStockInfoGrid().addMouseListener(ivjEventHandler);
		getTriggerStockInfoGrid().addMouseListener(ivjEventHandler);
		getConditionImage().addMouseListener(ivjEventHandler);
		getConditionNameLabel().addMouseListener(ivjEventHandler);
		getErrorLabel().addMouseListener(ivjEventHandler);
		addMouseListener(ivjEventHandler);
		getPasswordText().addMouseListener(ivjEventHandler);
		getPasswordPanel().addMouseListener(ivjEventHandler);
		getPasswordLabel().addMouseListener(ivjEventHandler);
		for (Component component : getTTFText().getComponents()) {
			if (component instanceof TextField) {
				TextField textField = (TextField) component;
				textField.addTextListener(ivjEventHandler);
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
	 * Adds every component under its name; the editors are added before the grids, so in AWT they
	 * paint on top of the cells they cover.
	 */
	private void initialize() {
		try {
			setName("ConditionOrderVIPPanel");
			setSize(800, 200);

			add(getSideText(), getSideText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getPublishText(), getPublishText().getName());
			add(getTTFText(), getTTFText().getName());
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getTStockText(), getTStockText().getName());
			add(getTConditionText(), getTConditionText().getName());
			add(getTPriceText(), getTPriceText().getName());
			add(getExpireDateText(), getExpireDateText().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getStockInfoGrid(), getStockInfoGrid().getName());
			add(getTriggerStockInfoGrid(), getTriggerStockInfoGrid().getName());
			add(getAConditionOrderGrid(), getAConditionOrderGrid().getName());
			add(getAConditionOrderTriggerGrid(), getAConditionOrderTriggerGrid().getName());
			add(getConditionImage(), getConditionImage().getName());
			add(getConditionNameLabel(), getConditionNameLabel().getName());
			add(getPasswordPanel(), getPasswordPanel().getName());

			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Screen-dependent setup in an order that matters: parameters first so the header effect uses
	 * them, picPath and log-off key before setSide draws the picture, then the timeout thread, the
	 * locked account cell, and clear to start at the side step. getTimeoutThread keeps one Thread,
	 * which Java starts only once, so this may run only once.
	 */
	@Override
	protected void initScreenVariable() {
		manageParameters();

		picPath = getScreen().getApplet().getDefaultPicPath();
		logOffKeyCode = InputKey.getKeyCode(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
		logOffKeyModifier = InputKey.getKeyModifier(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
		getAConditionOrderGrid().setHeaderBackground(getForeground("D2"));
		getAConditionOrderTriggerGrid().setHeaderBackground(DefaultSchema.brick);

		getAConditionOrderGrid().setGridTextColor(getForeground("M1"));
		getAConditionOrderGrid().setCellForeColor(0, 1, getForeground("FORE9"));

		getAConditionOrderTriggerGrid().setGridTextColor(getForeground("M1"));

		getAConditionOrderGrid().setHeaderEffect(getWinStyle());
		getAConditionOrderTriggerGrid().setHeaderEffect(getWinStyle());

		getStockInfoGrid().setGridTextColor(getForeground("FORE4"));
		getStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
		getStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));

		getTriggerStockInfoGrid().setGridTextColor(getForeground("FORE4"));
		getTriggerStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
		getTriggerStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));

		getTPriceText().setBackground(DefaultSchema.orange);
		getAConditionOrderTriggerGrid().setCellForeColor(0, COL_TPRICE, DefaultSchema.orange);

		getTimeoutThread().start();

		setSide(sideList[0]);

		getAConditionOrderGrid().setCellBackColor(0, COL_ACCOUNT, Color.gray);
		getAConditionOrderGrid().setCellSelectable(0, COL_ACCOUNT, false);
		clear();
		hideErrorMessage();
	}

	/**
	 * Shows the panel alone in a frame that exits on close, without a screen attached.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AConditionOrderVIPPanel AConditionOrderVIPPanel1;
			AConditionOrderVIPPanel1 = new AConditionOrderVIPPanel();
			frame.add("Center", AConditionOrderVIPPanel1);
			frame.setSize(AConditionOrderVIPPanel1.getSize());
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

	/**
	 * Each parameter passes the field's current value as its default.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setMaxDate(Parameter.getParameterInt(MappingScreen.getPropertiesScreen("IFIS"), "Condition_MaxDate", getMaxDate()));
		setCheckPriceInRank(Parameter.getParameterBoolean(MappingScreen.getPropertiesScreen("IFIS"), "Condition_CheckPriceInRank",
				isCheckPriceInRank()));
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	/**
	 * Back to a new order with the message hidden.
	 */
	@Override
	public void resetMessage() {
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

	/**
	 * Hides the eleven overlay editors; the PIN field is outside this set and keeps the visibility
	 * copyFromGlobal gave its panel.
	 */
	public void hideAllTextField() {
		getSideText().setVisible(false);
		getSymbolText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getPublishText().setVisible(false);
		getTTFText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getTStockText().setVisible(false);
		getTConditionText().setVisible(false);
		getTPriceText().setVisible(false);
		getExpireDateText().setVisible(false);

	}

	/**
	 * Moves to a step. validateField may refuse and redirect to the earliest empty required cell,
	 * and then nothing more happens here. Otherwise the step is recorded, all editors hidden and
	 * the step's editor shown with its grid cell's value and focused; PIN and confirm use their
	 * own routines.
	 */
	public void setStateComponent(int state) {
		if (!validateField(state))
			return;
		this.state = state;
		hideAllTextField();
		switch (state) {
		case ST_SIDE:
			getSideText().setVisible(true);
			getSideText().setText(getAConditionOrderGrid().getGridCell(0, COL_SIDE));
			getSideText().requestFocus();
			break;
		case ST_STOCK:
			getSymbolText().setVisible(true);
			getSymbolText().setText(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
			getSymbolText().setFont(getSymbolText().getFont());
			getSymbolText().getTextField().requestFocus();
			break;
		case ST_VOLUME:
			getVolumeText().setVisible(true);
			getVolumeText().setText(getAConditionOrderGrid().getGridCell(0, COL_VOLUME));
			getVolumeText().requestFocus();
			break;
		case ST_PRICE:
			getPriceText().setVisible(true);
			getPriceText().setText(getAConditionOrderGrid().getGridCell(0, COL_PRICE));
			getPriceText().requestFocus();
			break;
		case ST_PUBLISH:
			getPublishText().setVisible(true);
			getPublishText().setText(getAConditionOrderGrid().getGridCell(0, COL_PUBLISH));
			getPublishText().requestFocus();
			break;
		case ST_TTF:
			getTTFText().setVisible(true);
			getTTFText().setText(getAConditionOrderGrid().getGridCell(0, COL_TTF));
			getTTFText().requestFocus();
			break;
		case ST_OT:
			getOrderTypeText().setVisible(true);
			getOrderTypeText().setText(getAConditionOrderGrid().getGridCell(0, COL_OT));
			getOrderTypeText().requestFocus();
			break;
		case ST_TSTOCK:
			getTStockText().setVisible(true);
			getTStockText().setText(getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK));
			getTStockText().setFont(getTStockText().getFont());
			getTStockText().getTextField().requestFocus();
			break;
		case ST_TCONDITION:
			getTConditionText().setVisible(true);
			getTConditionText().setSelectedChoice(getAConditionOrderTriggerGrid().getGridCell(0, COL_TCONDITION));
			getTConditionText().requestFocus();
			break;
		case ST_TPRICE:
			getTPriceText().setVisible(true);
			getTPriceText().setText(getAConditionOrderTriggerGrid().getGridCell(0, COL_TPRICE));
			getTPriceText().requestFocus();
			break;
		case ST_TEXP:
			getExpireDateText().setVisible(true);
			getExpireDateText().setText(getAConditionOrderTriggerGrid().getGridCell(0, COL_TEXP));
			getExpireDateText().requestFocus();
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
	 * Requires, in step order, stock from volume on, volume from price, price from publish,
	 * trigger stock from condition, condition from trigger price, trigger price from expiry and
	 * expiry from PIN. The first empty one shows its error and calls setStateComponent for its
	 * step, whose own checks are only earlier ones that already passed. Jumping to trigger stock
	 * with no volume lands on volume with NO_VOLUME. Publish, TTF and order type are never
	 * required here.
	 */
	public boolean validateField(int nextState) {
		if (nextState >= ST_VOLUME && !hasGridValue(getAConditionOrderGrid(), COL_STOCK)) {
			showErrorMessage(OrderErrorMsg.NO_STOCK, false);
			setStateComponent(ST_STOCK);
			return false;
		} else if (nextState >= ST_PRICE && !hasGridValue(getAConditionOrderGrid(), COL_VOLUME)) {
			showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			setStateComponent(ST_VOLUME);
			return false;
		} else if (nextState >= ST_PUBLISH && !hasGridValue(getAConditionOrderGrid(), COL_PRICE)) {
			showErrorMessage(OrderErrorMsg.NO_PRICE, false);
			setStateComponent(ST_PRICE);
			return false;
		} else if (nextState >= ST_TCONDITION && !hasGridValue(getAConditionOrderTriggerGrid(), COL_TSTOCK)) {
			showErrorMessage(OrderErrorMsg.NO_TSTOCK, false);
			setStateComponent(ST_TSTOCK);
			return false;
		} else if (nextState >= ST_TPRICE && !hasGridValue(getAConditionOrderTriggerGrid(), COL_TCONDITION)) {
			showErrorMessage(OrderErrorMsg.NO_TCONDITION, false);
			setStateComponent(ST_TCONDITION);
			return false;
		} else if (nextState >= ST_TEXP && !hasGridValue(getAConditionOrderTriggerGrid(), COL_TPRICE)) {
			showErrorMessage(OrderErrorMsg.NO_TPRICE, false);
			setStateComponent(ST_TPRICE);
			return false;
		} else if (nextState >= ST_PIN && !hasGridValue(getAConditionOrderTriggerGrid(), COL_TEXP)) {
			showErrorMessage(OrderErrorMsg.NO_TEXP, false);
			setStateComponent(ST_TEXP);
			return false;
		}
		return true;
	}

	/**
	 * A cell counts as filled unless it is null or the empty string; a single space, as in the
	 * blank TTF entry, counts as filled.
	 */
	private boolean hasGridValue(ScsGrid grid, int colIndex) {
		return grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex));
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;

	}

	/**
	 * Handles the reply to a sent condition order once the control recognises it. The wait flag
	 * drops first, ending run's countdown. Reply flag Y shows the condition number in warning
	 * colours and starts a new order; anything else shows the control's text for the error code,
	 * or the raw code, and returns to expiry or PIN. Cell selection is unlocked in both cases.
	 */
	@Override
	public void update(java.util.Observable msg) {
		if (getConditionCtrl().checkUpdate(msg)) {
			setWaitRsp(false);
			OCO oco = (OCO) getConditionCtrl().getMsgRsp();
			char result = oco.getReplyFlag();
			String errCode = oco.getErrorcode();
			if (result == 'Y') {
				showErrorMessage("Condition is Sent, Condition Number : " + oco.getConditionID(), true);
				clear();
			} else {
				String errText = getConditionCtrl().getErrorText(errCode);
				if (errText == null)
					errText = errCode;
				showErrorMessage(errText, false);
				if (isSavePin())
					setStateComponent(ST_TEXP);
				else
					setStateComponent(ST_PIN);
			}

			getAConditionOrderGrid().setCellSelection(true);
			getAConditionOrderTriggerGrid().setCellSelection(true);
			getAConditionOrderTriggerGrid().setCellSelectable(0, COL_TPERIOD, false);
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Refreshes floor and ceiling when market data for either stock arrives, skipping odd-lot
	 * entries and ignoring case. An exception while parsing ends that pass over the batch and is
	 * only logged.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;

		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
		if (!StringUtils.blank(normSymbol)) {
			try {
				for (int i = 0; i < updatedBsctObj.length; i++) {
					Securities sec = Securities.parse(updatedBsctObj[i]);
					if ((sec != null) && !sec.isOddLot() && (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol))) {
						setStockInfo(sec);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AConditionOrderPanel Exception : updateBsctSometimes");
			}
		}

		// The trigger cell already holds the security's own symbol, so it is compared without
		// conversion.
		normSymbol = getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK);
		if (!StringUtils.blank(normSymbol)) {
			try {
				for (int i = 0; i < updatedBsctObj.length; i++) {
					Securities sec = Securities.parse(updatedBsctObj[i]);
					if ((sec != null) && !sec.isOddLot() && (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol))) {
						setTriggerStockInfo(sec);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AConditionOrderPanel Exception : updateBsctSometimes");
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
	 * Looks up the message for the code; extra text is appended for PRICE_INVALID_SPD, put in
	 * front for the floor and ceiling codes, and ignored otherwise.
	 */
	public void showErrorMessage(int err, boolean warn, String text) {
		String msgText = OrderErrorMsg.getInstance().getMsg(err);
		if (text != null) {
			if (err == OrderErrorMsg.PRICE_INVALID_SPD) {
				msgText = msgText + text;
			} else if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
				msgText = text + msgText;
			}
		}
		showErrorMessage(msgText, warn);
	}

	/**
	 * Warnings use the FORE9 colours and errors the S3 background, which entry_grid_CellSelected
	 * tests to tell an error from a warning.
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
	 * Selects the whole text when the value is a single +, -, * or /.
	 */
	public void checkPriceAlphabet(TextFixLength textfield, String value) {
		if (value != null && !value.equalsIgnoreCase("")) {
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") || value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/")) {
				textfield.setSelectionStart(0);
				textfield.setSelectionEnd(textfield.getText().length());
			}
		}
	}

	/**
	 * With more than 6 digits after the dot, drops the last character and moves the caret to the
	 * end; 1.2345678 becomes 1.234567.
	 */
	public void checkPriceDecimal(TextFixLength textfield, String value) {
		if (value != null && !value.equalsIgnoreCase("")) {
			// check price decimal.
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
	 * Prefixes a leading dot with 0, turning .5 into 0.5; a lone dot is left as it is.
	 */
	public void checkPriceFirstDot(TextFixLength textfield, String value) {
		if (value != null && value.trim().length() > 1) {
			if (value.substring(0, 1).equalsIgnoreCase(".")) {
				textfield.setText("0" + value);
			}
		}
	}

	/**
	 * Strips leading zeros but keeps at least one character, then fixes a leading dot: 007 becomes
	 * 7, 000 becomes 0, and 0.5 becomes .5 and then 0.5.
	 */
	public void checkPriceFirstZero(TextFixLength textfield, String value) {
		if (value != null && value.length() > 1) {
			while (value.substring(0, 1).equalsIgnoreCase("0") && value.length() >= 2) {
				value = value.substring(1);
			}
			textfield.setText(value);
			checkPriceFirstDot(textfield, value);
		}
	}

	/**
	 * Drops one trailing dot, turning 12. into 12; a lone dot is left as it is.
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
	 * Accepts any date when maxDate is negative. Otherwise the date must be 10 characters of
	 * dd/MM/yyyy and no later than today plus maxDate days; with maxDate 30 the 30th day after
	 * today passes and the 31st fails.
	 */
	public boolean beforeMaxDate(String checkDate) {
		int maxDate = getMaxDate();
		if (getMaxDate() >= 0) {
			int day = 0;
			int month = 0;
			int year = 0;
			int curday = 0;
			int curmonth = 0;
			int curyear = 0;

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
				maxcal.add(GregorianCalendar.DAY_OF_MONTH, maxDate);
				return (cal.compareTo(maxcal) <= 0);

			} else
				return false;
		} else
			return true;
	}

	/**
	 * A date is real when formatting it back gives the same text: the calendar rolls day 31 of
	 * month 02 into March, so the strings differ and the check fails. Anything but 10 characters
	 * fails at once.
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
			java.util.Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			if (formatDate.equalsIgnoreCase(checkDate))
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * Normalises both dates with convertToDateFormat, splits day, month and year and compares
	 * year, then month, then day. Only a date strictly earlier than cur_date gives false, so today
	 * passes.
	 */
	public boolean checkNotOldDate(String date, String cur_date) {
		StringTokenizer tok = new StringTokenizer(date, "/");
		String temp = "";
		String text_date = "";
		while (tok.hasMoreTokens()) {
			temp += tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date += temp.charAt(i) + "/";
			} else {
				text_date += temp.charAt(i);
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

			if (count == 0)
				day = temp;
			else if (count == 1)
				month = temp;
			else
				year = temp;

			count++;
		}
		text_date = day + "/" + month + "/" + year;

		int i_Day = new Integer(day).intValue();
		int i_Month = new Integer(month).intValue();
		int i_Year = new Integer(year).intValue();

		cur_date = convertToDateFormat(cur_date);

		StringTokenizer tok3 = new StringTokenizer(cur_date, "/");
		count = 0;
		while (tok3.hasMoreTokens()) {
			temp = tok3.nextToken();

			if (count == 0)
				day = temp;
			else if (count == 1)
				month = temp;
			else
				year = temp;

			count++;
		}
		text_date = day + "/" + month + "/" + year;

		int i_cur_Day = new Integer(day).intValue();
		int i_cur_Month = new Integer(month).intValue();
		int i_cur_Year = new Integer(year).intValue();

		if (i_cur_Year > i_Year)
			return false;
		else if (i_cur_Year == i_Year) {
			if (i_cur_Month > i_Month)
				return false;
			else if (i_cur_Month == i_Month && i_cur_Day > i_Day)
				return false;
		}

		return true;
	}

	/**
	 * Removes all slashes and puts one after the second and fourth character, so ddMMyyyy and
	 * dd/MM/yyyy both become dd/MM/yyyy; null or blank gives an empty string.
	 */
	public String convertToDateFormat(String unDate) {
		String date = "";
		String temp = "";
		String text_date = "";
		if (unDate == null)
			return "";
		if (unDate.trim().equalsIgnoreCase(""))
			return "";

		text_date = unDate;
		StringTokenizer tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens()) {
			temp += tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date += temp.charAt(i) + "/";
			} else {
				text_date += temp.charAt(i);
			}
		}
		date = text_date;

		return date;
	}

	/**
	 * Cuts the text at the first character that is not a digit, dot or comma, and with more than
	 * one dot keeps only what precedes the last one; 12a4 becomes 12 and 1.2.3 becomes 1.2.
	 * KnFormat then formats the result with fragment decimals.
	 */
	private String setDecimalString(String value, int fragment) {
		for (int idx = 0; idx < value.length(); idx++) {
			char x = value.charAt(idx);
			if ((x < '0' || x > '9') && (x != '.') && (x != ',')) {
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
