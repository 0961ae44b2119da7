/*
 * Shows one security's buy volume, sell volume and main-board volume in a three-row grid, with
 * labels in column 0 and values in column 1. setSecSymbol normalizes the symbol and clears the
 * grid, which also empties changeMessage slot 0. It then puts an A40 request built by generateA40
 * in that slot. update takes any parsed SecurityData whose security number matches the current
 * symbol, rewrites the labels and formats the three volumes through the shared DPCompare.
 * initScreenVariable creates that DPCompare and must run before update.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.Observable;

public class SummaryVolumePanel extends BasePanel {
	private ScsGrid ivjSummaryVolumeGrid = null;

	private DPCompare compare;
	protected String secSymbol;
	/**
	 * Read from the screen properties by manageParameters. Unlike in SummaryPanel, setSecSymbol
	 * here sends its A40 request whatever this value is.
	 */
	private boolean sendMsg;
	
public SummaryVolumePanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SummaryVolumePanel(LayoutManager layout) {
	// This constructor does not call initialize, so the grid is not added to the panel here.
	super(layout);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
public void clear() {
	// Painting is suspended while every cell is reset to the grid's colours and emptied. An
	// exception in the loop is logged, and painting still resumes.
	setRepaint(false);
	try {
		for(int y = 0; y < getSummaryVolumeGrid().getNumberOfRows(); y++) {
			for(int x = 0; x < getSummaryVolumeGrid().getNumberOfColumns(); x++) {
				getSummaryVolumeGrid().setCellBackColor(y, x, getSummaryVolumeGrid().getBackground());
				getSummaryVolumeGrid().setCellForeColor(y, x, getSummaryVolumeGrid().getForeground());
				getSummaryVolumeGrid().setGridCell(y, x, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in SummaryVolumePanel : clear");
	}
	setRepaint(true);
	// Slot 0 is given null after clearing, so a clear on its own leaves no request in place.
	// setSecSymbol refills the slot right after.
	changeMessage(0, null);
}
/**
 * Builds the A40 request for the given symbol.
 * @param secSymbol java.lang.String
 * @return com.fs.fisweb.market.msg.sec_info.A40
 */
private A40 generateA40(String secSymbol) {
	// Returns null for a symbol that is not in SecuritiesTable, which leaves slot 0 empty.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if(sec != null) {
		long secNumber = sec.getSecNumber();
		A40 a40 = new A40(getScreen());

		a40.setSecurNo(secNumber);
		a40.setRequestDynamic();
		return a40;
	}
	return null;
}
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SummaryVolumeGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getSummaryVolumeGrid() {
	// Created once, on first use: two columns and three rows of height 17, with a bold 12-point
	// dialog font and setForceChangeFont enabled.
	if (ivjSummaryVolumeGrid == null) {
		try {
			ivjSummaryVolumeGrid = new ScsGrid();
			ivjSummaryVolumeGrid.setName("SummaryVolumeGrid");
			String[] columnSettings = {
					"|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",

					"|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH"
				};
			ivjSummaryVolumeGrid.setColumnSettings(columnSettings);
			Font gridFont = new Font("dialog", java.awt.Font.BOLD, 12);
			ivjSummaryVolumeGrid.setForceChangeFont(true);
			ivjSummaryVolumeGrid.setGridTextFont(gridFont);
			ivjSummaryVolumeGrid.setNumberOfRows(3);
			ivjSummaryVolumeGrid.setLocation(1, 1);
			ivjSummaryVolumeGrid.setEnabled(false);
			ivjSummaryVolumeGrid.setShowHeader(false);
			ivjSummaryVolumeGrid.setRowHeight(17);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSummaryVolumeGrid;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("SummaryVolumePanel");
		setSize(320, 200);
		add(getSummaryVolumeGrid(), getSummaryVolumeGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// compare is null until this runs, and update uses it without a check.
	compare = new DPCompare(getSchema());

	getSummaryVolumeGrid().setGridTextColor(getForeground("BASE1"));
	getSummaryVolumeGrid().setBackground(getBackground("BASE1"));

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
		SummaryVolumePanel aSummaryVolumePanel;
		aSummaryVolumePanel = new SummaryVolumePanel();
		frame.add("Center", aSummaryVolumePanel);
		frame.setSize(aSummaryVolumePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are known only after show, so the frame is then enlarged by them to fit the
		// panel.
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
	setSize(getSummaryVolumeGrid().getSize().width, getSummaryVolumeGrid().getSize().height);
}
public void setRepaint(boolean r) {
	getSummaryVolumeGrid().setRepaint(r);
}
public void setSecSymbol(String newSecSymbol) {
	// There is no equality check here. Every call, even with the same symbol, clears the grid and
	// replaces the slot-0 request.
	newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
	clear();
	secSymbol = newSecSymbol;
	changeMessage(0, generateA40(secSymbol));
}
public void setSendMsg(boolean newSendMsg) {
	sendMsg = newSendMsg;
}
public void update(Observable msg) {
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	
	if(sec == null)
		return;

	compare.setSec(sec);
	SecurityData sd = SecurityData.parse(msg);
	if(sd == null)
		return;
		
	// Only the security number is matched; there is no message-type filter, so any update for this
	// security redraws all six cells.
	if (sd.getSecNumber() != sec.getSecNumber()) 
		return;
	
	// The T1 colours are fetched once and passed explicitly to displayField for the three value
	// cells.
	Color foreColor = getForeground("T1");
	Color backColor = getBackground("T1");

	setRepaint(false);
	try {
		// The labels are rewritten on every update, with lightCyan set on compare for the three
		// label cells.
		compare.setForeground(DefaultSchema.lightCyan);
		compare.setText("BuyVol");
		compare.displayField(getSummaryVolumeGrid(), 0, 0);
	
		compare.setText("SellVol");
		compare.displayField(getSummaryVolumeGrid(), 1, 0);
	
		compare.setText("MVolume");
		compare.displayField(getSummaryVolumeGrid(), 2, 0);
	
		// The buy and sell values go through compareW with 'B' and 'S'. The main-board total goes
		// through notCompare instead.
		compare.compareW('B');
		compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 9));
		compare.displayField(getSummaryVolumeGrid(), 0, 1, foreColor, backColor);
	
		compare.compareW('S');
		compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 9));
		compare.displayField(getSummaryVolumeGrid(), 1, 1, foreColor, backColor);

		compare.notCompare();
		// Only the main-board part of the total shares is shown.
		compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 9));
		compare.displayField(getSummaryVolumeGrid(), 2, 1, foreColor, backColor);		
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in SummaryVolumePanel : update");
		// Unlike SummaryPanel, the exception itself is also printed.
		IFisSystem.println(e);
	}
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
