/*
 * Customer information menu screen: a menu panel whose entries come from the applet's function-key
 * mapping, plus a status label along its bottom edge. initialize builds both, colours the label
 * and calls generateMenu, which loads the sub-key texts for the active function key and resizes
 * the screen to the menu panel. On each key press the base handling runs first; then, for a valid
 * sub-key, the target screens mapped to that key are checked against the current user's account
 * type, and a message is shown when that account type does not allow the target. setAccount and
 * removeMessages pass customer details and message clearing on to the panel and label.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AMenuPanel;
import com.fs.fisweb.utils.InputKey;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class CustomerInformationMenuScreen extends BaseOrderScreen {

	private AMenuPanel customerInformationMenuPanel = null;
	private    Label statusLabel = null;

	//===========================================================//
	public CustomerInformationMenuScreen() {
		super();
		initialize();
	}
	
	//===========================================================//
	public CustomerInformationMenuScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	
	//===========================================================//
	public CustomerInformationMenuScreen(LayoutManager layout) {
		// The LayoutManager constructor skips initialize, so no panel or label is added and no
		// menu is generated.
		super(layout);
	}

	//===========================================================//
	private void generateMenu(){
		// The active function key is turned into text and used as the key into the sub-key menu
		// mapping.
		String fnKey = getApplet().getActiveFuncKey().toString();
		String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		
		// With no menu text for the key, a line is printed and resize is skipped, so the screen
		// keeps the 800 by 240 size set in initialize.
		if (subText == null){
			System.out.println("No SubText in ["+fnKey+"]");
			return;
		}
		getCustomerInformationMenuPanel().setMenuList(subText);
		// resize here shrinks the screen to the menu panel's 800 by 106.
		resize();
	}
	
	//===========================================================//
	public String getAccount() {
		return null;
	}

	//===========================================================//
	private AMenuPanel getCustomerInformationMenuPanel() {
		if (customerInformationMenuPanel == null) {
			try {
				customerInformationMenuPanel = new AMenuPanel();
				customerInformationMenuPanel.setName("customerInformationMenuPanel");
				customerInformationMenuPanel.setShowInputMenu(true);
				customerInformationMenuPanel.setHeaderMenu("CUSTOMER INFORMATION MENU");
				// Fixed bounds at the origin; resize keeps x and forces y back to 0.
				customerInformationMenuPanel.setBounds(0, 0, 800, 106);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return customerInformationMenuPanel;
	}
	
	//===========================================================//
	public OrdersConfirmT getOrder() {
		return null;
	}
	
	//===========================================================//
	public String getSecSymbol() {

		return null;
	}

	//===========================================================//
	public String getTrader() {
		return null;
	}
	
	//===========================================================//
	private void handleException(java.lang.Throwable exception) {

	}
	//===========================================================//
	private Label getStatusLabel() {
		if (statusLabel==null){
			try{
				statusLabel = new Label();
				statusLabel.setName("statusLabel");
				statusLabel.setFont(new Font("dialog", Font.BOLD, 12));
				statusLabel.setText("");
				statusLabel.setBounds(0, 100, 266, 23);
				// This font replaces the dialog font set a few lines up, so only the screen
				// parameter font takes effect.
				statusLabel.setFont(IFisScreenParameter.getSelf().getFont(1,12));
				
			}catch(java.lang.Throwable e){
				handleException(e);
			}
		}
		return statusLabel;
	}
	//===============================================================//
	protected boolean handleKeyPressed(KeyEvent e){
		// The base screen handles the key first, and its result is returned unless a blocked
		// function below returns true instead.
		boolean isConsume = super.handleKeyPressed(e);
		if (getApplet().isValidSubKey(e)){
			StringBuffer activeFnKey = getApplet().getActiveFuncKey();
			// Builds a lookup key of the form "<function key>:<sub-key text>" to find what the
			// sub-key opens.
			activeFnKey.append(":");
			activeFnKey.append(InputKey.getKeyText(e.getKeyCode()));
			KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(
							activeFnKey.toString());
			if (keyDesc != null){
				// Screen names are matched as case-sensitive substrings, and the first matching
				// entry that fails the account-type check stops the loop.
				for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
						if (keyDesc.getScreenDescList()[i].getScreenName().
							indexOf("DetailOfCashbalanceWithAdvanceWithdrawalScreen") >= 0){
							// The advance-withdrawal detail screen is allowed only for account
							// type 'H'; any other type gets the message.
							if (getApplet().getMsgM().getCurrentUser().getAccType() != 'H') {
								getStatusLabel().setText("This Function for Cash Balance Only");
								return true;
							}
						}else if (keyDesc.getScreenDescList()[i].getScreenName().
							indexOf("DetailofCashbalanceScreen") >= 0){
							// The plain cash balance detail screen is refused for account types
							// 'B' and 'T'.
							if (getApplet().getMsgM().getCurrentUser().getAccType() == 'B'
							|| getApplet().getMsgM().getCurrentUser().getAccType() == 'T') {
								getStatusLabel().setText("This Customer is not Cash Balance.");
								return true;
							}
						}
				} // end for
			}//end if
			// Reached when no mapped screen was refused, including when the key has no
			// description; any earlier message is cleared.
			getStatusLabel().setText("");
		} // end if
		return isConsume;
  }

	//===========================================================//
	private void initialize() {

		try {
			// Set the properties for the BaseScreen
			setName("CustomerInformationMenuPanel");
			setSize(800, 240);
			setAuthorizeType('V');
			// The label is added before the menu panel, so it sits above the panel in the
			// container's z-order where they overlap.
			add(getStatusLabel(), getStatusLabel().getName());
			add(getCustomerInformationMenuPanel(), getCustomerInformationMenuPanel().getName());


		} catch (java.lang.Throwable e) {

			handleException(e);
		}
		// The label uses the base background colour and the "FORE9" foreground so messages stand
		// out.
		getStatusLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getStatusLabel().setForeground(getApplet().getColorField("FORE9").getForeground());
		// Runs last, after both components exist, since generateMenu resizes the screen from the
		// panel.
		generateMenu();
	}
	
	//===========================================================//
	public static void main(java.lang.String[] args) {
		// main builds a BCustomerSummaryMenuScreen in a frame, shows it, then grows the frame by
		// its insets so the content area matches the screen size.
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();

			/* Create an instance of the test application class */
			BCustomerSummaryMenuScreen aBCustomerSummaryMenuScreen = new BCustomerSummaryMenuScreen();
			frame.add("Center", aBCustomerSummaryMenuScreen);
			frame.setSize(aBCustomerSummaryMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	//===========================================================//
	public void requestFocus() {
		getCustomerInformationMenuPanel().requestFocus();
	}
	
	//===========================================================//
	public void resize() {
		getCustomerInformationMenuPanel().setLocation(
			getCustomerInformationMenuPanel().getLocation().x,  0); 

		// The label's bottom edge is aligned to the panel's: with the panel 106 high and the label
		// 23 high, the label goes to y 83.
		getStatusLabel().setLocation(
			0,
			getCustomerInformationMenuPanel().getSize().height
				- getStatusLabel().getSize().height);

		// The screen is exactly the menu panel's size, so the label must lie inside the panel's
		// area to be seen.
		setSize(getCustomerInformationMenuPanel().getSize().width, 
			getCustomerInformationMenuPanel().getSize().height);
	}
	
	//===========================================================//
	public void setAccount(String acc) {

		// Customer details are turned on in the menu panel before the account ID is set.
		getCustomerInformationMenuPanel().setShowCusInfo(true);
		getCustomerInformationMenuPanel().setAccID(acc);
	}
	
	//===========================================================//
	public void removeMessages() {
		super.removeMessages();
		// The status label is cleared as well as whatever the base screen clears.
		getStatusLabel().setText("");
	}	
	
	//===========================================================//
	public void setOrder(Object ord) {
	}
	
	//===========================================================//
	public void setSymbol(String s) {
	}
	
	//===========================================================//
	public void setTrader(String t) {
	}
}
