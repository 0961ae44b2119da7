/*
 * Shows one trading account's orders summarised by stock, a page at a time, in a grid above an
 * account entry strip. Pressing Enter in the account field runs confirmAuthorize; on success
 * setAccID sends an ATl request carrying the account, trader, page and rows per page through
 * changeMessage. The server reply reaches update, is parsed as RTl, and fills the grid column by
 * column, keeping the rows in osbs for the Insert key. nextPage and prevPage go through setPage,
 * which re-sends the request. msgflag gates setAccID: it must be true for a request to go out and
 * is cleared afterwards, so confirmAuthorize, resetMessage or the Enter handler must set it again
 * before the next account change.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderStockSummary;
import com.fs.fisweb.order.msg.order_web.ATl;
import com.fs.fisweb.order.msg.order_web.RTl;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 This is the panel to display summary order grouped by Stock.
 */

public class BViewSummaryOrderByStockPanel extends BaseOrderPanel implements ColumnSelectable{

	/**
	 View Summary by Stock Table
	 */
	private com.torrenix.awt.ScsGrid viewSummaryOrderGrid = null;

	/**
	 Window Style flag
	 */
	private int winStyle = -1;

	/**
	 * Built in initScreenVariable from the screen schema; update formats and places every grid
	 * cell through it, so it must exist before the first reply arrives.
	 */
	private DPCompare compare;

	/**
	 Curent page number
	 */
	private int page = 1;

	/**
	 Page count
	 */
	private int pageCount = 1;

	/**
	 Number of row to display unit
	 */
	private int numberOfRow = 5;

	/**
	 Number of Row 'All'
	 */
	private int count;

	/*
	 Properties for initial column setting
	 */
	private String[] columnSettings = {"Symbol,100,L", "Side,60,L,BS", "Price,100,R", "Volume,110,R", "TotalMatch,110,R", "Unmatch,100,R", "BuyCancel,100,R", "Mkt-Avg,100,R,MKT AVG"};

	/**
	 User ID of trader
	 */
	private String traderID;

	/**
	 Selected Symbol
	 */
	private String selectedSymbol = "";

	/**
	 Selected Side
	 */
	private char selectedSide = ' ';

	/**
	 Account panel UI
	 */
	private java.awt.Panel accPanel = null;

	/**
	 Account Field
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel accTextField = null;

	/**
	 Order Stock Summary message 
	 */
	private OrderStockSummary[] osbs;

	/**
	 * One listener object serves both the account field's key events and the grid's focus events;
	 * initConnections registers it, and it dispatches by event source.
	 */
	IvjEventHandler eventHandler = new IvjEventHandler();

	/**
	 flag for checking whether to send msg or no
	 */
	private boolean msgflag = true;

	/**
	 * to keep the old account id
	 */
	private String oldAccount;
	
	/**
	 * Filled in initScreenVariable with an element-by-element copy into a new array, so later
	 * replacement of columnSettings through setColumnSettings does not change it.
	 */
	private String [] columnSettingAll;
	
	/**
	 * Set in initScreenVariable to the same array reference as columnSettings;
	 * setColumnSettingDefault points both fields at one new array again.
	 */
	private String [] columnSettingDefault; 
	
	/**
	 Error Msg UI
	 */
	private java.awt.Label errMsg = null;

	/**
	 * Builds the grid, the account strip and the listeners through initialize; theme colours and
	 * properties are applied later, when initScreenVariable runs.
	 */
	public BViewSummaryOrderByStockPanel() {
		super();
		initialize();
	}

