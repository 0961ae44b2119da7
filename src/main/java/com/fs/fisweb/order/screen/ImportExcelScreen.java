/*
 * Hosts an import-Excel panel inside a screen with a title bar and page control, fixed at 800
 * wide. Paging, clearing, focus and resizing are handed to the panel. showScreen passes on whether
 * entry is allowed. The order, account, symbol and trader methods are empty or return null.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ImportExcelPanel;

public class ImportExcelScreen	extends com.fs.fisweb.base.BaseOrderScreen {
	private ImportExcelPanel ivjImportExcelPanel1 = null;

public ImportExcelScreen() {
	super();
	initialize();
}

public ImportExcelScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}

public ImportExcelScreen(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so the panel is not added until its getter is called.
	super(layout);
}

public String getAccount() {
	return null;
}

private ImportExcelPanel getImportExcelPanel1() {
	if (ivjImportExcelPanel1 == null) {
		try {
			ivjImportExcelPanel1 = new ImportExcelPanel();
			ivjImportExcelPanel1.setName("ImportExcelPanel1");
			ivjImportExcelPanel1.setBounds(0, 23, 800, 424);
			// The field is already set here, so the nested getter call returns this same panel,
			// and the panel's own column settings are applied to it.
			ivjImportExcelPanel1.setColumnSettings(getImportExcelPanel1().getColumnSettings());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImportExcelPanel1;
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

		setName("ImportExcelScreen");
		setShowPageControlBar(true);
		setSize(800, 450);
		setForeground(java.awt.Color.white);
		setShowTitleBar(true);
		setTitle("IMPORT EXCEL");
		add(getImportExcelPanel1(), getImportExcelPanel1().getName());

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
		ImportExcelScreen aImportExcelScreen;
		aImportExcelScreen = new ImportExcelScreen();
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
	
	// Only the panel's page changes here. The label is updated by setPageLabel.
	getImportExcelPanel1().nextPage();
}
public void prevPage() {
	
	getImportExcelPanel1().prevPage();

}
public void removeMessages() {
	
	// Clears all the panel's contents.
	getImportExcelPanel1().clearAll();
}
public void requestFocus() {
	
	getImportExcelPanel1().requestFocus();
}
public void resize() {
	// The 20 pixels above the panel leave room for the title bar. For example, a panel 424 high
	// gives a screen height of 444.
	getImportExcelPanel1().resize();
	setSize(800, 20 + getImportExcelPanel1().getSize().height);
}
public void setAccount(String acc) {
}
public void setOrder(Object o) {

}
public void setPageLabel() {
	setPage(getImportExcelPanel1().getPage());
}
public void setSymbol(String symbol) {
}
protected void setTrader(String trader) {
}
public void showScreen() {
	
	// The base class shows the screen before the panel learns whether entry is allowed.
	super.showScreen();
	getImportExcelPanel1().showScreen(isCanEntry());
}
}
