/*
 * Lets a user maintain two hot-key tables side by side: short keys mapped to stock symbols (type
 * 1) and short keys mapped to accounts (type 2). Both tables are held by the HotKey singleton and
 * shown in one six-column grid. One key listener sends key presses from the four input fields to a
 * handler for each field. These handlers resolve and validate the input, move focus, and, on Enter
 * in a value field, store or delete an entry and then call updateGrid for that half. updateGrid
 * reads the table back, sorts its keys and caches them in SymbolList or AccountList, which the
 * down-arrow scrolling reads. Status and error text go to a one-cell grid under the input row.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each child component is built on the first call to its lazy getter. initialize() adds the
 * components, and initScreenVariable() later applies colours and properties taken from the owning
 * screen.
 */
public class AHotKeyPanel extends com.fs.fisweb.order.screen.component.BaseOrderPanel {
	private java.awt.Label ivjaccountLabel = null;
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjkeyStockText = null;
	private java.awt.Label ivjstockLabel = null;
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjvalueAccountText = null;
	/**
	 * One listener instance serves all four input fields; keyPressed tells them apart by event
	 * source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjkeyAccountText = null;
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjvalueStockText = null;
	private com.torrenix.awt.ScsGrid ivjHotKeyGrid = null;
	private java.awt.Label ivjErrorLabel = null;
	/**
	 * The grid is created with 22 rows, but this field starts at 20. setNumberOfRow only touches
	 * the grid when a different value arrives, so a RowsCount property of 21 resizes the grid to
	 * 21 rows, while 20 or no property leaves it at 22.
	 */
	private int numberOfRow = 20;
	private java.awt.Label ivjbreakLine = null;
	/**
	 * Stays -1 unless the WindowStyle property sets it; initScreenVariable applies it to the grid
	 * header only when it is greater than 0.
	 */
	private int winStyle = -1;
	private java.awt.Label ivjinputLabel = null;
	/**
	 * Per-table cap: a new key is refused once a table holds 240 entries, but a key already
	 * present may still be overwritten.
	 */
	private final static int MAXKEY = 240;
	/**
	 * Both arrays are set only by updateGrid and stay null until it has run for that type.
	 * commandKey_KeyPressed reads both lengths on the down arrow.
	 */
	private String[] AccountList;
	private String[] SymbolList;
	/**
	 * Results of isInputStockValid, which tell valueStockText_KeyPressed where to send focus.
	 */
	final static public int _VALID = 1;
	final static public int _INVALID_KEY = -1;
	final static public int _INVALID_VALUE = -2;
	/**
	 * Largest key length; defaults to 2 and may be replaced by the KeyLength property in
	 * manageParameters. It limits both key fields and sets their width.
	 */
	private int scrKeyLength = 2;
	/**
	 * Largest stock symbol length, used as the value field's max length and in isInputStockValid's
	 * trimmed-length check.
	 */
	int Length = 20;
	/**
	 * Static, so shared by every instance. It holds the raw symbol text typed before hot-key
	 * resolution so that isInSecTable can put it back when the value is rejected.
	 */
	public static String _symbol = "";
	/**
	 * Static counterpart of _symbol for the stock key field; keyStockText_KeyPressed stores it and
	 * isInSecTable restores it when a key is refused.
	 */
	public static String _key = "";
	/**
	 * Single-cell grid that shows status and error text; created lazily by getErrorLabelGrid.
	 */
	private ScsGrid errorLabelGrid = null;

	class IvjEventHandler implements java.awt.event.KeyListener {
		/**
		 * Each field has its own connEtoC wrapper, so a key press triggers exactly one handler.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AHotKeyPanel.this.getkeyStockText())
				connEtoC1(e);
			if (e.getSource() == AHotKeyPanel.this.getvalueStockText())
				connEtoC2(e);
			if (e.getSource() == AHotKeyPanel.this.getkeyAccountText())
				connEtoC3(e);
			if (e.getSource() == AHotKeyPanel.this.getvalueAccountText())
				connEtoC4(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};

	public AHotKeyPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return false;
	}

	/*
	 * checkHotKey(int) 1, StockTable 2, AccountTable
	 * @return String, HotKey Value
	 */
	public String checkHotKey(int type) {

		// Both branches upper-case the key before the lookup. Any type other than 1 or 2 passes a
		// null key. Callers treat a null result as "no entry for this key".
		String key = null;
		if (type == 1)
			key = getkeyStockText().getInputText().toUpperCase();
		else if (type == 2)
			key = getkeyAccountText().getInputText().toUpperCase();

		return HotKey.getInstance().getHotKeyValue(type, key, false);
	}

	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return false;
	}

