/*
 * Builds a paged, filtered order-search request for a trader and matches replies to it by trader
 * ID. The requester constructor fills the service type and the trader ID. Callers then set filters
 * such as account, symbol, price, side, status, branch and broker, and pick a page through the
 * paging helpers. Each paging helper sets Page, RequestNo and RequestFlag before it calls
 * setRequest. getMsg writes every field in a fixed comma-separated order, so the order of its
 * appends is the message layout.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class A_A extends OrderMessageBase {
  private String AccID = "";
  private String Status = "";
  private String Price = "";
  private String TraderID = "";
  private String EnterID = "";
  private long OrderNo = 0;
  private int Page = 0;
  private int ItemPerPage = 0;
  private char Side = ' ';
  private char Quote = ' ';
  private String StockSym = "";
  private int Type = 1;
  /**
   * OrderNo_chk is public, unlike the other fields, and getMsg sends it as the second field after
   * Type.
   */
  public int OrderNo_chk  = 0 ;
  private char PutTrough = ' ';
  private int RequestNo  = 0;
  /**
   * RequestFlag is 1 after every paging helper except setRequestPreviousPage past page 2, which
   * sets it to 0.
   */
  private int RequestFlag = 1; // Turn : Next Request
  private String ServiceType = "";
  /**
   * StatusList starts null. While it is null, getMsg sends Status in the status slot; once it is
   * set, getMsg sends two spaces there and appends the list with a trailing '|' after the service
   * type.
   */
  private String StatusList ;
  
  /**
   * Each row pairs a three-character key with a '|'-separated list of three-character codes, and
   * setStatusStdx copies the list of the matching key into StatusList. The S and SX rows hold the
   * same list; only SX also sets Quote to 'Y'.
   */
  public static final String[][] _STATUS_TABLE = 
       {{"M  ", "M  |MA |MAC|MC |MD |XB |XS "}
       ,{"CP ", "PX |PXA|PXC"}
       ,{"CX ", "C  |X  |XA |XAC|XC |UX |UXA|CD |SD "}
       ,{"HX ", "OAC|OC "}
       ,{"R  ", "R  |RC "}
       ,{"S  ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS "}
       ,{"SX ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS "}};

  private long subBrk = 0;
  private int brokerNo = 0;
  private String entryTime = "";
  private long basketNo = 0;
  private String branchCode = "";
  private String CLOrderID = "";
  private boolean showCLOrderID;
  private String InstructionNo;
  private char orderType=' ';
  
  private char conditon= ' ';
  
  
  public A_A() {
    super();
    setAppID(31);
    setMsgType("A_A");
    setMsgFlow(1);
  }
  public A_A(BaseScreen requester) {
    this();
    setRequester(requester);
    // Both setServiceType overloads end in the String version, so the stored service type is 20
    // characters long.
    setServiceType(
    		requester.getApplet().getCrossSVT_Cancel());
    // The trader ID comes from the current user, and it is the value equals compares and
    // getMsgData copies into the R_A.
    setTraderID(requester.getApplet().getMsgM().getCurrentUser().getUserID());
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
  if (msg!=null) {
     if (msg instanceof R_A)
        return Compare.equals(this.getTraderID(), 
                         ((R_A)msg).getTraderID());
     }  
  return false;
  }
/**
 * @return java.lang.String
 */
public java.lang.String getAccID() {
  return AccID;
  }
/**
 * Type is private, starts at 1 and is assigned only here, so getMsg sends 1 unless this method is
 * called from within the class.
 */
private void setType(int newType) {
    Type = newType;
}
/**
 * @return long
 */
public long getBasketNo() {
    return basketNo;
}
public String getBranchCode() {
	return branchCode;
}
public int getBrokerNo() {
	return brokerNo;
}
public String getCLOrderID() {
	return CLOrderID;
}
/**
 * @return java.lang.String
 */
public java.lang.String getEnterID() {
  return EnterID;
  }
public String getEntryTime() {
	return entryTime;
}
public String getInstructionNo() {
	return InstructionNo;
}
/**
 * @return int
 */
public int getItemPerPage() {
  return ItemPerPage;
}
/**
 * @return byte[]
 */
