/*
 * Shows an account confirm summary: a credit panel on top and a paged per-stock buy/sell table
 * below it. setAccount gives both panels the same account id. Paging, page queries and the page
 * label all go through the stock table panel, while removeMessages clears both panels.
 * copyToClipboard joins both panels' clipboard text into one grid. resize stacks the two panels
 * under an optional 20-pixel bar strip and sets the screen height to match.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.BConfirmSummarySideStockPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BConfirmSummarySideStockScreen extends BaseOrderScreen {

	public BConfirmSummarySideStockScreen() {
		super();
		initialize();
	}
	
	public BConfirmSummarySideStockScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public BConfirmSummarySideStockScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * copy text table to clipboard
	 */
	public void copyToClipboard() {
		
		// Reserves one row more than the table's row count and two columns more than its column
		// settings for the stock block.
		int sum_row = this.getSideStockPanel().getNumberOfRow() + 1;
		int sum_col = this.getSideStockPanel().getCollumnSettings().length + 2;
		int cre_row = 2;
		// The credit block takes two rows, with one column per credit column setting.
		int cre_col = this.getCreditAvailablePanel().getColumnSettings().length; 
		ClipboardMapTable mapTable = null;
		
		// The grid is as tall as both blocks together and as wide as the wider one. For 5 stock
		// rows and 8 columns, sum_row=6 and sum_col=10, so 8 rows are allocated, 10 wide unless
		// the credit panel has more columns.
		if(cre_col > sum_col) {
			mapTable = ClipboardMapTable.allocateTable(sum_row+cre_row, cre_col);
		}
		else {
			mapTable = ClipboardMapTable.allocateTable(sum_row+cre_row, sum_col);
		}
		
		// Credit text fills the top two rows from column 0; the stock text starts at row 2,
		// directly beneath it.
		mapTable.addSubTable(this.getCreditAvailablePanel().getClipBoardString(), 0, 0, cre_row, cre_col);
		mapTable.addSubTable(this.getSideStockPanel().getClipBoardString(), 2, 0, sum_row+cre_row, sum_col);
		mapTable.copyToClipboard();
	}
		
	public String getAccount() {
		return this.getSideStockPanel().getAccID();
	}

	/**
	 * Built on first use with bounds 0,0,800,40; resize later moves it vertically.
	 */
	private ACreditAvailablePanel creditAvailablePanel = null;

	private ACreditAvailablePanel getCreditAvailablePanel() {

		if (creditAvailablePanel == null) {
			try {
				creditAvailablePanel = new ACreditAvailablePanel();
				creditAvailablePanel.setName("ACreditAvailablePanel1");
			
				creditAvailablePanel.setBounds(0, 0, 800, 40);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return creditAvailablePanel;
	}


	private BConfirmSummarySideStockPanel sideStockPanel = null;

	private BConfirmSummarySideStockPanel getSideStockPanel() {

		if (sideStockPanel == null) {
			try {
				sideStockPanel = new BConfirmSummarySideStockPanel();
				sideStockPanel.setName("BConfirmSummarySideStockPanel1");

				 
				// An initial y of 42 leaves room for the 40-pixel credit panel above it; resize
				// recomputes this position.
				sideStockPanel.setBounds(0, 42, 800, 220);

				// The same array becomes the current and default settings; its 8 entries make
				// sum_col 10 in copyToClipboard.
				String[] columnSettings = new String[] {
					    "BS,28,C,BS", 
					    "Symbol,108,L,STOCK",
						"VOLUME,118,R,VOLUME",
						"AVG PRICE,65,R,AVG PRICE",
						"AMOUNT,130,R,AMOUNT",
						"COMMISSION,130,R,COMMISSION+VAT",
						"NET,136,R,NET",	
						"MKT_AVG,68,R,MKT_AVG"
				};
				sideStockPanel.setColumnSettings(columnSettings);
				sideStockPanel.setColumnSettingDefault(columnSettings);


			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return sideStockPanel;
	}

	private static void getBuilderData() {
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * get current page of table
	 * @return int
	 */
	public int getPage()
	{
	    // The screen's page is the stock table's page only.
	    return this.getSideStockPanel().getPage();
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * get last page of table
	 * @return int
	 */
	public int getTotalPage() 
	{
	    return this.getSideStockPanel().getLastPage();
	}
	
	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Defaults: copy button shown, title and page bar shown, all-page mode off. The stock panel is
	 * added before the credit panel. manageParameter then may change the copy button flag from the
	 * screen properties.
	 */
	private void initialize() {
		try {
			setName("BConfirmSummarySideStockScreen");
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setSize(800, 273);
			setTitle("ACCOUNT CONFIRM SUMMARY");
			
			this.add(getSideStockPanel(), getSideStockPanel().getName());
			this.add(getCreditAvailablePanel(), getCreditAvailablePanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}

		this.setForeground(getApplet().getColorField("BASE1").getForeground());
		this.setBackground(getApplet().getColorField("BASE1").getBackground());
		this.manageParameter();
	}

	public static void main(String[] args) {
		try {
			Frame mainFrame = new Frame();
			BConfirmSummarySideStockScreen main;

			main = new BConfirmSummarySideStockScreen();
			mainFrame.add("Center", main);
			mainFrame.setSize(main.getSize());
			mainFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			mainFrame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);

		}
	}


	private void manageParameter() {
		
		// The "Clipboard" property sets the copy button flag, with the current flag (true from
		// initialize) passed as the fallback value.
		this.setShowCopyClipboard(Parameter.getParameterBoolean(
				this.getPropertiesScreen(), "Clipboard", this
						.isShowCopyClipboard()));
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#nextPage()
	 */
	public void nextPage() {
		getSideStockPanel().nextPage();
		setPageLabel();
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#prevPage()
	 */
	public void prevPage() {
		getSideStockPanel().prevPage();
		setPageLabel();
	}	
	
	
	

	/**
	 * Clears the base state, then the messages and contents of both panels.
	 */
	public void removeMessages() {
		super.removeMessages();

		getCreditAvailablePanel().resetMessage();
		getCreditAvailablePanel().clear();
		getSideStockPanel().resetMessage();
		getSideStockPanel().clear();

	}


	public void resize() {
		
		// With neither the title bar nor the page bar shown, the credit panel moves to y=0;
		// otherwise it moves to y=20.
		if (!this.isShowPageControlBar() && !this.isShowTitleBar()) {
			getCreditAvailablePanel().setLocation(getCreditAvailablePanel().getLocation().x,0);
		}
		else {
			getCreditAvailablePanel().setLocation(getCreditAvailablePanel().getLocation().x,20);
		}
		
		// The stock table sits directly below the credit panel, e.g. at y 20 + 40 = 60 with the
		// bars shown.
		getSideStockPanel().setLocation(getSideStockPanel().getLocation().x,getCreditAvailablePanel().getLocation().y+getCreditAvailablePanel().getSize().height);

		int width = (getCreditAvailablePanel().getSize().width >= getSideStockPanel().getSize().width) ? getCreditAvailablePanel().getSize().width : getSideStockPanel().getSize().width;
		// Height repeats the 0-or-20 offset and adds both panel heights: 20 + 40 + 220 = 280 with
		// the bars and initial sizes. The screen keeps its current width.
		int height = (!this.isShowPageControlBar() && !this.isShowTitleBar())?0:20;
		
        height += getCreditAvailablePanel().getSize().height + getSideStockPanel().getSize().height;
        this.setSize(this.getSize().width, height);
	}

	public void setAccount(String acc) {
		
		// Both panels get the same account before the page label is refreshed from the stock
		// table.
		getCreditAvailablePanel().setAccID(acc);
		getSideStockPanel().setAccID(acc);
		this.setPageLabel();
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getPage());
	}

	public void setSymbol(String s) {
	}


	public void setTrader(String t) {
	}
}
