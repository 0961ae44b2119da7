/*
 * Shows a five-level market-by-price view for one security, driven by a symbol input field. The
 * constructors call initialize, which creates each child panel through its lazy getter, adds it
 * and wires the key listener. It then reads the screen parameters, which may already send a start
 * symbol, applies colours, shares the flag label and grid with the panels, and lays everything
 * out. Pressing Enter in the field, or calling setSymbol, runs sendSymbol, which pushes the symbol
 * to every data panel. update reacts to market data for the shown symbol, and removeMessages saves
 * and then clears the state.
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
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoNasdaqPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PriceNasdaqPanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.StackedBarChartPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Every child field stays null until its getter first runs, so the rest of the class always
 * reaches children through the getters and never through the fields.
 */
public class BMarketByPriceNasdaq5LevelScreen extends BaseMarketScreen {

    private GeneralSecurityInfoNasdaqPanel generalSecurityInfoPanel = null;
    private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
    private Market3PriceNasdaqPanel market3PricePanel = null;
    private MarketPriceSummaryPanel marketPriceSummaryPanel = null;
    private TextAutoPanel symbolText = null;
    /**
     * Registered on the symbol field in initConnections; it is the only listener this class adds.
     */
    EventHandler eventHandler = new EventHandler();
    private Label symbolLabel = null;
    private TransactionBarPanel transactionBarPanel1 = null;
    private TransactionBarPanel transactionBarPanel2 = null;
    /**
     * Show type handed to the summary panel; it starts at 2, the same value the panel's getter
     * sets, so setMarketInformationDisplay(2) changes nothing.
     */
    private int MarketInformationDisplay = 2;
    /**
     * When true, resize puts the second transaction bar right after the first one and on the same
     * row.
     */
    private boolean VaxStyle = false;
    /**
     * Assigning this public field directly skips the propagation to the child panels that
     * setShowColorSameDOS performs.
     */
    public boolean ShowColorSameDOS;
    /**
     * Controls whether the symbol label shows the security name next to a narrowed symbol field.
     */
    private boolean ShowNameStock = false;
    private StackedBarChartPanel stackedBarChartPanel = null;
    /**
     * Never added to this container; it is only given to the general info panel in initialize.
     */
    private Label flagLabel = null;
    /**
     * One-cell grid placed just right of the symbol field by resize and shared with both
     * transaction bars.
     */
    private ScsGrid flagGrid = null;

    /**
     * Only key presses act; releases and typed keys are ignored.
     */
    class EventHandler implements java.awt.event.KeyListener {

        @Override
        public void keyPressed(java.awt.event.KeyEvent e) {
            // The listener is attached only to the symbol field, but the source check keeps other
            // sources out if it is ever added elsewhere.
            if (e.getSource() == getSymbolText()) {
                handleSymbolTextKeyPressed(e);
            }

        }

        @Override
        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        @Override
        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }



    /**
     * Builds the full screen without an owner; main uses this form.
     */
    public BMarketByPriceNasdaq5LevelScreen() {
        initialize();
    }

    public BMarketByPriceNasdaq5LevelScreen(MainApplet owner) {
        // The owner goes to the superclass before initialize, because initialize reads colours
        // through getApplet.
        super(owner);
        initialize();
    }

    /**
     * Does not call initialize, so no children are added, no listener is wired and no parameters
     * are read; the lazy getters still create children on first use.
     */
    public BMarketByPriceNasdaq5LevelScreen(LayoutManager layout) {
        super(layout);
    }

    private void handleSymbolTextKeyPressed(java.awt.event.KeyEvent arg1) {
        // Any Throwable from the Enter handling, such as a missing child at index 1 of the field,
        // stops here instead of reaching the AWT event thread.
        try {
            symbolText_KeyPressed1(arg1);

        } catch (Throwable exception) {
            handleException(exception);
        }

    }

    @Override
    public String getAccount() {
        return null;
    }

