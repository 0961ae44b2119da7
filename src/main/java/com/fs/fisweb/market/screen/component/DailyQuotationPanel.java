/*
 * Shows one page of daily quotations for an industry group, or for the group of a chosen symbol,
 * in a grid under a title label and a one-row summary grid. initialize builds the components and
 * initScreenVariable applies colours and screen parameters. Paging and symbol entry (nextPage,
 * prevPage, setPageNumber, setSecSymbol, setMessge) build an A10 request through generateA10 and
 * hand it to changeMessage. update accepts only R10 replies, stores the reply's page, reference
 * and neighbour data, and calls setGridValue to fill the summary row and the grid rows. The fields
 * pageNumber, refNo, groupType, secSymbol and the prev/next references tie requests and replies
 * together.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.DailyQuotation;
import com.fs.fisweb.market.data.DailyQuotationAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;

public class DailyQuotationPanel
    extends BasePanel
    implements com.fs.fisweb.base.component.ColumnSelectable 
 {
    /**
     * Popup handed to GridMenu on every grid press; created and added in initialize.
     */
    private PopupMenuScreen pPopupMenu = null;
    /**
     * Static, so all instances share it; each run of initialize overwrites it with the applet from
     * MsgManager.
     */
    private static MainApplet MAIN_APPLET = null;

    /**
     * Group type codes; generateA10 compares groupType with SYMBOL to choose between a symbol
     * request and a group request.
     */
    public static final char INDUSTRY = 'I';
    public static final char SYMBOL = 'C';
    private ScsGrid dqGrid = null;
    /**
     * Created in initScreenVariable with the screen schema; setGridValue uses it to write and
     * colour every grid cell, so a reply must not reach setGridValue before initScreenVariable has
     * run.
     */
    private com.fs.fisweb.base.component.DPCompare compare;
    /**
     * One-based page inside the current group; pageCount is set from the reply's last page.
     */
    private int pageNumber = 1;
    private int pageCount = 1;
    /**
     * Rows per page: sent as the A10 items per page and also used as the grid's row count. The
     * RowsCount parameter can override it.
     */
    private int numberOfRow = 3;
    private int refNo = 1;
    /**
     * Sent as the A10 interval time.
     */
    private int delayTime = 10;
    private DailyQuotationAll dqAll;
    /**
     * Filled from each reply. nextRefNo of 0 means there is no following group, a negative
     * prevRefNo blocks prevPage, and oldLastPage is the page that prevPage jumps to when it wraps
     * back from page 1.
     */
    private int prevRefNo = 0;
    private int nextRefNo = 0;
    private int oldLastPage = 0;
    private ScsGrid headerGrid = null;
    private Label headerTitleLabel = null;
    /**
     * Overlay labels that show sector names over 'S' header rows in the grid; setGridValue indexes
     * this array by row.
     */
    private Label[] headerLabel = null;
    /**
     * Column list for the selectable columns. The first token of each entry is a type name such as
     * Symbol or Change, which matches the names setGridValue compares against
     * ColumnData.getType().
     */
    private String columnSettings[] = {
            "Blank,2,L",
            "Symbol,80,L",
            "HighPrice,70,R",
            "LowPrice,70,R",
            "Prior,70,R",
            "LastPrice,75,R",
            "Change,65,R,CHANGE",
            "PercentChange,70,R,%CHANGE",
            "Average,60,R,AVG",
            "Volume,110,R",
            "Value,105,R",
            "Blank,3,L"};
    private boolean showHeader1 = true;
    private boolean showHeader2 = true;
    /**
     * An empty string means group mode; a non-empty value makes setSecSymbol request that symbol.
     */
    private String secSymbol = "";
    /**
     * -1 leaves the grid header effect alone, because initScreenVariable applies the style only
     * when it is above 0.
     */
    private int winStyle = -1;
    /**
     * 'I' for industry mode or 'C' for symbol mode; nextPage and prevPage reset it to 'I'.
     */
    public char groupType = 'I';
    /**
     * Holds the character 'A' as a "not yet recorded" marker. generateA10 replaces it with refNo
     * on the first request and then with 'C', and clear() sets it back to 'A'.
     */
    private long oldRef = 'A';
    /**
     * Security looked up by update from the reply's reference number; setNPGValue passes it to
     * compare.
     */
    private Securities sec;
    /**
     * Index parameter: 1 makes the first request use the applet's group type, 2 makes it use this
     * panel's group type.
     */
    private int ind = 1;
    /**
     * Read in manageParameters. When true, setGridValue colours price cells with compareTVax and
     * leaves the symbol cell uncoloured.
     */
    private boolean pVxMode;
    /**
     * Set in initScreenVariable: the default array is the same array as columnSettings, while the
     * all array is a separate copy of its entries.
     */
    private String columnSettingAll[];
    private String columnSettingDefault[];
    /**
     * Only mousePressed acts; it forwards presses on the quotation grid and ignores presses on any
     * other source.
     */
    class EventHandler implements java.awt.event.MouseListener {
        public void mouseClicked(java.awt.event.MouseEvent e) {}
        public void mouseEntered(java.awt.event.MouseEvent e) {}
        public void mouseExited(java.awt.event.MouseEvent e) {}
        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == DailyQuotationPanel.this.getDQGrid()) onDqGridMousePressed(e);
        }
        public void mouseReleased(java.awt.event.MouseEvent e) {}
    }
    EventHandler eventHandler = new EventHandler();


    /**
     * Builds the full component tree. The layout constructor below does not call initialize, so it
     * leaves headerLabel null and registers no mouse listener.
     */
    public DailyQuotationPanel() {
        super();
        initialize();
    }


    public DailyQuotationPanel(java.awt.LayoutManager p1) {
        super(p1);
    }

    /**
     * Accepts every cancel message without checking it.
     */
    protected boolean checkCancelMessage(int messageIndex, MessageBase objMsg) {
        return true;
    }

    /**
     * Accepts every request message without checking it.
     */
    protected boolean checkRequestMessage(int messageIndex, MessageBase objMsg) {
        return true;
    }

    /**
     * Also resets oldRef so that the next generateA10 records the current refNo again, and hides
     * all sector overlay labels.
     */
    public void clear() {
        clear(true);
        oldRef = 'A';
        setHeaderLabelVisible(false);
    }

    /**
     * crep controls whether repaint is switched off around the clearing; callers that have already
     * suspended repaint pass false. Cells are set to null in both grids.
     */
    public void clear(boolean crep) {
        if (crep)
            setRepaint(false);

        for (int i = 0; i < getDQGrid().getNumberOfRows(); i++) {
            for (int j = 0; j < getDQGrid().getNumberOfColumns(); j++) {
                getDQGrid().setGridCell(i, j, null);
            }
        }
        for (int i = 0; i < getHeaderGrid().getNumberOfColumns(); i++) {
            getHeaderGrid().setGridCell(0, i, null);
        }
        if (crep)
            setRepaint(true);
    }

    public void clearColor(long start) {
        // Rows from start up to, but not including, numberOfRow have their background reset to black.
        for (int i = (int) start; i < getNumberOfRow(); i++) {
            for (int j = 0; j < getDQGrid().getNumberOfColumns(); j++) {
                getDQGrid().setCellBackColor(i, j, java.awt.Color.black);
            }

        }
    }

    /**
     * Any Throwable goes to handleException, whose body is empty, so nothing is reported.
     */
    private void onDqGridMousePressed(java.awt.event.MouseEvent e) {
        try {
            dQGrid_MousePressed(e);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    /**
     * Repaint stays off while GridMenu shows the popup and handles the press. An Exception from
     * either call is printed, and repaint is switched back on afterwards.
     */
    public void dQGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        setRepaint(false);
        try {
            new GridMenu().showSymPopMenu(mouseEvent, 1, getDQGrid(), pPopupMenu, this);
            new GridMenu().sht2Scrn(mouseEvent, 1, getDQGrid(), MAIN_APPLET, this);
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in DailyQuotationPanel : dQGrid_MousePressed");
        }
        setRepaint(true);
    }

    /**
     * Returns null when pageNumber is 0 or below, or in symbol mode with no symbol entered;
     * callers pass that result on to changeMessage unchanged.
     */
    private com.fs.fisweb.market.msg.sec_info.A10 generateA10() {
        if (getPageNumber() > 0) {
            com.fs.fisweb.market.msg.sec_info.A10 a10 = new com.fs.fisweb.market.msg.sec_info.A10(this.getScreen());
            a10.setIntervalTime(delayTime);
            //ป้อนค่าทั้ง Group Type และ Ref. Number
            if (getGroupType() == SYMBOL) {
                if ((getSecSymbol() == null) || getSecSymbol().equals(""))
                    return null; //case ยังไมได้ป้อน
                // Symbol requests use the security number as the reference, which is -1 when the
                // symbol is not in SecuritiesTable.
                a10.setGroupType('C');
                a10.setRefNo(getSecNumber(getSecSymbol()));
            } else {
                a10.setRefNo(refNo);
                // First request since construction or clear: oldRef takes the current refNo.
                if (oldRef == 'A')
                    oldRef = refNo;
                // Only the first request for the recorded reference uses the applet's group type
                // (ind 1) or the panel's own (ind 2), and only when the applet type is not 'I'.
                // Setting oldRef to 'C' afterwards sends later requests to the else branch, so for
                // example with refNo 7 the second request uses getGroupType().
                if (this.getScreen().getApplet().getGroupType() != 'I' && oldRef == refNo) {

                    if (ind == 1)
                        a10.setGroupType(this.getScreen().getApplet().getGroupType());
                    else if (ind == 2)
                        a10.setGroupType(this.getGroupType());
                    oldRef = 'C';
                } else {
                    a10.setGroupType(getGroupType());
                }
            }
            // Page and page size go on every request, whatever the mode.
            a10.setPageNumber(getPageNumber());
            a10.setItemPerPage(getNumberOfRow());
            return a10;
        } else
            return null;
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

    /**
     * Returns the current settings rather than a separate default copy.
     */
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    public int getDelayTime() {
        return delayTime;
    }

    public DailyQuotationAll getDqAll() {
        return dqAll;
    }
    /**
     * Return the DQGrid property value.
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getDQGrid() {
        // Created on first call. Its ten captions carry their own widths; resize later moves the
        // grid below the summary grid.
        if (dqGrid == null) {
            try {
                dqGrid = new com.torrenix.awt.ScsGrid();
                dqGrid.setName("DQGrid");
                String columnSettings[] =
                    {
                         "  STOCK|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "HIGH|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"
                        , "LOW|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "PRIOR|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"
                        ,
                        "LAST|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "CHANGE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"
                        ,
                        "%CHG|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "AVG|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH"
                            ,
                        "VALUE  |RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH"
                    };
                dqGrid.setColumnSettings(columnSettings);
                dqGrid.setBounds(0, 40, 780, 120);
                // Disabled for input, but initConnections still attaches the mouse listener that
                // drives the popup.
                dqGrid.setEnabled(false);
                dqGrid.setCustomizeGrid(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return dqGrid;
    }

    public ScsGrid getGridToSetting() {
        return getDQGrid();
    }
    /**
     * Return the GroupType property value.
     * @return char
     */
    public char getGroupType() {
        return groupType;
    }
    /**
     * Return the HeaderGrid property value.
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getHeaderGrid() {
        // One-row summary grid with no caption header; setGridValue fills its columns 0 to 7 with
        // sector number, name, prior and current index, change, percent, volume and value.
        if (headerGrid == null) {
            try {
                headerGrid = new com.torrenix.awt.ScsGrid();
                headerGrid.setName("HeaderGrid");
                String columnSettings[] =
                    {
                         "NO|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
                        "NAME|LEFT|CENTER|195|false|true|false|VARIABLEWIDTH"
                        ,
                        "PRIOR|RIGHT|CENTER|72|false|true|false|VARIABLEWIDTH",
                        "LAST|RIGHT|CENTER|74|false|true|false|VARIABLEWIDTH",
                        "CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH"
                            ,
                        "%CHG|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|170|false|true|false|VARIABLEWIDTH"
                            ,
                        "VALUE|RIGHT|CENTER|107|false|true|false|VARIABLEWIDTH"
                    };
                headerGrid.setColumnSettings(columnSettings);
                headerGrid.setBackground(Color.white);
                headerGrid.setNumberOfRows(1);
                headerGrid.setBounds(0, 20, 780, 20);
                headerGrid.setEnabled(false);
                headerGrid.setShowHeader(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return headerGrid;
    }
    /**
     * Return the HeaderLabel property value.
     * @return java.awt.Label
     */
    private Label getHeaderLabel() {
        // Bold 12-point font first, then replaced by the font from IFisScreenParameter; the later
        // call decides what is shown.
        if (headerTitleLabel == null) {
            try {
                headerTitleLabel = new java.awt.Label();
                headerTitleLabel.setName("HeaderLabel");
                headerTitleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                headerTitleLabel.setText("  INDUSTRY  GROUP ");
                headerTitleLabel.setBackground(Color.lightGray);
                headerTitleLabel.setBounds(0, 0, 800, 23);
                headerTitleLabel.setForeground(java.awt.Color.blue);
                headerTitleLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return headerTitleLabel;
    }

    public int getInd() {
        return ind;
    }

    public int getNextRefNo() {
        return nextRefNo;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    public int getOldLastPage() {
        return oldLastPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPrevRefNo() {
        return prevRefNo;
    }

    public int getRefNo() {
        return refNo;
    }

    /**
     * Looks up the secSymbol field, not the argument, and returns -1 when no security matches.
     */
    private int getSecNumber(String symbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec == null)
            return -1;
        else
            return (int) sec.getSecNumber();
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Empty body, so exceptions passed here stop without any output.
     */
    private void handleException(Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        getDQGrid().addMouseListener(eventHandler); // exe mouse pressed
    }

    /**
     * Order of adds matters: AWT paints earlier-added components on top, so the 23 overlay labels
     * added before the grid appear over its rows.
     */
    private void initialize() {
        try {
            setName("DailyQuotationPanel");
            setSize(800, 200);
            add(getHeaderLabel(), getHeaderLabel().getName());
            add(getHeaderGrid(), getHeaderGrid().getName());
            // Fixed at 23 labels, all hidden until setGridValue marks a row as an 'S' header.
            headerLabel = new Label[23];
            for (int i = 0; i < headerLabel.length; i++) {
                headerLabel[i] = new Label();
                headerLabel[i].setName("headerLabel" + i);
                headerLabel[i].setSize(230, 20);
                headerLabel[i].setVisible(false);
                add(headerLabel[i], headerLabel[i].getName());
            }
            add(getDQGrid(), getDQGrid().getName());
            //set MouseListener for Grid
            initConnections();
            pPopupMenu = new PopupMenuScreen();
            add(pPopupMenu);
            MAIN_APPLET = MsgManager.getInstance().getApplet();
        } catch (Throwable exception) {
            handleException(exception);
        }
        // Runs outside the try, so registration happens even if building a component threw.
        getGridToSetting().setColumnSelectTable(this);
    }

    /**
     * Request sending is switched off while manageParameters resizes the grid and setDefaultRefNo
     * takes any pending sector reference, and is switched back on after both have run.
     */
    protected void initScreenVariable() {
        compare = new com.fs.fisweb.base.component.DPCompare(this.getSchema());
        getDQGrid().setHeaderBackground(this.getBackground("TITLE1"));
        getDQGrid().setHeaderColor(this.getForeground("TITLE1"));
        getHeaderLabel().setBackground(this.getBackground("BACK12"));
        getHeaderLabel().setForeground(this.getForeground("FORE2"));
        getHeaderGrid().setBackground(this.getBackground("BASE7"));
        getHeaderGrid().setForeground(this.getForeground("FORE10"));
        getHeaderGrid().setGridTextColor(this.getForeground("FORE10"));
        this.setBackground(this.getBackground("BASE1"));
        this.setSendRequestMessage(false);
        manageParameters();
        // The header effect is applied only for a configured positive style.
        if (getWinStyle() > 0) {
            getDQGrid().setHeaderEffect(getWinStyle());
            getDQGrid().refresh();
        }
        setDefaultRefNo();
        setSendRequestMessage(true);
        for (int i = 0; i < headerLabel.length; i++) {
            headerLabel[i].setFont(getDQGrid().getGridTextFont());
            headerLabel[i].setBackground(this.getBackground("BACK4"));
            headerLabel[i].setForeground(this.getBackground("BACK2"));
        }
        // Default shares the live array; the all list is copied entry by entry, so replacing
        // columnSettings later leaves it intact.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
    }

    public boolean isShowHeader1() {
        return showHeader1;
    }

    public boolean isShowHeader2() {
        return showHeader2;
    }
    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            com.fs.fisweb.market.screen.component.DailyQuotationPanel aDailyQuotationPanel;
            aDailyQuotationPanel = new com.fs.fisweb.market.screen.component.DailyQuotationPanel();
            frame.add("Center", aDailyQuotationPanel);
            frame.setSize(aDailyQuotationPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each parameter falls back to the current value. setNumberOfRow only clears and resizes when
     * RowsCount differs from it.
     */
    private void manageParameters() {
        setNumberOfRow(
            com.fs.fisweb.utils.Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "RowsCount",
                getNumberOfRow()));
        setShowHeader1(
            com.fs.fisweb.utils.Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(),
                "ShowHeader1",
                true));
        setShowHeader2(
            com.fs.fisweb.utils.Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(),
                "ShowHeader2",
                true));
        setWinStyle(
            com.fs.fisweb.utils.Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "WindowStyle",
                getWinStyle()));
        setInd(
            com.fs.fisweb.utils.Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "Index",
                getInd()));
        pVxMode = IFisScreenParameter.getSelf().isVxMode();
    }

    public void nextPage() { // Get Next Page
        // Stops only on the last page when no following group exists; for example page 3 of 3 with
        // nextRefNo 0 returns.
        if (getPageNumber() >= getPageCount() && getNextRefNo() == 0)
            return;
        // Leaves symbol mode. An empty symbol makes setSecSymbol return before sending anything.
        setSecSymbol("");
        setGroupType('I');
        // Inside the group: setPageNumber sends the request. Past the last page, the fields are
        // set directly and the request starts page 1 of group nextRefNo, for example group 5.
        if (getPageNumber() < getPageCount())
            setPageNumber(getPageNumber() + 1);
        else {
            pageNumber = 1;
            refNo = getNextRefNo(); //ไม่ setเพราะไปเซตPage ใน  setPageNumber
            changeMessage(0, generateA10());
        }
    }

    /**
     * A negative prevRefNo blocks both moving back inside the group and wrapping to the previous
     * group.
     */
    public void prevPage() { // Get Prev. Page
        if (getPrevRefNo() < 0)
            return;
        setSecSymbol("");
        setGroupType('I');
        // On page 1 with an oldLastPage of 0 there is nowhere to go back to; otherwise it wraps to
        // that page of group prevRefNo.
        if (getPageNumber() > 1)
            setPageNumber(getPageNumber() - 1);
        else if (getOldLastPage() == 0)
            return;
        else { //กดปุ่ม prv จากหน้าแรก จะได้หน้าสุดท้าย
            pageNumber = getOldLastPage();
            refNo = getPrevRefNo();
        }
        // Reached by both branches that do not return, with the page and reference they set.
        changeMessage(0, generateA10());
    }

    /**
     * Stacks the title label, the summary grid and the grid from the top. For example, a 23-high
     * label and a 20-high summary grid put the grid at y 43, and each overlay label sits at grid y
     * plus header height plus row times row height.
     */
    public void resize() {
        this.getHeaderGrid().setLocation(this.getLocation().x, this.getHeaderLabel().getSize().height);
        this.getDQGrid().setLocation(
            this.getLocation().x,
            this.getHeaderGrid().getSize().height + this.getHeaderLabel().getSize().height);
        // Indexes headerLabel by grid row, so it relies on the grid having no more rows than the
        // 23 labels.
        for (int i = 0; i < this.getDQGrid().getNumberOfRows(); i++) {
            this.headerLabel[i].setLocation(
                this.getLocation().x,
                this.getDQGrid().getLocation().y
                    + this.getDQGrid().getHeaderHeight()
                    + i * this.getDQGrid().getRowHeight());
        }
        // Keeps the width and sets the panel height to the sum of the stacked parts.
        this.setSize(
            this.getSize().width,
            this.getDQGrid().getSize().height
                + this.getDQGrid().getHeaderHeight()
                + this.getHeaderGrid().getSize().height
                + this.getHeaderLabel().getSize().height);
    }

    /**
     * The default and the live settings become the same array.
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * The column list is refreshed after the new array is stored, so the list reads the new
     * settings.
     */
    public void setColumnSettings(String[] columnSettings) {
        this.columnSettings = columnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        this.setColumnSettings(newColumnSetting);
    }

    /**
     * One-time hand-off: a positive sector reference from the applet becomes refNo, and the applet
     * value is then set to -1 so it is used only once.
     */
    public void setDefaultRefNo() {
        if (getScreen().getApplet().getSectorRefno() > 0) {
            setRefNo(getScreen().getApplet().getSectorRefno());
            getScreen().getApplet().setSectorRefno(-1);
        }
    }

    public void setDelayTime(int newDelayTime) {
        delayTime = newDelayTime;
    }

    public void setDqAll(DailyQuotationAll a) {
        dqAll = a;
    }
    /**
     * A null reply leaves the grid unchanged.
     */
    private void setGridValue(DailyQuotationAll dqa) {
        if (dqa == null)
            return;

        com.fs.fisweb.base.component.ColumnData cd = null;
        // Colours for 'S' sector header rows (back, fore) and for other header rows (backAlt,
        // foreAlt).
        java.awt.Color back = getBackground("BACK4");
        java.awt.Color fore = getBackground("BACK2");
        java.awt.Color backAlt = getBackground("BACK9");
        java.awt.Color foreAlt = getBackground("BACK2");
        // Marks the rows that received an overlay label during this pass; after the loop, labels
        // for unmarked rows are hidden.
        int headerDetailMap[] = new int[headerLabel.length];
        setRepaint(false);
        try {
            int row, col;

            col = 0;
            row = 0;
            getHeaderGrid().setGridCell(row, col++, KnFormat.getLong(dqa.getSectorNo()));
            getHeaderGrid().setGridCell(row, col++, dqa.getSectorName().trim());
            getHeaderGrid().setGridCell(row, col++, KnFormat.getDouble(dqa.getOldIndexValue(), true));
            getHeaderGrid().setGridCell(row, col++, KnFormat.getDouble(dqa.getIndexValue(), true));
            // When the current index is 0 the change is shown as 0; for example old 850 and
            // current 0 gives 0, not -850.
            double change =
                dqa.getIndexValue() == 0d ? 0d : (dqa.getIndexValue() - dqa.getOldIndexValue());
            getHeaderGrid().setGridCell(row, col++, KnFormat.getDouble(change, 2, true, true));
            getHeaderGrid().setGridCell(
                row,
                col++,
                KnFormat.getDouble(com.fs.fisweb.utils.MathUtils.percentage(change, dqa.getOldIndexValue()), true));
            getHeaderGrid().setGridCell(row, col++, KnFormat.getDtoS2(dqa.getTotalVolume(), 12));
            getHeaderGrid().setGridCell(row, col++, KnFormat.getDtoS_Value(dqa.getTotalValue(), 11));

            int i = 0;
            // i is declared outside the loop so that it holds the number of lines written when the
            // loop ends.
            for (i = 0; i < dqa.getCount(); i++) {
                DailyQuotation dq = dqa.getDailyQuotation(i);
                // 'D' lines are securities. Their values go into the columns chosen in the column
                // list, and lines whose security is not in SecuritiesTable leave the row
                // untouched.
                if (dq.getTypeLine() == 'D') {
                    Securities sec = SecuritiesTable.getSecByNumber(dq.getSecurNumber());
                    if (sec != null) {
                        // if symbol is NPG
                        User user = getScreen().getApplet().getMsgM().getCurrentUser();
                        // Securities flagged 'Y' are shown only as a masked row unless the current
                        // user's type is 'T'.
                        if (sec.getNPGflag() == 'Y' && user.getUserType() != 'T') {
                            setNPGValue(i); //i = row number ที่จะ display 
                        } else {
                            for (col = 0; col < getDQGrid().getNumberOfColumns(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null && cd.getType().equalsIgnoreCase("Blank") == false) {
                                    //setValue
                                    change = dq.getLastSale() == 0d ? 0d : (dq.getLastSale() - sec.getClosePrice());
                                    // compare receives the security and the last versus close
                                    // prices before every column, so each column starts from the
                                    // same colouring state.
                                    compare.setSec(sec);
                                    compare.compareU(dq.getLastSale(), sec.getClosePrice());
                                    if (cd.getType().equalsIgnoreCase("Symbol")) { //Symbol   
                                        if (pVxMode)
                                            compare.notCompare();
                                        compare.setText(sec.getSecSymbol());
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("HighPrice")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getHighPrice(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(dq.getHighPrice(), sec.getDecInPrice(), true, false, ' '));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("LowPrice")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getLowPrice(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(dq.getLowPrice(), sec.getDecInPrice(), true, false, ' '));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("Prior")) {
                                        if (pVxMode)
                                            compare.compareTVax(sec.getClosePrice(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(sec.getClosePrice(), sec.getDecInPrice(), true, false, ' '));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("LastPrice")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getLastSale(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(dq.getLastSale(), sec.getDecInPrice(), true, false, ' '));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("Change")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getLastSale(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(change, true, sec.getDecInPrice()));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getLastSale(), sec.getClosePrice(), false);
                                        compare.setText(
                                            KnFormat.getDouble(
                                                com.fs.fisweb.utils.MathUtils.percentage(change, sec.getClosePrice()),
                                                true));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("Average")) {
                                        if (pVxMode)
                                            compare.compareTVax(dq.getAveragePrice(), sec.getClosePrice(), false);
                                        compare.setText(KnFormat.getDouble(dq.getAveragePrice(), true, sec.getAvgDecInPrice()));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("Volume")) {
                                        // Volume and Value get no per-column compare call, so they
                                        // keep the state set above.
                                        compare.setText(KnFormat.getDtoS2(dq.getTotalVolume(), 12));
                                        compare.displayField(getDQGrid(), i, col);
                                    } else if (cd.getType().equalsIgnoreCase("Value")) {
                                        compare.setText(KnFormat.getDtoS2(dq.getTotalValue(), 11));
                                        compare.displayField(getDQGrid(), i, col);
                                    }
                                } else {
                                    // Blank columns, or slots with no column data, are written as
                                    // empty, uncompared text.
                                    compare.notCompare();
                                    compare.setText("");
                                    compare.displayField(getDQGrid(), i, col);
                                }
                            }
                        }
                    }
                } else if (dq.getTypeLine() == 'H') {
                    if (dq.getGroup_Type() == 'S') {
                        // Colours columns 1 to the second-last, leaving the two edge columns
                        // alone.
                        for (int num = 1; num < getDQGrid().getNumberOfColumns() - 1; num++) {
                            getDQGrid().setCellForeColor(i, num, fore);
                            getDQGrid().setCellBackColor(i, num, back);
                        }

                        // Uses the same row position formula as resize so the label covers this
                        // row.
                        int posy =
                            getDQGrid().getLocation().y
                                + getDQGrid().getHeaderHeight()
                                + i * getDQGrid().getRowHeight();
                        headerLabel[i].setText(dq.getSectorName());
                        headerLabel[i].setLocation(0, posy);
                        headerDetailMap[i] = 1;

                        compare.setText(KnFormat.getDouble(dq.getOldIndexValue(), true));
                        compare.displayField(getDQGrid(), i, 4, fore, back);

                        change = dq.getIndexValue();
                        compare.setText(KnFormat.getDouble(change, true, true));
                        compare.displayField(getDQGrid(), i, 5, fore, back);

                        double old = dq.getOldIndexValue();
                        // Index change, for example current 512.30 and old 510.00 gives 2.30.
                        change = change - old;

                        compare.setText(KnFormat.getDouble(change, 2, true, true, ' '));
                        compare.displayField(getDQGrid(), i, 6, fore, back);

                        compare.setText(KnFormat.getDouble(com.fs.fisweb.utils.MathUtils.percentage(change, dq.getOldIndexValue()), true));
                        compare.displayField(getDQGrid(), i, 7, fore, back);

                        compare.setText(null);
                        compare.displayField(getDQGrid(), i, 8, fore, back);

                        change = dq.getTotalShares_Totalboard();
                        compare.setText(KnFormat.getDtoS2(dq.getTotalShares_Totalboard(), 12));
                        compare.displayField(getDQGrid(), i, 9, fore, back);

                        change = dq.getTotalValue_Totalboard();
                        // The board value is divided by 100 before formatting, for example 123400
                        // becomes 1234.
                        change = change / 100d;
                        compare.setText(KnFormat.getDtoS_Value(change, 11));
                        compare.displayField(getDQGrid(), i, 10, fore, back);
                    } else {
                        for (int num = 1; num < getDQGrid().getNumberOfColumns() - 1; num++) {
                            getDQGrid().setCellForeColor(i, num, foreAlt);
                            getDQGrid().setCellBackColor(i, num, backAlt);
                        }

                        compare.setText(KnFormat.getDouble(dq.getOldIndexValue(), true));
                        compare.displayField(getDQGrid(), i, 4, foreAlt, backAlt);

                        change = dq.getIndexValue();
                        compare.setText(KnFormat.getDouble(change, true, true));
                        compare.displayField(getDQGrid(), i, 5, foreAlt, backAlt);

                        double old = dq.getOldIndexValue();
                        change = change - old;

                        compare.setText(KnFormat.getDouble(change, 2, true, true, ' '));
                        compare.displayField(getDQGrid(), i, 6, foreAlt, backAlt);

                        compare.setText(null);
                        compare.displayField(getDQGrid(), i, 7, foreAlt, backAlt);

                        compare.setText(null);
                        compare.displayField(getDQGrid(), i, 8, foreAlt, backAlt);

                        change = dq.getTotalShares_Totalboard();
                        compare.setText(KnFormat.getDtoS2(dq.getTotalShares_Totalboard(), 12));
                        compare.displayField(getDQGrid(), i, 9, foreAlt, backAlt);

                        change = dq.getTotalValue_Totalboard();
                        change = change / 100d;
                        compare.setText(KnFormat.getDtoS_Value(change, 11));
                        compare.displayField(getDQGrid(), i, 10, foreAlt, backAlt);
                    }
                }
            }
            // Rows after the last received line are blanked with empty strings.
            for (int j = i; j < getDQGrid().getNumberOfRows(); j++) {
                for (int k = 0; k < getDQGrid().getNumberOfColumns(); k++) {
                    getDQGrid().setGridCell(j, k, "");
                }

            }
            // Resets the background of unused rows when the reply does not fill the page.
            if (dqa.getCount() <= this.getNumberOfRow()) {
                clearColor(dqa.getCount());
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in DailyQuotationPanel : setGridValue");
        }
        setRepaint(true);
        // Label visibility is set after repaint resumes, one label per entry in the map.
        for (int j = 0; j < headerDetailMap.length; j++) {
            if (headerDetailMap[j] == 0)
                setHeaderLabelVisible(j, false);
            else
                setHeaderLabelVisible(j, true);
        }
    }

    /**
     * Set the GroupType property value.
     * @param newGroupType char
     */
    public void setGroupType(char newGroupType) {
        groupType = newGroupType;
    }

    /**
     * Indexes past the array are ignored, and setVisible is called only when the state changes.
     */
    public void setHeaderLabelVisible(int i, boolean v) {
        if (headerLabel == null)
            return;
        if (i < headerLabel.length) {
            if (headerLabel[i].isVisible() != v) {
                headerLabel[i].setVisible(v);
            }
        } else {
            return;
        }
    }

    public void setHeaderLabelVisible(boolean v) {
        if (headerLabel == null)
            return;
        for (int i = 0; i < headerLabel.length; i++) {
            headerLabel[i].setVisible(v);
        }
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    /**
     * Restarts at page 1 of the current reference and group type.
     */
    public void setMessge() {
        pageNumber = 1;
        changeMessage(0, generateA10());
    }

    public void setNextRefNo(int nextRefNo) {
        this.nextRefNo = nextRefNo;
    }
    /**
     * Masks one row: the Symbol column shows the NPG marker and all other columns are emptied,
     * using the sec field set by update.
     */
    public void setNPGValue(int row) {
        com.fs.fisweb.base.component.ColumnData cd = null;

        for (int col = 0; col < getColumnList().size(); col++) {
            cd = getColumnList().getColumnData(col);
            if (cd != null) {
                compare.setSec(sec);
                compare.notCompare();
                if (cd.getType().equalsIgnoreCase("Symbol")) {
                    compare.setText("==>NPG"); //Display NPG Message instead of symbol
                    compare.displayField(getDQGrid(), row, col);
                } else {
                    compare.setText("");
                    compare.displayField(getDQGrid(), row, col);
                }
            }
        }
    }

    /**
     * Does nothing when the count is unchanged; otherwise clear() also hides the overlay labels
     * and resets oldRef before the grid gets the new row count.
     */
    public void setNumberOfRow(int numberOfRow) {
        if (this.numberOfRow == numberOfRow)
            return;
        clear();
        this.numberOfRow = numberOfRow;
        getDQGrid().setNumberOfRows(numberOfRow);
        resize();
    }

    public void setOldLastPage(int oldLastPage) {
        this.oldLastPage = oldLastPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Applies any pending sector reference first. No request is sent for a page of 0 or below or
     * while refNo is 0 or below, but the page is still stored.
     */
    public void setPageNumber(int pageNumber) {
        setDefaultRefNo();
        this.pageNumber = pageNumber;
        if (getPageNumber() <= 0)
            return;
        if (refNo > 0) {
            changeMessage(0, generateA10());
        } else
            return;
    }

    public void setPrevRefNo(int prevRefNo) {
        this.prevRefNo = prevRefNo;
    }

    public void setRefNo(int refNo) {
        this.refNo = refNo;
    }

    public void setRepaint(boolean repaint) {
        getHeaderGrid().setRepaint(repaint);
        getDQGrid().setRepaint(repaint);
    }
    /**
     * An empty symbol is only stored. Otherwise setPageNumber(1) runs, which sends a request when
     * refNo is positive, and then a symbol request is sent.
     */
    public void setSecSymbol(String secSymbol) {
        this.secSymbol = secSymbol;
        if (Compare.equalsIgnoreCase(secSymbol, ""))
            return;
        setPageNumber(1);

        changeMessage(0, generateA10());
    }

    public void setSendSector() {
    }

    /**
     * Hiding collapses the summary grid to zero size and zero rows so resize stacks the grid right
     * under the label. Passing true only records the flag.
     */
    public void setShowHeader1(boolean showHeader1) {
        if (!showHeader1){
            getHeaderGrid().setVisible(false);
            getHeaderGrid().setSize(0,0);
            getHeaderGrid().setNumberOfRows(0);             
        }
        this.showHeader1 = showHeader1;
    }

    /**
     * Hiding the title label also sets its size to 0 so resize leaves no gap for it.
     */
    public void setShowHeader2(boolean showHeader2) {
        if (!showHeader2){
            getHeaderLabel().setVisible(false);    
            getHeaderLabel().setSize(0,0);    
        }
        this.showHeader2 = showHeader2;
    }

    public void setWinStyle(int winStyle) {
        this.winStyle = winStyle;
    }

    /**
     * Only R10 replies change the panel; anything else, or a reply that fails to parse, is
     * ignored.
     */
    public void update(java.util.Observable msg) {
        DailyQuotationAll temp = DailyQuotationAll.parse(msg);
        if (temp == null)
            return;
        if (temp.getLastUpdatedMsgType().equalsIgnoreCase("R10") == false)
            return;
        setPageCount(temp.getLastPage());

        // The page is taken from the reply only when it differs and the reply is not of group type
        // 'I'.
        if (getPageNumber() != temp.getPageNumber() && temp.getGroupType() != 'I')
            //if get Next Page , prevPage
            pageNumber = temp.getPageNumber();

        sec = SecuritiesTable.getSecByNumber(temp.getRefNo());
        // For a symbol reply, refNo becomes that security's sector reference, so later paging
        // moves through the sector; if the security is unknown, refNo is kept.
        if (temp.getGroupType() == 'C')
            refNo = sec == null ? refNo : (int) sec.getSectorRefNumber();
        else
            refNo = temp.getRefNo();
        setPrevRefNo(temp.getPrevRefNo());
        setNextRefNo(temp.getNextRefNo());
        setOldLastPage(temp.getOldLastPage());
        // Neighbour references and the last page are stored before drawing, so paging calls made
        // after this update use this reply.
        setDqAll(temp);
        setGridValue(temp);
    }

    public void updateBsctByTime(Object[] record) {}

    public void updateBsctSometimes(Object[] record) {}
}
