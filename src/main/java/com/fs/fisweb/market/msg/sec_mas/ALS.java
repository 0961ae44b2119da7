package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

/**
 * Request message of type ALS with app ID 2. It can also hold a skip index and a count.
 */
public class ALS extends MessageBase {
	/**
	 * request command ALS !!
	 */
	public ALS() {
		super();

		setAppID( 2);
		setMsgType( "ALS");
		setMsgFlow( 1);
	}	
	
	/**
	 * Runs the default setup first, so the type and app ID are set before the screen is recorded
	 * as requester.
	 */
	public ALS(BaseScreen aScreen){
		this();
		setRequester(aScreen);
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		// Only 'F' adds the interval and a comma, e.g. ALS5, and the skip index and count are not
		// written into this frame.
		if( getRequestType()== 'F') {
			msg.append( getIntervalTime());
			msg.append( ",");
		}
		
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

  private int skipIndex, count;
 
  /**
   * @return Returns the count.
   */
  public int getCount() {
    return count;
  }
  /**
   * @param count The count to set.
   */
  public void setCount(int count) {
    this.count = count;
  }
  /**
   * @return Returns the skipIndex.
   */
  public int getSkipIndex() {
    return skipIndex;
  }
  /**
   * @param skipIndex The skipIndex to set.
   */
  public void setSkipIndex(int skipIndex) {
    this.skipIndex = skipIndex;
  }
}
