/*
 * Parses an SO line that updates the MarketStatus of either an order book rule group or a single
 * securities, chosen by the level in the first field. The constructor finds the target status, in
 * OrderBookRuleGroupTable for level 1 or in the securities' own status otherwise. It writes the
 * code, timestamp, session, status id and name into that status. updateBroadCast returns that
 * status, and for level 2 only it also maps the code onto the securities' circuit-break, halt and
 * suspend flags.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.OrderBookRuleGroupTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * SO.java
 * The SO message is used to broadcast the trading status of a
 * securities group or securities.
 *
 * @see MarketStatus
 */
public class SO extends MessageBase {
  /**
   * Target status. It is null when the group or securities is not found, and then updateBroadCast
   * returns null.
   */
  private MarketStatus mk = null;
  private int level = 0;
  private long no = 0;

  public SO() {
    super();

    // set app id
    setAppID(2);

    setMsgType("SO");
    setMsgFlow(3);
  }

  /**
   * Level 1 refers to an order book rule group, any other level to a securities.
   */
  public SO(String m) {
    this();
    String fields[] = FieldsList.list(m, ",".charAt(0));
    try {
      appID = (int) fields[0].charAt(0) - 48;
      msgType = fields[0].substring(1, 4).trim();
      setLevel(StringUtils.strToInt(fields[0].substring(4)));
      setNo(StringUtils.strToLong(fields[1]));

      if (getLevel() == 1) {
        // The group table is keyed by the number as a string, so group 12 is looked up under "12".
        mk = (MarketStatus) OrderBookRuleGroupTable.getSelf().get(getNo() + "");
      }
      else {
        Securities sec = SecuritiesTable.getSecByNumber(getNo());

        if (sec == null)
          return;

        mk = sec.getMkstatus();
      }

      if (mk == null)
        return;

      // An empty code field throws here before any other value is written. A later failure leaves
      // the earlier values already set on the status.
      mk.setScCode(fields[2].charAt(0));
      mk.setTimestamp(fields[3].trim());
      mk.setSession(StringUtils.strToInt(fields[4]));
      mk.setStatusid(fields[5].trim());
      mk.setStatusName(fields[6].trim());
    }
    catch (Exception e) {
      IFisSystem.println("SO Exception no : " + getNo());
      IFisSystem.println(e);
    }
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public Object[] updateBroadCast() {
    if (mk == null) {
      return null;
    }

    Object[] updatedBcstList = new Object[2];

    // the securities may be missing from the table; failures are logged
    try {
      // Levels other than 1 and 2 take their status from a securities in the constructor but get
      // no flag update here, leaving slot 1 null. The securities is found through the status's own
      // number, not the parsed one.
      if (getLevel() == 2) {
        Securities sec = SecuritiesTable.getSecByNumber(mk.getNo());

        // This is the same code-to-flag mapping as in RSO. Recognised codes clear all flags, then
        // 'H'/'h', 'X' and 'D' set halt, circuit break or suspend to the code.
        switch (mk.getScCode()) {
          case 'H':
          case 'h':
            sec.setCircuitBreak(' ');
            sec.setHalt(' ');
            sec.setSuspend(' ');
            sec.setHalt(mk.getScCode());
            break;
          case 'X':
            sec.setCircuitBreak(' ');
            sec.setHalt(' ');
            sec.setSuspend(' ');
            sec.setCircuitBreak(mk.getScCode());
            break;
          case 'P':
          case 'A':
            sec.setCircuitBreak(' ');
            sec.setHalt(' ');
            sec.setSuspend(' ');
            break;
          case 'O':
            if (sec.isOddLot()) {
              sec.setCircuitBreak(' ');
              sec.setHalt(' ');
              sec.setSuspend(' ');
            }
            break;
          case 'D':
            sec.setCircuitBreak(' ');
            sec.setHalt(' ');
            sec.setSuspend(' ');
            sec.setSuspend(mk.getScCode());
            break;
        }
        updatedBcstList[1] = sec;
      }

      updatedBcstList[0] = mk;
    }
    catch (Exception e) {
      // If the securities lookup fails, slot 0 is never filled and the array comes back with both
      // slots null.
      IFisSystem.println("SO Exception : updateBroadCast");
    }

    return updatedBcstList;
  }

  public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
    return false;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  public void setNo(long orderBookRuleGroup) {
    this.no = orderBookRuleGroup;
  }

  public long getNo() {
    return no;
  }

}
