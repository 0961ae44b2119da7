/*
 * Shows a rolling list of recent trades in a grid, with several panels on one screen working as
 * one display. Each panel registers with a shared main panel (index 0), and only that panel
 * receives updates and writes rows into every registered panel. Incoming R28 messages are parsed
 * into an LT_MostActive and copied into MostActive records, which are merged under SumStock. The
 * records are then placed either in a ring that wraps across all panels and highlights the newest
 * row, or in waterfall order, where each trade goes to the top and older rows are pushed down
 * across panel boundaries. setRowValue paints each configured column through a DPCompare, and
 * screen properties read in initScreenVariable set the row counts, style, filters, colours and the
 * size of the A28 request.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.BestPriceList;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.LT_MostActive;
import com.fs.fisweb.market.data.MostActive;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A28;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.Row;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as the ColumnSelectable for its own grid, so the type names in columnSettings decide which
 * branch of setRowValue fills each column.
 */
public class MarketLastTradePanel extends BasePanel implements ColumnSelectable {
	private ScsGrid lastTradeGrid = null;

	/**
	 * Rows this panel's grid shows. The sum over all registered panels is the number of slots the
	 * main panel places trades into.
	 */
	private int numberOfRows = 5;
	/**
	 * Shared panel returned by setScreenVariable. Every panel, including the main one itself,
	 * registers in that panel's lastTradePanelList.
	 */
	private MarketLastTradePanel mainLastTradePanel = null;
	/**
	 * Index in the main panel's list. It is -1 until the panel registers, and 0 marks the panel
	 * that accepts updates and computes placement.
	 */
	private int panelIndex = -1;
	/**
	 * Only the main panel fills this list. An empty list is how setDataLTMostActive recognises a
	 * secondary panel and passes the data on to the main one.
	 */
	private Vector lastTradePanelList = null;
	private boolean waterFallStyle = false;
	/**
	 * itemCount counts filled slots up to the containable size, and itemPosition is the slot
	 * holding the newest trade in ring mode. clear() resets both.
	 */
	private int itemCount = 0;
	private int itemPosition = 0;
	/**
	 * Created in initScreenVariable from the schema. setRowValue uses it for every cell, so rows
	 * cannot be painted before that call.
	 */
	private DPCompare compare;
	
	private String _README = "sendRequestMessage should set at last MarketLastTradePanel.";
	/**
	 * Data column types, matched case-insensitively in setRowValue. Side and AvgPrice are offered
	 * only through columnSettingAll.
	 */
	private String columnSettings[] = new String[] { "Symbol", "Volume", "Price", "Change",	"PercentChange", "ExecuteTime" };
	private boolean showHeader = true;
	private Vector symbolFilter = null;
	private boolean showTimeSecond = true;
	private boolean hasClosed = true;
	/**
	 * When true, consecutive trades with the same security, side and price are merged into one row
	 * and their volumes are added.
	 */
	private boolean SumStock = false;
	private int winStyle = -1;
	/**
	 * When set, the row after the newest trade is highlighted instead of the newest row itself.
	 */
	private boolean hightlightNext = false;
	/**
	 * Last trade drawn in ring mode. It is written back into its slot when the next trade takes
	 * the highlight.
	 */
	private MostActive oldMA = null;
	private String headerColor = "TITLE1";
	/**
	 * Put-through threshold kept as text. The value "0" turns the blue background off; any other
	 * value is parsed as a double for the comparison.
	 */
	private String putThorugh = "0";

	/**
	 * Last row written, kept across messages so SumStock can merge a new trade into it. clear()
	 * resets these four fields.
	 */
	private String prev_secSymbol = null;
	private double prev_price = 0.0;
	private char prev_side = ' ';
	private long prev_volume = 0;
	
	private boolean VaxStyle = false;
	private BestPriceList pBestPriceList;
	private String columnSettingAll[] = new String[] { "Symbol", "Side", "Volume", "Price", "AvgPrice","Change","PercentChange", "ExecuteTime" };
	private String columnSettingDefault[];
	
	/**
	 * Forwards only events whose source is this panel's grid. Resizes go to resize() and presses
	 * go to lastTradeGrid_MousePressed; the other callbacks do nothing.
	 */
	class EventHandler implements ComponentListener, MouseListener {
		public void componentHidden(ComponentEvent e) {
		}
		public void componentMoved(ComponentEvent e)  {
		}
		public void componentResized(ComponentEvent e)  {
			if (e.getSource() == MarketLastTradePanel.this.getLastTradeGrid()) {
				MarketLastTradePanel.this.connEtoC2(e);
			}
		}
		public void componentShown(ComponentEvent e)  {
		}
		public void mouseClicked(MouseEvent e)  {
		}
		public void mouseEntered(MouseEvent e)  {
		}
		public void mouseExited(MouseEvent e)  {
		}
		public void mousePressed(MouseEvent e)  {
			if (e.getSource() == MarketLastTradePanel.this.getLastTradeGrid()) {
				MarketLastTradePanel.this.connEtoC1(e);
			}
		}
		public void mouseReleased(MouseEvent e)  {
		}
	};

	/**
	 * Attached to the grid by initConnections during initialize.
	 */
	EventHandler eventHandler = new EventHandler();
	
