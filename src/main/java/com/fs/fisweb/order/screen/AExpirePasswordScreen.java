/*
 * Shows the password-change panel on an 800x480 order screen, inside a frame of pink bars, with a
 * message that the password has expired. The no-argument and applet constructors run initialize.
 * It adds the labels and the panel, then reads the ShowThaiText screen parameter. When that
 * parameter is true, setShowThaiText stretches the frame, shows the Thai label and moves the panel
 * down. Account and trader values are read from and written to the panel, and key presses are
 * filtered before they reach the base screen handler. Each component is built by its getter on
 * first call and cached in its field, so later calls return the same instance.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangePasswordPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class AExpirePasswordScreen extends BaseOrderScreen {
  /**
   * Created on the first call of getAChangePasswordPanel1 and shared by the account and trader
   * accessors, key filtering, message clearing and focus handling.
   */
  private AChangePasswordPanel ivjAChangePasswordPanel1 = null;
  private Label ivjLabel1 = null;
  private Label ivjLabel11 = null;
  private Label ivjLabel2 = null;
  private Label ivjLabel3 = null;
  private Label ivjLabel31 = null;
  /**
   * Stays false unless the ShowThaiText screen parameter turns it on during initialize.
   */
  private boolean ShowThaiText = false;
  private Label ThaiLabel = null;

  public AExpirePasswordScreen() {
    super();
    initialize();
  }

  public AExpirePasswordScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * @param layout java.awt.LayoutManager
   */
  public AExpirePasswordScreen(LayoutManager layout) {
    super(layout);
  }

  /**
   * @return java.lang.String
   */
  public String getAccount() {
    // Reads the change-password id held by the panel, so it returns the same value as getTrader,
    // which is whatever setTrader last stored.
    return getAChangePasswordPanel1().getChangePwdID();
  }

  /**
   * Return the AChangePasswordPanel1 property value.
   * 
   * @return com.fs.fisweb.order.screen.component.AChangePasswordPanel
   */
  private AChangePasswordPanel getAChangePasswordPanel1() {
    if (ivjAChangePasswordPanel1 == null) {
      try {
        ivjAChangePasswordPanel1 = new com.fs.fisweb.order.screen.component.AChangePasswordPanel();
        ivjAChangePasswordPanel1.setName("AChangePasswordPanel1");
        ivjAChangePasswordPanel1.setOldPasswdVisible(false);
        // With the id field hidden, the id this screen reports comes from setTrader through
        // setChangePwdID and is not shown for editing.
        ivjAChangePasswordPanel1.setIdTextVisible(false);
        // y=142 sits directly under Label1, the top bar that spans y 132 to 142; setShowThaiText
        // moves the panel to 190.
        ivjAChangePasswordPanel1.setLocation(0, 142);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAChangePasswordPanel1;
  }

  private static void getBuilderData() {
  }

  /**
   * Return the Label1 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel1() {
    if (ivjLabel1 == null) {
      try {
        ivjLabel1 = new Label();
        ivjLabel1.setName("Label1");
        ivjLabel1.setText("");
        ivjLabel1.setBackground(Color.pink);
        // Top bar of the pink frame, covering x 1 to 799 and y 132 to 142.
        ivjLabel1.setBounds(1, 132, 798, 10);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel1;
  }

  /**
   * Return the Label11 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel11() {
    if (ivjLabel11 == null) {
      try {
        ivjLabel11 = new Label();
        ivjLabel11.setName("Label11");
        ivjLabel11.setText("");
        ivjLabel11.setBackground(Color.pink);
        // Bottom bar at y 305 to 315, where the side bars Label3 and Label31 end (they start at
        // 142 and are 163 pixels tall); setShowThaiText moves this bar to 355.
        ivjLabel11.setBounds(1, 305, 798, 10);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel11;
  }

  /**
   * Return the Label2 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel2() {
    if (ivjLabel2 == null) {
      try {
        ivjLabel2 = new Label();
        ivjLabel2.setName("Label2");
        ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjLabel2.setText("Your Password has Expired , Please Enter New Password.");
        ivjLabel2.setBackground(Color.black);
        ivjLabel2.setBounds(181, 168, 446, 23);
        ivjLabel2.setForeground(Color.yellow);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel2;
  }

  /**
   * Return the Label3 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel3() {
    if (ivjLabel3 == null) {
      try {
        ivjLabel3 = new Label();
        ivjLabel3.setName("Label3");
        ivjLabel3.setText("");
        ivjLabel3.setBackground(Color.pink);
        // Left bar of the frame; Label31 mirrors it at x=789, and 789 plus width 10 reaches 799,
        // the right end of the top and bottom bars.
        ivjLabel3.setBounds(1, 142, 10, 163);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel3;
  }

  /**
   * Return the Label31 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel31() {
    if (ivjLabel31 == null) {
      try {
        ivjLabel31 = new Label();
        ivjLabel31.setName("Label31");
        ivjLabel31.setText("");
        ivjLabel31.setBackground(Color.pink);
        ivjLabel31.setBounds(789, 142, 10, 163);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel31;
  }

  /**
   * @return com.fs.fisweb.order.data.OrdersConfirmT
   */
  public OrdersConfirmT getOrder() {
    return null;
  }

  /**
   * @return java.lang.String
   */
  public String getSecSymbol() {
    return null;
  }

  /**
   * Return the ThaiLabel property value.
   * 
   * @return java.awt.Label
   */
  public Label getThaiLabel() {
    if (ThaiLabel == null) {
      try {
        ThaiLabel = new Label();
        ThaiLabel.setName("ThaiLabel");
        ThaiLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 18));
        ThaiLabel.setText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e43\u0e2b\u0e21\u0e48 \u0e40\u0e1b\u0e47\u0e19\u0e15\u0e31\u0e27\u0e2d\u0e31\u0e01\u0e29\u0e23(Eng.)\u0e1c\u0e2a\u0e21\u0e01\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e40\u0e25\u0e02 \u0e08\u0e33\u0e19\u0e27\u0e19 6-8 \u0e2b\u0e25\u0e31\u0e01 \u0e08\u0e32\u0e01\u0e19\u0e31\u0e49\u0e19\u0e01\u0e14\u0e1b\u0e38\u0e48\u0e21 Enter");
        ThaiLabel.setBackground(Color.black);
        ThaiLabel.setBounds(150, 200, 700, 23);
        ThaiLabel.setForeground(Color.yellow);
        // Hidden until setShowThaiText(true) makes it visible.
        ThaiLabel.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ThaiLabel;
  }

  /**
   * @return java.lang.String
   */
  public String getTrader() {
    // Returns the same panel id as getAccount.
    return getAChangePasswordPanel1().getChangePwdID();
  }

  /**
   * Method to handle events for the Initialize method.
   * 
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {
  }

  /**
   * Method to handle events for the KeyListener interface.
   * 
   * @param e java.awt.event.KeyEvent
   */
  public boolean handleKeyPressed(java.awt.event.KeyEvent e) {

    // One-shot pass-through: when the panel has flagged doAfterExpire, the flag is cleared and
    // this key goes to the base handler whatever key it is; the next key is filtered again.
    if (getAChangePasswordPanel1().isDoAfterExpire()) {
      getAChangePasswordPanel1().setDoAfterExpire(false);
      return super.handleKeyPressed(e);
    }

    // F1 to F12, Num Lock, Caps Lock, Scroll Lock, Shift, Control, Insert, Pause, Print Screen and
    // Escape return true without reaching the base handler; any other key is passed to super.
    if ((e.getKeyCode() == KeyEvent.VK_NUM_LOCK) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F1)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F2) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F3)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F4) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F5)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F6) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F7)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F8) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F9)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F10) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F11)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_F12) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_SHIFT)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_CONTROL)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_INSERT)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_SCROLL_LOCK)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_PAUSE) || (e.getKeyCode() == java.awt.event.KeyEvent.VK_CAPS_LOCK)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_PRINTSCREEN)
        || (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE))
      return true;
    else
      return super.handleKeyPressed(e);
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    // The label block is wrapped so that a failure there goes to handleException; the Thai label,
    // panel, parameter read and colours below still run afterwards.
    try {
      setName("AExpirePasswordScreen");
      setSize(800, 480);
      setShowTitleBar(true);
      setAuthorizeType('V');
      setTitle("Expired Password, Change Password");
      add(getLabel31(), getLabel31().getName());
      add(getLabel3(), getLabel3().getName());
      add(getLabel2(), getLabel2().getName());
      add(getLabel1(), getLabel1().getName());
      add(getLabel11(), getLabel11().getName());
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    add(getThaiLabel(), getThaiLabel().getName());
    add(getAChangePasswordPanel1(), getAChangePasswordPanel1().getName());
    // Runs after the getters have set their default bounds and location, so a true ShowThaiText
    // overrides them.
    manageparameter();
    // Screen colours copy the background and foreground of the applet's BASE1 colour field.
    setBackground(getApplet().getColorField("BASE1").getBackground());
    setForeground(getApplet().getColorField("BASE1").getForeground());
  }

  /**
   * @return boolean
   */
  public boolean isShowThaiText() {
    return ShowThaiText;
  }

  /**
   * Starts the application.
   * 
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    try {

      java.awt.Frame frame;
      frame = new java.awt.Frame();

      AExpirePasswordScreen aAExpirePasswordScreen;
      aAExpirePasswordScreen = new AExpirePasswordScreen();
      frame.add("Center", aAExpirePasswordScreen);
      frame.setSize(aAExpirePasswordScreen.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });

      frame.show();
      // Insets are read after show, once the frame has its decorations, and added to the size so
      // the inner area keeps the screen's 800x480; for example, insets of 30 at the top and 4 on
      // the other sides give 808x514.
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

      frame.setVisible(true);

    }
    catch (java.lang.Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }

  public void manageparameter(){
	 	// Reads the boolean ShowThaiText from the screen properties, falling back to the current
	 	// flag (false on a fresh screen), and applies it through setShowThaiText.
	 	setShowThaiText(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowThaiText",isShowThaiText()));
  }

  public void removeMessages() {
    getAChangePasswordPanel1().resetMessage();
    getAChangePasswordPanel1().clear();
    getAChangePasswordPanel1().clearStatusLine();
  }

  /**
   * Focus is forwarded to the panel rather than kept on the screen itself.
   */
  public void requestFocus() {
    getAChangePasswordPanel1().requestFocus();
  }

  public void requestMessage() {
  }

  public void resize() {
  }

  public void setAccount(String acc) {
    // Stored as the panel's account id; getAccount does not return it, because getAccount reads
    // the change-password id instead.
    getAChangePasswordPanel1().setAccID(acc);
  }

  public void setOrder(Object ord) {
  }

  /**
   * @param newShowThaiText boolean
   */
  public void setShowThaiText(boolean newShowThaiText) {
    // Only true changes the layout: the side bars grow from 163 to 220 pixels (y 142 to 362), the
    // bottom bar drops from 305 to 355, the Thai label appears and the panel moves from y 142 to
    // 190. Passing false only stores the flag and leaves any earlier shift in place.
    ShowThaiText = newShowThaiText;
    if (ShowThaiText) {
      getLabel3().setBounds(1, 142, 10, 220);
      getLabel31().setBounds(789, 142, 10, 220);
      getLabel11().setBounds(1, 355, 798, 10);
      getThaiLabel().setVisible(true);
      getAChangePasswordPanel1().setLocation(0, 190);
      // In Thai mode the panel's confirm button is shown and the panel's own Thai text is turned
      // off, leaving this screen's ThaiLabel as the Thai line.
      getAChangePasswordPanel1().getConfirmButton().setVisible(true);
      getAChangePasswordPanel1().setVisibleThaiText(false);
    }
  }

  public void setSymbol(String s) {
  }

  /**
   * Set the ThaiLabel property value.
   * 
   * @param newThaiLabel java.awt.Label
   */
  public void setThaiLabel(Label newThaiLabel) {
    ThaiLabel = newThaiLabel;
  }

  /**
   * Method generated to support the setting of trading parameters.
   * 
   * @param t java.lang.String
   */
  protected void setTrader(String t) {
    // The id is stored in the panel, where getAccount and getTrader read it, and then focus moves
    // to the panel.
    getAChangePasswordPanel1().setChangePwdID(t);
    getAChangePasswordPanel1().requestFocus();
  }
}
