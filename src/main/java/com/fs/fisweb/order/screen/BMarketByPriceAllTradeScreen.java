/*
 * Builds an order screen with four zones: an order-entry band at the top, a row of three price,
 * security-info and price-summary panels, an optional filter row, and one or more last-trade
 * tables placed side by side. The getters build each component once, initialize adds them, and
 * manageParameters then reads the screen properties, rebuilds the tables, places the filter row
 * and pushes the start symbol. A symbol goes through setSymbol and sendSymbol to the three price
 * panels. A filter, from Enter in the text field or from the yes/no toggle, goes through
 * sendSymbolList to every table. removeMessages undoes all of this and re-arms the first request.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketLastTradePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel2;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * After setTablesCount runs, ivjMarketLastTradePanel points at the last table built. That is the
 * only table switched to send requests, and it is the one that getMarketLastTradePanel, setSymbol
 * and resize act on.
 */
public class BMarketByPriceAllTradeScreen extends BaseOrderScreen {
	private Label ivjFilterLabel = null;
	private TextField ivjFilterText = null;
	private MarketLastTradePanel ivjMarketLastTradePanel = null;
	private boolean showFilterInput = false;
	/**
	 * Number of side-by-side last-trade tables. It must be at least 1, because setTablesCount
	 * sizes its gap-label array as tablesCount - 1.
	 */
	private int tablesCount = 1;
	/**
	 * Extra horizontal space between tables, added on top of the one-pixel gap label.
	 */
	private static int PANEL_GAP = 2;
	private MarketLastTradePanel[] marketLastTradePanelList = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * One thin label between each pair of neighbouring tables, so there are tablesCount - 1 of
	 * them.
	 */
	private Label[] tableGab = null;
	/**
	 * Y coordinate where the tables (or the filter row, when shown) start, computed in
	 * setShowFilterInput.
	 */
	private int startY = 0;
	private YesNoPanel ivjYesNoPanel1 = null;
	/**
	 * YES and NO are the choice indexes of the yes/no panel that yesNoPanel1_ItemStateChanged
	 * compares against.
	 */
	private static final int YES = 0;
	private static final int NO = 1;
	private Market3PricePanel ivjMarket3PricePanel = null;
	private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;
	private MarketPriceSummaryPanel2 ivjMarketPriceSummaryPanel = null;
	private String secSymbol = "";
	/**
	 * Stays true until setSymbol has issued the first table request; removeMessages sets it back
	 * so the next symbol requests again.
	 */
	private boolean firstTime = true;
	private AOrderEntryGTPanel ivjAOrderEntryPanel = null;
	/**
	 * Height reserved for the order-entry band; it is added into the vertical positions of the
	 * control bar, the tables and the gap labels.
	 */
	private int sizeOfOrderEntry = 80;

