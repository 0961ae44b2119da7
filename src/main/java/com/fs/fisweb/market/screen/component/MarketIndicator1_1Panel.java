/*
 * Shows a market summary panel made of six grids: the index block, per-board and total volume and
 * value rows, up/down/unchanged counts with their volumes, and an industry/sector text block.
 * initialize adds the grids and builds switchIndexList, the index names minus those in
 * FixIndexList, with .SET moved to the front and .SET50 to second place. initScreenVariable must
 * run after that, because it creates the DPCompare that every fill method writes through and reads
 * the screen properties that choose the layout. setGridValue fills the board, total and stock
 * grids from today's and the previous MarketIndicator entry for .SET. In vax style a background
 * thread calls switchShowSETIndex every switchTime milliseconds to show the next pair of indexes
 * until clear() sets exitThread; the synchronized fill methods share the grids and the switch
 * position between that thread and other callers.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorMarketIndicatorAll;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Hashtable;

public class MarketIndicator1_1Panel extends BasePanel {
    /**
     * 0 when the "MarketType" screen property is SET in any letter case, 1 for any other value;
     * manageParameters sets it and isSetMarket reads it.
     */
    private int MarketType = 0;
    private ScsGrid boardInfoGrid = null;
    private DPCompare compare;
    /**
     * BoardListText and BoardList are read with the same index in setGridValue, so the label at
     * position i is shown beside the figures of the board code at position i; each code must be
     * one of the cases handled in getTotalShare, getTotalValue and getPercentMkt.
     */
    private String[] BoardListText = {"MAIN", "ODD", "BIG", "FOREIGN"};
    private char[] BoardList = {'M', 'O', 'B', 'F'};
    private ScsGrid stockInfoGrid = null;
    private ScsGrid stockVolInfoGrid = null;
    private ScsGrid indexGrid = null;
    private ScsGrid hiLowGrid = null;
    /**
     * Stays -1 until manageParameters reads "WindowStyle"; initScreenVariable applies the header
     * effect to all grids only when the value is above 0.
     */
    private int winStyle = -1;
    private ScsGrid industrySectorGrid = null;
    private ScsGrid totalInfoGrid = null;
    /**
     * Read from the "vaxStyle" property; when true, initScreenVariable lays the grids side by
     * side, adds a header to the index grid and starts the switching thread.
     */
    private boolean vaxStyle;
    /**
     * Seven columns for the index grid in both styles: on an index's first row setSETIndexValue
     * writes columns 0 to 4 (name, prior, index, change, percent), and on its HIGH and LOW rows it
     * leaves column 1 empty and fills columns 2 to 6.
     */
    private String[] colSetting = {"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
                                        "PRIOR|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                                        "INDEX|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                                        "CHG|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                                        "%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                                        "/|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
                                        "TIME|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH"};

    /**
     * Given to both the total grid and the board grid in vax style so their columns line up; the
     * first and last columns are narrow spacers, which is why setGridValue starts writing board
     * and total rows at column 1.
     */
    private String[] totalInfoColSetting = {" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
            "BOARD|LEFT|LEFT|95|false|true|false|VARIABLEWIDTH",
            "VOLUME|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
            "VALUE|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH",
            "%VALUE|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
            "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH"};
    /**
     * These three sets replace the column settings of the industry, stock and stock-volume grids
     * in vax style only.
     */
    private String[] industryColSetting = {"|RIGHT|RIGHT|5|false|true|false|VARIABLEWIDTH",
            "INDUSTRY / SECTOR|LEFT|CENTER|184|false|true|false|VARIABLEWIDTH"};
    private String[] stockColSetting = {"|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
            "STOCK|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
            "|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH"};
    private String[] stockVolColSetting = {"VOLUME|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
            "|RIGHT|RIGHT|8|false|true|false|VARIABLEWIDTH"};

    private ScsGrid setIndexGrid = null;
    /**
     * Pause in milliseconds between index switches; the "SwitchTime" property overrides the 5000
     * default.
     */
    private long switchTime = 5000;
    /**
     * Set to false only by clear() and otherwise only read through isSwitchShowSET; the switching
     * loop itself tests exitThread.
     */
    private boolean switchShowSET = true;
    private boolean switchShowSETHD = true;
    /**
     * Loop flag of the switching thread; nothing sets it back to false, so a thread started after
     * clear() ends at once because the loop tests the flag before its first sleep.
     */
    private boolean exitThread = false;
    private Thread t = null;

    // Index names shown in turn by the switching thread
    private String[] switchIndexList;
    /**
     * Position in switchIndexList of the next name to show; each switch advances it by up to two
     * and it wraps to 0 once it reaches the list length.
     */
    private int switchIndex = 0;
    /**
     * switchIndexKey1 and switchIndexKey2 hold the pair of names most recently chosen for display;
     * the second is empty when the list ran out.
     */
    private String switchIndexKey1 = "";
    private String switchIndexKey2 = "";
    // Index names to switch through, each stored with itself as key and value
    Hashtable hmSwitchIndex = null;

    private String fixIndex = ".SET50";
    /**
     * Names left out of switchIndexList; initialize compares each index name with these after
     * trimming them.
     */
    private String[] FixIndexList = {".MAI"};

    public boolean isSwitchShowSET() {
        return switchShowSET;
    }

    public void setSwitchShowSET(boolean switchShowSET) {
        this.switchShowSET = switchShowSET;
    }

    /**
     * Building the grids and the switch list here lets initScreenVariable and the fill methods
     * rely on both.
     */
    public MarketIndicator1_1Panel() {
        super();
        initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public MarketIndicator1_1Panel(LayoutManager layout) {
        // Unlike the no-argument constructor this does not call initialize, so no grids are added
        // and switchIndexList stays null until something else builds it.
        super(layout);
    }

    /**
     * Check Cancel Message.
     * @return boolean
     * @param processId int
     * @param msgMgr MessageBase
     */
    protected boolean checkCancelMessage(int processId, MessageBase msgMgr) {
        // Returns false for every processId; the message argument is not examined.
        return false;
    }

    /**
     * Check Request Message.
     * @return boolean
     * @param processId int
     * @param msgMgr MessageBase
     */
    protected boolean checkRequestMessage(int processId, MessageBase msgMgr) {
        // Returns false for every processId; the message argument is not examined.
        return false;
    }

    /**
     * Hide the industry/sector texts and stop the index switching thread.
     */
    public void clear()
    {
        // The three sector texts stay in their cells; painting them in the BASE1 background colour
        // makes them invisible, and setIndicator(String) recolours row 0 when it writes again.
        getIndustrySectorGrid().setCellForeColor(0, 1, getBackground("BASE1"));
        getIndustrySectorGrid().setCellForeColor(1, 1, getBackground("BASE1"));
        getIndustrySectorGrid().setCellForeColor(2, 1, getBackground("BASE1"));
        switchShowSET = false;
        // A thread that is asleep finishes its current sleep and performs one more
        // switchShowSETIndex before it re-tests the flag and ends.
        exitThread = true;

    }

    /**
     * Return the BoardGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getBoardInfoGrid() {
        // Each grid getter follows the same lazy pattern: the first call creates and configures
        // the grid, later calls return that same instance; the field is assigned before
        // configuration, so if a setter throws, handleException prints it and the partly
        // configured grid is still returned.
        if (boardInfoGrid == null) {
            try {
                boardInfoGrid = new ScsGrid();
                boardInfoGrid.setName("BoardInfoGrid");
                boardInfoGrid.setRowGap(4);
                String[] boardInfoColumnSettings =
                    {" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
                     "|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                     "VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                     "VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                     "%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                     "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
                boardInfoGrid.setColumnSettings(boardInfoColumnSettings);
                // One row per entry of BoardList, filled by the loop in setGridValue.
                boardInfoGrid.setNumberOfRows(4);
                boardInfoGrid.setColumnAllowResize(true);
                boardInfoGrid.setCellSelection(false);
                // Position used outside vax style; in vax style initScreenVariable moves this grid
                // directly below the total grid.
                boardInfoGrid.setBounds(431, 40, 359, 130);
                boardInfoGrid.setEnabled(false);
                boardInfoGrid.setShowHeader(true);
                boardInfoGrid.setRowHeight(18);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return boardInfoGrid;
    }

    public char[] getBoardList() {
        return BoardList;
    }

    public String[] getBoardListText() {
        return BoardListText;
    }

    /**
     * Return the HiLowGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getHiLowGrid() {
        if (hiLowGrid == null) {
            try {
                hiLowGrid = new ScsGrid();
                hiLowGrid.setName("HiLowGrid");
                String[] hiLowColumnSettings =
                    { "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                      "INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                      "CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
                      "CHG|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                      "/|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH", "TIME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH" };
                hiLowGrid.setColumnSettings(hiLowColumnSettings);
                hiLowGrid.setBounds(15,18,402,40);
                hiLowGrid.setEnabled(false);
                hiLowGrid.setShowHeader(false);
                hiLowGrid.setNumberOfRows(2);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return hiLowGrid;
    }

    /**
     * Return the IndexGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getIndexGrid() {
        if (indexGrid == null) {
            try {
                indexGrid = new ScsGrid();
                indexGrid.setName("IndexGrid");
                String[] indexColumnSettings =
                    { "TITLE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
                      "INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                      "CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
                      "%|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH"
                         };
                indexGrid.setColumnSettings(indexColumnSettings);
                indexGrid.setRowSelectBorder(false);
                indexGrid.setNumberOfRows(1);
                indexGrid.setBounds(15,0,308,20);
                indexGrid.setEnabled(false);
                indexGrid.setShowHeader(false);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return indexGrid;
    }

    /**
     * Return the IndustrySectorGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getIndustrySectorGrid() {
        if (industrySectorGrid == null) {
            try {
                industrySectorGrid = new ScsGrid();
                industrySectorGrid.setName("IndustrySectorGrid");
                industrySectorGrid.setRowGap(4);
                String[] industrySectorColumnSettings =
                    { "|RIGHT|RIGHT|15|false|true|false|VARIABLEWIDTH","INDUSTRY / SECTOR|LEFT|CENTER|174|false|true|false|VARIABLEWIDTH" };
                industrySectorGrid.setColumnSettings(industrySectorColumnSettings);
                industrySectorGrid.setVisible(true);
                // Row 0 and row 1 receive the industry and sector groups from
                // setIndicator(SectorMarketIndicatorAll); setIndicator(String, int, char) writes
                // row status-1, and initScreenVariable colours each of the three rows differently.
                industrySectorGrid.setNumberOfRows(3);
                industrySectorGrid.setBounds(0, 58, 193, 92);
                industrySectorGrid.setEnabled(false);
                industrySectorGrid.setShowHeader(true);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return industrySectorGrid;
    }

    public int getMarketType() {
        return MarketType;
    }

    /**
     * Any string other than SET, ignoring case, maps to 1; a null argument would throw from
     * equalsIgnoreCase, so manageParameters always passes the property with a SET default.
     */
    public int getMarketType(String marketStr) {
        if (marketStr.equalsIgnoreCase("SET")) {
            return 0;
        }
        return 1;
    }

    /**
     * Return the percent of market to total
     * @return double
     * @param board char
     */
    private double getPercentMkt(MarketIndicator mi, char board) {

        // Share of the whole market's value held by one board, computed by MathUtils.percentage
        // from that board's summed value and mi.getTotalValue(); any code other than M, O, B or F,
        // such as the 'T' used for the total row, yields exactly 100.
        double PercentMkt;

        switch (board) {
        case 'M' :
            PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getMainBoard(), mi.getTotalValue());
            break;
        case 'O' :
            PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getOddLotBoard(), mi.getTotalValue());
            break;
        case 'B' :
            PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getBigLotBoard(), mi.getTotalValue());
            break;
        case 'F' :
            PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getForeignBoard(), mi.getTotalValue());
            break;
        default :
            PercentMkt = 100;
            break;
        }

        return PercentMkt;

    }

    /**
     * Return the SETIndexGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getSETIndexGrid() {
        // Six rows: rows 0 to 2 hold the first shown index (value row, HIGH, LOW) and rows 3 to 5
        // the second, as written by setSETIndexValue.
        if (setIndexGrid == null) {
            try {
                setIndexGrid = new ScsGrid();
                setIndexGrid.setName("SETIndexGrid");
                String[] setIndexColumnSettings =
                    { "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
                      "PRIOR|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                      "INDEX|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                      "CHG|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                      "%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                      "/|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH", "TIME|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH" };
                setIndexGrid.setColumnSettings(setIndexColumnSettings);
                setIndexGrid.setBounds(0,58,404,60);
                setIndexGrid.setEnabled(false);
                setIndexGrid.setShowHeader(false);
                setIndexGrid.setNumberOfRows(6);
                setIndexGrid.setVisible(true);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return setIndexGrid;
    }

    /**
     * Return the StockInfoGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getStockInfoGrid() {
        if (stockInfoGrid == null) {
            try {
                stockInfoGrid = new ScsGrid();
                stockInfoGrid.setName("StockInfoGrid");
                stockInfoGrid.setRowGap(4);
                String[] stockInfoColumnSettings =
                    { "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
                      "STOCK|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
                      "|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH"};
                stockInfoGrid.setColumnSettings(stockInfoColumnSettings);
                // Rows 0, 1 and 2 hold the UP, DOWN and UNCHG labels and counts written by
                // setGridValue.
                stockInfoGrid.setNumberOfRows(3);
                stockInfoGrid.setBounds(193, 58, 126, 92);
                stockInfoGrid.setEnabled(false);
                stockInfoGrid.setShowHeader(true);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return stockInfoGrid;
    }

    /**
     * Return the StockVolInfoGrid property value.
     * @return ScsGrid
     */
    private ScsGrid getStockVolInfoGrid() {
        if (stockVolInfoGrid == null) {
            try {
                stockVolInfoGrid = new ScsGrid();
                stockVolInfoGrid.setName("StockVolInfoGrid");
                stockVolInfoGrid.setRowGap(4);
                String[] stockVolInfoColumnSettings =
                    { "VOLUME|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
                      "|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH" };
                stockVolInfoGrid.setColumnSettings(stockVolInfoColumnSettings);
                stockVolInfoGrid.setNumberOfRows(3);
                // Sits to the right of the stock grid; row i holds the volume belonging to the
                // category on row i of the stock grid.
                stockVolInfoGrid.setBounds(320, 58, 104, 92);
                stockVolInfoGrid.setEnabled(false);
                stockVolInfoGrid.setShowHeader(true);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return stockVolInfoGrid;
    }

    /**
     * Return the totalInfoGrid property value.
     * @return ScsGrid
     */
    private ScsGrid gettotalInfoGrid() {
        if (totalInfoGrid == null) {
            try {
                totalInfoGrid = new ScsGrid();
                totalInfoGrid.setName("totalInfoGrid");
                String[] totalInfoColumnSettings =
                        {" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
                         "BOARD|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                         "VOLUME |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                         "VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                         "%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                         "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
                totalInfoGrid.setColumnSettings(totalInfoColumnSettings);
                totalInfoGrid.setVisible(true);
                // A single row, used for the TOTAL line across all boards.
                totalInfoGrid.setNumberOfRows(1);
                totalInfoGrid.setColumnAllowResize(true);
                totalInfoGrid.setCellSelection(false);
                totalInfoGrid.setBounds(431, 0, 359, 52);
                totalInfoGrid.setEnabled(false);
                totalInfoGrid.setShowHeader(true);
                totalInfoGrid.setRowHeight(18);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return totalInfoGrid;
    }

    /**
     * Return the total share of each board
     * @return double
     * @param board char
     */
    public double getTotalShare(MarketIndicator mi, char board) {
        // Any board code other than M, O, B or F, such as 'T', returns the whole-market total
        // shares instead of a board sum.
        double TotalShare;
        switch (board) {
        case 'M' :
            TotalShare = mi.getSumTotalShares().getMainBoard();
            break;
        case 'O' :
            TotalShare = mi.getSumTotalShares().getOddLotBoard();
            break;
        case 'B' :
            TotalShare = mi.getSumTotalShares().getBigLotBoard();
            break;
        case 'F' :
            TotalShare = mi.getSumTotalShares().getForeignBoard();
            break;
        default :
            TotalShare = mi.getTotalShares();
        }

        return TotalShare;

    }

    /**
     * Return the total value of each board
     * @return double
     * @param board char
     */
    public double getTotalValue(MarketIndicator mi, char board) {
        // Same board selection as getTotalShare, but over traded value; an unknown code returns
        // mi.getTotalValue().
        double TotalValue;
        switch (board) {
        case 'M' :
            TotalValue = mi.getSumTotalValue().getMainBoard();
            break;
        case 'O' :
            TotalValue = mi.getSumTotalValue().getOddLotBoard();
            break;
        case 'B' :
            TotalValue = mi.getSumTotalValue().getBigLotBoard();
            break;
        case 'F' :
            TotalValue = mi.getSumTotalValue().getForeignBoard();
            break;
        default :
            TotalValue = mi.getTotalValue();
        }

        return TotalValue;

    }

    /**
     * Return the WinStyle property value.
     * @return int
     */
    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Handles a given exception.
     * @param e the exception
     */
    private void handleException(java.lang.Throwable e) {
        // Prints the stack trace to standard output and returns, so the caller carries on after a
        // failure.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        e.printStackTrace(System.out);
    }

	/**
	 * Initialize the class.
	 */
    private void initialize() {
        try {
            setName("MarketIndicator1Panel");
            setSize(790, 152);
            // Calling the getters here creates every grid, so later getter calls only return the
            // existing instances.
            add(getBoardInfoGrid(), getBoardInfoGrid().getName());
            add(getStockInfoGrid(), getStockInfoGrid().getName());
            add(getStockVolInfoGrid(), getStockVolInfoGrid().getName());
            add(getIndustrySectorGrid(), getIndustrySectorGrid().getName());
            add(getSETIndexGrid(), getSETIndexGrid().getName());
            add(gettotalInfoGrid(), gettotalInfoGrid().getName());
        } catch (java.lang.Throwable e) {
            handleException(e);
        }

        // Collect the indexes for automatic switching
        Enumeration keys = SectorsTable.getIndexsByNameHash().keys();
        String idxName = "";
        hmSwitchIndex =new Hashtable();
        // With no enumeration the set stays empty and switchIndexList is built with length 0.
        if(keys != null){
            while (keys.hasMoreElements()) {
                idxName = (String) keys.nextElement();
                hmSwitchIndex.put(idxName, idxName);
                
                // Exclude the fixed indexes from switching
                for (int j = 0; j < FixIndexList.length; j++) {
                    if (idxName.equals(FixIndexList[j].trim())) {
                        hmSwitchIndex.remove(idxName);
                    }
                }
            }
        }
        try{
            // The array follows the Hashtable's enumeration order, which is unspecified, so only
            // the first two positions are fixed by the swaps below.
            switchIndexList = new String[hmSwitchIndex.size()];
            keys = hmSwitchIndex.keys();
            int cnt = 0;
            while (keys.hasMoreElements()) {
                idxName = (String) keys.nextElement();
                switchIndexList[cnt++] = idxName;
            }
            // Find index to Swap
            int swapSetIndex = -1;
            int swapSet50Index = -1;
            for (int number = 0; number < switchIndexList.length; number++) {
                System.out.println("switchIndexList[number] =  " + switchIndexList[number]);
                
                if (switchIndexList[number].equalsIgnoreCase(".SET")) {
                    swapSetIndex = number;
                }
                
                if (switchIndexList[number].equalsIgnoreCase(".SET50")) {
                    swapSet50Index = number;
                }
            }
            
            // Put .SET50 second and .SET first
            if (swapSet50Index != -1) {
                // Example: [A, .SET, B, .SET50] gives set at 1 and set50 at 3; swapping 1 and 3
                // yields [A, .SET50, B, .SET], .SET is now at 3, so the next swap of 0 and 3 gives
                // [.SET, .SET50, B, A].
                swap(switchIndexList, 1, swapSet50Index);
                // Without this correction the second swap would move .SET50 to the front, since
                // .SET has just been moved out of position 1.
                if (swapSetIndex == 1) {
                    swapSetIndex = swapSet50Index;
                }
            }
            
            if (swapSetIndex != -1) {
                swap(switchIndexList, 0, swapSetIndex);
            }
        } catch (java.lang.Throwable e) {
            // Any failure while building or reordering is printed and the list keeps whatever
            // state it reached.
            handleException(e);
        }
    }
    
    /**
     * Exchanges two entries in place; equal positions leave the array unchanged.
     */
    private void swap(String[] indexList, int idex1, int idex2){
        String tmp = indexList[idex1];
        indexList[idex1] = indexList[idex2];
        indexList[idex2] = tmp;
    }

    /**
     * Method to init all variable of screen. It's will call after panel constructor called.
     */
	protected void initScreenVariable(){
        // The comparer must exist before setGridValue and setSETIndexValue run, since every cell
        // is written through it.
        compare = new DPCompare(getSchema());
        setBackground(getBackground("BASE1"));
		// Must come before the style checks below, because it loads winStyle, vaxStyle, MarketType
		// and switchTime from the screen properties.
		manageParameters();
        getBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        getBoardInfoGrid().setHeaderColor(getForeground("TITLE1"));
        gettotalInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        gettotalInfoGrid().setHeaderColor(getForeground("TITLE1"));
        getStockInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        getStockInfoGrid().setHeaderColor(getForeground("TITLE1"));
        getStockVolInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        getStockVolInfoGrid().setHeaderColor(getForeground("TITLE1"));
        getIndustrySectorGrid().setHeaderBackground(getBackground("TITLE1"));
        getIndustrySectorGrid().setHeaderColor(getForeground("TITLE1"));
        // Gives each of the three industry/sector rows its own text colour; clear() hides them by
        // switching to the background colour.
        getIndustrySectorGrid().setCellForeColor(0, 1, getForeground("FORE9"));
        getIndustrySectorGrid().setCellForeColor(1, 1, getForeground("FORE4"));
        getIndustrySectorGrid().setCellForeColor(2, 1, getForeground("FORE7"));
        // The header effect pass runs only for a window style above 0; the default of -1 skips it.
        if (getWinStyle() > 0) {
            getStockVolInfoGrid().setHeaderEffect(getWinStyle());
            getStockVolInfoGrid().refresh();
            getBoardInfoGrid().setHeaderEffect(getWinStyle());
            getBoardInfoGrid().refresh();
            gettotalInfoGrid().setHeaderEffect(getWinStyle());
            gettotalInfoGrid().refresh();
            getStockInfoGrid().setHeaderEffect(getWinStyle());
            getStockInfoGrid().refresh();
            getStockVolInfoGrid().setHeaderEffect(getWinStyle());
            getStockVolInfoGrid().refresh();

            getSETIndexGrid().setHeaderEffect(getWinStyle());
            getSETIndexGrid().refresh();

            getIndustrySectorGrid().setHeaderEffect(getWinStyle());
            getIndustrySectorGrid().refresh();
        }

        // Vax layout chains each grid off the previous one: with the getters' sizes the index grid
        // at (0,0) is 404 wide, so the total grid goes to x 405, the board grid below it at y 52,
        // the industry grid below that at y 182, and the stock and volume grids follow to its
        // right at x 598 and x 724.
        if (isVaxStyle()) {
            getSETIndexGrid().setColumnSettings(colSetting);
            getSETIndexGrid().setHeaderEffect(getWinStyle());
            getSETIndexGrid().setHeaderBackground(getBackground("TITLE1"));
            getSETIndexGrid().setHeaderColor(getForeground("TITLE1"));
            getSETIndexGrid().setShowHeader(true);
            getSETIndexGrid().setLocation(0, 0);
            // Start automatic index switching
            callThreadshowSet();
            gettotalInfoGrid().setLocation(getSETIndexGrid().getSize().width + 1, 0);
            gettotalInfoGrid().setColumnSettings(totalInfoColSetting);
            getBoardInfoGrid().setColumnSettings(totalInfoColSetting);
            getBoardInfoGrid().setShowHeader(false);
            getBoardInfoGrid().setLocation(
                    gettotalInfoGrid().getLocation().x,
                    gettotalInfoGrid().getLocation().y + gettotalInfoGrid().getSize().height);
            getIndustrySectorGrid().setColumnSettings(industryColSetting);
            getIndustrySectorGrid().setLocation(
                    gettotalInfoGrid().getLocation().x,
                    getBoardInfoGrid().getLocation().y + getBoardInfoGrid().getSize().height);
            getStockInfoGrid().setColumnSettings(stockColSetting);
            getStockInfoGrid().setLocation(
                    getIndustrySectorGrid().getLocation().x + getIndustrySectorGrid().getSize().width,
                    getIndustrySectorGrid().getLocation().y);
            getStockVolInfoGrid().setColumnSettings(stockVolColSetting);
            getStockVolInfoGrid().setLocation(
                    getStockInfoGrid().getLocation().x + getStockInfoGrid().getSize().width,
                    getIndustrySectorGrid().getLocation().y);
            // Height is the three stacked grids, for example 52 + 130 + 92 = 274, while the width
            // is fixed at 800.
            int height = gettotalInfoGrid().getSize().height + getBoardInfoGrid().getSize().height + getIndustrySectorGrid().getSize().height;
            setSize(800, height);

        } else {

            // Outside vax style no thread is started and the index grid shows only .SET, which
            // setGridValue writes on each call.
            getSETIndexGrid().setColumnSettings(colSetting);
            getSETIndexGrid().setShowHeader(false);
            getSETIndexGrid().setLocation(0, 0);
        }

        // Fills the board, total and stock grids, and in non-vax style the .SET block, before the
        // vax-only pair display.
        setGridValue();
        if (isVaxStyle()) {
            setSetIndexValue();
        }
	}

    /*
        Show the first two indexes of the switch list
    */
    private synchronized void setSetIndexValue() {
        // Returns without drawing while either today's or the previous market indicator is
        // missing; unlike setGridValue it reads them through MsgManager.getInstance().
        MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
        if (miSet == null
                || MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator() == null) {
            return;
        }
        Hashtable miSetValueHm = miSet.getTodayMarketIndicatorHash();

        MarketIndicator miSetPrev = MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator();
        Hashtable miSetPrevValueHm = miSetPrev.getPrevMarketIndicatorHash();
        
        // Needs at least two names in the list; it shows positions 0 and 1 (.SET and .SET50 when
        // both exist) without moving switchIndex, so the first timer switch draws the same pair
        // again.
        switchIndexKey1 = switchIndexList[0];        
        switchIndexKey2 = switchIndexList[1];

        Sector sect1 = SectorsTable.getIndexByName(switchIndexKey1);
        // The cast to int boxes the reference number to an Integer, so the hash lookups find only
        // entries stored under Integer keys.
        MarketIndicator miSetValue1 = (MarketIndicator) miSetValueHm.
                                     get((int) sect1.getSectorRefNumber());
        MarketIndicator miSetPrevValue1 = (MarketIndicator) miSetPrevValueHm.
                                      get((int) sect1.getSectorRefNumber());

        Sector sect2 = SectorsTable.getIndexByName(switchIndexKey2);
        MarketIndicator miSetValue2 = (MarketIndicator) miSetValueHm.
                                     get((int) sect2.getSectorRefNumber());
        MarketIndicator miSetPrevValue2 = (MarketIndicator) miSetPrevValueHm.
                                      get((int) sect2.getSectorRefNumber());

        // substring(1) drops the first character of each short name before it is shown as the row
        // label.
        setSETIndexValue(sect1.getSectorShort().substring(1), miSetValue1, miSetPrevValue1,
                         sect2.getSectorShort().substring(1), miSetValue2, miSetPrevValue2);

    }
    /**
     * True only when MarketType is 0, the value getMarketType(String) gives for SET.
     */
    public boolean isSetMarket() {
        if (getMarketType() == 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Return the VaxStyle property value.
     * @return boolean
     */
    public boolean isVaxStyle() {
        return vaxStyle;
    }

    /**
     * Main method to test this component
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Places a MarketIndicator1Panel in a frame of the panel's size and exits the JVM when the
        // window closes; any startup exception is printed.
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();
            MarketIndicator1Panel aMarketIndicator1Panel;
            aMarketIndicator1Panel = new MarketIndicator1Panel();
            aFrame.add("Center", aMarketIndicator1Panel);
            aFrame.setSize(aMarketIndicator1Panel.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

	/**
	 * Load parameter from properties file.
	 */
    private void manageParameters() {
		// Each property falls back to a default: SET for the market, the current winStyle and
		// vaxStyle, and the current switchTime for the switch pause.
		setMarketType(getMarketType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MarketType" , "SET" )));
		setWinStyle( Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()) );
		setVaxStyle( Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", isVaxStyle()) );
        // The long pause is passed as an int default and the int result is widened back to long.
        switchTime = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "SwitchTime", (int)switchTime);
	}

    public void resize()
    {

    }


    /**
     * Set the BoardList property to the new BoardList
     * @param newBoardList char[]
     */
    public void setBoardList(char[] newBoardList) {
        // setGridValue reads getBoardListText()[i] for every position of this array, so a new list
        // must not be longer than the board label array.
        BoardList = newBoardList;
    }

    /**
     * Set the Value into MarketIndicatorGrid
     */
    public synchronized void setGridValue() {
        //Check for error if no data in MarketIndicator

        Color TitleColor = Color.cyan;
        // Reads today's and the previous indicator from the applet's message manager; if either is
        // missing the method returns and every grid keeps its old values.
        MarketIndicator mi = getScreen().getApplet().getMsgM().
                             getMarketIndicatorTable().getTodayMarketIndicator();
        MarketIndicator prevmi = getScreen().getApplet().getMsgM().
                                 getMarketIndicatorTable().getPrevMarketIndicator();
        if (mi == null || prevmi == null) {
            return;
        }

        // The figures on this panel's stock, board and total grids all come from the .SET entry of
        // the two indicator hashes.
        Sector sect = SectorsTable.getIndexByName(".SET");
        MarketIndicator setMi = (MarketIndicator) mi.
                                getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
        MarketIndicator setPrevMi = (MarketIndicator) prevmi.getPrevMarketIndicatorHash().
                                    get((int) sect.getSectorRefNumber());

        // Repainting is paused while the cells are written and switched back on after the try,
        // which also runs when the catch block has handled an exception.
        setRepaint(false);
        try {
            // In vax style the index grid belongs to the switching thread, so this method leaves
            // it alone.
            if (!isVaxStyle()) {
                setSETIndexValue(sect.getSectorShort().substring(1), setMi, setPrevMi,"",null,null);
            }
            int row = 0, col = 0;
            // Labels are written in comparison-free mode with the cyan title colour on the panel
            // background.
            compare.notCompare();
            compare.setText("UP");
            compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
            row++;
            compare.setText("DOWN");
            compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
            row++;
            compare.setText("UNCHG");
            compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
            row++;
            // Row restarts at 0 so counts and volumes go onto the same rows as the labels written
            // above.
            row = 0;
            col = 1;
            compare.setText(KnFormat.getLong(setMi.getAdvanceStock()));
            compare.displayField(getStockInfoGrid(), row, col);
            // The row is advanced only after the volume is written, so the count in the stock grid
            // and its volume in the volume grid share a row.
            compare.setText(KnFormat.getDtoS2(setMi.getUpVolume(), 9));
            compare.displayField(getStockVolInfoGrid(), row++, 0);
            compare.setText(KnFormat.getLong(setMi.getDeclineStock()));
            compare.displayField(getStockInfoGrid(), row, col);
            compare.setText(KnFormat.getDtoS2(setMi.getDownVolume(), 9));
            compare.displayField(getStockVolInfoGrid(), row++, 0);
            compare.setText(KnFormat.getLong(setMi.getNoChangeStock()));
            compare.displayField(getStockInfoGrid(), row, col);
            compare.setText(KnFormat.getDtoS2(setMi.getNoChangeVolume(), 9));
            compare.displayField(getStockVolInfoGrid(), row++, 0);
            // Board and total information

            compare.notCompare();

            // Writes one board per row: for board code M at i = 0 the row gets MAIN, the
            // main-board shares, the main-board value and its percentage of the total value.
            for (int i = 0; i < getBoardList().length; i++) {

                // Column 0 of the board grid is a spacer, so each row starts at column 1.
                col = 1; // Must Initial Every loop
                compare.setText(getBoardListText()[i]);
                compare.displayField(getBoardInfoGrid(), i, col++, TitleColor, getBackground());
                compare.setText(KnFormat.getDtoS2(getTotalShare(setMi, getBoardList()[i]), 11));
                compare.displayField(getBoardInfoGrid(), i, col++);
                compare.setText(KnFormat.getDtoS_Value(getTotalValue(setMi, getBoardList()[i]), 10));
                compare.displayField(getBoardInfoGrid(), i, col++);
                compare.setText(KnFormat.getPercent(getPercentMkt(setMi, getBoardList()[i]), true, true));
                compare.displayField(getBoardInfoGrid(), i, col++);

            }

            col = 1;
            compare.setText("TOTAL");
            compare.displayField(gettotalInfoGrid(), 0, col++, TitleColor, getBackground());
            // 'T' matches none of the board cases, so the three helpers return whole-market
            // shares, whole-market value and exactly 100 percent.
            compare.setText(KnFormat.getDtoS_TotalVol(getTotalShare(setMi, 'T'), 11));
            compare.displayField(gettotalInfoGrid(), 0, col++);
            compare.setText(KnFormat.getDtoS_Value(getTotalValue(setMi, 'T'), 10));
            compare.displayField(gettotalInfoGrid(), 0, col++);
            compare.setText(KnFormat.getPercent(getPercentMkt(setMi, 'T'), true, true));
            compare.displayField(gettotalInfoGrid(), 0, col++);
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in MarketIndicator1_1Panel : setGridValue");
        }
        setRepaint(true);
    }

    /**
     * Set the Indicator fields Industry group/Group sector
     * @param sectorAll SectorMarketIndicatorAll
     */
    public void setIndicator(SectorMarketIndicatorAll sectorAll) {
        // A null or all-blank industry group leaves row 0 empty; row 2 is never touched by this
        // overload.
        if (sectorAll.getIndustryGroup() != null &&
            !sectorAll.getIndustryGroup().trim().equalsIgnoreCase("")) {
            getIndustrySectorGrid().setGridCell(0, 1, sectorAll.getIndustryGroup());
        } else {
            getIndustrySectorGrid().setGridCell(0, 1, "");
        }
        if (sectorAll.getSectorGroup() != null &&
            !sectorAll.getSectorGroup().trim().equalsIgnoreCase("")) {
           getIndustrySectorGrid().setGridCell(1, 1, sectorAll.getSectorGroup());
        } else {
            getIndustrySectorGrid().setGridCell(1, 1, "");
        }
    }



    public void setIndicator(String param) {
        // Writes row 0 and restores its FORE9 colour, which undoes clear() for that row only.
        getIndustrySectorGrid().setGridCell(0, 1, param);
        getIndustrySectorGrid().setCellForeColor(0, 1, getForeground("FORE9"));
    }

    /**
     * Set an Indicator field
     * @param param java.lang.String
     * @param status int
     * @param statusFlag char
     */
    public void setIndicator(String param, int status, char statusFlag) {
        // status is a 1-based row number and 0 means do nothing; for example status 2 with flag E
        // empties row 2 and then writes param into row 1.
        if (status != 0) {
            if(statusFlag == 'E'){
                getIndustrySectorGrid().setGridCell(status, 1, "");
            }
            getIndustrySectorGrid().setGridCell(status - 1, 1, param);
        }
    }
    
    /**
     * Set the MarketType property to the new MarketType
     * @param newMarketType int
     */
    public void setMarketType(int newMarketType) {
        MarketType = newMarketType;
    }

	/**
	 * re-size the panel.
	 */
    public void setPanelChangeSize()
    {
    }

	/**
	 * Set this panel and all grid not repaint
	 * @param r boolean
	 */
    public void setRepaint(boolean r) {
        // Only these grids, plus the index grid in vax style, are paused; the total and industry
        // grids keep repainting on every write.
        getStockInfoGrid().setRepaint(r);
        getStockVolInfoGrid().setRepaint(r);
        getBoardInfoGrid().setRepaint(r);
        if (isVaxStyle()) {
            getSETIndexGrid().setRepaint(r);
        }
    }

    /*
        Show two indexes in the SET index grid; the second block is cleared
        when no second index is given.
    */
    public void setSETIndexValue(String SecName1, MarketIndicator miSetValue1, MarketIndicator miSetPrevValue1,
                                 String SecName2, MarketIndicator miSetValue2, MarketIndicator miSetPrevValue2) {

        Color TitleColor = Color.cyan;

        // Decimal places come from the .SET sector for both shown indexes, whichever indexes they
        // are.
        Sector sect = SectorsTable.getIndexByName(".SET");

        setRepaint(false);

        int row = 0, col = 0;
        //for SetIndex1 information Section
        double SETchange = miSetValue1.getIndexValue() - miSetPrevValue1.getIndexValue();
        compare.setText(SecName1);
        compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
        // The same current and prior pair is passed to compareU before both the prior and the
        // index cells.
        compare.compareU(miSetValue1.getIndexValue(), miSetPrevValue1.getIndexValue());
        compare.setText(KnFormat.getDouble(miSetPrevValue1.getIndexValue(),
                                           sect.getDecInPrice(), true, false, ' '));
        compare.displayField(getSETIndexGrid(), row, col++);
        compare.compareU(miSetValue1.getIndexValue(), miSetPrevValue1.getIndexValue());
        compare.setText(KnFormat.getDouble(miSetValue1.getIndexValue(),
                                           sect.getDecInPrice(), true, false, ' '));
        compare.displayField(getSETIndexGrid(), row, col++);
        compare.setText(KnFormat.getDouble(SETchange, sect.getDecInPrice(), true, true));
        compare.displayField(getSETIndexGrid(), row, col++);
        compare.setText(KnFormat.getPercent(MathUtils.percentage(SETchange,
                miSetPrevValue1.getIndexValue()), true));
        compare.displayField(getSETIndexGrid(), row, col++);
        row++;
        // Set information for High & Low
        col = 0;
        // HIGH row: the high is compared with the previous close before the label is written.
        compare.compareU(miSetValue1.getHighIndexValue(), miSetPrevValue1.getIndexValue());
        compare.setText("   HIGH");
        compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
        // Column 1 (PRIOR) is skipped on the HIGH and LOW rows, so their values start under the
        // INDEX column.
        col++;
        // A high of 0 is shown as blank value, change, percent and time, while the "/" separator
        // is still written.
        if (miSetValue1.getHighIndexValue() == 0) {
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("/");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            compare.setTime("");
            compare.displayField(getSETIndexGrid(), row, col++);
        } else {
            compare.setText(KnFormat.getDouble(miSetValue1.getHighIndexValue(), true,
                                               sect.getDecInPrice()));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getDouble(miSetValue1.getHighIndexValue() -
                                               miSetPrevValue1.getIndexValue(),
                                               sect.getDecInPrice(), true, true));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getPercent(MathUtils.percentage(miSetValue1.getHighIndexValue() -
                    miSetPrevValue1.getIndexValue(),
                    miSetPrevValue1.getIndexValue()), true));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("/");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            compare.setTime(miSetValue1.getHighIndexTime());
            compare.displayField(getSETIndexGrid(), row, col++);
        }
        row++;
        col = 0;
        // LOW row follows the HIGH layout: a zero low gives blanks, otherwise low, change and
        // percent against the previous close and the low time.
        compare.compareU(miSetValue1.getLowIndexValue(), miSetPrevValue1.getIndexValue());
        compare.setText("   LOW");
        compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
        col++;
        if (miSetValue1.getLowIndexValue() == 0) {
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("");
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("/");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            compare.setTime("");
            compare.displayField(getSETIndexGrid(), row, col++);
        } else {
            compare.setText(KnFormat.getDouble(miSetValue1.getLowIndexValue(), true,
                                               sect.getDecInPrice()));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getDouble(miSetValue1.getLowIndexValue() -
                                               miSetPrevValue1.getIndexValue(),
                                               sect.getDecInPrice(), true, true));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getPercent(MathUtils.percentage(miSetValue1.getLowIndexValue() -
                    miSetPrevValue1.getIndexValue(),
                    miSetPrevValue1.getIndexValue()), true));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText("/");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            compare.setTime(miSetValue1.getLowIndexTime());
            compare.displayField(getSETIndexGrid(), row, col++);
        }

        // for the 2 information Section

        row = 3;
        col = 0;

        // With no second index both in value and in name, every cell from row 3 to the grid's last
        // row (row 5 with six rows) is blanked so the previous pair does not linger.
        if (miSetValue2 == null && SecName2.length() <= 0) {
            while (row < getSETIndexGrid().getNumberOfRows()) {
                for (int i = 0; i < getSETIndexGrid().getNumberOfColumns(); i++) {
                    compare.setText("");
                    compare.displayField(getSETIndexGrid(), row, i, TitleColor, getBackground());
                }

                row++;
            }
        } else {

            // The second index uses the same three-row layout as the first, starting at row 3.
            SETchange = miSetValue2.getIndexValue() - miSetPrevValue2.getIndexValue();
            compare.setText(SecName2);
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            compare.compareU(miSetValue2.getIndexValue(), miSetPrevValue2.getIndexValue());
            compare.setText(KnFormat.getDouble(miSetPrevValue2.getIndexValue(),
                                               sect.getDecInPrice(), true, false, ' '));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.compareU(miSetValue2.getIndexValue(), miSetPrevValue2.getIndexValue());
            compare.setText(KnFormat.getDouble(miSetValue2.getIndexValue(),
                                               sect.getDecInPrice(), true, false, ' '));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getDouble(SETchange, sect.getDecInPrice(), true, true));
            compare.displayField(getSETIndexGrid(), row, col++);
            compare.setText(KnFormat.getPercent(MathUtils.percentage(SETchange,
                    miSetPrevValue2.getIndexValue()), true));
            compare.displayField(getSETIndexGrid(), row, col++);
            row++;
            col = 0;
            compare.compareU(miSetValue2.getHighIndexValue(), miSetPrevValue2.getIndexValue());
            compare.setText("   HIGH");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            col++;
            if (miSetValue2.getHighIndexValue() == 0) {
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("/");
                compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
                compare.setTime("");
                compare.displayField(getSETIndexGrid(), row, col++);
            } else {
                compare.setText(KnFormat.getDouble(miSetValue2.getHighIndexValue(), true,
                                                   sect.getDecInPrice()));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText(KnFormat.getDouble(miSetValue2.getHighIndexValue() -
                                                   miSetPrevValue2.getIndexValue(),
                                                   sect.getDecInPrice(), true, true));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText(KnFormat.
                                getPercent(MathUtils.percentage(miSetValue2.getHighIndexValue() -
                                        miSetPrevValue2.getIndexValue(),
                        miSetPrevValue2.getIndexValue()), true));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("/");
                compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
                compare.setTime(miSetValue2.getHighIndexTime());
                compare.displayField(getSETIndexGrid(), row, col++);
            }
            row++;
            col = 0;
            compare.compareU(miSetValue2.getLowIndexValue(), miSetPrevValue2.getIndexValue());
            compare.setText("   LOW");
            compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
            col++;
            if (miSetValue2.getLowIndexValue() == 0) {
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("");
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("/");
                compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
                compare.setTime("");
                compare.displayField(getSETIndexGrid(), row, col++);
            } else {
                compare.setText(KnFormat.getDouble(miSetValue2.getLowIndexValue(), true,
                                                   sect.getDecInPrice()));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText(KnFormat.getDouble(miSetValue2.getLowIndexValue() -
                                                   miSetPrevValue2.getIndexValue(),
                                                   sect.getDecInPrice(), true, true));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText(KnFormat.
                                getPercent(MathUtils.percentage(miSetValue2.getLowIndexValue() -
                        miSetPrevValue2.getIndexValue(),
                        miSetPrevValue2.getIndexValue()), true));
                compare.displayField(getSETIndexGrid(), row, col++);
                compare.setText("/");
                compare.displayField(getSETIndexGrid(), row, col++, TitleColor, getBackground());
                compare.setTime(miSetValue2.getLowIndexTime());
                compare.displayField(getSETIndexGrid(), row, col++);
            }

        }
        // End for 2 Information Section
        setRepaint(true);
    }
    /**
     * Set the VaxStyle property value.
     * @param newVaxStyle boolean
     */
    public void setVaxStyle(boolean newVaxStyle) {
        vaxStyle = newVaxStyle;
    }
    /**
     * Set the WinStyle property value.
     * @param newWinStyle int
     */
    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    // Switch the shown indexes every switchTime milliseconds until clear() is called
    public void callThreadshowSet() {

        // A new thread is created on every call and referenced only by this local variable.
        Thread t = new Thread("MarketIndicator1_1P_callThreadshowset") {

            public void run() {
                try {
                    // The flag is tested before each sleep, so a clear() issued during a sleep
                    // still lets one more switch happen.
                    while (!exitThread) {

                        // An interruption during the sleep throws out of the loop to the outer
                        // catch, which prints it and lets the thread end.
                        Thread.sleep(switchTime);
                        try {
                            switchShowSETIndex();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        t.start();
    }

    /*
       Show the next two indexes of the switch list
    */
    public synchronized void switchShowSETIndex() {
        // Returns without changing switchIndex while either indicator is missing, so the same pair
        // is tried again on the next tick.
        MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
        if (miSet == null
                || MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator() == null) {
           return;
        }
        Hashtable miSetValueHm = miSet.getTodayMarketIndicatorHash();

        MarketIndicator miSetPrev = MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator();
        Hashtable miSetPrevValueHm = miSetPrev.getPrevMarketIndicatorHash();

        // Wrap around to the start of the list
        if (switchIndex >= switchIndexList.length) {
            switchIndex = 0;
        }
        switchIndexKey1 = switchIndexList[switchIndex++];

        // When the list has an odd length the last name is shown alone and the second key becomes
        // empty.
        if (switchIndex < switchIndexList.length) {
            switchIndexKey2 = switchIndexList[switchIndex++];
        } else {
            switchIndexKey2 = "";
        }

        Sector sect1 = SectorsTable.getIndexByName(switchIndexKey1);             
        MarketIndicator miSetValue1 = (MarketIndicator) miSetValueHm.
                                     get((int) sect1.getSectorRefNumber());
        MarketIndicator miSetPrevValue1 = (MarketIndicator) miSetPrevValueHm.
                                      get((int) sect1.getSectorRefNumber());
       
        // When no sector is found for the second key, the second block is cleared by passing an
        // empty name and null indicators.
        Sector sect2 = SectorsTable.getIndexByName(switchIndexKey2);  
        if (sect2 != null) {           
            MarketIndicator miSetValue2 = (MarketIndicator) miSetValueHm.
                                         get((int) sect2.getSectorRefNumber());           
            MarketIndicator miSetPrevValue2 = (MarketIndicator) miSetPrevValueHm.
                                          get((int) sect2.getSectorRefNumber());                       
            setSETIndexValue(sect1.getSectorShort().substring(1), miSetValue1, miSetPrevValue1, 
                             sect2.getSectorShort().substring(1), miSetValue2, miSetPrevValue2);           
        }else{
            setSETIndexValue(sect1.getSectorShort().substring(1), miSetValue1, miSetPrevValue1, 
                             "", null, null);
        }
        
    }


	/**
	 * update method by single object.
	 * @param msg java.util.Observable
	 */
    public void update(java.util.Observable msg) {
    }


	/**
	 * Update data in this panel by time.
     * @param data Object[]
	 */
    public void updateBsctByTime(Object[] data) {
		// A timed update redraws only what setGridValue writes; in vax style the index grid is
		// refreshed by the switching thread instead.
		setGridValue();
    }


	/**
	 * Update data in this panel by update under some condition.
     * @param data Object[]
	 */
    public void updateBsctSometimes(Object[] data) {
    }



}
