/*
 * Abstract order message that overrides the base request rules: setRequest can be blocked by a
 * flag or by the action and user types, and cancelling maps the request types the opposite way to
 * MessageBase.
 */
package com.fs.fisweb.base;

public abstract class OrderMessageBase extends MessageBase {

    public static final int MAX_LEN = 10;

    public static final char ST_DEALER = 'D';

    public static final char ST_INTERNET = 'I';

    public static final char ST_VIP = 'V';

    public static final int OT_AUTOMATCHING = 0;

    public static final int OT_ONE_FIRM_PTD = 1;

    public static final int OT_TWO_FIRM_PTD = 2;

    public OrderMessageBase() {
    }

    /**
     * @param screen requesting screen
     */
    public OrderMessageBase(BaseScreen screen) {
        // Calls this() first so the no-argument constructor still runs before the requester is
        // set.
        this();
        setRequester(screen);
    }

    /**
     * @param msg message text (not used)
     */
    public OrderMessageBase(String msg) {
        this();
    }

    // Compare 2 order messages
    public abstract boolean equals(MessageBase msg);

    // get Stock Symbol from message it self
    public String getStockSym() {
        return "";
    }

    @Override
    public void setRequest() {
        // Order-action and user messages keep their type, and clearing setRequestType blocks the
        // change to 'A' for every type.
        if ((getRequestType() != MessageBase.ORDER_ACTION_MSG) && (getRequestType() != MessageBase.USER_MSG) && isSetRequestType()) {
            super.setRequest();
        }
    }

    @Override
    public void setRequestCancel() {
        // Only normal and screen-normal orders become 'C'; every other type, dynamic ones
        // included, becomes 'x', the reverse of the base class mapping.
        switch (getRequestType()) {
            case NORMAL_MSG:
            case NORMAL_SC_MSG:
                setRequestType(MessageBase.CANCEL_MSG);
                break;
            default:
                setRequestType(MessageBase.CANCEL_LOCAL_MSG);
        }
    }

    public boolean isSetRequestType() {
        return setRequestType;
    }

    public void setSetRequestType(boolean setRequestType) {
        this.setRequestType = setRequestType;
    }

    /**
     * Public and true by default, so setRequest normally applies.
     */
    public boolean setRequestType = true;
}
