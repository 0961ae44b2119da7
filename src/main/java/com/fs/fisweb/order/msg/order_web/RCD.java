/*
 * Holds a cash-balance reply for one account, parsed from a comma-separated message and handed to
 * listeners through a DataBox via parse. The constructor takes the message type and a one-digit
 * result from the first field. It then reads the account ID, fifteen amounts and three settlement
 * dates by fixed position. Amounts go through StringUtils.strToDouble, while the dates are kept as
 * raw strings. Equality is by account ID only, and the outbound accessors return null or false.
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

public class RCD extends OrderMessageBase{
	//message application level
	private long result;
	private String accID;
	/**
	 * The amounts from initialCashBalance through cashbalanceT2 are filled in declaration order
	 * from message fields 2 to 16.
	 */
	private double initialCashBalance;
	private double settleCashT;
	private double settleCashT1;
	private double withdrawalT;
	private double withdrawalT1;
	private double intradayDepositAmt;
	private double pendingBuyOrder;
	private double todayNetBuy;
	private double todayNetSell;
	private double intradayWithdrawalAmt;
	private double AdvwithdrawT1;
	private double AdvwithdrawT2;
	private double cashbalanceWithdraw; 
	private double cashbalanceT1;
	private double cashbalanceT2;
	/**
	 * Settlement dates come from message fields 17 to 19 and are stored unparsed.
	 */
	private String setttlementDateT;
	private String setttlementDateT1;
	private String setttlementDateT2;

	/**
	 * Fixes app ID 31, type RCD and flow 0; the parsing constructor runs this first and then
	 * overwrites only the type.
	 */
	public RCD(){
		this.setAppID(31);
		this.setMsgType("RCD");
		this.setMsgFlow(0);
	}
	public RCD(String msg){
		this();
		// The split happens before the try, so only failures in the field reads below are caught
		// and logged.
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try{
			  // Example first field "1RCD0": characters 1 to 3 give type "RCD" and character 4
			  // gives result 0. Unlike RBV, the leading app digit is not read, so app ID stays 31.
			  setMsgType(fields[0].substring(1,4));
			  setResult(StringUtils.strToLong(fields[0].substring(4,5)));
			  // Field 1 is stored as the account ID exactly as split, without trimming.
			  setAccID(fields[1]);
			  setInitialCashBalance(StringUtils.strToDouble(fields[2]));
			  setSettleCashT(StringUtils.strToDouble(fields[3]));
			  setSettleCashT1(StringUtils.strToDouble(fields[4]));
			  setWithdrawalT(StringUtils.strToDouble(fields[5]));
			  setWithdrawalT1(StringUtils.strToDouble(fields[6]));
			  setIntradayDepositAmt(StringUtils.strToDouble(fields[7]));
			  setPendingBuyOrder(StringUtils.strToDouble(fields[8]));
			  setTodayNetBuy(StringUtils.strToDouble(fields[9]));
			  setTodayNetSell(StringUtils.strToDouble(fields[10]));
			  setIntradayWithdrawalAmt(StringUtils.strToDouble(fields[11]));
			  setAdvwithdrawT1(StringUtils.strToDouble(fields[12]));
			  setAdvwithdrawT2(StringUtils.strToDouble(fields[13]));
			  setCashbalanceWithdraw(StringUtils.strToDouble(fields[14]));
			  setCashbalanceT1(StringUtils.strToDouble(fields[15]));
			  setCashbalanceT2(StringUtils.strToDouble(fields[16]));
			  // The three dates are copied as text with no format check.
			  setSetttlementDateT(fields[17]);
			  setSetttlementDateT1(fields[18]);
			  setSetttlementDateT2(fields[19]);
			  
		}catch(Exception e){
			// A short message, such as one with 10 fields, fails at the first missing index. The
			// fields set up to that point stay set, and the rest keep 0.0 or null.
			IFisSystem.println("RCD Exception");
			IFisSystem.println(e);
		}
	}
	/**
	 * Returns false for null or any non-RCD message; otherwise only the account IDs are compared.
	 */
	public boolean equals(MessageBase msg){
		if(msg == null||(msg instanceof RCD) == false)
				return false;
		return Compare.equals(this.getAccID(),((RCD)msg).getAccID());
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}
	public long getResult() {
		return result;
	}
	public void setResult(long result) {
		this.result = result;
	}
  public double getInitialCashBalance() {
    return initialCashBalance;
  }
  public void setInitialCashBalance(double initialCashBalance) {
    this.initialCashBalance = initialCashBalance;
  }
  public double getSettleCashT() {
    return settleCashT;
  }
  public void setSettleCashT(double settleCashT) {
    this.settleCashT = settleCashT;
  }
  public double getSettleCashT1() {
    return settleCashT1;
  }
  public void setSettleCashT1(double settleCashT1) {
    this.settleCashT1 = settleCashT1;
  }
  public double getWithdrawalT() {
    return withdrawalT;
  }
  public void setWithdrawalT(double withdrawalT) {
    this.withdrawalT = withdrawalT;
  }
  public double getWithdrawalT1() {
    return withdrawalT1;
  }
  public void setWithdrawalT1(double withdrawalT1) {
    this.withdrawalT1 = withdrawalT1;
  }
  public double getIntradayDepositAmt() {
    return intradayDepositAmt;
  }
  public void setIntradayDepositAmt(double intradayDepositAmt) {
    this.intradayDepositAmt = intradayDepositAmt;
  }
  public double getPendingBuyOrder() {
    return pendingBuyOrder;
  }
  public void setPendingBuyOrder(double pendingBuyOrder) {
    this.pendingBuyOrder = pendingBuyOrder;
  }
  public double getTodayNetBuy() {
    return todayNetBuy;
  }
  public void setTodayNetBuy(double todayNetBuy) {
    this.todayNetBuy = todayNetBuy;
  }
  public double getTodayNetSell() {
    return todayNetSell;
  }
  public void setTodayNetSell(double todaynetSell) {
    this.todayNetSell = todaynetSell;
  }
  public double getIntradayWithdrawalAmt() {
    return intradayWithdrawalAmt;
  }
  public void setIntradayWithdrawalAmt(double intradayWithdrawalAmt) {
    this.intradayWithdrawalAmt = intradayWithdrawalAmt;
  }
	public double getAdvwithdrawT1() {
		return AdvwithdrawT1;
	}
	public void setAdvwithdrawT1(double advwithdrawT1) {
		AdvwithdrawT1 = advwithdrawT1;
	}
	public double getAdvwithdrawT2() {
		return AdvwithdrawT2;
	}
	public void setAdvwithdrawT2(double advwithdrawT2) {
		AdvwithdrawT2 = advwithdrawT2;
	}
	public double getCashbalanceWithdraw() {
		return cashbalanceWithdraw;
	}
	public void setCashbalanceWithdraw(double cashbalanceWithdraw) {
		this.cashbalanceWithdraw = cashbalanceWithdraw;
	}
	public double getCashbalanceT1() {
		return cashbalanceT1;
	}
	public void setCashbalanceT1(double cashbalanceT1) {
		this.cashbalanceT1 = cashbalanceT1;
	}
	public double getCashbalanceT2() {
		return cashbalanceT2;
	}
	public void setCashbalanceT2(double cashbalanceT2) {
		this.cashbalanceT2 = cashbalanceT2;
	}
	/**
	 * Returns the RCD carried by a DataBox update, or null when the observable is not a DataBox or
	 * holds other data.
	 */
	public static RCD parse(Observable o){
		if(!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RCD))
			return null;
		return (RCD)((DataBox)o).getData();
	}
	public void setAccID(String accID) {
		this.accID = accID;
	}
	public String getAccID() {
		return accID;
	}
	public String getSetttlementDateT() {
		return setttlementDateT;
	}
	public void setSetttlementDateT(String setttlementDateT) {
		this.setttlementDateT = setttlementDateT;
	}
	public String getSetttlementDateT1() {
		return setttlementDateT1;
	}
	public void setSetttlementDateT1(String setttlementDateT1) {
		this.setttlementDateT1 = setttlementDateT1;
	}
	public String getSetttlementDateT2() {
		return setttlementDateT2;
	}
	public void setSetttlementDateT2(String setttlementDateT2) {
		this.setttlementDateT2 = setttlementDateT2;
	}
}
