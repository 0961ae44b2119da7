package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ABV extends OrderMessageBase {

	private int Type=1;
	private long orderChk;
	private String viewverID;
	private long requestNo;
	private long requestFlag;
	private long reqPage;
	private long reqPSize;
	private String reqEnterID;
	private long reqOrderNo;
	private String reqAccID;
	private String reqSymbol;
	private String reqPrice;
	private char reqSide;
	private String reqStatus;
	private char reqQuote;
	private String reqOrderType;
	private String reqServiceTypeList;
	private String reqStatusList;
	private long reqBrokerOrderNo;
	private long reqBasketOrderNo;
	private String reqBranchCode;
	private String reqEntryTime;
	private long reqBrokerID;
	private String reqCL_OrderID;
	private String reqInstructionID;
	private char reqShortSaleFlag=' ';
	private char reqCondition=' ';

	public ABV(){

    	this.setAppID(31);
        this.setMsgType("ABV");
        this.setMsgFlow(1);

    }

	public ABV(BaseScreen requester){
		this();
		this.setRequester(requester);
	}

    public boolean equals(MessageBase msg) {

		if (msg!=null && msg instanceof RBV){

				return Compare.equals(this.getViewverID(),((RBV) msg).getViewerID());
			
       }
     return false;
    }

    public byte[] getMsg() {

        StringBuffer msg = new StringBuffer();

        msg.append((char) this.getAsciiAppID());
        msg.append(this.getMsgType()); 
        
        if (this.getRequestType()=='F'){
        	msg.append(this.getIntervalTime()); 
        	msg.append(","); 	
        }        
        msg.append(this.getType()); 
        msg.append(","); 
        msg.append(this.getOrderChk()); 
        msg.append(","); 
        msg.append(KnFormat.toString(this.getViewverID(),4)); 
        msg.append(","); 
        msg.append(this.getRequestNo()); 
        msg.append(","); 
        msg.append(this.getRequestFlag());
        msg.append(","); 
        msg.append(this.getReqPage()); 
        msg.append(","); 
        msg.append(this.getReqPSize()); 
        msg.append(","); 
        
        if (Compare.equals(this.getReqEnterID(),""))
        	msg.append(""); 
        else
        	msg.append(KnFormat.toString(this.getReqEnterID(),4)); 
        
        msg.append(","); 
        msg.append(this.getReqOrderNo()); 
		msg.append(","); 
		
		if (Compare.equals(this.getReqAccID(),""))
			msg.append("");
		else
			msg.append(KnFormat.toString(this.getReqAccID(),10));
		
		msg.append(",");
			
		if (Compare.equals(this.getReqSymbol(),""))
			msg.append("");
		else
			msg.append(KnFormat.toString(this.getReqSymbol(),20));
		
		msg.append(","); 

		if (Compare.equals(this.getReqPrice(),""))
			msg.append("");
		else
			msg.append(KnFormat.toString(this.getReqPrice(),13));
		
		msg.append(",");
		msg.append(this.getReqSide()); 
		msg.append(","); 

		if (this.getReqStatusList()==null)
			msg.append(KnFormat.toString(this.getReqStatus(),3));
		else
			msg.append("  ");
									
		msg.append(","); 
		msg.append(this.getReqQuote()); 
		msg.append(",");
		msg.append(this.getReqOrderType());
		msg.append(","); 
		msg.append(this.getReqServiceTypeList()); 
		msg.append(","); 
        	
        if (this.getReqStatusList()!=null)
        	msg.append(this.getReqStatusList()+'|');
        
        msg.append("\n");
        
		msg.append(",");
		msg.append(this.getReqBrokerOrderNo());
		msg.append(",");
		msg.append(this.getReqBasketOrderNo());
		msg.append(",");
		String branch = this.getReqBranchCode();
		if (branch.length()==0)
			msg.append(KnFormat.toString(branch,2));
		else{
			// left-pad the branch code with zeros to two digits
			if (branch.length()<2)
				branch="00".substring(branch.length())+branch;			
			msg.append(branch);		
		}

		msg.append(",");
		msg.append(KnFormat.toString(this.getReqEntryTime(),6));
		msg.append(",");
		msg.append(KnFormat.toString((this.getReqBrokerOrderNo()==0) ? "": this.getReqBrokerOrderNo()+"",4));					
		msg.append(",");
		msg.append(this.getReqCL_OrderID());
		msg.append(",");
		msg.append(this.getReqInstructionID());
		msg.append(",");
		msg.append(this.getReqShortSaleFlag()=='\u0000'? ' ':this.getReqShortSaleFlag());
		msg.append(",");
		msg.append(this.getReqCondition()=='\u0000'? ' ':this.getReqCondition());
		msg.append(","); 
		
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {

        RBV rbv = new RBV();
        rbv.setViewerID(this.getViewverID()); 
        return rbv;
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

	public long getOrderChk() {
		return orderChk;
	}

	public void setOrderChk(long orderChk) {
		this.orderChk = orderChk;
	}

	public String getViewverID() {
		return viewverID;
	}

	public void setViewverID(String viewverID) {
		this.viewverID = viewverID;
	}

	public long getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(long requestNo) {
		this.requestNo = requestNo;
	}

	public long getRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(long requestFlag) {
		this.requestFlag = requestFlag;
	}

	public long getReqPage() {
		return reqPage;
	}

	public void setReqPage(long reqPage) {
		this.reqPage = reqPage;
	}

	public long getReqPSize() {
		return reqPSize;
	}

	public void setReqPSize(long reqPSize) {
		this.reqPSize = reqPSize;
	}

	public String getReqEnterID() {
		return reqEnterID;
	}

	public void setReqEnterID(String reqEnterID) {
		this.reqEnterID = reqEnterID;
	}

	public long getReqOrderNo() {
		return reqOrderNo;
	}

	public void setReqOrderNo(long reqOrderNo) {
		this.reqOrderNo = reqOrderNo;
	}

	public String getReqAccID() {
		return reqAccID;
	}

	public void setReqAccID(String reqAccID) {
		this.reqAccID = reqAccID;
	}

	public String getReqSymbol() {
		return reqSymbol;
	}

	public void setReqSymbol(String reqSymbol) {
		this.reqSymbol = reqSymbol;
	}

	public String getReqPrice() {
		return reqPrice;
	}

	public void setReqPrice(String reqPrice) {
		this.reqPrice = reqPrice;
	}

	public char getReqSide() {
		return reqSide;
	}

	public void setReqSide(char reqSide) {
		this.reqSide = reqSide;
	}

	public String getReqStatus() {
		return reqStatus;
	}

	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}

	public char getReqQuote() {
		return reqQuote;
	}

	public void setReqQuote(char reqQuote) {
		this.reqQuote = reqQuote;
	}

	public String getReqOrderType() {
		return reqOrderType;
	}

	public void setReqOrderType(String reqOrderType) {
		this.reqOrderType = reqOrderType;
	}

	public String getReqServiceTypeList() {
		return reqServiceTypeList;
	}

	public void setReqServiceTypeList(String reqServiceTypeList) {
		this.reqServiceTypeList = reqServiceTypeList;
	}

	public String getReqStatusList() {
		return reqStatusList;
	}

	public void setReqStatusList(String reqStatusList) {
		this.reqStatusList = reqStatusList;
	}

	public long getReqBrokerOrderNo() {
		return reqBrokerOrderNo;
	}

	public void setReqBrokerOrderNo(long reqBrokerOrderNo) {
		this.reqBrokerOrderNo = reqBrokerOrderNo;
	}

	public long getReqBasketOrderNo() {
		return reqBasketOrderNo;
	}

	public void setReqBasketOrderNo(long reqBasketOrderNo) {
		this.reqBasketOrderNo = reqBasketOrderNo;
	}

	public String getReqBranchCode() {
		return reqBranchCode;
	}

	public void setReqBranchCode(String reqBranchCode) {
		this.reqBranchCode = reqBranchCode;
	}

	public String getReqEntryTime() {
		return reqEntryTime;
	}

	public void setReqEntryTime(String reqEntryTime) {
		this.reqEntryTime = reqEntryTime;
	}

	public long getReqBrokerID() {
		return reqBrokerID;
	}

	public void setReqBrokerID(long reqBrokerID) {
		this.reqBrokerID = reqBrokerID;
	}

	public String getReqCL_OrderID() {
		return reqCL_OrderID;
	}

	public void setReqCL_OrderID(String reqCL_OrderID) {
		this.reqCL_OrderID = reqCL_OrderID;
	}

	public String getReqInstructionID() {
		return reqInstructionID;
	}

	public void setReqInstructionID(String reqInstructionID) {
		this.reqInstructionID = reqInstructionID;
	}
	
	public char getReqShortSaleFlag() {
		return reqShortSaleFlag;
	}

	public void setReqShortSaleFlag(char reqShortSaleFlag) {
		this.reqShortSaleFlag = reqShortSaleFlag;
	}

	public char getReqCondition() {
		return reqCondition;
	}

	public void setReqCondition(char reqCondition) {
		this.reqCondition = reqCondition;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

}
