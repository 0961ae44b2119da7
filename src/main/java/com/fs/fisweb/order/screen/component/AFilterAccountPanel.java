/*
 * An AWT panel where the user types a customer account ID and presses Enter. The typed ID is
 * handed to the applet, and the current user's authorize code then decides the outcome. One path
 * dispatches a synthetic key event and may start a background account check. The other paths show
 * a message in a one-row yellow grid and keep focus on the field. Components are built lazily by
 * their getters and added in initialize. Colors and the ShowAOName setting are applied later in
 * initScreenVariable, because they need the attached screen.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AFilterAccountPanel extends BaseOrderPanel {

	private TextFieldPanel ivjcustIDPanel = null;
	private com.torrenix.awt.ScsGrid ivjerrorGrid = null;
	private java.awt.Label ivjheaderLabel = null;
	
	// setting
	private boolean ShowAOName = false;

public AFilterAccountPanel() {
	super();
	
	initialize();
}
	/**
	 * Runs the check on a new thread so the key handler returns without waiting. The current user
	 * is read when the thread runs, and the screen must be a BaseOrderScreen for the cast.
	 */
	public void callThreadCheckAccount(){
		
		Thread t = new Thread("AFillterAccountPanel_callThreadCheckAccount"){
			public void run(){
				User user = getScreen().getApplet().getMsgM().getCurrentUser();
				((BaseOrderScreen)getScreen()).checkValidAccount(user.getAccID());
			}
		};
		t.start();					
	}
/**
 * Neither check claims any message; both return false for every index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {	
	return false;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return false;
}
/**
 * setAccID(null) blanks the input and grid again, so the first two lines repeat its effect.
 */
public void clear() {
	
	getcustIDPanel().setInputText("");
	getivjerrorGrid().setGridCell(0, 0, "");
	setAccID(null);
}
/**
 * Return the custIDPanel property value.
 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getcustIDPanel() {	
	if (ivjcustIDPanel == null) {
		try {
			ivjcustIDPanel = new TextFieldPanel();
			ivjcustIDPanel.setName("custIDPanel");
			ivjcustIDPanel.setHotKeyType(2);
			ivjcustIDPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));			
			ivjcustIDPanel.setBounds(64, 64, 207, 23);
			ivjcustIDPanel.setTypeText(8);
			ivjcustIDPanel.setMaxLength(10);
			ivjcustIDPanel.setUpperCase(true);
			ivjcustIDPanel.setDisplayedText("CUSTOMER ID : ");
			
			ivjcustIDPanel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDPanel;
}
/**
 * Return the errorGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private com.torrenix.awt.ScsGrid getivjerrorGrid() {
	
	if (ivjerrorGrid == null) {
		try {
			ivjerrorGrid = new com.torrenix.awt.ScsGrid();
			ivjerrorGrid.setName("errorGrid");
			ivjerrorGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));			
			// One column 800 wide, matching the grid's 800-pixel bounds, with the header hidden.
			String[] ivjerrorGridcolumnSettings = {"|LEFT|CENTER|800|false|true|false|VARIABLEWIDTH"};
			ivjerrorGrid.setShowHeader(false);						
			ivjerrorGrid.setColumnSettings(ivjerrorGridcolumnSettings);
			ivjerrorGrid.setGridCell(0, 0, "");
			ivjerrorGrid.setSelectedBlankRow(false);
			ivjerrorGrid.setNumberOfRows(1);
			ivjerrorGrid.setBounds(0, 118, 800, 23);			
			ivjerrorGrid.setGridTextColor(Color.YELLOW);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorGrid;
}
/**
 * Return the headerLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getheaderLabel() {	
	if (ivjheaderLabel == null) {
		try {
			ivjheaderLabel = new java.awt.Label();
			ivjheaderLabel.setName("headerLabel");

			ivjheaderLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjheaderLabel.setText("LOGIN MENU");
			ivjheaderLabel.setBounds(129, 18, 83, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjheaderLabel;
}
/**
 * Exceptions raised while building the components are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

}
/**
 * Returns true when it has shown a message and kept focus on the field. It returns false on the
 * authorized path, for unknown codes and for any key other than Enter from the field.
 */
