/*
 * Shows a paged, per-trader broker trade summary as an AWT panel with three parts: a grid of
 * trader rows, a one-row totals grid, and a command strip holding trader-ID and level inputs.
 * Pressing Enter in either input checks the input, stores the level and resets to page 1. setPage
 * then calls setAoID, which builds an ATd request from the page, rows-per-page, aoID and level
 * fields and passes it to changeMessage. update parses each RTd reply and either shows an error
 * and blanks the grids, or fills the rows and totals column by column through the DPCompare
 * helper. initScreenVariable creates that helper, so it must run before any reply reaches update.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.BrokerTradeSummaryByTrader;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.msg.order_web.ATd;
import com.fs.fisweb.order.msg.order_web.RTd;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BBrokerSummaryByTraderPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid ivjBrokerSumGrid = null;
	/**
	 * Current page, counted from 1; setPage replaces any value below 1 with 1.
	 */
	private int page = 1;
	/**
	 * Last page reported by the most recent successful reply; nextPage will not go past it.
	 */
	private int pageCount = 1;
	/**
	 * Rows per page, also sent as the item count per page; setNumberOfRow keeps it between 1 and
	 * 30.
	 */
	private int numberOfRow = 5;
	/**
	 * Trader code sent as the request's Ao_ID; setAoID falls back to traderID when given null.
	 */
	private String aoID = "";
	/**
	 * Level sent with each request; initScreenVariable changes any value of zero or below to 1.
	 */
	private int level = 0;
	private int count = 0;
	/**
	 * Overwritten with the logged-in user's ID every time generateATd builds a request.
	 */
	private String traderID = "";
	private TextFieldPanel ivjLevelTextField = null;
	private ScsGrid ivjTotalGrid = null;
	private TextFieldPanel ivjTraderTextField = null;
	private Button ivjSubmit = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private Panel ivjCommandPanel = null;
	/**
	 * Column types by name; update matches these names, ignoring case, to decide which field goes
	 * into each column. The first and last entries are 3-pixel spacer columns.
	 */
	private String columnSettings[] = {",3,C", "TraderNumber,60,L,USERID",
			"Level,50,L", "Name,280,L", "BuyValue,100,R,BUY-VALUE",
			"SellValue,100,R,SELL-VALUE", "TotalValue,100,R,TOTAL-VALUE",
			"PercentBroker,85,R", ",3,C" };
	/**
	 * Holds the body grid and the totals grid, in that order; filled in initialize.
	 */
	private ScsGrid listGrid[] = null;
	/**
	 * Created in initScreenVariable; update writes every cell through it.
	 */
	private DPCompare compare;
	private int winStyle = -1;
	private Label ivjErrorMsgLabel = null;
	/**
	 * Reset to false on each reply and set to true only when the reply's return code is 99.
	 */
	private boolean validTraderID = false;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	/**
	 * Focus targets for submitAction; any value other than TRADER puts focus back on the level
	 * field.
	 */
	private final int TRADER = 0;
	private final int LEVEL = 1;

	/**
	 * Sends each event to a connEtoC wrapper by comparing its source. The wrappers catch every
	 * Throwable and log it through handleException, so a failing handler does not propagate back
	 * into AWT.
	 */
	class IvjEventHandler implements ActionListener, KeyListener {

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == BBrokerSummaryByTraderPanel.this.getSubmit())
				connEtoC3(e);
		}

		/**
		 * Each source is checked on its own, so only the wrapper for the component that has focus
		 * runs.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == BBrokerSummaryByTraderPanel.this
					.getTraderTextField())
				connEtoC1(e);
			if (e.getSource() == BBrokerSummaryByTraderPanel.this
					.getLevelTextField())
				connEtoC2(e);
			if (e.getSource() == BBrokerSummaryByTraderPanel.this.getSubmit())
				connEtoC4(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	public BBrokerSummaryByTraderPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int n, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int n, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks every body cell, resetting its colours to null as well. In the totals grid only text
	 * from column 1 on is blanked, so column 0 keeps its content. Repainting is switched off
	 * during the loops and switched back on after the try, so it is restored even when an
	 * exception is logged.
	 */
	public void clear() {

		setRepaint(false);
		try {
			for (int i = 0; i < getBrokerSumGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getBrokerSumGrid().getNumberOfColumns(); j++) {
					getBrokerSumGrid().setCellBackColor(i, j, null);
					getBrokerSumGrid().setCellForeColor(i, j, null);
					getBrokerSumGrid().setGridCell(i, j, null);
				}
			}
			for (int j = 1; j < getTotalGrid().getNumberOfColumns(); j++) {
				getTotalGrid().setGridCell(0, j, null);
			}
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in BBrokerSummaryByTraderPanel : clear");

		}

		setRepaint(true);
	}

	private void connEtoC1(KeyEvent arg1) {
		try {
			this.traderTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.levelTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1) {
		try {
			this.submit_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.submit_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns null when no order screen is attached. Otherwise it refreshes traderID from the
	 * current user and copies the paging, row-count, aoID and level fields into a new ATd, using
	 * market flag 'S'. setRequest is called last, after all fields are set.
	 */
	private ATd generateATd() {
		if (getOrderScreen() == null) {
			return null;
		}
		setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ATd atd = new ATd(getOrderScreen());

		atd.setMktFlag('S');
		atd.setPage(page);
		atd.setItemPerPage(numberOfRow);
		atd.setTraderID(traderID);
		atd.setAo_ID(aoID);
		atd.setLevel(level);
		atd.setRequest();
		return atd;
	}

	public String getAoID() {
		return aoID;
	}

	private ScsGrid getBrokerSumGrid() {
		if (ivjBrokerSumGrid == null) {
			try {
				ivjBrokerSumGrid = new com.torrenix.awt.ScsGrid();
				ivjBrokerSumGrid.setName("BrokerSumGrid");
				// This local array shadows the columnSettings field and holds pipe-separated
				// settings for eight display columns.
				String columnSettings[] = {
						"USERID|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LEVEL|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"NAME|LEFT|CENTER|280|false|true|false|VARIABLEWIDTH",
						"BUY-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"SELL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"TOTAL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"%BRK|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH" };    
				ivjBrokerSumGrid.setColumnSettings(columnSettings);
				ivjBrokerSumGrid.setForceChangeFont(true);
				ivjBrokerSumGrid.setRowSelectBorder(false);
				ivjBrokerSumGrid.setCellSelection(false);
				ivjBrokerSumGrid.setLocation(0, 0);
				// Disabling the grid and its mouse handling makes it display-only; the same
				// applies to the totals grid.
				ivjBrokerSumGrid.setEnabled(false);
				ivjBrokerSumGrid.setDisableMouse(true);
				ivjBrokerSumGrid.setGridTextFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjBrokerSumGrid;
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

	private Panel getCommandPanel() {
		if (ivjCommandPanel == null) {
			try {
				ivjCommandPanel = new Panel();
				ivjCommandPanel.setName("CommandPanel");
				// With a null layout, each child keeps the absolute bounds it was given in its own
				// getter.
				ivjCommandPanel.setLayout(null);
				ivjCommandPanel.setBounds(0, 140, 800, 27);

				getCommandPanel().add(getTraderTextField(),
						getTraderTextField().getName());
				getCommandPanel().add(getLevelTextField(),
						getLevelTextField().getName());
				getCommandPanel().add(getErrorMsgLabel(),
						getErrorMsgLabel().getName());
				getCommandPanel().add(getSubmit(), getSubmit().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCommandPanel;
	}

	public int getCount() {
		return count;
	}

	public String[] getDefaultColumnSetting() {

		return getColumnSettings();

	}

	private Label getErrorMsgLabel() {
		if (ivjErrorMsgLabel == null) {
			try {
				ivjErrorMsgLabel = new java.awt.Label();
				ivjErrorMsgLabel.setName("ErrorMsgLabel");
				ivjErrorMsgLabel.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjErrorMsgLabel.setText("");
				ivjErrorMsgLabel.setBounds(500, 0, 296, 23);
				// This overrides the font set a few lines earlier, so the screen-parameter font is
				// the one used.
				ivjErrorMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMsgLabel;
	}

	public ScsGrid getGridToSetting() {

		return null;

	}

	public int getLevel() {
		return level;
	}

	private TextFieldPanel getLevelTextField() {
		if (ivjLevelTextField == null) {
			try {
				ivjLevelTextField = new TextFieldPanel();
				ivjLevelTextField.setName("LevelTextField");
				ivjLevelTextField.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjLevelTextField.setBounds(191, 1, 126, 23);
				// Input is limited to two characters, so typed levels range up to 99.
				// levelTextField_KeyPressed turns a bare "0" into "1".
				ivjLevelTextField.setTypeText(2);
				ivjLevelTextField.setMaxLength(2);
				ivjLevelTextField.setDisplayedText("LEVEL ");
				ivjLevelTextField.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLevelTextField;
	}

	public ScsGrid[] getListGrid() {
		return listGrid;
	}

	public ScsGrid[] getListGridToSetting() {
		return getListGrid();
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	private Button getSubmit() {
		if (ivjSubmit == null) {
			try {
				ivjSubmit = new Button();
				ivjSubmit.setName("Submit");
				ivjSubmit.setBounds(345, 2, 56, 23);
				ivjSubmit.setLabel("Submit");
				ivjSubmit.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmit;
	}

	private ScsGrid getTotalGrid() {
		if (ivjTotalGrid == null) {
			try {
				ivjTotalGrid = new ScsGrid();
				ivjTotalGrid.setName("TotalGrid");
				String columnSettings[] = {
						"USERID|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LEVEL|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"NAME|LEFT|CENTER|280|false|true|false|VARIABLEWIDTH",
						"BUY-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"SELL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"TOTAL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"%BRK|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH" };
				ivjTotalGrid.setColumnSettings(columnSettings);
				ivjTotalGrid.setBackground(new java.awt.Color(138, 0, 149));
				// One row with no header; resize moves it directly below the body grid.
				ivjTotalGrid.setNumberOfRows(1);
				ivjTotalGrid.setBounds(0, 120, 740, 36);
				ivjTotalGrid.setEnabled(false);
				ivjTotalGrid.setShowHeader(false);
				ivjTotalGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalGrid;
	}

	public String getTraderID() {

		return traderID;
	}

	public TextFieldPanel getTraderTextField() {
		if (ivjTraderTextField == null) {
			try {
				ivjTraderTextField = new TextFieldPanel();
				ivjTraderTextField.setName("TraderTextField");
				ivjTraderTextField.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjTraderTextField.setBounds(4, 1, 175, 23);
				// Accepts at most four characters and shows them in upper case.
				ivjTraderTextField.setTypeText(4);
				ivjTraderTextField.setMaxLength(4);
				ivjTraderTextField.setUpperCase(true);
				ivjTraderTextField.setDisplayedText("TRADER ID ");
				ivjTraderTextField.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTraderTextField;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
		IFisSystem
				.println("Catch Exception in BBrokerSummaryByTraderPanel : " + exception);
		exception.printStackTrace(System.out);
	}

	/**
	 * Consumes the letter keys A to Z. It returns false in every case.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() >= KeyEvent.VK_A
				&& keyEvent.getKeyCode() <= KeyEvent.VK_Z)
			keyEvent.consume();

		return false;

	}

	private void initConnections() throws java.lang.Exception {
		this.getTraderTextField().addKeyListener(ivjEventHandler);
		this.getLevelTextField().addKeyListener(ivjEventHandler);
		this.getSubmit().addActionListener(ivjEventHandler);
		this.getSubmit().addKeyListener(ivjEventHandler);
	}

	/**
	 * Components are added before listeners are attached. listGrid is built outside the try, so it
	 * is filled, and each grid gets this panel as its column selector, even if adding components
	 * threw.
	 */
	private void initialize() {
		try {
			this.setName("BBrokerSummaryByTraderPanel");
			this.setSize(800, 171);
			add(getBrokerSumGrid(), getBrokerSumGrid().getName());
			add(getTotalGrid(), getTotalGrid().getName());
			add(getCommandPanel(), getCommandPanel().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		listGrid = new ScsGrid[2];
		listGrid[0] = getBrokerSumGrid();
		listGrid[1] = getTotalGrid();

		for (int i = 0; i < getListGrid().length; i++) {
			getListGrid()[i].setColumnSelectTable(this);
		}
	}

	/**
	 * Applies theme colours and hides the Submit button, which leaves Enter in an input field as
	 * the only way to submit. manageParameters runs before the header effect check because it is
	 * what loads winStyle.
	 */
	protected void initScreenVariable() {

		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		getBrokerSumGrid().setHeaderBackground(getBackground("TITLE1"));
		getBrokerSumGrid().setHeaderColor(getForeground("TITLE1"));

		getTotalGrid().setBackground(getBackground("BASE7"));

		getCommandPanel().setBackground(getBackground("BASE5"));
		getCommandPanel().setForeground(getForeground("FILTER1"));

		getTraderTextField().setForeground(getForeground("BACK11"));
		getTraderTextField().setInputForeground(getForeground("BACK10"));
		getTraderTextField().setInputBackground(getBackground("BACK10"));

		getLevelTextField().setForeground(getForeground("BACK11"));
		getLevelTextField().setInputForeground(getForeground("BACK10"));
		getLevelTextField().setInputBackground(getBackground("BACK10"));
		getLevelTextField().setMaxLength(2);

		getSubmit().setForeground(getForeground("FORE1"));
		getSubmit().setVisible(false);

		manageParameters();

		if (getWinStyle() > 0) {
			getBrokerSumGrid().setHeaderEffect(getWinStyle());
			getBrokerSumGrid().refresh();
		}

		// Falls back to the logged-in user's ID when no trader ID is set, and to level 1 when none
		// is set.
		if (traderID.equalsIgnoreCase(""))
			setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser()
					.getUserID());

		if (level <= 0)
			setLevel(1);
		getTraderTextField().setInputText(aoID);
		getLevelTextField().setInputText(StringUtils.longToStr(level));
		getErrorMsgLabel().setText("");
		getErrorMsgLabel().setForeground(getForeground("FORE9"));
		
		getErrorMsgLabel().setBackground(getBackground("FILTER2"));
		getErrorMsgLabel().setVisible(false);
		// columnSettingDefault refers to the same array as columnSettings, while columnSettingAll
		// is a separate copy element by element, so later changes to one array's elements do not
		// reach the copy.
		columnSettingDefault = this.getColumnSettings();
		
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0 ; i < columnSettingAll.length ; i++){
			columnSettingAll[i] = getColumnSettings()[i] ;
		}
		
	}

	public void levelTextField_KeyPressed(KeyEvent keyEvent) {

		// The event is consumed before anything else runs.
		keyEvent.consume();

		// The modifier check is an exact equality, so only Shift alone sends focus back to the
		// trader field. The switch below still runs after it.
		if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) { // 'Shift-Tab'
			// previous field
			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(
					getTraderTextField().getInputText().length());
			getTraderTextField().requestFocus();
			keyEvent.consume();
		}
		// A level of "0" becomes "1" before Enter is handled, so submitAction reads 1.
		if (getLevelTextField().getInputText().equalsIgnoreCase("0")) {
			getLevelTextField().setInputText("1");
		}
		
		
		switch (keyEvent.getKeyCode()) {
		// Right falls through to Left and Tab, so all three keys move focus to the trader field.
		case KeyEvent.VK_RIGHT:

		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_TAB: { // next field
			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(
					getTraderTextField().getInputText().length());
			getTraderTextField().requestFocus();
			break;
		}

		// submit parameter
		case KeyEvent.VK_ENTER: {
			// 1 equals LEVEL, so after submitting, focus goes back to the level field. setGlobal
			// then copies the screen's trader into the applet.
			submitAction(1);

			setGlobal();

			break;
		}
		}
	}

	/**
	 * Opens the panel on its own in a Frame; closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {

			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();

			BBrokerSummaryByTraderPanel aBBrokerSummaryByTraderPanel;
			aBBrokerSummaryByTraderPanel = new BBrokerSummaryByTraderPanel();
			aFrame.add("Center", aBBrokerSummaryByTraderPanel);
			aFrame.setSize(aBBrokerSummaryByTraderPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {

			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);

		}
	}

	/**
	 * Reads RowsCount and WindowStyle from the screen properties, using the current values as
	 * defaults when they are absent; setNumberOfRow clamps the row count.
	 */
	public void manageParameters() {
		setNumberOfRow(Parameter.getParameterInt(
				getScreen().getPropertiesScreen(), "RowsCount",
				getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(
				getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * The page change goes through setPage, which also sends a new request.
	 */
	public void nextPage() {
		if (getPage() < getPageCount())
			setPage(getPage() + 1);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void prevPage() {
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}

	public void requestFocus() {
		getTraderTextField().requestFocus();
	}

	public void resetMessage() {
		changeMessage(0, null);
	}

	/**
	 * Stacks the panel vertically: the totals grid goes under the body grid and the command strip
	 * under that, with the error label right-aligned in the strip. For example, a body height of
	 * 100, a totals height of 36 and a strip height of 27 put the strip at y 136 and make the
	 * panel 163 plus the body header height.
	 */
	public void resize() {
		int width = getBrokerSumGrid().getSize().width;
		int height = getBrokerSumGrid().getSize().height;
		int x = getBrokerSumGrid().getLocation().x;

		getTotalGrid().setLocation(x, height);
		height += getTotalGrid().getSize().height;
		getCommandPanel().setLocation(x, height);

		getCommandPanel().setSize(width, getCommandPanel().getSize().height);

		getErrorMsgLabel().setLocation(width - getErrorMsgLabel().getSize().width, 2);
		
		setSize(width, height + getCommandPanel().getSize().height
				+ getBrokerSumGrid().getHeaderHeight());
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Passing null uses traderID. An empty code sends nothing and leaves the input field
	 * unchanged; any other code triggers a request built from the new value.
	 */
	public void setAoID(String newAoID) {

		if (newAoID == null)
			aoID = traderID;
		else
			aoID = newAoID;

		if (!aoID.equalsIgnoreCase("")) {

			changeMessage(0, generateATd());
			getTraderTextField().setInputText(aoID);
		}
	}

	/**
	 * Both fields end up pointing to the same array.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {

		columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;

	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);

	}

	
	/**
	 * For each screen input of type 8, the trader input, the screen's trader is copied into the
	 * applet unless it is null. Exceptions are ignored without logging.
	 */
	private void setGlobal() {
		String res = "";
		try {
			for (int i = 0; i < getScreen().getInputType().length; i++) {
				switch (getScreen().getInputType()[i]) {
				// trader input
				case 8:
					res = getScreen().getTrader();
					if (res == null)
						break;
					getScreen().getApplet().setTraderID(res);
					break;

				}
			}
		} catch (Exception e) {

		}

	}
	
	public void setLevel(int newLevel) {
		level = newLevel;
		// Keeps the level input field in step with the stored value.
		getLevelTextField().setInputText(StringUtils.longToStr(level));
	}

	public void setListGrid(ScsGrid[] newListGrid) {
		listGrid = newListGrid;
	}

	/**
	 * A value equal to the current one returns without resizing or clearing. Otherwise, for
	 * example, 45 is stored as 30 and 0 as 1, the body grid is resized to that many rows, the
	 * layout is redone and the cells are cleared.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		getBrokerSumGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
	}

	/**
	 * setAoID runs even when the page does not change, so setPage(1) on page 1 still sends a
	 * request using the trader input's text. For example, setPage(0) from page 3 sets page 1.
	 */
	public void setPage(int newPage) {
		if (page != newPage) {
			if (newPage < 1) {
				page = 1;
			} else {
				page = newPage;
			}
		}
		setAoID(getTraderTextField().getInputText());
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setRepaint(boolean r) {
		getBrokerSumGrid().setRepaint(r);
		getTotalGrid().setRepaint(r);
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void submit_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

	}

	public void submit_KeyPressed(
			java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * When the trader input is blank, or the level is blank or not an integer, focus moves to that
	 * field and nothing is sent; no error message is shown. Otherwise the level is stored, and
	 * setPage(1) sends the request. After that, the field chosen by focus is selected and focused.
	 */
	private void submitAction(int focus) {
		if (getTraderTextField().getInputText().trim().equalsIgnoreCase("")) {
			getTraderTextField().requestFocus();
			return;
		}
		if (getLevelTextField().getInputText().trim().equalsIgnoreCase("")
				|| !StringUtils.isValidInteger(getLevelTextField()
						.getInputText())) {
			getLevelTextField().requestFocus();
			return;
		}
		setLevel(StringUtils.strToInt(getLevelTextField().getInputText()));
		setPage(1);
		if (focus == TRADER) {
			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(
					getTraderTextField().getInputText().length());

			getTraderTextField().requestFocus();
		} else {
			getLevelTextField().setSelectedStart(0);
			getLevelTextField().setSelectedEnd(
					getLevelTextField().getInputText().length());

			getLevelTextField().requestFocus();
		}
	}

	public void traderTextField_KeyPressed(KeyEvent keyEvent) {

		// Unlike the level handler, Shift here only consumes the event and does not move focus.
		if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
			keyEvent.consume();
		}
		switch (keyEvent.getKeyCode()) {
		// Left, Right and Tab all move focus to the level field and select its text.
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_TAB: { // next field

			getLevelTextField().setSelectedStart(0);
			getLevelTextField().setSelectedEnd(
					getLevelTextField().getInputText().length());

			getLevelTextField().requestFocus();
			break;
		}

		case KeyEvent.VK_ENTER:
			submitAction(TRADER);
			keyEvent.consume();
			break;

		}
	}

	public void update(Observable msg) {

		// A null parse result ends the call without changing the display.
		RTd rtd = RTd.parse(msg);
		if (rtd == null)
			return;
		validTraderID = false;

		// 99 is the only return code treated as success. For any other code the label shows the
		// error text looked up under "OE-0" plus the code (code 5 gives "OE-05"), the trader text
		// is selected, and the grids are cleared.
		if (rtd.getReturnCode() != 99) {

			getErrorMsgLabel().setVisible(true);
			getErrorMsgLabel().setText(
					"   "
							+ ErrorCodeTable.getErrorCode("OE-0"
									+ rtd.getReturnCode()));
			setRepaint(true);
			

			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(
					getTraderTextField().getInputText().length());

			getTraderTextField().requestFocus();
			clear();
			return;
		}

		getErrorMsgLabel().setVisible(false);
		getErrorMsgLabel().setText("");
		validTraderID = true;

		// Page count and row count are stored before the array check, so a reply with no rows
		// still updates them.
		setPageCount(rtd.getLastPage());
		setCount(rtd.getCount());

		BrokerTradeSummaryByTrader[] brokerSum = rtd
				.getBrokerTradeSummaryByTrader();
		if (brokerSum == null)
			return;

		setRepaint(false);

		try {
			clear();

			// Per-row total of buy plus sell, recomputed for each row.
			double value = 0;

			double totalBrokerValue = rtd.getTotalBuy() + rtd.getTotalSell();
			// The row count comes from rtd.getCount(), not from the array length, so the reply
			// must carry at least that many entries.
			for (int i = 0; i < rtd.getCount(); i++) {
				value = brokerSum[i].getBuyValue() + brokerSum[i].getSellValue();
				// Columns are visited in the order of the selectable column list, so each field
				// goes into whichever column position its type holds.
				for (int j = 0; j < getColumnList().size(); j++) {
					ColumnData cd;
					cd = getColumnList().getColumnData(j);
					if (cd != null) {
						compare.notCompare();
						if (cd.getType().equalsIgnoreCase("TraderNumber")) {
							compare.setForeground(getForeground("FORE10"));
							compare.setText(brokerSum[i].getUserID().trim());
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase("Level")) {
							compare.setForeground(getForeground("FORE10"));
							compare.setText(KnFormat.getLong(brokerSum[i]
									.getLevel()));
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase("Name")) {
							compare.setForeground(getForeground("FORE3"));
							compare.setText(brokerSum[i].getName());
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase("BuyValue")) {
							// This totals cell is written again on every row, and the second loop
							// below replaces it with DPCompare output.
							getTotalGrid().setGridCell(
									0,
									j,
									KnFormat.getDouble(rtd.getTotalBuy(), 0,
											true, false));
							compare.compareD('B');
							compare.setText(KnFormat.getDtoS2(brokerSum[i]
									.getBuyValue(), 12));
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase("SellValue")) {
							getTotalGrid().setGridCell(
									0,
									j,
									KnFormat.getDouble(rtd.getTotalSell(), 0,
											true, false));
							compare.compareD('S');
							compare.setText(KnFormat.getDtoS2(brokerSum[i]
									.getSellValue(), 12));
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase("TotalValue")) {
							getTotalGrid()
									.setGridCell(
											0,
											j,
											KnFormat
													.getDouble(rtd.getTotalBuy()
															+ rtd
																	.getTotalSell(),
															0, false, false));
							compare.setForeground(getForeground("FORE9"));
							compare.setText(KnFormat.getDtoS2(value, 12));
							compare.displayField(getBrokerSumGrid(), i, j);

						} else if (cd.getType().equalsIgnoreCase(
								"PercentBroker")) {
							compare.setForeground(getForeground("FORE8"));
							compare.setText(KnFormat.getPercent(brokerSum[i]
									.getPercentBrk(), true, true));
							compare.displayField(getBrokerSumGrid(), i, j);
						}
					}
				}
			}
			// Puts the TOTAL label in column 1 of the totals row, then fills the value columns
			// from column 1 on using the width-11 format.
			compare.setColor("BASE7");
			compare.setText("TOTAL");
			compare.displayField(getTotalGrid(), 0, 1);
			
			for (int i = 1; i < getColumnList().size(); i++) {
				ColumnData cd;
				cd = getColumnList().getColumnData(i);

				if (cd != null) {
					compare.setColor("BASE7");
					if (cd.getType().equalsIgnoreCase("BuyValue")) {
						compare.setText(KnFormat.getDtoS2(rtd.getTotalBuy(),
								11));
						compare.displayField(getTotalGrid(), 0, i);

					} else if (cd.getType().equalsIgnoreCase("SellValue")) {
						compare.setText(KnFormat.getDtoS2(rtd.getTotalSell(),
								11));
						compare.displayField(getTotalGrid(), 0, i);

					} else if (cd.getType().equalsIgnoreCase("TotalValue")) {
						// The grand total is the summed buy and sell values from the reply,
						// computed before the row loop.
						compare.setText(KnFormat.getDtoS2(totalBrokerValue, 11));
						compare.displayField(getTotalGrid(), 0, i);

					} else if (cd.getType().equalsIgnoreCase("PercentBroker")) {
						compare.setText(KnFormat.getDouble(rtd
								.getTotalPercentBrk(), 2, true, true));
						compare.displayField(getTotalGrid(), 0, i);
					}
				}
			}
		} catch (Exception e) {
			// Any exception while filling the grids is logged here; repainting is still switched
			// back on afterwards.
			IFisSystem
					.println("Catch Exception in BBrokerSummaryByTraderPanel : update");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
