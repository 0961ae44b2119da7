/*
 * Decodes a text reply into a page of order-confirmation rows for one account, held as
 * OrdersConfirmT objects. The parsing constructor splits the reply on '*' into records. The first
 * record carries the message code, screen index, account and paging counts, and each later record
 * carries one row split on ','. A row that repeats the previous row's order number keeps only its
 * own match volume and deal price, with the order's own fields blanked. The public field
 * oldOrderNo carries that previous number from row to row. The static parse method recovers a
 * decoded reply from a DataBox notification, and equals matches replies by account and screen
 * index.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVk extends OrderMessageBase {
	private String accID;
	private int page;
	private int lastPage;
	private int count;
	private OrdersConfirmT[] ordersConfirm;
	/**
	 * Order number of the last row parsed with full order fields. It starts at 0, so a leading row
	 * whose order number is 0 is treated as a repeat and blanked.
	 */
	public long oldOrderNo;
	private int screenIndex;
	public RVk() {
		accID = "";
		ordersConfirm = null;
		oldOrderNo=0;
		screenIndex=0;
		setAppID(31);
		setMsgType("RVk");
		setMsgFlow(0);
	}
	public RVk(String request) {
		this();
		// Record 0 is the header and records 1 to count hold one row each, so a reply with fewer
		// records than count throws and is caught below.
		String[] pointer = FieldsList.list(request ,'*');
		try {
			String[] param1 = FieldsList.list(pointer[0] ,',');
			// Header field 0 packs a one-digit app id, a three-character message type and the
			// screen index; e.g. "3RVk2" gives app id 3, type "RVk" and screen index 2.
			setAppID(param1[0].charAt(0)-'0');
			setMsgType(param1[0].substring(1,4));
			setScreenIndex(StringUtils.strToInt(param1[0].substring(4)));
			setAccID(param1[1].trim());
			setPage(StringUtils.strToInt(param1[2]));
			setLastPage(StringUtils.strToInt(param1[3]));
			setCount(StringUtils.strToInt(param1[4]));
			int startPoint = 1;
			ordersConfirm = new OrdersConfirmT[getCount()];
			for(int i=0; i<getCount(); i++) {
				// Field 0 of each row record is never read; the index starts at 1, the order
				// number.
				int t=1;
				param1 = FieldsList.list(pointer[startPoint++] ,',');
				ordersConfirm[i] = new OrdersConfirmT();
				ordersConfirm[i].setAccID(getAccID());
				long orderNo = StringUtils.strToLong(param1[t++]);
				// A row with the same order number as the row before is a further match of that
				// order. E.g. order numbers 101, 101, 102 give a full row, then a row with order
				// number 0 and blank order fields, then another full row.
				if (orderNo != oldOrderNo){
					ordersConfirm[i].setOrderNo(orderNo);
					ordersConfirm[i].setSide(param1[t++].charAt(0));
					ordersConfirm[i].setStatusCode(StringUtils.strToInt(
							param1[t++]));
					ordersConfirm[i].setSecSymbol(param1[t++].trim());
					ordersConfirm[i].setVolume(StringUtils.strToLong(param1[t++]));
					ordersConfirm[i].setOrderPrice(param1[t++].trim());	
				}
				else{
					ordersConfirm[i].setOrderNo(0);
					ordersConfirm[i].setSide(' ');
					// The index still steps over each skipped field, so match volume and deal
					// price below come from the same positions (fields 7 and 9) as in a full row.
					t++;
					ordersConfirm[i].setStatusCode(0);
					t++;
					ordersConfirm[i].setSecSymbol("");
					t++;
					ordersConfirm[i].setVolume(0);
					t++;
					ordersConfirm[i].setOrderPrice("");	
					t++;
				}
				ordersConfirm[i].setMatchVolume(StringUtils.strToLong(param1[t++]));				
				if (orderNo != oldOrderNo){
					ordersConfirm[i].setSumDealVolume(StringUtils.strToLong(param1[t]));
				}
				else{
					ordersConfirm[i].setSumDealVolume(0);
				}
				t++;	
				// The deal price field is stored both as the text to show and as a parsed double.
				ordersConfirm[i].setShowDealPrice(param1[t].trim());
				ordersConfirm[i].setDealPrice(StringUtils.strToDouble(param1[t++]));				
				if (orderNo != oldOrderNo){
					ordersConfirm[i].setCancelVolume(StringUtils.strToLong(param1[t++]));
					long volume = ordersConfirm[i].getVolume();
					long sumMatchVolume = ordersConfirm[i].getSumDealVolume();
					long cancelVolume = ordersConfirm[i].getCancelVolume();
					// Unmatched volume is order volume minus summed deal volume; e.g. 1000 ordered
					// and 300 dealt gives 700.
					ordersConfirm[i].setUnmatchVolume(volume - sumMatchVolume);
					ordersConfirm[i].setPublishVolume(StringUtils.strToLong(param1[t++]));		
					ordersConfirm[i].setEnterID(param1[t++].trim());
					ordersConfirm[i].setOrderTime(param1[t++].trim());
					ordersConfirm[i].setStatus(param1[t++]);
					ordersConfirm[i].setQuote(param1[t++].charAt(0));
					ordersConfirm[i].setOrderType(StringUtils.strToInt(param1[t++]));
					String serviceTypeTemp =param1[t++];
					// An empty service-type field leaves the row's service type at its default.
					// The trustee id and the other single-character fields below throw on an empty
					// field, which ends the parse.
					if(serviceTypeTemp.length() !=0){
						ordersConfirm[i].setServiceType(serviceTypeTemp.charAt(0));
					}
					ordersConfirm[i].setTrusteeID(param1[t++].charAt(0)+"");
					ordersConfirm[i].setSETOrderType(param1[t++].charAt(0));
					ordersConfirm[i].setBrokerNo(StringUtils.strToInt(param1[t++]));
					ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(param1[t++]));
					ordersConfirm[i].setCondition(param1[t++].charAt(0));
					ordersConfirm[i].setBoard(param1[t++].charAt(0));
					ordersConfirm[i].setRejectCode(param1[t++].trim());
					
					
					// The optional field 25 is read only when the record has at least 27 fields
					// and field 25 is not blank.
					if(param1.length - 1 > t && param1[t].trim().length() !=0 ){
						ordersConfirm[i].setStatusSBL(param1[t].charAt(0));
					}
					// Only full rows move oldOrderNo, so a run of repeats all compare against the
					// order that started it.
					oldOrderNo = orderNo;
				}
				else{
					ordersConfirm[i].setCancelVolume(0);
					t++;
					ordersConfirm[i].setUnmatchVolume(0);
					ordersConfirm[i].setPublishVolume(0);	
					t++;
					ordersConfirm[i].setEnterID("");
					t++;
					ordersConfirm[i].setOrderTime("");
					t++;
					ordersConfirm[i].setStatus("");
					t++;
					ordersConfirm[i].setQuote(' ');
					t++;
					ordersConfirm[i].setOrderType(0);
					t++;
					ordersConfirm[i].setServiceType(' ');
					t++;
					ordersConfirm[i].setTrusteeID("");
					t++;
					ordersConfirm[i].setSETOrderType(' ');
					t++;
					ordersConfirm[i].setBrokerNo(0);
					t++;
					ordersConfirm[i].setBrokerOrderNo(0);
					t++;
					ordersConfirm[i].setCondition(' ');
					ordersConfirm[i].setBoard(' ');
					ordersConfirm[i].setRejectCode("");
					
					
					t++;
				}
			}	
		}
		catch(Exception e) {
			IFisSystem.println("Exception At RVk");
				IFisSystem.println(e);
		}
	}
	/**
	 * Overloads rather than overrides Object.equals. Two replies match when account and screen
	 * index match, whatever their page.
	 */
	public boolean equals(MessageBase object) {
		if(object!=null) {
			if(object instanceof RVk) {
				if(Compare.equals(getAccID() ,((RVk) object).getAccID()) &&
				   getScreenIndex()==((RVk) object).getScreenIndex()) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	public String getAccID() {
		return accID;
	}
	public int getCount() {
		return count;
	}
	public int getLastPage() {
		return lastPage;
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
	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}
	/**
	 * Returns null for a position outside the array. The array itself must exist, which the
	 * default constructor alone does not provide.
	 */
	public OrdersConfirmT getOrdersConfirm(int pos) {
		if(pos>=0 && pos<ordersConfirm.length) {
			return ordersConfirm[pos];
		}
		else{
			return null;
		}
	}
	public int getPage() {
		return page;
	}
	public int getScreenIndex() {
		return screenIndex;
	}
	/**
	 * Returns the RVk carried by a DataBox notification, or null when the observable is not a
	 * DataBox or its data is another type.
	 */
	public static RVk parse(Observable object) {
		if(!(object instanceof DataBox)) {
			return null;
		}
		DataBox tempObj = (DataBox) object;
		if(!(tempObj.getData() instanceof RVk)) {
			return null;
		}
		return (RVk) ((DataBox) object).getData();
	}
	public void setAccID(String newAccID) {
		accID = newAccID;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}
	/**
	 * Keeps count equal to the array length; a null array throws NullPointerException.
	 */
	public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
		setCount(ordersConfirm.length);
	}
	public void setPage(int newPage) {
		this.page = newPage;
	}
	public void setScreenIndex(int newScreenIndex) {
		this.screenIndex = newScreenIndex;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase object) {
		return false;
	}
}
