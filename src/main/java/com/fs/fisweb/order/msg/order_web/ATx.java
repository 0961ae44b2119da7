package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATx extends OrderMessageBase {
   private int Line;
   private String TraderId;

    public ATx() {
        setAppID(31);
        this.setMsgType("ATx");
        setMsgFlow(1);
    }

    public ATx(BaseScreen screen) {
        this();
        setRequester(screen);    
    }


    /**
     * Builds from a received message without the app ID, type and flow set by the no-argument
     * constructor.
     */
    public ATx(String msg) {
       super(msg);
    }

  /**
   * Matches any non-null message of any type, not only a particular reply class.
   */
  public boolean equals(MessageBase msg) {
        if(msg == null)
            return false;
        else
            return true;
    }

    /**
     * Getter for property Line.
     *
     * @return Value of property Line.
     */
    public int getLine() {
        return Line;
    }

    /**
     * After the app ID char and "ATx", the trader ID and the line follow, comma separated.
     */
    public byte[] getMsg() {
         StringBuffer msg = new StringBuffer();
            msg.append((char)getAsciiAppID());
            msg.append(getMsgType());
           

            msg.append(getTraderId());
            msg.append(",");
            msg.append(getLine());
            return msg.toString().getBytes();
    }

    /**
     * No reply template is provided.
     */
    public MessageBase getMsgData()  {
    
        return null;
    }

    public ObjectDataBase[] getObjectDatas()  {
        return null;
    }

    /**
     * Getter for property TraderId.
     *
     * @return Value of property TraderId.
     */
    public String getTraderId() {
        return TraderId;
    }

    /**
     * Setter for property Line.
     *
     * @param newLine New value of property Line.
     */
    public void setLine(int newLine) {
        this.Line = newLine;
    }

    /**
     * Setter for property TraderId.
     *
     * @param newTraderId New value of property TraderId.
     */
    public void setTraderId(String newTraderId) {
        this.TraderId = newTraderId;
    }

    public Object[] updateBroadCast() {
        return null;//nothing
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {

        return false;

    }   

}
