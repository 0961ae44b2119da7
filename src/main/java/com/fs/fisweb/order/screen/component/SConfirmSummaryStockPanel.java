/*
 * Shows a paged, per-stock summary of confirmed buys and sells for one account in a fixed-size
 * grid. Setting the account, page or row count builds an AV6 request from accID, page and
 * numberOfRow and passes it to changeMessage at index 0. The reply reaches update as an RV6 and is
 * drawn row by row through a DPCompare that picks colours and text. On the response's last page,
 * its final record is a totals row drawn in the D9 colours. initScreenVariable must run before
 * update, because it creates the DPCompare that update draws with.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.AV6;
import com.fs.fisweb.order.msg.order_web.RV6;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class SConfirmSummaryStockPanel extends BaseOrderPanel implements ColumnSelectable{
  /**
   * Created lazily by getGdConfirmSummaryStock; other code reaches the grid through that getter,
   * so the grid is built on first use.
   */
  private ScsGrid gdConfirmSummaryStock = null;
  /**
   * Current 1-based page number sent in each AV6 request; setPage keeps it at 1 or above.
   */
  private int page = 1;
  private DPCompare compare;
  /**
   * Last page number from the most recent RV6 reply; nextPage never moves past it.
   */
  private int lastPage = 1;
  
  /**
   * Each entry is comma-separated: column name, width, L or R alignment, then header caption.
   */
  private String[] columnSettings = {
		  "Symbol,98,L,SYMBOL",
		  "Buy-Conf,98,R,BUY-CONF",
		  "Avg-Buy,128,R,AVG.",
		  "Sell-Conf,98,R,SELL-CONF",
		  "Avg-Sell,128,R,AVG.",
		  "Net-Conf,98,R,NET-CONF",
		  "Net Amt,128,R,NET AMT"
		  };
 /**
  * Rows per page; it is sent as items per page in AV6 and is also the grid's row count.
  */
 private int numberOfRow = 8;
private String[] columnSettingAll;
private String[] columnSettingDefault;
  private int winStyle;
  /**
   * Constructor
   */
  public SConfirmSummaryStockPanel()
  {
    super();
    initialize();
  }

  /**
   * Accepts every cancel message, whatever its index or content.
   */
  protected boolean checkCancelMessage(int index,MessageBase msg)
  {
    return true;
  }

  /**
   * Accepts every request message, whatever its index or content.
   */
  protected boolean checkRequestMessage(int index,MessageBase msg)
  {
    return true;
  }

  public void clear()
  {
    // Repainting is held off while every cell is reset, so the grid is redrawn once rather than
    // once per cell.
    setRepaint(false);
    for (int y = 0; y < getGdConfirmSummaryStock().getNumberOfRows(); y++) {
      for (int x = 0; x < getGdConfirmSummaryStock()
           .getNumberOfColumns(); x++) {
        // Each cell gets the grid's own colours back, so colours set by DPCompare for the previous
        // page do not linger.
        getGdConfirmSummaryStock().setCellBackColor(
            y, x, getGdConfirmSummaryStock().getBackground());
        getGdConfirmSummaryStock().setCellForeColor(
            y, x, getGdConfirmSummaryStock().getForeground());
        getGdConfirmSummaryStock().setGridCell(
            y, x, null);
      }
    }
    setAccID(null);
    setRepaint(true);
  }


  private AV6 generateAV6()
  {
    // A null result means no request is built: there is no screen, the login has not passed
    // authorization, or no account is set. Callers pass that null straight to changeMessage.
    if(getScreen()==null) return null;
    if (!getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
      return null;
    }
    if (getAccID()==null||Compare.equals(getAccID(),"")) {
      return null;
    }
    AV6 msg = new AV6(getScreen());
    msg.setAccID(getAccID());
    // Page and row count come from the panel's current state, so callers must update page or
    // numberOfRow before calling.
    msg.setPage(getPage());
    msg.setItemPerPage(getNumberOfRow());
    msg.setRequest();
    return msg;
  }

    public String getAccID(){
        return this.accID;
    }
  private static void getBuilderData()
  {
  }
 //------- Match all column setting --------//
  public String[] getColumnSettingAll(){
    return columnSettingAll;
  }
  //------- Match default column setting --------//
  public String[] getColumnSettingDefault()
  {
    return columnSettingDefault;

  }
