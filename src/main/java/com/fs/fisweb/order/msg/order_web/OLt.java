/*
 * Serializes a record of fixed-width fields: identifiers for trader, order, account, status and
 * action, followed by eight position quantities. The setters fill the fields and only getMsg reads
 * them back. equals always returns false, and getMsgData, getObjectDatas and updateBroadCast
 * return null, so an instance never matches or updates another message. The constructors set app
 * ID 31, type "OLt" and flow 5.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class OLt extends OrderMessageBase {
  /**
   * No field here has an initial value, so when getMsg runs, unset strings are null and unset
   * numbers and chars are zero.
   */
  private String traderID ;
	private int orderNo ;
	private String subBrkID;
	private String trusteeID;
	private String accID ;
	private char accType ;
	private String orderStatus ;
	private char action ;
	private long brkPort ;	// 	1)整筆委託剩餘脈動量
						//	2)新增或取消時營業員部位
						//	3)成交、改量、修改時不支援
  private long brkClient ;	// 	1)營業員客戶部位
						//	2)如新增或取消時，表取消成交回報量
  private long brkMutual ;	// 	1)營業員相互部位
						//	2)如新增或取消時，表證明量
  private long brkForeign ;	// 	1)僅"M回報"新股委託時(意向調查)之實際認購數量
						//	2)否則僅限核心，取消成交回報量
	private long subPort ;	// 	1)整筆委託剩餘脈動量
						//	2)如新增或取消時，表子帳戶部位
  private long subClient ;	// 	1)子帳戶客戶部位
						//	2)如新增或取消時，表取消成交回報量
  private long subMutual ;	// 	子帳戶相互部位
  private long subForeign ;	//  僅核心，取消成交回報量

	public OLt(){
		setAppID(31);
		setMsgType("OLt");
		setMsgFlow(5);
	}
	/**
	 * Unlike the OGt and ONt screen constructors, this one does not call setFisUrl, and getMsg
	 * writes no URL column.
	 */
	public OLt(BaseScreen screen){
		this();
		setRequester(screen);
	}
	public OLt(String msg)
	{
		super(msg);
	}

	/**
	 * Never matches any message, not even another OLt with identical fields.
	 */
	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public char getAction() {
		return action;
	}

	public long getBrkClient() {
		return brkClient;
	}

	public long getBrkForeign() {
		return brkForeign;
	}

	public long getBrkMutual() {
		return brkMutual;
	}

	public long getBrkPort() {
		return brkPort;
	}

	/**
	 * Appends the fields in a fixed order with no separators. The order number is an int that is
	 * widened to long for KnFormat.getLong at width 8. All eight quantities use width 8, in the
	 * order broker port, client, mutual, foreign, then sub-account port, client, mutual, foreign.
	 * Changing this order changes the layout the receiver reads.
	 */
	@Override
	public byte[] getMsg() {
	    StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getTraderID(), 10));
		msg.append(KnFormat.getLong(this.getOrderNo(),8));
		msg.append(KnFormat.toString(this.getAccID(),10));
		msg.append(this.getAccType());
		// Status gets width 3, while action is a single raw character.
		msg.append(KnFormat.toString(this.getOrderStatus(),3));
		msg.append(this.getAction());
		msg.append(KnFormat.toString(this.getSubBrkID(), 2));
		msg.append(KnFormat.toString(this.getTrusteeID(), 2));
		msg.append(KnFormat.getLong(this.getBrkPort(),8));
		msg.append(KnFormat.getLong(this.getBrkClient(),8));
		msg.append(KnFormat.getLong(this.getBrkMutual(),8));
		msg.append(KnFormat.getLong(this.getBrkForeign(),8));
		msg.append(KnFormat.getLong(this.getSubPort(),8));
		msg.append(KnFormat.getLong(this.getSubClient(),8));
		msg.append(KnFormat.getLong(this.getSubMutual(),8));
		msg.append(KnFormat.getLong(this.getSubForeign(),8));
	    return msg.toString().getBytes();
	}
	
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getSubBrkID() {
		return subBrkID;
	}

	public long getSubClient() {
		return subClient;
	}

	public long getSubForeign() {
		return subForeign;
	}

	public long getSubMutual() {
		return subMutual;
	}

	public long getSubPort() {
		return subPort;
	}

	public String getTraderID() {
		return traderID;
	}

	public String getTrusteeID() {
		return trusteeID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setAction(char newAction) {
		action = newAction;
	}

	public void setBrkClient(long newBrkClient) {
		brkClient = newBrkClient;
	}

	public void setBrkForeign(long newBrkForeign) {
		brkForeign = newBrkForeign;
	}

	public void setBrkMutual(long newBrkMutual) {
		brkMutual = newBrkMutual;
	}

	public void setBrkPort(long newBrkPort) {
		brkPort = newBrkPort;
	}

	public void setOrderNo(int newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setOrderStatus(String newOrderStatus) {
		orderStatus = newOrderStatus;
	}

	public void setSubBrkID(String newSubBrkID) {
		subBrkID = newSubBrkID;
	}

	public void setSubClient(long newSubClient) {
		subClient = newSubClient;
	}

	public void setSubForeign(long newSubForeign) {
		subForeign = newSubForeign;
	}

	public void setSubMutual(long newSubMutual) {
		subMutual = newSubMutual;
	}

	public void setSubPort(long newSubPort) {
		subPort = newSubPort;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setTrusteeID(String newTrusteeID) {
		trusteeID = newTrusteeID;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
