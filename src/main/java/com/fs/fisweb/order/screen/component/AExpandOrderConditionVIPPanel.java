/*
 * Shows the detail of one condition order in two grids: a single wide row of fifteen order fields,
 * and a four-row block showing who entered, activated and cancelled it and when, plus a remark
 * label and a footer hint. A caller hands the order to setOrdersConfirmT, which queues an AEC
 * request for the same condition ID. When the REC reply arrives, update copies its audit fields
 * into the held order and setOrderGrid paints both grids. initScreenVariable must run before any
 * painting, because it creates the compare helper, applies colours and writes the fixed titles
 * whose cell colours setOrderGrid reuses. clear drops the held order so that a late reply is
 * ignored.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AEC;
import com.fs.fisweb.order.msg.order_web.REC;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * The BaseOrderPanel hooks for login, logout, resize, setAccID and the two updateBsct methods have
 * empty bodies here; only display, key and reply handling do work.
 */
public class AExpandOrderConditionVIPPanel extends BaseOrderPanel {
    private ScsGrid ivjCondOrderGrid = null;
    private ScsGrid ivjCondOrderInfoGrid = null;
    private java.awt.Label ivjFooterLabel = null;
    /**
     * One listener instance serves every child component wired in initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private ConditionOrderControl conditionCtrl;
    /**
     * The order on show; it is null until setOrdersConfirmT runs and again after clear, which is
     * what makes update skip replies.
     */
    private OrdersConfirmT conditionInfo = null;
    private java.awt.Panel ivjNormalPanel = null;
    /**
     * page and pageCount only feed nextPage, prevPage and setPage; the drawing methods do not
     * consult them.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * Created in initScreenVariable, so setOrderGrid cannot run before that method.
     */
    private com.fs.fisweb.base.component.DPCompare compare;
    private static final String NORMAL_MSG = "PRESS  [ENTER] - Return to Order Confirmation Screen";
    /**
     * Default header effect; manageParameters replaces it with the screen's WindowStyle parameter,
     * passing this value as the default.
     */
    private int winStyle = 3;
    /**
     * Assigned from outside through setScreenAccName; setOrdersConfirmT writes the user's account
     * name into it, so it must be assigned before an order is set.
     */
    private java.awt.Label screenAccName = null;
    private java.awt.Label ivjRemarkLabel = null;

    /**
     * Column indexes into condOrderGrid. They must stay in the same order as the fifteen column
     * settings in getCondOrderGrid, since setOrderGrid writes each value by these numbers.
     */
    final static public int
            COL_CONDITIONID = 0,
            COL_ORDERNO = 1,
            COL_SIDE = 2,
            COL_STOCK = 3,
            COL_VOLUME = 4,
            COL_PRICE = 5,
            COL_CONDITIONTYPE = 6,
            COL_TRIGGERCOND = 7,
            COL_STATUS = 8,
            COL_EXPIREDATE = 9,
            COL_ENTRYDATE = 10,
            COL_ENTRYTIME = 11,
            COL_TTF = 12,
            COL_OT = 13,
            COL_PUBLISH = 14;

