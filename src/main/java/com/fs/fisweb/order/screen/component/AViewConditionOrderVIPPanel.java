/*
 * Shows a paged grid of conditional orders, with a row of filter fields beneath it, and handles
 * selection and paging. Filter input is copied into the orderConF record, turned into an ACO
 * request by generateACO and sent through changeMessage. The RCO reply comes back through update,
 * which stores the rows, page count and request numbers and paints the grid. The paging state
 * (page, requestNo, prevRequest, nextRequest, requestFlag, nextPage) is shared by nextPage,
 * prevPage, setPage and update, so each request must be set up before setPage sends it. The
 * selected row is published to the applet as its order object.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ACO;
import com.fs.fisweb.order.msg.order_web.RCO;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.Vector;

/**
 * Is also the ColumnSelectable for its own grid, so the column chooser reads and writes the column
 * arrays held here.
 */
public class AViewConditionOrderVIPPanel extends BaseOrderPanel implements ColumnSelectable {

    /**
     * Built lazily by getOrderConfirmGrid; every other method reaches it through that getter.
     */
    private ScsGrid orderConfirmGrid = null;

    /**
     * Index of the highlighted grid row, or -1 when nothing is selected.
     */
    private int selectedRow = 0;
    /**
     * Rows of the current page from the last reply; setPage swaps it for an empty array while a
     * new page is being fetched.
     */
    private OrdersConfirmT ordersConfirm[] = new OrdersConfirmT[0];

    /**
     * Filter record that setDataFilter fills from the filter fields; generateACO reads it to build
     * each request.
     */
    private OrdersConfirmT orderConF = null;
    /**
     * Receives the account id together with orderConF in setAccID.
     */
    private OrdersConfirmT oldOrderConF = null;

    /**
     * One-based page currently shown; setPage clamps any value below 1 to 1.
     */
    private int page = 1;
    /**
     * Count that update takes from the reply's next-page field; nextPage moves forward only while
     * page is below it.
     */
    private int pageCount = 0;
    /**
     * Set to 1 by nextPage, so that update can step back when a forward move gets an empty reply;
     * reset to 0 after a non-empty reply.
     */
    private int nextPage = 0;

    /**
     * Request numbers exchanged with the server: nextRequest and prevRequest come from the last
     * reply, requestNo goes into the next ACO.
     */
    private int nextRequest = 0;
    private int requestNo = 0;

    private int prevRequest = 0;
    /**
     * Sent as the ACO request flag; prevPage sets it to 1 when moving back to a page above 1, and
     * the other paging paths set it to 0.
     */
    private int requestFlag = 0;
    private Label ivjErrorLabel = null;
    /**
     * Key code that triggers the cancel sub-key, looked up from the key mapping by STR_CANCEL in
     * initScreenVariable.
     */
    private int CancelKeyCode = 0;

    /**
     * Text matched against the mapped screen names in getKeyCode to find the cancel key.
     */
    private final static String STR_CANCEL = "CancelConditionOrderVIP";

    /**
     * Active column layout, one "type,width,alignment,title" entry per column; displayOrderConfirm
     * matches on the type part of each column.
     */
    private String columnSettings[] = {
            "ConditionNo,70,L,CONDITION#",
            "OrderNo,40,L,ORDER#",
            "Side,35,C,BS",
            "Symbol,80,L,STOCK",
            "OrderVolume,60,R,VOLUME",
            "TotalMatch,60,R,PRICE",
            "Quote,50,L,COND. TYPE",
            "BTQuote,160,L,TRIGGER COND.",
            "Status,56,C,STATUS",
            "RequestSequence,60,C,VALID TIL",
            "EntryDate,60,C,DATE",
            "EntryTime,60,C,TIME",
            "Ttf,35,C,TTF",
            "Ot,35,C,OT",
            "Publish,60,C,PUBLISH"

    };
    /**
     * Full list of columns the column chooser can offer.
     */
    private String columnSettingAll[] = {
            "ConditionNo,70,L,CONDITION#",
            "OrderNo,40,L,ORDER#",
            "Side,35,C,BS",
            "Symbol,80,L,STOCK",
            "OrderVolume,60,R,VOLUME",
            "TotalMatch,60,R,PRICE",
            "Quote,50,L,COND. TYPE",
            "BTQuote,160,L,TRIGGER COND.",
            "Status,56,C,STATUS",
            "RequestSequence,60,C,VALID TIL",
            "EntryDate,60,C,DATE",
            "EntryTime,60,C,TIME",
            "Ttf,35,C,TTF",
            "Ot,35,C,OT",
            "Publish,60,C,PUBLISH"
    };
    /**
     * Filter fields in display order as "key,label"; the keys drive layout, enabling and tab order
     * of the filter row.
     */
    private String FillterSetttings[] = {
            "Condition#,CONDITION#",
            "Order#,ORDER#",
            "CondType,COND. TYPE",
            "Symbol,STOCK",
            "Side,SIDE",
            "Status,STATUS"
    };

    /**
     * Snapshot of columnSettings taken at the end of initScreenVariable.
     */
    private String columnSettingDefault[];

    /**
     * Formatter and colourer for one cell at a time; created in initScreenVariable, so rows cannot
     * be drawn before it runs.
     */
    private DPCompare compare;

    /**
     * Number of valid rows on the current page, taken from the reply's line count.
     */
    private int dataCount = 0;
    /**
     * True only when the last reply had rows; the cancel key is ignored while it is false.
     */
    private boolean enableSubKey = false;

    private Panel labelPanel = null;
    private Label labelOrderNo = null;
    private Label labelSide = null;
    private Label labelInstrument = null;
    private Label labelStatus = null;

    private Label labelCondType = null;
    private Label labelConditionNo = null;

    private ChoicePanel condTypeText = null;
    private TextFixLength conditionNoText = null;
    private TextFixLength orderNoText = null;
    private TextField sideText = null;
    private TextAutoPanel instrumentText = null;
    private ChoiceText statusText = null;

    private String conditionType = " ";

    /**
     * Maps each filter key to its label text; manageFilterSetting fills it.
     */
    private Properties FilterData = new Properties();
    private static final String INSTRUMENT = "Symbol";
    private static final String SIDE = "Side";
    private static final String CONDITION_NO = "Condition#";
    private static final String STATUS = "Status";
    private static final String ORDER = "Order#";
    private static final String CONDITIONTYPE = "CondType";
    /**
     * Side filter as sent: 'B', 'S' or a space for all sides.
     */
    private char side;
    /**
     * When true, setAccID shows the filter row and an Enter search hides it again and returns to
     * page 1.
     */
    private boolean hidePanel = false;
    public boolean isFirstPage = false;
    /**
     * Base row count minus 2; the grid uses this many rows while the filter row is showing and 2
     * more while it is hidden.
     */
    private int tmp = 0;
    private boolean showFilter = false;
    /**
     * Set by setDataFilter; while true, setAccID leaves the account and the request state alone.
     */
    private boolean flagSendMsg = false;
    /**
     * Set when setAccID has loaded an expanded view; update then hides the filter instead of
     * selecting the first row.
     */
    private boolean expandFlag = false;
    /**
     * Set by the Insert and cancel keys; chkPage resets the page to 1 only while it is false.
     */
    private boolean expand_flag = false;
    public boolean CanUseOptionHideFilter = false;
    private boolean isInsert = false;
    /**
     * Grid header effect, used only when above 0; the WindowStyle parameter overrides it.
     */
    private int winStyle = 3;
    /**
     * Rows the grid shows; setNumberOfRow keeps it between 1 and 30.
     */
    private int numberOfRow = 7;
    private boolean disablePopupMenuScreen;


    /**
     * Display names for the condition-type choice, taken from the first field of each
     * Condition_Type_Filter_n entry.
     */
    private String[] conditionTypeList;
    /**
     * Raw "name|...|code" entries read from the IFIS screen properties; getCondType finds the code
     * for a chosen name here.
     */
    private Vector<String> condTypeFilter;

    /**
     * Choices of the status filter; generateACO maps each one except "ALL" to a one-letter status
     * code.
     */
    private String statuschoiceList[] = {
            "ALL",
            "NEW",
            "SENDING",
            "PASS",
            "CANCEL",
            "EXPIRE",
            "REJECT",
            "TIMEOUT"
    };

    /**
     * Listener shared by the grid and all filter fields. It dispatches key presses and grid mouse
     * presses to the handler for their source; the other events are ignored.
     */
    class EventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.ItemListener {

        public void itemStateChanged(java.awt.event.ItemEvent e) {
        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getOrderConfirmGrid())
                orderConfirmGrid_MousePressed(e);
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        public void keyPressed(java.awt.event.KeyEvent e) {
            // The checks are not exclusive, so every handler whose component matches the source is
            // called.
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getOrderConfirmGrid())
                orderConfirmGrid_KeyPressed(e);

