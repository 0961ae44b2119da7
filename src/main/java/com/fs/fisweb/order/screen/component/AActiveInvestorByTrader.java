/*
 * Lets a trader enter an A/O code and a Yes/No expand choice, sends a paged AT5 request for the
 * investors under that A/O, and shows the RT5 reply as one detail row per investor plus a single
 * totals row. Key handlers on the A/O field and the expand choice call submitData. submitData
 * stores the A/O and the expand flag, then calls setPageNumber, the only place in this class that
 * builds an AT5 and passes it to changeMessage(0, ...). update parses each reply and either shows
 * an error and moves focus on a non-99 return code, or fills both grids column by column from the
 * column list. The fields ao_Id, expand, invalidTrd, zoom and RequestByFilter carry state between
 * key presses and replies, and update relies on the DPCompare that initScreenVariable creates.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.order.data.ActiveInvestorByTrader;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.msg.order_web.AT5;
import com.fs.fisweb.order.msg.order_web.RT5;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class AActiveInvestorByTrader extends BaseOrderPanel implements ColumnSelectable {

    private final static int GAP = 5;

    /**
     * These components are built lazily by their getters; read them through getaoPanel,
     * getYesNoPanel1, getdetailGrid and gettotalGrid, which create them on first use.
     */
    private TextFieldPanel ivjaoPanel = null;
    private YesNoPanel ivjYesNoPanel1 = null;
    private ScsGrid ivjdetailGrid = null;
    private ScsGrid ivjtotalGrid = null;

    /**
     * Sent as the page size in each AT5 request; it stays 0 until setRowsCount copies rowsCount
     * into it, which manageParameters does during initScreenVariable.
     */
    private int itemPerPage = 0;

    // State Data---------------------------------------------------------------
    private int rowsCount = 5;
    /**
     * A single space, not an empty string, marks that no A/O is active; Enter on an empty field
     * resets it to this value. aoPanel_KeyPressed and submitData compare the typed text against it
     * to tell a repeat request from a new one.
     */
    private String ao_Id = " ";
    /**
     * First character of the chosen expand item, 'Y' or 'N'; for a repeated A/O,
     * aoPanel_KeyPressed resubmits only when the current choice's first character differs from
     * this.
     */
    private char expand = 'N';

    /**
     * Never below 1, because setPageNumber raises smaller values to 1; pageCount is taken from the
     * reply's last page and bounds nextPage.
     */
    private int pageNumber = 1;
    private int pageCount = 0;

    /**
     * Created in initScreenVariable from the screen schema; update sets its text and colour before
     * writing each detail cell.
     */
    private DPCompare compare;
    /**
     * Each entry is name,width,alignment; the names are the same column types update tests for
     * (Account, Name, BuyValue, SellValue, TotalValues, Net, A/O), and the last unnamed entry
     * matches none of them, so its column stays blank.
     */
    private String[] columnSettings = {
        "Account,90,L",
        "Name,250,L",
        "BuyValue,100,R",
        "SellValue,100,R",
        "TotalValues,100,R",
        "Net,100,R",
        "A/O,40,R",
        ",3,C"
    };
    /**
     * Holds the detail grid at index 0 and the totals grid at index 1; initialize fills it and
     * getListGridToSetting returns it.
     */
    private ScsGrid[] listDetailGrid;
    /**
     * One instance serves both the A/O field and the expand choice.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Holds the choice selected when the expand panel is built, which is 'N - No' at index 1.
     */
    private Object oldSelectedItem = null;
    /**
     * -1 means no style; manageParameters applies a header effect to the detail grid only for any
     * other value.
     */
    private int winStyle = -1;
    private Label ivjcontrolLabel = null;
    private Label ivjErrorMsgLabel = null;
    /**
     * Set by update: false after a successful reply, or after an error reply with zero rows and a
     * valid A/O; true otherwise. Read by aoPanel_KeyPressed and submitData.
     */
    private boolean invalidTrd = false;
    /**
     * When set and the same A/O is submitted again, submitData turns it off; if invalidTrd also
     * holds, nothing is sent.
     */
    private boolean zoom = false;
    /**
     * Set when a request starts from entering a new A/O or from Up/Down on the expand choice;
     * update moves focus to the expand choice for that reply and then clears the flag.
     */
    private boolean RequestByFilter;
    /**
     * Filled in initScreenVariable: the default shares the columnSettings array, while the
     * all-columns list is an element-by-element copy, so a later setColumnSettings call replaces
     * columnSettings without changing either of these.
     */
    private String[] columnSettingAll;
    private String[] columnSettingDefault;

    /**
     * A single key listener on both inputs; it dispatches key presses by event source to the
     * matching handler and does nothing for key release or key typed events.
     */
    class IvjEventHandler implements java.awt.event.KeyListener {

        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == AActiveInvestorByTrader.this.getaoPanel()) {
                connEtoC2(e);
            }
            if (e.getSource() == AActiveInvestorByTrader.this.getYesNoPanel1()) {
                connEtoC3(e);
            }
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }

    /**
     * AActiveInvestorByTrader constructor.
     */
    public AActiveInvestorByTrader() {
        super();
        // Builds and wires the components only; parameters, colours and DPCompare are set up later
        // by initScreenVariable.
        initialize();
    }

    /**
     * Enter has three outcomes. An empty field resets ao_Id and clears the grids without sending.
     * The same A/O as before resubmits if invalidTrd is set, or otherwise only when the expand
     * choice changed, and then focuses the expand choice. A different A/O sets RequestByFilter and
     * submits.
     */
    public void aoPanel_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            // Tab is consumed so AWT focus traversal does not act on it; it then falls through to
            // the arrow cases and moves focus to the expand choice.
            case KeyEvent.VK_TAB:
                keyEvent.consume();
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                getYesNoPanel1().requestFocus();
                break;
            case KeyEvent.VK_ENTER:
                if (getaoPanel().getInputText().trim().equalsIgnoreCase("")) {
                    ao_Id = " ";
                    getErrorMsgLabel().setText("");
                    clear();
                    getaoPanel().requestFocus();
                } else if (ao_Id.equals(getaoPanel().getInputText())) {
                    if (isInvalidTrd()) {
                        submitData();
                    } else {
                        // For example, with expand 'N' and the choice now "Y - Yes", 'Y' differs,
                        // so a new request goes out with the new flag.
                        if (expand != getYesNoPanel1().getSelectedChoice().charAt(0)) {
                            submitData();
                        }
                        getYesNoPanel1().requestFocus();
                    }
                } else {
                    RequestByFilter = true;
                    submitData();
                }
                break;
        }
    }

    /**
     * Returns true for every request ID and message; checkRequestMessage below does the same.
     */
    protected boolean checkCancelMessage(int requestID, MessageBase message) {
        return true;

    }

    protected boolean checkRequestMessage(int requestID, MessageBase message) {
        return true;

    }
    /**
     * Method to Clear Sceen Display.
     */

    public void clear() {
        // Repaint is turned off while every cell of both grids is set to null, and turned back on
        // afterwards, even after an exception. A caller that turned repaint off before calling
        // clear therefore gets it back on when clear returns.
        setRepaint(false);
        try {
            for (int x = 0; x < getdetailGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < getdetailGrid().getNumberOfColumns(); y++) {
                    getdetailGrid().setGridCell(x, y, null);
                }
            }
            for (int x = 0; x < gettotalGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < gettotalGrid().getNumberOfColumns(); y++) {
                    gettotalGrid().setGridCell(x, y, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in AActiveInvestorByTrader : clear");
        }
        setRepaint(true);
        // Also blanks the error label, so update writes any error text only after calling clear.
        getErrorMsgLabel().setText("");
    }

    /**
     * connEtoC2:  (aoPanel.keyPressed(java.awt.event.KeyEvent) --> AActiveInvestorByTrader.aoPanel_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     *
     * @param arg1 java.awt.event.KeyEvent
     */

    private void connEtoC2(java.awt.event.KeyEvent arg1) {
        // Any Throwable from the handler goes to handleException, whose body is empty, so a
        // failing key handler is discarded without output.
        try {
            this.aoPanel_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3:  (YesNoPanel1.keyPressed(java.awt.event.KeyEvent) --> AActiveInvestorByTrader.yesNoPanel1_KeyPressed1(Ljava.awt.event.KeyEvent;)V)
     *
     * @param arg1 java.awt.event.KeyEvent
     */

    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        // Routes expand-choice key presses the same way, and any Throwable is dropped by the empty
        // handleException.
        try {
            this.yesNoPanel1_KeyPressed1(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     *
     * @param aoNumber java.lang.String
     * @param expand char
     */
    private AT5 generateAT5(String aoNumber, char expand) {
        // Fills the request with market flag 'S', the given A/O and expand flag, the current
        // pageNumber, itemPerPage as the page size, and the logged-in user's ID as trader ID.
        AT5 at5 = new AT5(getOrderScreen());
        at5.setMktFlag('S');
        at5.setAo_ID(aoNumber);
        at5.setExpandFlag(expand);
        at5.setPage(getPageNumber());
        at5.setItemPerPage(getItemPerPage());
        at5.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        at5.setRequest();
        return at5;
    }

    /**
     * Gets the ao_Id property (java.lang.String) value.
     *
     * @return The ao_Id property value.
     * @see #setAo_Id
     */
    public String getAo_Id() {
        return ao_Id;
    }

    /**
     * Return the aoPanel property value.
     *
     * @return com.fs.fisweb.base.screen.component.TextFieldPanel
     */
    private TextFieldPanel getaoPanel() {
        // Created on the first call; later calls return the same panel. Input is capped at 4
        // characters and upper case is switched on.
        if (ivjaoPanel == null) {
            try {
                ivjaoPanel = new TextFieldPanel();
                ivjaoPanel.setName("aoPanel");
                ivjaoPanel.setInputText("");
                ivjaoPanel.setBackground(Color.gray);
                ivjaoPanel.setFont(new Font("Dialog", Font.BOLD, 12));
                // Initial position along the bottom bar; resize moves it to sit under the totals
                // grid.
                ivjaoPanel.setBounds(6, 461, 139, 23);
                ivjaoPanel.setTypeText(4);
                ivjaoPanel.setMaxLength(4);
                ivjaoPanel.setUpperCase(true);
                ivjaoPanel.setDisplayedText("ENTER A/O   ");
                ivjaoPanel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaoPanel;
    }

    public String[][] getClipBoardString() {

        // The result has two more rows than the detail grid. The detail strings are copied first;
        // after the loop, i equals detailStr.length, so the first totals row lands in the next
        // free row.
        int row = getdetailGrid().getNumberOfRows() + 2;
        String str[][] = new String[row][getdetailGrid().getNumberOfColumns()];
        String[][] detailStr = getdetailGrid().getGridString(true);
        int i = 0;
        for (i = 0; i < detailStr.length; i++) {
            System.arraycopy(detailStr[i], 0, str[i], 0, getdetailGrid().getNumberOfColumns());
        }
        System.arraycopy(gettotalGrid().getGridString(false)[0], 0, str[i], 0, gettotalGrid().getNumberOfColumns());
        return str;
    }

    public java.lang.String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public java.lang.String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    /**
     * Gets the columnSettings property (java.lang.String[]) value.
     *
     * @return The columnSettings property value.
     * @see #setColumnSettings
     */
    public String[] getColumnSettings() {
        return columnSettings;
    }

    /**
     * Return the controlLabel property value.
     *
     * @return java.awt.Label
     */
    private Label getcontrolLabel() {
        if (ivjcontrolLabel == null) {
            try {
                ivjcontrolLabel = new Label();
                ivjcontrolLabel.setName("controlLabel");
                ivjcontrolLabel.setText("");
                ivjcontrolLabel.setBackground(Color.gray);
                ivjcontrolLabel.setBounds(-1, 458, 800, 25);
                ivjcontrolLabel.setForeground(Color.black);
                ivjcontrolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcontrolLabel;
    }

    /**
     * Gets the defaultColumnSetting property (java.lang.String[]) value.
     *
     * @return The defaultColumnSetting property value.
     * @see #setDefaultColumnSetting
     */
    public String[] getDefaultColumnSetting() {
        // Returns the current columnSettings, which differ from columnSettingDefault once
        // setColumnSettings has replaced them.
        return getColumnSettings();
    }

    /**
     * Return the detailGrid property value.
     *
     * @return ScsGrid
     */
    private ScsGrid getdetailGrid() {
        // These header names and widths only set up the initial grid; resize and the column list
        // decide what each column shows at run time. The grid is disabled, so it takes no input.
        if (ivjdetailGrid == null) {
            try {
                ivjdetailGrid = new ScsGrid();
                ivjdetailGrid.setName("detailGrid");
                String detailColumnSettings[] = {
                    " ACCOUNT|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "NAME|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
                    "A/O|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
                    "BUY VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "SELL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "TOTAL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "NET|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH"
                };
                ivjdetailGrid.setColumnSettings(detailColumnSettings);
                ivjdetailGrid.setForceChangeFont(true);
                ivjdetailGrid.setHeaderColor(Color.white);
                ivjdetailGrid.setBorderEffect(-1);
                ivjdetailGrid.setLocation(0, 4);
                ivjdetailGrid.setHeaderBackground(Color.blue);
                ivjdetailGrid.setHeaderHeight(23);
                ivjdetailGrid.setBackground(Color.black);
                // Replaced by setRowsCount, which manageParameters calls with the RowsCount
                // property (default 5).
                ivjdetailGrid.setNumberOfRows(18);
                ivjdetailGrid.setRowHeight(23);
                ivjdetailGrid.setGridTextColor(Color.white);
                ivjdetailGrid.setShowHeader(true);
                ivjdetailGrid.setEnabled(false);
                ivjdetailGrid.setGridTextFontAutoResize(false);
                ivjdetailGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjdetailGrid;
    }

    /**
     * Return the ErrorMsgLabel property value.
     *
     * @return java.awt.Label
     */
    private Label getErrorMsgLabel() {
        // Sits at the right end of the bottom bar; update writes the reply error text here.
        if (ivjErrorMsgLabel == null) {
            try {
                ivjErrorMsgLabel = new Label();
                ivjErrorMsgLabel.setName("ErrorMsgLabel");
                ivjErrorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjErrorMsgLabel.setText("");
                ivjErrorMsgLabel.setBounds(486, 462, 297, 23);
                ivjErrorMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjErrorMsgLabel;
    }

    /**
     * Gets the expand property (char) value.
     *
     * @return The expand property value.
     * @see #setExpand
     */
    public char getExpand() {
        return expand;
    }

    /**
     * Returns null; the grids used for column setup come from getListGridToSetting instead.
     */
    public ScsGrid getGridToSetting() {
        return null;
    }

    /**
     * Gets the itemPerPage property (int) value.
     *
     * @return The itemPerPage property value.
     * @see #setItemPerPage
     */
    public int getItemPerPage() {
        return itemPerPage;
    }

    /**
     * Gets the listDetailGrid property (com.torrenix.awt.ScsGrid[]) value.
     *
     * @return The listDetailGrid property value.
     * @see #setListDetailGrid
     */
    public ScsGrid[] getListDetailGrid() {
        return listDetailGrid;
    }

    public com.torrenix.awt.ScsGrid[] getListGridToSetting() {
        return getListDetailGrid();
    }

    /**
     * Gets the pageCount property (int) value.
     *
     * @return The pageCount property value.
     * @see #setPageCount
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Gets the pageNumber property (int) value.
     *
     * @return The pageNumber property value.
     * @see #setPageNumber
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Gets the rowsCount property (int) value.
     *
     * @return The rowsCount property value.
     * @see #setRowsCount
     */
    public int getRowsCount() {
        return rowsCount;
    }

    /**
     * Return the totalGrid property value.
     *
     * @return ScsGrid
     */
    private ScsGrid gettotalGrid() {
        // A single headerless row holding the totals, with key movement and cell selection off.
        // resize replaces its column settings with columnSettings so its columns follow the detail
        // layout.
        if (ivjtotalGrid == null) {
            try {
                ivjtotalGrid = new ScsGrid();
                ivjtotalGrid.setName("totalGrid");
                ivjtotalGrid.setLineColor(Color.white);
                String totalColumnSettings[] = {
                    "TOTAL|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
                    "|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
                    "BUY VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "SELL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "TOTAL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "NET|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH"

                };
                ivjtotalGrid.setColumnSettings(totalColumnSettings);
                ivjtotalGrid.setForceChangeFont(true);
                ivjtotalGrid.setBorderEffect(-1);
                ivjtotalGrid.setRowSelectBorderColor(Color.black);
                // Initial position only; resize places it directly below the detail grid.
                ivjtotalGrid.setLocation(0, 437);
                ivjtotalGrid.setCellSelectBorder(Color.white);
                ivjtotalGrid.setHeaderHeight(23);
                ivjtotalGrid.setBackground(new Color(138, 0, 149));
                ivjtotalGrid.setRowSelectBorder(false);
                ivjtotalGrid.setNumberOfRows(1);
                ivjtotalGrid.setKeyMove(false);
                ivjtotalGrid.setCellSelection(false);
                ivjtotalGrid.setRowHeight(23);
                ivjtotalGrid.setGridTextColor(Color.pink);
                ivjtotalGrid.setShowHeader(false);
                ivjtotalGrid.setEnabled(true);
                ivjtotalGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtotalGrid;
    }

    /**
     * Gets the winStyle property (int) value.
     *
     * @return The winStyle property value.
     * @see #setWinStyle
     */
    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Return the YesNoPanel1 property value.
     *
     * @return com.fs.fisweb.base.screen.component.YesNoPanel
     */
    private YesNoPanel getYesNoPanel1() {
        // The choices are "Y - Yes" at index 0 and "N - No" at index 1. Index 1 is preselected, so
        // the shown choice matches the initial expand value 'N'.
        if (ivjYesNoPanel1 == null) {
            try {
                ivjYesNoPanel1 = new YesNoPanel();
                ivjYesNoPanel1.setName("YesNoPanel1");
                ivjYesNoPanel1.setSpaceKeyRolling(1);
                String choiceList[] = {"Y - Yes", "N - No"};
                ivjYesNoPanel1.setChoiceList(choiceList);
                ivjYesNoPanel1.setEnableKeyArrow(true);
                ivjYesNoPanel1.setBackground(Color.gray);
                ivjYesNoPanel1.setBounds(198, 461, 134, 23);
                ivjYesNoPanel1.setUpDownEnable(true);
                ivjYesNoPanel1.setDisplayedText("EXPAND ");
                // The field is already assigned at this point, so these getter calls return this
                // same panel rather than building another.
                getYesNoPanel1().setSelectedChoiceIndex(1);
                oldSelectedItem = getYesNoPanel1().getSelectedChoice();
                ivjYesNoPanel1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjYesNoPanel1;
    }

    /**
     * Empty: every exception routed here from the getters, initialize and the key connections is
     * discarded.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Enter on any Button copies the screen's trader to the applet through setGlobal; the method
     * always returns false.
     */
    public boolean handleKeyPressed(KeyEvent keyEvent) {

        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && keyEvent.getSource() instanceof Button) {
            setGlobal();
        }
        return false;
    }

    /**
     * Both inputs share the one handler, which dispatches by event source.
     */
    private void initConnections() throws java.lang.Exception {
        getaoPanel().addKeyListener(ivjEventHandler);
        getYesNoPanel1().addKeyListener(ivjEventHandler);
    }

    /**
     * in put component to this panel
     */
    private void initialize() {
        // Adds the six components and registers the key listeners. It then lists both grids and
        // makes this panel, as a ColumnSelectable, their column-select target. The grid list is
        // built outside the try, so it is set up even if adding the components throws.
        try {
            setName("AActiveInvestorByTrader");
            setBackground(Color.black);
            setSize(800, 488);
            add(getdetailGrid(), getdetailGrid().getName());
            add(gettotalGrid(), gettotalGrid().getName());
            add(getaoPanel(), getaoPanel().getName());
            add(getYesNoPanel1(), getYesNoPanel1().getName());
            add(getErrorMsgLabel(), getErrorMsgLabel().getName());
            add(getcontrolLabel(), getcontrolLabel().getName());

            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        listDetailGrid = new ScsGrid[2];
        listDetailGrid[0] = getdetailGrid();
        listDetailGrid[1] = gettotalGrid();
        for (int i = 0; i < getListDetailGrid().length; i++) {
            getListDetailGrid()[i].setColumnSelectTable(this);
        }
    }

    /**
     * Runs manageParameters first so rowsCount, itemPerPage and the detail row count are set, then
     * creates DPCompare from the schema and applies colours by key. FILTER2 colours the bottom bar
     * and BACK10 colours the input areas.
     */
    protected void initScreenVariable() {
        manageParameters();

        getSchema();
        compare = new DPCompare(getSchema());

        getdetailGrid().setHeaderBackground(getBackground("TITLE1"));
        getdetailGrid().setHeaderColor(getForeground("TITLE1"));

        getdetailGrid().setGridTextColor(getForeground("FORE12"));

        getdetailGrid().setBackground(getBackground("BASE1"));
        gettotalGrid().setBackground(getBackground("BASE7"));
        gettotalGrid().setGridTextColor(getForeground("BASE7"));

        this.setBackground(getBackground("BASE1"));

        getaoPanel().setBackground(getBackground("FILTER2"));
        getaoPanel().setForeground(getForeground("FILTER2"));

        getaoPanel().setInputBackground(getBackground("BACK10"));
        getaoPanel().setInputForeground(getForeground("BACK10"));

        getYesNoPanel1().setForeground(getForeground("FILTER2"));
        getYesNoPanel1().setBackground(getBackground("FILTER2"));
        getYesNoPanel1().setChoiceForeground(getForeground("BACK10"));
        getYesNoPanel1().setChoiceBackground(getBackground("BACK10"));

        getErrorMsgLabel().setText("");
        getErrorMsgLabel().setForeground(getForeground("FORE9"));
        getErrorMsgLabel().setBackground(getBackground("FILTER2"));

        getcontrolLabel().setBackground(getBackground("FILTER2"));
        // Sets up one message slot; setPageNumber and resetMessage both use index 0.
        setMessageListSize(1);
        // The default shares the same array object; columnSettingAll gets its own copy below.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
    }

    public boolean isInvalidTrd() {
        return invalidTrd;
    }

    public boolean isZoom() {
        return zoom;
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     *
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Shows the panel on its own in a frame sized to it; closing the window exits the JVM.
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AActiveInvestorByTrader aActiveInvestorByTrader;
            aActiveInvestorByTrader = new AActiveInvestorByTrader();
            frame.add("Center", aActiveInvestorByTrader);
            frame.setSize(aActiveInvestorByTrader.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            IFisSystem.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads RowsCount and WindowStyle from the screen properties, using the current values (5
     * rows, style -1) as defaults. setRowsCount also updates itemPerPage and re-lays out the
     * panel.
     */
    private void manageParameters() {
        setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        if (getWinStyle() != -1) {
            getdetailGrid().setHeaderEffect(getWinStyle());
        }

    }

    /**
     * Moves forward only while below pageCount. For example, page 2 of 3 goes to page 3 and sends
     * a request, while page 3 of 3 stays put and sends nothing. With pageCount still 0 before any
     * reply, it never moves.
     */
    public void nextPage() {
        if (getPageNumber() < getPageCount()) {
            setPageNumber(getPageNumber() + 1);
        }

    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    /**
     * Moves back only above page 1; at page 1 nothing changes and no request is sent.
     */
    public void prevPage() {
        if (getPageNumber() > 1) {
            setPageNumber(getPageNumber() - 1);
        }

    }

    /**
     * request focus on a AO Panel.
     */

    public void requestFocus() {
        // Focus for this panel always goes to the A/O field.
        getaoPanel().requestFocus();
    }

    public void resetMessage() {
        // Sets message slot 0 to null.
        this.changeMessage(0, null);
    }

    /**
     * Stacks the detail grid, the totals grid and the bottom bar vertically from y = 0, and gives
     * the totals grid the detail grid's width and columnSettings. Along the bottom, the A/O field
     * starts at x = 5 and each next control sits 50 pixels past the previous one. With the initial
     * widths of 139 and 134, the expand choice lands at x = 194 and the error label at x = 378.
     */
    public void resize() {
        gettotalGrid().setColumnSettings(columnSettings);
        gettotalGrid().setSize(getdetailGrid().getSize().width, gettotalGrid().getSize().height);
        getdetailGrid().setLocation(0, 0);
        gettotalGrid().setLocation(0, getdetailGrid().getLocation().y + getdetailGrid().getSize().height);
        getcontrolLabel().setLocation(0, gettotalGrid().getLocation().y + gettotalGrid().getSize().height);
        getaoPanel().setLocation(5, gettotalGrid().getLocation().y + gettotalGrid().getSize().height);
        getYesNoPanel1().setLocation(getaoPanel().getLocation().x + getaoPanel().getSize().width + 50, gettotalGrid().getLocation().y + gettotalGrid().getSize().height);
        getErrorMsgLabel().setLocation(getYesNoPanel1().getLocation().x + getYesNoPanel1().getSize().width + 50, gettotalGrid().getLocation().y + gettotalGrid().getSize().height);

        setSize(800, getdetailGrid().getSize().height + gettotalGrid().getSize().height + getaoPanel().getSize().height + getYesNoPanel1().getSize().height);

        // This second setSize replaces the first, taking its width from the detail grid. The
        // height is the detail grid plus the totals grid plus the heights of the A/O field and the
        // expand choice.
        setSize(getdetailGrid().getSize().width, getdetailGrid().getSize().height
                + gettotalGrid().getSize().height + getaoPanel().getSize().height + getYesNoPanel1().getSize().height);
    }

    public void setAccID(String newAccID) {
    }

    /**
     * Sets the ao_Id property (java.lang.String) value.
     *
     * @param newAo_Id The new value for the property.
     * @see #getAo_Id
     */
    public void setAo_Id(String newAo_Id) {

        // A null argument selects the logged-in user's ID. Because ao_Id is stored before
        // submitData runs, submitData sees a repeat A/O, so if zoom and invalidTrd are both set it
        // returns without sending.
        if (newAo_Id == null) {
            ao_Id = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        } else {
            ao_Id = newAo_Id;
        }
        getaoPanel().setInputText(ao_Id);
        // Only a non-empty A/O triggers a request.
        if (!ao_Id.equalsIgnoreCase("")) {
            submitData();
        }
    }

    /**
     * Sets the A/O and requests the given page.
     */
    public void setAo_Page(String ao, int page) {

        // Unlike setAo_Id, expand keeps its current value. The request goes out through
        // setPageNumber for the given page, with values below 1 treated as page 1.
        if (ao == null) {
            ao_Id = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        } else {
            ao_Id = ao;
        }
        getaoPanel().setInputText(ao_Id);
        setPageNumber(page);
    }

    /**
     * Assigns both fields directly, without the column-list refresh and resize that
     * setColumnSettings performs.
     */
    public void setColumnSettingDefault(java.lang.String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * Sets the columnSettings property (java.lang.String[]) value.
     *
     * @param newColumnSettings The new value for the property.
     * @see #getColumnSettings
     */
    public void setColumnSettings(String[] newColumnSettings) {
        // Refreshes the column list and its parameters, then resize passes the new array to the
        // totals grid.
        columnSettings = newColumnSettings;
        this.getColumnList().refreshColumnDataList();
        this.getColumnList().setColumnParameter();
        resize();
    }

    public void setDefaultColumnSetting(java.lang.String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    /**
     * Sets the expand property (char) value.
     *
     * @param newExpand The new value for the property.
     * @see #getExpand
     */
    public void setExpand(char newExpand) {
        expand = newExpand;
    }

    /**
     * For each input type equal to 8 among the screen's input types, copies the screen's trader ID
     * to the applet. A null trader is skipped and any exception is ignored.
     */
    private void setGlobal() {
        try {
            for (int i = 0; i < getScreen().getInputType().length; i++) {
                switch (getScreen().getInputType()[i]) {
                    case 8:
                        String traderID = getScreen().getTrader();
                        if (traderID == null) {
                            break;
                        }
                        getScreen().getApplet().setTraderID(traderID);
                        break;
                }
            }//end for
        } catch (Exception e) {
        }

    }

    public void setInvalidTrd(boolean newInvalidTrd) {
        invalidTrd = newInvalidTrd;
    }

    /**
     * Sets the itemPerPage property (int) value.
     *
     * @param newItemPerPage The new value for the property.
     * @see #getItemPerPage
     */
    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    /**
     * Sets the listDetailGrid property (com.torrenix.awt.ScsGrid[]) value.
     *
     * @param newListDetailGrid The new value for the property.
     * @see #getListDetailGrid
     */
    public void setListDetailGrid(com.torrenix.awt.ScsGrid[] newListDetailGrid) {
        listDetailGrid = newListDetailGrid;
    }

    /**
     * Sets the pageCount property (int) value.
     *
     * @param newPageCount The new value for the property.
     * @see #getPageCount
     */
    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    /**
     * Sets the pageNumber property (int) value.
     *
     * @param newPageNumber The new value for the property.
     * @see #getPageNumber
     */
    public void setPageNumber(int newPageNumber) {
        // Every call sends a new AT5 for the current ao_Id and expand, even when the page is
        // unchanged; for example, 0 or -3 becomes page 1 and still sends a request.
        if (newPageNumber < 1) {
            newPageNumber = 1;
        }
        pageNumber = newPageNumber;
        this.changeMessage(0, generateAT5(getAo_Id(), getExpand()));
    }

    public void setRepaint(boolean r) {
        getdetailGrid().setRepaint(r);
        gettotalGrid().setRepaint(r);
    }

    /**
     * Sets the rowsCount property (int) value.
     *
     * @param newRowsCount The new value for the property.
     * @see #getRowsCount
     */
    public void setRowsCount(int newRowsCount) {
        // Keeps the page size and the detail row count equal: rowsCount 10 makes each AT5 ask for
        // 10 items and the detail grid show 10 rows.
        rowsCount = newRowsCount;
        setItemPerPage(rowsCount);
        getdetailGrid().setNumberOfRows(getRowsCount());
        resize();
    }

    /**
     * Sets the winStyle property (int) value.
     *
     * @param newWinStyle The new value for the property.
     * @see #getWinStyle
     */
    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    public void setZoom(boolean newZoom) {
        zoom = newZoom;
    }

    public void submitButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        submitData();
    }

    /**
     * Enter submits and Left moves to the expand choice; other keys are ignored.
     */
    public void submitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                submitData();
                break;
            case KeyEvent.VK_LEFT:
                getYesNoPanel1().requestFocus();
                break;
        }
    }

    private void submitData() {
        // A repeat of the current A/O (case ignored) while zoom is set turns zoom off. If
        // invalidTrd is also set, the error is cleared and nothing is sent. In every other case,
        // the A/O and expand flag are read from the inputs and page 1 is requested.
        if (getaoPanel().getInputText().equalsIgnoreCase(ao_Id)) {
            if (isZoom()) {
                setZoom(false);
                if (isInvalidTrd()) {
                    getErrorMsgLabel().setText("");
                    return;
                }
            }
        }

        ao_Id = getaoPanel().getInputText();
        // The first character of "Y - Yes" or "N - No".
        expand = getYesNoPanel1().getSelectedChoice().charAt(0);
        setPageNumber(1);
        // Written after the request is sent; update clears every cell when the reply arrives and
        // writes TOTAL again only when the reply has rows.
        gettotalGrid().setGridCell(0, 0, "TOTAL");

    }

    /**
     * Handles an RT5 reply. Return code 99 means success, and any other code shows an error and
     * returns without filling the grids. The grids are cleared first in both cases, so rows from
     * an earlier reply never remain.
     */
    public void update(java.util.Observable msg) {
        boolean validAO = true;
        this.setRepaint(false);
        this.clear();
        RT5 rt5 = RT5.parse(msg);
        long netValue = 0;
        // If parsing yields null, only the clearing above has taken effect.
        if (rt5 != null) {
            if (rt5.getReturnCode() != 99) {
                // The error key is "OE-0" followed by the code; for example, code 1 looks up
                // "OE-01" and code 12 looks up "OE-012".
                getErrorMsgLabel().setText("   " + ErrorCodeTable.getErrorCode("OE-0" + rt5.getReturnCode()));
                switch (rt5.getReturnCode()) {
                    // Codes 1 and 2 mark the A/O as invalid: focus returns to the A/O field with a
                    // selection from 0 to 10, an end beyond the 4-character input limit.
                    case 1:
                    case 2:
                        validAO = false;
                        getaoPanel().requestFocus();
                        getaoPanel().setSelectedStart(0);
                        getaoPanel().setSelectedEnd(10);
                        break;
                    default:
                        if (RequestByFilter) {
                            getYesNoPanel1().requestFocus();
                        }
                        break;

                }
                // invalidTrd ends false only when the reply has no rows and the A/O was valid; an
                // invalid A/O, or an error reply that still carries rows, leaves it true.
                if (rt5.getCount() == 0 && validAO) {
                    this.setInvalidTrd(false);
                } else {
                    this.setInvalidTrd(true);
                }

                this.setRepaint(true);
                RequestByFilter = false;

                return;
            }
            getErrorMsgLabel().setText("");
            this.setInvalidTrd(false);
            if (RequestByFilter) {// if RequestByFilter when success set focus at yesno panel
                getYesNoPanel1().requestFocus();
            }
            RequestByFilter = false;

            // Bounds nextPage from now on.
            setPageCount(rt5.getLastPage());
            ActiveInvestorByTrader[] ActiveInv = rt5.getActiveInvestorByTrader();
            if (ActiveInv != null) {
                try {
                    ColumnData cd = null;
                    compare.notCompare();
                    clear();
                    // Rows run up to rt5.getCount(), not the array length. Columns follow the
                    // column list, so each value lands at the grid index of its configured column.
                    for (int i = 0; i < rt5.getCount(); i++) {
                        for (int col = 0; col < this.getColumnList().size(); col++) {
                            cd = this.getColumnList().getColumnData(col);
                            if (cd != null) {
                                if (cd.getType().equalsIgnoreCase("Account")) {
                                    compare.setForeground(getForeground("FORE10"));
                                    // Totals cells are rewritten on every row with the same
                                    // values; with a count of 0 no totals are written and the
                                    // totals row stays blank.
                                    gettotalGrid().setGridCell(0, col, "TOTAL");
                                    compare.setText(ActiveInv[i].getAccID());
                                    compare.displayField(getdetailGrid(), i, col);

                                } else if (cd.getType().equalsIgnoreCase("Name")) {
                                    compare.setForeground(getForeground("FORE3"));
                                    compare.setText(ActiveInv[i].getName());
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("BuyValue")) {
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2(rt5.getTotalBuyValue(), 12));
                                    compare.compareD('B');
                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getBuyValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("SellValue")) {
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2(rt5.getTotalSellValue(), 12));
                                    compare.compareD('S');
                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getSellValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("TotalValues")) {
                                    // Buy plus sell; for example, buy 1,200 and sell 800 give
                                    // 2,000 in both the totals row and the detail cell.
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2((rt5.getTotalBuyValue() + rt5.getTotalSellValue()), 12));
                                    compare.setForeground(getForeground("FORE9"));
                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getBuyValue() + ActiveInv[i].getSellValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("A/O")) {
                                    compare.setForeground(getForeground("FORE8"));
                                    compare.setText(ActiveInv[i].getAo_ID());
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("Net")) {
                                    // Net is sell minus buy. Buy 300 and sell 500 give 200 and use
                                    // 'S'; buy 500 and sell 300 give -200 and use 'B', as does a
                                    // net of 0. The Net column has no totals cell.
                                    netValue = ActiveInv[i].getSellValue() - ActiveInv[i].getBuyValue();
                                    if (netValue > 0) {
                                        compare.compareD('S');
                                    } else {
                                        compare.compareD('B');
                                    }
                                    compare.setText(KnFormat.getDtoS2(netValue, 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                }
                            }//end if
                        } //end for
                    } //end for
                } catch (Exception e) {
                    // Rows written before the exception stay on screen; repaint is still turned
                    // back on below.
                    IFisSystem.println("catch exception in update : AActiveInvestorByTrader");
                    IFisSystem.println(e);
                }
            }//end if activeInv
            this.setRepaint(true);
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * Enter submits; Tab (consumed) and Left/Right move to the A/O field. Up and Down only set
     * RequestByFilter and send no request here.
     */
    public void yesNoPanel1_KeyPressed1(KeyEvent keyEvent) {
        boolean validVK_UP = false;
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                submitData();
                break;
            case KeyEvent.VK_TAB:
                keyEvent.consume();
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                getaoPanel().requestFocus();
                break;
            case KeyEvent.VK_UP:
                // Up counts only when the last selected index is 1 ("N - No"), and it then falls
                // into the Down case with validVK_UP set; from any other index it returns at once.
                if (getYesNoPanel1().getLastSelectedChoiceIDX() == 1) {//check if first row
                    validVK_UP = true;
                } else {
                    return;
                }
            case KeyEvent.VK_DOWN://get data when press down and up at first row
                // Sets the flag when the last index is 0 ("Y - Yes") or when arriving from a valid
                // Up. For example, Down with last index 1 leaves the flag as it was.
                if (validVK_UP || getYesNoPanel1().getLastSelectedChoiceIDX() == 0) {
                    RequestByFilter = true;
                }
        }//end switch

    }

}
