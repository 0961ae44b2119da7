/*
 * Builds a market-by-price screen for one security out of a symbol field and several child panels
 * at fixed positions, and keeps every panel on the same symbol. Each panel getter creates its
 * panel once. initialize adds all of them, hooks the symbol field's key listener, sets colours and
 * then applies the screen parameters. Pressing Enter in the symbol field, or a call to setSymbol,
 * reaches sendSymbol, which rewrites the field, hands the symbol to each panel and returns focus
 * to the field. removeMessages detaches and clears the panels, and resize stacks them vertically
 * below the top bar.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.Avg5DayPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.SMarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;

public class SMarketByPriceExpandScreen extends BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private com.fs.fisweb.market.screen.component.Market3PricePanel ivjMarket3PricePanel = null;
	private com.fs.fisweb.market.screen.component.MarketPriceInfoSummaryPanel ivjMarketPriceInfoSummaryPanel = null;
	private com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel ivjMarketPriceInputBarPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel ivjTransactionBarPanel1 = null;
	/**
	 * Shared listener that initConnections attaches to the symbol field; it must exist before
	 * initialize runs, which field initialization guarantees.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean firstTime = true;
	/**
	 * Row count for the last-trade panel, taken from the RowsCount parameter in manageParameters.
	 */
	private int defaultRow = 0;
	private MarketPriceInfoSummaryPanel ivjMarketPriceInfoSummaryPanel1 = null;
	private Avg5DayPanel ivjAvg5DayPanel1 = null;
	private SMarketPriceSummaryPanel ivjSMarketPriceSummaryPanel1 = null;
	private Label ivjCheatLabel = null;

class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only key presses that come from the symbol field are forwarded; releases and typed
			// keys are ignored.
			if (e.getSource() == SMarketByPriceExpandScreen.this.getSymbolText())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

public SMarketByPriceExpandScreen() {
	super();
	initialize();
}

public SMarketByPriceExpandScreen(com.fs.fisweb.applet.MainApplet applet) {
	super(applet);
	initialize();
}

public SMarketByPriceExpandScreen(java.awt.LayoutManager layout) {
	super(layout);
}

