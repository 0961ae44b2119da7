/*
 * Shows a realtime graph screen for one symbol: a price graph panel, an information sector panel
 * and a pie section panel, plus a text field where the user types a symbol. Enter in that field
 * goes through the key handler to symbolText_KeyPressed, and then to sendSymbol. sendSymbol hands
 * the symbol to all three panels and records it in localSecSymbol and oldSec. initialize creates
 * each component lazily, adds them, registers the key listener and sets colors. It then calls
 * manageParameters, which reads the screen properties, sends the start symbol and may call resize.
 * Outside callers go through setSymbol, which forces ".SET" whenever alwaySET is on.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.RealtimeGraphInformationSectorPanel;
import com.fs.fisweb.market.screen.component.RealtimeGraphPieSectionPanel;
import com.fs.fisweb.market.screen.component.RealtimeGraphPriceSectionPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class BGraphRealtimeScreen
		extends BaseMarketScreen
//-----------------------------------------------------------------------------------------------
{

	private RealtimeGraphInformationSectorPanel ivjRealtimeGraphInformationSectorPanel1 = null;
	private RealtimeGraphPriceSectionPanel ivjRealtimeGraphPanel1 = null;
	private RealtimeGraphPieSectionPanel ivjRealtimeGraphPieSectionPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	/**
	 * Symbol from the "StartSec" parameter; removeMessages resets localSecSymbol back to it.
	 */
	private String startSec = null;
	private String localSecSymbol = null;
	/**
	 * Last symbol passed to sendSymbol. Enter on an invalid entry restores the field to this
	 * value, so it stays "" until a first symbol is sent.
	 */
	private String oldSec = "";
	/**
	 * Of the three methods, only keyPressed acts, and only for events whose source is the symbol
	 * field.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener
// ---------------------------------------------------------------------------------------------
	{

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BGraphRealtimeScreen.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	/**
	 * Attached to the symbol field by initConnections, which initialize calls.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Wanted screen height; the "high" parameter replaces it through setScreenHigh, which never
	 * lets it drop below the two side panels' combined height.
	 */
	private int screenHigh = 505;
	/**
	 * Top y used by resize for all three graph panels; replaced by the "headerGap" parameter.
	 */
	private int headerGap = 40;
	/**
	 * Set by setScreenHigh when the requested height is too small; while it is true, setHeaderGap
	 * pins the gap to 0.
	 */
	private boolean forceNoGap = false;
	/**
	 * Raised by setHeaderGap and setScreenHigh only when a value really changes; manageParameters
	 * calls resize only when it is set.
	 */
	private boolean resizeFlag = false;
	/**
	 * When true, setSymbol ignores its argument and always shows ".SET".
	 */
	private boolean alwaySET = true;

//-----------------------------------------------------------------------------------------------
public BGraphRealtimeScreen() {
	super();
	initialize();
}


public BGraphRealtimeScreen(MainApplet applet)
// -----------------------------------------------------------------------------------------------
{
	super(applet);
	initialize();
}


/**
 * Unlike the other two constructors, this one does not call initialize, so no child components are
 * added or configured.
 */
public BGraphRealtimeScreen(LayoutManager layout)
// -----------------------------------------------------------------------------------------------
{
	super(layout);
}


/**
 * Any Throwable from the key handling goes to handleException, whose body is empty, so errors in
 * handling a key press go no further.
 */
private void connEtoC1(KeyEvent newEvent)
// -----------------------------------------------------------------------------------------------
{
	try {
		symbolText_KeyPressed(newEvent);
	} catch (Throwable anException) {
		handleException(anException);
	}
}


public String getAccount()
// ---------------------------------------------------------------------------------------------
{
	return null;
}


private int getHeaderGap()
// -----------------------------------------------------------------------------------------------
{
	return headerGap;
}


public String getLocalSecSymbol()
// -----------------------------------------------------------------------------------------------
{
	return localSecSymbol;
}


/**
 * Built once and cached; it starts on ".SET" with setSendRequestMessage(false). If construction
 * throws, the field stays null and the next call tries again. resize later moves it to y =
 * headerGap.
 */
