/*
 * Builds a market screen that shows the trades of one security symbol over time: a title label
 * with a symbol input, a transaction bar, a one-row info panel, and a row of side-by-side time
 * panels. initialize builds and adds the children, applies the BASE1 colors and then reads the
 * screen parameters. TablesCount rebuilds the time panels, and the later settings are pushed to
 * each of them. A symbol typed and confirmed with Enter, set from outside, or given as StartSec
 * flows through sendSymbol to the bar, the info panel and every time panel. Paging moves all time
 * panels together, and the page label is read from the first one.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.market.screen.component.TransactionByTimeInfoPanel;
import com.fs.fisweb.market.screen.component.TransactionByTimePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class BTransactionByTimeScreen extends com.fs.fisweb.base.BaseMarketScreen {
    /**
     * Horizontal pixels between neighbouring time panels, added in setTablesCount when each panel
     * after the first is placed.
     */
    private static int PANEL_GAP = 2; // gap

    private java.awt.Label ivjSymbolLabel = null;
    private TextAutoPanel ivjSymbolText = null;
    private TransactionBarPanel ivjTransactionBarPanel = null;
    /**
     * Holds the most recently built time panel. setTablesCount clears it before building each new
     * panel, so after a rebuild it refers to the last one. copyToClipboard, paint and resize use
     * it as the template for row count, column layout and height.
     */
    private TransactionByTimePanel ivjTransactionByTimePanel = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * One entry per time panel, sized by tablesCount when the getter first creates it. Entry 0 is
     * filled by initialize and every entry is refilled by setTablesCount.
     */
    private TransactionByTimePanel[] TransactionByTimePanelList = null;
    private String startSec = null;
    /**
     * Default number of time panels, which the TablesCount screen parameter can replace.
     */
    private int tablesCount = 3;
    private boolean showInput = true;

    private boolean showSectorView = false;
    private TransactionByTimeInfoPanel ivjTransactionByTimeInfoPanel1 = null;
    public boolean ShowColorSameDOS;

    /**
     * Forwards only key presses that come from the symbol input; released and typed events are
     * ignored.
     */
    class IvjEventHandler implements java.awt.event.KeyListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == BTransactionByTimeScreen.this.getSymbolText()) {
                connEtoC1(e);
            }
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }

    public BTransactionByTimeScreen() {
        this.initialize();
    }

    /**
     * @param owner com.fs.fisweb.applet.MainApplet
     */
    public BTransactionByTimeScreen(com.fs.fisweb.applet.MainApplet owner) {
        super(owner);
        this.initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public BTransactionByTimeScreen(java.awt.LayoutManager layout) {
        super(layout);
    }

    /**
     * Wraps the key handler so that any Throwable it raises is printed by handleException instead
     * of leaving the event dispatch.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            this.symbolText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            this.handleException(ivjExc);
        }
    }

    /**
     * copy to Clipboard
     */
    public void copyToClipboard() {
        // Builds one clipboard grid from three stacked parts. It is one row for the bar, one row
        // for the info panel, and the rows of the time panels plus one. With the default four
        // column settings and three tables, the time part spans 4 * 3 = 12 columns.
        int row = 1;
        int col = this.getTransactionBarPanel().getNumberOfColumns();
        int row_total = 1;
        int col_total = this.getTransactionByTimeInfoPanel1().getNumberOfColumns();
        int row_tran = this.getTransactionByTimePanel().getNumberOfRows() + 1;
        int col_tran = this.getTransactionByTimePanel().getColumnSettings().length * tablesCount;
        
        ClipboardMapTable mapTable = null;
        // The grid is as wide as the widest of the three parts. The three branches together cover
        // every ordering, so one of them always allocates the table.
        if (col >= col_total && col >= col_tran) {
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col);
        }
        else if (col_total >= col && col_total >= col_tran) {
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col_total);
        }
        else if (col_tran >= col && col_tran >= col_total) {
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col_tran);
        }
        
        mapTable.addSubTable(this.getTransactionBarPanel().getClipboardString(), 0, 0, row, col);
        mapTable.addSubTable(this.getTransactionByTimeInfoPanel1().getClipboardString(), 1, 0, row + row_total, col_total);

        // Each time panel's text is placed side by side, offset by i times the column count of one
        // panel. For example, with four columns the panels start at columns 0, 4 and 8.
        for (int i = 0; i < tablesCount; i++) {
            mapTable.addSubTable(this.getTransactionByTimePanelList()[i].getClipboardString(), 2,
                i * this.getTransactionByTimePanel().getColumnSettings().length, row + row_total + row_tran, col_tran);
        }
        
        mapTable.copyToClipboard();
    }

    public java.lang.String getAccount() {
        return null;
    }

    public int getPage() {
        // The page number is taken from the first time panel alone; the others are paged in step
        // with it by nextPage and prevPage.
        return ((this.getTransactionByTimePanelList()[0].getPageNumber()));
    }

    public java.lang.String getSecSymbol() {
        return null;
    }

    /**
     * Gets the startSec property (java.lang.String) value.
     *
     * @return The startSec property value.
     * @see #setStartSec
     */
    private java.lang.String getStartSec() {
        return startSec;
    }

    public java.lang.String getSymbol() {
        return (this.getSymbolText().getText());
    }

    /**
     * Return the SymbolLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label getSymbolLabel() {
        // Lazily creates the title label on first use. The later setFont call replaces the dialog
        // font with the one from the screen parameters.
        if (ivjSymbolLabel == null) {
            try {
                ivjSymbolLabel = new java.awt.Label();
                ivjSymbolLabel.setName("SymbolLabel");
                ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjSymbolLabel.setText(" TRANSACTION BY TIME :");
                ivjSymbolLabel.setBounds(0, 0, 147, 23);
                ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            }
            catch (java.lang.Throwable ivjExc) {
                this.handleException(ivjExc);
            }
        }
        return ivjSymbolLabel;
    }

    /**
     * Return the SymbolText property value.
     *
     * @return com.fs.fisweb.market.screen.component.TextAutoPanel
     */
    private TextAutoPanel getSymbolText() {
        if (ivjSymbolText == null) {
            try {
                ivjSymbolText = new TextAutoPanel();
                ivjSymbolText.setName("SymbolText");
                // The input sits just right of the title label, whose bounds end at x = 147.
                ivjSymbolText.setHotKeyType(1);
                ivjSymbolText.setBounds(152, 2, 80, 20);
                ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
            }
            catch (java.lang.Throwable ivjExc) {
                this.handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    public int getTablesCount() {
        return tablesCount;
    }

    public int getTotalPage() {
        return ((this.getTransactionByTimePanelList()[0].getPageCount()));
    }

    public java.lang.String getTrader() {
        return null;
    }

    /**
     * Return the TransactionBarPanel property value.
     *
     * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
     */
    private TransactionBarPanel getTransactionBarPanel() {
        // Lazily creates the bar panel at the top right of the header row, starting with an empty
        // symbol.
        if (ivjTransactionBarPanel == null) {
            try {
                ivjTransactionBarPanel = new TransactionBarPanel();
                ivjTransactionBarPanel.setName("TransactionBarPanel");
                ivjTransactionBarPanel.setSecSymbol("");
                ivjTransactionBarPanel.setBounds(245, 0, 344, 22);
            }
            catch (java.lang.Throwable ivjExc) {
                this.handleException(ivjExc);
            }
        }
        return ivjTransactionBarPanel;
    }

    /**
     * Return the TransactionByTimeInfoPanel1 property value.
     *
     * @return com.fs.fisweb.market.screen.component.TransactionByTimeInfoPanel
     */
    private TransactionByTimeInfoPanel getTransactionByTimeInfoPanel1() {
        if (ivjTransactionByTimeInfoPanel1 == null) {
            try {
                ivjTransactionByTimeInfoPanel1 = new TransactionByTimeInfoPanel();
                ivjTransactionByTimeInfoPanel1.setName("TransactionByTimeInfoPanel1");

                ivjTransactionByTimeInfoPanel1.setLocation(0, 23);
                // The info panel is made exactly one grid row tall, so it shows a single line
                // below the header.
                ivjTransactionByTimeInfoPanel1.setSize(ivjTransactionByTimeInfoPanel1.getSize().width,
                    ivjTransactionByTimeInfoPanel1.getTransactionByTimeInfoGrid().getRowHeight());
            }
            catch (java.lang.Throwable ivjExc) {
                this.handleException(ivjExc);
            }
        }
        return ivjTransactionByTimeInfoPanel1;
    }

    /**
     * Return the TransactionByTimePanel property value.
     *
     * @return com.fs.fisweb.market.screen.component.TransactionByTimePanel
     */
    private TransactionByTimePanel getTransactionByTimePanel() {
        // Each call after the field has been cleared builds a fresh panel, which setTablesCount
        // relies on to create one panel per table. Every new panel starts at (0, 44) with five
        // rows, four columns, and request sending off.
        if (ivjTransactionByTimePanel == null) {
            try {
                ivjTransactionByTimePanel = new TransactionByTimePanel();
                ivjTransactionByTimePanel.setName("TransactionByTimePanel");

                String[] columnSettings = {"Volume,98,R", "Price,77,R", "ExecuteTime,75,C",
                    "Blank,7"};
                ivjTransactionByTimePanel.setColumnSettings(columnSettings);
                ivjTransactionByTimePanel.setColumnSettingDefault(columnSettings);

                ivjTransactionByTimePanel.setSecSymbol("");
                ivjTransactionByTimePanel.setLocation(0, 44);
                ivjTransactionByTimePanel.setSendRequestMessage(false);
                ivjTransactionByTimePanel.setNumberOfRows(5);
            }
            catch (java.lang.Throwable ivjExc) {
                this.handleException(ivjExc);
            }
        }
        return ivjTransactionByTimePanel;
    }

    /**
     * Return the TransactionByTimePanelList property value.
     *
     * @return the array of TransactionByTimePanel
     */
    private TransactionByTimePanel[] getTransactionByTimePanelList() {
        if (TransactionByTimePanelList == null) {
            // The array length is fixed at creation. setTablesCount assigns the new count before
            // clearing the array, so the array rebuilt here matches that count.
            TransactionByTimePanelList = new TransactionByTimePanel[this.getTablesCount()];
        }
        return TransactionByTimePanelList;
    }

    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    private void initConnections() throws java.lang.Exception {
        // Only the symbol input gets a listener; Enter there triggers sendSymbol through
        // symbolText_KeyPressed.
        this.getSymbolText().addKeyListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            this.setName("BTransactionByTimeScreen");
            this.setShowPageControlBar(true);
            this.setShowCopyClipboard(true);
            this.setSize(800, 196);
            this.setShowTitleBar(true);
            this.setShowAllPage(false);

            // The first time panel is added here, but manageParameter later removes it through
            // setTablesCount and adds a fresh set.
            this.add(this.getTransactionBarPanel(), this.getTransactionBarPanel().getName());
            this.add(this.getTransactionByTimePanel(), this.getTransactionByTimePanel().getName());
            this.add(this.getSymbolLabel(), this.getSymbolLabel().getName());
            this.add(this.getSymbolText(), this.getSymbolText().getName());
            this.add(this.getTransactionByTimeInfoPanel1(),
                this.getTransactionByTimeInfoPanel1().getName());
            this.initConnections();
        }
        catch (java.lang.Throwable ivjExc) {
            this.handleException(ivjExc);
        }
        // Colors
        setBackground(this.getApplet().getColorField("BASE1").getBackground());
        setForeground(Color.lightGray);
        this.getPageLabel().setForeground(this.getApplet().getColorField("BASE1").getForeground());
        this.getSymbolLabel().setBackground(
            this.getApplet().getColorField("BASE1").getBackground());
        this.getSymbolLabel().setForeground(
            this.getApplet().getColorField("BASE1").getForeground());

        // Puts the initial panel into slot 0 so that setTablesCount can find it and remove it from
        // the screen.
        this.getTransactionByTimePanelList()[0] = this.getTransactionByTimePanel();

        try {
            // Must run after the children exist, because each setter below works on the symbol
            // input, the bar or the time panels.
            manageParameter();
        }
        catch (Exception e) {
            IFisSystem.println("ERROR " + e);
            e.printStackTrace();
        }
    }

    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public boolean isShowSectorView() {
        return showSectorView;
    }

    /**
     * Starts the application.
     *
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            BTransactionByTimeScreen aBTransactionByTimeScreen = new BTransactionByTimeScreen();
            frame.add("Center", aBTransactionByTimeScreen);
            frame.setSize(aBTransactionByTimeScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err
                .println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameter() {
        // TablesCount is applied first. setShowColorSameDOS walks getTablesCount() entries of the
        // list and needs each of them filled by the rebuild.
        setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount",
            getTablesCount()));

        // setting showInput
        setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
        // setting startSec
        setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        // setting showSectorView parameter
        setShowSectorView(Parameter.getParameterBoolean(getPropertiesScreen(), "showSectorView",
            true));
        this.setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(),
            "ShowColorSameDOS", isShowColorSameDOS()));
    }

    public void nextPage() {
        // All time panels page together, and the label is then refreshed from panel 0.
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            this.getTransactionByTimePanelList()[i].nextPage();
        }
        setPageLabel();
    }

    public void paint(java.awt.Graphics g) {
        // Draws a one-pixel vertical separator just left of each time panel after the first. Its
        // length is the height of the last-built panel.
        g.setColor(this.getBackground("TITLE5"));
        // Draw lines
        for (int i = 1; i < this.getTablesCount(); i++) {
            Point p = this.getTransactionByTimePanelList()[i].getLocation();
            g.drawLine(p.x - 1, p.y, p.x - 1, p.y + this.getTransactionByTimePanel().getSize().height);
        }

    }

    public void prevPage() {
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            this.getTransactionByTimePanelList()[i].prevPage();
        }
        setPageLabel();
    }

    public void removeMessages() {
        // Clears the symbol from the input and from every child, so no panel keeps showing the old
        // security.
        super.removeMessages();
        this.getSymbolText().setText("");
        this.getTransactionBarPanel().setSecSymbol(null);
        this.getTransactionByTimeInfoPanel1().setSecSymbol(null);
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            this.getTransactionByTimePanelList()[i].setSecSymbol(null);
        }

    }

    public void requestFocus() {
        // Focus is taken only when input is shown. Selecting characters 0 to 10 marks the whole
        // short symbol, so typing replaces it.
        if (this.isShowInput()) {
            this.getSymbolText().requestFocus();
            this.getSymbolText().setSelectionStart(0);
            this.getSymbolText().setSelectionEnd(10);
        }
    }

    public void resize() {
        // The screen height is fitted to the bottom edge of the last-built time panel; the width
        // is kept.
        this.setSize(getSize().width, this.getTransactionByTimePanel().getLocation().y
            + this.getTransactionByTimePanel().getSize().height);
    }

    public void sendBoard(char board) {
        // Uses the text currently in the input as the symbol. The board character goes only to the
        // time panels, and the info panel is left unchanged.
        this.getTransactionBarPanel().setSecSymbol(this.getSymbolText().getText());
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            this.getTransactionByTimePanelList()[i].setSecSymbol(this.getSymbolText().getText());
            this.getTransactionByTimePanelList()[i].setBoard(board);
        }
    }

    private void sendSymbol(String symbol) {
        // The input is rewritten only when Compare.symbolEquals reports a different symbol. A new
        // symbol is trimmed and upper-cased, for example " abc " becomes "ABC", while null clears
        // the field.
        if (Compare.symbolEquals(this.getSymbolText().getText(), symbol) == false) {
            if (symbol != null) {
                this.getSymbolText().setText(symbol.trim().toUpperCase());
            }
            else {
                this.getSymbolText().setText(null);
            }
        }

        this.getTransactionBarPanel().setSecSymbol(this.getSymbolText().getText());

        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            // Each time panel's sequence counter is reset to 0 before the new symbol is set, so
            // the panel starts from the beginning for that security.
            this.getTransactionByTimePanelList()[i].setConsequenceNumber(0);
            this.getTransactionByTimePanelList()[i].setSecSymbol(this.getSymbolText().getText());
        }

        this.getTransactionByTimeInfoPanel1().setSecSymbol(this.getSymbolText().getText());
        this.requestFocus();
    }

    public void setAccount(java.lang.String acc) {
    }

    public void setOrder(Object ord) {
    }

    protected void setOtherType(String otherType) {
        // The text is split on '|' and the first field is taken as the symbol. The full unsplit
        // string is still passed to every child.
        String[] msgFields = FieldsList.list(otherType, '|');
        this.getSymbolText().setText(msgFields[0]);
        this.getTransactionBarPanel().setOtherType(otherType);

        this.getTransactionByTimeInfoPanel1().setOtherType(otherType);
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            this.getTransactionByTimePanelList()[i].setOtherType(otherType);
        }
    }

    private void setPageLabel() {
        // The page number and page count both come from panel 0, the same source as getPage and
        // getTotalPage.
        setPage(this.getTransactionByTimePanelList()[0].getPageNumber());
        setAllPage(this.getTransactionByTimePanelList()[0].getPageCount());
    }

    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
        // Walks getTablesCount() entries, so the list must already hold that many built panels.
        for(int i = 0; i < this.getTablesCount(); i++){
            getTransactionByTimePanelList()[i].setShowColorSameDOS(ShowColorSameDOS);
        }
    }

    /**
     * Sets the showInput property (boolean) value.
     *
     * @param newShowInput The new value for the property.
     * @see #isShowInput
     */
    public void setShowInput(boolean newShowInput) {
        this.getSymbolText().setBackground(this.getApplet().getColorField("BASE1").getBackground());
        this.getSymbolText().setForeground(this.getApplet().getColorField("BASE1").getForeground());
        showInput = newShowInput;
        // The colors above are applied on every call, and the field's enabled state follows the
        // flag.
        if (newShowInput) {
            this.getSymbolText().setEnabled(true);
            return;
        }
        // Reached only when input is turned off, in which case the symbol field is disabled.
        showInput = newShowInput;
        if (this.getSymbolText() != null) {
            this.getSymbolText().setEnabled(showInput);
        }
    }

    /**
     * Sets the sector view flag on the transaction bar.
     *
     * @param newShowSectorView The new value for the property.
     * @see #isShowSectorView
     */
    public void setShowSectorView(boolean newShowSectorView) {
        showSectorView = newShowSectorView;
        // The flag is stored here and also handed to the bar, which is the only child that uses
        // it.
        if (this.getTransactionBarPanel() != null) {
            this.getTransactionBarPanel().setSectorView(newShowSectorView);
        }
    }

    /**
     * Sets the startSec property (java.lang.String) value.
     *
     * @param newStartSec The new value for the property.
     * @see #getStartSec
     */
    private void setStartSec(java.lang.String newStartSec) {
        // The compare is by reference, so an equal but distinct string still counts as a change.
        if (startSec == newStartSec) {
            return;
        }
        startSec = newStartSec;
        // The start symbol is shown and sent only when the input is enabled; otherwise it is just
        // stored.
        if (this.isShowInput()) {
            this.getSymbolText().setText(startSec);
            this.sendSymbol(startSec);
        }
    }

    public void setSymbol(String s) {
        // The market status is changed for the symbol before it is passed to the panels.
        MsgManager.getInstance().changeMarketStatus(s);
        this.sendSymbol(s);
    }

    /**
     * Sets the tablesCount property (int) value.
     *
     * @param newTablesCount The new value for the property.
     * @see #getTablesCount
     */
    private void setTablesCount(int newTablesCount) {
        // The count is stored before the list is cleared, so the getter later creates an array of
        // the new size.
        tablesCount = newTablesCount;
        
        if (getTransactionByTimePanelList() != null) {
            if (getTransactionByTimePanelList().length > 0) {
                // Every existing panel is taken off the screen so that only the rebuilt set
                // remains.
                for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
                    if (getTransactionByTimePanelList()[i] != null) {
                        remove(getTransactionByTimePanelList()[i]);
                    }
                }
            }
        }
        
        setTransactionByTimePanelList(null);
        
        int x = -1;
        for(int i = 0; i < tablesCount; i++){
            // Clearing the field makes the getter build a brand-new panel for slot i.
            ivjTransactionByTimePanel = null;
            // Only the last panel is allowed to send request messages; the others keep the false
            // set when each was built.
            if(i == tablesCount - 1){
                getTransactionByTimePanel().setSendRequestMessage(true);
                }
            // The index is appended to the default name, for example "TransactionByTimePanel2", so
            // each added component gets its own name.
            getTransactionByTimePanel().setName(getTransactionByTimePanel().getName() + i);

            add(getTransactionByTimePanel(), getTransactionByTimePanel().getName());

            // The first panel keeps its built-in x, and each later one is shifted by one panel
            // width plus PANEL_GAP. With width w and a start of 0, the panels sit at 0, w + 2 and
            // 2w + 4.
            if (x == -1) {
                x = getTransactionByTimePanel().getLocation().x;
            }
            else {
                x = x + getTransactionByTimePanel().getSize().width + PANEL_GAP;
            }

            getTransactionByTimePanel().setLocation(x, getTransactionByTimePanel().getLocation().y);
            
            getTransactionByTimePanelList()[i] = getTransactionByTimePanel();
        }

        // Moves x from the last panel's left edge to its right edge, giving the total width the
        // panels need.
        if (tablesCount > 0) {
            x = x + getTransactionByTimePanel().getSize().width;
        }

        // The screen is only widened to fit the panels, never narrowed.
        if (getSize().width < x) {
            setSize(x, getSize().height);
        }
    }

    public void setTrader(java.lang.String t) {
    }

    /**
     * Sets the TransactionByTimePanelList property value.
     *
     * @param newTransactionByTimePanelList The new value for the property.
     * @see #getTransactionByTimePanelList
     */
    private void setTransactionByTimePanelList(TransactionByTimePanel[] newTransactionByTimePanelList) {
        TransactionByTimePanelList = newTransactionByTimePanelList;
    }

    public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Ignores keys until the panel list exists; Enter sends whatever text the input holds.
        if (this.getTransactionByTimePanelList() == null) {
            return;
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            sendSymbol(this.getSymbolText().getText());
        }
    }

    public void update(Observable o, Object obj) {
        // Refreshes the page label after the base class handles each update, since the page count
        // may change when data arrives.
        super.update(o, obj);
        this.setPageLabel();
    }

    /**
     * update
     */
    public void updateScreen() {
        this.setPageLabel();
    }
}
