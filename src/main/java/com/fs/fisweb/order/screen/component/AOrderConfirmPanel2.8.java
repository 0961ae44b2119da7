package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Order confirmation panel with an order grid, symbol and side entry, optional
 * price/volume/publish change fields, and PIN or password entry. Layout and behaviour come from
 * screen properties read in manageParameters.
 */
public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {

    private DPCompare compare;

    private String[] columnSettingAll;

    private String[] columnSettingDefault;

    private boolean afterCloseFlag = false;

    private boolean showSymbol = false;

    private boolean isShowAll = true;
    
    private char[] cross_serviceType;

    private boolean canOperateChgPrice = false;

    private String defaultConfirm = "N";

    private OrderInfoObj ordInfoObj;

    private boolean ShowTextStatus = true;

    private boolean ShowExeColorBySellColor;
    private boolean validPwd = false;
    private boolean IPO_ERROR = false;
    private boolean investorCanKey_ATO_ATC_MP = false;

    private boolean scrBypassCheckCustPin = false;

    private boolean scrCanOperateChgTtf = true;

    private boolean disableKeySlash = false;

    private boolean verifyPWDItself = true;

    private boolean investorCanKey_MP = false;

    private boolean keyUpToFirstRow;

    private boolean canCancelOnly;

    private boolean SkipChangePublish;

    private boolean CanChangePrice;
    private boolean ValueChange;
    /**
     * Baseline price, volume and publish volume of the selected order, set in keepOrdInfo and
     * compared in isValueChange.
     */
    private double tmpPrice = 0;
    private double tmpQty = 0;
    private double tmpPublish = 0;

    private boolean priceChange = false;
    private boolean qtyChange = false;
    private boolean pubChange = false;

    private boolean ConnectGateway;

    private boolean CanChgPubForInvestor;

    /**
     * Status names given to the status choice at init, only when both FilterOrderStatus and
     * ShowSymbol are on.
     */
    private String[] listfilterST_Text = { "", "APPROV", "CANCEL", "CHANGE", "MATCH", "OPEN", "PEND", "REJECT" };

    private boolean filterOrdST = false;

    /* Counter used to give each panel instance its own ID */
    private static int countPanelID = 0;

    private boolean multiOrderAndOrderConfirm = false;

    private boolean waitPinResponse = false;
    private boolean SkipSavePin = false;


    @Override
    protected void initScreenVariable() {
        // Each instance takes the next value of the shared counter as its panel ID, so the first
        // panel created gets 0.
        setPanelID(countPanelID);
        countPanelID++;

        compare = new DPCompare(getSchema());

        Color cb5 = getForeground("BASE5");
        Color cbb5 = getBackground("BASE5");
        Color cb6 = getForeground("BASE6");
        Color cbb6 = getBackground("BASE6");

        getControlPanel().setBackground(cbb5);

        getLabelSide().setBackground(cbb5);
        getLabelSide().setForeground(cb5);
        getLabelSymbol().setForeground(cb5);
        getLabelSymbol().setBackground(cbb5);
        getLabelPrice().setForeground(cb5);
        getLabelPrice().setBackground(cbb5);

        getSymbolText().setBackground(cbb6);
        getSymbolText().setForeground(cb6);
        getSideText().setBackground(cbb6);
        getSideText().setForeground(cb6);
        getPriceText().setBackground(cbb6);
        getPriceText().setForeground(cb6);

        getLabelMsgText().setBackground(cbb5);
        getLabelMsgText().setForeground(cb5);

        getLabelTTF().setBackground(cbb5);
        getLabelTTF().setForeground(cb5);

        getconfirmYN().setBackground(cbb6);
        getconfirmYN().setForeground(cb6);

        getconfirmLabel().setBackground(Color.red);
        getconfirmLabel().setForeground(cb5);

        getconfirmLabel1().setBackground(cbb5);
        getconfirmLabel1().setForeground(cb5);

        getchangeTTFPanel().setBackground(cbb5);

        getChoice1().setChoiceBackground(getBackground("BACK10"));
        getChoice1().setChoiceForeground(getForeground("BACK10"));

        getpinText().setBackground(cbb6);
        getpinText().setForeground(cb6);
        getpwdPanel().setBackground(cbb5);
        getpwdLabel().setBackground(cbb5);
        getpwdLabel().setForeground(cb5);
        
        geterrPwdLabel().setBackground(cbb5);
        geterrPwdLabel().setForeground(cb5);
        getpwdText().setBackground(cbb6);
        getpwdText().setForeground(cb6);

        getLabelST().setBackground(cbb5);
        getLabelST().setForeground(cb5);

        getChoiceST().setBackground(getBackground("BACK10"));
        getChoiceST().setForeground(cb6);

        // Price controls start hidden. They are shown only once manageParameters has read
        // CanOperateChgPrice, so the checks below must stay after that call.
        getLabelPrice().setVisible(false);
        getPriceText().setVisible(false);

        // afterCloseFlag is not set by manageParameters, so the header colour here depends only on
        // its value at construction.
        if (isAfterCloseFlag()) {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
        } else {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
        }
        getOrderConfirmGrid().setBackground(getBackground("BASE1"));
        getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
        manageParameters();

        if (isCanOperateChgPrice()) {
            getLabelPrice().setVisible(true);
            getPriceText().setVisible(true);
        }
        if (isFilterOrdST() && isShowSymbol()) {
            getChoiceST().setChoiceList(listfilterST_Text);
            this.getPanelST().setVisible(true);
        } else
            this.getPanelST().setVisible(false);

        if (getWinStyle() > 0) {
            getOrderConfirmGrid().setHeaderEffect(getWinStyle());
            getOrderConfirmGrid().refresh();
        }

        // Only user types 'T' and 'I' are copied. Any other type leaves the panel's user type as
        // it was.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
            setUserType('T');
        else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
            setUserType('I');

        // For non-'T' users the publish-volume change controls are hidden unless
        // CanChgPubForInvestor is set.
        if (getUserType() != 'T') {
            getchgPublishLabel().setVisible(false);
            getchgPublishText().setVisible(false);

            if (isCanChgPubForInvestor()) {
                getchgPublishLabel().setVisible(true);
                getchgPublishText().setVisible(true);
            }
        }
        if (showSymbol)
            getbgLabel().setBackground(getBackground("BASE5"));
        else
            getbgLabel().setBackground(getBackground("BASE1"));

        this.cross_serviceType = MappingFuncKey.crossServiceType;
        this.getconfirmYN().setText(defaultConfirm);
        // Every change, confirm and password control starts hidden, whatever the parameters say.
        // Later handling decides when each one appears.
        this.getchangeTTFPanel().setVisible(false);
        this.getChoice1().setVisible(false);
        this.getconfirmYN().setVisible(false);
        this.getUnChange().setVisible(false);
        this.getChange().setVisible(false);
        this.visibleChgPricePanel(false);
        this.getchgErrorMsgLabel2().setVisible(false);
        this.getchgErrorMsgLabel().setVisible(false);
        this.getMarketPriceBySidePanel1().setVisible(false);
        this.gethideLabel().setVisible(false);
        getordNoLabel().setText("");

        if (this.isCanOperateChgPrice()) {

            this.getchgPriceText().setBackground(cbb6);
            this.getchgPriceText().setForeground(cb6);

            this.getchgVolumeText().setBackground(cbb6);
            this.getchgVolumeText().setForeground(cb6);

            this.getchgPublishText().setBackground(cbb6);
            this.getchgPublishText().setForeground(cb6);

            this.getchgConfirmYNText().setBackground(cbb6);
            this.getchgConfirmYNText().setForeground(cb6);

            this.getchgPriceLabel().setForeground(cb5);
            this.getchgVolumeLabel().setForeground(cb5);
            this.getchgPublishLabel().setForeground(cb5);
            this.getchgErrorMsgLabel().setForeground(cb5);

            this.getchgPricePanel().setBackground(cbb5);

            this.getchgPriceLabel().setBackground(cbb5);
            this.getchgVolumeLabel().setBackground(cbb5);
            this.getchgPublishLabel().setBackground(cbb5);

            this.getchgErrorMsgLabel().setBackground(Color.red);
        }

        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            // For non-'T' users the red confirm label is stretched to end at the midpoint of
            // confirmLabel1, which is relabelled as a PIN prompt.
            this.getconfirmLabel().setBounds(0, 0, this.getconfirmLabel1().getLocation().x + this.getconfirmLabel1().getSize().width / 2, 21);
            this.getconfirmLabel1().setText("          PIN : ");
        }

        this.getpwdPanel().setVisible(false);
        getpwdText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
        getpinText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
        columnSettingDefault = getColumnSettings();
        // columnSettingAll is a new array holding the same entries as the current column settings,
        // so replacing an entry in either array leaves the other unchanged.
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
        // The save-PIN checkboxes stay visible only for investors when KeepCustPin is on and
        // UseIfisSp is off. In that case the password error label moves to x=165.
        if( MsgManager.getInstance().getCurrentUser().getUserType() == 'I' ) {
            if ( IFisScreenParameter.getSelf().isKeepCustPin() && !IFisScreenParameter.getSelf().isUseIfisSp() ) {
                this.geterrPwdLabel().setLocation( 165 , this.geterrPwdLabel().getLocation().y );
            }
            else {
                this.getsavepinCheckbox().setVisible( false );
                this.getsavepinCheckbox1().setVisible( false );
            }
        }
        else {
            this.getsavepinCheckbox().setVisible( false );
            this.getsavepinCheckbox1().setVisible( false );
        }
    }

    public boolean isAfterCloseFlag() {
        return afterCloseFlag;
    }

    /**
     * Returns the canCancelOnly.
     * 
     * @return boolean
     */
    public boolean isCanCancelOnly() {
        return canCancelOnly;
    }

    /**
     * Returns the canChangePrice.
     * 
     * @return boolean
     */
    public boolean isCanChangePrice() {
        // Reads the price, volume and publish fields each time it is called. The per-field change
        // flags are refreshed as a side effect, so calling it can alter state that later code
        // reads.
        CanChangePrice = isValueChange(KnFormat.stringToDouble(this.getchgPriceText().getText().trim()), KnFormat.stringToLong(this.getchgVolumeText().getText().trim()), KnFormat
                .stringToLong(this.getchgPublishText().getText().trim()));
        return CanChangePrice;
    }

    /**
     * Returns the canChgPubForInvestor.
     * 
     * @return boolean
     */
    public boolean isCanChgPubForInvestor() {
        return CanChgPubForInvestor;
    }

    public boolean isCanOperateChgPrice() {
        return canOperateChgPrice;
    }

    /**
     * Returns the connectGateway.
     * 
     * @return boolean
     */
    public boolean isConnectGateway() {
        return ConnectGateway;
    }

    public boolean isDisableKeySlash() {
        return disableKeySlash;
    }

    public boolean isFilterOrdST() {
        return filterOrdST;
    }

    public boolean isInvestorCanKey_ATO_ATC_MP() {
        return investorCanKey_ATO_ATC_MP;
    }

    public boolean isInvestorCanKey_MP() {
        return investorCanKey_MP;
    }

    public boolean isIPO_ERROR() {
        return IPO_ERROR;
    }

    public boolean isKeyUpToFirstRow() {
        return keyUpToFirstRow;
    }

    /**
     * Returns the multiOrderAndOrderConfirm.
     * 
     * @return boolean
     */
    public boolean isMultiOrderAndOrderConfirm() {
        return multiOrderAndOrderConfirm;
    }

    public boolean isNoAnyText() {
        // Always false while isShowAll is set. Otherwise the side is reset to blank before the
        // test, even when the result is false.
        if (this.isShowAll)
            return false;
        setSide(' ');

        // True when the selection covers the whole trimmed symbol text, or when the caret sits at
        // position 1 with nothing selected.
        return ((getSymbolText().getSelectionStart() == 0) && (getSymbolText().getSelectionEnd() == getSymbolText().getText().trim().length()))
                || ((getSymbolText().getSelectionStart() == 1) && (getSymbolText().getSelectionEnd() == 1));
    }

    public boolean isShowSymbol() {
        return showSymbol;
    }

    /**
     * Returns the skipChangePublish.
     * 
     * @return boolean
     */
    public boolean isSkipChangePublish() {
        return SkipChangePublish;
    }

    /**
     * Returns the SkipSavePin.
     * 
     * @return boolean
     */
    public boolean isSkipSavePin() {
        return SkipSavePin;
    }

    public boolean isValidPwd() {
        return validPwd;
    }

    /**
     * Compares each new value exactly against the baseline taken by keepOrdInfo. It sets
     * priceChange, qtyChange and pubChange one by one, and returns true if any of them differ. The
     * quantities are widened to double for the comparison.
     */
    public boolean isValueChange(double newPrice, long newQty, long newPublish) {
        ValueChange = false;
        if (tmpPrice != newPrice) {
            priceChange = true;
            ValueChange = true;
        } else
            priceChange = false;

        if (tmpQty != newQty) {
            qtyChange = true;
            ValueChange = true;
        } else
            qtyChange = false;

        if (tmpPublish != newPublish) {
            pubChange = true;
            ValueChange = true;
        } else
            pubChange = false;
        return ValueChange;
    }

    public boolean isVerifyPWDItself() {
        return verifyPWDItself;
    }

    public boolean isWaitPinResponse() {
        return waitPinResponse;
    }

    public void keepOrdInfo() {
        // With no row selected, the earlier ordInfoObj and baseline stay as they were.
        if ((this.getSelectedRow() < 0))
            return;

        ordInfoObj = new OrderInfoObj();
        ordInfoObj.setBoard(getOrderConfirm(getSelectedRow()).getBoard());
        ordInfoObj.setCondition(getOrderConfirm(getSelectedRow()).getCondition());
        ordInfoObj.setMatchVolume(getOrderConfirm(getSelectedRow()).getMatchVolume());
        ordInfoObj.setOrderNo(getOrderConfirm(getSelectedRow()).getOrderNo());
        ordInfoObj.setOrderPrice(getOrderConfirm(getSelectedRow()).getOrderPrice().trim());
        ordInfoObj.setOrderType(getOrderConfirm(getSelectedRow()).getSETOrderType());
        ordInfoObj.setPublishVolume(getOrderConfirm(getSelectedRow()).getPublishVolume());
        ordInfoObj.setQuote(getOrderConfirm(getSelectedRow()).getQuote());
        String symbol = getOrderConfirm(getSelectedRow()).getSecSymbol().trim();
        // Drops one trailing ':' or '+' from the symbol, so "ABC+" becomes "ABC". Only the last
        // character is checked, so "ABC:+" becomes "ABC:".
        if (symbol != null && !symbol.isEmpty() && (symbol.substring(symbol.length() - 1).equalsIgnoreCase(":") || symbol.substring(symbol.length() - 1).equalsIgnoreCase("+"))) {
            symbol = symbol.substring(0, symbol.length() - 1);
        }
        ordInfoObj.setSecSymbol(symbol);
        ordInfoObj.setServiceType(getOrderConfirm(getSelectedRow()).getServiceType());
        ordInfoObj.setStatusCode(getOrderConfirm(getSelectedRow()).getStatusCode());
        ordInfoObj.setTrusteeID(getOrderConfirm(getSelectedRow()).getTrusteeID().trim());
        ordInfoObj.setUnMatchVolume(getOrderConfirm(getSelectedRow()).getUnmatchVolume());
        ordInfoObj.setVolume(getOrderConfirm(getSelectedRow()).getVolume());
        ordInfoObj.setSide(getOrderConfirm(getSelectedRow()).getSide());
        ordInfoObj.setStatus(getOrderConfirm(getSelectedRow()).getStatus().trim());

        // Resets the baseline to the selected order's price, volume and publish volume. A later
        // isValueChange reports only edits made since this row was captured.
        ValueChange = false;
        tmpPrice = KnFormat.stringToDouble(ordInfoObj.getOrderPrice());
        tmpQty = ordInfoObj.getVolume();
        tmpPublish = ordInfoObj.getPublishVolume();
    }

    /**
     * Clicking a label while a row is selected gives up the selection and returns focus to the
     * symbol field. With nothing selected the click does nothing.
     */
    public void labelMsgText_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelPrice_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelSide_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelST_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelSymbol_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();

    }

    /**
     * Runs the panel alone in a frame, and closing the window ends the JVM.
     */
    public static void main(String[] args) {
        try {
            Frame aFrame = new Frame();
            AOrderConfirmPanel2 aAOrderConfirmPanel2;
            aAOrderConfirmPanel2 = new AOrderConfirmPanel2();
            aFrame.add("Center", aAOrderConfirmPanel2);
            aFrame.setSize(aAOrderConfirmPanel2.getSize());
            aFrame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");

            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // Most keys default to the field's current value, so a missing key keeps the existing
        // setting. DefaultConfirm, ShowTextStatus and ShowExeColorBySellColor fall back to fixed
        // values instead.
        this.setShowSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSymbol", false));
        this.setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
        // Only the first character of the Side value is used.
        this.setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", "" + getSide()).charAt(0));
        this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        this.defaultConfirm = Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N");
        this.setCanOperateChgPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanOperateChgPrice", isCanOperateChgPrice()));
        /* Allows investors to change the publish quantity */
        this.setCanChgPubForInvestor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanChgPubForInvestor", isCanChgPubForInvestor()));

        this.scrCanOperateChgTtf = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanOperateChgTTF", this.scrCanOperateChgTtf);

        /* Filter orders by order status */
        this.setFilterOrdST(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "FilterOrderStatus", isFilterOrdST()));

        this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", this.getNumberOfRow()));

        this.ShowTextStatus = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTextStatus", true);

        this.ShowExeColorBySellColor = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowExeColorBySellColor", false);

        this.scrBypassCheckCustPin = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BypassCheckCustomerPin", this.scrBypassCheckCustPin);

        /* Get MaxLengthPWD from the screen properties */
        this.setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));

        this.setDisableKeySlash(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisableKeySlash", isDisableKeySlash()));

        this.setVerifyPWDItself(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VerifyPWDItself", isVerifyPWDItself()));

        this.setInvestorCanKey_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));
        /** set key up to first row **/
        this.setKeyUpToFirstRow(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "KeyUpToFirstRow", isKeyUpToFirstRow()));
        this.setCanCancelOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanCancelOnly", isCanCancelOnly()));

        this.setSkipChangePublish(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SkipChangePublish", isSkipChangePublish()));

        this.setSkipSavePin(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SkipSavePin", isSkipSavePin()));

        this.setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));

        // Both security-type limits default to 0 when the key is absent.
        this.setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));

        this.setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
    }

    public void mousePressed(MouseEvent e) {
        if ((e.getY() >= (this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getHeaderHeight())) && (e.getY() <= (this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getSize().height))
                && (e.getX() >= this.getOrderConfirmGrid().getLocation().x) && (e.getX() <= (this.getOrderConfirmGrid().getLocation().x + this.getOrderConfirmGrid().getSize().width))) {

            // Maps the click's y offset below the header to a row index. With the grid at y=10,
            // header height 20, row height 18 and gap 2, a click at y=75 gives (75 - 30) / 20 = 2,
            // the third row. Integer division puts clicks on a gap with the row above.
            int firstRowY = this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getHeaderHeight();
            int rowHeight = this.getOrderConfirmGrid().getRowHeight() + this.getOrderConfirmGrid().getRowGap();
            int selectedRow = (e.getY() - firstRowY) / rowHeight;

            // A click on the empty part of the grid below the last loaded order selects nothing
            // and leaves the event unconsumed.
            if (getOrdersConfirm() == null || getOrdersConfirm().length <= selectedRow)
                return;

            // A row that checkRowStatus rejects is not selected, and the event is consumed so the
            // current selection stays.
            if (this.checkRowStatus(selectedRow) == false)
                e.consume();
            else
                this.setSelectedRow(selectedRow);
        } else if (e.getY() >= getSymbolText().getLocation().y && e.getY() <= (getSymbolText().getLocation().y + getSymbolText().getSize().height) && e.getX() >= getSymbolText().getLocation().x
                && e.getX() <= (getSymbolText().getLocation().x + getSymbolText().getSize().width)) {
            // Clicking the symbol field drops the row selection and re-enables symbol and side
            // entry. The status filter is re-enabled too, but only when filtering is on.
            this.setSelectedRow(-1);
            getLabelMsgText().setText("");
            getSideText().setEnabled(true);
            getSymbolText().setEnabled(true);
            if (isFilterOrdST()) {
                getLabelST().setEnabled(true);
                getChoiceST().setEnabled(true);
            }
            getSymbolText().requestFocus();
        } else {
            // Clicks outside the grid, the symbol field and the side field are left unconsumed
            if (e.getY() < getSideText().getLocation().y || e.getY() > (getSideText().getLocation().y + getSideText().getSize().height) || e.getX() < getSideText().getLocation().x
                    || e.getX() > (getSideText().getLocation().x + getSideText().getSize().width))
                return;
            // Same reset as a symbol-field click, except that focus goes to the side field.
            this.setSelectedRow(-1);
            getLabelMsgText().setText("");
            getSymbolText().setEnabled(true);
            getSideText().setEnabled(true);
            if (isFilterOrdST()) {
                getLabelST().setEnabled(true);
                getChoiceST().setEnabled(true);
            }
            getSideText().requestFocus();
        }
        // Grid clicks on a loaded row, and clicks in the symbol or side field, always end here
        // consumed.
        e.consume();
    }

    public void moveToSymbolField() {
        // Also clears any pending PIN wait, so a response arriving after the user leaves the row
        // is not treated as awaited.
        setSelectedRow(-1);
        getLabelMsgText().setText("");
        getSymbolText().requestFocus();
        setWaitPinResponse(false);
    }

    public void nextPage() {
        // Advances only while below the page count and after orders have been loaded.
        if ((getPage() < this.getPageCount()) && (getOrdersConfirm() != null)) {
            setPage(getPage() + 1);
        }
    }

    /**
     * The next row is chosen by verifySelectedRow with a step of 1. The method returns whatever
     * row is selected after that.
     */
    public int nextRow() {
        if ((getOrdersConfirm() != null) && (getSelectedRow() < (getOrdersConfirm().length - 1))) {
            setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
        } else {
            setSelectedRow(verifySelectedRow(getSelectedRow(), 1));

        }
        return getSelectedRow();
    }

    @Override
    public void onLogin() {}

    @Override
    public void onLogout() {}
}
