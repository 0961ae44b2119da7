/*
 * Displays live market figures for one security chosen by symbol in three grids: a six-row price
 * grid, a two-row buy/sell summary grid, and a one-row flag grid. setSecSymbol clears the grids
 * and puts two request messages in slots 0 and 1. update then takes each parsed SecurityData for
 * that security and fills the cells. Every cell is written through the shared DPCompare: a compare
 * call picks the colouring, setText sets the content, and displayField writes it into a grid cell.
 * initScreenVariable creates that DPCompare, so it must run before update or updateBsctSometimes.
 * The hasClosed flag set in update is reused later by updateBsctSometimes.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class MarketPriceInfoSummaryPanel extends BasePanel{
	private ScsGrid infoGrid = null;
	private ScsGrid summaryGrid = null;
	private String secSymbol = null;
	private DPCompare compare;
	/**
	 * Written by update and read again by updateBsctSometimes, which has no close price check of
	 * its own.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	private boolean hasOpened = true;
	private ScsGrid flagGrid = null;
	
	/*
	 * 0-Show itself alone and Summary
	 * 1-Show itself alone
	 * 2-Show Summary
	*/	
	
	public static final int SHOW_BOTH = 0;
	public static final int SHOW_INFO = 1;
	public static final int SHOW_SUMMARY = 2;
	
	/**
	 * Read by initScreenVariable to hide one grid and by resize to pick the panel size.
	 */
	private int showType = SHOW_BOTH;
	
public MarketPriceInfoSummaryPanel() {
	super();
	initialize();
}

protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Inserts slashes into the six-digit date that follows the first '-' of the flag.
 */
public String chgFmtDateInFlag(String oldFmtFlag){
	// Needs at least six characters after the first '-', or substring throws. For example
	// "X-010203Y" splits into "X-", "010203" and "Y", and comes back as "X-01/02/03Y".
	final int DateLength = 6;
	String date = null;
	String status = null;
	String post = null;
	int idx;
	idx = oldFmtFlag.indexOf("-");
	status = oldFmtFlag.substring(0,idx+1);
	date = oldFmtFlag.substring(idx+1,idx+DateLength+1);
	post = oldFmtFlag.substring(idx+DateLength+1);
	date = date.substring(0,2) + "/"+ date.substring(2,4) + "/" + date.substring(4);
	date = status+date+post;
		
	return date;
}
/**
 * Repaint is turned off while every cell is reset and turned back on at the end, so the grids
 * redraw once. Cells that hold fixed labels are skipped: info columns 0 and 3, summary column 0
 * (Buy/Sell) and flag column 2 (Lot). Grids that are hidden are left untouched, but the flag grid
 * is always cleared.
 */
