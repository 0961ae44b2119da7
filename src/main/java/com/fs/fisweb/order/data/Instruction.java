/*
 * Mutable record of one instruction: account, stock, side, requested and matched volumes, prices,
 * dates and a set of one-character flags. Its one-character status codes are the ST_ constants
 * below. Every setter stores its value as given except setChangeBoard, which substitutes 'N' when
 * the value is blank. Nothing checks that the volumes add up or that the flags hold known codes.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.StringUtils;

public class Instruction {
  /**
   * The String fields other than TTF and TradingNoteText start as null, so callers must set them
   * before dereferencing them.
   */
  private String InstructNo;
  private String Account;
  /**
   * side, Case and instructionFlag start as a space, while CloseInstruction starts as the char
   * zero value, so "unset" looks different between them.
   */
  private char side = ' ';
  private String Stock;
  private long ReqVolume;
  private double ReqPrice;
  private double AvgPrice;
  private long LockVolume;
  private long Match;
  private long UnMatch;
  private String Due_Date;
  private long AccMatch;
  private String Enter_ID;
  private char Case = ' ';
  private String TTF = "";
  private String ReqCondPrice;
  /**
   * Complete, changeAccount, Edit and Renew default to false.
   */
  private boolean Complete = false;
  private char CloseInstruction;
  private boolean changeAccount;
  private boolean Edit;
  private char instructionFlag = ' ';
  private boolean Renew;
  /**
   * Both places start as 'S', and ChangeBoard and NoteFlag start as 'N'.
   */
  private char InstructionPlace = 'S';
  private char TradingPlace = 'S';
  private char ChangeBoard = 'N';
  private char NoteFlag = 'N'; 
  private String TradingNoteText ="";
  /**
   * ST_OPEN 'order show on queue <br>
   * ST_CLOSE 'order has been close <br>
   * ST_COMPLETE 'order filled <br>
   * ST_CANCEL_COMPLETE 'cancel completed <br>
   * ST_REJECT 'reject by system <br>
   * ST_PENDING_CHG 'waiting change
   */
  public static final char ST_OPEN            = 'O';
  public static final char ST_CLOSE           = 'T';
  public static final char ST_COMPLETE        = 'F';
  public static final char ST_CANCEL_COMPLETE = 'X';
  public static final char ST_REJECT          = 'R';
  public static final char ST_PENDING_CHG     = 'C';
  /**
   * Codes left out of the Javadoc above. Case matters: 'a' and 'A', and 't' and 'T', are distinct
   * states.
   */
  public static final char ST_PENDING_CANCEL  = 'W';
  public static final char ST_PENDING_CANCEL_FIX  = 'P';
  public static final char ST_OPEN_ALLOCATE  = 'a';
  public static final char ST_CLOSE_ALLOCATE = 't';
  public static final char ST_COMPLETE_ALLOCATE = 'A';


  public String getTradingNoteText() {
    return TradingNoteText;
  }

  public void setTradingNoteText(String tradingNoteText) {
    TradingNoteText = tradingNoteText;
  }

  public long getAccMatch() {
    return AccMatch;
  }

  public String getAccount() {
    return Account;
  }

  public double getAvgPrice() {
    return AvgPrice;
  }

  public char getCase() {
    return Case;
  }

  public char getChangeBoard() {
    return ChangeBoard;
  }

  public char getCloseInstruction() {
    return CloseInstruction;
  }

  public String getDue_Date() {
    return Due_Date;
  }

  public String getEnter_ID() {
    return Enter_ID;
  }

  public char getInstructionFlag() {
    return instructionFlag;
  }

  public char getInstructionPlace() {
    return InstructionPlace;
  }

  public String getInstructNo() {
    return InstructNo;
  }

  public long getLockVolume() {
    return LockVolume;
  }

  public long getMatch() {
    return Match;
  }

  public char getNoteFlag() {
    return NoteFlag;
  }

  public String getReqCondPrice() {
    return ReqCondPrice;
  }

  public double getReqPrice() {
    return ReqPrice;
  }

  public long getReqVolume() {
    return ReqVolume;
  }

  public char getSide() {
    return side;
  }

  public String getStock() {
    return Stock;
  }

  public char getTradingPlace() {
    return TradingPlace;
  }

  public String getTTF() {
    return TTF;
  }

  public long getUnMatch() {
    return UnMatch;
  }

  public boolean isChangeAccount() {
    return changeAccount;
  }

  public boolean isComplete() {
    return Complete;
  }

  public boolean isEdit() {
    return Edit;
  }

  public boolean isRenew() {
    return Renew;
  }

  public void setAccMatch(long newAccMatch) {
    AccMatch = newAccMatch;
  }

  public void setAccount(String newAccount) {
    Account = newAccount;
  }

  public void setAvgPrice(double newAvgPrice) {
    AvgPrice = newAvgPrice;
  }

  public void setCase(char newCase) {
    Case = newCase;
  }

  public void setChangeAccount(boolean newChangeAccount) {
    changeAccount = newChangeAccount;
  }

  public void setChangeBoard(char newChangeBoard) {
    ChangeBoard = newChangeBoard;
    // A char concatenated with "" becomes a one-character string; when StringUtils.blank reports
    // it blank, the flag falls back to 'N', its initial value.
    if ( StringUtils.blank(ChangeBoard + "") ) {
      ChangeBoard = 'N';
    }
  }

  public void setCloseInstruction(char newCloseInstruction) {
    CloseInstruction = newCloseInstruction;
  }

  public void setComplete(boolean newComplete) {
    Complete = newComplete;
  }

  public void setDue_Date(String newDue_Date) {
    Due_Date = newDue_Date;
  }

  public void setEdit(boolean newEdit) {
    Edit = newEdit;
  }

  public void setEnter_ID(String newEnter_ID) {
    Enter_ID = newEnter_ID;
  }

  public void setInstructionFlag(char newInstructionFlag) {
    instructionFlag = newInstructionFlag;
  }

  public void setInstructionPlace(char newInstructionPlace) {
    InstructionPlace = newInstructionPlace;
  }

  public void setInstructNo(String newInstructNo) {
    InstructNo = newInstructNo;
  }

  public void setLockVolume(long newLockVolume) {
    LockVolume = newLockVolume;
  }

  public void setMatch(long newMatch) {
    Match = newMatch;
  }

  public void setNoteFlag(char newNoteFlag) {
    NoteFlag = newNoteFlag;
  }

  public void setRenew(boolean newRenew) {
    Renew = newRenew;
  }

  public void setReqCondPrice(String newReqCondPrice) {
    ReqCondPrice = newReqCondPrice;
  }

  public void setReqPrice(double newReqPrice) {
    ReqPrice = newReqPrice;
  }

  public void setReqVolume(long newReqVolume) {
    ReqVolume = newReqVolume;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setStock(String newStock) {
    Stock = newStock;
  }

  public void setTradingPlace(char newTradingPlace) {
    TradingPlace = newTradingPlace;
  }

  public void setTTF(String newTTF) {
    TTF = newTTF;
  }

  public void setUnMatch(long newUnMatch) {
    UnMatch = newUnMatch;
  }
}
