/*
 * Shows a one-row quote bar for one security, or for that security's sector, in two grids stacked
 * in the panel. Setting a symbol clears the value cells, caches the security's flag text and
 * requests live data through message slot 0, or a sector index through slot 1. Incoming messages
 * reach update, which keeps only those for the current security or sector. It writes last price,
 * change, percent change and average, coloured by the shared DPCompare against the close. Optional
 * external flag grid and stock text components are attached by setters and skipped while null.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.LT_SumTransactionByTime;
import com.fs.fisweb.market.data.LT_TradePriceByTime;
import com.fs.fisweb.market.data.LT_TransactionByTime;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_info.ARE;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.Label;
import java.util.Observable;

public class TransactionBarPanel extends BasePanel {
    /**
     * Built lazily by getSecurityInfoGrid; columns 0 and 4 hold the fixed labels, columns 1, 2, 3
     * and 5 the live values.
     */
    private ScsGrid ivjSecurityInfoGrid = null;
    private String secSymbol = null;
    /**
     * Built lazily; column 0 holds the sector short name, columns 1 to 3 the index value, its
     * change and percent change.
     */
    private ScsGrid ivjSectorInfoGrid = null;
    private boolean sectorView = false;
    /**
     * Sector whose index updates are shown, taken from the security's sector reference when sector
     * view is on and matched against incoming data in update.
     */
    private long sectorNumber = 0;
    /**
     * Colouring helper shared by every cell written in update and setSectorNumber; created in
     * initScreenVariable, so it is null before that runs.
     */
    private DPCompare compare;
    /**
     * Both set in update; change values are formatted by KnFormat.getIndex as real values only
     * when hasClosed and hasTraded are both true.
     */
    private boolean hasClosed = true; 
    private boolean hasTraded = true;
    private double tmpAvgPrice;
    private boolean VaxStyle = false;
    
    private boolean showDataFlag = false;
    /**
     * Flag text for the current security cached by setDataValue; update appends a research flag to
     * a copy of it, never to the field itself.
     */
    private String prevFlag = "";
    private boolean showResearchFlag = false;
    /**
     * Put between the cached flag and an appended research flag, followed by a space.
     */
    private static String DELIMETER = ",";
    private String dataFlag = "";
    public boolean ShowColorSameDOS;
    private boolean ShowNameStock = false;
    private boolean showFlagInsteadAvg = false;
    
    
    /**
     * External components supplied by the caller through the setters; this class only writes into
     * them and checks each for null before use.
     */
    private TextAutoPanel tmpStrockText = null;
    private Label tmpFlagLabel = null;
    private ScsGrid tmpFlagGrid = null;
    
public TransactionBarPanel() {
    super();
    initialize();
}
/**
 * Both hooks accept every message, so no request or cancel is filtered here.
 */
protected boolean checkCancelMessage(int groupNumber, MessageBase base) {return true;}
protected boolean checkRequestMessage(int groupNumber, MessageBase base) {return true; }
/**
 * Blanks the value cells only, so the labels in columns 0 and 4 survive; column 5 is kept in
 * VaxStyle mode. Repainting is held off so each grid redraws once.
 */
public void clear() {
	setRepaint(false);
	try {
		getSecurityInfoGrid().setGridCell(0, 1, null);
		getSecurityInfoGrid().setGridCell(0, 2, null);
		getSecurityInfoGrid().setGridCell(0, 3, null);
		if (!isVaxStyle()) {
			getSecurityInfoGrid().setGridCell(0, 5, null);
		}
		for (int i = 0; i < getSectorInfoGrid().getNumberOfColumns(); i++) {
			getSectorInfoGrid().setGridCell(0, i, null);
		}
	}catch(Exception ex) {
		IFisSystem.println("Catch Exception in TransactionBarPanel : clear");
	}
	setRepaint(true);
}
/**
 * Returns null when the symbol is not in SecuritiesTable, and changeMessage then receives null for
 * slot 0.
 */
