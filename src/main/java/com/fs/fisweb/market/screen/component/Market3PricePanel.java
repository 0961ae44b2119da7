/*
 * Shows the top bid and offer levels of one security in a grid of volume, bid, offer and volume
 * columns, with an optional one-row average price grid below it. setSecSymbol clears the grid and,
 * unless sendMsg is set, sends a request for the symbol built by generateA02 or generateAO1,
 * chosen by market3priceType. update then takes parsed SecurityData, filters it by message type
 * and security number, and redraws each row through the shared compare and dpHighlight objects.
 * initScreenVariable must run before update or destroy, because it reads the screen properties and
 * creates those two objects. A right click on a bid or offer row passes that row's price and
 * volume to the quick order entry screen.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.AO1;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class Market3PricePanel extends BasePanel {
	private ScsGrid ivjMarket3PriceGrid = null;
	/**
	 * Mirrors the grid's header visibility; setShowHeader keeps the two in step.
	 */
	private boolean showHeader = true;
	/**
	 * Symbol after conversion by SecurityFunction.TTF_TDR_ToNormalStock; null after clear, and
	 * used by update and the mouse handler to look up the Securities entry.
	 */
	protected String secSymbol = null;
	/**
	 * Created in initScreenVariable, so it is null until then; clear checks for null, but destroy
	 * and update do not.
	 */
	protected DPHighlight dpHighlight; // Data Packet Highlight Field.
	/**
	 * One DPCompare reused for every cell: each step sets its comparison and text and then draws
	 * it, so the steps must stay in that order.
	 */
	protected DPCompare compare; // Data Packet Compare Field by Color.
	/**
	 * Rows that update loops over; the default of 5 matches the grid's initial row count.
	 */
	private int numberOfRows = 5;
	/**
	 * MARKET3PRICE selects the A02 request and accepts R01/R02 updates, while MARKET3PRICEODD
	 * selects the AO1 request and accepts only RO1 updates.
	 */
	public final static char MARKET3PRICE = 'M';
	public final static char MARKET3PRICEODD = 'O';
	private char market3priceType = MARKET3PRICE;
	/**
	 * Header effect style; initScreenVariable applies it only when it is greater than zero, so the
	 * default -1 leaves the header unchanged.
	 */
	private int winStyle = -1;
	private boolean showAveragePrice = false;
	private ScsGrid ivjAveragePriceGrid = null;
	/**
	 * When true, setSecSymbol clears and re-requests even if the symbol has not changed.
	 */
	protected boolean forceRequest = false;
	private boolean vaxStyle;
	/**
	 * False from setSecSymbol until the end of the first update pass for that symbol; only the
	 * VAX-style branch reads it.
	 */
	private boolean firstUpdateDrawn = false;
	private boolean showShortVolume;
	private boolean sendMsg;
	private int highlightTime;
	public boolean ShowColorSameDOS;
	public boolean ShowVerticalLine = false;
	private Color HighlightBackground;
	private Color HighlightForeground;
	private boolean ShowColorHighlightiTrade = false;// Show New Color Highlight for iTrade
	private boolean VolumeColorVaxStyle = false;
	
	/**
	 * Container given to setParent; it receives the synthetic key event sent by the right-click
	 * handler.
	 */
	private Container container = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Only mousePressed does anything, and only for events whose source is the price grid; the
	 * other listener methods are empty.
	 */
	class IvjEventHandler implements MouseListener {
		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
			if (e.getSource() == Market3PricePanel.this.getMarket3PriceGrid()) {
				market3PriceGrid_MousePressed(e);
			}
		}

		public void mouseReleased(MouseEvent e) {
		}
	};

	
/**
 * Builds both grids and wires the mouse listener; colours, parameters and highlighting wait for
 * initScreenVariable.
 */
public Market3PricePanel() {
	super();
	initialize();
}
/**
 * Returns true for any index and message.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Draws one cell with the configured highlight background. If no highlight foreground is set, it
 * keeps the comparison's own foreground colour, then lets dpHighlight show the cell.
 */