    /**
     * The key callbacks are empty even though the handler is added as a key listener to both
     * grids; only a mouse click does anything.
     */
    class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        public void mouseClicked(MouseEvent e) {
            // Any click on a wired component sends focus to the footer label through requestFocus.
            AExpandOrderConditionPanel_MouseClicked(e);
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }
    }

    /**
     * Enter marks the held order as expanded before delegating, and the call goes to the base
     * class's handleKeyPressed, not to the override below. It expects an order to be held, since
     * the flag is set on getOrdersConfirmT().
     */
    public boolean keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) getOrdersConfirmT().setIsExpand(true);
        return super.handleKeyPressed(e);
    }

    /**
     * Returns true only for Insert. Enter sets the expand flag on the held order and still returns
     * false, as does every other key.
     */
    public boolean handleKeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) getOrdersConfirmT().setIsExpand(true);
        else if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT) return true;
        return false;
    }

    public AExpandOrderConditionVIPPanel() {
        super();
        // Builds and wires the child components at construction; colours and titles wait for
        // initScreenVariable.
        initialize();
    }

    public void AExpandOrderConditionPanel_MouseClicked(MouseEvent mouseEvent) {
        requestFocus();
    }

    public void requestFocus() {
        // Focus is steered to the footer label, so the click handler and outside callers land on
        // the same component.
        getFooterLabel().requestFocus();
    }

    /**
     * Resets the panel to its empty state. Nulling conditionInfo means a reply arriving afterwards
     * finds no order in update and is dropped.
     */
    public void clear() {
        clearCondOrderGrid();
        getRemarkLabel().setText("");
        getNormalPanel().setVisible(true);
        this.conditionInfo = null;
    }

    public void clearCondOrderGrid() {
        // Repainting on both grids is held off while cells are blanked and turned back on after
        // the try, so it is restored even when clearing throws.
        this.setRepaint(false);
        try {
            clearGridCell(getCondOrderGrid());
            // Only the value columns of the info grid are blanked; columns 0 and 4 keep the titles
            // written once by setTitleGrid.
            clearGridCell(getCondOrderInfoGrid(), 1);
            clearGridCell(getCondOrderInfoGrid(), 2);
            clearGridCell(getCondOrderInfoGrid(), 3);
            clearGridCell(getCondOrderInfoGrid(), 5);
            clearGridCell(getCondOrderInfoGrid(), 6);
            clearGridCell(getCondOrderInfoGrid(), 7);
        } catch (Exception e) {
            // A failure is only logged, and the first exception ends the sequence, so later
            // columns may keep old values.
            IFisSystem.println("Catch Exception in AExpandOrderConditionPanel : clearCondOrderGrid");
        }
        this.setRepaint(true);
    }

    /**
     * Sets every cell of every row and column to an empty string; the grid's row and column counts
     * are unchanged.
     */
    public void clearGridCell(ScsGrid grid) {
        for (int row = 0; row < grid.getNumberOfRows(); row++) {
            for (int col = 0; col < grid.getNumberOfColumns(); col++) {
                grid.setGridCell(row, col, "");
            }
        }
    }

    /**
     * Blanks one column in every row; col must be a valid column index of grid.
     */
    public void clearGridCell(ScsGrid grid, int col) {
        for (int row = 0; row < grid.getNumberOfRows(); row++) {
            grid.setGridCell(row, col, "");
        }
    }

    /**
     * Resets the control each time so that no field from an earlier request carries over. It then
     * fills in the trader ID of the logged-in user and the held order's condition ID, turned into
     * a string by concatenation. The cast relies on this control's generateMsg returning an AEC.
     */
    private AEC generateAEC() {
        getConditionCtrl().clear();
        getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        getConditionCtrl().setConditionID(getOrdersConfirmT().getConditionID() + "");
        return (AEC) getConditionCtrl().generateMsg();
    }

    public ScsGrid getCondOrderGrid() {
        // Built lazily on first call and returned unchanged afterwards, so the settings below
        // apply once.
        if (ivjCondOrderGrid == null) {
            try {
                ivjCondOrderGrid = new ScsGrid();
                ivjCondOrderGrid.setName("condOrderGrid");
                ivjCondOrderGrid.setRowGap(2);
                ivjCondOrderGrid.setLineColor(new java.awt.Color(0, 0, 0));
                // Each entry is a pipe-separated setting string for one column, listed in the
                // order of the COL_ constants, so adding or moving a column means changing both.
                String[] ivjLocalColumnSettings = {
                        "CONDITION#|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "ORDER#|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "BS|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "COND. TYPE|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "TRIGGER COND.|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH",
                        "STATUS|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
                        "VALID TIL|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "TTF|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "OT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"
                };
                ivjCondOrderGrid.setColumnSettings(ivjLocalColumnSettings);
                ivjCondOrderGrid.setSelectedBlankRow(false);
                ivjCondOrderGrid.setCustomizeGrid(true);
                ivjCondOrderGrid.setRowSelectColor(java.awt.Color.white);
                ivjCondOrderGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
                ivjCondOrderGrid.setBounds(0, 0, 800, 223);
                ivjCondOrderGrid.setRowSelectBackgroundColor(new java.awt.Color(0, 0, 0));
                ivjCondOrderGrid.setRowSelectBorder(false);
                // One row only: the grid shows a single order, written at row 0 by setOrderGrid.
                ivjCondOrderGrid.setNumberOfRows(1); //init one row grid
                ivjCondOrderGrid.setKeyMove(false);
                ivjCondOrderGrid.setColumnGap(6);
                ivjCondOrderGrid.setCellSelection(false);
                ivjCondOrderGrid.setGridTextFontAutoResize(true);
                ivjCondOrderGrid.setEnabled(false);
                ivjCondOrderGrid.setRealBound(0, 0, 800, 223);
                ivjCondOrderGrid.setAllowGridMove(true);
                ivjCondOrderGrid.setColumnAllowResize(true);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCondOrderGrid;
    }

    /**
     * The eight columns read as two label/value groups of four: columns 0 and 4 hold titles, while
     * columns 1 to 3 and 5 to 7 hold values.
     */
    private ScsGrid getCondOrderInfoGrid() {
        if (ivjCondOrderInfoGrid == null) {
            try {
                ivjCondOrderInfoGrid = new ScsGrid();
                ivjCondOrderInfoGrid.setName("CondOrderInfoGrid");
                String[] ivjLocalColumnSettings = {
                        "Col1|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH",
                        "Col2|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "Col3|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "Col4|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "Col5|LEFT|CENTER|77|false|true|false|VARIABLEWIDTH",
                        "Col6|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "Col7|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "Col8|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH"
                };
                ivjCondOrderInfoGrid.setColumnSettings(ivjLocalColumnSettings);
                ivjCondOrderInfoGrid.setForceChangeFont(true);
                ivjCondOrderInfoGrid.setBorderEffect(-1);
                ivjCondOrderInfoGrid.setBounds(0, 5, 700, 100);
                ivjCondOrderInfoGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjCondOrderInfoGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                // Four rows, matching the titles ENTER_ID, ACTIVATE, A/O and REMARK that
                // setTitleGrid writes in column 0.
                ivjCondOrderInfoGrid.setNumberOfRows(4);
                ivjCondOrderInfoGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjCondOrderInfoGrid.setColumnGap(7);
                ivjCondOrderInfoGrid.setRowGap(4);
                ivjCondOrderInfoGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjCondOrderInfoGrid.setEnabled(false);
                // No header row and no mouse input, so the column names Col1 to Col8 are not
                // displayed.
                ivjCondOrderInfoGrid.setShowHeader(false);
                ivjCondOrderInfoGrid.setCustomizeGrid(false);
                ivjCondOrderInfoGrid.setDisableMouse(true);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCondOrderInfoGrid;
    }

    private java.awt.Label getFooterLabel() {
        if (ivjFooterLabel == null) {
            try {
                ivjFooterLabel = new Label();
                ivjFooterLabel.setName("FooterLabel");
                ivjFooterLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                // Holds the Enter hint and also serves as the focus target, which is why
                // requestFocus goes here.
                ivjFooterLabel.setText(NORMAL_MSG);
                ivjFooterLabel.setBounds(5, 161, 400, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFooterLabel;
    }

    private java.awt.Panel getNormalPanel() {
        if (ivjNormalPanel == null) {
            try {
                ivjNormalPanel = new Panel();
                ivjNormalPanel.setName("NormalPanel");
                // Null layout, so children keep the absolute bounds set on them; the remark label
                // is added before the info grid.
                ivjNormalPanel.setLayout(null);
                ivjNormalPanel.setBounds(1, 42, 800, 115);
                getNormalPanel().add(getRemarkLabel(), getRemarkLabel().getName());
                getNormalPanel().add(getCondOrderInfoGrid(), getCondOrderInfoGrid().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNormalPanel;
    }

    /**
     * Created on first use with the screen. generateAEC uses it to build requests and update uses
     * it to match replies, so both must see this same instance.
     */
    private ConditionOrderControl getConditionCtrl() {
        if (conditionCtrl == null) {
            conditionCtrl = new ConditionOrderControl(getScreen(), 4);
        }
        return conditionCtrl;
    }

    public OrdersConfirmT getOrdersConfirmT() {
        return conditionInfo;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    private java.awt.Label getRemarkLabel() {
        if (ivjRemarkLabel == null) {
            try {
                ivjRemarkLabel = new Label();
                ivjRemarkLabel.setName("RemarkLabel");
                ivjRemarkLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjRemarkLabel.setText("");
                ivjRemarkLabel.setBounds(80, 79, 700, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRemarkLabel;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Empty body: exceptions from component setup are dropped.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Wires the shared handler to both grids, both labels and the panel itself, so a click on any
     * of them moves focus to the footer.
     */
    private void initConnections() throws java.lang.Exception {
        getCondOrderGrid().addKeyListener(ivjEventHandler);
        getCondOrderInfoGrid().addKeyListener(ivjEventHandler);
        getCondOrderGrid().addMouseListener(ivjEventHandler);
        getCondOrderInfoGrid().addMouseListener(ivjEventHandler);
        getRemarkLabel().addMouseListener(ivjEventHandler);
        getFooterLabel().addMouseListener(ivjEventHandler);
        addMouseListener(ivjEventHandler);
    }

    /**
     * Fixed 800 by 185 size; children are added footer first, then the normal panel, then the
     * order grid.
     */
    private void initialize() {
        try {
            setName("AExpandOrderConditionPanel");
            setSize(800, 185);
            add(getFooterLabel(), getFooterLabel().getName());
            add(getNormalPanel(), getNormalPanel().getName());
            add(getCondOrderGrid(), getCondOrderGrid().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Order matters here. compare is created first, and manageParameters loads the window style
     * that the header effect below uses. setTitleGrid runs last, so the info grid's colours and
     * titles exist before setOrderGrid reads cell colours.
     */
    protected void initScreenVariable() {
        compare = new com.fs.fisweb.base.component.DPCompare(getSchema());

        // Only one message slot, which resetMessage clears at index 0.
        setMessageListSize(1);
        getCondOrderInfoGrid().setVisible(true);
        getFooterLabel().setForeground(getForeground("CONFIRM1"));

        manageParameters();
        Color bgBase1 = getBackground("BASE1");

        if (isFisbrkStyle()) {
            getCondOrderGrid().setHeaderBackground(getBackground("TITLE1"));
            getCondOrderGrid().setHeaderColor(getForeground("TITLE1"));
        } else {
            getCondOrderGrid().setHeaderBackground(getBackground("TITLE1"));
            getCondOrderGrid().setHeaderColor(getForeground("TITLE1"));
        }
        getCondOrderGrid().setBackground(bgBase1);

        getCondOrderGrid().setGridTextColor(getForeground("M1"));
        setBackground(bgBase1);
        getCondOrderGrid().setRowSelectBackgroundColor(getBackground("HL1"));

        // The header effect is applied only for a positive style and then refreshed so it is
        // redrawn; a WindowStyle of zero or below leaves the header as it is.
        if (getWinStyle() > 0) {
            getCondOrderGrid().setHeaderEffect(getWinStyle());
            getCondOrderGrid().refresh();
        }

        setTitleGrid();
    }

    /**
     * Standalone harness that shows the panel alone in a frame and exits the JVM when the window
     * closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AExpandOrderConditionVIPPanel aExpandOrderConditionPanel = new AExpandOrderConditionVIPPanel();
            frame.add("Center", aExpandOrderConditionPanel);
            frame.setSize(aExpandOrderConditionPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // After show the insets are known, so the frame grows by them to give the panel its
            // full area. With the panel at 800 by 185, an inset of 30 at the top and 4 on the
            // other sides gives a frame of 808 by 219.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    public void manageParameters() {
        // Reads the integer WindowStyle from the screen's properties, passing the current winStyle
        // (3 unless changed) as the default.
        setWinStyle(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    }

    /**
     * Moves forward one page only while below pageCount; at page 3 of 3 it stays at 3.
     */
    public void nextPage() {
        if (getPage() < getPageCount()) {
            setPage(getPage() + 1);
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    /**
     * Moves back one page only while above 1, so this method never takes page below 1.
     */
    public void prevPage() {
        if (getPage() > 1) {
            setPage(getPage() - 1);
        }
    }

    public void resetMessage() {
        // Clears message slot 0, the only one set up by initScreenVariable.
        changeMessage(0, null);
    }

    public void resize() {
    }

    public void setAccID(String newAccID) {
    }

    /**
     * Paints the held order into both grids and needs an order held and compare created. Each
     * value goes through compare.setText or setTime and then displayField at a given row and
     * column.
     */
    public void setOrderGrid() {
        //Row 0
        compare.compareM(KNDate.isMorning(getOrdersConfirmT().getEntryTime()));
        compare.setText(getOrdersConfirmT().getConditionID() + "");
        compare.displayField(getCondOrderGrid(), 0, COL_CONDITIONID);


        compare.compareM(KNDate.isMorning(getOrdersConfirmT().getActivateTime()));
        // An order number of zero or below shows as blank, while 1234 shows as "1234".
        String orderNo = getOrdersConfirmT().getOrderNo() > 0 ? getOrdersConfirmT().getOrderNo() + "" : "";
        compare.setText(orderNo);
        compare.displayField(getCondOrderGrid(), 0, COL_ORDERNO);

        // Only the side cell is preceded by compareD, which is given the side value.
        compare.compareD(getOrdersConfirmT().getSide());
        compare.setText(getOrdersConfirmT().getSide());
        compare.displayField(getCondOrderGrid(), 0, COL_SIDE);

        compare.setText(getOrdersConfirmT().getSecSymbol());
        compare.displayField(getCondOrderGrid(), 0, COL_STOCK);

        // The volume is turned into text and formatted by stringToPriceForm, with 0 as its second
        // argument.
        compare.setText(KnFormat.stringToPriceForm(getOrdersConfirmT().getVolume() + "", 0, true));
        compare.displayField(getCondOrderGrid(), 0, COL_VOLUME);

        compare.setText(getOrdersConfirmT().getPrice());
        compare.displayField(getCondOrderGrid(), 0, COL_PRICE);

        compare.setText(getOrdersConfirmT().getConditionTypeDesc());
        compare.displayField(getCondOrderGrid(), 0, COL_CONDITIONTYPE);

        compare.setText(getOrdersConfirmT().getTriggerExpression());
        compare.displayField(getCondOrderGrid(), 0, COL_TRIGGERCOND);

        compare.setText(getOrdersConfirmT().getStatusDesc());
        compare.displayField(getCondOrderGrid(), 0, COL_STATUS);

        // Both dates arrive as YYYYMMDD text and go through convertYMDtoDMY, so null or short
        // values show blank.
        compare.setText(convertYMDtoDMY(getOrdersConfirmT().getExpireDate()));
        compare.displayField(getCondOrderGrid(), 0, COL_EXPIREDATE);

        compare.setText(convertYMDtoDMY(getOrdersConfirmT().getEntryDate()));
        compare.displayField(getCondOrderGrid(), 0, COL_ENTRYDATE);

        compare.setTime(getOrdersConfirmT().getEntryTime());
        compare.displayField(getCondOrderGrid(), 0, COL_ENTRYTIME);

        compare.setText(getOrdersConfirmT().getTTF());
        compare.displayField(getCondOrderGrid(), 0, COL_TTF);

        compare.setText(getOrdersConfirmT().getOT());
        compare.displayField(getCondOrderGrid(), 0, COL_OT);

        // The published volume is a number turned into text with getDtoS, with 8 as its second
        // argument.
        compare.setText(KnFormat.getDtoS(getOrdersConfirmT().getOfferPublishVol(), 8));
        compare.displayField(getCondOrderGrid(), 0, COL_PUBLISH);

        // order info grid
        int row, col;

        // Info grid cells are filled column by column. Each column takes its text colour from its
        // row 0 cell, which setTitleGrid coloured, so values follow the per-column colour scheme.
        row = 0;
        col = 1;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        compare.setText(getOrdersConfirmT().getEnterID());
        // The row++ here, plus the extra increment below, skips row 1 in column 1: row 0 gets the
        // enter ID, row 1 (ACTIVATE) stays empty in this column, and row 2 gets A/O.
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        row++;

        compare.setText(getOrdersConfirmT().getAo());
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        // The remark goes to the separate remark label instead of a grid cell.
        getRemarkLabel().setText(getOrdersConfirmT().getRemark());

        row = 0;
        col = 2;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        // Columns 2 and 3 pair entry and activation: row 0 holds the entry date and time, and row
        // 1 holds the activation date and time.
        compare.setText(convertYMDtoDMY(getOrdersConfirmT().getEntryDate()));
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        compare.setText(convertYMDtoDMY(getOrdersConfirmT().getActivateDate()));
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        row = 0;
        col = 3;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        compare.setTime(getOrdersConfirmT().getEntryTime());
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        compare.setTime(getOrdersConfirmT().getActivateTime());
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        row = 0;
        col = 5;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        // The cancel fields fill only row 0 of columns 5 to 7, beside the CANCEL_ID title in
        // column 4.
        compare.setText(getOrdersConfirmT().getCancelID());
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        row = 0;
        col = 6;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        compare.setText(convertYMDtoDMY(getOrdersConfirmT().getCancelDate()));
        compare.displayField(getCondOrderInfoGrid(), row++, col);

        row = 0;
        col = 7;
        compare.setForeground(getCondOrderInfoGrid().getCellForeColor(row, col));
        compare.setTime(getOrdersConfirmT().getCancelTime());
        compare.displayField(getCondOrderInfoGrid(), row++, col);

    }

    public void setOrdersConfirmT(OrdersConfirmT conditionInfo) {
        // A null order is ignored and the previous one stays held; nothing is cleared.
        if (conditionInfo == null) return;
        this.conditionInfo = conditionInfo;

        // The logged-in user is cast to InvestorUser, so this panel expects an investor session;
        // the account name is written to the external label.
        User view_user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
        getScreenAccName().setText(view_user.getAccName());

        // Nothing is painted here. The request is queued, and painting waits for the matching
        // reply in update.
        getScreen().addRequest(generateAEC());
    }

    public void setScreenAccName(java.awt.Label newScreenAccName) {
        screenAccName = newScreenAccName;
    }

    public java.awt.Label getScreenAccName() {
        return screenAccName;
    }

    public void setPage(int newPage) {
        // The same page returns at once. Any value below 1 becomes 1 (0 or -5 both give 1), and
        // there is no upper clamp against pageCount.
        if (page == newPage) return;
        if (newPage < 1) {
            page = 1;
        } else {
            page = newPage;
        }
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    public void setRepaint(boolean r) {
        getCondOrderGrid().setRepaint(r);
        getCondOrderInfoGrid().setRepaint(r);
    }

    /**
     * Colours every row of the info grid by column position modulo 4: columns 0 and 4 use FORE8,
     * columns 1, 2, 5 and 6 use FORE10, and columns 3 and 7 use FORE7. It then writes the four row
     * titles in column 0 and CANCEL_ID at row 0 of column 4.
     */
    public void setTitleGrid() {

        for (int i = 0; i < getCondOrderInfoGrid().getNumberOfRows(); i++) {
            for (int j = 0; j < getCondOrderInfoGrid().getNumberOfColumns(); j++) {
                switch (j % 4) {
                    case 0:
                        getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE8"));
                        break;
                    case 1:
                    case 2:
                        getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE10"));
                        break;
                    case 3:
                        getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE7"));
                        break;
                }
            }
        }

        int row = 0;
        int col = 0;
        getCondOrderInfoGrid().setGridCell(row++, col, "ENTER_ID");
        getCondOrderInfoGrid().setGridCell(row++, col, "ACTIVATE");
        getCondOrderInfoGrid().setGridCell(row++, col, "A/O");
        getCondOrderInfoGrid().setGridCell(row++, col, "REMARK");
        // The remark label's colour is set here along with the titles, not in setOrderGrid.
        getRemarkLabel().setForeground(getForeground("FORE3"));

        row = 0;
        col = 4;
        getCondOrderInfoGrid().setGridCell(row++, col, "CANCEL_ID");


    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Acts only on a reply the control accepts. It writes the reply's fields into the held order
     * and then redraws both grids; a reply that arrives when none is held is ignored.
     */
    public void update(java.util.Observable msg) {

        if (getConditionCtrl().checkUpdate(msg)) {
            // The cast relies on the control's reply to an AEC request being a REC.
            REC rec = (REC) getConditionCtrl().getMsgRsp();

            OrdersConfirmT info = this.getOrdersConfirmT();
            if (info == null) {
                return;
            }
            // Only the ten audit fields are taken from the reply. Side, stock, price and the other
            // row values stay as they were in the order passed to setOrdersConfirmT.
            info.setEnterID(rec.getEnterID());
            info.setCancelID(rec.getCancelID());
            info.setAo(rec.getAo());
            info.setEntryDate(rec.getEntryDate());
            info.setEntryTime(rec.getEntryTime());
            info.setCancelDate(rec.getCancelDate());
            info.setCancelTime(rec.getCancelTime());
            info.setActivateDate(rec.getActivateDate());
            info.setActivateTime(rec.getActivateTime());
            info.setRemark(rec.getRemark());

            setOrderGrid();
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * Both checks accept any index and message.
     */
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Splits the first eight characters into year, month and day and passes them reordered as day,
     * month, year to KNDate.toDD_MM_YY. Null, or a value under eight characters after trimming,
     * gives an empty string, and characters after the eighth are ignored.
     */
    public String convertYMDtoDMY(String date) {
        String newDate = "";
        if (date == null || date.trim().length() < 8) return newDate;
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        newDate = KNDate.toDD_MM_YY(day + month + year);
        return newDate;
    }

}
