/*
 * An AWT screen that shows a candlestick history graph for one security symbol, with a symbol
 * input field, three mutually exclusive indicator checkboxes and four moving-average toggles. Each
 * component is built lazily by its getter, added in initialize, and wired in initConnections to
 * one inner handler that forwards each event through a connEtoC wrapper, which passes any
 * Throwable to the empty handleException. A new symbol arrives through setSymbol, setStartSec or
 * Enter in the input field, and each path ends in sendSymbol, which loads the graph only when the
 * symbol differs from the one it already holds. manageParameter reads the screen properties for
 * the start symbol, input enabling, header gap and height, and calls resize once a header gap
 * change has been recorded.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPGraphColor;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.HistoryGraphPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

public class BGraphHistoryScreen extends BaseMarketScreen {
	private HistoryGraphPanel ivjHistoryGraphPanel1 = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Checkbox ivjMA10 = null;
	private java.awt.Checkbox ivjMA25 = null;
	private java.awt.Checkbox ivjMA5 = null;
	private java.awt.Checkbox ivjMA75 = null;
	private java.awt.Checkbox ivjMACD = null;
	private java.awt.Checkbox ivjRSI = null;
	private java.awt.Checkbox ivjStochastics = null;
	private TextAutoPanel ivjsymbolText = null;
	/**
	 * Static, so every instance of the screen shares one palette that colors the checkboxes.
	 */
	private static final DPGraphColor gColor = new DPGraphColor();
	/**
	 * Indicator codes passed to setTAview; code minus one is the getTAColor index, so MACD 1 maps
	 * to 0 and Stochastics 3 maps to 2.
	 */
	private static final int MACD = 1;
	private static final int RSI = 2;
	private static final int Stochoastics = 3;
	/**
	 * Moving-average codes passed to setShowMA; added to baseMAColor they pick the getInfoColor
	 * index, so MA25 gives 9 + 3 = 12.
	 */
	private static final int MA5 = 1;
	private static final int MA10 = 2;
	private static final int MA25 = 3;
	private static final int MA75 = 4;
	private static final int baseMAColor = 9;
	private java.lang.String startSec;
	private boolean showInput=true;
	private java.awt.CheckboxGroup ivjCheckboxGroup1 = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Vertical offset applied to every header component by resize.
	 */
	private int headerGap = 0;
	/**
	 * Default height compared by setScreenHigh; a "high" property equal to 505 leaves the size set
	 * in initialize unchanged.
	 */
	private int screenHigh = 505;
	private boolean forceNoGap=false;
	/**
	 * Set by setHeaderGap whenever the gap changes, and checked at the end of manageParameter to
	 * decide whether to call resize.
	 */
	private boolean resizeFlag=false;
	/**
	 * Field initializers run before the constructor body, so getsymbolText sees 20 when initialize
	 * builds the field.
	 */
	int Length = 20;
/**
 * One instance serves every control; it finds the source by identity against the getters, which
 * works because each getter returns its cached component once initialize has built it.
 */
class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == BGraphHistoryScreen.this.getMA5()) 
				connEtoC2(e);  
			if (e.getSource() == BGraphHistoryScreen.this.getMA10()) 
				connEtoC3(e);
			if (e.getSource() == BGraphHistoryScreen.this.getMA25()) 
				connEtoC4(e);
			if (e.getSource() == BGraphHistoryScreen.this.getMA75()) 
				connEtoC5(e);
			if (e.getSource() == BGraphHistoryScreen.this.getRSI()) 
				connEtoC6(e); 
			if (e.getSource() == BGraphHistoryScreen.this.getStochastics()) 
				connEtoC7(e);
			if (e.getSource() == BGraphHistoryScreen.this.getMACD()) 
				connEtoC8(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BGraphHistoryScreen.this.getsymbolText()) 
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
/**
 * Builds and wires the whole screen; this also happens when main creates a standalone frame with
 * no applet.
 */
