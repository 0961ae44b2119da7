/*
 * Shows a full price summary for one security: a symbol entry box, name, sector, type and market
 * labels, two detail grids of prices and buy, sell and open figures, a one-row bar grid and two
 * child panels. Pressing Enter in the box looks the symbol up and calls setSecSymbol, which puts
 * dynamic A02 and A40 requests into message slots 0 and 1 and passes the symbol to the child
 * panels. Incoming messages reach update, which forwards them to the child panels and then fills
 * this panel's cells. R02 price fields go into grid 1, R40 buy, sell and open figures go into grid
 * 2 and the bar, and market-by-price side, volume and time go into grid 1. Cached previous values
 * decide when a changed cell gets highlight colours, and callHighlight runs blink threads for
 * pre-open and projected prices. initScreenVariable must run before update or clear, since it
 * creates the compare helper and the two DPHighlight wrappers they use.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.MarketPrice;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.List;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Extends BasePanel and overrides its hooks initScreenVariable, update, updateBsctSometimes,
 * clear, destroy and the check*Message methods. Child components are created lazily by their
 * getters and are added and wired together in initialize.
 */
public  class MarketAllPriceInfoPanel extends BasePanel{    
  
  private java.awt.Label ivjStockNameLabel = null;
  private java.awt.Label ivjLabel2 = null;

  private TextAutoPanel ivjSymbolText = null;
  private ScsGrid ivjDetailGrid1 = null;
  private ScsGrid ivjDetailGrid2 = null;
  /**
   * A single formatting helper reused for every cell write. Each write sets a colour mode
   * (compareW, compareT, compareTVax, compareU or notCompare) and the text on this one object
   * before displayField draws it, so those steps must stay in that order.
   */
  private DPCompare compare;
  /**
   * The current blink description and its runner thread. Both are replaced on each callHighlight,
   * and clearHighLight acts only while hg is non-null.
   */
  private GridHighlight hg = null;
  private java.awt.Color blinkedFg;
  private java.awt.Color blinkedBg;
  /**
   * Passed to GridHighlight.setTime_delay for every blink started by callHighlight.
   */
  private int blinkedTime = 500;
  private BlinkHighlight bh = null;
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private String SecSymbol;
  /**
   * When true, blinking cells use black text on the compare foreground colour, and the open and
   * projected prices are also coloured against the prior close. It is read from the
   * BlinkColorCompareClosePrice screen property in manageparameters.
   */
  private boolean BlinkColorCompareClosePrice;
  /**
   * Read from the WindowStyle screen property; it is only stored and returned here.
   */
  private int WindowStyle;
  private Market3PricePanel ivjMarket3PricePanel = null;
  /**
   * Last sale from the latest R02 or market-by-price update. update copies it to prevLastSale
   * before overwriting it so a change can be detected, and clear resets it to 0 so the first tick
   * after a symbol switch is not highlighted.
   */
  private double lastsale = 0;       //tmp set to last sale    
  private double closeprice = 0;     //grid 1
  /**
   * Volume holds the latest market-by-price volume, while volume, further down, keeps the value
   * from the previous update; the two names differ only in case.
   */
  private long Volume = 0;
  /**
   * setAVG, deal, high, low, openValue, buyValue, sellValue and side hold the value last shown so
   * update can flag a change. A stored 0, or ' ' for side, means no value yet, so the first value
   * that arrives is never highlighted.
   */
  private double setAVG = 0;
  private long deal = 0;
  private double high ;
  private double low = 0;
  private double openValue ;
  private double buyValue ;
  private double sellValue = 0;
  private char side = ' ';
  private long volume = 0;
  private TransactionBarPanel ivjTransactionBarPanel1 = null;
  protected DPHighlight dpHighlight1;
  protected DPHighlight dpHighlight2;
  private java.awt.Color HighlightBackground;
  private java.awt.Color HighlightForeground;
  private java.awt.Label ivjline1 = null;
  private java.awt.Label ivjline2 = null;
  private java.awt.Label ivjline3 = null;
  private java.awt.Label ivjline4 = null;
  private java.awt.Label ivjlineTop = null;
  private ScsGrid ivjgrapGrid = null;
  private java.awt.Label ivjMarketStatus = null;
  private java.awt.Label ivjSectorName = null;
  private java.awt.Label ivjSecType = null;
  private java.awt.Label ivjMarketStatusLabel = null;
  private java.awt.Label ivjSectorNameLabel = null;
  private java.awt.Label ivjSecTypeNamelabel = null;
  /**
   * Set by requestFocus. The next focus loss from the symbol box pulls focus back once and clears
   * the flag; removeMessages also clears it.
   */
  private boolean Lostfocus = false;
  
	/**
	 * Bridges key and focus events from the symbol text box to symbolText_KeyPressed and
	 * symbolText_FocusLost through connEtoC1 and connEtoC2. Events from any other source are
	 * ignored.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener {
	    public void focusGained(java.awt.event.FocusEvent e) {}
	    public void focusLost(java.awt.event.FocusEvent e) {
		    if (e.getSource() == MarketAllPriceInfoPanel.this.getSymbolText()) 
			    connEtoC2(e);
	    }
	    public void keyPressed(java.awt.event.KeyEvent e) {
		    if (e.getSource() == MarketAllPriceInfoPanel.this.getSymbolText()) 
			    connEtoC1(e);
	    }
	    public void keyReleased(java.awt.event.KeyEvent e) {}
	    public void keyTyped(java.awt.event.KeyEvent e) {}
	}

  /**
   * Builds, positions and adds every child component and attaches the listeners. Setup that needs
   * the screen waits for initScreenVariable.
   */
  public MarketAllPriceInfoPanel() {
    super();
    initialize();
  }
  /**
   * Unlike the no-argument constructor, this one does not call initialize, so no children are
   * added and no listeners are attached.
   */
  public MarketAllPriceInfoPanel(java.awt.LayoutManager layout) {
    super(layout);
  }
  /**
   * Starts a blinking highlight of compare's current text in one grid cell. If the cell already
   * holds the same text, ignoring case, the running blink is left alone. Otherwise the previous
   * blink is stopped first, and blank text stops there. mkt is passed through as the market
   * status: update passes 'P' for the open prices and 'A' for the projected close.
   */
  public void callHighlight(DPCompare compare, ScsGrid grid, int row, int col,char mkt){		
  		if( grid != null ) {
			if( grid.getGridCell( row, col ) != null ) {
				if( grid.getGridCell( row, col ).equalsIgnoreCase( compare.getText() ) ) {
					return;
				}
			}
		}
		
		// This must come before the new GridHighlight is built, because clearHighLight drops hg
		// and resets the old blink's colours.
		clearHighLight();
		if(hg == null)
			hg = new GridHighlight();
		try{
			if(compare.getText().trim().equalsIgnoreCase(""))
				return;
			hg.setText(compare.getText());
			hg.setGrid(grid);
			hg.setFg(compare.getForeground());
			hg.setBg(compare.getBackground());
			// With BlinkColorCompareClosePrice on, the blink shows black text on the compare
			// foreground colour; otherwise the configured blinkedFg and blinkedBg are used.
			if( isBlinkColorCompareClosePrice() ) {
				hg.setBlinkFg( java.awt.Color.black );	
				hg.setBlinkBg( compare.getForeground() );
			} else {
				hg.setBlinkFg(blinkedFg);	
				hg.setBlinkBg(blinkedBg);
			}
		
			hg.setRow(row);
			hg.setColoum(col);
			hg.setMkStatus(mkt);
			hg.setTime_delay(blinkedTime);
			// A new BlinkHighlight thread is started on each call; the previous one was reset
			// through clearHighLight above.
			bh = new BlinkHighlight();
			bh.setHighlightObj(hg);
			bh.start();
		}catch(Exception e){
			IFisSystem.println("Exception at CallHighlight");
		}
	}  
	
