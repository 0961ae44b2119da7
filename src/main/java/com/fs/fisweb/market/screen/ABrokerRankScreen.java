/*
 * Shows broker ranking rows in a BrokerRankPanel, with a header strip above it that holds a
 * date-range label and a totals label. The normal and expanded row counts are read from the screen
 * properties when the screen is built, and doExpand switches the panel between them. Each
 * observable update refreshes the page number, the date range and the totals from the panel's
 * data. Paging is passed to the panel, and the panel's page number is then copied back to the
 * control bar.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.BrokerRankPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ABrokerRankScreen extends BaseMarketScreen {
	private BrokerRankPanel brokerRankPanel1 = null;
	private java.awt.Label dateTitle = null;
	private java.awt.Label totalTitle = null;

	private java.awt.Panel headerPanel = null;
	/**
	 * 1 means the next doExpand applies defaultRow, and 2 means it applies expandRow.
	 */
	private int nextExpandType = 1;
	/**
	 * Set in manageParameters, so they hold the property values only after initialize has run.
	 */
	private int defaultRow, expandRow;

	public ABrokerRankScreen() {
		super();
		initialize();
	}

	public ABrokerRankScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public ABrokerRankScreen(LayoutManager layout) {
		super(layout);
	}

	public void doBackExpand() {
		// Forcing 1 makes doExpand always return to the default row count, whatever state it was
		// in.
		nextExpandType = 1;
		doExpand();
	}

	// Toggles the panel between the default and the expanded row count.
	public void doExpand() {
		// Each call applies one row count and flips the flag: starting at 1, the first call shows
		// defaultRow, the second expandRow, the third defaultRow again. Both cases go back to page
		// 1, and resize then fits the screen to the panel's new height.
		switch (nextExpandType) {
			case 1 : {
				getBrokerRankPanel1().setNumberOfRow(defaultRow);
				getBrokerRankPanel1().setPageNumber(1);
				nextExpandType = 2;
			}
				break;
			case 2 : {
				getBrokerRankPanel1().setNumberOfRow(expandRow);
				getBrokerRankPanel1().setPageNumber(1);
				nextExpandType = 1;
			}
				break;
		}
		resize();
	}

	public String getAccount() {
		return null;
	}

	/**
	 * This method initializes brokerRankPanel1	
	 * 	
	 * @return BrokerRankPanel	
	 */
	private BrokerRankPanel getBrokerRankPanel1() {
		if (brokerRankPanel1 == null) {
			try {
				brokerRankPanel1 = new BrokerRankPanel();
				brokerRankPanel1.setName("BrokerRankPanel1");
				// Placed at y 40 under the header panel, which starts at y 20.
				brokerRankPanel1.setBounds(0, 40, 790, 247);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return brokerRankPanel1;
	}

	private static void getBuilderData() {
	}

	/**
	 * This method initializes dateTitle	
	 * 	
	 * @return Label	
	 */
	private Label getDateTitle() {
		if (dateTitle == null) {
			try {
				dateTitle = new Label();
				dateTitle.setName("DateTitle");
				dateTitle.setFont(new Font("dialog", Font.BOLD, 12));
				dateTitle.setText("From");
				dateTitle.setBounds(1, 0, 240, 21);
				// This second setFont replaces the dialog font set above with the font from the
				// screen parameters.
				dateTitle.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return dateTitle;
	}

	/**
	 * This method initializes headerPanel	
	 * 	
	 * @return Panel	
	 */
	private Panel getHeaderPanel() {
		if (headerPanel == null) {
			try {
				headerPanel = new Panel();
				headerPanel.setName("HeaderPanel");
				// With a null layout the two labels keep the absolute bounds given in their
				// getters.
				headerPanel.setLayout(null);
				headerPanel.setBounds(0, 20, 790, 22);
				// headerPanel is already assigned here, so getHeaderPanel returns the same
				// instance and does not recurse.
				getHeaderPanel().add(getTotalTitle(), getTotalTitle().getName());
				getHeaderPanel().add(getDateTitle(), getDateTitle().getName());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return headerPanel;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * This method initializes totalTitle	
	 * 	
	 * @return Label	
	 */
	private Label getTotalTitle() {
		if (totalTitle == null) {
			try {
				totalTitle = new Label();
				totalTitle.setName("TotalTitle");
				totalTitle.setFont(new Font("dialog", Font.BOLD, 12));
				totalTitle.setText("Total");
				totalTitle.setBounds(211, 0, 577, 21);
				totalTitle.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return totalTitle;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Callback method for Exception handling.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Builds the screen layout, reads the row parameters and applies colors and title.
	 */
	private void initialize() {
		try {
			setName("ABrokerRankScreen");
			setShowPageControlBar(true);
			setSize(800, 304);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getBrokerRankPanel1(), getBrokerRankPanel1().getName());
			add(getHeaderPanel(), getHeaderPanel().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Runs after the panel exists, because the panel's current row count is the default for
		// both parameters.
		manageParameters();

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		getHeaderPanel().setBackground(getBackground("BASE4"));
		try {

			// The title comes from the current function key text. It is replaced by the fixed
			// title unless the mapping version equals "Fisstdx", in which case the control bar
			// takes the BASE6 colors instead. Any exception is ignored, so the title and colors
			// set before it remain.
			setTitle(getApplet().getCurrentFuncKeyText());
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
				getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
			} else {
				setTitle("DAILY BROKER VOLUME (Baht/Unit)");
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aBrokerRankScreenFrame;
			aBrokerRankScreenFrame = new java.awt.Frame();
			ABrokerRankScreen aBrokerRankScreen;
			aBrokerRankScreen = new ABrokerRankScreen();
			aBrokerRankScreenFrame.add("Center", aBrokerRankScreen);
			aBrokerRankScreenFrame.setSize(aBrokerRankScreen.getSize());
			aBrokerRankScreenFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aBrokerRankScreenFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The panel's current row count is passed as the default when RowsCount or ExpandRowsCount
		// is not set.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getBrokerRankPanel1().getNumberOfRow());
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getBrokerRankPanel1().getNumberOfRow());
	}

	public void nextPage() {
		getBrokerRankPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getBrokerRankPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// Only the panel's messages are reset; the header labels keep their text until the next
		// update.
		getBrokerRankPanel1().resetMessage();
	}

	public void requestFocus() {
		getBrokerRankPanel1().requestFocus();
	}

	public void requestMessage() {
		getBrokerRankPanel1().clearField();
	}

	public void resetExpand() {
		nextExpandType = 1;
		doExpand();
	}

	public void resize() {
		// The header strip stretches to the applet's width. The screen height is the panel height
		// plus the date label (21) plus the header (22), so a 247-pixel panel gives 290.
		getHeaderPanel().setSize(getApplet().getSize().width, getHeaderPanel().getSize().height);
		setSize(getSize().width, getBrokerRankPanel1().getSize().height + getDateTitle().getSize().height + getHeaderPanel().getSize().height);
	}

	public void setAccount(String acc) {

	}

	public void setDateTitle() {
		// A start date of "999999" or an end date of "000000" shows an empty From/To label in
		// place of formatted dates.
		if (getBrokerRankPanel1().getStartDate().trim().equalsIgnoreCase("999999") || getBrokerRankPanel1().getEndDate().trim().equalsIgnoreCase("000000")) {
			getDateTitle().setText("From                    To");
		} else {
			getDateTitle().setText("From " + KNDate.toDD_MMM_YY(getBrokerRankPanel1().getStartDate()) + " To " + KNDate.toDD_MMM_YY(getBrokerRankPanel1().getEndDate()));
		}
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		// Only the page number is copied; the page count is not shown because initialize turns off
		// the all-page display.
		setPage(getBrokerRankPanel1().getPageNumber());
	}

	public void setSymbol(String s) {

	}

	public void setTotalTitle() {
		// Volume and value are formatted with KnFormat.getDtoS2 using 11 as the second argument.
		// The market value shown is the total value halved, so a total value of 1000 shows a
		// market value of 500.
		getTotalTitle().setText("Total Volume " + KnFormat.getDtoS2(getBrokerRankPanel1().getBkRankAll().getTotalVolume(), 11) + "    Total Value "
				+ KnFormat.getDtoS2(getBrokerRankPanel1().getBkRankAll().getTotalValue(), 11) + "    Market Value "
				+ KnFormat.getDtoS2(getBrokerRankPanel1().getBkRankAll().getTotalValue() / 2D, 11));
	}

	protected void setTrader(String t) {
	}

	public void update(Observable o, Object obj) {
		// The base update runs first, then the page number, the date range and the totals are read
		// from the panel.
		super.update(o, obj);
		setPageLabel();
		setDateTitle();
		setTotalTitle();
	}

	public void updateScreen() {
		setPageLabel();
	}
}
