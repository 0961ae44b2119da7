/*
 * Shows one security's odd-lot market in three grids stacked top to bottom. They hold the three
 * best bids and offers with volumes, a ceiling/floor/high/low/last/average block, and volume and
 * trade counts per board. update passes only ROT messages with sub type 1 to setGridValue.
 * setGridValue clears every data cell and refills all three grids, colouring prices against the
 * security's close price. setSecSymbol only clears the grids and stores the symbol; it sends no
 * request. initScreenVariable creates compare and loads the window style, and setGridValue relies
 * on compare, so it must run before any data arrives.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_OddLotTrade;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.AOT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 *	 SOddLotStockInfoPanel is a screen for displaying odd lot's 3 price,
 *	 odd lot's total trade, volume information.
 */

public class SOddLotStockInfoPanel extends BasePanel {
   /**
    * 3 rows, one per price level; row i holds the i-th best bid volume, bid price, offer price and
    * offer volume. It sits at the top of the panel, 308 by 80 pixels.
    */
   private ScsGrid oddLot3PriceGrid = null;
   /**
    * Label and value pairs placed at y=80. Columns 0 and 3 hold labels, 1 and 4 hold values, and 2
    * is a 3-pixel spacer.
    */
   private ScsGrid stockInfoGrid = null;
   /**
    * Placed at y=140. Row 0 is labelled Main and row 1 Odd, with volume and trade count beside
    * each label.
    */
   private ScsGrid boardInfoGrid = null;
   private String secSymbol = null;
   private DPCompare compare;
   /**
    * Header effect style. 0 means no effect is applied; manageParameters replaces it with the
    * WindowStyle property.
    */
   private int winStyle = 0;

