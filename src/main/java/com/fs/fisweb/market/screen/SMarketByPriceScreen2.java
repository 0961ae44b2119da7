/*
 * Builds a market-by-price screen that shows one security across several panels and redraws when a
 * symbol is entered. The constructors call initialize, which creates each child panel through its
 * lazy getter, adds it, wires a key listener on the symbol text box, applies colors and then reads
 * screen parameters. Pressing Enter in the symbol box, or calling setSymbol, goes through
 * sendSymbol, which passes the symbol to every data panel and starts the last-trade request once.
 * doExpand flips the last-trade row count between two sizes, and resize stacks the panels
 * vertically and sets the screen height from the tallest column. removeMessages clears the panels
 * and re-arms the one-time request.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.Avg5DayPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.SMarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Graphics;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;

public class SMarketByPriceScreen2 extends BaseMarketScreen{
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private Market3PricePanel ivjMarket3PricePanel = null;
	private MarketPriceInputBarPanel ivjMarketPriceInputBarPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel ivjTransactionBarPanel1 = null;
	
	/**
	 * One listener instance, registered on the symbol text box in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * True until sendSymbol has issued the last-trade addRequest; removeMessages sets it back so
	 * the next symbol issues it again.
	 */
	private boolean firstTime = true;
	
	/**
	 * Row-count defaults; manageParameters may replace each with a screen parameter of the
	 * matching name.
	 */
	private int defaultRowLastTrade = 8;
	private int defaultRowMarketLastTrade = 12;
	private int expandRowLastTrade = 15;
	private int expandRowMarketLastTrade = 20;
	/**
	 * Selects which branch doExpand runs next; the shown code only ever sets it to 1 or 2.
	 */
	private int nextExpandType = 1;
	private Avg5DayPanel ivjAvg5DayPanel1 = null;
	private MarketPriceInfoSummaryPanel ivjMarketPriceInfoSummaryPanel1 = null;
	private SMarketPriceSummaryPanel ivjSMarketPriceSummaryPanel1 = null;
	private MarketPriceInfoSummaryPanel ivjMarketPriceInfoSummaryPanel2 = null;
	private Label ivjCheatLabel = null;
	

	
