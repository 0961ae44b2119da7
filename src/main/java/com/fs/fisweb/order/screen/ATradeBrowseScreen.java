/*
 * Shows a paged trade-browse panel and lets the user switch between a default row count and an
 * expanded row count while staying near the same record. Both counts come from screen properties,
 * with the panel's row count as fallback. doExpand and doBackExpand set requestFlag and the
 * panel's row count, then call expandOperation. That method picks the target page from recNo or
 * swaps with zoomSavePage, clears the flag and resizes. removeMessages records recNo before
 * clearing. Account, symbol and order go to the panel, and the page label shows the panel's page
 * and page count.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

public class ATradeBrowseScreen extends BaseOrderScreen
{
	private com.fs.fisweb.order.screen.component.ATradeBrowsePanel ivjATradeBrowsePanel1 = null;

	/**
	 * Both row counts are loaded once by manageParameters during initialize.
	 */
	private int defaultRow;
	private int expandRow;
	// -1: no pending request, 0: expand, 1: back to default rows
	private int requestFlag = -1;
	/**
	 * This is the 1-based number of the first record on the page in view. It is set in
	 * removeMessages and reset to 0 by resetExpand.
	 */
	private int recNo = 0;
	/**
	 * A value of 0 means no page is saved; otherwise it is the page to return to on the next
	 * toggle.
	 */
	private int zoomSavePage = 0;
	
	/**
	 * Constructor
	 */
	public ATradeBrowseScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATradeBrowseScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATradeBrowseScreen(java.awt.LayoutManager layout)
	{
		// This constructor skips initialize, so the panel is not added and the row counts stay 0.
		super(layout);
	}
	
	public void doBackExpand()
	{
		requestFlag = 1;	
		
		// Both the shown and the requested row counts are changed before the page is recomputed.
		getATradeBrowsePanel1().setNumberOfRow(defaultRow);
		getATradeBrowsePanel1().setReq_numRow(defaultRow);
			
		expandOperation();
	}
	
	public void doExpand()
	{
		requestFlag = 0;	
		
		getATradeBrowsePanel1().setNumberOfRow(expandRow);
		getATradeBrowsePanel1().setReq_numRow(expandRow);		
			
		expandOperation();	
	}
	
	public void expandOperation()
	{
		// With no pending toggle, the panel goes back to page 1 and any saved page is forgotten.
		if (requestFlag == -1)
		{
			getATradeBrowsePanel1().setPage(1);
			zoomSavePage = 0;
			return;
		}
		
		// After an earlier toggle the pages swap. For example, with 3 saved and page 5 current,
		// the panel goes to 3 and 5 is saved, so toggling back returns to 5.
		if (zoomSavePage != 0)
		{
			int temp = getATradeBrowsePanel1().getPage();
			getATradeBrowsePanel1().setPage(zoomSavePage);
			zoomSavePage = temp;
		}
		else
		{	
			// On the first toggle, the current page is saved and the page holding recNo under the
			// new row count is chosen.
			zoomSavePage = getATradeBrowsePanel1().getPage(); 
			switch (requestFlag)
			{
				case 0:
					int page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
					// A page of zero or less is raised to 1 so the panel never gets a page below
					// 1.
					if (page <= 0)
						page = 1;
					getATradeBrowsePanel1().setPage(page);
					break;
				case 1:
					page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					getATradeBrowsePanel1().setPage(page);
					break;
				default:
					break;
			}
		}
		// The flag is cleared after the toggle, so a later call without a new request resets to
		// page 1.
		requestFlag = -1;
		resize();
	}
	
	public String getAccount()
	{
		return getATradeBrowsePanel1().getAccID();
	}
	
	/**
	 * Return the ATradeBrowsePanel1 property value.
	 */
	private com.fs.fisweb.order.screen.component.ATradeBrowsePanel getATradeBrowsePanel1()
	{
		if (ivjATradeBrowsePanel1 == null)
		{
			try
			{
				ivjATradeBrowsePanel1 = new com.fs.fisweb.order.screen.component.ATradeBrowsePanel();
				ivjATradeBrowsePanel1.setName("ATradeBrowsePanel1");
				String[] columnSettings = {"Symbol,60,l,Symbol","OrderNumber,80,c,Order#","Side,15,c,S","AcctType,15,c,T","Volume,110,r,Qty","Price,90,r,Price","ContraBrok,60,r,Cntr","DealNumber,80,r,Conf#","OrderTime,100,c,O-Time","DealTime,100,c,D-Time","Status,15,c,ST","OrderType,35,c,OT"};
				ivjATradeBrowsePanel1.setColumnSettings(columnSettings);
				ivjATradeBrowsePanel1.setColumnSettingDefault(columnSettings);
				// This size is fixed here; resize only moves the panel and sets the screen height
				// around it.
				ivjATradeBrowsePanel1.setBounds(0, 0, 795, 302);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjATradeBrowsePanel1;
	}
	
	private static void getBuilderData()
	{
	}
	
	public OrdersConfirmT getOrder()
	{
		return getATradeBrowsePanel1().getOrderData();
	}
	
	public String getSecSymbol()
	{
		return getATradeBrowsePanel1().getSecSymbol();
	}
	
	public int getTotalPage()
	{
		return getATradeBrowsePanel1().getPageCount();
	}
	
	public String getTrader()
	{
		return null;
	}
	
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{}
	
	/**
	 * Initializes connections
	 */
	private void initialize()
	{		
		try
		{
			setShowPageControlBar(true);
			setShowAllPage(true);
			setShowTitleBar(true);
			setName("ATradeBrowseScreen");
			setSize(800, 430);
			setAuthorizeType('V');
			add(getATradeBrowsePanel1(), getATradeBrowsePanel1().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// This runs after the panel exists, because its row count is the fallback for both
		// properties.
		manageParameters();

		try
		{
			// Any exception in this block is ignored, so setPageLabel still runs.
			setTitle(getApplet().getCurrentFuncKeyText());
			if (isFisstdxStyle())
			{
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}
				
		}
		catch(Exception e)
		{
		}
		
		setPageLabel();
	}
	
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame aFrameWindow = new java.awt.Frame();
			ATradeBrowseScreen aATradeBrowseScreen;
			
			aATradeBrowseScreen = new ATradeBrowseScreen();
			aFrameWindow.add("Center", aATradeBrowseScreen);
			aFrameWindow.setSize(aATradeBrowseScreen.getSize());
			aFrameWindow.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			aFrameWindow.show();
			java.awt.Insets insets = aFrameWindow.getInsets();
			aFrameWindow.setSize(aFrameWindow.getWidth() + insets.left + insets.right, aFrameWindow.getHeight() + insets.top + insets.bottom);
			aFrameWindow.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	private void manageParameters()
	{
		// A missing key yields the panel's current row count, so without both keys default and
		// expanded counts are equal.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getATradeBrowsePanel1().getNumberOfRow());
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getATradeBrowsePanel1().getNumberOfRow());
	}
	
	public void nextPage()
	{
		getATradeBrowsePanel1().nextPage();
		this.setPageLabel();
		// Manual paging forgets the saved page, so the next toggle recomputes from recNo.
		zoomSavePage = 0;
	}
	
	public void prevPage()
	{
		getATradeBrowsePanel1().prevPage();
		this.setPageLabel();
		zoomSavePage = 0;
	}
	
	public void removeMessages()
	{
		// This is computed before anything is cleared; for example, 20 rows on page 3 give recNo
		// 41.
		recNo = (getATradeBrowsePanel1().getNumberOfRow() * (getPage() - 1)) + 1;
		super.removeMessages();
		getATradeBrowsePanel1().resetMessage();
		getATradeBrowsePanel1().clear();
		// Clearing also drops any pending toggle.
		requestFlag = -1;
	}
	
	/**
	 * Sets the focus to the screen.
	 */
	public void requestFocus()
	{
		getATradeBrowsePanel1().requestFocus();
	}
	
	public void resetExpand()
	{
		// Resets all toggle state and shows the default row count from page 1.
		requestFlag = -1; 
		recNo = 0;
		zoomSavePage = 0;
		
		getATradeBrowsePanel1().setNumberOfRow(defaultRow);	
		getATradeBrowsePanel1().setPage(1);
	}
	
	public void resize()
	{
		// The panel sits 20 pixels down when either bar is shown and at 0 otherwise; width is kept
		// and height is offset plus panel height.
		int y = (this.isShowPageControlBar()||this.isShowTitleBar())?20:0;
		
		getATradeBrowsePanel1().setLocation(0, y);
		setSize(getSize().width, y+getATradeBrowsePanel1().getSize().height);
	}
	
	public void setAccount(String acc)
	{
		getATradeBrowsePanel1().setAccID(acc);
		setPageLabel();
	}
	
	public void setOrder(Object ord)
	{
		// A null order is ignored. Any other object is cast, so one that is not an OrdersConfirmT
		// throws ClassCastException.
		if (ord == null)
			return;
		getATradeBrowsePanel1().setOrderData((OrdersConfirmT) ord);
	}
	
	private void setPageLabel()
	{
		// The total page count is set before the current page.
		setAllPage(getTotalPage());
		this.setPage(getATradeBrowsePanel1().getPage());
	}
	
	public void setSymbol(java.lang.String s)
	{
		getATradeBrowsePanel1().setSecSymbol(s);
		setPageLabel();
	}
	
	protected void setTrader(String t)
	{}
	
	public void update(java.util.Observable o, Object obj)
	{
		super.update(o, obj);
		this.setPageLabel();
	}
}
