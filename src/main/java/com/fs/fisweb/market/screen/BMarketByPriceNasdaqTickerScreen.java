/*
 * Shows market-by-price data for one security. A symbol text box drives several child panels:
 * three-price depth, general info, price summary, last trades, two transaction bars and a one-cell
 * flag grid. The getters create each child lazily, and initialize adds them, applies screen
 * properties, colours and layout. Entering a symbol, calling setSymbol or the StartSec property
 * all reach sendSymbol, which hands the symbol to every panel, sends the last-trade request once
 * and sets the main title. removeMessages undoes this and resets firstTime, while update recolours
 * the symbol box and name label as observed security data arrives.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoNasdaqPanel;
import com.fs.fisweb.market.screen.component.Market3PriceNasdaqPanel;
import com.fs.fisweb.market.screen.component.MarketLastTradePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class BMarketByPriceNasdaqTickerScreen extends BaseMarketScreen {
	private GeneralSecurityInfoNasdaqPanel generalSecurityInfoPanel = null;
	private MarketLastTradePanel marketLastTradePanel = null;
	private Market3PriceNasdaqPanel market3PricePanel = null;
	private MarketPriceSummaryPanel marketPriceSummaryPanel = null;
	private TextAutoPanel symbolText = null;
	/**
	 * Attached to the symbol box only in initConnections, so a screen built through the
	 * LayoutManager constructor never receives key events.
	 */
	EventHandler eventHandler = new EventHandler();
	private Label symbolLabel = null;
	private TransactionBarPanel transactionBarPanel1 = null;
	private TransactionBarPanel transactionBarPanel2 = null;
	/**
	 * Starts at 2, the same show type that getMarketPriceSummaryPanel sets, so
	 * setMarketInformationDisplay(2) on a fresh screen changes nothing.
	 */
	private int MarketInformationDisplay = 2;
	private boolean VaxStyle = false;
	public boolean ShowColorSameDOS;
	private boolean ShowNameStock = false;
	private Label flagLabel = null;
	/**
	 * True until sendSymbol has issued the last-trade addRequest. removeMessages sets it back to
	 * true, so the next symbol sends the request again.
	 */
	private boolean firstTime = true;
	private ScsGrid flagGrid = null;

	/**
	 * Reacts only to key presses whose source is the symbol box. Released and typed events are
	 * ignored.
	 */
	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getSymbolText())
				handleSymbolTextKeyPressed(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	public BMarketByPriceNasdaqTickerScreen() {
		super();
		initialize();
	}

	public BMarketByPriceNasdaqTickerScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * Skips initialize, so no child panels are added and no key listener or colours are set up.
	 */
	public BMarketByPriceNasdaqTickerScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Any exception from the Enter handling goes to handleException, which does nothing, so a
	 * failing sendSymbol or recolour is dropped without trace.
	 */
	private void handleSymbolTextKeyPressed(java.awt.event.KeyEvent keyEvent) {
		try {
			symbolText_KeyPressed1(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Like the other lazy getters, this builds the panel once on the first call. If the
	 * constructor throws, the field stays null and null is returned. If a later setter throws, the
	 * partly configured panel is kept and is not built again.
	 */
	private GeneralSecurityInfoNasdaqPanel getGeneralSecurityInfoPanel() {
		if (generalSecurityInfoPanel == null) {
			try {
				generalSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
				generalSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
				generalSecurityInfoPanel.setLocation(286, 17);
				generalSecurityInfoPanel.setShowType(1);

				generalSecurityInfoPanel.setEnabled(false);
				generalSecurityInfoPanel.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return generalSecurityInfoPanel;
	}

	private MarketLastTradePanel getLastTradeMarketPricePanel() {
		if (marketLastTradePanel == null) {
			try {
				marketLastTradePanel = new MarketLastTradePanel();
				marketLastTradePanel.setName("MarketLastTradePanel");
				String[] local55columnSettings = { "Symbol,93,L", "Volume,67,R", "Price,55,R" };
				// The same array becomes both the current and the default column settings, so
				// restoring defaults gives back these three columns.
				marketLastTradePanel.setColumnSettings(local55columnSettings);
				marketLastTradePanel.setColumnSettingDefault(local55columnSettings);
				marketLastTradePanel.setLocation(583, 25);
				marketLastTradePanel.setNumberOfRows(10);
				marketLastTradePanel.getLastTradeGrid().setHeaderHeight(16);
				marketLastTradePanel.getLastTradeGrid().setRowHeight(18);
				marketLastTradePanel.getLastTradeGrid().setForceChangeFont(false);
				marketLastTradePanel.getLastTradeGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				marketLastTradePanel.getLastTradeGrid().setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				marketLastTradePanel.getLastTradeGrid().setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketLastTradePanel;
	}

	private Market3PriceNasdaqPanel getMarket3PricePanel() {
		if (market3PricePanel == null) {
			try {
				market3PricePanel = new Market3PriceNasdaqPanel();
				market3PricePanel.setName("Market3PricePanel");
				market3PricePanel.setLocation(0, 17);
				market3PricePanel.setSendRequestMessage(false);
				market3PricePanel.setNumberOfRows(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return market3PricePanel;
	}

	public int getMarketInformationDisplay() {
		return MarketInformationDisplay;
	}

	private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
		if (marketPriceSummaryPanel == null) {
			try {
				marketPriceSummaryPanel = new MarketPriceSummaryPanel();
				marketPriceSummaryPanel.setName("MarketPriceSummaryPanel");

				marketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
				marketPriceSummaryPanel.setShowType(2);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketPriceSummaryPanel;
	}

	/**
	 * Returns whatever is in the box, which may differ from the symbol last sent if the user typed
	 * without pressing Enter.
	 */
	public String getSecSymbol() {
		return getSymbolText().getText();
	}

	private Label getSymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new Label();
				symbolLabel.setName("SymbolLabel");

				symbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
				symbolLabel.setText(" MARKET BY PRICE :");
				symbolLabel.setBounds(0, 0, 119, 20);
				symbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolLabel;
	}

	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setHotKeyType(1);
				symbolText.setDataType(2);
				symbolText.setBounds(5, -5, 150, 20);
				symbolText.setNextFocus(false);
				symbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 14));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}

	public String getTrader() {
		return null;
	}

	private TransactionBarPanel getTransactionBarPanel1() {
		if (transactionBarPanel1 == null) {
			try {
				transactionBarPanel1 = new TransactionBarPanel();
				transactionBarPanel1.setName("TransactionBarPanel1");

				transactionBarPanel1.setBounds(220, -5, 320, 17);
				transactionBarPanel1.setEnabled(false);
				transactionBarPanel1.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return transactionBarPanel1;
	}

	private TransactionBarPanel getTransactionBarPanel2() {
		if (transactionBarPanel2 == null) {
			try {
				transactionBarPanel2 = new TransactionBarPanel();
				transactionBarPanel2.setName("TransactionBarPanel2");

				transactionBarPanel2.setBounds(538, -5, 255, 17);
				transactionBarPanel2.setEnabled(false);
				transactionBarPanel2.setSectorView(true);
				transactionBarPanel2.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return transactionBarPanel2;
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Returns true as soon as any entry of getInputType equals 7, and false for an empty array.
	 * removeMessages uses it to decide whether the symbol is saved to the config table.
	 */
	public boolean hasOutSecSymbol() {
		boolean hasoutsec = false;
		for (int i = 0; i < getInputType().length; i++) {
			if (getInputType()[i] == 7) {
				hasoutsec = true;
				break;
			}
		}
		return hasoutsec;
	}

	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(eventHandler);
	}

	/**
	 * Every child is added before manageParameters runs, and the screen properties are applied
	 * before resize, which depends on the VaxStyle flag set there.
	 */
	private void initialize() {
		try {
			setName("BMarketByPriceNasdaqScreen");
			setSize(800, 210);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
			add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
			add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
			// The flag grid is added under the flag label's name. The label is built to supply
			// that name but is not itself added here.
			add(getFlagGrid(), getFlagLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This call sits outside the try block, so exceptions from parameter handling, the first
		// sendSymbol or the colour lookups reach the constructor's caller.
		manageParameters();
		getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		setBackground(getApplet().getColorField("BASE1").getBackground());
		getFlagGrid().setCellBackColor(0, 0, getApplet().getColorField("BASE1").getBackground());
		getFlagGrid().setCellForeColor(0, 0, getApplet().getColorField("FORE9").getForeground());
		// Both transaction bars get references to the same symbol box and flag grid.
		getTransactionBarPanel1().setTmpStrockText(getSymbolText());
		getTransactionBarPanel1().setTmpFlagGrid(getFlagGrid());
		getTransactionBarPanel2().setTmpStrockText(getSymbolText());
		getTransactionBarPanel2().setTmpFlagGrid(getFlagGrid());
		resize();
	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	public boolean isShowNameStock() {
		return ShowNameStock;
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Runs the screen alone in a frame. Frame insets are known only once the frame is shown,
		// so the size is enlarged by them afterwards to keep the full 800x210 content area.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			BMarketByPriceNasdaqTickerScreen aBMarketByPriceScreen;
			aBMarketByPriceScreen = new BMarketByPriceNasdaqTickerScreen();
			frame.add("Center", aBMarketByPriceScreen);
			frame.setSize(aBMarketByPriceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each boolean property defaults to the field's current value, so a missing key leaves it
	 * unchanged. The StartSec symbol, empty by default, is sent before VaxStyle, ShowColorSameDOS
	 * and ShowNameStock are applied, so that first send triggers the one-time last-trade request
	 * even for an empty symbol.
	 */
	private void manageParameters() {
		getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
		setShowNameStock(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowNameStock", isShowNameStock()));
	}

	/**
	 * Clears the title and saves the current symbol under the screen name if no input type 7 is
	 * present and the symbol is valid. setSymbol later prefers this saved value over its argument.
	 */
	public void removeMessages() {
		getApplet().getMainFrame().setMainTitle("");
		if (!hasOutSecSymbol()) {
			if (SecurityFunction.isValidStock(getSymbolText().getText())) {
				getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());
			}
		}
		getSymbolText().setText("");
		if (isShowNameStock()) {
			getSymbolLabel().setText("");
		}
		getTransactionBarPanel1().setSecSymbol(null);
		getTransactionBarPanel2().setSecSymbol(null);
		getMarket3PricePanel().setSecSymbol(null);
		getGeneralSecurityInfoPanel().setSecSymbol(null);
		getMarketPriceSummaryPanel().setSecSymbol(null);
		// The pending last-trade request is cancelled before its rows are cleared and its filter
		// removed. Setting firstTime lets the next sendSymbol request again.
		getLastTradeMarketPricePanel().cancelRequest();
		getLastTradeMarketPricePanel().clear();
		getLastTradeMarketPricePanel().setSymbolFilter(null);
		firstTime = true;
	}

	public void requestFocus() {
		if (getSymbolText().isEnabled())
			getSymbolText().requestFocus();
	}

	/**
	 * In VaxStyle, bar 2 sits directly right of bar 1 on bar 1's row; for example, bar 1 at x 220
	 * with width 320 puts bar 2 at x 540. When bar 1 shows the flag instead of the average, only
	 * bar 2's x moves and it keeps its own y.
	 */
	public void resize() {
		if (isVaxStyle()) {
			getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel1().getLocation().y);
		} else if (getTransactionBarPanel1().isShowFlagInsteadAvg()) {
			getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel2().getLocation().y);
		}
		getLastTradeMarketPricePanel().setLocation(getGeneralSecurityInfoPanel().getLocation().x + getGeneralSecurityInfoPanel().getSize().width - 26, getGeneralSecurityInfoPanel().getLocation().y);
		// Places the flag grid 5 pixels right of the symbol box. With the default box at x 5 and
		// width 150, that gives x 160.
		getFlagGrid().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 5, getSymbolText().getLocation().y);

	}

	/**
	 * The box text is trimmed and upper-cased only when it differs from the symbol by
	 * Compare.symbolEquals. Otherwise the symbol goes to the panels as given. A null symbol
	 * empties the box, and each panel still receives null.
	 */
	private void sendSymbol(String symbol) {
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
			if (symbol != null) {
				symbol = symbol.trim().toUpperCase();
				getSymbolText().setText(symbol);
			} else {
				getSymbolText().setText("");
			}
		}
		getTransactionBarPanel1().setSecSymbol(symbol);
		getTransactionBarPanel2().setSecSymbol(symbol);
		getMarket3PricePanel().setSecSymbol(symbol);
		getGeneralSecurityInfoPanel().setSecSymbol(symbol);
		getMarketPriceSummaryPanel().setSecSymbol(symbol);
		// the last-trade request is only sent once until the screen is cleared
		if (firstTime) {
			getLastTradeMarketPricePanel().addRequest();
			firstTime = false;
		}
		// The title changes only when the symbol is found in SecuritiesTable, so an unknown symbol
		// leaves the previous title in place.
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(symbol);
		if (sec != null) {
			getApplet().getMainFrame().setMainTitle(sec.getSecName());
		}
	}

	public void setAccount(String acc) {
	}

	/**
	 * Updates the summary panel only when the value actually changes.
	 */
	public void setMarketInformationDisplay(int newMarketInformationDisplay) {
		if (newMarketInformationDisplay != getMarketInformationDisplay()) {
			MarketInformationDisplay = newMarketInformationDisplay;
			getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
		}
	}

	public void setOrder(Object ord) {
	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
		getTransactionBarPanel1().setShowColorSameDOS(newShowColorSameDOS);
		getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
		getMarketPriceSummaryPanel().setShowColorSameDOS(newShowColorSameDOS);
		getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
	}

	/**
	 * Called from update on each data notification. It shows the security's name in the label only
	 * when the flag is on and the symbol is known, and keeps the old text otherwise.
	 */
	public void setShowNameStock(String sym) {
		if (isShowNameStock()) {
			Securities sec = SecuritiesTable.getSecBySymbol(sym);
			if (sec != null) {
				getSymbolLabel().setText(sec.getSecName());
			}
		}
	}

	/**
	 * When turned on, this narrows the box to 82 pixels at (10,1), puts the label at x 92 (82 plus
	 * 10), adds the label, moves bar 1 to x 280 and reruns resize. Turning it off only restores
	 * the FORE12 colours and leaves that layout as it is.
	 */
	public void setShowNameStock(boolean newShowNameStock) {
		ShowNameStock = newShowNameStock;
		if (ShowNameStock) {
			getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
			getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
			getSymbolText().setBounds(10, 1, 82, 20);
			getSymbolLabel().setText("");
			getSymbolLabel().setBounds(getSymbolText().getSize().width + 10, 1, 200, 20);
			add(getSymbolLabel(), getSymbolLabel().getName());
			getTransactionBarPanel1().setBounds(280, 1, 320, 20);
			getTransactionBarPanel1().setShowNameStock(true);
			getTransactionBarPanel2().setShowNameStock(true);
			resize();
		} else {
			getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
			getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
		}
	}

	/**
	 * If a value was saved for this screen name, it replaces the argument. The market status is
	 * changed with the chosen symbol before it is sent.
	 */
	public void setSymbol(String s) {
		if (getApplet() != null) {
			String value = getApplet().getValueFromConfigHT(getScreenName());
			s = value == null ? s : value;
		}
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbol(s);
	}

	public void setTrader(String t) {
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	/**
	 * Pressing Enter sends the typed text, then paints child component 1 of the text panel with
	 * BASE1 colours. This needs the panel to have at least two children.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			sendSymbol(getSymbolText().getText());
			getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
		}
	}

	/**
	 * Has the same behaviour as symbolText_KeyPressed; this is the one EventHandler reaches
	 * through handleSymbolTextKeyPressed.
	 */
	public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			sendSymbol(getSymbolText().getText());
			getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
		}
	}

	/**
	 * Parses the observable into security data and looks up the security for the symbol in the
	 * box. Every message except type R01, including unparsed ones, goes first to the base class.
	 * Processing then stops if either the data or the security is missing.
	 */
	public void update(Observable o, Object arg) {
		// A new comparer is built from the current schema on each call.
		DPCompare compare = new com.fs.fisweb.base.component.DPCompare(getSchema());
		SecurityData sd = SecurityData.parse(o);
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sd == null || (sd != null && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))) {
			super.update(o, arg);
		}
		if (sd == null)
			return;

		if (sec == null)
			return;
		// For R02 subtype 3 messages, data for other security numbers ends here, which also skips
		// the name refresh. A matching message, with ShowColorSameDOS on, colours the symbol box
		// by comparing the last sale with the close price.
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")&&sd.getLastUpdatedMsgSubType()==3) {
			if( sd.getSecNumber() != sec.getSecNumber() ) return;
			try {
				if (isShowColorSameDOS() && sd != null) {
					compare.setSec(sec);
					compare.setText(getSecSymbol());
					compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
					getSymbolText().setForeground(compare.getForeground());
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in update : BMarketByPriceScreen4");
				IFisSystem.println(e);
			}
		}
		setShowNameStock(getSecSymbol());
	}

	public Label getFlagLabel() {
		if (flagLabel == null) {
			try {
				flagLabel = new Label();
				flagLabel.setName("FlagLabel");

				flagLabel.setText("");
				flagLabel.setBounds(0, 1, 60, 20);
				flagLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return flagLabel;
	}

	/**
	 * Builds a one-row, one-column grid with no header that cannot be edited or customised.
	 * initialize colours its cell (0,0), and both transaction bars hold a reference to it.
	 */
	public ScsGrid getFlagGrid() {
		if (flagGrid == null) {
			try {
				flagGrid = new ScsGrid();
				flagGrid.setName("FlagGrid");

				String[] flagGridColumnSettings = { "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH" };
				flagGrid.setColumnSettings(flagGridColumnSettings);

				flagGrid.setShowHeader(false);
				flagGrid.setEnabled(false);
				flagGrid.setCustomizeGrid(false);
				flagGrid.setNumberOfRows(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return flagGrid;
	}

}
