/*
 * Shows lock-stock records, each an account and stock pair with buy and sell flags, in one or more
 * paged grids above a keyboard-driven filter row of account, stock, buy-flag and sell-flag fields.
 * Key presses on those fields go through IvjEventHandler to the KeyPressed_* methods. The four
 * filter-field handlers each end in KeyPressed_FilterPanel, which moves the shared FocusState with
 * the arrow keys and lets resolveFocus apply it. showData chooses all, by-account, by-stock or
 * single-record data from the LockStockList singleton, depending on which filter fields are
 * filled, and hands the same array to every grid with its own start index for the current page.
 * Enter on the sell flag adds, changes or removes a record; each change is sent with sendUpdate,
 * then reloaded and redisplayed, and the filter is cleared. Shift+Tab opens a prompt that deletes
 * every loaded row.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ALockStockGridPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ALockStockScreen extends BaseOrderScreen  {
 
	/**
	 * Index of the filter field that should hold focus: 0 account, 1 stock, 2 buy flag, 3 sell
	 * flag. showData returns values on the same scale, and KeyPressed_FilterPanel wraps it but
	 * leaves 4 in place, which resolveFocus treats as the account field.
	 */
	private int FocusState = 0;
	/**
	 * Focus index last applied by KeyPressed_FilterPanel, so resolveFocus runs there only when the
	 * index has changed.
	 */
	private int OldFocusState = 0;	
	
	/**
	 * Shared record store; every read, put, remove and sendUpdate in this screen goes through this
	 * one instance.
	 */
	private LockStockList Lsl = LockStockList.getInstance();
	/**
	 * Rows currently loaded for the grids, replaced whole by each lockStockDataGet* call. Starting
	 * as an empty array lets paging and the '.' row pick check its length before any load.
	 */
	private LockStock[] LockStockData = new LockStock[0];
		
	/**
	 * Horizontal space added after the message's pixel width to place the confirm field.
	 */
	private final static int _GAP_OF_CONFIRM_TEXT = 20;
	private final static int _FOCUSABLE_COUNT = 4;
	private final static int _FOCUS_ACCOUNT = 0;
	private final static int _FOCUS_STOCK = 1;
	private final static int _FOCUS_BUY_FLAG = 2;
	private final static int _FOCUS_SELL_FLAG = 3;

	public final static char _YES = 'Y';
	public final static char _NO = 'N';
	public final static String _MSG_IGNORE = "System provide this case automatically.";
	public final static String _MSG_INSERT = "Adding a new key.";
	public final static String _MSG_UPDATE = "Changing an existence key.";
	public final static String _MSG_DELETE = "Removing one key.";
	public final static String _MSG_DELETE_ALL = "To confirm delete press [Y/N] :";

	private java.awt.Label accountLabel = null;
	private TextAutoPanel accountText = null;
	private ChoiceText buyFlagChoice = null;
	private java.awt.Label buyFlagLabel = null;
	private java.awt.Label errorLabel = null;
	private ChoiceText sellFlagChoice = null;
	private java.awt.Label sellFlagLabel = null;
	private java.awt.Label stockLabel = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel stockText = null;
	private java.awt.Panel filterPanel = null;
	private java.awt.TextField confirmText = null;

	IvjEventHandler eventHandler = new IvjEventHandler();
	
	/**
	 * Grids forward their key presses to KeyPressed_StockText, so Enter in a grid reloads from the
	 * filter, and other keys take the filter-panel path.
	 */
	LockStockGridEventHandler LsGEventHandler = new LockStockGridEventHandler();
	class LockStockGridEventHandler implements KeyListener {
		public void keyPressed(KeyEvent keyEvent) {
			ALockStockScreen.this.KeyPressed_StockText(keyEvent);
		}
		public void keyReleased(KeyEvent keyEvent) {
		}
		public void keyTyped(KeyEvent keyEvent) {
		}
	}

	/**
	 * Grids laid side by side; built once by getLockStockGridArray after manageParameters has
	 * fixed TablesCount and NumberOfRows.
	 */
	private ALockStockGridPanel[] LockStockGridArray;

	/**
	 * Defaults for the grid layout; manageParameters replaces them from the WindowStyle,
	 * TablesCount and RowsCount settings before the grids are built.
	 */
	private int HeaderEffect = 3;
	private int TablesCount = 1;
	private int NumberOfRows = 5;

	/**
	 * Character preset in the confirm field. Enter confirms only when the field reads "Y", so a
	 * preset of 'N' makes Enter cancel unless the user types Y.
	 */
	private char ConfirmKey = _YES;

	/**
	 * Stock field maximum length, 20 taken from the confirm gap; read only when the stock field is
	 * first built.
	 */
	int Length =_GAP_OF_CONFIRM_TEXT;
	
	/**
	 * When set from HotkeyLockAllStock, an account holding a "00" record takes no other stock; the
	 * stock field receives this flag only at creation.
	 */
	private boolean hotkeyAllStock = false;
	/**
	 * Set by lockStockSave when it refused a stock because the account already had "00";
	 * KeyPressed_SellFlagChoice reads it to pick the message and then clears it.
	 */
	private boolean check00ForShowError = false;
	/**
	 * Routes each field's key presses to its handler. Each connEtoC wrapper passes any Throwable
	 * to handleException, which shows it on the error line.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ALockStockScreen.this.getAccountText())
				connEtoC1(e);
			if (e.getSource() == ALockStockScreen.this.getStockText())
				connEtoC2(e);
			if (e.getSource() == ALockStockScreen.this.getBuyFlagChoice())
				connEtoC3(e);
			if (e.getSource() == ALockStockScreen.this.getSellFlagChoice())
				connEtoC4(e);
			if (e.getSource() == ALockStockScreen.this.getConfirmText())
				connEtoC5(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	public ALockStockScreen() {
		super();
		initialize();
	}

	public ALockStockScreen(com.fs.fisweb.applet.MainApplet p) {
		super(p);
		initialize();
	}

	/**
	 * Unlike the other constructors this one does not call initialize, so no fields, grids or
	 * listeners are created.
	 */
	public ALockStockScreen(java.awt.LayoutManager l) {
		super(l);
	}

	/**
	 * First row index of a page, counting every row across all grids. With 1 table of 5 rows, page
	 * 3 starts at (3 - 1) * 5 = 10.
	 */
	private int calculatePageStartIndex(int page) {
		return (page - 1) * (TablesCount * NumberOfRows);
	}

	private void connEtoC1(KeyEvent keyEvent) {
		try {
			this.KeyPressed_AccountText(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			this.KeyPressed_StockText(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent keyEvent) {
		try {
			this.KeyPressed_BuyFlagChoice(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent keyEvent) {
		try {
			this.KeyPressed_SellFlagChoice(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent keyEvent) {
		try {
			this.KeyPressed_ConfirmText(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Empties the filter fields, sets both flags back to index 0 and points focus at the account
	 * field; the grids keep their data until showData next runs.
	 */
	public void filterClear() {
		getAccountText().setText("");
		getStockText().setText("");
		getBuyFlagChoice().setIndex(0);
		getSellFlagChoice().setIndex(0);
		FocusState = _FOCUS_ACCOUNT;
	}
  
	public String getAccount() {
		return getAccountText().getText();
	}
    
	/**
	 * Return the AccountLabel property value.
	 */
	private java.awt.Label getAccountLabel() {
		if (accountLabel == null) {
			try {
				accountLabel = new java.awt.Label();
				accountLabel.setName("AccountLabel");
				accountLabel.setText("Account :");
				accountLabel.setBounds(0, 100, 60, 20);
    			accountLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return accountLabel;
	}
	
	/**
	 * Return the AccountText property value.
	 */
	private TextAutoPanel getAccountText() {
		if (accountText == null) {
			try {
				accountText = new TextAutoPanel();
				accountText.setName("AccountText");
				accountText.setHotKeyType(2);
				accountText.setEnableKeyArrow(true);
				accountText.setNextFocus(false);
				accountText.setBackToValidAcc(true);
				accountText.setDataType(4);
				accountText.setBounds(60, 100, 80, 20);
				accountText.setMaxLength(10);
				accountText.setEnableListBox(false);
				accountText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return accountText;
	}
	
	/**
	 * Return the BuyFlagChoice property value.
	 */
	private ChoiceText getBuyFlagChoice() {
		if (buyFlagChoice == null) {
			try {
				buyFlagChoice = new ChoiceText();
				buyFlagChoice.setName("BuyFlagChoice");
				String[] choiceList =
					{ "Yes", "No" };
				buyFlagChoice.setChoiceList(choiceList);
				buyFlagChoice.setBounds(410, 100, 30, 20);
    			buyFlagChoice.setUpDownEnable(false);
				buyFlagChoice.setIndex(0);
    			buyFlagChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return buyFlagChoice;
	}
	
	/**
	 * Return the BuyFlagLabel property value.
	 */
	private java.awt.Label getBuyFlagLabel() {
		if (buyFlagLabel == null) {
			try {
				buyFlagLabel = new java.awt.Label();
				buyFlagLabel.setName("BuyFlagLabel");
				buyFlagLabel.setText("CanBuy :");
				buyFlagLabel.setBounds(350, 100, 60, 20);
    			buyFlagLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return buyFlagLabel;
	}
	
	/**
	 * Return the ConfirmText property value.
	 */
	private java.awt.TextField getConfirmText() {
		if (confirmText == null) {
			try {
				confirmText = new java.awt.TextField();
				confirmText.setName("ConfirmText");
				confirmText.setBounds(300, 120, 20, 20);
				// Hidden until showConfirmMessage moves it beside the message and shows it;
				// KeyPressed_ConfirmText hides it again on the next key.
				confirmText.setVisible(false);
    			confirmText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return confirmText;
	}

	/**
	 * Return the ErrorLabel property value.
	 */
	private java.awt.Label getErrorLabel() {
		if (errorLabel == null) {
			try {
				errorLabel = new java.awt.Label();
				errorLabel.setName("ErrorLabel");
				errorLabel.setText("");
				errorLabel.setBounds(0, 120, 800, 20);
    			errorLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return errorLabel;
	}

	/**
	 * Return the FilterPanel property value.
	 */
	private java.awt.Panel getFilterPanel() {
		if (filterPanel == null) {
			try {
				filterPanel = new java.awt.Panel();
				filterPanel.setName("FilterPanel");
				// Null layout, so children keep fixed bounds. This panel is added after the labels
				// and fields in initialize, which places it beneath them on the same row.
				filterPanel.setLayout(null);
				filterPanel.setBounds(0, 100, 800, 20);
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return filterPanel;
	}

	/**
	 * Return the LockStockGridArray property value.
	 */
	private ALockStockGridPanel[] getLockStockGridArray() {
		// Built once: array size and row count come from TablesCount and NumberOfRows as read by
		// manageParameters, and later changes to those fields do not resize it. A failure here is
		// dropped without a message.
		if (LockStockGridArray == null) {
			try {
				LockStockGridArray = new ALockStockGridPanel[TablesCount];
				for (int i = 0; i < TablesCount; i++) {
					LockStockGridArray[i] = new ALockStockGridPanel();
					LockStockGridArray[i].setName(
						"lockStockGridPanel" + i);
					LockStockGridArray[i].setEnableFocus(false);
					LockStockGridArray[i].setHeaderEffect(HeaderEffect);
					LockStockGridArray[i].setNumberOfRows(NumberOfRows);
					// Each grid is added to the screen as it is built, so the first call also
					// places the grids on screen.
					add(LockStockGridArray[i], LockStockGridArray[i].getName());
					LockStockGridArray[i].addKeyListener(LsGEventHandler);
				}
			} catch (Throwable ivjExc) { }
		}
		return LockStockGridArray;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}
  
	public String getSecSymbol() {
		return getStockText().getText();
	}
    
	/**
	 * Return the SellFlagChoice property value.
	 */
	private ChoiceText getSellFlagChoice() {
		if (sellFlagChoice == null) {
			try {
				sellFlagChoice = new ChoiceText();
				sellFlagChoice.setName("SellFlagChoice");
				String[] choiceList =
					{ "Yes", "No" };
				sellFlagChoice.setChoiceList(choiceList);
				sellFlagChoice.setBounds(510, 100, 30, 20);
    			sellFlagChoice.setUpDownEnable(false);
    			sellFlagChoice.setIndex(0);
    			sellFlagChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return sellFlagChoice;
	}
	
	/**
	 * Return the SellFlagLabel property value.
	 */
	private java.awt.Label getSellFlagLabel() {
		if (sellFlagLabel == null) {
			try {
				sellFlagLabel = new java.awt.Label();
				sellFlagLabel.setName("SellFlagLabel");
				sellFlagLabel.setText("CanSell :");
				sellFlagLabel.setBounds(450, 100, 60, 20);
    			sellFlagLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return sellFlagLabel;
	}
	
	/**
	 * Return the StockLabel property value.
	 */
	private java.awt.Label getStockLabel() {
		if (stockLabel == null) {
			try {
				stockLabel = new java.awt.Label();
				stockLabel.setName("StockLabel");
				stockLabel.setText("Stock :");
				stockLabel.setBounds(150, 100, 50, 20);
    			stockLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return stockLabel;
	}
	
	/**
	 * Return the StockText property value.
	 */
	private TextAutoPanel getStockText() {
		if (stockText == null) {
			try {
				stockText = new TextAutoPanel();
				stockText.setName("StockText");
				stockText.setHotKeyType(1);
				stockText.setEnableKeyArrow(true);
				stockText.setBackToValidSec(true);
				stockText.setNextFocus(false);
				stockText.setDataType(2);
				stockText.setBounds(200, 100, 140, 20);
				stockText.setTextNotBlank(false);
				stockText.setMaxLength(Length);
				stockText.setFont(IFisScreenParameter.getSelf().getFont());
				// hotkeyAllStock is passed only at creation; manageParameters reads the setting
				// before its first call here.
				stockText.setHotkeyLockAllStock(hotkeyAllStock);
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
			}
		}
		return stockText;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Writes the throwable's text to the error line, but only once that label exists; errors
	 * raised before then are dropped.
	 */
	private void handleException(java.lang.Throwable exception) {
		if (errorLabel != null)
			errorLabel.setText(String.valueOf(exception));
	}

	/**
	 * Tab is always consumed and reported as handled, whatever the base class returned.
	 */
	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	    boolean result = super.handleKeyPressed(e);
	    switch (e.getKeyCode())		{
	      case KeyEvent.VK_TAB:
	        e.consume();
	        result = true;
	        break;
	    }
	    return result;
	}
    
	private void initConnections() throws java.lang.Exception {
		getAccountText().addKeyListener(eventHandler);
		getStockText().addKeyListener(eventHandler);
		getBuyFlagChoice().addKeyListener(eventHandler);
		getSellFlagChoice().addKeyListener(eventHandler);
		getConfirmText().addKeyListener(eventHandler);
	}

	private void initialize() {
		try {
			setName("ALockStockScreen");
			setPage(1);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setFont(new Font("dialog", Font.BOLD, 12));
			setSize(500, 150);

			// Settings are read before components are added, because the grid count and size, the
			// stock field's hot-key flag and the confirm key are all fixed from them as the
			// components are first built.
			manageParameters();

			add(getConfirmText(), getConfirmText().getName());
			add(getAccountLabel(), getAccountLabel().getName());
			add(getAccountText(), getAccountText().getName());
			add(getStockLabel(), getStockLabel().getName());
			add(getStockText(), getStockText().getName());
			add(getBuyFlagLabel(), getBuyFlagLabel().getName());
			add(getBuyFlagChoice(), getBuyFlagChoice().getName());
			add(getSellFlagLabel(), getSellFlagLabel().getName());
			add(getSellFlagChoice(), getSellFlagChoice().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getFilterPanel(), getFilterPanel().getName());

			
			// Listeners are attached last, after every field exists.
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Outside the try, so the title is set even if setup failed part way.
		setTitle("LOCKED STOCK RECORDER");
	}

	/**
	 * Enter reloads by the filter and moves focus to the field named by showData's result: account
	 * when it is empty, stock when only the account is set, buy flag when both are set.
	 */
	public void KeyPressed_AccountText(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				{
					FocusState = showData();
					break;
				}
		}
		KeyPressed_FilterPanel(keyEvent);
	}

	/**
	 * Enter with both account and stock filled moves on to the sell flag without reloading; with
	 * either empty it reloads and refocuses as the account field does.
	 */
	public void KeyPressed_BuyFlagChoice(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				String acc = getAccountText().getText().trim();
				String stk = getStockText().getText().trim();
				if (acc.equals("") || stk.equals("")) {
					FocusState = showData();
				} else {
					FocusState = _FOCUS_SELL_FLAG;
				}
				break;
		}
		KeyPressed_FilterPanel(keyEvent);
	}

	/**
	 * Answers the delete-all prompt. Any key hides the field and clears the message; only Y, or
	 * Enter while the field reads Y in either case, deletes.
	 */
	public void KeyPressed_ConfirmText(KeyEvent keyEvent) {
		getConfirmText().setVisible(false);
		showErrorMessage("");
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				// Enter only confirms when the field holds "Y"; otherwise fall through to delete all.
				if (!getConfirmText().getText().toUpperCase().equals("Y"))
					break;
			case KeyEvent.VK_Y :
				// Kept in a local because each lockStockDelete replaces LockStockData with the
				// full list; the loop walks the rows loaded when the prompt was answered, removing
				// and sending each one separately.
				LockStock[] lsl = LockStockData;
				int len = lsl.length;
				for (int i = 0; i < len; i++) {
					lockStockDelete(lsl[i].getAccount(), lsl[i].getSecurity());
				}
				break;
		}
		// Runs whatever the key was, so focus leaves the hidden confirm field; after any delete,
		// filterClear has already set the account field.
		resolveFocus();
	}

	/**
	 * Common tail of the field handlers. A '.' key picks the loaded row at index key code minus
	 * one, copies its account, stock and flags into the filter and targets the buy flag; a 'Y'
	 * flag maps to choice 0, anything else to 1.
	 */
	public void KeyPressed_FilterPanel(KeyEvent keyEvent) {
		
		if (keyEvent.getKeyChar() == '.') {
			int index = keyEvent.getKeyCode() - 1;
			if (index < LockStockData.length) { 
				FocusState = _FOCUS_BUY_FLAG;
				getAccountText().setText(LockStockData[index].getAccount());
				getStockText().setText(LockStockData[index].getSecurity());
				getBuyFlagChoice().setIndex(
					(LockStockData[index].getBuyFlag() == _YES) ? 0 : 1);
				getSellFlagChoice().setIndex(
					(LockStockData[index].getSellFlag() == _YES) ? 0 : 1);
			}
		} else
			switch (keyEvent.getKeyCode()) {
				// The prompt opens only when the modifiers equal SHIFT_MASK exactly, so Shift with
				// another modifier does nothing.
				case KeyEvent.VK_TAB :
					if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
						showConfirmMessage(_MSG_DELETE_ALL);
					}
					break;
				case KeyEvent.VK_LEFT :
					// Arrows step through the fields; the wrap below brings the index back into
					// range.
					FocusState--;
					break;
				case KeyEvent.VK_RIGHT :
					FocusState++;
					break;
				case KeyEvent.VK_ENTER :
					break;
				default :
					showErrorMessage("");
					break;
			}
		// Wrap: -1 becomes 3 (sell flag) and 5 becomes 1 (stock), while 4 is kept and resolveFocus
		// treats it as account; so Right from the sell flag goes to account, then to stock.
		if (FocusState < 0)
			FocusState += _FOCUSABLE_COUNT;
		if (FocusState > _FOCUSABLE_COUNT)
			FocusState -= _FOCUSABLE_COUNT;
		if (OldFocusState != FocusState) {
			resolveFocus();
			OldFocusState = FocusState;
		}
	}

	/**
	 * Handled exactly like a filter field.
	 */
	public void KeyPressed_LockStockGridPanel(KeyEvent keyEvent) {
		KeyPressed_FilterPanel(keyEvent);
	}

	/**
	 * Enter applies the filter row. With account or stock empty it only reloads. A new key with
	 * both flags Y is not stored, since Y/Y is the default. Any other new key is saved. An
	 * existing key set to Y/Y is deleted. An existing key with unchanged flags clears the filter
	 * and shows all rows, and one with changed flags is saved.
	 */
	public void KeyPressed_SellFlagChoice(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				{
					String acc = getAccountText().getText().trim();
					String stk = getStockText().getText().trim();
					// Flag characters are the first character of each choice's text, compared with
					// _YES and _NO.
					char bf = getBuyFlagChoice().getText().charAt(0);
					char sf = getSellFlagChoice().getText().charAt(0);

					if (acc.equals("") || stk.equals("")) {
						FocusState = showData();
					} else {
						LockStock oldLs = (LockStockList.getInstance()).get(acc, stk);
						if (oldLs == null) {
							// case new key.
							if (bf == _YES && sf == _YES) {
								// case default value.
								showErrorMessage(_MSG_IGNORE);
							} else {
								lockStockSave(
									acc,
									stk,
									bf,
									sf);
								// check00ForShowError is true only when lockStockSave refused the
								// stock for an account holding "00", and then the refusal message
								// replaces the insert message.
								if (hotkeyAllStock && check00ForShowError && !stk.equalsIgnoreCase("00")) {
									showErrorMessage("LockStock contained 00,can't add stock more.");
									check00ForShowError = false;
								} else {
									showErrorMessage(_MSG_INSERT);
								}
							}
						} else { // case duplicate key.
							if (bf == _YES && sf == _YES) {
								lockStockDelete(acc, stk);
								showErrorMessage(_MSG_DELETE);
							} else {
								if ((oldLs.getBuyFlag() == bf) && (oldLs.getSellFlag() == sf)) {
									// The filter is emptied first, so showData loads the full
									// list.
									this.filterClear();
									this.showData();
									
								} else {
										lockStockSave(acc, stk, bf, sf);
										if (hotkeyAllStock && check00ForShowError && !stk.equalsIgnoreCase("00")) {
											showErrorMessage("LockStock contained 00,can't add stock more.");
											check00ForShowError = false;
										} else {
											showErrorMessage(_MSG_UPDATE);
										}
									}
							}
						}
					}
				}
				break;
		}
		KeyPressed_FilterPanel(keyEvent);
	}
	/**
	 * Enter reloads by the filter, then either puts the caret at the end of the stock text or
	 * selects all of it, following the shared highlight setting.
	 */
	public void KeyPressed_StockText(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				{
					FocusState = this.showData();
					if(!IFisScreenParameter.getSelf().isHighlightSymbol()) {
						getStockText().setSelectionStart(getStockText().getText().length());
						getStockText().setSelectionEnd(getStockText().getText().length());
					}
					else {
						getStockText().setSelectionStart(0);
						getStockText().setSelectionEnd(getStockText().getText().length());
					}
				}
				break;
		}
		KeyPressed_FilterPanel(keyEvent);
	}

	/**
	 * Always loads exactly one row: the stored record, or a default-constructed LockStock when
	 * none matches, so showData can read the flags of element 0 without a null check.
	 */
	public void lockStockDataGet(String account, String stock) {
		LockStockData = new LockStock[1];
		
		LockStock ls = Lsl.get(account, stock);
		if (ls == null)
			LockStockData[0] = new LockStock();
		else
			LockStockData[0] = ls;
	}

	public void lockStockDataGetAll() {
		LockStockData = Lsl.get();
	}

	public void lockStockDataGetByAccount(String account) {
		LockStockData = Lsl.getByAccount(account);
	}

	public void lockStockDataGetByStock(String stock) {
		LockStockData = Lsl.getBySecurity(stock);
	}

	/**
	 * Removes, sends the update and reloads. showData runs while the filter still holds the
	 * entry's account and stock, so it replaces the full list just loaded with the filtered view;
	 * filterClear then only empties the fields.
	 */
	public void lockStockDelete(String account, String stock) {
		Lsl.remove(account, stock);
		Lsl.sendUpdate();
		this.lockStockDataGetAll();
		this.showData();
		filterClear();
	}

	/**
	 * Clears check00ForShowError first so an earlier refusal does not carry into this call. Every
	 * path ends by reloading, redrawing and clearing the filter in the same order as
	 * lockStockDelete.
	 */
	public void lockStockSave(String account, String stock, char buyFlag, char sellFlag) {
		check00ForShowError = false;
		if (hotkeyAllStock) {
			// An account that already holds the "00" entry takes no further stocks.
			if(!stock.equalsIgnoreCase("00")) {
				// Scans the account's records; a "00" record among them blocks this stock, and the
				// view is only refreshed.
				LockStock[] lsk = Lsl.getByAccount(account);
				boolean has00=false;
				for(int i=0;i<lsk.length;i++) {
					if(lsk[i].getSecurity().equalsIgnoreCase("00")) {
						has00=true;
						check00ForShowError = has00;
						break;
					}
				}
				if(!has00) {
					LockStock ls = new LockStock(account, stock, buyFlag, sellFlag);
					Lsl.put(ls);
					Lsl.sendUpdate();
					this.lockStockDataGetAll();
					this.showData();
					filterClear();
				} else {
					this.lockStockDataGetAll();
					this.showData();
					filterClear();
				}
			} else {
				// A "00" record itself is always stored.
				LockStock ls = new LockStock(account, stock, buyFlag, sellFlag);
				Lsl.put(ls);
				Lsl.sendUpdate();
				this.lockStockDataGetAll();
				this.showData();
				filterClear();
			}
		} else {
			// Without the hot-key mode, any key is stored.
			LockStock ls = new LockStock(account, stock, buyFlag, sellFlag);
			Lsl.put(ls);
			Lsl.sendUpdate();
			this.lockStockDataGetAll();
			this.showData();
			filterClear();
		}
	}

	/**
	 * Reads the screen settings; ConfirmKey takes the first character of its setting. This runs
	 * before the grids, the stock field and reposition, which all depend on the values read here,
	 * and the screen stays hidden while sizes and colours change.
	 */
	private void manageParameters() {
		ConfirmKey = Parameter.getParameterString(getPropertiesScreen(), "ConfirmKey", ""+ConfirmKey)
						.charAt(0);
		
		NumberOfRows = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", NumberOfRows);
		TablesCount = Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", TablesCount);
		HeaderEffect = Parameter.getParameterInt(getPropertiesScreen(),"WindowStyle",HeaderEffect);
		hotkeyAllStock = Parameter.getParameterBoolean(getPropertiesScreen(),"HotkeyLockAllStock",isHotkeyAllStock());
		
		setVisible(false);
	
		// Builds the grids with the settings just read; reposition needs them to exist.
		getLockStockGridArray();
		reposition();
		
		setPage(1);
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		
		Color fColor = getForeground("BACK10");
		Color bColor = getBackground("BACK10");
		
		getAccountText().setForeground(fColor);
		getAccountText().setBackground(bColor);
		getStockText().setForeground(fColor);
		getStockText().setBackground(bColor);
		getBuyFlagChoice().setForeground(fColor);
		getBuyFlagChoice().setBackground(bColor);
		getSellFlagChoice().setForeground(fColor);
		getSellFlagChoice().setBackground(bColor);
		getConfirmText().setForeground(fColor);
		getConfirmText().setBackground(bColor);
		
		fColor = getForeground("FILTER2");
		bColor = getBackground("FILTER2");
		
		getFilterPanel().setBackground(bColor);
		
		getAccountLabel().setForeground(fColor);
		getAccountLabel().setBackground(bColor);
		getStockLabel().setForeground(fColor);
		getStockLabel().setBackground(bColor);
		getBuyFlagLabel().setForeground(fColor);
		getBuyFlagLabel().setBackground(bColor);
		getSellFlagLabel().setForeground(fColor);
		getSellFlagLabel().setBackground(bColor);
		
		getErrorLabel().setForeground(getForeground("BACK13"));
		getErrorLabel().setBackground(getBackground("BACK13"));

		setVisible(true);
	
	}

	/**
	 * Advances only if the next page would start inside the data. With 12 rows and 5 per page,
	 * page 3 starts at 10 and is allowed, while page 4 would start at 15 and is not. The grids are
	 * redrawn either way.
	 */
	public void nextPage() {
		int page = getPage();
		page++;
		if (calculatePageStartIndex(page) < LockStockData.length)
			setPage(page);
		this.showData();
		this.showErrorMessage("");
	}
    
	/**
	 * Stops at page 1; the grids are redrawn either way.
	 */
	public void prevPage() {
		int page = getPage();
		if (page > 1)
			setPage(page - 1);
		this.showData();
		this.showErrorMessage("");
	}
	
	public void removeMessages() {
		super.removeMessages();
		this.filterClear();
	}
    
	/**
	 * Places the grids left to right, starting 20 pixels down when the title or page bar shows.
	 * The filter row goes under the first grid, then the error line. The screen is sized to the
	 * grids' total width and the summed height, and the fields keep their x positions, changing
	 * only y.
	 */
	public void reposition() {
		int y = 0;
		int x = 0;
		
		if (isShowPageControlBar() || isShowTitleBar())
			y = 20;
		for (int i = 0; i < TablesCount; i++) {
			LockStockGridArray[i].setLocation(x, y);
			x += LockStockGridArray[i].getSize().width;
		}
		y += LockStockGridArray[0].getSize().height;
		getFilterPanel().setLocation(0, y);
		getAccountLabel().setLocation(getAccountLabel().getLocation().x, y);
		getAccountText().setLocation(getAccountText().getLocation().x, y);
		getStockLabel().setLocation(getStockLabel().getLocation().x, y);
		getStockText().setLocation(getStockText().getLocation().x, y);
		getBuyFlagLabel().setLocation(getBuyFlagLabel().getLocation().x, y);
		getBuyFlagChoice().setLocation(getBuyFlagChoice().getLocation().x, y);
		getSellFlagLabel().setLocation(getSellFlagLabel().getLocation().x, y);
		getSellFlagChoice().setLocation(getSellFlagChoice().getLocation().x, y);
		y += getAccountLabel().getSize().height;
		getErrorLabel().setLocation(0, y);
		y += getErrorLabel().getSize().height;
		setSize(x, y);
	}
    
	/**
	 * Resets a page below 1 to 1, reloads from the filter and moves focus to the field FocusState
	 * names.
	 */
	public void requestFocus() {
		int page = getPage();
		if (page < 1)
			setPage(1);
		this.showData();
		this.resolveFocus();
		this.showErrorMessage("");
	}
    
	public void resize() {
	}
    
	/**
	 * Any value other than 1, 2 or 3 focuses the account field.
	 */
	public void resolveFocus() {
		switch (FocusState) {
			case _FOCUS_STOCK :
				getStockText().requestFocus();
				break;
			case _FOCUS_BUY_FLAG :
				getBuyFlagChoice().requestFocus();
				break;
			case _FOCUS_SELL_FLAG :
				getSellFlagChoice().requestFocus();
				break;
			default:
				getAccountText().requestFocus();
				break;
		}
	}
  
	public void setAccount(java.lang.String acc) {
		getAccountText().setText(acc.trim());
	}
	
	public void setOrder(Object o) {
	}
	
	/**
	 * Stores the symbol trimmed and upper-cased, then sets the caret or selection the same way as
	 * Enter in the stock field.
	 */
	public void setSymbol(java.lang.String s) {
		getStockText().setText(s.trim().toUpperCase());
		if(!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getStockText().setKeyStockDos(true);
			getStockText().setSelectionStart(getStockText().getText().length());
			getStockText().setSelectionEnd(getStockText().getText().length());
		}
		else {
			getStockText().setSelectionStart(0);
			getStockText().setSelectionEnd(getStockText().getText().length());
		}
	}
	protected void setTrader(String t) {
	}
	/**
	 * Puts the prompt on the error line and the confirm field just right of its text: x is 20 plus
	 * the message's pixel width, y is the error line's. The field is preset with ConfirmKey and
	 * takes focus, so its key handler answers the prompt.
	 */
	public void showConfirmMessage(String msg) {
		showErrorMessage(msg);
		getConfirmText().setLocation(
			_GAP_OF_CONFIRM_TEXT
				+ StringUtils.getWidthInPixel(getErrorLabel(), getErrorLabel().getFont(), msg),
			getErrorLabel().getLocation().y);
		getConfirmText().setText("" + ConfirmKey);
		getConfirmText().setVisible(true);
		getConfirmText().requestFocus();
	}
	
	/**
	 * Chooses data by which filter fields are filled. Neither gives all rows and stock only gives
	 * that stock's rows, both returning 0. Account only gives the account's rows and returns 1.
	 * Both give the single record, set the flag choices from it and return 2. The page is not
	 * reset, so a new filter keeps the current page number.
	 */
	public int showData() {
		int result = 0;
		String acc = getAccountText().getText().trim();
		String stk = getStockText().getText().trim();
		if (acc.equals("")) {
			if (stk.equals("")) {
					lockStockDataGetAll();
			} else {
				lockStockDataGetByStock(stk);
			}
		} else {
			if (stk.equals("")) {
				result = 1;
				lockStockDataGetByAccount(acc);
			} else {
				result = 2;
				lockStockDataGet(acc, stk);
				getBuyFlagChoice().setIndex((LockStockData[0].getBuyFlag() == _YES) ? 0 : 1);
				getSellFlagChoice().setIndex((LockStockData[0].getSellFlag() == _YES) ? 0 : 1);
			}
		}
		int page = getPage();
		int startIndex = calculatePageStartIndex(page);
		for (int i = 0; i < TablesCount; i++) {
			LockStockGridArray[i].setLockStockData(LockStockData);
			// Every grid shares the same array and shows the next block of NumberOfRows: on page 2
			// with 2 grids of 5 rows, grid 0 starts at 10 and grid 1 at 15.
			LockStockGridArray[i].setStartIndex(startIndex + NumberOfRows * i);
		}
		return result;
	}
	
	public void showErrorMessage(String msg) {
		getErrorLabel().setText(msg);
	}
	public boolean isHotkeyAllStock() {
		return hotkeyAllStock;
	}
	public void setHotkeyAllStock(boolean hotkeyAllStock) {
		this.hotkeyAllStock = hotkeyAllStock;
	}
}
