/*
 * Builds the 800 by 199 order screen titled EXPAND CONDITION ORDER, which holds one
 * AExpandOrderConditionPanel under an account-name label and passes most screen actions to that
 * panel. Both children are created lazily by their getters and reused once made. initialize adds
 * them, colours the screen from the applet's BASE1 field and hands the label to the panel. Paging,
 * key presses, focus, clearing and incoming orders all go to the panel, and after paging, a new
 * order or an update, setPageLabel copies the panel's page number into the screen. The account,
 * symbol, trader and order accessors keep no state.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AExpandOrderConditionPanel;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AExpandOrderConditionScreen extends BaseOrderScreen {
    /**
     * Made on the first call to getAExpandOrderConditionPanel1; every paging, key, focus, clearing
     * and order call on this screen ends up here.
     */
    private AExpandOrderConditionPanel ivjAExpandOrderConditionPanel1 = null;
    /**
     * Label for the account name across the top 21 pixels, above the panel; initialize passes it
     * to the panel through setScreenAccName.
     */
    private Label ivjaccName = null;

    /**
	 * ExpandOrderCondition Screen Constructor
	 */
    public AExpandOrderConditionScreen() {
        super();
        initialize();
    }

    /**
	 * ExpandOrderCondition Screen Constructor
	 * 
	 * @param applet
	 *            reference to MainApplet
	 */
    public AExpandOrderConditionScreen(MainApplet applet) {
        super(applet);
        // initialize reads colours through getApplet(), so it runs only after super(applet) has
        // taken the applet.
        initialize();
    }

    public AExpandOrderConditionScreen(LayoutManager layout) {
        // Only the base constructor runs: initialize is skipped, so no title or colours are set
        // and neither child is added to the screen, although the getters still create them on
        // demand.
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
                // This dialog font is replaced three lines down by the IFisScreenParameter font,
                // and the later setFont call wins.
                ivjaccName.setFont(new Font("dialog", Font.BOLD, 12));
                ivjaccName.setText("");
                ivjaccName.setBounds(233, 0, 400, 21);
                ivjaccName.setFont(IFisScreenParameter.getSelf().getFont(1,
                        12));
            }
            catch (Throwable ivjExc) {
                // If the Label constructor itself throws, the field stays null, null is returned,
                // and the next call tries again.
                handleException(ivjExc);
            }
        }
        return ivjaccName;
    }

    public String getAccount() {
        return null;
    }

    /**
	 * Return the AExpandOrderConditionPanel1
	 * 
	 * @return AExpandOrderConditionPanel
	 */
    private AExpandOrderConditionPanel getAExpandOrderConditionPanel1() {
        if (ivjAExpandOrderConditionPanel1 == null) {
            try {
                ivjAExpandOrderConditionPanel1 = new AExpandOrderConditionPanel();
                ivjAExpandOrderConditionPanel1
                        .setName("AExpandOrderConditionPanel1");
                // The panel covers y 20 to 194; resize() uses exactly this bottom edge to set the
                // screen height.
                ivjAExpandOrderConditionPanel1.setBounds(0, 20, 800, 174);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAExpandOrderConditionPanel1;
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
        // The panel sees the key first, and the base screen gets it only when the panel returns
        // false; when the panel returns true, this method returns false instead of passing that
        // value on.
        if (getAExpandOrderConditionPanel1().handleKeyPressed(evt) == false) {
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
            setName("AExpandOrderConditionScreen");
            setShowPageControlBar(true);
            setRequestLoseConnect(true);
            setSize(800, 199);
            setShowTitleBar(true);
            setAuthorizeType('V');
            // Each child is added under the name set in its getter.
            add(getAExpandOrderConditionPanel1(),
                    getAExpandOrderConditionPanel1().getName());
            add(getaccName(), getaccName().getName());
        }
        catch (Throwable ivjExc) {
            // handleException has an empty body, so a Throwable from any step above is dropped and
            // the title and colour steps below still run.
            handleException(ivjExc);
        }
        setTitle("EXPAND CONDITION ORDER");
        // These lines run outside the try, so an exception here, for example from a null
        // getApplet(), leaves the constructor instead of reaching handleException.
        setBackground(this.getApplet().getColorField("BASE1").getBackground());
        setForeground(this.getApplet().getColorField("BASE1").getForeground());
        getaccName().setForeground(this.getForeground("FORE4"));
        // The panel receives this screen's label; this class never changes the label's text from
        // its empty start.
        getAExpandOrderConditionPanel1().setScreenAccName(getaccName());
        getAExpandOrderConditionPanel1().setForeground(this.getForeground("FORE4"));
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
            AExpandOrderConditionScreen  aAExpandOrderConditionScreen = new AExpandOrderConditionScreen();
            frame.add("Center", aAExpandOrderConditionScreen);
            frame.setSize(aAExpandOrderConditionScreen.getSize());
            // Closing the window ends the whole JVM through System.exit(0).
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are known only after show(), so the second setSize grows the frame by them;
            // with insets of 4 on the sides, 30 on top and 4 at the bottom, 800x199 becomes
            // 808x233.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                    frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            // The message goes to standard error, but the stack trace goes to standard output.
            exception.printStackTrace(System.out);
        }
    }

    public void nextPage() {
        // The panel turns the page first, then the screen reads it back; in the reverse order the
        // old page number would show.
        getAExpandOrderConditionPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getAExpandOrderConditionPanel1().prevPage();
        setPageLabel();
    }

    public void removeMessages() {
        // While MsgManager reports a lost connection nothing is cleared, so the panel keeps its
        // data and page; otherwise the base messages go first, then the panel's message, its
        // contents, and a reset to page 1.
        if (MsgManager.getInstance().isLoseConnect() == false) {
            super.removeMessages();
            getAExpandOrderConditionPanel1().resetMessage();
            getAExpandOrderConditionPanel1().clear();
            getAExpandOrderConditionPanel1().setPage(1);
        }
    }

    public void requestFocus() {
        // Focus given to the screen goes to the panel instead; super.requestFocus is not called.
        getAExpandOrderConditionPanel1().requestFocus();
    }

    public void requestMessageLoseConnect() {
    }

    /**
	 * resize screen to panel size
	 */
    public void resize() {
        // The height becomes the panel's bottom edge: with bounds (0, 20, 800, 174), y = 20 + 174
        // = 194, so the screen shrinks from 199 to 194 and keeps its width.
        int y = getAExpandOrderConditionPanel1().getLocation().y
                + getAExpandOrderConditionPanel1().getSize().height;
        this.setSize(getSize().width, y);
    }

    public void setAccount(String account) {
    }

    public void setOrder(Object object) {
        // Anything that is not an OrdersConfirmT, null included, is ignored and the page number is
        // left alone.
        if (object instanceof OrdersConfirmT) {
            getAExpandOrderConditionPanel1().setOrdersConfirmT(
                    (OrdersConfirmT) object);
            setPageLabel();
        }
    }

    /**
	 * in page No. label
	 */
    private void setPageLabel() {
        // Copies the panel's current page into the base screen's page setting; this runs after
        // every page or order change and after each update.
        this.setPage(getAExpandOrderConditionPanel1().getPage());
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
        // The base update runs first, then the page is read again from the panel, so observer
        // notifications also keep the page number in step.
        super.update(o, arg);
        setPageLabel();
    }
}
