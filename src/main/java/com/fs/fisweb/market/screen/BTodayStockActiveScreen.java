/*
 * Shows market data for one stock symbol: a symbol text field, an input bar, a paged bid/offer
 * execution table, a summary panel, a last-trade list, a detail panel and an optional open volume
 * panel. initialize creates each panel through a lazy getter, adds them, wires the key listener,
 * reads the screen properties, hides the open volume panel unless enabled, and lays everything out
 * with resize. A symbol reaches the panels only through sendSymbol, which runs on Enter in the
 * symbol field, on setSymbol, or from the StartSec property. Paging is delegated to the execution
 * panel, and setPageLabel copies its page numbers into the base screen's page control.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.OpenVolumePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TodayStockDetailPanel;
import com.fs.fisweb.market.screen.component.TodayStockExecutePanel;
import com.fs.fisweb.market.screen.component.TodayStockSummaryPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class BTodayStockActiveScreen extends BaseScreen {
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private MarketPriceInputBarPanel ivjMarketPriceInputBarPanel = null;
	private TextAutoPanel ivjSymbolText = null;
	private TodayStockDetailPanel ivjTodayStockDetailPanel = null;
	private TodayStockExecutePanel ivjTodayStockExecutePanel = null;
	private TodayStockSummaryPanel ivjTodayStockSummaryPanel = null;
	/**
	 * Last symbol accepted by sendSymbol or set from the StartSec property; a rejected symbol puts
	 * this text back into the field, and removeMessages resets it to an empty string.
	 */
	private String startSec = null;
	/**
	 * Defaults to true; when the Input property turns it off, setShowInput disables the symbol
	 * field and requestFocus then skips it.
	 */
	private boolean showInput = true;
	/**
	 * One handler instance, registered only on the symbol field by initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Defaults to false and is read before StartSec is applied; it decides the open volume panel's
	 * visibility, its place in resize, and whether sendSymbol passes the symbol to it.
	 */
	public boolean showOpenVol = false;
	private OpenVolumePanel ivjOpenVolumePanel = null;
	public boolean ShowColorSameDOS;
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only key presses from the symbol field are forwarded; the other two listener methods
			// do nothing.
			if (e.getSource() == BTodayStockActiveScreen.this.getSymbolText())
				connEtoC1(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}
	/**
	 * BTodayStockActiveScreen constructor comment.
	 */
	public BTodayStockActiveScreen() {
		super();
		initialize();
	}
	/**
	 * BTodayStockActiveScreen constructor comment.
	 * @param mainApplet com.fs.fisweb.applet.MainApplet
	 */
	public BTodayStockActiveScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}
	/**
	 * BTodayStockActiveScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public BTodayStockActiveScreen(LayoutManager layout) {
		// Unlike the other two constructors, this one does not call initialize, so no panels are
		// added, no listener is wired and no properties are read.
		super(layout);
	}
	/**
	 * Forwards a key press on the symbol field.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Any throwable from the handler goes to handleException, whose body is empty, so a
		// failing key press is dropped without a trace.
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the Account0 property value.
	 * @return java.lang.String
	 */
	public java.lang.String getAccount() {
		return null;
	}
	/**
	 * Return the LastTradeMarketPricePanel property value.
	 * @return com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel
	 */
	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		// Each panel getter builds its panel on the first call and returns the same instance
		// afterwards; if the constructor throws, the field stays null, and if a later setter
		// throws, the field keeps a partly configured panel.
		if (ivjLastTradeMarketPricePanel == null) {
			try {
				ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				String[] columnSettings = new String[] { "Volume,120,R", "Price,70,R", "ExecuteTime,117,C" };
				ivjLastTradeMarketPricePanel.setColumnSettings(columnSettings);
				ivjLastTradeMarketPricePanel.setSecSymbol("");
				// Only the size from these bounds lasts, because resize later moves the panel to a
				// computed location.
				ivjLastTradeMarketPricePanel.setBounds(487, 22, 292, 109);
				ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
				ivjLastTradeMarketPricePanel.setRowCount(6);
				ivjLastTradeMarketPricePanel.setDisableScrColumn(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeMarketPricePanel;
	}
	/**
	 * Return the MarketPriceInputBarPanel property value.
	 * @return com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel
	 */
	private MarketPriceInputBarPanel getMarketPriceInputBarPanel() {
		if (ivjMarketPriceInputBarPanel == null) {
			try {
				ivjMarketPriceInputBarPanel = new MarketPriceInputBarPanel();
				ivjMarketPriceInputBarPanel.setName("MarketPriceInputBarPanel");
				ivjMarketPriceInputBarPanel.setBounds(101, 2, 393, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceInputBarPanel;
	}
	/**
	 * Return the OpenVolumePanel property value.
	 * @return com.fs.fisweb.market.screen.component.OpenVolumePanel
	 */
	private OpenVolumePanel getOpenVolumePanel() {
		if (ivjOpenVolumePanel == null) {
			try {
				ivjOpenVolumePanel = new OpenVolumePanel();
				ivjOpenVolumePanel.setName("OpenVolumePanel");
				ivjOpenVolumePanel.setBounds(342, 321, 237, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOpenVolumePanel;
	}
	/**
	 * Return the Page0 property value.
	 * @return int
	 */
	public int getPage() {
		// The page number lives in the execution panel; this screen keeps no page state of its
		// own.
		return getTodayStockExecutePanel().getPageNumber();
	}
	/**
	 * Return the SecSymbol0 property value.
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return null;
	}
	/**
	 * @return java.lang.String
	 */
	public String getStartSec() {
		return startSec;
	}
	/**
	 * Return the SymbolText property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setBounds(4, 2, 140, 20);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	/**
	 * Return the TodayStockDetailPanel property value.
	 * @return com.fs.fisweb.market.screen.component.TodayStockDetailPanel
	 */
	private TodayStockDetailPanel getTodayStockDetailPanel() {
		if (ivjTodayStockDetailPanel == null) {
			try {
				ivjTodayStockDetailPanel = new TodayStockDetailPanel();
				ivjTodayStockDetailPanel.setName("TodayStockDetailPanel");
				ivjTodayStockDetailPanel.setSecSymbol("");
				ivjTodayStockDetailPanel.setBounds(502, 163, 266, 337);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTodayStockDetailPanel;
	}
	/**
	 * Return the TodayStockExecutePanel property value.
	 * @return com.fs.fisweb.market.screen.component.TodayStockExecutePanel
	 */
	private TodayStockExecutePanel getTodayStockExecutePanel() {
		if (ivjTodayStockExecutePanel == null) {
			try {
				ivjTodayStockExecutePanel = new TodayStockExecutePanel();
				ivjTodayStockExecutePanel.setName("TodayStockExecutePanel");
				String[] columnSettings =
					new String[] {
						"BidExecute,83,r",
						"BidDeal,35,r",
						"BidVolume,83,r,BID",
						"Price,61,c",
						"OfferVolume,83,r,OFFER",
						"OfferExecute,83,r",
						"OfferDeal,35,r",
						"Blank,10" };
				// The column strings are handed to the panel as they are; this screen never parses
				// them.
				ivjTodayStockExecutePanel.setColumnSettings(columnSettings);
				ivjTodayStockExecutePanel.setSecSymbol("");
				ivjTodayStockExecutePanel.setSendRequestMessage(false);
				// Fourteen rows per page; getTotalPage and the paging methods depend on the
				// execution panel's own page count.
				ivjTodayStockExecutePanel.setNumberOfRows(14);
				ivjTodayStockExecutePanel.setBounds(0, 22, 485, 300);
				ivjTodayStockExecutePanel.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTodayStockExecutePanel;
	}
	/**
	 * Return the TodayStockSummaryPanel property value.
	 * @return com.fs.fisweb.market.screen.component.TodayStockSummaryPanel
	 */
	private TodayStockSummaryPanel getTodayStockSummaryPanel() {
		if (ivjTodayStockSummaryPanel == null) {
			try {
				ivjTodayStockSummaryPanel = new TodayStockSummaryPanel();
				ivjTodayStockSummaryPanel.setName("TodayStockSummaryPanel");
				ivjTodayStockSummaryPanel.setSecSymbol("");
				ivjTodayStockSummaryPanel.setBounds(0, 342, 451, 147);
				ivjTodayStockSummaryPanel.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTodayStockSummaryPanel;
	}
	/**
	 * Return the TotalPage0 property value.
	 * @return int
	 */
	public int getTotalPage() {
		return getTodayStockExecutePanel().getPageCount();
	}
	/**
	 * Return the Trader0 property value.
	 * @return java.lang.String
	 */
	public java.lang.String getTrader() {
		return null;
	}
	/**
	 * Called whenever a part throws an exception; exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The key listener is the only connection made here; paging goes through the overridden
		// nextPage and prevPage.
		getSymbolText().addKeyListener(ivjEventHandler);
	}
	/**
	 * Initializes the class.
	 */
	private void initialize() {
		try {
			setName("BTodayStockActiveScreen");
			setShowPageControlBar(true);
			setAdjustPosition(false);
			// Provisional size, replaced at the end of initialize when resize computes the real
			// size from the panel sizes.
			setSize(800, 502);
			setShowTitleBar(true);
			setShowAllPage(false);
			// Panels are added by name; if any getter or add throws, the remaining adds and
			// initConnections are skipped.
			add(getTodayStockDetailPanel(), getTodayStockDetailPanel().getName());
			add(getMarketPriceInputBarPanel(), getMarketPriceInputBarPanel().getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
			add(getTodayStockExecutePanel(), getTodayStockExecutePanel().getName());
			add(getTodayStockSummaryPanel(), getTodayStockSummaryPanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getOpenVolumePanel(), getOpenVolumePanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These colour calls sit outside the try, so an exception from getApplet or getColorField
		// reaches the constructor's caller instead of handleException.
		setBackground(this.getApplet().getColorField("BASE1").getBackground());
		setForeground(Color.lightGray);
		// The colours go to the symbol panel's first child component, which the panel's own colour
		// setters do not reach.
		getSymbolText().getComponent(0).setBackground(this.getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(0).setForeground(this.getApplet().getColorField("BASE1").getForeground());
		// StartSec is applied after showOpenVol, so the symbol sent during this call reaches the
		// open volume panel when the property enables it.
		manageParameter();
		// Checked after manageParameter so the property value, not the field default, decides
		// visibility.
		if (!isShowOpenVol()) {
			getOpenVolumePanel().setVisible(false);
		}
		// Layout runs last because it depends on showOpenVol and the final panel sizes.
		resize();
	}
	/**
	 * @return boolean
	 */
	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}
	/**
	 * @return boolean
	 */
	public boolean isShowInput() {
		return showInput;
	}
	/**
	 * @return boolean
	 */
	public boolean isShowOpenVol() {
		return showOpenVol;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher: puts a screen built by the no-argument constructor into a Frame of
		// the same size, and closing the window exits the JVM.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			BTodayStockActiveScreen aCBTodayStockActiveScreen;
			aCBTodayStockActiveScreen = new BTodayStockActiveScreen();
			frame.add("Center", aCBTodayStockActiveScreen);
			frame.setSize(aCBTodayStockActiveScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Applies the screen properties.
	 */
	private void manageParameter() {
		// Each boolean falls back to the current field value, so a missing property keeps the
		// default; StartSec falls back to an empty string.
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
		setShowOpenVol(Parameter.getParameterBoolean(getPropertiesScreen(), "showOpenVol", isShowOpenVol()));
		setShowColorSameDOS(
			Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
	}
	public void nextPage() {
		// The label is refreshed after every page move so the page control matches the execution
		// panel.
		getTodayStockExecutePanel().nextPage();
		setPageLabel();
	}
	/**
	 * @param g java.awt.Graphics
	 */
	public void paint(Graphics g) {
		// Draws a vertical separator one pixel left of the last-trade panel, as tall as the
		// last-trade and detail panels together; after resize that gives x = 485 from y = 20 to 20
		// + 109 + 337 = 466.
		super.paint(g);
		//Draw border line left of the right-hand panels
		Point p = getLastTradeMarketPricePanel().getLocation();
		int high = getLastTradeMarketPricePanel().getSize().height + getTodayStockDetailPanel().getSize().height;
		g.setColor(getBackground("TITLE5"));
		g.drawLine(p.x - 1, p.y, p.x - 1, p.y + high);
	}
	public void prevPage() {
		getTodayStockExecutePanel().prevPage();
		setPageLabel();
	}
	public void removeMessages() {
		super.removeMessages();
		// The open volume panel is cleared too, whatever showOpenVol says, and startSec becomes
		// empty, so a later rejected symbol restores an empty field.
		startSec = "";
		getSymbolText().setText("");
		getMarketPriceInputBarPanel().setSecSymbol(null);
		getTodayStockExecutePanel().setSecSymbol(null);
		getTodayStockSummaryPanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getTodayStockDetailPanel().setSecSymbol(null);
		getOpenVolumePanel().setSecSymbol(null);
	}
	public void requestFocus() {
		// Focus goes to the symbol field only while it is enabled, which follows the Input
		// property.
		if (getSymbolText().isEnabled())
			getSymbolText().requestFocus();
	}
	public void resize() {
		// Worked with the starting sizes: symbol at (0,0), input bar at (160,0), execution at
		// (0,20), summary at (0,340), last trade at (486,20) and detail at (497,150) with open
		// volume or (497,139) without; the final size is 797 by 507.
		int w = 0, h = 0, tempH = 0;
		//Symbol input
		getSymbolText().setLocation(w, h);
		//Input Bar
		getMarketPriceInputBarPanel().setLocation(getSymbolText().getSize().width + 20, h);
		h += getMarketPriceInputBarPanel().getSize().height;
		//Execute panel
		tempH = h;
		getTodayStockExecutePanel().setLocation(w, h);
		// The 20 pixels left between the execution and summary panels are where the open volume
		// panel's initial bounds placed it.
		h += getTodayStockExecutePanel().getSize().height + 20;
		//Summary panel
		getTodayStockSummaryPanel().setLocation(w, h);
		//Last trade panel
		w += getTodayStockExecutePanel().getSize().width + 1;
		getLastTradeMarketPricePanel().setLocation(w, tempH);
		//Open volume panel
		tempH += getLastTradeMarketPricePanel().getSize().height;
		if (isShowOpenVol()) {
			getOpenVolumePanel().setLocation(w + 11, tempH);
			//Detail panel
			tempH = tempH + getOpenVolumePanel().getSize().height;
			getTodayStockDetailPanel().setLocation(w + 11, tempH + 1);
		} else
			getTodayStockDetailPanel().setLocation(w + 11, tempH + 10);
		// The height always includes the open volume panel, even when it is hidden.
		setSize(
			getTodayStockExecutePanel().getSize().width
				+ getLastTradeMarketPricePanel().getSize().width
				+ 20,
			h + getOpenVolumePanel().getSize().height + getTodayStockSummaryPanel().getSize().height);
	}
	/**
	 * Shows the symbol in all panels, or restores the previous symbol if it is not a valid stock.
	 */
	private void sendSymbol(String s) {
		// Only a symbol accepted by SecurityFunction.isValidStock is stored and sent; anything
		// else leaves startSec and every panel unchanged.
		if (SecurityFunction.isValidStock(s)) {
			startSec = s;
			// The field is rewritten only when its text is not already equal to s, in which case
			// it shows s trimmed and upper-cased, for example "abc " becomes "ABC"; startSec and
			// the panels still receive s unchanged.
			if (!Compare.symbolEquals(getSymbolText().getText(), s)) {
				if (s != null) {
					getSymbolText().setText(s.trim().toUpperCase());
				} else {
					getSymbolText().setText(null);
				}
			}
			getMarketPriceInputBarPanel().setSecSymbol(s);
			getTodayStockExecutePanel().setSecSymbol(s);
			getTodayStockSummaryPanel().setSecSymbol(s);
			getLastTradeMarketPricePanel().setSecSymbol(s);
			getTodayStockDetailPanel().setSecSymbol(s);
			// The open volume panel receives the symbol only when enabled, so turning it on later
			// does not fill it until the next symbol is sent.
			if (isShowOpenVol()) {
				getOpenVolumePanel().setSecSymbol(s);
			}
			getSymbolText().getComponent(0).setBackground(this.getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(0).setForeground(this.getApplet().getColorField("BASE1").getForeground());
		} else {
			// Puts the last accepted symbol back and selects characters 0 to 10, so the user can
			// type over it.
			getSymbolText().setText(startSec);
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
		}
	}
	/**
	 * @param msg java.lang.String
	 */
	public void setAccount(String msg) {
	}
	/**
	 * @param o java.lang.Object
	 */
	public void setOrder(Object o) {
	} 
	private void setPageLabel() {
		// The total is set before the current page so the page control never shows a page beyond
		// the total.
		setAllPage(getTotalPage());
		setPage(getPage());
	}
	/**
	 * @param newShowColorSameDOS boolean
	 */
	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
		getLastTradeMarketPricePanel().setShowColorSameDOS(ShowColorSameDOS);
	}
	/**
	 * @param newShowInput boolean
	 */
	public void setShowInput(boolean newShowInput) {
		// The colours are applied on every call, even when the flag does not change and the method
		// returns early.
		getSymbolText().setBackground(this.getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(this.getApplet().getColorField("BASE1").getForeground());
		if (this.showInput == newShowInput) {
			return;
		}
		this.showInput = newShowInput;
		if (getSymbolText() != null) {
			getSymbolText().setEnabled(this.showInput);
		}
	}
	/**
	 * @param newShowOpenVol boolean
	 */
	public void setShowOpenVol(boolean newShowOpenVol) {
		// Only stores the flag; visibility and layout follow it only when initialize or resize run
		// afterwards.
		showOpenVol = newShowOpenVol;
	}
	private void setStartSec(String newStartSec) {
		// Skips an equal symbol, so setting the same StartSec again sends nothing.
		if (Compare.symbolEquals(startSec, newStartSec))
			return;
		startSec = newStartSec;
		// The raw value is written before sendSymbol so a rejected symbol still has text to
		// restore, since startSec already holds it.
		getSymbolText().setText(startSec);
		sendSymbol(startSec);
	}
	/**
	 * @param msg java.lang.String
	 */
	public void setSymbol(String msg) {
		// The market status call runs before validation, so it happens even for a symbol that
		// sendSymbol then rejects.
		MsgManager.getInstance().changeMarketStatus(msg);
		sendSymbol(msg);
	}
	/**
	 * @param msg java.lang.String
	 */
	public void setTrader(String msg) {
	}
	/**
	 * Sends the typed symbol when Enter is pressed.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only Enter sends the typed text; every other key is left to the text field.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			sendSymbol(getSymbolText().getText());
	}
	/**
	 * @param o Observable
	 * @param obj Object
	 */
	public void update(Observable o, Object obj) {
		// The page label is refreshed after the base update, since new data can change the
		// execution panel's page count.
		super.update(o, obj);
		setPageLabel();
	}
}
