/*
 * Decodes a comma-separated reply that is either a paged list of customer stock rows or a bare
 * error code. The fifth character of the first field decides the case. 'Y' or 'N' means rows
 * follow: it is kept as the expand flag and errCode is set to -1. Anything else is parsed as the
 * error code. Each row holds a customer ID, a 50-character name that may span several comma
 * fields, a symbol, a borrowing volume, a stock type character, an ao value and a short volume.
 * Rows are stored as parallel arrays indexed by row number.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVr extends OrderMessageBase {
  private char expand;
  private int page;
  private int numPage;
  private int count;
  private String[] custId;
  private String[] custName;
  private String[] stockSymbol;
  private long[] borrowingVol;
  private char[] stockType;
  private String[] ao;
  private long[] shortVol;
  /**
   * -1 after the row branch, 0 after any exception, otherwise the code sent in the header; the
   * no-argument constructor leaves it 0.
   */
  private int errCode;

  public RVr() {
    setAppID(31);
    setMsgType("RVr");
    setMsgFlow(0);
  }

  public RVr(String msg) {
    this();
    try {
      String[] fields = FieldsList.list(msg,
                                        ",".charAt(0));
      int pos = 0;
      setAppID(fields[pos].charAt(0) - 0x30);
      setMsgType(fields[pos].substring(1, 4));

      // A first field of exactly four characters makes charAt(0) throw, which ends in the catch
      // with errCode 0.
      if (fields[pos].substring(4).charAt(0) == 'Y' || fields[pos].substring(4).charAt(0) == 'N') {
        setErrCode( -1);
        setExpand(fields[pos].substring(4).charAt(0));
        pos++;
        setPage(StringUtils.strToInt(fields[pos]));
        pos++;
        setNumPage(StringUtils.strToInt(fields[pos]));
        pos++;
        // count sizes every array below; a negative value makes the allocation throw.
        setCount(StringUtils.strToInt(fields[pos]));

        // Rows are built in local arrays and published only after every row parses. On an
        // exception the list fields stay null and the reply carries error code 0.
        String[] tmpCustId = new String[getCount()];
        String[] tmpCustName = new String[getCount()];
        String[] tmpStockSymbol = new String[getCount()];
        long[] tmpBorrowingVol = new long[getCount()];
        char[] tmpStockType = new char[getCount()];
        String[] tmpAo = new String[getCount()];
        long[] tmpShortVol = new long[getCount()];
        // pos is advanced before each read, so each row starts one field after the previous row's
        // short volume.
        for (int i = 0; i < getCount(); i++) {
          pos++;
          tmpCustId[i] = fields[pos];
          tmpCustName[i] = "";
          // the name is 50 characters wide and may itself contain commas
          while (tmpCustName[i].length() < 50) {
            String tmp = (tmpCustName[i].length() == 0) ? "" : ",";
            pos++;
            tmpCustName[i] += tmp + fields[pos];
          }
          pos++;
          tmpStockSymbol[i] = fields[pos];

          pos++;
          tmpBorrowingVol[i] = StringUtils.strToLong(fields[pos]);

          pos++;
          // Only the first character is kept; an empty field throws.
          tmpStockType[i] = fields[pos].charAt(0);

          pos++;
          tmpAo[i] = fields[pos];

          pos++;
          tmpShortVol[i] = StringUtils.strToLong(fields[pos]);

        }

        setCustId(tmpCustId);
        setCustName(tmpCustName);
        setStockSymbol(tmpStockSymbol);
        setBorrowingVol(tmpBorrowingVol);
        setStockType(tmpStockType);
        setAo(tmpAo);
        setShortVol(tmpShortVol);
      }
      else {
        // A first field whose text after the type is 12 gives errCode 12; page, count and the row
        // arrays stay unset.
        setErrCode(StringUtils.strToInt(fields[pos].substring(4)));
      }
    }
    catch (Exception e) {
      IFisSystem.println("error occur in RVr");
      IFisSystem.println(e);
      // Values set before the failure, such as expand, page and count, keep their values.
      setErrCode(0);
    }
  }

  /**
   * Any two RVr messages compare equal; no field is compared.
   */
  public boolean equals(com.fs.fisweb.base.MessageBase msg) {
    if (msg == null || ! (msg instanceof RVr)) {
      return false;
    }
    return true;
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
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  /**
   * Returns the RVr carried by a DataBox observable, or null when the observable or its data is of
   * another type.
   */
  public static RVr parse(Observable o) {
    if (! (o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (! (db.getData() instanceof RVr)) {
      return null;
    }
    return (RVr) ( (DataBox) o).getData();
  }

  public char getExpand() {
    return expand;
  }

  public void setExpand(char expand) {
    this.expand = expand;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public int getNumPage() {
    return numPage;
  }

  public void setNumPage(int numPage) {
    this.numPage = numPage;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String[] getCustId() {
    return custId;
  }

  public void setCustId(String[] custId) {
    this.custId = custId;
  }

  public String[] getCustName() {
    return custName;
  }

  public void setCustName(String[] custName) {
    this.custName = custName;
  }

  public String[] getStockSymbol() {
    return stockSymbol;
  }

  public void setStockSymbol(String[] stockSymbol) {
    this.stockSymbol = stockSymbol;
  }

  public long[] getBorrowingVol() {
    return borrowingVol;
  }

  public void setBorrowingVol(long[] borrowingVol) {
    this.borrowingVol = borrowingVol;
  }

  public char[] getStockType() {
    return stockType;
  }

  public void setStockType(char[] stockType) {
    this.stockType = stockType;
  }

  public String[] getAo() {
    return ao;
  }

  public void setAo(String[] ao) {
    this.ao = ao;
  }

  public int getErrCode() {
    return errCode;
  }

  public void setErrCode(int errCode) {
    this.errCode = errCode;
  }

  public long[] getShortVol() {
    return shortVol;
  }

  public void setShortVol(long[] shortVol) {
    this.shortVol = shortVol;
  }
}