	/**
	 * Set once the stored trades have been replayed. clear() resets it, so a resend can replay
	 * them again.
	 */
	private boolean floadOldDataAlready = false;
	/**
	 * Makes the first addRequest call return without doing anything.
	 */
	private boolean firstLoad = true;
	private boolean tickerColor;
	private boolean enableHeaderEffect = false;
	// highlight colours used on the iTrade screen
	private boolean ShowColorHighlightiTrade=false; 
	/**
	 * Rebuilt from screen parameters on every setRowHighlight call. The setters ignore their
	 * arguments.
	 */
	private java.awt.Color HighlightBackgroundiTrade; 
	private java.awt.Color HighlightForegroundiTrade;
	
/**
 * Builds the grid and its listeners. Setup that depends on the screen waits for
 * initScreenVariable.
 */
public MarketLastTradePanel() {
	super();
	initialize();
}
/**
 * Called on the main panel. The returned index becomes the caller's panelIndex, so the first panel
 * to register gets 0 and is the only one update() lets through.
 */
public int addLastTradePanel(MarketLastTradePanel subPanel) {
	getLastTradePanelList().addElement(subPanel);

	return getLastTradePanelList().size() - 1;
}
/**
 * The first call returns early. Later calls add the request in the base class and then replay
 * trades already held by LT_MostActive, so a panel requested after trading started is not empty.
 */
public void addRequest() {
	if (firstLoad) {
		firstLoad = false;
		return;
	}
	
	A28 a28 = new A28(getScreen());
	super.addRequest();
	
	// show trades that were received before this panel was requested
	setDataOldLTMostActive();
}
/**
 * The base cancel runs only when removeRequester on A28 returns true for this screen.
 */
public void cancelRequest() {
	A28 a28 = new A28(getScreen());
	if (a28.removeRequester(getScreen())) {
		super.cancelRequest();		
	}
}
/**
 * Both checks accept every message, so request and cancel are not filtered by index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * When a BestPriceList is attached, only its comma-separated symbols pass and StartSecList is
 * ignored. Otherwise an empty filter lets every symbol through. Matching uses Compare.symbolEquals
 * in both cases.
 */
private boolean checkSymbolFilter(String symbol) {
	
	if (pBestPriceList != null) {
		
		String[] bestPriceList = FieldsList.list(pBestPriceList.getList(), ',');		
		
		for (int i = 0; i < bestPriceList.length; i++) {
			if (Compare.symbolEquals(symbol, bestPriceList[i])) {
				return true;
			}
		}
		
	} else {
		if (getSymbolFilterSize() == 0)
			return true;
		
		for (int i = 0; i < getSymbolFilterSize(); i++) {
			if (Compare.symbolEquals(symbol, getSymbolFilter(i)))
				return true;
		}
	}
	return false;
}
public void clear() {
	// Painting is off while every cell is reset to the grid's default colours and emptied, so the
	// wipe redraws only once.
	setRepaint(false);
	try {
		for (int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++)
			for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
				getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
				getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
				getLastTradeGrid().setGridCell(y, x, null);
			}
		// reset
		setItemCount(0);
		// Resets ring and SumStock state, so the next trade lands in slot 0 and does not merge
		// with a row that is no longer shown.
		setItemPosition(0);
		oldMA = null;
		setPrev_secSymbol(null);
		setPrev_price(0);
		setPrev_side(' ');
		setPrev_volume(0);

		// Lets setDataOldLTMostActive replay the stored trades again after the grid has been
		// emptied.
		floadOldDataAlready = false;
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketLastTradePanel : clear");
	}
	setRepaint(true);
}
/**
 * Maps a slot counted across all panels to the panel that holds it, by adding up row counts until
 * the total passes the slot. With panels of 5 and 5 rows, slot 7 gives totals of 5 and then 10,
 * which is greater than 7, so the result is panel 1. A secondary panel always returns 0. A slot
 * past the total returns the list size, which getLastTradePanel turns into null.
 */
private int computePanelIndex(int pos) {
	int idx = 0, cnt = 0;

	if (getPanelIndex() != 0)
		return 0;

	for (idx = 0; idx < getLastTradePanelList().size(); idx++) {
		cnt += getLastTradePanel(idx).getNumberOfRows();
		if (cnt > pos)
			break;
	}

	return idx;
}
/**
 * Companion to computePanelIndex that returns the row inside that panel. For slot 7 over panels of
 * 5 and 5 rows, the first panel takes away 5 and the loop stops at row 2 of the second panel.
 */
private int computePanelPosition(int pos) {
	if (getPanelIndex() != 0)
		return 0;

	for (int i = 0; i < getLastTradePanelList().size(); i++) {
		int row = getLastTradePanel(i).getNumberOfRows();
		if (pos < row)
			break;

		pos -= row;
	}

	return pos;
}
/**
 * Exceptions from the handler are printed instead of being passed back into AWT event dispatch.
 * connEtoC2 does the same for resizes.
 */
