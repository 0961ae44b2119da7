/*
 * Draws one technical-analysis indicator chart, chosen by viewType (1 MACD, 2 RSI, 3 Stochastics),
 * for a window of HistoryData items, with a value axis, monthly grid lines and a crosshair on a
 * selected item. The setters for data, window start and count, selected position and view type
 * store the value and call repaint. update paints into an off-screen image that matches the panel
 * size and then copies that image to the screen. paint records the plot area in graphBound, gets
 * the value range from computeValueBound, and joins consecutive visible items with line segments.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.DPGraphColor;
import com.fs.fisweb.market.data.HistoryData;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Observable;

public class HistoryGraphTechnicalAnalysisSectionPanel extends BasePanel {
	private Rectangle graphBound = null;
	private Image screenBuffer = null;
	private HistoryData[] historyData = null;
	/**
	 * Number of items that share the plot width; computeX gives each item a slot of
	 * width/visibleCount.
	 */
	private int visibleCount = 60;
	private int visibleStart = 0;
	private double minValue = 0;
	private double maxValue = -999999.99;
	private int valueStep = 5;
	/**
	 * Index into historyData of the item to mark with a crosshair; -1 means no marker.
	 */
	private int posDay = -1;
	private int viewType = 1;
	private final static DPGraphColor gColor = new DPGraphColor();

public HistoryGraphTechnicalAnalysisSectionPanel() {
	super();
	initialize();
}

protected boolean checkCancelMessage(int message_id, com.fs.fisweb.base.MessageBase message) {
    return false;
}

protected boolean checkRequestMessage(int message_id, com.fs.fisweb.base.MessageBase message) {
    return false;
}

public void clear() {
}

/**
 * Computes the value range of the visible items for the current view type.
 */
private void computeValueBound( int start, int size) {
	if( getViewType() == 1) {
		setMinValue(9999999.00);
		setMaxValue(-9999999.00);

		// A negative start is allowed; those indices are skipped by the i >= 0 check, and the loop
		// stops at the array end.
		for( int i=start; i<start+size && i<getHistoryData().length; i++) {
			if( i >= 0) {
				HistoryData hd = getHistoryData()[i];
				if( getMinValue() > hd.macd && hd.macd > -999.00) {
					setMinValue(hd.macd);
				}
				if( getMaxValue() < hd.macd && hd.macd > -999.00) {
					setMaxValue(hd.macd);
				}
			}
		}//for

		if( getMinValue() == 9999999.00 && getMaxValue() == -9999999.00) {
			setMinValue(0.00);
			setMaxValue(0.00);
		}
	} else {
		setMaxValue(100);
		setMinValue(0);
	}
}

/**
 * @param item_pos int
 * @param item_count int
 * @param canvas_width int
 * @return int
 */
private int computeX(int item_pos, int item_count, int canvas_width) {
	// Example: visibleStart 10, item_pos 12, item_count 60, canvas_width 300 gives (2/60*300)=10
	// plus (int)(300/120.0)=2, so x=12, near the middle of that item's 5-pixel slot.
	return (int) ((double)(item_pos-getVisibleStart()) / item_count * canvas_width) + (int) (canvas_width / (item_count * 2.0));
}

/**
 * @return Rectangle
 */
public Rectangle getGraphBound() {
	// Created lazily as an empty placeholder; paint overwrites its fields on every pass.
	if( graphBound == null) {
		graphBound = new Rectangle(-1,-1,0,0);
	}
	return graphBound;
}

/**
 * @return HistoryData[]
 */
private HistoryData[] getHistoryData() {
	return historyData;
}

/**
 * @return double
 */
public double getMaxValue() {
	return maxValue;
}

/**
 * @return double
 */
public double getMinValue() {
	return minValue;
}

/**
 * @return int
 */
public int getPosDay() {
	return posDay;
}

/**
 * @return java.awt.Image
 */
private Image getScreenBuffer() {
	// The buffer is rebuilt whenever the panel size no longer matches it, so a resize never draws
	// into a stale image.
	if( screenBuffer == null || getSize().width != screenBuffer.getWidth(null) || getSize().height != screenBuffer.getHeight(null) )
		screenBuffer = createImage(getSize().width, getSize().height);
	return screenBuffer;
}

/**
 * @return int
 */
public int getValueStep() {
	return valueStep;
}

/**
 * @return int
 */
public int getViewType() {
	return viewType;
}

/**
 * @return int
 */
public int getVisibleCount() {
	return visibleCount;
}

/**
 * @return int
 */
public int getVisibleStart() {
	return visibleStart;
}

/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * Initialize the class.
 */