private RealtimeGraphInformationSectorPanel getRealtimeGraphInformationSectorPanel1()
// -----------------------------------------------------------------------------------------------
{
	if (ivjRealtimeGraphInformationSectorPanel1 == null) {
		try {
			ivjRealtimeGraphInformationSectorPanel1 =
				new com.fs.fisweb.market.screen.component.RealtimeGraphInformationSectorPanel();
			ivjRealtimeGraphInformationSectorPanel1.setName(
				"RealtimeGraphInformationSectorPanel1");
			ivjRealtimeGraphInformationSectorPanel1.setSecSymbol(".SET");
		
			ivjRealtimeGraphInformationSectorPanel1.setBounds(495, 45, 318, 170);
			ivjRealtimeGraphInformationSectorPanel1.setSendRequestMessage(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjRealtimeGraphInformationSectorPanel1;
}


/**
 * resize later changes the fixed bounds given here: width shrinks by 3 on each call and height
 * becomes the two side panels plus GraphGap.
 */
private RealtimeGraphPriceSectionPanel getRealtimeGraphPanel1()
// ---------------------------------------------------------------------------------------------
{
	if (ivjRealtimeGraphPanel1 == null) {
		try {
			ivjRealtimeGraphPanel1 =
				new com.fs.fisweb.market.screen.component.RealtimeGraphPriceSectionPanel();
			ivjRealtimeGraphPanel1.setName("RealtimeGraphPanel1");
		
			ivjRealtimeGraphPanel1.setBounds(57, 44, 480, 450);
			ivjRealtimeGraphPanel1.setPriceStep(7);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjRealtimeGraphPanel1;
}


/**
 * Its x position is recomputed in resize so it sits 35 pixels to the right of the price graph
 * panel.
 */
private RealtimeGraphPieSectionPanel getRealtimeGraphPieSectionPanel1()
// -----------------------------------------------------------------------------------------------
{
	if (ivjRealtimeGraphPieSectionPanel1 == null) {
		try {
			ivjRealtimeGraphPieSectionPanel1 =
				new com.fs.fisweb.market.screen.component.RealtimeGraphPieSectionPanel();
			ivjRealtimeGraphPieSectionPanel1.setName("RealtimeGraphPieSectionPanel1");
		
			ivjRealtimeGraphPieSectionPanel1.setSecSymbol(".SET");
			ivjRealtimeGraphPieSectionPanel1.setBounds(540, 216, 240, 270);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjRealtimeGraphPieSectionPanel1;
}


private int getScreenHigh()
// -----------------------------------------------------------------------------------------------
{
	return screenHigh;
}


public String getSecSymbol()
// ---------------------------------------------------------------------------------------------
{
	return null;
}


public String getStartSec()
// -----------------------------------------------------------------------------------------------
{
	return startSec;
}


/**
 * Created once and starts showing ".SET". Focus stays in the field (setNextFocus(false)) and input
 * is capped at 20 characters.
 */
private TextAutoPanel getSymbolText()
// -----------------------------------------------------------------------------------------------
{
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setText(".SET");
			ivjSymbolText.setBackground(java.awt.Color.white);
			ivjSymbolText.setForeground(java.awt.Color.black);
			ivjSymbolText.setNextFocus(false);
			ivjSymbolText.setBackToValidSec(true);
			ivjSymbolText.setBounds(5, 457, 107, 20);
			ivjSymbolText.setTextNotBlank(true);
			ivjSymbolText.setMaxLength(20);
			ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjSymbolText;
}


public String getTrader()
// ---------------------------------------------------------------------------------------------
{
	return null;
}


/**
 * Every lazy getter and initialize send their failures here, so a failed step leaves the component
 * partly set up with no report.
 */
private void handleException(Throwable exception)
// -----------------------------------------------------------------------------------------------
{
	// Exceptions are deliberately ignored.
}


private void initConnections() throws Exception
// -----------------------------------------------------------------------------------------------
{
	getSymbolText().addKeyListener(ivjEventHandler);
}


/**
 * Components are added before initConnections so the listener goes on the field that is already on
 * screen. Colors are set after the try block, so they apply even if an add failed.
 * manageParameters runs last because it needs every component and sends the start symbol.
 */
private void initialize()
// -----------------------------------------------------------------------------------------------
{
	try {
		setName("BGraphRealtimeScreen");
		setSize(800, 480);
		setShowTitleBar(true);
		setTitle("VIEW GRAPH REALTIME SET,SECURITIES,SECTOR");
		add(gettextLabel(), gettextLabel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getRealtimeGraphInformationSectorPanel1(), getRealtimeGraphInformationSectorPanel1().getName());
		add(getRealtimeGraphPanel1(), getRealtimeGraphPanel1().getName());
		add(getRealtimeGraphPieSectionPanel1(), getRealtimeGraphPieSectionPanel1().getName());
		initConnections();

	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	getControlBarPanel().setBackground(getBackground("BASE1"));
	getControlBarPanel().setForeground(getForeground("BASE1"));
	setBackground(getApplet().getColorField("BASE1").getBackground());
	
	getSymbolText().setBackground(getBackground("BACK10"));
	getSymbolText().setForeground(getForeground("FORE1"));
	// Selects the leading text so the first entry overwrites the default.
	getSymbolText().setSelectionStart(0);
	getSymbolText().setSelectionEnd(10);

	// setSymbol repeats this same check whenever a new symbol arrives.
	if (!IFisScreenParameter.getSelf().isHighlightSymbol())
		getSymbolText().setKeyStockDos(true);
	gettextLabel().setBackground(getBackground("BASE1"));
	gettextLabel().setForeground(getForeground("BASE1"));

	manageParameters();

}


public boolean isAlwaySET()
// ---------------------------------------------------------------------------------------------
{
	return alwaySET;
}


/**
 * Runs the screen alone in a plain AWT frame built with the no-argument constructor; closing the
 * window ends the JVM.
 */
public static void main(java.lang.String[] args)
// -----------------------------------------------------------------------------------------------
{
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BGraphRealtimeScreen aBGraphRealtimeScreen;
		aBGraphRealtimeScreen = new BGraphRealtimeScreen();
		frame.add("Center", aBGraphRealtimeScreen);
		frame.setSize(aBGraphRealtimeScreen.getSize());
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
 * Each property falls back to a default. setStartSec runs first, so the start symbol is sent even
 * if "AlwaySET" later turns out false. headerGap is read before "high" because setScreenHigh may
 * force the gap to 0. With the defaults 40 and 505, neither setter changes anything, resizeFlag
 * stays false and resize is skipped.
 */
private void manageParameters()
// -----------------------------------------------------------------------------------------------
{
	setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ".SET"));
	getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	boolean showInfo = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowInfo", true);
	getRealtimeGraphInformationSectorPanel1().setVisible(showInfo);
	getRealtimeGraphPieSectionPanel1().setVisible(showInfo);

	setHeaderGap(Parameter.getParameterInt(getPropertiesScreen(), "headerGap", getHeaderGap()));
	setScreenHigh(Parameter.getParameterInt(getPropertiesScreen(), "high", getScreenHigh()));
	if (resizeFlag)
		resize();

	setAlwaySET(Parameter.getParameterBoolean(getPropertiesScreen(), "AlwaySET", true));

}


/**
 * Clears the field and gives each panel a null symbol, then resets localSecSymbol to startSec;
 * oldSec is left as it was.
 */
public void removeMessages()
// ---------------------------------------------------------------------------------------------
{
	super.removeMessages();

	getSymbolText().setText("");

	getRealtimeGraphInformationSectorPanel1().setSecSymbol(null);
	getRealtimeGraphPanel1().setSecSymbol(null);
	getRealtimeGraphPieSectionPanel1().setSecSymbol(null);

	localSecSymbol = startSec;

}


public void requestFocus()
// ---------------------------------------------------------------------------------------------
{
	getSymbolText().requestFocus();
}


/**
 * Always requests ".SET", whatever symbol is shown.
 */
public void requestMessage()
// -----------------------------------------------------------------------------------------------
{
	sendSymbol(".SET");
}


/**
 * Lays the panels out from screenHigh and headerGap, then sets the screen to the applet's width
 * and 560 high.
 */
public void resize()
// ---------------------------------------------------------------------------------------------
{

	// Spare vertical space between the two side panels. With bounds 170 and 270, gap 40 and high
	// 600, the test 450 > 560 fails, so GraphGap = 600-40-25-170-270 = 95. When the test passes it
	// is 0.
	int GraphGap =
		(getRealtimeGraphInformationSectorPanel1().getSize().height
			+ getRealtimeGraphPieSectionPanel1().getSize().height
			+ 10
			> getScreenHigh() - getHeaderGap())
			? 0
			: (getScreenHigh()
				- getHeaderGap()
				- 25
				- getRealtimeGraphInformationSectorPanel1().getSize().height
				- getRealtimeGraphPieSectionPanel1().getSize().height);

	// The price graph becomes as tall as both side panels plus GraphGap, e.g. 170+270+95 = 535, so
	// its bottom lines up with the pie panel's bottom.
	getRealtimeGraphPanel1().setSize(
		getRealtimeGraphPanel1().getSize().width - 3,
		getRealtimeGraphInformationSectorPanel1().getSize().height
			+ getRealtimeGraphPieSectionPanel1().getSize().height
			+ GraphGap);
	getRealtimeGraphPanel1().setLocation(getRealtimeGraphPanel1().getLocation().x, getHeaderGap());
	getRealtimeGraphInformationSectorPanel1().setLocation(
		getRealtimeGraphInformationSectorPanel1().getLocation().x,
		getHeaderGap());
	// With the price panel at x 57 and width 477, the pie panel goes to x = 35+57+477 = 569, and
	// to y = headerGap+170+GraphGap.
	getRealtimeGraphPieSectionPanel1().setLocation(
		35 + getRealtimeGraphPanel1().getLocation().x + getRealtimeGraphPanel1().getSize().width,
		getRealtimeGraphInformationSectorPanel1().getLocation().y
			+ getRealtimeGraphInformationSectorPanel1().getSize().height
			+ GraphGap);

	// This position and the width set next are overwritten by the setBounds call below, which
	// places the field just right of the label at y 530.
	getSymbolText().setLocation(
		getSymbolText().getLocation().x,
		getRealtimeGraphPanel1().getLocation().y + getRealtimeGraphPanel1().getSize().height);
	getSymbolText().setSize(
		getRealtimeGraphPanel1().getLocation().x + (int) (getRealtimeGraphPanel1().getLocation().x*.6),
		getSymbolText().getSize().height);
		
	// The label width is its text's pixel width plus 15, so the field set next starts just past
	// the text.
	int width =
		StringUtils.getWidthInPixel(gettextLabel(),gettextLabel().getFont(), gettextLabel().getText()) + 15;
	gettextLabel().setSize(width, gettextLabel().getSize().height);
	gettextLabel().setLocation(5, 530);
	getSymbolText().setBounds(gettextLabel().getLocation().x + gettextLabel().getSize().width, 530, 200, 20);


	this.setSize(getApplet().getSize().width, 560);
}


/**
 * Does nothing for null or blank input. The field is only rewritten, trimmed and uppercased, when
 * Compare.symbolEquals reports a difference. The panels get the symbol untrimmed, exactly as
 * passed.
 */
private void sendSymbol(String symbol)
// ---------------------------------------------------------------------------------------------
{

	if (symbol == null || symbol.trim().equalsIgnoreCase("")) {
		return;
	}
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
		getSymbolText().setText(symbol.trim().toUpperCase());

	getRealtimeGraphInformationSectorPanel1().setSecSymbol(symbol);
	getRealtimeGraphPanel1().setSecSymbol(symbol);
	getRealtimeGraphPieSectionPanel1().setSecSymbol(symbol);
	
	localSecSymbol = symbol;
	oldSec = symbol;
}


public void setAccount(String acc)
// ---------------------------------------------------------------------------------------------
{
}


public void setAlwaySET(boolean newAlwaySET)
// -----------------------------------------------------------------------------------------------
{
	alwaySET = newAlwaySET;
}


/**
 * An unchanged value does nothing. While forceNoGap is set, the gap becomes 0 without raising
 * resizeFlag. Otherwise the new value is stored and resizeFlag is raised.
 */
private void setHeaderGap(int newHeaderGap)
// -----------------------------------------------------------------------------------------------
{

	if (headerGap == newHeaderGap)
		return;

	if (forceNoGap) {
		headerGap = 0;
		return;
	}

	headerGap = newHeaderGap;
	resizeFlag = true;
}


private void setLocalSecSymbol(String newLocalSecSymbol)
// ---------------------------------------------------------------------------------------------
{
	localSecSymbol = newLocalSecSymbol;
}


public void setOrder(java.lang.Object ord)
// ---------------------------------------------------------------------------------------------
{
}


/**
 * The lower limit is the two side panels' combined height, 440 with the default bounds. A request
 * of 300 calls setHeaderGap(0) before forceNoGap is set, so that call stores 0 as a normal change.
 * screenHigh then becomes 440.
 */
private void setScreenHigh(int newScreenHigh)
// -----------------------------------------------------------------------------------------------
{

	if (screenHigh == newScreenHigh)
		return;

	int minHigh =
		getRealtimeGraphInformationSectorPanel1().getSize().height
			+ getRealtimeGraphPieSectionPanel1().getSize().height;
	if (newScreenHigh < minHigh) {
		setHeaderGap(0);
		forceNoGap = true;
		screenHigh = minHigh;
	} else {
		forceNoGap = false;
		screenHigh = newScreenHigh;
	}

	// Applied at once; resize later replaces it with a fixed 560.
	setSize(getSize().width, screenHigh);

	resizeFlag = true;
}


/**
 * The field is set before the send; a blank start symbol leaves the field blank and sendSymbol
 * ignores it.
 */
public void setStartSec(String newStartSec)
// -----------------------------------------------------------------------------------------------
{
	startSec = newStartSec;
	localSecSymbol = newStartSec;
	getSymbolText().setText(localSecSymbol);
	
	sendSymbol(startSec);
}


/**
 * The market status gets s unchanged, even when alwaySET then shows ".SET" instead. A null or
 * empty s also falls back to ".SET".
 */
public void setSymbol(String s)
// ---------------------------------------------------------------------------------------------
{
	MsgManager.getInstance().changeMarketStatus(s);

	if (!IFisScreenParameter.getSelf().isHighlightSymbol())
		getSymbolText().setKeyStockDos(true);	
	
	if(isAlwaySET()) 
	{	  
		sendSymbol(".SET");
		return;
		
	}
	else 
	{
		if( null!=s && !s.equalsIgnoreCase(""))
		{
			sendSymbol(s);

		} 
		else
		{
			sendSymbol(".SET");
				
		}

	}
}


public void setTrader(String t)
// ---------------------------------------------------------------------------------------------
{
}


/**
 * Enter either sends the field's text or restores oldSec; bracket keys clear the field; arrow keys
 * only adjust the selection.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent)
// -----------------------------------------------------------------------------------------------
{
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

		// With highlighting off, the caret moves to the end of the text and nothing stays
		// selected.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setSelectionStart(getSymbolText().getText().length());
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		}
		
		// Invalid symbols that are not SET indexes fall back to the last valid one
		if (!SecurityFunction.isValidStockOrSector(getSymbolText().getText())
			&& (getSymbolText().getText() == null || getSymbolText().getText().indexOf(".SET") <= -1)
			&& getSymbolText().getText().indexOf(".SSET") <= -1)
		{
			getSymbolText().setText(oldSec);
			requestFocus();
		} else {
			sendSymbol(getSymbolText().getText());
		
		}
	} else
		if (keyEvent.getKeyChar() == '['
			|| keyEvent.getKeyChar() == ']') {
			// Bracket keys clear the symbol field
			getSymbolText().setText("");
	
		} else
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT
				|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
				|| keyEvent.getKeyCode() == KeyEvent.VK_UP
				|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {

					if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
						getSymbolText().setSelectionStart(getSymbolText().getText().length());
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
					} else
					{
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		
					}
					keyEvent.consume();
					
				}  else {
					if (getSymbolText().getText().equalsIgnoreCase("")) {
						getSymbolText().setText("");
					}
				}
	
}







/**
 * Created once; the first setText("") is replaced straight away. resize later widens the label to
 * fit its text and moves it to (5, 530).
 */
private Label gettextLabel() {
	if (ivjtextLabel == null) {
		try {
			ivjtextLabel = new java.awt.Label();
			ivjtextLabel.setName("textLabel");
			ivjtextLabel.setText("");
			ivjtextLabel.setBounds(0, 0, 62, 23);
			ivjtextLabel.setText("ENTER A SYMBOL : ");
			ivjtextLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));			

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtextLabel;
}
	//------------------- value ---------------------
	private java.awt.Label ivjtextLabel = null;

}
