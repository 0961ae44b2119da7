package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

/**
 * Request message of type AES with app ID 2. Its payload is one index number, which defaults to 0.
 */
public class AES extends MessageBase {
	/**
	 * request command AES !!
	 */
	public AES() {
		super();

		setAppID( 2);
		setMsgType( "AES");
		setMsgFlow( 1);
	}	

	private int IdxNo= 0;
	
	
	/**
	 * Back to field idxNo
	 * 
	 * @return int
	 */
	public int getIdxNo() {
		return IdxNo;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		// No interval is sent here, even for an 'F' request. The index therefore always follows
		// the type with no separator, e.g. index 12 gives AES12.
		msg.append( IdxNo);
		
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
	 * Set the field idxNo.
	 * @param idxNo The idxNo to set
	 */
	public void setIdxNo(int idxNo) {
		this.IdxNo = idxNo;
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
