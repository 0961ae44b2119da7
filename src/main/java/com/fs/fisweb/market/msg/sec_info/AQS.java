/*
 * Builds the "AQS" request, which names one security by symbol and number and carries an odd-lot
 * flag. Only the payload side is implemented: getObjectDatas, getMsgData and updateBroadCast
 * return null and updateObjectData returns false, so no local object is tied to the reply. Unlike
 * the screen-based messages, its second constructor takes the symbol and sets no requester.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class AQS extends MessageBase {
    private String secSymbol = "";
    /**
     * Starts at -1 and is sent unchanged unless setSecNumber is called.
     */
    private long secNumber = -1;
    /**
     * Sent as 1 when true and 0 when false, in the last field.
     */
    private boolean isOddLot = false;

    /**
     * Constructor
     */
    public AQS() {
        super();
        setAppID(3);
        setMsgType("AQS");
        setMsgFlow(1);
    }

    /**
     * Runs the no-argument constructor first, then stores the symbol as given, without trimming.
     */
    public AQS(String newSecSymbol) {
        this();
        setSecSymbol(newSecSymbol);
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#getMsg()
     */
    @Override
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F') {
            msg.append(getIntervalTime());
            msg.append(",");
        }
        // The symbol must be non-null, because its length controls the padding loop below.
        msg.append(getSecSymbol());
        // pad the symbol to a 20-character field
        for (int i = getSecSymbol().length(); i < 20; i++) {
            msg.append(" ");
        }
        // A symbol of 20 characters or more gets no spaces and is not cut, so longer symbols widen
        // the field. For example, "ABC" with defaults gives "AQSABC", then 17 spaces, then
        // ",-1,0".
        msg.append(",");
        msg.append(getSecNumber());
        msg.append(",");
        msg.append(isOddLot() ? 1 : 0);

        return msg.toString().getBytes();
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#getMsgData()
     */
    @Override
    public MessageBase getMsgData() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
     */
    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public long getSecNumber() {
        return secNumber;
    }

    /**
     * @return the secSymbol
     */
    public String getSecSymbol() {
        return secSymbol;
    }

    /**
     * @param newSecNumber the secNumber to set
     */
    public void setSecNumber(long newSecNumber) {
        secNumber = newSecNumber;
    }

    /**
     * @param newSecSymbol the secSymbol to set
     */
    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
     */
    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
     */
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

	/**
	 * @param isOddLot the isOddLot to set
	 */
	public void setOddLot(boolean isOddLot) {
		this.isOddLot = isOddLot;
	}

	/**
	 * @return the isOddLot
	 */
	public boolean isOddLot() {
		return isOddLot;
	}
}
