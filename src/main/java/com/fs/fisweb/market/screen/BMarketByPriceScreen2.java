/*
 * Shows market-by-price data for one security chosen in a symbol text field, laid out as
 * fixed-position panels for quotes, summary, general info and recent trades, plus a grade label.
 * initialize builds and places the panels through lazy getters, applies the BASE1 colour scheme,
 * then manageParameters reads screen properties and sends the start symbol. Pressing Enter in the
 * symbol field passes the typed text through sendSymbol to five symbol-driven panels. The market
 * last-trade panel is started only once per cycle, guarded by firstTime, which removeMessages
 * resets. update takes SecurityData from observables, refreshes the grade label for the shown
 * security, forwards most messages to the base screen and may recolour the symbol text.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TSFCData;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketLastTradePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class BMarketByPriceScreen2

    extends BaseMarketScreen {
    /**
     * Panel fields start null and are created on the first call of their getter, so other code
     * must go through the getters rather than read these fields directly.
     */
    private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;
    private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
    private Market3PricePanel ivjMarket3PricePanel = null;
    private MarketLastTradePanel ivjMarketLastTradePanel1 = null;
    private MarketPriceInputBarPanel ivjMarketPriceInputBar = null;
    private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel1 = null;
    private Label ivjSymbolLabel = null;
    private TextAutoPanel ivjSymbolText = null;
    /**
     * Single key listener, attached to the symbol field in initConnections; it reacts only to
     * events whose source is that field.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * True until the market last-trade panel has been started; sendSymbol clears it after
     * addRequest, and removeMessages sets it again after cancelling, so each start follows a stop.
     */
    private boolean firstTime = true;
    private Label ivjgradeLabel = null;
    /**
     * Read from the ShowMargin100 property; when false, a margin rate that formats as "100" is
     * left off the grade label.
     */
    boolean ShowMargin100;
    /**
     * Starts at 1, matching the show type the summary panel getter sets, so the setter reaches the
     * panel only when a different value arrives.
     */
    private int MarketInformationDisplay = 1;
    /**
     * Raw comma-separated flag list. TSFCData holds its upper-cased fields and stays null until a
     * non-empty list is set, which also switches on the TSFC part of the grade label.
     */
    private String TSFCFlag = "";
    private String[] TSFCData = null;
    private char DELIMETER = ',';
    /**
     * Passed down to the colour-aware panels by setShowColorSameDOS, and also gates the symbol
     * recolouring in update.
     */
    public boolean ShowColorSameDOS;

    class IvjEventHandler

        implements java.awt.event.KeyListener {
        @Override
        public void keyPressed(java.awt.event.KeyEvent e) {
            // Only key presses whose source is the symbol field are acted on.
            if (e.getSource() == BMarketByPriceScreen2.this.getSymbolText()) {
                connEtoC1(e);
            }
        }

        @Override
        public void keyReleased(java.awt.event.KeyEvent e) {}

        @Override
        public void keyTyped(java.awt.event.KeyEvent e) {}
    }

    public BMarketByPriceScreen2() {
        super();
        initialize();
    }

    public BMarketByPriceScreen2(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * Unlike the other two constructors, this one skips initialize, so no panels are added, no
     * colours are applied and no parameters are read until the getters are called.
     */
    public BMarketByPriceScreen2(LayoutManager layout) {
        super(layout);
    }

    /**
     * Any throwable from the key handler, including one from sendSymbol or the colour lookups,
     * goes to handleException instead of reaching the AWT event thread.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    @Override
    public String getAccount() {
        // No account applies to this screen, so null is returned; getSecSymbol and getTrader do
        // the same.
        return null;
    }

    /**
     * Built once on first call. It is configured with setSendRequestMessage(false), as are the
     * 3-price and last-trade market price panels, while the market last-trade panel is started
     * explicitly with addRequest in sendSymbol.
     */
    private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
        if (ivjGeneralSecurityInfoPanel == null) {
            try {
                ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
                ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
                ivjGeneralSecurityInfoPanel.setBounds(286, 25, 297, 80);
                ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjGeneralSecurityInfoPanel;
    }

    private Label getgradeLabel() {
        if (ivjgradeLabel == null) {
            try {
                ivjgradeLabel = new Label();
                ivjgradeLabel.setName("gradeLabel");
                ivjgradeLabel.setFont(new Font("dialog", Font.BOLD, 12));
                ivjgradeLabel.setAlignment(Label.RIGHT);
                ivjgradeLabel.setText("");
                ivjgradeLabel.setBounds(226, 1, 90, 20);
                // This font replaces the dialog font set above, so the shared screen parameter
                // font is the one that shows.
                ivjgradeLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjgradeLabel;
    }

    private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
        if (ivjLastTradeMarketPricePanel == null) {
            try {
                ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
                ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
                // Each entry is a comma-separated column spec handed to the panel as is; the
                // header is hidden and four rows are shown.
                String ivjLocal55columnSettings[] = {
                                                    "Volume,78,R", "Price,58,R",
                                                    "ExecuteTime,68,C"
                };
                ivjLastTradeMarketPricePanel.setColumnSettings(ivjLocal55columnSettings);
                ivjLastTradeMarketPricePanel.setLocation(352, 105);
                ivjLastTradeMarketPricePanel.setShowHeader(false);
                ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
                ivjLastTradeMarketPricePanel.setRowCount(4);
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
                ivjMarket3PricePanel.setLocation(0, 25);
                ivjMarket3PricePanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarket3PricePanel;
    }

    public int getMarketInformationDisplay() {
        return MarketInformationDisplay;
    }

    private MarketLastTradePanel getMarketLastTradePanel1() {
        if (ivjMarketLastTradePanel1 == null) {
            try {
                ivjMarketLastTradePanel1 = new MarketLastTradePanel();
                ivjMarketLastTradePanel1.setName("MarketLastTradePanel1");
                // Column specs for the running trade list, which sums stock and shows seven rows.
                // It sits at x 583, where the general info panel ends (286 + 297).
                String ivjLocal51columnSettings[] = {
                                                    "blank,1", "Symbol,80",
                                                    "Volume,72", "Price,56"
                };
                ivjMarketLastTradePanel1.setColumnSettings(ivjLocal51columnSettings);
                ivjMarketLastTradePanel1.setLocation(583, 25);
                ivjMarketLastTradePanel1.setSumStock(true);
                ivjMarketLastTradePanel1.setNumberOfRows(7);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarketLastTradePanel1;
    }

    private MarketPriceInputBarPanel getMarketPriceInputBar() {
        if (ivjMarketPriceInputBar == null) {
            try {
                ivjMarketPriceInputBar = new MarketPriceInputBarPanel();
                ivjMarketPriceInputBar.setName("MarketPriceInputBar");
                // Spans x 320 to 790, inside the 800-pixel width set in initialize, to the right
                // of the grade label that ends at 316.
                ivjMarketPriceInputBar.setBounds(320, 1, 470, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarketPriceInputBar;
    }

    private MarketPriceSummaryPanel getMarketPriceSummaryPanel1() {
        if (ivjMarketPriceSummaryPanel1 == null) {
            try {
                ivjMarketPriceSummaryPanel1 = new MarketPriceSummaryPanel();
                ivjMarketPriceSummaryPanel1.setName("MarketPriceSummaryPanel1");
                ivjMarketPriceSummaryPanel1.setFont(new Font("dialog", Font.BOLD, 10));
                ivjMarketPriceSummaryPanel1.setLocation(0, 130);
                ivjMarketPriceSummaryPanel1.setShowType(1);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarketPriceSummaryPanel1;
    }

    @Override
    public String getSecSymbol() {
        return null;
    }

    /**
     * Returns the live text of the symbol field, which update uses to find the shown security;
     * text typed but not yet sent with Enter is returned too.
     */
    public String getSymbol() {
        return getSymbolText().getText();
    }

    private Label getSymbolLabel() {
        if (ivjSymbolLabel == null) {
            try {
                ivjSymbolLabel = new Label();
                ivjSymbolLabel.setName("SymbolLabel");
                ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
                ivjSymbolLabel.setText(" MARKET BY PRICE :");
                ivjSymbolLabel.setBounds(0, 1, 119, 20);
                ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolLabel;
    }

    private TextAutoPanel getSymbolText() {
        if (ivjSymbolText == null) {
            try {
                ivjSymbolText = new TextAutoPanel();
                ivjSymbolText.setName("SymbolText");
                ivjSymbolText.setDataType(2);
                ivjSymbolText.setBounds(125, 1, 92, 20);
                ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    @Override
    public String getTrader() {
        return null;
    }

    public String getTSFCFlag() {
        return TSFCFlag;
    }

    /**
     * Empty body: failures routed here from the getters and initialize are dropped, and a
     * component whose construction failed stays null until its getter is called again.
     */
    private void handleException(java.lang.Throwable exception) {}

    /**
     * Must run after getSymbolText has created the field; initialize calls it last in its try
     * block.
     */
    private void initConnections() throws java.lang.Exception {
        getSymbolText().addKeyListener(ivjEventHandler);
    }

    /**
     * Order matters here. Components are added before the colour scheme is applied to them, and
     * manageParameters runs last because sendSymbol and the setters push values into the panels
     * built here. The colour calls sit outside the try, so a failure there propagates out of the
     * constructor.
     */
    private void initialize() {
        try {
            setName("BMarketByPriceScreen2");
            setSize(800, 200);
            add(getMarketPriceInputBar(), getMarketPriceInputBar().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getSymbolLabel(), getSymbolLabel().getName());
            // The 3-price panel is given this screen as its parent before it is added.
            getMarket3PricePanel().setParent(this);
            add(getMarket3PricePanel(), getMarket3PricePanel().getName());
            add(getMarketPriceSummaryPanel1(), getMarketPriceSummaryPanel1().getName());
            add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
            add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
            add(getMarketLastTradePanel1(), getMarketLastTradePanel1().getName());
            add(getgradeLabel(), getgradeLabel().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Begin Add color scheme
        getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
        getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
        getgradeLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getgradeLabel().setForeground(getApplet().getColorField("FORE8").getForeground());

        // The screen background uses the same BASE1 colour as the symbol label and field.
        setBackground(getApplet().getColorField("BASE1").getBackground());
        // End Add color scheme

        manageParameters();
    }

    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    /**
     * Standalone harness: shows the screen in a frame sized to the screen's own 800 by 200 size
     * and exits the JVM when the window closes.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            BMarketByPriceScreen2 aBMarketByPriceScreen2;
            aBMarketByPriceScreen2 = new com.fs.fisweb.market.screen.BMarketByPriceScreen2();
            frame.add("Center", aBMarketByPriceScreen2);
            frame.setSize(aBMarketByPriceScreen2.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    };
                });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Input enables or disables the symbol field, then StartSec is sent before the other flags are
     * read, so the margin, TSFC and colour settings that follow apply only to later work. Missing
     * properties fall back to the given defaults, the last three to the current field values. An
     * empty StartSec still runs sendSymbol, which starts the market last-trade panel.
     */
    private void manageParameters() {
        getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
        sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        ShowMargin100 = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowMargin100", false);
        setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(),"MarketInformationDisplay",getMarketInformationDisplay()));
        setTSFCFlag(Parameter.getParameterString(getPropertiesScreen(),"TSFCFlag",getTSFCFlag()));
        setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowColorSameDOS",isShowColorSameDOS()));
    }

    /**
     * Clears the symbol field, detaches each symbol-driven panel with a null symbol, stops both
     * request-driven panels and empties the trade list. It re-arms firstTime so the next
     * sendSymbol restarts the trade list.
     */
    @Override
    public void removeMessages() {
        getSymbolText().setText("");
        getMarketPriceInputBar().setSecSymbol(null);
        getMarket3PricePanel().setSecSymbol(null);
        getGeneralSecurityInfoPanel().setSecSymbol(null);
        getLastTradeMarketPricePanel().setSecSymbol(null);
        getMarketPriceSummaryPanel1().setSecSymbol(null);
        getMarketLastTradePanel1().cancelRequest();
        getMarketPriceInputBar().cancelRequest();

        getMarketLastTradePanel1().clear();
        firstTime = true;
    }

    @Override
    public void requestFocus() {
        // When the Input property has disabled the field, focus is not moved at all.
        if (getSymbolText().isEnabled()) {
            getSymbolText().requestFocus();
        }
    }

    @Override
    public void resize() {}

    /**
     * Keeps the field text when Compare.symbolEquals says it already matches, and otherwise shows
     * the trimmed upper-case form; the panels always receive the argument unchanged. For example,
     * sending " ptt" to a field holding "XYZ" shows "PTT" but passes " ptt" on.
     */
    private void sendSymbol(String symbol) {
        if (!Compare.symbolEquals(getSymbolText().getText(),symbol)) {
            getSymbolText().setText(symbol.trim().toUpperCase());
        }

        getMarketPriceInputBar().setSecSymbol(symbol);
        getMarket3PricePanel().setSecSymbol(symbol);
        getGeneralSecurityInfoPanel().setSecSymbol(symbol);
        getLastTradeMarketPricePanel().setSecSymbol(symbol);
        getMarketPriceSummaryPanel1().setSecSymbol(symbol);

        // Only the first call after construction or removeMessages starts the trade list, so later
        // symbol changes do not call addRequest again.
        if (firstTime) {
            getMarketLastTradePanel1().addRequest();
            firstTime = false;

        }
    }

    @Override
    public void setAccount(String acc) {
    }

    /**
     * Builds the label as the grade followed by the formatted margin rate. For example, grade A
     * with margin text "50" gives "A50", while "100" gives just "A" unless ShowMargin100 is set.
     */
    private void setGradeLabel(SecurityData sd) {
        String SecGrade = "" + sd.getSec_grade() ;
        String Marginrate = KnFormat.getLong(sd.getMargin_rate(),true);
        String temp ;
        if(!ShowMargin100 && Marginrate.equalsIgnoreCase("100")){
            temp = SecGrade;
        }else{
            temp = SecGrade + Marginrate;
        }

        // With a TSFC flag list configured, the TSFC group, grade and margin from the same message
        // are checked against it. A non-blank result is appended after a slash, e.g. "A50/"
        // followed by that text.
        if(TSFCData != null){
            TSFCData tsfc_d = new TSFCData() ;
            tsfc_d.setGroupTSFC(sd.getSec_groupTSFC()) ;
            tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC()) ;
            tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC()) ;
            tsfc_d.setTSFCFlag(TSFCData) ;

            String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d,ShowMargin100) ;

            if(!tsfc_text.trim().equalsIgnoreCase("")){
                temp = temp + "/" + tsfc_text ;
            }
        }

        getgradeLabel().setText(temp);
    }

    /**
     * The summary panel is told only of a change; setting the current value again does nothing.
     */
    public void setMarketInformationDisplay(int newMarketInformationDisplay) {
        if(newMarketInformationDisplay != getMarketInformationDisplay()){
            MarketInformationDisplay = newMarketInformationDisplay ;
            getMarketPriceSummaryPanel1().setShowType(MarketInformationDisplay);
        }
    }

    /**
     * Method is not implemented.
     */
    public void setOrder(Object ord) {}

    /**
     * Stores the flag and pushes it to the four colour-aware panels, creating any of them that do
     * not exist yet through their getters.
     */
    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS ;
        getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
        getMarketPriceSummaryPanel1().setShowColorSameDOS(newShowColorSameDOS);
        getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
        getLastTradeMarketPricePanel().setShowColorSameDOS(newShowColorSameDOS);
    }

    /**
     * Set Symbol to all components.
     */
    @Override
    public void setSymbol(String s) {
        // The market status is updated for the new symbol before the panels are switched to it.
        MsgManager.getInstance().changeMarketStatus(s);
        sendSymbol(s);
    }

    /**
     * Method is not implemented.
     */
    @Override
    public void setTrader(String t) {}

    /**
     * The raw string is stored even when empty, but only a non-empty list rebuilds TSFCData; an
     * empty string leaves the previous array, null or not, in place.
     */
    public void setTSFCFlag(String newTSFCFlag) {
        TSFCFlag = newTSFCFlag;
        if(!TSFCFlag.equalsIgnoreCase("")){
            // split the delimited flag list into TSFCData
            String[] fields = com.fs.fisweb.utils.FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER) ;
            int count = 0 ;
            // The array is reallocated only when the split yields fields; with none, the loop
            // below does not run and the old array stays.
            if (fields.length >= 1) {
                TSFCData = new String[fields.length];
            }

            // Copies each upper-cased field, so "a,b" becomes {"A", "B"}.
            for (; count < fields.length; count++) {
                TSFCData[count] = fields[count];
            }
        }
    }

    /**
     * Search stock symbol when Enter pressed.
     */
    private void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Only Enter sends the typed symbol. Other keys are ignored.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            // Sends whatever the field holds, then resets the colours of the field's second child
            // component to the BASE1 scheme.
            sendSymbol(getSymbolText().getText());
            getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
        }
    }

    /**
     * A SecurityData refreshes the grade label only when it is for the security shown. The base
     * class gets the message unless it is an R01 message. The symbol color is recomputed only for
     * R02 subtype 3 messages that match the symbol shown.
     */
    @Override
    public void update(java.util.Observable o, Object obj) {
        // A null parse result skips the grade label and colour work, and the message goes only to
        // the base class.
        SecurityData sd = SecurityData.parse(o);

        // The shown security is looked up from the field's current text, so a symbol typed but not
        // yet sent can already change which messages match.
        Securities shown = SecuritiesTable.getSecBySymbol(getSymbol());
        if (sd != null && shown != null && sd.getSecNumber() == shown.getSecNumber()) {
            setGradeLabel(sd);
        }
        if (sd == null || (sd != null &&
            !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))) {
            super.update(o, obj);
        }
        // The comparer is built with the screen's schema before the null checks, but it is used
        // only for R02 subtype 3 messages.
        DPCompare compare = new DPCompare(getSchema());
        // Looked up again after the base class has handled the message.
        Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
        if (sd == null) {
            return;
        }
        if (sec == null) {
            return;
        }

        if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") &&
            sd.getLastUpdatedMsgSubType() == 3) {

            // ignore updates for a different security
            if (sd.getSecNumber() != sec.getSecNumber()) {
                return;
            }
            try {
                // The symbol colour follows compareUDos on the last sale against the security's
                // close price; with ShowColorSameDOS off, the colour is left unchanged.
                if(isShowColorSameDOS() && sd != null){
                    compare.setSec(sec) ;
                    compare.setText(getSecSymbol()) ;
                    compare.compareUDos(sd.getLastSale(),sec.getClosePrice(),false);
                    getSymbolText().setForeground(compare.getForeground());
                }
            } catch (Exception e) {
                // Failures in the colour comparison are logged and swallowed, so update still
                // returns normally.
                IFisSystem.println("Catch Exception in update : BMarketByPriceScreen2");
                IFisSystem.println(e);
            }
        }
    }
}
