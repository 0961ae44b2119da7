/*
 * Shows a quote block for one security: an embedded three-price panel plus three grids. The grids
 * hold ceiling and floor, last sale with absolute and percent change, and a projected or opening
 * price whose label follows the market status. setSecSymbol converts the symbol, clears the value
 * cells and issues a dynamic A02 request. update then keeps only R02 subtype 3 data for that
 * security number and writes colored text through one shared DPCompare. Batches passed to
 * updateBsctSometimes refresh only ceiling and floor, while refresh and resize lay every child out
 * relative to the embedded panel.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;

/**
 * Children are built lazily by their getters and added in initialize; only the no-argument
 * constructor calls initialize.
 */
public class Market5PriceInfoPanel extends BasePanel {
	private Market3PricePanel market5PricePanel = null;
	private String secSymbol;
	private Label backgroundLabel = null;
	private ScsGrid ceilingFloorGrid = null;

	/**
	 * One comparison object serves every field: a compare call picks the colors, setText sets the
	 * text, and a display call writes both, so these three steps must stay together and in that
	 * order.
	 */
	private DPCompare compare;
	/**
	 * -- Component properties for Vax style.
	 */
	// ---Vax Style:
	private boolean vaxStyle;
	private ScsGrid lastSaleGrid = null;
	private ScsGrid projectGrid = null;

	// ---Highlight Component properties:
	private boolean blinkColorCompareClosePrice;
	/**
	 * Settings of the current blink; clearHighLight sets it back to null, which is how the panel
	 * tracks that no blink is active.
	 */
	private GridHighlight hg = null;
	/**
	 * Blink runner; callHighlight creates and starts a new one for each changed value.
	 */
	private BlinkHighlight bh = null;
	/**
	 * Set from schema colors BACK2 (foreground) and BACK5 (background) in initScreenVariable when
	 * vaxStyle or blinkProject is on, otherwise left null.
	 */
	private Color blinkedFg;
	private Color blinkedBg;
	private boolean blinkProject; // ---Highlight Blink on ScsGrid.
	/**
	 * Replaced by the BlinkTime screen parameter only when BlinkProject is on.
	 */
	private int blinkedTime = 500; // ---Time delay for Highlight.

	/**
	 * Use for projectGrid.
	 */
	protected DPHighlight dpHighlight;
	/**
	 * Baseline for the tick-to-tick projection comparison; it stays 0, so a projected cell that
	 * parses to 0 is compared against 0.
	 */
	private double openStart = 0;
	/**
	 * Set on each opening-price update to whether that price is positive, and handed to the price
	 * formatter.
	 */
	private boolean hasOpened = true;

	/**
	 * Returned by the overridden getParent; filled only through setParent, not by AWT.
	 */
	private java.awt.Container container = null;

	public Market5PriceInfoPanel() {
		initialize();
	}

	/**
	 * Passes the layout to the superclass and builds no children here; the getters create them on
	 * first access.
	 */
	public Market5PriceInfoPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * For highlight ScsGrid
	 * 
	 * @param compare
	 * @param grid
	 * @param row
	 * @param col
	 * @param mkt
	 */
	public void callHighlight(DPCompare compare, ScsGrid grid, int row,
			int col, char mkt) {
		// Do not change highlight, if value not changed.
		if (grid != null && grid.getGridCell(row, col) != null
				&& grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) {
			// An unchanged cell exits before the running blink is cleared, so that blink keeps
			// going.
			return;
		}
		// Any earlier blink is stopped before a new one is set up, so hg refers to one active
		// highlight at a time.
		clearHighLight();
		
		if (hg == null) {
			hg = new GridHighlight();
		}
		
		try {
			// Blank text ends the call after the old blink was stopped, leaving the cell without a
			// blink.
			if (compare.getText().trim().equalsIgnoreCase("")) {
				return;
			}
			hg.setText(compare.getText());
			hg.setGrid(grid);
			hg.setFg(compare.getForeground());
			hg.setBg(compare.getBackground());
			// With BlinkColorCompareClosePrice on, the blink shows black text on the comparison's
			// foreground color, so it carries the up or down color; otherwise the schema blink
			// colors are used.
			if (isBlinkColorCompareClosePrice()) {
				hg.setBlinkFg(Color.black);
				hg.setBlinkBg(compare.getForeground());
			} else {
				hg.setBlinkFg(blinkedFg);
				hg.setBlinkBg(blinkedBg);
			}
			hg.setRow(row);
			hg.setColoum(col);
			// Callers pass 'A' from the projected-close path and 'P' from the pre-open paths.
			hg.setMkStatus(mkt);
			hg.setTime_delay(blinkedTime);

			bh = new BlinkHighlight();
			bh.setHighlightObj(hg);
			bh.start();
		} catch (Exception e) {
			IFisSystem.println("Exception at CallHighlight");
		}
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Every cancel message is accepted, whatever its index.
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Every request message is accepted, whatever its index.
		return true;
	}

