package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Button;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 * 下單交易 Panel2
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {

    private boolean AutoSwitchSymbol;
    private String screenLabel = "";
    private boolean alreadyAdd;

    /**
     * Column indexes into row 0 of the entry grid, used when logging and copying values.
     */
    private int col_si;
    private int col_st;
    private int col_vo;
    private int col_pr;
    private int col_ac;
    private int col_act;
    private int col_pv;
    private int col_co;
    private int col_tt;
    private int col_ot;
    private int col_bd;

    private char side;
    /**
     * Must stay in step with orderTypeString; initOrderType splits this string to rebuild the
     * array.
     */
    private String otString = " ,O,N,S,Z";
    private String[] orderTypeString = { " ", "O", "N", "S", "Z" };
    private char[] typeForLocalCutForeignArr; // 條件值設定
    private long orderNumber;
    private String secSymbol = null;
    private Hashtable<String, String> otHash = new Hashtable<String, String>();

    // 證券種類別交易量值
    private String limitSecurityType;
    private long limitVolumeOfSecurityType;
    private double limitValueOfSecurityType;
    private char AccountType;
    private char serviceType = ' ';
    public String getLimitSecurityType() {
        return limitSecurityType;
    }

    public void setLimitSecurityType(String limitSecurityType) {
        this.limitSecurityType = limitSecurityType;
    }

    public long getLimitVolumeOfSecurityType() {
        return limitVolumeOfSecurityType;
    }

    public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
        this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
    }

    public double getLimitValueOfSecurityType() {
        return limitValueOfSecurityType;
    }

    public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
        this.limitValueOfSecurityType = limitValueOfSecurityType;
    }

    public char getAccountType() {
        return AccountType;
    }

    public void setAccountType(char accountType) {
        AccountType = accountType;
    }

    public PreTradeRiskControl getPreTradeCtrl(){
        // Created lazily with the NEW_ORDER key; setPretrade can replace it later.
        if(pretrade==null)
            pretrade = new PreTradeRiskControl(getScreen(),"NEW_ORDER");
        return pretrade;
    }

    /**
     * 是否是『次統』
     * @return
     */
    public boolean isLocalCutForeign() {
        boolean result = false;
        // OMS模式，則不統
        if (isModeOMS()) {
            return false;
        }
        //判斷是否處理投信下委託
        if(isINVESTOR()){
            return false;
        }
        LocalCutForeignObj local = new LocalCutForeignObj();
        local.setAccType(getAccountType());
        local.setIsAfterClose(isAfterCloseFlag());
        local.setIsInvestor(isINVESTOR());
        local.setOrderType(getOrderType());
        local.setSide(getSide()); // B/S
        local.setSpecifiedType(typeForLocalCutForeignArr);
        local.setSymbol(getSecSymbol());
        local.setTrustee(getTrustee());
        result = OrderControlFunction.isOperateLocalCutForeign(local);
        return result;
    }

    private PreTradeRiskControl pretrade =null;
    public void setPretrade(PreTradeRiskControl pretrade) {
        this.pretrade =pretrade;
    }

    private int brokerID;

    private boolean fastDupOrder = false;
    /**
     * Default key for breaking a fast duplicate order is the space bar.
     */
    private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;
    private Button breakDupButton = null;

    public boolean isFastDupOrder() {
        return fastDupOrder;
    }

    public void setFastDupOrder(boolean fastDupOrder) {
        this.fastDupOrder = fastDupOrder;
    }

    public int getKeyBreakFastDupOrder() {
        return keyBreakFastDupOrder;
    }

    public void setKeyBreakFastDupOrder(int keyBreakFastDupOrder) {
        this.keyBreakFastDupOrder = keyBreakFastDupOrder;
    }

    public Button getBreakDupButton() {
        if (breakDupButton == null) {
            // If setup throws, the error goes to handleException and the result may be null or a
            // partly set-up button; a later call builds again only when the field is still null.
            try {
                breakDupButton = new java.awt.Button();
                breakDupButton.setName("breakDup");
                breakDupButton.setBounds(604, 138, 56, 23);
                // Created disabled.
                breakDupButton.setEnabled(false);
                breakDupButton.setVisible(true);
                breakDupButton.setLabel("BreakDup");
                breakDupButton.setForeground(SystemColor.control);
                breakDupButton.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return breakDupButton;
    }

    public void setBreakDupButton(Button breakDupButton) {
        this.breakDupButton = breakDupButton;
    }

    /**
     * 該筆交易的服務類型
     * @return char
     */
    public char getServiceType() {
        return serviceType;
    }

    /**
     * 設定該筆交易的服務類型
     * @param newServiceType
     */
    public void setServiceType(char newServiceType) {
        // A blank type is ignored, so this setter can never clear a type once set.
        if (newServiceType == ' ')
            return;

        serviceType = newServiceType;
    }

    public void logMsg(OrderMessageBase msg) {
        if (msg instanceof Oat) {
            Oat oat = (Oat) msg;
            IFisSystem.println("*****************************************************");
            IFisSystem.println("FIELD\t\tGRID\t\tMSG");
            // Prints row 0 of the entry grid next to the outgoing message field by field; Oat also
            // shows account and account type.
            IFisSystem.println("Side\t\t" + getentryGrid().getGridCell(0, col_si) + "\t\t" + oat.getSide());
            IFisSystem.println("Stock\t\t" + getentryGrid().getGridCell(0, col_st) + "\t\t" + oat.getStockSym());
            IFisSystem.println("Volume\t\t" + getentryGrid().getGridCell(0, col_vo) + "\t\t" + oat.getVolume());
            // Price shows three values: grid cell, message display price, message raw price.
            IFisSystem.println("Price\t\t" + getentryGrid().getGridCell(0, col_pr) + "\t\t" + oat.getShowprice() + "\t\t" + oat.getPrice());
            IFisSystem.println("Account\t\t" + getentryGrid().getGridCell(0, col_ac) + "\t\t" + oat.getAccID());
            IFisSystem.println("Publish\t\t" + getentryGrid().getGridCell(0, col_pv) + "\t\t" + oat.getPublish());
            IFisSystem.println("Con\t\t" + getentryGrid().getGridCell(0, col_co) + "\t\t" + oat.getCondition());
            IFisSystem.println("TTF\t\t" + getentryGrid().getGridCell(0, col_tt) + "\t\t" + oat.getTrusteeID());
            IFisSystem.println("OT\t\t" + getentryGrid().getGridCell(0, col_ot) + "\t\t" + oat.getOrdType());
            IFisSystem.println("AccType\t\t" + getentryGrid().getGridCell(0, col_act) + "\t\t" + oat.getAccType());
            IFisSystem.println("Board\t\t" + getentryGrid().getGridCell(0, col_bd) + "\t\t" + oat.getBoard());
            IFisSystem.println("*****************************************************");
        } else if (msg instanceof Oav) {
            Oav oav = (Oav) msg;
            IFisSystem.println("*****************************************************");
            IFisSystem.println("FIELD\t\tGRID\t\tMSG");
            IFisSystem.println("Side\t\t" + getentryGrid().getGridCell(0, col_si) + "\t\t" + oav.getSide());
            IFisSystem.println("Stock\t\t" + getentryGrid().getGridCell(0, col_st) + "\t\t" + oav.getStockSym());
            IFisSystem.println("Volume\t\t" + getentryGrid().getGridCell(0, col_vo) + "\t\t" + oav.getVolume());
            IFisSystem.println("Price\t\t" + getentryGrid().getGridCell(0, col_pr) + "\t\t" + oav.getShowprice() + "\t\t" + oav.getPrice());
            IFisSystem.println("Publish\t\t" + getentryGrid().getGridCell(0, col_pv) + "\t\t" + oav.getPublish());
            IFisSystem.println("Con\t\t" + getentryGrid().getGridCell(0, col_co) + "\t\t" + oav.getCondition());
            IFisSystem.println("TTF\t\t" + getentryGrid().getGridCell(0, col_tt) + "\t\t" + oav.getTrusteeID());
            IFisSystem.println("OT\t\t" + getentryGrid().getGridCell(0, col_ot) + "\t\t" + oav.getOrdType());
            IFisSystem.println("Board\t\t" + getentryGrid().getGridCell(0, col_bd) + "\t\t" + oav.getBoard());
            IFisSystem.println("*****************************************************");
        }
    }

    /**
     * 登入OMS
     */
    public void onLogin() {}

    /**
     * 登出OMS
     */
    public void onLogout() {}

    /**
     * 將輸入內容放回全域變數並清除畫面
     */
    public void resetMessage() {
        // Runs before clear() so the entered account, symbol, volume and price are stored first.
        copyToGlobal();
        clear();
        cancelMsgPrice3();
        getmarket5PricePanel().setVisible(false);
    }

    /**
     * 取消　電價委託 訊息
     *
     */
    public void cancelMsgPrice3() {
        getshowPrice3().cancelRequest();
    }

    public void setAccID(String newAccID) {}

    /**
     * 將下單元件的內容放回全域變數中
     */
    public void copyToGlobal() {
        OrderEntryData.setAccount(getAccount());

        if (getSecSymbol() != null && getSecSymbol().trim().length() > 0) {
            // In quick-entry mode the applet takes the quick entry's securities rather than this
            // panel's symbol; with a blank panel symbol the applet is left untouched.
            if (getScreen().getApplet().isQuickEntry() && (getScreen().getApplet().getQuickDataEntry() != null)) {
                String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
                getScreen().getApplet().setSecSymbol(secSymbol);
            } else
                getScreen().getApplet().setSecSymbol(getSecSymbol());
        }
        // An 'E' side is not copied, leaving the previously stored side unchanged.
        if (side != 'E')
            OrderEntryData.setSide(getSide());
        // Unlike the applet, the stored symbol is updated even when it is null or blank.
        OrderEntryData.setSecSymbol(getSecSymbol());
        OrderEntryData.setVolume(getentryGrid().getGridCell(0, col_vo));
        OrderEntryData.setPrice(getentryGrid().getGridCell(0, col_pr));
    }

    /**
     * 委託單號
     * @return long
     */
    public long getOrderNumber() {
        return orderNumber;
    }

    /**
     * 放入委託單號
     * @param orderNumber
     */
    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 是否將交易證券代號 copy 到其他交易頁籤
     */
    public boolean isAutoSwitchSymbol() {
        return AutoSwitchSymbol;
    }

    public void setAutoSwitchSymbol(boolean autoSwitchSymbol) {
        AutoSwitchSymbol = autoSwitchSymbol;
    }

    /**
     * Gets the screenLabel property (java.lang.String) value.
     * @return The screenLabel property value.
     * @see #setScreenLabel
     */
    public String getScreenLabel() {
        return screenLabel;
    }

    /**
     * Sets the screenLabel property (java.lang.String) value.
     * @param screenLabel The new value for the property.
     * @see #getScreenLabel
     */
    public void setScreenLabel(String screenLabel) {
        this.screenLabel = screenLabel;
    }

    public int getBrokerID() {
        return brokerID;
    }
    public void setBrokerID(int brokerID) {
        this.brokerID = brokerID;
    }
    /**
     * Polls once a second forever and never exits; an interrupted sleep is only logged. A waiting
     * counter of N times out on tick N+2 (3 goes 2, 1, 0, -1, then times out), so about N+2
     * seconds.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
            if (isWaittingOrderResponse()) {
                if (getWaittingCounter() >= 0) {
                    setWaittingCounter(getWaittingCounter() - 1);
                } else {
                    // On timeout the panel is unlocked and the no-response error shown; the
                    // pre-trade sent flag is reset only when pre-trade risk is in use.
                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                        getPreTradeCtrl().setSent(false);
                    }
                    getentryGrid().setEnabled(true);
                    clearEntry();
                    requestFocus();
                    getconfirm().setEnabled(false);
                    setWaittingOrderResponse(false);
                    setWarning(false);
                    displayError(OrderErrorMsg.ORDER_NORESP);
                }
            }
        }
    }

    public boolean isAlreadyAdd() {
        return alreadyAdd;
    }
    public void setAlreadyAdd(boolean alreadyAdd) {
        this.alreadyAdd = alreadyAdd;
    }

    /**
     * 根據權限調整下單時委託單種類種類
     */
    private void initOrderType() {
        for (int i = 0; i < orderTypeString.length; i++) {
            otHash.put(orderTypeString[i], orderTypeString[i]);
        }
        //TSFC
        String Text_TSFC = OrderControlTable.getOrderControl("TSFC");
        if (!StringUtils.blank(Text_TSFC)) {
            if (Text_TSFC.equalsIgnoreCase("Y")) {
                otHash.put("T", "T");
                // The optional codes are appended to the field itself, which this method never
                // resets. With TSFC and pledge both "Y" the list becomes " ,O,N,S,Z,T,P".
                otString += ",T";
            }
        }
        //Pledge
        String Text_Pledge = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");
        if (!StringUtils.blank(Text_Pledge)) {
            if (Text_Pledge.equalsIgnoreCase("Y")) {
                otHash.put("P", "P");
                otString += ",P";
            }
        }
        //SBL
        String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
        if (!StringUtils.blank(Text_SBL)) {
            String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
            // Unlike the other checks, this one is case-sensitive, and a missing
            // SELL_LOCAL_CUT_LENDING value also leaves R out.
            if (null != sellCutLen && !sellCutLen.equals("Y") && OrderControlFunction.isSBLStyleForOrderTypeR()) {
                otHash.put("R", "R");
                otString += ",R";
            }

            // U is added only when SBL_STYLE is exactly "1" (ignoring case), independent of
            // whether R was added.
            if (Text_SBL.equalsIgnoreCase("1")) {
                otHash.put("U", "U");
                otString += ",U";
            }
        }

        // Rebuilds the array from the extended list, so the selector and otHash hold the same
        // codes; the leading " " entry stays first.
        orderTypeString = FieldsList.list(otString, ',');
        getotText().setStringList(orderTypeString);
    }
}