private void initialize() {
	try {
		// Any Throwable thrown during setup goes to handleException, which does nothing.
		setName("HistoryGraphTechnicalAnalysisSectionPanel");
		setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		setSize(320, 200);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

protected void initScreenVariable() {
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a frame; closing the window ends the process.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		HistoryGraphTechnicalAnalysisSectionPanel aHistoryGraphTechnicalAnalysisSectionPanel;
		aHistoryGraphTechnicalAnalysisSectionPanel = new HistoryGraphTechnicalAnalysisSectionPanel();
		frame.add("Center", aHistoryGraphTechnicalAnalysisSectionPanel);
		frame.setSize(aHistoryGraphTechnicalAnalysisSectionPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * @param g java.awt.Graphics
 */
@Override
public void paint(Graphics g) {
				
	FontMetrics fm = g.getFontMetrics();
	java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
	// Background and border colors come from the applet's "BASE1" color field, so every paint
	// depends on getScreen() being available.
	Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
	Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
	
	// Ascent plus leading, used to center axis labels on their tick marks.
	int text_height = fm.getHeight() - fm.getDescent();
	
	nf.setMinimumFractionDigits(2);
	nf.setMaximumFractionDigits(2);

	// The left margin leaves room for value labels as wide as "XXX.XX". The right margin reserves
	// the width of "XX,XXXM", and the indicator name is drawn in that space.
	int g_x = 20 + fm.stringWidth("XXX.XX");
	int g_y = 10;
	int g_width = getSize().width - g_x - 20 - fm.stringWidth("XX,XXXM");
	int g_height = getSize().height - g_y - 8;
	
	getGraphBound().x = g_x;
	getGraphBound().y = g_y;
	getGraphBound().width = g_width;
	getGraphBound().height = g_height;
	
	int p_x = g_x;
	int p_y = g_y;
	int p_width = g_width;
	int p_height = g_height;

	// Default crosshair height is the bottom plot row; it is replaced by the selected item's
	// plotted y when that item is drawn.
	int pos_y = p_y + p_height - 1;
	int x = -1;
	int y1 = -1;
	int y2 = -1;
	// -1 marks "no previous point" for the segment drawing below.
	int ox = -1;	
	int oy1 = -1;
	int oy2 = -1;
	
	g.setColor(cBackground);
	g.fillRect(0, 0, getSize().width, getSize().height);
	
	//Draw graph border
	g.setColor(cBorder);
	g.drawLine(g_x-1, g_y-1, g_x-1, (g_y+g_height));
	g.drawLine(g_x-1, (g_y+g_height) , g_x+g_width, (g_y+g_height) );
	g.drawLine(g_x+g_width, (g_y+g_height) , g_x+g_width, g_y-1 );
	
	// The background and border are drawn even when there is no data, so an empty panel still
	// shows the frame.
	if( getHistoryData() == null || getHistoryData().length == 0) return;

	//draw price boundary
	computeValueBound(getVisibleStart(), getVisibleCount());
	//-----DO NOT draw grid if max and min value is zero.
	if(getMinValue() != getMaxValue() || getMinValue() != 0) {
		for( int i=0; i<=getValueStep(); i++) {
		
			// Example: min 0, max 100, valueStep 5, i=2 gives price 40. s_y then lies 3/5 of
			// p_height below p_y, using integer division.
			double price = getMinValue()+((getMaxValue()-getMinValue()) * i / getValueStep());

			int s_y = p_y + (p_height * (getValueStep()-i) / getValueStep());
			String txt = nf.format(price);
			g.setColor(cBorder);
			g.drawLine(p_x-3, s_y, p_x, s_y);
			g.setColor(DPGraphColor.getCPriceText());
			g.drawString(txt, p_x-fm.stringWidth(txt)-5, s_y+(text_height/2));
		}
	}
	
	String label = "undefined";
	switch(getViewType()) {
		case 1 :	label = "MACD";
					g.setColor(gColor.getTAColor(0));
					break;
		case 2 :	label = "RSI";
					g.setColor(gColor.getTAColor(1));
					break;
		case 3 :	label = "Stochastics";
					g.setColor(gColor.getTAColor(2));
					break;
	}
	
	g.drawString(label, p_x+p_width+3, p_y+text_height-10);
	
	int pos;
	int oldMonth = 0;
	for( pos=getVisibleStart(); pos < getVisibleStart() + getVisibleCount() && getHistoryData().length > pos; pos++) {

		if( pos >= 0) {
						
			x = p_x + computeX(pos, getVisibleCount(), p_width);
		
			switch( getViewType()) {
			case 1 :
				
				///////-999 signifies special number for not available data
				if( getHistoryData()[pos].macd > -999.00) {
					// Maps the value linearly so that minValue lands on the bottom row. Example:
					// p_y 10, p_height 100, range 0..100, value 30 gives 109-30=79.
					y1 = (p_y + p_height - 1 ) - (int) (((getHistoryData()[pos].macd - getMinValue()) / (getMaxValue()-getMinValue())) * p_height);
					if( pos == getPosDay()) pos_y = y1;
				} else {
					y1 = -1;
				}
				
				///////-999 signifies special number for not available data
				if( getHistoryData()[pos].sline > -999.00) {
					y2 = (p_y + p_height - 1) - (int) (((getHistoryData()[pos].sline - getMinValue()) / (getMaxValue()-getMinValue())) * p_height);
				} else {
					y2 = -1;
				}
				
				break;
			case 2 :
				// RSI and Stochastics treat negative values as missing, unlike MACD's -999 cutoff.
				if( getHistoryData()[pos].rsi >= 0) {
					y1 = (p_y + p_height - 1 ) - (int) (((getHistoryData()[pos].rsi - getMinValue()) / (getMaxValue()-getMinValue())) * p_height);
					if( pos == getPosDay()) pos_y = y1;
				} else {
					y1 = -1;
				}
				
				// RSI has no second line, so y2 is set to -1.
				y2 = -1;
				
				break;
			case 3 :
				if( getHistoryData()[pos].ssd >= 0) {
					y1 = (p_y + p_height - 1 ) - (int) (((getHistoryData()[pos].ssd - getMinValue()) / (getMaxValue()-getMinValue())) * p_height);
				} else {
					y1 = -1;
				}
				
				if( getHistoryData()[pos].sd >= 0) {
					y2 = (p_y + p_height - 1 ) - (int) (((getHistoryData()[pos].sd - getMinValue()) / (getMaxValue()-getMinValue())) * p_height);
					if( pos == getPosDay()) pos_y = y2;
				} else {
					y2 = -1;
				}
				break;
			}
		
			// draw a vertical grid line where the month changes
			if(getHistoryData()[pos].date.length() > 5) {
				try {
					int currMonth = Integer.parseInt(getHistoryData()[pos].date.substring(2, 4));
					if(oldMonth != currMonth && (currMonth >= 1 && currMonth <= 12 )) {
						g.setColor(DPGraphColor.getCGrid());
						g.drawLine(x, g_y-1, x, g_y + g_height -1);
						oldMonth = currMonth;
					}
				} catch (Exception dont) {
				}
			}
			
			g.setColor(gColor.getTAColor(getViewType()-1));
			if( y1 <= p_y + p_height -1) {
				// On the first drawn point, ox and oy1 are still -1, so the segment starts and
				// ends at the current point.
				if( ox == -1) ox = x;
				if( oy1 == -1) oy1 = y1;
				g.drawLine(ox, oy1, x, y1);
			}
			
			g.setColor(gColor.getTASubColor(getViewType()-1));
			if( y2 <= p_y + p_height -1) {
				if( ox == -1) ox = x;
				if( oy2 == -1) oy2 = y2;
				g.drawLine(ox, oy2, x, y2);
			}
			
			// The current point, including any -1 markers, becomes the start of the next item's
			// segments.
			ox = x;
			oy1 = y1;
			oy2 = y2;		
		}
		
	}

	// The crosshair is drawn only when posDay falls inside the visible window. It has a vertical
	// line at the item and a horizontal line from the left axis to its value.
	if( getPosDay() >= 0 && getPosDay() >= getVisibleStart() && getPosDay() < getVisibleStart() + getVisibleCount()) {
		int px = p_x + computeX(getPosDay(), getVisibleCount(), p_width);
		
		g.setColor(DPGraphColor.getCGrid());
		g.drawLine(px, p_y, px, p_y + p_height - 1);
		g.drawLine(p_x, pos_y, px, pos_y);
	}
	
}

public void resize() {
}

/**
 * @param newHistoryData HistoryData[]
 */
public void setHistoryData(HistoryData[] newHistoryData) {
	historyData = newHistoryData;
	repaint();
}

/**
 * @param newMaxValue double
 */
public void setMaxValue(double newMaxValue) {
	maxValue = newMaxValue;
}

/**
 * @param newMinValue double
 */
public void setMinValue(double newMinValue) {
	minValue = newMinValue;
}

/**
 * @param newPosDay int
 */
public void setPosDay(int newPosDay) {
	posDay = newPosDay;
	repaint();
}

public void setRepaint(boolean r) {
}

/**
 * @param newValueStep int
 */
public void setValueStep(int newValueStep) {
	valueStep = newValueStep;
}

/**
 * @param newViewType int
 */
public void setViewType(int newViewType) {
	// Any value other than 1, 2 or 3 falls back to the MACD view.
	switch( newViewType) {
	case 1 :
	case 2 :
	case 3 :
		viewType = newViewType;
		break;
	default :
		viewType = 1;
		break;
	}
	
	repaint();
}

/**
 * @param newVisibleCount int
 */
public void setVisibleCount(int newVisibleCount) {
	visibleCount = newVisibleCount;
	repaint();
}

/**
 * @param newVisibleStart int
 */
public void setVisibleStart(int newVisibleStart) {
	visibleStart = newVisibleStart;
	repaint();
}

/**
 * @param g java.awt.Graphics
 */
public void update(Graphics g) {
	// Painting into the buffer first means the screen receives only a finished frame. The buffer's
	// Graphics is disposed even if paint throws.
	Graphics bufferGraphics = getScreenBuffer().getGraphics();
	try {
		paint(bufferGraphics);
	} finally {
		bufferGraphics.dispose();
	}
	
	g.drawImage(getScreenBuffer(), 0, 0, null);
}

public void update(Observable msg) {
}

@Override
public void updateBsctByTime(Object[] updatedBsctObj) {
}

@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
	
} 
}
