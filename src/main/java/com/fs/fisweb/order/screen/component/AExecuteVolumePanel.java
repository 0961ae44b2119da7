/*
 * Shows a two-row grid of executed volumes (row 0) and average prices (row 1) in four columns: buy
 * and sell for the O1 pair, then buy and sell for the O2 pair. Calling setAccID or setSecSymbol
 * with a changed value builds an ATa request through generateATa and hands it to changeMessage at
 * index 0. A reply arrives in update, is parsed as RTa and written into the grid cells. Every grid
 * is created lazily by its getter. Cell writes are bracketed by setRepaint(false) and
 * setRepaint(true) so the grid is redrawn once per batch.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.ATa;
import com.fs.fisweb.order.msg.order_web.RTa;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.util.Observable;

public class AExecuteVolumePanel extends com.fs.fisweb.order.screen.component.BaseOrderPanel {
	/**
	 * The four BUY/SELL header grids are not added to the panel by initialize; they are only built
	 * when the header-background setters first call their getters.
	 */
	private ScsGrid buyHeader1 = null;
	private ScsGrid buyHeader2 = null;
    private ScsGrid execVolumeGrid = null;
	private ScsGrid sellHeader1 = null;
	private ScsGrid sellHeader2 = null;
	/**
	 * Current symbol; it is compared with Compare.symbolEquals so that setting the same symbol
	 * again sends no new request, and resetMessage sets it back to null.
	 */
	private String secSymbol;
	private ScsGrid buySellHeader = null;
	/**
	 * Looked up in setSecSymbol from the symbol after TTF_TDR_ToNormalStock converts it.
	 */
	private Securities sec = null;
/**
 * AExecuteVolumePanel constructor comment.
 */
public AExecuteVolumePanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Empties every cell of the executed volume grid.
 */
