/*
 * Shows an account's credit figures in one of two grids on an AWT panel: a compact two-row strip
 * or a larger customer-information block with a header and a divider. When an account ID is set,
 * the panel builds up to three request messages and hands them to the base panel's message slots.
 * Slot 0 always gets AVa, and in customer mode slots 1 and 2 get ATb and AT7. Replies arrive in
 * update, which writes into whichever grid matches the ShowCusInfo flag. That flag also decides
 * which grid clear, setRepaint, resize and the colour resets act on, so it should be set before
 * data is loaded.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.AT7;
import com.fs.fisweb.order.msg.order_web.ATb;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.RT7;
import com.fs.fisweb.order.msg.order_web.RTb;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.ST7;
import com.fs.fisweb.order.msg.order_web.STb;
import com.fs.fisweb.order.msg.order_web.SVa;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;
import java.util.Observable;

/**
 * Panel holding both grids at once; setShowCusInfo makes only one of them visible.
 */
public class ACreditAvailablePanel extends BaseOrderPanel {
	/**
	 * Compact grid with 2 rows and 11 columns; it is built lazily by getCreditAvailableGrid and
	 * shown when ShowCusInfo is false.
	 */
	private ScsGrid ivjCreditAvailableGrid = null;
	/**
	 * Defaults to true until manageParameters reads the ConnectFisbrk screen property; it decides
	 * whether SHORT-CR, TOTAL-B and TOTAL-S captions appear in the compact grid.
	 */
	private boolean connectFisbrk = true; // FIS support fisbrk?
	/**
	 * Only returned by getNumberOfRow; changing it does not resize either grid.
	 */
	private int numberOfRow = 2;
	/**
	 * Public and read directly by isShowCusInfo; assigning it without setShowCusInfo leaves grid
	 * visibility and colours unchanged.
	 */
	public boolean ShowCusInfo = false;
	/**
	 * Customer-information grid with 6 rows and 7 columns: captions in column 0, colons in column
	 * 1, values in columns 2 and 3, more captions in column 5 and their values in column 6.
	 */
	private ScsGrid ivjCreditAvailableGridwithMenu = null;
	/**
	 * One-pixel-high grey strip used as a divider below the customer block.
	 */
	private Label ivjLineLabel = null;
	/**
	 * Title bar shown only in customer mode.
	 */
	private Label ivjHeaderLabel = null;
	/**
	 * When true, the customer grid shows the total from the AT7 reply in row 2, column 6.
	 */
	private boolean showTotalExp = false;

	/**
	 * Builds and adds every child component through initialize; screen-dependent setup waits for
	 * initScreenVariable.
	 */
	public ACreditAvailablePanel() {
		super();
		initialize();
	}

	/**
	 * For override by child class
	 * 
	 * @return boolean
	 */
	protected boolean checkCancelMessage(int messageIndex, MessageBase msg) {
		return true;
	}

