/*
 * Decodes a credit availability reply for one account: a header with account id, paging, account
 * code and name, trader ID and credit totals, followed by count per-market CreditAvailableAp
 * entries. The String constructor reads tokens strictly in order and returns as soon as the
 * tokenizer runs dry. A short message therefore yields an object whose later fields keep their
 * defaults of null or zero. Callers fetch the decoded message from a DataBox with parse and read
 * it through the getters; the outgoing-message methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CreditAvailableAp;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RTt extends OrderMessageBase {
  private String accID;
  private int page;
  private int lastPage;
  private String accCode;
  private String accName;
  private String traderID;
  private double apprCr;
  private double ar;
  private double lineAvai;
  private int numAppr;
  private double totalLineAppr;
  private int count;
  /**
   * One entry per market record; the String constructor creates it with length equal to count.
   */
  private CreditAvailableAp[] creditAvailableAp;

  public RTt() {
    setAppID(31);
    setMsgType("RTt");
    setMsgFlow(0);
  }

  /**
   * Hands the screen to the superclass and sets none of the app id, type and flow values the
   * no-argument constructor assigns.
   */
  public RTt(BaseScreen screen){
    super(screen);
  }

  /*
   (0)Acc ID, 					(1)Page, 						(2)Last Page, 				(3)Acc Code,  
   (4)Acc Name,				(5),								(6)Trader ID,	  			(7)Appr Cr, 
   (8)AR,							(9) Line Available,			(10)Num Appr,		  	(11)Total Line Append, 	
   (12)Count, 					(13)Market Name, 				(14)Acc No, 				(15)Acc Type, 
   (16)Appr Cr, 				(17)AR/AP, 						(18)Available
   */

  public RTt(String msg) {
    this();
    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;
   try {
     // An empty message leaves every field unset.
     if(!strTok.hasMoreTokens())
       return;
     tmp = strTok.nextToken();
     // Character 0 minus 48 turns an ASCII digit into the app id, characters 1 to 3 are the type,
     // and the rest of the first token is the account id; for example "3RTtA100" gives 3, "RTt"
     // and "A100".
     setAppID(tmp.charAt(0)-48);
     setMsgType(tmp.substring(1,4));
     setAccID(tmp.substring(4));
     if(!strTok.hasMoreTokens())                        //    (1)Page
       return;
     setPage(StringUtils.strToInt(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //    (2)Last Page
       return;
     setLastPage(StringUtils.strToInt(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (3)Acc Code
       return;
     setAccCode(strTok.nextToken());
     // This check passes a newline character, and the one after the name passes a comma; either
     // ends parsing when it reports no more tokens.
     if(!strTok.hasMoreTokens('\n'))                    //   (4)Acc Name
       return;
     setAccName(strTok.nextToken());
     if(!strTok.hasMoreTokens(",".charAt(0)))
       return;
     //skip token
     if(!strTok.hasMoreTokens())                        //   (6)Traderr ID
       return;
     // Discards field (5), which has no name in the layout, so the next token read is the trader
     // ID; both reads follow a single availability check.
     strTok.nextToken();
     setTraderID(strTok.nextToken());
     if(!strTok.hasMoreTokens())                        //   (7)apper Cr
       return;
     // Credit figures are stored as read, with no scaling applied here.
     setApprCr(StringUtils.strToDouble(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (8)AR
       return;
     setAr(StringUtils.strToDouble(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (9)Line Available
       return;
     setLineAvai(StringUtils.strToDouble(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (10)Num Appr
       return;
     setNumAppr(StringUtils.strToInt(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (11)Total Line Append
       return;
     setTotalLineAppr(StringUtils.strToDouble(strTok.nextToken()));
     if(!strTok.hasMoreTokens())                        //   (12)Count
       return;
     setCount(StringUtils.strToInt(strTok.nextToken()));
     // The array is sized by count before any record is read; a negative count throws and is
     // caught below.
     creditAvailableAp = new CreditAvailableAp[getCount()];
     // Each record takes six tokens: market name, account number, account type, approved credit,
     // AR/AP and available. Running out mid-record returns with the current entry partly filled
     // and every later entry null. For example, count 3 with tokens for only one and a half
     // records leaves entry 1 holding a market name, account number and type, and entry 2 null.
     for(int i=0; i<getCount(); i++){
       creditAvailableAp[i] = new CreditAvailableAp();
       if(!strTok.hasMoreTokens())                      //   (13)Market Name
         return;
       creditAvailableAp[i].setMarketName(strTok.nextToken());
       if(!strTok.hasMoreTokens())                      //   (14)Acc No
         return;
       creditAvailableAp[i].setAccNo(strTok.nextToken());
       if(!strTok.hasMoreTokens())                      //   (15)AccType
         return;
       creditAvailableAp[i].setAccType(strTok.nextToken());
       if(!strTok.hasMoreTokens())                      //   (16)apprCr
         return;
       creditAvailableAp[i].setApprCr(StringUtils.strToDouble(strTok.nextToken()));
       if(!strTok.hasMoreTokens())                      //   (17)AR/AP
         return;
       creditAvailableAp[i].setArAp(StringUtils.strToDouble(strTok.nextToken()));
       if(!strTok.hasMoreTokens())                      //   (18)Available
         return;
       creditAvailableAp[i].setAvailable(StringUtils.strToDouble(strTok.nextToken()));
     } // for
   }catch (Exception e) {
     // Any exception is printed and dropped, leaving the values read before it in place.
     IFisSystem.println(e);
   }
  }


  // ObjectDataBase Override
  public ObjectDataBase[] getObjectDatas() {
    // Returns null, as do getMsg, getMsgData and updateBroadCast; updateObjectData returns false.
    return null;
  }
  public byte[] getMsg() {
    return null;
  }
  public MessageBase getMsgData() {
    return null;
  }
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  //MessageBase Override
  public boolean equals(MessageBase msg) {
    // Matches any RTt with the same page, whatever the account; being typed on MessageBase, it
    // does not replace equals(Object).
    if (msg != null && (msg instanceof RTt))
      return this.getPage() == ((RTt)msg).getPage();
    else
      return false;
  }
  public Object[] updateBroadCast() {
    return null;
  }

  public String getAccCode() {
    return accCode;
  }
  public String getAccID() {
    return accID;
  }
  public String getAccName() {
    return accName;
  }
  public double getApprCr() {
    return apprCr;
  }
  public double getAr() {
    return ar;
  }
  public int getCount() {
    return count;
  }
  /**
   * Returns the stored array itself, so changes to its entries are seen by this message.
   */
  public CreditAvailableAp[] getCreditAvailableAp() {
    return creditAvailableAp;
  }
  public int getLastPage() {
    return lastPage;
  }
  public double getLineAvai() {
    return lineAvai;
  }
  public int getNumAppr() {
    return numAppr;
  }
  public int getPage() {
    return page;
  }
  public double getTotalLineAppr() {
    return totalLineAppr;
  }
  public String getTraderID() {
    return traderID;
  }
  public static RTt parse(Observable o) {
    // Null unless the observable is a DataBox whose data is an RTt; otherwise returns that same
    // RTt instance.
    if (!(o instanceof DataBox)) 
      return null;
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTt)) 
      return null;
    return (RTt) ((DataBox)o).getData();
  }
  public void setAccCode(String newAccCode) {
    accCode = newAccCode;
  }
  public void setAccID(String newAccID) {
    accID = newAccID;
  }
  public void setAccName(String newAccName) {
    accName = newAccName;
  }
  public void setApprCr(double newApprCr) {
    apprCr = newApprCr;
  }
  public void setAr(double newAr) {
    ar = newAr;
  }
  public void setCount(int newCount) {
    // Sets only the number; the creditAvailableAp array is not resized.
    count = newCount;
  }
  public void setCreditAvailableAp(CreditAvailableAp[] newCreditAvailableAp) {
    creditAvailableAp = newCreditAvailableAp;
  }
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }
  public void setLineAvai(double newLineAvai) {
    lineAvai = newLineAvai;
  }
  public void setNumAppr(int newNumAppr) {
    numAppr = newNumAppr;
  }
  public void setPage(int newPage) {
    page = newPage;
  }
  public void setTotalLineAppr(double newTotalLineAppr) {
    totalLineAppr = newTotalLineAppr;
  }
  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }
}
