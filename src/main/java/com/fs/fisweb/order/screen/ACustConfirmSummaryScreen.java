/*
 * Shows a customer confirm summary: a credit available panel stacked above a paged side stock
 * summary table, below an optional 20-pixel title or page control bar. setAccount sends one
 * account id to both panels, then refreshes the page label. nextPage and prevPage move the table
 * and refresh the label as well, so the current and total page always come from the table panel.
 * copyToClipboard combines both panels' clipboard strings into one grid. The clipboard control is
 * switched on in initialize and can then be overridden by the "Clipboard" screen property read in
 * manageParameters.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.BConfirmSummarySideStockPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;

public class ACustConfirmSummaryScreen extends BaseOrderScreen {
    private com.fs.fisweb.order.screen.component.ACreditAvailablePanel aCreditAvailablePanel1 = null;

    private BConfirmSummarySideStockPanel bConfirmSummarySideStockPanel1 = null;

    public ACustConfirmSummaryScreen() {
        super();
        initialize();
    }

    public ACustConfirmSummaryScreen(MainApplet xApplet) {
        super(xApplet);
        initialize();
    }

    public ACustConfirmSummaryScreen(LayoutManager xLayout) {
        // This constructor skips initialize, so neither panel is added and no title, size, colours
        // or clipboard setting are applied.
        super(xLayout);
    }

    private ACreditAvailablePanel getACreditAvailablePanel1() {
        if (aCreditAvailablePanel1 == null) {
            try {
                aCreditAvailablePanel1 = new ACreditAvailablePanel();
                aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
                // A y of 20 leaves room for the title or page bar. resize recalculates this from
                // the bar flags.
                aCreditAvailablePanel1.setLocation(0, 20);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aCreditAvailablePanel1;
    }

    private BConfirmSummarySideStockPanel getBConfirmSummarySideStockPanel1() {
        String[] columnSettings = null;
        if (bConfirmSummarySideStockPanel1 == null) {
            try {
                bConfirmSummarySideStockPanel1 = new BConfirmSummarySideStockPanel();
                bConfirmSummarySideStockPanel1
                        .setName("BConfirmSummarySideStockPanel1");
                bConfirmSummarySideStockPanel1.setFlag(true);
                // The y of 61 is only a starting point; resize moves the table directly under the
                // credit panel.
                bConfirmSummarySideStockPanel1.setBounds(1, 61, 800, 220);
                columnSettings = new String[] {"BS,28,C,BS",
                        "Symbol,108,L,STOCK",
                        "VOLUME,118,R,VOLUME",
                        "AVG PRICE,65,R,AVG PRICE",
                        "AMOUNT,130,R,AMOUNT",
                        "COMMISSION,130,R,COMMISSION",
                        "NET,136,R,NET",
                        "MKT_AVG,68,R,MKT_AVG",
                };
                // The same eight-entry array is given as both the current and the default column
                // settings.
                bConfirmSummarySideStockPanel1
                        .setColumnSettings(columnSettings);
                bConfirmSummarySideStockPanel1
                        .setColumnSettingDefault(columnSettings);

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return bConfirmSummarySideStockPanel1;
    }

    /**
     * Because this handler is empty, a failure while building a panel is not reported and
     * initialize continues.
     */
    private void handleException(Throwable exception) {

    }


    private void initialize() {

        try {
            setName("ACustConfirmSummaryScreen");
            // The page bar and title bar flags set here decide in resize whether both panels are
            // pushed down by 20 pixels.
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(808, 339);
            setShowTitleBar(true);
            setTitle("CUSTOMER CONFIRM SUMMARY");

            add(getACreditAvailablePanel1(), getACreditAvailablePanel1()
                    .getName());
            add(getBConfirmSummarySideStockPanel1(),
                    getBConfirmSummarySideStockPanel1().getName());

        } catch (Throwable ivjExc) {

            handleException(ivjExc);
        }
        // The colours are set outside the try block, so they still apply if adding a panel threw.
        setForeground(getApplet().getColorField("BASE1").getForeground());
        setBackground(getApplet().getColorField("BASE1").getBackground());

        // This must run after setShowCopyClipboard(true), because manageParameters hands the
        // current flag to the parameter lookup as its default.
        manageParameters();


    }

    public static void main(String[] args) {

        try {
            java.awt.Frame frame = new java.awt.Frame();

            ACustConfirmSummaryScreen aConfirmSummaryScreen;

            aConfirmSummaryScreen = new ACustConfirmSummaryScreen();
            frame.add("Center", aConfirmSummaryScreen);
            frame.setSize(aConfirmSummaryScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public void copyToClipboard() {
        // Example: with 3 credit rows and 4 credit columns, a_row is 4 and a_col is 4. With 5
        // table rows and the eight columns set in the getter, b_row is 7 and b_col is 10, so the
        // grid is allocated as 11 rows by 14 columns.
        int a_row = getACreditAvailablePanel1().getNumberOfRow() + 1, a_col = getACreditAvailablePanel1()
                .getColumnSettings().length, b_row = getBConfirmSummarySideStockPanel1()
                .getNumberOfRow() + 2, b_col = getBConfirmSummarySideStockPanel1()
                .getColumnSettings().length + 2;
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(a_row + b_row,
                a_col + b_col);
        // The first block starts at row 0, column 0. Because it starts at 0, a_row is both its
        // height and the row value passed after the start.
        mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(),
                0, 0, a_row, a_col);
        // The table block starts at row a_row, directly under the credit block. It is passed a_row
        // + b_row, which is 11 in the example above, as its row argument.
        mapTable.addSubTable(getBConfirmSummarySideStockPanel1()
                .getClipBoardString(), a_row, 0, b_row + a_row, b_col);
        mapTable.copyToClipboard();
    }

    public String getAccount() {
        return getBConfirmSummarySideStockPanel1().getAccID();
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    public int getPage() {
        return getBConfirmSummarySideStockPanel1().getPage();
    }

    public String getSecSymbol() {
        return null;
    }

    public int getTotalPage() {
        return getBConfirmSummarySideStockPanel1().getLastPage();
    }

    public String getTrader() {
        return null;
    }

    public void manageParameters() {
        // The current flag is passed as the default value, so if the property gives no value the
        // screen keeps the clipboard setting from initialize.
        setShowCopyClipboard(Parameter.getParameterBoolean(
                getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));

    }

    public void nextPage() {
        getBConfirmSummarySideStockPanel1().nextPage();
        // The label is refreshed after the table has changed page, so it shows the new page
        // number.
        setPageLabel();

    }

    public void prevPage() {
        getBConfirmSummarySideStockPanel1().prevPage();
        setPageLabel();
    }

    public void removeMessages() {
        // The base screen's messages are removed first, then each panel has its message reset and
        // its contents cleared.
        super.removeMessages();
        getACreditAvailablePanel1().resetMessage();
        getACreditAvailablePanel1().clear();
        getBConfirmSummarySideStockPanel1().resetMessage();
        getBConfirmSummarySideStockPanel1().clear();
    }

    public void resize() {
        // Both bars share one 20-pixel strip, so showing either one pushes the credit panel down
        // to y 20; with neither shown it sits at y 0.
        if (isShowPageControlBar() || isShowTitleBar()) {
            getACreditAvailablePanel1().setLocation(
                    getACreditAvailablePanel1().getLocation().x, 20);
        } else {
            getACreditAvailablePanel1().setLocation(
                    getACreditAvailablePanel1().getLocation().x, 0);

        }
        // The table is placed directly under the credit panel, at the credit panel's y plus its
        // height.
        getBConfirmSummarySideStockPanel1().setLocation(
                getBConfirmSummarySideStockPanel1().getLocation().x,
                getACreditAvailablePanel1().getLocation().y
                        + getACreditAvailablePanel1().getSize().height);

        int width = (getACreditAvailablePanel1().getSize().width >= getBConfirmSummarySideStockPanel1()
                .getSize().width ? getACreditAvailablePanel1().getSize().width
                : getBConfirmSummarySideStockPanel1().getSize().width), height = 0;

        // Example: with a bar shown, a 50-pixel credit panel and a 220-pixel table, the height
        // comes to 290.
        if (isShowPageControlBar() || isShowTitleBar())
            height = 20;
        height += getACreditAvailablePanel1().getSize().height
                + getBConfirmSummarySideStockPanel1().getSize().height;
        // Only the height changes; the screen keeps its current width.
        setSize(getSize().width, height);
    }

    public void setAccount(String xAccountID) {
        getACreditAvailablePanel1().setAccID(xAccountID);
        // Both panels receive the same id before setPageLabel reads the table's page counts for
        // that account.
        getBConfirmSummarySideStockPanel1().setAccID(xAccountID);
        setPageLabel();
    }

    public void setOrder(java.lang.Object xOrder) {
    }

    public void setPageLabel() {
        // The current page and the total page count both come from the table panel.
        setPage(getPage());
        setAllPage(getTotalPage());
    }

    public void setSymbol(String xSymbol) {
    }

    protected void setTrader(java.lang.String xInvestor) {
    }

    private static void getBuilderData() {
    }

}
