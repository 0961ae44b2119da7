/*
 * Hosts a VIP variant of the trailing-stop order panel as a condition-order screen. initialize
 * builds the panel on first use and adds it. It also marks the screen to be loaded every time,
 * sizes it to 806 by 352 and sets authorize type V. Focus, message clearing and resize are handed
 * to the panel. showScreen runs the base behaviour first, then copyFromGlobal on the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.screen.component.ATrailingStopOrderVIPPanel;

public class ATrailingStopOrderVIPScreen extends ABaseConditionOrderScreen
{
	private ATrailingStopOrderVIPPanel ivjATrailingStopOrderVIPPanel1 = null;
	
	/**
	 * ATrailingStopOrderVIPScreen constructor comment.
	 */
	public ATrailingStopOrderVIPScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATrailingStopOrderVIPScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATrailingStopOrderVIPScreen(java.awt.LayoutManager layout)
	{
		// This constructor skips initialize, so no panel is added and the authorize type is not
		// set.
		super(layout);
	}
	
	/**
	 * Return the ATrailingStopOrderVIPPanel1 property value.
	 */
	private ATrailingStopOrderVIPPanel getATrailingStopOrderVIPPanel1()
	{
		// The panel is created on first use. If its constructor throws, the error goes to
		// handleException and the field stays null.
		if (ivjATrailingStopOrderVIPPanel1 == null)
		{
			try
			{
				ivjATrailingStopOrderVIPPanel1 = new ATrailingStopOrderVIPPanel();
				ivjATrailingStopOrderVIPPanel1.setName("ATrailingStopOrderVIPPanel1");
				ivjATrailingStopOrderVIPPanel1.setLocation(0, 0);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjATrailingStopOrderVIPPanel1;
	}
	
	private static void getBuilderData()
	{
	}
	
	/**
	 * Initializes connections 
	 */
	private void initialize()
	{		
		try
		{
			setName("ATrailingStopOrderVIPScreen");
			// The base class is told to reload this screen each time it is opened.
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			// Authorize type V is set here, where the non-VIP trailing-stop screen uses T.
			setAuthorizeType('V');
			add(getATrailingStopOrderVIPPanel1(), getATrailingStopOrderVIPPanel1().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	
	/**
	 * This opens the screen alone in a frame; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame aFrameWindow = new java.awt.Frame();
			ATrailingStopOrderVIPScreen aATrailingStopOrderVIPScreen;
			aATrailingStopOrderVIPScreen = new ATrailingStopOrderVIPScreen();
			aFrameWindow.add("Center", aATrailingStopOrderVIPScreen);
			aFrameWindow.setSize(aATrailingStopOrderVIPScreen.getSize());
			aFrameWindow.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			aFrameWindow.show();
			java.awt.Insets insets = aFrameWindow.getInsets();
			// The frame grows by its insets after being shown, so its inner area matches the
			// screen size.
			aFrameWindow.setSize(aFrameWindow.getWidth() + insets.left + insets.right, aFrameWindow.getHeight() + insets.top + insets.bottom);
			aFrameWindow.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	public void removeMessages()
	{
		// Only the panel's message is reset; the base removeMessages is not called here.
		getATrailingStopOrderVIPPanel1().resetMessage();
	}
	
	public void resize()
	{
		// The screen takes the panel's exact size, since the panel sits at the origin.
		setSize(getATrailingStopOrderVIPPanel1().getSize().width, getATrailingStopOrderVIPPanel1().getSize().height);
	}
	
	/**
	 * Sets the focus to the screen.
	 */
	public void requestFocus()
	{
		this.getATrailingStopOrderVIPPanel1().requestFocus();
	}
	
	public void showScreen()
	{
		super.showScreen();

		// This runs after the base showScreen, so the panel copies global values once the screen
		// is shown.
		this.getATrailingStopOrderVIPPanel1().copyFromGlobal();
	}
}