public void checkNewColorHighlight(DPCompare compare, int row, int col) {
	if (getHighlightForeground() != null)
		compare.compareHighlight(getHighlightBackground(), getHighlightForeground());
	else {
		compare.compareHighlight(getHighlightBackground(), compare.getForeground());
	}

	dpHighlight.displayField(compare, row, col);
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Repaint is switched off while every cell is reset to the grid colours and emptied, so the grid
 * is redrawn once at the end.
 */
public void clear() {
	setRepaint(false);
	try {
		for (int y = 0; y < getMarket3PriceGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getMarket3PriceGrid().getNumberOfColumns(); x++) {
				getMarket3PriceGrid().setCellBackColor(y, x, getMarket3PriceGrid().getBackground());
				getMarket3PriceGrid().setCellForeColor(y, x, getMarket3PriceGrid().getForeground());
				getMarket3PriceGrid().setGridCell(y, x, null);
				if (dpHighlight != null) {
					// Outside VAX style only the volume columns 0 and 3 go through dpHighlight in
					// update, so only those highlight fields are cleared.
					if (isVaxStyle()) {
						dpHighlight.clearField(y, x);
					} else { // Show Highlight only price, volume field
						if (x == 0 || x == 3)
							dpHighlight.clearField(y, x);
					}
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Market3PricePanel : clear");
	}
	setRepaint(true);
	// Forgetting the symbol here means a following setSecSymbol with the same symbol is not
	// skipped.
	secSymbol = null;
}
/**
 * Calls dpHighlight.destroy() directly, so initScreenVariable must have run first.
 */
public void destroy() {
	super.destroy();
	dpHighlight.destroy();
}
/**
 * Returns null when the symbol is not in SecuritiesTable; otherwise returns a request keyed by the
 * security number and marked with setRequestDynamic.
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

/**
 * Same as generateA02 but builds an AO1 request; used when market3priceType is MARKET3PRICEODD.
 */
private AO1 generateAO1(String secSymbol) {
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber = sec.getSecNumber();
		AO1 ao1 = new AO1(getScreen());
		ao1.setSecurNo(secNumber);
		ao1.setRequestDynamic();
		return ao1;
	}
	return null;
}

/**
 * Return the AveragePriceGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getAveragePriceGrid() {
	// Built once on first use: one row and two columns, with the fixed label "AVG" in the first
	// cell and the price filled in by update.
	if (ivjAveragePriceGrid == null) {
		try {
			ivjAveragePriceGrid = new ScsGrid();
			ivjAveragePriceGrid.setName("AveragePriceGrid");
			String[] columnSettings = {"AVG Header|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "Price|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",};
			ivjAveragePriceGrid.setColumnSettings(columnSettings);
			// This starting place is overwritten by resize, which puts the grid directly under the
			// price grid.
			ivjAveragePriceGrid.setLocation(3, 110);
			ivjAveragePriceGrid.setEnabled(false);
			ivjAveragePriceGrid.setShowHeader(false);
			ivjAveragePriceGrid.setNumberOfRows(1);
			ivjAveragePriceGrid.setGridCell(0, 0, "AVG");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return ivjAveragePriceGrid;
}
/**
 * Return the grid strings, followed by the average price row when shown.
 * @return java.lang.String[][]
 */
public String[][] getClipBoardString() {
	// When the average price is shown, the result array has two more rows than the grid; the
	// average row goes right after the copied grid rows.
	int row = getMarket3PriceGrid().getNumberOfRows();
	int col = getMarket3PriceGrid().getNumberOfColumns();
	if (isShowAveragePrice()) row += 2; // get new Matrix String
	String[][] tmpStr = new String[row][col];

	String[][] gridStr = getMarket3PriceGrid().getGridString(true);

	for (int j = 0; j < gridStr.length; j++) {
		// Copies col entries from each row, so every row returned by getGridString must have at
		// least that many columns.
		System.arraycopy(gridStr[j], 0, tmpStr[j], 0, col);
	}
	if (isShowAveragePrice()) {
		int i = gridStr.length;
		gridStr = getAveragePriceGrid().getGridString(false);
		// Only the label and price columns of the average grid are copied, which assumes the price
		// grid has at least two columns.
		System.arraycopy(gridStr[0], 0, tmpStr[i], 0, 2);
	}
	return tmpStr;
}

public Color getHighlightBackground() {
	return HighlightBackground;
}
public Color getHighlightForeground() {
	return HighlightForeground;
}
public int getHighlightTime() {
	return highlightTime;
}

/**
 * Returns only the container stored by setParent, and null until setParent is called.
 */
public Container getParent() {
	return container;
}
/**
 * Return the Market3PriceGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
protected ScsGrid getMarket3PriceGrid() {
	// Built once on first use. Columns are bid volume, bid, offer, offer volume and a narrow empty
	// fifth column, which update never writes to.
	if (ivjMarket3PriceGrid == null) {
		try {
			ivjMarket3PriceGrid = new ScsGrid();
			ivjMarket3PriceGrid.setName("Market3PriceGrid");
			String[] columnSettings = {"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH"};
			ivjMarket3PriceGrid.setColumnSettings(columnSettings);
			ivjMarket3PriceGrid.setNumberOfRows(5);
			ivjMarket3PriceGrid.setCellSelection(false);
			ivjMarket3PriceGrid.setLocation(0, 0);
			ivjMarket3PriceGrid.setEnabled(false);
			ivjMarket3PriceGrid.setRowHeight(18);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return ivjMarket3PriceGrid;
}
/**
 * @return char
 */
public char getMarket3priceType() {
	return market3priceType;
}
public int getNumberOfRows() {
	return numberOfRows;
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Prints the stack trace and carries on, so a failure while building a grid leaves the field as it
 * was.
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
public boolean handleKeyPressed(KeyEvent e) {
	// do nothing
	return false;
}
/**
 * Initialize the panel.
 */
private void initialize() {
	// Both grids are added here; whether the average grid is visible is decided later by
	// setShowAveragePrice.
	try {
		setName("Market3PricePanel");
		setSize(320, 200);
		add(getMarket3PriceGrid(), getMarket3PriceGrid().getName());
		add(getAveragePriceGrid(), getAveragePriceGrid().getName());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
}
/**
 * Order matters: colours first, then manageParameters reads the screen properties, and only then
 * is DPHighlight built, because its duration depends on vaxStyle and HighlightTime.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	getMarket3PriceGrid().setHeaderBackground(getBackground("TITLE1"));
	getMarket3PriceGrid().setHeaderColor(getForeground("TITLE1"));
	getMarket3PriceGrid().setBackground(getBackground("BASE1"));
	getAveragePriceGrid().setBackground(getBackground("BASE1"));
	manageParameters();
	if (!isVaxStyle()) {
		dpHighlight = new DPHighlight(getMarket3PriceGrid(), this.getHighlightTime());
	} else {
		// VAX style always uses a fixed 1000 for the highlight, whatever HighlightTime is set to.
		dpHighlight = new DPHighlight(getMarket3PriceGrid(), 1000);
	}
	if (getWinStyle() > 0)
		getMarket3PriceGrid().setHeaderEffect(getWinStyle());
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// The panel's only listener; right clicks on the price grid reach
	// market3PriceGrid_MousePressed through it.
	getMarket3PriceGrid().addMouseListener(ivjEventHandler);
}
public boolean isForceRequest() {
	return forceRequest;
}
public boolean isSendMsg() {
	return sendMsg;
}
public boolean isShowAveragePrice() {
	return showAveragePrice;
}
public boolean isShowColorHighlightiTrade() {
	return ShowColorHighlightiTrade;
}
public boolean isShowColorSameDOS() {
	return ShowColorSameDOS;
}
/**
 * @return boolean
 */
public boolean isShowHeader() {
	return showHeader;
}
public boolean isShowShortVolume() {
	return showShortVolume;
}
public boolean isShowVerticalLine() {
	return ShowVerticalLine;
}
public boolean isVaxStyle() {
	return vaxStyle;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher that shows the panel in a frame and exits the JVM when the window
	// closes.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		Market3PricePanel aMarket3PricePanel = new Market3PricePanel();
		frame.add("Center", aMarket3PricePanel);
		frame.setSize(aMarket3PricePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// Each value comes from the screen properties, with the current value or a fixed false as the
	// default. NumberOfRows goes through setNumberOfRows, which also resizes the grid and the
	// panel.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
	setShowShortVolume(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showShortVolume", false));
	setSendMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "sendMsg", false));
	// When the screen gives no HighlightTime, the default comes from the global
	// IFisScreenParameter setting.
	setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HighlightTime", IFisScreenParameter.getSelf().getHighlightTime()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "NumberOfRows", getNumberOfRows()));
	setShowColorHighlightiTrade(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowColorHighlightiTrade", isShowColorHighlightiTrade()));
	setVolumeColorVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VolumeColorVaxStyle", isVolumeColorVaxStyle()));
}
/**
 * Rebuilds the column widths and row height from the given size. For example, width 370 gives
 * volume columns of 370/3.7 = 100, bid and offer columns of 74, and a last column of 370/69 = 5.
 */
public void refresh(int width, int height, java.awt.Font font) {
	getMarket3PriceGrid().setRepaint(false);
	getMarket3PriceGrid().setWidthAdjustment(-1);
	getMarket3PriceGrid().setHeightAdjustment(-1);
	getMarket3PriceGrid().setBounds(0, 0, width, height);
	int col_volbid = (int) (width / 3.7);
	int col_bid = width / 5;
	int col_offer = width / 5;
	int col_voloffer = (int) (width / 3.7);
	int right = width / 69;
	String[] columnSettings = {"VOLUME|RIGHT|CENTER|" + col_volbid + "|false|true|false|VARIABLEWIDTH", "BID|RIGHT|CENTER|" + col_bid + "|false|true|false|VARIABLEWIDTH", "OFFER|RIGHT|CENTER|" + col_offer + "|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|CENTER|" + col_voloffer + "|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|" + right + "|false|true|false|VARIABLEWIDTH"};
	getMarket3PriceGrid().setColumnSettings(columnSettings);
	getMarket3PriceGrid().setForceChangeFont(true);
	getMarket3PriceGrid().setGridTextFontAutoResize(false);
	getMarket3PriceGrid().setGridTextFont(font);
	// The row height is the height divided by a fixed factor; for example, height 106 gives
	// 106/5.2758… = 20 after truncation.
	getMarket3PriceGrid().setRowHeight((int) (height / 5.275862068965517));
	getMarket3PriceGrid().setRepaint(true);
}
/**
 * Sets the panel size from the price grid. For example, a grid of height 108 with an average grid
 * of height 18 gives 108 + 18 + 20 = 146, plus 5 more when the vertical line is shown.
 */
public void resize() {
	int height = getMarket3PriceGrid().getSize().height;
	if (getNumberOfRows() == 3) {
	}

	if (showAveragePrice) {
		// The average grid is moved to sit directly under the price grid, at its current height.
		getAveragePriceGrid().setLocation(0, height);
		height = height + getAveragePriceGrid().getSize().height + 20;
	}

	if (isShowVerticalLine())
		height = height + 5;

	setSize(getMarket3PriceGrid().getSize().width, height);
}
/**
 * Applies the same border effect to both grids and refreshes them so it shows at once.
 */
public void setBolderEffect(int effect) {
	getMarket3PriceGrid().setBorderEffect(effect);
	getAveragePriceGrid().setBorderEffect(effect);
	getMarket3PriceGrid().refresh();
	getAveragePriceGrid().refresh();
}
public void setForceRequest(boolean newForceRequest) {
	forceRequest = newForceRequest;
}
public void setHighlightBackground(Color newHighlightBackground) {
	HighlightBackground = newHighlightBackground;
}
public void setHighlightForeground(Color newHighlightForeground) {
	HighlightForeground = newHighlightForeground;
}
public void setHighlightTime(int newHighlightTime) {
	highlightTime = newHighlightTime;
}
/**
 * Only stores the type; it takes effect on the next setSecSymbol request and in the filter in
 * update.
 */
public void setMarket3priceType(char newMarket3priceType) {
	if (market3priceType == newMarket3priceType)
		return;
	market3priceType = newMarket3priceType;
}
/**
 * Also resizes the grid and the panel, so it may be called before or after the symbol is set.
 */
public void setNumberOfRows(int newNumberOfRows) {
	numberOfRows = newNumberOfRows;
	getMarket3PriceGrid().setNumberOfRows(numberOfRows);
	getMarket3PriceGrid().refresh();
	resize();
}
public void setParent(Container container) {
	this.container = container;
}
/**
 * The average grid is only touched while it is shown.
 */
public void setRepaint(boolean r) {
	getMarket3PriceGrid().setRepaint(r);
	if (showAveragePrice)
		getAveragePriceGrid().setRepaint(r);
}
/**
 * The symbol is converted before the comparison, so a raw symbol and its converted form count as
 * the same.
 */
public void setSecSymbol(String newSecSymbol) {
	newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
	if (Compare.symbolEquals(secSymbol, newSecSymbol) && !isForceRequest())
		return;
	clear();
	secSymbol = newSecSymbol;
	// Resetting firstUpdateDrawn keeps change highlights off for the first VAX-style update of the new
	// symbol. update() sets it back to true once a pass finishes.
	firstUpdateDrawn = false;
	// With sendMsg set, no request is sent here and the data must arrive by other means; message
	// slot 0 is replaced on each request.
	if (!isSendMsg()) {
		switch (getMarket3priceType()) {
		case MARKET3PRICEODD:
			changeMessage(0, generateAO1(secSymbol));
			break;
		default:
			changeMessage(0, generateA02(secSymbol));
			break;
		}
	}
}
public void setSendMsg(boolean newSendMsg) {
	sendMsg = newSendMsg;
}
/**
 * Visibility follows the flag, and resize then adds or removes the average grid's height from the
 * panel.
 */
public void setShowAveragePrice(boolean newShowAveragePrice) {
	showAveragePrice = newShowAveragePrice;
	if (showAveragePrice)
		getAveragePriceGrid().setVisible(true);
	else
		getAveragePriceGrid().setVisible(false);
	resize();
}
public void setShowColorHighlightiTrade(boolean newShowNewColorHighlight) {
	ShowColorHighlightiTrade = newShowNewColorHighlight;
}
public void setShowColorSameDOS(boolean newShowColorSameDOS) {
	ShowColorSameDOS = newShowColorSameDOS;
}
/**
 * The panel height changes with the header, so resize runs after the header is toggled.
 */
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;
	getMarket3PriceGrid().setShowHeader(newShowHeader);
	resize();
}

public void setShowShortVolume(boolean newShowShortVolume) {
	showShortVolume = newShowShortVolume;
}
/**
 * Only true has an effect. The grid is set to four columns and three rows directly, with light
 * gray vertical lines, and the numberOfRows field is left unchanged.
 */
public void setShowVerticalLine(boolean newShowVerticalLine) {
	ShowVerticalLine = newShowVerticalLine;
	if (ShowVerticalLine) {
		String[] TcolumnSettings = {
			"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
			"BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", 
			"OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", 
			"VOLUME|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH"};
		getMarket3PriceGrid().setColumnSettings(TcolumnSettings);
		getMarket3PriceGrid().setNumberOfRows(3);
		getMarket3PriceGrid().setLineColor(Color.lightGray);
		getMarket3PriceGrid().setVerticalLines(true);
		resize();
	}
}
public void setVaxStyle(boolean newVaxStyle) {
	vaxStyle = newVaxStyle;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Accepts R01 with any subtype, R02 with subtype 1 or 3, and RO1 with subtype 1. The panel type
 * then narrows this to RO1 for odd lots or R01/R02 otherwise, and the security number must match
 * the current symbol.
 */
public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg);
	if (sd == null)
		return;

	if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") || (sd.getLastUpdatedMsgType()
																 .equalsIgnoreCase("R02") && (sd.getLastUpdatedMsgSubType() == 1 || sd.getLastUpdatedMsgSubType() == 3)) || (sd.getLastUpdatedMsgType()
																																									   .equalsIgnoreCase("RO1") && sd.getLastUpdatedMsgSubType() == 1)) {
		if (getMarket3priceType() == MARKET3PRICEODD && !sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1"))
			return;
		if (getMarket3priceType() == MARKET3PRICE && !(sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")))
			return;

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec != null && sd.getSecNumber() == sec.getSecNumber()) {
			// Update Average Price
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
				if (isShowAveragePrice()) {
					setRepaint(false);
					getAveragePriceGrid().setCellForeColor(0, 0, getForeground("FORE12"));
					getAveragePriceGrid().setGridCell(0, 0, "AVG");
					getAveragePriceGrid().setCellForeColor(0, 1, getForeground("FORE12"));
					// The price is formatted with the security's own average-price decimals, not
					// the decimals used for bid and offer prices.
					getAveragePriceGrid().setGridCell(0, 1, KnFormat.getPrice(sd.getSETAvgPrice(), sec.getAvgDecInPrice()));
					setRepaint(true);
				}
				return;
			}

			// compare needs the current security before any comparison in the row loop.
			compare.setSec(sec);
			MarketStatus mk = sec.getMkstatus();
			setRepaint(false);
			try {
				for (int i = 0; i < getNumberOfRows(); i++) {
					// The previous values are parsed back from the text already in the grid, so
					// they reflect whatever was drawn last, including shortened volumes.
					double preBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 1));
					double preOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 2));
					double preVolBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 0));
					double preVolOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 3));

					if (!isVaxStyle()) {
						// When the price at this level moved, the previous volume is forced to 1,
						// so the volume is compared against 1 rather than against a volume from
						// another price. For example, a bid that moves from 10.50 to 10.60 makes
						// preVolBid 1.
						if (preBid != sd.getTopPrice(i).getBidPrice()) // Price Move
							preVolBid = 1;
						if (preOffer != sd.getTopPrice(i).getOfferPrice()) // Price Move
							preVolOffer = 1;
						// A cancel at an unchanged price with fewer shares than before sets the
						// previous volume to -1 before the comparison. For example, a cancel that
						// takes the same bid from 5,000 to 3,000 shares gives -1.
						if (sd.getTopPrice(i).getBidCancel() && preBid == sd.getTopPrice(i).getBidPrice() && preVolBid > sd.getTopPrice(i).getBidShares()) { // Cancel
							preVolBid = -1;
						}
						if (sd.getTopPrice(i).getOfferCancel() && preOffer == sd.getTopPrice(i).getOfferPrice() && preVolOffer > sd.getTopPrice(i).getOfferShares()) { // Cancel
							preVolOffer = -1;
						}

						boolean change = false;
						long BidVolume = sd.getTopPrice(i).getBidShares();
						// With short volume, shares are divided by 100 before the change test; for
						// example, 25,000 shares becomes 250.
						if (isShowShortVolume()) BidVolume /= 100;
						if (preVolBid != BidVolume) {
							change = true;
						}

						if (isShowColorSameDOS()) {
							if (preVolBid == 0) preVolBid = 1;
							compare.compareTDos(sd.getTopPrice(i).getBidShares(), preVolBid, sd.getTopPrice(i).getBidPrice(), sec.getClosePrice());
						} else {
							// A previous value of zero means the cell was empty, so no comparison
							// colour is applied.
							if (preVolBid == 0)
								compare.notCompare();
							else
								compare.compareT(sd.getTopPrice(i).getBidShares(), preVolBid);
						}

						if (isVolumeColorVaxStyle()) compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);

						if (isShowShortVolume()) {
							// Short volume shows shares divided by 100 with commas removed, in a
							// field 7 wide; the full volume uses a field 8 wide.
							compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares() / 100, 7)));
						} else {
							compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares(), 8));
						}
						dpHighlight.displayField(compare, i, 0);

						// Shares with a zero price are shown as text that MarketStatusFunction
						// picks from the market status code, not as a number.
						if (sd.getTopPrice(i).getBidShares() != 0 && sd.getTopPrice(i).getBidPrice() == 0) {
							if (isShowColorSameDOS()) {
								compare.compareUDos(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), false);
							} else {
								compare.notCompare();
							}
							char mktStatus = mk.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
						} else {
							if (isShowColorSameDOS()) {
								compare.compareUDos(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), true);
							} else {
								compare.compareS(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice());
							}
							compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
						}

						// Price cells are drawn directly by compare, without dpHighlight, which is
						// why clear only resets highlight fields 0 and 3 in this style.
						compare.displayField(getMarket3PriceGrid(), i, 1);

						if (sd.getTopPrice(i).getOfferShares() != 0 && sd.getTopPrice(i).getOfferPrice() == 0) {
							if (isShowColorSameDOS()) {
								compare.compareUDos(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), false);
							} else {
								compare.notCompare();
							}
							char mktStatus = mk.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
						} else {
							if (isShowColorSameDOS()) {
								compare.compareUDos(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), true);
							} else {
								compare.compareS(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice());
							}
							compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));
						}

						compare.displayField(getMarket3PriceGrid(), i, 2);

						long OfferVolume = sd.getTopPrice(i).getOfferShares();
						if (isShowShortVolume()) OfferVolume /= 100;
						// The flag is reset so that the bid-side result does not carry over into
						// the offer volume check.
						change = false;
						if (preVolOffer != OfferVolume)
							change = true;
						if (isShowColorSameDOS()) {
							if (preVolOffer == 0) preVolOffer = 1;
							compare.compareTDos(sd.getTopPrice(i).getOfferShares(), preVolOffer, sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice());
						} else {
							if (preVolOffer == 0)
								compare.notCompare();
							else
								compare.compareT(sd.getTopPrice(i).getOfferShares(), preVolOffer);
						}
						if (isVolumeColorVaxStyle()) compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
						if (isShowShortVolume()) {
							compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares() / 100, 7)));
						} else {
							compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares(), 8));
						}
						dpHighlight.displayField(compare, i, 3);

					} else { // VAX style fields: BidVolume BidPrice OfferPrice OfferVolume

						boolean change = false;
						long BidVolume = sd.getTopPrice(i).getBidShares();
						if (isShowShortVolume()) BidVolume /= 100;
						// In VAX style a field counts as changed only after one full update for
						// this symbol has been drawn (firstUpdateDrawn), so the first snapshot after
						// setSecSymbol is not flagged.
						if (firstUpdateDrawn && preVolBid != BidVolume)
							change = true;
						// In VAX style the volume colour compares the bid price with the close
						// price, and change only marks that the value moved.
						compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);

						if (isShowShortVolume()) {
							compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares() / 100, 7)));
						} else {
							compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares(), 8));
						}

						// The alternate highlight colours are used only on the iTrade INV screen,
						// with ShowColorHighlightiTrade set, and when the cell changed; otherwise
						// dpHighlight draws it as usual.
						if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
							checkNewColorHighlight(compare, i, 0);
						} else {
							dpHighlight.displayField(compare, i, 0);
						}
						change = false;

						// For the text price case no change is tested, and the cell goes straight
						// to the grid without a highlight.
						if (sd.getTopPrice(i).getBidShares() != 0 && sd.getTopPrice(i).getBidPrice() == 0) {
							compare.notCompare();
							char mktStatus = mk.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
							compare.displayField(getMarket3PriceGrid(), i, 1);
						} else {
							if (firstUpdateDrawn && preBid != sd.getTopPrice(i).getBidPrice()) // Price Move
								change = true;
							compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);
							compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
							if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
								checkNewColorHighlight(compare, i, 1);
							} else {
								dpHighlight.displayField(compare, i, 1);
							}
							change = false;
						}

						if (sd.getTopPrice(i).getOfferShares() != 0 && sd.getTopPrice(i).getOfferPrice() == 0) {
							compare.notCompare();
							char mktStatus = mk.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
							compare.displayField(getMarket3PriceGrid(), i, 2);
						} else {
							if (firstUpdateDrawn && preOffer != sd.getTopPrice(i).getOfferPrice()) // Price Move
								change = true;
							compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
							compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));

							if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
								checkNewColorHighlight(compare, i, 2);
							} else {
								dpHighlight.displayField(compare, i, 2);
							}
							change = false;
						}

						long OfferVolume = sd.getTopPrice(i).getOfferShares();
						if (isShowShortVolume()) OfferVolume /= 100;
						if (firstUpdateDrawn && preVolOffer != OfferVolume)
							change = true;
						compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
						if (isShowShortVolume()) {
							compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares() / 100, 7)));
						} else {
							// Unlike the other volume cells, the full offer volume here is
							// formatted with getDtoS rather than getDtoS2.
							compare.setText(KnFormat.getDtoS(sd.getTopPrice(i).getOfferShares(), 8));
						}
						if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
							checkNewColorHighlight(compare, i, 3);
						} else {
							dpHighlight.displayField(compare, i, 3);
						}
						change = false;
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in update : Market3PricePanel");
				IFisSystem.println(e);
			}

			// This is set even when the loop above threw an exception, so later VAX-style updates
			// for this symbol compare against the cells already drawn.
			firstUpdateDrawn = true;
			setRepaint(true);
			return;
		}
	}
}

