/*
 * Shows a panel where a user with an expired PIN types a new PIN twice, checks it, sends a
 * change-PIN request and reacts to the server reply. Key presses in the two text fields go through
 * IvjEventHandler to connEtoC2 or connEtoC3 and then to the matching _KeyPressed handler; that
 * handler calls validPin and, when the two entries match, passes the result of generateUcp to
 * changeMessage. The reply comes back through update, which shows its text and, on return code 0,
 * follows one of two paths chosen by the static backKey flag. The static flags are shared by every
 * instance. The Enter event stored in keyEvent before sending is read again in update.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AChangePinExpirePanel extends BaseOrderPanel {
    private TextFieldPanel ivjconfirmNewPinTextField = null;
    private TextFieldPanel ivjnewPinTextField = null;
    private Label ivjstatusLabel = null;
    /**
     * One handler is registered on both text fields and tells them apart by comparing the event
     * source with each field.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    //Configuration for pin length
    private int minimumLength = 4;
    /**
     * Filled from the current user in initScreenVariable; when it is null or empty the request
     * carries an empty old pin instead of an encrypted one.
     */
    private String oldPin="";
    /**
     * Cleared by clear() and set to true by update just before follow-up screens are loaded, so
     * other code can tell a post-expiry load through isDoAfterExpire.
     */
    private boolean doAfterExpire=false;
    /**
     * The Enter press that sent the request; update takes its getWhen() timestamp when it builds a
     * synthetic key event.
     */
    private KeyEvent keyEvent=null;
    /**
     * Static, so its value is shared by all instances; it picks the success branch in update and
     * is set back to false once that branch has loaded its screens.
     */
    public static boolean backKey = false;
    /**
     * Static; set to true only at the end of the backKey success path in update and read or reset
     * through the static accessors.
     */
    public static boolean pinExpireScreen = false;

    public AChangePinExpirePanel() {
        super();
         initialize();
    }

    /**
     * Returns false for every key code and message.
     */
    protected boolean checkCancelMessage(int keyCode, MessageBase outmsg){
        return false;
    }

    /**
     * Returns true for every key code and message.
     */
    protected boolean checkRequestMessage(int keyCode, MessageBase outmsg){
        return true;
    }
    /**
     * Clear all screen that already
     * allocate before.
         */
    public void clear() {
        // Clears both inputs and the status text, then resets the after-expire flag so a later
        // update starts from false.
        clearTextField();
        getstatusLabel().setText("");
        setDoAfterExpire(false);
    }
     /**
     * Clear Inputted Text in TextField.
      */
    public void clearTextField() {
        getnewPinTextField().setInputText("");
        getconfirmNewPinTextField().setInputText("");
        // Focus goes back to the first field so the user starts over from the top.
        getnewPinTextField().requestFocus();
    }

    /**
     * Enter on an empty field is consumed and does nothing more. Otherwise the pin must pass
     * validPin and must equal the first entry before a request is sent. Up moves focus back to the
     * first field, and any other key only clears the status text.
     */
    public void confirmNewPinTextField_KeyPressed(KeyEvent keyEvent) {
        getstatusLabel().setText("");
        switch (keyEvent.getKeyCode()) {
            case (KeyEvent.VK_ENTER) :
                if(getconfirmNewPinTextField().getInputText().equalsIgnoreCase("")) {
                    keyEvent.consume();
                } else {
                    if(validPin(getconfirmNewPinTextField().getInputText())) {
                        // equals is case-sensitive, so "Ab12" against "ab12" counts as a mismatch
                        // even though both pass validPin.
                        if(getconfirmNewPinTextField().getInputText().equals(getnewPinTextField().getInputText())) {
                            this.keyEvent=keyEvent;
                            // The event is stored before sending because update later reuses its
                            // timestamp.
                            changeMessage(0, generateUcp());
                        } else {
                            getstatusLabel().setText("2nd new Pin not identical to 1st");
                            getconfirmNewPinTextField().requestFocus();
                        }
                    } else {
                        getconfirmNewPinTextField().requestFocus();
                    }
                }
                break;

            case (KeyEvent.VK_UP) :
                getnewPinTextField().requestFocus();
                break;
        } // switch
      }

    /**
     * Only keyPressed does any work; released and typed events are ignored.
     */
    class IvjEventHandler implements java.awt.event.KeyListener {
        public void keyPressed (java.awt.event.KeyEvent e) {
            if (e.getSource() == AChangePinExpirePanel.this.getnewPinTextField())
                connEtoC2(e);
            if (e.getSource() == AChangePinExpirePanel.this.getconfirmNewPinTextField())
                connEtoC3(e);
        }
        public void keyReleased (java.awt.event.KeyEvent e) {}
        public void keyTyped (java.awt.event.KeyEvent e) {}
    }

    /**
     * Routes any Throwable from the handler to handleException so it does not reach the AWT event
     * dispatch.
     */
    private void connEtoC2(KeyEvent event) {
        try{
            newPinTextField_KeyPressed(event);
        }catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(KeyEvent event) {
        try{
            confirmNewPinTextField_KeyPressed(event);
        }catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Build the change-pin request with the encrypted old and new pins.
     * @return ucp
     */
    private ucp generateUcp() {
        // With no screen there is no applet to read the user, IP or colours from, so no message is
        // built.
        if(getScreen() == null) {
             return null;
        }
        ucp changePinMsg = new ucp(getScreen());
        PasswordString ps=new PasswordString();
        changePinMsg.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        // The old pin is encrypted only when present; otherwise the pin field is sent as an empty
        // string.
        if(getOldPin()!=null&&getOldPin().length()>0){
            ps.setPassword(getOldPin(),10);
            changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
        }else{
            changePinMsg.setPin("");
        }
        // The same PasswordString is reused for the new pin after the old pin's encrypted form has
        // already been copied into the message.
        ps.setPassword(getnewPinTextField().getInputText(),10);
        changePinMsg.setNewPin(new String(ps.getPasswordEncrypt()));
        changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
        changePinMsg.setForceFlag('1');
        changePinMsg.setFlag('1');

         return changePinMsg;
    }


    /**
     * Return the confirmNewPinTextField property value.
     * @return com.fs.fisweb.base.screen.component.TextFieldPanel
     */
    private TextFieldPanel getconfirmNewPinTextField() {
         // Created on first call and returned unchanged afterwards, so every caller shares one
         // field instance.
         if (ivjconfirmNewPinTextField == null) {
             try {
                 ivjconfirmNewPinTextField = new TextFieldPanel();
                 ivjconfirmNewPinTextField.setName("confirmNewPinTextField");

                 ivjconfirmNewPinTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                 ivjconfirmNewPinTextField.setBounds(221, 86, 282, 23);
                 
                 // The upper bound on length comes from the screen parameters; the lower bound is
                 // checked separately in validPin.
                 ivjconfirmNewPinTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
                 ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)     :");
                 // Input is echoed as '*' so the pin is not shown on screen.
                 ivjconfirmNewPinTextField.setEchoChar('*');
                 ivjconfirmNewPinTextField.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));
                 ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)   :");
                 ivjconfirmNewPinTextField.setTextWidth(110);

             } catch (java.lang.Throwable ivjExc) {
                 handleException(ivjExc);
             }
         }
         return ivjconfirmNewPinTextField;
     }
    
    public int getMinimumLength(){
         return minimumLength;
     }
    /**
     * Return the newPinTextField property value.
     * @return com.fs.fisweb.base.screen.component.TextFieldPanel
     */
    public TextFieldPanel getnewPinTextField() {
         // Created on first call like the confirm field, sitting 26 pixels above it at y=60.
         if (ivjnewPinTextField == null) {
             try {
                 ivjnewPinTextField = new TextFieldPanel();
                 ivjnewPinTextField.setName("newPinTextField");

                 ivjnewPinTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                 ivjnewPinTextField.setBounds(221, 60, 282, 23);
                 // Uses the same maximum length as the confirm field, so both entries have the
                 // same limit.
                 ivjnewPinTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
                 ivjnewPinTextField.setDisplayedText("New Pin                      :");
                 ivjnewPinTextField.setEchoChar('*');
                 ivjnewPinTextField.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));
                 ivjnewPinTextField.setDisplayedText("New Pin           :");

                 ivjnewPinTextField.setTextWidth(110);
             } catch (java.lang.Throwable ivjExc) {
                 handleException(ivjExc);
             }
         }
         return ivjnewPinTextField;
     }
    /**
     * Return the statusLabel property value.
     * @return java.awt.Label
     */
    private Label getstatusLabel() {
         // Spans nearly the full 800-pixel panel width below both fields, so messages from
         // validPin and from the server have room.
         if (ivjstatusLabel == null) {
             try {
                 ivjstatusLabel = new java.awt.Label();
                 ivjstatusLabel.setName("statusLabel");
                

                 ivjstatusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                 ivjstatusLabel.setText("");
                 ivjstatusLabel.setBounds(10, 133, 780, 23);
             } catch (java.lang.Throwable ivjExc) {
                 handleException(ivjExc);
             }
         }
         return ivjstatusLabel;
     }
    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        // Both fields must already exist, which initialize ensures by adding them before calling
        // this.
        getnewPinTextField().addKeyListener(ivjEventHandler);
        getconfirmNewPinTextField().addKeyListener(ivjEventHandler);
     }

     /**
      * Initialize Screen
      */
    private void initialize(){
        try {
            // The getters called by the add lines below create the components on first use;
            // initConnections then attaches the key handler to those same instances.
            setName("ChangePinCustomerPanel");

            setSize(800, 163);
            
            add(getnewPinTextField(), getnewPinTextField().getName());
            add(getconfirmNewPinTextField(), getconfirmNewPinTextField().getName());
            add(getstatusLabel(), getstatusLabel().getName());

            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        };
        // Placed outside the try, so focus is still scheduled if setup throws.
        delayFocusRequestToScreen();
    }

     /**
     * Initialize Screen Variable
     */
    protected void initScreenVariable() {
        // Needs getScreen() to be set; colours come from the applet's named colour fields and the
        // old pin from the current user cast to InvestorUser.
        setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        setOldPin((((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin()));

        getnewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        getnewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
        getnewPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
        getnewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());

        getconfirmNewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        getconfirmNewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
        getconfirmNewPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
        getconfirmNewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());
        getstatusLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        getstatusLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());
        getnewPinTextField().requestFocus();
    }

    /**
     * Starts the panel alone in a frame; the frame first takes the panel size (800x163) and is
     * then enlarged by its insets, e.g. 8+8 wide and 30+8 high gives 816x201, so the content area
     * keeps the panel size.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            AChangePinExpirePanel aChangePinCustomerPanel;
            aChangePinCustomerPanel = new AChangePinExpirePanel();
            frame.add("Center", aChangePinCustomerPanel);
            frame.setSize(aChangePinCustomerPanel.getSize());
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
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

     /**
     * Request focus for the screen after a one second delay.
     */
    public void delayFocusRequestToScreen() {
        // The delay runs on its own thread; if sleep is interrupted the exception is ignored and
        // focus is still requested.
        Thread delay = new Thread() {
            public void run() {
                try{
                Thread.sleep(1000);
                }catch(Exception e){}
                requestFocus();
            }
        };
        delay.start();

    }

    /**
     * Down and Enter share one path: a valid pin moves focus to the confirm field, and an invalid
     * one keeps focus here while validPin leaves its reason in the status label.
     */
    public void newPinTextField_KeyPressed(KeyEvent keyEvent) {
        getstatusLabel().setText("");
      switch (keyEvent.getKeyCode()) {
            case (KeyEvent.VK_DOWN) :
            case (KeyEvent.VK_ENTER) :
                if(getnewPinTextField().getInputText().equalsIgnoreCase("")) {
                    keyEvent.consume();
                } else {
                    if(validPin(getnewPinTextField().getInputText())) {
                        getconfirmNewPinTextField().requestFocus();
                    } else {
                        getnewPinTextField().requestFocus();
                    }
                }
                break;
            case (KeyEvent.VK_UP) :
                if(getnewPinTextField().getInputText().equalsIgnoreCase("")) {
                    getnewPinTextField().requestFocus();

                } else {
                    if(validPin(getnewPinTextField().getInputText())) {
                        getnewPinTextField().requestFocus();
                    } else {
                        getnewPinTextField().requestFocus();
                    }
                }
                break;
        } // switch
    }

    public void onLogin() {
    }

    public void onLogout() {
        
    }

    /**
     * Focus requests on the panel are sent to the new pin field, which is where the delayed
     * request in delayFocusRequestToScreen ends up.
     */
    public void requestFocus() {
        getnewPinTextField().requestFocus();

    }

    /**
      * Reset sending message
     */
    public void resetMessage() {
        // Passes a null message with code 0, clearing whatever request was set before.
        changeMessage(0, null);
    }

    public void resize() {
    
    }

    public void setAccID(String newAccID) {
    }
    
    public void setMinimumLength(int newMinimumLength){
        this.minimumLength = newMinimumLength;
     }
    public void setRepaint(boolean r) {
    }
    
    /**
     * process when receiving message from order receiver.
      * @param msg
     */
    public void update(Observable msg) {
    // When parsing yields null the update is ignored and the fields are left as they are.
    rcp respMsg = rcp.parse(msg);
        if (respMsg != null) {
              if(getScreen().getApplet().getMsgM()==null){
                      return;
              }
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
              if (user == null) {
                      return;
              }

            // The server text is shown for every return code, success or not.
            getstatusLabel().setText(respMsg.getText());
            KeyEvent kEvent=null;
            // Only return code 0 changes the stored pin or loads screens; other codes just show
            // the text and reset the inputs below.
            if (respMsg.getReturnCode() == 0) {
                // Back path: store the new plain pin on the user, look up the key description for
                // the applet's old function key, load every screen it lists, then clear the user's
                // pin-expire state.
                if(backKey){//back
                    ((InvestorUser)user).setPin(getnewPinTextField().getInputText());
                    if(((InvestorUser)user).isSavePin()&& IFisScreenParameter.getSelf().isKeepCustPin()){
                        ((InvestorUser)user).setSavePin(true);
                    }
                    IFisSystem.println("Before Load Screen!!");
                        ((InvestorUser)user).setPin(getnewPinTextField().getInputText());
                    // If the old function key has no description the method returns early,
                    // skipping the field reset at the end.
                    KeyDescription key=getScreen().getApplet().getMappingFuncKey().getKeyDescription(getScreen().getApplet().getOldFuncKey());
                    if(key==null){
                        return;
                    }
                    ScreenDescription[] screenDesc=key.getScreenDescList();
                    if(screenDesc!=null){
                        setDoAfterExpire(true);
                        // Screens are loaded in list order, e.g. a list of three loads indexes 0,
                        // 1 and 2.
                        for(int i=0;i<screenDesc.length;i++){
                                getScreen().getApplet().loadScreen(screenDesc[i]);
                        }
                    }
                   ((InvestorUser)MsgManager.getInstance().getCurrentUser()).setPinExpire(false);
                    // Reset so the next success takes the other branch unless backKey is set
                    // again.
                    backKey=false;
                    pinExpireScreen=true;
                    IFisSystem.println("After Load Screen!!");
                }else{
                    ((InvestorUser)user).setPin(getnewPinTextField().getInputText());
                    IFisSystem.println("getScreen().getApplet().getMainFrame().isSavepin() "+getScreen().getApplet().getMainFrame().isSavepin());
                    if(((InvestorUser)user).isSavePin()&& IFisScreenParameter.getSelf().isKeepCustPin()){
                        ((InvestorUser)user).setSavePin(true);
                    }
                    IFisSystem.println("Before Load Screen!!");
                    kEvent=null;
                    // Other path: the login thread's doAfterExpire runs and its pin-expire flag is
                    // cleared before any screen loads; with no stored after-expire event nothing
                    // is loaded.
                    KeyEvent afterExpEvent=getScreen().getApplet().getAfterExpireEvent();
                        getScreen().getApplet().getMsgM().getLoginThread().doAfterExpire();
                        getScreen().getApplet().getMsgM().getLoginThread().setPinexpire(false);
                        IFisSystem.println("afterExpEvent ="+(afterExpEvent!=null?String.valueOf(afterExpEvent.getKeyCode()):"null"));
                        if(afterExpEvent!=null){
                            setDoAfterExpire(true);
                            String funcKey="";
                            // When both 2FA settings are on, funcKey stays "" and a synthetic
                            // press with the stored event's key code and modifiers is dispatched
                            // to this panel; otherwise the lookup uses "F1".
                            if(IFisScreenParameter.getSelf().isUse2FA()&& getScreen().getApplet().isUseFirst2FA()){
                                // the key of this screen keeps its own sub-keys: leave it, as the back key does
                                getScreen().getApplet().decreaseActiveFuncKey();
                                kEvent=new KeyEvent(this,KeyEvent.KEY_PRESSED,keyEvent.getWhen(),afterExpEvent.getModifiers(),afterExpEvent.getKeyCode());
                                InputKey.callDispatchEventKey(this,kEvent);
                            }else{
                                funcKey="F1";
                            }
                            KeyDescription key=getScreen().getApplet().getMappingFuncKey().getKeyDescription(funcKey);
                            if(key==null){
                                return;
                            }
                            ScreenDescription[] screenDesc=key.getScreenDescList();
                            if(screenDesc!=null){
                                // Unlike the back path, only the first listed screen is loaded
                                // here.
                                getScreen().getApplet().loadScreen(screenDesc[0]);
                            }
                            IFisSystem.println("After Load Screen!!");
                        }
                }

            }
            // Reached for every parsed reply that has a message manager and user, except when the
            // early returns above were taken.
            clearTextField();
            requestFocus();
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
    
    /**
     * Checks length first, then each character, and puts the first failure reason in the status
     * label. With minimum 4, "12a" fails on length, "12a!" fails on '!', and "ab12" passes.
     * isLetterOrDigit also accepts non-Latin letters and digits.
     */
    public boolean validPin(String pin) {
        if(pin.length() < getMinimumLength()){
         getstatusLabel().setText("Pin must not have less than "+ getMinimumLength()+" characters.");
         return false;
        }
        char[] ch=pin.toCharArray();
        for(int i=0; i<ch.length; i++){
             if(!Character.isLetterOrDigit(ch[i])){
                 getstatusLabel().setText("Pin must contain digits and characters.");
                 return false;
             }
        }
        return true;
    }

	/**
	 * @return Returns the oldPin.
	 */
	public String getOldPin() {
		return oldPin;
	}
	/**
	 * @param oldPin The oldPin to set.
	 */
	public void setOldPin(String oldPin) {
		this.oldPin = oldPin;
	}

	/**
	 * @return Returns the doAfterExpire.
	 */
	public boolean isDoAfterExpire() {
		// True only between a successful update and the next clear().
		return doAfterExpire;
	}
	/**
	 * @param doAfterExpire The doAfterExpire to set.
	 */
	public void setDoAfterExpire(boolean doAfterExpire) {
		this.doAfterExpire = doAfterExpire;
	}

    /**
     * @return the ivjconfirmNewPinTextField
     */
    public TextFieldPanel getIvjconfirmNewPinTextField() {
        // Returns the field as it stands, without the lazy creation done by
        // getconfirmNewPinTextField.
        return ivjconfirmNewPinTextField;
    }

    /**
     * @param ivjconfirmNewPinTextField the ivjconfirmNewPinTextField to set
     */
    public void setIvjconfirmNewPinTextField(TextFieldPanel ivjconfirmNewPinTextField) {
        // Replacing the field does not add the new one to the panel or attach the key handler;
        // only initialize and initConnections do that.
        this.ivjconfirmNewPinTextField = ivjconfirmNewPinTextField;
    }

    /**
     * @return the ivjnewPinTextField
     */
    public TextFieldPanel getIvjnewPinTextField() {
        // Returns the field as it stands, without the lazy creation done by getnewPinTextField.
        return ivjnewPinTextField;
    }

    /**
     * @param ivjnewPinTextField the ivjnewPinTextField to set
     */
    public void setIvjnewPinTextField(TextFieldPanel ivjnewPinTextField) {
        this.ivjnewPinTextField = ivjnewPinTextField;
    }

    /**
     * Set before a success reply arrives to make update take the back path.
     */
    public static void setBackKey(boolean backKey) {
        AChangePinExpirePanel.backKey = backKey;
    }

    public static boolean isPinExpireScreen() {
        return pinExpireScreen;
    }

    public static void setPinExpireScreen(boolean pinExpireScreen) {
        AChangePinExpirePanel.pinExpireScreen = pinExpireScreen;
    }
}
