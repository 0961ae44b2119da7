/*
 * Shows a one-row prompt asking whether to approve or disapprove a stored order, with a
 * one-character Y/N field beside it. setOrderObj and setActionMode both rewrite the prompt through
 * setConfirmText. Releasing a key keeps the field to a single upper-case Y or N. Pressing Enter
 * with Y builds an Okt from the stored order and the action mode, sends it through changeMessage
 * slot 0, and replaces the prompt with a sent notice.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class SApproveConfirmPanel extends BaseOrderPanel {
	private OrdersConfirmT orderObj;
	private java.awt.TextField confirmText = null;
	private ScsGrid approveConfirm = null;
	EventHandler eventHandler = new EventHandler();
	/**
	 * Passed to Okt as the approval flag when the user confirms.
	 */
	private char actionMode = 'A'; //(A)pprove|(D)isApprove

public SApproveConfirmPanel() {
	super();
	initialize();
}
/**
 * Forwards key presses and releases only when they come from the confirm field.
 */
class EventHandler implements KeyListener {
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == SApproveConfirmPanel.this.getConfirmText()) 
			relayKeyPressed(e);
	}
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == SApproveConfirmPanel.this.getConfirmText()) 
				relayKeyReleased(e);
	}
	public void keyTyped(KeyEvent e) {
	}
}
protected boolean checkCancelMessage(int i, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int i, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
/**
 * Resets the field to N and hides it, so the next prompt starts from a no answer.
 */
public void clear() {
	getApproveConfirm().setGridCell(0,0,null );
	getConfirmText().setText("N");
	getConfirmText().setVisible(false);
}
/**
 * Any answer other than Y only selects the text for retyping. An empty field makes charAt(0)
 * throw; relayKeyPressed catches the exception and handleException ignores it, so nothing is sent.
 */
public void confirmText_KeyPressed(KeyEvent keyEvent) {
	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if(getConfirmText().getText().toUpperCase().charAt(0) == 'Y') {
			changeMessage(0, generateOkt(getActionMode()));
			clear();
			getApproveConfirm().setGridCell(0,0,"Already Send Message");
			getConfirmText().setVisible(false);
		}else {
			getConfirmText().selectAll();
		}
	}
}
/**
 * Example: typing y leaves Y and typing x empties the field; the first character is selected so
 * the next key replaces it.
 */
public void confirmText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	char result = ' ';
	if (!getConfirmText().getText().equalsIgnoreCase("")) {
		result = Character.toUpperCase(getConfirmText().getText().charAt(0));
		if ((result == 'Y')||(result == 'N')) {
			getConfirmText().setText(String.valueOf(result));
		}
		else {
			getConfirmText().setText("");
		}
		getConfirmText().setSelectionStart(0);
		getConfirmText().setSelectionEnd(1);
		getConfirmText().requestFocus();
	}
}
private void relayKeyPressed(KeyEvent arg1) {
	try {
		this.confirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void relayKeyReleased(java.awt.event.KeyEvent arg1) {
	try {
		this.confirmText_KeyReleased(arg1);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}

/**
 * Returns null without an order screen or a stored order; otherwise the order number, account,
 * volume, price, account type and trustee are copied from the stored order, and the terminal is
 * the channel ID as a string.
 */
private Okt generateOkt(char Action){
	if(getOrderScreen() == null)
		return null;
	if(orderObj == null)
		return null;
	Okt okt = new Okt(getOrderScreen());
	okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	okt.setOrderNo(getOrderObj().getOrderNo());
	okt.setAccID(getOrderObj().getAccID());
	okt.setAppFlag(Action);
	okt.setVolume(getOrderObj().getVolume());
	okt.setPrice(getOrderObj().getOrderPrice());
	okt.setAccType(getOrderObj().getAccountType());
	okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
	okt.setTrusteeID(getOrderObj().getTrusteeID());
	return okt;
}
public char getActionMode() {
	return actionMode;
}
/**
 * One header-less row whose cell (0,0) holds the prompt or status text.
 */
private com.torrenix.awt.ScsGrid getApproveConfirm() {
	if (approveConfirm == null) {
		try {
			approveConfirm = new com.torrenix.awt.ScsGrid();
			approveConfirm.setName("ApproveConfirm");
			String[] gridColumnSettings = {"|CENTER|CENTER|450|false|true|false|VARIABLEWIDTH"};
			approveConfirm.setColumnSettings(gridColumnSettings);
			approveConfirm.setRowSelectBorder(false);
			approveConfirm.setNumberOfRows(1);
			approveConfirm.setCellSelection(false);
			approveConfirm.setLocation(0, 0);
			approveConfirm.setShowHeader(false);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
		return approveConfirm;
	}
	/**
	 * Placed at x = 452, just right of the grid's single 450-wide column.
	 */
	private java.awt.TextField getConfirmText() {
		if(confirmText == null){
			try {
				confirmText = new java.awt.TextField();
				confirmText.setName("ConfirmText");
				confirmText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				confirmText.setText("N");
				confirmText.setBounds(452, 0, 30, 19);
			} catch(Throwable exception){
				handleException(exception);
			}
		}
		return confirmText;
	}
	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}

private void handleException(java.lang.Throwable exception) {
}
private void initConnections() throws java.lang.Exception {
	getConfirmText().addKeyListener(eventHandler);
}
/**
 * The key listener is attached after both components have been added.
 */
private void initialize() {
	try {
		setName("SApproveConfirmPanel");
		setSize(800, 28);
		add(getApproveConfirm(), getApproveConfirm().getName());
		add(getConfirmText(), getConfirmText().getName());
		initConnections();
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
protected void initScreenVariable() {
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getApproveConfirm().setGridTextColor(getForeground("FORE9"));
	getConfirmText().setBackground(getBackground("BASE1"));
	getConfirmText().setForeground(getForeground("BASE1"));
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SApproveConfirmPanel aSApproveConfirmPanel;
		aSApproveConfirmPanel = new SApproveConfirmPanel();
		frame.add("Center", aSApproveConfirmPanel);
		frame.setSize(aSApproveConfirmPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * Focus goes straight to the Y/N field instead of the panel.
 */
public void requestFocus() {
	getConfirmText().requestFocus();
}

public void resetMessage() {
	changeMessage(0, null);
}
/**
 * Keeps the current width and takes the grid's height.
 */
public void resize() {
	setSize(getSize().width, getApproveConfirm().getSize().height);
}
public void setAccID(String newAccID) {
}
public void setActionMode(char newActionMode) {
		actionMode = newActionMode;
		setConfirmText(actionMode);
}
/**
 * With no stored order, the prompt becomes a null notice and the field is hidden, so no answer can
 * be entered.
 */
public void setConfirmText(char mode) {
	if(getOrderObj() == null) {
		getApproveConfirm().setGridCell(0,0, "Object Order Confirm is null");
		getConfirmText().setVisible(false);
	}else {
		getConfirmText().setVisible(true);
		if(mode == 'A')
			getApproveConfirm().setGridCell(0,0,"Do you want to [A]pprove order #"+getOrderObj().getOrderNo()+" ? (Y/N) ");
		else
			getApproveConfirm().setGridCell(0,0,"Do you want to [D]isapprove order #"+getOrderObj().getOrderNo()+"? (Y/N) ");
	}
}
/**
 * A null order is ignored, and the previous order and prompt stay.
 */
public void setOrderObj(OrdersConfirmT newOrderObj) {
	if(newOrderObj == null) return;
	orderObj = newOrderObj;
	setConfirmText(actionMode);
}
public void setRepaint(boolean r) {
}
public void update(Observable msg) {
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
