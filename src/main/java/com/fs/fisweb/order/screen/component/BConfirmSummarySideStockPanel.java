/*
 * Shows a paged confirmation summary by stock for one account in two grids placed side by side: a
 * narrow grid holding the buy/sell side and the stock symbol, and a configurable data grid to its
 * right. Setting the account or the page builds a request and hands it to changeMessage; flag
 * chooses ATj, otherwise AV7. Replies come back through update, which parses the matching RTj or
 * RV7 reply, stores the last page, fills one row per entry and blanks the rows left over. Each
 * data cell is filled by matching the type of its column, looked up through getColumnList, against
 * fixed names. The compare helper used for every cell is created in initScreenVariable, so that
 * method must run before any reply is shown.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.ATj;
import com.fs.fisweb.order.msg.order_web.AV7;
import com.fs.fisweb.order.msg.order_web.RTj;
import com.fs.fisweb.order.msg.order_web.RV7;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BConfirmSummarySideStockPanel extends BaseOrderPanel implements ColumnSelectable {
    /**
     * Symbol values the row fillers test for; in VX mode the RV7 path shows TOTAL B and TOTAL S as
     * TOT. BUY and TOT. SELL.
     */
    public static final String _TOTAL_BUY = "TOTAL B";
    public static final String _TOTAL_SELL = "TOTAL S";
    public static final String _TOTAL_BUY_VX = "TOT. BUY";
    public static final String _TOTAL_SELL_VX = "TOT. SELL";
    public static final String _TOTAL_NET = "TOT. NET";
    public static final String _SETTLE_FEE = "SETTLE FEE";
    /**
     * Built lazily by getGdConfirmationSummaryByStock; always reach it through that getter, never
     * through the field.
     */
    private ScsGrid gdConfirmationSummaryByStock = null;
    private DPCompare compare;
    /**
     * One-based page number sent in each request; setPage never lets it drop below 1.
     */
    private int page = 1;
    /**
     * Taken from the last reply; nextPage will not move past it, so it does nothing before the
     * first reply arrives while this is still 0.
     */
    private int lastPage = 0;
    /**
     * Comma-separated column entries for the data grid; their first fields are the same words the
     * assign methods test against each column's type.
     */
    private String[] columnSettings = { "VOLUME,118,R,VOLUME" ,"AVG PRICE,65,R,AVG PRICE","AMOUNT,130,R,AMOUNT","COMMISSION,130,R,COMMISSION+VAT","NET,136,R,NET","MKT_AVG,68,R,MKT_AVG" ,"OrderType,18,C,OT"
    , "Fee,130,R,FEE+VAT",  "Trading,100,R,TRADING"
    ,"Clearing,100,R,CLEARING", "Vat,100,R,VAT"}; 

    /**
     * Items per page sent in each request and the row count of both grids. setNumberOfRow keeps it
     * between 1 and 30. The grids are built with 10 rows, so while this stays at 8 they keep those
     * 10 rows, and update blanks the ones past the reply count.
     */
    private int numberOfRow = 8;
    /**
     * Header effect applied to both grids only when greater than 0, so the default of -1 applies
     * none.
     */
    private int winStyle = -1;
    /**
     * True selects the ATj/RTj message pair; false selects AV7/RV7.
     */
    private boolean flag;
    /**
     * Read from the VxMode parameter. It adds a minus sign to a buy-side TOT. NET, and in the RV7
     * path it also renames the total rows.
     */
    private boolean pVxMode;
    /**
     * Element copy of columnSettings, made in initScreenVariable.
     */
    private String[] columnSettingAll;
    /**
     * Set in initScreenVariable to the same array object as columnSettings, not a copy.
     */
    private String[] columnSettingDefault;
    /**
     * When set, TOT. NET rows show a sign on NET: minus for side B, plus for side S.
     */
    private boolean showSignTotalNet;
    /**
     * When false, the side cell of a TOT. NET row is blanked and compareD is run again with the
     * opposite side letter.
     */
    private boolean displayTotalNetBySide = true;
    /**
     * Built lazily by getBSStockGrid; column 0 holds the side and column 1 holds the symbol.
     */
    private ScsGrid bsStockGrid = null;

    /**
     * Carried from row to row: the SETTLE FEE row sets it and the TOT. NET row adds it to its Fee
     * cell. The TOT. NET row only picks up this page's value if SETTLE FEE comes earlier in the
     * same reply; otherwise it adds nothing. It is reset to zero at the start of each update.
     */
    private double SettleFee =0.0;

    /**
     * Only builds and lays out the grids; schema colours, the compare helper and parameters wait
     * for initScreenVariable.
     */
    public BConfirmSummarySideStockPanel() {
        super();
        initialize();
    }

    /**
     * Fills row i of both grids from entry i of an RTj reply. avgdec starts at 5 and is replaced
     * by the security's average-price decimals when the symbol, after TTF_TDR_ToNormalStock, is
     * found in SecuritiesTable; MKT_AVG uses it.
     */
    private void assignAllData_RTj(RTj rtj, int i) {
        ColumnData cd = null;
        String tmp_accnt = null;
        String symbol = rtj.getCustConfirmSummary(i).getStockSym().trim();
        int avgdec = 5;
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(symbol));
        if (sec != null) {
            avgdec = sec.getAvgDecInPrice();
        }
        // update has already called compareD with this row's side; for a TOT. NET row shown
        // without side, this calls it again with the other letter, so a 'B' row gets 'S' and any
        // other row gets 'B'.
        if (symbol.equalsIgnoreCase(_TOTAL_NET) && !isDisplayTotalNetBySide()) {
            if (rtj.getCustConfirmSummary(i).getSide() == 'B') {
                compare.compareD('S');
            } else {
                compare.compareD('B');
            }
        }
        compare.setText(rtj.getCustConfirmSummary(i).getSide());
        tmp_accnt = rtj.getCustConfirmSummary(i).getStockSym();
        // A row with a blank symbol gets nothing drawn and is only logged in the else branch, so
        // its cells keep whatever was there before.
        if ((!(tmp_accnt.trim()).equalsIgnoreCase("")) && (tmp_accnt != null)) {
            // Rows whose symbol is CUSTOMER or equals the current account id get green text on a
            // gray background.
            if ((tmp_accnt.trim()).equalsIgnoreCase("CUSTOMER") || (tmp_accnt.trim()).equalsIgnoreCase(getAccID().trim())) {
                compare.setForeground(Color.green);
                compare.setBackground(Color.gray);
            }
            // The TOT. NET row's BS cell is blanked when the total net is not shown by side.
            if (symbol.equalsIgnoreCase(_TOTAL_NET) && !isDisplayTotalNetBySide()) {
                compare.setText("");
            }
            // Column 0 of the BS grid takes the side. The text is then swapped for the untrimmed
            // symbol, which goes into column 1.
            compare.displayField(getBSStockGrid(), i, 0);
            compare.setText(rtj.getCustConfirmSummary(i).getStockSym());
            compare.displayField(getBSStockGrid(), i, 1);
            if (rtj.getCustConfirmSummary(i).getStockSym().equalsIgnoreCase(_SETTLE_FEE))
            {
                // Remembered for any TOT. NET row that comes later in this same reply; update
                // zeroes it before each reply.
                SettleFee = rtj.getCustConfirmSummary(i).getClearing_Fee();
            }

            // Walks the data grid's columns by index. A column with no ColumnData, or with a type
            // matching none of the names below, is left as it was.
            for (int col = 0; col < getGdConfirmationSummaryByStock().getNumberOfColumns(); col++) {
                cd = getColumnList().getColumnData(col);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("VOLUME")) {
                        compare.setText(KnFormat.getLong(rtj.getCustConfirmSummary(i).getVolume(), true));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("AVG PRICE")) {
                        // Decimals follow the reply's own text: "12.345" gives 3 and "12" keeps
                        // the default of 2.
                        int dec = 2;
                        if (!StringUtils.blank(rtj.getCustConfirmSummary(i).getAvgPrice()) && (rtj.getCustConfirmSummary(i).getAvgPrice().indexOf('.') != -1)) {
                            dec = FieldsList.list(rtj.getCustConfirmSummary(i).getAvgPrice(), '.')[1].length();
                        }
                        // A price of zero is shown as an empty cell instead of 0.00.
                        if (KnFormat.stringToDouble(rtj.getCustConfirmSummary(i).getAvgPrice()) != 0.0) {
                            compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(rtj.getCustConfirmSummary(i).getAvgPrice()), dec));
                        } else {
                            compare.setText(null);
                        }
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("AMOUNT")) {
                        compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getAmount(), true));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("COMMISSION")) {
                        compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getCommission(), true));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("NET")) {
                        // The sign is added only to the TOT. NET row. With VX mode on and
                        // showSignTotalNet off, side B shows "-" and side S shows no sign; a '+'
                        // needs showSignTotalNet.
                        String net = KnFormat.getDouble(rtj.getCustConfirmSummary(i).getNet(), true);
                        if ((pVxMode || isShowSignTotalNet()) && symbol.equalsIgnoreCase(_TOTAL_NET)) {
                            if (rtj.getCustConfirmSummary(i).getSide() == 'B') {
                                net = '-' + net;
                            } else if (rtj.getCustConfirmSummary(i).getSide() == 'S' && isShowSignTotalNet()) {
                                net = '+' + net;
                            }
                        }
                        compare.setText(net);
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("MKT_AVG")) {
                        compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getMarketAvg(), true, avgdec));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OrderType")) {
                        compare.setText(rtj.getCustConfirmSummary(i).getOrderType());
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Fee")) {
                        // Fee is commission + trading + clearing + VAT, for example 100 + 20 + 5 +
                        // 8.75 = 133.75. A TOT. NET row also adds the SETTLE FEE row's clearing
                        // fee: with 10, it shows 143.75.
                        double feeVat = rtj.getCustConfirmSummary(i).getCommission() + rtj.getCustConfirmSummary(i).getTrading_Fee() + rtj.getCustConfirmSummary(i).getClearing_Fee() + rtj.getCustConfirmSummary(i).getVat();
                        // the net total row also carries the settlement fee
                        if (rtj.getCustConfirmSummary(i).getStockSym().equalsIgnoreCase(_TOTAL_NET))
                        {
                            compare.setText(KnFormat.getDouble(feeVat + SettleFee, true));
                        } else {
                            compare.setText(KnFormat.getDouble(feeVat, true));
                        }

                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Trading")) {
                        compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getTrading_Fee(), true));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Clearing")) {
                        // The SETTLE FEE row shows an empty Clearing cell, but its Fee cell above
                        // still includes its clearing fee in feeVat.
                        if (rtj.getCustConfirmSummary(i).getStockSym().equalsIgnoreCase(_SETTLE_FEE))
                        {
                            compare.setText("");
                        } else {
                            compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getClearing_Fee(), true));
                        }
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Vat")) {
                        compare.setText(KnFormat.getDouble(rtj.getCustConfirmSummary(i).getVat(), true));
                        compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                    }
                }
            }
        } else {
            IFisSystem.println(tmp_accnt);
        }
    }

    /**
     * Fills row i of both grids from entry i of an RV7 reply. It differs from the RTj path in four
     * ways: no colour highlighting, no skip for blank symbols, a VX-mode rename of the total rows,
     * and KnFormat.getDtoS2 / getDtoS_Value for the volume, amount, commission and net cells.
     */
    private void assignAllData_RV7(RV7 rv7, int i) {
        ColumnData cd = null;
        String symbol = rv7.getConfirmSummarybyStock(i).getStockSym().trim();
        int avgdec = 5;
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(symbol));
        if (sec != null) {
            avgdec = sec.getAvgDecInPrice();
        }
        // Same opposite-side compareD call as in the RTj path, applied to TOT. NET rows when the
        // total is not shown by side.
        if (_TOTAL_NET.equalsIgnoreCase(symbol) && !isDisplayTotalNetBySide()) {
            if (rv7.getConfirmSummarybyStock(i).getSide() == 'B') {
                compare.compareD('S');
            } else {
                compare.compareD('B');
            }
        }
        compare.setText(rv7.getConfirmSummarybyStock(i).getSide());
        if (_TOTAL_NET.equalsIgnoreCase(symbol) && !isDisplayTotalNetBySide()) {
            compare.setText("");
        }
        compare.displayField(getBSStockGrid(), i, 0);
        // The rename happens after the side cell is drawn and before the symbol cell, so column 1
        // and every later symbol test use the VX name. The match is case-sensitive on the trimmed
        // symbol.
        if (pVxMode) {
            if (_TOTAL_BUY.equals(symbol)) {
                symbol = _TOTAL_BUY_VX;
            }
            if (_TOTAL_SELL.equals(symbol)) {
                symbol = _TOTAL_SELL_VX;
            }
        }
        compare.setText(symbol);
        compare.displayField(getBSStockGrid(), i, 1);
        // Stored for a later TOT. NET row in this reply, exactly as in the RTj path.
        if (symbol.equalsIgnoreCase(_SETTLE_FEE))
        {
            SettleFee = rv7.getConfirmSummarybyStock(i).getClearing_Fee();
        }
        for (int col = 0; col < getGdConfirmationSummaryByStock().getNumberOfColumns(); col++) {
            cd = getColumnList().getColumnData(col);
            if (cd != null) {
                if (cd.getType().equalsIgnoreCase("VOLUME")) {
                    compare.setText(KnFormat.getDtoS2(rv7.getConfirmSummarybyStock(i).getVolume(),12));
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("AVG PRICE")) {
                    // Decimals come from the reply text; a zero price leaves the cell empty.
                    int dec = 2;
                    if (!StringUtils.blank(rv7.getConfirmSummarybyStock(i).getAvgPrice()) && (rv7.getConfirmSummarybyStock(i).getAvgPrice().indexOf('.') != -1)) {
                        dec = FieldsList.list(rv7.getConfirmSummarybyStock(i).getAvgPrice(), '.')[1].length();
                    }
                    if (KnFormat.stringToDouble(rv7.getConfirmSummarybyStock(i).getAvgPrice()) != 0.0) {
                        compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(rv7.getConfirmSummarybyStock(i).getAvgPrice()), dec));
                    } else {
                        compare.setText(null);
                    }
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("AMOUNT")) {
                    String amount= KnFormat.getDtoS_Value(rv7.getConfirmSummarybyStock(i).getAmount(),14);
                    // Only in this path, VX mode also puts a minus sign on the Amount of a
                    // buy-side TOT. NET row.
                    if (pVxMode && _TOTAL_NET.equals(symbol)) {
                        if (rv7.getConfirmSummarybyStock(i).getSide() == 'B') {
                            amount = '-' + amount;
                        } 
                    }
                    compare.setText(amount);
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("COMMISSION")) {
                    compare.setText(KnFormat.getDtoS_Value(rv7.getConfirmSummarybyStock(i).getCommission(),14));
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("NET")) {
                    String net= KnFormat.getDtoS_Value(rv7.getConfirmSummarybyStock(i).getNet(),14);
                    // Sign rules for NET match the RTj path: minus for B under VX mode or
                    // showSignTotalNet, plus for S only with showSignTotalNet.
                    if ((pVxMode || isShowSignTotalNet()) && _TOTAL_NET.equals(symbol)) {
                        if (rv7.getConfirmSummarybyStock(i).getSide() == 'B') {
                            net = '-' + net;
                        } else if (rv7.getConfirmSummarybyStock(i).getSide() == 'S' && isShowSignTotalNet()) {
                            net = '+' + net;
                        }
                    }
                    compare.setText(net);
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("MKT_AVG")) {
                    compare.setText(KnFormat.getDouble(rv7.getConfirmSummarybyStock(i).getMarketAvg(), true, avgdec));
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("OrderType")) {
                    compare.setText(rv7.getConfirmSummarybyStock(i).getOrderType());
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("Fee")) {
                    // Adds commission, trading, clearing and VAT; a TOT. NET row also adds
                    // SettleFee, which stays 0 unless a SETTLE FEE row came first.
                    double feeVat = rv7.getConfirmSummarybyStock(i).getCommission() + rv7.getConfirmSummarybyStock(i).getTrading_Fee() + rv7.getConfirmSummarybyStock(i).getClearing_Fee() + rv7.getConfirmSummarybyStock(i).getVat();
                    if (symbol.equalsIgnoreCase(_TOTAL_NET)) {
                        compare.setText(KnFormat.getDouble(feeVat + SettleFee, true));
                    } else {
                        compare.setText(KnFormat.getDouble(feeVat, true));
                    }

                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("Trading")) {
                    compare.setText(KnFormat.getDouble(rv7.getConfirmSummarybyStock(i).getTrading_Fee(), true));
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("Clearing")) {
                    // The test reads the raw symbol from the reply, not the VX-renamed one; the
                    // renaming never affects SETTLE FEE.
                    if (rv7.getConfirmSummarybyStock(i).getStockSym().equalsIgnoreCase(_SETTLE_FEE))
                    {
                        compare.setText("");
                    } else {
                        compare.setText(KnFormat.getDouble(rv7.getConfirmSummarybyStock(i).getClearing_Fee(), true));
                    }
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                } else if (cd.getType().equalsIgnoreCase("Vat")) {
                    compare.setText(KnFormat.getDouble(rv7.getConfirmSummarybyStock(i).getVat(), true));
                    compare.displayField(getGdConfirmationSummaryByStock(), i, col);
                }
            }
        }
    }

    /**
     * Accepts every cancel message for any index.
     */
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Accepts every request message for any index.
     */
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Empties every cell of both grids and resets their colours to the data grid's own background
     * and foreground. Repainting is suspended for the loops and turned back on even when an
     * exception is logged.
     */
    public void clear() {
        setRepaint(false);
        try {
            for (int y = 0; y < getGdConfirmationSummaryByStock().getNumberOfRows(); y++) {
                for (int x = 0; x < getGdConfirmationSummaryByStock().getNumberOfColumns(); x++) {
                    getGdConfirmationSummaryByStock().setCellBackColor(y, x, getGdConfirmationSummaryByStock().getBackground());
                    getGdConfirmationSummaryByStock().setCellForeColor(y, x, getGdConfirmationSummaryByStock().getForeground());
                    getGdConfirmationSummaryByStock().setGridCell(y, x, null);
                }
            }
            for (int i = 0; i < getBSStockGrid().getNumberOfRows(); i++) {
                for (int c = 0; c < getBSStockGrid().getNumberOfColumns(); c++) {
                    getBSStockGrid().setCellBackColor(i, c, getGdConfirmationSummaryByStock().getBackground());
                    getBSStockGrid().setCellForeColor(i, c, getGdConfirmationSummaryByStock().getForeground());
                    getBSStockGrid().setGridCell(i, c, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in BConfirmSummarySideStockPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Returns null when there is no order screen, the login thread has not passed authorization,
     * or the account id is null or empty. Otherwise it builds an ATj with the account, trader,
     * page and page size, and asks for sort flag 1 only when the SBL_STYLE order control is "1".
     */
    private ATj generateATj() {
        if (getOrderScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            if ((getAccID() == null) || (Compare.equals(getAccID(), ""))) {
                return null;
            } else {
                ATj atj = new ATj(getScreen());
                atj.setAccID(getAccID());
                atj.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
                atj.setPage(getPage());
                atj.setItemPerPage(getNumberOfRow());
                if (OrderControlTable.getOrderControl("SBL_STYLE") != null && OrderControlTable.getOrderControl("SBL_STYLE").equalsIgnoreCase("1")) {
                    atj.setFlagSortby(1);
                }
                atj.setRequest();
                return atj;
            }
        } else {
            return null;
        }
    }

    /**
     * Same checks and fields as generateATj, except that no trader id is set.
     */
    private AV7 generateAV7() {
        if (getOrderScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            if ((getAccID() == null) || (Compare.equals(getAccID(), ""))) {
                return null;
            } else {
                AV7 av7 = new AV7(getScreen());
                av7.setAccID(getAccID());
                av7.setPage(getPage());
                av7.setItemPerPage(getNumberOfRow());
                if (OrderControlTable.getOrderControl("SBL_STYLE") != null && OrderControlTable.getOrderControl("SBL_STYLE").equalsIgnoreCase("1")) {
                    av7.setFlagSortby(1);
                }
                av7.setRequest();
                return av7;
            }
        } else {
            return null;
        }
    }

    /**
     * Return the BSStockGrid property value.
     *
     * @return com.torrenix.awt.ScsGrid
     */
    private com.torrenix.awt.ScsGrid getBSStockGrid() {

        // Created on first use with two fixed columns, mouse input turned off and 10 rows.
        // handleException is empty, so a failure here is silent.
        if (bsStockGrid == null) {
            try {
                bsStockGrid = new com.torrenix.awt.ScsGrid();
                bsStockGrid.setName("BSStockGrid");
                String[] bsStockColumnSettings = { "BS|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH" };
                bsStockGrid.setColumnSettings(bsStockColumnSettings);
                bsStockGrid.setLocation(0, 0);
                bsStockGrid.setEnabled(false);
                bsStockGrid.setDisableMouse(true);
                bsStockGrid.setNumberOfRows(10);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return bsStockGrid;
    }

    /**
     * Sizes the result at the data grid's row count plus one and its column count plus two. The
     * first two columns are copied from the BS grid and the rest from the data grid shifted right
     * by two. For example, 8 rows and 11 columns give a 9 by 13 array.
     */
    public String[][] getClipBoardString() {
        int row = getGdConfirmationSummaryByStock().getNumberOfRows() + 1;
        int col = getGdConfirmationSummaryByStock().getNumberOfColumns() + 2;

        String[][] strPanel = new String[row][col];

        String[][] strData = getGdConfirmationSummaryByStock().getGridString(true);
        String[][] strFront = getBSStockGrid().getGridString(true);

        for (int i = 0; i < row; i++) {
            strPanel[i][0] = strFront[i][0];
            strPanel[i][1] = strFront[i][1];
        }
        for (int i = 0; i < row; i++) {
            for (int j = 2; j < col; j++) {
                strPanel[i][j] = strData[i][j - 2];
            }
        }
        return strPanel;
    }

    /**
     * Returns the field array itself, so a caller changing its elements changes columnSettings.
     */
    public String[] getCollumnSettings() {
        return columnSettings;
    }

    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    /**
     * Return the ColumnSettings property value.
     *
     * @return String[]
     */
    public String[] getColumnSettings() {
        // Reads the grid's current settings, which can differ from the columnSettings field.
        return getGdConfirmationSummaryByStock().getColumnSettings();
    }

    public String[] getDefaultColumnSetting() {
        // The default is whatever columnSettings holds at call time.
        return this.getCollumnSettings();
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * Return the gdConfirmationSummaryByStock property value.
     *
     * @return com.torrenix.awt.ScsGrid
     */
    private com.torrenix.awt.ScsGrid getGdConfirmationSummaryByStock() {

        // Created on first use with fixed '|'-style columns. These are replaced right away by
        // columnSettings once customize mode is on. resize later moves the grid to sit just right
        // of the BS grid.
        if ((gdConfirmationSummaryByStock == null)) {
            try {
                gdConfirmationSummaryByStock = new com.torrenix.awt.ScsGrid();
                gdConfirmationSummaryByStock.setName("GdConfirmationSummaryByStock");

                String[] gdConfirmationColumnSettings = { "BS|CENTER|CENTER|28|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|CENTER|108|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|118|false|true|false|VARIABLEWIDTH",
                        "AVG PRICE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "AMOUNT|RIGHT|CENTER|130|false|true|false|VARIABLEWIDTH", "COMMISSION + VAT|RIGHT|CENTER|130|false|true|false|VARIABLEWIDTH",
                        "NET|RIGHT|CENTER|136|false|true|false|VARIABLEWIDTH", "MKT_AVG|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH" };
                gdConfirmationSummaryByStock.setColumnSettings(gdConfirmationColumnSettings);
                gdConfirmationSummaryByStock.setNumberOfRows(10);
                gdConfirmationSummaryByStock.setEnabled(false);
                gdConfirmationSummaryByStock.setAllowGridMove(true);
                gdConfirmationSummaryByStock.setDisableMouse(false);

                gdConfirmationSummaryByStock.setCustomizeGrid(true);
                gdConfirmationSummaryByStock.setColumnSettings(this.columnSettings);

                gdConfirmationSummaryByStock.setRealBound(135, 0, 665, gdConfirmationSummaryByStock.getSize().height);

            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return gdConfirmationSummaryByStock;
    }

    /**
     * This data grid is the one registered for column selection in initialize.
     */
    public ScsGrid getGridToSetting() {
        return this.getGdConfirmationSummaryByStock();
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    public int getPage() {
        return page;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Empty, so every exception passed here from initialize or the grid getters is dropped.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Builds the panel and adds both grids.
     */
    private void initialize() {
        // The BS grid is added before the data grid. Column selection is registered and the layout
        // is sized even if adding failed.
        try {
            setName("BConfirmSummarySideStockPanel");
            setSize(800, 229);
            this.add(getBSStockGrid(), getBSStockGrid().getName());
            this.add(getGdConfirmationSummaryByStock(), this.getGdConfirmationSummaryByStock().getName());

        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        getGridToSetting().setColumnSelectTable(this);
        resize();
    }

    /**
     * Creates the compare helper from the schema, then applies TITLE1 header colours to both
     * grids. It reads parameters before applying the header effect because WindowStyle sets
     * winStyle. columnSettingDefault shares the columnSettings array, while columnSettingAll
     * copies its elements.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        getGdConfirmationSummaryByStock().setHeaderBackground(this.getBackground("TITLE1"));
        getBSStockGrid().setHeaderBackground(this.getBackground("TITLE1"));
        getGdConfirmationSummaryByStock().setHeaderColor(this.getForeground("TITLE1"));
        getBSStockGrid().setHeaderColor(this.getForeground("TITLE1"));
        this.manageParameters();
        if (getWinStyle() > 0) {
            getGdConfirmationSummaryByStock().setHeaderEffect(getWinStyle());
            getBSStockGrid().setHeaderEffect(getWinStyle());
        }
        this.columnSettingDefault = this.getCollumnSettings();
        this.columnSettingAll = new String[getCollumnSettings().length];
        for (int i = 0; i < this.columnSettingAll.length; i++) {
            this.columnSettingAll[i] = this.getCollumnSettings()[i];
        }
    }

    public boolean isDisplayTotalNetBySide() {
        return displayTotalNetBySide;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * @return Returns the showSignTotalNet.
     */
    public boolean isShowSignTotalNet() {
        return showSignTotalNet;
    }

    /**
     * Starts the Application
     */
    public static void main(String args[]) {
        // Shows the panel alone in an AWT frame; closing the window exits the JVM.
        try {
            Frame frame = new Frame();
            BConfirmSummarySideStockPanel aBConfirmSummarySideStockPanel;

            aBConfirmSummarySideStockPanel = new BConfirmSummarySideStockPanel();
            frame.add("Center", aBConfirmSummarySideStockPanel);

            frame.setSize(aBConfirmSummarySideStockPanel.getSize());

            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });

            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each parameter falls back to the current value when missing. RowsCount goes through
     * setNumberOfRow, which can resize both grids and the panel.
     */
    public void manageParameters() {

        setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
        pVxMode = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VxMode", pVxMode);
        setShowSignTotalNet(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showSignTotalNet", isShowSignTotalNet()));
        setDisplayTotalNetBySide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisplayTotalNetBySide", isDisplayTotalNetBySide()));
    }

    /**
     * Moves forward only while page is below lastPage; setPage then sends the request.
     */
    public void nextPage() {
        if (getPage() < lastPage) {
            setPage(getPage() + 1);
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    /**
     * Stops at page 1; each accepted step sends a new request through setPage.
     */
    public void prevPage() {
        if (getPage() > 1) {
            setPage(getPage() - 1);
        }
    }

    /**
     * Replaces message slot 0 with null.
     */
    public void resetMessage() {
        changeMessage(0, null);
    }

    /**
     * Places the data grid right of the BS grid. The panel width becomes the sum of both widths,
     * and its height is the data grid's height.
     */
    public void resize() {
        this.getGdConfirmationSummaryByStock().setLocation(this.getBSStockGrid().getSize().width, 0);
        setSize(getGdConfirmationSummaryByStock().getSize().width + this.getBSStockGrid().getSize().width, getGdConfirmationSummaryByStock().getSize().height);
    }

    /**
     * Writes page directly instead of calling setPage, so only the single request below is sent,
     * always for page 1.
     */
    public void setAccID(String newAccID) {
        accID = newAccID;
        page = 1;
        if (this.isFlag()) {
            changeMessage(0, generateATj());
        } else {
            changeMessage(0, generateAV7());
        }
    }

    /**
     * Points both fields at the same array but does not refresh the column list, unlike
     * setColumnSettings.
     */
    public void setColumnSettingDefault(String[] columnSetting) {
        this.columnSettingDefault = columnSetting;
        this.columnSettings = columnSetting;
    }

    /**
     * Set the columnSettings property value.
     *
     * @param newColumnSettings
     *            String[]
     */
    public void setColumnSettings(String[] newColumnSettings) {
        // Refreshes the column data list and parameters so the assign methods look up the new
        // column types.
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    public void setDisplayTotalNetBySide(boolean newDisplayTotalNetBySide) {
        displayTotalNetBySide = newDisplayTotalNetBySide;
    }

    public void setFlag(boolean newFlag) {
        this.flag = newFlag;
    }

    /**
     * A repeat of the current value returns at once without touching the grids. Zero or negative
     * becomes 1 and anything above 30 becomes 30, so 45 gives 30. Both grids get the new row count
     * before the layout is resized.
     */
    public void setNumberOfRow(int newNumberOfRow) {
        if (numberOfRow == newNumberOfRow) {
            return;
        }

        if (newNumberOfRow <= 0) {
            numberOfRow = 1;
        } else {
            numberOfRow = (newNumberOfRow > 30 ? 30 : newNumberOfRow);
        }

        getGdConfirmationSummaryByStock().setNumberOfRows(numberOfRow);
        getBSStockGrid().setNumberOfRows(numberOfRow);

        resize();
    }

    /**
     * Setting the current page again does nothing, and values below 1 become 1. From page 3,
     * setPage(0) lands on page 1; from page 1 it still sends a request, because 0 differs from 1.
     */
    public void setPage(int newPage) {
        if (page == newPage) {
            return;
        }

        if (newPage < 1) {
            page = 1;
        } else {
            page = newPage;
        }

        if (this.isFlag()) {
            changeMessage(0, generateATj());
        } else {
            changeMessage(0, generateAV7());
        }
    }

    /**
     * Switches repainting for both grids together.
     */
    public void setRepaint(boolean r) {
        this.getGdConfirmationSummaryByStock().setRepaint(r);
        this.getBSStockGrid().setRepaint(r);
    }

    /**
     * @param newShowSignTotalNet
     *            The showSignTotalNet to set.
     */
    public void setShowSignTotalNet(boolean newShowSignTotalNet) {
        showSignTotalNet = newShowSignTotalNet;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Zeroes SettleFee so a previous reply's value never reaches this reply's TOT. NET row.
     * Repainting is suspended during the fill and restored after any Exception, which is only
     * logged.
     */
    public void update(Observable msg) {
        int i = 0;
        SettleFee = 0.0;
        setRepaint(false);
        try {
            if (this.isFlag()) {
                RTj rtj = RTj.parse(msg);
                if (rtj != null) {
                    lastPage = rtj.getLastPage();
                    getScreen().setAllPage(lastPage);
                    // A short RTj reply first clears both grids, resetting colours as well as
                    // text; the RV7 path blanks text only.
                    if (rtj.getCount() < this.getGdConfirmationSummaryByStock().getNumberOfRows()) {
                        this.clear();
                    }
                    for (i = 0; i < rtj.getCount(); i++) {
                        // Prepares compare with the row's side before the row is drawn.
                        compare.compareD(rtj.getCustConfirmSummary(i).getSide());
                        assignAllData_RTj(rtj, i);
                    }

                    // Rows past the reply count are blanked in both grids so entries from an
                    // earlier page do not stay on screen.
                    for (int y = rtj.getCount(); y < getGdConfirmationSummaryByStock().getNumberOfRows(); y++) {
                        for (int x = 0; x < getGdConfirmationSummaryByStock().getNumberOfColumns(); x++) {
                            getGdConfirmationSummaryByStock().setGridCell(y, x, null);
                        }
                    }
                    for (int y = rtj.getCount(); y < getBSStockGrid().getNumberOfRows(); y++) {
                        for (int x = 0; x < getBSStockGrid().getNumberOfColumns(); x++) {
                            getBSStockGrid().setGridCell(y, x, null);
                        }
                    }
                }
            } else {
                RV7 rv7 = RV7.parse(msg);
                if (rv7 != null) {
                    lastPage = rv7.getLastPage();
                    getScreen().setAllPage(lastPage);
                    // Prepares compare with each row's side before drawing it.
                    for (i = 0; i < rv7.getCount(); i++) {
                        compare.compareD(rv7.getConfirmSummarybyStock(i).getSide());
                        assignAllData_RV7(rv7, i);
                    }
                    // Blanks only cell text past the reply count; cell colours from earlier rows
                    // stay as they were.
                    for (int y = rv7.getCount(); y < getGdConfirmationSummaryByStock().getNumberOfRows(); y++) {
                        for (int x = 0; x < getGdConfirmationSummaryByStock().getNumberOfColumns(); x++) {
                            getGdConfirmationSummaryByStock().setGridCell(y, x, null);

                        }
                    }
                    for (int y = rv7.getCount(); y < getBSStockGrid().getNumberOfRows(); y++) {
                        for (int x = 0; x < getBSStockGrid().getNumberOfColumns(); x++) {
                            getBSStockGrid().setGridCell(y, x, null);

                        }
                    }

                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in BConfirmSummarySideStockPanel : update");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    /**
     * Does nothing with timed updates.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    /**
     * Does nothing with occasional updates.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
}