public void clear() {
	setRepaint(false);
	try {	
		if (getInfoGrid().isVisible()){
			for (int y=0 ; y<getInfoGrid().getNumberOfRows(); y++) {
				for (int x=0 ; x<getInfoGrid().getNumberOfColumns(); x++) {
					if (x != 0 && x != 3) {
						getInfoGrid().setCellBackColor(y, x, getInfoGrid().getBackground());
						getInfoGrid().setCellForeColor(y, x, getInfoGrid().getForeground());
						getInfoGrid().setGridCell(y, x, null);
					}
				}
			}
		}
	
		if (getSummaryGrid().isVisible()){
			for (int y=0 ; y<getSummaryGrid().getNumberOfRows(); y++) {
				for (int x=1; x<getSummaryGrid().getNumberOfColumns(); x++) {
					getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
					getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
					getSummaryGrid().setGridCell(y, x, null);
				}
			}	
		}
		
		for (int x=0 ; x<getFlagGrid().getNumberOfColumns(); x++) {
			if (x != 2) {
				getFlagGrid().setCellBackColor(0, x, getFlagGrid().getBackground());
				getFlagGrid().setCellForeColor(0, x, getFlagGrid().getForeground());
				getFlagGrid().setGridCell(0, x, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketPriceInfoSummaryPanel : clear");
	}
	setRepaint(true);
}

/**
 * Returns null when the symbol is not in SecuritiesTable. setSecSymbol passes that null straight
 * to changeMessage.
 */
private A02 generateA02(String secSymbol) {
	A02 a02;
	
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		a02 = new A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	return null;
}
private static void getBuilderData() {
}
/**
 * Each grid getter builds its grid once, on the first call, and returns the same instance after
 * that.
 */
private ScsGrid getFlagGrid() {
	if(flagGrid == null) {
		try {
			flagGrid = new ScsGrid();
			flagGrid.setName("FlagGrid");
			String[] columnSettings= { 
	"|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH"}
;
			flagGrid.setColumnSettings(columnSettings);
			flagGrid.setLocation(0, 120);
			flagGrid.setVisible(true);
			flagGrid.setShowHeader(false);
			flagGrid.setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return flagGrid;
}
/**
 * Columns 0 and 3 hold fixed labels, columns 1 and 4 hold the values that update writes, and
 * column 2 is a narrow spacer. In row 5, the current room goes in column 1 and the total room in
 * column 4, on either side of the "/" label.
 */
private ScsGrid getInfoGrid() {
	if (infoGrid == null) {
		try {
			infoGrid = new ScsGrid();
			infoGrid.setName("InfoGrid");
			String[] columnSettings= { 
	"|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
	"|RIGHT|CENTER|73|false|true|false|VARIABLEWIDTH",
	"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
	"|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH",
	"|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH"
			};
			infoGrid.setColumnSettings(columnSettings);
			infoGrid.setLocation(0, 0);
			infoGrid.setEnabled(false);
			infoGrid.setNumberOfRows(6);
			infoGrid.setGridCell(0, 0, "Ceil");
			infoGrid.setGridCell(0, 3, "Floor");
			infoGrid.setGridCell(1, 0, "High");
			infoGrid.setGridCell(1, 3, "Low");
			infoGrid.setGridCell(2, 0, "Open1");
			infoGrid.setGridCell(2, 3, "Open2");
			infoGrid.setGridCell(3, 0, "M-Cl");
			infoGrid.setGridCell(3, 3, "Close");
			infoGrid.setGridCell(4, 0, "Chg");
			infoGrid.setGridCell(4, 3, "%Chg");
			infoGrid.setGridCell(5, 0, "TTF");
			infoGrid.setGridCell(5, 3, "/");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return infoGrid;
}
public String getSecSymbol() {
	return secSymbol;
}
public int getShowType() {
	return showType;
}
private ScsGrid getSummaryGrid() {
	if (summaryGrid == null) {
		try {
			summaryGrid = new ScsGrid();
			summaryGrid.setName("SummaryGrid");
			String[] columnSettings= { 
	"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
	"VOLUME|RIGHT|CENTER|88|false|true|false|VARIABLEWIDTH",
	"AVG|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
	"%|RIGHT|CENTER|72|false|true|false|VARIABLEWIDTH"
			};
			summaryGrid.setColumnSettings(columnSettings);
			summaryGrid.setBounds(0, 140, 265, 60);
			summaryGrid.setEnabled(false);
			summaryGrid.setNumberOfRows(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return summaryGrid;
}
private void handleException(java.lang.Throwable exception) {
}

private void initialize() {
	try {
		setName("MarketPriceInfoSummaryPanel");
		setSize(318, 200);
		add(getFlagGrid(), getFlagGrid().getName());
		add(getInfoGrid(), getInfoGrid().getName());
		add(getSummaryGrid(), getSummaryGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * The Buy, Sell and Lot labels written here are the cells that clear leaves alone. The message
 * list size of 2 matches slots 0 and 1 used by setSecSymbol. Grid visibility is changed only here,
 * so a later setShowType call resizes the panel but does not show or hide a grid.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	getInfoGrid().setHeaderBackground(getBackground("BASE1"));
	getInfoGrid().setHeaderColor(getForeground("TITLE1"));
	getInfoGrid().setBackground(getBackground("BASE1"));
	getInfoGrid().setGridTextColor(getForeground("TITLE1"));
	
	getFlagGrid().setBackground(getBackground("BASE1"));
	getFlagGrid().setForeground(getForeground("TITLE1"));

	getSummaryGrid().setHeaderBackground(getBackground("TITLE1"));
	getSummaryGrid().setHeaderColor(getForeground("TITLE1"));
	getSummaryGrid().setBackground(getBackground("BASE1"));
	getSummaryGrid().setGridTextColor(getForeground("BASE1"));
	
	compare.compareW('B');
	compare.setText("Buy");
	compare.displayField(getSummaryGrid(), 0, 0);

	compare.compareW('S');
	compare.setText("Sell");
	compare.displayField(getSummaryGrid(), 1, 0);
	
	compare.setForeground(getForeground("BASE1"));
	compare.setText("Lot");
	compare.displayField(getFlagGrid(), 0, 2);
	
	setMessageListSize(2);
	
	if (getShowType() == SHOW_INFO) {
		getSummaryGrid().setVisible(false);
	}else if (getShowType() == SHOW_SUMMARY) {
		getInfoGrid().setVisible(false);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the panel alone in a frame, and closing the window exits the JVM.
	try {
		Frame frame = new Frame();

		MarketPriceInfoSummaryPanel aMarketPriceInfoSummaryPanel;
		aMarketPriceInfoSummaryPanel = new MarketPriceInfoSummaryPanel();
		frame.add("Center", aMarketPriceInfoSummaryPanel);
		frame.setSize(aMarketPriceInfoSummaryPanel.getSize());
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
	switch (getShowType()) {
		case SHOW_BOTH:
			// The panel takes the info grid's width and the height of both grids plus 20 pixels.
			setSize(getInfoGrid().getSize().width, getInfoGrid().getSize().height + getSummaryGrid().getSize().height + 20);
			break;
		case SHOW_INFO:
			getInfoGrid().setLocation(0, 0);
			// Without the info grid header, the panel grows by the flag grid's height.
			if (getInfoGrid().getShowHeader())
				setSize(getInfoGrid().getSize().width, getInfoGrid().getSize().height);
			else
				setSize(getInfoGrid().getSize().width, getInfoGrid().getSize().height+getFlagGrid().getSize().height);
			break;
		case SHOW_SUMMARY:
			getSummaryGrid().setLocation(0, 0);
			setSize(getSummaryGrid().getSize().width, getSummaryGrid().getSize().height);
			break;
		default:
	}
}
/**
 * Hidden grids are skipped, but the flag grid is always switched.
 */
public void setRepaint(boolean r) {
	if(getInfoGrid().isVisible())
		getInfoGrid().setRepaint(r);
	if(getSummaryGrid().isVisible())
		getSummaryGrid().setRepaint(r);
	getFlagGrid().setRepaint(r);
}
public void setSecSymbol(String newSecSymbol) {		
	// Returns early when the symbol is the same, so no duplicate requests are sent and the current
	// values are not cleared.
	if (Compare.symbolEquals(secSymbol, newSecSymbol))
		return;
		
	// Clears the old figures before the symbol changes, so values from the previous security never
	// stay next to the new one.
	clear();
	secSymbol = newSecSymbol;
	changeMessage(0, generateA02(secSymbol));
	changeMessage(1, generateA40(secSymbol) );
}
public void setShowHeader(boolean show) {
	getInfoGrid().setShowHeader(show);
}
public void setShowType(int newShowType) {
	if (showType == newShowType)
		return;
	
	showType = newShowType;
	
	resize();
}

public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg);
	if (sd != null) {
		// Only R02 with sub type 3/4, R14 with sub type 2/3/6 and R40 refresh this panel
		if ((!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") || 
			(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() != 3 && sd.getLastUpdatedMsgSubType() != 4)) &&
			(!sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") || 
			(sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() != 2 && sd.getLastUpdatedMsgSubType() != 3 && sd.getLastUpdatedMsgSubType() != 6)) &&
			!sd.getLastUpdatedMsgType().equalsIgnoreCase("R40"))
			return;
		
		// The message is used only when it is for the security now shown. An unknown symbol or a
		// different security number drops it.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null || sd.getSecNumber() != sec.getSecNumber())
			return;
		
		compare.setSec(sec);
		try {
			if (getInfoGrid().isVisible()) {
				// A close price or last sale of zero or less counts as none, and the affected
				// cells are then formatted with the flag set to false.
				hasClosed = sec.getClosePrice() > 0;
				hasTraded = sd.getLastSale() > 0;
				double change = sd.getLastSale() - sec.getClosePrice();
				double pChange = 0;
		
				// pChange stays 0 unless both prices are non-zero. For example, a last sale of 105
				// against a close of 100 gives a change of 5 and a pChange of 5.0.
				if (sd.getLastSale() != 0 && sec.getClosePrice() != 0) {
					pChange = change * 100 / sec.getClosePrice();
				}
			
				setRepaint(false);
			
				compare.compareS(sec.getCeiling(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sec.getCeiling()));
				compare.displayField(getInfoGrid(), 0, 1);

				// Without a close price, the floor is compared with 1.0 instead of 0.
				if(hasClosed){
					compare.compareS(sec.getFloor(), sec.getClosePrice());
					compare.setForeground(getForeground("BACK1"));
				}
				else{
					compare.compareS(sec.getFloor(), 1.0);
					compare.setForeground(getForeground("BACK1"));
				}
				compare.setText(KnFormat.getPrice(sec.getFloor()));
				compare.displayField(getInfoGrid(), 0, 4);

				compare.compareS(sd.getHigh(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getHigh(), hasTraded));
				compare.displayField(getInfoGrid(), 1, 1);
		

				compare.compareS(sd.getLow(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getLow(), hasTraded));			
				compare.displayField(getInfoGrid(), 1, 4);
			

				// Each opening price counts as present only if the security has traded and that
				// price is positive.
				hasOpened = hasTraded && sd.getOpen1st() > 0;
				compare.compareS(sd.getOpen1st(), sec.getClosePrice());		
				compare.setText(KnFormat.getPrice(sd.getOpen1st(), hasOpened));
				compare.displayField(getInfoGrid(), 2, 1);
			

				hasOpened = hasTraded && sd.getOpen2nd() > 0;
				compare.compareS(sd.getOpen2nd(), sec.getClosePrice());	
				compare.setText(KnFormat.getPrice(sd.getOpen2nd(), hasOpened));
				compare.displayField(getInfoGrid(), 2, 4);
			

				compare.compareS(sd.getClose1st(), sec.getClosePrice());	
				compare.setText(KnFormat.getPrice(sd.getClose1st()));
				compare.displayField(getInfoGrid(), 3, 1);	
			

				compare.notCompare();
				compare.setText(KnFormat.getPrice(sec.getClosePrice()));
				compare.displayField(getInfoGrid(), 3, 4);
		

				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
				compare.displayField(getInfoGrid(), 4, 1);
			
					
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				// The "%" sign is added only when the formatter returns text, so an empty value
				// shows as an empty cell and not as "%" alone.
				if (KnFormat.getIndex(pChange, hasTraded && hasClosed).equals("")) {
					compare.setText("");
				} else {
					compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
				}

				compare.displayField(getInfoGrid(), 4, 4);	
				// Row 5 is written only when the security type is not 'F' and the total room is
				// non-zero. Otherwise it keeps what it had, which is empty after clear.
				if ((sec.getSecType() != 'F') && (sd.getTTFTotalRoom() != 0)){
					compare.notCompare();
					compare.setText(KnFormat.getDtoS(sd.getTTFTotalRoom(), 7));
					compare.displayField(getInfoGrid(), 5, 4);
					
					compare.setText(KnFormat.getDtoS(sd.getTTFCurrentRoom(), 7));
					compare.displayField(getInfoGrid(), 5, 1);
				}
				compare.notCompare();
				compare.setText(KnFormat.getDouble(sec.getBoardLot(), 0));
				compare.displayField(getFlagGrid(), 0, 3);
				// The flag row is refreshed only while the info grid is visible.
				setSecurityFlag();
			}
		
			if (getSummaryGrid().isVisible()) {
				double pBuy = 0;
				double pSell = 0;
		
				// The shares give each side's percentage of the total. For example, buying 300 and
				// selling 100 gives a total of 400, so 75% buy and 25% sell. When both are zero,
				// both stay at 0%.
				if (sd.getBuyShares() > 0 || sd.getSellShares() > 0) {
					double total = sd.getBuyShares() + sd.getSellShares();		
					pBuy = sd.getBuyShares() * 100 / total;
					pSell = sd.getSellShares() * 100 / total;
				}
		
				compare.compareW('B');
				compare.setText(KnFormat.getDtoS(sd.getBuyShares(), 8));
				compare.displayField(getSummaryGrid(), 0, 1);
			

				compare.compareS(sd.getBuyAvgPrice(), sec.getClosePrice());
				compare.setText(KnFormat.getDouble(sd.getBuyAvgPrice()));
				compare.displayField(getSummaryGrid(), 0, 2);
			

				compare.compareW('B');		
				compare.setText(KnFormat.getDouble(pBuy) + "%");
				compare.displayField(getSummaryGrid(), 0, 3);
							

				compare.compareW('S');
				compare.setText(KnFormat.getDtoS(sd.getSellShares(), 8));
				compare.displayField(getSummaryGrid(), 1, 1);
			

				compare.compareS(sd.getSellAvgPrice(), sec.getClosePrice());
				compare.setText(KnFormat.getDouble(sd.getSellAvgPrice()));
				compare.displayField(getSummaryGrid(), 1, 2);
				
				
				compare.compareW('S');
				compare.setText(KnFormat.getDouble(pSell) + "%");
				compare.displayField(getSummaryGrid(), 1, 3);		
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in update : MarketPriceInfoSummaryPanel");
			IFisSystem.println(e);
		}
		// Runs even after a caught exception, so the grids are never left with repaint switched
		// off.
		setRepaint(true);
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
	/**
	 * Goes through each updated entry, skipping entries that fail to parse and odd-lot entries. It
	 * compares symbols after trimming and without regard to case. A match refreshes the flag row
	 * and, if the info grid is visible, the ceiling and floor cells, using the hasClosed value
	 * from the last update.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if(updatedBsctObj == null)
			return;
		
		// With no symbol set, nothing can match, so the whole array is skipped.
		if(StringUtils.blank(getSecSymbol()))
			return;
			
		try{
			for(int i=0; i<updatedBsctObj.length; i++){
				Securities sec = Securities.parse(updatedBsctObj[i]);
				if(!(sec == null) && sec.isOddLot() == false){
					if(sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())){
						setSecurityFlag();
						if (getInfoGrid().isVisible()) {
							compare.compareS(sec.getCeiling(), sec.getClosePrice());
							compare.setText(KnFormat.getPrice(sec.getCeiling()));
							compare.displayField(getInfoGrid(), 0, 1);

							if(hasClosed){
								compare.compareS(sec.getFloor(), sec.getClosePrice());
								compare.setForeground(getForeground("BACK1"));
							}
							else{
								compare.compareS(sec.getFloor(), 1.0);
								compare.setForeground(getForeground("BACK1"));
							}
							compare.setText(KnFormat.getPrice(sec.getFloor()));
							compare.displayField(getInfoGrid(), 0, 4);
						}
					}
				}
				
			}
		}catch(Exception e){
			IFisSystem.println("Exception MarketPriceInfoSummary : updateBsctSometimes");
		}
	}
/**
 * Same lookup as generateA02, and returns null for an unknown symbol.
 */
private A40 generateA40(String secSymbol) {
	A40 a40;
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();	
		a40 = new A40(getScreen());
		a40.setSecurNo(secNumber);
		a40.setRequestDynamic();
		return a40;
	} 
	return null;
}
public void setSecurityFlag(){
	String flag = "";
	// A flag that contains '-' is first reformatted by chgFmtDateInFlag, and then only the text
	// before the first comma is kept. For example, "A,B" shows as "A". A null or empty flag is
	// passed to setText unchanged.
	flag = SecurityFunction.getSecurityFlag(getSecSymbol(), true);
	if(flag!=null && flag.length()>0){
		if(flag.indexOf("-")!=-1){
			flag = chgFmtDateInFlag(flag);
		}
		int idx = flag.indexOf(",");
		if(idx!=-1){
			flag = flag.substring(0,idx);
		}
	}
	// The "Flag" label is written again on every call because clear wipes column 0 of the flag
	// grid.
	getFlagGrid().setGridCell(0, 0, "Flag");
	compare.notCompare();
	compare.setText(flag);
	compare.displayField(getFlagGrid(), 0, 1);
}
	
}
