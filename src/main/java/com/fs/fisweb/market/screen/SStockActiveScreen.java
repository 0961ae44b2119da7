/*
 * A market screen that shows the executed-trade table for one stock symbol beside summary, detail
 * and transaction panels. A symbol arrives from the Enter key in the symbol field, from setSymbol,
 * or from the "StartSec" screen parameter. sendSymbol checks it with SecurityFunction.isValidStock
 * and passes the field text to each data panel, or puts back the last accepted symbol if the check
 * fails. Expanding shows the detail and bottom panels and switches the execute table between
 * defaultRow and expandRow rows per page; resize then restacks the panels and sets the screen
 * height. Paging goes through the execute panel, and the page label is refreshed after each page
 * move and after update.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TodayStockDetail2Panel;
import com.fs.fisweb.market.screen.component.TodayStockExecutePanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class SStockActiveScreen extends BaseMarketScreen {
	
	//Components	
	private MarketPriceInputBarPanel marketPriceInputBarPanel = null;
	/**
	 * Entry point for symbols: EventHandler listens to its key presses, and every panel is fed
	 * this field's text rather than the raw argument passed to sendSymbol.
	 */
	private TextAutoPanel symbolText = null;
	private TodayStockExecutePanel todayStockExecutePanel = null;
	private TransactionBarPanel transactionBarPanel = null;
	
	//Data
	private boolean showInput = true;
	/**
	 * Last symbol accepted by sendSymbol, or the value set from the StartSec parameter. It is
	 * written back into the field when a check fails, and setSymbol uses it when both the argument
	 * and the field are empty.
	 */
	private String startSec;

	//EventHandler
	EventHandler eventHandler = new EventHandler();
	
	//Other	
	private int expandRow = 20;
	/**
	 * Rows per page in normal mode. expandRow is used in expanded mode, and manageParameter can
	 * override both from RowsCount and ExpandRowsCount.
	 */
	private int defaultRow = 9;	
	private boolean nextDoExpand = true;
	private TodayStockDetail2Panel todayStockDetail2Panel1 = null;
	private MarketPriceInfoSummaryPanel marketPriceBottomPanel = null;
	private MarketPriceInfoSummaryPanel marketPriceInfoSummaryPanel = null;	
	/**
	 * Page computed from recNo when the mode changes. Manual paging and resetExpand set it to 0.
	 */
	private int zoomSavePage = 1;
	/**
	 * Number of the first record on the page shown when removeMessages ran. With 9 rows on page 3
	 * it is 9*2+1 = 19.
	 */
	private int recNo= 0;
	
	/**
	 * Routes key presses to handleSymbolKeyPressed only when they come from the symbol field; the
	 * other key events are ignored.
	 */
	class EventHandler implements java.awt.event.KeyListener {
	@Override
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getSource() == SStockActiveScreen.this.getSymbolText())
			handleSymbolKeyPressed(e);
		}
	@Override
	public void keyReleased(java.awt.event.KeyEvent e) {}
	@Override
	public void keyTyped(java.awt.event.KeyEvent e) {}
	}