	@Override
	public void clear() {
		// The embedded panel is reset first, then this panel forgets its symbol.
		getMarket5PricePanel().clear();
		secSymbol = null;
		// Repaint stays off while cells are emptied and is turned back on after the try, so a
		// failure midway still leaves the grids repainting.
		setRepaint(false);
		try {
			// Only value cells and the projected label are emptied; the CEIL, FLOOR and LAST
			// labels drawn in initScreenVariable stay.
			getCeilingFloorGrid().setGridCell(0, 1, "");
			getCeilingFloorGrid().setGridCell(0, 4, "");
			getLastSaleGrid().setGridCell(1, 1, "");
			getLastSaleGrid().setGridCell(2, 1, "");
			getLastSaleGrid().setGridCell(3, 1, "");
			getProjectGrid().setGridCell(0, 0, "");
			getProjectGrid().setGridCell(0, 2, "");
			// The projected value also loses its color and DPHighlight state, so the next symbol
			// starts from a plain empty cell.
			getProjectGrid().setCellForeColor(0, 2, null);
			dpHighlight.clearField(0, 2);
			clearHighLight();
		} catch (Exception e) {
			IFisSystem.println("Exception in Market5PriceInfoPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Acts only in vaxStyle or blinkProject mode, the modes in which update starts blinks; with a
	 * blink active it drops hg and returns bh's cell to its normal colors with the highlight off.
	 */
	public void clearHighLight() {
		if (isVaxStyle() || isBlinkProject()) {
			if (hg != null) {
				hg = null;
				bh.toDefaultColor();
				bh.setHighlight(false);
			}
		}
	}

	/**
	 * Builds the dynamic A02 request for the symbol's security number; a symbol not found in
	 * SecuritiesTable yields null.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else {
			return null;
		}
	}

	/**
	 * This method initializes backgroundLabel
	 * 
	 * @return java.awt.Label
	 */
	private Label getBackgroundLabel() {
		if (backgroundLabel == null) {
			try {
				backgroundLabel = new Label();
				backgroundLabel.setName("backgroundLabel");
				backgroundLabel.setText("");
				backgroundLabel.setBackground(java.awt.Color.black);
				// Sized to the 400 by 200 panel less a one-pixel margin on each side.
				backgroundLabel.setBounds(1, 1, 398, 198);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return backgroundLabel;
	}

	/**
	 * This method initializes ceilingFloorGrid
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getCeilingFloorGrid() {
		if (ceilingFloorGrid == null) {
			try {
				ceilingFloorGrid = new ScsGrid();
				ceilingFloorGrid.setName("ceilingFloorGrid");
				// CEIL label in column 0, ceiling price in column 1, FLOOR label in column 3 and
				// floor price in column 4.
				String ceilingFloorColumnSettings[] = { "Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col2|RIGHT|CENTER|45|false|true|false|VARIABLEWIDTH",
						"Col3|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col4|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
						"Col5|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH" };
				ceilingFloorGrid.setColumnSettings(ceilingFloorColumnSettings);
				ceilingFloorGrid.setForceChangeFont(true);
				ceilingFloorGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ceilingFloorGrid.setNumberOfRows(1);
				ceilingFloorGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ceilingFloorGrid.setLocation(1, 105);
				ceilingFloorGrid.setEnabled(false);
				ceilingFloorGrid.setShowHeader(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ceilingFloorGrid;
	}

	/**
	 * This method initializes lastSaleGrid
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getLastSaleGrid() {
		if (lastSaleGrid == null) {
			try {
				lastSaleGrid = new ScsGrid();
				lastSaleGrid.setName("lastSaleGrid");
				String lastSaleColumnSettings[] = { "Col1|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col2|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH" };
				lastSaleGrid.setColumnSettings(lastSaleColumnSettings);
				lastSaleGrid.setForceChangeFont(false);
				// The LAST label sits in row 0 of column 1, then last sale, change and percent
				// change fill rows 1 to 3 of that column.
				lastSaleGrid.setNumberOfRows(4);
				lastSaleGrid.setCellSelection(false);
				// Only the y of 1 survives; refresh and resize move x to the embedded panel's
				// right edge.
				lastSaleGrid.setLocation(303, 1);
				lastSaleGrid.setEnabled(false);
				lastSaleGrid.setShowHeader(false);
				lastSaleGrid.setRowHeight(18);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return lastSaleGrid;
	}

	/**
	 * This method initializes market5PricePanel
	 * 
	 * @return com.fs.fisweb.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getMarket5PricePanel() {
		if (market5PricePanel == null) {
			try {
				market5PricePanel = new Market3PricePanel();
				market5PricePanel.setName("market5PricePanel");
				market5PricePanel.setLocation(1, 1);
				market5PricePanel.setShowHeader(false);
				// The embedded panel sends no request messages of its own; it gets its symbol and
				// each update from this panel instead.
				market5PricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return market5PricePanel;
	}

	/**
	 * Method getParent.
	 * 
	 * @return Container
	 *         --------------------------------------------------------------------------------------------------------
	 * @see java.awt.Component#getParent()
	 *      --------------------------------------------------------------------------------------------------------
	 */
	public java.awt.Container getParent() {
		// Returns the container given to setParent rather than the AWT parent, and null until
		// setParent is called.
		return container;
	}

	/**
	 * This method initializes projectGrid
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getProjectGrid() {
		if (projectGrid == null) {
			try {
				projectGrid = new ScsGrid();
				projectGrid.setName("projectGrid");
				// Label in column 0 and the projected or opening price in column 2, the cell that
				// DPHighlight and callHighlight write.
				String projectColumnSettings[] = { "Col1|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col2|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
						"Col3|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH" };
				projectGrid.setColumnSettings(projectColumnSettings);
				projectGrid.setForceChangeFont(true);
				projectGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				projectGrid.setNumberOfRows(1);
				projectGrid.setLocation(241, 111);
				projectGrid.setEnabled(false);
				projectGrid.setShowHeader(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return projectGrid;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Takes no action, so a failure inside the lazy getters or initialize does not stop the rest
	 * of construction.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * The black background label is added last, so in AWT stacking order it lies beneath the grids
	 * and the embedded panel.
	 */
	private void initialize() {
		try {
			setName("Market5PriceInfoPanel");
			setBackground(java.awt.Color.white);
			setSize(400, 200);
			// The embedded panel's own parent link is set to this panel through setParent, besides
			// the AWT add below.
			getMarket5PricePanel().setParent(this);
			add(getMarket5PricePanel(), getMarket5PricePanel().getName());
			add(getCeilingFloorGrid(), getCeilingFloorGrid().getName());
			add(getLastSaleGrid(), getLastSaleGrid().getName());
			add(getProjectGrid(), getProjectGrid().getName());
			add(getBackgroundLabel(), getBackgroundLabel().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	/**
	 * ---Overide
	 */
	protected void initScreenVariable() {
		// Needs the screen schema, so it runs here rather than in the constructor; clear and
		// update both rely on compare and dpHighlight existing.
		compare = new DPCompare(getSchema());
		dpHighlight = new DPHighlight(getProjectGrid());

		// ---Manage
		manageParameters();
		// manageParameters has to run first because the style flags it sets decide whether blink
		// colors are assigned; both modes pick the same two schema colors.
		if (isVaxStyle()) {
			blinkedBg = getBackground("BACK5");
			blinkedFg = getBackground("BACK2");
		} else if (isBlinkProject()) {
			blinkedBg = getBackground("BACK5");
			blinkedFg = getBackground("BACK2");
		}

		// The embedded panel and all grids share the BASE1 background, and the fixed labels use
		// the BASE1 foreground.
		java.awt.Color bg = getBackground("BASE1");
		java.awt.Color fg = getForeground("BASE1");

		getMarket5PricePanel().setBackground(bg);
		getCeilingFloorGrid().setBackground(bg);
		getProjectGrid().setBackground(bg);
		getLastSaleGrid().setBackground(bg);

		// ---Set the first
		compare.displayTextField(getCeilingFloorGrid(), "CEIL", 0, 0, fg, bg);
		compare.displayTextField(getCeilingFloorGrid(), "FLOOR", 0, 3, fg, bg);
		// The projected label starts empty; update later writes PROJ, CLOSE, OPEN1 or OPEN2 there
		// according to market status.
		compare.displayTextField(getProjectGrid(), "", 0, 0, fg, bg);
		compare.displayTextField(getLastSaleGrid(), "LAST", 0, 1, fg, bg);
	}

	/**
	 * Method isBlinkColorCompareClosePrice.
	 * 
	 * @return boolean
	 */
	public boolean isBlinkColorCompareClosePrice() {
		return blinkColorCompareClosePrice;
	}

	/**
	 * Method isBlinkProject.
	 * 
	 * @return boolean
	 */
	public boolean isBlinkProject() {
		return blinkProject;
	}

	/**
	 * Method isVaxStyle.
	 * 
	 * @return boolean
	 */
	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Standalone preview that shows the panel at its 400 by 200 size in a frame.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			Market5PriceInfoPanel aMarket5PriceInfoPanel;
			aMarket5PriceInfoPanel = new Market5PriceInfoPanel();
			frame.add("Center", aMarket5PriceInfoPanel);
			frame.setSize(aMarket5PriceInfoPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are known only once the frame is showing, so the frame is then enlarged by
			// them to keep the content area at the panel's size.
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
	 * Each flag falls back to its current field value when the screen properties lack the key.
	 */
	private void manageParameters() {
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", isVaxStyle()));
		setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));
		setBlinkProject(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkProject", isBlinkProject()));
		if (isBlinkProject()) {
			// BlinkTime is read only in BlinkProject mode, defaulting to the system highlight
			// time; otherwise the delay stays 500.
			blinkedTime = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "BlinkTime", IFisScreenParameter.getSelf().getHighlightTime());
		}
	}

	/**
	 * Sizes each child as a fraction of the given area; for 400 by 200 this gives about 286 by 90
	 * for the price panel, 200 by 20 for the ceiling grid, 74 by 69 for the last-sale grid and 161
	 * by 20 for the projected grid.
	 */
	public void refresh(int width, int height, java.awt.Font font) {
		getMarket5PricePanel().setSize((int) (width / 1.398601398601399), (int) (height / 2.222222222222222));
		getMarket5PricePanel().refresh((int) (width / 1.398601398601399), (int) (height / 2.222222222222222), font);
		
		getCeilingFloorGrid().setWidthAdjustment(-1);
		getCeilingFloorGrid().setHeightAdjustment(-1);
		getCeilingFloorGrid().setSize(width / 2, height / 10);
		
		getLastSaleGrid().setWidthAdjustment(-1);
		getLastSaleGrid().setHeightAdjustment(-1);
		getLastSaleGrid().setSize((int) (width / 5.405405405405405), (int) (height / 2.894736842105263));
		getProjectGrid().setWidthAdjustment(-1);
		getProjectGrid().setHeightAdjustment(-1);
		getProjectGrid().setSize((int) (width / 2.484472049689441), height / 10);
		getBackgroundLabel().setLocation(1, 1);
		getBackgroundLabel().setSize(getSize().width - 2, getSize().height - 2);

		// ceilingFloorGrid.
		getCeilingFloorGrid().setRepaint(false);
		getCeilingFloorGrid().setWidthAdjustment(-1);
		getCeilingFloorGrid().setHeightAdjustment(-1);
		// The width is read back after the setSize above, so the split follows the new size; a
		// 200-pixel grid gives roughly 30, 45, 20, 40 and 55, the getter's starting widths.
		int ceilingFloorGridWidth = getCeilingFloorGrid().getWidth();
		int col1 = (int) (ceilingFloorGridWidth / (1 / .15));
		int col2 = (int) (ceilingFloorGridWidth / 4.444444444444444);
		int col3 = (ceilingFloorGridWidth/10);
		int col4 = (ceilingFloorGridWidth/5);
		int col5 = (int) (ceilingFloorGridWidth / 3.636363636363636);
		String ceilingFloorColumnSettings[] = { 
				"Col1|LEFT|CENTER|" + col1 + "|false|true|false|VARIABLEWIDTH",
				"Col2|RIGHT|CENTER|" + col2 + "|false|true|false|VARIABLEWIDTH",
				"Col3|LEFT|CENTER|" + col3 + "|false|true|false|VARIABLEWIDTH",
				"Col4|LEFT|CENTER|" + col4 + "|false|true|false|VARIABLEWIDTH",
				"Col5|RIGHT|CENTER|" + col5 + "|false|true|false|VARIABLEWIDTH" };
		getCeilingFloorGrid().setColumnSettings(ceilingFloorColumnSettings);
		
		getCeilingFloorGrid().setForceChangeFont(true);
		getCeilingFloorGrid().setGridTextFontAutoResize(false);
		getCeilingFloorGrid().setGridTextFont(font);
		getCeilingFloorGrid().setRowHeight((int) (height / 5.275862068965517));

		getCeilingFloorGrid().setRepaint(true);

		// projectGrid.
		getProjectGrid().setRepaint(false);
		getProjectGrid().setWidthAdjustment(-1);
		getProjectGrid().setHeightAdjustment(-1);
		// For a 161-pixel grid the three columns come out at roughly 80, 25 and 50.
		int projectGridWidth = getProjectGrid().getWidth();
		int pcol1 = (int) (projectGridWidth / 2.0125);
		int pcol2 = (int) (projectGridWidth / 6.44);
		int pcol3 = (int) (projectGridWidth / 3.22);
		String projectColumnSettings[] = { 
				"Col1|RIGHT|CENTER|" + pcol1 + "|false|true|false|VARIABLEWIDTH",
				"Col2|CENTER|CENTER|" + pcol2 + "|false|true|false|VARIABLEWIDTH",
				"Col3|LEFT|CENTER|" + pcol3 + "|false|true|false|VARIABLEWIDTH" };
		getProjectGrid().setColumnSettings(projectColumnSettings);

		getProjectGrid().setForceChangeFont(true);
		getProjectGrid().setGridTextFontAutoResize(false);
		getProjectGrid().setGridTextFont(font);
		getProjectGrid().setRowHeight((int) (height / 5.275862068965517));
		getProjectGrid().setRepaint(true);
		
		
		// lastSaleGrid.
		getLastSaleGrid().setRepaint(false);
		getLastSaleGrid().setWidthAdjustment(-1);
		getLastSaleGrid().setHeightAdjustment(-1);
		// For a 74-pixel grid the two columns come out at roughly 20 and 50.
		int lastSaleGridWidth = getLastSaleGrid().getWidth();
		int lcol1 = (int) (lastSaleGridWidth / 3.7);
		int lcol2 = (int) (lastSaleGridWidth / 1.48);
		String lastSaleColumnSettings[] = { 
				"Col1|RIGHT|CENTER|" + lcol1 + "|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|" + lcol2 + "|false|true|false|VARIABLEWIDTH" };
		getLastSaleGrid().setColumnSettings(lastSaleColumnSettings);

		getLastSaleGrid().setForceChangeFont(true);
		getLastSaleGrid().setGridTextFontAutoResize(false);
		getLastSaleGrid().setGridTextFont(font);
		// Row height comes from the grid's own height, so a 69-pixel grid gets rows of about 17
		// pixels and its four rows fill it.
		getLastSaleGrid().setRowHeight((int) (getLastSaleGrid().getHeight() / 3.862068965517241));
		getLastSaleGrid().setRepaint(true);

		// ---Set the positions again
		getCeilingFloorGrid().setLocation(getCeilingFloorGrid().getLocation().x, getMarket5PricePanel().getLocation().y + getMarket5PricePanel().getSize().height);
		// Placement is chained: the ceiling grid sits under the price panel, the projected grid
		// right of the ceiling grid on the same row, and the last-sale grid right of the price
		// panel; at 400 by 200 that is about y 91, x 201 and x 287.
		getProjectGrid().setLocation(getCeilingFloorGrid().getLocation().x + getCeilingFloorGrid().getSize().width, getCeilingFloorGrid().getLocation().y);
		getLastSaleGrid().setLocation(getMarket5PricePanel().getLocation().x + getMarket5PricePanel().getSize().width, getLastSaleGrid().getLocation().y);
	}

	/**
	 * Method resize.
	 */
	public void resize() {
		// The embedded panel sizes itself first, because the placements below and this panel's
		// size are taken from its bounds.
		getMarket5PricePanel().resize();
		getCeilingFloorGrid().setLocation(getCeilingFloorGrid().getLocation().x, getMarket5PricePanel().getLocation().y + getMarket5PricePanel().getSize().height);
		getProjectGrid().setLocation(getCeilingFloorGrid().getLocation().x + getCeilingFloorGrid().getSize().width, getCeilingFloorGrid().getLocation().y);
		getLastSaleGrid().setLocation(getMarket5PricePanel().getLocation().x + getMarket5PricePanel().getSize().width, getLastSaleGrid().getLocation().y);

		// ---Adjust the size.
		setSize(getLastSaleGrid().getLocation().x + getLastSaleGrid().getSize().width + 2, getCeilingFloorGrid().getLocation().y + getCeilingFloorGrid().getSize().height + 2);
		// The panel ends 2 pixels past the last-sale grid's right edge and the ceiling grid's
		// bottom edge, and the background label keeps a one-pixel margin inside it.
		getBackgroundLabel().setSize(getSize().width - 2, getSize().height - 2);
	}

	/**
	 * Method setBlinkColorCompareClosePrice.
	 * 
	 * @param newBlinkColorCompareClosePrice
	 *            boolean
	 */
	public void setBlinkColorCompareClosePrice(boolean newBlinkColorCompareClosePrice) {
		blinkColorCompareClosePrice = newBlinkColorCompareClosePrice;
	}

	/**
	 * Method setBlinkProject.
	 * 
	 * @param newBlinkProject
	 *            boolean
	 */
	public void setBlinkProject(boolean newBlinkProject) {
		blinkProject = newBlinkProject;
	}

	/**
	 * Method setParent.
	 * 
	 * @param container
	 *            Container
	 */
	public void setParent(java.awt.Container container) {
		this.container = container;
	}

	/**
	 * Affects only the three grids, not the embedded panel or the background label.
	 */
	public void setRepaint(boolean r) {
		getCeilingFloorGrid().setRepaint(r);
		getLastSaleGrid().setRepaint(r);
		getProjectGrid().setRepaint(r);
	}

	public void setSecSymbol(String newSecSymbol) {
		// The symbol is converted through SecurityFunction.TTF_TDR_ToNormalStock before the
		// equality check, so both the check and the stored symbol use the converted form.
		newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
		// An unchanged symbol returns early, keeping the grids and the current request.
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		
		// clear sets secSymbol to null, so it has to run before the new symbol is stored.
		clear();
		secSymbol = newSecSymbol;
		getMarket5PricePanel().setSecSymbol(secSymbol);
		// Replaces request slot 0 with the new security's A02, or with null when the symbol is
		// unknown.
		changeMessage(0, generateA02(secSymbol));
	}

	/**
	 * Method setVaxStyle.
	 * 
	 * @param newVaxStyle
	 *            boolean
	 */
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	/**
	 * Method update.
	 * 
	 * @param msg
	 *            Observable
	 */
	public void update(java.util.Observable msg) {
		// The embedded panel sees every message before the filters below, so it updates even when
		// this panel ignores the message.
		getMarket5PricePanel().update(msg);

		// Reference prices such as ceiling, floor and previous close come from SecuritiesTable,
		// while live prices come from the message.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		SecurityData sd = SecurityData.parse(msg);
		if (sd == null) {
			return;
		}
		// Only R02 messages of subtype 3 for the same security number pass; anything else leaves
		// the grids as they are.
		if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))
			return;
		if (sd.getLastUpdatedMsgSubType() != 3)
			return;
		if (sec.getSecNumber() != sd.getSecNumber())
			return;

		// Hands the security to compare before any of the comparisons below.
		compare.setSec(sec);
		// ---------------------------------------------------
		// ---Compare:
		// ---------------------------------------------------
		setRepaint(false);
		// Grid repaint stays off for the whole update and is turned back on after the catch.
		try {
			if (isVaxStyle()) {
				// Vax style colors through compareTVax and the other mode through compareU, each
				// comparing the ceiling with the previous close.
				compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
			} else {
				compare.compareU(sec.getCeiling(), sec.getClosePrice());
			}
			compare.setText(KnFormat.getPrice(sec.getCeiling(), 'S'));
			compare.displayField(getCeilingFloorGrid(), 0, 1);
			
			if (isVaxStyle()) {
				compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
			} else {
				// In non-Vax mode the floor color comes from a fixed -1.0 versus 0.0 comparison,
				// so it does not depend on the close.
				compare.compareU(-1.0, 0.0);
			}
			compare.setText(KnFormat.getPrice(sec.getFloor(), 'S'));
			compare.displayField(getCeilingFloorGrid(), 0, 4);

			double lastSale = 0;
			double change = 0;
			double pChange = 0;

			lastSale = sd.getLastSale();
			change = lastSale - sec.getClosePrice();
			// Example: close 10.00 and last sale 10.50 give change 0.50 and pChange 0.50 / 10.00 *
			// 100 = 5; with a zero close this double division yields infinity or NaN instead of
			// throwing.
			pChange = change / sec.getClosePrice() * 100;
			
			// Both flags together are passed to KnFormat.getIndex with each change value.
			boolean hasClosed = sec.getClosePrice() > 0;
			boolean hasTraded = sd.getLastSale() > 0;

			// The two branches differ only in the compare call; last sale, change and percent go
			// to rows 1, 2 and 3 of column 1 in the colors it set.
			if (isVaxStyle()) {
				// ---Compare Last Sale field:
				compare.compareTVax(lastSale, sec.getClosePrice(), false);

				// ---Last Sale
				compare.setText(KnFormat.getPriceDR(lastSale, sec.getSecType()));
				compare.displayField(getLastSaleGrid(), 1, 1);
				// --- Change
				compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
				compare.displayField(getLastSaleGrid(), 2, 1);
				// Empty formatter output leaves the cell blank rather than showing a lone percent
				// sign.
				if ("".equals(KnFormat.getIndex(pChange, hasTraded && hasClosed))) {
					compare.setText("");
				} else {
					compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
				}
				compare.displayField(getLastSaleGrid(), 3, 1);
			} else { // ---Non VaxStyle

				// --Compare Last Sale field
				compare.compareU(lastSale, sec.getClosePrice());

				// ---Last Sale
				compare.setText(KnFormat.getPriceDR(lastSale, sec.getSecType()));
				compare.displayField(getLastSaleGrid(), 1, 1);

				// --- Change
				compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
				compare.displayField(getLastSaleGrid(), 2, 1);
				if ("".equals(KnFormat.getIndex(pChange, hasTraded && hasClosed))) {
					compare.setText("");
				} else {
					compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
				}
				compare.displayField(getLastSaleGrid(), 3, 1);
			}

			// The market status code decides which price the projected grid shows and under which
			// label.
			MarketStatus mk = sec.getMkstatus();
			char mkStatus = mk.getScCode();
			switch (mkStatus) { // ---Projected, Open1st and Open2nd
			// Codes A, C and K show the projected close from the message, labelled PROJ for A and
			// CLOSE for the other two.
			case 'A':
			case 'C':
			case 'K':
				double close = sd.getProjClose();
				if (mkStatus == 'A') {
					getProjectGrid().setGridCell(0, 0, "PROJ");
				} else {
					getProjectGrid().setGridCell(0, 0, "CLOSE");
				}

				// ---Compare
				if (isBlinkColorCompareClosePrice()) {
					// With BlinkColorCompareClosePrice on, the projection is colored against the
					// previous close.
					compare.compareTVax(close, sec.getClosePrice(), false);
				} else {
					if (mkStatus == 'A') {
						// Otherwise, under A, the new projection is compared with the value still
						// shown in the cell, read before the new text is written, so the color
						// follows the tick-to-tick move.
						if (KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)) == openStart) {
							compare.compareT(close, openStart);
						} else {
							compare.compareT(close, KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)));
						}
					} else {
						compare.compareU(close, sec.getClosePrice());
					}
				}

				// ---Project Price information
				compare.setText(KnFormat.getPrice(close, 'S'));

				// ---Display
				if (isVaxStyle() && mkStatus == 'A') {
					// In Vax or BlinkProject mode under A, a positive projection blinks through
					// callHighlight; a zero or negative one is not written, so the previous value
					// stays.
					if (close > 0) {
						callHighlight(compare, getProjectGrid(), 0, 2, 'A');
					}
				} else if (mkStatus == 'A' && isBlinkProject()) {
					if (close > 0) {
						callHighlight(compare, getProjectGrid(), 0, 2, 'A');
					}
				} else {
					// Remaining cases write column 2 through DPHighlight without a blink.
					dpHighlight.displayField(compare, 0, 2);
				}
				break;
			// Codes F, I, O, P and S are split by MarketStatus predicates into second-session
			// projection or opening, first-session projection, and first opening.
			case 'F':
			case 'I':
			case 'O':
			case 'P':
			case 'S':
				// Pre-open 2 shows the second opening price under PROJ, open 2 under OPEN2; only
				// pre-open 2 compares tick to tick and can blink.
				if (mk.isPreOpen2() || mk.isOpen2()) {
					if (mk.isPreOpen2()) {
						getProjectGrid().setGridCell(0, 0, "PROJ");
					} else {
						getProjectGrid().setGridCell(0, 0, "OPEN2");
					}

					// ---Compare
					if (isBlinkColorCompareClosePrice()) {
						compare.compareTVax(sd.getOpen2nd(), sec.getClosePrice(), false);
					} else {
						if (mk.isPreOpen2()) {
							if (KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)) == openStart) {
								compare.compareT(sd.getOpen2nd(), openStart);
							} else {
								compare.compareT(sd.getOpen2nd(), KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)));
							}
						} else {
							compare.compareU(sd.getOpen2nd(), sec.getClosePrice());
						}
					}

					// ---Open2nd information
					hasOpened = sd.getOpen2nd() > 0;
					compare.setText(KnFormat.getPrice(sd.getOpen2nd(), 'S', hasOpened));

					// ---Display
					if (isVaxStyle() && mk.isPreOpen2()) {
						if (sd.getOpen2nd() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else if (mk.isPreOpen2() && isBlinkProject()) {
						if (sd.getOpen2nd() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else {
						dpHighlight.displayField(compare, 0, 2);
					}
				} else if (mk.isStartMarket() || mk.isPreOpen1()) {
					// Start of market and pre-open 1 both show the first opening price under PROJ;
					// only pre-open 1 compares tick to tick and can blink.
					getProjectGrid().setGridCell(0, 0, "PROJ");
					if (isBlinkColorCompareClosePrice()) {
						compare.compareTVax(sd.getOpen1st(), sec.getClosePrice(), false);
					} else {
						if (mk.isPreOpen1()) {
							if (KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)) == openStart) {
								compare.compareT(sd.getOpen1st(), openStart);
							} else {
								compare.compareT(sd.getOpen1st(), KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)));
							}
						} else {
							compare.compareU(sd.getOpen1st(), sec.getClosePrice());
						}
					}

					// ---Open1st information
					hasOpened = sd.getOpen1st() > 0;
					compare.setText(KnFormat.getPrice(sd.getOpen1st(), 'S', hasOpened));

					// ---Display
					if (isVaxStyle() && mk.isPreOpen1()) {
						if (sd.getOpen1st() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else if (mk.isPreOpen1() && isBlinkProject()) {
						if (sd.getOpen1st() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else {
						dpHighlight.displayField(compare, 0, 2);
					}
				} else {
					// Pre-open 1 was handled above, so here the first opening price is always
					// colored against the previous close and shown through DPHighlight without a
					// blink.
					getProjectGrid().setGridCell(0, 0, "OPEN1");

					// ---Compare
					if (isBlinkColorCompareClosePrice()) {
						compare.compareTVax(sd.getOpen1st(), sec.getClosePrice(), false);
					} else {
						if (mk.isPreOpen1()) {
							if (KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)) == openStart) {
								compare.compareT(sd.getOpen1st(), openStart);
							} else {
								compare.compareT(sd.getOpen1st(), KnFormat.stringToDouble(getProjectGrid().getGridCell(0, 2)));
							}
						} else {
							compare.compareU(sd.getOpen1st(), sec.getClosePrice());
						}
					}

					// ---Open1st information
					hasOpened = sd.getOpen1st() > 0;
					compare.setText(KnFormat.getPrice(sd.getOpen1st(), 'S', hasOpened));

					// ---Display
					if (isVaxStyle() && mk.isPreOpen1()) {
						if (sd.getOpen1st() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else if (mk.isPreOpen1() && isBlinkProject()) {
						if (sd.getOpen1st() > 0) {
							callHighlight(compare, getProjectGrid(), 0, 2, 'P');
						}
					} else {
						dpHighlight.displayField(compare, 0, 2);
					}
				}
				break;
			// Other codes take the first positive value of projected close, second opening and
			// first opening, color it against the previous close and never blink.
			default:
				if (sd.getProjClose() > 0) {
					getProjectGrid().setGridCell(0, 0, "CLOSE");

					// ---Compare Project information
					compare.compareU(sd.getProjClose(), sec.getClosePrice());

					// ---Project information
					compare.setText(KnFormat.getPrice(sd.getProjClose(), 'S'));
				} else if (sd.getOpen2nd() > 0) {
					getProjectGrid().setGridCell(0, 0, "OPEN2");

					// ---Compare Open2nd information
					compare.compareU(sd.getOpen2nd(), sec.getClosePrice());

					// ---Open2nd information
					compare.setText(KnFormat.getPrice(sd.getOpen2nd(), 'S', true));
				} else if (sd.getOpen1st() > 0) {
					getProjectGrid().setGridCell(0, 0, "OPEN1");

					// ---Compare Open1st information
					compare.compareU(sd.getOpen1st(), sec.getClosePrice());

					// ---Open1st information
					compare.setText(KnFormat.getPrice(sd.getOpen1st(), 'S', true));
				} else {
					// With none positive the value cell is emptied, while the label from the
					// previous update stays.
					compare.setText("");
				}
				// ---Display
				dpHighlight.displayField(compare, 0, 2);
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in Market5PriceInfoPanel : update");
			IFisSystem.println(e);
		}
		// Runs after the catch, so the grids repaint even when an update failed partway.
		setRepaint(true);
	}

	/**
	 * Timed batch updates are accepted and ignored.
	 */
	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	/**
	 * Refreshes only the ceiling and floor cells from batch security records, with the same
	 * coloring rules as update.
	 */
	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
		if (updatedBsctObj == null) return;
		
		// Nothing happens before a symbol is set, since records are matched by symbol.
		if (StringUtils.blank(getSecSymbol())) {
			return;
		}

		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				// Records that do not parse and odd-lot records are skipped, so only regular-lot
				// records update the cells.
				Securities sec = Securities.parse(updatedBsctObj[i]);

				if (sec == null)
					continue;
				if (sec.isOddLot()) {
					continue;
				}

				// Symbols match trimmed and case-insensitively; unlike update, repaint is not
				// suspended around these writes.
				if (sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())) {
					if (isVaxStyle()) {
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
					} else {
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					}
					compare.setText(KnFormat.getPrice(sec.getCeiling(), 'S'));
					compare.displayField(getCeilingFloorGrid(), 0, 1);

					if (isVaxStyle()) {
						compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
					} else {
						compare.compareU(-1.0, 0.0);
					}
					compare.setText(KnFormat.getPrice(sec.getFloor(), 'S'));
					compare.displayField(getCeilingFloorGrid(), 0, 4);
				}
			}
		} catch (Exception e) {
			// An exception stops the rest of the batch and is only logged.
			IFisSystem.println("Market5PriceInfoPanel Exception : updateBsctSometimes");
		}
	}
}
