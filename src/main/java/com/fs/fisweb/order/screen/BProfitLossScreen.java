/*
 * Shows an account's credit summary strip above a paged profit/loss grid, with an optional
 * account-entry bar. The constructors that take no argument or an applet call initialize, which
 * adds the lazily built panels, applies the screen parameters and may reveal the entry bar. A key
 * press reaches every registered panel first. Enter in the account field then either loads the
 * account into both panels or clears them and shows an error. Paging, symbol and observer updates
 * go to the profit/loss panel and end in setPageLabel, which copies its page counts into the base
 * screen's page bar.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AProfitLossPanel;
import com.fs.fisweb.utils.Parameter;

import java.util.Observable;

public class BProfitLossScreen extends BaseOrderScreen {
	private AProfitLossPanel ivjProfitLossPanel1 = null;
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	/**
	 * Set by handleKeyPressed once a key edits a text field. It decides whether the next back key
	 * is passed to checkBackKey or only resets this flag.
	 */
	private boolean editMode = false; // check for keyboard input
	private java.awt.Label ivjAccLabel = null;
	private TextAutoPanel ivjAccTextField = null;
	private java.awt.Label ivjerrLabel = null;
	private java.awt.Panel ivjInputAccountText = null;
	/**
	 * Read from the FilterAccount screen parameter. When true, the account-entry bar is visible
	 * and requestFocus targets the account field.
	 */
	private boolean FilterAccount = false;

	public BProfitLossScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BProfitLossScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BProfitLossScreen(java.awt.LayoutManager layout) {
		// Unlike the other constructors, this one skips initialize, so no child panel is added and
		// no parameter is applied until some getter builds it.
		super(layout);
	}

	public void copyToClipboard() {
		// The credit strip is given 2 rows and the grid numberOfRow + 2 rows. With the 5 rows set
		// in getProfitLossPanel1, that is 7 grid rows and a 9-row table.
		int row_credit = 2;
		int row_profit = getProfitLossPanel1().getNumberOfRow() + 2;
		int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
		int col_profit = getProfitLossPanel1().getColumnSettings().length;
		int col;
		// The table is as wide as the wider panel so both sub-tables fit. The grid alone has 11
		// column settings.
		col = col_profit > col_credit ? col_profit : col_credit;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit
				+ row_profit, col);
		mapTable.addSubTable(
				getACreditAvailablePanel1().getClipBoardString(), 0, 0,
				row_credit, col_credit);
		// The grid block starts below the credit block at row 2, column 0. Here its row argument
		// is 9 in the 5-row example.
		mapTable.addSubTable(getProfitLossPanel1().getClipBoardString(),
				row_credit, 0, row_profit + row_credit, col_profit);
		mapTable.copyToClipboard();
	}

	/**
	 * Return the AccLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getAccLabel() {
		if (ivjAccLabel == null) {
			try {
				ivjAccLabel = new java.awt.Label();
				ivjAccLabel.setName("AccLabel");
				ivjAccLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAccLabel.setText("ACCOUNT ");
				ivjAccLabel.setBounds(5, 0, 70, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccLabel;
	}

	public String getAccount() {
		return getProfitLossPanel1().getAccID();
	}

	/**
	 * Return the AccTextField property value.
	 * 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getAccTextField() {
		if (ivjAccTextField == null) {
			try {
				ivjAccTextField = new TextAutoPanel();
				ivjAccTextField.setName("AccTextField");
				// The value 2 is passed to the component as it stands.
				ivjAccTextField.setHotKeyType(2);
				ivjAccTextField.setEnableListBox(false);
				ivjAccTextField.setText("");
				ivjAccTextField.setBackground(java.awt.Color.white);
				ivjAccTextField.setForeground(java.awt.Color.black);
				ivjAccTextField.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjAccTextField.setBounds(80, 1, 80, 19);
				// Account entries longer than 6 characters cannot be typed.
				ivjAccTextField.setMaxLength(6);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccTextField;
	}

	/**
	 * Return the ACreditAvailablePanel1 property value.
	 * 
	 * @return ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (ivjACreditAvailablePanel1 == null) {
			try {
				ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
				ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
				ivjACreditAvailablePanel1.setBounds(0, 0, 800, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACreditAvailablePanel1;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the errLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label geterrLabel() {
		if (ivjerrLabel == null) {
			try {
				ivjerrLabel = new java.awt.Label();
				ivjerrLabel.setName("errLabel");
				ivjerrLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjerrLabel.setText("");
				ivjerrLabel.setBackground(java.awt.Color.black);
				ivjerrLabel.setBounds(180, 0, 220, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrLabel;
	}

	/**
	 * Return the InputAccountText property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getInputAccountText() {
		if (ivjInputAccountText == null) {
			try {
				ivjInputAccountText = new java.awt.Panel();
				ivjInputAccountText.setName("InputAccountText");
				ivjInputAccountText.setLayout(null);
				ivjInputAccountText.setBackground(java.awt.Color.black);
				// The panel is hidden until setFilterAccount(true). Whenever the title or page bar
				// shows, resize moves it to (170,0).
				ivjInputAccountText.setBounds(255, 209, 406, 20);
				ivjInputAccountText.setVisible(false);
				// The field is already assigned, so these calls return the same panel instead of
				// recursing.
				getInputAccountText().add(getAccLabel(),
						getAccLabel().getName());
				getInputAccountText().add(getAccTextField(),
						getAccTextField().getName());
				getInputAccountText().add(geterrLabel(),
						geterrLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputAccountText;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public int getPage() {
		return getProfitLossPanel1().getPage();
	}

	/**
	 * Return the ProfitLossPanel1 property value.
	 * 
	 * @return AProfitLossPanel
	 */
	private AProfitLossPanel getProfitLossPanel1() {
		if (ivjProfitLossPanel1 == null) {
			try {
				ivjProfitLossPanel1 = new AProfitLossPanel();
				ivjProfitLossPanel1.setName("ProfitLossPanel1");
				// The entries are handed to the panel both as the current and the default
				// settings. Their count sets col_profit in copyToClipboard.
				String[] columnSettings = new String[] { "Symbol,85,l,STOCK",
						"Status,15,c,TY", "ActualPosition,85,r,ACT-POS",
						"AvailPosition,85,r,AVAI-POS",
						"AveragePrice,85,r,COST", "ShortSell,85,r",
						"MarketPrice,82,r,BID/", "MarketPrice,82,l,OFFER",
						"UnRealized,85,r,UNREALIZED",
						"Realized,85,r,REALIZED", ",6,C" };
				ivjProfitLossPanel1.setColumnSettings(columnSettings);
				ivjProfitLossPanel1.setColumnSettingDefault(columnSettings);
				// The panel shows 5 rows. copyToClipboard reads this back through getNumberOfRow.
				ivjProfitLossPanel1.setNumberOfRow(5);
				ivjProfitLossPanel1.setLocation(0, 41);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProfitLossPanel1;
	}

	public String getSecSymbol() {
		return getProfitLossPanel1().getSecSymbol();
	}

	public int getTotalPage() {
		return getProfitLossPanel1().getPageCount();
	}

	public String getTrader() {
		return null;
	}

	/**
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		// Any earlier error text is cleared on every key, whatever the key turns out to do.
		geterrLabel().setText("");
		// Each panel in the base screen's list sees the key before this screen's own handling, and
		// their results are ignored.
		for (int i = 0; i < getPanelList().size(); i++) {
			BasePanel bp = (BasePanel) getPanelList().elementAt(i);
			bp.handleKeyPressed(e);
		}
		setGlobal(e);
		// Keys from TextFixLength components skip the Enter, Right and Tab handling below.
		if (!(e.getSource() instanceof com.fs.fisweb.base.screen.component.TextFixLength)) {
			if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
				// Enter on an empty or blank account field does nothing here.
				if (!getAccTextField().getText().trim().equalsIgnoreCase("")) {
					// Both user flags are set before setAccID. The outcome is then read back
					// through getAuthorizeCode in the switch.
					getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg
							(true);
					getApplet().getMsgM().getCurrentUser()
						.setNotShowUnauthorizedAccIDDlg(true);
					getApplet().getAccID();
					getApplet().setAccID(getAccTextField().getText().trim());
					// Codes 1 and 2 both empty the two panels and return focus to the account
					// field, showing different messages. Any other code loads the account with
					// setAccount.
					switch (getApplet().getMsgM().getCurrentUser().getAuthorizeCode()) {
						case 1:
						// no authorize to view
							getAccTextField().requestFocus();
							getACreditAvailablePanel1().clear();
							getProfitLossPanel1().clear();
							geterrLabel().setText(
									"No Authorized to view this account.");
							break;
						case 2:
						// invalid account id
							getAccTextField().requestFocus();
							getACreditAvailablePanel1().clear();
							getProfitLossPanel1().clear();
							geterrLabel().setText("Invalid Account ID.");
							break;
						default:
							setAccount(getAccTextField().getText().trim());
							getProfitLossPanel1().requestFocus();
					}
				}
			} else if ((e.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT)
					|| (e.getKeyCode() == java.awt.event.KeyEvent.VK_TAB)) {
				// The key is consumed and focus moves into the grid. False is returned even though
				// the key was acted on.
				e.consume();
				getProfitLossPanel1().requestFocus();
				return false;
			}
		}
		if (e.getSource() instanceof java.awt.TextField) {
			// Backspace or Delete counts as an edit only while the grid still holds text. Any
			// other non-back key always counts as one.
			if (!isBackKey(e)) {
				switch (e.getKeyCode()) {
					case java.awt.event.KeyEvent.VK_BACK_SPACE:
					case java.awt.event.KeyEvent.VK_DELETE:
						if (getProfitLossPanel1().isNoAnyText()) {
							setEditMode(false);
						} else {
							setEditMode(true);
						}
						break;
					default:
						setEditMode(true);
				}
			} else {
				// A back key with no pending edit and an empty grid goes to checkBackKey.
				// Otherwise the flag is reset, so a second back key can reach checkBackKey.
				if (!editMode && getProfitLossPanel1().isNoAnyText()) {
					if (checkBackKey(e)) {
						return true;
					}
				} else {
					editMode = false;
				}
			}
			// Only digits and unmodified letters return true. For example, Shift+A yields 'A' with
			// a nonzero modifier and returns false at the check below.
			if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9')) {
				return true;
			} else if ((e.getKeyChar() >= 'a') && (e.getKeyChar() <= 'z') &&
					(e.getModifiers() == 0)) {
				return true;
			} else if ((e.getKeyChar() >= 'A') && (e.getKeyChar() <= 'Z')) {
				if (e.getModifiers() != 0) {
					return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Initializes the screen and its components.
	 */
	private void initialize() {
		try {
			setName("BProfitLossScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 250);
			setShowTitleBar(true);
			setTitle("PORTFOLIO STATUS");
			add(getProfitLossPanel1(), getProfitLossPanel1().getName());
			add(getACreditAvailablePanel1(),
					getACreditAvailablePanel1().getName());
			add(getInputAccountText(), getInputAccountText().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These run outside the try, so colours and parameters are still applied if building a
		// component throws.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// The FilterAccount parameter can reveal the input bar and force both top bars on,
		// overriding the settings made above.
		manageParameter();
		if (isFilterAccount()) {
			// The input bar's black background is replaced by the BASE1 colours only when the bar
			// is shown.
			getInputAccountText().setBackground(getBackground("BASE1"));
			getInputAccountText().setForeground(getForeground("BASE1"));
		}
	}

	/**
	 * @return boolean
	 */
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * @return boolean
	 */
	public boolean isFilterAccount() {
		return FilterAccount;
	}

	/**
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Runs the screen alone in a frame sized to it. Closing the window exits the JVM.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			BProfitLossScreen aBProfitLossScreen;
			aBProfitLossScreen = new BProfitLossScreen();
			frame.add("Center", aBProfitLossScreen);
			frame.setSize(aBProfitLossScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		// Each current value is the fallback, so a missing parameter keeps the setting from
		// initialize: clipboard on, filter off.
		setShowCopyClipboard(Parameter.getParameterBoolean(
				getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
		setFilterAccount(Parameter.getParameterBoolean(getPropertiesScreen(),
				"FilterAccount", isFilterAccount()));
	}

	public void nextPage() {
		// The grid changes page first, so setPageLabel reads the new page number.
		getProfitLossPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getProfitLossPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// Both panels are emptied, and the grid returns to page 1 with no symbol and no account.
		// Edit tracking starts over.
		super.removeMessages();
		getProfitLossPanel1().resetMessage();
		getProfitLossPanel1().clear();
		getProfitLossPanel1().sendSymbol("");
		getProfitLossPanel1().setPage(1);
		getProfitLossPanel1().setAccID(null);
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		editMode = false;
	}

	public void requestFocus() {
		if (isFilterAccount()) {
			getAccTextField().requestFocus();
		} else {
			getProfitLossPanel1().requestFocus();
		}
	}

	public void resize() {
		// With neither bar shown, the credit strip sits at y=0. Otherwise the input bar goes to
		// (170,0) and the strip moves down 20.
		if (!isShowPageControlBar() && !isShowTitleBar()) {
			getACreditAvailablePanel1().setLocation(
					getACreditAvailablePanel1().getLocation().x, 0);
		} else {
			getInputAccountText().setLocation(170, 0);
			getACreditAvailablePanel1().setLocation(
					getACreditAvailablePanel1().getLocation().x, 20);
		}
		// The grid is stacked under the strip. With the strip at y=20 and 40 high, the grid goes
		// to y=60.
		getProfitLossPanel1().setLocation(
				getProfitLossPanel1().getLocation().x,
				getACreditAvailablePanel1().getLocation().y
						+ getACreditAvailablePanel1().getSize().height);
		// The width is the wider of the two panels, at least 800 when the strip keeps its initial
		// 800.
		int width = (getACreditAvailablePanel1().getSize().width >= getProfitLossPanel1()
				.getSize().width) ? getACreditAvailablePanel1().getSize().width
				: getProfitLossPanel1().getSize().width;
		// The 20 pixels of top bar are counted only when one of the bars is shown, matching the
		// strip offset above.
		int height = (!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20;
		height += getACreditAvailablePanel1().getSize().height
				+ getProfitLossPanel1().getSize().height;
		setSize(width, height);
	}

	public void setAccount(String acc) {
		// Both panels get the same account so the summary and the grid agree, and the page label
		// is refreshed afterwards.
		getACreditAvailablePanel1().setAccID(acc);
		getProfitLossPanel1().setAccID(acc);
		setPageLabel();
	}

	/**
	 * @param newEditMode
	 *            boolean
	 */
	private void setEditMode(boolean newEditMode) {
		editMode = newEditMode;
	}

	/**
	 * @param newFilterAccount
	 *            boolean
	 */
	public void setFilterAccount(boolean newFilterAccount) {
		FilterAccount = newFilterAccount;
		// Turning the filter on forces both bars on, so resize takes the branch that places the
		// input bar at the top. Turning it off leaves the bars as they are.
		getInputAccountText().setVisible(FilterAccount);
		if (isFilterAccount()) {
			setShowTitleBar(true);
			setShowPageControlBar(true);
		}
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		// The current and total page of the grid are copied into the base screen's page bar.
		setPage(getPage());
		setAllPage(getTotalPage());
	}

	public void setSymbol(String s) {
		getProfitLossPanel1().setSecSymbol(s);
		setPageLabel();
	}

	public void setTrader(String t) {
	}

	public void update(Observable o, Object obj) {
		// Any observed change may alter the grid's paging, so the page bar is resynced after the
		// base handling.
		super.update(o, obj);
		setPageLabel();
	}
}
