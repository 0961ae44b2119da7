/*
 * Shows the PIN-change panel on an 800x480 order screen, inside a frame of pink bars, with a
 * message that the PIN has expired. The no-argument and applet constructors run initialize. It
 * adds the labels and the panel, then reads the ShowThaiText screen parameter. When that parameter
 * is true, the frame stretches, the Thai label appears and the panel moves down. Account and
 * trader ids come from the applet's current user, not from the panel. setTrader and showScreen
 * both move focus to the panel's new-PIN field. Each component is built by its getter on first
 * call and cached in its field.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangePinExpirePanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class AExpirePinScreen extends BaseOrderScreen {
  /**
   * Created on the first call of getAChangePinPanel1 and shared by focus handling, key filtering,
   * message clearing and setAccount.
   */
  private AChangePinExpirePanel ivjAChangePinExpirePanel = null;
  private Label ivjLabel1 = null;
  private Label ivjLabel11 = null;
  private Label ivjLabel2 = null;
  private Label ivjLabel3 = null;
  private boolean ShowThaiText = false;
  private Label ThaiLabel = null;
  private Label ivjLabel31 = null;
  private boolean handleKey = true;

  public AExpirePinScreen() {
    super();
    initialize();
  }

  public AExpirePinScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * @param layout java.awt.LayoutManager
   */
  public AExpirePinScreen(LayoutManager layout) {
    super(layout);
  }

  /**
   * @return java.lang.String
   */
  public String getAccount() {
    // Taken from the applet's current user, not from the panel, so setAccount does not change what
    // this returns.
    return getApplet().getMsgM().getCurrentUser().getAccID();
  }

  /**
   * Return the AChangePinPanel1 property value.
   * 
   * @return com.fs.fisweb.order.screen.component.AChangePinExpirePanel
   */
  private AChangePinExpirePanel getAChangePinPanel1() {
    if (ivjAChangePinExpirePanel == null) {
      try {
        ivjAChangePinExpirePanel = new com.fs.fisweb.order.screen.component.AChangePinExpirePanel();
        ivjAChangePinExpirePanel.setName("AChangePinPanel");
        // Placed at y=142, directly under the top bar that spans 132 to 142; setShowThaiText moves
        // the panel to 190.
        ivjAChangePinExpirePanel.setLocation(0, 142);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAChangePinExpirePanel;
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
        // Bottom bar at y 305 to 315, where the side bars end (they start at 142 and are 163
        // pixels tall); Thai mode moves this bar to 355.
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
        ivjLabel2.setText("Your Pin has Expired , Please Enter New Pin.");
        ivjLabel2.setBackground(Color.black);
        // The message spans x 200 to 646 and y 168 to 191, inside the pink frame and above the
        // panel's default position.
        ivjLabel2.setBounds(200, 168, 446, 23);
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
        // Right bar; 789 plus width 10 lines its outer edge up with 799, the right end of the top
        // and bottom bars.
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
        ThaiLabel.setText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38 Pin \u0e43\u0e2b\u0e21\u0e48");
        ThaiLabel.setBackground(Color.black);
        ThaiLabel.setBounds(150, 200, 700, 23);
        ThaiLabel.setForeground(Color.yellow);
        // Hidden until setShowThaiText(true) shows it.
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
    // Uses the current user's getAoID value, which is also independent of the panel.
    return getApplet().getMsgM().getCurrentUser().getAoID();
  }

  /**
   * Method to handle events for the Initialize method.
   * 
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {
    // Failures in the getters and in the label block of initialize are printed to standard output
    // with a stack trace, and construction then continues.
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * Method to handle events for the KeyListener interface.
   * 
   * @param e java.awt.event.KeyEvent
   */
  public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
    // One-shot pass-through: if the panel has flagged doAfterExpire, the flag is cleared and only
    // this key goes to the base handler.
    if (getAChangePinPanel1().isDoAfterExpire()) {
      getAChangePinPanel1().setDoAfterExpire(false);
      return super.handleKeyPressed(e);
    }

    // The listed function, lock and modifier keys, and Escape, return true without reaching the
    // base handler.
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
      return true;
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    // The label block is wrapped so that a failure there is printed by handleException; the Thai
    // label, panel, parameter read and colours below still run.
    try {
      setName("AExpirePinScreen");
      setSize(800, 480);
      setShowTitleBar(true);
      setAuthorizeType('V');
      setTitle("Expired Pin, Change Pin");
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
    add(getAChangePinPanel1(), getAChangePinPanel1().getName());
    // Applied after the getters have set their default bounds, so a true ShowThaiText overrides
    // them.
    manageparameter();
    // Colours copy the applet's BASE1 colour field.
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

      AExpirePinScreen aAExpirePasswordScreen;
      aAExpirePasswordScreen = new AExpirePinScreen();
      frame.add("Center", aAExpirePasswordScreen);
      frame.setSize(aAExpirePasswordScreen.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });

      frame.show();
      // Insets are valid only after show and are added so the inner area stays 800x480; for
      // example, insets of 30 at the top and 4 on the other sides give a frame of 808x514.
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

      frame.setVisible(true);

    }
    catch (java.lang.Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }

  public void manageparameter() {
    // Reads the boolean ShowThaiText from the screen properties; when it is absent, the current
    // flag (false on a fresh screen) is kept.
    setShowThaiText(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowThaiText", isShowThaiText()));
  }

  public void removeMessages() {
    // Logs a marker line, then resets the panel's message and clears the panel; unlike the
    // password screen, no status line is cleared here.
    IFisSystem.println("ExpirePin Remove Msg");
    getAChangePinPanel1().resetMessage();
    getAChangePinPanel1().clear();
  }

  public void requestFocus() {
    getAChangePinPanel1().requestFocus();
  }

  public void requestMessage() {
  }

  public void resize() {
  }

  public void setAccount(String acc) {
    // Passed to the panel; getAccount reads the current user instead, so it never returns this
    // value.
    getAChangePinPanel1().setAccID(acc);
  }

  public void setOrder(Object ord) {
  }

  /**
   * @param newShowThaiText boolean
   */
  public void setShowThaiText(boolean newShowThaiText) {
    // Only true alters the layout: the side bars grow from 163 to 220 pixels, the bottom bar moves
    // from 305 to 355, the Thai label shows and the panel moves from y 142 to 190. Unlike the
    // password screen, no panel buttons or text are toggled, and false only stores the flag.
    ShowThaiText = newShowThaiText;
    if (ShowThaiText) {
      getLabel3().setBounds(1, 142, 10, 220);
      getLabel31().setBounds(789, 142, 10, 220);
      getLabel11().setBounds(1, 355, 798, 10);
      getThaiLabel().setVisible(true);
      getAChangePinPanel1().setLocation(0, 190);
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
    // Focuses the panel first and then its new-PIN field, so focus ends on the field.
    getAChangePinPanel1().requestFocus();
    getAChangePinPanel1().getnewPinTextField().requestFocus();
  }

  /**
   * Focuses the new PIN field before the screen is shown.
   */
  public void showScreen() {
    getAChangePinPanel1().getnewPinTextField().requestFocus();
    super.showScreen();
  }

}
