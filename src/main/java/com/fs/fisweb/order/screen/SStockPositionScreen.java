/*
 * Builds a stock-position view: a row holding customer ID and stock symbol fields, a
 * credit-available panel under it, and a paged gain/loss table under that, which resize stacks top
 * down. Key presses on the two fields move focus between them, and Enter on the stock field passes
 * the symbol to the applet. Expand and back-expand switch the table between two row counts read
 * from the screen properties, then pick the page holding record recNo. removeMessages sets recNo
 * to the first record of the page being left, and zoomSavePage lets the next zoom return to the
 * page shown before.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AGainLossPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;

public class SStockPositionScreen extends BaseOrderScreen {
	private AGainLossPanel ivjGainLossPanel1 = null;
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private TextFieldPanel ivjcustIDText = null;
	private Panel ivjinputPanel = null;
	/**
	 * One handler is registered on both input fields by initConnections, and it tells them apart
	 * by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Normal and expanded row counts, set once by manageParameters.
	 */
	private int defaultRow,expandRow;
	/**
	 * One-based index of the first record on the page shown when messages were last removed;
	 * resetExpand sets it to 0, which makes the computed page 1.
	 */
	private int recNo = 0;
	/**
	 * Page to return to on the next zoom; 0 means none is saved, so the page is computed from
	 * recNo instead.
	 */
	private int zoomSavePage = 0;
	/**
	 * Pending zoom request: -1 none, 0 expand, 1 back to normal rows; expandOperation reads it and
	 * sets it back to -1.
	 */
	private int requestFlag = -1; 
	private TextFieldPanel ivjsecSymbolText = null;
class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only the customer ID and stock fields are registered, so key presses from any other
			// source are ignored.
			if (e.getSource() == SStockPositionScreen.this.getcustIDText())
				connEtoC1(e);
			if (e.getSource() == SStockPositionScreen.this.getsecSymbolText())
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
public SStockPositionScreen() {
	super();
	initialize();
}
public SStockPositionScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Skips initialize, so no child panels are added, no key listeners are registered and both row
 * counts stay 0.
 */
public SStockPositionScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Any Throwable from the handler goes to handleException rather than back into AWT event dispatch.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.custIDText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.secSymbolText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Left and Right jump to the stock field and are consumed, so the customer field does not also act
 * on them; Enter moves focus too but is left unconsumed.
 */
public void custIDText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_RIGHT :
			getsecSymbolText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_ENTER:
			getsecSymbolText().requestFocus();
			break;
	}
}
/**
 * Sets the table back to defaultRow rows before expandOperation chooses the page for that size.
 */
public void doBackExpand() {
	requestFlag = 1;
	getGainLossPanel1().setNumberOfRow(defaultRow);
	expandOperation();
}
/**
 * Sets the table to expandRow rows before expandOperation chooses the page for that size.
 */
public void doExpand() {
	requestFlag = 0;
	getGainLossPanel1().setNumberOfRow(expandRow);
	expandOperation();
}
/**
 * With no pending request, the table goes to page 1, the saved page is dropped, and resize is
 * skipped. If the previous zoom saved a page, the current and saved pages swap, so zooming back
 * returns to where the user was. Otherwise the current page is saved and the page holding recNo is
 * used: recNo 21 gives ceil(21/40) = 1 with 40 expanded rows, and ceil(21/10) = 3 with 10 normal
 * rows.
 */
public void expandOperation(){
	if (requestFlag == -1) {
		getGainLossPanel1().setPage(1);
		zoomSavePage = 0;
		return;
	}
	if (zoomSavePage != 0) {
		int temp = getGainLossPanel1().getPage();
		getGainLossPanel1().setPage(zoomSavePage);
		zoomSavePage = temp;
	} else {
		zoomSavePage = getGainLossPanel1().getPage();
		switch (requestFlag) {
			case 0 : {
				// recNo 0 gives page 0 here, hence the clamp to 1.
				int page = (int)Math.ceil(MathUtils.divide(recNo,expandRow));
				// never go below the first page
				if (page <= 0)
					page = 1;
				getGainLossPanel1().setPage(page);
				break;
			}
			case 1: {
				int page = (int)Math.ceil(MathUtils.divide(recNo,defaultRow));
				// never go below the first page
				if (page <= 0)
					page = 1;
				getGainLossPanel1().setPage(page);
				break;
			}
		}
		
	}
	// Clearing the flag means a later call not made through doExpand or doBackExpand resets the
	// table to page 1.
	requestFlag = -1;
	resize();
}
/**
 * Account ID
 * @return java.lang.String
 */
