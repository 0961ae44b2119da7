/*
 * Shows a security's trades summarized by time window in a grid, and lets several such panels act
 * as one taller page. Each panel registers with a main panel during initScreenVariable. The panel
 * at index 0 alone handles R1A replies and spreads their rows across every registered panel in
 * registration order. Paging follows consequence numbers taken from each reply, and every page,
 * symbol or row-count change re-sends an A1A request sized to the combined rows of all panels.
 * Screen properties read in manageParameters set the row count, header style, colouring mode and
 * request flag before the first request.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_SumTransactionByTime;
import com.fs.fisweb.market.data.MarketSumTime;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A1A;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

public class SumTransactionByTimePanel extends BasePanel implements ColumnSelectable {
    /**
     * Created lazily by getSumTranTimeGrid, so always read it through that method.
     */
    private ScsGrid ivjSumTranTimeGrid = null;

    /**
     * Zero until a reply arrives. A value of -1 means more pages exist but the total is unknown. A
     * positive value is the number of the last page, set when a reply reports no next consequence
     * number.
     */
    private int pageCount = 0;
    /**
     * One-based page counter; assigning it through setPageNumber sends a new request.
     */
    private int pageNumber = 1;
    private String secSymbol = null;
    /**
     * Position in the main panel's list; 0 marks the main panel, the only one that processes
     * replies and sums row counts.
     */
    private int panelIndex;

    private SumTransactionByTimePanel mainSumLastTradePanel = null;
    /**
     * Only the main panel's list is filled; each panel adds itself to the main's list through
     * addSumLastTradePanel.
     */
    private Vector sumLastTradePanelList = null;

    /**
     * Rows shown by this panel; the main panel adds these across all panels to size each request.
     */
    private int numberOfRows = 5;

    /**
     * Cursor sent in each A1A. Prev and next come from the last reply and are set to -1 after a
     * page move, which blocks further moves until the next reply refills them.
     */
    private int consequenceNumber = 0;
    private int prevConsequenceNumber = 0;
    private int nextConsequenceNumber = 0;
    /**
     * Taken from the last reply and echoed back in every A1A request.
     */
    public long totalTrade = 0;

    /**
     * Created in initScreenVariable; setRowValue depends on it, so rows cannot be drawn before
     * that call.
     */
    private DPCompare compare;
    /**
     * The first item of each entry matches one of the four column types that setRowValue tests
     * for.
     */
    private String [] columnSettings = {
    		"Volume,65,L",
    		"Price,40,L",
    		"EndTime",
    		"StartTime"
    };
    
    /**
     * Only values above zero are applied as the grid header effect.
     */
    private int winStyle = -1;

    /**
     * Filled in initScreenVariable. The default array is the same array as columnSettings, while
     * this one is an element copy.
     */
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    
    /**
     * When true, cells are coloured by trade side through compareD2 instead of the other rules.
     */
    public boolean ShowColorSameDOS;
    
    /**
     * A value of 1 sends flag 1 in the A1A request; any other value sends flag 0.
     */
    private int SumByTimePrice = 0;
    /**
     * When true, prices get a +/- side sign, and volume and time cells are coloured by price
     * against the close price.
     */
    private boolean vaxStyle = false;
    
    /**
     * Builds only the grid; screen-dependent setup waits for initScreenVariable.
     */
    public SumTransactionByTimePanel(){
        super();
        initialize();
    }
    
    
    /**
     * @param subPanel panel to register with this main panel
     * @return Index of the added panel
     */
    public int addSumLastTradePanel(SumTransactionByTimePanel subPanel){
        // The returned index becomes the caller's panelIndex. The first panel registered gets 0
        // and so becomes the one that handles replies. Registering the same panel twice gives it
        // two entries.
        getSumLastTradePanelList().addElement(subPanel);
        return getSumLastTradePanelList().size()-1;
    }
    
    
    /**
     * Accepts every cancel message.
     */
    protected boolean checkCancelMessage(int msgType, MessageBase message) {
        return true;
    }
    
    
    
    /**
     * Accepts every request message.
     */
    protected boolean checkRequestMessage(int msgType, MessageBase message) {
        return true;
    }
    
    
    public void clear() {
        // Repainting is held off so that clearing every cell redraws the grid once. An exception
        // is logged and repainting still resumes.
        setRepaint(false);
        int y=0;
        try{
            while(y < getSumTranTimeGrid().getNumberOfRows()){
                for(int x=0; x< getSumTranTimeGrid().getNumberOfColumns(); x++) {
                    getSumTranTimeGrid().setGridCell(y, x, null);
                    getSumTranTimeGrid().setCellBackColor(y, x, null);
                    getSumTranTimeGrid().setCellForeColor(y, x, null);
                }
                y++;
            }
        }
        catch(Exception e){
            IFisSystem.println("Catch Exception in SumTransactionByTimePanel : clear");
        }
        setRepaint(true);
    }
    
    
    public void clear(int i) {
        // Same as clear(), but rows above i are kept. For example, clear(3) on a 5-row grid
        // empties rows 3 and 4; an i at or past the row count clears nothing.
        setRepaint(false);
        int y=i;
        try{
            while(y < getSumTranTimeGrid().getNumberOfRows()){
                for(int x=0; x< getSumTranTimeGrid().getNumberOfColumns(); x++) {
                    getSumTranTimeGrid().setGridCell(y, x, null);
                    getSumTranTimeGrid().setCellBackColor(y, x, null);
                    getSumTranTimeGrid().setCellForeColor(y, x, null);
                }
                y++;
            }
        }
        catch(Exception e){
            IFisSystem.println("Catch Exception in SumTransactionByTimePanel : clear");
        }
        setRepaint(true);
    }
    
    
    private int computePanelIndex(int pos){
        // Maps an overall row to the panel holding it by adding each panel's row count until the
        // sum passes pos. With panels of 5 and 3 rows, pos 6 gives 5, then 8 > 6, so the result is
        // index 1. A pos beyond the total returns the list size, for which getSumLastTradePanel
        // returns null.
        int idx = 0, cnt = 0;
        
        if(getPanelIndex() != 0) return 0;
        
        for(idx = 0; idx < getSumLastTradePanelList().size(); idx ++){
            cnt += getSumLastTradePanel(idx).getNumberOfRows();
            if(cnt > pos) break;
        }
        
        return idx;
    }
    
    
    private int computePanelPosition(int pos){
        // Gives the row inside the panel chosen by computePanelIndex by subtracting each earlier
        // panel's rows. With panels of 5 and 3 rows, pos 6 becomes 1 after the first panel, and 1
        // < 3 stops the loop, so the result is row 1.
        if(getPanelIndex() != 0) return 0;
        
        int row;
        for(int i = 0; i < getSumLastTradePanelList().size(); i ++){
            row = getSumLastTradePanel(i).getNumberOfRows();
            if(pos < row) break;
            pos -= row;
        }
        
        return pos;
    }
    
    
    
    public void destroy() {
        // Removing this panel from the main panel's list stops the main panel from writing rows
        // into it and from counting its rows in requests.
        getMainSumLastTradePanel().getSumLastTradePanelList().removeElement(this);
        resetScreenVariable();
        super.destroy();
    }
    
    private A1A generateA1A(String secSymbol, int pageNumber, int itemsPerPage){
        // Returns null when no security matches the symbol. The page size is the combined row
        // count, and the request carries the current consequence number and total trade, so these
        // must be set before the call.
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        
        if( sec != null ){
            long secNumber = sec.getSecNumber();
            
            A1A a1a = new A1A(getScreen());
            a1a.setSecurNumber(secNumber);
            a1a.setPageNumber(pageNumber);
            a1a.setItemPerPage(itemsPerPage);
            a1a.setConNumber(getConsequenceNumber());
            // Any SumByTimePrice value other than 1 sends flag 0.
            if(getSumByTimePrice() == 1){
            	a1a.setFlag(1);
            }else{
            	a1a.setFlag(0);
            }
            a1a.setTotalTrade(getTotalTrade());
            a1a.setRequestDynamic();
            
            return a1a;
        }
        return null;
    }
    
    
    private static void getBuilderData() {
    }
    
    
    public String[] getColumnSettingAll(){
        return columnSettingAll;
    }
    
    
    public String[] getColumnSettingDefault(){
        return columnSettingDefault;
    }
    
    
    public String[] getColumnSettings() {
        return columnSettings;
    }
    
    
    public int getConsequenceNumber() {
        return consequenceNumber;
    }
    
    
    private int getContainableSize() {
        // Sub panels defer to the main panel. The main panel sums rows over all registered panels,
        // for example 5 + 3 = 8, and returns 0 while its list is empty.
        int cnt = 0;
        if(getPanelIndex() != 0) 
            return getMainSumLastTradePanel().getContainableSize();
        for(int i = 0; i < getSumLastTradePanelList().size(); i ++)
            cnt += ((SumTransactionByTimePanel)getSumLastTradePanelList().elementAt(i)).getNumberOfRows();
        return cnt;
    }
    
    
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }
    
    
    public ScsGrid getGridToSetting() {
        return getSumTranTimeGrid();
    }
    
    
    public SumTransactionByTimePanel getMainSumLastTradePanel() {
        return mainSumLastTradePanel;
    }
    
    
    public int getNextConsequenceNumber() {
        return nextConsequenceNumber;
    }
    
    
    public int getNumberOfRows() {
        return numberOfRows;
    }
 
    
    public int getPageCount() {
        return pageCount;
    }
    
    
    public int getPageNumber() {
        return pageNumber;
    }
    
    
    public int getPanelIndex() {
        return panelIndex;
    }
    
    
    public int getPrevConsequenceNumber() {
        return prevConsequenceNumber;
    }
    
    
    public String getSecSymbol() {
        return secSymbol;
    }
    
    public int getSumByTimePrice()
    {
    	return SumByTimePrice;
    }
    
    
    private SumTransactionByTimePanel getSumLastTradePanel(int idx) {
        // Returns null outside the list bounds; update uses that null to stop walking panels.
        if ( idx >= 0 && idx < getSumLastTradePanelList().size() )
            return (SumTransactionByTimePanel)getSumLastTradePanelList().elementAt(idx);
        else
            return null;
    }
    
    
    public Vector getSumLastTradePanelList() {
        // Created on first access so callers never see a null list.
        if (sumLastTradePanelList == null)
            sumLastTradePanelList = new Vector<Object>();
        return sumLastTradePanelList;
    }
    
    
    private ScsGrid getSumTranTimeGrid() {
        // Five grid columns; the fourth is a 1-wide blank column between end time and start time.
        // Cell selection and input are turned off, and a creation error is printed instead of
        // thrown.
        if (ivjSumTranTimeGrid == null) {
            try {
                ivjSumTranTimeGrid = new ScsGrid();
                ivjSumTranTimeGrid.setName("SumTranTimeGrid");
                String [] ivjLocal45columnSettings = {
                		"VOLUME|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
                		"PRICE|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
                		"END-TIME|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                		"|CENTER|CENTER|1|false|true|false|VARIABLEWIDTH",
                		"START-TIME|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH"
                };
                ivjSumTranTimeGrid.setColumnSettings(ivjLocal45columnSettings);
                ivjSumTranTimeGrid.setCellSelection(false);
                ivjSumTranTimeGrid.setLocation(0, 0);
                ivjSumTranTimeGrid.setCustomizeGrid(true);
                ivjSumTranTimeGrid.setEnabled(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSumTranTimeGrid;
    }
    
    
    public long getTotalTrade() {
        return totalTrade;
    }
    
    
    public int getWinStyle() {
        return winStyle;
    }

    
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }
    
    
    /**
     * Consumes no key; always returns false.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        e.getKeyCode();
        return false;
    }
    
    
    public boolean hasMorePage() {
        // A pageCount of -1 always reports more pages. A pageCount of 3 on page 2 gives true, and
        // on page 3 gives false. While pageCount is still 0, page 1 gives false.
        return getPageCount() < 0 || getPageNumber() < getPageCount();
    }
    
    
    private void initialize() {
        // The grid is added under its own name. The column select table is still set if adding the
        // grid fails.
        try {
            setName("SumTransactionByTimePanel");
            setSize(320, 200);
            add(getSumTranTimeGrid(), getSumTranTimeGrid().getName());
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        getGridToSetting().setColumnSelectTable(this);
    }
    
    
    protected void initScreenVariable() {
        // The compare helper must exist before any row is drawn. Registration must come before the
        // request, because getContainableSize reads the main panel's list.
        compare = new DPCompare(getSchema());
        setMainSumLastTradePanel((SumTransactionByTimePanel)setScreenVariable(this));
        setPanelIndex(getMainSumLastTradePanel().addSumLastTradePanel(this));
        
        getSumTranTimeGrid().setHeaderBackground(getBackground("TITLE1"));
        getSumTranTimeGrid().setHeaderColor(getForeground("TITLE1"));
        
        boolean isRequest = false;
        
        // The send-request flag is held off across manageParameters and the initial changeMessage,
        // and is restored afterwards only if it was on before.
        if(isSendRequestMessage()) {
            setSendRequestMessage(false);
            isRequest = true;
        }
        
        // Parameters are read before the request so that RowsCount and SumByTimePrice shape it.
        manageParameters();
        if(getWinStyle() > 0) {
            getSumTranTimeGrid().setHeaderEffect(getWinStyle());
            getSumTranTimeGrid().refresh();
        }
        
        changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));
        
        if(isRequest) setSendRequestMessage(true);
        
        // for setting column panel
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for(int i=0; i<columnSettingAll.length; i++){
            columnSettingAll[i] = getColumnSettings()[i];
        }
    }
    
    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }


    public static void main(String[] args) {
        // Standalone test window. Without a screen, initScreenVariable is never run, so only the
        // empty grid appears.
        try {
            Frame frame = new Frame();
            SumTransactionByTimePanel aSumTransactionByTimePanel;
            aSumTransactionByTimePanel = new SumTransactionByTimePanel();
            frame.add("Center", aSumTransactionByTimePanel );
            frame.setSize(aSumTransactionByTimePanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);            
        }
    }
    
    
    private void manageParameters() {
    	// Each property falls back to the current field value when the screen does not define it.
    	setVaxStyle(Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(),
                "VaxStyle",
                isVaxStyle()));
    	
        // setNumberOfRows sends its own request only when the configured count differs from the
        // current one; that request is sent before SumByTimePrice below is read.
        setNumberOfRows(Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "RowsCount",
                getNumberOfRows()));

        setWinStyle(Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "WindowStyle",
                getWinStyle()));

        setShowColorSameDOS(Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(),
                "ShowColorSameDOS",
                isShowColorSameDOS()));
        
        setSumByTimePrice(Parameter.getParameterInt(
                getScreen().getPropertiesScreen(),
                "SumByTimePrice",
                getSumByTimePrice()));
    }
    
    
    public void nextPage() {
        // Moves only when the stored next number is positive. The consequence number must be set
        // before setPageNumber, because the request built there reads it. Prev and next stay -1
        // until the reply refills them.
        if( getNextConsequenceNumber() != 0 && getNextConsequenceNumber() >= 0 ) {
            setConsequenceNumber(getNextConsequenceNumber());
            setPrevConsequenceNumber(-1);
            setNextConsequenceNumber(-1);
            setPageNumber(getPageNumber()+1);
        }
    }
    
    
    public void prevPage() {
        // Unlike nextPage, a stored prev number of 0 is accepted, since only negative values block
        // the move.
        if( getPrevConsequenceNumber() != -1 && getPrevConsequenceNumber() >= 0 ){
            setConsequenceNumber(getPrevConsequenceNumber());
            setPrevConsequenceNumber(-1);
            setNextConsequenceNumber(-1);
            setPageNumber(getPageNumber()-1);
        }
    }
    
    
    public void reset() {
        // Resets paging to page 1 with consequence 0. It neither clears the grid nor sends a
        // request; setSecSymbol does both around it.
        consequenceNumber = 0;
        prevConsequenceNumber = 0;
        nextConsequenceNumber = 0;
        
        totalTrade = 0;
        pageCount = 0;
        pageNumber = 1;
        secSymbol = null;
    }

    
    public void resize() {
        // Makes the panel match the grid's current size after a row-count change.
        this.setSize(getSumTranTimeGrid().getSize().width, getSumTranTimeGrid().getSize().height);
    }
    
    
    public void setColumnSettingDefault(String[] newColumnSetting) {
        // Sets both arrays without refreshing the column list, unlike setColumnSettings.
        this.columnSettingDefault = newColumnSetting;
        this.columnSettings = newColumnSetting;
    }
    
    
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        // The column list is rebuilt from the new settings and then applied to the grid.
        this.getColumnList().refreshColumnDataList();
        this.getColumnList().setColumnParameter();
    }
    
    
    private void setConsequenceNumber(int newConsequenceNumber) {
        consequenceNumber = newConsequenceNumber;
    }
    
    
    public void setDefaultColumnSetting(String[] newColumnSetting) {
        this.setColumnSettings(newColumnSetting);
    }
    
    
    public void setMainSumLastTradePanel(SumTransactionByTimePanel newMainSumLastTradePanel) {
        mainSumLastTradePanel = newMainSumLastTradePanel;
    }
    
    
    private void setNextConsequenceNumber(int newNextConsequenceNumber) {
        nextConsequenceNumber = newNextConsequenceNumber;
    }
    
    
    public void setNumberOfRows(int newNumberOfRows) {
        // A repeated value is ignored. Otherwise the grid and panel resize, and a new request is
        // sized from the combined row count.
        if(numberOfRows == newNumberOfRows) return;
        
        numberOfRows = newNumberOfRows;
        
        getSumTranTimeGrid().setNumberOfRows(numberOfRows);
        resize();
        
        changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));
    }
    
    
    private void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }
    
    
    public void setPageNumber(int newPageNumber) {
        // A repeated value is ignored, so no duplicate request is sent. The request uses whatever
        // consequence number is already stored.
        if(pageNumber == newPageNumber) return;

        pageNumber = newPageNumber;
        
        changeMessage(0, generateA1A(getSecSymbol(), pageNumber, getContainableSize()));
    }
    
    
    private void setPanelIndex(int newPanelIndex) {
        panelIndex = newPanelIndex;
    }
    
    
    private void setPrevConsequenceNumber(int newPrevConsequenceNumber) {
        prevConsequenceNumber = newPrevConsequenceNumber;
    }
    
    
    public void setRepaint(boolean r){
        getSumTranTimeGrid().setRepaint(r);
    }
    
    
    public void setRepaintAll(boolean r){
        // Runs over every registered panel and is meaningful only on the main panel, whose list is
        // filled.
        for(int i = 0; i < getSumLastTradePanelList().size(); i ++)
            getSumLastTradePanel(i).setRepaint(r);
    }
    
    
    public String showSideSign(char side){
		// Only in vaxStyle: 'B' gives "+", 'S' gives "-", and any other side gives an empty
		// prefix.
		if(isVaxStyle()){
			if( side == 'B')			return "+";
			else if (side == 'S')		return "-";
			else						return "";
		}else{
			return "";
		}
    }
    
    
    private void setRowValue(int row, LT_SumTransactionByTime lt, int index, Securities sec){
        ColumnData cd = null;
        // Only the loop body below is guarded; this array read is outside the try.
        MarketSumTime mt = lt.getMarketSumTime()[index];
        
        // The compare helper is shared. For each cell, the colour rule is chosen first, then the
        // text is set, and displayField writes both into the cell.
        compare.setSec(sec);
        setRepaint(false);
        try{
            for (int col = 0; col < getColumnList().size(); col++) {
                cd = getColumnList().getColumnData(col);
                if (cd != null) {                    
                    if (cd.getType().equalsIgnoreCase("Volume")){
                    	// Volume and the two time columns follow the same order of rules: vaxStyle
                    	// colours by price against close, otherwise ShowColorSameDOS colours by
                    	// side with compareD2, otherwise compareW colours by side.
                    	if (isVaxStyle()){
                    		compare.compareS(mt.getPrice(), sec.getClosePrice());
                    	}else{
	                    	if (isShowColorSameDOS())
	                    		compare.compareD2(mt.getSide(), true);
	                    	else
	                    		compare.compareW(mt.getSide());
                    	}
                        compare.setText(KnFormat.getDtoS2(mt.getVolume(), 7));
                        compare.displayField(getSumTranTimeGrid(), row, col);
                    }
                    else if (cd.getType().equalsIgnoreCase("Price")) {
                    	// The Price column ignores vaxStyle for colour. It uses side colouring
                    	// when ShowColorSameDOS is on, and price against close otherwise, while
                    	// vaxStyle only adds the sign prefix.
                    	if (isShowColorSameDOS()){
                    		compare.compareD2(mt.getSide(), true);
                    	}else{
                    		compare.compareS(mt.getPrice(), sec.getClosePrice());
                    	}
                        compare.setText(showSideSign(mt.getSide()) + KnFormat.getPriceDR(mt.getPrice(), ' ',
                                sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getSumTranTimeGrid(), row, col);
                    }

                    else if(cd.getType().equalsIgnoreCase("EndTime")) {
                    	if (isVaxStyle()){
                    		compare.compareS(mt.getPrice(), sec.getClosePrice());
                    	}else{
	                    	if (isShowColorSameDOS()){
	                    		compare.compareD2(mt.getSide(), true);
	                    	}else{
	                    		compare.compareW(mt.getSide());
	                    	}
                    	}
                        compare.setTime(mt.getEndTime());
                        compare.displayField(getSumTranTimeGrid(), row, col);
                    }

                    else if(cd.getType().equalsIgnoreCase("StartTime")) {
                    	// A blank start time leaves the cell text empty but still goes through
                    	// displayField. A non-blank time is formatted and prefixed with "- ".
                    	if(mt.getStartTime().trim().length() == 0){
                    		compare.setText("");
	                    }else{
	                    	if (isVaxStyle()){
	                    		compare.compareS(mt.getPrice(), sec.getClosePrice());
	                    	}else{
		                    	if (isShowColorSameDOS()){
		                    		compare.compareD2(mt.getSide(), true);
		                    	}else{
		                    		compare.compareW(mt.getSide());
		                    	}
	                    		
	                    	}
	                        compare.setTime(mt.getStartTime());
	                        compare.setText("- " + compare.getText());
                    	}
                        compare.displayField(getSumTranTimeGrid(), row, col);
                    }
                }
            }
        }
        catch(Exception e){
            IFisSystem.println("Catch Exception in SumTransactionByTimePanel : setRowValue");
            IFisSystem.println(e);
        }
        
        setRepaint(true);
    }
    
    
    public void setSecSymbol(String newSecSymbol) {
        // A symbol equal under Compare.symbolEquals is ignored. Otherwise this grid is cleared and
        // paging restarts at page 1 with consequence 0 before the new request is sent.
        if( Compare.symbolEquals(secSymbol, newSecSymbol) ) return;
        
        clear();
        reset();

        this.secSymbol = newSecSymbol;
        this.changeMessage(0, generateA1A(this.secSymbol, getPageNumber(), getContainableSize()));
    }
    
    
    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
    }
    
    public void setSumByTimePrice(int newSumByTimePrice)
    {
    	SumByTimePrice = newSumByTimePrice;
    }
    
    
    private void setSumLastTradePanelList(Vector newSumLastTradePanelList) {
        sumLastTradePanelList = newSumLastTradePanelList;
    }
    
    
    public void setTotalTrade(long newTotalTrade) {
        totalTrade = newTotalTrade;
    }
    
    
    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }
    
    
    public void update(Observable msg) {
        // Sub panels ignore replies; the main panel fills all of them. Replies other than R1A,
        // replies for another security and replies for another page are dropped.
        if(getPanelIndex() != 0) return;
        
        LT_SumTransactionByTime lt = LT_SumTransactionByTime.parse(msg);
        if(lt == null) return;
        if(!lt.getLastUpdatedMsgType().equalsIgnoreCase("R1A")) return;
        
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if ( sec == null || lt.getSecurNumber() != sec.getSecNumber() ) return;
        if ( lt.getPageNumber() != getPageNumber() ) return;
        
        SumTransactionByTimePanel panel;
        int i;
        // Every panel receives the same prev, next and total values so that paging on any panel
        // works.
        for(i = 0; getSumLastTradePanelList() != null && i < getSumLastTradePanelList().size(); i ++){
            panel = getSumLastTradePanel(i);
            if(panel == null) break;
            
            panel.setPrevConsequenceNumber(lt.getPrevConNumber());
            panel.setNextConsequenceNumber(lt.getNextConNumber());
            panel.setTotalTrade(lt.getTotalTrade());
        }
        
        // A non-zero next number marks the page count as unknown (-1) unless a positive count is
        // already known. A zero next number makes this page the last one; for example, page 3 sets
        // pageCount to 3.
        if( getNextConsequenceNumber() != 0 ){
            if( getPageCount() <= 0 ) {
                setPageCount(-1);
            }
        }
        else{
            setPageCount(getPageNumber());
        }
        
        // All panels are cleared before filling, so rows from a longer previous reply do not
        // remain.
        setRepaintAll(false);
        try{
            for(i = 0; i < getSumLastTradePanelList().size(); i ++){
                getSumLastTradePanel(i).clear();
            }
            
            int panelIdx = 0, panelPos = 0;
            // Each reply row goes to its panel and row. With panels of 5 and 3 rows and 6 reply
            // rows, rows 0 to 4 fill the first panel and row 5 lands in row 0 of the second.
            for( i = 0; i < lt.getCount() ; i ++){
                panelIdx = computePanelIndex(i);
                panelPos = computePanelPosition(i);
                
                panel = getSumLastTradePanel(panelIdx);
                if( panel == null ) break;
                
                panel.setRowValue(panelPos, lt, i, sec);
            }
            
            // Clears rows after the last one written in the last panel used; with no reply rows,
            // panel 0 is cleared from row 1.
            if(panelPos != getSumLastTradePanel(0).getNumberOfRows()-1){
                panel = getSumLastTradePanel(panelIdx);
                if( panel != null ) panel.clear(panelPos+1);
            }
            
            if(panelIdx != getSumLastTradePanelList().size()-1){
                // Panels after the last one used are cleared. The index i + 1 reaches the list
                // size, where getSumLastTradePanel returns null and the call is skipped.
                for(i = panelIdx; i < getSumLastTradePanelList().size(); i ++){
                    panel = getSumLastTradePanel(i+1);
                        if( panel != null ) panel.clear();
                }
            }
        }
        catch(Exception e){
            IFisSystem.println("catch exception in update : SumTransactionByTimePanel");
            IFisSystem.println(e);
        }
        setRepaintAll(true);
    }
    
    
    /**
     * Periodic security updates are ignored by this panel.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }
    
    
    /**
     * Occasional security updates are ignored as well.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
    
    
	public void setVaxStyle(boolean vaxStyle) {
		this.vaxStyle = vaxStyle;
	}
	
	public boolean isVaxStyle() {
		return vaxStyle;
	}

}