	/*
	 * @see com.fs.fisweb.base.BasePanel#checkCancelMessage(int, com.fs.fisweb.base.MessageBase)
	 */
	
	protected boolean checkCancelMessage(int index,MessageBase msg) {
		// Every index and message is accepted for cancellation.
		return true;
	}
	
	/**
	 * Switches compare to the highlight colours before a changed value is redrawn. The background
	 * comes from HighlightBackground, and the foreground comes from HighlightForeground or, when
	 * that is null, from the foreground compare already had.
	 */
	private void checkColorHighlight() {
		
		if( getHighlightForeground() != null ) {
			compare.compareHighlight( getHighlightBackground(), getHighlightForeground() );	
		} else {
			compare.compareHighlight( getHighlightBackground(), compare.getForeground() );
		}
	}
	
  /*
	 * @see com.fs.fisweb.base.BasePanel#checkRequestMessage(int, com.fs.fisweb.base.MessageBase)
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/*
	 * @see com.fs.fisweb.base.BasePanel#clear()
	 */
	public void clear() {
		// Resets the cached last sale, close and volume so the next update for a new symbol is not
		// counted as a change. It then stops any blink and clears the Proj value cell (5,2)
		// through dpHighlight1, which initScreenVariable must have created.
		lastsale = 0;       //tmp set to last sale    
	    closeprice = 0;     //grid 1
	    Volume = 0;
		clearHighLight();
		dpHighlight1.clearField( 5, 2 );
	}
	/**
	 * Acts only while hg is set: it nulls hg, returns the blink runner's cell to its default
	 * colours and turns highlighting off.
	 */
	public void clearHighLight(){
		if(hg != null){
			hg = null;
			bh.toDefaultColor();
			bh.setHighlight(false);
		}
	}
  /**
   * Any Throwable from the handler goes to handleException and does not propagate back into AWT
   * event dispatch.
   */
  private void connEtoC1(java.awt.event.KeyEvent arg1) {
    try {
      symbolText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC2(java.awt.event.FocusEvent arg1) {
    try {
      symbolText_FocusLost(arg1);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /*
	 * @see com.fs.fisweb.base.BasePanel#destroy()
	 */
	public void destroy() {
		// Runs the base teardown first, then destroys the two DPHighlight wrappers created in
		// initScreenVariable.
		super.destroy();
		dpHighlight1.destroy();
		dpHighlight2.destroy();
	}  
  
  /**
   * Builds a dynamic A02 request for the symbol's security number, or returns null when the symbol
   * is not in SecuritiesTable. setSecSymbol passes the result, null included, straight to
   * changeMessage for slot 0.
   */
  private A02 generateA02(String symbol) {
		Securities sec;

		sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	  
  }  
  /**
   * Uses the same lookup as generateA02 and produces an A40 request for message slot 1, or null
   * for an unknown symbol.
   */
  private A40 generateA40(String symbol) {
		Securities sec;

		sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		}
		return null;
	  
  }  
  /**
   * Lazily builds the 7-row main price grid at (288,50). setInitialData and update put labels in
   * columns 0, 4 and 8, colons in columns 1, 5 and 9 and values in columns 2, 6 and 10. Columns 3,
   * 7 and 11 are never written.
   */
  private ScsGrid getDetailGrid1() {
  	if (ivjDetailGrid1 == null) {
	  try {
	    ivjDetailGrid1 = new ScsGrid();
	    ivjDetailGrid1.setName("DetailGrid1");
	    
	    String[] ivjLocal41columnSettings = {
		 					"|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH",
						  	"|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH",
						  	"|LEFT|LEFT|45|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH",
						  	"|RIGHT|RIGHT|68|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH",
						  	"|LEFT|LEFT|42|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH",
						  	"|RIGHT|RIGHT|43|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"
							};
	    ivjDetailGrid1.setColumnSettings(ivjLocal41columnSettings);
	    ivjDetailGrid1.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
	    ivjDetailGrid1.setNumberOfRows(7);
	    ivjDetailGrid1.setGridTextFontAutoResize(true);
	    ivjDetailGrid1.setLocation(288,50);
	    ivjDetailGrid1.setEnabled(false);
	    ivjDetailGrid1.setShowHeader(false);
	    ivjDetailGrid1.setDisableMouse(true);
	    // The field has already been assigned above, so this self-call returns the same grid and
	    // does not recurse.
	    getDetailGrid1().setGridTextFontAutoResize(true);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjDetailGrid1;
  }
  /**
   * Lazily builds the 6-row buy, sell and open grid at (618,50). The label goes in column 0, a
   * colon in column 1, shares or value in column 2 and the percent in column 3, as filled by
   * setInitialData and the R40 branch of update.
   */
  private ScsGrid getDetailGrid2() {
  	if (ivjDetailGrid2 == null) {
	  try {
	    ivjDetailGrid2 = new ScsGrid();
	    ivjDetailGrid2.setName("DetailGrid2");
	    String[] ivjLocal41columnSettings = {
		 					"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH",
		 					"|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH","|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH"
							};
	    ivjDetailGrid2.setColumnSettings(ivjLocal41columnSettings);
	    ivjDetailGrid2.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
	    ivjDetailGrid2.setNumberOfRows(6);
	    ivjDetailGrid2.setLocation(618,50);
	    ivjDetailGrid2.setEnabled(false);
	    ivjDetailGrid2.setShowHeader(false);
	    getDetailGrid2().setGridTextFontAutoResize(true);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjDetailGrid2;
  }
  /**
   * Lazily builds the one-row bar used by paintGrap. Every column entry has the same centred
   * settings, so the bar is a row of equal cells whose backgrounds paintGrap colours.
   */
  private ScsGrid getgrapGrid() {
  	if (ivjgrapGrid == null) {
	  try {
	    ivjgrapGrid = new ScsGrid();
	    ivjgrapGrid.setName("grapGrid");
	   String[] ivjLocal38columnSettings = {
		 			"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"
							};
	    ivjgrapGrid.setColumnSettings(ivjLocal38columnSettings);
	    ivjgrapGrid.setForceChangeFont(true);
	    ivjgrapGrid.setNumberOfRows(1);
	    ivjgrapGrid.setWidthAdjustment(1);
	    ivjgrapGrid.setColumnGap(2);
	    ivjgrapGrid.setCellSelection(false);
	    ivjgrapGrid.setLocation(620,170);
	    ivjgrapGrid.setEnabled(false);
	    ivjgrapGrid.setShowHeader(false);
	  
	    // Replaces the settings applied a few lines above with the list rebuilt by ScreenFunction;
	    // the earlier settings remain only if that call throws.
	    getgrapGrid().setColumnSettings(ScreenFunction.getNewcolumnSettingsGrid(ivjLocal38columnSettings));
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjgrapGrid;
  }
  public java.awt.Color getHighlightBackground() {
  	return HighlightBackground;
  }
  public java.awt.Color getHighlightForeground() {
  	return HighlightForeground;
  }
  private java.awt.Label getLabel2() {
  	if (ivjLabel2 == null) {
	  try {
	    ivjLabel2 = new java.awt.Label();
	    ivjLabel2.setName("Label2");
	    ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
	    ivjLabel2.setText("ENTER SYMBOL :");
	    ivjLabel2.setBackground(java.awt.Color.black);
	    ivjLabel2.setBounds(0,2,107,23);
	    ivjLabel2.setForeground(java.awt.Color.yellow);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjLabel2;
  }
  /**
   * Vertical divider whose initial bounds are overridden by setLocation. It is placed at the right
   * edge of the Market3PricePanel and 2 pixels below the sector label, at y = 25 + 22 + 2 = 49,
   * and the getters create those two components if needed.
   */
  private java.awt.Label getline1() {
  	if (ivjline1 == null) {
	  try {
	    ivjline1 = new java.awt.Label();
	    ivjline1.setName("line1");
	    ivjline1.setText("");
	    ivjline1.setBackground(java.awt.Color.lightGray);
	    ivjline1.setBounds(286,50,1,145);
	    getline1().setLocation(getMarket3PricePanel().getSize().width,getSectorName().getLocation().y+getSectorName().getSize().height+2);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjline1;
  }
    /**
     * Vertical dividers at fixed x 390 and 516 that keep their hard-coded y of 50, unlike line1,
     * line4 and lineTop, which are moved.
     */
    private java.awt.Label getline2() {
  	if (ivjline2 == null) {
	  try {
	    ivjline2 = new java.awt.Label();
	    ivjline2.setName("line2");
	    ivjline2.setText("");
	    ivjline2.setBackground(java.awt.Color.lightGray);
	    ivjline2.setBounds(390,50,1,145);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjline2;
  }
    private java.awt.Label getline3() {
  	if (ivjline3 == null) {
	  try {
	    ivjline3 = new java.awt.Label();
	    ivjline3.setName("line3");
	    ivjline3.setText("");
	    ivjline3.setBackground(java.awt.Color.lightGray);
	    ivjline3.setBounds(516,50,1,145);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjline3;
  }
    /**
     * Starts at x 619 but is moved to DetailGrid2's x (618 as built) and to the same y of 49 as
     * line1.
     */
    private java.awt.Label getline4() {
  	if (ivjline4 == null) {
	  try {
	    ivjline4 = new java.awt.Label();
	    ivjline4.setName("line4");
	    ivjline4.setText("");
	    ivjline4.setBackground(java.awt.Color.lightGray);
	    ivjline4.setBounds(619,50,1,145);
	     getline4().setLocation(getDetailGrid2().getLocation().x,getSectorName().getLocation().y+getSectorName().getSize().height+2);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjline4;
  }
    /**
     * Horizontal rule 510 pixels wide, moved to the same origin as line1 so that it meets that
     * divider.
     */
    private java.awt.Label getlineTop() {
  	if (ivjlineTop == null) {
	  try {
	    ivjlineTop = new java.awt.Label();
	    ivjlineTop.setName("lineTop");
	    ivjlineTop.setText("");
	    ivjlineTop.setBackground(java.awt.Color.lightGray);
	    ivjlineTop.setBounds(287,50,510,1);
	     getlineTop().setLocation(getMarket3PricePanel().getSize().width,getSectorName().getLocation().y+getSectorName().getSize().height+2);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjlineTop;
  }    
  /**
   * Child panel placed below the top labels at (0,50). It sends its own requests, and setSecSymbol
   * and update pass the symbol and the messages to it.
   */
  private Market3PricePanel getMarket3PricePanel() {
  	if (ivjMarket3PricePanel == null) {
	  try {
	    ivjMarket3PricePanel = new Market3PricePanel();
	    ivjMarket3PricePanel.setName("Market3PricePanel");
	    ivjMarket3PricePanel.setLocation(0,50);
	    ivjMarket3PricePanel.setSendRequestMessage(true);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjMarket3PricePanel;
  }
  private java.awt.Label getMarketStatus() {
  	if (ivjMarketStatus == null) {
	  try {
	    ivjMarketStatus = new java.awt.Label();
	    ivjMarketStatus.setName("MarketStatus");
	    ivjMarketStatus.setText("MARKET, STATUS :");
	    ivjMarketStatus.setBackground(java.awt.Color.black);
	    ivjMarketStatus.setBounds(550,2,120,22);
	    ivjMarketStatus.setForeground(java.awt.Color.white);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjMarketStatus;
  }
  /**
   * Holds the market name and security flag written by setNameStock.
   */
  private java.awt.Label getMarketStatusLabel() {
  	if (ivjMarketStatusLabel == null) {
	  try {
	    ivjMarketStatusLabel = new java.awt.Label();
	    ivjMarketStatusLabel.setName("MarketStatusLabel");
	    ivjMarketStatusLabel.setText("");
	    ivjMarketStatusLabel.setBackground(java.awt.Color.black);
	    ivjMarketStatusLabel.setBounds(671,2,129,22);
	    ivjMarketStatusLabel.setForeground(java.awt.Color.orange);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjMarketStatusLabel;
  }    
   /**
    * Rebuilds a column-settings list for the bar grid. Entries whose index-3 field is 2 are kept,
    * rejoined from their fields with '|'. Any other entry is replaced by standard centred entries
    * with 2 in that field, one per step of 2 + GAP + 1 = 5 below that number. For example, 40
    * gives 8 entries (counts 0, 5, ..., 35) and 4 gives one. A non-numeric field makes
    * Integer.parseInt throw.
    */
   public static String[] getNewColumnStringGrid(String[] columnString){
		// java.awt.List serves only as a growable store of strings; getItems returns them in the
		// order they were added.
		List collist = new List();
	
		int tempw = 0;
		int GAP = 2;
		for ( int i = 0 ; i < columnString.length ; i++ ) {
			String[] colArr = FieldsList.list(columnString[i],'|');
			tempw = Integer.parseInt(colArr[3].trim());
			if(tempw == 2){
				String temp = colArr[0];
				for ( int j = 1 ; j < colArr.length ; j++ ) temp += "|" + colArr[j];
				collist.add(temp);
				
			}else{
				for ( int count = 0  ; count < tempw ; count = count+2+GAP+1 ) {
					collist.add("|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH");
				}
			}
		}
		return collist.getItems();
	}    
  public String getSecSymbol() {
  	return SecSymbol;
  }
  private java.awt.Label getSectorName() {
  	if (ivjSectorName == null) {
	  try {
	    ivjSectorName = new java.awt.Label();
	    ivjSectorName.setName("SectorName");
	    ivjSectorName.setText("SECTOR : ");
	    ivjSectorName.setBackground(java.awt.Color.black);
	    ivjSectorName.setBounds(286,25,62,22);
	    ivjSectorName.setForeground(java.awt.Color.white);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjSectorName;
  }
  /**
   * Sector name label, filled by setNameStock only when the sector number resolves in
   * SectorsTable.
   */
  private java.awt.Label getSectorNameLabel() {
  	if (ivjSectorNameLabel == null) {
	  try {
	    ivjSectorNameLabel = new java.awt.Label();
	    ivjSectorNameLabel.setName("SectorNameLabel");
	    ivjSectorNameLabel.setText("");
	    ivjSectorNameLabel.setBackground(java.awt.Color.black);
	    ivjSectorNameLabel.setBounds(351,25,195,22);
	    ivjSectorNameLabel.setForeground(java.awt.Color.orange);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjSectorNameLabel;
  }  
  private java.awt.Label getSecType() {
  	if (ivjSecType == null) {
	  try {
	    ivjSecType = new java.awt.Label();
	    ivjSecType.setName("SecType");
	    ivjSecType.setText("SECURITY TYPE :");
	    ivjSecType.setBackground(java.awt.Color.black);
	    ivjSecType.setBounds(286,2,104,22);
	    ivjSecType.setForeground(java.awt.Color.white);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjSecType;
  }  
  /**
   * Security type name label, filled by setNameStock.
   */
  private java.awt.Label getSecTypeNamelabel() {
  	if (ivjSecTypeNamelabel == null) {
	  try {
	    ivjSecTypeNamelabel = new java.awt.Label();
	    ivjSecTypeNamelabel.setName("SecTypeNamelabel");
	    ivjSecTypeNamelabel.setText("");
	    ivjSecTypeNamelabel.setBackground(java.awt.Color.black);
	    ivjSecTypeNamelabel.setBounds(392,3,155,22);
	    ivjSecTypeNamelabel.setForeground(java.awt.Color.orange);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjSecTypeNamelabel;
  }  
  /**
	 * Return the StockNameLabel property value.
	 * @return java.awt.Label
	 */
  private java.awt.Label getStockNameLabel() {
		// Shows the security name, or the invalid-symbol message set by symbolText_KeyPressed.
		if (ivjStockNameLabel == null) {
			try {
				ivjStockNameLabel = new java.awt.Label();
				ivjStockNameLabel.setName("StockNameLabel");
				ivjStockNameLabel.setText("");
				ivjStockNameLabel.setBackground(java.awt.Color.black);
				ivjStockNameLabel.setBounds(1,24,284,23);
				ivjStockNameLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockNameLabel;
  }
  private TextAutoPanel getSymbolText() {
  	// Entry box for the symbol; its key and focus events are wired in initConnections.
  	if (ivjSymbolText == null) {
	  try {
 	  	ivjSymbolText = new TextAutoPanel();
		 	ivjSymbolText.setName("SymbolText");
		 	ivjSymbolText.setBackground(java.awt.Color.white);
		 	ivjSymbolText.setBounds(110,4,93,20);
		 	ivjSymbolText.setForeground(java.awt.Color.black);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjSymbolText;
  }
  private TransactionBarPanel getTransactionBarPanel1() {
  	// Later setters override earlier ones, so the panel ends up disabled with sector view on. It
  	// sends its own requests and receives every message passed to update.
  	if (ivjTransactionBarPanel1 == null) {
	  try {
	    ivjTransactionBarPanel1 = new TransactionBarPanel();
	    ivjTransactionBarPanel1.setName("TransactionBarPanel1");
	    ivjTransactionBarPanel1.setBounds(550,25,346,20);
	    ivjTransactionBarPanel1.setSectorView(false);
	    ivjTransactionBarPanel1.setEnabled(true);
	    ivjTransactionBarPanel1.setSendRequestMessage(true);
	    ivjTransactionBarPanel1.setShowDataFlag(false);
	    ivjTransactionBarPanel1.setEnabled(false);
	    ivjTransactionBarPanel1.setVaxStyle(true);
	    ivjTransactionBarPanel1.setSectorView(true);
	  } catch (Throwable ivjExc) {
	    handleException(ivjExc);
	  }
  }
			return ivjTransactionBarPanel1;
  }
  
  public int getWindowStyle() {
  	return WindowStyle;
  }
  /**
   * Ignores the throwable, so failures in the lazy getters, initialize and the event bridges are
   * neither logged nor rethrown.
   */
  private void handleException(Throwable exception) {
  }
  /**
   * Called last in initialize, after the symbol box has been added.
   */
  private void initConnections() throws java.lang.Exception {
    getSymbolText().addKeyListener(ivjEventHandler);
    getSymbolText().addFocusListener(ivjEventHandler);
  }
  /**
   * Initialize the class.
   */
  private void initialize() {
    try {
      // Sizes the panel to 800 by 194 and adds the children. getlineTop and getline1 are added
      // early, yet they read the Market3PricePanel size and the sector label position, which their
      // getters create on demand. setParent is called on the Market3PricePanel before it is added.
      setName("MarketAllPriceInfoPanel");
      setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
      setSize(800, 194);
      add(getLabel2(), getLabel2().getName());
      add(getlineTop(),getlineTop().getName());
      add(getline1(),getline1().getName());
      add(getline2(),getline2().getName());
      add(getline3(),getline3().getName());
      add(getline4(),getline4().getName());
      add(getStockNameLabel(), getStockNameLabel().getName());
      add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
      
      add(getSymbolText(), getSymbolText().getName());
      add(getDetailGrid2(), getDetailGrid2().getName());
      add(getgrapGrid(), getgrapGrid().getName());
      add(getDetailGrid1(), getDetailGrid1().getName());
      getMarket3PricePanel().setParent(this);
      add(getMarket3PricePanel(), getMarket3PricePanel().getName());
      add(getSectorName(), getSectorName().getName());
      add(getSecType(), getSecType().getName());
      add(getMarketStatus(), getMarketStatus().getName());
      add(getSecTypeNamelabel(), getSecTypeNamelabel().getName());
      add(getSectorNameLabel(), getSectorNameLabel().getName());
      add(getMarketStatusLabel(), getMarketStatusLabel().getName());
      
      initConnections();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  
  /**
   * @see com.fs.fisweb.base.BasePanel#initScreenVariable()
   */
  protected void initScreenVariable() {
	// compare must exist before setInitialData, which uses it to draw the B- and S- labels. The
	// DPHighlight wrappers are created only afterwards, and clear and update depend on them. Three
	// message slots are reserved, of which setSecSymbol fills 0 and 1.
	compare = new DPCompare(getSchema());
	
	setMessageListSize(3);
	manageparameters();
	resize();
	setInitialData();
	dpHighlight1 = new DPHighlight(getDetailGrid1(), 1000);
	dpHighlight2 = new DPHighlight(getDetailGrid2(), 1000);
	requestFocus();
  }

  public boolean isBlinkColorCompareClosePrice() {
  	return BlinkColorCompareClosePrice;
  }
  /**
   * Stand-alone harness that shows the panel in a frame sized to it and exits on window close. The
   * insets are read after show, when the frame has its native decoration, and the frame is grown
   * by them so the panel keeps its full size.
   */
  public static void main(java.lang.String[] args) {
    try {
      java.awt.Frame frame = new java.awt.Frame();
      MarketAllPriceInfoPanel aMarketAllPriceInfoPanel;
      aMarketAllPriceInfoPanel = new MarketAllPriceInfoPanel();
      frame.add("Center", aMarketAllPriceInfoPanel);
      frame.setSize(aMarketAllPriceInfoPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
      }
      });
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
      exception.printStackTrace(System.out);
    }
  }
  /**
   * Reads WindowStyle and BlinkColorCompareClosePrice from the screen properties, passing the
   * current field values as the defaults.
   */
  private void manageparameters(){
  	setWindowStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWindowStyle()));
	setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));
  }
  /**
   * Colours the one-row bar in proportion to the buy, sell and open percentages. All cells are
   * cleared first. Each percentage is rounded, scaled to the column count and rounded again. Buy
   * cells are painted from column 0 and sell cells right after them, and if open is positive every
   * remaining cell turns yellow. With 40 columns, buy 30.4 and sell 52.6 give 12 buy cells (0-11),
   * 21 sell cells (12-32) and 7 yellow cells.
   */
  public void paintGrap(double buy ,double sell,double open){
  	for(int i = 0 ; i < getgrapGrid().getNumberOfColumns(); i++){
  		getgrapGrid().setCellBackColor(0,i,null);
  	}
  	if((buy > 0) || (sell > 0) || (open > 0))
  		getgrapGrid().setColumnSettings(getNewColumnStringGrid(getgrapGrid().getColumnSettings()));
  	try{
	  	// The buy and sell colours are the foregrounds of the global buy and sell colour fields.
	  	java.awt.Color forebuy = IFisScreenParameter.getSelf().getBuyColorField().getForeground();
	  	java.awt.Color foresell = IFisScreenParameter.getSelf().getSellColorField().getForeground();
	  	int Buy = (int)MathUtils.round(buy,0);
	  	int Sell = (int)MathUtils.round(sell,0);
	  	int Open = (int)MathUtils.round(open,0);
	  	int div = getgrapGrid().getNumberOfColumns();
	  	int i;
	  	double Bpaint = (Buy * div)/100.0 ;
	  	
	  	double Spaint = (Sell * div)/100.0 ; 
	  	double Opaint = (Open * div)/100.0 ;
	  	
	  	Buy = (int)MathUtils.round(Bpaint,0);
	  	Sell = (int)MathUtils.round(Spaint,0);
	  	Open = (int)MathUtils.round(Opaint,0);
	  	if(Buy >= 1){
	  		for(i = 0; i < Buy ; i++){
	  			// Rounding can make Buy + Sell exceed the column count, so each index is bounded
	  			// here; the yellow loop is bounded by its own condition.
	  			if(i < getgrapGrid().getNumberOfColumns())
	  				getgrapGrid().setCellBackColor(0,i,forebuy);
	  		}
	  	}
	  	if(Sell >= 1){
	  		for(i = Buy ; i < Sell+Buy ; i++){
	  			if(i < getgrapGrid().getNumberOfColumns())
	  				getgrapGrid().setCellBackColor(0,i,foresell);
	  		}
	  	}
	  	int con =Sell+Buy;
	  	if(Open > 0){
	  		for(i = con ; i < getgrapGrid().getNumberOfColumns();i ++){
	  			getgrapGrid().setCellBackColor(0,i,java.awt.Color.yellow);
	  		}
	  	}
  	}catch(Exception e){
  		IFisSystem.println("Exception paint grap at MarketAllPriceInfoPanel");
  	}
  }

  /**
   * Clears request slots 0 and 1, the A02 and A40 set by setSecSymbol, and drops the pending focus
   * pull-back.
   */
  public void removeMessages() {
    changeMessage(0,null);
    changeMessage(1,null);
    Lostfocus = false;
  }
  /*
	 * @see com.fs.fisweb.base.BasePanel#requestFocus()
	 */
	public void requestFocus() {
		// Focuses the symbol box and arms Lostfocus, so the first focus loss that follows is
		// undone by symbolText_FocusLost.
		getSymbolText().requestFocus();
		Lostfocus = true;
		
	}
  /**
   * Takes the full screen width and a height of stock label + grid 1 + symbol box + 10 pixels,
   * which is 23 + grid 1 + 20 + 10 with the sizes as built. The bar grid's width is multiplied by
   * ScreenFunction.getMultiplierX on every call, so repeated calls multiply it again.
   */
  public void resize() {
  	 
    int width = getScreen().getSize().width;
    int height = getStockNameLabel().getSize().height + 
		        getDetailGrid1().getSize().height + getSymbolText().getSize().height+10; 
    
    getgrapGrid().setSize((int)(getgrapGrid().getSize().width * ScreenFunction.getMultiplierX()),getgrapGrid().getSize().height);
    setSize(width,height);
  	
 }
  public void setBlinkColorCompareClosePrice(boolean newBlinkColorCompareClosePrice) {
  	BlinkColorCompareClosePrice = newBlinkColorCompareClosePrice;
  }
  public void setHighlightBackground(java.awt.Color newHighlightBackground) {
  	// Also forwarded to the Market3PricePanel so both use the same highlight colours;
  	// checkColorHighlight reads the stored value.
  	HighlightBackground = newHighlightBackground;
	getMarket3PricePanel().setHighlightBackground( HighlightBackground );
  }
  public void setHighlightForeground(java.awt.Color newHighlightForeground) {
  	HighlightForeground = newHighlightForeground;
	getMarket3PricePanel().setHighlightForeground( HighlightForeground );
  }
  /**
   * Writes the static labels and colons into both grids and blanks the value cells, with
   * repainting turned off around the writes. In grid 1, row 5 column 5 and row 6 column 9 get no
   * colon because their label cells are blank. Grid 2's B- and S- labels are drawn through compare
   * so they take the buy and sell colours, while O-Vol and O-Val stay plain.
   */
  private synchronized void setInitialData() {
  	setRepaint( false );
    getDetailGrid1().setGridTextColor( Color.white );
    getDetailGrid1().setGridCell(0,0,"Last");
	getDetailGrid1().setGridCell(1,0,"Chg");
	getDetailGrid1().setGridCell(2,0,"Side");
	getDetailGrid1().setGridCell(3,0,"Avg");
	getDetailGrid1().setGridCell(4,0,"Open1");
	getDetailGrid1().setGridCell(5,0,"Proj");
	getDetailGrid1().setGridCell(6,0,"Floor");
	getDetailGrid1().setGridCell(0,4,"Vol");
	getDetailGrid1().setGridCell(1,4,"%Chg");
	getDetailGrid1().setGridCell(2,4,"Time");
	getDetailGrid1().setGridCell(3,4,"Prior");
	getDetailGrid1().setGridCell(4,4,"Open2");
	getDetailGrid1().setGridCell(5,4," ");
	getDetailGrid1().setGridCell(6,4,"Ceiling");
	getDetailGrid1().setGridCell(0,8,"Par");
	getDetailGrid1().setGridCell(1,8,"BrdLot");
	getDetailGrid1().setGridCell(2,8,"Deal");
	getDetailGrid1().setGridCell(3,8,"High");
	getDetailGrid1().setGridCell(4,8,"Low");
	getDetailGrid1().setGridCell(5,8,"Close");
	getDetailGrid1().setGridCell(6,8," ");
	getDetailGrid1().setGridCell(0,1,":");
	getDetailGrid1().setGridCell(1,1,":");
	getDetailGrid1().setGridCell(2,1,":");
	getDetailGrid1().setGridCell(3,1,":");
	getDetailGrid1().setGridCell(4,1,":");
	getDetailGrid1().setGridCell(5,1,":");
	getDetailGrid1().setGridCell(6,1,":");
	getDetailGrid1().setGridCell(0,2,"");
	getDetailGrid1().setGridCell(1,2,"");
	getDetailGrid1().setGridCell(2,2,"");
	getDetailGrid1().setGridCell(3,2,"");
	getDetailGrid1().setGridCell(4,2,"");
	getDetailGrid1().setGridCell(5,2,"");
	getDetailGrid1().setGridCell(6,2,"");
	getDetailGrid1().setGridCell(0,5,":");
	getDetailGrid1().setGridCell(1,5,":");
	getDetailGrid1().setGridCell(2,5,":");
	getDetailGrid1().setGridCell(3,5,":");
	getDetailGrid1().setGridCell(4,5,":");
	getDetailGrid1().setGridCell(6,5,":");
	getDetailGrid1().setGridCell(0,6,"");
	getDetailGrid1().setGridCell(1,6,"");
	getDetailGrid1().setGridCell(2,6,"");
	getDetailGrid1().setGridCell(3,6,"");
	getDetailGrid1().setGridCell(4,6,"");
	getDetailGrid1().setGridCell(6,6,"");
	getDetailGrid1().setGridCell(0,9,":");
	getDetailGrid1().setGridCell(1,9,":");
	getDetailGrid1().setGridCell(2,9,":");
	getDetailGrid1().setGridCell(3,9,":");
	getDetailGrid1().setGridCell(4,9,":");
	getDetailGrid1().setGridCell(5,9,":");
	getDetailGrid1().setGridCell(0,10,"");
	getDetailGrid1().setGridCell(1,10,"");
	getDetailGrid1().setGridCell(2,10,"");
	getDetailGrid1().setGridCell(3,10,"");
	getDetailGrid1().setGridCell(4,10,"");
	getDetailGrid1().setGridCell(5,10,"");
	getDetailGrid2().setGridCell(0,1,":");
	getDetailGrid2().setGridCell(1,1,":");
	getDetailGrid2().setGridCell(2,1,":");
	getDetailGrid2().setGridCell(3,1,":");
	getDetailGrid2().setGridCell(4,1,":");
	getDetailGrid2().setGridCell(5,1,":");
	getDetailGrid2().setGridCell(0,2,"");
	getDetailGrid2().setGridCell(1,2,"");
	getDetailGrid2().setGridCell(2,2,"");
	getDetailGrid2().setGridCell(3,2,"");
	getDetailGrid2().setGridCell(4,2,"");
	getDetailGrid2().setGridCell(5,2,"");
	// compareW('B') and later compareW('S') select the buy and sell colouring for the labels drawn
	// after each call.
	compare.compareW('B',true);
	compare.setText("B-Vol");
	compare.displayField(getDetailGrid2(),0,0);
	compare.setText("B-Val");
	compare.displayField(getDetailGrid2(),3,0);
	compare.compareW('S',true);
	compare.setText("S-Vol");
	compare.displayField(getDetailGrid2(),1,0);
	
	compare.setText("S-Val");
	compare.displayField(getDetailGrid2(),4,0);
	
	getDetailGrid2().setGridTextColor( Color.white );
	getDetailGrid2().setGridCell(2,0,"O-Vol");
	getDetailGrid2().setGridCell(5,0,"O-Val");
	// Resets the caption labels; the value labels beside them are set by setNameStock.
	getSectorName().setText("SECTOR : ");
	getMarketStatus().setText("MARKET , STATUS : ");
	getSecType().setText("SECURITY TYPE : ");
    setRepaint( true );
  }
  /**
   * Fills the name, market, type and sector labels for the symbol from SecuritiesTable. Market IDs
   * 'A' and 'S' map to fixed market names and any other ID to a blank, followed by the security
   * flag. An unknown symbol leaves all labels as they are, and an unknown sector leaves the sector
   * label unchanged.
   */
  private void setNameStock(String symbol){
  	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
  	String market = " ";
  	try {

		if (sec != null) {
			getStockNameLabel().setText(sec.getSecName());
			if(sec.getMarketID() == 'A')
			  	market = "ASSET";
			else if (sec.getMarketID() == 'S') market = "MAI";			
			getMarketStatusLabel().setText( market +" , " + SecurityFunction.getSecurityFlag(symbol,false));
			getSecTypeNamelabel().setText(SecurityFunction.getSecurityTypeName(symbol));
			Sector st = SectorsTable.getSectorByNumber(sec.getSectorRefNumber());
			if(st != null)
				getSectorNameLabel().setText(st.getSectorName());
		}
  	} catch (Exception e){
  		IFisSystem.println(e);
  	}
  	
  	
  }
  /**
   * Toggles repainting of all three grids; callers switch it off before a batch of cell writes and
   * back on afterwards.
   */
  public void setRepaint( boolean r ) {
  	getDetailGrid1().setRepaint( r );
	getDetailGrid2().setRepaint( r );
	getgrapGrid().setRepaint(r);
  }
  /**
   * Switches the panel to a symbol. A change from a non-blank previous symbol resets the grids
   * through setInitialData; a blank previous symbol or the same symbol skips the reset. The labels
   * are filled, slots 0 and 1 get the A02 and A40 requests (null for an unknown symbol), and the
   * symbol is passed to both child panels and the applet.
   */
  public void setSecSymbol(String newSecSymbol) {
  	if( ! StringUtils.blank( SecSymbol ) ) {
		if ( ! SecSymbol.equalsIgnoreCase( newSecSymbol ) ) {
			setInitialData();
		}
  	}
  	getSymbolText().setText(newSecSymbol);  	 
    SecSymbol = newSecSymbol;
    setNameStock(SecSymbol);
    changeMessage(0, generateA02(SecSymbol));
	changeMessage(1, generateA40(SecSymbol));
	getMarket3PricePanel().setSendMsg(true);
	getMarket3PricePanel().setSecSymbol(getSecSymbol());
	getTransactionBarPanel1().setSecSymbol(getSecSymbol());
    getScreen().getApplet().setSecSymbol(getSecSymbol());
  }
  public void setWindowStyle(int newWindowStyle) {
  	WindowStyle = newWindowStyle;
  }
	/**
	 * Pulls focus back to the symbol box only once after requestFocus has armed Lostfocus; later
	 * focus losses are let through.
	 */
	public void symbolText_FocusLost(java.awt.event.FocusEvent focusEvent) {
 
		if( Lostfocus ) {
			getSymbolText().requestFocus();
			Lostfocus = false; 
		}
  }
  
  /**
   * Delete is consumed so it never reaches the box. Enter with a non-blank entry converts the
   * symbol with TTF_TDR_ToNormalStock and looks it up. Nothing more happens while the message
   * manager has no securities table.
   */
  public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
  	
     if ( keyEvent.getKeyCode() == KeyEvent.VK_DELETE ) {
		
		keyEvent.consume();
		return;
     }
     if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER ){
	     String Symbol = getSymbolText().getText().trim();
	     if(StringUtils.blank(Symbol)) return;
	     // The comparison ignores case, so entering the current symbol again in another case keeps
	     // the cached values.
	     if( !Symbol.equalsIgnoreCase(getSecSymbol())) clear();
		SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
	   	 if(scTab != null){
	   	 	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(Symbol));
			// Found: the labels are blanked, the box shows the table's own symbol, and
			// setSecSymbol loads it. setNameStock then runs again after setSecSymbol's own call.
			if(sec != null){
				getStockNameLabel().setText("");
		     	getSectorNameLabel().setText("");
	 			getMarketStatusLabel().setText("");
	 			getSecTypeNamelabel().setText("");
				getSymbolText().setText(sec.getSecSymbol().trim());
				MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen( true );
				setSecSymbol(sec.getSecSymbol().trim());
				setNameStock(sec.getSecSymbol().trim());
				getSymbolText().requestFocus();
			}else{
				getStockNameLabel().setText("INVALID STOCK, PLEASE REENTER");
				getSymbolText().setText(MsgManager.getInstance().getApplet().getSecSymbol());
				getSymbolText().requestFocus();
			}
	   	}
    }
  }
  /*
	 * @see com.fs.fisweb.base.BasePanel#update(java.util.Observable)
	 */
	public void update(Observable msg) {
		// Each message is parsed both as SecurityData and as LT_MarketByPrice and is forwarded to
		// both child panels before this panel's own handling. Nothing more happens when the
		// current symbol is unknown.
		SecurityData sd = SecurityData.parse(msg);
		getTransactionBarPanel1().update(msg);
		getMarket3PricePanel().update(msg);
		LT_MarketByPrice lt_mp = new LT_MarketByPrice();
		lt_mp = LT_MarketByPrice.parse(msg);
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		
		boolean hasClosed = false;
		boolean hasTraded = false;
		boolean chgflag = false;
		if( sec == null) return ;
		MarketPrice[] mp = null;
		// Captured before lastsale is overwritten below, so the last-sale change test compares
		// against the value from the previous update.
		double prevLastSale = lastsale;
		try{
			if(sd != null){
				 try{
				 	
				 		  lastsale = sd.getLastSale();       //tmp set to last sale    
	  					  closeprice = sec.getClosePrice();     //grid 1
				 		  setRepaint( false );
						 // R02 with subtype 3 carries the price fields for grid 1, and R40 carries
						 // the buy, sell and open figures for grid 2. A message for another
						 // security number restores repainting and returns.
						 if( sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && (sd.getLastUpdatedMsgSubType() == 3) ) {
    
								if( sec == null ) return;
								if( sd.getSecNumber() != sec.getSecNumber()) { setRepaint( true ); return; }
								
								compare.setSec( sec );
								hasClosed = sec.getClosePrice() > 0;
								hasTraded = sd.getLastSale() > 0;
								// For example, a last sale of 10.50 against a prior close of 10.00
								// gives a change of 0.50, which MathUtils.percentage turns into
								// the percent shown at (1,6).
								double change = sd.getLastSale() - sec.getClosePrice();
								double pChange = 0;
								pChange = MathUtils.percentage( change, sec.getClosePrice() );
								
								// Change rule used throughout: a cell is highlighted only when the
								// cached value is non-zero and differs from the new one. High
								// going from 0 to 12.5 is shown without a highlight, while 12.5 to
								// 12.6 calls checkColorHighlight before dpHighlight1 redraws
								// (3,10).
								if(high != sd.getHigh()&& high != 0) chgflag = true;
								high = sd.getHigh();
								compare.compareTVax( sd.getHigh() , sec.getClosePrice(),false );
								compare.setText( KnFormat.getPrice( sd.getHigh() , hasTraded, sec.getDecInPrice() ) );
								compare.displayField( getDetailGrid1(), 3, 10 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight1.displayField( compare, 3, 10 );
								chgflag = false;
								
								if(low != sd.getLow()&& low != 0) chgflag = true;
								low = sd.getLow();
								compare.compareTVax(sd.getLow(), sec.getClosePrice(),false );
								compare.setText( KnFormat.getPrice( sd.getLow(), hasTraded, sec.getDecInPrice() ) );
								compare.displayField( getDetailGrid1(), 4, 10 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight1.displayField( compare, 4, 10 );
								chgflag = false;
								
								// Last (0,2) and Chg (1,2) share one flag, which also covers %Chg
								// (1,6); the flag is reset only after %Chg.
								if(prevLastSale != sd.getLastSale() && prevLastSale != 0) chgflag = true;
								compare.compareTVax( sd.getLastSale(), sec.getClosePrice(),false );
								compare.setText( KnFormat.getPrice( sd.getLastSale(), hasTraded, sec.getDecInPrice() ) );
								compare.displayField( getDetailGrid1(), 0, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight1.displayField( compare, 0, 2 );
								compare.compareTVax( sd.getLastSale(), sec.getClosePrice() ,false );
								compare.setText( KnFormat.getIndex( change, hasTraded && hasClosed ) );
								compare.displayField( getDetailGrid1(), 1, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight1.displayField( compare, 1, 2 );
								// Prior (3,6) shows the security's close with no comparison
								// colour.
								compare.notCompare();
								compare.setText( KnFormat.getPrice( sec.getClosePrice(), 'S', hasClosed, sec.getDecInPrice() )  );
								compare.displayField( getDetailGrid1(), 3, 6 );
								compare.compareU(sd.getLastSale(), sec.getClosePrice()); 
								// %Chg stays blank until there is a last sale.
								if(sd.getLastSale() == 0){
									compare.setText("");
								}else{
									compare.setText(KnFormat.getIndex(pChange,hasTraded && hasClosed ) + '%');
								}
								compare.displayField( getDetailGrid1(), 1, 6 );
								if(chgflag) checkColorHighlight();
								dpHighlight1.displayField( compare, 1, 6 );
								chgflag = false;
								
								if(setAVG != sd.getSETAvgPrice()&& setAVG != 0) chgflag = true;
								setAVG = sd.getSETAvgPrice();
								compare.compareTVax( sd.getSETAvgPrice(), sec.getClosePrice() ,false);
								compare.setText( sd.getSETAvgPrice() == 0 ? ""
										: KnFormat.getDouble( sd.getSETAvgPrice(),
												sec.getAvgDecInPrice(),
												hasTraded,
												false,
												'S' ) );
								
								compare.displayField( getDetailGrid1(), 3, 2 );
								if(chgflag) 
									checkColorHighlight();
								dpHighlight1.displayField( compare, 3, 2 );
								chgflag = false;
								
								//========================
								// 'Open - ' 
								// =====================
								
								compare.compareT( sd.getOpen1st(), KnFormat.stringToDouble( getDetailGrid1().getGridCell( 5, 2 ) ) );
								// Open1 is coloured against the value already in the Proj cell
								// (5,2), or against the prior close when
								// BlinkColorCompareClosePrice is on. During pre-open 1 a positive
								// value blinks in (5,2) with status 'P'; otherwise it is written
								// to Open1 (4,2).
								if( isBlinkColorCompareClosePrice() ) {
									compare.compareTVax( sd.getOpen1st(), sec.getClosePrice(),false );
								}
								boolean hasOpened = sd.getOpen1st () > 0;
								
								MarketStatus mk = sec.getMkstatus(); 
								compare.setText( KnFormat.getPrice( sd.getOpen1st(), 'S',
										hasOpened, sec.getDecInPrice()  ) );
								if(mk.isPreOpen1()){
									if(sd.getOpen1st() > 0)
										callHighlight(compare,getDetailGrid1(),5,2,'P');
								}else
									dpHighlight1.displayField( compare, 4, 2 );
								// 	2 ======================================
								double Open2 = sd.getOpen2nd();
								// Open2 follows the same pattern. It is compared with the current
								// Open2 cell (4,6) and, during pre-open 2, blinks in the same
								// (5,2) cell.
								hasOpened = Open2  > 0;
								compare.compareT( Open2, KnFormat.stringToDouble( getDetailGrid1().getGridCell( 4, 6 ) ) );
								if( isBlinkColorCompareClosePrice() ) {
									compare.compareTVax( sd.getOpen2nd(), sec.getClosePrice(),false );
								}
								compare.setText( KnFormat.getPrice( Open2, 'S',
										hasOpened, sec.getDecInPrice()  ) );
								if(mk.isPreOpen2()){
									if(sd.getOpen2nd() > 0)
										callHighlight(compare,getDetailGrid1(),5,2,'P');
								}else
									dpHighlight1.displayField( compare, 4, 6 );
							// Once the market status reports open, the (5,2) cell is blanked.
							if(mk.isOpen()){
								compare.setText("");
								dpHighlight1.displayField( compare, 5, 2 );
							}
								
							// The projected close is coloured against the last sale, or against
							// the prior close when BlinkColorCompareClosePrice is on. Status code
							// 'A' blinks a positive value in (5,2). Codes 'C' and 'K' blank (5,2)
							// and instead show the last sale in Close (5,10), coloured against the
							// projected close.
							compare.compareT( sd.getProjClose(), sd.getLastSale() );
							if( isBlinkColorCompareClosePrice() ) {
								compare.compareTVax( sd.getProjClose(), sec.getClosePrice(),false );
							}
							compare.setText( KnFormat.getPrice(sd.getProjClose(), 'S',sec.getDecInPrice()) );
							char sccode =( sec.getMkstatus()).getScCode();
							if(sccode  == 'A' ){
								if(sd.getProjClose() > 0){
									callHighlight(compare,getDetailGrid1(),5,2,'A');
								}
							}
							if(sccode  == 'C' || sccode  == 'K'){
								compare.setText("");
								dpHighlight1.displayField( compare,  5, 2 );
	    
								compare.compareT( sd.getLastSale(), sd.getProjClose());
								compare.setText( KnFormat.getPrice( sd.getLastSale(),
												'S',
												sec.getDecInPrice() ) );
								dpHighlight1.displayField( compare, 5, 10 );
							}
								
								// Floor uses the sell colour and Ceiling the buy colour;
								// updateBsctSometimes redraws both cells from broadcast records.
								compare.compareW( 'S', true );
								compare.setText( KnFormat.getPrice( sec.getFloor(),
																		'S',
																		sec.getDecInPrice() ) );
								compare.displayField( getDetailGrid1(), 6, 2 );

								compare.compareW( 'B', true );
								compare.setText( KnFormat.getPrice( sec.getCeiling(),
																		'S',
																		sec.getDecInPrice() ) );
								compare.displayField( getDetailGrid1(), 6, 6 );


								compare.notCompare();

								// Par shows 5 decimals and BrdLot none, both without comparison
								// colour.
								compare.setText( KnFormat.getDouble( sec.getParValue(),
										5,
										true,false,
										's' ) );
								compare.displayField( getDetailGrid1(), 0, 10 );

								compare.notCompare();
								compare.setText( KnFormat.getDouble(  sec.getBoardLot(),
										0) );
								compare.displayField( getDetailGrid1(), 1, 10 );
								
								
								// Deal shows the main-board trade count and follows the same
								// non-zero change rule.
								if(deal != sd.getTotalTrades().getMainBoard() && deal != 0) chgflag = true;
								deal = sd.getTotalTrades().getMainBoard();
								compare.notCompare();
								compare.setText( KnFormat.getLong(sd.getTotalTrades().getMainBoard(), true ) );
								compare.displayField( getDetailGrid1(), 2, 10 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight1.displayField( compare, 2, 10 );
								chgflag = false;
							}else if( sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) {
								if(sec == null) return;
								if(sd.getSecNumber() != sec.getSecNumber()) { setRepaint( true ); return; }
								//===============
								//Open 
								//===========
								chgflag = false;
								
								// Open, buy and sell each have a shares cell and a value cell in
								// column 2, each with a percent cell in column 3. Shares go in
								// rows 2, 0 and 1 and values in rows 5, 3 and 4. One change flag
								// per group, based only on the value amount, decides the highlight
								// of all four of its cells.
								if(openValue != sd.getOpenValue()  && openValue != 0) chgflag = true;
								openValue = sd.getOpenValue();
								compare.compareU(0.0, 0.0 );
								compare.setText(KnFormat.getDtoS2(sd.getOpenShare(),10));
								compare.displayField( getDetailGrid2(), 2, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 2, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentOpen(),true,false)) + ' ');
								compare.displayField( getDetailGrid2(), 2, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 2, 3 );

								compare.compareU(0.0, 0.0 );
								compare.setText(KnFormat.getDtoS2( sd.getOpenValue(),10));// show open value 
								compare.displayField( getDetailGrid2(), 5, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 5, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentOpen(),true,false)) + ' ');// show open percent
								compare.displayField( getDetailGrid2(), 5, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 5, 3 );
								chgflag = false;
								//===============
								//Buy
								//==========
								
								if(buyValue != sd.getBuyValue()  && buyValue != 0) chgflag = true;
								buyValue = sd.getBuyValue();
								compare.compareW( 'B', true );
								compare.setText(KnFormat.getDtoS2( sd.getBuyShares(),10));// show buy share
								compare.displayField( getDetailGrid2(), 0, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 0, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentBuy(),true,false)) + ' ');// show percent buy
								compare.displayField( getDetailGrid2(), 0, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 0, 3 );

								compare.compareW( 'B', true );
								compare.setText(KnFormat.getDtoS2( sd.getBuyValue(),10));
								compare.displayField( getDetailGrid2(), 3, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 3, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentBuy(),true,false)) + ' ');// percent value
								compare.displayField( getDetailGrid2(), 3, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 3, 3 );
								chgflag = false;
								//===============
								//Sell
								//===============
								if(sellValue != sd.getSellValue()  && sellValue != 0) chgflag = true;
								sellValue = sd.getSellValue();
								compare.compareW( 'S', true );
								compare.setText(KnFormat.getDtoS2(sd.getSellShares(),10));
								compare.displayField( getDetailGrid2(), 1, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 1, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentSell(),true,false)) + ' ');// show percent
								compare.displayField( getDetailGrid2(), 1, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 1, 3 );

								compare.compareW( 'S', true );
								compare.setText(KnFormat.getDtoS2(sd.getSellValue(),10));// show sell value 
								compare.displayField( getDetailGrid2(), 4, 2 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 4, 2 );
								
								compare.setText( (KnFormat.getPercent(sd.getPercentSell(),true,false)) + ' ');
								compare.displayField( getDetailGrid2(), 4, 3 );
								if(chgflag) checkColorHighlight(); 
								dpHighlight2.displayField( compare, 4, 3 );
								chgflag = false;

								// The bar is redrawn from the same buy, sell and open percentages
								// shown in column 3.
								paintGrap(sd.getPercentBuy(),sd.getPercentSell(),sd.getPercentOpen());
							}
						}catch (Exception e1) {
						 	System.out.println("Exception at sd");
						 	e1.printStackTrace();
						}// end catch try sd
						// Repainting is restored here even after an exception above, because that
						// exception is caught inside the block.
						setRepaint( true );
			}//end if sd != null//
			 				
			// Only the first entry of the price list is used: it fills Side (2,2), Time (2,6) and
			// Vol (0,6), and only when its security number matches the current symbol.
			if(lt_mp != null){
				
					if(lt_mp.getSecNumber() != sec.getSecNumber()) return;
						setRepaint( false );
							try{
								
									mp = lt_mp.getMarketPrice();
									if( mp == null ) {
									if (mp.length ==0) return;} 
									compare.setSec(sec);
									// 'S' shows SELL in the sell colour, 'B' shows BUY in the buy
									// colour, and any other side shows a blank.
									if(mp[0].getSide() == 'S'){
										compare.compareW( 'S', true );
										compare.setText("SELL");
									}else if(mp[0].getSide() == 'B'){
										compare.compareW( 'B', true );
										compare.setText("BUY");
									}else compare.setText("");
									chgflag = false;
									
									// A side of ' ' is the no-value state, so the first side
									// received is not highlighted.
									if(side != mp[0].getSide() && side != ' ') chgflag = true;
									side = mp[0].getSide();
									compare.displayField( getDetailGrid1(), 2, 2 );
									if(chgflag) checkColorHighlight(); 
									dpHighlight1.displayField( compare, 2, 2 );
									
									chgflag = false;
									Volume = mp[0].getVolume();
									String time = mp[0].getTime();
									// The first six characters are split into pairs joined by
									// colons, so 093015 becomes 09:30:15. A shorter non-blank time
									// makes substring throw, which the catch below handles.
									if(!StringUtils.blank(time)){
										String day = time.substring(0,2);
										String month = time.substring(2,4);
										String year = time.substring(4,6);
										compare.notCompare();
										compare.setText(day + ":"+month+":"+year);
										compare.displayField( getDetailGrid1(), 2, 6 );
									}
									// volume holds the previous update's value and Volume the new
									// one. The entry's price becomes lastsale and is used to
									// colour the volume against the prior close.
									if(volume != Volume && volume != 0) chgflag = true;
									volume = Volume;
									lastsale = mp[0].getPrice();
			  						compare.compareTVax( lastsale, sec.getClosePrice() ,false);
									compare.setText(KnFormat.getDtoS2(Volume,9));
									compare.displayField( getDetailGrid1(), 0, 6 );
									if(chgflag) checkColorHighlight(); 
									dpHighlight1.displayField( compare, 0, 6 );
									chgflag = false;
							}catch (Exception e2) {
								System.out.println("Exception at lt_mp");
								e2.printStackTrace();
							}
							setRepaint( true );
			}// end lt_mp//
		}catch(Exception e){
			IFisSystem.println("Exception at Update MarketAllPriceInfoPanel");
		}
	}
		/*
	 * @see com.fs.fisweb.base.BasePanel#updateBsctByTime(java.lang.Object[])
	 */
  public void updateBsctByTime(Object[] updatedBsctObj) {
  }

 
  
	/**
	 * Redraws Floor and Ceiling when a broadcast record matches the current symbol (trimmed,
	 * ignoring case) and is not an odd-lot record. A null array or a blank symbol returns at once,
	 * and records that Securities.parse cannot read are skipped.
	 */
	public void updateBsctSometimes( Object[] updatedBsctObj )
	{
		if( updatedBsctObj == null )
		{
			return;
		}
		if( StringUtils.blank( getSecSymbol() ) )
		{
			return;
		}
		try{
			for (int i = 0; i < updatedBsctObj.length; i++) {
			Securities sec = Securities.parse(updatedBsctObj[i]);
			if( ( sec != null ) && ( ! sec.isOddLot() ) ) {
				if( sec.getSecSymbol().trim().equalsIgnoreCase( getSecSymbol().trim() ) ) {
					compare.compareW( 'S', true );
					compare.setText( KnFormat.getPrice( sec.getFloor(),
						'S',
						sec.getDecInPrice() ) );
					compare.displayField( getDetailGrid1(), 6, 2 );

					compare.compareW( 'B', true );
					compare.setText( KnFormat.getPrice( sec.getCeiling(),
						'S',
						sec.getDecInPrice() ) );
					compare.displayField( getDetailGrid1(), 6, 6 );
				}
			}
		}
	  }catch( Exception e) {
	  	IFisSystem.println("MarketAllPriceInfoPanel Exception : updateBsctSometimes");
	  }
	}
  
  
}
