/*
 * Shows a one-row, four-cell summary of one security: its average price, its change from the
 * close, its high and its low. setSecSymbol normalizes the symbol and clears the grid. When the
 * sendMsg parameter is false, it then hands an A02 request built by generateA02 to changeMessage
 * slot 0. update accepts only R02 subtype 3 data for the current security and writes each cell
 * through the shared DPCompare, which styles each value against the previous close.
 * initScreenVariable creates that DPCompare, so it must run before update.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

public class SummaryPanel extends com.fs.fisweb.base.BasePanel {
	private ScsGrid ivjSummaryGrid = null;
	private boolean vaxStyle;

	protected String secSymbol;

	private DPCompare compare;
	/**
	 * Both flags are recomputed on each accepted R02 update. hasClosed is true when the close
	 * price is positive, and hasTraded is true when the last sale is positive. They are passed to
	 * KnFormat to decide how values are shown.
	 */
	private boolean hasClosed = true, hasTraded = true;
	/**
	 * Set from the screen properties by manageParameters, with false as the default. While it is
	 * true, setSecSymbol sends no A02 request.
	 */
	private boolean sendMsg;

public SummaryPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SummaryPanel(LayoutManager layout) {
	// Unlike the no-argument constructor, this one does not call initialize, so the grid is not
	// added to the panel here.
	super(layout);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
public void clear() {
	// Painting is suspended while every cell is reset to the grid's own colours and emptied. An
	// exception in the loop is only logged, and painting is still turned back on afterwards.
	setRepaint(false);
	try {
		for(int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
			for(int x = 0; x < getSummaryGrid().getNumberOfColumns(); x++) {
				getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
				getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
				getSummaryGrid().setGridCell(y, x, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in SummaryPanel : clear");
	}
	setRepaint(true);
}
private A02 generateA02(String secSymbol) {
	// Returns null when the symbol is not in SecuritiesTable, so setSecSymbol then passes null to
	// changeMessage.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if(sec != null) {
		long secNumber = sec.getSecNumber();
		A02 a02 = new A02(getScreen());

		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	return null;
}
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SummaryGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getSummaryGrid() {
	// Built once, on first use. The four column settings give the four cells that update fills in
	// the single row 0.
	if (ivjSummaryGrid == null) {
		try {
			ivjSummaryGrid = new ScsGrid();
			ivjSummaryGrid.setName("SummaryGrid");
			String[] columnSettings = {
					"|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",

					"|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",

					"|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",

					"|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH"
				};
			ivjSummaryGrid.setColumnSettings(columnSettings);
			ivjSummaryGrid.setBounds(3, 1, 308, 82);
			ivjSummaryGrid.setEnabled(false);
			ivjSummaryGrid.setShowHeader(false);
			ivjSummaryGrid.setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSummaryGrid;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("SummaryPanel");
		setSize(320, 23);
		add(getSummaryGrid(), getSummaryGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// compare stays null until this runs, and update dereferences it, so this must happen before
	// any update.
	compare = new DPCompare(getSchema());

	getSummaryGrid().setGridTextColor(getForeground("BASE1"));
	getSummaryGrid().setBackground(getBackground("BASE1"));

	manageParameters();
}
public boolean isSendMsg() {
	return sendMsg;
}
/**
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SummaryPanel aSummaryPanel;
		aSummaryPanel = new SummaryPanel();
		frame.add("Center", aSummaryPanel);
		frame.setSize(aSummaryPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are only known once the frame is shown, so the frame is grown by them afterwards
		// to give the panel its full size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	setSendMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "sendMsg", false));
}
public void resize() {
	// Sizes the panel to the grid's current size.
	setSize(getSummaryGrid().getSize().width, getSummaryGrid().getSize().height);
}
public void setRepaint(boolean r) {
	getSummaryGrid().setRepaint(r);
}
public void setSecSymbol(String newSecSymbol) {
	// The symbol is normalized first, so the equality test and the stored symbol use the same
	// form. An unchanged symbol returns before clear, so repeated calls don't wipe the display.
	newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
	if(Compare.symbolEquals(secSymbol, newSecSymbol))
		return;

	clear();
	secSymbol = newSecSymbol;
	if(!isSendMsg())
		changeMessage(0, generateA02(secSymbol));
}
public void setSendMsg(boolean newSendMsg) {
	sendMsg = newSendMsg;
}
public void update(Observable msg) {
	double change = 0, avgPrice = 0;
	// Data for an unknown symbol, a non-R02 message, another R02 subtype or another security
	// number is dropped before anything is drawn.
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	
	if(sec == null)
		return;

	compare.setSec(sec);
	SecurityData sd = SecurityData.parse(msg);
	if(sd == null)
		return;

	if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
		if(sd.getLastUpdatedMsgSubType() == 3) {
			if(sd.getSecNumber() != sec.getSecNumber()) 
				return;
		} else 
			return;
		
			// Change is last sale minus previous close; for example, a last sale of 10.50 and a
			// close of 10.00 give 0.50. All four cells compare against this same close.
			change = sd.getLastSale() - sec.getClosePrice();
			avgPrice = sd.getSETAvgPrice();
			hasClosed = sec.getClosePrice() > 0;
			hasTraded = sd.getLastSale() > 0;
				
			setRepaint(false);
			try {
				compare.compareU(avgPrice, sec.getClosePrice());
				// A zero average price leaves column 0 blank instead of formatting a zero.
				compare.setText(avgPrice == 0 ? "" : 
					KnFormat.getDouble(avgPrice, 
						KnFormat.getAvgDecInPriceShrink(avgPrice, sec.getSecNumber()),
						hasTraded,
						false,
						'S'));
				compare.displayField(getSummaryGrid(), 0, 0);
			
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(KnFormat.getIndex(
					change,
					hasTraded && hasClosed,
					sec.getDecInPrice()));
				compare.displayField(getSummaryGrid(), 0, 1);
			
				// Column 2 holds the high and column 3 the low, both compared with the close
				// through compareTVax.
				compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
				compare.setText(KnFormat.getPrice(sd.getHigh(), 'S', hasTraded, sec.getDecInPrice()));
				compare.displayField(getSummaryGrid(), 0, 2);
			
				compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
				compare.setText(KnFormat.getPrice(sd.getLow(), 'S', hasTraded, sec.getDecInPrice()));
				compare.displayField(getSummaryGrid(), 0, 3);
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in SummaryPanel : update");
			}
		// This call sits outside the try, so painting resumes even if one cell fails.
		setRepaint(true);
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
