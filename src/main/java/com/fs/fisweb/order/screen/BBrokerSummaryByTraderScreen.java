/*
 * Shows a paged broker summary for one trader id, which lives in a lazily built trader panel.
 * removeMessages saves the panel's id in aoID, passes it to the applet with setTraderID, and then
 * blanks the panel. requestMessage later hands the saved id back to the panel. getTrader and
 * setTrader read and write the same id through the panel. handleKeyPressed filters digit keys and
 * Enter before passing keys to every panel in the screen's panel list.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BBrokerSummaryByTraderPanel;
import com.fs.fisweb.utils.Compare;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BBrokerSummaryByTraderScreen extends BaseOrderScreen {
	
	/**
	 * Trader id copied from the panel by removeMessages and setTrader; requestMessage gives it
	 * back to the panel.
	 */
	String aoID = null;

	public BBrokerSummaryByTraderScreen() {
		super();
		initialize();
	}
	
	public BBrokerSummaryByTraderScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public BBrokerSummaryByTraderScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	private BBrokerSummaryByTraderPanel traderPanel = null;

	private BBrokerSummaryByTraderPanel getTraderPanel() {
		// Built on the first call with fixed bounds of 743x200 at (2,21). If the constructor
		// throws, handleException receives the exception and null is returned.
		if (traderPanel == null) {
			try {
				traderPanel = new BBrokerSummaryByTraderPanel();
				traderPanel.setName("BBrokerSummaryByTraderPanel1");
				
				traderPanel.setBounds(2, 21, 743, 200);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return traderPanel;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Get Trader ID (id at BBrokerSummaryByTraderPanel).
	 */
	public String getTrader() {
		// An empty panel id maps to null, so callers get null rather than an empty string when no
		// trader is set.
		if (!getTraderPanel().getAoID().equalsIgnoreCase("")) {
			return getTraderPanel().getAoID();
		} 
		
		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#handleKeyPressed(KeyEvent)
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		
		// Digit keys are reported as handled straight away without being consumed, so no panel in
		// the list receives them.
		if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9')) {
			return true;
		}
		
		boolean isConsume = false;

        /* Press [ENTER] to  input trader. */
	    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    	// Enter is consumed only when the trader text field holds non-blank text. With blank
	    	// text, Enter falls through to the back-key check and then to the panels.
	    	if (!getTraderPanel().getTraderTextField().getInputText().trim().equals("")) {
	    		e.consume();
				return true;
	    	}
	    }

		// Go back to the previous stack screen
        if (checkBackKey(e)) {
            return true;
        }

		// Every panel gets the key, even after an earlier one has handled it; the result is true
		// if any of them returned true.
		for (int i = 0; i < getPanelList().size(); i++) {
			if (((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e)) {
				isConsume = true;
			}
		}
		return isConsume;
	}

	/**
	 * Sizes the screen to 800x240 with the title and page bars and adds the trader panel. It then
	 * sets the title, the BASE1 colours and the panel's page number.
	 */
	private void initialize() {
		try {
			setName("BBrokerSummaryByTraderScreen");
			setShowPageControlBar(true);
			
			this.setSize(800, 240);
			this.setShowTitleBar(true);
			this.add(getTraderPanel(), getTraderPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		this.setTitle("BROKER SUMMARY BY TRADER");
		
        this.setBackground(getApplet().getColorField("BASE1").getBackground());
        this.setForeground(getApplet().getColorField("BASE1").getForeground());
        this.setPageLabel();
	}

	public static void main(String[] args) {
		try {
			Frame mainFrame = new Frame();
			BBrokerSummaryByTraderScreen main;

			main = new BBrokerSummaryByTraderScreen();
			mainFrame.add("Center", main);
			mainFrame.setSize(main.getSize());
			mainFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			mainFrame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);

		}
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#nextPage()
	 */
	public void nextPage() {
		getTraderPanel().nextPage();
		setPageLabel();
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#prevPage()
	 */
	public void prevPage() {
		getTraderPanel().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		super.removeMessages();
		// The id must be read before setAoID("") below blanks it. The saved value feeds both the
		// applet and the later requestMessage.
		aoID = getTraderPanel().getAoID();
	    getApplet().setTraderID(aoID);
		getTraderPanel().setPage(1);
		getTraderPanel().resetMessage();
		getTraderPanel().clear();
		getTraderPanel().setAoID("");
	}

	public void requestFocus() {
		getTraderPanel().requestFocus();
	}

	public void requestMessage() {
		// Restores the id saved by removeMessages or setTrader; if neither has run, aoID is null.
		getTraderPanel().setAoID(aoID);
			
	}

	public void resize() {
		// The panel's y offset of 21 is not added, so the screen takes exactly the panel's size,
		// initially 743x200.
		this.setSize(getTraderPanel().getSize().width, getTraderPanel().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getTraderPanel().getPage());
	}

	public void setSymbol(String s) {
	}


	public void setTrader(String t) {
		// aoID is overwritten with the panel's current id before the comparison. The panel gets a
		// new id only when Compare.equals reports a difference, so repeating the same id leaves
		// the panel untouched.
		aoID = getTraderPanel().getAoID();
		
		if (!Compare.equals(t, aoID))
    		getTraderPanel().setAoID(t);
	}


	public void update(Observable o, Object obj) {
		super.update(o, obj);
		setPageLabel();
	}

}
