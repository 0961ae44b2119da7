/*
 * Shows a two-row, eight-column strip of price figures for one security: open, prior close, high,
 * low, average, last trade and change. update(String) looks up the security and sends an A02
 * request through message slot 0. Replies arrive in update(Observable), which draws only when the
 * parsed SecurityData was last updated by R02 subtype 3. Even columns hold fixed captions and odd
 * columns hold values. initScreenVariable must run before update(Observable), because it creates
 * the DPCompare that draws every value cell.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class SecPutthroughDetail extends BasePanel {

	private ScsGrid generalGrid = null;
	/**
	 * Created in initScreenVariable from the screen schema; the foreground is set on it before
	 * each group of setText/displayField calls.
	 */
	private DPCompare compare;

	public SecPutthroughDetail() {
		initialize();
	}
	public SecPutthroughDetail(LayoutManager layout) {
		super(layout);
	}
	/** Auto Generated Code
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	/** Auto Generated Code
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * clear all value cells
	 */
	public void clear() {
		// Blanks only the odd value columns, so the captions in columns 0, 2, 4 and 6 stay in
		// place.
		getGeneralGrid().setGridCell(0, 1, "");
		getGeneralGrid().setGridCell(0, 3, "");
		getGeneralGrid().setGridCell(0, 5, "");
		getGeneralGrid().setGridCell(0, 7, "");
		getGeneralGrid().setGridCell(1, 1, "");
		getGeneralGrid().setGridCell(1, 3, "");
		getGeneralGrid().setGridCell(1, 5, "");
		getGeneralGrid().setGridCell(1, 7, "");
	}
	/**
	 * generate A02 service request message
	 * @param secNo
	 * @return A02
	 */
	private A02 generateA02(long secNo) {
		// The request carries only the security number, taken from the Securities entry found in
		// update(String).
		A02 a02 = new A02(getScreen());
		a02.setSecurNo(secNo);
		a02.setRequestDynamic();
		return a02;
	}
	/** Auto Generated Method */
	private static void getBuilderData() {
	}
	/** Auto Generated Code These methods must be provides */
	private ScsGrid getGeneralGrid() {
		String generalColumnSettings[];

		// The grid is built once and reused, so the captions set here stay after clear().
		if (generalGrid == null) {
			try {
				generalGrid = new ScsGrid();
				generalGrid.setName("GeneralGrid");
				// A header height of 0 hides the column headers, so the captions live in the
				// even-column cells.
				generalGrid.setHeaderHeight(0);
				generalColumnSettings = new String[8];
				generalColumnSettings[0] = "|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[1] = "|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[2] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[3] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[4] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[5] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[6] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalColumnSettings[7] = "|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH";
				generalGrid.setColumnSettings(generalColumnSettings);
				generalGrid.setForceChangeFont(true);
				generalGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				// Row 0 holds OPEN, PRIOR, HIGH and LOW; row 1 holds AVG., L-TRD. and CHG., and
				// leaves the caption at column 6 empty.
				generalGrid.setNumberOfRows(2);
				generalGrid.setLocation(1, 1);
				generalGrid.setEnabled(false);
				// This later font call overrides the Arial font set above, so the screen parameter
				// font is the one in effect.
				generalGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				generalGrid.setGridCell(0, 0, "OPEN");
				generalGrid.setGridCell(1, 0, "AVG.");
				generalGrid.setGridCell(0, 2, "PRIOR");
				generalGrid.setGridCell(1, 2, "L-TRD.");
				generalGrid.setGridCell(0, 4, "HIGH");
				generalGrid.setGridCell(1, 4, "CHG.");
				generalGrid.setGridCell(0, 6, "LOW");
			} catch (Throwable ex) {
				handleException(ex);
			}
		}
		return generalGrid;
	}
	/** method handleException(Throwable exception) will be called whenever an exception is caught while building the panel */
	private void handleException(Throwable exception) {
	}
	/** Init Color field */
	public void initColorField() {
		// Paints caption columns only, because i % 2 != 0 skips the value columns; with 8 columns
		// and 2 rows, that colours the 8 cells in columns 0, 2, 4 and 6.
		for (int i=0; i<this.getGeneralGrid().getNumberOfColumns(); i++) {
			if (i % 2 != 0) continue;
			for (int j=0; j<this.getGeneralGrid().getNumberOfRows(); j++) {
				this.getGeneralGrid().setCellForeColor(j, i, this.getForeground("FORE9"));
			}
		}
	}
	/** Auto Generated Code Perform everything while this panel was initialized */
	private void initialize() {
		try {
			this.setName("SecPutthroughDetail");
			this.setBackground(Color.black);
			this.setSize(400, 42);
			this.add(getGeneralGrid(), getGeneralGrid().getName());
		} catch (Throwable ex) {
			handleException(ex);
		}
	}
	/** initial screen */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());

		this.initColorField();
	}
	/** Main method to test the class during development period */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			SecPutthroughDetail panel = new SecPutthroughDetail();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/** No resize handling for this panel */
	public void resize() {
	}
	/**
	 * Repaint is not controlled by this panel
	 * @param boolean
	 */
	public void setRepaint(boolean r) {
	}
	/**
	 * Request data of the given security
	 * @param String secSym
	 */
	public void update(String secSym) {
		Securities sec;
		
		// The symbol is normalised before the lookup; an unknown symbol returns without clearing
		// the grid or sending a request.
		secSym = SecurityFunction.TTF_TDR_ToNormalStock(secSym);
		sec = SecuritiesTable.getSecBySymbol(secSym);
		if (sec == null) return;

		// Every request from this panel goes to message slot 0.
		changeMessage(0, generateA02(sec.getSecNumber()));
	}
	/**
	 * Update data and refresh data on the screen
	 * @param Observable msg
	 */
	public void update(Observable msg) {
		Securities sec;

		SecurityData sd = SecurityData.parse(msg);
		if (sd == null) return;
		sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
		if (sec == null) return;

		// Any other message type or subtype leaves the cells unchanged.
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
			// FORE10 colours the row-0 values and the last-trade and change cells in row 1.
			compare.setForeground(this.getForeground("FORE10"));
			compare.setText(KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 0, 1);
			compare.setText(KnFormat.getDouble(sec.getClosePrice(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 0, 3);
			compare.setText(KnFormat.getDouble(sd.getHigh(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 0, 5);
			compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 0, 7);

			compare.setForeground(this.getForeground("FORE4"));
			// The average is the only value in FORE4, and it uses its own decimal count from
			// getAvgDecInPriceShrink rather than the security's price decimals; the colour then
			// goes back to FORE10.
			compare.setText(KnFormat.getDouble(sd.getSETAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber()), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 1, 1);
			compare.setForeground(this.getForeground("FORE10"));
			
			compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 1, 3);
			// Change is last sale minus prior close; for example, a last sale of 10.50 with a
			// close of 10.20 gives 0.30, formatted with the security's price decimals into row 1,
			// column 5.
			double chg = sd.getLastSale() - sec.getClosePrice();
			compare.setText(KnFormat.getDouble(chg, sec.getDecInPrice(), true, false, 'S'));
			compare.displayField(getGeneralGrid(), 1, 5);
		}
	}
	/** Auto Generated Code */
	public void updateBsctByTime(Object updatedBsctObj[]) {
	}
	/** Auto Generated Code */
	public void updateBsctSometimes(Object updatedBsctObj[]) {
	}
}
