package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AMenuPanel;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.LayoutManager;

/**
 * Menu screen holding one AMenuPanel. Its entries are the sub key texts of the applet's active
 * function key.
 */
public class BCustomerSummaryMenuScreen extends BaseOrderScreen {
	private AMenuPanel ivjcustomerSumMenuPanel = null;
/**
 * BCustomerSummaryMenuScreen constructor.
 */
public BCustomerSummaryMenuScreen() {
	super();
	initialize();
}
/**
 * BCustomerSummaryMenuScreen constructor.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public BCustomerSummaryMenuScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();

}
/**
 * BCustomerSummaryMenuScreen constructor; does not initialize the screen.
 * @param layout java.awt.LayoutManager
 */
public BCustomerSummaryMenuScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Sets the menu list from the sub key texts of the active function key
 */
private void generateMenu(){
		String fnKey = getApplet().getActiveFuncKey().toString(); 		
		String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		// When there are no sub texts, the method only logs, so the panel keeps its previous list
		// and the screen is not resized.
		if (subText==null) {
			IFisSystem.println("No SubText in ["+fnKey+"]");
			return;
		}
		getcustomerSumMenuPanel().setMenuList(subText);
		// The screen size follows the panel, so it is resized after the list changes.
		resize();
}
/**
 * getAccount method comment.
 */
@Override
public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
/**
 * Return the customerSumMenuPanel property value.
 * @return AMenuPanel
 */
private AMenuPanel getcustomerSumMenuPanel() {
	if (ivjcustomerSumMenuPanel == null) {
		try {
			ivjcustomerSumMenuPanel = new com.fs.fisweb.order.screen.component.AMenuPanel();
			ivjcustomerSumMenuPanel.setName("customerSumMenuPanel");
			ivjcustomerSumMenuPanel.setShowInputMenu(true);
			ivjcustomerSumMenuPanel.setHeaderMenu("CUSTOMER SUMMARY MENU");
			ivjcustomerSumMenuPanel.setBounds(0, 0, 800, 106);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustomerSumMenuPanel;
}
/**
 * getOrder method comment.
 */
@Override
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * getSecSymbol method comment.
 */
@Override
public String getSecSymbol() {
	return null;
}
/**
 * getTrader method comment.
 */
@Override
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the components.
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the screen and builds the menu.
 */
private void initialize() {
	try {
		setName("BCustomerSummaryMenuScreen");
		setSize(800, 240);
		setAuthorizeType('V');
		add(getcustomerSumMenuPanel(), getcustomerSumMenuPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so an exception from the applet lookup leaves the constructor.
	generateMenu();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BCustomerSummaryMenuScreen aBCustomerSummaryMenuScreen;
		aBCustomerSummaryMenuScreen = new BCustomerSummaryMenuScreen();
		frame.add("Center", aBCustomerSummaryMenuScreen);
		frame.setSize(aBCustomerSummaryMenuScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its insets so the screen keeps its full size inside the border.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * requestFocus method comment.
 */
@Override
public void requestFocus() {
	
	// Focus is passed to the menu panel, not kept by the screen.
	getcustomerSumMenuPanel().requestFocus();

}
/**
 * reSize method comment.
 */
@Override
public void resize(){
	// Keeps the panel's x but pins it to the top. The screen then takes exactly the panel's size,
	// which replaces the 800x240 set in initialize.
	getcustomerSumMenuPanel().setLocation(getcustomerSumMenuPanel().getLocation().x,0);
	setSize(getcustomerSumMenuPanel().getSize().width, getcustomerSumMenuPanel().getSize().height);
}
/**
 * setAccount method comment.
 * @param acc String
 */
@Override
public void setAccount(String acc) {
	// Customer information display is switched on before the account is passed.
	getcustomerSumMenuPanel().setShowCusInfo(true);
	getcustomerSumMenuPanel().setAccID(acc);
}
/**
 * @param ord java.lang.Object
 */
@Override
public void setOrder(Object ord) {
}
/**
 * setSymbol method comment.
 * @param s String
 */
@Override
public void setSymbol(String s) {
}
/**
 * setTrader method comment.
 */
@Override
public void setTrader(String t) {
}
}
