/*
 * Shows available credit above a ten-row order confirmation grid for an account set from outside.
 * It adds paging, a clipboard copy and filters by side and symbol. handleKeyPressed first passes
 * each key to every panel, then decides which keys the screen claims. It uses an editMode flag to
 * tell whether a back key leaves text editing or goes on to checkBackKey. The two panels are built
 * lazily, added in initialize, and stacked vertically by resize.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.awt.TextPrice;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class AOrderConfirmScreen extends BaseOrderScreen {

    private ACreditAvailablePanel aCreditAvailablePanel1 = null;
    private com.fs.fisweb.order.screen.component.AOrderConfirmPanel2 aOrderConfirmPanel1 = null;
    /**
     * True after the user types a key that is not an erase key in a text field; cleared by erase
     * keys when the panel holds no text, by the first back key, and by removeMessages.
     */
    private boolean editMode = false;

    public AOrderConfirmScreen() {
        initialize();
    }

    public AOrderConfirmScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    public AOrderConfirmScreen(LayoutManager layout) {
        super(layout);
    }

    /**
     * Puts the credit block in the top 2 rows and the order grid below it, in a table as wide as
     * the wider block. With the 10 rows set in getAOrderConfirmPanel1, row_order is 11, so the
     * table has 13 rows.
     */
    public void copyToClipboard() {
        int row_credit = 2;
        int row_order = getAOrderConfirmPanel1().getNumberOfRow() + 1;
        int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
        int col_order = getAOrderConfirmPanel1().getColumnSettings().length;
        int col = col_order > col_credit ? col_order : col_credit;
        ClipboardMapTable mapTable =
                        ClipboardMapTable.allocateTable(row_credit + row_order, col);
        mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit,
                        col_credit);
        mapTable.addSubTable(getAOrderConfirmPanel1().getClipBoardString(), row_credit, 0,
                        row_order + row_credit, col_order);
        mapTable.copyToClipboard();
    }

    public String getAccount() {
        return getAOrderConfirmPanel1().getAccID();
    }

    private ACreditAvailablePanel getACreditAvailablePanel1() {
        if (aCreditAvailablePanel1 == null) {
            try {
                aCreditAvailablePanel1 = new ACreditAvailablePanel();
                aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
                aCreditAvailablePanel1.setLocation(0, 0);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return aCreditAvailablePanel1;
    }

    private com.fs.fisweb.order.screen.component.AOrderConfirmPanel2 getAOrderConfirmPanel1() {
        if (aOrderConfirmPanel1 == null) {
            try {
                aOrderConfirmPanel1 = new com.fs.fisweb.order.screen.component.AOrderConfirmPanel2();
                aOrderConfirmPanel1.setName("AOrderConfirmPanel1");
                // Sixteen columns. Each entry gives a column name and a width, and some entries
                // add further comma-separated codes. The same array is also stored as the default
                // settings.
                String[] columnSettings =
                                {"OrderNumber,66,L", "PutThroughFlag,5",
                                                "Side,16,L,BS", "Symbol,80,L",
                                                "OrderVolume,70", "OrderPrice,56,R",
                                                "TotalMatch,70", "Unmatch,70",
                                                "MatchVolume,65", "MatchPrice,56,R",
                                                "PublishVolume,50", "OrderStatus,50,L,ORD_ST",
                                                "TTF,10,C,NV", "OrderType,10,C,O", 
                                                "ServiceType,20,C,S",
                                                "KEY,20,C"};
                aOrderConfirmPanel1.setColumnSettings(columnSettings);
                aOrderConfirmPanel1.setColumnSettingDefault(columnSettings);
                aOrderConfirmPanel1.setNumberOfRow(10);
                aOrderConfirmPanel1.setLocation(0, 42);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return aOrderConfirmPanel1;
    }

    private static void getBuilderData() {
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    public String getSecSymbol() {
        return getAOrderConfirmPanel1().getSecSymbol();
    }

    /**
     * Reports the panel's page count, which setPageLabel also shows next to the page number.
     */
    public int getTotalPage() {
        return getAOrderConfirmPanel1().getPageCount();
    }

    public String getTrader() {
        return null;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Refreshes the page label, passes the key to every panel in getPanelList and calls setGlobal
     * before classifying the key. Home is always consumed and claimed. Keys from text fields,
     * grids, TextList and TextPrice get their own rules, and anything not matched returns false at
     * the end.
     */
    protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        setPageLabel();
        for (int i = 0; i < getPanelList().size(); i++) {
            ((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e);

        }
        setGlobal(e);
        if (e.getKeyCode() == KeyEvent.VK_HOME) {
            e.consume();
            return true;
        }
        // Text fields: erase keys end edit mode only when the panel holds no text, and every other
        // key that is not a back key starts edit mode.
        if (e.getSource() instanceof java.awt.TextField) {
            if (!isBackKey(e)) {
                switch (e.getKeyCode()) {
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_SPACE:
                case KeyEvent.VK_DELETE:
                    if (getAOrderConfirmPanel1().isNoAnyText()) {
                        setEditMode(false);
                    }
                    break;
                default:
                    setEditMode(true);
                    break;
                }
            } else {
                if (e.getSource().equals(getAOrderConfirmPanel1().getconfirmYN())) {
                    setEditMode(true);
                }

                // In the PIN field a back key moves on to the confirm button only once a PIN has
                // been typed; while the PIN is blank, focus stays in the field. The key is claimed
                // either way.
                if (e.getSource().equals(getAOrderConfirmPanel1().getPinText())) {
                    String pin =
                                    getAOrderConfirmPanel1().getpinText().getText();
                    if (StringUtils.blank(pin)) {
                        getAOrderConfirmPanel1().getpinText().requestFocus();
                    } else {
                        getAOrderConfirmPanel1().getConfirmBtn().requestFocus();
                    }
                    return true;
                }

                // The first back key after typing only leaves edit mode. A back key that comes
                // with edit mode off and no text in the panel goes to checkBackKey, which can
                // claim it.
                if (isEditMode() || !getAOrderConfirmPanel1().isNoAnyText()) {
                    setEditMode(false);
                } else {
                    if (checkBackKey(e)) {
                        return true;
                    }
                }
            }
            // Digits are always claimed, and lowercase letters only with no modifiers. Uppercase
            // letters are claimed without modifiers and refused with any modifier; other
            // characters fall through to false.
            if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9')) {
                return true;
            }
            if ((e.getKeyChar() >= 'a') && (e.getKeyChar() <= 'z')) {
                if (e.getModifiers() == 0) {
                    return true;
                }
            }
            if ((e.getKeyChar() >= 'A') && (e.getKeyChar() <= 'Z')) {
                if (e.getModifiers() != 0) {
                    return false;
                }
                return true;
            }
        } else {
            // Grids: C, P and H are always claimed. Divide is claimed unless the panel disables
            // the slash key, in which case it breaks out to the final false.
            if (e.getSource() instanceof ScsGrid) {
                switch (e.getKeyCode()) {
                case java.awt.event.KeyEvent.VK_DIVIDE:
                    if (!getAOrderConfirmPanel1().isDisableKeySlash()) {
                        return true;
                    }
                    break;
                case java.awt.event.KeyEvent.VK_C:
                case java.awt.event.KeyEvent.VK_P:
                case java.awt.event.KeyEvent.VK_H:
                    return true;
                default:
                    return false;
                }
            } else if (e.getSource() instanceof TextList
                            || e.getSource() instanceof TextPrice) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours come from the applet's BASE1 colour field after the try block. manageParameter runs
     * last so that the Clipboard property can override setShowCopyClipboard(true).
     */
    private void initialize() {
        try {
            setName("AOrderConfirmScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(949, 393);
            setShowTitleBar(true);
            setTitle("ORDERS / CONFIRMATIONS");
            add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
            add(getAOrderConfirmPanel1(), getAOrderConfirmPanel1().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
         setBackground(
         getApplet().getColorField("BASE1").getBackground());
         setForeground(
         getApplet().getColorField("BASE1").getForeground());
        manageParameter();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Standalone launcher that shows the screen in a frame of the screen's own size and exits the
     * JVM when the window closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AOrderConfirmScreen mainWindow = new AOrderConfirmScreen();
            frame.add("Center", mainWindow);
            frame.setSize(mainWindow.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err
                            .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameter() {
        setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard",
                        isShowCopyClipboard()));
    };

    public void nextPage() {
        getAOrderConfirmPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getAOrderConfirmPanel1().prevPage();
        setPageLabel();
    }

    /**
     * Hides the confirm panel, resets and clears both panels and leaves edit mode, so the next key
     * starts from a clean state.
     */
    public void removeMessages() {
        super.removeMessages();
        getACreditAvailablePanel1().resetMessage();
        getACreditAvailablePanel1().clear();
        getAOrderConfirmPanel1().showConfirmPanel(false);
        getAOrderConfirmPanel1().resetMessage();
        getAOrderConfirmPanel1().clear();
        setEditMode(false);
    }

    public void requestFocus() {
        getAOrderConfirmPanel1().requestFocus();
    }

    /**
     * Leaves a 20-pixel strip for the page bar or title bar when either is shown. Example: with
     * both shown and a credit height of 60, the order panel moves to y 80. The width is the wider
     * of the two panels, and the height is 20 + 60 + the order panel height.
     */
    public void resize() {
        if (isShowPageControlBar() || isShowTitleBar()) {
            getACreditAvailablePanel1().setLocation(
                            getACreditAvailablePanel1().getLocation().x, 20);
        } else {
            getACreditAvailablePanel1().setLocation(
                            getACreditAvailablePanel1().getLocation().x, 0);
        }
        getAOrderConfirmPanel1().setLocation(
                        getAOrderConfirmPanel1().getLocation().x,
                        getACreditAvailablePanel1().getLocation().y
                                        + getACreditAvailablePanel1().getSize().height);
        int width =
                        getACreditAvailablePanel1().getSize().width >= getAOrderConfirmPanel1()
                                        .getSize().width ? getACreditAvailablePanel1().getSize().width
                                        : getAOrderConfirmPanel1().getSize().width;
        int height = isShowPageControlBar() || isShowTitleBar() ? 20 : 0;
        height +=
                        getACreditAvailablePanel1().getSize().height
                                        + getAOrderConfirmPanel1().getSize().height;
        setSize(width, height);
        
    };

    /**
     * Passes the account to both panels without any authorization check and then refreshes the
     * page label.
     */
    public void setAccount(String acc) {
        getACreditAvailablePanel1().setAccID(acc);
        getAOrderConfirmPanel1().setAccID(acc);
        setPageLabel();
    };

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOrder(Object ord) {
    };

    private void setPageLabel() {
        setPage(getAOrderConfirmPanel1().getPage());
        setAllPage(getAOrderConfirmPanel1().getPageCount());
    }

    /**
     * Uses the first non-blank character, case-folded, to choose B, S or E. Null, blank and any
     * other letter become a blank side, so " sell" gives 'S' and "x" gives ' '.
     */
    public void setSide(String side) {
        char c = ' ';
        if (side != null && side.trim().length() > 0) {
            c = side.trim().charAt(0);
        }
        switch (c) {
        case 'b':
        case 'B':
            c = 'B';
            break;
        case 's':
        case 'S':
            c = 'S';
            break;
        case 'e':
        case 'E':
            c = 'E';
            break;
        default:
            c = ' ';
        }
        getAOrderConfirmPanel1().setSide(c);
    }

    /**
     * Resets the page to 1 before the symbol is sent; a non-null symbol is upper-cased, and null
     * is passed on as null.
     */
    public void setSymbol(String s) {
        setPage(1);
        if (s != null) {
            getAOrderConfirmPanel1().sendSymbol(s.toUpperCase());
        } else {
            getAOrderConfirmPanel1().sendSymbol(null);
        }
    };

    public void setTrader(String t) {
    };
}
