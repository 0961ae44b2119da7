/*
 * Drives a keyboard-led entry panel for a stop condition order over two single-row grids: an order
 * row (side, stock, volume, price, account, publish, TTF, OT) and a trigger row (stock, condition,
 * price, period, expiry). The field state holds the current step. setStateComponent runs
 * validateField, hides every floating editor, and shows and focuses only the editor for that step,
 * filled from its grid cell. The per-field *_KeyPressed handlers check the typed value, commit it
 * to the grid and move forward or back, and grid clicks reach the same handlers through
 * entry_grid_CellSelected. On the confirm step, Enter on the error label builds an OCO message
 * through ConditionOrderControl and sends it; update handles the reply, while a thread started in
 * initScreenVariable times the wait once a second under lock and falls back to the expiry step
 * when no reply comes.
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
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.OCO;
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

import fs.awt.TextPrice;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Besides being the panel, each instance is the Runnable of its own timeout thread (see
 * getTimeoutThread), so run below polls this panel's waiting flag.
 */
public class AConditionOrderPanel extends BaseOrderPanel implements Runnable {
	/**
	 * Board codes kept in board. volumeText_KeyPressed sets FOREIGNBOARD for foreign symbols; for
	 * other symbols it sets NOBOARD before checking and MAINBOARD after a passing check. ODDBOARD
	 * is only read, to choose the odd-lot spread rules and to refuse publish volume.
	 */
	private static final char MAINBOARD							= 'M';
	private static final char ODDBOARD							= 'O';
	private static final char FOREIGNBOARD						= 'F';
	private static final char NOBOARD							= ' ';
    /**
     * Grids and labels are built lazily by their getters. Row 0 of the order grid and of the
     * trigger grid holds every committed value, and generateOco reads those cells, not the
     * editors.
     */
    private ScsGrid ivjConditionOrderGrid						= null;
    private ScsGrid ivjConditionOrderTriggerGrid				= null;
    private ScsGrid ivjStockInfoGrid							= null;
    private ScsGrid ivjTriggerStockInfoGrid						= null;
    /**
     * Picture on the right of the panel; setConditionImg swaps its file whenever the condition or
     * the side changes.
     */
    private ImageButton2 ivjConditionImage						= null;
    /**
     * Header effect style. manageParameters replaces the default 3 with the screen's WindowStyle
     * property before initScreenVariable passes it to both entry grids.
     */
    private int winStyle 										= 3;
    private int priceLength                                     = 14;
    private Label ivjConditionNameLabel							= null;
	private Label ivjErrorLabel									= null;
	
	/*Begin Order Box*/
	private ChoiceText ivjSideText								= null;
	/**
	 * Floating editors, one per grid column. setStateComponent hides all of them and shows only
	 * the editor for the current step, loading it from its grid cell.
	 */
	private TextAutoPanel2 ivjSymbolText							= null;
	private TextFixLength ivjVolumeText							= null;
	private TextPrice ivjPriceText								= null;
	private TextAccount2 ivjAccountText							= null;
	private TextFixLength ivjPublishText						= null;
	private ChoiceText ivjTTFText								= null;
	private ChoiceText ivjOrderTypeText							= null;
	/*End Order Box*/

	/*Begin Condition Box*/
	private TextAutoPanel2 ivjTStockText							= null;
	/**
	 * Trigger editors. The trigger period column has no editor and is kept unselectable.
	 */
	private ChoicePanel ivjTConditionText						= null;
	private TextPrice ivjTPriceText								= null;
	/**
	 * Expiry text in dd/MM/yyyy form. expiredateText_KeyPressed inserts the slashes while typing
	 * and checks the date on a move key.
	 */
	private TextFixLength ivjExpireDate						= null;
	/*End Condition Box*/
	IvjEventHandler ivjEventHandler 							= new IvjEventHandler();
	/**
	 * Index 0 is the prompt goConfirm shows on the confirm step. Index 1 is shown by confirmEvent
	 * while the order waits for its reply.
	 */
	private String[] entryStatus 								= {"Press [Enter] to Confirm this Condition Order !!!","Sending order, waiting....",};
	/**
	 * Current entry step, one of the ST_ constants, or 0 before the first setStateComponent.
	 * setStateComponent writes it after validateField accepts the new step, and the stock and
	 * trigger-stock handlers compare against it to ignore keys when their step is not current.
	 */
	public int state 											= 0;
	/**
	 * sideList[1] is the only value treated as a sell; setSide maps any other text to sideList[0].
	 */
	private final static String[] 		sideList 				= { "BUY", "SELL" };
	/**
	 * The index doubles as the trustee id. setStock turns trustee "1" into ttfList[1] and "2" into
	 * ttfList[2], and ttfText_KeyPressed turns a chosen entry i back into the id string i.
	 */
	public final static String[] 		ttfList 				= { " ", "TTF", "NVDR" };
	/**
	 * Entry 0, a single space, means no order type. Editors reset to it, and generateOco sends it
	 * when the OT cell is empty. setOrderTypeForSBL builds the shown choice list from this array
	 * and may drop "R".
	 */
	private String[] 		orderTypeList 							= { " ", "S", "R" };
	/**
	 * The order of these entries matters. In setConditionImg, even indexes are >= and odd ones <=,
	 * and the pairs 0-1, 2-3 and 4-5 select price, bid and offer. generateOco sends index + 1, so
	 * "Best Bid <=" at index 3 goes out as "4".
	 */
	private String[] 		ConditionList 							= { "Last Price >=" , "Last Price <=" ,  "Best Bid >=" , "Best Bid <=" , "Best Offer >=", "Best Offer <="};
	/**
	 * beforeMaxDate lets the expiry reach today plus this many days. With 3, a date three days
	 * ahead passes and one four days ahead fails. manageParameters reads it from
	 * Condition_MaxDate.
	 */
	private int 			maxDate 								= -1; //Maximum days ahead for the expire date, negative for no limit
	/**
	 * Unset until the volume step. generateOco sends whatever it holds, and the price,
	 * trigger-price and publish checks test it for ODDBOARD.
	 */
	private char board; 
	/** Control that builds and sends the condition order. */
	private ConditionOrderControl conditionCtrl;
	/**
	 * True from Enter on the confirm step until update gets the reply or run times out. It is read
	 * and written under lock, and while it is true confirmEvent ignores keys.
	 */
	private boolean isWaitRsp									= false;
	/**
	 * When true, price and trigger price pass through the floor/ceiling check, where an
	 * out-of-range price only warns. Set from Condition_CheckPriceInRank.
	 */
	private boolean checkPriceInRank							= true;
	
	/**
	 * Seconds left before the order is treated as unanswered. setWaitRsp(true) resets it to
	 * orderTimeout. run decrements it while it is 0 or more and times out on the first tick that
	 * finds it below 0: with 15, ticks 1-16 count from 15 down to -1 and tick 17 fires the
	 * timeout.
	 */
	private int waittingCounter									= 15;
	/**
	 * Shared by all panels; this is the value setWaitRsp copies into waittingCounter.
	 */
	private static int orderTimeout								= 15;
	/**
	 * Created once by getTimeoutThread and started in initScreenVariable.
	 */
	private Thread timeoutThread								= null;
	/**
	 * Folder prefix for the condition pictures. It is taken from the applet in initScreenVariable
	 * and prepended by setConditionImg.
	 */
	private String picPath;
    /**
     * Guards isWaitRsp and waittingCounter, which both the AWT event thread and the timeout thread
     * touch.
     */
    private final Object lock 									= new Object();
    /**
     * Both stay -1 until initScreenVariable reads the mapped log off key. The three choice editors
     * compare key code and modifiers against them to swallow that key.
     */
    int logOffKeyCode 											= -1; //For log off key
    int logOffKeyModifier 										= -1; //For log off key

	/*Columns of the order grid*/
	public static final int COL_SIDE							= 0;
	public static final int COL_STOCK							= 1;
	public static final int COL_VOLUME							= 2;
	public static final int COL_PRICE							= 3;
	public static final int COL_ACCOUNT							= 4;
	public static final int COL_PUBLISH							= 5;
	public static final int COL_TTF								= 6;
	public static final int COL_OT								= 7;
	/*Columns of the trigger grid*/
	public static final int COL_TSTOCK							= 0;
	public static final int COL_TCONDITION						= 1;
	public static final int COL_TPRICE							= 2;
	public static final int COL_TPERIOD							= 3;
	public static final int COL_TEXP							= 4;
	/*Entry states*/
	public static final int ST_SIDE								= 1;
	public static final int ST_STOCK							= 2;
	public static final int ST_VOLUME							= 3;
	public static final int ST_PRICE							= 4;
	public static final int ST_ACCOUNT							= 5;
	public static final int ST_PUBLISH							= 6;
	public static final int ST_TTF								= 7;
	public static final int ST_OT								= 8;
	public static final int ST_TSTOCK							= 9;
	public static final int ST_TCONDITION						= 10;
	public static final int ST_TPRICE							= 11;
	public static final int ST_TPERIOD							= 12;
	public static final int ST_TEXP								= 13;
	/**
	 * One past the last field. setStateComponent shows no editor for it and calls goConfirm, and
	 * stepping back with state - 1 lands on ST_TEXP.
	 */
	public static final int ST_CONFIRM							= 14;

