/*
 * Shows a paged list of per-account positions for one stock symbol, filtered by an A/O id and a
 * volume. Pressing Enter in the stock, volume or A/O field checks the symbol against the
 * securities table and stores the A/O id and volume. setStock then builds an AT4 request from the
 * stored state and passes it to changeMessage; paging setters re-send the same request with a new
 * page number. Replies arrive in update as RT4 and are dropped unless their symbol and page match
 * the current state. Matching replies fill the title row and one detail row per position. Layout
 * is derived from component sizes in resize, so any change to the row count needs a relayout.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.PortPositionBySymbol;
import com.fs.fisweb.order.msg.order_web.AT4;
import com.fs.fisweb.order.msg.order_web.RT4;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class SViewPortPanel extends BaseOrderPanel implements ColumnSelectable{
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjao_IdTF = null;

	private ScsGrid ivjDetailGrid = null;

	private ScsGrid ivjHeaderGrid = null;

	private java.awt.Label ivjstockLabel = null;

	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjstockTF = null;

	private ScsGrid ivjTitleGrid = null;

	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjvolumeTF = null;

	/**
	 * Page size sent in each AT4 request; it is copied from rowsCount by setRowsCount, so it stays
	 * 0 until the row count is first set.
	 */
	private int itemPerPage = 0;
	
	/**
	 * Default number of detail rows; manageParameters replaces it with the screen's "RowsCount"
	 * parameter when one is present.
	 */
	private int rowsCount = 5;

	/**
	 * Starts as a single space rather than empty; setAo_Id and setAoID skip all work when the new
	 * value equals this one, ignoring case.
	 */
	private String ao_Id = " ";

	/**
	 * Page of the current query, counted from 1 once a filter has been set; prevPage never goes
	 * below 1 and nextPage never goes past pageCount.
	 */
	private int pageNumber = 0;

	/**
	 * Last page reported by the most recent matching reply, or 1 right after a filter change, so
	 * nextPage cannot step until a reply arrives.
	 */
	private int pageCount = 0;

	/**
	 * Each entry is "type,width,alignment"; the type names are the ones update matches against
	 * ColumnData.getType to choose what goes in a cell.
	 */
	private String[] columnSettings = {
			"Account,80,C",			 //ACCOUNT
			"CustType,35,C",		 //type
			"StockType,35,C", 		//stock
			"ActualPosition,120,R",  //AC-POS
			"AvailPosition,120,R",   //AVAIP
			"AverageCost,120,R",	 //COST
			"Amount,120,R",			 //AMOUNT
			"MarketValue,140,R",	 //CUR-VALUE 
			",10,C"
			
	};
			
	
	private ScsGrid[] listDetailGrid;

	/**
	 * Volume filter sent in AT4; setVolume resets paging only when this value changes.
	 */
	private int volume = 0;

	/**
	 * Trimmed, upper-case symbol of the current query; generateAT4 returns null while it is empty,
	 * and update ignores replies for any other symbol.
	 */
	private String stockSym = " ";

	/**
	 * A single listener is shared by the three input fields and dispatches on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjErrorLabel = null;
	/**
	 * Cached result of checkValidStock; it is cleared after each request and on any non-navigation
	 * key in the stock field, so the next Enter checks the symbol again.
	 */
	private boolean validStock = false;
	/**
	 * Created in initScreenVariable; the AverageCost branch of update dereferences it, so
	 * initScreenVariable must run before such a reply arrives.
	 */
	private DPCompare compare = null;
	
	
	/**
	 * Each branch goes through a connEtoC wrapper, which passes any Throwable from the handler to
	 * handleException instead of letting it reach the AWT event thread.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SViewPortPanel.this.getao_IdTF()) {
				connEtoC1(e);
			}
			if (e.getSource() == SViewPortPanel.this.getstockTF()) {
				connEtoC2(e);
			}
			;
			if (e.getSource() == SViewPortPanel.this.getvolumeTF()) {
				connEtoC3(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {

		};
	};

	public SViewPortPanel() {
		super();
		initialize();
	}
	
	/**
	 * Enter reuses the cached stock check and looks the symbol up only if it is not yet known to
	 * be valid. It then stores volume and A/O id, which reset paging only when they change and
	 * send nothing, and finally setStock sends the request. Tab moves focus to the stock field,
	 * and Shift-Tab moves it to the volume field.
	 */
	public void ao_IdTF_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			boolean cont = true;
			if (!isValidStock()) {
				cont = checkValidStock();
				if (!cont) {
					getErrorLabel().setText("Invalid Stock Symbol");
				}
			}
			if (cont) {
				getErrorLabel().setText(null);
				// setVolume must come before setStock, because setStock builds the request from
				// the stored volume.
				setVolume(StringUtils.strToInt(getvolumeTF().getInputText()));
				setAoID(getao_IdTF().getInputText());
				setStock();
			}
			// Focus returns to the stock field whether or not the symbol was accepted.
			getstockTF().requestFocus();
			break;
		case KeyEvent.VK_TAB:
			// The test is exact equality with SHIFT_MASK, so Shift held together with another
			// modifier counts as plain Tab.
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getvolumeTF().requestFocus();

			} else {
				getstockTF().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			getvolumeTF().requestFocus();
			break;
		case KeyEvent.VK_RIGHT:
			getao_IdTF().requestFocus();
			break;
		}
	}

	/**
	 * Every cancel and request message is accepted without checks.
	 */
	@Override
	protected boolean checkCancelMessage(int aType, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int aType, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	
	/**
	 * Looks up the stock field's raw text in the shared securities table and stores the outcome in
	 * validStock. When no table is loaded, the symbol is treated as invalid.
	 */
	private boolean checkValidStock() {
		SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			Securities sec = scTab.getSecBySymbol(getstockTF().getText());
			validStock = (sec != null);
		} else {
			validStock = false;
		}

		return validStock;
	}

	/**
	 * Blanks every detail cell with repaint off, so the grid redraws once instead of once per
	 * cell.
	 */
	public void clear() {
		setRepaint(false);
		for (int x = 0; x < getDetailGrid().getNumberOfRows(); x++) {
			for (int y = 0; y < getDetailGrid().getNumberOfColumns(); y++) {
				getDetailGrid().setGridCell(x, y, null);
			}
		}
		setRepaint(true);
	}

	/**
	 * Only value cells 1, 3, 5, 6, 7 and 9 are blanked; label cells 0, 2, 4 and 8 keep the text
	 * set in initScreenVariable.
	 */
	private void clearHeader() {
		setRepaint(false);
		getTitleGrid().setGridCell(0, 1, null);
		getTitleGrid().setGridCell(0, 3, null);
		getTitleGrid().setGridCell(0, 5, null);
		getTitleGrid().setGridCell(0, 6, null);
		getTitleGrid().setGridCell(0, 7, null);
		getTitleGrid().setGridCell(0, 9, null);
		setRepaint(true);
	}
	

	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.ao_IdTF_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.stockTF_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.volumeTF_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};

	/**
	 * Returns null when no symbol is set, and changeMessage then receives null. Otherwise the
	 * request carries the current filters and paging, for example stock "ABC", volume 0, page 2
	 * and 5 items per page, plus the logged-in user's id.
	 */
	private AT4 generateAT4() {
		if ((stockSym == null) || (Compare.equals(stockSym, "")))
			return null;
		AT4 at4 = new AT4(this.getOrderScreen());
		at4.setAo_ID(ao_Id);
		at4.setStockSym(stockSym);
		at4.setVolume(volume);
		at4.setPage(getPageNumber());
		at4.setItemPerPage(getItemPerPage());
		at4.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		at4.setRequest();
		return at4;
	}

	public String getAo_Id() {
		return ao_Id;
	}

	private com.fs.fisweb.base.screen.component.TextFieldPanel getao_IdTF() {
		if (ivjao_IdTF == null) {
			try {
				ivjao_IdTF = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjao_IdTF.setName("ao_IdTF");
				ivjao_IdTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjao_IdTF.setBounds(320, 156, 130, 23);
				ivjao_IdTF.setDisplayedText("A/O :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjao_IdTF;
	}

	/**
	 * Average cost is amount divided by position, for example 15000 / 1000 = 15.0; a zero position
	 * yields 0 instead of dividing by zero.
	 */
	private double getAverageCost(double amount, double position) {
		return (position != 0) ? amount / position : 0;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public DPCompare getCompare() {
		return compare;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Nine display columns and mouse input disabled; the initial five rows are replaced by
	 * setRowsCount, which also relayouts the panel.
	 */
	private ScsGrid getDetailGrid() {
		if (ivjDetailGrid == null) {
			try {
				ivjDetailGrid = new ScsGrid();
				ivjDetailGrid.setName("DetailGrid");
				String [] detailSettings = {
						"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"TY|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",		
						"AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
						"UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH"
					};
				ivjDetailGrid.setColumnSettings(detailSettings);
					
				ivjDetailGrid.setBackground(java.awt.Color.black);
				ivjDetailGrid.setNumberOfRows(5);
				ivjDetailGrid.setLocation(6, 54);
				ivjDetailGrid.setEnabled(false);
				ivjDetailGrid.setShowHeader(false);
				ivjDetailGrid.setCustomizeGrid(false);
				ivjDetailGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailGrid;
	}

	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(487, 159, 326, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	/**
	 * Maps the non-zero result codes of an RT4 reply to error-label text; any other code, 3
	 * included, yields a single space.
	 */
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		case 1:
			return "Invalid  Trader";
		case 2:
			return "Invalid  Hirerachy";
		case 4:
			return "No  Data  match  in  criteria";
		case 5:
			return "Invalid  A/O";
		}
		return " ";
	}

	public ScsGrid getGridToSetting() {
		return getDetailGrid();
	}

	/**
	 * Has no rows and only shows column headers; initScreenVariable copies the detail grid's
	 * column settings onto it so the headings line up with the data.
	 */
	private ScsGrid getHeaderGrid() {
		if (ivjHeaderGrid == null) {
			try {
				ivjHeaderGrid = new ScsGrid();
				ivjHeaderGrid.setName("HeaderGrid");
				String [] headerSettings = {
					"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"TY|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
					"ST|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
					"ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",		
					"AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"AVG-COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"VALUE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH"
				};
				ivjHeaderGrid.setColumnSettings(headerSettings);
	
				ivjHeaderGrid.setLocation(7, 29);
				ivjHeaderGrid.setNumberOfRows(0);
				ivjHeaderGrid.setCustomizeGrid(false);
				ivjHeaderGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderGrid;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getRowsCount() {
		return rowsCount;
	}
	
	private java.awt.Label getstockLabel() {
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new java.awt.Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjstockLabel.setText("STOCK");
				ivjstockLabel.setBounds(6, 158, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockLabel;
	}

	public String getStockSym() {
		return stockSym;
	}

	private com.fs.fisweb.market.screen.component.TextAutoPanel getstockTF() {
		if (ivjstockTF == null) {
			try {
				ivjstockTF = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjstockTF.setName("stockTF");
				ivjstockTF.setHotKeyType(0);
				ivjstockTF.setEnableKeyArrow(true);
				ivjstockTF.setBackToValidSec(true);
				ivjstockTF.setTextNotInvisible(true);
				ivjstockTF.setBounds(68, 156, 80, 23);
				ivjstockTF.setTextNotBlank(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockTF;
	}

	// Maps a stock type code to the character shown in the grid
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
			return  'E';
		} else if (Compare.equals(stockType, "20")) {
			return 'S';
		}
		
		// Codes not listed fall back to a blank, the same as "02".
		return ' ';
	}

	/**
	 * One row of ten cells: cells 0, 2, 4 and 8 hold the labels written in initScreenVariable, and
	 * cells 1, 3, 5 and 9 hold the values written by update.
	 */
	private ScsGrid getTitleGrid() {
		if (ivjTitleGrid == null) {
			try {
				ivjTitleGrid = new ScsGrid();
				ivjTitleGrid.setName("TitleGrid");
				String [] titleSettings = {
						"Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"
				};
				ivjTitleGrid.setColumnSettings(titleSettings);
				
				ivjTitleGrid.setBackground(java.awt.SystemColor.activeCaption);
				ivjTitleGrid.setNumberOfRows(1);
				ivjTitleGrid.setLocation(6, 8);
				ivjTitleGrid.setEnabled(false);
				ivjTitleGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTitleGrid;
	}

	public int getVolume() {
		return volume;
	}

	private com.fs.fisweb.base.screen.component.TextFieldPanel getvolumeTF() {
		if (ivjvolumeTF == null) {
			try {
				ivjvolumeTF = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjvolumeTF.setName("volumeTF");
				ivjvolumeTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjvolumeTF.setBounds(159, 156, 153, 23);
				ivjvolumeTF.setDisplayedText("VOLUME");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjvolumeTF;
	}

	/**
	 * Any Throwable passed here is dropped without logging, so a builder that fails part way
	 * returns whatever was assigned before the failure.
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * Expects the event source to be a TextField. Shift-Tab in the stock field moves focus to the
	 * A/O field and consumes the event before the base class handles it.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		TextField textField = (TextField) keyEvent.getSource();
		if (textField.getName().equalsIgnoreCase(getstockTF().getName())) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_TAB
					&& keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getao_IdTF().requestFocus();
				keyEvent.consume();

			}
		}
		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * All three fields share one handler; this runs after initialize has built and added the
	 * fields.
	 */
	private void initConnections() throws java.lang.Exception {
		
		getao_IdTF().addKeyListener(ivjEventHandler);
		getstockTF()
				.addKeyListener(ivjEventHandler);
		getvolumeTF().addKeyListener(ivjEventHandler);
	}

	/**
	 * Builds and adds every component at fixed bounds; colours, labels and the final layout come
	 * later from initScreenVariable and resize.
	 */
	private void initialize() {
		try {
			this.setName("SViewPortPanel");
			this.setSize(822, 253);
			this.add(getTitleGrid(), getTitleGrid().getName());
			this.add(getHeaderGrid(), getHeaderGrid().getName());
			this.add(getDetailGrid(), getDetailGrid().getName());
			this.add(getvolumeTF(), getvolumeTF().getName());
			this.add(getstockTF(), getstockTF().getName());
			this.add(getstockLabel(), getstockLabel().getName());
			this.add(getao_IdTF(), getao_IdTF().getName());
			this.add(getErrorLabel(), getErrorLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		} 

	}

	/**
	 * Applies schema colours and writes the title labels. It then calls manageParameters, which
	 * sets the row count and relayouts. It also creates the comparator that update needs for the
	 * average-cost column.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());

		getHeaderGrid().setColumnSettings(getDetailGrid().getColumnSettings() );
		
		getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
		getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
		getTitleGrid().setBackground(getBackground("TITLE3"));
		// The title grid takes the detail grid's current size so both have the same width.
		getTitleGrid().setSize(getDetailGrid().getSize()) ;
		getDetailGrid().setBackground(getBackground("BASE1"));
		getao_IdTF().setInputForeground(getForeground("BACK10"));
		getao_IdTF().setInputBackground(getBackground("BACK10"));
		getao_IdTF().setLabelForeground(getForeground("FILTER2"));
		getao_IdTF().setLabelBackground(getBackground("FILTER2"));
		getvolumeTF().setInputForeground(getForeground("BACK10"));
		getvolumeTF().setInputBackground(getBackground("BACK10"));
		getvolumeTF().setLabelForeground(getForeground("FILTER2"));
		getvolumeTF().setLabelBackground(getBackground("FILTER2"));
		getstockTF().setForeground(getForeground("BACK10"));
		getstockTF().setBackground(getBackground("BACK10"));
		getstockLabel().setForeground(getForeground("FILTER2"));
		getstockLabel().setBackground(getBackground("FILTER2"));
		getErrorLabel().setForeground(getForeground("FORE9"));
		getErrorLabel().setBackground(getBackground("FILTER2"));
		getTitleGrid().setCellForeColor(0, 0, getForeground("TITLE3"));
		getTitleGrid().setGridCell(0, 0, "A/O:");
		getTitleGrid().setCellForeColor(0, 2, getForeground("TITLE3"));
		getTitleGrid().setGridCell(0, 2, "STOCK:");
		getTitleGrid().setCellForeColor(0, 4, getForeground("TITLE3"));
		getTitleGrid().setGridCell(0, 4, "LAST:");
		getTitleGrid().setCellForeColor(0, 8, getForeground("TITLE3"));
		getTitleGrid().setGridCell(0, 8, "AVG:");
		
		setBackground(getBackground("FILTER2"));

		manageParameters() ;


	}
	
	public boolean isValidStock() {
		return validStock;
	}

	/**
	 * Stand-alone harness that shows the panel in a frame. The frame is grown by its insets only
	 * after show, because AWT reports insets only once the frame is showing.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			SViewPortPanel aSViewPortPanel;
			aSViewPortPanel = new SViewPortPanel();
			frame.add("Center", aSViewPortPanel);
			frame.setSize(aSViewPortPanel.getSize());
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
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * The current row count is passed as the default, so a missing "RowsCount" parameter keeps 5.
	 * setRowsCount also sets the page size, so each page requests exactly as many items as there
	 * are rows.
	 */
	public void manageParameters() {
		setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
	}

	/**
	 * Steps only while the current page is below pageCount; for example, with pageCount 3 on page
	 * 3 nothing happens. setPageNumber sends the new request.
	 */
	public void nextPage() {
		if (getPageNumber() < getPageCount()) {
			clear();
			setPageNumber(getPageNumber() + 1);
		}
	}

	public void onLogin() {
	}

	public void onLogout() {

	}

	/**
	 * Stops at page 1; for example, on page 2 it clears the grid and requests page 1.
	 */
	public void prevPage() {
		if (getPageNumber() > 1) {
			clear();
			setPageNumber(getPageNumber() - 1);
		}
	}

	public void requestFocus() {
		getstockTF().requestFocus();
	}

	/**
	 * Passes a null message, with the same type 0 used for AT4 requests.
	 */
	public void resetMessage() {
		this.changeMessage(0, null);
	}

	/**
	 * Stacks title, header and detail grids at x = 0. The input row goes directly below the detail
	 * grid: stock field right after the label, and volume, A/O and error label each 20 pixels
	 * after the previous field. Height is the sum of the three grid heights plus the A/O field
	 * height; for example, 20 + 20 + 100 + 23 = 163.
	 */
	public void resize() {
		getTitleGrid().setLocation(0,0);
		getHeaderGrid().setLocation(0, getTitleGrid().getLocation().y+getTitleGrid().getSize().height) ;
		getDetailGrid().setLocation(0, getHeaderGrid().getLocation().y+getHeaderGrid().getSize().height) ;
		getstockLabel().setLocation(0, getDetailGrid().getLocation().y+getDetailGrid().getSize().height);
		getstockTF().setLocation(getstockLabel().getLocation().x+getstockLabel().getSize().width, getDetailGrid().getLocation().y+getDetailGrid().getSize().height);
		getvolumeTF().setLocation(getstockTF().getLocation().x+getstockTF().getSize().width+20, getDetailGrid().getLocation().y+getDetailGrid().getSize().height);
		getao_IdTF().setLocation(getvolumeTF().getLocation().x+getvolumeTF().getSize().width+20, getDetailGrid().getLocation().y+getDetailGrid().getSize().height);
		getErrorLabel().setLocation(getao_IdTF().getLocation().x+getao_IdTF().getSize().width+20, getDetailGrid().getLocation().y+getDetailGrid().getSize().height);
		setSize(getDetailGrid().getSize().width,getTitleGrid().getSize().height+getHeaderGrid().getSize().height+getDetailGrid().getSize().height+getao_IdTF().getSize().height);
	}

		public void setAccID(String newAccID) {
	
	}

	/**
	 * External setter that trims the value and shows it in the A/O field. It resets paging to page
	 * 1 of 1 and sends a request at once, unlike the private setAoID used by the key handlers.
	 */
	public void setAo_Id(String newAo_Id) {
		if (Compare.equalsIgnoreCase(ao_Id, newAo_Id))
			return;
		clear();
		pageNumber = 1;
		pageCount = 1;
		ao_Id = (newAo_Id != null ? newAo_Id.trim() : newAo_Id);
		getao_IdTF().setInputText(ao_Id);
		changeMessage(0, generateAT4());
		validStock = false;
	}

	/**
	 * Only updates state and resets paging. It neither trims nor sends; the caller sends the
	 * request through setStock afterwards.
	 */
	private void setAoID(String newAo_Id) {
		if (Compare.equalsIgnoreCase(ao_Id, newAo_Id)) {
			return;
		}
		pageNumber = 1;
		pageCount = 1;
		ao_Id = newAo_Id;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}
	private void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Sends a request for the new page with the current filters even when the page is unchanged,
	 * and clears the stock check.
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
		changeMessage(0, generateAT4());
		validStock = false;
	}

	/**
	 * Only the detail and title grids are toggled; the header grid repaints as usual.
	 */
	public void setRepaint(boolean r) {
		getDetailGrid().setRepaint(r);
		getTitleGrid().setRepaint(r);
	}

	/**
	 * The page size must match the row count, and the detail grid's new height changes everything
	 * placed below it. So the order is page size, rows, relayout, and then a clear of the resized
	 * grid.
	 */
	public void setRowsCount(int newRowsCount) {
		rowsCount = newRowsCount;
		setItemPerPage(rowsCount);
		getDetailGrid().setNumberOfRows(rowsCount);
		resize() ;
		clear();
		
	}

	/**
	 * Paging resets when the stored symbol differs from the raw field text, ignoring case. For
	 * example, stored "ABC" against typed "xyz" resets to page 1. The symbol is then trimmed,
	 * upper-cased, handed to the applet and requested.
	 */
	private void setStock() {
		if ((stockSym == null)
				|| (!Compare.equalsIgnoreCase(stockSym, getstockTF().getText()))) {
			pageNumber = 1;
			pageCount = 1;
		}
		clear();
		stockSym = getstockTF().getText().trim().toUpperCase();
		getScreen().getApplet().setSecSymbol(stockSym);
		changeMessage(0, generateAT4());
		validStock = false;
	}

	/**
	 * External setter that normalises the symbol, shows it in the stock field and sends a request,
	 * leaving pageNumber and pageCount as they are.
	 */
	public void setStockSym(String newStockSym) {
		if (Compare.equalsIgnoreCase(stockSym, newStockSym))
			return;
		clear();
		stockSym = (newStockSym != null ? newStockSym.trim().toUpperCase() : newStockSym);
		getstockTF().setText(stockSym);
		changeMessage(0, generateAT4());
		validStock = false;
	}

	public void setValidStock(boolean newValidStock) {
		validStock = newValidStock;
	}

	/**
	 * Returns without touching paging when the volume is unchanged.
	 */
	public void setVolume(int newVolume) {
		if (volume == newVolume)
			return;
		pageNumber = 1;
		pageCount = 1;
		volume = newVolume;
	}

	/**
	 * Enter always looks the symbol up again rather than trusting the cache, then stores A/O id
	 * and volume before setStock sends the request. Tab and Right move focus to the volume field;
	 * with Shift they move it to A/O, consuming the event. Any other key may have changed the
	 * text, so it clears the cached check.
	 */
	public void stockTF_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (checkValidStock()) {
				getErrorLabel().setText(null);
				setAoID(getao_IdTF().getInputText());
				setVolume(StringUtils.strToInt(getvolumeTF().getInputText()));
				setStock();
			} else {
				getErrorLabel().setText("Invalid Stock Symbol");
			}
			
			getstockTF().requestFocus();
			break;
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
				getao_IdTF().requestFocus();
				keyEvent.consume();

			} else {
				getvolumeTF().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			getstockTF().requestFocus();
			break;
		default:
			validStock = false;
			break;
		}
	}
	
	/**
	 * Replies are matched only on symbol and page; a reply for an earlier page or symbol, arriving
	 * after the user moved on, is ignored.
	 */
	public void update(java.util.Observable msg) {
		RT4 rt4 = RT4.parse(msg);
		if (rt4 == null
				|| !Compare.equals(rt4.getStockSym(), getStockSym())
				|| ( rt4.getPage() !=  getPageNumber()) ) {
			return;
		}
		if(getErrorLabel().getText() != null) getErrorLabel().setText(null);
				clearHeader();
				clear();
				setRepaint(false);
				// A result of 0 means success; any other result leaves the grid empty and shows
				// the mapped error text.
				if (rt4.getResult() == 0) {
					PortPositionBySymbol[] portPosit = rt4
							.getPortPositionBySymbol();
					if (portPosit != null) {
						// Bounds later nextPage calls.
						pageCount = rt4.getLastPage();
						Securities sec = SecuritiesTable
								.getSecBySymbol(rt4.getStockSym());
								
						// When the security is unknown, the close price is 0 and the last and
						// average price cells stay blank, because their decimal places come from
						// the security.
						double closePrice = (sec != null) ? sec.getClosePrice() : 0;
						getTitleGrid().setCellForeColor(0,1, getForeground("TITLE3"));
						getTitleGrid().setGridCell(0, 1, getAo_Id());
						getTitleGrid().setCellForeColor(0,3, getForeground("TITLE3"));
						getTitleGrid().setGridCell(0, 3, rt4.getStockSym());
						if (sec != null) {
						getTitleGrid().setCellForeColor(0,5, getForeground("TITLE3"));
						getTitleGrid()
								.setGridCell(
										0,
										5,
										KnFormat.getDouble(rt4.getLastPrice(), sec
												.getDecInPrice(), false, false));
						getTitleGrid().setCellForeColor(0,9, getForeground("TITLE3"));
						getTitleGrid()
								.setGridCell(
										0,
										9,
										KnFormat.getDouble(rt4.getMktAvg(), sec
												.getAvgDecInPrice(), false, false));
						}
						Color color = null ;
						ColumnData cd = null ;
						// Fills one detail row per reported item; the reply's count must not
						// exceed the array length or the grid's row count.
						for (int i = 0; i < rt4.getCount(); i++) {
							// A row whose shown available position contains a minus sign is red.
							// Otherwise it is red when the stock type parses to 20, and gray for
							// any other type.
							if (portPosit[i].getShowAvailPos().length() >= 0 && portPosit[i].getShowAvailPos().indexOf("-") == -1) {
								if(StringUtils.strToInt(portPosit[i].getStockType())!=20){
									color = Color.gray;
								}else{
									color = Color.red;
								}
							}else {
								color = Color.red;
							}
							// Column order follows the column list, so cell index col is the list
							// position; a null entry leaves its cells untouched.
							for(int col = 0; col < getColumnList().size(); col++){
								cd = getColumnList().getColumnData(col) ;
								if(cd != null){
									getDetailGrid().setCellForeColor(i, col, color);	
									if(cd.getType().equalsIgnoreCase("Account")){
										// On the last row only, an account of "TOTAL" is shown as
										// a blank account cell.
										if (Compare.equalsIgnoreCase(portPosit[i].getAccID(),"TOTAL") &&  i == rt4.getCount()-1){
											getDetailGrid().setGridCell(i, col, null);
										}else
											getDetailGrid().setGridCell(i, col,portPosit[i].getAccID());
									} else if(cd.getType().equalsIgnoreCase("CustType")){
										getDetailGrid().setGridCell(i, col,""+portPosit[i].getCustType());
									} else  if(cd.getType().equalsIgnoreCase("StockType")){
										getDetailGrid().setGridCell(i, col,""+getStockType(portPosit[i].getStockType()));
									} else  if(cd.getType().equalsIgnoreCase("ActualPosition")){
										getDetailGrid().setGridCell(i, col,KnFormat.getDouble(portPosit[i].getActPos(), 0, false, false));
									} else  if(cd.getType().equalsIgnoreCase("AvailPosition")){
										getDetailGrid().setGridCell(i, col,KnFormat.getDouble(portPosit[i].getAvailPos(), 0, false, false));
									} else  if(cd.getType().equalsIgnoreCase("AverageCost")){
										// Cost is divided by the available position, not the
										// actual one. For example, amount 5000 and available
										// position 500 give 10.00, compared with the close price.
										// A zero cost compares the close price with itself.
										double avgPrice = getAverageCost(portPosit[i].getAmount(),
												portPosit[i].getAvailPos());
										if (avgPrice != 0) {
											compare.compareU(avgPrice,closePrice);
										}  else {
											compare.compareU(closePrice,closePrice);
										}
										compare.setText(
													KnFormat.getDouble(
															avgPrice, 2, false,
															false));
												compare.displayField(getDetailGrid(), i , col);
									} else  if(cd.getType().equalsIgnoreCase("Amount")){
										getDetailGrid().setGridCell(i, col,KnFormat.getDtoS(portPosit[i].getAmount(), 6));
									} else  if(cd.getType().equalsIgnoreCase("MarketValue")){
										getDetailGrid().setGridCell(i, col,KnFormat.getDouble(portPosit[i].getCurValue(), 0, true, false));
									}
								}
							}
						}
					}
				}else {
					getErrorLabel().setText(getErrorMessage(rt4.getResult()));	
				}
				// Repaint is turned back on once after every cell is written, on both the success
				// path and the error path.
				setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Tab and Right move focus to the A/O field; with Shift they move it to the stock field. Enter
	 * accepts an empty field as volume 0. Text that does not parse as an int, or that contains a
	 * dot, shows an error and keeps focus in the volume field. Otherwise it follows the same flow
	 * as Enter in the A/O field.
	 */
	public void volumeTF_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
					getstockTF().requestFocus();
				} else {
					getao_IdTF().requestFocus();
				}
				break;
			case KeyEvent.VK_ENTER:
				int vol = 0;
				if (!Compare.equals(getvolumeTF().getInputText(), "")) {
					try {
						vol = Integer.parseInt(getvolumeTF().getInputText());
					} catch (NumberFormatException ex) {
						getErrorLabel().setText("Invalid Degit");
						getvolumeTF().requestFocus();
						return;
					}
				}			
				if (getvolumeTF().getInputText().indexOf('.') == -1) {
				
					boolean cont = true;
					if (!isValidStock()) {
						cont = checkValidStock();
						if (!cont) {
							getErrorLabel().setText("Invalid Stock Symbol");
						}
					}
					if (cont) {
						getErrorLabel().setText(null);
						setVolume(vol);
						setAoID(getao_IdTF().getInputText());
						setStock();
					}
					getstockTF().requestFocus();
				} else {
					getErrorLabel().setText("Invalid Degit");
					getvolumeTF().requestFocus();
				}
				break;
			case KeyEvent.VK_LEFT:
				getstockTF().requestFocus();
				break;
			default:
        break;
		}
	}

	/**
	 * The ColumnSelectable setting hooks return null or ignore their input; the panel's own
	 * settings come from getColumnSettings and getDefaultColumnSetting.
	 */
	@Override
	public String[] getColumnSettingAll() {
		return null;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return null;
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		
	}
}
