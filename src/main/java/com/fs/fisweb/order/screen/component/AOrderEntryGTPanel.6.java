package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.O7l;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.order.msg.order_web.SVa;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Order-entry panel that reads the entry grid and panel fields and builds the order message that
 * fits the user type, session and mode.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
    private String normSymbol = null;
    private long volume = 0;
    private double price = 0;
    private long pubVolume = 0;
    private int col_vo;
    private int col_pv;
    private int col_bk;
    private long times = -1;

    public AVi generate_Avi(char sMsgNo, char Side, String SecSym, int page, int Rec_count) {
        AVi Avi = new AVi(getOrderScreen());
        Avi.setMsgNo(sMsgNo);
        Avi.setCustID(getAccount());
        Avi.setSide(Side);
        Avi.setSecSymbol(SecSym);
        Avi.setPage(page);
        Avi.setRec_Count(Rec_count);
        return Avi;
    }

    public Omt generate_Omt(char side, String SecSymbol, long Max_vol, double Max_Price) {
        Omt Omt1 = new Omt(getOrderScreen());
        Omt1.setCustID(getAccount());
        Omt1.setSide(side);
        Omt1.setSecSymbol(SecSymbol);
        Omt1.setMax_Vol(Max_vol);
        Omt1.setFlag('Y');
        Omt1.setMax_Price(Max_Price);
        return Omt1;
    }

    public A_1 generateA_1() {
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getAccount());
        a1.setStockSymbol(getSecSymbol());
        return a1;
    }

    public AVa generateAVa() {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        AVa ava = null;
        // Single-collateral credit users get the SVa form, and everyone else gets the plain AVa
        // form.
        if (user.isCreditTypeSingleCollate()) {
            ava = new SVa(getScreen());
        } else {
            ava = new AVa(getScreen());
        }
        ava.setAccID(getAccount());
        return ava;
    }

    public void generateMenu(String[] subText) {
        // A null menu leaves the current menu and size unchanged.
        if (subText == null) {
            return;
        }
        setMenuList(subText);
        resize();
    }

    public O7l generateO7l() {
        O7l o7l = new O7l(getScreen());
        o7l.setAccountID(getAccount().trim());
        o7l.setSide(getSide());
        o7l.setSymbol(getSecSymbol());
        o7l.setTrusteeID(getTrustee());
        o7l.setShowPrice(getShowPrice());
        // A condition price is sent with numeric price 0.0, and only the show price carries it.
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            o7l.setPrice(0.0);
        } else {
            o7l.setPrice(getPrice());
        }
        o7l.setVolume(getVolume());
        o7l.setRequest();
        return o7l;
    }

    private Oac generateOac() {
        Oac oac = new Oac(getScreen());
        oac.setPanelIDRequest(getPanelID());
        oac.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        oac.setStockSym(getSecSymbol());
        oac.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        // Side 'E' builds no order here, and null is returned.
        if (getSide() != 'E') {
            oac.setSide(getSide());
            oac.setBoard(getBoard());
            // A blank show price is derived from a positive numeric price, e.g. 12.5 becomes
            // "12.5". Once set, it stays on the panel for later builds.
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
            }
            oac.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oac.setPrice("0.0");
            } else {
                oac.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            // If the volume field is not above zero, it is filled from grid row 0 with commas
            // removed, e.g. "1,500" gives 1500. A blank or "0" cell leaves it unchanged. This must
            // happen before the volume is copied into the message.
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }
            oac.setVolume(getVolume());
            oac.setPublish(getPubVolume());
            // Board 'O' always sends condition 'O', whatever condition was entered.
            if (oac.getBoard() == 'O') {
                oac.setCondition('O');
            } else {
                oac.setCondition(getCondition());
            }
            oac.setGtdDate(convertToGTDDate(getGtdDate()));
            oac.setTrusteeID(getTrustee());
            oac.setOrdType(getOrderType());
            oac.setServiceType(getServiceType());
            oac.setSendFlag('Y');
            oac.setClientIP(getScreen().getApplet().getClientIPAddress());
            // Multi-order entry reuses the PIN stored on the user and gives up with null if it is
            // blank. Single entry stores the typed password as that PIN, so later multi entries
            // can reuse it.
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }
                PasswordString ps = new PasswordString(tpin, 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            } else {
                ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
                PasswordString ps = new PasswordString(getPassword(), 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            }
            // The request is finalized before the cross check, which reads its values back from
            // the message. A failed check clears the waiting flag so the user can resubmit.
            oac.setRequest();
            boolean chk = crossCheck(oac.getSide(), oac.getVolume(), oac.getBoard(), oac.getPrice(), oac.getAccType());
            if (!chk) {
                logMsg(oac);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oac;
        }
        return null;
    }

    private Oae generateOae() {
        Oae oae = new Oae(getScreen());
        oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oae.setAccID(getAccount());
        oae.setStockSym(getSecSymbol());
        oae.setAccType(((TraderUser) (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        // Same rules as the investor after-close build, but this one takes the trader's stored
        // password and the viewed account's type.
        if (getSide() != 'E') {
            oae.setSide(getSide());
            oae.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
            }
            oae.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oae.setPrice("0.0");
            } else {
                oae.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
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
            oae.setGtdDate(convertToGTDDate(getGtdDate()));
            oae.setTrusteeID(getTrustee());
            oae.setOrdType(getOrderType());
            oae.setServiceType(getServiceType());
            oae.setSendFlag('Y');
            oae.setClientIP(getScreen().getApplet().getClientIPAddress());
            oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            oae.setRequest();
            //			chk oae
            boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getPrice(), oae.getAccType());
            if (!chk) {
                logMsg(oae);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oae;
        }
        return null;
    }

    private MessageBase generatePreTradeMsg() {
        MessageBase msg = null;
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        // A trader ('T') reports its own user ID with the account it is viewing. Any other user
        // reports its own account.
        if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
            getPreTradeCtrl().setTraderID(user.getUserID());
            getPreTradeCtrl().setAccountID(getAccount());
            getPreTradeCtrl().setAcctype(((TraderUser) (TraderUser) user).getViewUser().getAccType());
        } else {
            getPreTradeCtrl().setAccountID(user.getAccID());
            getPreTradeCtrl().setAcctype(user.getAccType());
        }
        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
        MarketStatus mk = sec.getMkstatus();
        getPreTradeCtrl().setAfterClose(isAfterCloseFlag());
        getPreTradeCtrl().setSymbol(getSecSymbol());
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
            } else {
                // A buy with trustee "1" while the market is open is sent with condition 'I',
                // whatever condition was entered.
                if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
                    getPreTradeCtrl().setCondition('I');
                } else {
                    getPreTradeCtrl().setCondition(getCondition());
                }
            }
            getPreTradeCtrl().setLocal_cut_foreign_style(getLocalCutForeignStyle());
            getPreTradeCtrl().setTrusteeID(getTrustee());
            getPreTradeCtrl().setOrderType(getOrderType());
            getPreTradeCtrl().setBoard(getBoard());
        } else {
            // Side 'E' still yields a message, with blank side and board, zero prices and order
            // type 'E'.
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

    private Oat generateOat() {
        Oat oat = new Oat(getScreen());
        oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oat.setAccID(getAccount());
        oat.setStockSym(getSecSymbol());
        oat.setAccType(((TraderUser) (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        if (getSide() != 'E') {
            oat.setSide(getSide());
            oat.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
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
            // Board 'O' sends no GTD date.
            if (getBoard() == 'O') {
                oat.setCondition('O');
            } else {
                oat.setCondition(getCondition());
                oat.setGtdDate(convertToGTDDate(getGtdDate()));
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
        String vol = getentry_grid().getGridCell(0, col_vo);
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
            String value = getentry_grid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }
        oat.setVolume(getVolume());
        // Unlike volume, a non-blank, non-zero publish cell in the grid always overwrites the
        // publish-volume field.
        String pubvol = getentry_grid().getGridCell(0, col_pv);
        if (!StringUtils.blank(pubvol) && !pubvol.trim().equalsIgnoreCase("0")) {
            String value = getentry_grid().getGridCell(0, col_pv);
            value = KnFormat.cutComma(value);
            pubVolume = KnFormat.stringToLong(value);
        }
        oat.setPublish(getPubVolume());
        // Traders always send service type 'D', and the panel keeps that value afterwards.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && getServiceType() != 'D') {
            setServiceType('D');
        }
        oat.setServiceType(getServiceType());
        oat.setSendFlag('Y');
        oat.setClientIP(getScreen().getApplet().getClientIPAddress());
        oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oat.setDecreaseForeign(getDecreaseForeign());
        // The broker ID is taken from the grid only for sub-brokers.
        if (isSubbroker()) {
            oat.setBrokerID(KnFormat.stringToLong(getentry_grid().getGridCell(0, col_bk)));
        }
        oat.setRequest();
        //		reset decreaseForeign
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }
        //		chk oat
        boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getPrice(), oat.getAccType());
        if (!chk) {
            logMsg(oat);
            setWaittingOrderResponse(false);
            return null; //not pass cross check
        }
        return oat;
    }

    private Oav generateOav() {
        Oav oav = new Oav(getScreen());
        try {
            oav.setPanelIDRequest(getPanelID());
            oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
            oav.setStockSym(getSecSymbol());
            oav.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
            if (getSide() != 'E') {
                oav.setSide(getSide());
                oav.setBoard(getBoard());
                if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
                oav.setShowprice(getShowPrice());
                if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                    oav.setPrice("0.0");
                } else {
                    oav.setPrice(KnFormat.getPrice(getPrice(), 's'));
                }
                oav.setTrusteeID(getTrustee());
                oav.setOrdType(getOrderType());
                if (getBoard() == 'O') {
                    oav.setCondition('O');
                } else {
                    oav.setCondition(getCondition());
                    oav.setGtdDate(convertToGTDDate(getGtdDate()));
                }
            } else {
                oav.setSide(' ');
                oav.setBoard(' ');
                oav.setShowprice("0");
                oav.setPrice("0");
                oav.setTrusteeID("  ");
                oav.setOrdType('E');
                oav.setCondition(' ');
            }
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }
            oav.setVolume(getVolume());
            oav.setPublish(getPubVolume());
            oav.setServiceType(getServiceType());
            oav.setSendFlag('Y');
            oav.setClientIP(getScreen().getApplet().getClientIPAddress());
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }
                PasswordString ps = new PasswordString(tpin, 10);
                oav.setPasswd(new String(ps.getPasswordEncrypt()));
            } else {
                ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
                PasswordString ps = new PasswordString(getPassword(), 10);
                oav.setPasswd(new String(ps.getPasswordEncrypt()));
            }
            oav.setRequest();
            //chk oav
            boolean chk = crossCheck(oav.getSide(), oav.getVolume(), oav.getBoard(), oav.getPrice(), oav.getAccType());
            if (!chk) {
                logMsg(oav);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oav;
        } catch (Exception e) {
            IFisSystem.println(e);
        }
        return null;
    }

    private Oct generateOct(long orderNumber) {
        Oct oct = null;
        oct = new Oct(getOrderScreen());
        oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oct.setOrderNo(orderNumber);
        // Cancels are always sent with service type 'V'.
        oct.setServiceType('V');
        oct.setSendFlag('Y');
        oct.setClientIP(getScreen().getApplet().getClientIPAddress());
        oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oct.setStockSym(getSecSymbol());
        oct.setSide(getSide());
        oct.setRequest();
        return oct;
    }

    private Okt generateOkt(char Action) {
        Okt okt = new Okt(getOrderScreen());
        okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        okt.setOrderNo(getOrderNumber());
        okt.setAccID(getAccID());
        okt.setAppFlag(Action);
        okt.setVolume(getVolume());
        // The price goes out as Java's double text, e.g. 12.5 becomes "12.5".
        okt.setPrice(String.valueOf(getPrice()));
        okt.setAccType(getAccountType());
        okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
        okt.setTrusteeID(getTrustee());
        return okt;
    }

    /**
     * Sends at most one order message per call and refuses while an earlier one awaits its answer.
     * It returns true once a message is queued, and false if one is pending or a builder returned
     * null.
     */
    private boolean generateOrder() {
        // This guard keeps a double submit from sending two orders. The flag is set before any
        // message is built, and the builders clear it again when the cross check fails.
        if (isWaittingOrderResponse()) {
            return false; //waiting order up
        }
        setWaittingOrderResponse(true); // flag to waiting orderup

        // With pre-trade risk on, the first call sends only the risk message and marks it sent.
        // The order itself goes out on a later call, once the sent flag is true.
        if (IFisScreenParameter.getSelf().isUsePreTradeRisk() && !getPreTradeCtrl().isSent()) {
            getPreTradeCtrl().clear();
            changeMessage(0, generatePreTradeMsg());
            getPreTradeCtrl().setSent(true); //set sent flag to true
            return true;
        }

        // Local-cut-foreign entry sends only this request and builds no order.
        if (isLocalCutForeign()) {
            getScreen().addRequest(generateA_1());
            return true;
        }

        // The show-price text is stored first and the numeric price is set to 0.0 after it.
        // Keeping this order leaves 0.0 as the numeric price for condition prices.
        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
            setPrice(getShowPrice().trim());
            setPrice(0.0);
        } else {
            IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        // Investors get Oac after close and Oav otherwise. Other users get Ott in OMS mode, else
        // Oae after close and Oat otherwise. The builders that cast to InvestorUser or TraderUser
        // depend on this split.
        if (this.isINVESTOR()) {
            if (this.isAfterCloseFlag()) {
                Oac oac = generateOac();
                if (oac == null) {
                    IFisSystem.println("Cross check error [generateOac()].");
                    return false;
                }
                changeMessage(0, oac);
            } else {
                Oav oav = generateOav();
                if (oav == null) {
                    IFisSystem.println("Cross check error [generateOav()].");
                    return false;
                }
                changeMessage(0, oav);
            }
        } else {
            if (isModeOMS()) {
                Ott ott = generateOtt();
                if (ott == null) {
                    IFisSystem.println("Cross check error [generateOtt()].");
                    return false;
                }
                changeMessage(0, ott);
            } else {
                if (this.isAfterCloseFlag()) {
                    Oae oae = generateOae();
                    if (oae == null) {
                        IFisSystem.println("Cross check error [generateOae()].");
                        return false;
                    }
                    changeMessage(0, oae);
                } else {
                    Oat oat = generateOat();
                    if (oat == null) {
                        IFisSystem.println("Cross check error [generateOat()].");
                        return false;
                    }
                    changeMessage(0, oat);
                }
            }
        }

        //		clear screen after send message
        if (isUnKeepEnterConfirm() && times <= 1) {
            clear();
            requestFocus();
        }
        return true;
    }
}
