/*
 * Shows order confirmations in a paged grid set to view orders by value, built around one lazily
 * created AOrderConfirmTPanel that the order, account, paging, clipboard and message methods
 * forward to. initialize builds that panel and an account-name grid, hands the panel both the grid
 * and a label, applies the FilterSettings property and then resizes. After each navigation,
 * setPageLabel copies the panel's page into the screen's page control. The LayoutManager
 * constructor skips initialize, so the panel is then only created on first use.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class AViewOrderByValueScreen extends BaseOrderScreen {
	private AOrderConfirmTPanel aOrderConfirmTPanel = null;
	private String accID = "";
	private Label accNameLabel = null;
	/**
	 * Starts false; manageParameter replaces it with the ShowAtiTradeScreen property when that
	 * property is present.
	 */
	private boolean ShowAtiTradeScreen = false;
	private ScsGrid accNameGrid = null;

	public AViewOrderByValueScreen() {
		super();
		initialize();
	}

	public AViewOrderByValueScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * No initialize here, so nothing is added, no property is read and no colours are set.
	 */
	public AViewOrderByValueScreen(LayoutManager layout) {
		super(layout);
	}


	public OrdersConfirmT getOrder() {
		return getAOrderConfirmTPanel().getOrderData();
	}

	public void setOrder(Object ord) {
	}


	public String getAccount() {
		return getAOrderConfirmTPanel().getAccountID();
	}

	public String getSecSymbol() {
		return getAOrderConfirmTPanel().getSecSymbol();
	}


	public String getTrader() {
		return null;
	}

	/**
	 * In expand mode the screen's current page is pushed into the panel and then read back, so the
	 * page control shows whatever page the panel keeps. Otherwise only the screen's page control
	 * goes back to 1.
	 */
	public void setAccount(String acc) {
		getAOrderConfirmTPanel().setAccID(acc);
		if (getAOrderConfirmTPanel().isExpandFlag()) {
			getAOrderConfirmTPanel().setPage(getPage());
			setPage(getAOrderConfirmTPanel().getPage());
		} else {
			setPage(1);
		}
	}

	public void setSymbol(String s) {
		getAOrderConfirmTPanel().setSecSymbol(s);
	}

	protected void setTrader(String t) {
		getAOrderConfirmTPanel().setTrader(t);
	}

	/**
	 * Builds and configures the panel once; later calls return the same instance. Any Throwable
	 * during setup is printed and the field keeps whatever was assigned before the failure.
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel() {
		if (aOrderConfirmTPanel == null) {
			try {
				aOrderConfirmTPanel = new AOrderConfirmTPanel();
				aOrderConfirmTPanel.setName("AOrderConfirmTPanel");
				aOrderConfirmTPanel.setHidePanel(true);
				aOrderConfirmTPanel.setPutTrough(' ');

				String[] columnSettings = {
						"OrderNumber,72,L,ORDER#",
						"PutThroughFlag,5",
						"Side,16,L,BS",
						"Symbol,80,L",
						"OrderVolume,72,L",
						"OrderPrice,76,L",
						"TotalMatch,72,L",
						"Unmatch,72,L",
						"Value,83,L",
						"Account,80,L",
						"AcctType,16,L,PC",
						"Status,37,L,ST",
						"Quote,6,C,QT",
						"TTF,12,C,TT",
						"OrderType,6,C,O",
						"ServiceType,6,C,S",
						"OrderTime,80,L" };

				// The same array is registered below as the default column set, so both start with
				// these 17 columns.
				aOrderConfirmTPanel.setColumnSettings(columnSettings);

				// Initial filters only; manageParameter replaces them when the FilterSettings
				// property exists.
				String[] fillterSettings = {"Account,ACCOUNT","Symbol,STOCK","Price,PRICE","Side,SIDE","Entry,ENTRY", "ServiceType,SV", };
				aOrderConfirmTPanel.setFillterSetttings(fillterSettings);

				aOrderConfirmTPanel.setDynamic(true);
				aOrderConfirmTPanel.setShowFilter(true);
				aOrderConfirmTPanel.setNumberOfRow(8);
				aOrderConfirmTPanel.setBounds(0, 22, 800, 174);

				aOrderConfirmTPanel.setColumnSettingDefault(columnSettings);
				aOrderConfirmTPanel.setViewOrderByValue(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderConfirmTPanel;
	}

	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Components are added inside the try, but colours, page label, panel wiring, parameters and
	 * resize run after it, so they still run if building a component failed.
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

			setTitle("VIEW ORDER BY VALUE");

			add(getAOrderConfirmTPanel(), getAOrderConfirmTPanel().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());

		setPageLabel();
		// The label is never added to this screen; it is only handed to the panel, whereas the
		// grid is both added and handed over.
		getAOrderConfirmTPanel().setTmpAccNameLabel(getAccNameLabel());
		getAOrderConfirmTPanel().setTmpAccNameGrid(getAccNameGrid());
		// Filters are applied after the panel is built and wired, and before resize sets the final
		// size.
		manageParameter();
		this.resize();
	}

	private void manageParameter() {
		String FocusedItem = Parameter.getParameterString(
				getPropertiesScreen(), "FocusedItem", ""); //set default focus item

		if (!FocusedItem.equals("")) {
		}

		// The current field value is the fallback, so without the property it stays false.
		ShowAtiTradeScreen = Parameter.getParameterBoolean(
				getPropertiesScreen(), "ShowAtiTradeScreen",
				ShowAtiTradeScreen);

		String tmpFilterSettingsString = Parameter.getParameterString(
				getPropertiesScreen(), "FilterSettings", null);

		// Entry j is what the panel gets for key defaultFilterSettings[j]; both arrays must keep
		// the same length and order.
		String[] filterSetttings = { "Account,ACCOUNT",
				"Symbol,STOCK", "Price,PRICE",
				"Side,SIDE", "Status,ST", "Order#,ORDER#", "Quote,QT",
				"Puttrough,VT", "Entry,ENTRY", "ServiceType,SV",
				"Condition,Con", "BrokerOrderNumber,BK.ORD#",
				"BrokerNumber,BK#", "BranchCode,BC", "CLORDERID,CLORDERID", "OrderType,OT" };

		String[] defaultFilterSettings = { "ACCOUNT", "SYMBOL",
				"PRICE", "SIDE", "STATUS", "ORDER#", "QUOTE", "PUTTHROUGH",
				"ENTRY", "SERVICETYPE", "CONDITION",
				"BROKERORDER#", "BROKER#", "BRANCH#", "CLORDERID", "ORDERTYPE" };

		// Sized to the 16 known filters, which caps how many matches are kept.
		String[] tmpFilterSettings = new String[filterSetttings.length];
		Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');

		// A missing FilterSettings property leaves the constructor's filters unchanged. Keys match
		// case-insensitively, unknown keys are skipped, and the output follows the property's
		// order. For example, "price, side, foo" gives {"Price,PRICE", "Side,SIDE"}. Repeated keys
		// add repeated entries. Matches past the 16th, counting repeats, are dropped.
		if (tmpFilterSettingsString != null) {
			int i = 0;
			int index = 0;
			int head = 0;
			int tail = 0;
			String[] compose = null;
			while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
				String tmp = tk.nextToken().trim();
				for (int j = (filterSetttings.length) - 1; j >= 0; j--) {
					if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
						tmpFilterSettings[i++] = filterSetttings[j];
						j = -1; // stop at the first match
					}
				}
			}

			// Fewer than 16 matches are copied into an exact-size array, e.g. 3 matches give a new
			// array of 3 filled from index 2 down to 0. With exactly 16 the work array itself is
			// passed.
			if (i < tmpFilterSettings.length) {
				compose = new String[i];
				for (i--; i >= 0; i--)
					compose[i] = tmpFilterSettings[i];
			} else {
				compose = tmpFilterSettings;
			}
			getAOrderConfirmTPanel().setFillterSetttings(compose);

		}
	}

	/**
	 * While the filter panel is open, paging is ignored and the page label stays unchanged.
	 */
	public void nextPage() {
		if (getAOrderConfirmTPanel().isShowFilterPanel()) {

			return;
		}
		getAOrderConfirmTPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		if (getAOrderConfirmTPanel().isShowFilterPanel()) {

			return;
		}
		getAOrderConfirmTPanel().prevPage();
		setPageLabel();
	}

	/**
	 * Returns at once while MsgManager reports a lost connection, so the panel keeps its rows.
	 * Otherwise it clears messages, clears checkboxes only in non-dynamic mode (the panel is set
	 * dynamic when built), cancels the pending request and clears the rows.
	 */
	public void removeMessages() {
	    if (MsgManager.getInstance().isLoseConnect())
            return;
		getAOrderConfirmTPanel().resetMessage();
		if (!getAOrderConfirmTPanel().isDynamic())
			getAOrderConfirmTPanel().clearCheckBox();
		getAOrderConfirmTPanel().cancelRequest();
		getAOrderConfirmTPanel().clear();

		// In mode 'C' the page goes back to 1 unless the after-close flag is set; in every other
		// case chkPage re-checks the current page.
		if (getAOrderConfirmTPanel().getMode() == 'C'
				&& !getAOrderConfirmTPanel().isAfterCloseFlag()) {
			getAOrderConfirmTPanel().setPage(1);
		} else {
			getAOrderConfirmTPanel().chkPage();
		}

		getAOrderConfirmTPanel().hideConfirm();
		getAOrderConfirmTPanel().setFlagSendMsg(false);
		getAOrderConfirmTPanel().setRequestFlag(1);
		getAOrderConfirmTPanel().setSelectedRow(-1);


	}

	public void requestFocus() {
		getAOrderConfirmTPanel().requestFocus();
	}

	private void setPageLabel() {
		setPage(getAOrderConfirmTPanel().getPage());

	}

	public void showScreen() {
		super.showScreen();
		// Runs after the base showScreen so the panel treats its next load as the first one.
		getAOrderConfirmTPanel().setDoFirstTime(true);
	}

	public void resize() {

	    // The 20-pixel offset applies only when both the page control bar and the title bar are
	    // shown.
	    int y = isShowPageControlBar()
                && isShowTitleBar() ? 20 : 0;
                getAOrderConfirmTPanel().setLocation(0, y);
                getAOrderConfirmTPanel().resize();
                // Screen height is panel height plus the offset minus 40, e.g. a 174-high panel
                // with both bars gives 174 + 20 - 40 = 154.
                setSize(getAOrderConfirmTPanel().getSize().width, getAOrderConfirmTPanel().getSize().height
                        + y - 40);
	       }

	protected boolean handleKeyPressed(KeyEvent e) {
		// Enter in OMS mode, outside SBL review, marks the applet's shared order object as
		// expanded and resets the page to 1. Grid sources still get the base handling, and any
		// other source is consumed by returning true.
		if ((e.getKeyCode() == KeyEvent.VK_ENTER)
				&& getAOrderConfirmTPanel().isModeOMS()
				&& !getAOrderConfirmTPanel().isReviewOrderSBL()) {
			OrdersConfirmT ord = getApplet().getOrderObject();
			ord.setIsExpand(true);
			getApplet().setOrderObject(ord);
			setPage(1);
			if (e.getSource() instanceof ScsGrid)
				return super.handleKeyPressed(e);
			else
				return true;

		}

		return super.handleKeyPressed(e);
	}

    public void requestMessageLoseConnect() {
        getAOrderConfirmTPanel().sendMessageLoseConnection();
    }

	public java.lang.String getAccID() {
		return accID;
	}

	public void setAccID(java.lang.String accID) {
		this.accID = accID;
	}

	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}

	public void setShowAtiTradeScreen(boolean showAtiTradeScreen) {
		ShowAtiTradeScreen = showAtiTradeScreen;
	}

	/**
	 * Return the AccNameLabel property value.
	 * @return java.awt.Label
	 */
	private Label getAccNameLabel() {
		if (accNameLabel == null) {
			try {
				accNameLabel = new Label();
				accNameLabel.setName("AccNameLabel");
				accNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				accNameLabel.setText("AccName");
				accNameLabel.setBounds(233, 0, 274, 21);
				// This later setFont replaces the dialog font set above.
				accNameLabel.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accNameLabel;
	}

	/**
	 * Return the AccNameGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		if (accNameGrid == null) {
			try {
				accNameGrid = new ScsGrid();
				accNameGrid.setName("AccNameGrid");
				accNameGrid.setFont(new Font("Arial", Font.BOLD, 12));
				accNameGrid.setBounds(233, 0, 274, 21);
				// Replaces the Arial font set above, so Dialog bold 12 is the font kept.
				accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

				// One column whose width, 274, matches the grid's bounds.
				String viewPortGridcolumnSettings[] = { "|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH" };
				accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				accNameGrid.setSelectedBlankRow(false);
				accNameGrid.setCustomizeGrid(false);
				accNameGrid.setRowSelectColor(Color.white);
				accNameGrid.setRowSelectBorder(false);
				accNameGrid.setNumberOfRows(1);
				accNameGrid.setShowHeader(false);
				accNameGrid.setGridTextColor(Color.white);

				// The grid has one row without a header, so this is its only visible cell.
				accNameGrid.setGridCell(0, 0, "Acc Name");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accNameGrid;
	}

	public void copyButton1_ActionPerformed(ActionEvent e) {
		copyToClipboard();
	}

	public void copyToClipboard() {
		// Rows are the visible rows plus a header, e.g. 8 rows give a 9 x 17 table with the
		// build-time columns.
		int row = getAOrderConfirmTPanel().getNumberOfRow() + 1; //+1 = header
		int col = getAOrderConfirmTPanel().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAOrderConfirmTPanel().getClipBoardString(), 0,
				0, row, col);
		mapTable.copyToClipboard();
	}

	public void keyReleased(KeyEvent e) {
	    // A PAGE_DOWN release with timestamp exactly 30000 (PAGE_UP: 40000) goes to the base
	    // key-press handler instead. Other page-key releases are dropped while the panel's
	    // CheckPageUpDownPopUp flag is set.
	    if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            if (e.getWhen() == 30000) {
                super.handleKeyPressed(e);
                return;
            } else {
                if (getAOrderConfirmTPanel().CheckPageUpDownPopUp)
                    return;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            if (e.getWhen() == 40000) {
                super.handleKeyPressed(e);
                return;
            } else {
                if (getAOrderConfirmTPanel().CheckPageUpDownPopUp)
                    return;
            }
        }
		super.keyReleased(e);
	}
}
