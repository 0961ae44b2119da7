/*
 * Shows price limits, day prices and main-board versus odd-lot trading totals for one security, in
 * two grids under a name label. setSecSymbol clears the value cells and sends a dynamic request
 * built from the security's number. update accepts only RO1 subtype 3 data for that same security
 * and writes each value through the shared DPCompare, which colours prices against the close
 * price. initScreenVariable reads the vax/normal layout from screen properties and creates
 * compare, so it must run before any update. Both clear and the update methods rely on that layout
 * to choose value columns, and general-grid repainting is paused during bulk writes.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.AO1;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;

public class GeneralTopOddLotPanel extends BasePanel {
	private com.torrenix.awt.ScsGrid generalGrid = null;
	private String secSymbol = null;
	/**
	 * Holds state between calls: the colour and compare mode left by one displayField carry into
	 * the next, which is why update calls notCompare and resets the foreground before writing
	 * uncompared cells.
	 */
	private DPCompare compare;
	private boolean hasClosed = true;
	/**
	 * Recomputed on each accepted update from last sale > 0 and passed to the average-price
	 * formatter.
	 */
	private boolean hasTraded = true;
	private com.torrenix.awt.ScsGrid boardGrid = null;
	private java.awt.Label secNameText = null;
	/**
	 * The default of -1 leaves the header untouched, because initScreenVariable applies a header
	 * effect only when the value is above 0.
	 */
	private int winStyle = -1;
	private boolean vaxStyle;
	/**
	 * Vax general layout uses six columns: label, price, spacer, label, price and a narrow
	 * trailing column, so values sit in columns 1 and 4.
	 */
	private String generalColSetting[] = {
			" GENERAL|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			" INFO|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH"};
	/**
	 * Vax board layout adds a value column: label, volume, value, deal.
	 */
	private String boardColSetting[] = {
			"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"};

	/**
	 * Only this constructor calls initialize, so only it adds the grids and the label to the
	 * panel.
	 */
	public GeneralTopOddLotPanel() {
		super();
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public GeneralTopOddLotPanel(java.awt.LayoutManager layout) {
		super(layout);
	}
	/**
	 * @param index int
	 * @param msg com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * @param index int
	 * @param msg com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks only value cells and restores default colours, keeping the labels written by
	 * initScreenVariable; any exception is logged and repainting is still turned back on.
	 */
	public void clear() {
		setRepaint(false);
		try {
			// value columns are spaced further apart in the vax layout
			int step;
			if (isVaxStyle())
				step = 3;
			else
				step = 2;
			// Example: normal layout uses step 2, so columns 1 and 3; vax uses step 3, so columns
			// 1 and 4, matching where update writes.
			for (int y = 0; y < getgeneralGrid().getNumberOfRows(); y++) // row
				for (int x = 0; x < 2; x++) // col
				{
					getgeneralGrid().setCellBackColor(y, step * x + 1, getgeneralGrid().getBackground());
					getgeneralGrid().setCellForeColor(y, step * x + 1, getgeneralGrid().getForeground());
					getgeneralGrid().setGridCell(y, step * x + 1, null);
				}
			// Starts at row 1 and column 1 so the row-0 captions and column-0 labels survive;
			// these cells take the general grid's colours.
			for (int y = 1; y < getboardGrid().getNumberOfRows(); y++) // row
				for (int x = 1; x < getboardGrid().getNumberOfColumns(); x++) // col
				{
					getboardGrid().setCellBackColor(y, x, getgeneralGrid().getBackground());
					getboardGrid().setCellForeColor(y, x, getgeneralGrid().getForeground());
					getboardGrid().setGridCell(y, x, null);
				}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in GeneralTopOddLotPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Returns null when the symbol is not in SecuritiesTable, and setSecSymbol passes that null on
	 * to changeMessage.
	 */
	private AO1 generateAO1(String _secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(_secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			AO1 ao1 = new AO1(getScreen());
			ao1.setSecurNo(secNumber);
			ao1.setRequestDynamic();
			return ao1;
		} else
			return null;
	}
	/**
	 * Three rows: row 0 holds captions because the real header has zero height, then main board
	 * and odd-lot board rows.
	 */
	private com.torrenix.awt.ScsGrid getboardGrid() {
		if (boardGrid == null) {
			try {
				boardGrid = new com.torrenix.awt.ScsGrid();
				boardGrid.setName("boardGrid");
				boardGrid.setHeaderHeight(0);
				// Normal layout: label, volume and trade count; vax replaces this with
				// boardColSetting.
				String columnSettings[] =
					{
						"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH" };
				boardGrid.setColumnSettings(columnSettings);
				boardGrid.setBounds(0, 126, 228, 62);
				boardGrid.setEnabled(false);
				boardGrid.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return boardGrid;
	}
	private static void getBuilderData() {
	}
	/**
	 * Four rows; only the vax layout labels row 3 as PRIOR.
	 */
	private com.torrenix.awt.ScsGrid getgeneralGrid() {
		if (generalGrid == null) {
			try {
				generalGrid = new com.torrenix.awt.ScsGrid();
				generalGrid.setName("generalGrid");
				String columnSettings[] =
					{
						" GENERAL|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"PRICE|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						" INFO|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH" };
				generalGrid.setColumnSettings(columnSettings);
				generalGrid.setForeground(Color.black);
				generalGrid.setNumberOfRows(4);
				generalGrid.setFont(new Font("dialog", Font.BOLD, 12));
				generalGrid.setColumnGap(2);
				generalGrid.setBounds(0, 25, 228, 65);
				generalGrid.setEnabled(false);
				generalGrid.setShowHeader(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return generalGrid;
	}
	/**
	 * Returns an empty string for an unknown symbol.
	 */
	public String getSecName(String sec) {
		Securities secsym = SecuritiesTable.getSecBySymbol(sec);
		if (secsym == null)
			return ("");
		return secsym.getSecName();
	}
	/**
	 * Return the secNameText property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getsecNameText() {
		if (secNameText == null) {
			try {
				secNameText = new java.awt.Label();
				secNameText.setName("secNameText");
				secNameText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				secNameText.setText("");
				secNameText.setBounds(0, 2, 228, 19);
				secNameText.setForeground(Color.white);
		
				// Overrides the dialog font set above with the screen-wide bold 12 font.
				secNameText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secNameText;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Discards every throwable passed in by the lazy builders and initialize.
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("GeneralTopOddLotPanel");
		
			// Fixed starting size; resize recomputes it from the grids.
			setSize(231, 189);
	
			add(getgeneralGrid(), getgeneralGrid().getName());
			add(getboardGrid(), getboardGrid().getName());
			add(getsecNameText(), getsecNameText().getName());
	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Must run before update, because it creates compare and loads the layout that the later
	 * branches test.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getgeneralGrid().setHeaderBackground(getBackground("TITLE1"));
		getgeneralGrid().setHeaderColor(getForeground("TITLE1"));
		getgeneralGrid().setGridTextColor(getForeground("BASE1"));
		getboardGrid().setGridTextColor(getForeground("BASE1"));
	
		// Reads the layout before the isVaxStyle test below, so the labels match the chosen
		// columns.
		manageParameters();
		if (getWinStyle() > 0) {
			getgeneralGrid().setHeaderEffect(getWinStyle());
			getgeneralGrid().refresh();
		}
		if (isVaxStyle()) {
			// Column settings are replaced before labels are written, so the right-hand labels go
			// to column 3 here but to column 2 in the normal layout.
			getgeneralGrid().setColumnSettings(generalColSetting);
			getgeneralGrid().setGridCell(0, 0, " CEIL");
			getgeneralGrid().setGridCell(1, 0, " HIGH");
			getgeneralGrid().setGridCell(2, 0, " LAST");
			getgeneralGrid().setGridCell(0, 3, "FLOOR");
			getgeneralGrid().setGridCell(1, 3, "LOW");
			getgeneralGrid().setGridCell(2, 3, "AVG.");
			getgeneralGrid().setGridTextColor(getForeground("BASE1"));
			getgeneralGrid().setGridCell(3, 0, " PRIOR");
			getboardGrid().setColumnSettings(boardColSetting);
			getboardGrid().setGridCell(0, 0, " TOTAL");
			getboardGrid().setGridCell(1, 0, " MAIN");
			getboardGrid().setGridCell(2, 0, " ODD");
			getboardGrid().setGridCell(0, 1, "VOLUME");
			getboardGrid().setGridCell(0, 2, "VALUE");
			getboardGrid().setGridCell(0, 3, "DEAL");
		} else {
	
			getgeneralGrid().setGridCell(0, 0, " CEIL");
			getgeneralGrid().setGridCell(1, 0, " HIGH");
			getgeneralGrid().setGridCell(2, 0, " LAST");
			getgeneralGrid().setGridCell(0, 2, " FLOOR");
			getgeneralGrid().setGridCell(1, 2, " LOW");
			getgeneralGrid().setGridCell(2, 2, " AVG.");
	
			getboardGrid().setGridCell(0, 0, " TOTAL");
			getboardGrid().setGridCell(1, 0, " MAIN");
			getboardGrid().setGridCell(2, 0, " ODD");
			getboardGrid().setGridCell(0, 1, "VOLUME");
			getboardGrid().setGridCell(0, 2, "TRADE");
		}
	}
	public boolean isVaxStyle() {
		return vaxStyle;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			GeneralTopOddLotPanel aGeneralTopOddLotPanel;
			aGeneralTopOddLotPanel = new GeneralTopOddLotPanel();
			frame.add("Center", aGeneralTopOddLotPanel);
			frame.setSize(aGeneralTopOddLotPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * WindowStyle falls back to the current winStyle, and vaxStyle falls back to false.
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
	}
	/**
	 * Example: with the board grid at y 126 and 62 high, height becomes 193 and width 228.
	 */
	public void resize() {
		// Width follows the general grid; the height reaches the board grid's bottom edge plus 5
		// pixels of padding.
		setSize(
			getgeneralGrid().getSize().width,
			getboardGrid().getLocation().y
				+ getboardGrid().getSize().height
				+ 5);
	}
	/**
	 * Only the general grid's repainting is toggled; the board grid redraws on each write.
	 */
	public void setRepaint(boolean r) {
		getgeneralGrid().setRepaint(r);
	}
	/**
	 * An equal symbol returns at once, so reselecting the same security neither clears the grids
	 * nor resends the request.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
	
		// Clears before the symbol changes, and generateAO1 then sees the new symbol.
		clear();
	
		secSymbol = newSecSymbol;
	
		changeMessage(0, generateAO1(secSymbol));
	}
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Updates that fail a filter return before repainting is paused; all others re-enable it after
	 * the catch, even when a write throws.
	 */
	public void update(java.util.Observable msg) {
		try {
			SecurityData sd = SecurityData.parse(msg);
			if (sd == null)
				return;
			// Only RO1 messages of subtype 3 refresh this panel.
			if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1"))
				return;
			if (sd.getLastUpdatedMsgSubType() != 3)
				return;
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null)
				return;
			// Matches by security number, not by symbol text.
			if (sd.getSecNumber() != sec.getSecNumber())
				return;
	
			setRepaint(false);
			getsecNameText().setText(sec.getSecName());
	
			// Lightgray is the default colour before any comparison sets its own.
			compare.setForeground(DPColor.getColor("lightgray"));
			hasClosed = sec.getClosePrice() > 0;
			hasTraded = sd.getLastSale() > 0;
	
			if (isVaxStyle()) {
				compare.setSec(sec);
				// In vax, ceiling and floor are coloured against the close price, whereas the
				// normal layout writes them with the current colour.
				compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
				compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 0, 1);
				compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
				compare.setText(KnFormat.getPrice(sec.getFloor(), sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 0, 4);
	
				// Vax compares high, low and last sale; the normal branch compares only last sale.
				compare.compareU(sd.getHigh(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getHigh(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 1, 1);
				compare.compareU(sd.getLow(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getLow(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 1, 4);
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getLastSale(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 2, 1);
	
				compare.notCompare();
				compare.setForeground(DPColor.getColor("lightgray"));
	
				// Average price takes its decimals from getAvgDecInPriceShrink and also gets
				// hasTraded, so a security with no last sale formats differently.
				compare.setText(KnFormat.getPrice(sd.getSETAvgPrice(),hasTraded,KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(),sec.getSecNumber())));
				compare.displayField(getgeneralGrid(), 2, 4);
				compare.notCompare();
	
				// PRIOR shows the close price, which is the reference for every comparison above.
				compare.setText(KnFormat.getPrice(sec.getClosePrice(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 3, 1);
	
				// Vax widths: 8 for shares and 11 for value; the normal layout gives shares 11 and
				// has no value column.
				compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 8));
				compare.displayField(getboardGrid(), 1, 1);
				compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 11));
				compare.displayField(getboardGrid(), 1, 2);
				// Trade counts are shown with zero decimals.
				compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0, true));
				compare.displayField(getboardGrid(), 1, 3);
	
				compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getOddLotBoard(), 8));
				compare.displayField(getboardGrid(), 2, 1);
				compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getOddLotBoard(), 11));
				compare.displayField(getboardGrid(), 2, 2);
				compare.setText(KnFormat.getDouble(sd.getTotalTrades().getOddLotBoard(), 0, true));
				compare.displayField(getboardGrid(), 2, 3);
			} else {
				compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 0, 1);
				compare.setText(KnFormat.getPrice(sec.getFloor(), sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 0, 3);
	
				compare.setText(KnFormat.getPrice(sd.getHigh(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 1, 1);
				compare.setText(KnFormat.getPrice(sd.getLow(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 1, 3);
	
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sd.getLastSale(), 'S', sec.getDecInPrice()));
				compare.displayField(getgeneralGrid(), 2, 1);
				compare.notCompare();
				compare.setForeground(DPColor.getColor("lightgray"));
	
				compare.setText(KnFormat.getPrice(sd.getSETAvgPrice(),hasTraded,KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(),sec.getSecNumber())));
				compare.displayField(getgeneralGrid(), 2, 3);
	
				compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 11));
				compare.displayField(getboardGrid(), 1, 1);
				compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0, true));
				compare.displayField(getboardGrid(), 1, 2);
	
				compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getOddLotBoard(), 11));
				compare.displayField(getboardGrid(), 2, 1);
				compare.setText(KnFormat.getDouble(sd.getTotalTrades().getOddLotBoard(), 0, true));
				compare.displayField(getboardGrid(), 2, 2);
			}
	
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in update : GeneralTopOddLotPanel");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	/**
	 * Timed updates are ignored; only updateBsctSometimes refreshes limits.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	
	/**
	 * Refreshes just ceiling and floor; it returns on a null array or a blank symbol, and
	 * repainting is not paused here.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
		if( updatedBsctObj == null){
			return;
		}
		if( StringUtils.blank( getSecSymbol())){
			return;
		}
		
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);
				if( sec == null) continue;
				// Odd-lot entries are skipped, so only the main-board record sets the limits
				// shown.
				if( sec.isOddLot()) continue;
				String oneSymbol = sec.getSecSymbol();
				
				// Matches by trimmed, case-insensitive symbol, unlike update, which matches by
				// security number.
				if( oneSymbol.trim().equalsIgnoreCase(getSecSymbol().trim())){
					// refresh ceiling and floor for the displayed security
					if (isVaxStyle()) {
						compare.setSec(sec);
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
						compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
						compare.displayField(getgeneralGrid(), 0, 1);
						compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
						compare.setText(KnFormat.getPrice(sec.getFloor(), sec.getDecInPrice()));
						compare.displayField(getgeneralGrid(), 0, 4);
			
					}else{
						compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
						compare.displayField(getgeneralGrid(), 0, 1);
						compare.setText(KnFormat.getPrice(sec.getFloor(), sec.getDecInPrice()));
						compare.displayField(getgeneralGrid(), 0, 3);
						
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("GeneralTopOddLotPanel Exception : updateBsctSometimes");
		}
	}
}
