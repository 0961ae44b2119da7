/*
 * Shows one A/O's positions in one stock symbol as a page of account rows. The layout has a title
 * row (last price, change, percent, market average), a column header, a total row and detail rows,
 * with A/O, stock and volume input fields below. Key handlers on the inputs call filter, which
 * stores the new criteria; setAo_Id then calls setPageNumber(1), which puts an AT4 request into
 * message slot 0 unless the same criteria were already sent. Replies reach update as RT4 messages,
 * are dropped unless symbol and page match, and fill the grids and the portPositon array.
 * Selecting a detail row with keys or mouse calls updateName, which looks the account up in the
 * shared user list; an observer on that list repeats the lookup when the list changes.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.PortPositionBySymbol;
import com.fs.fisweb.order.data.UserList;
import com.fs.fisweb.order.msg.order_web.AT4;
import com.fs.fisweb.order.msg.order_web.RT4;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

public class BViewPortPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Registered on the shared user list in initScreenVariable; each notification from that list
	 * re-runs updateName for the currently selected row.
	 */
	class ObserverPanel implements Observer {
		@Override
		public void update(Observable o, Object arg) {
			// User Name update
			if (o instanceof UserList) {
				updateName();
			}
		}
	}

	/**
	 * Each component field here and errorLabel below is created lazily by its getter; initialize
	 * calls every one of those getters, so they are set once the constructor returns unless
	 * creation threw.
	 */
	private TextFieldPanel aoIdTF = null;
	private ScsGrid detailGrid = null;
	private ScsGrid headerGrid = null;
	private TextAutoPanel stockTF = null;
	private ScsGrid titleGrid = null;
	private ScsGrid totalGrid = null;
	private TextFieldPanel volumeTF = null;
	private Label stockLabel = null;

	/**
	 * Sent in each AT4 as the page size; setRowsCount keeps it equal to rowsCount.
	 */
	private int itemPerPage = 0;
	/**
	 * Default of five rows, replaced by the RowsCount screen property in manageParameters.
	 */
	private int rowsCount = 5;
	private String traderId = " ";
	/**
	 * ao_Id, stockSym and volume are the current search criteria; setPageNumber builds requests
	 * from them and compares them with the lastRequest fields.
	 */
	private String ao_Id = " ";
	/**
	 * Pages are numbered from 1; pageCount comes from the last successful reply and bounds
	 * nextPage.
	 */
	private int pageNumber = 1;
	private int pageCount = 0;

	/**
	 * The first element of each entry is a column type name that update tests with
	 * equalsIgnoreCase; the trailing entry has an empty type and so matches none of them.
	 */
	private String[] columnSettings = { "Account,80,C,ACC / AO", "CustType,35,C", "StockType,35,C", "ActualPosition,100,R", "AvailPosition,100,R", "Cost,100,R", "Amount,100,R", "CurrentValue,110,R",
			"UnRealized,115,R", ",5,C" };
	private ScsGrid listDetailGrid[];

	private int volume = 0;
	private String stockSym = " ";
	EventHandler eventHandler = new EventHandler();
	private Label errorLabel = null;
	private Color totalColor;

	/**
	 * -1 means no header effect is applied in initScreenVariable.
	 */
	private int winStyle = -1;
	/**
	 * UP and DOWN are the only values callers pass to focusToDetailGrid.
	 */
	private static final int UP = 1;
	private static final int DOWN = 2;
	/**
	 * Number of detail rows filled by the last successful reply; selection, wrap-around and mouse
	 * hits are bounded by it.
	 */
	private int dataCount = 0;
	/**
	 * -1 means no row is selected; the value survives focus loss so update can re-select the row.
	 */
	private int selectRow = -1;
	private Label nameLabel;
	private ScsGrid nameGrid;
	/**
	 * Rows of the last reply, indexed like the detail grid rows; updateName reads the selected
	 * entry from it.
	 */
	private PortPositionBySymbol[] portPositon;
	/**
	 * When false, arrow keys and mouse clicks never move into the detail grid and updateName does
	 * nothing.
	 */
	private boolean showSelectedAOName;
	/**
	 * Criteria of the last AT4 handed to changeMessage; setPageNumber skips a same-page call whose
	 * criteria equal these, and resetMessage empties them so the next call sends again.
	 */
	private String lastRequestAo = " ";
	private String lastRequestSymbol = " ";
	private int lastRequestVol = 0;
	/**
	 * Maximum number of characters the stock field accepts.
	 */
	int Length = 20;

	/**
	 * One instance listens to the three input fields and the detail grid; each handled event is
	 * matched by its source and passed to a connEtoC method, which runs the real handler inside a
	 * try that hands any Throwable to handleException.
	 */
	class EventHandler implements FocusListener, KeyListener, MouseListener {
		@Override
		public void focusGained(FocusEvent e) {
			return;
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (e.getSource() == BViewPortPanel.this.getDetailGrid()) {
				connEtoC6(e);
			}
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == BViewPortPanel.this.getao_IdTF()) {
				connEtoC2(e);
			}
			if (e.getSource() == BViewPortPanel.this.getvolumeTF()) {
				connEtoC3(e);
			}
			if (e.getSource() == BViewPortPanel.this.getstockTF()) {
				connEtoC1(e);
			}
			if (e.getSource() == BViewPortPanel.this.getDetailGrid()) {
				connEtoC4(e);
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
			return;
		}

		@Override
		public void keyTyped(KeyEvent e) {
			return;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			return;
		}

		@Override
		public void mouseExited(MouseEvent e) {
			return;
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == BViewPortPanel.this.getDetailGrid()) {
				connEtoC5(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			return;
		}
	}

	/**
	 * Only components and listeners are built here; colors, screen parameters and the user-list
	 * observer are set up later in initScreenVariable.
	 */
	public BViewPortPanel() {
		super();
		initialize();
	}

	/**
	 * Moves focus around the input row in the cycle A/O, stock, volume and back, and accepts the
	 * A/O. UP and DOWN enter the detail grid when focusToDetailGrid allows it; otherwise focus
	 * stays on this field.
	 */
	public void ao_IdTF_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			break;
		case KeyEvent.VK_UP:
			if (!focusToDetailGrid(UP)) {
				getao_IdTF().requestFocus();
			}
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			// A blank entry restores the last accepted A/O. setAo_Id then restarts at page 1,
			// which sends a request only if the criteria differ from the last request.
			if (getao_IdTF().getInputText().trim().equalsIgnoreCase("")) {
				getao_IdTF().setInputText(getAo_Id());
			}
			setAo_Id(getao_IdTF().getInputText());
			getstockTF().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_DOWN:
			if (!focusToDetailGrid(DOWN)) {
				getao_IdTF().requestFocus();
			}
			break;
		case KeyEvent.VK_TAB:
			// Only Shift alone counts as back-tab, because the modifiers must equal SHIFT_MASK
			// exactly; Shift with another modifier moves forward to the stock field.
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getvolumeTF().requestFocus();
			} else {
				getstockTF().requestFocus();
			}
			keyEvent.consume();
			break;
		default:
		}
	}

	/**
	 * Both checks accept every message at every index.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks every detail and total cell and the value cells of the title row. Title columns 0, 2,
	 * 4 and 8 hold the labels written in initScreenVariable and are kept. Repainting is off during
	 * the loops and is turned back on even when an exception is caught.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int x = 0; x < getDetailGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getDetailGrid().getNumberOfColumns(); y++) {
					getDetailGrid().setGridCell(x, y, null);
				}
			}
			for (int row = 0; row < getTotalGrid().getNumberOfRows(); row++) {
				for (int y = 0; y < getTotalGrid().getNumberOfColumns(); y++) {

					getTotalGrid().setGridCell(row, y, null);

				}
			}

			for (int row = 0; row < getTitleGrid().getNumberOfRows(); row++) {
				for (int y = 0; y < getTitleGrid().getNumberOfColumns(); y++) {
					if (y != 0 && y != 2 && y != 4 && y != 8) {
						getTitleGrid().setGridCell(row, y, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BViewPortPanel : clear");

		}
		setRepaint(true);

	}

	/**
	 * Clears only title columns 1, 3, 5, 6, 7 and 9, the value cells next to the labels, leaving
	 * the labels in place.
	 */
	private void clearHeader() {
		setRepaint(false);
		try {
			getTitleGrid().setGridCell(0, 1, null);
			getTitleGrid().setGridCell(0, 3, null);
			getTitleGrid().setGridCell(0, 5, null);
			getTitleGrid().setGridCell(0, 6, null);
			getTitleGrid().setGridCell(0, 7, null);
			getTitleGrid().setGridCell(0, 9, null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BViewPortPanel : clearHeader");

		}

		setRepaint(true);
	}

	/**
	 * connEtoC1: (stockTF.key.keyPressed(java.awt.event.KeyEvent) --> BViewPortPanel.stockTF_KeyPressed(Ljava.awt.event.KeyEvent;)V) @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.stockTF_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * connEtoC2: (ao_IdTF.key.keyPressed(java.awt.event.KeyEvent) --> BViewPortPanel.ao_IdTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC2(KeyEvent keyEvent) {
		try {

			this.ao_IdTF_KeyPressed(keyEvent);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * connEtoC3: (volumeTF.key.keyPressed(java.awt.event.KeyEvent) --> BViewPortPanel.volumeTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC3(KeyEvent keyEvent) {
		try {

			this.volumeTF_KeyPressed(keyEvent);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * connEtoC4: (DetailGrid.key.keyPressed(java.awt.event.KeyEvent) --> BViewPortPanel.detailGrid_KeyPressed(Ljava.awt.event.KeyEvent;)V) @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(KeyEvent arg1) {
		try {

			this.detailGrid_KeyPressed(arg1);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * connEtoC5: (DetailGrid.mouse.mousePressed(java.awt.event.MouseEvent) --> BViewPortPanel.detailGrid_MousePressed(Ljava.awt.event.MouseEvent;)V) @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC5(MouseEvent arg1) {
		try {

			this.detailGrid_MousePressed(arg1);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * connEtoC6: (DetailGrid.focus.focusLost(java.awt.event.FocusEvent) --> BViewPortPanel.detailGrid_FocusLost(Ljava.awt.event.FocusEvent;)V) @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC6(FocusEvent arg1) {
		try {

			this.detailGrid_FocusLost(arg1);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Only the visible selection is removed; selectRow keeps its value, so the next reply handled
	 * in update selects that row again.
	 */
	public void detailGrid_FocusLost(FocusEvent focusEvent) {
		getDetailGrid().deselectAllRows();
	}

	/**
	 * LEFT or RIGHT leaves the grid, clearing the shown name and the selection and returning to
	 * the stock field. UP and DOWN move the selection with wrap-around over the filled rows.
	 */
	public void detailGrid_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			getNameLabel().setText("");
			getNameGrid().setGridCell(0, 0, "");

			getDetailGrid().deselectAllRows();
			selectRow = -1;
			getstockTF().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// Example with dataCount 5: UP on row 0 selects row 4, and DOWN on row 4 selects row
			// 0; other rows move by one.
			if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {

				if (getSelectRow() == 0) {
					setSelectRow(getDataCount() - 1);
				} else {
					setSelectRow(getSelectRow() - 1);
				}
			} else {

				if (getSelectRow() == getDataCount() - 1) {
					setSelectRow(0);
				} else {
					setSelectRow(getSelectRow() + 1);
				}
			}
			break;
		default:
		}
	}

	/**
	 * Maps a click to a detail row and selects it, but only when showing the selected A/O name is
	 * enabled.
	 */
	public void detailGrid_MousePressed(MouseEvent mouseEvent) {
		if (!isShowSelectedAOName()) {
			return;
		}

		int rowHeight = getDetailGrid().getRowHeight() + getDetailGrid().getRowGap();

		// Integer division by the row pitch; with row height 18 and gap 2, a click at y 45 gives
		// 45 / 20 = row 2.
		int row = mouseEvent.getY() / rowHeight;

		// Clicks below the last filled row select nothing.
		if (row < getDataCount()) {
			setSelectRow(row);
			getDetailGrid().requestFocus();
		}
	}

	/**
	 * Reads the three inputs and stores them only if any of them differs from the current
	 * criteria. Symbol and volume must be stored before setAo_Id, because setAo_Id calls
	 * setPageNumber(1), which builds the request from getStockSym and getVolume.
	 */
	public void filter() {
		String newStockSym = getstockTF().getText();
		int newVolume = StringUtils.strToInt(getvolumeTF().getInputText().trim());
		String newAo_Id = getao_IdTF().getInputText().trim();

		// A null symbol is replaced by an empty string so that equals can be called on it.
		if (getStockSym() == null) {
			setStockSym("");
		}
		// Unchanged criteria send nothing and leave the error label as it is.
		if (getStockSym().equals(newStockSym) && getAo_Id().equals(newAo_Id) && getVolume() == newVolume) {
			return;
		}

		getao_IdTF().setInputText(newAo_Id);
		setStockSym(newStockSym);
		setVolume(newVolume);

		// The old error text is cleared before the new request goes out.
		getErrorLabel().setText(null);
		setAo_Id(newAo_Id);
		// Returns focus to the stock field, with the caret placed as requestFocus decides.
		requestFocus();
	}

	/**
	 * 
	 * 1 = Up /2 = Down
	 * 
	 */
	public boolean focusToDetailGrid(int upDown) {
		boolean result = false;

		if (!isShowSelectedAOName()) {
			return result;
		}

		if (getDataCount() > 0) {
			getDetailGrid().requestFocus();
			if (upDown == UP) {
				setSelectRow(getDataCount() - 1);
				result = true;
			} else {
				setSelectRow(0);
				result = true;
			}
		}

		return result;

	}

	/**
	 * Returns null for a null or empty symbol, and setPageNumber passes that to changeMessage, so
	 * slot 0 is cleared instead of filled. Otherwise the request carries the criteria, the current
	 * page, the page size and the logged-in user's ID as trader ID; setRequest is called only
	 * after all of these are set.
	 */
	private AT4 generateAT4(String aoNumber, String stockSym, int volume) {
		if (stockSym == null || Compare.equals(stockSym, "")) {
			return null;
		}
		AT4 at4 = new AT4(getOrderScreen());
		at4.setAo_ID(aoNumber);
		at4.setStockSym(stockSym);
		at4.setVolume(volume);
		at4.setPage(getPageNumber());
		at4.setItemPerPage(getItemPerPage());
		at4.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		at4.setRequest();
		return at4;
	}

	public String getAo_Id() {
		return ao_Id;
	}

	/**
	 * Accepts at most four upper-case characters. The bold font from the screen parameters
	 * replaces the dialog font set earlier in the block.
	 */
	private TextFieldPanel getao_IdTF() {
		if (aoIdTF == null) {
			try {
				aoIdTF = new TextFieldPanel();
				aoIdTF.setName("ao_IdTF");
				aoIdTF.setInputText("");
				aoIdTF.setFont(new Font("dialog", Font.BOLD, 12));
				aoIdTF.setBounds(25, 157, 101, 23);
				aoIdTF.setTypeText(4);
				aoIdTF.setMaxLength(4);
				aoIdTF.setUpperCase(true);
				aoIdTF.setDisplayedText("A/O ");
				aoIdTF.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return aoIdTF;
	}

	/**
	 * Builds a table for copying with row 0 from the title grid, row 1 from the header grid (its
	 * only row read with the flag true), row 2 from the total grid and the detail rows after that.
	 * Example: 5 detail rows give 8 rows, each as wide as the 10-column title grid; the 9-column
	 * grids leave the last cell null.
	 */
	public String[][] getClipBoardString() {
		int row = getDetailGrid().getNumberOfRows() + 3;

		String clipBoardStr[][] = new String[row][getTitleGrid().getNumberOfColumns()];
		// TITLE GRID
		System.arraycopy(getTitleGrid().getGridString(false)[0], 0, clipBoardStr[0], 0, getTitleGrid().getNumberOfColumns());
		// HEADER GRID
		System.arraycopy(getHeaderGrid().getGridString(true)[0], 0, clipBoardStr[1], 0, getHeaderGrid().getNumberOfColumns());
		// TOTAL GRID
		System.arraycopy(getTotalGrid().getGridString(false)[0], 0, clipBoardStr[2], 0, getTotalGrid().getNumberOfColumns());
		// DETAIL GRID
		String detailStr[][] = new String[getDetailGrid().getNumberOfRows()][getDetailGrid().getNumberOfColumns()];
		detailStr = getDetailGrid().getGridString(false);
		for (int i = 0; i < detailStr.length; i++) {
			System.arraycopy(detailStr[i], 0, clipBoardStr[i + 3], 0, getDetailGrid().getNumberOfColumns());
		}
		return clipBoardStr;
	}

	@Override
	public String[] getColumnSettingAll() {
		return null;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return null;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	private int getDataCount() {
		return dataCount;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Nine columns in the same order as the header and total grids, so the three line up. The four
	 * rows set here are replaced by rowsCount once setRowsCount runs from manageParameters.
	 */
	private ScsGrid getDetailGrid() {
		if (detailGrid == null) {
			try {
				detailGrid = new ScsGrid();
				detailGrid.setName("DetailGrid");

				String[] gridColumnSettings = { "ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "TY|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH", "ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
						"UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH", };
				detailGrid.setColumnSettings(gridColumnSettings);
				detailGrid.setBackground(Color.black);
				detailGrid.setRowSelectBorder(false);
				detailGrid.setNumberOfRows(4);
				detailGrid.setLocation(1, 72);

				detailGrid.setEnabled(false);
				detailGrid.setShowHeader(false);
				detailGrid.setDisableMouse(true);
			} catch (Throwable exc) {

				handleException(exc);
			}
		}
		return detailGrid;
	}

	private Label getErrorLabel() {
		if (errorLabel == null) {
			try {
				errorLabel = new Label();
				errorLabel.setName("ErrorLabel");
				errorLabel.setFont(new Font("dialog", Font.BOLD, 12));
				errorLabel.setText("");
				errorLabel.setBackground(Color.white);
				errorLabel.setBounds(570, 158, 326, 23);
				errorLabel.setForeground(Color.yellow);
				errorLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return errorLabel;
	}

	/**
	 * Besides returning the text, codes 2 and 5 move focus to the A/O field and code 4 to the
	 * stock field. Any other code, 3 included, gives a single space.
	 */
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		case 1:
			return "Invalid  Trader";
		case 2:
			getao_IdTF().requestFocus();
			return "Invalid  Hirerachy";
		case 4:
			getstockTF().requestFocus();
			return "No  Data  match  in  criteria";
		case 5:
			getao_IdTF().requestFocus();
			return "Invalid  A/O";
		default:
			return " ";
		}
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getDetailGrid();
	}

	/**
	 * Has no data rows; initScreenVariable later copies the detail grid's column settings into it
	 * and sets its header colors.
	 */
	private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");

				String[] gridColumnSettings = { "ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "TY|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH", "ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH", "UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH" };
				headerGrid.setColumnSettings(gridColumnSettings);
				headerGrid.setLocation(2, 27);

				headerGrid.setDisableMouse(true);
				headerGrid.setNumberOfRows(0);

			} catch (Throwable exc) {

				handleException(exc);
			}
		}
		return headerGrid;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public ScsGrid[] getListDetailGrid() {
		return listDetailGrid;
	}

	private Label getNameLabel() {
		return nameLabel;
	}

	private ScsGrid getNameGrid() {
		return nameGrid;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	private PortPositionBySymbol[] getPortPositon() {
		return portPositon;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public int getSelectRow() {
		return selectRow;
	}

	private Label getstockLabel() {
		if (stockLabel == null) {
			try {
				stockLabel = new Label();
				stockLabel.setName("stockLabel");
				stockLabel.setFont(new Font("dialog", Font.BOLD, 12));
				stockLabel.setText("STOCK ");

				stockLabel.setBounds(158, 156, 51, 23);

				stockLabel.setForeground(Color.yellow);
				stockLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return stockLabel;
	}

	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Field length is capped by Length; the font comes from the screen parameters.
	 */
	private TextAutoPanel getstockTF() {
		if (stockTF == null) {
			try {
				stockTF = new TextAutoPanel();
				stockTF.setName("stockTF");

				stockTF.setHotKeyType(1);
				stockTF.setEnableKeyArrow(true);
				stockTF.setNextFocus(false);
				stockTF.setDataType(2);
				stockTF.setEnableKeyTTF_TDR(true);
				stockTF.setBounds(205, 157, 140, 23);
				stockTF.setMaxLength(Length);

				stockTF.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable exc) {

				handleException(exc);
			}
		}
		return stockTF;
	}

	/**
	 * Maps a two-digit stock type code to one display letter. "04" gives 'P' and "21" gives
	 * lower-case 'p'; "02" and any unlisted or null code give a space.
	 */
	public char getStockType(String stockType) {
		if (Compare.equals(stockType, "02")) {
			return ' ';
		} else if (Compare.equals(stockType, "04")) {
			return 'P';
		} else if (Compare.equals(stockType, "21")) {
			return 'p';
		} else if (Compare.equals(stockType, "12")) {
			return 'R';
		} else if (Compare.equals(stockType, "09")) {
			return 'E';
		} else if (Compare.equals(stockType, "20")) {
			return 'S';
		} else {
			return ' ';
		}
	}

	/**
	 * Ten columns in one row: labels in columns 0, 2, 4 and 8, and values in 1, 3, 5, 6, 7 and 9,
	 * which update fills and clear and clearHeader blank.
	 */
	private ScsGrid getTitleGrid() {
		if (titleGrid == null) {
			try {
				titleGrid = new ScsGrid();
				titleGrid.setName("TitleGrid");

				String[] gridColumnSettings = { "Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH" };
				titleGrid.setColumnSettings(gridColumnSettings);
				titleGrid.setBackground(SystemColor.activeCaption);
				titleGrid.setNumberOfRows(1);
				titleGrid.setLocation(1, 6);
				titleGrid.setEnabled(false);
				titleGrid.setShowHeader(false);
				titleGrid.setDisableMouse(true);
			} catch (Throwable exc) {

				handleException(exc);
			}
		}
		return titleGrid;
	}

	public Color getTotalColor() {
		return totalColor;
	}

	/**
	 * The background set here is replaced by the BASE7 color in initScreenVariable.
	 */
	private ScsGrid getTotalGrid() {
		if (totalGrid == null) {
			try {
				totalGrid = new ScsGrid();
				totalGrid.setName("TotalGrid");

				String[] gridColumnSettings = { "ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "TY|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH", "ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH", "UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH" };
				totalGrid.setColumnSettings(gridColumnSettings);
				totalGrid.setBackground(new Color(181, 41, 165));
				totalGrid.setNumberOfRows(1);
				totalGrid.setLocation(-1, 49);

				totalGrid.setEnabled(false);
				totalGrid.setShowHeader(false);
				totalGrid.setDisableMouse(true);
			} catch (Throwable exc) {

				handleException(exc);
			}
		}
		return totalGrid;
	}

	public String getTraderId() {
		return traderId;
	}

	public int getVolume() {
		return volume;
	}

	/**
	 * Volume input of at most ten characters.
	 */
	private TextFieldPanel getvolumeTF() {
		if (volumeTF == null) {
			try {

				volumeTF = new TextFieldPanel();
				volumeTF.setName("volumeTF");
				volumeTF.setInputText("");
				volumeTF.setFont(new Font("dialog", Font.BOLD, 12));
				volumeTF.setBounds(320, 157, 160, 23);

				volumeTF.setTypeText(2);
				volumeTF.setMaxLength(10);

				volumeTF.setDisplayedText("VOLUME ");
				volumeTF.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return volumeTF;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * The same EventHandler instance is registered for key events on all three inputs and for key,
	 * mouse and focus events on the detail grid.
	 */
	private void initConnections() throws Exception {

		getao_IdTF().addKeyListener(eventHandler);

		getvolumeTF().addKeyListener(eventHandler);
		getstockTF().addKeyListener(eventHandler);
		getDetailGrid().addKeyListener(eventHandler);
		getDetailGrid().addMouseListener(eventHandler);
		getDetailGrid().addFocusListener(eventHandler);

	}

	/**
	 * Builds the panel's components and connects their listeners.
	 */
	private void initialize() {

		try {

			setName("BViewPortPanel");
			setBackground(Color.white);
			// 814 by 200 is only a starting size; resize, called from setRowsCount, recomputes it
			// from the grids and the input row.
			setSize(814, 200);

			add(getTitleGrid(), getTitleGrid().getName());
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getTotalGrid(), getTotalGrid().getName());
			add(getDetailGrid(), getDetailGrid().getName());
			add(getao_IdTF(), getao_IdTF().getName());
			add(getstockTF(), getstockTF().getName());
			add(getvolumeTF(), getvolumeTF().getName());
			add(getstockLabel(), getstockLabel().getName());
			add(getErrorLabel(), getErrorLabel().getName());

			initConnections();
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * manageParameters runs first, so setRowsCount has already set the detail grid's rows and
	 * layout before its column settings and size are copied to the other grids.
	 */
	@Override
	protected void initScreenVariable() {
		manageParameters();
		// Header and total grids take the detail grid's current column settings, so user column
		// changes line up across all three.
		getHeaderGrid().setColumnSettings(getDetailGrid().getColumnSettings());
		getTotalGrid().setColumnSettings(getDetailGrid().getColumnSettings());

		getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
		getHeaderGrid().setHeaderColor(getForeground("TITLE1"));

		getHeaderGrid().setGridTextColor(getForeground("FORE12"));

		getTotalGrid().setBackground(getBackground("BASE7"));
		getTotalGrid().setGridTextColor(getForeground("BASE7"));
		getTitleGrid().setSize(getDetailGrid().getSize().width, getDetailGrid().getSize().height);
		getTitleGrid().setBackground(getBackground("TOTAL1"));
		if (getWinStyle() != -1) {
			getHeaderGrid().setHeaderEffect(getWinStyle());
		}
		getDetailGrid().setBackground(getBackground("BASE1"));
		getDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		getao_IdTF().setInputForeground(getForeground("BACK10"));
		getao_IdTF().setInputBackground(getBackground("BACK10"));

		getao_IdTF().setLabelForeground(getForeground("BASE5"));
		getao_IdTF().setLabelBackground(getBackground("BASE5"));

		getvolumeTF().setInputForeground(getForeground("BACK10"));
		getvolumeTF().setInputBackground(getBackground("BACK10"));
		getvolumeTF().setLabelForeground(getForeground("BASE5"));
		getvolumeTF().setLabelBackground(getBackground("BASE5"));

		getstockTF().setForeground(getForeground("BACK10"));
		getstockTF().setBackground(getBackground("BACK10"));
		getstockLabel().setForeground(getForeground("BASE5"));
		getstockLabel().setBackground(getBackground("BASE5"));
		getErrorLabel().setForeground(getForeground("BASE5"));
		getErrorLabel().setBackground(getBackground("BASE5"));
		setBackground(getBackground("BASE5"));
		setMessageListSize(1);
		// The four labels sit in the title columns that clear and clearHeader never blank.
		getTitleGrid().setCellForeColor(0, 0, getForeground("BASE7"));
		getTitleGrid().setGridCell(0, 0, "A/O:");
		getTitleGrid().setCellForeColor(0, 2, getForeground("BASE7"));
		getTitleGrid().setGridCell(0, 2, "STOCK:");
		getTitleGrid().setCellForeColor(0, 4, getForeground("BASE7"));
		getTitleGrid().setGridCell(0, 4, "LAST:");
		getTitleGrid().setCellForeColor(0, 8, getForeground("BASE7"));
		getTitleGrid().setGridCell(0, 8, "AVG:");

		// A new observer is added each time this method runs.
		MsgManager.getInstance().getUserList().addObserver(new ObserverPanel());
	}

	public boolean isShowSelectedAOName() {
		return showSelectedAOName;
	}

	/**
	 * Shows the panel alone in a frame; closing the window exits the JVM.
	 */
	public static void main(String args[]) {
		try {
			Frame frame;
			frame = new Frame();
			BViewPortPanel aBViewPortPanel = new BViewPortPanel();
			frame.add("Center", aBViewPortPanel);
			frame.setSize(aBViewPortPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each property falls back to the field's current value when it is not set. setRowsCount also
	 * resizes the detail grid and re-lays out the panel.
	 */
	public void manageParameters() {
		setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setShowSelectedAOName(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSelectedAOName", isShowSelectedAOName()));
	}

	/**
	 * Moves forward only while the page is below pageCount, and setPageNumber then sends the
	 * request. Before any reply pageCount is 0, so nothing happens.
	 */
	public void nextPage() {
		if (getPageNumber() < getPageCount()) {
			setPageNumber(getPageNumber() + 1);
		}
	}

	@Override
	public void onLogin() {
		return;
	}

	@Override
	public void onLogout() {

	}

	/**
	 * Never goes below page 1; a change sends a request through setPageNumber.
	 */
	public void prevPage() {
		if (getPageNumber() > 1) {
			setPageNumber(getPageNumber() - 1);
		}
	}

	/**
	 * Focuses the stock field and places the caret at the end of the text, or selects all of it
	 * when symbol highlighting is on.
	 */
	@Override
	public void requestFocus() {
		getstockTF().requestFocus();
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getstockTF().setSelectionStart(getstockTF().getText().length());
			getstockTF().setSelectionEnd(getstockTF().getText().length());
		} else {
			getstockTF().setSelectionStart(0);
			getstockTF().setSelectionEnd(getstockTF().getText().length());
		}
	}

	/**
	 * Clears message slot 0, the cached rows, the shown name and the selection. The lastRequest
	 * fields are set to empty strings and 0, so the next setPageNumber call with a non-empty
	 * symbol sends again even on the same page.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		setDataCount(0);
		setPortPositon(null);
		getNameLabel().setText("");
		getNameGrid().setGridCell(0, 0, "");
		getDetailGrid().deselectAllRows();
		selectRow = -1;
		lastRequestAo = "";
		lastRequestSymbol = "";
		lastRequestVol = 0;
	}

	/**
	 * Stacks the title, header, total and detail grids from y 0 downward, then lays the input row
	 * out left to right under the detail grid with 15-pixel gaps. The panel width follows the
	 * detail grid, and its height is the sum of the four grids and the input row plus 5.
	 */
	public void resize() {
		getTitleGrid().setLocation(0, 0);
		getHeaderGrid().setLocation(0, getTitleGrid().getLocation().y + getTitleGrid().getSize().height);
		getTotalGrid().setLocation(0, getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height);
		getDetailGrid().setLocation(0, getTotalGrid().getLocation().y + getTotalGrid().getSize().height);
		int y = getDetailGrid().getLocation().y + getDetailGrid().getSize().height;
		getao_IdTF().setInputWidth(getao_IdTF().getSize().width);
		getao_IdTF().setLocation(25, y);
		getstockLabel().setLocation(getao_IdTF().getLocation().x + getao_IdTF().getSize().width + 15, y);
		getstockTF().setLocation(getstockLabel().getLocation().x + getstockLabel().getSize().width + 15, y);
		getvolumeTF().setInputWidth(getvolumeTF().getSize().width);
		getvolumeTF().setLocation(getstockTF().getLocation().x + getstockTF().getSize().width + 15, y);
		getErrorLabel().setLocation(getvolumeTF().getLocation().x + getvolumeTF().getSize().width + 15, y);
		setSize(getDetailGrid().getSize().width, getTitleGrid().getSize().height + getHeaderGrid().getSize().height + getTotalGrid().getSize().height + getDetailGrid().getSize().height
				+ getao_IdTF().getSize().height + 5);

	}

	@Override
	public void setAccID(String newAccID) {
	}

	/**
	 * Always restarts at page 1 through setPageNumber, even when the A/O is unchanged; a request
	 * goes out only if the page or the criteria differ from the last request.
	 */
	public void setAo_Id(String newAo_Id) {
		ao_Id = newAo_Id;
		getao_IdTF().setInputText(ao_Id);
		setPageNumber(1);
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {

	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}

	private void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setListDetailGrid(ScsGrid[] newListDetailGrid) {
		listDetailGrid = newListDetailGrid;
	}

	public void setNameLabel(Label newNameLabel) {
		nameLabel = newNameLabel;
	}

	public void setNameGrid(ScsGrid newNameGrid) {
		nameGrid = newNameGrid;
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Sends a new request only when something changed. Either the page differs, or the A/O, symbol
	 * or volume differ from lastRequestAo, lastRequestSymbol and lastRequestVol. With
	 * the same page and a null symbol nothing is sent. The request goes into message slot 0 and
	 * replaces what was there. An empty symbol makes generateAT4 return null, so slot 0 is cleared
	 * instead.
	 */
	public void setPageNumber(int newPageNumber) {
		if (pageNumber == newPageNumber) {
			if (getStockSym() == null) {
				return;
			}
			if (lastRequestAo.equalsIgnoreCase(getAo_Id()) && lastRequestSymbol.equalsIgnoreCase(getStockSym()) && lastRequestVol == getVolume()) {
				return;
			}
		}

		// The lastRequest fields are recorded before the request is built, so a repeated call with
		// identical criteria is skipped.
		pageNumber = newPageNumber;
		lastRequestAo = getAo_Id();
		lastRequestSymbol = getStockSym();
		lastRequestVol = getVolume();
		changeMessage(0, generateAT4(getAo_Id(), getStockSym(), getVolume()));

	}

	private void setPortPositon(PortPositionBySymbol[] newPortPositon) {
		portPositon = newPortPositon;
	}

	/**
	 * Applies to the detail, total and title grids; the header grid is not included.
	 */
	@Override
	public void setRepaint(boolean r) {
		getDetailGrid().setRepaint(r);
		getTotalGrid().setRepaint(r);
		getTitleGrid().setRepaint(r);
	}

	/**
	 * Keeps page size, detail rows and layout in step. For example, RowsCount 8 gives eight detail
	 * rows and AT4 requests for eight items per page, and resize makes the panel taller to match.
	 */
	public void setRowsCount(int newRowsCount) {
		rowsCount = newRowsCount;
		setItemPerPage(rowsCount);
		getDetailGrid().setNumberOfRows(rowsCount);
		resize();
	}

	/**
	 * No range check here. Callers keep the index within 0..dataCount-1, except update, which
	 * passes -1 when the new reply has no rows; updateName ignores negative rows.
	 */
	public void setSelectRow(int newSelectRow) {
		selectRow = newSelectRow;
		getDetailGrid().deselectAllRows();
		getDetailGrid().setSelectedRow(selectRow, true);
		updateName();
	}

	public void setShowSelectedAOName(boolean newShowSelectedAOName) {
		showSelectedAOName = newShowSelectedAOName;
	}

	/**
	 * Writes the symbol into the stock field and places the caret as requestFocus does; no request
	 * is sent from here.
	 */
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
		getstockTF().setText(stockSym);
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getstockTF().setKeyStockDos(true);
			getstockTF().setSelectionStart(getstockTF().getText().length());
			getstockTF().setSelectionEnd(getstockTF().getText().length());
		} else {
			getstockTF().setSelectionStart(0);
			getstockTF().setSelectionEnd(getstockTF().getText().length());
		}
	}

	public void setTotalColor(Color newTotalColor) {
		totalColor = newTotalColor;
	}

	public void setVolume(int newVolume) {
		volume = newVolume;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * LEFT, RIGHT and Tab move between the input fields, UP and DOWN try the detail grid, and
	 * ENTER applies the criteria.
	 */
	public void stockTF_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getao_IdTF().requestFocus();
			break;
		case KeyEvent.VK_UP:
			if (!focusToDetailGrid(UP)) {
				getstockTF().requestFocus();
			}
			break;
		case KeyEvent.VK_RIGHT:
			getvolumeTF().requestFocus();
			break;
		case KeyEvent.VK_DOWN:
			if (!focusToDetailGrid(DOWN)) {
				getstockTF().requestFocus();
			}
			break;
		case KeyEvent.VK_ENTER:
			// A symbol that differs from the last request drops the typed volume and lastRequestVol, so
			// the old symbol's volume filter is not carried over.
			if (!lastRequestSymbol.equalsIgnoreCase(getstockTF().getText())) {
				getvolumeTF().setText("");
				lastRequestVol = 0;
			}
			filter();
			keyEvent.consume();
			// Sets the caret again because filter returns early, before its own requestFocus, when
			// nothing changed.
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getstockTF().setSelectionStart(getstockTF().getText().length());
				getstockTF().setSelectionEnd(getstockTF().getText().length());
			}
			break;
		case KeyEvent.VK_TAB:
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getao_IdTF().requestFocus();
				keyEvent.consume();
			} else {
				getvolumeTF().requestFocus();
				keyEvent.consume();
			}
			break;
		default:
		}
	}

	/**
	 * Handles a reply only if it parses as RT4 and matches the current symbol and page. Result 0
	 * fills the grids from the reply; any other result shows its error text and empties the panel.
	 */
	@Override
	public void update(Observable msg) {
		RT4 rt4 = RT4.parse(msg);
		if (rt4 == null) {
			return;
		}
		// Replies for a symbol or page that is no longer shown are dropped.
		if (!Compare.equals(rt4.getStockSym(), getStockSym())) {
			return;
		}
		if (rt4.getPage() != getPageNumber()) {
			return;
		}
		if (getErrorLabel().getText() != null) {
			getErrorLabel().setText(null);
		}

		setRepaint(false);
		try {
			if (rt4.getResult() == 0) {

				// pageCount comes from the reply, so nextPage can reach the last page reported by
				// it.
				setPageCount(rt4.getLastPage());

				PortPositionBySymbol[] portPosit = rt4.getPortPositionBySymbol();

				if (portPosit != null) {

					setPortPositon(portPosit);

					// The old content is cleared first, so rows from a longer earlier page do not
					// remain below the new ones.
					clear();
					ColumnData cd = null;
					// The symbol is normalized by TTF_TDR_ToNormalStock before the lookup; with no
					// matching security the method stops before drawing.
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(rt4.getStockSym()));

					if (sec == null) {
						return;
					}

					// Change against the close, e.g. last 25.50 and close 25.00 give 0.50, shown
					// in column 6; column 7 shows it as a percentage of the close.
					double change = rt4.getLastPrice() - (sec != null ? sec.getClosePrice() : 0);
					// HEADER , TITLE , TOTAL ( PORT POSITION BY SYMBOL )
					// HEADER ( PORT POSITION BY SYMBOL )

					getTitleGrid().setCellForeColor(0, 1, getForeground("TITLE1"));
					getTitleGrid().setGridCell(0, 1, getAo_Id());
					getTitleGrid().setCellForeColor(0, 3, getForeground("TITLE1"));
					getTitleGrid().setGridCell(0, 3, rt4.getStockSym());
					getTitleGrid().setCellForeColor(0, 5, getForeground("TITLE1"));
					getTitleGrid().setGridCell(0, 5, KnFormat.getDouble(rt4.getLastPrice(), sec.getDecInPrice(), true, false, 'S'));

					getTitleGrid().setCellForeColor(0, 6, getForeground("TITLE1"));
					getTitleGrid().setGridCell(0, 6, KnFormat.getIndex(change, sec.getDecInPrice()));

					getTitleGrid().setCellForeColor(0, 7, getForeground("TITLE1"));
					getTitleGrid().setGridCell(0, 7, KnFormat.getPercent(MathUtils.percentage(change, sec.getClosePrice()), false, true));

					getTitleGrid().setCellForeColor(0, 9, getForeground("TITLE1"));
					getTitleGrid().setGridCell(
							0,
							9,
							KnFormat.getDouble(rt4.getMktAvg(), KnFormat.getAvgDecInPriceShrink(rt4.getMktAvg(), sec.getSecNumber()), false, false));

					// Totals fill columns 0 and 3, 4, 6, 7 and 8 of the single total row; columns
					// 1, 2 and 5 stay blank.
					getTotalGrid().setGridTextColor(getForeground("TITLE2"));
					getTotalGrid().setGridCell(0, 0, "TOTAL");
					getTotalGrid().setGridCell(0, 3, KnFormat.getStringDecimal(rt4.getShowTotalActPos(), 10));
					getTotalGrid().setGridCell(0, 4, KnFormat.getStringDecimal(rt4.getShowTotalAvailPos(), 10));
					getTotalGrid().setGridCell(0, 6, KnFormat.getKNDecimal(rt4.getShowtotalAmount(), true));
					getTotalGrid().setGridCell(0, 7, KnFormat.getKNDecimal(rt4.getShowtotalCurValue(), true));
					getTotalGrid().setGridCell(0, 8, KnFormat.getKNDecimal(rt4.getShowtotalUnrealize(), true));
					Color color = null;
					// dataCount is set before the rows are drawn. The loop reads rt4.getCount()
					// entries, so portPosit must hold at least that many.
					setDataCount(rt4.getCount());
					// DETAIL ( PORT POSITION BY SYMBOL )
					for (int i = 0; i < rt4.getCount(); i++) {
						// A row is red when its available position is empty or contains a minus
						// sign, or when its stock type parses to 20; otherwise it uses the FORE12
						// color.
						if (portPosit[i].getShowAvailPos().length() > 0 && portPosit[i].getShowAvailPos().indexOf("-") == -1
								&& StringUtils.strToInt(portPosit[i].getStockType()) != 20) {
							color = getForeground("FORE12");

						} else {
							color = Color.red;

						}
						// Each cell's content is chosen by the type name of the matching column in
						// the column list, so a reordered column list still fills each cell with
						// the right value.
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								getDetailGrid().setCellForeColor(i, col, color);
								if (cd.getType().equalsIgnoreCase("Account")) {
									getDetailGrid().setGridCell(i, col, portPosit[i].getAccID());
								} else if (cd.getType().equalsIgnoreCase("CustType")) {
									getDetailGrid().setGridCell(i, col, "" + portPosit[i].getCustType());
								} else if (cd.getType().equalsIgnoreCase("StockType")) {
									getDetailGrid().setGridCell(i, col, "" + getStockType(portPosit[i].getStockType()));
								} else if (cd.getType().equalsIgnoreCase("ActualPosition")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getStringDecimal(portPosit[i].getShowActPos(), 10));
								} else if (cd.getType().equalsIgnoreCase("AvailPosition")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getStringDecimal(portPosit[i].getShowAvailPos(), 10));
								} else if (cd.getType().equalsIgnoreCase("Cost")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getDouble(portPosit[i].getCost(), sec.getDecInPrice(), true, false));
								} else if (cd.getType().equalsIgnoreCase("Amount")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getKNDecimal(portPosit[i].getShowamount(), true));
								} else if (cd.getType().equalsIgnoreCase("CurrentValue")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getKNDecimal(portPosit[i].getShowcurValue(), true));
								} else if (cd.getType().equalsIgnoreCase("UnRealized")) {
									getDetailGrid().setGridCell(i, col, KnFormat.getKNDecimal(portPosit[i].getShowunrealize(), true));
								}
							}
						}
					}
					// Keeps a selection within the new rows. Example: row 4 selected and 3 new
					// rows gives row 2, and 0 new rows gives -1; a row still in range is set again
					// so its name is refreshed.
					if (getSelectRow() > -1) {
						if (getSelectRow() + 1 > getDataCount()) {
							setSelectRow(getDataCount() - 1);
						} else {
							setSelectRow(getSelectRow());
						}
					}

				} else {
					// With no position array the grids keep their previous content, but pageCount
					// has already been updated.
					setPortPositon(null);
				}
			} else {
				// The error text may also move focus, as getErrorMessage does, before the header,
				// rows and cached data are cleared.
				getErrorLabel().setText(getErrorMessage(rt4.getResult()));
				clearHeader();
				clear();
				setDataCount(0);
				setPortPositon(null);
			}
		} catch (Exception e) {
			// Any exception is logged, and repainting is still turned back on below.
			IFisSystem.println("Catch Exception in BViewPortPanel : update");
			IFisSystem.println(e);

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
	 * Shows the name for the selected row in both nameLabel and nameGrid. nameLabel and nameGrid
	 * are assigned only through their setters. It stops when the feature is off, nothing is
	 * selected, no rows are cached, or the index is past the cached rows.
	 */
	public void updateName() {
		if (!isShowSelectedAOName()) {
			return;
		}

		if (selectRow < 0) {
			return;
		}

		if (getPortPositon() == null) {
			return;
		}
		if (getPortPositon().length <= selectRow) {
			return;
		}
		PortPositionBySymbol position = getPortPositon()[selectRow];

		String accID = position.getAccID().trim();

		// An ID of up to four characters after trimming, such as an A/O code, is looked up as a
		// trader and shows the A/O name. A longer ID is looked up as an investor and shows the
		// account name. An unknown ID clears both displays.
		if (accID.length() <= 4) {
			// 1. Trader
			TraderUser traderUser = MsgManager.getInstance().getUserList().getTraderUser(accID);
			if (traderUser == null) {
				getNameLabel().setText("");
				getNameGrid().setGridCell(0, 0, "");
			} else {
				getNameLabel().setText(traderUser.getAoName());
				getNameGrid().setGridCell(0, 0, traderUser.getAoName());
			}
		} else {
			// 2. Investor
			InvestorUser investorUser = MsgManager.getInstance().getUserList().getInvestorUser(accID);
			if (investorUser == null) {
				getNameLabel().setText("");
				getNameGrid().setGridCell(0, 0, "");
			} else {
				getNameLabel().setText(investorUser.getAccName());
				getNameGrid().setGridCell(0, 0, investorUser.getAccName());
			}
		}
	}

	/**
	 * ENTER applies the criteria without clearing anything. Tab moves to the A/O field, Shift+Tab
	 * alone back to the stock field, LEFT to the stock field, and RIGHT does nothing.
	 */
	public void volumeTF_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getstockTF().requestFocus();
			break;
		case KeyEvent.VK_UP:
			if (!focusToDetailGrid(UP)) {
				getvolumeTF().requestFocus();
			}
			break;
		case KeyEvent.VK_ENTER:
			filter();
			break;
		case KeyEvent.VK_DOWN:
			if (!focusToDetailGrid(DOWN)) {
				getvolumeTF().requestFocus();
			}
			break;

		case KeyEvent.VK_TAB:
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getstockTF().requestFocus();

			} else {
				getao_IdTF().requestFocus();

			}
			keyEvent.consume();
			break;
		case KeyEvent.VK_RIGHT:
			break;
		default:
		}
	}
}
