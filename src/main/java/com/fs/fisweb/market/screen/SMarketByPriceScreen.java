/*
 * A market-by-price screen that lays out a fixed set of market panels, pushes one security symbol
 * to most of them, and sets its own height to fit. Each panel is built lazily by its getter and
 * configured once. initialize adds the panels, wires the symbol field's key listener, applies
 * colours and reads screen parameters. Pressing Enter in the symbol field, or calling setSymbol,
 * goes through sendSymbol, which fans the symbol out to the panels. Only the first send after
 * construction or removeMessages starts the market last-trade request. doExpand switches between
 * collapsed and expanded row counts, then resize restacks the panels vertically and sets the
 * screen height.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.Avg5DayPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketLastTradePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.SMarketPriceInformationPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SMarketByPriceScreen extends BaseMarketScreen {
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private Market3PricePanel ivjMarket3PricePanel = null;
	private MarketLastTradePanel ivjMarketLastTradePanel = null;
	private MarketPriceInfoSummaryPanel ivjMarketPriceInfoSummaryPanel = null;
	private MarketPriceInputBarPanel ivjMarketPriceInputBarPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel ivjTransactionBarPanel1 = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Stays true until sendSymbol first runs. removeMessages sets it back, so the next symbol
	 * calls addRequest on the market last-trade panel once more.
	 */
	private boolean firstTime = true;

	/**
	 * Row counts for the collapsed layout (default) and the expanded layout. manageParameters
	 * replaces these starting values with screen parameters when they are present.
	 */
	private int defaultRowLastTrade = 8;
	private int defaultRowMarketLastTrade = 12;
	private int expandRowLastTrade = 15;
	private int expandRowMarketLastTrade = 20;
	/**
	 * Selects the layout the next doExpand applies: 1 is collapsed and 2 is expanded. Each
	 * doExpand call flips it to the other value.
	 */
	private int nextExpandType = 1;
	private Avg5DayPanel ivjAvg5DayPanel1 = null;
	private SMarketPriceInformationPanel ivjSMarketPriceInformationPanel1 = null;

	/**
	 * Reacts only to key presses whose source is the symbol field, passing them to connEtoC1. Key
	 * released and key typed events do nothing.
	 */
	class IvjEventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

	}

	 
	public SMarketByPriceScreen() {
		super();
		initialize();
	}

	 
	public SMarketByPriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	 
	/**
	 * Unlike the other constructors this one skips initialize, so nothing is added and no listener
	 * is wired. The lazy getters still build panels on first use.
	 */
	public SMarketByPriceScreen(LayoutManager layout) {
		super(layout);
	}

	 
	/**
	 * Routes any Throwable from the Enter handler to handleException, so the key event dispatch
	 * continues.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			this.symbolText_KeyPressed(keyEvent);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	 
	/**
	 * Sets nextExpandType to 1 before calling doExpand, so the collapsed layout is always applied.
	 */
	public void doBackExpand() {
		nextExpandType = 1;
		doExpand();
	}

	 
	/**
	 * With nextExpandType 1, this applies the default row counts and summary show type 0, hides
	 * the information panel, and sets the next type to 2. With 2, it applies the expanded counts
	 * and shows the panel. With the starting values and no parameters, the first call uses 8 and
	 * 12 rows and the second uses 15 and 20. Any other value changes no panel, but resize still
	 * runs.
	 */
	public void doExpand() {

		switch (nextExpandType) {
		case 1:
			getLastTradeMarketPricePanel().setRowCount(defaultRowLastTrade);
			getMarketLastTradePanel().setNumberOfRows(defaultRowMarketLastTrade);
			getMarketPriceInfoSummaryPanel().setShowType(0);
			getSMarketPriceInformationPanel1().setVisible(false);
			nextExpandType = 2;
			break;
		case 2:
			getLastTradeMarketPricePanel().setRowCount(expandRowLastTrade);
			getMarketLastTradePanel().setNumberOfRows(expandRowMarketLastTrade);
			getSMarketPriceInformationPanel1().setVisible(true);
			nextExpandType = 1;
			break;
		}
		// Runs after either case so that the new row counts and panel visibility are reflected in
		// positions and in the screen height.
		resize();
	};

	 
	public String getAccount() {
		return null;
	}

	 
	/**
	 * Every lazy getter follows this pattern and returns the same instance on later calls. If the
	 * constructor throws, handleException discards the error, the field stays null, and the getter
	 * returns null.
	 */
	private Avg5DayPanel getAvg5DayPanel1() {
		if (ivjAvg5DayPanel1 == null) {
			try {
				ivjAvg5DayPanel1 = new com.fs.fisweb.market.screen.component.Avg5DayPanel();
				ivjAvg5DayPanel1.setName("Avg5DayPanel1");
				ivjAvg5DayPanel1.setLocation(83, 416);
				ivjAvg5DayPanel1.setSendRequestMessage(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjAvg5DayPanel1;
	}

	 
	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		if (ivjLastTradeMarketPricePanel == null) {
			try {
				ivjLastTradeMarketPricePanel = new com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				String[] columnSettings = { "Blank,5", "ExecuteTime,88,C", "Volume,98,R", "Price,78,R", "Blank,6" };
				ivjLastTradeMarketPricePanel.setColumnSettings(columnSettings);
				ivjLastTradeMarketPricePanel.setLocation(272, 110);
				ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
				// This starting count of 5 is overwritten by manageParameters during initialize.
				ivjLastTradeMarketPricePanel.setRowCount(5);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjLastTradeMarketPricePanel;
	}

	 
	private Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new com.fs.fisweb.market.screen.component.Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				ivjMarket3PricePanel.setLocation(272, 27);
				ivjMarket3PricePanel.setEnabled(false);
				ivjMarket3PricePanel.setSendRequestMessage(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjMarket3PricePanel;
	}

	 
	private MarketLastTradePanel getMarketLastTradePanel() {
		if (ivjMarketLastTradePanel == null) {
			try {
				ivjMarketLastTradePanel = new com.fs.fisweb.market.screen.component.MarketLastTradePanel();
				ivjMarketLastTradePanel.setName("MarketLastTradePanel");
				String[] columnSettings = { "Blank,5", "Symbol,78", "Volume,78", "Price,58", "Blank,3" };
				ivjMarketLastTradePanel.setColumnSettings(columnSettings);
				ivjMarketLastTradePanel.setLocation(563, 27);
				// This starting count of 10 is overwritten by manageParameters during initialize.
				ivjMarketLastTradePanel.setNumberOfRows(10);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjMarketLastTradePanel;
	}

	 
	private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel() {
		if (ivjMarketPriceInfoSummaryPanel == null) {
			try {
				ivjMarketPriceInfoSummaryPanel = new com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel();
				ivjMarketPriceInfoSummaryPanel.setName("MarketPriceInfoSummaryPanel");
				ivjMarketPriceInfoSummaryPanel.setBounds(1, 27, 265, 200);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjMarketPriceInfoSummaryPanel;
	}

	 
	private MarketPriceInputBarPanel getMarketPriceInputBarPanel1() {
		if (ivjMarketPriceInputBarPanel1 == null) {
			try {
				ivjMarketPriceInputBarPanel1 = new com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel();
				ivjMarketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
				ivjMarketPriceInputBarPanel1.setBounds(92, 7, 369, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjMarketPriceInputBarPanel1;
	}

	 
	/**
	 * Returns whatever is in the field now. This can differ from the last symbol sent, because
	 * typing alone does not send.
	 */
	public String getSecSymbol() {
		return getSymbolText().getText();
	}

	 
	private SMarketPriceInformationPanel getSMarketPriceInformationPanel1() {
		if (ivjSMarketPriceInformationPanel1 == null) {
			try {
				ivjSMarketPriceInformationPanel1 = new com.fs.fisweb.market.screen.component.SMarketPriceInformationPanel();
				ivjSMarketPriceInformationPanel1.setName("SMarketPriceInformationPanel1");
				ivjSMarketPriceInformationPanel1.setLocation(3, 247);
				// Starts hidden. Only the expanded branch of doExpand makes it visible.
				ivjSMarketPriceInformationPanel1.setVisible(false);
				ivjSMarketPriceInformationPanel1.setSendRequestMessage(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjSMarketPriceInformationPanel1;
	}

	 
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBounds(1, 8, 80, 20);
				ivjSymbolText.setTextNotBlank(true);
				// The symbol field accepts at most 8 characters and is set not to allow blank
				// text.
				ivjSymbolText.setMaxLength(8);
				ivjSymbolText.setBackToValidSec(true);
			} catch (Throwable exception) {
				handleException(exception);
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
				ivjTransactionBarPanel1 = new com.fs.fisweb.market.screen.component.TransactionBarPanel();
				ivjTransactionBarPanel1.setName("TransactionBarPanel1");
				ivjTransactionBarPanel1.setBounds(463, 6, 327, 20);
				ivjTransactionBarPanel1.setSectorView(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return ivjTransactionBarPanel1;
	}

	 
	/**
	 * Discards every exception. Callers carry on with whatever state was reached before the
	 * failure.
	 */
	private void handleException(Throwable exception) {}

	 
	/**
	 * Enter pressed anywhere on the screen first moves focus to the symbol field. The result still
	 * comes from the base class handling.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			getSymbolText().requestFocus();
		return super.handleKeyPressed(e);
	}

	 
	/**
	 * Called only from initialize, once the symbol field exists.
	 */
	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	 
	/**
	 * The steps inside try are guarded by handleException. The styling and parameter steps after
	 * it are not, so an exception there reaches the constructor's caller.
	 */
	private void initialize() {
		try {
			setName("SMarketByPriceScreen");
			setSize(800, 438);
			setShowTitleBar(true);
			setTitle("MARKET BY PRICE");
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getMarketPriceInfoSummaryPanel(), getMarketPriceInfoSummaryPanel().getName());
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getMarketPriceInputBarPanel1(), getMarketPriceInputBarPanel1().getName());
			add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
			add(getAvg5DayPanel1(), getAvg5DayPanel1().getName());
			add(getSMarketPriceInformationPanel1(), getSMarketPriceInformationPanel1().getName());
			initConnections();
		} catch (Throwable exception) {
			handleException(exception);
		}
		getMarketPriceInfoSummaryPanel().setShowHeader(false);
		setBackground(getApplet().getColorField("BASE1").getBackground());
		getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
		getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
		getSymbolText().setBackground(getApplet().getColorField("BACK10").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BACK10").getForeground());		
		// Must run after the panels exist, because it applies the configured row counts directly
		// to them.
		manageParameters();
		getMarketPriceInputBarPanel1().setShowMgRate(true);
	}

	 
	/**
	 * Runs the screen alone in a frame sized to the screen, and exits the process when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			SMarketByPriceScreen aBaseMarketScreen;
			aBaseMarketScreen = new SMarketByPriceScreen();
			frame.add("Center", aBaseMarketScreen);
			frame.setSize(aBaseMarketScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	 
	/**
	 * Each parameter falls back to the field's current value. With Input false, the symbol field
	 * is disabled. Default row counts are applied at once, while the expanded counts are only
	 * stored until doExpand's expanded branch uses them.
	 */
	private void manageParameters() {
		getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
		defaultRowLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "RowsLastTrade", defaultRowLastTrade);
		defaultRowMarketLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "RowsMarketLastTrade",
				defaultRowMarketLastTrade);
		getLastTradeMarketPricePanel().setRowCount(defaultRowLastTrade);
		getMarketLastTradePanel().setNumberOfRows(defaultRowMarketLastTrade);
		expandRowLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsLastTrade", expandRowLastTrade);
		expandRowMarketLastTrade = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsMarketLastTrade",
				expandRowMarketLastTrade);
	}

	 
	/**
	 * Draws two vertical separators from the summary panel's top edge to the screen bottom. With
	 * the summary's initial bounds (x 1, width 265) and gab 3, the first line sits at x 269. The
	 * second sits a further market 3-price panel width plus 3 to the right.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		int gab = 3;
		g.setColor(getForeground("BASE1"));

		Point p = getMarketPriceInfoSummaryPanel().getLocation();
		p.x += getMarketPriceInfoSummaryPanel().getSize().width + gab;
		g.drawLine(p.x, p.y, p.x, getSize().height);

		p.x += getMarket3PricePanel().getSize().width + gab;
		g.drawLine(p.x, p.y, p.x, getSize().height);
	}

	 
	/**
	 * Clears the symbol text and several panels' symbols and contents, and cancels the three
	 * outstanding requests. It then resets firstTime so the next symbol restarts the market
	 * last-trade request.
	 */
	public void removeMessages() {
		getSymbolText().setText("");
		getMarketPriceInputBarPanel1().setSecSymbol(null);
		getMarketPriceInputBarPanel1().clear();
		getTransactionBarPanel1().setSecSymbol(null);
		getTransactionBarPanel1().clear();
		getMarketPriceInfoSummaryPanel().setSecSymbol(null);
		getMarketPriceInfoSummaryPanel().clear();
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().clear();
		getMarket3PricePanel().setSecSymbol(null);
		getMarket3PricePanel().clear();
		getMarketLastTradePanel().cancelRequest();
		getTransactionBarPanel1().cancelRequest();
		getLastTradeMarketPricePanel().cancelRequest();
		getMarketLastTradePanel().clear();
		firstTime = true;
	}

	 
	public void requestFocus() {
		getSymbolText().requestFocus();
	}

	 
	/**
	 * Behaves the same as doBackExpand: it forces the collapsed layout.
	 */
	public void resetExpand() {
		nextExpandType = 1;
		doExpand();
	}

	 
	/**
	 * Keeps each panel's x and recomputes only y positions. The top row sits at y, which is 20
	 * when a title or page bar shows and 0 otherwise. Three columns start 2 below the input bar:
	 * the summary with the information panel under it, the 3-price panel with the last-trade price
	 * panel 2 below it, and the market last-trade panel.
	 */
	public void resize() {
		int gap = 5;
		int space = 2;
		
		int y = ((isShowTitleBar() || isShowPageControlBar()) ? 20 : 0);
		getSymbolText().setLocation(getSymbolText().getLocation().x, y);
		getMarketPriceInputBarPanel1().setLocation(getMarketPriceInputBarPanel1().getLocation().x, y);
		getTransactionBarPanel1().setLocation(getTransactionBarPanel1().getLocation().x, y);
		
		getMarketPriceInfoSummaryPanel().setLocation(getMarketPriceInfoSummaryPanel().getLocation().x,
				getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height
						+ space);
		getSMarketPriceInformationPanel1()
				.setLocation(
						getSMarketPriceInformationPanel1().getLocation().x,
						getMarketPriceInfoSummaryPanel().getLocation().y
								+ getMarketPriceInfoSummaryPanel().getSize().height);
				
		getMarket3PricePanel().setLocation(getMarket3PricePanel().getLocation().x,
				getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height
						+ space);
		getMarketLastTradePanel().setLocation(getMarketLastTradePanel().getLocation().x,
				getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height
						+ space);
		getLastTradeMarketPricePanel().setLocation(getLastTradeMarketPricePanel().getLocation().x,
				getMarket3PricePanel().getLocation().y + getMarket3PricePanel().getSize().height + space);

		// maxHeight becomes the tallest of the three columns. The middle column adds 10 only when
		// it wins. Example: y 20, input bar height 20 and maxHeight 300 give height 340. Avg5Day
		// is placed at 345, and a 60-high Avg5Day gives a final height of 405.
		int maxHeight = 0;
		if (getSMarketPriceInformationPanel1().isVisible())
			maxHeight = getMarketPriceInfoSummaryPanel().getSize().height
					+ getSMarketPriceInformationPanel1().getSize().height;
		else
			maxHeight = getMarketPriceInfoSummaryPanel().getSize().height;
		
		if (maxHeight < getMarket3PricePanel().getSize().height + getLastTradeMarketPricePanel().getSize().height)
			maxHeight = getMarket3PricePanel().getSize().height + getLastTradeMarketPricePanel().getSize().height
					+ 10;
		if (maxHeight < getMarketLastTradePanel().getSize().height)
			maxHeight = getMarketLastTradePanel().getSize().height;
		int height = y + getMarketPriceInputBarPanel1().getSize().height + maxHeight;
		getAvg5DayPanel1().setLocation(getAvg5DayPanel1().getLocation().x, height + gap);
		height += getAvg5DayPanel1().getSize().height + gap;

		setSize(getSize().width, height);
		repaint();
	}

	 
	/**
	 * Rewrites the field only when Compare.symbolEquals reports a difference, trimming and
	 * uppercasing the text, or using "" when the symbol is null. The panels receive the symbol
	 * exactly as passed. For example, " abc" shows as "ABC" in the field, while the panels get "
	 * abc".
	 */
	private void sendSymbol(String symbol) {
		if  (! Compare.symbolEquals(getSymbolText().getText(), symbol))
			if (symbol != null)
				getSymbolText().setText(symbol.trim().toUpperCase());
			else
				getSymbolText().setText("");
		getSMarketPriceInformationPanel1().setSecSymbol(symbol);
		getMarketPriceInputBarPanel1().setSecSymbol(symbol);
		getTransactionBarPanel1().setSecSymbol(symbol);
		getMarketPriceInfoSummaryPanel().setSecSymbol(symbol);
		getLastTradeMarketPricePanel().setSecSymbol(symbol);
		getMarket3PricePanel().setSecSymbol(symbol);
		getAvg5DayPanel1().setSecSymbol(symbol);
		// Starts the market last-trade request only on the first send. That panel never receives
		// the symbol itself.
		if (firstTime) {
			getMarketLastTradePanel().addRequest();
			firstTime = false;
		}
	}

	 
	public void setAccount(String acc) {
	}

	 
	public void setOrder(Object ord) {
	}

	 
	/**
	 * Ignores null or empty symbols, so external callers cannot clear the screen this way. Enter
	 * on an empty field still passes "" to sendSymbol.
	 */
	public void setSymbol(String symbol) {
		if (symbol == null || symbol.length() == 0)
			return;
		sendSymbol(symbol);
	}

	 
	public void setTrader(String t) {
	}

	 
	/**
	 * Sends whatever text is currently in the field, but only on Enter.
	 */
	private void symbolText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			sendSymbol(getSymbolText().getText());
	}
}
