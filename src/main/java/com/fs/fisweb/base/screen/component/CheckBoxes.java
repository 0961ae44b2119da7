/*
 * Shows a vertical column of AWT checkboxes, one per row, placed by hand under a null layout.
 * setRowCounts rebuilds the whole column and sizes the panel, and setRowHeight moves the existing
 * boxes to the new spacing. Each box gets its own mouse listener that remembers its row. On a
 * mouse release that listener calls sendMouseEvent, which re-fires the event from the panel in
 * panel coordinates, so code listening on the panel learns which row was clicked. getState and
 * setState map a row index to its box and ignore indexes outside the current row count.
 */
package com.fs.fisweb.base.screen.component;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class CheckBoxes extends Panel {
  /**
   * Number of rows, which is also the length of checkboxArray. Change it only through
   * setRowCounts, which rebuilds the boxes to match.
   */
  private int rowCounts;
  private Checkbox[] checkboxArray;
  public static final int WIDTH = 15;
  /**
   * Vertical pitch in pixels. Box i has its top at i * rowHeight + 3, so the default 20 gives 3,
   * 23, 43 and so on.
   */
  private int rowHeight = 20;

  /**
   * After the build loop this holds only the handler of the last box created. Every box keeps its
   * own handler instance.
   */
  IvjEventHandler ivjEventHandler;

  class IvjEventHandler implements MouseListener {
    /**
     * Row of the box this handler is attached to, used to turn the box's local y into a panel y.
     */
    private int index;

    public int getIndex() {
      return index;
    }

    public void setIndex(int newIndex) {
      index = newIndex;
  }
    public void mouseClicked(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
      sendMouseEvent(e, getIndex());
  }
}
    public CheckBoxes() {
    super();
    initialize();
  }

  public CheckBoxes(LayoutManager layout) {
    // Unlike the no-arg constructor, this one keeps the given layout manager and does not run
    // initialize, so no name or initial size is set.
    super(layout);
  }

  private void adjustLocationCheckBoxes() {
    for (int i = 0; i < getRowCounts(); i++) {
      // Uses the same formula as initCheckboxPanel, so a later setRowHeight re-spaces the boxes.
      // The panel height adds 3 for the top offset.
      checkboxArray[i].setLocation(0, i * getRowHeight() + 3);
  }
    setSize(getSize().width, getRowCounts() * getRowHeight() + 3);
  }

  public void clearCheckboxState() {
    for (int i = 0; i < getRowCounts(); i++) {
      checkboxArray[i].setState(false);
  }
}

  private static void getBuilderData() {
  }

  public int getRowCounts() {
    return rowCounts;
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public boolean getState(int index) {
    // An index out of range reports false rather than throwing. This includes any index while no
    // rows exist.
    if ((index >= 0) && (index < getRowCounts())) return checkboxArray[index].getState();
    else return false;
  }

  private void handleException(Throwable exception) {
  }

  private void initCheckboxPanel() {
    // The array length always equals rowCounts, which bounds every loop over it. While rowCounts
    // is 0 those loops skip the array entirely. Boxes of an earlier row count are removed first.
    removeAll();
    checkboxArray = new Checkbox[getRowCounts()];

    for (int i = 0; i < getRowCounts(); i++) {
      checkboxArray[i] = new Checkbox();
      checkboxArray[i].setName("CheckBox" + i);
      checkboxArray[i].setLocation(0, i * getRowHeight() + 3);
      checkboxArray[i].setSize(WIDTH, WIDTH);
      checkboxArray[i].setEnabled(true);
      
      // A fresh handler per box keeps each box's row index separate, so a release always reports
      // its own row.
      ivjEventHandler = new IvjEventHandler();
      ivjEventHandler.setIndex(i);
      checkboxArray[i].addMouseListener(ivjEventHandler);

      this.add(checkboxArray[i], checkboxArray[i].getName());
  }
}

  private void initialize() {
    try {
      setName("CheckBox");
      setLayout(null);
      setSize(426, 240);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
  }
}

  public static void main(java.lang.String[] args) {
    try {
      Frame frame = new Frame();

      CheckBoxes aCheckBox = new CheckBoxes();
      frame.add("Center", aCheckBox);
      frame.setSize(aCheckBox.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
      }
    });
      frame.show();
      // Insets are read after show(), once the frame has a native peer, and added so the area
      // inside the frame matches the panel's size.
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of java.awt.Panel");
      exception.printStackTrace(System.out);
  }
}

  public void resize() {
    // Sets the width to one box and the height to rows times pitch, for example 4 rows at 20 gives
    // 15 by 80.
    setSize(WIDTH, getRowCounts() * getRowHeight());
  }

  // Re-fires a checkbox's mouse release as this panel's own event, shifted to that row's position.
  public void sendMouseEvent(MouseEvent e, int index) {
    // Shifts the box-local y down by the box's top. For example, with rowHeight 20, row 2 and
    // e.getY() 5, y = 40 + 3 + 5 = 48.
    int y = index * getRowHeight() + 3 + e.getY();
    MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
           e.getModifiers(), e.getX(), y, e.getClickCount(), e.isPopupTrigger());
    processMouseEvent(me);
  }

  public void setRowCounts(int newRowCounts) {
    // The count is stored first because initCheckboxPanel and resize both read it.
    rowCounts = newRowCounts;
    initCheckboxPanel();
    resize();
  }

  public void setRowHeight(int newRowHeight) {
    rowHeight = newRowHeight;
    adjustLocationCheckBoxes();
  }

  public void setState(int index, boolean state) {
    // An index out of range is ignored silently.
    if ((index >= 0) && (index < getRowCounts())) checkboxArray[index].setState(state);
  }
}
