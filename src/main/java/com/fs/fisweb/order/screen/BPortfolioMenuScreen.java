/*
 * Shows a portfolio menu whose entries come from the applet's function-key mapping. initialize
 * adds the lazily built menu panel, applies the BASE1 colours and turns on customer info. It then
 * calls generateMenu, which fills the menu from the active function key and resizes the screen to
 * fit. Account changes, focus and the back key are all routed through the menu panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AMenuPanel;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.Frame;
import java.awt.LayoutManager;

public class BPortfolioMenuScreen extends BaseOrderScreen{
	private AMenuPanel portfolioMenuPanel = null;
	
	
	public BPortfolioMenuScreen() {
		super();
		initialize();
	}
	
	public BPortfolioMenuScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	
	public BPortfolioMenuScreen(LayoutManager layout) {
		super(layout);
	}
	
	/*
	 * Generate menu label
	 */
	private void generateMenu()
	{
		// Looks up sub-key texts for the active function key; when there are none it logs and
		// returns before resize, so the screen keeps the 800 by 240 size from initialize.
		String fnKey 	= getApplet().getActiveFuncKey().toString();
        String subText[] = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
        if (subText == null) {
        	IFisSystem.println("No SubText in ["+ fnKey+ "]");
		 	return;
		}
        
		// Set Text To screen
		getportfolioMenuPanel().setMenuList(subText);

		// Screen Resize
		this.resize();
	}
	
	public String getAccount() {
		return null;
	}
	
	public String getBackKey() {
		// The inherited back key is returned only when the menu panel allows it; otherwise an
		// empty string is returned.
		if (getportfolioMenuPanel().allowBackKey()) return super.getBackKey();
		return "";
	}
	
	private static void getBuilderData() {
	}
	
	public OrdersConfirmT getOrder() {
		return null;
	}
	
	private AMenuPanel getportfolioMenuPanel() {
		// Built once at the top-left with the full 800 pixel width; a failure goes to
		// handleException and leaves the field null.
		if (portfolioMenuPanel == null) {
			try {
				portfolioMenuPanel = new AMenuPanel();
				portfolioMenuPanel.setName("portfolioMenuPanel");
				portfolioMenuPanel.setHeaderMenu("PORTFOLIO MENU");
				portfolioMenuPanel.setBounds(0, 0, 800, 106);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return portfolioMenuPanel;
	}
	
	public String getSecSymbol() {
		return null;
	}
	
	public String getTrader() {
		return null;
	}
	
	private void handleException(java.lang.Throwable exception) {
	}
	
	private void initialize() {
		try {
			setName("BPortfolioMenuScreen");
			setSize(800, 240);
			add(getportfolioMenuPanel(), getportfolioMenuPanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Set after the try block so the BASE1 colours apply even if adding the panel failed; both
		// this and generateMenu call methods on getApplet(), so an applet must be present.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// Set Customer Information
		getportfolioMenuPanel().setShowCusInfo(true);
		// Generate MenuLabel
		generateMenu();
	}
	
	/**
	 * Method main.
	 * @param args The arguments
	 */
	public static void main(String[] args)
	{
		try {
			Frame frame = new java.awt.Frame();
			BPortfolioMenuScreen aBPortfolioMenuScreen = new BPortfolioMenuScreen();
			frame.add("Center", aBPortfolioMenuScreen);
			frame.setSize(aBPortfolioMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	public void requestFocus() {
		// Focus goes to the menu panel rather than the screen itself, so key input reaches the
		// menu.
		getportfolioMenuPanel().requestFocus();
	}
	
	/*
	 * Automatic Screen Resize
	 */
	public void resize()
	{
		// Layout Menu panel
		getportfolioMenuPanel().setLocation(getportfolioMenuPanel().getLocation().x, 0);
		// Set Size of window
		this.setSize(getportfolioMenuPanel().getSize().width, getportfolioMenuPanel().getSize().height);
	}
	
	/**
	 * Passes the account straight to the menu panel; the screen keeps no copy of it.
	 */
	public void setAccount(String acc) {
		getportfolioMenuPanel().setAccID(acc);
	}
	
	public void setOrder(Object ord) {
	}
	
	public void setSymbol(String s) {
	}
	
	public void setTrader(String t) {
	}
}