private void connEtoC1(MouseEvent arg1) {
	try {
		this.lastTradeGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ComponentEvent arg1) {
	try {
		this.lastTradeGrid_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Unregisters from the main panel's list before the base destroy. Later updates then no longer
 * write into this panel, and the containable size shrinks.
 */
public void destroy() {
	getMainLastTradePanel().getLastTradePanelList().removeElement(this);

	resetScreenVariable();

	super.destroy();

}
/**
 * Builds the A28 subscription asking for count items per page, with the VX flag set and dynamic
 * updates turned on.
 */
private A28 generateA28(int count) {
	A28 a28 = new A28(getScreen());
	a28.setItemPerPage(count);
	
	a28.setVx_flag(A28.VX);
	a28.setRequestDynamic();

	return a28;
}
public String get_README() {
	return _README;
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
public String[] getColumnSettings() {
	return columnSettings;
}
/**
 * Before registration this is the panel's own row count, and a secondary panel asks the main one.
 * The main panel adds up the rows of every registered panel, so three panels of 5 rows give 15.
 */
private int getContainableSize() {
	int cnt = 0;

	if (getMainLastTradePanel() == null)
		return numberOfRows;

	if (getPanelIndex() != 0)
		return getMainLastTradePanel().getContainableSize();

	for (int i = 0; i < getLastTradePanelList().size(); i++) {
		cnt += ((MarketLastTradePanel) getLastTradePanelList().elementAt(i)).getNumberOfRows();
	}

	return cnt;
}
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
public ScsGrid getGridToSetting() {
	return getLastTradeGrid();
}
public String getHeaderColor() {
	return headerColor;
}
public java.awt.Color getHighlightBackgroundiTrade() {
	return HighlightBackgroundiTrade;
}
public java.awt.Color getHighlightForegroundiTrade() {
	return HighlightForegroundiTrade;
}
private int getItemCount() {
	return itemCount;
}
private int getItemPosition() {
	return itemPosition;
}
/**
 * Last grid row. Waterfall mode reads it before an insert so the row can be carried to the top of
 * the next panel.
 */
public Row getLastRow() {
	return getLastTradeGrid().getRow(getLastTradeGrid().getNumberOfRows() - 1);
}
/**
 * Created lazily on first access and reused after that. An error during setup is printed, and the
 * partly configured grid is still returned.
 */
public ScsGrid getLastTradeGrid() {
	if (lastTradeGrid == null) {
		try {
			lastTradeGrid = new com.torrenix.awt.ScsGrid();
			lastTradeGrid.setName("LastTradeGrid");
			// This local array shadows the columnSettings field and only sets the grid's initial
			// headers. The data column types come from the field.
			String columnSettings[] = new String[] { "  STOCK|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"CHG|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH",
					"%CHG|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH",
					"TIME|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
					"AVG|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH" };
			lastTradeGrid.setColumnSettings(columnSettings);
			lastTradeGrid.setLocation(0, 0);
			lastTradeGrid.setEnabled(false);
			lastTradeGrid.setCustomizeGrid(true);
			lastTradeGrid.setHeaderHeight(17);
			lastTradeGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1,12));
			lastTradeGrid.setFont(IFisScreenParameter.getSelf().getFont(1,12));
			lastTradeGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1,12));
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lastTradeGrid;
}
/**
 * Returns null for an index outside the list. Callers test for null before writing.
 */
private MarketLastTradePanel getLastTradePanel(int idx) {
	if (idx < 0 || idx >= getLastTradePanelList().size())
		return null;

	return ((MarketLastTradePanel) getLastTradePanelList().elementAt(idx));
}
private Vector getLastTradePanelList() {
	if (lastTradePanelList == null)
		lastTradePanelList = new Vector();
	return lastTradePanelList;
}
private MarketLastTradePanel getMainLastTradePanel() {
	return mainLastTradePanel;
}
public int getNumberOfRows() {
	return numberOfRows;
}
private int getPanelIndex() {
	return panelIndex;
}
private double getPrev_price() {
	return prev_price;
}
private String getPrev_secSymbol() {
	return prev_secSymbol;
}
private char getPrev_side() {
	return prev_side;
}
private long getPrev_volume() {
	return prev_volume;
}
public String getPutThrough() {
	return putThorugh;
}
/**
 * Joins the filter back into the comma form that StartSecList uses, or returns null when the
 * filter is empty. manageParameters passes this as the default value.
 */
public String getSymbolFilter() {
	if (symbolFilter == null || symbolFilter.size() == 0)
		return null;

	String out = "";
	for (int i = 0; i < symbolFilter.size(); i++) {
		out += (String) symbolFilter.elementAt(i);
		if (i < symbolFilter.size() - 1)
			out += ",";
	}

	return out;
}
/**
 * Returns null past the end of the filter instead of throwing.
 */
private String getSymbolFilter(int index) {
	if (symbolFilter == null || index >= symbolFilter.size()) {
		return null;
	} else {
		return (String) symbolFilter.elementAt(index);
	}
}
private int getSymbolFilterSize() {
	return symbolFilter == null ? 0 : symbolFilter.size();
}
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}
/**
 * Key presses are not consumed by this panel.
 */
public boolean handleKeyPressed(KeyEvent event) {
	return (false);
}
private void initConnections() throws java.lang.Exception {
	getLastTradeGrid().addMouseListener(eventHandler);
	getLastTradeGrid().addComponentListener(eventHandler);
}
/**
 * Sets a fixed initial size, adds the grid under its name, attaches the listeners and registers
 * this panel as the grid's column selector.
 */
private void initialize() {
	try {
		setName("MarketLastTradePanel");
		setSize(465, 135);

		add(getLastTradeGrid(), getLastTradeGrid().getName());

		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	//Column Setting
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * Joins the screen's shared panel group, reads properties, styles the header and sets message 0 to
 * an A28 request for the current number of slots.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());

	// setScreenVariable supplies the screen's shared main panel. This panel then registers with it
	// and takes the returned index.
	setMainLastTradePanel((MarketLastTradePanel) setScreenVariable(this));

	setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));

	// The sendRequestMessage flag is cleared during setup and put back afterwards only if it was
	// set on entry.
	boolean isRequest = false;

	if (isSendRequestMessage()) {
		setSendRequestMessage(false);
		isRequest = true;
	}

	// init parameters
	manageParameters();
	// get header back color and change default header back color
	getLastTradeGrid().setHeaderBackground(getBackground(getHeaderColor()));
	getLastTradeGrid().setHeaderColor(getForeground(getHeaderColor()));

	// update window style
	if (getWinStyle() > 0) {
		// A WindowStyle above 0 applies the header effect. The default of -1 leaves the grid as
		// built.
		getLastTradeGrid().setEnableHeaderEffect(isEnableHeaderEffect());
		getLastTradeGrid().setHeaderEffect(getWinStyle());
		getLastTradeGrid().refresh();
	}

	// The request asks for the main panel's slot count as it stands now. A panel initialised after
	// the others therefore covers all of them, which matches the README note about setting
	// sendRequestMessage on the last panel.
	changeMessage(0, generateA28(getMainLastTradePanel().getContainableSize()));

	if (isRequest)
		setSendRequestMessage(true);
		
	//Column Setting
	columnSettingDefault = getColumnSettings();
}
/**
 * Inserts rowObject at the given grid row with painting suspended. An error is logged and painting
 * is switched back on regardless.
 */
public void insertRowWith(int row, Row rowObject) {
	setRepaint(false);
	try {
		getLastTradeGrid().insertGridRow(row, rowObject);
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketLastTradePanel : insertRowWith");
	}
	setRepaint(true);
}
private boolean isHightlightNext() {
	return hightlightNext;
}
public boolean isShowColorHighlightiTrade() {
	return ShowColorHighlightiTrade;
}
public boolean isShowHeader() {
	return showHeader;
}
public boolean isShowTimeSecond() {
	return showTimeSecond;
}
public boolean isSumStock() {
	return SumStock;
}
public boolean isVaxStyle() {
	return VaxStyle;
}
public boolean isWaterFallStyle() {
	return waterFallStyle;
}
public void lastTradeGrid_ComponentResized(ComponentEvent componentEvent) {
	resize();
}
/**
 * Re-sends the grid's mouse press with this panel as the source, so listeners on the panel see
 * presses inside the grid. The popup-trigger flag is passed as false.
 */
