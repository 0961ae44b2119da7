/*
 * Shows one account's credit-available strip above a paged profit/loss table and combines both
 * panels for clipboard copy. The two panels are created lazily by their getters, added in
 * initialize, and stacked by resize, with the table placed directly under the credit strip.
 * setAccount, the paging methods and removeMessages forward to the panels and then copy the table
 * panel's page back to the screen through setPageLabel. handleKeyPressed offers each key to the
 * work panels first, then updates editMode from keys typed in the symbol field, and editMode
 * decides whether Enter reaches the base screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.BProfitLossNewPanel;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BProfitLossNewScreen extends BaseOrderScreen {
    private ACreditAvailablePanel ivjaCreditAvailablePanel = null;
    private BProfitLossNewPanel ivjprofitLossNewPanel = null;
    /**
     * Set true by most keys typed in the symbol field while it holds text, and cleared by a back
     * key there, by removeMessages or through setEditMode; while true, Enter is kept from the base
     * screen's handling.
     */
    private boolean editMode;

    /**
     * BProfitLossNewScreen constructor comment.
     */
    public BProfitLossNewScreen() {
        super();
        initialize();
    }

    /**
     * BProfitLossNewScreen constructor comment.
     *
     * @param theApplet com.fs.fisweb.applet.MainApplet
     */
    public BProfitLossNewScreen(MainApplet theApplet) {
        super(theApplet);
        initialize();
    }

    /**
     * BProfitLossNewScreen constructor comment.
     *
     * @param manager java.awt.LayoutManager
     */
    public BProfitLossNewScreen(LayoutManager manager) {
        // Unlike the other constructors, this one does not call initialize, so no panels, title or
        // size are set up.
        super(manager);
    }

    /**
     * copyToClipboard method comment.
     */
    public void copyToClipboard() {
        // The credit strip gets two fixed rows; the table gets one row more than getNumberOfRow
        // reports.
        int row_credit = 2;
        int row_profit = getprofitLossNewPanel().getNumberOfRow() + 1;
        int col_credit = getaCreditAvailablePanel().getColumnSettings().length;
        int col_profit = getprofitLossNewPanel().getColumnSettings().length;
        // The shared table is as wide as the wider panel, so the narrower panel's cells leave
        // trailing columns empty.
        int col = (col_profit > col_credit) ? col_profit : col_credit;

        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_profit, col);
        mapTable.addSubTable(getaCreditAvailablePanel().getClipBoardString(), 0, 0, row_credit, col_credit);
        // The table block starts below the credit rows, and its fourth argument is start plus row
        // count, as in the credit call; with 5 table rows it spans rows 2 to 8 of an 8-row table.
        mapTable.addSubTable(getprofitLossNewPanel().getClipBoardString(), row_credit, 0, row_profit + row_credit, col_profit);
        mapTable.copyToClipboard();
    }

    /**
     * getAccount method comment.
     */
    public String getAccount() {
        // The screen keeps no account of its own; setAccount passes the account straight to the
        // panels.
        return null;
    }

    /**
     * Return the aCreditAvailablePanel property value.
     *
     * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
     */
    private ACreditAvailablePanel getaCreditAvailablePanel() {
        // Built on first call only; if construction throws, the exception goes to handleException,
        // the field stays null and null is returned.
        if (ivjaCreditAvailablePanel == null) {
            try {
                ivjaCreditAvailablePanel = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
                ivjaCreditAvailablePanel.setName("aCreditAvailablePanel");
                // Origin placement is provisional, because resize later moves the strip to y 0 or
                // 20.
                ivjaCreditAvailablePanel.setLocation(0, 0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaCreditAvailablePanel;
    }

    /**
     * getOrder method comment.
     */
    public OrdersConfirmT getOrder() {
        return null;
    }

    /**
     * getPage method comment.
     */
    public int getPage() {
        // The table panel owns the paging state, so the page number is read from it.
        return getprofitLossNewPanel().getPage();
    }

    /**
     * Return the profitLossNewPanel property value.
     *
     * @return com.fs.fisweb.order.screen.component.BProfitLossNewPanel
     */
    private BProfitLossNewPanel getprofitLossNewPanel() {
        if (ivjprofitLossNewPanel == null) {
            try {
                ivjprofitLossNewPanel = new com.fs.fisweb.order.screen.component.BProfitLossNewPanel();
                ivjprofitLossNewPanel.setName("profitLossNewPanel");
                // Each entry holds comma-separated fields: a key, a number, an l, c or r letter
                // and an optional label.
                String[] ivjLocal48columnSettingDefault = {"Symbol,85,l,STOCK", "Status,15,c,TY", "TTF,30,c", "StartOfDay,85,r,StartOfDay", "AvailPosition,85,r,OnHand", "ActualPosition,85,r,Sellable", "BuyToday,85,r,B/H Today", "SellToday,85,r,S/C Today", "CostAverage,85,r,Cost AVG", "SCAverage,85,r,S/C AVG", "Average,85,r,AVG", "LastSale,85,r,Last", "CostAmount,85,r,CostAmount", "CurrentValue,85,r,CurrentValue", "Unrealize,85,r,Unrealize", "Realize,85,r,Realize", "Blank,5,r"};

                ivjprofitLossNewPanel.setColumnSettingDefault(ivjLocal48columnSettingDefault);
                String[] ivjLocal48columnSettings = {"Status,15,c,TY", "TTF,30,c", "StartOfDay,80,r,START", "AvailPosition,80,r,ON HAND", "ActualPosition,80,r,SELLABLE", "BuyToday,80,r,B/H TODAY", "SellToday,80,r,S/C TODAY", "CostAverage,80,r,COST AVG", "SCAverage,80,r,S/C AVG", "Average,80,r,AVG", "LastSale,80,r,LAST", "CostAmount,90,r,COST", "CurrentValue,90,r,CURRENT", "Unrealize,90,r,UNREALIZE", "Realize,90,r,REALIZE", "CostTotalAmount,90,r,COST TOTAL", "SCTotalAmount,90,r,S/C TOTAL", "Blank,5,r"};

                ivjprofitLossNewPanel.setColumnSettings(ivjLocal48columnSettings);
                ivjprofitLossNewPanel.setLocation(0, 40);
                // The default is set a second time to the active settings array, replacing the
                // default set from the first array.
                ivjprofitLossNewPanel.setColumnSettingDefault(ivjLocal48columnSettings);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjprofitLossNewPanel;
    }

    /**
     * getSecSymbol method comment.
     */
    public String getSecSymbol() {
        return getprofitLossNewPanel().getSecSymbol();
    }

    /**
     * getTrader method comment.
     */
    public String getTrader() {
        return null;
    }

    /**
     * handleException method comment.
     */
    private void handleException(Throwable e) {

    }

    /**
     * Passes the key to the work panels, then tracks the symbol field's edit mode.
     */
    protected boolean handleKeyPressed(KeyEvent e) {
        boolean isConsume = false;

        // Every panel sees the key even after one consumes it, and the result is true if any of
        // them did.
        for (int i = 0; i < getPanelList().size(); i++) {
            if (((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e)) {
                isConsume = true;
            }
        }

        setGlobal(e);
        if (isBackKey(e)) {
            // if we have back key after choice open, just close it and not send order through base screen
            if (e.getSource() instanceof ChoicePanel
                    || (e.getSource() instanceof Choice)) {
                return true;
            }
            // Enter goes to the base screen only when no symbol is entered and the field is not
            // being edited.
            if (e.getKeyCode() == KeyEvent.VK_ENTER && StringUtils.blank(getSecSymbol()) && !editMode) {
                super.handleKeyPressed(e);
            }
        }

        // The edit-mode tracking below applies only to the text field named symbolText.
        if (e.getSource() instanceof TextField && e.getComponent().getName().equalsIgnoreCase("symbolText")) {

            if (isBackKey(e)) {
                // A back key on an empty field with no edit in progress is handed to checkBackKey;
                // otherwise it ends editing without being consumed here.
                if (!editMode && getprofitLossNewPanel().isNoAnyText()) {
                    if (checkBackKey(e)) {
                        return true;
                    }
                } else {
                    editMode = false;
                }

            } else {

                // Deleting or paging keys leave edit mode on only while the field still has text,
                // and any other key turns it on.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_BACK_SPACE:
                    case KeyEvent.VK_DELETE:
                    case KeyEvent.VK_PAGE_DOWN:
                    case KeyEvent.VK_PAGE_UP:
                        if (getprofitLossNewPanel().isNoAnyText()) {
                            editMode = false;
                        } else {
                            System.out.println("editMode = true");
                            editMode = true;
                        }

                        break;
                    default:
                        System.out.println("editMode = true");
                        editMode = true;
                }
            }

            // Digits, unmodified lowercase letters and uppercase letters are always reported as
            // consumed; Ctrl+a has modifiers, so it falls through and returns isConsume.
            if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
                return true;
            } else if (e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z' && e.getModifiers() == 0) {
                return true;
            } else if (e.getKeyChar() >= 'A' && e.getKeyChar() <= 'Z') {
                return true;
            }
        }
        return isConsume;
    }

    /**
     * initialize method comment.
     */
    private void initialize() {
        try {
            // The bar and title flags are set before the panels are added, and each panel is added
            // under its own name.
            setName("BProfitLossNewScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 560);
            setShowTitleBar(true);
            setTitle("TOTAL REALIZED PROFIT / LOSS");
            add(getaCreditAvailablePanel(), getaCreditAvailablePanel().getName());
            add(getprofitLossNewPanel(), getprofitLossNewPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Colours are applied outside the try, so they are still set if the setup above fails.
        setBackground(getApplet().getColorField("BASE1").getBackground());
        setForeground(getApplet().getColorField("BASE1").getForeground());
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     *
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String args[]) {
        try {
            Frame frame = new Frame();
            BProfitLossNewScreen aBProfitLossNewScreen;
            aBProfitLossNewScreen = new BProfitLossNewScreen();
            frame.add("Center", aBProfitLossNewScreen);
            frame.setSize(aBProfitLossNewScreen.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are known only after the frame is shown, so the frame is then enlarged by
            // them to keep the full screen size inside its borders.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * nextPage method comment.
     */
    public void nextPage() {
        // The panel moves the page first, then the screen copies the new page number.
        getprofitLossNewPanel().nextPage();
        setPageLabel();
    }

    /**
     * prevPage method comment.
     */
    public void prevPage() {
        getprofitLossNewPanel().prevPage();
        setPageLabel();
    }

    /**
     * removeMessages method comment
     */
    public void removeMessages() {
        // The screen returns to a blank state: the table goes back to page 1 with no account, the
        // credit panel resends and clears, and edit mode ends.
        super.removeMessages();
        getprofitLossNewPanel().resetMessage();
        getprofitLossNewPanel().clear();
        getprofitLossNewPanel().setPage(1);
        getprofitLossNewPanel().setAccID(null);

        getaCreditAvailablePanel().resendMessage();
        getaCreditAvailablePanel().clear();
        editMode = false;


    }

    /**
     * requestFocus method comment.
     */
    public void requestFocus() {
        // Focus goes to the table panel, which holds the symbol field.
        getprofitLossNewPanel().requestFocus();
    }

    /**
     * resize method comment.
     */
    public void resize() {
        // rect for show titlebar
        if (!isShowPageControlBar() && !isShowTitleBar()) {
            // The strip sits at the top when neither bar is shown; otherwise it starts 20 pixels
            // down to leave room for them.
            getaCreditAvailablePanel().setLocation(getaCreditAvailablePanel().getLocation().x, 0);
        } else {
            getaCreditAvailablePanel().setLocation(getaCreditAvailablePanel().getLocation().x, 20);
        }
        // Stacks the table right under the strip; for example, a strip at y 20 that is 40 high
        // puts the table at y 60.
        getprofitLossNewPanel().setLocation(getprofitLossNewPanel().getLocation().x, getaCreditAvailablePanel().getLocation().y + getaCreditAvailablePanel().getSize().height);

        int height = getprofitLossNewPanel().getLocation().y + getprofitLossNewPanel().getSize().height;

        // The width is kept and the height is fitted to the table's bottom edge, so a table at y
        // 60 that is 400 high gives a screen 460 high.
        setSize(getSize().width, height);
    }

    /**
     * setAccount method comment.
     */
    public void setAccount(String acc) {
        // Both panels get the account, then the page label is refreshed from the table panel.
        getaCreditAvailablePanel().setAccID(acc);
        getprofitLossNewPanel().setAccID(acc);
        setPageLabel();
    }

    public void setEditMode(boolean newEditMode) {
        editMode = newEditMode;
    }

    /**
     * setOrder method comment.
     */
    public void setOrder(Object ord) {
    }

    /**
     * Sets the screen page from the profit/loss panel's page.
     */
    private void setPageLabel() {
        // Copies the table panel's current page into the screen's page display.
        setPage(getPage());

    }

    /**
     * setSymbol method comment.
     */
    public void setSymbol(String s) {
    }

    /**
     * setTrader method comment.
     */
    protected void setTrader(String t) {
    }
}
