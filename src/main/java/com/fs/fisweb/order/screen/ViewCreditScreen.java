/*
 * Screen that shows a paged credit table through a ViewCreditPanel configured with six columns and
 * 20 rows per page. It sets the base-screen flags and style, then forwards paging, account,
 * request and reset calls to the panel. After each page change it copies the panel's page number
 * into the screen's page label. Every showScreen asks the panel for fresh data, and the first one
 * also forces a relayout of the applet.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ViewCreditPanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Toolkit;

public class ViewCreditScreen extends BaseOrderScreen {
	private ViewCreditPanel ivjViewCredit = null;
	private String accID = null;
	/**
	 * True until the first showScreen, which uses it to run the one-time applet size nudge.
	 */
	private boolean isFirtTime = true;

	public ViewCreditScreen() {
		super();
		initialize();
	}

	public ViewCreditScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Builds no panel and applies no settings because initialize is not called.
	 */
	public ViewCreditScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccID() {
		return accID;
	}

	public String getAccount() {
		return null;
	}

	private ViewCreditPanel getViewCredit() {
		if (ivjViewCredit == null) {
			try {
				ivjViewCredit = new ViewCreditPanel();
				ivjViewCredit.setName("viewCreditPanel");
				String[] columnSettings =
					{
						"Account,140,L,ACCOUNT",
						"Initialcredit,180,R,INITIAL CREDIT",
						"Availablecredit,180,R,AVAILABLE CREDIT",
						",70,R,",
						"Percentofusescredit,100,R, % USES CREDIT",
						"Status,110,C,STATUS" };
				ivjViewCredit.setColumnSettings(columnSettings);
				ivjViewCredit.setNumberOfRow(20);
				ivjViewCredit.setBounds(0, 0, 800, 195);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewCredit;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ViewCreditScreen");
			setForceLoadScreenEverytime(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			// Starts as wide as the display, but resize at the end of initialize resets the size
			// to fit the panel.
			setSize(Toolkit.getDefaultToolkit().getScreenSize().width, 450);
			setAuthorizeType('T');
			setAdjustPosition(false);
			add(getViewCredit(), getViewCredit().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Set outside the first try, so colours are applied even if the earlier setup failed.
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// Any failure in the style-specific title and control-bar setup is ignored, and resize
		// still runs.
		try {
			if (isFisstdxStyle()) {
				// for fstdx
				setShowTitleBar(true);
				setShowPageControlBar(true);
				setTitle(getApplet().getCurrentFuncKeyText());

				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				// for non-fstdx
				setTitle("VIEW CREDIT");
			}
		} catch (Exception e) {
		}
		// Resize must come first so the panel is placed before the page label and screen-resize
		// steps run.
		resize();
		setPageLabel();
		setScreenResize();
	}

	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			ViewCreditScreen viewCreditScreen = new ViewCreditScreen();
			frame.add("Center", viewCreditScreen);
			frame.setSize(viewCreditScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
	}

	public void nextPage() {
		getViewCredit().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getViewCredit().prevPage();
		setPageLabel();
	}

	/**
	 * Does nothing while the connection is lost, so the data already shown stays on screen;
	 * otherwise it returns the panel to page 1, cancels any pending request and clears it.
	 */
	public void removeMessages() {
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		getViewCredit().resetMessage();
		if (!getViewCredit().isDynamic())
			getViewCredit().clearCheckBox();

		getViewCredit().setPage(1);
		getViewCredit().cancelRequest();
		getViewCredit().clear();
		getViewCredit().hideConfirm();
	}

	public void requestFocus() {
		getViewCredit().requestFocus();

	}

	/**
	 * With both bars shown the panel drops 20 pixels, e.g. a panel of 800x195 gives a screen of
	 * 800x215; otherwise the panel sits at the top and the screen matches its size.
	 */
	public void resize() {
		// leave room for the title bar when both bars are shown
		int y = 0;
		if (isShowPageControlBar() && isShowTitleBar())
			y = 20;
		getViewCredit().setLocation(0, y);
		getViewCredit().resize();
		setSize(getViewCredit().getSize().width, getViewCredit().getSize().height + y);
	}

	public void setPanelChangeSize() {
		resize();
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * The page is reset to 1 before the new account reaches the panel, so a new account starts on
	 * its first page.
	 */
	public void setAccount(String acc) {
		setPage(1);
		getViewCredit().setAccID(acc);
	}

	private void setPageLabel() {
		setPage(getViewCredit().getPage());
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
	}

	public void requestMessage() {
		getViewCredit().sendMessage();
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * The first call shrinks the applet by one pixel and restores it to force a relayout; every
	 * call then requests data, selects row 0 and resizes the panel before the base class shows the
	 * screen.
	 */
	public void showScreen() {
		if (isFirtTime) {
			// nudge the applet size once so the layout is recomputed
			int w = MsgManager.getInstance().getApplet().getSize().width;
			int h = MsgManager.getInstance().getApplet().getSize().height;
			MsgManager.getInstance().getApplet().setAppletSize(w - 1, h - 1);
			MsgManager.getInstance().getApplet().setAppletSize(w, h);
			isFirtTime = false;
		}

		getViewCredit().sendMessage();
		getViewCredit().setSelectedRow(0);
		getViewCredit().resize();
		super.showScreen();
	}
}