public void lastTradeGrid_MousePressed(MouseEvent mouseEvent) {
	processMouseEvent(new MouseEvent(this, mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(),
			mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(), false));
}
/**
 * Shows the panel alone in a frame. Closing the window exits the JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		MarketLastTradePanel aMarketLastTradePanel;
		aMarketLastTradePanel = new MarketLastTradePanel();
		frame.add("Center", aMarketLastTradePanel);
		frame.setSize(aMarketLastTradePanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Each property falls back to the current value, so a missing key keeps the default.
 * RowsMarketLastTrade is read after RowsCount and overrides it when present. HeaderColor defaults
 * to null, which setHeaderColor ignores, so TITLE1 stays.
 */
private void manageParameters() {
	setWaterFallStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WaterFall", isWaterFallStyle()));
	setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Header", isShowHeader()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
	setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsMarketLastTrade",
		getNumberOfRows()));
	setSymbolFilter(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSecList",
		getSymbolFilter()));
	setSumStock(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SumStock", isSumStock()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setHightlightNext(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "HightLightNext",
		isHightlightNext()));

	setHeaderColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "HeaderColor", null));
	setPutThrough(Parameter.getParameterString(getScreen().getPropertiesScreen(), "PutThrough", "0"));
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
	setShowColorHighlightiTrade(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowColorHighlightiTrade"
			, isShowColorHighlightiTrade()));
	setTickerColor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Ticker_Colour", isTickerColor()));
	setEnableHeaderEffect(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "EnableHeaderEffect"
			, isEnableHeaderEffect()));
}
/**
 * Empties the grid first. If removeRequester returns true the base class resends; otherwise the
 * request is added again through addRequest, which also replays the stored trades.
 */
public void resendMessage() {
	A28 a28 = new A28(getScreen());
	clear();
	if (a28.removeRequester(getScreen())) {
		super.resendMessage();
	} else {
		addRequest();
	}
}
/**
 * Sets the panel height to the grid height plus 2 pixels. It runs on grid resize, on a row count
 * change and when the header is toggled.
 */
public void resize() {
	setSize(getLastTradeGrid().getSize().width, getLastTradeGrid().getSize().height + 2);
}
public void set_README(String new_README) {
	_README = new_README;
}
/**
 * Once this is set, checkSymbolFilter uses this list's symbols instead of StartSecList.
 */
public void setBestPriceList(BestPriceList newBestPriceList) {
	pBestPriceList = newBestPriceList;
}
/**
 * Sets both the default and the current column list to the same array.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * After the types are replaced, the column list is rebuilt and its parameters are applied again,
 * so setRowValue follows the new order.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
	
}
/**
 * Turns one message into rows. The records are copied out, merged when SumStock is on, and drawn
 * in ring or waterfall mode. The method is synchronized on the panel, so calls on the main panel
 * run one at a time and never interleave changes to its counters.
 */
