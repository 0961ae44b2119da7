/*
 * Shows trading activity for one security symbol across five panels: an input bar, last trades, a
 * bid/offer execution table with paging, a detail panel and a summary panel. The getters build
 * each panel lazily, initialize adds them, and resize positions them relative to each other.
 * Pressing Enter in the symbol text goes through EventHandler and connEtoC1 to sendSymbol.
 * sendSymbol either pushes a valid symbol to every panel or puts the previous symbol back in the
 * text field. Paging calls go to the execution panel and then refresh the page label that
 * BaseScreen provides.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TodayStockDetailPanel;
import com.fs.fisweb.market.screen.component.TodayStockExecutePanel;
import com.fs.fisweb.market.screen.component.TodayStockSummaryPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class BTodayStockActiveTotalExecScreen extends BaseScreen {
	private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
	private MarketPriceInputBarPanel marketPriceInputBarPanel = null;
	private TextAutoPanel symbolText = null;
	private TodayStockDetailPanel todayStockDetailPanel = null;
	private TodayStockExecutePanel todayStockExecutePanel = null;
	private TodayStockSummaryPanel todayStockSummaryPanel = null;
	/**
	 * Last symbol accepted by sendSymbol; it is written back into the text field when a later
	 * entry is rejected, and removeMessages resets it to an empty string.
	 */
	private java.lang.String startSec = null;
	private boolean showInput = true;
	EventHandler eventHandler = new EventHandler();
	/**
	 * Starts false and is forwarded to the last-trade panel by setShowColorSameDOS.
	 */
	public boolean ShowColorSameDOS;
	/**
	 * Reacts only to key presses whose source is the symbol text field; released and typed events
	 * are ignored.
	 */
	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BTodayStockActiveTotalExecScreen.this.getSymbolText())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	public BTodayStockActiveTotalExecScreen() {
		super();
		initialize();
	}
	public BTodayStockActiveTotalExecScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Unlike the other constructors this one skips initialize, so no panels are added and no key
	 * listener is registered.
	 */
	public BTodayStockActiveTotalExecScreen(java.awt.LayoutManager layout) {
		super(layout);
	}
	/**
	 * Any Throwable from the key handler goes to handleException, whose body is empty, so the key
	 * press simply ends.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public java.lang.String getAccount() {
		return null;
	}
	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		if (lastTradeMarketPricePanel == null) {
			try {
				// Each entry is one comma-separated column setting that the panel interprets; the
				// order of the entries is the column order.
				java.lang.String[] srt = { "Volume,120,R", "Price,70,R", "ExecuteTime,117,C" };
				lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				lastTradeMarketPricePanel.setColumnSettings(srt);
				lastTradeMarketPricePanel.setSecSymbol("");
				lastTradeMarketPricePanel.setSendRequestMessage(false);
				// Six rows of recent trades are shown at a time.
				lastTradeMarketPricePanel.setRowCount(6);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lastTradeMarketPricePanel;
	}
	private MarketPriceInputBarPanel getMarketPriceInputBarPanel() {
		if (marketPriceInputBarPanel == null) {
			try {
				marketPriceInputBarPanel = new MarketPriceInputBarPanel();
				marketPriceInputBarPanel.setName("MarketPriceInputBarPanel");
				// These bounds are only the initial placement; resize later moves the bar next to
				// the symbol field.
				marketPriceInputBarPanel.setBounds(101, 2, 393, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketPriceInputBarPanel;
	}
	public int getPage() {
		// The execution panel owns the paging state; this screen only reads it for the page label.
		return getTodayStockExecutePanel().getPageNumber();
	}
	public java.lang.String getSecSymbol() {
		return null;
	}
	public java.lang.String getStartSec() {
		return startSec;
	}
	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setBounds(4, 2, 140, 20);
				symbolText.setNextFocus(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}
	private TodayStockDetailPanel getTodayStockDetailPanel() {
		if (todayStockDetailPanel == null) {
			try {
				todayStockDetailPanel = new TodayStockDetailPanel();
				todayStockDetailPanel.setName("TodayStockDetailPanel");
				todayStockDetailPanel.setSecSymbol("");
				todayStockDetailPanel.setBounds(501, 170, 266, 344);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return todayStockDetailPanel;
	}
	private TodayStockExecutePanel getTodayStockExecutePanel() {
		if (todayStockExecutePanel == null) {
			try {
				// Seven column settings; the bid and offer volume entries carry a fourth field
				// that the other entries lack.
				java.lang.String[] srt = { "BidExecute,75,r", "BidVolume,80,r,BID", "Price,55,c", "OfferVolume,90,r,OFFER",
						"OfferExecute,75,r", "TotalExecute,95,r", "blank,5" };
				todayStockExecutePanel = new TodayStockExecutePanel();
				todayStockExecutePanel.setName("TodayStockExecutePanel");
				todayStockExecutePanel.setColumnSettings(srt);
				todayStockExecutePanel.setSecSymbol("");
				todayStockExecutePanel.setSendRequestMessage(false);
				// Fourteen rows per page, which together with getPageCount determines how many
				// pages nextPage and prevPage can step through.
				todayStockExecutePanel.setNumberOfRows(14);
				todayStockExecutePanel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return todayStockExecutePanel;
	}
	private TodayStockSummaryPanel getTodayStockSummaryPanel() {
		if (todayStockSummaryPanel == null) {
			try {
				todayStockSummaryPanel = new TodayStockSummaryPanel();
				todayStockSummaryPanel.setName("TodayStockSummaryPanel");
				todayStockSummaryPanel.setSecSymbol("");
				todayStockSummaryPanel.setSendRequestMessage(false);
				todayStockSummaryPanel.setBounds(0, 342, 451, 167);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return todayStockSummaryPanel;
	}
	public int getTotalPage() {
		return getTodayStockExecutePanel().getPageCount();
	}
	public java.lang.String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initConnections() throws java.lang.Exception {
		// This listener is the only route from the text field to sendSymbol.
		getSymbolText().addKeyListener(eventHandler);
	}
	private void initialize() {
		try {
			setName("BTodayStockActiveScreen");
			setShowPageControlBar(true);
			setAdjustPosition(false);
			// Initial size only; resize recomputes the size from the panels' actual dimensions.
			setSize(800, 452);
			setShowTitleBar(true);
			setShowAllPage(false);
			// Each panel is added with its own name as the constraint, so the getters must have
			// set the names before this point.
			add(getMarketPriceInputBarPanel(), getMarketPriceInputBarPanel().getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
			add(getTodayStockExecutePanel(), getTodayStockExecutePanel().getName());
			add(getTodayStockDetailPanel(), getTodayStockDetailPanel().getName());
			add(getTodayStockSummaryPanel(), getTodayStockSummaryPanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The colour setup sits outside the try, so it runs even if building a panel threw.
		setBackground(this.getApplet().getColorField("BASE1").getBackground());
		this.setForeground(Color.lightGray);
		// The first child of the symbol text panel is recoloured separately, because colouring the
		// outer panel does not reach it.
		this.getSymbolText().getComponent(0).
		setBackground(this.getApplet().getColorField("BASE1").getBackground());
		this.getSymbolText().getComponent(0).
		setForeground(this.getApplet().getColorField("BASE1").getForeground());
		// Parameters are read last; by then setStartSec can send the symbol to panels that are
		// already built and added.
		manageParameter();
	}
	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}
	public boolean isShowInput() {
		return showInput;
	}
	/**
	 * Standalone harness that puts the screen in a Frame and exits the JVM when the window closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BTodayStockActiveTotalExecScreen aWBaseScreen = new BTodayStockActiveTotalExecScreen();
			frame.add("Center", aWBaseScreen);
			frame.setSize(aWBaseScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}
	private void manageParameter() {
		// With the default "", a missing StartSec parameter is compared with the current startSec
		// before anything is sent.
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		// Passing the current value as the default leaves the setting unchanged when the parameter
		// is absent.
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
		setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
	}
	public void nextPage() {
		getTodayStockExecutePanel().nextPage();
		setPageLabel();
	}
	/**
	 * After the children are painted, a line is drawn one pixel left of the last-trade panel,
	 * spanning the height of that panel plus the detail panel.
	 */
	public void paint(java.awt.Graphics g) {
		super.paint(g);
		// vertical separator left of the last-trade and detail panels
		java.awt.Point p = getLastTradeMarketPricePanel().getLocation();
		int high = getLastTradeMarketPricePanel().getSize().height + getTodayStockDetailPanel().getSize().height;
		g.setColor(this.getBackground("TITLE5"));
		g.drawLine(p.x - 1, p.y, p.x - 1, p.y + high);
	}
	public void prevPage() {
		getTodayStockExecutePanel().prevPage();
		setPageLabel();
	}
	/**
	 * Clears the symbol on every panel and in the text field so the screen shows no security.
	 */
	public void removeMessages() {
		super.removeMessages();
		startSec = "";
		getSymbolText().setText("");
		getMarketPriceInputBarPanel().setSecSymbol(null);
		getTodayStockExecutePanel().setSecSymbol(null);
		getTodayStockSummaryPanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getTodayStockDetailPanel().setSecSymbol(null);
	}
	public void requestFocus() {
		if (getSymbolText().isEnabled()) {
			getSymbolText().requestFocus();
		}
	}
	/**
	 * Lays out the panels from the top-left corner. With a 140-wide symbol field the input bar
	 * goes to x=160; with a 20-high bar, tempH=20. The execution panel goes to (0,20), and the
	 * summary panel goes 22 pixels below the execution panel. The last-trade panel sits one pixel
	 * to the right of the execution panel at y=20, and the detail panel is offset 11 right and 10
	 * below it.
	 */
	public void resize() {
		int w = 0;
		int h = 0;
		getSymbolText().setLocation(w, h);
		getMarketPriceInputBarPanel().setLocation(getSymbolText().getSize().width + 20, h);
		h = h + getMarketPriceInputBarPanel().getSize().height;
		int tempH = h;
		getTodayStockExecutePanel().setLocation(w, h);
		h = h + getTodayStockExecutePanel().getSize().height + 22;
		getTodayStockSummaryPanel().setLocation(w, h);
		w = w + getTodayStockExecutePanel().getSize().width + 1;
		getLastTradeMarketPricePanel().setLocation(w, tempH);
		tempH = tempH + getLastTradeMarketPricePanel().getSize().height;
		getTodayStockDetailPanel().setLocation(w + 11, tempH + 10);
		// Width is the execution plus last-trade widths plus 20; height is the summary panel's
		// bottom edge plus 5.
		setSize(
				getTodayStockExecutePanel().getSize().width + getLastTradeMarketPricePanel().getSize().width + 20,
				h + getTodayStockSummaryPanel().getSize().height + 5);
	}
	private void sendSymbol(java.lang.String symbol) {
		// The symbol reaches the panels only if SecurityFunction.isValidStock accepts it.
		if (SecurityFunction.isValidStock(symbol)) {
			startSec = symbol;
			// The text is rewritten, trimmed and upper-cased, only when it differs from the
			// symbol, so a matching entry is left as typed.
			if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
				if (symbol != null)
					getSymbolText().setText(symbol.trim().toUpperCase());
				else
					getSymbolText().setText(null);
			getMarketPriceInputBarPanel().setSecSymbol(symbol);
			getTodayStockExecutePanel().setSecSymbol(symbol);
			getTodayStockSummaryPanel().setSecSymbol(symbol);
			getLastTradeMarketPricePanel().setSecSymbol(symbol);
			getTodayStockDetailPanel().setSecSymbol(symbol);
			// Restores the inner field's base colours after a successful change.
			getSymbolText().getComponent(0)
			.setBackground(this.getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(0)
			.setForeground(this.getApplet().getColorField("BASE1").getForeground());
		} else {
			// invalid symbol: restore the previous one and select it
			getSymbolText().setText(startSec);
			// Selecting from 0 to 10 highlights the restored symbol so the next keystroke replaces
			// it.
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
		}

	}
	public void setAccount(java.lang.String acc) {
	}
	public void setOrder(Object ord) {

	}
	private void setPageLabel() {
		// Both values come from the execution panel, so call this after any action that can change
		// its paging.
		setAllPage(getTotalPage());
		setPage(getPage());
	}
	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
		getLastTradeMarketPricePanel().setShowColorSameDOS(ShowColorSameDOS);
	}
	public void setShowInput(boolean newShowInput) {
		// The colours are reapplied on every call, even when the value does not change and the
		// method returns early.
		getSymbolText().setBackground(this.getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(this.getApplet().getColorField("BASE1").getForeground());
		if (showInput == newShowInput)
			return;
		showInput = newShowInput;
		if (getSymbolText() != null)
			getSymbolText().setEnabled(showInput);
	}
	private void setStartSec(java.lang.String newStartSec) {
		// Matching the current startSec skips the text update and the resend.
		if (Compare.symbolEquals(this.startSec, newStartSec))
			return;
		getSymbolText().setText(newStartSec);
		// sendSymbol stores the value as startSec only if it is valid; otherwise it puts back the
		// previous startSec.
		sendSymbol(newStartSec);
	}
	public void setSymbol(java.lang.String s) {
		// The market status is changed before validation, so it changes even when sendSymbol
		// rejects the symbol.
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbol(s);
	}
	public void setTrader(java.lang.String t) {
	}
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only Enter submits the typed symbol; other keys just edit the field.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			sendSymbol(getSymbolText().getText());
	}
	public void update(Observable o, Object obj) {
		// An update can change the execution panel's page count, so the label is refreshed after
		// the base handling.
		super.update(o, obj);
		setPageLabel();

	}
}