public BGraphHistoryScreen() {
	super();
	initialize();
}
public BGraphHistoryScreen(MainApplet applet) {
	super(applet); 
	initialize();
}
/**
 * Does not call initialize, so nothing is added or wired; a component appears only when its getter
 * is first called.
 */
public BGraphHistoryScreen(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * connEtoC1:  (symbolText.key.keyPressed(java.awt.event.KeyEvent) --> BGraphHistoryScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Any Throwable from the handler goes to handleException, which has an empty body, so a
	// failing handler stops without any output.
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (MA5.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.mA5_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC2(java.awt.event.ItemEvent arg1) {
	try {
		this.mA5_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (MA10.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.mA10_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC3(java.awt.event.ItemEvent arg1) {
	try {
		this.mA10_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (MA25.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.mA25_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC4(java.awt.event.ItemEvent arg1) {
	try {
		this.mA25_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (MA75.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.mA75_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC5(java.awt.event.ItemEvent arg1) {
	try {
		this.mA75_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (RSI.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.rSI_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC6(java.awt.event.ItemEvent arg1) {
	try {
		this.rSI_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (Stochastics.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.stochastics_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC7(java.awt.event.ItemEvent arg1) {
	try {
		this.stochastics_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC8:  (MACD.item.itemStateChanged(java.awt.event.ItemEvent) --> BGraphHistoryScreen.mACD_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC8(java.awt.event.ItemEvent arg1) {
	try {
		this.mACD_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connPtoP1SetTarget:  (RSI.checkboxGroup <--> CheckboxGroup1.this)
 */
private void connPtoP1SetTarget() {
	// Joining the group turns the checkbox into a radio button; MACD, RSI and Stochastics share
	// one group, so selecting one clears the other two.
	try {
		this.getRSI().setCheckboxGroup(getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connPtoP2SetTarget:  (MACD.checkboxGroup <--> CheckboxGroup1.this)
 */
private void connPtoP2SetTarget() {
	try {
		this.getMACD().setCheckboxGroup(getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connPtoP3SetTarget:  (Stochastics.checkboxGroup <--> CheckboxGroup1.this)
 */
private void connPtoP3SetTarget() {
	try {
		this.getStochastics().setCheckboxGroup(getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public java.lang.String getAccount() {
	return null;
}
/**
 * Return the CheckboxGroup1 property value.
 * @return java.awt.CheckboxGroup
 */
private java.awt.CheckboxGroup getCheckboxGroup1() {
	// Created on first use, so every connPtoP call and initialize share this one group.
	if (ivjCheckboxGroup1 == null) {
		try {
			ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckboxGroup1;
}
/**
 * @return int
 */
private int getHeaderGap() {
    return headerGap;
}
/**
 * Return the HistoryGraphPanel1 property value.
 * @return com.fs.fisweb.market.screen.component.HistoryGraphPanel
 */
private com.fs.fisweb.market.screen.component.HistoryGraphPanel getHistoryGraphPanel1() {
	if (ivjHistoryGraphPanel1 == null) {
		try {
			ivjHistoryGraphPanel1 = new com.fs.fisweb.market.screen.component.HistoryGraphPanel();
			ivjHistoryGraphPanel1.setName("HistoryGraphPanel1");
			// These bounds are the starting layout; resize later moves the panel below the header
			// and changes its height to fit the screen.
			ivjHistoryGraphPanel1.setBounds(3, 31, 780, 470);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHistoryGraphPanel1;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLabel1.setText("CANDLE STICK GRAPH");
			ivjLabel1.setBackground(java.awt.Color.black);
			ivjLabel1.setBounds(5, 2, 164, 20);
			ivjLabel1.setForeground(java.awt.Color.white);
			// The applet color field and the screen font replace the black, white and bold values
			// set above; if any of these calls throws, the earlier values remain because the
			// exception is caught below.
			ivjLabel1.setBackground(getApplet().getColorField("BASE1").getBackground());
			ivjLabel1.setForeground(getApplet().getColorField("BASE1").getForeground());
			ivjLabel1.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Return the Label2 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLabel2.setText("  Moving Avg.");
			ivjLabel2.setBounds(513, 1, 100, 20);
			ivjLabel2.setForeground(java.awt.Color.black);
			ivjLabel2.setBackground(getApplet().getColorField("BASE1").getBackground());
			ivjLabel2.setForeground(getApplet().getColorField("BASE1").getForeground());
			ivjLabel2.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}
/**
 * Return the MA10 property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getMA10() {
	if (ivjMA10 == null) {
		try {
			ivjMA10 = new java.awt.Checkbox();
			ivjMA10.setName("MA10");
			ivjMA10.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjMA10.setBounds(653, 1, 40, 20);
			ivjMA10.setForeground(java.awt.Color.black);
			ivjMA10.setLabel("10");
			// Color index is 9 + 2 = 11, which keeps the checkbox color matched to the line the
			// graph draws for MA10.
			ivjMA10.setBackground(gColor.getInfoColor(baseMAColor+MA10));
			ivjMA10.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMA10;
}
/**
 * Return the MA25 property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getMA25() {
	if (ivjMA25 == null) {
		try {
			ivjMA25 = new java.awt.Checkbox();
			ivjMA25.setName("MA25");
			ivjMA25.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjMA25.setBounds(693, 1, 45, 20);
			ivjMA25.setForeground(java.awt.Color.black);
			ivjMA25.setLabel("25");
			ivjMA25.setBackground(gColor.getInfoColor(baseMAColor+MA25));
			ivjMA25.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMA25;
}
/**
 * Return the MA5 property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getMA5() {
	if (ivjMA5 == null) {
		try {
			ivjMA5 = new java.awt.Checkbox();
			ivjMA5.setName("MA5");
			ivjMA5.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjMA5.setBounds(613, 1, 40, 20);
			ivjMA5.setForeground(java.awt.Color.black);
			ivjMA5.setLabel("5");
			ivjMA5.setBackground(gColor.getInfoColor(baseMAColor+MA5));
			ivjMA5.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMA5;
}
/**
 * Return the MA75 property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getMA75() {
	if (ivjMA75 == null) {
		try {
			ivjMA75 = new java.awt.Checkbox();
			ivjMA75.setName("MA75");
			ivjMA75.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjMA75.setBounds(738, 1, 55, 20);
			ivjMA75.setForeground(java.awt.Color.black);
			ivjMA75.setLabel("75");
			ivjMA75.setBackground(gColor.getInfoColor(baseMAColor+MA75));
			ivjMA75.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMA75;
}
/**
 * Return the MACD property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getMACD() {
	if (ivjMACD == null) {
		try {
			ivjMACD = new java.awt.Checkbox();
			ivjMACD.setName("MACD");
			ivjMACD.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjMACD.setBounds(283, 1, 70, 20);
			ivjMACD.setForeground(java.awt.Color.black);
			ivjMACD.setLabel("MACD");
			// MACD - 1 = 0 selects the first indicator color.
			ivjMACD.setBackground(gColor.getTAColor(MACD-1));
			ivjMACD.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMACD;
}
/**
 * Return the RSI property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getRSI() {
	if (ivjRSI == null) {
		try {
			ivjRSI = new java.awt.Checkbox();
			ivjRSI.setName("RSI");
			ivjRSI.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjRSI.setBounds(353, 1, 55, 20);
			ivjRSI.setForeground(java.awt.Color.black);
			ivjRSI.setLabel("RSI");
			ivjRSI.setBackground(gColor.getTAColor(RSI -1));
			ivjRSI.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRSI;
}
/**
 * @return int
 */
private int getScreenHigh() {
    return screenHigh;
}
/**
 * Returns the raw text of the input field, which can differ from the symbol the graph shows until
 * Enter is pressed.
 */
public java.lang.String getSecSymbol() {
	return getsymbolText().getText();
}
/**
 * @return java.lang.String
 */
public java.lang.String getStartSec() {
    return startSec;
}
/**
 * Return the Stochastics property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getStochastics() {
	if (ivjStochastics == null) {
		try {
			ivjStochastics = new java.awt.Checkbox();
			ivjStochastics.setName("Stochastics");
			ivjStochastics.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjStochastics.setBounds(408, 1, 105, 20);
			ivjStochastics.setForeground(java.awt.Color.black);
			ivjStochastics.setLabel("Stochastics");
			ivjStochastics.setBackground(gColor.getTAColor(Stochoastics-1));
			ivjStochastics.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStochastics;
}
/**
 * Return the symbolText property value.
 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getsymbolText() {
	if (ivjsymbolText == null) {
		try {
			ivjsymbolText = new TextAutoPanel();
			ivjsymbolText.setName("symbolText");
			ivjsymbolText.setHotKeyType(1);
			ivjsymbolText.setEnableKeyArrow(false);
			ivjsymbolText.setBackToValidSec(true);
			ivjsymbolText.setNextFocus(false);
			ivjsymbolText.setTextNotInvisible(true);
			ivjsymbolText.setBounds(170, 2, 100, 20);
			ivjsymbolText.setTextNotBlank(true);
			// Caps input at Length, 20 characters.
			ivjsymbolText.setMaxLength(Length);
			ivjsymbolText.setFont(IFisScreenParameter.getSelf().getFont());
	     	ivjsymbolText.setUpDownSymbol(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsymbolText;
}
public java.lang.String getTrader() {
	return null;
}
/**
 * Silently ignores exceptions raised while building the screen.
 */
private void handleException(Throwable throwable) {
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// Listeners are registered before the radio group is assigned; only the item handler and key
	// handler are attached here.
	getsymbolText().addKeyListener(ivjEventHandler);
	getMA5().addItemListener(ivjEventHandler);
	getMA10().addItemListener(ivjEventHandler);
	getMA25().addItemListener(ivjEventHandler);
	getMA75().addItemListener(ivjEventHandler);
	getRSI().addItemListener(ivjEventHandler);
	getStochastics().addItemListener(ivjEventHandler);
	getMACD().addItemListener(ivjEventHandler);
	connPtoP2SetTarget();
	connPtoP3SetTarget();
	connPtoP1SetTarget();
}
/**
 * Initializes the screen.
 */
private void initialize() {
	try {
		setName("BGraphHistoryScreen");
		// The height set here can be replaced in manageParameter, but only when the "high"
		// property differs from screenHigh.
		setSize(800, 480);
		add(getLabel1(), getLabel1().getName());
		add(getsymbolText(), getsymbolText().getName());
		add(getMACD(), getMACD().getName());
		add(getRSI(), getRSI().getName());
		add(getStochastics(), getStochastics().getName());
		add(getMA5(), getMA5().getName());
		add(getMA10(), getMA10().getName());
		add(getMA25(), getMA25().getName());
		add(getMA75(), getMA75().getName());
		add(getLabel2(), getLabel2().getName());
		add(getHistoryGraphPanel1(), getHistoryGraphPanel1().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These steps run outside the try, so an exception thrown here reaches the constructor's
	// caller.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	getsymbolText().setBackground(getBackground("BACK10"));
	getsymbolText().setForeground(getForeground("FORE1"));
	// A programmatic selection fires no ItemEvent, so this marks MACD as chosen in the UI without
	// calling setTAview.
	getCheckboxGroup1().setSelectedCheckbox(getMACD());
	// Runs last because setStartSec and setShowInput need the input field and the graph panel to
	// exist.
	manageParameter();
}
/**
 * @return boolean
 */
private boolean isShowInput() {
    return showInput;
}
public void keyPressed(KeyEvent keyEvent)
{
	// The base class handles the key first; only an unhandled key goes to the applet, and only
	// when an applet is present.
	if ( !handleKeyPressed(keyEvent) ) { 
        if (getApplet()!=null)
            getApplet().keyPressed(keyEvent);
	}
}
public void keyReleased(java.awt.event.KeyEvent keyEvent)
{
        
    // PageUp and PageDown scroll the graph, and after that the same event can still reach the
    // symbol field logic below.
    switch (keyEvent.getKeyCode()) {
    case KeyEvent.VK_PAGE_DOWN:  
    case KeyEvent.VK_PAGE_UP:  
        getHistoryGraphPanel1().shiftPage(keyEvent);    
        break;
    default:
        break;
    }	
        
	// An unhandled release goes to symbolText_KeyPressed, so a released Enter submits the field
	// text and arrows select it.
	if ( !handleKeyReleased(keyEvent) ) { 
        symbolText_KeyPressed(keyEvent);
	}
}
private void mA10_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    // Both checking and unchecking are forwarded, so the graph hides the line again when the box
    // is cleared.
    getHistoryGraphPanel1().setShowMA(MA10, getMA10().getState());
}
private void mA25_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    getHistoryGraphPanel1().setShowMA(MA25, getMA25().getState());
}
private void mA5_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    getHistoryGraphPanel1().setShowMA(MA5, getMA5().getState());
}
private void mA75_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    getHistoryGraphPanel1().setShowMA(MA75, getMA75().getState());
}
private void mACD_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    // Acts only on selection; the deselection of the previous radio button is ignored, so
    // setTAview receives one code per switch.
    if (getMACD().getState())
    	getHistoryGraphPanel1().setTAview(MACD);
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();

		/* Add an instance of ourselves as the main content */
		BGraphHistoryScreen aBGraphHistoryScreen = new BGraphHistoryScreen();

		// Standalone run without an applet, sized from the screen's own initial size.
		frame.add("Center", aBGraphHistoryScreen);
		frame.setSize(aBGraphHistoryScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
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
 * Applies the screen properties.
 */
private void manageParameter() {
	// Each property falls back to the current field value, so a missing property leaves that
	// setting unchanged; only StartSec falls back to an empty string.
	setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec",""));
	setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input",isShowInput()));
	setHeaderGap(Parameter.getParameterInt(getPropertiesScreen(), "headerGap",getHeaderGap()));
	setScreenHigh(Parameter.getParameterInt(getPropertiesScreen(), "high",getScreenHigh()));
	// Runs only after setHeaderGap recorded a change.
	if (resizeFlag)	{ resize(); }
}
public void removeMessages() {
	// Clears the graph's symbol and cancels its pending request, so no further data arrives for
	// the old symbol.
	getHistoryGraphPanel1().setSecSymbol(null);
	getHistoryGraphPanel1().cancelRequest();
}
public void requestFocus() {
	if (getsymbolText().isEnabled())
		 getsymbolText().requestFocus();
}
/**
 * Moves the header components to the header gap and fits the graph below them.
 */
public void resize() {
    int i;
    // Every component, the graph panel included, first moves to y = headerGap while keeping its x.
    for (i = 0; i < getComponentCount(); i++)
    	 getComponent(i).setLocation(getComponent(i).getLocation().x,getHeaderGap());

     // The graph then sits 10 pixels below the title label, and its height fills the rest less a
     // 10-pixel margin: with a 20-pixel label, a gap of 5 and a height of 505, y = 35 and height =
     // 505 - 35 - 10 = 460.
     getHistoryGraphPanel1().setLocation(	getHistoryGraphPanel1().getLocation().x
     		 ,getLabel1().getSize().height+10+getHeaderGap());
     getHistoryGraphPanel1().setSize(
    		 	getHistoryGraphPanel1().getSize().width
	    		 ,this.getSize().height-
	    		 	getHistoryGraphPanel1().getLocation().y-10);

}
private void rSI_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    if (getRSI().getState())
    	getHistoryGraphPanel1().setTAview(RSI);
}
/**
 * Shows the symbol in the input field and loads it into the graph if it changed.
 */
private void sendSymbol(String sym) {
    // Comparing with the graph's own symbol means that a repeated Enter on the same symbol sends
    // no new load.
    if (!com.fs.fisweb.utils.Compare.symbolEquals(getHistoryGraphPanel1().getSecSymbol(),sym)) {
    	// The field shows the trimmed upper-case form with all text selected, so new typing
    	// replaces it; the graph gets sym as passed in.
    	getsymbolText().setText(sym.trim().toUpperCase());
    	getsymbolText().setSelectionStart(0);
    	getsymbolText().setSelectionEnd(sym.length());
    	getHistoryGraphPanel1().setSecSymbol(sym);
    }
}
public void setAccount(java.lang.String acc) {
}
/**
 * @param newHeaderGap int
 */
private void setHeaderGap(int newHeaderGap) {
	// The flag is set only when the gap changes; if forceNoGap is true, the stored gap is 0.
	if (headerGap == newHeaderGap) return;
	if (forceNoGap)
		headerGap = 0;
	else
		headerGap = newHeaderGap;
	resizeFlag=true;
}
public void setOrder(java.lang.Object ord) {
}
/**
 * @param newScreenHigh int
 */
private void setScreenHigh(int newScreenHigh) {
	if (screenHigh == newScreenHigh) return;
	screenHigh = newScreenHigh;
	// Keeps the current width and changes only the height.
	setSize(getSize().width,screenHigh);
}
/**
 * @param newShowInput boolean
 */
public void setShowInput(boolean newShowInput) {
    // The field colors are applied again before the early return, so every call refreshes them
    // even when the value is unchanged.
    getsymbolText().setBackground(getBackground("BACK10"));
    getsymbolText().setForeground(getForeground("FORE1"));
	if (showInput == newShowInput) return;
	showInput = newShowInput;
	if (getsymbolText()!=null) {
	    // A disabled field also makes requestFocus do nothing.
	    getsymbolText().setEnabled(showInput);
	}
}
/**
 * @param newStartSec java.lang.String
 */
public void setStartSec(java.lang.String newStartSec) {
	// Stops when the start symbol is equal to the current one; otherwise the field text is set,
	// then sendSymbol may replace it with the upper-case form and load the graph.
	if (com.fs.fisweb.utils.Compare.symbolEquals(startSec ,newStartSec)) return;
	startSec = newStartSec;
	
	getsymbolText().setText(startSec);
	sendSymbol(newStartSec);
}
public void setSymbol(java.lang.String sym) {
	// When symbol highlighting is off, the input field is switched to setKeyStockDos(true) before
	// the symbol changes.
	if (!IFisScreenParameter.getSelf().isHighlightSymbol())
		getsymbolText().setKeyStockDos(true);
    // The message manager is told of the new symbol before the graph loads it.
    MsgManager.getInstance().changeMarketStatus(sym);
    sendSymbol(sym);
}
public void setTrader(java.lang.String trader) {
}
private void stochastics_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    if (getStochastics().getState())
    	getHistoryGraphPanel1().setTAview(Stochoastics);
}
private void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter submits the trimmed text, keeps focus in the field, and gives the input panel's child
	// at index 1 the base colors.
	if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER) {
        sendSymbol(getsymbolText().getText().trim());
        
        getsymbolText().requestFocus();
        getsymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
        getsymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
        return ;
	} else if ((keyEvent.getKeyCode()==KeyEvent.VK_LEFT) ||
	    (keyEvent.getKeyCode()==KeyEvent.VK_RIGHT) ||
	    (keyEvent.getKeyCode()==KeyEvent.VK_UP) ||
	    (keyEvent.getKeyCode()==KeyEvent.VK_DOWN)) {
        // Arrow keys select the whole symbol and are consumed, so no later listener acts on them.
        getsymbolText().setSelectionStart(0);
        getsymbolText().setSelectionEnd(getsymbolText().getText().length());
        		keyEvent.consume();
        return ;	
	} else if (keyEvent.getKeyCode()==KeyEvent.VK_PRINTSCREEN) {
	    // PrintScreen goes to keyPressed, which lets the base class and then the applet handle it.
	    keyPressed(keyEvent);
	}
}
public void updateScreen() {
}
}
