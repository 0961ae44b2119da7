/*
 * Builds the position gain/loss screen: an input strip holding a customer ID field, a STOCK label
 * and a symbol field, with a credit-available panel and a gain/loss panel stacked beneath it.
 * Account and symbol values are pushed into both panels, and pressing Enter in the symbol field
 * makes the gain/loss panel send its request. Expand and back-expand switch the gain/loss panel
 * between two configured row counts. They either pick the page that holds the record noted by
 * removeMessages or swap back to a saved page. resize restacks the three parts vertically and
 * sizes the screen to fit them.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AGainLossPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SGainLossScreen extends BaseOrderScreen {
	private AGainLossPanel ivjGainLossPanel1 = null;
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private TextFieldPanel ivjcustIDText = null;
	private Panel ivjinputPanel = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Normal and expanded row counts for the gain/loss panel, read from the screen properties by
	 * manageParameters.
	 */
	private int defaultRow;
	private int expandRow;
	/**
	 * 1-based index of the first record on the page shown at the last removeMessages call, e.g. 10
	 * rows on page 3 gives 21; resetExpand sets it back to 0.
	 */
	private int recNo = 0;
	/**
	 * Page saved by the last expand or back-expand toggle; 0 means none is saved, so the next
	 * toggle computes a page from recNo instead of swapping.
	 */
	private int zoomSavePage = 0;
	// -1 = no pending request, 0 = expand, 1 = back to normal
	private int requestFlag = -1;
	private Label ivjLabelStock = null;
	private TextFixLength ivjSymbolText = null;
	
	/**
	 * Maximum length of the symbol field, read only once, when getSymbolText first builds the
	 * field.
	 */
	int Length = 20;


/**
 * Shared key listener that initConnections registers on both the customer ID and symbol fields;
 * keyPressed routes by event source, and the other two key callbacks do nothing.
 */
class IvjEventHandler implements KeyListener {
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == SGainLossScreen.this.getcustIDText())
			connEtoC1(e);
		if (e.getSource() == SGainLossScreen.this.getSymbolText())
			connEtoC2(e);
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
}

/**
 * SGainLossScreen constructor.
 */
public SGainLossScreen() {
	super();
	initialize();
}
/**
 * SGainLossScreen constructor.
 * @param applet the owning applet
 */
public SGainLossScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * SGainLossScreen constructor.
 * @param layout java.awt.LayoutManager
 */
public SGainLossScreen(LayoutManager layout) {
	// Only passes the layout up; initialize is not called, so no child components, listeners or
	// colours are set up.
	super(layout);
}
/**
 * connEtoC1:  (custIDText.key. --> SGainLossScreen.custIDText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		// Any Throwable from the handler goes to handleException, so a failing key handler does
		// not propagate into AWT event dispatch.
		this.custIDText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (SymbolText.key. --> SGainLossScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Moves the focus away from the customer ID field.
 */
public void custIDText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB :
			// The gain/loss panel is created with setShowSymbolText(false), so unless that is
			// changed the focus goes to this screen's own symbol field.
			if (getGainLossPanel1().isShowSymbolText())
				getGainLossPanel1().requestFocus();
			else
				getSymbolText().requestFocus();
			break;
		// Left arrow takes the same route as Enter, Right and Tab, because the symbol field is the
		// only other input in the strip.
		case KeyEvent.VK_LEFT :
			if (getGainLossPanel1().isShowSymbolText())
				getGainLossPanel1().requestFocus();
			else
				getSymbolText().requestFocus();
			break;
	};
}
/**
 * Sets the normal row count first; expandOperation then needs requestFlag 1 to pick or restore a
 * page for that count.
 */
public void doBackExpand() {
	requestFlag = 1;
	getGainLossPanel1().setNumberOfRow(defaultRow);
	expandOperation();
}
/**
 * Sets the expanded row count first; expandOperation then needs requestFlag 0 to pick or restore a
 * page for that count.
 */
