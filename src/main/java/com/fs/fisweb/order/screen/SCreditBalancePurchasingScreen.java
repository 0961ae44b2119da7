/*
 * Shows a maintenance-margin screen built from three stacked parts: a customer ID input row, a
 * credit-available panel and a maintenance-margin panel. Each part is created lazily by its getter
 * with fixed bounds, added in initialize, and repositioned by resize. An account given to
 * setAccount is pushed into the ID field and both panels. Pressing Enter in the ID field hands
 * focus to the margin panel. Paging delegates to the margin panel and then refreshes the page
 * label. The editMode flag, kept by handleKeyPressed and cleared by removeMessages, decides
 * whether a back key reaches checkBackKey.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AMaintenanceMarginPanel;
import com.fs.fisweb.utils.Compare;

import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class SCreditBalancePurchasingScreen extends BaseOrderScreen{
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private AMaintenanceMarginPanel ivjAMaintenanceMarginPanel1 = null;
	private TextFieldPanel ivjcustIDText = null;
	private Panel ivjinputPanel = null;
	/**
	 * One handler instance, registered on the ID field by initConnections, forwards its key
	 * presses.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Set by handleKeyPressed while the user is typing, and cleared by a back key or by
	 * removeMessages.
	 */
	private boolean editMode = false;

/**
 * Reacts only to keyPressed, and only when the source is the customer ID field; released and typed
 * events are ignored.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SCreditBalancePurchasingScreen.this.getcustIDText()) 
				SCreditBalancePurchasingScreen.this.connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

public SCreditBalancePurchasingScreen() {
	super();
	initialize();
}

public SCreditBalancePurchasingScreen(MainApplet newApplet) {
	super(newApplet);
	initialize();
}

/**
 * Unlike the other constructors, this one does not call initialize, so no panels are added or
 * connected.
 */
public SCreditBalancePurchasingScreen(LayoutManager mgr) {
	super(mgr);
}
/**
 * connEtoC1:  (custIDText.key.keyPressed(java.awt.event.KeyEvent) --> SCreditBalancePurchasingScreen.custIDText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Any Throwable from the key handling is passed to handleException instead of propagating into
	// the AWT event thread.
	try {
		this.custIDText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * On Enter, selects the customer ID text and moves focus to the margin panel.
 */
public void custIDText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if(keyEvent.getKeyCode() != KeyEvent.VK_ENTER ) return;
	// Selecting the whole input means the next typed ID replaces the old one instead of appending
	// to it.
	getcustIDText().setSelectedStart(0);
	getcustIDText().setSelectedEnd(getcustIDText().getInputText().length());	
	getAMaintenanceMarginPanel1().requestFocus();
}

