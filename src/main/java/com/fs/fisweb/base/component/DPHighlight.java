/*
 * Shows grid cells in highlight colours and, on a background thread, redraws each one plainly once
 * HIGHLIGHT_TIME milliseconds have passed. displayField draws the highlighted cell, records a copy
 * of its DPCompare with a timestamp in a table keyed by cell position, and starts the thread on
 * first use. The loop in run scans that table about every 10 ms and restores expired cells. The
 * table is shared by both threads, and changes to it are guarded by this object's monitor.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class DPHighlight extends Thread {
  /**
   * Milliseconds a cell stays highlighted before run redraws it plainly; the default is 4000.
   */
  public long HIGHLIGHT_TIME = 4000;

  /**
   * Defined Position class that is store row and col.
   */
  class Position {
    public int x;
    public int y;

    /**
     * x holds the column and y holds the row, so callers pass (row, col) but read pos.y for the
     * row.
     */
    public Position(int row, int col) {
      x = col;
      y = row;
    }

    /**
     * Override Object's equals method.
     */
    public boolean equals(Object obj) {
      if (obj instanceof Position) {
        Position pos = (Position) obj;
        if ((pos.x == x) && (pos.y == y)) {
          return true;
        }
      }
      return false;
    }

    /**
     * Override Obect's hash code.
     */
    public int hashCode() {
      // Equal positions give equal hashes, as Hashtable lookups need; for example row 2, col 5
      // hashes to 2005.
      return ((y * 1000) + x);
    }
  }

  /**
   * Holds a snapshot of the compare object taken when highlighted, plus the time in milliseconds
   * it was recorded.
   */
  class HighlightData {

    public DPCompare compare = new DPCompare();
    public long lastDisplayTime;

    public HighlightData(DPCompare dpc) {
      // Copies dpc into a private instance, so later changes to the caller's object don't alter
      // what run redraws.
      compare.clone(dpc);
      lastDisplayTime = new Date().getTime();
    }
  }

  private Hashtable highlightList = null;
  private ScsGrid scsGrid = null;
  /**
   * Volatile so that a setRunning(false) call from another thread is seen by the loop in run.
   */
  private volatile boolean running = true;

  public DPHighlight(ScsGrid grid) {
    super();
    setName("DPHighlinht");
    scsGrid = grid;
  }

  public DPHighlight(ScsGrid grid, int hlTime) {
    scsGrid = grid;
    HIGHLIGHT_TIME = hlTime;
  }

  public void clear() {
    getHighlightList().clear();
  }

  public synchronized void clearField(int row, int col) {
    Position pos = new Position(row, col);
    getHighlightList().remove(pos);
  }

  /**
   * Ends the loop, empties and releases the table and drops the grid reference.
   */
  public void destroy() {
    stop();
    setRunning(false);
    if (highlightList != null) {
      highlightList.clear();
      highlightList = null;
    }
    scsGrid = null;
  }

  public synchronized void displayField(DPCompare compare, int row, int col) {

    // Negative coordinates or a null compare are ignored without drawing or starting the thread.
    if ((col < 0) || (row < 0) || (compare == null)) {
      return;
    }

    Position pos = null;
    HighlightData data = null;

    try {
      pos = new Position(row, col);
      // Without highlighting the cell is drawn plainly at once and any pending restore is dropped,
      // so run won't redraw it later.
      if (!compare.isShowHighlight()) {
        compare.displayField(scsGrid, row, col);
        getHighlightList().remove(pos);
        return;
      } else {
        // Re-highlighting a cell replaces its entry and resets its timestamp, which extends its
        // highlight.
        data = new HighlightData(compare);
        getHighlightList().put(pos, data);
      }

      Color fg = compare.getHighlightForeground();
      Color bg = compare.getHighlightBackground();

      compare.displayField(scsGrid, row, col, fg, bg);

    } catch (Exception e) {
      IFisSystem.println("catch exception in displayField : DPHighlight");
      IFisSystem.println(e);
    }

    // The thread starts lazily on the first call; a start on a thread that already ran throws and
    // is logged.
    try {
      if (!isAlive()) {
        start();
      }
    } catch (IllegalThreadStateException e) {
      IFisSystem.println("DPHighlight Thread is already start!!!.");
    }
  }

  private Hashtable getHighlightList() {
    if (highlightList == null) {
      highlightList = new Hashtable();
    }
    return highlightList;
  }

  public ScsGrid getScsGrid() {
    return scsGrid;
  }

  public boolean isRunning() {
    // True only while the thread is alive and the running flag is set.
    return (super.isAlive() && running);
  }

  /**
   * When the thread run this method will be execute.
   */
  public void run() {
    while (isRunning()) {
      try {
        sleep(10);
      } catch (Exception e) {
        IFisSystem.println(e);
      }
      try {
        long currTime = new Date().getTime();
        Enumeration keys = getHighlightList().keys();
        Enumeration elements = getHighlightList().elements();
        if ((keys == null) || (elements == null)) {
          continue;
        }
        Position pos = null;
        while (keys.hasMoreElements() && elements.hasMoreElements()) {
          pos = (Position) keys.nextElement();
          HighlightData data = (HighlightData) elements.nextElement();
          long displayTime = data.lastDisplayTime;
          try {
            // For example, an entry stored at t=1000 is restored on the first pass at or after
            // t=5000 with the default time.
            if (currTime - displayTime >= HIGHLIGHT_TIME) {
              try {
                data.compare.displayField(getScsGrid(), pos.y, pos.x);
                // Removes the entry only if its timestamp is unchanged, so a cell highlighted
                // again after the snapshot keeps its entry.
                synchronized (this) {
                  HighlightData hData = (HighlightData) getHighlightList().get(pos);
                  // only remove if the field was not highlighted again meanwhile
                  if ((hData != null) && (displayTime == hData.lastDisplayTime)) {
                    getHighlightList().remove(pos);
                  }
                }
                // restart the enumeration since the table may have changed
                keys = getHighlightList().keys();
                elements = getHighlightList().elements();
              } catch (Exception ee) {
                IFisSystem.println("Exception in dphighlight in if check");
                IFisSystem.println(ee);
              }
            }
          } catch (Exception ee2) {
            IFisSystem.println("Exception in dphighlight in while looop");
            IFisSystem.println(ee2);
          }
        }
      } catch (Exception ee3) {
        IFisSystem.println("catch exception in run : DPHighlight");
        IFisSystem.println(ee3);
      }
    }
  }

  public void setRunning(boolean state) {
    this.running = state;
  }
}
