/*
 * Shows a row of labelled input fields (AWT Label plus TextAutoPanel pairs) and handles typing in
 * them. A caller first sets the field count, label texts, entry types and cursor-jump flags, then
 * calls initComponentNEvent to build, lay out, wire and focus the fields. Key presses in the
 * fields pass through handleKeyPressed, which wraps focus on Tab and the arrow keys, inserts
 * colons into time entries, and, in mode 8, validates every entry on Enter before moving on. The
 * labelArr, TFArr, entryTypeArr and cursorJumpArr arrays share one index, and a field's index is
 * read back from the last digit of its name. Values are read back singly by entry type, or joined
 * with "|".
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class InputLinePanel2 extends BasePanel implements KeyListener {
	/**
	 * Mode set by setType: Enter validates and saves only when it is 8, setInputValue acts only
	 * when it is TIME (3), and clear resets it to 0.
	 */
	private int type = 0;
	private static final int GAP = 10;
	/**
	 * Number of label/field pairs. showComponent sizes labelArr and TFArr from it, and most loops
	 * stop at it rather than at an array length, so it must be set before initComponentNEvent.
	 */
	private int numberOfTF = 1;
	public static final int MAXOFTF = 5;
	/**
	 * Label texts, read by index in showComponent; there must be at least numberOfTF entries.
	 */
	private String[] inputTxtArr;
	/**
	 * One of OTHER, SEC_SYMBOL, TIME or ACCOUNT for each field index; it is read when fields are
	 * built, validated and queried.
	 */
	private int[] entryTypeArr;
	/**
	 * When the entry for a field index is true, a successful Enter moves focus to the next field.
	 * A missing or short array means no jump.
	 */
	private boolean[] cursorJumpArr;
	private Label[] labelArr;
	/**
	 * Fields are named "inputTF" plus their index, so the last character of a name gives the index
	 * back; the array stays null until showComponent runs.
	 */
	private TextAutoPanel[] TFArr;
	public static final String DELIM = "|";
	/**
	 * Same value as ACCOUNT; setDataType2TAutoP applies the literal 4 as its default before
	 * looking for a match.
	 */
	public static final int DEFAULT_DATATYPE = 4;

	// 1 = TextField, 2 = Symbol TextField, 3 = Time TextField, 4 = Account
	public static final int OTHER = 1;
	public static final int SEC_SYMBOL = 2;
	public static final int TIME = 3;
	public static final int ACCOUNT = 4;

	// variable token and use for type
	public static final int AUTHORIZE = 0;
	public static final int NOAUTHORIZE = 1;
	public static final int INVALID_ACCID = 2;

	/**
	 * Created on first use and never made visible here; validation writes "Invalid Stock" or
	 * "Invalid Time" into it, and Tab or arrow navigation clears it.
	 */
	private Label TmpErrorLabel = null;
	/**
	 * When false, getInputValue(SEC_SYMBOL) drops the last character of the symbol text.
	 */
	private boolean saveNVDR_TTF = false;
	private int subkey_len = 0;
	/**
	 * Set by showComponent just before each genTxtAutoPanel call and true only for index 0, so
	 * only the first field gets the list box and arrow keys.
	 */
	private boolean isTxtSymbol = false;

	/**
	 * Adds the hidden error label and switches to a null layout; the LayoutManager constructor
	 * skips initialize, so it keeps the given layout and does not add the label.
	 */
	public InputLinePanel2() {
		super();
		initialize();
	}

	public InputLinePanel2(LayoutManager layout) {
		super(layout);
	}

	@Override
	protected boolean checkCancelMessage(int pos, MessageBase msg) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int pos, MessageBase msg) {
		return false;
	}

	/** Check Valid For All Entries */
	public boolean chkValidForAllEntries() {
		// Checks fields in order and skips blank ones. The result is the check of the last
		// non-blank field visited, so when every field is blank it stays false. It stops at the
		// first failing field.
		if (TFArr == null || entryTypeArr == null)
			return false;
		boolean valid = false;

		for (int count = 0; count < numberOfTF; count++) {
			if (TFArr[count] == null) {
				break; // no more to check
			}
			if(TFArr[count].getText().trim().equalsIgnoreCase("")){
				continue;
			}
			
			// OTHER and ACCOUNT fields are not checked and count as valid.
			switch (entryTypeArr[count]) {
			case SEC_SYMBOL: {
				// For Hotkeys checkings.
				String key = TFArr[count].getText().trim().toUpperCase();
				// HotKey type 1 lookup on the upper-cased text. The field is rewritten either with
				// the hotkey value or with the upper-cased text, so "abc" becomes "ABC" before it
				// is checked.
				String value = HotKey.getInstance().getHotKeyValue(
						1, key, false);
				if (value == null) {
					value = key;
					TFArr[count].setText(value);
				} else {
					TFArr[count].setText(value);
				}
				valid = chkValidForSymbol(value);
				// If highlighting symbol is disabled, mark a valid symbol
				if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
					// The setKeyStockDos mark is set only for a symbol that passed and only when
					// highlighting is off.
					if (valid)
						TFArr[count].setKeyStockDos(true);
				}
				break;
			}
			case TIME: {
				valid = chkValidForTime(TFArr[count].getText().trim());
				break;
			}
			default:
				valid = true;
				break;
			}
			// fail to input then return
			if (!valid) {
				// Selects all text in the failing field and focuses it, so the user can retype it
				// at once.
				setFocusAtTF(count);
				break;
			}
		}
		return valid;
	}

	/**
	 * method chkValidForSymbol
	 * 
	 * @return boolean
	 */
	public boolean chkValidForSymbol(String chkSymbol) {
		// Null gives false; "" gives true with no lookup. If MsgManager has no securities table,
		// the result is false and the error label is left as it was.
		if (chkSymbol == null)
			return false;

		boolean validSymbol = false;
		if (Compare.equalsIgnoreCase(chkSymbol, ""))
			return true;
		SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			Securities sec = convertToNormalStock(chkSymbol);
			if (sec == null) {
				getTmpErrorLabel().setText("Invalid Stock");
			}
			// Valid exist Symbol
			else {
				getTmpErrorLabel().setText("");
				validSymbol = true;
			}
		}

		return validSymbol;
	}

	/** check valid format for Time */
	public boolean chkValidForTime(String chkTime) {
		int HH, MM, SS;
		boolean valid = false;
		if (chkTime == null)
			return false;
		// Only the exact "HH:MM:SS" shape is parsed. "09:30:00" passes, "24:00:00" fails HH<24,
		// and "9:30:00" (length 7) fails the shape test. Non-digits such as "ab:cd:ef" make
		// Integer.parseInt throw NumberFormatException, which is not caught here.
		if (chkTime.length() == 8 && chkTime.charAt(2) == ':'
				&& chkTime.charAt(5) == ':') {
			HH = Integer.parseInt(chkTime.substring(0, 2));
			MM = Integer.parseInt(chkTime.substring(3, 5));
			SS = Integer.parseInt(chkTime.substring(6));
			if ((HH >= 0 && MM >= 0 && SS >= 0) && (HH < 24 && MM < 60 && SS < 60)) {
				valid = true;
			}
		}

		// The label is written in both cases, so an earlier error message is cleared once a time
		// passes.
		if (valid) {
			getTmpErrorLabel().setText("");
		} else {
			getTmpErrorLabel().setText("Invalid Time");
		}

		return valid;
	}

	/** clear all input value to blank */
	public void clear() {
		// Resetting type to 0 turns off Enter validation until setType is called again; TFArr must
		// already be built.
		type = 0;
		for (int count = 0; count < numberOfTF; count++) {
			TFArr[count].setText("");
		}
	}

	/**
	 * convert TTF stock (s xxxxi) to normal stock (xxxxx), if symbol null then
	 * return null
	 */
	public Securities convertToNormalStock(String symbol) {
		if (symbol == null) {
			IFisSystem.println("Can't convert to normal stock ");
			return null;
		}

		// SecurityFunction.getSecSymbol reduces the entry to a base symbol, which is looked up in
		// SecuritiesTable; the result is null when no security matches.
		String symbol_no_ttf = SecurityFunction.getSecSymbol(symbol, "").trim();
		Securities sec = SecuritiesTable.getSecBySymbol(symbol_no_ttf);

		return sec;
	}

	/**
	 * Returns the first index holding the given type. When none does, the loop runs out and
	 * entryTypeArr.length is returned, e.g. 2 for types {2,3} searched for 4.
	 */
	public int findTextField(int type) {
		int count = 0;
		for (count = 0; count < entryTypeArr.length; count++) {
			if (entryTypeArr[count] == type) {
				return count;
			}
		}
		// not found
		return count;
	}

	/** generate label */
	public Label genLabel(String value) {
		Label inputTxt = null;
		try {
			// showComponent later replaces this font with the screen's bold 12-point font.
			inputTxt = new Label();
			inputTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			inputTxt.setText(value);
		} catch (Throwable e) {
			handleException(e);
		}
		return inputTxt;
	}

	/** gen TextAutoPanel */
	public TextAutoPanel genTxtAutoPanel(String name) {
		// setDataType2TAutoP reads entryTypeArr and the last digit of the name, so entryTypeArr
		// must be set and the name must end in the field index.
		if (name == null) {
			IFisSystem.println("Error! Can't create TxtAutoPanel, chk in genTxtAutoPanel");
			return null;
		}

		TextAutoPanel inputTF = null;
		try {
			inputTF = new TextAutoPanel();
			inputTF.setText("");
			inputTF.setSize(100, 20);
			inputTF.setName(name);
			// setup dataType by entryType
			setDataType2TAutoP(inputTF);

			// enable KeyTTF_TDR; list box and arrow keys only for txtSymbol
			inputTF.setEnableKeyTTF_TDR(true);
			inputTF.setEnableListBox(false);
			// only enable for txtSym
			if (isTxtSymbol) {
				inputTF.setEnableKeyArrow(true);
				inputTF.setEnableListBox(true);
			}

		} catch (Throwable e) {
			handleException(e);
		}

		return inputTF;
	}

	private static void getBuilderData() {
	}
	/**
	 * Despite its name, this returns the field index taken from the last character of the field
	 * name: "inputTF3" gives 3. Only one digit is read, so indices above 9 cannot be told apart,
	 * and a name ending in a non-digit throws NumberFormatException.
	 */
	public int getEntryType(TextField tmpTF){
		String position = tmpTF.getName().charAt(tmpTF.getName().length() - 1)+ "";
		return Integer.parseInt(position.trim());
	}
	/** return all input values by DELIM = "|" */
	public String getInputValue() {
		// Joins the fields in order with "|" and no trailing delimiter, stopping at the first null
		// field. Fields "ptt" and "10:00:00" give "PTT|10:00:00". Only the whole string is
		// trimmed, so spaces inside a field stay.
		if (TFArr == null)
			return "";

		String allInputValue = "";
		for (int count = 0; count < numberOfTF && TFArr[count] != null; count++) {
			if (count + 1 == numberOfTF) {
				allInputValue = allInputValue + TFArr[count].getText();
			} else {
				allInputValue = allInputValue + TFArr[count].getText() + DELIM;
			}
		}
		return allInputValue.toUpperCase().trim();
	}

	/** getInputValue by specify EntryType */
	public String getInputValue(int entryType) {
		if (TFArr == null) {
			return "";
		}

		// Index of the first field of that type, found through findTextField.
		int index = findTextField(entryType);

		switch (entryType) {
		case SEC_SYMBOL:
			// With saveNVDR_TTF false, trimmed text "ABCDX" is returned as "ABCD"; with it true,
			// the whole trimmed text is returned.
			if (!isSaveNVDR_TTF() && TFArr[index].getText().trim().length() > 0) {
				// remove string's last position a letter
				return TFArr[index].getText().trim().substring(
						0, TFArr[index].getText().trim().length() - 1);
			}
			return TFArr[index].getText().trim();
		case ACCOUNT:
			return TFArr[index].getText().trim();
		}

		// For other entry types, the whole joined line is returned, the same as from
		// getInputValue().
		String allInputValue = "";
		for (int count = 0; count < numberOfTF && TFArr[count] != null; count++) {
			if (count + 1 == numberOfTF) {
				allInputValue = allInputValue + TFArr[count].getText();
			} else {
				allInputValue = allInputValue + TFArr[count].getText() + DELIM;
			}
		}
		return allInputValue.toUpperCase().trim();
	}

	/** retrieve label's text */
	public String getTextLabel(int idx) {
		// Indices 0 to numberOfTF-1 return that label's text; an index equal to numberOfTF, or a
		// negative one, falls through to "".
		if (labelArr == null || idx > numberOfTF) {
			IFisSystem.println("No input Txt Value exist in getTextLabel");
			return "";
		}
		int count = 0;
		for (count = 0; count < numberOfTF; count++) {
			if (idx == count) { // input idx = InputLinePanel number
				return labelArr[count].getText();
			}
		}
		return "";
	}

	public TextAutoPanel getTFByEntryType(int entryType) {
		if (entryTypeArr == null || TFArr == null) {
			IFisSystem.println("Can't get TF by specify EntryType");
			return null;
		}

		// The loop does not stop at a match, so the last field of the type wins, whereas
		// findTextField returns the first.
		TextAutoPanel tmpTF = null;
		for (int count = 0; count < numberOfTF; count++) {
			if (entryTypeArr[count] == entryType) {
				tmpTF = TFArr[count];
			}
		}

		return tmpTF;
	}

	/**
	 * The label is built once, at 0,0 with size 52x20 and hidden, and the same instance is
	 * returned afterwards.
	 */
	private Label getTmpErrorLabel() {
		if (TmpErrorLabel == null) {
			try {
				TmpErrorLabel = new Label();
				TmpErrorLabel.setName("TmpErrorLabel");
				TmpErrorLabel.setText("");
				TmpErrorLabel.setBounds(0, 0, 52, 20);
				TmpErrorLabel.setVisible(false);
				TmpErrorLabel.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return TmpErrorLabel;
	}

	public int getType() {
		return type;
	}

	/**
	 * Exceptions passed here are discarded, so the gen methods return whatever they had built
	 * before the failure, possibly null.
	 */
	private void handleException(Throwable exception) {

	}

	/**
	 * Only TextField sources are handled, and entryType here is the field index from its name.
	 * True is returned only for digit keys; Tab, Left and Right consume the event themselves
	 * instead.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		boolean consume = false;
		if (!(e.getSource() instanceof TextField))
			return consume;

		int entryType = getEntryType((TextField) e.getSource());

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER: {
			// A time field that StringUtils.blank reports as blank is reset to empty before
			// anything else happens; Tab and Left/Right do the same.
			if (entryType < entryTypeArr.length && entryTypeArr[entryType] == TIME &&
					StringUtils.blank(TFArr[entryType].getText())) {
				TFArr[entryType].setText("");
			}
			// In first txt, if list's opened, just practice default operation.
			if( entryType == 0 && TFArr[0].isListVisible())
				return super.handleKeyPressed(e);
			
			// Only mode 8 runs validation on Enter; in any other mode Enter does nothing more
			// here.
			switch (getType()) {
			case 8: {
				// Validation comes first because it also rewrites hotkey entries; saving follows,
				// then focus moves. On failure, chkValidForAllEntries has already focused the bad
				// field and the event is consumed.
				if (chkValidForAllEntries()) {
					saveInputValueToGlobal();
					// cursor jumping
					if (hasEnableCursorJump(entryType)) {
						requestNextFocus((TextField) e.getSource());
					} else {
						// Without cursor jump, the current field's text is reselected so the next
						// typing replaces it.
						if (entryType < entryTypeArr.length) {
							TFArr[entryType].setSelectionStart(0);
							TFArr[entryType].setSelectionEnd(TFArr[entryType].getText().length());
							TFArr[entryType].requestFocus();
						}
					}
				} else {
					e.consume();
				}
				break;
			}
			}
			break;

		}
		case KeyEvent.VK_NUMPAD0:
		case KeyEvent.VK_NUMPAD1:
		case KeyEvent.VK_NUMPAD2:
		case KeyEvent.VK_NUMPAD3:
		case KeyEvent.VK_NUMPAD4:
		case KeyEvent.VK_NUMPAD5:
		case KeyEvent.VK_NUMPAD6:
		case KeyEvent.VK_NUMPAD7:
		case KeyEvent.VK_NUMPAD8:
		case KeyEvent.VK_NUMPAD9:
		case KeyEvent.VK_0:
		case KeyEvent.VK_1:
		case KeyEvent.VK_2:
		case KeyEvent.VK_3:
		case KeyEvent.VK_4:
		case KeyEvent.VK_5:
		case KeyEvent.VK_6:
		case KeyEvent.VK_7:
		case KeyEvent.VK_8:
		case KeyEvent.VK_9: {
			// Digit keys are always reported as consumed; time fields also get colons inserted.
			consume = true;
			if (entryType < entryTypeArr.length && entryTypeArr[entryType] == TIME) {
				setFormatForTime(TFArr[entryType]);
				consume = true;
			}
			break;
		}
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT: {
			if (entryType < entryTypeArr.length && entryTypeArr[entryType] == TIME &&
					StringUtils.blank(TFArr[entryType].getText())) {
				TFArr[entryType].setText("");
			}
			// Focus wraps from the last field to the first. The event is consumed so the default
			// focus traversal does not also move focus.
			requestNextFocus((TextField) e.getSource());
			getTmpErrorLabel().setText("");
			e.consume();
			break;
		}
		case KeyEvent.VK_LEFT: {
			if (entryType < entryTypeArr.length && entryTypeArr[entryType] == TIME &&
					StringUtils.blank(TFArr[entryType].getText())) {
				TFArr[entryType].setText("");
			}
			requestPrevFocus((TextField) e.getSource());
			getTmpErrorLabel().setText("");
			e.consume();
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN: {
			// Up and Down go to the base handler; its result is ignored, so false is returned.
			super.handleKeyPressed(e);
		}
		}

		return consume;
	}

	/** check enable cursorJumpArr */
	public boolean hasEnableCursorJump(int cur_pos) {
		if (cursorJumpArr == null || cur_pos >= cursorJumpArr.length)
			return false;
		return cursorJumpArr[cur_pos];
	}

	public void initComponentNEvent() {
		// The TFArr guard lets this run only once. The order matters: showComponent needs
		// numberOfTF, inputTxtArr and entryTypeArr; listeners need the built fields; focus comes
		// last.
		if (TFArr != null)
			return;
		showComponent();
		initKeyListener();
		initVarNReqFocus();
	}

	private void initialize() {
		try {
			this.setName("InputLinePanel");
			this.setSize(401, 23);
			this.add(getTmpErrorLabel(), getTmpErrorLabel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// A null layout lets the absolute positions set in resize take effect.
		setLayout(null);
	}

	public void initKeyListener() {
		if (TFArr == null)
			return;
		// init KeyListener
		for (int count = 0; count < numberOfTF; count++) {
			// Each field reports its key events to this panel's keyPressed.
			TFArr[count].addKeyListener(this);
		}
	}

	/** initial color */
	protected void initScreenVariable() {
		// Background and field colours are taken from the applet's "BASE1" and "BACK10" colour
		// fields, so the screen must be attached first.
		this.setBackground(this.getScreen().getApplet().getColorField("BASE1")
				.getBackground());
		// set back color entry & forecolor at front
		for (int count = 0; count < numberOfTF; count++) {
			TFArr[count].setBackground(this.getScreen().getApplet()
					.getColorField("BACK10").getBackground());
			TFArr[count].setForeground(this.getScreen().getApplet()
					.getColorField("BACK10").getForeground());
		}
	}

	public void initVarNReqFocus() {
		if (TFArr == null || entryTypeArr == null) {
			IFisSystem.println("Can't not init var & req focus at component");
			return;
		}
		// check entry Type of first TF: for symbol fill in the current
		// symbol, otherwise set first focus only
		switch (entryTypeArr[0]) {
		// A first field of type SEC_SYMBOL is prefilled with the applet's current symbol in its
		// normalized form. With no screen, the method returns without focusing; with an unknown
		// symbol, it focuses the field without prefilling or selecting.
		case SEC_SYMBOL: {
			if(this.getScreen() == null)
				return;
			Securities sec = convertToNormalStock(this.getScreen().getApplet().getSecSymbol());
			if (sec == null) {
				TFArr[0].requestFocus();
				return;
			}
			// sec maybe be s xxxxi
			// so use SecuritiesTable for convert xxxxx
			String tmp_sec = sec.getSecSymbol().trim();

			TFArr[0].setText(tmp_sec);
			break;
		}
		}
		// Selecting all text before focusing means the first keystroke replaces the prefilled
		// value.
		TFArr[0].setSelectionStart(0);
		TFArr[0].setSelectionEnd(TFArr[0].getText().length());
		TFArr[0].requestFocus();
	}

	public boolean isSaveNVDR_TTF() {
		return saveNVDR_TTF;
	}

	/** check the last HH, MM or SS part of the time: 00 .. 23 or 00 .. 59 */
	public boolean isValidHHMM(boolean isHH, String chkTime) {
		// Checks only the last segment: length 8 takes the seconds ("10:20:45" gives 45), length 5
		// the minutes ("10:75" gives 75, which fails), and any other length the whole string. isHH
		// only switches the limit between 24 and 60.
		int time;
		if (chkTime.length() == 8 && chkTime.charAt(2) == ':'
				&& chkTime.charAt(5) == ':') {
			time = Integer.parseInt(chkTime.substring(6));
		} else if (chkTime.length() == 5 && chkTime.charAt(2) == ':') {
			time = Integer.parseInt(chkTime.substring(3));
		} else {
			time = Integer.parseInt(chkTime);
		}

		if (isHH) {// HH
			return (time >= 0 && time < 24);
		} else { // MM
			return (time >= 0 && time < 60);
		}
	}

	public void keyPressed(KeyEvent e) {
		// Forwards to BasePanel's handleKeyPressed, not directly to this class's override.
		super.handleKeyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			// Test launcher that shows an InputLinePanel in a Frame sized to the panel and exits
			// the JVM when the window closes.
			InputLinePanel aInputLinePanel = new com.fs.fisweb.market.screen.component.InputLinePanel();
			frame.add("Center", aInputLinePanel);
			frame.setSize(aInputLinePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	//S|D... etc. 
	public boolean openSubkeyScr(KeyEvent e, int entryType) {
		// Applies only to SEC_SYMBOL fields. It returns true when the field holds exactly one
		// character and the key is a digit from 0 to 4: text "S" with key '3' gives true, while
		// key '5' or text "SD" gives false. A non-digit key makes parseInt throw, which is caught
		// and gives false.
		if (entryType < entryTypeArr.length
				&& entryTypeArr[entryType] != SEC_SYMBOL)
			return false;

		TextAutoPanel tmpTF = TFArr[entryType];
		if (tmpTF == null) {
			IFisSystem.println("TextField's null at index: "	+ entryType);
			return false;
		}

		String input = tmpTF.getText().trim();
		// if S|D... etc. then open subkey screen
		try {
			int subkey = Integer.parseInt(e.getKeyChar() + "");
			// input txt of one length and subkey less or equ 4 then true
			if (input.length() == 1 && subkey <= 4) {
				return true;
			}

		} catch (Exception ex) {
			// do nothing but return false
		}
		return false;
	}

	public void removeComponent() {
		if (TFArr == null || labelArr == null) {
			IFisSystem.println("Can't remove any component from scr.");
			return;
		}
	}

	public void requestNextFocus(TextField srcComponent) {
		if (srcComponent == null || TFArr == null)
			return;

		// Finds the source field by name, ignoring case, and targets the next one, wrapping to 0.
		// With 3 fields, index 1 goes to 2 and index 2 goes to 0; a name not found also targets 0.
		int count = 0;
		int position = 0; // temp value
		for (count = 0; count < numberOfTF; count++) {
			if (TFArr[count].getName().equalsIgnoreCase(srcComponent.getName())) {
				// i.e. numberOfTF = 2 then 2 - 1 = 1
				if (count + 1 != numberOfTF) {
					position = count + 1;
					break;
				}
				break;
			}
		}

		// avoid this component has only one TF
		if (numberOfTF == 1)
			return;

		setFocusAtTF(position);

		// Clears the selection left in the field being exited, which is the last field when focus
		// wrapped to 0.
		if (position == 0) {
			TFArr[numberOfTF - 1].setSelectionStart(0);
			TFArr[numberOfTF - 1].setSelectionEnd(0);
		} else {
			TFArr[position - 1].setSelectionStart(0);
			TFArr[position - 1].setSelectionEnd(0);
		}
	}

	public void requestPrevFocus(TextField srcComponent) {
		if (srcComponent == null || TFArr == null)
			return;

		int count = 0;
		int position = 0; // temp value

		// With 3 fields: index 2 goes to 1; index 1 hits neither branch (1-1 is 0) and keeps
		// position 0; index 0 wraps to 2.
		for (count = 0; count < numberOfTF; count++) {
			if (TFArr[count].getName().equalsIgnoreCase(srcComponent.getName())) {
				// i.e. numberOfTF = 2 then 2 - 1 = 1
				if (count - 1 > 0) {
					position = count - 1;
					break;
					// i.e. 0 - 1 = -1 ( request focus goes to last tf of input
					// list)
				} else if (count - 1 < 0) {
					position = numberOfTF - 1;
					break;
				}
				break;
			}
		}

		// avoid this component has only one TF
		if (numberOfTF == 1)
			return;

		setFocusAtTF(position);

		// Clears the selection in the field being exited, which is field 0 when focus wrapped to
		// the last field.
		if (position == numberOfTF - 1) {
			TFArr[0].setSelectionStart(0);
			TFArr[0].setSelectionEnd(0);
		} else {
			TFArr[position + 1].setSelectionStart(0);
			TFArr[position + 1].setSelectionEnd(0);
		}
	}

	/**
	 * Lays out each label and its field from left to right with 5 px gaps. A label is its text
	 * width plus 10 px wide and the panel height minus 2 px high. For example, a 40 px label text
	 * gives width 50, its field at x=55, and the next label at 55+100+5=160 for a 100 px field.
	 * The panel then widens to the last field's right edge plus 5.
	 */
	public void resize() {
		int h; // total height
		int gab = 5; // gap between each component
		int width;
		if (labelArr == null || TFArr == null)
			return;

		labelArr[0].setLocation(0,0);
		width = StringUtils.getWidthInPixel(labelArr[0], labelArr[0].getFont(), labelArr[0].getText()) + 10;
		labelArr[0].setSize(width,getSize().height-2);
		
		int nextX = width + gab;
		TFArr[0].setLocation(nextX, 0);
		
		labelArr[0].setVisible(true);
		TFArr[0].setVisible(true);

		for (int i = 1; i < numberOfTF; i++) {
			nextX = nextX + TFArr[i-1].getSize().width + gab;
			labelArr[i].setLocation(nextX,0);
			width = StringUtils.getWidthInPixel(labelArr[i], labelArr[i].getFont(), labelArr[i].getText()) + 10;
			labelArr[i].setSize(width,getSize().height-2);
			nextX = nextX + width	+ gab;
			TFArr[i].setLocation(nextX, 0);
		}

		int w = nextX + TFArr[numberOfTF-1].getSize().width + gab;
		h = this.getSize().height;
		this.setSize(w,h);
	}

	public void saveInputValueToGlobal() {
		if (entryTypeArr == null || TFArr == null)
			return;

		String tmp_sec = null;
		// check entry Type
		for (int count = 0; count < entryTypeArr.length; count++) {
			switch (entryTypeArr[count]) {
			case SEC_SYMBOL: {
				// sec maybe be s xxxxi
				// so use SecuritiesTable for convert xxxxx
				Securities sec = convertToNormalStock(TFArr[count].getText()
						.trim());
				if (sec == null) {
					return;
				}
				tmp_sec = sec.getSecSymbol().trim();

				if (isSaveNVDR_TTF()) {
					tmp_sec = TFArr[count].getText().trim();
				}

				break;
			}
			}
		}
	}

	/** set cursor jumping */
	public void setCursorJumpArr(boolean[] newCursorJumpArr) {
		cursorJumpArr = newCursorJumpArr;
	}

	/**
	 * setup dataType by entryType
	 * 
	 * @param input
	 *            TextAutoPanel
	 */
	public void setDataType2TAutoP(TextAutoPanel input) {
		// The index comes from the last character of getNameTF. "inputTF2" takes entryTypeArr[2];
		// an index at or above numberOfTF keeps the default 4.
		if(input==null||entryTypeArr==null){
			IFisSystem.println("Error! Can't set up dataType to TxtAutoP");
			return;
		}
		
		// default data type
		input.setDataType(4);

		String position = null;
		for (int count = 0; count < numberOfTF; count++) {
			position = input.getNameTF().charAt(input.getNameTF().length() - 1)	+ "";
			if(count == Integer.parseInt(position.trim())){
				input.setDataType(entryTypeArr[count]);
				return;
			}
		}
	}

	/** set SEC_SYMBOL, OTHER, ACCOUNT, TIME from InputLinePanelGroup */
	public void setEntryTypeArr(int[] newEntryTypeArr) {
		entryTypeArr = newEntryTypeArr;
	}

	/** Set focus at TextField by enter TFIdx */
	public void setFocusAtTF(int TFIdx) {
		// TFIdx must lie within TFArr, or the array access throws.
		if(TFArr[TFIdx] == null){
			IFisSystem.println("Error! can't request focus at component");
			return;
		}

		TFArr[TFIdx].setSelectionStart(0);
		TFArr[TFIdx].setSelectionEnd(TFArr[TFIdx].getText().length());

		TFArr[TFIdx].requestFocus();
	}

	// add ':' after every 2 digits
	// entry for time
	public void setFormatForTime(TextAutoPanel setTF) {
		// index of setTF is taken from its name
		int entryType = 0;
		if(setTF == null){
			IFisSystem.println("Can't set format correctly for time");
			return;
		}
		
		// Works only at lengths 2, 5 and 8. "09" passes the hour check and becomes "09:", and
		// "09:30" becomes "09:30:". "09:30:45" has its seconds checked and gets no colon. "09:75"
		// sets "Invalid Time" and leaves the text unchanged.
		String tmpTime = setTF.getText().trim();

		if (tmpTime.length() == 2 || tmpTime.length() == 5 || tmpTime.length() == 8) {
			boolean HH = tmpTime.length() == 2;
			if (isValidHHMM(HH, tmpTime)) { // for each HH, MM, SS
				getTmpErrorLabel().setText("");
				// add colon except HH:MM:SS
				if (tmpTime.length() != 8) {
					tmpTime = tmpTime + ":";
				}
				setTF.setText(tmpTime);
				// setFocusAtTF selects all the text, so the caret is moved to the end afterwards
				// to let typing append.
				entryType = getEntryType(setTF.getTextField());
				setFocusAtTF(entryType);
				// move caret to the most right of txt
				setTF.setCaretPositionOfTF(setTF.getText().trim());
			} else {
				getTmpErrorLabel().setText("Invalid Time");
				entryType = getEntryType(setTF.getTextField());
				setFocusAtTF(entryType);

			}
		}
	}

	/** Set the label texts of the input fields */
	public void setInputLabelArr(String[] newInputLabelArr) {
		inputTxtArr = newInputLabelArr;
	}

	/**
	 * method setInputValue
	 * 
	 * @param newInputValue
	 *            String
	 */
	public void setInputValue(String newInputValue) {
		TextAutoPanel tmpTF = null;
		// Only in mode TIME does this act: when the applet has a symbol, that symbol, upper-cased
		// and passed through TTF_TDR_ToNormalStock, is written into the last SEC_SYMBOL field.
		switch (getType()) {
		case OTHER: {
			break;
		}
		case TIME: {
			if (getScreen().getApplet().getSecSymbol() != null) {
				// check entry Type
				tmpTF = getTFByEntryType(SEC_SYMBOL);
				if (tmpTF == null)
					return;

				// convert to normal stock and set to the component
				tmpTF.setText(SecurityFunction
						.TTF_TDR_ToNormalStock(getScreen().getApplet()
								.getSecSymbol().toUpperCase()));
			}
			break;
		}
		}
	}

	/** Set numberOfTF must be equal or less MAXOFTF */
	public void setNumberOfTF(int newNumberOfTF) {
		// Must be set before initComponentNEvent, which builds that many pairs.
		numberOfTF = newNumberOfTF;
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * @param newSaveNVDR_TTF
	 *            boolean
	 */
	public void setSaveNVDR_TTF(boolean newSaveNVDR_TTF) {
		saveNVDR_TTF = newSaveNVDR_TTF;
	}

	/**
	 * @param newSubkeyLen
	 *            int
	 */
	public void setSubkeyLen(int newSubkeyLen) {
		subkey_len = newSubkeyLen;
	}

	public void setSymbol(String symbol) {
		if (entryTypeArr == null || TFArr == null) {
			return;
		}

		// Every SEC_SYMBOL field gets the symbol, fully selected and focused, so focus ends on the
		// last such field; a null symbol leaves the fields unchanged.
		for (int count = 0; count < entryTypeArr.length; count++) {
			switch (entryTypeArr[count]) {
			case SEC_SYMBOL: {
				if (symbol != null) {
					if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
						TFArr[count].setKeyStockDos(true);
					}

					TFArr[count].setText(symbol);

					TFArr[count].setSelectionStart(0);
					TFArr[count].setSelectionEnd(symbol.length());
					TFArr[count].requestFocus();
				}
			}
			}
		}
	}

	public void setTmpErrorLabel(Label newTmpErrorLabel) {
		TmpErrorLabel = newTmpErrorLabel;
	}

	public void setType(int newType) {
		// Value 8 turns on Enter validation in handleKeyPressed; TIME makes setInputValue copy the
		// applet symbol.
		type = newType;
	}
	public void showComponent(){
		labelArr = new Label[numberOfTF];
		TFArr = new TextAutoPanel[numberOfTF];
		
		if(labelArr == null || TFArr == null) {
			IFisSystem.println("Label and TxtAutoPanel're null");
			return;
		}
		Label tmpLabel = null;
		TextAutoPanel tmpTxtF = null;
		String AutoTFName = null;
		for (int i = 0; i < numberOfTF; i++) {
			// Pair i gets names "labelTF"+i and "inputTF"+i; the trailing digit is how
			// getEntryType and setDataType2TAutoP find the index.
			AutoTFName = "inputTF" + i;	

			// if txt symbol is true
			if(i==0){
				// Must be set before genTxtAutoPanel reads it, so that only the first field gets
				// the list box.
				isTxtSymbol = true;
			}
			else{
				isTxtSymbol = false;
			}
			tmpLabel = genLabel(inputTxtArr[i]);			
			tmpLabel.setName("labelTF" + i);
			tmpTxtF = genTxtAutoPanel(AutoTFName);
						
			// Set Font
			tmpLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			// Replaces the 14-point Dialog font set in genLabel.
			tmpTxtF.setFont(IFisScreenParameter.getSelf().getFont());
			
			// add to screen
			this.add(tmpLabel);
			this.add(tmpTxtF);
			
			labelArr[i] = tmpLabel;
			TFArr[i] = tmpTxtF; 
			
			// setup HotKey type by entry type
			switch (entryTypeArr[i]) {
			// Hotkey type 1 matches the HotKey lookup type in chkValidForAllEntries. Symbol fields
			// are widened to 140 px, account fields use type 2, others type 0, and time fields are
			// capped at the 8 characters of "HH:MM:SS".
			case SEC_SYMBOL:
				tmpTxtF.setHotKeyType(1);
				tmpTxtF.setSize(140, 20);
				break;
			case ACCOUNT:
				tmpTxtF.setHotKeyType(2);
				break;
			default:
				if(entryTypeArr[i] == TIME){
					tmpTxtF.setMaxLength(8);
				}
				tmpTxtF.setHotKeyType(0);
				break;
			}
		}
		
		// Runs after every pair exists because resize reads each field's size and the label
		// widths.
		resize();
	}
	/**
	 * Observer updates have no effect on this panel.
	 */
	public void update(Observable msg) {
	}

	/** handle BidOfferSector By Time */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/** handle BidOfferSector Sometimes */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
