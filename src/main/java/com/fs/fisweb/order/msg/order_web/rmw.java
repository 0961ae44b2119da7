/*
 * Decodes a comma-separated reply into a user type, user ID, address, request reference, page
 * number and a list of favourite securities, each sent as an index, a security number and a name.
 * The String constructor fills the fields in wire order and stops at the first missing token, so
 * later fields keep their defaults. parse pulls an instance out of a DataBox notification, and
 * equals matches instances by user type and user ID, the two values umw.getMsgData copies into the
 * rmw it creates. The outgoing-side methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.market.data.SecuritiesFavorite;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;
import java.util.StringTokenizer;

public class rmw extends OrderMessageBase {
  private char userType;
  private String userID;
  private String ipAddress;
  private String requestRef;
  private int pageNo = 0;
  private int count = 0;
  /**
   * Stays null unless the String constructor reads a record count that passes its range check.
   */
  private SecuritiesFavorite securitiesFavor = null;

  public rmw() {
    setAppID(31);
    setMsgType("rmw");
    setMsgFlow(0);
  }

  public rmw(BaseScreen scr) {
    super(scr);
  }

  public rmw(String content) {
    this();

    StringTokenizer strTok = new StringTokenizer(content, ",");
    String tmp = null;

    try {
      if (strTok.hasMoreTokens()) {
        // app id
        tmp = strTok.nextToken();
        // The first token packs three fields: a digit app ID at position 0, a three-character type
        // at 1 to 3 and the user type at 4, so a token such as "1abcX" gives app ID 1, type "abc"
        // and user type 'X'. A token shorter than five characters throws here and lands in the
        // catch below.
        setAppID(tmp.charAt(0) - '0');

        // msg type
        setMsgType(tmp.substring(1, 4));

        // user type
        setUserType(tmp.charAt(4));
      } else {
        return;
      } 

      if (strTok.hasMoreTokens()) {
        setUserID(strTok.nextToken());
      } else {
        return;
      } 

      if (strTok.hasMoreTokens()) {
        setIpAddress(strTok.nextToken());
      } else {
        return;
      } 

      if (strTok.hasMoreTokens()) {
        setRequestRef(strTok.nextToken());
      } else {
        return;
      } 

      if (strTok.hasMoreTokens()) {
        setPageNo(StringUtils.strToInt(strTok.nextToken()));
      } else {
        return;
      } 

      if (strTok.hasMoreTokens()) {
        setCount(StringUtils.strToInt(strTok.nextToken()));
      } else {
        return;
      } 

      // countTokens gives the tokens still left, so a negative count or one larger than that
      // leaves securitiesFavor null. Each record takes three tokens, so a count of 2 with 3 tokens
      // left passes this check, but the second record returns early and only entry 0 is set.
      if (getCount() < 0 || getCount() > strTok.countTokens()) {
        return;
      }
        
      securitiesFavor = new SecuritiesFavorite(getCount());
      IndexSecurityFavorite[] indexSecFavor = new IndexSecurityFavorite[getCount()];
      
      securitiesFavor.setFavoriteCount(getCount());
      
      for (int i = 0; i < getCount(); i++) {
        indexSecFavor[i] = new IndexSecurityFavorite();
        
        if (strTok.hasMoreTokens()) {
          indexSecFavor[i].setIndex(StringUtils.strToInt(strTok.nextToken()));
        } else {
          return;
        }

        if (strTok.hasMoreTokens()) {
          indexSecFavor[i].setSecurNo(StringUtils.strToInt(strTok.nextToken()));
        } else {
          return;
        }

        if ( strTok.hasMoreTokens() ) {
          indexSecFavor[i].setSecName(strTok.nextToken().trim());
        } else {
          return;
        } 
        
        securitiesFavor.setIndexSecurityFavorite(i, indexSecFavor[i]);
      } 
    } catch (Exception e) {
    	// Failures are only logged: fields set before the failure keep their values and
    	// construction still completes.
    	IFisSystem.println("catch exception in rmw");
    	IFisSystem.println(e);
    } 
  } // Constructor

  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof rmw)) {
      return false;
    }

    // Only user type and user ID take part; page number, count and the favourites are not
    // compared.
    return (getUserType() == ((rmw)msg).getUserType()) && Compare.equals( getUserID(), ((rmw)msg).getUserID() ); 
  } // equals

  public int getCount() {
    return count;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public byte[] getMsg() {
    return null;
  } // getMsg

  public MessageBase getMsgData() {
    return null;
  } // getMsgData

  public ObjectDataBase[] getObjectDatas() {
    return null;
  } // getObjectDatas

  public int getPageNo() {
    return pageNo;
  }

  public String getRequestRef() {
    return requestRef;
  }

  public SecuritiesFavorite getSecuritiesFavor() {
    return securitiesFavor;
  }

  public String getUserID() {
    return userID;
  }

  public char getUserType() {
    return userType;
  }

  // check the parameter 'o' is a DataBox and extract the message from it.
  public static rmw parse(Observable o) {
    // Either failed check gives null instead of a cast exception, so observers can call this on
    // any notification.
    if (!(o instanceof DataBox)) {
      return null;
    } 

    DataBox db = (DataBox)o;
    
    if ( !(db.getData() instanceof rmw) ) {
      return null;
    } 

    return (rmw)((DataBox)o).getData();
  } // parse

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setIpAddress(String newIpAddress) {
    ipAddress = newIpAddress;
  }

  public void setPageNo(int newPageNo) {
    pageNo = newPageNo;
  }

  public void setRequestRef(String newRequestRef) {
    requestRef = newRequestRef;
  }

  public void setSecuritiesFavor(SecuritiesFavorite newSecuritiesFavor) {
    securitiesFavor = newSecuritiesFavor;
  }

  public void setUserID(String newUserID) {
    userID = newUserID;
  }

  public void setUserType(char newUserType) {
    userType = newUserType;
  }

  public Object[] updateBroadCast() {
    return null;
  } // updateBroadCast

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  } // updateObjectData
}
