/*
 * Hosts the import-Excel panel used after close, giving it a title bar, page control and a fixed
 * width of 800. Paging, clearing, focus and resizing are all handed to the panel. showScreen tells
 * the panel whether entry is currently allowed. The order, account, symbol and trader methods are
 * empty or return null.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ImportExcelAfterClosePanel;

public class ImportExcelAfterCloseScreen	extends com.fs.fisweb.base.BaseOrderScreen {
	private ImportExcelAfterClosePanel ivjImportExcelAfterClosePanel = null;

public ImportExcelAfterCloseScreen() {
	super();
	initialize();
}

public ImportExcelAfterCloseScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}

public ImportExcelAfterCloseScreen(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so the panel is not added until its getter is called.
	super(layout);
}

public String getAccount() {
	return null;
}

private ImportExcelAfterClosePanel getImportExcelAfterClosePanel() {
	if (ivjImportExcelAfterClosePanel == null) {
		try {
			ivjImportExcelAfterClosePanel = new ImportExcelAfterClosePanel();
			ivjImportExcelAfterClosePanel.setName("ImportExcelAfterClosePanel");
			ivjImportExcelAfterClosePanel.setBounds(0, 23, 800, 424);
			// The field is already assigned at this point, so the nested getter call returns this
			// same panel, and the panel's own column settings are passed back to it.
			ivjImportExcelAfterClosePanel.setColumnSettings(getImportExcelAfterClosePanel().getColumnSettings());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImportExcelAfterClosePanel;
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
/**
 * Ignores exceptions raised while building the components.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes the screen and its components.
 */

private void initialize() {
	try {

		setName("ImportExcelAfterCloseScreen");
		setShowPageControlBar(true);
		setSize(800, 450);
		setForeground(java.awt.Color.white);
		setShowTitleBar(true);
		setTitle("IMPORT EXCEL AFTER CLOSE");
		add(getImportExcelAfterClosePanel(), getImportExcelAfterClosePanel().getName());

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ImportExcelAfterCloseScreen aImportExcelScreen;
		aImportExcelScreen = new ImportExcelAfterCloseScreen();
		frame.add("Center", aImportExcelScreen);
		frame.setSize(aImportExcelScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public final void nextPage() {
	
	// The page label is not refreshed here. setPageLabel copies the panel's page when called.
	getImportExcelAfterClosePanel().nextPage();
}
public void prevPage() {
	
	getImportExcelAfterClosePanel().prevPage();

}
public void removeMessages() {
	
	// Clears everything in the panel, not only its messages.
	getImportExcelAfterClosePanel().clearAll();
}
public void requestFocus() {
	
	// Sends focus to the panel instead of the screen itself.
	getImportExcelAfterClosePanel().requestFocus();
}
public void resize() {
	// The panel resizes first, because the screen's height is taken from it. For example, a panel
	// 424 high gives a screen height of 444.
	getImportExcelAfterClosePanel().resize();
	setSize(800, 20 + getImportExcelAfterClosePanel().getSize().height);
}
public void setAccount(String acc) {
}
public void setOrder(Object o) {

}
public void setPageLabel() {
	setPage(getImportExcelAfterClosePanel().getPage());
}
public void setSymbol(String symbol) {
}
protected void setTrader(String trader) {
}
public void showScreen() {
	
	// The base class shows the screen first. The panel then receives the base class's entry flag.
	super.showScreen();
	getImportExcelAfterClosePanel().showScreen(isCanEntry());
}
}
