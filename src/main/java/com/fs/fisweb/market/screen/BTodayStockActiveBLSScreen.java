/*
 * A screen that ties one security symbol to five panels: a price execution table, a last-trade
 * list, a detail panel, a summary panel and an input bar, plus a symbol entry field. Each panel is
 * built lazily by its getter and added in initialize, which then applies colors and reads the
 * "StartSec" and "Input" screen parameters. A symbol reaches the panels only through sendSymbol,
 * which is called on Enter in the symbol field, from setSymbol or from the StartSec parameter.
 * Paging is delegated to the execution panel, and the page label is refreshed after every page
 * move and every update.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TodayStockDetailPanel;
import com.fs.fisweb.market.screen.component.TodayStockExecutePanel;
import com.fs.fisweb.market.screen.component.TodayStockSummaryPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class BTodayStockActiveBLSScreen extends BaseScreen {
private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
private MarketPriceInputBarPanel marketPriceInputBarPanel = null;
private TextAutoPanel symbolText = null;
private TodayStockDetailPanel todayStockDetailPanel = null;
private TodayStockExecutePanel todayStockExecutePanel = null;
private TodayStockSummaryPanel todayStockSummaryPanel = null;
/**
 * Last symbol accepted by sendSymbol; it is written back into the field when an invalid symbol is
 * entered, and removeMessages resets it to "".
 */
private String startSec = null;
/**
 * Starts true, so the symbol field is enabled unless the "Input" parameter turns it off.
 */
private boolean showInput = true;
    /**
     * A single listener instance, registered on the symbol field by initConnections.
     */
    EventHandler eventHandler = new EventHandler();


/**
 * Forwards only key presses that come from the symbol field; key release and key typed events are
 * ignored.
 */
class EventHandler implements KeyListener {
    public void keyPressed(KeyEvent e) {
        if (e.getSource() == BTodayStockActiveBLSScreen.this.getSymbolText())
             onSymbolTextKeyPressed(e);
    }
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
}


/**
 * Creates the screen and builds its components.
 */
public BTodayStockActiveBLSScreen() {
    super();
    initialize();
}
/**
 * Creates the screen for the given applet and builds its components.
 * @param owner MainApplet
 */
public BTodayStockActiveBLSScreen(MainApplet owner) {
    super(owner);
    initialize();
}
/**
 * Creates the screen with the given layout, without building its components.
 * @param layout LayoutManager
 */
public BTodayStockActiveBLSScreen(LayoutManager layout) {
    // Unlike the other constructors this one never calls initialize, so no panel is added, no
    // listener is registered and no parameter is read until a getter is first called.
    super(layout);
}

/**
 * Wraps the key handler so that any Throwable is passed to handleException, which discards it.
 */
private void onSymbolTextKeyPressed(KeyEvent arg1) {
    try {
        symbolText_KeyPressed(arg1);
    } catch (Throwable exc) {
        handleException(exc);
    }
}

public String getAccount() {
    return null;
}
/**
 * Return the LastTradeMarketPricePanel property value.
 * @return com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel
 */
