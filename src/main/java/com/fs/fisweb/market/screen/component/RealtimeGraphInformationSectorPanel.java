/*
 * Shows a seven-row grid of index, sector or security figures, plus a name label above it, for
 * whatever symbol setSecSymbol last chose. update takes each Observable message and routes it by
 * symbol: an index found in the sectors table (other than ".MAI") uses a SETGraph with today's and
 * the prior MarketIndicator; a symbol starting with "." is a sector whose graph and data are
 * cached until both have arrived; anything else is a security. updateBsctByTime and
 * updateBsctSometimes refresh index values and ceiling/floor from batch objects. Every value cell
 * goes through the shared DPCompare in a fixed order: compareU or notCompare, then setText, then
 * displayField.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.SETGraph;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorGraph;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.SecurityGraph;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Grid columns 0 and 4 hold labels, 1 and 5 hold ":" separators, and 2 and 6 hold values; 3 is a
 * narrow gap.
 */
public class RealtimeGraphInformationSectorPanel extends BasePanel {
	/**
	 * Created lazily by getGraphInfoGrid, so every access goes through that getter.
	 */
	private ScsGrid ivjGraphInfoGrid = null;
	/**
	 * Current symbol; a null value makes update throw into its catch and makes updateBsctByTime
	 * return early.
	 */
	public String secSymbol = null;
	/**
	 * Cached sector data and graph for a "." symbol; both must be non-null before the sector
	 * branch of update draws, and setSecSymbol resets them.
	 */
	private SectorData sectorData = null;
	private SectorGraph sectorGraph = null;
	private Label ivjNameLabel = null;
	/**
	 * Created only in initScreenVariable; each drawing path uses it, so that method must run
	 * before any update.
	 */
	private DPCompare compare;
	/**
	 * Per-security flags, recomputed in update from close price, last sale and open prices; they
	 * pick between getPrice and getDouble formatting.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	private boolean hasOpened = true;
	/**
	 * Held at 0 or 1 by setMarketType.
	 */
	private int marketType = 0;
	private boolean vaxStyle;
/*******************************************************************************
  Function:
		RealtimeGraphInformationSectorPanel
  Comment:
		Constructor
*******************************************************************************/
public RealtimeGraphInformationSectorPanel() {
	super();
	initialize();
}
/**
 * Both message checks accept every message.
 */
protected boolean checkCancelMessage(int pmsgId, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int pmsgId, MessageBase msg) {
	return true;
}
/*******************************************************************************
  Function:
		clear
  Comment:
		clears the value cells of the grid
*******************************************************************************/
public void clear() {
	// Repaint is held off while the cells change, so the grid redraws once at the end.
	setRepaint(false);
	try {
		for (int row=0; row < getGraphInfoGrid().getNumberOfRows(); row++) {
			for (int col=0; col < getGraphInfoGrid().getNumberOfColumns(); col++) {
				if (col == 2 || col == 6)
					getGraphInfoGrid().setGridCell(row,col,null);
			}
		}
		getGraphInfoGrid().setGridCell(0,0,null);
		getGraphInfoGrid().setGridCell(0,1,null);
		getGraphInfoGrid().setGridCell(1,0,null);
		getGraphInfoGrid().setGridCell(1,1,null);
		getGraphInfoGrid().setGridCell(6,0,null);
		getGraphInfoGrid().setGridCell(6,1,null);
		getGraphInfoGrid().setGridCell(4,4,null);
		getGraphInfoGrid().setGridCell(4,5,null);

	} catch (Exception e) {
		IFisSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : clear");
	}
	setRepaint(true);
}
/**
 * Scans points forward from index st and returns the first non-null point whose index is nonzero,
 * or 0 when none is left; for example st 0 with point 0 null, point 1 index 0 and point 2 index
 * 1502.3 returns 1502.3.
 */
public double findStartOpen1(SectorGraph sg, int st) {
	while (sg.getCount()>st) {
		if (sg.getPoint(st)!= null) {
			if (sg.getPoint(st).getIndex()!=0)
				return sg.getPoint(st).getIndex();
		}
		st++;
	}
	return 0;
}
/**
 * Same forward scan as the SectorGraph version, over a SETGraph.
 */
public double findStartOpen1(SETGraph sg, int st) {

	while (sg.getCount()>st) {
		if (sg.getPoint(st)!= null) {
			if (sg.getPoint(st).getIndex()!=0)
				return sg.getPoint(st).getIndex();
		}
		st++;
	}

	return 0;
}
/*******************************************************************************
  Function:
		getGraphInfoGrid
*******************************************************************************/
private ScsGrid getGraphInfoGrid() {
	// Built once; later calls return the same grid.
	if (ivjGraphInfoGrid == null) {
		try {
			ivjGraphInfoGrid = new ScsGrid();
			ivjGraphInfoGrid.setName("GraphInfoGrid");
			ivjGraphInfoGrid.setRowGap(0);
			ivjGraphInfoGrid.setHorizontalLines(false);
			// Seven column settings; the two value columns are right-aligned and the three
			// separator columns are narrow.
			String[] s_ivjGraphInfoGrid_ColumnSettings = {"Col1|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
														  "B1|LEFT|CENTER|3|false|true|false|VARIABLEWIDTH",
														  "Col2|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
														  "B2|LEFT|CENTER|5|false|true|false|VARIABLEWIDTH",
														  "Col3|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
														  "B3|LEFT|CENTER|3|false|true|false|VARIABLEWIDTH",
														  "Col4|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH"};
			ivjGraphInfoGrid.setColumnSettings(s_ivjGraphInfoGrid_ColumnSettings);
			ivjGraphInfoGrid.setBorderEffect(-1);
			ivjGraphInfoGrid.setVerticalLines(false);
			ivjGraphInfoGrid.setHeaderEffect(-1);
			ivjGraphInfoGrid.setBounds(0, 23, 300, 0);
			ivjGraphInfoGrid.setVerticalScrollbar(false);
			ivjGraphInfoGrid.setRowSelectBorder(false);
			// Seven rows: rows 0 to 6 match every row index used by the drawing code.
			ivjGraphInfoGrid.setNumberOfRows(7);
			ivjGraphInfoGrid.setColumnGap(2);
			ivjGraphInfoGrid.setCellSelection(false);
			ivjGraphInfoGrid.setShowHeader(false);
			// Fixed labels; row 4 of column 4 and rows 0, 1 and 6 of column 0 stay empty here
			// because update fills them per symbol type.
			ivjGraphInfoGrid.setGridCell(2,0,"Open1");
			ivjGraphInfoGrid.setGridCell(3,0,"Open2");
			ivjGraphInfoGrid.setGridCell(4,0,"High");
			ivjGraphInfoGrid.setGridCell(5,0,"Low");

			ivjGraphInfoGrid.setGridCell(0,4,"Prior");
			ivjGraphInfoGrid.setGridCell(1,4,"Index");
			ivjGraphInfoGrid.setGridCell(2,4,"Chg");
			ivjGraphInfoGrid.setGridCell(3,4,"%Chg");
			ivjGraphInfoGrid.setGridCell(5,4,"MVol");
			ivjGraphInfoGrid.setGridCell(6,4,"MVal");
			// Puts ":" beside every row of both label columns; setShowMVol may blank rows 5 and 6
			// of column 5 later.
			for(int tmp = 0; tmp<= 6;tmp++){
				ivjGraphInfoGrid.setGridCell(tmp,1,":");
				ivjGraphInfoGrid.setGridCell(tmp,5,":");
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGraphInfoGrid;
}
/*******************************************************************************
  Function:
		getMarketType
*******************************************************************************/
public int getMarketType() {
	return marketType;
}
/*******************************************************************************
  Function:
		getNameLabel
*******************************************************************************/
private Label getNameLabel() {
	// Built once; the screen-parameter font set last replaces the bold font set a few lines
	// earlier.
	if (ivjNameLabel == null) {
		try {
			ivjNameLabel = new Label();
			ivjNameLabel.setName("NameLabel");
			ivjNameLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjNameLabel.setAlignment(Label.CENTER);
			ivjNameLabel.setText("");
			ivjNameLabel.setBounds(0, 0, 279, 23);
			ivjNameLabel.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNameLabel;
}
/*******************************************************************************
  Function:
		getSecSymbol
*******************************************************************************/
public String getSecSymbol() {
	return secSymbol;
}
/*******************************************************************************
  Function:
		getSectorData
*******************************************************************************/
private SectorData getSectorData() {
	return sectorData;
}
/*******************************************************************************
  Function:
		getSectorGraph
*******************************************************************************/
private SectorGraph getSectorGraph() {
	return sectorGraph;
}
/*******************************************************************************
  Function:
		handleException
  Comment:
		Error trap;
*******************************************************************************/
private void handleException(Throwable exception) {
	// Errors from building the components are only printed to standard output, so a failed
	// component leaves its field null.
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent e) {
	// Returns false so no key press is consumed here.
	return false;
}
/*******************************************************************************
  Function:
		initialize
*******************************************************************************/
private void initialize() {
	try {
		setName("RealtimeGraphInformationSectorPanel");
		// Fixed starting size; resize later matches the panel to the grid.
		setSize(317, 184);
		add(getGraphInfoGrid(), getGraphInfoGrid().getName());
		add(getNameLabel(), getNameLabel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// Comparator and colours come from the screen schema, so they exist only after this method
	// runs.
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	getGraphInfoGrid().setBackground(getBackground("BASE1"));
	getGraphInfoGrid().setGridTextColor(getForeground("BASE1"));
	getNameLabel().setBackground(getBackground("BASE1"));
	getNameLabel().setForeground(getForeground("BASE1"));
}
/*******************************************************************************
  Function:
		isVaxStyle
*******************************************************************************/
public boolean isVaxStyle() {
	return vaxStyle;
}
/*******************************************************************************
  Function:
		main
  Parameter:
		java.lang.String[] args
*******************************************************************************/
public static void main(java.lang.String[] args) {
	// Standalone harness that shows the panel alone in a frame and ends the JVM when the window
	// closes.
	try {
		Frame frame = new Frame();
		RealtimeGraphInformationSectorPanel aRealtimeGraphInformationSectorPanel;
		aRealtimeGraphInformationSectorPanel =
		new RealtimeGraphInformationSectorPanel();
		frame.add("Center", aRealtimeGraphInformationSectorPanel);
		frame.setSize(aRealtimeGraphInformationSectorPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/*******************************************************************************
  Function:
		manageParameters
  Comment:
		reads MarketType and VaxStyle from the screen properties
*******************************************************************************/
private void manageParameters() {
	// Current values serve as defaults, so a missing property keeps the existing setting;
	// setMarketType then holds the result to 0 or 1.
	setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
}
public void resize() {
	// Panel takes the grid's size, and the label is widened to that width while keeping its own
	// height.
	setSize(getGraphInfoGrid().getSize().width, getGraphInfoGrid().getSize().height);
	getNameLabel().setSize(getSize().width,getNameLabel().getSize().height);
}
/*******************************************************************************
  Function:
		setMarketType
*******************************************************************************/
public void setMarketType(int pMarketType) {
	// Only 0 and 1 are kept; any other value, say 2, is stored as 0 and logged.
	switch (pMarketType) {
	case 0:
	case 1:
		marketType = pMarketType;
		break;
	default:
		marketType = 0;
		IFisSystem.println("Invalid Market Type [" + pMarketType + "]");
	}
}
/*******************************************************************************
  Function:
		setRepaint
  Parameter:
		boolean r
*******************************************************************************/
public void setRepaint(boolean r) {
		// Callers pair false before a batch of cell writes with true after it, so the grid redraws
		// once per batch.
		getGraphInfoGrid().setRepaint(r);
}
/*******************************************************************************
  Function:
		setSecSymbol
*******************************************************************************/
public void setSecSymbol(String pSecSymbol) {
	// Same symbol again returns at once, so cached sector graph and data survive a repeated call.
	if (Compare.symbolEquals(secSymbol, pSecSymbol))
		return;
	// Clearing happens before the symbol changes, and setShowMVol runs after the assignment
	// because it looks up the new symbol.
	clear();
	secSymbol = pSecSymbol;
	// Dropping the cache keeps the new sector from being drawn with the previous sector's graph or
	// data.
	setSectorData(null);
	setSectorGraph(null);
	setShowMVol();
}
private void setShowMVol(){
	// Symbols found in the sectors table show the MVol and MVal rows only when their group type is
	// 'M'; symbols not found there, such as securities, always show them.
	if(MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol())!=null){
		Sector tempIndex = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
		if(tempIndex.getGroupType()!='M'){
			getGraphInfoGrid().setGridCell(5,4,"");
			getGraphInfoGrid().setGridCell(6,4,"");
			getGraphInfoGrid().setGridCell(5,5,"");
			getGraphInfoGrid().setGridCell(6,5,"");
		}else{
			getGraphInfoGrid().setGridCell(5,4,"MVol");
			getGraphInfoGrid().setGridCell(6,4,"MVal");
			getGraphInfoGrid().setGridCell(5,5,":");
			getGraphInfoGrid().setGridCell(6,5,":");
		}
	}else{
		getGraphInfoGrid().setGridCell(5,4,"MVol");
		getGraphInfoGrid().setGridCell(6,4,"MVal");
		getGraphInfoGrid().setGridCell(5,5,":");
		getGraphInfoGrid().setGridCell(6,5,":");
	}
}
/*******************************************************************************
  Function:
		setSectorData
*******************************************************************************/
private void setSectorData(SectorData newSectorData) {
	sectorData = newSectorData;
}
/*******************************************************************************
  Function:
		setSectorGraph
*******************************************************************************/
private void setSectorGraph(SectorGraph newSectorGraph) {
	sectorGraph = newSectorGraph;
}
/**
 * Shows index values; when miPrev is null, today's and previous indicators
 * are looked up by the sector's reference number.
 */
private void setSetValue(SETGraph sg, MarketIndicator mi, MarketIndicator miPrev){
	// Locals stay 0 when the symbol is not in the sectors table, so the grid then shows zero-based
	// values.
	double oldindex	 = 0;
	double High		 = 0;
	double Low		 = 0;
	double Index	 = 0;
	double chg		 = 0;
	double pChg		 = 0;
	Sector sec = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());

	// A null miPrev comes from updateBsctByTime: here mi is the batch indicator, and both the
	// prior and today's indicators are fetched by the sector's reference number.
	if(miPrev==null){
		Sector tempIndex = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
		Hashtable prevHash = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();
		// An empty prior table means nothing can be compared, so nothing is drawn.
		if(prevHash.size()==0) return;
		// Ref number is cast to int so the autoboxed key is an Integer.
		miPrev = (MarketIndicator)prevHash.get((int)tempIndex.getSectorRefNumber());
		mi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)tempIndex.getSectorRefNumber());
		if(miPrev==null || mi==null) return;

	}
	if(MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol())!=null){
		Sector tempIndex = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
		getNameLabel().setText(tempIndex.getSectorName().toUpperCase());
		oldindex = miPrev.getIndexValue();
		High 	 = mi.getHighIndexValue();
		Low 	 = mi.getLowIndexValue();
		Index 	 = mi.getIndexValue();
		// Change is against the prior index; for example prior 1500 and index 1515 give chg 15 and
		// pChg 15 / 1500 * 100 = 1.0.
		chg 	 = mi.getIndexValue() - miPrev.getIndexValue();
		// A zero prior leaves pChg at 0 and avoids the division.
		if(miPrev.getIndexValue()!=0)
			pChg 	 = chg/miPrev.getIndexValue()*100;
	}
	//Values for grid
	setRepaint(false);
	try {
		// Open rows are drawn only when a graph is given; updateBsctByTime passes none, so those
		// cells keep their last value.
		if (sg != null) {
			// open1
			compare.compareU(sg.getOpen1(), oldindex);
			compare.setText(KnFormat.getDouble(sg.getOpen1(), sec.getDecInPrice(), true, false, ' '));
			compare.displayField(getGraphInfoGrid(),2,2);
			// open2
			if (sg.getCount() >= RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START) {
				compare.compareU(sg.getOpen2(), oldindex);
				compare.setText(KnFormat.getDouble(sg.getOpen2(), sec.getDecInPrice(), true, false, ' '));
				compare.displayField(getGraphInfoGrid(),3,2);
			}
		}
		// high
		compare.compareU(High,  oldindex);
		compare.setText(KnFormat.getDouble(High, sec.getDecInPrice(),true,false,' '));
		compare.displayField(getGraphInfoGrid(),4,2);

		// low
		compare.compareU(Low,  oldindex);
		compare.setText(KnFormat.getDouble(Low, sec.getDecInPrice(),true,false,' '));
		compare.displayField(getGraphInfoGrid(),5,2);

		// Prior is shown without comparison colouring.
		compare.notCompare();
		// Prior
		compare.setText(KnFormat.getDouble(oldindex,  sec.getDecInPrice(), true, false, ' '));
		compare.displayField(getGraphInfoGrid(),0,6);
		// Index
		compare.setForeground(getForeground("BASE1"));
		compare.setBackground(getBackground("BASE1"));
		compare.setText("Index");
		compare.displayField(getGraphInfoGrid(),1,4);
		compare.compareU(Index, oldindex);
		compare.setText(KnFormat.getDouble(Index, sec.getDecInPrice(), true, false, ' '));
		compare.displayField(getGraphInfoGrid(),1,6);
		//chg
		compare.compareU(Index, oldindex);
		compare.setText(KnFormat.getDouble(chg, sec.getDecInPrice(), true, true, ' '));
		compare.displayField(getGraphInfoGrid(),2,6);
		//% chg
		compare.compareU(Index, oldindex);
		// With a zero prior the %Chg cell is emptied, not shown as 0.00%.
		if(oldindex!=0){
			compare.setText(KnFormat.getDouble(pChg,2, true, true, ' ')+"%");
		}else{
			compare.setText(null);
		}
		compare.displayField(getGraphInfoGrid(),3,6);

		compare.notCompare();
		// Volume and value use the main-board totals of today's indicator.
		compare.setText(KnFormat.getDtoS2(mi.getSumTotalShares().getMainBoard(),10));
		compare.displayField(getGraphInfoGrid(), 5, 6);

		compare.notCompare();
		compare.setText(KnFormat.getDtoS2(mi.getSumTotalValue().getMainBoard(),10));
		compare.displayField(getGraphInfoGrid(), 6, 6);
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : setSetValue");
	}

	setRepaint(true);

}
/*******************************************************************************
  Function:
		setVaxStyle
  Parameter:
		boolean newVaxStyle
*******************************************************************************/
public void setVaxStyle(boolean newVaxStyle) {
	vaxStyle = newVaxStyle;
}
/*******************************************************************************
  Function:
		update
  Comment:
		shows index, sector or security values depending on the symbol
*******************************************************************************/
public void update(Observable msg) {
	MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
	try {
		// ".MAI" starts with "." and so is handled as a sector below, even if the sectors table
		// lists it.
		if (!getSecSymbol().equalsIgnoreCase(".MAI") &&
				(MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol())!=null)) {
			MarketIndicator mi = null;
			SETGraph sg = SETGraph.parse(msg);
			if (sg == null)
				return;
			// Only RGI graph messages update an index; other message types are ignored.
			if (!sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI"))
				return;
			// Today's indicator table supplies a per-sector hash keyed by sector reference number.
			mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
			if(mi==null)
				return;

			Sector tempIndex = MsgManager.getInstance().getSectorsTable().getIndexByName(getSecSymbol());
			Hashtable prevHash = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();
			// Without prior indicators there is no reference value, so the update stops.
			if(prevHash.size()==0) return;
			MarketIndicator miPrev = (MarketIndicator)prevHash.get((int)tempIndex.getSectorRefNumber());
			MarketIndicator todayMi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)tempIndex.getSectorRefNumber());
			if(miPrev ==null) return;
			// Passing a non-null miPrev skips the lookup inside setSetValue.
			setSetValue(sg, todayMi, miPrev);

		} else {
			// Handle Only Sector
			if (getSecSymbol().substring(0,1).equals(".")) {

				Sector st = SectorsTable.getSectorByName(getSecSymbol());
				SectorGraph sg = SectorGraph.parse(msg);
				SectorData sd = SectorData.parse(msg);

				// Continues only for an RGI graph or an RSI data message whose sector reference
				// number matches this sector.
				if (!(
						//case 1 : Sector graph only
						(sg != null) && sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI") && 
								st.getSectorRefNumber() == sg.getSectorRefNumber()
						//case 2: Sector data only
						|| (sd != null) && sd.getLastUpdatedMsgType().equalsIgnoreCase("RSI") &&
								st.getSectorRefNumber() == sd.getSectorRefNumber())
						)
					return;
				// Graph and data arrive in separate messages, so whichever was parsed is cached
				// and drawing waits until both are present.
				if (sg != null) {
					setSectorGraph(sg);
				}
				if (sd != null) {
						setSectorData(sd);
				}
				if ((getSectorGraph() == null) || (getSectorData() == null))
					return;
				sg = getSectorGraph();
				sd = getSectorData();

				//Values for grid
				setRepaint(false);
				try {

					getNameLabel().setText(st.getSectorName());
					// open1
					compare.compareU(sg.getOpen1(), sd.getOldIndexValue());
					compare.setText(KnFormat.getDouble(sg.getOpen1(), st.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),2,2);
					// open2
					if (sg.getCount() > RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START) {
						compare.compareU(sg.getOpen2(),sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sg.getOpen2(), st.getDecInPrice(), true, false, ' '));
						compare.displayField(getGraphInfoGrid(),3,2);
					}
					// high
					compare.compareU(sg.getMaxIndex(), sd.getOldIndexValue());
					compare.setText(KnFormat.getDouble(sg.getMaxIndex(), st.getDecInPrice(),true,false,' '));
					compare.displayField(getGraphInfoGrid(),4,2);

					// low
					compare.compareU(sg.getMinIndex(), sd.getOldIndexValue());
					compare.setText(KnFormat.getDouble(sg.getMinIndex(), st.getDecInPrice(),true,false,' '));
					compare.displayField(getGraphInfoGrid(),5,2);
					// MVol
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sg.getSumTotalVolume(),10));
					compare.displayField(getGraphInfoGrid(),5,6);

					// MVal
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sg.getSumTotalValue(),10));
					compare.displayField(getGraphInfoGrid(),6,6);

					// Prior
					compare.notCompare();
					compare.setText(KnFormat.getDouble(sd.getOldIndexValue(),  st.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),0,6);
					// Index
					compare.setForeground(getForeground("BASE1"));
					compare.setBackground(getBackground("BASE1"));
					compare.setText("Index");
					compare.displayField(getGraphInfoGrid(),1,4);
					// Index is formatted with 2 decimals, while Prior and Chg use the sector's
					// decimal count.
					compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
					compare.setText(KnFormat.getDouble(sd.getSetIndexValue(), 2, true, false, ' '));
					compare.displayField(getGraphInfoGrid(),1,6);
					//chg
					compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
					compare.setText(KnFormat.getDouble(sd.getSetIndexValue() - sd.getOldIndexValue(),  st.getDecInPrice(), true, true, ' '));
					compare.displayField(getGraphInfoGrid(),2,6);
					//% chg
					compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
					// Percent change is taken as supplied by the data rather than worked out here.
					compare.setText(KnFormat.getDouble(sd.getPercentChgIndex(), 2, true, true, ' ')+"%");
					compare.displayField(getGraphInfoGrid(),3,6);

				} catch (Exception e) {
					IFisSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : update");
				}
				setRepaint(true);

			} else {
				// Handle Only Securities
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				SecurityGraph sg = SecurityGraph.parse(msg);
				SecurityData sd = SecurityData.parse(msg);

				// Unknown symbol: nothing is drawn for it.
				if (sec == null)
					return;
				setRepaint(false);
				// Let Value Comparator set security
				compare.setSec(sec);
				// Name
				getNameLabel().setText(sec.getSecName());
				// A close price of 0 means no prior close; those fields then go through getPrice
				// with the flag false.
				hasClosed = (sec.getClosePrice() > 0);
				if (sd != null)
					hasTraded = (sd.getLastSale() > 0);
				else
					hasTraded = false;

				// Ceil and Floor rows are redrawn on every message for this symbol, before the
				// message-type checks below.
				compare.setForeground(getForeground("BASE1"));
				compare.setBackground(getBackground("BASE1"));
				compare.setText("Ceil");
				compare.displayField(getGraphInfoGrid(),0,0);
				compare.setText(":");
				compare.displayField(getGraphInfoGrid(),0,1);
				compare.compareU(sec.getCeiling(), sec.getClosePrice() );
				compare.setText(KnFormat.getPriceDR( sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getGraphInfoGrid(),0,2);

				compare.setForeground(getForeground("BASE1"));
				compare.setBackground(getBackground("BASE1"));
				compare.setText("Floor");
				compare.displayField(getGraphInfoGrid(),1,0);
				compare.setText(":");
				compare.displayField(getGraphInfoGrid(),1,1);

				// With no close price the floor is compared against 1 instead of 0.
				if (sec.getClosePrice() == 0) {
					compare.compareU(sec.getFloor(), 1);
				} else {
					compare.compareU(sec.getFloor(), sec.getClosePrice());
				}

				compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getGraphInfoGrid(),1,2);

				compare.notCompare();
				if (!hasClosed)
					compare.setText(KnFormat.getPrice(sec.getClosePrice(), ' ', hasClosed, sec.getDecInPrice()));
				else
					compare.setText(KnFormat.getDouble(sec.getClosePrice(), sec.getDecInPrice(), true, false, ' '));
				compare.displayField(getGraphInfoGrid(),0,6);


				// An RGI graph for this security ends the update here, leaving the rows below
				// untouched; a graph of another type or security ends it too.
				if (sg != null) {
					// Check Condition for only RGI of this security
					if (!sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI")) {
						setRepaint(true);
						return;
					} else if (sec.getSecNumber() != sg.getSecurNumber()) {
						setRepaint(true);
						return;
					}
				} else if  (sd != null) {
					// Only R14 messages of subtype 2 or 3 for this security redraw the trading
					// rows.
					if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") ||
						  (sd.getLastUpdatedMsgSubType() != 2 && sd.getLastUpdatedMsgSubType() != 3)) {
						setRepaint(true);
						return;
					} else if (sec.getSecNumber() != sd.getSecNumber()) {
						setRepaint(true);
						return;
					}

					// hasOpened is recomputed for each open so each cell's formatting follows its
					// own value.
					hasOpened = sd.getOpen1st() > 0;
					// open1
					compare.compareU(sd.getOpen1st(), sec.getClosePrice());
					if (!hasOpened)
						compare.setText(KnFormat.getPrice( sd.getOpen1st(), ' ', hasOpened, sec.getDecInPrice()));
					else
						compare.setText( KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),2,2);
					// open2
					hasOpened = sd.getOpen2nd() > 0;
					compare.compareU(sd.getOpen2nd(), sec.getClosePrice());
					if (!hasOpened)
						compare.setText(KnFormat.getPrice( sd.getOpen2nd(), ' ', hasOpened, sec.getDecInPrice()));
					else
						compare.setText(KnFormat.getDouble( sd.getOpen2nd(), sec.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),3,2);
					// High
					compare.compareU(sd.getHigh(), sec.getClosePrice());
					if (!hasTraded)
						compare.setText(KnFormat.getPrice( sd.getHigh(), ' ', hasTraded, sec.getDecInPrice()));
					else
						compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),4,2);
					// low
					compare.compareU(sd.getLow(), sec.getClosePrice());
					if (!hasTraded)
						compare.setText(KnFormat.getPrice(sd.getLow(), ' ', hasTraded, sec.getDecInPrice()));
					else
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),5,2);

					// Avg row appears only when main-board traded value is nonzero, so no average
					// is shown before trading.
					if (sd.getTotalValue().getMainBoard() != 0 ) {
						// avg
						compare.setForeground(getForeground("BASE1"));
						compare.setBackground(getBackground("BASE1"));
						compare.setText("Avg");
						compare.displayField(getGraphInfoGrid(),6,0);
						compare.setText(":");
						compare.displayField(getGraphInfoGrid(),6,1);

						double avg = 0;
						avg = sd.getSETAvgPrice();
						compare.compareU(avg, sec.getClosePrice());
						compare.setText(KnFormat.getDouble(avg, hasTraded, KnFormat.getAvgDecInPriceShrink(avg, sec.getSecNumber())));
						compare.displayField(getGraphInfoGrid(),6,2);
					}
					// Last
					compare.setForeground(getForeground("BASE1"));
					compare.setBackground(getBackground("BASE1"));
					compare.setText("LastSale");
					compare.displayField(getGraphInfoGrid(),1,4);
					compare.compareU(sd.getLastSale(), sec.getClosePrice());
					if (!hasTraded)
						compare.setText( KnFormat.getPrice(sd.getLastSale(), hasTraded, sec.getDecInPrice()));
					else
						compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), true, false, ' '));
					compare.displayField(getGraphInfoGrid(),1,6);
					// Chg
					double chg = 0;
					compare.compareU(sd.getLastSale(), sec.getClosePrice());
					// For example last 10.50 against close 10.00 gives chg 0.50 and 0.50 * 100 /
					// 10.00 = 5.00%.
					chg = sd.getLastSale() - sec.getClosePrice();
					if (hasTraded && hasClosed)
						compare.setText(KnFormat.getDouble(chg, sec.getDecInPrice(), true, true, ' '));
					else
						compare.setText(KnFormat.getIndex(chg, hasTraded && hasClosed));
					compare.displayField(getGraphInfoGrid(),2,6);
					// Chg%
					compare.compareU(sd.getLastSale(), sec.getClosePrice());
					// A zero change leaves the %Chg cell empty when both a trade and a close
					// exist.
					if (hasTraded && hasClosed)
						if(chg==0)
							compare.setText("");
						else
							compare.setText(KnFormat.getDouble(chg * 100/sec.getClosePrice(), 2, true, true, ' ')+"%");
					else
						compare.setText(KnFormat.getIndex(chg * 100/sec.getClosePrice(), hasTraded && hasClosed));
					compare.displayField(getGraphInfoGrid(),3,6);
					//Acum Trades
					compare.setForeground(getForeground("BASE1"));
					compare.setBackground(getBackground("BASE1"));
					// Mdeal fills the row-4 label cell that the grid leaves empty for
					// non-securities.
					compare.setText("Mdeal");
					compare.displayField(getGraphInfoGrid(),4,4);
					compare.setText(":");
					compare.displayField(getGraphInfoGrid(),4,5);
					compare.notCompare();
					compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(),0,true,false,' '));
					compare.displayField(getGraphInfoGrid(),4,6);
					//MVol
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),10));
					compare.displayField(getGraphInfoGrid(), 5, 6);
					//MVal
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(),10));
					compare.displayField(getGraphInfoGrid(), 6, 6);
				}
				// Early returns above switch repaint back on themselves; this restores it on the
				// normal path.
				setRepaint(true);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in update : RealtimeGraphInformationSectorPanel");
		IFisSystem.println(e);
	}

	// Runs after the catch too, so a failure part way through still re-enables repaint.
	setRepaint(true);
}
/**
 * Refreshes index values from a batch of indicators without a graph.
 */