	/**
	 * Reacts only to events from this panel's own grid and account field; events from any other
	 * source fall through with no action. Each handled event goes through a connEtoC wrapper, so a
	 * Throwable raised by a handler never reaches AWT.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener {
		@Override
		public void focusGained(FocusEvent e) {
		}

		@Override
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == BViewSummaryOrderByStockPanel.this.getViewSummaryOrderGrid())
				connEtoC2(e);
		};

		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BViewSummaryOrderByStockPanel.this.getaccTextField())
				connEtoC1(e);
		}

		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == BViewSummaryOrderByStockPanel.this.getaccTextField())
				connEtoC3(e);
		}

		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	};

	/**
	 * Enter validates the typed account, and only if that passes is msgflag raised so setAccID is
	 * not blocked. The text is read before confirmAuthorize because a failed check writes
	 * oldAccount back into the field. With an empty field confirmAuthorize returns true, but
	 * setAccID("") returns without sending, which leaves msgflag true. Every key, Enter and Up
	 * included, ends with the whole text selected and the event consumed.
	 */
	public void accTextField_KeyPressed(KeyEvent keyEvent) {

		// user clicks Enter key in Account Field
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String acc = getaccTextField().getInputText();
			if (confirmAuthorize()) {
				setMsgflag(true);
				setAccID(acc);
			}
		}

