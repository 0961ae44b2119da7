/*
 * Builds a screen with a confirmation table panel at the top, an entry panel below it and a
 * one-cell account-name grid across the top edge. Each child is created lazily by a private getter
 * and cached in its field, so all access goes through the getters. initialize adds the children,
 * then either colors and titles the screen or posts an authorization error, depending on
 * isCanEntry. External account and symbol calls are forwarded to the entry panel, and the account
 * also goes to the confirm panel; the order and trader accessors hold nothing. showScreen repeats
 * the authorization check on each display, and removeMessages resets both panels.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.order.screen.component.AOrderEntryPutthroughHalf2Panel;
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

public class AOrderEntryPutthroughHalfSellScreen extends BaseOrderScreen
{
    /**
     * Holds the account, symbol and settlement inputs that getAccount and getSecSymbol read;
     * created by its getter at (0, 155), 800 x 326, until resize moves it.
     */
    private AOrderEntryPutthroughHalf2Panel ivjAOrderEntryPutthroughHalfPanel1 = null;
    private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
    /**
     * Built lazily but never added to this screen; initialize only hands it to the confirm panel.
     */
    private Label ivjAccNameLabel = null;
    private ScsGrid ivjAccNameGrid = null;

    /**
     * Runs initialize with no owner; main uses this constructor.
     */
    public AOrderEntryPutthroughHalfSellScreen()
    {
        initialize();
    }

    /**
     * Only passes the layout to the base class and skips initialize, so no children are added or
     * configured here.
     */
    public AOrderEntryPutthroughHalfSellScreen(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * The owner reaches the base class before initialize runs.
     */
    public AOrderEntryPutthroughHalfSellScreen(MainApplet owner)
    {
        super(owner);
        initialize();
    }

    private Label getAccNameLabel()
    {
        // Built once and cached; if the constructor throws, the field stays null and null is
        // returned, while a failure in a later setter leaves the object assigned but only partly
        // configured, and it is not rebuilt on the next call.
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
                handleException(ivjExc);
            }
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
                // This call replaces the Arial font set above, so the cell draws in Dialog bold
                // 12.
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
                // One row and no header, with fixed text in cell (0, 0); initialize adds this grid
                // to the screen and also hands it to the confirm panel.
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
        // Reads the account from the entry panel, not from the confirm panel.
        return getAOrderEntryPutthroughHalfPanel1().getAccount();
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
                // Only the location is set, so the panel's own size gives its height, which resize
                // uses to place the entry panel directly beneath it.
                ivjAOrderConfirmTPanel1.setLocation(0, 20);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjAOrderConfirmTPanel1;
    }

    private AOrderEntryPutthroughHalf2Panel getAOrderEntryPutthroughHalfPanel1()
    {
        if (ivjAOrderEntryPutthroughHalfPanel1 == null)
        {
            try
            {
                ivjAOrderEntryPutthroughHalfPanel1 = new AOrderEntryPutthroughHalf2Panel();
                ivjAOrderEntryPutthroughHalfPanel1.setName("AOrderEntryPutthroughPanel1");
                ivjAOrderEntryPutthroughHalfPanel1.setBounds(0, 155, 800, 326);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjAOrderEntryPutthroughHalfPanel1;
    }

    public OrdersConfirmT getOrder()
    {
        // Always null, and setOrder ignores its argument, so this screen carries no order.
        return null;
    }

    public String getSecSymbol()
    {
        return getAOrderEntryPutthroughHalfPanel1().getSecSymbol();
    }

    public String getTrader()
    {
        // Always null, and setTrader ignores its argument.
        return null;
    }

    private void handleException(Throwable exception)
    {
        // Prints the trace to standard output and returns, so the calling getter or initialize
        // continues with whatever state it had reached.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    protected boolean handleKeyPressed(KeyEvent e)
    {
        // Enter is marked consumed before the base handler runs; the base handler still sees the
        // event, and its result is returned.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
             e.consume();
        return super.handleKeyPressed(e);
    }

    private void initialize()
    {
        try
        {
            setName("AOrderEntryPutthroughHalfSellScreen");
            setShowTitleBar(true);
            setDisableCheckViewAuthor(true);
            setShowAllPage(false);
            setShowPageControlBar(false);
            setSize(800, 502);
            setTitle("");
            // The children are added before the authorization check, so they exist even for a user
            // who cannot enter orders.
            add(getAOrderEntryPutthroughHalfPanel1(), getAOrderEntryPutthroughHalfPanel1().getName());
            add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
            add(getAccNameGrid(), getAccNameGrid().getName());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // This check sits outside the try, so a failure while building the children does not skip
        // it.
        if (isCanEntry())
        {
            setEnabled(true);
            // Fisbrk style takes the BASE1 colors and any other style takes BASE6; showScreen
            // makes the same choice.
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
            setTitle("ORDER ENTRY PUTTHROUGH HALF SELL");
        }
        else
        {
            // An unauthorized user keeps the empty title set above.
            getAOrderEntryPutthroughHalfPanel1().setErrorMessage("User has no authorize to key order");
        }
        // The confirm table is disabled in both branches, then receives the label and grid built
        // by the getters.
        getAOrderConfirmTPanel1().setEnabled(false);
        getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
        getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
    }

    private static void getBuilderData()
    {}

    public static void main(String args[])
    {
        try
        {
            // Standalone harness that shows the screen in a frame and exits the JVM when the
            // window closes.
            Frame frame = new java.awt.Frame();
            AOrderEntryPutthroughHalfSellScreen aAOrderEntryPutthroughScreen;
            aAOrderEntryPutthroughScreen = new com.fs.fisweb.order.screen.AOrderEntryPutthroughHalfSellScreen();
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
            // Insets are read after show because a frame reports real insets only once it is
            // displayable; the frame then grows by them, e.g. 8-pixel sides, a 30-pixel top and an
            // 8-pixel bottom turn 800 x 502 into 816 x 540.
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
        // The confirm panel's request is cancelled before its contents are cleared, and the entry
        // panel is reset last.
        getAOrderConfirmTPanel1().cancelRequest();
        getAOrderConfirmTPanel1().clear();
        getAOrderEntryPutthroughHalfPanel1().clearToInit();
    }

    public void resize()
    {
        // Stacks the entry panel under the confirm panel and sizes the screen to the entry width
        // by the entry panel's bottom. With the confirm panel at (0, 20) and 130 high, the entry
        // panel moves to y 150 and the screen becomes 800 x 476.
        getAOrderEntryPutthroughHalfPanel1().setLocation(getAOrderConfirmTPanel1().getLocation().x, getAOrderConfirmTPanel1().getLocation().y + getAOrderConfirmTPanel1().getSize().height);
        setSize(getAOrderEntryPutthroughHalfPanel1().getSize().width, getAOrderEntryPutthroughHalfPanel1().getLocation().y + getAOrderEntryPutthroughHalfPanel1().getSize().height);
    }

    public void setAccount(String acc)
    {
        // The hide-filter option is enabled on every call, even when the account is then ignored.
        getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
        // When the entry panel reports isReqFromAccTF, neither panel receives the new account.
        if (getAOrderEntryPutthroughHalfPanel1().isReqFromAccTF())
             return;
        getAOrderConfirmTPanel1().setAccID(acc);
        getAOrderEntryPutthroughHalfPanel1().setAccID(acc);
    }

    public void setOrder(Object ord)
    {}

    public void setSymbol(String s)
    {
        // Only the entry panel receives the symbol; the confirm panel is not told.
        getAOrderEntryPutthroughHalfPanel1().setSecSymbol(s);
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
            // again here because the other branch disables them.
            getAOrderEntryPutthroughHalfPanel1().getSettlementText().setEnabled(true);
            getAOrderEntryPutthroughHalfPanel1().getGeneralEntryOverlay()[0].setEnabled(true);
            setTitle("ORDER ENTRY PUTTHROUGH HALF SELL");
        }
        else
        {
            // The screen stays enabled; input is blocked instead by clearing the symbol, disabling
            // the settlement field and the first overlay element, and moving focus to the entry
            // panel.
            setEnabled(true);
            getAOrderEntryPutthroughHalfPanel1().setErrorMessage("User has no authorize to key order");
            getAOrderEntryPutthroughHalfPanel1().setSecSymbol("");
            getAOrderEntryPutthroughHalfPanel1().getSettlementText().setEnabled(false);
            getAOrderEntryPutthroughHalfPanel1().getGeneralEntryOverlay()[0].setEnabled(false);
            getAOrderEntryPutthroughHalfPanel1().requestFocus();
        }
        // The base display runs last, after the enabled state, colors and title are set.
        super.showScreen();
    }
}
