/*
 * Builds an AWT panel for entering a trailing-stop condition order. It has one grid row of order
 * fields (side, stock, volume, price, account, publish, TTF, order type), one row of condition
 * fields (trailing stock, unit, amount, expiry), then a PIN and a confirm step. The int field
 * state records the field being edited. setStateComponent shows the one editor laid over that grid
 * cell, and each field's key handler checks the text, writes it into the grid and moves state on
 * or back. On Enter at confirm, generateOco builds an OCO message from the grid cells and sends
 * it; update handles the reply while run counts down a timeout, both guarded by lock.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * The Runnable side is the timeout loop in run, executed by the thread that getTimeoutThread
 * creates and initScreenVariable starts.
 */
public class ATrailingStopOrderVIPPanel extends BaseOrderPanel  implements Runnable{
	/**
	 * Board codes kept in board and copied into the outgoing message by generateOco.
	 * volumeText_KeyPressed picks among them, and the price, publish and order-type checks compare
	 * board against ODDBOARD or pass it on.
	 */
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	private ScsGrid ivjEntryOrderGrid = null;
	private ScsGrid ivjEntryConditionGrid = null;
	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjTrailingStockInfoGrid = null;
	/**
	 * Header effect for all four grids. manageParameters may replace it from the screen's
	 * WindowStyle property before initScreenVariable applies it.
	 */
	private int winStyle = 3;
	/**
	 * Maximum text length shared by the price field and the trailing amount field.
	 */
	private int priceLength = 14;
	private ImageButton2 ivjConditionImage = null;
	private Label ivjConditionNameLabel = null;
	private Label ivjErrorLabel = null;
	private ChoiceText ivjSideText = null;
	private TextAutoPanel2 ivjSymbolText = null;
	private TextFixLength ivjVolumeText = null;
	private TextFixLength ivjPriceText = null;
	private TextFixLength ivjPublishText = null;
	private ChoiceText ivjTTFText = null;
	private ChoiceText ivjOrderTypeText = null;
	private TextAutoPanel2 ivjTrailingSymbolText = null;
	private ChoicePanel ivjTrailingUnitText = null;
	private TextFixLength ivjTrailingAmountText = null;
	private TextFixLength ivjExpireDate = null;
	private TextFixLength ivjPasswordText = null;
	private Label ivjPasswordLabel = null;
	private Panel ivjPasswordPanel = null;
	/**
	 * One listener instance is registered on every component, so each callback tells its source
	 * apart by identity through the lazy getters.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Index 0 is the prompt goConfirm shows on entering confirmation; index 1 is shown by
	 * confirmEvent while the message is being sent.
	 */
	private String[] entryStatus = {"Press [Enter] to Confirm this Condition Order !!!", 
			"Sending order, waiting...."};
	/**
	 * Current editing step, one of the ST_ constants from ST_SIDE (1) to ST_CONFIRM (14), and 0
	 * before the first setStateComponent. Key, mouse and cell handlers compare against it to
	 * decide whether an event applies to the visible editor.
	 */
	public int state = 0;
	private static final String[] sideList ={"BUY", "SELL"};
	/**
	 * The index doubles as the trustee ID: setStock maps trustee "1" to index 1 and "2" to index
	 * 2, and ttfText_KeyPressed turns the chosen index back into the ID string.
	 */
	public static final String[] ttfList ={" ", "TTF", "NVDR"};
	/**
	 * Base order-type list. Index 0 (a space) means no order type; generateOco sends its first
	 * character when the cell is empty, and setOrderTypeForSBL rebuilds the choice list from this
	 * array.
	 */
	private String[] orderTypeList = {" ", "S", "R" };
	/**
	 * Position matters: index 1 (Spread) and index 2 (Percentage) select the decimal places and
	 * range checks, and generateOco sends only the first letter of the selected entry.
	 */
	private String[] unitList= {"Limit Price", "Spread", "Percentage"};
	/**
	 * Number of days after the current date that an expiry may reach; the default -1 makes
	 * beforeMaxDate accept any date.
	 */
	private int maxDate = -1;
	/**
	 * Left at the char default until volumeText_KeyPressed sets it on the first committed volume.
	 */
	private char board;
	private ConditionOrderControl conditionCtrl;
	/**
	 * Written by confirmEvent, update and the timeout thread, so it is read and written only
	 * inside lock through isWaitRsp and setWaitRsp.
	 */
	private boolean isWaitRsp = false;
	private boolean checkPriceInRank = true;
	/**
	 * Remaining one-second ticks before run declares the order unanswered; setWaitRsp(true)
	 * reloads it from orderTimeout.
	 */
	private int waittingCounter = 15;
	private static int orderTimeout = 15;
	private Thread timeoutThread = null;
	private String picPath;
	/**
	 * Guards isWaitRsp and waittingCounter between the AWT event thread and the timeout thread.
	 */
	private final Object lock = new Object();
	/**
	 * Key code and modifiers of the application's log-off key, -1 until initScreenVariable reads
	 * them. The side, TTF and order-type choice fields compare against both values to decide
	 * whether to skip their own key handling.
	 */
	int logOffKeyCode = -1;
	int logOffKeyModifier = -1;
	
	// position of items in the entryOrderGrid.
	public static final int COL_SIDE = 0;
	public static final int COL_STOCK = 1;
	public static final int COL_VOLUME = 2;
	public static final int COL_PRICE = 3;
	public static final int COL_ACCOUNT = 4;
	public static final int COL_PUBLISH = 5;
	public static final int COL_TTF = 6;
	public static final int COL_OT = 7;
	
	// position of items in the entryConditionGrid.
	public static final int COL_TRAILINGSTOCK = 0;
	public static final int COL_TRAILINGUNIT = 1;
	public static final int COL_TRAILINGAMOUNT = 2;
	public static final int COL_EXPIREDATE = 3;
	
	// Position of TextFields in entryOrderGrid	
	public static final int ST_SIDE = COL_SIDE + 1;
	public static final int ST_STOCK = COL_STOCK + 1;
	public static final int ST_VOLUME = COL_VOLUME + 1;
	public static final int ST_PRICE = COL_PRICE + 1;
	public static final int ST_PUBLISH = COL_PUBLISH + 1;
	public static final int ST_TTF = COL_TTF + 1;
	public static final int ST_OT = COL_OT + 1;
	
	// Position of TextFields in entryConditionGrid
	public static final int ST_TRAILINGSTOCK = ST_OT + COL_TRAILINGSTOCK + 1;
	public static final int ST_TRAILINGUNIT   = ST_OT + COL_TRAILINGUNIT + 1;
	public static final int ST_TRAILINGAMOUNT  = ST_OT + COL_TRAILINGAMOUNT + 1;
	public static final int ST_EXPIREDATE = ST_OT + COL_EXPIREDATE + 1;
	
	// Position of TextField in passwordPanel
	public static final int ST_PIN = ST_EXPIREDATE + 1;
	
	// Position of confirmation screen
	public static final int ST_CONFIRM = ST_PIN + 1;
	
