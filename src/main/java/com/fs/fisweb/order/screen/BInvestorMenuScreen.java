/*
 * Displays an investor menu: a menu panel filled with the sub-key texts of the applet's active
 * function key, a credit-available panel, a status label and a save-PIN checkbox. The constructors
 * that call initialize build these lazily created components and add them. For users whose type is
 * not 'T', initialize copies the main frame's saved PIN onto the current user. It then reads the
 * ShowCusInfo parameter, builds the menu and lays the screen out through resize. A sub-function
 * key press is checked against each target screen description, and a blocked one is refused with a
 * message on the status label.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AMenuPanel;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;

import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;

public class BInvestorMenuScreen extends BaseOrderScreen {

	private AMenuPanel ivjinvestorMenuPanel = null;
	private Label ivjstatusLabel = null;
	/**
	 * Starts false and is replaced by the screen parameter in manageParameters; resize and
	 * setAccount both branch on it.
	 */
	public boolean ShowCusInfo=false;

    private Checkbox ivjsaveCheckBox = null;
	private ACreditAvailablePanel ivjACreditAvailablePanelwithMenu = null;

public BInvestorMenuScreen() {
	super();
	initialize();
}
	public BInvestorMenuScreen(MainApplet applet) {
		super(applet);
		initialize();
	}
	/**
	 * Unlike the other two constructors this one skips initialize, so no components are added and
	 * no menu is built.
	 */
	public BInvestorMenuScreen(LayoutManager mgr) {
		super(mgr);
	}

	/**
	 * When the mapping has no sub texts for the active key, the miss is logged and the panel and
	 * layout are left unchanged.
	 */
	private void generateMenu() {
		String fnKey = getApplet().getActiveFuncKey().toString();
		String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		if (subText == null) {
			IFisSystem.println("No SubText in [" + fnKey + "]");
			return;
		}

		getinvestorMenuPanel().setMenuList(subText);
		// Layout runs after the menu list is set because resize places the other components from
		// the menu panel's size.
		this.resize();
	}

	/**
	 * Returns null, as do getOrder, getSecSymbol and getTrader.
	 */
	public String getAccount() {
		return null;
	}

/**
 * On any failure the exception is printed and null is returned; the y of 268 holds only until
 * resize moves the panel when ShowCusInfo is set.
 */
