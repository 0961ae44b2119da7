/*
 * Abstract message whose request type is the first character of msgType; the setRequest family
 * rewrites that character, and getMsg supplies the bytes that are sent. Subclasses add the message
 * content, and the requester links each message to the screen that issued it.
 */
package com.fs.fisweb.base;

import java.util.Vector;

public abstract class MessageBase {

    public boolean canSendMsg() {
        return true;
    }

    public int getAppID() {
        return appID;
    }

    /**
     * Shifts the ID by the ASCII code of '0', so appID 5 gives 53, the character '5'.
     */
    public int getAsciiAppID() {
        return appID + BEGIN_ASCII;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    /**
     * This function must be overridden
     */
    public abstract byte[] getMsg();

    /**
     * This function must be overridden
     */
    public abstract MessageBase getMsgData();

    public abstract ObjectDataBase[] getObjectDatas();

    public int getMsgFlow() {
        return msgFlow;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public BaseScreen getRequester() {
        return requester;
    }

    public char getRequestType() {
        // A null msgType reads as a blank type, which matches none of the request constants.
        return (this.msgType != null) ? this.msgType.charAt(0) : ' ';
    }

    protected void setAppID(int newAppID) {
        appID = newAppID;
    }

    public void setIntervalTime(int newIntervalTime) {
        this.intervalTime = newIntervalTime;
    }

    protected void setMsgFlow(int newMsgFlow) {
        msgFlow = newMsgFlow;
    }

    protected void setMsgType(String newIvMsgType) {
        this.msgType = newIvMsgType;
    }

    /**
     * Overridden by subclass
     */
    public void setRequest() {
        setRequestType(MessageBase.NORMAL_MSG);
    }

    /**
     * Overridden by subclass
     */
    public void setRequestCancel() {
        // Normal, screen-normal and user messages become 'x'; dynamic ones, 'D' and 'F', become
        // 'C'; any other type is left as it is.
        switch (getRequestType()) {
            case NORMAL_MSG:
            case NORMAL_SC_MSG:
            case USER_MSG:
                setRequestType(MessageBase.CANCEL_LOCAL_MSG);
                break;
            case DYNAMIC_MSG:
            case DYNAMIC_TIME_MSG:
                setRequestType(MessageBase.CANCEL_MSG);
                break;
        }
    }

    public void setRequestDynamic() {
        setRequestType(MessageBase.DYNAMIC_MSG);
    }

    /**
     * A positive interval gives 'F' and stores it, so 5 gives 'F' with interval 5; zero or less
     * gives plain 'D' and keeps the old interval.
     */
    public void setRequestDynamic(int newIntervalTime) {
        if (newIntervalTime > 0) {
            setRequestType(MessageBase.DYNAMIC_TIME_MSG);
            setIntervalTime(newIntervalTime);
        } else {
            setRequestType(MessageBase.DYNAMIC_MSG);
        }
    }

    public void setRequester(BaseScreen newRequester) {
        this.requester = newRequester;
    }

    protected void setRequestType(char newRequestType) {
        // Replaces only the first character and keeps the rest, so msgType must already be a
        // non-null, non-empty string.
        this.msgType = newRequestType + this.msgType.substring(1);
    }

    public void setSendOrderAction() {
        setRequestType(MessageBase.ORDER_ACTION_MSG);
    }

    public abstract Object[] updateBroadCast();

    public abstract boolean updateObjectData(ObjectDataBase data);

    public String getFisUrl() {
        return fisUrl;
    }

    public void setFisUrl(String fisUrl) {
        this.fisUrl = fisUrl;
    }

    protected int appID;

    protected String msgType;

    protected BaseScreen requester;
    /**
     * Changes only through setIntervalTime or a timed setRequestDynamic.
     */
    private int intervalTime = 0;

    // Dependence on the nature of request
    private int msgFlow = OUTGOING;

    protected static final String DELIMETER = ",";

    protected static final char PIPE = '|';

    protected static final char STAR = '*';

    protected static final int BEGIN_ASCII = 48;

    public static final double TEN_BATH_UNIT = 10;
    /**
     * application id (application run on where)
     */
    protected static final int SCHEDULER = 1;

    protected static final int SEC_MAS = 2;

    protected static final int SEC_INFO = 3;

    protected static final int SEC_NEWS = 4;

    protected static final int LOGIN = 5;

    protected static final int FISDB = 7;

    protected static final int ADMIN = 10;

    protected static final int SECON = 13;

    protected static final int SBL = 14;

    protected static final int SEC_TECH = 15;

    protected static final int ORDER_WEB = 31;

    protected static final int MARKET_SYSTEM = 35;

    protected static final int ORDER_SYSTEM = 67;

    /**
     * type of request
     */
    protected static final char NORMAL_MSG = 'A';

    protected static final char NORMAL_SC_MSG = 'S';

    protected static final char DYNAMIC_MSG = 'D';

    protected static final char DYNAMIC_TIME_MSG = 'F';

    public static final char CANCEL_MSG = 'C';

    public static final char CANCEL_LOCAL_MSG = 'x';

    protected static final char ORDER_ACTION_MSG = 'O';

    protected static final char USER_MSG = 'u';

    /**
     * flow type
     */
    protected static final int INCOMING = 0;

    protected static final int OUTGOING = 1;

    protected static final int BCST_BY_TIME = 2;

    protected static final int BCST_SOMETIMES = 3;

    protected static final int OTHERS = 4;

    protected static final int DIRECT_OUTGOING = 5;

    /**
     * BOARD ID
     */
    public static final char MAIN_BOARD = 'M';

    public static final char FOREIGN_BOARD = 'F';

    public static final char ODD_LOT_BOARD = 'O';

    public static final char BIG_LOT_BOARD = 'B';

    public static final char ALL_BOARD = 'A';

    /**
     * SIDE
     */
    public static final char BUY_SIDE = 'B';

    public static final char SELL_SIDE = 'S';

    public static final char PUTT = 'P';

    /**
     * Login Logout Flag
     */
    public static final char LOGIN_FLAG = 'I'; //Log In

    public static final char LOGOUT_FLAG = 'O'; //Log Out

    /**
     * Set or mai (Market Connection)
     */
    public static final char SET_MARKET = 'S'; // Set Market

    public static final char MAI_MARKET = 'M'; // Mai Market

    /**
     * Field lengths
     */
    public static final int STOCK_LEN = 20;

    public static final int BROKER_LEN = 4;

    public static final int PRICE_LEN = 13;

    public String fisUrl;

    /**
     * Static, so one vector is shared by every message instance.
     */
    public static Vector listR_3x_Return = new Vector();
}
