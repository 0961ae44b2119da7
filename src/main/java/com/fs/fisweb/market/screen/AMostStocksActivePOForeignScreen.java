/*
 * Shows a paged table of the most active PO foreign stocks in a MostActiveStocksPanel, with a
 * total-value label in the control bar area. The no-argument and MainApplet constructors run
 * initialize, which reads screen properties, sets colours, title and bars, lays the panel out at
 * defaultRow rows and applies MarketType. doExpand and doBackExpand switch the row count and set
 * requestFlag. removeMessages stores the first visible record in recNo, and requestMessage then
 * uses recNo, requestFlag and zoomSavePage to pick the page to show.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AMostStocksActivePOForeignScreen extends BaseMarketScreen {

	private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private Label ivjTotalValueLabel = null;
	/**
	* @uml.property name="marketType"
	*/
	private int marketType = 0;
	/**
	 * Rows shown in normal mode; replaced by the RowsCount property in manageParameters.
	 */
	private int defaultRow = 12;
	private int expandRow  = 20;
	/**
	 * One-based index of the first record on the page last shown, set in removeMessages and used
	 * by requestMessage to find the page that holds it.
	 */
	private int recNo = 0;
	/**
	 * Page to return to on the next expand or contract, or 0 when none is saved; manual paging and
	 * resetExpand clear it.
	 */
	private int zoomSavePage = 0;
	/**
	 * Pending layout change for requestMessage: -1 none, 0 expanded to expandRow, 1 contracted to
	 * defaultRow.
	 */
	private int requestFlag = -1;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue;

	public AMostStocksActivePOForeignScreen() {
		super();
		initialize();
	}
	public AMostStocksActivePOForeignScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}
	/**
	 * Only passes the layout to the base class; initialize is not run here.
	 */
	public AMostStocksActivePOForeignScreen(LayoutManager layout) {
		super(layout);
	}
	
	public void copyToClipboard(){
		int row = this.getMostActiveStocksPanel1().getNumberOfRow()+2;
		int col = this.getMostActiveStocksPanel1().getColumnSettings().length;
		
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row,col);
		mapTable.addSubTable(getMostActiveStocksPanel1(). getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();	
	}
	/** 
	 * Contract Form Screen.
	 */
	public void doBackExpand() {
		// Flag 1 tells the next requestMessage to recompute the page for defaultRow rows; resize
		// then repositions the panel and sizes the screen to it.
		requestFlag = 1;
		getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
		this.resize();
	}
	/** 
	 * Expand Form Screen.
	 */
	public void doExpand() {
		requestFlag = 0;
		getMostActiveStocksPanel1().setNumberOfRow(expandRow);
		this.resize();
	}
	
	public String getAccount() {
		return null;
	}
	/**
	 * Gets the marketType property (int) value.
	 * @return The marketType property value.
	 * @see #setMarketType
	 */
	public int getMarketType() {
		return marketType;
	}
	/**
	 * Return the MostActiveStocksPanel property value.
	 *
	 */
	private MostActiveStocksPanel getMostActiveStocksPanel1() {
		if (ivjMostActiveStocksPanel1 == null) {
			try {
				ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
				ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
				ivjMostActiveStocksPanel1.setBounds(1, 34, 797, 509);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMostActiveStocksPanel1;
	}
	public String getSecSymbol() {
		return null;
	}
	private Label getTotalValueLabel() {
		if (ivjTotalValueLabel == null) {
			try {
				ivjTotalValueLabel = new java.awt.Label();
				ivjTotalValueLabel.setName("TotalValueLabel");
				ivjTotalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueLabel.setText("TOTAL MARKET:");
				ivjTotalValueLabel.setBounds(311, 7, 194, 23);
				ivjTotalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalValueLabel;
	}
	public String getTrader() {
		return null;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {

	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActivePOForeignType());
			setName("AMostStocksActivePOForeignScreen");
			setSize(800, 600);
			add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
			add(getTotalValueLabel(), getTotalValueLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Properties must be read first, because the bar, title and row settings below use the
		// values it stores.
		manageParameters();
        setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// Any Exception while setting the title or the control bar colours is ignored, and setup
		// continues.
		try{		
			if(isFisstdxStyle()){
				setTitle(getApplet().getCurrentFuncKeyText());
                getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}else{
				setTitle("MOST ACTIVE PO FOREIGN STOCKS");
			}
			
		}catch(Exception e){}	
		
		setShowPageControlBar(isShowControlBar());
		setShowTitleBar(isShowTitle());
        setShowCopyClipboard(true);
		// The label is hidden when showTotalValue is true; otherwise it is visible only together
		// with the control bar.
		if(isShowTotalValue()) {
			getTotalValueLabel().setVisible(false);
		} else {
			getTotalValueLabel().setVisible(isShowControlBar());
		}
		// Starts in normal mode; the label then copies the control bar colours, which were already
		// changed above when the fisstdx style applies.
		getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
		this.resize();
		getTotalValueLabel().setBackground(getControlBarPanel().getBackground());
		getTotalValueLabel().setForeground(getControlBarPanel().getForeground());
		// Done last; setMarketType keeps only 0 or 1 and passes the result to the panel.
		this.setMarketType(Parameter.getParameterInt(this.getPropertiesScreen(), "MarketType", 0));
	}
	
	public boolean isShowControlBar() {
		return showControlBar;
	}
	
	public boolean isShowTitle() {
		return showTitle;
	}

	public boolean isShowTotalValue() {
		return showTotalValue;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.AMostStocksActivePOForeignScreen aMostStocksActivePOForeignScreen;
			aMostStocksActivePOForeignScreen = new com.fs.fisweb.market.screen.AMostStocksActivePOForeignScreen();
			frame.add("Center", aMostStocksActivePOForeignScreen);
			frame.setSize(aMostStocksActivePOForeignScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame is grown by them to keep
			// the whole screen visible.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/** 
	 * Method name manageParameters ( called only once in the initialize() method )
	 * 
	 * Gets by parameters 
	 * 
	 * Description :
	 * 		either "RowsCount","ExpandRowsCount",
	 * 		"ShowControlBar" and "ShowTitle" 
	 */
	public void manageParameters(){
		//Rows Count
		defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", defaultRow);
		// Each property falls back to the field's current value, so missing keys keep 12, 20,
		// true, true and false.
		expandRow = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", expandRow);
		setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", isShowTitle()));
		setShowTotalValue(Parameter.getParameterBoolean(this.getPropertiesScreen(), "showTotalValue", isShowTotalValue()));

	}
	public void nextPage() {
		getMostActiveStocksPanel1().nextPage();
		setPageLabel();
		// Paging by hand discards the saved page, so the next expand or contract works out its
		// page from recNo.
		zoomSavePage = 0;
	}
	public void prevPage() {
        getMostActiveStocksPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}
	public void removeMessages() {
		// Taken before the panel is cleared: with 12 rows on page 3, recNo is 12 * 2 + 1 = 25, the
		// first record on that page.
		recNo = (getMostActiveStocksPanel1().getNumberOfRow()*(getPage() - 1)) + 1;
		super.removeMessages();
		getMostActiveStocksPanel1().cancelRequest();
		getMostActiveStocksPanel1().clear();
		requestFlag = -1;
	}
	public void requestMessage() {
		// With no expand or contract pending, the view returns to page 1 and no page is kept.
		if(requestFlag == -1) {
			getMostActiveStocksPanel1().setPageNumber(1);
			zoomSavePage = 0;
			return ;
		}
		
		int page = 0;
		
		// A saved page is swapped with the current one, so toggling back returns to the earlier
		// page and keeps the other for the next toggle.
		if(zoomSavePage != 0) {
			int temp = getMostActiveStocksPanel1().getPageNumber();
			getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
			zoomSavePage = temp;
		} else {
			// Otherwise the current page is saved, and the page holding record recNo is chosen by
			// rounding up: recNo 25 with 20 expanded rows gives page 2.
			zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
			switch(requestFlag) {
				case 0 :
					page = (int)java.lang.Math.ceil(MathUtils.divide(recNo,expandRow));
					// recNo 0, as after resetExpand, gives page 0, so the page is raised to 1.
					if(page <= 0) page = 1;
					getMostActiveStocksPanel1().setPageNumber(page);
				break;
				case 1 :
					page = (int)Math.ceil(MathUtils.divide(recNo,defaultRow));
					if(page <= 0) page = 1;
					getMostActiveStocksPanel1().setPageNumber(page);
				break;
			}
		}
		// Cleared so that a later request without a new expand or contract goes back to page 1.
		requestFlag = -1;
	}
	public void resetExpand(){
		// Drops all expand state and returns the panel to defaultRow rows; unlike doBackExpand, no
		// resize is done.
		requestFlag = -1;
		recNo = 0;
		zoomSavePage =0;
		getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
	}
	/** 
	 * Method to Resize the Component.
	 *
	 */
    public void resize(){
		// With neither control bar nor title, the panel starts at the top; otherwise the label
		// moves to the top edge and the panel sits just below the control bar.
		if(!isShowControlBar() && !isShowTitle()) {
			getMostActiveStocksPanel1().setLocation(0,0);
		} else {
			getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x,0);						
			getMostActiveStocksPanel1().setLocation(0,getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		}
		setSize(getMostActiveStocksPanel1().getSize().width,getMostActiveStocksPanel1().getSize().height+getMostActiveStocksPanel1().getLocation().y);
	}
	public void setAccount(String acc) {
	}
	/**
	 * Shows the total PO value of the panel in the total value label.
	 */
	public void setMarketIndicatorTitle() {
		
		MarketIndicator mi = getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
			
		if(mi != null){
				Sector sect = null;
				MarketIndicator setMi;
				
				if(this.getMarketType() != 1) {
					 sect = com.fs.fisweb.market.data.SectorsTable.getIndexByName(".SET");
				} else {
					 sect = com.fs.fisweb.market.data.SectorsTable.getIndexByName(".MAI");
				}
								
				setMi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)(sect.getSectorRefNumber()));
				
				getTotalValueLabel().setText("TOTAL MARKET : " + KnFormat.getDtoS2(getMostActiveStocksPanel1().getTotalPOValue(), 18));
		}
	}
	/**
	 * @param newMarketType int
	 */
	public void setMarketType(int newMarketType) {
		// Only 0 and 1 are kept; any other value becomes 0 with a console message, and the result
		// is always passed to the panel.
		switch (newMarketType) {
			case 0 :
			case 1 :
				marketType = newMarketType;
				break;
			default :
				marketType = 0;
				System.out.println("Invalid Market Type ["+newMarketType+"] Use Default instead.");
				break;
		}
		getMostActiveStocksPanel1().setMarketType(marketType);
	}
	public void setOrder(java.lang.Object ord) {
	}
	private void setPageLabel() {
		setPage(getMostActiveStocksPanel1().getPageNumber());
		setAllPage(getMostActiveStocksPanel1().getPageCount());
	}
	public void setShowControlBar(boolean newShowControlBar) {
		showControlBar = newShowControlBar;
	}
	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
	}
	public void setShowTotalValue(boolean newShowTotalValue) {
		showTotalValue = newShowTotalValue;
	}
	public void setSymbol(String s) {
    }
	protected void setTrader(String t) {
	}
	public void update(Observable o, Object obj) {
		// After the base update, the page labels are refreshed and the total label is either
		// hidden or given the current total.
		super.update(o,obj);
		setPageLabel();
		if(isShowTotalValue()) {
			getTotalValueLabel().setVisible(false);
		} else {
			setMarketIndicatorTitle();
		}
	}
}