    /**
     * If construction or setup throws, the exception goes to handleException; when the constructor
     * itself failed the field stays null, and the next call tries again.
     */
    private GeneralSecurityInfoNasdaqPanel getGeneralSecurityInfoPanel() {
        if (generalSecurityInfoPanel == null) {
            try {
                generalSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
                generalSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
                // resize reads this panel's location and size to place the last-trade panel and to
                // size the price panel.
                generalSecurityInfoPanel.setLocation(286, 17);
                generalSecurityInfoPanel.setShowType(1);
                generalSecurityInfoPanel.setEnabled(false);
                generalSecurityInfoPanel.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return generalSecurityInfoPanel;
    }

    private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
        if (lastTradeMarketPricePanel == null) {
            try {
                lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
                lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
                // Four column specs in the panel's own comma-separated format, one per grid
                // column.
                String[] columnSettings = {"Side,35,C", "Volume,67,R", "Price,55,R", "ExecuteTime,60,C"};
                lastTradeMarketPricePanel.setColumnSettings(columnSettings);
                lastTradeMarketPricePanel.setLocation(583, 25);
                lastTradeMarketPricePanel.setSendRequestMessage(false);
                // Ten rows of recent trades, with header and row heights set to 16 and 18 below.
                lastTradeMarketPricePanel.setRowCount(10);

                lastTradeMarketPricePanel.getLastTradeGrid().setHeaderHeight(16);
                lastTradeMarketPricePanel.getLastTradeGrid().setRowHeight(18);

                // The grid, text and header fonts are all set explicitly to the bold 12-point
                // screen font right after this.
                lastTradeMarketPricePanel.getLastTradeGrid().setForceChangeFont(false);
                lastTradeMarketPricePanel.getLastTradeGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
                lastTradeMarketPricePanel.getLastTradeGrid().setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
                lastTradeMarketPricePanel.getLastTradeGrid().setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lastTradeMarketPricePanel;
    }

    private Market3PriceNasdaqPanel getMarket3PricePanel() {

        if (market3PricePanel == null) {
            try {
                market3PricePanel = new Market3PriceNasdaqPanel();
                market3PricePanel.setName("Market3PricePanel");
                market3PricePanel.setLocation(0, 17);
                market3PricePanel.setSendRequestMessage(false);
                // Five-level mode with five rows and stacked-bar mode; resize later sizes the
                // stacked bar chart from this panel's width.
                market3PricePanel.setMode5level(true);
                market3PricePanel.setModeShowStackeBar(true);
                market3PricePanel.setNumberOfRows(5);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return market3PricePanel;
    }

    public int getMarketInformationDisplay() {
        return MarketInformationDisplay;
    }

    private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
        if (marketPriceSummaryPanel == null) {
            try {
                marketPriceSummaryPanel = new MarketPriceSummaryPanel();
                marketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
                // Fixed bounds; resize never moves this panel.
                marketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
                marketPriceSummaryPanel.setShowType(2);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceSummaryPanel;
    }

    @Override
    public String getSecSymbol() {
        // Returns the field text as it stands, so the symbol is upper-cased and trimmed only after
        // sendSymbol has run.
        return getSymbolText().getText();
    }

    /**
     * Added to the screen only by setShowNameStock(true); the font is set twice and the
     * screen-parameter font, set last, is the one that applies.
     */
    private Label getSymbolLabel() {
        if (symbolLabel == null) {
            try {
                symbolLabel = new Label();
                symbolLabel.setName("SymbolLabel");
                symbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
                symbolLabel.setText(" " + "MARKET BY PRICE :");
                symbolLabel.setBounds(0, 0, 119, 20);
                symbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return symbolLabel;
    }

    /**
     * These bounds hold only while ShowNameStock is off; turning it on resets them to (10, 1, 82,
     * 20).
     */
    private TextAutoPanel getSymbolText() {
        if (symbolText == null) {
            try {
                symbolText = new TextAutoPanel();
                symbolText.setName("SymbolText");
                symbolText.setHotKeyType(1);
                symbolText.setDataType(2);
                symbolText.setBounds(5, -5, 150, 20);
                symbolText.setNextFocus(false);
                symbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 14));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return symbolText;
    }

    @Override
    public String getTrader() {
        return null;
    }

    /**
     * resize uses this bar's right edge to place the second bar in Vax style or when the flag
     * replaces the average.
     */
    private TransactionBarPanel getTransactionBarPanel1() {
        if (transactionBarPanel1 == null) {
            try {
                transactionBarPanel1 = new TransactionBarPanel();
                transactionBarPanel1.setName("TransactionBarPanel1");
                transactionBarPanel1.setBounds(220, -5, 320, 17);
                transactionBarPanel1.setEnabled(false);
                transactionBarPanel1.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return transactionBarPanel1;
    }

    private TransactionBarPanel getTransactionBarPanel2() {
        if (transactionBarPanel2 == null) {
            try {
                transactionBarPanel2 = new TransactionBarPanel();
                transactionBarPanel2.setName("TransactionBarPanel2");
                transactionBarPanel2.setBounds(538, -5, 255, 17);
                transactionBarPanel2.setEnabled(false);

                // Sector view is the one setting that sets this bar apart from the first.
                transactionBarPanel2.setSectorView(true);
                transactionBarPanel2.setSendRequestMessage(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return transactionBarPanel2;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Scans getInputType for the value 7 and stops at the first match; for example {1, 7} returns
     * true on the second element, and an empty array returns false.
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

    private void initConnections() throws Exception {
        getSymbolText().addKeyListener(eventHandler);
    }

    /**
     * Creation happens inside the add calls through the getters; the listener is wired only after
     * every child exists.
     */
    private void initialize() {
        try {

            setName("BMarketByPriceNasdaqScreen");
                setSize(800, 210);
			
                // In AWT the component added first sits on top, so the chart is drawn over any
                // panel it overlaps.
                add(getStackedBarChartPanel(), getStackedBarChartPanel().getName());
                add(getMarket3PricePanel(), getMarket3PricePanel().getName());
                add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
                add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
                add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
                add(getSymbolText(), getSymbolText().getName());
                add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
                add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
                // The grid is added with the flag label's name as its constraint string.
                add(getFlagGrid(), getFlagLabel().getName());
                initConnections();
		} catch (Throwable exception) {
            handleException(exception);
		}
        // Runs outside the try, so parameters are applied even when adding a child failed; it may
        // add the symbol label and call resize itself.
        manageParameters();

        // colors
        getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());

        this.setBackground(getApplet().getColorField("BASE1").getBackground());

        //flag
        getFlagGrid().setCellBackColor(0, 0, getApplet().getColorField("BASE1").getBackground());
        getFlagGrid().setCellForeColor(0, 0, getApplet().getColorField("FORE9").getForeground());

        getGeneralSecurityInfoPanel().setTmpFlagLabel(getFlagLabel());
        getTransactionBarPanel1().setTmpFlagGrid(getFlagGrid());
        getTransactionBarPanel2().setTmpFlagGrid(getFlagGrid());

        // Runs last so that layout uses the final sizes of panels already placed and sized above.
        resize();
    }

    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    public boolean isShowNameStock() {
        return ShowNameStock;
    }

    public boolean isVaxStyle() {
        return VaxStyle;
    }

    /**
     * Shows the screen alone in a frame; after the frame is shown, it grows by its insets so the
     * content area matches the screen size, for example 800 by 210 plus the border widths.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            BMarketByPriceNasdaq5LevelScreen aBMarketByPriceNasdaqScreen = new BMarketByPriceNasdaq5LevelScreen();
            frame.add("Center", aBMarketByPriceNasdaqScreen);
            frame.setSize(aBMarketByPriceNasdaqScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // Each default is the current value, so a missing key leaves the setting unchanged; a
        // missing StartSec sends an empty symbol.
        getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
        sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
        setShowNameStock(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowNameStock", isShowNameStock()));
    }

    @Override
    public void removeMessages() {
        getApplet().getMainFrame().setMainTitle("");

        // The symbol is saved under the screen name only when no input type is 7 and it is a valid
        // stock; setSymbol later prefers this saved value, so saving must happen before the field
        // is cleared.
        if (!hasOutSecSymbol() && SecurityFunction.isValidStock(getSymbolText().getText())) {
            getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());
        }
        getSymbolText().setText("");
        if (isShowNameStock()) {
            getSymbolLabel().setText("");
        }
        getTransactionBarPanel1().setSecSymbol(null);
        getTransactionBarPanel2().setSecSymbol(null);
        getMarket3PricePanel().setSecSymbol(null);
        getGeneralSecurityInfoPanel().setSecSymbol(null);
        getLastTradeMarketPricePanel().setSecSymbol(null);
        getMarketPriceSummaryPanel().setSecSymbol(null);
        getStackedBarChartPanel().setSecSymbol(null);
        // Besides dropping its symbol, the chart is cleared explicitly.
        getStackedBarChartPanel().clear();


    }

    @Override
    public void requestFocus() {
        // Focus moves to the field only while input is enabled by the Input parameter.
        if (getSymbolText().isEnabled()) {
            getSymbolText().requestFocus();
        }
    }

    @Override
    public void resize() {
        if (isVaxStyle()) {
            // In Vax style the second bar also takes the first bar's row; in flag mode it keeps
            // its own y. With the first bar at (280, 1) and 320 wide, the second bar starts at x
            // 600.
            getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel1().getLocation().y);
        } else if (getTransactionBarPanel1().isShowFlagInsteadAvg()) {
            getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel2().getLocation().y);
        }
        // Overlaps the info panel's right edge by 26 pixels and shares its top.
        getLastTradeMarketPricePanel().setLocation(getGeneralSecurityInfoPanel().getLocation().x + getGeneralSecurityInfoPanel().getSize().width - 26, getGeneralSecurityInfoPanel().getLocation().y);

        getMarket3PricePanel().setSize(getMarket3PricePanel().getSize().width, getGeneralSecurityInfoPanel().getSize().height);
        // The chart's y is half the price panel's width minus 22; a width of 286 gives 121.
        getStackedBarChartPanel().setLocation(0, getMarket3PricePanel().getSize().width / 2 - 22);
        getStackedBarChartPanel().setSize(getMarket3PricePanel().getSize().width, 100);
        getStackedBarChartPanel().setSizeGraph(getMarket3PricePanel().getSize().width, 92);
        // Puts the flag grid 5 pixels right of the symbol field, on the same row.
        getFlagGrid().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 5, getSymbolText().getLocation().y);

    }

    /**
     * Normalizes the symbol, for example "  abc " becomes "ABC", shows it, then hands it to the
     * seven data panels.
     */
    private void sendSymbol(String symbol) {

        // When the text already matches, the symbol passes to the panels as given, without
        // trimming or upper-casing.
        if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
            if (symbol != null) {
                symbol = symbol.trim().toUpperCase();
                getSymbolText().setText(symbol);
            } else {
                // A null symbol empties the field while the panels still receive null.
                getSymbolText().setText("");
            }
        }
        getTransactionBarPanel1().setSecSymbol(symbol);
        getTransactionBarPanel2().setSecSymbol(symbol);
        getMarket3PricePanel().setSecSymbol(symbol);
        getGeneralSecurityInfoPanel().setSecSymbol(symbol);
        getLastTradeMarketPricePanel().setSecSymbol(symbol);
        getMarketPriceSummaryPanel().setSecSymbol(symbol);
        getStackedBarChartPanel().setSecSymbol(symbol);
        Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        // An unknown symbol leaves the main title as it was.
        if (sec != null) {
            getApplet().getMainFrame().setMainTitle(sec.getSecName());
        }
    }

    @Override
    public void setAccount(String acc) {
    }

    public void setMarketInformationDisplay(int newMarketInformationDisplay) {
        // Acts only on a change, so the summary panel is reconfigured once per new value.
        if (newMarketInformationDisplay != getMarketInformationDisplay()) {

            MarketInformationDisplay = newMarketInformationDisplay;
            getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
        }
    }

    public void setOrder(Object ord) {
    }

    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        // Updates the stored flag, then passes it to five panels.
        ShowColorSameDOS = newShowColorSameDOS;
        getTransactionBarPanel1().setShowColorSameDOS(newShowColorSameDOS);
        getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
        getMarketPriceSummaryPanel().setShowColorSameDOS(newShowColorSameDOS);
        getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
        getLastTradeMarketPricePanel().setShowColorSameDOS(newShowColorSameDOS);
    }

    /**
     * Shows the security name for sym when ShowNameStock is on; an unknown symbol leaves the label
     * text unchanged.
     */
    public void setShowNameStock(String sym) {


        if (isShowNameStock()) {
            Securities sec = SecuritiesTable.getSecBySymbol(sym);
            if (sec != null) {
                getSymbolLabel().setText(sec.getSecName());
            }
        }
    }

    /**
     * Turning it on narrows the symbol field, adds the name label beside it, moves the first bar
     * to (280, 1) and lays out again; turning it off only recolours the field.
     */
    public void setShowNameStock(boolean newShowNameStock) {
        ShowNameStock = newShowNameStock;

        if (ShowNameStock) {

            getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
            getSymbolText().setBounds(10, 1, 82, 20);

            getSymbolLabel().setText("");
            getSymbolLabel().setBounds(getSymbolText().getSize().width + 10, 1, 200, 20);
            // AWT add of a child already in this container removes it first, so repeated calls
            // keep one label.
            add(getSymbolLabel(), getSymbolLabel().getName());

            getTransactionBarPanel1().setBounds(280, 1, 320, 20);
            getTransactionBarPanel1().setShowNameStock(true);
            getTransactionBarPanel2().setShowNameStock(true);

            resize();
        } else {
            getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
            getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
        }

    }

    @Override
    public void setSymbol(String s) {
        // A value saved by removeMessages under this screen's name replaces the argument; with
        // "XYZ" saved, setSymbol("ABC") shows XYZ.
        if (getApplet() != null) {
            String value = getApplet().getValueFromConfigHT(getScreenName());
            s = (value == null ? s : value);

        }
        // The market status changes before the panels receive the symbol.
        MsgManager.getInstance().changeMarketStatus(s);

        sendSymbol(s);
    }

    @Override
    public void setTrader(String t) {
    }

    public void setVaxStyle(boolean newVaxStyle) {
        VaxStyle = newVaxStyle;
    }

    public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Enter submits the typed symbol and resets the colours of the
        // field's child at index 1.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            sendSymbol(getSymbolText().getText());
            getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
        }
    }

    public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
        // Only Enter sends the symbol; the colour reset uses the field's child at index 1 and
        // throws if that child is absent, which handleSymbolTextKeyPressed catches.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            sendSymbol(getSymbolText().getText());
            getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        DPCompare compare = new DPCompare(getSchema());
        SecurityData sd = SecurityData.parse(o);
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        // Every message except type R01 reaches the superclass, including ones that do not parse
        // to security data.
        if (sd == null || ((sd != null) && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))) {
            super.update(o, arg);
        }

        if (sd == null) {
            return;
        }
        if (sec == null) {
            return;
        }

        // Only an R02 message with subtype 3 whose security number matches the shown security
        // recolours the field.
        if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {

            if (sd.getSecNumber() != sec.getSecNumber()) {
                return;
            }

            try {
                if (isShowColorSameDOS() && sd != null) {
                    compare.setSec(sec);
                    compare.setText(getSecSymbol());
                    // The field's foreground comes from comparing the last sale with the close
                    // price.
                    compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
                    getSymbolText().setForeground(compare.getForeground());
                }
            } catch (Exception e) {
                IFisSystem.println("Catch Exception in update : BMarketByPriceScreen4");
                IFisSystem.println(e);
            }
        }
        // Runs for each parsed message while a known symbol is shown, whatever its type.
        setShowNameStock(getSecSymbol());
    }

    /**
     * The location and size set here are replaced by resize, which derives them from the price
     * panel's width.
     */
    public StackedBarChartPanel getStackedBarChartPanel() {
        
        if (stackedBarChartPanel == null) {
            try {
                stackedBarChartPanel = new StackedBarChartPanel();
                stackedBarChartPanel.setName("StackedBarChartPanel");
                stackedBarChartPanel.setLocation(0, 120);
                stackedBarChartPanel.setVisible(true);
                stackedBarChartPanel.setSize(286, 92);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return stackedBarChartPanel;
    }

    /**
     * Bold 12-point label, given to the general info panel rather than shown by this screen.
     */
    public Label getFlagLabel() {
        if (flagLabel == null) {
            try {
                flagLabel = new Label();
                flagLabel.setName("FlagLabel");
                flagLabel.setText("");
                flagLabel.setBounds(0, 1, 60, 20);
                flagLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return flagLabel;
    }

    /**
     * Header-less, disabled single-row grid with one column spec; its colours are set in
     * initialize and its position in resize.
     */
    public ScsGrid getFlagGrid() {
        if (flagGrid == null) {
            try {
                flagGrid = new ScsGrid();
                flagGrid.setName("FlagGrid");
                String[] flagGridColumnSettings = {"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
                flagGrid.setColumnSettings(flagGridColumnSettings);
                flagGrid.setShowHeader(false);
                flagGrid.setEnabled(false);
                flagGrid.setCustomizeGrid(false);
                flagGrid.setNumberOfRows(1);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return flagGrid;
    }
}
