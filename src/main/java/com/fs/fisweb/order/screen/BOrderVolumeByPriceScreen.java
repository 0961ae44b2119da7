/*
 * Builds an order screen that stacks a credit-availability panel above an order-volume-by-price
 * table and passes account, symbol, focus and key input on to them. Each panel is created on first
 * use by its getter, so initialize, copyToClipboard, removeMessages and the setters all work on
 * the same two instances. The first two constructors run initialize, which adds the panels,
 * colours and titles the screen, then applies the Clipboard parameter. handleKeyPressed keeps the
 * editMode flag, which decides how a back key typed in a text field is handled.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrderVolumeByPricePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.event.KeyEvent;

public class BOrderVolumeByPriceScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private AOrderVolumeByPricePanel orderVolumeByPricePanel1 = null;
	private com.fs.fisweb.order.screen.component.ACreditAvailablePanel creditAvailablePanel1 = null;
	/**
	 * Set true while the user types into a text field that still holds text, and false when the
	 * volume panel is emptied by a delete or when a back key ends editing; read back through
	 * isEditMode.
	 */
	private boolean editMode = false;
	
public BOrderVolumeByPriceScreen() {
	super();
	initialize();
}
public BOrderVolumeByPriceScreen(MainApplet owner) {
	super(owner);
	initialize();
}
public BOrderVolumeByPriceScreen(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Copies the credit panel followed by the order volume table to the clipboard.
 */
public void copyToClipboard() {
	// The credit panel takes two clipboard rows and the table adds one header row to its data
	// rows; 10 data rows give row_order 11 and a grid of 13 rows.
	int row_credit = 2;
	int row_order = getOrderVolumeByPricePanel1().getNumberOfRow() + 1;
	
	int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
	int col_order = getOrderVolumeByPricePanel1().getColumnSettings().length;
		
	// The grid is as wide as the wider panel so both blocks fit; 5 credit columns and 9 table
	// columns give a 9-column grid.
	int col = (col_order > col_credit  ? col_order : col_credit);

	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);
	mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);
	// The table block starts at row 2, right under the credit rows, and ends at row_order +
	// row_credit.
	mapTable.addSubTable(getOrderVolumeByPricePanel1().getClipBoardString(), row_credit, 0, row_order + row_credit, col_order);
	mapTable.copyToClipboard();
}
public String getAccount() {
	return null;
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	// Built only on the first call, and later calls return the same panel; if the constructor
	// throws, the exception goes to handleException and null is returned.
	if (creditAvailablePanel1 == null) {
		try {
			creditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
			creditAvailablePanel1.setName("ACreditAvailablePanel1");
			// At y 20 with height 40 it ends exactly where the volume panel starts, at y 60.
			creditAvailablePanel1.setBounds(0, 20, 800, 40);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return creditAvailablePanel1;
}
	
private static void getBuilderData() {
}
public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
	return null;
}
/**
 * Return the OrderVolumeByPricePanel1 property value.
 * @return AOrderVolumeByPricePanel
 */
private AOrderVolumeByPricePanel getOrderVolumeByPricePanel1() {
	if (orderVolumeByPricePanel1 == null) {
		try {
			orderVolumeByPricePanel1 = new AOrderVolumeByPricePanel();
			orderVolumeByPricePanel1.setName("OrderVolumeByPricePanel1");
			orderVolumeByPricePanel1.setBounds(0, 60, 783, 216);
			orderVolumeByPricePanel1.setSummaryOnTop(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return orderVolumeByPricePanel1;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Forwards the key press to all panels and tracks whether the user is editing text.
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	
	// Each panel in the screen's panel list sees the key first, then setGlobal, before the
	// text-field logic below runs.
	for (int i = 0; i < getPanelList().size(); i++) {
		((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e);
	}
	setGlobal(e);
	
	// Only keys from an AWT TextField change editMode or can return true; keys from any other
	// source return false.
	if (e.getSource() instanceof java.awt.TextField) {
		if (!isBackKey(e)) {
			// Backspace or Delete keeps edit mode only while the volume panel still holds text;
			// any other key that is not a back key turns edit mode on.
			switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE :
				case KeyEvent.VK_DELETE :
					if (getOrderVolumeByPricePanel1().isNoAnyText()) {
						editMode = false;
					} else {
						editMode = true;
					}
					break;
				default :
					editMode = true;
			}
		} else if (!(isEditMode()) && Compare.equals(getOrderVolumeByPricePanel1().getText(), "")) {
			if (checkBackKey(e)) {
				return true;
			}
		} else {
			setEditMode(false);
		}
		// Digits and ASCII letters typed in a text field return true whichever branch ran above;
		// everything else falls through to false.
		if ((e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
			|| (e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z')
			|| (e.getKeyChar() >= 'A' && e.getKeyChar() <= 'Z')
			) {
			return true;
		}
	}
	return false;
}
/**
 * Initializes the screen and its panels.
 */
private void initialize() {
	try {

		setName("BOrderVolumeByPriceScreen");
		setShowPageControlBar(false);
		setShowCopyClipboard(true);
		// 800 by 284 holds the credit panel at y 20 to 60 and the 216-pixel table from y 60 down
		// to y 276.
		setSize(800, 284);
		setShowTitleBar(true);
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getOrderVolumeByPricePanel1(), getOrderVolumeByPricePanel1().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	setTitle("ORDER VOLUME BY PRICE");
	
	// Runs last so the Clipboard screen property can override the setShowCopyClipboard(true) set
	// above.
	manageParameter();    

}
/**
 * @return boolean
 */
public boolean isEditMode() {
	return editMode;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BOrderVolumeByPriceScreen aBOrderVolumeByPriceScreen;
		aBOrderVolumeByPriceScreen = new BOrderVolumeByPriceScreen();
		frame.add("Center", aBOrderVolumeByPriceScreen);
		frame.setSize(aBOrderVolumeByPriceScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	// The Clipboard entry of the screen properties decides whether the copy control is shown, with
	// the current setting passed as the default value.
	setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
}
public void removeMessages() {
	// After the base class clears its messages, the credit panel's message and contents are reset
	// and the volume panel's pending request is cancelled.
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getOrderVolumeByPricePanel1().cancelRequest();
}
public void requestFocus() {
	getOrderVolumeByPricePanel1().requestFocus();
}
public void resize() {
	// Width follows the credit panel; height is the table's height plus 73 pixels for the area
	// above it.
	setSize(
		getACreditAvailablePanel1().getSize().width 
		, getOrderVolumeByPricePanel1().getSize().height + 73);
}
public void setAccount(String acc) {
	// Both panels get the same account so credit figures and volumes refer to one account.
	getACreditAvailablePanel1().setAccID(acc);
	getOrderVolumeByPricePanel1().setAccID(acc);
}
/**
 * @param newEditMode boolean
 */
private void setEditMode(boolean newEditMode) {
	editMode = newEditMode;
}
public void setOrder(java.lang.Object ord) {
}
public void setSymbol(String s) {
	getOrderVolumeByPricePanel1().setSecSymbol(s);
}
public void setTrader(String t) {
}
}
