/*
 * Hosts one lazily built condition-order panel and forwards paging, account, trader, clipboard,
 * focus and observer updates to it. After each page change it copies the panel's page number into
 * the base screen's page label. The no-argument and applet constructors run initialize, which adds
 * the panel, applies the BASE1 colours from the applet and sets the title. The layout constructor
 * skips initialize. All access goes through the panel getter, which is the only place the panel is
 * configured.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.screen.component.AViewConditionOrderVIPPanel;

import java.util.Observable;

public class AViewConditionOrderVIPScreen extends com.fs.fisweb.base.BaseOrderScreen {
	/**
	 * Stays null until the getter first runs; every method reads it through that getter.
	 */
	private AViewConditionOrderVIPPanel aViewConditionOrderVIPPanel = null;

	public AViewConditionOrderVIPScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *          MainApplet
	 */
	public AViewConditionOrderVIPScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param layout
	 *          LayoutManager
	 */
	public AViewConditionOrderVIPScreen(java.awt.LayoutManager layout) {
		// Skips initialize, so no panel, colours or title are set up.
		super(layout);
	}

	/**
	 * Initialize a new AViewConditionOrderVIPScreen.
	 */
	private void initialize() {
		// Setup failures are printed by handleException and not rethrown, so the colour and title
		// steps below still run.
		try {
			this.setName("AViewConditionOrderVIPScreen");
			this.setForceLoadScreenEverytime(true);
			this.setShowCopyClipboard(true);
			this.setShowTitleBar(true);
			this.setShowPageControlBar(true);
			this.setRequestLoseConnect(true);
			this.setSize(800, 199);
			this.add(getAViewConditionOrderVIPPanel(), getAViewConditionOrderVIPPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// These steps sit outside the try, so an exception here leaves the constructor.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setTitle("VIEW CONDITION ORDER ENQUIRY");
		this.setPageLabel();
		this.manageParameter();
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewConditionOrderVIPScreen aAViewConditionOrderVIPScreen1;
			aAViewConditionOrderVIPScreen1 = new AViewConditionOrderVIPScreen();
			frame.add("Center", aAViewConditionOrderVIPScreen1);
			frame.setSize(aAViewConditionOrderVIPScreen1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The frame has insets only once shown, so it is widened by them to keep the screen's
			// full size inside the borders.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
	}

	public void nextPage() {
		// The panel moves first, then setPageLabel copies its new page into the screen so the
		// label stays in step.
		getAViewConditionOrderVIPPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getAViewConditionOrderVIPPanel().prevPage();
		setPageLabel();
	}

	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return getAViewConditionOrderVIPPanel().getOrderData();
	}

	/**
	 * The argument is ignored.
	 */
	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		this.setPage(getAViewConditionOrderVIPPanel().getPage());
	}

	public void resize() {

		int y;
		// The 20-pixel offset applies only when both the page bar and the title bar are shown.
		y = (isShowPageControlBar() && isShowTitleBar()) ? 20 : 0;
		this.getAViewConditionOrderVIPPanel().setLocation(0, y);
		getAViewConditionOrderVIPPanel().resize();
		// Height is panel height plus offset minus 55; for example a 174-high panel with both bars
		// gives 174 + 20 - 55 = 139.
		this.setSize(getAViewConditionOrderVIPPanel().getSize().width, getAViewConditionOrderVIPPanel().getSize().height + y - 55);

	}

	public String getAccount() {
		return null;
	}

	/**
	 * Return the AViewConditionOrderVIPPanel property value.
	 * 
	 * @return AViewConditionOrderVIPPanel
	 */
	private AViewConditionOrderVIPPanel getAViewConditionOrderVIPPanel() {
		// If a setup step below throws, the partly configured panel is still kept and returned on
		// later calls, because the null check no longer passes.
		if (aViewConditionOrderVIPPanel == null) {
			try {
				aViewConditionOrderVIPPanel = new AViewConditionOrderVIPPanel();
				aViewConditionOrderVIPPanel.setName("AViewConditionOrderVIPPanel");
				aViewConditionOrderVIPPanel.setNumberOfRow(6);
				aViewConditionOrderVIPPanel.setBounds(0, 22, 800, 174);
				aViewConditionOrderVIPPanel.setShowFilter(true);
				aViewConditionOrderVIPPanel.setHidePanel(true);
				// Each entry has four comma-separated parts: a field key, a width, one of L, C or
				// R, and a caption. The same array becomes both the current and the default column
				// settings.
				String[] s = { "ConditionNo,70,L,CONDITION#",
				    "OrderNo,40,L,ORDER#",
				    "Side,35,C,BS",
				    "Symbol,80,L,STOCK",
				    "OrderVolume,60,R,VOLUME",
				    "TotalMatch,60,R,PRICE",
				    "Quote,50,L,COND. TYPE",
				    "BTQuote,160,L,TRIGGER COND.",
				    "Status,56,C,STATUS",
				    "RequestSequence,60,C,VALID TIL",
				    "EntryDate,60,C,DATE",
				    "EntryTime,60,C,TIME",
				    "Ttf,35,C,TTF",
				    "Ot,35,C,OT",
				    "Publish,60,C,PUBLISH" };

				aViewConditionOrderVIPPanel.setColumnSettings(s);
				aViewConditionOrderVIPPanel.setColumnSettingDefault(s);

				// Each filter entry has two comma-separated parts, a label and a caption.
				String[] searchs = { "Condition#,CONDITION#",
				    "Order#,ORDER#",
				    "CondType,COND. TYPE",
				    "Symbol,STOCK",
				    "Side,SIDE",
				    "Status,STATUS" };
				aViewConditionOrderVIPPanel.setFillterSetttings(searchs);

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return aViewConditionOrderVIPPanel;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	public void setAccount(String acc) {
		// Text fields are cleared before the new account is set.
		getAViewConditionOrderVIPPanel().clearTFValue();
		getAViewConditionOrderVIPPanel().setAccID(acc);

		// When the panel is expanded, it takes the screen's current page and the screen reads the
		// result back; otherwise paging restarts at 1.
		if (getAViewConditionOrderVIPPanel().isExpandFlag()) {
			getAViewConditionOrderVIPPanel().setPage(this.getPage());
			this.setPage(getAViewConditionOrderVIPPanel().getPage());
		} else {
			setPage(1);
		}
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
		getAViewConditionOrderVIPPanel().setTrader(t);
	}

	/**
	 * Order matters: pending messages are reset, the outstanding request is cancelled and the data
	 * cleared, and only then is the page rechecked and sending switched off.
	 */
	public void removeMessages() {
		getAViewConditionOrderVIPPanel().resetMessage();
		getAViewConditionOrderVIPPanel().cancelRequest();
		getAViewConditionOrderVIPPanel().clear();
		getAViewConditionOrderVIPPanel().chkPage();
		getAViewConditionOrderVIPPanel().setFlagSendMsg(false);
	}

	public void requestFocus() {
		getAViewConditionOrderVIPPanel().requestFocus();
	}

	public void copyToClipboard() {
		// One row per data item plus the header; the column count is the 15 column settings.
		int nRow = getAViewConditionOrderVIPPanel().getDataCount() + 1; // plus with header
		int nCol = getAViewConditionOrderVIPPanel().getColumnSettings().length;
		com.fs.fisweb.base.component.ClipboardMapTable table = com.fs.fisweb.base.component.ClipboardMapTable.allocateTable(nRow, nCol);
		table.addSubTable(getAViewConditionOrderVIPPanel().getClipBoardString(), 0, 0, nRow, nCol);
		table.copyToClipboard();
	}

	public void showScreen() {
		// The side filter is reset to "ALL" and the filter re-enabled before the base class shows
		// the screen.
		getAViewConditionOrderVIPPanel().getSideText().setText("ALL");
		getAViewConditionOrderVIPPanel().setShowFilter(true);
		super.showScreen();
	}

	public void update(Observable observable, Object object) {
		// Only the observable is passed on; the second argument is dropped.
		getAViewConditionOrderVIPPanel().update(observable);
	}

}
