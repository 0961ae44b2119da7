/*
 * Builds a market screen where the user enters a stock symbol and an optional from and to time,
 * then sends that symbol and period to a transaction table panel and a transaction bar panel.
 * Initialization creates the child components through lazy getters, wires one shared listener, and
 * applies colours and screen parameters. Key presses reach both the inner handler, which routes
 * them by source to the *_KeyPressed methods, and handleKeyPressed, which checks the symbol
 * against SecuritiesTable and moves focus. doActionEvent stores the period in fromTime and toTime,
 * and sendSymbol passes it on with the end time capped at the current time.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.Compare;

import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * Focus moves in a cycle. From the symbol field, Tab goes to the from-time panel, Tab again to the
 * to-time panel, and Tab again back to the symbol. Shift-Tab reverses the cycle: to-time goes to
 * from-time, from-time goes to the symbol, and the symbol wraps to the to-time panel.
 */
public class ATotalTransactionByPeriodScreen extends com.fs.fisweb.base.BaseMarketScreen {
    private com.fs.fisweb.market.screen.component.TotalTransactionByPeriodPanel ivjTotalTransactionByPeriodPanel1 = null;
    /**
     * Symbol entry field. Its text is what sendSymbol hands to both panels.
     */
    private com.fs.fisweb.market.screen.component.TextAutoPanel ivjSymbolText = null;
    private com.fs.fisweb.market.screen.component.TransactionBarPanel ivjTransactionBarPanel1 = null;
    private java.awt.Label ivjStockLabel = null;
    /**
     * When false, setShowInput disables the symbol field and hides both time panels, and resize
     * stops repositioning the time panels and the submit button.
     */
    private boolean showInput = true;
    /**
     * Period chosen by the last doActionEvent, stored as the time text. Both fields stay null
     * until the first submit, and sendSymbol leaves the table panel's start and end time untouched
     * while they are null.
     */
    private String fromTime = null;
    private String toTime = null;

    /**
     * One instance listens on the submit button, the symbol field and both time panels. It
     * dispatches by comparing the event source to each getter's component.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == ATotalTransactionByPeriodScreen.this.getSubmitButton())
                connEtoC1(e);
        };

        /**
         * The four checks are independent ifs rather than else-ifs. Each component is a distinct
         * object, so at most one of them matches a given source.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == ATotalTransactionByPeriodScreen.this.getSubmitButton())
                connEtoC2(e);
            if (e.getSource() == ATotalTransactionByPeriodScreen.this.getSymbolText())
                connEtoC5(e);
            if (e.getSource() == ATotalTransactionByPeriodScreen.this.getfromTimePanel())
                connEtoC3(e);
            if (e.getSource() == ATotalTransactionByPeriodScreen.this.getToTimePanel())
                connEtoC4(e);
        };

        public void keyReleased(java.awt.event.KeyEvent e) {
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };
    };
    /**
     * Created in the field initializer, so it already exists when initConnections registers it
     * during initialize.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private java.awt.Button ivjSubmitButton = null;
    private com.fs.fisweb.base.screen.component.TextTimePanel ivjfromTimePanel = null;
    private com.fs.fisweb.base.screen.component.TextTimePanel ivjToTimePanel = null;
    private java.awt.Label ivjerrorLabel = null;
    /**
     * Maximum length applied to the symbol field. It must be set before getSymbolText first runs,
     * which the field initializer ensures.
     */
    int Length = 20;

    /**
     * ATotalTransactionByPeriodScreen constructor comment.
     */
    public ATotalTransactionByPeriodScreen() {
        super();
        // The component getters and listener wiring run here, after the superclass constructor, so
        // the base screen is ready to accept children.
        initialize();
    }

    /**
     * ATotalTransactionByPeriodScreen constructor comment.
     */
    public ATotalTransactionByPeriodScreen(com.fs.fisweb.applet.MainApplet app) {
        super(app);
        // The applet-aware constructor performs the same initialization as the no-argument one.
        initialize();
    }

    /**
     * ATotalTransactionByPeriodScreen constructor comment.
     */
    public ATotalTransactionByPeriodScreen(java.awt.LayoutManager layout) {
        // Unlike the other two constructors, this one does not call initialize, so no child
        // components, listeners or colours are set up by it.
        super(layout);
    }

