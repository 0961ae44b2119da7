/*
 * Builds a screen with a confirmation table panel at the top, an entry panel below it and a
 * one-cell account-name grid across the top edge. Each child is created lazily by a private getter
 * and cached in its field, so all access goes through the getters. initialize adds the children
 * and, depending on isCanEntry, either colors and titles the screen or posts an authorization
 * error. showScreen and removeMessages also set and clear
 * MainFrame.OrderEntryPutthroughPanelActive, so that static flag is true between a display and the
 * next removeMessages. Account and symbol calls are forwarded to the panels; the order and trader
 * accessors hold nothing.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.order.screen.component.AOrderEntryPutthroughNasdaqPanel;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderEntryPutthroughScreen extends BaseOrderScreen
{
    /**
     * Holds the account, symbol and settlement inputs read by getAccount and getSecSymbol; the
     * getter creates it at (0, 155), 800 x 326, until resize moves it.
     */
    private AOrderEntryPutthroughNasdaqPanel ivjAOrderEntryPutthroughPanel1 = null;
    private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
    /**
     * Built lazily but never added to this screen; initialize only passes it to the confirm panel.
     */
    private Label ivjAccNameLabel = null;
    private ScsGrid ivjAccNameGrid = null;;

    /**
     * Runs initialize with no owner; main uses this constructor.
     */
    public AOrderEntryPutthroughScreen()
    {
        initialize();
    }

    /**
     * Passes only the layout to the base class and skips initialize, so no children are added
     * here.
     */
    public AOrderEntryPutthroughScreen(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * The owner is given to the base class before initialize runs.
     */
    public AOrderEntryPutthroughScreen(MainApplet owner)
    {
        super(owner);
        initialize();
    }

    private Label getAccNameLabel()
    {
        // Created once and cached; if the constructor throws, null is returned, while a failure in
        // a later setter leaves the object assigned, only partly configured, and never rebuilt.
        if (ivjAccNameLabel == null)
        {
            try
            {
                ivjAccNameLabel = new Label();
                ivjAccNameLabel.setName("AccNameLabel");
                ivjAccNameLabel.setText("");
                ivjAccNameLabel.setBounds(259, 0, 282, 17);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc); }
        }
        return ivjAccNameLabel;
    }
    
    private ScsGrid getAccNameGrid()
    {
        if (ivjAccNameGrid == null)
        {
            try
            {
                ivjAccNameGrid = new ScsGrid();
                ivjAccNameGrid.setName("AccNameGrid");
                ivjAccNameGrid.setFont(new Font("Arial", Font.BOLD, 12));
                ivjAccNameGrid.setBounds(233, 0, 274, 21);
                // This call replaces the Arial font above, so the cell draws in Dialog bold 12.
                ivjAccNameGrid.setFont(new Font("Dialog", Font.BOLD, 12));

                String viewPortGridcolumnSettings[] = {"|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"};
                ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
                ivjAccNameGrid.setSelectedBlankRow(false);
                ivjAccNameGrid.setCustomizeGrid(false);
                ivjAccNameGrid.setRowSelectColor(Color.white);
                ivjAccNameGrid.setRowSelectBorder(false);
                ivjAccNameGrid.setNumberOfRows(1);
                ivjAccNameGrid.setShowHeader(false);
                ivjAccNameGrid.setGridTextColor(Color.white);
                // A single headerless row with fixed text in cell (0, 0); initialize adds this
                // grid to the screen and also gives it to the confirm panel.
                ivjAccNameGrid.setGridCell(0, 0, "Acc Name");
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjAccNameGrid;
    }
    
    public String getAccount()
    {
        // The account is read from the entry panel, not from the confirm panel.
        return getAOrderEntryPutthroughPanel1().getAccount();
    }

    private AOrderConfirmTPanel getAOrderConfirmTPanel1()
    {
        if (ivjAOrderConfirmTPanel1 == null)
        {
            try
            {
                ivjAOrderConfirmTPanel1 = new AOrderConfirmTPanel();
                ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");

                String[] columnSettings = {"OrderNumber,80,L,ORDER#", "Side,20,L,S", "Symbol,88,L", "OrderVolume,80,R", "OrderPrice,100,R", "TotalMatch,80,R", "Account,70,L", "Status,45,C,ST",
                                           "Quote,10,C", "TTF,10,C,N", "ServiceType,40,C,STYPE", "Entry,40,C,ENTRY", "OrderTime,58,C"};

                ivjAOrderConfirmTPanel1.setColumnSettings(columnSettings);
                ivjAOrderConfirmTPanel1.setColumnSettingDefault(columnSettings);

                ivjAOrderConfirmTPanel1.setPutTrough('3');
                ivjAOrderConfirmTPanel1.setDynamic(true);
                ivjAOrderConfirmTPanel1.setNumberOfRow(5);
                // Only the location is set, so the panel's own height decides where resize puts
                // the entry panel.
                ivjAOrderConfirmTPanel1.setLocation(0, 20);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjAOrderConfirmTPanel1;
    }

    private AOrderEntryPutthroughNasdaqPanel getAOrderEntryPutthroughPanel1()
    {
        if (ivjAOrderEntryPutthroughPanel1 == null)
        {
            try
            {
                ivjAOrderEntryPutthroughPanel1 = new AOrderEntryPutthroughNasdaqPanel();
                ivjAOrderEntryPutthroughPanel1.setName("AOrderEntryPutthroughPanel1");
                ivjAOrderEntryPutthroughPanel1.setBounds(0, 155, 800, 326);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjAOrderEntryPutthroughPanel1;
    }

    private static void getBuilderData()
    {}

    public OrdersConfirmT getOrder()
    {
        // Always null, and setOrder ignores its argument.
        return null;
    }

    public String getSecSymbol()
    {
        return getAOrderEntryPutthroughPanel1().getSecSymbol();
    }

    public String getTrader()
    {
        // Always null, and setTrader ignores its argument.
        return null;
    }

    private void handleException(Throwable exception)
    {}

    protected boolean handleKeyPressed(KeyEvent e)
    {
        // Enter is marked consumed before the base handler runs; the base handler is still called,
        // and its result is returned.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
             e.consume();
        return super.handleKeyPressed(e);
    }

    private void initialize()
    {
        try
        {
            setName("AOrderEntryPutthroughScreen");
            setShowTitleBar(true);
            setDisableCheckViewAuthor(true);
            setShowAllPage(false);
            setShowPageControlBar(false);
            setSize(800, 502);
            setTitle("");
            // The children are added before the authorization check, so they exist even for a user
            // without entry rights.
            add(getAOrderEntryPutthroughPanel1(), getAOrderEntryPutthroughPanel1().getName());
            add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
            add(getAccNameGrid(), getAccNameGrid().getName());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // Outside the try, so this check runs even if building a child failed.
        if (isCanEntry())
        {
            setEnabled(true);
            // Fisbrk style takes BASE1 colors and any other style takes BASE6, matching
            // showScreen.
            if (isFisbrkStyle())
            {
                setBackground(getBackground("BASE1"));
                setForeground(getForeground("BASE1"));
            }
            else
            {
                setBackground(getBackground("BASE6"));
                setForeground(getForeground("BASE6"));
            }
            setTitle("ORDER ENTRY PUTTHROUGH");
        }
        else
        {
            // Without rights the title stays the empty string set above.
            getAOrderEntryPutthroughPanel1().setErrorMessage("User has no authorize to key order");
        }
        // The confirm table is disabled in every case, then receives the label and grid from the
        // getters.
        getAOrderConfirmTPanel1().setEnabled(false);
        getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
        getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
    }

    public static void main(String args[])
    {
        try
        {
            // Standalone harness that shows the screen in a frame and exits the JVM when the
            // window closes.
            Frame frame = new java.awt.Frame();
            AOrderEntryPutthroughScreen aAOrderEntryPutthroughScreen;
            aAOrderEntryPutthroughScreen = new com.fs.fisweb.order.screen.AOrderEntryPutthroughScreen();
            frame.add("Center", aAOrderEntryPutthroughScreen);
            frame.setSize(aAOrderEntryPutthroughScreen.getSize());
            frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are known only after the frame is shown; growing by them keeps the 800 x 502
            // screen inside the borders, e.g. 8-pixel sides with top 30 and bottom 8 give 816 x
            // 540.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public void removeMessages()
    {
        super.removeMessages();
        // The confirm panel's request is cancelled before its contents are cleared.
        getAOrderConfirmTPanel1().cancelRequest();
        getAOrderConfirmTPanel1().clear();
        getAOrderEntryPutthroughPanel1().clearToInit();
        // Ends the active period that showScreen starts.
        MainFrame.OrderEntryPutthroughPanelActive = false;
    }

    public void resize()
    {
        // Places the entry panel directly under the confirm panel and sizes the screen to the
        // entry width by the entry panel's bottom. A confirm panel at (0, 20), 130 high, moves the
        // entry panel to y 150 and makes the screen 800 x 476.
        getAOrderEntryPutthroughPanel1().setLocation(getAOrderConfirmTPanel1().getLocation().x, getAOrderConfirmTPanel1().getLocation().y + getAOrderConfirmTPanel1().getSize().height);
        setSize(getAOrderEntryPutthroughPanel1().getSize().width, getAOrderEntryPutthroughPanel1().getLocation().y + getAOrderEntryPutthroughPanel1().getSize().height);
    }

    public void setAccount(String acc)
    {
        // The hide-filter option is enabled on every call, including those that return early.
        getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
        // When the entry panel reports isReqFromAccTF, the account reaches neither panel.
        if (getAOrderEntryPutthroughPanel1().isReqFromAccTF())
             return;

        getAOrderConfirmTPanel1().setAccID(acc);
        getAOrderEntryPutthroughPanel1().setAccID(acc);
    }

    public void setOrder(Object ord)
    {}

    public void setSymbol(String s)
    {
        // Only the entry panel receives the symbol.
        getAOrderEntryPutthroughPanel1().setSecSymbol(s);
    }

    public void setTrader(String t)
    {}

    public void showScreen()
    {
        // Authorization is checked on every display, not only in initialize.
        if (isCanEntry())
        {
            setEnabled(true);
            if (isFisbrkStyle())
            {
                setBackground(getBackground("BASE1"));
                setForeground(getForeground("BASE1"));
            }
            else
            {
                setBackground(getBackground("BASE6"));
                setForeground(getForeground("BASE6"));
            }
            // Index 0 of the overlay array must exist; it and the settlement field are enabled
            // again because the other branch disables them.
            getAOrderEntryPutthroughPanel1().getSettlementText().setEnabled(true);
            getAOrderEntryPutthroughPanel1().getGeneralEntryOverlay()[0].setEnabled(true);
            setTitle("ORDER ENTRY PUTTHROUGH");
        }
        else
        {
            // The screen stays enabled; input is blocked instead by clearing the symbol, disabling
            // the settlement field and the first overlay element, and focusing the entry panel.
            setEnabled(true);
            getAOrderEntryPutthroughPanel1().setErrorMessage("User has no authorize to key order");
            getAOrderEntryPutthroughPanel1().setSecSymbol("");
            getAOrderEntryPutthroughPanel1().getSettlementText().setEnabled(false);
            getAOrderEntryPutthroughPanel1().getGeneralEntryOverlay()[0].setEnabled(false);
            getAOrderEntryPutthroughPanel1().requestFocus();
        }
        // Set on both branches before the base display, so an unauthorized display also counts as
        // active until removeMessages clears it.
        MainFrame.OrderEntryPutthroughPanelActive = true;
        super.showScreen();
    }
}
