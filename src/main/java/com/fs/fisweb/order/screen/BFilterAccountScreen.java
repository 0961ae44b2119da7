package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AFilterAccountPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Account filter screen built around one AFilterAccountPanel, which does the key handling.
 */
public class BFilterAccountScreen extends BaseOrderScreen {
	private AFilterAccountPanel ivjFilterAccountPanel1 = null;
	/**
	 * Set from the "ShowValidAccount" screen parameter when the screen is initialized, and false
	 * when that parameter is missing.
	 */
	public boolean showValidAccount = false;
/**
 * BFilterAccountScreen constructor.
 */
public BFilterAccountScreen() {
	super();
	initialize();
}
/**
 * BFilterAccountScreen constructor.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public BFilterAccountScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * BFilterAccountScreen constructor; does not initialize the screen.
 */
public BFilterAccountScreen(LayoutManager layout) {
	super(layout);
}
/**
 * getAccount method comment.
 */
@Override
public String getAccount() {
	return getFilterAccountPanel1().getAccID();
}
private static void getBuilderData() {
}
/**
 * Return the FilterAccountPanel1 property value.
 * @return AFilterAccountPanel
 */
private AFilterAccountPanel getFilterAccountPanel1() {
	if (ivjFilterAccountPanel1 == null) {
		try {
			ivjFilterAccountPanel1 = new AFilterAccountPanel();
			ivjFilterAccountPanel1.setName("FilterAccountPanel1");
			ivjFilterAccountPanel1.setBounds(0, 0, 800, 180);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFilterAccountPanel1;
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
 * handleKeyPressed method comment.
 */
@Override
protected boolean handleKeyPressed(KeyEvent e){
	switch (getAuthorizeType()){
		case 'V' :	// 之後請坐在一下動作不需要再報 Unauthorized Account || invalid account
					// These flags on the current user are set on every key press while the
					// authorize type is 'V', before the panel sees the key.
					getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
					getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
					break;
	}		
	boolean consume = getFilterAccountPanel1().handleKeyPressed(e);
	// Runs for every key, whether or not the panel consumed it. The return value is the panel's
	// result only.
	checkBackKey(e);
	return consume;
}
/**
 * Initializes the screen and its panel.
 */
private void initialize() {
	try {
		setName("AFilterAccountScreen");
		setForceLoadScreenEverytime(true);
		// With no layout manager, the panel's setBounds position and size are used exactly as
		// given.
		setLayout(null);
		setBackground(java.awt.Color.black);
		setSize(800, 239);
		setForeground(java.awt.Color.white);
		add(getFilterAccountPanel1(), getFilterAccountPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// 抓取參數資料
	manageParameters();

	// The panel is resized after the parameters are read.
	getFilterAccountPanel1().resize();
}
public boolean isShowValidAccount() {
	return showValidAccount;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BFilterAccountScreen aAFilterAccountScreen;
		aAFilterAccountScreen = new BFilterAccountScreen();
		frame.add("Center", aAFilterAccountScreen);
		frame.setSize(aAFilterAccountScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.BFilterAccountScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Manage setting parameter
 */
private void manageParameters(){
	setShowValidAccount(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowValidAccount",isShowValidAccount()));
}
/**
 * requestFocus method comment.
 */
@Override
public void requestFocus() {
	getFilterAccountPanel1().requestFocus();
}
/**
 * reSize method comment.
 */
@Override
public void resize(){
	// The screen takes the panel's size, which replaces the 800x239 set in initialize.
	setSize(getFilterAccountPanel1().getSize());
}
/**
 * setAccount method comment.
 * @param acc String
 */
@Override
public void setAccount(String acc) {
	try {
		// When enabled, the passed account is ignored and the applet's last valid account is shown
		// instead.
		if (isShowValidAccount()){
			getFilterAccountPanel1().setAccID(getApplet().getLastValidAccID());
		}	
		else{
			getFilterAccountPanel1().setAccID(acc);
		}
	}
	catch(Exception e){
		// The failure is only logged, and the panel keeps whatever account it had.
		IFisSystem.println("Catch Exception in setAccount:BFilterAccountScreen");
		IFisSystem.println(e);		
	}
}
/**
 * @param ord java.lang.Object
 */
@Override
public void setOrder(Object ord) {
}
public void setShowValidAccount(boolean newShowValidAccount) {
	showValidAccount = newShowValidAccount;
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
