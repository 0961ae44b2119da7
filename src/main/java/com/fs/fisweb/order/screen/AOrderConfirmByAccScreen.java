/*
 * Shows the order confirmations and available credit for one account that the user types into an
 * account field. Each key press in that field goes through EventHandler, then
 * handleAccountTextKeyPressed, then accountText_KeyPressed. On Enter, the applet is given the
 * account and the current user's authorize code is read; the account then either reaches both
 * panels or the panels are cleared and the last accepted account is restored. Each component is
 * built once by a lazy getter and added in initialize. The keypress flag makes setAccount ignore
 * calls while Enter is being handled.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrderConfirmPanel2;
import com.fs.fisweb.utils.Parameter;

import java.awt.Panel;
import java.awt.event.KeyEvent;

public class AOrderConfirmByAccScreen extends BaseOrderScreen {

    private ACreditAvailablePanel creditAvailablePanel = null;
    private AOrderConfirmPanel2 orderConfirmPanel = null;
    /**
     * The one listener instance, registered on the account field in initConnections.
     */
    EventHandler eventHandler = new EventHandler();
    private TextFieldPanel accountText = null;
    private Panel controlPanel = null;
    /**
     * Set to true only around the authorization switch in accountText_KeyPressed; setAccount
     * returns at once while it is true.
     */
    private boolean keypress = false;
    /**
     * The last account that got code 0, restored on the applet for codes 1 and 2; it stays null
     * until an account first gets code 0.
     */
    private String oldAcc;
    private java.awt.Label errMsg = null;

    class EventHandler implements java.awt.event.KeyListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
            // The identity check works because getAccountText returns the same instance once it
            // has been created.
            if (e.getSource() == AOrderConfirmByAccScreen.this.getAccountText())
                handleAccountTextKeyPressed(e);
        };
        public void keyReleased(java.awt.event.KeyEvent e) {};
        public void keyTyped(java.awt.event.KeyEvent e) {};
    }

    public AOrderConfirmByAccScreen() {
        initialize();
    }

    public AOrderConfirmByAccScreen(com.fs.fisweb.applet.MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * Unlike the other two constructors, this one does not call initialize, so no child components
     * are built or added here.
     */
    public AOrderConfirmByAccScreen(java.awt.LayoutManager layout) {
        super(layout);
    }

    public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        String acc;
        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            // Selecting the whole input lets the next typed account replace the old one, and the
            // focus stays in the field.
            this.getAccountText().setSelectedStart(0);
            getAccountText().setSelectedEnd(getAccountText().getInputText().length());
            getAccountText().requestFocus();
            acc = getAccountText().getInputText();
            // An empty field does nothing: no flags change, the account stays the same and the
            // message is kept.
            if (!acc.equalsIgnoreCase("")) {
                // Both user flags are set before applet.setAccID, so they are already in place
                // while that call runs.
                this.getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
                this.getApplet().getMsgM().getCurrentUser()
                    .setNotShowUnauthorizedAccIDDlg(true);

                keypress = true;
                // The applet gets the new account before the authorize code is read, so the switch
                // sees the code for this account.
                this.getApplet().setAccID(acc);
                // Any code other than 0, 1 or 2 leaves the panels and the message as they are.
                switch (this.getApplet().getMsgM().getCurrentUser().getAuthorizeCode()) {
                case 0: // Match
                    this.geterrMsg().setText("");
                    this.oldAcc = acc;
                    // Resetting the side to blank means the new account's orders are not filtered
                    // by a side left from earlier.
                    this.getOrderConfirmPanel().setSide(' ');
                    this.getCreditAvailablePanel().setAccID(acc);
                    this.getOrderConfirmPanel().setAccID(acc);
                    this.getApplet().setAccID(acc);
                    // requestFocus is overridden below, so focus goes back to the account field.
                    this.requestFocus();
                    break;
                case 1: //Not Authorized
                    this.getOrderConfirmPanel().clear();
                    this.getCreditAvailablePanel().clear();
                    this.getApplet().setAccID(this.oldAcc);
                    this.geterrMsg().setText("No Authorized to view this account.");
                    break;
                case 2:
                    this.getOrderConfirmPanel().clear();
                    this.getCreditAvailablePanel().clear();
                    this.getApplet().setAccID(this.oldAcc);
                    this.geterrMsg().setText("Invalid Account ID.");
                    break;
                }
                keypress = false;
            }
            break;
        }
    };

    private void handleAccountTextKeyPressed(java.awt.event.KeyEvent arg1) {
        try {
            this.accountText_KeyPressed(arg1);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    };

    /**
     * Stacks the credit block above the order grid in one table that is as wide as the wider
     * block. With 4 order rows set in getOrderConfirmPanel, view_row is 5; with 6 credit columns
     * and 9 order columns the table is 7 x 9, and the order block starts at row 2 with its row
     * bound passed as 7.
     */
    public void copyToClipboard() {
        // Clipboard
        int view_row = getOrderConfirmPanel().getNumberOfRow() + 1;
        int view_col = getOrderConfirmPanel().getColumnSettings().length;
        // Credit Available Panel
        int cre_row = 2;
        int cre_col = getCreditAvailablePanel().getColumnSettings().length;
        ClipboardMapTable mapTable = null;
        if (cre_col > view_col) {
            mapTable = ClipboardMapTable.allocateTable(view_row + cre_row, cre_col);
        } else {
            mapTable = ClipboardMapTable.allocateTable(view_row + cre_row, view_col);
        }
        mapTable.addSubTable(getCreditAvailablePanel().getClipBoardString(), 0, 0, cre_row,
                        cre_col);
        mapTable.addSubTable(
                        getOrderConfirmPanel().getClipBoardString(),
                        cre_row,
                        0,
                        view_row + cre_row,
                        view_col);
        mapTable.copyToClipboard();
    };

    public String getAccount() {
        return getOrderConfirmPanel().getAccID();
    }

    /**
     * Builds the account field once: at most 10 characters, upper case, labelled "ACCOUNT ".
     */
    private TextFieldPanel getAccountText() {
        if (accountText == null) {
            try {
                accountText = new TextFieldPanel();
                accountText.setName("AccountText");
                accountText.setHotKeyType(2);
                accountText.setInputText("");
                accountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                accountText.setBounds(2, 198, 166, 21);
                accountText.setTypeText(0);
                accountText.setMaxLength(10);
                accountText.setUpperCase(true);
                accountText.setDisplayedText("ACCOUNT ");
                // This font replaces the dialog font set a few lines above.
                accountText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return accountText;
    }

    private Panel getControlPanel() {
        if (controlPanel == null) {
            try {
                controlPanel = new Panel();
                controlPanel.setName("ControlPanel");
                controlPanel.setLayout(null);
                controlPanel.setBounds(3, 180, 801, 25);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return controlPanel;
    }

    private ACreditAvailablePanel getCreditAvailablePanel() {
        if (creditAvailablePanel == null) {
            try {
                creditAvailablePanel = new ACreditAvailablePanel();
                creditAvailablePanel.setName("CreditAvailablePanel");
                creditAvailablePanel.setLocation(0, 0);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return creditAvailablePanel;
    }

    /**
     * Builds the message label that shows the authorization results; the screen font replaces the
     * initial dialog font.
     */
    private java.awt.Label geterrMsg() {
        if (errMsg == null) {
            try {
                errMsg = new java.awt.Label();
                errMsg.setName("errMsg");
                errMsg.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                errMsg.setText("");
                errMsg.setBounds(193, 201, 270, 20);
                errMsg.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return errMsg;
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    /**
     * The order panel starts on page 0, shows 4 rows and does not take focus, so focus stays in
     * the account field.
     */
    private AOrderConfirmPanel2 getOrderConfirmPanel() {
        if (orderConfirmPanel == null) {
            try {
                orderConfirmPanel = new AOrderConfirmPanel2();
                orderConfirmPanel.setName("OrderConfirmPanel");
                orderConfirmPanel.setPage(0);
                orderConfirmPanel.setNumberOfRow(4);
                orderConfirmPanel.setLocation(1, 48);
                orderConfirmPanel.setEnableFocus(false);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return orderConfirmPanel;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    protected boolean handleKeyPressed(KeyEvent e) {
        return false;
    }

    /**
     * Only the account field gets a key listener; key presses on the panels never reach
     * accountText_KeyPressed.
     */
    private void initConnections() throws java.lang.Exception {
        getAccountText().addKeyListener(eventHandler);
    }

    /**
     * The components are added and the listener is wired inside the try block. The colours, title
     * and page label come after it, so they are applied even if a step inside the try fails.
     * manageParameter runs last so that the Clipboard property can override the
     * setShowCopyClipboard(true) made above.
     */
    private void initialize() {
        try {
            setName("AOrderConfirmByAccScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 225);
            setShowTitleBar(true);
            setAuthorizeType('V');
            add(getAccountText(), getAccountText().getName());
            add(geterrMsg(), geterrMsg().getName());
            add(getControlPanel(), getControlPanel().getName());
            add(getCreditAvailablePanel(), getCreditAvailablePanel().getName());
            add(getOrderConfirmPanel(), getOrderConfirmPanel().getName());
            initConnections();
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        getCreditAvailablePanel().setBackground(getBackground("BASE1"));
        getOrderConfirmPanel().setEnabled(true);
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        getControlPanel().setBackground(getBackground("BASE5"));
        getAccountText().setBackground(getBackground("BASE5"));
        getAccountText().setForeground(getForeground("BASE5"));
        getAccountText().setInputBackground(getBackground("BACK10"));
        getAccountText().setInputForeground(getForeground("BACK10"));
        geterrMsg().setBackground(getBackground("BASE5"));
        geterrMsg().setForeground(getForeground("BASE5"));
        geterrMsg().setText("");
        setTitle("ORDERS / CONFIRMATIONS");
        setPageLabel();
        manageParameter();
    }

    /**
     * Standalone launcher: the frame is shown first because getInsets is only known then; the
     * frame is then enlarged by the insets so the screen keeps its full 800 x 225 inside the
     * borders.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AOrderConfirmByAccScreen mainWindow = new AOrderConfirmByAccScreen();
            frame.add("Center", mainWindow);
            frame.setSize(mainWindow.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                            + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err
                            .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the boolean "Clipboard" from the screen properties and falls back to the current
     * setting when it is absent.
     */
    private void manageParameter() {
        setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard",
                        isShowCopyClipboard()));
    };

    /**
     * The page label is refreshed after each page change so that it matches the panel's page.
     */
    public void nextPage() {
        getOrderConfirmPanel().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getOrderConfirmPanel().prevPage();
        setPageLabel();
    }

    /**
     * Clears both panels, the account field and the message; oldAcc and the applet's account are
     * not changed.
     */
    public void removeMessages() {
        super.removeMessages();
        getCreditAvailablePanel().resetMessage();
        getCreditAvailablePanel().clear();
        getOrderConfirmPanel().clear();
        getAccountText().setText("");
        geterrMsg().setText("");
        getOrderConfirmPanel().resetMessage();
    }

    /**
     * Sends focus to the account field instead of the screen itself.
     */
    public void requestFocus() {
        getAccountText().requestFocus();
    }

    /**
     * Lays the blocks out from the top. Example: with credit height 60 and order height 100, the
     * order panel goes to y 80, the account row to y 159 (160 - 1), the message to 2 pixels below
     * it, and the screen height to 186.
     */
    public void resize() {
        getCreditAvailablePanel().setLocation(0, 20);
        int sumY = getCreditAvailablePanel().getLocation().y + getCreditAvailablePanel().getSize().height;
        getOrderConfirmPanel().setLocation(0, sumY);
        sumY += getOrderConfirmPanel().getSize().height;
        int row = getOrderConfirmPanel().getSize().height + getCreditAvailablePanel().getSize().height - 1;
        getControlPanel().setLocation(0, row);
        getAccountText().setLocation(5, row);
        geterrMsg().setLocation(getAccountText().getSize().width + 40, row + 2);
        setSize(getCreditAvailablePanel().getSize().width + 2, sumY + 6);
    };

    /**
     * Ignored for null and while Enter is being handled. checkViewerAuthorization runs only when
     * the account differs, after trimming and ignoring case, from the user's own account; its
     * outcome does not stop the lines after it, so the panels and the field always get acc.
     */
    public void setAccount(String acc) {
        if ((acc == null) || (keypress)) {
            return;
        }
        User user = getApplet().getMsgM().getCurrentUser();
        if (!acc.trim().equalsIgnoreCase(user.getAccID().trim())) {
            checkViewerAuthorization(acc);
        }
        getCreditAvailablePanel().setAccID(acc);
        getOrderConfirmPanel().setAccID(acc);
        getAccountText().setText(acc);
        setPageLabel();
    };

    public void setOrder(Object ord) {
    };

    /**
     * Copies the order panel's current page number into the screen's page label.
     */
    private void setPageLabel() {
        setPage(getOrderConfirmPanel().getPage());
    }

    public void setSymbol(String s) {
    };

    protected void setTrader(String t) {
    };
}
