/*
 * Shows one page of customer confirmation rows for an A/O code in a grid, with a strip below it
 * holding the code field and a status label. Pressing Enter in the field, or changing page, builds
 * an ATk request (trader, officer, page, rows per page) and hands it to changeMessage. update then
 * parses the RTk reply, splits each raw name into name and telephone, fills the grid column by
 * column according to each column's type, and adds a totals row on the last page. Arrow keys move
 * the row selection with wrap-around. Insert copies the selected account to the applet and saves
 * A/O, page, line and row count in a CustomerConfirm, which setAo uses to restore that view when
 * the load-back flag is set. Row count, header style and telephone splitting come from screen
 * properties read in initScreenVariable.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.CustConf;
import com.fs.fisweb.order.data.CustomerConfirm;
import com.fs.fisweb.order.msg.order_web.ATk;
import com.fs.fisweb.order.msg.order_web.RTk;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Label;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * Implements ColumnSelectable so the grid's column chooser can read and replace the column lists
 * kept below.
 */
public class BCustomerConfirmPanel
        extends BaseOrderPanel
        implements ColumnSelectable {
    private ScsGrid ivjcustomerConfirmGrid = null;
    /**
     * Current column types in display order. update compares each ColumnData type
     * case-insensitively against Account, AcctType, Name, TelePhone, BuyValue, SellValue and
     * TotalValues.
     */
    private String[] columnSettings = {"ACCOUNT", "AcctType", "NAME,300,",
            "TELEPHONE", "BUYVALUE", "SELLVALUE", "TOTALVALUES"};
    /**
     * A/O code sent with each request. It is set through setAo, which replaces a blank code with
     * the current user's ID.
     */
    public String ao = null;
    /**
     * Current page, kept at 1 or above by setPage; pageCount is taken from the reply's last page
     * and caps nextPage.
     */
    public int page = 1;
    public int pageCount = 1;
    /**
     * Number of data rows in the last reply. The totals row is written at this row index, and the
     * arrow keys wrap around at it.
     */
    public int count = 0;
    /**
     * Created in initScreenVariable, which therefore has to run before any reply reaches update.
     */
    private DPCompare compare;
    /**
     * Grid column holding the account ID. It stays -1 until update meets an Account column, and
     * Insert reads the account from this column.
     */
    private int col_accno = -1;
    /**
     * Rows per page, also sent as items per page; setNumberOfRows keeps it between 1 and 30.
     */
    private int numberOfRows = 5;
    /**
     * -1 means no WindowStyle property was given, and the grid header effect is then left
     * unchanged.
     */
    private int winStyle = -1;

    private Label ivjaoLabel = null;
    private com.fs.fisweb.base.screen.component.TextFixLength ivjaoTextField = null;
    private Panel ivjaoPanel = null;

    /**
     * Forwards key presses and focus gains that come from the A/O field; events from other
     * sources, and the other callbacks, do nothing.
     */
    class IvjEventHandler
            implements FocusListener, KeyListener {
        public void focusGained(FocusEvent e) {
            if (e.getSource() == BCustomerConfirmPanel.this.getaoTextField())
                connEtoC2(e);
        }

        public void focusLost(FocusEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            if (e.getSource() == BCustomerConfirmPanel.this.getaoTextField())
                connEtoC1(e);
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Indexed by the reply flag minus '1', so flag '1' clears the label and '2' to '4' show a
     * message.
     */
    private String[] displayFlagString = {"", "No data match criteria",
            "Invalid A/O", "Invalid Hierarchy"};

    private Label ivjdisplayFlagLabel = null;

    /**
     * Snapshot taken on Insert (A/O, page, selected line, rows per page). setAo uses it to rebuild
     * the view when loadBackScreen is true.
     */
    private CustomerConfirm cusFirm;

    /**
     * Set only by a completed Insert and cleared at the start of every handled key press. While it
     * is true, resetMessage keeps the current page.
     */
    private boolean pressInsert = false;

    /**
     * When true, setAo restores the saved page and line, and requestFocus goes to the grid instead
     * of the A/O field.
     */
    private boolean loadBackScreen = false;
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    /**
     * Read from the ShowTelNoLast9 property; it chooses which splitting rule cutStringNameTel
     * uses.
     */
    private boolean showTelNoLast9;

    public BCustomerConfirmPanel() {
        super();
        initialize();
    }

    public void aoTextField_FocusGained(FocusEvent focusEvent) {
        getcustomerConfirmGrid().deselectAllRows();
    }

    /**
     * Enter sends a request for the typed code through setAo, where a blank entry means the
     * current user's ID. setPage(1) then sends another request only if the page was not already 1,
     * and focus returns to the field with its text selected.
     */
    public void aoTextField_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == keyEvent.VK_ENTER) { // user hit return
            setAo(getaoTextField().getText());
            setPage(1);
            requestFocus();
        }
    }

    /**
     * Returns true for every command ID and message, as checkRequestMessage below also does.
     */
    protected boolean checkCancelMessage(int commandID, MessageBase msg) {
        return true;
    }

    protected boolean checkRequestMessage(int commandID, MessageBase msg) {
        return true;
    }

    /**
     * Blanks every grid cell with repainting off, so rows and an old totals row from a longer page
     * do not linger. An exception ends the loop, but repainting is still turned back on.
     */
    public void clear() {
        setRepaint(false);
        try {
            for (int i = 0; i < getcustomerConfirmGrid().getNumberOfRows(); i++) {
                for (int j = 0; j < getcustomerConfirmGrid()
                        .getNumberOfColumns(); j++)
                    getcustomerConfirmGrid().setGridCell(i, j, "");
            }
        } catch (Exception e) {
            IFisSystem.println(
                    "Catch Exception in BCustomerConfirmPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Calls the key handler and passes any throwable to handleException, which ignores it.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            aoTextField_KeyPressed(arg1);
        }

        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Same pattern as connEtoC1, for focus gains.
     */
    private void connEtoC2(FocusEvent arg1) {
        try {
            aoTextField_FocusGained(arg1);
        }

        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Splits the raw account name into name and telephone. Both are written back in the finally
     * block, so the object is updated even when a substring call throws.
     */
    private void cutStringNameTel(CustConf custConf) {
        /* Distinguish name and telephone no. */
        String name = custConf.getAccName();
        String telephone = null;
        int flag = 0;
        int i, x, telCount = 0;
        int telBegin = 0;
        try {
            // Fixed rule: the last nine characters are the telephone, so "XYZ LTD 123456789" gives
            // name "XYZ LTD" and telephone "123456789". A name shorter than nine characters
            // throws, and the original name is then kept with a null telephone.
            if (isShowTelNoLast9()) {
                telCount = 9;
                telephone = name.substring(name.length() - telCount).trim();
                name = name.substring(0, name.length() - telCount).trim();
            } else {
                // Scan rule: the telephone starts at the first digit when the second digit follows
                // it directly. For "ABC 12 ST" the digits sit at 4 and 5, giving telephone "12 ST"
                // and name "ABC ". When the first two digits are apart, as in "A1B2", nothing is
                // split and the telephone stays null.
                name = name.trim();
                for (i = 0; i < name.length(); i++) {
                    if (name.charAt(i) >= '0' && name.charAt(i) <= '9') {
                        telCount++;

                        if (telCount == 1)
                            telBegin = i;
                        // Only the first and second digits found are compared; later digits never
                        // move telBegin.
                        if (telCount == 2) {
                            x = i - telBegin;
                            if (x == 1) { // two consecutive digits start the telephone no.
                                telephone = name.substring(telBegin,
                                        name.length());
                                telephone.trim();
                                name = name.substring(0, telBegin);
                                flag = 1;
                            }
                        }

                        if (flag == 1)
                            break;
                    }
                }
            }
        } catch (Exception e) {
            IFisSystem.println("exception in cut telNo vs accName");
            IFisSystem.println(e);
        } finally {
            custConf.setAccName(name);
            custConf.setAccTele(telephone);
        }
    }

    /**
     * Maps the reply flag character to a message: '1' gives index 0, the empty string. Characters
     * outside '1' to '4' give an index outside the array.
     */
    public void displayFlagString(char f) {
        final char base = '1';
        int index = f - base;
        getdisplayFlagLabel().setText(displayFlagString[index]);
    }

    /**
     * Returns the first selected row, or -1 when nothing is selected, because reading element 0 of
     * an empty selection throws.
     */
    public int findSelectedIndex() {
        // Get index of selected record
        int ind = -1;
        try {
            ind = getcustomerConfirmGrid().getSelectedRows()[0];
        } catch (Exception te) {
            ind = -1;
        }
        return ind;
    }

    /**
     * Builds the paging request from the current user, A/O code, page and rows per page. It
     * returns null when no A/O code is set, and that null is passed on to changeMessage as it is.
     */
    private ATk generateATk() {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();

        if (getAo() == null || Compare.equals(ao, "")) {
            return null;
        } else {
            ATk atk = new ATk(getScreen());
            atk.setTraderID(user.getUserID());
            atk.setOfficer(getAo());
            atk.setCurPage(getPage());
            atk.setItemPerPage(getNumberOfRows());
            return atk;
        }
    }

    /**
     * Gets the ao property (java.lang.String) value.
     *
     * @return The ao property value.
     * @see #setAo
     */
    public String getAo() {
        return ao;
    }

    /**
     * Returns the aoLabel property value.
     *
     * @return java.awt.Label
     */
    private Label getaoLabel() {
        if (ivjaoLabel == null) {
            try {
                ivjaoLabel = new java.awt.Label();
                ivjaoLabel.setName("aoLabel");
                ivjaoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjaoLabel.setText("A/O");
                ivjaoLabel.setBackground(java.awt.Color.gray);
                ivjaoLabel.setBounds(0, 3, 50, 21);
                ivjaoLabel.setForeground(java.awt.Color.white);
                // Replaces the font set a few lines above with the screen's configured font.
                ivjaoLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaoLabel;
    }

    /**
     * Return the aoPanel property value.
     *
     * @return java.awt.Panel
     */
    private Panel getaoPanel() {
        if (ivjaoPanel == null) {
            try {
                ivjaoPanel = new java.awt.Panel();
                ivjaoPanel.setName("aoPanel");
                ivjaoPanel.setLayout(null);
                ivjaoPanel.setBackground(java.awt.Color.gray);
                ivjaoPanel.setBounds(7, 142, 800, 25);
                // ivjaoPanel is already assigned at this point, so these getaoPanel() calls return
                // it instead of recursing.
                getaoPanel().add(getaoLabel(), getaoLabel().getName());
                getaoPanel().add(getaoTextField(), getaoTextField().getName());
                getaoPanel().add(getdisplayFlagLabel(),
                        getdisplayFlagLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaoPanel;
    }

    /**
     * Returns the aoTextField property value.
     *
     * @return com.fs.fisweb.base.screen.component.TextFixLength
     */
    private com.fs.fisweb.base.screen.component.TextFixLength getaoTextField() {
        if (ivjaoTextField == null) {
            try {
                ivjaoTextField = new com.fs.fisweb.base.screen.component.TextFixLength();
                ivjaoTextField.setName("aoTextField");
                ivjaoTextField.setText("");
                ivjaoTextField.setBackground(java.awt.Color.white);
                ivjaoTextField.setForeground(java.awt.Color.black);
                ivjaoTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjaoTextField.setSelectionEnd(0);
                ivjaoTextField.setBounds(56, 1, 40, 21);
                ivjaoTextField.setTypeText(4);
                // Input is limited to four characters and forced to upper case.
                ivjaoTextField.setMaxLength(4);
                ivjaoTextField.setUpperCase(true);

                ivjaoTextField.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaoTextField;
    }

    /**
     * Return the array of selected text, it may be selected by row, by column, by grid.
     *
     * @return String[][]
     */
    public String[][] getClipBoardString() {
        return getcustomerConfirmGrid().getGridString(true); // get selected grid cell only
    }

    public int getCol_accno() {
        return col_accno;
    }

    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    public String[] getColumnSettings() {
        return columnSettings;
    }

    public int getCount() {
        return count;
    }

    public CustomerConfirm getCusFirm() {
        return cusFirm;
    }

    /**
     * Builds the grid once with seven fixed columns; the header text is the first field of each
     * pipe-separated setting. Only rows can be selected, and key movement is off, so
     * handleKeyPressed moves the selection.
     */
    private ScsGrid getcustomerConfirmGrid() {
        if (ivjcustomerConfirmGrid == null) {
            try {
                ivjcustomerConfirmGrid = new com.torrenix.awt.ScsGrid();
                ivjcustomerConfirmGrid.setName("customerConfirmGrid");

                String[] columnSettingsLocal =
                        {
                                ("ACCOUNT|CENTER|CENTER|100|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("PC|CENTER|CENTER|35|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("NAME|CENTER|CENTER|160|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("TELEPHONE|CENTER|CENTER|100|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("BUY-VALUE|CENTER|CENTER|100|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("SELL-VALUE|CENTER|CENTER|100|false|true|" +
                                        "false|VARIABLEWIDTH"),
                                ("TOTAL-VALUE|CENTER|CENTER|100|false|true|" +
                                        "false|VARIABLEWIDTH")
                        };
                ivjcustomerConfirmGrid.setColumnSettings(columnSettingsLocal);
                ivjcustomerConfirmGrid.setForceChangeFont(true);
                ivjcustomerConfirmGrid.setRowSelectBorder(false);
                ivjcustomerConfirmGrid.setSelectedBlankRow(false);
                ivjcustomerConfirmGrid.setBorderEffect(-1);
                ivjcustomerConfirmGrid.setKeyMove(false);
                ivjcustomerConfirmGrid.setCellSelection(false);
                ivjcustomerConfirmGrid.setBounds(0, 0, 725, 174);

                ivjcustomerConfirmGrid.setGridTextFontAutoResize(false);
                ivjcustomerConfirmGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
                ivjcustomerConfirmGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(1, 12));
                ivjcustomerConfirmGrid.setRowHeight(19);
            }

            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcustomerConfirmGrid;
    }

    /**
     * Reports the current column list as the default, not columnSettingDefault.
     */
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    /**
     * Returns the displayFlagLabel property value.
     *
     * @return java.awt.Label
     */
    private Label getdisplayFlagLabel() {
        if (ivjdisplayFlagLabel == null) {
            try {
                ivjdisplayFlagLabel = new java.awt.Label();
                ivjdisplayFlagLabel.setName("displayFlagLabel");
                ivjdisplayFlagLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                ivjdisplayFlagLabel.setText("");
                ivjdisplayFlagLabel.setBounds(131, 3, 580, 20);
                ivjdisplayFlagLabel.setForeground(java.awt.Color.orange);

                ivjdisplayFlagLabel.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjdisplayFlagLabel;
    }

    /*
     * get the grid contain
    */
    public ScsGrid getGridToSetting() {
        return this.getcustomerConfirmGrid();
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Does nothing with the throwable, so the builders and event connectors carry on after a
     * failure.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Clears both flags, then handles Up, Down, Left, Right, Tab and Insert when the event comes
     * from the grid or any TextField. Other keys and sources go to the superclass.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        setLoadBackScreen(false);
        pressInsert = false;
        int selected_ind = 0;
        if (e.getSource() instanceof com.torrenix.awt.ScsGrid ||
                e.getSource() instanceof java.awt.TextField) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_UP:
                    e.consume(); // consume event
                    selected_ind = findSelectedIndex();
                    getcustomerConfirmGrid().requestFocus();
                    getcustomerConfirmGrid().deselectAllRows();
                    // Up from the first row, or with nothing selected, wraps to the last data row,
                    // count - 1; with count 3 that is row 2.
                    if (selected_ind <= 0)
                        getcustomerConfirmGrid()
                                .setSelectedRow(getCount() - 1, true);
                    else
                        getcustomerConfirmGrid()
                                .setSelectedRow(selected_ind - 1, true);
                    return true;
                case KeyEvent.VK_DOWN:
                    e.consume();
                    selected_ind = findSelectedIndex();
                    getcustomerConfirmGrid().requestFocus();
                    getcustomerConfirmGrid().deselectAllRows();
                    // Down wraps to row 0 when nothing is selected or the selection is on the last
                    // visible row or the last data row. With 5 rows per page and count 3, row 2
                    // goes to row 0 and row 1 goes to row 2.
                    if (selected_ind < 0 ||
                            selected_ind >= getNumberOfRows() - 1 ||
                            selected_ind >= getCount() - 1) {
                        getcustomerConfirmGrid().setSelectedRow(0, true);
                    } else
                        getcustomerConfirmGrid()
                                .setSelectedRow(selected_ind + 1, true);
                    return true;
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                // After focus moves, these keys break out and also reach the superclass handler.
                case KeyEvent.VK_TAB: // forward a/o text field
                    getcustomerConfirmGrid().deselectAllRows();
                    getaoTextField().requestFocus();
                    break;
                case KeyEvent.VK_INSERT:
                    selected_ind = findSelectedIndex();
                    // Ignores Insert when nothing is selected or when the totals row is selected,
                    // since its index equals count.
                    if (selected_ind == -1 || selected_ind >= getCount())
                        return true;
                    try {
                        // Hands the account ID from the Account column to the applet and records
                        // the current view for a later load-back. A NullPointerException on this
                        // chain is swallowed, and pressInsert then stays false.
                        getScreen().getApplet().setAccID(getcustomerConfirmGrid()
                                .getGridCell(selected_ind, col_accno));
                        pressInsert = true;

                        cusFirm = new CustomerConfirm();
                        cusFirm.setAO(getAo());
                        cusFirm.setCurPage(getPage());
                        cusFirm.setOldLine(selected_ind);
                        cusFirm.setNumberOfRow(getNumberOfRows());
                    } catch (NullPointerException npe) {
                    }
                    // Returns false here, while the arrow keys return true.
                    return false;
            }
        }
        return super.handleKeyPressed(e);
    }

    /**
     * Initializes connections
     *
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        getaoTextField().addKeyListener(ivjEventHandler);
        getaoTextField().addFocusListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("BCustomerConfirmPanel");
            setBackground(java.awt.Color.black);
            setSize(725, 215);
            add(getcustomerConfirmGrid(), getcustomerConfirmGrid().getName());
            add(getaoPanel(), getaoPanel().getName());
            initConnections();
        }

        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs outside the try block, so the panel is registered as the grid's column selector
        // even if building the components failed.
        getGridToSetting().setColumnSelectTable(this);
    }

    /**
     * Creates compare, applies theme colours, and reads the properties, which may resize the grid;
     * then records the column lists. columnSettingDefault shares the current array, while
     * columnSettingAll is an element-by-element copy.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        getcustomerConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
        getcustomerConfirmGrid().setHeaderColor(getForeground("TITLE1"));
        getcustomerConfirmGrid().setBackground(getBackground("BASE1"));
        getcustomerConfirmGrid().setRowSelectColor(getForeground("HL1"));
        getcustomerConfirmGrid()
                .setRowSelectBackgroundColor(getBackground("HL1"));

        manageParameters();

        if (getWinStyle() != -1) {
            getcustomerConfirmGrid().setHeaderEffect(getWinStyle());
        }

        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++)
            columnSettingAll[i] = getColumnSettings()[i];
    }

    public boolean isLoadBackScreen() {
        return loadBackScreen;
    }

    public boolean isPressInsert() {
        return pressInsert;
    }

    public boolean isShowTelNoLast9() {
        return showTelNoLast9;
    }

    /**
     * Test harness that shows the panel alone in a frame which exits the JVM on close. After show,
     * the frame grows by its insets so that the content area keeps the panel's size.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            BCustomerConfirmPanel aBCustomerConfirmPanel = new BCustomerConfirmPanel();
            frame.add("Center", aBCustomerConfirmPanel);
            frame.setSize(aBCustomerConfirmPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println(
                    "Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each property falls back to the field's current value when it is absent.
     */
    private void manageParameters() {
        setNumberOfRows(Parameter.getParameterInt(getScreen()
                        .getPropertiesScreen(), "RowsCount",
                getNumberOfRows()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                "WindowStyle", getWinStyle()));
        setShowTelNoLast9(Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(), "ShowTelNoLast9",
                isShowTelNoLast9()));
    }

    /**
     * Stays on the last page; moving to another page sends a new request through setPage.
     */
    public void nextPage() {
        if (getPage() < getPageCount())
            setPage(getPage() + 1);
    }

    /**
     * Login and logout need no action here.
     */
    public void onLogin() {
    }

    public void onLogout() {
    }

    public void prevPage() {
        if (getPage() > 1)
            setPage(getPage() - 1);
    }

    /**
     * Outside a load-back, all of the A/O text is selected so that typing replaces it.
     */
    public void requestFocus() {
        if (isLoadBackScreen()) {
            getcustomerConfirmGrid().requestFocus();
        } else {
            getaoTextField().requestFocus();
            getaoTextField().setSelectionStart(0);
            getaoTextField().setSelectionEnd(getaoTextField().getText().length());
        }
    }

    /**
     * Sends a null message and clears the selection. It returns to page 1 unless the last key
     * press was Insert, in which case the page is kept for the load-back.
     */
    public void resetMessage() {
        changeMessage(0, null);
        getcustomerConfirmGrid().deselectAllRows();
        if (!pressInsert) {
            setPage(1);
        }
    }

    /**
     * Places the A/O strip 10 pixels below the grid and the field directly after the label. The
     * panel is then sized 800 wide, tall enough for both plus 30 pixels.
     */
    public void resize() {
        getaoPanel().setLocation(0, getcustomerConfirmGrid().getSize().height + 10);
        getaoLabel().setLocation(5, 1);
        getaoTextField().setLocation(getaoLabel().getLocation().x + getaoLabel().getSize().width, 1);
        setSize(800, getaoPanel().getSize().height +
                getcustomerConfirmGrid().getSize().height + 30);
    }

    /**
     * Ignores the account ID.
     */
    public void setAccID(String newAccID) {
    }

    /**
     * Sets the ao property (java.lang.String) value.
     *
     * @param newAo The new value for the property.
     * @see #getAo
     */
    public void setAo(String newAo) {
        // A null or blank input falls back to the current user's ID.
        if (newAo == null || newAo.trim().equals("")) {
            ao = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        } else {
            ao = newAo;
        }

        // Load-back path, which needs cusFirm to have been set by Insert or by setCusFirm. setPage
        // sends a request only when the saved page differs, and changeMessage sends one again
        // before the saved line is reselected.
        if (isLoadBackScreen()) {
            setPage(cusFirm.getCurPage());
            changeMessage(0, generateATk());
            getaoTextField().setSelectionEnd(0);
            getcustomerConfirmGrid().requestFocus();
            getcustomerConfirmGrid().deselectAllRows();
            getcustomerConfirmGrid().setSelectedRow(cusFirm.getOldLine(), true);
        } else if (!ao.equalsIgnoreCase("")) {
            getaoTextField().setText(ao);
            getaoTextField().setSelectionStart(0);
            getaoTextField().setSelectionEnd(getaoTextField().getText().length());
            changeMessage(0, generateATk());
        }
    }

    public void setCol_accno(int newCol_accno) {
        col_accno = newCol_accno;
    }

    /**
     * Points both fields at the same array.
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting; // set default current column settings
    }

    /**
     * The column list is rebuilt from the new settings and the panel is resized, which needs the
     * grid and the A/O strip to exist.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
        resize();
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setCusFirm(CustomerConfirm newCusFirm) {
        cusFirm = newCusFirm;
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    public void setLoadBackScreen(boolean newLoadBackScreen) {
        loadBackScreen = newLoadBackScreen;
    }

    /**
     * A value equal to the current one returns without touching the grid. Otherwise, values of
     * zero or less become 1 and values above 30 become 30 (45 gives 30), and the grid's row count
     * and the panel size follow.
     */
    public void setNumberOfRows(int newNumberOfRows) {
        if (numberOfRows == newNumberOfRows)
            return;
        if (newNumberOfRows <= 0)
            numberOfRows = 1;
        else
            numberOfRows = newNumberOfRows > 30 ? 30 : newNumberOfRows;
        getcustomerConfirmGrid().setNumberOfRows(numberOfRows);
        resize();
    }

    /**
     * The same page sends nothing, and anything below 1 becomes 1; a request for the new page is
     * then sent.
     */
    public void setPage(int newPage) {
        if (page == newPage)
            return;
        if (newPage < 1)
            page = 1;
        else
            page = newPage;

        changeMessage(0, generateATk());
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    public void setRepaint(boolean r) {
        getcustomerConfirmGrid().setRepaint(r);
    }

    public void setShowTelNoLast9(boolean newShowTelNoLast9) {
        showTelNoLast9 = newShowTelNoLast9;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Ignores anything RTk.parse cannot read. Page count and row count are stored before the row
     * array is checked, so a reply without rows still changes them.
     */
    public void update(Observable msg) {
        RTk rtk = RTk.parse(msg);
        if (rtk == null) {
            return;
        }

        setPageCount(rtk.getLastPage());
        setCount(rtk.getCount());
        CustConf[] custCon = rtk.getCustConf();
        if (custCon == null) {
            return;
        }

        setRepaint(false);

        // Everything below runs with repainting off; any exception is logged and the remaining
        // cells are left as they are.
        try {
            // Grand total shown in the totals row: the sum of the reply's buy and sell totals.
            double totalValue =
                    rtk.getTotalBuy() + rtk.getTotalSell();
            compare.notCompare();
            clear();
            displayFlagString(rtk.getFlag()); // display flag
            // Grid row i shows reply entry i; the loop runs rtk.getCount() times, so the array has
            // to hold at least that many entries.
            for (int i = 0; i < rtk.getCount(); i++) {
                cutStringNameTel(custCon[i]);

                // Columns follow the current column list, so reordered or hidden columns are
                // written to the matching grid column.
                for (int col = 0; col < getColumnList().size(); col++) {
                    // Row total is buy plus sell, formatted with no decimals like the other
                    // amounts.
                    double total = custCon[i].getBuyValue() + custCon[i].getSellValue();
                    ColumnData cd = getColumnList().getColumnData(col);
                    if (cd == null)
                        continue;
                    if (cd.getType().equalsIgnoreCase(
                            "Account")) {
                        // Remembered so that Insert knows which column holds the account ID.
                        setCol_accno(col); // Get index of Account
                        compare.setText(custCon[i].getAccID());
                        compare.setForeground(getForeground("BACK12"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase(
                            "AcctType")) { // Account Type
                        compare.setText(custCon[i].getCustType());
                        compare.setForeground(getForeground("FORE7"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);

                    } else
                    if (cd.getType().equalsIgnoreCase(
                            "Name")) {
                        compare.setText(custCon[i].getAccName());
                        compare.setForeground(getForeground("FORE3"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);
                    }

                    // A separate if rather than part of the chain above. The type names are all
                    // different, so at most one branch fills each cell.
                    if (cd.getType().equalsIgnoreCase(
                            "TelePhone")) {
                        compare.setText(custCon[i].getAccTele());
                        compare.setForeground(getForeground("FORE3"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);
                    }

                    if (cd.getType().equalsIgnoreCase(
                            "BuyValue")) {
                        compare.setText(KnFormat.getDouble(custCon[i].getBuyValue(), 0, true));
                        compare.setForeground(getForeground("FORE4"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);

                    } else if (cd.getType().equalsIgnoreCase(
                            "SellValue")) {
                        compare.setText(KnFormat.getDouble(custCon[i].getSellValue(), 0, true));
                        compare.setForeground(getForeground("FORE6"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);

                    } else if (cd.getType().equalsIgnoreCase(
                            "TotalValues")) {
                        compare.setText(KnFormat.getDouble(total, 0, true));
                        compare.setForeground(getForeground("D4"));
                        compare.displayField(getcustomerConfirmGrid(), i, col);
                    }
                }
            }

            // The totals row appears only on the last page. It goes in the row just past the data
            // rows, so with 3 data rows it is row 3. The label goes in column 0 and the sums go
            // under the buy, sell and total columns of the current column list.
            if (page == pageCount) {
                // Get Total Buy, Sell
                compare.setForeground(getForeground("FORE8"));
                compare.setText("TOTAL");
                compare.displayField(getcustomerConfirmGrid(),
                        rtk.getCount(), 0);
                for (int col = 0; col < getColumnList().size(); col++) {
                    ColumnData cd = getColumnList().getColumnData(col);
                    if (cd == null)
                        continue;
                    String sum = null;
                    if (cd.getType().equalsIgnoreCase("BuyValue"))
                        sum = KnFormat.getDouble(rtk.getTotalBuy(), 0, true);
                    else if (cd.getType().equalsIgnoreCase("SellValue"))
                        sum = KnFormat.getDouble(rtk.getTotalSell(), 0, true);
                    else if (cd.getType().equalsIgnoreCase("TotalValues"))
                        sum = KnFormat.getDouble(totalValue, 0, true);
                    if (sum != null) {
                        compare.setText(sum);
                        compare.displayField(getcustomerConfirmGrid(), rtk.getCount(), col);
                    }
                }

            }
        } catch (Exception e) {
            IFisSystem.println(
                    "Catch Exception in update : BCustomerConfirmPanel");
            IFisSystem.println(e);
        }
        // Turned back on even when the loop above ended with an exception.
        setRepaint(true);
    }

    /**
     * Both timed update hooks do nothing in this panel.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

}
