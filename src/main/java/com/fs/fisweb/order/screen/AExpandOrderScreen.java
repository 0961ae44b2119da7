/*
 * Builds the 800 by 204 EXPAND ORDER screen: one AExpandOrderPanel under a one-cell ScsGrid that
 * shows the account name, with paging, key handling, focus, clearing and incoming orders handed to
 * the panel. The getters create each child lazily and reuse it once made. initialize adds the
 * panel and the grid, and passes the panel both an account-name Label and the grid. After paging,
 * a new order or an update, setPageLabel copies the panel's page number to the screen. The panel's
 * status decides whether a back key is offered, and copyToClipboard puts the panel's clipboard
 * data into a 7 by 7 table.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AExpandOrderPanel;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AExpandOrderScreen extends BaseOrderScreen {
    /**
     * Built on first use by getAExpandOrderPanel1; every page, key, focus, clearing, order and
     * clipboard call on this screen goes through it.
     */
    private AExpandOrderPanel ivjAExpandOrderPanel1 = null;
    /**
     * This label is created and handed to the panel but never added to the screen; the grid takes
     * the same spot.
     */
    private Label ivjaccName = null;
    /**
     * One-row, one-column grid at the top that stands in for the label on screen; the panel gets
     * it through setTmpAccNameGrid.
     */
    private ScsGrid ivjAccNameGrid = null;

    /**
	 * ExpandOrder Screen Constructor
	 */
    public AExpandOrderScreen() {
        super();
        initialize();
    }

    /**
	 * ExpandOrder Screen Constructor
	 * 
	 * @param applet
	 *            reference to MainApplet
	 */
    public AExpandOrderScreen(MainApplet applet) {
        super(applet);
        initialize();
    }

    public AExpandOrderScreen(LayoutManager layout) {
        // Only the base constructor runs, so initialize is skipped: no title, colours or added
        // children, and the panel has neither the label nor the grid.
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
                ivjaccName.setFont(new Font("dialog", Font.BOLD, 12));
                // Unlike the grid's cell, this label starts with the text accName and is 275
                // pixels wide against the grid's 274.
                ivjaccName.setText("accName");
                ivjaccName.setBounds(233, 0, 275, 21);
                ivjaccName.setFont(IFisScreenParameter.getSelf().getFont(1,
                        12));
            }
            catch (Throwable ivjExc) {
                // A failure in new Label() leaves the field null, so null is returned and the next
                // call tries again.
                handleException(ivjExc);
            }
        }
        return ivjaccName;
    }

    /**
	 * Return the AccNameGrid
	 * 
	 * @return ScsGrid
	 */
    private ScsGrid getAccNameGrid() {
        if (ivjAccNameGrid == null) {
            try {
                ivjAccNameGrid = new ScsGrid();
                ivjAccNameGrid.setName("AccNameGrid");
                ivjAccNameGrid.setFont(new java.awt.Font("Arial",
                        java.awt.Font.BOLD, 12));
                ivjAccNameGrid.setBounds(233, 0, 274, 21);
                // This Dialog font replaces the Arial one set two lines up.
                ivjAccNameGrid.setFont(new Font("Dialog", Font.BOLD, 12));

                // A single settings entry gives the grid its only column, and the
                // setNumberOfRows(1) below matches that single cell.
                String[] viewPortGridcolumnSettings = new String[] {"|LEFT|CENTER|274|false|true|false|VARIABLEWIDTH"};
                ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
                // No blank-row selection, no customising, a white selection colour, no selection
                // border and no header, so the grid shows only its one cell.
                ivjAccNameGrid.setSelectedBlankRow(false);
                ivjAccNameGrid.setCustomizeGrid(false);
                ivjAccNameGrid.setRowSelectColor(Color.white);
                ivjAccNameGrid.setRowSelectBorder(false);
                ivjAccNameGrid.setNumberOfRows(1);
                ivjAccNameGrid.setShowHeader(false);

                ivjAccNameGrid.setGridTextColor(Color.white);
                // Cell (0,0) starts as Acc Name in white text; the panel can reach this cell after
                // initialize gives it the grid.
                ivjAccNameGrid.setGridCell(0, 0, "Acc Name");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAccNameGrid;
    }

    public String getAccount() {
        return null;
    }

    /**
	 * Return the AExpandOrderPanel1
	 * 
	 * @return AExpandOrderPanel
	 */
    private AExpandOrderPanel getAExpandOrderPanel1() {
        if (ivjAExpandOrderPanel1 == null) {
            try {
                ivjAExpandOrderPanel1 = new AExpandOrderPanel();
                ivjAExpandOrderPanel1.setName("AExpandOrderPanel1");
                // The panel runs from y 20 to 203, one pixel short of the 204-high screen;
                // resize() uses that bottom edge.
                ivjAExpandOrderPanel1.setBounds(0, 20, 800, 183);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAExpandOrderPanel1;
    }

    // no back key while the panel is in status 2, 3 or 4
    public String getBackKey() {
        // getStatus() is called again for each comparison, and any status other than 2, 3 or 4,
        // such as 0 or 1, gets the base back key.
        if (getAExpandOrderPanel1().getStatus() != 3
                && getAExpandOrderPanel1().getStatus() != 4
                && getAExpandOrderPanel1().getStatus() != 2) {
            return super.getBackKey();
        }
        else {
            return null;
        }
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
        // The panel handles the key first, and the base screen sees it only on a false result;
        // when the panel returns true this method returns false.
        if (getAExpandOrderPanel1().handleKeyPressed(evt) == false) {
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
            setName("AExpandOrderScreen");
            setShowPageControlBar(true);
            setRequestLoseConnect(true);
            // The height is 204, against the panel's bottom edge of 20 + 183 = 203.
            setSize(800, 204);
            setShowTitleBar(true);
            // Switches on the base screen's clipboard option; copyToClipboard below supplies the
            // panel's data for it.
            setShowCopyClipboard(true);
            add(getAExpandOrderPanel1(), getAExpandOrderPanel1().getName());
            // Only the grid is added, not accName, so the visible account name is the grid's cell.
            add(getAccNameGrid(), getAccNameGrid().getName());
        }
        catch (Throwable ivjExc) {
            // The empty handleException drops any Throwable from the steps above, and the title
            // and colour lines below still run.
            handleException(ivjExc);
        }
        setTitle("EXPAND ORDER");
        // Outside the try, so a failure here, such as a null getApplet(), propagates out of the
        // constructor.
        setBackground(this.getApplet().getColorField("BASE1").getBackground());
        setForeground(this.getApplet().getColorField("BASE1").getForeground());
        // The panel gets both the unadded label and the visible grid, and only the panel's
        // foreground is set to FORE4 here.
        getAExpandOrderPanel1().setScreenAccName(getaccName());
        getAExpandOrderPanel1().setTmpAccNameGrid(getAccNameGrid());
        getAExpandOrderPanel1().setForeground(this.getForeground("FORE4"));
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
            AExpandOrderScreen aAExpandOrderScreen = new AExpandOrderScreen();
            frame.add("Center", aAExpandOrderScreen);
            frame.setSize(aAExpandOrderScreen.getSize());
            // Closing the window ends the JVM through System.exit(0).
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets exist only after show(), so the frame then grows by them; insets of 4, 4, 30
            // and 4 turn 800x204 into 808x238 and leave the screen 800x204 inside.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                    frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            // The trace is printed to standard output, while the message line goes to standard
            // error.
            exception.printStackTrace(System.out);
        }
    }

    public void nextPage() {
        // The panel turns the page before the screen copies the number; in the other order the old
        // page would show.
        getAExpandOrderPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getAExpandOrderPanel1().prevPage();
        setPageLabel();
    }

    public void removeMessages() {
        // During a lost connection the panel keeps its data and page; otherwise base messages go
        // first, then the panel's message and contents, then page 1.
        if (MsgManager.getInstance().isLoseConnect() == false) {
            super.removeMessages();
            getAExpandOrderPanel1().resetMessage();
            getAExpandOrderPanel1().clear();
            getAExpandOrderPanel1().setPage(1);
        }
    }

    public void requestFocus() {
        // The panel takes the focus in place of the screen, and super.requestFocus is not called.
        getAExpandOrderPanel1().requestFocus();
    }

    /**
	 * Request again the order in the screen if lose connection
	 */
    public void requestMessageLoseConnect() {
        // The panel's own current order goes back into setOrderObj, so the panel runs its order
        // handling again on the same object, whatever getOrderObj returns.
        getAExpandOrderPanel1().setOrderObj(
                getAExpandOrderPanel1().getOrderObj());
    }

    /**
	 * resize screen to panel size
	 */
    public void resize() {
        int y = getAExpandOrderPanel1().getLocation().y
                + getAExpandOrderPanel1().getSize().height;
        // The height becomes 20 + 183 = 203 with the panel's initial bounds, one less than the
        // starting 204, and the width stays the same.
        this.setSize(getSize().width, y);
    }

    public void setAccount(String account) {
    }

    public void setOrder(Object object) {
        // Anything other than an OrdersConfirmT, null included, is ignored: no page change and no
        // focus request.
        if (object instanceof OrdersConfirmT) {
            getAExpandOrderPanel1().setOrderObj((OrdersConfirmT) object);
            // The requestFocus called next is this class's override, so focus lands in the panel
            // after the page number is updated.
            setPageLabel();
            // set focus to this screen again
            requestFocus();
        }
    }

    /**
	 * in page No. label
	 */
    private void setPageLabel() {
        // Copies the panel's page into the base screen after every page turn, new order or update.
        this.setPage(getAExpandOrderPanel1().getPage());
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
        // The base update runs first, then the page is read from the panel again so notifications
        // keep the number current.
        super.update(o, arg);
        setPageLabel();
    }

    /**
	 * copy all data to the clipboard
	 * 
	 */
    public void copyToClipboard() {
        int row = 7;
        int col = 7;

        // row and col size both the table and the region the panel's data fills, so that data
        // covers all 7 rows and 7 columns from cell (0,0); copyToClipboard on the table then
        // copies the whole grid.
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
        mapTable.addSubTable(getAExpandOrderPanel1().getClipBoardString(),
                0, 0, row, col);
        mapTable.copyToClipboard();
    }

}
