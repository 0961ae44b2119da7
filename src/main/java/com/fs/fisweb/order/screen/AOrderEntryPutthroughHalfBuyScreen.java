/*
 * Builds an order-entry screen for half-buy putthrough orders. It stacks a small account-name
 * grid, a confirmation table panel and an entry panel. Each child is built lazily by its getter
 * and added in initialize, which also hands the account-name label and grid to the confirmation
 * panel. Account and symbol values pass through to the entry panel, and setAccount also feeds the
 * confirmation panel. The entry right is checked both in initialize and again in showScreen. It
 * decides the colours and title or an error message, and whether the settlement and first overlay
 * inputs are enabled.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.order.screen.component.AOrderEntryPutthroughHalf2Panel;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class AOrderEntryPutthroughHalfBuyScreen extends BaseOrderScreen {
    /**
     * Entry panel, created on first use. Its default bounds (y=155, 800x326) match the layout that
     * resize derives from the confirmation panel.
     */
    private AOrderEntryPutthroughHalf2Panel aOrderEntryPutthroughHalfPanel1 = null;
    private AOrderConfirmTPanel aOrderConfirmTPanel1 = null;
    private Label accNameLabel = null;
    private ScsGrid accNameGrid = null;

    public AOrderEntryPutthroughHalfBuyScreen() {
        super();
        initialize();
    }

    public AOrderEntryPutthroughHalfBuyScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    public AOrderEntryPutthroughHalfBuyScreen(LayoutManager layout) {
        super(layout);
    }

    /**
     * Lazily created label, never added to the screen here; it is only passed to the confirmation
     * panel in initialize. If construction throws, the exception is printed and whatever was
     * assigned so far is returned, possibly null.
     */
    private Label getAccNameLabel() {
        if (accNameLabel == null) {
            try {
                accNameLabel = new Label();
                accNameLabel.setName("AccNameLabel");
                accNameLabel.setText("");
                accNameLabel.setBounds(259, 0, 282, 17);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return accNameLabel;
    }

    /**
     * Lazily created one-row grid with no header, placed at the top of the screen with the text
     * "Acc Name" in cell (0,0). It is both added to the screen and passed to the confirmation
     * panel.
     */
    private ScsGrid getAccNameGrid() {
        if (accNameGrid == null) {
            try {
                accNameGrid = new ScsGrid();
                accNameGrid.setName("AccNameGrid");
                accNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                accNameGrid.setBounds(233, 0, 274, 21);
                accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

                String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH" };
                accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
                accNameGrid.setSelectedBlankRow(false);
                accNameGrid.setCustomizeGrid(false);
                accNameGrid.setRowSelectColor(Color.white);
                accNameGrid.setRowSelectBorder(false);
                accNameGrid.setNumberOfRows(1);
                accNameGrid.setShowHeader(false);
                accNameGrid.setGridTextColor(Color.white);
                accNameGrid.setGridCell(0, 0, "Acc Name");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return accNameGrid;
    }

    /**
     * The account is read from the entry panel, not from the confirmation panel.
     */
    public String getAccount() {
        return getAOrderEntryPutthroughHalfPanel1().getAccount();
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    public void setOrder(Object ord) {
    }

    /**
     * The hide-filter option is enabled before the early return, so it is set on every call. When
     * the entry panel reports the request came from its own account field, neither panel is given
     * the account again.
     */
    public void setAccount(String acc) {
        getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
        if (getAOrderEntryPutthroughHalfPanel1().isReqFromAccTF())
            return;

        getAOrderConfirmTPanel1().setAccID(acc);
        getAOrderEntryPutthroughHalfPanel1().setAccID(acc);
    }

    /**
     * Confirmation table, created on first use. The same 13-entry list is stored as both current
     * and default column settings, so restoring the default yields these columns. It shows 5 rows
     * and sits at y=20, below the account-name grid at y=0.
     */
    private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
        if (aOrderConfirmTPanel1 == null) {
            try {
                aOrderConfirmTPanel1 = new AOrderConfirmTPanel();
                aOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
                String[] columnSettings = { "OrderNumber,80,L,ORDER#", "Side,20,L,S", "Symbol,88,L", "OrderVolume,80,R",
                        "OrderPrice,100,R", "TotalMatch,80,R", "Account,70,L", "Status,45,C,ST", "Quote,10,C",
                        "TTF,10,C,N", "ServiceType,40,C,STYPE", "Entry,40,C,ENTRY", "OrderTime,58,C" };
                aOrderConfirmTPanel1.setColumnSettings(columnSettings);
                aOrderConfirmTPanel1.setColumnSettingDefault(columnSettings);
                aOrderConfirmTPanel1.setPutTrough('3');
                aOrderConfirmTPanel1.setDynamic(true);
                aOrderConfirmTPanel1.setNumberOfRow(5);
                aOrderConfirmTPanel1.setLocation(0, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aOrderConfirmTPanel1;
    }

    /**
     * Lazily created entry panel. The name it is given differs from the field name, and that name
     * is also the constraint used when adding it.
     */
    private AOrderEntryPutthroughHalf2Panel getAOrderEntryPutthroughHalfPanel1() {
        if (aOrderEntryPutthroughHalfPanel1 == null) {
            try {
                aOrderEntryPutthroughHalfPanel1 = new AOrderEntryPutthroughHalf2Panel();
                aOrderEntryPutthroughHalfPanel1.setName("AOrderEntryPutthroughPanel1");
                aOrderEntryPutthroughHalfPanel1.setBounds(0, 155, 800, 326);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aOrderEntryPutthroughHalfPanel1;
    }

    private static void getBuilderData() {
    }

    public String getSecSymbol() {
        return getAOrderEntryPutthroughHalfPanel1().getSecSymbol();
    }

    public String getTrader() {
        return null;
    }

    /**
     * Failures are only printed to standard output; callers carry on with whatever state the
     * component reached.
     */
    private void handleException(java.lang.Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Enter is consumed before the base handler sees the event, so the base handler receives it
     * already marked consumed.
     */
    protected boolean handleKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            e.consume();
        return super.handleKeyPressed(e);
    }

    /**
     * The components are added first. Because the catch does not rethrow, the authorization block
     * below runs even if building a child failed.
     */
    private void initialize() {
        try {
            setName("AOrderEntryPutthroughBuyScreenScreen");
            setShowTitleBar(true);
            setDisableCheckViewAuthor(true);
            setShowAllPage(false);
            setShowPageControlBar(false);
            setSize(800, 502);
            setTitle("");

            add(getAOrderEntryPutthroughHalfPanel1(), getAOrderEntryPutthroughHalfPanel1().getName());
            add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
            add(getAccNameGrid(), getAccNameGrid().getName());

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // With entry rights, the colour theme comes from "BASE1" or "BASE6", depending on
        // isFisbrkStyle, and the title is set.
        if (isCanEntry()) {
            setEnabled(true);
            if (isFisbrkStyle()) {
                setBackground(getBackground("BASE1"));
                setForeground(getForeground("BASE1"));
            } else {
                setBackground(getBackground("BASE6"));
                setForeground(getForeground("BASE6"));
            }
            setTitle("ORDER ENTRY PUTTHROUGH HALF BUY");

        } else {
            // Without entry rights, only the error message is set here; the title stays empty and
            // the default colours remain.
            getAOrderEntryPutthroughHalfPanel1().setErrorMessage("User has no authorize to key order");
        }

        // The confirmation panel is disabled whatever the authorization result. It then receives
        // the label and grid built above.
        getAOrderConfirmTPanel1().setEnabled(false);
        getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
        getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());

    }

    /**
     * Standalone launcher. The frame is first sized to the screen's 800x502, shown so its insets
     * are known, then widened and heightened by those insets so the content area keeps the
     * screen's size.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            AOrderEntryPutthroughHalfBuyScreen aAOrderEntryPutthroughScreen;
            aAOrderEntryPutthroughScreen = new com.fs.fisweb.order.screen.AOrderEntryPutthroughHalfBuyScreen();
            frame.add("Center", aAOrderEntryPutthroughScreen);
            frame.setSize(aAOrderEntryPutthroughScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * After the base cleanup, the confirmation panel's pending request is cancelled and its
     * content cleared, then the entry panel is reset to its initial state.
     */
    public void removeMessages() {
        super.removeMessages();

        getAOrderConfirmTPanel1().cancelRequest();
        getAOrderConfirmTPanel1().clear();
        getAOrderEntryPutthroughHalfPanel1().clearToInit();

    }

    /**
     * Stacks the entry panel directly under the confirm panel. For example, a panel at y=20 with
     * height 135 puts the entry panel at y=155, and the screen height becomes 20+135+326=481.
     */
    public void resize() {
        getAOrderEntryPutthroughHalfPanel1().setLocation(getAOrderConfirmTPanel1().getLocation().x,
                getAOrderConfirmTPanel1().getLocation().y + getAOrderConfirmTPanel1().getSize().height);
        // The screen width is taken from the entry panel alone (800 with the default bounds), and
        // the height is that panel's height plus the confirmation panel's bottom edge.
        this.setSize(getAOrderEntryPutthroughHalfPanel1().getSize().width, getAOrderEntryPutthroughHalfPanel1().getSize().height
                + getAOrderConfirmTPanel1().getLocation().y + getAOrderConfirmTPanel1().getSize().height);

    }

    /**
     * Only the entry panel receives the symbol.
     */
    public void setSymbol(String s) {
        getAOrderEntryPutthroughHalfPanel1().setSecSymbol(s);

    }

    public void setTrader(String t) {
    }

    /**
     * The entry right is re-checked on every show. Both branches enable the screen and end with
     * the base showScreen call.
     */
    public void showScreen() {
        if (isCanEntry()) {
            setEnabled(true);
            if (isFisbrkStyle()) {
                setBackground(getBackground("BASE1"));
                setForeground(getForeground("BASE1"));
            } else {
                setBackground(getBackground("BASE6"));
                setForeground(getForeground("BASE6"));
            }
            // Settlement text and the first element of the entry panel's overlay array are
            // re-enabled, since the unauthorized branch may have disabled them on an earlier show.
            getAOrderEntryPutthroughHalfPanel1().getSettlementText().setEnabled(true);
            getAOrderEntryPutthroughHalfPanel1().getGeneralEntryOverlay()[0].setEnabled(true);
            setTitle("ORDER ENTRY PUTTHROUGH HALF BUY");
        } else {
            // Without entry rights, the symbol is cleared, the settlement input and the first
            // overlay element are disabled, and focus goes to the entry panel that shows the
            // error.
            setEnabled(true);
            getAOrderEntryPutthroughHalfPanel1().setErrorMessage("User has no authorize to key order");

            getAOrderEntryPutthroughHalfPanel1().setSecSymbol("");
            getAOrderEntryPutthroughHalfPanel1().getSettlementText().setEnabled(false);
            getAOrderEntryPutthroughHalfPanel1().getGeneralEntryOverlay()[0].setEnabled(false);
            getAOrderEntryPutthroughHalfPanel1().requestFocus();
        }
        super.showScreen();
    }
}