private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
    // Lazy creation: the panel is built and configured on the first call and reused afterwards. If
    // construction throws, the exception is swallowed and the getter may return null or a partly
    // configured panel.
    if (lastTradeMarketPricePanel == null) {
        try {
            lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
            lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
            // Column widths 120 + 70 + 117 = 307 fit inside the 313-pixel panel width set below.
            String[] columnSettings ={"Volume,120,R","Price,70,R","ExecuteTime,117,C"};
            lastTradeMarketPricePanel.setColumnSettings(columnSettings);
            lastTradeMarketPricePanel.setSecSymbol("");
            lastTradeMarketPricePanel.setBounds(488,20,313,140);
            lastTradeMarketPricePanel.setSendRequestMessage(false);
            lastTradeMarketPricePanel.setRowCount(6);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return lastTradeMarketPricePanel;
}
/**
 * Return the MarketPriceInputBarPanel property value.
 * @return com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel
 */
private MarketPriceInputBarPanel getMarketPriceInputBarPanel() {
    if (marketPriceInputBarPanel == null) {
        try {
            marketPriceInputBarPanel = new MarketPriceInputBarPanel();
            marketPriceInputBarPanel.setName("MarketPriceInputBarPanel");
            marketPriceInputBarPanel.setBounds(102,0,393,20);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return marketPriceInputBarPanel;
}
/**
 * @return int
 */
public int getPage() {
    // Page numbers come from the execution panel, so paging applies to the execution table only.
    return getTodayStockExecutePanel().getPageNumber();
}
/**
 * @return String
 */
public String getSecSymbol() {
    return null;
}
/**
 * @return String
 */
public String getStartSec() {
    return startSec;
}
/**
 * Return the SymbolText property value.
 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
    // The symbol field is created once; later calls to getSymbolText from setShowInput, sendSymbol
    // and removeMessages all share this instance.
    if (symbolText == null) {
        try {
            symbolText = new TextAutoPanel();
            symbolText.setName("SymbolText");
            symbolText.setBounds(5,0,140,20);
            symbolText.setNextFocus(false);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return symbolText;
}
/**
 * Return the TodayStockDetailPanel property value.
 * @return com.fs.fisweb.market.screen.component.TodayStockDetailPanel
 */
private TodayStockDetailPanel getTodayStockDetailPanel() {
    if (todayStockDetailPanel == null) {
        try {
            todayStockDetailPanel = new TodayStockDetailPanel();
            todayStockDetailPanel.setName("TodayStockDetailPanel");
            todayStockDetailPanel.setSecSymbol("");
            todayStockDetailPanel.setBounds(502,168,266,334);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return todayStockDetailPanel;
}
/**
 * Return the TodayStockExecutePanel property value.
 * @return com.fs.fisweb.market.screen.component.TodayStockExecutePanel
 */
private TodayStockExecutePanel getTodayStockExecutePanel() {
    if (todayStockExecutePanel == null) {
        try {
            todayStockExecutePanel = new TodayStockExecutePanel();
            todayStockExecutePanel.setName("TodayStockExecutePanel");
            // Column widths 75 + 80 + 55 + 80 + 75 + 105 = 470 fit the 485-pixel width; the two
            // volume columns carry an extra BID or OFFER field.
            String[] columnSettings ={"BidExecute,75,r","BidVolume,80,r,BID","Price,55,c","OfferVolume,80,r,OFFER","OfferExecute,75,r","TotalExecute,105,r"};
            todayStockExecutePanel.setColumnSettings(columnSettings);
            todayStockExecutePanel.setSecSymbol("");
            // These bounds give the sizes that resize later uses to position the other panels.
            todayStockExecutePanel.setBounds(1,20,485,300);
            todayStockExecutePanel.setSendRequestMessage(false);
            todayStockExecutePanel.setNumberOfRows(14);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return todayStockExecutePanel;
}
/**
 * Return the TodayStockSummaryPanel property value.
 * @return com.fs.fisweb.market.screen.component.TodayStockSummaryPanel
 */
private TodayStockSummaryPanel getTodayStockSummaryPanel() {
    if (todayStockSummaryPanel == null) {
        try {
            todayStockSummaryPanel = new TodayStockSummaryPanel();
            todayStockSummaryPanel.setName("TodayStockSummaryPanel");
            todayStockSummaryPanel.setSecSymbol("");
            todayStockSummaryPanel.setBounds(2,360,451,145);
            todayStockSummaryPanel.setSendRequestMessage(false);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return todayStockSummaryPanel;
}
/**
 * @return int
 */
public int getTotalPage() {
    return getTodayStockExecutePanel().getPageCount();
}
/**
 * @return String
 */
public String getTrader() {
    return null;
}
/**
 * Called whenever a part throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Registers the event handler on the symbol field.
 */
private void initConnections() throws Exception {
    getSymbolText().addKeyListener(eventHandler);
}
/**
 * Initialize the Screen
 */
private void initialize() {
    try {
        setName("BTodayStockActiveScreen");
        setShowPageControlBar(true);
        setAdjustPosition(false);
        // Initial size only; resize recomputes the screen size from the panel sizes.
        setSize(800, 513);
        setShowTitleBar(true);
        setShowAllPage(true);
        add(getMarketPriceInputBarPanel(), getMarketPriceInputBarPanel().getName());
        add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
        add(getTodayStockExecutePanel(), getTodayStockExecutePanel().getName());
        add(getTodayStockDetailPanel(), getTodayStockDetailPanel().getName());
        add(getTodayStockSummaryPanel(), getTodayStockSummaryPanel().getName());
        add(getSymbolText(), getSymbolText().getName());
        // The listener is registered last and inside the try, so if any add step throws, Enter in
        // the symbol field does nothing.
        initConnections();
    } catch (Throwable exc) {
        handleException(exc);
    }
	// change color
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(Color.lightGray); 
    getSymbolText().getComponent(0).setBackground(getApplet().getColorField("BASE1").getBackground());
    getSymbolText().getComponent(0).setForeground(getApplet().getColorField("BASE1").getForeground());

    
	// Manage parameters
	manageParameter();
}
/**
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
    try {
        /* Create the frame */
        java.awt.Frame frame = new java.awt.Frame();
        /* Create the screen */
        BTodayStockActiveBLSScreen aBTodayStockActiveBLSScreen;
        aBTodayStockActiveBLSScreen = new BTodayStockActiveBLSScreen();
        frame.add("Center", aBTodayStockActiveBLSScreen);
        frame.setSize(aBTodayStockActiveBLSScreen.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            };
        });
        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
        exception.printStackTrace(System.out);
    }
}
/**
 * Manage Parameter
 */
private void manageParameter() {
    // StartSec defaults to ""; setStartSec sends it only when it differs from the current startSec
    // under Compare.symbolEquals.
    setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
    // The Input parameter defaults to the current showInput value, which is true at this point.
    setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
}
public void nextPage() {
    getTodayStockExecutePanel().nextPage();
    // The label is refreshed after each page move so the total and current page match the
    // execution panel.
    setPageLabel();
}
/**
 * Paint divide line
 */
public void paint(Graphics g) {
    super.paint(g);
    java.awt.Point p = getLastTradeMarketPricePanel().getLocation();
    // Line height is the last-trade panel plus the detail panel; with the initial bounds 140 + 334
    // = 474, the line runs from y=20 to y=494 at x=487.
    int high = getLastTradeMarketPricePanel().getSize().height
                        + getTodayStockDetailPanel().getSize().height;
    g.setColor(getBackground("TITLE1"));
    g.drawLine(p.x - 1, p.y, p.x - 1, p.y + high);
}
public void prevPage() {
    getTodayStockExecutePanel().prevPage();
    setPageLabel();
}
public void removeMessages() {
    super.removeMessages();
    // Clears the remembered symbol and the field text, and sets every panel's symbol to null.
    startSec = "";
    getSymbolText().setText("");
    getMarketPriceInputBarPanel().setSecSymbol(null);
    getTodayStockExecutePanel().setSecSymbol(null);
    getTodayStockSummaryPanel().setSecSymbol(null);
    getLastTradeMarketPricePanel().setSecSymbol(null);
    getTodayStockDetailPanel().setSecSymbol(null);
}
public void requestFocus() {
    // Focus goes straight to the symbol field so the user can type a symbol at once.
    getSymbolText().requestFocus();
}
/**
 * Lays out the panels and sizes the screen to fit them.
 */
public void resize() {
    // Worked layout with the initial sizes: the field is placed at (0,0) and the input bar at
    // x=140+20=160. The execution panel goes at (0,20) and the summary at y=20+300+22=342. The
    // last-trade panel goes at (486,20) and the detail panel at (497,170). The resulting screen
    // size is 818 by 492.
    int w = 0;
    int h = 0;
    int tempH = 0;
    getSymbolText().setLocation(w, h);
    getMarketPriceInputBarPanel().setLocation(getSymbolText().getSize().width + 20, h);
    h += getMarketPriceInputBarPanel().getSize().height;
    tempH = h;
    getTodayStockExecutePanel().setLocation(w, h);
    h = h + getTodayStockExecutePanel().getSize().height + 22;
    getTodayStockSummaryPanel().setLocation(w, h);
    w = w + getTodayStockExecutePanel().getSize().width + 1;
    getLastTradeMarketPricePanel().setLocation(w, tempH);
    tempH += getLastTradeMarketPricePanel().getSize().height;
    getTodayStockDetailPanel().setLocation(w + 11, tempH + 10);
    setSize(getTodayStockExecutePanel().getSize().width + getLastTradeMarketPricePanel().getSize().width + 20, 
    	h + getTodayStockSummaryPanel().getSize().height + 5);
}
/**
 * Send Symbol message
 */
private void sendSymbol(String symbol) {
    // A valid symbol becomes startSec and is pushed to all five panels. An invalid one leaves the
    // panels unchanged, restores the previous symbol in the field and selects it up to position
    // 10.
    if (SecurityFunction.isValidStock(symbol)) {
        startSec = symbol;
        // The field is rewritten only when its text does not already match, and it shows the
        // trimmed upper-case form.
        if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
            if (symbol != null) {
                getSymbolText().setText(symbol.trim().toUpperCase());
            } else {
                getSymbolText().setText(null);
            }
        }
        // The panels receive the symbol as passed, not the trimmed upper-case text shown in the
        // field.
        getMarketPriceInputBarPanel().setSecSymbol(symbol);
        getTodayStockExecutePanel().setSecSymbol(symbol);
        getTodayStockSummaryPanel().setSecSymbol(symbol);
        getLastTradeMarketPricePanel().setSecSymbol(symbol);
        getTodayStockDetailPanel().setSecSymbol(symbol);
        
		// The field colors are reapplied after each accepted symbol.
		getSymbolText().getComponent(0).setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(0).setForeground(getApplet().getColorField("BASE1").getForeground());
		    
        
    } else {
        getSymbolText().setText(startSec);
        getSymbolText().setSelectionStart(0);
        getSymbolText().setSelectionEnd(10);
    }
}
/**
 * @param acc java.lang.String
 */
public void setAccount(java.lang.String acc) {}
/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) {}
private void setPageLabel() {
    // The total page count is set before the current page.
    setAllPage(getTotalPage());
    setPage(getPage());
}
/**
 * @param newShowInput boolean
 */
public void setShowInput(boolean newShowInput) {
    // Set default color
	getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
    // Colors are reapplied on every call, including calls that return early because the value is
    // unchanged.
    getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
    
    if (showInput == newShowInput) {
        return;
    }
    showInput = newShowInput;
    // The field is created lazily, so this check fails only when its construction threw.
    if (getSymbolText() != null)
        getSymbolText().setEnabled(showInput);
}
/**
 * @param newStartSec String
 * startSec 
 */
private void setStartSec(String newStartSec) {
    // An unchanged symbol returns early, so nothing is resent.
    if (Compare.symbolEquals(startSec, newStartSec)) {
        return;
    }
    // startSec is assigned before sendSymbol runs, so if the symbol is invalid, the invalid branch
    // writes this same new value back into the field.
    startSec = newStartSec;
    getSymbolText().setText(startSec);
    sendSymbol(startSec);
}
/**
 * @param s java.lang.String
 */
public void setSymbol(String s) {
    // The market status is changed before validation, so it is called even for a symbol that
    // sendSymbol rejects.
    MsgManager.getInstance().changeMarketStatus(s);
    sendSymbol(s);
}
/**
 * @param t java.lang.String
 */
public void setTrader(java.lang.String t) {}
/**
 * Sends the typed symbol when Enter is pressed.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    // Only Enter sends the symbol; any other key just edits the field.
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
        sendSymbol(getSymbolText().getText());
}
/**
 * @param o java.util.Observable
 * @param obj java.lang.Object
 */
public void update(Observable o, Object obj) {
    super.update(o, obj);
    // The page label is refreshed after each observed update, so the page counts follow new data
    // in the execution panel.
    setPageLabel();
}
}
