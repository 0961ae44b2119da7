/*
 * Shows a read-only grid summarising buy and sell order volumes for one stock, with five labelled
 * rows, a BUY column and a SELL column. Every method reaches the grid through getstockSummaryGrid,
 * which builds it on first use and writes the row labels into column 0. initScreenVariable applies
 * colours and reads the WindowStyle screen property before deciding on a header effect. update
 * parses an RV4 message and fills column 1 with buy figures and column 2 with sell figures, with
 * repainting switched off during the writes.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.order.msg.order_web.RV4;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;

import java.util.Observable;

public class BBuySellSummaryByStockPanel extends BaseOrderPanel {

	/**
	 * Created on the first call to getstockSummaryGrid, so other code should go through that
	 * getter rather than this field.
	 */
	private com.torrenix.awt.ScsGrid stockSummaryGrid = null;
	/**
	 * The default of -1 means no header effect; initScreenVariable applies a style only when the
	 * value is above zero.
	 */
	private int winStyle = -1;

	public int numberOfRows = 5;
	/**
	 * Same titles and widths as the grid's own settings in getstockSummaryGrid, in a shorter form;
	 * it is only handed out by getColumnSettings.
	 */
	private String[] columnSettings = { " ,200", "BUY,125", "SELL,125", " ,58" };

	/**
	 * When set, it decides how many decimals the average prices get in update; when null, update
	 * uses a fixed 4 decimals.
	 */
	private Securities sec;

	public BBuySellSummaryByStockPanel() {
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return false;
	}

	/**
	 * Clears the BUY and SELL value cells, leaving the row labels.
	 */
	public void clear() {
		// Column 0 is skipped so the labels stay; every later column, including the last untitled
		// one, is emptied.
		for (int i = 0; i < getstockSummaryGrid().getNumberOfRows(); i++){
			for (int j = 1; j < getstockSummaryGrid().getNumberOfColumns(); j++){
				getstockSummaryGrid().setGridCell(i, j, (String)null);
			}
		}
	}

	private static void getBuilderData() {}

	/**
	 * @return java.lang.String[][]
	 */
	public String[][] getClipBoardString() {
		return getstockSummaryGrid().getGridString(true);
	}
	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Gets the numberOfRows property (int) value.
	 * @return The numberOfRows property value.
	 * @see #setNumberOfRows
	 */
	public int getNumberOfRows() {
		return numberOfRows;
	}
	/**
	 * Return the stockSummaryGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	public com.torrenix.awt.ScsGrid getstockSummaryGrid() {
		// If the constructor throws, the field stays null and the next call tries again; if a
		// later step throws, the error is swallowed and the partly configured grid is kept.
		if (stockSummaryGrid == null) {
			try {
				stockSummaryGrid = new com.torrenix.awt.ScsGrid();
				stockSummaryGrid.setName("stockSummaryGrid");
				// The widths 200, 125, 125 and 58 match those in columnSettings.
				String[] stockSummaryColumnSettings = { "|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH",
						"BUY|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH", 
						"SELL|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH" };

				stockSummaryGrid.setColumnSettings(stockSummaryColumnSettings);
				stockSummaryGrid.setEnabled(false);
				// The row order must match the order in which update writes its values: total,
				// executed, average price, unexecuted, cancelled.
				String[] TextLabel = {"TOTAL VOLUME (shares)", "EXECUTED VOLUME", "AVERAGE PRICE", "UNEXECUTED VOLUME", "CANCELLED VOLUME"}; 
				for (int i=0; i<TextLabel.length; i++) {
					stockSummaryGrid.setGridCell( i, 0, TextLabel[i]);
				}	
				
				stockSummaryGrid.setGridTextColor(getForeground("FORE12"));
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return stockSummaryGrid;
	}
	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * The exception listener method.
	 * @param exception the Throwable received from the exception source.
	 */
	private void handleException(java.lang.Throwable exception) {}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			
			setName("BBuySellSummaryByStockPanel");
			setSize(667, 134);
			add(getstockSummaryGrid(), getstockSummaryGrid().getName());



		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	protected void initScreenVariable() {

		setBackground(getBackground("BASE1"));

		getstockSummaryGrid().setHeaderBackground(getBackground("TITLE1"));
		getstockSummaryGrid().setHeaderColor(getForeground("TITLE1"));

		// Every cell, labels included, gets the FORE12 colour.
		for (int i=0; i<getstockSummaryGrid().getNumberOfRows(); i++) {
			for (int j=0; j<getstockSummaryGrid().getNumberOfColumns(); j++) {
				getstockSummaryGrid().setCellForeColor(i, j, getForeground("FORE12"));
			}
		}	

		// The property is read first so that a configured WindowStyle can replace the -1 default
		// before the test below.
		manageParameters();	
		if( getWinStyle() > 0){
			getstockSummaryGrid().setHeaderEffect(getWinStyle());
		}

	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();

			BBuySellSummaryByStockPanel aBBuySellSummaryByStockPanel;
			aBBuySellSummaryByStockPanel = new BBuySellSummaryByStockPanel();
			frame.add("Center", aBBuySellSummaryByStockPanel);
			frame.setSize(aBBuySellSummaryByStockPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			// Insets are read after show because AWT reports them only once the frame is
			// displayable; adding them keeps the panel's full size inside the frame's borders.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current winStyle is passed along with the screen properties and the WindowStyle key,
		// and the result is stored back.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	public void onLogin() {}

	public void onLogout() {}

	public void resetMessage() {}

	public void resize() {
		// The panel takes on the grid's current size.
		setSize(getstockSummaryGrid().getSize().width, getstockSummaryGrid().getSize().height);

	}

	public void setAccID(String newAccID){}

	public void setNumberOfRows(int newNumberOfRows) {
		numberOfRows = newNumberOfRows;
	}
	/**
	 * @param r boolean
	 */
	public void setRepaint(boolean r) {
		getstockSummaryGrid().setRepaint(r);
	}
	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(Observable msg) {
		RV4 rv4 = RV4.parse(msg);
		// A null parse result returns before repainting is turned off, so neither the grid nor its
		// repaint state is touched.
		if (rv4 == null)
			return;

		// Ten cells are written below; repainting is turned back on at the end even when an
		// exception is caught, because the catch block does not rethrow.
		setRepaint(false);
		
		try{
			int row = 0, col = 1;
			double unexecuteVol = 0;
			
			//BUY
			unexecuteVol = rv4.getBuyTotalVolume() - (rv4.getBuyExecuteVolume() + rv4.getBuyCancelVolume());
			// row++ moves down one row after each write, so rows 0 to 4 follow the label order.
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyTotalVolume(), 13));
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyExecuteVolume(), 13));
			// With a security known, the number of decimals is computed from the price and the
			// security number.
			if (getSec() != null){
				getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getBuyAvgPrice(), KnFormat.getAvgDecInPriceShrink(rv4.getBuyAvgPrice(), getSec().getSecNumber())));
			}else{
				getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getBuyAvgPrice(), 4));
			}
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(unexecuteVol, 13));
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyCancelVolume(), 13));
			
			//SELL
			row = 0;
			col = 2;
			unexecuteVol = rv4.getSellTotalVolume() - (rv4.getSellExecuteVolume() + rv4.getSellCancelVolume());
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellTotalVolume(), 13));
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellExecuteVolume(), 13));
			if (getSec() != null){
				getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getSellAvgPrice(), KnFormat.getAvgDecInPriceShrink(rv4.getSellAvgPrice(), getSec().getSecNumber())));
			}else{
				getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getSellAvgPrice(), 4));
			}
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(unexecuteVol, 13));
			getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellCancelVolume(), 13));

		}catch( Exception e) {
			IFisSystem.println("Catch Exception in BBuySellSummaryByStockPanel : update");
			IFisSystem.println(e);
		} // end Catch
		setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}


	/**
	 * Returns null until setSec is called, which sends update down the fixed 4-decimal branch.
	 */
	public Securities getSec() {
		return sec;
	}

	public void setSec(Securities sec) {
		this.sec = sec;
	}


}