            if (e.getSource() == AViewConditionOrderVIPPanel.this.getConditionNoText())
                conditionNoText_KeyPressed(e);
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getOrderNoText())
                orderNoText_KeyPressed(e);
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getCondTypeText())
                condTypeText_KeyPressed(e);
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getInstrumentText())
                instrumentText_KeyPressed(e);
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getSideText())
                sideText_KeyPressed(e);
            if (e.getSource() == AViewConditionOrderVIPPanel.this.getStatusText())
                statusText_KeyPressed(e);

        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void focusGained(java.awt.event.FocusEvent e) {
        }

        public void focusLost(java.awt.event.FocusEvent e) {
        }
    }

    EventHandler eventHandler = new EventHandler();

    /**
     * Builds and wires all child components at once through initialize; screen-dependent set-up
     * waits for initScreenVariable.
     */
    public AViewConditionOrderVIPPanel() {
        super();
        initialize();
    }

    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    public String[] getDefaultColumnSetting() {
        return columnSettings;
    }

    public ScsGrid getGridToSetting() {
        return getOrderConfirmGrid();
    }

    /**
     * Replaces both the snapshot and the active layout with the same array.
     */
    public void setColumnSettingDefault(String newColumnSetting[]) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;

    }

    /**
     * Refreshes the column list after the change, so the grid takes up the new layout straight
     * away.
     */
    public void setDefaultColumnSetting(String columnSetting[]) {
        columnSettings = columnSetting;

        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    /**
     * Clears the outstanding request and puts paging, expansion, sub-key and filter text back to
     * their starting values.
     */
    public void resetMessage() {
        changeMessage(0, null);
        setRequestFlag(0);
        setExpandFlag(false);
        getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
        clearTFValue();
    }

    /**
     * Loads the account view unless a filtered search is pending. An expanded view is fetched when
     * the hide-filter option is on or the applet's order object asks for expansion; otherwise the
     * grid is disabled with no selection.
     */
    public void setAccID(String newAccID) {

        OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();
        if (hidePanel) {
            createFilter();
        }

        if (!flagSendMsg) {
            // A blank or null id becomes "", but a non-null account id on the applet always
            // replaces the argument.
            if (newAccID == null || newAccID.trim().equalsIgnoreCase(""))
                accID = "";
            else
                accID = newAccID;

            if (getScreen().getApplet().getAccID() != null)
                accID = getScreen().getApplet().getAccID();

            orderConF.setAccID(accID);
            oldOrderConF.setAccID(accID);

            // Starts from the base row count, which leaves space for the filter row.
            setNumberOfRow(getTmp());
            // When the option is off, this branch runs only with orderTmp non-null and expanded,
            // which the later getConditionID call relies on.
            if (isCanUseOptionHideFilter() || (orderTmp != null && orderTmp.getIsExpand())) {
                if (!isCanUseOptionHideFilter()) {
                    // No filter row in this view, so its two rows go back to the grid.
                    setNumberOfRow(getTmp() + 2);
                }

                // Uses the larger of prevRequest and requestNo as the request number; e.g. prev 3
                // with current 5 sends 5.
                if (getPrevRequest() < getRequestNo())
                    setPrevRequest(getRequestNo());
                setRequestNo(getPrevRequest());

                if (orderTmp != null && orderTmp.getIsExpand()) {
                    // Returns to the page the screen last showed.
                    page = getScreen().getPage();

                }
                // Page 1 always restarts from request number 0.
                if (getPage() <= 1) {
                    setRequestNo(0);
                }
                changeMessage(0, generateACO(orderConF, getPage(),
                        getNumberOfRow()));

                if (!isCanUseOptionHideFilter()) {
                    clearFilter();

                    // Selects the row whose condition id matches the order being expanded;
                    // getHighLightIdx falls back to row 0.
                    int idx_row = getHighLightIdx((int) orderTmp.getConditionID());
                    setSelectedRow(idx_row);
                } else
                    setSelectedRow(0);
                setExpandFlag(true);

                if (orderTmp != null) {
                    // Clears the expand request so that the next call does not expand again.
                    orderTmp.setIsExpand(false);
                }

            }

            if (!isExpandFlag()) {
                setPage(getPage());
                setRequestNo(0);
                setSelectedRow(-1);
                setRequestFlag(0);
                getOrderConfirmGrid().setEnabled(false);
                getScreen().getApplet().setCanOpenOrderEntrySubKey(
                        false);
            }

        }
    }

    /**
     * Accepts every cancel message.
     */
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Accepts every request message.
     */
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Goes back to page 1 unless Insert or the cancel key has set expand_flag.
     */
    public void chkPage() {
        if (!expand_flag)
            page = 1;
    }

    /**
     * Blanks the grid and marks the page as holding no rows.
     */
    public void clear() {
        clearPanel();
        setDataCount(0);

    }

    /**
     * Turns repainting off while every cell of every row is cleared, so the grid repaints once; a
     * failure is logged and repainting still resumes.
     */
    public void clearPanel() {
        setRepaint(false);
        try {
            for (int row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
                for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
                    getOrderConfirmGrid().setCellBackColor(row, col, null);
                    getOrderConfirmGrid().setCellForeColor(row, col, null);
                    getOrderConfirmGrid().setGridCell(row, col, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in AViewConditionOrderVIPPanel : " +
                    "clearPanel");
        }
        setRepaint(true);
    }

    /**
     * Linear search of the current page; returns 0 when no row matches, so the first row gets
     * highlighted then.
     */
    public int getHighLightIdx(int ordno) {
        for (int i = 0; i < getOrdersConfirm().length; i++) {
            if (ordno == ordersConfirm[i].getConditionID())
                return i;
        }
        return 0;
    }

    /**
     * Hides the label panel and every filter field and enables the grid, leaving only the grid in
     * use.
     */
    public void clearFilter() {

        setBackground(Color.black);
        getLabelPanel().setVisible(false);

        getInstrumentText().setVisible(false);
        getSideText().setVisible(false);
        getCondTypeText().setVisible(false);
        getConditionNoText().setVisible(false);
        getOrderNoText().setVisible(false);
        getStatusText().setVisible(false);
        getOrderConfirmGrid().setEnabled(true);
    }

    /**
     * Only the second background call has a lasting effect, so the panel ends up in the BACK1
     * colour.
     */
    public void createFilter() {
        setBackground(getBackground("ATC1"));
        setBackground(getBackground("BACK1"));
        getLabelPanel().setVisible(true);

    }

    /**
     * Resets the filter inputs to their defaults: empty text, side "ALL" and the full
     * condition-type list.
     */
    public void clearTFValue() {

        getInstrumentText().setText("");
        getConditionNoText().setText("");
        getOrderNoText().setText("");
        getStatusText().setText("");
        getSideText().setText("ALL");
        getCondTypeText().setChoiceList(conditionTypeList);
    }

    /**
     * Builds the list request from the filter record, the current request number and flag, the
     * page and the rows per page. An ACO is created only for user type 'I'; for any other type the
     * first setter throws, the catch prints the trace and null is returned.
     */
    private ACO generateACO(OrdersConfirmT ordCon, int page, int count) {
        try {
            User user = getScreen().getApplet().getMsgM().
                    getCurrentUser();
            ACO aco = null;
            char status = ' ';

            switch (user.getUserType()) {
                case 'I':
                    aco = new ACO(getScreen());
                    aco.setEnterID(getScreen().getApplet().
                            getMsgM().getCurrentUser().getAoID());
                    aco.setAccID(user.getAccID());
                    break;
                default:
                    break;
            }

            aco.setConditionID(StringUtils.longToStr(ordCon.getConditionID()));
            aco.setOrderNo(StringUtils.longToStr(ordCon.getOrderNo()));
            aco.setSide(ordCon.getSide());
            aco.setRequestNo(getRequestNo());
            aco.setPage(page);
            aco.setLinePerPage(count);
            aco.setSymbol(ordCon.getSecSymbol());

            // Status text is matched ignoring case; "ALL" or anything else leaves the space code.
            if (getStatusText().getText().equalsIgnoreCase("NEW"))
                status = 'O';
            else if (getStatusText().getText().equalsIgnoreCase("SENDING"))
                status = 'S';
            else if (getStatusText().getText().equalsIgnoreCase("PASS"))
                status = 'P';
            else if (getStatusText().getText().equalsIgnoreCase("CANCEL"))
                status = 'X';
            else if (getStatusText().getText().equalsIgnoreCase("EXPIRE"))
                status = 'E';
            else if (getStatusText().getText().equalsIgnoreCase("REJECT"))
                status = 'R';
            else if (getStatusText().getText().equalsIgnoreCase("TIMEOUT"))
                status = 'T';

            aco.setStatus(status);

            // Enter id is set again from the current user's id after the earlier per-type setting.
            aco.setOwnerEnterID("0");
            aco.setConditionType(ordCon.getConditionType());
            aco.setEnterID(user.getAoID());
            IFisSystem.println("WRB get Request Flag " + getRequestFlag());
            aco.setRequestFlag(getRequestFlag());

            return aco;
        } catch (Exception ex) {
            handleException(ex);
        }
        return null;
    }


    /**
     * Prints the stack trace to standard output; callers go on with defaults or return null.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Only key presses are routed from the filter fields; the grid also sends mouse presses.
     */
    private void initConnections() throws Exception {
        getOrderConfirmGrid().addKeyListener(eventHandler);
        getOrderConfirmGrid().addMouseListener(eventHandler);

        getConditionNoText().addKeyListener(eventHandler);
        getOrderNoText().addKeyListener(eventHandler);
        getCondTypeText().addKeyListener(eventHandler);
        getInstrumentText().addKeyListener(eventHandler);
        getSideText().addKeyListener(eventHandler);
        getStatusText().addKeyListener(eventHandler);
    }

    /**
     * Adds the filter fields, label panel and grid to the panel in a fixed order, then hooks up
     * listeners. Any failure is printed and construction still completes.
     */
    private void initialize() {
        try {
            this.setName("AViewTenderEnquiryPanel");
            this.setSize(850, 185);
            this.add(getConditionNoText(), getConditionNoText().getName());
            this.add(getOrderNoText(), getOrderNoText().getName());
            this.add(getCondTypeText(), getCondTypeText().getName());
            this.add(getInstrumentText(), getInstrumentText().getName());
            this.add(getSideText(), getSideText().getName());
            this.add(getStatusText(), getStatusText().getName());
            this.add(getLabelPanel(), getLabelPanel().getName());
            this.add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());

            initConnections();
            // Points the grid's column chooser back at this panel.
            getGridToSetting().setColumnSelectTable(this);

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        } // end catch

    }

    /**
     * Reads WindowStyle and RowsCount from the screen properties. With RowsCount 9 the grid gets 9
     * rows and tmp becomes 7, so later calls use 7 rows with the filter shown and 9 without it.
     */
    private void manageParameters() {
        PropertiesScreen propertiesScreen = getScreen().getPropertiesScreen();

        setWinStyle(Parameter.getParameterInt(propertiesScreen, "WindowStyle",
                getWinStyle()));
        tmp = Parameter.getParameterInt(propertiesScreen, "RowsCount",
                getNumberOfRow());
        setNumberOfRow(getTmp());
        setTmp(getTmp() - 2);
    }

    /**
     * Must run after the screen is attached, since it needs the schema, the colour theme and the
     * key mapping. It creates the formatter and filter records, applies the row and style
     * parameters, and colours the grid, labels and fields.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getScreen().getApplet().getSchema());
        Color fgBase1 = getForeground("BACK10");
        Color bgBase1 = getBackground("BASE1");

        Color bgBase2 = getBackground("BACK10");

        orderConF = new OrdersConfirmT();
        oldOrderConF = new OrdersConfirmT();

        manageParameters();
        if (getWinStyle() > 0) {
            getOrderConfirmGrid().setHeaderEffect(getWinStyle());
            getOrderConfirmGrid().refresh();
        }
        // Both branches set the same header colours.
        if (isFisbrkStyle()) {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
        } else {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
        }

        getOrderConfirmGrid().setBackground(bgBase1);
        setBackground(bgBase1);
        getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
        // Applies the header effect again after the background change, followed by a refresh.
        if (getWinStyle() > 0) {
            getOrderConfirmGrid().setHeaderEffect(getWinStyle());
            getOrderConfirmGrid().refresh();
        }
        requestFocus();

        //set_for_filter
        getSideText().setText("ALL");
        getStatusText().setText("ALL");

        //=====Change Color  TextPanel and Label ================
        Color fgFilter2 = getForeground("FILTER2");
        Color bgFilter2 = getBackground("FILTER2");

        getLabelPanel().setBackground(bgFilter2);
        getLabelInstrument().setBackground(bgFilter2);
        getLabelSide().setBackground(bgFilter2);
        getLabelConditionNo().setBackground(bgFilter2);
        getLabelOrderNo().setBackground(bgFilter2);
        getLabelCondType().setBackground(bgFilter2);
        getLabelStatus().setBackground(bgFilter2);

        getLabelInstrument().setForeground(fgFilter2);
        getLabelSide().setForeground(fgFilter2);
        getLabelConditionNo().setForeground(fgFilter2);
        getLabelOrderNo().setForeground(fgFilter2);
        getLabelCondType().setForeground(fgFilter2);
        getLabelStatus().setForeground(fgFilter2);

        getConditionNoText().setBackground(bgBase2);
        getConditionNoText().setForeground(fgBase1);
        getInstrumentText().setBackground(bgBase2);
        getInstrumentText().setForeground(fgBase1);
        getCondTypeText().setChoiceBackground(bgBase2);
        getCondTypeText().setForeground(fgBase1);
        getSideText().setBackground(bgBase2);
        getSideText().setForeground(fgBase1);
        getSideText().setSelectionStart(0);
        getSideText().setSelectionEnd(0);
        getOrderNoText().setBackground(bgBase2);
        getOrderNoText().setForeground(fgBase1);
        getStatusText().setBackground(bgBase2);
        getStatusText().setForeground(fgBase1);
        setCancelKeyCode(
                getKeyCode(STR_CANCEL));

        // The default column snapshot is taken only here, after the screen is ready.
        columnSettingDefault = getColumnSettings();
    }

    /**
     * Only user type 'I' gets a focus change: the instrument field takes focus with its first 10
     * characters selected.
     */
    private void getFilter_requestFocus() {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        switch (user.getUserType()) {
            case 'I':
                getInstrumentText().requestFocus();
                getInstrumentText().setSelectionStart(0);
                getInstrumentText().setSelectionEnd(10);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while the filter row is showing or on the last page. requestNo and requestFlag
     * are set before setPage, because setPage builds and sends the request from them at once.
     */
    public void nextPage() {
        if (isShowFilter())
            return;

        if (getPage() < getPageCount() && getOrdersConfirm() != null) {
            setRequestNo(getNextRequest());
            setRequestFlag(0);
            setPage(getPage() + 1);
            // Marks a forward move so that update can undo it when the reply has no rows.
            setNextPage(1);
            IFisSystem.println("WRB set Request Flag : (next page) " + getRequestFlag());

        }
    }
    /**
     * Up and down move the selection with wrap-around when rows exist; on an empty page they send
     * focus to the filter instead.
     */
    public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_UP:
                if (getDataCount() > 0) {
                    prevRow();
                } else
                    getFilter_requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                if (getDataCount() > 0) {
                    nextRow();
                } else
                    getFilter_requestFocus();
                break;
        }
    }

    /**
     * Finds which valid input key is mapped, under the active function key, to a screen whose name
     * contains text. Keys are combined as "functionKey:key" and looked up in the mapping. When
     * several keys match, the last one wins. Returns 0 when nothing matches or no keys are
     * defined, and -1 on any failure.
     */
    private int getKeyCode(String text) {
        int keyCode = 0;

        String ActFK_temp = getScreen().getApplet().getActiveFuncKey().toString();
        String ActFK = ActFK_temp;
        Vector ValidKey = getScreen().getApplet().getValidInputKey();
        if (ValidKey == null)
            return 0;
        try {
            //Get key '7','8','9','Alt+7','Alt+8','Alt+9','Alt+R' , etc.
            String keySend[] = (String[]) ValidKey.lastElement();
            for (String aKeySend : keySend) {
                //Mix ActFK and key ==> key = 'F1:7'
                String key = ActFK + ":" + aKeySend;
                //Get Description for key ==> KeyDes = ScreenName,SendKey,ToMessage/ChangeScreen
                KeyDescription KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
                //Get Screen Description for key ==> ScreenDes = Screen,HotKey,Description
                ScreenDescription ScreenDes[] = KeyDes.getScreenDescList();

                for (ScreenDescription aScreenDes : ScreenDes) {
                    if (aScreenDes.getScreenName().contains(text)) {
                        keyCode = InputKey.getKeyCode(aKeySend);


                    }

                }
            }
        } catch (Exception e) {
            keyCode = -1;
        }
        return keyCode;

    }

    /**
     * Ignores clicks on the header and clicks while the grid is disabled; other clicks go to the
     * row hit-test.
     */
    public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {

        if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
            mouseEvent.consume();
            return;
        }
        if (!getOrderConfirmGrid().isEnabled())
            return;

        mousePressed(mouseEvent);
    }

    /**
     * Maps a click to a grid row or to the side field. With header height 20, row height 16 plus
     * gap 2 and the grid at y 0, a click at y 58 gives (58-20)/18 = row 2. A row past the last
     * data row picks the last row, and an empty page clears the selection.
     */
    public void mousePressed(MouseEvent e)
    {
        if (e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
                && e.getY() <= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
                && e.getX() >= getOrderConfirmGrid().getLocation().x
                && e.getX() <= getOrderConfirmGrid().getSize().width)
        {
            int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
            int rowHeight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
            int row = (e.getY() - y) / rowHeight;
            if (getOrdersConfirm() != null)
            {
                if (dataCount <= 0)
                    setSelectedRow(-1);
                else if (dataCount <= row)
                    setSelectedRow(dataCount - 1);
                else
                    setSelectedRow(row);
                getOrderConfirmGrid().requestFocus();
            }
        }
        else if (e.getY() >= getSideText().getLocation().y
                && e.getY() <= getSideText().getLocation().y + getSideText().getSize().height
                && e.getX() >= getSideText().getLocation().x
                && e.getX() <= getSideText().getLocation().x + getSideText().getSize().width)
        {
            // A click on the side field clears the row selection before moving focus.
            setSelectedRow(-1);
            getSideText().requestFocus();
        }
        else
        {
            // Clicks elsewhere are left unconsumed for other listeners.
            return;
        }
        e.consume();
    }

    /**
     * Moves down one row, wrapping from the last row to 0, and publishes that row to the applet as
     * its order object.
     */
    public int nextRow() {
        if (getOrdersConfirm() != null && getSelectedRow() < getOrdersConfirm().length - 1) {
            setSelectedRow(getSelectedRow() + 1);
        } else {
            setSelectedRow(0);
        }
        getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
        return getSelectedRow();
    }

    /**
     * Moving back to page 1 starts from request 0 with flag 0; any other page reuses prevRequest
     * with flag 1. Both are set before setPage, which sends the request.
     */
    public void prevPage() {
        if (getPage() > 1) {
            if (getPage() - 1 == 1) {
                setRequestNo(0);
                setRequestFlag(0);
            } else {
                setRequestNo(getPrevRequest());
                setRequestFlag(1);
            }
            setPage(getPage() - 1);
            IFisSystem.println("WRB set Request Flag : (prev page) " + getRequestFlag());

        }
    }

    /**
     * Moves up one row, wrapping from row 0 to the last row of the page, and publishes that row to
     * the applet.
     */
    public int prevRow() {
        if (getOrdersConfirm() != null && getSelectedRow() > 0) {
            setSelectedRow(getSelectedRow() - 1);
        } else if (getOrdersConfirm() == null) {
            setSelectedRow(0);
        } else {
            setSelectedRow(getOrdersConfirm().length - 1);

        }
        getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
        return getSelectedRow();
    }

    /**
     * Sizes the panel to the grid plus the filter row when it is showing, with a 20-pixel margin.
     * It puts the label panel 15 pixels under the grid, then lays the filter fields out again.
     */
    public void resize() {

        int height = 0;
        int gridHeight = getOrderConfirmGrid().getSize().height;

        height = gridHeight;
        if (showFilter)
            height = height + getLabelPanel().getSize().height;

        getOrderConfirmGrid().setLocation(0, 0);

        setSize(getSize().width, height + 20);

        getLabelPanel().setLocation(0, gridHeight + 15);

        manageFilterSetting(getFillterSetttings());
    }
    public void setRepaint(boolean r) {
        getOrderConfirmGrid().setRepaint(r);
    }

    public void requestMessage() {
    }

    /**
     * Applies a list reply. An empty reply on a page above 1 undoes the move: after a forward move
     * it restores the reply's request number and steps back a page, which sends a new request
     * through setPage; otherwise prevPage runs. A reply with rows fills the grid, blanks the
     * unused rows and clamps the selection to the rows received.
     */
    public void update(java.util.Observable msg) {
        RCO rco = RCO.parse(msg);

        if (rco == null)
            return;

        if (rco.getLineCount() == 0 && getPage() != 1) {
            if (getNextPage() == 1){
                setRequestNo(rco.getNextRequestNo());
                setPage(getPage() - 1);
                setRequestFlag(0);
                return;
            }
            else{
                prevPage();
                return;
            }
        }

        if (rco.getLineCount() > 0)
            setEnableSubKey(true);
        else
            setEnableSubKey(false);
        setNextPage(0);
        page = rco.getPage();
        // Page 0 in the reply only resets the screen's page to 1; no rows are loaded.
        if(page==0)
        {
            getScreen().setPage(1);
            return;
        }
        getScreen().setPage(rco.getPage());
        // The reply's next-page field is stored as the page count that bounds nextPage.
        setPageCount(rco.getNextPage());
        setOrdersConfirm(rco.getOrdersConfirm());
        setDataCount(rco.getLineCount());
        setNextRequest(rco.getNextRequestNo());

        IFisSystem.println("WRB get getNextRequestNo ." + rco.getNextRequestNo());

        setPrevRequest(rco.getPrevRequestNo());

        IFisSystem.println("WRB get Prev Reques ." + getPrevRequest());

        // Page 1 always uses request 0; later pages keep the reply's previous request number for
        // the next request.
        if (getPage() == 1){
                setRequestNo(0);
            }
        else
            setRequestNo(getPrevRequest());
        
        // A reply without a row array becomes an empty page with no selection.
        if (getOrdersConfirm() == null) {
            setOrdersConfirm(new OrdersConfirmT[0]);
            setSelectedRow(-1);
        }

        if (!isExpandFlag()) {
            setSelectedRow(0);
        } else
            setShowFilter(false);


        // Repainting stays off while every row is drawn and the rest is blanked, so the grid
        // redraws once.
        setRepaint(false);
        if (getOrdersConfirm() != null) {
            int row = 0;
            for (row = 0; row < getDataCount(); row++) {
                displayOrderConfirm(getOrderConfirm(row), row);
            }

            if (rco.getLineCount() < getOrderConfirmGrid().getNumberOfRows()) {
                for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                    for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
                        getOrderConfirmGrid().setCellBackColor(r, col, null);
                        getOrderConfirmGrid().setCellForeColor(r, col, null);
                        getOrderConfirmGrid().setGridCell(r, col, null);
                    }
                }
            }
        }

        setRepaint(true);

        try {
            // Pulls a selection past the last row back onto it; e.g. row 6 with 4 lines selects
            // row 3.
            if (selectedRow + 1 > rco.getLineCount() && rco.getLineCount() > 0)
                setSelectedRow(rco.getLineCount() - 1);

        } catch (Exception e)
          {
            IFisSystem.println("Error in update");
          }

        // The setSelectedRow calls also publish the chosen row to the applet.
        if (selectedRow >= 0) {
            if (selectedRow < dataCount)
                setSelectedRow(selectedRow);
            else if (selectedRow >= dataCount) {
                setSelectedRow(selectedRow - 1);
            } else {
                setSelectedRow(dataCount - 1);
            }
        }

    }

    /**
     * Timed updates are ignored.
     */
    public void updateBsctByTime(Object[] updatedBsctObj)
    {

    }

    /**
     * Irregular updates are ignored.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj)
    {

    }

    /**
     * Draws one order into one grid row, column by column, in the order of the column list. For
     * each column the formatter gets a morning/afternoon or 'M' mode, the text and a side-based
     * colour, then writes the cell. A null column stops the row, and a null order draws nothing.
     */
    public void displayOrderConfirm(OrdersConfirmT OrderConfirm, int row) {
        if (OrderConfirm == null)
            return;

        try {
            for (int col = 0; col < getColumnList().size(); col++) {
                ColumnData cd = getColumnList().getColumnData(col);
                if (cd == null){
                    return;
                }
                if (cd.getType().equalsIgnoreCase("ConditionNo")) {
                    // Condition and order numbers are coloured by whether their time falls in the
                    // morning; orders marked outside use the FORE7 colour.
                    compare.compareM(KNDate.isMorning(OrderConfirm.getEntryTime()));
                    if (OrderConfirm.isOutsideOrder()) {
                        compare.setForeground(getForeground("FORE7"));
                    }
                    compare.setText(String.valueOf(OrderConfirm.getConditionID()));
                } else if (cd.getType().equalsIgnoreCase("OrderNo")) {

                    // Order number 0 is shown blank.
                    if (OrderConfirm.getOrderNo() == 0) {
                        compare.setText("");
                    } else {

                        compare.compareM(KNDate.isMorning(OrderConfirm.getActivateTime()));

                        if (OrderConfirm.isOutsideOrder()) {
                            compare.setForeground(getForeground("FORE7"));
                        }

                        compare.setText(OrderConfirm.getOrderNo() + "");

                    }
                }
                else if (cd.getType().equalsIgnoreCase("Side")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getSide());
                    compare.compareD2(OrderConfirm.getSide(), true);
                }
                else if (cd.getType().equalsIgnoreCase("Symbol")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getSecSymbol());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
                    compare.compareM('M');
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 8));
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getPrice());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("Status")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getStatusDesc());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("Quote")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getConditionTypeDesc());
                    compare.compareD2(OrderConfirm.getSide(), true);
                }else if (cd.getType().equalsIgnoreCase("BTQuote")) {
                    compare.compareM('M');
                    compare.setText(OrderConfirm.getTriggerExpression());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("RequestSequence")) {
                    compare.compareM('M');
                    // The stored date holds the year in characters 0-3, the month in 4-5 and the
                    // day in 6-7; they are joined as day, month, year before formatting.
                    if (!StringUtils.blank(OrderConfirm.getExpireDate())) {
                        String yy = OrderConfirm.getExpireDate().substring(0, 4);
                        String mm = OrderConfirm.getExpireDate().substring(4, 6);
                        String dd = OrderConfirm.getExpireDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }

                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("EntryDate")) {
                    compare.compareM('M');
                    if (!StringUtils.blank(OrderConfirm.getEntryDate())) {
                        String yy = OrderConfirm.getEntryDate().substring(0, 4);
                        String mm = OrderConfirm.getEntryDate().substring(4, 6);
                        String dd = OrderConfirm.getEntryDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("EntryTime")) {
                    compare.compareM('M');
                    if (!StringUtils.blank(OrderConfirm.getEntryTime())) {
                        // A time stored as "093015" is shown as "09:30:15".
                        String hh = OrderConfirm.getEntryTime().substring(0, 2);
                        String mm = OrderConfirm.getEntryTime().substring(2, 4);
                        String ss = OrderConfirm.getEntryTime().substring(4, 6);
                        compare.setText(hh + ":" + mm + ":" + ss);
                    } else {
                        compare.setText("");
                    }
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("Ttf")) {
                    compare.compareM('M');

                    compare.setText(OrderConfirm.getTTF());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("Ot")) {
                    compare.compareM('M');

                    compare.setText(OrderConfirm.getOT());
                    compare.compareD2(OrderConfirm.getSide(), true);
                } else if (cd.getType().equalsIgnoreCase("Publish")) {
                    compare.compareM('M');

                    compare.setText(KnFormat.getDtoS(OrderConfirm.getOfferPublishVol(), 8));
                    compare.compareD2(OrderConfirm.getSide(), true);
                }




                compare.displayField(getOrderConfirmGrid(), row, col);

            }
        } catch (Throwable ivjExc) {
            IFisSystem.println("displayOrderConfirm Error");
            handleException(ivjExc);
        } // end catch
    }


    public int getWinStyle() {
        return winStyle;
    }

    public void setWinStyle(int newValue) {
        winStyle = newValue;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    /**
     * Keeps the row count between 1 and 30, so 0 becomes 1 and 45 becomes 30. An unchanged value
     * returns at once; any change resizes the grid, clears its contents and refreshes the filter
     * fields.
     */
    public void setNumberOfRow(int i) {
        if (this.numberOfRow == i) return;
        if (i <= 0) {
            this.numberOfRow = 1;
        } else {
            this.numberOfRow = i > 30 ? 30 : i;
        }
        getOrderConfirmGrid().setNumberOfRows(this.numberOfRow);

        resize();
        clear();
        setEnableTextCM();
    }

    /**
     * Built on first use with its column headers, row style and 7 rows, and starts disabled; an
     * error during set-up is printed and the partly set-up grid is still returned.
     */
    public ScsGrid getOrderConfirmGrid() {
        if (orderConfirmGrid == null) {
            try {
                orderConfirmGrid = new ScsGrid();
                orderConfirmGrid.setName("orderConfirmGrid");
                orderConfirmGrid.setRowGap(2);
                orderConfirmGrid.setLineColor(new Color(0, 0, 0));
                String gridColumnSettings[] = {
                        "CONDITION#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
                        "ORDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
                        "BS|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "STOCK|CENTER|CENTER|280|false|true|false|VARIABLEWIDTH",
                        "VOLUME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "PRICE|LEFT|CENTER|56|false|true|false|VARIABLEWIDTH",
                        "COND_TYPE|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
                        "TRIGER_COND|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|9|false|true|false|VARIABLEWIDTH",
                        "STATUS|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
                        "VALID_TIL|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
                        "TIME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "TTF|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "OT|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"
                };
                orderConfirmGrid.setColumnSettings(gridColumnSettings);
                orderConfirmGrid.setSelectedBlankRow(false);
                orderConfirmGrid.setCustomizeGrid(true);
                orderConfirmGrid.setRowSelectColor(java.awt.Color.white);
                orderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
                orderConfirmGrid.setBounds(0, 0, 800, 223);
                orderConfirmGrid.setRowSelectBackgroundColor(new Color(0, 0, 0));
                orderConfirmGrid.setRowSelectBorder(false);
                orderConfirmGrid.setNumberOfRows(7);
                orderConfirmGrid.setKeyMove(false);
                orderConfirmGrid.setColumnGap(6);
                orderConfirmGrid.setCellSelection(false);
                orderConfirmGrid.setGridTextFontAutoResize(true);

                orderConfirmGrid.setEnabled(false);
                orderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
                orderConfirmGrid.setRealBound(0, 0, 800, 223);
                orderConfirmGrid.setColumnAllowResize(true);
                orderConfirmGrid.setAllowGridMove(true);
                orderConfirmGrid.setRowSelectColor(java.awt.Color.white);
                orderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            } // end catch


        }
        return orderConfirmGrid;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Selects the row in the grid and publishes its order to the applet. -1 clears the applet's
     * order object and turns the sub keys off. Errors from the grid are logged, and the steps
     * after the failing one are skipped.
     */
    public void setSelectedRow(int selectedRow) {

        this.selectedRow = selectedRow;
        getOrderConfirmGrid().requestFocus();

        try {
            getOrderConfirmGrid().deselectAllRows();
            getOrderConfirmGrid().getRow(selectedRow).setSelected(true);

            if (getOrderData() != null && selectedRow != -1)
                getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
            if (selectedRow == -1) {
                getScreen().getApplet().setOrderObject(null);
                setEnableSubKey(false);
                getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
            }
        } catch (Exception e) {
            IFisSystem.println("Err: setSelectedRow");
            IFisSystem.println(e);
        }
    }

    /**
     * Returns null when there is no selection.
     */
    public OrdersConfirmT getOrderData() {

        if (getSelectedRow() < 0)
            return null;

        OrdersConfirmT o = getOrderConfirm(getSelectedRow());

        return o;
    }

    /**
     * Returns the order at idx on the current page. -1, or an index above the row count, reads row
     * 0 instead. Returns null on an empty page or when the index is outside the array.
     */
    public OrdersConfirmT getOrderConfirm(int idx) {
        try {
            if (idx == -1 || idx > getNumberOfRow())
                idx = 0;

            if (getOrdersConfirm() == null || getOrdersConfirm().length == 0)
                return null;

            return getOrdersConfirm()[idx];
        } catch (Exception e) {
            IFisSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
            return null;
        }
    }

    public OrdersConfirmT[] getOrdersConfirm() {
        return ordersConfirm;
    }

    public void setOrdersConfirm(OrdersConfirmT[] ordersConfirm) {
        this.ordersConfirm = ordersConfirm;
    }

    public int getPage() {
        return page;
    }

    /**
     * Any real page change clears the rows and sends a request for the new page at once, using the
     * current request number and flag. The same page is a no-op. A page below 1 only resets the
     * page to 1 and sends nothing.
     */
    public void setPage(int newPage) {
        if (page == newPage)
            return;

        if (newPage < 1) {
            page = 1;
            return;
        }

        page = newPage;

        // Page 1 always goes out with request flag 0.
        if (page == 1)
            setRequestFlag(0);
        IFisSystem.println("WRB set Request Flag : (set page) " + getRequestFlag());

        setOrdersConfirm(new OrdersConfirmT[0]);

        changeMessage(0, generateACO(orderConF, newPage, numberOfRow));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }


    /**
     * Blank accounts pass. For others, the invalid-account dialog is suppressed while the screen
     * checks the account, then allowed again.
     */
    public boolean checkValidAccount(String account) {

        if (account != null &&
                !account.trim().equals("")) {

            User currentUser = MsgManager.getInstance().getCurrentUser();
            ((TraderUser) currentUser).setNotShowInvalidAccDlg(true);
            boolean valid = ((BaseOrderScreen) getScreen()).checkValidAccount(account);
            ((TraderUser) currentUser).setNotShowInvalidAccDlg(false);

            return valid;
        } else {
            return true;
        }
    }

    /**
     * Adds the error label to the panel on first use and shows it directly under the grid.
     */
    public void showErrorMessage(String strErr) {
        if (getErrorLabel().getParent() == null)
            this.add(getErrorLabel(), getErrorLabel().getName());
        getErrorLabel().setLocation(0, (getOrderConfirmGrid().getSize()).height);
        getErrorLabel().setVisible(true);
        getErrorLabel().setText(strErr);
    }

    private Label getErrorLabel() {
        if (ivjErrorLabel == null) {
            try {
                ivjErrorLabel = new Label();
                ivjErrorLabel.setName("ErrorLabel");
                ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjErrorLabel.setText("");
                ivjErrorLabel.setBackground(new java.awt.Color(230, 17, 18));
                ivjErrorLabel.setBounds(1, 180, 800, 20);
                ivjErrorLabel.setForeground(java.awt.Color.white);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjErrorLabel;
    }

    /**
     * Enter on a visible filter applies the filter, clears the selection and sends a request. With
     * hidePanel set it then hides the filter, returns to page 1 and refocuses. Enter from the
     * instrument field, or from the grid with the filter hidden, goes straight to the base class.
     * Insert on a non-empty grid and the mapped cancel key set expand_flag. Returning true stops
     * the key before the base class sees it.
     */
    public boolean handleKeyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                if ((e.getSource() instanceof TextField &&
                        ((TextField) e.getSource()).getName().equals(getInstrumentText().getName()))
                        || (e.getSource() == getOrderConfirmGrid() && !isShowFilter()))
                    break;

                if (!getInstrumentText().isVisible())
                    return true;

                setDataFilter();
                setSelectedRow(-1);
                sendMessage(isFirstPage);
                if (hidePanel) {
                    clearFilter();
                    setPage(1);
                    getFilter_requestFocus();
                }
                break;
            // Insert is swallowed while the filter is showing or the page is empty.
            case KeyEvent.VK_INSERT:
                if (getInstrumentText().isVisible()) {
                    return true;
                }

                if (getOrderConfirm(0) == null)
                    return true;
                expand_flag = true;
                isInsert = true;


        }
        if (e.getKeyCode() == getCancelKeyCode()) {
            // The cancel key is swallowed while the last reply had no rows.
            if (!isEnableSubKey()) {
                return true;
            }

            expand_flag = true;
            getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

        }
        return super.handleKeyPressed(e);

    }

    public String[] getColumnSettings() {
        return columnSettings;
    }

    public void setColumnSettings(String columnSettings[]) {
        this.columnSettings = columnSettings;
    }

    public void setColumnSettingAll(String columnSettingAll[]) {
        this.columnSettingAll = columnSettingAll;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int newDataCount) {
        dataCount = newDataCount;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int newNextPage) {
        nextPage = newNextPage;
    }

    public int getNextRequest() {
        return nextRequest;
    }

    public void setNextRequest(int newNextRequest) {
        nextRequest = newNextRequest;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(int newRequestNo) {
        requestNo = newRequestNo;
    }

    public boolean isDisablePopupMenuScreen() {
        return disablePopupMenuScreen;
    }

    public void setDisablePopupMenuScreen(boolean newDisablePopupMenuScreen) {
        disablePopupMenuScreen = newDisablePopupMenuScreen;
    }

    public int getPrevRequest() {
        return prevRequest;
    }

    public void setPrevRequest(int newPrevRequest) {
        prevRequest = newPrevRequest;
    }

    public boolean isEnableSubKey() {
        return enableSubKey;
    }

    public void setEnableSubKey(boolean newEnableSubKey) {
        enableSubKey = newEnableSubKey;
    }

    public int getRequestFlag() {
        return requestFlag;
    }

    public void setRequestFlag(int newRequestFlag) {
        requestFlag = newRequestFlag;
    }

    /**
     * Holds the six filter labels with absolute positions; manageFilterSetting moves them later.
     */
    public Panel getLabelPanel() {
        if (labelPanel == null) {
            try {
                labelPanel = new Panel();
                labelPanel.setName("labelPanel");
                labelPanel.setLayout(null);
                labelPanel.setBounds(0, 220, 800, 20);
                labelPanel.add(getLabelConditionNo(), getLabelConditionNo().getName());
                labelPanel.add(getLabelOrderNo(), getLabelOrderNo().getName());
                labelPanel.add(getLabelCondType(), getLabelCondType().getName());
                labelPanel.add(getLabelSide(), getLabelSide().getName());
                labelPanel.add(getLabelInstrument(), getLabelInstrument().getName());
                labelPanel.add(getLabelStatus(), getLabelStatus().getName());
                labelPanel.setSize(800, 40);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelPanel;
    }


    public Label getLabelConditionNo() {
        if (labelConditionNo == null) {
            try {
                labelConditionNo = new Label();
                labelConditionNo.setName("labelConditionNo");
                labelConditionNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelConditionNo.setText("CONDITION#");
                labelConditionNo.setBounds(374, 2, 80, 15);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelConditionNo;
    }

    public Label getLabelOrderNo() {
        if (labelOrderNo == null) {
            try {
                labelOrderNo = new Label();
                labelOrderNo.setName("labelOrderNo");
                labelOrderNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelOrderNo.setText("ORDER#");
                labelOrderNo.setBounds(374, 2, 60, 15);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelOrderNo;
    }


    public Label getLabelSide() {
        if (labelSide == null) {
            try {
                labelSide = new Label();
                labelSide.setName("labelSide");
                labelSide.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelSide.setText("SIDE");
                labelSide.setBackground(java.awt.Color.white);
                labelSide.setBounds(110, 2, 30, 15);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelSide;
    }

    public Label getLabelInstrument() {
        if (labelInstrument == null) {
            try {
                labelInstrument = new Label();
                labelInstrument.setName("labelInstrument");
                labelInstrument.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelInstrument.setText("INSTRUMENT");
                labelInstrument.setBounds(8, 2, 61, 15);
                // Reads the label's own height back through the getter, which already returns the
                // field at this point.
                labelInstrument.setSize(80, getLabelInstrument().getSize().height);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelInstrument;
    }

    public Label getLabelStatus() {
        if (labelStatus == null) {
            try {
                labelStatus = new Label();
                labelStatus.setName("labelStatus");
                labelStatus.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelStatus.setText("Status");
                labelStatus.setBounds(450, 3, 60, 15);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelStatus;
    }


    public Label getLabelCondType() {
        if (labelCondType == null) {
            try {
                labelCondType = new Label();
                labelCondType.setName("labelCondType");
                labelCondType.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                labelCondType.setText("CONDTYPE");
                labelCondType.setBackground(java.awt.Color.white);
                labelCondType.setBounds(110, 2, 70, 15);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return labelCondType;
    }


    public TextFixLength getConditionNoText() {
        if (conditionNoText == null) {
            try {
                conditionNoText = new com.fs.fisweb.base.screen.component.TextFixLength();
                conditionNoText.setName("conditionNoText");
                conditionNoText.setText("");
                conditionNoText.setMaxLength(10);
                conditionNoText.setComma(false);
                conditionNoText.setTypeText(5);
                conditionNoText.setBounds(371, 240, 100, 20);
                conditionNoText.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return conditionNoText;
    }

    /**
     * Tab, Shift+Tab, Left and Right move through the filter fields in their configured order; up
     * and down then go to the grid.
     */
    public void conditionNoText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(CONDITION_NO));
                else
                    requestFocusTF(getPreviousTFName(CONDITION_NO));
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName(CONDITION_NO));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName(CONDITION_NO));
                break;
        }

        filterCommandKeyPressed(keyEvent);
    }

    public TextFixLength getOrderNoText() {
        if (orderNoText == null) {
            try {
                orderNoText = new com.fs.fisweb.base.screen.component.TextFixLength();
                orderNoText.setName("orderNoText");
                orderNoText.setText("");
                orderNoText.setMaxLength(8);
                orderNoText.setComma(false);
                orderNoText.setTypeText(5);
                orderNoText.setBounds(371, 240, 100, 20);
                orderNoText.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return orderNoText;
    }

    public void orderNoText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(ORDER));
                else
                    requestFocusTF(getPreviousTFName(ORDER));
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName(ORDER));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName(ORDER));
                break;
        }

        filterCommandKeyPressed(keyEvent);
    }


    /**
     * Side filter shown as a plain text field; sideText_KeyPressed turns every key into one of
     * "Buy", "Sell" or "ALL".
     */
    public TextField getSideText() {
        if (sideText == null) {
            try {
                sideText = new java.awt.TextField();
                sideText.setName("sideText");
                sideText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                sideText.setText("ALL");
                sideText.setBackground(java.awt.Color.gray);
                sideText.setBounds(110, 240, 45, 20);
                sideText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (Exception ivjExc) {
                handleException(ivjExc);
            }
        }
        return sideText;
    }

    /**
     * Space cycles Buy, Sell, ALL; B and S choose a side directly, and any other unlisted key
     * resets to ALL. Those keys are consumed so that no typed text reaches the field; Enter leaves
     * it unchanged.
     */
    public void sideText_KeyPressed(KeyEvent keyEvent) {
        String text = getSideText().getText();
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(SIDE));
                else
                    requestFocusTF(getPreviousTFName(SIDE));
                break;
            case KeyEvent.VK_ENTER:
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName(SIDE));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName(SIDE));
                break;
            case KeyEvent.VK_SPACE:
                text = getSideText().getText();
                if (text.equalsIgnoreCase("Buy")) {
                    getSideText().setText("Sell");
                } else if (text.equalsIgnoreCase("Sell")) {
                    getSideText().setText("ALL");
                } else if (text.equalsIgnoreCase("ALL")) {
                    getSideText().setText("Buy");
                }
                keyEvent.consume();
                break;
            case 'B':
                getSideText().setText("Buy");
                keyEvent.consume();
                break;
            case 'S':
                getSideText().setText("Sell");
                keyEvent.consume();
                break;
            default:
                getSideText().setText("ALL");
                keyEvent.consume();
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Reads Condition_Type_Filter_1, _2 and so on from the IFIS screen properties until one is
     * missing. Each raw entry is kept, and the part before the first '|' becomes a choice; e.g.
     * "A|x|1" and "B|y|2" give the choices A and B. Without those properties the choice list stays
     * null.
     */
    private com.fs.fisweb.base.screen.component.ChoicePanel getCondTypeText() {
        if (condTypeText == null) {
            try {
                condTypeFilter = new Vector<String>();
                PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen("IFIS");
                if (propertiesScreen != null) {
                    StringBuffer data = new StringBuffer();
                    String temp = null;
                    int idx = 1;
                    String sep = "";
                    while ((temp = Parameter.getParameterString(propertiesScreen, "Condition_Type_Filter_" + idx, null)) != null) {
                        condTypeFilter.add(temp);
                        data.append(sep);
                        data.append(temp.split("[|]")[0]);
                        sep = ",";
                        idx++;
                    }
                    conditionTypeList = data.toString().split(",");

                }

                condTypeText = new com.fs.fisweb.base.screen.component.ChoicePanel();
                condTypeText.setName("condTypeText");
                condTypeText.setSpaceKeyRolling(1);
                condTypeText.setChoiceList(conditionTypeList);
                condTypeText.setBackground(java.awt.Color.gray);
                condTypeText.setEnableKeyArrow(true);
                condTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                condTypeText.setBounds(135, 80, 100, 21);
                condTypeText.setLocation(100, 80);
                condTypeText.setUpDownEnable(true);
                condTypeText.setDisplayedText(" ");
                condTypeText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return condTypeText;
    }

    /**
     * Shift+Tab gives no focus move here. After any key the condition-type code is worked out
     * again from the current choice.
     */
    public void condTypeText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(CONDITIONTYPE));
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName(CONDITIONTYPE));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName(CONDITIONTYPE));
                break;
        }
        setConditionType(getCondType(getCondTypeText().getSelectedChoice()));

        filterCommandKeyPressed(keyEvent);
    }

    private void setConditionType(String newConditionType) {
        conditionType = newConditionType;
    }


    public String getConditionType() {
        return conditionType;
    }

    /**
     * The size call reads this field back through its getter, which already returns the new field
     * at that point.
     */
    public TextAutoPanel getInstrumentText() {
        if (instrumentText == null) {
            try {
                instrumentText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
                instrumentText.setName("instrumentText");
                instrumentText.setMaxLength(20);
                instrumentText.setHotKeyType(1);
                instrumentText.setEnableKeyArrow(true);
                instrumentText.setTextNotInvisible(true);
                instrumentText.setEnableKeyTTF_TDR(true);
                instrumentText.setBounds(6, 240, 100, 20);
                instrumentText.setSize(150, getInstrumentText().getSize().height);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        }
        return instrumentText;
    }

    /**
     * Tab, Left and Right first replace the instrument text with its hot-key match when one is
     * found, then move focus.
     */
    public void instrumentText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                String hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),
                        1);
                if (hk != null) // found in hot key
                    getInstrumentText().setText(hk);

                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(INSTRUMENT));
                else
                    requestFocusTF(getPreviousTFName(INSTRUMENT));
                break;
            case KeyEvent.VK_LEFT:
                hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),
                        1);
                if (hk != null) // found in hot key
                    getInstrumentText().setText(hk);
                requestFocusTF(getPreviousTFName(INSTRUMENT));
                break;
            case KeyEvent.VK_RIGHT:
                hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(),
                        1);
                if (hk != null) // found in hot key
                    getInstrumentText().setText(hk);

                requestFocusTF(getNextTFName(INSTRUMENT));
                break;
        }
        filterCommandKeyPressed(keyEvent);

    }

    public ChoiceText getStatusText() {
        if (statusText == null) {
            try {
                statusText = new com.fs.fisweb.base.screen.component.ChoiceText();
                statusText.setName("STText");
                statusText.setText(statuschoiceList[0]);
                statusText.setBackground(java.awt.Color.white);
                statusText.setForeground(java.awt.Color.black);
                statusText.setChoiceList(statuschoiceList);
                statusText.setBounds(451, 240, 65, 20);
                statusText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return statusText;
    }

    public void statusText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
                    requestFocusTF(getNextTFName(STATUS));
                else
                    requestFocusTF(getPreviousTFName(STATUS));
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName(STATUS));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName(STATUS));
                break;
        }

        filterCommandKeyPressed(keyEvent);
    }

    /**
     * True for editing and navigation keys and for any letter; false for digits and other
     * characters.
     */
    private boolean checkKeyLetter(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER
                || e.getKeyCode() == KeyEvent.VK_BACK_SPACE
                || e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_DELETE
                || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_LEFT
                || e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_SHIFT
                || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN
                || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_PAGE_UP
                || Character.isLetter(e.getKeyChar())) {
            return true;
        } else
            return false;
    }

    /**
     * Lays the filter fields out left to right from x 1 with a 5-pixel gap after the first, and
     * puts each label at the same x in the label panel. E.g. a 100-wide condition field at 1 puts
     * the next field at 106. The condition-type choice moves 15 pixels left and its label 15
     * right. Entries without a comma reuse the previous key and label.
     */
    private void manageFilterSetting(String fillterSettings[]) {
        int GAP = 0;
        int fillterCount = fillterSettings.length;
        String textOne = null, textTwo = null;
        int x = 1, y = getLabelPanel().getLocation().y + getLabelPanel().getSize().height - 22;

        for (int i = 0; i < fillterCount; i++) {
            if (i != 0)
                GAP = 5;
            String temp = new String(getFillterSetttings()[i]);
            int index = temp.indexOf(",");
            if (index != -1) {
                textOne = temp.substring(0, index);
                textTwo = temp.substring(index + 1, temp.length());
            }
            FilterData.put(textOne, textTwo);

            if (Compare.equalsIgnoreCase(getFillterName(i), CONDITION_NO)) {
                getConditionNoText().setLocation(x += GAP, y);
                getLabelConditionNo().setText(((String) FilterData.get(CONDITION_NO)));
                getLabelConditionNo().setLocation(x, 2);
                x += getConditionNoText().getSize().width;
            } else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER)) {
                getOrderNoText().setLocation(x += GAP, y);
                getLabelOrderNo().setText(((String) FilterData.get(ORDER)));
                getLabelOrderNo().setLocation(x, 2);
                x += getOrderNoText().getSize().width;
            } else if (Compare.equalsIgnoreCase(getFillterName(i), CONDITIONTYPE)) {
                getCondTypeText().setLocation(x += GAP - 15, y - 1);
                getLabelCondType().setText(((String) FilterData.get(CONDITIONTYPE)));
                getLabelCondType().setLocation(x + 15, 2);
                x += getCondTypeText().getSize().width;
            } else if (Compare.equalsIgnoreCase(getFillterName(i), INSTRUMENT)) {
                getInstrumentText().setLocation(x += GAP, y);
                getLabelInstrument().setText(((String) FilterData.get(INSTRUMENT)));
                getLabelInstrument().setLocation(x, 2);
                x += getInstrumentText().getSize().width;
            } else if (Compare.equalsIgnoreCase(getFillterName(i), SIDE)) {
                getSideText().setLocation(x += GAP, y);
                getLabelSide().setText(((String) FilterData.get(SIDE)));
                getLabelSide().setLocation(x, 2);
                x += getSideText().getSize().width;
            } else if (Compare.equalsIgnoreCase(getFillterName(i), STATUS)) {
                getStatusText().setLocation(x += GAP, y);
                getLabelStatus().setText(((String) FilterData.get(STATUS)));
                getLabelStatus().setLocation(x, 2);
                x += getStatusText().getSize().width;
            }
        }
    }

    /**
     * Focus goes to the field named by its filter key; an unknown name changes nothing.
     */
    private void requestFocusTF(String nameTF) {
        if (Compare.equalsIgnoreCase(nameTF, CONDITION_NO))
            getConditionNoText().requestFocus();
        else if (Compare.equalsIgnoreCase(nameTF, ORDER))
            getOrderNoText().requestFocus();
        else if (Compare.equalsIgnoreCase(nameTF, CONDITIONTYPE))
            getCondTypeText().requestFocus();
        else if (Compare.equalsIgnoreCase(nameTF, INSTRUMENT))
            getInstrumentText().requestFocus();
        else if (Compare.equalsIgnoreCase(nameTF, SIDE))
            getSideText().requestFocus();
        else if (Compare.equalsIgnoreCase(nameTF, STATUS))
            getStatusText().requestFocus();
    }

    /**
     * The filter key is the part before the first comma of the entry.
     */
    private String getFillterName(int order) {
        return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
    }

    /**
     * New filter settings refresh the field states and the layout at once.
     */
    public void setFillterSetttings(String fillterSetttings[]) {
        FillterSetttings = fillterSetttings;
        setEnableTextCM();
        resize();
    }

    /**
     * With the filter hidden, the label panel and the instrument, side, condition, order and
     * condition-type fields are hidden and disabled. With it shown, each field and label is
     * visible and enabled only if its key is in the filter settings.
     */
    public void setEnableTextCM() {
        getLabelPanel().setVisible(isShowFilter());
        if (!isShowFilter()) {
            getInstrumentText().setEnabled(false);
            getInstrumentText().setVisible(false);
            getSideText().setEnabled(false);
            getSideText().setVisible(false);
            getConditionNoText().setEnabled(false);
            getConditionNoText().setVisible(false);
            getOrderNoText().setEnabled(false);
            getOrderNoText().setVisible(false);
            getCondTypeText().setEnabled(false);
            getCondTypeText().setVisible(false);
        } else {
            getInstrumentText().setEnabled(searchFillterName(INSTRUMENT));
            getInstrumentText().setVisible(searchFillterName(INSTRUMENT));
            getLabelInstrument().setVisible(searchFillterName(INSTRUMENT));
            getSideText().setEnabled(searchFillterName(SIDE));
            getSideText().setVisible(searchFillterName(SIDE));
            getLabelSide().setVisible(searchFillterName(SIDE));
            getConditionNoText().setEnabled(searchFillterName(CONDITION_NO));
            getConditionNoText().setVisible(searchFillterName(CONDITION_NO));
            getLabelConditionNo().setVisible(searchFillterName(CONDITION_NO));
            getOrderNoText().setEnabled(searchFillterName(ORDER));
            getOrderNoText().setVisible(searchFillterName(ORDER));
            getLabelOrderNo().setVisible(searchFillterName(ORDER));
            getCondTypeText().setEnabled(searchFillterName(CONDITIONTYPE));
            getCondTypeText().setVisible(searchFillterName(CONDITIONTYPE));
            getLabelCondType().setVisible(searchFillterName(CONDITIONTYPE));
            getStatusText().setEnabled(searchFillterName(STATUS));
            getStatusText().setVisible(searchFillterName(STATUS));
            getLabelStatus().setVisible(searchFillterName(STATUS));
        }
    }

    public String[] getFillterSetttings() {
        return FillterSetttings;
    }

    /**
     * Up and down from any filter field move the grid selection and focus the grid, but only while
     * the page has rows.
     */
    private void filterCommandKeyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP:
                if (getDataCount() > 0) {
                    prevRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
            case KeyEvent.VK_DOWN:
                if (getDataCount() > 0) {
                    nextRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
        }
    }

    private boolean searchFillterName(String fillterName) {
        int fillterCount = getFillterSetttings().length;

        for (int i = 0; i < fillterCount; i++) {
            if (Compare.equalsIgnoreCase(fillterName, getFillterName(i)))
                return true;
        }
        return false;
    }

    /**
     * Wraps from the last configured filter to the first; returns null for a key not in the list.
     */
    private String getNextTFName(String currentTF) {
        int tfCount = getFillterSetttings().length;
        for (int i = 0; i < tfCount; i++) {
            String tmp = getFillterName(i);
            if (Compare.equalsIgnoreCase(currentTF, tmp)) {
                if (i >= tfCount - 1)
                    return getFillterName(0);
                else
                    return getFillterName(i + 1);
            }

        }
        return null;
    }

    /**
     * Wraps from the first configured filter to the last; returns null for a key not in the list.
     */
    private String getPreviousTFName(String currentTF) {
        int tfCount = getFillterSetttings().length;
        for (int i = 0; i < tfCount; i++) {
            String tmp = getFillterName(i);
            if (Compare.equalsIgnoreCase(currentTF, tmp)) {
                if (i <= 0)
                    return getFillterName(tfCount - 1);
                return getFillterName(i - 1);
            }

        }
        return null;
    }

    /**
     * Copies every configured filter into orderConF and marks a search as pending. Condition and
     * order numbers with any non-digit character become 0, e.g. "12a" gives 0.
     */
    public void setDataFilter() {
        setFlagSendMsg(true);
        for (int i = 0; i < getFillterSetttings().length; i++) {
            if (Compare.equalsIgnoreCase(getFillterName(i), INSTRUMENT)) {
                orderConF.setSecSymbol(getInstrumentText().getText());
            } else if (Compare.equalsIgnoreCase(getFillterName(i), SIDE)) {
                // The side comes from the first letter of the text: "Buy" gives 'B', "Sell" 'S'
                // and "ALL" 'A', which setSide treats as all sides.
                if (getSideText().getText().charAt(0) == ' ')
                    setSide(' ');
                else
                    setSide(getSideText().getText().charAt(0));

                orderConF.setSide(side);
            } else if (Compare.equalsIgnoreCase(getFillterName(i), CONDITION_NO)) {
                String cond = getConditionNoText().getText();
                if (!StringUtils.blank(cond)) {
                    boolean digit = true;
                    for (int charIndex = 0; charIndex < cond.length(); charIndex++) {
                        if (!Character.isDigit(cond.charAt(charIndex))) {
                            digit = false;
                            break;
                        }
                    }
                    if (digit) {
                        orderConF.setConditionID(StringUtils.strToLong(cond));
                    } else
                        orderConF.setConditionID(0);
                } else
                    orderConF.setConditionID(0);
            } else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER)) {
                String order = getOrderNoText().getText();
                if (!StringUtils.blank(order)) {
                    boolean digit = true;
                    for (int charIndex = 0; charIndex < order.length(); charIndex++) {
                        if (!Character.isDigit(order.charAt(charIndex))) {
                            digit = false;
                            break;
                        }
                    }
                    if (digit) {
                        orderConF.setOrderNo(StringUtils.strToLong(order));
                    } else
                        orderConF.setOrderNo(0);
                } else
                    orderConF.setOrderNo(0);
            } else if (Compare.equalsIgnoreCase(getFillterName(i), STATUS)) {
                orderConF.setStatus(getStatusText().getText());
            } else if (Compare.equalsIgnoreCase(getFillterName(i), CONDITIONTYPE)) {
                setConditionType(getCondType(getCondTypeText().getSelectedChoice()));
                orderConF.setConditionType(getConditionType());
            }
        }
        orderConF.setPage(getPage());

    }

    /**
     * Returns the third '|'-separated field of the raw entry whose first field equals the choice,
     * or "" when none matches; e.g. "A|x|1" gives "1" for A.
     */
    private String getCondType(String selectedChoice) {
        for (String condType : condTypeFilter) {
            String[] condT = condType.split("[|]", -1);
            if (condT[0].equals(selectedChoice)) {
                return condT[2];
            }
        }
        return "";
    }

    /**
     * 'A' with no side set, or the same side again, is a no-op. Otherwise the field text and side
     * are updated and setPage(1) runs, which sends a request when the page was above 1.
     */
    public void setSide(char newSide) {
        if (newSide == side || (newSide == 'A' && side == ' '))
            return;
        switch (newSide) {
            case 'B':
                getSideText().setText("BUY");
                side = 'B';
                break;
            case 'S':
                getSideText().setText("SELL");
                side = 'S';
                break;
            default:
                getSideText().setText("ALL");
                side = ' ';
        }
        setPage(1);
        setOrdersConfirm(new OrdersConfirmT[0]);
    }

    public char getSide() {
        return side;
    }

    /**
     * A first-page send uses the base row count; otherwise hidePanel adds the two filter rows
     * back. The filter row is marked hidden after the request is sent.
     */
    public void sendMessage(boolean IsFirstPage) {
        if (IsFirstPage)
            setNumberOfRow(getTmp());
        else if (hidePanel)
            setNumberOfRow(getTmp() + 2);

        changeMessage(0, generateACO(orderConF, getPage(), getNumberOfRow()));
        setShowFilter(false);
    }

    public int getTmp() {
        return tmp;
    }

    public void setTmp(int tmp) {
        this.tmp = tmp;
    }

    public OrdersConfirmT getOldOrderConF() {
        return oldOrderConF;
    }

    public void setOldOrderConF(OrdersConfirmT oldOrderConF) {
        this.oldOrderConF = oldOrderConF;
    }

    /**
     * With the filter hidden, focus goes to the grid and row 0 is selected if nothing is. When the
     * filter shows but the grid has more than the base rows, the grid takes focus. Otherwise a
     * selection is clamped to the rows present, and without one focus goes to the filter.
     */
    public void requestFocus() {
        if (!isShowFilter()) {
            getOrderConfirmGrid().requestFocus();
            if (selectedRow < 0)
                setSelectedRow(0);
        } else if (getNumberOfRow() > getTmp()) {
            getOrderConfirmGrid().requestFocus();
        } else {
            if (getSelectedRow() != -1) {
                getOrderConfirmGrid().requestFocus();
                if (getDataCount() >= getSelectedRow() + 1)
                    setSelectedRow(getSelectedRow());
                else
                    setSelectedRow(getDataCount() - 1);
            } else {
                getFilter_requestFocus();
            }
        }


    }

    public boolean isShowFilter() {
        return showFilter;
    }

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;
    }

    public boolean isHidePanel() {
        return hidePanel;
    }

    public void setHidePanel(boolean hidePanel) {
        this.hidePanel = hidePanel;
    }

    public boolean isFlagSendMsg() {
        return flagSendMsg;
    }

    public void setFlagSendMsg(boolean flagSendMsg) {
        this.flagSendMsg = flagSendMsg;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public boolean isCanUseOptionHideFilter() {
        return CanUseOptionHideFilter;
    }

    public void setCanUseOptionHideFilter(boolean canUseOptionHideFilter) {
        CanUseOptionHideFilter = canUseOptionHideFilter;
    }

    /**
     * Copies the grid text for the clipboard.
     */
    public String[][] getClipBoardString() {

        return getOrderConfirmGrid().getGridString(true);

    }

    public void setCancelKeyCode(int newCancelKeyCode) {
        CancelKeyCode = newCancelKeyCode;
    }

    public int getCancelKeyCode() {
        return CancelKeyCode;
    }
}
