/*
 * Shows today's trading summary for one security in five fixed-position grids: open, buy and sell
 * totals, a 5-day average, high and low row, an NVDR room row, and up to four status flags with
 * their dates. setSecSymbol clears the grids, stores the symbol and puts an A14 request in message
 * slot 0 and an A40 request in slot 1. update takes parsed security data and writes formatted
 * values into cells through the shared DPCompare, so initScreenVariable, which creates that
 * DPCompare, must run before any update. updateBsctSometimes redraws only the flag row when a
 * matching non-odd-lot security record arrives.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class TodayStockSummaryPanel extends BasePanel {
	private ScsGrid ivjSummaryGrid = null;
	private String secSymbol = null;
	private ScsGrid ivjRowTitleGrid = null;
	private ScsGrid ivjHighLowGrid = null;
	private ScsGrid ivjTTFTDRGrid = null;
	private ScsGrid ivjFlagGrid = null;
	/**
	 * Shared cell writer: each write first sets a colour mode (notCompare or compareW), then the
	 * text or date, and displayField copies the result into the given grid cell.
	 */
	private DPCompare compare;

	public TodayStockSummaryPanel() {
		initialize();
	}

	/**
	 * Returns true for every id and message, so no message in the two slots is rejected by this
	 * check.
	 */
	protected boolean checkCancelMessage(int id, MessageBase mb) {
		return true;
	}

	protected boolean checkRequestMessage(int id, MessageBase mb) {
		return true;
	}

	/**
	 * Resets every data cell to the grid's default colours and null text, but skips the fixed
	 * labels. Repaint is suspended for the loops and turned back on afterwards, even if an
	 * exception was caught and logged.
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
			for (int y = 0; y < getHighLowGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getHighLowGrid().getNumberOfColumns(); x++) {
					// Row 0, columns 0, 2, 4 and 6 hold the AVG-5, VOL, HI and LO labels set in
					// getHighLowGrid, so they survive a clear.
					if (!(x == 0 && y == 0) && !(x == 2 && y == 0) && !(x == 4 && y == 0) && !(x == 6 && y == 0)) {
						getHighLowGrid().setCellBackColor(y, x, getHighLowGrid().getBackground());
						getHighLowGrid().setCellForeColor(y, x, getHighLowGrid().getForeground());
						getHighLowGrid().setGridCell(y, x, null);
					}
				}
			}
			for (int y = 0; y < getTTFTDRGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getTTFTDRGrid().getNumberOfColumns(); x++) {
					// Column 0 keeps the "NVDR:" label and column 2 keeps the "/" separator that
					// update writes.
					if (!(x == 0 && y == 0) && !(x == 2 && y == 0)) {
						getTTFTDRGrid().setCellBackColor(y, x, getTTFTDRGrid().getBackground());
						getTTFTDRGrid().setCellForeColor(y, x, getTTFTDRGrid().getForeground());
						getTTFTDRGrid().setGridCell(y, x, null);
					}
				}
			}
			for (int x = 0; x < getFlagGrid().getNumberOfColumns(); x++) {
				// Columns 1, 4, 7 and 10 hold the ":" separators, so only flag and date cells are
				// blanked.
				if (x % 3 != 1) {
					getFlagGrid().setCellBackColor(0, x, getFlagGrid().getBackground());
					getFlagGrid().setCellForeColor(0, x, getFlagGrid().getForeground());
					getFlagGrid().setGridCell(0, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TodayStockSummaryPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Returns null when SecuritiesTable does not know the symbol, and that null is passed on to
	 * changeMessage for slot 0.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(getScreen());
			a14.setSecurNo(secNumber);
			// The request carries only the security number taken from the table entry.
			a14.setRequestDynamic();
			return a14;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup as generateA14; the result, or null for an unknown symbol, goes into message
	 * slot 1.
	 */
	private A40 generateA40(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		} else {
			return null;
		}
	}
	/**
	 * Twelve columns form four groups of flag, colon and date. setSecurityFlag writes group n at
	 * columns 3n and 3n+2, so group 2 uses columns 6 and 8.
	 */
	private ScsGrid getFlagGrid() {
		if (ivjFlagGrid == null) {
			try {
				ivjFlagGrid = new ScsGrid();
				ivjFlagGrid.setName("FlagGrid");	
				//columnSettings - FieldName|Alignment|TitleAlignment|Size
				String[] columnSettings = {"Flag1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTHH",
						":|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
						"Date1|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Flag2|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						":|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
						"Date2|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Flag3|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						":|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
						"Date3|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
						"Flag4|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						":|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH",
				"Date4|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH"};
				ivjFlagGrid.setColumnSettings(columnSettings);
				ivjFlagGrid.setNumberOfRows(1);
				ivjFlagGrid.setCellSelection(false);
				ivjFlagGrid.setLocation(0, 80);
				ivjFlagGrid.setEnabled(false);
				ivjFlagGrid.setShowHeader(false);
				// getFlagGrid() here returns the instance just assigned, because the field is no
				// longer null, so the call does not recurse into construction.
				for (int i = 1; i < getFlagGrid().getNumberOfColumns(); i += 3){
					getFlagGrid().setGridCell(0, i, ":");
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFlagGrid;
	}

	/**
	 * Eight columns alternate between a label at even indexes and a value at odd indexes 1, 3, 5
	 * and 7, which update fills.
	 */
	private ScsGrid getHighLowGrid() {
		if (ivjHighLowGrid == null) {
			try {
				ivjHighLowGrid = new ScsGrid();
				ivjHighLowGrid.setName("HighLowGrid");
				String[] columnSettings = {"Col1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH"};
				ivjHighLowGrid.setColumnSettings(columnSettings);
				ivjHighLowGrid.setLocation(0, 100);
				ivjHighLowGrid.setEnabled(false);
				ivjHighLowGrid.setShowHeader(false);
				ivjHighLowGrid.setNumberOfRows(1);
				ivjHighLowGrid.setGridCell(0, 0, "AVG-5");
				ivjHighLowGrid.setGridCell(0, 2, "VOL");
				ivjHighLowGrid.setGridCell(0, 4, "HI");
				ivjHighLowGrid.setGridCell(0, 6, "LO");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHighLowGrid;
	}

	/**
	 * One 40-wide column holds the titles of the three summary rows, matching the summary grid's x
	 * offset of 40.
	 */
	private ScsGrid getRowTitleGrid() {
		if (ivjRowTitleGrid == null) {
			try {
				ivjRowTitleGrid = new ScsGrid();
				ivjRowTitleGrid.setName("RowTitleGrid");
				String[] columnSettings = {
				"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"};
				ivjRowTitleGrid.setColumnSettings(columnSettings);
				ivjRowTitleGrid.setLocation(0, 0);
				ivjRowTitleGrid.setEnabled(false);
				// The three titles line up with the summary rows: row 0 open, row 1 buy, row 2
				// sell.
				ivjRowTitleGrid.setNumberOfRows(3);
				ivjRowTitleGrid.setRepaint(false);
				ivjRowTitleGrid.setGridCell(0, 0, "OPEN");
				ivjRowTitleGrid.setGridCell(1, 0, "BUY");
				ivjRowTitleGrid.setGridCell(2, 0, "SELL");
				ivjRowTitleGrid.setRepaint(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRowTitleGrid;
	}

	/**
	 * Returns the secSymbol.
	 * 
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Three rows by four columns; update fills row 0 with open data, row 1 with buy data and row 2
	 * with sell data. The header stays visible because setShowHeader is not turned off here.
	 */
	private ScsGrid getSummaryGrid() {
		if (ivjSummaryGrid == null) {
			try {
				ivjSummaryGrid = new ScsGrid();
				ivjSummaryGrid.setName("SummaryGrid");
				//-- columnSettings - FieldName|Alignment|TitleAlignment|Size
				String[] columnSettings = {
						"VOLUME|RIGHT|CENTER|108|false|true|false|VARIABLEWIDTH",
						"VALUE(T)|RIGHT|CENTER|108|false|true|false|VARIABLEWIDTH",
						"AVG.PR|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
				"PERCENT|RIGHT|CENTER|88|false|true|false|VARIABLEWIDTH"};
				ivjSummaryGrid.setColumnSettings(columnSettings);
				ivjSummaryGrid.setLocation(40, 0);
				ivjSummaryGrid.setEnabled(false);
				ivjSummaryGrid.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSummaryGrid;
	}

	/**
	 * Column 0 holds the label, column 1 the total room, column 2 a "/" and column 3 the current
	 * room. Columns 4 and 5 are only coloured by update.
	 */
	private ScsGrid getTTFTDRGrid() {
		if (ivjTTFTDRGrid == null) {
			try {
				ivjTTFTDRGrid = new ScsGrid();
				ivjTTFTDRGrid.setName("TTFTDRGrid");
				String[] columnSettings = {
						"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|82|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|82|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"};
				ivjTTFTDRGrid.setColumnSettings(columnSettings);
				ivjTTFTDRGrid.setNumberOfRows(1);
				ivjTTFTDRGrid.setCellSelection(false);
				ivjTTFTDRGrid.setLocation(0, 119);
				ivjTTFTDRGrid.setEnabled(false);
				ivjTTFTDRGrid.setShowHeader(false);
				ivjTTFTDRGrid.setGridCell(0, 0, "NVDR:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTTFTDRGrid;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}


	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}


	/**
	 * Adds the grids under their own names, then reserves two message slots, the ones setSecSymbol
	 * fills.
	 */
	private void initialize() {
		try {
			setName("TodayStockSummaryPanel");
			setSize(514, 200);
			setEnabled(false);
			add(getFlagGrid(), getFlagGrid().getName());
			add(getHighLowGrid(), getHighLowGrid().getName());
			add(getRowTitleGrid(), getRowTitleGrid().getName());
			add(getSummaryGrid(), getSummaryGrid().getName());
			add(getTTFTDRGrid(), getTTFTDRGrid().getName());
		} catch (Throwable exc) {
			handleException(exc);
		}
		setMessageListSize(2);
	}

	/**
	 * Builds the DPCompare from the screen schema and applies the TITLE2 colours to the label
	 * grids and headers. The summary grid's body keeps its default colours, and only its header is
	 * restyled.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		
		Color bgTitle2 = this.getBackground("TITLE2");
		Color fgTitle2 = this.getForeground("TITLE2");
		
		setBackground(this.getBackground("BASE1"));	
		
		this.getRowTitleGrid().setHeaderBackground(bgTitle2);
		this.getRowTitleGrid().setHeaderColor(fgTitle2);
		
		this.getSummaryGrid().setHeaderBackground(bgTitle2);
		this.getSummaryGrid().setHeaderColor(fgTitle2);
		
		getRowTitleGrid().setGridTextColor(fgTitle2);
		getRowTitleGrid().setBackground(bgTitle2);

		getHighLowGrid().setGridTextColor(fgTitle2);
		getHighLowGrid().setBackground(bgTitle2);
		
		getTTFTDRGrid().setBackground(bgTitle2);
		
		getFlagGrid().setBackground(bgTitle2);
		getFlagGrid().setGridTextColor(fgTitle2);	
			
	}
	
	/**
	 * Runs the panel alone in an AWT frame; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			TodayStockSummaryPanel aTodayStockSummaryPanel;
			aTodayStockSummaryPanel = new TodayStockSummaryPanel();
			frame.add("Center", aTodayStockSummaryPanel);
			frame.setSize(aTodayStockSummaryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
	}

	/**
	 * Width adds the title column to the summary grid because the two sit side by side. Height
	 * stacks the summary, 5-day, NVDR and flag grids, and the title grid is left out because it
	 * shares the summary's rows.
	 */
	public void resize() {
		this.setSize(
		this.getRowTitleGrid().getSize().width+this.getSummaryGrid().getSize().width, 
		this.getSummaryGrid().getSize().height + this.getHighLowGrid().getSize().height
		+this.getTTFTDRGrid().getSize().height+this.getFlagGrid().getSize().height);
	}

	/**
	 * Skips the row-title grid, whose fixed text never changes after construction.
	 */
	public void setRepaint(boolean r) {
		getSummaryGrid().setRepaint(r);
		getHighLowGrid().setRepaint(r);
		getTTFTDRGrid().setRepaint(r);
		getFlagGrid().setRepaint(r);
	}

	/**
	 * Sets the secSymbol.
	 * 
	 * @param newSecSymbol The secSymbol to set
	 */
	public void setSecSymbol(String newSecSymbol) {
		// When the symbol matches the current one, the method returns at once, so the grids are
		// not cleared and nothing is re-requested.
		if (Compare.symbolEquals(secSymbol, newSecSymbol)){
			return;
		}

		// Clearing before the symbol changes keeps the old security's values from staying on
		// screen until the new data arrives.
		clear();
		secSymbol = newSecSymbol;
		changeMessage(0, generateA14(secSymbol));
		changeMessage(1, generateA40(secSymbol));
	}

	/**
	 * Fills flag groups in priority order: suspend, halt, designation, benefit (CA), notice (NT),
	 * meeting (XM), then split. Each flag present takes the next group and advances count. For
	 * example, a security suspended with 'D' and having a benefit shows SP at column 0 with its
	 * date at column 2, and CA at column 3 with its date at column 5.
	 */
	private void setSecurityFlag(int count) {
		Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
		if (sec == null){
			return;
		}
		// Any result other than NO_ERR counts as suspended; a suspend code of 'D' shows "SP" and
		// any other code shows "sp".
		if(SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR){
			compare.notCompare();
			if(sec.getSuspend() == 'D'){
				compare.setText("SP");
			}else{
				compare.setText("sp");
			}
			compare.displayField(this.getFlagGrid(), 0, count*3);
			compare.setDate(sec.getSuspendDate());
			compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
			count++;

		}
		// The halt text comes from SecurityFunction by symbol and is shown only when it is not
		// blank.
		String halt = SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol());
		if(!StringUtils.blank(halt)){
			compare.notCompare();
			compare.setText (halt);
			compare.displayField(this.getFlagGrid(), 0, count*3);
			compare.setDate(sec.getHaltDate());
			compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
			count++;
		}

		// A blank character means no designation; 'D' shows "DS", 'Z' shows "ST", and any other
		// code is shown as the character itself.
		if(sec.getDesignated() != ' '){
			if(sec.getDesignated() == 'D'){
				compare.setText ("DS");							
			}else if(sec.getDesignated() == 'Z'){
				compare.setText ("ST");										
			}else{
				compare.setText(sec.getDesignated() + "");	
			}
			compare.notCompare();
			compare.displayField(this.getFlagGrid(), 0, count*3);
			compare.setDate(sec.getDesignateDate());
			compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
			count++;
		}
		if(sec.getBenefit() != ' '){
			compare.notCompare();
			compare.setText ("CA");							
			compare.displayField(this.getFlagGrid(), 0, count*3);
			compare.setDate(sec.getBenefitDate());
			compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
			count++;
		}
		if(sec.getNotice() != ' '){
			// The first four checks can add at most four flags. This count < 4 guard and the two
			// after it keep the last three flags within the grid's four groups (columns 0 to 11).
			if(count < 4){
				compare.notCompare();
				compare.setText ("NT");							
				compare.displayField(this.getFlagGrid(), 0, count*3);
				compare.setDate(sec.getNoticeDate());
				compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
				count++;
			}
		}
		if(sec.getMeeting() != ' '){
			if(count < 4){
				compare.notCompare();
				compare.setText ("XM");							
				compare.displayField(this.getFlagGrid(), 0, count*3);
				compare.setDate(sec.getMeetingDate());
				compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
				count++;
			}
		}
		if(sec.getSplit() != ' '){
			if(count < 4){
				compare.notCompare();
				// The split value is shown unchanged as the flag text.
				compare.setText (sec.getSplit());							
				compare.displayField(this.getFlagGrid(), 0, count*3);
				compare.setDate(sec.getSplitDate());
				compare.displayField(this.getFlagGrid(), 0, count*3 + 2);
				count++;
			}
		}
	}

	/**
	 * Acts only on R14 messages of subtype 3 or 6, or on R40 messages. It ignores data whose
	 * security number differs from the current symbol's, so replies for a previous symbol cannot
	 * overwrite the grids.
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		if (sd == null) {
			return;
		}

		if((sd.getLastUpdatedMsgType().equalsIgnoreCase("R14")
		&& (sd.getLastUpdatedMsgSubType() == 3 || sd.getLastUpdatedMsgSubType() == 6)) 
		|| sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) {
			Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
			if (sec == null|| sd.getSecNumber() != sec.getSecNumber()) {
				return;
			}
			compare.setSec(sec);
			setRepaint(false);

			try{
				// The open row is written only when open shares are positive; otherwise it keeps
				// whatever it showed before.
				if (sd.getOpenShare() > 0.0) {
					compare.notCompare();
					compare.setText (KnFormat.getDtoS2(sd.getOpenShare(),12));
					compare.displayField(this.getSummaryGrid(), 0, 0);
					// The value is divided by 1000 before formatting, so 2,500,000 becomes 2,500.0
					// before KnFormat formats it.
					compare.setText (KnFormat.getDtoS_Value(sd.getOpenValue()/1000.0,12));
					compare.displayField(this.getSummaryGrid(), 0, 1);
					compare.setText (KnFormat.getDouble(sd.getOpenAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getOpenAvgPrice(), sec.getSecNumber())));
					compare.displayField(this.getSummaryGrid(), 0, 2);
					compare.setText (KnFormat.getIndex(sd.getPercentOpen()) + "%");
					compare.displayField(this.getSummaryGrid(), 0, 3);
				}
				// compareW is called again before every buy cell because each displayField call
				// uses the mode last set; sell cells follow the same pattern with 'S'.
				compare.compareW('B');
				if (sd.getBuyShares()> 0.0) {
					compare.setText (KnFormat.getDtoS2(sd.getBuyShares(),12));
					compare.displayField(this.getSummaryGrid(), 1, 0);
					compare.compareW('B');
					compare.setText (KnFormat.getDtoS_Value(sd.getBuyValue()/1000.0,12));
					compare.displayField(this.getSummaryGrid(), 1, 1);
					compare.compareW('B');
					compare.setText (KnFormat.getDouble(sd.getBuyAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getBuyAvgPrice(), sec.getSecNumber())));					compare.displayField(this.getSummaryGrid(), 1, 2);
					compare.compareW('B');
					compare.setText (KnFormat.getIndex(sd.getPercentBuy()) + "%");
					compare.displayField(this.getSummaryGrid(), 1, 3);
				}
				compare.compareW('S');
				if (sd.getSellShares() > 0.0) {
					compare.setText (KnFormat.getDtoS2(sd.getSellShares(),12));
					compare.displayField(this.getSummaryGrid(), 2, 0);
					compare.compareW('S');
					compare.setText (KnFormat.getDtoS_Value(sd.getSellValue()/1000.0,12));
					compare.displayField(this.getSummaryGrid(), 2, 1);
					compare.compareW('S');
					compare.setText (KnFormat.getDouble(sd.getSellAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getSellAvgPrice(), sec.getSecNumber())));
					compare.displayField(this.getSummaryGrid(), 2, 2);
					compare.compareW('S');
					compare.setText (KnFormat.getIndex(sd.getPercentSell()) + "%");
					compare.displayField(this.getSummaryGrid(), 2, 3);
				}
				//                CA flag NT flag XM flag SP flag
				int count = 0;
				// Flags always start at group 0 here, so a redraw rewrites the groups from the
				// first column.
				this.setSecurityFlag(count);
				// The 5-day row is written only when the average volume is positive. The average
				// price uses the shrink decimal count, while the high and low use the security's
				// own price decimals.
				if(sec.getAvgVol_5Day() > 0){
					compare.notCompare();
					compare.setText (KnFormat.getDouble(sec.getAvgPrice_5Day(), KnFormat.getAvgDecInPriceShrink(sec.getAvgPrice_5Day(), sec.getSecNumber())));
					compare.displayField(this.getHighLowGrid(), 0, 1);
					compare.setText (KnFormat.getDtoS2(sec.getAvgVol_5Day(),10));
					compare.displayField(this.getHighLowGrid(), 0, 3);
					compare.setText (KnFormat.getPrice(sec.getHigh_5Day(), sec.getDecInPrice()));
					compare.displayField(this.getHighLowGrid(), 0, 5);
					compare.setText (KnFormat.getPrice(sec.getLow_5Day(), sec.getDecInPrice()));
					compare.displayField(this.getHighLowGrid(), 0, 7);
				}

				// Room values are shown only when the total room is nonzero, but the colours below
				// are set on every matching update.
				if(sd.getTTFTotalRoom() != 0.0){
					compare.notCompare();
					compare.setText (KnFormat.getDtoS(sd.getTTFTotalRoom(),8));
					compare.displayField(this.getTTFTDRGrid(), 0, 1);
					compare.setText ("/");
					compare.displayField(this.getTTFTDRGrid(), 0, 2);
					compare.setText (KnFormat.getDtoS(sd.getTTFCurrentRoom(),8));
					compare.displayField(this.getTTFTDRGrid(), 0, 3);
				}					
				getTTFTDRGrid().setCellForeColor(0, 0, Color.yellow);
				getTTFTDRGrid().setCellForeColor(0, 1, Color.yellow);
				getTTFTDRGrid().setCellForeColor(0, 2, Color.yellow);
				// The current-room cell is red and every other NVDR cell is yellow.
				getTTFTDRGrid().setCellForeColor(0, 3, Color.red);
				getTTFTDRGrid().setCellForeColor(0, 4, Color.yellow);
				getTTFTDRGrid().setCellForeColor(0, 5, Color.yellow);
			}catch (Exception e){
				IFisSystem.println("Catch Exception in TodayStockSummaryPanel : update");
				IFisSystem.println(e);
			}
			// Sits outside the try so repainting resumes even when a cell write throws.
			setRepaint(true);

			return;
		} 
	}
	/**
	 * Left empty on purpose; this panel refreshes its flags through updateBsctSometimes instead.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj){
		//Do nothing. Because this panel uses updateBsctSometimes.
		return;
	}
	/**
	 * Parses each pushed record and redraws the flags only for a non-odd-lot record whose symbol
	 * matches the current one, compared case-insensitively. Null input or a blank current symbol
	 * returns early, and any exception is only logged.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
				
		if(updatedBsctObj == null){
			return;
		}
		
		if(StringUtils.blank(this.getSecSymbol())){
			return;
		}
		
		try{

			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities se = Securities.parse(updatedBsctObj[i]);
				if(se != null && !se.isOddLot() && !StringUtils.blank(this.getSecSymbol()) && se.getSecSymbol().equalsIgnoreCase(this.getSecSymbol())){
					int count = 0;
					this.setSecurityFlag(count);
				}
			}
		}catch(Exception e){
			IFisSystem.println("Exception at TodayStockSummaryPanel : updateBsctSometimes");	
		}
	}
}
