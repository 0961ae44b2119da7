/*
 * Turns the error code kept in the inherited ControlOrder state into the text shown for a basket
 * order. getErrorString reads the order's latest update message and holds it as an Obt when it is
 * an Obt or Obe, and as an Obv when it is an Obv or Obc. It then picks either fixed text or an
 * OrderErrorMsg template, filled from that message, from the order itself, or from the inherited
 * min, max and price-limit values. The error code must be set before the call, and codes with no
 * case are looked up in OrderErrorMsg by number.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class ObjectKeyBasket extends ControlOrder {

    public ObjectKeyBasket() {
    }

    public String getErrorString(ObjectOrder objOrder) {
        MessageBase msg = objOrder.getUpdateMsg();
        Obt od = null;
        Obv ov = null;
        R_1 r1 = null;

        if (msg instanceof R_1)
            r1 = (R_1)msg;

        // An Obe can be stored in the Obt variable, so Obe is a subtype of Obt and both reply
        // kinds are read below through the same getters; the same holds for Obc and Obv.
        if (msg instanceof Obt)
            od = (Obt)msg;
        else if (msg instanceof Obe)
            od = (Obe)msg;

        if (msg instanceof Obv)
            ov = (Obv)msg;
        else if (msg instanceof Obc)
            ov = (Obc)msg;

        String msgtext = null;

        // Which message view is present decides which cases can fill in text: order-detail cases
        // need od, 1027 needs ov, and the rest ignore the message.
        switch (getErrorCode()) {
            // These four codes give null rather than text, so callers get null back for them.
            case 1000:
                msgtext = null;
                break;
            case 1001:
                msgtext = null;
                break;
            case 1002:
                msgtext = null;
                break;
            case 1003:
                msgtext = null;
                break;
            case 1024:
                msgtext = "Decrease Foreign Volume Instead [ Y/N ] : ";
                break;
            case 1013:
                msgtext = "Order is ready to send";
                break;
            case 1025:
                if (od != null) {
                    // Only the first character of the side is tested, so a side beginning with 'S'
                    // takes the short-volume template. An empty side makes charAt throw
                    // StringIndexOutOfBoundsException, and a null side throws
                    // NullPointerException.
                    if (objOrder.getSide().charAt(0) == 'S') {
                        // Fills the template with the order number, padded by padSpaceBeforeString
                        // to width 8, and the short volume formatted by KnFormat.getLong.
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                        KnFormat.getLong(od.ShortVolume)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_SHORT_OVERRIDE, params);
                    } else {
                        // For any other side, the credit violation amount, formatted to two
                        // decimals, goes beside the padded order number.
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                        KnFormat.getDouble(od.getViolate(), 2)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_VIOLATION_OVERRIDE, params);
                    }
                } else
                    msgtext = "";
                break;
            case 1026:
                if (od != null) {
                    // The approve ID is trimmed before it is padded to width 4, so a null approve
                    // ID throws NullPointerException here.
                    String[] params = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                    KnFormat.padSpaceBeforeString(od.getApproveID().trim(), 4)
                    };
                    msgtext = OrderErrorMsg.getInstance().getMsg(
                    OrderErrorMsg.ORDER_CONFIRM_APPROVE, params);
                } else
                    msgtext = "";
                break;
            case 1027:
                // Reads the order number from an Obv or Obc reply, while 1028 below reads it from
                // an Obt or Obe reply.
                if (ov != null) {
                    msgtext = "Order is Sent, Order Number : " +
                    ov.getOrderNo() + "  [ NEED TO APPROVE ]";
                } else
                    msgtext = "";
                break;
            case 1028:
                if (od != null)
                    msgtext = "Order is Sent, Order Number : " +
                    od.getOrderNo();
                else
                    msgtext = "";
                break;
            case 2000:
                msgtext = "WARNNING : STOCK have XD/XR/XN/Split flag";
                break;
            case 2001:
                msgtext = "WARNNING : lastTrade = 0, ShortSale flag";
                break;
            case 2002:
                msgtext = "WARNNING : Price must be greater/equal than lastTrade, ShortSale fg";
                break;
            case 2003:
                // Shows min and max in millions by removing commas, trimming, and cutting off the
                // last six characters: a trimmed 20000000 keeps 20. A trimmed value shorter than
                // six characters makes substring throw StringIndexOutOfBoundsException.
                String min = KnFormat.cutComma(getMinValue());
                min = min.trim().substring(0, min.trim().length() - 6);
                String max = KnFormat.cutComma(getMaxValue());
                max = max.trim().substring(0, max.trim().length() - 6);
                String[] minMax = {min, max};
                msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                VALUE_WARN_BETWEEN_XY_MILLION, minMax);
                break;

            case 2004:
                // Applies the same million cut as 2003, here to the max alone.
                String maxval = KnFormat.cutComma(getMaxValue());
                maxval = maxval.trim().substring(0, maxval.trim().length() - 6);
                String[] params = {
                maxval};
                msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                VALUE_WARN_GT_X_MILLION, params);
                break;
            case 2005:
                // When no Obt reply is present msgtext stays null, so this code, 2006 and 2008 can
                // all return null.
                if (od != null) {
                    // The second parameter is the current user's ID from MsgManager, not a value
                    // from the reply.
                    String[] params2 = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                    MsgManager.getInstance().getCurrentUser().getUserID()};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_APPROVED, params2);
                }
                break;
            case 2006:
                if (od != null) {
                    String[] parDis = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8)};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_DISAPPROVED, parDis);
                }
                break;
            case 2007:
                msgtext = "Cancel Message is sent";
                break;
            case 2008:
                if (od != null) {
                    String[] params2 = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8)};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, params2);
                }
                break;
            case 2009:
                msgtext = "Sending order, waiting....";
                break;
            case 2010:

                if (od != null) {
                    try {
                        // Looks up the reason code in ErrorCodeTable. Any exception from that
                        // lookup becomes "Unknown Error : " followed by the raw code.
                        msgtext = ErrorCodeTable.getErrorCode(od.getReasonCode());

                    } catch (Exception ex) {
                        msgtext = "Unknown Error : " + od.getReasonCode();
                    }
                } else
                    msgtext = "";
                break;
            case 2011:
                msgtext = "Please enter SIDE field";
                break;
            case 2012:
                msgtext = "Cannot use condition price with Basket Order";
                break;
            case 2013:
                msgtext = "cannot send basket ,don't have Basket Number !!!";
                break;
            case 2014:
                msgtext = "Basket Order can send only 'M' or 'F' Board";
                break;
            case 2015:
                msgtext = "Symbol is not in SET50";
                break;
            case 2016:
                // The percent comes from the inherited getPercentBasketPriceLimit, so it shows
                // whatever limit the control state holds at call time.
                msgtext = "Price is Out of " + getPercentBasketPriceLimit() +
                "% limit";
                break;
            case 2100:
                msgtext = "Cannot cancel this ordder";
                break;
            case 2101:
                msgtext = "Not have Authorize to Cancel Order !!!";
                break;
            case 2102:
                msgtext = "Order was Matched";
                break;
            case 2103:
                msgtext = "Order was Rejected";
                break;
            case 2200:
                // Uses the order number held by the order object rather than one from a reply
                // message.
                msgtext = "Order number : " + objOrder.getOrderNo() +
                " ,Cannot Change Price";
                break;
            case 2201:
                msgtext = "Ready to Change Price";
                break;
            case 2202:
                msgtext = "Change Price is complete";
                break;
            case 2300:
                msgtext = "Order is Matched";
                break;
            case 2301:
                msgtext = "Order is send";
                break;
            case 2302:
                msgtext = "Order is Canceled";
                break;
            case 2303:
                msgtext = "Order is Reject !!";
                break;
            case 2304:
                msgtext = "Order need Approve !!";
                break;
            case 2305:
                msgtext = "Order is Pending Cancel";
                break;
            case 2306:
                msgtext = "Order is Canceled by SET";
                break;
            case 2307:
                msgtext = "Order is Disapprove";
                break;
            case 2400:
                // Appends a fixed suffix to the NOT_MATCHED_SERVICE_TYPE template text.
                msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                NOT_MATCHED_SERVICE_TYPE) + ", Cannot Change Account.";
            	break;
            default:
                // Any code without a case here is resolved by OrderErrorMsg from the number alone,
                // with no parameters.
                msgtext = OrderErrorMsg.getInstance().
                getMsg(getErrorCode());

        }

        // Can be null: for codes 1000 to 1003, and for 2005, 2006 or 2008 when there is no Obt
        // reply.
        return msgtext;
    }

}
