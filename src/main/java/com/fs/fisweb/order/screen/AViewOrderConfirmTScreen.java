/*
 * Builds the order enquiry screen around an order-confirmation panel with a sixteen-column,
 * eight-row grid and a filter bar, plus a one-cell account-name grid. initialize creates both
 * lazily and hands the account-name label and grid to the panel. It then reads the screen
 * parameters before sizing the screen, because the sizing depends on a flag those parameters set.
 * Paging, the Enter and Page Up/Down keys, account changes and message removal keep the screen's
 * page number in step with the panel's. showScreen registers the screen in InfoDialog.objScreen,
 * and removeMessages clears that registration.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

/**
 * AViewOrderConfirmTScreen, mainContent= AOrderConfirmTPanel
 */
public class AViewOrderConfirmTScreen extends BaseOrderScreen {
	private AOrderConfirmTPanel aOrderConfirmTPanel1 = null;
	private String accID = "";
	/**
	 * Built and styled but never added to the screen; it is only handed to the panel together with
	 * the grid.
	 */
	private Label accNameLabel = null;
	private ScsGrid accNameGrid = null;
	/**
	 * Read from the ShowAtiTradeScreen parameter in manageParameter, then used by resize to drop
	 * the title-bar offset.
	 */
	private boolean ShowAtiTradeScreen = false;

	public AViewOrderConfirmTScreen() {
		super();
		initialize();
	}

	public AViewOrderConfirmTScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AViewOrderConfirmTScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public void copyButton1_ActionPerformed(java.awt.event.ActionEvent e) {
		copyToClipboard();
	}

