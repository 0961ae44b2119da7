/*
 * Applies a broker status message to the shared BrokerStatus from MsgManager, but only when the
 * firm number in the header matches MsgManager's own firm; messages for other firms change
 * nothing. All the work happens in the parsing constructor, which writes four halt flags from the
 * first character of fields 1 to 4. updateBroadCast returns null, so nothing is broadcast from
 * this message.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/** Replacement Broker Status Message
 * 
 *
 * 
 */
public class RBT extends MessageBase {
    
 
    private int firmNo = 0;

    /** Constructor
     * 
     */
    public RBT(){
        super();
        this.setAppID(2);
        this.setMsgType("RBT");
        this.setMsgFlow(3);        
    }
        
    public RBT(String msg){
        this();
        
        String[] fields = FieldsList.list(msg,",".charAt(0));


        try{
            this.appID = fields[0].charAt(0) - '0';
            this.msgType = fields[0].substring(1,4).trim();
            // The header is the appID digit, a three-letter type, then the firm number: 2RBT13
            // gives firm 13.
            this.firmNo = StringUtils.strToInt(fields[0].substring(4));
            if(MsgManager.getInstance().getFirmNo() != this.firmNo){
                return;
            }
            BrokerStatus bs = MsgManager.getInstance().getBrokerStatus();

            // The flags are written one at a time, so an empty field 2 or 3 throws after the
            // earlier flags were already stored.
            bs.setAutoMatchHalt(fields[1].charAt(0)); 
            bs.setPutthroughHalt(fields[2].charAt(0)); 
            bs.setProgramTradingHalt(fields[3].charAt(0)); 
            
            // an empty basket order field is stored as a blank
            String temp = "";
            temp = fields[4];
            bs.setBasketOrderHalt(temp.equalsIgnoreCase("")?' ':temp.charAt(0));
        }catch(Exception e){
            IFisSystem.println("exception in RBT(msg)");
            IFisSystem.println(e);
        }

    }
    
    
    public int getFirmNo(){
        return this.firmNo;
    }
 
    public byte[] getMsg(){
        return null;
    }
    
    public MessageBase getMsgData(){
        return null;
    }
    
    public ObjectDataBase[] getObjectDatas(){
        return null;
    }
    
    public void setFirmNo(int argFirmNo){
        this.firmNo = argFirmNo;
    }
    
    public Object[] updateBroadCast(){
        return null;
    }
    
    public boolean updateObjectData(ObjectDataBase toObjectData){
        return false;
    }
    

}
