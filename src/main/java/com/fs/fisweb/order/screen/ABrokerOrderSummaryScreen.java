/*
 * Broker order summary screen: a paged table panel with eight configured columns, to which the
 * security symbol, paging and clipboard export are all forwarded. The screen's page label is set
 * to 1 at initialization and on requestMessage, which also clears the symbol. After that, the
 * label follows the panel's current page each time the observer update fires. removeMessages tears
 * down in a fixed order: base cleanup, message reset, request cancellation and finally clearing
 * the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;

import java.awt.LayoutManager;

public class ABrokerOrderSummaryScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private com.fs.fisweb.order.screen.component.ABrokerOrderSummaryPanel ivjABrokerOrderSummaryPanel1 = null;
	/**
	 * ABrokerOrderSummaryScreen constructor comment.
	 */
	public ABrokerOrderSummaryScreen() {
		super();
		initialize();
	}
	/**
	 * ABrokerOrderSummaryScreen constructor comment.
	 * @param owner com.fs.fisweb.applet.MainApplet
	 */
	public ABrokerOrderSummaryScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * ABrokerOrderSummaryScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ABrokerOrderSummaryScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the ABrokerOrderSummaryPanel1 property value.
	 * @return com.fs.fisweb.order.screen.component.ABrokerOrderSummaryPanel
	 */
	private com.fs.fisweb.order.screen.component.ABrokerOrderSummaryPanel getABrokerOrderSummaryPanel1() {
		// The panel is created once and reused afterwards, so every forwarded call reaches the
		// same panel.
		if (ivjABrokerOrderSummaryPanel1 == null) {
			try {
				ivjABrokerOrderSummaryPanel1 = new com.fs.fisweb.order.screen.component.ABrokerOrderSummaryPanel();
				ivjABrokerOrderSummaryPanel1.setName("ABrokerOrderSummaryPanel1");
				// Each entry is comma-separated: a column key, a width, an L or R letter and, for
				// some entries, a header text. The widths add up to 787. The same array serves as
				// both the current and the default settings.
				String[] ivjLocal55columnSettings =
					{ "Side,37,L,BS", "Symbol,100,L", "OrderVolume,130,R,ORDER VOL", "OrderPrice,130,R,ORDER AVG", "MatchVolume,130,R,MATCH VOL", "MatchPrice,130,R,MATCH AVG", "MarketPrice,127,R,MARKET AVG", "Blank,3,R" };
				ivjABrokerOrderSummaryPanel1.setColumnSettings(ivjLocal55columnSettings);
				ivjABrokerOrderSummaryPanel1.setColumnSettingDefault(ivjLocal55columnSettings);
				// resize adds this y offset of 20 to the panel height.
				ivjABrokerOrderSummaryPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjABrokerOrderSummaryPanel1;
	}
	/**
	 * Method getAccount.
	 * @return String
	 */
	@Override
	public String getAccount() {
		return null;
	}
	private static void getBuilderData() {
	}
	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * Method getSecSymbol.
	 * @return String
	 */
	@Override
	public String getSecSymbol() {
		return getABrokerOrderSummaryPanel1().getSecSymbol();
	}
	/**
	 * Method getTrader.
	 * @return String
	 */
	@Override
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("ABrokerOrderSummaryScreen");
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setSize(800, 245);
			this.add(getABrokerOrderSummaryPanel1(), getABrokerOrderSummaryPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This line sits outside the try block, so the title, colours and first page label are set
		// even if the panel setup failed.
		setTitle("BROKER ORDER SUMMARY");
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		setPage(1);
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher. The frame is enlarged by its insets after show so that the screen
		// keeps its full size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ABrokerOrderSummaryScreen aABrokerOrderSummaryScreen;
			aABrokerOrderSummaryScreen = new ABrokerOrderSummaryScreen();
			frame.add("Center", aABrokerOrderSummaryScreen);
			frame.setSize(aABrokerOrderSummaryScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	@Override
	public void nextPage() {
		// Paging only moves the panel. The screen's page label catches up through update and
		// setPageLabel.
		getABrokerOrderSummaryPanel1().nextPage();
	}
	@Override
	public void prevPage() {
		getABrokerOrderSummaryPanel1().prevPage();
	}
	@Override
	public void removeMessages() {
		// Order matters: the base cleanup runs first, then the panel's messages are reset, its
		// pending request is cancelled and its rows are cleared.
		super.removeMessages();
		getABrokerOrderSummaryPanel1().resetMessage();
		getABrokerOrderSummaryPanel1().cancelRequest();
		getABrokerOrderSummaryPanel1().clear();
	}
	/**
	 * Method requestFocus.
	 */
	@Override
	public void requestFocus() {
		getABrokerOrderSummaryPanel1().requestFocus();
	}
	@Override
	public void requestMessage() {
		// An empty symbol and page 1 put the screen back to its starting state.
		getABrokerOrderSummaryPanel1().setSecSymbol("");
		setPage(1);
	}
	/**
	 * Method resize.
	 */
	@Override
	public void resize() {
		// The panel recalculates its size first, so the screen reads the updated size. For
		// example, a panel 800 wide and 225 high at y=20 gives a screen of 800 x 245.
		getABrokerOrderSummaryPanel1().resize();
		setSize(
			getABrokerOrderSummaryPanel1().getSize().width,
			getABrokerOrderSummaryPanel1().getSize().height + getABrokerOrderSummaryPanel1().getLocation().y);
	}
	/**
	 * Method setAccount.
	 * @param acc
	 */
	@Override
	public void setAccount(String acc) {
	}
	/**
	 * Method setOrder.
	 * @param ord
	 */
	@Override
	public void setOrder(Object ord) {
	}
	/**
	 * Shows the panel's current page in the page label.
	 */
	private void setPageLabel() {
		setPage(getABrokerOrderSummaryPanel1().getCurPage());
	}
	/**
	 * Method setSymbol.
	 * @param s
	 */
	@Override
	public void setSymbol(String s) {
		getABrokerOrderSummaryPanel1().setSecSymbol(s);
	}
	/**
	 * Method setTrader.
	 * @param t
	 */
	@Override
	protected void setTrader(String t) {
	}
	@Override
	public void update(java.util.Observable o, Object obj) {
		// The base update runs first, and then the page label is synchronized with the panel's
		// current page.
		super.update(o, obj);
		setPageLabel();
	}

	/**
	 * process copy clipboard
	 */
	@Override
	public void copyToClipboard() {
		// The clipboard table has one row per panel row and one column per column setting, eight
		// by default. The panel's clipboard string fills it from the top-left cell.
		int row = getABrokerOrderSummaryPanel1().getNumberOfRow();
		int col = getABrokerOrderSummaryPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getABrokerOrderSummaryPanel1().getClipboardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

}