public SStockActiveScreen(){
	super();
	initialize();	
}
public SStockActiveScreen(MainApplet applet) {
	super(applet);
	initialize();
}
public SStockActiveScreen(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Sends any Throwable from key handling to handleException so it does not propagate into the AWT
 * event dispatch.
 */
private void handleSymbolKeyPressed(java.awt.event.KeyEvent arg1) {
	try {
		symbolText_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
@Override
public void doBackExpand() {	
	getTodayStockExecutePanel().setNumberOfRows(defaultRow);
	// Finds the page that holds recNo in the shorter layout by rounding the quotient up. With
	// recNo 19 and 9 rows, the ceiling of 19/9 is 3. A recNo of 0 gives 0, which the next line
	// raises to page 1.
	zoomSavePage = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
	if(zoomSavePage <=0) zoomSavePage =1;
	getTodayStockExecutePanel().setPageNumber(zoomSavePage);
	setShowMainBoard(false);	
	resize();
	repaint();
}
@Override
public void doExpand() {
	// The row count is set before the main board is shown, and resize runs after the visibility
	// change so the layout counts the detail and bottom panels.
	getTodayStockExecutePanel().setNumberOfRows(expandRow);
	setShowMainBoard(true);
	zoomSavePage = (int)Math.ceil(MathUtils.divide(recNo, expandRow));	
	if(zoomSavePage <=0) zoomSavePage =1;
	resize();
	repaint();
}
@Override
public String getAccount() {
	return null;
}
public int getDefaultRow() {
	return defaultRow;
}
public int getExpandRow() {
	return expandRow;
}
private MarketPriceInfoSummaryPanel getMarketPriceBottomPanel() {
	if (marketPriceBottomPanel == null) {
		try {
			marketPriceBottomPanel = new MarketPriceInfoSummaryPanel();
			marketPriceBottomPanel.setName("MarketPriceBottomPanel");
			// This y value is only the start; resize moves the panel below the detail panel
			// whenever the main board is visible.
			marketPriceBottomPanel.setLocation(1, 343);
			marketPriceBottomPanel.setShowType(2);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return marketPriceBottomPanel;
}
private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel() {
	if (marketPriceInfoSummaryPanel == null) {
		try {
			marketPriceInfoSummaryPanel = new MarketPriceInfoSummaryPanel();
			marketPriceInfoSummaryPanel.setName("MarketPriceInfoSummaryPanel");
			marketPriceInfoSummaryPanel.setLocation(1, 26);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return marketPriceInfoSummaryPanel;
}
private MarketPriceInputBarPanel getMarketPriceInputBarPanel() {
	if (marketPriceInputBarPanel == null) {
		try {
			marketPriceInputBarPanel = new MarketPriceInputBarPanel();
			marketPriceInputBarPanel.setName("MarketPriceInputBarPanel");
			marketPriceInputBarPanel.setBounds(92, 9, 369, 20);
			marketPriceInputBarPanel.setSendRequestMessage(false);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return marketPriceInputBarPanel;
}
@Override
public int getPage() {
	return getTodayStockExecutePanel().getPageNumber();
}
/**Luôn luôn trả ra stock chính
 * @return
 */
@Override
public String getSecSymbol() {
	// Returns whatever the field holds now, which can be empty or text that has not yet been sent.
	return getSymbolText().getText();
}
public String getStartSec() {
	return startSec;
}
private TextAutoPanel getSymbolText() {
	if (symbolText == null) {
		try {
			symbolText = new TextAutoPanel();
			symbolText.setName("SymbolText");
			symbolText.setHotKeyType(1);
			symbolText.setBackToValidSec(true);
			symbolText.setNextFocus(false);
			symbolText.setBounds(1, 8, 80, 20);
			symbolText.setTextNotBlank(true);
			// Together with the selection set in sendSymbol, this bounds how much text the field
			// holds.
			symbolText.setMaxLength(8);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return symbolText;
}
private TodayStockDetail2Panel getTodayStockDetail2Panel1() {
	if (todayStockDetail2Panel1 == null) {
		try {
			todayStockDetail2Panel1 = new TodayStockDetail2Panel();
			todayStockDetail2Panel1.setName("TodayStockDetail2Panel1");
			todayStockDetail2Panel1.setLocation(1, 155);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return todayStockDetail2Panel1;
}
private TodayStockExecutePanel getTodayStockExecutePanel() {
	if (todayStockExecutePanel == null) {
		try {
			todayStockExecutePanel = new TodayStockExecutePanel();
			todayStockExecutePanel.setName("TodayStockExecutePanel");
			// Each entry is a comma-separated column spec. The order puts the bid columns left of
			// Price and the offer columns right of it, with a BLANK column padding each end.
			String[] columnSettings =	{			
				"BLANK,15,r",				
				"BidDeal,35,r,#EXEC",
				"BidExecute,85,r,VOLUME",
				"BidVolume,90,r,BID",
				"Price,60,r",				
				"OfferVolume,90,r,OFFER",
				"OfferDeal,35,r,#EXEC",
				"OfferExecute,90,r,VOLUME",				
				"BLANK,15,r"};

			todayStockExecutePanel.setColumnSettings(columnSettings);
			todayStockExecutePanel.setLocation(270, 27);
			todayStockExecutePanel.setEnabled(false);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return todayStockExecutePanel;
}
public int getTotalPage() {
	return getTodayStockExecutePanel().getPageCount();
}
@Override
public String getTrader() {
	return null;
}
private TransactionBarPanel getTransactionBarPanel() {
	if (transactionBarPanel == null) {
		try {
			transactionBarPanel = new TransactionBarPanel();
			transactionBarPanel.setName("TransactionBarPanel");
			transactionBarPanel.setBounds(463, 6, 327, 20);
			transactionBarPanel.setSectorView(true);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return transactionBarPanel;
}
/**
 * Handle the given exception
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * The symbol field's key listener is the only listener wired here.
 */
private void initConnections() throws java.lang.Exception {
	getSymbolText().addKeyListener(eventHandler);
}

/**
 * Components are added before initConnections, and all of this sits in one try, so a failure part
 * way leaves later panels unadded. The colour and parameter steps after the try run anyway.
 */
private void initialize() {
	try {
		setName("SStockActiveScreen");			
		setShowPageControlBar(true);
		setTitle("TODAY STOCK ACTIVE");
		setSize(800, 432);
		setShowTitleBar(true);
		setShowAllPage(true);
		add(getSymbolText(), getSymbolText().getName());
		add(getMarketPriceInputBarPanel(), getMarketPriceInputBarPanel().getName());
		add(getTodayStockDetail2Panel1(), getTodayStockDetail2Panel1().getName());
		add(getMarketPriceInfoSummaryPanel(), getMarketPriceInfoSummaryPanel().getName());
		add(getMarketPriceBottomPanel(), getMarketPriceBottomPanel().getName());
		add(getTodayStockExecutePanel(), getTodayStockExecutePanel().getName());
		add(getTransactionBarPanel(), getTransactionBarPanel().getName());			
		initConnections();
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	getMarketPriceInfoSummaryPanel().setShowHeader(false);
	getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
	getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
	setBackground(getApplet().getColorField("BASE1").getBackground());	
	setShowMainBoard(false);		
	// Must run after the panels are built and added, because setStartSec can call sendSymbol,
	// which pushes the symbol to every panel. resize comes last so positions reflect the final
	// visibility.
	manageParameter();		
	getMarketPriceInputBarPanel().setShowMgRate(true);	
	resize();
}
public boolean isShowInput() {
	return showInput;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */

public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		com.fs.fisweb.market.screen.SStockActiveScreen aSStockActiveScreen;
		aSStockActiveScreen = new com.fs.fisweb.market.screen.SStockActiveScreen();
		frame.add("Center", aSStockActiveScreen);
		frame.setSize(aSStockActiveScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	// Reads four screen properties. Each falls back to the current value, except StartSec, which
	// falls back to the empty string.
	setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));	
	setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", defaultRow);
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRow);
	// Applies defaultRow at once, since the parameter may have changed it after the panel was
	// built.
	getTodayStockExecutePanel().setNumberOfRows(defaultRow);
}
@Override
public void nextPage() {
	getTodayStockExecutePanel().nextPage();
	setPageLabel();
	// Paging by hand clears the saved zoom page.
	zoomSavePage = 0;
}
/* (non-Javadoc)
 * @see java.awt.Component#paint(java.awt.Graphics)
 */
@Override
public void paint(Graphics g) {
	super.paint(g);
	// Draws a vertical separator 3 pixels right of the summary panel, from its top down to the
	// bottom of the screen, in the BASE1 foreground colour.
	int gab = 3;
	g.setColor(getForeground("BASE1"));
	Point p = getMarketPriceInfoSummaryPanel().getLocation();
	p.x += (getMarketPriceInfoSummaryPanel().getSize().width + gab);	
	g.drawLine(p.x, p.y, p.x, getSize().height );
}
@Override
public void prevPage() {
	getTodayStockExecutePanel().prevPage();
	setPageLabel();
	zoomSavePage = 0;
}
@Override
public void removeMessages() {
	// Computed before the clears below, from the current row count and page, so a later
	// doBackExpand or doExpand can find the matching page.
	recNo = getTodayStockExecutePanel().getNumberOfRows()*(getPage()-1) +1;
	//clear
	getSymbolText().setText("");	
	getMarketPriceInfoSummaryPanel().setSecSymbol(null);
	getMarketPriceInfoSummaryPanel().clear();
	getTodayStockExecutePanel().clear();
	getTransactionBarPanel().setSecSymbol(null);
	getTransactionBarPanel().clear();
	getMarketPriceInputBarPanel().setSecSymbol(null);
	getMarketPriceInputBarPanel().clear();
	//cancel
	getMarketPriceInfoSummaryPanel().cancelRequest();
	getTodayStockDetail2Panel1().cancelRequest();	
	getTransactionBarPanel().cancelRequest();
}
@Override
public void requestFocus() {
	getSymbolText().requestFocus();
}
@Override
public void resetExpand() {
	// Returns to normal mode on page 1 with the default row count, and drops the saved record and
	// page.
	recNo =0;
	zoomSavePage = 0;
	setShowMainBoard(false);	
	getTodayStockExecutePanel().setNumberOfRows(defaultRow);
	getTodayStockExecutePanel().setPageNumber(1);	
}
/**
 * Lays out the panels and sets the screen height to the taller of the left and right columns.
 */
@Override
public void resize(){
	// The top row sits at y 0 only when both the title bar and the page control bar are hidden;
	// otherwise it sits at y 20.
	int y = ((!isShowTitleBar()) &&  (!isShowPageControlBar()))?0:20;	
	int space = 2;
	int leftHeight =0, rightHeight =0; 
	getSymbolText().setLocation(getSymbolText().getLocation().x, y);
	getMarketPriceInputBarPanel().setLocation(getMarketPriceInputBarPanel().getLocation().x, y);
	getTransactionBarPanel().setLocation(getTransactionBarPanel().getLocation().x, y);
	// The summary panel and the execute table both start 2 pixels below the input bar. For
	// example, input bar at y 20 with height 20 puts them at y 42.
	getMarketPriceInfoSummaryPanel().setLocation(getMarketPriceInfoSummaryPanel().getLocation().x,
		(getMarketPriceInputBarPanel().getLocation().y + getMarketPriceInputBarPanel().getSize().height) + space);
	getTodayStockExecutePanel().setLocation(getTodayStockExecutePanel().getLocation().x,
		(getMarketPriceInputBarPanel().getLocation().y + getMarketPriceInputBarPanel().getSize().height) + space);		
	// The detail and bottom panels are placed and counted only when visible, which is when the
	// main board is shown. Their heights plus 20 are added to the left column.
	if(getTodayStockDetail2Panel1().isVisible()){
		getTodayStockDetail2Panel1().setLocation(getMarketPriceInfoSummaryPanel().getLocation().x, 
			getMarketPriceInfoSummaryPanel().getLocation().y + getMarketPriceInfoSummaryPanel().getSize().height + 10 + space);
		getMarketPriceBottomPanel().setLocation(0,
			getTodayStockDetail2Panel1().getLocation().y + getTodayStockDetail2Panel1().getSize().height + 10 + space);
		leftHeight +=getTodayStockDetail2Panel1().getSize().height + getMarketPriceBottomPanel().getSize().height+20;
	}
	// The right column ends at the bottom of the execute table.
	rightHeight = getTodayStockExecutePanel().getLocation().y	+ getTodayStockExecutePanel().getSize().height;
	//max	
	leftHeight += getMarketPriceInfoSummaryPanel().getLocation().y + getMarketPriceInfoSummaryPanel().getSize().height;
	if(rightHeight > leftHeight)
		setSize(getSize().width, rightHeight);
	else
		setSize(getSize().width, leftHeight);
}
private void sendSymbol(String symbol) {
	// A valid symbol becomes startSec, and the field is rewritten in trimmed upper case only when
	// Compare.symbolEquals says it differs.
	if (SecurityFunction.isValidStock(symbol)) {
		startSec = symbol;
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
			if (symbol != null)
				getSymbolText().setText(symbol.trim().toUpperCase());
			else
				getSymbolText().setText("");
		}
		// gửi messages
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
		getTodayStockExecutePanel().setSecSymbol(getSymbolText().getText());
		getMarketPriceInfoSummaryPanel().setSecSymbol(getSymbolText().getText());
		getMarketPriceInputBarPanel().setSecSymbol(getSymbolText().getText());
		getTodayStockDetail2Panel1().setSecSymbol(getSymbolText().getText());
		getMarketPriceBottomPanel().setSecSymbol(getSymbolText().getText());
	} else {
		// On an invalid symbol no panel is updated and the field reverts to the last accepted
		// symbol.
		getSymbolText().setText(startSec);
	}
	// Selects from the start through position 10, past the field's 8-character limit, and
	// refocuses the field on both the valid and the invalid path.
	getSymbolText().setSelectionStart(0);
	getSymbolText().setSelectionEnd(10);
	requestFocus();
}
@Override
public void setAccount(String acc) {
	return;
}
public void setDefaultRow(int newDefaultRow) {
	defaultRow = newDefaultRow;
}
public void setExpandRow(int newExpandRow) {
	expandRow = newExpandRow;
}
public void setOrder(Object ord) {
}
private void setPageLabel(){
	setPage(getTodayStockExecutePanel().getPageNumber());
	setAllPage(getTodayStockExecutePanel().getPageCount());	
}
public void setShowInput(boolean newShowInput) {	
	// The colours are reapplied on every call, even when the flag is unchanged and the method
	// returns early.
	getSymbolText().setBackground(getApplet().getColorField("BACK10").getBackground());
	getSymbolText().setForeground(getApplet().getColorField("BACK10").getForeground());	
	if (showInput == newShowInput) return;
	showInput = newShowInput;
	if (getSymbolText() != null)
		getSymbolText().setEnabled(showInput);
}
/**
 * Shows or hides the detail and bottom panels together. The summary panel uses show type 1 when
 * they are shown and 0 when hidden.
 */
public void setShowMainBoard(boolean showFlag) {
	getTodayStockDetail2Panel1().setVisible(showFlag);
	getTodayStockDetail2Panel1().setEnabled(showFlag);	
	getMarketPriceBottomPanel().setVisible(showFlag);
	getMarketPriceBottomPanel().setVisible(showFlag);
	if (showFlag){	
		getMarketPriceInfoSummaryPanel().setShowType(1);
	}else{
		getMarketPriceInfoSummaryPanel().setShowType(0);		
	}	
}
private void setStartSec(String newStartSec) {
	// Does nothing if the symbol matches the current startSec; otherwise it stores the value,
	// writes it to the field and sends it.
	if(Compare.symbolEquals(startSec, newStartSec)) return;	
	startSec = newStartSec;
	getSymbolText().setText(startSec);
	sendSymbol(newStartSec);
}
@Override
public void setSymbol(String s) {
	// A null or empty argument is replaced by the field's text. If the field is also empty,
	// startSec is used, so an empty call re-sends the current symbol.
	if (s == null || Compare.equals(s, ""))
		s = Compare.equals(getSecSymbol(), "") ? getStartSec() : getSecSymbol();
	sendSymbol(s);
}
@Override
public void setTrader(String t) {
	return;
}
private void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Only Enter sends the typed symbol; other keys just edit the field.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		sendSymbol(getSymbolText().getText());
}
/* (non-Javadoc)
 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
 */
@Override
public void update(Observable o, Object obj) {
	// The page label is refreshed after the base update, since new data can change the execute
	// table's page count.
	super.update(o, obj);
	setPageLabel();
}
}
