/*
 * Wraps a view-port panel in a screen with paging, a page label and clipboard copy. initialize
 * adds the panel and a one-row account-name grid and hands that grid and a name label to the
 * panel. It then sets the title, applies the Clipboard property and sizes the screen to the panel.
 * Symbol, trader and page operations delegate to the panel, and paging, update and removeMessages
 * keep the page label in step with the panel's page number. main shows the screen alone in a
 * Frame.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.Observable;

public class BViewPortScreen extends com.fs.fisweb.base.BaseOrderScreen {

	private com.fs.fisweb.order.screen.component.BViewPortPanel ivjViewPort1 = null;
	private java.awt.Label ivjNameLabel = null;
	private com.torrenix.awt.ScsGrid ivjAccNameGrid = null;

public BViewPortScreen() {
	super();
	initialize();
}

public BViewPortScreen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Skips initialize, so the panel and grid are not added and no colors or parameters are applied.
 */
public BViewPortScreen(LayoutManager layout) {
	super(layout);
}

	public void copyToClipboard() {
		// Three rows are added to the panel's row count. For example, 10 rows and 5 column
		// settings give a 13x5 table, which the panel's clipboard string fills from (0,0).
		int row = getViewPort1().getRowsCount() + 3;
		int col = getViewPort1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);

		mapTable.addSubTable(getViewPort1().getClipBoardString(), 0, 0, row, col);

		mapTable.copyToClipboard();
	}
	
public String getAccount() {
	return null;
}

private static void getBuilderData() {
}

/**
 * Return the NameLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getNameLabel() {
	// Never added to this screen; initialize only gives it to the panel, with BASE1 background and
	// yellow text.
	if (ivjNameLabel == null) {
		try {
			ivjNameLabel = new java.awt.Label();
			ivjNameLabel.setName("NameLabel");
			ivjNameLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjNameLabel.setText("");
			ivjNameLabel.setBounds(170,0,400,20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNameLabel;
}

	
/**
 * Return the AccNameGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private com.torrenix.awt.ScsGrid getAccNameGrid() {
	if (ivjAccNameGrid == null) {
		try {
			ivjAccNameGrid = new com.torrenix.awt.ScsGrid();
			ivjAccNameGrid.setName("AccNameGrid");
			ivjAccNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjAccNameGrid.setBounds(170, 0, 400, 20);
			// This second setFont replaces the Arial font, so the grid draws in Dialog bold.
			ivjAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			String viewPortGridcolumnSettings[] = {
				"|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH",
			};
			ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
			ivjAccNameGrid.setSelectedBlankRow(false);
			ivjAccNameGrid.setCustomizeGrid(false);
			ivjAccNameGrid.setRowSelectColor(Color.white);
			ivjAccNameGrid.setRowSelectBorder(false);
			// One row, one column and no header make the grid act as a single-line name display
			// over the panel.
			ivjAccNameGrid.setNumberOfRows(1);
			ivjAccNameGrid.setShowHeader(false);
			ivjAccNameGrid.setGridTextColor(Color.white);	
			ivjAccNameGrid.setBackground(getBackground("BASE1"));
			ivjAccNameGrid.setForeground(Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameGrid;
}

public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
	return null;
}

public String getSecSymbol() {
	return getViewPort1().getStockSym();
}

public String getTrader() {
	return getViewPort1().getAo_Id();
}

/**
 * Return the ViewPort1 property value.
 * @return com.fs.fisweb.order.screen.component.BViewPortPanel
 */
private com.fs.fisweb.order.screen.component.BViewPortPanel getViewPort1() {
	if (ivjViewPort1 == null) {
		try {
			ivjViewPort1 = new com.fs.fisweb.order.screen.component.BViewPortPanel();
			ivjViewPort1.setName("ViewPort1");
				// Placed at y=25, just below the 20-pixel-high name grid at y=0.
				ivjViewPort1.setLocation(0, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjViewPort1;
}

/**
 * Ignores exceptions raised while building components.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
   }
	
/**
 * Builds the screen and applies its colors and parameters.
 */
private void initialize() {
	// Exceptions here are discarded by handleException, and the color, label and sizing steps
	// after the block still run.
	try {
		setName("BViewPortScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(824, 216);
		setShowTitleBar(true);
		setAuthorizeType('T');
		add(getViewPort1(), getViewPort1().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Colors come straight from the applet's BASE1 color field.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	
	getNameLabel().setBackground(getBackground("BASE1"));
	getNameLabel().setForeground(Color.yellow);
	getViewPort1().setNameLabel(getNameLabel());
	getViewPort1().setNameGrid(getAccNameGrid());
	setTitle("VIEW PORT");
	setPageLabel();
	// The Clipboard property's default is the current flag, already set true above, so copying
	// stays on unless the property turns it off.
	manageParameter();
	// Must come after the panel exists, because the screen size is taken from the panel.
	resize();
}

/**
 * Builds a Frame around the screen, sized to it, that exits the JVM when closed.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;

		frame = new java.awt.Frame();
		BViewPortScreen aBViewPortScreen = new BViewPortScreen();
		frame.add("Center", aBViewPortScreen);
		frame.setSize(aBViewPortScreen.getSize());
      	frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0);
		};
	});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameter() {
	setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
}

public void nextPage() {
	getViewPort1().nextPage();
	setPageLabel();
}

public void prevPage() {
	getViewPort1().prevPage();
	setPageLabel();
}

/**
 * The base class clears its messages first, then the panel resets its message and clears its
 * contents.
 */
public void removeMessages() {
	super.removeMessages();
	getViewPort1().resetMessage();
	getViewPort1().clear();
}

public void requestFocus() {
	getViewPort1().requestFocus();
}

public void resize() {
	int nWidth = getViewPort1().getSize().width;
	// 20 pixels are added unless both the page control bar and the title bar are hidden. For
	// example, a panel of 824x196 with a title bar gives 824x216.
	int nHeight = (!isShowPageControlBar() && !isShowTitleBar() ? 0 : 20);
	nHeight+= getViewPort1().getSize().height;
	
	setSize(nWidth,nHeight);
}

public void setAccount(String acc) {
}

public void setOrder(Object ord) {
}

private void setPageLabel() {
	setPage(getViewPort1().getPageNumber());
}

public void setSymbol(String s) {
	getViewPort1().setStockSym(s);
}

public void setTrader(String t) {
	getViewPort1().setAo_Id(t);
}

/**
 * Refreshes the page label after each update, since the panel's page number may have changed.
 */
public void update(Observable o, Object r) {
	super.update(o, r);
	setPageLabel();
}
}