   /**
    * SOddLotStockInfoPanel constructor.
    */
   public SOddLotStockInfoPanel() {
      super();
      initialize();
   }
   /**
    * SOddLotStockInfoPanel constructor.
    * @param layout LayoutManager
    */
   public SOddLotStockInfoPanel(LayoutManager layout) {
      // This constructor skips initialize, so the grids are not added to the panel. They are still
      // built on first access through their getters.
      super(layout);
   }
   /**
    *    checkCancelMessage method
    */
   protected boolean checkCancelMessage(int market, MessageBase oldMsg) { 
      return true; 
   }
   /**
    *    checkRequestMessage method
    */
   protected boolean checkRequestMessage(int market, MessageBase newMsg) { 
      return true; 
   }
   /**
    *    Clear all field data.
    */
   public void clear() {
      // Wipes only data cells: every cell of the price grid, which has no labels, and columns 1
      // and 4 of the info grid. On the board grid it wipes column 1 onward. The label columns
      // survive.
      setRepaint(false);
      for (int row = 0; row < getOddLot3PriceGrid().getNumberOfRows(); row++) {
         for (int col = 0; col < getOddLot3PriceGrid().getNumberOfColumns(); col++) {
            getOddLot3PriceGrid().setGridCell(row, col, null);
         }
      }
      for (int row = 0; row < getStockInfoGrid().getNumberOfRows(); row++) {
         getStockInfoGrid().setGridCell(row, 1, null);
         getStockInfoGrid().setGridCell(row, 4, null);
      }
      for (int row = 0; row < getBoardInfoGrid().getNumberOfRows(); row++) {
         for (int col = 1; col < getBoardInfoGrid().getNumberOfColumns(); col++) {
            getBoardInfoGrid().setGridCell(row, col, null);
         }
      }
      setRepaint(true);
   }
   /**
    * Builds the AOT request for the odd lot's 3 best prices.
    */
   private AOT generateAOT() {
      Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
      if (sec != null) {
         // The long security number is cast to int for the AOT request; a number beyond int range
         // would wrap.
         int secNumber = (int) sec.getSecNumber();
         AOT aot = new AOT(getScreen());
         aot.setSecurNo(secNumber);
         // Asks for the first page with 10 items per page.
         aot.setPageNumber(1);
         aot.setItemPerPage(10);
         aot.setRequestDynamic();
         return aot;
      }
      return null;
   }
   /**
    * Gets the boardInfoGrid property (ScsGrid) value.
    * @return The boardInfoGrid property value.
    */
   private ScsGrid getBoardInfoGrid() {
      if (boardInfoGrid == null) {
         try {
            boardInfoGrid = new com.torrenix.awt.ScsGrid();
            boardInfoGrid.setName("BoardInfoGrid");
            // The label column has an empty header, and the last column is a 3-pixel spacer.
            String columnSettings[] = { "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                  "VOLUME|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH", "#TRD|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
                  "|RIGHT|CENTER|3|false|true|false|VARIABLEWIDTH" };
            boardInfoGrid.setColumnSettings(columnSettings);
           boardInfoGrid.setLocation(0,140);
            boardInfoGrid.setEnabled(false);
            boardInfoGrid.setNumberOfRows(2);
            boardInfoGrid.setGridCell(0, 0, "Main");
            boardInfoGrid.setGridCell(1, 0, "Odd");
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return boardInfoGrid;
   }
   private static void getBuilderData() {
   }
   /**
    * Gets the oddLot3PriceGrid property (ScsGrid) value.
    * @return The oddLot3PriceGrid property value.
    */
   private ScsGrid getOddLot3PriceGrid() {
      if (oddLot3PriceGrid == null) {
         try {
            oddLot3PriceGrid = new com.torrenix.awt.ScsGrid();
            oddLot3PriceGrid.setName("OddLot3PriceGrid");
            String columnSettings[] = { "VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
            		          "BID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            		          "OFFER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            		          "VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH"};
            oddLot3PriceGrid.setColumnSettings(columnSettings);
            oddLot3PriceGrid.setBounds(0, 0, 308, 80);
            oddLot3PriceGrid.setEnabled(false);
            // Three rows, one for each of the best three levels that setGridValue writes.
            oddLot3PriceGrid.setNumberOfRows(3);
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return oddLot3PriceGrid;
   }
   /**
    * Gets the secSymbol property (String) value.
    * @return The secSymbol property value.
    * @see #setSecSymbol
    */
   public String getSecSymbol() {
      return secSymbol;
   }
   /**
    * Gets the stockInfoGrid property (ScsGrid) value.
    * @return The stockInfoGrid property value.
    */
   private ScsGrid getStockInfoGrid() {
      if (stockInfoGrid == null) {
         try {
            stockInfoGrid = new com.torrenix.awt.ScsGrid();
            stockInfoGrid.setName("StockInfoGrid");
            String columnSettings[] = { "Col1|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
                  "Col2|RIGHT|CENTER|73|false|true|false|VARIABLEWIDTH",
                  "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
                  "Col3|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH",
                  "Col4|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH" };
            stockInfoGrid.setColumnSettings(columnSettings);
            stockInfoGrid.setLocation(0,80);
            stockInfoGrid.setEnabled(false);
            // No header is shown; the labels sit in columns 0 and 3 instead.
            stockInfoGrid.setShowHeader(false);
            stockInfoGrid.setNumberOfRows(3);
            // row counts 0 to 2 down column 0, then resets for column 3. Each row therefore pairs
            // Ceil/Floor, High/Low and Last/Avg.
            int row = 0;
            int col = 0;
            stockInfoGrid.setGridCell(row++, col, "Ceil");
            stockInfoGrid.setGridCell(row++, col, "High");
            stockInfoGrid.setGridCell(row++, col, "Last");
            row = 0; col = 3;
            stockInfoGrid.setGridCell(row++, col, "Floor");
            stockInfoGrid.setGridCell(row++, col, "Low");
            stockInfoGrid.setGridCell(row++, col, "Avg.");
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return stockInfoGrid;
   }
   public int getWinStyle() {
      return winStyle;
   }
   /**
    * Ignores exceptions raised while building the widgets.
    */
   private void handleException(java.lang.Throwable exception) {
   }
   /**
    * Method : initialize - initalize all widget and constraint
    */
   private void initialize() {
      try {
         setName("SOddLotStockInfoPanel");
         setSize(277, 236);
         add(getStockInfoGrid(), getStockInfoGrid().getName());
         add(getOddLot3PriceGrid(), getOddLot3PriceGrid().getName());
         add(getBoardInfoGrid(), getBoardInfoGrid().getName());
      } catch (java.lang.Throwable ivjExc) {
         handleException(ivjExc);
      }
   }
   /**
    * Initialize feature based on screen preferences
    */
   protected void initScreenVariable() {
      compare = new DPCompare(getSchema());
      getOddLot3PriceGrid().setHeaderBackground(getBackground("TITLE1"));
      getOddLot3PriceGrid().setHeaderColor(getForeground("TITLE1"));
      getBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
      getBoardInfoGrid().setHeaderColor(getForeground("TITLE1"));
      // Label cells in both label columns take the title colour so they stand apart from values.
      for (int i = 0; i < getStockInfoGrid().getNumberOfRows(); i++) {
         getStockInfoGrid().setCellForeColor(i, 0, getForeground("TITLE1"));
         getStockInfoGrid().setCellForeColor(i, 3, getForeground("TITLE1"));
      }
      for (int i = 0; i < getBoardInfoGrid().getNumberOfRows(); i++) {
         getBoardInfoGrid().setCellForeColor(i, 0, getForeground("TITLE1"));
      }
      setBackground(getBackground("BASE1"));
      // Must run before the winStyle check below, because it loads the value tested there.
      manageParameters();
      // set window style
      if (getWinStyle() > 0) {
         getOddLot3PriceGrid().setHeaderEffect(getWinStyle());
         getOddLot3PriceGrid().refresh();
         getBoardInfoGrid().setHeaderEffect(getWinStyle());
         getBoardInfoGrid().refresh();
      }
   }
   /**
    * main entrypoint - starts the part when it is run as an application
    * @param args java.lang.String[]
    */
   public static void main(String[] args) {
      try {
         Frame aFrame;
         aFrame = new Frame();
         SOddLotStockInfoPanel aSOddLotStockInfoPanel;
         aSOddLotStockInfoPanel = new com.fs.fisweb.market.screen.component.SOddLotStockInfoPanel();
         aFrame.add("Center", aSOddLotStockInfoPanel);
         aFrame.setSize(aSOddLotStockInfoPanel.getSize());
         aFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               System.exit(0);
            };
         });
         // Insets are read after the frame is shown, because AWT reports them only once the frame
         // is displayed. The frame then grows by its borders so the panel keeps its full size.
         aFrame.show();
         Insets insets = aFrame.getInsets();
         aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top
               + insets.bottom);
         aFrame.setVisible(true);
      } catch (java.lang.Throwable exception) {
         System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
         exception.printStackTrace(System.out);
      }
   }
   /**
    * Reads the window style from the screen properties.
    */
   private void manageParameters() {
      // Falls back to the current winStyle when the screen properties lack WindowStyle.
      setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
   }
   public void resize() {
   }
   /**
    * setGridValue method
    */
   private void setGridValue(LT_OddLotTrade oddLotAll) {
      // With no data or an unknown symbol, the grids keep what they show.
      if (oddLotAll == null) return;
      Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
      if (sec == null) return;	
      setRepaint(false);
      // Data cells are emptied first so no value from an earlier message outlasts this refill.
      clear();
      compare.setSec(sec);
      // When top prices are missing, the price grid stays empty. Otherwise levels 0, 1 and 2 are
      // read by index.
      if(oddLotAll.getTopPrice()!=null)
	  {
		 for(int i=0; i<3; i++) 
		 {	
		 	getOddLot3PriceGrid().setCellForeColor(i, 0, getForeground("FORE10"));
		 	getOddLot3PriceGrid().setGridCell(i, 0, KnFormat.getDouble(oddLotAll.getTopPrice(i).getBidShares(),0, true));
			getOddLot3PriceGrid().setCellForeColor(i, 3, getForeground("FORE10"));
		 	getOddLot3PriceGrid().setGridCell(i, 3, KnFormat.getDouble(oddLotAll.getTopPrice(i).getOfferShares(),0, true));
			// Each price cell follows the same order: compare against the close price to pick
			// colours, set the text, then display into the target cell.
			compare.compareS(oddLotAll.getTopPrice(i).getBidPrice(), sec.getClosePrice());
		 	compare.setText(KnFormat.getPrice(oddLotAll.getTopPrice(i).getBidPrice(), sec.getDecInPrice()));
		 	compare.displayField(getOddLot3PriceGrid(), i, 1);
			compare.compareS(oddLotAll.getTopPrice(i).getOfferPrice(), sec.getClosePrice());
		 	compare.setText(KnFormat.getPrice(oddLotAll.getTopPrice(i).getOfferPrice(), sec.getDecInPrice()));
		 	compare.displayField(getOddLot3PriceGrid(), i, 2);
		 }
	 }
	
	// hasTraded is passed to getPrice for high, low and last, which decides how a price with no
	// trades is shown.
	boolean hasClosed =(sec.getClosePrice()>0);
	boolean hasTraded=(oddLotAll.getLastSalePrice()>0);
	compare.compareS(sec.getCeiling(), sec.getClosePrice());
	compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
	compare.displayField(getStockInfoGrid(), 0, 1);
	// When no close price is known, the floor is compared against 1.0 instead. The foreground is
	// set to white in both branches after the comparison.
	if(hasClosed) 
	{
		 compare.compareS(sec.getFloor(), sec.getClosePrice());
		 compare.setForeground(Color.white);
	}
	else {
		 compare.compareS(sec.getFloor(), 1.0);
		 compare.setForeground(Color.white);
	}
	compare.setText(KnFormat.getPrice(sec.getFloor(),sec.getDecInPrice()));
	compare.displayField(getStockInfoGrid(), 0, 4);
	
	compare.compareS(oddLotAll.getHighPrice(), sec.getClosePrice());
	compare.setText(KnFormat.getPrice(oddLotAll.getHighPrice(), hasTraded, sec.getDecInPrice()));
  	compare.displayField(getStockInfoGrid(), 1, 1);
	compare.compareS(oddLotAll.getLowPrice(), sec.getClosePrice());
	compare.setText(KnFormat.getPrice(oddLotAll.getLowPrice(),hasTraded, sec.getDecInPrice()));
	compare.displayField(getStockInfoGrid(), 1, 4);
	// The last sale uses compareU instead of compareS like the other prices.
	compare.compareU(oddLotAll.getLastSalePrice(), sec.getClosePrice());
    compare.setText(KnFormat.getPrice(oddLotAll.getLastSalePrice(),hasTraded, sec.getDecInPrice()));
	compare.displayField(getStockInfoGrid(), 2, 1);
	// The average is written without comparison, using the security's own average decimals.
	compare.notCompare();
	compare.setText(KnFormat.getDouble(oddLotAll.getAvgPrice(),sec.getAvgDecInPrice(), true));
	compare.displayField(getStockInfoGrid(), 2, 4);
	// Row 0 takes the odd-lot totals from getTotalVolume and getTotalTrade, and row 1 takes
	// getSecTotalShare and getSecTotalTrade, all in colour FORE3.
	Color fore3= getForeground("FORE3");
	getBoardInfoGrid().setCellForeColor(0, 1, fore3);
	getBoardInfoGrid().setGridCell(0, 1, KnFormat.getLong(oddLotAll.getTotalVolume()));
	getBoardInfoGrid().setCellForeColor(0, 2, fore3);
	getBoardInfoGrid().setGridCell(0, 2, KnFormat.getLong(oddLotAll.getTotalTrade()));
	getBoardInfoGrid().setCellForeColor(1, 1, fore3);
	getBoardInfoGrid().setGridCell(1, 1, KnFormat.getLong(oddLotAll.getSecTotalShare(),true));
	getBoardInfoGrid().setCellForeColor(1, 2, fore3);
	getBoardInfoGrid().setGridCell(1, 2, KnFormat.getLong(oddLotAll.getSecTotalTrade(),true));
	setRepaint(true);
	}
   /**
    * This is a general method for disabling the flickering by suspend repainting of all widgets of this frame.
    * 
    * @param r boolean
    */
   public void setRepaint(boolean r) {
      // All three grids switch together, so a bulk update draws once across the whole panel.
      getOddLot3PriceGrid().setRepaint(r);
      getStockInfoGrid().setRepaint(r);
      getBoardInfoGrid().setRepaint(r);
   }
   /**
    * Sets the current security symbol and clears the displayed data when it changes.
    */
   public void setSecSymbol(String newSecSymbol) {
      // The same symbol is a no-op. A new one clears the grids before it is stored; data appears
      // only when a matching ROT message arrives.
      if (Compare.symbolEquals(secSymbol, newSecSymbol))
         return;
      clear();
      secSymbol = newSecSymbol;
      
   }
   /**
    * Sets the window style used for the grid header effect.
    */
   public void setWinStyle(int newWinStyle) {
      winStyle = newWinStyle;
   }
   /**
    * Update odd-lot data to panels.
    */
   public void update(Observable msg) {
	  // parse may give null. Only ROT messages (matched case-sensitively) with sub type 1 fill the
	  // grids; all others are ignored.
	  LT_OddLotTrade oddLotAll = LT_OddLotTrade.parse(msg);
      if (oddLotAll == null) return;
	  if(oddLotAll.getLastUpdatedMsgType().equals("ROT") && oddLotAll.getLastUpdatedMsgSubType()==1) 
	  {
	      setGridValue(oddLotAll);
		  return;
	  }
   }
   /**
    * Both Bsct hooks are left empty, so only update changes the display.
    */
   public void updateBsctByTime(Object[] updatedBsctObj) {
   } 
   public void updateBsctSometimes(Object[] updatedBsctObj) {
   }
}
