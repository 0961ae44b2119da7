/*
 * Shows a one-row strip with the high, low and change of either the ".SET50" or the ".SET100"
 * index, chosen by showSET50. Labels sit in columns 0, 2 and 4 and values in columns 1, 3 and 5.
 * Each value is compared with the previous day's index value, so any update reloads all three from
 * today's and the previous market indicators, whatever the message holds.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ShowSETIndexHiLowPanel extends BasePanel 
{
	private boolean showSET50;
	private com.torrenix.awt.ScsGrid ivjHiLowChangeGrid = null;
	private DPCompare compare;
	
public ShowSETIndexHiLowPanel() 
{
	super();
	initialize();
}

public ShowSETIndexHiLowPanel(LayoutManager layout) 
{
	super(layout);
	initialize();
}

protected boolean checkCancelMessage(int idx, MessageBase msgBase) 
{
	return false;
}

protected boolean checkRequestMessage(int idx, MessageBase msgBase) 
{
	return false;
}

/**
 * Blanks only the value columns; the HIGH, LOW and CHANGE labels stay.
 */
public void clear() 
{
	getHiLowChangeGrid().setGridCell(0, 1, "");
	getHiLowChangeGrid().setGridCell(0, 3, "");
	getHiLowChangeGrid().setGridCell(0, 5, "");
}

/**
 * The field is assigned before the label cells are set, so the inner getHiLowChangeGrid calls
 * return this same grid. The grid has no header and a single row.
 */
private ScsGrid getHiLowChangeGrid()
{
	if (ivjHiLowChangeGrid == null)
	{
		try 
		{
			ivjHiLowChangeGrid = new com.torrenix.awt.ScsGrid();
			ivjHiLowChangeGrid.setName("HiLowChangeGrid");
			
			String[] hiLowColumnSettings = 
			{"High|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			 "HighValue|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
			 "Low|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			 "LowValue|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
			 "Change|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			 "ChangeValue|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH"
			};
			ivjHiLowChangeGrid.setColumnSettings(hiLowColumnSettings);
			ivjHiLowChangeGrid.setLocation(0, 0);
			ivjHiLowChangeGrid.setEnabled(false);
			ivjHiLowChangeGrid.setShowHeader(false);
			ivjHiLowChangeGrid.setNumberOfRows(1);
			
			getHiLowChangeGrid().setGridCell(0, 0, "HIGH");
			getHiLowChangeGrid().setGridCell(0, 2, "LOW");
			getHiLowChangeGrid().setGridCell(0, 4, "CHANGE");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjHiLowChangeGrid;
}	
 
private void handleException(Throwable exception) 
{
}
 
/**
 * Both constructors call this, so the grid is added at a fixed 403x29 size whichever constructor
 * is used.
 */
private void initialize() 
{
	try {
		setName("ShowSETIndexHiLowPanel");
		setSize(403, 29);
		add(getHiLowChangeGrid(), getHiLowChangeGrid().getName());
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}

protected void initScreenVariable() 
{
	// compare must exist before setValueGrid runs; each value cell uses it.
	compare = new DPCompare(getSchema());

	getHiLowChangeGrid().setGridTextColor(getForeground("BASE1"));
	getHiLowChangeGrid().setBackground(getBackground("BASE1"));
}

public boolean isShowSET50() {
	return showSET50;
}

public static void main(java.lang.String[] args) 
{
	try 
	{
		Frame frame = new Frame();
		ShowSETIndexHiLowPanel aShowSETIndexHiLowPanel;
		aShowSETIndexHiLowPanel = new com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel();
		frame.add("Center", aShowSETIndexHiLowPanel);
		frame.setSize(aShowSETIndexHiLowPanel.getSize());
		
		frame.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				System.exit(0);
			};
		});
		
		// The frame is first shown so its insets are known, then enlarged by them so the content
		// area matches the panel's size.
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

public void resize() 
{
}

public void setRepaint(boolean r) 
{
}

/**
 * Sets the showSET50.
 * @param showSET50 The showSET50 to set
 */
public void setShowSET50(boolean showSET50) {
	this.showSET50 = showSET50;
}

/**
 * Each value cell is compared against the previous day's index value before it is drawn. The
 * change cell shows today's value minus the previous value to 2 decimals, e.g. 950.25 - 945.00 =
 * 5.25. Any exception is printed and leaves the cells as they were.
 */
public void setValueGrid() 
{
try
{
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator(); 
	MarketIndicator miPrev = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();
	if (mi == null)
		return;

  if (isShowSET50()){
	Sector sect = SectorsTable.getIndexByName(".SET50");
	// The sector reference number, cast to int, is the key into both the today and previous
	// indicator hashes.
	MarketIndicator todaySet50Mi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
	MarketIndicator prevSet50Mi = (MarketIndicator) miPrev.getPrevMarketIndicatorHash().get((int) sect.getSectorRefNumber());

	compare.compareZ(todaySet50Mi.getHighIndexValue(), prevSet50Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet50Mi.getHighIndexValue()));
	compare.displayField(getHiLowChangeGrid(), 0, 1);

	compare.compareZ(todaySet50Mi.getLowIndexValue(), prevSet50Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet50Mi.getLowIndexValue()));
	compare.displayField(getHiLowChangeGrid(), 0, 3);

	compare.compareZ(todaySet50Mi.getIndexValue(), prevSet50Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet50Mi.getIndexValue() - prevSet50Mi.getIndexValue(), 2, true, true, 'S'));
	compare.displayField(getHiLowChangeGrid(), 0, 5);
  }else{
	Sector sect = SectorsTable.getIndexByName(".SET100");
	MarketIndicator todaySet100Mi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
        MarketIndicator prevSet100Mi = (MarketIndicator) miPrev.getPrevMarketIndicatorHash().get((int) sect.getSectorRefNumber());


        compare.compareZ(todaySet100Mi.getHighIndexValue(), prevSet100Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet100Mi.getHighIndexValue()));
	compare.displayField(getHiLowChangeGrid(), 0, 1);

	compare.compareZ(todaySet100Mi.getLowIndexValue(), prevSet100Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet100Mi.getLowIndexValue()));
	compare.displayField(getHiLowChangeGrid(), 0, 3);

	compare.compareZ(todaySet100Mi.getIndexValue(), prevSet100Mi.getIndexValue(), null);
	compare.setText(KnFormat.getDouble(todaySet100Mi.getIndexValue() - prevSet100Mi.getIndexValue(), 2, true, true, 'S'));
	compare.displayField(getHiLowChangeGrid(), 0, 5);
  }
}
catch(Exception e){IFisSystem.println(e);}
}

public void update(Observable msg) 
{
 // The message is ignored; every notification reloads all three values from the indicator tables.
 setValueGrid();
}

public void updateBsctByTime(Object[] obj) 
{
}

public void updateBsctSometimes(Object[] obj) 
{
}
}
