/*
 * Lets a trader look up investor accounts by A/O code and shows them in a paged grid with account,
 * name and A/O columns. A filter bar below the grid holds an A/O field, an expand choice, a sort
 * choice and a name filter. Enter in any of these calls submit, which compares the controls with
 * the filter last sent. If something changed, it queues an AT6 request for page one on the screen.
 * RT6 replies come back through update, which either shows an error code or fills the grid and
 * records the current page, page count and row count. Page, PageCount, Count, ValidAoId and the
 * Filter* fields link the request path to the reply path.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.ViewInvestorByTrader;
import com.fs.fisweb.order.msg.order_web.AT6;
import com.fs.fisweb.order.msg.order_web.RT6;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.util.Observable;

/**
 * Registers itself with its own grid as the column-select table in initialize; the column-setting
 * getters and setters below belong to the ColumnSelectable side.
 */
public class AViewInvestorByTraderPanel extends BaseOrderPanel implements ColumnSelectable {
	private TextFieldPanel ao_IDTF = null;
	private ScsGrid detailGrid = null;
	private ChoicePanel expandPageList = null;
	/**
	 * A single listener is shared by all four filter controls and tells them apart by event
	 * source.
	 */
	EventHandler eventHandler = new EventHandler();
	private DPCompare compare;
	/**
	 * The first field of each entry, "Account", "Name" or "A/O", is the type that update matches
	 * when it decides what text goes into each grid column.
	 */
	private String[] columnSettings = {"Account,100,L", "Name,600,L", "A/O,94,L"};
	// Screen Layout
	private int winStyle = -1;
	private java.awt.Label controlLabel = null;
	private java.awt.Label errorMsgLabel = null;
	private ChoicePanel sortChoice = null;
	private java.awt.Label selectName = null;
	private TextFixLength nameSelectedTextField = null;
	/**
	 * Set when Up or Down moves the selection into the grid. While it is true, a click on any
	 * filter control clears the grid selection and sends focus back to the A/O field.
	 */
	private boolean focusGrid = false;
	/**
	 * Set when Insert passes a row's account on. Every key press through handleKeyPressed clears
	 * it, and while it is true resetMessage keeps the current page instead of going back to page
	 * 1.
	 */
	private boolean PressInsert = false;
	/**
	 * When true, requestFocus goes to the grid and setAoID restores the saved expand, sort and
	 * selected row before sending its request.
	 */
	private boolean loadBackScreen = false;
	/**
	 * Set by requestNextPage so the next reply reselects a row at the same position on the new
	 * page.
	 */
	private boolean PageDown = false;
	// Number of grid rows shown per page
	private int rowsCount = 0;
	/**
	 * Stays -1 until update finds an Account column; Insert reads the account number from this
	 * column.
	 */
	private int col_accno = -1;

	/**
	 * These hold the filter values last sent by generateAT6. submit compares the live controls
	 * against them to decide whether a new request is needed.
	 */
	private String FilterAoId = "";
	private String FilterName = "";
	private int FilterSortIndex;
	private int FilterExpandIndex;
	private int FilterLineSelected;
	/**
	 * Set by update from the reply's return code. While it is false, submit will not resend the
	 * same A/O.
	 */
	private boolean ValidAoId;

	/**
	 * Page is 1-based and may be overwritten by the reply. PageCount is the last page the reply
	 * reported, and Count is the number of rows it filled.
	 */
	private int Page = 1;
	private int PageCount = 0;
	private int Count = 0;

	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	/**
	 * Sends key presses and clicks from the four filter controls to their handlers through the
	 * connEtoC wrappers and ignores all other events. Grid keys never come here; they reach
	 * handleKeyPressed.
	 */
	class EventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		/**
		 * These are separate checks, but an event has only one source, so at most one handler
		 * runs.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getAo_IDTF())
				connEtoC1(e);
			if (e.getSource() == getNameSelectedTextField())
				connEtoC7(e);
			if (e.getSource() == getSortChoice())
				connEtoC6(e);
			if (e.getSource() == getExpandPageList())
				connEtoC2(e);

		}

		public void keyReleased(java.awt.event.KeyEvent e) {

		}

		public void keyTyped(java.awt.event.KeyEvent e) {

		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == getAo_IDTF())
				connEtoC8(e);
			if (e.getSource() == getNameSelectedTextField())
				connEtoC11(e);
			if (e.getSource() == getSortChoice())
				connEtoC10(e);
			if (e.getSource() == getExpandPageList())
				connEtoC9(e);

		}

		public void mouseEntered(java.awt.event.MouseEvent e) {

		}

		public void mouseExited(java.awt.event.MouseEvent e) {

		}

		public void mousePressed(java.awt.event.MouseEvent e) {

		}

		public void mouseReleased(java.awt.event.MouseEvent e) {

		}
	}

	/**
	 * Constructor
	 */
	public AViewInvestorByTraderPanel() {

		super();
		// Builds and adds every child component and attaches the listeners, so the getters below
		// already return live components.
		initialize();

	}

