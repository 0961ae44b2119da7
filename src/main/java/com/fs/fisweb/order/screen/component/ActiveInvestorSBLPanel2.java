/*
 * Shows two paged grids for one A/O filter: lending rows on top, borrowing rows below, and a
 * filter row under them holding the A/O field, an expand choice and an error label. Filter keys
 * and paging build two request messages, one from generateAVl and one from generateAVr. Both are
 * registered through changeMessage in slots 0 and 1 and read the same state: txtFilterAO,
 * pageNumber, numberOfRow and txtFilterExpand. Replies come back through update, which parses them
 * as RVl and RVr. Each parsed reply either fills its grid or records an error text, and the page
 * counts it stores decide whether nextPage may advance. Components are built lazily by their
 * getters, and initialize places them; colours and screen parameters are applied later by
 * initScreenVariable.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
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
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * All layout is absolute: resize places the grids and filter widgets by pixel position and never
 * uses a layout manager.
 */
public class ActiveInvestorSBLPanel2 extends BaseOrderPanel {
	private ScsGrid lendingStockGrid = null;

	private ScsGrid borrowStockGrid = null;
	/**
	 * The page is 1-based and is sent as the page in both requests; prevPage never lets it drop
	 * below 1.
	 */
	private int pageNumber = 1;
	/**
	 * Holds both the visible row count of each grid and the items-per-page value in both requests,
	 * so one reply page fills one grid page exactly. The default of 12 is replaced by the
	 * RowsCount screen parameter in manageParameter.
	 */
	private int numberOfRow = 12;
	/**
	 * Stays -1 until manageParameter reads WindowStyle, and is then passed to both grids as their
	 * header effect.
	 */
	private int winStyle = -1;

	/**
	 * Set by getErrMsg(int) for error codes 1 and 3, and cleared again by any reply that carries
	 * data.
	 */
	private boolean invalidTrd = false;
	private boolean noAuthorize = false;

	private Panel filterPanel = null;
	private Label labelAO = null;
	private TextFixLength filterAO = null;
	private ChoicePanel filterExpand = null;
	private Label errMsg = null;
	/**
	 * This A/O value is sent as the enter id. It is null until a key handler, setAo_Page or
	 * setPageNumber stores one; setPageNumber falls back to the current user ID when it is blank.
	 */
	private String txtFilterAO = null;
	/**
	 * Holds the first character of the selected expand choice, so 'Y' for "Y - Yes" and 'N' for "N
	 * - No". It starts as 'N' to match the choice's default index 1.
	 */
	private char txtFilterExpand = 'N';
	/**
	 * Page totals come from the last data-carrying lending and borrowing replies, and nextPage
	 * compares pageNumber against both of them.
	 */
	private int leningPageCount;
	private int borrowPageCont;
	private String traderId;

	/**
	 * Error texts from the latest replies. The lending text lasts until a borrowing reply arrives,
	 * where both are compared and then reset to empty.
	 */
	private String errMsgB = "";
	private String errMsgL = "";

