/*
 * Shows a three-column price summary (volume, average price, last) for one security symbol in a
 * grid. Setting a symbol clears the grid and registers an A02 dynamic request in message slot 0.
 * update takes only R02 messages of subtype 3 for that security. Row 0 gets volume, average price
 * and last sale, and rows 1 and 2 of the last column get the change and percent change.
 * initScreenVariable must run before update, since it creates the DPCompare that update writes
 * through.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

/**
 * Needs initScreenVariable to have run before any update arrives, because compare is only created
 * there.
 */
public class MarketPriceSummaryPanel2 extends BasePanel {

	private String lastSecSymbol = null;
	private DPCompare compare;
	/**
	 * Both flags are recomputed on every accepted update and passed to the formatters, so they
	 * carry nothing from one message to the next.
	 */
	private boolean hasTraded = true;
	private boolean hasClosed = true;
	private ScsGrid summaryGrid = null;

	/**
	 * -1 means no window style; initScreenVariable only applies a header effect when the value is
	 * above zero.
	 */
	private int winStyle = -1;

	public MarketPriceSummaryPanel2() {
		super();
		initialize();
	}

	/**
	 * Only the no-argument constructor calls initialize, so this one does not add the grid or size
	 * the message list.
	 */
	public MarketPriceSummaryPanel2(LayoutManager layoutManager) {
		super(layoutManager);
	}

	protected boolean checkCancelMessage(int size, MessageBase msgBase) {
		return true;
	}

	protected boolean checkRequestMessage(int size, MessageBase msgBase) {
		return true;
	}

	/**
	 * Resets every cell's colours to the grid defaults and empties it, so values from the previous
	 * symbol do not remain.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getSummaryGrid().getNumberOfColumns(); x++) {
					getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
					getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
					getSummaryGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in MarketPriceSummaryPanel2 : clear");
		}

		setRepaint(true);
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable; setSecSymbol passes that null to
	 * changeMessage unchanged.
	 */
	private A02 generateA02(String secSymbol) {
		A02 a02;
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol);

		if (s != null) {
			long secNumber = s.getSecNumber();

			a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();

			return a02;
		}

		return null;
	}

	private static void getBuilderData() {
	}

	public java.lang.String getSecSymbol() {
		return lastSecSymbol;
	}

	/**
	 * Creates the grid on first call and reuses it afterwards, so every caller shares one
	 * instance. It has three rows because the last column also holds the change and percent change
	 * below the last price.
	 */
	private ScsGrid getSummaryGrid() {
		if (summaryGrid == null) {
			try {
				summaryGrid = new ScsGrid();
				summaryGrid.setName("SummaryGrid");
				String[] s = { "VOLUME|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
						"AVG. PR|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"LAST|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH" };
				summaryGrid.setColumnSettings(s);
				summaryGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				summaryGrid.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return summaryGrid;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {

		try {
			setName("GeneralSecurityInfoPanel2");
			setSize(220, 80);
			add(getSummaryGrid(), getSummaryGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// One slot, matching the single request setSecSymbol places at index 0.
		setMessageListSize(1);
	}

	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		getSummaryGrid().setHeaderBackground(getBackground("TITLE1"));
		getSummaryGrid().setHeaderColor(getForeground("TITLE1"));
		manageParameters();

		// With the default -1, or a WindowStyle parameter of 0 or less, the header keeps its
		// normal look and no refresh is done.
		if (getWinStyle() > 0) {
			getSummaryGrid().setHeaderEffect(getWinStyle());
			getSummaryGrid().refresh();
		}
	}

	/**
	 * Stand-alone test harness: the frame is first sized to the panel, then grown by its insets so
	 * the panel keeps its full area inside the border.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame maTestFrame = new java.awt.Frame();
			MarketPriceSummaryPanel2 aMarketPriceSummaryPanel2;
			aMarketPriceSummaryPanel2 = new MarketPriceSummaryPanel2();
			maTestFrame.add("Center", aMarketPriceSummaryPanel2);
			maTestFrame.setSize(aMarketPriceSummaryPanel2.getSize());
			maTestFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			maTestFrame.show();
			java.awt.Insets insets = maTestFrame.getInsets();
			maTestFrame.setSize(maTestFrame.getWidth() + insets.left + insets.right,
					maTestFrame.getHeight() + insets.top + insets.bottom);
			maTestFrame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current winStyle is passed as the default, so a missing WindowStyle parameter leaves
		// it at -1.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	public void resize() {
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * Setting the same symbol again, as judged by Compare.symbolEquals, neither clears the grid
	 * nor sends a new request.
	 */
	public void setSecSymbol(java.lang.String newValue) {
		if (Compare.symbolEquals(lastSecSymbol, newValue))
			return;

		clear();

		lastSecSymbol = newValue;
		changeMessage(0, generateA02(lastSecSymbol));
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	@Override
	public void update(Observable msg) {

		SecurityData sd = SecurityData.parse(msg);
		// The security is looked up from the stored symbol on every message, not cached when the
		// symbol is set.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		compare.setSec(sec);

		if (sd == null)
			return;

		if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") || sd.getLastUpdatedMsgSubType() != 3)
			return;

		// Drops updates for any other security that share this message type.
		if (sec == null || sd.getSecNumber() != sec.getSecNumber())
			return;

		hasClosed = sec.getClosePrice() > 0;
		hasTraded = sd.getLastSale() > 0;

		// Example: last sale 105 against close 100 gives change 5, and pChange is the percentage
		// of 5 against 100. With no trade yet, last sale 0 gives change -100, but hasTraded is
		// false and is passed to the formatters.
		double change = sd.getLastSale() - sec.getClosePrice();
		double pChange = 0;

		pChange = MathUtils.percentage(change, sec.getClosePrice());

		setRepaint(false);
		try {
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 9));

			compare.displayField(getSummaryGrid(), 0, 0);
			compare.compareW('O');
			compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(), hasTraded, sec.getAvgDecInPrice()));
			compare.displayField(this.getSummaryGrid(), 0, 1);
			compare.compareU(sd.getLastSale(), sec.getClosePrice());
			compare.setText(KnFormat.getPriceDR(sd.getLastSale(), hasTraded, sec.getSecType(), sec.getDecInPrice()));
			compare.displayField(this.getSummaryGrid(), 0, 2);

			compare.compareU(sd.getLastSale(), sec.getClosePrice());
			// When close is 0, hasClosed is false, so the flag passed to getIndex is always false.
			if (sec.getClosePrice() != 0)
				compare.setText(KnFormat.getDouble(change, hasTraded && hasClosed,
						sec.getDecInPrice()));
			else
				compare.setText(KnFormat.getIndex(change, sec.getDecInPrice(),
						hasTraded & hasClosed));
			compare.displayField(this.getSummaryGrid(), 1, 2);

			compare.compareU(sd.getLastSale(), sec.getClosePrice());
			// An untraded security shows an empty percent cell. If it has traded but has no close,
			// hasTraded && !hasClosed reduces to hasTraded.
			if (sd.getLastSale() == 0)
				compare.setText("");
			else if (sec.getClosePrice() != 0)
				compare.setText(KnFormat.getPercent(pChange,
						hasTraded && hasClosed,
						sec.getDecInPrice()));
			else
				compare.setText(KnFormat.getPercent(pChange,
						hasTraded && !hasClosed,
						sec.getDecInPrice()));
			compare.displayField(this.getSummaryGrid(), 2, 2);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in MarketPriceSummaryPanel2 : update");
		}
		setRepaint(true);
	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}
}
