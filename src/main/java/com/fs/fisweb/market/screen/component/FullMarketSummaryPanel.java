/*
 * Shows one security's market summary, three-price depth, last trades and volume in four
 * sub-panels, driven by a symbol typed into a text box. Key presses in that box go through
 * IvjEventHandler to secSymbolText_KeyPressed, which checks the text and calls setSecSymbol.
 * setSecSymbol hands the symbol to every sub-panel and replaces request slot 0 with a dynamic A02
 * built from the securities table, or removes that slot when the symbol is blank. Incoming
 * messages reach update, which forwards each one to all four sub-panels. symbolCount, created in
 * initScreenVariable, counts A02 requests per symbol so that a cancel is reported only for the
 * last request of a symbol.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;

public class FullMarketSummaryPanel extends BasePanel {
    private Market3PricePanel ivjMarket3PricePanel = null;
    /**
     * Per-symbol count of A02 requests, keyed by the trimmed upper-case symbol. It stays null
     * until initScreenVariable runs, so checkRequestMessage, checkCancelMessage and symbolGetCount
     * need that call first.
     */
    private Hashtable symbolCount = null;
    /**
     * The trimmed symbol now shown, or null when nothing is selected; setSecSymbol and
     * setSecSymbolNotCheckEqual are the only methods that assign a symbol to it.
     */
    private String secSymbol = null;
    private TextAutoPanel ivjSecSymbolText = null;
    private boolean showInput = true;

    private DPCompare compare;

    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Only keyPressed does any work, and only for events from the symbol text panel; the other key
     * callbacks are left empty.
     */
    class IvjEventHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == FullMarketSummaryPanel.this.getSecSymbolText())
                connEtoC1(e);
        }

        public void keyReleased(KeyEvent keyEvent) {
        }

        public void keyTyped(KeyEvent keyEvent) {
        }
    }

    private SummaryPanel ivjSummaryPanel = null;
    private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
    /**
     * Five pipe-separated column definitions, passed to the grid of the three-price panel by
     * setColumnSetting during initScreenVariable.
     */
    private String[] columnSettings = {
            "VOLUME|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "BID|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
            "OFFER|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
            "|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH"};

    private SummaryVolumePanel ivjSummaryVolumePanel = null;
    public FullMarketSummaryPanel() {
        super();
        initialize();
    }

    /**
     * Decrements the request count for the message's symbol and returns true only when this cancel
     * removes the last count. For example, a count of 2 becomes 1 and returns false, while a count
     * of 1 (or a symbol never counted, read as 0) removes the entry and returns true. An unknown
     * security number returns false and leaves the table unchanged.
     */
    protected boolean checkCancelMessage(int messIndex, MessageBase message) {
        A02 a02 = (A02) message;
        Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
        if (sec == null) {
            return false;
        }
        int cnt = symbolGetCount(sec.getSecSymbol());
        if (cnt > 1) {
            symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(cnt - 1));
            return false;
        }
        symbolCount.remove(sec.getSecSymbol().trim().toUpperCase());
        return true;
    }

    /**
     * Adds one to the request count for the message's symbol, so the first request stores 1. It
     * returns true for any security found in the table and false otherwise.
     */
    protected boolean checkRequestMessage(int messIndex, MessageBase message) {
        A02 a02 = (A02) message;
        Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
        if (sec == null) {
            return false;
        }
        symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(symbolGetCount(sec.getSecSymbol()) + 1));
        return true;
    }

    /**
     * Only resets secSymbol; the surrounding setRepaint calls do nothing here because setRepaint
     * has an empty body.
     */
    public void clear() {
        this.setRepaint(false);
        secSymbol = null;
        this.setRepaint(true);
    }

    /**
     * Runs the key handler and prints any Throwable instead of letting it escape the AWT listener.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            this.secSymbolText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Builds a dynamic A02 request for the security found by the trimmed symbol. It returns null
     * when the symbol is not in SecuritiesTable.
     */
    private A02 generateA02(String secsymbol) {
        long secNumber;
        Securities sec = SecuritiesTable.getSecBySymbol(secsymbol.trim());
        if (sec != null)
            secNumber = sec.getSecNumber();
        else
            return null;
        A02 a02 = new A02(getScreen());
        a02.setSecurNo(secNumber);
        a02.setRequestDynamic();
        return a02;
    }

    /**
     * Lazily creates the last-trade panel at fixed bounds with no header and six rows; creation
     * errors are printed and null is then returned.
     */
    private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
        if (ivjLastTradeMarketPricePanel == null) {
            try {
                ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
                ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
                ivjLastTradeMarketPricePanel.setBounds(251, 29, 216, 140);
                ivjLastTradeMarketPricePanel.setShowHeader(false);
                ivjLastTradeMarketPricePanel.setRowCount(6);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLastTradeMarketPricePanel;
    }

    private Market3PricePanel getMarket3PricePanel() {
        if (ivjMarket3PricePanel == null) {
            try {
                ivjMarket3PricePanel = new Market3PricePanel();
                ivjMarket3PricePanel.setName("Market3PricePanel");
                ivjMarket3PricePanel.setLocation(new java.awt.Point(40, 25));
                ivjMarket3PricePanel.setSendRequestMessage(false);
                ivjMarket3PricePanel.setBounds(new java.awt.Rectangle(40, 25, 285, 60));
                // This second setBounds call overrides the Rectangle just set, so the panel ends
                // up at (1, 25) with size 230 by 91. resize depends on that height.
                ivjMarket3PricePanel.setBounds(1, 25, 230, 91);
                ivjMarket3PricePanel.setShowHeader(false);
                // The field is already assigned at this point, so this getter call returns it
                // directly instead of building a second panel.
                getMarket3PricePanel().setNumberOfRows(5);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarket3PricePanel;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public TextAutoPanel getSecSymbolText() {
        if (ivjSecSymbolText == null) {
            try {
                ivjSecSymbolText = new TextAutoPanel();
                ivjSecSymbolText.setName("SecSymbolText");
                ivjSecSymbolText.setLocation(new java.awt.Point(10, 3));
                ivjSecSymbolText.setHotKeyType(1);
                ivjSecSymbolText.setEnableKeyArrow(true);
                ivjSecSymbolText.setUpDownSymbol(false);
                ivjSecSymbolText.setBounds(new java.awt.Rectangle(10, 3, 80, 20));
                ivjSecSymbolText.setBounds(10, 3, 80, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecSymbolText;
    }

    private SummaryPanel getSummaryPanel() {
        if (ivjSummaryPanel == null) {
            try {
                ivjSummaryPanel = new SummaryPanel();
                ivjSummaryPanel.setName("SummaryPanel");
                ivjSummaryPanel.setBounds(98, 2, 268, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSummaryPanel;
    }

    private SummaryVolumePanel getSummaryVolumePanel() {
        if (ivjSummaryVolumePanel == null) {
            try {
                ivjSummaryVolumePanel = new SummaryVolumePanel();
                ivjSummaryVolumePanel.setName("SummaryVolumePanel");
                ivjSummaryVolumePanel.setBounds(11, 115, 164, 60);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSummaryVolumePanel;
    }

    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Starts from the base class result and, for arrow and Enter keys in the symbol field's
     * TextField, returns true when the typed text is non-empty and differs from the current
     * symbol. For example, current "ABC" with text "XYZ" gives true, and text "ABC" gives false.
     * While the suggestion list is visible the result is always true. Back-quote and backspace
     * keep the base result.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        boolean ret = super.handleKeyPressed(e);
        if (e.getSource() instanceof TextField) {
            // The key source is the inner TextField, so it is matched through its parent, the
            // symbol text panel.
            if (((TextField)e.getSource()).getParent() == getSecSymbolText()) {    //HANDLE SYMBOL
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_BACK_QUOTE:
                        break;
                    case KeyEvent.VK_BACK_SPACE:
                        break;
                    case KeyEvent.VK_DOWN:
                    case KeyEvent.VK_LEFT:
                    case KeyEvent.VK_RIGHT:
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_ENTER:
                        ret = !Compare.equals(this.getSecSymbol(), this.getSecSymbolText().getText())
                                && !Compare.equals(this.getSecSymbolText().getText(), "");
                        if (getSecSymbolText().isListVisible())
                            ret = true;
                        break;
                }
            }
        }
        return ret;
    }

    /**
     * Registers the handler that routes key presses on the symbol box to secSymbolText_KeyPressed.
     */
    private void initConnections() throws java.lang.Exception {
        getSecSymbolText().addKeyListener(ivjEventHandler);
    }

    /**
     * Adds the four sub-panels and the symbol box at their getter-defined bounds, then wires key
     * handling. Any failure is printed and the panel is left partly built.
     */
    private void initialize() {
        try {
            this.setName("FullMarket3PricePanel");
            this.setSize(426, 240);
            add(getSummaryPanel(), getSummaryPanel().getName());
            getMarket3PricePanel().setParent(this);
            add(getMarket3PricePanel(), getMarket3PricePanel().getName());
            add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
            add(getSummaryVolumePanel(), getSummaryVolumePanel().getName());
            add(getSecSymbolText(), getSecSymbolText().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Schema-dependent setup: it builds the comparator, applies the BASE1 colours, registers
     * symbolCount as a screen variable, reads the Input parameter, applies the grid columns and
     * recomputes the height. symbolCount takes the object returned by setScreenVariable rather
     * than the new Hashtable directly.
     */
    protected void initScreenVariable() {
        this.compare = new DPCompare(this.getSchema());
        this.getSecSymbolText().setBackground(this.getBackground("BASE1"));
        this.getSecSymbolText().setForeground(this.getForeground("BASE1"));
        this.setBackground(this.getBackground("BASE1"));
        symbolCount = (Hashtable) setScreenVariable(new Hashtable());
        manageParameters();
        setColumnSetting(columnSettings);
        this.resize();
    }

    public boolean isShowInput() {
        return showInput;
    }

    /**
     * Standalone launcher that shows a FullMarket3PricePanel in a Frame sized to the panel and
     * exits the JVM when the window closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            FullMarket3PricePanel aFullMarket3PricePanel;
            aFullMarket3PricePanel = new FullMarket3PricePanel();
            frame.add("Center", aFullMarket3PricePanel);
            frame.setSize(aFullMarket3PricePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                    "Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the Input screen property, which defaults to true, to decide whether the symbol box is
     * enabled.
     */
    private void manageParameters() {
        setShowInput(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "Input", true));
    }

    /**
     * Moves focus to the symbol box and selects all of its text, so typing replaces the current
     * symbol.
     */
    public void requestFocus() {
        this.getSecSymbolText().requestFocus();
        this.getSecSymbolText().setSelectionStart(0);
        this.getSecSymbolText().setSelectionEnd(this.getSecSymbolText().getText().length());
    }

    /**
     * Keeps the width and sets the height from the three-price panel's bottom edge plus the volume
     * panel's height, minus 10. With the getter bounds this is 25 + 91 + 60 - 10 = 166.
     */
    public void resize() {
        this.setSize(this.getSize().width, getMarket3PricePanel().getLocation().y
                                          + getMarket3PricePanel().getSize().height + getSummaryVolumePanel().getSize().height - 10);
    }

    /**
     * Enter, Up, Down and Tab commit the typed text if SecurityFunction accepts it as a stock.
     * Otherwise non-blank text restores the previous symbol, or clears when there is none, and
     * blank text clears. Left and Right do the same unless the suggestion list is open, in which
     * case the event is consumed so the list keeps the key.
     */
    public void secSymbolText_KeyPressed(KeyEvent keyEvent) {
        if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER
            || keyEvent.getKeyCode() == KeyEvent.VK_DOWN
            || keyEvent.getKeyCode() == KeyEvent.VK_UP
            || keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
            if (SecurityFunction.isValidStock(getSecSymbolText().getText())) {
                this.setSecSymbol(getSecSymbolText().getText());
            } else {
                if (!getSecSymbolText().getText().trim().equalsIgnoreCase("")) {
                    if (secSymbol != null) {
                        // Re-setting the same symbol puts the old text back in the box; if
                        // symbolEquals treats the two symbols as equal, it returns before any
                        // request is resent.
                        this.setSecSymbol(secSymbol);
                    } else {
                        this.setSecSymbol("");
                    }
                } else {
                    this.setSecSymbol("");
                }
            }
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (getSecSymbolText().isListVisible()) {
                keyEvent.consume();
            } else {
                if (SecurityFunction.isValidStock(getSecSymbolText().getText())) {
                    this.setSecSymbol(getSecSymbolText().getText());
                } else {
                    if (!SecurityFunction.isValidStock(getSecSymbolText().getText()) && this.getSecSymbol() != null) {
                        this.setSecSymbol(secSymbol);
                    } else if (!SecurityFunction.isValidStock(getSecSymbolText().getText()) && this.getSecSymbol() == null) {
                        this.setSecSymbol("");
                    }
                }
            }
        }
    }

    /**
     * Applies the column definitions to the grid inside the three-price panel, not to this panel
     * itself.
     */
    public void setColumnSetting(String[] columns) {
        getMarket3PricePanel().getMarket3PriceGrid().setColumnSettings(columns);
    }

    public void setRepaint(boolean repaint) {
    }

    /**
     * Writes the new text into the box even when it matches the current symbol, but returns before
     * touching the sub-panels or requests when symbolEquals reports a match. A blank symbol clears
     * every sub-panel and removes request slot 0. Any other symbol is trimmed, pushed to each
     * sub-panel and replaces slot 0 with a new A02. A null argument is ignored completely.
     */
    public void setSecSymbol(String newSecSymbol) {
        String oldSymbol = getSecSymbol();
        if (newSecSymbol == null) {
            return;
        }
        getSecSymbolText().setText(newSecSymbol);
        if (Compare.symbolEquals(oldSymbol, newSecSymbol)) {
            return;
        }

        clear();
        if (newSecSymbol.trim().equals("")) {
            secSymbol = null;
            this.getMarket3PricePanel().setSecSymbol(null);
            this.getSummaryPanel().setSecSymbol(null);
            this.getLastTradeMarketPricePanel().setSecSymbol(null);
            this.getSummaryVolumePanel().setSecSymbol(null);
            removeMessage(0);
        } else {
            secSymbol = newSecSymbol.trim();
            this.getMarket3PricePanel().setSecSymbol(secSymbol);
            this.getSummaryPanel().setSecSymbol(secSymbol);
            this.getLastTradeMarketPricePanel().setSecSymbol(secSymbol);
            this.getSummaryVolumePanel().setSecSymbol(secSymbol);
            changeMessage(0, generateA02(secSymbol));
        }

    }

    /**
     * Same effect as setSecSymbol but with no equality check, so even the current symbol clears
     * and reloads the sub-panels and replaces request slot 0 again.
     */
    public void setSecSymbolNotCheckEqual(String newSecSymbol) {
        String oldSymbol = getSecSymbol();
        if (newSecSymbol == null) {
            return;
        }
        getSecSymbolText().setText(newSecSymbol);
        clear();
        if (newSecSymbol.trim().equals("")) {
            secSymbol = null;
            this.getMarket3PricePanel().setSecSymbol(null);
            this.getSummaryPanel().setSecSymbol(null);
            this.getLastTradeMarketPricePanel().setSecSymbol(null);
            this.getSummaryVolumePanel().setSecSymbol(null);
            removeMessage(0);
        } else {
            secSymbol = newSecSymbol.trim();
            this.getMarket3PricePanel().setSecSymbol(secSymbol);
            this.getSummaryPanel().setSecSymbol(secSymbol);
            this.getLastTradeMarketPricePanel().setSecSymbol(secSymbol);
            this.getSummaryVolumePanel().setSecSymbol(secSymbol);
            changeMessage(0, generateA02(secSymbol));
        }
    }

    /**
     * Changes only the enabled state of the symbol box and does nothing when the value is
     * unchanged.
     */
    public void setShowInput(boolean newShowInput) {
        if (showInput == newShowInput) {
            return;
        }
        showInput = newShowInput;
        if (getSecSymbolText() != null) {
            getSecSymbolText().setEnabled(showInput);
        }
    }

    /**
     * Returns the stored request count, or 0 for a null, blank or uncounted symbol. Keys are
     * trimmed and upper-cased, so "abc " and "ABC" share one count.
     */
    private int symbolGetCount(String sym) {
        if (sym == null || sym.trim().equals(""))
            return 0;
        Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
        if (count != null)
            return count.intValue();
        return 0;
    }

    /**
     * Forwards each incoming message to the summary, three-price, volume and last-trade panels in
     * that order; each sub-panel takes what it needs from the message.
     */
    public void update(Observable message) {
        getSummaryPanel().update(message);
        getMarket3PricePanel().update(message);
        getSummaryVolumePanel().update(message);
        getLastTradeMarketPricePanel().update(message);
        setRepaint(true);
    }

    @Override
    public void updateBsctByTime(Object[] bscts) {

    }

    @Override
    public void updateBsctSometimes(Object[] bscts) {

    }
}
