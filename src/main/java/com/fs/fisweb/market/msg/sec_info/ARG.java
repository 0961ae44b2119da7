/*
 * Builds the "ARG" request for one security symbol and returns a CapitalUnit carrying the same
 * trimmed symbol for the reply. secSymbol starts as null, and both getMsg and getObjectDatas call
 * trim on it, so setSecSymbol must be called first.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.utils.KnFormat;

public class ARG extends MessageBase {
    private String secSymbol;

    /**
     * Constructor
     */
    public ARG() {
        super();
        setAppID(3);
        setMsgType("ARG");
        setMsgFlow(1);
    }

    public ARG(BaseScreen screen) {
        // Chains to the no-argument constructor so the header fields are set before the requester.
        this();
        setRequester(screen);
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#getMsg()
     */
    @Override
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // The payload is just the app-ID character, the type, and the trimmed symbol passed with
        // 20 to KnFormat.toString. No comma-separated fields or 'F' interval prefix are written.
        msg.append(KnFormat.toString(getSecSymbol().trim(), 20));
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
        ObjectDataBase[] objects = new ObjectDataBase[1];
        CapitalUnit cu = new CapitalUnit();
        // Unlike the other messages in this package, no request type sets a delete flag on the
        // returned object.
        cu.setSecSymbol(getSecSymbol().trim());

        objects[0] = cu;

        return objects;
    }

    /**
     * @return the secSymbol
     */
    public String getSecSymbol() {
        return secSymbol;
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
}