@Override
public byte[] getMsg() {
  StringBuffer msg = new StringBuffer();
  msg.append((char) getAsciiAppID());
  msg.append(getMsgType());
  // fixed-interval request carries the interval first
  if (getRequestType() == 'F') {
     msg.append(getIntervalTime());
     msg.append(",");
  }
  msg.append(getType());
  msg.append(",");
  msg.append(getOrderNo_chk());
  msg.append(",");
  msg.append(KnFormat.toString(getTraderID(),4));
  msg.append(",");
  msg.append(getRequestNo());
  msg.append(",");
  msg.append(getRequestFlag());
  msg.append(",");
  msg.append(getPage());
  msg.append(",");
  msg.append(getItemPerPage());
  msg.append(",");
	// An empty filter is sent as an empty field; a non-empty one goes through KnFormat.toString
	// with its length: 4 for enter ID, 10 for account, 20 for symbol and 13 for price.
	if (Compare.equals(getEnterID(),"")){
		msg.append("");
	}else
		msg.append(KnFormat.toString(getEnterID(),4));
 	msg.append(",");
 	msg.append(String.valueOf(getOrderNo()));
 	msg.append(",");
 	if (Compare.equals(getAccID(),"")){
 		msg.append("");
 	}else
 		msg.append(KnFormat.toString(getAccID(),10));
 	msg.append(",");
 	if (Compare.equals(getStockSym(),"")){
 		msg.append("");
 	}else 
 		msg.append(KnFormat.toString(getStockSym(),20));
 	msg.append(",");
 	if (Compare.equals(getPrice(),"")){
 		msg.append("");
 	}else
 		msg.append(KnFormat.toString(getPrice(),13));
 	msg.append(",");
  msg.append(getSide());
  msg.append(",");
  // Status and StatusList exclude each other: once a list is set, the status slot holds two spaces
  // instead of Status.
  if (getStatusList() ==null) {
     msg.append(KnFormat.toString(getStatus(),3));
     }
  else {
     msg.append("  ");
     } 
  msg.append(","); 
  msg.append(getQuote());
  msg.append(",");
  msg.append(getPutTrough()); 
  msg.append(",");
    msg.append(getServiceType()); 
    msg.append(",");
    if (getStatusList() !=null) {
        // The list gains one extra '|' at its end, so a list copied from the R row is sent as its
        // two codes followed by a final '|'.
        msg.append(getStatusList()+'|');
    }
    
    msg.append("\n");
    msg.append(",");
    msg.append(getSubBrk());
    msg.append(",");
    msg.append(getBasketNo());
    msg.append(",");
    // branchCode must not be null, because length() is called on it. An empty code goes through
    // KnFormat.toString with length 2. A one-character code is left-padded with zeros, so 7
    // becomes "00".substring(1) + "7" = 07. Longer codes are sent unchanged.
    String branch = getBranchCode();
    if (branch.length() == 0 ) {
    	msg.append(KnFormat.toString(branch,2));
    }
    else {
    	// left-pad a one-digit branch code with zeros
    	if (branch.length() < 2) {
    		branch = "00".substring(branch.length()) + branch;
    	}
    	msg.append(branch);

    }
    msg.append(",");
    msg.append(KnFormat.toString(getEntryTime(),6));                     
    msg.append(",");
    // A broker number of 0 is sent as an empty string and any other number as its decimal text,
    // both through KnFormat.toString with length 4; for example, 123 is passed as 123.
    msg.append(KnFormat.toString(
                  (getBrokerNo() ==0) ? "" : getBrokerNo()+""
                  ,4));
     msg.append(",");  
                        
                      
     // CLOrderID is appended as it is, so a null value is written as the text null, while a null
     // InstructionNo becomes an empty field.
     msg.append(getCLOrderID()); 
     msg.append(",");
     msg.append(getInstructionNo() == null ? "" : getInstructionNo());
     msg.append(",");
     msg.append(getOrderType());
     msg.append(",");
     msg.append(getConditon());
     // The message ends with a comma after the condition character.
     msg.append(",");
     
  return msg.toString().getBytes();
  }
@Override
public MessageBase getMsgData() {
  R_A rt1 = new R_A();
  rt1.setTraderID(getTraderID());
  return rt1;  
}
/**
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
  return null;
}
/**
 * @return long
 */
public long getOrderNo() {
  return OrderNo;
  }