public void updateBsctByTime(Object updatedBsctObj[]) {
	try {
		if(updatedBsctObj==null) return;
		if(getSecSymbol()==null) return;
		// Non-".MAI" symbols must be in the index-name hash, so sector and security symbols stop
		// here.
		if(!getSecSymbol().equalsIgnoreCase(".MAI")){
			if(!MsgManager.getInstance().getSectorsTable().getIndexsByNameHash().containsKey(getSecSymbol())){
				return;
			}
		}
		for(int objIndex =0; objIndex <updatedBsctObj.length ; objIndex++){
			MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);
			MarketIndicator miPrev = null;

			if(mi ==null) continue;
			// Only indicators with market code 1 are used.
			if(mi.getIndexMarketCode()!=1){
				continue;
			}
			// Null miPrev makes setSetValue look up today's and prior indicators by this symbol's
			// reference number.
			setSetValue(null, mi, miPrev);
		}
	}catch(Exception e){
		IFisSystem.println("Catch Exception in updateBsctByTime : RealtimeGraphInformationSectorPanel");
		IFisSystem.println(e);
	}
}
/**
 * Redraws only ceiling and floor for the matching security from a batch of security records.
 */
public void updateBsctSometimes(Object bsctObject[]){
	if (bsctObject == null)
		return;
	if(StringUtils.blank(getSecSymbol())) return;
	try{
		for(int i = 0; i < bsctObject.length; i++){
			Securities sec = Securities.parse(bsctObject[i]);
			// Odd-lot records are skipped so they do not replace the board-lot ceiling and floor.
			if(sec == null || sec.isOddLot()) continue;
			// Symbols are compared trimmed and ignoring case.
			if(sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())){
				compare.compareU(sec.getCeiling(), sec.getClosePrice() );
				compare.setText(KnFormat.getPrice( sec.getCeiling(), ' ', sec.getDecInPrice()));
				compare.displayField(getGraphInfoGrid(),0,2);
				// As in update, a zero close price makes the floor compare against 1.
				if (sec.getClosePrice() == 0) {
					compare.compareU(sec.getFloor(), 1);
				} else {
					compare.compareU(sec.getFloor(), sec.getClosePrice());
				}
				compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true, false, ' '));
				compare.displayField(getGraphInfoGrid(),1,2);
			}
		}
	}catch(Exception e){
		IFisSystem.println("RealtimeGraphInformationSectorPanel Exception : updateBsctSometimes");
	}
}
}
