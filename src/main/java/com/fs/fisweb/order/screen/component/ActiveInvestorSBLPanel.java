/*
 * Shows two paged grids of stock lending and borrowing positions, lending above and borrowing
 * below, with a filter strip under them for an A/O code and a Y/N expand choice. Key presses in
 * the filter strip commit the A/O. Enter in the expand choice then clears both grids and sends an
 * AVl request in message slot 0 and an AVr request in slot 1. Replies come back through update,
 * which parses each as RVl or RVr and either fills the matching grid or records an error text. The
 * page number, rows per page and committed filter values are shared by the request builders, and
 * nextPage and prevPage resend both requests for a neighbouring page.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.msg.order_web.AVl;
import com.fs.fisweb.order.msg.order_web.AVr;
import com.fs.fisweb.order.msg.order_web.RVl;
import com.fs.fisweb.order.msg.order_web.RVr;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class ActiveInvestorSBLPanel extends BaseOrderPanel {

	/**
	 * Both grids are built lazily by their getters, start with 12 rows, and are resized whenever
	 * setNumberOfRow runs.
	 */
	private ScsGrid lendingStockGrid = null;
	private ScsGrid borrowStockGrid = null;
	/**
	 * One-based page sent in every AVl and AVr request; prevPage never takes it below 1.
	 */
	private int pageNumber = 1; // Default page
	/**
	 * Rows per page: sent as items per page, used as each grid's row count, and used as the number
	 * of rows the clear methods blank. The RowsCount screen parameter can replace it.
	 */
	private int numberOfRow = 12; // Default rows
	/**
	 * Header effect for both grids, read from the WindowStyle screen parameter with this value
	 * passed as the default.
	 */
	private int winStyle = -1;

	// Top Panel
	private Panel filterPanel = null;
	private Label labelAO = null;
	private TextFixLength filterAO = null;
	private ChoicePanel filterExpand = null;
	private Label errMsg = null;
	/**
	 * A/O value last committed from the text field. It stays null until Enter or Right is pressed
	 * there with non-blank text, and no search is sent while it is blank.
	 */
	private String txtFilterAO = null;
	/**
	 * First character of the selected expand choice, stored only when a search is sent.
	 */
	private char txtFilterExpand = ' ';

	/**
	 * Page counts reported by the last successful lending and borrowing replies; they stay zero
	 * until such a reply arrives.
	 */
	private int leningPageCount;
	private int borrowPageCont;
	private String traderId;

	public ActiveInvestorSBLPanel() {
		super();
		initialize();
	}

	/**
	 * Routes key presses from the A/O field and the expand choice to their handlers, through
	 * wrappers that log any thrown error instead of letting it escape.
	 */
	class MyEventHandler implements KeyListener {

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getFilterAO()) {
				connEtoC1(e);
			}
			if (e.getSource() == getFilterExpand()) {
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

	MyEventHandler myEventHandler = new MyEventHandler();
	/**
	 * Error texts from the latest lending and borrowing replies; update empties each one on
	 * success and empties both after every borrowing reply.
	 */
	private String errMsgL = "";
	private String errMsgB = ("'");

	/**
	 * Returns true for every slot and message.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Returns true for every slot and message.
	 */
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
		// Prefills the A/O field with the logged-in user's ID when a screen is attached and the ID
		// is not blank. This does not commit the filter value, so Enter or Right in the field is
		// still needed before a search.
		if (getScreen() != null && !StringUtils.blank(getScreen().getApplet().getMsgM().getCurrentUser().getUserID())) {
			getFilterAO().setText(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		}

		getFilterAO().requestFocus();
		getErrMsg().setVisible(false);
	}

	/**
	 * clear Lending Stock Grid
	 */
	public void clearLendingStockGrid() {
		// Repainting is switched off around the loop over the configured row count, and column 0
		// is left as it is.
		getLendingStockGrid().setRepaint(false);
		for (int i = 0; i < getNumberOfRow(); i++) {
			getLendingStockGrid().setGridCell(i, 1, "");
			getLendingStockGrid().setGridCell(i, 2, "");
			getLendingStockGrid().setGridCell(i, 3, "");
			getLendingStockGrid().setGridCell(i, 4, "");
			getLendingStockGrid().setGridCell(i, 5, "");
			getLendingStockGrid().setGridCell(i, 6, "");
			getLendingStockGrid().setGridCell(i, 7, "");
		}
		getLendingStockGrid().setRepaint(true);
		getFilterAO().requestFocus();
	}

	/**
	 * clear Borrow Stock Grid
	 */
	public void clearBorrowStockGrid() {
		// Same as clearLendingStockGrid, but for the borrowing grid, and focus also goes back to
		// the A/O field.
		getBorrowStockGrid().setRepaint(false);
		for (int i = 0; i < getNumberOfRow(); i++) {
			getBorrowStockGrid().setGridCell(i, 1, "");
			getBorrowStockGrid().setGridCell(i, 2, "");
			getBorrowStockGrid().setGridCell(i, 3, "");
			getBorrowStockGrid().setGridCell(i, 4, "");
			getBorrowStockGrid().setGridCell(i, 5, "");
			getBorrowStockGrid().setGridCell(i, 6, "");
			getBorrowStockGrid().setGridCell(i, 7, "");
		}
		getBorrowStockGrid().setRepaint(true);
		getFilterAO().requestFocus();
	}

	/**
	 * Stacks the lending grid's rows on top of the borrowing grid's rows in one array, taking the
	 * column count from the lending grid. Both grids are set up with seven columns, so the copies
	 * fit. Rows that neither copy reaches are left null.
	 */
	public String[][] getClipBoardString() {

		int row = getLendingStockGrid().getNumberOfRows() + getBorrowStockGrid().getNumberOfRows() + 2;
		String[][] strPanel = new String[row][getLendingStockGrid().getNumberOfColumns()];

		int idx = 0;
		String[][] strTop = getLendingStockGrid().getGridString(true);
		for (int i = 0; i < strTop.length; i++) {
			System.arraycopy(strTop[i], 0, strPanel[idx++], 0, getLendingStockGrid().getNumberOfColumns());
		}
		String[][] strLoss = getBorrowStockGrid().getGridString(true);
		for (int i = 0; i < strLoss.length; i++) {
			System.arraycopy(strLoss[i], 0, strPanel[idx++], 0, getBorrowStockGrid().getNumberOfColumns());
		}
		return strPanel;
	}

	/**
	 * Prints a banner and the stack trace to standard output; callers carry on after it returns.
	 */
	private void handleException(Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * initialize Connections
	 */
	private void initConnections() throws java.lang.Exception {

		// One handler serves both components and tells them apart by event source.
		getFilterAO().addKeyListener(myEventHandler);
		getFilterExpand().addKeyListener(myEventHandler);

	}

	/**
	 * initialize
	 */
	private void initialize() {
		// Components are added with their own names as constraints. Any exception during setup is
		// logged, and the remaining steps are skipped.
		try {
			setName("ActiveInvestorSBLPanel");
			setSize(800, 450);
			add(getLabelAO(), getLabelAO().getName());
			add(getFilterAO(), getFilterAO().getName());
			add(getFilterExpand(), getFilterExpand().getName());
			add(getErrMsg(), getErrMsg().getName());
			add(getFilterPanel(), getFilterPanel().getName());
			add(getLendingStockGrid(), getLendingStockGrid().getName());
			add(getBorrowStockGrid(), getBorrowStockGrid().getName());
			initConnections();
			// clear prefills the A/O field before focus is requested.
			clear();
			getFilterAO().requestFocus();
		} catch (java.lang.Exception e) {
			handleException(e);
		}

	}

	@Override
	protected void initScreenVariable() {

		getLendingStockGrid().setHeaderBackground(getBackground("TITLE1"));
		getLendingStockGrid().setHeaderColor(getForeground("TITLE1"));

		getBorrowStockGrid().setHeaderBackground(getBackground("TITLE1"));
		getBorrowStockGrid().setHeaderColor(getForeground("TITLE1"));

		setBackground(getBackground("BASE1"));

		// Two message slots, matching the indexes 0 and 1 that the request code uses for AVl and
		// AVr.
		setMessageListSize(2);
		// Parameters are read before the header effect is applied below, so a WindowStyle value
		// from the screen properties is what the grids receive.
		manageParameter();

		getLendingStockGrid().setHeaderEffect(getWinStyle());
		getLendingStockGrid().refresh();

		getBorrowStockGrid().setHeaderEffect(getWinStyle());
		getBorrowStockGrid().refresh();

		Color fgBase1 = getForeground("BACK10");
		Color bgBase1 = getBackground("BACK10");

		getFilterPanel().setBackground(getBackground("FILTER2"));
		getLabelAO().setBackground(getBackground("FILTER2"));

		getFilterAO().setBackground(bgBase1);

		getFilterExpand().setBackground(bgBase1);

		getLabelAO().setForeground(Color.white);
		getFilterAO().setForeground(Color.black);
		getFilterExpand().setForeground(Color.white);
		getFilterExpand().setBackground(getBackground("FILTER2"));
		getFilterExpand().getchoice().setBackground(bgBase1);
		getFilterExpand().getchoice().setForeground(fgBase1);

		getErrMsg().setBackground(getBackground("FILTER2"));
		getErrMsg().setForeground(Color.white);
	}

	/**
	 * manageParameter
	 */
	private void manageParameter() {
		// The current value is passed as the default for each parameter. Setting the row count
		// also resizes both grids, re-lays out the panel and calls clear.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));

	}

	@Override
	public void resize() {
		// The lending grid goes at the top, the borrowing grid directly below it, then the filter
		// strip. The label, A/O field, expand choice and error label sit on the strip's row from
		// left to right, with 20-pixel gaps before the choice and before the error label. The
		// panel height is both grid heights plus the strip height plus 10; for example, grids 200
		// and 200 high with a 23-high strip give 433.
		getLendingStockGrid().setLocation(0, 0);
		getBorrowStockGrid().setLocation(0, getLendingStockGrid().getLocation().y + getLendingStockGrid().getSize().height);
		getFilterPanel().setLocation(0, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterPanel().setSize(getLendingStockGrid().getSize().width, getLabelAO().getSize().height);
		getLabelAO().setLocation(0, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterAO().setLocation(getLabelAO().getLocation().x + getLabelAO().getSize().width, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterExpand().setLocation(getFilterAO().getLocation().x + getFilterAO().getSize().width + 20, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getErrMsg().setLocation(getFilterExpand().getLocation().x + getFilterExpand().getSize().width + 20, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		setSize(getLendingStockGrid().getSize().width, (getLendingStockGrid().getSize().height + getBorrowStockGrid().getSize().height + getFilterPanel().getSize().height + 10));
		getFilterAO().requestFocus();
	}

	/**
	 * Enable or disable repainting of both grids
	 */

	@Override
	public void setRepaint(boolean r) {
		getLendingStockGrid().setRepaint(r);
		getBorrowStockGrid().setRepaint(r);
	}

	@Override
	public void update(Observable msg) {
		try {

			// Both parses are tried on the same message and either result may be null. When both
			// are present, the lending reply is handled first, so its error text is in place for
			// the check below.
			RVl rvl = RVl.parse(msg);
			RVr rvr = RVr.parse(msg);

			getErrMsg().setVisible(false);
			/* Process RVl */
			if (rvl != null) {

				clearLendingStockGrid();
				getLendingStockGrid().setRepaint(false);

				// A non-negative code is an error and leaves the grid cleared; a negative code
				// means data. For example, code 3 stores "No Authorize", while code -1 fills
				// rvl.getCount() rows.
				if (rvl.getErrCode() >= 0) {
					errMsgL = getErrMsg(rvl.getErrCode());
				} else {
					errMsgL = "";
					setLeningPageCount(rvl.getNumPage());
					// Rows start at index 0 and data starts at column 1, so column 0 stays blank.
					// Names are trimmed before display, and both volumes go through
					// KnFormat.getLong.
					for (int i = 0; i < rvl.getCount(); i++) {

						getLendingStockGrid().setGridCell(i, 1, rvl.getCustId()[i]);
						getLendingStockGrid().setCellForeColor(i, 1, getForeground("FORE12"));

						getLendingStockGrid().setGridCell(i, 2, rvl.getCustName()[i].trim());
						getLendingStockGrid().setCellForeColor(i, 2, getForeground("FORE12"));

						getLendingStockGrid().setGridCell(i, 3, rvl.getStockSymbol()[i]);
						getLendingStockGrid().setCellForeColor(i, 3, getForeground("FORE12"));

						getLendingStockGrid().setGridCell(i, 4, KnFormat.getLong(rvl.getLendingVol()[i], true));
						getLendingStockGrid().setCellForeColor(i, 4, getForeground("FORE12"));

						getLendingStockGrid().setGridCell(i, 5, KnFormat.getLong(rvl.getAvaiVol02()[i], true));
						getLendingStockGrid().setCellForeColor(i, 5, getForeground("FORE12"));

						getLendingStockGrid().setGridCell(i, 6, rvl.getAo()[i]);
						getLendingStockGrid().setCellForeColor(i, 6, getForeground("FORE12"));
					}
				}
				getLendingStockGrid().setRepaint(true);

			}

			/* Process RVr */
			if (rvr != null) {

				clearBorrowStockGrid();
				getBorrowStockGrid().setRepaint(false);

				// Same error-or-data rule as the lending reply, using the borrowing and short-sell
				// volumes.
				if (rvr.getErrCode() >= 0) {
					errMsgB = getErrMsg(rvr.getErrCode());
				} else {
					errMsgB = "";
					setBorrowPageCont(rvr.getNumPage());
					for (int i = 0; i < rvr.getCount(); i++) {

						getBorrowStockGrid().setGridCell(i, 1, rvr.getCustId()[i]);
						getBorrowStockGrid().setCellForeColor(i, 1, getForeground("FORE12"));

						getBorrowStockGrid().setGridCell(i, 2, rvr.getCustName()[i].trim());
						getBorrowStockGrid().setCellForeColor(i, 2, getForeground("FORE12"));

						getBorrowStockGrid().setGridCell(i, 3, rvr.getStockSymbol()[i]);
						getBorrowStockGrid().setCellForeColor(i, 3, getForeground("FORE12"));

						getBorrowStockGrid().setGridCell(i, 4, KnFormat.getLong(rvr.getBorrowingVol()[i], true));
						getBorrowStockGrid().setCellForeColor(i, 4, getForeground("FORE12"));

						getBorrowStockGrid().setGridCell(i, 5, KnFormat.getLong(rvr.getShortVol()[i], true));
						getBorrowStockGrid().setCellForeColor(i, 5, getForeground("FORE12"));

						getBorrowStockGrid().setGridCell(i, 6, rvr.getAo()[i]);
						getBorrowStockGrid().setCellForeColor(i, 6, getForeground("FORE12"));
					}
				}
				getBorrowStockGrid().setRepaint(true);

				// Show the error only when both lending and borrowing reported one
				if (!errMsgL.isEmpty() && !errMsgB.isEmpty()) {
					getErrMsg().setText(errMsgB);
					getErrMsg().setVisible(true);
				} else {
					getErrMsg().setText("");
					getErrMsg().setVisible(false);
				}
				// Both texts are reset after every borrowing reply. A lending error therefore
				// counts only when it arrived before, or together with, the borrowing reply it is
				// paired with.
				errMsgL = "";
				errMsgB = "";
			}

			// After any reply, the A/O field is set back to the committed filter value, replacing
			// whatever was typed since.
			getFilterAO().setText(getTxtFilterAO());

		} catch (Exception e) {
			handleException(e);
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/**
	 * Return Lending Stock Grid Table
	 */
	public ScsGrid getLendingStockGrid() {
		// Built on first call with seven columns; the first has an empty header, and update writes
		// nothing into it. The grid is disabled and keeps 12 rows until setNumberOfRow changes
		// that.
		try {
			if (null == lendingStockGrid) {
				lendingStockGrid = new com.torrenix.awt.ScsGrid();
				lendingStockGrid.setName("lendingStockGrid");
				String[] localLendingStockGridcolumnSettings = {"|LEFT|LEFT|4|false|true|false|VARIABLEWIDTH", "Account|LEFT|LEFT|96|false|true|false|VARIABLEWIDTH", "Name|LEFT|LEFT|200|false|true|false|VARIABLEWIDTH",
						"Lending Stock|LEFT|LEFT|140|false|true|false|VARIABLEWIDTH", "Lending Volume|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH", "Avai-Volume(02)|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH", "A/O|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH"
				};
				lendingStockGrid.setColumnSettings(localLendingStockGridcolumnSettings);
				lendingStockGrid.setLocation(0, 0);
				lendingStockGrid.setEnabled(false);
				lendingStockGrid.setNumberOfRows(12);

			}
		} catch (java.lang.Exception ivjExc) {
			handleException(ivjExc);
		}
		return lendingStockGrid;
	}

	/**
	 * Return Borrow Stock Grid Table
	 */
	public ScsGrid getBorrowStockGrid() {
		// Built the same way as the lending grid, with borrowing-volume and short-sell headers in
		// columns 4 and 5.
		try {
			if (null == borrowStockGrid) {
				borrowStockGrid = new com.torrenix.awt.ScsGrid();
				borrowStockGrid.setName("borrowStockGrid");
				String[] localBorrowStockGridcolumnSettings = {"|LEFT|LEFT|4|false|true|false|VARIABLEWIDTH", "Account|LEFT|LEFT|96|false|true|false|VARIABLEWIDTH", "Name|LEFT|LEFT|200|false|true|false|VARIABLEWIDTH",
						"Borrowing Stock|LEFT|LEFT|140|false|true|false|VARIABLEWIDTH", "Borrowing Volume|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH", "Short Sell (S)|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH",
						"A/O|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH"
				};
				borrowStockGrid.setColumnSettings(localBorrowStockGridcolumnSettings);
				borrowStockGrid.setLocation(0, 0);
				borrowStockGrid.setEnabled(false);
				borrowStockGrid.setNumberOfRows(12);

			}
		} catch (java.lang.Exception ivjExc) {
			handleException(ivjExc);
		}
		return borrowStockGrid;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Besides storing the value, this gives both grids the new row count, re-lays out the panel
	 * through resize, and runs clear, which prefills the A/O field and hides the error label.
	 * Requests built afterwards ask for this many items per page.
	 */
	public void setNumberOfRow(int numberOfRow) {
		this.numberOfRow = numberOfRow;
		getLendingStockGrid().setNumberOfRows(getNumberOfRow());
		getBorrowStockGrid().setNumberOfRows(getNumberOfRow());
		resize();
		clear();
	}

	public int getWinStyle() {
		return winStyle;
	}

	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {

	}

	@Override
	public void resetMessage() {

	}

	@Override
	public void setAccID(String newAccID) {

	}

	// Top Panel

	/**
	 * Return the FilterPanel
	 */
	public Panel getFilterPanel() {
		// The filter controls are not children of this strip; they are added to the outer panel,
		// and resize puts them on the strip's row.
		if (null == filterPanel) {
			try {
				filterPanel = new Panel();
				filterPanel.setName("FilterPanel");
				filterPanel.setLayout(null);
				filterPanel.setBackground(Color.lightGray);
				filterPanel.setSize(800, 30);

			} catch (java.lang.Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterPanel;
	}

	/**
	 * Return the Filter A/O TextFixLength
	 */
	public TextFixLength getFilterAO() {
		// Holds at most four characters; Enter or Right commits the trimmed text through
		// filterAO_KeyPressed.
		if (null == filterAO) {
			try {
				filterAO = new TextFixLength();
				filterAO.setName("FilterAO");
				filterAO.setMaxLength(4);
				filterAO.setSize(80, 20);
				filterAO.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				filterAO.setTypeText(0);
				filterAO.setVisible(true);

			} catch (java.lang.Exception ivjExc) {
				handleException(ivjExc);
			}
		}

		return filterAO;
	}

	/**
	 * Return the Filter Expand ChoicePanel
	 */
	public ChoicePanel getFilterExpand() {
		// Index 1, "N - No", is selected at start, so the expand flag is 'N' when a search is sent
		// without changing the choice.
		if (filterExpand == null) {
			try {
				filterExpand = new ChoicePanel();
				filterExpand.setName("FilterExpand");
				filterExpand.setDisplayedText("EXPAND ");
				filterExpand.setChoiceList(new String[]{"Y - Yes", "N - No"});
				filterExpand.setSelectedChoiceIndex(1);
				filterExpand.setSize(160, 23);
				filterExpand.setVisible(true);
				filterExpand.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				filterExpand.setUpDownEnable(true);
				filterExpand.setSpaceKeyRolling(1);
				filterExpand.setEnableKeyArrow(true);

			} catch (java.lang.Exception ivjExc) {
				handleException(ivjExc);
			}
		}

		return filterExpand;
	}

	/**
	 * Return the A/O Label
	 */
	public Label getLabelAO() {
		if (labelAO == null) {
			try {
				labelAO = new Label();
				labelAO.setName("LableAO");
				labelAO.setBounds(0, 0, 80, 23);
				labelAO.setText("ENTER A/O ");
				labelAO.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				labelAO.setBackground(Color.black);
				labelAO.setForeground(Color.white);
				labelAO.setVisible(true);

			} catch (java.lang.Exception ivjExc) {
				handleException(ivjExc);
			}
		}

		return labelAO;
	}

	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			filterAO_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void filterAO_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// The error label is emptied in either case. Blank text is ignored: the stored filter
		// value stays as it was and focus does not move.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
			errMsg.setText("");
			String tmp = getFilterAO().getText().trim();
			if (!StringUtils.blank(tmp)) {
				setTxtFilterAO(tmp);
				getFilterExpand().requestFocus();

			}
		}

	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			filterExpand_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void filterExpand_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			errMsg.setText("");
			// A search needs an A/O committed with Enter or Right in the A/O field first. The
			// expand flag is the first character of the selected entry, 'Y' or 'N'. Both grids are
			// cleared before the requests are sent, so old rows are not shown while the replies
			// are pending and a reply that comes back at once is not wiped.
			if (!StringUtils.blank(getTxtFilterAO())) {
				getFilterExpand().getchoice().getSelectedItem();
				setTxtFilterExpand(getFilterExpand().getchoice().getSelectedItem().charAt(0));

				clearBorrowStockGrid();
				clearLendingStockGrid();
				// Requests use the page number as it stands, so a search made after paging asks
				// for that same page.
				changeMessage(0, generateAVl());
				changeMessage(1, generateAVr());
			}
		}
		// Left returns focus to the A/O field whether or not the Enter branch ran.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
			getFilterAO().requestFocus();
		}

	}

	/**
	 * Generate AVl AVl [0]
	 *
	 */
	private AVl generateAVl() {
		// The trader is the logged-in user and the enter ID is the committed A/O. Page, items per
		// page and expand flag come from the shared fields, so the AVl and AVr sent together carry
		// the same values.
		AVl avl = new AVl(getScreen());
		avl.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		avl.setEnterId(getTxtFilterAO());
		avl.setPage(getPageNumber());
		avl.setItemPerPage(getNumberOfRow());
		avl.setExpand(getTxtFilterExpand());
		return avl;
	}

	/**
	 * Generating AVr AVr [1]
	 */
	private AVr generateAVr() {
		AVr avr = new AVr(getScreen());
		avr.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		avr.setEnterId(getTxtFilterAO());
		avr.setPage(getPageNumber());
		avr.setItemPerPage(getNumberOfRow());
		avr.setExpand(getTxtFilterExpand());
		return avr;
	}

	public void nextPage() {
		// Moves on while either list has more pages. For example, on page 2 with 3 lending pages
		// and 2 borrowing pages, 2 < 3 holds, so page 3 is requested for both lists. The grids are
		// cleared before the page number changes.
		if (getPageNumber() < getLeningPageCount() || getPageNumber() < getBorrowPageCont()) {
			clearBorrowStockGrid();
			clearLendingStockGrid();
			setPageNumber(getPageNumber() + 1);
			changeMessage(0, generateAVl());
			changeMessage(1, generateAVr());
		}
	}

	public void prevPage() {
		// Stops at page 1; otherwise both grids are cleared and both requests are resent for the
		// previous page.
		if (getPageNumber() > 1) {
			clearBorrowStockGrid();
			clearLendingStockGrid();
			setPageNumber(getPageNumber() - 1);
			changeMessage(0, generateAVl());
			changeMessage(1, generateAVr());
		}
	}

	public Label getErrMsg() {
		if (errMsg == null) {
			try {
				errMsg = new Label();
				errMsg.setName("ErrMsg");
				errMsg.setBounds(0, 0, 200, 23);
				errMsg.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errMsg.setBackground(Color.black);
				errMsg.setForeground(Color.white);
				errMsg.setVisible(true);
				errMsg.setText("");

			} catch (java.lang.Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return errMsg;
	}

	/**
	 * Maps reply error codes to display text, so code 2 gives "Invalid Hierarchy". Any code not
	 * listed, including 0, gives "No Data".
	 */
	private String getErrMsg(int errCode) {
		switch (errCode) {
			case 1:
				return "Invalid Trader";
			case 2:
				return "Invalid Hierarchy";
			case 3:
				return "No Authorize";
			case 4:
				return "No Data in Array";
			default:
				return "No Data";
		}
	}

	public String getTxtFilterAO() {
		return txtFilterAO;
	}

	public void setTxtFilterAO(String txtFilterAO) {
		this.txtFilterAO = txtFilterAO;
	}

	public char getTxtFilterExpand() {
		return txtFilterExpand;
	}

	public void setTxtFilterExpand(char txtFilterExpand) {
		this.txtFilterExpand = txtFilterExpand;
	}

	public int getLeningPageCount() {
		return leningPageCount;
	}

	public void setLeningPageCount(int leningPageCount) {
		this.leningPageCount = leningPageCount;
	}

	public int getBorrowPageCont() {
		return borrowPageCont;
	}

	public void setBorrowPageCont(int borrowPageCont) {
		this.borrowPageCont = borrowPageCont;
	}

}