private A14 generateA14(String secSymbol) {
    Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
    if(sec != null) {
    	long secNumber = sec.getSecNumber();
		A14 a14 = new A14(this.getScreen());
		a14.setSecurNo(secNumber);
		a14.setRequestDynamic();
		return a14;
    }else
    	return null;
  }
/**
 * Reads the current symbol field rather than a parameter, so secSymbol must be set before this is
 * called.
 */
private ARE generateARE() {
    Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
    if(sec != null) {
    	long secNumber = sec.getSecNumber();
    	ARE are = new ARE(this.getScreen());
    	are.setSec_no(secNumber);
		return are;
    }else
    	return null;
}
/**
 * Gives null unless sector view is on and a screen is attached.
 */
private ASI generateASI(long sectorNumber) {
	if(!isSectorView())
		return null;
	if(this.getScreen() == null)
		return null;
	ASI asi = new ASI(this.getScreen(), '0', sectorNumber);
	asi.setRequestDynamic(); 
	return asi;
}
private static void getBuilderData() {}
public String[][] getClipboardString() {return getSecurityInfoGrid().getGridString(false);}
public int getNumberOfColumns() {return getSecurityInfoGrid().getNumberOfColumns();}
public String getPrevFlag() {return prevFlag;}
public String getSecSymbol() {return secSymbol;}
/**
 * Built on the first call and reused; if construction throws, the exception is printed and the
 * grid is returned as far as it got, or null if the constructor itself failed.
 */
