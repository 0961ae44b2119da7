/*
 * Shows one condition order for cancellation inside a single lazily built panel. initialize()
 * names the screen, sizes it to 800 by 69 and adds the panel. setOrder clears the panel and, for a
 * non-null order, casts it to OrdersConfirmT, passes it on and shows the panel. removeMessages
 * resets the panel's message. The account, symbol, trader and order accessors return null and
 * their setters do nothing, so order data reaches this screen only through setOrder.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACancelConditionOrderVIPPanel;

import java.awt.LayoutManager;

public class ACancelConditionOrderVIPScreen extends BaseOrderScreen {
    /**
     * Built on the first call to getACancelConditionOrderVIPPanel and reused afterwards; every use
     * in this class goes through that getter, not this field.
     */
    private ACancelConditionOrderVIPPanel aCancelConditionOrderVIPPanel = null;


    public ACancelConditionOrderVIPScreen() {
        super();
        initialize();
    }

    /**
     *
     * @param owner MainApplet
     */
    public ACancelConditionOrderVIPScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     *
     * @param layout LayoutManager
     */
    public ACancelConditionOrderVIPScreen(LayoutManager layout) {
        // Unlike the other two constructors, this one does not call initialize(), so the screen
        // gets no name or size here and the panel is not added.
        super(layout);
    }

    /**
     *
     * @return ACancelConditionOrderVIPPanel
     */
    private ACancelConditionOrderVIPPanel getACancelConditionOrderVIPPanel() {
        if (aCancelConditionOrderVIPPanel == null) {
            try {
                aCancelConditionOrderVIPPanel = new ACancelConditionOrderVIPPanel();
                aCancelConditionOrderVIPPanel.setName("ACancelConditionOrderVIPPanel");
                // Each entry is a comma-separated column name, column width and an L, C or R code,
                // for example "Account,250,L" for a column 250 wide.
                String column[] =
                    {"ConditionNo,65,L", "OrderNumber,65,L", "Account,250,L",
                     "Side,38,C", "Symbol,75,L", "Volume,65,R", "Price,65,R",
                     "Condition,30,L","TriggerCon,20,L",
                     "OrderStatus,30,C", "Entry,40,C", "OrderDate,40,C"};
                aCancelConditionOrderVIPPanel.setColumnSettings(column);
                // The same array serves as both the current and the default column settings.
                aCancelConditionOrderVIPPanel.setColumnSettingDefault(column);
            }
            catch (java.lang.Throwable ivjExc) {
                // handleException has an empty body here, so a failure is silent and the getter
                // returns whatever the field holds, which is null if the panel's constructor
                // threw.
                handleException(ivjExc);
            }
        }
        return aCancelConditionOrderVIPPanel;
    }

    /**
     *
     * @return String
     */
    public String getAccount() {
        return null;
    }

    /**
     *
     * @return String
     */
    public String getSecSymbol() {
        return null;
    }

    /**
     *
     * @return String
     */
    public String getTrader() {
        return null;
    }

    /**
     *
     * @param exception Throwable
     */
    private void handleException(Throwable exception) {
    }

    private void initialize() {
        try {
            this.setName("ACancelConditionOrderVIPScreen");
            setLaterBackKey(true);
            this.setSize(800, 69);
            // Both getter calls return the same cached panel, so the panel is added under its own
            // name "ACancelConditionOrderVIPPanel".
            this.add(getACancelConditionOrderVIPPanel(),
                     getACancelConditionOrderVIPPanel().getName());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        // Runs the screen on its own in a frame; after show(), the frame is enlarged by its insets
        // so the border does not cover the 800 by 69 screen area.
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            ACancelConditionOrderVIPScreen aBuyOrderConfirmPage;
            aBuyOrderConfirmPage = new ACancelConditionOrderVIPScreen();
            frame.add("Center", aBuyOrderConfirmPage);
            frame.setSize(aBuyOrderConfirmPage.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets1 = frame.getInsets();
            frame.setSize(frame.getWidth() + insets1.left + insets1.right,
                          frame.getHeight() + insets1.top +
                          insets1.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println(
                "Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public void removeMessages() {
        getACancelConditionOrderVIPPanel().resetMessage();
    }

    public void requestFocus() {
    }

    public void resize() {
    }

    /**
     *
     * @param acc String
     */
    public void setAccount(String acc) {}

    /**
     *
     * @param ord Object
     */
    public void setOrder(Object ord) {
        // The panel is cleared before the null check, so setOrder(null) leaves it empty; a
        // non-null argument that is not an OrdersConfirmT throws ClassCastException at the cast.
        getACancelConditionOrderVIPPanel().clear();
        if (ord != null) {
            getACancelConditionOrderVIPPanel().setOrderInfo( ( (OrdersConfirmT)
                ord));
            // The panel is made visible only when an order was given; a null call leaves its
            // visibility unchanged.
            getACancelConditionOrderVIPPanel().setVisible(true);
        }
    }

    /**
     *
     * @param s String
     */
    public void setSymbol(String s) {}

    /**
     *
     * @param t String
     */
    public void setTrader(String t) {}

    public OrdersConfirmT getOrder() {
       return null;
    }
}