public void clear() {
	// Repaint is switched off so the grid is not redrawn for each cell, and it is switched back on
	// after the catch so that an exception cannot leave repainting off.
	setRepaint(false);
	try {
		// With the grid's 2 rows and 4 columns this sets 8 cells to null.
		for (int x=0;x<getExecVolumeGrid().getNumberOfRows();x++) {
			for (int y=0;y<getExecVolumeGrid().getNumberOfColumns();y++) {
				getExecVolumeGrid().setGridCell(x,y,null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in AExecuteVolumePanel : clear");
	}
	setRepaint(true);		
}
/**
 * Builds the request for the given symbol, or null when no account or symbol is set.
 */
private ATa generateATa(String symbol) {
	// No request is built without an order screen, an account ID that is neither null nor empty,
	// and a symbol; returning null lets callers pass null to changeMessage.
	if (getOrderScreen() == null) {
		return null;
	} else if (getAccID() == null || symbol == null
				|| Compare.equals(getAccID(),"")) {
		return null;
	} else {
		ATa ata = new ATa(getScreen());
		ata.setAccID(getAccID());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// Users of type 'T' send their user ID as the trader number; every other user type sends
		// the trimmed AO ID.
		if (user.getUserType() != 'T') {
			ata.setTraderNo(user.getAoID().trim());
		} else {
			ata.setTraderNo(user.getUserID());
		}
		ata.setStockSym(symbol);
		// setRequest is called only after the account, trader and symbol fields are filled.
		ata.setRequest();
		return ata;		
	}
}
private static void getBuilderData() {
}
public String getSecSymbol() {
	return secSymbol;
}
private ScsGrid getSellHeader1() {
	if (sellHeader1 == null) {
		try {
			sellHeader1 = new ScsGrid();
			sellHeader1.setName("SellHeader1");
			sellHeader1.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			{
				String[] columnSettings = {
					"SELL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				sellHeader1.setColumnSettings(columnSettings);
			}
			// The x offsets 0, 102, 203 and 305 place the four 100-pixel header grids side by
			// side, in the order buy, sell, buy, sell.
			sellHeader1.setLocation(102, 0);
			sellHeader1.setNumberOfRows(0);
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return sellHeader1;
}
private ScsGrid getSellHeader2() {
	if (sellHeader2 == null) {
		try {
			sellHeader2 = new ScsGrid();
			sellHeader2.setName("SellHeader2");
			sellHeader2.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			{
				String[] columnSettings = {
					"SELL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				sellHeader2.setColumnSettings(columnSettings);
			}
			sellHeader2.setLocation(305, 0);
			sellHeader2.setNumberOfRows(0);
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return sellHeader2;
}
private ScsGrid getBuyHeader1() {
	if (buyHeader1 == null) {
		try {
			buyHeader1 = new ScsGrid();
			buyHeader1.setName("BuyHeader1");
			buyHeader1.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			{
				String[] columnSettings = {
					"BUY|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				buyHeader1.setColumnSettings(columnSettings);
			}
			buyHeader1.setLocation(0,0);
			buyHeader1.setNumberOfRows(0);
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return buyHeader1;
}
private ScsGrid getBuyHeader2() {
	if (buyHeader2 == null) {
		try {
			buyHeader2 = new ScsGrid();
			buyHeader2.setName("BuyHeader2");
			buyHeader2.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			{
				String[] columnSettings = {
					"BUY|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				buyHeader2.setColumnSettings(columnSettings);
			}
			buyHeader2.setLocation(203,0);
			buyHeader2.setNumberOfRows(0);
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return buyHeader2;
}
private ScsGrid getExecVolumeGrid() {
	if (execVolumeGrid == null) {
		try {
			execVolumeGrid = new ScsGrid();
			execVolumeGrid.setName("ExecVolumeGrid");
			{
				// The column order buy, sell, buy, sell matches update, which writes O1 buy, O1
				// sell, O2 buy and O2 sell into columns 0 to 3.
				String[] columnSettings = {
					"BUY|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "SELL|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
					,"BUY|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "SELL|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				execVolumeGrid.setColumnSettings(columnSettings);
			}
			execVolumeGrid.setBackground(java.awt.Color.black);
			execVolumeGrid.setRowSelectBorder(false);
			execVolumeGrid.setForeground(java.awt.Color.white);
			// Row 0 holds the executed volumes and row 1 the average prices; clear and
			// initScreenVariable loop over these 2 rows.
			execVolumeGrid.setNumberOfRows(2);
			execVolumeGrid.setCellSelection(false);
			// y = 20 places the grid directly under buySellHeader, which sits at y = 0.
			execVolumeGrid.setLocation(0, 20);
			execVolumeGrid.setGridTextColor(java.awt.Color.white);
			execVolumeGrid.setShowHeader(false);
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return execVolumeGrid;
}
private ScsGrid getBuySellHeader() {
	if (buySellHeader == null) {
		try {
			buySellHeader = new ScsGrid();
			buySellHeader.setName("BuyHeader1");
			buySellHeader.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			{
				String[] columnSettings = {
					"BUY|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "SELL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					,"BUY|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", "SELL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"
					};
				buySellHeader.setColumnSettings(columnSettings);
			}
			buySellHeader.setLocation(0,0);
			// The built-in column header is hidden, so this single row carries the BUY/SELL labels
			// that initScreenVariable writes.
			buySellHeader.setNumberOfRows(1);
			buySellHeader.setShowHeader(false);
			buySellHeader.setForceChangeFont(true);
			buySellHeader.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		} 
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return buySellHeader;
}
/**
 * Exceptions raised while building the components are ignored.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("AExecuteVolumePanel");
		// A fixed start size; resize later sets the panel to the size of the two added grids.
		setSize(655, 271);
		// Only the volume grid and the combined buy/sell header are added here.
		add(getExecVolumeGrid(), getExecVolumeGrid().getName());
		add(getBuySellHeader(), getBuySellHeader().getName());
	} catch (java.lang.Throwable thex) {
		handleException(thex);
	}
}
/**
 * Applies the screen colours to the grid and fills the buy/sell header.
 */
protected void initScreenVariable() {
	// Every cell of the volume grid takes its colours from the "FORE12" key.
	for (int x=0;x<getExecVolumeGrid().getNumberOfRows();x++) {
		for (int y=0;y<getExecVolumeGrid().getNumberOfColumns();y++) {
			getExecVolumeGrid().setCellBackColor(x,y,getBackground("FORE12"));
			getExecVolumeGrid().setCellForeColor(x,y,getForeground("FORE12"));
		}
	}
	getBuySellHeader().setGridCell(0,0,"BUY");
	getBuySellHeader().setGridCell(0,1,"SELL");
	getBuySellHeader().setGridCell(0,2,"BUY");
	getBuySellHeader().setGridCell(0,3,"SELL");
	// The buy columns (0 and 2) use the inverse of "FORE4" and the sell columns (1 and 3) use the
	// inverse of "FORE6".
	getBuySellHeader().setCellBackColor(0,0,getBackgroundInverse("FORE4"));
	getBuySellHeader().setCellBackColor(0,1,getBackgroundInverse("FORE6"));
	getBuySellHeader().setCellBackColor(0,2,getBackgroundInverse("FORE4"));
	getBuySellHeader().setCellBackColor(0,3,getBackgroundInverse("FORE6"));
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame aFrame;
		aFrame = new Frame();
		com.fs.fisweb.order.screen.component.AExecuteVolumePanel aAExecuteVolumePanel;
		aAExecuteVolumePanel = new com.fs.fisweb.order.screen.component.AExecuteVolumePanel();
		aFrame.add("Center", aAExecuteVolumePanel);
		aFrame.setSize(aAExecuteVolumePanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		// Insets are read after show, once the frame is displayed; the frame is then enlarged by
		// them so that its content area matches the panel size.
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
	
}
public void onLogout() {
	
}
public void resetMessage() {
	// Clearing the symbol as well means a later setSecSymbol with the previous symbol is no longer
	// skipped as a repeat.
	changeMessage(0,null);
	secSymbol = null;
}
public void resize() {
	// The height is the volume grid plus the header row above it, for example 40 + 20 gives 60 if
	// each row is 20 pixels high.
	setSize(
		getExecVolumeGrid().getSize().width,
		getExecVolumeGrid().getSize().height 
			+ getBuySellHeader().getSize().height);
}
public void setAccID(String newAccID) {
	// A null ID is ignored, and an ID that equals the current one ignoring case sends no duplicate
	// request. If no symbol is set yet, generateATa returns null and null is passed to
	// changeMessage.
	if (newAccID == null) {
		return;
	} else {
		if (this.accID != null && this.accID.equalsIgnoreCase(newAccID)) {
			return;
		} else {
			this.accID = newAccID;
		}
	}
	changeMessage(0,generateATa(getSecSymbol()));
}
public void setBuyHeaderBackGround(java.awt.Color bg) {
	getBuyHeader1().setHeaderBackground(bg);
	getBuyHeader2().setHeaderBackground(bg);
}
public void setRepaint(boolean r) {
	// Only the volume grid is toggled, because update and clear write only to that grid.
	getExecVolumeGrid().setRepaint(r);
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	// A null symbol is ignored, and a symbol equal under Compare.symbolEquals returns early, so
	// setting "ABC" twice sends one request.
	if (newSecSymbol == null) {
		return;
	} else {
		if (Compare.symbolEquals(this.secSymbol, newSecSymbol)) {
			return;
		} else {
			this.secSymbol = newSecSymbol;
		}
	}
	sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
	changeMessage(0,generateATa(getSecSymbol()));
}
public void setSellHeaderBackGround(java.awt.Color bg) {
	getSellHeader1().setHeaderBackground(bg);
	getSellHeader2().setHeaderBackground(bg);
}
/**
 * Fills the grid with executed volumes and average prices from an RTa reply.
 */
public void update(Observable msg) {
	// RTa.parse is applied to every notification; when it yields null the notification is ignored
	// and the grid is left unchanged.
	RTa rta = RTa.parse(msg);
	if (rta != null) {
		// This return comes before setRepaint(false), so repainting is never left switched off.
		if (getScreen().getApplet().getMsgM() == null) {
			return;
		}
		setRepaint(false);
		try {
			// Average prices are formatted with 4 decimals through KnFormat.getDouble, while
			// volumes go through KnFormat.getDtoS2 with the argument 11.
			int decAvg = 4;
			getExecVolumeGrid().setGridCell(0,0,KnFormat.getDtoS2(rta.getO1BuyExecVol(),11));
			getExecVolumeGrid().setGridCell(0,1,KnFormat.getDtoS2(rta.getO1SellExecVol(),11));
			getExecVolumeGrid().setGridCell(0,2,KnFormat.getDtoS2(rta.getO2BuyExecVol(),11));
			getExecVolumeGrid().setGridCell(0,3,KnFormat.getDtoS2(rta.getO2SellExecVol(),11));
			getExecVolumeGrid().setGridCell(1,0,KnFormat.getDouble(rta.getO1BuyAvgPr(),decAvg,true));
			getExecVolumeGrid().setGridCell(1,1,KnFormat.getDouble(rta.getO1SellAvgPr(),decAvg,true));
			getExecVolumeGrid().setGridCell(1,2,KnFormat.getDouble(rta.getO2BuyAvgPr(),decAvg,true));
			getExecVolumeGrid().setGridCell(1,3,KnFormat.getDouble(rta.getO2SellAvgPr(),decAvg,true));
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AExecuteVolumePanel : update");
			IFisSystem.println(e);
		}
		// Reached even when a cell write throws, because the catch above only logs the exception.
		setRepaint(true);
	}
}
/**
 * Both time-based update callbacks are empty.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