private ScsGrid getSectorInfoGrid() 
{ 
	if (ivjSectorInfoGrid == null) 
	{
		try 
		{
			ivjSectorInfoGrid = new ScsGrid();
			ivjSectorInfoGrid.setName("SectorInfoGrid");
			String[] ivjLocal44columnSettings = {"|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
			ivjSectorInfoGrid.setColumnSettings(ivjLocal44columnSettings);
			ivjSectorInfoGrid.setForceChangeFont(true);
			ivjSectorInfoGrid.setNumberOfRows(1);
			ivjSectorInfoGrid.setLocation(0, 30);
			ivjSectorInfoGrid.setEnabled(false);
			ivjSectorInfoGrid.setShowHeader(false);
			ivjSectorInfoGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjSectorInfoGrid.setGridTextFontAutoResize(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSectorInfoGrid;
}
private long getSectorNumber() {return sectorNumber;}
private ScsGrid getSecurityInfoGrid() 
{	
	if (ivjSecurityInfoGrid == null) 
	{
		try 
		{
			ivjSecurityInfoGrid = new ScsGrid();
			ivjSecurityInfoGrid.setName("SecurityInfoGrid");
			String[] ivjLocal46columnSettings = 
					{"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH"};
			ivjSecurityInfoGrid.setColumnSettings(ivjLocal46columnSettings);
			ivjSecurityInfoGrid.setForceChangeFont(true);
			ivjSecurityInfoGrid.setNumberOfRows(1);
			ivjSecurityInfoGrid.setLocation(0, 0);
			ivjSecurityInfoGrid.setEnabled(false);
			ivjSecurityInfoGrid.setShowHeader(false);
			ivjSecurityInfoGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			ivjSecurityInfoGrid.setGridTextFontAutoResize(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSecurityInfoGrid;
}
private void handleException(Throwable exception) {exception.printStackTrace(System.out);}
/**
 * The sector grid is added first, then the security grid; the 320 by 200 size is replaced by
 * resize once initScreenVariable runs.
 */
private void initialize() {
	try {
		setName("TransactionBarPanel");
		setSize(320, 200);
		add(getSectorInfoGrid(), getSectorInfoGrid().getName());
		add(getSecurityInfoGrid(), getSecurityInfoGrid().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Order matters: manageParameters reads VaxStyle and ShowResearchFlag from the screen properties
 * before reOrganizeGrid and resize use them. Three message slots are reserved; this class uses
 * slots 0 and 1.
 */
protected void initScreenVariable() {
    compare = new DPCompare(getSchema());
	manageParameters();
	reOrganizeGrid();
	setBackground(getBackground("BASE1"));
	getSecurityInfoGrid().setGridTextColor(getForeground("BASE1"));
	getSecurityInfoGrid().setBackground(getBackground("BASE1"));

	setMessageListSize(3);
	resize();
}
public boolean isSectorView() { return sectorView;}
public boolean isShowColorSameDOS() {return ShowColorSameDOS;}
public boolean isShowDataFlag() {return showDataFlag;}
public boolean isShowNameStock() {return ShowNameStock;}
public boolean isShowResearchFlag() {return showResearchFlag;}
public boolean isVaxStyle() {return VaxStyle;}
/**
 * Standalone harness that shows the panel in a frame and exits the JVM when the window closes; no
 * screen is attached, so no data arrives.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		TransactionBarPanel aTransactionBarPanel  = new TransactionBarPanel();
		frame.add("Center", aTransactionBarPanel );
		frame.setSize(aTransactionBarPanel .getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0);}});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * The current field values act as defaults when a property is absent; showDataFlag is forced on
 * regardless of what its setter set before.
 */
private void manageParameters() {
	showDataFlag = true;

	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle",isVaxStyle()));
	setShowResearchFlag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowResearchFlag",isShowResearchFlag()));
}
/**
 * In sector view the sector grid's column widths are replaced by the set below and the grid
 * refreshed; the two labels are rewritten on every call.
 */
public void reOrganizeGrid() {
	if (isSectorView()) 
	{
		String[] ivjLocal44columnSettings = 
			{"|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH",
			 "|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			 "|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			 "|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH"};
		getSectorInfoGrid().setColumnSettings(ivjLocal44columnSettings);
		getSectorInfoGrid().refresh();
	}
	getSecurityInfoGrid().setGridCell(0, 4, "AVG:");
	getSecurityInfoGrid().setGridCell(0, 0, "LAST:");

}
/**
 * Matches the panel to whichever grid is active; in sector view the width gets 10 extra pixels and
 * the height comes from the sector grid alone.
 */
public void resize() {
	if (isSectorView())
		setSize(getSectorInfoGrid().getSize().width + 10, getSectorInfoGrid().getSize().height);
	else
		setSize(getSecurityInfoGrid().getSize().width, getSecurityInfoGrid().getSize().height);

}
/**
 * Writes the flag into the external flag grid only; does nothing when no grid is attached.
 */
private void setDataFlag() {
	String flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);
	if(getTmpFlagGrid() != null)
		getTmpFlagGrid().setGridCell(0, 0, flag);
}

/**
 * Caches the flag in prevFlag; leaves prevFlag unchanged when the symbol is not in
 * SecuritiesTable.
 */
private void setDataValue()
{
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if(sec == null)
		return;
	String flag = "";
	flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);
	prevFlag = flag;
	
}
/**
 * Enables sending and puts the ARE request in slot 0, which is null when the symbol is unknown.
 */
public void setMessage() {
	setSendRequestMessage(true);
	changeMessage(0, generateARE());
}
/**
 * Expects exactly three '|'-separated fields, e.g. "ABC|x|y" sets the symbol to "ABC"; any other
 * count is ignored. It assigns the field directly, so unlike setSecSymbol it neither clears the
 * grids nor sends a request.
 */
public void setOtherType(String otherType) {
	String[] msgFields = FieldsList.list(otherType, '|');
	if(msgFields.length != 3)
		return;
	else
		secSymbol = msgFields[0];
}
public void setPrevFlag(String newPrevFlag) {prevFlag = newPrevFlag;}
public void setRepaint(boolean r) {
	getSecurityInfoGrid().setRepaint(r);
	getSectorInfoGrid().setRepaint(r);
}
/**
 * A symbol equal by Compare.symbolEquals is a no-op, so repeated calls resend nothing. Cells are
 * cleared and the flag refreshed before requests go out. Slot 0 is shared by the ARE and A14
 * requests, and in security view the A14 call comes last. In sector view an unknown symbol returns
 * before the sector changes.
 */
public void setSecSymbol(String newSecSymbol) {
	if (Compare.symbolEquals(secSymbol, newSecSymbol))
		return;
    	
	secSymbol = newSecSymbol;
	clear();
	setDataFlag();
	setDataValue();
	if (isShowResearchFlag()) 
		setMessage();
	if (isSectorView()) {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if(sec == null)
			return;
		setSectorNumber(sec.getSectorRefNumber());
	}else
		changeMessage(0, generateA14(secSymbol));	
}
/**
 * A non-SET sector gets only its short name, uncoloured, and no request; a SET sector gets an ASI
 * request in slot 1 and its cells are filled later by update.
 */
private void setSectorNumber(long newSectorNumber) {
	sectorNumber = newSectorNumber;
	Sector sector = SectorsTable.getSectorByNumber(sectorNumber);
	if(sector == null)
		return;
	if (!sector.isSET()) {
		compare.notCompare();
		compare.setText(sector.getSectorShort());
		compare.displayField(getSectorInfoGrid(), 0, 0);
	} else
		changeMessage(1, generateASI(sectorNumber));
}
/**
 * Returns when the value is unchanged, so grids move only on a real switch. Sector view puts the
 * sector grid on top at (15, 0) with the security grid below at y 30; security view swaps them.
 */
public void setSectorView(boolean newSectorView) {
	if (sectorView == newSectorView)
		return;
	sectorView = newSectorView;
	if (sectorView) {   // set position in Panel for SectorView or SecuView
		getSecurityInfoGrid().setLocation(0, 30);
		getSectorInfoGrid().setLocation(15, 0);
		// With an unknown symbol the grids are still moved but sectorNumber keeps its old value.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if(sec == null)
			return;
		setSectorNumber(sec.getSectorRefNumber());
	} else {
		getSecurityInfoGrid().setLocation(0, 0);
		getSectorInfoGrid().setLocation(0, 30);
		// Leaving sector view passes null for slot 1.
		changeMessage(1, null);
	}
}
public void setShowColorSameDOS(boolean newShowColorSameDOS) {ShowColorSameDOS = newShowColorSameDOS;}
/**
 * Relabels and resizes at once so the change shows without waiting for data.
 */
public void setShowDataFlag(boolean newShowDataFlag) {
	showDataFlag = newShowDataFlag;
	reOrganizeGrid();
	resize();
}

public void setShowNameStock(boolean newShowNameStock) {
    ShowNameStock = newShowNameStock;
	reOrganizeGrid();
	resize();
    
}

public void setShowResearchFlag(boolean newShowResearchFlag) {showResearchFlag = newShowResearchFlag;}
public void setVaxStyle(boolean newVaxStyle) {VaxStyle = newVaxStyle;}
public void updateBsctByTime(Object[] updatedBsctObj) {}
/**
 * For each entry that parses to a non-odd-lot security whose trimmed symbol equals the current
 * one, ignoring case, the flag is re-read and pushed to the flag grid. A null array or blank
 * symbol returns at once, which also keeps getSecSymbol().trim() from running on null.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	if (updatedBsctObj == null) return;
	if (StringUtils.blank(getSecSymbol())) return;
	for (int i = 0; i < updatedBsctObj.length; i++) {
		Securities sec = Securities.parse(updatedBsctObj[i]);
		if (sec == null)
			continue;
		else {
			if ((!sec.isOddLot()) && (sec.getSecSymbol().trim().equalsIgnoreCase(this.getSecSymbol().trim() ))) {
				try {
					setDataValue();	
					String tmpFlag = prevFlag;
					if(getTmpFlagGrid() != null)
						getTmpFlagGrid().setGridCell(0, 0, tmpFlag);
				} catch(Exception ex) {
					IFisSystem.println("Exception TransacionBarPanel : updateBsctSometimes");
					IFisSystem.println(ex);
				}
			}
			
		}
	} // for
}
/**
 * Handles the flag text first, then either the security or the sector values, chosen by
 * sectorView; the outer catch logs anything the inner ones miss.
 */
public void update(Observable msg) 
{
     double lastSale = 0.0, change = 0.0, pChange = 0.0, avgPrice = 0.0;
	try {
		String tmpFlag = prevFlag;
		// With research flags on, only a SecurityData message of type "RRE" changes the flag grid.
		// Cached "A" and research "B" give "A, B", and an empty cached flag gives just "B".
		// Without research flags, the cached flag is written as it stands.
		if (isShowResearchFlag()) {
            SecurityData sd1 = SecurityData.parse(msg);
			if (sd1 != null && sd1.getLastUpdatedMsgType().equalsIgnoreCase("RRE")) {
				if (!tmpFlag.equalsIgnoreCase("") && !sd1.getResearch_flag().equalsIgnoreCase(""))  {
					tmpFlag = tmpFlag + DELIMETER + " ";
				}
				tmpFlag += sd1.getResearch_flag();
				if(getTmpFlagGrid() != null)
					getTmpFlagGrid().setGridCell(0, 0, tmpFlag);
			}
			
		}else{
			if(getTmpFlagGrid() != null)
				getTmpFlagGrid().setGridCell(0, 0, tmpFlag);
		}
		
		// The message is tried against each parsed type in the order below and the first matching
		// type and subtype wins. A security number other than the current one, or a message
		// matching none, ends the call without touching the grid.
		if (isSectorView() == false) {
	        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	        if(sec == null)
	            return;
			compare.setSec(sec);      
            LT_TradePriceByTime ltp = (LT_TradePriceByTime) LT_TradePriceByTime.parse(msg);
			LT_TransactionByTime lt = LT_TransactionByTime.parse(msg);
			LT_SumTransactionByTime lts = LT_SumTransactionByTime.parse(msg);
	        SecurityData sd = SecurityData.parse(msg);
			if (lt != null && lt.getLastUpdatedMsgType().equalsIgnoreCase("R08") && lt.getLastUpdatedMsgSubType() == 1) {
				if (lt.getSecurNumber() != (sec.getSecNumber())) 
					return;
				lastSale = lt.getLastSale();
				avgPrice = lt.getSetAvgPrice();
			} else if (lt != null && lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E")) {
				if (lt.getSecurNumber() != (sec.getSecNumber())) 
					return;
				lastSale = lt.getLastSale();
				avgPrice = lt.getSetAvgPrice();
            } else if (ltp != null && ltp.getLastUpdatedMsgType().equalsIgnoreCase("R1F")) {
                if (ltp.getSecurNumber() != (sec.getSecNumber())) 
                    return;
                lastSale = ltp.getLastSale();
                avgPrice = ltp.getMainAvgPrice();                    
			} else if (lts != null && lts.getLastUpdatedMsgType().equalsIgnoreCase("R1A")) {
				if (lts.getSecurNumber() != (sec.getSecNumber())) 
					return;
				lastSale = lts.getLastSale();
				avgPrice = lts.getSetAvgPrice();
			} else if (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() == 3) {
	            if (sd.getSecNumber() != (sec.getSecNumber())) 
	                return;
	            lastSale = sd.getLastSale();
	            avgPrice = sd.getSETAvgPrice();
			} else if (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
				if (sd.getSecNumber() != (sec.getSecNumber())) 
					return;
				lastSale = sd.getLastSale();
				avgPrice = sd.getSETAvgPrice();
			} else {
				return;
			}
			// Example: close 10.00 and last 10.50 give change 0.50 and pChange (0.50 / 10.00) *
			// 100 = 5.0.
			change = lastSale - sec.getClosePrice();
			pChange = (change / sec.getClosePrice()) * 100;
			hasClosed = sec.getClosePrice() > 0 ? true : false;
			// hasTraded comes from sd when that parse succeeded, otherwise from lt; when both are
			// null it keeps its previous value.
			if (sd != null ) {hasTraded = sd.getLastSale() > 0 ? true : false;} else if (lt != null){hasTraded = lt.getLastSale() > 0 ? true : false;}
			// Repainting is held off around all cell writes; the inner catch lets setRepaint(true)
			// still run when a format call throws.
			setRepaint(false);
			try {

				// In this mode only two compareUDos calls are made: the one on last price colours
				// columns 1 to 3, the one on average colours column 5. An average of exactly 0.0
				// leaves column 5 blank.
				if (isShowColorSameDOS()) {
                    compare.compareUDos(lastSale, sec.getClosePrice(), false);
                    compare.setText(KnFormat.getPrice(lastSale, sec.getDecInPrice()));
		            compare.displayField(getSecurityInfoGrid(), 0, 1);
		            compare.setText(KnFormat.getIndex(change, (hasTraded && hasClosed), sec.getDecInPrice()));
		            compare.displayField(getSecurityInfoGrid(), 0, 2);
			
		            if(KnFormat.getIndex(pChange, sec.getDecInPrice(), (hasTraded && hasClosed)) == "")
		            	compare.setText("");
		            else
		            	compare.setText(KnFormat.getIndex(pChange, (hasTraded && hasClosed), sec.getDecInPrice()) + "%");
		            compare.displayField(getSecurityInfoGrid(), 0, 3);
			
		            compare.compareUDos(avgPrice, sec.getClosePrice(), false);
                    compare.setText(avgPrice == 0.0 ? "" : KnFormat.getDouble(avgPrice, KnFormat.getAvgDecInPriceShrink( avgPrice, sec.getSecNumber()),hasTraded,false,' '));
                    compare.displayField(getSecurityInfoGrid(), 0, 5);
					// Displays Strock Name Foreground
				
					displayForegroundStock(lastSale, sec.getClosePrice());
			
                } else {

		            // Here compareU is rerun before each cell, and the average is compared against
		            // the close as well.
		            compare.compareU(lastSale, sec.getClosePrice());
		            compare.setText(KnFormat.getPrice(lastSale, sec.getDecInPrice()));
		            compare.displayField(getSecurityInfoGrid(), 0, 1);
		            compare.compareU(lastSale, sec.getClosePrice());
		            compare.setText(KnFormat.getIndex(change, (hasTraded && hasClosed), sec.getDecInPrice()));
		            compare.displayField(getSecurityInfoGrid(), 0, 2);
                
		            compare.compareU(lastSale, sec.getClosePrice());
		            if(KnFormat.getIndex(pChange, (hasTraded && hasClosed),sec.getDecInPrice()) == "")
		            	compare.setText("");
		            else
		            	compare.setText(KnFormat.getIndex(pChange, (hasTraded && hasClosed),sec.getDecInPrice()) + "%");
		            compare.displayField(getSecurityInfoGrid(), 0, 3);
                
		            compare.compareU(avgPrice, sec.getClosePrice());
                    compare.setText(avgPrice == 0.0 ? "" : KnFormat.getDouble(avgPrice, KnFormat.getAvgDecInPriceShrink( avgPrice, sec.getSecNumber()),hasTraded,false,' '));
                    compare.displayField(getSecurityInfoGrid(), 0, 5);
			
					// Displays Strock Name Foreground

				
					displayForegroundStock(lastSale, sec.getClosePrice());
                
                }
			}catch(Exception ex) {
            IFisSystem.println("Catch Exception in TransactionBarPanel : update1");
			}
			setRepaint(true);
    } else {
			// Only "RSI" messages whose sector matches sectorNumber are shown; anything else
			// returns without touching the grid.
			SectorData std = SectorData.parse(msg);
			if (std == null || !std.getLastUpdatedMsgType().equalsIgnoreCase("RSI")) return;
			Sector sector = SectorsTable.getSectorByNumber(std.getSectorRefNumber());

			if (sector == null || sector.getSectorRefNumber() != getSectorNumber()) 
				return;

			// When the old index is not above zero, change and pChange stay 0 and cells 2 and 3
			// come out blank. Example: old 1500 and new 1515 give change 15 and pChange 1.0.
			if (std.getOldIndexValue() > 0) {
				change = std.getSetIndexValue() - std.getOldIndexValue();
				pChange = (change / std.getOldIndexValue()) * 100;
			}
			setRepaint(false);
			try{
				compare.notCompare();
				compare.setText(sector.getSectorShort());
				compare.displayField(getSectorInfoGrid(), 0 , 0);
			
				// This comparison also colours cells 2 and 3, since compare is not rerun before
				// them.
				compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
				compare.setText(KnFormat.getDouble(std.getSetIndexValue(), true, sector.getDecInPrice()));
				compare.displayField(getSectorInfoGrid(), 0, 1);
			
				compare.setText((change == 0 ? "" : KnFormat.getIndex(change, sector.getDecInPrice())));
				compare.displayField(getSectorInfoGrid(), 0, 2);
			
            
				compare.setText((change == 0 ? "" : KnFormat.getIndex(pChange, sector.getDecInPrice()) + "%"));
				compare.displayField(getSectorInfoGrid(), 0, 3);
			} catch(Exception ex) {
				IFisSystem.println("Catch Exception in TransactionBarPanel : update2");
			}
			setRepaint(true);	
		}
	} catch (Exception e) {
	    IFisSystem.println("catch exception in update : TransactionBarPanel");
		IFisSystem.println(e);
	}
}
 
public void setShowFlagInsteadAvg(boolean showFlagInsteadAvg) {
	this.showFlagInsteadAvg = showFlagInsteadAvg;
}

public boolean isShowFlagInsteadAvg() {
	return showFlagInsteadAvg;
}

//--------------- Displays Stock Foreground--------------------//

private void displayForegroundStock(double lastPrice, double closePrice)
{
	// Colours the external stock text by last price against close using the screen's colour
	// fields: FORE3 above close, FORE5 below, FORE12 when equal or when last is 0. Nothing happens
	// when no text is attached.
	if(getTmpStrockText() != null)
	{
		if (lastPrice != 0) {
			if (lastPrice > closePrice) {
				getTmpStrockText().setForeground(getScreen().getApplet().getColorField("FORE3").getForeground());
			}
			else if (lastPrice < closePrice) {
					getTmpStrockText().setForeground(getScreen().getApplet().getColorField("FORE5").getForeground());
			}
			else {
				getTmpStrockText().setForeground(getScreen().getApplet().getColorField("FORE12").getForeground());
			}
		}else 
			getTmpStrockText().setForeground(getScreen().getApplet().getColorField("FORE12").getForeground());
	}
}

//---------------End Displays Stock Foreground--------------------//

public TextAutoPanel getTmpStrockText() {return tmpStrockText;}
/**
 * Setters only store references; the panel never creates or removes these components.
 */
public void setTmpStrockText(TextAutoPanel tmpStrockText) {this.tmpStrockText = tmpStrockText;}
public Label getTmpFlagLabel() {return tmpFlagLabel;}
public void setTmpFlagLabel(Label tmpFlagLabel) {this.tmpFlagLabel = tmpFlagLabel;}

public ScsGrid getTmpFlagGrid() {return tmpFlagGrid;}
public void setTmpFlagGrid(ScsGrid tmpFlagGrid) {this.tmpFlagGrid = tmpFlagGrid;}

}
