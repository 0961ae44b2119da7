/*
 * Shows a paged table of the most active stocks by value inside a market screen, with an optional
 * label for the total market value. Construction builds the table panel and the label, reads row
 * counts and display flags from the screen properties, and lays both out through resize. Expanding
 * or shrinking the table takes three calls in order: removeMessages records the first record
 * number on the current page, doExpand or doBackExpand sets requestFlag and the row count, and
 * requestMessage turns that record number into a page of the new size. update refreshes the page
 * label and the total value whenever observed data changes.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AMostStocksActiveScreen extends BaseMarketScreen {
	private MostActiveStocksPanel mostActiveStocksPanel = null;
	private Label totalValueLabel = null;
	/**
	 * Holds only 0 or 1, as setMarketType enforces; 1 selects the .MAI index for the total, any
	 * other value .SET.
	 */
	private int marketType = 0;
	/**
	 * Rows per page in normal and expanded view, read from RowsCount and ExpandRowsCount; both
	 * default to the panel's own row count.
	 */
	private int defaultRow;
	private int expandRow;
	/**
	 * -1 means no resize is pending, 0 a pending expand and 1 a pending return to defaultRow;
	 * requestMessage consumes it and sets it back to -1.
	 */
	private int requestFlag = -1;
	/**
	 * One-based number of the first record shown before a resize, captured by removeMessages.
	 */
	private int recNo = 0;
	/**
	 * Page to swap back to on the next zoom toggle; 0 means none.
	 */
	private int zoomSavePage = 0;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue = false;
	private boolean showCopy = true;

public AMostStocksActiveScreen() {
	super();
	initialize();
}
public AMostStocksActiveScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Skips initialize, so no child components are added and no properties are read.
 */
