/*
 * Builds a screen that places an admin panel and an order-confirmation table panel side by side
 * and optionally subscribes to deal messages. Both panels are created lazily by private getters
 * and added in initialize. initialize then swaps the table to a seven-column layout and reads the
 * RequestDealMessage property into a flag. showScreen sends an AVd request when that flag is set.
 * removeMessages, unless the connection is lost, resets, cancels and clears the table panel and
 * then sends the AVd cancel message under the same flag.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.market.screen.component.AdminNasdaqPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ATx;
import com.fs.fisweb.order.msg.order_web.AVd;
import com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel;
import com.fs.fisweb.utils.Parameter;

public class AViewOrderConfirmTAdminNasdaq2Screen extends BaseOrderScreen {

	private AOrderConfirmTAdminNasdaqPanel aOrderConfirmTAdminNasdaqPanel = null;
	private AdminNasdaqPanel adminNasdaqPanel = null;
	/**
	 * Held only on this screen; setAccount and getAccount go to the table panel instead, so this
	 * value and the panel's account are independent.
	 */
	private String accID = "";

	/**
	 * Defaults to false, so no AVd request is sent unless the RequestDealMessage screen property
	 * turns it on in manageParameter.
	 */
	private boolean requestDealMessage = false;

public AViewOrderConfirmTAdminNasdaq2Screen() {
	super();
	initialize();
}

public AViewOrderConfirmTAdminNasdaq2Screen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Unlike the other constructors this one skips initialize, so no panel is added, no columns are
 * swapped and the flag stays false.
 */
public AViewOrderConfirmTAdminNasdaq2Screen(java.awt.LayoutManager layout) {
	super(layout);
}

public void copyButton1_ActionPerformed(java.awt.event.ActionEvent e) {
	copyToClipboard();
}

public void copyToClipboard() {
	// One row more than the panel's row count. With the four rows set in the getter and the seven
	// columns set by initialize, the clipboard table is 5 by 7.
	int row = getAOrderConfirmTAdminNasdaqPanel().getNumberOfRow()+1;
	int col = getAOrderConfirmTAdminNasdaqPanel().getColumnSettings().length;
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
	mapTable.addSubTable(getAOrderConfirmTAdminNasdaqPanel().getClipBoardString(), 0,0, row, col);
	mapTable.copyToClipboard();
}

public String getAccID() {
	return accID;
}

public String getAccount() {
	return getAOrderConfirmTAdminNasdaqPanel().getAccountID();
}