public String getAccount() {
	return getcustIDText().getInputText();
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	// Created on first call and cached; placed at y 24, just under the 24-pixel input row, until
	// resize moves it.
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setBounds(0, 24, 799, 40);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}
private static void getBuilderData() {
}
/**
 * Return the custIDText property value.
 * @return TextFieldPanel
 */
private TextFieldPanel getcustIDText() {
	// Created on first call and cached; sits at x 0, 195 pixels wide, left of the stock field.
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new TextFieldPanel();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjcustIDText.setHotKeyType(2);
			ivjcustIDText.setBounds(0, 0, 195, 23);
			ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Return the GainLossPanel1 property value.
 * @return AGainLossPanel
 */
private AGainLossPanel getGainLossPanel1() {
	if (ivjGainLossPanel1 == null) {
		try {
			ivjGainLossPanel1 = new AGainLossPanel();
			ivjGainLossPanel1.setName("GainLossPanel1");
			String ivjLocal44columnSettings[] = { "blank,3,C","Symbol,85,l","Flag,40,R,Fl.","Status,40,c,ST","ActualPosition,100,r,Position","AvailPosition,100,r,Avai-Pos","AveragePrice,80,r,Avg","MarketPrice,80,r,Price","Amount,125,r,Amount","MarketValue,125,r,Value"};
			ivjGainLossPanel1.setColumnSettings(ivjLocal44columnSettings);
			// These are only the starting bounds; resize moves the table under the credit panel.
			ivjGainLossPanel1.setBounds(0, 64, 37, 145);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGainLossPanel1;
}
/**
 * Return the inputPanel property value.
 * @return Panel
 */
private Panel getinputPanel() {
	if (ivjinputPanel == null) {
		try {
			ivjinputPanel = new Panel();
			ivjinputPanel.setName("inputPanel");
			// With no layout manager, the two fields keep the bounds set in their own getters:
			// customer ID at x 0 and stock at x 210.
			ivjinputPanel.setLayout(null);
			ivjinputPanel.setBounds(0, 0, 800, 24);
			// The field is already assigned here, so getinputPanel() returns it without building
			// another panel.
			getinputPanel().add(getcustIDText(), getcustIDText().getName());
			getinputPanel().add(getsecSymbolText(), getsecSymbolText().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputPanel;
}
/**
 * @return com.fs.fisweb.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Page
 * @return int
 */
public int getPage() {
	// The page number comes from the table, not from the base screen.
	return getGainLossPanel1().getPage();
}
/**
 * Security Symbol
 * @return java.lang.String
 */
public String getSecSymbol() {
	return getGainLossPanel1().getSecSymbol();
}
/**
 * Return the secSymbolText property value.
 * @return TextFieldPanel
 */
private TextFieldPanel getsecSymbolText() {
	if (ivjsecSymbolText == null) {
		try {
			ivjsecSymbolText = new TextFieldPanel();
			ivjsecSymbolText.setName("secSymbolText");
			ivjsecSymbolText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjsecSymbolText.setBounds(210, 0, 136, 23);
			ivjsecSymbolText.setUpperCase(true);
			ivjsecSymbolText.setMaxLength(8);
			ivjsecSymbolText.setDisplayedText("STOCK");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsecSymbolText;
}
public int getTotalPage() {
	return getGainLossPanel1().getPageCount();
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {
	
}
/**
* Initializes connections
* @exception java.lang.Exception The exception description.
*/
private void initConnections() throws Exception {
	// Uses the same cached fields that initialize added to the input panel.
	getcustIDText().addKeyListener(ivjEventHandler);
	getsecSymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Children are created and added before initConnections, so the listeners attach to those same
 * instances.
 */
private void initialize() {
	try {
		setName("SGainLossScreen");
		setShowPageControlBar(true);
		setSize(800,270);
		setShowTitleBar(true);
		setTitle("STOCK POSITION");
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getGainLossPanel1(), getGainLossPanel1().getName());
		add(getinputPanel(), getinputPanel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs even if the block above throws; it and the colour calls use the lazy getters, which
	// create any missing child.
	manageParameters();
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getcustIDText().setBackground(getBackground("TITLE3"));
	getcustIDText().setForeground(getForeground("TITLE3"));
	getcustIDText().setInputBackground(getBackground("BACK10"));
	getcustIDText().setInputForeground(getForeground("BACK10"));
	
	getsecSymbolText().setBackground(getBackground("TITLE3"));
	getsecSymbolText().setForeground(getForeground("TITLE3"));
	getsecSymbolText().setInputBackground(getBackground("BACK10"));
	getsecSymbolText().setInputForeground(getForeground("BACK10"));
	
	getinputPanel().setBackground(getBackground("TITLE3"));

	getControlBarPanel().setBackground(getBackground("BASE6"));
	getControlBarPanel().setForeground(getForeground("BASE6"));
}
/**
* Starts the application.
* @param args an array of command-line arguments
*/
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		SGainLossScreen aSGainLossScreen;
		aSGainLossScreen = new com.fs.fisweb.order.screen.SGainLossScreen();
		frame.add("Center", aSGainLossScreen);
		frame.setSize(aSGainLossScreen.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {

	// The table's current row count is passed as the default for both properties; if neither is
	// set, expand and back-expand keep the same row count.
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getGainLossPanel1().getNumberOfRow());
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getGainLossPanel1().getNumberOfRow());

}
/**
 * Dropping the saved page makes the next zoom compute its page from recNo instead of swapping back
 * to a page from before the user paged.
 */
public void nextPage() {
	getGainLossPanel1().nextPage();
	setPageLabel();
	zoomSavePage = 0;
}
public void prevPage() {
	getGainLossPanel1().prevPage();
	setPageLabel();
	zoomSavePage = 0;
}
/**
 * For example, 10 rows on page 3 give recNo 10 * 2 + 1 = 21, the first record on that page. It is
 * taken before the panels are cleared.
 */
public void removeMessages() {
	// Keep track of the current record number
	recNo = (getGainLossPanel1().getNumberOfRow() * (getPage() - 1)) + 1;
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getGainLossPanel1().resetMessage();
	getGainLossPanel1().clearNotPage();
}
public void requestFocus() {
	getcustIDText().requestFocus();
}
/**
 * Returns to normal rows on page 1, with no saved page and no pending request.
 */
public void resetExpand() {
	requestFlag = -1;
	// reset the record number when going back to the original screen size
	recNo = 0;
	zoomSavePage = 0;
	getGainLossPanel1().setNumberOfRow(defaultRow);
	getGainLossPanel1().setPage(1);
}
/**
 * The input row sits at y 20 when the title or page bar shows, else at 0. The credit panel goes
 * right under it and the table under that. Width is the wider of the two lower panels. Height adds
 * the bar offset to the three heights: 20 + 24 + 40 + 145 = 229 with the starting sizes.
 */
public void resize() {
	if (isShowPageControlBar() || isShowTitleBar())
			getinputPanel().setLocation(getinputPanel().getLocation().x, 20);
		else
			getinputPanel().setLocation(getinputPanel().getLocation().x, 0);
		
	getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, getinputPanel().getLocation().y + getinputPanel().getSize().height);
	getGainLossPanel1().setLocation(getGainLossPanel1().getLocation().x, getACreditAvailablePanel1().getLocation().y + getACreditAvailablePanel1().getSize().height);
	int w = getACreditAvailablePanel1().getSize().width >= getGainLossPanel1().getSize().width ? getACreditAvailablePanel1().getSize().width : getGainLossPanel1().getSize().width;
	int h = ((isShowPageControlBar() || isShowTitleBar()) ? 20 : 0) + getinputPanel().getSize().height + getACreditAvailablePanel1().getSize().height + getGainLossPanel1().getSize().height;
	setSize(w, h);
}
/**
 * Left and Right jump back to the customer field; Up and Down are consumed while focus stays on
 * this field.
 */
public void secSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_RIGHT :
			getcustIDText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_UP :
		case KeyEvent.VK_DOWN :
			getsecSymbolText().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_ENTER:
			// The applet gets the trimmed symbol even when it is not a valid stock. Focus stays
			// here for an invalid symbol and returns to the customer field otherwise.
			getApplet().setSecSymbol(getsecSymbolText().getInputText().trim());
			if (!SecurityFunction.isValidStock(getsecSymbolText().getInputText().trim()))
				getsecSymbolText().requestFocus();
			else
				getcustIDText().requestFocus();
			keyEvent.consume();
			break;
	}
}
/**
 * Account ID
 */
public void setAccount(String acc) {
	// Both panels get the same account, then the page control is refreshed from the table.
	getcustIDText().setInputText(acc);
	getACreditAvailablePanel1().setAccID(acc);
	getGainLossPanel1().setAccID(acc);
	setPageLabel();
}
/**
 * @param ord Object
 */
public void setOrder(Object ord) {
}
/**
 * Update Page
 */
private void setPageLabel() {
	// Copies the table's current page and page count into the screen's page control.
	setPage(getPage());
	setAllPage(getTotalPage());
}
/**
 * Security Symbol
 */
public void setSymbol(String s) {
	// Only the table gets the symbol filter; the credit panel is left as it is.
	getGainLossPanel1().setSecSymbol(s);
	setPageLabel();
}
public void setTrader(String t) {
	
}
}