private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
	// Wraps the handler so a Throwable goes to handleException and does not propagate out of the
	// key event dispatch.
	try {
		this.symbolText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * No account is kept by this screen, so this always returns null.
 */
public String getAccount() {
	return null;
}

private Avg5DayPanel getAvg5DayPanel1() {
	// Built on first call only; later calls return the same instance. If the constructor throws,
	// the field stays null and the next call tries again; if a setter throws, the partly
	// configured panel is kept.
	if (ivjAvg5DayPanel1 == null) {
		try {
			ivjAvg5DayPanel1 = new Avg5DayPanel();
			ivjAvg5DayPanel1.setName("Avg5DayPanel1");
			ivjAvg5DayPanel1.setLocation(83, 264);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAvg5DayPanel1;
}

private Label getCheatLabel() {
	// Yellow 20 by 20 label at 272,107, directly left of the second info summary panel at 292,107;
	// initialize later replaces the yellow with the TITLE1 background.
	if (ivjCheatLabel == null) {
		try {
			ivjCheatLabel = new Label();
			ivjCheatLabel.setName("CheatLabel");
			ivjCheatLabel.setText("");
			ivjCheatLabel.setBackground(java.awt.Color.yellow);
			ivjCheatLabel.setBounds(272, 107, 20, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheatLabel;
}

private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
	if (ivjLastTradeMarketPricePanel == null) {
		try {
			ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
			ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
			// Five column entries are set before the row count. The 5 rows given here are only the
			// fallback that manageParameters uses when RowsCount is absent.
			String[] columnSettings = {"Blank,1", "ExecuteTime,60,C", "Volume,88,R", "Price,68,R", "Blank,3"};
			ivjLastTradeMarketPricePanel.setColumnSettings(columnSettings);
			ivjLastTradeMarketPricePanel.setLocation(563, 22);
			ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
			ivjLastTradeMarketPricePanel.setRowCount(5);
		} catch (java.lang.Throwable ivjExc) {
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
			ivjMarket3PricePanel.setLocation(272, 22);
			// Of the panels here, only this one is set to send request messages, and it starts
			// disabled.
			ivjMarket3PricePanel.setEnabled(false);
			ivjMarket3PricePanel.setSendRequestMessage(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel;
}

private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel() {
	if (ivjMarketPriceInfoSummaryPanel == null) {
		try {
			ivjMarketPriceInfoSummaryPanel = new MarketPriceInfoSummaryPanel();
			ivjMarketPriceInfoSummaryPanel.setName("MarketPriceInfoSummaryPanel");
			ivjMarketPriceInfoSummaryPanel.setBounds(1, 22, 265, 219);
			// Show type 1 for the left-column panel; the second instance uses show type 2 and sits
			// below Market3PricePanel.
			ivjMarketPriceInfoSummaryPanel.setShowType(1);
			ivjMarketPriceInfoSummaryPanel.setSendRequestMessage(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceInfoSummaryPanel;
}

private MarketPriceInfoSummaryPanel getMarketPriceInfoSummaryPanel1() {
	if (ivjMarketPriceInfoSummaryPanel1 == null) {
		try {
			ivjMarketPriceInfoSummaryPanel1 = new MarketPriceInfoSummaryPanel();
			ivjMarketPriceInfoSummaryPanel1.setName("MarketPriceInfoSummaryPanel1");
			ivjMarketPriceInfoSummaryPanel1.setLocation(292, 107);
			ivjMarketPriceInfoSummaryPanel1.setShowType(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceInfoSummaryPanel1;
}

private MarketPriceInputBarPanel getMarketPriceInputBarPanel1() {
	if (ivjMarketPriceInputBarPanel1 == null) {
		try {
			ivjMarketPriceInputBarPanel1 = new MarketPriceInputBarPanel();
			ivjMarketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
			ivjMarketPriceInputBarPanel1.setBounds(97, 2, 371, 20);
			ivjMarketPriceInputBarPanel1.setSendRequestMessage(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceInputBarPanel1;
}

public String getSecSymbol() {
	// Returns whatever is in the field, which may be text typed but not yet sent with Enter, so it
	// can differ from the symbol the panels hold.
	return getSymbolText().getText();
}

private SMarketPriceSummaryPanel getSMarketPriceSummaryPanel1() {
	if (ivjSMarketPriceSummaryPanel1 == null) {
		try {
			ivjSMarketPriceSummaryPanel1 = new SMarketPriceSummaryPanel();
			ivjSMarketPriceSummaryPanel1.setName("SMarketPriceSummaryPanel1");
			ivjSMarketPriceSummaryPanel1.setLocation(0, 172);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSMarketPriceSummaryPanel1;
}

private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setBounds(1, 3, 92, 20);
			// Eight-character limit and non-blank input for the symbol field; hot key type 1 and
			// back-to-valid-sec are passed to TextAutoPanel unchanged.
			ivjSymbolText.setTextNotBlank(true);
			ivjSymbolText.setMaxLength(8);
			ivjSymbolText.setBackToValidSec(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}

/**
 * No trader is kept by this screen, so this always returns null.
 */
public String getTrader() {
	return null;
}

private TransactionBarPanel getTransactionBarPanel1() {
	if (ivjTransactionBarPanel1 == null) {
		try {
			ivjTransactionBarPanel1 = new TransactionBarPanel();
			ivjTransactionBarPanel1.setName("TransactionBarPanel1");
			ivjTransactionBarPanel1.setBounds(469, 1, 329, 20);
			ivjTransactionBarPanel1.setSectorView(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTransactionBarPanel1;
}

// Exceptions raised while building the screen are ignored.
private void handleException(java.lang.Throwable exception) {
}

private void initConnections() throws java.lang.Exception {
		// Only the symbol field gets a listener; every other panel reacts only to symbols pushed
		// by sendSymbol.
		getSymbolText().addKeyListener(ivjEventHandler);
}

private void initialize() {
	try {
		// setParent is called on Market3PricePanel before it is added, so it has its parent screen
		// when it joins the container.
		setName("SMarketByPriceScreen");
		setSize(800, 456);
		setShowTitleBar(true);
		setTitle("MARKET BY PRICE");
		add(getMarketPriceInfoSummaryPanel(), getMarketPriceInfoSummaryPanel().getName());
		add(getSymbolText(), getSymbolText().getName());
		getMarket3PricePanel().setParent(this);
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getMarketPriceInputBarPanel1(), getMarketPriceInputBarPanel1().getName());
		add(getAvg5DayPanel1(), getAvg5DayPanel1().getName());
		add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
		add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
		add(getMarketPriceInfoSummaryPanel1(), getMarketPriceInfoSummaryPanel1().getName());
		add(getSMarketPriceSummaryPanel1(), getSMarketPriceSummaryPanel1().getName());
		add(getCheatLabel(), getCheatLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These steps sit outside the try, so the header is hidden, the colours are set and the
	// parameters are read even if building a panel failed.
	getMarketPriceInfoSummaryPanel().setShowHeader(false);

	// Colours come from the applet's named colour fields BASE1, BASE6 and BACK10 rather than fixed
	// values.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
	getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());

	getSymbolText().setBackground(getApplet().getColorField("BACK10").getBackground());
	getSymbolText().setForeground(getApplet().getColorField("BACK10").getForeground());
	getCheatLabel().setBackground(getBackground("TITLE1"));
	
	// Runs last because it reads the row count that getLastTradeMarketPricePanel set and then
	// overwrites it.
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
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters() {
	// The Input parameter enables or disables symbol entry and defaults to enabled; RowsCount
	// defaults to the panel's current count, which is 5 unless changed.
	getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getLastTradeMarketPricePanel().getRowCount());
	getLastTradeMarketPricePanel().setRowCount(defaultRow);
}

public void paint(java.awt.Graphics g) {
	super.paint(g);
	// Draws two vertical separators from the top of the left info panel to the bottom of the
	// screen. With the info panel at x 1 and width 265, the first line falls at 1 + 265 + 3 = 269,
	// inside the gap before Market3PricePanel at 272; the second line is that value plus
	// Market3PricePanel's width plus 3.
	int gab = 3;
	g.setColor(this.getForeground("BASE1"));
	
	java.awt.Point p = getMarketPriceInfoSummaryPanel().getLocation();
	p.x += getMarketPriceInfoSummaryPanel().getSize().width + gab;
	g.drawLine(p.x, p.y, p.x, getSize().height);
	
	p.x += getMarket3PricePanel().getSize().width + gab;
	g.drawLine(p.x, p.y, p.x, getSize().height);
}

public void removeMessages() {
	// Empties the field and gives every panel a null symbol; the panels other than
	// SMarketPriceSummaryPanel1 and Avg5DayPanel1 are also cleared.
	getSymbolText().setText("");
	getMarketPriceInputBarPanel1().setSecSymbol(null);
	getMarketPriceInputBarPanel1().clear();
	getTransactionBarPanel1().setSecSymbol(null);
	getTransactionBarPanel1().clear();
	getMarketPriceInfoSummaryPanel().setSecSymbol(null);
	getMarketPriceInfoSummaryPanel().clear();
	getMarketPriceInfoSummaryPanel1().setSecSymbol(null);
	getMarketPriceInfoSummaryPanel1().clear();
	getSMarketPriceSummaryPanel1().setSecSymbol(null);
	getLastTradeMarketPricePanel().setSecSymbol(null);
	getLastTradeMarketPricePanel().clear();
	getMarket3PricePanel().setSecSymbol(null);
	getMarket3PricePanel().clear();
	firstTime = true;
}

public void requestFocus() {
	// Focus sent to the screen goes to the symbol field, so sendSymbol leaves the cursor ready for
	// the next symbol.
	getSymbolText().requestFocus();
}

public void resize() {
	int space = 2;
	// Top offset is 20 when a title or page control bar is shown, otherwise 0. The field and both
	// bars use it, and with the 20-pixel input bar the panels below start at 20 + 20 + 2 = 42.
	int y = (isShowTitleBar() || isShowPageControlBar()) ? 20 : 0;
	getSymbolText().setLocation(getSymbolText().getLocation().x, y);
	getMarketPriceInputBarPanel1().setLocation(getMarketPriceInputBarPanel1().getLocation().x, y);
	getTransactionBarPanel1().setLocation(getTransactionBarPanel1().getLocation().x, y);

	getMarketPriceInfoSummaryPanel().setLocation(getMarketPriceInfoSummaryPanel().getLocation().x,
			getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height + space);
	getMarket3PricePanel().setLocation(getMarket3PricePanel().getLocation().x,
			getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height + space);

	getMarketPriceInfoSummaryPanel1().setLocation(getMarketPriceInfoSummaryPanel1().getLocation().x,
			getMarket3PricePanel().getLocation().y + getMarket3PricePanel().getSize().height + space);
	getCheatLabel().setLocation(getCheatLabel().getLocation().x,
			getMarket3PricePanel().getLocation().y + getMarket3PricePanel().getSize().height + space);

	getLastTradeMarketPricePanel().setLocation(getLastTradeMarketPricePanel().getLocation().x,
			getMarketPriceInputBarPanel1().getLocation().y + getMarketPriceInputBarPanel1().getSize().height + space);

		// The tallest of three columns decides the height: the left info panel, the middle stack
		// of Market3PricePanel, the second info panel and SMarketPriceSummaryPanel1, and the
		// last-trade panel.
		int maxHeight = getMarketPriceInfoSummaryPanel().getSize().height;
		if (maxHeight < getMarket3PricePanel().getSize().height + getMarketPriceInfoSummaryPanel1().getSize().height
				+ getSMarketPriceSummaryPanel1().getSize().height)
			maxHeight = getMarket3PricePanel().getSize().height + getMarketPriceInfoSummaryPanel1().getSize().height
					+ getSMarketPriceSummaryPanel1().getSize().height;
		if (maxHeight < getLastTradeMarketPricePanel().getSize().height)
			maxHeight = getLastTradeMarketPricePanel().getSize().height;

		// For example, with y 20, input bar 20 and the 219-pixel info panel tallest, height is 259
		// and Avg5DayPanel1 goes to 264, which is the location it was given at construction.
		int height = y + getMarketPriceInputBarPanel1().getSize().height + maxHeight;
		getAvg5DayPanel1().setLocation(getAvg5DayPanel1().getLocation().x, height + 5);

		height += getAvg5DayPanel1().getSize().height;
		
		// Places the summary panel so its bottom edge ends 2 pixels below the top of
		// Avg5DayPanel1.
		getSMarketPriceSummaryPanel1().setLocation(getSMarketPriceSummaryPanel1().getLocation().x,
				getAvg5DayPanel1().getLocation().y - getSMarketPriceSummaryPanel1().getSize().height + space);
		
		// Only the height changes: the stacked content plus a 5-pixel margin; the width is kept.
		setSize(getSize().width, height + 5);
}

private void sendSymbol(String symbol) {
	// The field is rewritten only when Compare.symbolEquals reports a difference; null becomes an
	// empty field. Only the field text is trimmed and upper-cased, and the panels receive the
	// symbol as passed, including null.
	if (!com.fs.fisweb.utils.Compare.symbolEquals(getSymbolText().getText(), symbol)) {
		if (symbol != null)
			getSymbolText().setText(symbol.trim().toUpperCase());
		else
			getSymbolText().setText("");		
	}	
	getSMarketPriceSummaryPanel1().setSecSymbol(symbol);
	getMarketPriceInputBarPanel1().setSecSymbol(symbol);
	getTransactionBarPanel1().setSecSymbol(symbol);
	getMarketPriceInfoSummaryPanel().setSecSymbol(symbol);
	getMarketPriceInfoSummaryPanel1().setSecSymbol(symbol);
	getLastTradeMarketPricePanel().setSecSymbol(symbol);
	getMarket3PricePanel().setSecSymbol(symbol);
	getAvg5DayPanel1().setSecSymbol(symbol);
	
	requestFocus();
}

public void setAccount(String acc) {
}

public void setOrder(Object ord) {
}

/**
 * External entry point for changing the symbol; it goes through the same path as pressing Enter.
 */
public void setSymbol(String s) {
	sendSymbol(s);
}

public void setTrader(String t) {
}

private void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Only Enter sends the field's current text to the panels; other keys only edit the field.
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
		sendSymbol(getSymbolText().getText());
	}
}
}