	/**
	 * Sends each key press to the handler for the component that raised it; release and typed
	 * events are ignored.
	 */
	class MyEventHandler implements KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ActiveInvestorSBLPanel2.this.getFilterAO())
				connEtoC1(e);
			if (e.getSource() == ActiveInvestorSBLPanel2.this.getFilterExpand())
				connEtoC2(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	/**
	 * A single instance is registered on both the A/O field and the expand choice.
	 */
	MyEventHandler myEventHandler = new MyEventHandler();

	/**
	 * initialize runs inside the constructor, before any screen is attached, which is why clear
	 * checks getScreen for null.
	 */
	public ActiveInvestorSBLPanel2() {
		super();
		initialize();
	}


	@Override
	protected boolean checkCancelMessage(int index, MessageBase mb) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase mb) {
		return true;
	}

	/**
	 * Fills the A/O field with the logged-in user's ID when a screen and a non-blank user ID
	 * exist, otherwise leaves it as it is. It always hides the error label.
	 */
	public void clear() {
		if (getScreen() != null && !StringUtils.blank(getScreen().getApplet().getMsgM().getCurrentUser().getUserID()))
			getFilterAO().setText(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		getErrMsg().setVisible(false);
	}

	/**
	 * clear the grid data
	 */
	public void clearLendingStockGrid() {
		// Repaint is switched off so the grid redraws once after the loop instead of after every
		// cell. Only the first numberOfRow rows are blanked, and column 0 is never touched.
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
	}

	public void clearBorrowStockGrid() {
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
	}

	/**
	 * Builds one table by stacking the lending grid's rows above the borrowing grid's rows. The
	 * array is sized for both grids' row counts plus two more and uses the lending grid's column
	 * count. Rows left unfilled keep null cells.
	 */
	public String[][] getClipBoardString() {
		int row = getLendingStockGrid().getNumberOfRows() + getBorrowStockGrid().getNumberOfRows() + 2;
		String strPanel[][] = new String[row][getLendingStockGrid().getNumberOfColumns()];
		String[][] strTop = null;
		String[][] strLoss = null;
		int idx = 0;

		strTop = getLendingStockGrid().getGridString(true);
		for (int i = 0; i < strTop.length; i++) {
			System.arraycopy(strTop[i], 0, strPanel[idx++], 0, getLendingStockGrid().getNumberOfColumns());
		}
		strLoss = getBorrowStockGrid().getGridString(true);
		for (int i = 0; i < strLoss.length; i++) {
			System.arraycopy(strLoss[i], 0, strPanel[idx++], 0, getBorrowStockGrid().getNumberOfColumns());
		}

		return strPanel;
	}

	/**
	 * print uncaught exceptions to stdout
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);

	}

	/**
	 * Both filter widgets share myEventHandler, so routing depends on keyPressed comparing the
	 * event source.
	 */
	private void initConnections() throws Exception {
		getFilterAO().addKeyListener(myEventHandler);
		getFilterExpand().addKeyListener(myEventHandler);
	}

	/**
	 * Component names are passed as add constraints. Listeners are attached after every widget
	 * exists, and clear runs last so the A/O field can be prefilled once a screen is available.
	 */
	private void initialize() {
		try {
			this.setName("ActiveInvestorSBLPanel");
			this.setSize(800, 450);
			this.add(getLabelAO(), getLabelAO().getName());
			this.add(getFilterAO(), getFilterAO().getName());
			this.add(getFilterExpand(), getFilterExpand().getName());
			this.add(getErrMsg(), getErrMsg().getName());
			this.add(getFilterPanel(), getFilterPanel().getName());
			this.add(getLendingStockGrid(), getLendingStockGrid().getName());
			this.add(getBorrowStockGrid(), getBorrowStockGrid().getName());
			initConnections();
			clear();
		} catch (Exception ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Applies theme colours, reserves two message slots and reads screen parameters.
	 * manageParameter runs before setHeaderEffect so both grids get the WindowStyle value and not
	 * -1. Through setNumberOfRow, it also resizes, lays out and clears the panel.
	 */
	protected void initScreenVariable()

	{
		getLendingStockGrid().setHeaderBackground(getBackground("TITLE1"));
		getLendingStockGrid().setHeaderColor(getForeground("TITLE1"));

		getBorrowStockGrid().setHeaderBackground(getBackground("TITLE1"));
		getBorrowStockGrid().setHeaderColor(getForeground("TITLE1"));

		this.setBackground(getBackground("BASE1"));

		// Two slots: index 0 carries the lending request and index 1 the borrowing request.
		setMessageListSize(2);

		manageParameter();

		getLendingStockGrid().setHeaderEffect(getWinStyle());
		getLendingStockGrid().refresh();
		getBorrowStockGrid().setHeaderEffect(getWinStyle());
		getBorrowStockGrid().refresh();

		// Filter Panel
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

		getErrMsg().setText("");
		getErrMsg().setForeground(getForeground("FORE9"));
		getErrMsg().setBackground(getBackground("FILTER2"));
	}

	/**
	 * Both parameters fall back to the current field values. If WindowStyle and RowsCount are
	 * absent, winStyle stays -1 and numberOfRow stays 12.
	 */
	private void manageParameter() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));

	}

	/**
	 * Stacks the lending grid, the borrowing grid and the filter row from top to bottom. The
	 * filter widgets run left to right: label at x=0 with width 80, A/O field at x=80 with width
	 * 80, expand choice at x=180 (80+80+20) with width 160, and error label at x=360 (180+160+20).
	 * The panel height is the two grid heights plus the filter row height plus 10, and focus goes
	 * to the A/O field.
	 */
	public void resize()

	{
		getLendingStockGrid().setLocation(0, 0);

		getBorrowStockGrid().setLocation(0, getLendingStockGrid().getLocation().y + getLendingStockGrid().getSize().height);
		getFilterPanel().setLocation(0, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterPanel().setSize(getLendingStockGrid().getSize().width, getLabelAO().getSize().height);
		getLabelAO().setLocation(0, getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterAO().setLocation(getLabelAO().getLocation().x + getLabelAO().getSize().width,
				getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getFilterExpand().setLocation(getFilterAO().getLocation().x + getFilterAO().getSize().width + 20,
				getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);
		getErrMsg().setLocation(getFilterExpand().getLocation().x + getFilterExpand().getSize().width + 20,
				getBorrowStockGrid().getLocation().y + getBorrowStockGrid().getSize().height);

		setSize(getLendingStockGrid().getSize().width,
				getLendingStockGrid().getSize().height + getBorrowStockGrid().getSize().height + getFilterPanel().getSize().height + 10);

		getFilterAO().requestFocus();
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void resetMessage() {

	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Lets a caller batch updates on both grids under one repaint toggle.
	 */
	public void setRepaint(boolean r)

	{
		getLendingStockGrid().setRepaint(r);
		getBorrowStockGrid().setRepaint(r);
	}

	/**
	 * Parses the same message as both reply types and handles whichever results are non-null. One
	 * message can therefore update one grid, both grids, or neither.
	 */
	public void update(Observable msg) {
		try {
			RVl rvl = RVl.parse(msg);
			RVr rvr = RVr.parse(msg);

			getErrMsg().setVisible(false);

			if (rvl != null) {
				clearLendingStockGrid();
				getLendingStockGrid().setRepaint(false);

				// A non-negative code is an error: the grid stays cleared and the code is turned
				// into text. A negative code carries data, which fills rows 0 to getCount()-1.
				if (rvl.getErrCode() >= 0) {
					// For codes 1 and 3, getErrMsg(int) also sets the invalid-trader or
					// no-authorize flag, and focus returns to the A/O field so the user can enter
					// a different filter.
					if (rvl.getErrCode() == 1 || rvl.getErrCode() == 3) {
						errMsgL = getErrMsg(rvl.getErrCode());
						getFilterAO().requestFocus();
					}
					errMsgL = getErrMsg(rvl.getErrCode());
				} else {
					errMsgL = "";
					setInvalidTrd(false);
					setNoAuthorize(false);
					// The reply's page total is what nextPage checks before it advances.
					setLeningPageCount(rvl.getNumPage());
					for (int i = 0; i < rvl.getCount(); i++) {
						getLendingStockGrid().setGridCell(i, 1, rvl.getCustId()[i]);
						getLendingStockGrid().setCellForeColor(i, 1, getForeground("FORE10"));
						getLendingStockGrid().setGridCell(i, 2, rvl.getCustName()[i].trim());
						getLendingStockGrid().setCellForeColor(i, 2, getForeground("FORE3"));
						getLendingStockGrid().setGridCell(i, 3, rvl.getStockSymbol()[i]);
						getLendingStockGrid().setCellForeColor(i, 3, getForeground("FORE12"));
						// The lending volume and the second available volume are formatted by
						// KnFormat.getLong for the right-aligned columns 4 and 5.
						getLendingStockGrid().setGridCell(i, 4, KnFormat.getLong(rvl.getLendingVol()[i], true));
						getLendingStockGrid().setCellForeColor(i, 4, getForeground("FORE12"));
						getLendingStockGrid().setGridCell(i, 5, KnFormat.getLong(rvl.getAvaiVol02()[i], true));
						getLendingStockGrid().setCellForeColor(i, 5, getForeground("FORE12"));
						getLendingStockGrid().setGridCell(i, 6, rvl.getAo()[i]);
						getLendingStockGrid().setCellForeColor(i, 6, getForeground("FORE8"));
					}
				}
				getLendingStockGrid().setRepaint(true);
			}

			if (rvr != null) {
				clearBorrowStockGrid();
				getBorrowStockGrid().setRepaint(false);
				if (rvr.getErrCode() >= 0) {
					if (rvr.getErrCode() == 1 || rvr.getErrCode() == 3) {
						errMsgB = getErrMsg(rvr.getErrCode());
						getFilterAO().requestFocus();
					}
					errMsgB = getErrMsg(rvr.getErrCode());
				} else {
					errMsgB = "";
					setInvalidTrd(false);
					setNoAuthorize(false);
					setBorrowPageCont(rvr.getNumPage());
					for (int i = 0; i < rvr.getCount(); i++) {
						getBorrowStockGrid().setGridCell(i, 1, rvr.getCustId()[i]);
						getBorrowStockGrid().setCellForeColor(i, 1, getForeground("FORE10"));
						getBorrowStockGrid().setGridCell(i, 2, rvr.getCustName()[i].trim());
						getBorrowStockGrid().setCellForeColor(i, 2, getForeground("FORE3"));
						getBorrowStockGrid().setGridCell(i, 3, rvr.getStockSymbol()[i]);
						getBorrowStockGrid().setCellForeColor(i, 3, getForeground("FORE12"));
						getBorrowStockGrid().setGridCell(i, 4, KnFormat.getLong(rvr.getBorrowingVol()[i], true));
						getBorrowStockGrid().setCellForeColor(i, 4, getForeground("FORE12"));
						getBorrowStockGrid().setGridCell(i, 5, KnFormat.getLong(rvr.getShortVol()[i], true));
						getBorrowStockGrid().setCellForeColor(i, 5, getForeground("FORE12"));
						getBorrowStockGrid().setGridCell(i, 6, rvr.getAo()[i]);
						getBorrowStockGrid().setCellForeColor(i, 6, getForeground("FORE8"));
					}
				}
				getBorrowStockGrid().setRepaint(true);

				// The error label is shown only when both the lending and the borrowing texts are
				// non-empty, and then it shows the borrowing text. If either reply carried data,
				// the label stays hidden.
				if ((!errMsgL.isEmpty()) && (!errMsgB.isEmpty())) {
					getErrMsg().setText(errMsgB);
					getErrMsg().setVisible(true);
				} else {
					getErrMsg().setText("");
					getErrMsg().setVisible(false);
				}

				// Resetting here means each borrowing reply is compared only against the lending
				// text received since the previous borrowing reply.
				errMsgL = "";
				errMsgB = "";
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	
	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}

	
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}

	/**
	 * Built on first use. Each column setting begins with its header text, and the first entry has
	 * an empty header, so data goes in columns 1 to 6 as update expects. The grid is disabled and
	 * starts with 12 rows until setNumberOfRow replaces that count.
	 */
	public ScsGrid getLendingStockGrid() {
		try {
			if (lendingStockGrid == null) {
				lendingStockGrid = new ScsGrid();
				lendingStockGrid.setName("lendingStockGrid");

				String[] localLendingStockGridcolumnSettings = { "|LEFT|LEFT|4|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|96|false|true|false|VARIABLEWIDTH", "NAME|LEFT|LEFT|200|false|true|false|VARIABLEWIDTH",
						"LENDING STOCK|LEFT|LEFT|140|false|true|false|VARIABLEWIDTH", "LENDING VOLUME (R)|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH",
						"NORMAL VOLUME|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH", "A/O|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH" };

				lendingStockGrid.setColumnSettings(localLendingStockGridcolumnSettings);
				lendingStockGrid.setLocation(0, 0);
				lendingStockGrid.setEnabled(false);
				lendingStockGrid.setNumberOfRows(12);
				lendingStockGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
		} catch (Exception e) {
			handleException(e);
		}
		return lendingStockGrid;
	}

	/**
	 * Built the same way as the lending grid, with borrowing and short-sell headers in columns 4
	 * and 5.
	 */
	public ScsGrid getBorrowStockGrid() {
		try {
			if (borrowStockGrid == null) {
				borrowStockGrid = new ScsGrid();
				borrowStockGrid.setName("borrowStockGrid");

				String[] localBorrowStockGridcolumnSettings = { "|LEFT|LEFT|4|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|96|false|true|false|VARIABLEWIDTH", "NAME|LEFT|LEFT|200|false|true|false|VARIABLEWIDTH",
						"BORROWING STOCK|LEFT|LEFT|140|false|true|false|VARIABLEWIDTH", "BORROWING VOLUME (B)|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH",
						"SHORT SELL (S)|RIGHT|RIGHT|140|false|true|false|VARIABLEWIDTH", "A/O|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH" };

				borrowStockGrid.setColumnSettings(localBorrowStockGridcolumnSettings);
				borrowStockGrid.setLocation(0, 0);
				borrowStockGrid.setEnabled(false);
				borrowStockGrid.setNumberOfRows(12);
				borrowStockGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
		} catch (Exception e) {
			handleException(e);
		}
		return borrowStockGrid;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Changing page sets the A/O filter to the current user when none is stored, resets expand to
	 * 'N', then sends both requests again.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
		// Reads the current user from the screen, so it needs a screen to be attached.
		if (StringUtils.blank(getTxtFilterAO()))
			setTxtFilterAO(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		setTxtFilterExpand('N');
		changeMessage(0, generateAVl());
		changeMessage(1, generateAVr());
	}

	/**
	 * A null A/O only stores the current user's ID as the filter: it does not touch the field or
	 * the page and sends nothing. A non-null A/O updates the field and then goes through
	 * setPageNumber, which sends both requests.
	 */
	public void setAo_Page(String ao, int page) {
		if (ao == null)
			txtFilterAO = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
		else {
			txtFilterAO = ao;
			getFilterAO().setText(txtFilterAO);
			setPageNumber(page);
		}
	}

	public boolean isInvalidTrd() {
		return invalidTrd;
	}

	public boolean isNoAuthorize() {
		return noAuthorize;
	}

	public void setInvalidTrd(boolean newInvalidTrd) {
		invalidTrd = newInvalidTrd;
	}

	public void setNoAuthorize(boolean newNoAuthorize) {
		noAuthorize = newNoAuthorize;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Changing the row count also changes what the next requests ask for per page. It relays out
	 * the panel and, through clear, resets the A/O field to the user ID.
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

	/**
	 * This method initializes FilterPanel
	 * 
	 * @return Panel
	 */
	public Panel getFilterPanel() {
		if (filterPanel == null) {
			try {
				filterPanel = new Panel();
				filterPanel.setName("FilterPanel");
				filterPanel.setLayout(null);
				filterPanel.setBackground(java.awt.Color.lightGray);
				filterPanel.setSize(new java.awt.Dimension(800, 30));
			} catch (Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterPanel;
	}

	/**
	 * This method initializes Filter AO
	 * 
	 * @return TextFixLength
	 */
	public TextFixLength getFilterAO() {
		if (filterAO == null) {
			try {
				filterAO = new TextFixLength();
				filterAO.setName("FilterAO");
				filterAO.setMaxLength(4);
				filterAO.setSize(new java.awt.Dimension(80, 20));
				filterAO.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				filterAO.setTypeText(0);
				filterAO.setVisible(true);
			} catch (Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterAO;
	}

	/**
	 * This method initializes Filter Expand
	 * 
	 * @return ChoicePanel
	 */
	public ChoicePanel getFilterExpand() {
		if (filterExpand == null) {
			try {
				filterExpand = new ChoicePanel();
				filterExpand.setName("FilterExpand");
				filterExpand.setDisplayedText("EXPAND ");
				filterExpand.setChoiceList(new String[] { "Y - Yes", "N - No" });
				filterExpand.setSelectedChoiceIndex(1); // default = N
				filterExpand.setSize(new java.awt.Dimension(160, 23));
				filterExpand.setVisible(true);
				filterExpand.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				filterExpand.setUpDownEnable(true);
				filterExpand.setSpaceKeyRolling(1);
				filterExpand.setEnableKeyArrow(true);
			} catch (Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterExpand;
	}

	/**
	 * This method initializes Label AO
	 * 
	 * @return Label
	 */
	public Label getLabelAO() {
		if (labelAO == null) {
			try {
				labelAO = new Label();
				labelAO.setName("LableAO");
				labelAO.setBounds(0, 0, 80, 23);
				labelAO.setText("ENTER A/O ");
				labelAO.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				labelAO.setBackground(java.awt.Color.black);
				labelAO.setForeground(java.awt.Color.white);
				labelAO.setVisible(true);
			} catch (Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelAO;
	}

	/**
	 * Wraps the handler so any Throwable is printed and never reaches the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			filterAO_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Enter and Right Arrow both submit. Non-blank text becomes the new A/O filter and moves focus
	 * to the expand choice. Blank text keeps the previously stored filter, resends both requests
	 * with it and leaves focus where it is.
	 */
	public void filterAO_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			errMsg.setText("");
			String tmp = getFilterAO().getText().trim();
			if (!StringUtils.blank(tmp)) {
				setTxtFilterAO(tmp);
				clearBorrowStockGrid();
				clearLendingStockGrid();
				changeMessage(0, generateAVl());
				changeMessage(1, generateAVr());
				getFilterExpand().requestFocus();
			} else {
				clearBorrowStockGrid();
				clearLendingStockGrid();
				changeMessage(0, generateAVl());
				changeMessage(1, generateAVr());
			}
			break;
		default:
			break;
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			filterExpand_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Enter sends requests only when an A/O filter is already stored, and takes the expand flag
	 * from the first character of the selected item. Left Arrow returns focus to the A/O field.
	 */
	public void filterExpand_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			errMsg.setText("");
			if (!StringUtils.blank(getTxtFilterAO())) {
				getFilterExpand().getchoice().getSelectedItem();
				setTxtFilterExpand(getFilterExpand().getchoice().getSelectedItem().charAt(0));
				clearBorrowStockGrid();
				clearLendingStockGrid();
				changeMessage(0, generateAVl());
				changeMessage(1, generateAVr());
			}
			break;
		case KeyEvent.VK_LEFT:
			getFilterAO().requestFocus();
			break;
		default:
			break;
		}
	}

	// AVl Request
	private AVl generateAVl() {
		AVl avl = new AVl(getScreen());
		avl.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		avl.setEnterId(getTxtFilterAO());
		avl.setPage(getPageNumber());
		avl.setItemPerPage(getNumberOfRow());
		avl.setExpand(getTxtFilterExpand());
		return avl;
	}

	// AVr Request
	private AVr generateAVr() {
		AVr avr = new AVr(getScreen());
		avr.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		avr.setEnterId(getTxtFilterAO());
		avr.setPage(getPageNumber());
		avr.setItemPerPage(getNumberOfRow());
		avr.setExpand(getTxtFilterExpand());
		return avr;
	}

	/**
	 * Advances while either side has more pages. For example, page 2 with a lending total of 2 and
	 * a borrowing total of 3 moves to page 3.
	 */
	public void nextPage() {
		if (getPageNumber() < getLeningPageCount() || getPageNumber() < getBorrowPageCont()) {
			clearBorrowStockGrid();
			clearLendingStockGrid();
			setPageNumber(getPageNumber() + 1);
			changeMessage(0, generateAVl());
			changeMessage(1, generateAVr());
		}
	}

	/**
	 * Goes back only from page 2 or higher, so page 1 is the floor.
	 */
	public void prevPage() {
		if (getPageNumber() > 1) {
			clearBorrowStockGrid();
			clearLendingStockGrid();
			setPageNumber(getPageNumber() - 1);
			changeMessage(0, generateAVl());
			changeMessage(1, generateAVr());
		}
	}

	/**
	 * Created on first use. The key handlers use the errMsg field directly, which works because
	 * initialize calls this getter first.
	 */
	public Label getErrMsg() {
		if (errMsg == null) {
			try {
				errMsg = new Label();
				errMsg.setName("ErrMsg");
				errMsg.setBounds(0, 0, 200, 23);
				errMsg.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errMsg.setBackground(java.awt.Color.black);
				errMsg.setForeground(java.awt.Color.white);
				errMsg.setVisible(true);
				errMsg.setText("");
			} catch (Exception ivjExc) {
				handleException(ivjExc);
			}
		}
		return errMsg;
	}

	/**
	 * Maps reply error codes to label text. Codes 1 and 3 also raise the matching flag, code 2
	 * gives "Invalid Hierarchy" with no flag, and any other value, including 0, gives "No Data".
	 */
	private String getErrMsg(final int errCode) {
		switch (errCode) {
		case 1:
			setInvalidTrd(true);
			return "Invalid Trader";
		case 2:
			return "Invalid Hierarchy";
		case 3:
			setNoAuthorize(true);
			return "No Authorize";
		case 4:
			return "No Data in Array";
		}
		return "No Data";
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
