/*
 * Shows one credit-available panel as an order screen. The panel is built lazily, added during
 * initialize, and then receives paging, clearing, account changes and clipboard copy from the
 * screen. After each page move or account change, the screen's page label is refreshed from the
 * panel's page. resize places the panel 20 pixels down whenever the title bar or page control bar
 * is shown, and sizes the screen to fit it.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BCreditAvailableApPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;

public class BCreditAvailableApScreen extends BaseOrderScreen 
{
	private BCreditAvailableApPanel bCreditAvailableApPanel1 = null;

	public BCreditAvailableApScreen() {
		super();
		initialize();
	}
	public BCreditAvailableApScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	public BCreditAvailableApScreen(LayoutManager layout) {
		super(layout);
	}
	
	/**
	 * Sizes a clipboard table to the panel's total rows by its maximum column count, then places
	 * the panel's whole clipboard string as a single sub-table at the origin, so the grid covers
	 * exactly the panel's data.
	 */
	public void copyToClipboard() 
	{
		int sumRow = this.getBCreditAvailableApPanel1().getTotalRows();
		int sumCol = this.getBCreditAvailableApPanel1().getMaxNumberOfColumns();
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(sumRow, sumCol);
		mapTable.addSubTable(this.getBCreditAvailableApPanel1().getClipBoardString(),0,0,sumRow,sumCol);
		mapTable.copyToClipboard();
	}
	
	public String getAccount() {
		return null;
	}
	
	/**
	 * Creates the panel on first call and caches it in the field, and every other method reaches
	 * the panel only through here. If the constructor throws, the field stays null and the next
	 * call tries again.
	 */
	private BCreditAvailableApPanel getBCreditAvailableApPanel1() {
		if (bCreditAvailableApPanel1 == null) {
			try {
				bCreditAvailableApPanel1 = new BCreditAvailableApPanel();
				bCreditAvailableApPanel1.setName("BCreditAvailableApPanel1");
				bCreditAvailableApPanel1.setLocation(5,6);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return bCreditAvailableApPanel1;
	}
	
	private static void getBuilderData() {}
	
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	
	private void handleException(Throwable exception) {}
	
	/**
	 * Flags and size are set before the panel is added. Colours, title and the clipboard parameter
	 * come after the try, so they are still applied if the setup inside it throws.
	 */
	private void initialize() {
		try {
			setName("BCreditAvailableApScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 468);
			setShowTitleBar(true);
			add(getBCreditAvailableApPanel1(), getBCreditAvailableApPanel1().getName());
		} catch (Throwable e) {
			handleException(e);
		}
		setBackground(this.getBackground("BASE1"));
		setForeground(this.getForeground("BASE1"));
		setTitle("CREDIT AVAILABLE");
		// Must run after setShowCopyClipboard(true) above, because the current flag is the
		// fallback it passes on.
		manageParameter();
	}
	
	/**
	 * Standalone harness that hosts the screen in a bare Frame sized to the screen and exits the
	 * JVM when the window closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BCreditAvailableApScreen aBCreditAvailableApScreen;
			aBCreditAvailableApScreen = new BCreditAvailableApScreen();
			frame.add("Center", aBCreditAvailableApScreen);
			frame.setSize(aBCreditAvailableApScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show, once the frame has a native peer, and the frame is
			// enlarged by them so the screen keeps its full size inside the borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left
					+ insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	private void manageParameter()
	{
		// The screen property "Clipboard" decides the copy flag, with the current value given as
		// the default argument.
		this.setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
	}

	public void nextPage() {
		this.getBCreditAvailableApPanel1().nextPage();
		// Copies the panel's page number into the screen after the move.
		setPageLabel();
	}

	public void prevPage() {
		this.getBCreditAvailableApPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		this.getBCreditAvailableApPanel1().resetMessage();
		this.getBCreditAvailableApPanel1().clear();
	}

	/**
	 * Resizes the panel first so that its new size drives the screen size. With either bar shown,
	 * an 800 by 448 panel yields an 800 by 468 screen, leaving room for the 20-pixel bar row.
	 */
	public void resize() {
		 this.getBCreditAvailableApPanel1().resize();
		if (this.isShowPageControlBar() || this.isShowTitleBar()) {
			this.getBCreditAvailableApPanel1().setLocation(0,20);
			setSize(
					this.getBCreditAvailableApPanel1().getSize().width,
					this.getBCreditAvailableApPanel1().getSize().height+20);
		} else {
			this.getBCreditAvailableApPanel1().setLocation(0, 0);
			setSize(this.getBCreditAvailableApPanel1().getSize());
		}
	}

	public void setAccount(String acc) {
		// The page label is refreshed because the new account can change the panel's page.
		this.getBCreditAvailableApPanel1().setAccID(acc);
		setPageLabel();
	}
	public void setOrder(Object ord) {}
	private void setPageLabel() {
		setPage(this.getBCreditAvailableApPanel1().getPage());
	}
	public void setSymbol(String s) {}
	protected void setTrader(String t) {}

}
