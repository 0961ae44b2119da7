/*
 * Shows an account's order summary in an eleven-column grid, one server page at a time. setAccID
 * and setPage build an AV8 request from the account, the 1-based page and the rows per page, and
 * pass it to changeMessage in slot 0. update parses the RV8 reply, stores its last page as the
 * page count, and writes each entry as either an order row or a SUMMARY/TOTAL row. Any grid rows
 * the reply does not cover are blanked. initScreenVariable must run before a reply is shown, since
 * it creates the compare helper that every filled cell passes through. The grid is created lazily
 * and reached only through its getter.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrderSumByStkSideOrd;
import com.fs.fisweb.order.msg.order_web.AV8;
import com.fs.fisweb.order.msg.order_web.RV8;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Grid panel showing the order summary of an account, page by page.
 */


public class BOrderSummaryPanel extends BaseOrderPanel{


	/**
	 * Created on first call to getOrderSummaryGrid; every method goes through that getter, so the
	 * grid exists before use.
	 */
	private 	ScsGrid orderSummaryGrid = null;
	/**
	 * Current 1-based page; setPage keeps it at 1 or more, and nextPage keeps it no higher than
	 * pageCount.
	 */
	private int page = 1;
	/**
	 * Last page reported by the latest reply; it is 0 until a reply arrives, which keeps nextPage
	 * from moving.
	 */
	private int pageCount = 0;
	/**
	 * Rows per page sent in each request; the default 10 matches the grid's initial row count.
	 */
	private int numberOfRow = 10;

