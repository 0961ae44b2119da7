/*
 * Pairs a confirmation list panel with a filter panel laid out beneath it. initialize links the
 * two panels so each holds the other. Paging, account, symbol, clipboard and lost-connection
 * requests are forwarded to one of the two panels. The list panel's page number is copied into the
 * base screen's page label after paging, observer updates and updateScreen. The lost-connection
 * flag on the MsgManager singleton decides whether removeMessages does anything.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.screen.component.AViewConfirmFilterPanel;
import com.fs.fisweb.order.screen.component.AViewConfirmPanel;

public class AViewConfirmScreen extends com.fs.fisweb.base.BaseOrderScreen {
	/**
	 * Both panels are created lazily by their getters and stay null until first use.
	 */
	private AViewConfirmPanel ivjAViewConfirmPanel1 = null;
	private AViewConfirmFilterPanel ivjAViewConfirmFilterPanel1 = null;

	public AViewConfirmScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *          MainApplet
	 */
	public AViewConfirmScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param layout
	 *          LayoutManager
	 */
	public AViewConfirmScreen(java.awt.LayoutManager layout) {
		// Skips initialize, so neither panel is added or linked.
		super(layout);
	}

	/**
	 * Accessor method for Copy Clipboard support.
	 */
	public void copyToClipboard() {

		// For example, five lines per page gives a 7 by 11 table, since the settings array has 11
		// entries.
		int nRow = this.getAViewConfirmPanel1().getLnPerPg() + 2; // plus 2 for head and form
		int nCol = this.getAViewConfirmPanel1().getColumnSettings().length;

		com.fs.fisweb.base.component.ClipboardMapTable table = com.fs.fisweb.base.component.ClipboardMapTable.allocateTable(nRow, nCol);
		table.addSubTable(this.getAViewConfirmPanel1().getClipBoardString(), 0, 0, nRow, nCol);
		table.copyToClipboard();
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Return the AViewConfirmFilterPanel1 property value.
	 * 
	 * @return AViewConfirmFilterPanel
	 */
	private AViewConfirmFilterPanel getAViewConfirmFilterPanel1() {
		if (ivjAViewConfirmFilterPanel1 == null) {
			try {
				ivjAViewConfirmFilterPanel1 = new AViewConfirmFilterPanel();
				ivjAViewConfirmFilterPanel1.setName("AViewConfirmFilterPanel1");
				// The filter panel starts at page number 0.
				ivjAViewConfirmFilterPanel1.setPageNumber(0);

				ivjAViewConfirmFilterPanel1.setBounds(1, 190, 850, 42);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAViewConfirmFilterPanel1;
	}

	/**
	 * Return the AViewConfirmPanel1 property value.
	 * 
	 * @return AViewConfirmPanel
	 */
	private AViewConfirmPanel getAViewConfirmPanel1() {
		if (ivjAViewConfirmPanel1 == null) {
			try {
				ivjAViewConfirmPanel1 = new AViewConfirmPanel();
				ivjAViewConfirmPanel1.setName("AViewConfirmPanel1");
				// The last entry has only a name and a width but still counts as one of the 11
				// columns.
				String[] s = { "OrderNo,70,L,ORDER#", //0
				    "Side,20,L,BS",
				    "Stock,100,L,STOCK",
				    "Vol,95,L,VOLUME",
				    "Price,80,L,PRICE",
				    "Time,70,L,TIME", //5
				    "Accnt,85,L,ACCOUNT",
				    "Pc,20,L,PC",
				    "trade_no,100,L,TRADE NO.",
				    "MktOrder,150,L,Mkt Order#",
				    "blank,5" };

				ivjAViewConfirmPanel1.setColumnSettings(s);
				ivjAViewConfirmPanel1.setBounds(0, 25, 783, 160);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAViewConfirmPanel1;
	}

	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the TotalPage property value.
	 * 
	 * @return int
	 */
	public int getTotalPage() {
		// The total page count is the list panel's last page.
		return this.getAViewConfirmPanel1().getLastPg();
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize a new AViewConfirmScreen.
	 */
	private void initialize() {
		try {
			this.setName("AViewConfirmScreen");
			this.setForceLoadScreenEverytime(true);
			this.setShowCopyClipboard(true);
			this.setShowTitleBar(true);
			this.setShowPageControlBar(true);
			this.setRequestLoseConnect(true);
			this.setSize(839, 244);
			setTitle("VIEW CONFIRM");

			this.add(getAViewConfirmPanel1(), getAViewConfirmPanel1().getName());
			this.add(getAViewConfirmFilterPanel1(), getAViewConfirmFilterPanel1().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// The linking runs outside the try, so it happens even if adding the panels failed.
		getAViewConfirmFilterPanel1().setViewConfirmPanel(getAViewConfirmPanel1());
		getAViewConfirmPanel1().setFilterPanel(getAViewConfirmFilterPanel1());
		this.setPageLabel();
		// manageParameters reads the "Clipboard" screen property, using the current setting as the
		// fallback.
		this.manageParameters();
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewConfirmScreen aAViewConfirmScreen1;
			aAViewConfirmScreen1 = new AViewConfirmScreen();
			frame.add("Center", aAViewConfirmScreen1);
			frame.setSize(aAViewConfirmScreen1.getSize());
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

	public void manageParameters() {
		// The current value is the default, so a missing parameter leaves the clipboard setting
		// unchanged.
		this.setShowCopyClipboard(com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
	}

	public void nextPage() {
		getAViewConfirmPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getAViewConfirmPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// While the connection is lost, nothing is cancelled, cleared or reset.
		if (com.fs.fisweb.base.MsgManager.getInstance().isLoseConnect())
			return;

		super.removeMessages();
		getAViewConfirmPanel1().cancelRequest(); //cancel prev cycle
		getAViewConfirmPanel1().clear(); //clear
		// The connection state is read again after the request is cancelled and the list cleared.
		if (!com.fs.fisweb.base.MsgManager.getInstance().isLoseConnect()) {
			// When getTest is true, the list goes back to page 0 and the filter is hidden, though
			// the line below shows it again.
			if (getAViewConfirmFilterPanel1().getTest()) { //cancel filter msg
				getAViewConfirmPanel1().setPageNumber(0);
				getAViewConfirmFilterPanel1().setVisible(false);
			}
			// Lines per page are reset to the panel's row count before the next request.
			getAViewConfirmPanel1().setLnPerPg(getAViewConfirmPanel1().getNumRow());
			getAViewConfirmFilterPanel1().setVisible(true);
		}
	}

	public void requestFocus() {
		getAViewConfirmFilterPanel1().requestFocus();
	}

	public void requestMessage() {
		// Starts from page 1 and makes the filter visible.
		getAViewConfirmPanel1().setPageNumber(1);
		getAViewConfirmFilterPanel1().setVisible(true);
	}

	public void resize() {
		this.getAViewConfirmPanel1().resize();
		this.getAViewConfirmFilterPanel1().resize();

		// The list keeps its current y and moves to x = 0; the filter goes 5 pixels below it. With
		// y 25, list height 160 and filter height 42, the filter lands at 190 and the screen
		// becomes 25 + 160 + 42 + 5 = 232 high, as wide as the list.
		int h = getAViewConfirmPanel1().getLocation().y;
		int w = getAViewConfirmPanel1().getSize().width;
		this.getAViewConfirmPanel1().setLocation(0, h);

		h += this.getAViewConfirmPanel1().getSize().height;
		this.getAViewConfirmFilterPanel1().setLocation(0, h + 5);

		h += this.getAViewConfirmFilterPanel1().getSize().height;
		this.setSize(w, h + 5);

	}

	public void setAccount(String acc) {
		// Paging restarts at 1 before the account reaches the filter panel.
		getAViewConfirmPanel1().setPageNumber(1);
		getAViewConfirmFilterPanel1().setAccID(acc);
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		this.setPage(getAViewConfirmPanel1().getPageNumber());
	}

	public void setSymbol(String s) {
		getAViewConfirmFilterPanel1().setSymbol(s);
	}

	/**
	 * The trader is ignored on this screen.
	 */
	protected void setTrader(String t) {
	}

	public void update(java.util.Observable observable, Object object) {
		// The base class handles the update first, then the page label is refreshed.
		super.update(observable, object);

		setPageLabel();
	}

	public void updateScreen() {
		this.setPageLabel();
	}
	
	public void requestMessageLoseConnect(){
		// Sends the list panel's lost-connection message.
		this.getAViewConfirmPanel1().sendMessageLoseConnection();
	}
}
