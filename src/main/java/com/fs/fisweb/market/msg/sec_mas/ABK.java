package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

/**
 * Request message of type ABK with app ID 2. Its payload is a single request index, which defaults
 * to 0.
 */
public class ABK extends MessageBase {
	/**
	 * request command ABK !!
	 */
	public ABK() {
		super();

		setAppID( 2);
		setMsgType( "ABK");
		setMsgFlow( 1);
	}	

	private int req_idx= 0;
	
	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		// frequent requests carry the interval time first
		if( getRequestType()== 'F') {
			msg.append( getIntervalTime());
			msg.append( ",");
		}
		
		// Without an 'F' request the index follows the type directly, e.g. index 3 gives ABK3.
		// With 'F' and interval 5 it gives ABK5,3.
		msg.append( req_idx);
		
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
	 * Back to field req_idx
	 * 
	 * @return int
	 */
	public int getReq_idx() {
		return req_idx;
	}

	/**
	 * Set the field req_idx.
	 * @param req_idx The req_idx to set
	 */
	public void setReq_idx(int req_idx) {
		this.req_idx = req_idx;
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
