/*
 * Shows a warning before automatic logout with the minutes and seconds left, and lets the user
 * extend either by the default time or by a typed value. The public setLeftTime takes the seconds
 * remaining. show() starts a background thread whose run() decrements leftTime once a second and
 * refreshes the two countdown labels. It hides the dialog when a button is used, the time reaches
 * zero, or 30 seconds of visible time pass. The buttons, checkboxes and text field record
 * extendBy, extendTime and activeComponent for reading through the getters; when
 * IFisScreenParameter reports the timer field disabled, the manual choice is fixed and its value
 * comes from getTimer().
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.BorderLayout;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ExtendTimerDialog extends BaseDialog implements Runnable {

  /**
   * Sleep interval of each countdown tick in milliseconds, and also the amount added to showTime
   * for each visible tick.
   */
  protected static final long MILLI_SEC = 1000;
  /**
   * Seconds per minute, used by setLeftTime to split leftTime; for example 125 gives 2 minutes and
   * 5 seconds.
   */
  protected static final long SECOND = 60;
  /**
   * Limit on visible countdown time in milliseconds: 30000 / 1000 = 30 visible ticks, after which
   * run() hides the dialog even if seconds remain.
   */
  protected static final long MAX_SHOW_TIME = 30000;
  /**
   * Validates the manual time when Enter is pressed in the field or when the field loses focus.
   */
  class TextFieldEventHandler implements KeyListener, FocusListener {
    public void keyTyped(KeyEvent e) {
    }
    public void keyPressed(KeyEvent e) {
      doTextFieldKeyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
    }
    public void focusGained(FocusEvent e) {
    }
    public void focusLost(FocusEvent e) {
      doTextFieldEvent(e);
    }
  }
  /**
   * Routes clicks and Enter presses on OK and Cancel into doButtonEvent, passing the component
   * that received the event.
   */
  class ButtonEventHandler implements KeyListener, ActionListener {
    public void keyTyped(KeyEvent e) {
    }
    public void keyPressed(KeyEvent e) {
      doButtonKeyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
    }
    public void actionPerformed(ActionEvent e) {
      doButtonEvent((Component)e.getSource());
    }
  }
  private TextFieldEventHandler textFieldEventHandler = new TextFieldEventHandler();
  private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private java.awt.Panel ivjinfoPanel = null;
  private java.awt.Label ivjLabel1 = null;
  private java.awt.Label ivjLabel2 = null;
  private java.awt.Label ivjLabel3 = null;
  private java.awt.Label ivjLabel4 = null;
  private java.awt.Label ivjLabel5 = null;
  private java.awt.Label ivjminLifeTimeLabel = null;
  private java.awt.Label ivjsecLifeTimeLabel = null;
  private java.awt.Panel ivjextendPanel = null;
  private java.awt.CheckboxGroup ivjCheckboxGroup1 = null;
  private java.awt.Checkbox ivjdefaultTimerCheckBox = null;
  private java.awt.Checkbox ivjmanualTimerCheckbox = null;
  private java.awt.TextField ivjmanualTimeTextField = null;
  private java.awt.Panel ivjactionPanel = null;
  private java.awt.Button ivjokButton = null;
  private java.awt.Button ivjcancelButton = null;
  /**
   * Set true by a button; run() polls it each tick to stop the countdown, and resets it to false
   * when the loop ends.
   */
  private boolean actionOccurred = false;
  /**
   * Volatile so a countdown thread sees show() replacing or clearing it; run() compares the
   * current thread against it each tick and returns when they no longer match.
   */
  private volatile Thread extendThread = null;
  /**
   * Last button used; clearFields resets it to the Cancel button, so both a Cancel press and a
   * freshly built dialog report the Cancel button.
   */
  private Component activeComponent = null;
  /**
   * Seconds remaining before logout, decremented by run() once per visible tick.
   */
  private long leftTime = 0;
  /**
   * Set only from a parsed value of 0 or more; a rejected entry leaves the previous value in
   * place.
   */
  private long extendTime = 0;
  public static final int EXTEND_BY_DEFAULT = 0;
  public static final int EXTEND_BY_MANUAL = 1;
  /**
   * EXTEND_BY_DEFAULT or EXTEND_BY_MANUAL, following the selected checkbox, or forced to manual in
   * the disabled-field mode.
   */
  private int extendBy = EXTEND_BY_DEFAULT;
  private Panel ivjPanel1 = null;
  private Label ivjLabel6 = null;

  class IvjEventHandler implements ItemListener, WindowListener {
    /**
     * One listener instance is registered on both checkboxes, so the event source picks the
     * handler.
     */
    public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == ExtendTimerDialog.this.getdefaultTimerCheckBox()) {
        connEtoC2(e);
      }
      if (e.getSource() == ExtendTimerDialog.this.getmanualTimerCheckbox()) {
        connEtoC3(e);
      }
    }
    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {
      if (e.getSource() == ExtendTimerDialog.this) {
        connEtoC1(e);
      }
    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
  }

  /**
   * Every constructor runs initialize(), so components and listeners are built whichever
   * superclass constructor is used.
   */
  public ExtendTimerDialog(java.awt.Frame parent) {
    super(parent);
    initialize();
  }
  public ExtendTimerDialog(Frame parent, String title) {
    super(parent, title);
    initialize();
  }
  public ExtendTimerDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    initialize();
  }
  public ExtendTimerDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initialize();
  }
  /**
   * Returns the controls to the default choice with 0 in a disabled field. In the disabled-field
   * mode it then puts the getTimer() value in the field and selects manual, unless getTimer()
   * returns -1. AWT fires no ItemEvent when a checkbox is selected from code, so the field changes
   * that the item handler would make are made here directly.
   */
  public void clearFields() {
    setExtendBy(EXTEND_BY_DEFAULT);
    getmanualTimeTextField().setText("0");
    getmanualTimeTextField().setEnabled(false);
    getCheckboxGroup1().setSelectedCheckbox(getdefaultTimerCheckBox());
    if (IFisScreenParameter.getSelf().isDisableTimerField()) {
      if (MsgManager.getInstance().getApplet().getMappingFuncKey().getTimer() != -1) {
        getmanualTimeTextField().setText(String.valueOf(MsgManager.getInstance().getApplet().getMappingFuncKey().getTimer()));
        setExtendBy(EXTEND_BY_MANUAL);
        this.getokButton().requestFocus();
      }
    }
    setActiveComponent(getcancelButton());
  }
  private void connEtoC1(WindowEvent event) {
    try {
      extendTimerDialog_WindowClosing(event);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC2(ItemEvent event) {
    try {
      defaultTimerCheckBox_ItemStateChanged(event);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connEtoC3(ItemEvent event) {
    try {
      manualTimerCheckbox_ItemStateChanged1(event);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /**
   * Puts both checkboxes into one CheckboxGroup, so they behave as radio buttons with at most one
   * selected.
   */
  private void connPtoP1SetTarget() {
    try {
      getdefaultTimerCheckBox().setCheckboxGroup(getCheckboxGroup1());
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  private void connPtoP2SetTarget() {
    try {
      getmanualTimerCheckbox().setCheckboxGroup(getCheckboxGroup1());
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  /**
   * @param itemEvent java.awt.event.ItemEvent
   */
  private void defaultTimerCheckBox_ItemStateChanged(ItemEvent itemEvent) {
    // Acts only on selection; returning to the default choice discards any typed value by
    // resetting the field to 0 and disabling it.
    if (this.getdefaultTimerCheckBox().getState()) {
      setExtendBy(EXTEND_BY_DEFAULT);
      this.getmanualTimeTextField().setText("0");
      this.getmanualTimeTextField().setEnabled(false);
      this.getokButton().requestFocus();
    }
  }
  /**
   * Empty override: dispose() leaves the window and its components in place, and the same instance
   * can be shown again.
   */
  public void dispose() {}
  /**
   * Any source other than OK counts as Cancel and runs clearFields before hiding. OK in the normal
   * mode just hides, since extendBy and extendTime already hold what the checkboxes and the text
   * field set. actionOccurred is set first so the countdown thread stops at its next tick.
   */
  private void doButtonEvent(Component source) {
    if (source == null) return;
    setActiveComponent(source);
    setActionOccurred(true);
    if (source != getokButton()) {
      this.clearFields();
    } else if (IFisScreenParameter.getSelf().isDisableTimerField()) {
      // In this mode the value comes from getTimer(), not the text field. A negative value is
      // logged, the default extension is selected, and the dialog hides without setting extendTime.
      setExtendBy(EXTEND_BY_MANUAL);
      String timeS = String.valueOf(MsgManager.getInstance().getApplet().getMappingFuncKey().getTimer());
      try {
        long timeL = Long.parseLong(timeS);
        if (timeL >= 0) {
          setExtendTime(timeL);
          // Returns without hiding; while the countdown thread runs, it sees actionOccurred at its
          // next tick and hides the dialog.
          return;
        } else {
          setExtendBy(EXTEND_BY_DEFAULT);
          IFisSystem.println("Extend Time cannot be set less than 0");
        }
      } catch (NumberFormatException ex) {
        IFisSystem.println("Invalid Extend Time ["+timeS+"]");
      }
    }
    this.setVisible(false);
  }
  /**
   * Enter on a focused button is treated like a click on that button.
   */
  private void doButtonKeyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      doButtonEvent(e.getComponent());
    }
  }
  /**
   * Trims and parses the field text. For example, " 15 " stores 15 and moves focus to OK, while
   * "-3" or "abc" is logged and the field is reset to "0" and refocused. In that case extendTime
   * keeps its previous value.
   */
  private void doTextFieldEvent(ComponentEvent e) {
    String timeS = this.getmanualTimeTextField().getText().trim();
    try {
      long timeL = Long.parseLong(timeS);
      if (timeL >= 0) {
        setExtendTime(timeL);
        this.getokButton().requestFocus();
        return;
      } else {
        IFisSystem.println("Extend Time cannot be set less than 0");
      }
    } catch (NumberFormatException ex) {
      IFisSystem.println("Invalid Extend Time ["+timeS+"]");
    }
    this.getmanualTimeTextField().setText("0");
    this.getmanualTimeTextField().requestFocus();
  }
  private void doTextFieldKeyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      doTextFieldEvent(e);
    }
  }
  /**
   * Closing through the window frame only hides and leaves actionOccurred false; run() still ends
   * at its next tick because the dialog is no longer visible.
   */
  private void extendTimerDialog_WindowClosing(WindowEvent windowEvent) {
    this.setVisible(false);
  }
  /**
   * Bottom strip holding OK and Cancel at fixed positions under a null layout. The nested
   * getactionPanel() calls return the panel just assigned, because the field is already non-null
   * by then.
   */
  private Panel getactionPanel() {
    if (ivjactionPanel == null) {
      try {
        ivjactionPanel = new java.awt.Panel();
        ivjactionPanel.setName("actionPanel");
        ivjactionPanel.setLayout(null);
        ivjactionPanel.setBackground(Color.gray);
        ivjactionPanel.setBounds(4, 144, 284, 38);
        getactionPanel().add(getokButton(), getokButton().getName());
        getactionPanel().add(getcancelButton(), getcancelButton().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjactionPanel;
  }
  public Component getActiveComponent() {
    return activeComponent;
  }
  private static void getBuilderData() {
  }
  /**
   * @return java.awt.Button
   */
  private java.awt.Button getcancelButton() {
    if (ivjcancelButton == null) {
      try {
        ivjcancelButton = new java.awt.Button();
        ivjcancelButton.setName("cancelButton");
        ivjcancelButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjcancelButton.setBounds(156, 11, 60, 22);
        ivjcancelButton.setLabel("Cancel");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcancelButton;
  }
  private CheckboxGroup getCheckboxGroup1() {
    if (ivjCheckboxGroup1 == null) {
      try {
        ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjCheckboxGroup1;
  }
  /**
   * @return java.awt.Checkbox
   */
  private java.awt.Checkbox getdefaultTimerCheckBox() {
    // Starts unselected; clearFields selects it through the group during initialize().
    if (ivjdefaultTimerCheckBox == null) {
      try {
        ivjdefaultTimerCheckBox = new java.awt.Checkbox();
        ivjdefaultTimerCheckBox.setName("defaultTimerCheckBox");
        ivjdefaultTimerCheckBox.setBounds(42, 30, 221, 22);
        ivjdefaultTimerCheckBox.setForeground(Color.white);
        ivjdefaultTimerCheckBox.setLabel("Extend using default LogOut-Time");
        ivjdefaultTimerCheckBox.setState(false);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjdefaultTimerCheckBox;
  }
  /**
   * @return int
   */
  public int getExtendBy() {
    return extendBy;
  }
  /**
   * Middle strip with the two choices, the value field and its labels; with a null layout each
   * child's setBounds alone fixes its place.
   */
  private Panel getextendPanel() {
    if (ivjextendPanel == null) {
      try {
        ivjextendPanel = new java.awt.Panel();
        ivjextendPanel.setName("extendPanel");
        ivjextendPanel.setLayout(null);
        ivjextendPanel.setBackground(Color.gray);
        ivjextendPanel.setBounds(4, 60, 284, 84);
        getextendPanel().add(getdefaultTimerCheckBox(), getdefaultTimerCheckBox().getName());
        getextendPanel().add(getmanualTimerCheckbox(), getmanualTimerCheckbox().getName());
        getextendPanel().add(getmanualTimeTextField(), getmanualTimeTextField().getName());
        getextendPanel().add(getLabel4(), getLabel4().getName());
        getextendPanel().add(getLabel6(), getLabel6().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjextendPanel;
  }
  /**
   * Lazily creates a thread over this Runnable. A Thread can be started only once, so run() clears
   * the field when it ends and the next show() gets a new thread.
   */
  private Thread getExtendThread() {
    if (extendThread == null) {
      extendThread = new Thread(this, "ExtendDialogThread");
    }
    return extendThread;
  }
  public long getExtendTime() {
    return extendTime;
  }
  /**
   * Top strip with the countdown: the minute and second value labels, each followed by its unit
   * label, between the two message lines.
   */
  private Panel getinfoPanel() {
    if (ivjinfoPanel == null) {
      try {
        ivjinfoPanel = new java.awt.Panel();
        ivjinfoPanel.setName("infoPanel");
        ivjinfoPanel.setLayout(null);
        ivjinfoPanel.setBackground(Color.darkGray);
        ivjinfoPanel.setBounds(4, 3, 284, 53);
        getinfoPanel().add(getLabel1(), getLabel1().getName());
        getinfoPanel().add(getLabel3(), getLabel3().getName());
        getinfoPanel().add(getLabel2(), getLabel2().getName());
        getinfoPanel().add(getsecLifeTimeLabel(), getsecLifeTimeLabel().getName());
        getinfoPanel().add(getLabel5(), getLabel5().getName());
        getinfoPanel().add(getminLifeTimeLabel(), getminLifeTimeLabel().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjinfoPanel;
  }
  private java.awt.Label getLabel1() {
    if (ivjLabel1 == null) {
      try {
        ivjLabel1 = new java.awt.Label();
        ivjLabel1.setName("Label1");
        ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjLabel1.setText("You have only");
        ivjLabel1.setBounds(35, 5, 83, 22);
        ivjLabel1.setForeground(Color.green);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel1;
  }
  private java.awt.Label getLabel2() {
    if (ivjLabel2 == null) {
      try {
        ivjLabel2 = new java.awt.Label();
        ivjLabel2.setName("Label2");
        ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjLabel2.setText("Left in System before Automatic LogOut");
        ivjLabel2.setBounds(35, 30, 239, 19);
        ivjLabel2.setForeground(Color.green);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel2;
  }
  private java.awt.Label getLabel3() {
    if (ivjLabel3 == null) {
      try {
        ivjLabel3 = new java.awt.Label();
        ivjLabel3.setName("Label3");
        ivjLabel3.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjLabel3.setText("secs");
        ivjLabel3.setBounds(244, 5, 36, 22);
        ivjLabel3.setForeground(Color.cyan);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel3;
  }
  private java.awt.Label getLabel4() {
    if (ivjLabel4 == null) {
      try {
        ivjLabel4 = new java.awt.Label();
        ivjLabel4.setName("Label4");
        ivjLabel4.setText("minutes");
        ivjLabel4.setBounds(208, 60, 49, 22);
        ivjLabel4.setForeground(Color.white);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel4;
  }
  private java.awt.Label getLabel5() {
    if (ivjLabel5 == null) {
      try {
        ivjLabel5 = new java.awt.Label();
        ivjLabel5.setName("Label5");
        ivjLabel5.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjLabel5.setText("mins");
        ivjLabel5.setBounds(174, 5, 35, 23);
        ivjLabel5.setForeground(Color.cyan);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel5;
  }
  /**
   * Return the Label6 property value.
   * @return java.awt.Label
   */
  private java.awt.Label getLabel6() {
    if (ivjLabel6 == null) {
      try {
        ivjLabel6 = new java.awt.Label();
        ivjLabel6.setName("Label6");
        ivjLabel6.setText("Please specific your Extend Time");
        ivjLabel6.setBounds(21, 4, 190, 23);
        ivjLabel6.setForeground(Color.yellow);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel6;
  }
  public long getLeftTime() {
    return leftTime;
  }
  /**
   * @return java.awt.Checkbox
   */
  private java.awt.Checkbox getmanualTimerCheckbox() {
    if (ivjmanualTimerCheckbox == null) {
      try {
        ivjmanualTimerCheckbox = new java.awt.Checkbox();
        ivjmanualTimerCheckbox.setName("manualTimerCheckbox");
        ivjmanualTimerCheckbox.setBounds(42, 60, 69, 22);
        ivjmanualTimerCheckbox.setForeground(Color.white);
        ivjmanualTimerCheckbox.setLabel("Extend ");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjmanualTimerCheckbox;
  }
  /**
   * @return java.awt.TextField
   */
  private java.awt.TextField getmanualTimeTextField() {
    if (ivjmanualTimeTextField == null) {
      try {
        ivjmanualTimeTextField = new java.awt.TextField();
        ivjmanualTimeTextField.setName("manualTimeTextField");
        ivjmanualTimeTextField.setText("");
        ivjmanualTimeTextField.setBackground(Color.black);
        ivjmanualTimeTextField.setForeground(Color.orange);
        ivjmanualTimeTextField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjmanualTimeTextField.setBounds(130, 60, 54, 22);
        ivjmanualTimeTextField.setEditable(true);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjmanualTimeTextField;
  }
  /**
   * Shows leftTime / 60, kept current by setLeftTime.
   */
  private java.awt.Label getminLifeTimeLabel() {
    if (ivjminLifeTimeLabel == null) {
      try {
        ivjminLifeTimeLabel = new java.awt.Label();
        ivjminLifeTimeLabel.setName("minLifeTimeLabel");
        ivjminLifeTimeLabel.setAlignment(java.awt.Label.RIGHT);
        ivjminLifeTimeLabel.setText("0");
        ivjminLifeTimeLabel.setBackground(Color.black);
        ivjminLifeTimeLabel.setBounds(124, 5, 46, 23);
        ivjminLifeTimeLabel.setForeground(Color.orange);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjminLifeTimeLabel;
  }
  /**
   * @return java.awt.Button
   */
  private java.awt.Button getokButton() {
    if (ivjokButton == null) {
      try {
        ivjokButton = new java.awt.Button();
        ivjokButton.setName("okButton");
        ivjokButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjokButton.setBounds(71, 11, 60, 22);
        ivjokButton.setLabel("OK");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjokButton;
  }
  /**
   * Root panel placed in the centre of the dialog's BorderLayout; the three strips stack at y 3,
   * 60 and 144, each 284 pixels wide.
   */
  private Panel getPanel1() {
    if (ivjPanel1 == null) {
      try {
        ivjPanel1 = new java.awt.Panel();
        ivjPanel1.setName("Panel1");
        ivjPanel1.setLayout(null);
        getPanel1().add(getinfoPanel(), getinfoPanel().getName());
        getPanel1().add(getextendPanel(), getextendPanel().getName());
        getPanel1().add(getactionPanel(), getactionPanel().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPanel1;
  }
  /**
   * Shows the seconds left over after whole minutes, kept current by setLeftTime.
   */
  private java.awt.Label getsecLifeTimeLabel() {
    if (ivjsecLifeTimeLabel == null) {
      try {
        ivjsecLifeTimeLabel = new java.awt.Label();
        ivjsecLifeTimeLabel.setName("secLifeTimeLabel");
        ivjsecLifeTimeLabel.setAlignment(java.awt.Label.RIGHT);
        ivjsecLifeTimeLabel.setText("0");
        ivjsecLifeTimeLabel.setBackground(Color.black);
        ivjsecLifeTimeLabel.setBounds(212, 5, 26, 22);
        ivjsecLifeTimeLabel.setForeground(Color.orange);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsecLifeTimeLabel;
  }
  /**
   * Receives the exceptions caught by the builders, the event bridges and initialize(); the body
   * is empty, so they are dropped and execution continues with whatever was built.
   */
  private void handleException(Throwable exception) {
  }
  /**
   * Runs before clearFields in initialize(). CheckboxGroup.setSelectedCheckbox ignores a checkbox
   * that is not in the group, so both checkboxes must be joined to the group first.
   */
  private void initConnections() throws java.lang.Exception {
    this.addWindowListener(ivjEventHandler);
    this.getdefaultTimerCheckBox().addItemListener(ivjEventHandler);
    this.getmanualTimerCheckbox().addItemListener(ivjEventHandler);
    connPtoP1SetTarget();
    connPtoP2SetTarget();
  }
  /**
   * The buttons share one handler and the field has its own; each handler also reacts to Enter.
   */
  private void initEventConnections() {
    this.getmanualTimeTextField().addKeyListener(textFieldEventHandler);
    this.getmanualTimeTextField().addFocusListener(textFieldEventHandler);
    this.getokButton().addKeyListener(buttonEventHandler);
    this.getokButton().addActionListener(buttonEventHandler);
    this.getcancelButton().addKeyListener(buttonEventHandler);
    this.getcancelButton().addActionListener(buttonEventHandler);
  }
  /**
   * Order matters: the components, listeners and checkbox group exist before clearFields selects
   * the default choice, and actionOccurred is cleared afterwards so the dialog starts with no
   * action recorded.
   */
  private void initialize() {
    try {
      this.setName("ExtendTimerDialog");
      this.setResizable(true);
      this.setLayout(new BorderLayout());
      this.setSize(301, 236);
      this.setTitle("System TimeOut Warning");
      this.add(getPanel1(), "Center");
      initConnections();
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    // Centres the dialog on the point (400, 300): with size 301 x 236 the corner lands at (250,
    // 182).
    this.setLocation(400 - this.getSize().width/2,300 - this.getSize().height/2);
    this.setLeftTime(0);
    this.clearFields();
    initEventConnections();
    setActionOccurred(false);
    // set default extend by
    if (IFisScreenParameter.getSelf().isDisableTimerField()) {
      // Disabled-field mode: both choices are locked on manual and the field is disabled. The
      // field shows the getTimer() value unless getTimer() returns -1.
      setExtendBy(EXTEND_BY_MANUAL);
      this.getdefaultTimerCheckBox().setEnabled(false);
      this.getdefaultTimerCheckBox().setVisible(false);
      this.getmanualTimerCheckbox().setEnabled(false);
      this.getmanualTimerCheckbox().setState(true);
      this.getmanualTimeTextField().setEnabled(false);
      if (MsgManager.getInstance().getApplet().getMappingFuncKey().getTimer() != -1) {
        getmanualTimeTextField().setText(String.valueOf(MsgManager.getInstance().getApplet().getMappingFuncKey().getTimer()));
        this.getokButton().requestFocus();
      }
    }
  }
  private boolean isActionOccurred() {
    return actionOccurred;
  }

  /**
   * Stand-alone launch on a bare Frame; closing the window exits the JVM.
   */
  public static void main(String[] args) {
    try {
      ExtendTimerDialog aExtendTimerDialog;
      aExtendTimerDialog = new ExtendTimerDialog(new Frame());
      aExtendTimerDialog.setModal(true);
      aExtendTimerDialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        };
      });
      aExtendTimerDialog.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
      exception.printStackTrace(System.out);
    }
  }
  /**
   * Acts only on selection: enables the field and moves focus into it for typing the extension
   * value.
   */
  private void manualTimerCheckbox_ItemStateChanged1(ItemEvent itemEvent) {
    if (this.getmanualTimerCheckbox().getState()) {
      setExtendBy(EXTEND_BY_MANUAL);
      this.getmanualTimeTextField().setEnabled(true);
      this.getmanualTimeTextField().requestFocus();
    }
  }
  // Counts the remaining time down once per second while the dialog is shown;
  // stops on an action, on timeout, when the time runs out or when hidden.
  public void run() {
    // showTime counts only visible ticks; showOk makes the OK button take focus once, on the first
    // tick that still has time left.
    long showTime = 0;
    boolean showOk = false;
    while (!isActionOccurred() && showTime < MAX_SHOW_TIME) {
      try {
        Thread.sleep(MILLI_SEC);
        // A thread replaced by show() returns here without hiding the dialog or clearing
        // extendThread, so it does not disturb its successor.
        if (Thread.currentThread() != extendThread) return;
        if (this.isVisible()) {
          showTime += MILLI_SEC;
          // Example: leftTime 3 becomes 2, then 1, then 0; on the tick that reaches 0 the test
          // below fails and control falls through to the break.
          this.setLeftTime(this.getLeftTime() - 1);
          if (this.getLeftTime() > 0) {
            if (!showOk) {
              this.getokButton().requestFocus();
              showOk = true;
            }
            continue;
          }
        }
      } catch (Exception ex) {
        // An interrupted sleep or other exception skips the rest of this tick and retests the loop
        // condition.
        continue;
      }
      // Reached when the dialog is not visible or leftTime has dropped to 0 or below.
      break;
    }
    // Clears the action flag so the next showing starts fresh, hides the dialog, and releases the
    // thread so show() creates a new one.
    setActionOccurred(false);
    setVisible(false);
    extendThread = null;
  }
  private void setActionOccurred(boolean newActionOccurred) {
    actionOccurred = newActionOccurred;
  }
  private void setActiveComponent(Component newActiveComponent) {
    activeComponent = newActiveComponent;
  }
  private void setExtendBy(int newExtendBy) {
    extendBy = newExtendBy;
  }
  /**
   * @param newExtendTime long
   */
  private void setExtendTime(long newExtendTime) {
    extendTime = newExtendTime;
  }
  /**
   * @param newLeftTime long
   */
  public void setLeftTime(long newLeftTime) {
    // Splits by integer division: 125 gives 2 and 5, and 59 gives 0 and 59. A negative value such
    // as -1 gives 0 and -1, because Java division truncates toward zero. On any exception,
    // leftTime becomes 0 and both labels show 0.
    leftTime = newLeftTime;
    try {
      long minTime = leftTime / SECOND;
      long secTime = leftTime - (minTime * SECOND);
      this.getminLifeTimeLabel().setText(String.valueOf(minTime));
      this.getsecLifeTimeLabel().setText(String.valueOf(secTime));
    } catch (Exception ex) {
      leftTime = 0;
      this.getminLifeTimeLabel().setText("0");
      this.getsecLifeTimeLabel().setText("0");
    }
  }
  public void show() {
    // Starts the countdown before super.show(), because for a modal dialog super.show() does not
    // return until the dialog is hidden. A thread still alive while the dialog is shown is reused;
    // one left from an earlier, already hidden showing is replaced and ends at its next tick.
    if (!isVisible() && getExtendThread().isAlive()) {
      extendThread = null;
      setActionOccurred(false);
    }
    if (!getExtendThread().isAlive()) getExtendThread().start();
    super.show();
  }
}