/**
 * @return int
 */
public int getOrderNo_chk() {
  return OrderNo_chk;
  }
/**
 * @return int
 */
public int getPage() {
  return Page;
  }
/**
 * @return java.lang.String
 */
public java.lang.String getPrice() {
  return Price;
  }
public char getPutTrough() {
  return PutTrough;
  }
/**
 * @return char
 */
public char getQuote() {
  return Quote;
  }
/**
 * @return int
 */
public int getRequestFlag() {
  return RequestFlag;
  }
/**
 * @return int
 */
public int getRequestNo() {
  return RequestNo;
  }
/**
 * @return java.lang.String
 */
public java.lang.String getServiceType() {
  return ServiceType;
  }
/**
 * @return char
 */
public char getSide() {
   return Side;
   }
/**
 * @return java.lang.String
 */
public java.lang.String getStatus() {
  return Status;
  }
/**
 * @return java.lang.String
 */
public String getStatusList() {
  return StatusList;
  }
/**
 * @return java.lang.String
 */
@Override
public String getStockSym() {
  return StockSym;
  }
/**
 * @return long
 */
public long getSubBrk() {
    return subBrk;
}
/**
 * @return java.lang.String
 */
public java.lang.String getTraderID() {
  return TraderID;
  }
/**
 * @return int
 */
public int getType() {
  return Type;
  }
public char getOrderType() {
	return orderType;
}
public boolean isShowCLOrderID() {
	return showCLOrderID;
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(java.lang.String newAccID) {
  AccID = newAccID;
  }
/**
 * @param newBasketNo long
 */
public void setBasketNo(long newBasketNo) {
    basketNo = newBasketNo;
}
public void setBranchCode(String newBranchCode) {
	branchCode = newBranchCode;
}
public void setBrokerNo(int newBrokerNo) {
	brokerNo = newBrokerNo;
}
public void setCLOrderID(String newCLOrderID) {
	CLOrderID = newCLOrderID;
}
/**
 * @param newEnterID java.lang.String
 */
public void setEnterID(java.lang.String newEnterID) {
  EnterID = newEnterID;
  }
public void setEntryTime(String newEntryTime) {
	entryTime = newEntryTime;
}
public void setInstructionNo(String newInstructionNo) {
	InstructionNo = newInstructionNo;
}
/**
 * @param newItemPerPage int
 */
public void setItemPerPage(int newItemPerPage) {
  ItemPerPage = newItemPerPage;
}
/**
 * @param newOrderNo long
 */
public void setOrderNo(long newOrderNo) {
  OrderNo = newOrderNo;
  }
/**
 * @param newOrderNo_chk int
 */
public void setOrderNo_chk(int newOrderNo_chk) {
  OrderNo_chk = newOrderNo_chk;
  }
/**
 * @param newPage int
 */
public void setPage(int newPage) {
  Page = newPage;
  }
/**
 * @param newPrice java.lang.String
 */
public void setPrice(java.lang.String newPrice) {
  Price = newPrice;
  }
public void setPutTrough(char newPutTrough) {
  PutTrough = newPutTrough;
  }
/**
 * @param newQuote char
 */
public void setQuote(char newQuote) {
  Quote = newQuote;
  }
/**
 * @param currentPage int
 * @param currentRequestNo int
 */
public void setRequestCurrentPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
  // Keeps the given page and request number and sets the flag to 1; the third argument is not
  // read.
  Page = currentPage ;
  RequestNo = currentRequestNo;
  RequestFlag = 1;
  setRequest();
  }
public void setRequestFirstPage() {
  Page = 1 ;
  RequestNo = 0;
  RequestFlag = 1 ;               // Turn the page +
  setRequest();
  }
/**
 * @param newRequestFlag int 
 */
public void setRequestFlag(int newRequestFlag) {
  RequestFlag = newRequestFlag;
  }
/**
 * @param currentPage int
 * @param currentNextRequestNo int
 */
public void setRequestNextPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
  // Moves forward one page, starting at the next request number; for example, page 3 with next
  // number 150 gives Page 4, RequestNo 150 and flag 1.
  Page = currentPage+1 ;
  RequestNo = currentNextRequestNo;
  RequestFlag = 1;
  setRequest();
  }
/**
 * @param newRequestNo int 
 */