/**
 * Reacts only to key presses whose source is the symbol text box; released and typed events are
 * ignored.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SMarketByPriceScreen2.this.getSymbolText())
				connEtoC1(e);
		};
		
		public void keyReleased(java.awt.event.KeyEvent e) {};
		
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	
	public SMarketByPriceScreen2() {
		super();
		initialize();
	}
	
    public SMarketByPriceScreen2(MainApplet owner) {
		super(owner);
		initialize();
	}
    
    /**
     * Unlike the other two constructors, this one does not call initialize, so no panels are added
     * and no listener is registered.
     */
    public SMarketByPriceScreen2(LayoutManager layout) {
		super(layout);
	}
	
	/**
	 * Any Throwable from the key handling is passed to handleException instead of reaching the AWT
	 * event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	public void doBackExpand() {
	    nextExpandType = 1;
		doExpand();
	}
	
	/**
	 * Each call runs one branch and stores the other as next, so repeated calls alternate. Example
	 * with default values: the first call sets 8 rows and nextExpandType to 2, and the second call
	 * sets 15 rows and sets it back to 1. Any other value matches no case, so only resize runs.
	 * resize runs last so the screen height follows the new row count.
	 */
	public void doExpand() {
		switch (nextExpandType) {
			case 1 :
			    getLastTradeMarketPricePanel().setRowCount(defaultRowLastTrade);
			    getMarketPriceInfoSummaryPanel2().setShowType(1);
			    getSMarketPriceSummaryPanel1().setVisible(true);
				nextExpandType = 2;
				break;
			case 2 :
			    getLastTradeMarketPricePanel().setRowCount(expandRowLastTrade);
			    getSMarketPriceSummaryPanel1().setVisible(true);
				nextExpandType = 1;
				break;
		}
		resize();
	}
	
	/**
	 * The screen keeps no account or trader, so these getters return null and the matching setters
	 * do nothing.
	 */
	public String getAccount() {
		return null;
	}

	private Avg5DayPanel getAvg5DayPanel1() {
		if (ivjAvg5DayPanel1 == null) {
			try {
				ivjAvg5DayPanel1 = new Avg5DayPanel();
				ivjAvg5DayPanel1.setName("Avg5DayPanel1");
				ivjAvg5DayPanel1.setLocation(83, 263);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvg5DayPanel1;
	}
	
	private Label getCheatLabel() {
		if (ivjCheatLabel == null) {
			try {
				ivjCheatLabel = new Label();
				ivjCheatLabel.setName("CheatLabel");
				ivjCheatLabel.setText("");
				ivjCheatLabel.setBackground(java.awt.Color.yellow);
				ivjCheatLabel.setBounds(274, 123, 20, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheatLabel;
	}
	
	/**
	 * The 10 rows set here are replaced by defaultRowLastTrade when manageParameters runs at the
	 * end of initialize.
	 */
	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		if (ivjLastTradeMarketPricePanel == null) {
			try {
				ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				String columnSettings[] = {"Blank,5","ExecuteTime,70,C","Volume,80,R","Price,60,R","Blank,5"};
				ivjLastTradeMarketPricePanel.setColumnSettings(columnSettings);
				ivjLastTradeMarketPricePanel.setBounds(564, 27, 0, 0);
				ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
				ivjLastTradeMarketPricePanel.setRowCount(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeMarketPricePanel;
	}
		

	private Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				ivjMarket3PricePanel.setBounds(274, 27, 286, 80);
				ivjMarket3PricePanel.setEnabled(false);
				ivjMarket3PricePanel.setSendRequestMessage(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel1() {
		if (ivjMarketPriceInfoSummaryPanel1 == null) {
			try {
				ivjMarketPriceInfoSummaryPanel1 = new MarketPriceInfoSummaryPanel();
				ivjMarketPriceInfoSummaryPanel1.setName("MarketPriceInfoSummaryPanel1");
				ivjMarketPriceInfoSummaryPanel1.setLocation(294, 123);
				ivjMarketPriceInfoSummaryPanel1.setShowType(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceInfoSummaryPanel1;
	}

	private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel2() {
		if (ivjMarketPriceInfoSummaryPanel2 == null) {
			try {
				ivjMarketPriceInfoSummaryPanel2 = new MarketPriceInfoSummaryPanel();
				ivjMarketPriceInfoSummaryPanel2.setName("MarketPriceInfoSummaryPanel2");
				ivjMarketPriceInfoSummaryPanel2.setLocation(3, 27);
				ivjMarketPriceInfoSummaryPanel2.setShowType(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceInfoSummaryPanel2;
	}

	private MarketPriceInputBarPanel getMarketPriceInputBarPanel1() {
		if (ivjMarketPriceInputBarPanel1 == null) {
			try {
				ivjMarketPriceInputBarPanel1 = new MarketPriceInputBarPanel();
				ivjMarketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
				ivjMarketPriceInputBarPanel1.setBounds(85, 1, 382, 20);
				ivjMarketPriceInputBarPanel1.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceInputBarPanel1;
	}
	
	/**
	 * Returns whatever is in the text box, which may have been typed but not yet sent with Enter.
	 */
	public String getSecSymbol() {
		return getSymbolText().getText();
	}
	
	private SMarketPriceSummaryPanel getSMarketPriceSummaryPanel1() {
		if (ivjSMarketPriceSummaryPanel1 == null) {
			try {
				ivjSMarketPriceSummaryPanel1 = new SMarketPriceSummaryPanel();
				ivjSMarketPriceSummaryPanel1.setName("SMarketPriceSummaryPanel1");
				ivjSMarketPriceSummaryPanel1.setLocation(3, 185);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSMarketPriceSummaryPanel1;
	}

	/**
	 * Limits input to 8 characters and does not accept blank text.
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setDataType(2);
				ivjSymbolText.setBounds(1, 1, 80, 20);
				ivjSymbolText.setTextNotBlank(true);
				ivjSymbolText.setMaxLength(8);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	
	public String getTrader() {
		return null;
	}
	
	private TransactionBarPanel getTransactionBarPanel1() {
		if (ivjTransactionBarPanel1 == null) {
			try {
				ivjTransactionBarPanel1 = new TransactionBarPanel();
				ivjTransactionBarPanel1.setName("TransactionBarPanel1");
				ivjTransactionBarPanel1.setBounds(470, 1, 327, 20);
				ivjTransactionBarPanel1.setSectorView(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel1;
	}
	
	/**
	 * The body is empty, so getters that catch a Throwable return their field as it stands.
	 */
	private void handleException(Throwable exception) {
	}
	
	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
	}
	
	/**
	 * Each getter creates its component on first call, so the add calls below are where the panels
	 * are built. Each panel's name is passed as its add constraint. The Market3 panel gets this
	 * screen as its parent before it is added. The color steps come after the try block, so they
	 * still run if a step inside it throws. manageParameters is called last so it can override the
	 * row count on a panel that already exists.
	 */
	private void initialize() {
		try {
			setName("SMarketByPriceScreen");
			setSize(800, 466);
			setShowTitleBar(true);
			setTitle("MARKET BY PRICE");
			add(getCheatLabel(), getCheatLabel().getName());
			add(getSymbolText(), getSymbolText().getName());
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
			add(getSMarketPriceSummaryPanel1(), getSMarketPriceSummaryPanel1().getName());
			add(getMarketPriceInfoSummaryPanel1(), getMarketPriceInfoSummaryPanel1().getName());
			add(getAvg5DayPanel1(), getAvg5DayPanel1().getName());
			add(getMarketPriceInfoSummaryPanel2(), getMarketPriceInfoSummaryPanel2().getName());
			add(getMarketPriceInputBarPanel1(), getMarketPriceInputBarPanel1().getName());
			add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		getMarketPriceInfoSummaryPanel2().setShowHeader(false);
		setBackground(getApplet().getColorField("BASE1").getBackground());
		getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
		getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
		getSymbolText().setBackground(getApplet().getColorField("BACK10").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BACK10").getForeground());
		getCheatLabel().setBackground(getBackground("TITLE1"));
	    manageParameters();
	}
	
	public static void main(String[] args) {
		try {
	           java.awt.Frame frame = new java.awt.Frame();
	           SMarketByPriceScreen aSMarketByPriceScreen;
	           aSMarketByPriceScreen = new SMarketByPriceScreen();
	           frame.add("Center", aSMarketByPriceScreen);
	           frame.setSize(aSMarketByPriceScreen.getSize());
		   frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		    });
		    frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each parameter falls back to the field's current value. Example: with no RowsLastTrade
	 * parameter, the last-trade panel gets 8 rows. defaultRowLastTrade must be read before
	 * setRowCount uses it.
	 */
	private void manageParameters() {
	    getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	    defaultRowLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "RowsLastTrade", defaultRowLastTrade);
	    defaultRowMarketLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "RowsMarketLastTrade", defaultRowMarketLastTrade);
	    getLastTradeMarketPricePanel().setRowCount(defaultRowLastTrade);
	    expandRowLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsLastTrade", expandRowLastTrade);
	    expandRowMarketLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsMarketLastTrade", expandRowMarketLastTrade);
	}
	
	/**
	 * Draws two vertical divider lines in the BASE1 foreground color, each 3 pixels right of a
	 * column. Component.getLocation returns a new Point, so changing p does not move the panel.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Point p;
		int leftCol_h;
		int gab = 3;
		g.setColor(getForeground("BASE1"));
		// draw line 1
		p = getMarketPriceInfoSummaryPanel2().getLocation();
		p.x = p.x + getMarketPriceInfoSummaryPanel2().getSize().width + gab;
		// The first line ends at the combined height of the middle column's two upper panels plus
		// 50, not at the left panel's height.
		leftCol_h = getMarket3PricePanel().getSize().height + getMarketPriceInfoSummaryPanel1().getSize().height + 50;
		g.drawLine(p.x, p.y, p.x, leftCol_h); 
		// draw line 2
		p.x = p.x + getMarket3PricePanel().getSize().width + gab;
		g.drawLine(p.x, p.y, p.x, getAvg5DayPanel1().getLocation().y);
	}
	
	/**
	 * Clears the symbol and the panels that hold it. Only the transaction bar and the last-trade
	 * panel have their requests cancelled. Resetting firstTime makes the next sendSymbol call
	 * addRequest again.
	 */
	public void removeMessages() {
		getSymbolText().setText("");
		getMarketPriceInputBarPanel1().setSecSymbol(null);
		getMarketPriceInputBarPanel1().clear();
		getTransactionBarPanel1().setSecSymbol(null);
		getTransactionBarPanel1().clear();
		getMarketPriceInfoSummaryPanel2().setSecSymbol(null);
		getMarketPriceInfoSummaryPanel2().clear();
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().clear();
		getMarket3PricePanel().setSecSymbol(null);
		getMarket3PricePanel().clear();
		getTransactionBarPanel1().cancelRequest();
		getLastTradeMarketPricePanel().cancelRequest();
		firstTime = true;
	}
	
	public void requestFocus() {
		getSymbolText().requestFocus();
	}
	
	/**
	 * Same effect as doBackExpand: the first branch runs, so afterwards nextExpandType is 2.
	 */
	public void resetExpand() {
	    nextExpandType = 1;
		doExpand();
	}
	
	/**
	 * Lays the screen out top to bottom. The input row sits at y 20 when a title or page-control
	 * bar shows and at 0 otherwise. The data panels start just below the input bar. The 5-day
	 * average panel is placed below the tallest column, and the screen height is set to fit it.
	 */
	public void resize() {
		int y;
		int maxHeight;
		int height;
		int gap = 20;
		
		if (isShowTitleBar() || isShowPageControlBar())
		    y = 20;
		else
		    y = 0;
		getSymbolText().setLocation(getSymbolText().getLocation().x, y);
		getMarketPriceInputBarPanel1().setLocation(getMarketPriceInputBarPanel1().getLocation().x, y);
		getTransactionBarPanel1().setLocation(getTransactionBarPanel1().getLocation().x, y);
		
		getMarketPriceInfoSummaryPanel2().setLocation(getMarketPriceInfoSummaryPanel2().getLocation().x, getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height);
		getMarket3PricePanel().setLocation(getMarket3PricePanel().getLocation().x, getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height);
		getLastTradeMarketPricePanel().setLocation(getLastTradeMarketPricePanel().getLocation().x, getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height);
		getSMarketPriceSummaryPanel1().setLocation(getSMarketPriceSummaryPanel1().getLocation().x, getSMarketPriceSummaryPanel1().getLocation().y);
		
		// The band height is the largest of three values: the left column (with the lower summary
		// panel only if visible), the middle column (Market3 plus the two summary panels) and the
		// last-trade panel.
		maxHeight = 0;
		if (getSMarketPriceSummaryPanel1().isVisible())
			maxHeight = getMarketPriceInfoSummaryPanel2().getSize().height + getSMarketPriceSummaryPanel1().getSize().height;
		else
			maxHeight = getMarketPriceInfoSummaryPanel2().getSize().height;
		
		int midCol_h = getMarket3PricePanel().getSize().height + getMarketPriceInfoSummaryPanel1().getSize().height + getSMarketPriceSummaryPanel1().getSize().height;
		if (maxHeight < midCol_h)
			maxHeight = midCol_h;
		if (maxHeight < getLastTradeMarketPricePanel().getSize().height)
			maxHeight = getLastTradeMarketPricePanel().getSize().height;
		// Worked example: an input bar 20 high and a band of 300 give a height of 320. The 5-day
		// average panel then goes at y 345, and if it is 100 high the screen becomes 445 high.
		height = getMarketPriceInputBarPanel1().getSize().height + maxHeight;
	    
	    getAvg5DayPanel1().setLocation(getAvg5DayPanel1().getLocation().x, height + gap + 5);
	    height += getAvg5DayPanel1().getSize().height + gap + 5;
		
		setSize(getSize().width, height);
		repaint();
	}
	
	/**
	 * Rewrites the text box only when Compare.symbolEquals reports a difference, trimming and
	 * upper-casing the new value. The symbol, including null, is then passed unchanged to all
	 * eight data panels. Only the first call after construction or removeMessages starts the
	 * last-trade request. Focus returns to the text box at the end.
	 */
	private void sendSymbol(String symbol) {
	    if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
	        if (symbol != null)
		        getSymbolText().setText(symbol.trim().toUpperCase());
		    else
		        getSymbolText().setText("");
	    }
	    getMarket3PricePanel().setSecSymbol(symbol);
	    getMarketPriceInfoSummaryPanel1().setSecSymbol(symbol);
	    getMarketPriceInputBarPanel1().setSecSymbol(symbol);
	    getTransactionBarPanel1().setSecSymbol(symbol);
	    getMarketPriceInfoSummaryPanel2().setSecSymbol(symbol);
	    getSMarketPriceSummaryPanel1().setSecSymbol(symbol);
	    getLastTradeMarketPricePanel().setSecSymbol(symbol);
	    getAvg5DayPanel1().setSecSymbol(symbol);
	    if (firstTime) {
	        getLastTradeMarketPricePanel().addRequest();
	        firstTime = false;
	    }
		requestFocus();
	}
	
	
	public void setAccount(String acc) {
	}
	
	public void setOrder(Object ord) {
	}
	
	/**
	 * Ignores null or empty input, so an outside caller cannot clear the screen this way.
	 */
	public void setSymbol(String s) {
		if (s == null || s.length() == 0)
			return;
		sendSymbol(s);
	}
	
	public void setTrader(String t) {
	}
	
	/**
	 * Unlike setSymbol, this path sends the box's text even when it is empty.
	 */
	private void symbolText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			sendSymbol(getSymbolText().getText());
	}

}
