package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;

/**
 * Order entry panel. Holds the setters for the panel's configuration and the
 * validation of the order type and price entered by the user.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {

    private String secSymbol = null;
    private String normSymbol = null;
    private double price = 0;
    private char orderType = ' ';
    private String password = null;

    private int col_st;
    private int col_pr;
    private int col_ot;

    private SecurityData sd = null;

    private String showPrice = null;

    private Color defWarningColor, defErrColor;

    private DPCompare compare;

    private char previousVersion = ' ';

    private int keyBuy;
    private int keySell;

    // * -- MENU LIST -- -- *
    public String[] menuList = null;
    public int[] fnKey;

    private String spread = null;

    private long orderNumber;

    private boolean lockStockBuy = false;
    private boolean lockStockSell = false;
    private boolean IPO_ERROR = false;

    private boolean investorCanKey_Pub_Con = false; // Can key public / connected
    private boolean investorCanKey_ATO_ATC_MP = false;

    private int maxLengthPWD = 0;

    private String maxValue = "";
    private String minValue = "";

    private char localCutForeignStyle = 'N';

    
    /**
     * -99 means no check column has been chosen yet.
     */
    private int chkCol = -99;

    private boolean investorCanKey_MP;

    private boolean ModeOMS = false;
    private OrdersConfirmT orderOMS = new OrdersConfirmT();

    private boolean popup5price;

    private Color noAuthorizeBackColor = null;
    private Color noAuthorizeForeColor = null;

    private boolean CheckXD = true;

    private boolean keyLeftKeepAcc = false;

    private boolean multiOrderEntry = false;

	private boolean oddlot = false;

    public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
        investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
    }

    public void setInvestorCanKey_MP(boolean newInvestorCanKey_MP) {
        investorCanKey_MP = newInvestorCanKey_MP;
    }

    public void setInvestorCanKey_pub_con(boolean newInvestorCanKey_pub_con) {
        investorCanKey_Pub_Con = newInvestorCanKey_pub_con;
    }

    public void setIPO_ERROR(boolean newIPO_ERROR) {
        IPO_ERROR = newIPO_ERROR;
    }

    private void setKeyBuy(int newKeyBuy) {
        keyBuy = newKeyBuy;
    }

    public void setKeyLeftKeepAcc(boolean newKeyLeftKeepAcc) {
        keyLeftKeepAcc = newKeyLeftKeepAcc;
    }

    private void setKeySell(int newKeySell) {
        keySell = newKeySell;
    }

    private void setLabelATCBackground(Color newBG) {
        // A null colour is ignored, and both ATC labels always get the same colour.
        if (newBG == null) return;
        getlabelATC1().setBackground(newBG);
        getlabelATC2().setBackground(newBG);
    }

    private void setLabelATCForeground(Color newFG) {
        if (newFG == null) return;
        getlabelATC1().setForeground(newFG);
        getlabelATC2().setForeground(newFG);
    }

    public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
        localCutForeignStyle = newLocalCutForeignStyle;
    }

    public void setLockStockBuy(boolean newLockStockBuy) {
        lockStockBuy = newLockStockBuy;
    }

    public void setLockStockSell(boolean newLockStockSell) {
        lockStockSell = newLockStockSell;
    }

    public void setMaxLengthPWD(int newMaxLengthPWD) {
        maxLengthPWD = newMaxLengthPWD;
    }

    public void setMaxValue(String newMaxValue) {
        maxValue = newMaxValue;
    }

    /**
     * Sets the menu list and maps each entry to its function key code.
     *
     * @param newMenuList java.lang.String[]
     */
    public void setMenuList(String[] newMenuList) {
        // * If not have key, return * //
        menuList = newMenuList;
        // A null list returns early, so fnKey and the layout keep their previous state.
        if (menuList == null) return;

        // fnKey runs parallel to menuList: fnKey[i] is the key code of menuList[i].
        fnKey = new int[menuList.length];

        for (int i = 0; i < menuList.length; i++) {
            fnKey[i] = InputKey.getKeyCode(menuList[i]);    // * Set fnKey
        }
        resize();
    }

    public void setMinValue(String newMinValue) {
        minValue = newMinValue;
    }

    /**
     * Set flag for OMS
     *
     * @param newModeOMS boolean
     */
    public void setModeOMS(boolean newModeOMS) {
        ModeOMS = newModeOMS;
    }

    public void setNoAuthorizeBackColor(Color newNoAuthorizeBackColor) {
        noAuthorizeBackColor = newNoAuthorizeBackColor;
    }

    public void setNoAuthorizeForeColor(Color newNoAuthorizeForeColor) {
        noAuthorizeForeColor = newNoAuthorizeForeColor;
    }

    public void setMultiOrderEntry(boolean newMultiOrderEntry) {
        multiOrderEntry = newMultiOrderEntry;
    }

    public void setOrderNumber(long newOrderNumber) {
        orderNumber = newOrderNumber;
    }

    /**
     * Validates and sets the order type.
     *
     * @param value java.lang.String
     * @return an OrderErrorMsg code
     */
    private int setOrderType(String value) {
        // * For default
        if (getDefaultOrderType() == ' ') {
            // The order type is reset to the default, or blank, before any check, so every early
            // return leaves the default rather than the previously entered type.
            getentry_grid().setGridCell(0, col_ot, " ");
            orderType = ' ';
        } else {
            orderType = getDefaultOrderType();
        }

        boolean warn = false;   // ** For warning

        // * If no stock return * //
        if (normSymbol == null) return OrderErrorMsg.NO_STOCK;

        // * If value not enter return no error * //
        if (value == null || value.trim().length() == 0) return OrderErrorMsg.NO_ERR;

        char ot = value.trim().charAt(0);

        // When the OMS instruction carries a flag, any order type entered is rejected.
        if (orderOMS != null && orderOMS.getInstruction() != null) {
            Instruction ins = orderOMS.getInstruction();
            if (ins.getInstructionFlag() != ' ' && ot != ' ')
                return OrderErrorMsg.ORDERTYPE_NOT_BLANK;
        }

        int result = OrderErrorMsg.NO_ERR;
        // The NVDR short-sell check runs even with no account. The key-order-type check below
        // needs an account.
        result = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol), normSymbol, getSide(), ot, oddlot);
        if (result != OrderErrorMsg.NO_ERR) return result;
        // * Check for key order type * //
        if (!StringUtils.blank(getAccount())) {
            result = OrderControlFunction.checkForKeyOrderType(normSymbol, ot, getSide(), getBoard(), getShowPrice(), sd);
            if (result != OrderErrorMsg.NO_ERR) return result;
        }

        // * Stabilization Allotment checking *//
        int intErrorMsg = OrderErrorMsg.NO_ERR;
        // Stabilization buys are checked for price, condition and public volume in that order. The
        // first failure is returned.
        if (ot == 'Z' && getSide() == 'B') {
            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
            intErrorMsg = checkStabilizationCondition(getCondition());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
            intErrorMsg = checkStabilizationPublic(getPubVolume());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
        }

        // * Compare price * //
        Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);

        // * Set column for check * //
        if (getDefaultOrderType() == ' ') {
            chkCol = col_ot;
        } else if (getDefaultOrderType() != ' ') {
            chkCol = col_pr;
        }

        // * SELL flag for Short Sell. * //
        if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {
            if (getSide() == 'S') {
                if (sd.getSecNumber() == sc.getSecNumber() && sd.getLastSale() == 0) {
                    setWarning(true);
                    // The entered type is kept even though a warning is returned, but the grid
                    // cell is not rewritten because the return comes before that step.
                    orderType = ot;   // <- Keep orderType ;
                    return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
                } else if (getPrice() < getChecklastsale()) {
                    // For 'T' with the TSFC warning off, a price below the check price is a hard
                    // error, and the entered type is not kept.
                    if (ot == 'T' && !isWarningTSFCPrice_LT_Last()) { // ----> Case for TSFC uncheck warning.
                        return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                    }

                    setWarning(true);
                    orderType = ot;   // <- Keep orderType
                    return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
                }
            }
        } else if (ot == 'K') { // Clear Trustee if not SHORT SELL
            // Order type 'K' that is not a short sell clears the trustee.
            setTrustee("");
        }

        // * Set format orderType
        getentry_grid().setGridCell(0, col_ot, ot + "");
        orderType = ot;

        if (!warn)
            return OrderErrorMsg.NO_ERR;
        else
            return OrderErrorMsg.WARNNING;
    }

    public void setPassword(String newPassword) {
        password = newPassword;
    }

    public void setPopup5price(boolean newPopup5price) {
        popup5price = newPopup5price;
        // Only enabling changes the border effect. Disabling leaves it as it was.
        if (popup5price) getmarket5PricePanel().setBolderEffect(0);
    }

    private void setPreviousVersion(char newPreviousVersion) {
        previousVersion = newPreviousVersion;
    }

    private void setPrice(double newPrice) {
        price = newPrice;
    }

    /**
     * Cleans the entered price text, shows it in the grid and validates it.
     *
     * @param value java.lang.String
     * @return an OrderErrorMsg code
     */
    private int setPrice(String value) {
        int position = value == null ? 0 : value.length() - 1;
        try {
            // * If Blank return no price * //
            if (value == null ||
                    value.trim().length() == 0 ||
                    value.trim().equals(".")) {
                setPrice(0);
                showPrice = "";
                getentry_grid().setGridCell(0, col_pr, null);
                return OrderErrorMsg.NO_PRICE;
            }
            // A trailing dot is cut from the shown text, so "12." is displayed as "12". A lone "."
            // was already treated as no price above.
            if (value.charAt(position) == '.') {
                this.setPrice(value.substring(0, position - 1), true);
                value = value.substring(0, position);
                getentry_grid().setGridCell(0, col_pr, value.substring(0, position));
            }
        } catch (Exception e) {
            setPrice(0);
            showPrice = "";
            getentry_grid().setGridCell(0, col_pr, null);
            return OrderErrorMsg.NO_PRICE;
        }

        // Commas are removed before display and validation, so "1,250.5" becomes "1250.5".
        value = KnFormat.cutComma(value);
        getentry_grid().setGridCell(0, col_pr, value);
        return setPrice(value, true);
    }

    /**
     * Sets the price, validating it against the market when withCheck is set.
     *
     * @param value java.lang.String
     * @param withCheck boolean
     * @return an OrderErrorMsg code
     */
    private int setPrice(String value, boolean withCheck) {

        double aPrice = 0;

        // Error flags from a previous entry are cleared first, so they reflect only this
        // validation.
        setIPO_ERROR(false);
        setGT3million_error(false);
        // * If Clear * //
        if (withCheck == false) {
            // Without checking, the text is stored as entered and NO_ERR is always returned.
            setPrice(KnFormat.stringToDouble(value));
            setShowPrice(value);
            return OrderErrorMsg.NO_ERR;
        } else {
            // The price is zeroed before validation, so every early return below leaves a price of
            // 0.
            setPrice(0);
        }

        if (getSecSymbol() == null) {
            return OrderErrorMsg.NO_STOCK;
        }

        // Six spaces stand in until a price passes. "ATO   " and "ATC   " keep the same width.
        setShowPrice("      ");

        // * Retrive Price * //
        String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st));

        // Both records must exist. secR is the record looked up with the odd-lot flag false and
        // supplies close, ceiling and the colour comparison. sec follows the current odd-lot flag
        // and supplies market status, security type and benefit flags.
        Securities secR = SecuritiesTable.getSecBySymbol(normSymbol, false);
        if (secR == null) return OrderErrorMsg.STOCK_INVALID;
        
        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
        if (sec == null) return OrderErrorMsg.STOCK_INVALID;

        // * Compare price * //
        compare.setSec(secR);

        // The OMS price check runs before any price-type branch, and its error is returned as is.
        int chkOMSconPrice = checkValidPriceOMS(value);

        if (chkOMSconPrice != OrderErrorMsg.NO_ERR) {
            System.out.println("Price " + value);
            return chkOMSconPrice;
        }

        if (value.equals("ATO")) {  // Check Booking ATO price
            if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
            // Outside ATO time only allowed after close.
            if (!sec.getMkstatus().isATOTime() && !isAfterCloseFlag()) return OrderErrorMsg.NOT_TIME_FOR_ATO;

            int chk = checkValidPrice_more();
            if (chk != OrderErrorMsg.NO_ERR) return chk;

            // * No close price yet.
            if (secR.getClosePrice() <= 0) {
                if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
                    aPrice = secR.getCeiling();
                } else if (sd.getOpen1st() > 0) {
                    aPrice = sd.getOpen1st();
                } else {
                	return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
                }
            } else {
                // With a close price, foreign symbols use it directly. Symbols without floor and
                // ceiling take the first positive value of projected close, second open, first
                // open, then close.
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = secR.getClosePrice();
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                    if (sd.getProjClose() > 0) {
                        aPrice = sd.getProjClose();
                    } else if (sd.getOpen2nd() > 0) {
                        aPrice = sd.getOpen2nd();
                    } else if (sd.getOpen1st() > 0) {
                        aPrice = sd.getOpen1st();
                    } else {
                        aPrice = sec.getClosePrice();
                    }
                } else {
                    aPrice = secR.getCeiling();
                }
            }

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

            setShowPrice("ATO   ");
        } else if (OrderControlFunction.isConditionPriceOpen(value)) { // Check Booking MP price
            if (isINVESTOR() && !isInvestorCanKey_MP())
                return OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;

            if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) {
                if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
                if (!sec.getMkstatus().isMPTime()) return OrderErrorMsg.NOT_TIME_FOR_MP;

                int chk = checkValidPrice_more();
                if (chk != OrderErrorMsg.NO_ERR) return chk;

                // Short-sell order types on the sell side cannot use MP. This reads the order type
                // already stored, not one entered with this price.
                if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && getSide() == 'S') {
                    return OrderErrorMsg.PRICE_MP_SHORT;
                } else {
                    if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                    // A buy is priced at the best offer and a sell at the best bid, both from
                    // level 0. A zero means that side of the book is empty.
                    aPrice = getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                    if (aPrice == 0)
                        return getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                    // *For Display MP
                    setShowPrice(value);
                }
            } else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0"))
                return OrderErrorMsg.PRICE_CANNOT_MP;

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

        } else if (value.equals("ATC")) {  // Check Booking ATC price
            if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
            if (!sec.getMkstatus().isATCTime()) return OrderErrorMsg.NOT_TIME_FOR_ATC;

            int chk = checkValidPrice_more();
            if (chk != OrderErrorMsg.NO_ERR) return chk;

            // * No close price yet.
            if (secR.getClosePrice() <= 0) {
                if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
                    aPrice = secR.getCeiling();
                } else if (sd.getOpen2nd() > 0) {
                    aPrice = sd.getOpen2nd();
                } else {
                	return OrderErrorMsg.PRICE_ATC_NO_OPEN2;
                }
            } else {
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = secR.getClosePrice();
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                    if (sd.getProjClose() > 0) {
                        aPrice = sd.getProjClose();
                    } else if (sd.getOpen2nd() > 0) {
                        aPrice = sd.getOpen2nd();
                    } else if (sd.getOpen1st() > 0) {
                        aPrice = sd.getOpen1st();
                    } else {
                        aPrice = secR.getClosePrice();
                    }
                } else {
                    aPrice = secR.getCeiling();
                }
            }

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

            setShowPrice("ATC   ");
        } else {
            // A limit price must parse to a value above zero, and NaN fails this test too.
            aPrice = KnFormat.stringToDouble(value);

            if (!(aPrice > 0)) return OrderErrorMsg.NO_PRICE;

            spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, normSymbol, oddlot));

            // * Check for Default short sell flag * //
            setChecklastsale(OrderControlFunction.getCheckPriceShortSell(aPrice, sd.getLastSale(), normSymbol, oddlot));

            setPassword(getPasswordText().getText().trim());

            int chk = OrderErrorMsg.NO_ERR;
            // The price-range check is skipped after close. Spread and OSS limits still apply, in
            // that order.
            if (!isAfterCloseFlag()) {
                chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
                if (chk != OrderErrorMsg.NO_ERR) {
                    return chk;
                }
            }
            // * Check spread
            chk = SecurityFunction.checkSpread(aPrice, getSecSymbol(), oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
            // * Check Price OSS
            chk = SecurityFunction.checkOSSPriceLimit(aPrice, getSecSymbol(), sd, oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
            // Price and display text are committed before the price-limit check, so the IPO error
            // return below still leaves them set.
            setPrice(aPrice);
            setShowPrice(value);
            
            // Security type 'O' skips the price-limit check. On failure IPO_ERROR is raised and
            // the field is still coloured against the close.
            if (sec.getSecType() != 'O') {
            	chk = SecurityFunction.checkPriceLimit(aPrice, sd.getLastSale(), normSymbol, getSide(), oddlot);
            	if (chk != OrderErrorMsg.NO_ERR) {
            		setIPO_ERROR(true);
            		
            		compare.compareS(aPrice, secR.getClosePrice());
            		
            		compare.setText(getentry_grid().getGridCell(0, col_pr));
            		
            		compare.displayField(getentry_grid(), 0, col_pr);
            		
            		return chk;
            	}
            }

            // -->> Compare and show price
            setPrice(aPrice);
            compare.compareS(getPrice(), secR.getClosePrice());
            compare.setText(getentry_grid().getGridCell(0, col_pr));
            compare.displayField(getentry_grid(), 0, col_pr);

            // ** For > 3 Millions
            if (isWarningValueGT3million()) {
                // Setting this flag marks the over-3-million check as done, so the recheck after
                // the price branches is skipped for a limit price.
                setGT3million_error(true);

                if (isConfigMaxValue(getMaxValue())) {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
                } else {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
                }

                if (chk != OrderErrorMsg.NO_ERR) {
                    if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
                        setShowPrice(value);
                    return chk;
                }
            }

            setShowPrice(value);
        }

        // * for Last trade price = 0
        if (sd.getSecNumber() == secR.getSecNumber()
                && sd.getLastSale() <= 0
                && (sec.getBenefit() != ' ' || sec.getSplit() == 'S')) {
            setWarning(true);
            if (isWarningXDColor()) {
                geterror_grid().setCellBackColor(0, 2, defErrColor);
                geterror_grid().setCellForeColor(0, 2, getForeground("BACK6"));
                CheckXD(false);
            } else {
                geterror_grid().setCellBackColor(0, 2, java.awt.Color.black);
                geterror_grid().setCellForeColor(0, 2, defWarningColor);
            }
            displayError("WARNNING : STOCK have XD/XR/XN/Split flag", true);
            setPrice(aPrice);

            return OrderErrorMsg.WARNNING;
        }
        setPrice(aPrice);

        //--> add case order condition
        if (!OrderControlFunction.isConditionPrice(getShowPrice()))
            setShowPrice(value);

        compare.compareS(getPrice(), secR.getClosePrice());
        compare.setText(getentry_grid().getGridCell(0, col_pr));
        compare.displayField(getentry_grid(), 0, col_pr);

        int chk = OrderErrorMsg.NO_ERR;
        // * Recheck if flag some check  *>
        if (isWarningValueGT3million() && !isGT3million_error()) {
            setGT3million_error(true);

            if (isConfigMaxValue(getMaxValue())) {
                chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
            } else {
                chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
            }

            if (chk != OrderErrorMsg.NO_ERR) {
                if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
                    setShowPrice(value);
                return chk;
            }
        }

        // * Stabilization Allotment checking *//
        int intErrorMsg = OrderErrorMsg.NO_ERR;
        // Stabilization buys are rechecked against the display text, which is final only at this
        // point.
        if (getOrderType() == 'Z' && getSide() == 'B') {
            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
        }

        // * Set column for check * //
        chkCol = col_pr;

        // * set orderType * //
        if (getDefaultOrderType() != ' ') {
            chk = setOrderType(getDefaultOrderType() + "");
            if (chk != OrderErrorMsg.NO_ERR) {
                setWarning(true);
                return chk;
            }
        }

        // * SELL flag for Short Sell. * //
        if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
                && getSide() == 'S') {
            if (sd.getSecNumber() == secR.getSecNumber() && sd.getLastSale() == 0) {
                setWarning(true);
                return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
            } else if (getPrice() < getChecklastsale()) {
                if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) { // ----> Case for TSFC uncheck warning.
                    return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                }

                setWarning(true);
                return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
            }
        }

        compare.compareS(getPrice(), secR.getClosePrice());
        compare.setText(getentry_grid().getGridCell(0, col_pr));
        compare.displayField(getentry_grid(), 0, col_pr);

        return OrderErrorMsg.NO_ERR;
    }



}
