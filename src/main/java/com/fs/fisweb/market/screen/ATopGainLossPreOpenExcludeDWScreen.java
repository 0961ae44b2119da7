package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.TopGainLossPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * TopGainLossPreOpenExcludeDWScreen
 * ---------------------------------
 * Top gain / loss pre open screen for local stock.
 */

public class ATopGainLossPreOpenExcludeDWScreen extends BaseMarketScreen {
    /**
     * Created lazily by getTopGainLossPanel1(). Every method reaches the panel through that getter
     * and never through this field.
     */
    private TopGainLossPanel topGainLossPanel1 = null;
    private boolean showControlBar = true;
    private boolean showTitle = true;
    private boolean showCopy = true;
    private String TitleText = null;


    /**
     * ATopGainLossPreOpenExcludeDWScreen Constructor.
     */
    public ATopGainLossPreOpenExcludeDWScreen() {
        super();
        initialize();
    }

    /**
     * ATopGainLossPreOpenExcludeDWScreen Constructor comment.
     *
     * @param owner MainApplet
     */
    public ATopGainLossPreOpenExcludeDWScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * ATopGainLossPreOpenExcludeDWScreen Constructor comment.
     *
     * @param layout java.awt.LayoutManager
     */
    public ATopGainLossPreOpenExcludeDWScreen(LayoutManager layout) {
        // Unlike the other constructors, this one does not call initialize(). No panel is added,
        // no parameters are read, and this class sets no title or size.
        super(layout);
    }

    public String getAccount() {
        return null;
    }

    @SuppressWarnings("unused")
    private static void getBuilderData() {
    }

    /**
     * Return the ScreenSize property value of the Screen 
     * 
     * @return java.awt.Dimension
     */
    public Dimension getScreenSize() {
        return getSize();
    }

    public String getSecSymbol() {
        return null;
    }

    /**
     * Return the TitleText property value.
     *
     * @return String
     */
    public String getTitleText() {
        return TitleText;
    }

    /**
     * Return the TopGainLossPanel1 property value.
     *
     * @return TopGainLossPanel
     */
    private TopGainLossPanel getTopGainLossPanel1() {
        if(topGainLossPanel1 == null) {
            try {
                topGainLossPanel1 = new TopGainLossPanel();
                topGainLossPanel1.setName("TopGainLossPanel1");
                // This is the gain/loss type code for this screen. ATopGainLossPreOpenScreen uses
                // 'P' with the same column list.
                topGainLossPanel1.setGainLossType('Z');
                // Each entry is a name, a width, an alignment and an optional header. The widths
                // add up to 775, which fits inside the 780 set in initialize().
                String[] data = new String[] {"Blank,5,L", "Symbol,140,L", "Volume,115,R", "Average,65,R,AVG", "HighPrice,65,R", "LowPrice,65,R", "BidPrice,65,R", "OfferPrice,65,R", "OpenPrice,65,R", "Change,60,R,CHG", "PercentChange,60,R,%CHG", " ,5,R"};
                topGainLossPanel1.setColumnSettings(data);
                topGainLossPanel1.setColumnSettingDefault(data);
                // This offset is only the starting point. resize() later moves the panel to y 20
                // or 0, depending on the bar flags.
                topGainLossPanel1.setLocation(0, 25);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return topGainLossPanel1;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Called whenever the part throws an exception.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the screen.
     */
    private void initialize() {

        try {
            setName("ATopGainLossPreOpenExcludeScreen");
            // These bar settings are defaults only. The calls after manageParameters() overwrite
            // them from the screen parameters.
            setShowPageControlBar(true);
            setSize(780, 450);
            setShowTitleBar(true);
            add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());

        } catch(java.lang.Throwable exception) {
            handleException(exception);
        }

        // This default title is kept only when no TitleText parameter is given. That is why
        // manageParameters() must run before the check below.
        setTitle("TOP GAIN / LOSS PRE OPEN LOCAL STOCK");
        manageParameters();
        if(getTitleText() != null) {
            setTitle(getTitleText());
        }
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));

        // Applied after manageParameters(), so parameter values take precedence over the defaults
        // set in the try block.
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowCopyClipboard(isShowCopy());
        // Must come last, because the panel offset and the screen height depend on the flags just
        // applied.
        resize();
    }

    /**
     * Return the ShowControlBar property value.
     *
     * @return boolean
     */
    public boolean isShowControlBar() {
        return showControlBar;
    }

