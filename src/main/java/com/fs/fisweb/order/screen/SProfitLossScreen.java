/*
 * Shows a customer's portfolio as a paged profit/loss table, with a credit-available panel above
 * it and an input strip holding customer-ID and stock-symbol fields. Key presses in the two fields
 * pass through IvjEventHandler to the connEtoC methods and then to the two _KeyPressed handlers.
 * Enter in the ID field loads that account into both panels, and Enter in the symbol field filters
 * the table. The expand methods switch the table between two row counts. recNo and zoomSavePage
 * carry the page position across that switch, and the paging methods and the account change reset
 * the saved page.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AProfitLossPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class SProfitLossScreen extends BaseOrderScreen {
    private AProfitLossPanel ivjProfitLossPanel1 = null;
    private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
    private TextFieldPanel ivjcustIDText = null;
    private java.awt.Panel ivjinputPanel = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private com.fs.fisweb.base.screen.component.TextFieldPanel ivjsymbolText = null;

    /**
     * Row counts used by the two expand states; manageParameters may replace these defaults from
     * the screen properties.
     */
    private int defaultRow = 8;
    private int expandRow = 18;
    /**
     * Holds the state that the next doExpand applies: 1 applies defaultRow, 2 applies expandRow.
     */
    private int nextExpand = 1;
    /**
     * Index of the first record on the page shown when removeMessages last ran; doExpand uses it
     * to find the matching page at the new row count.
     */
    private int recNo = 0;
    /**
     * Page to return to on the next toggle; 0 means there is nothing saved.
     */
    private int zoomSavePage = 0;
    /**
     * Set by symbolText_KeyPressed when Enter is pressed on an empty symbol field, so that
     * setSymbol clears the filter.
     */
    private boolean blankSymbol = false;
    /**
     * Last symbol that SecuritiesTable recognised, shown again when an unknown symbol is entered.
     */
    private String secSymbol = "";
    /**
     * Routes key presses by source so that one listener instance can serve both text fields.
     */
    class IvjEventHandler implements java.awt.event.KeyListener {
        @Override
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == SProfitLossScreen.this.getcustIDText())
                connEtoC1(e);
            if (e.getSource() == SProfitLossScreen.this.getsymbolText())
                connEtoC2(e);
        }
        @Override
        public void keyReleased(java.awt.event.KeyEvent e) {
        }
        @Override
        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }
/**
 * SProfitLossScreen constructor comment.
 */
public SProfitLossScreen() {
	super();
	initialize();
}
/**
 * SProfitLossScreen constructor comment.
 */
public SProfitLossScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * SProfitLossScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public SProfitLossScreen(LayoutManager layout) {
	// Does not call initialize, so no children are added and no listeners are registered by this
	// constructor.
	super(layout);
}
/**
 * connEtoC1:  (custIDText.keyPressed(java.awt.event.KeyEvent) --> SProfitLossScreen.custIDText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.custIDText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (symbolText.keyPressed(java.awt.event.KeyEvent) --> SProfitLossScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Right arrow or Tab moves focus to the symbol field. Enter clears the current user's two
 * dialog-suppression flags and passes the ID to the applet.
 */
public void custIDText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_TAB)
		getsymbolText().requestFocus();

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
        getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
        getApplet().setAccID(getcustIDText().getInputText());
    	// The account is loaded into the panels only when the current user's authorize code is 0;
    	// the table then returns to page 1 and any saved zoom page is dropped.
    	if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
			setAccount(getcustIDText().getInputText());
			getsymbolText().requestFocus();
            getProfitLossPanel1().setPage(1);
            zoomSavePage = 0;
		}
	}
}
/**
 * Resetting the state to 1 makes the following doExpand always apply the default row count.
 */
@Override
public void doBackExpand() {
	nextExpand = 1;
	doExpand();
}
/**
 * Toggles between the default and the expanded row count, keeping the page position.
 */
@Override
public void doExpand() {
	getsymbolText().setInputText("");

    int page=0;

	// Each branch converts recNo into a page at the new row count and clamps the result to at
	// least 1. For example, with 8 rows on page 3, recNo is 17; ceil(17/18) gives page 1 expanded,
	// and ceil(17/8) gives page 3 again at the default count.
	switch (nextExpand) {
		case 1:
			getProfitLossPanel1().setNumberOfRow(defaultRow);

			page = (int)Math.ceil(MathUtils.divide(recNo,defaultRow));
            if (page <= 0) page =1;
			nextExpand = 2;
			break;
		case 2:
			getProfitLossPanel1().setNumberOfRow(expandRow);

			page = (int)Math.ceil(MathUtils.divide(recNo,expandRow));
            if (page <= 0) page =1;
			nextExpand = 1;
			break;
	}

    // If a page was saved, it swaps with the current page, so toggling back restores the page from
    // before the last toggle; otherwise the current page is saved and the computed page is shown.
    if (zoomSavePage != 0) {
		int temp = getProfitLossPanel1().getPage();
		getProfitLossPanel1().setPage(zoomSavePage);
		zoomSavePage = temp;
	} else {
		zoomSavePage = getProfitLossPanel1().getPage();
		getProfitLossPanel1().setPage(page);
	}
    resize();
	repaint();
}
/**
 * @return java.lang.String
 */
