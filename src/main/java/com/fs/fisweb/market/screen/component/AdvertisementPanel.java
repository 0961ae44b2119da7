/*
 * Shows a paged grid of market advertisements, filtered by stock symbol and board, and lets a
 * trader cancel one of their own firm's rows. A filter change or page change builds an A19 request
 * and puts it in message slot 0 through changeMessage. update() fills the grid from the parsed
 * AdvertisementAll reply, but only when the reply's page equals pageNumber. Keyboard and mouse
 * handlers move one shared row index, selected_ind. On the C key a confirm line opens, and a Y
 * answer turns the saved row's cells into an Oad cancel placed in message slot 1. Column positions
 * are worked out once by findIndexOfData from the column list's type names, and both update and
 * the cancel path read cells through them.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Advertisement;
import com.fs.fisweb.market.data.AdvertisementAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A19;
import com.fs.fisweb.market.screen.AAdvertisementScreen;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.Oad;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Choice;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class AdvertisementPanel extends BasePanel implements ColumnSelectable {
	/**
	 * Created on first call to getAdverGrid, so every access goes through that getter rather than
	 * this field.
	 */
	private ScsGrid ivjAdverGrid = null;

	/**
	 * Stays null until initScreenVariable builds it from the schema, and update writes every cell
	 * through it.
	 */
	private DPCompare compare;

	/**
	 * Rows per page; it is sent as the A19 items-per-page and can be replaced by the RowsCount
	 * screen parameter.
	 */
	private int numberOfRow = 6;

	/**
	 * One-based page being shown; update drops any reply whose page number differs from this.
	 */
	private int pageNumber = 1;

	/**
	 * Number of rows in the last reply; it bounds row navigation, mouse selection and canCancel.
	 */
	private int count = 0;

	/**
	 * Last page reported by the reply; nextPage never goes past it.
	 */
	private int pageCount = 0;

	/**
	 * Set by filterReceive, where the 'A' (all) choice is stored as a blank.
	 */
	private char board = ' ';

	/**
	 * An empty symbol means no stock filter; generateA19 then sends security number 0.
	 */
	private String secSymbol;

	/**
	 * The first field of each entry is a column type name; findIndexOfData and update compare
	 * ColumnData types against names such as these, and initScreenVariable copies the array into
	 * columnSettingAll and columnSettingDefault.
	 */
	private String columnSettings[] = { "Side,20,L,BS", "Symbol,80,L", "Price,100,R",
			",10,C", "Volume,80,R", "BrokerNumber,40,R", "TraderNumber,50,R","Status,30",
			"AdverTime,80,C", "Name,100,L", "TelNumber,80,L","MktAdvertiseNo,130,L,MKT ADVERTISE NO."};

	/**
	 * Stays -1 unless the WindowStyle parameter gives a value; a header effect is applied only
	 * when the value is positive.
	 */
	private int winStyle = -1;

	/**
	 * One handler instance is registered for every listener in initConnections and picks the
	 * action from the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Grid column positions for each data type, filled by findIndexOfData; a type with no matching
	 * column keeps its default of 0.
	 */
	private int idx_symbol, idx_side, idx_vol, idx_price, idx_telno, idx_status,
			idx_firmno, idx_time, idx_mktadverno, idx_name;

	/**
	 * Matches each event's source against the lazy getters, which return the same cached component
	 * after their first call, so identity comparison finds the right control.
	 */
	class IvjEventHandler implements FocusListener, KeyListener, MouseListener {
		@Override
		public void focusGained(FocusEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getsymbolText())
				connEtoC5(e);
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid())
				connEtoC8(e);
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid())
				connEtoC1(e);
			if (e.getSource() == AdvertisementPanel.this.getYNText())
				connEtoC3(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getYNText())
				connEtoC2(e);
			if (e.getSource() == AdvertisementPanel.this.getboardList())
				connEtoC4(e);
			if (e.getSource() == AdvertisementPanel.this.getsymbolText())
				connEtoC6(e);
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid())
				connEtoC7(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == AdvertisementPanel.this.getAdverGrid())
				connEtoC9(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	private Label ivjConfirmLineLabel = null;

	private Label ivjStatusLineLabel = null;

	private TextField ivjYNText = null;

	private Panel ivjConfirmLinePanel = null;

	/**
	 * Row saved when the confirm line opens, because moving focus to the Y/N field fires the grid
	 * focus-loss handler, which resets selected_ind to -1.
	 */
	public int g_selected_ind;

	private Label ivjBoardLabel = null;

	private Choice ivjboardList = null;

	private Label ivjstockLabel = null;

	private TextAutoPanel ivjsymbolText = null;

	/**
	 * Index of the highlighted row, or -1 when none is selected.
	 */
	private int selected_ind = -1;

	/**
	 * Filled in initScreenVariable as copies of columnSettings and returned through
	 * ColumnSelectable.
	 */
	private String[] columnSettingAll;

	private String[] columnSettingDefault;

	/**
	 * This is the default constructor
	 */
	public AdvertisementPanel() {
		// Builds the child components and wires the listeners through initialize.
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public AdvertisementPanel(LayoutManager layout) {
		// Unlike the default constructor, this one does not call initialize, so no components are
		// added and no listeners are registered.
		super(layout);
	}

	/**
	 * Highlights the row chosen before the grid took focus, for example the first or last row set
	 * by symbolText_KeyPressed.
	 */
	public void adverGrid_FocusGained(FocusEvent focusEvent) {
		setSelectedRow(selected_ind);
	}

	/**
	 * Clears the selection and the status text whenever the grid loses focus; this is why the
	 * cancel flow keeps its own copy of the row in g_selected_ind.
	 */
	public void adverGrid_FocusLost(FocusEvent focusEvent) {
		selected_ind = -1;
		getAdverGrid().deselectAllRows();
		getStatusLineLabel().setText("");
	}

	/**
	 * Up and Down wrap around the rows that hold data. With count 4, Up from row 0 gives -1, which
	 * becomes 3 and un-highlights row 0. Down from row 3 gives 4, which is past count - 1, so it
	 * wraps to 0 and un-highlights row 3.
	 */
	public void adverGrid_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
			getsymbolText().requestFocus();
			break;
		// Up Key
		case KeyEvent.VK_UP:
			if (getStatusLineLabel().isVisible())
				getStatusLineLabel().setVisible(false);
			selected_ind--;
			if (selected_ind < 0) {
				selected_ind = count - 1;
				getAdverGrid().setSelectedRow(0, false);
				setSelectedRow(selected_ind);
			} else {
				getAdverGrid().setSelectedRow(selected_ind + 1, false);
				setSelectedRow(selected_ind);
			}
			break;
		// Down Key
		case KeyEvent.VK_DOWN:
			if (getStatusLineLabel().isVisible())
				getStatusLineLabel().setVisible(false);
			selected_ind++;
			if ((selected_ind >= 0) && (selected_ind < numberOfRow - 1)
					&& (selected_ind < count - 1)) {
				getAdverGrid().setSelectedRow(selected_ind - 1, false);
				setSelectedRow(selected_ind);
			} else if (selected_ind > count - 1) {
				selected_ind = 0;
				getAdverGrid().setSelectedRow(count - 1, false);
				setSelectedRow(selected_ind);
			} else {
				getAdverGrid().setSelectedRow(selected_ind - 1, false);
				setSelectedRow(selected_ind);
			}
			break;
		// Only a user of type 'T' can start a cancel; for other users the key is left unconsumed
		// and nothing happens.
		case KeyEvent.VK_C:
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T')
				return;
			keyEvent.consume();
			if (selected_ind == -1)
				return;
			// The row is saved before showConfirmLine, because that call moves focus away from the
			// grid and resets selected_ind.
			if (canCancel(selected_ind)) {
				g_selected_ind = selected_ind;
				showConfirmLine();
			} else {
				getStatusLineLabel().setText("Invalid status for cancel");
				getStatusLineLabel().setVisible(true);
			}
			break;
		default:
		}
	}

	/**
	 * A disabled grid ignores clicks; otherwise the row is worked out from the click position in
	 * mousePressed.
	 */
	public void adverGrid_MousePressed(MouseEvent mouseEvent) {
		if (getAdverGrid().isEnabled()) {
			getAdverGrid().deselectAllRows();
			mousePressed(mouseEvent);
		}
	}

	/**
	 * Space moves to the next board item and wraps around; with five items, index 4 becomes 5,
	 * which is reset to 0. Enter starts again at page 1 and sends the filter.
	 */
	public void boardList_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_TAB:
			getsymbolText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_SPACE:
			int i = getboardList().getSelectedIndex();
			i++;
			if (i >= getboardList().getItemCount())
				i = 0;
			getboardList().select(i);
			break;
		case KeyEvent.VK_ENTER:
			pageNumber = 1;
			sendFilter();
			getboardList().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_RIGHT:
			keyEvent.consume();
			break;
		default:
		}

		// Checked for every key press after the key-code switch; the letter indexes match the
		// order in which getboardList adds the items.
		switch (keyEvent.getKeyChar()) {
		case 'A':
		case 'a':
			getboardList().select(0); // ALL
			break;
		case 'O':
		case 'o':
			getboardList().select(1); // Odd Lot
			break;
		case 'B':
		case 'b':
			getboardList().select(2); // BigLot
			break;
		case 'F':
		case 'f':
			getboardList().select(3); // Foreign
			break;
		case 'M':
		case 'm':
			getboardList().select(4); // Main
			break;
		default:
		}

	}

	/**
	 * @param selected_idx
	 *            int
	 */
	public boolean canCancel(int selected_idx) {
		// Returns false for no selection or for a row past the data. A row can be cancelled only
		// when its status cell is not "X" and its broker-number cell matches the TRADING_MEMBER
		// control value, ignoring case. A null value or cell throws, the exception is caught, and
		// the method returns false.
		if (selected_idx == -1 || selected_idx > getCount() - 1)
			return false; // can not cancel

		try {
			String firm = OrderControlTable.getOrderControl("TRADING_MEMBER");
			String sel_str = getAdverGrid().getGridCell(selected_idx, idx_firmno)
					.trim();
			if (getAdverGrid().getGridCell(selected_idx, idx_status).trim()
					.equalsIgnoreCase("X")
					|| !firm.equalsIgnoreCase(sel_str))
				return false;
		} catch (Exception e) {
			return false;
		}

		return true;

	}

	/**
	 * @return boolean
	 */
	public boolean canOpenSubMenu() {
		// symbol must be non-blank and start with '1' or '2'
		if (getsymbolText().getText().trim().equals(""))
			return false;
		// Checks the untrimmed text, so " 1AB" passes the blank test and then fails here because
		// its first char is a space.
		if (getsymbolText().getText().charAt(0) != '1'
				&& getsymbolText().getText().charAt(0) != '2')
			return false;
		// can open submenu
		return true;
	}

	/**
	 * Accepts every cancel message without checking it.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	

	/**
	 * Accepts every request message without checking it.
	 */
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
		// Blanks every cell with repaint switched off. Repaint is switched back on outside the
		// try, so it is restored even after an exception.
		setRepaint(false);
		try {
			if (getAdverGrid().isVisible()) {
				for (int row = 0; row < getAdverGrid().getNumberOfRows(); row++) {
					for (int col = 0; col < getAdverGrid().getNumberOfColumns(); col++) {
						getAdverGrid().setGridCell(row, col, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AdvertisementPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * connEtoC1: (AdverGrid.focus.focusLost(java.awt.event.FocusEvent) -->
	 * AdvertisementPanel.adverGrid_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC1(java.awt.event.FocusEvent arg1) {
		// Each connEtoC wrapper passes any Throwable from its handler to handleException, whose
		// body is empty, so the error is dropped and event dispatch carries on.
		try {
			this.adverGrid_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (YNText.keyEvents.keyPressed(java.awt.event.KeyEvent) --> AdvertisementPanel.yNText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.yNText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (YNText.focus.focusLost(java.awt.event.FocusEvent) --> AdvertisementPanel.yNText_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC3(java.awt.event.FocusEvent arg1) {
		try {
			this.yNText_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (boardList.key.keyPressed(java.awt.event.KeyEvent) --> AdvertisementPanel.boardList_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.boardList_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (symbolText.focus.focusGained(java.awt.event.FocusEvent) --> AdvertisementPanel.symbolText_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC5(java.awt.event.FocusEvent arg1) {
		try {
			this.symbolText_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (symbolText.key.keyPressed(java.awt.event.KeyEvent) --> AdvertisementPanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (AdverGrid.key.keyPressed(java.awt.event.KeyEvent) --> AdvertisementPanel.adverGrid_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.adverGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8: (AdverGrid.focus.focusGained(java.awt.event.FocusEvent) --> AdvertisementPanel.adverGrid_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC8(java.awt.event.FocusEvent arg1) {
		try {
			this.adverGrid_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9: (AdverGrid.mouse.mousePressed(java.awt.event.MouseEvent) --> AdvertisementPanel.adverGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC9(java.awt.event.MouseEvent arg1) {
		try {
			this.adverGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void deselectAllRows() {
		getAdverGrid().deselectAllRows();
	}

	/**
	 * Accepts a symbol found in SecuritiesTable, or a blank one that clears the stock filter. Any
	 * other symbol returns false and leaves the symbol, board and request as they were.
	 * setSecSymbol clears the grid before the new A19 goes into slot 0. The page number is not
	 * reset here; the Enter handlers set it to 1 before calling in.
	 */
	public boolean filterReceive(String sec, char board) {
		Securities secObj = SecuritiesTable.getSecBySymbol(sec);
		if (secObj != null)
			setSecSymbol(sec);
		else if (sec.trim().equalsIgnoreCase(""))
			setSecSymbol("");
		else
			return false;

		if (board == 'A')
			board = ' ';

		setBoard(board);
		changeMessage(0, generateA19());
		return true;
	}

	/**
	 * Checks every column, so if two columns share a type, the later one wins. The TraderNumber
	 * type has no index field and is skipped here, although update still fills it.
	 */
	public void findIndexOfData() {
		ColumnData cd = null;
		for (int col = 0; col < getColumnList().size(); col++) {
			// get column data and find type
			cd = getColumnList().getColumnData(col);
			if (cd != null) {
				if (cd.getType().equalsIgnoreCase("Side"))
					idx_side = col;
				else if (cd.getType().equalsIgnoreCase("Symbol"))
					idx_symbol = col;
				else if (cd.getType().equalsIgnoreCase("Price"))
					idx_price = col;
				else if (cd.getType().equalsIgnoreCase("Volume"))
					idx_vol = col;
				else if (cd.getType().equalsIgnoreCase("BrokerNumber"))
					idx_firmno = col;
				else if (cd.getType().equalsIgnoreCase("Status"))
					idx_status = col;
				else if (cd.getType().equalsIgnoreCase("AdverTime"))
					idx_time = col;
				else if (cd.getType().equalsIgnoreCase("Name"))
					idx_name = col;
				else if (cd.getType().equalsIgnoreCase("TelNumber"))
					idx_telno = col;
				else if (cd.getType().equalsIgnoreCase("MktAdvertiseNo"))
					idx_mktadverno = col;
			}
		}
	}

	/**
	 * @return int
	 */
	public int findSelectedIndex() {
		// Returns -1 when no row is selected, since reading the first element of an empty array
		// throws and the exception is caught.
		try {
			return getAdverGrid().getSelectedRows()[0];
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * @return A19
	 */
	private A19 generateA19() {
		// Returns null when pageNumber is not positive. An unknown or blank symbol gives security
		// number 0 in the request.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

		if (pageNumber > 0) {
			A19 a19 = new A19(getScreen());
			a19.setPageNumber(pageNumber);
			a19.setItemPerPage(numberOfRow);
			if (sec != null) {
				long secNumber = sec.getSecNumber();
				a19.setSecureNumber(secNumber);
			} else {
				a19.setSecureNumber(0L);
			}

			return a19;
		}
		return null;
	}

	/**
	 * @return Oad
	 */
	private Oad generateOad(String secSymbol, char side, long volume, String price,
			String mktadverno, String time, String telNo) {
		// Builds a cancel (flag 'C') for the row's advertisement, using the firm number from the
		// TRADING_MEMBER control and the trimmed ID of the logged-in user.
		Oad oad = new Oad(getScreen());

		oad.setFirmNo(OrderControlTable.getOrderControl("TRADING_MEMBER"));
		oad.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID()
				.trim());
		oad.setFlag('C');
		oad.setSide(side);
		oad.setStockSym(secSymbol);
		oad.setVolume(volume);
		oad.setPrice(price);
		oad.setMktAdvertiseID(mktadverno);
		oad.setTime(time);
		oad.setTelephone_no(telNo);

		return oad;
	}

	/**
	 * Return the AdverGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAdverGrid() {
		// Its header layout is set here, separately from columnSettings. Key movement inside the
		// grid is turned off, and row moves are handled by adverGrid_KeyPressed.
		if (ivjAdverGrid == null) {
			try {
				ivjAdverGrid = new ScsGrid();
				ivjAdverGrid.setName("AdverGrid");
				String columnSettingsGrid[] = { "SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"BK#|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"B|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"TRADER|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"NAME|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"CONTACT|CENTER|CENTER|138|false|true|false|VARIABLEWIDTH" };
				ivjAdverGrid.setColumnSettings(columnSettingsGrid);
				ivjAdverGrid.setBackground(java.awt.Color.black);
				ivjAdverGrid.setRowSelectBorder(false);
				ivjAdverGrid.setCustomizeGrid(true);
				ivjAdverGrid.setRowSelectBorderColor(java.awt.Color.lightGray);
				ivjAdverGrid.setKeyMove(false);
				ivjAdverGrid
						.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjAdverGrid.setCellSelection(false);
				ivjAdverGrid.setBounds(0, 72, 801, 203);
				ivjAdverGrid.setRowSelectBackgroundColor(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdverGrid;
	}

	/**
	 * @return char
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * Return the BoardLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getBoardLabel() {
		// The font set from the screen parameter replaces the fixed dialog font set a few lines
		// earlier.
		IFisScreenParameter pamSelf;
		if (ivjBoardLabel == null) {
			try {
				ivjBoardLabel = new java.awt.Label();
				ivjBoardLabel.setName("BoardLabel");
				ivjBoardLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBoardLabel.setText("BOARD");
				ivjBoardLabel.setBounds(161, 29, 48, 23);
				pamSelf = IFisScreenParameter.getSelf();
				ivjBoardLabel.setFont(pamSelf.getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoardLabel;
	}

	/**
	 * Return the boardList property value.
	 * 
	 * @return java.awt.Choice
	 */
	private java.awt.Choice getboardList() {
		// The first char of each item is what sendFilter passes on as the board, and the item
		// order fixes the indexes used by the letter keys in boardList_KeyPressed.
		IFisScreenParameter pamSelf;
		if (ivjboardList == null) {
			try {
				ivjboardList = new java.awt.Choice();
				ivjboardList.setName("boardList");
				ivjboardList.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjboardList.setBounds(208, 29, 101, 17);
				ivjboardList.setForeground(java.awt.Color.black);
				ivjboardList.setForeground(java.awt.Color.black);
				ivjboardList.setBackground(java.awt.Color.white);
				pamSelf = IFisScreenParameter.getSelf();
				ivjboardList.setFont(pamSelf.getFont(1, 12));
				ivjboardList.add("A - ALL   ");
				ivjboardList.add("O - Odd lot");
				ivjboardList.add("B - Big lot");
				ivjboardList.add("F - Foreign");
				ivjboardList.add("M - Main   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjboardList;
	}

	private static void getBuilderData() {
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#getColumnSettingAll()
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#getColumnSettingDefault()
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * @return DPCompare
	 */
	public DPCompare getCompare() {
		return compare;
	}

	/**
	 * Return the ConfirmLineLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getConfirmLineLabel() {
		IFisScreenParameter pamSelf;
		if (ivjConfirmLineLabel == null) {
			try {
				ivjConfirmLineLabel = new java.awt.Label();
				ivjConfirmLineLabel.setName("ConfirmLineLabel");
				ivjConfirmLineLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConfirmLineLabel.setText("Do you want to cancel (Y or N) : ");
				ivjConfirmLineLabel.setBounds(3, 1, 223, 23);
				pamSelf = IFisScreenParameter.getSelf();
				ivjConfirmLineLabel.setFont(pamSelf.getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmLineLabel;
	}

	/**
	 * Return the ConfirmLinePanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getConfirmLinePanel() {
		// Null layout keeps the label and the Y/N field at their fixed bounds. The nested calls to
		// getConfirmLinePanel return this same instance, because the field is assigned before they
		// run.
		if (ivjConfirmLinePanel == null) {
			try {
				ivjConfirmLinePanel = new Panel();
				ivjConfirmLinePanel.setName("ConfirmLinePanel");
				ivjConfirmLinePanel.setLayout(null);
				ivjConfirmLinePanel.setBounds(389, 25, 257, 26);
				getConfirmLinePanel().add(getConfirmLineLabel(),
						getConfirmLineLabel().getName());
				getConfirmLinePanel().add(getYNText(), getYNText().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjConfirmLinePanel;
	}

	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#getDefaultColumnSetting()
	 */
	public String[] getDefaultColumnSetting() {
		// Returns the current settings, not the columnSettingDefault copy.
		return getColumnSettings();
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#getGridToSetting()
	 */
	public ScsGrid getGridToSetting() {
		return getAdverGrid();
	}

	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the StatusLineLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getStatusLineLabel() {
		IFisScreenParameter pamSelf;
		if (ivjStatusLineLabel == null) {
			try {
				ivjStatusLineLabel = new java.awt.Label();
				ivjStatusLineLabel.setName("StatusLineLabel");
				ivjStatusLineLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjStatusLineLabel.setText("");
				ivjStatusLineLabel.setBackground(java.awt.Color.white);
				ivjStatusLineLabel.setBounds(0, 131, 800, 23);
				ivjStatusLineLabel.setForeground(java.awt.Color.black);
				pamSelf = IFisScreenParameter.getSelf();
				ivjStatusLineLabel.setFont(pamSelf.getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLineLabel;
	}

	/**
	 * Return the stockLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getstockLabel() {
		IFisScreenParameter pamSelf;
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new java.awt.Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjstockLabel.setText("STOCK");
				ivjstockLabel.setBounds(12, 29, 42, 23);
				pamSelf = IFisScreenParameter.getSelf();
				ivjstockLabel.setFont(pamSelf.getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockLabel;
	}

	
	
	/**
	 * Maximum number of characters accepted by the symbol field.
	 */
	int Length=20;
	
	/**
	 * Return the symbolText property value.
	 * 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getsymbolText() {
		IFisScreenParameter pamSelf;
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextAutoPanel();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setHotKeyType(1);
				ivjsymbolText.setEnableKeyArrow(true);

				ivjsymbolText.setBackground(java.awt.Color.white);
				ivjsymbolText.setForeground(java.awt.Color.black);
				ivjsymbolText.setBackToValidSec(true);
				ivjsymbolText.setBounds(58, 29, 140, 23);
				ivjsymbolText.setTextNotBlank(false);
				ivjsymbolText.setMaxLength(Length);
				ivjsymbolText.setUpDownSymbol(false);
				pamSelf = IFisScreenParameter.getSelf();
				ivjsymbolText.setFont(pamSelf.getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Return the YNText property value.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getYNText() {
		IFisScreenParameter pamSelf;
		if (ivjYNText == null) {
			try {
				ivjYNText = new java.awt.TextField();
				ivjYNText.setName("YNText");
				ivjYNText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjYNText.setBackground(java.awt.Color.white);
				ivjYNText.setBounds(228, 2, 20, 21);
				ivjYNText.setForeground(java.awt.Color.black);
				pamSelf = IFisScreenParameter.getSelf();
				ivjYNText.setFont(pamSelf.getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYNText;
	}

	/**
	 * The exception listener method.
	 * 
	 * @param e
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable e) {
	}

	/**
	 * @return boolean
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// Lets the base class handle the key and always reports it as not handled.
		super.handleKeyPressed(keyEvent);

		return false;
	}

	/**
	 * Focus returns to the symbol field only when the panel sits inside an AAdvertisementScreen.
	 */
	public void hideConfirmLine() {
		getStatusLineLabel().setVisible(true);
		getConfirmLinePanel().setVisible(false);
		if (getParent() instanceof AAdvertisementScreen) {
			getsymbolText().requestFocus();
		}
	}

	/**
	 * initialize connections.
	 */
	private void initConnections() throws java.lang.Exception {
		getAdverGrid().addFocusListener(ivjEventHandler);
		getYNText().addKeyListener(ivjEventHandler);
		getYNText().addFocusListener(ivjEventHandler);
		getsymbolText().addFocusListener(ivjEventHandler);
		getsymbolText().addKeyListener(ivjEventHandler);
		getAdverGrid().addKeyListener(ivjEventHandler);
		getAdverGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * initialize class.
	 */
	private void initialize() {
		// Adds the components and wires the listeners, then finds the column indexes. Two message
		// slots are used: 0 for the A19 page request and 1 for the Oad cancel. The confirm line
		// stays hidden until a cancel is started.
		try {
			this.setName("AdvertisementPanel");
			setSize(800, 276);
			add(getAdverGrid(), getAdverGrid().getName());
			add(getStatusLineLabel(), getStatusLineLabel().getName());
			add(getConfirmLinePanel(), getConfirmLinePanel().getName());
			add(getstockLabel(), getstockLabel().getName());
			add(getsymbolText(), getsymbolText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		findIndexOfData();
		setMessageListSize(2);
		getConfirmLinePanel().setVisible(false);
		getAdverGrid().setColumnSelectTable(this);
	}

	@Override
	protected void initScreenVariable() {

		// manageParameters runs before the first A19 is built, so the request's items-per-page
		// already reflects the RowsCount parameter.
		compare = new DPCompare(getSchema());

		getAdverGrid().setHeaderBackground(getBackground("TITLE1"));
		getAdverGrid().setHeaderColor(getForeground("TITLE1"));

		setBackground(getBackground("BASE1"));

		// status label and confirm panel
		getStatusLineLabel().setBackground(getBackground("CONFIRM1"));
		getStatusLineLabel().setForeground(getForeground("CONFIRM1"));
		getConfirmLinePanel().setBackground(getBackground("CONFIRM1"));
		getConfirmLineLabel().setBackground(getBackground("CONFIRM1"));
		getConfirmLineLabel().setForeground(getForeground("CONFIRM1"));

		// row backgroundColor
		getAdverGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		// screen parameters
		manageParameters();

		if (getWinStyle() > 0) {
			getAdverGrid().setHeaderEffect(getWinStyle());
			getAdverGrid().refresh();
		}

	    changeMessage(0, generateA19());

		// Copies element by element into new arrays, so these two arrays are separate objects from
		// columnSettings.
		int i = 0;
		columnSettingAll = new String[getColumnSettings().length];
		columnSettingDefault = new String[getColumnSettings().length];
		for (i = 0; i < getColumnSettings().length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
			columnSettingDefault[i] = getColumnSettings()[i];
		}

	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the panel in a plain frame, sized to the panel, that exits the process when
		// closed.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			AdvertisementPanel aAdvertisementPanel = new AdvertisementPanel();
			frame.add("Center", aAdvertisementPanel);
			frame.setSize(aAdvertisementPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter falls back to the current value when it is not set. Setting the row count
	 * also resizes the grid and the panel.
	 */
	private void manageParameters() {
		// default parameter
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"RowsCount", getNumberOfRow()));
		// set Window Style
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));

	}

	/**
	 * Turns the click position into a row number. For example, with a header 20 high and rows 18
	 * plus a gap of 2, a click at y 45 gives ceil(25 / 20) = 2, so selected_ind is 1. A click
	 * below the data rows clears the highlight and sends focus to the symbol field.
	 */
	public void mousePressed(MouseEvent e) {
		double y = getAdverGrid().getHeaderHeight();
		double rowHeight = getAdverGrid().getRowHeight() + getAdverGrid().getRowGap();
		int row = (int) Math.ceil((e.getY() - y) / rowHeight);

		selected_ind = row - 1;
		if (selected_ind >= count) {
			getAdverGrid().setSelectedRow(selected_ind, false);
			getAdverGrid().deselectAllRows();
			getsymbolText().requestFocus();
		} else {
			setSelectedRow(selected_ind);
		}

		e.consume();
	}

	/**
	 * Stops at the last known page; setPageNumber sends the request for the new page.
	 */
	public void nextPage() {
		if (getPageNumber() >= getPageCount()) {
			return;
		}

		setPageNumber(getPageNumber() + 1);

	}

	/**
	 * Stops at page 1.
	 */
	public void prevPage() {
		if (getPageNumber() <= 1) {
			return;
		}

		setPageNumber(getPageNumber() - 1);

	}

	@Override
	public void requestFocus() {
		getsymbolText().requestFocus();
	}

	/**
	 * Resets the text and the page directly, without sending a request.
	 */
	public void requestMessage() {
		getsymbolText().setText("");
		pageNumber = 1;

	}

	@Override
	public void resize() {
		// Places the stock label at the origin and the symbol field 10 px after it. The status
		// line and the confirm panel share one spot 30 px past both widths; with widths 42 and 140
		// that spot is x 212. The grid sits 5 px below the label, and the panel is sized to the
		// grid's bottom edge.
		getstockLabel().setLocation(0, 0);
		getsymbolText().setLocation(getstockLabel().getSize().width + 10, 0);
		getStatusLineLabel().setLocation(
				getstockLabel().getSize().width + getsymbolText().getSize().width + 20 + 10,
				0);
		getConfirmLinePanel().setLocation(
				getstockLabel().getSize().width + getsymbolText().getSize().width + 20 + 10,
				0);
		getAdverGrid().setLocation(0, getstockLabel().getSize().height + 5);

		setSize(getAdverGrid().getSize().width, getAdverGrid().getSize().height
				+ getAdverGrid().getLocation().y);
	}

	/**
	 * Takes the first char of the selected board item, for example 'O' from "O - Odd lot". The
	 * result of filterReceive is ignored, so an unknown symbol leaves the previous filter showing.
	 */
	public void sendFilter() {
		filterReceive(getsymbolText().getText(), getboardList().getSelectedItem()
				.charAt(0));

	}

	/**
	 * @param selected_idx
	 *            int
	 */
	public void sendMessageCancel(int selected_idx) {
		// An eight-char time has its separators removed; for example "09:30:15" becomes "093015".
		// Volume is parsed with KnFormat.stringToLong, commas are cut from the price, and the Oad
		// goes into message slot 1.
		String time = getAdverGrid().getGridCell(selected_idx, idx_time);
		if (time.trim().length() == 8)
			time = time.substring(0, 2) + time.substring(3, 5) + time.substring(6);

		changeMessage(1, generateOad(getAdverGrid().getGridCell(selected_idx, idx_symbol),
				getAdverGrid().getGridCell(selected_idx, idx_side).trim().charAt(0),
				KnFormat.stringToLong(getAdverGrid().getGridCell(selected_idx, idx_vol)),
						KnFormat.cutComma(getAdverGrid().getGridCell(selected_idx, idx_price)),
				getAdverGrid().getGridCell(selected_idx, idx_mktadverno).trim(), time,
				getAdverGrid().getGridCell(selected_idx, idx_telno)));
		getStatusLineLabel().setText("Cancel Advertisement");
		getStatusLineLabel().setVisible(true);
		getConfirmLinePanel().setVisible(false);
		if (getParent() instanceof AAdvertisementScreen) {
			getsymbolText().requestFocus();
		}

	}

	/**
	 * @param newBoard
	 *            char
	 */
	public void setBoard(char newBoard) {
		board = newBoard;
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#setColumnSettingDefault(java.lang.String[])
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Replaces both the default and the current settings with the same array, without
		// refreshing the column list the way setColumnSettings does.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * @param newColumnSettings
	 *            java.lang.String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// Refreshes the column list and its parameters after the swap.
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * @param newCompare
	 *            DPCompare
	 */
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	/**
	 * @param newCount
	 *            int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * @see com.fs.fisweb.base.component.ColumnSelectable#setDefaultColumnSetting(java.lang.String[])
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * @param msg
	 *            MessageBase
	 */
	@Override
	protected void setDefaultRequestType(MessageBase msg) {
		// Every message from this panel is marked as a request by default.
		msg.setRequest();
	}

	/**
	 * @param newNumberOfRow
	 *            int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Updates the grid's row count and then lays the panel out again for the new grid size.
		numberOfRow = newNumberOfRow;
		getAdverGrid().setNumberOfRows(numberOfRow);
		getAdverGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	/**
	 * @param newPageCount
	 *            int
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * @param newPageNumber int
	 */
	public void setPageNumber(int newPageNumber) {
		// Returns early when the page does not change, so update, which passes the page it already
		// holds, never sends a second request. Reaching the last page clears the grid first,
		// before the new request is built.
		if (getScreen() != null) {
			getScreen().setPage(getPageNumber());
		}

		if (pageNumber == newPageNumber)
			return;

		pageNumber = newPageNumber;

		if (newPageNumber == getPageCount())
			clear();

		changeMessage(0, generateA19());
	}

	/**
	 * @param r
	 *            boolean
	 */
	
	public void setRepaint(boolean r) {
		getAdverGrid().setRepaint(r);
	}

	/**
	 * @param newSecSymbol
	 *            java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		clear();
		secSymbol = newSecSymbol;
	}

	public void setSelectedRow(int row) {
		// Deselects all rows first so that only one row is ever highlighted.
		getAdverGrid().deselectAllRows();
		getAdverGrid().setSelectedRow(row, true);
	}

	/**
	 * @param symbol
	 *            java.lang.String
	 */
	public void setSymbolToTF(String symbol) {
		// A null symbol is ignored; otherwise the whole text is selected so the next typed symbol
		// replaces it.
		if (symbol != null) {
			getsymbolText().setText(symbol);
			getsymbolText().setSelectionStart(0);
			getsymbolText().setSelectionEnd(symbol.length());
		}
	}

	public void setSymol() {
	}

	/**
	 * @param newWinStyle
	 *            int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Moving focus to the Y/N field makes the grid lose focus, which resets selected_ind; the row
	 * is already saved in g_selected_ind.
	 */
	public void showConfirmLine() {
		getStatusLineLabel().setVisible(false);
		getConfirmLinePanel().setVisible(true);
		getYNText().requestFocus();
	}

	public void symbolText_FocusGained(java.awt.event.FocusEvent focusEvent) {
		getAdverGrid().deselectAllRows();
	}

	/**
	 * Enter starts the filter again from page 1. Up picks the last data row and Down the first,
	 * then focus moves to the grid, whose focus handler highlights that row. With no rows, focus
	 * stays in the symbol field.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER:
			pageNumber = 1;
			sendFilter();
			getsymbolText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			if (count > 0) {
				if (keyEvent.getKeyCode() == KeyEvent.VK_UP)
					selected_ind = count - 1;
				else
					selected_ind = 0;

				getAdverGrid().requestFocus();
			} else
				getsymbolText().requestFocus();

			keyEvent.consume();
			break;
		default:
		}
	}


	@Override
	public void update(Observable msg) {

		// Drops replies that fail to parse and replies for a page other than the one shown, so a
		// late reply for an earlier page does not overwrite the grid.
		AdvertisementAll adverAll = AdvertisementAll.parse(msg);
		if (adverAll == null)
			return;

		if (adverAll.getPageNumber() != getPageNumber())
			return;

		setPageNumber(adverAll.getPageNumber());
		setPageCount(adverAll.getLastPage());
		setCount(adverAll.getCount());
		
		// On the last page the grid shrinks to the reply's row count; for example, a last page
		// holding 2 items shows 2 rows instead of numberOfRow.
		if (getPageNumber() == getPageCount())
			getAdverGrid().setNumberOfRows(getCount());
		else
			getAdverGrid().setNumberOfRows(getNumberOfRow());

		ColumnData cd = null;
		
		setRepaint(false);
		try{	
				
			// Stops at whichever is smaller, the grid rows or the reply count. The Symbol and
			// Price cells need the security lookup, so they are left untouched when the security
			// number is not in SecuritiesTable.
			for (int i = 0; i < getAdverGrid().getNumberOfRows()
					&& i < adverAll.getCount(); i++) {
				Advertisement ad = adverAll.getAdver()[i];
				Securities sec = SecuritiesTable.getSecByNumber(ad.getSecurNumber());
	
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd != null) {
						if (cd.getType().equalsIgnoreCase("Side")) {
							compare.compareW(ad.getSide());
							compare.setText(ad.getSide() + "");
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Symbol")) {
							if (sec != null) {
								compare.setText(sec.getSecSymbol());
								compare.displayField(getAdverGrid(), i, col);
							}
						} else if (cd.getType().equalsIgnoreCase("Price")) {
							if (sec != null) {
								// The price is formatted with the number of decimals given by the
								// security.
								compare.setText(KnFormat.getDouble(ad.getPrice(), sec
										.getPtdDecInPrice()));
								compare.displayField(getAdverGrid(), i, col);
							}
						} else if (cd.getType().equalsIgnoreCase("Volume")) {
							compare.setText(KnFormat.getLong(ad.getVolume()));
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("BrokerNumber")) {
							compare.setText(ad.getBrokerNumber() + "");
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("TraderNumber")) {
							compare.setText(ad.getTraderNumber().trim());
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Status")) {
							compare.setText(ad.getStatus() + "");
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("AdverTime")) {
							compare.setTime(ad.getTime());
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Name")) {
							compare.setText(ad.getContactName());
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("TelNumber")) {
							compare.setText(ad.getTelNumber().trim());
							compare.displayField(getAdverGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("MktAdvertiseNo")) {
							compare.setText(ad.getMktAdvertiseID());	
							compare.displayField(getAdverGrid(), i, col);
						}
					}
				}
	
			}		
		}catch (Exception e){
			// Any exception ends the fill early and is only logged; repaint is restored after the
			// catch either way.
			IFisSystem.println("Catch Exception in AdvertisementPanel : update");
		}
		setRepaint(true);
		
	}
	
	/**
	 * Not used by this panel; the grid changes only through update.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}	

	/**
	 * Leaving the Y/N field closes the prompt without cancelling anything.
	 */
	public void yNText_FocusLost(java.awt.event.FocusEvent focusEvent) {
		hideConfirmLine();
	}

	/**
	 * Each key is consumed up front, and the field's text is set by the Y and N cases. On Enter, a
	 * Y cancels the saved row, an N closes the prompt, and anything else clears the field and
	 * leaves the prompt open.
	 */
	public void yNText_KeyPressed(java.awt.event.KeyEvent e) {
		e.consume();

		switch (e.getKeyCode()) {
		case KeyEvent.VK_Y:
			getYNText().setText("Y");
			break;
		case KeyEvent.VK_N:
			getYNText().setText("N");
			break;
		case KeyEvent.VK_ENTER:
			String conf = getYNText().getText().toUpperCase();
			conf = conf.trim().toUpperCase();
			if (conf.startsWith("Y")) {
				sendMessageCancel(g_selected_ind);
			} else if (conf.startsWith("N")) {
				hideConfirmLine();
			} else {
				getYNText().setText("");
			}
		}
	}
}
