/*
 * Shows a condition-order menu whose item texts come from the applet's function-key mapping.
 * initialize adds a single menu panel. generateMenu then looks up the sub-key texts for the
 * applet's active function key and hands them to that panel. The screen carries no account, order,
 * symbol or trader, so those getters return null and the setters do nothing. Showing the screen
 * tells the applet that order-entry sub keys may be opened.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BConditionOrderMenuPanel;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BConditionOrderMenuScreen extends BaseOrderScreen {

	public BConditionOrderMenuScreen() {
		super();
		initialize();
	}
	
	public BConditionOrderMenuScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public BConditionOrderMenuScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Created once by getConditionOrderMenuPanel, with header text and fixed 800x190 bounds.
	 */
	private BConditionOrderMenuPanel conditionOrderMenuPanel = null;

	private BConditionOrderMenuPanel getConditionOrderMenuPanel() {
		if (conditionOrderMenuPanel == null) {
			try {
				conditionOrderMenuPanel = new BConditionOrderMenuPanel();
				conditionOrderMenuPanel.setName("conditionOrderMenu");
				conditionOrderMenuPanel.setHeaderMenu("Condition Order");
				conditionOrderMenuPanel.setBounds(0, 0, 800, 190);

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return conditionOrderMenuPanel;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Prints the stack trace to standard output; failures while building the panel or during
	 * initialize's try block come here.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Switches off the view-author check for this screen. The menu is generated last, after the
	 * panel has been added, because generateMenu fills that panel.
	 */
	private void initialize() {
		try {
			setName("ConditionOrderMenuScreen");
		    
			this.setSize(800, 190);
			this.setDisableCheckViewAuthor(true);
			this.add(getConditionOrderMenuPanel(), getConditionOrderMenuPanel().getName());
			  
			
		} catch (Throwable exception) {
			handleException(exception);
		}
		
        this.setBackground(getApplet().getColorField("BASE1").getBackground());
        this.setForeground(getApplet().getColorField("BASE1").getForeground());
        this.manageParameters();
        this.generateMenu();

	}

	public static void main(String[] args) {
		try {
			Frame mainFrame = new Frame();
			BConditionOrderMenuScreen main;

			main = new BConditionOrderMenuScreen();
			mainFrame.add("Center", main);
			mainFrame.setSize(main.getSize());
			mainFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown first so its insets are known, then grown by them so the content
			// area keeps the screen's 800x190 size.
			mainFrame.show();
			Insets insets = mainFrame.getInsets();
			mainFrame.setSize(
					mainFrame.getWidth() + insets.left + insets.right,
					mainFrame.getHeight() + insets.top + insets.bottom);
			mainFrame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);

		}
	}

	private void manageParameters() {

	}

	public void removeMessages() {
	}

	public void requestFocus() {
		getConditionOrderMenuPanel().requestFocus();
	}

	public void resize() {
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(String s) {
	}


	public void setTrader(String t) {
	}

	/**
	 * After the base class shows the screen, the applet is told that order-entry sub keys may be
	 * opened.
	 */
	public void showScreen() {
		super.showScreen();
		getApplet().setCanOpenOrderEntrySubKey(true);
	}



	/**
	 * Generate the menu items.
	 */
	private void generateMenu() {
		
		// The active function key's text is the lookup key into the applet's mapping, which
		// returns the menu lines for that key.
		String fnKey = getApplet().getActiveFuncKey().toString();
		String[] subText =  getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		
		// With no mapping, the key is logged, the menu stays empty and resize is not called.
		if (subText == null) {
			IFisSystem.println("No SubText in [" + fnKey + "]");
		       return;
		}
		
		getConditionOrderMenuPanel().setMenuList(subText);
		this.resize();
	}
}