private synchronized void setDataLTMostActive(LT_MostActive lt) {
	if (getLastTradePanelList().size() == 0) {
		if (getMainLastTradePanel() != null)
			getMainLastTradePanel().setDataLTMostActive(lt);
		return;
	}
	
	try 
	{
	
	// Number of slots across all panels.
	int size = getContainableSize();
	// Only the newest records are new. With 20 records and a last-update count of 3, firstNewData
	// is 17 and records 17 to 19 are copied. A count of 0 treats every record as new.
	int updateRecCount = (lt.getLastUpdatedRecCount() == 0) ? lt.getDataCount() : lt.getLastUpdatedRecCount();
	int firstNewData = lt.getDataCount() - updateRecCount;

	int maIdx = 0;

	// check sum stock
	MostActive ma[] = new MostActive[updateRecCount];

	// Fields are copied into new MostActive objects, so the volume additions below change only
	// these copies. With zero records the array is empty, this store throws, and the outer catch
	// logs the error.
	ma[maIdx] = new MostActive();
	ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData).getSecurNumber());
	ma[maIdx].setPrice(lt.getMostActive(firstNewData).getPrice());
	ma[maIdx].setVolume(lt.getMostActive(firstNewData).getVolume());
	ma[maIdx].setSide(lt.getMostActive(firstNewData).getSide());
	ma[maIdx].setTime(lt.getMostActive(firstNewData).getTime());
	ma[maIdx].setContraFirm(lt.getMostActive(firstNewData).getContraFirm());
	ma[maIdx].setAvgPrice(lt.getMostActive(firstNewData).getAvgPrice());

	// Without SumStock each record gets its own entry. With SumStock, a record that matches the
	// previous entry on security number, side and price adds its volume to that entry. For
	// example, 100 and then 200 shares at the same price and side become one entry of 300. maIdx
	// ends as the index of the last entry.
	for (int i = 1; i < updateRecCount; i++) {
		if (!isSumStock()) {
			maIdx++;

			ma[maIdx] = new MostActive();
			ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
			ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
			ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
			ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
			ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
			ma[maIdx].setContraFirm(lt.getMostActive(firstNewData + i).getContraFirm());
			ma[maIdx].setAvgPrice(lt.getMostActive(firstNewData + i).getAvgPrice());
		} else {
			if ((ma[maIdx].getSecurNumber() == lt.getMostActive(firstNewData + i).getSecurNumber())
					&& (ma[maIdx].getSide() == lt.getMostActive(firstNewData + i).getSide())
					&& (ma[maIdx].getPrice() == lt.getMostActive(firstNewData + i).getPrice())) {
				ma[maIdx].setVolume((ma[maIdx].getVolume())
						+ (lt.getMostActive(firstNewData + i).getVolume()));
			} else {
				maIdx++;

				ma[maIdx] = new MostActive();
				ma[maIdx].setSecurNumber(lt.getMostActive(firstNewData + i).getSecurNumber());
				ma[maIdx].setPrice(lt.getMostActive(firstNewData + i).getPrice());
				ma[maIdx].setVolume(lt.getMostActive(firstNewData + i).getVolume());
				ma[maIdx].setSide(lt.getMostActive(firstNewData + i).getSide());
				ma[maIdx].setTime(lt.getMostActive(firstNewData + i).getTime());
				ma[maIdx].setContraFirm(lt.getMostActive(firstNewData + i).getContraFirm());
				ma[maIdx].setAvgPrice(lt.getMostActive(firstNewData + i).getAvgPrice());
			}
		}
	}

	// update rows
	int i = (maIdx > size) ? maIdx - size + 1 : 0;

	// i skips older entries when more have arrived than there are slots. maIdx 14 and size 10 give
	// i = 5, so entries 5 to 14 are drawn. With HightLightNext one more entry is skipped.
	if ((i > 0) && isHightlightNext())
		i++;

	// Ring mode: each trade overwrites the slot after the previous one, wrapping at size, and the
	// newest or the next row is highlighted.
	if (!isWaterFallStyle()) {
		for (; i <= maIdx; i++) {
			try{
				Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());
				if (sec != null && checkSymbolFilter(sec.getSecSymbol())) {
					// itemCount grows to size and then stays there. Until the ring is full the
					// newest slot is count minus 1; after that the position advances and wraps.
					// With size 10, the tenth trade goes to slot 9 and the eleventh to slot 0.
					if (getItemCount() < size)
						setItemCount(getItemCount() + 1);

					if (getItemCount() < size) {
						setItemPosition(getItemCount() - 1);
					} else {
						setItemPosition(getItemPosition() + 1);

						if (getItemPosition() >= size)
							setItemPosition(getItemPosition() - size);

					}
					int panelIdx = computePanelIndex(getItemPosition());
					int panelPos = computePanelPosition(getItemPosition());

					// The previous slot is where the last trade was drawn. From slot 0 of panel 0
					// it wraps to the final row of the last panel, using panel 0's row count.
					int oldPanelIdx = ((panelPos == 0) && (panelIdx == 0)) ? (getLastTradePanelList().size() - 1) : computePanelIndex(getItemPosition() - 1);
					int oldPanelPos = ((panelPos == 0) && (panelIdx == 0)) ? getLastTradePanel(0).getNumberOfRows() - 1 : computePanelPosition(getItemPosition() - 1);

					// SumStock across messages: a trade matching the last drawn symbol, price and
					// side is added into the previous slot instead of taking a new one. The
					// counters are then rolled back to undo the advance made above.
					if (isSumStock() && sec.getSecSymbol().equals(getPrev_secSymbol()) && ma[i].getPrice() == getPrev_price() && ma[i].getSide() == getPrev_side()) {
						ma[i].setVolume(ma[i].getVolume() + getPrev_volume());
						getLastTradePanel(oldPanelIdx).setRowValue(oldPanelPos, ma[i]);
						if (!isHightlightNext())
							getLastTradePanel(oldPanelIdx).setRowHighlight(oldPanelPos, getBackground("HL1"));
						setPrev_volume(ma[i].getVolume());
						setItemCount(getItemCount() - 1);
						setItemPosition(getItemPosition() - 1);
						oldMA = ma[i];
					} else {
						
						// Remembers this trade for the next SumStock comparison.
						setPrev_volume(ma[i].getVolume());
						setPrev_secSymbol(sec.getSecSymbol());
						setPrev_price(ma[i].getPrice());
						setPrev_side(ma[i].getSide());

						// Slot after the newest one, wrapping to the first row of the next panel
						// and from the last panel back to panel 0. Only HightLightNext uses it.
						int newPanelIdx = panelIdx;
						int newPanelPos = panelPos + 1;
						if (newPanelPos >= getLastTradePanel(0).getNumberOfRows()) {
							newPanelPos = 0;
							newPanelIdx++;
							if (newPanelIdx > getLastTradePanelList().size() - 1)
								newPanelIdx = 0;
						}
						MarketLastTradePanel oldPanel		= getLastTradePanel(oldPanelIdx);
						MarketLastTradePanel newPanel	 	= getLastTradePanel(newPanelIdx);
						MarketLastTradePanel panel 			= getLastTradePanel(panelIdx);

						// Stops the whole update if any of the three slots maps to no panel.
						if(newPanel == null || panel == null || oldPanel == null ) {
							return;
						}					
						
						panel.setRepaint(false);
						panel.setRowValue(panelPos, ma[i]);
						
						// With HightLightNext, the next row gets HL1 as both its text colour and
						// its background.
						if (isHightlightNext()) {
							newPanel.setRepaint(false);
							newPanel.setRowForegroundColor(newPanelPos, getBackground("HL1"));
							newPanel.setRowHighlight(newPanelPos, getBackground("HL1"));
							newPanel.setRepaint(true);
							panel.setRepaint(true);
						}else{
							// Otherwise the previous trade is written back into its slot before
							// the new row receives HL1.
							oldPanel.setRepaint(false);
							if (oldMA != null)
								oldPanel.setRowValue(oldPanelPos, oldMA);

							oldMA = ma[i];
							panel.setRowHighlight(panelPos, getBackground("HL1"));
							oldPanel.setRepaint(true);
							panel.setRepaint(true);
						}
					}
				}
		
			}catch(Exception ex1){
				// A failure on one entry is logged, and the loop goes on with the next entry.
				IFisSystem.println("Catch Exception MarketLastTradePanel");
				IFisSystem.println(ex1);
			}
		}
	} else { // waterfall style

		// Waterfall mode: the newest trade always goes to row 0 of panel 0, and earlier rows are
		// pushed down.
		for (; i <= maIdx; i++) {
			Securities sec = SecuritiesTable.getSecByNumber(ma[i].getSecurNumber());

			if (sec != null && checkSymbolFilter(sec.getSecSymbol())) {
				// A SumStock merge rewrites row 0 with the added volume instead of inserting a
				// row.
				if (isSumStock() && sec.getSecSymbol().equals(getPrev_secSymbol())
						&& ma[i].getPrice() == getPrev_price() && ma[i].getSide() == getPrev_side()) {
					ma[i].setVolume(ma[i].getVolume() + getPrev_volume());
					getLastTradePanel(0).setRowValue(0, ma[i]);
					setPrev_volume(ma[i].getVolume());
				} else {
					setPrev_volume(ma[i].getVolume());
					setPrev_secSymbol(sec.getSecSymbol());
					setPrev_price(ma[i].getPrice());
					setPrev_side(ma[i].getSide());

					if (getItemCount() < size)
						setItemCount(getItemCount() + 1);

					// Finds the last filled row. If it sits on the final row of its panel, the
					// shift also pushes a row into the next panel, so that panel joins the shift
					// unless it is already the last one.
					int lastPanelIdx = computePanelIndex(getItemCount() - 1);
					int lastPanelPos = computePanelPosition(getItemCount() - 1);
					if (getLastTradePanel(lastPanelIdx) == null) {
						return;
					}
					if (lastPanelPos == getLastTradePanel(lastPanelIdx).getNumberOfRows() - 1) {
						lastPanelIdx++;
						if (lastPanelIdx >= getLastTradePanelList().size())
							lastPanelIdx--;
					}

					// Painting is paused on every affected panel, so the whole shift appears at
					// once.
					for (int j = 0; j <= lastPanelIdx; j++)
						getLastTradePanel(j).setRepaint(false);

					// shift rows down, carrying each panel's last row to the top of the next panel
					for (int j = lastPanelIdx; j >= 0; j--) {
						// The loop runs from the last panel back to the first, so each panel reads
						// its predecessor's last row before that predecessor is shifted. Panel 0
						// inserts a copy of its own last row, which setRowValue then overwrites.
						if (j > 0)
							getLastTradePanel(j).insertRowWith(0, getLastTradePanel(j-1).getLastRow());
						else
							getLastTradePanel(j).insertRowWith(0, getLastTradePanel(j).getLastRow());
					}

					getLastTradePanel(0).setRowValue(0, ma[i]);

					for (int j = 0; j <= lastPanelIdx; j++) {
						getLastTradePanel(j).setRepaint(true);
					}
				}
			}
		}
	}
	
	}
	catch (Exception e){
		// Any failure here ends handling of the whole message. Rows already drawn stay on screen.
		IFisSystem.println("catch exception in setDataLTMostActive : MarketLastTradePanel");
		IFisSystem.println(e);
	}
}
/**
 * Replays the stored trades once by wrapping all of them in a new LT_MostActive whose update count
 * equals its size. setDataLTMostActive then treats every record as new.
 */
