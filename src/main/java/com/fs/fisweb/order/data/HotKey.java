/*
 * Keeps one shared instance holding two Hashtables of hot keys, symbols under type 1 and accounts
 * under type 2, with type n stored in array slot n-1. Entries come in from QueryTable records
 * through setHotKey, or one at a time through setHotKeyValue, and are read back through
 * getHotKeyValue. The two update methods copy entries into a single hkf message that is created
 * lazily and reused, then send each of its records through MsgManager. The alreadyLoad value is
 * only stored and returned here.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.hkf;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;

import java.util.Enumeration;
import java.util.Hashtable;

public class HotKey {

  public static final int TYPE_SYMBOL   = 1;
  public static final int TYPE_ACCOUNT  = 2;
  private final int TYPE_COUNT          = 2 ;
  
  /**
   * Index with type - 1, so TYPE_SYMBOL is slot 0 and TYPE_ACCOUNT is slot 1; any other type goes
   * outside the two-slot array.
   */
  private Hashtable[] hotkeyLists = null;
  private static HotKey hotKey = null;
  /**
   * Shared by both update methods, so each call resets its type before adding entries.
   */
  private hkf  hotKeyMessage = null;
  
  public static final int LOAD_SECSYMBOL   = 1;
  public static final int LOAD_ACCOUNT     = 2;
  
  private int alreadyLoad = 0;

  private HotKey() {
    hotkeyLists = new Hashtable[TYPE_COUNT];
    for (int i = 0; i < hotkeyLists.length; i++) {
      hotkeyLists[i] = new Hashtable();
    }
  }

  public void clearAllHotKeys() {
    for (int i = 0; i < hotkeyLists.length; i++) {
      hotkeyLists[i].clear();
    }  
  }
  
  public int getAlreadyLoad() {
    return alreadyLoad;
  }

  private hkf getHotKeyMessage() {
    if ( hotKeyMessage == null ) {
      hotKeyMessage = new hkf();
    }
    return hotKeyMessage;
  }


  /**
   * Returns the live table rather than a copy, so changes a caller makes show up in later lookups;
   * an unknown type gives null.
   */
  public Hashtable getHotKeys(int type) {
    switch (type) {
      case TYPE_SYMBOL:
      case TYPE_ACCOUNT:
        return hotkeyLists[(type-1)];
      default:
        return null;
    }
  }

  /**
   * With chkNVDR false, the trimmed key is looked up first. Then, in every case, each
   * comma-separated entry "suffix|trustee" from getListCharNVDR is checked: if the key ends with
   * the suffix, that suffix is cut off and the trustee is matched against each trustee text or
   * one-character ID. For example, entry "-X|T" turns key "ABC-X" into base "ABC". A non-empty
   * getSecSymbol result for that base and ID replaces the value. An invalid type or a null key is
   * logged and returns null.
   */
  public String getHotKeyValue(int type, String key,boolean chkNVDR) {
    try {
      key = key.trim();
      String value = null;
      // When chkNVDR is true, no plain lookup is done, so only a suffix match can produce a
      // non-null result.
      if (!chkNVDR) {
        value = (String) hotkeyLists[type - 1].get(key);
      } 
      String[] listCharTrust = IFisScreenParameter.getSelf().getListCharNVDR().split("\\,");
      if (key.length()>0){
        for (int j=0;j<listCharTrust.length ;j++ ) {
          String[] charTrust = listCharTrust[j].split("\\|");         
          // Entries without a '|' have no trustee part and are skipped; only the first two fields
          // are used.
          if (charTrust.length>1) {
            int i = 0;
            String sym = "";
            if ( key.endsWith(charTrust[i]) ) {
              sym = key.substring(0,key.length()-charTrust[i].length());
              String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
              char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
              String newTrustee = charTrust[i+1];
              for (int index = 0; index < listTrusteeText.length ; index++) {
                if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals(listTrusteeID[index]+"")) {
                  IFisScreenParameter.getSelf().getListTrusteeSymbol();
                  String _value = SecurityFunction.getSecSymbol(sym , listTrusteeID[index]+"");
                  // Later matching entries overwrite earlier ones, so the last non-empty symbol
                  // found wins.
                  if (!_value.equals("")) value =_value;
                }
              }   
            }
          }
        }
      }
      return value;
    }
    catch (ArrayIndexOutOfBoundsException e) {
      IFisSystem.println("ERROR!! Invalid Hotkey Type.");
      IFisSystem.println( e);
      return null;
    }
    catch (NullPointerException ne) {
      IFisSystem.println("ERROR!! Key value is Null.");
      IFisSystem.println(ne);
      return null;
    }
  }

  public static synchronized HotKey getInstance() {

    if (hotKey == null) {
      hotKey = new HotKey();
    }
    return hotKey;
  }

  /**
   * Removes the key in upper case and untrimmed, so it matches only an entry that was stored in
   * exactly that form.
   */
  public void removeHotKey(int type, String key) {
    hotkeyLists[type - 1].remove(key.toUpperCase());
  }

  public void setAlreadyLoad(int newAlreadyLoad) {
    alreadyLoad = newAlreadyLoad;
  }
  
  /**
   * A null array or an unknown type is ignored. Any exception stops the loop, and the entries
   * already stored stay in place.
   */
  public void setHotKey(int type , QueryTable[] newHotKey) {
    if ( newHotKey == null ) return ;
    if ( type != TYPE_ACCOUNT && type != TYPE_SYMBOL ) return ;
    try {
      for (int i = 0; i < newHotKey.length ; i++) {
        if ( (type == TYPE_SYMBOL) ) {
          // Symbol records whose index already names a known security are logged and skipped, so
          // the Securities data takes priority over the profile data.
          Securities sec = SecuritiesTable.getSecBySymbol(newHotKey[i].getRecIdx());
          //if symbol is already sync. by Securities, the update from Profile is ignored.. 
          if ( sec != null ) {
            IFisSystem.println("Found Hotkey Dup Securities key["+newHotKey[i].getRecIdx()+"] value["+newHotKey[i].getRecDat()+"] SEC["+sec.getSecSymbol()+"]");
          }
          else 
            setHotKeyValue(type,newHotKey[i].getRecIdx() , newHotKey[i].getRecDat());
        }
        else
          setHotKeyValue(type,newHotKey[i].getRecIdx() , newHotKey[i].getRecDat());
      }
    }
    catch (Exception e) {
      IFisSystem.println("Invalid Data in HotKey");
      IFisSystem.println(e);
    }
  }

  /**
   * Trims both key and value and replaces any existing entry. A null value throws before anything
   * is put, so the table is left unchanged; a bad type is logged in the same way.
   */
  public void setHotKeyValue(int type, String key, String value) {
    try {
      key = key.trim();
      value = value.trim();
      if ( !hotkeyLists[type - 1].containsKey(key) )
        hotkeyLists[type - 1].put(key, value);
      else {
        hotkeyLists[type - 1].remove(key);
        hotkeyLists[type - 1].put(key, value);   
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      IFisSystem.println("ERROR!! Invalid Hotkey Type.");
      IFisSystem.println(e);
    }
    catch (NullPointerException ne) {
      IFisSystem.println("ERROR!! Key value is Null.");
      IFisSystem.println("        Hotkey List is not updated.");
      IFisSystem.println(ne);
    }
  }

  /**
   * Sends every entry of one table; an unknown type returns before the message is touched.
   * Hashtable enumeration order is unspecified, so the entries go out in no fixed order.
   */
  public void updateAllHotKeyToServer(int type) {

    switch (type) {
      case TYPE_SYMBOL:
        getHotKeyMessage().setType("stk");
        break;

      case TYPE_ACCOUNT:
        getHotKeyMessage().setType("acc");
        break;

      default:
        return;
    }


    Hashtable h = getHotKeys(type);
    Enumeration enumer = null;
    String v;

    enumer = h.keys();

    getHotKeyMessage().setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());
    // The total is the table size, set before the entries are added.
    getHotKeyMessage().setTotal(h.size());
    getHotKeyMessage().clearHotKeys();

    enumer = h.keys();
    while (enumer.hasMoreElements()) {
      v = (String) enumer.nextElement();
      getHotKeyMessage().setHotKey(v, (String) h.get(v));
    }
    // getMsg's return value is discarded; the records are then read from getMsgs, and each one is
    // sent as bytes in the platform default charset.
    getHotKeyMessage().getMsg();

    for (String rec : getHotKeyMessage().getMsgs()) {
      MsgManager.getInstance().send(rec.getBytes());
    }
  }


  /**
   * Sends only the listed keys. A null or empty array returns at once.
   */
  public void updateHotKeyToServer(int type, String[] key) {
    if ( key == null ||  key.length == 0 ) return ;
    
    switch (type) {
      case TYPE_SYMBOL:
        getHotKeyMessage().setType("stk");
        break;

      case TYPE_ACCOUNT:
        getHotKeyMessage().setType("acc");
        break;

      default:
        return;
    }

    // Only user type 'T' resets the message and adds the listed keys, each value coming from a
    // plain lookup with the NVDR suffix check off. For other users the message is built and sent
    // without being refilled here.
    if ( MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
      getHotKeyMessage().setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());
      getHotKeyMessage().setTotal(key.length);
      getHotKeyMessage().clearHotKeys();
      for (int i = 0; i < key.length; i++) {
        getHotKeyMessage().setHotKey(key[i], getHotKeyValue(type, key[i],false));
      }
    }
    getHotKeyMessage().getMsg();
    
    for (String rec : getHotKeyMessage().getMsgs()) {
      MsgManager.getInstance().send(rec.getBytes());
    }

  }
}
