/*
 * Cancel condition order screen: one panel with twelve configured columns that shows the single
 * condition order passed in through setOrder. Key presses go to the panel first and reach the base
 * handler only when the panel does not take them. Initialization sets the later-back-key flag, a
 * fixed 800 x 69 size and adds the panel. resize and requestFocus do nothing here, so the screen
 * keeps that size.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.data.OrdersConfirmT;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ACancelConditionOrderScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel ivjACancelConditionOrderPanel = null;
	String tmp_ord = "";
	/**
	 * ACancelConditionOrderScreen constructor comment.
	 */
	public ACancelConditionOrderScreen() {
		super();
		initialize();
	}
	/**
	 * ACancelConditionOrderScreen constructor comment.
	 * @param owner com.fs.fisweb.applet.MainApplet
	 */
	public ACancelConditionOrderScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * ACancelConditionOrderScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ACancelConditionOrderScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the ACancelConditionOrderPanel property value.
	 * @return com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel
	 */
	private com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel getACancelConditionOrderPanel() {
		// The panel is built once and cached. Unlike the other screens' panels, it is given no
		// location here.
		if (ivjACancelConditionOrderPanel == null) {
			try {
				ivjACancelConditionOrderPanel = new com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel();
				ivjACancelConditionOrderPanel.setName("ACancelConditionOrderPanel");

				// Twelve entries, each a column key, a width and a letter. The same array is set
				// as both the current and the default settings.
				String[] ivjLocal47columnSettings = {
					"ConditionNo,65,L",
					"OrderNumber,65,L",
					"Account,250,L",
					"Side,38,C",
					"Symbol,75,L",
					"Volume,65,R",
					"Price,65,R",
					"Condition,30,L",
					"TriggerCon,20,L",
					"OrderStatus,30,C",
					"Entry,40,C",
					"OrderDate,40,C" };

				ivjACancelConditionOrderPanel.setColumnSettings(ivjLocal47columnSettings);
				ivjACancelConditionOrderPanel.setColumnSettingDefault(ivjLocal47columnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACancelConditionOrderPanel;
	}
	/**
	 * Method getAccount.
	 * @return String
	 */
	@Override
	public String getAccount() {
		return null;
	}
	/**
	 * Method getSecSymbol.
	 * @return String
	 */
	@Override
	public String getSecSymbol() {
		return null;
	}
	/**
	 * Method getTrader.
	 * @return String
	 */
	@Override
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Lets the panel handle the key first; falls back to the default handling otherwise.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// The result depends on who handles the key. If the panel handles it, this method returns
		// false. If the panel returns false, the base handler's result is returned.
		if (!getACancelConditionOrderPanel().handleKeyPressed(keyEvent))
			return super.handleKeyPressed(keyEvent);
		return false;
	}
	private void initialize() {
		try {
			setName("ACancelConditionOrderScreen");
			setLaterBackKey(true);
			setSize(800, 69);
			this.add(getACancelConditionOrderPanel(), getACancelConditionOrderPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher. After show, the frame grows by its insets so that the screen keeps
		// its full size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ACancelConditionOrderScreen aACancelConditionOrderScreen;
			aACancelConditionOrderScreen = new ACancelConditionOrderScreen();
			frame.add("Center", aACancelConditionOrderScreen);
			frame.setSize(aACancelConditionOrderScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	@Override
	public void removeMessages() {
		getACancelConditionOrderPanel().resetMessage();
	}
	@Override
	public void requestFocus() {
	}
	@Override
	public void resize() {
	}
	@Override
	public void setAccount(String acc) {
	}
	@Override
	public void setOrder(Object ord) {
		// The panel is cleared first, so a null order leaves it empty. A non-null order must be an
		// OrdersConfirmT, or the cast throws ClassCastException. After a successful load the panel
		// is made visible.
		getACancelConditionOrderPanel().clear();
		if (ord != null) {
			getACancelConditionOrderPanel().setOrderInfo((OrdersConfirmT) ord);
			getACancelConditionOrderPanel().setVisible(true);
		}
	}
	@Override
	public void setSymbol(String s) {
	}
	@Override
	public void setTrader(String t) {
	}
	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}
}
