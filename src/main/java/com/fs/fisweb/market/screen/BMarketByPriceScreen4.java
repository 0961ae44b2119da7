/*
 * Shows a market-by-price view for one security symbol. A symbol text field drives six display
 * panels, placed at fixed pixel positions on an 800 by 200 screen: two transaction bars, a
 * three-price panel, a general info panel, a last-trade panel and a summary panel. Pressing Enter,
 * the StartSec parameter and setSymbol all go through sendSymbol, which hands the same symbol to
 * each of the six panels, and removeMessages resets them with null. initialize must run
 * manageParameters before resize, because the parameters decide the VaxStyle and ShowNameStock
 * layouts. Observable updates recolour the symbol and refresh the name label for the symbol
 * currently typed.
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
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class BMarketByPriceScreen4 extends BaseMarketScreen {
	private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;
	private Market3PricePanel ivjMarket3PricePanel = null;
	private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjSymbolText = null;
	/**
	 * Single key listener for the symbol field, attached in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSymbolLabel = null;
	private TransactionBarPanel ivjTransactionBarPanel1 = null;
	private TransactionBarPanel ivjTransactionBarPanel2 = null;
	/**
	 * The default of 2 equals the summary panel's initial show type, so when the parameter is
	 * absent setMarketInformationDisplay leaves the panel unchanged.
	 */
	private int MarketInformationDisplay = 2;
	private boolean VaxStyle = false;
	public boolean ShowColorSameDOS;
	private boolean ShowNameStock = false;
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Compares against the lazily created symbol field instance; key presses from any
			// other source are ignored.
			if (e.getSource() == BMarketByPriceScreen4.this.getSymbolText())
				connEtoC1(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {}
	}
public BMarketByPriceScreen4() {
	super();
	initialize();
}
public BMarketByPriceScreen4(MainApplet owner) {
    
	super(owner);
	initialize();
}