	/*
	 * Clear Hotkey Data
	 */
	public void clear() {
		int x = 0;
		// Repainting is switched off so the grid is not redrawn once per cell. It is switched back
		// on after the try, even when an exception was caught and logged.
		setRepaint(false);
		try {

			// Walks every entry and column and sets each cell to null. The HotKey tables
			// themselves are left untouched.
			for (x = 0; x < getHotKeyGrid().getNumberOfEntries(); x++) {
				for (int y = 0; y < getHotKeyGrid().getNumberOfColumns(); y++) {
					getHotKeyGrid().setGridCell(x, y, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AHotKeyPanel : clear");
		}
		setRepaint(true);
	}

	public void clearErrorMessage() {
		getErrorLabelGrid().setGridCell(0, 0, "");
	}

	/**
	 * Empties all four input fields; focus and the error message are left as they are.
	 */
	public void clearInputKey() {
		getkeyAccountText().setText("");
		getkeyStockText().setText("");
		getvalueAccountText().setText("");
		getvalueStockText().setText("");
	}

	private void commandKey_KeyPressed(java.awt.event.KeyEvent e) {

		/*
		 * Scroll Down/Up
		 */
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			// Scrolls up by one row. This case has no lower-bound check of its own.
			getHotKeyGrid().moveDisplay(getHotKeyGrid().getDisplayFirstRow() - 1);
			break;
		case KeyEvent.VK_DOWN:
			// Scrolls down one row only while the last visible row is before the last index of the
			// longer cached list. Example: with 25 symbols and 10 accounts the limit is index 24,
			// so scrolling stops once the last displayed row reaches 24.
			if (getHotKeyGrid().getDisplayLastRow() < (Math.max(AccountList.length, SymbolList.length) - 1)) {
				getHotKeyGrid().moveDisplay(getHotKeyGrid().getDisplayFirstRow() + 1);
			}
			break;
		}
	}

	/**
	 * The connEtoC wrappers catch every Throwable from their handler and pass it to
	 * handleException. That method has an empty body, so such errors are dropped without trace and
	 * the AWT event thread keeps running.
	 */
	private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
		try {
			keyStockText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			valueStockText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
		try {
			keyAccountText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(KeyEvent keyEvent) {
		try {
			valueAccountText_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Reads the key, empties and refocuses the key field, then removes the entry from the HotKey
	 * table for that type and redraws it with updateGrid. The key is trimmed before removal.
	 */
	public void deleteHotKey(int type) {
		String key = null;

		if (type == 1) {
			key = getkeyStockText().getInputText();
			getkeyStockText().setText("");
			getkeyStockText().requestFocus();
		} else if (type == 2) {
			key = getkeyAccountText().getInputText();
			getkeyAccountText().setText("");
			getkeyAccountText().requestFocus();
		}

		for (int i = 0; i < getHotKeyGrid().getNumberOfRows(); i++) {
			HotKey.getInstance().removeHotKey(type, key.trim());
			updateGrid(type);
		}
	}

	/**
	 * Return the Label property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getaccountLabel() {
		// The lazy getters share one pattern. The component is created and configured only when
		// the field is null, and later calls return the same instance. This matters because
		// initialize() calls each getter twice in one add statement.
		if (ivjaccountLabel == null) {
			try {
				ivjaccountLabel = new java.awt.Label();
				ivjaccountLabel.setName("accountLabel");
				ivjaccountLabel.setText("ACCOUNT RECORD");
				ivjaccountLabel.setBackground(new java.awt.Color(174, 46, 161));
				ivjaccountLabel.setForeground(java.awt.Color.white);
				ivjaccountLabel.setAlignment(java.awt.Label.CENTER);
				ivjaccountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// user code begin {1}
				ivjaccountLabel.setBounds(400, 0, 400, 20);
				// Replaces the dialog font set above with the font supplied by
				// IFisScreenParameter.
				ivjaccountLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD | Font.PLAIN, 12));
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaccountLabel;
	}

	/**
	 * Return the breakLine property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getbreakLine() {
		if (ivjbreakLine == null) {
			try {
				ivjbreakLine = new java.awt.Label();
				ivjbreakLine.setName("breakLine");
				ivjbreakLine.setText("");
				ivjbreakLine.setBackground(java.awt.Color.white);
				// A 1-pixel-wide vertical divider at x=400, half of the 800-pixel grid. resize()
				// later sets its height to the error grid's y position.
				ivjbreakLine.setBounds(400, 0, 1, 469);
				ivjbreakLine.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbreakLine;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the ErrorLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(java.awt.Color.darkGray);
				ivjErrorLabel.setBounds(0, 500, 800, 20);
				ivjErrorLabel.setForeground(java.awt.Color.yellow);
				// user code begin {1}
				ivjErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	/**
	 * Return the HotKeyGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getHotKeyGrid() {
		if (ivjHotKeyGrid == null) {
			try {
				ivjHotKeyGrid = new com.torrenix.awt.ScsGrid();
				ivjHotKeyGrid.setName("HotKeyGrid");
				ivjHotKeyGrid.setRowGap(0);
				ivjHotKeyGrid.setLineColor(java.awt.Color.white);
				ivjHotKeyGrid.setHeaderVerticalAlign(1);
				// Six pipe-delimited column specs whose first field is the header text. Indexes
				// 0–2 form the stock half and 3–5 the account half. updateGrid writes keys to
				// column 1 or 4 and values to column 2 or 5.
				String[] columnSettings = { "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "KEY|LEFT|CENTER|146|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "KEY|LEFT|CENTER|146|false|true|false|VARIABLEWIDTH", "ACCOUNT|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjHotKeyGrid.setColumnSettings(columnSettings);
				ivjHotKeyGrid.setHeaderColor(java.awt.Color.white);
				ivjHotKeyGrid.setBorderEffect(-1);
				ivjHotKeyGrid.setRowSelectBorderColor(java.awt.Color.white);
				ivjHotKeyGrid.setVerticalLines(false);
				ivjHotKeyGrid.setHeaderEffect(-1);
				// Placed below the 20-pixel title labels; resize() recomputes the location from
				// the stock label's height.
				ivjHotKeyGrid.setBounds(0, 20, 800, 420);
				ivjHotKeyGrid.setHeaderBackground(new java.awt.Color(53, 51, 145));
				ivjHotKeyGrid.setVerticalScrollbar(true);
				ivjHotKeyGrid.setBackground(java.awt.Color.black);
				ivjHotKeyGrid.setRowSelectBorder(false);
				ivjHotKeyGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjHotKeyGrid.setNumberOfRows(22);
				ivjHotKeyGrid.setCellSelection(false);
				ivjHotKeyGrid.setGridTextColor(java.awt.Color.white);
				ivjHotKeyGrid.setHeightAdjustment(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHotKeyGrid;
	}

	/**
	 * Return the InputLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getinputLabel() {
		if (ivjinputLabel == null) {
			try {
				ivjinputLabel = new java.awt.Label();
				ivjinputLabel.setName("inputLabel");
				ivjinputLabel.setText("");
				ivjinputLabel.setBackground(java.awt.Color.gray);
				// user code begin {1}
				ivjinputLabel.setBounds(0, 480, 800, 20);
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinputLabel;
	}

	/**
	 * Return the keyAccountText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel getkeyAccountText() {
		if (ivjkeyAccountText == null) {
			try {
				ivjkeyAccountText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjkeyAccountText.setName("keyAccountText");
				ivjkeyAccountText.setInputText("");
				ivjkeyAccountText.setBackground(java.awt.Color.gray);
				ivjkeyAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjkeyAccountText.setBounds(430, 480, 116, 20);
				ivjkeyAccountText.setUpperCase(true);
				// Two matches the default scrKeyLength; initScreenVariable reapplies whatever
				// KeyLength the screen properties give.
				ivjkeyAccountText.setMaxLength(2);
				ivjkeyAccountText.setDisplayedText("HOT KEY");
				// user code begin {1}
				ivjkeyAccountText.setFont(IFisScreenParameter.getSelf().getFont());
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjkeyAccountText;
	}

	/**
	 * Return the keyStockText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel getkeyStockText() {
		if (ivjkeyStockText == null) {
			try {
				ivjkeyStockText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjkeyStockText.setName("keyStockText");
				ivjkeyStockText.setInputText("");
				ivjkeyStockText.setBackground(java.awt.Color.gray);
				ivjkeyStockText.setForeground(Color.black);
				ivjkeyStockText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// Starting position only; resize() replaces it with a gap computed from the field
				// widths.
				ivjkeyStockText.setBounds(29, 480, 116, 20);
				ivjkeyStockText.setUpperCase(true);
				ivjkeyStockText.setMaxLength(2);
				ivjkeyStockText.setDisplayedText("HOT KEY");
				// user code begin {1}
				ivjkeyStockText.setFont(IFisScreenParameter.getSelf().getFont());
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjkeyStockText;
	}

	public final int getMAXKEY() {
		return MAXKEY;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Return the Label property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getstockLabel() {
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new java.awt.Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setText("STOCK RECORD");
				ivjstockLabel.setBackground(new java.awt.Color(51, 119, 97));
				ivjstockLabel.setForeground(java.awt.Color.white);
				ivjstockLabel.setAlignment(java.awt.Label.CENTER);
				ivjstockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// user code begin {1}
				ivjstockLabel.setBounds(0, 0, 400, 20);
				ivjstockLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD | Font.PLAIN, 12));
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockLabel;
	}

	/**
	 * Return the valueAccountText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel getvalueAccountText() {
		if (ivjvalueAccountText == null) {
			try {
				ivjvalueAccountText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjvalueAccountText.setName("valueAccountText");
				// Uses 2, the same type number this panel passes to HotKey for account entries.
				ivjvalueAccountText.setHotKeyType(2);
				ivjvalueAccountText.setInputText("");
				ivjvalueAccountText.setBackground(java.awt.Color.gray);
				ivjvalueAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjvalueAccountText.setBounds(574, 480, 189, 20);
				ivjvalueAccountText.setUpperCase(true);
				// Ten matches the account length limit checked in isInputAccountValid.
				ivjvalueAccountText.setMaxLength(10);
				ivjvalueAccountText.setDisplayedText("ACCOUNT ");
				// user code begin {1}
				ivjvalueAccountText.setFont(IFisScreenParameter.getSelf().getFont());
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjvalueAccountText;
	}

	/**
	 * Return the valueStockText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel getvalueStockText() {
		if (ivjvalueStockText == null) {
			try {
				ivjvalueStockText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjvalueStockText.setName("valueStockText");
				// Uses 1, the same type number this panel passes to HotKey for stock entries.
				ivjvalueStockText.setHotKeyType(1);
				ivjvalueStockText.setInputText("");
				ivjvalueStockText.setBackground(java.awt.Color.gray);
				ivjvalueStockText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjvalueStockText.setBounds(184, 480, 185, 20);
				ivjvalueStockText.setUpperCase(true);
				// Bound to Length (20), the same limit isInputStockValid applies to the trimmed
				// symbol.
				ivjvalueStockText.setMaxLength(Length);
				ivjvalueStockText.setDisplayedText("STOCK");
				// user code begin {1}
				ivjvalueStockText.setFont(IFisScreenParameter.getSelf().getFont());
				// user code end
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjvalueStockText;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	public boolean handleKeyPressed(KeyEvent e) {
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Attached after all components exist. All four fields share one listener, and keyPressed
		// routes each event by its source.
		getkeyStockText().addKeyListener(ivjEventHandler);
		getvalueStockText().addKeyListener(ivjEventHandler);
		getkeyAccountText().addKeyListener(ivjEventHandler);
		getvalueAccountText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// 800x558 is only the starting size; resize() later sets the size from the child
			// components' heights.
			setName("AHotKeyPanel");
			setSize(800, 558);

			// The order of these add calls is the order components are added to the panel. Each
			// getter creates its component on the first call here.
			add(getbreakLine(), getbreakLine().getName());
			add(getstockLabel(), getstockLabel().getName());
			add(getaccountLabel(), getaccountLabel().getName());
			add(getkeyStockText(), getkeyStockText().getName());
			add(getvalueStockText(), getvalueStockText().getName());
			add(getkeyAccountText(), getkeyAccountText().getName());
			add(getvalueAccountText(), getvalueAccountText().getName());
			add(getinputLabel(), getinputLabel().getName());
			add(getErrorLabelGrid(), getErrorLabelGrid().getName());
			add(getHotKeyGrid(), getHotKeyGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// When symbol highlighting is off, the stock value field is put into fixed-length mode.
		// keyStockText_KeyPressed repeats this after every key press.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol())
			getvalueStockText().setKeyStockToFixlength(true);
	}

	protected void initScreenVariable() {
		// Colours come from named entries looked up through getBackground and getForeground; the
		// stock fields and the grid receive them for every user.
		getbreakLine().setBackground(getBackground("TITLE1"));
		getHotKeyGrid().setHeaderBackground(getBackground("TITLE1"));
		getHotKeyGrid().setBackground(getBackground("BASE1"));
		getHotKeyGrid().setForeground(getForeground("BASE1"));

		getHotKeyGrid().setGridTextColor(getForeground("FORE12"));
		// Sets the text colour of each cell in the grid's current row count, one cell at a time.
		for (int x = 0; x < getHotKeyGrid().getNumberOfRows(); x++) {
			for (int y = 0; y < getHotKeyGrid().getNumberOfColumns(); y++) {
				getHotKeyGrid().setCellForeColor(x, y, getForeground("FORE12"));
			}
		}

		// Must run before the key fields are sized below, because it may change scrKeyLength and
		// the grid's row count.
		manageParameters();

		// The key field width grows 10 pixels per allowed character from a base of 100, capped at
		// 140. For example, a KeyLength of 2 gives 120, 4 gives 140, and 5 gives 150, which is cut
		// to 140.
		int keyTextLen = 100 + scrKeyLength * 10;
		keyTextLen = keyTextLen <= 140 ? keyTextLen : 140;

		getkeyAccountText().setMaxLength(scrKeyLength);
		getkeyAccountText().setSize(keyTextLen, getkeyAccountText().getSize().height);
		getkeyAccountText().setDisplayedText(getkeyAccountText().getDisplayedText());

		getkeyStockText().setMaxLength(scrKeyLength);
		getkeyStockText().setSize(keyTextLen, getkeyStockText().getSize().height);
		getkeyStockText().setDisplayedText(getkeyStockText().getDisplayedText());

		// Runs after the key fields are resized so that resize() computes the gaps from the new
		// widths.
		resize();

		// Only a positive WindowStyle changes the header effect and triggers a refresh; the
		// default -1 leaves the grid as built.
		if (getWinStyle() > 0) {
			getHotKeyGrid().setHeaderEffect(getWinStyle());
			getHotKeyGrid().refresh();
		}

		getkeyStockText().setInputBackground(getBackground("BACK10"));
		getkeyStockText().setInputForeground(getForeground("BACK10"));
		getkeyStockText().setLabelBackground(getBackground("BACK11"));
		getkeyStockText().setLabelForeground(getForeground("BACK11"));

		getvalueStockText().setInputBackground(getBackground("BACK10"));
		getvalueStockText().setInputForeground(getForeground("BACK10"));
		getvalueStockText().setLabelBackground(getBackground("BACK11"));
		getvalueStockText().setLabelForeground(getForeground("BACK11"));

		// Only users whose type is 'T' get the account half coloured and usable. For every other
		// user, both account fields are disabled and the label says the record is not available.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getkeyAccountText().setInputBackground(getBackground("BACK10"));
			getkeyAccountText().setInputForeground(getForeground("BACK10"));
			getkeyAccountText().setLabelBackground(getBackground("BACK11"));
			getkeyAccountText().setLabelForeground(getForeground("BACK11"));

			getvalueAccountText().setInputBackground(getBackground("BACK10"));
			getvalueAccountText().setInputForeground(getForeground("BACK10"));
			getvalueAccountText().setLabelBackground(getBackground("BACK11"));
			getvalueAccountText().setLabelForeground(getForeground("BACK11"));
		} else {
			getkeyAccountText().setEnabled(false);
			getvalueAccountText().setEnabled(false);
			getaccountLabel().setText("ACCOUNT RECORD (NOT AVAILABLE)");
		}

	}

	/**
	 * Check whether the key and value of account is invalid
	 */
	public boolean isInputAccountValid() {

		// Accepts only a key of 1 to scrKeyLength characters plus a value of 1 to 10 characters
		// that isValidAccount approves. On failure the offending field gets focus with its whole
		// text highlighted. A message is posted only for over-long input; isValidAccount posts
		// "Invalid Account" itself. For example, with scrKeyLength 2 the key "ABC" fails with "Key
		// Not Exceed 2 Characters".
		int kLen = getkeyAccountText().getInputText().length();

		if (kLen > 0 && kLen <= scrKeyLength) {
			String vText = getvalueAccountText().getInputText();
			int vLen = vText.length();

			if (vLen > 0 && vLen <= 10 && isValidAccount(vText)) {
				return true;
			} else {
				if (vLen > 10)
					showErrorMessage("Account Not Exceed 10 Characters");

				getvalueAccountText().requestFocus();
				getvalueAccountText().setHightLight(0, vLen);
			}

		} else {
			if (kLen > scrKeyLength)
				showErrorMessage("Key Not Exceed " + scrKeyLength + " Characters");

			getkeyAccountText().requestFocus();
			getkeyAccountText().setHightLight(0, kLen);
		}

		return false;

	}

	public int isInputStockValid() {
		// isInSecTable runs first. A key that is itself a valid stock symbol therefore fails with
		// "Key is Stock Symbol", and the typed text is restored from _key before the length checks
		// are reached.
		if (isInSecTable(getkeyStockText().getInputText(), false)
			&& getkeyStockText().getInputText().length() > 0
			&& getkeyStockText().getInputText().length() <= scrKeyLength) {

			// The value is checked trimmed for emptiness and length, then isInSecTable is asked to
			// confirm it is a real symbol. On rejection that call has already restored _symbol
			// into the value field.
			if (getvalueStockText().getInputText().trim().length() > 0
				&& getvalueStockText().getInputText().trim().length() <= Length
				&& isInSecTable(getvalueStockText().getInputText(), true)) {

				return _VALID;
			} else {
				if (getvalueStockText().getInputText().length() > Length)
					showErrorMessage("Symbol Not Exceed 8 Characters");
				getvalueStockText().requestFocus();
				getvalueStockText().setHightLight(0, getvalueStockText().getInputText().length());
				return _INVALID_VALUE;
			}
		} else {
			// An empty key gets no message here; the caller decides where focus goes for
			// _INVALID_KEY.
			if (getkeyStockText().getInputText().length() > scrKeyLength)
				showErrorMessage("Key Not Exceed " + scrKeyLength + " Characters");
			return _INVALID_KEY;
		}

	}

	/**
	 * Four outcomes. When wantInSecTable is true, a valid symbol clears the message and passes. An
	 * invalid one posts "Invalid Stock Symbol" and resets the value field to _symbol. When
	 * wantInSecTable is false the logic is reversed: a valid symbol is refused and the key field
	 * is reset to _key. The field reset depends only on the flag, not on which field the string
	 * came from.
	 */
	public boolean isInSecTable(String s, boolean wantInSecTable) {

		if (SecurityFunction.isValidStock(s.trim())) {
			if (wantInSecTable) {
				clearErrorMessage();
				return true;
			} else {
				showErrorMessage("Key is Stock Symbol");
				getkeyStockText().setInputText(_key);
				return false;
			}
		} else if (wantInSecTable) {
			showErrorMessage("Invalid Stock Symbol");
			getvalueStockText().setInputText(_symbol);
			return false;
		} else {
			clearErrorMessage();
			return true;
		}
	}

	public boolean isValidAccount(String acc) {
		try {
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
				showErrorMessage("Invalid Account");
				return false;
			}
			clearErrorMessage();
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	public void keyAccountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			clearErrorMessage();
			// An empty key only prompts. Otherwise the value field is emptied before the lookup,
			// so it always ends up showing either the stored value or nothing.
			if (getkeyAccountText().getInputText().trim().length() == 0) {
				showErrorMessage("Plase insert HOT KEY");
				getkeyAccountText().requestFocus();
			} else {
				getvalueAccountText().setInputText("");
				// An existing key shows its stored value, warns, and focuses the value field so
				// the entry can be edited. For a new key, isInputAccountValid sees the
				// just-emptied value and fails. Focus then lands in the blank value field,
				// possibly with a key-length message.
				if (checkHotKey(2) != null) {
					getvalueAccountText().setInputText(checkHotKey(2));
					showErrorMessage("Key Exist in ACCOUNT RECORD");
					getvalueAccountText().requestFocus();
				} else if (isInputAccountValid())
					getvalueAccountText().requestFocus();
				else {
					getvalueAccountText().setInputText("");
					getvalueAccountText().requestFocus();
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			// The right arrow loads the stored account for the typed key into the value field and
			// warns when the key already exists.
			clearErrorMessage();
			getvalueAccountText().setInputText("");
			getvalueAccountText().setInputText(checkHotKey(2));
			if (checkHotKey(2) != null) {
				showErrorMessage("Key Exist in ACCOUNT RECORD");
			}
			getvalueAccountText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			clearErrorMessage();
			// Tab cycles from the account key back to the stock key field.
			getkeyStockText().requestFocus();
		}

		// Every key press, whatever was handled above, is also passed on for up/down grid
		// scrolling, so scrolling works from any of the four fields.
		commandKey_KeyPressed(keyEvent);
	}

	public void keyStockText_KeyPressed(KeyEvent keyEvent) {

		// Replace the typed key by its resolved hot key value, if any
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
			|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
			|| keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			// The raw text is saved in _key before resolution so that a later rejection can put
			// back exactly what the user typed.
			String key = getkeyStockText().getInputText().trim();
			this._key = key;
			key = HotKey.getInstance().getHotKeyValue(1, key, true);
			if (key != null && !key.equals(""))
				getkeyStockText().setInputText(key);

		}

		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			clearErrorMessage();
			if (getkeyStockText().getInputText().trim().length() == 0) {

				showErrorMessage("Please insert HOT KEY");
				getkeyStockText().requestFocus();
			} else {
				// checkHotKey re-reads the key field, which may now hold the resolved text. An
				// existing key has its value loaded for editing.
				if (checkHotKey(1) != null) {
					getvalueStockText().setInputText("");
					getvalueStockText().setInputText(checkHotKey(1));
					showErrorMessage("Key Exist in STOCK RECORD");
					getvalueStockText().requestFocus();
				} else if (SecurityFunction.isValidStock(getkeyStockText().getInputText().trim())) {
					// This branch is reached only for a key that is itself a stock symbol.
					// isInputStockValid then reports "Key is Stock Symbol", restores _key and
					// sends focus back to the key field.
					if (isInputStockValid() == _VALID) {
						getvalueStockText().setInputText("");
						getvalueStockText().requestFocus();
					} else
						getkeyStockText().requestFocus();
				} else {
					// An ordinary new key: the value field is emptied and focused, ready for the
					// symbol.
					clearErrorMessage();
					getvalueStockText().setInputText("");
					getvalueStockText().requestFocus();
				}
			}

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			clearErrorMessage();
			// The right arrow refuses a key that is a stock symbol. Otherwise it loads any stored
			// value and warns if the key already exists.
			if (!isInSecTable(getkeyStockText().getInputText().trim(), false)) {

				getkeyStockText().requestFocus();
			} else {
				getvalueStockText().setInputText("");
				getvalueStockText().setInputText(checkHotKey(1));
				if (checkHotKey(1) != null) {
					showErrorMessage("Key Exist in STOCK RECORD");
				}
				getvalueStockText().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			clearErrorMessage();
			//user type check
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
				if (!isInSecTable(getkeyStockText().getInputText().trim(), false)) {

					getkeyStockText().requestFocus();
				} else {
					getkeyAccountText().requestFocus();
				}
			} else {
				getkeyStockText().requestFocus();
			}
		}
		// Runs after each key press in this field when symbol highlighting is off. It puts the
		// value field back into fixed-length mode and sets both selection ends to 10.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getvalueStockText().setKeyStockToFixlength(true);
			getvalueStockText().setSelectedStart(10);
			getvalueStockText().setSelectedEnd(10);
		}

		// Lets up/down keys scroll the grid while this field has focus.
		commandKey_KeyPressed(keyEvent);
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone launcher that shows the panel in a frame sized to the panel. Closing the
		// window exits the JVM. Any startup error is printed to standard output.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AHotKeyPanel aAHotKeyPanel;
			aAHotKeyPanel = new AHotKeyPanel();
			frame.add("Center", aAHotKeyPanel);
			frame.setSize(aAHotKeyPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads RowsCount, WindowStyle and KeyLength from the owning screen's properties, passing each
	 * current value along. A changed row count also resizes the grid and re-runs the layout
	 * through setNumberOfRow.
	 */
	public void manageParameters() {
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		scrKeyLength = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "KeyLength", scrKeyLength);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void requestFocus() {
		// Scrolls the grid back to its first row before focusing the stock key field.
		getHotKeyGrid().moveDisplay(0);
		getkeyStockText().requestFocus();

		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getvalueStockText().setSelectedStart(10);
			getvalueStockText().setSelectedEnd(10);
		}
	}

	public void resetMessage() {
		/*
		 * Clear HotKey Data
		 */
		clear();
		// Clears only the displayed cells and input fields; the HotKey tables themselves keep
		// their entries.
		clearInputKey();
	}

	public void resize() {
		// Lays out the panel from the components' current sizes: title labels, then the grid, the
		// input row and the error grid. With the defaults (grid 800x420, labels 20 high), the
		// input label sits at y=440 and the error grid at y=480.
		getstockLabel().setLocation(0, 0);
		getaccountLabel().setLocation(getstockLabel().getSize().width, 0);
		getHotKeyGrid().setLocation(0, getstockLabel().getSize().height);
		getinputLabel().setLocation(0, getaccountLabel().getSize().height + getHotKeyGrid().getSize().height);

		// Splits each half's spare width into three gaps: before the key field, between the two
		// fields, and after the value field. Example: (400 - (120 + 185)) / 3 = 31, so the stock
		// key sits at x=31 and its value field at 31*2 + 120 = 182. The account half works the
		// same way, with 400 added to x.
		int gapStock = (getHotKeyGrid().getSize().width / 2 - (getkeyStockText().getSize().width + getvalueStockText().getSize().width)) / 3;
		int gapAcc = (getHotKeyGrid().getSize().width / 2 - (getkeyAccountText().getSize().width + getvalueAccountText().getSize().width)) / 3;
		// Centres the fields vertically in the input row; with a 20-pixel row and 20-pixel fields
		// the offset is 0.
		int gaphoriz = (getinputLabel().getSize().height - getkeyStockText().getSize().height) / 2;

		getkeyStockText().setLocation(gapStock, getinputLabel().getLocation().y + gaphoriz);
		getvalueStockText().setLocation(gapStock * 2 + getkeyStockText().getSize().width, getinputLabel().getLocation().y + gaphoriz);
		getkeyAccountText().setLocation(getHotKeyGrid().getSize().width / 2 + gapAcc, getinputLabel().getLocation().y + gaphoriz);
		getvalueAccountText().setLocation(getHotKeyGrid().getSize().width / 2 + gapAcc * 2 + getkeyAccountText().getSize().width, getinputLabel().getLocation().y + gaphoriz);

		getErrorLabelGrid().setLocation(0, getaccountLabel().getSize().height + getHotKeyGrid().getSize().height + getinputLabel().getSize().height);

		// The divider runs from the top down to the error grid and sits at the grid's horizontal
		// midpoint.
		getbreakLine().setSize(1, getErrorLabelGrid().getLocation().y);
		getbreakLine().setLocation(getHotKeyGrid().getSize().width / 2, 0);
		// The panel's width follows the grid; its height is the sum of the four stacked rows.
		setSize(
			getHotKeyGrid().getSize().width,
			getstockLabel().getSize().height
				+ getHotKeyGrid().getSize().height
				+ getinputLabel().getSize().height
				+ getErrorLabelGrid().getSize().height);
	}

	public void retransMessage() {
	}

	/*
	 * sendHotKeyValue(int) 1, StockTable 2, AccountTable
	 */
	public void sendHotKeyValue(int type) {
		String key;
		String value;

		// Any type other than 1 is treated as the account table. Both fields are read and then
		// emptied. Key and value are stored upper-cased, so "ab" mapped to "xyz" is saved as "AB"
		// to "XYZ".
		if (type == 1) {
			key = getkeyStockText().getInputText();
			value = getvalueStockText().getInputText();
			getkeyStockText().setText("");
			getvalueStockText().setText("");
		} else {
			key = getkeyAccountText().getInputText();
			value = getvalueAccountText().getInputText();
			getkeyAccountText().setText("");
			getvalueAccountText().setText("");
		}

		HotKey.getInstance().setHotKeyValue(type, key.toUpperCase(), value.toUpperCase());
	}

	public void setAccID(String newAccID) {
	}

	public void setCurrentUser(User newCurrentUser) {
	}

	public void setNumberOfRow(int newNumberOfRow) {
		// Returns early when the count is unchanged, so no grid resize or layout pass happens.
		if (newNumberOfRow == numberOfRow)
			return;
		numberOfRow = newNumberOfRow;
		getHotKeyGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	public void setRepaint(boolean r) {
		// Passed straight to the grid; clear and updateGrid wrap their bulk cell updates in false
		// and true.
		getHotKeyGrid().setRepaint(r);
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void showErrorMessage(String err) {
		// Replaces the single message cell, so only the latest message is ever visible.
		getErrorLabelGrid().setGridCell(0, 0, err);
	}

	/*
	 * Sort Function
	 */
	public void sortArrKey(String[] arrKey) {
		// Sorting Order
		for (int i = 0; i < arrKey.length; ++i)
			for (int j = 0; j < arrKey.length - i - 1; ++j)
				if (arrKey[j].toUpperCase().compareTo(arrKey[j + 1].toUpperCase()) > 0) {
					// In-place bubble sort, ascending and ignoring case. Only strictly greater
					// pairs swap, so keys that differ only in case keep their order. Example:
					// ["b", "A", "c"] becomes ["A", "b", "c"].
					String tmp = arrKey[j];
					arrKey[j] = arrKey[j + 1];
					arrKey[j + 1] = tmp;
				}
	}

	public void update(java.util.Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/** updateBsctSometimes */
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/*
	 * updateGrid(int) @param Hotkey type
	 */
	public void updateGrid(int type) {
		// Rebuilds one half of the grid from the HotKey table for the given type. Repainting is
		// switched off for the bulk update and back on afterwards, even after an exception.
		Hashtable hash = null;
		Enumeration enumer;
		int index = 1, row = 0;
		setRepaint(false);
		try {
			hash = HotKey.getInstance().getHotKeys(type);
			enumer = null;
			enumer = hash.keys();
			// The array is sized from the table and filled from its key enumeration, then sorted
			// so rows appear in case-insensitive key order.
			String[] arrKey = new String[hash.size()];
			String v;

			int i = 0;
			enumer = hash.keys();
			while (enumer.hasMoreElements()) {
				v = (String) enumer.nextElement();
				arrKey[i] = v;
				i++;
			}

			sortArrKey(arrKey);

			// Type 1 writes to columns 1–2 and caches SymbolList; type 2 writes to columns 4–5 and
			// caches AccountList. These cached lists bound down-arrow scrolling.
			if (type == 1) {
				index = 1;
				SymbolList = arrKey;
			} else if (type == 2) {
				index = 4;
				AccountList = arrKey;
			}

			// Write Order in Array into Screen
			for (i = 0; i < arrKey.length; i++) {
				// Rows are filled from row 0. Keys and values are coloured with separately
				// looked-up foreground entries.
				getHotKeyGrid().setCellForeColor(row, index, getForeground("FORE4"));
				getHotKeyGrid().setGridCell(row, index, arrKey[i]);
				getHotKeyGrid().setCellForeColor(row, index + 1, getForeground("FORE10"));
				getHotKeyGrid().setGridCell(row, index + 1, (String) hash.get(arrKey[i]));
				row++;
			}

			// Clear the rest
			for (i = row; i <= getHotKeyGrid().getDisplayLastRow(); i++) {
				getHotKeyGrid().setGridCell(i, index, "");
				getHotKeyGrid().setGridCell(i, index + 1, "");
			}
			// End Write

			clearErrorMessage();
		} catch (Exception e) {
			// Logs the failure and leaves the grid as it was; repainting is still switched back on
			// below.
			IFisSystem.println("Catch Exception in AHotKeyPanel : updateGrid");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}

	public void valueAccountText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			clearErrorMessage();
			// Enter with no key only prompts. With a key but an empty value, the key's account
			// entry is deleted.
			if (getkeyAccountText().getInputText().trim().length() == 0) {

				showErrorMessage("Plase insert HOT KEY");
				getkeyAccountText().requestFocus();
			} else if (getvalueAccountText().getInputText().trim().length() == 0) {

				deleteHotKey(2);
			} else if (isInputAccountValid()) {

				// check no. of key
				if (HotKey.getInstance().getHotKeys(2).size() >= getMAXKEY()
					&& !HotKey.getInstance().getHotKeys(2).containsKey(getkeyAccountText().getInputText().trim())) {
					showErrorMessage("Can't add record , Key exceed limit");
					getkeyAccountText().requestFocus();
					return;
				} else {
					sendHotKeyValue(2);
					updateGrid(2);
					// The confirmation message takes the account name from the current
					// TraderUser's view user, read after the validation call above.
					showErrorMessage("Added account name : " + ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName());
					getkeyAccountText().requestFocus();
				}

			} else
				getvalueAccountText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			// Tab and Left leave the value field only when it is empty or holds an account
			// isValidAccount accepts; otherwise focus stays for correction.
			clearErrorMessage();
			if (getvalueAccountText().getInputText().trim().length() == 0)
				getkeyStockText().requestFocus();
			else {
				if (!isValidAccount(getvalueAccountText().getInputText().trim()))
					getvalueAccountText().requestFocus();
				else
					getkeyStockText().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			clearErrorMessage();
			if (getvalueAccountText().getInputText().trim().length() == 0)
				getkeyAccountText().requestFocus();
			else {
				if (!isValidAccount(getvalueAccountText().getInputText().trim()))
					getvalueAccountText().requestFocus();
				else
					getkeyAccountText().requestFocus();
			}
		}

		commandKey_KeyPressed(keyEvent);
	}

	public void valueStockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// Replace the typed symbol by its resolved hot key value, if any
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
			|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
			|| keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			// The raw text is saved in _symbol before resolution so that isInSecTable can restore
			// it if the symbol is rejected.
			String symbol = getvalueStockText().getInputText().trim();
			this._symbol = symbol;
			symbol = HotKey.getInstance().getHotKeyValue(1, symbol, true);
			if (symbol != null && !symbol.equals(""))
				getvalueStockText().setInputText(symbol);

		}

		// Enter with no key only prompts. With a key but an empty value, the key's stock entry is
		// deleted.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			clearErrorMessage();
			if (getkeyStockText().getInputText().trim().length() == 0) {
				showErrorMessage("Plase insert HOT KEY");
				getkeyStockText().requestFocus();
			} else if (getvalueStockText().getInputText().trim().length() == 0) {
				deleteHotKey(1);
			} else {
				int valid = isInputStockValid();

				switch (valid) {
					case _VALID :
						{
							// check no. of key
							if (HotKey.getInstance().getHotKeys(1).size() >= getMAXKEY()
								&& !HotKey.getInstance().getHotKeys(1).containsKey(getkeyStockText().getInputText().trim())) {
								showErrorMessage("Can't add record , Key exceed limit");
								getkeyStockText().requestFocus();
								return;
							}

							sendHotKeyValue(1);
							updateGrid(1);
							getkeyStockText().requestFocus();
							break;
						}
					case _INVALID_KEY :
						{
							// Focus ends on the key field, where isInputStockValid has already
							// restored or flagged the key.
							getvalueStockText().requestFocus();
							getkeyStockText().requestFocus();
							break;
						}
					case _INVALID_VALUE :
						{
							getvalueStockText().requestFocus();
							break;
						}
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			clearErrorMessage();
			//user type check
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
				if (getvalueStockText().getInputText().trim().length() == 0) {
					getkeyAccountText().requestFocus();
				} else if (!isInSecTable(getvalueStockText().getInputText().trim(), true)) {
					getvalueStockText().requestFocus();
				} else {
					getkeyAccountText().requestFocus();
				}
			} else {
				getvalueStockText().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			clearErrorMessage();

			// The left arrow returns to the key field when the value is empty or a valid symbol.
			// An invalid symbol keeps focus here, with its typed text restored.
			if (getvalueStockText().getInputText().trim().length() == 0) {
				getkeyStockText().requestFocus();
			} else if (!isInSecTable(getvalueStockText().getInputText().trim(), true)) {
				getvalueStockText().requestFocus();
			} else {
				getkeyStockText().requestFocus();
			}
		}

		commandKey_KeyPressed(keyEvent);
	}

	/**
	 * Created lazily like the other components, but public. Its single header-less column gives
	 * cell (0,0) as the message area used by showErrorMessage and clearErrorMessage.
	 */
	public ScsGrid getErrorLabelGrid() {
		if (errorLabelGrid == null) {
			try {
				errorLabelGrid = new ScsGrid();
				errorLabelGrid.setName("ErrorGrid");
				errorLabelGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				errorLabelGrid.setGridCell(0, 0, "");
				errorLabelGrid.setBackground(java.awt.Color.darkGray);
				errorLabelGrid.setForeground(java.awt.Color.yellow);
				errorLabelGrid.setFont(IFisScreenParameter.getSelf().getFont());
				errorLabelGrid.setShowHeader(false);
				String[] columnSettings =
					{ "ERROR|LEFT|LEFT|800|false|true|false|VARIABLEWIDTH" };
				errorLabelGrid.setColumnSettings(columnSettings);
				errorLabelGrid.setCellForeColor(0, 0, Color.yellow);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return errorLabelGrid;
	}
}