public AMostStocksActiveScreen(LayoutManager layout) {
	super(layout);
}
public void copyToClipboard() {
	// Two rows more than the visible data rows, and one column per configured column setting.
	int row=getMostActiveStocksPanel1().getNumberOfRow()+2;
	int col=getMostActiveStocksPanel1().getColumnSettings().length;
	
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
	mapTable.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
	mapTable.copyToClipboard();
}
public final void doBackExpand() {
	requestFlag=1;
	getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
	resize();
}
public void doExpand() {
	requestFlag=0;
	getMostActiveStocksPanel1().setNumberOfRow(expandRow);
	resize();
}
public String getAccount() {
	return null;
}
public int getMarketType() {
	return marketType;
}
private MostActiveStocksPanel getMostActiveStocksPanel1() {
	if (mostActiveStocksPanel == null) {
		try {
			mostActiveStocksPanel = new MostActiveStocksPanel();
			mostActiveStocksPanel.setName("MostActiveStocksPanel1");
			mostActiveStocksPanel.setBounds(0, 25, 778, 395);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return mostActiveStocksPanel;
}
public String getSecSymbol() {
	return null;
}
private Label getTotalValueLabel()  {
	if ( totalValueLabel== null)  { 
		try {
			totalValueLabel= new Label(); 
			totalValueLabel.setName("TotalValueLabel");
			totalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			totalValueLabel.setText("TOTAL MARKET:");
			totalValueLabel.setBounds(270, 1, 280, 19);
			// Replaces the dialog font set a few lines above with the screen parameter font.
			totalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}  catch (Throwable e)  { 
			handleException(e);
		}
	}
	return totalValueLabel;
}
public String getTrader() {
	return null;
}
private void handleException(Throwable e) {
}
private void initialize() {
	try {
		setName("AMostStocksActiveScreen");
		setShowTitleBar(true);
		setShowAllPage(false);
		setShowPageControlBar(true);
		setAdjustPosition(false);
		setSize(800, 450);
		// The panel must exist before manageParameters runs, because its row-count defaults read
		// the panel.
		add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
		add(getTotalValueLabel(), getTotalValueLabel().getName());

	} catch (Throwable e) {
		handleException(e);
	}
	manageParameters();
	this.setBackground(this.getBackground("BASE1"));
	this.setForeground(this.getForeground("BASE1"));
	try{
		// Picks the title and the control bar colours by style; any exception here is swallowed
		// and leaves the defaults.
		if(this.isFisstdxStyle()){
			this.setTitle(this.getApplet().getCurrentFuncKeyText());
			getControlBarPanel().setBackground(this.getBackground("BASE6"));
			getControlBarPanel().setForeground(this.getForeground("BASE6"));
		}else{
			this.setTitle("MOST ACTIVE STOCKS BY VALUE");
		}
	}catch(Exception ex){
		
	}

	// With showTotalValue true the label is hidden; otherwise it is visible only when the control
	// bar is.
	if(isShowTotalValue())
		getTotalValueLabel().setVisible(false);
	else
		getTotalValueLabel().setVisible(isShowControlBar());
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	resize();
	setShowCopyClipboard(isShowCopy());
	
	// Runs after the style branch so the label takes whatever colours the control bar received
	// there.
	getTotalValueLabel().setBackground(getControlBarPanel().getBackground());
	getTotalValueLabel().setForeground(getControlBarPanel().getForeground());
	setMarketType(Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));
}

public boolean isShowControlBar() {
	return showControlBar;
}
private boolean isShowCopy() {
	return showCopy;
}
public boolean isShowTitle() {
	return showTitle;
}
public boolean isShowTotalValue() {
	return showTotalValue;
}
/**
 * Standalone harness: shows the screen in a frame sized to it, and closing the window ends the
 * JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		AMostStocksActiveScreen aBaseScreen;
		aBaseScreen = new AMostStocksActiveScreen();
		frame.add("Center", aBaseScreen);
		frame.setSize(aBaseScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable e) {
		System.err.println(
			"Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		e.printStackTrace(System.out);
	}
}
private void manageParameters()  {
	// A missing property keeps the current value: the panel's row count for both sizes and the
	// field defaults for the flags.
	defaultRow=Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getMostActiveStocksPanel1().getNumberOfRow());
	expandRow=Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getMostActiveStocksPanel1().getNumberOfRow());
	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
	setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(), "showTotalValue", isShowTotalValue()));
	setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowClipboard", isShowCopy()));
}
public void nextPage() {
	getMostActiveStocksPanel1().nextPage();
	setPageLabel();
	// Manual paging drops the saved zoom page, so the next zoom recomputes the page from recNo.
	zoomSavePage=0;
}
public void prevPage() {
	getMostActiveStocksPanel1().prevPage();
	setPageLabel();
	zoomSavePage=0;
}
public void removeMessages() {
	// First record number on the current page, e.g. 10 rows on page 3 gives 21; it is taken before
	// doExpand changes the row count.
	recNo=getMostActiveStocksPanel1().getNumberOfRow()*(getPage()-1)+1;
	super.removeMessages();
	getMostActiveStocksPanel1().cancelRequest();
	getMostActiveStocksPanel1().clear();
	// Because the flag is reset here, doExpand or doBackExpand must run after this call for
	// requestMessage to reposition the page.
	requestFlag=-1;
}
public void requestFocus() {
	getMostActiveStocksPanel1().requestFocus();
}
public void requestMessage() {
	// No resize is pending, so the table starts again at page 1.
	if(requestFlag==-1){
		getMostActiveStocksPanel1().setPageNumber(1);
		zoomSavePage=0;
		return;
	}
	int page=0;
	// A saved page means this is a repeat zoom: return to that page and save the current one for
	// the next toggle.
	if(zoomSavePage!=0){
		int temp;
		temp=getMostActiveStocksPanel1().getPageNumber();
		getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
		zoomSavePage=temp;
	}else{
		zoomSavePage=getMostActiveStocksPanel1().getPageNumber();
		switch(requestFlag){
			case 0:
				// E.g. recNo 21 with 20 expanded rows: if divide yields 1.05, ceil gives page 2,
				// the page that holds record 21. The floor of 1 covers recNo 0 after resetExpand.
				page= (int)java.lang.Math.ceil(MathUtils.divide(recNo, expandRow));
				if(page<=0)
					page=1;
				getMostActiveStocksPanel1().setPageNumber(page);
				break;
			case 1:
				// Back to defaultRow: recNo 21 with 10 rows gives page 3.
				page= (int)java.lang.Math.ceil(MathUtils.divide(recNo, defaultRow));
				if(page<=0)
					page=1;
				getMostActiveStocksPanel1().setPageNumber(page);
				break;
		}
	}
	requestFlag=-1;
}
public void resetExpand() {
	requestFlag=-1;
	recNo=0;
	zoomSavePage=0;
	getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
}
public void resize() {
	// The panel moves to the top when neither bar shows; otherwise it sits under the control bar
	// and the label is pinned to y 0.
	if(!isShowControlBar() && !isShowTitle()){
		getMostActiveStocksPanel1().setLocation(0, 0);
	}else{
		getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x, 0);
		getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y+getControlBarPanel().getSize().height);
	}
	// Screen height is the panel height plus the label height, less 3 pixels.
	setSize(getMostActiveStocksPanel1().getSize().width , getMostActiveStocksPanel1().getSize().height+getTotalValueLabel().getSize().height-3);
}
public void setAccount(String acc) {
}
public void setMarketIndicatorTitle() {
	MarketIndicator mi;
	Sector sect= null;
	mi = getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	// The label text stays unchanged until today's market indicator is available.
	if(mi != null){
		if( getMarketType()!=1){
			sect = SectorsTable.getIndexByName(".SET");
		}else{
			sect = SectorsTable.getIndexByName(".MAI");
		}
		// The per-index indicator is looked up by the chosen index's sector reference number.
		MarketIndicator setMi= (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());
		getTotalValueLabel().setText("TOTAL MARKET : "+KnFormat.getDtoS2(setMi.getTotalValue(), 18));
	}
}
public void setMarketType(int newMarketType) {
	// Only 0 and 1 are kept; other values fall back to 0 with a log line, and the result is always
	// passed to the panel.
	switch(newMarketType){
		case 0:
		case 1:
				marketType=newMarketType;
				break;
		default:
			marketType=0;
			IFisSystem.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
			break;
	}
	getMostActiveStocksPanel1().setMarketType(marketType);
}
public void setOrder(Object ord) {
}
private void setPageLabel()  {
	this.setPage(getMostActiveStocksPanel1().getPageNumber());
	this.setAllPage(getMostActiveStocksPanel1().getPageCount());
}
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}
public void setShowCopy(boolean newShowCopy) {
	showCopy = newShowCopy;
}
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}
public void setShowTotalValue(boolean newShowTotalValue) {
	showTotalValue = newShowTotalValue;
}
public void setSymbol(String s) {
}
public void setTrader(String t) {
}
public void update(Observable o, Object obj) {
	super.update(o, obj);
	setPageLabel();
	// Refreshes the total value text on every update unless showTotalValue hides the label.
	if(isShowTotalValue())
		getTotalValueLabel().setVisible(false);
	else
		setMarketIndicatorTitle();
}
}