    /**
     * Return the ShowCopy property value.
     *
     * @return boolean
     */
    public boolean isShowCopy() {
        return showCopy;
    }

    /**
     * Return the ShowTitle property value.
     *
     * @return boolean
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * main entry point - starts the part when it is run as an application
     *
     * @param argv java.lang.String[]
     */
    public static void main(java.lang.String[] argv) {
        try {
            Frame frame = new Frame();
            ATopGainLossPreOpenExcludeDWScreen aATopGainLossPreOpenScreen = new ATopGainLossPreOpenExcludeDWScreen();
            frame.add("Center", aATopGainLossPreOpenScreen);
            frame.setSize(aATopGainLossPreOpenScreen.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch(Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * manageParameters
     */
    private void manageParameters() {
        // Each parameter falls back to the current field value, so a missing key keeps the
        // default. The ShowClipboard key drives the showCopy flag.
        setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
        setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
        setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowClipboard", isShowCopy()));
        setTitleText(Parameter.getParameterString(getPropertiesScreen(), "TitleText", getTitleText()));
    }

    /**
     * nextPage()
     */
    @Override
    public void nextPage() {
        // The panel changes the page, and the screen's page label is then copied from the panel.
        getTopGainLossPanel1().nextPage();
        setPageLabel();
    }

    /**
     * prevPage()
     */
    @Override
    public void prevPage() {
        getTopGainLossPanel1().prevPage();
        setPageLabel();
    }

    /**
     * Removes requests previously made by this screen. 
     * This method tells the broker to cancel any previous unfulfilled, 
     * associated with this screen.  This is usually used when the
     * screen is getting ready to shut down, or is no longer needed. 
     */
    public void removeMessages() {
        super.removeMessages();
        // Stores the screen's page in the panel before the request is cancelled and the rows are
        // cleared.
        getTopGainLossPanel1().setPageNumber(getPage());
        getTopGainLossPanel1().cancelRequest();
        getTopGainLossPanel1().clear();
    }

    /**
     * requestMessage()
     */
    @Override
    public void requestMessage() {
        // Every new request starts again at the first page.
        getTopGainLossPanel1().setPageNumber(1);
    }

    /**
     * resize()
     */
    public void resize() {
        getTopGainLossPanel1().resize();

        // If any one of the three bars is shown, a 20-pixel band is reserved above the panel. For
        // example, a panel 400 high gives a screen 420 high, or 400 with all bars hidden.
        if(isShowControlBar() || isShowTitle() || isShowCopy()) {
            getTopGainLossPanel1().setLocation(0, 20);
            setSize(getTopGainLossPanel1().getSize().width, 20 + getTopGainLossPanel1().getSize().height);
        } else {
            getTopGainLossPanel1().setLocation(0, 0);
            setSize(getTopGainLossPanel1().getSize().width, getTopGainLossPanel1().getSize().height);
        }
    }

    public void setAccount(String acc) {
    }

    /**
     * Does nothing on this screen.
     */
    public void setOrder(Object ord) {
    }

    /**
     * Shows the panel's current page number.
     */
    private void setPageLabel() {
        setPage(getTopGainLossPanel1().getPageNumber());
    }

    /**
     * Set the ShowControlBar property value.
     *
     * @param newShowControlBar boolean
     */
    public void setShowControlBar(boolean newShowControlBar) {
        showControlBar = newShowControlBar;
    }

    /**
     * Set the ShowCopy property value.
     *
     * @param newShowCopy boolean
     */
    public void setShowCopy(boolean newShowCopy) {
        showCopy = newShowCopy;
    }

    /**
     * Set the ShowTitle property value.
     *
     * @param newShowTitle boolean
     */
    public void setShowTitle(boolean newShowTitle) {
        showTitle = newShowTitle;
    }

    public void setSymbol(String s) {
    }

    /**
     * Set the TitleText property value.
     *
     * @param newTitleText String
     */
    public void setTitleText(String newTitleText) {
        TitleText = newTitleText;
    }

    protected void setTrader(String t) {
    }

    /**
     * update()
     */
    public void update(Observable o, Object obj) {
        super.update(o, obj);
        // Keeps the page label in step with the panel after every observed update.
        setPageLabel();
    }

    /**
     * updateScreen()
     */
    public void updateScreen() {
        setPageLabel();
    }
}
