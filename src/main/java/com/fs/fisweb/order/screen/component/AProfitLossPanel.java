/*
 * Shows a paged profit and loss table for one account. A request is built as an AV3 from the
 * symbol field, the page, the row count and the view choice, and is sent through message slot 1.
 * The RV3 reply is drawn into three stacked grids (header, body rows, and a one-row total), with a
 * filter bar holding the symbol field and view choice below them. After each reply the panel
 * records the security numbers of the rows it shows in secInfo and secListData and sets
 * resetMsgA34, so a background thread hands that list to the SecUpdatePanel; when an R34 update
 * shows one of those securities changed, the table is requested again. Symbol entry and paging
 * behave differently depending on whether the mapping version is "Fisbrk" or "Fisstdx", and screen
 * properties read in manageParameters set row count, colouring and view defaults.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.ChkSecUpdate;
import com.fs.fisweb.market.data.InstrumentInfo;
import com.fs.fisweb.market.data.InstrumentInfoTable;
import com.fs.fisweb.market.data.SecListAll;
import com.fs.fisweb.market.data.SecListData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.SecUpdatePanel;
import com.fs.fisweb.order.data.ProfitLoss;
import com.fs.fisweb.order.msg.order_web.AV3;
import com.fs.fisweb.order.msg.order_web.RV3;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Meets ColumnSelectable by giving columnSettings as the default setting and the header grid as
 * the grid to configure; getColumnSettingAll and getColumnSettingDefault return null and the two
 * setters for defaults do nothing.
 */
public class AProfitLossPanel extends BaseOrderPanel implements ColumnSelectable {
	private long timeLast;
	/**
	 * Milliseconds; replaced by the TimeAV3Period screen property in manageParameters.
	 */
	private int timeAV3Period = 3000;
	/**
	 * Holds a delayed send that has not fired yet; SendAV3 sets it back to null just before it
	 * sends.
	 */
	private SendAV3 sender;

	/**
	 * Sleeps timeDelay milliseconds and then issues a normal sendMsg; an interrupt or other
	 * exception during the sleep is swallowed, so it only shortens the wait and the send still
	 * happens.
	 */
	private class SendAV3 extends Thread {
		public long timeDelay;

		@Override
		public void run() {
			try {
				Thread.sleep(timeDelay);
			} catch (Exception e) {
			}

			// Cleared before sending, so while sendMsg runs a new delayed send can already be
			// stored.
			sender = null;
			sendMsg();
		}
	}

	private ScsGrid headerProfitLossGrid = null;
	private ScsGrid profitLossGrid = null;
	private ScsGrid totalProfitLossGrid = null;
	private String secSymbol;
	/**
	 * One-based page number sent in AV3; setPage raises anything below 1 to 1.
	 */
	private int page = 1;
	/**
	 * Last page number taken from the most recent RV3.
	 */
	private int pageCount = 0;
	/**
	 * Rows per page, sent as the AV3 item count; setNumberOfRow keeps it within 1 to 30.
	 */
	private int numberOfRow = 8;
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	/**
	 * TOP shows totals in their own grid between header and body; BOTTOM hides that grid and
	 * writes the totals into the last body row on the last page.
	 */
	private int totalPosition = TOP;
	/**
	 * Returned as the default column setting; setColumnSettings replaces the array and refreshes
	 * the column list.
	 */
	private String[] columnSettings = new String[] { "Symbol,105,l,STOCK", "PutThroughFlag,20,c,FL", "Status,20,c,ST", "ActualPosition,110,r,POSITION", "AvailPosition,110,r,AVAI-POS", "Realized,165,r,REALIZED", "UnRealized,125,r,UNREALIZED", "ProfitLossTotal,125,r,TOTAL" };

	/**
	 * Built from the schema in initScreenVariable; update sets its colours and text and then
	 * writes one cell per displayField call, so it is null until initScreenVariable has run.
	 */
	private DPCompare compare;
	IvjEventHandler eventHandler = new IvjEventHandler();
	private TextFixLength symbolText = null;
	private Label labelStock = null;
	private String displayTotalCol = "ProfitLossTotal";
	/**
	 * Static, so every instance shares it; set to the BASE1 background in initScreenVariable and
	 * used to repaint rows that the reply leaves empty.
	 */
	private static Color base1bg = null;
	/**
	 * When false, initScreenVariable hides and disables the symbol field and its label, and the
	 * Left key no longer moves focus to it.
	 */
	private boolean showInputSec = true;
	private int winStyle = -1;
	private boolean isShowAll = true;
	/**
	 * Last symbol placed in an AV3 request; under Fisbrk an unknown symbol is replaced by this
	 * value.
	 */
	private String oldSec = "";
	private ChoicePanel viewChoice = null;
	private Panel filterPanel = null;
	/**
	 * Index into the view choice ("" or "All"); setDefaultDisplay selects it at once.
	 */
	private int defaultDisplay = 0;
	/**
	 * One [security number, 0] pair per row of the last RV3; null before the first reply and after
	 * resetMessage, and while null, R34 updates are ignored.
	 */
	private int[][] secInfo;
	/**
	 * Volatile because update writes it on the message path and the background thread reads it.
	 */
	private volatile SecListData[] secListData;
	private SecUpdatePanel secUpdatePanel1 = null;
	private ChkSecUpdate chk_sec_update;
	private boolean StockTypeNumber = false;
	private boolean DefaultViewAll = false;
	private boolean GainLossStock;
	/**
	 * Maximum number of characters the symbol field accepts.
	 */
	int Length = 20;
	private Thread ThreadsendA34 = null;
	/**
	 * Set by update when a new security list is ready; cleared by the background thread after
	 * handing it over, by sendMsg and by resetMessage.
	 */
	private volatile boolean resetMsgA34 = false;
	private boolean scrVaxStyle;