	/**
	 * Must be created by initScreenVariable before update runs, because every displayed cell is
	 * written through it.
	 */
	private DPCompare compare;
	/**
	 * Stays -1 unless the WindowStyle parameter sets it; only values above 0 change the header
	 * effect.
	 */
	private int winStyle = -1;

public BOrderSummaryPanel() {
	super();
	initialize();
}
/**
 * Accepts every cancel message for every index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Accepts every request message for every index.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
public void clear() {
	// Repaint is off while each cell is nulled, so the grid redraws once; the catch only logs, so
	// repaint is always switched back on.
	setRepaint(false);
	try
	{
	 for (int x = 0 ; x < this.getOrderSummaryGrid().getNumberOfRows(); x++)for (int y = 0 ;y< this.getOrderSummaryGrid().getNumberOfColumns(); y++)this.getOrderSummaryGrid().setGridCell(x,y,null);
	}
	 catch (Exception e)
	 {
	  IFisSystem.println("Catch Exception in BOrderSummaryPanel : clear");
	 }
	 // With a null account, generateAV8 returns null, so slot 0 of changeMessage gets null rather
	 // than a new request.
	 setAccID(null);
	 setRepaint(true);
	}
private AV8 generateAV8(int page, int count) {
	// No request is built before login authorization passes, or while the account is null or
	// empty; callers then pass null on to changeMessage.
	if (getOrderScreen() == null || !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())return null;if (getAccID() == null || Compare.equals(getAccID(),""))return null;
	// The request carries the account, the page and the row count, and is marked as a request
	// before it is returned.
	AV8 av8 = new AV8(this.getScreen());av8.setAccID(getAccID());av8.setPage(page);av8.setItemPerPage(count);av8.setRequest();
	return av8;
}
public String[][] getClipBoardString() {
	return this.getOrderSummaryGrid().getGridString(true);
}
/**
 * Gets the numberOfCol property (int) value.
 *
 * @return The numberOfCol property value.
 */
public int getNumberOfCol() {
	return this.getOrderSummaryGrid().getNumberOfColumns();
}
/**
 * Gets the numberOfRow property (int) value.
 *
 * @return The numberOfRow property value.
 * @see #setNumberOfRow
 */
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Return the OrderSummaryGrid property value.
 * @return ScsGrid
 */
private ScsGrid getOrderSummaryGrid() {
	if (orderSummaryGrid == null) {
		try {
			orderSummaryGrid = new ScsGrid();
			orderSummaryGrid.setName("OrderSummaryGrid");
			// Eleven entries, one for each column index 0 to 10 that update writes; VOLUME and
			// PRICE each appear twice, for the order (3, 4) and for the deal (6, 7).
			String columnSettings[] = { 
					"ORDER#|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"BS|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|93|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"MATCHED|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"STATUS|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
					"ST|CENTER|CENTER|34|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|22|false|true|false|VARIABLEWIDTH",
					};
			orderSummaryGrid.setColumnSettings(columnSettings);
			orderSummaryGrid.setCellSelection(false);
			orderSummaryGrid.setLocation(0, 0);
			orderSummaryGrid.setEnabled(false);
			// Starts at 10 rows, the same as numberOfRow's default; setNumberOfRow changes it
			// later.
			orderSummaryGrid.setNumberOfRows(10);
		} catch (java.lang.Throwable ivjExc) {
			// handleException has an empty body, so an error while building the grid passes
			// without notice.
			handleException(ivjExc);
		}
	}
	return orderSummaryGrid;
}
/**
 * Gets the page property (int) value.
 *
 * @return The page property value.
 * @see #setPage
 */
public int getPage() {
	return page;
}
/**
 * Gets the pageCount property (int) value.
 *
 * @return The pageCount property value.
 * @see #setPageCount
 */
public int getPageCount() {
	return pageCount;
}
/**
 * Gets the winStyle property (int) value.
 *
 * @return The winStyle property value.
 * @see #setWinStyle
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Ignores exceptions raised while building the panel.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	try {
		setName("BOrderSummaryPanel");
		// Starting size only; resize later sets the panel to the grid's size.
		setSize(802, 249);
		add(getOrderSummaryGrid(), getOrderSummaryGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	compare = new DPCompare(this.getSchema());
	getOrderSummaryGrid().setBackground(this.getBackground("BASE1"));
	getOrderSummaryGrid().setHeaderBackground(this.getBackground("TITLE1"));
	getOrderSummaryGrid().setHeaderColor(this.getForeground("TITLE1"));
	// May change the grid's row count through setNumberOfRow, so it runs after the colours are
	// applied.
	manageParameters();
	// The default -1 leaves the grid's own header effect in place.
	if (this.getWinStyle() > 0) 
	{
		this.getOrderSummaryGrid().setHeaderEffect(this.getWinStyle());
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Shows the panel alone in a frame; closing the window exits the JVM.
		Frame aFrame = new Frame();
		BOrderSummaryPanel aBOrderSummaryPanel;
		aBOrderSummaryPanel = new BOrderSummaryPanel();
		aFrame.add("Center", aBOrderSummaryPanel);
		aFrame.setSize(aBOrderSummaryPanel.getSize());
		aFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

public void manageParameters() {
	// The current value is passed as the default, and the row count still goes through
	// setNumberOfRow's clamp.
	this.setNumberOfRow(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "RowsCount", this.getNumberOfRow()));
	this.setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
}
public void nextPage() {
	// Stays on the last page; while pageCount is still 0, before any reply, it never advances.
	if (this.getPage() < this.getPageCount())this.setPage(this.getPage()+1);
}
public void onLogin() {
}
public void onLogout() {
}
public void prevPage() {
	// Never goes below page 1; each real move sends a new request through setPage.
	if (this.getPage() > 1)this.setPage(this.getPage()-1);
}
public void resetMessage() {
	// Uses slot 0, the same slot that setAccID and setPage fill with AV8 requests.
	this.changeMessage(0,null);
}
public void resize() {
	this.getOrderSummaryGrid().setLocation(0,0);
	// The panel takes the grid's current size, so it grows or shrinks after the row count changes.
	this.setSize(this.getOrderSummaryGrid().getSize().width, this.getOrderSummaryGrid().getSize().height);
}
public void setAccID(String newAccID) {
	accID = newAccID;
	// Each account change requests the current page, not page 1; a null or empty account gives a
	// null message.
	changeMessage(0,this.generateAV8(this.getPage(), this.getNumberOfRow()));
}
public void setNumberOfRow(int newNumberOfRow) {
	// Clamped to 1..MAX_DATA_ITEMS, which is 30: 0 becomes 1 and 50 becomes 30.
	if (numberOfRow == newNumberOfRow)return;
	if (newNumberOfRow <= 0) numberOfRow = 1;
	else numberOfRow = (newNumberOfRow > MAX_DATA_ITEMS ? MAX_DATA_ITEMS: newNumberOfRow);
	// Only the grid's shape changes here; no request is sent, so the new count takes effect on the
	// next setPage or setAccID.
	this.getOrderSummaryGrid().setNumberOfRows(numberOfRow);
	resize();
}
public void setPage(int newPage) {
	// An unchanged page sends nothing; values below 1 become 1, so setPage(0) on page 2 requests
	// page 1, and on page 1 it requests page 1 again.
	if (page == newPage)return;
	if (newPage < 1) this.page = 1;
	else this.page = newPage;
	this.changeMessage(0, this.generateAV8(this.page, this.getNumberOfRow()));
}
private void setPageCount(int newPageCount) {
	this.pageCount = newPageCount;
}
public void setRepaint(boolean r) {
	getOrderSummaryGrid().setRepaint(r);
}
/**
 * Sets the winStyle property (int) value.
 * @param newWinStyle The new value for the property.
 * @see #getWinStyle
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
public void update(Observable msg) {
	int i,y,x;
	int dec;
	char oldSide = ' ';
	boolean patialMatch = false;
	// When parsing yields null, the else branch at the end wipes the grid through clearDetail.
	RV8 rv8 = RV8.parse(msg);
	if (rv8 != null)
	{
		this.setRepaint(false);
		try
		{
		 this.setPageCount(rv8.getLastPage());
		 OrderSumByStkSideOrd[] os = rv8.getOrderSumByStkSideOrd();
		 if (os != null)
		 {
		  for (i = 0;i < rv8.getCount(); i++)
		  {
		   // dec restarts at 2 for each row; the security and the decimals written in the prices
		   // then override it.
		   Securities sec = null;dec = 2;
		   // Rows whose matched volume is SUMMARY or TOTAL take the summary layout below; all
		   // other rows are order rows.
		   if (!os[i].getMatchVolume().equals("SUMMARY") && !os[i].getMatchVolume().equals("TOTAL"))
		   {
		    boolean blanksec = true;
		    if (!StringUtils.blank(os[i].getStockSym()))
		    {
		     sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(os[i].getStockSym()));
		     blanksec = false;
		     // The security's price decimals replace the default 2 only when the row has a symbol.
		     dec = sec.getDecInPrice();
		    }
		    String MvolStr;
		    // A blank matched volume marks a continuation row of a partial match. The side is read
		    // once from the row above (or from the row itself at the top of the page), so a run of
		    // such rows all use the side of the last full order row.
		    if (os[i].getMatchVolume().trim().length() == 0)
		    {
			 // continuation row of a partial match keeps the side of the order above it
			 if (!patialMatch)
			 {
			  oldSide = (i > 0 ? os[i-1] : os[i]).getSide();
			  patialMatch = true;
			 }
			 compare.compareD(oldSide);
			 MvolStr = os[i].getMatchVolume();
			 this.getOrderSummaryGrid().setGridCell(i, 0,null);
		    }
			else
			{
			 // A full order row ends any continuation run, so the next blank row reads its side
			 // afresh.
			 compare.compareD(os[i].getSide());
			 patialMatch = false;
			 compare.setText(os[i].getOrderNo()+ "");
			 compare.displayField(this.getOrderSummaryGrid(),i,0);
			 // Matched volume is parsed to a long and formatted here; continuation rows keep the
			 // raw blank text.
			 MvolStr = KnFormat.getLong(StringUtils.strToLong(os[i].getMatchVolume()),true);
		    }
			compare.setText(os[i].getSide());
			compare.displayField(this.getOrderSummaryGrid(),i,1);
			compare.setText(os[i].getStockSym());
			compare.displayField(this.getOrderSummaryGrid(),i,2);
			compare.setText(KnFormat.getDouble(os[i].getOrdVolume(), 0, true));
			compare.displayField(this.getOrderSummaryGrid(),i,3);
			// Condition prices are shown as trimmed text, without number formatting.
			if (!OrderControlFunction.isConditionPrice(os[i].getOrdPrice()))
			{
			 // Decimals are counted from the digits after the dot: 12.50 gives 2 and 12.5 gives 1.
			 if (!StringUtils.blank(os[i].getOrdPrice()) && os[i].getOrdPrice().indexOf('.')!= -1)dec  = FieldsList.list(os[i].getOrdPrice(),'.')[1].length();
			 if (!blanksec)
			 {
			  // With a security, a zero order price shows as empty; rows without a symbol format
			  // zero like any other price.
			  if(KnFormat.stringToDouble(os[i].getOrdPrice())==0)compare.setText("");
			  else compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(os[i].getOrdPrice()), sec.getSecType(), dec));
                                                                                                
			 }
			 else compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(os[i].getOrdPrice()),' ', dec, true));
			}
			else compare.setText(os[i].getOrdPrice().trim());               
			compare.displayField(this.getOrderSummaryGrid(),i,4);
			compare.setText(MvolStr);
			compare.displayField(this.getOrderSummaryGrid(),i,5);
			compare.setText(KnFormat.getLong(os[i].getSumDealVolume(),true));
			compare.displayField(this.getOrderSummaryGrid(),i,6);
			// dec is not reset here, so a deal price with no dot uses the decimals left by the
			// security or the order price: an order price of 12.5 and a deal price of 12 show the
			// deal price with one decimal.
			if (!StringUtils.blank(os[i].getDealPrice()) && os[i].getDealPrice().indexOf('.') != -1)dec = FieldsList.list(os[i].getDealPrice(),'.')[1].length();
			compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(os[i].getDealPrice()), dec, true));   
			compare.displayField(this.getOrderSummaryGrid(),i,7);
			// The status code is turned into text through the shared order status table.
			compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(os[i].getStatusCode()));
			compare.displayField(this.getOrderSummaryGrid(),i,8);
			compare.setText(os[i].getStatus());
			compare.displayField(this.getOrderSummaryGrid(),i,9);       // status in column 9
			compare.setText(os[i].getSetOrderType());
			compare.displayField(this.getOrderSummaryGrid(),i,10);      // order type in column 10
		   }
		   else 
		   {
		    // Summary rows also end a continuation run.
		    patialMatch = false;
			this.getOrderSummaryGrid().setGridCell(i, 0, null);
		    this.getOrderSummaryGrid().setGridCell(i, 1, null);
		    this.getOrderSummaryGrid().setGridCell(i, 2, null);
		    this.getOrderSummaryGrid().setGridCell(i, 3, null);
			// Summary rows pass a blank side, unlike order rows.
			compare.compareD(' ');
			// A single-space status puts the SUMMARY/TOTAL label in column 5, with padding in
			// column 4; otherwise the label goes to column 4 and the status to column 5.
			if (os[i].getStatus().equals(" "))
			{
			 compare.setText("     ");
			 compare.displayField(this.getOrderSummaryGrid(),i,4);
			 compare.setText(os[i].getMatchVolume());
			 compare.displayField(this.getOrderSummaryGrid(),i,5);
			}
			else
			{
			 compare.setText(os[i].getMatchVolume());
			 compare.displayField(this.getOrderSummaryGrid(),i,4);
			 compare.setText(os[i].getStatus());
			 compare.displayField(this.getOrderSummaryGrid(),i,5);
			}
			compare.setText(KnFormat.getDouble(os[i].getSumDealVolume(), 0, true));
			compare.displayField(this.getOrderSummaryGrid(),i,6);
			if (!StringUtils.blank(os[i].getDealPrice()) && os[i].getDealPrice().indexOf('.') != -1)dec = FieldsList.list(os[i].getDealPrice(),'.')[1].length();
			compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(os[i].getDealPrice()), dec, true));   
			compare.displayField(this.getOrderSummaryGrid(),i,7);
			// The status and type columns get spaces rather than null, unlike columns 0 to 3.
			compare.setText("        ");
			compare.displayField(this.getOrderSummaryGrid(),i,8);
			compare.setText("        ");
			compare.displayField(this.getOrderSummaryGrid(),i,9); // status in column 9
			compare.setText("  ");
			compare.displayField(this.getOrderSummaryGrid(),i,10); // order type in column 10
		   }
		  }
		  // Rows past the reply's count are nulled, so a shorter page shows no rows left from the
		  // page before; this runs only when the array is present.
		  for (y=rv8.getCount(); y<this.getOrderSummaryGrid().getNumberOfRows(); y++)for (x=0;x<this.getOrderSummaryGrid().getNumberOfColumns(); x++)this.getOrderSummaryGrid().setGridCell(y,x,null);
		 }
		}
		 catch (Exception e)
		 {
		  // An error part way through stops the filling, which leaves earlier rows updated and
		  // later rows as they were; repaint is restored below.
		  IFisSystem.println("Catch Exception in BOrderSummaryPanel : update");
		  IFisSystem.println(e);
		 }
		 setRepaint(true);
	}
	else clearDetail();
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj)
{

}

public void clearDetail()
{
	setRepaint(false);
	try
	{
	 for (int x = 0 ; x < this.getOrderSummaryGrid().getNumberOfRows(); x++)for (int y = 0 ;y< this.getOrderSummaryGrid().getNumberOfColumns(); y++)this.getOrderSummaryGrid().setGridCell(x,y,null);
	}
	 catch (Exception e)
	 {
	  IFisSystem.println("Catch Exception in BOrderSummaryPanel : clearDetail");
	 }
	 setRepaint(true);
}
}
