package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Holds one data object and notifies the observers registered through addList.
 */
public class DataBox extends Observable {
  private Object data;
  private Vector objList;

  public DataBox() {
    this(null, null);
  }

  public DataBox(Object data) {
    this(data, null);
  }

  /**
   * DataBox constructor comment.
   * if addr is not null it is added to the list of observers of data.
   */
  public DataBox(Object data, Object addr) {
    super();
    this.data = data;
    addList(addr);
  }

  /**
   * Returns -1 for null and 0 otherwise, even for an address already listed, which is not added
   * twice. Addresses that are not Observers stay listed but are never notified.
   */
  public int addList(Object addr) {
    if (addr == null) {
      return -1;
    }

    if (objList == null) {
      objList = new Vector();
    }
    if (objList.contains(addr) == false) {
      objList.addElement(addr);
      if (addr instanceof Observer) {
        this.addObserver((Observer) addr);
      } else {
        IFisSystem.println("This address [" + addr + "] is not Observer Class");
      }
    }
    return 0;
  }

  public void clear() {
    data = null;
    clearLists();
  }

  private void clearLists() {
    if (objList != null) {
      objList.removeAllElements();
    } else {
      IFisSystem.println("Obj List is null");
    }
    deleteObservers();
  }

  public boolean deleteList(Object addr) {
    if (addr instanceof Observer) {
      this.deleteObserver((Observer) addr);
    } else {
      IFisSystem.println("This address [" + addr + "] is not Observer Class");
    }
    // True only if the address was listed. The observer is removed either way.
    return (objList != null) && objList.removeElement(addr);
  }

  public Object getData() {
    return data;
  }

  public Vector getObjectList() {
    return objList;
  }

  public void list() {
    if (objList == null) {
      return;
    }
    for (int i = 0; i < objList.size(); i++) {
      IFisSystem.println("Obj [" + i + "] " + objList.elementAt(i));
    }
  }

  /**
   * Marks this DataBox as changed and notifies all observers. This method will
   * call Observable's setChanged and notifyObservers.
   */
  public void notifyObservers() {
    // Observable ignores notifyObservers unless the changed flag is set, so it is set first.
    super.setChanged();
    super.notifyObservers();
  }

  /**
   * Assigns data for current DataBox.
   */
  public void setData(Object newData) {
    // Does not notify; call notifyObservers afterwards.
    data = newData;
  }
}
