package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

/**
 * Request message of type ALD with app ID 2. It sends a skip index and a count, both defaulting to
 * 0.
 */
public class ALD extends MessageBase {
	/**
	 * request command ALD !!
	 */
	public ALD() {
		super();

		setAppID( 2);
		setMsgType( "ALD");
		setMsgFlow( 1);
	}	
	
	/**
	 * Runs the default setup first, so the type and app ID are set before the screen is recorded
	 * as requester.
	 */
	public ALD(BaseScreen aScreen){
		this();
		setRequester(aScreen);
	}
	
	private int skipIndex, count;
	
	/**
	 * Back to field count
	 * 
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		if( getRequestType()== 'F') {
			msg.append( getIntervalTime());
			msg.append( ",");
		}
		
		// The two values are separated by a comma, e.g. skip 20 and count 10 give ALD20,10. For an
		// 'F' request with interval 5 the frame is ALD5,20,10.
		msg.append(getSkipIndex());
		msg.append(",");
		msg.append(getCount());
		
		return msg.toString().getBytes();
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Back to field skipIndex
	 * 
	 * @return int
	 */
	public int getSkipIndex() {
		return skipIndex;
	}

	/**
	 * Set the field count.
	 * @param count The count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Set the field skipIndex.
	 * @param skipIndex The skipIndex to set
	 */
	public void setSkipIndex(int skipIndex) {
		this.skipIndex = skipIndex;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase object) {
		return false;
	}

}