	/**
	 * For override by child class
	 * 
	 * @return boolean
	 */
	protected boolean checkRequestMessage(int messageIndex, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks the data cells of the visible grid and then resets the account, which also refreshes
	 * the message slots.
	 */
	public void clear() {
		setRepaint(false);
		try {
			// Columns 0, 3, 5, 7 and 9 hold fixed captions in the compact grid, and columns 0, 1
			// and 5 in the customer grid, so they are skipped.
			ScsGrid grid = isShowCusInfo() ? getCreditAvailableGridwithMenu() : getCreditAvailableGrid();
			// The grid is picked once, but the body below checks the mode again on each cell, so
			// both must agree while this loop runs.
			for (int i = 0; i < grid.getNumberOfRows(); i++) {
				for (int j = 0; j < grid.getNumberOfColumns(); j++) {
					// for label
					if (isShowCusInfo() ? (j == 0 || j == 1 || j == 5) : (j == 0 || j == 3 || j == 5 || j == 7 || j == 9)) {
					} else {
						// Colours come from the compact grid's own background and foreground even
						// when the customer grid is cleared.
						if (isShowCusInfo()) {
							getCreditAvailableGridwithMenu().setCellBackColor(i, j, getCreditAvailableGrid().getBackground());
							getCreditAvailableGridwithMenu().setCellForeColor(i, j, getCreditAvailableGrid().getForeground());
							getCreditAvailableGridwithMenu().setGridCell(i, j, null);
						} else {
							getCreditAvailableGrid().setCellBackColor(i, j, getCreditAvailableGrid().getBackground());
							getCreditAvailableGrid().setCellForeColor(i, j, getCreditAvailableGrid().getForeground());
							getCreditAvailableGrid().setGridCell(i, j, null);
						}
					}

				}
			}
		} catch (Exception ex) {
			// Any failure only logs a line, so repainting is still switched back on below.
			IFisSystem.println("Catch Exception in ACreditAvailablePanel : clear");
		}
		// Pairs with setRepaint(false) above so the grid redraws once instead of once per cell.
		setRepaint(true);
		// With a null ID every generate method returns null, so setAccID(null) puts null into slot
		// 0 and, in customer mode, slots 1 and 2.
		setAccID(null);
	}

	/**
	 * Builds the account-flags request used in customer mode. It returns null when there is no
	 * screen, the login thread has not passed authorization, or the account ID is null or empty.
	 */
	private ATb generateATb() {
		if (getScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if (getAccID() == null || Compare.equals(getAccID(), "")) {
				return null;
			}
		} else {
			return null;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		ATb atb = null;
		// Users with the single-collateral credit type get the STb subtype; everyone else gets a
		// plain ATb.
		if (user.isCreditTypeSingleCollate()) {
			atb = new STb(getScreen());
		} else {
			atb = new ATb(getScreen());
		}
		atb.setAccID(getAccID());
		atb.setAccType(user.getAccType());
		// User type 'I' sends the A/O ID as trader; any other type sends its own user ID.
		if (user.getUserType() == 'I') {
			atb.setTraderID(user.getAoID());
		} else {
			atb.setTraderID(user.getUserID());
		}

		// Called after all fields are filled so the request is complete.
		atb.setRequest();

		return atb;
	}

	/**
	 * Builds the credit-available request for slot 0, with the same null rules as generateATb; it
	 * needs only the account ID.
	 */
	private AVa generateAVa() {
		if (getScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if (getAccID() == null || Compare.equals(getAccID(), "")) {
				return null;
			}
		} else {
			return null;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AVa ava = null;
		// Single-collateral users get the SVa subtype here as well.
		if (user.isCreditTypeSingleCollate()) {
			ava = new SVa(getScreen());
		} else {
			ava = new AVa(getScreen());
		}
		ava.setAccID(getAccID());
		ava.setRequest();

		return ava;
	}

	/**
	 * Builds the request whose reply fills the total in customer mode, with the same null rules
	 * and subtype choice as the other two builders.
	 */
	private AT7 generateAT7() {
		if (getScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if (getAccID() == null || Compare.equals(getAccID(), "")) {
				return null;
			}
		} else {
			return null;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AT7 at7 = null;
		if (user.isCreditTypeSingleCollate()) {
			at7 = new ST7(getScreen());
		} else {
			at7 = new AT7(getScreen());
		}

		at7.setAccID(getAccID());
		if (user.getUserType() == 'I') {
			// internal users send their A/O ID as trader
			at7.setTraderID(user.getAoID().trim());
		} else {
			at7.setTraderID(user.getUserID().trim());
		}
		// Asks for page 1 with one item per page, so only one entry is requested.
		at7.setCurPage(1);
		at7.setItemPerPage(1);
		at7.setRequest();

		return at7;
	}

	/**
	 * Always copies the compact grid's text, even while the customer grid is the one shown.
	 */
	public String[][] getClipBoardString() {
		return getCreditAvailableGrid().getGridString(false);
	}

	/**
	 * Also reads only the compact grid, whichever mode is active.
	 */
	public String[] getColumnSettings() {
		return getCreditAvailableGrid().getColumnSettings();
	}

	/**
	 * Return the CreditAvailableGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getCreditAvailableGrid() {
		// Lazily creates the compact grid on first call; later calls return the same instance.
		if (ivjCreditAvailableGrid == null) {
			try {
				ivjCreditAvailableGrid = new com.torrenix.awt.ScsGrid();

				ivjCreditAvailableGrid.setName("CreditAvailableGrid");

				String[] columnSettings = new String[11];
				columnSettings[0] = "|LEFT|CENTER|26|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|LEFT|CENTER|75|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[2] = "|LEFT|CENTER|185|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[3] = "|RIGHT|CENTER|25|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[4] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[5] = "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[6] = "|LEFT|CENTER|96|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[7] = "|LEFT|CENTER|76|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[8] = "|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[9] = "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTHDTH";
				columnSettings[10] = "|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTHDTH";
				
				ivjCreditAvailableGrid.setColumnSettings(columnSettings);
				ivjCreditAvailableGrid.setForceChangeFont(true);
				// Two rows: row 0 carries the A/O line and row 1 the account line.
				ivjCreditAvailableGrid.setNumberOfRows(2);
				ivjCreditAvailableGrid.setColumnGap(2);
				ivjCreditAvailableGrid.setCellSelection(false);
				ivjCreditAvailableGrid.setLocation(0, 0);
				// Disabled and without cell selection, so the grid is display-only.
				ivjCreditAvailableGrid.setEnabled(false);
				ivjCreditAvailableGrid.setShowHeader(false);
				ivjCreditAvailableGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
	
				// Fixed captions; setConnectFisbrk writes these again, together with its
				// mode-dependent ones.
				ivjCreditAvailableGrid.setGridCell(0, 0, "A/O");
				ivjCreditAvailableGrid.setGridCell(0, 5, "LIMIT");
				ivjCreditAvailableGrid.setGridCell(0, 3, "CD");
				ivjCreditAvailableGrid.setGridCell(0, 7, "CREDIT-AVAI");
				ivjCreditAvailableGrid.setGridCell(1, 0, "ACC");
				ivjCreditAvailableGrid.setGridCell(1, 3, "CT");
				ivjCreditAvailableGrid.setGridCell(1, 5, "ACT");
				ivjCreditAvailableGrid.setGridTextFontAutoResize(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditAvailableGrid;
	}

	/**
	 * Return the CreditAvailableGridwithMenu property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getCreditAvailableGridwithMenu() {
		// Lazily creates the customer grid on first call.
		if (ivjCreditAvailableGridwithMenu == null) {
			try {
				ivjCreditAvailableGridwithMenu = new com.torrenix.awt.ScsGrid();

				ivjCreditAvailableGridwithMenu.setName("CreditAvailableGridwithMenu");

				String[] menuColumnSettings = new String[7];
				menuColumnSettings[0] = "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH";
				menuColumnSettings[1] = "|LEFT|CENTER|10|false|true|false|VARIABLEWIDTHDTH";
				menuColumnSettings[2] = "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTHDTH";
				menuColumnSettings[3] = "|LEFT|CENTER|185|false|true|false|VARIABLEWIDTHDTH";
				menuColumnSettings[4] = "|LEFT|CENTER|50|false|true|false|VARIABLEWIDTHDTH";
				menuColumnSettings[5] = "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTHDTH";
				menuColumnSettings[6] = "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTHDTH";
				
				ivjCreditAvailableGridwithMenu.setColumnSettings(menuColumnSettings);
				ivjCreditAvailableGridwithMenu.setForceChangeFont(true);
				// A header height of 0 plus setShowHeader(false) leaves the six data rows as the
				// whole grid.
				ivjCreditAvailableGridwithMenu.setHeaderHeight(0);
				ivjCreditAvailableGridwithMenu.setNumberOfRows(6);
				ivjCreditAvailableGridwithMenu.setColumnGap(4);
				ivjCreditAvailableGridwithMenu.setCellSelection(false);
				// The 332 by 40 size is set here, but the grid is later moved to y 30 by
				// setShowCusInfo.
				ivjCreditAvailableGridwithMenu.setBounds(0, 0, 332, 40);
				ivjCreditAvailableGridwithMenu.setEnabled(false);
				ivjCreditAvailableGridwithMenu.setShowHeader(false);
				ivjCreditAvailableGridwithMenu.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

				// The field is already assigned at this point, so calling the getter returns this
				// same grid and does not rebuild it.
				getCreditAvailableGridwithMenu().setGridCell(5, 0, " Trader Id.");
				getCreditAvailableGridwithMenu().setGridCell(4, 0, " Buy Limit");
				getCreditAvailableGridwithMenu().setGridCell(3, 0, " Credit Type");
				getCreditAvailableGridwithMenu().setGridCell(3, 5, " Flag    : ");
				getCreditAvailableGridwithMenu().setGridCell(4, 5, " Credit Line  : ");
				getCreditAvailableGridwithMenu().setGridCell(2, 0, " Customer Type");
				getCreditAvailableGridwithMenu().setGridCell(0, 0, " Customer");
				getCreditAvailableGridwithMenu().setGridCell(1, 0, " Account Type");
				getCreditAvailableGridwithMenu().setGridCell(5, 5, " Can Not Over Credit :");
				// Column 1 holds only colon separators, which is why clear skips it along with the
				// caption columns 0 and 5.
				getCreditAvailableGridwithMenu().setGridCell(0, 1, ":");
				getCreditAvailableGridwithMenu().setGridCell(1, 1, ":");
				getCreditAvailableGridwithMenu().setGridCell(2, 1, ":");
				getCreditAvailableGridwithMenu().setGridCell(3, 1, ":");
				getCreditAvailableGridwithMenu().setGridCell(4, 1, ":");
				getCreditAvailableGridwithMenu().setGridCell(5, 1, ":");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditAvailableGridwithMenu;
	}

	/**
	 * Return the HeaderLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getHeaderLabel() {
		// Lazily creates the customer-mode title bar.
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setText("VIEW CUSTOMER INFORMATION");
				ivjHeaderLabel.setBackground(java.awt.Color.blue);
				ivjHeaderLabel.setForeground(java.awt.Color.white);
				ivjHeaderLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjHeaderLabel.setAlignment(Label.CENTER);
				// Starts at y 155 with height 23; setShowCusInfo later moves it to y 0 but keeps x
				// at 282.
				ivjHeaderLabel.setBounds(282, 155, 204, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	/**
	 * Return the LineLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLineLabel() {
		// Lazily creates the divider strip.
		if (ivjLineLabel == null) {
			try {
				ivjLineLabel = new java.awt.Label();
				ivjLineLabel.setName("LineLabel");
				ivjLineLabel.setText("");
				ivjLineLabel.setBackground(java.awt.Color.lightGray);
				// The starting y of 140 is the base from which setShowCusInfo places the divider.
				ivjLineLabel.setBounds(0, 140, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLineLabel;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Prints the stack trace to standard output; none of the builder or initialize failures are
	 * rethrown.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Adds both grids and both labels under their component names; which ones show is decided
	 * later by setShowCusInfo.
	 */
	private void initialize() {
		try {
			setName("ACreditAvailablePanel");
			setSize(800, 203);
			add(getCreditAvailableGrid(), getCreditAvailableGrid().getName());
			add(getCreditAvailableGridwithMenu(), getCreditAvailableGridwithMenu().getName());
			add(getLineLabel(), getLineLabel().getName());
			add(getHeaderLabel(), getHeaderLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Three slots are needed: 0 for AVa, 1 for ATb and 2 for AT7.
		setMessageListSize(3);
	}

	/**
	 * Reads the screen properties first so that resize sees the final settings.
	 */
	protected void initScreenVariable() {
		manageParameters();
		resize();
	}

	public boolean isConnectFisbrk() {
		return connectFisbrk;
	}

	public boolean isShowCusInfo() {
		return ShowCusInfo;
	}

	/**
	 * Standalone entry that shows the panel in a frame and exits the process when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ACreditAvailablePanel aTabCreditAvailablePanel;
			aTabCreditAvailablePanel = new ACreditAvailablePanel();
			frame.add("Center", aTabCreditAvailablePanel);
			frame.setSize(aTabCreditAvailablePanel.getSize());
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
	 * Both flags keep their current values when the property is absent, because the current getter
	 * value is passed as the default.
	 */
	private void manageParameters() {
		// setConnectFisbrk runs straight away, so getScreen() must already be available here.
		setConnectFisbrk(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ConnectFisbrk", isConnectFisbrk()));
		setShowTotalExp(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTotalExp", isShowTotalExp()));
	}

	/**
	 * Empty hook; logging in or out does not change the panel.
	 */
	public void onLogin() {
		
	}

	public void onLogout() {
	}

	/**
	 * Colours all 11 columns of each compact-grid row: TITLE2 for caption columns and BASE1 or
	 * BASE2 for value columns.
	 */
	private void resetFieldColor() {
		
		for (int i = 0; i < getCreditAvailableGrid().getNumberOfRows(); i++) {
			getCreditAvailableGrid().setCellBackColor(i, 0, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 0, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 1, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 1, getScreen().getApplet().getColorField("BASE1").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 2, getScreen().getApplet().getColorField("BASE2").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 2, getScreen().getApplet().getColorField("BASE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 3, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 3, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 4, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 4, getScreen().getApplet().getColorField("BASE1").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 5, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 5, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 6, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 6, getScreen().getApplet().getColorField("BASE1").getForeground());
			// Without the fisbrk connection, row 1 of column 7 has no TOTAL-B caption and takes
			// the value colour BASE1. Row 0 keeps TITLE2 because CREDIT-AVAI is always there.
			if(!isConnectFisbrk() && i != 0) {
				getCreditAvailableGrid().setCellBackColor(i, 7, getScreen().getApplet().getColorField("BASE1").getBackground());
			} else {
				getCreditAvailableGrid().setCellBackColor(i, 7, getScreen().getApplet().getColorField("TITLE2").getBackground());
			}					
			getCreditAvailableGrid().setCellForeColor(i, 7, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 8, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 8, getScreen().getApplet().getColorField("BASE1").getForeground());
			// Column 9 holds captions only with the connection; without it, both rows take BASE1.
			if(isConnectFisbrk()) {
				getCreditAvailableGrid().setCellBackColor(i, 9, getScreen().getApplet().getColorField("TITLE2").getBackground());
			} else {	
				getCreditAvailableGrid().setCellBackColor(i, 9, getScreen().getApplet().getColorField("BASE1").getBackground());
			}
			getCreditAvailableGrid().setCellForeColor(i, 9, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGrid().setCellBackColor(i, 10, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGrid().setCellForeColor(i, 10, getScreen().getApplet().getColorField("BASE1").getForeground());
			
		}	
	}

	/**
	 * Same colouring for the customer grid: columns 0, 1, 4 and 5 take TITLE2, column 3 takes
	 * BASE2, and columns 2 and 6 take BASE1.
	 */
	private void resetFieldColorwithMenu() {
		for (int i = 0; i < getCreditAvailableGridwithMenu().getNumberOfRows(); i++) {
			getCreditAvailableGridwithMenu().setCellBackColor(i, 0, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 0, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 1, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 1, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 2, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 2, getScreen().getApplet().getColorField("BASE1").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 3, getScreen().getApplet().getColorField("BASE2").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 3, getScreen().getApplet().getColorField("BASE2").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 4, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 4, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 5, getScreen().getApplet().getColorField("TITLE2").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 5, getScreen().getApplet().getColorField("TITLE2").getForeground());
			getCreditAvailableGridwithMenu().setCellBackColor(i, 6, getScreen().getApplet().getColorField("BASE1").getBackground());
			getCreditAvailableGridwithMenu().setCellForeColor(i, 6, getScreen().getApplet().getColorField("BASE1").getForeground());
		}		
	}

	/**
	 * Clears slot 0 always, and slots 1 and 2 only in customer mode, matching what setAccID fills.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		if (isShowCusInfo()) {
			changeMessage(1, null);
			changeMessage(2, null);
		}
	}

	/**
	 * Sizes the panel for the current mode.
	 */
	public void resize() {
		if (isShowCusInfo()) {
			// After setShowCusInfo(true) moves the divider to 168, the panel becomes 800 by 193
			// (168 + 25).
			setSize(800, getLineLabel().getLocation().y + 25);
		} else {
			// In compact mode the panel takes the exact size of the compact grid.
			setSize(getCreditAvailableGrid().getSize().width, getCreditAvailableGrid().getSize().height);
		}
	}

	/**
	 * Stores the account and at once replaces the slot messages with fresh requests for it. An
	 * empty or null ID, or a missing authorization, puts null into the slots.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;

		changeMessage(0, generateAVa());
		
		// Slots 1 and 2 are refilled only in customer mode; in compact mode they keep whatever
		// they already held.
		if (isShowCusInfo()) {
			changeMessage(1, generateATb());
			changeMessage(2, generateAT7());
		}
	}

	/**
	 * With checkdup true, an ID that matches the current one ignoring case, such as "abc" after
	 * "ABC", returns without sending new requests.
	 */
	public void setAccID(String newAccID, boolean checkdup) {
		if (checkdup && Compare.equalsIgnoreCase(accID, newAccID))
			return;
		setAccID(newAccID);
	}

	/**
	 * Stores the flag and rewrites the compact grid's captions and colours; it reads colours from
	 * getScreen(), so a screen must be attached.
	 */
	public void setConnectFisbrk(boolean newConnectFisbrk) {
		connectFisbrk = newConnectFisbrk;
		// The mode-dependent captions are written only in compact mode; the fixed captions below
		// are written in both modes.
		if(!isShowCusInfo()) {
			if (connectFisbrk) {
				getCreditAvailableGrid().setGridCell(0, 9, "SHORT-CR");
				getCreditAvailableGrid().setGridCell(1, 7, "TOTAL-B");
				getCreditAvailableGrid().setGridCell(1, 9, "TOTAL-S");
				getCreditAvailableGrid().setCellBackColor(1, 7, getScreen().getApplet().getColorField("TITLE2").getBackground());
				getCreditAvailableGrid().setCellForeColor(1, 7, getScreen().getApplet().getColorField("TITLE2").getForeground());
				getCreditAvailableGrid().setCellBackColor(0, 9, getScreen().getApplet().getColorField("TITLE2").getBackground());
				getCreditAvailableGrid().setCellForeColor(0, 9, getScreen().getApplet().getColorField("TITLE2").getForeground());
				getCreditAvailableGrid().setCellBackColor(1, 9, getScreen().getApplet().getColorField("TITLE2").getBackground());
				getCreditAvailableGrid().setCellForeColor(1, 9, getScreen().getApplet().getColorField("TITLE2").getForeground());
			} else {
				// Without the connection these three cells are blanked and given the value colour
				// BASE1.
				getCreditAvailableGrid().setGridCell(0, 9, null);
				getCreditAvailableGrid().setGridCell(1, 7, null);
				getCreditAvailableGrid().setGridCell(1, 9, null);
				getCreditAvailableGrid().setCellBackColor(1, 7, getScreen().getApplet().getColorField("BASE1").getBackground());
				getCreditAvailableGrid().setCellBackColor(0, 9, getScreen().getApplet().getColorField("BASE1").getBackground());
				getCreditAvailableGrid().setCellBackColor(1, 9, getScreen().getApplet().getColorField("BASE1").getBackground());
			}
		}
		// Fixed captions are written again with their TITLE2 colours, so caption text stays in
		// place after a clear or a reconnect.
		getCreditAvailableGrid().setGridCell(0, 0, "A/O");
		getCreditAvailableGrid().setCellBackColor(0, 0, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(0, 0, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(0, 5, "LIMIT");
		getCreditAvailableGrid().setCellBackColor(0, 5, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(0, 5, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(0, 3, "CD");
		getCreditAvailableGrid().setCellBackColor(0, 3, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(0, 3, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(0, 7, "CREDIT-AVAI");
		getCreditAvailableGrid().setCellBackColor(0, 7, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(0, 7, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(1, 0, "ACC");
		getCreditAvailableGrid().setCellBackColor(1, 0, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(1, 0, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(1, 3, "CT");
		getCreditAvailableGrid().setCellBackColor(1, 3, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(1, 3, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setGridCell(1, 5, "ACT");
		getCreditAvailableGrid().setCellBackColor(1, 5, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(1, 5, getScreen().getApplet().getColorField("TITLE2").getForeground());
		
	}

	/**
	 * Only the visible grid is switched, so a call made before changing mode affects the grid that
	 * was shown at that time.
	 */
	public void setRepaint(boolean r) {
		if (isShowCusInfo()) {
			getCreditAvailableGridwithMenu().setRepaint(r);
		} else {
			getCreditAvailableGrid().setRepaint(r);
		}
	}

	/**
	 * Switches which grid and labels are visible, places them, recolours the newly shown grid and
	 * resizes the panel.
	 */
	public void setShowCusInfo(boolean newShowCusInfo) {
		ShowCusInfo = newShowCusInfo;
		if (ShowCusInfo) {
			getLineLabel().setVisible(true);
			getHeaderLabel().setVisible(true);
			getCreditAvailableGrid().setVisible(false);
			getCreditAvailableGridwithMenu().setVisible(true);
			getCreditAvailableGridwithMenu().setLocation(0, 30);
			// Places the divider the header height plus 5 below its starting y of 140, so it sits
			// at 168 however often this is called with true.
			getLineLabel().setLocation(0, 140 + getHeaderLabel().getSize().height + 5);
			// The title bar takes the BASE4 colours here, replacing the blue and white it was
			// built with.
			getHeaderLabel().setBackground(getBackground("BASE4"));
			getHeaderLabel().setForeground(getForeground("BASE4"));
			// Moves the title bar to the top and keeps its x of 282.
			getHeaderLabel().setLocation(getHeaderLabel().getLocation().x, 0);
			resetFieldColorwithMenu();
		} else {
			// Compact mode hides both labels and the customer grid and recolours the compact grid.
			getLineLabel().setVisible(false);
			getHeaderLabel().setVisible(false);
			getCreditAvailableGridwithMenu().setVisible(false);
			getCreditAvailableGrid().setVisible(true);
			resetFieldColor();
		}
		// Resize comes last so it reads the divider position set above.
		resize();
	}

	/**
	 * Handles replies by parsing the observed message as each of the three reply types; each block
	 * below runs only when its parse result is non-null.
	 */
	public void update(Observable msg) {
		RVa rva = RVa.parse(msg);
		RTb rtb = RTb.parse(msg);
		RT7 rt7 = RT7.parse(msg);
		if (rva != null) {
			// Returning here also skips the RTb and RT7 handling below for this message.
			if (getScreen().getApplet().getMsgM() == null)
				return;
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			// A reply is used only when its account ID matches the current user's account ignoring
			// case; replies for any other account are dropped.
			if (user == null || !Compare.equalsIgnoreCase(user.getAccID(), rva.getAccID()))
				return;
	
			// Redrawing is paused while the cells are filled and turned back on after all three
			// blocks, at the end of the method.
			setRepaint(false);
			try {
				if (!isShowCusInfo()) {
					// Compact mode: row 0 shows the A/O ID and name, credit type, credit limit,
					// buy credit and short value; row 1 shows the account ID and name, customer
					// type, account type, total buy and total sell.
					getCreditAvailableGrid().setGridCell(0, 1, user.getAoID());
					getCreditAvailableGrid().setGridCell(0, 2, user.getAoName());
					getCreditAvailableGrid().setGridCell(0, 4, KnFormat.getCharToString(rva.getCredit_type()));
					getCreditAvailableGrid().setGridCell(0, 6, KnFormat.getKNDecimal(rva.getShow_credit_limit()));
					getCreditAvailableGrid().setGridCell(0, 8, KnFormat.getKNDecimal(rva.getShow_buy_credit()));
					// When the short value is zero, column 10 of row 0 is shown as blank.
					if (rva.getTotal_short_value() != 0)
						getCreditAvailableGrid().setGridCell(0, 10, KnFormat.getKNDecimal(rva.getShow_total_short_value()));
					else
						getCreditAvailableGrid().setGridCell(0, 10, "");
	
					getCreditAvailableGrid().setGridCell(1, 1, user.getAccID());
					getCreditAvailableGrid().setGridCell(1, 2, user.getAccName());
					getCreditAvailableGrid().setGridCell(1, 4, user.getCustType() + "");
					getCreditAvailableGrid().setGridCell(1, 6, user.getAccType() + "");
	
					// A total of zero shows as an empty cell, not as a formatted zero; the same
					// applies to total sell below.
					if (rva.getTotalBuy() != 0)
						getCreditAvailableGrid().setGridCell(1, 8, KnFormat.getDtoS_Value(rva.getTotalBuy(), 11));
					else
						getCreditAvailableGrid().setGridCell(1, 8, "");
	
					if (rva.getTotalSell() != 0)
						getCreditAvailableGrid().setGridCell(1, 10, KnFormat.getDtoS_Value(rva.getTotalSell(), 11));
					else
						getCreditAvailableGrid().setGridCell(1, 10, "");
					
					// Recolours after filling because the value cells share colour rules with the
					// captions.
					resetFieldColor();
				} else {
					// Customer mode places the same figures by row: trader in row 5, credit type
					// in row 3, buy limit in row 4 and credit line in column 6, account in row 0,
					// customer type in row 2 and account type in row 1.
					getCreditAvailableGridwithMenu().setGridCell(5, 2, user.getAoID());
					getCreditAvailableGridwithMenu().setGridCell(5, 3, user.getAoName());
					getCreditAvailableGridwithMenu().setGridCell(3, 2, KnFormat.getCharToString(rva.getCredit_type()));
					getCreditAvailableGridwithMenu().setGridCell(4, 6, KnFormat.getKNDecimal(rva.getShow_credit_limit()));
					getCreditAvailableGridwithMenu().setGridCell(4, 2, KnFormat.getKNDecimal(rva.getShow_buy_credit()));
	
					getCreditAvailableGridwithMenu().setGridCell(0, 2, user.getAccID());
					getCreditAvailableGridwithMenu().setGridCell(0, 3, user.getAccName());
					getCreditAvailableGridwithMenu().setGridCell(2, 2, user.getCustType() + "");
					getCreditAvailableGridwithMenu().setGridCell(1, 2, user.getAccType() + "");
				}
			} catch (Exception ex) {			
				IFisSystem.println("catch exception in update RVa : ACreditAvailablePanel");
				IFisSystem.println(ex);
			}
		}
		// Flag replies are shown only in customer mode, because only that grid has cells for them.
		if (rtb != null && isShowCusInfo()) {
			String FlagTisco = "";
			String tmpCanOver = "";
			// shown under "Can Not Over Credit", so the flag is inverted
			if (rtb.getCanOver() == 'Y')
				tmpCanOver = "N";
			else if (rtb.getCanOver() == 'N')
				tmpCanOver = "Y";
	
			// The buy and sell flags together map to a status: both 'Y' gives Normal, only buy
			// gives Buy Only, only sell gives Sell Only, both 'N' gives Halt. Any other pair
			// leaves the cell empty.
			if (rtb.getCanBuy() == 'Y' && rtb.getCanSell() == 'Y')
				FlagTisco = "Normal";
			else if (rtb.getCanBuy() == 'Y' && rtb.getCanSell() == 'N')
				FlagTisco = "Buy Only";
			else if (rtb.getCanBuy() == 'N' && rtb.getCanSell() == 'Y')
				FlagTisco = "Sell Only";
			else if (rtb.getCanBuy() == 'N' && rtb.getCanSell() == 'N')
				FlagTisco = "Halt";
	
			// Row 5, column 6 is the value next to the "Can Not Over Credit" caption; row 3,
			// column 6 sits next to "Flag".
			getCreditAvailableGridwithMenu().setGridCell(5, 6, tmpCanOver);
			getCreditAvailableGridwithMenu().setGridCell(3, 6, FlagTisco);
	
			// Recolours the whole customer grid after the two cells change.
			resetFieldColorwithMenu();
		}
	
		// The total is shown only when customer mode and showTotalExp are both on; otherwise this
		// reply is ignored.
		if (rt7 != null && isShowCusInfo() && isShowTotalExp()) {
			if (rt7.getCreditAvailable() != null) {
				// The value is written only when the reply carries credit data, so a reply without
				// it leaves the previous total in place.
				getCreditAvailableGridwithMenu().setGridCell(2, 6, KnFormat.getDouble(rt7.getTotalAvailable(), 2, true, false, ' '));
			}
		}
	
		// Runs after every reply, including replies that matched none of the three types.
		setRepaint(true);
	}

	/**
	 * Empty hook; timed updates do not affect this panel.
	 */
	public void updateBsctByTime(Object[] updateBsctObj) {
	}

	public void updateBsctSometimes(Object[] updateBsctObj) {
	}

	/**
	 * Read by manageParameters as the default and by update to decide whether the AT7 total is
	 * shown.
	 */
	public boolean isShowTotalExp() {
		return showTotalExp;
	}

	public void setShowTotalExp(boolean showTotalExp) {
		// Writes the row 2, column 5 caption only when the flag is true; passing false leaves any
		// caption already written.
		if (showTotalExp) {
			getCreditAvailableGridwithMenu().setGridCell(2, 5, " Total Exprosure    : ");
		}
		this.showTotalExp = showTotalExp;
	}

	
}
