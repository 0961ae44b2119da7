/*
 * Shows a paged list of accounts, each with a name and an A/O column, backed by one lazily built
 * panel. The trader passed to setTrader is stored in the panel as its AoID, and getTrader reads it
 * back from there. Paging is forwarded as requests to the panel; the screen's page label changes
 * only when Enter resets it to 1. The DEFAULT_EXPAND parameter, read during initialize, sets the
 * panel's initial yes/no state. handleException is empty, so setup exceptions are dropped
 * silently.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.screen.component.AViewInvestorByTraderPanel;

public class AViewInvestorByTraderScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private AViewInvestorByTraderPanel ivjViewInvestorByTraderPanel = null;
	/**
	 * False unless the DEFAULT_EXPAND parameter says otherwise.
	 */
	private boolean defaultExpand = false;

	public AViewInvestorByTraderScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *          MainApplet
	 */
	public AViewInvestorByTraderScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param layout
	 *          LayoutManager
	 */
	public AViewInvestorByTraderScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Accessor method for Copy Clipboard support.
	 */
	public void copyToClipboard() {
		// Rows are the panel's row count plus the header; the column count is 3 here.
		int nRow = this.getViewInvestorByTraderPanel().getRowsCount() + 1; // plus 1 for header
		int nCol = this.getViewInvestorByTraderPanel().getColumnSettings().length;
		com.fs.fisweb.base.component.ClipboardMapTable table = com.fs.fisweb.base.component.ClipboardMapTable.allocateTable(nRow, nCol);
		table.addSubTable(this.getViewInvestorByTraderPanel().getClipBoardString(), 0, 0, nRow, nCol);
		table.copyToClipboard();
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * @return com.fs.fisweb.order.data.OrdersConfirmT
	 */
	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return getViewInvestorByTraderPanel().getAoID();
	}

	/**
	 * Return the ViewInvestorByTraderPanel property value.
	 * 
	 * @return AViewInvestorByTraderPanel
	 */
	private AViewInvestorByTraderPanel getViewInvestorByTraderPanel() {
		if (ivjViewInvestorByTraderPanel == null) {
			try {
				ivjViewInvestorByTraderPanel = new AViewInvestorByTraderPanel();
				ivjViewInvestorByTraderPanel.setName("ViewInvestorByTraderPanel");
				// Each entry has a field name, a width and a letter, with no fourth part.
				String[] s = { "Account,100,L", "Name,600,L", "A/O,94,L" };
				ivjViewInvestorByTraderPanel.setColumnSettings(s);
				ivjViewInvestorByTraderPanel.setColumnSettingDefault(s);
				ivjViewInvestorByTraderPanel.setLocation(0, 0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewInvestorByTraderPanel;
	}

	/**
	 * Empty, so any exception from the getter or initialize is dropped with no output.
	 */
	private void handleException(Throwable exception) {
	}

	protected boolean handleKeyPressed(java.awt.event.KeyEvent evt) {
		boolean isConsume = false;

		// The base class handles the key first and its result is returned unchanged.
		isConsume = super.handleKeyPressed(evt);
		int k = evt.getKeyCode();
		// Only Enter from a YesNoPanel, Choice or TextFixLength resets the page to 1.
		if (k == java.awt.event.KeyEvent.VK_ENTER && (evt.getSource() instanceof com.fs.fisweb.base.screen.component.YesNoPanel || evt.getSource() instanceof java.awt.Choice || evt.getSource() instanceof com.fs.fisweb.base.screen.component.TextFixLength)) {
			this.setPage(1);
		}
		return isConsume;
	}

	/**
	 * Initialize a new AViewInvestorByTraderScreen.
	 */
	private void initialize() {
		try {
			this.setName("AViewInvestorByTraderScreen");
			this.setShowPageControlBar(true);
			this.setShowCopyClipboard(true);
			this.setSize(800, 185);
			this.setShowTitleBar(true);
			this.add(getViewInvestorByTraderPanel(), getViewInvestorByTraderPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setTitle("VIEW INVESTOR BY TRADER");
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// setPageLabel is empty here.
		this.setPageLabel();
		// Must run before setYesNo so the panel starts with the DEFAULT_EXPAND value rather than
		// false.
		this.manageParameter();
		getViewInvestorByTraderPanel().setYesNo(this.isDefaultExpand());
	}

	/**
	 * Return the DefaultExpand property value.
	 * 
	 * @return boolean
	 */
	public boolean isDefaultExpand() {
		return defaultExpand;
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewInvestorByTraderScreen aAViewInvestorByTraderScreen1;
			aAViewInvestorByTraderScreen1 = new AViewInvestorByTraderScreen();
			frame.add("Center", aAViewInvestorByTraderScreen1);
			frame.setSize(aAViewInvestorByTraderScreen1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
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

	private void manageParameter() {
		this.setShowCopyClipboard(com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
		// The current value, false by default, is the fallback when the parameter is absent.
		this.setDefaultExpand(com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "DEFAULT_EXPAND", this.isDefaultExpand()));

	}

	public void nextPage() {
		// Asks the panel for the next page; the screen's page label is not updated here.
		getViewInvestorByTraderPanel().requestNextPage();
	}

	public void prevPage() {
		getViewInvestorByTraderPanel().requestPrevPage();
	}

	public void removeMessages() {
		getViewInvestorByTraderPanel().resetMessage();
		getViewInvestorByTraderPanel().clear();
		this.setPageLabel();

		// If insert was pressed, the panel is flagged to load the back screen after the clear.
		if (getViewInvestorByTraderPanel().isPressInsert()) {
			getViewInvestorByTraderPanel().setLoadBackScreen(true);
		}

	}

	public void requestFocus() {
		getViewInvestorByTraderPanel().requestFocus();
	}

	public void resize() {

		int y;
		// Unlike the condition-order screen, either bar alone gives the 20-pixel offset.
		y = (isShowPageControlBar() || this.isShowTitleBar()) ? 20 : 0;
		this.getViewInvestorByTraderPanel().setLocation(0, y);
		// Height is panel height plus the offset, with no further adjustment.
		this.setSize(getViewInvestorByTraderPanel().getSize().width, getViewInvestorByTraderPanel().getSize().height + y);
	}

	public void setAccount(String acc) {
	}

	/**
	 * Sets the DefaultExpand property value.
	 * 
	 * @param newDefaultExpand
	 *          The new value for the property.
	 * @see #isDefaultExpand
	 */
	public void setDefaultExpand(boolean newDefaultExpand) {
		defaultExpand = newDefaultExpand;
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
		// The trader is stored in the panel as its AoID, which getTrader returns.
		getViewInvestorByTraderPanel().setAoID(t);
	}
}
