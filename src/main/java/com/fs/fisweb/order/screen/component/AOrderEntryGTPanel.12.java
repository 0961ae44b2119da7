package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid2;
import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Order entry panel built on a single-row entry grid. Row 0 holds the order being typed, and each
 * col_ field is the grid column for one input.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {

    private ScsGrid2 grid = null;
    private boolean clearStock = false;
    private boolean clearAccount = false;
    private String secSymbol = null;
    private String normSymbol = null;
    private String account = null;
    private char condition = ' ';
    private String trustee = null;
    private char board = 'M';
    private int brokerID;

    /**
     * Grid column indexes for each input. setBoard treats col_bd == -1 as no board column.
     */
    private int col_si;     private int col_pr;     private int col_ac;    private int col_act;   private int col_cn;

    private int col_co;    private int col_da;     private int col_bd;

    private boolean FISBRK = false;
    private boolean FISSTDX = false;
    private boolean INVESTOR = true;
    private SecurityData sd = null;
    private boolean canCondition = true;
    private boolean canDupOrder = true;
    private boolean hide;

    private boolean afterCloseFlag = false;

    public int[] fnKey;

    private char AccountType;

    private boolean defaultConfirmPrice = false;
    private boolean blsVersion = false;
    private char decreaseForeign = 'N';
    private String autoBack = "";
    private boolean GT3million_error = false;
    private boolean defaultWarningValueGT3million = false;
    private boolean canEntryPWDFirst = false;
    /**
     * Column of the last checked input. It starts at -99, which matches no column, until
     * setAccount sets it to col_ac.
     */
    private int chkCol = -99;

    private boolean autoSkipSymbol, focusPinFrst, canPageUp_NVDR, alreadyAdd, AutoSwitchSymbol, CheckVolumeLimit = false, CheckMaxValuePerOrderBySide = false;

    private String DefaultConfirmMaxValueBySide = "N";

    private boolean disableKeyUpDown = false, oddlot = false;

    /**
     * The only two values setCondition stores in condition besides the blank ' '.
     */
    private char EXP = 'E';
    private char DATE = 'D';

    /**
     * Validates and applies an account. It returns the first error found, so the order of checks
     * decides which message the user sees. account is cleared first, so an early return leaves no
     * account set.
     */
    public int setAccount(String newAccount) {

        account = null;
        chkCol = col_ac;

        if (newAccount == null || newAccount.trim().length() == 0) {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_ac, null);
            return OrderErrorMsg.NO_ACCOUNT;
        } else {
            // A hot-key alias is replaced by the account it maps to before padding, so the padding
            // and lock checks see the real account.
            String hk = OrderControlFunction.findInHotKey(newAccount, 2);
            newAccount = (hk != null) ? hk : newAccount;
        }

        // Pad account
        newAccount = OrderControlFunction.accountPadding(newAccount);

        // Lock stock
        if (!this.verifyLockStock(getSide(), newAccount, getSecSymbol())) {
            String[] data = new String[2];
            data[0] = getSecSymbol();
            data[1] = newAccount;
            displayError(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data), true);
            return OrderErrorMsg.WARNNING;
        }
        if (!isINVESTOR()) {

            try {

                ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
                // The account already loaded as the view user is accepted without another
                // checkValidAccount lookup.
                if (!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).
                        getViewUser().getAccID().trim().equalsIgnoreCase(newAccount)
                        && !((BaseOrderScreen) getScreen()).checkValidAccount(newAccount)) {

                    setAccountType(' ');
                    ((ScsGrid2) getentry_grid()).setGridCell(0, col_act, null);
                    return OrderErrorMsg.ACCOUNT_NOTEXIST;
                }

                // Check branch
                User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
                User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

                setAccountType(view_user.getAccType());

                // A blank RIGHT_AS_TRADER control counts as "N", so the zone checks below apply.
                String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

                if (StringUtils.blank(Right_AS)) {
                    Right_AS = "N";
                }

                if (view_user != null) {

                    if (Right_AS.equalsIgnoreCase("Y")) {
                        if (view_user.getCheckValidAuthorizedRightAs() != 0) {
                            //RIGHT AS
                            return OrderErrorMsg.ERR_RIGHT_AS;
                        }
                    } else {
                        // Only zones B, G and P are checked. Any other zone lets every account
                        // through. In zone B, a trader with branch 0 may use accounts of any
                        // branch.
                        switch (trader_user.getKeyOrderZone()) {
                            case 'B':
                                if (trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0) {//chk with branch
                                    return OrderErrorMsg.INVALID_BRANCH;
                                }
                                break;
                            case 'G':
                                if (trader_user.getGroupID() != view_user.getGroupID()) {//chk with group
                                    return OrderErrorMsg.INVALID_GROUP;
                                }
                                break;
                            case 'P':
                                if (view_user.getCustType() != 'P') {//only normal account
                                    return OrderErrorMsg.INVALID_PORT;
                                }
                                break;
                        }
                    }
                    // Update account cells

                    grid.setGridCell(0, col_act, getAccountType() + "");
                    grid.setGridCell(0, col_ac, view_user.getAccID().trim());
                    grid.setCellForeColor(0, col_cn, getForeground("BASE1"));
                    grid.setGridCell(0, col_cn, view_user.getAccName());
                } else {
                    grid.setGridCell(0, col_act, "");
                    grid.setGridCell(0, col_cn, "");
                }

            } catch (NullPointerException ex) {
                IFisSystem.println("Catch Exception in setAccount : AOrderEntryPanel");
                IFisSystem.println(ex);
            }
        }

        // The account is stored before the trustee, order type and stock checks. An error returned
        // after this point leaves the account set.
        account = newAccount;

        // Check trustee
        int chk = checkValidTTF(trustee, normSymbol);
        if (chk != OrderErrorMsg.NO_ERR) {
            return chk;
        }

        // If ordertype has been set.
        if (getDefaultOrderType() != ' ') {
            chk = setOrderType(getDefaultOrderType() + "");
            // These three short-sale results do not stop the account from being accepted. The
            // short-sell checks further down return them again when they still apply.
            if (chk != OrderErrorMsg.NO_ERR
                    && chk != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                    && chk != OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE
                    && chk != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
                return chk;
            }
        }

        // Check null stock
        if (!isFISSTDX() && (getSecSymbol() == null || getSecSymbol().trim().length() == 0)) {
            return OrderErrorMsg.NO_STOCK;
        }

        // Check foreign
        if (getSecSymbol() != null && !getSecSymbol().equalsIgnoreCase("")) {
            // Only symbols containing "+" go through the foreign-account checks. Other symbols
            // skip them.
            if (getSecSymbol().trim().lastIndexOf("+") == -1) {

            } else {

                if (isINVESTOR()) {
                    if ((getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')) {
                        return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                    }
                }

                if (newAccount != null && newAccount.trim().length() != 0) {
                    char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
                    if (custType != 'F' && custType != 'O') {

                        // In broker mode a non-foreign account is only a warning, not an error.
                        if (isFISBRK()) {
                            setWarning(true);
                            displayError("WARNNING : ACCOUNT is not FOREIGN", true);
                            return OrderErrorMsg.WARNNING;
                        } else {
                            return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                        }

                    }
                } else {

                    if (isFISSTDX()) {
                        return OrderErrorMsg.NO_ACCOUNT;
                    }

                }

            }
        }

        if (isHaltCheckAfterAccount()) {
            // The halt check uses the symbol with its trustee part removed, and it passes oddlot
            // so the check follows the current board.
            String symbol_no_ttf = SecurityFunction.getSecSymbol(getSecSymbol(), "").trim();
            SecuritiesTable.getSecBySymbol(symbol_no_ttf, oddlot);
            chk = SecurityFunction.checkSecurityHalteFlag(SecurityFunction.getTrusteeID(secSymbol), symbol_no_ttf, getSide(), false,oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
        }

        // Check short sell
        if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
                && getSide() == 'S') {

            // Condition 1 : Last trade = 0
            if (sd.getSecNumber() == sd.getSecNumber() && sd.getLastSale() == 0.0) {
                setWarning(true);
                return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
            }

            // Condition 2 : Price must >= Last Trade
            if (getPrice() < getChecklastsale()) {
                // Order type 'T' returns the TSFC error unless isWarningTSFCPrice_LT_Last() allows
                // it. Otherwise the warning flag is cleared and the plain short-sale error is
                // returned.
                if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) {
                    return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                }
                setWarning(false);
                return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
            }

        }//End of Check short sell

        // Update UI
        ((ScsGrid2) getentry_grid()).setGridCell(0, col_ac, account);
        return OrderErrorMsg.NO_ERR;

    }

    public void setAccountType(char newAccountType) {
        AccountType = newAccountType;
    }

    private void setAfterCloseFlag(boolean newAfterCloseFlag) {
        afterCloseFlag = newAfterCloseFlag;
    }

    public void setAlreadyAdd(boolean newAlreadyAdd) {
        alreadyAdd = newAlreadyAdd;
    }

    public void setAutoBack(String newAutoBack) {
        autoBack = newAutoBack;
    }

    public void setAutoSkipSymbol(boolean newAutoSkipSymbol) {
        autoSkipSymbol = newAutoSkipSymbol;
    }

    public void setAutoSwitchSymbol(boolean newAutoSwitchSymbol) {
        AutoSwitchSymbol = newAutoSwitchSymbol;
    }

    public void setBlsVersion(boolean newBlsVersion) {
        blsVersion = newBlsVersion;
    }

    /**
     * Board 'O' switches oddlot on, and any other board switches it off. setAccount passes oddlot
     * to the security lookup and the halt check.
     */
    public void setBoard(char newBoard) {
        board = newBoard;
        if (col_bd != -1) {
            getentry_grid().setGridCell(0, col_bd, board + "");
        }
        if (board == 'O') {
            oddlot = true;
        } else {
            oddlot = false;
        }
    }

    public void setBrokerID(int newBrokerID) {
        brokerID = newBrokerID;
    }

    public void setCanCondition(boolean newCanCondition) {
        canCondition = newCanCondition;
    }

    public void setCanDupOrder(boolean newCanDupOrder) {
        canDupOrder = newCanDupOrder;
    }

    public void setCanEntryPWDFirst(boolean newCanEntryPWDFirst) {
        // User type 'T' can never enter the PIN first, whatever value is passed.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
            newCanEntryPWDFirst = false;
        }
        canEntryPWDFirst = newCanEntryPWDFirst;
    }

    public void setCheckMaxValuePerOrderBySide(boolean newCheckMaxValuePerOrderBySide) {
        CheckMaxValuePerOrderBySide = newCheckMaxValuePerOrderBySide;

    }

    public void setCanPageUp_NVDR(boolean newCanPageUp_NVDR) {
        canPageUp_NVDR = newCanPageUp_NVDR;
        // This only switches key-release dispatch on. Passing false later leaves dispatch as it
        // was.
        if (canPageUp_NVDR) {
            getentry_grid().setDispatchKeyRelease(true);
        }
    }

    public void setCheckVolumeLimit(boolean newCheckVolumeLimit) {
        CheckVolumeLimit = newCheckVolumeLimit;
    }

    public void setClearAccount(boolean newClearAccount) {
        clearAccount = newClearAccount;
    }

    public void setClearStock(boolean newClearStock) {
        clearStock = newClearStock;
    }

    /**
     * Only the first letter counts, so "DX" is read as DATE. A blank value or any other first
     * letter returns NO_ERR and leaves condition as ' '.
     */
    private int setCondition(String value) {

        condition = ' ';

        if (value == null || value.trim().length() == 0) {
            return OrderErrorMsg.NO_ERR;
        }

        value = value.toUpperCase().trim();

        if (value.charAt(0) == 'D') {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_co, "DATE");
        } else if (value.charAt(0) == 'E') {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_co, "EXP");
        } else {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_co, "");
            return OrderErrorMsg.NO_ERR;
        }

        int ret = OrderErrorMsg.NO_ERR;

        // The stabilization check runs only for order type 'Z' on the buy side. If it fails, the
        // cell is cleared and condition stays ' '.
        if (getOrderType() == 'Z'
                && getSide() == 'B') {

            ret = checkStabilizationCondition(value.charAt(0));

        } // End of Order = 'Z'

        if (ret == OrderErrorMsg.NO_ERR) {
            if (value.charAt(0) == 'D') {
                condition = DATE;
            } else {
                condition = EXP;
            }
        } else {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_co, "");
        }
        System.out.println("condition = " + condition);

        return ret;
    }

    /**
     * A blank value is accepted and the GT date is left unchanged. A rejected date stays in the
     * cell, and that cell is selected so the user can correct it.
     */
    private int setGtDate(String value) {

        int ret = OrderErrorMsg.NO_ERR;

        if (StringUtils.blank(value)) {
            return ret;
        }
        // Check the date format
        if (!checkValidDate(value)) {
            ((ScsGrid2) getentry_grid()).setGridCell(0, col_da, value);
            ((ScsGrid2) getentry_grid()).setCellSelectable(0, col_da, true);
            ((ScsGrid2) getentry_grid()).setSelectedCell(0, col_da);
            return OrderErrorMsg.INVALID_DATE;
        } else // check the date is not in the past
        {
            // Today's date passes. Only dates before the current date are rejected.
            if (!checkNotOldDate(value, getCurrentDate())) {
                ((ScsGrid2) getentry_grid()).setGridCell(0, col_da, value);
                ((ScsGrid2) getentry_grid()).setCellSelectable(0, col_da, true);
                ((ScsGrid2) getentry_grid()).setSelectedCell(0, col_da);
                return OrderErrorMsg.INVALID_DATE;
            }
        }

        setGtdDate(value);

        return ret;
    }

    /**
     * Accepts only exactly ten characters in dd/MM/yyyy form, so "1/2/2024" is rejected. The
     * lenient calendar rolls an impossible date forward, and the round trip catches it. For
     * example, "29/02/2023" formats back as "01/03/2023", which does not match, so the result is
     * false. A non-numeric part throws NumberFormatException.
     */
    public boolean checkValidDate(String checkDate) {
        int day = 0, month = 0, year = 0;

        if (checkDate.length() == 10) {
            StringTokenizer tok = new StringTokenizer(checkDate, "/");

            if (tok.hasMoreTokens()) {
                day = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                month = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                year = Integer.parseInt(tok.nextToken());
            }

            GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
            Date date = g.getTime(); // returns java.util.Date representation of this object.

            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formatDate = sp.format(date);
            if (formatDate.equalsIgnoreCase(checkDate)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * Both dates are normalized with century 20 and then compared by year, month and day. For
     * example, "010125" becomes "01/01/25" and then "01/01/2025". Day and month must have two
     * digits each, or the slashes are put back in the wrong places.
     */
    public boolean checkNotOldDate(String date, String cur_date) {

        StringTokenizer tok = new StringTokenizer(date, "/");
        String temp = "", day = "", month = "", year = "", text_date = "";
        while (tok.hasMoreTokens()) {
            temp += tok.nextToken();
        }
        text_date = "";
        for (int i = 0; i < temp.length(); i++) {
            if (i == 1 || i == 3) {
                text_date += "" + temp.charAt(i) + "/";
            } else {
                text_date += "" + temp.charAt(i);
            }
        }

        day = "";
        month = "";
        year = "";
        text_date = convertToDateFormat(text_date, 20);

        StringTokenizer tok2 = new StringTokenizer(text_date, "/");

        int count = 0;
        while (tok2.hasMoreTokens()) {
            temp = tok2.nextToken();
            if (count == 0) {
                day = temp;
            } else if (count == 1) {
                month = temp;
            } else {
                year = temp;
            }
            count++;
        }
        text_date = day + "/" + month + "/" + year;

        int i_Day = new Integer(day).intValue();
        int i_Month = new Integer(month).intValue();
        int i_Year = new Integer(year).intValue();

        cur_date = convertToDateFormat(cur_date, 20);

        StringTokenizer tok3 = new StringTokenizer(cur_date, "/");
        count = 0;
        while (tok3.hasMoreTokens()) {
            temp = tok3.nextToken();
            if (count == 0) {
                day = temp;
            } else if (count == 1) {
                month = temp;
            } else {
                year = temp;
            }
            count++;
        }
        text_date = day + "/" + month + "/" + year;

        int i_cur_Day = new Integer(day).intValue();
        int i_cur_Month = new Integer(month).intValue();
        int i_cur_Year = new Integer(year).intValue();

        // Returns false only when the current date is strictly later. An equal date gives true.
        if (i_cur_Year > i_Year) {
            return false;
        } else // check month
        if (i_cur_Year == i_Year) {
            if (i_cur_Month > i_Month) {
                return false;
            } else // check day
            if (i_cur_Month == i_Month) {
                if (i_cur_Day > i_Day) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Removes every slash and puts slashes back after the 2nd and 4th digit, so day and month must
     * have two digits each. A two-digit year gets the decimal text of twoDecimalFullYear put in
     * front: ("01/01/25", 20) gives "01/01/2025". Passing 0 leaves the year as it is. A null or
     * blank input gives "".
     */
    public String convertToDateFormat(String unDate, int twoDecimalFullYear) {

        String date = "";
        String temp = "", text_date = "";

        if (unDate == null) {
            return "";
        }
        if (unDate.trim().equalsIgnoreCase("")) {
            return "";
        }

        // prefix a two-digit year with the given century digits
        text_date = unDate;

        StringTokenizer tok = new StringTokenizer(text_date, "/");

        temp = "";
        while (tok.hasMoreTokens()) {
            temp += tok.nextToken();
        }

        // put the slashes back after the 2nd and 4th digit
        text_date = "";
        for (int i = 0; i < temp.length(); i++) {
            if (i == 1 || i == 3) {
                text_date += "" + temp.charAt(i) + "/";
            } else {
                text_date += "" + temp.charAt(i);
            }
        }

        if (twoDecimalFullYear != 0) {

            String day = "", month = "", year = "";
            StringTokenizer tok2 = new StringTokenizer(text_date, "/");
            int count = 0;
            while (tok2.hasMoreTokens()) {
                temp = tok2.nextToken();
                if (count == 0) {
                    day = temp;
                } else if (count == 1) {
                    month = temp;
                } else {
                    year = temp;
                }
                count++;
            }

            if (year.trim().length() == 2) {
                // temp still holds the last token here, which is the year.
                year = twoDecimalFullYear + temp;
            }

            text_date = day + "/" + month + "/" + year;
        }

        date = text_date;
        return date;

    }

    public void setDecreaseForeign(char newDecreaseForeign) {
        decreaseForeign = newDecreaseForeign;
    }

    public void setDefaultConfirmMaxValueBySide(String newDefaultConfirmMaxValueBySide) {
        DefaultConfirmMaxValueBySide = newDefaultConfirmMaxValueBySide;
    }

    private void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
        defaultConfirmPrice = newDefaultConfirmPrice;
    }

    public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
        defaultWarningValueGT3million = newDefaultWarningValueGT3million;
    }

    /**
     * Disables the entry grid and returns a focus code that setFocusPanel turns back into focus. A
     * value of 0 or more is the selected cell's y. -1 means the confirm box is visible, -2 and -3
     * mean error grid column 1 or 3, and -4 means the approve grid. If none of these apply, the
     * original negative y is returned.
     */
    public int setDisableGrid() {
        getentry_grid().setRepaint(false);
        int tmp = getentry_grid().getSelectedCell().y;
        getentry_grid().setSelectedCell(-1, -1);
        getentry_grid().setEnabled(false);
        getentry_grid().setRepaint(true);
        getentry_grid().setHeaderBackground(Color.gray);

        if (tmp >= 0) {
            return tmp;
        }

        if (getconfirm().isVisible()) {
            tmp = -1;
        }
        // The error grid is checked before the approve grid, and only the first grid found is
        // disabled. This overrides -1 when the confirm box is also visible.
        if (geterror_grid().isEnabled() && geterror_grid().getColumn(1).getVisible()) {
            geterror_grid().setEnabled(false);
            tmp = -2;
        } else if (geterror_grid().isEnabled() && geterror_grid().getColumn(3).getVisible()) {
            geterror_grid().setEnabled(false);
            tmp = -3;
        } else if (getapproveGrid().isEnabled() && getapproveGrid().getColumn(1).getVisible()) {
            getapproveGrid().setEnabled(false);
            tmp = -4;
        }
        return tmp;
    }

    public void setDisableKeyUpDown(boolean newDisableKeyUpDown) {
        disableKeyUpDown = newDisableKeyUpDown;
        getentry_grid().setDisableKeyUpDown(newDisableKeyUpDown);
    }

    /**
     * The entry type is matched without regard to case, but only with these exact spellings. A
     * null or unknown string changes nothing. Only the investor type takes on the user's
     * step-forward setting.
     */
    public void setEntryType(String entryString) {

        if (entryString == null) {
            return;
        }

        if (entryString.equalsIgnoreCase("FISBRK")) {
            setFISBRK(true);
        } else if (entryString.equalsIgnoreCase("FISSTRDX")) {
            setFISSTDX(true);
        } else if (entryString.equalsIgnoreCase("INVESTER")) {

            setINVESTOR(true);
            if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward()) {
                setStepForward(true);
            }

        }
    }

    /**
     * Broker, FISSTDX and investor modes exclude each other: switching one on clears the other
     * two. The entry grid is rebuilt only when the previous-version letter changes.
     */
    private void setFISBRK(boolean newFISBRK) {
        FISBRK = newFISBRK;
        if (isFISBRK()) {
            FISSTDX = false;
            INVESTOR = false;
            if (!isBlsVersion()) {
                getshowPrice3().setNumberOfRows(1);
            }

        }
        if (getPreviousVersion() != 'B') {
            setPreviousVersion('B');
            refreshEntryGrid();
        }
    }

    private void setFISSTDX(boolean newFISSTDX) {
        FISSTDX = newFISSTDX;
        if (isFISSTDX()) {
            FISBRK = false;
            INVESTOR = false;
            if (!isBlsVersion()) {
                getshowPrice3().setNumberOfRows(1);
            }

        }
        if (getPreviousVersion() != 'S') {
            setPreviousVersion('S');
            refreshEntryGrid();
        }
    }

    public void setFnKey(int[] newFnKey) {
        fnKey = newFnKey;
    }

    /**
     * Restores focus from a setDisableGrid code. Column 0 is taken to mean the symbol column.
     * Every column up to col + 1 whose data type is not 0 is made selectable again.
     */
    public void setFocusPanel(int col) {
        setSide(getSide());
        if (col >= 0) {
            if (col == 0) {
                col = col_si;
            }
            getentry_grid().setRepaint(false);
            getentry_grid().setEnabled(true);
            for (int i = 0; i < getentry_grid().getNumberOfColumns() && i <= col + 1; i++) {
                if (getentry_grid().getColumn(i).getDataType() != 0) {
                    getentry_grid().setColumnSelectable(i, true);
                }
            }
            getentry_grid().setSelectedCell(0, col);
            getentry_grid().setRepaint(true);
        } else if (col == -1) {
            // With no price entered, the panel itself takes focus. Otherwise focus goes straight
            // to confirmation.
            if (getentry_grid().getGridCell(0, col_pr) == null || getentry_grid().getGridCell(0, col_pr).trim().length() == 0) {
                requestFocus();
            } else {
                goConfirm(getentry_grid());
            }
        } else if (col == -2) {
            geterror_grid().setEnabled(true);
            geterror_grid().setSelectedCell(0, 1);
        } else if (col == -3) {
            geterror_grid().setEnabled(true);
            geterror_grid().setSelectedCell(0, 3);
        } else if (col == -4) {
            getapproveGrid().setEnabled(true);
            getapproveGrid().setSelectedCell(0, 1);
        }
    }

    public void setFocusPinFrst(boolean newFocusPinFrst) {
        focusPinFrst = newFocusPinFrst;
    }

    public void setGT3million_error(boolean newGT3million_error) {
        GT3million_error = newGT3million_error;
    }

    private void setHide(boolean newHide) {
        hide = newHide;
    }

    private void setINVESTOR(boolean newINVESTOR) {
        INVESTOR = newINVESTOR;
        if (isINVESTOR()) {
            FISBRK = false;
            FISSTDX = false;
        }
        if (getPreviousVersion() != 'I') {
            setPreviousVersion('I');
            refreshEntryGrid();
        }
    }
}
