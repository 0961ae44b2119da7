/*
 * Shows a five-column grid of customer credit rows for an A/O code typed into a four-character
 * field. Pressing Enter in that field goes through IvjEventHandler, connEtoC1 and
 * ao_IDTF_KeyPressed1. That path builds an ATo request in generateATo and places it in message
 * slot 0 with changeMessage. Replies arrive in update, which parses an RTo, records the page
 * count, and either shows a status text or writes each row through DPCompare after
 * cutStringNameTel splits the telephone off the name. initScreenVariable must run before any
 * reply, since it reads the screen properties and creates compare. nextPage and prevPage move
 * curPage and send the request again.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.CustomerCredit;
import com.fs.fisweb.order.msg.order_web.ATo;
import com.fs.fisweb.order.msg.order_web.RTo;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;

public class BCustomerCreditPanel extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * Only setPage changes this, clamping values below 1 to 1. nextPage passes it to generateATo,
	 * which reads curPage instead, so it does not reach the request.
	 */
	private int page = 1;
	/**
	 * initScreenVariable takes this array as columnSettingDefault and copies it into
	 * columnSettingAll. setColumnSettings replaces it and then refreshes the column list.
	 */
	private String[] columnSettings = { "Account,100,l,ACCOUNT",
			"ACCType,100,l,A/CType", "Name,100,c,NAME",
			"Telephone,100,c,TELEPHONE", "Credit,100,c,CREDIT" };
	/**
	 * Created in initScreenVariable from the screen schema. update writes every data cell through
	 * it, so a reply arriving before initScreenVariable has run would find it null.
	 */
	private DPCompare compare;

	private ScsGrid[] listGridToSetting = null;
	/**
	 * Holds the A/O code of the last request. generateATo sends nothing while it is null, and
	 * pressing Enter again with the same text sends nothing.
	 */
	private String ao_id = null;
	/**
	 * Taken from the reply's last page and reset to 1 by setAo_id. nextPage does not move past it.
	 */
	private int pageCount = 0;

	private ScsGrid ivjdetailGrid = null;

	private int curPage = 1;
	private int itemPerPage = 1;
	private int rowsCount;
	/**
	 * Rows shown per page, which is also the page size sent in each request. setNumberOfRows keeps
	 * it within 1 to 30.
	 */
	private int numberOfRows = 5;

	private Label ivjFlagCase = null;

	private Label ivjaoLabel = null;
	private TextFixLength ivjAo_IDTF = null;

	private Panel ivjaoPanel = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private int winStyle = -1;

	private String[] columnSettingAll;

	private String[] columnSettingDefault;

	/**
	 * Records the field text each time a reply with flag 1 arrives. setAo_id puts it back into the
	 * field when exitScreen is set.
	 */
	public String oldAO = "";

	/**
	 * When true, the next setAo_id call sends no request; it only restores oldAO, blanks the
	 * status label and resets this flag.
	 */
	private boolean exitScreen = false;

	/**
	 * Read from the screen property "ShowTelNoLast9". It selects which splitting rule
	 * cutStringNameTel applies.
	 */
	private boolean showTelNoLast9;

	/**
	 * Only key presses whose source is the A/O field are forwarded, and releases and typed keys
	 * are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BCustomerCreditPanel.this.getAo_IDTF()) {
				connEtoC1(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};

	public BCustomerCreditPanel() {
		super();
		initialize();
	}

	/**
	 * Enter on an empty field sets ao_id to "", blanks the status text and clears the grid without
	 * sending. Enter with unchanged text returns, so one A/O is not requested twice in a row. Any
	 * other text goes back to page 1 and sends a new request.
	 */
	public void ao_IDTF_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			if (getAo_IDTF().getText().equalsIgnoreCase("")) {
				getAo_IDTF().setText("");
				ao_id = getAo_IDTF().getText();
				getFlagCase().setText("");
				clear();
				return;
			} else if (getAo_IDTF().getText().equals(ao_id)) {
				return;
			}
			ao_id = getAo_IDTF().getText();
			setCurPage(1);
			// Slot 0 is the only message slot, because initialize sets the message list size to 1.
			// Passing a new request replaces the previous one.
			changeMessage(0, generateATo(getCurPage(), getItemPerPage()));
			requestFocus();
			// Clearing right after sending keeps the previous A/O's rows from staying on screen
			// until the reply fills the grid.
			this.clear();
		}
		else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {
			// Consuming Tab and refocusing the field keeps keyboard focus in the A/O field.
			keyEvent.consume();
			this.getAo_IDTF().requestFocus();
		}
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
		// Repainting is switched off while every cell is blanked one by one. The call that
		// switches it back on sits outside the try, so it runs even if a cell write throws.
		setRepaint(false);
		try {
			for (int i = 0; i < getdetailGrid().getNumberOfRows(); i++)
				for (int j = 0; j < getdetailGrid().getNumberOfColumns(); j++)
					getdetailGrid().setGridCell(i, j, "");
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in BCustomerCreditPanel : clear");
		}
		setRepaint(true);
	}

	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Any Throwable from key handling goes to handleException, whose body is empty, so such
		// errors end here.
		try {
			ao_IDTF_KeyPressed1(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	// Splits the telephone number off the customer name.
	private void cutStringNameTel(CustomerCredit custCredit) {
		// The finally block always writes both name and telephone back to custCredit, even after
		// an exception. For example, a null name or a name shorter than 9 characters in the last-9
		// mode leaves the name as it was and sets the telephone to null.
		String name = custCredit.getCustName();
		String telephone = null;
		int flag = 0;
		int telCount = 0;
		int telBegin = 0;
		try {
			// Last-9 mode takes the final 9 characters as the telephone. For example, "ABC CO
			// 021234567" (16 characters) gives the telephone "021234567" and the name "ABC CO".
			if (isShowTelNoLast9()) {
				telCount = 9;
				telephone = name.substring(name.length() - telCount).trim();
				name = name.substring(0, name.length() - telCount).trim();

			} else {

				// Otherwise the name is scanned for its first digit. The split happens at that
				// digit only if the next digit found directly follows it.
				name = name.trim();

				for (int j = 0; j < name.length(); j++) {
					if (name.charAt(j) >= '0' && name.charAt(j) <= '9') {
						telCount++;
						if (telCount == 1) {
							telBegin = j;
						}

						// Only the second digit is tested. In "ABC 021234567", digits at 4 and 5
						// give x = 1, so the split is at 4. In "A1 B22", digits at 1 and 4 give x
						// = 3; there is no split and the telephone stays null.
						if (telCount == 2) {
							int x = j - telBegin;
							if (x == 1) {
								telephone = name.substring(telBegin, name
										.length());
								telephone.trim();
								name = name.substring(0, telBegin);
								flag = 1;

							}
						}
						if (flag == 1)
							break;
					}

				}
			}
		} catch (Exception e) {
			IFisSystem.println("exception in cut telNo vs accName");
			IFisSystem.println(e);
		} finally {
			custCredit.setCustName(name);
			custCredit.setCustTele(telephone);
		}

	}

	/**
	 * Returns null while no A/O has been entered. The page and count arguments are not read: the
	 * request takes curPage and getItemPerPage(), which is numberOfRows, and the trader ID of the
	 * applet's current user.
	 */
	private ATo generateATo(int page, int count) {

		if (getAo_id() == null) {
			return null;
		}
		ATo ato1 = new ATo(this.getOrderScreen());
		ato1.setTraderID(this.getScreen().getApplet().getMsgM()
				.getCurrentUser().getUserID());
		ato1.setAo_id(getAo_id());
		ato1.setCurPage(getCurPage());
		ato1.setItemPerPage(getItemPerPage());

		return ato1;
	}

	public String getAo_id() {
		return ao_id;
	}

	private TextFixLength getAo_IDTF() {
		// Built on first use. The field accepts at most 4 characters and upper-cases them. The
		// second setFont call replaces the first, so the font comes from IFisScreenParameter.
		if (ivjAo_IDTF == null) {
			try {
				ivjAo_IDTF = new TextFixLength();
				ivjAo_IDTF.setName("Ao_IDTF");
				ivjAo_IDTF.setText("");
				ivjAo_IDTF.setBackground(java.awt.Color.white);
				ivjAo_IDTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAo_IDTF.setBounds(59, 1, 40, 22);
				ivjAo_IDTF.setTypeText(4);
				ivjAo_IDTF.setMaxLength(4);
				ivjAo_IDTF.setUpperCase(true);
				ivjAo_IDTF.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAo_IDTF;
	}

	private Label getaoLabel() {
		if (ivjaoLabel == null) {
			try {
				ivjaoLabel = new Label();
				ivjaoLabel.setName("aoLabel");
				ivjaoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjaoLabel.setText("A/O");
				ivjaoLabel.setBounds(4, 3, 50, 20);
				ivjaoLabel.setForeground(Color.white);
				ivjaoLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaoLabel;
	}

	private Panel getaoPanel() {
		if (ivjaoPanel == null) {
			try {
				ivjaoPanel = new Panel();
				ivjaoPanel.setName("aoPanel");
				ivjaoPanel.setLayout(null);
				ivjaoPanel.setBackground(java.awt.Color.gray);
				ivjaoPanel.setBounds(5, 138, 802, 25);
				// ivjaoPanel is already assigned at this point, so these calls to getaoPanel
				// return it instead of building again.
				getaoPanel().add(getaoLabel(), getaoLabel().getName());
				getaoPanel().add(getAo_IDTF(), getAo_IDTF().getName());
				getaoPanel().add(getFlagCase(), getFlagCase().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaoPanel;
	}

	public String[][] getClipBoardString() {
		return getdetailGrid().getGridString(true);
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return this.columnSettings;
	}

	public int getCurPage() {
		return curPage;
	}

	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	private ScsGrid getdetailGrid() {
		// Built on first use as five disabled, centred columns without a vertical scrollbar. The
		// row count is set later by setNumberOfRows.
		if (ivjdetailGrid == null) {
			try {
				ivjdetailGrid = new ScsGrid();
				ivjdetailGrid.setName("detailGrid");
				ivjdetailGrid.setVerticalScrollbar(false);
				String[] ivjLocal40columnSettings = new String[5];
				ivjLocal40columnSettings[0] = "ACCOUNT|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH";
				ivjLocal40columnSettings[1] = "A/C TYPE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
				ivjLocal40columnSettings[2] = "NAME|CENTER|CENTER|230|false|true|false|VARIABLEWIDTH";
				ivjLocal40columnSettings[3] = "TELEPHONE|CENTER|CENTER|150|false|true|false|VARIABLEWIDTH";
				ivjLocal40columnSettings[4] = "CREDIT|CENTER|CENTER|190|false|true|false|VARIABLEWIDTH";
				ivjdetailGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjdetailGrid.setCellSelectBorder(Color.black);
				ivjdetailGrid.setForceChangeFont(true);
				ivjdetailGrid.setForeground(java.awt.Color.yellow);
				ivjdetailGrid.setHeaderColor(java.awt.Color.white);
				ivjdetailGrid.setVerticalLines(false);
				ivjdetailGrid.setBounds(0, 1, 1013, 248);
				ivjdetailGrid.setHeaderBackground(java.awt.Color.blue);
				ivjdetailGrid.setGridTextColor(java.awt.Color.white);
				ivjdetailGrid.setEnabled(false);
				ivjdetailGrid.setGridTextFontAutoResize(false);
				ivjdetailGrid.setRowHeight(19);
				ivjdetailGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdetailGrid;
	}

	private Label getFlagCase() {
		// Status line for reply flags 2 to 4. update hides it again when a reply with flag 1
		// arrives.
		if (ivjFlagCase == null) {
			try {
				ivjFlagCase = new Label();
				ivjFlagCase.setName("FlagCase");
				ivjFlagCase.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjFlagCase.setText("");
				ivjFlagCase.setBackground(java.awt.Color.gray);
				ivjFlagCase.setBounds(171, 3, 597, 20);
				ivjFlagCase.setForeground(Color.orange);
				ivjFlagCase.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFlagCase;
	}

	public ScsGrid getGridToSetting() {
		return this.getdetailGrid();
	}

	public int getItemPerPage() {
		// Returns numberOfRows, so the request's page size follows the RowsCount property rather
		// than the itemPerPage field.
		return getNumberOfRows();
	}

	public int getNumberOfColumns() {
		return this.getdetailGrid().getNumberOfColumns();
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getRowsCount() {
		return this.rowsCount;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * The body is empty, so failures while building components or handling keys are dropped
	 * silently.
	 */
	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getAo_IDTF().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		// The grid and the A/O bar are added first, and then the key listener is attached. The
		// steps after the try run even if building failed.
		try {
			setName("BCustomerCreditPanel");
			setBackground(Color.black);
			setSize(809, 187);
			setForeground(Color.black);
			add(getdetailGrid(), getdetailGrid().getName());
			add(getaoPanel(), getaoPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		listGridToSetting = new ScsGrid[1];
		listGridToSetting[0] = getdetailGrid();
		setMessageListSize(1);
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// manageParameters runs first so that the window style is known before the header effect
		// is set. Colours come from named keys such as "TITLE1" and "BASE1".
		manageParameters();
		compare = new DPCompare(this.getSchema());
		getdetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailGrid().setHeaderColor(getForeground("TITLE1"));
		getdetailGrid().setBackground(getBackground("BASE1"));
		this.setBackground(getBackground("BASE1"));
		getFlagCase().setBackground(getBackground("BASE5"));
		getFlagCase().setForeground(getForeground("BASE5"));
		getFlagCase().setText("");

		if(getWinStyle() != -1) {
			getdetailGrid().setHeaderEffect(getWinStyle());
		}

		columnSettingDefault = this.getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		// The copy is element by element, so columnSettingAll is a separate array holding the same
		// strings.
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	public boolean isExitScreen() {
		return exitScreen;
	}

	public boolean isShowTelNoLast9() {
		return showTelNoLast9;
	}

	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame. Closing the window ends the process, and the frame is
		// enlarged by its insets so the panel keeps its own size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BCustomerCreditPanel aBCustomerCreditPanel = new BCustomerCreditPanel();
			frame.add("Center", aBCustomerCreditPanel);
			frame.setSize(aBCustomerCreditPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Both rowsCount and numberOfRows read "RowsCount", with the current rowsCount (0 at
		// first) as the default. A value of 0 reaches setNumberOfRows and becomes 1, and 50
		// becomes 30.
		this.setRowsCount(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", this.getRowsCount()));
		this.setNumberOfRows(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", this.getRowsCount()));
		this.setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
		this.setShowTelNoLast9(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ShowTelNoLast9", this
				.isShowTelNoLast9()));

	}

	public void nextPage() {
		// The grid is cleared before the next page is requested. prevPage does not clear, so its
		// old rows stay until the reply overwrites them.
		if (getCurPage() < getPageCount()) {
			setCurPage(getCurPage() + 1);
			clear();
			changeMessage(0,
					generateATo(this.page, this.itemPerPage));
			requestFocus();
		}
	}

	public void onLogin() {

	}

	public void onLogout() {
		
	}

	public void prevPage() {
		if (getCurPage() > 1) {
			setCurPage(getCurPage() - 1);
			changeMessage(0, generateATo(this.curPage, this.itemPerPage));
			requestFocus();
		}
	}

	public void requestFocus() {
		// Selecting the whole text means the next typed A/O replaces the old one instead of
		// appending to it.
		getAo_IDTF().requestFocus();
		getAo_IDTF().setSelectionStart(0); 
		getAo_IDTF().setSelectionEnd(getAo_IDTF().getText().length());
	}

	public void resetCursor() {
		getAo_IDTF().requestFocus();
	}

	public void resetMessage() {
		this.changeMessage(0, null);
		getAo_IDTF().setText("");
		setCurPage(1);
	}

	public void resize() {
		// Places the A/O bar 10 pixels below the grid and sizes the panel to fit both. For
		// example, a grid 248 high plus a field 22 high plus 15 gives 285.
		getaoPanel().setLocation(0, getdetailGrid().getSize().height + 10);
		getaoLabel().setLocation(5, 1);
		getAo_IDTF().setLocation(
				getaoLabel().getLocation().x + getaoLabel().getSize().width, 1);
		setSize(800, getdetailGrid().getSize().height
				+ getAo_IDTF().getSize().height + 15);
	}

	public void sendMessageLoseConnection() {
		// Resends the current page for the A/O in the field, and does nothing while the field is
		// empty.
		if (getAo_IDTF().getText().equalsIgnoreCase("")) {
			return;
		}
		changeMessage(0, generateATo(getCurPage(), getRowsCount()));
		requestFocus();
	}

	public void setAccID(String newAccID) {
	}

	public void setAo_id(String newAo_id) {
		// A new A/O resets the page count and current page to 1 and clears the grid. A request is
		// sent only when the text is non-empty.
		if (!isExitScreen()) {
			ao_id = newAo_id;
			getAo_IDTF().setText(newAo_id);
			setPageCount(1);
			setCurPage(1);
			clear();
			if (getAo_IDTF().getText().equalsIgnoreCase("")) {
				return;
			}
			changeMessage(0, generateATo(getCurPage(), getRowsCount()));
			requestFocus();
		} else {
			setExitScreen(false);
			getAo_IDTF().setText(oldAO);
			getFlagCase().setText("");
		}
	}

	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		this.resize();
	}

	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	public void setExitScreen(boolean newExitScreen) {
		exitScreen = newExitScreen;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setNumberOfRows(int newNumberOfRows) {
		// An unchanged value returns before the grid is resized. Values are clamped to 1 to 30: 0
		// becomes 1 and 45 becomes 30.
		if (numberOfRows == newNumberOfRows) {
	    	return;
	    }
		if (newNumberOfRows <= 0) {
			numberOfRows = 1;
		} else {
			numberOfRows = newNumberOfRows > 30 ? 30 : newNumberOfRows;
		}
		getdetailGrid().setNumberOfRows(numberOfRows);
		resize();
	}

	public void setPage(int newPage) {
		if (this.page == newPage) {
			return;
		}
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setRepaint(boolean r) {
		getdetailGrid().setRepaint(r);

	}

	public void setRowsCount(int newRowsCount) {
		this.rowsCount = newRowsCount;
	}

	public void setShowTelNoLast9(boolean newShowTelNoLast9) {
		showTelNoLast9 = newShowTelNoLast9;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(Observable msg) {
		// The page count is stored before the flag is checked, so it changes even on error
		// replies. Flags 2, 3 and 4 show a message and leave the grid untouched. Flag 1, and any
		// unknown flag after logging, goes on to fill the grid.
		RTo rto1 = RTo.parse(msg);
		if (rto1 != null) {
			setPageCount(rto1.getLastPage());
			compare.notCompare();
			int flagcase = rto1.getFlag();
			switch (flagcase) {
			case 1:
				oldAO = getAo_IDTF().getText();
				getFlagCase().setVisible(false);
				break;
			case 2:
				getFlagCase().setText("No data match in criteria");
				getFlagCase().setVisible(true);
				return;
			case 3:
				getFlagCase().setText("Invalid A/O");
				getFlagCase().setVisible(true);
				return;
			case 4:
				getFlagCase().setText("Invalid Hierachy");
				getFlagCase().setVisible(true);
				return;
			default:
				IFisSystem.println("Invalid return flag");
				break;
			}

			setRepaint(false);
			try {
				CustomerCredit[] custCredit = rto1.getCustomerCredit();
				if (custCredit != null) {
					ColumnData cd = null;
					// Rows are taken up to the reply's count rather than the array length, and row
					// i is written to grid row i.
					for (int i = 0; i < rto1.getCount(); i++) {
						cutStringNameTel(custCredit[i]);
						String telephone = null;
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								// Column types are compared without regard to case. Columns with
								// any other type are left as they are.
								if (cd.getType().equalsIgnoreCase("Account")) {
									compare.setText(custCredit[i].getAccID());
									compare.setForeground(getForeground("BACK12"));
									compare.displayField(getdetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("AccType")) {
									// Concatenating with "" turns the account type into text
									// whatever its declared type.
									String acctype = custCredit[i].getAccType()+ "";
									compare.setText(acctype);
									compare.setForeground(getForeground("FORE7"));
									compare.displayField(getdetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Credit")) {
									compare.setText(KnFormat.getDouble(custCredit[i].getBuyTotalCredit(),false,true)+ "");
									compare.setForeground(getForeground("FORE8"));
									compare.displayField(getdetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Name")) {
									compare.setText(custCredit[i].getCustName());
									compare.setForeground(getForeground("FORE3"));
									compare.displayField(getdetailGrid(), i, col);
								}
								if (cd.getType().equalsIgnoreCase("Telephone")) {
									compare.setText(custCredit[i].getCustTele());
									compare.setForeground(getForeground("FORE3"));
									compare.displayField(getdetailGrid(), i, col);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in BCustomerCreditPanel : update");
			}
			// Reached even if filling the grid threw, so the grid never stays with repainting
			// switched off.
			setRepaint(true);
		}
	}

	/**
	 * Both callbacks do nothing here; this panel fills its grid through update.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {}


	public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
