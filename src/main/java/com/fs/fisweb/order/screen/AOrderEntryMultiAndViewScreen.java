/*
 * Multi-row order entry screen that places a credit panel and an order-confirmation list below the
 * five AOrderEntryGTPanel rows built by createOrderEntry. Each key event is routed to whichever
 * row or confirm panel contains its source. Up and Down move between rows, and each row's last
 * column is kept in colOrderEntry. The confirm panel drives paging: nextPage, prevPage and
 * setAccount each end by copying its page and page count into the screen's label. Applet updates
 * go to the parent class first and, for a matching successful PIN check response, to the confirm
 * panel as well.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrderConfirmPanel2;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AOrderEntryMultiAndViewScreen extends AOrderEntryMultiScreen {
	/**
	 * Both panels are created lazily by their getters, then added and positioned in initialize.
	 */
	private ACreditAvailablePanel aCreditAvailablePanel1 = null;
	private AOrderConfirmPanel2 aOrderConfirmPanel1 = null;

	/**
	 * Screen constructor comment.
	 */
	public AOrderEntryMultiAndViewScreen() {
		super();
		initialize();
	}

	/**
	 * BasePanel constructor comment.
	 */
	public AOrderEntryMultiAndViewScreen(MainApplet aApp) {
		super(aApp);
		initialize();
	}

	/**
	 * Panel constructor comment.
	 * @param p0 java.awt.LayoutManager
	 */
	public AOrderEntryMultiAndViewScreen(LayoutManager p0) {
		// Skips initialize, so neither the credit panel nor the confirm panel is added.
		super(p0);
	}

	/**
	 * @return boolean
	 * @param bPanel com.fs.fisweb.base.BasePanel
	 */
	private boolean checkFocus(BasePanel bPanel) {
		// Finds the focus owner of the nearest enclosing Window, then walks up from that owner.
		// The result is true only when bPanel is the owner or one of its ancestors, and false when
		// there is no window or no focus owner.
		Container p;
		Component focusCpn = null;
		for (p = getParent(); p != null; p = p.getParent()) {
			if (p instanceof Window) {
				focusCpn = ((Window) p).getFocusOwner();
				break;
			}
		}
		for (; focusCpn != null; focusCpn = focusCpn.getParent()) {
			if (focusCpn == bPanel) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the order entry rows and focuses the first one.
	 */
	@Override
	protected void createOrderEntry() {
		// Each row's column, returned by setDisableGrid, is saved in colOrderEntry so it can be
		// restored when focus comes back to that row.
		colOrderEntry = new int[5];
		orderEntry = new AOrderEntryGTPanel[5];
		for (int i = 0; i < orderEntry.length; i++) {
			orderEntry[i] = getNewAOrderEntryPanel(i);
			// Rows stack with no gap. With a row height of 30 they sit at y 0, 30, 60, 90 and 120,
			// and the screen height becomes 150 plus the password panel's height.
			orderEntry[i].setLocation(0, orderEntry[i].getSize().height * i);
			add(orderEntry[i], orderEntry[i].getName());
			colOrderEntry[i] = orderEntry[i].setDisableGrid();
		}
		setSize(orderEntry[0].getSize().width, orderEntry[0].getSize().height * orderEntry.length
				+ getPasswordPanel().getSize().height);
		// Row 0 starts as the active row and takes focus at its saved column.
		setRowOrderEntry(0);
		orderEntry[0].setFocusPanel(colOrderEntry[0]);
	}

	/**
	 * 
	 * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (aCreditAvailablePanel1 == null) {
			try {
				aCreditAvailablePanel1 = new ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				aCreditAvailablePanel1.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aCreditAvailablePanel1;
	}

	/**
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmPanel2
	 */
	private AOrderConfirmPanel2 getAOrderConfirmPanel1() {
		if (aOrderConfirmPanel1 == null) {
			try {
				aOrderConfirmPanel1 = new AOrderConfirmPanel2();
				aOrderConfirmPanel1.setName("AOrderConfirmPanel1");
				String[] columnSettings = {
				"OrderNumber,66,L", "PutThroughFlag,5", "Side,16,L,BS", "Symbol,80,L",
						"OrderVolume,70", "OrderPrice,56,R", "TotalMatch,70", "Unmatch,70",
						"MatchVolume,70", "MatchPrice,56,R", "PublishVolume,58",
						"OrderStatus,70,L,ORD_ST", "TTF,10,C,TT", "OrderType,10,C,O",
						"ServiceType,20,C,S" };
				// The same array serves as both the current and the default column settings.
				aOrderConfirmPanel1.setColumnSettings(columnSettings);
				aOrderConfirmPanel1.setColumnSettingDefault(columnSettings);
				aOrderConfirmPanel1.setNumberOfRow(10);
				// This position is provisional, because initialize later moves the panel below the
				// credit panel.
				aOrderConfirmPanel1.setLocation(0, 42);
				aOrderConfirmPanel1.setMultiOrderAndOrderConfirm(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderConfirmPanel1;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * @return boolean
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
		// The nearest ancestor of the event source decides the target, either an order entry row
		// or the confirm panel. A source inside neither leaves both flags false, so no child
		// handles the key.
		boolean isConsume = false;
		boolean focusOrdEntry = false;
		boolean focusOrdCfm = false;
		Component cpn = e.getComponent();
		while (cpn != null) {
			if (cpn instanceof AOrderEntryGTPanel) {
				focusOrdEntry = true;
				break;
			}
			if (cpn instanceof AOrderConfirmPanel2) {
				focusOrdCfm = true;
				break;
			}
			cpn = cpn.getParent();
		}
		// Handle up and down
		if (focusOrdEntry) {
			// Row navigation only happens when the source's direct parent is a row, meaning the
			// focused field sits directly inside it.
			if (focusOrdEntry && e.getComponent().getParent() instanceof AOrderEntryGTPanel) {
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					// Up saves the current row's column, then moves up with wrap-around: from row
					// 0 it goes to row 4, which is the length of 5 minus 1.
					colOrderEntry[getRowOrderEntry()] = orderEntry[getRowOrderEntry()]
							.setDisableGrid();
					setRowOrderEntry(getRowOrderEntry() - 1);
					if (getRowOrderEntry() < 0) {
						setRowOrderEntry(orderEntry.length - 1);
					}
					orderEntry[getRowOrderEntry()]
							.setFocusPanel(colOrderEntry[getRowOrderEntry()]);
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					// Down wraps the other way: from row 4, index 5 is out of range, so row 0 is
					// chosen.
					colOrderEntry[getRowOrderEntry()] = orderEntry[getRowOrderEntry()]
							.setDisableGrid();
					setRowOrderEntry(getRowOrderEntry() + 1);
					if (getRowOrderEntry() >= orderEntry.length) {
						setRowOrderEntry(0);
					}
					orderEntry[getRowOrderEntry()]
							.setFocusPanel(colOrderEntry[getRowOrderEntry()]);
				}
			}
		}
		// account dialogs are only shown when Enter is pressed
		if (e.getKeyCode() != KeyEvent.VK_ENTER) {
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
			getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		} else {
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
			getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
		}
		// isLaterBackKey decides when the back-key check runs. It runs either before the target
		// sees the key, or after it and only if the target did not consume the key.
		if (!isLaterBackKey()) {
			if (checkBackKey(e)) {
				return true;
			}
		}
		if (focusOrdEntry) {
			// After Up or Down this is already the newly selected row, not the row that held the
			// source.
			isConsume = orderEntry[getRowOrderEntry()].handleKeyPressed(e);
		} else if (focusOrdCfm) {
			isConsume = getAOrderConfirmPanel1().handleKeyPressed(e);
		}
		if (isLaterBackKey()) {
			if ((!isConsume) && checkBackKey(e)) {
				return true;
			}
		}
		// Reached for every key that the back-key check did not take, whether or not it was
		// consumed.
		setGlobal(e);
		return isConsume;
	}

	private void initialize() {
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getAOrderConfirmPanel1(), getAOrderConfirmPanel1().getName());

		setShowPageControlBar(true);
		setShowTitleBar(true);
		// orderEntry must already be filled here, since its length and the first row's height give
		// the top of the control bar.
		int h = orderEntry.length * orderEntry[0].getSize().height;
		getControlBarPanel().setLocation(0, h);
		// Layout example: five 30-pixel rows put the control bar at 150 and, after the 20-pixel
		// gap, the credit panel at 170. A 40-pixel credit panel puts the confirm panel at 210, and
		// the password panel's height is added to the total height while the width is kept.
		h = h + 20;
		getACreditAvailablePanel1().setLocation(0, h);
		h = h + getACreditAvailablePanel1().getSize().height;
		getAOrderConfirmPanel1().setLocation(0, h);
		h = h + getAOrderConfirmPanel1().getSize().height;
		h = h + getPasswordPanel().getSize().height;
		setSize(getSize().width, h);
	}

	@Override
	public void nextPage() {
		// Paging belongs to the confirm panel, and the label is refreshed afterwards to show the
		// new page.
		getAOrderConfirmPanel1().nextPage();
		setPageLabel();
	}

	@Override
	public void prevPage() {
		getAOrderConfirmPanel1().prevPage();
		setPageLabel();
	}

	@Override
	public void setAccount(String acc) {
		// Both panels receive the account, then the page label is refreshed from the confirm
		// panel. Nothing is written to OrderEntryData here.
		getACreditAvailablePanel1().setAccID(acc);
		getAOrderConfirmPanel1().setAccID(acc);
		setPageLabel();
	}

	private void setPageLabel() {
		setPage(getAOrderConfirmPanel1().getPage());
		setAllPage(getAOrderConfirmPanel1().getPageCount());
	}

	/**
	 * Capture the size for this screen.
	 * 
	 * @param w int
	 * @param h int
	 */
	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
	}

	/**
	 * @param o java.util.Observable
	 * @param arg java.lang.Object
	 */
	@Override
	public void update(Observable o, Object arg) {
		// When the confirm panel does not hold focus, it is disabled and denied focus for the
		// whole update. Its earlier enabled and focus states are restored at the end.
		boolean focusOdrCfm = checkFocus(getAOrderConfirmPanel1());
		boolean tmpEnabled = false;
		boolean tmpEnableFocus = false;
		if (!focusOdrCfm) {
			tmpEnabled = getAOrderConfirmPanel1().isEnabled();
			tmpEnableFocus = getAOrderConfirmPanel1().isEnableFocus();
			getAOrderConfirmPanel1().setEnabled(false);
			getAOrderConfirmPanel1().setEnableFocus(false);
		}
		super.update(o, arg);
		rcp respondChkPin;
		respondChkPin = rcp.parse(o);
		// A non-null result is passed to the confirm panel only when three things hold: its
		// account matches the current user's trimmed account, ignoring case; the panel is waiting
		// for a PIN response; and the return code is 0.
		if (respondChkPin != null) {
			if (respondChkPin.getAccID().equalsIgnoreCase(
					getApplet().getMsgM().getCurrentUser().getAccID().trim())) {
				if (getAOrderConfirmPanel1().isWaitPinResponse()) {
					if (respondChkPin.getReturnCode() == 0) {
						getAOrderConfirmPanel1().update(o);
					}
				}
			}
		}
		if (!focusOdrCfm) {
			getAOrderConfirmPanel1().setEnabled(tmpEnabled);
			getAOrderConfirmPanel1().setEnableFocus(tmpEnableFocus);
		}
	}
}
