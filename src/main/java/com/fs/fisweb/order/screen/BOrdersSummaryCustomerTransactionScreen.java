/*
 * Shows a customer transaction summary below a credit-available strip on an 800 by 600 page. The
 * getters create both child panels lazily, and initialize adds them once and then reads the
 * Clipboard property. The account set on this screen goes to both panels. Paging is handed to the
 * transaction panel, and after each page move the inherited page label is refreshed from that
 * panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrdersSummaryCustomerTransactionPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;

public class BOrdersSummaryCustomerTransactionScreen extends BaseOrderScreen {
	private ACreditAvailablePanel aCreditAvailablePanel1 = null;
	private AOrdersSummaryCustomerTransactionPanel aOrdersSummaryCustomerTransactionPanel1 = null;
	
	public BOrdersSummaryCustomerTransactionScreen() {
		super();
		initialize();
	}

	public BOrdersSummaryCustomerTransactionScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Calls no initialize, so a screen built this way has no children or title until something
	 * calls a getter, which still creates its panel on demand.
	 */
	public BOrdersSummaryCustomerTransactionScreen(LayoutManager layout) {
		super(layout);


	}
	

	public String getAccount() {
		return null;
	}
	
	/**
	 * @return  the aCreditAvailablePanel1
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1() {
		// Built only on the first call; if construction throws, the exception goes to
		// handleException and the field can stay null, so callers may receive null.
		if (aCreditAvailablePanel1 == null) {
			try {
				aCreditAvailablePanel1 = new ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				aCreditAvailablePanel1.setLocation(0, 23);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aCreditAvailablePanel1;
	}

	/**
	 * @return  the aOrdersSummaryCustomerTransactionPanel1
	 */
	private AOrdersSummaryCustomerTransactionPanel getAOrdersSummaryCustomerTransactionPanel1() {
		// Placed at y 63, below the credit panel at y 23; built once, with the same null outcome
		// on failure as the credit panel getter.
		if (aOrdersSummaryCustomerTransactionPanel1 == null) {
			try {
				aOrdersSummaryCustomerTransactionPanel1 = new AOrdersSummaryCustomerTransactionPanel();
				aOrdersSummaryCustomerTransactionPanel1.setName("AOrdersSummaryCustomerTransactionPanel1");
				aOrdersSummaryCustomerTransactionPanel1.setLocation(0, 63);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aOrdersSummaryCustomerTransactionPanel1;
	}
	
	public OrdersConfirmT getOrder() {
		return null;
	}
	
	public String getSecSymbol() {
		return null;
	}
	
	public String getTrader() {
		return null;
	}
	
	
	private void handleException(java.lang.Throwable exception) {
	}
	
	private void initialize() {
		try {
			setName("BOrdersSummaryCustomerTransactionScreen");
			setShowCopyClipboard(true);
			setBackground(Color.white);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			setSize(800, 600);
			setTitle("SUMMARY CUSTOMER TRANSACTION");
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getAOrdersSummaryCustomerTransactionPanel1(), getAOrdersSummaryCustomerTransactionPanel1()
					.getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Runs after the try block, so these colours and the enabled state apply even if setup
		// failed part way; the black background replaces the white one set above.
		setBackground(Color.black);
		setForeground(Color.white);
		getAOrdersSummaryCustomerTransactionPanel1().setEnabled(true);
		
		// Get Property Parameters
		manageParameter();
	}
	
	/**
	 * Method main.
	 * @param args The arguments
	 */
	public static void main(String[] args)
	{
		try {
			Frame frame = new java.awt.Frame();
			BOrdersSummaryCustomerTransactionScreen aBOrdersSummaryCustomerTransactionScreen = new BOrdersSummaryCustomerTransactionScreen();
			frame.add("Center", aBOrdersSummaryCustomerTransactionScreen);
			frame.setSize(aBOrdersSummaryCustomerTransactionScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			// The frame is shown before its insets are read because AWT reports zero insets until
			// the native window exists; the frame then grows by its borders so the content keeps
			// the screen's size, e.g. 800 by 600 with insets of 30 top and 8 elsewhere becomes 816
			// by 638.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Manage parameter key.
	 */
	private void manageParameter()
	{
		// Replaces the clipboard flag with the boolean stored under Clipboard in the screen
		// properties, passing the current flag, set true in initialize, as the last argument.
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	}
	
	/**
	 * The panel moves its page first and setPageLabel then copies the panel's page to the screen,
	 * so the label matches the page just shown; prevPage keeps the same order.
	 */
	public void nextPage() {
		getAOrdersSummaryCustomerTransactionPanel1().nextPage();
		setPageLabel();
	}
	
	public void prevPage() {
		getAOrdersSummaryCustomerTransactionPanel1().prevPage();
		setPageLabel();
	} 

	
	/**
	 * Clears inherited messages, then empties both panels; only the transaction panel also has its
	 * account id reset to null, so it holds no account until setAccount is called again.
	 */
	public void removeMessages() {
		super.removeMessages();
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		getAOrdersSummaryCustomerTransactionPanel1().clear();
		getAOrdersSummaryCustomerTransactionPanel1().setAccID(null);
	}
	
	public void resize() {
		// Width stays 800 and the height follows the transaction panel plus 73 pixels, e.g. a 400
		// pixel panel gives an 800 by 473 screen.
		setSize(800, getAOrdersSummaryCustomerTransactionPanel1().getSize().height + 73);
	}
	
	public void setAccount(String acc) {
		// The same account id goes to both panels, so both are keyed by one account.
		getACreditAvailablePanel1().setAccID(acc);
		getAOrdersSummaryCustomerTransactionPanel1().setAccID(acc);
		
	}
	
	public void setOrder(Object ord) {
	}
	
	public void setPageLabel() {
		this.setPage(getAOrdersSummaryCustomerTransactionPanel1().getPage());		
	}
	
	public void setSymbol(String s) {
	}
	
	protected void setTrader(String t) {
	}
}
