/*
 * Builds an AWT buy-order screen that puts a symbol input, several market-data panels and an
 * AOrderEntrySplitPanel together in one 800-wide layout. Each child component is created lazily by
 * its getter, which also gives it a fixed position. initialize adds the components, applies the
 * screen properties through manageParameters and then calls resize, so the getters must run before
 * any layout step. A symbol reaches the screen through sendSymbol, which updates the text field,
 * the market panels, the shared OrderEntryData and the first order entry panel. removeMessages
 * clears all of these and can save the last valid symbol in the applet config, where setSymbol
 * later finds it.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntrySplitPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;

public class AOrderEntrySplitBuyScreen extends BaseOrderScreen {

	private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;

	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;

	private Market3PricePanel ivjMarket3PricePanel = null;

	private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel = null;

	private TransactionBarPanel ivjTransactionBarPanel1 = null;

	private TransactionBarPanel ivjTransactionBarPanel2 = null;

	/**
	 * Starts at 2, the same show type the summary panel getter sets. setMarketInformationDisplay
	 * only pushes a value to the panel when it differs from this field, so the two have to start
	 * out equal.
	 */
	private int MarketInformationDisplay = 2;
 
	/**
	 * Read by resize to decide how the second transaction bar is placed next to the first.
	 */
	private boolean VaxStyle = false;

	/**
	 * Public, so a direct write changes only this flag. setShowColorSameDOS is what also passes
	 * the setting on to the child panels.
	 */
	public boolean ShowColorSameDOS;

	private boolean ShowNameStock = false;

	private Label ivjSymbolLabel = null;

	private TextAutoPanel ivjSymbolText = null;

	private AOrderEntrySplitPanel aOrderEntrySplitPanel;

	public AOrderEntrySplitBuyScreen() {
		super();
		initialize();
	}

	public AOrderEntrySplitBuyScreen(MainApplet applet1) {
		super(applet1);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one does not call initialize. No child panels are added
	 * and no properties are applied until a caller does that.
	 */
	public AOrderEntrySplitBuyScreen(LayoutManager layout) {
		super(layout);
	}

	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	@Override
	public void setOrder(Object ord) {

	}

	/**
	 * Reads the account from the split panel, while setAccount writes to the shared
	 * OrderEntryData, so the two can hold different values.
	 */
	public String getAccount() {
		return getaOrderEntrySplitPanel().getAccID();
	}

	public String getSecSymbol() {
		return getaOrderEntrySplitPanel().getSecSymbol();
	}

	public String getTrader() {
		return null;
	}

	public void setAccount(String acc) {
		OrderEntryData.setAccount(acc);
	}

	/**
	 * A symbol saved in the applet config under this screen's name replaces the argument. For
	 * example, if removeMessages saved "ABC", then setSymbol("XYZ") sends "ABC". The market status
	 * is changed before the symbol is sent.
	 */
	public void setSymbol(String s) {
		if (getApplet() != null) {
			String value = getApplet().getValueFromConfigHT(
					getScreenName());
			s = (value == null ? s : value);
		}
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbol(s);
	}

	protected void setTrader(String t) {
	}

	/**
	 * Returns the GeneralSecurityInfoPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel
	 */
	public GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
		// Built on first call only. If construction throws, the error is printed, the field stays
		// null and the next call tries again. If a later setter throws, the partly set-up panel is
		// kept.
		if (ivjGeneralSecurityInfoPanel == null) {
			try {
				ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
				ivjGeneralSecurityInfoPanel
						.setName("GeneralSecurityInfoPanel");
				ivjGeneralSecurityInfoPanel.setLocation(286, 25);
				ivjGeneralSecurityInfoPanel.setShowType(1);
				ivjGeneralSecurityInfoPanel.setEnabled(false);
				ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGeneralSecurityInfoPanel;
	}

	/**
	 * Returns the LastTradeMarketPricePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel
	 */
	public LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		if (ivjLastTradeMarketPricePanel == null) {
			try {
				ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel
						.setName("LastTradeMarketPricePanel");
				// Each entry is one comma-separated column spec, passed on as written.
				String[] ivjLocal55columnSettings = { "Volume,89,R",
						"Price,60,R", "ExecuteTime,65,C" };
				ivjLastTradeMarketPricePanel
						.setColumnSettings(ivjLocal55columnSettings);
				ivjLastTradeMarketPricePanel.setLocation(583, 25);
				ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeMarketPricePanel;
	}

	/**
	 * Returns the Market3PricePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.Market3PricePanel
	 */
	public Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				ivjMarket3PricePanel.setLocation(0, 25);
				ivjMarket3PricePanel.setSendRequestMessage(false);
				ivjMarket3PricePanel.setNumberOfRows(5);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	/**
	 * Returns the MarketPriceSummaryPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel
	 */
	public MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
		if (ivjMarketPriceSummaryPanel == null) {
			try {
				ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
				ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
				// This panel runs from y=110 to y=190. resize places the split panel directly
				// below it, so changing these bounds moves the order entry area.
				ivjMarketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
				ivjMarketPriceSummaryPanel.setShowType(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceSummaryPanel;
	}

	/**
	 * Returns the TransactionBarPanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
	 */
	public TransactionBarPanel getTransactionBarPanel1() {
		if (ivjTransactionBarPanel1 == null) {
			try {
				ivjTransactionBarPanel1 = new TransactionBarPanel();
				ivjTransactionBarPanel1.setName("TransactionBarPanel1");
				// Sits in the top strip at y=1. setShowNameStock(true) moves it to x=280.
				ivjTransactionBarPanel1.setBounds(220, 1, 320, 20);
				ivjTransactionBarPanel1.setEnabled(false);
				ivjTransactionBarPanel1.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel1;
	}

	/**
	 * Returns the TransactionBarPanel2 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
	 */
	public TransactionBarPanel getTransactionBarPanel2() {
		if (ivjTransactionBarPanel2 == null) {
			try {
				ivjTransactionBarPanel2 = new TransactionBarPanel();
				ivjTransactionBarPanel2.setName("TransactionBarPanel2");
				// Gets this initial x, but resize can move it to sit right after bar 1.
				ivjTransactionBarPanel2.setBounds(538, 1, 255, 20);
				ivjTransactionBarPanel2.setEnabled(false);
				ivjTransactionBarPanel2.setSectorView(true);
				ivjTransactionBarPanel2.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel2;
	}


	/**
	 * Returns whether the current user may enter orders.
	 * 
	 * @return boolean
	 */
	public boolean isCanEntry() {
		// The only zone code that blocks entry is 'N'; any other character allows it. The result
		// is passed to the split panel in showScreen.
		if (getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
			return true;
		else
			return false;
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}
	
	public boolean isShowNameStock()
	{
		return ShowNameStock;
	}

	public void setVaxStyle(boolean vaxStyle) {
		VaxStyle = vaxStyle;
	}

	/**
	 * Stores the flag and copies it to five panels. TransactionBarPanel2 is not among them.
	 */
	public void setShowColorSameDOS(boolean showColorSameDOS) {
		ShowColorSameDOS = showColorSameDOS;
		getTransactionBarPanel1().setShowColorSameDOS(showColorSameDOS);
		getMarket3PricePanel().setShowColorSameDOS(showColorSameDOS);
		getMarketPriceSummaryPanel().setShowColorSameDOS(showColorSameDOS);
		getGeneralSecurityInfoPanel().setShowColorSameDOS(showColorSameDOS);
		getLastTradeMarketPricePanel().setShowColorSameDOS(showColorSameDOS);
	}

	
	/**
	 * Does something only when ShowNameStock is on. If the symbol is not in SecuritiesTable, the
	 * label keeps its current text.
	 */
	public void setShowNameStock(String sym)
	{
		if(isShowNameStock())
		{
			Securities sec = SecuritiesTable.getSecBySymbol(sym);
			if(sec!=null){
				getSymbolLabel().setText(sec.getSecName());
			}
				
		}
	}
	/**
	 * When enabled, the top strip is rearranged: the text goes to x=10 with width 82, the label
	 * starts at x=92 (82+10) with width 200, and bar 1 moves to x=280. resize then re-places bar
	 * 2. When disabled, only the text field colours change and the getters' default positions
	 * stay.
	 */
	public void setShowNameStock(boolean showNameStock) {
		ShowNameStock = showNameStock;
		if(ShowNameStock)
		{
			getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
			getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
			getSymbolText().setBounds(10, 1, 82, 20);
			getSymbolLabel().setText("");
			getSymbolLabel().setBounds(getSymbolText().getSize().width + 10, 1, 200, 20);
			getTransactionBarPanel1().setBounds(280, 1, 320, 20);
			getTransactionBarPanel1().setShowNameStock(true);
			getTransactionBarPanel2().setShowNameStock(true);
			resize();
		}else{
			getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
			getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
		}
		
	}

	/**
	 * The order matters: the components are created and added first, then manageParameters applies
	 * the properties to them, then the colours are set, and resize runs last to use the final
	 * sizes.
	 */
	private void initialize() {

		try {
			setName("AOrderEntrySplitBuyScreen");
			setForceLoadScreenEverytime(true);
			setSize(800, 200);
			setAuthorizeType('T');
			// Market3PricePanel is the only child given this screen as its parent.
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel()
					.getName());
			add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel()
					.getName());
			add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel()
					.getName());

			add(getSymbolText(), getSymbolText().getName());
			add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
			add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getaOrderEntrySplitPanel(),getaOrderEntrySplitPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so the properties are applied even if adding a component
		// failed.
		manageParameters();
		setChangePage(true);
		getSymbolLabel().setBackground(
				getApplet().getColorField("BASE1").getBackground());

		getSymbolLabel().setForeground(
				getApplet().getColorField("BASE1").getForeground());

		setBackground((getApplet().getColorField("BASE1")).getBackground());

		resize();
	}

	/**
	 * Prints the exception and its stack trace to standard output and lets execution continue.
	 * Callers then go on with whatever state was reached.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Returns true as soon as any entry in the screen's input types equals 7, and false for an
	 * empty array.
	 */
	public boolean hasOutSecSymbol() {
		boolean hasoutsec = false;
		for (int i = 0; i < getInputType().length; i++) {

			// input type 7 marks an outside security symbol
			if (getInputType()[i] == 7) {
				hasoutsec = true;
				break;
			}
		}
		return hasoutsec;
	}

	/**
	 * @return Returns the symbolLabel.
	 */
	public Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
				// This initial text stays until setShowNameStock(true) or setShowNameStock(String)
				// replaces it.
				ivjSymbolLabel.setText(" MARKET BY PRICE :");
				ivjSymbolLabel.setBounds(0, 1, 119, 20);
				ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	/**
	 * The defaults are the current field values, so a missing property leaves a setting unchanged.
	 * StartSec defaults to "", which sends an empty symbol. ShowNameStock comes after VaxStyle so
	 * that the resize it triggers already sees the VaxStyle setting.
	 */
	private void manageParameters() {
		getSymbolText().setEnabled(
				Parameter.getParameterBoolean(getPropertiesScreen(), "Input",
						true));
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(),
				"StartSec", ""));
		setMarketInformationDisplay(Parameter.getParameterInt(
				getPropertiesScreen(), "MarketInformationDisplay",
				getMarketInformationDisplay()));
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(),
				"VaxStyle", isVaxStyle()));
		setShowColorSameDOS(Parameter.getParameterBoolean(
				getPropertiesScreen(), "ShowColorSameDOS",
				isShowColorSameDOS()));

		setShowNameStock(Parameter.getParameterBoolean(
				getPropertiesScreen(), "ShowNameStock",
				isShowNameStock()));
	}

	public void nextPage() {
		getaOrderEntrySplitPanel().nextPage();
	}

	public void prevPage() {
		getaOrderEntrySplitPanel().prevPage();
	}

	public void setPageLabel() {
		setPage(getaOrderEntrySplitPanel().getPage());
	}

	/**
	 * The typed symbol is saved only when no input type marks an outside symbol and the text is a
	 * valid stock. After that, every panel's symbol is reset to null and the split panel is
	 * cleared.
	 */
	public void removeMessages() {
		// remember the last valid symbol for this screen
		if (!hasOutSecSymbol()) {
			if (SecurityFunction.isValidStock(getSymbolText()
					.getText()))
				getApplet().saveValue2ConfigHT(getScreenName(),
						getSymbolText().getText());
		}
		// The label is cleared only in name mode, because otherwise it holds the fixed caption.
		getSymbolText().setText("");
		if(isShowNameStock())
			getSymbolLabel().setText("");
		getTransactionBarPanel1().setSecSymbol(null);
		getTransactionBarPanel2().setSecSymbol(null);
		getMarket3PricePanel().setSecSymbol(null);
		getGeneralSecurityInfoPanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getMarketPriceSummaryPanel().setSecSymbol(null);
		getaOrderEntrySplitPanel().clearAll();
	}

	public void requestFocus() {
	}

	/**
	 * With VaxStyle, bar 2 goes directly after bar 1 on bar 1's row. For example, bar 1 at x=220
	 * with width 320 puts bar 2 at x=540. Otherwise bar 2 moves only when bar 1 shows a flag, and
	 * it keeps its own y. When neither holds, bar 2 is not moved.
	 */
	public void resize() {
		if (isVaxStyle()) {
			getTransactionBarPanel2().setLocation(
					getTransactionBarPanel1().getLocation().x
							+ getTransactionBarPanel1().getSize().width,
					getTransactionBarPanel1().getLocation().y);
		} else if (getTransactionBarPanel1().isShowFlagInsteadAvg()) {
			getTransactionBarPanel2().setLocation(
					getTransactionBarPanel1().getLocation().x
							+ getTransactionBarPanel1().getSize().width,
					getTransactionBarPanel2().getLocation().y);
		}
		// Placed under the summary panel: 110 + 80 = 190 with the default bounds.
		getaOrderEntrySplitPanel().setLocation(
				0,
				getMarketPriceSummaryPanel().getLocation().y
						+ getMarketPriceSummaryPanel().getSize().height);
		// The width comes from the split panel, and the height is the three-price, summary and
		// split panel heights added together.
		setSize(getaOrderEntrySplitPanel().getSize().width, getMarket3PricePanel().getSize().height
				+ getMarketPriceSummaryPanel().getSize().height
				+ getaOrderEntrySplitPanel().getSize().height);
	}

	/**
	 * The text field is rewritten only when Compare.symbolEquals reports a difference. In that
	 * case the symbol is trimmed and upper-cased first, and null gives an empty text. When the
	 * symbols already match, the argument goes on unchanged.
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
		// The market panels and OrderEntryData get the normalised symbol, but the first order
		// entry panel below gets the symbol as typed.
		String normSym = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		getTransactionBarPanel1().setSecSymbol(normSym);
		getTransactionBarPanel2().setSecSymbol(normSym);
		getMarket3PricePanel().setSecSymbol(normSym);
		getGeneralSecurityInfoPanel().setSecSymbol(normSym);
		getLastTradeMarketPricePanel().setSecSymbol(normSym);
		getMarketPriceSummaryPanel().setSecSymbol(normSym);
		OrderEntryData.setSecSymbol(normSym);

		getaOrderEntrySplitPanel().getAOrderEntryPanel1().setSecSymbol(symbol);
	}

	/**
	 * @return Returns the symbolText.
	 */
	public TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setDataType(2);
				// Default position, to the right of the 119-wide caption label.
				// setShowNameStock(true) moves it to x=10.
				ivjSymbolText.setBounds(125, 1, 92, 20);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText
						.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	public int getMarketInformationDisplay() {
		return MarketInformationDisplay;
	}

	/**
	 * Does nothing when the value is unchanged. This also means the panel keeps whatever show type
	 * its getter set until a different value arrives.
	 */
	public void setMarketInformationDisplay(int marketInformationDisplay) {
		if (marketInformationDisplay != getMarketInformationDisplay()) {
			MarketInformationDisplay = marketInformationDisplay;
			getMarketPriceSummaryPanel().setShowType(
					MarketInformationDisplay);
		}
	}

	/**
	 * The base class shows the screen first. Then the split panel opens in buy mode, with the
	 * entry permission taken from isCanEntry.
	 */
	public void showScreen() {
		super.showScreen();
		getaOrderEntrySplitPanel().showScreen(isCanEntry(), 'B');
	}

	/**
	 * @return Returns the aOrderEntrySplitPanel.
	 */
	public AOrderEntrySplitPanel getaOrderEntrySplitPanel() {
		if (aOrderEntrySplitPanel == null) {
			try {
				aOrderEntrySplitPanel = new AOrderEntrySplitPanel();
				aOrderEntrySplitPanel.setName("aOrderEntrySplitPanel");
				// Starts at the origin; resize then moves it below the summary panel.
				aOrderEntrySplitPanel.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderEntrySplitPanel;
	}

}