private void setDataOldLTMostActive() {

	Vector v = LT_MostActive.getDataLT_MostActive();
	if (v != null && v.size() > 0 && floadOldDataAlready == false ) {
		floadOldDataAlready = true;
		LT_MostActive ltma = new LT_MostActive(v.size());
		ltma.setLastUpdatedRecCount(v.size());
		for ( int i = 0 ; i < v.size() ; i++ ){
			ltma.setMostActive((MostActive) v.elementAt(i), i);
		}
		setDataLTMostActive(ltma);
	}
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
/**
 * A null argument leaves the current colour name in place.
 */
private void setHeaderColor(String newHeaderColor) {
	if (newHeaderColor == null)
		return;
	headerColor = newHeaderColor;
}
/**
 * The argument is not used. The colour is parsed from the screen parameter as comma-separated red,
 * green and blue values, with a built-in triple used when the parameter is blank. A parse error is
 * logged, and the previous colour stays.
 */
public void setHighlightBackgroundiTrade(java.awt.Color newHighlightBackgroundiTrade) {
	Color back = null;
	
	String HighlightBackground = IFisScreenParameter.getSelf().getHighlightBackgroundiTrade();
	try	{
		if ( StringUtils.blank(HighlightBackground)){
			String oldBg[] = FieldsList.list("110,165,170", ',');
			this.HighlightBackgroundiTrade = new java.awt.Color(StringUtils.strToInt(oldBg[0]),
				StringUtils.strToInt(oldBg[1]),StringUtils.strToInt(oldBg[2]));
		}else{	
			String newBg[] = FieldsList.list(HighlightBackground, ',');
			this.HighlightBackgroundiTrade = new java.awt.Color(StringUtils.strToInt(newBg[0]),
				StringUtils.strToInt(newBg[1]),StringUtils.strToInt(newBg[2]));
		}
	}catch (Exception e){
		IFisSystem.println("Exception at HighlightBackground");
	}
}
/**
 * Also ignores its argument. A blank parameter leaves the current foreground colour unchanged.
 */
public void setHighlightForegroundiTrade(java.awt.Color newHighlightForegroundiTrade) {
	Color fore = null;
	String HighlightForeground = IFisScreenParameter.getSelf().getHighlightForegroundiTrade();
	try	{
		if ( !StringUtils.blank(HighlightForeground)) {
			if ( !StringUtils.blank(HighlightForeground)){	
				String newBg[] = FieldsList.list(HighlightForeground, ',');
				this.HighlightForegroundiTrade = new java.awt.Color(StringUtils.strToInt(newBg[0]),
					StringUtils.strToInt(newBg[1]),StringUtils.strToInt(newBg[2]));
			}
		}
	} catch (Exception e){
		IFisSystem.println("Exception at HighlightForeground");
	}
}
private void setHightlightNext(boolean newHightlightNext) {
	hightlightNext = newHightlightNext;
}
private void setItemCount(int newItemCount) {
	itemCount = newItemCount;
}
private void setItemPosition(int newItemPosition) {
	itemPosition = newItemPosition;
}
private void setMainLastTradePanel(MarketLastTradePanel newMainLastTradePanel) {
	mainLastTradePanel = newMainLastTradePanel;
}
/**
 * Setting the same count does nothing. Otherwise the grid is cleared before its row count changes,
 * and then the panel is resized.
 */
public void setNumberOfRows(int newNumberOfRows) {
	if (numberOfRows == newNumberOfRows)
		return;

	clear();

	numberOfRows = newNumberOfRows;

	getLastTradeGrid().setNumberOfRows(numberOfRows);

	resize();
}
private void setPanelIndex(int newPanelIndex) {
	panelIndex = newPanelIndex;
}
private void setPrev_price(double newPrev_price) {
	prev_price = newPrev_price;
}
private void setPrev_secSymbol(String newPrev_secSymbol) {
	prev_secSymbol = newPrev_secSymbol;
}
private void setPrev_side(char newPrev_side) {
	prev_side = newPrev_side;
}
private void setPrev_volume(long newPrev_volume) {
	prev_volume = newPrev_volume;
}
public void setPutThrough(String newPutThorugh) {
	putThorugh = newPutThorugh;
}
/**
 * Turns grid painting on or off. Callers wrap batches of cell changes between false and true.
 */
public void setRepaint(boolean r) {
	getLastTradeGrid().setRepaint(r);
}
/**
 * Sets every cell in the row to c, with a single repaint at the end. setRowForegroundColor does
 * the same for the text colour.
 */
public void setRowBackgroundColor(int row, java.awt.Color c) {
	setRepaint(false);

	for (int col = 0; col < getLastTradeGrid().getNumberOfColumns(); col++)
		getLastTradeGrid().setCellBackColor(row, col, c);

	setRepaint(true);
}
public void setRowForegroundColor(int row, java.awt.Color c) {
	setRepaint(false);

	for (int col = 0; col < getLastTradeGrid().getNumberOfColumns(); col++)
		getLastTradeGrid().setCellForeColor(row, col, c);
	setRepaint(true);
}
/**
 * Negative rows are ignored. The iTrade colours are reloaded on each call. On the iTrade screen
 * with ShowColorHighlightiTrade set, c is replaced by the iTrade background, and then every cell
 * of the row gets c as its background.
 */
public synchronized void setRowHighlight(int row, java.awt.Color c) {
	if (row < 0)
		return;
	
	setRepaint(false);
	try {
		
		setHighlightBackgroundiTrade(null);
		setHighlightForegroundiTrade(null);
		
		if ( IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {			
			c=getHighlightBackgroundiTrade();			
		} else {
			Color color = isHightlightNext() ? c : getForeground("BASE1");
		}
		for (int col = 0; col < getLastTradeGrid().getNumberOfColumns(); col++) {
			getLastTradeGrid().setCellBackColor(row, col, c);
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketLastTradePanel : setRowHighlight");
	}
	setRepaint(true);
}
/**
 * Draws one trade into a row, column by column in getColumnList order. Nothing is drawn for a
 * negative row, an unknown security, or a security whose number differs from the trade's.
 */
public synchronized void setRowValue(int row, MostActive ma) {
	if (row < 0) {
		return;
	}
	ColumnData cd = null;
	Securities sec = SecuritiesTable.getSecByNumber(ma.getSecurNumber());
	
	if (sec != null && ma.getSecurNumber() == sec.getSecNumber()) {
		
		compare.setSec(sec);
		
		// hasClosed is false when there is no positive close price; change and percent change are
		// then formatted through getIndex. Example: a price of 10.50 against a close of 10.00
		// gives a change of 0.50 and a percent change of 0.50 * 100 / 10 = 5.
		hasClosed = (sec.getClosePrice() > 0);
		double change = (ma.getPrice() - sec.getClosePrice());
		double pChange = (change * 100) / sec.getClosePrice();
		setRepaint(false);
		// Trade value used for put-through and ticker colouring. For example, 300000 shares at 25
		// give 7500000.
		double valuePT = ma.getPrice() * ma.getVolume();
		try {
			for (int col = 0; col < getColumnList().size(); col++ ) {
				cd = getColumnList().getColumnData(col);
				// A null or Blank column gets an empty, uncoloured cell.
				if ( cd != null && !cd.getType().equalsIgnoreCase("Blank") ) {
					// Symbol colour is price against close on the iTrade screen with its highlight
					// flag set. Otherwise it is the buy/sell colour when the screen uses one, and
					// price against close in all remaining cases.
					if (cd.getType().equalsIgnoreCase("Symbol")) {
						if ( IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
							compare.compareS(ma.getPrice(), sec.getClosePrice());
						} else if (IFisScreenParameter.getSelf().isUseBuySellColor()){
							compare.compareW(ma.getSide(), true);
						} else {
							compare.compareS(ma.getPrice(), sec.getClosePrice());
						}
						compare.setText(sec.getSecSymbol());
						compare.displayField(getLastTradeGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("Side")) {
						if ( IFisScreenParameter.getSelf().isUseBuySellColor() ) {
							compare.compareW(ma.getSide(), true);
						} else {
							compare.compareW(ma.getSide() );
						}
						compare.setText(ma.getSide() +"");
						compare.displayField(getLastTradeGrid(), row, col);
					}
					else if (cd.getType().equalsIgnoreCase("Volume")) {
						// Volume colour depends on VaxStyle. When VaxStyle is off, the colour
						// follows the side. When it is on, the colour is white on the iTrade
						// screen with the highlight flag, the buy/sell colour when the screen uses
						// one, or price against close.
						if (!isVaxStyle()) {
							compare.compareW(ma.getSide());
						} else if ( IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
							compare.setForeground(Color.white);
						} else if ( IFisScreenParameter.getSelf().isUseBuySellColor() ) {
							compare.compareW(ma.getSide(), true);
						} else {
							compare.compareS(ma.getPrice(), sec.getClosePrice());
						}
						// With PutThrough set to 5000000, a trade worth 7500000 gets a blue
						// background. A PutThrough of "0" turns this off.
						if (valuePT >= Double.valueOf(getPutThrough()).doubleValue() && !getPutThrough().equals("0"))
							compare.setBackground(Color.blue);
						
						compare.setText(KnFormat.getDtoS2(ma.getVolume(), 7));
						compare.displayField(getLastTradeGrid(), row, col);
						
						// With Ticker_Colour set, trades worth more than 1000000 get new cell
						// colours after displayField. Side B takes the header colour as
						// background, other sides take BACK6, and the text uses FORE10.
						if (isTickerColor() && valuePT > 1000000) {
							if (ma.getSide() == 'B') {
								getLastTradeGrid().setCellBackColor(row, col, getBackground(getHeaderColor()));
							} else {
								getLastTradeGrid().setCellBackColor(row, col, getBackground("BACK6"));
							}
							
							getLastTradeGrid().setCellForeColor(row, col, getForeground("FORE10"));
						}
					}
					else if (cd.getType().equalsIgnoreCase("Price")) {
						if (!isVaxStyle())
							compare.compareW(ma.getSide());
						else
							compare.compareS(ma.getPrice(), sec.getClosePrice());
						if (valuePT >= Double.valueOf(getPutThrough()).doubleValue()
								&& !getPutThrough().equals("0"))
							compare.setBackground(Color.blue);
						
						// In VaxStyle the price is prefixed by showSideSign: + for B and - for S.
						compare.setText(showSideSign(ma.getSide())
								+ KnFormat.getPriceDR(ma.getPrice(), ' ',sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getLastTradeGrid(), row, col);
						
						if (isTickerColor() && valuePT > 1000000) {
							if (ma.getSide() == 'B') {
								getLastTradeGrid().setCellBackColor(row, col, getBackground(getHeaderColor()));
							} else {
								getLastTradeGrid().setCellBackColor(row, col, getBackground("BACK6"));
							}
							
							getLastTradeGrid().setCellForeColor(row, col, getForeground("FORE10"));
						}
					}
					else if (cd.getType().equalsIgnoreCase("Change")) {
						// Change and percent change are both coloured by price against close.
						compare.compareU(ma.getPrice(), sec.getClosePrice());
						if (!hasClosed)
							compare.setText(KnFormat.getIndex(change, sec.getDecInPrice(), hasClosed));
						else
							compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true, true, 'S'));
						compare.displayField(getLastTradeGrid(),row, col);
					}
					else if (cd.getType().equalsIgnoreCase("PercentChange")) {
						compare.compareU(ma.getPrice(), sec.getClosePrice());
						if (!hasClosed)
							compare.setText(KnFormat.getIndex(pChange, sec.getDecInPrice(), hasClosed));
						else
							compare.setText(KnFormat.getDouble(pChange, sec.getDecInPrice(), true, true, 'S'));
						compare.displayField(getLastTradeGrid(), row, col);
					}
					else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
						if (!isVaxStyle())
							compare.compareW(ma.getSide());
						else {
							compare.compareS(ma.getPrice(), sec.getClosePrice());
						}
						if (isShowTimeSecond())
							compare.setTime(ma.getTime());
						else
							compare.setTime(ma.getTime());
						
						compare.displayField(getLastTradeGrid(), row, col);
						
					} else if (cd.getType().equalsIgnoreCase("AvgPrice") && isVaxStyle()) {
						// AvgPrice is filled only in VaxStyle. Otherwise no branch matches, and
						// that cell is left as it was.
						compare.compareS(ma.getPrice(), sec.getClosePrice());
						if (valuePT >= Double.valueOf(getPutThrough()).doubleValue()
								&& !getPutThrough().equals("0"))
							compare.setBackground(Color.blue);
						
						compare.setText(KnFormat.getPrice(ma.getAvgPrice(), 'S', sec.getAvgDecInPrice()));
						compare.displayField(getLastTradeGrid(), row, col);
					}
				}
				else {
					compare.notCompare();
					compare.setText("");
					compare.displayField(getLastTradeGrid(), row, col);
				}
			}
		} catch (Exception e) {
			// An error stops the remaining columns of this row. Painting is still switched back on
			// afterwards.
			IFisSystem.println("Catch Exception in MarketLastTradePanel : setRowValue "+row);
		}
		setRepaint(true);
	}
	
}
public void setShowColorHighlightiTrade(boolean newShowColorHighlightiTrade) {
	ShowColorHighlightiTrade = newShowColorHighlightiTrade;
}
/**
 * Shows or hides the grid header and resizes the panel to match.
 */
public void setShowHeader(boolean newShowHeader) {
	showHeader = newShowHeader;

	getLastTradeGrid().setShowHeader(showHeader);
	resize();
}
public void setShowTimeSecond(boolean newShowTimeSecond) {
	showTimeSecond = newShowTimeSecond;
}
public void setSumStock(boolean newSumStock) {
	SumStock = newSumStock;
}
/**
 * Replaces the filter with the trimmed comma-separated symbols, so "AAA, BBB" gives AAA and BBB.
 * Null or ALL leaves the filter empty, which lets every symbol through.
 */
public void setSymbolFilter(String symbols) {
	if (symbolFilter == null) {
		symbolFilter = new Vector();
	} else {
		symbolFilter.removeAllElements();
	}

	if (symbols == null || symbols.equalsIgnoreCase("ALL"))
		return;

	StringTokenizer st = new StringTokenizer(symbols, ",");
	while (st.hasMoreTokens()) {
		symbolFilter.addElement(st.nextToken().trim());
	}
}
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
public void setWaterFallStyle(boolean newWaterFallStyle) {
	waterFallStyle = newWaterFallStyle;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Returns + for B and - for S, but only in VaxStyle. Every other case gives an empty string.
 */
public String showSideSign(char side) {
	if (isVaxStyle()) {
		if (side == 'B') {
			return "+";
		} else if (side == 'S') {
			return "-";
		} else
			return "";
	}

	return "";
}
/**
 * Only the main panel handles messages, and only parsed messages whose last type is R28. A message
 * that parses to null is dropped.
 */
public void update( Observable msg ) {
	if (getPanelIndex() != 0)
		return;

	LT_MostActive lt = LT_MostActive.parse(msg);

	if (lt == null)
		return;

	 if ( !lt.getLastUpdatedMsgType().equalsIgnoreCase("R28")) {
		return;
	}

	setDataLTMostActive(lt);
}
public boolean isTickerColor() {
	return tickerColor;
}
public void setTickerColor(boolean tickerColor) {
	this.tickerColor = tickerColor;
}
public boolean isEnableHeaderEffect() {
	return enableHeaderEffect;
}
public void setEnableHeaderEffect(boolean enableHeaderEffect) {
	this.enableHeaderEffect = enableHeaderEffect;
}
/**
 * Both periodic update hooks do nothing for this panel.
 */
@Override
public void updateBsctByTime(Object[] updatedBscObj) {
	
}
@Override
public void updateBsctSometimes(Object[] updatedBscObj) {
	
}

}
