package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

public class ViewOrderQuoteBPanel extends BaseOrderPanel
        implements ColumnSelectable, MouseListener, ComponentListener {
    private boolean showFilter;    // for filter visible
    private InfoDialog errorDialog= null;
    private Properties FillterData= new Properties();
    public int tmp;
    private boolean noAccountFilter= false;
    private boolean useCrossServiceType= false;
    private boolean ServiceTypeFilter= false;
    private boolean SpecificOrderNumberFilter= true;
    private boolean HideCheckBox= false;
    private boolean Offer_Publish_Style= false;
    private boolean hasSaveInputTypeValue= false;
    private boolean ShowExeColorBySellColor;


    private boolean pCancelPageByTab;
    private boolean pCancelPageDefault;

    public int col_vol;
    public int col_price;
    public int col_pub;
    public int col_acc;
    public int col_ttf;

    public boolean QuickChange= false;

    private boolean showCLOrderID;
    private boolean ReviewOrderSBL;
    private boolean showInstrutionNo;
    private boolean popup5price;
    private boolean showUp;
    private boolean UpDownNextPage= false;
    private boolean ShowAtiTradeScreen= false;

    /**
     * Returns true when the selected grid row still holds the order's volume, price, publish
     * volume, account and trustee, so there is nothing to send. The order's status must be
     * non-empty, because its first character is read.
     */
    public boolean isNotChange() {

        String pubText= KnFormat.cutComma(this.getPubTextGrid().getText());
        String pubGrid= KnFormat.cutComma(this.getGridCell(col_pub));
        OrdersConfirmT order= getOrderConfirm(this.getSelectedRow());

        // A publish value typed in the text field wins over the grid cell, and an empty field
        // falls back to the cell. Both go through strToInt, so "1,000" becomes "1000" before the
        // string compares below.
        String tmpPubInt= "";
        if(pubText.equalsIgnoreCase("")) {
            tmpPubInt= StringUtils.strToInt(pubGrid) + "";
        } else {
            tmpPubInt= StringUtils.strToInt(pubText) + "";
        }

        // Publish counts as unchanged if it equals the order's publish volume, equals the full
        // volume in the grid, or the order status contains X or starts with M or C. It also counts
        // if the order is partly matched and the grid and offer publish volume agree, even though
        // the typed text differs.
        boolean tmpPub= false;
        if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
            tmpPub= true;
        } else if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(this.getGridCell(col_vol)))) {
            tmpPub= true;
        } else if(order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0)== 'C') {
            tmpPub= true;
        } else if(!(pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")))
                && order.getMatchVolume() != 0 && tmpPubInt.equalsIgnoreCase(pubGrid)
                && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
            tmpPub= true;
        }

        double tmpPrice= 0;
        double tmpPrice_grid= 0;
        // Orders with a non-blank order type compare against the shown deal price, and the others
        // against the order price. The prices are compared as doubles, so "10.50" and "10.5" count
        // as equal.
        if(order.getOrderType() != ' ') {
            tmpPrice= StringUtils.strToDouble(order.getShowDealPrice());
        } else {
            tmpPrice= StringUtils.strToDouble(order.getOrderPrice());
        }
        tmpPrice_grid= StringUtils.strToDouble(KnFormat.cutComma(this.getGridCell(col_price)));

        // Volume is compared as text once commas are removed from the grid cell.
        if(KnFormat.cutComma(this.getGridCell(col_vol)).equalsIgnoreCase(order.getVolume() + "")
                && tmpPrice == tmpPrice_grid && tmpPub
                && (isINVESTOR()
                || this.getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))
                && this.getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim())) {
            return (true);
        } else {
            return (false);
        }
    }

    public boolean isOffer_Publish_Style() {
        return Offer_Publish_Style;
    }

    public boolean isPopup5price() {
        return popup5price;
    }

    public boolean isQuickChange() {
        return QuickChange;
    }

    /**
     * The return is inverted: false means removal may go ahead, and true means it is blocked and
     * an error dialog has been shown. Removal needs a selected row in [0, rows) and
     * isCanRemoveOrder().
     */
    private boolean isRemoveOrder() {
        if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && isCanRemoveOrder()) {
            // ok
            return (false);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showRemoveOrderErrorText());
            errorDialog.requestFocus();
            return (true);
        }
    }

    public boolean isReviewOrderSBL() {
        return ReviewOrderSBL;
    }

    public boolean isShowAtiTradeScreen() {
        return ShowAtiTradeScreen;
    }

    public boolean isShowCLOrderID() {
        return showCLOrderID;
    }

    public boolean isShowFilter() {
        return showFilter;
    }

    /**
     * The symbol field's visibility stands for the whole filter panel.
     */
    public boolean isShowFilterPanel() {
        return this.getSymbolText().isVisible();
    }

    public boolean isShowInstrutionNo() {
        return showInstrutionNo;
    }

    public boolean isShowUp() {
        return showUp;
    }

    public boolean isUpDownNextPage() {
        return UpDownNextPage;
    }

    /**
     * Starts the application.
     *
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // This is a standalone harness, and closing the frame ends the JVM.
        try {
            java.awt.Frame frame;
            frame= new java.awt.Frame();
            ViewOrderQuoteBPanel aOrderConfirmPanel;
            aOrderConfirmPanel= new ViewOrderQuoteBPanel();
            frame.add("Center", aOrderConfirmPanel);
            frame.setSize(aOrderConfirmPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch(Throwable exception) {
            System.err.println(
                    "Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /*
     * Manage for filter setting by user
     */
    private void manageFilterSetting(String[] fillterSettings) {
        int GAP= 0;
        int fillterCount= fillterSettings.length; // fillter numbers
        String textOne= null; // for fillter name
        String textTwo= null; // for fillter status
        int x= 1;
        // This aligns the fields with the bottom of the label panel, e.g. panel at y=10 with
        // height 30 and a 20-high field gives y=20.
        int y=
                getLabelPanel().getLocation().y +
                        getLabelPanel().getSize().height -
                        getSymbolText().getSize().height;

        for(int i= 0; i < fillterCount; i++) {
            if(i != 0) {
                GAP= 3;
            }
            String temp= new String(this.getFillterSetttings()[i]);
            // The split is at the first comma only, so a label may itself contain commas.
            int index= temp.indexOf(",");
            if(index != -1) {
                textOne= temp.substring(0, index);
                textTwo= temp.substring(index + 1, temp.length());
            }

            // An entry without a comma reuses the previous entry's name and label. If it is the
            // first entry, the null key makes Properties.put throw NullPointerException.
            FillterData.put(textOne, textTwo);

            // Set fillter panel's settings
            if(Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
                // x is advanced by GAP before placing, so the field and its label share the same
                // x. For example, a first field 80 wide ends at 81, and the next one starts at 84.
                getSymbolText().setLocation(x+= GAP, y);
                getLabelSymbol().setText((String)FillterData.get("Symbol"));
                getLabelSymbol().setLocation(x, 2);
                x+= getSymbolText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
                getSideText().setLocation(x+= GAP, y);
                getLabelSide().setText((String)FillterData.get("Side"));
                getLabelSide().setLocation(x, 2);
                x+= getSideText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
                getAccountText().setLocation(x+= GAP, y);
                getLabelAccount().setText((String)FillterData.get("Account"));
                getLabelAccount().setLocation(x, 2);
                x+= getAccountText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
                getOrderNoText().setLocation(x+= GAP, y);
                getLabelOrderNo().setText((String)FillterData.get("Order#"));
                getLabelOrderNo().setLocation(x, 2);
                x+= getOrderNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
                getSTText().setLocation(x+= GAP, y);
                getLabelST().setText((String)FillterData.get("Status"));
                getLabelST().setLocation(x, 2);
                x+= getSTText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
                getQTText().setLocation(x+= GAP, y);
                getLabelQT().setText((String)FillterData.get("Quote"));
                getLabelQT().setLocation(x, 2);
                x+= getQTText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "ENTRY")) {
                getEntryText().setLocation(x+= GAP, y);
                getLabelEntry().setText((String)FillterData.get("ENTRY"));
                getLabelEntry().setLocation(x, 2);
                x+= getEntryText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
                // Puttrough and Condition fields start 20 pixels further left and 1 pixel higher,
                // while their label is shifted 20 back right. For example, x=100 and GAP=3 put the
                // field at 83 and the label at 103.
                getPutTroughText().setLocation(x+= GAP - 20, y - 1);
                getLabelPutTrough().setText((String)FillterData.get("Puttrough"));
                getLabelPutTrough().setLocation(x + 20, 2);
                x+= getPutTroughText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "ServiceType")) {
                // ServiceType takes no space in the row unless the ServiceTypeFilter flag set in
                // manageParameters is on.
                if(ServiceTypeFilter) {
                    getServiceTypeText().setLocation(x+= GAP, y);
                    getLabelSV().setText((String)FillterData.get("ServiceType"));
                    getLabelSV().setLocation(x, 2);
                    x+= getServiceTypeText().getSize().width;
                }
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Condition")) {
                getConditionText().setLocation(x+= GAP - 20, y - 1);
                getLabelCondition().setText((String)FillterData.get("Condition"));
                getLabelCondition().setLocation(x + 20, 2);
                x+= getConditionText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BrokerOrderNumber")) {
                getBkOrdNoText().setLocation(x+= GAP, y);
                getLabelBrokerOrderNo().setText((String)FillterData.get("BrokerOrderNumber"));
                getLabelBrokerOrderNo().setLocation(x, 2);
                x+= getBkOrdNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BrokerNumber")) {
                getBrokerNoText().setLocation(x+= GAP, y);
                getLabelBrokerNo().setText((String)FillterData.get("BrokerNumber"));
                getLabelBrokerNo().setLocation(x, 2);
                x+= getBrokerNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
                getBranchText().setLocation(x+= GAP, y);
                getLabelBranchCode().setText((String)FillterData.get("BranchCode"));
                getLabelBranchCode().setLocation(x, 2);
                x+= getBranchText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
                getCLOrderIdText().setLocation(x+= GAP, y);
                getLabelCLOrderID().setText((String)FillterData.get("CLORDERID"));
                getLabelCLOrderID().setLocation(x, 2);
                x+= getCLOrderIdText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "OrderType")) {
                getOrderTypeText().setLocation(x+= GAP, y);
                getLabelOrderType().setText((String)FillterData.get("OrderType"));
                getLabelOrderType().setLocation(x, 2);
                x+= getOrderTypeText().getSize().width;
            }
        }
    }

    /**
     * Each setting is read from the screen's properties. Most fall back to the current value, and
     * the rest fall back to the fixed default shown.
     */
    public void manageParameters() {
        PropertiesScreen probScr= getScreen().getPropertiesScreen();
        // RowsCount sets the grid rows, and tmp is left two lower, e.g. 12 rows give tmp 10.
        this.tmp= Parameter.getParameterInt(probScr, "RowsCount", this.getNumberOfRow());
        this.setNumberOfRow(this.getTmp());
        this.setTmp(getTmp() - 2);
        setSecSymbol(Parameter.getParameterString(probScr, "StartSec", this.getSecSymbol()));
        // Only the first character of Side is used, so an empty value would throw
        // StringIndexOutOfBoundsException.
        setSide(Parameter.getParameterString(probScr, "Side", "" + this.getSide()).charAt(0));
        // ConfirmKey is read only in mode 'C'.
        if(this.getMode() == 'C') {
            setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey", this.getConfirmKey()));
        }
        setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", this.getWinStyle()));
        noAccountFilter= Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
        setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
        setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
        setCancelPicFile(getScreen().getApplet().getCancelPicFile());
        useCrossServiceType= Parameter.getParameterBoolean(probScr, "UseCrossServiceType", false);
        ServiceTypeFilter= Parameter.getParameterBoolean(probScr, "ServiceTypeFilter", false);
        SpecificOrderNumberFilter=
                Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter", true);
        HideCheckBox= Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
        hasSaveInputTypeValue= Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);
        ShowExeColorBySellColor= Parameter.getParameterBoolean(probScr, "ShowExeColorBySellColor", false);
        // These two default to the field's current value rather than to a fixed false.
        pCancelPageByTab= Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
        pCancelPageDefault= Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);
        /**
         * **********
         * to manage wait order before send to broker
         * **********
         */
        this.setWaitSendOrder(
                Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WaitSendOrder",
                        this.getWaitSendOrder()));

        /**
         * **********
         * QuickChange submit order
         * **********
         */        
        setQuickChange(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"QuickChange",this.isQuickChange()));
        
        setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),"typeForLocalCutForeign",this.getTypeForLocalCutForeign()));
        
        setCanCancelAllOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanCancelAllOnly",this.isCanCancelAllOnly()));
        setDefaultFilterStatus(
                Parameter.getParameterString(probScr, "DefaultFilterStatus",
                        getDefaultFilterStatus()));
        setCanFilterStatusOpenAll(
                Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
                        "CanFilterStatusOpenAll", this.isCanFilterStatusOpenAll()));
        setAllowGridMove(Parameter.getParameterBoolean(probScr, "AllowGridMove", isAllowGridMove()));

        setShowCLOrderID(Parameter.getParameterBoolean(probScr,"ShowCLOrderID", this.isShowCLOrderID()));
    
        // StockType is upper-cased and cut to its first character, e.g. "stock" becomes 'S'.
        setStockType(
         Parameter.getParameterString(probScr, "StockType", this.getStockType()+"").toUpperCase().charAt(0));

        setReviewOrderSBL(Parameter.getParameterBoolean(probScr, "ReviewOrderSBL", this.isReviewOrderSBL()));

        setDefaultConfirmReviewOrder(Parameter.getParameterString(probScr, "DefaultConfirmReviewOrder", this.getDefaultConfirmReviewOrder()));
        
        setModeOMS(Parameter.getParameterBoolean(probScr, "ModeOMS", this.isModeOMS()));

        setEnterSameRight(Parameter.getParameterBoolean(probScr, "EnterSameRight", this.isEnterSameRight()));
        
        setKeyQuickChange(Parameter.getParameterInt(probScr, "KeyQuickChange", this.getKeyQuickChange()));
        
        setPopup5price(Parameter.getParameterBoolean(probScr, "Popup5Price", this.isPopup5price()));
        
        setDefaultConfirmPrice(Parameter.getParameterBoolean(probScr, "DefaultConfirmPrice", this.isDefaultConfirmPrice()));
        
        setDefaultConfirmChange(Parameter.getParameterBoolean(probScr, "DefaultConfirmChange", this.isDefaultConfirmChange()));
        
        setDefaultApprove(Parameter.getParameterBoolean(probScr, "DefaultApprove", this.isDefaultApprove()));
        
        setUpDownNextPage(Parameter.getParameterBoolean(probScr, "UpDownNextPage", this.isUpDownNextPage()));
        
        setShowAtiTradeScreen(Parameter.getParameterBoolean(probScr, "ShowAtiTradeScreen", this.isShowAtiTradeScreen()));
           
        setDefaultServiceType(Parameter.getParameterString(probScr, "DefaultServiceType", this.getDefaultServiceType()));
        setRowSelectGrayColor(Parameter.getParameterBoolean(probScr, "RowSelectGrayColor", this.isRowSelectGrayColor()));
        setSaveOrderStatus(Parameter.getParameterBoolean(probScr, "SaveOrderStatus", this.isSaveOrderStatus()));
        
        // The NVDR account-change right comes from the shared screen parameter, not from this
        // screen's properties.
        setCanChgAccNVDR(IFisScreenParameter.getSelf().isCanChgAccNvdr());
        setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", this.getLimitSecurityType()));
        // Missing limits default to "0". They are stored here first and then copied to the order
        // entry control panel, so the setters must run before the copies.
        setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
        setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
        getAOrderEntryControlPanel1().setLimitSecurityType(getLimitSecurityType());
        getAOrderEntryControlPanel1().setLimitVolumeOfSecurityType(getLimitVolumeOfSecurityType());
        getAOrderEntryControlPanel1().setLimitValueOfSecurityType(getLimitValueOfSecurityType());

        setLargeViewOrder(Parameter.getParameterBoolean(probScr,"LargeViewOrder",  this.isLargeViewOrder()));
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
