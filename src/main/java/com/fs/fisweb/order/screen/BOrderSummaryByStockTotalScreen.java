/*
 * Shows order figures for one stock, and optionally one account, as four panels stacked under a
 * title bar: a header, a buy/sell summary with local/foreign totals beside it, and an
 * order-volume-by-price grid, with the account and stock entry fields below them. initialize
 * builds every component through its lazy getter, adds them, wires the key and focus listeners,
 * then runs manageParameter. manageParameter reads the screen properties, shows the needed fields
 * and sets the screen height. Enter in the account field runs checkAccount, which passes the
 * account to the header and volume panels. Enter in the stock field looks up the security and
 * passes it to all three data panels. handleKeyPressed forwards every key to the registered panels
 * and keeps editMode, which decides when the back key is handled.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AHeaderOrderVolumeByPricePanel;
import com.fs.fisweb.order.screen.component.AOrderVolumeByPricePanel;
import com.fs.fisweb.order.screen.component.ATotalLocalForeignBuySellPanel;
import com.fs.fisweb.order.screen.component.BBuySellSummaryByStockPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class BOrderSummaryByStockTotalScreen extends BaseOrderScreen {
	private ATotalLocalForeignBuySellPanel ivjATotalLocalForeignBuySellPanel1 = null;
	private BBuySellSummaryByStockPanel ivjBBuySellSummaryByStockPanel1 = null;
	private AOrderVolumeByPricePanel ivjAOrderVolumeByPricePanel1 = null;
	private Label ivjAccountLabel = null;
	private String symbol = null;
	private Label ivjSymbolLabel = null;

	/**
	 * Sends focus-lost and key-pressed events to the connEto wrappers by comparing the event
	 * source with the account and stock fields. The two key checks are separate ifs, but one event
	 * can match only one source.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener {
		public void focusGained(java.awt.event.FocusEvent e) {
		}

		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == BOrderSummaryByStockTotalScreen.this.getAccountText())
				connEtoC4(e);
		}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BOrderSummaryByStockTotalScreen.this.getAccountText())
				connEtoC1(e);
			if (e.getSource() == BOrderSummaryByStockTotalScreen.this.getsymbolText2())
				connEtoC3(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	/**
	 * One handler instance serves both entry fields. initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextFixLength ivjAccountText = null;
	private AHeaderOrderVolumeByPricePanel ivjAHeaderOrderVolumeByPricePanel1 = null;
	private java.awt.Label ivjerrStatusLabel = null;
	/**
	 * Nine columns for the volume panel, each written as four comma-separated fields: buy-side
	 * columns, the price column in the middle, then sell-side columns. The second fields add up to
	 * 767. getAOrderVolumeByPricePanel1 hands this array to the panel once, when it creates it.
	 */
	private String[] columnSettings = new String[] {
			"BuyCancel,85,R,CANCEL",
			"BuyExecute,85,R,EXECUTED",
			"BidDeal,70,R,#",
			"BuyUnexecute,90,R,BID",
			"Price,107,C,PRICE",
			"SellUnexecute,90,R,OFFER",
			"SellExecute,85,R,EXECUTED",
			"OfferDeal,70,R,#",
			"SellCancel,85,R,CANCEL" };
	private TextAutoPanel ivjsymbolText2 = null;
	/**
	 * Only the accessors below read or write this flag.
	 */
	private boolean cancelMode = false;
	private java.awt.Label ivjtitleLabel = null;
	private java.awt.Label ivjtitleLabel1 = null;
	/**
	 * Defaults to true and is replaced by the "ShowAccount" screen property in manageParameter. It
	 * decides whether the account field is shown and which field requestFocus and the delete keys
	 * move to.
	 */
	private boolean ShowAccount = true;
	/**
	 * Loaded from the "BackKey" screen property in manageParameter.
	 */
	private String BackKey = "";
	/**
	 * Set to true by any ordinary key typed in a text field. Set back to false by the delete keys
	 * when the stock field is empty, and by a back-key press. When it is false and the stock field
	 * is empty, a back key is passed to checkBackKey.
	 */
	private boolean editMode = false;

	public BOrderSummaryByStockTotalScreen() {
		super();
		initialize();
	}

	public BOrderSummaryByStockTotalScreen(MainApplet obj) {
		super(obj);
		initialize();
	}

	public BOrderSummaryByStockTotalScreen(LayoutManager layout) {
		super(layout);
		initialize();
	}

	/**
	 * Only reports an empty account. Unlike checkAccount, it leaves the focus where it is.
	 */
	public void accountText_FocusLost1(java.awt.event.FocusEvent focusEvent) {

		if (getAccountText().getText().equalsIgnoreCase("")) {
			geterrStatusLabel().setText("Please Insert Account");
			return;
		}

	}

	/**
	 * The field is read before the key test, and only Enter or Right arrow starts validation.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String acc = getAccountText().getText();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
			checkAccount(acc);
	}

	public void bOrderSummaryByStockTotalScreen_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	public void bOrderVolumeByPriceTraderPanel1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * An empty account stops here with a message and keeps the focus in the field. Otherwise the
	 * status line and the volume panel are cleared and the authorization check is run.
	 */
	private void checkAccount(String acc) {
		if (getAccountText().getText().equalsIgnoreCase("")) {
			geterrStatusLabel().setText("Please Insert Account");
			getAccountText().requestFocus();
			return;
		}
		if (this.getsymbolText2().getText().equalsIgnoreCase(""))
			this.getAOrderVolumeByPricePanel1().setSecSymbol("");
		geterrStatusLabel().setText("");
		getAOrderVolumeByPricePanel1().clearPanel();

		// Resets the two flags on the current user so that a failed check can show its dialogs
		// again, even after an earlier one was suppressed.
		this.getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
		this.getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
		// The authorization check is turned on only around this one call. initialize and the line
		// after the if keep it off the rest of the time.
		setDisableCheckViewAuthor(false);
		if (checkViewerAuthorization(acc)) {
			// On success the account goes only to the header and volume panels, and the focus
			// moves on to the stock field. On failure no account ID is passed on and the focus
			// does not move.
			getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
			getAOrderVolumeByPricePanel1().setAccID(acc);
			getsymbolText2().requestFocus();
		}
		setDisableCheckViewAuthor(true);
	}

	/**
	 * Each connEto wrapper catches any Throwable from its handler and passes it to
	 * handleException, so it does not reach the AWT event dispatch thread.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.symbolText2_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.FocusEvent arg1) {
		try {
			this.accountText_FocusLost1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds one text grid from the four panels for the clipboard. The header goes first, then the
	 * buy/sell summary, with the local/foreign totals beside it, and the order volume rows go
	 * last. For example, with 2 header rows, 4 summary rows and 10 volume rows, the grid is 20
	 * rows tall. The summary starts at row 3 and the volume rows start at row 9.
	 */
	public void copyToClipboard() {
		int ttRow = 0;
		int maxCol = 0;
		int c1Row = getAHeaderOrderVolumeByPricePanel1().getColumnSettings().length;
		int r1Row = getAHeaderOrderVolumeByPricePanel1().getNumberOfRow();
		ttRow += r1Row;

		int r2Row = getBBuySellSummaryByStockPanel1().getNumberOfRows();
		int c2Row = getBBuySellSummaryByStockPanel1().getColumnSettings().length;
		ttRow += r2Row;

		int r3Row = getAOrderVolumeByPricePanel1().getNumberOfRow();
		int c3Row = getAOrderVolumeByPricePanel1().getColumnSettings().length;

		maxCol = c1Row;
		// The extra 4 rows cover the offsets (+1 and +3) that separate the sections below and the
		// volume section's header row.
		ttRow = ttRow + r3Row + 4;
		// The grid width is the header's column count. The totals panel is given columns from
		// c2Row + 2 up to that width, which leaves a gap column after the summary.
		ClipboardMapTable map = ClipboardMapTable.allocateTable(ttRow, maxCol);
		String[][] tmp;
		tmp = getAHeaderOrderVolumeByPricePanel1().getClipBoardString();
		map.addSubTable(tmp, 0, 0, r1Row, c1Row);
		tmp = getBBuySellSummaryByStockPanel1().getClipBoardString();
		map.addSubTable(tmp, r1Row + 1, 0, r1Row + r2Row + 1, c2Row);
		tmp = getATotalLocalForeignBuySellPanel1().getClipBoardString();
		map.addSubTable(tmp, r1Row + 1, c2Row + 2, r1Row + r2Row + 1, c1Row);
		tmp = getAOrderVolumeByPricePanel1().getClipBoardString();
		// The volume rows run to ttRow, the full height, so they also take up the extra rows added
		// above.
		map.addSubTable(tmp, r1Row + r2Row + 3, 0, ttRow, c3Row);

		map.copyToClipboard();

	}

	/**
	 * Returns the raw field text, which is empty until something is typed or setAccount is called.
	 */
	public String getAccount() {
		return getAccountText().getText();
	}

	/**
	 * Lazy getter: it builds the label on the first call and returns the same instance afterwards.
	 * manageParameter moves it when the account field is shown.
	 */
	private java.awt.Label getAccountLabel() {
		if (ivjAccountLabel == null) {
			try {
				ivjAccountLabel = new java.awt.Label();
				ivjAccountLabel.setName("AccountLabel");
				ivjAccountLabel.setText("ACCOUNT");
				ivjAccountLabel.setForeground(java.awt.Color.white);
				ivjAccountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAccountLabel.setAlignment(java.awt.Label.CENTER);
				ivjAccountLabel.setBounds(10, 535, 62, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountLabel;
	}

	/**
	 * Limited to 10 characters and forced to upper case. The hot-key type here is 2, while the
	 * stock field uses 1.
	 */
	private TextFixLength getAccountText() {
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setBackground(java.awt.Color.white);
				ivjAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAccountText.setBounds(81, 535, 69, 20);
				ivjAccountText.setTypeText(0);
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setEnableLeftRightForHotkey(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * The location set here is replaced by resize, which puts the panel directly under the title
	 * label.
	 */
	private AHeaderOrderVolumeByPricePanel getAHeaderOrderVolumeByPricePanel1() {
		if (ivjAHeaderOrderVolumeByPricePanel1 == null) {
			try {
				ivjAHeaderOrderVolumeByPricePanel1 = new AHeaderOrderVolumeByPricePanel();
				ivjAHeaderOrderVolumeByPricePanel1.setName("AHeaderOrderVolumeByPricePanel1");
				ivjAHeaderOrderVolumeByPricePanel1.setGenA02(true);
				ivjAHeaderOrderVolumeByPricePanel1.setLocation(0, 54);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAHeaderOrderVolumeByPricePanel1;
	}

	/**
	 * Hides the stock symbol and both total grids and shows the summary on top. initialize turns
	 * the two total grids off again after construction.
	 */
	private AOrderVolumeByPricePanel getAOrderVolumeByPricePanel1() {
		if (ivjAOrderVolumeByPricePanel1 == null) {
			try {
				ivjAOrderVolumeByPricePanel1 = new AOrderVolumeByPricePanel();
				ivjAOrderVolumeByPricePanel1.setName("AOrderVolumeByPricePanel1");
				ivjAOrderVolumeByPricePanel1.setShowTotalVolumeGrid(false);
				ivjAOrderVolumeByPricePanel1.setBounds(-3, 218, 780, 132);
				ivjAOrderVolumeByPricePanel1.setShowSecSymbol(false);
				ivjAOrderVolumeByPricePanel1.setShowTotalValueGrid(false);
				ivjAOrderVolumeByPricePanel1.setSummaryOnTop(true);
				ivjAOrderVolumeByPricePanel1.setColumnSettings(columnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderVolumeByPricePanel1;
	}

	/**
	 * Starts at x 515, next to the 516-wide summary panel. resize later places it exactly at the
	 * summary panel's width.
	 */
	private ATotalLocalForeignBuySellPanel getATotalLocalForeignBuySellPanel1() {
		if (ivjATotalLocalForeignBuySellPanel1 == null) {
			try {
				ivjATotalLocalForeignBuySellPanel1 = new ATotalLocalForeignBuySellPanel();
				ivjATotalLocalForeignBuySellPanel1.setName("ATotalLocalForeignBuySellPanel1");
				ivjATotalLocalForeignBuySellPanel1.setBounds(515, 97, 297, 123);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjATotalLocalForeignBuySellPanel1;
	}

	public String getBackKey() {
		return this.BackKey;
	}

	private BBuySellSummaryByStockPanel getBBuySellSummaryByStockPanel1() {
		if (ivjBBuySellSummaryByStockPanel1 == null) {
			try {
				ivjBBuySellSummaryByStockPanel1 = new BBuySellSummaryByStockPanel();
				ivjBBuySellSummaryByStockPanel1.setName("BBuySellSummaryByStockPanel1");
				ivjBBuySellSummaryByStockPanel1.setBounds(0, 96, 516, 123);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBBuySellSummaryByStockPanel1;
	}

	private static void getBuilderData() {
	}

	/**
	 * The one status line, used by checkAccount, setSymbol and the stock-field handler. Messages
	 * stay until one of them clears it.
	 */
	private java.awt.Label geterrStatusLabel() {
		if (ivjerrStatusLabel == null) {
			try {
				ivjerrStatusLabel = new java.awt.Label();
				ivjerrStatusLabel.setName("errStatusLabel");
				ivjerrStatusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjerrStatusLabel.setAlignment(Label.LEFT);
				ivjerrStatusLabel.setText("");
				ivjerrStatusLabel.setBounds(304, 531, 491, 23);
				ivjerrStatusLabel.setForeground(Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrStatusLabel;
	}

	/**
	 * This screen holds no order, so it always returns null.
	 */
	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * manageParameter uses this text as the default for the "StartSec" property.
	 */
	public String getSecSymbol() {
		return this.getsymbolText2().getText();
	}

	private java.awt.Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new java.awt.Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setText("STOCK");
				ivjSymbolLabel.setForeground(java.awt.Color.white);
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setAlignment(java.awt.Label.CENTER);
				ivjSymbolLabel.setBounds(151, 535, 62, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	private TextAutoPanel getsymbolText2() {
		if (ivjsymbolText2 == null) {
			try {
				ivjsymbolText2 = new TextAutoPanel();
				ivjsymbolText2.setName("symbolText2");
				ivjsymbolText2.setTextNotInvisible(true);
				ivjsymbolText2.setHotKeyType(1);
				ivjsymbolText2.setBounds(209, 535, 80, 20);
				ivjsymbolText2.setNextFocus(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText2;
	}

	/**
	 * Spans the top 762 pixels. initialize sets its text to the applet's current function-key
	 * text.
	 */
	private java.awt.Label gettitleLabel() {
		if (ivjtitleLabel == null) {
			try {
				ivjtitleLabel = new java.awt.Label();
				ivjtitleLabel.setName("titleLabel");
				ivjtitleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjtitleLabel.setText("");
				ivjtitleLabel.setBackground(new Color(0, 0, 0));
				ivjtitleLabel.setBounds(0, 0, 762, 20);
				ivjtitleLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtitleLabel;
	}

	/**
	 * An 8-pixel black strip at x 792, to the right of the main title label.
	 */
	private java.awt.Label gettitleLabel1() {
		if (ivjtitleLabel1 == null) {
			try {
				ivjtitleLabel1 = new java.awt.Label();
				ivjtitleLabel1.setName("titleLabel1");
				ivjtitleLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjtitleLabel1.setText("");
				ivjtitleLabel1.setBackground(new Color(0, 0, 0));
				ivjtitleLabel1.setBounds(792, 0, 8, 20);
				ivjtitleLabel1.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtitleLabel1;
	}

	/**
	 * Always null, because this screen has no trader.
	 */
	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	};

	/**
	 * The registered panels and setGlobal see the key first. After that, only events from a
	 * TextField are handled here. The method returns true for Enter, for a digit key character and
	 * when checkBackKey returns true; it returns false otherwise, including for any source that is
	 * not a TextField.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		for (int i = 0; i < getPanelList().size(); i++) {
			((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e);
		}
		setGlobal(e);

		if (e.getSource() instanceof TextField) {
			// Example with an empty stock field: typing "A" sets editMode to true. The next back
			// key only resets editMode to false, and the back key after that reaches checkBackKey.
			if (!isBackKey(e)) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					// Enter is consumed here. The field's own listener has already received the
					// key-pressed event and acted on it.
					e.consume();
					return true;
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_DELETE:
					// With an empty stock field, these keys end edit mode. Otherwise they send the
					// focus to the account field when it is shown.
					if (getsymbolText2().getText().equals("")) {
						editMode = false;
						break;
					}
					if (isShowAccount()) {
						this.getAccountText().requestFocus();
					}
					break;
				case KeyEvent.VK_LEFT:
					if (isShowAccount()) {
						this.getAccountText().requestFocus();
					}
					break;
				default:
					editMode = true;
					break;
				}

			} else {

				if (!editMode) {
					if (getsymbolText2().getText().equals("")) {
						if (checkBackKey(e))
							return true;
					} else {

						editMode = false;
					}
				} else {

					editMode = false;
				}

			}
			// Digit key characters are reported as handled after the branch above runs, unless
			// Enter returned first.
			if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
				return true;
			}
		}
		return false;
	}

	/**
	 * The account field gets both a key and a focus listener. The stock field gets only a key
	 * listener.
	 */
	private void initConnections() throws java.lang.Exception {
		getAccountText().addKeyListener(ivjEventHandler);
		getAccountText().addFocusListener(ivjEventHandler);
		getsymbolText2().addKeyListener(ivjEventHandler);
	}

	/**
	 * The order matters. Components are created and added before the listeners are wired, and all
	 * four entry controls are hidden before manageParameter makes the needed ones visible again.
	 * manageParameter must run after the panels exist because it reads their sizes.
	 */
	private void initialize() {
		try {
			setName("BOrderSummaryByStockTotalScreen");
			setShowCopyClipboard(true);
			setBackground(Color.gray);
			setShowTitleBar(true);
			// Keeps the viewer authorization check off by default. checkAccount turns it on only
			// for its own check.
			setDisableCheckViewAuthor(true);
			setSize(802, 593);
			this.setAuthorizeType('V');
			add(getATotalLocalForeignBuySellPanel1(), getATotalLocalForeignBuySellPanel1().getName());
			add(getBBuySellSummaryByStockPanel1(), getBBuySellSummaryByStockPanel1().getName());
			add(getAHeaderOrderVolumeByPricePanel1(), getAHeaderOrderVolumeByPricePanel1().getName());
			add(getAOrderVolumeByPricePanel1(), getAOrderVolumeByPricePanel1().getName());
			add(getAccountText(), getAccountText().getName());
			add(getsymbolText2(), getsymbolText2().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getAccountLabel(), getAccountLabel().getName());
			add(geterrStatusLabel(), geterrStatusLabel().getName());
			add(gettitleLabel(), gettitleLabel().getName());
			add(gettitleLabel1(), gettitleLabel1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		getAccountLabel().setVisible(false);
		getAccountText().setVisible(false);
		getsymbolText2().setVisible(false);
		getSymbolLabel().setVisible(false);

		setForeground(getForeground("BASE1"));
		// Both the title bar and the title label use the applet's current function-key text.
		setTitle(this.getApplet().getCurrentFuncKeyText());

		this.gettitleLabel().setText(this.getApplet().getCurrentFuncKeyText());
		getsymbolText2().setBackground(getBackground("BACK10"));
		getsymbolText2().setForeground(getForeground("BACK10"));
		getAOrderVolumeByPricePanel1().setShowTotalValueGrid(false);
		getAOrderVolumeByPricePanel1().setShowTotalVolumeGrid(false);

		getAccountText().setForeground(getForeground("FORE1"));
		// manageParameter calls setSymbol with "StartSec", which passes the symbol to the volume
		// and header panels.
		manageParameter();

		// Only the field text is replaced here. The panels keep the symbol from manageParameter
		// until Enter is pressed in the field.
		if (!this.getApplet().getSecSymbol().equalsIgnoreCase("")) {
			getsymbolText2().setText(getApplet().getSecSymbol());
		}
	}

	public boolean isCancelMode() {
		return cancelMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public boolean isShowAccount() {
		return ShowAccount;
	}

	/**
	 * Test harness that shows the screen alone in a frame. The frame is enlarged by its insets so
	 * the content area matches the screen size.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			com.fs.fisweb.order.screen.BOrderSummaryByStockTotalScreen aBOrderSummaryByStockTotalScreen;
			aBOrderSummaryByStockTotalScreen = new com.fs.fisweb.order.screen.BOrderSummaryByStockTotalScreen();
			frame.add("Center", aBOrderSummaryByStockTotalScreen);
			frame.setSize(aBOrderSummaryByStockTotalScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getSize().width + insets.left + insets.right, frame.getSize().height + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each property falls back to the current value, so a missing property leaves the default in
	 * place. "StartSec" is read before "ShowAccount", so setSymbol's focus check sees the default
	 * ShowAccount value of true.
	 */
	private void manageParameter() {
		setSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", getSecSymbol()));
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
		setShowAccount(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowAccount", isShowAccount()));
		setBackKey(Parameter.getParameterString(getPropertiesScreen(), "BackKey", getBackKey()));
		int w = 3;
		int h = 0;
		// Example: a 20-high title, a 40-high header, a 123-high summary and a 132-high volume
		// panel give h = 20 + 40 + 123 + 132 + 3 = 318, the top of the entry row.
		h = h + gettitleLabel().getSize().height
				+ getAHeaderOrderVolumeByPricePanel1().getSize().height
				+ getBBuySellSummaryByStockPanel1().getSize().height
				+ getAOrderVolumeByPricePanel1().getSize().height + 3;
		if (!isShowAccount()) {
			getsymbolText2().setVisible(true);
			getSymbolLabel().setVisible(true);
			getSymbolLabel().setLocation(w, h);
			w = w + getSymbolLabel().getSize().width + 5;
			getsymbolText2().setLocation(w, h);
		} else {
			getAccountLabel().setVisible(true);
			getAccountText().setVisible(true);
			getsymbolText2().setVisible(true);
			getSymbolLabel().setVisible(true);
			getAccountLabel().setLocation(w, h);
			w = w + getAccountLabel().getSize().width + 5;
			getAccountText().setLocation(w, h);
			w = w + getAccountText().getSize().width + 5;
			getSymbolLabel().setLocation(w, h);
			w = w + getSymbolLabel().getSize().width + 5;
			getsymbolText2().setLocation(w, h);
		}
		// The screen ends 5 pixels below the entry row. In the example above, the height is 318 +
		// 20 + 5 = 343, and the width is unchanged.
		h = h + getsymbolText2().getSize().height + 5;

		w = getAOrderVolumeByPricePanel1().getSize().width;
		setSize(getSize().width, h);

	}

	/**
	 * Cancels the pending requests of all four panels after the base class cleanup, and blanks the
	 * header panel's symbol.
	 */
	public void removeMessages() {
		super.removeMessages();
		getAHeaderOrderVolumeByPricePanel1().cancelRequest();
		getAHeaderOrderVolumeByPricePanel1().setSecSymbol("");

		getAOrderVolumeByPricePanel1().cancelRequest();
		getATotalLocalForeignBuySellPanel1().cancelRequest();
		getBBuySellSummaryByStockPanel1().cancelRequest();

	}

	/**
	 * Focuses whichever entry field is the first one shown and selects all its text, so the next
	 * key typed replaces it.
	 */
	public void requestFocus() {
		if (isShowAccount()) {
			getAccountText().requestFocus();
			getAccountText().setSelectionStart(0);
			getAccountText().setSelectionEnd(getAccountText().getText().length());
		} else {
			getsymbolText2().requestFocus();
			getsymbolText2().setSelectionStart(0);
			getsymbolText2().setSelectionEnd(getsymbolText2().getText().length());
		}
	}

	/**
	 * The panels are resized first so that the layout below uses their new sizes. The entry fields
	 * are not moved here, only the status label.
	 */
	public void resize() {
		getBBuySellSummaryByStockPanel1().resize();
		getAHeaderOrderVolumeByPricePanel1().resize();
		getAOrderVolumeByPricePanel1().resize();

		int h = 0;
		int w = 0;
		gettitleLabel().setLocation(h, w);
		h += gettitleLabel().getSize().height;
		getAHeaderOrderVolumeByPricePanel1().setLocation(w, h);
		h += getAHeaderOrderVolumeByPricePanel1().getSize().height;
		// The summary and totals panels share one row, with the totals starting at the summary
		// panel's right edge. The volume panel goes back to x 0 below them.
		getBBuySellSummaryByStockPanel1().setLocation(w, h);
		w += getBBuySellSummaryByStockPanel1().getSize().width;
		getATotalLocalForeignBuySellPanel1().setLocation(w, h);
		h += getBBuySellSummaryByStockPanel1().getSize().height;
		w = 0;
		getAOrderVolumeByPricePanel1().setLocation(w, h);
		h = h + getAOrderVolumeByPricePanel1().getSize().height + 3;
		// The status label goes to the right of the entry row. With the starting widths, x = 62 +
		// 8 + 69 + 5 + 62 + 5 + 80 + 5 = 296.
		w = w + getAccountLabel().getSize().width + 8;
		w = w + getAccountText().getSize().width + 5;
		w = w + getSymbolLabel().getSize().width + 5;
		w = w + getsymbolText2().getSize().width + 5;

		geterrStatusLabel().setLocation(w, h);

	}

	/**
	 * Sets the field text and passes the account only to the volume and header panels, like a
	 * successful checkAccount.
	 */
	public void setAccount(String acc) {
		getAccountText().setText(acc);
		getAOrderVolumeByPricePanel1().setAccID(acc);
		getAHeaderOrderVolumeByPricePanel1().setAccID(acc);

	}

	public void setBackKey(java.lang.String newBackKey) {
		this.BackKey = newBackKey;
	}

	public void setCancelMode(boolean newCancelMode) {
		this.cancelMode = newCancelMode;
	}

	public void setEditMode(boolean b) {
		editMode = b;
	}

	public void setOrder(Object ord) {}

	public void setShowAccount(boolean newShowAccount) {
		ShowAccount = newShowAccount;
	}

	/**
	 * Passes the symbol to the volume and header panels and the field. It does not look up the
	 * security or update the summary panel, which only Enter in the field does. When the account
	 * field is hidden, the stock field gets the focus back.
	 */
	public void setSymbol(String s) {
		getAOrderVolumeByPricePanel1().setSecSymbol(s);
		getAHeaderOrderVolumeByPricePanel1().setSecSymbol(s);
		geterrStatusLabel().setText("");
		getsymbolText2().setText(s);
		if (!isShowAccount())
			requestFocus();
	}

	protected void setTrader(String t) {}

	public void symbolText2_FocusLost(java.awt.event.FocusEvent focusEvent) {
	}

	public void symbolText2_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String acc = getAccountText().getText();

		// The status line is cleared on every key, including keys other than Enter and Left arrow.
		geterrStatusLabel().setText("");
		// Only Enter runs the lookup, but the status line is cleared on every key pressed in this
		// field.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// An empty field clears the header panel and stops before any lookup, so the other
			// panels keep their last stock.
			if (getsymbolText2().getText().equalsIgnoreCase("")) {
				geterrStatusLabel().setText("Please Insert Stock Symbol.");
				getAHeaderOrderVolumeByPricePanel1().clear();
				return;
			}

			// The typed text is converted only for the lookup. The volume and header panels below
			// get the text exactly as typed.
			String str = SecurityFunction.TTF_TDR_ToNormalStock(this.getsymbolText2().getText());

			Securities sec = SecuritiesTable.getSecBySymbol(str);
			if (sec != null) {
				// The summary panel gets the Securities object. The volume and header panels get
				// the symbol and whatever is in the account field, which may be empty.
				getBBuySellSummaryByStockPanel1().setSec(sec);
				getAOrderVolumeByPricePanel1().setSecSymbol(this.getsymbolText2().getText());
				getAOrderVolumeByPricePanel1().setAccID(acc);

				getAHeaderOrderVolumeByPricePanel1().setSecSymbol(this.getsymbolText2().getText());
				getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
			} else
				geterrStatusLabel().setText("Invalid Stock Symbol");

			// The focus returns to the stock field whether or not the lookup succeeds. An invalid
			// symbol leaves all panels as they were.
			getsymbolText2().requestFocus();

		}
		// Left arrow sends focus back to the account field, even if that field is hidden.
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
			getAccountText().requestFocus();
	}
}
