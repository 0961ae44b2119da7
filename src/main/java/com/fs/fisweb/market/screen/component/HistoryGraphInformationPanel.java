/*
 * Shows one day of a security's or index's price history in a 20-row, three-column grid of label,
 * colon and value, and below it a block with today's high, last, low and volume. Callers set the
 * symbol first, which clears the today block and passes a request message built from the security
 * number to changeMessage. They then hand over the history array and day index, and each of those
 * setters redraws rows 0–13 through setGridValue. Rows 15–19 are filled by update when a live
 * message for the same security arrives. Every value is written through the shared DPCompare,
 * which is created in initScreenVariable, so that method must run before any redraw.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPGraphColor;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.HistoryData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class HistoryGraphInformationPanel extends BasePanel {
	/**
	 * Day records for the current symbol; when null or empty, setGridValue returns before writing
	 * anything.
	 */
	private HistoryData[] historyData = null;
	/**
	 * Index into historyData of the day shown; -1 means no day is selected, and setPosDay with any
	 * negative value blanks the history rows.
	 */
	private int posDay = -1;
	/**
	 * Selects the indicator shown in row 9 (1 MACD, 2 RSI, 3 Stochastic, as in setTAViewType); any
	 * other value leaves that row blank.
	 */
	private int ta = 1; 

	private com.torrenix.awt.ScsGrid ivjHistoryGraphInformationGrid = null;
	/**
	 * Single formatter shared by setGridValue, setTAViewType and update; each value is given with
	 * setText and then written by displayField, so the two calls must stay paired and in that
	 * order.
	 */
	private DPCompare compare;  
	private DPGraphColor gColor = new DPGraphColor();

	/**
	 * A symbol whose first character is "." is treated as an index and looked up in the sectors
	 * table; any other symbol is looked up in SecuritiesTable.
	 */
	public String secSymbol =null;
	/**
	 * clear(char) compares only against CLEAR_HIS, so any other character, CLEAR_TODAY included,
	 * clears the today block.
	 */
	private static final char CLEAR_TODAY ='T';
	private static final char CLEAR_HIS ='H';
	/**
	 * Rows 0–13 are history rows, row 14 stays blank as a separator, row 15 is the "TODAY" heading
	 * and rows 16–19 hold today's values.
	 */
	private static final int TODAY_LABEL =14;
	
	public HistoryGraphInformationPanel() {
		super();
		initialize();
	}
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Returns true for every index and message, with no checks.
		return true;
	}
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Clears the value columns of every row; the label columns stay.
	 */
	public void clear() {
		// Grid repainting is suspended during the bulk cell writes and restored after the loop;
		// the catch does not rethrow, so repaint is switched back on even after a failure.
		setRepaint(false);
		try{
			 for (int y = 0; y <getHistoryGraphInformationGrid().getNumberOfRows();y++ ) {
		        for (int x = 0; x < getHistoryGraphInformationGrid().getNumberOfColumns(); x++) {
		        	// Columns 0 and 1 hold the labels and colons written in initialize, so only
		        	// the value column is reset.
		        	if(x!=0&&x!=1){
			            getHistoryGraphInformationGrid().setCellBackColor (y, x, getHistoryGraphInformationGrid().getBackground()); 
			            getHistoryGraphInformationGrid().setCellForeColor (y, x, getHistoryGraphInformationGrid().getForeground()); 
			            getHistoryGraphInformationGrid().setGridCell (y, x, null);
		        	}
		        }
			}
		}catch(Exception e){
			IFisSystem.println("Catch Exception in HistoryGraphInformationPanel : clear");
		} 
		setRepaint(true);
	}
	/**
	 * With 'H', resets the value column of rows 0 to 13 and hides the %Buy label; with any other
	 * character, resets every column from row 15 to the last row.
	 */
	public void clear(char type) {
	     setRepaint(false);
	     try { // used to prevent thrown exceptions
	    	 if(type==CLEAR_HIS){
		     for (int y = 0; y <TODAY_LABEL;y++ ) {
		        for (int x = 0; x < getHistoryGraphInformationGrid().getNumberOfColumns(); x++) {
		        	if(x!=0&&x!=1){
			            getHistoryGraphInformationGrid().setCellBackColor (y, x, getHistoryGraphInformationGrid().getBackground()); 
			            getHistoryGraphInformationGrid().setCellForeColor (y, x, getHistoryGraphInformationGrid().getForeground()); 
			            getHistoryGraphInformationGrid().setGridCell (y, x, null);
		        	}
		        }
			}
	        // The %Buy label and colon are removed as well, so the row stays hidden until
	        // setGridValue sees a nonzero percentBuy or setSecSymbol gets a non-index symbol.
	        getHistoryGraphInformationGrid().setGridCell (8, 0, null);
	        getHistoryGraphInformationGrid().setGridCell (8, 1, null);
	    	 }else{ 
		     // Starts at 15, so the blank separator row 14 is untouched; labels are cleared here
		     // too, and update writes them again.
		     for (int y = TODAY_LABEL+1; y <getHistoryGraphInformationGrid().getNumberOfRows();y++ ) {
		        for (int x = 0; x < getHistoryGraphInformationGrid().getNumberOfColumns(); x++) {
		            getHistoryGraphInformationGrid().setCellBackColor (y, x, getHistoryGraphInformationGrid().getBackground()); 
		            getHistoryGraphInformationGrid().setCellForeColor (y, x, getHistoryGraphInformationGrid().getForeground()); 
		            getHistoryGraphInformationGrid().setGridCell (y, x, null);
		        }
			}
	    	 }

	     } catch (Exception e) {
	    	 IFisSystem.println("Catch Exception in HistoryGraphInformationPanel : clear");
	     }
	     setRepaint(true);
	}
	/**
	 * Returns null when SecuritiesTable has no entry for the symbol, and setSecSymbol passes that
	 * result unchanged to changeMessage.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) { 
			long secNumber = sec.getSecNumber(); 
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);	
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}
	private static void getBuilderData() {
	}
	public HistoryData[] getHistoryData() {
		return historyData;
	}
	/**
	 * The grid is created lazily on first access; if setup throws, the stack trace is printed and
	 * the field is returned as far as it got.
	 */
	private ScsGrid getHistoryGraphInformationGrid() {
		if (ivjHistoryGraphInformationGrid == null) {
			try {
				ivjHistoryGraphInformationGrid = new com.torrenix.awt.ScsGrid();
				ivjHistoryGraphInformationGrid.setName("HistoryGraphInformationGrid");
	        
				// One entry for each of the three columns the panel uses: label, colon separator
				// and value.
				String[] ivjLocal57columnSettings = {
					"Col1|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH",		
					"Col1|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH"
				};
						
				ivjHistoryGraphInformationGrid.setColumnSettings(ivjLocal57columnSettings);
				ivjHistoryGraphInformationGrid.setForceChangeFont(true);
				ivjHistoryGraphInformationGrid.setRowSelectBorder(true);
				ivjHistoryGraphInformationGrid.setGridTextFont(new java.awt.Font("dialog", Font.BOLD, 12));
				// Twenty rows cover the history block, the separator, the heading and the four
				// rows of today's values.
				ivjHistoryGraphInformationGrid.setNumberOfRows(20);
				ivjHistoryGraphInformationGrid.setKeyMove(false);
				ivjHistoryGraphInformationGrid.setCellSelection(false);
				ivjHistoryGraphInformationGrid.setLocation(0, 0);
				ivjHistoryGraphInformationGrid.setRowHeight(16);
				ivjHistoryGraphInformationGrid.setShowHeader(false);
				ivjHistoryGraphInformationGrid.setEnabled(false);
				// This runs after the bold dialog font above, so this font is the one that stays
				// in effect.
				ivjHistoryGraphInformationGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryGraphInformationGrid;
	}
	public int getPosDay() {
		return posDay;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public int getTa() {
		return ta;
	}
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
	private void initialize() {
		try {
			setName("HistoryGraphInformationPanel");
			setSize(166, 331);
			add(getHistoryGraphInformationGrid(), getHistoryGraphInformationGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Each history row takes the info color of its own row index for its label and colon.
		for(int i=0;i<TODAY_LABEL;i++){
			getHistoryGraphInformationGrid ().setGridCell (i, 1, ":");
			getHistoryGraphInformationGrid ().setCellForeColor (i,1,gColor.getInfoColor(i));
			getHistoryGraphInformationGrid ().setCellForeColor (i,0,gColor.getInfoColor(i));
		}
		
		// Rows 8 and 9 then swap colors: %Buy uses info color 9 and the indicator row uses 8.
		// setGridValue also paints the %Buy value with color 9.
		getHistoryGraphInformationGrid ().setCellForeColor (8,1,gColor.getInfoColor(9));//%buy
		getHistoryGraphInformationGrid ().setCellForeColor (8,0,gColor.getInfoColor(9));
		getHistoryGraphInformationGrid ().setCellForeColor (9,1,gColor.getInfoColor(8));//tecnical
		getHistoryGraphInformationGrid ().setCellForeColor (9,0,gColor.getInfoColor(8));
		
		getHistoryGraphInformationGrid ().setGridCell (0, 0,"Date");
		getHistoryGraphInformationGrid ().setGridCell (1, 0,"High");
		getHistoryGraphInformationGrid ().setGridCell (2, 0,"Open");	
		getHistoryGraphInformationGrid ().setGridCell (3, 0,"Close");
		getHistoryGraphInformationGrid ().setGridCell (4, 0,"Low");
		getHistoryGraphInformationGrid ().setGridCell (5, 0,"Volume");
		getHistoryGraphInformationGrid ().setGridCell (6, 0,"Value");
		getHistoryGraphInformationGrid ().setGridCell (7, 0,"Average");
		getHistoryGraphInformationGrid ().setGridCell (8, 0,"%Buy");
		getHistoryGraphInformationGrid ().setGridCell (9, 0,"MACD");
		getHistoryGraphInformationGrid ().setGridCell (10, 0,"EMA5");
		getHistoryGraphInformationGrid ().setGridCell (11, 0,"EMA10");
		getHistoryGraphInformationGrid ().setGridCell (12, 0,"EMA25");
		getHistoryGraphInformationGrid ().setGridCell (13, 0,"EMA75");
	}
	/**
	 * Creates compare from the schema; setGridValue, setTAViewType and update all call methods on
	 * compare, so this must come first.
	 */
	protected void initScreenVariable() {
		compare=new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));   
		getHistoryGraphInformationGrid().setGridTextColor(getBackground("BASE1"));
	}
	/**
	 * Shows the panel, with its labels only, in a plain frame; closing the window ends the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			HistoryGraphInformationPanel aHistoryGraphInformationPanel;
			aHistoryGraphInformationPanel = new HistoryGraphInformationPanel();
			frame.add("Center", aHistoryGraphInformationPanel);
			frame.setSize(aHistoryGraphInformationPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	public void resize() {
		setSize(getHistoryGraphInformationGrid().getSize());
	}
	/**
	 * Works out decimal places and the security or sector number from the symbol, checks that
	 * posDay is in range, then writes the value column of rows 0–13 for historyData[posDay]. For
	 * example, with 5 records, posDay 5 returns without writing and posDay 4 shows the last
	 * record.
	 */
	public void setGridValue(){
		Securities sec = null;
		Sector sector = null;
		int decInprice =0;
		long secNumber =0;
		//no security do nothing.
		if(getScreen() == null||getSecSymbol()==null || getSecSymbol().length() == 0) return;
		
		//check symbol is index or security 
		if(!getSecSymbol().trim().substring(0,1).equals(".")){
			//get sec from symbol.
			sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if(sec == null) return;
			decInprice =sec.getDecInPrice();
			secNumber=sec.getSecNumber();
		}else{
			// If the index name is not found, decInprice and secNumber stay 0, so prices are
			// formatted with zero decimals.
			if(MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol())!= null){
				sector = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
				decInprice = sector.getDecInPrice();
				secNumber= sector.getSectorNumber();
			}
		}//else get sector from symbol.
		// This check runs after the symbol lookup, so an unknown security returns earlier and
		// leaves the grid as it was.
		if(historyData == null||historyData.length==0||getPosDay()<0||getPosDay()>=historyData.length) return;
		
		//repaint false 
		setRepaint(false);
	    try { // used to prevent thrown exceptions
			Color bg=getScreen().getApplet().getColorField("BASE1").getBackground();

			// Keeps characters 0–3 and everything from index 6, dropping characters 4–5; for
			// example "abcdefgh" becomes "abcdgh".
			compare.setDate(historyData[posDay].date.substring(0,4)+historyData[posDay].date.substring(6),' ');
			compare.displayField(getHistoryGraphInformationGrid(),0,2,gColor.getInfoColor(0),bg);
			
			//description field.// datefield & price field
			//High 
			compare.setText(KnFormat.getDouble(historyData[posDay].high,decInprice));
			compare.displayField(getHistoryGraphInformationGrid(),1,2,gColor.getInfoColor(1),bg);
			//Open	
			compare.setText(KnFormat.getDouble(historyData[posDay].open,decInprice));
			compare.displayField(getHistoryGraphInformationGrid(),2,2,gColor.getInfoColor(2),bg);
			//Close			
			compare.notCompare();
			compare.setText(KnFormat.getDouble(historyData[posDay].close,decInprice));
			compare.displayField(getHistoryGraphInformationGrid(),3,2,gColor.getInfoColor(3),bg);
			//Low			
			compare.setText(KnFormat.getDouble(historyData[posDay].low,decInprice));
			compare.displayField(getHistoryGraphInformationGrid(),4,2,gColor.getInfoColor(4),bg);
			//Volume		
			compare.setText(KnFormat.getDtoS2(historyData[posDay].volume,9));
			compare.displayField(getHistoryGraphInformationGrid(),5,2,gColor.getInfoColor(5),bg);
			//Value			
			compare.setText(KnFormat.getDouble(historyData[posDay].value /1000000.0)+"M");
			compare.displayField(getHistoryGraphInformationGrid(),6,2,gColor.getInfoColor(6),bg);
			//Average 	
			if(historyData[posDay].volume>0){
				compare.setText(KnFormat.getDouble(historyData[posDay].avgPrice,KnFormat.getAvgDecInPriceShrink(historyData[posDay].avgPrice, secNumber)));
			}else{
				compare.setText(null);
			}
			compare.displayField(getHistoryGraphInformationGrid(),7,2,gColor.getInfoColor(7),bg);
			
			//TA		
			this.setTAViewType(this.getTa());
			
			//EMA5		
			if(historyData[posDay].ema5!=0){
				compare.setText(KnFormat.getDouble(historyData[posDay].ema5,decInprice));
			}else{
				compare.setText("");
			}
			compare.displayField(getHistoryGraphInformationGrid(),10,2,gColor.getInfoColor(10),bg);
			//EMA10		
			if(historyData[posDay].ema10!=0){
				compare.setText(KnFormat.getDouble(historyData[posDay].ema10,decInprice));
			}else{
				compare.setText("");
			}
			compare.displayField(getHistoryGraphInformationGrid(),11,2,gColor.getInfoColor(11),bg);
			//EMA25			
			if(historyData[posDay].ema25!=0){
				compare.setText(KnFormat.getDouble(historyData[posDay].ema25,decInprice));
			}else{
				compare.setText("");
			}
			compare.displayField(getHistoryGraphInformationGrid(),12,2,gColor.getInfoColor(12),bg);
			//EMA75	 not display 0 
			if(historyData[posDay].ema75!=0){
				compare.setText(KnFormat.getDouble(historyData[posDay].ema75,decInprice));
			}else{
				compare.setText("");
			}
			compare.displayField(getHistoryGraphInformationGrid(),13,2,gColor.getInfoColor(13),bg);
			//%BUY
			if(historyData[posDay].percentBuy!=0){
				getHistoryGraphInformationGrid ().setGridCell (8, 0,"%Buy");
				getHistoryGraphInformationGrid ().setGridCell (8, 1,":");
				compare.setText(KnFormat.getDouble(historyData[posDay].percentBuy));
			}else{
				compare.setText("");
			}
			compare.displayField(getHistoryGraphInformationGrid(),8,2,gColor.getInfoColor(9),bg);

		    } catch (Exception e) {
		    	IFisSystem.println("Catch Exception in HistoryGraphInformationPanel : setGridValue");
		    } 

		//repaint true
		setRepaint(true);	
	}
	/**
	 * The history rows are cleared first, so if posDay is out of range for the new array,
	 * setGridValue returns and those rows stay blank.
	 */
	public void setHistoryData(HistoryData[] newHistoryData) {
		historyData = newHistoryData;
		clear(CLEAR_HIS);
		setGridValue();
	}
	/**
	 * A negative index blanks the history rows; any other index redraws them, and setGridValue
	 * checks the upper bound.
	 */
	public void setPosDay(int newPosDay) {
		posDay = newPosDay;
		if(posDay<0){
			clear(CLEAR_HIS);
		}else{
			setGridValue();
		}
	}
	public void setRepaint(boolean r){
		getHistoryGraphInformationGrid().setRepaint(r);
	}
	/**
	 * Clears the today block before switching the symbol so that values from the old security do
	 * not remain, then shows %Buy only for non-index symbols and sends the request for message
	 * slot 0.
	 */
	public void setSecSymbol(String newSecSymbol) {
		clear(CLEAR_TODAY);
		secSymbol = newSecSymbol;
		// Null, blank and "."-prefixed index symbols hide the %Buy label, since that row is only
		// labelled for securities.
		if(secSymbol==null||secSymbol.trim().equalsIgnoreCase("")||secSymbol.substring(0,1).equals(".")){
			getHistoryGraphInformationGrid ().setGridCell (8, 0,null);
			getHistoryGraphInformationGrid ().setGridCell (8, 1,null);
		}else{
			getHistoryGraphInformationGrid ().setGridCell (8, 0,"%Buy");
			getHistoryGraphInformationGrid ().setGridCell (8, 1,":");
		}
		changeMessage(0, generateA02(secSymbol));
	}
	public void setTa(int newTa) {
		ta = newTa;
	}
	/**
	 * Writes the label, colors and value of row 9 for the chosen indicator and stores the choice
	 * through setTa. For example, 2 gives "RSI", the rsi value and TA color 1. Any other value
	 * blanks all three cells but leaves ta unchanged.
	 */
	public void setTAViewType(int newTAViewType){
		Color bg=getScreen().getApplet().getColorField("BASE1").getBackground();
		switch (newTAViewType) {
			case 1: //MACD
				setTa(1);
				getHistoryGraphInformationGrid ().setCellForeColor (9, 0,gColor.getTAColor(0));//tecnical
				getHistoryGraphInformationGrid ().setCellForeColor (9, 1,gColor.getTAColor(0));
				
				getHistoryGraphInformationGrid ().setGridCell (9, 0,"MACD");
				getHistoryGraphInformationGrid ().setGridCell (9, 1,":");
				compare.setText(KnFormat.getDouble(historyData[posDay].macd,true));
				compare.displayField(getHistoryGraphInformationGrid(),9,2,gColor.getTAColor(0),bg);
				break;
			case 2: //RSI
				setTa(2);
				getHistoryGraphInformationGrid ().setCellForeColor (9, 0,gColor.getTAColor(1));//tecnical
				getHistoryGraphInformationGrid ().setCellForeColor (9, 1,gColor.getTAColor(1));
				
				getHistoryGraphInformationGrid ().setGridCell (9, 0,"RSI");
				getHistoryGraphInformationGrid ().setGridCell (9, 1,":");
				compare.setText(KnFormat.getDouble(historyData[posDay].rsi,true));
				compare.displayField(getHistoryGraphInformationGrid(),9,2,gColor.getTAColor(1),bg);
				break;
			case 3: //Stochastic
				setTa(3); 
				getHistoryGraphInformationGrid ().setCellForeColor (9, 0,gColor.getTAColor(2));//tecnical
				getHistoryGraphInformationGrid ().setCellForeColor (9, 1,gColor.getTAColor(2));

				getHistoryGraphInformationGrid ().setGridCell (9, 0,"Stoch");
				getHistoryGraphInformationGrid ().setGridCell (9, 1,":");
				compare.setText(KnFormat.getDouble(historyData[posDay].sd,true));
				compare.displayField(getHistoryGraphInformationGrid(),9,2,gColor.getTAColor(2),bg);
				break;
			default:
				getHistoryGraphInformationGrid ().setGridCell (9, 0,"");
				getHistoryGraphInformationGrid ().setGridCell (9, 1,"");
				getHistoryGraphInformationGrid ().setGridCell (9, 2,"");
		}
	}
	/**
	 * Shows today's high, last, low and volume of the current security below the history rows.
	 */
	public void update(Observable msg) {
		SecurityData sd;
		sd = SecurityData.parse(msg);
		//repaint false 
		setRepaint(false);
		try { // used to prevent thrown exceptions
	    	Securities sec= SecuritiesTable.getSecBySymbol(getSecSymbol());

	    	if(sd.getSecNumber() != sec.getSecNumber()) {
	    		// Repaint has to be restored here because this early return skips the
	    		// setRepaint(true) at the end of the method.
	    		setRepaint(true);
	    		return ;
	    	}

	    	//label
			getHistoryGraphInformationGrid ().setCellForeColor (15, 0,Color.white);
			getHistoryGraphInformationGrid ().setGridCell (15, 0,"     TODAY");
			
			// Every row from 16 to the last row gets a colon and the common text color.
			for(int i=16;i<getHistoryGraphInformationGrid ().getNumberOfRows();i++){
				getHistoryGraphInformationGrid ().setGridCell (i, 1,":");
				getHistoryGraphInformationGrid ().setCellForeColor (i,0,DPGraphColor.getCText());
				getHistoryGraphInformationGrid ().setCellForeColor (i,1,DPGraphColor.getCText());
			}
			getHistoryGraphInformationGrid ().setGridCell (16,0,"High");
			getHistoryGraphInformationGrid ().setGridCell (17,0,"Last");
			getHistoryGraphInformationGrid ().setGridCell (18,0,"Low");
			getHistoryGraphInformationGrid ().setGridCell (19,0,"Volume");

			// compare is bound to this security, and each of high, last and low is compared with
			// the previous close through compareS before its text is set.
			compare.setSec(sec);
			
			compare.compareS(sd.getHigh(),sec.getClosePrice());
			compare.setText(KnFormat.getPrice(sd.getHigh(),sec.getDecInPrice()));
			compare.displayField(getHistoryGraphInformationGrid(),16,2);
			
			compare.compareS(sd.getLastSale(),sec.getClosePrice());
			compare.setText(KnFormat.getPrice(sd.getLastSale(),sec.getDecInPrice()));
			compare.displayField(getHistoryGraphInformationGrid(),17,2);
			
			compare.compareS(sd.getLow(),sec.getClosePrice());
			compare.setText(KnFormat.getPrice(sd.getLow(),sec.getDecInPrice()));
			compare.displayField(getHistoryGraphInformationGrid(),18,2);
			
			// Volume is written without comparison; its figure is the main-board total shares,
			// formatted by getDtoS2 with 9.
			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),9));
			compare.displayField(getHistoryGraphInformationGrid(),19,2);
					
	    } catch (Exception e) {
		IFisSystem.println("Catch Exception in HistoryGraphInformationPanel : update");
	     } 

	    setRepaint(true);
	}
	/**
	 * No function.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * No function.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
