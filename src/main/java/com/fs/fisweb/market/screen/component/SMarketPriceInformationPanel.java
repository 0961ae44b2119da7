/*
 * Shows six labelled price figures for one security in a two-column grid: labels in column 0,
 * values in column 1. setSecSymbol clears the values and puts an A02 request for the new symbol in
 * request slot 0. update fills the values only from R02 subtype 3 data whose security number
 * matches the current symbol. update calls compare.setSec, and compare is created only in
 * initScreenVariable, so that method has to run before any update arrives.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColorField;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;

public class SMarketPriceInformationPanel extends BasePanel {

	//******** Module Variables *******
	private String secSymbol = null;

	private ColorField field;
	private DPCompare compare;
	private boolean hasTraded = true;
	/**
	 * Stored and returned only through its getter and setter.
	 */
	private int marketType = 0;

	private ScsGrid infoGrid = null;

	public SMarketPriceInformationPanel() {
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
	 * Clears every value cell, keeping the row labels in column 0.
	 */
	public void clear() {
		setRepaint(false);
		for (int y = 0; y < getInfoGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getInfoGrid().getNumberOfColumns(); x++) {
				// Column 0 holds the fixed labels set in getInfoGrid, so only the value columns
				// are cleared.
				if (x != 0) {
					getInfoGrid().setGridCell(y, x, null);
				}
			}
		}
		setRepaint(true);		
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable.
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

	private ScsGrid getInfoGrid() {
		if (infoGrid == null) {
			try {
				infoGrid = new ScsGrid();
				infoGrid.setName("InfoGrid");
				// Two columns of width 140 and 60. The six labels written below fix the row order
				// that update follows when it writes values. The background is set twice, and the
				// later black setting is the one in effect.
				String[] gridSetting = {
					"|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH" };
				infoGrid.setColumnSettings(gridSetting);
				infoGrid.setBackground(Color.white);
				infoGrid.setForeground(Color.white);
				infoGrid.setNumberOfRows(6);
				infoGrid.setEnabled(false);
				infoGrid.setShowHeader(false);
				infoGrid.setGridCell(0, 0, "Multi");
				infoGrid.setGridCell(1, 0, "MktAP");
				infoGrid.setGridCell(2, 0, "Last");
				infoGrid.setGridCell(3, 0, "P_Close");
				infoGrid.setGridCell(4, 0, "Par");
				infoGrid.setGridCell(5, 0, "Spread");
				infoGrid.setBackground(Color.black);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return infoGrid;
	}

	public int getMarketType() {
		return marketType;
	}

	public java.lang.String getSecSymbol() {
		return secSymbol;
	}

	private void handleException(java.lang.Throwable exception) {

		exception.printStackTrace(System.out);

	}

	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		return false;
	}

	private void initialize() {
		try {
			setName("MarketPriceSummaryPanel");
			setSize(578, 230);
			add(getInfoGrid(), getInfoGrid().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/* User components foreground/background color depend on screen foreground/background color */
	protected void initScreenVariable() {

		compare = new DPCompare(getSchema());

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// Label cells use the FORE9 colour and value text uses FORE12, so the two columns differ
		// after the schema colours are applied.
		for (int i = 0; i < getInfoGrid().getNumberOfRows(); i ++)
			getInfoGrid().setCellForeColor(i, 0, getForeground("FORE9"));
		getInfoGrid().setGridTextColor(getForeground("FORE12"));
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			SMarketPriceInformationPanel aMarketPriceSummaryPanel;

			aMarketPriceSummaryPanel =
				new SMarketPriceInformationPanel();
			frame.add("Center", aMarketPriceSummaryPanel);
			frame.setSize(aMarketPriceSummaryPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	public void resize() {
		// Shrinks the panel to the grid's current size.
		int width = getInfoGrid().getSize().width;
		int height = getInfoGrid().getSize().height;

		setSize(width, height);
	}

	public void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	public void setRepaint(boolean repaintEnabled) {
		getInfoGrid().setRepaint(repaintEnabled);
		
	}

	public void setSecSymbol(java.lang.String newSecSymbol) {
		
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}

		// Values are cleared before the new request, so the previous security's figures are not
		// shown while waiting.
		clear();
		
		secSymbol = newSecSymbol;

		// When the symbol is unknown, generateA02 returns null, and that null is passed to
		// changeMessage.
		changeMessage(0, generateA02(secSymbol));
	}

	public void update(java.util.Observable msg) {

		SecurityData sd = SecurityData.parse(msg);

		// The security is looked up and passed to compare before the null check on sd, so compare
		// follows the current symbol even for messages that cannot be parsed.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		compare.setSec(sec);

		if(sd != null) {

			if( !(sd.getLastUpdatedMsgType().equalsIgnoreCase( "R02")
				&& sd.getLastUpdatedMsgSubType() == 3) ){
				return;
			}

			// Drops messages for any security other than the one currently shown, for example
			// replies to an earlier symbol.
			if (sec == null || sd.getSecNumber() != sec.getSecNumber()) {
				return;
			}

			hasTraded = sd.getLastSale() > 0;

			setRepaint(false);
			// Row 0 shows the par value only for securities of type 'O' and is blank for all
			// others. Row 4 always shows the par value.
			if (sec.getSecType() == 'O')
				getInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getParValue(), true));
			else
				getInfoGrid().setGridCell(0, 1, "");
			// Rows 1 and 2 take their colours from the BACK9 and BACK2 schemes. The other rows
			// keep the grid's text colour.
			getInfoGrid().setCellBackColor(1, 1, getBackground("BACK9"));
			getInfoGrid().setCellForeColor(1, 1, getForeground("BACK9"));
			getInfoGrid().setGridCell(1, 1, KnFormat.getDouble(sd.getSETAvgPrice(), true));
			getInfoGrid().setCellBackColor(2, 1, getBackground("BACK2"));
			getInfoGrid().setCellForeColor(2, 1, getForeground("BACK2"));
			getInfoGrid().setGridCell(2, 1, KnFormat.getDouble(sd.getLastSale(), true, sec.getDecInPrice()));
			getInfoGrid().setGridCell(3, 1, KnFormat.getDouble(sd.getProjClose(), true, sec.getDecInPrice()));
			getInfoGrid().setGridCell(4, 1, KnFormat.getDouble(sec.getParValue(), true));
			// Spread is derived from the last sale together with the security type and tick-size
			// index, so it follows the tick band that the last sale falls in.
			getInfoGrid().setGridCell(5, 1, KnFormat.getDouble(SecurityFunction.getSpread(
									sd.getLastSale(), sec.getSecType(), sec.getTickSizeIndex())));
			setRepaint(true);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
