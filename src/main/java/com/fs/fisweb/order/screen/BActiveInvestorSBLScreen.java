/*
 * Hosts an active investor SBL panel in a titled, paged screen with a copy-to-clipboard action.
 * The panel is created lazily and added in initialize, which also gives the panel the current user
 * ID as its trader. showScreen puts the same ID into the panel's filter field each time the screen
 * is shown. Paging calls and update act on the panel first and then refresh the page label through
 * setPageLabel. requestMessage resets the panel to page 1 and clears its grids.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel;

import java.awt.LayoutManager;
import java.util.Observable;

public class BActiveInvestorSBLScreen extends BaseOrderScreen {
	private ActiveInvestorSBLPanel activeInvestorSBLPanel = null;

	public BActiveInvestorSBLScreen() {
		super();
		initialize();
	}

	public BActiveInvestorSBLScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public BActiveInvestorSBLScreen(LayoutManager layout) {
		// Skips initialize, so no panel is added and no trader is set.
		super(layout);
	}

	public void copyToClipboard() {
		// The table is sized to twice the panel's row count plus two rows, e.g. 10 rows gives 22,
		// by the lending grid's column count. The panel's clipboard string fills it from cell 0,0.
		int row = this.getActiveInvestorSBLPanel().getNumberOfRow() * 2 + 2;
		int col = this.getActiveInvestorSBLPanel().getLendingStockGrid().getNumberOfColumns();

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(this.getActiveInvestorSBLPanel().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			this.setName("BActiveInvestorSBLScreen");
			this.setShowPageControlBar(true);
			this.setShowCopyClipboard(true);
			this.setSize(800, 450);
			this.setShowTitleBar(true);
			this.setShowAllPage(false);
			this.setTitle("ACTIVE INVESTOR SBL");
			this.add(this.getActiveInvestorSBLPanel(), this.getActiveInvestorSBLPanel().getName());
		} catch (java.lang.Exception e) {
			handleException(e);
		}

		// BASE1 colours are applied even if adding the panel threw.
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		// Runs after the panel is added and forwards the current user ID to the panel as its
		// trader.
		this.setTrader(getApplet().getMsgM().getCurrentUser().getUserID());
	}

	private void manageParameter() {

	}

	public String getAccount() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	public void setAccount(java.lang.String acc) {
	}

	public void setSymbol(java.lang.String s) {
	}

	protected void setTrader(String t) {
		this.getActiveInvestorSBLPanel().setTrader(t);
	}

	/**
	 * @return com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel
	 */
	public com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel getActiveInvestorSBLPanel() {
		if (activeInvestorSBLPanel == null) {
			try {
				activeInvestorSBLPanel = new ActiveInvestorSBLPanel();
				activeInvestorSBLPanel.setName("ActiveInvestorSBLPanel");
				activeInvestorSBLPanel.setLocation(0, 20);
			} catch (java.lang.Exception e) {
				handleException(e);
			}
		}
		return activeInvestorSBLPanel;
	}

	public void nextPage() {
		this.getActiveInvestorSBLPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		this.getActiveInvestorSBLPanel().prevPage();
		setPageLabel();
	}

	private void setPageLabel() {
		// Copies the panel's page number into the base screen's page label, so it must follow any
		// page change on the panel.
		setPage(this.getActiveInvestorSBLPanel().getPageNumber());
	}

	public void removeMessages() {
		super.removeMessages();
	}

	public void requestMessage() {
		super.removeMessages();
		this.getActiveInvestorSBLPanel().setPageNumber(1);
		this.getActiveInvestorSBLPanel().clear();
		this.getActiveInvestorSBLPanel().clearLendingStockGrid();
		this.getActiveInvestorSBLPanel().clearBorrowStockGrid();
	}

	public void resize() {
		this.getActiveInvestorSBLPanel().setLocation(0, 20);
		// The panel sits at y 20, so the height is the panel height plus 20 minus 10. A 400-pixel
		// panel gives 410.
		this.setSize(this.getActiveInvestorSBLPanel().getSize().width, this.getActiveInvestorSBLPanel().getSize().height + this.getActiveInvestorSBLPanel().getLocation().y - 10);
	}

	public void update(Observable o, Object arg) {
		super.update(o, arg);

		setPageLabel();
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public void setOrder(Object ord) {
	}

	public void requestFocus() {
		this.getActiveInvestorSBLPanel().requestFocus();
		// Focus goes to the panel and then to its filter field, so the filter field ends up
		// focused.
		this.getActiveInvestorSBLPanel().getFilterAO().requestFocus();
	}

	public void showScreen() {
		super.showScreen();

		// Filled after the base screen is shown, so each showing resets the filter to the current
		// user ID.
		this.getActiveInvestorSBLPanel().getFilterAO().setText(getApplet().getMsgM().getCurrentUser().getUserID());
	}
}