	/**
	 * Routes events only by their source: item changes from the yes/no panel and key presses in
	 * the filter field. All other key callbacks are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == BMarketByPriceAllTradeScreen.this.getYesNoPanel1())
				connEtoC2(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BMarketByPriceAllTradeScreen.this.getFilterText())
				connEtoC1(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};

	public BMarketByPriceAllTradeScreen() {
		super();
		initialize();
	}

	/**
	 * @param owner
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BMarketByPriceAllTradeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BMarketByPriceAllTradeScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * connEtoC1: (BMarketByPriceAllTradeScreen.filterText.keyPressed(java.awt.event.KeyEvent) -->
	 * BMarketByPriceAllTradeScreen.filterText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.filterText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (YesNoPanel1.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * BMarketByPriceAllTradeScreen.yesNoPanel1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			this.yesNoPanel1_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * On Enter, the field's current text becomes the filter of every table through sendSymbolList.
	 * Other keys reach the field unchanged.
	 */
	public void filterText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// eat up the VK_ENTER so won't pass to parent
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: {
			sendSymbolList(getFilterText().getText());
			// Consuming the event keeps Enter from also being handled by the enclosing screen.
			keyEvent.consume();
			break;
		}
		}
	}

	/**
	 * @return the account of the order entry panel
	 */
	public String getAccount() {
		return getAOrderEntryPanel().getAccount();
	}

	/**
	 * Return the AOrderEntryPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderEntryPanel
	 */
	private AOrderEntryGTPanel getAOrderEntryPanel() {
		// Like every builder here, a failure is passed to handleException, which ignores it and
		// leaves the field null, so the next call tries to build it again.
		if (ivjAOrderEntryPanel == null) {
			try {
				ivjAOrderEntryPanel = new AOrderEntryGTPanel();
				ivjAOrderEntryPanel.setName("AOrderEntryPanel");
				ivjAOrderEntryPanel.getBreakDupButton().setBounds(900, 138, 56, 23);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderEntryPanel;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the FilterLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getFilterLabel() {
		if (ivjFilterLabel == null) {
			try {
				ivjFilterLabel = new java.awt.Label();
				ivjFilterLabel.setName("FilterLabel");
				ivjFilterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjFilterLabel.setText("MarketLastTrade :");
				// The bold 14-point font set above is replaced at once by the screen-parameter
				// font, so only this one takes effect.
				ivjFilterLabel.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterLabel;
	}

	/**
	 * Return the FilterText property value.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getFilterText() {
		if (ivjFilterText == null) {
			try {
				ivjFilterText = new java.awt.TextField();
				ivjFilterText.setName("FilterText");
				ivjFilterText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjFilterText.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterText;
	}

	/**
	 * Return the GeneralSecurityInfoPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel
	 */
	private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
		if (ivjGeneralSecurityInfoPanel == null) {
			try {
				ivjGeneralSecurityInfoPanel = new com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel();
				ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
				ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);

				// The panel is sized to wrap its two grids: the width comes from the security-info
				// grid and the height is the sum of both grid heights.
				int h = ivjGeneralSecurityInfoPanel.getTTFGrid().getSize().height
						+ ivjGeneralSecurityInfoPanel.getSecInfoGrid().getSize().height;

				ivjGeneralSecurityInfoPanel.setSize(ivjGeneralSecurityInfoPanel.getSecInfoGrid().getSize().width, h);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGeneralSecurityInfoPanel;
	}

	/**
	 * Return the Market3PricePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new com.fs.fisweb.market.screen.component.Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				// Requests are disabled here; sendSymbol feeds the symbol into this panel instead.
				ivjMarket3PricePanel.setSendRequestMessage(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	/**
	 * Return the MarketLastTradePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketLastTradePanel
	 */
	private MarketLastTradePanel getMarketLastTradePanel() {
		if (ivjMarketLastTradePanel == null) {
			try {
				ivjMarketLastTradePanel = new com.fs.fisweb.market.screen.component.MarketLastTradePanel();
				ivjMarketLastTradePanel.setName("MarketLastTradePanel");
				// Each call after ivjMarketLastTradePanel is set to null builds a fresh table with
				// these settings; setTablesCount relies on this to make one table per slot.
				ivjMarketLastTradePanel.setNumberOfRows(25);

				// name, width, just
				String[] columnSettings = { //
						"Blank,2", //
						"Symbol,85,l", //
						"Volume,70,r", //
						"Price,55,r", //
						"Change,55,r", //
						"PercentChange,55,r", //
						"ExecuteTime,59,r", //
						"Blank,2" //
				};

				// The same settings are stored as both the current and the default columns. Each
				// entry is name, width and an optional l/r alignment.
				ivjMarketLastTradePanel.setColumnSettings(columnSettings);
				ivjMarketLastTradePanel.setColumnSettingDefault(columnSettings);
				// Tables start silent; setTablesCount turns requests on for the last one only.
				ivjMarketLastTradePanel.setSendRequestMessage(false);
				ivjMarketLastTradePanel.setShowTimeSecond(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketLastTradePanel;
	}

	/**
	 * return array of MarketLastTradePanel
	 */
	private MarketLastTradePanel[] getMarketLastTradePanelList() {
		// The array is sized with the table count in force when it is first requested.
		// setTablesCount sets it to null, so that the next call rebuilds it at the new size.
		if (marketLastTradePanelList == null)
			marketLastTradePanelList = new MarketLastTradePanel[getTablesCount()];
		return marketLastTradePanelList;
	}

	/**
	 * Return the MarketPriceSummaryPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel2
	 */
	private MarketPriceSummaryPanel2 getMarketPriceSummaryPanel() {
		if (ivjMarketPriceSummaryPanel == null) {
			try {
				ivjMarketPriceSummaryPanel = new com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel2();
				ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceSummaryPanel;
	}

	/**
	 * @return always null
	 */
	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * @return the security symbol of the order entry panel
	 */
	public String getSecSymbol() {
		return getAOrderEntryPanel().getSecSymbol();
	}

	public int getTablesCount() {
		return tablesCount;
	}

	/**
	 * @return always null
	 */
	public String getTrader() {
		return null;
	}

	/**
	 * Return the YesNoPanel1 property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.YesNoPanel
	 */
	private YesNoPanel getYesNoPanel1() {
		if (ivjYesNoPanel1 == null) {
			try {
				ivjYesNoPanel1 = new com.fs.fisweb.base.screen.component.YesNoPanel();
				ivjYesNoPanel1.setName("YesNoPanel1");

				ivjYesNoPanel1.setDisplayedText("SELECTED");
				ivjYesNoPanel1.setVisible(false);
				// The toggle starts on NO, so no top-price filter is applied until the user picks
				// YES.
				ivjYesNoPanel1.setSelectedChoiceIndex(NO);
				ivjYesNoPanel1.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(0, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYesNoPanel1;
	}

	/**
	 * Called whenever a part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
		// swallow the Insert key
		if (e.getKeyCode() == KeyEvent.VK_INSERT)
			return true;

		return super.handleKeyPressed(e);
	}

	/**
	 * initConnections method comment.
	 */
	private void initConnections() throws Exception {
		// Only these two components report to the shared handler; every other panel manages its
		// own events.
		getFilterText().addKeyListener(ivjEventHandler);
		getYesNoPanel1().addItemListener(ivjEventHandler);
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setName("BMarketByPriceAllTradeScreen");
			setSize(800, 552);
			setShowTitleBar(true);
			setAuthorizeType('T');
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
			add(getFilterText(), getFilterText().getName());
			add(getFilterLabel(), getFilterLabel().getName());
			add(getYesNoPanel1(), getYesNoPanel1().getName());
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
			add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
			add(getAOrderEntryPanel(), getAOrderEntryPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// At this point the list has the single default slot, and this puts the table added above
		// into it. setTablesCount, called next from manageParameters, removes that table and
		// replaces it.
		getMarketLastTradePanelList()[0] = getMarketLastTradePanel();

		// manageParameters must run after the components exist, because it moves, removes and
		// re-adds them and pushes the start symbol to the price panels.
		manageParameters();

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		try {
			setTitle(getApplet().getCurrentFuncKeyText());

			// The mapping version decides the title and control-bar style. Any exception while
			// reading it is swallowed, which leaves the defaults set above.
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				setTitle("MARKET ALL TRADE");
				// Places the control bar below the order-entry band and the price-panel row, plus
				// 35 pixels, the same base offset that setShowFilterInput uses for startY.
				getControlBarPanel().setLocation(0, getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry);
			}
		} catch (Exception e) {
		}

		// In the Fisbrk layout the text field is styled and seeded with the current table's
		// filter. In other layouts only the yes/no toggle is styled.
		if (isShowFilterInput()) {
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk")) {
				getFilterLabel().setBackground(getBackground("BASE1"));
				getFilterLabel().setForeground(getForeground("BASE1"));

				getFilterText().setBackground(getBackground("BASE1"));
				getFilterText().setForeground(getForeground("BASE1"));
				getFilterText().setText(getMarketLastTradePanel().getSymbolFilter());

				getFilterText().requestFocus();
			} else {
				getYesNoPanel1().setBackground(getBackground("BASE1"));
				getYesNoPanel1().setForeground(getForeground("BASE1"));
			}
		}
	}

	/**
	 * @return Returns the showFilterInput.
	 */
	public boolean isShowFilterInput() {
		return showFilterInput;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			BMarketByPriceAllTradeScreen aBMarketByPriceAllTradeScreen;
			aBMarketByPriceAllTradeScreen = new BMarketByPriceAllTradeScreen();
			frame.add("Center", aBMarketByPriceAllTradeScreen);
			frame.setSize(aBMarketByPriceAllTradeScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// After the frame is shown, its insets are known, so it is grown by the border sizes
			// to give the screen its full size inside the frame.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Handle parameters
	 */
	private void manageParameters() {

		// Order matters: the tables are rebuilt first, so that setShowFilterInput can then move
		// every slot to the final startY. An empty StartSec is still passed to sendSymbol.
		setTablesCount(
				com.fs.fisweb.utils.Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));

		setShowFilterInput(
				com.fs.fisweb.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowFilterInput()));

		sendSymbol( //
				com.fs.fisweb.utils.Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));

	}

	/**
	 * Method in charge of cleaning messages and attributes
	 */
	public void removeMessages() {
		super.removeMessages();

		// Every table is stopped and cleared and loses its filter. This covers all tables, not
		// only the one that sends requests.
		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].cancelRequest();
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(null);
		}

		// MarketLastTrade
		getFilterText().setText("");

		// Market3Price
		getMarket3PricePanel().setSecSymbol(null);
		// GeneralSecurityInfo
		getGeneralSecurityInfoPanel().setSecSymbol(null);
		// MarketPriceSummary
		getMarketPriceSummaryPanel().setSecSymbol(null);
		getMarketPriceSummaryPanel().cancelRequest();

		// Together with the static OrderEntryActive flag below, this tells the applet that no
		// order entry is open on this screen.
		getApplet().setIsOrdEntryBSActive(false);

		getAOrderEntryPanel().clearVolPrice();
		getAOrderEntryPanel().resetMessage();

		secSymbol = "";
		// Resetting firstTime means the next setSymbol sends addRequest again, replacing the
		// request cancelled above.
		firstTime = true;

		MainFrame.OrderEntryActive = false;
	}

	public void requestFocus() {

		// With the filter input shown, focus goes to whichever filter control setFilterStyle made
		// visible. The text field has its text selected so that typing replaces it.
		if (isShowFilterInput()) {
			if (getYesNoPanel1().isVisible())
				getYesNoPanel1().requestFocus();
			else {
				getFilterText().setSelectionStart(0);
				getFilterText().setSelectionEnd(10);
				getFilterText().requestFocus();
			}

		} else
			super.requestFocus();
	}

	public void resize() {

		int arena = 0, sizeY = 0;
		int x = 0;

		// Size
		sizeY = getMarketLastTradePanel().getSize().height + 200 + 80;
		arena = getMarketLastTradePanel().getSize().width * getTablesCount();
		sizeY = isShowTitleBar() ? sizeY + 22 : sizeY;

		setSize(arena, sizeY);

		// Order Entry
		getAOrderEntryPanel().setLocation(0, 0);

		int y = 80;

		// Market3PricePanel
		getMarket3PricePanel().setLocation(0, y);
		x = getMarket3PricePanel().getSize().width;

		// GeneralSecurityInfo
		getGeneralSecurityInfoPanel().setLocation(x, y);
		x = x + getGeneralSecurityInfoPanel().getSize().width;

		// MarketPriceSummary
		getMarketPriceSummaryPanel().setLocation(x, y);

		// The filter row is laid out directly below the price-panel row, at 80 plus the height of
		// the three-price panel.
		y += getMarket3PricePanel().getSize().height;

		// Filter Label / Text
		x = getFilterLabel().getSize().width + 5;
		getFilterLabel().setLocation(5, y);
		getFilterText().setLocation(x, y);

		// YesNoPanel
		x = x + getFilterText().getSize().width + 5;
		getYesNoPanel1().setLocation(x, y);
	}

	public void sendSymbol(String symbol) {
		// The symbol is converted first, so all three panels receive the same converted form. The
		// last-trade tables are not touched here; sendSymbolList filters them.
		symbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol);

		getMarket3PricePanel().setSecSymbol(symbol);
		// GeneralSecurityInfo
		getGeneralSecurityInfoPanel().setSecSymbol(symbol);
		// MarketPriceSummary
		getMarketPriceSummaryPanel().setSecSymbol(symbol);
	}

	public void sendSymbolList(String symbolList) {

		// Each table is cleared before it gets the new filter, so rows from the old filter do not
		// remain. The text field is then made to show the applied list.
		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(symbolList);
		}

		getFilterText().setText(symbolList);
	}

	/**
	 * @param acc
	 *            the account
	 */
	public void setAccount(String acc) {
		// The account goes to the shared OrderEntryData, not to the panel, whereas getAccount
		// reads the panel.
		getApplet().setIsOrdEntryBSActive(true);
		OrderEntryData.setAccount(acc);

	}

	/**
	 * Handle style
	 */
	private void setFilterStyle(boolean isShowFilter) {

		// Three cases: Fisbrk shows the label and text field, other versions show only the yes/no
		// toggle, and no filter hides all three. All are placed at the startY in force when this
		// is called.
		if (isShowFilter) {
			boolean isFisbrk = Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk");

			if (isFisbrk) {
				getFilterLabel().setVisible(true);
				getFilterText().setVisible(true);
				getYesNoPanel1().setVisible(false);

				getFilterLabel().setLocation(0, startY);
				getFilterText().setLocation(getFilterLabel().getSize().width + 3, startY);
			} else {
				getFilterLabel().setVisible(false);
				getFilterText().setVisible(false);
				getYesNoPanel1().setVisible(true);

				getYesNoPanel1().setLocation(0, startY);
			}
		} else {
			getFilterLabel().setVisible(false);
			getFilterText().setVisible(false);
			getYesNoPanel1().setVisible(false);
		}
	}

	/**
	 * @param newMarketLastTradePanelList
	 *            The marketLastTradePanelList to set.
	 */
	private void setMarketLastTradePanelList(MarketLastTradePanel[] newMarketLastTradePanelList) {
		marketLastTradePanelList = newMarketLastTradePanelList;
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(Object ord) {
	}

	/**
	 * @param newShowFilterInput
	 *            The showFilterInput to set.
	 */
	public void setShowFilterInput(boolean newShowFilterInput) {
		showFilterInput = newShowFilterInput;

		// Set start Y position of tables panel
		MarketLastTradePanel mlt = null;

		// Example: with the three-price panel H pixels high and a title bar shown, startY = 20 + H
		// + 35 + 80 = H + 135. If the filter field is 20 pixels high, the tables then move to H +
		// 157.
		startY = (!isShowTitleBar() && !isShowPageControlBar())
				? getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry
				: 20 + getMarket3PricePanel().getSize().height + 35 + sizeOfOrderEntry;

		// The filter row is styled before startY is raised, so it sits at the old startY and the
		// tables go just below it.
		setFilterStyle(newShowFilterInput);

		if (newShowFilterInput)
			startY += getFilterText().getSize().height + 2;

		// Adjust location
		for (int i = 0; i < getTablesCount(); i++) {
			mlt = getMarketLastTradePanelList()[i];
			mlt.setLocation(mlt.getLocation().x, startY);
		}
	}

	/**
	 * @param s
	 *            java.lang.String
	 */
	public void setSymbol(String s) {
		secSymbol = s;

		// The symbol also goes to the shared OrderEntryData, and the first call starts the current
		// table's request.
		sendSymbol(s);

		OrderEntryData.setSecSymbol(s);

		if (firstTime) {
			getMarketLastTradePanel().addRequest();
			firstTime = false;
		}
	}

	/**
	 * @param newTablesCount
	 *            The tablesCount to set.
	 */
	private void setTablesCount(int newTablesCount) {

		tablesCount = newTablesCount;

		// The list length is still the old count, because tablesCount was changed but the list was
		// not rebuilt yet. The null check covers slots that were never filled.
		if (getMarketLastTradePanelList() != null && getMarketLastTradePanelList().length > 0) {
			for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
				if (getMarketLastTradePanelList()[i] != null)
					remove(getMarketLastTradePanelList()[i]);
			}
		}

		setMarketLastTradePanelList(null);

		tableGab = new Label[tablesCount - 1];
		int i = 0;

		for (i = 0; i < tablesCount - 1; i++) {
			tableGab[i] = new Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(getForeground("TITLE3"));
			tableGab[i].setVisible(true);
		}

		int x = -1;
		int y = 1;
		for (i = 0; i < tablesCount; i++) {
			// Setting the field to null makes getMarketLastTradePanel build a new table. The first
			// getter call in the loop also rebuilds the list at the new count.
			ivjMarketLastTradePanel = null;

			// set Panel List
			getMarketLastTradePanelList()[i] = getMarketLastTradePanel();
			// Only the last table built gets requests enabled; that table is the one setSymbol
			// later starts.
			if (i == tablesCount - 1)
				getMarketLastTradePanel().setSendRequestMessage(true);

			// Adds the index to the name, for example MarketLastTradePanel0,
			// MarketLastTradePanel1, and so on.
			getMarketLastTradePanel().setName(getMarketLastTradePanel().getName() + i);

			// set Panel position
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());

			// set gap label
			if (i != tablesCount - 1) {
				tableGab[i].setSize(y, getMarketLastTradePanel().getSize().height);
				add(tableGab[i], tableGab[i].getName());
			}

			// calculate next x position
			if (x == -1)
				x = getMarketLastTradePanel().getLocation().x;
			else
				x += getMarketLastTradePanel().getSize().width + PANEL_GAP + y;

			// set gap label location
			if (i != tablesCount - 1) {
				// The label's y is the table's current y minus 4, plus the three-price panel
				// height, plus 59 and the order-band height. It does not use startY.
				tableGab[i].setLocation(x + getMarketLastTradePanel().getSize().width,
						getMarketLastTradePanel().getLocation().y - 4 + getMarket3PricePanel().getSize().height
								+ 59 + sizeOfOrderEntry);
			}

			// set MarketLastTradePanel Location
			getMarketLastTradePanel().setLocation(x, startY);
		}

		// Adds the last table's width so x marks the right edge. With 3 tables that is x0 + 3W +
		// 6, and the screen only grows to fit it, never shrinks.
		if (tablesCount > 0)
			x += getMarketLastTradePanel().getSize().width;

		if (getSize().width < x)
			setSize(x, getSize().height);

	}

	public void setTrader(String t) {
	}

	public void showScreen() {
		super.showScreen();
		// The order-entry panel copies the global order state first, then is shown with the
		// screen's permission to enter orders.
		getAOrderEntryPanel().copyFromGlobal();
		getAOrderEntryPanel().showScreen(isCanEntry());

	}

	public void yesNoPanel1_ItemStateChanged(java.awt.event.ItemEvent e) {

		// YES filters every table to the applet's top-price list. NO clears the filter by passing
		// an empty list.
		if (getYesNoPanel1().getSelectedChoiceIndex() == YES)
			sendSymbolList(getApplet().getTopPriceList());
		else
			sendSymbolList("");

		return;
	}

	public void modifyExtPanel(int width, int height) {
		// Passes the size through to the order-entry panel, always with the flag set to false.
		getAOrderEntryPanel().modifyExtPanel(width, height, false);
	}

}