		// move from Account Field to the grid
		if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getViewSummaryOrderGrid().requestFocus();
			getViewSummaryOrderGrid().setSelectedRow(0, true);
		}

		// for focus set to Account Field to select all text	
		getaccTextField().setSelectedStart(0);
		getaccTextField().setSelectedEnd(getaccTextField().getInputText().length());

		keyEvent.consume();
	}

	/**
	 * Re-applies the full-text selection after every key release, matching the pressed handler.
	 */
	public void accTextField_KeyReleased(KeyEvent keyEvent) {

		// for focus set to Account Field to select all text	
		getaccTextField().setSelectedStart(0);
		getaccTextField().setSelectedEnd(getaccTextField().getInputText().length());
		keyEvent.consume();
	}

	/**
	 Auto Generate : Check the cancel message (true :accept , false :none accept)
	 */
	@Override
	protected boolean checkCancelMessage(int envNo, MessageBase mb) {
		// Every cancel message is accepted, whatever its environment number or content.
		return true;
	}

	/**
	 Auto Generate : Check the request message (true :accept , false :none accept)
	 */
	@Override
	protected boolean checkRequestMessage(int envNo, MessageBase mb) {
		return true;
	}

	/**
	 Initialize all data in panel
	 */
	@Override
	public void clear() {
		// Repaint is turned off while each cell's colours and content are set to null across all
		// rows and columns. It is turned back on after the catch, so an exception here still
		// leaves the grid repainting.
		setRepaint(false);

		try {
			for (int i = 0; i < getViewSummaryOrderGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getViewSummaryOrderGrid().getNumberOfColumns(); j++) {
					getViewSummaryOrderGrid().setCellBackColor(i, j, null);
					getViewSummaryOrderGrid().setCellForeColor(i, j, null);
					getViewSummaryOrderGrid().setGridCell(i, j, null);
				}
			}
		} catch (Exception ex) {
			IFisSystem.println("Catch Exception in BViewSummaryOrderByStockPanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * for checking the dealer authorities to given account id;
	 * on failure the previous account is restored and an error message is shown
	 */
	public boolean confirmAuthorize() {

		// An empty field skips every check and counts as authorised.
		if (!getaccTextField().getInputText().equalsIgnoreCase("")) {
			//--- Check validation of Account ID ---//

			// Check Auth Authority
			getScreen().getApplet().setAccID(getaccTextField().getInputText());
			// The account is read back from the applet after it is stored there, so oldAccount
			// records the applet's value rather than the raw text.
			String acc = getScreen().getApplet().getAccID();
			// These user flags are set before the check; failures are then reported here, in
			// errMsg.
			getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
			getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
			// The viewer check runs only when the applet kept the typed ID unchanged, compared
			// case-insensitively.
			if (getaccTextField().getInputText().equalsIgnoreCase(getScreen().getApplet().getAccID())) {
				((BaseOrderScreen) getScreen()).checkViewerAuthorization();
			}

			// The authorize code is read even when checkViewerAuthorization was skipped. Code 1
			// (not authorised) and code 2 (invalid) both restore oldAccount, reselect it, refocus
			// the field, show the message and return false. For example, with A1 accepted earlier
			// and ZZ returning code 2, the field shows A1 again next to "Invalid Account ID.".
			switch (getScreen().getApplet().getMsgM().getCurrentUser().getAuthorizeCode()) {
				case 1 : //NOAUTH=1;		//non autorize
					{
						// Clearing msgflag means any later setAccID call is ignored until the flag
						// is raised again.
						setMsgflag(false);
						getaccTextField().setInputText(oldAccount);
						getaccTextField().setSelectedStart(0);
						getaccTextField().setSelectedEnd(getaccTextField().getInputText().length());
						getaccTextField().requestFocus();
						// Display Error Message to Account Field
						geterrMsg().setText("No Authorized to view this account.");
						return false;
					}
				case 2 : //INVALIAD=2;		//invalid
					{
						setMsgflag(false);
						getaccTextField().setInputText(oldAccount);
						getaccTextField().setSelectedStart(0);
						getaccTextField().setSelectedEnd(getaccTextField().getInputText().length());
						getaccTextField().requestFocus();
						// Display Error Message to Account Field
						geterrMsg().setText("Invalid Account ID.");
						return false;
					}
				default :
					{
						geterrMsg().setText("");
						// If modify account is success, then update oldAccount				
						oldAccount = acc;
						break;
					}
			}
			// end Check Authorized Account Authority
		}
		return true;
	}

	/**
	 * Any Throwable from the key-pressed handler goes to handleException, whose body is empty, so
	 * the exception is dropped.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.accTextField_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Wraps the grid focus-lost handler the same way, dropping any Throwable.
	 */
	private void connEtoC2(java.awt.event.FocusEvent arg1) {
		try {
			this.viewSummaryOrderGrid_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Wraps the key-released handler the same way.
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.accTextField_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 Generate message to send to screen.
	 @return message to send
	 */
	private ATl generateATl() {
		// Returns null when there is no order screen or no account; setAccID and setPage pass that
		// null straight to changeMessage. Otherwise the current user's ID is also stored as
		// traderID. The request asks for the current page with numberOfRow items per page, so
		// RowsCount decides the page size the server returns.
		if (getOrderScreen() == null)
			return null;
		if (getAccID() != null && !getAccID().equalsIgnoreCase("")) {
			this.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			ATl atl = new ATl(getOrderScreen());
			atl.setAccID(getAccID());
			atl.setCustType(' ');
			atl.setTraderID(getTraderID());
			atl.setPage(getPage());
			atl.setItemPerPage(getNumberOfRow());
			atl.setRequest();
			return atl;
		}
		return null;
	}

	/**
	 Create UI
	 */
	private java.awt.Panel getaccPanel() {
		// Created once: a gray strip holding the account field and errMsg, which are created
		// through their own getters on first use. resize later moves the strip below the grid and
		// widens it to 800.
		if (accPanel == null) {
			try {
				accPanel = new java.awt.Panel();
				accPanel.setName("accPanel");
				accPanel.setLayout(null);
				accPanel.setBackground(java.awt.Color.gray);
				accPanel.setBounds(0, 184, 786, 25);

				this.getaccPanel().add(this.getaccTextField(), this.getaccTextField().getName());
				this.getaccPanel().add(this.geterrMsg(), this.geterrMsg().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accPanel;
	}

	/**
	 Create UI
	 */
	private com.fs.fisweb.base.screen.component.TextFieldPanel getaccTextField() {
		// Created once: at most 10 characters, upper case, with the caption "ACCOUNT ". The font
		// set at the end replaces the bold dialog font set earlier.
		if (accTextField == null) {
			try {
				accTextField = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				accTextField.setName("accTextField");
				accTextField.setHotKeyType(2);
				accTextField.setInputText("");
				accTextField.setBackground(java.awt.Color.gray);
				accTextField.setForeground(java.awt.Color.white);
				accTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				accTextField.setBounds(5, 2, 166, 21);
				accTextField.setTypeText(0);
				accTextField.setMaxLength(10);
				accTextField.setUpperCase(true);
				accTextField.setDisplayedText("ACCOUNT ");
				accTextField.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accTextField;
	}

	private static void getBuilderData() {
	}

	/**
	 Get String from Grid selected
	 @return selected grid string data
	 */
	public String[][] getClipBoardString() {
		// Reads the grid content through ScsGrid.getGridString(true) for copying out.
		return getViewSummaryOrderGrid().getGridString(true);
	}
	/**
	 * Column setting All.
	 */
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	/**
	 * Column setting Default.
	 */
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 Column Setting Array propertie
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 Count property
	 */
	public int getCount() {
		return count;
	}
	/**
	 * Get default column setting
	 */
	@Override
	public String[] getDefaultColumnSetting() {
		// Returns the current columnSettings, which setColumnSettings or setColumnSettingDefault
		// may already have replaced.
		return this.getColumnSettings();
	}

	/**
	 * Created once; its placeholder text is cleared in initScreenVariable, and the font from
	 * IFisScreenParameter replaces the bold one set before it.
	 */
	private java.awt.Label geterrMsg() {
		if (errMsg == null) {
			try {
				errMsg = new java.awt.Label();
				errMsg.setName("errMsg");
				errMsg.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				errMsg.setText("Label1");
				errMsg.setBounds(232, 3, 150, 20);
				errMsg.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errMsg;
	}
	/**
	 * Grid for setting column.
	 */
	@Override
	public ScsGrid getGridToSetting() {
		// This grid is also registered with this panel as its column selector in initialize.
		return getViewSummaryOrderGrid();
	}

	/**
	 Number of row to display property
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 Page number property
	 */
	public int getPage() {
		return page;
	}

	/**
	 Page count
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 Property Selected Side
	 */
	public char getSelectedSide() {
		return selectedSide;
	}

	/**
	 Property Selected Symbol
	 */
	public String getSelectedSymbol() {
		return selectedSymbol;
	}

	/**
	 Property Trader ID
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 ViewSummaryByStock Table
	 */
	private com.torrenix.awt.ScsGrid getViewSummaryOrderGrid() {
		// Created once with nine columns: the eight data columns plus a 3-pixel trailing column
		// with no title. Mouse input is disabled and setKeyMove is false, so row movement is done
		// in handleKeyPressed. The row count is set later by setNumberOfRow.
		if (viewSummaryOrderGrid == null) {
			try {
				viewSummaryOrderGrid = new com.torrenix.awt.ScsGrid();
				viewSummaryOrderGrid.setName("ViewSummaryOrderGrid");
				String[] gridColumnSettings = { "STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", "BS|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH", "PRICE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "MATCHED|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "UNMATCH|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "CANCEL|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", "MKT AVG|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|3|false|true|false|VARIABLEWIDTH" };
				viewSummaryOrderGrid.setColumnSettings(gridColumnSettings);
				viewSummaryOrderGrid.setRowSelectBorder(false);
				viewSummaryOrderGrid.setCustomizeGrid(false);
				viewSummaryOrderGrid.setRowSelectColor(java.awt.Color.lightGray);
				viewSummaryOrderGrid.setRowSelectBorderColor(java.awt.Color.lightGray);
				viewSummaryOrderGrid.setKeyMove(false);
				viewSummaryOrderGrid.setBounds(0, 0, 800, 120);
				viewSummaryOrderGrid.setEnabled(true);
				viewSummaryOrderGrid.setRowFocus(0);
				viewSummaryOrderGrid.setDisableMouse(true);
				viewSummaryOrderGrid.setHeaderHeight(20);
				viewSummaryOrderGrid.setRowHeight(18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return viewSummaryOrderGrid;
	}

	/**
	 Window Style propertie
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 handle method execute from parent panel when some action is fired
	 @param key KeyEvent
	 */
	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent key) {
		// Holds the first selected row; with several rows selected, the others are ignored.
		int selected_ind;
		if (getViewSummaryOrderGrid().getSelectedRows().length <= 0) {
			// With no row selected, Insert is swallowed, Up selects the first row, and other keys
			// go to the parent.
			if (key.getKeyCode() == KeyEvent.VK_INSERT) {
				return true;
			} else if (key.getKeyCode() == KeyEvent.VK_UP) {
				getViewSummaryOrderGrid().requestFocus();
				getViewSummaryOrderGrid().setSelectedRow(0, true);
				return true;
			} else {
				return super.handleKeyPressed(key);
			}
		} else {
			selected_ind = getViewSummaryOrderGrid().getSelectedRows()[0];
		}

		switch (key.getKeyCode()) {

			case java.awt.event.KeyEvent.VK_ESCAPE :
				{
					getViewSummaryOrderGrid().deselectAllRows();
					getaccTextField().requestFocus();
					return true;
				}

			// Acts only when the key came from the grid, yet returns true whatever the source.
			// Moving up from row 0 wraps to count - 1, the row total from the last reply. For
			// example, with count 4 the selection goes from row 0 to row 3.
			case java.awt.event.KeyEvent.VK_UP :
				{
					if (key.getSource() == getViewSummaryOrderGrid()) {
						key.consume();
						if (selected_ind == 0) {
							getViewSummaryOrderGrid().setSelectedRow(selected_ind, true);
						}
						if (selected_ind >= 0) {
							getViewSummaryOrderGrid().setSelectedRow(selected_ind, false);
						}
						if (selected_ind <= 0) {
							selected_ind = count - 1;
						} else {
							selected_ind--;
						}
						getViewSummaryOrderGrid().setSelectedRow(selected_ind, true);
					}
					return true;
				}

			// Moves down only while the row is below both numberOfRow - 1 and count - 1; otherwise
			// it wraps to row 0. For example, with numberOfRow 5 and count 3, Down on row 2 goes
			// to row 0.
			case java.awt.event.KeyEvent.VK_DOWN :
				{
					key.consume();

					if (selected_ind >= 0) {
						getViewSummaryOrderGrid().setSelectedRow(selected_ind, false);
					}

					if (selected_ind >= 0 && selected_ind < numberOfRow - 1 && selected_ind < getCount() - 1) {
						selected_ind = selected_ind + 1;
					} else {
						selected_ind = 0;
					}
					getViewSummaryOrderGrid().setSelectedRow(selected_ind, true);
					return true;
				}

			// Hands focus back to the account field, then lets the parent handle the key too.
			case java.awt.event.KeyEvent.VK_RIGHT :
			case java.awt.event.KeyEvent.VK_LEFT :
				{
					getaccTextField().requestFocus();
					break;
				}
			// Copies the selected row's symbol and side into the applet through the setters. If
			// there is no data, or the row is past the end of osbs, the key is swallowed and the
			// parent never sees it.
			case KeyEvent.VK_INSERT :
				{
					selected_ind = getViewSummaryOrderGrid().getSelectedRows()[0];
					if (osbs == null || osbs.length < (selected_ind + 1)) {
						return true;
					}
					setSelectedSymbol(osbs[selected_ind].getSecSymbol());
					setSelectedSide(osbs[selected_ind].getSide());
					getaccTextField().requestFocus();
					break;
				}
		}
		return super.handleKeyPressed(key);
	}

	/**
	 * Empty body: each Throwable passed here from the wrappers and lazy getters is discarded.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Key events come only from the account field and focus events only from the grid, matching
	 * the source checks in IvjEventHandler.
	 */
	private void initConnections() throws java.lang.Exception {
		getaccTextField().addKeyListener(eventHandler);
		getViewSummaryOrderGrid().addFocusListener(eventHandler);
	}

	/**
	 Custom initialize method
	 */
	private void initialize() {
		// The grid is added before the account strip; both are created on first access through
		// their getters.
		try {
			setName("BViewSummaryOrderByStockPanel");
			setSize(790, 223);
			add(getViewSummaryOrderGrid(), getViewSummaryOrderGrid().getName());
			add(getaccPanel(), getaccPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Row 0 starts unselected, so the first key press takes the no-selection branch of
		// handleKeyPressed.
		getViewSummaryOrderGrid().setSelectedRow(0, false);

		// Registers this panel as the grid's ColumnSelectable, which supplies the column settings.
		getGridToSetting().setColumnSelectTable(this);
	}
	/**
	 Custom init screen method
	 */
	@Override
	protected void initScreenVariable() {
		// Needs getSchema and the screen's theme colours, so it runs after construction.
		// manageParameters may change the row count and resize the panel here. A header effect is
		// applied only for a positive WindowStyle, so the default of -1 leaves it off.
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		getViewSummaryOrderGrid().setHeaderBackground(getBackground("TITLE1"));
		getViewSummaryOrderGrid().setHeaderColor(getForeground("TITLE1"));
		getViewSummaryOrderGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		getaccPanel().setBackground(getBackground("BASE5"));
		getaccTextField().setInputBackground(getBackground("BASE6"));
		getaccTextField().setInputForeground(getForeground("BASE6"));

		geterrMsg().setText("");
		geterrMsg().setBackground(getBackground("BASE5"));
		geterrMsg().setForeground(getForeground("BASE5"));

		manageParameters();

		if (getWinStyle() > 0)
			getViewSummaryOrderGrid().setHeaderEffect(getWinStyle());
		
		//---For Column Setting---//
		columnSettingDefault = this.getColumnSettings();
		// A separate array is built so columnSettingAll keeps the initial settings even after
		// columnSettings is replaced.
		columnSettingAll = new String[this.getColumnSettings().length];
		for(int i = 0; i<columnSettingAll.length; i++){
			columnSettingAll[i]= this.getColumnSettings()[i];
		}		
	}

	/**
	 Property flag for sending msg
	 */
	public boolean isMsgflag() {
		return msgflag;
	}

	/**
	 * Stand-alone harness: shows the panel in a frame, then grows the frame by its insets so the
	 * content area keeps the panel's size. Closing the frame exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.BViewSummaryOrderByStockPanel aBViewSummaryOrderByStockPanel;
			aBViewSummaryOrderByStockPanel = new com.fs.fisweb.order.screen.component.BViewSummaryOrderByStockPanel();
			aFrame.add("Center", aBViewSummaryOrderByStockPanel);
			aFrame.setSize(aBViewSummaryOrderByStockPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 Set current UI property
	 */
	private void manageParameters() {
		// Reads WindowStyle and RowsCount from the screen properties, passing the current value of
		// each with its key. RowsCount goes through setNumberOfRow, so it is clamped to 1..30 and
		// resizes the grid when the value changes.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	}

	/**
	 Tigger method for send [ALL] next page to server
	 */
	public void nextPage() {
		// Moves only while page < pageCount, the last page from the latest reply; setPage sends
		// the new request. For example, page 2 of 3 becomes 3 and a request for page 3 goes out. A
		// selection is reset to row 0.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
			if (getViewSummaryOrderGrid().getSelectedRows().length > 0) {
				getViewSummaryOrderGrid().deselectAllRows();
				getViewSummaryOrderGrid().setSelectedRow(0, true);
			}
		}
	}

	@Override
	public void onLogin()
	{
	}
	@Override
	public void onLogout()
	{
	}
	/**
	 Tigger method for send [ALL] previous page to server
	 */
	public void prevPage() {
		// Mirrors nextPage with 1 as the lower bound, so page 1 stays put and sends nothing.
		if (getPage() > 1) {
			setPage(getPage() - 1);
			if (getViewSummaryOrderGrid().getSelectedRows().length > 0) {
				getViewSummaryOrderGrid().deselectAllRows();
				getViewSummaryOrderGrid().setSelectedRow(0, true);
			}
		}
	}

	/**
	 Set focus to control.
	 */
	@Override
	public void requestFocus() {
		// Focus goes to the account field, never to the grid, with all its text selected.
		getaccTextField().requestFocus();
		getaccTextField().setSelectedStart(0);
		// Selection length uses the input text.
		getaccTextField().setSelectedEnd(getaccTextField().getInputText().length());
		// The extra field flag is set only when symbol highlighting is switched off.
		if(!IFisScreenParameter.getSelf().isHighlightSymbol()){
			getaccTextField().setFlagViewSummaryOrderByStock(true);
		}
		
	}

	/**
	 Reset Message 
	 */
	@Override
	public void resetMessage() {
		// Clears the outstanding message and the error text, and raises msgflag so the next
		// setAccID sends a request.
		changeMessage(0, null);
		geterrMsg().setText("");
		setMsgflag(true);
	}

	/**
	 Adjust UI display
	 */
	@Override
	public void resize() {

		// Stacks the grid at the top, a 10-pixel gap, then the account strip, all 800 wide. For
		// example, a 120-pixel grid and a 25-pixel strip give a panel height of 120 + 10 + 25 =
		// 155. errMsg sits 25 pixels past the field's width, at x 191 for a 166-wide field.
		int defaultWidth = 800;
		int sumY = 0;

		getViewSummaryOrderGrid().setLocation(0, 0);
		sumY = getViewSummaryOrderGrid().getSize().height + 10;

		getaccTextField().setLocation(5, 0);
		this.geterrMsg().setLocation(this.getaccTextField().getSize().width + 25, 3);
		this.getaccPanel().setLocation(0, sumY);

		this.getaccPanel().setSize(defaultWidth, this.getaccPanel().getSize().height);

		sumY += this.getaccPanel().getSize().height;

		setSize(defaultWidth, sumY);
	}

	/**
	 Property AccID
	 */
	@Override
	public void setAccID(String newAccID) {
		// Does nothing while msgflag is false or the ID is empty. The page is reset through the
		// field rather than setPage, so exactly one request goes out. msgflag is then cleared, so
		// repeated calls send nothing until the flag is raised again.
		if (!isMsgflag()) {
			return;
		}

		if ("".equals(newAccID)) {
			return;
		} else {
			accID = newAccID;
		}
		getaccTextField().setText(accID);
		page = 1;
		changeMessage(0, generateATl());

		setMsgflag(false);
	}
	/**
	 * Set the default column setting.
	 */
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Points both fields at one array; unlike setColumnSettings, the column list is not
		// refreshed here.
		this.columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	/**
	 Column Setting Array propertie
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// The column list is refreshed so the next update iterates the new columns.
		columnSettings = newColumnSettings;
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();
	}
	/**
	 Count property
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * Set the new Column setting Value.
	 */
	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	/**
	 Property flag for sending msg
	 */
	public void setMsgflag(boolean newMsgflag) {
		msgflag = newMsgflag;
	}

	/**
	 Property NumberOfRow
	 */
	public void setNumberOfRow(int newNumberOfRow) {

		// The early return compares the raw value before clamping, so asking for 50 twice sets 30
		// both times and resizes twice.
		if (numberOfRow == newNumberOfRow)
			return;

		// Zero or a negative value becomes 1, and anything over 30 becomes 30; for example, 50
		// gives 30 grid rows.
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		}

		// Change Row Count Now
		getViewSummaryOrderGrid().setNumberOfRows(numberOfRow);

		resize();
	}

	/**
	 Curent page number property
	 */
	public void setPage(int newPage) {
		// Changing the page always sends a request for the new page; an unchanged page sends
		// nothing.
		if (page == newPage)
			return;

		page = newPage;
		changeMessage(0, generateATl());
	}

	/**
	 Page count property
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	@Override
	public void setRepaint(boolean r) {
		getViewSummaryOrderGrid().setRepaint(r);
	}

	/**
	 Property Selected Side
	 */
	public void setSelectedSide(char newSelectedSide) {
		selectedSide = newSelectedSide;
		// The side is also pushed to the applet, which makes it available outside this panel.
		getScreen().getApplet().setSide(selectedSide);
	}

	/**
	 Property Selected Symbol
	 */
	public void setSelectedSymbol(String newSelectedSymbol) {
		// A null symbol is ignored, leaving both this field and the applet's symbol unchanged.
		if (newSelectedSymbol == null)
			return;
		selectedSymbol = newSelectedSymbol;
		getScreen().getApplet().setSecSymbol(selectedSymbol);
	}

	/**
	 Property Trader ID
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	/**
	 Set Window Style to UI
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 Calling when nessage is arraving from server
	 */
	@Override
	public void update(java.util.Observable arg1) {
		// Replies that RTl.parse cannot read, returning null, are ignored and leave the grid
		// untouched.
		RTl rtl = RTl.parse(arg1);
		if (rtl == null) {
			return;
		}

		// The page is assigned directly rather than through setPage, so a reply never triggers
		// another request.
		page = rtl.getCurPage();
		setPageCount(rtl.getLastPage());
		setCount(rtl.getCount());

		// Clear data from Grid
		setRepaint(false);
		try {
			clear();

			int i, col;
			String keepSecSymbol = "";
			Securities sec = null;
			int dec = 2;
			int avgdec = 5;
			// Kept for the Insert key, which reads the symbol and side by grid row index.
			osbs = rtl.getOrderStockSum();

			// Rows are filled up to the reply's count; cells for column types not listed below
			// stay blank after clear.
			for (i = 0; i < rtl.getCount(); i++) {
				for (col = 0; col < this.getColumnList().size(); col++) {
					ColumnData cd = this.getColumnList().getColumnData(col);
					if (cd != null) {
						compare.notCompare();
						if (cd.getType().equalsIgnoreCase("Symbol")) {
							// A symbol equal to the previous row's is shown blank, so consecutive
							// rows for one stock appear as a group.
							if (osbs[i].getSecSymbol().equalsIgnoreCase(keepSecSymbol)) {
								compare.setText("");
							} else {
								compare.compareD(' ');
								compare.setText(osbs[i].getSecSymbol());
							}
							// The decimals for price and average come from the security record;
							// when no record is found, the previous row's values, or 2 and 5 at
							// first, carry over.
							sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(osbs[i].getSecSymbol()));
							if (sec != null) {
								dec = sec.getDecInPrice();
								avgdec = sec.getAvgDecInPrice();
							}
							keepSecSymbol = osbs[i].getSecSymbol();
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Side")) {
							// Side 'E' is passed to compareD as 'S', but the cell still shows 'E'.
							compare.compareD( ((osbs[i].getSide() == 'E' ) ? 'S' : osbs[i].getSide() ));
							compare.setText(osbs[i].getSide());
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Price")) {
							// A zero price is formatted with 0 decimals; any other price uses the
							// security's dec.
							if (osbs[i].getPrice() == 0.0)
								compare.setText(KnFormat.getDouble(osbs[i].getPrice(), 0));
							else
								compare.setText(KnFormat.getDouble(osbs[i].getPrice(), dec));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Volume")) {
							compare.setText(KnFormat.getLong(osbs[i].getVolume(), true));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
							compare.setText(KnFormat.getLong(osbs[i].getMatchVolume(), true));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
							compare.setText(KnFormat.getLong(osbs[i].getUnmatchVolume(), true));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
							compare.setText(KnFormat.getLong(osbs[i].getCancelVolume(), true));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Mkt-Avg")) {
							// The average price uses avgdec, which comes from the security's
							// average-price decimals.
							compare.setText(KnFormat.getDouble(osbs[i].getAvgPrice(), avgdec, true, false, ' '));
							compare.displayField(getViewSummaryOrderGrid(), i, col);
						}
					}
				}
			}
		} catch (Exception ex) {
			IFisSystem.println("Catch Exception in BViewSummaryOrderByStockPanel : update");
			IFisSystem.println( ex);
		}

		setRepaint(true);
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Clearing the selection on focus loss means the next key press in handleKeyPressed takes the
	 * no-selection branch.
	 */
	public void viewSummaryOrderGrid_FocusLost(java.awt.event.FocusEvent focusEvent) {
		// Let Table lost selected row
		getViewSummaryOrderGrid().deselectAllRows();
	}
}