//-------- Column Setting ---------// 
 public String[] getColumnSettings(){
      return this.columnSettings;
  }
  
  //------- Return Default column setting --------//
  public String[] getDefaultColumnSetting(){
    return getColumnSettings();
  }
  
  private ScsGrid getGdConfirmSummaryStock() {
  if (gdConfirmSummaryStock == null) {
      // Any throwable while configuring goes to handleException, and the grid object, possibly
      // only partly configured, is still stored and returned.
      try {
        gdConfirmSummaryStock = new ScsGrid();
        gdConfirmSummaryStock.setName("GdConfirmSummaryStock");
        gdConfirmSummaryStock.setHorizontalLines(false);
        gdConfirmSummaryStock.setVerticalScrollbar(false);
       //----Column Setting----//
        String[] gridColumnSettings = new String[] {
            "Symbol|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
            "Buy-Conf|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH",
            "Avg-Buy|RIGHT|CENTER|123|false|true|false|VARIABLEWIDTH",
            "Sell-Conf|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH",
            "Avg-Sell|RIGHT|CENTER|123|false|true|false|VARIABLEWIDTH",
            "Net-Conf|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH",
            "Net Amt|RIGHT|CENTER|128|false|true|false|VARIABLEWIDTH"};
        gdConfirmSummaryStock.setColumnSettings(gridColumnSettings);
        gdConfirmSummaryStock.setBackground(Color.black);
        gdConfirmSummaryStock.setForeground(Color.white);
        gdConfirmSummaryStock.setCustomizeGrid(false);
        // The grid starts with numberOfRow rows; only setNumberOfRow changes the count afterwards.
        gdConfirmSummaryStock.setNumberOfRows(numberOfRow);
        gdConfirmSummaryStock.setBorderEffect( -1);
        gdConfirmSummaryStock.setVerticalLines(false);
        // This size differs from the panel size set in initialize; resize later makes the panel
        // match the grid.
        gdConfirmSummaryStock.setBounds(0, 0, 1619, 309);
        gdConfirmSummaryStock.setDisableMouse(false);
        gdConfirmSummaryStock.setEnabled(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return gdConfirmSummaryStock;
  }
    
  public ScsGrid getGridToSetting() {
	return getGdConfirmSummaryStock();
  }
  
  public int getLastPage() {
    return lastPage;
  }
  
  public int getNumberOfRow() {
	return numberOfRow;
  }
  
  public int getPage() {
	return page;
  }
  
  public int getWinStyle() {
    return this.winStyle;
  }
  
  private void handleException(Throwable exception)
  {
 
  }
  
	private void initialize() {
		try {
			setName("SConfirmSummaryStock");
			setSize(790, 212);
			// The grid is added under its own name, "GdConfirmSummaryStock".
			add(getGdConfirmSummaryStock(), getGdConfirmSummaryStock().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		//------- Column Setting --------//
		getGridToSetting().setColumnSelectTable(this);
	}
	
	protected void initScreenVariable()
	{
		// compare stays null until this runs, and update draws every cell through it.
		compare = new DPCompare(this.getSchema());
	    getGdConfirmSummaryStock().setHeaderBackground(getBackground("TITLE1"));
	    getGdConfirmSummaryStock().setHeaderColor(getForeground("TITLE1"));
	    manageParameters();
	    // A WindowStyle of 0 or below keeps the grid's default header effect.
	    if (getWinStyle()>0) {
			getGdConfirmSummaryStock().setHeaderEffect(this.getWinStyle());
		}
	    //----- match all column setting -----//
	    this.columnSettingDefault = getColumnSettings();
	   
	    // columnSettingAll is an element-by-element copy, so later element changes to
	    // columnSettings do not reach it.
	    this.columnSettingAll = new String[getColumnSettings().length];
	    for (int i = 0 ;i < this.columnSettingAll.length ;i++){
        	 this.columnSettingAll[i] = getColumnSettings()[i];
        	
         }
	}
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel aSConfirmSummaryStock;
			aSConfirmSummaryStock = new com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel();
			frame.add("Center", aSConfirmSummaryStock);
			frame.setSize(aSConfirmSummaryStock.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	public void manageParameters() {
		// Falls back to the current winStyle, which is 0 until set, when the property is absent;
		// getScreen must not be null here.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		
	}
	
	
	public void nextPage() {
    // Bounded by lastPage from the last reply. Before any reply, lastPage is 1, so nextPage does
    // nothing.
    if (getPage()<lastPage)
      setPage(getPage() + 1,true);
  }
  
  public void onLogin()
  {
  }
  
  public void onLogout()
  {
  }
  
  public void prevPage() {
    // Page 1 is the floor, so prevPage on the first page does nothing.
    if (getPage()>1)
      setPage(getPage() - 1,true);
  }
  
  public void resetMessage() {
    // Clears the message at index 0, the same index every AV6 request from this panel uses.
    changeMessage(0,null);
  }
  
  public void resize() {
    // The panel takes the grid's size, so a change of row count resizes the whole panel.
    getGdConfirmSummaryStock().setLocation(0,0);
    setSize(getGdConfirmSummaryStock().getSize().width,getGdConfirmSummaryStock().getSize().height);
  }
  
  public void setAccID(String newAccID) {
    // Only a non-null account replaces accID and sends a new request; an empty string is stored,
    // but generateAV6 then builds no request.
    if (newAccID==null)
      return;
    accID = newAccID;
    changeMessage(0,generateAV6());
  }
  
public void setColumnSettingDefault(String[] newColumnSetting) {
	// Both fields end up holding the same array.
	this.columnSettingDefault = newColumnSetting;
	this.columnSettings = newColumnSetting;
  }
  
  
  
	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting){
      // Only the current settings change; columnSettingDefault keeps its value.
      setColumnSettings(newColumnSetting);
  }
  
  void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }
  
  
  public void setNumberOfRow(int newNumberOfRow) {
    // The equality test uses the raw argument before clamping. For example, 45 becomes 30, and a
    // second call with 45 does not equal 30, so it clamps, resizes and requests again.
    if (numberOfRow==newNumberOfRow)
      return;
    // Values of 0 or below become 1 and values above 30 become 30, so the grid never has zero rows
    // or more than 30.
    if (newNumberOfRow<=0)
      numberOfRow = 1;
    else
      numberOfRow = newNumberOfRow>30?30:newNumberOfRow;
    // Grid rows, panel size and the request all follow the new count, so the reply fills exactly
    // the visible rows.
    getGdConfirmSummaryStock().setNumberOfRows(numberOfRow);
    resize();
    changeMessage(0,generateAV6());
  }
  
  public void setPage(int newPage,boolean reqMsg) {
    // Asking for the current page sends nothing; a page below 1 is stored as 1 and then requested.
    if (page==newPage)
      return;
    if (newPage<1)
      this.page = 1;
    else
      this.page = newPage;
    changeMessage(0,generateAV6());
  }
  
  public void setRepaint(boolean r) {
    getGdConfirmSummaryStock().setRepaint(r);
  }
  
  
  public void setWinStyle(int newWinStyle) {
    this.winStyle = newWinStyle;
  }
  
  public void update(java.util.Observable msg) {
	int i = 0;  
	setRepaint(false);
    ColumnData cd = null;
    RV6 rv = RV6.parse(msg);
    // A message that does not parse as RV6 leaves the grid unchanged, with repainting turned back
    // on.
    if (rv == null) {
      setRepaint(true);
      return;
    }
    getScreen().getApplet().getMsgM().getCurrentUser();
    // Stores the server's last page so nextPage knows where to stop.
    lastPage = rv.getLastPage();
    // This flag decides whether the reply's final record is a stock row or the totals row.
    boolean islastpage = rv.getPage() == rv.getLastPage();
    Color fg = getScreen().getApplet().getColorField("D9").getForeground();
    Color bg = getScreen().getApplet().getColorField("D9").getBackground();

    clear();
    // Defaults used when the symbol is not in SecuritiesTable. These values are not reset per row,
    // so an unknown symbol reuses the decimals of the previous matched stock.
    int dec = 2 , avgdec = 5;
    // on the last page the final row is the totals row, filled in below
    for (i = 0; i < rv.getCount() && !islastpage || i < rv.getCount() - 1 && islastpage; i++) {
    	IFisSystem.println("   ");  
    	// The symbol is converted by TTF_TDR_ToNormalStock only for the lookup; the grid still
    	// shows the symbol as received.
    	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(rv.getConfirmSummaryByStock(i).getStockSym()));
      
    	if(sec != null)
    	{
    		dec = sec.getDecInPrice();
    		avgdec = sec.getAvgDecInPrice();
    	}
      
      for (int col = 0; col < getGdConfirmSummaryStock().getNumberOfColumns(); col++) {
        // Cells are chosen by the column's type from the column list rather than by position, so
        // reordered or hidden columns still receive the right field; a null entry leaves that cell
        // blank.
        cd = getColumnList().getColumnData(col);
        if(cd==null)
        	continue;
        // Match on type is case-insensitive; a type not listed here leaves the cell empty.
        if (cd.getType().equalsIgnoreCase("Net Amt")) {
          if (rv.getConfirmSummaryByStock(i).getNetAmount() < 0) {
            // A negative net amount is drawn with the 'B' comparison and zero or positive with
            // 'S', the same pair the buy and sell columns use.
            compare.compareD('B');
            compare.setText(KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getNetAmount()));
            compare.displayField(getGdConfirmSummaryStock(), i, col);
          }
          else {
            compare.compareD('S');
            compare.setText(KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getNetAmount()));
            compare.displayField(getGdConfirmSummaryStock(), i, col);
          }
        }
        else if (cd.getType().equalsIgnoreCase("Symbol")) {
          compare.notCompare();
          compare.setText( rv.getConfirmSummaryByStock(i).getStockSym() );
          compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
        else if (cd.getType().equalsIgnoreCase("Net-Conf")) {
          compare.notCompare();
          compare.setText(KnFormat.getLong(rv.getConfirmSummaryByStock(i).getNetConfirm()));
          compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
        else if (cd.getType().equalsIgnoreCase("Buy-Conf")) {
          compare.compareD('B');
          compare.setText(KnFormat.getLong(rv.getConfirmSummaryByStock(i).getBuyVolume()));
          compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
        else if (cd.getType().equalsIgnoreCase("Avg-Buy")) {
            compare.compareD('B');
            // Average prices use the security's avgdec rather than its price decimals.
            compare.setText(KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getBuyAvgPrice(),avgdec));
            compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
        else if (cd.getType().equalsIgnoreCase("Sell-Conf")) {
        	compare.compareD('S');
        	compare.setText(KnFormat.getLong(rv.getConfirmSummaryByStock(i).getSellVolume()));
        	compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
        else if (cd.getType().equalsIgnoreCase("Avg-Sell")) {
        	compare.compareD('S');
        	compare.setText(KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getSellAvgPrice(),avgdec));
        	compare.displayField(getGdConfirmSummaryStock(), i, col);
        }
      }
    }
    
    // Rows past the reply's record count are emptied, so a short final page shows blank rows below
    // the data.
    for( int y =rv.getCount( ); y < getGdConfirmSummaryStock( ).getNumberOfRows( ); y ++ ) {
        for( int x = 0; x < getGdConfirmSummaryStock( ).getNumberOfColumns( ); x ++ ) {
            getGdConfirmSummaryStock( ).setGridCell( y, x, null );
        }
    }
    
    if (islastpage) {
      // The totals row sits at the reply's last record index, which on a full page is the grid's
      // last row.
      i = rv.getCount() - 1;
      for (int col = 0; col < getGdConfirmSummaryStock().getNumberOfColumns(); col++) {
        cd = getColumnList().getColumnData(col);
        if (cd==null)
          continue;
        else if (cd.getType().equalsIgnoreCase("Symbol")) {
        	compare.setText(rv.getConfirmSummaryByStock(i).getStockSym());
	    	// Totals cells use the D9 field colours passed in directly rather than a buy or sell
	    	// comparison.
	    	compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Buy-Conf")) {
        	compare.setText( KnFormat.getLong(rv.getConfirmSummaryByStock(i).getBuyVolume(),true));
	    	compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Avg-Buy")) {
        	// In the totals row, the average columns show the total buy and sell amounts at 2
        	// decimals, not average prices.
        	compare.setText( KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getBuyAmount(),2));
	    	compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Sell-Conf")) {
          compare.setText( KnFormat.getLong(rv.getConfirmSummaryByStock(i).getSellVolume(),true));
	      compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Avg-Sell")) {
        	compare.setText( KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getSellAmount(),2));
    	    compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Net-Conf")) {
          compare.setText(KnFormat.getLong(rv.getConfirmSummaryByStock(i).getNetConfirm(),true));
	      compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
        else if (cd.getType().equalsIgnoreCase("Net Amt")) {
          compare.setText(KnFormat.getDouble(rv.getConfirmSummaryByStock(i).getNetAmount()));
          compare.displayField(getGdConfirmSummaryStock(), i, col, fg, bg );
        }
      }
    }
    // Repainting is turned back on only after all rows, including the totals, are written.
    setRepaint(true);
  }
  
  public void updateBsctByTime(Object[] updatedBsctObj) {
  }
  
  public void updateBsctSometimes(Object[] updatedBsctObj) {
  }
    
  
}