public void setRequestNo(int newRequestNo) {
  RequestNo = newRequestNo;
  }
/**
 * @param currentPage int
 * @param currentRequestNo int
 */
public void setRequestPreviousPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
   // Pages 1 and 2 both go back to the first-page state. From page 5 with request number 200, it
   // gives Page 4, RequestNo 200 and flag 0; this is the only paging helper that sets flag 0.
   if (currentPage <= 2 ){
        Page = 1;
        RequestNo = 0;
        RequestFlag = 1;    // previous of 2 equal to next of 1
   }
   else {
      Page = currentPage -1 ;
      RequestNo = currentRequestNo;        
      RequestFlag = 0;
   }
  setRequest();
  }
/**
 * @param newServiceType char[]
 */
public void setServiceType(char newServiceType[]) {
    // Copies the characters one by one into a string and stores it through the String overload, so
    // the same 20-character rule applies.
    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType.length);
    for (int i=0; i<newServiceType.length; i++) {
        serviceTypeBuffer.append( newServiceType[i]);
    }
    setServiceType(serviceTypeBuffer.toString());     
}
/**
 * Stores the service type cut or space-padded to 20 characters.
 * @param newServiceType java.lang.String
 */
public void setServiceType(java.lang.String newServiceType) {
    StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType);

    // Longer values are cut to 20 characters. The loop then starts at the original length, so it
    // adds spaces only to shorter values; for example, AB gets 18 spaces.
    if (serviceTypeBuffer.length() > 20) {
        serviceTypeBuffer.setLength(20); 
    }
    for (int i=newServiceType.length(); i<20; i++) {
        serviceTypeBuffer.append(' ');
    }
    ServiceType = serviceTypeBuffer.toString();     
}
public void setShowCLOrderID(boolean newShowCLOrderID) {
	showCLOrderID=newShowCLOrderID;
}
/**
 * @param newSide char
 */
public void setSide(char newSide) {
   Side = newSide;
}
/**
 * @param newStatus java.lang.String
 */
public void setStatus(java.lang.String newStatus) {
  Status = newStatus;
  }
/**
 * @param newStatusList java.lang.String
 */
public void setStatusList(String newStatusList) {
  StatusList = newStatusList;
  }
  
/**
 * Scans _STATUS_TABLE from its last row to its first, comparing each key, ignoring case, with
 * newStatus passed through KnFormat.toString with length 3. On a match it replaces StatusList with
 * that row's list, sets Quote to 'Y' when the trimmed status is SX in any case, and sets i to -1
 * to end the loop. With no match, StatusList stays as it was.
 */
public void setStatusStdx(String newStatus) {
    for (int i= _STATUS_TABLE.length-1; i>=0; i--) {        
        if ( _STATUS_TABLE[i][0].equalsIgnoreCase(KnFormat.toString(newStatus,3))) {
            StatusList = _STATUS_TABLE[i][1];
            if (newStatus.trim().equalsIgnoreCase("SX")) Quote='Y';
            i=-1;
        }
    }
}
/**
 * @param newStockSym java.lang.String
 */
public void setStockSym(String newStockSym) {
  StockSym = newStockSym;
}

public void setSubBrk(long newSubBrk) {
	subBrk = newSubBrk;
}
/**
 * @param newTraderID java.lang.String
 */
public void setTraderID(java.lang.String newTraderID) {
  TraderID = newTraderID;
}
public void setOrderType(char orderType) {
	this.orderType = orderType;
}

/**
 * @param newStatus java.lang.String
 */
public void StatusList_Append(String newStatus) {
  // A null or empty list is replaced by newStatus; otherwise '|' and newStatus are added, so
  // appending X and then Y gives X|Y.
  if (StatusList ==null || StatusList.equals("")) {
      StatusList =newStatus;
  }
  else {
      StatusList += '|'+newStatus;
  }
}
  public void StatusList_Clear() {
  // Setting the list back to null makes getMsg send the single Status value again.
  StatusList = null;
}
/**
 * @return Object[]
 */
@Override
public Object[] updateBroadCast() {

	return null;
}
/**
 * @param toObjectData ObjectDataBase
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
  return false;
}



public char getConditon() {
	return conditon;
}


public void setConditon(char conditon) {
	this.conditon = conditon;
}
}
