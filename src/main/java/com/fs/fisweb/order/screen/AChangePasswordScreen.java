/*
 * Builds an AWT screen with a title bar that hosts a single change password panel. Account and
 * trader values pass straight through to that panel, and getTrader reads the panel's change
 * password ID back. initialize sets the size, authorize type 'T' and the base colours, and picks
 * the title by style: the applet's current function key text in the Fisstdx style, otherwise a
 * fixed title. resize moves the panel down 20 pixels when either the page control bar or the title
 * bar is shown.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangePasswordPanel;

import java.awt.Frame;
import java.awt.LayoutManager;

/** 
 * Screen that hosts the change password panel.
 */
public class AChangePasswordScreen extends BaseOrderScreen {

	private AChangePasswordPanel changePwdPanel = null;
	public AChangePasswordScreen() {
		super();
		initialize();
	}
	public AChangePasswordScreen(MainApplet b) {
		super(b);
		initialize();
	}
	/**
	 * Skips initialize, so this constructor adds no panel and sets no title or colours.
	 */
	public AChangePasswordScreen(LayoutManager layout) {
		super(layout);
	}
	public String getAccount() {
		return null;
	}
	private static void getBuilderData() { }
	/**
	 * This method initializes changePwdPanel
	 * @return com.fs.fisweb.order.screen.component.AChangePasswordPanel
	 */
	private AChangePasswordPanel getchangePwdPanel() {
		// Builds the panel once with policy 1 and returns the same instance after that; if
		// construction throws, the field stays null.
		if (changePwdPanel == null) {
			try {
				changePwdPanel = new AChangePasswordPanel();
				changePwdPanel.setName("changePwdPanel");
				changePwdPanel.setBounds(0, 0, 800, 174);
				changePwdPanel.setPasswordPolicy(1);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return changePwdPanel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return getchangePwdPanel().getChangePwdID();
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		try {
			setName("AChangePasswordScreen");
			setSize(800, 179);
			setShowTitleBar(true);
			setAuthorizeType('T');
			setTitle("CHANGE PASSWORD");
			add(getchangePwdPanel(), getchangePwdPanel().getName());
		} catch (Throwable exception) {
				handleException(exception);
		}
		// Colours are taken from the base class's "BASE1" entry after the panel is added.
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// Any exception from the style lookup is caught so construction carries on; the fixed
		// title set above is then kept.
		try{
			if(isFisstdxStyle()){
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}
			else{
				setTitle("CHANGE PASSWORD");
			}
		}catch(Exception e){
			
		}
		// Sizes the panel only after the style colours have been set.
		getchangePwdPanel().resize();
	}
	/**
	 * Shows the screen in its own frame and then grows the frame by its insets so the 800 by 179
	 * content stays whole.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AChangePasswordScreen aAChangePasswordScreen;
			aAChangePasswordScreen = new AChangePasswordScreen();
			frame.add("Center", aAChangePasswordScreen);
			frame.setSize(aAChangePasswordScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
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
	/**
	 * Resets the message, clears the panel and clears its status line, in that order.
	 */
	public void removeMessages() {
		getchangePwdPanel().resetMessage();
		getchangePwdPanel().clear();
		getchangePwdPanel().clearStatusLine();
		
	}
	public void requestFocus() {
		getchangePwdPanel().requestFocus();
	}
	/**
	 * With either bar shown, the panel moves to (0, 20); the screen then takes the panel's own
	 * width and height, e.g. 800 by 174.
	 */
	public void resize(){
		int gap=0;
		if(isShowPageControlBar()||isShowTitleBar()){
			gap=20;
		}
		getchangePwdPanel().setLocation(0,gap);
		setSize(getchangePwdPanel().getSize().width,getchangePwdPanel().getSize().height);
	}
	public void setAccount(String acc) {
		getchangePwdPanel().setAccID(acc);
	}
	public void setOrder(Object ord) {

	}
	public void setSymbol(String s) {

	}
	public void setTrader(String t) {
		getchangePwdPanel().setChangePwdID(t);
	}
}