    /**
     * connEtoC1:  (SubmitButton.action.actionPerformed(java.awt.event.ActionEvent) --> ATotalTransactionByPeriodScreen.submitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        // Each connEtoC method wraps one handler call so that any Throwable goes to
        // handleException instead of propagating into the AWT event dispatch.
        try {
            this.submitButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2:  (SubmitButton.key.keyPressed(java.awt.event.KeyEvent) --> ATotalTransactionByPeriodScreen.submitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC2(java.awt.event.KeyEvent arg1) {
        try {
            this.submitButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3:  (fromTimePanel.key.keyPressed(java.awt.event.KeyEvent) --> ATotalTransactionByPeriodScreen.fromTimePanel_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        try {
            this.fromTimePanel_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4:  (ToTimePanel.key.keyPressed(java.awt.event.KeyEvent) --> ATotalTransactionByPeriodScreen.toTimePanel_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC4(java.awt.event.KeyEvent arg1) {
        try {
            this.toTimePanel_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC5:  (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> ATotalTransactionByPeriodScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC5(java.awt.event.KeyEvent arg1) {
        try {
            this.symbolText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Takes the entered period (or the panel's current period when a time is empty) and reloads the symbol.
     */
    private void doActionEvent() {

        // A typed time is used only when the panel's getTime is non-zero. Otherwise the table
        // panel's current start time is kept, so submitting with an empty from field keeps the
        // previous start.
        fromTime = (getfromTimePanel().getTime() != 0)
            ? getfromTimePanel().getTimeText(false)
            : getTotalTransactionByPeriodPanel1().getStartTime();
        // The same rule applies to the end of the period, falling back to the table panel's
        // current end time.
        toTime =
            (getToTimePanel().getTime() != 0) ? getToTimePanel().getTimeText(false) : getTotalTransactionByPeriodPanel1().getEndTime();

        // Resends the symbol currently in the field. sendSymbol reads the fromTime and toTime just
        // assigned, so these assignments must come first.
        sendSymbol(getSymbolText().getText());
    }

