/*
 * Shows a live price summary for one security symbol in two lazily built grids: a two-row price
 * grid and a one-row volume grid. setSecSymbol clears the value cells and registers two request
 * messages, in slots 0 and 1, built from the symbol's security number. update turns each incoming
 * message into SecurityData and writes formatted, coloured values into the value cells.
 * updateBsctSometimes refreshes only floor and ceiling from a batch of security records.
 * initScreenVariable must run before either update path, since it creates the shared DPCompare and
 * the background colour.
 */
package com.fs.fisweb.market.screen.component;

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
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;

public class MarketPriceSummary2Panel extends com.fs.fisweb.base.BasePanel {
	private ScsGrid ivjvolumeGrid = null;
	private String secSymbol = "";
	/**
	 * Created in initScreenVariable. Every value shown goes through the same sequence: a compare
	 * call, then setText, then displayField on a grid cell.
	 */
	private DPCompare compare;
	private ScsGrid ivjstockInfoGrid = null;
	/**
	 * Background of the "BASE1" colour entry, set in initScreenVariable; clear reuses it to reset
	 * each value cell.
	 */
	private java.awt.Color bgColor;
	/**
	 * Read from the screen properties in manageParameters. When true, prices are coloured with
	 * compareTVax and volumes with the fixed "T1" colours instead of compareU and compareW.
	 */
	private boolean VaxStyle = false;

