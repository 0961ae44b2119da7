/*
 * Builds an AWT screen that shows market-by-price data for one security across six child panels,
 * plus a symbol entry field and a one-cell flag grid. Each child is created lazily by its getter,
 * then initialize adds it, applies screen properties and lays it out. A symbol reaches the screen
 * by Enter in the symbol field (IvjEventHandler to connEtoC1 to symbolText_KeyPressed1), by
 * setSymbol, or by the StartSec property, and sendSymbol pushes it to all six panels.
 * removeMessages saves the current symbol under the screen name and clears the panels, and
 * setSymbol prefers that saved value later. update handles observable market data, recolouring the
 * symbol for trade messages that match the shown security.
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
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PriceNasdaqPanel;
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

/**
 * Market-by-price screen for NASDAQ securities.
 */
public class BMarketByPriceNasdaqScreen extends BaseMarketScreen {

	private GeneralSecurityInfoNasdaqPanel ivjGeneralSecurityInfoPanel = null;
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private Market3PriceNasdaqPanel ivjMarket3PricePanel = null;
	private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel = null;
	private TextAutoPanel ivjSymbolText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSymbolLabel = null;
	private TransactionBarPanel ivjTransactionBarPanel1 = null;
	private TransactionBarPanel ivjTransactionBarPanel2 = null;
	/**
	 * Show type for the summary panel. It starts at 2, the same value getMarketPriceSummaryPanel
	 * passes to setShowType, so setMarketInformationDisplay(2) changes nothing.
	 */
	private int MarketInformationDisplay = 2;
	/**
	 * Read only by resize; manageParameters sets it from the VaxStyle property before initialize
	 * calls resize.
	 */
	private boolean VaxStyle = false;
	/**
	 * Public, but writing it directly skips setShowColorSameDOS, which also passes the value to
	 * the child panels.
	 */
	public boolean ShowColorSameDOS;
	/**
	 * Controls both the symbol field's colours and layout in setShowNameStock(boolean) and whether
	 * update and removeMessages touch the symbol label.
	 */
	private boolean ShowNameStock = false;
	/**
	 * Its name is used as the add constraint for flagGrid in initialize; the label itself is never
	 * added to the screen.
	 */
	private Label flagLabel = null;
	private ScsGrid flagGrid = null;

/**
 * Reacts only to key presses whose source is the symbol field; events from other sources are
 * ignored.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BMarketByPriceNasdaqScreen.this.getSymbolText()) {
				connEtoC1(e);
			}
		}
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

/**
 * Used by main. It runs the full initialize, so child panels exist as soon as it returns.
 */
public BMarketByPriceNasdaqScreen() {
	super();
	initialize();
}


/**
 * BMarketByPriceNasdaqScreen constructor.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public BMarketByPriceNasdaqScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * BMarketByPriceNasdaqScreen constructor.
 * @param layout java.awt.LayoutManager
 */
public BMarketByPriceNasdaqScreen(LayoutManager layout) {
	// Unlike the other two constructors, this one does not call initialize, so no children are
	// added until a getter or initialize runs.
	super(layout);
}
/**
 * Catches every Throwable raised while handling the key and passes it to handleException, so it
 * never reaches the AWT event dispatch.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		symbolText_KeyPressed1(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @return java.lang.String
 */
public String getAccount() {
	// The screen has no account context, and setAccount ignores its argument.
	return null;
}
/**
 * @return com.fs.fisweb.market.screen.component.GeneralSecurityInfoNasdaqPanel
 */
private GeneralSecurityInfoNasdaqPanel getGeneralSecurityInfoPanel() {
	// Created once, on first call. Only the location is set here, so the panel keeps its own size,
	// which resize reads to place the last-trade panel.
	if (ivjGeneralSecurityInfoPanel == null) {
		try {
			ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
			ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
			ivjGeneralSecurityInfoPanel.setLocation(286, 17);
			ivjGeneralSecurityInfoPanel.setShowType(1);
			ivjGeneralSecurityInfoPanel.setEnabled(false);
			ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGeneralSecurityInfoPanel;
}
/**
 * @return LastTradeMarketPricePanel
 */
private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
	if (ivjLastTradeMarketPricePanel == null) {
		try {
			ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
			ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
			// Four columns are configured. setRowCount(10) below matches the ten rows of the
			// market-price panel.
			String[] lastTradeColumnSettings = {
				"Side,35,C",
				"Volume,67,R",
				"Price,55,R",
				"ExecuteTime,60,C"
			};
			ivjLastTradeMarketPricePanel.setColumnSettings(lastTradeColumnSettings);
			// This location is temporary: resize moves the panel to the general-info panel's right
			// edge minus 26, at that panel's y. For example, a general-info panel of width W at
			// (286,17) puts it at (260+W, 17).
			ivjLastTradeMarketPricePanel.setLocation(583, 25);
			ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
			ivjLastTradeMarketPricePanel.setRowCount(10);
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setHeaderHeight(16);
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setRowHeight(18);
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setForceChangeFont(false);
			// Text, component and header fonts are all set to bold 12. This comes after
			// setForceChangeFont(false) is set on the grid.
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			ivjLastTradeMarketPricePanel.getLastTradeGrid().setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLastTradeMarketPricePanel;
}
/**
 * @return Market3PriceNasdaqPanel
 */
private Market3PriceNasdaqPanel getMarket3PricePanel() {
	if (ivjMarket3PricePanel == null) {
		try {
			ivjMarket3PricePanel = new Market3PriceNasdaqPanel();
			ivjMarket3PricePanel.setName("Market3PricePanel");
			// Placed at the left edge, 17 pixels down, below the symbol row. The general-info
			// panel sits at the same y, at x 286.
			ivjMarket3PricePanel.setLocation(0, 17);
			ivjMarket3PricePanel.setSendRequestMessage(false);
			ivjMarket3PricePanel.setNumberOfRows(10);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel;
}
/**
 * @return int
 */
public int getMarketInformationDisplay() {
	return MarketInformationDisplay;
}
/**
 * @return com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel
 */
private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
	if (ivjMarketPriceSummaryPanel == null) {
		try {
			ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
			ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
			// Spans y 110 to 190, inside the 210-pixel screen height set in initialize. Show type
			// 2 is the starting value of MarketInformationDisplay.
			ivjMarketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
			ivjMarketPriceSummaryPanel.setShowType(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceSummaryPanel;
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	// Returns whatever is in the field now, which may differ from the last symbol sent if the user
	// typed without pressing Enter. update uses this value for its table lookup.
	return getSymbolText().getText();
}
/**
 * Return the SymbolLabel property value.
 * @return java.awt.Label
 */
private Label getSymbolLabel() {
	// Added to the screen only by setShowNameStock(true). The font is set twice, and the
	// screen-parameter font set last is the one that stays.
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new java.awt.Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setText(" MARKET BY PRICE :");
			ivjSymbolLabel.setBounds(0, 0, 119, 20);
			ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}
/**
 * Return the SymbolText property value.
 * @return TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setDataType(2);
			// y of -5 puts the field partly above the panel's top edge. resize places the flag
			// grid 5 pixels right of this field.
			ivjSymbolText.setBounds(5,-5,150,20);
			ivjSymbolText.setNextFocus(false);
			ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
/**
 * @return java.lang.String
 */
public String getTrader() {
	return null;
}
/**
 * @return TransactionBarPanel
 */
private TransactionBarPanel getTransactionBarPanel1() {
	if (ivjTransactionBarPanel1 == null) {
		try {
			ivjTransactionBarPanel1 = new TransactionBarPanel();
			ivjTransactionBarPanel1.setName("TransactionBarPanel1");
			// Spans x 220 to 540. When resize moves bar 2, it places it at 540, right after this
			// bar's right edge.
			ivjTransactionBarPanel1.setBounds(220,-5, 320, 17);
			ivjTransactionBarPanel1.setEnabled(false);
			ivjTransactionBarPanel1.setSendRequestMessage(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTransactionBarPanel1;
}
/**
 * @return TransactionBarPanel
 */
private TransactionBarPanel getTransactionBarPanel2() {
	if (ivjTransactionBarPanel2 == null) {
		try {
			ivjTransactionBarPanel2 = new TransactionBarPanel();
			ivjTransactionBarPanel2.setName("TransactionBarPanel2");
			// Starts at x 538, overlapping bar 1 by 2 pixels until resize moves it.
			ivjTransactionBarPanel2.setBounds(538,-5, 255, 17);

			ivjTransactionBarPanel2.setEnabled(false);
			ivjTransactionBarPanel2.setSectorView(true);
			ivjTransactionBarPanel2.setSendRequestMessage(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTransactionBarPanel2;
}
/**
 * Exceptions are silently ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * @return boolean
 */
public boolean hasOutSecSymbol() {
	// True as soon as any entry of getInputType() equals 7. An empty array gives false.
	// removeMessages saves the symbol only when this is false.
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
	getSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * The order matters. Children are added first, then properties are read (which can send StartSec
 * to the panels and set VaxStyle), then colours are applied, and resize runs last so it sees the
 * final sizes and style.
 */
private void initialize() {
	try {
		setName("BMarketByPriceNasdaqScreen");
		setSize(800,210);
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
		add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
		add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
		add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
		
		// The flag grid is added using the flag label's name as its constraint.
		add(getFlagGrid(),getFlagLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Called outside the try block, so an exception from property handling, colour lookup or
	// resize propagates to the constructor.
	manageParameters();
	getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
	this.setBackground(getApplet().getColorField("BASE1").getBackground());
	// country flag
	getFlagGrid().setCellBackColor(0,0,getApplet().getColorField("BASE1").getBackground());
	getFlagGrid().setCellForeColor(0,0,getApplet().getColorField("FORE9").getForeground());
	
	// Both transaction bars get references to the shared symbol field and flag grid.
	getTransactionBarPanel1().setTmpStrockText(getSymbolText());
	getTransactionBarPanel1().setTmpFlagGrid(getFlagGrid());
	getTransactionBarPanel2().setTmpStrockText(getSymbolText());
	getTransactionBarPanel2().setTmpFlagGrid(getFlagGrid());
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
public boolean isShowNameStock() {
	return ShowNameStock;
}
/**
 * @return boolean
 */
public boolean isVaxStyle() {
	return VaxStyle;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		com.fs.fisweb.market.screen.BMarketByPriceNasdaqScreen aBMarketByPriceNasdaqScreen;
		aBMarketByPriceNasdaqScreen = new com.fs.fisweb.market.screen.BMarketByPriceNasdaqScreen();
		aFrame.add("Center", aBMarketByPriceNasdaqScreen);
		aFrame.setSize(aBMarketByPriceNasdaqScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0); };
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {

	// A false Input property disables the symbol field, and requestFocus then does nothing.
	// StartSec defaults to "", which is still sent to every panel and looked up in the table.
	getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
	
	// Each property falls back to the field's current value, so a missing property keeps the
	// default. setShowNameStock always runs, setting the symbol field colours in either branch.
	setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
	setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
	setShowNameStock(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowNameStock", isShowNameStock()));
}
public void removeMessages() {
	// Clears the title before saving the symbol. A valid symbol is stored under the screen name
	// only when no input type 7 is present, so a later setSymbol restores it.
	getApplet().getMainFrame().setMainTitle("");
	if (!hasOutSecSymbol() && SecurityFunction.isValidStock(getSymbolText().getText()))
		getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());

	getSymbolText().setText("");
	// The label holds the security name only in show-name mode, so it is cleared only then.
	if(this.isShowNameStock()){
		getSymbolLabel().setText("");	
	}

	// Passes null to all six panels, the same set sendSymbol updates.
	getTransactionBarPanel1().setSecSymbol(null);
	getTransactionBarPanel2().setSecSymbol(null);
	getMarket3PricePanel().setSecSymbol(null);
	getGeneralSecurityInfoPanel().setSecSymbol(null);
	getLastTradeMarketPricePanel().setSecSymbol(null);
	getMarketPriceSummaryPanel().setSecSymbol(null);
}
public void requestFocus() {
	if (getSymbolText().isEnabled()) {
		getSymbolText().requestFocus();
	}
}
/**
 * In VaxStyle, bar 2 takes bar 1's right edge and y. Otherwise it moves only horizontally, and
 * only when bar 1 shows the flag. Example: in show-name mode bar 1 is at (280,1) width 320, so bar
 * 2 goes to x 600.
 */
public void resize() {
	if (isVaxStyle()) {
		getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel1().getLocation().y);
	} else {
		if (getTransactionBarPanel1().isShowFlagInsteadAvg()) {
			getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel2().getLocation().y);
		}
	}
	getLastTradeMarketPricePanel().setLocation(getGeneralSecurityInfoPanel().getLocation().x + getGeneralSecurityInfoPanel().getSize().width - 26, getGeneralSecurityInfoPanel().getLocation().y);
	// country flag next to the symbol field
	getFlagGrid().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + 5,getSymbolText().getLocation().y);
}
/**
 * @param symbol java.lang.String
 */
private void sendSymbol(String symbol) {
	// A null symbol stays null and goes to the panels as null. Otherwise it is trimmed and
	// upper-cased, so " abc " becomes "ABC".
	if (symbol != null) {
		symbol = symbol.trim().toUpperCase();
	}
	// The field text is replaced only when Compare.symbolEquals reports a difference from the
	// normalised symbol.
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
		if (symbol != null) {
			getSymbolText().setText(symbol);
		} else {
			getSymbolText().setText("");
		}
	}

	getTransactionBarPanel1().setSecSymbol(symbol);
	getTransactionBarPanel2().setSecSymbol(symbol);
	getMarket3PricePanel().setSecSymbol(symbol);
	getGeneralSecurityInfoPanel().setSecSymbol(symbol);
	getLastTradeMarketPricePanel().setSecSymbol(symbol);
	getMarketPriceSummaryPanel().setSecSymbol(symbol);
	
	// The main title changes only when the table knows the symbol, so an unknown symbol leaves the
	// previous title.
	Securities sec = SecuritiesTable.getSecBySymbol(symbol);
  if(sec != null) {
  	getApplet().getMainFrame().setMainTitle(sec.getSecName());
  }
}
/**
 * @param acc java.lang.String
 */
public void setAccount(String acc) {
}
/**
 * @param newMarketInformationDisplay int
 */
public void setMarketInformationDisplay(int newMarketInformationDisplay) {
	// Passes the value to the summary panel only when it differs from the current one.
	if (newMarketInformationDisplay != getMarketInformationDisplay()) {
		MarketInformationDisplay = newMarketInformationDisplay;
		getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
	}
}
/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) {
}
/**
 * @param newShowColorSameDOS boolean
 */
public void setShowColorSameDOS(boolean newShowColorSameDOS) {
	// Stores the flag and passes it to five children: transaction bar 1, the market-price,
	// summary, general-info and last-trade panels.
	ShowColorSameDOS = newShowColorSameDOS;
	getTransactionBarPanel1().setShowColorSameDOS(newShowColorSameDOS);
	getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
	getMarketPriceSummaryPanel().setShowColorSameDOS(newShowColorSameDOS);
	getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
	getLastTradeMarketPricePanel().setShowColorSameDOS(newShowColorSameDOS);
}
/**
 * Shows the security name in the symbol label when enabled.
 * @param sym String
 */
public void setShowNameStock(String sym) {
	// Does nothing unless show-name mode is on. An unknown symbol leaves the label's previous
	// text.
	if(isShowNameStock()){	
		Securities sec = SecuritiesTable.getSecBySymbol(sym); 
		if(sec!=null)
			getSymbolLabel().setText(sec.getSecName());
	}
}

public void setShowNameStock(boolean newShowNameStock) {
	ShowNameStock = newShowNameStock;
	
	// Narrows the symbol field to 82 pixels at (10,1), places the label to its right at x 92, adds
	// the label, and moves bar 1 to (280,1). resize then realigns bar 2 and the flag grid to the
	// new positions.
	if (ShowNameStock) {
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
		getSymbolText().setBounds(10,1,82,20);
		getSymbolLabel().setText("");
		getSymbolLabel().setBounds(
				getSymbolText().getSize().width + 10,1,200,20);
		add(getSymbolLabel(), getSymbolLabel().getName());
		getTransactionBarPanel1().setBounds(280, 1, 320, 20);
		getTransactionBarPanel1().setShowNameStock(true);
		getTransactionBarPanel2().setShowNameStock(true);
		resize();
	} else {
		// The false branch only recolours the field. It does not undo the layout changes of an
		// earlier true call.
		getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
	}
}
/**
 * A symbol saved for this screen overrides the given one.
 * @param s java.lang.String
 */
public void setSymbol(String s) {
	String value;
	
	// With an applet present, a value saved by removeMessages under this screen's name replaces s.
	// The market-status change is sent before the symbol reaches the panels.
	if (getApplet() != null) {
		value = getApplet().getValueFromConfigHT(getScreenName());
	  	s = (value == null) ? s : value;
	}
	MsgManager.getInstance().changeMarketStatus(s);
	sendSymbol(s);
}
/**
 * @param t java.lang.String
 */
public void setTrader(String t) {
}
/**
 * @param newVaxStyle boolean
 */
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
/**
 * On Enter, sends the field's text and recolours child component 1 of the symbol field. This needs
 * the field to have at least two child components, otherwise getComponent(1) throws.
 */
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		sendSymbol(getSymbolText().getText());
		getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
	}
}
/**
 * Sends the typed symbol when Enter is pressed.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	// After sending, child 1 of the symbol field is reset to the BASE1 colours.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		sendSymbol(getSymbolText().getText());
		getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
	}
}
/**
 * @param o java.util.Observable
 * @param arg java.lang.Object
 */
public void update(Observable o, Object arg) {
	// Messages of type R01 skip the superclass update. All others go to the superclass, including
	// when the observable cannot be parsed into SecurityData.
	DPCompare compare = new DPCompare(getSchema());
	SecurityData sd = SecurityData.parse(o);
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	
	if (sd == null || (sd != null && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))) {
		super.update(o, arg);
    }	
	
	if (sd == null) {
		return;
    }

	// With no parsed data, or a field symbol unknown to the table, nothing below runs, and the
	// label name is not refreshed.
	if (sec == null) {
		return;
    }

	// Only R02 subtype 3 messages for the shown security's number recolour the symbol field. The
	// colour comes from comparing the last sale with the close price.
	if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
		if (sd.getLastUpdatedMsgSubType() == 3) {
			if (sd.getSecNumber() != sec.getSecNumber()) {
				return;
            }

			try {
				if (isShowColorSameDOS() && sd != null) {
					compare.setSec(sec);
					compare.setText(getSecSymbol());
					compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
					getSymbolText().setForeground(compare.getForeground());
				}
			} catch (Exception e) {
				// A failure in the comparison is logged and does not stop the name refresh below.
				IFisSystem.println("Catch Exception in update : BMarketByPriceScreen4");
				IFisSystem.println(e);
			}
		}
	}

	// Runs for every parsed message about a known symbol, not only for trades.
	setShowNameStock(getSecSymbol());
}

/**
 * @return java.awt.Label
 */
public Label getFlagLabel() {
	// Created once. Only its name is read elsewhere.
	if (flagLabel == null) {
		try {
			flagLabel = new java.awt.Label();
			flagLabel.setName("FlagLabel");
			flagLabel.setText("");
			flagLabel.setBounds(0, 1, 60, 20);
			flagLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return flagLabel;
}

// country flag
public ScsGrid getFlagGrid() {
	// Set up as a single row and a single column, with no header, disabled. initialize colours
	// cell (0,0), and resize places the grid right of the symbol field.
	if (flagGrid == null) {
		try {
			flagGrid = new com.torrenix.awt.ScsGrid();
			flagGrid.setName("FlagGrid");

			String[] flagGridColumnSettings = {
				"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"
			};
			flagGrid.setColumnSettings(flagGridColumnSettings);
			flagGrid.setShowHeader(false);
			flagGrid.setEnabled(false);
			flagGrid.setCustomizeGrid(false);
			flagGrid.setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return flagGrid;
}

}
