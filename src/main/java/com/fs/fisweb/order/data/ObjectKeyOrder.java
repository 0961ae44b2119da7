/*
 * Builds the text shown for a single order from the error code kept in the inherited ControlOrder
 * state. getErrorString narrows the order's latest update message into up to four views: Obt (or
 * its subtype Obe), Obv (or Obc), Rit (or Rie) and Riv (or Ric). Each case that needs reply data
 * tries these views in a fixed order, usually the Ob form before the Ri form, and falls back to an
 * empty string or null. Other codes give fixed text, values from the order, inherited min, max and
 * stock-status state, or a lookup in OrderErrorMsg by code.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.Ric;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.order.msg.order_web.Riv;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class ObjectKeyOrder extends ControlOrder {

    public ObjectKeyOrder() {
    }

    public String getErrorString(ObjectOrder objOrder) {
        MessageBase msg = objOrder.getUpdateMsg();
        Obt od = null;
        Obv ov = null;
        Rit rt = null;
        Riv rv = null;
        R_1 r1 = null;

        if (msg instanceof R_1)
            r1 = (R_1)msg;

        if (msg instanceof Obt)
            od = (Obt)msg;
        else if (msg instanceof Obe)
            od = (Obe)msg;

        if (msg instanceof Obv)
            ov = (Obv)msg;
        else if (msg instanceof Obc)
            ov = (Obc)msg;

        // As with Obt and Obe, a Rie is stored in the Rit variable and read through the same Rit
        // getters; likewise a Ric is read through Riv.
        if (msg instanceof Rit)
            rt = (Rit)msg;
        else if (msg instanceof Rie)
            rt = (Rie)msg;

        if (msg instanceof Riv)
            rv = (Riv)msg;
        else if (msg instanceof Ric)
            rv = (Ric)msg;

        String msgtext = null;

        // Reply-based cases read only the views set above, and cases that need no reply ignore
        // them.
        switch (getErrorCode()) {

            case 1:
                // Shows the view user's error text. The current user is cast to TraderUser, so any
                // other user type makes this throw ClassCastException.
                User view_user = ( (TraderUser)MsgManager.getInstance().
                getApplet().
                getMsgM().
                getCurrentUser()).getViewUser();

                msgtext = view_user.getErrorText();
                break;
            // Each missing-entry code names the field that is empty.
            case 1000:
                msgtext = "Not have STOCK entry";
                break;
            case 1001:
                msgtext = "Not have VOLUME entry";
                break;
            case 1002:
                msgtext = "Not have PRICE entry";
                break;
            case 1003:
                msgtext = "Not have ACCOUNT entry";
                break;

            case 1024:
                msgtext = "Decrease Foreign Volume Instead [ Y/N ] : ";
                break;
            case 1013:
                msgtext = "Press Enter to Confirm Send Order";
                break;
            case 1025:
                if (od != null) {
                    // The whole side must equal "S". equals returns false for a null side, which
                    // then takes the credit-violation template instead of throwing.
                    if ("S".equals(objOrder.getSide())) {
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                        KnFormat.getLong(od.ShortVolume)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_SHORT_OVERRIDE, params);
                    } else {
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                        KnFormat.getDouble(od.getViolate(), 2)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_VIOLATION_OVERRIDE, params);
                    }
                } else if (rt != null) {
                    // When only an Rit or Rie reply is present, the same two templates are filled
                    // from it, so either reply kind gives the same text.
                    if ("S".equals(objOrder.getSide())) {
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                        KnFormat.getLong(rt.ShortVolume)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_SHORT_OVERRIDE, params);
                    } else {
                        String[] params = {
                        KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                        KnFormat.getDouble(rt.getViolate(), 2)};
                        msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        CREDIT_VIOLATION_OVERRIDE, params);
                    }
                } else {
                    // Neither reply view is present to supply an order number, so the text is
                    // empty.
                    msgtext = "";
                }
                break;
            case 1026:
                if (od != null) {
                    String[] params = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                    KnFormat.padSpaceBeforeString(od.getApproveID().trim(), 4)
                    };
                    msgtext = OrderErrorMsg.getInstance().getMsg(
                    OrderErrorMsg.ORDER_CONFIRM_APPROVE, params);
                } else if (rt != null) {
                    // The Ri reply is used only when no Obt reply is present. Its approve ID is
                    // trimmed and padded to width 4 as for the Ob one, and a null approve ID
                    // throws NullPointerException.
                    String[] paramsr = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                    KnFormat.padSpaceBeforeString(rt.getApproveID().trim(), 4)
                    };
                    msgtext = OrderErrorMsg.getInstance().getMsg(
                    OrderErrorMsg.ORDER_CONFIRM_APPROVE, paramsr);
                } else {
                    msgtext = "";
                }
                break;
            case 1027:
                // Tries the Obv view first and then the Riv view, and appends the order number as
                // given, without padding.
                if (ov != null) {
                    msgtext = "Order is Sent, Order No.: " +
                    ov.getOrderNo() + "  [ NEED TO APPROVE ]";
                } else if (rv != null) {
                    msgtext = "Order is Sent, Order No.: " +
                    rv.getOrderNo() + "  [ NEED TO APPROVE ]";
                } else {
                    msgtext = "";
                }
                break;
            case 1028:
                // Tries all four views in the order Obt, Obv, Rit, Riv and uses the first present;
                // for example, an Riv reply alone yields its order number after the fixed prefix.
                if (od != null) {
                    msgtext = "Order is Sent, Order Number : " +
                    od.getOrderNo();
                } else if (ov != null) {
                    msgtext = "Order is Sent, Order Number : " +
                    ov.getOrderNo();
                } else if (rt != null) {
                    msgtext = "Order is Sent, Order Number : " +
                    rt.getOrderNo();
                } else if (rv != null) {
                    msgtext = "Order is Sent, Order Number : " +
                    rv.getOrderNo();
                } else {
                    msgtext = "";
                }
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
                // last six characters: a trimmed 150000000 becomes 150. A value under six
                // characters after trimming makes substring throw StringIndexOutOfBoundsException.
                String min = KnFormat.cutComma(getMinValue());
                min = min.trim().substring(0, min.trim().length() - 6);
                String max = KnFormat.cutComma(getMaxValue());
                max = max.trim().substring(0, max.trim().length() - 6);
                String[] minMax = {min, max};

                msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                VALUE_WARN_BETWEEN_XY_MILLION, minMax);
                break;

            case 2004:
                // Applies the same million cut as above to the single max value.
                String maxval = KnFormat.cutComma(getMaxValue());
                maxval = maxval.trim().substring(0, maxval.trim().length() - 6);
                String[] params = {
                maxval};
                msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                VALUE_WARN_GT_X_MILLION, params);
                break;
            case 2005:
                // With neither an Obt nor an Rit reply, msgtext stays null here and in cases 2006
                // and 2008, so null can be returned.
                if (od != null) {
                    // Pairs the padded order number with the current user's ID from MsgManager.
                    String[] params2 = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                    MsgManager.getInstance().getCurrentUser().getUserID()};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_APPROVED, params2);
                } else if (rt != null) {
                    String[] parRt = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                    MsgManager.getInstance().getCurrentUser().getUserID()};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_APPROVED, parRt);
                }
                break;
            case 2006:
                if (od != null) {
                    String[] parDis = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8)};
                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_DISAPPROVED, parDis);
                } else if (rt != null) {
                    String[] parDis = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8)};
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
                } else if (rt != null) {
                    String[] params2 = {
                    KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8)};

                    msgtext = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, params2);
                }
                break;
            case 2009:
                msgtext = "Sending order, waiting....";
                break;
            case 2010:

                // Looks up the reason code of the first view present, in the order Obt, Obv, Rit,
                // Riv, in ErrorCodeTable. An exception from the lookup becomes "Unknown Error : "
                // with the raw code, and when no view is present the text is empty.
                if (od != null) {
                    try {
                        msgtext = ErrorCodeTable.getErrorCode(od.getReasonCode());

                    } catch (Exception ex) {
                        msgtext = "Unknown Error : " + od.getReasonCode();
                    }
                } else if (ov != null) {
                    try {
                        msgtext = ErrorCodeTable.getErrorCode(ov.getReasonCode());
                    } catch (Exception ex) {
                        msgtext = "Unknown Error : " + ov.getReasonCode();
                    }
                } else if (rt != null) {
                    try {
                        msgtext = ErrorCodeTable.getErrorCode(rt.getReasonCode());
                    } catch (Exception ex) {
                        msgtext = "Unknown Error : " + rt.getReasonCode();
                    }
                } else if (rv != null) {
                    try {
                        msgtext = ErrorCodeTable.getErrorCode(rv.getReasonCode());
                    } catch (Exception ex) {
                        msgtext = "Unknown Error : " + rv.getReasonCode();
                    }
                }
                else {
                    msgtext = "";
                }
                break;
            case 2011:
                msgtext = "Please enter SIDE field";
                break;
            case 2017:
                msgtext = "INVALID PRICE";
            	break;
            case 2018:
                // Appends the side as the order holds it, so the invalid value appears in the
                // text.
                msgtext = "SIDE INVALID  " + objOrder.getSide();
                break;
            case 2019:
            	msgtext = "INVALID CONDITION";
            	break;
            case 2020:
            	msgtext = "INVALID TRUSTEE";
            	break;
            case 2021:
            	msgtext = "INVALID CONDITION DATE";
            	break;

            case 2100:
                // Cancel-failure codes 2100 to 2103 give fixed text and ignore the reply.
                msgtext = "Cannot Cancel order";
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
            default:
                // For the stock-status code, the status char from the inherited state is turned
                // into a word and passed as the template's only parameter; for example, 'S' gives
                // "Suspended".
                if (getErrorCode() == OrderErrorMsg.STOCK_STATUS) {
                    String[] errors = new String[1];
                    switch (getStockStatus()) {
                        case 'A':
                            errors[0] = "Active";
                            break;
                        case 'D':
                            errors[0] = "Delisted";
                            break;
                        case 'I':
                            errors[0] = "Issued";
                            break;
                        case 'S':
                            errors[0] = "Suspended";
                            break;
                    }
                    msgtext = OrderErrorMsg.getInstance().getMsg(getErrorCode(), errors);
                } else {
                    // Every other unlisted code is resolved by OrderErrorMsg from the number
                    // alone.
                    msgtext = OrderErrorMsg.getInstance().
                    getMsg(getErrorCode());
                }
        }

        // Returns whatever the matched case set, so callers must allow for the null and empty
        // results described above.
        return msgtext;
    }

}