public boolean handleKeyPressed(KeyEvent e) {
	
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		if (e.getSource() == getcustIDPanel()) {
				String acc = getcustIDPanel().getInputText();
				// Empty or whitespace-only input falls to the "Please Enter Account." branch.
				if (acc != null && !acc.trim().equalsIgnoreCase("")) {					
					try {
						// The authorize code is read from the current user only after the typed ID
						// has been handed to the applet.
						getScreen().getApplet().setAccIDNotCompareEqual(getcustIDPanel().getInputText());						
						User user = getScreen().getApplet().getMsgM().getCurrentUser();
							switch(user.getAuthorizeCode()){
							case 0:
								getivjerrorGrid().setGridCell(0, 0, "");
							    // Assumes the current user is a TraderUser. A null view user skips
							    // the check. The comparison trims the input and ignores case.
							    User vUser = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
								if(vUser != null && !acc.trim().equalsIgnoreCase(vUser.getAccID())){									
									callThreadCheckAccount();
								}								
								// The synthetic event comes from this panel, with modifiers 0 and
								// key code 9999, and is passed to InputKey.
								KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED,
																e.getWhen(), 0, 9999);
								InputKey.callDispatchEventKey(this, kEvent);
								return false;
							case 1:
								if(isShowAOName()){
									getivjerrorGrid().setGridCell(0, 0, "No Authorized to view " + user.getAccName() + " . AO is " +user.getAoName());
								}else{
									getivjerrorGrid().setGridCell(0, 0, "No Authorized to view " + user.getAccName() + " . AO is " +user.getAoID());
								}								
								getcustIDPanel().requestFocus();								
								return true;
							case 2:
								getivjerrorGrid().setGridCell(0, 0, "Invalid Account ID.");
								getcustIDPanel().requestFocus();
								return true;
							// Codes other than 0, 1 and 2 return false and leave the grid
							// unchanged.
							default:
								return false;
							}
					} catch (NullPointerException e1) {
						getivjerrorGrid().setGridCell(0, 0, "Invalid Account ID.");
						getcustIDPanel().requestFocus();
						return true;
					}
				} else {
					getivjerrorGrid().setGridCell(0, 0, "Please Enter Account.");
					getcustIDPanel().requestFocus();
					return true;
				}
		}
	}
	return false;	
}
private void initialize() {
	try {
		setName("FilterAccountPanel");
		setSize(320, 142);
		setSendRequestMessage(false);
		add(getcustIDPanel(), getcustIDPanel().getName());
		add(getheaderLabel(), getheaderLabel().getName());
		add(getivjerrorGrid(), getivjerrorGrid().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	
	// Colors are looked up by name from the applet, so this needs getScreen() to return an
	// attached screen.
	setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	
	getheaderLabel().setBackground(getScreen().getApplet().getColorField("BASE4").getBackground());
	getheaderLabel().setForeground(getScreen().getApplet().getColorField("BASE4").getForeground());
	
	getcustIDPanel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getcustIDPanel().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
	getcustIDPanel().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
	getcustIDPanel().setInputForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
	
	getivjerrorGrid().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getivjerrorGrid().setForeground(getScreen().getApplet().getColorField("FORE9").getForeground());	
	
	
	// setting
	manageParameters();
}
public boolean isShowAOName() {
	return ShowAOName;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AFilterAccountPanel aFilterAccountPanel;
		aFilterAccountPanel = new AFilterAccountPanel();
		frame.add("Center", aFilterAccountPanel);
		frame.setSize(aFilterAccountPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.component.AFilterAccountPanel");
		exception.printStackTrace(System.out);
	}
}
	// setting
	public void manageParameters(){
		// Keeps the current value when the screen properties give none for "ShowAOName".
		setShowAOName(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAOName", isShowAOName()));
	}
	public void onLogin() {

	}
	public void onLogout() {

	}
public void requestFocus() {
	
	getcustIDPanel().requestFocus();
}
public void resetMessage() {
	
}
public void resize() {
	
	// The spare height is split into three equal gaps by integer division. With a height of 142
	// and three 23-pixel parts, (142-69)/3 = 24, so the label sits at y=24, the field at 24+23+24
	// = 71, and the grid at 142-23 = 119.
	int height = (getSize().height-getheaderLabel().getSize().height - getcustIDPanel().getSize().height - getivjerrorGrid().getSize().height)/3;
	int strWidth = StringUtils.getWidthInPixel(getheaderLabel(), getheaderLabel().getFont(), getheaderLabel().getText());
	// Centres the label on its measured text width rather than its bounds. With a width of 320 and
	// a text width of 80, x = 160-40 = 120.
	getheaderLabel().setLocation(getSize().width/2-strWidth/2,height);
	getcustIDPanel().setLocation(getSize().width/2-getcustIDPanel().getSize().width/2,getheaderLabel().getLocation().y + getheaderLabel().getSize().height + height);
	getivjerrorGrid().setLocation(0, getSize().height-getivjerrorGrid().getSize().height);
}
/**
 * Stores into the inherited accID field and mirrors it in the input; null shows an empty field. It
 * also clears any message.
 */
public void setAccID(String newAccID) {
	
	accID = newAccID;
	
	if (accID == null) {
		getcustIDPanel().setInputText("");
	} else {
		getcustIDPanel().setInputText(accID);
	}	
	getivjerrorGrid().setGridCell(0, 0, "");
}
public void setRepaint(boolean repaint) {
	
}
public void setShowAOName(boolean newShowAOName) {
	ShowAOName = newShowAOName;
}
public void update(Observable arg1) {
	
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
	
}
}