	/**
	 * Left wraps around to the name field and Right moves to the expand choice. Left and Right
	 * together move focus around the four controls in a ring. Tab with any modifier, such as
	 * Shift+Tab, goes back to the name field; a plain Tab does nothing here.
	 */
	public void ao_IDTF_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		focusGrid = false;
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_LEFT :
				getNameSelectedTextField().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != 0)
					getNameSelectedTextField().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				getExpandPageList().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_ENTER :
				// submit returns -1 for a blank or rejected A/O. Focus then stays in the A/O field
				// with its text selected.
				if (submit() >= 0)
					getExpandPageList().requestFocus();
				break;
		}
	}

	/**
	 * Clicking a filter control while the grid holds the selection cancels that selection.
	 */
	public void ao_IDTF_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if (focusGrid) {
			getDetailGrid().deselectAllRows();
			getAo_IDTF().requestFocus();
			focusGrid = false;
		}
		return;
	}

	/**
	 * Accepts every cancel message without checking.
	 */
	protected boolean checkCancelMessage(int idx, MessageBase msgBase) {
		return true;
	}

	/**
	 * Accepts every request message without checking.
	 */
	protected boolean checkRequestMessage(int idx, MessageBase msgBase) {
		return true;
	}

	/**
	 * Empties every cell while the grid stays the same size, with repaint switched off during the
	 * loop. Any exception is only logged.
	 */
	public void clear() {
		setRepaint(false);
		try {
			int i = 0;
			for (i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
					getDetailGrid().setGridCell(i, j, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AViewInvestorByTraderPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Each connEtoC wrapper passes any Throwable from its handler to handleException, so it never
	 * reaches the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			ao_IDTF_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC10(java.awt.event.MouseEvent arg1) {
		try {
			sortChoice_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC11(java.awt.event.MouseEvent arg1) {
		try {
			nameSelectedTextField_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			expandPageList_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			sortChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			nameSelectedTextField_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC8(java.awt.event.MouseEvent arg1) {
		try {
			ao_IDTF_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC9(java.awt.event.MouseEvent arg1) {
		try {
			expandPageList_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Left moves to the A/O field, Right moves to the sort choice, and Enter submits and then
	 * moves on.
	 */
	public void expandPageList_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		focusGrid = false;
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_LEFT :
				getAo_IDTF().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != 0)
					getAo_IDTF().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				getSortChoice().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_ENTER :
				if (submit() >= 0)
					getSortChoice().requestFocus();
				break;
		}

	}

	public void expandPageList_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if (focusGrid) {
			getDetailGrid().deselectAllRows();
			getAo_IDTF().requestFocus();
			focusGrid = false;
		}
		return;

	}

	/**
	 * Get a selected line (row no.) If line is not selected, return -1
	 */
	public int findSelectedIndex() {
		// An empty selection array makes [0] throw ArrayIndexOutOfBoundsException, which comes
		// back as -1.
		try {
			return (getDetailGrid().getSelectedRows()[0]);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Copies the current control values into the Filter* fields before building the request, so a
	 * later submit compares against what was really sent. Page and rowsCount set the paging. The
	 * trader ID comes from the logged-in user. The request is queued on the screen, and its RT6
	 * reply arrives through update.
	 */
	private void generateAT6() {
		//
		// Generate AT6 to ask A/O infomation
		//

		FilterAoId = getAo_IDTF().getInputText();
		FilterExpandIndex = getExpandPageList().getSelectedChoiceIndex();
		FilterSortIndex = getSortChoice().getSelectedChoiceIndex();
		FilterName = getNameSelectedTextField().getText().trim();
		AT6 at6 = new AT6(getOrderScreen());
		at6.setCurPage(Page);
		at6.setItemPerPage(rowsCount);
		at6.setAONo(FilterAoId);
		// This is the first character of the choice text, so "Y - Yes" sends 'Y' and "N - No"
		// sends 'N'.
		at6.setExpandFlag(getExpandPageList().getSelectedChoice().charAt(0));
		at6.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		at6.setSort(FilterSortIndex);
		at6.setFilter(FilterName);
		at6.setRequest();
		getScreen().addRequest(at6);
	}

	/**
	 * Return the Ao_IDTF property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getAo_IDTF() {
		// Created lazily on first call and then reused. If construction throws, the exception is
		// swallowed and the field may still be null.
		if (ao_IDTF == null) {
			try {
				ao_IDTF = new TextFieldPanel();
				ao_IDTF.setName("Ao_IDTF");
				ao_IDTF.setInputText("");
				ao_IDTF.setBackground(java.awt.Color.gray);
				ao_IDTF.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ao_IDTF.setBounds(5, 124, 129, 21);
				ao_IDTF.setTypeText(4);
				// A/O input is limited to four characters and upper-cased.
				ao_IDTF.setMaxLength(4);
				ao_IDTF.setUpperCase(true);
				ao_IDTF.setDisplayedText("ENTER A/O");
				// ao_IDTF is already assigned at this point, so this nested getter call returns
				// the same object without recursing.
				getAo_IDTF().setInputForeground(Color.gray);
				// Overrides the Arial font set above with the screen-parameter font.
				ao_IDTF.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ao_IDTF;
	}

	public String getAoID() {
		return getAo_IDTF().getInputText();
	}

	public String[][] getClipBoardString() {
		return getDetailGrid().getGridString(true);
	}

	public int getCol_accno() {
		return col_accno;
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public DPCompare getCompare() {
		return compare;
	}

	/**
	 * Return the controlLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getcontrolLabel() {
		if (controlLabel == null) {
			try {
				controlLabel = new java.awt.Label();
				controlLabel.setName("controlLabel");
				controlLabel.setText("");
				controlLabel.setBackground(java.awt.Color.gray);
				controlLabel.setBounds(0, 122, 800, 25);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controlLabel;
	}

	/**
	 * Returns the current columnSettings, not columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	/**
	 * Return the DetailGrid property value.
	 * 
	 * @return ScsGrid
	 */
	private ScsGrid getDetailGrid() {
		if (detailGrid == null) {
			try {
				detailGrid = new ScsGrid();
				detailGrid.setName("DetailGrid");
				// Column widths 100, 600 and 94 match the widths in columnSettings.
				String[] detailGridColumnSettings = new String[]{" ACCOUNT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", "NAME|LEFT|CENTER|600|false|true|false|VARIABLEWIDTH", "A/O|CENTER|CENTER|94|false|true|false|VARIABLEWIDTH",};
				detailGrid.setColumnSettings(detailGridColumnSettings);
				detailGrid.setForceChangeFont(true);
				detailGrid.setRowSelectBorder(false);
				detailGrid.setSelectedBlankRow(false);
				detailGrid.setKeyMove(false);
				detailGrid.setCellSelection(false);
				// These bounds are provisional; resize moves the grid to the top-left corner.
				detailGrid.setBounds(0, 2, 551, 366);
				detailGrid.setGridTextFontAutoResize(false);
				detailGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return detailGrid;
	}

	/**
	 * Return the ErrorMsgLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorMsgLabel() {
		if (errorMsgLabel == null) {
			try {
				errorMsgLabel = new java.awt.Label();
				errorMsgLabel.setName("ErrorMsgLabel");
				errorMsgLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				errorMsgLabel.setText("");
				errorMsgLabel.setBackground(java.awt.Color.red);
				errorMsgLabel.setBounds(661, 123, 134, 23);
				errorMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return errorMsgLabel;
	}

	/**
	 * Return the ExpandPageList property value.
	 * 
	 * @return ChoicePanel
	 */
	private ChoicePanel getExpandPageList() {
		if (expandPageList == null) {
			try {
				expandPageList = new ChoicePanel();
				expandPageList.setName("ExpandPageList");
				expandPageList.setSpaceKeyRolling(1);
				expandPageList.setEnableKeyArrow(true);
				expandPageList.setBackground(java.awt.Color.gray);
				// Index 0 means Yes and index 1 means No, and setYesNo relies on this order. The
				// default is No.
				String[] expandChoiceList = new String[]{"Y - Yes", "N - No",};
				expandPageList.setChoiceList(expandChoiceList);
				expandPageList.setSelectedChoiceIndex(1);
				expandPageList.setBounds(140, 124, 130, 21);
				expandPageList.setUpDownEnable(true);
				expandPageList.setDisplayedText("EXPAND");
				expandPageList.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return expandPageList;
	}

	public ScsGrid getGridToSetting() {
		return getDetailGrid();
	}

	/**
	 * Return the NameSelectedTextField property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getNameSelectedTextField() {
		if (nameSelectedTextField == null) {
			try {
				nameSelectedTextField = new TextFixLength();
				nameSelectedTextField.setName("NameSelectedTextField");
				nameSelectedTextField.setBounds(510, 123, 196, 22);
				nameSelectedTextField.setComma(true);
				nameSelectedTextField.setMaxLength(32);
				nameSelectedTextField.setUpperCase(true);
				nameSelectedTextField.setDot(true);
				nameSelectedTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return nameSelectedTextField;
	}

	/**
	 * @return int
	 */
	public int getRowsCount() {
		return rowsCount;
	}

	/**
	 * Return the SelectName property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getSelectName() {
		if (selectName == null) {
			try {
				selectName = new java.awt.Label();
				selectName.setName("SelectName");
				selectName.setText(" NAME");
				selectName.setBackground(java.awt.Color.gray);
				selectName.setVisible(true);
				selectName.setForeground(java.awt.Color.black);
				selectName.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				selectName.setBounds(465, 123, 43, 23);
				selectName.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return selectName;
	}

	/**
	 * Return the SortChoice property value.
	 * 
	 * @return ChoicePanel
	 */
	private ChoicePanel getSortChoice() {
		if (sortChoice == null) {
			try {
				sortChoice = new ChoicePanel();
				sortChoice.setName("SortChoice");
				sortChoice.setSpaceKeyRolling(1);
				// The selected index is sent unchanged as the AT6 sort code, so this order fixes
				// the codes: 0 NAME, 1 ACCOUNT, 2 A/O & NAME, 3 A/O & ACCOUNT.
				String[] sortChoiceList = new String[]{"NAME", "ACCOUNT", "A/O & NAME", "A/O & ACCOUNT",};
				sortChoice.setChoiceList(sortChoiceList);
				sortChoice.setBackground(java.awt.Color.gray);
				sortChoice.setForeground(java.awt.Color.black);
				sortChoice.setEnableKeyArrow(true);
				sortChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				sortChoice.setSelectedChoiceIndex(0);
				sortChoice.setBounds(280, 123, 175, 22);
				sortChoice.setUpDownEnable(true);
				sortChoice.setDisplayedText("SORT");
				sortChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return sortChoice;
	}

	/**
	 * Gets the winStyle property (int) value.
	 * 
	 * @return The winStyle property value.
	 * @see #setWinStyle
	 */
	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Handles keys whose source is the grid or any TextField and returns true when it has dealt
	 * with the key itself. Each press first clears loadBackScreen and PressInsert.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		super.handleKeyPressed(keyEvent);
		setLoadBackScreen(false);
		PressInsert = false;
		if ((keyEvent.getSource() instanceof ScsGrid) || (keyEvent.getSource() instanceof TextField)) {
			int selected_ind = findSelectedIndex();
			switch (keyEvent.getKeyCode()) {
				// Left or Right while the grid has the selection sends focus back to the A/O
				// field. The key is consumed in every case.
				case java.awt.event.KeyEvent.VK_LEFT :
				case java.awt.event.KeyEvent.VK_RIGHT :
					if (focusGrid) {
						getDetailGrid().deselectAllRows();
						getAo_IDTF().requestFocus();
						focusGrid = false;
					}
					keyEvent.consume();
					break;
				case java.awt.event.KeyEvent.VK_TAB :
					// Tab with a row below the first selected clears the selection, calls
					// setSelectedRow for row 0, and returns focus to the A/O field.
					if (selected_ind > 0) {
						getDetailGrid().deselectAllRows();
						getDetailGrid().setSelectedRow(0, false);
						getAo_IDTF().requestFocus();
					}
					break;
				// Up wraps around: with no selection or row 0 selected it goes to the last filled
				// row. For example, with Count 5, row 0 goes to row 4 and row 3 goes to row 2.
				// With Count 0, the A/O field gets focus and characters 0 to 10 are selected,
				// which covers the whole four-character entry.
				case java.awt.event.KeyEvent.VK_UP :
					focusGrid = true;
					keyEvent.consume();
					if (Count > 0) {
						getDetailGrid().requestFocus();
						getDetailGrid().deselectAllRows();
						if (selected_ind <= 0)
							getDetailGrid().setSelectedRow(Count - 1, true);
						else
							getDetailGrid().setSelectedRow(selected_ind - 1, true);
					} else {
						getAo_IDTF().requestFocus();
						getAo_IDTF().setSelectedStart(0);
						getAo_IDTF().setSelectedEnd(10);
					}
					return true;
				// Down wraps around: with Count 5, row 4 goes back to row 0, and no selection (-1)
				// also goes to row 0.
				case java.awt.event.KeyEvent.VK_DOWN :
					focusGrid = true;
					keyEvent.consume();
					if (Count > 0) {
						getDetailGrid().requestFocus();
						getDetailGrid().deselectAllRows();
						if ((selected_ind >= 0) && (selected_ind < Count - 1))
							getDetailGrid().setSelectedRow(selected_ind + 1, true);
						else
							getDetailGrid().setSelectedRow(0, true);
					} else {
						getAo_IDTF().requestFocus();
						getAo_IDTF().setSelectedStart(0);
						getAo_IDTF().setSelectedEnd(10);
					}
					return true;
				// Insert only works on a filled row. An authorized account is copied into the
				// applet and its row is remembered for setAoID; the method then returns false
				// without consuming the key. An unauthorized account is consumed and returns true.
				// A NullPointerException returns false.
				case java.awt.event.KeyEvent.VK_INSERT :
					if (selected_ind != -1 && selected_ind < Count) {
						try {
							if (((BaseOrderScreen) getScreen()).checkViewerAuthorization(getDetailGrid().getGridCell(selected_ind, col_accno))) {
								String str = getDetailGrid().getGridCell(selected_ind, col_accno);
								getScreen().getApplet().setAccID(str);
								PressInsert = true;
								FilterLineSelected = selected_ind;
								return false;
							}
							keyEvent.consume();
							return true;
						} catch (java.lang.NullPointerException e) {
							return false;
						}
					}
					return true;
			}
		}
		return false;
	}

	/**
	 * initConnections
	 */
	private void initConnections() throws java.lang.Exception {
		getAo_IDTF().addKeyListener(eventHandler);
		getNameSelectedTextField().addKeyListener(eventHandler);
		getAo_IDTF().addMouseListener(eventHandler);
		getNameSelectedTextField().addMouseListener(eventHandler);
		getSortChoice().addMouseListener(eventHandler);
		getSortChoice().addKeyListener(eventHandler);
		getExpandPageList().addMouseListener(eventHandler);
		getExpandPageList().addKeyListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AViewInvestorByTraderPanel");
			setBackground(java.awt.Color.black);
			// This is the starting size; resize later recomputes the height from the grid and the
			// filter bar.
			setSize(800, 150);
			this.add(getDetailGrid(), getDetailGrid().getName());
			this.add(getAo_IDTF(), getAo_IDTF().getName());
			this.add(getExpandPageList(), getExpandPageList().getName());
			this.add(getErrorMsgLabel(), getErrorMsgLabel().getName());
			this.add(getSortChoice(), getSortChoice().getName());
			this.add(getSelectName(), getSelectName().getName());
			this.add(getNameSelectedTextField(), getNameSelectedTextField().getName());
			this.add(getcontrolLabel(), getcontrolLabel().getName());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// This sits outside the try, so it runs even if building the components failed.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// Runs first so the row count and window style from the screen properties are applied, and
		// the grid sized, before colours are set.
		manageParameters();
		// DPCompare is built from the screen schema; update later uses it to write text and
		// colours into grid cells.
		compare = new DPCompare(getSchema());
		// Set background color & forecolor for header
		getDetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getDetailGrid().setHeaderColor(getForeground("TITLE1"));

		getDetailGrid().setBackground(getBackground("BASE1"));
		// Set background color & forecolor for selected row
		getDetailGrid().setRowSelectColor(getForeground("HL1"));
		getDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		// Set Header Style
		if (getWinStyle() != -1)
			getDetailGrid().setHeaderEffect(getWinStyle());

		// Set background color & forecolor for Panel
		setBackground(getBackground("BASE1"));

		getAo_IDTF().setInputBackground(getBackground("BACK10"));
		getAo_IDTF().setInputForeground(getForeground("BACK10"));
		getExpandPageList().setChoiceBackground(getBackground("BACK10"));
		getExpandPageList().setChoiceForeground(getForeground("BACK10"));
		getSortChoice().setForeground(getForeground("BASE1"));
		getSortChoice().setChoiceBackground(getBackground("BACK10"));
		getSortChoice().setChoiceForeground(getForeground("BACK10"));
		getSelectName().setForeground(getForeground("BASE1"));
		getNameSelectedTextField().setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		getNameSelectedTextField().setForeground(getForeground("BACK10"));
		getNameSelectedTextField().setBackground(getBackground("BACK10"));

		getErrorMsgLabel().setText("");
		getErrorMsgLabel().setForeground(getForeground("FORE9"));
		getErrorMsgLabel().setBackground(getBackground("FILTER2"));
		// The error label stays hidden until a reply with an error arrives.
		getErrorMsgLabel().setVisible(false);
		setMessageListSize(1);
		// columnSettingDefault shares the same array as columnSettings, while columnSettingAll is
		// an element-by-element copy, so later changes to elements of one array do not show up in
		// columnSettingAll.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	public boolean isLoadBackScreen() {
		return loadBackScreen;
	}

	/**
	 * @return boolean
	 */
	public boolean isPressInsert() {
		return PressInsert;
	}

	/**
	 * A standalone test frame. After show, it grows the frame by its insets so the borders do not
	 * clip the panel.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewInvestorByTraderPanel panel = new AViewInvestorByTraderPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// The current values (0 and -1 at start) serve as defaults when a property is missing.
		// setRowsCount also resizes the grid and lays out the panel again.
		setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * Left moves to the sort choice, Right wraps around to the A/O field, and Enter submits and
	 * then wraps to the A/O field.
	 */
	public void nameSelectedTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		focusGrid = false;
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_LEFT :
				getSortChoice().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != 0)
					getSortChoice().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				getAo_IDTF().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_ENTER :
				if (submit() >= 0)
					getAo_IDTF().requestFocus();
				break;
		}
	}

	public void nameSelectedTextField_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if (focusGrid) {
			getDetailGrid().deselectAllRows();
			getAo_IDTF().requestFocus();
			focusGrid = false;
		}
		return;
	}

	/**
	 * Not registered by initConnections; it repeats the click behaviour for mouse presses.
	 */
	public void nameSelectedTextField_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		if (focusGrid) {
			getDetailGrid().deselectAllRows();
			getAo_IDTF().requestFocus();
			focusGrid = false;
		}
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Always restarts from page 1, because a changed filter makes the old page position
	 * meaningless.
	 */
	private void requestFirstPage() {
		// ask A/O infomation
		Page = 1;
		generateAT6();
		return;
	}

	/**
	 * Goes back into the grid when returning from another screen; otherwise it goes to the A/O
	 * field.
	 */
	public void requestFocus() {
		if (isLoadBackScreen()) {
			getDetailGrid().requestFocus();
		} else {
			getAo_IDTF().requestFocus();
		}
		return;
	}

	/**
	 * PageCount comes from the last reply, so nothing is sent before the first reply arrives. For
	 * example, page 2 of 3 requests page 3, and page 3 of 3 does nothing.
	 */
	public void requestNextPage() {
		// ask A/O infomation
		if (Page < PageCount) {
			Page++;
			PageDown = true;
			generateAT6();
		}

		return;
	}

	/**
	 * Page 1 is the lower bound, so pressing this on the first page sends nothing.
	 */
	public void requestPrevPage() {
		// ask A/O infomation
		if (Page > 1) {
			Page--;
			generateAT6();
		}

		return;
	}

	public void resetCursor() {
		getAo_IDTF().requestFocus();
		return;
	}

	/**
	 * Clears message slot 0 and the A/O text. The page goes back to 1 unless Insert was just used,
	 * so the user comes back to the same page.
	 */
	public void resetMessage() {

		changeMessage(0, null);
		getAo_IDTF().clearText();

		if (!PressInsert)
			Page = 1;

		return;
	}

	/**
	 * Puts the grid at the top and the filter bar 5 px below it, with controls left to right 5 px
	 * apart and the error label aligned to the grid's right edge. The height is grid + A/O field +
	 * 10, for example 366 + 21 + 10 = 397.
	 */
	public void resize() {
		setSize(800, getDetailGrid().getSize().height + getAo_IDTF().getSize().height + 10);
		getDetailGrid().setLocation(0, 0);
		getcontrolLabel().setLocation(0, getDetailGrid().getSize().height + 5);
		getAo_IDTF().setLocation(5, getDetailGrid().getSize().height + 5);
		int x = getAo_IDTF().getLocation().x + getAo_IDTF().getSize().width + 5;
		getExpandPageList().setLocation(x, getAo_IDTF().getLocation().y);
		x = x + getExpandPageList().getSize().width + 5;
		getSortChoice().setLocation(x, getAo_IDTF().getLocation().y);
		x = x + getSortChoice().getSize().width + 5;
		getSelectName().setLocation(x, getAo_IDTF().getLocation().y);
		x = x + getSelectName().getSize().width + 5;
		getNameSelectedTextField().setLocation(x, getAo_IDTF().getLocation().y);
		getErrorMsgLabel().setLocation(getDetailGrid().getSize().width - getErrorMsgLabel().getSize().width, getAo_IDTF().getLocation().y);
	}

	/**
	 * Does nothing here; the account only flows outward, through Insert.
	 */
	public void setAccID(String newAccID) {
	}

	/**
	 * Sets the A/O and sends a request at once without going through submit. When loadBackScreen
	 * is set, it first restores the saved expand, sort and selected row. Page is not reset, so the
	 * same page is requested again.
	 */
	public void setAoID(String newAoID) {
		getAo_IDTF().setInputText(newAoID);
		getDetailGrid().deselectAllRows();
		if (isLoadBackScreen()) {
			getExpandPageList().setSelectedChoiceIndex(FilterExpandIndex);
			getSortChoice().setSelectedChoiceIndex(FilterSortIndex);
			getDetailGrid().setSelectedRow(FilterLineSelected, true);
		}
		generateAT6();

		return;
	}

	public void setCol_accno(int newCol_accno) {
		col_accno = newCol_accno;
	}

	/**
	 * After this call, columnSettingDefault and columnSettings point to the same array.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list refreshes its data and parameters from the new settings, so the grid
		// layout follows the change.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * @param newLoadBackScreen boolean
	 */
	public void setLoadBackScreen(boolean newLoadBackScreen) {
		loadBackScreen = newLoadBackScreen;
	}

	/**
	 * @param r boolean
	 */
	public void setRepaint(boolean r) {
		getDetailGrid().setRepaint(r);
	}

	/**
	 * @param newRowsCount int
	 */
	public void setRowsCount(int newRowsCount) {
		rowsCount = newRowsCount;
		// The grid keeps exactly one page of rows; fewer results leave the remaining rows empty.
		getDetailGrid().setNumberOfRows(rowsCount);
		resize();
	}

	/**
	 * Sets the winStyle property (int) value.
	 * 
	 * @param newWinStyle The new value for the property.
	 * @see #getWinStyle
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Relies on the expand list order: index 0 is Yes and index 1 is No.
	 */
	public void setYesNo(boolean expand) {
		if (expand)
			getExpandPageList().setSelectedChoiceIndex(0);
		else
			getExpandPageList().setSelectedChoiceIndex(1);
	}

	/**
	 * Left moves to the expand choice, Right moves to the name field, and Enter submits and then
	 * moves to the name field.
	 */
	public void sortChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		focusGrid = false;
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_LEFT :
				getExpandPageList().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() != 0)
					getExpandPageList().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_RIGHT :
				getNameSelectedTextField().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_ENTER :
				if (submit() >= 0)
					getNameSelectedTextField().requestFocus();
				break;
		}
	}

	public void sortChoice_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if (focusGrid) {
			getDetailGrid().deselectAllRows();
			getAo_IDTF().requestFocus();
			focusGrid = false;
		}
		return;
	}

	/**
	 * Returns -1, 0 or 1 as described below. A blank A/O fills in the user's own ID but returns -1
	 * without sending, so a second Enter is needed. The same A/O that was rejected last time also
	 * gives -1. The same A/O with the sort changed from 0 to 1 gives 1 and requests page 1. If
	 * nothing changed it gives 0 and sends nothing, but the caller still moves focus on.
	 */
	private int submit() {
		getDetailGrid().deselectAllRows();
		String filterAo = getAo_IDTF().getInputText();
		int state = 0; // 0 = ao and all filters are the same as the last change
		// 1 = ao and one of filters change
		// -1 = invalid ao
		if (filterAo.equals("")) {
			getAo_IDTF().setText(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			state = -1;
		} else if (filterAo.equals(FilterAoId)) {
			if (!ValidAoId)
				state = -1;
			else {
				if ((FilterExpandIndex == getExpandPageList().getSelectedChoiceIndex()) && (FilterSortIndex == getSortChoice().getSelectedChoiceIndex()) && FilterName.equals(getNameSelectedTextField().getText().trim()))
					state = 0;
				else
					state = 1;
			}
		} else
			state = 1;

		if (state == -1) {
			getAo_IDTF().requestFocus();
			getAo_IDTF().setSelectedStart(0);
			getAo_IDTF().setSelectedEnd(10);
		} else if (state == 1)
			requestFirstPage();

		return state;
	}

	/**
	 * Ignores any message for which RT6.parse returns null.
	 */
	public void update(Observable msg) {
		RT6 rt6;
		rt6 = RT6.parse(msg);
		if (rt6 != null) {
			setRepaint(false);
			// Return code 99 means rows follow. Any other code clears the grid and shows the error
			// text looked up under "OE-0" plus the code; for example, code 1 looks up "OE-01".
			// Code 0 keeps the A/O valid, codes 1 and 2 mark it invalid and reselect the A/O text,
			// and any other code leaves ValidAoId unchanged.
			if (rt6.getReturnCode() != 99) {
				clear();
				getErrorMsgLabel().setVisible(true);
				getErrorMsgLabel().setText("   " + ErrorCodeTable.getErrorCode("OE-0" + rt6.getReturnCode()));
				switch (rt6.getReturnCode()) {
					case 0 :
						ValidAoId = true;
						break;
					case 1 :
					case 2 :
						ValidAoId = false;
						getAo_IDTF().requestFocus();
						getAo_IDTF().setSelectedStart(0);
						getAo_IDTF().setSelectedEnd(10);
						break;
				}
				setRepaint(true);
				getScreen().setPage(Page);
				// Zeroing Count makes Up, Down and Insert treat the grid as empty.
				Count = 0;
				return;
			}
			ValidAoId = true;
			getErrorMsgLabel().setVisible(false);
			getErrorMsgLabel().setText("");

			// The page values from the reply replace the local ones, so the page shown is whatever
			// page the server returned.
			Page = rt6.getCurPage();
			getScreen().setPage(Page);
			PageCount = rt6.getLastPage();
			Count = rt6.getCount();
			ViewInvestorByTrader[] vibt = rt6.getViewInvestorByTrader();
			try {
				if (vibt != null) {
					compare.notCompare();
					ColumnData cd = null;
					clear();
					// Fills Count rows by walking the column list, so the user's column order is
					// respected. The Account column's position is saved in col_accno for Insert.
					// Any exception, for example vibt holding fewer than Count entries, is only
					// logged.
					for (int i = 0; i < Count; i++) {
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								if (cd.getType().equalsIgnoreCase("Account")) {
									setCol_accno(col);
									compare.setForeground(getForeground("FORE9"));
									compare.setText(vibt[i].getAccID());
									compare.displayField(getDetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Name")) {
									compare.setForeground(getForeground("FORE4"));
									compare.setText(vibt[i].getName());
									compare.displayField(getDetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("A/O")) {
									compare.setForeground(getForeground("FORE7"));
									compare.setText(vibt[i].getAONo().trim());
									compare.displayField(getDetailGrid(), i, col);
								}
							}
						}
					}
					// After a next-page request, the same row position is reselected, limited to
					// the last filled row. For example, row 9 selected with Count 4 selects row 3.
					if (PageDown) {
						int sID = findSelectedIndex();
						PageDown = false;
						getDetailGrid().deselectAllRows();
						getDetailGrid().setSelectedRow(sID >= Count ? Count - 1 : sID, true);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("catch exception in update : AViewInvestorByTraderPanel");
				IFisSystem.println(e);
			}
			setRepaint(true);
		}
	}

	/**
	 * The panel ignores this callback.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * The panel ignores this callback.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
