/*
 * A market screen that places three panels in one 800 by 90 strip and gives all of them the same
 * security symbol. The no-argument and applet constructors run initialize, which creates each
 * panel lazily through its getter, adds it under its name, sets the background from the applet's
 * "BASE1" colour field and sends the "StartSec" parameter as the first symbol. The LayoutManager
 * constructor skips initialize. After that, setSymbol and removeMessages pass a symbol, or null,
 * to all three panels through the same getters.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel2;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;

public class BMarketByPriceLTScreen extends BaseMarketScreen {
    /**
     * Each panel field stays null until its getter first runs; the getters create the panel and
     * cache it here.
     */
    private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;
    private Market3PricePanel ivjMarket3PricePanel = null;
    private MarketPriceSummaryPanel2 ivjMarketPriceSummaryPanel = null;

    /**
     * Construct a BMarketByPriceLTScreen.
     */
    public BMarketByPriceLTScreen() {
        super();
        initialize();
    }

    /**
     * Construct a BMarketByPriceLTScreen.
     *
     * @param theApplet MainApplet
     */
    public BMarketByPriceLTScreen(MainApplet theApplet) {
        super(theApplet);

        initialize();
    }

    /**
     * Construct BMarketByPriceLTScreen.
     *
     * @param layoutManager LayoutManager
     */
    public BMarketByPriceLTScreen(LayoutManager layoutManager) {
        // Skips initialize, so no panels are added, no background is set and "StartSec" is not
        // read.
        super(layoutManager);
    }

    /**
     * The screen keeps no account, symbol or trader of its own, so these getters return null.
     */
    public String getAccount() {
        return null;
    }

    private static void getBuilderData() {
    }

    /**
     * Return GeneralSecurityInfoPanel property value
     *
     * @return GeneralSecurityInfoPanel
     */
    private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
        // If creating or configuring the panel throws, handleException receives the exception. The
        // field may then still be null, and the next call tries again.
        if (ivjGeneralSecurityInfoPanel == null) {
            try {
                ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
                ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
                // The panel starts at x 286 and is 297 wide, so it ends at 583, where the summary
                // panel begins.
                ivjGeneralSecurityInfoPanel.setBounds(286, 0, 297, 80);
                ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ( ivjGeneralSecurityInfoPanel);
    }

    /**
     * Return Market3PricePanel property value
     *
     * @return Market3PricePanel
     */
    private Market3PricePanel getMarket3PricePanel() {
        if (ivjMarket3PricePanel == null) {
            try {
                ivjMarket3PricePanel = new Market3PricePanel();
                ivjMarket3PricePanel.setName("Market3PricePanel");
                // Only the location is set here, so the panel keeps whatever size it gives itself.
                ivjMarket3PricePanel.setLocation(0, 0);
                ivjMarket3PricePanel.setSendRequestMessage(false);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ( ivjMarket3PricePanel);
    }

    /**
     * Return MarketPriceSummaryPanel property value
     *
     * @return MarketPriceSummaryPanel
     */
    private MarketPriceSummaryPanel2 getMarketPriceSummaryPanel() {
        if (ivjMarketPriceSummaryPanel == null) {
            try {
                ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel2();
                ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
                // 583 plus a width of 216 ends at 799, inside the screen's width of 800.
                ivjMarketPriceSummaryPanel.setBounds(583, 0, 216, 80);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ( ivjMarketPriceSummaryPanel);
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
     * The body is empty, so any exception passed in is discarded and the caller carries on.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     *
     * @see #handleException
     */
    private void initialize() {
        try {
            setName("BMarketByPriceLTScreen");
            setSize(800, 90);
            getMarket3PricePanel().setParent(this);
            add(getMarket3PricePanel(), getMarket3PricePanel().getName());
            add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
            add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // This runs after the try block, so it happens even if adding the panels failed.
        setBackground(getApplet().getColorField("BASE1").getBackground());

        // This must come after the panels are added, because sendSymbol reaches them through the
        // same cached getters.
        manageParameters();
    }

    /**
     * Starts the application.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();

            BMarketByPriceLTScreen aBMarketByPriceLTScreen;
            aBMarketByPriceLTScreen = new BMarketByPriceLTScreen();
            aFrame.add("Center", aBMarketByPriceLTScreen);
            // The frame starts at the screen's own size, 800 by 90, and is enlarged below.
            aFrame.setSize(aBMarketByPriceLTScreen.getSize());
            aFrame.addWindowListener( new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aFrame.show();
            // AWT reports a frame's real insets only once it is displayable, so the border sizes
            // are read after show. They are then added so the inner area still fits 800 by 90.
            java.awt.Insets insets = aFrame.getInsets();
            aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
            aFrame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // If "StartSec" is absent, the empty string is sent as the symbol.
        sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
    }

    public void removeMessages() {
        // Passing null to every panel clears the symbol each one shows.
        getMarket3PricePanel().setSecSymbol(null);
        getGeneralSecurityInfoPanel().setSecSymbol(null);
        getMarketPriceSummaryPanel().setSecSymbol(null);
    }

    public void resize() {
    }

    /**
     * All three panels receive the same symbol, in the order they were added.
     */
    private void sendSymbol(String s) {
        getMarket3PricePanel().setSecSymbol(s);
        getGeneralSecurityInfoPanel().setSecSymbol(s);
        getMarketPriceSummaryPanel().setSecSymbol(s);
    }

    /**
     * Account and trader values are not stored, so these setters do nothing.
     */
    public void setAccount(String acc) {
    }

    public void setSymbol(String s) {
        sendSymbol(s);
    }

    protected void setTrader(String t) {
    }
}
