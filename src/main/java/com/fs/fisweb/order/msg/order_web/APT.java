/*
 * Serializes an "APT" order request for app 31 as pipe-separated header fields around a
 * comma-separated order detail. getMsg writes the reference number, channel, pre-trade-risk flag
 * and transaction ID, then calls getMsgByTransactionID, which picks the detail layout by
 * transaction ID and prefixes it with a field count. getMsgData returns an RPT holding the channel
 * name, transaction ID and reference number, and equals always returns false. Fields are set
 * through the setters before getMsg is called; their defaults give empty strings, spaces or zeros.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KnFormat;

public class APT extends OrderMessageBase {
    private String refno = "";
    private String channelName = "";
    /**
     * Pre-trade risk defaults to 'Y' and local_cut_foreign_style to '0', while the other char
     * fields default to a space.
     */
    private char usePreTradeRisk = 'Y';
    private String transactionID = "";
    private String warningCode = "";
    private char replyWarning = ' ';
    private char servicetype = ' ';
    private String traderID = "";	
    private String accountID = "";
    private char acctype = ' ';
    private String symbol = "";
    private char side = ' ';
    private long volume = 0;
    private long publishVolume = 0;
    private String showPrice = "";
    private String price = "";
    private char conPrice = ' ';
    private char condition= ' ';
    private char local_cut_foreign_style= '0';
    private String trusteeID = "";
    private char orderType= ' ';
    private char specialOrderFlag= ' ';
    private char board= ' ';
    private long orderno= 0;
    
    /**
     * Default constructor.
     */
     public APT() {
        setAppID(31);
        setMsgType("APT");
        setMsgFlow(1);
    }

    /**
     * Constructor with the requester screen.
     * @param screen Screen display result
     */
     public APT(BaseScreen screen) {
        this();
        setRequester(screen);
    }  
    
    /**
     * Builds the field count and the detail fields for the current transaction ID.
     */ 
    public String getMsgByTransactionID(){
        
                    StringBuffer msg = new StringBuffer();
                    StringBuffer msgdetail = new StringBuffer();
                    String detail="";       
                    String[] list =null;
                   // Transaction IDs are compared ignoring case, so "new_order" also picks this
                   // branch, while the header still sends the value in the case it was set with.
                   if(getTransactionID().equalsIgnoreCase("NEW_ORDER")){
                        // The NEW_ORDER detail holds 17 comma-separated values, from the service
                        // type to the board, with no trailing comma.
                        msgdetail.append(getServicetype());
                        msgdetail.append(",");                
                        msgdetail.append(getTraderID());
                        msgdetail.append(",");  
                        // The account ID goes through KnFormat.toString with size argument 10 and
                        // the trader ID is written as set; volumes go through KnFormat.getLong
                        // with 8 and both prices through KnFormat.toString with 13.
                        msgdetail.append(KnFormat.toString(getAccountID(),10));
                        msgdetail.append(",");  
                        msgdetail.append(getAcctype());
                        msgdetail.append(",");  
                        // The symbol is enclosed in double quote characters.
                        msgdetail.append("\"" + getSymbol() +"\"");
                        msgdetail.append(",");  
                        msgdetail.append(getSide());
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.getLong(getVolume(),8));
                        msgdetail.append(",");
                        msgdetail.append(KnFormat.getLong(getPublishVolume(),8));
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.toString(getShowPrice(),13));
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.toString(getPrice(),13));
                        msgdetail.append(",");  
                        msgdetail.append(getConPrice());
                        msgdetail.append(",");
                        msgdetail.append(getCondition());
                        msgdetail.append(",");
                        msgdetail.append(getLocal_cut_foreign_style());
                        msgdetail.append(",");
                        msgdetail.append(getTrusteeID());
                        msgdetail.append(",");
                        msgdetail.append(getOrderType());
                        msgdetail.append(",");
                        msgdetail.append(getSpecialOrderFlag());
                        msgdetail.append(",");  
                        msgdetail.append(getBoard());
                        detail =msgdetail.toString();
                        // FieldsList.list is called with the detail and the comma character; the
                        // length of the array it returns becomes the count written before the
                        // detail.
                        list = FieldsList.list(detail, ",".charAt(0));
                   }
                   else if(getTransactionID().equalsIgnoreCase("CHANGE_ACC")){
                        // The CHANGE_ACC detail holds 14 values: it starts with the order number,
                        // leaves out the service type, condition, local_cut_foreign_style and
                        // board, and moves the quoted symbol and the side to the end.
                        msgdetail.append(KnFormat.getLong(getOrderno(),8));
                        msgdetail.append(",");
                        msgdetail.append(getTraderID());
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.toString(getAccountID(),10));
                        msgdetail.append(",");  
                        msgdetail.append(getAcctype());
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.getLong(getVolume(),8));
                        msgdetail.append(",");
                        msgdetail.append(KnFormat.getLong(getPublishVolume(),8));
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.toString(getShowPrice(),13));
                        msgdetail.append(",");  
                        msgdetail.append(KnFormat.toString(getPrice(),13));
                        msgdetail.append(",");  
                        msgdetail.append(getConPrice());
                        msgdetail.append(",");
                        msgdetail.append(getTrusteeID());
                        msgdetail.append(",");
                        msgdetail.append(getOrderType());
                        msgdetail.append(",");
                        msgdetail.append(getSpecialOrderFlag());
                        msgdetail.append(",");  
                        msgdetail.append("\"" + getSymbol() +"\"");
                        msgdetail.append(",");  
                        msgdetail.append(getSide());
                        detail =msgdetail.toString();
                        list = FieldsList.list(detail, ",".charAt(0));
                   
                   } 
                   // Any transaction ID other than these two leaves list null, so reading its
                   // length throws NullPointerException; NEW_ORDER or CHANGE_ACC must be set
                   // before getMsg.
                   msg.append(list.length);
                   // The result is the count, a pipe, then the detail, for example "17|" followed
                   // by the NEW_ORDER values when the returned array has one entry per value.
                   msg.append('|');
                   msg.append(detail);
                   return msg.toString(); 

        
                    }
    /**
     * Gets the msg of the APT object.
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // The reference number follows the type directly, with no separator.
        msg.append(getRefno());
        msg.append('|');
        msg.append(getChannelName());
        msg.append('|');
        msg.append(getUsePreTradeRisk());
        msg.append('|');
        msg.append(getTransactionID());
        msg.append('|');
        // The returned text contains its own pipe, so the count and the detail fill two
        // pipe-separated slots of the message.
        msg.append(getMsgByTransactionID());
        msg.append('|');
        // An empty slot sits between the detail and the warning code, giving two adjacent pipes.
        msg.append("");
        msg.append('|');
        msg.append(getWarningCode());
        msg.append('|');
        // The reply warning ends the message, with no trailing pipe.
        msg.append(getReplyWarning());
        return msg.toString().getBytes();
    }

    /**
     * Marks this request as a cancel by setting the inherited request type to 'x'.
     */
    public void setRequestCancel() {
        setRequestType('x');
    }
    /**
     * Gets the msgData attribute of the APT object.
     * @return msgData
     */
    public MessageBase getMsgData() {
         // Only these three header values are copied; the order fields stay unset in the RPT.
         RPT rpt = new RPT();
         rpt.setChannelName(getChannelName());
         rpt.setTransactionID(getTransactionID());
         rpt.setRefno(getRefno());
         return rpt;
    }

    /**
     * No object data is held: this returns null, updateObjectData returns false and
     * updateBroadCast returns null.
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean equals(MessageBase msg) {
        return false;
    }
    
    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getRefno() {
        return refno;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setUsePreTradeRisk(char usePreTradeRisk) {
       this.usePreTradeRisk = usePreTradeRisk;
    }

    public char getUsePreTradeRisk() {
        return usePreTradeRisk;
    }
    
    public void setTransactionID(String transactionID) {
       this.transactionID = transactionID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    /**
     * The service type is the first NEW_ORDER value and is not sent for CHANGE_ACC.
     */
    public void setServicetype(char servicetype) {
       this.servicetype = servicetype;
    }

    public char getServicetype() {
        return servicetype;
    }

    public void setAccountID(String accountID) {
       this.accountID = accountID;
    }

    public String getAccountID() {
        return accountID;
    }

    /**
     * This trader ID is APT's own field and is written unformatted into either detail.
     */
    public void setTraderID(String traderID) {
       this.traderID = traderID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setAcctype(char acctype) {
       this.acctype = acctype;
    }

    public char getAcctype() {
        return acctype;
    }

    public void setSymbol(String symbol) {
       this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSide(char side) {
       this.side = side;
    }

    public char getSide() {
        return side;
    }

    public void setPublishVolume(long publishVolume) {
       this.publishVolume = publishVolume;
    }

    public long getPublishVolume() {
        return publishVolume;
    }
    
    public void setVolume(long volume) {
       this.volume = volume;
    }

    public long getVolume() {
        return volume;
    }

    public void setShowPrice(String showPrice) {
       this.showPrice = showPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setPrice(String price) {
       this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setConPrice(char conPrice) {
       this.conPrice = conPrice;
    }

    public char getConPrice() {
        return conPrice;
    }

    public void setCondition(char condition) {
       this.condition = condition;
    }

    public char getCondition() {
        return condition;
    }
    /**
     * local_cut_foreign_style appears only in the NEW_ORDER detail, right after the condition.
     */
    public void setLocal_cut_foreign_style(char local_cut_foreign_style) {
       this.local_cut_foreign_style = local_cut_foreign_style;
    }

    public char getLocal_cut_foreign_style() {
        return local_cut_foreign_style;
    }
    public void setTrusteeID(String trusteeID) {
       this.trusteeID = trusteeID;
    }

    public String getTrusteeID() {
        return trusteeID;
    }
    
    public void setOrderType(char orderType) {
       this.orderType = orderType;
    }

    public char getOrderType() {
        return orderType;
    }
    
    public void setSpecialOrderFlag(char specialOrderFlag) {
       this.specialOrderFlag = specialOrderFlag;
    }

    public char getSpecialOrderFlag() {
        return specialOrderFlag;
    }
    
    /**
     * The board closes the NEW_ORDER detail and is absent from CHANGE_ACC.
     */
    public void setBoard(char board) {
       this.board = board;
    }

    public char getBoard() {
        return board;
    }
    
    /**
     * The warning code and reply warning are written only into the trailing header slots, never
     * into the detail.
     */
    public void setWarningCode(String warningCode) {
       this.warningCode = warningCode;
    }

    public String getWarningCode() {
        return warningCode;
    }
    public void setReplyWarning(char replyWarning) {
       this.replyWarning = replyWarning;
    }

    public char getReplyWarning() {
        return replyWarning;
    }
    
    /**
     * The order number is written only by the CHANGE_ACC layout, through KnFormat.getLong with
     * size argument 8.
     */
    public void setOrderno(long orderno) {
       this.orderno = orderno;
    }

    public long getOrderno() {
        return orderno;
    }
   
}
