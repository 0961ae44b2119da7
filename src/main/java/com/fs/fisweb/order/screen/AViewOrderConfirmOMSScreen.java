/*
 * Shows order confirmations through one lazily created AOrderConfirmOMSPanel; paging, account,
 * symbol, trader, clipboard and message clearing are forwarded to it. initialize adds the panel
 * and an account-name label, sets colours, sets the title twice so "INSTRUCTION ENTRY" is the one
 * kept, syncs the page label and applies the FilterSettings property. In setAccount and
 * removeMessages, the applet's shared order object decides whether the panel's text and page are
 * kept (expanded) or reset to page 1. main hosts the screen in a standalone Frame.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmOMSPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;

public class AViewOrderConfirmOMSScreen extends BaseOrderScreen {
    private String accID = "";

    private Label accNameLabel = null;

    private AOrderConfirmOMSPanel aOrderConfirmOMSPanel1 = null;

    public AViewOrderConfirmOMSScreen() {
        super();
        initialize();
    }

    public AViewOrderConfirmOMSScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * No initialize here, so the panel and label are not added and no property is read.
     */
    public AViewOrderConfirmOMSScreen(LayoutManager layout) {
        super(layout);
    }

    public void copyButton1_ActionPerformed(ActionEvent e) {
        copyToClipboard();
    }

    public void copyToClipboard() {
        // Rows are the panel's visible rows plus a header row; columns follow the panel's current
        // column settings.
        int row = getAOrderConfirmOMSPanel1().getNumberOfRow() + 1; //+1 = header
        int col = getAOrderConfirmOMSPanel1().getColumnSettings().length;
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
        mapTable.addSubTable(getAOrderConfirmOMSPanel1().getClipBoardString(),
                0, 0, row, col);
        mapTable.copyToClipboard();
    }

    public java.lang.String getAccID() {
        return accID;
    }

    /**
     * Return the AccNameLabel property value.
     * @return java.awt.Label
     */
    private Label getAccNameLabel() {
        if (accNameLabel == null) {
            try {
                accNameLabel = new Label();
                accNameLabel.setName("AccNameLabel");
                accNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                accNameLabel.setText("AccName");
                // This later setFont replaces the dialog font set above; unlike the label's name
                // and text, no bounds are set here.
                accNameLabel.setFont(IFisScreenParameter.getSelf().getFont(
                        Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return accNameLabel;
    }

    public String getAccount() {
        return getAOrderConfirmOMSPanel1().getAccID();
    }

    /**
     * Return the AOrderConfirmOMSPanel1 property value.
     * @return com.fs.fisweb.order.screen.component.AOrderConfirmOMSPanel
     */
    private AOrderConfirmOMSPanel getAOrderConfirmOMSPanel1() {
        if (aOrderConfirmOMSPanel1 == null) {
            try {
                aOrderConfirmOMSPanel1 = new AOrderConfirmOMSPanel();
                aOrderConfirmOMSPanel1.setName("AOrderConfirmOMSPanel1");
                // Placed at the origin for now; resize later moves it down by the bar offset.
                aOrderConfirmOMSPanel1.setLocation(0, 0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aOrderConfirmOMSPanel1;
    }

    public OrdersConfirmT getOrder() {
        return getAOrderConfirmOMSPanel1().getOrderData();
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Discards the exception, so failures in initialize or the lazy getters print nothing.
     */
    private void handleException(java.lang.Throwable exception) {

    }

    private void initialize() {
        try {
            setName("AViewOrderConfirmOMSScreen");
            setForceLoadScreenEverytime(true);
            setShowCopyClipboard(true);
            setShowTitleBar(true);
            setShowPageControlBar(true);

            // initialize never calls resize, so this size stays until resize is called.
            setSize(800, 181);
            setAuthorizeType('T');

            setTitle("VIEW CONFIRM");

            add(getAOrderConfirmOMSPanel1(), getAOrderConfirmOMSPanel1()
                    .getName());
            add(getAccNameLabel(), getAccNameLabel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Outside the try, so colours are applied even if adding a component failed.
        setBackground(getApplet().getColorField("BASE1").getBackground());
        setForeground(getApplet().getColorField("BASE1").getForeground());

        // Replaces the "VIEW CONFIRM" title set inside the try.
        setTitle("INSTRUCTION ENTRY");
        setPageLabel();
        manageParameter();
    }

    /**
     * Runs the screen alone in a Frame; closing the window exits the JVM.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            com.fs.fisweb.order.screen.AViewOrderConfirmOMSScreen aAViewOrderConfirmOMSScreen = new com.fs.fisweb.order.screen.AViewOrderConfirmOMSScreen();
            frame.add("Center", aAViewOrderConfirmOMSScreen);
            frame.setSize(aAViewOrderConfirmOMSScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Frame insets are only known once the frame is shown, so the frame is enlarged
            // afterwards by its borders to leave the screen its full size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of "
                    + "com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Same mapping rule as the by-value screen. Key j maps to filterSetttings[j], matching is
     * case-insensitive, unknown keys are skipped and order follows the property. For example,
     * "trader,price" gives {"Trader,ENTRY", "Price,PRICE"}. Matches past the 12th, counting
     * repeats, are dropped. No match passes an empty array.
     */
    private void manageParameter() {
        String tmpFilterSettingsString = Parameter.getParameterString(
                getPropertiesScreen(), "FilterSettings", null);
        // Entry j is what the panel gets for key defaultFilterSettings[j]; note that key SIDE maps
        // to "Side,S".
        String[] filterSetttings = { "Trader,ENTRY", "View,VIEW",
                "Account,ACCOUNT", "Side,S", "Ticker,TICKER", "Stock,STOCK",
                "Quantity,QUANTITY", "Volume,VOLUME", "Type,TYPE",
                "Limit,LIMIT", "Price,PRICE", "Case,CASE" };
        String[] defaultFilterSettings = { "ENTRY", "VIEW", "ACCOUNT", "SIDE",
                "TICKER", "STOCK", "QUANTITY", "VOLUME", "TYPE", "LIMIT",
                "PRICE", "CASE" };
        // Sized to the 12 known filters, which caps how many matches are kept.
        String[] tmpFilterSettings = new String[filterSetttings.length];
        Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');

        if (tmpFilterSettingsString != null) {
            int i = 0;
            int index = 0;
            int head = 0;
            int tail = 0;
            String[] compose = null;
            while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
                String tmp = tk.nextToken().trim();
                for (int j = (filterSetttings.length) - 1; j >= 0; j--) {
                    if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
                        tmpFilterSettings[i++] = filterSetttings[j];
                        j = -1; // stop at the first match
                    }
                }
            }

            // With exactly 12 matches the work array itself is passed; otherwise an exact-size
            // copy is made.
            if (i < tmpFilterSettings.length) {
                compose = new String[i];
                for (i--; i >= 0; i--)
                    compose[i] = tmpFilterSettings[i];
            } else {
                compose = tmpFilterSettings;
            }
            getAOrderConfirmOMSPanel1().setFillterSetttings(compose);
        }
    }

    /**
     * There is no filter-panel check here, so paging always reaches the panel before the label is
     * synced.
     */
    public void nextPage() {
        getAOrderConfirmOMSPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getAOrderConfirmOMSPanel1().prevPage();
        setPageLabel();
    }

    /**
     * With no shared order object, text is cleared with false and the page goes to 1. When the
     * order is not expanded, text is cleared with true and the page goes to 1. When it is
     * expanded, text is cleared with false and the page is kept. Page 1 is written both to the
     * panel's Page field and to the screen's page control.
     */
    public void removeMessages() {
        getAOrderConfirmOMSPanel1().resetMessage();
        getAOrderConfirmOMSPanel1().setSelectedRow(-1);
        OrdersConfirmT ord = getApplet().getOrderObject();
        if (ord != null) {
            if (!ord.getIsExpand()) {
                getAOrderConfirmOMSPanel1().clearText(true);
                getAOrderConfirmOMSPanel1().Page = 1;
                this.setPage(1);
            } else {
                getAOrderConfirmOMSPanel1().clearText(false);
            }
        } else {
            getAOrderConfirmOMSPanel1().clearText(false);
            getAOrderConfirmOMSPanel1().Page = 1;
            this.setPage(1);
        }
    }

    public void requestFocus() {
        getAOrderConfirmOMSPanel1().requestFocus();
    }

    /**
     * The 20-pixel offset applies only when both bars are shown; the height adds it with no
     * further reduction, e.g. a 161-high panel gives 181.
     */
    public void resize() {
    	int y = isShowPageControlBar()
                && isShowTitleBar() ? 20 : 0;
        getAOrderConfirmOMSPanel1().setLocation(0, y);
        getAOrderConfirmOMSPanel1().resize();
        setSize(getAOrderConfirmOMSPanel1().getSize().width,
                getAOrderConfirmOMSPanel1().getSize().height + y);
    }

    public void setAccID(java.lang.String newAccID) {
        accID = newAccID;
    }

    /**
     * With no shared order object, or one that is not expanded, the panel text is cleared and the
     * panel's page goes to 1 without updating the screen's page control. When expanded, the panel
     * keeps its page and the screen's page control is set to match it.
     */
    public void setAccount(String acc) {
        getAOrderConfirmOMSPanel1().setAccID(acc);
        OrdersConfirmT ord = getApplet().getOrderObject();
        if (ord == null) {
            getAOrderConfirmOMSPanel1().clearText(true);
            getAOrderConfirmOMSPanel1().setPage(1);
        } else {
            if (ord.getIsExpand()) {
                getAOrderConfirmOMSPanel1().setPage(
                        getAOrderConfirmOMSPanel1().getPage());
                setPage(getAOrderConfirmOMSPanel1().getPage());
            } else {
                getAOrderConfirmOMSPanel1().clearText(true);
                getAOrderConfirmOMSPanel1().setPage(1);
            }
        }
    }

    public void setOrder(Object ord) {
    }

    public void setPageLabel() {
        setPage(getAOrderConfirmOMSPanel1().getPage());
    }

    public void setSymbol(String s) {
        getAOrderConfirmOMSPanel1().setSecSymbol(s);
    }

    public void setTrader(String t) {
        getAOrderConfirmOMSPanel1().setTrader(t);
    }

    public void showScreen() {
        super.showScreen();
        // Focus moves to the panel after the base showScreen has run.
        getAOrderConfirmOMSPanel1().requestFocus();
    }
}