public String getAccount() {
	
	return getcustIDText().getInputText();
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
 */

private ACreditAvailablePanel getACreditAvailablePanel1() {
	// Built once on first call; later calls return the same panel. The y of 25 places it just
	// below the 22-pixel input row.
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setBounds(0, 25, 800, 38);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}

/**
 * Return the AMaintenanceMarginPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.AMaintenanceMarginPanel
 */

private AMaintenanceMarginPanel getAMaintenanceMarginPanel1() {
	if (ivjAMaintenanceMarginPanel1 == null) {
		try {
			ivjAMaintenanceMarginPanel1 = new com.fs.fisweb.order.screen.component.AMaintenanceMarginPanel();
			ivjAMaintenanceMarginPanel1.setName("AMaintenanceMarginPanel1");
			// The y of 68 is below the credit panel, which spans 25 to 63, leaving a 5-pixel gap.
			// resize later moves it directly under that panel.
			ivjAMaintenanceMarginPanel1.setBounds(0, 68, 800, 400);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAMaintenanceMarginPanel1;
}

private static void getBuilderData() {
}
/**
 * Return the custIDText property value.
 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
 */

private TextFieldPanel getcustIDText() {
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjcustIDText.setHotKeyType(2);
			ivjcustIDText.setBounds(0, 0, 195, 22);
			ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Return the inputPanel property value.
 * @return java.awt.Panel
 */

private java.awt.Panel getinputPanel() {
	if (ivjinputPanel == null) {
		try {
			ivjinputPanel = new java.awt.Panel();
			ivjinputPanel.setName("inputPanel");
			ivjinputPanel.setLayout(null);
			ivjinputPanel.setBounds(0, 0, 800, 22);
			// The inner getinputPanel() call returns the field just assigned, so it does not
			// create a second panel.
			getinputPanel().add(getcustIDText(), getcustIDText().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputPanel;
}

public OrdersConfirmT getOrder() {
	return null;
}

public int getPage() {
	// Both page number and page count come from the margin panel, the only paged part of this
	// screen.
	return getAMaintenanceMarginPanel1().getPage();
}

public String getSecSymbol() {
	return null;
}

public int getTotalPage() {
	return getAMaintenanceMarginPanel1().getPageCount();
}

public String getTrader() {
	return null;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Returns true when the screen treats the key as handled: a back key accepted by checkBackKey, or
 * a digit character typed into any TextField.
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// Every registered panel sees the key before the screen updates its own state.
	for (int i = 0; i < getPanelList().size(); i++)
		((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e);
	setGlobal(e);

	if(e.getSource() instanceof TextField) {
		if (!isBackKey(e)) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_DELETE:
					// Backspace or Delete keeps edit mode on only while the margin panel still
					// holds text.
					if(getAMaintenanceMarginPanel1().isNoAnyText())
						editMode = false;
					else
						editMode = true;
					break;
				default:
					editMode = true;
					break;
			}
		} else {
			// A back key while editing, or while the margin panel has text, only clears edit mode
			// and is not consumed. Only a later back key, with edit mode off and the text empty,
			// reaches checkBackKey.
			if (editMode || !Compare.equals(getAMaintenanceMarginPanel1().getText(), "")) {
				editMode = false;
			}else {
				if(checkBackKey(e))
					return true;
			}
		}	
		// KeyEvent.VK_0 equals the character '0', so this range is the ten digit characters.
		if(e.getKeyChar() >= KeyEvent.VK_0   &&   e.getKeyChar() <= '9') {
            return true;
        }
	}
     return false;
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws Exception {
	getcustIDText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes the screen layout, colors and connections.
 */
private void initialize() {
	try {
		setName("SCreditBalancePurchasingScreen");
		setShowPageControlBar(true);
		setSize(800, 480);
		setShowTitleBar(true);
		setTitle("MAINTENANCE MARGIN");
		// All three parts are added with their own fixed bounds, and resize later stacks them.
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getAMaintenanceMarginPanel1(), getAMaintenanceMarginPanel1().getName());
		add(getinputPanel(), getinputPanel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Colours are applied after the try block, so they are set even when a construction step
	// threw.
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getcustIDText().setBackground(getBackground("TITLE3"));
	getcustIDText().setForeground(getForeground("TITLE3"));
	getcustIDText().setInputBackground(getBackground("BACK10"));
	getcustIDText().setInputForeground(getForeground("BACK10"));
	getinputPanel().setBackground(getBackground("TITLE3"));
	getControlBarPanel().setBackground(getBackground("BASE6"));
	getControlBarPanel().setForeground(getForeground("BASE6"));
	// Gives the margin panel a reference to the ID field.
	getAMaintenanceMarginPanel1().setTmpCustIDTF(getcustIDText());
}
/**
 * @return boolean
 */
public boolean isEditMode() {
	return editMode;
}
/**
 * Creates a frame in which to show the screen.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		
		/* Create an instance of the test application class */
		SCreditBalancePurchasingScreen aSCreditBalancePurchasingScreen = new SCreditBalancePurchasingScreen();
		frame.add("Center", aSCreditBalancePurchasingScreen);
		frame.setSize(aSCreditBalancePurchasingScreen.getSize());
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

public void nextPage() {
	getAMaintenanceMarginPanel1().nextPage();
	setPageLabel();
}

public void prevPage() {
	getAMaintenanceMarginPanel1().prevPage();
	setPageLabel();
}

public void removeMessages() {
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getAMaintenanceMarginPanel1().resetMessage();
	getAMaintenanceMarginPanel1().clear();
	// Resetting edit mode lets the next back key reach checkBackKey once both panels are cleared.
	editMode = false;
}

public void requestFocus() {
	getcustIDText().requestFocus();
}

public void resize() {
	int y = 0;
	// Example: with a title bar shown, the input row sits at y 20 and the credit panel at 42. The
	// margin panel then starts at 42+38 = 80, and the height is 42+38+400 = 480.
	if(isShowPageControlBar() || isShowTitleBar())
		y = 20;
	getinputPanel().setLocation(0, y);
	y = y+getinputPanel().getSize().height;
	getACreditAvailablePanel1().setLocation(0, y);
	getAMaintenanceMarginPanel1().setLocation(0, y+getACreditAvailablePanel1().getSize().height);
	this.setSize(
		getAMaintenanceMarginPanel1().getSize().width,
		y
			+ getACreditAvailablePanel1().getSize().height
			+ getAMaintenanceMarginPanel1().getSize().height);
}

/**
 * Keeps the displayed ID and both panels' account in step.
 */
public void setAccount(String acc) {
	getcustIDText().setInputText(acc);
	getACreditAvailablePanel1().setAccID(acc);
	getAMaintenanceMarginPanel1().setAccID(acc);	
}
/**
 * @param newEditMode boolean
 */
private void setEditMode(boolean newEditMode) {
	this.editMode = newEditMode;
}
public void setOrder(Object ord) {
}

private void setPageLabel() {
		// Copies the margin panel's current page and page count into the inherited page display.
		setPage(getPage());
		setAllPage(getTotalPage());
}

public void setSymbol(String s) {
	getAMaintenanceMarginPanel1().setSecSymbol(s);
}

public void setTrader(String t) {
}

public void update(Observable o, Object obj) {
	super.update(o, obj);
	// Refreshes the page label after each observed change, since the page count may have changed.
	setPageLabel();
}
}
