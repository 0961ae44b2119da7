/*
 * Asks the user to confirm cancelling an order through a one-character Y/N text field and, on
 * Enter with Y, builds an Ozt message and passes it to changeMessage with request number 0. The
 * Ozt takes the stock, side and price from the applet's current order and the trader, account and
 * account type from the logged-in user, plus a service type chosen by the UseCrossServiceType
 * parameter. initScreenVariable reads UseCrossServiceType and DefaultConfirm, and clear puts the
 * DefaultConfirm value back in the field. Key presses on the field reach both this panel's
 * keyPressed and the inner IvjEventHandler.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Ozt;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This component confirms the cancel of an existing order by sending an Ozt message (order_web).
 *
 */
public class ACancelOrderConfirmPanel extends BaseOrderPanel implements KeyListener {
	/**
	 * Replaced with the applet's current order each time generateOzt runs.
	 */
	private OrdersConfirmT orderConfirmT = null;
	private TextFieldPanel ivjConfirmTextField = null;

    public ACancelOrderConfirmPanel() {
        super();
        initialize();
    }
    
	/**
	 * Returns false for any request number and message.
	 */
	protected boolean checkCancelMessage(int requestNo, MessageBase m) {
		return false;
	}
	
	/**
	 * Returns true for any request number and message.
	 */
	protected boolean checkRequestMessage(int requestNo, MessageBase m) {
		return true;
	}
	
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#clear()
	 * Overrides BaseOrderPanel.clear()
	 */
	public void clear() {
		// defaultConfirm is "N" unless the DefaultConfirm parameter sets another value.
		getConfirmTextField().setText(defaultConfirm);
	}
    /**
     * Field initialisers run before the constructor calls initialize, so this handler exists when
     * initConnections registers it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	public void confirmTextField_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_UP || keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN) {
		}
	}
    /**
     * connEtoC1:  (ConfirmTextField.key.keyPressed(java.awt.event.KeyEvent) --> ACancelOrderConfirmPanel.confirmTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        // Any Throwable goes to handleException, whose body is empty.
        try {
        	confirmTextField_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
	/**
	 * Forwards key presses on the confirm text field to connEtoC1.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		/**
		 * Ignores key events from any component other than the confirm field.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ACancelOrderConfirmPanel.this.getConfirmTextField()) {
				connEtoC1(e);
			}
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	}
	
	/**
	 * This method generates the Ozt message for cancelling the current order,
	 * or returns null when it cannot be built.
	 * @see	isUseCrossServiceType()
	 * @return Ozt ozt
	 */
	private Ozt generateOzt() {
		// Returns null when there is no order screen, the login is not authorized, or the account
		// or current order is missing.
		if (getOrderScreen() == null) return null;
		if (!getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) return null;
		// Takes the order to cancel from the applet each time, not from a value set earlier.
		setOrderConfirmT(getScreen().getApplet().getOrderObject());
		
		if (getAccID() == null || getOrderConfirmT() == null) return null;
		Ozt ozt = new Ozt(getScreen());
		ozt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ozt.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
		ozt.setStockSym(getOrderConfirmT().getSecSymbol());
		ozt.setSide(getOrderConfirmT().getSide());
		ozt.setPrice(getOrderConfirmT().getOrderPrice());
		ozt.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		
		String crossServiceType = null;
		// Uses MappingFuncKey.crossServiceType when UseCrossServiceType is true, else
		// MappingFuncKey.serviceType; the value is trimmed before being set.
		if (isUseCrossServiceType()) {
			crossServiceType = String.valueOf(MappingFuncKey.crossServiceType);
		}else{
			crossServiceType = String.valueOf(MappingFuncKey.serviceType);
		}
		ozt.setCrossServiceType(crossServiceType.trim());
		// Called after every field is set.
		ozt.setRequest();
		return ozt;
	}
	private static void getBuilderData() {
	}
	/**
	 *
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	public TextFieldPanel getConfirmTextField() {
		// Created once and reused.
		if (ivjConfirmTextField == null) {
			try {
				ivjConfirmTextField = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjConfirmTextField.setName("ConfirmTextField");
				ivjConfirmTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmTextField.setInputText("N");
				
				ivjConfirmTextField.setBounds(5, 0, 249, 23);
				// Input holds a single character, the Y or N answer.
				ivjConfirmTextField.setMaxLength(1);
				ivjConfirmTextField.setDisplayedText("TO CONFIRM CANCEL PRESS [Y/N]     ");
				// Registers this panel as a listener; initConnections adds IvjEventHandler to the
				// same field.
				ivjConfirmTextField.addKeyListener(this);
				// Replaces the dialog font set above with the IFisScreenParameter font.
				ivjConfirmTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
                
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextField;
	}
	
    
    /**
     * @return OrdersConfirmT objec the order that you want to equity cancel
     */
    public OrdersConfirmT getOrderConfirmT() {
        return orderConfirmT;
    }
    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }
    /**
     * Initializes connections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        getConfirmTextField().addKeyListener(ivjEventHandler);
    }
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("ACancelOrderConfirmPanel");
			setSize(780, 25);
			add(getConfirmTextField(), getConfirmTextField().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * @see BaseOrderPanel.initScreenVariable
	 */
	protected void initScreenVariable() {
 		// Parameters are read first so defaultConfirm holds the configured value before it is
 		// written to the field below.
 		manageParameters();
     	
 		setForeground(getForeground("FORE9"));
 		setBackground(getBackground("BASE1"));
		getConfirmTextField().setForeground(getForeground("FORE9"));
		getConfirmTextField().setInputForeground(getForeground("FORE1"));

		getConfirmTextField().setText(defaultConfirm);            
	}
	private boolean isUseCrossServiceType() {
		return useCrossServiceType;
	}
    public void keyPressed(KeyEvent e) {
    	// The pressed character as a string, used by the Y and N branches.
    	String word = "" + e.getKeyChar();
    	
    	if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && e.getSource().equals(getConfirmTextField())){
    		// Only a first character of Y or y sends; the result of generateOzt is passed on as
    		// is, null included, with request number 0.
    		if (getConfirmTextField().getInputText().toUpperCase().charAt(0) == 'Y') {
				changeMessage(0,generateOzt());
			}
			// Enter on the field is consumed whether or not it sent.
			e.consume();
		}else if(e.getKeyCode() == java.awt.event.KeyEvent.VK_UP && e.getSource().equals(getConfirmTextField())){
			return;
		}else if(e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN && e.getSource().equals(getConfirmTextField())){
			return;
		}else if(e.getKeyCode() == java.awt.event.KeyEvent.VK_Y){
			 getConfirmTextField().setText(word.toUpperCase()); 
			getConfirmTextField().requestFocus();
			return;
		}else if(e.getKeyCode() == java.awt.event.KeyEvent.VK_N){
			 getConfirmTextField().setText(word.toUpperCase()); 
			getConfirmTextField().requestFocus();
			return;
		}else{
			// Any other key shows "N" selected and is consumed, e.g. pressing X leaves the field
			// showing a selected N.
			getConfirmTextField().setText("N");
			getConfirmTextField().setSelectedStart(0);
			getConfirmTextField().setSelectedEnd(1);
			e.consume();
		}
    }

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	
	/**
	 * This accessory method sets up the panel on its own.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			ACancelOrderConfirmPanel aACancelOrderConfirmPanel;
			aACancelOrderConfirmPanel = new ACancelOrderConfirmPanel();
			aFrame.add("Center", aACancelOrderConfirmPanel);
			aFrame.setSize(aACancelOrderConfirmPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			// Grows the frame by its insets so the whole panel stays visible inside the borders.
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
       
	private void manageParameters(){    	
		// The current value, false unless set before, is the default when UseCrossServiceType is
		// absent.
		setUseCrossServiceType(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "UseCrossServiceType",isUseCrossServiceType()));
		defaultConfirm = Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm","N");
	}
	
	/**
	 * @see BaseOrderPanel#onLogin
	 */
	public void onLogin(){
	}
	
	/**
	 * @see BaseOrderPanel#onLogout
	 */
	public void onLogout(){   
	}
	
	/**
	 * @see java.awt.Component.requestFocus
	 * Overrides Component.requestFocus()
	 */
	public void requestFocus() {
		getConfirmTextField().requestFocus();
	}
	
	/**
	 * @see BaseOrderPanel#resetMessage
	 */
	public void resetMessage() {
	}
	public void resize() {
	}
	public void setAccID(String newAccID) {
	}
	public void setOrderConfirmT(OrdersConfirmT newOrderConfirmT) {
		// Overwritten by generateOzt with the applet's current order.
		orderConfirmT = newOrderConfirmT;
	}
	
	/**
	 * @see BaseOrderPanel.setRepaint
	 */
	public void setRepaint(boolean r){
	}
		
	private void setUseCrossServiceType(boolean newUseCrossServiceType) {
		useCrossServiceType = newUseCrossServiceType;
	}
	/**
	 * @param msg Observable
	 */
	public void update(java.util.Observable msg) {
	}
	
	/**
	 * @see BaseOrderPanel.updateBsctByTime
	 */
	public void updateBsctByTime(Object updatedBsctObj[]) {
	}
	
	/**
	 * @see BaseOrderPanel.updateBsctSometimes
	 */
	public void updateBsctSometimes(Object updatedBsctObj[]) {
	}
		

	/**
	 * "N" until manageParameters reads DefaultConfirm.
	 */
	private String defaultConfirm = "N";
	// true = use CrossServiceType generated from MappingFuncKey.crossServiceType , false = use ServiceType	
    private boolean useCrossServiceType = false;
}
