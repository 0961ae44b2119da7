/*
 * Keeps a named Vector of DataBox entries, each pairing a data object with an address. add appends
 * a new entry on every call, so the same data can appear in several entries. Lookups, listings and
 * removals walk the Vector in order and match entries by calling equals on each entry's stored
 * data, while DataBox itself does the per-entry work of listing, clearing and deleting addresses.
 * getDataLists hands out the Vector itself, so callers share it with this box.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;

import java.util.Vector;

public class SharedBox {
    private String name;
    private Vector dataLists;

    /**
     * Delegates to the named constructor, so the Vector is always created.
     */
    public SharedBox() {
        // default name is "SharedBox"
        this("SharedBox");
    }

    public SharedBox(String name) {
        this.name = name;
        dataLists = new Vector();
    }

    /**
     * Nothing is checked for duplicates: adding the same data twice makes two separate entries.
     */
    public void add(Object data, Object addr) {
        DataBox db = new DataBox(data, addr);
        dataLists.addElement(db);
    }

    public DataBox getDataBox(Object data) {
        return getDataBox(data, getName());
    }

    /**
     * newName plays no part in the search. Only the first entry whose data equals the argument is
     * returned, and null data returns null at once. equals is called on the stored data, so
     * entries are expected to hold non-null data.
     */
    public DataBox getDataBox(Object data, String newName) {
        if (data == null)
            return null;

        Object dataObj = null;
        Object dt = null;
        for (int i = 0; i < dataLists.size(); i++) {
            dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox) {
                dt = ((DataBox)dataObj).getData();
                if (dt.equals(data))
                    return (DataBox)dataObj;
            }
        }
        return null;
    }

    public Vector getDataLists() {
        return dataLists;
    }

    public String getName() {
        return name;
    }

    /**
     * Lists every matching entry, not only the first, and reports any element that is not a
     * DataBox by its index.
     */
    public void list(Object data) {
        Object dataObj = null;
        Object dt = null;
        for (int i = 0; i < dataLists.size(); i++) {
            dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox) {
                dt = ((DataBox)dataObj).getData();
                // The null check here means a null argument matches nothing, so nothing is listed
                // for it.
                if (dt != null && dt.equals(data)) {
                    ((DataBox)dataObj).list();
                }
            } else {
                IFisSystem.println("Invalid Data [" + i + "]");
            }
        }
    }

    public void listAll() {
        Object dataObj = null;
        for (int i = 0; i < dataLists.size(); i++) {
            dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox) {
                // Prints a header with the entry's data, then the entry's own listing, then a
                // closing bracket.
                IFisSystem.println(this + " Data [" +
                                   ((DataBox)dataObj).getData() + "] Addr [");
                ((DataBox)dataObj).list();
                IFisSystem.println("]");
            } else {
                IFisSystem.println("Invalid Data [" + i + "]");
            }
        }
    }

    /**
     * Clears and removes every entry whose data matches, not only the first.
     */
    public void remove(Object data) {
        if (data == null)
            return;

        Object dataObj = null;
        Object dt = null;
        for (int i = 0; i < dataLists.size(); i++) {
            dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox) {
                dt = ((DataBox)dataObj).getData();
                if (dt.equals(data)) {
                    ((DataBox)dataObj).clear();
                    dataLists.removeElement(dataObj);
                    // removeElement shifts later elements left, so i is stepped back to look at
                    // the same index again. Matches at 2 and 3: index 2 is removed, the old index
                    // 3 moves to 2, i drops to 1, and the loop's increment brings it back to 2.
                    i = i - 1;
                }
            }
        }
    }

    /**
     * Tries each matching entry in order until one entry's deleteList succeeds, then stops. The
     * result is true only when an address was deleted; a null data or address returns false
     * without searching.
     */
    public boolean remove(Object data, Object addr) {
        if (data == null || addr == null)
            return false;

        boolean completed = false;
        Object dataObj = null;
        Object dt = null;
        for (int i = 0; i < dataLists.size(); i++) {
            dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox) {
                dt = ((DataBox)dataObj).getData();
                if (dt.equals(data)) {
                    completed = ((DataBox)dataObj).deleteList(addr);
                    if (completed) {
                        // An entry is dropped from the Vector only once its last address is gone;
                        // otherwise it stays with the remaining addresses.
                        if (((DataBox)dataObj).getObjectList().size() == 0) {
                            dataLists.removeElement(dataObj);
                        }
                        break;
                    } else {
                        IFisSystem.println("No address [" + addr +
                                           "] in address List");
                    }
                }
            } else {
                IFisSystem.println("Invalid Data [" + i + "]");
            }
        }
        return completed;
    }

    public void removeAll() {
        for (int i = 0; i < dataLists.size(); i++) {
            Object dataObj = dataLists.elementAt(i);
            if (dataObj instanceof DataBox)
                ((DataBox)dataObj).clear();
            else
                IFisSystem.println("Invalid Data [" + i + "]");
        }
        // Each entry is cleared first, and only then is the whole Vector emptied.
        dataLists.removeAllElements();
    }

}