	/**
	 * Routes key presses from the symbol field and the view choice to their handlers through the
	 * connEtoC wrappers.
	 */
	class IvjEventHandler implements KeyListener {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AProfitLossPanel.this.getSymbolText()) {
				connEtoC1(e);
			}
			if (e.getSource() == AProfitLossPanel.this.getviewChoice()) {
				connEtoC2(e);
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * Starts a polling thread that runs until MsgManager reports exit, unless one is still running.
	 * When resetMsgA34 is set, the thread waits one more second and then hands secListData
	 * over. If the screen is hidden or there is no list yet, the flag stays set and it tries again
	 * on later passes.
	 */
	private void callThreadCheckMsg() {
		if (ThreadsendA34 != null && ThreadsendA34.isAlive()) {
			return;
		}
		ThreadsendA34 = new Thread("Thread send A34") {

			@Override
			public void run() {
				while (true) {
					MsgManager.getInstance();
					if (MsgManager.isExitThread()) {
						break;
					}
					try {
						// The short sleep keeps the loop from spinning while there is nothing to
						// do.
						Thread.sleep(10);
					} catch (Exception e) {
					}

					if (resetMsgA34) {
						try {
							// Calls to update during this wait only set the flag again, so several
							// replies can lead to a single handoff of the newest list.
							Thread.sleep(1000);
						} catch (Exception e) {
						}
						// Reads the volatile field once, so the null check and setSecList use the
						// same array even if update replaces it meanwhile.
						SecListData[] list = secListData;
						if (getScreen().isVisible() && list != null) {
							getSecUpdatePanel1().setSecList(list.length, list);
							resetMsgA34 = false;
						}
					}
				}

			}
		};
		ThreadsendA34.start();
	}

	/**
	 * When true, a row with available volume of exactly zero gets compareD('O') like a positive
	 * one; when false, zero volume falls to compareD('1').
	 */
	private boolean ShowRedForShortOnly = false;

	/**
	 * Builds and lays out the components only; screen properties, colours and the background
	 * thread wait until initScreenVariable.
	 */
	public AProfitLossPanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * With TOP the total grid sits right below the header and the body below the total; for
	 * example a 20 px header and 21 px total put the total at y=20 and the body at y=41. With
	 * BOTTOM the total grid is hidden and the body moves up directly under the header.
	 */
	public void checkTotalPosition() {
		if (getTotalPosition() == TOP) {
			getTotalProfitLossGrid().setLocation(getTotalProfitLossGrid().getLocation().x, getHeaderProfitLossGrid().getSize().height);
			getProfitLossGrid().setLocation(getProfitLossGrid().getLocation().x, getHeaderProfitLossGrid().getSize().height + getTotalProfitLossGrid().getSize().height);
			getTotalProfitLossGrid().setVisible(true);

		} else {
			getTotalProfitLossGrid().setVisible(false);
			getProfitLossGrid().setLocation(getProfitLossGrid().getLocation().x, getHeaderProfitLossGrid().getSize().height);
		}
	}

	@Override
	public void clear() {
		setRepaint(false);
		int x = 0, y = 0;
		try {
			for (x = 0; x < getProfitLossGrid().getNumberOfRows(); x++) {
				for (y = 0; y < getProfitLossGrid().getNumberOfColumns(); y++) {
					getProfitLossGrid().setGridCell(x, y, null);
				}
			}
			// The total grid has a single row, so only row 0 is emptied.
			for (y = 0; y < getTotalProfitLossGrid().getNumberOfColumns(); y++) {
				getTotalProfitLossGrid().setGridCell(0, y, null);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AProfitLossPanel : clear");
		}
		setRepaint(true);
	}

	private void connEtoC1(KeyEvent keyEvent) {
		// Any Throwable from the handler goes to handleException, whose body is empty, so it is
		// discarded.
		try {
			this.symbolText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			this.viewChoice_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private AV3 generateAV3(String symbol, int page, int count, int showAllFlag) {
		// Returns null when there is no order screen, the login has not passed authorisation, or
		// the account ID is null or empty; changeMessage then receives null.
		if (getOrderScreen() == null || !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())
			return null;

		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}

		AV3 av3 = new AV3(getOrderScreen());
		av3.setAccID(getAccID());
		av3.setPage(page);
		av3.setItemPerPage(count);
		// sendMsg always passes trimmed text, never null, so oldSec is updated on each request,
		// including to an empty string.
		if (symbol != null) {
			av3.setSecSymbol(symbol);
			setOldSec(symbol);
		}
		// The flag is the view choice index, where 1 is "All".
		av3.setShowAllStockFlag(showAllFlag);
		av3.setRequest();
		return av3;
	}

	private static void getBuilderData() {
	}

	public String[][] getClipBoardString() {

		ScsGrid[] grid = new ScsGrid[3];

		if (getTotalPosition() == TOP) {
			grid[0] = getHeaderProfitLossGrid();
			grid[1] = getTotalProfitLossGrid();
			grid[2] = getProfitLossGrid();
		} else {
			grid[0] = getHeaderProfitLossGrid();
			grid[1] = getProfitLossGrid();
		}
		int row = getProfitLossGrid().getNumberOfRows() + 2;

		String[][] strPanel = new String[row][getProfitLossGrid().getNumberOfColumns()];
		String[][] strTemp = null;
		int idx = 0;
		for (int i = 0; i < grid.length; i++) {
			// With BOTTOM the third slot stays null and copying stops there, leaving the final
			// rows of strPanel null.
			if (grid[i] == null) {
				break;
			}
			strTemp = grid[i].getGridString(true);
			for (int j = 0; j < strTemp.length; j++) {
				// Copies only the source grid's column count into each target row.
				System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
			}
		}

		return (strPanel);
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

	@Override
	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	public int getDefaultDisplay() {
		return defaultDisplay;
	}

	public String getDisplayTotalCol() {
		return displayTotalCol;
	}

	private Panel getfilterPanel() {
		// Builds the filter bar once with a null layout, so each child keeps the absolute bounds
		// it was given; resize later moves it below the grids.
		if (filterPanel == null) {
			try {
				filterPanel = new Panel();
				filterPanel.setName("filterPanel");
				filterPanel.setLayout(null);
				filterPanel.setBounds(1, 221, 500, 23);
				// filterPanel is already assigned at this point, so these nested getfilterPanel
				// calls return it rather than building it again.
				getfilterPanel().add(getLabelStock(), getLabelStock().getName());
				getfilterPanel().add(getSymbolText(), getSymbolText().getName());
				getfilterPanel().add(getviewChoice(), getviewChoice().getName());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterPanel;
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getHeaderProfitLossGrid();
	}

	/**
	 * Return the HeaderProfitLossGrid property value.
	 *
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getHeaderProfitLossGrid() {
		// Built with zero data rows, so it draws only the header strip; mouse input is disabled.
		if (headerProfitLossGrid == null) {
			try {
				headerProfitLossGrid = new com.torrenix.awt.ScsGrid();
				headerProfitLossGrid.setName("HeaderProfitLossGrid");

				// Uses the same widths as the body and total grids, so the header captions line up
				// with the data columns.
				String[] headerColumnSettings = { "STOCK|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH", "FL|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "POSITION|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "AVAI_POS|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "REALIZED|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH", "UNREALIZED|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH", "TOTAL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH" };
				getHeaderProfitLossGrid().setColumnSettings(headerColumnSettings);

				headerProfitLossGrid.setLocation(0, 0);
				headerProfitLossGrid.setRowSelectBorder(false);
				headerProfitLossGrid.setNumberOfRows(0);
				headerProfitLossGrid.setCustomizeGrid(false);
				headerProfitLossGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerProfitLossGrid;
	}

	private Label getLabelStock() {
		if (labelStock == null) {
			try {
				labelStock = new Label();
				labelStock.setName("LabelStock");
				labelStock.setFont(new Font("dialog", Font.BOLD, 12));
				labelStock.setText("STOCK");
				labelStock.setBounds(0, 0, 52, 23);
				// Replaces the dialog font set above with the font from IFisScreenParameter.
				labelStock.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelStock;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public String getOldSec() {
		return oldSec;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Return the ProfitLossGrid property value.
	 *
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getProfitLossGrid() {
		// Starts with 8 rows to match the default numberOfRow; setNumberOfRow resizes it, and the
		// initial y of 41 is replaced by checkTotalPosition.
		if (profitLossGrid == null) {
			try {
				profitLossGrid = new com.torrenix.awt.ScsGrid();
				profitLossGrid.setName("ProfitLossGrid");

				String[] profitLossColumnSettings = { "Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH" };
				getProfitLossGrid().setColumnSettings(profitLossColumnSettings);

				profitLossGrid.setRowSelectBorder(false);
				profitLossGrid.setNumberOfRows(8);
				profitLossGrid.setCellSelection(false);
				profitLossGrid.setLocation(0, 41);
				profitLossGrid.setShowHeader(false);
				profitLossGrid.setCustomizeGrid(false);
				profitLossGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return profitLossGrid;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private SecUpdatePanel getSecUpdatePanel1() {
		// Created hidden; in this panel it only receives security lists through setSecList and
		// cancellations through cancelRequest.
		if (secUpdatePanel1 == null) {
			try {
				secUpdatePanel1 = new com.fs.fisweb.market.screen.component.SecUpdatePanel();
				secUpdatePanel1.setName("SecUpdatePanel1");
				secUpdatePanel1.setLocation(565, 223);
				secUpdatePanel1.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secUpdatePanel1;
	}

	private TextFixLength getSymbolText() {
		// Forces upper case and limits input to Length characters; the second setFont replaces the
		// first.
		if (symbolText == null) {
			try {
				symbolText = new TextFixLength();
				symbolText.setName("SymbolText");
				symbolText.setHotKeyType(1);
				symbolText.setFont(new Font("dialog", Font.BOLD, 12));
				symbolText.setBounds(54, 1, 140, 20);
				symbolText.setUpperCase(true);
				symbolText.setMaxLength(Length);
				symbolText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}

	public String getText() {
		return getSymbolText().getText();
	}

	public int getTotalPosition() {
		return totalPosition;
	}

	/**
	 * Return the TotalProfitLossGrid property value.
	 *
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalProfitLossGrid() {
		// Holds exactly one row, the TOP-style total.
		if (totalProfitLossGrid == null) {
			try {
				totalProfitLossGrid = new com.torrenix.awt.ScsGrid();
				totalProfitLossGrid.setName("TotalProfitLossGrid");

				String[] totalColumnSettings = { "Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH", "Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH" };
				getTotalProfitLossGrid().setColumnSettings(totalColumnSettings);

				totalProfitLossGrid.setRowSelectBorder(false);
				totalProfitLossGrid.setNumberOfRows(1);
				totalProfitLossGrid.setCellSelection(false);
				totalProfitLossGrid.setLocation(0, 20);
				totalProfitLossGrid.setShowHeader(false);
				totalProfitLossGrid.setCustomizeGrid(false);
				totalProfitLossGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalProfitLossGrid;
	}

	private ChoicePanel getviewChoice() {
		// The two choices are "" and "All"; the selected index is sent in AV3 as the show-all
		// flag.
		if (viewChoice == null) {
			try {
				viewChoice = new ChoicePanel();
				viewChoice.setName("viewChoice");
				viewChoice.setSpaceKeyRolling(1);
				String[] choiceList = { "", "All" };
				viewChoice.setChoiceList(choiceList);
				viewChoice.setComponentOrientation(ComponentOrientation.UNKNOWN);
				viewChoice.setFont(new Font("dialog", Font.BOLD, 12));
				viewChoice.setBounds(210, 1, 110, 22);
				viewChoice.setDisplayedText("   VIEW");
				viewChoice.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return viewChoice;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Has an empty body, so any Throwable routed here is discarded.
	 */
	private void handleException(Throwable exception) {
	}

	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			isShowAll = true;
			break;
		case KeyEvent.VK_LEFT:
			if (isShowInputSec()) {
				getSymbolText().requestFocus();
				e.consume();
			}
			break;
		case KeyEvent.VK_RIGHT:
			if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
				getviewChoice().requestFocus();
			}
			break;
		default:
			break;
		}

		return super.handleKeyPressed(e);
	}

	private void initConnections() throws Exception {
		// The same handler is registered on both components and tells them apart by event source.
		getSymbolText().addKeyListener(eventHandler);
		getviewChoice().addKeyListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Everything added here comes from the lazy getters, so each component is built exactly
		// once.
		try {
			setName("AProfitLossPanel");
			setSize(799, 272);
			add(getHeaderProfitLossGrid(), getHeaderProfitLossGrid().getName());
			add(getProfitLossGrid(), getProfitLossGrid().getName());
			add(getTotalProfitLossGrid(), getTotalProfitLossGrid().getName());
			add(getfilterPanel(), getfilterPanel().getName());
			add(getSecUpdatePanel1(), getSecUpdatePanel1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Set again outside the try so the view choice text and list are applied even if building
		// the layout threw.
		getviewChoice().setDisplayedText("   VIEW ");
		String[] list = { "", "All" };
		getviewChoice().setChoiceList(list);
		// Created outside the try so update can rely on it regardless of layout errors.
		chk_sec_update = new ChkSecUpdate();
		requestFocus();
	}

	@Override
	protected void initScreenVariable() {
		// Starts the background thread only if no earlier one is still alive.
		callThreadCheckMsg();

		if (!isShowInputSec()) {
			getLabelStock().setVisible(false);
			getSymbolText().setVisible(false);
			getSymbolText().setEnabled(false);
		}
		manageParameters();
		// compare must exist before any RV3 arrives, because update uses it for every cell.
		compare = new DPCompare(getSchema());
		checkTotalPosition();
		// Copies the header grid's column settings so all three grids share widths and column
		// order.
		getTotalProfitLossGrid().setColumnSettings(getHeaderProfitLossGrid().getColumnSettings());
		getProfitLossGrid().setColumnSettings(getHeaderProfitLossGrid().getColumnSettings());
		getProfitLossGrid().setBackground(getBackground("BASE1"));

		getHeaderProfitLossGrid().setHeaderBackground(getBackground("TITLE1"));
		getHeaderProfitLossGrid().setHeaderColor(getForeground("TITLE1"));
		getTotalProfitLossGrid().setBackground(getBackground("BASE1"));
		getfilterPanel().setBackground(getBackground("BASE5"));

		getLabelStock().setBackground(getBackground("BASE5"));
		getLabelStock().setForeground(getForeground("BASE5"));
		getSymbolText().setBackground(getBackground("BASE6"));
		getSymbolText().setForeground(getForeground("BASE6"));
		getviewChoice().setForeground(getForeground("BASE5"));
		getviewChoice().setBackground(getBackground("BASE5"));
		getviewChoice().setChoiceBackground(getBackground("BACK10"));
		getviewChoice().setChoiceForeground(getForeground("BACK10"));
		base1bg = getBackground("BASE1");

		// winStyle starts at -1, so a header effect is applied only when WindowStyle sets a
		// positive value.
		if (getWinStyle() > 0) {
			getHeaderProfitLossGrid().setHeaderEffect(getWinStyle());
		}

		// Two message slots: resetMessage clears slot 0 and sendMsg fills slot 1.
		setMessageListSize(2);

	}

	public boolean isIsShowAll() {
		return isShowAll;
	}

	public boolean isNoAnyText() {
		// With show-all on it returns false; otherwise it returns true when the selection covers
		// the whole trimmed text from position 0, or when the caret sits collapsed at position 1.
		// For "PTT" selected 0 to 3 the result is true.
		if (isShowAll) {
			return false;
		} else {
			return ((getSymbolText().getSelectionStart() == 0) && ((getSymbolText().getSelectionEnd() == getSymbolText().getText().trim().length()))) || ((getSymbolText().getSelectionStart() == 1) && (getSymbolText().getSelectionEnd() == 1));

		}
	}

	public boolean isScrVaxStyle() {
		return scrVaxStyle;
	}

	public boolean isShowInputSec() {
		return showInputSec;
	}

	/**
	 * Starts the application.
	 *
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AProfitLossPanel aAProfitLossPanel;
			aAProfitLossPanel = new AProfitLossPanel();
			frame.add("Center", aAProfitLossPanel);
			frame.setSize(aAProfitLossPanel.getSize());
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

	public void manageParameters() {
		// StartSec goes through setSecSymbol, so reading it can already send a request. Every
		// other property falls back to its current value.
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", ""));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setDisplayTotalCol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DisplayTotalCol", getDisplayTotalCol()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setDefaultDisplay(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "DefaultDisplay", getDefaultDisplay()));
		timeAV3Period = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "TimeAV3Period", timeAV3Period);
		setScrVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isScrVaxStyle()));
		ShowRedForShortOnly = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowRedForShortOnly", ShowRedForShortOnly);

		setStockTypeNumber(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "StockTypeNumber", isStockTypeNumber()));
		// Runs after DefaultDisplay, so DefaultViewAll can override that index with 1.
		setDefaultViewAll(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultViewAll", isDefaultViewAll()));
		if (isDefaultViewAll()) {
			getviewChoice().setSelectedChoiceIndex(1);
		}
		setGainLossStock(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "GainLossStock", isGainLossStock()));
	}

	public void nextPage() {
		// Stops at pageCount; setPage then either sends or re-applies the symbol, depending on the
		// version.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		}
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	public void prevPage() {
		// Stops at page 1.
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}

	@Override
	public void requestFocus() {
		// Focus moves to the symbol field only while isEnableFocus allows it.
		if (isEnableFocus()) {
			getSymbolText().requestFocus();
		}
	}

	@Override
	public void resetMessage() {
		try {
			// Clearing the flag first keeps the background thread from handing over a list that
			// belongs to the previous request.
			resetMsgA34 = false;
			getSecUpdatePanel1().cancelRequest();
			changeMessage(0, null);

			// With secInfo null, the next RV3 rebuilds the tracking arrays and R34 updates are
			// ignored until then.
			secInfo = null;
		} catch (Exception e) {
			IFisSystem.println("AProfitLossPanel Exception : resetMessage");
			IFisSystem.println(e);
		}
	}

	@Override
	public void resize() {
		getHeaderProfitLossGrid().setLocation(0, 0);
		int y;

		if (getTotalPosition() == TOP) {
			y = getProfitLossGrid().getSize().height + getHeaderProfitLossGrid().getSize().height + getTotalProfitLossGrid().getSize().height;
			getTotalProfitLossGrid().setVisible(true);
		} else {
			y = getProfitLossGrid().getSize().height + getHeaderProfitLossGrid().getSize().height;
			getTotalProfitLossGrid().setVisible(false);
		}

		getfilterPanel().setSize(getHeaderProfitLossGrid().getSize().width, getfilterPanel().getSize().height);
		getfilterPanel().setLocation(0, y);
		getLabelStock().setLocation(1, 0);
		getSymbolText().setLocation(55, 0);
		// Places the view choice to the right of the symbol field: label x (1) plus field width
		// plus 60.
		getviewChoice().setLocation(getLabelStock().getLocation().x + getSymbolText().getSize().width + 60, -2);
		setSize(getHeaderProfitLossGrid().getSize().width, y + getSymbolText().getSize().height);
	}

	public synchronized void sendMsg() {
		// Synchronized because both the UI and SendAV3 call it. Clearing resetMsgA34 drops any
		// security list still waiting to be handed over.
		resetMsgA34 = false;
		changeMessage(1, generateAV3(getSymbolText().getText().trim(), getPage(), getNumberOfRow(), getviewChoice().getSelectedChoiceIndex()));
	}

	public synchronized void sendMsg(String symbol) {

		changeMessage(1, generateAV3(symbol.trim(), getPage(), getNumberOfRow(), getviewChoice().getSelectedChoiceIndex()));

	}

	public void sendSymbol(String newSecSymbol) {

		if (SecurityFunction.isValidStock(newSecSymbol)) {
			getSymbolText().setText(newSecSymbol);
			setSecSymbol(newSecSymbol);
		} else {
			getSymbolText().setText("");
			setSecSymbol("");
		}

	}

	@Override
	public void setAccID(String newAccID) {
		accID = newAccID;

		if (isDefaultViewAll()) {
			getviewChoice().setSelectedChoiceIndex(1);
		}

		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
			sendMsg();
		}

	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
	}

	public void setColumnSettings(String[] newColumnSettings) {
		// The column list is refreshed before resize, so the new layout uses the new settings.
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
	}

	public void setDefaultDisplay(int newDefaultDisplay) {
		defaultDisplay = newDefaultDisplay;
		getviewChoice().setSelectedChoiceIndex(defaultDisplay);

	}

	public void setDisplayTotalCol(String newDisplayTotalCol) {
		displayTotalCol = newDisplayTotalCol;
	}

	public void setIsShowAll(boolean newIsShowAll) {
		isShowAll = newIsShowAll;
	}

	public void setNumberOfRow(int newNumberOfRow) {
		// The equality check runs before clamping, so 45 passed while already at 30 still clamps
		// and resizes again. Values of 0 or less become 1, and values above 30 become 30.
		if (numberOfRow == newNumberOfRow) {
			return;
		}
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
		}
		getProfitLossGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	public void setOldSec(String newOldSec) {
		oldSec = newOldSec;
	}

	public void setPage(int newPage) {
		// There is no upper bound here; nextPage is what keeps the page within pageCount.
		if (page == newPage) {
			return;
		}
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}

		// Under Fisbrk a page change sends at once; otherwise the current symbol text is
		// re-applied, which under Fisstdx pushes the page to the screen and sends.
		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
			sendMsg();
		} else {
			setSecSymbol(getSymbolText().getText().trim());
		}

	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
		// Only the Fisstdx-style screen is told the page count.
		if (isFisstdxStyle()) {
			getScreen().setAllPage(newPageCount);
		}
	}

	@Override
	public void setRepaint(boolean r) {
		getProfitLossGrid().setRepaint(r);
		getTotalProfitLossGrid().setRepaint(r);
	}

	public void setScrVaxStyle(boolean newScrVaxStyle) {
		scrVaxStyle = newScrVaxStyle;
	}

	public void setSecSymbol(String newSecSymbol) {
		// When symbols are not highlighted, the field is switched to its DOS-style key entry and
		// fill.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setkeyStockDos(true);
			getSymbolText().setFillStockDos(true);
		}
		String normal_stock = "";
		Securities sec = null;

		// The lookup by normalised symbol decides whether the symbol counts as known in both
		// branches below.
		normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
		sec = SecuritiesTable.getSecBySymbol(normal_stock);
		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {

			// Under Fisbrk an unchanged symbol sends nothing.
			if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
				return;
			}

			if (newSecSymbol.trim().length() == 0) {
				// blank symbol: keep the current show-all state
			} else if (sec == null) {
				// An unknown symbol puts the field back to the last requested one, turns show-all
				// on and sends nothing.
				newSecSymbol = getOldSec();
				getSymbolText().setText(newSecSymbol);
				isShowAll = true;

				return;
			} else {
				isShowAll = false;
			}

			secSymbol = newSecSymbol;
			// If the page was above 1, setPage(1) sends its own request before the sendMsg below
			// runs.
			setPage(1);
			getScreen().setPage(getPage());
			sendMsg();
		} else if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
			// temp stays empty unless the symbol is non-empty and known, so an unknown symbol is
			// requested as "" while secSymbol still stores it.
			String temp = "";

			if (!newSecSymbol.equalsIgnoreCase("") && sec != null) {
				temp = newSecSymbol;
				getScreen().setPage(1);
			}

			secSymbol = newSecSymbol;

			// Runs after the setPage(1) above, so the screen ends up showing the panel's current
			// page.
			getScreen().setPage(getPage());
			getScreen().getApplet().setSecSymbol(secSymbol);
			sendMsg(temp);
		}
	}

	public void setShowInputSec(boolean newShowInputSec) {
		showInputSec = newShowInputSec;
	}

	public void setTotalPosition(int newTotalPosition) {
		if (newTotalPosition == totalPosition) {
			return;
		}
		totalPosition = newTotalPosition;
		checkTotalPosition();
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		// On Enter, an empty field with an empty oldSec turns show-all off before the symbol is
		// applied; afterwards the caret goes to the end, or the whole text is selected when
		// highlighting is on.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (getSymbolText().getText().equalsIgnoreCase("") && oldSec.equalsIgnoreCase(getSymbolText().getText())) {
				isShowAll = false;
			}
			setSecSymbol(getSymbolText().getText());
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getSymbolText().setSelectionStart(getSymbolText().getText().length());
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
			} else {
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
			}
			getSymbolText().requestFocus();
		default:
			break;

		}

	}

	@Override
	public void update(Observable msg) {
		char LENDING_CALL_STOCK = 'r';
		char LENDING_TERM_STOCK = 't';
		char BORROW = 'B';
		char SHORT_SELL = 'S';
		char SHORT_SELLING_TSFC_STK = 'L';
		char SHORT_SELLING_UNSETTLE_SBL = 'U';
		char LENDING_UNSETTLE_SBL = 'V';
		char LENDING_SETTLE_SBL = 'X';

		// Both parsers run on every message; only the one that matches the message is expected to
		// return non-null.
		RV3 rv3 = RV3.parse(msg);
		SecListAll secAll = SecListAll.parse(msg);

		if (rv3 != null) {
			setRepaint(false);

			ProfitLoss[] p = rv3.getProfitLoss();

			try {
				clear();

				String del = null;

				// The page count is stored before the rows are drawn, because the BOTTOM total
				// check compares page with pageCount.
				setPageCount(rv3.getLastPage());

				if (p != null) {
					ColumnData cd = null;
					int amount_index = -1, realized_index = -1, unrealized_index = -1, cost = -1;

					// Counts MarketPrice columns: with one, the price goes into it; with two, the
					// position side picks which of the two gets it.
					int mktPrice = 0;
					for (int col = 0; col < getColumnList().size(); col++) {
						cd = getColumnList().getColumnData(col);
						if (cd == null) {
							continue;
						}
						if (cd.getType().equalsIgnoreCase("MarketPrice")) {
							mktPrice++;
						}
					}

					int i;
					// Relies on p holding at least rv3.getCount() entries.
					for (i = 0; i < rv3.getCount(); i++) {
						int decimal = 2;
						int decimalCost = 2;

						Securities sec = SecuritiesTable.getSecBySymbol(p[i].getSecSymbol().trim());
						// sec ends up as the lookup by the TTF_TDR_ToNormalStock form of the
						// symbol; the previous lookup's result is replaced.
						sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(p[i].getSecSymbol().trim()));
						if (sec != null) {
							decimalCost = sec.getDecInPrice();
							decimal = sec.getDecInPrice();
						}

						if (SecurityFunction.isUnitTrust(p[i].getStockType())) {
							decimal = 4;
						}

						// Example: a security with 2 price decimals that is a unit trust gets 4,
						// and an InstrumentInfo with an exact symbol match and priceDec 3 makes
						// the cost and market price columns use 3.
						decimalCost = decimal;

						InstrumentInfo isInfo = InstrumentInfoTable.getSecBySymbol(p[i].getSecSymbol().trim());
						if (isInfo != null) {
							if (isInfo.getSymbol().equals(p[i].getSecSymbol().trim())) {
								decimalCost = isInfo.getPriceDec();
							}

						}

						// with the total at the bottom, the last row of the last page is the total row
						if (getTotalPosition() == BOTTOM && getPage() == getPageCount()) {
							// Breaking here leaves i at count minus 1, the row the BOTTOM branch
							// after the loop uses for TOTAL.
							if (i == rv3.getCount() - 1) {
								break;
							}
						}

						// In VaxStyle the row colour depends on whether unrealized profit is above
						// or below zero, with an optional fixed RGB colour for lending rows.
						if (isScrVaxStyle()) {
							compare.compareRedGreen(p[i].getUnRealize(), 0.0);

							// กรณีเป็น lending ให้เป็นสีส้ม
							if (isGainLossStock()) {
								if ((p[i].getStockType() == LENDING_CALL_STOCK) || (p[i].getStockType() == LENDING_TERM_STOCK)) {

									compare.setForeground(new Color(234, 158, 96));
									compare.setBackground(getForeground("BACK10"));
								}
							}
						} else {

							// Otherwise the colour depends on the stock type character first, then
							// on available volume and short-sell types.
							if ((p[i].getStockType() == BORROW) || (p[i].getStockType() == LENDING_UNSETTLE_SBL) || (p[i].getStockType() == LENDING_SETTLE_SBL)) {
								compare.compareD('3');
							} else if ((p[i].getStockType() == LENDING_CALL_STOCK) || (p[i].getStockType() == LENDING_TERM_STOCK)) {
								if (isGainLossStock()) {
									compare.setForeground(new Color(234, 158, 96));
									compare.setBackground(getForeground("BACK10"));
								} else {
									compare.compareD('O');
								}

							} else if (p[i].getStockType() == SHORT_SELLING_UNSETTLE_SBL) {
								compare.compareD('1');
							} else if (ShowRedForShortOnly) {
								if (StringUtils.strToDouble(p[i].getShowAvailVolume()) >= 0.0 && p[i].getStockType() != SHORT_SELL && p[i].getStockType() != SHORT_SELLING_TSFC_STK) {
									compare.compareD('O');
								} else {
									compare.compareD('1');
								}

							} else {
								if (StringUtils.strToDouble(p[i].getShowAvailVolume()) > 0.0 && p[i].getStockType() != SHORT_SELL && p[i].getStockType() != SHORT_SELLING_TSFC_STK) {
									compare.compareD('O');
								} else {
									compare.compareD('1');
								}
							}
						}

						// Each cell uses whatever colours compare holds for the row, and only the
						// text changes per column.
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd == null) {
								continue;
							}
							if (cd.getType().equalsIgnoreCase("Blank")) {
								compare.setText("");
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								compare.setText(p[i].getSecSymbol());
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
								// Only written when the security is known; otherwise the cell
								// keeps the empty value from clear().
								if (sec != null) {
									if (sec.getDelist() == 'X') {
										del = "X";
									} else {
										del = "";
									}
									if (sec.isNonCompliance()) {
										del += (StringUtils.blank(del) ? "" : ",") + "NC";
									}
									String flag = "";
									if (sec.getSuspend() == 'D') {
										flag = "SP";
									} else if (sec.getSuspend() == 's') {
										flag = "sp";
									} else {
										String halt = SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol());
										if (!StringUtils.blank(halt)) {
											flag = halt;
										} else if (sec.getDesignated() == 'D') {
											flag = "DS";
										} else if (sec.getBrokerDS() == 'Y') {
											flag = "ds";
										} else if (sec.getDesignated() == 'Z') {
											flag = "ST";
										}
									}

									if (!StringUtils.blank(flag)) {
										flag += "," + del;
									} else {
										flag = del;
									}

									// Example: a suspended security (D) with no delist flag and no
									// non-compliance builds "SP," and ends as "SP"; delisted plus
									// non-compliant with no other flag gives "X,NC".
									if (flag.endsWith(",")) {
										flag = flag.substring(0, flag.length() - 1);
									}

									compare.setText(flag);
									compare.displayField(getProfitLossGrid(), i, col);
								}
							} else if (cd.getType().equalsIgnoreCase("Status")) {
								if (isStockTypeNumber()) {
									compare.setText(p[i].getIntstockType());
								} else {
									compare.setText(p[i].getStockType() + "");
								}
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("ActualPosition")) {
								compare.setText(KnFormat.getStringDecimal(p[i].getShowActualVolume(), 9));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("AvailPosition")) {
								compare.setText(KnFormat.getStringDecimal(p[i].getShowAvailVolume(), 9));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("Realized")) {
								// Each index recorded here marks where the matching total goes
								// later.
								realized_index = col;
								compare.setText(KnFormat.getDouble(p[i].getRealize(), 2, true, false, ' '));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("UnRealized")) {
								unrealized_index = col;
								compare.setText(KnFormat.getDouble(p[i].getUnRealize(), 2, true, false, ' '));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("ProfitLossTotal")) {
								amount_index = col;
								compare.setText(KnFormat.getDouble(p[i].getTotal(), 2));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("AveragePrice")) {
								cost = col;
								compare.setText(KnFormat.getDouble(p[i].getCost(), decimalCost, true, false, ' '));
								compare.displayField(getProfitLossGrid(), i, col);

							} else if (cd.getType().equalsIgnoreCase("MarketPrice")) {
								compare.setText(KnFormat.getDouble(p[i].getBidOffer(), decimalCost, true, false, ' '));
								// with two market price columns, the price goes into the one matching the position side
								if (mktPrice == 1) {
									compare.displayField(getProfitLossGrid(), i, col);
								} else if ((p[i].getStockType() == SHORT_SELL) || (p[i].getStockType() == SHORT_SELLING_UNSETTLE_SBL) || (p[i].getStockType() == SHORT_SELLING_TSFC_STK)) {
									if (StringUtils.strToDouble(p[i].getShowActualVolume()) >= 0) {
										compare.displayField(getProfitLossGrid(), i, ++col);
									} else {
										compare.displayField(getProfitLossGrid(), i, col++);
									}

								} else {
									if (StringUtils.strToDouble(p[i].getShowActualVolume()) >= 0) {
										compare.displayField(getProfitLossGrid(), i, col++);
									} else {
										compare.displayField(getProfitLossGrid(), i, ++col);
									}
								}
							} else if (cd.getType().equalsIgnoreCase("ShortSell")) {
								compare.setText(KnFormat.getDouble(p[i].getShortSell(), true, decimal));
								compare.displayField(getProfitLossGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase(getDisplayTotalCol())) {
								amount_index = col;
							} else if (cd.getType().equalsIgnoreCase("TTF")) {
								compare.setText(SecurityFunction.getCharTTF_NVDR(p[i].getSecSymbol()));
								compare.displayField(getProfitLossGrid(), i, col);
							}
						}
					}

					// Rows after the last returned one are emptied and painted with the BASE1
					// background, so a short last page shows no leftover data.
					for (int y = rv3.getCount(); y < getProfitLossGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getProfitLossGrid().getNumberOfColumns(); x++) {
							getProfitLossGrid().setCellBackColor(y, x, base1bg);
							getProfitLossGrid().setGridCell(y, x, null);
						}
					}
					// The total grid gets the BASE7 background when shown on top and BASE1
					// otherwise.
					for (int x = 0; x < getTotalProfitLossGrid().getNumberOfColumns(); x++) {
						getTotalProfitLossGrid().setCellBackColor(0, x, getBackground(getTotalPosition() == TOP ? "BASE7" : "BASE1"));
						getTotalProfitLossGrid().setGridCell(0, x, null);
					}

					if (getTotalPosition() == TOP) {
						compare.setBackground(getBackground("BASE7"));
						compare.setForeground(getForeground("BASE7"));
						compare.setText("TOTAL");
						compare.displayField(getTotalProfitLossGrid(), 0, 0);
						if (realized_index != -1) {
							compare.setText(KnFormat.getDouble(rv3.getTotalRealize(), 2, true, false, ' '));
							compare.displayField(getTotalProfitLossGrid(), 0, realized_index);
						}
						if (unrealized_index != -1) {
							compare.setText(KnFormat.getDouble(rv3.getTotalUnrealize(), 2, true, false, ' '));
							compare.displayField(getTotalProfitLossGrid(), 0, unrealized_index);
						}
						// The AveragePrice column of the total row shows the total amount,
						// formatted by getDtoS_Value.
						if (cost != -1) {
							compare.setText(KnFormat.getDtoS_Value(rv3.getTotalAmount(), 9));
							compare.displayField(getTotalProfitLossGrid(), 0, cost);
						}
						if (amount_index != -1) {
							compare.setText(KnFormat.getDouble(rv3.getTotalAmount(), 2, true, false, 'S'));
							compare.displayField(getTotalProfitLossGrid(), 0, amount_index);
						}
					} else {
						// On the last page in BOTTOM mode, row i is the total row the loop stopped
						// at. Its own realized, unrealized, cost and total values go into the
						// recorded columns, and every other column is set to null.
						if (getPage() == getPageCount()) {
							compare.setBackground(getBackground("BASE7"));
							compare.setForeground(getForeground("BASE7"));
							compare.setText("TOTAL");
							compare.displayField(getProfitLossGrid(), i, 0);
							for (int x = 1; x < getProfitLossGrid().getNumberOfColumns(); x++) {
								if (x == realized_index) {
									compare.setText(KnFormat.getDouble(p[i].getRealize(), 2, true, false, ' '));
									compare.displayField(getProfitLossGrid(), i, realized_index);
								} else if (x == unrealized_index) {
									compare.setText(KnFormat.getDouble(p[i].getUnRealize(), 2, true, false, ' '));
									compare.displayField(getProfitLossGrid(), i, unrealized_index);
								} else if (x == cost) {
									compare.setText(KnFormat.getDouble(p[i].getCost(), 2, true, false, ' '));
									compare.displayField(getProfitLossGrid(), i, cost);

								} else if (x == amount_index) {
									compare.setText(KnFormat.getDouble(p[i].getTotal(), 2, true, false, 'S'));
									compare.displayField(getProfitLossGrid(), i, amount_index);
								} else {
									compare.setText(null);
									compare.displayField(getProfitLossGrid(), i, x);
								}
							}
						}
					}
				}

			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AProfitLossPanel : update");
				IFisSystem.println(e);
			}
			setRepaint(true);

			// The tracking arrays are rebuilt when none exist yet, when the row count changed, or
			// when verifySecList reports a different list; otherwise nothing is sent.
			if ((secInfo == null) || secInfo.length != rv3.getCount() || !chk_sec_update.verifySecList(p, secInfo)) {
				// The arrays are reallocated only on a size change, and otherwise refilled in
				// place.
				if ((secInfo == null) || (secInfo.length != rv3.getCount())) {
					secInfo = null;
					secInfo = new int[rv3.getCount()][2];
					secListData = new SecListData[rv3.getCount()];
					for (int i = 0; i < secListData.length; i++) {
						secListData[i] = new SecListData();
					}
				}

				for (int i = 0; i < rv3.getCount(); i++) {
					String symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[i].getSecSymbol());

					Securities sec = SecuritiesTable.getSecBySymbol(symbol);
					// A row whose symbol is not in SecuritiesTable keeps its previous or zero
					// entry.
					if (sec == null) {
						continue;
					}
					secInfo[i][0] = (int) sec.getSecNumber();
					secInfo[i][1] = 0;

					secListData[i].setSec_no(secInfo[i][0]);
				}

				// the background thread sends the security list request
				resetMsgA34 = true;
				// Returning here means the R34 check below is skipped for this message.
				return;
			}
		}

		if (secAll != null && secAll.getLastUpdatedMsgType().equalsIgnoreCase("R34")) {
			try {
				// Without a tracking list there is nothing to compare an R34 against.
				if (secInfo == null) {
					return;
				}

				// When the R34 data differs from what secInfo holds, secInfo is updated and the
				// table is requested again so the figures follow the change.
				if (!chk_sec_update.verifySecInfo(secAll, secInfo)) {
					chk_sec_update.updateSecInfo(secAll, secInfo);
					sendMsg();
					return;
				}
			} catch (Exception e) {
				IFisSystem.println("AProfitLossPanel Exception : update receive R34");
				IFisSystem.println(e);
				return;
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void viewChoice_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			sendMsg();
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_LEFT:
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			keyEvent.consume();
		default:

			break;
		}

	}

	/**
	 * Set from the StockTypeNumber property; when true, the Status column shows getIntstockType
	 * instead of the stock type character.
	 */
	public void setStockTypeNumber(boolean stockTypeNumber) {
		StockTypeNumber = stockTypeNumber;
	}

	public boolean isStockTypeNumber() {
		return StockTypeNumber;
	}

	/**
	 * When true, manageParameters and setAccID select the "All" view choice (index 1).
	 */
	public void setDefaultViewAll(boolean defaultViewAll) {
		DefaultViewAll = defaultViewAll;
	}

	public boolean isDefaultViewAll() {
		return DefaultViewAll;
	}

	/**
	 * When true, lending call and term rows get the fixed RGB foreground on the BACK10 foreground
	 * colour, in both the VaxStyle and the normal colouring.
	 */
	public void setGainLossStock(boolean gainLossStock) {
		GainLossStock = gainLossStock;
	}

	public boolean isGainLossStock() {
		return GainLossStock;
	}

}