@Override
public String getAccount() {
	return getcustIDText().getInputText();
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	// Lazily creates the panel on first call. handleException is empty, so if construction throws,
	// the field stays null and the next call tries again.
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setLocation(3, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}
private static void getBuilderData() {
}
/**
 * Return the custIDText property value.
 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
 */
private com.fs.fisweb.base.screen.component.TextFieldPanel getcustIDText() {
	// Lazily builds the customer-ID field with a 10-character upper-case input; its key listener
	// is added later in initConnections.
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setMaxLength(10);
			ivjcustIDText.setHotKeyType(2);
			ivjcustIDText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjcustIDText.setBounds(0, 0, 195, 23);
			ivjcustIDText.setTypeText(0);
			ivjcustIDText.setEnableLeftRightForHotkey(false);
			ivjcustIDText.setUpperCase(true);
			ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Return the inputPanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getinputPanel() {
	// The nested getinputPanel calls below return the field that has just been assigned, so they
	// do not recurse.
	if (ivjinputPanel == null) {
		try {
			ivjinputPanel = new java.awt.Panel();
			ivjinputPanel.setName("inputPanel");
			ivjinputPanel.setLayout(null);
			ivjinputPanel.setBounds(0, 0, 837, 27);
			getinputPanel().add(getcustIDText(), getcustIDText().getName());
			getinputPanel().add(getsymbolText(), getsymbolText().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputPanel;
}
@Override
public OrdersConfirmT getOrder() {
	return null;
}
@Override
public int getPage() {
    return getProfitLossPanel1().getPage();
}
/**
 * Return the ProfitLossPanel1 property value.
 * @return AProfitLossPanel
 */
private AProfitLossPanel getProfitLossPanel1() {
	// Lazily creates the table panel with its own symbol input hidden, since this screen supplies
	// the symbol from symbolText.
	if (ivjProfitLossPanel1 == null) {
		try {
			ivjProfitLossPanel1 = new AProfitLossPanel();
			ivjProfitLossPanel1.setName("ProfitLossPanel1");
			ivjProfitLossPanel1.setLocation(2, 69);
			ivjProfitLossPanel1.setShowInputSec(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProfitLossPanel1;
}
/**
 * @return java.lang.String
 */
@Override
public String getSecSymbol() {
	return getsymbolText().getInputText();
}
/**
 * Return the symbolText property value.
 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
 */
private com.fs.fisweb.base.screen.component.TextFieldPanel getsymbolText() {
	if (ivjsymbolText == null) {
		try {
			ivjsymbolText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
			ivjsymbolText.setName("symbolText");
			ivjsymbolText.setHotKeyType(1);
			ivjsymbolText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjsymbolText.setBounds(239, 1, 150, 23);
			ivjsymbolText.setUpperCase(true);
			ivjsymbolText.setMaxLength(8);
			ivjsymbolText.setDisplayedText("STOCK  ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsymbolText;
}
public int getTotalPage() {
    return getProfitLossPanel1().getPageCount();
}
/**
 * @return java.lang.String
 */
@Override
public String getTrader() {
	return null;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
@Override
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// Enter is reported as handled here without reaching the base class; the field listeners act
	// on Enter themselves.
	if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER) return true;
	return super.handleKeyPressed(keyEvent);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
    getcustIDText().addKeyListener(ivjEventHandler);
	getsymbolText().addKeyListener(ivjEventHandler);
}
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	// The children must exist and be added before initConnections attaches the listener and before
	// the colours below are applied to them.
	try {
		setName("SProfitLossScreen");
		setShowPageControlBar(true);
		setSize(844, 236);
		setShowTitleBar(true);
		setAuthorizeType('V');
		setTitle("PORTFOLIO STATUS");
		add(getProfitLossPanel1(), getProfitLossPanel1().getName());
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getinputPanel(), getinputPanel().getName());

		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

    // Runs after the panels exist because it sets the table's row count directly.
    manageParameters();

	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));

	getcustIDText().setBackground(getBackground("TITLE3"));
	getcustIDText().setForeground(getForeground("TITLE3"));
	getcustIDText().setInputBackground(getBackground("BACK10"));
	getcustIDText().setInputForeground(getForeground("BACK10"));

	getsymbolText().setBackground(getBackground("TITLE3"));
	getsymbolText().setForeground(getForeground("TITLE3"));
	getsymbolText().setInputBackground(getBackground("BACK10"));
	getsymbolText().setInputForeground(getForeground("BACK10"));

	getinputPanel().setBackground(getBackground("TITLE3"));

	getControlBarPanel().setBackground(getBackground("BASE6"));
	getControlBarPanel().setForeground(getForeground("BASE6"));
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Runs the screen alone in a frame at its own size; closing the window exits the JVM.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SProfitLossScreen aSProfitLossScreen;
		aSProfitLossScreen = new SProfitLossScreen();
		frame.add("Center", aSProfitLossScreen);
		frame.setSize(aSProfitLossScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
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
/**
 * Reads the row counts from the screen properties.
 */
public void manageParameters() {
	// Values from the screen properties override the field defaults of 8 and 18.
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(),"RowsCount",defaultRow);
	expandRow = Parameter.getParameterInt(getPropertiesScreen(),"ExpandRowsCount",expandRow);
	getProfitLossPanel1().setNumberOfRow(defaultRow);
}
@Override
public void nextPage() {
    getProfitLossPanel1().nextPage();
    // Paging manually discards the saved zoom page, so the next toggle computes its page from
    // recNo instead.
    zoomSavePage = 0;
    setPageLabel();
}
@Override
public void prevPage() {
    getProfitLossPanel1().prevPage();
    zoomSavePage = 0;
    setPageLabel();
}
@Override
public void removeMessages() {
	// Records the first record index of the current page before the panels are cleared; for
	// example, 8 rows on page 3 gives 8*2+1 = 17.
	recNo = getProfitLossPanel1().getNumberOfRow()*(getPage()-1) + 1;
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getProfitLossPanel1().resetMessage();
	getProfitLossPanel1().clear();
}
@Override
public void requestFocus() {
	getcustIDText().requestFocus();
}
@Override
public void resetExpand() {
	// With recNo at 0, the computed page is ceil(0/rows) = 0, which the clamp in doExpand raises
	// to page 1.
	nextExpand = 1;
	recNo=0;
	doExpand();
}
/**
 * Lays out the input, credit and profit/loss panels and sizes the screen to fit them.
 */
@Override
public void resize() {
	// Stacks the three parts top to bottom: the input strip at y 0, or at y 20 when the title or
	// control bar is shown, then the credit panel, then the table. Each part is placed from the
	// one above, so this order matters.
	getinputPanel().setSize(getSize().width ,getcustIDText().getSize().height);

    if(!isShowPageControlBar() && !isShowTitleBar())
      getinputPanel().setLocation(getinputPanel().getLocation().x , 0);
    else
      getinputPanel().setLocation(getinputPanel().getLocation().x , 20);

	getACreditAvailablePanel1().setLocation(getinputPanel().getLocation().x ,getinputPanel().getLocation() .y + getinputPanel().getSize().height);

	getProfitLossPanel1().setLocation(getProfitLossPanel1().getLocation().x ,getACreditAvailablePanel1().getLocation().y + getACreditAvailablePanel1().getSize().height);

	// The screen takes the width of the wider panel and a height of the optional 20-pixel bar plus
	// the heights of the credit panel and the table.
	int width = (getACreditAvailablePanel1().getSize().width >= getProfitLossPanel1().getSize().width ?
					getACreditAvailablePanel1().getSize().width : getProfitLossPanel1().getSize().width);
    int height=0;
	if(isShowPageControlBar() || isShowTitleBar())
        height = 20;
    height += (getACreditAvailablePanel1().getSize() .height + getProfitLossPanel1().getSize().height);

	setSize(width,height);
}
/**
 * @param acc java.lang.String
 */
@Override
public void setAccount(String acc) {
	getcustIDText().setInputText(acc);

	// Puts the same account into the input field and into both panels so that they stay in step.
	getACreditAvailablePanel1().setAccID(acc,true);
    getProfitLossPanel1().setAccID(acc);
}
/**
 * @param ord java.lang.Object
 */
@Override
public void setOrder(Object ord) {
}
private void setPageLabel() {
    setPage(getPage());
    setAllPage(getTotalPage());
}
/**
 * @param s java.lang.String
 */
@Override
public void setSymbol(String s) {
	// Remembers the symbol only when SecuritiesTable knows it.
	Securities sec = SecuritiesTable.getSecBySymbol(s);
	if (sec!=null)
		secSymbol = s;
	if (!blankSymbol) {
        // For an unknown symbol, the field is set back to the last recognised symbol, while the
        // table still receives the text as entered.
        if (sec==null) getsymbolText().setText(secSymbol);
	    getProfitLossPanel1().setSecSymbol(s);
	} else {
		getsymbolText().setInputText("");
	    getProfitLossPanel1().setSecSymbol("");
    }
    setPageLabel();
}
/**
 * @param t java.lang.String
 */
@Override
public void setTrader(String t) {
}
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	// Left arrow or Tab moves focus back to the customer-ID field.
	if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_TAB)
		getcustIDText().requestFocus();

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// An empty entry sets blankSymbol, so setSymbol clears the field and the table filter
		// instead of looking the symbol up.
		if (getsymbolText().getInputText().equalsIgnoreCase("")) {
            blankSymbol = true;
        } else {
			blankSymbol = false;
        }
		setSymbol(getsymbolText().getInputText());
        // Reloads both panels using the ID currently in the field, which may differ from the last
        // ID confirmed with Enter.
        getACreditAvailablePanel1().setAccID(getcustIDText().getInputText());
        getProfitLossPanel1().setAccID(getcustIDText().getInputText());
		getcustIDText().requestFocus();
        setPageLabel();
	}
}
}