private AOrderConfirmTAdminNasdaqPanel getAOrderConfirmTAdminNasdaqPanel() {
	// Built once. Any Throwable during setup goes to handleException, which does nothing, so the
	// panel returned may be partly configured, or null if its constructor threw.
	if (aOrderConfirmTAdminNasdaqPanel == null) {
		try {
			aOrderConfirmTAdminNasdaqPanel = new com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel();
			aOrderConfirmTAdminNasdaqPanel.setName("AOrderConfirmTAdminNasdaqPanel");
			// These six columns last only until initialize replaces them with its seven-column
			// set.
			String[] columnSettings = new String[] {
				 "OrderNumber,72,L,ORDER#"
				 ,"Symbol,80,L"
				 ,"OrderVolume,72,L"
				 ,"OrderPrice,76,R"
				 ,"Status,37,L,ST"
				 ,"Quote,6,C,QT"};
			

			aOrderConfirmTAdminNasdaqPanel.setColumnSettings(columnSettings);				
			aOrderConfirmTAdminNasdaqPanel.setDynamic(true);
			aOrderConfirmTAdminNasdaqPanel.setNumberOfRow(4);
			aOrderConfirmTAdminNasdaqPanel.setBounds(0, 22, 200, 174);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return aOrderConfirmTAdminNasdaqPanel;
}

public OrdersConfirmT getOrder() {
	return getAOrderConfirmTAdminNasdaqPanel().getOrderData();
}

public String getSecSymbol() {
	return getAOrderConfirmTAdminNasdaqPanel().getSecSymbol();
}

private A44 generateA44() {
	A44 a44 = new A44();
	a44.setRequest();
	return a44;
}

public ATx generateATx() {
	ATx atx = new ATx();
	// The trader id comes from the message manager's current user, and the line count from the
	// admin panel's row count.
	atx.setTraderId(this.getApplet().getMsgM().getCurrentUser().getUserID());
	atx.setLine(getAdminNasdaqPanel().getNumberOfRow());
	atx.setRequest();
	return atx;
}

private AVd generateAVd() {
	AVd avd = new AVd();
	avd.setRequest();
	return avd;
}

public String getTrader() {
	return null;
}
/**
 * Errors while building the components are ignored.
 */
private void handleException(Throwable exception) {
}

private void initialize() {
	try {
		setName("AViewOrderConfirmTAdminNasdaqScreen");
		setSize(800, 170);

		// set authorize
		setAuthorizeType('T');
		// The getters build each panel on this first call, and each panel is added under its
		// component name.
		add(getAOrderConfirmTAdminNasdaqPanel(), getAOrderConfirmTAdminNasdaqPanel().getName());
		add(getAdminNasdaqPanel(), getAdminNasdaqPanel().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Replaces the getter's six columns with seven, adding TotalMatch and narrowing the widths;
	// copyToClipboard sizes its table from this array.
	String[] columnSettingTemp = new String[] {
			"OrderNumber,40,L,ORDER#",
			"Symbol,55,L", 
			"OrderVolume,50,R",
			"OrderPrice,45,R",
			"TotalMatch,50,R",
			"Status,10,L,ST",
			"Quote,5,C"
		};
    
	
	getAOrderConfirmTAdminNasdaqPanel().setColumnSettings(columnSettingTemp);

	this.setBackground(getApplet().getColorField("BASE1").getBackground());
	this.setForeground(getApplet().getColorField("BASE1").getForeground());
	
	// Falls back to the current flag value, false on a new screen, when the property is absent.
	manageParameter();	
	
}

public void keyReleased(java.awt.event.KeyEvent e) {

}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AViewOrderConfirmTAdminNasdaq2Screen aAViewOrderConfirmTScreen;

		aAViewOrderConfirmTScreen = new AViewOrderConfirmTAdminNasdaq2Screen();

		frame.add("Center", aAViewOrderConfirmTScreen);
		frame.setSize(aAViewOrderConfirmTScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are known only once the frame is shown, so the frame is then grown by them to
		// keep the whole screen inside the borders.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameter() {
	setRequestDealMessage(Parameter.getParameterBoolean(getPropertiesScreen(), "RequestDealMessage", isRequestDealMessage()));	

}

public void nextPage() {
}

public void prevPage() {
}

public void removeMessages() {
	if (MsgManager.getInstance().isLoseConnect()){
		return;
	}//such that while lose connection, it wont send the cancel request out
	// The panel is cleared before the AVd cancel goes out, and that cancel is sent only when the
	// flag enabled the matching request.
	getAOrderConfirmTAdminNasdaqPanel().resetMessage();
	getAOrderConfirmTAdminNasdaqPanel().cancelRequest();
	getAOrderConfirmTAdminNasdaqPanel().clear();
	if (isRequestDealMessage()){
		getApplet().getMsgM().send(generateAVd().getCancelMsg());		
	}
}

public void requestMessage() {
	if (isRequestDealMessage()){
		getApplet().getMsgM().send(generateAVd().getMsg());
	}

}

public void requestFocus() {

}

public void requestMessageLoseConnect() {
}
/**
 * To support the resources system to re-layout its GUI components
 * in its components
 */
public void resize() {
	
	getAdminNasdaqPanel().setLocation(0,0);
	getAdminNasdaqPanel().resize();

	// The table panel sits just right of the admin panel: with the admin panel at x 0 and 800
	// wide, it goes to x 800.
	getAOrderConfirmTAdminNasdaqPanel().setLocation(getAdminNasdaqPanel().getLocation().x+getAdminNasdaqPanel().getSize().width, 0);
	getAOrderConfirmTAdminNasdaqPanel().resize();

	
	 // The width stays 800, while the height follows the admin panel after its own resize.
	 setSize(800, getAdminNasdaqPanel().getSize().height);

}

public void setAccID(String newAccID) {
	this.accID = newAccID;
}

public void setAccount(String acc) {
	getAOrderConfirmTAdminNasdaqPanel().setAccID(acc);
}

public void setOrder(Object ord) {

}

private void setPageLabel() {
}

public void setSymbol(String s) {
}

public void setTrader(String t) {
	getAOrderConfirmTAdminNasdaqPanel().setTrader(t);
}

private AdminNasdaqPanel getAdminNasdaqPanel() {
	if (adminNasdaqPanel == null) {
		try {
				adminNasdaqPanel = new com.fs.fisweb.market.screen.component.AdminNasdaqPanel();
				adminNasdaqPanel.setName("AdminNasdaqPanel");
				adminNasdaqPanel.setBounds(0, 0, 800, 130);
				// Uses the screen's size at the first call. From initialize, after setSize(800,
				// 170), this gives 400, 0, 800, 170.
				adminNasdaqPanel.setPanelBounds(400,0, this.getSize().width, this.getSize().height);
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return adminNasdaqPanel;
}

public boolean isRequestDealMessage() {
	return requestDealMessage;
}

public void setRequestDealMessage(boolean newRequestDealMessage) {
	requestDealMessage = newRequestDealMessage;
}

public void showScreen() {
	super.showScreen();
	// The AVd request follows the base class's own show logic and is sent only when the flag is
	// set.
	requestMessage();
}
}