    /**
     * @param keyEvent java.awt.event.KeyEvent
     */
    public void fromTimePanel_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Handles keys typed in the from-time panel. Left goes back to the symbol field, Right
        // goes to the to-time panel, and Enter submits the period.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_LEFT :
                {
                    getSymbolText().requestFocus();
                    keyEvent.consume();
                    break;
                }
            case KeyEvent.VK_ENTER :
                {

                    // An unknown symbol only makes the error label visible. The submit steps below
                    // still run in that case.
                    com.fs.fisweb.market.data.Securities sec =
                        com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
                    if (sec == null)
                        geterrorLabel().setVisible(true);

                    // A to-time that reads as all zeros is replaced with the current time before
                    // doActionEvent reads the panels.
                    if (getToTimePanel().getTimeText(false).equalsIgnoreCase("000000"))
                        getToTimePanel().setCurrentTime();
                    if (getfromTimePanel().getTimeText(false).equalsIgnoreCase("000000"))
                        getfromTimePanel().setCurrentTime();

                    // doActionEvent must run before the clearTime calls below, because it reads
                    // the typed time text. Clearing first would lose the period the user entered.
                    doActionEvent();
                    setGlobal(keyEvent);
                    keyEvent.consume();
                    // After a submit both time fields are emptied and focus returns to the symbol,
                    // ready for the next query. The chosen period stays in fromTime and toTime.
                    getfromTimePanel().clearTime();
                    getToTimePanel().clearTime();
                    getSymbolText().requestFocus();
                    break;
                }
            case KeyEvent.VK_TAB :
                // Shift alone goes back to the symbol field. Shift combined with any other modifier
                // takes the forward branch.
                if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                    getSymbolText().requestFocus();
                    keyEvent.consume();
                }
                else {
                    getToTimePanel().requestFocus();
                    keyEvent.consume();
                }
                break;
            case KeyEvent.VK_RIGHT :
                {
                    getToTimePanel().requestFocus();
                    keyEvent.consume();
                    break;
                }
            default :
                {
                    // Auto-advance: once the from panel's seconds field holds two characters,
                    // focus jumps to the to-time panel, so a full time can be typed without
                    // pressing Tab.
                    if (getfromTimePanel().getSecondFixLength().getText().trim().length() == 2)
                        getToTimePanel().requestFocus();
                    break;
                }
        }

    }

    /**
     * This screen has no account or trader context, so the getter returns null and the matching
     * setter ignores its argument.
     */
    public String getAccount() {
        return null;
    }

    private static void getBuilderData() {
        return;
    }

    /**
     * Return the errorLabel property value.
     * @return java.awt.Label
     */
    private java.awt.Label geterrorLabel() {
        // Each private getter follows the same pattern. It builds the component on the first call,
        // caches it in its ivj field, and returns that same instance afterwards. A construction
        // failure goes to handleException and leaves the field null.
        if (ivjerrorLabel == null) {
            try {
                ivjerrorLabel = new java.awt.Label();
                ivjerrorLabel.setName("errorLabel");
                ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                // Starts hidden because initialize calls setVisible(false). The label is shown
                // when a symbol lookup fails and hidden again on the next key press in the symbol
                // field.
                ivjerrorLabel.setText(" Invalid Stock ");
                ivjerrorLabel.setBounds(600, 23, 90, 23);
                ivjerrorLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjerrorLabel;
    }

    /**
     * Return the fromTimePanel property value.
     * @return com.fs.fisweb.base.screen.component.TextTimePanel
     */
    private com.fs.fisweb.base.screen.component.TextTimePanel getfromTimePanel() {
        if (ivjfromTimePanel == null) {
            try {
                ivjfromTimePanel = new com.fs.fisweb.base.screen.component.TextTimePanel();
                ivjfromTimePanel.setName("fromTimePanel");
                ivjfromTimePanel.setDisplayText("from ");
                // These settings place the from-time panel at its initial position, before resize
                // recomputes the layout.
                ivjfromTimePanel.setSecondSubmit(true);
                ivjfromTimePanel.setLocation(285, 23);
                ivjfromTimePanel.setValueTime(true);
                ivjfromTimePanel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjfromTimePanel;
    }

    /**
     * Returns the field text exactly as typed, without trimming or upper-casing.
     */
    public String getSecSymbol() {
        return getSymbolText().getText();
    }

    /**
     * Return the StockLabel property value.
     * @return java.awt.Label
     */
    private java.awt.Label getStockLabel() {
        if (ivjStockLabel == null) {
            try {
                ivjStockLabel = new java.awt.Label();
                ivjStockLabel.setName("StockLabel");
                ivjStockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjStockLabel.setText("ENTER A STOCK SYMBOL : ");
                ivjStockLabel.setBounds(0, 23, 163, 23);
                ivjStockLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStockLabel;
    }

    /**
     * Return the ivjSubmitButton property value.
     * @return java.awt.Button
     */
    private java.awt.Button getSubmitButton() {
        if (ivjSubmitButton == null) {
            try {
                ivjSubmitButton = new java.awt.Button();
                ivjSubmitButton.setName("SubmitButton");
                ivjSubmitButton.setBounds(670, 23, 56, 23);
                // The button is never shown, but its action and key listeners are still
                // registered, so it can still trigger a submit if it gets focus or fires an
                // action.
                ivjSubmitButton.setVisible(false);
                ivjSubmitButton.setLabel("Submit");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSubmitButton;
    }

    /**
     * Return the SymbolText property value.
     * @return com.fs.fisweb.market.screen.component.TextAutoPanel
     */
    private com.fs.fisweb.market.screen.component.TextAutoPanel getSymbolText() {
        if (ivjSymbolText == null) {
            try {
                ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
                ivjSymbolText.setName("SymbolText");
                // Configures the symbol field as an auto-complete input with a list box, limited
                // to Length characters.
                ivjSymbolText.setHotKeyType(1);
                ivjSymbolText.setEnableListBox(true);
                ivjSymbolText.setNextFocus(false);
                ivjSymbolText.setTextNotInvisible(true);
                ivjSymbolText.setDataType(2);

                ivjSymbolText.setBounds(165, 25, 140, 20);
                ivjSymbolText.setMaxLength(Length);

                ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    /**
     * Return the TotalTransactionByPeriodPanel1 property value.
     * @return com.fs.fisweb.market.screen.component.TotalTransactionByPeriodPanel
     */
    private com.fs.fisweb.market.screen.component.TotalTransactionByPeriodPanel getTotalTransactionByPeriodPanel1() {
        if (ivjTotalTransactionByPeriodPanel1 == null) {
            try {
                ivjTotalTransactionByPeriodPanel1 = new com.fs.fisweb.market.screen.component.TotalTransactionByPeriodPanel();
                ivjTotalTransactionByPeriodPanel1.setName("TotalTransactionByPeriodPanel1");
                // Initial bounds only. resize later moves this panel directly below the symbol
                // row.
                ivjTotalTransactionByPeriodPanel1.setBounds(0, 48, 799, 120);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTotalTransactionByPeriodPanel1;
    }

    /**
     * Return the ToTimePanel property value.
     * @return com.fs.fisweb.base.screen.component.TextTimePanel
     */
    private com.fs.fisweb.base.screen.component.TextTimePanel getToTimePanel() {
        if (ivjToTimePanel == null) {
            try {
                ivjToTimePanel = new com.fs.fisweb.base.screen.component.TextTimePanel();
                ivjToTimePanel.setName("ToTimePanel");
                // Unlike the from panel, the to panel is also set to submit on its hour and minute
                // fields.
                ivjToTimePanel.setMiniteSubmit(true);
                ivjToTimePanel.setHourSubmit(true);
                ivjToTimePanel.setDisplayText("to ");
                ivjToTimePanel.setSecondSubmit(true);
                ivjToTimePanel.setLocation(450, 23);

                ivjToTimePanel.setValueTime(false);

                ivjToTimePanel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjToTimePanel;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Return the TransactionBarPanel1 property value.
     * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
     */
    private com.fs.fisweb.market.screen.component.TransactionBarPanel getTransactionBarPanel1() {
        if (ivjTransactionBarPanel1 == null) {
            try {
                ivjTransactionBarPanel1 = new com.fs.fisweb.market.screen.component.TransactionBarPanel();
                ivjTransactionBarPanel1.setName("TransactionBarPanel1");
                ivjTransactionBarPanel1.setLocation(274, 0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTransactionBarPanel1;
    }

    /**
     * Called whenever the part throws an exception; exceptions are ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * The return value tells the caller whether the key was consumed. checkBackKey wins outright,
     * and otherwise every registered panel gets the key first. Only the Enter, Right and Tab
     * branches keep the panels' combined result; the digit and default branches overwrite it.
     */
    protected boolean handleKeyPressed(KeyEvent e) {
        boolean isConsume = false;

        if (checkBackKey(e)) {
            return true;
        }
        for (int i = 0; i < getPanelList().size(); i++) {
            if (((com.fs.fisweb.base.BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e)) {
                isConsume = true;
            }
        }

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER :
                if ((e.getSource() instanceof TextField)) {
                    // Only Enter typed in the TextField inside the symbol panel is handled here. A
                    // known symbol advances focus to the from-time panel. An unknown one shows the
                    // error label and keeps focus on the symbol.
                    if (((TextField) e.getSource()).getParent() == getSymbolText()) {
                        com.fs.fisweb.market.data.Securities sec =
                            com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
                        if (sec != null) {
                            setGlobal(e);
                            getfromTimePanel().requestFocus();
                        }
                        else {
                            geterrorLabel().setVisible(true);
                            getSymbolText().requestFocus();
                        }

                    }
                }
                break;
            // Same lookup as Enter, but the event is consumed in both outcomes, so the caret does
            // not move within the symbol field.
            case KeyEvent.VK_RIGHT :
                if ((e.getSource() instanceof TextField)) {
                    if (((TextField) e.getSource()).getParent() == getSymbolText()) {
                        com.fs.fisweb.market.data.Securities sec =
                            com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
                        if (sec != null) {
                            setGlobal(e);
                            getfromTimePanel().requestFocus();
                            e.consume();
                        }
                        else {
                            geterrorLabel().setVisible(true);
                            getSymbolText().requestFocus();
                            e.consume();
                        }
                    }
                }
                break;
            case KeyEvent.VK_TAB :
                if ((e.getSource() instanceof TextField)) {
                    if (((TextField) e.getSource()).getParent() == getSymbolText()) {
                        com.fs.fisweb.market.data.Securities sec =
                            com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
                        if (sec == null) {
                            geterrorLabel().setVisible(true);
                            getSymbolText().requestFocus();
                            e.consume();
                        }
                        else {
                            // Shift-Tab from a valid symbol wraps backwards to the seconds field
                            // of the to-time panel. A plain Tab moves forward to the from-time
                            // panel. An invalid symbol blocks both moves.
                            if (e.getModifiers() == KeyEvent.SHIFT_MASK) {
                                setGlobal(e);
                                getToTimePanel().requestFocusSec();
                                e.consume();
                            }
                            else {
                                setGlobal(e);
                                getfromTimePanel().requestFocus();
                                e.consume();
                            }
                        }
                    }
                }
                break;

            case KeyEvent.VK_NUMPAD0 :
            case KeyEvent.VK_NUMPAD1 :
            case KeyEvent.VK_NUMPAD2 :
            case KeyEvent.VK_NUMPAD3 :
            case KeyEvent.VK_NUMPAD4 :
            case KeyEvent.VK_NUMPAD5 :
            case KeyEvent.VK_NUMPAD6 :
            case KeyEvent.VK_NUMPAD7 :
            case KeyEvent.VK_NUMPAD8 :
            case KeyEvent.VK_NUMPAD9 :
            case KeyEvent.VK_0 :
            case KeyEvent.VK_1 :
            case KeyEvent.VK_2 :
            case KeyEvent.VK_3 :
            case KeyEvent.VK_4 :
            case KeyEvent.VK_5 :
            case KeyEvent.VK_6 :
            case KeyEvent.VK_7 :
            case KeyEvent.VK_8 :
            case KeyEvent.VK_9 :
                // An empty name is used when the source is not a TextField, so the equals check
                // below cannot throw.
                String name = "";
                if ((e.getSource() instanceof TextField)) {
                    name = ((TextField) e.getSource()).getName();
                }
                // A digit is left unconsumed only when it comes from the field named SymbolText
                // and that field's trimmed text has exactly one character. For example, text "A"
                // returns false, while "AB" or any other source returns true.
                if (name.equals("SymbolText") && getSymbolText().getText().trim().length() == 1) {
                    isConsume = false;
                }
                else
                    isConsume = true;
                break;
            default :
                // Any other key is reported as not consumed, even if a panel in the loop above
                // consumed it.
                isConsume = false;
                break;
        }
        return isConsume;
    };

    /**
     * Initializes connections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // The shared handler listens for both action and key events on the submit button, and for
        // key events on the other three inputs.
        getSubmitButton().addActionListener(ivjEventHandler);
        getSubmitButton().addKeyListener(ivjEventHandler);
        getSymbolText().addKeyListener(ivjEventHandler);
        getfromTimePanel().addKeyListener(ivjEventHandler);
        getToTimePanel().addKeyListener(ivjEventHandler);

    }

    /**
     * Initialize the class.
     */
    private void initialize() {

        try {
            setName("ATotalByPeriodScreen");
            setShowPageControlBar(false);
            setSize(800, 185);
            setShowTitleBar(true);
            setShowAllPage(false);
            // Components are added in this order, which is their z-order in the container. Each is
            // added under its component name as the constraint.
            add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
            add(getTotalTransactionByPeriodPanel1(), getTotalTransactionByPeriodPanel1().getName());
            add(getStockLabel(), getStockLabel().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getfromTimePanel(), getfromTimePanel().getName());
            add(getToTimePanel(), getToTimePanel().getName());
            add(getSubmitButton(), getSubmitButton().getName());
            add(geterrorLabel(), geterrorLabel().getName());

            initConnections();

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Colours are applied after the try block, so they are still set if component creation
        // failed part way.
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        try {
            // The title comes from the applet's current function key text in that style, and is
            // fixed text otherwise. Any exception here is swallowed and leaves the title unset.
            if (isFisstdxStyle()) {
                setTitle(getApplet().getCurrentFuncKeyText());
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            }
            else {
                setTitle("TOTAL BY PERIOD");
            }
        } catch (java.lang.Exception ex) {
        }

        getStockLabel().setBackground(getBackground("BASE1"));
        getStockLabel().setForeground(getForeground("BASE1"));
        getSymbolText().setBackground(getBackground("BACK10"));
        getSymbolText().setForeground(getForeground("BACK10"));

        getfromTimePanel().setInputBackground(getBackground("BACK10"));
        getfromTimePanel().setInputForeground(getForeground("BACK10"));
        getfromTimePanel().setLabelForeground(getForeground("BASE1"));

        getToTimePanel().setInputBackground(getBackground("BACK10"));
        getToTimePanel().setInputForeground(getForeground("BACK10"));
        getToTimePanel().setLabelForeground(getForeground("BASE1"));

        geterrorLabel().setBackground(getBackground("BASE1"));
        geterrorLabel().setForeground(getForeground("FORE9"));
        // The error label is hidden here, after its colours are set, so it stays hidden until a
        // failed lookup.
        geterrorLabel().setVisible(false);

        getSubmitButton().setForeground(getBackground("BASE1"));
        // Parameters are applied last, when all components exist. The StartSec value is sent while
        // fromTime and toTime are still null, so it sets only the symbol.
        manageParameters();
    }

    /**
     * Returns the showInput property value.
     * @return boolean
     */
    public boolean isShowInput() {
        return showInput;
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Standalone harness that shows the screen in a bare frame and exits the JVM when the
        // window closes.
        try {
            java.awt.Frame frame = new java.awt.Frame();
            ATotalTransactionByPeriodScreen aATotalTransactionByPeriodScreen;
            aATotalTransactionByPeriodScreen = new ATotalTransactionByPeriodScreen();
            frame.add("Center", aATotalTransactionByPeriodScreen);
            frame.setSize(aATotalTransactionByPeriodScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // After the frame is shown its insets are known. Growing the frame by those insets
            // keeps the content area at the screen's own size; for example, insets of 4 left, 4
            // right, 23 top and 4 bottom add 8 to the width and 27 to the height.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Applies the screen's "Input" and "StartSec" parameters.
     */
    private void manageParameters() {
        // Input defaults to true and StartSec defaults to an empty string when the screen
        // properties lack them.
        setShowInput(com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
        sendSymbol(com.fs.fisweb.utils.Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));

    }

    /**
     * Clears the inputs and both panels, in addition to the superclass cleanup. fromTime and
     * toTime are not reset, so a later sendSymbol still applies the last chosen period.
     */
    public void removeMessages() {
        super.removeMessages();

        // Securities Panel
        getSymbolText().setText("");

        // getTime panel
        getToTimePanel().clearTime();
        getfromTimePanel().clearTime();

        // Grapth Panel
        getTransactionBarPanel1().setSecSymbol(null);
        getTransactionBarPanel1().clear();

        // Table Panel
        getTotalTransactionByPeriodPanel1().setSecSymbol(null);
        getTotalTransactionByPeriodPanel1().clear();
    }

    public void requestFocus() {
        getSymbolText().requestFocus();
    }

    public void resize() {
        getTotalTransactionByPeriodPanel1().resize();
        // Keeps the bar panel's x position and pins it to the top. Its height then becomes the y
        // of the input row.
        getTransactionBarPanel1().setLocation(getTransactionBarPanel1().getLocation().x, 0);

        int y = getTransactionBarPanel1().getSize().height;
        getStockLabel().setLocation(0, y);
        getSymbolText().setLocation(getStockLabel().getSize().width + 2, y + 2);
        // The time panels and the submit button are chained left to right, with 20 pixels after
        // the symbol field and 5 between the others. This happens only when input is shown;
        // otherwise they keep their earlier positions.
        if (isShowInput()) {
            getfromTimePanel().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 20, y);
            getToTimePanel().setLocation(getfromTimePanel().getLocation().x + getfromTimePanel().getSize().width + 5, y);
            getSubmitButton().setLocation(getToTimePanel().getLocation().x + getToTimePanel().getSize().width + 5, y);
        }
        // The error label is always placed after the submit button's current position, whether or
        // not the input row was just moved.
        geterrorLabel().setLocation(getSubmitButton().getLocation().x + getSubmitButton().getSize().width + 5, y);
        getTotalTransactionByPeriodPanel1().setLocation(0, getStockLabel().getLocation().y + getStockLabel().getSize().height);
        // The width is kept, and the height becomes the sum of the bar, the symbol row and the
        // table. For example, 20 + 23 + 120 gives 163.
        setSize(
            getSize().width,
            getTransactionBarPanel1().getSize().height
                + getStockLabel().getSize().height
                + getTotalTransactionByPeriodPanel1().getSize().height);
    }

    /**
     * Shows the symbol and passes it, with the chosen period, to the panels.
     */
    private void sendSymbol(String symbol) {
        // The field text is rewritten only when Compare.symbolEquals reports a difference. A null
        // symbol is written as null, and any other symbol is trimmed and upper-cased.
        if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
            if (symbol != null)
                getSymbolText().setText(symbol.trim().toUpperCase());
            else
                getSymbolText().setText(null);
        }

        if (fromTime != null)
            getTotalTransactionByPeriodPanel1().setStartTime(fromTime);
        // Caps the end time at the current time. Both strings are compared as integers; for
        // example, a current time of "101500" and a toTime of "143000" give 101500 < 143000, so
        // the end time becomes "101500". Integer.parseInt throws if either string is not a plain
        // integer.
        if (toTime != null) {
            String curtime = getToTimePanel().getCurrentTime();
            int intcurtime = Integer.parseInt(curtime);
            int inttotime = Integer.parseInt(toTime);
            if (intcurtime < inttotime)
                getTotalTransactionByPeriodPanel1().setEndTime(curtime);
            else
                getTotalTransactionByPeriodPanel1().setEndTime(toTime);
        }

        // Both panels receive the field's text rather than the argument, so they see the trimmed,
        // upper-cased form.
        getTotalTransactionByPeriodPanel1().setSecSymbol(getSymbolText().getText());
        getTransactionBarPanel1().setSecSymbol(getSymbolText().getText());

    }

    public void setAccount(String acc) {
    }

    /**
     * Sets the showInput property value.
     * @param newShowInput The new value for the property.
     * @see #isShowInput
     */
    public void setShowInput(boolean newShowInput) {
        // The symbol field stays visible but is disabled, while both time panels are hidden
        // entirely.
        showInput = newShowInput;
        getSymbolText().setEnabled(showInput);
        getfromTimePanel().setVisible(showInput);
        getToTimePanel().setVisible(showInput);

    }

    public void setSymbol(java.lang.String s) {

        // setKeyStockDos(true) is applied only when symbol highlighting is turned off in the
        // screen parameters.
        if (!IFisScreenParameter.getSelf().isHighlightSymbol())
            getSymbolText().setKeyStockDos(true);

        // The market status is updated before the symbol is sent to the panels.
        MsgManager.getInstance().changeMarketStatus(s);

        sendSymbol(s);

    }

    public void setTrader(java.lang.String t) {
    }

    /**
     * @param actionEvent java.awt.event.ActionEvent
     */
    public void submitButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Submits the period and returns focus to the symbol field. Unlike the Enter path in the
        // time panels, it neither validates the symbol nor clears the time fields.
        doActionEvent();
        getSymbolText().requestFocus();
    }

    /**
     * @param keyEvent java.awt.event.KeyEvent
     */
    public void submitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            doActionEvent();
            getSymbolText().requestFocus();

        }
    }

    /**
     * @param keyEvent java.awt.event.KeyEvent
     */
    public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Any key typed in the symbol field hides the error label, so the label disappears as soon
        // as the user starts correcting the symbol.
        geterrorLabel().setVisible(false);
    }

    /**
     * @param keyEvent java.awt.event.KeyEvent
     */
    public void toTimePanel_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Keys typed in the to-time panel. Right is caught and does nothing. Enter follows the
        // same submit sequence as the from panel. Left goes back to the from panel's seconds
        // field.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_RIGHT :
                {
                    break;
                }
            case KeyEvent.VK_ENTER :
                {
                    com.fs.fisweb.market.data.Securities sec =
                        com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
                    if (sec == null)
                        geterrorLabel().setVisible(true);

                    if (getToTimePanel().getTimeText(false).equalsIgnoreCase("000000"))
                        getToTimePanel().setCurrentTime();
                    if (getfromTimePanel().getTimeText(false).equalsIgnoreCase("000000"))
                        getfromTimePanel().setCurrentTime();

                    doActionEvent();
                    setGlobal(keyEvent);
                    keyEvent.consume();
                    getfromTimePanel().clearTime();
                    getToTimePanel().clearTime();
                    getSymbolText().requestFocus();
                    break;
                }
            case KeyEvent.VK_TAB :
                // Shift-Tab goes back to the from panel's seconds field. A plain Tab completes the
                // cycle by returning to the symbol field.
                if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                    getfromTimePanel().requestFocusSec();
                    keyEvent.consume();
                }
                else {
                    getSymbolText().requestFocus();
                    keyEvent.consume();
                }
                break;
            case KeyEvent.VK_LEFT :
                {
                    getfromTimePanel().requestFocusSec();
                    keyEvent.consume();
                    break;
                }
        }

    }
}