public void doExpand() {
	requestFlag = 0;
	getGainLossPanel1().setNumberOfRow(expandRow);
	expandOperation();
}
public void expandOperation() {
	// With no pending request it just returns to page 1 and drops any saved page; requestFlag
	// stays -1 and resize is not run.
	if (requestFlag == -1) {
		getGainLossPanel1().setPage(1);
		zoomSavePage = 0;
		return;
	} else {
		// A toggle made while a page is saved swaps the current and saved pages. For example,
		// going from normal page 3 to expanded page 2 and then back returns to page 3.
		if (zoomSavePage != 0) {
			int temp = getGainLossPanel1().getPage();
			getGainLossPanel1().setPage(zoomSavePage);
			zoomSavePage = temp;
		} else {
			// The page shown before the switch is saved for the next toggle, and the new page is
			// the one holding record recNo: MathUtils.divide(recNo, rows) rounded up by Math.ceil.
			zoomSavePage = getGainLossPanel1().getPage();
			switch (requestFlag) {
				case 0 : { // expand
							// For example, a quotient of 1.05 (recNo 21 with 20 expanded rows)
							// gives page 2; recNo 0 gives 0, which is raised to page 1.
							int page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
	
							if (page <= 0)
								page = 1;
							getGainLossPanel1().setPage(page);
							break;
						}
				case 1 : { // normal
							int page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
	
							if (page <= 0)
								page = 1;
							getGainLossPanel1().setPage(page);
							break;
						}
			}
		}
	}
	// Clears the request so that a later direct call takes the reset branch, then restacks the
	// screen.
	requestFlag = -1;
	resize();
}
public String getAccount() {
	return getcustIDText().getInputText();
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			// Placed at y 24, just under the 24-pixel-high input strip; resize moves it when a bar
			// is shown.
			ivjACreditAvailablePanel1.setLocation(0, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}
/**
 * Return the custIDText property value.
 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getcustIDText() {
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setHotKeyType(2);
			ivjcustIDText.setFont(new Font("Dialog", Font.BOLD, 12));
			ivjcustIDText.setBounds(0, 0, 195, 23);
			ivjcustIDText.setUpperCase(true);
			// Customer IDs are limited to 10 characters and forced to upper case.
			ivjcustIDText.setMaxLength(10);
			ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Return the GainLossPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.AGainLossPanel
 */
private AGainLossPanel getGainLossPanel1() {
	if (ivjGainLossPanel1 == null) {
		try {
			ivjGainLossPanel1 = new com.fs.fisweb.order.screen.component.AGainLossPanel();
			ivjGainLossPanel1.setName("GainLossPanel1");
			// Starts at y 64, below the input strip and credit panel; resize recomputes its y from
			// their actual heights.
			ivjGainLossPanel1.setLocation(0, 64);
			ivjGainLossPanel1.setShowSymbolText(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGainLossPanel1;
}
/**
 * Return the inputPanel property value.
 * @return java.awt.Panel
 */
private Panel getinputPanel() {
	if (ivjinputPanel == null) {
		try {
			ivjinputPanel = new java.awt.Panel();
			ivjinputPanel.setName("inputPanel");
			// With a null layout the children keep the bounds set in their getters: customer ID at
			// x 0 to 195, the STOCK label at 220 and the symbol field at 285 to 365.
			ivjinputPanel.setLayout(null);
			
			ivjinputPanel.setBounds(0, 0, 800, 24);
			getinputPanel().add(getcustIDText(), getcustIDText().getName());
			getinputPanel().add(getSymbolText(), getSymbolText().getName());
			getinputPanel().add(getLabelStock(), getLabelStock().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputPanel;
}

/**
 * Return the LabelStock property value.
 * @return java.awt.Label
 */
private Label getLabelStock() {
	if (ivjLabelStock == null) {
		try {
			ivjLabelStock = new java.awt.Label();
			ivjLabelStock.setName("LabelStock");
			ivjLabelStock.setFont(new Font("Arial", Font.BOLD, 12));
			ivjLabelStock.setText("STOCK");
			ivjLabelStock.setBounds(220, 3, 45, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelStock;
}

public OrdersConfirmT getOrder() {
	// This screen holds no order or trader, so these getters return null, and setOrder and
	// setTrader do nothing.
	return null;
}
public int getPage() {
	return getGainLossPanel1().getPage();
}
public String getSecSymbol() {
	return getGainLossPanel1().getSecSymbol();
}

/**
 * Return the SymbolText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new com.fs.fisweb.base.screen.component.TextFixLength();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSymbolText.setSelectionEnd(0);
			ivjSymbolText.setBounds(285, 0, 80, 23);
			ivjSymbolText.setUpperCase(true);
			ivjSymbolText.setMaxLength(Length);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
public int getTotalPage() {
	return getGainLossPanel1().getPageCount();
}
public String getTrader() {
	return null;
}
/**
 * Exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers the key listeners.
 */
private void initConnections() throws java.lang.Exception {
	getcustIDText().addKeyListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("SGainLossScreen");
		this.setShowPageControlBar(true);
		this.setSize(800, 270);
		this.setShowTitleBar(true);
		this.setTitle("POSITION GAIN/LOSS");
		this.add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		this.add(getinputPanel(), getinputPanel().getName());
		this.add(getGainLossPanel1(), getGainLossPanel1().getName());
		// Listeners are registered only if every step above succeeded; a failure in this try is
		// swallowed by handleException, and the rest of initialize still runs.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Row counts are read after the gain/loss panel exists, because its current row count is the
	// default for both parameters.
	manageParameters();
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));

	 getcustIDText().setInputBackground(getBackground("BACK10"));
	 getcustIDText().setInputForeground(getForeground("BACK10"));

     getcustIDText().setLabelForeground(getForeground("TITLE3"));
     getSymbolText().setBackground(getBackground("BACK10"));
	 getSymbolText().setForeground(getForeground("BACK10"));
     getLabelStock().setForeground(getForeground("TITLE3"));
     getinputPanel().setBackground(getBackground("TITLE3"));

     getControlBarPanel().setBackground(getBackground("BASE6"));
	 getControlBarPanel().setForeground(getForeground("BASE6"));
}
/**
 * Runs the screen standalone in a frame.
 */
public static void main(String[] args) {
	// Uses the no-argument constructor and exits the JVM when the frame is closed.
	try	{
		Frame aFrame;
		aFrame = new Frame();
		SGainLossScreen aSGainLossScreen;
		aSGainLossScreen = new SGainLossScreen();
		aFrame.add("Center", aSGainLossScreen);
		aFrame.setSize(aSGainLossScreen.getSize());
		aFrame.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}});
		aFrame.setVisible(true);
	} catch(Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// A missing parameter falls back to the panel's current row count, so with neither set, expand
	// and back-expand use the same number of rows.
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getGainLossPanel1().getNumberOfRow());
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getGainLossPanel1().getNumberOfRow());
}
public void nextPage() {
	getGainLossPanel1().nextPage();
	setPageLabel();
	// Paging by hand drops the saved page, so the next expand toggle computes its page from recNo
	// again.
	zoomSavePage = 0;
}
public void prevPage() {
	getGainLossPanel1().prevPage();
	setPageLabel();
	zoomSavePage = 0;
}
public void removeMessages() {
	// Captured before the panels are cleared, using the current row count and page.
	recNo = (getGainLossPanel1().getNumberOfRow() * (getPage() - 1)) + 1;
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getGainLossPanel1().resetMessage();
	getGainLossPanel1().clearNotPage();
}
/**
 * Accept focus
 */
public void requestFocus() {
	getcustIDText().requestFocus();
}
public void resetExpand() {
	requestFlag = -1;
	recNo = 0;
	zoomSavePage = 0;
	// Restores the normal rows and page 1, with no saved page and no pending request.
	getGainLossPanel1().setNumberOfRow(defaultRow);
	getGainLossPanel1().setPage(1);
}
public void resize() {
	// Leaves 20 pixels at the top for the title or page control bar when either is shown.
	if (isShowPageControlBar() || isShowTitleBar()){
		getinputPanel().setLocation(getinputPanel().getLocation().x, 20);
	}
	else{
		getinputPanel().setLocation(getinputPanel().getLocation().x, 0);
	}
	
	// Stacks the credit panel right under the input strip, and the gain/loss panel under the
	// credit panel.
	getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, getinputPanel().getLocation().y + getinputPanel().getSize().height);
	getGainLossPanel1().setLocation(getGainLossPanel1().getLocation().x, getACreditAvailablePanel1().getLocation().y + getACreditAvailablePanel1().getSize().height);
	// Width is the wider of the two panels. Height is the bar offset plus the three heights, e.g.
	// with a bar shown, a 24-pixel strip, a 40-pixel credit panel and a 150-pixel gain/loss panel
	// give 234.
	int w = getACreditAvailablePanel1().getSize().width >= getGainLossPanel1().getSize().width ? getACreditAvailablePanel1().getSize().width : getGainLossPanel1().getSize().width;
    int h = isShowPageControlBar() || isShowTitleBar() ? 20 : 0;
	h += getinputPanel().getSize().height + getACreditAvailablePanel1().getSize().height + getGainLossPanel1().getSize().height;
	setSize(w, h);
}

/**
 * Keeps the field and both panels on the same account, then refreshes the page label.
 */
public void setAccount(String acc) {
	getcustIDText().setInputText(acc);
	getACreditAvailablePanel1().setAccID(acc);
	getGainLossPanel1().setAccID(acc);
	setPageLabel();
}
public void setOrder(Object order) {}
/**
 * Copies the gain/loss panel's current page and page count into the base screen's page display.
 */
private void setPageLabel() {
	setPage(getPage());
	setAllPage(getTotalPage());
}
public void setSymbol(String sym) {
	getGainLossPanel1().setSecSymbol(sym);
	setPageLabel();
}
public void setTrader(String traderId) {}

/**
 * Sends the symbol request on Enter, otherwise moves the focus back to the customer ID field.
 */
 public void symbolText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
			// When the symbol is empty and the panel's oldSec is also empty, setShowAll(false) is
			// called before the request is sent.
			if (getSymbolText().getText().equalsIgnoreCase("") && 
					getGainLossPanel1().oldSec.equalsIgnoreCase(getSymbolText().getText())){
				getGainLossPanel1().setShowAll(false);}
			
			// Every Enter sends a request with the typed symbol, which may be empty.
			getGainLossPanel1().setSecSymbol(getSymbolText().getText());
			getGainLossPanel1().sendMsg();
		
			// Selects the whole symbol and keeps the focus here, so the next symbol typed replaces
			// it.
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
			
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB :
			getcustIDText().requestFocus();
			// Consumed so the key does nothing further in the symbol field once the focus has
			// moved.
			keyEvent.consume();
			break;
		};
}
}
