/*
 * Builds an order entry screen that stacks market data panels above an AOrderEntrySplitPanel,
 * under a symbol text field and label. The no-argument and MainApplet constructors call
 * initialize. It adds every component, applies screen properties through manageParameters, sets
 * colors and lays everything out with resize. A symbol from setSymbol or the StartSec property
 * goes through sendSymbol, which writes it to the text field and pushes a normalized symbol to
 * every market panel and to OrderEntryData. removeMessages clears those panels and may save the
 * current symbol in the applet's config table, where setSymbol later picks it up.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntrySplitPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;

public class AOrderEntrySplitSellScreen extends BaseOrderScreen {
    private GeneralSecurityInfoPanel generalSecurityInfoPanel = null;
    private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
    private Market3PricePanel market3PricePanel = null;
    private MarketPriceSummaryPanel marketPriceSummaryPanel = null;
    private TransactionBarPanel transactionBarPanel1 = null;
    private TransactionBarPanel transactionBarPanel2 = null;
    /**
     * Starts at 2, the same show type getMarketPriceSummaryPanel gives the summary panel, so the
     * panel and this field agree before any property is read.
     */
    private int MarketInformationDisplay = 2;
    private boolean VaxStyle = false;
    /**
     * Writing this public field directly skips the propagation to child panels that
     * setShowColorSameDOS performs.
     */
    public boolean ShowColorSameDOS;
    private boolean ShowNameStock = false;
    private Label symbolLabel = null;
    private TextAutoPanel symbolText = null;
    private AOrderEntrySplitPanel aOrderEntrySplitPanel;
    
    public AOrderEntrySplitSellScreen() {
        initialize();
    }
    
    public AOrderEntrySplitSellScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * Does not call initialize, so no child components are added; the lazy getters still create
     * them on first use.
     */
    public AOrderEntrySplitSellScreen(LayoutManager layout) {
        super(layout);
    }
    
    @Override
    public OrdersConfirmT getOrder() {
        return null;
    }
    
    @Override
    public void setOrder(Object ord) {
    }
    
    @Override
    public String getAccount() {
    	// The account is read from the split panel, while setAccount writes to OrderEntryData, so
    	// a value set here is only seen through getAccount if the split panel reads the same data.
    	return getaOrderEntrySplitPanel().getAccID();
    }
    
    @Override
    public String getSecSymbol() {
        return getaOrderEntrySplitPanel().getSecSymbol();
    }
    
    @Override
    public String getTrader() {
        return null;
    }
    
    @Override
    public void setAccount(String acc) {
        OrderEntryData.setAccount(acc);
    }
    
    @Override
    public void setSymbol(String s) {
        // A symbol saved in the applet's config under this screen's name replaces the argument.
        // For example, if removeMessages saved "ABC", setSymbol("XYZ") shows ABC.
        if (getApplet() != null) {
            String value = getApplet().getValueFromConfigHT(getScreenName());
            s = (value == null) ? s : value;
        }
        // Market status is switched before the panels receive the symbol in sendSymbol.
        MsgManager.getInstance().changeMarketStatus(s);
        sendSymbol(s);
    }
    
    @Override
    protected void setTrader(String t) {
    }
    
    /**
     * Each panel getter follows the same lazy pattern: the field is assigned before configuration,
     * so if a setter throws, the exception is only printed and the partly configured panel is
     * still kept and returned.
     */
    public GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
        if (generalSecurityInfoPanel == null) {
            try {
                generalSecurityInfoPanel = new GeneralSecurityInfoPanel();
                generalSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
                generalSecurityInfoPanel.setLocation(286, 25);
                generalSecurityInfoPanel.setShowType(1);
                generalSecurityInfoPanel.setEnabled(false);
                generalSecurityInfoPanel.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return generalSecurityInfoPanel;
    }
    
    public LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
        if (lastTradeMarketPricePanel == null) {
            try {
                lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
                lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
                // Each entry is a comma-separated triple handed as is to the panel's column setup.
                String[] columnSettings = { "Volume,89,R", "Price,60,R", "ExecuteTime,65,C" };
                lastTradeMarketPricePanel.setColumnSettings(columnSettings);
                lastTradeMarketPricePanel.setLocation(583, 25);
                lastTradeMarketPricePanel.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lastTradeMarketPricePanel;
    }
    
    public Market3PricePanel getMarket3PricePanel() {
        if (market3PricePanel == null) {
            try {
                market3PricePanel = new Market3PricePanel();
                market3PricePanel.setName("Market3PricePanel");
                market3PricePanel.setLocation(0, 25);
                market3PricePanel.setSendRequestMessage(false);
                market3PricePanel.setNumberOfRows(5);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return market3PricePanel;
    }
    
    public MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
        if (marketPriceSummaryPanel == null) {
            try {
                marketPriceSummaryPanel = new MarketPriceSummaryPanel();
                marketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
                // The summary panel spans y 110 to 190; resize places the split panel at that
                // bottom edge.
                marketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
                marketPriceSummaryPanel.setShowType(2);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceSummaryPanel;
    }
    
    public TransactionBarPanel getTransactionBarPanel1() {
        if (transactionBarPanel1 == null) {
            try {
                transactionBarPanel1 = new TransactionBarPanel();
                transactionBarPanel1.setName("TransactionBarPanel1");
                // Bar 1 spans x 220 to 540 by default; resize may move bar 2 to start exactly at
                // its right edge.
                transactionBarPanel1.setBounds(220, 1, 320, 20);
                transactionBarPanel1.setEnabled(false);
                transactionBarPanel1.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return transactionBarPanel1;
    }
    
    public TransactionBarPanel getTransactionBarPanel2() {
        if (transactionBarPanel2 == null) {
            try {
                transactionBarPanel2 = new TransactionBarPanel();
                transactionBarPanel2.setName("TransactionBarPanel2");
                transactionBarPanel2.setBounds(538, 1, 255, 20);
                transactionBarPanel2.setEnabled(false);
                transactionBarPanel2.setSectorView(true);
                transactionBarPanel2.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return transactionBarPanel2;
    }
    
    public boolean isVaxStyle() {
        return VaxStyle;
    }
    
    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }
    
    public boolean isShowNameStock() {
        return ShowNameStock;
    }
    
    public void setVaxStyle(boolean vaxStyle) {
        VaxStyle = vaxStyle;
    }
    
    public void setShowColorSameDOS(boolean showColorSameDOS) {
        this.ShowColorSameDOS = showColorSameDOS;
        // Propagates to five child panels; the second transaction bar and the symbol text field
        // are not updated here.
        getTransactionBarPanel1().setShowColorSameDOS(showColorSameDOS);
        getMarket3PricePanel().setShowColorSameDOS(showColorSameDOS);
        getMarketPriceSummaryPanel().setShowColorSameDOS(showColorSameDOS);
        getGeneralSecurityInfoPanel().setShowColorSameDOS(showColorSameDOS);
        getLastTradeMarketPricePanel().setShowColorSameDOS(showColorSameDOS);
    }
    
    /**
     * Acts only when ShowNameStock is on and the symbol is found in SecuritiesTable; otherwise the
     * label keeps its current text.
     */
    public void setShowNameStock(String sym) {
        if (isShowNameStock()) {
            Securities sec = SecuritiesTable.getSecBySymbol(sym);
            if (sec != null)
                getSymbolLabel().setText(sec.getSecName());
        }
    }
    
    /**
     * Turning the flag on moves the text field to x 10 width 82, the label to x 92 (82 + 10) and
     * bar 1 to x 280, then resize realigns bar 2. Turning it off only changes colors; positions
     * from an earlier true call stay.
     */
    public void setShowNameStock(boolean showNameStock) {
        ShowNameStock = showNameStock;
        if (ShowNameStock) {
            getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
            getSymbolText().setBounds(10, 1, 82, 20);
            getSymbolLabel().setText("");
            getSymbolLabel().setBounds(getSymbolText().getSize().width + 10, 1, 200, 20);
            getTransactionBarPanel1().setBounds(280, 1, 320, 20);
            getTransactionBarPanel1().setShowNameStock(true);
            getTransactionBarPanel2().setShowNameStock(true);
            resize();
        } else {
            getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
            getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
        }
    }
    
    /**
     * Order matters: components are added before manageParameters, because sendSymbol and
     * setShowNameStock read them, and resize runs last so it sees final sizes. getApplet must be
     * non-null here, since its color fields are read without a check.
     */
    private void initialize() {
        try {
            
            setName("AOrderEntrySplitSellScreen");
            setForceLoadScreenEverytime(true);
            setSize(800, 200);
            setAuthorizeType('T');
            // The three-price panel is the only child given this screen as parent before being
            // added.
            getMarket3PricePanel().setParent(this);
            add(getMarket3PricePanel(), getMarket3PricePanel().getName());
            add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
            add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
            add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
            add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
            add(getSymbolLabel(), getSymbolLabel().getName());
            add(getaOrderEntrySplitPanel(), getaOrderEntrySplitPanel().getName());
            
        } catch (Throwable exception) {
            handleException(exception);
        }
        // Runs outside the try, so parameters, colors and layout are still applied even if adding
        // a component failed.
        manageParameters();
        setChangePage(true);
        getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
        setBackground(getApplet().getColorField("BASE1").getBackground());
        resize();
    }
    
    /**
     * Exceptions are only printed to standard output and never rethrown, so callers carry on with
     * whatever state exists.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }
    
    /**
     * Returns true as soon as any input type equals 7, and false for an empty array; getInputType
     * is called again on each loop pass.
     */
    public boolean hasOutSecSymbol() {
        boolean hasoutsec = false;
        for (int i = 0; i < getInputType().length; i++) {
            if (getInputType()[i] == 7) {
                hasoutsec = true;
                break;
            }
        }
        return hasoutsec;
    }
    
    public Label getSymbolLabel() {
        if (symbolLabel == null) {
            try {
                symbolLabel = new Label();
                symbolLabel.setName("SymbolLabel");
                symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                symbolLabel.setText(" MARKET BY PRICE :");
                symbolLabel.setBounds(0, 1, 119, 20);
                // This later call replaces the dialog font set above, so the effective font comes
                // from IFisScreenParameter.
                symbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return symbolLabel;
    }
    
    private void manageParameters() {
        // Symbol input is enabled unless the Input property says otherwise.
        getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
        // The start symbol is sent before the display flags below are applied.
        sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        // Each default is the current field value, so a missing property leaves that setting
        // unchanged.
        setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(), "MarketInformationDisplay", getMarketInformationDisplay()));
        setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
        // Applied last because enabling it calls resize, which depends on the positions set
        // before.
        setShowNameStock(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowNameStock", isShowNameStock()));
    }
    
    @Override
    public void nextPage() {
        getaOrderEntrySplitPanel().nextPage();
    }
    
    @Override
    public void prevPage() {
        getaOrderEntrySplitPanel().prevPage();
    }
    
    public void setPageLabel() {
        // Copies the split panel's current page into this screen's page state.
        setPage(getaOrderEntrySplitPanel().getPage());
    }
    
    @Override
    public void removeMessages() {
        // The symbol is saved only when no input type is 7 and the text is a valid stock, so
        // setSymbol can restore it on the next show.
        if (!hasOutSecSymbol()) {
            if (SecurityFunction.isValidStock(getSymbolText().getText()))
                getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());
        }
        getSymbolText().setText("");
        if (isShowNameStock())
            getSymbolLabel().setText("");
        // Every market panel is given a null symbol, which mirrors the set of panels sendSymbol
        // fills.
        getTransactionBarPanel1().setSecSymbol(null);
        getTransactionBarPanel2().setSecSymbol(null);
        getMarket3PricePanel().setSecSymbol(null);
        getGeneralSecurityInfoPanel().setSecSymbol(null);
        getLastTradeMarketPricePanel().setSecSymbol(null);
        getMarketPriceSummaryPanel().setSecSymbol(null);
        getaOrderEntrySplitPanel().clearAll();
    }
    
    @Override
    public void requestFocus() {
    }
    
    @Override
    public void resize() {
        // In Vax style bar 2 starts at bar 1's right edge and takes its y. Otherwise, if bar 1
        // shows a flag, only bar 2's x moves. Example: bar 1 at x 220 width 320 puts bar 2 at x
        // 540, or 600 when ShowNameStock shifted bar 1 to 280.
        if (isVaxStyle())
            getTransactionBarPanel2().setLocation(
                    getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width,
                    getTransactionBarPanel1().getLocation().y);
        else if (getTransactionBarPanel1().isShowFlagInsteadAvg())
            getTransactionBarPanel2().setLocation(
                    getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width,
                    getTransactionBarPanel2().getLocation().y);
        // With the default bounds this puts the split panel at y 190 (110 + 80).
        getaOrderEntrySplitPanel().setLocation(0, getMarketPriceSummaryPanel().getLocation().y + getMarketPriceSummaryPanel().getSize().height);
        // Width comes from the split panel. Height is the three-price panel, plus the summary
        // panel, plus the split panel.
        setSize(getaOrderEntrySplitPanel().getSize().width, getMarket3PricePanel().getSize().height + getMarketPriceSummaryPanel().getSize().height+ getaOrderEntrySplitPanel().getSize().height);
    }
    
    /**
     * The text field is rewritten only when it differs from the new symbol, and trimming and
     * uppercasing happen only in that branch. When the symbols already match, the argument is
     * passed on as given.
     */
    private void sendSymbol(String symbol) {
        if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
            if (symbol != null) {
                symbol = symbol.trim().toUpperCase();
                getSymbolText().setText(symbol);
            } else
                getSymbolText().setText("");
        }
        // Market panels and OrderEntryData get the normalized symbol, but the first entry panel
        // below gets the unnormalized one.
        String normSym = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
        getTransactionBarPanel1().setSecSymbol(normSym);
        getTransactionBarPanel2().setSecSymbol(normSym);
        getMarket3PricePanel().setSecSymbol(normSym);
        getGeneralSecurityInfoPanel().setSecSymbol(normSym);
        getLastTradeMarketPricePanel().setSecSymbol(normSym);
        getMarketPriceSummaryPanel().setSecSymbol(normSym);
		OrderEntryData.setSecSymbol(normSym);
        getaOrderEntrySplitPanel().getAOrderEntryPanel1().setSecSymbol(symbol);
    }
    
    public TextAutoPanel getSymbolText() {
        if (symbolText == null) {
            try {
                symbolText = new TextAutoPanel();
                symbolText.setName("SymbolText");
                symbolText.setHotKeyType(1);
                symbolText.setDataType(2);
                // Sits just right of the symbol label, which spans x 0 to 119 by default.
                symbolText.setBounds(125, 1, 92, 20);
                symbolText.setNextFocus(false);
                symbolText.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return symbolText;
    }
    
    public int getMarketInformationDisplay() {
        return MarketInformationDisplay;
    }
    
    public void setMarketInformationDisplay(int marketInformationDisplay) {
        // The summary panel is updated only when the value changes, so the default 2 is never
        // reapplied.
        if (marketInformationDisplay != getMarketInformationDisplay()) {
            MarketInformationDisplay = marketInformationDisplay;
            getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
        }
    }
    
    @Override
    public void showScreen() {
        super.showScreen();
        // The split panel is shown after the base screen, with this screen's entry permission and
        // the mode character 'S'.
        getaOrderEntrySplitPanel().showScreen(isCanEntry(), 'S');
    }
    
    public AOrderEntrySplitPanel getaOrderEntrySplitPanel() {
        if (aOrderEntrySplitPanel == null) {
            try {
                aOrderEntrySplitPanel = new AOrderEntrySplitPanel();
                aOrderEntrySplitPanel.setName("aOrderEntrySplitPanel");
                // This origin is temporary; resize moves the panel below the summary panel.
                aOrderEntrySplitPanel.setLocation(0, 0);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return aOrderEntrySplitPanel;
    }
    
}
