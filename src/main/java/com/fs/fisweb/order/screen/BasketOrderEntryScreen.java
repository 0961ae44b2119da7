package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BasketOrderEntryPanel;

import java.awt.LayoutManager;

/**
 * Basket order entry screen: a single basket panel, with paging and clearing delegated to it.
 */
public class BasketOrderEntryScreen extends BaseOrderScreen
{

	private BasketOrderEntryPanel basketOrderEntryPanel=null;
	/**
	 * BasketOrderEntryScreen default constructor
	 */
	public BasketOrderEntryScreen()
	{
		super();
		initialize();
	}
	/**
	 * BasketOrderEntryScreen constructor set the parent
	 * @param owner the owning applet
	 */
	public BasketOrderEntryScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	/**
	 * BasketOrderEntryScreen constructor set the layout manager
	 */
	public BasketOrderEntryScreen(LayoutManager layout)
	{
		super(layout);
	}
	
	/**
	 * getAccount : not yet implemented, always returns null
	 */
	public String getAccount()
	{
		return null;
	}
	
	/**
	 * getbasketOrderEntryPanel : lazily creates the basket order entry panel
	 */
	private BasketOrderEntryPanel getbasketOrderEntryPanel()
	{
		// Errors are ignored; if the constructor throws, the field stays null and a later call
		// retries.
		if (basketOrderEntryPanel == null)
		{
			try
			{
				basketOrderEntryPanel = new BasketOrderEntryPanel();
				basketOrderEntryPanel.setName("basketOrderEntryPanel");
				// Placed 20 pixels down; resize is empty, so this position is never recalculated.
				basketOrderEntryPanel.setLocation(0, 20);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return basketOrderEntryPanel;
	}

	private static void getBuilderData()
	{
	}
	/**
	 * getOrder : not yet implemented, always returns null
	 */
	public OrdersConfirmT getOrder()
	{
		return null;
	}
	
	/**
	 * getSecSymbol : not yet implemented
	 */
	public String getSecSymbol()
	{
		return null;
	}	
	
	/**
	 * getTrader : not yet implemented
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
	 * initialize : initialize some components on BasketOrderEntryScreen
	 */
	private void initialize()
	{
		try
		{
			//**************************************
			//Form attributies
			setName("BasketOrderEntryScreen");

			setShowPageControlBar(true);
			
			setSize(800, 560);
			setShowTitleBar(true);
			setTitle("BASKET ORDER ENTRY");
						
			add(getbasketOrderEntryPanel(),getbasketOrderEntryPanel().getName());


		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		setBackground(getBackground("BACK1"));
		setForeground(getForeground("BACK1"));
		
		// The panel gets a reference back to this screen. This runs outside the try, so it happens
		// even if adding components failed.
		getbasketOrderEntryPanel().setBasketScreen(this);
		
		// Shows the panel's starting page once setup is done.
		setPageLabel();
	}
	/**
	 * main : The test used for the sreen
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			BasketOrderEntryScreen aBasketOrderEntryScreen;
			aBasketOrderEntryScreen = new BasketOrderEntryScreen();
			frame.add("Center", aBasketOrderEntryScreen);
			frame.setSize(aBasketOrderEntryScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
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

	/**
	 * nextPage :use to get the next page number 
	 * 			 after clicking the next button
	 */
	public void nextPage()
	{
		getbasketOrderEntryPanel().nextPage();
		setPageLabel();
	}

	/**
	 * prevPage : use to get the previous page number 
	 * 			 after clicking the previous button
	 */
	public void prevPage()
	{
		getbasketOrderEntryPanel().prevPage();
		setPageLabel();
	}

	/**
	 * removeMessages :use to clear data on the screen
	 */
	public void removeMessages()
	{
		super.removeMessages();
		getbasketOrderEntryPanel().clear();	
		// The label is refreshed after clearing, so it reflects the panel's page after clear.
		setPageLabel();
	}
	
	/**
	 * requestFocus : use to set Focus
	 */
	public void requestFocus()
	{
		getbasketOrderEntryPanel().requestFocus();
	}

	/**
	 * resize : not yet implemented
	 */
	public void resize()
	{
		
	}
	
	/**
	 * setAccount : not yet implemented
	 */
	public void setAccount(String acc)
	{
		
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
	public void setPageLabel()
	{
		// This is public here, so the panel or other callers can refresh the page label.
		setPage(getbasketOrderEntryPanel().getPage());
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
}
