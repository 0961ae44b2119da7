/*
 * Wraps a ranking panel of broker buying and selling per stock in an order screen with a title
 * bar, a page control bar and a copy-to-clipboard action. The panel is built lazily with a fixed
 * column layout, and every screen method reaches it through that getter. Construction runs
 * initialize, which adds the panel, reads screen properties for the clipboard, control bar and
 * title flags, then picks the title from the panel's flag and showing type. Paging, clearing and
 * clipboard calls are passed on to the panel, and the page label is refreshed after each page move
 * or observed update. Account, order, symbol and trader accessors do nothing or return null.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ATopBrkBuySellStockByVolPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.util.Observable;

public class ATopBrkBuySellStockByVolScreen extends BaseOrderScreen
{
	private ATopBrkBuySellStockByVolPanel ivjATopBrkBuySellStockByVolPanel1 = null;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	/**
	 * These three values are matched against the panel's showing type in initialize to choose the
	 * title.
	 */
	public static final int BOTH_BUY_SELL = 0;
	public static final int ONLY_BUY = 1;
	public static final int ONLY_SELL = 2;
	
	/**
	 * Constructor
	 */	
	public ATopBrkBuySellStockByVolScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * Constructor
	 */	
	public ATopBrkBuySellStockByVolScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * Constructor
	 */	
	public ATopBrkBuySellStockByVolScreen(java.awt.LayoutManager layout)
	{
		// This constructor does not call initialize, so no panel is added, no properties are read
		// and no title is set.
		super(layout);
	}
	
	public void copyToClipboard()
	{
		// Clipboard rows are twice the panel's row count plus two; for example, 10 rows give 22
		// clipboard rows.
		int row = getATopBrkBuySellStockByVolPanel1().getNumberOfRow()*2+2;
		// One clipboard column per column setting, which is 13 with the array set in the panel
		// getter.
		int col = getATopBrkBuySellStockByVolPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		// The panel's text is placed at the origin and fills the whole allocated table.
		mapTable.addSubTable(getATopBrkBuySellStockByVolPanel1().getClipBoardString(),0,0, row, col);
		mapTable.copyToClipboard();
	}
	
	public java.lang.String getAccount()
	{
		return null;
	}
	
	/**
	 * Return the ATopBrkBuySellStockByVolPanel1 property value.
	 */
	private ATopBrkBuySellStockByVolPanel getATopBrkBuySellStockByVolPanel1()
	{
		// The panel is created on first use. If its constructor throws, the field stays null and
		// the next call tries again.
		if (ivjATopBrkBuySellStockByVolPanel1 == null)
		{
			try
			{
				ivjATopBrkBuySellStockByVolPanel1 = new ATopBrkBuySellStockByVolPanel();
				ivjATopBrkBuySellStockByVolPanel1.setName("ATopBrkBuySellStockByVolPanel1");
				// Each entry has four comma-separated parts: a name, a number, L or R, and a
				// header text. Some headers begin with a space.
				String[] columnSettings = {"Rank,30,L,#", "Stock,80,L,STOCK", "MktVol,75,R,MKT VOL", "MktAvg,55,R,AVG", "Last,55,R,LAST", "BrkVol,70,R,BRK VOL", "BrkAvg,55,R,AVG", "P_Mkt,55,R, %MKT", "BrkVal,70,R, BRK VAL","Cash,60,R, CASH", "CashAvg,55,R, AVG", "Margin,60,R, MARGIN", "Avg,55,R, AVG"};
				ivjATopBrkBuySellStockByVolPanel1.setColumnSettings(columnSettings);
				// The same array serves as both the current and the default column settings.
				ivjATopBrkBuySellStockByVolPanel1.setColumnSettingDefault(columnSettings);
				// The first offset is 25 pixels down; resize later moves the panel to 20.
				ivjATopBrkBuySellStockByVolPanel1.setLocation(0, 25);
			}
			catch (Throwable ivjExc)
			{
				// handleException in this class is empty, so the error is dropped and the method
				// returns whatever the field holds.
				handleException(ivjExc);
			}
		}
		return ivjATopBrkBuySellStockByVolPanel1;
	}
	
	private static void getBuilderData()
	{
	}
	
	public OrdersConfirmT getOrder()
	{
		return null;
	}
	
	public java.lang.String getSecSymbol()
	{
		return null;
	}
	
	public int getTotalPage()
	{
		return getATopBrkBuySellStockByVolPanel1().getLastPage();
	}
	
	public String getTrader()
	{
		return null;
	}
	
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception)
	{}
	
	/**
	 * Initializes connections
	 */
	private void initialize()
	{
		try
		{
			setName("ATopBrkBuySellStockByVolScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			// This starting size is replaced by resize, which sizes the screen from the panel.
			setSize(800, 499);
			setShowTitleBar(true);
			// This title is provisional and is overwritten below once the panel's flag and showing
			// type are known.
			setTitle("TOP BROKER BUYING / SELLING STOCK BY VOLUME");
			add(getATopBrkBuySellStockByVolPanel1(), getATopBrkBuySellStockByVolPanel1().getName());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// The colours come from the applet's BASE1 field and are set outside the try, so they
		// apply even if setup above threw.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// This must run before the last two lines of initialize, so that the property values
		// replace the field defaults of true.
		manageParameters();
		// flag 1 means the panel ranks by value, otherwise by volume
		if (getATopBrkBuySellStockByVolPanel1().getFlag() == 1)
		{
			// A showing type other than 0, 1 or 2 matches no case and keeps the title set earlier
			// in initialize.
			switch (getATopBrkBuySellStockByVolPanel1().getShowingType())
			{
				case BOTH_BUY_SELL:
					this.setTitle("TOP BROKER BUYING/SELLING BY VALUE");
					break;
				case ONLY_BUY:
					this.setTitle("TOP BROKER BUYING BY VALUE");
					break;
				case ONLY_SELL:
					this.setTitle("TOP BROKER SELLING BY VALUE");
					break;
			}
		}
		else
		{
			switch (getATopBrkBuySellStockByVolPanel1().getShowingType())
			{
				case BOTH_BUY_SELL:
					this.setTitle("TOP BROKER BUYING/SELLING BY VOLUME");
					break;
				case ONLY_BUY:
					this.setTitle("TOP BROKER BUYING BY VOLUME");
					break;
				case ONLY_SELL:
					this.setTitle("TOP BROKER SELLING BY VOLUME");
					break;
			}
		}
		
		// The control bar and title bar are first shown unconditionally and are turned off here
		// only if the properties say so.
		this.setShowPageControlBar(isShowControlBar());
		this.setShowTitleBar(isShowTitle());
	}
	
	public boolean isShowControlBar()
	{
		return showControlBar;
	}
	
	public boolean isShowTitle()
	{
		return showTitle;
	}
	
	public static void main(java.lang.String[] args)
	{
		try
		{
			// This opens the screen alone in a frame for a standalone run, and closing the window
			// exits the JVM.
			Frame frame = new java.awt.Frame();
			ATopBrkBuySellStockByVolScreen aATopBrkBuySellStockByVolScreen;
			aATopBrkBuySellStockByVolScreen = new ATopBrkBuySellStockByVolScreen();
			frame.add("Center", aATopBrkBuySellStockByVolScreen);
			frame.setSize(aATopBrkBuySellStockByVolScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// After the frame is shown, its insets are known. The frame is enlarged by them so
			// that its inner area matches the screen size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	public void manageParameters()
	{
		// Each property falls back to the current value, so a missing key leaves that setting as
		// it was.
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
		setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
	}
	
	public void nextPage()
	{
		getATopBrkBuySellStockByVolPanel1().nextPage();
		this.setPageLabel();
	}
	
	public void prevPage()
	{
		getATopBrkBuySellStockByVolPanel1().prevPage();
		this.setPageLabel();
	}
	
	public void removeMessages()
	{
		super.removeMessages();
		// The pending request is cancelled before the rows are cleared, then the panel is set to
		// page 0.
		getATopBrkBuySellStockByVolPanel1().cancelRequest();
		getATopBrkBuySellStockByVolPanel1().clear();
		getATopBrkBuySellStockByVolPanel1().setPageNumber(0);
	}
	
	/**
	 * Sets the focus to the screen.
	 */
	public void requestFocus()
	{
		getATopBrkBuySellStockByVolPanel1().requestFocus();
	}
	
	public void requestMessage()
	{
		// This only moves the panel to page 1; no other request is made here.
		getATopBrkBuySellStockByVolPanel1().setPageNumber(1);
	}
	
	public void resize()
	{
		getATopBrkBuySellStockByVolPanel1().setLocation(0, 20);
		getATopBrkBuySellStockByVolPanel1().resize();
		// Height is the panel height plus its 20-pixel offset; for example, a 470-pixel panel
		// gives a 490-pixel screen.
		setSize(getATopBrkBuySellStockByVolPanel1().getSize().width, getATopBrkBuySellStockByVolPanel1().getSize().height + getATopBrkBuySellStockByVolPanel1().getLocation().y);
	}
	
	public void setAccount(String newAccount)
	{
	}
	
	public void setOrder(Object ord)
	{
	}
	
	private void setPageLabel()
	{
		this.setPage(getATopBrkBuySellStockByVolPanel1().getPageNumber());
	}
	
	public void setShowControlBar(boolean newShowControlBar)
	{
		showControlBar = newShowControlBar;
	}
	
	public void setShowTitle(boolean newShowTitle)
	{
		showTitle = newShowTitle;
	}
	
	public void setSymbol(java.lang.String s)
	{
	}
	
	protected void setTrader(String t)
	{
	}
	
	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		// The base update runs first, then the label shows the panel's current page.
		this.setPageLabel();
	}
	
	public void updateScreen()
	{
		setPageLabel();
	}
}