	public void copyToClipboard() {
		// Panel rows plus one: with the 8 rows and 16 columns set at creation, this builds a 9 by
		// 16 table.
		int row = getAOrderConfirmTPanel1().getNumberOfRow() + 1;
		int col = getAOrderConfirmTPanel1().getColumnSettings().length;

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAOrderConfirmTPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * Return the accNameLabel property value.
	 * @return java.awt.Label
	 */
	private Label getAccNameLabel() {
		if (accNameLabel == null) {
			try {
				accNameLabel = new Label();
				accNameLabel.setName("AccNameLabel");
				accNameLabel.setFont(new Font("dialog", Font.BOLD, 12));
				accNameLabel.setText("AccName");
				accNameLabel.setBounds(233, 0, 274, 21);
				// Overrides the font set above with the one from the shared screen parameters.
				accNameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return accNameLabel;
	}

	/**
	 * Return the accNameGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		if (accNameGrid == null) {
			try {
				accNameGrid = new ScsGrid();
				accNameGrid.setName("AccNameGrid");
				accNameGrid.setFont(new Font("Arial", Font.BOLD, 12));
				accNameGrid.setBounds(233, 0, 274, 21);
				// Replaces the Arial font set above, so the grid draws in bold Dialog 12.
				accNameGrid.setFont(new Font("Dialog", Font.BOLD, 12));
				// A single column 274 wide, the same width as the grid's bounds.
				String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH" };
				accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				accNameGrid.setSelectedBlankRow(false);
				accNameGrid.setCustomizeGrid(false);
				accNameGrid.setRowSelectColor(Color.white);
				accNameGrid.setRowSelectBorder(false);
				accNameGrid.setNumberOfRows(1);
				accNameGrid.setShowHeader(false);
				accNameGrid.setGridTextColor(Color.white);

				// Initial text of the grid's only cell; initialize later passes this grid to the
				// panel.
				accNameGrid.setGridCell(0, 0, "Acc Name");

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return accNameGrid;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccount() {
		return getAOrderConfirmTPanel1().getAccountID();
	}

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		if (aOrderConfirmTPanel1 == null) {
			try {
				aOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				aOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				aOrderConfirmTPanel1.setHidePanel(true);
				aOrderConfirmTPanel1.setPutTrough(' ');
				// Sixteen columns, which are also stored as the panel's default layout at the end
				// of this block.
				String[] columnSettings =
					new String[] {
						"OrderNumber,72,L,ORDER#",
						"PutThroughFlag,5",
						"Side,16,L,BS",
						"Symbol,80,L",
						"OrderVolume,72,L",
						"OrderPrice,76,L",
						"TotalMatch,72,L",
						"Unmatch,72,L",
						"PublishVolume,83,L",
						"Account,80,L",
						"AcctType,16,L,PC",
						"Status,37,L,ST",
						"Quote,6,C,QT",
						"TTF,12,C,NV",
						"OrderType,6,C,O",
						"ServiceType,6,C,S" };
				aOrderConfirmTPanel1.setColumnSettings(columnSettings);
				// Ten filters by default; manageParameter replaces them when a FilterSettings
				// parameter is present.
				String[] fillterSetttings =
					new String[] {
						"Account,ACCOUNT",
						"Symbol,STOCK",
						"Price,PRICE",
						"Side,SIDE",
						"Status,ST",
						"Order#,ORDER#",
						"Quote,QT",
						"Puttrough,VT",
						"Entry,ENTRY",
						"ServiceType,SV"};
				aOrderConfirmTPanel1.setFillterSetttings(fillterSetttings);
				aOrderConfirmTPanel1.setDynamic(true);
				aOrderConfirmTPanel1.setShowFilter(true);
				aOrderConfirmTPanel1.setNumberOfRow(8);
				// Placed at y 22 here; resize later moves the panel to y 20 or 0.
				aOrderConfirmTPanel1.setBounds(0, 22, 800, 174);
				aOrderConfirmTPanel1.setColumnSettingDefault(columnSettings);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return aOrderConfirmTPanel1;
	}

	/**
	 * @return com.fs.fisweb.order.data.OrdersConfirmT
	 */
	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return getAOrderConfirmTPanel1().getOrderData();
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return getAOrderConfirmTPanel1().getSecSymbol();
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Exceptions raised while building the screen are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	public boolean handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter gets special handling only in OMS mode and outside SBL order review; in any
			// other case it goes straight to the base handler.
			if (getAOrderConfirmTPanel1().isModeOMS() && !getAOrderConfirmTPanel1().isReviewOrderSBL()) {
				// The applet's shared order object is marked expanded and stored back before the
				// screen returns to page 1.
				OrdersConfirmT ord = getApplet().getOrderObject();
				ord.setIsExpand(true);
				getApplet().setOrderObject(ord);

				setPage(1);
				// A key from a grid still reaches the base handler; from any other source the key
				// is consumed here.
				if (e.getSource() instanceof ScsGrid)
					return super.handleKeyPressed(e);
				else
					return true;
			}
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("AViewOrderConfirmTScreen");
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 199);
			setAuthorizeType('T');
			setTitle("VIEW CONFIRM");
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());

			add(getAccNameGrid(), getAccNameGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// Overwrites the title set inside the try block, so this is the title shown.
		setTitle("VIEW ORDER ENQUIRY");
		setPageLabel();

		// The panel receives both the label and the grid, though only the grid is on the screen.
		getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
		getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());

		// Must run before resize, because resize reads the ShowAtiTradeScreen flag that this sets.
		manageParameter();
		resize();
	}

	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			// For Page Down, an event whose time stamp is exactly 30000 goes to the base press
			// handler instead of the release handler.
			if (e.getWhen() == 30000) {

				super.handleKeyPressed(e);
				return;

			} else if (getAOrderConfirmTPanel1().CheckPageUpDownPopUp) {
				return;
			}

		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			// Page Up follows the same routing, keyed on a time stamp of exactly 40000.
			if (e.getWhen() == 40000) {

				super.handleKeyPressed(e);
				return;

			} else if (getAOrderConfirmTPanel1().CheckPageUpDownPopUp) {
				return;
			}

		}
		// All other keys, and paging keys while the flag is clear, get the base release handling.
		super.keyReleased(e);

	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewOrderConfirmTScreen aAViewOrderConfirmTScreen;
			aAViewOrderConfirmTScreen = new AViewOrderConfirmTScreen();
			frame.add("Center", aAViewOrderConfirmTScreen);
			frame.setSize(aAViewOrderConfirmTScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {

		// A non-empty FocusedItem is passed to the panel together with its first-time flag; an
		// empty or absent one changes nothing.
		String FocusedItem = Parameter.getParameterString(getPropertiesScreen(), "FocusedItem", "");
		if (!FocusedItem.equals("")) {
			getAOrderConfirmTPanel1().setFocusedText(FocusedItem);
			getAOrderConfirmTPanel1().setDoFirstTime(true);
		}

		ShowAtiTradeScreen = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowAtiTradeScreen", ShowAtiTradeScreen);
		// Null when the parameter is absent, and then the ten default filters from the getter stay
		// in place.
		String tmpFilterSettingsString = Parameter.getParameterString(getPropertiesScreen(), "FilterSettings", null);
		// Sixteen selectable filters as label and code pairs, six more than the getter's defaults.
		String[] filterSetttings =
			new String[] {
				"Account,ACCOUNT",
				"Symbol,STOCK",
				"Price,PRICE",
				"Side,SIDE",
				"Status,ST",
				"Order#,ORDER#",
				"Quote,QT",
				"Puttrough,VT",
				"Entry,ENTRY",
				"ServiceType,SV",
				"Condition,Con",
				"BrokerOrderNumber,BK.ORD#",
				"BrokerNumber,BK#",
				"BranchCode,BC",
				"CLORDERID,CLORDERID",
				"OrderType,OT"};

		// parameter names accepted in FilterSettings, index-aligned with filterSetttings
		String[] defaultFilterSettings =
			new String[] {
				"ACCOUNT",
				"SYMBOL",
				"PRICE",
				"SIDE",
				"STATUS",
				"ORDER#",
				"QUOTE",
				"PUTTHROUGH",
				"ENTRY",
				"SERVICETYPE",
				"CONDITION",
				"BROKERORDER#",
				"BROKER#",
				"BRANCH#",
				"CLORDERID",
				"ORDERTYPE"};

		String[] tmpFilterSettings = new String[filterSetttings.length];
		Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');
		String tmp;
		int i = 0;
		String[] compose = null;
		if (tmpFilterSettingsString != null) {
			// Each comma-separated token is trimmed and matched case-insensitively. Matches are
			// kept in parameter order, unknown names are dropped, and repeats are kept until
			// sixteen entries are filled. For example, "symbol, status, foo" yields Symbol,STOCK
			// and then Status,ST.
			while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
				tmp = tk.nextToken().trim();
				// Searches from the end, and setting j to -1 stops the search after the first
				// match.
				for (int j = filterSetttings.length - 1; j >= 0; j--) {
					if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
						tmpFilterSettings[i++] = filterSetttings[j];
						j = -1;
					}
				}
			}
			// With fewer than sixteen matches the array is cut to length: two matches give a
			// two-element array, and no matches give an empty one.
			if (i < tmpFilterSettings.length) {
				compose = new String[i];
				// Reuses i, counting down from the last filled slot to 0.
				for (i--; i >= 0; i--) {
					compose[i] = tmpFilterSettings[i];
				}
			} else
				compose = tmpFilterSettings;
			getAOrderConfirmTPanel1().setFillterSetttings(compose);
		}

	}

	public void nextPage() {
		// Paging is ignored while the filter panel is open; after a page change, the screen takes
		// the panel's new page.
		if (!getAOrderConfirmTPanel1().isShowFilterPanel()) {
			getAOrderConfirmTPanel1().nextPage();
			setPageLabel();
		}
	}

	public void prevPage() {
		if (!getAOrderConfirmTPanel1().isShowFilterPanel()) {
			getAOrderConfirmTPanel1().prevPage();
			setPageLabel();
		}
	}

	public void removeMessages() {
		// When the connection is lost, the panel and InfoDialog.objScreen are left as they are.
		if (MsgManager.getInstance().isLoseConnect())
			return;
		getAOrderConfirmTPanel1().resetMessage();
		// Check boxes are cleared only when the panel is not dynamic, and the getter makes it
		// dynamic.
		if (!getAOrderConfirmTPanel1().isDynamic()) {
			getAOrderConfirmTPanel1().clearCheckBox();
		}
		getAOrderConfirmTPanel1().cancelRequest();
		getAOrderConfirmTPanel1().clear();
		// In mode 'C' before the after-close flag is set, the panel goes back to page 1; in any
		// other case it checks its current page.
		if (getAOrderConfirmTPanel1().getMode() == 'C' && !getAOrderConfirmTPanel1().isAfterCloseFlag())
			getAOrderConfirmTPanel1().setPage(1);
		else
			getAOrderConfirmTPanel1().chkPage();
		getAOrderConfirmTPanel1().hideConfirm();
		// Leaves the panel with no send flag, a request flag of 1 and no selected row.
		getAOrderConfirmTPanel1().setFlagSendMsg(false);
		getAOrderConfirmTPanel1().setRequestFlag(1);
		getAOrderConfirmTPanel1().setSelectedRow(-1);
		// Undoes the registration made by showScreen.
		InfoDialog.objScreen = null;
	}

	public void requestFocus() {
		getAOrderConfirmTPanel1().requestFocus();
	}

	/*
	 * Request Message for GUI auto switch to lose connetion mode
	 * */
	public void requestMessageLoseConnect() {
		getAOrderConfirmTPanel1().sendMessageLoseConnection();
	}

	public void resize() {
		// 20 pixels are reserved only when both the page control bar and the title bar are shown,
		// and initialize turns both on.
		int y = isShowPageControlBar() && isShowTitleBar() ? 20 : 0;
		getAOrderConfirmTPanel1().setLocation(0, y);
		getAOrderConfirmTPanel1().resize();
		// In the iTrade INV layout with ShowAtiTradeScreen set, the panel moves to the top and no
		// offset is added. For a panel 174 high the screen is then 114 high, or 134 on the normal
		// path with y = 20.
		if (IFisScreenParameter.getSelf().isITradeScreenINV() && ShowAtiTradeScreen) {
			getAOrderConfirmTPanel1().setLocation(0, 0);
			setSize(getAOrderConfirmTPanel1().getSize().width, getAOrderConfirmTPanel1().getSize().height - 60);
		} else
			setSize(getAOrderConfirmTPanel1().getSize().width, getAOrderConfirmTPanel1().getSize().height + y - 60);
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	public void setAccount(java.lang.String acc) {
		getAOrderConfirmTPanel1().setAccID(acc);
		// With the expand flag set, the panel first takes the screen's page and the screen then
		// takes the panel's page back; otherwise the screen goes to page 1.
		if (getAOrderConfirmTPanel1().isExpandFlag()) {
			getAOrderConfirmTPanel1().setPage(getPage());
			setPage(getAOrderConfirmTPanel1().getPage());
		} else
			setPage(1);
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(java.lang.Object ord) {
	}

	private void setPageLabel() {
		// Copies the panel's page number into the screen's page control.
		setPage(getAOrderConfirmTPanel1().getPage());
	}

	public void setSymbol(String newSymbol) {
		getAOrderConfirmTPanel1().setSecSymbol(newSymbol);
	}

	public void setTrader(String newTrader) {
		getAOrderConfirmTPanel1().setTrader(newTrader);
	}

	public void showScreen() {
		super.showScreen();
		// The first-time flag is set each time the screen is shown, and the screen stays
		// InfoDialog's current screen until removeMessages clears it.
		getAOrderConfirmTPanel1().setDoFirstTime(true);
		InfoDialog.objScreen = this;
	}

	public void modifyExtPanel(int grdWIth, int btnHeight) {
		// This screen always passes false as the panel's third argument.
		getAOrderConfirmTPanel1().modifyExtPanel(grdWIth, btnHeight, false);
	}
}
