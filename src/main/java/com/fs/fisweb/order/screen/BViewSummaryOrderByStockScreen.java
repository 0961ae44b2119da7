package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.BViewSummaryOrderByStockPanel;

import java.awt.LayoutManager;

/**
 * After success login the client can choose the option to view summary stock order
 */
public class BViewSummaryOrderByStockScreen extends BaseOrderScreen
{

	//*****************************************
	// Component attributies
	//*****************************************

	private BViewSummaryOrderByStockPanel bViewSummaryOrderByStockPanel1 = null;
	private ACreditAvailablePanel aCreditAvailablePanel1 = null;

	/**
	 * BViewSummaryOrderByStockScreen default constructor
	 */
	public BViewSummaryOrderByStockScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * BViewSummaryOrderByStockScreen constructor set the parent
	 * @param owner the owning applet
	 */
	public BViewSummaryOrderByStockScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * BViewSummaryOrderByStockScreen constructor set the layout manager
	 */
	public BViewSummaryOrderByStockScreen(LayoutManager layout)
	{
		super(layout);
	}

	/**
	 * copyToClipboard : necessary function of class BaseOrderScreen
	 * Copy infomation from the screen into the clipboard
	 */
	public void copyToClipboard()
	{
		//*******************************************
		//row and columns of corresponding control
		int row_credit = 2;
		// One row is added to the panel's row count. With 10 rows the order block takes 11 rows
		// and the table has 2 + 11 = 13 rows.
		int row_order = getBViewSummaryOrderByStockPanel1().getNumberOfRow() + 1;
		int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
		int col_order = getBViewSummaryOrderByStockPanel1().getColumnSettings().length;
		// The clipboard table must be as wide as the wider of the two panels. For example, 5
		// credit columns and the 8 default order columns give 8 columns.
		int col = col_order > col_credit ? col_order:col_credit;

		//******************************************
		//The map table of copied infomation
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);	
		mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(),0,0,row_credit, col_credit);
		// The order block starts at row row_credit, directly under the two credit rows, so the two
		// blocks never overlap.
		mapTable.addSubTable(getBViewSummaryOrderByStockPanel1().getClipBoardString(),row_credit,0,row_order + row_credit, col_order);
		mapTable.copyToClipboard();
	}
	
	/**
	 * getAccount : get the account id from the BViewSummaryOrderByStockPanel1
	 */
	public String getAccount()
	{
		return getBViewSummaryOrderByStockPanel1().getAccID();
	}
	
	/**
	 * getACreditAvailablePanel1 : lazily creates the credit available panel
	 * @return the credit available panel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1()
	{
		// handleException ignores errors, so if the constructor throws, the field stays null and
		// the next call tries again.
		if (aCreditAvailablePanel1 == null)
		{
			try
			{
				aCreditAvailablePanel1 = new ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				aCreditAvailablePanel1.setBounds(4, 11, 798, 40);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return aCreditAvailablePanel1;
	}
	
	private static void getBuilderData() 
	{
	};
	
	/**
	 * getBViewSummaryOrderByStockPanel1 : lazily creates the summary order panel
	 */
	private BViewSummaryOrderByStockPanel getBViewSummaryOrderByStockPanel1()
	{
		if (bViewSummaryOrderByStockPanel1 == null)
		{
			try
			{
				bViewSummaryOrderByStockPanel1 = new BViewSummaryOrderByStockPanel();
				bViewSummaryOrderByStockPanel1.setName("BViewSummaryOrderByStockPanel1");
				
				// The same array is passed both as the current and the default column settings.
				String[] columnSettings = {
										   "Symbol,130,L",
										   "Side,30,L,BS",
										   "Price,100,R",
										   "Volume,110,R",
										   "TotalMatch,110,R",
										   "Unmatch,105,R",
										   "BuyCancel,100,R",
										   "Mkt-Avg,100,R,MKT AVG"
										  };
				
				bViewSummaryOrderByStockPanel1.setColumnSettings(columnSettings);
				bViewSummaryOrderByStockPanel1.setColumnSettingDefault(columnSettings);
				bViewSummaryOrderByStockPanel1.setBounds(4, 65, 736, 120);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return bViewSummaryOrderByStockPanel1;
	}

	/**
	 * getOrder : implement the abtract method of class BaseOrderScreen
	 * Get the order information from this screen
	 */
	public OrdersConfirmT getOrder()
	{
		// Always null; this screen supplies no order.
		return null;
	}
	
	/**
	 * getSecSymbol get symbol information from the BViewSummaryOrderByStockPanel1
	 */
	public String getSecSymbol()
	{
		return getBViewSummaryOrderByStockPanel1().getSelectedSymbol();
	}	

	/**
	 * getTrader : implement the abtract method of class BaseOrderScreen
	 * Get the Trader information from this screen
	 */
	public String getTrader()
	{
		return null;
	}	
	
	/**
	 * handleException : exceptions are ignored
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	/**
	 * handleKeyPressed used to set the using of escapte
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent e)
	{
		if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)
		{
			return false;
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * initialize : sets up the screen and its components
	 */
	private void initialize()
	{
		try
		{
			//**************************************
			//Form attributies
			setName("BViewSummaryOrderByStockScreen");

			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setKeyFromBackKey(true);
			
			setShowAllPage(false);
			setShowPageControlBar(true);

			setSize(823, 289);
			setAuthorizeType('V');
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getBViewSummaryOrderByStockPanel1(), getBViewSummaryOrderByStockPanel1().getName());

		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		// Title and colours are set outside the try, so they are applied even if building the
		// components threw.
		setTitle("VIEW SUMMARY CUSTOMER ORDER BY STOCK");
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		manageParameter();
	}
	
	/**
	 * main : necessary function of class BaseOrderScreen
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			BViewSummaryOrderByStockScreen aBViewSummaryOrderByStockScreen;
			aBViewSummaryOrderByStockScreen = new BViewSummaryOrderByStockScreen();
			frame.add("Center", aBViewSummaryOrderByStockScreen);
			frame.setSize(aBViewSummaryOrderByStockScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show(), so the frame is enlarged by its border and the content
			// keeps the screen's size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	private void manageParameter()
	{
		// This must run after initialize has set the clipboard flag to true, because that value is
		// the default when the "Clipboard" screen property is absent.
		setShowCopyClipboard(com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard",this.isShowCopyClipboard()));
	}

	/**
	 * nextPage : necessary function of class BaseOrderScreen
	 */
	public void nextPage()
	{
		getBViewSummaryOrderByStockPanel1().nextPage();
		//*****************************************
		//Reset the current page
		setPageLabel();
	}

	/**
	 * prevPage : necessary function of class BaseOrderScreen
	 */
	public void prevPage()
	{
		getBViewSummaryOrderByStockPanel1().prevPage();
		//*****************************************
		//Reset the current page
		setPageLabel();
	}

	/**
	 * removeMessages : necessary function of class BaseOrderScreen
	 */
	public void removeMessages()
	{
		super.removeMessages();
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		
		// The page goes back to 1 before the panel is cleared, and the account id is emptied last.
		getBViewSummaryOrderByStockPanel1().setPage(1);	
		
		//*****************************************
		//reset message
		getBViewSummaryOrderByStockPanel1().resetMessage();
		getBViewSummaryOrderByStockPanel1().clear();
		getBViewSummaryOrderByStockPanel1().setAccID("");
	}
	
	/**
	 * requestFocus : necessary function of class BaseOrderScreen
	 */
	public void requestFocus()
	{
		getBViewSummaryOrderByStockPanel1().requestFocus();
	}

	/**
	 * resize : necessary function of class BaseOrderScreen
	 * Used to redesign the screen from the BViewSummaryOrderByStockPanel control
	 */
	public void resize()
	{
		//*********************************************************
		//Calculate the location and size of BViewSummaryOrderByStockPanel
		int height = 20;
		getACreditAvailablePanel1().setLocation(0, height);
		int width = getACreditAvailablePanel1().getSize().width;
		// Worked numbers with the initial bounds: the credit panel height is 40, so the summary
		// panel goes to y = 20 + 40 + 5 = 65. The screen is then 798 + 2 = 800 wide and 65 + 120 =
		// 185 high.
		height += getACreditAvailablePanel1().getSize().height + 5;
		
		getBViewSummaryOrderByStockPanel1().setLocation(0, height);
		height += getBViewSummaryOrderByStockPanel1().getSize().height;
		setSize(width + 2, height);
	}
	
	/**
	 * setAccount : necessary function of class BaseOrderScreen
	 * Used to set AccID message to the BViewSummaryOrderByStockPanel control
	 */
	public void setAccount(String acc)
	{
		// A null account is ignored and leaves both panels unchanged.
		if (acc == null)
		{
			return;
		}
		// Panels are updated only once the login thread reports authorization; before that the
		// call has no effect.
		if (getApplet().getMsgM().getLoginThread().isPassAuthorized())
		{
			// The credit panel is updated only when the account differs, ignoring case. The
			// summary panel always receives it, with its message flag set first.
			if (!acc.equalsIgnoreCase(getACreditAvailablePanel1().getAccID()))
			{
				getACreditAvailablePanel1().setAccID(acc);
			}
			
			getBViewSummaryOrderByStockPanel1().setMsgflag(true);
			getBViewSummaryOrderByStockPanel1().setAccID(acc);
		}
	}

	/**
	 * setOrder : not yet implemented
	 */
	public void setOrder(Object ord)
	{
	}
	
	/**
	 * setPageLabel : set current page to the pageLabel compoent
	 */
	private void setPageLabel()
	{
		setPage(getBViewSummaryOrderByStockPanel1().getPage());
	}

	/**
	 * setSymbol : not yet implemented
	 */
	public void setSymbol(String s)
	{
		
	}

	/**
	 * setTrader : not yet implemented
	 */
	protected void setTrader(String t)
	{
	}

	/**
	 * update : necessary function of class BaseOrderScreen
	 */
	public void update(java.util.Observable o, Object obj)
	{
		super.update(o, obj);
		// After the base update, the page label is refreshed from the summary panel.
		setPageLabel();
	}	
}
