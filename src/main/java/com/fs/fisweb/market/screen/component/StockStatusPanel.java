/*
 * Lists the securities that carry one chosen status flag in a paged grid made of four side-by-side
 * tables, each showing a symbol and a date. initScreenVariable must run first: it takes the flag
 * names and the row presets from the owning SStockStatusScreen and applies the colours and the
 * header style. getNextSecurity then scans SecuritiesTable and gathers the matches into
 * StockVector, sending an AQS request for each match not yet updated except news items. paintText
 * copies one page of that list into the grid and blanks any leftover cells. setNextPage and
 * setPrevPage move between pages of the same list.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.StockStatus;
import com.fs.fisweb.market.msg.sec_info.AQS;
import com.fs.fisweb.market.screen.SStockStatusScreen;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

public class StockStatusPanel extends BasePanel {
	private ScsGrid ivjStockStatusGrid = null;

	/**
	 * Position in FlagNum set by findFlagIndex; it chooses both the filter in getNextSecurity and
	 * the date in getStatusDate, and it keeps its last value between calls.
	 */
	private int FlagIndex = 0;

	private String[] FlagNum;

	private int max_security;

	private Securities s;

	private StockStatus sta;

	/**
	 * Rows per table, so one page holds numberOfRow * tableCount securities.
	 */
	private int numberOfRow = 9;

	private SStockStatusScreen StockStatus;

	/**
	 * Matching securities in ascending security-number order; getNextSecurity rebuilds it and
	 * paging reads slices of it.
	 */
	public Vector StockVector;

	private int totalPage = 1;

	private int pageNo = 1;

	/**
	 * Each table uses four grid columns, so four tables fill the 16 column settings of the grid.
	 */
	private int tableCount = 4;

	/**
	 * Stays -1 until manageParameters reads WindowStyle; it is then passed to the grid's
	 * setHeaderEffect.
	 */
	private int winStyle = -1;

	public StockStatusPanel() {
		// initialize creates the grid and adds it to this panel.
		super();
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public StockStatusPanel(LayoutManager layout) {
		// initialize is not called here, so the grid is not added to the panel; it is only created
		// on first use.
		super(layout);
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return false;
	}

	public void clear() {
	}

	/**
	 * Blanks the symbol and date cells from row ind of table numtbl to the end of the last table.
	 * Table n keeps its symbol in column 1 + 4(n - 1) and its date in column 3 + 4(n - 1), so
	 * numtbl 2 starts at columns 5 and 7. If numtbl is already above tableCount, nothing is
	 * cleared.
	 */
	public void clearGrid(int ind, int row, int numtbl) {
		setRepaint(false);
		int colStock = 1;
		int colDate = 3;
		if (numtbl > 1) {
			colStock = colStock + (4 * (numtbl - 1));
			colDate = colDate + (4 * (numtbl - 1));
		}
		while (numtbl <= tableCount) {
			getStockStatusGrid().setGridCell(ind, colStock, null);
			getStockStatusGrid().setGridCell(ind, colDate, null);
			if (++ind == row) {
				ind = 0;
				numtbl++;
				colStock = colStock + 4;
				colDate = colDate + 4;
			}
		}
		setRepaint(true);
	}

	/**
	 * The match ignores case. Setting count past the length ends the loop at the first match. If
	 * nothing matches, FlagIndex keeps its earlier value, which starts at 0.
	 */
	public void findFlagIndex(String str) {
		for (int count = 0; count < FlagNum.length; count++) {
			if (str.equalsIgnoreCase(FlagNum[count])) {
				FlagIndex = count;
				count = FlagNum.length + 1;
			}
		}
	}

	/**
	 * One page holds row * tableCount entries. With row 9 that is 36 per page, so 37 entries give
	 * 1 full page and a remainder of 1, which makes 2 pages. 72 entries give exactly 2 pages, and
	 * an empty list still counts as 1 page.
	 */
	public int findTotalPage(Vector vector, int row) {
		int total = 1;
		int remain = 0;
		total = vector.size() / (row * tableCount);
		remain = vector.size() % (row * tableCount);
		if (remain > 0) {
			total++;
		} else if ((remain == 0) && (total == 0)) {
			total = 1;
		}
		return total;
	}

	/**
	 * The grid is resized before filtering. Security numbers 1 to maxSecurity inclusive are tried,
	 * and numbers with no security are skipped. A FlagIndex outside 0 to 19 leaves the list empty.
	 * The page painted is the current pageNo, which this method does not reset.
	 */
	public void getNextSecurity(String str, int row) {
		setNumberOfRow(row);
		StockVector = new Vector();
		findFlagIndex(str);
		int ind = 0;
		max_security = SecuritiesTable.maxSecurity;
		for (int secnr = 1; secnr <= max_security; secnr++) {
			s = SecuritiesTable.getSecByNumber(secnr);
			if (s != null) {
				switch (FlagIndex) {
					case 0: // ClientID
						if (s.getClientID() == 'Y') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 1: // Delist
						if (s.getDelist() == 'C') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 2: // Designated 'D'
						if (s.getDesignated() == 'D') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 3: // Designated 'F'
						if (s.getDesignated() == 'F') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 4: // Halt
						if (s.getHalt() == 'H') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 5: // Meeting
						if (s.getMeeting() == 'Y') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 6: // News
						// News matches any non-blank flag and is the only case that sends no AQS
						// request.
						if (s.getNews() != ' ') {
							StockVector.addElement(s);
						}
						break;
					case 7: // Notice sign NP
						if (s.getNotiSignList().contains("NP")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 8: // Notice sign NR
						if (s.getNotiSignList().contains("NR")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 9: // Split
						if (s.getSplit() == 'S') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 10: // Suspend
						if (s.getSuspend() == 'S') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 11: // Designated 'Z'
						if (s.getDesignated() == 'Z') {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 12: // CA sign XD
						if (s.getCaSignList().contains("XD")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 13: // CA sign XR
						if (s.getCaSignList().contains("XR")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 14: // CA sign XS
						if (s.getCaSignList().contains("XS")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 15: // CA sign XA
						if (s.getCaSignList().contains("XA")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 16: // CA sign XI
						if (s.getCaSignList().contains("XI")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 17: // CA sign XW
						if (s.getCaSignList().contains("XW")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 18: // CA sign XT
						if  (s.getCaSignList().contains("XT")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
					case 19: // CA sign XN
						if  (s.getCaSignList().contains("XN")) {
							sendAQS(s);
							StockVector.addElement(s);
						}
						break;
				}
			}	
		}
		if (StockVector.size() == 0) {
		}
		// Repaint stays off while paintText fills the cells, so the grid does not redraw after
		// every single cell.
		setRepaint(false);
		paintText(row, StockVector, pageNo);
		setRepaint(true);
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * The raw date comes from the getter that belongs to the active flag and is then converted
	 * with KNDate.toDD_MMM_YY.
	 */
	private String getStatusDate(Securities sec) {
		String date = "";
		// Flag 1 has no case here, so date keeps its initial value.
		switch (FlagIndex) {
			case 0: // ClientID
				date = sec.getClientIdDate();
				break;
			case 2: // Designated
			case 3:
			case 11:
				date = sec.getDesignateDate();
				break;
			case 4: // Halt
				date = sec.getHaltDate();
				break;
			case 5: // Meeting
				date = sec.getMeetingDate();
				break;
			case 6: // News: today's date
				// For news the date is today. A dd/mm/yy result that splits into three fields is
				// joined back without the slashes.
				date = KNDate.toDD_MM_YY(new java.util.Date());
				String[] str = FieldsList.list(date, '/');
				if (str.length == 3) {
					date = str[0] + str[1] + str[2];
				}
				break;
			case 7: // Notice signs
			case 8:
				date = sec.getNoticeDate();
				break;
			case 9: // Split
				date = sec.getSplitDate();
				break;
			case 10: // Suspend
				date = sec.getSuspendDate();
				break;
			case 12: //Benefit
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				date = sec.getBenefitDate();
		}
		return KNDate.toDD_MMM_YY(date);
	}

	/**
	 * Return the StockStatusGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getStockStatusGrid() {
		// The grid is built once and then reused. Any exception goes to handleException, which
		// ignores it, so a failure during setup can leave a partly configured grid.
		if (ivjStockStatusGrid == null) {
			try {
				ivjStockStatusGrid = new ScsGrid();
				ivjStockStatusGrid.setName("StockStatusGrid");

				// There are four groups of four columns, and within each group the SYMBOL and DATE
				// headers sit at offsets 1 and 3, the same offsets that paintText and clearGrid
				// write to.
				String[] ivjLocal45columnSettings =  {"|CENTER|CENTER|24|false|true|false|VARIABLEWIDTH", 
                                "SYMBOL|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
                                "DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", 
                                "SYMBOL|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
                                "DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", 
                                "SYMBOL|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
                                "DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", 
                                "SYMBOL|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH", 
                                "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
                                "DATE|CENTER|CENTER|82|false|true|false|VARIABLEWIDTH"};
				
				ivjStockStatusGrid.setColumnSettings(ivjLocal45columnSettings);
				ivjStockStatusGrid.setHeaderColor(Color.yellow);
				ivjStockStatusGrid.setBounds(0, 0, 800, 280);
				ivjStockStatusGrid.setHeaderBackground(Color.black);
				ivjStockStatusGrid.setBackground(java.awt.Color.white);
				ivjStockStatusGrid.setRowSelectBorder(true);
				ivjStockStatusGrid.setForeground(Color.lightGray);
				ivjStockStatusGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjStockStatusGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
				ivjStockStatusGrid.setNumberOfRows(11);
				ivjStockStatusGrid.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjStockStatusGrid.setCellSelection(false);
				ivjStockStatusGrid.setGridTextColor(Color.lightGray);
				ivjStockStatusGrid.setEnabled(false);
				// These theme colours replace the fixed background and foreground set above.
				ivjStockStatusGrid.setBackground(getBackground("BACK1"));
				ivjStockStatusGrid.setForeground(getBackground("BACK12"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		;
		return ivjStockStatusGrid;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes the panel.
	 */
	private void initialize() {
		try {
			setName("StockStatusPanel");
			// The panel is 240 high while the grid bounds are 280. resize later fits the panel to
			// the grid.
			setSize(800, 240);
			add(getStockStatusGrid(), getStockStatusGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		// This cast fails unless the owning screen is an SStockStatusScreen. FlagNum is the
		// screen's array, not a copy of it.
		StockStatus = (SStockStatusScreen) getScreen();
		FlagNum = StockStatus.FlagNum;
		getStockStatusGrid().setGridTextColor(getBackground("BACK12"));
		getStockStatusGrid().setBackground(getBackground("FORE1"));
		getStockStatusGrid().setHeaderBackground(getBackground("TITLE1"));
		getStockStatusGrid().setHeaderColor(getForeground("TITLE1"));
		// The parameters must be read before setHeaderEffect so that the configured WindowStyle is
		// applied instead of -1.
		manageParameters();
		getStockStatusGrid().setHeaderEffect(getWinStyle());
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Runs the panel on its own inside an AWT frame. After the frame is shown its insets are
		// known, and the frame is enlarged so the content keeps the panel's size.
		try {
			Frame frame = new Frame();
			StockStatusPanel aStockStatusPanel;
			aStockStatusPanel = new StockStatusPanel();
			frame.add("Center", aStockStatusPanel);
			frame.setSize(aStockStatusPanel.getSize());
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
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current winStyle is the fallback when the screen properties have no WindowStyle
		// entry.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * The page count is always taken from StockVector, whatever vector is passed in. Page p starts
	 * at row * tableCount * (p - 1), so row 9 and page 3 start at index 72. Only the screen's
	 * defaultRow and expandRow sizes are painted; for any other row count the grid is left as it
	 * was.
	 */
	public void paintText(int row, Vector vector, int page) {
		setTotalPage(findTotalPage(StockVector, row));
		setRepaint(false);
		int ind = 0;
		int ind_s = 0;
		int num = 1;
		int colSymbol = 1;
		int colDate = 3;
		if (page == 1) {
			ind = 0;
		} else if (page > 1) {
			ind = row * tableCount * (page - 1);
		}
		if (row == StockStatus.defaultRow) {
			// Each table fills from top to bottom, then the next table 4 columns to the right is
			// used. The loop stops when the list runs out or the four tables are full.
			while ((ind < vector.size()) && (num <= (tableCount))) {
				getStockStatusGrid().setGridCell(ind_s, colSymbol, ((Securities) vector.elementAt(ind)).getSecSymbol());
				getStockStatusGrid().setGridCell(ind_s, colDate, getStatusDate(((Securities) vector.elementAt(ind))));
				ind++;
				if (++ind_s == row) {
					ind_s = 0;
					if (++num != 1) {
						colSymbol = colSymbol + 4;
						colDate = colDate + 4;
					}
				}
			}
			// Blanks what the page did not reach. With row 9 and 40 entries, page 2 writes 4
			// symbols into table 1, leaving ind_s at 4 and num at 1, so rows 4 to 8 of table 1 and
			// all of tables 2 to 4 are cleared.
			clearGrid(ind_s, row, num);
		}

		else if (row == StockStatus.expandRow) {
			while ((ind < vector.size()) && (num <= (tableCount))) {
				getStockStatusGrid().setGridCell(ind_s, colSymbol, ((Securities) vector.elementAt(ind)).getSecSymbol());
				getStockStatusGrid().setGridCell(ind_s, colDate, getStatusDate(((Securities) vector.elementAt(ind))));
				ind++;
				if (++ind_s == row) {
					ind_s = 0;
					if (++num != 1) {
						colSymbol = colSymbol + 4;
						colDate = colDate + 4;
					}
				}
			}
			clearGrid(ind_s, row, num);

		}
		setRepaint(true);
	}

	public void resize() {
		setSize(getStockStatusGrid().getSize().width, getStockStatusGrid().getSize().height);
	}

	public void sendAQS(Securities s) {
		// A quote request goes out only for a security not yet marked updated. It carries the
		// symbol, with a security number of -1, and is sent through the applet's message manager.
		if (!s.isUpdated()) {
			AQS aqs = new AQS();
			aqs.setSecSymbol(s.getSecSymbol());
			aqs.setSecNumber((long) -1);
			getScreen().getApplet().getMsgM().send(aqs.getMsg());
		}
	}

	/**
	 * Returns true when the last scan found nothing. It relies on getNextSecurity having run,
	 * because StockVector is null until then.
	 */
	public boolean setErrorMsg() {
		if (StockVector.size() == 0) {
			return true;
		}
		return false;
	}
	public void setNextPage() {
		int page = getPageNo();
		page++;
		// The page moves only while it stays within totalPage, and it is repainted with the stored
		// row count.
		if (page <= getTotalPage()) {
			setPageNo(page);
			paintText(getNumberOfRow(), StockVector, getPageNo());
		}
	}
	
	/**
	 * After the grid's row count changes, the panel is resized to match the grid.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		numberOfRow = newNumberOfRow;
		getStockStatusGrid().setNumberOfRows(numberOfRow);
		getStockStatusGrid().refresh();
		resize();
	}
	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}
	public void setPrevPage() {
		int page = getPageNo();
		page--;

		// The page never goes below 1.
		if (page >= 1) {
			setPageNo(page);
			paintText(getNumberOfRow(), StockVector, getPageNo());
		}
	}
	
	public void setRepaint(boolean r) {
		getStockStatusGrid().setRepaint(r);
	}
	
	/**
	 * Each call replaces the object held in sta.
	 */
	public StockStatus setStatusStock(String symbol, String date) {
		sta = new StockStatus();
		sta.setStockSymbol(symbol);
		sta.setStockDate(date);
		return sta;
	}
	
	public void setTotalPage(int newTotalPage) {
		totalPage = newTotalPage;
	}
	
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	public void update(Observable msg) {
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	
}