	/**
	 * Routes every listener callback of the panel into its handlers. Key presses go to the
	 * connEtoC wrapper of the field that raised them, and cell selections on either entry grid go
	 * to entry_grid_CellSelected. Item changes on the unit choice clear the amount, and text
	 * changes on the TTF and order-type inner fields reset values that are not in their lists.
	 */
	class IvjEventHandler implements CellListener, FocusListener, KeyListener, MouseListener, ItemListener, TextListener {
		public void focusGained(FocusEvent e) {
		};
		public void focusLost(FocusEvent e) {
			if (e.getSource() == getErrorLabel()) {
				confirmFocusLost(e);
			}
		};
		public void cellChanged(CellEvent evt) {
		};
		public void cellSelected(CellEvent evt) {
			if (evt.getSource()==getEntryOrderGrid()) {
				entry_grid_CellSelected(evt);
			}
			if (evt.getSource()==getEntryConditionGrid()) {
				entry_grid_CellSelected(evt);
			}
		};
		/**
		 * Backspace clears a partly selected TextFixLength and lets the TTF and order-type
		 * handlers blank their choice. Tab, Enter, Space and Right go straight to the field
		 * handler. Unlisted keys first hide a non-confirm message and then run the same dispatch.
		 * Modifier, paging, Delete and Insert keys only hide the message.
		 */
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE: {
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						// Any selection, not just a full one, makes Backspace wipe the whole
						// field.
						if (textfield.getSelectionStart() != textfield.getSelectionEnd()) {
							textfield.setText(""); 
						}
					}
					if (e.getSource() == getTTFText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC7(e);
					}
					if (e.getSource() == getOrderTypeText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC8(e);
					}
					break;
				} 
				default:
					// At ST_CONFIRM the label carries the confirmation prompt, so it must stay
					// visible while keys are pressed.
					if (state != ST_CONFIRM) {
						hideErrorMessage();
					}
					// other keys are passed on to the field handlers as well
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_SPACE :
				case KeyEvent.VK_RIGHT : {
					if (e.getSource() == getSideText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC1(e); // 0
					}
					if (e.getSource() == getSymbolText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC2(e); // 1
					}
					if (e.getSource() == getVolumeText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC3(e); // 2
					}
					if (e.getSource() == getPriceText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC4(e); // 3
					}
					if (e.getSource() == getPublishText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC6(e); // 5
					}
					if (e.getSource() == getTTFText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC7(e); // 6
					}
					if (e.getSource() == getOrderTypeText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC8(e); // 7
					}
					if (e.getSource() == getTrailingSymbolText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC9(e); // 8
					}
					if (e.getSource() == getTrailingUnitText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC10(e); // 9
					}
					if (e.getSource() == getTrailingAmountText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC11(e); // 10
					}
					if (e.getSource() == getExpireDateText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC12(e); // 11
					}
					if (e.getSource() == getPasswordText()) {
						ATrailingStopOrderVIPPanel.this.connEtoC13(e);
					}
					// goConfirm moves focus to the error label, so during confirmation its key
					// presses carry the Enter, Left and Up choices handled by confirmEvent.
					if (e.getSource() == getErrorLabel()) {
						ATrailingStopOrderVIPPanel.this.confirmEvent(e); // 14
					}
					// Returning here skips the hideErrorMessage at the end, so a message set by
					// the field handler just above stays on screen.
					return;
				} 
				case KeyEvent.VK_SHIFT :
				case KeyEvent.VK_CONTROL :
				case KeyEvent.VK_ALT :
				case KeyEvent.VK_PAUSE :
				case KeyEvent.VK_CAPS_LOCK :
				case KeyEvent.VK_PAGE_UP :
				case KeyEvent.VK_PAGE_DOWN :
				case KeyEvent.VK_DELETE :
				case KeyEvent.VK_INSERT :
					break;
			}
			if (state != ST_CONFIRM) {
				hideErrorMessage();
			}
		};
		public void keyReleased(KeyEvent e) {
			try {
				switch (e.getKeyCode()) {
					// Delete falls into the Backspace case, so both reformat the numeric field
					// after the edit has been applied.
					case KeyEvent.VK_DELETE:
				
					case KeyEvent.VK_BACK_SPACE: {
						formatText(e);
						break;
					} 
					case KeyEvent.VK_TAB :
					case KeyEvent.VK_ENTER :
					case KeyEvent.VK_RIGHT :{
						// On Tab, Enter or Right the field that receives the release has its whole
						// text selected, so the next typed character replaces it.
						if (e.getSource() instanceof TextFixLength) {
							TextFixLength textfield = (TextFixLength) e.getSource();
							textfield.setSelectionStart(0);
							textfield.setSelectionEnd(textfield.getText().length());
						}
						break;
					}
					default :
						break;
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};
		/**
		 * Runs the numeric reformatting after every typed character in the volume, price, publish
		 * and trailing amount fields.
		 */
		public void keyTyped(KeyEvent e) {
			try {
				formatText(e);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
			
		}
		
		public void mouseClicked(java.awt.event.MouseEvent e) {
			try {
				// During confirmation, a click anywhere only returns focus to the error label so
				// the confirm keys keep working; once a reply is awaited, clicks go on to the
				// handling below.
				if (state == ST_CONFIRM && !isWaitRsp()) {
					getErrorLabel().requestFocus();
					return;
				}
				if (e.getSource() == getPasswordText()) {
					// Clicking the PIN field before reaching it commits the current field with a
					// synthetic Enter, hides the editors and opens PIN entry; state is not set to
					// ST_PIN here.
					if (state < ST_PIN) {
						enterText((Component)e.getSource(), state);
						hideAllTextField();
						focusPasswordText();
					}
					return;
				}
				if (e.getSource() instanceof TextFixLength) {
					TextFixLength textfield = (TextFixLength) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				} else if (e.getSource() instanceof TextField) {
					TextField textfield = (TextField) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				} 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};
		
		public void mousePressed(java.awt.event.MouseEvent e) {
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};
		public void mouseExited(java.awt.event.MouseEvent e) {
		};
		
		/**
		 * Format The price/volume/trailingamount/public
		 * @param e
		 */
		private void formatText(KeyEvent e) {
			// For the price field the letters l, L, m and M skip the reformatting, because
			// setDecimalString would cut the MP and MTL shortcuts set by priceText_KeyPressed.
			if (e.getSource() == getPriceText()) {
				switch (e.getKeyChar()) {
					case 'l' : case 'L' : case 'm': case 'M':
						return;
					case '.' : break;
					default :
						break;
				}
			}
			if (e.getSource()==getVolumeText() || e.getSource()==getPriceText() ||
				e.getSource()==getPublishText() || e.getSource()==getTrailingAmountText()) {
				// Decimal places given to setDecimalString: 6 for price, 0 for a Spread trailing
				// amount and 2 for the other units, and 0 for volume and publish.
				int decimal = 0;;
				if (e.getSource()==getPriceText()) {
					decimal = 6;
				} else if (e.getSource()==getTrailingAmountText()) {
					if (unitList[1].equals(getTrailingUnitText().getSelectedChoice())) {
						decimal = 0;
					} else {
						decimal = 2;
					}
				}
				
				TextFixLength textfield = (TextFixLength)e.getSource();
				String newValue = textfield.getText();
				newValue = setDecimalString(newValue, decimal);
				// The text is rewritten only when formatting changed it, and the caret then goes
				// to the end; unchanged text keeps the user's caret position.
				if (!textfield.getText().equals(newValue)) {
					textfield.setText(newValue);
					textfield.setSelectionStart(newValue.length());
					textfield.setSelectionEnd(newValue.length());
				}
			} 
		}
		public void itemStateChanged(ItemEvent e) {
			connEtoC14(e);
		};	
		/**
		 * The listener sits on the inner TextField of the TTF and order-type choices. Text not
		 * found in the list is reset to the blank first entry. Order types are checked against the
		 * current choice list, which setOrderTypeForSBL may have reduced; under style "2" a BUY
		 * side therefore rejects "R".
		 */
		public void textValueChanged(TextEvent e) {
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
				} else 
					isValid = true;
				if (!isValid) {
					textfield.setText(newText);
				}
			}

		}
	}
	
	/**
	 * Pre-filter run by the TextFixLength fields before their own key handling; false means that
	 * handling is skipped. When the whole text is selected, a lock key clears it and Space is
	 * swallowed. Page Up and Page Down are never passed on, and they clear a fully selected field.
	 */
	private boolean textKeyPressed(TextFixLength textFixLength, java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_CONTROL :
			case KeyEvent.VK_ALT:
			case KeyEvent.VK_SHIFT:
				break;
			case KeyEvent.VK_PAUSE :
			case KeyEvent.VK_INSERT:
			case KeyEvent.VK_CAPS_LOCK: {
				if (textFixLength.getSelectionStart()==0 && textFixLength.getSelectionEnd()==textFixLength.getText().length()) {
					textFixLength.setText("");
					keyEvent.consume();
					return false;
				}
				break;
			}
			case KeyEvent.VK_SPACE: {
				if (textFixLength.getSelectionStart()==0 && textFixLength.getSelectionEnd()==textFixLength.getText().length()) {
					keyEvent.consume();
					return false;
				}
				break;
			} 
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN: {
				if (textFixLength.getSelectionStart()==0 && textFixLength.getSelectionEnd()==textFixLength.getText().length()) {
					textFixLength.setText("");
					keyEvent.consume();
				}
				return false;
			}
		} 
		return true;
	} 

	/**
	 * initialize creates and wires the components; the screen-dependent setup (colours,
	 * parameters, timer thread, defaults) waits for initScreenVariable.
	 */
	public ATrailingStopOrderVIPPanel() {
		super();
		initialize();
	}
	
	/**
	 * Both message checks accept every index and every message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	
	/**
	 * Fills the stock cell from the symbol shared through OrderEntryData and the account cell from
	 * the logged-in user. The PIN panel is hidden when a saved PIN is used.
	 */
	public void copyFromGlobal() {
		if (OrderEntryData.getSecSymbol() != null) {
			getEntryOrderGrid().setGridCell(0,COL_STOCK, OrderEntryData.getSecSymbol());
		}
		getPasswordPanel().setVisible(!isSavePin());
		getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, getScreen().getApplet().getMsgM().getCurrentUser().getAccID().trim());
	}
	/**
	 * Clear old data and initial the data grid and default value
	 */
	public void clear() {
		// The loop starts at 1 and skips stock and account, so side, stock and account survive a
		// clear. All other order cells and every condition cell become null, which hasGridValue
		// treats as empty.
		for (int i = 1; i < getEntryOrderGrid().getNumberOfColumns(); i++) {
			if (i == COL_SIDE || i == COL_STOCK || i == COL_ACCOUNT) {
				continue;
			}
			getEntryOrderGrid().setGridCell(0,i, null);
		}
		for (int i = 0; i < getEntryConditionGrid().getNumberOfColumns(); i++) {
			getEntryConditionGrid().setGridCell(0,i, null);
		}
		
		// The TTF cell was just blanked, and setStock rebuilds it with the floor and ceiling from
		// the retained stock symbol.
		Securities sec = (SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0,COL_STOCK))));
		if (sec!=null)  {
			setStock(sec, getEntryOrderGrid().getGridCell(0,COL_STOCK));
		}
		getTrailingSymbolText().setText("");
		setTrailingStockInfo(null);

		// The expiry defaults to today's date in dd/MM/yyyy. The unit choice is reset to Limit
		// Price, but the unit grid cell stays null until trailingUnitText_KeyPressed commits it,
		// and validateField needs that cell before the amount.
		getConditionCtrl().clear();
		getEntryConditionGrid().setGridCell(0,COL_EXPIREDATE, getCurrentDate());
		getTrailingUnitText().setSelectedChoiceIndex(0);
		getPasswordText().setEnabled(true);
		getPasswordText().setText("");
		
		// goConfirm turns cell selection off, so a clear after a reply must turn it back on.
		getEntryOrderGrid().setCellSelection(true);
		getEntryConditionGrid().setCellSelection(true);
	
		setStateComponent(ST_SIDE);
	}
	
	/**
	 * Focus requests from outside restart entry at the side field instead of moving focus to the
	 * panel.
	 */
	public void requestFocus() {
		setStateComponent(ST_SIDE);
	}
	/**
	 * Side Text keyPressed.
	 */
	private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
		try {
			sideText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Symbol Text KeyPressed.
	 */
	private void connEtoC2(java.awt.event.KeyEvent keyEvent) {
		try {
			symbolText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Volume Text KeyPressed.
	 */
	private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
		try {
			volumeText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Price Text KeyPressed.
	 */
	private void connEtoC4(java.awt.event.KeyEvent keyEvent) {
		try {
			priceText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Public Text KeyPressed.
	 */
	private void connEtoC6(java.awt.event.KeyEvent keyEvent) {
		try {
			publishText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * TTF Text KeyPressed.
	 */
	private void connEtoC7(java.awt.event.KeyEvent keyEvent) {
		try {
			ttfText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/*
	 * OrderType Text KeyPressed.
	 */
	private void connEtoC8(java.awt.event.KeyEvent keyEvent) {
		try {
			ordertypeText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/*
	 * TrailingSymbol Text KeyPressed.
	 */
	private void connEtoC9(java.awt.event.KeyEvent keyEvent) {
		try {
			trailingSymbolText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/*
	 * TrailingUnit Text KeyPressed.
	 */
	private void connEtoC10(java.awt.event.KeyEvent keyEvent) {
		try {
			trailingUnitText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/*
	 * TrailingAmount Text KeyPressed.
	 */
	private void connEtoC11(java.awt.event.KeyEvent keyEvent) {
		try {
			trailingAmountText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/*
	 * ExpireDate Text KeyPressed.
	 */
	private void connEtoC12(java.awt.event.KeyEvent keyEvent) {
		try {
			expiredateText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Password Text KeyPressed.
	 */
	private void connEtoC13(java.awt.event.KeyEvent keyEvent) {
		try {
			passwordText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * TrailingUnit Text ItemChanged.
	 */
	private void connEtoC14(java.awt.event.ItemEvent itemEvent) {
		try {
			TrailingUnitText_ItemChanged();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * TrailingUnitText_ItemChanged
	 */
	public void TrailingUnitText_ItemChanged() {
		// The amount's meaning depends on the unit (price, ticks or percent), so any change of
		// unit empties the committed amount.
		getEntryConditionGrid().setGridCell(0,COL_TRAILINGAMOUNT, "");
	}
	
	/**
	 * Side Text KeyPressed
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Every key press commits the current text through setSide; any text but SELL is stored as
		// BUY. The keys B and S advance to the stock field like Enter.
		ChoiceText chText = getSideText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		setSide(chText.getText());
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_S :
			case KeyEvent.VK_B :{
				char ch = keyEvent.getKeyChar();
				// VK_B or VK_S whose typed character is not b or s, such as when a modifier
				// changes it, stops here; otherwise control falls through to the advance below.
				if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S') {
					break;
				}
			}case KeyEvent.VK_TAB :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT : {
				setStateComponent(ST_STOCK);
				break;
			}
		} 
	}
	
	/**
	 * Set Side , Condition Composite Picture , Order Type
	 * @param side
	 */
	private void setSide(String  side) {
		// The grid header colour follows the side. The order-type list is rebuilt only when
		// SBL_STYLE is set and not "0", and the condition picture is always refreshed, because
		// getTrailingFlag depends on side.
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (sideList[1].equals(side)){
			getEntryOrderGrid().setHeaderBackground(getForeground("D3"));	
			getEntryOrderGrid().setGridCell(0,COL_SIDE,  sideList[1]);
		} else {
			// A blank or unknown side becomes BUY, both in the grid and in the value passed on to
			// the order-type and picture updates.
			side = sideList[0];
			getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
			getEntryOrderGrid().setGridCell(0,COL_SIDE,  side);
		}
		if(!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
			setOrderTypeForSBL(side);
		}
		setConditionImg(side);
	}
	/**
	 * Set OrderType List For SBL
	 * @param side
	 */
	public void setOrderTypeForSBL(String side) {
		// The list is rebuilt from orderTypeList on each call. Style "1" leaves it unchanged.
		// Style "2" removes "R" for BUY and clears an "R" already entered. For SELL "R" stays
		// unless SELL_LOCAL_CUT_LENDING is "Y". SBL_STYLE must not be null here; setSide checks
		// this before calling.
		HashSet<String> otHash = new HashSet<String>();
		for (int i = 0; i < orderTypeList.length; i++) {
			otHash.add( orderTypeList[i]);
		}
		String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
		if(Text_SBL.equalsIgnoreCase("1")){
		} else if (Text_SBL.equalsIgnoreCase("2")){
			if (sideList[1].equals(side)) {
				// Sell of SBL
				String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				if ((sellCutLen != null) && (!sellCutLen.equals("Y")) && (!otHash.contains("R"))){
					otHash.add("R");
				}
				if ("Y".equals(sellCutLen)) {
					otHash.remove("R");
				}
			} else {
				otHash.remove("R");
				if ("R".equals(getEntryOrderGrid().getGridCell(0,COL_OT))){
					getEntryOrderGrid().setGridCell(0,COL_OT,orderTypeList[0]);
				}
			}
		}
		// The choice list order follows HashSet iteration, not the order of orderTypeList.
		String[] choiceArray = otHash.toArray(new String[otHash.size()]);
		getOrderTypeText().setChoiceList(otHash.toArray(new String[otHash.size()]));
	}
	/**
	 * set Composite Picture
	 */
	
	private void setConditionImg(String side) {
		// Builds picPath plus trailing_<side>_<above|below>.png. When getTrailingFlag returns null
		// because either stock is unknown, SELL shows below and BUY shows above; otherwise "A"
		// shows above and anything else below. Example: BUY with flag "A" loads
		// trailing_buy_above.png.
		String flag = getTrailingFlag();
		if (flag == null) {
			if (sideList[1].equalsIgnoreCase(side)) {
				flag = "below";
			} else {
				flag = "above";
			}
			
		} else {
			if ("A".equals(flag)) {
				flag = "above";
			} else {
				flag = "below";
			}
		}
		StringBuffer imgPath = new StringBuffer(picPath);
		imgPath.append("trailing" + "_" + side.toLowerCase() + "_" + flag + ".png");
		// The image is reloaded only when the path changes; the old image is flushed first to
		// release its pixel data.
		if (!imgPath.toString().equals(getConditionImage().getImageFile())) {
			Image img = getConditionImage().getImage();
			if (img != null) {
				img.flush();
			}
			getConditionImage().setVisible(true);
			getConditionImage().setImageFile(imgPath.toString());
			getConditionImage().repaint();
		}
	}
	/**
	 * Symbol Text KeyPressed
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// The state check drops key events that reach the symbol panel while another field is
		// being edited.
		if (state == ST_STOCK) {
			TextAutoPanel2 textPanel = getSymbolText();
			String newSecSymbol = textPanel.getText().trim();
			textPanel.setLastValid(newSecSymbol);
			
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_LEFT :{
					setStateComponent(ST_SIDE);
					break;
				}					
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_RIGHT :{
					// An empty symbol blanks the stock cell and the floor and ceiling, shows
					// NO_STOCK and keeps focus here.
					if ("".equals(newSecSymbol)) {
						newSecSymbol = "";
						getEntryOrderGrid().setGridCell(0,COL_STOCK, newSecSymbol);
						setStockInfo(null);
						showErrorMessage(OrderErrorMsg.NO_STOCK, false);
						textPanel.requestFocus();
						break;
					} else {
						// The lookup uses the base symbol from TTF_TDR_ToNormalStock, while the
						// trustee check uses the ID taken from the text as typed. On success
						// setStock stores the symbol and validateField lets the volume field open.
						Securities sec = (SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol)));
						if (sec!=null) {
							String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
							int errCode = checkValidTTF(newSecSymbol, trusteeID);
							if (errCode != OrderErrorMsg.NO_ERR) {
								showErrorMessage(errCode, false);
								textPanel.requestFocus();
								break;
							} 
							setStock(sec, newSecSymbol);
							setStateComponent(ST_VOLUME);
							
						} else {
							// Show error message
							showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
							// sec is null on this path, so this call blanks the floor and ceiling
							// cells.
							setStockInfo(sec);
							textPanel.requestFocus();
							break;
						}
					}
				} 
			} // end switch
		}
	}
	/**
	 * Set Stock and ceiling/floor
	 * @param sec
	 * @param newSecSymbol
	 */
	private void setStock(Securities sec, String newSecSymbol) {
		// Publishes the symbol to the applet and to OrderEntryData and fills the stock cell with
		// the symbol rebuilt from the base security and trustee ID. The TTF cell becomes "TTF" for
		// trustee "1", "NVDR" for "2" and a space otherwise.
		MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
		setStockInfo(sec);
		String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
		newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
		OrderEntryData.setSecSymbol(newSecSymbol);
		getEntryOrderGrid().setGridCell(0,COL_STOCK, newSecSymbol);
		int ttf = 0;
		if ("1".equals(trusteeID)) {
			ttf =1;
		} else if ("2".equals(trusteeID)) {
			ttf =2;
		}
		getEntryOrderGrid().setGridCell(0,COL_TTF, ttfList[ttf]);
	}
	
	/**
	 * Set the ceiling/floor
	 * @param sec
	 */
	private void setStockInfo(Securities sec) {
		// Columns 0 and 2 hold the FL: and CE: labels set in getStockInfoGrid; columns 1 and 3
		// receive floor and ceiling with 2 decimals, or are blanked when sec is null.
		if (sec != null) {
			getStockInfoGrid().setGridCell(0,1, KnFormat.getDouble(sec.getFloor(), 2));
			getStockInfoGrid().setGridCell(0,3, KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getStockInfoGrid().setGridCell(0,1, "");
			getStockInfoGrid().setGridCell(0,3, "");
		}
	}
	/**
	 * set Trailing ceiling/floor
	 * @param sec
	 */
	private void setTrailingStockInfo(Securities sec) {
		// Same layout as setStockInfo, for the second info grid that shows the trailing stock.
		if (sec != null) {
			getTrailingStockInfoGrid().setGridCell(0,1, KnFormat.getDouble(sec.getFloor(), 2));
			getTrailingStockInfoGrid().setGridCell(0,3, KnFormat.getDouble(sec.getCeiling(), 2));
		} else {
			getTrailingStockInfoGrid().setGridCell(0,1, "");
			getTrailingStockInfoGrid().setGridCell(0,3, "");
		}
	}
	
	/**
	 * VolumeText KeyPressed
	 * @param KeyEvent
	 */
	public void volumeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter, Tab and Right commit the volume, Left goes back to stock, and the plus and
		// decimal keys expand shortcut volumes. Other keys strip every character except digits and
		// dots.
		int oldstate = state;
		TextFixLength textfield = getVolumeText();
		String newVolume = textfield.getText().trim();
		String regex = "[^0-9.]";
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_SPACE :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN : {
				break;
			}
			case KeyEvent.VK_LEFT :{
				setStateComponent(ST_STOCK);
				break;
			}
			
			
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				// stringToLong is applied to both the typed text and the volume already in the
				// grid so the two can be compared.
				long nVol = KnFormat.stringToLong(newVolume);
				long oVol = KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0,COL_VOLUME));
				if (nVol > 0) {
					// remove publish
					if (nVol != oVol) {
						// The publish volume was checked against the old volume, so a changed
						// volume empties it in both the field and the grid.
						getPublishText().setText("");
						getEntryOrderGrid().setGridCell(0,COL_PUBLISH, "");
					}
					String symbol = getEntryOrderGrid().getGridCell(0,COL_STOCK);
					if (SecurityFunction.isForeign(symbol)) {
						setBoard(FOREIGNBOARD);
					} else {
						setBoard(NOBOARD);
					}
					// board is set to FOREIGNBOARD for foreign symbols and NOBOARD otherwise
					// before checkVolume. On success a non-foreign order becomes MAINBOARD; on
					// failure it stays or returns to NOBOARD. An exception other than
					// ArithmeticException is logged and also leaves chk at NO_ERR.
					int chk = OrderErrorMsg.NO_ERR;
					try {
						chk = OrderControlFunction.checkVolume(nVol,symbol);
					} catch (ArithmeticException ae) {
						// ignored, the volume is accepted
					} catch (Exception ex) {
						IFisSystem.println(ex);
					}
					if (chk != OrderErrorMsg.NO_ERR) {
						if (getBoard() != FOREIGNBOARD) {
							setBoard(NOBOARD);
						}
						showErrorMessage(chk, false);
						break;
					}
					else {
						if (chk == OrderErrorMsg.NO_ERR) {
							// Check valid TFF
							String newSecSymbol = getEntryOrderGrid().getGridCell(0,COL_STOCK);
							String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
							int errCode = checkValidTTF(newSecSymbol, trusteeID);
							if (errCode != OrderErrorMsg.NO_ERR) {
								showErrorMessage(errCode, false);
								break;
							}  
							
							if (getBoard() != FOREIGNBOARD) {
								setBoard(MAINBOARD);
							}
						} 
					} 
					// The volume is stored with 0 decimals before moving to price, and
					// validateField requires this cell for every later state.
					getEntryOrderGrid().setGridCell(0,COL_VOLUME,KnFormat.stringToPriceForm(newVolume, 0, true));
					setStateComponent(ST_PRICE);
				} else {
					getEntryOrderGrid().setGridCell(0,COL_VOLUME,"");
					showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
				}
				break;
			}
			// With no break, the plus key runs padShortcutVolume twice, first with "0" and then
			// with "00". The result is cut from the right to the field's maximum of 11 characters.
			case KeyEvent.VK_ADD : {
				newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
			}
			case KeyEvent.VK_DECIMAL :
			case KeyEvent.VK_PERIOD: {
				newVolume = SecurityFunction.padShortcutVolume(newVolume, "00");
				while (textfield.getMaxLength()  < newVolume.length()) {
					newVolume =  newVolume.substring(0,newVolume.length()-1);
				}
				int cpos = newVolume.length();
				textfield.setText(newVolume);
				textfield.setCaretPosition(cpos);
				break;
			} 
			// Non-digit, non-dot characters are stripped, and the caret moves back one place as if
			// a single character was removed.
			default: {
				if (newVolume.matches(".*" + regex+".*")) {
					int cpos = textfield.getCaretPosition();
					newVolume = newVolume.replaceAll(regex, "" );
					textfield.setText(newVolume);
					textfield.setCaretPosition(cpos-1);
				}
			}
		} 
	} 
	
	/**
	 * Price KeyPressed.
	 * @param keyEvent
	 */
	public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getPriceText();
		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_LEFT: 
			case KeyEvent.VK_RIGHT: 
			case KeyEvent.VK_ENTER: 
			case KeyEvent.VK_TAB: {
				// MP and MTL are stored as typed and skip every numeric check.
				if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
					getEntryOrderGrid().setGridCell(0,COL_PRICE, newPrice);
					// Moving right copies the main stock's base symbol into the trailing stock
					// cell with its floor and ceiling, and then opens the trailing stock field.
					if (keyCode != KeyEvent.VK_LEFT) {
						String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0,COL_STOCK));
						getEntryConditionGrid().setGridCell(0,COL_TRAILINGSTOCK, secSymbol);
						Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
						setTrailingStockInfo(sec);
						setStateComponent(ST_TRAILINGSTOCK);
					} 
					if (keyCode == KeyEvent.VK_LEFT) {
						setStateComponent(ST_VOLUME);
					}
					break;
				} 
				// Both helpers receive the original text. A trailing dot is dropped ("5." becomes
				// "5") and a leading dot gets a zero ("0.5"); the cleaned text is then read back
				// from the field.
				checkPriceLastDot(textfield, newPrice);
				checkPriceFirstDot(textfield, newPrice);
				newPrice = textfield.getText();
				double aPrice = KnFormat.stringToDouble(newPrice);
				if (aPrice > 0) {
					String stock = getEntryOrderGrid().getGridCell(0,COL_STOCK);
					// Check priceRange
					if (this.isCheckPriceInRank()) {
						// A price below the floor or above the ceiling is only a warning prefixed
						// with "Warning! " and entry continues. Any other range error blocks the
						// commit.
						int errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
						if (errcode  != OrderErrorMsg.PRICE_LOWER_FLOOR && errcode != OrderErrorMsg.PRICE_ABOVE_CEILING) {
							if (errcode != OrderErrorMsg.NO_ERR) {
								showErrorMessage(errcode, false);
								if (keyCode == KeyEvent.VK_LEFT) {
									setStateComponent(ST_VOLUME);
								}
								break;
							}
						} else {
							showErrorMessage(errcode, true, "Warning! ");
						}
					}
					
					// Calculate SPD here
					String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, getBoard() == ODDBOARD ));
					// Check Limit Spread
					int errcode = SecurityFunction.checkSpread(aPrice, stock, getBoard() == ODDBOARD);
					// The spread value computed above serves only as the SPD suffix of the
					// PRICE_INVALID_SPD message; every other spread error is shown plainly and
					// blocks the commit.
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
					// Leading zeros are stripped and a lost zero before the dot is restored:
					// "007.5" becomes "7.5", and "0.5" becomes ".5" and then "0.5" again. Extra
					// decimals are then trimmed before the price is stored.
					checkPriceFirstZero(textfield, newPrice);
					checkPriceDecimal(textfield, newPrice);
					newPrice = textfield.getText();
					getEntryOrderGrid().setGridCell(0,COL_PRICE, newPrice);
					if (keyCode != KeyEvent.VK_LEFT) {
						String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0,COL_STOCK));
						getEntryConditionGrid().setGridCell(0,COL_TRAILINGSTOCK, secSymbol);
						Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
						setTrailingStockInfo(sec);
						// enterText uses the grid as event source when a cell click commits the
						// price, and that path opens publish. A key press jumps to the trailing
						// stock, leaving publish, TTF and order type optional.
						if (keyEvent.getSource() == getEntryOrderGrid()) {
							setStateComponent(ST_PUBLISH);
						} else {
							setStateComponent(ST_TRAILINGSTOCK);
						}
					} 
				} else {
					getEntryOrderGrid().setGridCell(0,COL_PRICE, "");
					showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				}
			}
			
			// Left commits the price like Enter and then goes back to volume, and it still goes
			// back when the price was empty.
			if (keyCode == KeyEvent.VK_LEFT) {
				setStateComponent(ST_VOLUME);
			}
			break;
			
			case KeyEvent.VK_SPACE :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN : 
				break;
			
			// M and L replace the text with MP or MTL and select it; formatText leaves these
			// letters alone so the shortcut survives.
			case KeyEvent.VK_M :  { // MP
				ivjPriceText.setText("MP");
				
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
				break;
			} 
			
			case KeyEvent.VK_L :  { // MTL
				ivjPriceText.setText("MTL");
				
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(textfield.getText().length());
				break;
			} 
			
			// Extra decimals are cut before the strip, using the text read at the start of this
			// call.
			default: {
				checkPriceDecimal(textfield, newPrice);
				int cpos = textfield.getCaretPosition();
				String regex = "[^0-9.]";
				if (newPrice.matches(".*" + regex+".*")) {
					textfield.setText(newPrice.replaceAll(regex, "" ));
					textfield.setCaretPosition(cpos-1);
				}
				break;
			} 
		} // end of switch
	}
	/**
	 * Public Text KeyPressed.
	 * @param keyEvent
	 */
	public void publishText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter, Tab, Right and Left commit the publish volume. Left commits too and then always
		// returns to price, even after an error message.
		int oldstate = state;
		TextFixLength textfield = getPublishText();
		String newPublish = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_SPACE :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN : {
				break;
			} 
			
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				String secSymbol = getEntryOrderGrid().getGridCell(0,COL_STOCK);
				long vol = KnFormat.stringToLong(getVolumeText().getText().trim());
				getPriceText().getText().trim();
				long pub = KnFormat.stringToLong(newPublish);
				// A zero or blank publish is valid and stored as an empty cell.
				if (pub == 0){
					getEntryOrderGrid().setGridCell(0,COL_PUBLISH,"");
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_TTF);
					}
				} else {
					// The odd-lot board rejects any publish volume.
					if (getBoard() == ODDBOARD) {
						showErrorMessage(OrderErrorMsg.PUB_ODD, false);
					} else {
						int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);
						if (chk == OrderErrorMsg.NO_ERR) {
							if ( "Z".equals(getOrderTypeText().getText()) && "B".equals(getSideText().getText())) {
								chk = checkStabilizationPublic(pub) ;
							}
							if (chk == OrderErrorMsg.NO_ERR) {
								getEntryOrderGrid().setGridCell(0,COL_PUBLISH,KnFormat.stringToPriceForm(newPublish, 0, true));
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
				} 
				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_PRICE);
				}
			}
			break;
			
			default: {
				String regex = "[^0-9.]";
				if (newPublish.matches(".*" + regex+".*")) {
					int cpos = textfield.getCaretPosition();
					textfield.setText(newPublish.replaceAll(regex, "" ));
					textfield.setCaretPosition(cpos-1);
				}
			}
		} 
	} 

	/**
	 * Any non-zero publish volume is rejected; zero passes.
	 */
	public int checkStabilizationPublic(long publicValue) {
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		} 
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * TTF Text KeyPressed
	 * @param KeyEvent
	 */
	public void ttfText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// The keys 0, 1 and 2 pick the list entries directly, and Delete or Backspace pick the
		// blank entry. Enter, Tab, Right and Left commit the choice.
		ChoiceText chText = getTTFText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			// Clear TTF
			case KeyEvent.VK_0 :
			case KeyEvent.VK_NUMPAD0 :
			case KeyEvent.VK_DELETE : 
			case KeyEvent.VK_BACK_SPACE :
			{
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			}
				
			case KeyEvent.VK_1:
			case KeyEvent.VK_NUMPAD1: {
				chText.setText(ttfList[1]); 
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			} 
			
			case KeyEvent.VK_2:
			case KeyEvent.VK_NUMPAD2: { 
				chText.setText(ttfList[2]); 
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			} 
			
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				// Only text exactly equal to a list entry is committed; anything else resets the
				// field to blank.
				boolean isValid = false;
				for (String ttf : ttfList) {
					if (ttf.equals(chText.getText())) {
						isValid = true;
						break;
					}	
				}
				if (isValid) {
					Securities sec = (SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0,COL_STOCK))));
					String newSecSymbol = sec.getSecSymbol();
					// The trustee ID starts as "" (the trimmed blank entry) and becomes "1" or "2"
					// from the chosen index. The symbol is rebuilt only when the base symbol fits
					// the 20-character symbol field.
					String trusteeID = ttfList[0].trim();
					if (newSecSymbol.length() <= 20){
						for (int i = 1; i < ttfList.length; i++) {
							if (ttfList[i].equals(chText.getText())) {
								 trusteeID = i  + "";
							}
						}
						newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
					}
					// A failed trustee check resets the choice to blank and keeps focus here
					// without touching the grid.
					int errCode = checkValidTTF(newSecSymbol, trusteeID);
					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);
						chText.setText(ttfList[0]);
						chText.setSelectionStart(0);
						chText.setSelectionEnd(chText.getText().length());
						break;
					} else { 
						// The stock cell now holds the trustee-specific symbol built by
						// getSecSymbol, and the applet and OrderEntryData receive the same symbol.
						getEntryOrderGrid().setGridCell(0,COL_STOCK, newSecSymbol);
						
						MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
						setStockInfo(sec);
						
						OrderEntryData.setSecSymbol(newSecSymbol);
						getEntryOrderGrid().setGridCell(0,COL_TTF, chText.getText());
						if (keyCode != KeyEvent.VK_LEFT) {
							setStateComponent(ST_OT);	
						} else {
							setStateComponent(ST_PUBLISH);
						}
					}
				}
				else {
					chText.setText(ttfList[0]);
					chText.setSelectionStart(0);
					chText.setSelectionEnd(chText.getText().length());
				}
				break;
			} // end of Right/Left key
			default : 
				break;
		} 
	}
	
	/**
	 * A blank symbol gives NO_STOCK and a blank trustee ID gives NO_ERR. The base stock must be a
	 * trustee stock. For "TTF" or "1" the user's customer type must also be 'F' or 'O'.
	 */
	private int checkValidTTF(String secSymbol, String trusteeID) {
		if ((secSymbol == null) || (secSymbol.trim().length() == 0)) {
			return OrderErrorMsg.NO_STOCK;
		}
		if ((trusteeID == null) || (trusteeID.trim().length() == 0)) {
			return OrderErrorMsg.NO_ERR;
		}
		
		if(!SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol))){
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}
		
		if(trusteeID.equals("TTF") || trusteeID.equals("1")){
			char custType = getScreen().getApplet().getMsgM().getCurrentUser().getCustType();
			if ((custType != 'F') && (custType != 'O')){
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			}
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * OrderType TextText KeyPressed
	 * @param KeyEvent
	 */
	public void ordertypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		ChoiceText chText = getOrderTypeText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		// Clear OrderType
			case KeyEvent.VK_DELETE : 
			case KeyEvent.VK_BACK_SPACE :
			{
				chText.setText(orderTypeList[0]);
				break;
			}
			
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				
				// Check Short Sell
				if(!StringUtils.blank(chText.getText())) {
					// Only a non-blank order type is checked. The checker receives the stock, the
					// type's first character, the side's first character ('B' or 'S'), the board
					// and the price text as shown, such as MP.
					String symbol = getEntryOrderGrid().getGridCell(0,COL_STOCK);
					char side = getEntryOrderGrid().getGridCell(0,COL_SIDE).charAt(0);
					String showPrice = getEntryOrderGrid().getGridCell(0,COL_PRICE); 
					// A failed check resets the choice to blank and keeps focus here.
					int errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, getBoard(), showPrice);
					if (errCode != OrderErrorMsg.NO_ERR) {
						showErrorMessage(errCode, false);
						chText.setText(orderTypeList[0]);
						break;
					} 
				}
				{
					// The value is stored even when blank. Left goes back to TTF and the other
					// keys go to the trailing stock.
					getEntryOrderGrid().setGridCell(0,COL_OT,chText.getText());
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_TRAILINGSTOCK);	
					} else {
						setStateComponent(ST_TTF);	
					}
				}
				break;
			} 
			default : 
				break;
		} 
	}
	/**
	 * Trailing Symbol Text KeyPressed
	 * @param KeyEvent
	 */
	public void trailingSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Unlike the main stock, the trailing symbol is looked up exactly as typed, with no TTF or
		// TDR conversion, and the security's own symbol is stored.
		if (state == ST_TRAILINGSTOCK) {
			int keyCode = keyEvent.getKeyCode();
			switch (keyCode) {
				case KeyEvent.VK_LEFT :{
					setStateComponent(ST_OT);	
					break;
				}					
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_RIGHT :{
					TextAutoPanel2 textPanel = getTrailingSymbolText();
					String newSecSymbol = textPanel.getText().trim();
					textPanel.setLastValid(newSecSymbol);
					if ("".equals(newSecSymbol)) {
						newSecSymbol = "";
						getEntryConditionGrid().setGridCell(0,COL_TRAILINGSTOCK, newSecSymbol);
						setTrailingStockInfo(null);
						showErrorMessage(OrderErrorMsg.NO_TRAILINGSTOCK, false);
						textPanel.requestFocus();
						break;
					} else {
						Securities sec = (SecuritiesTable.getSecBySymbol(newSecSymbol));
						if (sec!=null) {
							MsgManager.getInstance().getApplet().setSecSymbol(sec.getSecSymbol());
							getEntryConditionGrid().setGridCell(0,COL_TRAILINGSTOCK, sec.getSecSymbol());
							setTrailingStockInfo(sec);
							// getTrailingFlag compares the trailing stock with the main stock, so
							// the condition picture is rebuilt once the trailing stock changes.
							setConditionImg(getEntryOrderGrid().getGridCell(0,COL_SIDE));
							setStateComponent(ST_TRAILINGUNIT);
							
						} else {
							// Show error message
							showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
							setTrailingStockInfo(sec);
							textPanel.requestFocus();
							break;
						}
					}
				} 
			} 
		}
	}
	/**
	 * Trailing TrailingUnit TextText KeyPressed
	 * @param KeyEvent
	 */
	public void trailingUnitText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter, Tab, Right and Left copy the selected unit into the grid; validateField requires
		// that cell before the amount. Up and Down, or a letter equal to the first letter of the
		// selection, clear the amount.
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				getEntryConditionGrid().setGridCell(0, COL_TRAILINGUNIT, getTrailingUnitText().getSelectedChoice());
				setStateComponent(ST_TRAILINGAMOUNT);	
				break;
				
			}
			case KeyEvent.VK_LEFT :{
				getEntryConditionGrid().setGridCell(0, COL_TRAILINGUNIT, getTrailingUnitText().getSelectedChoice());
				setStateComponent(ST_TRAILINGSTOCK);	
				break;
			}	
			
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :{
				TrailingUnitText_ItemChanged();
				break;
			}
			
			default : 
				// The key code is compared with the first character of the selected text in both
				// cases, so the key matching that letter clears the amount.
				String unitType  = getTrailingUnitText().getSelectedChoice();
				if (keyCode == unitType.toLowerCase().charAt(0)  ||
						keyCode == unitType.toUpperCase().charAt(0)) {
					TrailingUnitText_ItemChanged();
				}
				break;
		} 
	}
	/**
	 * Trailing TrailingAmount TextText KeyPressed
	 * @param KeyEvent
	 */
	public void trailingAmountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getTrailingAmountText();
		String newAmt = textfield.getText().trim();
		String regex = "[^0-9.]";

		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				
				// The same dot cleanup as for price runs first. The range checks then use the unit
				// selected in the choice panel, not the unit cell.
				checkPriceLastDot(textfield, newAmt);
				checkPriceFirstDot(textfield, newAmt);
				newAmt = textfield.getText();
				double aAmt = KnFormat.stringToDouble(newAmt);
				String unitType  = getTrailingUnitText().getSelectedChoice();
				
				/*
				 * Spread : the value must be between 1-100
				 */
				if (unitList[1].equals(unitType) && ((aAmt < 1) || (aAmt > 100))) {
					getEntryConditionGrid().setGridCell(0,COL_TRAILINGAMOUNT, "");
					showErrorMessage(OrderErrorMsg.OUTOFLENGTH_SPREAD, false);
				
					/*
					 * Percentage : the value must be between 0.01-100
					 */
				} else if (unitList[2].equals(unitType) && 
							((aAmt < 0.01) || (aAmt > 100))) {
					getEntryConditionGrid().setGridCell(0,COL_TRAILINGAMOUNT, "");
					showErrorMessage(OrderErrorMsg.OUTOFLENGTH_PERCENTAGE, false);

				} else if (aAmt > 0) {
					checkPriceFirstZero(textfield, newAmt);
					checkPriceDecimal(textfield, newAmt);
					newAmt = textfield.getText();
					getEntryConditionGrid().setGridCell(0,COL_TRAILINGAMOUNT, newAmt);
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_EXPIREDATE);
					}
				} else {
					getEntryConditionGrid().setGridCell(0,COL_TRAILINGAMOUNT, "");
					showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);
				}
				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_TRAILINGUNIT);
				}
			
				break;
			}
			
			case KeyEvent.VK_SPACE :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN : 
				break;
			
			default: {
				checkPriceDecimal(textfield, newAmt);
				int cpos = textfield.getCaretPosition();
				// For Spread the dot is removed from the allowed set, so regex becomes [^0-9] and
				// typing "1.5" leaves "15".
				if (unitList[1].equals(getTrailingUnitText().getSelectedChoice())) {
					regex =  regex.replaceAll("[.]", "");
				}
				
				if (newAmt.matches(".*" + regex+".*")) {
					textfield.setText(newAmt.replaceAll(regex, "" ));
					textfield.setCaretPosition(cpos -1);
				}
				break;
			} 
		} // end of switch
	}
	
	/**
	 * Trailing ExpireDate Text KeyPressed
	 * @param KeyEvent
	 */
	public void expiredateText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Enter, Tab, Right and Left commit the expiry. It must be non-empty, a real dd/MM/yyyy
		// date, not before today and within maxDate days; other keys reformat the digits as they
		// are typed.
		int oldstate = state;
		TextFixLength textfield = getExpireDateText();
		String newDate = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE :
			case KeyEvent.VK_DELETE :
			case KeyEvent.VK_SPACE :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN : 
				break;
			
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_LEFT :
			
			{
				if ("".equals(newDate)) {
					showErrorMessage(OrderErrorMsg.NO_TEXP, false);
				} else if (!this.checkValidDate(newDate)) {
					showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
				} else if (!this.checkNotOldDate(newDate, this.getCurrentDate())) {
					showErrorMessage("Expire Date is less than Current Date", false);
				} else if (!this.beforeMaxDate(newDate)) {
					showErrorMessage("Expire Date is greater than Max Date (" + getMaxDate() + ")", false);
				}else {
					getEntryConditionGrid().setGridCell(0,COL_EXPIREDATE, newDate);
					if (keyCode != KeyEvent.VK_LEFT) {
						setStateComponent(ST_PIN);
					}
				}
				
				if (keyCode == KeyEvent.VK_LEFT) {
					setStateComponent(ST_TRAILINGAMOUNT);
				}
			
				break;
			} // end
			
			default : 
				String temp = "";
				int start = 0 ;
				int end = 0;
				start = textfield.getSelectionStart();
				end = textfield.getSelectionEnd();
				// When the whole text is selected, formatting is skipped so the typed character
				// simply replaces it.
				if (start == 0 & end == newDate.length()) {
						return;
				}
				int len = newDate.length();
				String regex = "[^0-9]";
				// Only digits are kept and a slash goes after the 2nd and 4th digit, so "12345678"
				// becomes "12/34/5678". The caret moves right for each inserted slash and left for
				// each removed character: "12/3" with the caret at 4 gives digits "123", one slash
				// added and one removed, and the caret ends at 4 after "3".
				if (newDate.matches(".*" + regex + ".*")) {
					newDate = newDate.replaceAll(regex, "");
				}
				temp = newDate;
				int out = len - temp.length();
				newDate = "";
				for (int i = 0; i < temp.length(); i++) {
					if (i == 1 || i == 3) {
						newDate = newDate + temp.charAt(i) + "/";
						start ++;
					} else {
						newDate = newDate + temp.charAt(i);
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
	/**
	 * PIN Text KeyPressed
	 * @param KeyEvent
	 */
	public void passwordText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// The PIN must have at least 4 characters to reach confirmation; Left returns to expiry
		// without checking.
		TextFixLength textfield = getPasswordText();
		String newPIN = textfield.getText().trim();
		
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :{
				
				if (!StringUtils.blank(newPIN)){	
					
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
				
			}
			case KeyEvent.VK_LEFT :{
				setStateComponent(ST_EXPIREDATE);
				break;
			}	
			
			
			default : 
				break;
		} 
	}
	
	/**
	 * Disables PIN editing and cell selection so nothing changes during confirmation. The prompt
	 * appears in warning style and focus moves to the error label, whose key events reach
	 * confirmEvent.
	 */
	private void goConfirm() {
		getPasswordText().setEnabled(false);
		getEntryOrderGrid().setCellSelection(false);
		getEntryConditionGrid().setCellSelection(false);
		showErrorMessage(entryStatus[0], true);
		getErrorLabel().requestFocus();
	}
	/**
	 * Acts only at ST_CONFIRM with no reply pending. Enter sends the order, Left or Up unlocks the
	 * screen and goes back, and any other key shows the prompt again.
	 */
	public void confirmEvent(java.awt.event.KeyEvent e) {
		if (state == ST_CONFIRM && !isWaitRsp()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER :
					// setWaitRsp(true) runs before the message is sent, so the timeout counter is
					// already reloaded when the thread checks it.
					showErrorMessage(entryStatus[1], true);
					// set waitRes
					setWaitRsp(true);
					changeMessage(0, generateOco());
					IFisSystem.println("Send msg Oco : confirmEvent");
					break;
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_UP:
					getPasswordText().setEnabled(true);
					getEntryOrderGrid().setCellSelection(true);
					getEntryConditionGrid().setCellSelection(true);
					hideErrorMessage();
					// With a saved PIN the PIN panel is hidden, so going back lands on the expiry
					// field.
					if (isSavePin()) {
						setStateComponent(ST_EXPIREDATE);
					} else {
						setStateComponent(ST_PIN);
					} 
					
					break;
				default :
					goConfirm();
					break;
			}
		}
	}
	public void confirmFocusLost(java.awt.event.FocusEvent e) {
	}
	
	/**
	 * Ticks once a second while a reply is pending. With orderTimeout 15 the counter goes from 15
	 * to -1 in 16 ticks, and the 17th tick runs the timeout branch, about 17 seconds after
	 * sending.
	 */
	public void run() {
		while (true)  {
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
				IFisSystem.println(ex);
			}
			synchronized (lock) {
			if (this.isWaitRsp()) {
				if (getWaittingCounter() >= 0) {
					setWaittingCounter(getWaittingCounter() - 1);
				} else {
					// On timeout the grids become selectable again, entry returns to PIN or
					// expiry, the waiting flag is cleared and CONDITIONORDER_NORESP is shown.
					getEntryOrderGrid().setCellSelection(true);
					getEntryConditionGrid().setCellSelection(true);
					if (isSavePin()) {
						setStateComponent(ST_EXPIREDATE);
					} else {
						setStateComponent(ST_PIN);
					} 
					setWaitRsp(false);
					showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
				}
			}
			}
		}
	}
	
	/**
	 * Generate Order Condition Control
	 * @return OCO
	 */
	private OCO generateOco() {
		// The shared control is cleared and refilled from the grid cells, the user and the applet,
		// and generateMsg then turns it into the OCO message. The side is the first character of
		// BUY or SELL.
		getConditionCtrl().clear();
		getConditionCtrl().setServiceType('I');
		getConditionCtrl().setAccountID(getEntryOrderGrid().getGridCell(0,COL_ACCOUNT));
		getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		getConditionCtrl().setSymbol(getEntryOrderGrid().getGridCell(0,COL_STOCK));
		getConditionCtrl().setAccType(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getAccType());
		
		getConditionCtrl().setBoard(getBoard());
		getConditionCtrl().setSide(getEntryOrderGrid().getGridCell(0,COL_SIDE).charAt(0));
		
		// An empty order-type cell falls back to the blank first entry, and only its first
		// character is sent as the short-sale flag.
		String ot = hasGridValue(getEntryOrderGrid(), COL_OT)?getEntryOrderGrid().getGridCell(0,COL_OT):orderTypeList[0];
		getConditionCtrl().setShortSaleFlag(ot.charAt(0));
		getConditionCtrl().setPrice(getEntryOrderGrid().getGridCell(0,COL_PRICE));
		getConditionCtrl().setVolume(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0,COL_VOLUME)));
		getConditionCtrl().setPublish(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0,COL_PUBLISH)));
		getConditionCtrl().setTrusteeID(getEntryOrderGrid().getGridCell(0,COL_TTF));
		getConditionCtrl().setExpireDate(getEntryConditionGrid().getGridCell(0,COL_EXPIREDATE));
		getConditionCtrl().setConditionType("T");
		getConditionCtrl().setTriggerSymbol(getEntryConditionGrid().getGridCell(0,COL_TRAILINGSTOCK));
		// The unit is sent as one letter, 'L', 'S' or 'P'. The amount is parsed from the grid
		// text, and the trigger flag is recomputed from both stocks, so it is null when either
		// cannot be found.
		getConditionCtrl().setTriggerUnit(getTrailingUnitText().getSelectedChoice().charAt(0)  + "" );
		
		// trigger amount
		getConditionCtrl().setTriggerAmount(KnFormat.stringToDouble(getEntryConditionGrid().getGridCell(0,COL_TRAILINGAMOUNT)));
		
		// trigger flag
		getConditionCtrl().setTriggerFlag(getTrailingFlag());
		
		// The PIN text, filled from the saved PIN by focusPasswordText when isSavePin holds, is
		// encrypted by PasswordString before it is stored.
		PasswordString ps = new PasswordString(getPasswordText().getText(), 10);
		getConditionCtrl().setPIN(new String(ps.getPasswordEncrypt()));
		return (OCO)getConditionCtrl().generateMsg();
	}
	
	/**
	 * A saved PIN is used only when the user has a non-blank PIN, the screen parameters allow
	 * keeping it and the user chose to save it.
	 */
	public boolean isSavePin() {
		boolean savePin = false;
		InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = user.getPin();
		if ((!StringUtils.blank(pin)) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {
			savePin = true;
		}
		return savePin;
	}
	
	/**
	 * With a saved PIN the field is filled and entry jumps straight to confirmation; otherwise the
	 * field is emptied and focused.
	 */
	private void focusPasswordText() {
		if (isSavePin()) {
			getPasswordText().setText(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin());
			setStateComponent(ST_CONFIRM);
		} else {
			getPasswordText().setText("");
			getPasswordText().requestFocus();
		}
	}
	
	/**
	 * Returns null unless both stocks are found. For a main stock of type 'V' the base is the
	 * symbol without its last 8 characters, and the trailing base is its first 4 characters. When
	 * the main stock is 'V' with 'P' six characters from the end, the trailing stock is 'S' and
	 * the bases match, BUY gives "B" and SELL "A"; otherwise BUY gives "A" and SELL "B".
	 */
	private String getTrailingFlag() { 
		String above = "A";
		String below = "B";
		Securities sec = (SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0,COL_STOCK))));
		Securities tSec = (SecuritiesTable.getSecBySymbol(getEntryConditionGrid().getGridCell(0,COL_TRAILINGSTOCK)));
		if (sec!=null && tSec!=null) {
			String stock = sec.getSecSymbol();
			char stockType = sec.getSecType();
			String sStock = (stockType == 'V') ? stock.substring(0, stock.length() - 8) : stock;
			
			String tStock = tSec.getSecSymbol();
			char tStockType = tSec.getSecType();
			String stStock = (tStock.length() > 4) ? tStock.substring(0, 4) : tStock;
			
			if ((stockType == 'V') && (stock.charAt(stock.length() - 6) == 'P') &&
				(tStockType == 'S') && (stStock.equals(sStock))) {
				if (sideList[0].equalsIgnoreCase(getEntryOrderGrid().getGridCell(0,COL_SIDE))) { // BUY
					return below;
				} else { // SELL
					return above;
				}
			}else { 
				if (sideList[0].equalsIgnoreCase(getEntryOrderGrid().getGridCell(0,COL_SIDE))) { // BUY
					return above;
				} else { // SELL
					return below;
				}
			}
		}
		return null;
	}
	
	/**
	 * Commits the field for the given state by sending it a synthetic Enter press. ST_PIN and
	 * ST_CONFIRM have no case and do nothing.
	 */
	private void enterText(Component source, int state) {
		KeyEvent keyEvent = new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
		switch (state) {
			case ST_SIDE :{
				connEtoC1(keyEvent);
				break;
			}
			
			case ST_STOCK :{
				connEtoC2(keyEvent);
				break;
			}
			case ST_VOLUME :{
				connEtoC3(keyEvent);
				break;
			}
			
			case ST_PRICE :{
				connEtoC4(keyEvent);
				break;
			}
			
			case ST_PUBLISH :{
				connEtoC6(keyEvent);
				break;
			}
			
			case ST_TTF :{
				connEtoC7(keyEvent);
				break;
			}
			
			case ST_OT :{
				connEtoC8(keyEvent);
				break;
			}	
			
			case ST_TRAILINGSTOCK :{
				connEtoC9(keyEvent);
				break;
			}	
			
			case ST_TRAILINGUNIT :{
				connEtoC10(keyEvent);
				break;
			}			
							
			case ST_TRAILINGAMOUNT :{
				connEtoC11(keyEvent);
				break;
			}			
							
			case ST_EXPIREDATE :{
				connEtoC12(keyEvent);
				break;
			}			
		}
	}
	
	/**
	 * Because each state is its column plus one, clicking the column right after the active one
	 * gives newCol equal to state and commits the active field. Clicking the active column or one
	 * to its left jumps back there, and clicking further right does nothing.
	 */
	public void entry_grid_CellSelected(CellEvent evt) {
		ScsGrid grid;
		if (evt.getSource() == getEntryOrderGrid() || evt.getSource() == getEntryConditionGrid()) {
			grid = (ScsGrid)evt.getSource();
		} else {
			grid = null;
			return;
		}
		int oldCol = evt.getOldColumn();
		int nCol = evt.getNewColumn();
		int newCol = nCol;
		// Condition columns are shifted by the order grid's 8 columns, so clicking trailing stock
		// (0 becomes 8) while on order type (state 8) commits the order type.
		if (grid== getEntryConditionGrid()) {
			newCol += getEntryOrderGrid().getNumberOfColumns();
			// The column after price is account, which cannot be selected, so from price a click
			// on trailing stock or publish counts as the next column and commits the price.
			if (state== ST_PRICE && nCol == COL_TRAILINGSTOCK) {
				newCol = state;
			} 
		} else if (grid== getEntryOrderGrid()) {
			// From price, the publish column is treated as the next column for the same reason.
			if (state== ST_PRICE && nCol == COL_PUBLISH) {
				newCol = state;
			}
		}
		
		if (state != newCol) {
			if (grid== getEntryOrderGrid()) {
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
						default:{
							break;
						}
					} 
				} 
			} else if (grid == getEntryConditionGrid()) {
				if (state == ST_PRICE && nCol == 0) {
					// State move from order grid -> condition grid
					state = ST_OT;
				}
				// A condition column is reopened only when state has reached it or gone past it.
				if (state >= nCol + getEntryOrderGrid().getNumberOfColumns()) {
					switch (nCol) {
						case COL_TRAILINGSTOCK: 
							setStateComponent(ST_TRAILINGSTOCK);
							break;
						case COL_TRAILINGUNIT: 
							setStateComponent(ST_TRAILINGUNIT);
							break;
						case COL_TRAILINGAMOUNT: 
							setStateComponent(ST_TRAILINGAMOUNT);
							break;
						case COL_EXPIREDATE: 
							setStateComponent(ST_EXPIREDATE);
							break;
						default:{
							break;
						}
					} 
				} 
			}
		} else {
			// After committing, a failure message shows in the error background set by
			// showErrorMessage, and then focus returns to the editor of the unchanged state.
			enterText((Component)evt.getSource(), state);
			Color red = getBackground("S3");
			if (getErrorLabel().isVisible() &&
				red.equals(getErrorLabel().getBackground())) {
				switch ( state) {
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
					case ST_TRAILINGSTOCK: 
						getTrailingSymbolText().requestFocus();
						break;
					case ST_TRAILINGUNIT:
						getTrailingUnitText().requestFocus();
						break;
					case ST_TRAILINGAMOUNT: 
						getTrailingAmountText().requestFocus();
						break;
					case ST_EXPIREDATE: 
						getExpireDateText().requestFocus();
						break;
				}
			}
		}
		
	}
	/**
	 * Return the EntryOrderGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getEntryOrderGrid() {
		// Column settings must stay in the order of the COL_ constants, because every handler
		// addresses cells by those indexes. The grid has a single row.
		if (ivjEntryOrderGrid == null) {
			try {
				ivjEntryOrderGrid = new ScsGrid();
				ivjEntryOrderGrid.setName("EntryOrderGrid");
		
				String[] columnSettings = {
	            "SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
	            "VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
	            "PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
	            "ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH",
	            "PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
	            "TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH",
	            "OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
		  };
				ivjEntryOrderGrid.setColumnSettings(columnSettings);
				ivjEntryOrderGrid.setRowSelectBorder(false);
				ivjEntryOrderGrid.setSelectedBlankRow(true);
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
	 * Return the EntryConditionGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getEntryConditionGrid() {
		// Columns follow COL_TRAILINGSTOCK to COL_EXPIREDATE; the grid sits below the order grid
		// in a single row.
		if (ivjEntryConditionGrid == null) {
			try {
				ivjEntryConditionGrid = new ScsGrid();
				ivjEntryConditionGrid.setName("EntryConditionGrid");				
				String[] columnSettings = {
	            "TRAILING STOCK|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
	            "TRAILING UNIT TYPE|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
	            "TRAILING AMOUNT|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
	            "EXP|CENTER|CENTER|129|false|true|false|VARIABLEWIDTH",
		  };
				ivjEntryConditionGrid.setColumnSettings(columnSettings);
				ivjEntryConditionGrid.setRowSelectBorder(false);
				ivjEntryConditionGrid.setSelectedBlankRow(true);
				ivjEntryConditionGrid.setNumberOfRows(1);
				ivjEntryConditionGrid.setVerticalLines(true);
				ivjEntryConditionGrid.setLocation(0, 82);
				ivjEntryConditionGrid.setLineColor(Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryConditionGrid;
	}
	/**
	 * Return the ceiling/floor property value.
	 * @return ScsGrid
	 */
	private ScsGrid getStockInfoGrid() {
		// Label cells 0 and 2 are set once here, and setStockInfo writes only cells 1 and 3. The
		// grid is disabled and has no header.
		if (ivjStockInfoGrid== null) {
			try {
				ivjStockInfoGrid= new ScsGrid();
				ivjStockInfoGrid.setName("SideSymbolGrid");
		
				String[] columnSettings = {
	            "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", 
				"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", 
		  };
				ivjStockInfoGrid.setColumnSettings(columnSettings);
				ivjStockInfoGrid.setNumberOfRows(1);
				ivjStockInfoGrid.setLocation(5, 54);
				ivjStockInfoGrid.setEnabled(false);
				ivjStockInfoGrid.setCellSelection(false);
				ivjStockInfoGrid.setShowHeader(false);
				
				ivjStockInfoGrid.setGridCell(0,0, "FL:");
				ivjStockInfoGrid.setGridCell(0,2, "CE:");
			
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInfoGrid;
	}
	/**
	 * Return the trailing ceiling/floor property value.
	 * @return ScsGrid
	 */
	private ScsGrid getTrailingStockInfoGrid() {
		if (ivjTrailingStockInfoGrid== null) {
			try {
				ivjTrailingStockInfoGrid= new ScsGrid();
				ivjTrailingStockInfoGrid.setName("SideTrailingSymbolGrid");
		
				String[] columnSettings = {
	            "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", 
				"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", 
		  };
				ivjTrailingStockInfoGrid.setColumnSettings(columnSettings);
				ivjTrailingStockInfoGrid.setNumberOfRows(1);
				ivjTrailingStockInfoGrid.setLocation(5, 123);
				ivjTrailingStockInfoGrid.setEnabled(false);
				ivjTrailingStockInfoGrid.setCellSelection(false);
				ivjTrailingStockInfoGrid.setShowHeader(false);
				
				ivjTrailingStockInfoGrid.setGridCell(0,0, "FL:");
				ivjTrailingStockInfoGrid.setGridCell(0,2, "CE:");
			
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrailingStockInfoGrid;
	}
	
	/**
	 * Return the ConditionImage property value.
	 * @return ImageButton2
	 */
	private ImageButton2 getConditionImage() {
		// The image set here is replaced by setConditionImg once picPath is known and the side is
		// set.
		if (ivjConditionImage == null) {
			try {
				ivjConditionImage = new ImageButton2();
				ivjConditionImage.setName("conditionImage");
				ivjConditionImage.setImageFile("trailing_buy_below.png");
				ivjConditionImage.setBounds(540, 0, 260, 135);
				ivjConditionImage.setEnabled(false);
				ivjConditionImage.setImageStretch(false);
				ivjConditionImage.setBackground(Color.black);
				ivjConditionImage.setBackColor(getBackground("BASE1"));
				ivjConditionImage.setInvisibleIfNoPic(true);
				ivjConditionImage.setImageFile(picPath + "trailing_buy_below.png");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConditionImage;
	}
	/**
	 * Return the ConditionNameLabel property value.
	 * @return Label
	 */
	private Label getConditionNameLabel() {
		if (ivjConditionNameLabel == null) {
			try {
				ivjConditionNameLabel = new Label();
				ivjConditionNameLabel.setName("conditionNameLabel");
				ivjConditionNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConditionNameLabel.setText("TRAILING STOP ORDER");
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
	 * Return the Error property value.
	 * @return Label
	 */
	private Label getErrorLabel() {
		// Starts hidden and shows messages, warnings and the confirm prompt; during confirmation
		// it also holds focus for key input.
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new Label();
				ivjErrorLabel.setName("errorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(270, 125, 369, 20);
				ivjErrorLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	/**
	 * Return the SideText property value.
	 * @return ChoiceText
	 */
	private ChoiceText getSideText() {
		if (ivjSideText == null) {
			try {
				// When the log-off key with its modifiers is pressed and the log-off key is not
				// disabled, the field's own key handling is skipped; every other key reaches
				// ChoiceText.
				ivjSideText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey() 
								|| keyEvent.getKeyCode() != logOffKeyCode 
								|| keyEvent.getModifiers()!=logOffKeyModifier) {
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
	 * Return the Symbol property value.
	 * @return TextAutoPanel2
	 */
	private TextAutoPanel2 getSymbolText() {
		// The maximum length of 20 matches the limit ttfText_KeyPressed checks before rebuilding a
		// trustee symbol.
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
		return ivjSymbolText;	}
	/**
	 * Return the Volume property value.
	 * @return TextFixLength
	 */
	private TextFixLength getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				// The textKeyPressed filter runs before the field's own key handling and can
				// cancel it.
				ivjVolumeText = new TextFixLength() {
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this,keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setText("");
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setComma(false);
				ivjVolumeText.setTypeText(2);
				// The shortcut expansion in volumeText_KeyPressed cuts its result to this length.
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
	 * Return the PriceText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextFixLength() {
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this,keyEvent)) {
							super.textFixLength_KeyPressed(  keyEvent);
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
	 * Return the PublishText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPublishText() {
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextFixLength() {
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this,keyEvent)) {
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
	 * Return the TTF Text property value.
	 * @return ChoiceText
	 */
	private ChoiceText getTTFText() {
		if (ivjTTFText == null) {
			try {
				ivjTTFText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
								|| keyEvent.getKeyCode() != logOffKeyCode
								|| keyEvent.getModifiers() != logOffKeyModifier) {
							super.textField_KeyPressed(keyEvent);
						}
					}
				};
				ivjTTFText.setName("TTFText");
				ivjTTFText.setText(this.ttfList[0]);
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
	 * Return the OrderType TextText property value.
	 * @return ChoiceText
	 */
	public ChoiceText getOrderTypeText() {
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent keyEvent) {
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
								|| keyEvent.getKeyCode() != logOffKeyCode
								|| keyEvent.getModifiers() != logOffKeyModifier) {
							super.textField_KeyPressed(keyEvent);
						}
					}
				};
				ivjOrderTypeText.setName("OrderTypeText");
				ivjOrderTypeText.setText(this.orderTypeList[0]);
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
	 * Return the Trailing Symbol property value.
	 * @return TextAutoPanel2
	 */
	private TextAutoPanel2 getTrailingSymbolText() {
		if (ivjTrailingSymbolText == null) {
			try {
				ivjTrailingSymbolText = new TextAutoPanel2();
				ivjTrailingSymbolText.setName("TrailingSymbolText");
				ivjTrailingSymbolText.setHotKeyType(1);
				ivjTrailingSymbolText.setEnableKeyArrow(true);
				ivjTrailingSymbolText.setNextFocus(false);
				ivjTrailingSymbolText.setTextNotInvisible(true);
				ivjTrailingSymbolText.setDataType(2);
				ivjTrailingSymbolText.setCanInvalidSec(true);
				ivjTrailingSymbolText.setEnableKeyTTF_TDR(true);
				ivjTrailingSymbolText.setBounds(0, 102, 133, 20);				
				ivjTrailingSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTrailingSymbolText.setMaxLength(20);
				ivjTrailingSymbolText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrailingSymbolText;	}
	/**
	 * Return the Trailing Unit property value.
	 * @return ChoicePanel
	 */
	private ChoicePanel getTrailingUnitText() {
		if (ivjTrailingUnitText == null) {
			try {
				ivjTrailingUnitText = new ChoicePanel();
				ivjTrailingUnitText.setName("TrailingUnitText");
				ivjTrailingUnitText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTrailingUnitText.setBackground(Color.white);									
				ivjTrailingUnitText.setBounds(136, 102, 132, 20);
				ivjTrailingUnitText.setForeground(Color.black);
				ivjTrailingUnitText.setChoiceList(unitList);
				// The drop-down list width is taken from the panel width set by setBounds just
				// above.
				ivjTrailingUnitText.setChoiceWidth(ivjTrailingUnitText.getWidth());
				ivjTrailingUnitText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTrailingUnitText.setEnableKeyArrow(true);
				ivjTrailingUnitText.setUpDownEnable(true);
				ivjTrailingUnitText.setVisible(false);				
				ivjTrailingUnitText.setEnableDispatchShortKey(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrailingUnitText;
	}
	/**
	 * Return the Trailing Amount property value.
	 * @return TextFixLength
	 */
	private TextFixLength getTrailingAmountText() {
		if (ivjTrailingAmountText == null) {
			try {
				ivjTrailingAmountText = new TextFixLength() {
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this,keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				ivjTrailingAmountText.setName("TrailingAmountText");
				ivjTrailingAmountText.setBounds(270, 102, 135, 20);				
				ivjTrailingAmountText.setComma(false);
				ivjTrailingAmountText.setTypeText(2);
				ivjTrailingAmountText.setDot(true);
				ivjTrailingAmountText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTrailingAmountText.setVisible(false);
				ivjTrailingAmountText.setOnlyOneDot(true);
				ivjTrailingAmountText.setMaxLength(priceLength);
				ivjTrailingAmountText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrailingAmountText;	}
	/**
	 * Return the ExpireDate property value.
	 * @return TextFixLength
	 */
	private TextFixLength getExpireDateText() {
		if (ivjExpireDate == null) {
			try {
				ivjExpireDate = new TextFixLength() {
					public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
						if (textKeyPressed(this,keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				ivjExpireDate.setName("ExpireDate");
				ivjExpireDate.setText("");
				ivjExpireDate.setBackground(Color.white);
				ivjExpireDate.setBounds(407, 102, 129, 20);
				ivjExpireDate.setComma(false);
				ivjExpireDate.setTypeText(2);
				ivjExpireDate.setMaxLength(10);
				ivjExpireDate.setForeground(Color.black);
				ivjExpireDate.setFont(IFisScreenParameter.getSelf().getFont());
				ivjExpireDate.setVisible(false);
				ivjExpireDate.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExpireDate;	}
	
	/**
	 * Return the PasswordLabel property value.
	 * @return Label
	 */
	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			try {
				ivjPasswordLabel = new Label();
				ivjPasswordLabel.setName("PasswordLabel");
				ivjPasswordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPasswordLabel.setText("PIN");
				ivjPasswordLabel.setBounds(0, 0, 30, 20);
				ivjPasswordLabel.setForeground(Color.yellow);
				ivjPasswordLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordLabel;
	}
	
	/**
	 * Return the PasswordText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPasswordText() {
		// Echoes '*' and takes its maximum length from the screen parameters. It is not among the
		// editors hideAllTextField hides, so it stays visible inside its panel.
		if (ivjPasswordText == null) {
			try {
				ivjPasswordText = new TextFixLength();
				ivjPasswordText.setName("PasswordText");
				ivjPasswordText.setBounds(30, 0, 80, 20);
				ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjPasswordText.setDot(true);
				ivjPasswordText.setEchoChar('*');
				ivjPasswordText.setBackground(Color.white);
				ivjPasswordText.setForeground(Color.black);
				ivjPasswordText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPasswordText.setEnableUpDownSelection(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordText;
	}
	/**
	 * Return the PasswordPanel property value.
	 * @return Panel
	 */
	private Panel getPasswordPanel() {
		// Holds the PIN label and field side by side; copyFromGlobal hides it when a saved PIN is
		// used.
		if (ivjPasswordPanel == null) {
			try {
				ivjPasswordPanel = new Panel();
				ivjPasswordPanel.setName("PasswordPanel");
				ivjPasswordPanel.setLayout(null);
				ivjPasswordPanel.setBackground(Color.black);
				ivjPasswordPanel.setBounds(155, 125, 110, 20);
				ivjPasswordPanel.setForeground(Color.white);
				ivjPasswordPanel.add(getPasswordText(), getPasswordText().getName());
				ivjPasswordPanel.add(getPasswordLabel(), getPasswordLabel().getName());
				// Width is label plus field, 30 + 80 = 110; height keeps the current 20.
				ivjPasswordPanel.setSize(getPasswordLabel().getSize().width + getPasswordText().getSize().width,getPasswordPanel().getSize().height);			
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordPanel;
	}	
	
	/**
	 * Created on first use, so getScreen must already be set when the first clear or order runs.
	 */
	private ConditionOrderControl getConditionCtrl() {
		if (conditionCtrl == null) {
			conditionCtrl = new ConditionOrderControl(this.getScreen(), 1);
		}
		return conditionCtrl;
	}
	/**
	 * Created once; a Thread can be started only once, so initScreenVariable must run once per
	 * panel.
	 */
	protected Thread getTimeoutThread() {
		if (timeoutThread == null) {
			timeoutThread = new Thread(this, "ATrailingStopOrderVIPPanel_timeoutThread");
		}
		return timeoutThread;
	}
	/**
	 * get curDate of this AO
	 * @return
	 */
	public String getCurrentDate() {
		// Turns the user's yyyyMMdd date into dd/MM/yyyy by slicing characters 0-4, 4-6 and 6
		// onward.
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
	public boolean isWaitRsp() {
		synchronized (lock) {
			return isWaitRsp;
		} 
	}

	/**
	 * Setting the flag to true also reloads the countdown, inside the same lock, so the timer
	 * never sees the flag without a fresh count.
	 */
	public void setWaitRsp(boolean isWaitRsp) {
		synchronized (lock) {
			this.isWaitRsp = isWaitRsp;
			if (isWaitRsp) {
				setWaittingCounter(orderTimeout);
			}
		}
	}
	private int getWaittingCounter() {
		return waittingCounter;
	}
	private void setWaittingCounter(int newWaittingCounter) {
		this.waittingCounter = newWaittingCounter;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Every Throwable caught by the wrappers and getters ends here, and the body is empty.
	 */
	private void handleException(Throwable exception) {
	}
	
	/** Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getSideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getTrailingSymbolText().addKeyListener(ivjEventHandler);
		getTrailingUnitText().addKeyListener(ivjEventHandler);
		getTrailingAmountText().addKeyListener(ivjEventHandler);
		getExpireDateText().addKeyListener(ivjEventHandler);
		getErrorLabel().addKeyListener(ivjEventHandler);
		getPasswordText().addKeyListener(ivjEventHandler);
		
		getErrorLabel().addFocusListener(ivjEventHandler);
		getEntryOrderGrid().addCellListener(ivjEventHandler);
		getEntryConditionGrid().addCellListener(ivjEventHandler);
		getTrailingUnitText().addItemListener(ivjEventHandler);

		getSideText().addMouseListener(ivjEventHandler);
		getSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getVolumeText().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getPublishText().addMouseListener(ivjEventHandler);
		getTTFText().addMouseListener(ivjEventHandler);
		getOrderTypeText().addMouseListener(ivjEventHandler);
		getTrailingSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getTrailingUnitText().addMouseListener(ivjEventHandler);
		getTrailingAmountText().addMouseListener(ivjEventHandler);
		getExpireDateText().addMouseListener(ivjEventHandler);
		getEntryOrderGrid().addMouseListener(ivjEventHandler);
		getEntryConditionGrid().addMouseListener(ivjEventHandler);
		getStockInfoGrid().addMouseListener(ivjEventHandler);
		getTrailingStockInfoGrid().addMouseListener(ivjEventHandler);
		getConditionImage().addMouseListener(ivjEventHandler);
		getConditionNameLabel().addMouseListener(ivjEventHandler);
		getErrorLabel().addMouseListener(ivjEventHandler);
		
		addMouseListener(ivjEventHandler);
		getPasswordText().addMouseListener(ivjEventHandler);
		getPasswordPanel().addMouseListener(ivjEventHandler);
		getPasswordLabel().addMouseListener(ivjEventHandler);
		// TextListener for the inner text field of the TTF choice
        for(Component com : getTTFText().getComponents()){
			if (com instanceof TextField){
				((TextField)com).addTextListener(ivjEventHandler);
				break;
			}
		}
		
		// TextListener for the inner text field of the OrderType choice
        for(Component com : getOrderTypeText().getComponents()){
			if (com instanceof TextField){
				((TextField)com).addTextListener(ivjEventHandler);
				break;
			}
		}
	}
	
	/**
	 * Editors are added before the grids. AWT paints earlier children on top, so the visible
	 * editor covers its grid cell.
	 */
	private void initialize() {
		try {
			setName("TrailingStopOrderVIPPanel");
			setSize(800, 200);

			// add Entry Text
			add(getSideText(), getSideText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getPublishText(), getPublishText().getName());
			add(getTTFText(), getTTFText().getName());
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getTrailingSymbolText(), getTrailingSymbolText().getName());
			add(getTrailingUnitText(), getTrailingUnitText().getName());
			add(getTrailingAmountText(), getTrailingAmountText().getName());
			add(getExpireDateText(), getExpireDateText().getName());

			add(getErrorLabel(), getErrorLabel().getName());

			add(getStockInfoGrid(), getStockInfoGrid().getName());
			add(getTrailingStockInfoGrid(), getTrailingStockInfoGrid().getName());
			add(getEntryOrderGrid(), getEntryOrderGrid().getName());
			add(getEntryConditionGrid(), getEntryConditionGrid().getName());

			add(getConditionImage(), getConditionImage().getName());
			add(getConditionNameLabel(), getConditionNameLabel().getName());
			
			add(getPasswordPanel(),getPasswordPanel().getName());
			initConnections();
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	
	
	/**
	 * manageParameters runs first so winStyle, maxDate and the price-range flag are set before
	 * use. picPath and the log-off key are read before setSide builds the picture path. The
	 * account cell is greyed and made unselectable, and clear then opens the side field.
	 */
	protected void initScreenVariable() {
		manageParameters();
		picPath = getScreen().getApplet().getDefaultPicPath();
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
		getTrailingStockInfoGrid().setHeaderEffect(getWinStyle());

		getStockInfoGrid().setGridTextColor(getForeground("FORE4"));
		getStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
		getStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));
		getTrailingStockInfoGrid().setGridTextColor(getForeground("FORE4"));
		getTrailingStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
		getTrailingStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));
		getTimeoutThread().start();

		// set default Side
		setSide(sideList[0]);
		getEntryOrderGrid().setCellBackColor(0,COL_ACCOUNT, Color.gray);
		getEntryOrderGrid().setCellSelectable(0, COL_ACCOUNT, false);
		
		clear();	
		hideErrorMessage();
	}
	
	/**
	 * Standalone launcher that shows the panel in a frame; it never calls initScreenVariable, so
	 * colours, parameters and the timer are not set up.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ATrailingStopOrderVIPPanel ATrailingStopOrderVIPPanel1;
			ATrailingStopOrderVIPPanel1 = new ATrailingStopOrderVIPPanel();
			frame.add("Center", ATrailingStopOrderVIPPanel1);
			frame.setSize(ATrailingStopOrderVIPPanel1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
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
	 * Each parameter keeps its current value as the default when the property is missing.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setMaxDate(Parameter.getParameterInt(MappingScreen.getPropertiesScreen("IFIS"), "Condition_MaxDate", getMaxDate()));
		setCheckPriceInRank(Parameter.getParameterBoolean(MappingScreen.getPropertiesScreen("IFIS"), "Condition_CheckPriceInRank", isCheckPriceInRank()));
	}
	
	public void onLogin() {
	}		

	public void onLogout() {
	}	

	/**
	 * Clears the entry and hides any message, as clear alone leaves the label as it was.
	 */
	public void resetMessage() {
		clear();			
		hideErrorMessage();
	}					
	public void resize(){
	}				
	public void setAccID(String newAccID){	
	}						

	public void setRepaint(boolean r){
	}		
					
	/**
	 * Hides every field editor so only the one opened by setStateComponent is visible; the PIN
	 * field is left as is.
	 */
	public void hideAllTextField() {
		getSideText().setVisible(false);
		getSymbolText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getPublishText().setVisible(false);
		getTTFText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getTrailingSymbolText().setVisible(false);
		getTrailingUnitText().setVisible(false);
		getTrailingAmountText().setVisible(false);
		getExpireDateText().setVisible(false);
	}
	
	/**
	 * validateField may instead open an earlier state with a missing value and return false,
	 * leaving this call without effect. Otherwise the chosen editor is shown, loaded from its grid
	 * cell and focused.
	 */
	public void setStateComponent(int state) {
		if (!validateField(state)){
			return;
		}
		
		this.state = state;
		hideAllTextField();
		switch (state) {
			case ST_SIDE:
				getSideText().setVisible(true);
				getSideText().setText(getEntryOrderGrid().getGridCell(0,COL_SIDE));
				getSideText().requestFocus();
				break;
			case ST_STOCK: 
				getSymbolText().setVisible(true);
				getSymbolText().setText(getEntryOrderGrid().getGridCell(0,COL_STOCK));
				getSymbolText().setFont(getSymbolText().getFont());
				getSymbolText().getTextField().requestFocus();
				break;
			case ST_VOLUME: 
				getVolumeText().setVisible(true);
				getVolumeText().setText(getEntryOrderGrid().getGridCell(0,COL_VOLUME));
				getVolumeText().requestFocus();
				break;
			case ST_PRICE: 
				getPriceText().setVisible(true);
				getPriceText().setText(getEntryOrderGrid().getGridCell(0,COL_PRICE));
				getPriceText().requestFocus();
				break;
			case ST_PUBLISH: 
				getPublishText().setVisible(true);
				getPublishText().setText(getEntryOrderGrid().getGridCell(0,COL_PUBLISH));
				getPublishText().requestFocus();
				break;
			case ST_TTF: 
				getTTFText().setVisible(true);
				getTTFText().setText(getEntryOrderGrid().getGridCell(0,COL_TTF));
				getTTFText().requestFocus();
				break;
			case ST_OT: 
				getOrderTypeText().setVisible(true);
				getOrderTypeText().setText(getEntryOrderGrid().getGridCell(0,COL_OT));
				getOrderTypeText().requestFocus();
				break;
			case ST_TRAILINGSTOCK: 
				getTrailingSymbolText().setVisible(true);
				getTrailingSymbolText().setText(getEntryConditionGrid().getGridCell(0,COL_TRAILINGSTOCK));
				getTrailingSymbolText().setFont(getTrailingSymbolText().getFont());
				getTrailingSymbolText().getTextField().requestFocus();
				break;
			case ST_TRAILINGUNIT:
				getTrailingUnitText().setVisible(true);
				getTrailingUnitText().setSelectedChoice(getEntryConditionGrid().getGridCell(0,COL_TRAILINGUNIT));
				getTrailingUnitText().requestFocus();
				break;
			case ST_TRAILINGAMOUNT: 
				getTrailingAmountText().setVisible(true);
				getTrailingAmountText().setText(getEntryConditionGrid().getGridCell(0,COL_TRAILINGAMOUNT));
				getTrailingAmountText().requestFocus();
				break;
			case ST_EXPIREDATE: 
				getExpireDateText().setVisible(true);
				getExpireDateText().setText(getEntryConditionGrid().getGridCell(0,COL_EXPIREDATE));
				getExpireDateText().requestFocus();
				break;
			// PIN entry either waits in the PIN field or, with a saved PIN, goes straight on to
			// confirmation.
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
	 * Checks run in column order, so the earliest missing value wins. Example: asking for ST_PIN
	 * with stock and volume present but no price shows NO_PRICE and opens price. Publish, TTF and
	 * order type are never required.
	 */
	public boolean validateField(int nextState){
		if (nextState >= ST_VOLUME) {
			if (!hasGridValue(getEntryOrderGrid(), COL_STOCK)) {
				
				showErrorMessage(OrderErrorMsg.NO_STOCK, false);
				setStateComponent(ST_STOCK);
				return false;
			}
		}
		if (nextState >= ST_PRICE) {
			if (!hasGridValue(getEntryOrderGrid(), COL_VOLUME)) {
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
				setStateComponent(ST_VOLUME);
				return false;
			}
		}
		if (nextState >= ST_PUBLISH) {
			if (!hasGridValue(getEntryOrderGrid(), COL_PRICE)) {
				showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				setStateComponent(ST_PRICE);
				return false;
			}
		}
		if (nextState >= ST_TRAILINGUNIT) {
			if (!hasGridValue(getEntryConditionGrid(), COL_TRAILINGSTOCK)){
				showErrorMessage(OrderErrorMsg.NO_TRAILINGSTOCK, false);
				setStateComponent(ST_TRAILINGSTOCK);
				return false;
			}
		}
		if (nextState >= ST_TRAILINGAMOUNT) {
			if (!hasGridValue(getEntryConditionGrid(), COL_TRAILINGUNIT)){
				showErrorMessage(OrderErrorMsg.NO_TRAILINGUNIT, false);
				setStateComponent(ST_TRAILINGUNIT);
				return false;
			}
		}
		if (nextState >= ST_EXPIREDATE) {
			if (!hasGridValue(getEntryConditionGrid(), COL_TRAILINGAMOUNT)){
				showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);
				setStateComponent(ST_TRAILINGAMOUNT);
				return false;
			}
		}
		if (nextState >= ST_PIN) {
			if (!hasGridValue(getEntryConditionGrid(), COL_EXPIREDATE)){
				showErrorMessage(OrderErrorMsg.NO_TEXP, false);
				setStateComponent(ST_EXPIREDATE);
				return false;
			}
		}		
		return true;
	}
	
	/**
	 * Treats null, which clear writes, and the empty string alike as missing.
	 */
	private boolean hasGridValue(ScsGrid grid, int colIndex) {
		return (grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex)));
	}
	 
	/**
	 * Set Window Style
	 * @param newWinStyle
	 */
	public void setWinStyle(int newWinStyle) {
		this.winStyle = newWinStyle;
	}
	
	/**
	 * Acts only on the reply that belongs to the control. Reply flag 'Y' shows the condition
	 * number and clears the entry. Any other reply shows the error text, or the raw code when no
	 * text exists, and returns to PIN or expiry. Cell selection is restored in both cases.
	 */
	public void update(Observable msg) {
		if (getConditionCtrl().checkUpdate(msg)) {
				//set waitReq = false;
				setWaitRsp(false);
			// The waiting flag was cleared just before, so the timeout thread stops counting once
			// the reply arrives.
			OCO oco = (OCO)getConditionCtrl().getMsgRsp();
				char result = oco.getReplyFlag();
				String errCode = oco.getErrorcode();
				
				if (result == 'Y') {
					// Show message 
					showErrorMessage("Condition is Sent, Condition Number : " + oco.getConditionID(), true);
					clear();
				} else { // Show Alert Message
					String errText = getConditionCtrl().getErrorText(errCode);
					if (errText == null) {
						errText = errCode;
					}
					showErrorMessage(errText, false);
					if (isSavePin()) {
						setStateComponent(ST_EXPIREDATE);
					} else {
						setStateComponent(ST_PIN);
					}
				}
			// resume UI
			getEntryOrderGrid().setCellSelection(true);
			getEntryConditionGrid().setCellSelection(true);
			
		}
	}
	/**
	 * @param updatedBsctObj
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * When bsct(Symbol) is updated. update ceiling and floor
	 * @param updatedBsctObj
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Refreshes floor and ceiling when an updated security matches the main stock, compared by
		// base symbol, or the trailing stock, compared as stored; odd-lot records are skipped.
		if (updatedBsctObj==null) {return;};
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
		if (!StringUtils.blank(normSymbol)) {
			try {
				Securities sec;
				for (int i=0; i<updatedBsctObj.length; i++) {	
					sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot() &&
							sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) { 
						setStockInfo(sec);
					}
				}
			} catch (Exception ex) {
				IFisSystem.println("ATrailingStopOrderPanel Exception : " +"updateBsctSometimes");
			} 
		}

		// Trailing
		normSymbol = getEntryConditionGrid().getGridCell(0, COL_TRAILINGSTOCK);
		// The trailing stock cell already holds a base symbol, so it is compared without
		// conversion.
		if (!StringUtils.blank(normSymbol)) {
			try {
				Securities sec;
				for (int i=0; i<updatedBsctObj.length; i++) {	
					sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot() &&
							sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) { 
						setTrailingStockInfo(sec);
					}
				}
			} catch (Exception ex) {
				IFisSystem.println("ATrailingStopOrderPanel Exception : " +"updateBsctSometimes");
			} 
		}
	}
	public void hideErrorMessage() {
		getErrorLabel().setVisible(false);
	}
	/**
	 * @param err
	 * @param warn
	 */
	public void showErrorMessage(int err, boolean warn) {
		showErrorMessage(err, warn, null);
	}
	
	/** showErrorMessage 
	 * @param err
	 * @param warn
	 * @param text
	 */
	public void showErrorMessage(int err, boolean warn, String text) {
		// Extra text is appended for PRICE_INVALID_SPD, put in front for the floor and ceiling
		// errors, and ignored for every other code.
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
	 * Warnings and errors use different colour pairs. entry_grid_CellSelected compares the label
	 * background with the error colour to decide whether to refocus the editor.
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
	 * A value made only of +, -, * or / is selected whole so the next key replaces it.
	 */
	public void checkPriceAlphabet(TextFixLength textfield, String value) {
		if (value != null && !value.equalsIgnoreCase("")) {
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") ||
				value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/")) {
				
				textfield.setSelectionStart(0);
				textfield.setSelectionEnd(textfield.getText().length());
			} 
		} 
	} 
	
	/**
	 * More than 6 decimals drops just the last character: "1.1234567" becomes "1.123456". A longer
	 * excess needs repeated calls.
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
	 * Text of one character, such as a lone ".", is left unchanged.
	 */
	public void checkPriceFirstDot(TextFixLength textfield, String value) {
		if (value != null && value.trim().length() > 1) {
			if (value.substring(0, 1).equalsIgnoreCase(".")) {
				textfield.setText("0" + value);
			} 
		} 
	} 
	
	/**
	 * Strips zeros while at least two characters remain, then restores a zero before a leading
	 * dot: "0.5" gives ".5" and then "0.5", and "000" gives "0".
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
	 * Drops one trailing dot when the text is longer than one character: "5." becomes "5".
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
	 * With maxDate 0 or more, the text must be exactly 10 characters and fall on or before today
	 * plus maxDate days; with maxDate 30, the 30th day from today still passes.
	 */
	public boolean beforeMaxDate(String  checkDate) {
		int maxDate = getMaxDate();
		if (getMaxDate() >=0) {
			int day = 0;
			int month = 0;
			int year = 0;
			int curday = 0;
			int curmonth = 0;
			int curyear = 0;
			if (checkDate.length() == 10) {
			
			StringTokenizer tok = new StringTokenizer(checkDate, "/");
			
				if (tok.hasMoreTokens()) {
					day= Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					month= Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					year= Integer.parseInt(tok.nextToken());
				}
			
				tok = new StringTokenizer(this.getCurrentDate(), "/");
				if (tok.hasMoreTokens()) {
					curday = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					curmonth = Integer.parseInt(tok.nextToken());
				}
				if (tok.hasMoreTokens()) {
					curyear = Integer.parseInt(tok.nextToken());
				}
		
				// GregorianCalendar months start at 0, so one is subtracted from both parsed
				// months.
				GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
				GregorianCalendar maxcal = new GregorianCalendar(curyear, curmonth - 1, curday);
				maxcal.add(GregorianCalendar.DAY_OF_MONTH, maxDate);
		
				return cal.compareTo(maxcal) <= 0;
			} else {
				return false;
			}
		} else {
			return true;
		}
	} 
	
	/**
	 * Round-trips the text through a lenient calendar and dd/MM/yyyy formatting. A day past the
	 * end of its month rolls over, so the formatted text differs and the date is rejected; input
	 * without two-digit day and month fails the length check.
	 */
	public boolean checkValidDate(String  checkDate) {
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
		
			// The parsed values are rebuilt into a calendar and formatted again for the comparison
			// with the input text.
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
	 * Both dates are normalised through convertToDateFormat and compared year, month and day. The
	 * result is true when the date is the current date or later.
	 */
	public boolean checkNotOldDate(String date, String cur_date) {
		StringTokenizer tok = new StringTokenizer(date, "/");
		int i;
		String temp = "";
		String text_date = "";
		// i_date
		while (tok.hasMoreTokens()) {
			temp += tok.nextToken();
		}

		text_date = "";
		for (i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date += (temp.charAt(i)) + "/";
			} else {
				text_date += (temp.charAt(i));
			}
		}

		// Day , month, year
		String day = "", month = "", year = "";
		text_date = convertToDateFormat(text_date);
		StringTokenizer tok2 = new StringTokenizer(text_date, "/");
		int count = 0;

		while (tok2.hasMoreTokens()) {
			temp = tok2.nextToken();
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

		int i_Day = -1;
		int i_Month = -1;
		int i_Year = -1;

		i_Day = (new Integer(day)).intValue();
		i_Month = (new Integer(month)).intValue();
		i_Year = (new Integer(year)).intValue();

		// i_cur_date

		cur_date = convertToDateFormat(cur_date);
		StringTokenizer tok3 = new StringTokenizer(cur_date, "/");
		count = 0;

		while (tok3.hasMoreTokens()) {
			temp = tok3.nextToken();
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

		int i_cur_Day = -1;
		int i_cur_Month = -1;
		int i_cur_Year = -1;

		i_cur_Day = (new Integer(day)).intValue();
		i_cur_Month = (new Integer(month)).intValue();
		i_cur_Year = (new Integer(year)).intValue();

		// year
		if (i_cur_Year > i_Year) {
			// A decision is returned at the first field that differs; equal dates reach the final
			// true.
			return false;
		} else if (i_cur_Year == i_Year) { // year equal
			if (i_cur_Month > i_Month) {
				return false;
			} else if (i_cur_Month == i_Month) { // month equal
				if (i_cur_Day > i_Day) {
					return false;
				}
			} else { // month less ->  greater
				return true;
			}
		} else { // year less -> greater
			return true;
		}

		return true;
	}
	
	/**
	 * Removes every slash and puts one back after the 2nd and 4th character, so "1/2/3456" becomes
	 * "12/34/56"; this assumes two-digit day and month. Null or blank gives "".
	 */
	public String convertToDateFormat(String unDate) {
		String date = "";
		String temp = "";
		String text_date = "";

		if (unDate == null) { return ""; }
		if (unDate.trim().equalsIgnoreCase("")) { return ""; }
		text_date = unDate;
	
		StringTokenizer tok = new StringTokenizer(text_date, "/");
		temp = "";
		// remove all "/"
		while (tok.hasMoreTokens()) {
			temp += tok.nextToken();
		}

		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date += (temp.charAt(i)) + "/";
			} else {
				text_date += (temp.charAt(i));
			}
		}

		date = text_date;

		return date;
	}
	/**
	 * Cut the value at the first invalid character or the last duplicate dot and format it
	 * @param value
	 * @param fragment
	 * @return
	 */
    private String setDecimalString(String value, int fragment) {
    	
		// Check for invalids
		for (int idx = 0; idx < value.length(); idx ++) {
			// Cuts the text at the first character that is not a digit, dot or comma: "12a.5"
			// becomes "12".
			char x = value.charAt(idx);
			if (x < '0' || x > '9') {
				if (x != '.' && x != ',') {
					value = value.substring(0, idx);
					break;
				}
			}
		}

		// Check for duplicates
		if (value.indexOf('.') != value.lastIndexOf('.')) {
			// With more than one dot the text is cut at the last one, so "1.2.3" becomes "1.2".
			value = value.substring(0, value.lastIndexOf('.'));
		}

        // The cleaned text is then formatted by stringToPriceForm with the requested number of
        // decimal places.
        return KnFormat.stringToPriceForm(value, fragment, true);
    }
}