	/**
	 * Routes every listener callback by comparing the event source with the lazily built
	 * components. Each component must therefore already be created by its getter before events
	 * arrive, as initialize does.
	 */
	class IvjEventHandler implements CellListener, FocusListener, KeyListener, ItemListener, MouseListener, TextListener {
		public void focusGained(FocusEvent e) {}
		/**
		 * Only the error label's focus loss is forwarded, to confirmFocusLost, which does nothing.
		 */
		public void focusLost(FocusEvent e) {
			if (e.getSource() == AConditionOrderPanel.this.getErrorLabel())
				confirmFocusLost(e);
		}
		public void cellChanged(CellEvent evt) {}
		/**
		 * Both grids go to the same handler, which tells them apart again by source.
		 */
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == AConditionOrderPanel.this.getAConditionOrderGrid())
				entry_grid_CellSelected(evt);
			if (evt.getSource() == AConditionOrderPanel.this.getAConditionOrderTriggerGrid())
				entry_grid_CellSelected(evt);
		}
		/**
		 * The switch relies on fall-through. Keys in the ignore list break and reach the
		 * hideErrorMessage at the end, while any key not listed goes through default and on into
		 * the navigation cases.
		 */
		public void keyPressed(KeyEvent e) {
			switch(e.getKeyCode()) {
				// Backspace over a selection empties the whole field. The TTF and OT editors also
				// get the key, so their handlers reset them to the blank choice; the other field
				// handlers are not called for Backspace.
				case KeyEvent.VK_BACK_SPACE :
					if (e.getSource() instanceof TextFixLength) {
						TextFixLength textfield = (TextFixLength) e.getSource();
						if ((textfield.getSelectionStart() != textfield.getSelectionEnd())) {
							textfield.setText("");
						}
					}
					if (e.getSource() == AConditionOrderPanel.this.getTTFText())
						connEtoC7(e);
					if (e.getSource() == AConditionOrderPanel.this.getOrderTypeText())
						connEtoC8(e);
					break;
				case KeyEvent.VK_DELETE :
				case KeyEvent.VK_INSERT :
				case KeyEvent.VK_SHIFT :
				case KeyEvent.VK_CONTROL :
				case KeyEvent.VK_ALT :
				case KeyEvent.VK_PAUSE :
				case KeyEvent.VK_CAPS_LOCK :
				case KeyEvent.VK_PAGE_UP :
				case KeyEvent.VK_PAGE_DOWN :
					break;
				default:
					// This default has no break, so it continues into the cases below: digits and
					// letters also reach the current field's handler after the message is hidden.
					// On the confirm step the prompt is kept.
					if (state != ST_CONFIRM) hideErrorMessage();
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_SPACE :
				case KeyEvent.VK_RIGHT :
					// At most one of these sources matches, since each editor is a distinct
					// component. The matching handler validates the value, commits it to the grid
					// and moves the step.
					if (e.getSource() == AConditionOrderPanel.this.getSideText()) {
						connEtoC1(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getSymbolText()) {
						connEtoC2(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getVolumeText()) {
						connEtoC3(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getPriceText()) {
						connEtoC4(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getAccountText()) {
						connEtoC5(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getPublishText()) {
						connEtoC6(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getTTFText()) {
						connEtoC7(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getOrderTypeText()) {
						connEtoC8(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getTStockText()) {
						connEtoC9(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getTConditionText()) {
						connEtoC10(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getTPriceText()) {
						connEtoC11(e);
					}
					if (e.getSource() == AConditionOrderPanel.this.getExpireDateText()) {
						connEtoC12(e);
					}
					// On the confirm step the error label holds focus, so Enter, Left and Up
					// arrive here for confirmEvent.
					if (e.getSource() == AConditionOrderPanel.this.getErrorLabel()) confirmEvent(e);
					// Returning skips the final hideErrorMessage, so a message a handler has just
					// shown stays visible.
					return;
			}
			// Reached for Backspace and for the ignored keys.
			if (state != ST_CONFIRM) hideErrorMessage();
		}
		/**
		 * After a navigation key, the newly shown TextFixLength gets all its text selected, so the
		 * next key typed replaces the old value. Backspace and Delete reformat the numeric fields.
		 */
		public void keyReleased(KeyEvent e) {
			try {
				switch(e.getKeyCode()) {
					case KeyEvent.VK_DOWN :
						break;
					case KeyEvent.VK_UP :							
						break;
					case KeyEvent.VK_BACK_SPACE :
					case KeyEvent.VK_DELETE :
						formatText(e);
						break;
					case KeyEvent.VK_ESCAPE :
						break;
					case KeyEvent.VK_ENTER :
					case KeyEvent.VK_RIGHT :
					case KeyEvent.VK_TAB:
						if (e.getSource() instanceof TextFixLength) {
							TextFixLength textfield = (TextFixLength) e.getSource();
							textfield.setSelectionStart(0);
							textfield.setSelectionEnd(textfield.getText().length());
						}
						// TextAccount2 is handled separately: it only gets focus again, and its
						// selection does not change.
						if (e.getSource() instanceof TextAccount2) {
							TextAccount2 textfield = (TextAccount2) e.getSource();
							textfield.requestFocus();
						}
						break;
				}
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		
		/**
		 * Runs on every typed character, so numeric fields are cut back to their allowed form as
		 * the user types.
		 */
		public void keyTyped(KeyEvent e) {
			try {
				formatText(e);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		/**
		 * Only the condition chooser registers for item events.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			AConditionOrderPanel.this.connEtoC13(e);
		}
		/**
		 * On the confirm step, unless a reply is pending, any click returns focus to the error
		 * label so the confirm keys keep working. Otherwise a click on a text field selects its
		 * whole text.
		 */
		public void mouseClicked(MouseEvent e) {
			try {
				if (state == ST_CONFIRM && !isWaitRsp()) {
					getErrorLabel().requestFocus();	
					return;
				}				
				if(e.getSource() instanceof TextFixLength){
					TextFixLength textfield = (TextFixLength) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				}
				else if(e.getSource() instanceof TextField){
					TextField textfield = (TextField) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				}
				else if (e.getSource() instanceof TextAccount2) {
					TextAccount2 textfield = (TextAccount2) e.getSource();
					textfield.setSelectionStart(0);
					textfield.setSelectionEnd(textfield.getText().length());
				}
			} catch (Throwable exception) {
				handleException(exception);
			}			
		}		 
		
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		
		/**
		 * Lets the price editor's list letters through untouched. Reformatting would cut the text
		 * at the first letter, because setDecimalString keeps only digits, '.' and ','.
		 */
		private void formatText(KeyEvent e) {
			if(e.getSource() == AConditionOrderPanel.this.getPriceText()){
				switch (e.getKeyChar()) {
					case 'M':
					case 'm':
					case 'L':
					case 'l':
						return;
				}
			}
			// Volume and publish get 0 fraction digits, price and trigger price get 6. The text is
			// replaced only when formatting changed it, and the caret is then put at the end.
			if (e.getSource() == AConditionOrderPanel.this.getVolumeText()
				|| e.getSource() == AConditionOrderPanel.this.getPriceText()
				|| e.getSource() == AConditionOrderPanel.this.getPublishText()
				|| e .getSource() == AConditionOrderPanel.this.getTPriceText()) {
				int decimal = 0;
				if (e.getSource() == AConditionOrderPanel.this.getPriceText()
					|| e.getSource() == AConditionOrderPanel.this.getTPriceText())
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
		
		/**
		 * Registered only on the inner text fields of the TTF and OT choosers (see
		 * initConnections). Text that is not in the allowed list is reset to the list's first,
		 * blank entry.
		 */
		public void textValueChanged(TextEvent e) {
			if(e.getSource() instanceof TextField){
				TextField textfield = (TextField) e.getSource();
				String text = textfield.getText();
				String newText = "";
				boolean isValid = false;
				if(textfield.getParent() == getTTFText()){
					newText = ttfList[0];
					for(String ttf : AConditionOrderPanel.ttfList){
						if(ttf.equals(text)){
							isValid = true;
							break;
						}
					}
				}
				else if(textfield.getParent() == getOrderTypeText()){
					newText = orderTypeList[0];
					// OT is checked against the chooser's current list, which setOrderTypeForSBL
					// may have narrowed. With "R" removed, typing R resets the field to a space.
					for(String ot : getOrderTypeText().getChoiceList()){
						if(ot.equals(text)){
							isValid = true;
							break;
						}
					}
				}
				else isValid = true;
				if(!isValid){
					textfield.setText(newText);
				}
			}
		}
	}

	/**
	 * Called by the TextFixLength editors before their own key handling; returning false stops
	 * that handling. Space with all text selected is swallowed and the value is kept. Pause, Caps
	 * Lock and Insert with all text selected clear it. Page Up and Page Down are always blocked,
	 * and clear the text when all of it is selected.
	 */
	private boolean textKeyPressed(TextFixLength textFixLength, KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE: // Capture key Space
			if (textFixLength.getSelectionStart() == 0
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				keyEvent.consume();
				return false;
			}
			break;
		case KeyEvent.VK_SHIFT: // Capture key Shift & Ctrl
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT: // Capture key Alt
			break;
		case KeyEvent.VK_PAUSE: // Capture key Pause
		case KeyEvent.VK_CAPS_LOCK: // Capture key CapLocks
		case KeyEvent.VK_INSERT: // Capture key Insert
			if (textFixLength.getSelectionStart() == 0
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
				return false;
			}
			break;
		case KeyEvent.VK_PAGE_UP: // Capture key Page Up & Down
		case KeyEvent.VK_PAGE_DOWN:
			if (textFixLength.getSelectionStart() == 0
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds and wires the components only. Anything that needs the screen, such as colours,
	 * parameters and the timeout thread, waits for initScreenVariable.
	 */
	public AConditionOrderPanel() {
		super();
		initialize();
	}

	/**
	 * Both request checks accept every message without looking at it.
	 */
	protected boolean checkCancelMessage(int index, MessageBase request) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase request) {
		return true;
	}

	/**
	 * Pulls the symbol and account last stored in OrderEntryData into the order row. A null value
	 * leaves the cell as it was.
	 */
	public void copyFromGlobal() {
		String tns = OrderEntryData.getSecSymbol();
		if (tns != null) getAConditionOrderGrid().setGridCell(0, COL_STOCK, tns);
		tns = OrderEntryData.getAccount();
		if (tns != null) getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, tns);
	}

	/**
	 * Resets the panel for a new order while keeping side, stock and account. The order-row loop
	 * skips those columns, every trigger cell is emptied, and the kept stock is looked up again to
	 * refresh its floor and ceiling.
	 */
	public void clear() {
		for (int i=1; i < getAConditionOrderGrid().getNumberOfColumns(); i++) {
			if (i != COL_SIDE && i != COL_STOCK && i != COL_ACCOUNT)
			getAConditionOrderGrid().setGridCell(0, i, null);
		}
		for (int i=0; i < getAConditionOrderTriggerGrid().getNumberOfColumns(); i++) {
			getAConditionOrderTriggerGrid().setGridCell(0, i, null);
		}
		
		/* Preset symbol */
		Securities sec = SecuritiesTable.getSecBySymbol(
								SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK)));
		// A symbol that does not resolve leaves the stock info as it was.
		if(sec != null) this.setStock(sec, getAConditionOrderGrid().getGridCell(0, COL_STOCK));
		
		getTStockText().setText("");
		setTriggerStockInfo(null);
		// Also empties the control's previous message content; generateOco clears it again before
		// filling.
		getConditionCtrl().clear();
		// Expiry defaults to today's date, so an order can be confirmed without typing one.
		getAConditionOrderTriggerGrid().setGridCell(0, COL_TEXP, getCurrentDate());
		// Puts the condition back to index 0, which also sets its cell and picture.
		setTCondition(0);
		// Re-enables clicking in both grids, which goConfirm turns off.
		getAConditionOrderGrid().setCellSelection(true);
		getAConditionOrderTriggerGrid().setCellSelection(true);

		//To not focus on cell that disabled (No Period)
		getAConditionOrderTriggerGrid().setCellSelectable(0, 3, false);
		
		// ST_SIDE is below every validateField threshold, so this step is always accepted.
		setStateComponent(ST_SIDE);
	}

	/**
	 * A focus request on the panel restarts entry at the side step and leaves the grid values as
	 * they are.
	 */
	public void requestFocus() {
		setStateComponent(ST_SIDE);
	}
	
	/**
	 * Each connEtoC wrapper runs one field handler and logs any Throwable through handleException,
	 * so a failing handler does not escape into the shared event listener.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			this.sideText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC2(KeyEvent keyEvent) {
		try {
			this.symbolText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC3(KeyEvent keyEvent) {
		try {
			this.volumeText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC4(KeyEvent keyEvent) {
		try {
			this.priceText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC5(KeyEvent keyEvent) {
		try {
			this.accountText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC6(KeyEvent keyEvent) {
		try {
			this.publishText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC7(KeyEvent keyEvent) {
		try {
			this.ttfText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC8(KeyEvent keyEvent) {
		try {
			this.ordertypeText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC9(KeyEvent keyEvent) {
		try {
			this.TStockText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC10(KeyEvent keyEvent) {
		try {
			this.TConditionText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC11(KeyEvent keyEvent) {
		try {
			this.TPriceText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC12(KeyEvent keyEvent) {
		try {
			this.expiredateText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	private void connEtoC13(ItemEvent itemEvent) {
		try {
			this.TConditionText_ItemChanged(itemEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Commits the chooser's text as the side on every key. It then moves to the stock step on
	 * Enter, Right or Tab, or on B or S.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getSideText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		setSide(chText.getText());
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_B: // for capture key B
		case KeyEvent.VK_S: // for capture key S
				// VK_B and VK_S advance only when the typed character really is b, B, s or S.
				// Otherwise this case breaks; when it is one of them, control falls through to the
				// Enter case.
				char ch = keyEvent.getKeyChar();
				if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S')
					break;
		//enter current choice
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			setStateComponent(ST_STOCK);
			break;
		}
	}

	/**
	 * Any text other than sideList[1], including null, becomes BUY. The header colour follows the
	 * side.
	 */
	private void setSide(String side) {
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (sideList[1].equals(side)) {
			getAConditionOrderGrid().setHeaderBackground(getForeground("D3"));//Red
			getAConditionOrderGrid().setGridCell(0, COL_SIDE, sideList[1]);
		}
		else {
			getAConditionOrderGrid().setHeaderBackground(getForeground("D2"));//Blue
			getAConditionOrderGrid().setGridCell(0, COL_SIDE, sideList[0]);
		}
		
		// An SBL_STYLE that is blank or "0" leaves the OT choices untouched.
		if ((!StringUtils.blank(SBL_Style)) && (!SBL_Style.equalsIgnoreCase("0")))
		{
			setOrderTypeForSBL(side);
		}
		
		// The picture name ends in the side, so the picture is rebuilt whenever a condition is
		// selected.
		if(getTConditionText().getSelectedChoiceIndex() > -1) setConditionImg();
	}
	
	/**
	 * Starts from all of orderTypeList. Style "1" always removes "R". Style "2" on a sell keeps
	 * "R" unless SELL_LOCAL_CUT_LENDING is "Y", which removes it; on a buy it removes "R" and also
	 * clears an "R" already in the OT cell. Other styles keep every entry. SBL_STYLE must be
	 * non-null, as setSide ensures, or equalsIgnoreCase throws.
	 */
	public void setOrderTypeForSBL(String side) {
		HashSet<String> otHash = new HashSet<String>();
        for (int i = 0; i < this.orderTypeList.length; i++) otHash.add(this.orderTypeList[i]);
		String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
        if (Text_SBL.equalsIgnoreCase("1"))
        {
            //No Selling Short
            otHash.remove("R");
        }
        else if (Text_SBL.equalsIgnoreCase("2"))
        {
            if (sideList[1].equals(side)) {
				String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				if(sellCutLen != null) {
					if(!sellCutLen.equals("Y")) {
						if (!otHash.contains("R")) otHash.add("R");
					} else otHash.remove("R");
				}
			} else {
				otHash.remove("R");
				if("R".equals(getAConditionOrderGrid().getGridCell(0, COL_OT))) getAConditionOrderGrid().setGridCell(0, COL_OT, orderTypeList[0]);
			}
            
        }
        String[] orderTypes = otHash.toArray(new String[0]);
        // The choices follow the HashSet's iteration order, not the order of orderTypeList.
        getOrderTypeText().setChoiceList(otHash.toArray(new String[0]));
	}

	/**
	 * Ignores keys unless the stock step is current. On Enter, Right or Tab the typed symbol is
	 * reduced to its base security for lookup. It is then checked for trustee validity without the
	 * customer-type rule, because no account is known yet. Finally it is committed with setStock
	 * and the panel moves to the volume step.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		if (state == ST_STOCK) {
			TextAutoPanel2 textPanel = getSymbolText();
			String newSecSymbol = textPanel.getText().trim();
			// The typed text is recorded as last valid before it is checked.
			textPanel.setLastValid(newSecSymbol);
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_TAB:
				if (!"".equals(newSecSymbol)) {
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
					if (sec != null) {
						String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);

						// false skips the customer-type rule. accountText_KeyPressed repeats this
						// check with the rule once an account is chosen.
						int errCode = this.checkValidTTF(newSecSymbol, trusteeID, false);
						if (errCode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errCode, false);
							textPanel.requestFocus();
							break;
						}
						this.setStock(sec, newSecSymbol);
						// The price and trigger-price editors then take this security's price
						// decimals in place of the default 6 set in their getters.
						setStateComponent(ST_VOLUME);
						getPriceText().setLenghtDecimal(sec.getDecInPrice());
						getTPriceText().setLenghtDecimal(sec.getDecInPrice());
					} else {
						// sec is null here, so setStockInfo empties the floor and ceiling.
						showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
						setStockInfo(sec);
						textPanel.requestFocus();
					}
				} else {
					// An empty symbol clears the stock cell and its info, which also makes
					// validateField block every later step.
					newSecSymbol = "";
					getAConditionOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
					setStockInfo(null);
					showErrorMessage(OrderErrorMsg.NO_STOCK, false);
					textPanel.requestFocus();
				}
				break;
			// change focus to last focus when key left was pressed
			case KeyEvent.VK_LEFT: 
				// Left returns to the side step without any check.
				setStateComponent(ST_SIDE);
			default:
				break;
			}
		}
	}
	
	/**
	 * Sends the symbol as typed to the applet. OrderEntryData and the grid get a rebuilt form
	 * instead: the security's own symbol plus the trustee suffix from getSecSymbol. The TTF cell
	 * follows the trustee id: "1" gives "TTF", "2" gives "NVDR", and anything else a space.
	 */
	private void setStock(Securities sec, String newSecSymbol) {
		MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
		this.setStockInfo(sec);
		String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
		newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
		OrderEntryData.setSecSymbol(newSecSymbol);
		getAConditionOrderGrid().setGridCell(0, COL_STOCK,newSecSymbol);
		int ttf = 0;
		if ("1".equals(trusteeID)) ttf = 1;
		else if ("2".equals(trusteeID)) ttf = 2;
		getAConditionOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);
	}
	
	/**
	 * Fills the floor and ceiling cells 1 and 3 with two decimals; cells 0 and 2 keep the fixed
	 * labels set in getStockInfoGrid. A null security blanks both values.
	 */
	private void setStockInfo(Securities sec) {
		if(sec != null){
			getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(),2));
			getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),2));
		}
		else{
			getStockInfoGrid().setGridCell(0, 1, "");
			getStockInfoGrid().setGridCell(0, 3, "");
		}
	}

	/**
	 * Same as setStockInfo, for the trigger stock's info grid.
	 */
	private void setTriggerStockInfo(Securities sec) {
		if(sec != null){
			getTriggerStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(),2));
			getTriggerStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),2));
		}
		else{
			getTriggerStockInfoGrid().setGridCell(0, 1, "");
			getTriggerStockInfoGrid().setGridCell(0, 3, "");
		}
	}
	
	/**
	 * On Enter, Right or Tab, a positive volume is checked against the stock and committed. A
	 * changed volume also clears publish, since publish is validated against volume. '+', '.' and
	 * the numpad decimal key expand shortcut volumes, and any other key strips characters that are
	 * not digits or dots.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getVolumeText();
		String newVolume = textfield.getText().trim();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			long nVol = KnFormat.stringToLong(newVolume);
			long oVol = KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_VOLUME));
			if (nVol > 0) {
				if (nVol != oVol) {
					getPublishText().setText("");
					getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, "");
				}
				String symbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
				// The board is provisional before checkVolume. Foreign symbols keep FOREIGNBOARD;
				// other symbols stay NOBOARD and become MAINBOARD once the check passes.
				if(SecurityFunction.isForeign(symbol)){
					setBoard(FOREIGNBOARD);
				}
				else setBoard(NOBOARD);
				int chk = OrderErrorMsg.NO_ERR;
				// An ArithmeticException from the check is ignored and leaves chk at NO_ERR, so
				// the volume is accepted.
				try {
					chk = OrderControlFunction.checkVolume(nVol, symbol);
				} catch (ArithmeticException exception) {
				} catch (Exception ex) {
					IFisSystem.println(ex);
				}
				if (chk != OrderErrorMsg.NO_ERR) {
					if(getBoard() != FOREIGNBOARD) setBoard(NOBOARD);
					showErrorMessage(chk, false);
					break;
				}
				if (chk == OrderErrorMsg.NO_ERR && getBoard() != FOREIGNBOARD)
					setBoard(MAINBOARD);

				// Stored with no fraction digits through stringToPriceForm.
				getAConditionOrderGrid().setGridCell(0, COL_VOLUME, KnFormat.stringToPriceForm(newVolume, 0, true));
				setStateComponent(ST_PRICE);
			} else {
				getAConditionOrderGrid().setGridCell(0, COL_VOLUME, "");
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_SPACE:
			break;
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_STOCK);
			break;
		// '+' runs both paddings, first with "0" and then, by falling through, with "00"; '.' runs
		// only the second. The result is then cut from the right down to the field's maximum, so
		// 13 characters in the 11-character volume field become the first 11.
		case KeyEvent.VK_ADD:
			newVolume = SecurityFunction.padShortcutVolume(newVolume,"0"); //Pad shortcut volume
		case KeyEvent.VK_PERIOD:	//Decimal 
		case KeyEvent.VK_DECIMAL:	//Decimal (Numpad)
			newVolume = SecurityFunction.padShortcutVolume(newVolume,"00"); //Pad shortcut volume
			while(textfield.getMaxLength() < newVolume.length()){
				newVolume = newVolume.substring(0,newVolume.length()-1);
			}
			//Set value to textfield
			int cpos = newVolume.length();
			textfield.setText(newVolume);
			textfield.setCaretPosition(cpos);
			break;
		default:
			// The caret goes back one place to make up for the removed character.
			String regex = "[^0-9.]";
			if(newVolume.matches(".*" + regex + ".*")){
				cpos = textfield.getCaretPosition();
				newVolume = newVolume.replaceAll(regex,"");
				textfield.setText(newVolume);
				textfield.setCaretPosition(cpos-1);
			}
			break;
		}
	}

	/**
	 * MP and MTL are stored as typed. Any other text must parse above zero. A floor or ceiling
	 * breach only warns and the price is still accepted, while any other range error or a spread
	 * error keeps the step. Left commits like Enter but always ends on the volume step.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		int oldstate = state;
		TextPrice textfield = getPriceText();
		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT: // change focus to last focus when key left was
								// pressed
			if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
				getAConditionOrderGrid().setGridCell(0, COL_PRICE, newPrice);
				if (keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_ACCOUNT);
			} else {
				newPrice = textfield.getText();
				double aPrice = KnFormat.stringToDouble(newPrice);
				if (aPrice > 0) {
					String stock = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
					// The range check runs only when checkPriceInRank is on. A warning shown here
					// can be replaced by a spread error below.
					if(isCheckPriceInRank()){
						int errcode = SecurityFunction.checkPriceInRank(aPrice, stock); 
						if(errcode == OrderErrorMsg.PRICE_LOWER_FLOOR || errcode == OrderErrorMsg.PRICE_ABOVE_CEILING){
							showErrorMessage(errcode, true, "Warning! "); //Still submit order
						}
						else if(errcode != OrderErrorMsg.NO_ERR){
							showErrorMessage(errcode, false);
							if(keyCode == KeyEvent.VK_LEFT) setStateComponent(ST_VOLUME);
							break;
						}
					}
					// The odd-lot flag passed to the spread helpers is true only on ODDBOARD. The
					// spread value is added to the message only for PRICE_INVALID_SPD.
					String spread = KnFormat.getDouble((SecurityFunction.getSpread(aPrice, stock, (getBoard() == ODDBOARD)? true : false)));
					int errcode = SecurityFunction.checkSpread(aPrice, stock, (getBoard() == ODDBOARD)? true : false);

					if (errcode != OrderErrorMsg.NO_ERR) {
						if(errcode == OrderErrorMsg.PRICE_INVALID_SPD)
							showErrorMessage(errcode, false,"  SPD : "+spread);
						else
							showErrorMessage(errcode, false);
						if(keyCode== KeyEvent.VK_LEFT) setStateComponent(ST_VOLUME);
						break;
					}
					newPrice = textfield.getText();
					getAConditionOrderGrid().setGridCell(0, COL_PRICE, newPrice);
					if(keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_ACCOUNT);
				} else {
					// Zero, negative or unreadable prices clear the cell. With Left the step still
					// goes back to volume.
					getAConditionOrderGrid().setGridCell(0, COL_PRICE, "");
					showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				}
			}
			if(keyCode == KeyEvent.VK_LEFT){
				setStateComponent(ST_VOLUME);
			}
		}
	}

	/**
	 * On Enter, Right or Tab the account is validated and the order stock is checked again, this
	 * time with the customer-type rule. The order stock's base symbol is then copied into the
	 * trigger stock as a default. The key's source picks the next step: a synthetic key from the
	 * order grid goes to publish, while a typed key skips publish, TTF and OT and goes to the
	 * trigger stock.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent) {
		TextAccount2 textfield = getAccountText();
		String account = textfield.getText().trim();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_TAB:
			int errcode = setAccount(account);
			if (errcode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errcode, false);
				textfield.textHistory_KeyReleased(keyEvent);
				break;
			}
			else {
				String newSecSymbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
				String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
				int errCode = this.checkValidTTF(newSecSymbol, trusteeID, true);
				if (errCode != OrderErrorMsg.NO_ERR) {
					showErrorMessage(errCode, false);
					textfield.textHistory_KeyReleased(keyEvent);
					break;
				}
				String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(
								getAConditionOrderGrid().getGridCell(0, COL_STOCK));
				getAConditionOrderTriggerGrid().setGridCell(0, COL_TSTOCK, secSymbol);
				Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
				// The trigger info shows the copied stock at once.
				setTriggerStockInfo(sec);
				if (keyEvent.getSource() == getAConditionOrderGrid())
					setStateComponent(ST_PUBLISH);
				else
					setStateComponent(ST_TSTOCK);
			}
			break;
		// Left reports an invalid account but goes back to price either way.
		case KeyEvent.VK_LEFT: // change focus to last focus when key left was
								// pressed
			errcode = setAccount(account);
			if (errcode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errcode, false);
			}
			setStateComponent(ST_PRICE);
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// Up and Down only keep focus on the account field.
			textfield.requestFocus();
		default:
			break;
		}
	}

	/**
	 * setAccount -> set AccountID to OrderEntryData if account is valid
	 * @param newAccount AccountID to be set
	 * @return Error code
	 */
	private int setAccount(String newAccount) {
		try{
			// Blank input clears the cell and returns NO_ACCOUNT.
			if (newAccount == null || "".equals(newAccount.trim())) {
				//If account is invalid, clear text of account
				getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, "");
				return OrderErrorMsg.NO_ACCOUNT;
			}		
			((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			// checkValidAccount is called only when the typed id differs, ignoring case, from the
			// current view user's trimmed account id.
			if(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount)==false){
				if (!((BaseOrderScreen) getScreen()).checkValidAccount(newAccount))	{
					getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, null);
					return OrderErrorMsg.ACCOUNT_NOTEXIST;
				}
			}

			User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			// RIGHT_AS_TRADER defaults to "N" when blank. With "Y", the view user's
			// authorised-right check must return 0. Otherwise the trader's key order zone decides:
			// 'B' needs the same branch or a trader branch of 0, 'G' the same group, 'P' a view
			// user of customer type 'P', and any other zone passes.
			String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
			if(StringUtils.blank(Right_AS)) Right_AS = "N";
			if (view_user != null) {
				if (Right_AS.equalsIgnoreCase("Y")) {
					if (view_user.getCheckValidAuthorizedRightAs() != 0)
						return OrderErrorMsg.ERR_RIGHT_AS;
				} else {
					switch (trader_user.getKeyOrderZone()) {
						case 'B': {
							// This break leaves the switch, accepting the account.
							if ((trader_user.getBranchID() == view_user.getBranchID()) || (trader_user.getBranchID() == 0))
								break;
							return OrderErrorMsg.INVALID_BRANCH;
						}
						case 'G': {
							if (trader_user.getGroupID() == view_user.getGroupID()) break;
							return OrderErrorMsg.INVALID_GROUP;
						}
						case 'P': {
							if (view_user.getCustType() == 'P') break;
							return OrderErrorMsg.INVALID_PORT;
						}
						default:
							break;
					}
				}
			} else {
				getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, "");
				return OrderErrorMsg.NO_ACCOUNT;
			}
			// The committed account is the view user's trimmed id, not the typed text.
			OrderEntryData.setAccount(view_user.getAccID().trim());
			getScreen().getApplet().setAccID(OrderEntryData.getAccount());		
			getAConditionOrderGrid().setGridCell(0, COL_ACCOUNT, view_user.getAccID().trim());
			return OrderErrorMsg.NO_ERR;
		}
		catch(NullPointerException ex){
			// A NullPointerException anywhere in the lookup is reported as ACCOUNT_NOTEXIST.
			IFisSystem.println("Catch Exception in setAccount : AConditionOrderPanel");
			IFisSystem.println(ex);
			return OrderErrorMsg.ACCOUNT_NOTEXIST;
		}
	}

	/**
	 * Zero or empty means no publish volume and is accepted. Otherwise the value is refused on
	 * ODDBOARD, or else checked against the volume editor's text and the stock. Left commits like
	 * Enter but always returns to the price step, even when the value was refused.
	 */
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getPublishText();
		String newPublish = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT: // change focus to last focus when key left was pressed			
			String secSymbol = getAConditionOrderGrid().getGridCell(0, COL_STOCK);
			long vol = KnFormat.stringToLong(getVolumeText().getText().trim());
			String sPrice = getPriceText().getText().trim();
			long pub = KnFormat.stringToLong(newPublish);
			if (pub == 0) {
				getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, "");
				if (keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_TTF);				
			} else {
				if (getBoard() == ODDBOARD) {
						showErrorMessage(OrderErrorMsg.PUB_ODD, false); 
				} else {
					int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);					
					if (chk == OrderErrorMsg.NO_ERR) {
						if("Z".equals(getOrderTypeText().getText()) && "B".equals(getSideText().getText())){
							chk = checkStabilizationPublic(pub);
						}
						if(chk == OrderErrorMsg.NO_ERR){
							getAConditionOrderGrid().setGridCell(0, COL_PUBLISH, KnFormat.stringToPriceForm(newPublish, 0, true));
							if (keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_TTF);
						}
						else{
							showErrorMessage(chk, false);
						}
					}
					else{ 
						showErrorMessage(chk, false);
					}
				}
			}
			if(keyCode == KeyEvent.VK_LEFT){			
				setStateComponent(ST_PRICE);
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_SPACE:
			break;
		default:
			String regex = "[^0-9.]";
			if(newPublish.matches(".*" + regex + ".*")){
				int cpos = textfield.getCaretPosition();
				textfield.setText(newPublish.replaceAll(regex,""));
				textfield.setCaretPosition(cpos-1);
			}
			break;
		}
	}

	/**
	 * Any nonzero public volume is refused: 100 gives STABILIZE_CANNOT_USE_PUBLIC, while 0 passes.
	 */
	public int checkStabilizationPublic(long publicValue){
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		}
		return OrderErrorMsg.NO_ERR;
	}	
	
	/**
	 * Keys 0, 1 and 2 pick ttfList by index, and Delete or Backspace picks the blank entry. Enter,
	 * Right, Tab or Left validate the choice, rebuild the order symbol for it and commit. A
	 * refused choice is reset to blank and the step stays.
	 */
	public void ttfText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getTTFText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE:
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
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT:
			boolean isValid = false;
			for(String ttf : ttfList){
				if(ttf.equals(chText.getText())){
					isValid = true;
					break;
				}
			}
			//If ttf was not in list, start over again
			if(!isValid){
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			}
			// Relies on the stock cell naming a known security; with a null result,
			// sec.getSecSymbol() throws and connEtoC7 logs it.
			Securities sec = SecuritiesTable.getSecBySymbol(
								SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0, COL_STOCK)));
			String newSecSymbol = sec.getSecSymbol();
			// Starts blank. The blank choice, or a base symbol over 20 characters, therefore
			// leaves no trustee id, and checkValidTTF passes at once.
			String trusteeID = ttfList[0].trim();

			if(newSecSymbol.length() <= 20){
				// The id is the list index as text: choosing "NVDR", at index 2, gives "2".
				for (int i = 1; i < ttfList.length; i++) {
					if (ttfList[i].equals(chText.getText())) {
						trusteeID = i + "";
					}
				 }
				newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
			}

			int errCode = this.checkValidTTF(newSecSymbol, trusteeID, true);
			if (errCode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errCode, false);
				chText.setText(ttfList[0]);
				chText.setSelectionStart(0);
				chText.setSelectionEnd(chText.getText().length());
				break;
			}
			getAConditionOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
			MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
			this.setStockInfo(sec);
			OrderEntryData.setSecSymbol(newSecSymbol);
			getAConditionOrderGrid().setGridCell(0, COL_TTF, chText.getText());
			if(keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_OT);
			else setStateComponent(ST_PUBLISH);
			break;
		}
	}
	
	/**
	 * Checks in this order. A blank symbol gives NO_STOCK. A blank trustee id passes. A base stock
	 * that is not a trustee stock gives TTF_INVALID_SECTYPE. For id "TTF" or "1" with
	 * isValidateCustType, the view user's customer type must be 'F' or 'O'. So id "2" needs only a
	 * trustee stock.
	 */
	private int checkValidTTF(String secSymbol, String trusteeID, boolean isValidateCustType) {
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (trusteeID == null || trusteeID.trim().length() == 0)
			return OrderErrorMsg.NO_ERR;
		if (!SecurityFunction.isTrusteeStock(SecurityFunction
				.TTF_TDR_ToNormalStock(secSymbol)))
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		if (trusteeID.equals("TTF") || trusteeID.equals("1")) {
			if(isValidateCustType) {
				char custType =	((TraderUser) getScreen()
									.getApplet().getMsgM().getCurrentUser())
									.getViewUser().getCustType();
				if (custType != 'F' && custType != 'O')
					return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			}
		}	
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Delete or Backspace sets the blank type. On a move key, a non-blank type is checked using
	 * its first character, the first letter of the side cell ('B' or 'S'), the board and the price
	 * text. A refusal resets the type to blank and keeps the step, while a blank type is committed
	 * without checks.
	 */
	public void ordertypeText_KeyPressed(KeyEvent keyEvent) {
		ChoiceText chText = getOrderTypeText();
		chText.setSelectionStart(0);
		chText.setSelectionEnd(chText.getText().length());
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_DELETE :
		case KeyEvent.VK_BACK_SPACE :
			chText.setText(orderTypeList[0]);
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT:
			if (!StringUtils.blank(chText.getText())) {
				String symbol = this.getAConditionOrderGrid().getGridCell(0, COL_STOCK);
				char side = this.getAConditionOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
				String showPrice = this.getAConditionOrderGrid().getGridCell(0, COL_PRICE);
				int errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, getBoard(), showPrice);
				if (errCode != OrderErrorMsg.NO_ERR) {
					this.showErrorMessage(errCode, false);
					chText.setText(orderTypeList[0]);
					break;
				}
			}

			this.getAConditionOrderGrid().setGridCell(0, COL_OT, chText.getText());
			if(keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_TSTOCK);
			else setStateComponent(ST_TTF);
			break;
		}
	}
	
	/**
	 * Ignores keys unless the trigger-stock step is current. The typed symbol is looked up as is,
	 * without the TTF and TDR normalising used for the order stock, and the security's own symbol
	 * is what gets committed.
	 */
	public void TStockText_KeyPressed(KeyEvent keyEvent) {	
		if (state == ST_TSTOCK) {
			int keyCode = keyEvent.getKeyCode();
			switch (keyCode) {
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_TAB:
					
				TextAutoPanel2 textPanel = getTStockText();
				String newSecSymbol = textPanel.getText().trim();
				textPanel.setLastValid(newSecSymbol);
				if (!"".equals(newSecSymbol)) {
					Securities sec = SecuritiesTable.getSecBySymbol(newSecSymbol);
					if (sec != null) {
						// The applet's symbol follows the trigger stock here.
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
			// change focus to last focus when key left was pressed
			case KeyEvent.VK_LEFT:
				// Left returns to the OT step.
				setStateComponent(ST_OT);
			default:
				break;
			}
		}
	}

	/**
	 * Enter, Right and Tab commit the chosen condition text and move on; Left commits it and goes
	 * back. Up and Down only refresh the picture.
	 */
	public void TConditionText_KeyPressed(KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
			setStateComponent(ST_TPRICE);
			break;
		// change focus to last focus when key left was pressed
		case KeyEvent.VK_LEFT:
			getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
			setStateComponent(ST_TSTOCK);
			break;
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
			this.setConditionImg();
		default:
			break;
		}
	}

	/**
	 * setTCondition -> set specified condition choice and update image
	 * @param condition int value to show condition choice and image
	 */
	private void setTCondition(int condition){
		// Called by clear with 0. The chooser is set first so the grid cell and the picture read
		// the new choice.
		getTConditionText().setSelectedChoiceIndex(condition);
		getAConditionOrderTriggerGrid().setGridCell(0, COL_TCONDITION, getTConditionText().getSelectedChoice());
		setConditionImg();
	}
	
	/**
	 * Refreshes the picture only; the grid cell is written on the next move key.
	 */
	public void TConditionText_ItemChanged(ItemEvent itemEvent) {
		setConditionImg();
	}

	/**
	 * Builds picPath + "stop_" + "ge_" or "le_" + "price_", "bid_" or "offer_" + the side in lower
	 * case + ".png". For example, index 3 with SELL gives "stop_le_bid_sell.png". With no
	 * selection (index -1) both middle parts are skipped. The file is reloaded only when the name
	 * changes, and the old image is flushed first.
	 */
	private void setConditionImg() {
		StringBuffer imgPath = new StringBuffer( picPath +"stop_");
		switch(getTConditionText().getSelectedChoiceIndex()){
			case 2:
			case 0:
			case 4:
				imgPath.append("ge_");
			break;
			case 3:
			case 1:
			case 5:
				imgPath.append("le_");
		}
		switch(getTConditionText().getSelectedChoiceIndex()){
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
		imgPath.append(getAConditionOrderGrid().getGridCell(0,COL_SIDE).toLowerCase()+".png"); //condition picture
		if(!imgPath.toString().equals(getConditionImage().getImageFile())){	
			Image img = getConditionImage().getImage();
			if(img != null) img.flush();
			getConditionImage().setVisible(true);
			getConditionImage().setImageFile(imgPath.toString());
			getConditionImage().repaint();
		}
	}

	/**
	 * Runs the same checks as priceText_KeyPressed, but against the trigger stock and without MP
	 * or MTL. The odd-lot flag comes from the order's board. Success moves to the expiry step, and
	 * Left always ends on the condition step.
	 */
	public void TPriceText_KeyPressed(KeyEvent keyEvent) {
		int oldstate = state;
		TextPrice textfield = getTPriceText();
		String newPrice = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT: // change focus to last focus when key left was pressed
							
				newPrice = textfield.getText();
				double aPrice = KnFormat.stringToDouble(newPrice);
				if (aPrice > 0) {
					String stock = getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK);					
					if(isCheckPriceInRank()){
						int errcode = SecurityFunction.checkPriceInRank(aPrice, stock); 
						if(errcode == OrderErrorMsg.PRICE_LOWER_FLOOR || errcode == OrderErrorMsg.PRICE_ABOVE_CEILING){
							showErrorMessage(errcode, true,"Warning! "); //Still submit order
						}
						else if(errcode != OrderErrorMsg.NO_ERR){
							showErrorMessage(errcode, false);
							if(keyCode == KeyEvent.VK_LEFT) setStateComponent(ST_TCONDITION);
							break;
						}
					}
					String spread = KnFormat.getDouble((SecurityFunction.getSpread(aPrice, stock, (getBoard() == ODDBOARD)? true : false)));
					int errcode = SecurityFunction.checkSpread(aPrice, stock, (getBoard() == ODDBOARD)? true : false);

					if (errcode != OrderErrorMsg.NO_ERR) {
						if(errcode == OrderErrorMsg.PRICE_INVALID_SPD)
							showErrorMessage(errcode, false,"  SPD : "+spread);
						else
							showErrorMessage(errcode, false);
						if(keyCode== KeyEvent.VK_LEFT) setStateComponent(ST_TCONDITION);
						break;
					}
					newPrice = textfield.getText();
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TPRICE, newPrice);
					if(keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_TEXP);
				} else {
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TPRICE, "");
					showErrorMessage(OrderErrorMsg.NO_TPRICE, false);
				}
			if(keyCode == KeyEvent.VK_LEFT) setStateComponent(ST_TCONDITION);
		}
	}

	/**
	 * Up, Down, Space, Delete and Backspace do nothing here. On a move key the date must be
	 * present, valid, not before today and within maxDate; only then is it committed and the
	 * confirm step shown. Left goes back to the trigger price whatever the outcome. Any other key
	 * reformats the digits as dd/mm/yyyy.
	 */
	public void expiredateText_KeyPressed(KeyEvent keyEvent) {
		int oldstate = state;
		TextFixLength textfield = getExpireDateText();
		String newDate = textfield.getText().trim();
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE:
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_LEFT: // change focus to last focus when key left was pressed
			if ("".equals(newDate)) {
				showErrorMessage(OrderErrorMsg.NO_TEXP, false);				
			} 
			else{
				if (this.checkValidDate(newDate) == false) { //Check Expire Date Format
					showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
				} else if (this.checkNotOldDate(newDate, this.getCurrentDate()) == false) {
					showErrorMessage("Expire Date is less than Current Date", false);
				} else if (beforeMaxDate(newDate) == false) {
					showErrorMessage("Expire Date is greater than Max Date (" + this.getMaxDate() +")", false);
				} else {
					getAConditionOrderTriggerGrid().setGridCell(0, COL_TEXP, newDate);
					if(keyCode != KeyEvent.VK_LEFT) setStateComponent(ST_CONFIRM);
				}
			}
			if(keyCode == KeyEvent.VK_LEFT) setStateComponent(ST_TPRICE);
			break;
		default:
		/* ----------- format date dd/mm/yyyy------------ */
		String temp = "";
		int start = 0;
		int end = 0;
		
		start =  textfield.getSelectionStart();
		end = textfield.getSelectionEnd();
		//Insert or paste , do not format
		if(start==0 && end==newDate.length()) break;
		
 		// Strips non-digits, then puts a slash after the second and fourth digits. The caret moves
 		// one place per slash added and back by the number of characters removed. For example,
 		// "1234" with the caret at 4 becomes "12/34/" with the caret at 6; typing on from there
 		// strips and re-adds the same two slashes, so the caret stays where it was.
 		int len = newDate.length();
		String regex = "[^0-9]";
		if(newDate.matches(".*" + regex + ".*")) newDate = newDate.replaceAll(regex,"");
		temp = newDate;
		int out = len - temp.length();
		newDate = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3){
				newDate = newDate + temp.charAt(i) + "/";	
				start++;
			}	
			else 
				newDate = newDate + temp.charAt(i);
		}
		textfield.setText(newDate);
		start -= out;
		end = start;
		textfield.setSelectionStart(start);
		textfield.setSelectionEnd(end);
		}
	}

	/**
	 * Turns off cell selection in both grids so clicks cannot move the entry. It then shows the
	 * prompt in warning colours and gives the error label focus, so that label's key listener
	 * receives the confirm keys.
	 */
	private void goConfirm() {
		getAConditionOrderGrid().setCellSelection(false);
		getAConditionOrderTriggerGrid().setCellSelection(false);
		showErrorMessage(entryStatus[0], true);
		getErrorLabel().requestFocus();
	}

	/**
	 * Acts only on the confirm step, and only while no reply is pending. Enter sends the order.
	 * Left and Up restore grid selection and go back to the expiry step. Any other key shows the
	 * prompt again.
	 */
	public void confirmEvent(KeyEvent e) {
		if (state == ST_CONFIRM && !isWaitRsp()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					showErrorMessage(entryStatus[1], true);
					// Arms the wait flag and the timeout counter before the message is handed to
					// changeMessage.
					setWaitRsp(true);
					changeMessage(0, generateOco());
					IFisSystem.println("Send msg Oco : confirmEvent");
					break;
				case KeyEvent.VK_LEFT: //Back
				case KeyEvent.VK_UP: 
					getAConditionOrderGrid().setCellSelection(true);
					getAConditionOrderTriggerGrid().setCellSelection(true);
					
					//To not focus on cell that disabled (No Period)
					getAConditionOrderTriggerGrid().setCellSelectable(0, 3, false);
					
					hideErrorMessage();
					// From ST_CONFIRM this is ST_TEXP.
					setStateComponent(state - 1);
					break;
				default:
					goConfirm();	
			}
		}
	}
	
	public void confirmFocusLost(FocusEvent e) {
	}

	/**
	 * Loops for the panel's lifetime on the timeout thread, ticking once a second. While a reply
	 * is pending it counts down under lock. Once the count is below zero it stops waiting, reopens
	 * the grids, returns to the expiry step and shows the no-response message.
	 */
	public void run() {
		while(true) {
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
				IFisSystem.println(ex);
			}
			synchronized(lock) {
			if (isWaitRsp()) {
				if (getWaittingCounter() >= 0) {
					setWaittingCounter(getWaittingCounter() - 1);
				} else {
					getAConditionOrderGrid().setCellSelection(true);
					getAConditionOrderTriggerGrid().setCellSelection(true);
					
					//To not focus on cell that disabled (No Period)
					getAConditionOrderTriggerGrid().setCellSelectable(0, 3, false);
					
					setStateComponent(ST_TEXP);
					setWaitRsp(false);
					showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
				}
			}
			}
		}
	}
	
	/**
	 * Fills the shared control from scratch using the two grid rows, with service type 'D' and
	 * condition type "S" fixed. An empty OT cell sends a space as the short-sale flag. Volume and
	 * publish are parsed to longs, the trigger condition is the chooser index + 1, and the expiry
	 * goes as the cell's dd/MM/yyyy text.
	 */
	private OCO generateOco() {
		getConditionCtrl().clear();
		getConditionCtrl().setServiceType('D');
		getConditionCtrl().setAccountID(getAConditionOrderGrid().getGridCell(0, COL_ACCOUNT));
		getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		getConditionCtrl().setSymbol(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
		getConditionCtrl().setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		getConditionCtrl().setBoard(getBoard());
		getConditionCtrl().setSide(this.getAConditionOrderGrid().getGridCell(0, COL_SIDE).charAt(0));
		String ot = hasGridValue(this.getAConditionOrderGrid(), COL_OT) ? getAConditionOrderGrid().getGridCell(0, COL_OT) : orderTypeList[0];
		getConditionCtrl().setShortSaleFlag(ot.charAt(0));
		getConditionCtrl().setPrice(getAConditionOrderGrid().getGridCell(0, COL_PRICE));
		getConditionCtrl().setVolume(KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_VOLUME)));
		getConditionCtrl().setPublish(KnFormat.stringToLong(getAConditionOrderGrid().getGridCell(0, COL_PUBLISH)));
		getConditionCtrl().setTrusteeID(getAConditionOrderGrid().getGridCell(0, COL_TTF));
		getConditionCtrl().setExpireDate(getAConditionOrderTriggerGrid().getGridCell(0, COL_TEXP));
		getConditionCtrl().setConditionType("S");
		getConditionCtrl().setTriggerSymbol(getAConditionOrderTriggerGrid().getGridCell(0, COL_TSTOCK));
		getConditionCtrl().setTriggerCondition((getTConditionText().getSelectedChoiceIndex() + 1) + "");
		getConditionCtrl().setTriggerPrice(KnFormat.stringToDouble(getAConditionOrderTriggerGrid().getGridCell(0, COL_TPRICE)));
		return (OCO) getConditionCtrl().generateMsg();
	}	

	/**
	 * Clicking the column just right of the one being edited submits the current field through a
	 * synthetic Enter. Clicking a column at or before the current step reopens that step. Clicks
	 * further right do nothing.
	 */
	public void entry_grid_CellSelected(CellEvent evt) {
		ScsGrid grid;
		if (evt.getSource() == getAConditionOrderGrid() || evt.getSource() == getAConditionOrderTriggerGrid()) {
			grid = (ScsGrid) evt.getSource();
		} else {
			grid = null;
			return;
		}
		int oldCol = evt.getOldColumn(), nCol = evt.getNewColumn();
		int newCol = nCol;  
		if(grid == getAConditionOrderTriggerGrid()){
			newCol += getAConditionOrderGrid().getNumberOfColumns();
			// From the account step, a click on the trigger stock counts as submitting the
			// account, since the keyboard flow goes from account straight to trigger stock.
			if(state == ST_ACCOUNT && nCol == COL_TSTOCK)
				newCol = state;
			// From the trigger-price step, a click on expiry counts as submitting the price,
			// because the period column between them cannot be selected.
			if(state == ST_TPRICE && nCol == COL_TEXP) // The Period column isn't enable
				newCol = state;
		}
		//the selected cell is the one being edited: submit it
		if (state == newCol) {
			KeyEvent keyEvent;
			// The key's source is the grid, which accountText_KeyPressed uses to choose publish or
			// trigger stock as the next step.
			keyEvent = new KeyEvent((Component) evt.getSource(),KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
			switch (state) {
			case ST_SIDE: connEtoC1(keyEvent); break;
			case ST_STOCK: connEtoC2(keyEvent); break;
			case ST_VOLUME: connEtoC3(keyEvent); break;
			case ST_PRICE: connEtoC4(keyEvent); break;
			case ST_ACCOUNT: connEtoC5(keyEvent); break;
			case ST_PUBLISH: connEtoC6(keyEvent); break;
			case ST_TTF: connEtoC7(keyEvent); break;
			case ST_OT: connEtoC8(keyEvent); break;
			case ST_TSTOCK: connEtoC9(keyEvent); break;
			case ST_TCONDITION: connEtoC10(keyEvent); break;
			case ST_TPRICE: connEtoC11(keyEvent); break;
			case ST_TEXP: connEtoC12(keyEvent); break;
			default: break;
			}			
			// If the submit failed with an error, focus goes back to the same editor. Errors are
			// recognised by the S3 background that showErrorMessage uses for them; warnings use
			// other colours and do not trigger this.
			if ((getErrorLabel().isVisible())&& (getBackground("S3").equals(getErrorLabel().getBackground()))) 
				switch (state) {
					case ST_SIDE: getSideText().requestFocus(); break;
					case ST_STOCK: getSymbolText().requestFocus(); break;
					case ST_VOLUME: getVolumeText().requestFocus(); break;
					case ST_PRICE: getPriceText().requestFocus(); break;
					case ST_ACCOUNT: getAccountText().requestFocus(); break;
					case ST_PUBLISH: getPublishText().requestFocus(); break;
					case ST_TTF: getTTFText().requestFocus(); break;
					case ST_OT: getOrderTypeText().requestFocus(); break;
					case ST_TSTOCK: getTStockText().requestFocus(); break;
					case ST_TCONDITION: getTConditionText().requestFocus(); break;
					case ST_TPRICE: getTPriceText().requestFocus(); break;
					case ST_TEXP: getExpireDateText().requestFocus(); break;
					default: break;
				}
			return;
		}
		else if (grid == getAConditionOrderGrid()) {
				// state >= nCol covers the current column and every earlier one. For example, from
				// the price step (4), clicks on columns 0 to 3 reopen those steps, and column 4
				// was already taken by the submit case above.
				if (state >= nCol)
					switch (nCol) {
					case COL_SIDE: setStateComponent(ST_SIDE); break;
					case COL_STOCK: setStateComponent(ST_STOCK); break;
					case COL_VOLUME: setStateComponent(ST_VOLUME); break;
					case COL_PRICE: setStateComponent(ST_PRICE); break;
					case COL_ACCOUNT: setStateComponent(ST_ACCOUNT);break;
					case COL_PUBLISH: setStateComponent(ST_PUBLISH); break;
					case COL_TTF: setStateComponent(ST_TTF); break;
					case COL_OT: setStateComponent(ST_OT); break;
				}
		}else if (grid == getAConditionOrderTriggerGrid()) {
			if(state == ST_TPRICE && nCol == COL_TEXP){
				state++;
			}
			if(state == ST_ACCOUNT && nCol == COL_TSTOCK){
				state = ST_OT;
			}
			// Trigger columns reopen when they are at or before the current step, measured with
			// the same offset of 8.
			if (state >= nCol+getAConditionOrderGrid().getNumberOfColumns())
				switch (nCol) {
				case COL_TSTOCK: setStateComponent(ST_TSTOCK);
					break;
				case COL_TCONDITION: setStateComponent(ST_TCONDITION);
					break;
				case COL_TPRICE: setStateComponent(ST_TPRICE);	
					break;
				case COL_TEXP: setStateComponent(ST_TEXP);	
					break;
				}
		}
	}

	/**
	 * @return Returns the ivjConditionOrderGrid.
	 */
	private ScsGrid getAConditionOrderGrid() {
		// The eight column settings are in COL_ order. The grid has a single row, the one every
		// getGridCell(0, ...) call reads.
		if (ivjConditionOrderGrid == null) {
			try {
				ivjConditionOrderGrid = new ScsGrid();
				ivjConditionOrderGrid.setName("EntryOrderGrid");
				String[] columnSettings = { "SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
										"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
										"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
										"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
										"ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH",
										"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
										"TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH",
										"OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				};
				ivjConditionOrderGrid.setColumnSettings(columnSettings);
				ivjConditionOrderGrid.setRowSelectBorder(false);
				ivjConditionOrderGrid.setSelectedBlankRow(true);
				ivjConditionOrderGrid.setNumberOfRows(1);
				ivjConditionOrderGrid.setVerticalLines(true);
				ivjConditionOrderGrid.setLocation(0, 10);
				ivjConditionOrderGrid.setLineColor(Color.lightGray);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjConditionOrderGrid;
	}

	/**
	 * @return Returns the ivjConditionOrderTriggerGrid.
	 */
	private ScsGrid getAConditionOrderTriggerGrid() {
		// The five column settings are in COL_T order. The period cell is grey and unselectable.
		// clear, confirmEvent, run and update each repeat setCellSelectable(0, 3, false) after
		// re-enabling selection.
		if (ivjConditionOrderTriggerGrid == null) {
			try {
				ivjConditionOrderTriggerGrid = new ScsGrid();
				ivjConditionOrderTriggerGrid.setName("ViewOrderConditionTriggerGrid");
				String[] columnSettings = { "TRIGGER STOCK|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
											"TRIGGER CONDITION|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
											"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
											"PERIOD|CENTER|CENTER|74|false|true|false|VARIABLEWIDTH",
											"EXP|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
				};
				ivjConditionOrderTriggerGrid.setColumnSettings(columnSettings);
				ivjConditionOrderTriggerGrid.setRowSelectBorder(false);
				ivjConditionOrderTriggerGrid.setSelectedBlankRow(true);
				ivjConditionOrderTriggerGrid.setNumberOfRows(1);
				ivjConditionOrderTriggerGrid.setVerticalLines(true);
				ivjConditionOrderTriggerGrid.setLocation(0, 82);
				ivjConditionOrderTriggerGrid.setCellBackColor(0,3,Color.gray);

				//To not focus on cell that disabled (No Period)
				ivjConditionOrderTriggerGrid.setCellSelectable(0,3,false);
				
				ivjConditionOrderTriggerGrid.setBackground(Color.black);
				ivjConditionOrderTriggerGrid.setLineColor(Color.lightGray);
				
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjConditionOrderTriggerGrid;
	}
	
	/**
	 * A label, floor, label, ceiling strip under the order row, disabled and without a header;
	 * setStockInfo fills cells 1 and 3.
	 */
	private ScsGrid getStockInfoGrid() {
		if (ivjStockInfoGrid == null) {
			try {
				ivjStockInfoGrid = new ScsGrid();
				ivjStockInfoGrid.setName("SideSymbolGrid");
				String[] columnSettings = { "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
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
				ivjStockInfoGrid.setGridCell(0, 0, "FL:");
				ivjStockInfoGrid.setGridCell(0, 2, "CE:");

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjStockInfoGrid;
	}
	
	/**
	 * The same strip for the trigger stock, placed under the trigger row.
	 */
	private ScsGrid getTriggerStockInfoGrid() {
		if (ivjTriggerStockInfoGrid == null) {
			try {
				ivjTriggerStockInfoGrid = new ScsGrid();
				ivjTriggerStockInfoGrid.setName("SideTriggerSymbolGrid");
				String[] columnSettings = { "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
											"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
											"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
											"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				};
				ivjTriggerStockInfoGrid.setColumnSettings(columnSettings);
				ivjTriggerStockInfoGrid.setNumberOfRows(1);
				ivjTriggerStockInfoGrid.setLocation(5, 123);			
				ivjTriggerStockInfoGrid.setEnabled(false);
				ivjTriggerStockInfoGrid.setCellSelection(false);
				ivjTriggerStockInfoGrid.setShowHeader(false);
				ivjTriggerStockInfoGrid.setGridCell(0, 0, "FL:");
				ivjTriggerStockInfoGrid.setGridCell(0, 2, "CE:");

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTriggerStockInfoGrid;
	}
	
	/**
	 * @return Returns the ivjConditionImage.
	 */
	private ImageButton2 getConditionImage() {
		// The file is set twice, the second time with the picPath prefix. setConditionImg later
		// replaces it with the name for the current condition and side.
		if (ivjConditionImage == null) {
			try {
				ivjConditionImage = new ImageButton2();
				ivjConditionImage.setName("conditionImage");
				ivjConditionImage.setImageFile("stop_ge_price_buy.png");
				ivjConditionImage.setBounds(540, 5, 260, 140);
				ivjConditionImage.setEnabled(false);
				ivjConditionImage.setImageStretch(false);
				ivjConditionImage.setBackground(Color.black);
				ivjConditionImage.setBackColor(getBackground("BASE1"));
				ivjConditionImage.setInvisibleIfNoPic(true);
				ivjConditionImage.setImageFile(picPath + "stop_ge_price_buy.png");
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjConditionImage;
	}
	
	/**
	 * @return Returns the ivjConditionNameLabel.
	 */
	private java.awt.Label getConditionNameLabel() {
		// setLocation after setBounds moves the label to (600, 30) and keeps its 150 by 20 size.
		if (ivjConditionNameLabel == null) {
			try {
				ivjConditionNameLabel = new java.awt.Label();
				ivjConditionNameLabel.setName("conditionNameLabel");
				ivjConditionNameLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjConditionNameLabel.setText("STOP ORDER");
				ivjConditionNameLabel.setBounds(600, 20, 150, 20);
				ivjConditionNameLabel.setLocation(600, 30);
				ivjConditionNameLabel.setForeground(Color.white);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjConditionNameLabel;
	}
	

	/**
	 * Return the ErrorLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorLabel() {
		// Besides showing messages, this label takes focus on the confirm step, and its key
		// listener carries the confirm keys to confirmEvent.
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("errorLabel");
				ivjErrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(170, 125, 369, 20);
				ivjErrorLabel.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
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
				// Drops the mapped log off key unless log off by key is disabled. Before
				// initScreenVariable the stored code and modifier are -1, so no key matches and
				// every key passes through.
				ivjSideText = new ChoiceText(){
					public void textField_KeyPressed(KeyEvent keyEvent) {
						// Swallow the log off key unless log off by key is disabled
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
							|| keyEvent.getKeyCode() != logOffKeyCode
							|| keyEvent.getModifiers() != logOffKeyModifier) {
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjSideText;
	}

	/**
	 * Return the SymbolText property value.
	 * @return TextAutoPanel2
	 */
	private TextAutoPanel2 getSymbolText() {
		// Same settings as the trigger stock editor, plus setBackToValidSec. Its 20-character
		// maximum equals the length limit tested in ttfText_KeyPressed.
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Return the VolumeText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				// Key presses first go through textKeyPressed. The 11-character maximum also
				// limits the shortcut padding in volumeText_KeyPressed.
				ivjVolumeText = new TextFixLength(){
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if(textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setText("");
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setComma(false); 
				ivjVolumeText.setTypeText(2);
				ivjVolumeText.setMaxLength(11);
				ivjVolumeText.setForeground(Color.black);
				ivjVolumeText.setBounds(145, 30, 80, 20);
				ivjVolumeText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjVolumeText.setVisible(false);
				ivjVolumeText.setEnableUpDownSelection(true);
				
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjVolumeText;
	}
	
	/**
	 * Return the PriceText property value.
	 * @return fs.awt.TextPrice
	 */
	private TextPrice getPriceText() {
		// Starts at 6 integer and 6 decimal digits; symbolText_KeyPressed later sets the decimals
		// from the chosen security.
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setBounds(226, 30, 82, 20);
				ivjPriceText.setLenghtDecimal(6);
		        String[] listString = {"MP", "MTL"};
				ivjPriceText.setListString(listString);

				ivjPriceText.setLenghtInteger(6);
				char[] listChar = {'m', 'l'};
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjPriceText.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjPriceText;
	}

	/**
	 * Return the AccountText property value.
	 * @return TextAccount2
	 */
	private TextAccount2 getAccountText() {
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextAccount2();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setBounds(308, 30, 85, 20);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjAccountText.setLenght(10);
				ivjAccountText.setVisible(false);
				ivjAccountText.setDispatchRelease(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the PublishText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPublishText() {
		// Same key filtering as the volume editor, with a 10-character maximum.
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextFixLength(){
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if(textKeyPressed(this, keyEvent)) {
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjPublishText;
	}

	/**
	 * Return the TTFText property value.
	 * @return ChoiceText
	 */
	private ChoiceText getTTFText() {
		if (ivjTTFText == null) {
			try {
				// Swallows the log off key in the same way as the side editor.
				ivjTTFText = new ChoiceText(){
					public void textField_KeyPressed(KeyEvent keyEvent) {
						// Swallow the log off key unless log off by key is disabled
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
							|| keyEvent.getKeyCode() != logOffKeyCode
							|| keyEvent.getModifiers() != logOffKeyModifier) {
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTTFText;
	}

	/**
	 * Return the OrderTypeText property value.
	 * @return ChoiceText
	 */
	public ChoiceText getOrderTypeText() {
		// Public. Its choice list starts as orderTypeList and may be replaced by
		// setOrderTypeForSBL.
		if (ivjOrderTypeText == null) {
			try {
				ivjOrderTypeText = new ChoiceText(){
					public void textField_KeyPressed(KeyEvent keyEvent) {
						// Swallow the log off key unless log off by key is disabled
						if (IFisScreenParameter.getSelf().isDisableLogOutKey()
							|| keyEvent.getKeyCode() != logOffKeyCode
							|| keyEvent.getModifiers() != logOffKeyModifier) {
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjOrderTypeText;
	}

	/**
	 * Return the TStockText property value.
	 * @return TextAutoPanel2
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
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTStockText;
	}
	
	/**
	 * Return the TConditionText property value.
	 * @return ChoicePanel
	 */
	private ChoicePanel getTConditionText() {
		// The choice width is read back from the bounds just set, so it is 133.
		if (ivjTConditionText == null) {
			try {
				ivjTConditionText = new ChoicePanel();
				ivjTConditionText.setName("TConditionText");
				ivjTConditionText.setFont(new java.awt.Font("dialog",Font.BOLD,12));
				ivjTConditionText.setBackground(Color.white);
				ivjTConditionText.setBounds(135, 102, 133, 20);
				ivjTConditionText.setForeground(Color.black);
				ivjTConditionText.setChoiceList(ConditionList);
				ivjTConditionText.setChoiceWidth(ivjTConditionText.getWidth());
				ivjTConditionText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTConditionText.setEnableKeyArrow(true);
				ivjTConditionText.setUpDownEnable(true);
				ivjTConditionText.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTConditionText;
	}

	/**
	 * Return the TPriceText property value.
	 * @return fs.awt.TextPrice
	 */
	private TextPrice getTPriceText() {
		// Has no list strings, so trigger prices are numeric only. Its decimals follow the order
		// stock, as set in symbolText_KeyPressed.
		if (ivjTPriceText == null) {
			try {
				ivjTPriceText = new TextPrice();
				ivjTPriceText.setName("TPriceText");
				ivjTPriceText.setBounds(270, 102, 80, 20);
				ivjTPriceText.setLenghtDecimal(6);

				ivjTPriceText.setLenghtInteger(6);
				ivjTPriceText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTPriceText.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTPriceText;
	}
	
	/**
	 * Return the ExpireDate property value.
	 * @return TextFixLength
	 */
	private TextFixLength getExpireDateText() {
		// Ten characters fit dd/MM/yyyy exactly, which is the length checkValidDate and
		// beforeMaxDate require.
		if (ivjExpireDate == null) {
			try {
				ivjExpireDate = new TextFixLength(){			
					public void textFixLength_KeyPressed(KeyEvent keyEvent) {
						if(textKeyPressed(this, keyEvent)) {
							super.textFixLength_KeyPressed(keyEvent);
						}
					}
				};
				ivjExpireDate.setName("ExpireDate");
				ivjExpireDate.setText("");
				ivjExpireDate.setBackground(Color.white);
				ivjExpireDate.setBounds(428, 102, 110, 20);
				ivjExpireDate.setComma(false);
				ivjExpireDate.setTypeText(2);
				ivjExpireDate.setMaxLength(10);
				ivjExpireDate.setForeground(Color.black);
				ivjExpireDate.setFont(IFisScreenParameter.getSelf().getFont());
				ivjExpireDate.setVisible(false);
				ivjExpireDate.setEnableUpDownSelection(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjExpireDate;
	}
	
	/**
	 * Creates one control per panel on first use; generateOco, clear and update all go through
	 * this same instance.
	 */
	private ConditionOrderControl getConditionCtrl() {		
		if(conditionCtrl == null){
			conditionCtrl = new ConditionOrderControl(getScreen(),1);
		}
		return conditionCtrl;		
	}
	
	/**
	 * Returns the same Thread every time. A Thread can be started only once, so
	 * initScreenVariable, which starts it, may run only once per panel.
	 */
	protected Thread getTimeoutThread() {		
		if (timeoutThread == null) {
			timeoutThread = new Thread(this, "AConditionOrderPanel_timeoutThread");
		}
		return timeoutThread;
	}

	/**
	 * Reads the user's date as yyyyMMdd digits and returns dd/MM/yyyy: "12345678" gives
	 * "78/56/1234". Fewer than six characters make substring throw.
	 */
	public String getCurrentDate() {
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate(); 
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);

		return day + "/" + month + "/" + year;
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
	 * Reads under lock so the event thread and the timeout thread see the same flag.
	 */
	public boolean isWaitRsp() {
		boolean isWaitRsp;
		synchronized(lock) {
			isWaitRsp = this.isWaitRsp;
		}		
		return isWaitRsp;
	}

	/**
	 * Setting true also restarts the countdown inside the same lock, so run never sees the new
	 * flag with an old count.
	 */
	public void setWaitRsp(boolean isWaitRsp) {
		synchronized(lock) {
			this.isWaitRsp = isWaitRsp;
			if(isWaitRsp)
				setWaittingCounter(orderTimeout);
		}
	}
			
	/**
	 * Not synchronised itself; its callers in run and setWaitRsp hold lock.
	 */
	private int getWaittingCounter() {
		return waittingCounter;
	}

	private  void setWaittingCounter(int newWaittingCounter) {
		this.waittingCounter = newWaittingCounter;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Logs and swallows the exception, so callers carry on after a failure.
	 */
	private void handleException(Throwable exception) {
		IFisSystem.println(exception);
	}

	/**
	 * Every listener is the single ivjEventHandler. The two TextAutoPanel2 editors get mouse
	 * listeners on their inner text fields. Text listeners go only on the first TextField inside
	 * the TTF and OT choosers, feeding textValueChanged.
	 */
	private void initConnections() throws Exception {
		getSideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getAccountText().addKeyListener(ivjEventHandler);
		getPublishText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		
		getTStockText().addKeyListener(ivjEventHandler);
		getTConditionText().addKeyListener(ivjEventHandler);
		getTConditionText().addItemListener(ivjEventHandler);
		getTPriceText().addKeyListener(ivjEventHandler);
		getExpireDateText().addKeyListener(ivjEventHandler);
		
		getErrorLabel().addKeyListener(ivjEventHandler);
		getErrorLabel().addFocusListener(ivjEventHandler);
		
		getAConditionOrderGrid().addCellListener(ivjEventHandler);
		getAConditionOrderTriggerGrid().addCellListener(ivjEventHandler);
		
		getSideText().addMouseListener(ivjEventHandler);
		getSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getVolumeText().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getAccountText().addMouseListener(ivjEventHandler);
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
		// The panel itself also listens, so clicks on empty space reach mouseClicked.
		addMouseListener(ivjEventHandler);
		
		for(Component com : getTTFText().getComponents()){
			if(com instanceof TextField){
				((TextField) com).addTextListener(ivjEventHandler);
				break;
			}
		}
		for(Component com : getOrderTypeText().getComponents()){
			if(com instanceof TextField){
				((TextField) com).addTextListener(ivjEventHandler);
				break;
			}
		}
	}

	/**
	 * Editors are added before the grids. In AWT the first-added component sits on top, so each
	 * editor is drawn over the grid cell it covers.
	 */
	private void initialize() {
		try {
			setName("ConditionOrderPanel");
			setSize(800, 200);
			add(getSideText(),getSideText().getName());
			add(getSymbolText(),getSymbolText().getName());
			add(getVolumeText(),getVolumeText().getName());
			add(getPriceText(),getPriceText().getName());
			add(getAccountText(),getAccountText().getName());
			add(getPublishText(),getPublishText().getName());
			add(getTTFText(),getTTFText().getName());
			add(getOrderTypeText(),getOrderTypeText().getName());
			
			add(getTStockText(),getTStockText().getName());
			add(getTConditionText(),getTConditionText().getName());
			add(getTPriceText(),getTPriceText().getName());
			add(getExpireDateText(),getExpireDateText().getName());

			add(getErrorLabel(),getErrorLabel().getName());

			add(getStockInfoGrid(),getStockInfoGrid().getName());
			add(getTriggerStockInfoGrid(),getTriggerStockInfoGrid().getName());
			add(getAConditionOrderGrid(),getAConditionOrderGrid().getName());
			add(getAConditionOrderTriggerGrid(),getAConditionOrderTriggerGrid().getName());
			add(getConditionImage(),getConditionImage().getName());
			add(getConditionNameLabel(),getConditionNameLabel().getName());
			initConnections();

		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Needs the screen and applet, so it runs after the panel is attached, and only once, because
	 * it starts the timeout thread. Parameters are read first so maxDate and the price-range
	 * switch apply from the start. picPath and the log off key are set before setSide, which may
	 * rebuild the picture.
	 */
	protected void initScreenVariable() {
		manageParameters();
		picPath = getScreen().getApplet().getDefaultPicPath();
		logOffKeyCode  					= InputKey.getKeyCode(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
		logOffKeyModifier  				= InputKey.getKeyModifier(getScreen().getApplet().getMappingFuncKey().getLogoffKey());

		// Uses the same colour key as the BUY header in setSide.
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
		
		getAConditionOrderTriggerGrid().setCellForeColor(0, 2, DefaultSchema.orange);
	
		getTimeoutThread().start();

		setSide(sideList[0]);
		// clear ends at the side step.
		clear();
		hideErrorMessage();
	}

	/**
	 * Shows the panel alone in a frame, then widens the frame by its insets so the inside area
	 * matches the panel size.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AConditionOrderPanel aConditionOrderPanel;
			aConditionOrderPanel = new AConditionOrderPanel();
			frame.add("Center", aConditionOrderPanel);
			frame.setSize(aConditionOrderPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter falls back to its current value when missing. WindowStyle comes from the
	 * screen's properties; the two condition settings come from the IFIS screen properties.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setMaxDate(Parameter.getParameterInt(MappingScreen.getPropertiesScreen("IFIS"), "Condition_MaxDate", getMaxDate()));
		setCheckPriceInRank(Parameter.getParameterBoolean(MappingScreen.getPropertiesScreen("IFIS"), "Condition_CheckPriceInRank", isCheckPriceInRank()));
    }

	public void onLogin() {}

	public void onLogout() {}

	/**
	 * Clears the entry and hides any message.
	 */
	public void resetMessage() {
		clear();
		hideErrorMessage();
	}

	public void resize() {}

	public void setAccID(String newAccID) {}

	public void setRepaint(boolean r) {}

	/**
	 * validateField runs first; it may itself redirect to an earlier step and return false, in
	 * which case this call stops. Otherwise state is set, every editor is hidden, and only the
	 * editor for the new step is shown, filled from its grid cell and focused. ST_CONFIRM shows no
	 * editor and goes to goConfirm, and an unknown step leaves all editors hidden.
	 */
	public void setStateComponent(int state) {
		if(!validateField(state)) return;
		this.state = state;
		getSideText().setVisible(false);
		getSymbolText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getAccountText().setVisible(false);
		getPublishText().setVisible(false);
		getTTFText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getTStockText().setVisible(false);
		getTConditionText().setVisible(false);
		getTPriceText().setVisible(false);
		getExpireDateText().setVisible(false);
		switch (state) {
			case ST_SIDE :
				getSideText().setVisible(true);
				getSideText().setText(getAConditionOrderGrid().getGridCell(0, COL_SIDE));
				getSideText().requestFocus();
				break;
			case ST_STOCK :
				getSymbolText().setVisible(true);
				getSymbolText().setText(getAConditionOrderGrid().getGridCell(0, COL_STOCK));
				getSymbolText().setFont(getSymbolText().getFont());
				getSymbolText().getTextField().requestFocus();
				break;
			case ST_VOLUME :
				getVolumeText().setVisible(true);
				getVolumeText().setText(getAConditionOrderGrid().getGridCell(0, COL_VOLUME));
				getVolumeText().requestFocus();	
				break;
			case ST_PRICE :
				getPriceText().setVisible(true);
				getPriceText().setText(getAConditionOrderGrid().getGridCell(0, COL_PRICE));
				getPriceText().requestFocus();
				break;
			case ST_ACCOUNT :
				getAccountText().setVisible(true);
				String account = getAConditionOrderGrid().getGridCell(0, COL_ACCOUNT);
				// A null account cell shows as empty text.
				getAccountText().setShowText(account != null ? account : "");
				getAccountText().requestFocus();
				break;
			case ST_PUBLISH :
				getPublishText().setVisible(true);
				getPublishText().setText(getAConditionOrderGrid().getGridCell(0, COL_PUBLISH));
				getPublishText().requestFocus();
				break;
			case ST_TTF :
				getTTFText().setVisible(true);
				getTTFText().setText(getAConditionOrderGrid().getGridCell(0, COL_TTF));
				getTTFText().requestFocus();
				break;
			case ST_OT :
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
				// The chooser is positioned on the stored condition text.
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
			case ST_CONFIRM:
				goConfirm();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Checks prerequisites cumulatively by threshold: stock from volume on, volume from price on,
	 * and price and account from publish on. After that come trigger stock, condition, trigger
	 * price and expiry, each needed by the step after it. Side, publish, TTF and OT are never
	 * required. A missing value shows its error and reopens that step, except a missing account,
	 * which only shows the error. For example, asking for ST_TEXP with no trigger price jumps to
	 * ST_TPRICE.
	 */
	public boolean validateField(int nextState){
		if (nextState >= ST_VOLUME &&
				!hasGridValue(getAConditionOrderGrid(), COL_STOCK)) {
				showErrorMessage(OrderErrorMsg.NO_STOCK, false);
				// The redirect validates again, but always for a step below the threshold just
				// failed, so the recursion ends.
				setStateComponent(ST_STOCK);
				return false;
		}
		if (nextState >= ST_PRICE &&
				!hasGridValue(getAConditionOrderGrid(), COL_VOLUME)) {
				showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
				setStateComponent(ST_VOLUME);
				return false;
		}
		if (nextState >= ST_PUBLISH) {
			if(!hasGridValue(getAConditionOrderGrid(), COL_PRICE)){
				showErrorMessage(OrderErrorMsg.NO_PRICE, false);
				setStateComponent(ST_PRICE);
				return false;
			}
			else if(!hasGridValue(getAConditionOrderGrid(), COL_ACCOUNT)){
				showErrorMessage(OrderErrorMsg.NO_ACCOUNT, false);
				return false;
			}
		}
		if (nextState >= ST_TCONDITION &&
			!hasGridValue(getAConditionOrderTriggerGrid(), COL_TSTOCK)) {
			showErrorMessage(OrderErrorMsg.NO_TSTOCK, false);
			setStateComponent(ST_TSTOCK);
			return false;
	}
		if (nextState >= ST_TPRICE &&
			!hasGridValue(getAConditionOrderTriggerGrid(), COL_TCONDITION)) {
			showErrorMessage(OrderErrorMsg.NO_TCONDITION, false);
			setStateComponent(ST_TCONDITION);
			return false;
}
		if (nextState >= ST_TEXP &&
			!hasGridValue(getAConditionOrderTriggerGrid(), COL_TPRICE)) {
			showErrorMessage(OrderErrorMsg.NO_TPRICE, false);
			setStateComponent(ST_TPRICE);
			return false;
		}
		if (nextState >= ST_CONFIRM &&
			!hasGridValue(getAConditionOrderTriggerGrid(), COL_TEXP)) {
			showErrorMessage(OrderErrorMsg.NO_TEXP, false);
			setStateComponent(ST_TEXP);
			return false;
		}
		return true;
	}
	
	/**
	 * hasGridValue
	 * @param grid
	 * @param colIndex
	 * @return	true	when the cell of grid has value
	 * 					false otherwise
	 */
	private boolean hasGridValue(ScsGrid grid, int colIndex){
		// null and "" count as empty, but a single space, such as the blank OT, counts as a value.
		return (grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex)));
	}
	
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Handles the reply to the sent condition order.
	 *
	 * @param msg java.util.Observable
	 */
	public void update(Observable msg) {
		// Reacts only to replies the control recognises, and clears the wait flag first. A 'Y'
		// reply shows the condition number and clears the entry. Any other reply shows the mapped
		// error text, or the raw code when none is mapped, and steps back one, from confirm to
		// expiry. Either way the grids are reopened for clicks.
		if (getConditionCtrl().checkUpdate(msg)) {
			setWaitRsp(false);
			OCO oco = (OCO) getConditionCtrl().getMsgRsp();
			char result 	= oco.getReplyFlag();			
			String errCode	= oco.getErrorcode();
			if(result == 'Y'){
				showErrorMessage("Condition is Sent, Condition Number : " + oco.getConditionID(), true);
				clear();
			}
			else{				
				String errText = getConditionCtrl().getErrorText(errCode);
				if(errText == null){
					errText = errCode;
				}				
				showErrorMessage(errText, false);						
				setStateComponent(state -1);
			}
			getAConditionOrderGrid().setCellSelection(true);
			getAConditionOrderTriggerGrid().setCellSelection(true);
//			To not focus on cell that disabled (No Period)
			getAConditionOrderTriggerGrid().setCellSelectable(0,3,false);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {}
	/**
	 * Stock Market Information
	 * @param updatedBsctObj
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Refreshes floor and ceiling from market updates for both stocks. The order stock is
		// compared by its base symbol and the trigger stock as stored; odd-lot entries are
		// skipped, and matching ignores case and outer spaces. An exception stops that loop and is
		// logged.
		if (updatedBsctObj == null) return;
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getAConditionOrderGrid().getGridCell(0,COL_STOCK));
		if (!StringUtils.blank(normSymbol)) {
			try {
				for (int i = 0; i < updatedBsctObj.length; i++) {
					Securities sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
						this.setStockInfo(sec);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AConditionOrderPanel Exception : updateBsctSometimes");
			}
		}
		normSymbol = getAConditionOrderTriggerGrid().getGridCell(0,COL_TSTOCK);
		if (!StringUtils.blank(normSymbol)) {
			try {
				for (int i = 0; i < updatedBsctObj.length; i++) {
					Securities sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
						this.setTriggerStockInfo(sec);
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
	 * Extra text is appended for PRICE_INVALID_SPD and put in front for the floor and ceiling
	 * codes; for any other code it is dropped. For example, a spread text "  SPD : 0.05" follows
	 * the spread message.
	 */
	public void showErrorMessage(int err, boolean warn, String text) {
		String msgText = OrderErrorMsg.getInstance().getMsg(err);
		if(text != null){
			if(err == OrderErrorMsg.PRICE_INVALID_SPD) msgText += text;
			else if(err==OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING) msgText =  text + msgText;
		}
		this.showErrorMessage(msgText, warn);
	}

	/**
	 * warn chooses the FORE9 colours; otherwise the label gets the S3 background and FORE10 text.
	 * entry_grid_CellSelected detects errors by that S3 background.
	 */
	public void showErrorMessage(String msgText, boolean warn) {
		if (warn) {
			getErrorLabel().setBackground(getBackground("FORE9"));
			getErrorLabel().setForeground(getForeground("FORE9"));
		}
		else
		{
			getErrorLabel().setBackground(getBackground("S3"));
			getErrorLabel().setForeground(getForeground("FORE10"));
		}

		getErrorLabel().setText(msgText);
		getErrorLabel().setVisible(true);
	}

    /**
     * When the value is exactly one of + - * /, selects all the text so the next key replaces it.
     * Other values leave the field alone.
     */
    public void checkPriceAlphabet(TextFixLength textfield,String value) {
	if( value != null && !value.equalsIgnoreCase("") ) {
	   if( value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") || value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/") ) {
	       textfield.setSelectionStart(0);
               textfield.setSelectionEnd(textfield.getText().length());
	   }
	}	
    }

    /**
     * Drops one trailing character when more than 6 digits follow the first dot: "1.1234567"
     * becomes "1.123456". A value with a larger excess keeps the rest, since only one character
     * goes per call.
     */
    public void checkPriceDecimal(TextFixLength textfield,String value) {
	String tmpPrice;
	int no_decimal = 6; // decimal digits allowed
	if( value != null && !value.equalsIgnoreCase("") ) {
	    if( value.indexOf(".") != -1 ) {
	       tmpPrice = value.substring(value.indexOf(".")+1,value.length());
	       if( tmpPrice.length() > no_decimal ) {
		  textfield.setText(value.substring(0,value.length()-1));
		  textfield.setSelectionStart(textfield.getText().length());
    		  textfield.setSelectionEnd(textfield.getText().length());
	       }
	   }
	}	
    }

    /**
     * Adds a leading 0 to a value of two or more characters that starts with a dot: ".5" becomes
     * "0.5", while "." alone is kept.
     */
    public void checkPriceFirstDot(TextFixLength textfield,String value) {
	if( value != null &&  value.trim().length() > 1 && value.substring(0,1).equalsIgnoreCase(".") ) {
	   textfield.setText("0"+value );	
	}
    }

    /**
     * Strips leading zeros but keeps at least one character, then adds a zero back before a
     * leading dot. For example, "0012" gives "12", "000" gives "0", and "00.5" gives ".5" and then
     * "0.5".
     */
    public void checkPriceFirstZero(TextFixLength textfield,String value) {

	if( value != null && value.length() > 1 ) {
	   while(value.substring(0,1).equalsIgnoreCase("0") && value.length() >= 2) {	
	      value = value.substring(1);
  	   }

	   textfield.setText(value);
	   checkPriceFirstDot(textfield,value);
	}
    }  

    /**
     * Removes one trailing dot from a value of two or more characters: "12." becomes "12".
     */
    public void checkPriceLastDot(TextFixLength textfield,String value) {
	int len;
	if( value != null && value.trim().length() > 1) {
	   len = value.length();

	   if( value.substring(len-1,len).equalsIgnoreCase(".") ) {
		textfield.setText(value.substring(0,len-1));
	    }		
	}   
    } 
       
   /**
    * A negative maxDate means no limit and returns true. Otherwise a 10-character date is compared
    * with today plus maxDate days, and a date on the limit passes; any other length returns false.
    * The parsing expects digits, which checkValidDate has already required in
    * expiredateText_KeyPressed.
    */
   public boolean beforeMaxDate(String checkDate) {
        int day=0, month=0,year=0,curday=0,curmonth=0,curyear=0;
	boolean result = false;
	int maxDate = getMaxDate();
	if( getMaxDate() >= 0){	
	    if( checkDate.length() == 10 ) {	
	        StringTokenizer  tok = new StringTokenizer(checkDate, "/");
		if( tok.hasMoreTokens() ){
		    day = Integer.parseInt(tok.nextToken());
		}
		if( tok.hasMoreTokens() ){
		    month = Integer.parseInt(tok.nextToken());
		}
		if( tok.hasMoreTokens() ){
		    year = Integer.parseInt(tok.nextToken());
		}
	   
		//Get CurrentDate 
		tok = new StringTokenizer(getCurrentDate(), "/");
		if( tok.hasMoreTokens() ){
		    curday = Integer.parseInt(tok.nextToken());
		}
		if( tok.hasMoreTokens() ){
		    curmonth = Integer.parseInt(tok.nextToken());
		}
		if( tok.hasMoreTokens() ){
		    curyear = Integer.parseInt(tok.nextToken());
		}
				
		// Calendar months count from 0, hence month - 1.
		GregorianCalendar  cal = new GregorianCalendar(year,month-1,day);
		GregorianCalendar  maxcal = new GregorianCalendar(curyear,curmonth-1,curday);
		// Calendar.add rolls over month and year ends, so the limit is a real calendar date.
		maxcal.add(Calendar.DATE,maxDate);
		if( cal.compareTo(maxcal) <= 0 ) {
		    result = true;
		}
		else {
		    result = false;
		}
			
	    }
	}
	else {
	    result = true;
	}
	return result;
   }	

   /**
    * Parses the three parts, builds a lenient calendar and formats it back as dd/MM/yyyy.
    * Out-of-range parts roll over and no longer match the input, so day 31 in month 02 fails. Only
    * 10-character text is considered. A part that is not a number throws NumberFormatException,
    * which the calling handler's wrapper logs.
    */
   public boolean checkValidDate(String checkDate) {
	boolean validDate = false;
	int day=0, month=0,year=0;
	if( checkDate.length() == 10 ) {	
	   StringTokenizer  tok = new StringTokenizer(checkDate, "/");
	   if( tok.hasMoreTokens() ){
		day = Integer.parseInt(tok.nextToken());
	   }
	   if( tok.hasMoreTokens() ){
		month = Integer.parseInt(tok.nextToken());
	   }
	   if( tok.hasMoreTokens() ){
		year = Integer.parseInt(tok.nextToken());
	   }
		
	   GregorianCalendar  g = new GregorianCalendar(year,month-1,day);
	   Date date = g.getTime(); // return named day and month from cal.
	   SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
	   String formatDate = sp.format(date);
	   if( formatDate.equalsIgnoreCase(checkDate) ) {
	       validDate = true;
	   }
	   else {
	       validDate = false;
	   }
	}
	else {
	    validDate = false;
	}
	return validDate;
   }	

   /**
    * Rewrites both dates to slash form, splits each into day, month and year, and compares year,
    * then month, then day. A date equal to today passes.
    */
   public boolean checkNotOldDate(String date,String cur_date) {
	String text_date,temp,day="",month="",year="";
	StringTokenizer  tok;
	int i_Day,i_Month,i_Year;
	int i_cur_Day,i_cur_Month,i_cur_Year;
	int count;
	boolean checkDate = true;

	//Change date to dd/mm/yyyy
	tok = new StringTokenizer(date, "/");
	temp = "";
	text_date = "";
	while( tok.hasMoreTokens() ){
		temp = temp + tok.nextToken();
	}
	text_date="";
	for (int i = 0; i < temp.length(); i++) {
	   if (i == 1 || i == 3){
	        text_date = text_date + temp.charAt(i) + "/";	
	   }
	   else{ 
	       text_date = text_date + temp.charAt(i);
	   }
	}

	day = ""; month = ""; year = "";
	
	text_date = convertToDateFormat(text_date);
	tok = new StringTokenizer(text_date, "/");
        
	count = 0;	
	while( tok.hasMoreTokens() ){
	    temp = tok.nextToken();
	    if( count == 0 ){
                day = temp;
            }
	    else if( count == 1 ){
                month = temp;
            }
	    else {
                year = temp;
            }
            count = count + 1;
	}

        text_date = day + "/" + month + "/" + year;
	i_Day = new Integer(day).intValue();	
	i_Month = new Integer(month).intValue();	
	i_Year = new Integer(year).intValue();	

	//Change Current Date ToDate
	cur_date = convertToDateFormat(cur_date);
        tok = new StringTokenizer(cur_date, "/");
	count = 0;
	
	while( tok.hasMoreTokens() ){
	    temp = tok.nextToken();
	    if( count == 0 ){
                day = temp;
            }
	    else if( count == 1 ){
                month = temp;
            }
	    else {
                year = temp;
            }
            count = count + 1;
	}

        text_date = day + "/" + month + "/" + year;
	i_cur_Day = new Integer(day).intValue();	
	i_cur_Month = new Integer(month).intValue();	
	i_cur_Year = new Integer(year).intValue();

	// A later year or month decides the result without looking at the smaller parts.
	if( i_cur_Year > i_Year) {
 	    checkDate = false;
	}
	else if ( i_cur_Year == i_Year ) {
	    if( i_cur_Month > i_Month ) {
		checkDate = false;
	    }
    	    else if( i_cur_Month == i_Month ){
    		if( i_cur_Day > i_Day ) {
		    checkDate = false;
		}
	    }		
	}

	return checkDate;
   }

   /**
    * Null or blank input gives "". Otherwise the slashes are removed and one is put after the
    * second and fourth characters, purely by position: "1/2/3456" becomes "12/34/56", and
    * "12345678" becomes "12/34/5678".
    */
   public String convertToDateFormat(String unDate) {
        String date,temp,text_date;
	date = "";	
	temp = "";

	text_date="";
        if( unDate == null ){ 
            return "";
        }
	else if ( unDate.trim().equalsIgnoreCase("") ) {
 	    return "";
        }

        text_date = unDate;
	StringTokenizer  tok = new StringTokenizer(text_date, "/");

	temp = "";
        while( tok.hasMoreTokens() ){
		temp = temp + tok.nextToken();
	}

	text_date = "";
	for (int i = 0; i < temp.length(); i++) {
 	    if (i == 1 || i == 3){
	        text_date = text_date + temp.charAt(i) + "/";	
	    }
	    else{ 
	        text_date = text_date + temp.charAt(i);
	    }
	}
	date = text_date;
	return date;
   }
   
   /**
    * Cuts the text at the first character that is not a digit, '.' or ','. If more than one dot
    * remains, it cuts at the last dot, so "12.5.3" becomes "12.5". The result is then formatted
    * with the given number of fraction digits through stringToPriceForm.
    */
   private String setDecimalString(String value, int fragment) {
		char x;
		for (int idx = 0; idx < value.length(); idx++) {
			x = value.charAt(idx);
			if (!((x >= '0' && x <= '9') || (x == '.' || x == ','))) {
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
