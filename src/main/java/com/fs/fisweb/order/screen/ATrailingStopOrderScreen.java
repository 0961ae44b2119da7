/*
 * Hosts a trailing-stop order panel as a condition-order screen. initialize builds the panel on
 * first use and adds it. It also marks the screen to be loaded every time, sizes it to 806 by 352
 * and sets authorize type T. Focus, message clearing and resize are handed to the panel.
 * showScreen runs the base behaviour first, then copyFromGlobal on the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;

public class ATrailingStopOrderScreen extends ABaseConditionOrderScreen
{
	private com.fs.fisweb.order.screen.component.ATrailingStopOrderPanel ivjATrailingStopOrderPanel1 = null;
	
	/**
	 * Constructor
	 */
	public ATrailingStopOrderScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATrailingStopOrderScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}
	
	/**
	 * Constructor
	 */
	public ATrailingStopOrderScreen(java.awt.LayoutManager layout)
	{
		// This constructor skips initialize, so no panel is added and the authorize type is not
		// set.
		super(layout);
	}
	
	/**
	 * Return the ATrailingStopOrderPanel1 property value.
	 */
	private com.fs.fisweb.order.screen.component.ATrailingStopOrderPanel getATrailingStopOrderPanel1()
	{
		// The panel is created on first use. If its constructor throws, the error goes to
		// handleException and the field stays null.
		if (ivjATrailingStopOrderPanel1 == null)
		{
			try
			{
				ivjATrailingStopOrderPanel1 = new com.fs.fisweb.order.screen.component.ATrailingStopOrderPanel();
				ivjATrailingStopOrderPanel1.setName("ATrailingStopOrderPanel1");
				ivjATrailingStopOrderPanel1.setLocation(0, 0);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjATrailingStopOrderPanel1;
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
			setName("ATrailingStopOrderScreen");
			// The base class is told to reload this screen each time it is opened.
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			setAuthorizeType('T');
			add(getATrailingStopOrderPanel1(), getATrailingStopOrderPanel1().getName());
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
			ATrailingStopOrderScreen aATrailingStopOrderScreen;
			aATrailingStopOrderScreen = new ATrailingStopOrderScreen();
			aFrameWindow.add("Center", aATrailingStopOrderScreen);
			aFrameWindow.setSize(aATrailingStopOrderScreen.getSize());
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
		getATrailingStopOrderPanel1().resetMessage();
	}
	
	public void resize()
	{
		// The screen takes the panel's exact size, since the panel sits at the origin.
		setSize(getATrailingStopOrderPanel1().getSize().width, getATrailingStopOrderPanel1().getSize().height);
	}
	
	/**
	 * Sets the focus to the screen.
	 */
	public void requestFocus()
	{
		this.getATrailingStopOrderPanel1().requestFocus();
	}
	
	public void showScreen()
	{
		super.showScreen();

		// This runs after the base showScreen, so the panel copies global values once the screen
		// is shown.
		this.getATrailingStopOrderPanel1().copyFromGlobal();
	}
}
