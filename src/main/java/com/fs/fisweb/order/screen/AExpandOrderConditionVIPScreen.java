/*
 * Builds the 800 by 199 screen titled EXPAND CONDITION ORDER around one
 * AExpandOrderConditionVIPPanel, with an account-name label above it, and sends nearly every
 * screen action to that panel. The getters create the panel and label lazily and return the same
 * instance once made. initialize adds both, takes colours from the applet's BASE1 field, and gives
 * the label to the panel. Next and previous page, key handling, focus, clearing and new orders are
 * handled by the panel, and setPageLabel then mirrors its page number on the screen. The account,
 * symbol, trader and order accessors store nothing.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AExpandOrderConditionVIPPanel;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AExpandOrderConditionVIPScreen extends BaseOrderScreen {
    /**
     * Created by getAExpandOrderConditionVIPPanel1 on first use; paging, keys, focus, clearing and
     * orders on this screen are all delegated to it.
     */
    private AExpandOrderConditionVIPPanel ivjAExpandOrderConditionVIPPanel1 = null;
    /**
     * Account-name label in the top 21 pixels; the panel gets it through setScreenAccName during
     * initialize.
     */
    private Label ivjaccName = null;

    /**
	 * ExpandOrderConditionVIP Screen Constructor
	 */
    public AExpandOrderConditionVIPScreen() {
        super();
        initialize();
    }

    /**
	 * ExpandOrderConditionVIP Screen Constructor
	 * 
	 * @param applet
	 *            reference to MainApplet
	 */
    public AExpandOrderConditionVIPScreen(MainApplet applet) {
        super(applet);
        // super(applet) must run before initialize, which fetches colours through getApplet().
        initialize();
    }

    public AExpandOrderConditionVIPScreen(LayoutManager layout) {
        // Only the base constructor runs here: initialize is not called, so the screen gets no
        // title, colours or added children, though the getters can still build them on demand.
        super(layout);
    }

    /**
	 * Return the accName
	 * 
	 * @return accName
	 */
    private Label getaccName() {
        if (ivjaccName == null) {
            try {
                ivjaccName = new Label();
                ivjaccName.setName("accName");
                // The later setFont with the IFisScreenParameter font replaces this one.
                ivjaccName.setFont(new Font("dialog", Font.BOLD, 12));
                ivjaccName.setText("");
                ivjaccName.setBounds(233, 0, 400, 21);
                ivjaccName.setFont(IFisScreenParameter.getSelf().getFont(1,
                        12));
            }
            catch (Throwable ivjExc) {
                // When new Label() throws, the field remains null and is returned as null, and a
                // later call retries the creation.
                handleException(ivjExc);
            }
        }
        return ivjaccName;
    }

    public String getAccount() {
        return null;
    }

    /**
	 * Return the AExpandOrderConditionVIPPanel1
	 * 
	 * @return AExpandOrderConditionVIPPanel1
	 */
    private AExpandOrderConditionVIPPanel getAExpandOrderConditionVIPPanel1() {
        if (ivjAExpandOrderConditionVIPPanel1 == null) {
            try {
                ivjAExpandOrderConditionVIPPanel1 = new AExpandOrderConditionVIPPanel();
                ivjAExpandOrderConditionVIPPanel1
                        .setName("AExpandOrderConditionVIPPanel1");
                // The panel spans y 20 to 194, which resize() later uses as the screen's height.
                ivjAExpandOrderConditionVIPPanel1.setBounds(0, 20, 800, 174);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAExpandOrderConditionVIPPanel1;
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
	 * Exception handling
	 */
    private void handleException(Throwable exception) {
    }

    public boolean handleKeyPressed(java.awt.event.KeyEvent evt) {
        // Keys go to the panel first, and only a false result lets the base screen handle them; a
        // true result from the panel makes this method return false.
        if (getAExpandOrderConditionVIPPanel1().handleKeyPressed(evt) == false) {
            return super.handleKeyPressed(evt);
        }
        else {
            return false;
        }
    }

    /**
	 * Initialize the class
	 */
    private void initialize() {
        try {
            setName("AExpandOrderConditionVIPScreen");
            // Unlike the initialize of the other condition screen, no authorize type is set here.
            setShowPageControlBar(true);
            setRequestLoseConnect(true);
            setSize(800, 199);
            setShowTitleBar(true);
            // Children are added under the names given in their getters.
            add(getAExpandOrderConditionVIPPanel1(),
                    getAExpandOrderConditionVIPPanel1().getName());
            add(getaccName(), getaccName().getName());
        }
        catch (Throwable ivjExc) {
            // Any Throwable from the setup above is discarded by the empty handleException, and
            // the title and colour steps that follow still run.
            handleException(ivjExc);
        }
        setTitle("EXPAND CONDITION ORDER");
        // Outside the try, so a failure here, such as getApplet() returning null, propagates out
        // of the constructor.
        setBackground(this.getApplet().getColorField("BASE1").getBackground());
        setForeground(this.getApplet().getColorField("BASE1").getForeground());
        getaccName().setForeground(this.getForeground("FORE4"));
        // The label is passed to the panel, and this class never changes its empty text.
        getAExpandOrderConditionVIPPanel1().setScreenAccName(getaccName());
        getAExpandOrderConditionVIPPanel1().setForeground(this.getForeground("FORE4"));
    }

    /**
	 * Starts the application.
	 * 
	 * @param args
	 *            java.lang.String [] An array of command-line arguments
	 */
    public static void main(java.lang.String[] args) {
        try {
            /* Create the frame */
            java.awt.Frame frame = new java.awt.Frame();
            /*
             * Add an event handler to close the frame (and exit when the
             * window is closed)
             */
            AExpandOrderConditionVIPScreen aAExpandOrderConditionVIPScreen = new AExpandOrderConditionVIPScreen();
            frame.add("Center", aAExpandOrderConditionVIPScreen);
            frame.setSize(aAExpandOrderConditionVIPScreen.getSize());
            // Closing the frame exits the JVM with status 0.
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // After show() the frame's insets are known, and the frame grows by them so the screen
            // keeps its own size inside; insets of 4, 4, 30 and 4 turn 800x199 into 808x233.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                    frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            // The stack trace goes to standard output, while the message above goes to standard
            // error.
            exception.printStackTrace(System.out);
        }
    }

    public void nextPage() {
        // The page changes in the panel before the screen copies the number; copying first would
        // leave the old page showing.
        getAExpandOrderConditionVIPPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getAExpandOrderConditionVIPPanel1().prevPage();
        setPageLabel();
    }

    public void removeMessages() {
        // Nothing is cleared during a lost connection; otherwise the base messages are removed,
        // then the panel's message and contents, and the panel goes back to page 1.
        if (MsgManager.getInstance().isLoseConnect() == false) {
            super.removeMessages();
            getAExpandOrderConditionVIPPanel1().resetMessage();
            getAExpandOrderConditionVIPPanel1().clear();
            getAExpandOrderConditionVIPPanel1().setPage(1);
        }
    }

    public void requestFocus() {
        // The panel takes the focus in place of the screen, and the base requestFocus is never
        // reached.
        getAExpandOrderConditionVIPPanel1().requestFocus();
    }

    public void requestMessageLoseConnect() {
    }

    /**
	 * resize screen to panel size
	 */
    public void resize() {
        // New height = panel y + panel height; with (0, 20, 800, 174) that is 20 + 174 = 194, down
        // from 199, and the width is unchanged.
        int y = getAExpandOrderConditionVIPPanel1().getLocation().y
                + getAExpandOrderConditionVIPPanel1().getSize().height;
        this.setSize(getSize().width, y);
    }

    public void setAccount(String account) {
    }

    public void setOrder(Object object) {
        // An argument that is not an OrdersConfirmT, or null, does nothing and the page number is
        // not touched.
        if (object instanceof OrdersConfirmT) {
            getAExpandOrderConditionVIPPanel1().setOrdersConfirmT(
                    (OrdersConfirmT) object);
            setPageLabel();
        }
    }

    /**
	 * in page No. label
	 */
    private void setPageLabel() {
        // Mirrors the panel's page number in the base screen after each page turn, new order or
        // update.
        this.setPage(getAExpandOrderConditionVIPPanel1().getPage());
    }

    public void setSymbol(String symbol) {
    }

    /**
	 * Set trader
	 * 
	 * @param trader
	 *            java.lang.String
	 */
    protected void setTrader(String trader) {
    }

    /**
	 * in page No. label
	 */
    public void update(Observable o, Object arg) {
        // After the base update, the page is read from the panel again so notifications keep it
        // current.
        super.update(o, arg);
        setPageLabel();
    }
}