/**
 * Empty; this panel takes no action on these batched updates.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}

/**
 * @param volumeColorVaxStyle the volumeColorVaxStyle to set
 */
public void setVolumeColorVaxStyle(boolean volumeColorVaxStyle) {
	VolumeColorVaxStyle = volumeColorVaxStyle;
}
/**
 * @return the volumeColorVaxStyle
 */
public boolean isVolumeColorVaxStyle() {
	return VolumeColorVaxStyle;
}
/**
 * Right-click on a bid or offer row opens the quick sell or buy order entry.
 */
public void market3PriceGrid_MousePressed(java.awt.event.MouseEvent e) {
	try {
		switch (e.getModifiers()) {
		case MouseEvent.BUTTON3_MASK:
			if (!IFisScreenParameter.getSelf().isQuickEntry()) return;
			
			Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
			if (sec == null) {
				return;
			}
			if (!sec.getMkstatus().isTradingTime()) {
				return;
			}

			// Maps the click to a row below the header. For example, header 18, row height 18 and
			// y = 60 give (60 - 18) / 18 = 2.
			int row = (e.getY() - getMarket3PriceGrid().getHeaderHeight()) / getMarket3PriceGrid().getRowHeight();
			
			int mkt3PricePosX = getMarket3PriceGrid().getLocation().x;
			
			// The x position is shifted by the grid's location, and so are the column bounds
			// below, so the tests work in the same coordinates.
			int mouseX = e.getX() + mkt3PricePosX;
			int colBdqty = 0;
			int colBdprice = 1;
			int colOfprice = 2;
			int colOfqty = 3;
			int bidQtyPos = getMarket3PriceGrid().getColPositionX(colBdqty);// in pixels
			int bidPricePos = getMarket3PriceGrid().getColPositionX(colBdprice);// in pixels
			int offerPricePos = getMarket3PriceGrid().getColPositionX(colOfprice);// in pixels
			BaseScreen screen = null;
			String keyText = "";
			String screenName = "";
			String bidVol = "";
			String birPr = "";
			String offerPr = "";
			String offerVol = "";
			QuickDataEntryObj qdata = new QuickDataEntryObj();
			qdata.setSecurities(sec.getSecSymbol());
			
			// With the default widths, columns start at 0, 78, 136 and 194. The bid zone therefore
			// covers 0 to 135 and the offer zone 136 to 271, since both use the bid-side widths.
			int volSize = bidPricePos - bidQtyPos;
			int priceSize = offerPricePos - bidPricePos;
			
			String ls = "";
			
			// A click on the bid side opens a sell order filled with the bid volume and price,
			// stored as offer values in qdata.
			if (mouseX >= bidQtyPos+mkt3PricePosX && mouseX < mkt3PricePosX + bidQtyPos + volSize + priceSize) {
				// Click sell from Bid data
				bidVol = getMarket3PriceGrid().getGridCell(row, colBdqty) != null ? getMarket3PriceGrid().getGridCell(row, colBdqty) : "0";
				birPr = getMarket3PriceGrid().getGridCell(row, colBdprice) != null ? getMarket3PriceGrid().getGridCell(row, colBdprice) : "0";
				ls = "Sell";
				keyText = "-";// Minus
				screenName = "AOrderEntrySellScreen";
				qdata.setOfferVolume(bidVol);
				qdata.setOfferPrice(birPr);
				qdata.setQuickBuy(false);
				qdata.setQuickSell(true);
				
				// An empty cell or a volume of "0" stops here, before any applet state is changed.
				if (bidVol.equals("0") || bidVol.length() == 0)
					return;
			
			} else if (mouseX >= offerPricePos+mkt3PricePosX && mouseX < mkt3PricePosX + offerPricePos + volSize + priceSize) {
				// Click Buy from offer data
				offerVol = getMarket3PriceGrid().getGridCell(row, colOfqty) != null? getMarket3PriceGrid().getGridCell(row, colOfqty) : "0";
				// A click on the offer side opens a buy order filled with the offer volume and
				// price, stored as bid values in qdata.
				offerPr = getMarket3PriceGrid().getGridCell(row, colOfprice) != null? getMarket3PriceGrid().getGridCell(row, colOfprice) : "0";
				ls = "Buy";
				keyText = "Numlock";
				screenName = "AOrderEntryBuyScreen";
				qdata.setBidVolume(offerVol);
				qdata.setBidPrice(offerPr);
				qdata.setQuickBuy(true);
				qdata.setQuickSell(false);
				
				if (offerVol.equals("0") || offerVol.length() == 0)
					return;
			
			} else {
				 screenName ="";
				 keyText = "";
			}

			// Clicks outside both zones stop here, before any applet state is changed.
			if (screenName.length() == 0) return;
			
			// The applet's quick entry state must be set before the key event is sent, so the
			// screen that opens can read the symbol and qdata.
			getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("QuickScreen");
			getScreen().getApplet().setSecSymbol(sec.getSecSymbol());
			getScreen().getApplet().setQuickDataEntry(qdata);

			if (keyText.length() > 0) {
				// The key code and modifiers come from InputKey for the text. A one-character text
				// such as "-" is also used as the key char, while "Numlock" uses a space.
				KeyEvent ke = new KeyEvent(this.getParent(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputKey.getKeyModifier(keyText),
						InputKey.getKeyCode(keyText), keyText.length() == 1 ? keyText.charAt(0) : ' ');
				
				this.getParent().dispatchEvent(ke);

				screen = getScreen().getApplet().getLoadScreen(screenName);
				// The symbol is set on the loaded screen unless it reports isInputType(3).
				if (screen != null && !screen.isInputType(3)) {
					screen.setSymbol(sec.getSecSymbol());
				}
			}
		
			default:
			break;
		}
	} catch (Exception ex) {
		IFisSystem.println("Error Exception : Market3PricePanel : market3PriceGrid_MousePressed");
		IFisSystem.println(ex);
	}
}


}
