/*
 * Decodes a comma-separated cash-balance reply for one account into named text fields and amounts.
 * Field 0 packs the message type and a fixed-width account id, and the next 16 fields follow in a
 * set order: five text fields and eleven amounts. Amounts are parsed with StringUtils.strToDouble.
 * Replies compare equal by account id, and parse unwraps one from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVm extends OrderMessageBase{
  private String accID;
  private String T_Date;
  private double Begin_Cash_Balance;
  /**
   * T, T_1 and T_2 each hold the text field read just before the matching Settlement_Date amount.
   */
  private String T;
  private double Settlement_Date_T;
  private String T_1;
  private double Settlement_Date_T_1;
  private String T_2;
  private double Settlement_Date_T_2;
  private String CurrentDate;
  private double Cash_after_Pending;
  private double E_Payment_Intraday;
  private double E_Payment_ODD;
  private double Withdrawal_Intraday;
  private double Pending_buy_Order;
  private double Today_Net_Paid;
  private double Realtime_cash_withdrawal;


  public RVm() {
    setAppID(31);
    setMsgType("RVm");
    setMsgFlow(0);
  }
  public RVm(String request) {
    this();
    String[] param1 = FieldsList.list(request, ',');
    try{
      int i = 0;
      // Field 0 is read twice: characters 1 to 3 give the message type, and characters 4 to 13
      // give the account id, trimmed. The app id is not read from the reply, so it stays 31. A
      // field 0 shorter than 14 characters throws here, before any amount is set.
      setMsgType(param1[i].substring(1, 4));
      // Only this second read advances the index, so T_Date comes from field 1.
      setAccID(param1[i++].substring(4, 14).trim());
      setT_Date(param1[i++]);
      // Amounts go through StringUtils.strToDouble, while text fields are stored untrimmed.
      setBegin_Cash_Balance(StringUtils.strToDouble(param1[i++]));
      // Each text field is followed by its amount: T and Settlement_Date_T at fields 3 and 4, T_1
      // and its amount at 5 and 6, and T_2 and its amount at 7 and 8.
      setT(param1[i++]);
      setSettlement_Date_T(StringUtils.strToDouble(param1[i++]));
      setT_1(param1[i++]);
      setSettlement_Date_T_1(StringUtils.strToDouble(param1[i++]));
      setT_2(param1[i++]);
      setSettlement_Date_T_2(StringUtils.strToDouble(param1[i++]));
      // CurrentDate is field 9, and the seven amounts after it fill fields 10 to 16.
      setCurrentDate(param1[i++]);
      setCash_after_Pending(StringUtils.strToDouble(param1[i++]));
      setE_Payment_Intraday(StringUtils.strToDouble(param1[i++]));
      setE_Payment_ODD(StringUtils.strToDouble(param1[i++]));
      setWithdrawal_Intraday(StringUtils.strToDouble(param1[i++]));
      setPending_buy_Order(StringUtils.strToDouble(param1[i++]));
      setToday_Net_Paid(StringUtils.strToDouble(param1[i++]));
      setRealtime_cash_withdrawal(StringUtils.strToDouble(param1[i++]));
    }
    catch(Exception e){
    	IFisSystem.println("RVm Exception");
    	IFisSystem.println(e);
    }
  }
  /**
   * Overloads Object.equals; two replies match when their account ids match under Compare.equals.
   */
  public boolean equals(MessageBase object) {
    if(object==null) {
      return false;
    }
    else {
      if(object instanceof RVm) {
        return Compare.equals(getAccID(),((RVm) object).getAccID());
      }
      else {
        return false;
      }
    }
  }
  /**
   * Returns null; this class builds no outgoing bytes.
   */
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
  public boolean updateObjectData(ObjectDataBase object) {
    return false;
  }
  public void setT_Date(String t_Date) {
    T_Date = t_Date;
  }
  public String getT_Date() {
    return T_Date;
  }
  public void setBegin_Cash_Balance(double begin_Cash_Balance) {
    Begin_Cash_Balance = begin_Cash_Balance;
  }
  public double getBegin_Cash_Balance() {
    return Begin_Cash_Balance;
  }
  public void setT(String t) {
    T = t;
  }
  public String getT() {
    return T;
  }
  public void setSettlement_Date_T(double settlement_Date_T) {
    Settlement_Date_T = settlement_Date_T;
  }
  public double getSettlement_Date_T() {
    return Settlement_Date_T;
  }
  public void setSettlement_Date_T_1(double settlement_Date_T_1) {
    Settlement_Date_T_1 = settlement_Date_T_1;
  }
  public double getSettlement_Date_T_1() {
    return Settlement_Date_T_1;
  }
  public void setT_1(String t_1) {
    T_1 = t_1;
  }
  public String getT_1() {
    return T_1;
  }
  public void setT_2(String t_2) {
    T_2 = t_2;
  }
  public String getT_2() {
    return T_2;
  }
  public void setSettlement_Date_T_2(double settlement_Date_T_2) {
    Settlement_Date_T_2 = settlement_Date_T_2;
  }
  public double getSettlement_Date_T_2() {
    return Settlement_Date_T_2;
  }
  public void setCurrentDate(String currentDate) {
    CurrentDate = currentDate;
  }
  public String getCurrentDate() {
    return CurrentDate;
  }
  public void setCash_after_Pending(double cash_after_Pending) {
    Cash_after_Pending = cash_after_Pending;
  }
  public double getCash_after_Pending() {
    return Cash_after_Pending;
  }
  public void setE_Payment_Intraday(double e_Payment_Intraday) {
    E_Payment_Intraday = e_Payment_Intraday;
  }
  public double getE_Payment_Intraday() {
    return E_Payment_Intraday;
  }
  public void setE_Payment_ODD(double e_Payment_ODD) {
    E_Payment_ODD = e_Payment_ODD;
  }
  public double getE_Payment_ODD() {
    return E_Payment_ODD;
  }
  public void setWithdrawal_Intraday(double withdrawal_Intraday) {
    Withdrawal_Intraday = withdrawal_Intraday;
  }
  public double getWithdrawal_Intraday() {
    return Withdrawal_Intraday;
  }
  public void setPending_buy_Order(double pending_buy_Order) {
    Pending_buy_Order = pending_buy_Order;
  }
  public double getPending_buy_Order() {
    return Pending_buy_Order;
  }
  public void setToday_Net_Paid(double today_Net_Paid) {
    Today_Net_Paid = today_Net_Paid;
  }
  public double getToday_Net_Paid() {
    return Today_Net_Paid;
  }
  public void setRealtime_cash_withdrawal(double realtime_cash_withdrawal) {
    Realtime_cash_withdrawal = realtime_cash_withdrawal;
  }
  public double getRealtime_cash_withdrawal() {
    return Realtime_cash_withdrawal;
  }
  /**
   * Returns the RVm carried by a DataBox notification, or null when the observable is not a
   * DataBox or holds another type.
   */
  public static RVm parse(Observable object){
  	if(!(object instanceof DataBox)){
  		return null;
  	}
  	DataBox tempObj=(DataBox) object;
  	if(!(tempObj.getData() instanceof RVm)){
  		return null;
  	}
  	return (RVm)((DataBox)object).getData();
  }
/**
 * accID has no default, so it stays null until the parsing constructor or this setter gives it a
 * value.
 */
public void setAccID(String accID) {
	this.accID = accID;
}
public String getAccID() {
	return accID;
}


}