	public MarketPriceSummary2Panel() {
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
	 * Empties value cells but keeps the labels. The price grid has 11 columns, so j takes 1, 4, 7
	 * and 10 over both rows; the volume grid has 8, so j takes 1, 4 and 7 in its single row.
	 */
	public void clear() {
		int i, j;

		// value cells sit in every third column, after each label
		for (i = 0; i < (this.getstockInfoGrid()).getNumberOfRows(); i++) {
			for (j = 1; j < (this.getstockInfoGrid()).getNumberOfColumns(); j += 3) {
				(this.getstockInfoGrid()).setCellBackColor(i, j, bgColor);
				(this.getstockInfoGrid()).setGridCell(i, j, null);
			}
		}

		for (j = 1; j < (this.getvolumeGrid()).getNumberOfColumns(); j += 3) {
			(this.getvolumeGrid()).setGridCell(0, j, null);

		}
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable; otherwise builds a dynamic request
	 * keyed by the security number, not the symbol.
	 */
	private A02 generateA02(String secSymbol) {
		// -- generate A02 --

		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

		if ((sec != null)) {

			long secNumber = sec.getSecNumber();

			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else
			return null;
	}

	/**
	 * Same lookup as generateA02, producing the request that setSecSymbol puts in message slot 1.
	 */
	private A40 generateA40(String secSymbol) {
		// -- generate A40 --

		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

		if ((sec != null)) {

			long secNumber = sec.getSecNumber();

			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		} else
			return null;
	}

	private static void getBuilderData() {
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Built once on first call. Columns come in groups of label, value and spacer; the header is
	 * hidden, so the visible labels are the cell texts set below.
	 */
	private ScsGrid getstockInfoGrid() {

		if (ivjstockInfoGrid == null) {
			try {

				ivjstockInfoGrid = new ScsGrid();
				ivjstockInfoGrid.setName("stockInfoGrid");

				String[] stockInfoColumnSettings = { "LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH", "LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"LAST:|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH" };
				ivjstockInfoGrid.setColumnSettings(stockInfoColumnSettings);
				// Row 0 holds LAST, CHG, HIGH and LOW; row 1 holds AVG, FLR, CEIL and PRIO, each
				// label followed by its value column.
				ivjstockInfoGrid.setNumberOfRows(2);
				ivjstockInfoGrid.setCellSelection(false);
				ivjstockInfoGrid.setLocation(0, 0);
				ivjstockInfoGrid.setEnabled(false);
				ivjstockInfoGrid.setShowHeader(false);

				ivjstockInfoGrid.setGridCell(0, 0, "LAST:");
				ivjstockInfoGrid.setGridCell(0, 3, "CHG:");
				ivjstockInfoGrid.setGridCell(0, 6, "HIGH:");
				ivjstockInfoGrid.setGridCell(0, 9, "LOW:");

				ivjstockInfoGrid.setGridCell(1, 0, "AVG:");
				ivjstockInfoGrid.setGridCell(1, 3, "FLR:");
				ivjstockInfoGrid.setGridCell(1, 6, "CEIL:");
				ivjstockInfoGrid.setGridCell(1, 9, "PRIO:");

			} catch (Throwable ex) {
				handleException(ex);
			}
		}
		return ivjstockInfoGrid;
	}

	/**
	 * Built once on first call: BVOL, SVOL and MVOL labels in columns 0, 3 and 6, with values in
	 * columns 1, 4 and 7.
	 */
	private ScsGrid getvolumeGrid() {
		if (ivjvolumeGrid == null) {
			try {

				ivjvolumeGrid = new ScsGrid();
				ivjvolumeGrid.setName("volumeGrid");

				String[] volumeColumnSettings = { "BVOL:|LEFT|CENTER|43|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH",
						"SVOL:|LEFT|CENTER|43|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|7|false|true|false|VARIABLEWIDTH",
						"MVOL:|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjvolumeGrid.setColumnSettings(volumeColumnSettings);
				ivjvolumeGrid.setNumberOfRows(1);
				ivjvolumeGrid.setCellSelection(false);
				ivjvolumeGrid.setLocation(2, 39);
				ivjvolumeGrid.setEnabled(false);
				ivjvolumeGrid.setShowHeader(false);

				ivjvolumeGrid.setGridCell(0, 0, "BVOL:");
				ivjvolumeGrid.setGridCell(0, 3, "SVOL:");
				ivjvolumeGrid.setGridCell(0, 6, "MVOL:");
			} catch (Throwable ex) {
				handleException(ex);
			}
		}
		return ivjvolumeGrid;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Runs from the constructor, so both grids exist and are added under their own names before
	 * any screen variables are set.
	 */
	private void initialize() {

		try {
			setName("MarketPriceSummary2Panel");
			setSize(483, 77);
			add(getstockInfoGrid(), getstockInfoGrid().getName());
			add(getvolumeGrid(), getvolumeGrid().getName());

		} catch (Throwable ex) {
			handleException(ex);
		}
	}

	/**
	 * bgColor is set here before clear can use it, and manageParameters runs before any update
	 * reads VaxStyle. Two message slots are reserved to match slots 0 and 1 used by setSecSymbol.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());

		bgColor = getBackground("BASE1");

		manageParameters();

		// setting color

		getstockInfoGrid().setBackground(bgColor);
		getstockInfoGrid().setForeground(getForeground("BASE1"));

		getstockInfoGrid().setGridTextColor(getForeground("BASE1"));
		getvolumeGrid().setForeground(getForeground("BASE1"));
		getvolumeGrid().setGridTextColor(getForeground("BASE1"));

		setMessageListSize(2);

	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Shows the panel alone in a frame. After show, the frame grows by its insets so the panel
	 * keeps its own size inside the borders.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();

			com.fs.fisweb.market.screen.component.MarketPriceSummary2Panel aMarketPriceSummary2Panel;
			aMarketPriceSummary2Panel = new com.fs.fisweb.market.screen.component.MarketPriceSummary2Panel();
			frame.add("Center", aMarketPriceSummary2Panel);
			frame.setSize(aMarketPriceSummary2Panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passes the current flag, false unless set earlier, as the third argument together with the
	 * screen's properties.
	 */
	private void manageParameters() {
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"VaxStyle", isVaxStyle()));
	}

	/**
	 * Width is the wider of the two grids, height their sum. For example, grids 400x40 and 300x20
	 * give a panel of 400x60.
	 */
	public void resize() {
		int width = (getstockInfoGrid().getSize().width > getvolumeGrid().getSize().width) ? getstockInfoGrid().getSize().width
				: getvolumeGrid().getSize().width;

		setSize(width, getstockInfoGrid().getSize().height + getvolumeGrid().getSize().height);
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * For the same symbol, only the A40 request in slot 1 is issued again, and the cells are not
	 * cleared. A new symbol clears the cells, is stored upper-cased, and replaces both requests.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {

			changeMessage(1, generateA40(secSymbol));

			return;
		}
		clear();

		secSymbol = newSecSymbol.toUpperCase();

		changeMessage(0, generateA02(secSymbol));
		changeMessage(1, generateA40(secSymbol));
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	/**
	 * Messages that do not parse, other message types, R02 with a sub type other than 3, and
	 * unknown security numbers are all dropped without touching the grids.
	 */
	public void update(java.util.Observable msg) {
		SecurityData sd = SecurityData.parse(msg);

		if (sd == null) {
			return;
		}

		// only dynamic R02 updates (sub type 3) and R40 updates are shown
		if (((sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) && (sd.getLastUpdatedMsgSubType() == 3))
				|| ((sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) )) {

			Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());

			if (sec == null)
				return;
			
			compare.setSec(sec);
			// A close price of zero or less counts as not closed, and a last sale of zero or less
			// as not traded; these flags go to the formatters.
			boolean hasClosed = sec.getClosePrice() > 0;

			boolean hasTraded = sd.getLastSale() > 0;
			// For example, a last sale of 25.5 with a close of 25.0 gives a change of 0.5.
			double change = sd.getLastSale() - sec.getClosePrice();

			double pChange = 0;

			pChange = (change * 100) / sec.getClosePrice();

			// -- display sec info --

			setRepaint(false);

			try {
				// LAST and CHG are both coloured by comparing the last sale with the close.
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(KnFormat.getPriceDR(sd.getLastSale(), hasTraded, sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getstockInfoGrid(), 0, 1);

				if (isVaxStyle()) {
					compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
				} else {
					compare.compareU(sd.getHigh(), sec.getClosePrice());
				}

				compare.setText(KnFormat.getPriceDR(sd.getHigh(), hasTraded, sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getstockInfoGrid(), 0, 7);

				if (isVaxStyle()) {
					compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
				} else {
					compare.compareU(sd.getLow(), sec.getClosePrice());
				}
				compare.setText(KnFormat.getPriceDR(sd.getLow(), hasTraded, sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getstockInfoGrid(), 0, 10);

				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				// The change is formatted with a flag that is true only when the security has both
				// traded and closed.
				compare.setText(KnFormat.getIndex(change, sec.getDecInPrice(), (hasTraded && hasClosed)));
				compare.displayField(getstockInfoGrid(), 0, 4);

				// The average price is coloured with the fixed 'O' style rather than compared to
				// the close.
				compare.compareW('O');
				compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(), hasTraded, sec.getAvgDecInPrice()));
				compare.displayField(getstockInfoGrid(), 1, 1);

				// Floor, ceiling and close are written only when a close price exists; otherwise
				// these cells keep what they held before.
				if (hasClosed) {
					if (isVaxStyle()) {
						compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
					} else {
						compare.compareU(sec.getFloor(), sec.getClosePrice());
					}
					compare.setText(KnFormat.getPriceDR(sec.getFloor(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getstockInfoGrid(), 1, 4);

					if (isVaxStyle()) {
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
					} else {
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					}
					compare.setText(KnFormat.getPriceDR(sec.getCeiling(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getstockInfoGrid(), 1, 7);

					// The close is compared with itself, so PRIO gets the colour for an equal
					// price.
					compare.compareU(sec.getClosePrice(), sec.getClosePrice());
					compare.setText(KnFormat.getPriceDR(sec.getClosePrice(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getstockInfoGrid(), 1, 10);
				}

				// In the default style, buy, sell and main-board volumes get the 'B', 'S' and 'O'
				// colours. In Vax style all three use the "T1" colours.
				if (!isVaxStyle()) {
					compare.compareW('B');
					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 10));
					compare.displayField(getvolumeGrid(), 0, 1);

					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 10));
					compare.displayField(getvolumeGrid(), 0, 4);

					compare.compareW('O');
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getvolumeGrid(), 0, 7);

				} else {
					Color foreColor = getForeground("T1");
					Color backColor = getBackground("T1");

					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 10));
					compare.displayField(getvolumeGrid(), 0, 1, foreColor, backColor);

					compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 10));
					compare.displayField(getvolumeGrid(), 0, 4, foreColor, backColor);

					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getvolumeGrid(), 0, 7, foreColor, backColor);
				}
			} catch (Exception e) {
				// Errors while filling cells are only logged, and setRepaint(true) below still
				// runs.
				IFisSystem.println("Catch Exception in MarketPriceSummary2Panel : update");
			}

			setRepaint(true);

			return;
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Ignores a null array or a blank current symbol. Odd-lot records and unparsable entries are
	 * skipped. A record matches when the trimmed symbols are equal ignoring case. Unlike update,
	 * floor and ceiling are written here without checking for a close price.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		if (StringUtils.blank(getSecSymbol())) {
			return;
		}
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);
				if (sec == null) {
					continue;
				}

				if (sec.isOddLot()) {
					continue;
				}

				if (sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())) {
					if (isVaxStyle()) {
						compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
					} else {
						compare.compareU(sec.getFloor(), sec.getClosePrice());
					}
					compare.setText(KnFormat.getPriceDR(sec.getFloor(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getstockInfoGrid(), 1, 4);

					if (isVaxStyle()) {
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
					} else {
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					}
					compare.setText(KnFormat.getPriceDR(sec.getCeiling(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getstockInfoGrid(), 1, 7);
				}
			}
		} catch (Exception e) {
			// A failure on one record stops the loop for the rest of the batch and is only logged.
			IFisSystem.println("MarketPriceSummary2Panel Exception : updateBsctSometimes");
		}
	}
}