private ACreditAvailablePanel getACreditAvailablePanelwithMenu() {
		if (ivjACreditAvailablePanelwithMenu == null) {
			try {
				ivjACreditAvailablePanelwithMenu = new ACreditAvailablePanel();
				ivjACreditAvailablePanelwithMenu.setName("ACreditAvailablePanelwithMenu");
				ivjACreditAvailablePanelwithMenu.setLocation(0, 268);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACreditAvailablePanelwithMenu;
	}

	/**
	 * Return the investorMenuPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AMenuPanel
	 */
	private AMenuPanel getinvestorMenuPanel() {
		if (ivjinvestorMenuPanel == null) {
			try {
				ivjinvestorMenuPanel = new AMenuPanel();
				ivjinvestorMenuPanel.setName("investorMenuPanel");
				ivjinvestorMenuPanel.setHeaderMenu("INVESTOR MENU");
				ivjinvestorMenuPanel.setBounds(0, 0, 800, 239);
				// Starts true and is switched off by manageParameters when the credit panel shows
				// the customer info instead.
				ivjinvestorMenuPanel.setShowCusInfo(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinvestorMenuPanel;
	}	
	
	public OrdersConfirmT getOrder() {
				return null;
	}

	public String getSecSymbol() {
		return null;
	}

/**
 * Getter method for label.
 */
public Label getstatusLabel() {
	if (ivjstatusLabel == null) {
		try {
			ivjstatusLabel = new Label();
			ivjstatusLabel.setName("statusLabel");
			ivjstatusLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjstatusLabel.setText("");
			ivjstatusLabel.setBounds(0, 105, 225, 23);
			// Replaces the dialog font set above with the bold 12 font from the screen parameters.
			ivjstatusLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstatusLabel;
}	
	
	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
		              
		/**
		 * Checks whether the selected sub function may be opened and reports the reason on the status label if not.
		 */
		protected boolean handleKeyPressed(KeyEvent e) {
			// The superclass result is what is returned unless a target screen is blocked, in
			// which case true is returned.
			boolean isConsume = super.handleKeyPressed(e);
			String chkFileStatus = "";
			// A relative path, so java.io.File resolves it against the process working directory.
			chkFileStatus = "CreditCollateral\\IFIS_ADL_STATUS.txt";
				if (getApplet().isValidSubKey(e)) { // Sub Function
				// Change sub menu
				StringBuffer activeFnKey = getApplet().getActiveFuncKey();
				// Example: an active key "F1:A:B" has three tokens and is rebuilt as "F1:A", then
				// becomes "F1:A:X" for key text X. With any other token count the key text is
				// appended to the buffer returned by getActiveFuncKey itself.
				String[] token = FieldsList.list(activeFnKey.toString(), ':');
				if (token.length == 3) {
					activeFnKey = new StringBuffer();
					activeFnKey = activeFnKey.append(token[0]);
					activeFnKey.append(":");
					activeFnKey.append(token[1]);
				}
				activeFnKey.append(":");
				activeFnKey.append(InputKey.getKeyText(e.getKeyCode()));

				KeyDescription keyDesc =
					getApplet().getMappingFuncKey().getKeyDescription(activeFnKey.toString());
				if (keyDesc != null) {
					
					// Each screen description is checked in order, and the first blocking
					// condition returns at once, leaving its message on the label.
					for(int i=0;i<keyDesc.getScreenDescList().length;i++){
						
						if(keyDesc.getScreenDescList()[i].getScreenName().indexOf("BCreditBalancePurchasingScreen")>=0){
							// The credit balance screen opens only for account type 'B' or 'T'.
							if(!(getApplet().getMsgM().getCurrentUser().getAccType() == 'B' || getApplet().getMsgM().getCurrentUser().getAccType() == 'T' )){
								getstatusLabel().setText("This Customer is not Credit Balance.");
								return true;
							}							 
						}else if(keyDesc.getScreenDescList()[i].getScreenName().startsWith("open")){
							// For an "open" screen whose name contains "collat" after its first
							// character, the status file must exist before it can be opened.
							if(keyDesc.getScreenDescList()[i].getScreenName().indexOf("collat")>0){
								File f = new File(chkFileStatus);						
								if(!f.exists()){
									getstatusLabel().setText("Can't open because Credit Collateral installing.");
									return true;
								}
							}
						}else if(keyDesc.getScreenDescList()[i].getScreenName().startsWith("https")){ 				
							// Without Chrome, an https screen is refused unless its name contains
							// "WALLET" and the screen parameters allow single collateral to open
							// in IE.
							if(!MainApplet.getIsChromeInstalled()){															
								if(keyDesc.getScreenDescList()[i].getScreenName().indexOf("WALLET")<0){
									getstatusLabel().setText("Your Browser is not supported. To view this page, upgrade to CHROME.");
									return true;
								}else if(!IFisScreenParameter.getSelf().isSingleCollateCanOpenIE()){
									getstatusLabel().setText("Your Browser is not supported. To view this page, upgrade to CHROME.");
									return true;
								}
								
								
							}
						}
					}				
				}
				// Reached when no description blocks the key or none is mapped, so a message from
				// an earlier refusal is cleared.
				getstatusLabel().setText("");
			}
		
			return isConsume;
		}

private void initialize() {
	try {
		setName("InvestorMenuScreen");
		setSize(800, 393);
		setDisableCheckViewAuthor(true);	
		add(getsaveCheckBox(), getsaveCheckBox().getName());
		add(getstatusLabel(), getstatusLabel().getName());
		add(getinvestorMenuPanel(), getinvestorMenuPanel().getName());
		add(getACreditAvailablePanelwithMenu(), getACreditAvailablePanelwithMenu().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}		
	// The current user is cast to InvestorUser here, and the checkbox is shown only on this path;
	// for type 'T' it stays hidden.
	if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T'){
		if(getApplet().getMainFrame().isSavepin()){
			((InvestorUser) MsgManager.getInstance().getCurrentUser()).setSavePin(getApplet().getMainFrame().isSavepin());
			((InvestorUser) MsgManager.getInstance().getCurrentUser()).setPin(getApplet().getMainFrame().getSavepinValue());
		}
		getsaveCheckBox().setVisible(true);
		getsaveCheckBox().setState(getApplet().getMainFrame().isSavepin());
	}
	
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	
	getstatusLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getstatusLabel().setForeground(getApplet().getColorField("FORE9").getForeground());		
	
	// manageParameters must run before generateMenu, because the resize inside generateMenu
	// branches on isShowCusInfo.
	manageParameters();
	generateMenu();	
}	

	public boolean isShowCusInfo() {
		return ShowCusInfo;
	}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the screen alone in an AWT frame and exits the process when the window closes.
	try {
		java.awt.Frame frame;
			frame = new java.awt.Frame();
		BInvestorMenuScreen aInvestorMenuScreen;
		aInvestorMenuScreen = new BInvestorMenuScreen();
		frame.add("Center", aInvestorMenuScreen);
		frame.setSize(aInvestorMenuScreen.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
 					System.exit(0);

				}
			});
		frame.show();
		// The insets are read after show, once the frame is displayable, and added so that the
		// content area matches the screen size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
	    private void manageParameters() {  
		// The current value, false on a fresh screen, is the default when the property is absent.
		setShowCusInfo(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowCusInfo",isShowCusInfo()));
		getACreditAvailablePanelwithMenu().setShowCusInfo(isShowCusInfo());
		if (isShowCusInfo()) {
			getinvestorMenuPanel().setShowCusInfo(false);
		}

	}   

	/**
	 * Besides the base messages, this clears the status text and the account id through
	 * setAccount.
	 */
	public void removeMessages() {
		super.removeMessages();
		getstatusLabel().setText("");
		setAccount(null);
	}

	public void requestFocus() {
		getinvestorMenuPanel().requestFocus();
		User currentUser=getApplet().getMsgM().getCurrentUser(); 
		if(currentUser.getUserType()=='I'){
			// Uses the field directly, so it depends on initialize having created the checkbox;
			// the state is synced only for user type 'I'.
			ivjsaveCheckBox.setState(((InvestorUser)currentUser).isSavePin());
		}
	}

      public void resize() {
		// Example with ShowCusInfo set, credit panel height H, menu height 239 and label height
		// 23: the checkbox goes to y 216+H+2, the label to y 216+H, and the screen height becomes
		// 239+H+50.
		char usertype=MsgManager.getInstance().getCurrentUser().getUserType();
        if (isShowCusInfo()) { 
			getACreditAvailablePanelwithMenu().setLocation(0,20);
			getinvestorMenuPanel().setLocation(0, getACreditAvailablePanelwithMenu().getSize().height);	
			if(usertype != 'T'){
				getsaveCheckBox().setLocation(getsaveCheckBox().getLocation().x,getinvestorMenuPanel().getSize().height-getstatusLabel().getSize().height+getACreditAvailablePanelwithMenu().getSize().height+2);
				getstatusLabel().setLocation(getsaveCheckBox().getLocation().x+getsaveCheckBox().getSize().width, getinvestorMenuPanel().getSize().height-getstatusLabel().getSize().height+getACreditAvailablePanelwithMenu().getSize().height);
			}else{
				getstatusLabel().setLocation(0, getinvestorMenuPanel().getSize().height-getstatusLabel().getSize().height+getACreditAvailablePanelwithMenu().getSize().height);
			}
			this.setSize(getinvestorMenuPanel().getSize().width, getinvestorMenuPanel().getSize().height+getACreditAvailablePanelwithMenu().getSize().height+50);
			
        } else {  
        	 // Without customer info, the menu keeps its x and moves to the top, the label sits on
        	 // the menu's bottom edge, and the screen takes the menu's size.
        	 getinvestorMenuPanel().setLocation(getinvestorMenuPanel().getLocation().x, 0);  
        	 if(usertype != 'T')
        		getstatusLabel().setLocation(getsaveCheckBox().getLocation().x+getsaveCheckBox().getSize().width, getinvestorMenuPanel().getSize().height-getstatusLabel().getSize().height);
        	else
        		getstatusLabel().setLocation(0, getinvestorMenuPanel().getSize().height-getstatusLabel().getSize().height);
        	 this.setSize(getinvestorMenuPanel().getSize().width, getinvestorMenuPanel().getSize().height);
        }
        
	}		

        /**
         * With ShowCusInfo set, the account goes to both panels; otherwise it goes only to the
         * menu panel.
         */
        public void setAccount(String acc) {
		if (isShowCusInfo()) {
			getACreditAvailablePanelwithMenu().setAccID(acc,true);
			getinvestorMenuPanel().setAccID(acc);			
		} else {
			getinvestorMenuPanel().setAccID(acc);	
		}
	}

	/**
	 * Ignores the order; setSymbol and setTrader below also have empty bodies.
	 */
	public void setOrder(Object ord){
		
	}
/**
 * @param newShowCusInfo boolean
 */
public void setShowCusInfo(boolean newShowCusInfo) {
	ShowCusInfo = newShowCusInfo;
}

	public void setSymbol(String s){
		
		}

	public void setTrader(String t) {

	}
/**
 * Return the saveCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getsaveCheckBox() {
	if (ivjsaveCheckBox == null) {
		try {
			ivjsaveCheckBox = new java.awt.Checkbox();
			ivjsaveCheckBox.setName("saveCheckBox");
			ivjsaveCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjsaveCheckBox.setBackground(new java.awt.Color(0, 0, 0));
			// The checkbox starts hidden at these bounds; initialize shows it for non-'T' users
			// and resize moves it.
			ivjsaveCheckBox.setBounds(10, 174, 92, 20);
			ivjsaveCheckBox.setForeground(java.awt.Color.yellow);
			ivjsaveCheckBox.setLabel("SAVE PIN");
			ivjsaveCheckBox.setVisible(false);
			ivjsaveCheckBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Only events from this screen's own checkbox are passed on.
					if (e.getSource() == BInvestorMenuScreen.this.getsaveCheckBox())
						saveCheckBox_ItemStateChanged(e);
				}
			});
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsaveCheckBox;
}

/**
 * Copies the checkbox state into the current user's savePin flag, assuming the user is an
 * InvestorUser.
 */
public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
	User currentUser=getApplet().getMsgM().getCurrentUser(); 
	if (!getsaveCheckBox().getState()) {
		((InvestorUser) currentUser).setSavePin(false);
	}else{
		((InvestorUser) currentUser).setSavePin(true);
	}	
}	




}
