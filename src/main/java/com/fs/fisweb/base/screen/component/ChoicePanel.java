/*
 * Pairs a text label on the left with an AWT Choice on the right and lays both out by hand under a
 * null layout. The inner handler routes events from both parts: item changes on the Choice are
 * re-fired through processItemEvent to the panel's own listener list, with the panel as source.
 * Key presses on the Choice go to choice_KeyPressed, focus on the panel is passed to the Choice,
 * and resizing the panel redoes the layout. Flag fields decide how Space, the arrow keys, Enter
 * and letter keys move the selection and whether they are passed on through InputKey. resize
 * computes the two widths, either from the label's text width or from a fixed choice width.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.InputKey;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

public class ChoicePanel extends Panel implements ItemSelectable {
  /**
   * Horizontal gap in pixels between the label's right edge and the Choice's left edge.
   */
  public static final int GAP = 20;

  private Label ivjdisplayText = null;
  /**
   * Starts empty rather than null, so the letter search in choice_KeyPressed finds nothing before
   * setChoiceList runs.
   */
  private java.lang.String[] choiceList = new String[0];
  /**
   * ItemListeners added through addItemListener, notified in the order they were added. A listener
   * added twice is notified twice.
   */
  private java.util.Vector listenerList = new java.util.Vector();
  private Choice ivjchoice = null;

  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  /**
   * Any positive value makes Space advance the selection, wrapping to the first item. Zero or a
   * negative value turns Space off.
   */
  protected int SpaceKeyRolling = 0;
  protected boolean EnableKeyArrow = false;

  protected boolean UpDownEnable = false;
  protected boolean enableDispatchShortKey = false;

  /**
   * Index held just before the last Up or Down move made while UpDownEnable is set. No other
   * change of selection updates it.
   */
  private int lastSelectedChoiceIDX = 0;

  class IvjEventHandler implements java.awt.event.ComponentListener, java.awt.event.FocusListener, java.awt.event.ItemListener,
      java.awt.event.KeyListener {

    public void componentHidden(java.awt.event.ComponentEvent e) {
    }

    public void componentMoved(java.awt.event.ComponentEvent e) {
    }

    public void componentResized(java.awt.event.ComponentEvent e) {
      // Each handler checks the event source, so only events from this panel or its own Choice
      // reach the conn methods.
      if (e.getSource() == ChoicePanel.this) connEtoC4(e);
    }

    public void componentShown(java.awt.event.ComponentEvent e) {
    }

    public void focusGained(java.awt.event.FocusEvent e) {
      if (e.getSource() == ChoicePanel.this) connEtoC3(e);
    }

    public void focusLost(java.awt.event.FocusEvent e) {
    }

    public void itemStateChanged(java.awt.event.ItemEvent e) {
      if (e.getSource() == ChoicePanel.this.getchoice()) connEtoC1(e);
    }

    public void keyPressed(java.awt.event.KeyEvent e) {
      if (e.getSource() == ChoicePanel.this.getchoice()) connEtoC2(e);
    }

    public void keyReleased(java.awt.event.KeyEvent e) {
    }

    public void keyTyped(java.awt.event.KeyEvent e) {
    }
  }

  private int choiceWidth = 0;

  public ChoicePanel() {
    super();
    initialize();
  }

  public ChoicePanel(LayoutManager layout) {
    super(layout);
    initialize();
    // initialize sets a null layout and adds the children. This line then replaces the null layout
    // with the given manager, which then positions the children.
    setLayout(layout);
  }

  public synchronized void addItemListener(ItemListener l) {
    getListenerList().addElement(l);
  }

  public void addKeyListener(java.awt.event.KeyListener l) {
    // Registering on both parts lets the listener see keys typed in the Choice directly, as well
    // as key events the panel processes itself.
    getchoice().addKeyListener(l);
    super.addKeyListener(l);
  }

  public void choice_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    processItemEvent(itemEvent);
  }

  public void choice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_RIGHT:{
      if (EnableKeyArrow) InputKey.callDispatchEventKey(this, keyEvent);
      break;
    }

    case KeyEvent.VK_PAGE_UP:
    case KeyEvent.VK_PAGE_DOWN:
      // Page keys are consumed so no later handler acts on them, and nothing is dispatched.
      keyEvent.consume();
      break;

    case KeyEvent.VK_SPACE: {
      if (SpaceKeyRolling > 0) {
        int i = getchoice().getSelectedIndex() + 1;
        // For example, with 3 items and index 2 selected, i becomes 3, which is not less than 3,
        // so the selection wraps to 0.
        if (i < getchoice().getItemCount()) getchoice().select(i);
        else getchoice().select(0);
        InputKey.callDispatchEventKey(this, keyEvent);
      }
      break;
    }
    case KeyEvent.VK_ENTER:
    {
      // Enter always fires a SELECTED item event for the current item, even when the selection did
      // not change, so listeners can treat Enter as a confirmation.
      ItemEvent itemEvent = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getchoice().getSelectedItem(),
          ItemEvent.SELECTED);

      processItemEvent(itemEvent);
      InputKey.callDispatchEventKey(this, keyEvent);
      break;
    }
    case KeyEvent.VK_UP: {
      if (UpDownEnable) {
        // The previous index is saved first. At the first item i is -1 and the selection stays
        // put, so Up and Down never wrap, unlike Space.
        lastSelectedChoiceIDX = getchoice().getSelectedIndex();
        int i = getchoice().getSelectedIndex() - 1;
        if (i >= 0) getchoice().select(i);
      }
      if (EnableKeyArrow) InputKey.callDispatchEventKey(this, keyEvent);
      break;
    }

    case KeyEvent.VK_DOWN: {
      if (UpDownEnable) {
        lastSelectedChoiceIDX = getchoice().getSelectedIndex();
        int i = getchoice().getSelectedIndex() + 1;
        if (i < getchoice().getItemCount()) getchoice().select(i);
      }
      if (EnableKeyArrow) InputKey.callDispatchEventKey(this, keyEvent);
      break;
    }

    default: {
      // select the first item starting with the typed character, in either case
      String str = keyEvent.getKeyChar() + "";

      // The loop is bounded by choiceList but reads items from the Choice. These match index for
      // index after setChoiceList, because it clears the Choice before adding. The search always
      // starts at index 0, so typing the same letter again stays on the first match. For example,
      // typing b with items apple and Banana matches Banana through the upper-case test.
      for (int i = 0; i < getChoiceList().length; i++) {
        // The length check keeps charAt(0) from failing on an empty item.
        if (getchoice().getItem(i).length() > 0 && (str.toUpperCase().charAt(0) == getchoice().getItem(i).charAt(0) || str.toLowerCase().charAt(0) == getchoice().getItem(i).charAt(0))) {
          getchoice().select(i);
          if (enableDispatchShortKey)
            InputKey.callDispatchEventKey(this, keyEvent);
          return;
        }
      }//end for
    }
    }
  }

  public void choicePanel_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
    resize();
  }

  public void choicePanel_FocusGained(java.awt.event.FocusEvent focusEvent) {
    getchoice().requestFocus();
  }

  private void connEtoC1(java.awt.event.ItemEvent e) {
    // Each conn method catches any Throwable and prints it, so a failing handler does not
    // propagate out of the AWT event dispatch.
    try {
      this.choice_ItemStateChanged(e);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(java.awt.event.KeyEvent e) {
    try {
      this.choice_KeyPressed(e);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC3(java.awt.event.FocusEvent e) {
    try {
      this.choicePanel_FocusGained(e);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC4(java.awt.event.ComponentEvent e) {
    try {
      this.choicePanel_ComponentResized(e);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private static void getBuilderData() {
  }

  public Choice getchoice() {
    // Built once, on first use. The Dialog bold 12 font is then replaced by the font from
    // IFisScreenParameter.getSelf(), and the starting bounds are moved later by resize.
    if (ivjchoice == null) {
      try {
        ivjchoice = new Choice();
        ivjchoice.setName("choice");
        ivjchoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjchoice.setBounds(100, 0, 26, 23);
        ivjchoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjchoice;
  }

  public String[] getChoiceList() {
    return choiceList;
  }

  public int getChoiceWidth() {
    return choiceWidth;
  }

  public String getDisplayedText() {
    return (getdisplayText().getText());
  }

  private Label getdisplayText() {
    // Built once, on first use, like getchoice. The placeholder text and width of 93 stay until
    // setDisplayedText and resize replace them.
    if (ivjdisplayText == null) {
      try {
        ivjdisplayText = new Label();
        ivjdisplayText.setName("displayText");
        ivjdisplayText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        ivjdisplayText.setText("Displayed Text");
        ivjdisplayText.setBounds(0, 0, 93, 23);
        ivjdisplayText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjdisplayText;
  }

  public int getLastSelectedChoiceIDX() {
    return lastSelectedChoiceIDX;
  }

  private java.util.Vector getListenerList() {
    return listenerList;
  }

  public String getSelectedChoice() {
    return getchoice().getSelectedItem();
  }

  public int getSelectedChoiceIndex() {
    return getchoice().getSelectedIndex();
  }

  public Object[] getSelectedObjects() {
    return getchoice().getSelectedObjects();
  }

  public int getSpaceKeyRolling() {
    return SpaceKeyRolling;
  }

  private void handleException(Throwable exception) {
    exception.printStackTrace(System.err);
  }

  private void initConnections() throws Exception {
    // The Choice reports item and key events, and the panel itself reports focus and resize
    // events.
    getchoice().addItemListener(ivjEventHandler);
    getchoice().addKeyListener(ivjEventHandler);
    this.addFocusListener(ivjEventHandler);
    this.addComponentListener(ivjEventHandler);
  }

  private void initialize() {
    try {
      setName("ChoicePanel");
      setLayout(null);
      setSize(138, 23);
      add(getdisplayText(), getdisplayText().getName());
      add(getchoice(), getchoice().getName());
      initConnections();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  public boolean isEnableKeyArrow() {
    return EnableKeyArrow;
  }

  public boolean isUpDownEnable() {
    return UpDownEnable;
  }

  public void itemStateChanged(java.awt.event.ItemEvent e) {
  }

  public static void main(java.lang.String[] args) {
    try {

      Frame frame = new Frame();
      ChoicePanel aChoicePanel = new ChoicePanel();
      frame.add("Center", aChoicePanel);
      frame.setSize(aChoicePanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of java.awt.Panel");
      exception.printStackTrace(System.out);
    }
  }

  protected void processItemEvent(java.awt.event.ItemEvent e) {
    if (this instanceof ItemSelectable) {
      // Copies the id, item and state change but sets this panel as source, so listeners see the
      // panel rather than the inner Choice.
      ItemEvent genItemEvent = new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange());
      for (int i = 0; i < getListenerList().size(); i++)
        ((ItemListener) getListenerList().elementAt(i)).itemStateChanged(genItemEvent);
    }
  }

  protected void processKeyEvent(java.awt.event.KeyEvent e) {
    // The copy carries this panel as source. The original is consumed, and the copy goes through
    // Component's processing to the panel's key listeners.
    KeyEvent genKeyEvent = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
    e.consume();
    super.processKeyEvent(genKeyEvent);
  }

  public synchronized void removeItemListener(ItemListener l) {
    getListenerList().remove(l);
  }

  public void requestFocus() {
    getchoice().requestFocus();
  }

  private void resize() {

    // Without a fixed choice width, the label takes its text's pixel width and the Choice fills
    // the rest. For example, with a panel 300 wide and text 80 wide, the Choice gets 300 - 80 - 20
    // + 2 = 202 at x 100. With a fixed width of 120, the label gets 300 - 140 = 160 and the Choice
    // starts at x 180.
    if (getChoiceWidth() <= 0) {
      int width = com.fs.fisweb.utils.StringUtils.getWidthInPixel(getdisplayText(), getdisplayText().getFont(), getDisplayedText());

      getdisplayText().setSize(width, getdisplayText().getSize().height);

      width = getSize().width - getdisplayText().getSize().width - GAP;
      getchoice().setSize(width + 2, getchoice().getSize().height);
    } else {
      getchoice().setSize(getChoiceWidth(), getchoice().getSize().height);
      getdisplayText().setSize(getSize().width - (getchoice().getSize().width + GAP), getdisplayText().getSize().height);
    }
    getdisplayText().setLocation(0, 0);
    getchoice().setLocation(getdisplayText().getSize().width + GAP, 0);
  }

  public void setBackground(Color c) {
    // The color is applied to both children and to the panel, so they appear as one piece.
    // setForeground and setFont follow the same pattern.
    getdisplayText().setBackground(c);
    getchoice().setBackground(c);
    super.setBackground(c);
  }

  public void setChoiceBackground(Color c) {
    getchoice().setBackground(c);
  }

  public void setChoiceForeground(Color c) {
    getchoice().setForeground(c);
  }

  public void setChoiceList(String[] newChoiceList) {
    choiceList = newChoiceList;
    if (choiceList != null) {

      Font font = getchoice().getFont();
      // A Choice with no font borrows the label's font, so the text measurement below has a font
      // to use.
      if (font == null) {
        font = getdisplayText().getFont();
        getchoice().setFont(font);
      }

      int width = 0;
      int textWidth = 0;
      // Old items are removed first so the Choice matches choiceList index for index. With a null
      // list, the current items stay and only the layout is redone.
      getchoice().removeAll();
      for (int i = 0; i < choiceList.length; i++) {
        getchoice().addItem(choiceList[i]);
        textWidth = com.fs.fisweb.utils.StringUtils.getWidthInPixel(getchoice(), font, choiceList[i]);
        if (textWidth > width)
          width = textWidth;
      }
      // This width is overwritten straight away by the resize call that follows.
      getchoice().setSize(getSize().width, getchoice().getSize().height);
    }
    resize();

  }

  public void setChoiceWidth(int newChoiceWidth) {
    choiceWidth = newChoiceWidth;
    resize();
  }

  public void setDisplayedText(String newDisplayedText) {
    // A null text is ignored. The label borrows the Choice's font when it has none, because resize
    // measures the text with the label's font.
    if (newDisplayedText == null) return;
    if (getdisplayText().getFont() == null) {
      getdisplayText().setFont(getchoice().getFont());
    }
    getdisplayText().setText(newDisplayedText);
    resize();
  }

  public void setEnableKeyArrow(boolean newEnableKeyArrow) {
    EnableKeyArrow = newEnableKeyArrow;
  }

  public void setFont(Font f) {
    getdisplayText().setFont(f);
    getchoice().setFont(f);
    super.setFont(f);
  }

  public void setForeground(Color c) {
    getdisplayText().setForeground(c);
    getchoice().setForeground(c);
    super.setForeground(c);
  }

  public void setLabelBackground(Color c) {
    getdisplayText().setBackground(c);
  }

  public void setLabelForeground(Color c) {
    getdisplayText().setForeground(c);
  }

  private void setListenerList(java.util.Vector newListenerList) {
    listenerList = newListenerList;
  }

  public synchronized void setSelectedChoice(java.lang.String str) {
    // The Choice selects the first matching item. A programmatic select does not produce an item
    // event, so listeners in listenerList are not told.
    getchoice().select(str);
  }

  public synchronized void setSelectedChoiceIndex(int index) {
    // The Choice throws IllegalArgumentException for an index outside its items.
    getchoice().select(index);
  }

  public void setSpaceKeyRolling(int newSpaceKeyRolling) {
    SpaceKeyRolling = newSpaceKeyRolling;
  }

  public void setUpDownEnable(boolean newUpDownEnable) {
    UpDownEnable = newUpDownEnable;
  }

  public boolean isEnableDispatchShortKey() {
    return enableDispatchShortKey;
  }

  public void setEnableDispatchShortKey(boolean enableDispatchShortKey) {
    this.enableDispatchShortKey = enableDispatchShortKey;
  }

}//end panel
