package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.util.Observable;

public class Avg5DayPanel extends BasePanel {
    private com.torrenix.awt.ScsGrid ivjAvg5DayGrid = null;
    private String secSymbol = null;

    /* @ This public constructor creates a new Avg5DayPanel.
     */
    public Avg5DayPanel() {
        super();
        initialize();
    }

    /* @ This public constructor creates a new Avg5DayPanel with a specified LayoutManager.
     * @param layout The LayoutManager which you wish to assign to this instance.
     */
    public Avg5DayPanel(java.awt.LayoutManager layout) {
        // This constructor skips initialize(), so the grid is not added.
        super(layout);
    }

    protected boolean checkCancelMessage(int type, MessageBase p0) {
        return false;
    }

    protected boolean checkRequestMessage(int type, MessageBase p0) {
        return false;
    }

    /* @ To clear and initialize all objects.
     */
    public void clear() {
    }

    /* @ Return the Avg5DayGrid property value.
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getAvg5DayGrid() {
        if (ivjAvg5DayGrid == null) {
            try {
                ivjAvg5DayGrid = new com.torrenix.awt.ScsGrid();
                ivjAvg5DayGrid.setName("Avg5DayGrid");

                String[] columnSettingArr;
                columnSettingArr = new String[] {
                    "Col1|CENTER|CENTER|150|false|true|false|VARIABLEWIDTH",
                    "Col2|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                    "Col3|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "Col4|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                    "Col5|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "Col6|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                    "Col7|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "Col8|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"
                };
                ivjAvg5DayGrid.setColumnSettings(columnSettingArr);
                ivjAvg5DayGrid.setRowSelectBorder(false);
                // Style 1 is Font.BOLD.
                ivjAvg5DayGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                // A single row with the header hidden, so the grid reads as one line of text.
                ivjAvg5DayGrid.setNumberOfRows(1);
                ivjAvg5DayGrid.setCellSelection(false);
                ivjAvg5DayGrid.setLocation(0, 0);
                ivjAvg5DayGrid.setShowHeader(false);

                // Even columns hold fixed labels set once here. Odd columns 1, 3, 5 and 7 take the
                // 5-day price, volume, high and low in updateGrid.
                ivjAvg5DayGrid.setGridCell(0, 0, "AVG. 5 DAY  : Price");
                ivjAvg5DayGrid.setGridCell(0, 2, ", Volume");
                ivjAvg5DayGrid.setGridCell(0, 4, ", High");
                ivjAvg5DayGrid.setGridCell(0, 6, ", Low");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAvg5DayGrid;
    }

    private static void getBuilderData() {
    }

    /* @ Return the value of SecSymbol Parameter.
     * @return java.lang.String
     */
    public String getSecSymbol() {
        return secSymbol;
    }

    /* @ Handles all exceptions for this class.
     * @param  exception
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /* @ Initialize the component.
     */
    private void initialize() {
        try {
            setName("Avg5DayPanel");
            setSize(616, 242);
            add(getAvg5DayGrid(), getAvg5DayGrid().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /* @ Initialize the screen.
     */
    protected void initScreenVariable() {
        getAvg5DayGrid().setBackground(getBackground("BASE7"));
        getAvg5DayGrid().setGridTextColor(getForeground("BASE7"));
    }

    /* @ Starts the application.
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            Avg5DayPanel aAvg5DayPanel;
            aAvg5DayPanel = new Avg5DayPanel();
            frame.add("Center", aAvg5DayPanel);
            frame.setSize(aAvg5DayPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth()+insets.left+insets.right, frame.getHeight()+insets.top+insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /* @ To set size.
     */
    public void resize() {
        // The panel size follows the grid. The 616 by 242 set in initialize holds only until this
        // is called; the column widths add up to 590.
        setSize(getAvg5DayGrid().getSize().width, getAvg5DayGrid().getSize().height);
    }

    /* @ To set repaint.
     * @param  r set repaint from BasePanel.
     */
    public void setRepaint(boolean r) {
        getAvg5DayGrid().setRepaint(r);
    }

    /* @ Set the security symbol.
     * @param  newSecSymbol set security symbol.
     */
    public void setSecSymbol(String newSecSymbol) {
        // A null symbol is ignored, and the last stock stays on screen.
        if (newSecSymbol == null)
            return;

        // equalsIgnoreCase returns false for a null secSymbol, so the first symbol always draws.
        // Repeating the current symbol, in any letter case, does not redraw.
        if (newSecSymbol.equalsIgnoreCase(secSymbol))
            return;

        secSymbol = newSecSymbol;
        updateGrid();
    }

    /* @ Called when there are some changes of observer object.
     * @param  msg an argument passed to the  notifyObservers method.
     */
    public void update(Observable msg) {
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {}
    public void updateBsctSometimes(Object[] updatedBsctObj) {}

    /* @ Display data in Avg5DayGrid.
     */
    public void updateGrid() {
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        // An unknown symbol blanks the value cells in the grid.
        if (sec == null) {
            setRepaint(false);
            getAvg5DayGrid().setGridCell(0, 1, "");
            getAvg5DayGrid().setGridCell(0, 3, "");
            getAvg5DayGrid().setGridCell(0, 5, "");
            getAvg5DayGrid().setGridCell(0, 7, "");
            setRepaint(true);
            return;
        }

        setRepaint(false);
        getAvg5DayGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getAvgPrice_5Day()));
        getAvg5DayGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getAvgVol_5Day()));
        getAvg5DayGrid().setGridCell(0, 5, KnFormat.getDouble(sec.getHigh_5Day()));
        getAvg5DayGrid().setGridCell(0, 7, KnFormat.getDouble(sec.getLow_5Day()));
        setRepaint(true);
    }
}
