/*
 * Indexes LockStock entries two ways, by account and by security, with each entry held in both.
 * AccountList maps account to a table of security to entry, and SecurityList maps security to a
 * table of account to entry. The no-argument get rebuilds a sorted flat array only when the
 * indexes changed since the last build. put stops adding once ListCount reaches _MAX_LIST_COUNT.
 * sendRequest and sendUpdate send a fresh uls or mls message through MsgManager.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.msg.order_web.mls;
import com.fs.fisweb.order.msg.order_web.uls;
import com.fs.fisweb.utils.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class LockStockList {
  private Hashtable AccountList;
  private Hashtable SecurityList;
  private LockStock[] CurrentList;
  /**
   * False after any put or remove, which tells get() to rebuild CurrentList; true once the array
   * matches the indexes.
   */
  private boolean FreshList;
  /**
   * Counts entries in AccountList's inner tables and caps put at 200.
   */
  private int ListCount;
  private static LockStockList ServerList = null;

  public static final char _YES = 'Y';
  public static final char _NO  = 'N';
  public static final int _MAX_LIST_COUNT = 200;


  public LockStockList() {
    AccountList = new Hashtable();
    SecurityList = new Hashtable();
    CurrentList  = new LockStock[0];
    FreshList = true;
  }

  public void clear() {
    AccountList.clear();
    SecurityList.clear();
    CurrentList = new LockStock[0];
    FreshList = true;
    ListCount = 0;
  }

  /**
   * Sorts the accounts by key, then each account's entries by security, and flattens them. For
   * example, accounts B{X} and A{Z,Y} give A/Y, A/Z, B/X. The returned array is the cached field,
   * so every caller shares it.
   */
  public synchronized LockStock[] get() {
    if (!FreshList) {
      int size = 0, count = AccountList.size();
      Object[] accHash = sortElement(AccountList);
      for (int i = 0;i < count;i++)
        size = size + ((Hashtable) accHash[i]).size();
      CurrentList = new LockStock[size];
      int i = 0;
      for (int j = 0;j < count;j++) {
        int accSize = ((Hashtable) accHash[j]).size();
        Object[] ls1 = sortElement((Hashtable) accHash[j]);
        for (int k = 0;k < accSize;k++)
          CurrentList[i++] = (LockStock) ls1[k];
      }
      FreshList = true;
    }
    return CurrentList;
  }

  /**
   * If any entry exists for security "00" and this account has one, that entry is returned
   * whatever security was asked for. For example, account A holding "00" and "XYZ" returns the
   * "00" entry for get(A, "XYZ"). Otherwise it is an exact lookup, and an unknown account gives
   * null.
   */
  public LockStock get(String account, String security) {
    if (AccountList.containsKey(account)) {
      boolean has00 = false;
      if (SecurityList.containsKey("00")) {
        LockStock[] lsk = getByAccount(account);
        for (int i=0;i<lsk.length ;i++) {
          if (lsk[i].getSecurity().equalsIgnoreCase("00")) {
            has00 = true;
            break;
          }
        }
      }
      if (has00) {
        return (LockStock)((Hashtable) AccountList.get(account)).get("00");
      }
      else return (LockStock)((Hashtable) AccountList.get(account)).get(security);
    } else
      return null;
  }

  /**
   * Returns a new array sorted by security, and an empty array for an unknown account;
   * getBySecurity returns the same kind of array sorted by account.
   */
  public LockStock[] getByAccount(String account) {
    if (AccountList.containsKey(account)) {
      Hashtable accHash = (Hashtable) AccountList.get(account);
      Object[] data = sortElement(accHash);
      int len = data.length;
      LockStock[] ls = new LockStock[len];
      for (int i = 0;i < len;i++)
        ls[i] = (LockStock) data[i];
      return ls;
    } else
      return new LockStock[0];
  }

  public LockStock[] getBySecurity(String security) {
    if (SecurityList.containsKey(security)) {
      Hashtable secHash = (Hashtable) SecurityList.get(security);
      Object[] data = sortElement(secHash);
      int len = data.length;
      LockStock[] ls = new LockStock[len];
      for (int i = 0;i < len;i++)
        ls[i] = (LockStock) data[i];
      return ls;
    } else
      return new LockStock[0];
  }

  public static synchronized LockStockList getInstance() {
    if (ServerList == null)
      ServerList = new LockStockList();
    return ServerList;
  }

  /**
   * Ignored once 200 entries are held, and that includes replacing an existing pair.
   */
  public synchronized void put(LockStock lockStock) {
    if (ListCount < _MAX_LIST_COUNT) {
      Hashtable accHash, secHash;
      if (AccountList.containsKey(lockStock.getAccount())) {
        accHash = (Hashtable) AccountList.get(lockStock.getAccount());
        // Resets the entry's account to the trimmed account of an entry already under this key.
        // setSecurity below does the same for the security.
        lockStock.setAccount(((LockStock) accHash.elements().nextElement()).getAccount());
      } else {
        accHash = new Hashtable();
        AccountList.put(lockStock.getAccount(), accHash);
      }
      if (SecurityList.containsKey(lockStock.getSecurity())) {
        secHash = (Hashtable) SecurityList.get(lockStock.getSecurity());
        lockStock.setSecurity(((LockStock) secHash.elements().nextElement()).getSecurity());
      } else {
        secHash = new Hashtable();
        SecurityList.put(lockStock.getSecurity(), secHash);
      }
      // Replacing the same account and security pair takes one from the count and adds one back,
      // so the count stays the same.
      if (accHash.containsKey(lockStock.getSecurity())) {
        ListCount--;
        accHash.remove(lockStock.getSecurity());
      }
      if (secHash.containsKey(lockStock.getAccount()))
        secHash.remove(lockStock.getAccount());
      ListCount++;
      accHash.put(lockStock.getSecurity(), lockStock);
      secHash.put(lockStock.getAccount(), lockStock);
      FreshList = false;
    }
  }

  /**
   * Replaces the whole list: clear() runs first, then each entry is put in order, so entries past
   * the 200th are dropped. A null array throws before the list is cleared.
   */
  public synchronized void receiveUpdate(LockStock[] lsList) {
    int len = lsList.length;
    clear();
    for (int i = 0;i < len;i++)
      put(lsList[i]);
  }

  /**
   * Removes the pair from both indexes and drops any inner table left empty. The list is marked
   * for rebuild even when nothing matched.
   */
  public synchronized void remove(String account, String security) {
    if (ListCount <= _MAX_LIST_COUNT) {
      Hashtable accHash = null, secHash = null;
      if (AccountList.containsKey(account))
        accHash = (Hashtable) AccountList.get(account);
      if (SecurityList.containsKey(security))
        secHash = (Hashtable) SecurityList.get(security);
      if (accHash != null && accHash.containsKey(security)) {
        accHash.remove(security);
        ListCount--;
        if (accHash.size() == 0) {
          AccountList.remove(account);
        }
      }
      if (secHash != null && secHash.containsKey(account)) {
        secHash.remove(account);
        if (secHash.size() == 0)
          SecurityList.remove(security);
      }
      FreshList = false;
    }
  }

  public void sendRequest() {
    MsgManager.getInstance().send((new uls()).getMsg());
  }

  public void sendUpdate() {
    MsgManager.getInstance().send((new mls()).getMsg());
  }

  /**
   * Sorts the keys with StringUtils.sortedString and returns the values in that order. Every key
   * must be a String or the cast throws.
   */
  public static Object[] sortElement(Hashtable hash) {
    int count = hash.size();
    Enumeration enu = hash.keys();
    String[] sortedKey = new String[count];
    for (int i = 0;i < count;i++)
      sortedKey[i] = (String) enu.nextElement();
    sortedKey = StringUtils.sortedString(sortedKey, 0);
    Object[] sorted = new Object[count];
    for (int i = 0;i < count;i++)
      sorted[i] = hash.get(sortedKey[i]);
    return sorted;
  }
}
