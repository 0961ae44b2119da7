/*
 * Shows a second active investor SBL panel in a titled, paged screen with a copy-to-clipboard
 * action, and ties trader handling to the panel's filter. setTrader records the current filter
 * text in aoID and clears the filter and the panel when the panel reports an invalid trader. It
 * then fills the filter with the given trader only when the applet's function key mapping version
 * is "Fisbrk". initialize calls setTrader with the current user ID after adding the panel.
 * showScreen sets the filter field and the panel's filter value to that ID and selects the second
 * expand entry, while paging and update refresh the page label from the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel2;

import java.awt.LayoutManager;
import java.util.Observable;

public class BActiveInvestorSBLScreen2 extends BaseOrderScreen {
	private ActiveInvestorSBLPanel2 activeInvestorSBLPanel = null;
	private String aoID = null;

	public BActiveInvestorSBLScreen2() {
		super();
		initialize();
	}

	public BActiveInvestorSBLScreen2(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public BActiveInvestorSBLScreen2(LayoutManager layout) {
		// Skips initialize, so no panel is added and setTrader is not run.
		super(layout);
	}

	public void copyToClipboard() {
		// Rows are twice the panel's row count plus two, e.g. 15 rows gives 32. Columns come from
		// the lending grid, and the panel's clipboard string is placed at cell 0,0.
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

		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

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
		// Captured before any reset below, so aoID keeps the filter text as it stood on entry.
		aoID = this.getActiveInvestorSBLPanel().getTxtFilterAO();

		// An invalid-trader flag on the panel empties the filter and clears the panel, then lowers
		// the flag, so a later call does not repeat the reset.
		if (getActiveInvestorSBLPanel().isInvalidTrd()) {
			getActiveInvestorSBLPanel().setTxtFilterAO("");
			getActiveInvestorSBLPanel().clear();
			getActiveInvestorSBLPanel().setInvalidTrd(false);
		}

		// The comparison ignores case. With any other version, t is not used and the filter stays
		// as it was after the reset above.
		if (getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk"))
			this.getActiveInvestorSBLPanel().setTxtFilterAO(t);
	}

	/**
	 * @return com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel2
	 */
	public com.fs.fisweb.order.screen.component.ActiveInvestorSBLPanel2 getActiveInvestorSBLPanel() {
		if (activeInvestorSBLPanel == null) {
			try {
				activeInvestorSBLPanel = new ActiveInvestorSBLPanel2();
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
		// Must run after every page change on the panel, or the label shows a stale page number.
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
		// With the panel at y 20, the screen height is the panel height plus 10, e.g. 440 for a
		// 430-pixel panel.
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
		// Focus is given to the panel first and then to its filter field, which keeps it.
		this.getActiveInvestorSBLPanel().getFilterAO().requestFocus();
	}

	public void showScreen() {
		super.showScreen();

		// The field text and the panel's stored filter value are both set to the current user ID,
		// so they match after each showing.
		this.getActiveInvestorSBLPanel().getFilterAO().setText(getApplet().getMsgM().getCurrentUser().getUserID());
		this.getActiveInvestorSBLPanel().setTxtFilterAO(getApplet().getMsgM().getCurrentUser().getUserID());
		// Index 1 selects the second entry of the expand choice.
		this.getActiveInvestorSBLPanel().getFilterExpand().setSelectedChoiceIndex(1);
	}
}
