package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CustomerMessageDetail;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Real time message RTc, comma separated fields:
 * 				APPID (Ascii, 1 Byte)
 * 				RTc (Ascii, 3 Bytes)
 * 				AccountID
 * 				Current Page Number
 * 				Last Page Number
 * 				Record Count
 * 				Message Head
 * 				Message Detail (may contain commas, ends with a new line)
 * 					. (Repeat Head and Detail per record)
 */

public class RTc extends OrderMessageBase {
	private String accID;
	private int curPage;
	private int lastPage;
	private int count;
	private CustomerMessageDetail[] customerMessageDetail = null;
	
	/**
	 * Defaults for a new message: app ID 31, type "RTc", flow 0. The String constructor runs these
	 * before parsing.
	 */
	public RTc() {
		super();
		setAppID(31);
		setMsgType("RTc");
		setMsgFlow(0);
	}
	public RTc(BaseScreen screen) {
		super(screen);
	}
	/**
	 * Parses the header fields 0..3, then count records of head plus detail starting at field 4.
	 * Any exception is logged and swallowed, leaving customerMessageDetail null or partly filled.
	 */
	public RTc(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		int pos = 0;
		
		try {
			this.setAppID((int)fields[0].charAt(0) - 0x30);
			this.setMsgType(fields[0].substring(1,4));
			this.setAccID(fields[0].substring(4));
			
			this.setCurPage(StringUtils.strToInt(fields[1]));
			this.setLastPage(StringUtils.strToInt(fields[2]));
			this.setCount(StringUtils.strToInt(fields[3]));
			pos = 4;
			// Each record needs at least two fields. For example, 10 fields allow at most (10 - 4)
			// / 2 = 3 records. A negative count passes this check, but the array allocation then
			// throws NegativeArraySizeException, which the catch logs.
			if (this.getCount() > (fields.length - pos) / 2)
				throw new IllegalArgumentException("record count exceeds message fields: " + this.getCount());
			customerMessageDetail = new CustomerMessageDetail[this.getCount()];
			for (int i = 0; i < this.getCount(); i++) {
				customerMessageDetail[i] = new CustomerMessageDetail();
				// With fields "H", "a", "b\n", the loop below builds the detail "a,b\n". The new
				// line stays in the detail, and the next record starts after the field ending in
				// it.
				customerMessageDetail[i].setHead(fields[pos ++]);
				customerMessageDetail[i].setDetail(fields[pos ++]);
				// the detail was split at its commas; rejoin until the field ending the record
				while(pos < fields.length && !fields[pos - 1].endsWith("\n")){
					customerMessageDetail[i].setDetail(customerMessageDetail[i].getDetail() + "," + fields[pos ++]);
				}
			}
		} catch(Exception e) {
			IFisSystem.println("catch exception in RTc");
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
	

	/**
	 * Two RTc messages are equal when their account IDs match.
	 */
	public boolean equals(MessageBase m) {
		if((m==null)||!(m instanceof RTc)) return false;
		boolean temp = (this.getAccID() == ((RTc)m).getAccID());
		// Only the account ID is compared. This overloads Object.equals(Object) rather than
		// overriding it.
		return Compare.equals(getAccID(),((RTc)m).getAccID());
	}
	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}

	/**
	 * Returns the count.
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Returns the curPage.
	 * @return int
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * Returns the customerMessageDetail.
	 * @return CustomerMessageDetail[]
	 */
	public CustomerMessageDetail[] getCustomerMessageDetail() {
		return customerMessageDetail;
	}

	/**
	 * Returns the lastPage.
	 * @return int
	 */
	public int getLastPage() {
		return lastPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase data) {
		return false;
	}

	/**
	 * Sets the count.
	 * @param newCount The count to set
	 */
	public void setCount(int newCount) {
		this.count = newCount;
	}

	/**
	 * Sets the curPage.
	 * @param newCurPage The curPage to set
	 */
	public void setCurPage(int newCurPage) {
		this.curPage = newCurPage;
	}

	/**
	 * Sets the customerMessageDetail and the count.
	 * @param newCustomerMessageDetail The customerMessageDetail to set
	 */
	public void setCutomerMessageDetail(CustomerMessageDetail[] newCustomerMessageDetail) {
		// Keeps count equal to the array length. A null array throws NullPointerException after
		// the field has already been set to null.
		customerMessageDetail = newCustomerMessageDetail;
		setCount(customerMessageDetail.length);
	}

	/**
	 * Sets the lastPage.
	 * @param newLastPage The lastPage to set
	 */
	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}

	/**
	 * Returns the RTc held by the given DataBox, or null if there is none.
	 */
	 public static RTc parse(Observable o){
		// A null argument fails instanceof, so null is returned.
		if(!(o instanceof DataBox)){
			return null;	
		}
		
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTc )){
			return null;
		}
		return (RTc)((DataBox)o).getData();
	}
}