public BMarketByPriceScreen4(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * Any Throwable from the key handler goes to handleException, which logs it, so it never
 * reaches the AWT event thread.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		symbolText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public String getAccount() {
	return null;
}

private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
	// Each component getter builds its component on the first call and returns the cached instance
	// afterwards; if construction throws, the error is logged and the field may stay null or only
	// partly configured.
	if (ivjGeneralSecurityInfoPanel == null) {
		try {
			ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
			ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
			ivjGeneralSecurityInfoPanel.setLocation(286,25);
			ivjGeneralSecurityInfoPanel.setShowType(1);
			ivjGeneralSecurityInfoPanel.setEnabled(false);
			ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGeneralSecurityInfoPanel;
}

private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
	if (ivjLastTradeMarketPricePanel == null) {
		try {
			ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
			ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
			String[] ivjLocal55columnSettings = {
	   			"Volume,89,R",
				"Price,60,R",
				"ExecuteTime,65,C"};
			ivjLastTradeMarketPricePanel.setColumnSettings(ivjLocal55columnSettings);
			ivjLastTradeMarketPricePanel.setLocation(583,25);
			ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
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
			ivjMarket3PricePanel.setLocation(0,25);
			ivjMarket3PricePanel.setSendRequestMessage(false);
			ivjMarket3PricePanel.setNumberOfRows(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel;
}
public int getMarketInformationDisplay() {
	return MarketInformationDisplay;
}

private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
	if (ivjMarketPriceSummaryPanel == null) {
		try {
			ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
			ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
			ivjMarketPriceSummaryPanel.setBounds(-2, 110, 594, 80);
			ivjMarketPriceSummaryPanel.setShowType(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketPriceSummaryPanel;
}
public String getSecSymbol() {
	// Returns the raw field text, not trimmed or upper-cased, so update and the name lookup use
	// whatever is currently typed.
	return getSymbolText().getText();
}
/**
 * Return the SymbolLabel property value.
 * @return java.awt.Label
 */
private Label getSymbolLabel() {
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setText(" MARKET BY PRICE :");
			ivjSymbolLabel.setBounds(0, 1, 119, 20);
			// Replaces the dialog font set above with the screen-wide parameter font, so this call
			// decides the final font.
			ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}
private com.fs.fisweb.market.screen.component.TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setDataType(2);
			ivjSymbolText.setBounds(125, 1, 92, 20);
			ivjSymbolText.setNextFocus(false);
			ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}

public String getTrader() {
	return null;
}

/**
 * Return the TransactionBarPanel1 property value.
 * @return TransactionBarPanel
 */
private TransactionBarPanel getTransactionBarPanel1() {
	if (ivjTransactionBarPanel1 == null) {
		try {
			ivjTransactionBarPanel1 = new TransactionBarPanel();
			ivjTransactionBarPanel1.setName("TransactionBarPanel1");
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
 * Return the TransactionBarPanel2 property value.
 * @return TransactionBarPanel
 */
private TransactionBarPanel getTransactionBarPanel2() {
	if (ivjTransactionBarPanel2 == null) {
		try {
			ivjTransactionBarPanel2 = new TransactionBarPanel();
			ivjTransactionBarPanel2.setName("TransactionBarPanel2");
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
private void handleException(java.lang.Throwable exception) {
	// exceptions are logged with their stack trace
	IFisSystem.println("Catch Exception in BMarketByPriceScreen4");
	exception.printStackTrace(System.out);
}
public boolean hasOutSecSymbol() {
	boolean hasoutsec = false;
	// Returns true on the first match; an empty input-type array gives false.
	for (int i = 0; i < getInputType().length; i++) {
		// input type 7: security symbol supplied from outside
		if (getInputType()[i] == 7) {
			hasoutsec = true;
			break;
		}
	}
	return hasoutsec;
}
private void initConnections() throws java.lang.Exception {
	// Needs the symbol field to exist, so initialize calls it only after all components are added.
	getSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes the screen.
 */
private void initialize() {
	// All components are added inside one try block; a failure stops the later adds, but the steps
	// after the catch still run.
	try {
		setName("BMarketByPriceScreen4");
		setSize(800, 200);
		getMarket3PricePanel().setParent(this);
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
		add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
		add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
		add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so parameters, colours and layout are applied even when component
	// setup failed; it must come before the VaxStyle check below because it reads VaxStyle from
	// the screen parameters.
	manageParameters();
	if( isVaxStyle() ) getTransactionBarPanel2().setShowDataFlag(true);
	getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
	setBackground(getApplet().getColorField("BASE1").getBackground());
	// Final layout pass, run after the parameters have set the panel bounds.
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
		java.awt.Frame frame = new java.awt.Frame();
		BMarketByPriceScreen4 aBMarketByPriceScreen2;
		aBMarketByPriceScreen2 = new BMarketByPriceScreen4();
		frame.add("Center", aBMarketByPriceScreen2);
		frame.setSize(aBMarketByPriceScreen2.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its border insets so the whole screen area stays visible; the insets
		// are read only after the frame has been shown.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Applies the screen parameters.
 */
private void manageParameters() {
	getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	// The start symbol goes to the panels before the colour and name flags below are applied.
	sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
	setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(),"MarketInformationDisplay",getMarketInformationDisplay()));
	// VaxStyle is set before ShowNameStock because setShowNameStock(true) calls resize, which
	// reads isVaxStyle.
	setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(),"VaxStyle",isVaxStyle()));
	setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowColorSameDOS",isShowColorSameDOS()));
	setShowNameStock(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowNameStock",isShowNameStock()));
}
public void removeMessages() {
	// Stores the current symbol under the screen name only when it is a valid stock and no symbol
	// comes from outside; setSymbol later prefers a non-null value stored under that same key.
	if(!hasOutSecSymbol() && SecurityFunction.isValidStock(getSymbolText().getText())){
       getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());
    }
	getSymbolText().setText("");
    if(isShowNameStock()){
    	getSymbolLabel().setText("");
    }
	// Resets the same six panels that sendSymbol feeds.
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
public void resize() {
	// place the second transaction bar right after the first one
	if (isVaxStyle()) {
		// Places the second bar against the right edge of the first, on the same row: with the
		// first bar at x 220 and width 320, the second moves to x 540, y 1.
		getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel1().getLocation().y);
	} else {
	    // Outside VaxStyle, the bar moves only when the first bar reports isShowFlagInsteadAvg,
	    // and it keeps its own y.
	    if( getTransactionBarPanel1().isShowFlagInsteadAvg( ) ) {
	    	getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width,getTransactionBarPanel2().getLocation().y);
	    }
	}

}
private void sendSymbol(String symbol) {
	// The symbol is trimmed and upper-cased only when the field text differs from it; otherwise
	// the argument is passed on unchanged. A null symbol clears the field and is also passed to
	// every panel.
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
	getLastTradeMarketPricePanel().setSecSymbol(symbol);
	getMarketPriceSummaryPanel().setSecSymbol(symbol);
}

public void setAccount(String acc) {
}
public void setMarketInformationDisplay(int newMarketInformationDisplay) {
	// Only a changed value reaches the summary panel: a parameter of 1 switches it from show type
	// 2 to 1, while 2 changes nothing.
	if (newMarketInformationDisplay != getMarketInformationDisplay() ) {
		MarketInformationDisplay = newMarketInformationDisplay;
		getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
	}
}
public void setOrder(Object ord) {
}
/**
 * @param newShowColorSameDOS boolean
 */
public void setShowColorSameDOS(boolean newShowColorSameDOS) {

	// Stored for update, which uses it to colour the symbol field, and forwarded to five of the
	// six panels.
	ShowColorSameDOS = newShowColorSameDOS;
	
	getTransactionBarPanel1().setShowColorSameDOS(newShowColorSameDOS);
	getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
	getMarketPriceSummaryPanel().setShowColorSameDOS(newShowColorSameDOS);
	getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
	getLastTradeMarketPricePanel().setShowColorSameDOS(newShowColorSameDOS);
}
public void setShowNameStock(String sym) {
	if (isShowNameStock()) {
		// Looks up the security by the given symbol; when none matches, the label keeps its
		// previous text.
		Securities sec = SecuritiesTable.getSecBySymbol(sym);
		if (sec != null) {
			getSymbolLabel().setText(sec.getSecName());
		}
	}
}
public void setShowNameStock(boolean newShowNameStock) {

	ShowNameStock = newShowNameStock;
	if(ShowNameStock){
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());

		/* Move font text symbol to Symbol Label and expand length of panels */
		getSymbolText().setBounds(10,1,82,20);
		getSymbolLabel().setText("");
		// Places the label to the right of the narrowed field, at 82 + 10 = x 92, and makes it 200
		// wide so it holds the security name instead of the title.
		getSymbolLabel().setBounds(getSymbolText().getSize().width+10,1,200,20);
		// Moves the first bar from x 220 to 280 to make room for the name; the resize below then
		// moves the second bar after it.
		getTransactionBarPanel1().setBounds(280,1,320,20);
		getTransactionBarPanel1().setShowNameStock(true);
		getTransactionBarPanel2().setShowNameStock(true);
		resize();
	}else{
		// With the flag off, the field uses the FORE12 colour field instead of BASE1.
		getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());
	}
}
public void setSymbol(String s) {
	// Without an applet, the argument is used as given.
	if (getApplet() != null) {
		String value = getApplet().getValueFromConfigHT(getScreenName());
		s = (value == null ? s : value);
	}
	// Market status is changed with the chosen symbol before that symbol is sent to the panels.
	MsgManager.getInstance().changeMarketStatus(s);
	sendSymbol(s);
}

public void setTrader(String t) {
}

/**
 * @param newVaxStyle boolean
 */
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER ) {

		sendSymbol(getSymbolText().getText());
		getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
	}
}
public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	// Only Enter commits the typed text; other keys do nothing here.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER ) { 

		sendSymbol(getSymbolText().getText());
		getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
	}
}
public void update(java.util.Observable o, Object arg) {
    DPCompare pc = new DPCompare(getSchema());
	SecurityData sd = SecurityData.parse(o);
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

	// Every message except type R01 goes to the base class, including the case where no security
	// data could be parsed.
	if (sd == null || (sd!=null  && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))) {
	    super.update(o, arg);
	}

    // no message data
	if (sd == null)
	    return;
    // Nothing more happens when the typed symbol matches no known security.
    if (sec == null)
        return;
	// Only R02 messages of subtype 3 whose security number matches the displayed security recolour
	// the symbol; all other messages skip straight to the name refresh.
	if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType()==3) {
	    if(sd.getSecNumber()!=sec.getSecNumber())
	        return;

        try{
        	if(isShowColorSameDOS() && sd!=null){
        	 	pc.setSec(sec);
        		pc.setText(getSecSymbol());
        		// Compares the last sale with the security's close price, and the resulting
        		// foreground colour is put on the symbol field.
        		pc.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
        		getSymbolText().setForeground(pc.getForeground());
        	}
        }catch(Exception e){
            // A failure is logged, and the name refresh below still runs.
            IFisSystem.println("Catch Exception in update : BMarketByPriceScreen4");
            IFisSystem.println(e);
        }
	}


	// Runs for every parsed message whose symbol resolves, so the name label follows the typed
	// symbol.
	setShowNameStock(getSecSymbol());

}

}
