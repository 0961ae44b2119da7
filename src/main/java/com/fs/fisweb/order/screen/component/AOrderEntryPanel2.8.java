package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.O7l;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oie;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * AOrderEntryPanel2 is an order entry panel of the order screen. It
 * generates the order messages and cross checks them.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {

    /**
     * Index of column of Volume.
     */
    private int col_vo;
    /**
     * Index of column of Publish Volume.
     */
    private int col_pv;
    /**
     * Index of column of Broker.
     */
    private int col_bk;
    /**
     * OrdersConfirm order.
     */
    private OrdersConfirmT orderOMS = new OrdersConfirmT();
    /**
     * Normal symbol.
     */
    private String normSymbol = null;
    /**
     * Order volume.
     */
    private long volume = 0L;
    /**
     * Order price.
     */
    private double price = 0.0;
    /**
     * Publish Volume.
     */
    private long pubVolume = 0L;

    /**
     * Builds the order message from the panel state and the first grid row. The current user is
     * cast to TraderUser, so this only works in a trader session. It returns null after logging
     * the message and clearing the waiting flag when crossCheck rejects it.
     */
    private Ott generateOtt() {

        Ott ott = new Ott(getScreen());

        ott.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        ott.setAccID(getAccount());
        ott.setStockSym(getSecSymbol());
        ott.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        // The instruction number is set to "" when an instruction exists with a blank number. It
        // is not set at all when there is no instruction.
        if (orderOMS != null && orderOMS.getInstruction() != null) {
            if (!StringUtils.blank(orderOMS.getInstruction().getInstructNo())) {
                ott.setInstructionNo(orderOMS.getInstruction().getInstructNo());
            } else {
                ott.setInstructionNo("");
            }
        }

        if (getSide() != 'E') {

            ott.setSide(getSide());
            ott.setBoard(getBoard());
            // A blank show price is filled from a positive numeric price, for example 12.5 becomes
            // "12.5". The panel state changes, so later messages see it too.
            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            ott.setShowprice(getShowPrice());
            // For a condition price the numeric price is sent as "0.0", and crossCheck skips its
            // positive-price test.
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                ott.setPrice("0.0");
            } else {
                ott.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            ott.setTrusteeID(getTrustee());

            ott.setOrdType(getOrderType());

            // normSymbol must name a security in SecuritiesTable, because its market status is
            // read without a null check.
            Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
            MarketStatus mk = sec.getMkstatus();

            // Board 'O' always forces condition 'O'. Otherwise, a buy with trustee "1" while the
            // market is open forces condition 'I'. Only in other cases is the panel condition
            // used.
            if (getBoard() == 'O') {
                ott.setCondition('O');
            } else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
                ott.setCondition('I');
            } else {
                ott.setCondition(getCondition());
            }
        } else {
            // Order type 'E' sends blank side, board and condition, zero prices, and a two-space
            // trustee ID.
            ott.setSide(' ');
            ott.setBoard(' ');
            ott.setShowprice("0");
            ott.setPrice("0");
            ott.setTrusteeID("  ");
            ott.setOrdType('E');
            ott.setCondition(' ');
        }

        // fall back to the volume typed in the grid
        String vol = getentryGrid().getGridCell(0, col_vo);
        // The volume typed in the grid is used only when the volume is not positive and the cell
        // is neither blank nor "0". Commas are stripped first, so "1,000" becomes 1000. The parsed
        // value is stored in the field and stays for later messages.
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }
        ott.setVolume(getVolume());

        ott.setPublish(getPubVolume());

        ott.setServiceType('S');

        ott.setSendFlag('Y');
        ott.setClientIP(getScreen().getApplet().getClientIPAddress());
        ott.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

        // An instruction with case 'F' always sends decrease-foreign '2', whatever the panel
        // holds.
        if (orderOMS != null && orderOMS.getInstruction() != null) {
            if (orderOMS.getInstruction().getCase() == 'F') {
                ott.setDecreaseForeign('2');
            } else {
                ott.setDecreaseForeign(getDecreaseForeign());
            }
        } else {
            ott.setDecreaseForeign(getDecreaseForeign());
        }

        // For a sub-broker the broker ID is parsed from the broker column of the first grid row.
        if (isSubbroker()) {
            ott.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0, col_bk)));
        }

        ott.setRequest();

        // The decrease-foreign flag is reset after every generated message, even a rejected one,
        // so a non-'N' value applies to one message only.
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }

        // crossCheck reads the values back from the finished message, so grid fallbacks and forced
        // conditions are part of what is checked.
        boolean chk = crossCheck(ott.getSide(), ott.getVolume(), ott.getBoard(), ott.getPrice(), ott.getAccType());
        if (!chk) {
            logMsg(ott);
            setWaittingOrderResponse(false);
            return null;
        }
        return ott;
    }

    /**
     * The checks run in a fixed order. A blank account type always fails. A blank side always
     * passes, which lets the 'E' messages through with their zero price, volume and board. Any
     * exception, such as an unparsable or null price, returns false.
     */
    private boolean crossCheck(char side, long vol, char board, String price, char account_type) {
        try {
            if (account_type == ' ') {
                IFisSystem.println("Account Type is blank");
                return false;
            }
            if (side == ' ') {
                IFisSystem.println("Side is blank");
                return true;
            }
            // The condition-price test uses the panel's show price, not a parameter, so it must
            // match the price on the message being checked.
            if (!OrderControlFunction.isConditionPrice(getShowPrice())) {
                if (Double.valueOf(price) <= 0.0) {
                    IFisSystem.println("Invalid Price [" + price + "]");
                    return false;
                }
            }
            if (vol <= 0 || board == ' ') {
                IFisSystem.println("Invalid volume [" + vol + "]");
                IFisSystem.println("Invalid board [" + board + "]");
                return false;
            }
            if (price.indexOf(',') != -1) {
                IFisSystem.println("Invalid Price Format");
                return false;

            }

            return true;
        } catch (Exception e) {
            IFisSystem.println("Exception occur in AOrderEntryPanel : crossCheck");
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * Generate O7L message.
     * @return msgO7L
     */
    public O7l generateO7l() {
        // No crossCheck is done here, and the show price must be non-null because it is trimmed.
        O7l o7l = new O7l(getScreen());
        o7l.setAccountID(getAccount().trim());
        o7l.setSide(getSide());
        o7l.setSymbol(getSecSymbol());
        o7l.setTrusteeID(getTrustee());
        o7l.setShowPrice(getShowPrice());

        // A condition price sends 0.0 as the numeric price, as the other messages do.
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            o7l.setPrice(0.0);
        } else {
            o7l.setPrice(getPrice());
        }
        o7l.setVolume(getVolume());
        o7l.setRequest();
        return o7l;
    }

    /**
     * This uses the logged-in user's own account and account type, not the panel account. It
     * returns null when the side is 'E'.
     */
    private Oac generateOac() {

        Oac oac = new Oac(getScreen());

        oac.setPanelIDRequest(getPanelID());

        oac.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());

        oac.setStockSym(getSecSymbol());
        oac.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        if (getSide() != 'E') {
            oac.setSide(getSide());
            oac.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oac.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oac.setPrice("0.0");
            } else {
                oac.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);

            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

                String value = getentryGrid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }

            oac.setVolume(getVolume());

            oac.setPublish(getPubVolume());

            if (oac.getBoard() == 'O') {

                oac.setCondition('O');

            } else {
                oac.setCondition(getCondition());
            }
            oac.setTrusteeID(getTrustee());
            oac.setOrdType(getOrderType());

            oac.setServiceType(getServiceType());

            oac.setSendFlag('Y');
            oac.setClientIP(getScreen().getApplet().getClientIPAddress());

            // A password is attached only in multi-order entry, where the current user must be an
            // InvestorUser.
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

                // A missing PIN returns null without logging or clearing the waiting flag, unlike
                // a failed crossCheck.
                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }

                PasswordString ps = new PasswordString(tpin, 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            }

            oac.setRequest();

            boolean chk = crossCheck(oac.getSide(), oac.getVolume(), oac.getBoard(), oac.getPrice(), oac.getAccType());
            if (!chk) {
                logMsg(oac);
                setWaittingOrderResponse(false);
                return null;
            }
            return oac;
        }
        return null;
    }

    /**
     * Trader-side message built like the one from generateOtt, but it has no trustee-'1' condition
     * rule, and it returns null when the side is 'E'.
     */
    private Oae generateOae() {

        Oae oae = new Oae(getScreen());

        oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oae.setAccID(getAccount());
        oae.setStockSym(getSecSymbol());
        oae.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        if (getSide() != 'E') {
            oae.setSide(getSide());
            oae.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oae.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oae.setPrice("0.0");
            } else {
                oae.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);

            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

                String value = getentryGrid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }

            oae.setVolume(getVolume());
            oae.setPublish(getPubVolume());

            if (oae.getBoard() == 'O') {

                oae.setCondition('O');

            } else {

                oae.setCondition(getCondition());

            }

            oae.setTrusteeID(getTrustee());
            oae.setOrdType(getOrderType());

            oae.setServiceType(getServiceType());

            oae.setSendFlag('Y');
            oae.setClientIP(getScreen().getApplet().getClientIPAddress());
            oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

            oae.setRequest();

            boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getPrice(), oae.getAccType());
            if (!chk) {
                logMsg(oae);
                setWaittingOrderResponse(false);
                return null;
            }
            return oae;
        }
        return null;
    }

    /**
     * Carries only the account and symbol, with no checks.
     */
    public A_1 generateA_1() {

        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getAccount());
        a1.setStockSymbol(getSecSymbol());

        return a1;

    }

    /**
     * The user type is read from the MsgManager singleton, while the account data comes from the
     * applet's manager. Traders send the panel account; other users send their own account.
     */
    private MessageBase generatePreTradeMsg() {
        MessageBase msg = null;

        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
            getPreTradeCtrl().setTraderID(user.getUserID());
            getPreTradeCtrl().setAccountID(getAccount());
            getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());

        } else {
            getPreTradeCtrl().setAccountID(user.getAccID());
            getPreTradeCtrl().setAcctype(user.getAccType());
        }

        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
        MarketStatus mk = sec.getMkstatus();
        getPreTradeCtrl().setAfterClose(isAfterCloseFlag());
        getPreTradeCtrl().setSymbol(getSecSymbol());
        // Volume and publish volume are passed before the side check, so the 'E' path sends them
        // too.
        getPreTradeCtrl().setVolume(getVolume());
        getPreTradeCtrl().setPublishVolume(getPubVolume());


        if (getSide() != 'E') {
            getPreTradeCtrl().setSide(getSide());

            getPreTradeCtrl().setShowPrice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {

                getPreTradeCtrl().setPrice("0.0");

            } else {

                getPreTradeCtrl().setPrice(KnFormat.getPrice(getPrice(), 's'));

            }
            if (getBoard() == 'O') {
                getPreTradeCtrl().setCondition('O');
            } else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
                getPreTradeCtrl().setCondition('I');
            } else {
                getPreTradeCtrl().setCondition(getCondition());
            }

            // The local-cut-foreign style is passed only for sides other than 'E'.
            getPreTradeCtrl().setLocal_cut_foreign_style(getLocalCutForeignStyle());

            getPreTradeCtrl().setTrusteeID(getTrustee());
            getPreTradeCtrl().setOrderType(getOrderType());
            getPreTradeCtrl().setBoard(getBoard());

        } else {

            getPreTradeCtrl().setSide(' ');
            getPreTradeCtrl().setShowPrice("0");

            getPreTradeCtrl().setPrice("0");
            getPreTradeCtrl().setCondition(' ');
            getPreTradeCtrl().setTrusteeID("  ");
            getPreTradeCtrl().setOrderType('E');
            getPreTradeCtrl().setBoard(' ');

        }

        msg = getPreTradeCtrl().generateMsg();

        return msg;
    }

    /**
     * Trader message with its own publish-volume and service-type handling. Unlike generateOtt, it
     * has no trustee-'1' condition rule.
     */
    private Oat generateOat() {

        Oat oat = new Oat(getScreen());

        oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oat.setAccID(getAccount());
        oat.setStockSym(getSecSymbol());
        oat.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        if (getSide() != 'E') {

            oat.setSide(getSide());
            oat.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oat.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oat.setPrice("0.0");
            } else {
                oat.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            oat.setTrusteeID(getTrustee());
            IFisSystem.println("ordType : " + getOrderType());
            oat.setOrdType(getOrderType());
            if (getBoard() == 'O') {
                oat.setCondition('O');
            } else {
                oat.setCondition(getCondition());
            }
        } else {

            oat.setSide(' ');
            oat.setBoard(' ');
            oat.setShowprice("0");
            oat.setPrice("0");
            oat.setTrusteeID("  ");
            oat.setOrdType('E');
            oat.setCondition(' ');
        }

        String vol = getentryGrid().getGridCell(0, col_vo);
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }

        oat.setVolume(getVolume());


        String pubvol = getentryGrid().getGridCell(0, col_pv);

        // Unlike the volume, the publish volume cell overrides the field whenever it is neither
        // blank nor "0", even if a value was already set.
        if (!StringUtils.blank(pubvol) && !(pubvol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_pv);
            value = KnFormat.cutComma(value);

            pubVolume = KnFormat.stringToLong(value);

        }


        oat.setPublish(getPubVolume());


        // traders always send with service type 'D'
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && getServiceType() != 'D') {

            setServiceType('D');
        }

        oat.setServiceType(getServiceType());

        oat.setSendFlag('Y');
        oat.setClientIP(getScreen().getApplet().getClientIPAddress());
        oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

        oat.setDecreaseForeign(getDecreaseForeign());

        if (isSubbroker()) {
            oat.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0, col_bk)));
        }

        oat.setRequest();

        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }


        boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getPrice(), oat.getAccType());
        if (!chk) {
            logMsg(oat);
            setWaittingOrderResponse(false);
            return null;
        }


        return oat;
    }

    /**
     * Like generateOae, but it also sends the local-cut-foreign style and a channel name, and
     * returns null when the side is 'E'.
     */
    private Oie generateOie() {

        Oie oie = new Oie(getScreen());

        oie.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oie.setAccID(getAccount());
        oie.setStockSym(getSecSymbol());
        oie.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        if (getSide() != 'E') {

            oie.setSide(getSide());
            oie.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oie.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oie.setPrice("0.0");
            } else {
                oie.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {
                String value = getentryGrid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }

            oie.setVolume(getVolume());
            oie.setPublish(getPubVolume());

            if (oie.getBoard() == 'O') {
                oie.setCondition('O');
            } else {
                oie.setCondition(getCondition());
            }

            oie.setTrusteeID(getTrustee());
            oie.setOrdType(getOrderType());

            oie.setServiceType(getServiceType());

            oie.setSendFlag('Y');
            oie.setClientIP(getScreen().getApplet().getClientIPAddress());
            oie.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            oie.setLocal_cut_foreign_style(getLocalCutForeignStyle());

            oie.setChannelName(generateChannelName());
            oie.setRequest();

            boolean chk = crossCheck(oie.getSide(), oie.getVolume(), oie.getBoard(), oie.getPrice(), oie.getAccType());
            if (!chk) {
                logMsg(oie);
                setWaittingOrderResponse(false);
                return null;
            }

            return oie;
        }
        return null;
    }
}
