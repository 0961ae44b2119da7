/*
 * Shows a daily quotation panel, with an optional input row where the user types a stock or sector
 * symbol. Enter in the symbol box passes through the key handler, connEtoC1 and
 * symbolText_KeyPressed to setSymbol. setSymbol sets the panel to one stock (group 'C', ref 0), or
 * to a sector found by name when the text starts with '.'. The showFilter flag shows or hides the
 * input row. resize stacks the control bar, the input row and the panel, and sets the screen
 * height to fit them. Paging clears the symbol box and refreshes the page label.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.DailyQuotationPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

public class ADailyQuotationScreen extends BaseMarketScreen{
	private DailyQuotationPanel ivjDailyQuotationPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	/**
	 * True while the symbol input row is shown; set from the "Input" screen property at start-up
	 * and by requestMessage.
	 */
	private boolean showFilter = false;
	/**
	 * Set in initialize: true under the "Fisstdx" key-mapping version, which puts the input row
	 * above the panel; false puts it below.
	 */
	private boolean showTopInput = false;
	private Panel ivjinputPanel = null;
	private Label ivjStockLabel = null;
	/**
	 * One handler instance serves both the symbol box key listener and this screen's component
	 * listener.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Maximum number of characters the symbol box accepts.
	 */
	int Length = 20;

	/**
	 * Sends key presses from the symbol box to connEtoC1, and resizes of this screen to the
	 * quotation panel's resize.
	 */
	class IvjEventHandler implements KeyListener, ComponentListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ADailyQuotationScreen.this.getSymbolText()) {
				ADailyQuotationScreen.this.connEtoC1(e);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void componentResized(ComponentEvent e) {
			ADailyQuotationScreen.this.getDailyQuotationPanel1().resize();
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
		}

		public void componentHidden(ComponentEvent e) {
		}
	}

	public ADailyQuotationScreen() {
		super();
		initialize();
	}

	public ADailyQuotationScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Does not call initialize, so no child components, listeners or colours are set up.
	 */
	public ADailyQuotationScreen(LayoutManager p0) {
		super(p0);
	}	

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == getPrevButton()) {
			prevPage();
		} else if (event.getSource() == getNextButton()) {
			nextPage();
		}
	}
	//check key : return true if consume key else return false
	public boolean checkSubKey(KeyEvent e) {	

		KeyDescription key = null;
		String name = getApplet().getActiveFuncKey().toString();
		int index = name.indexOf(":");
		if (index != -1) {
			name = name.substring(0, index);
		}
		
		key = getApplet().getMappingFuncKey().getKeyDescription(name);
		if (key != null) {
			String [] subkey = key.getSubKeyList();
			if (subkey != null && subkey.length != 0) {
				int count = subkey.length;
				for(int i = 0; i < count; i++) {
					// Turns the typed character into a one-character string for the comparison.
					if(subkey[i].equalsIgnoreCase(e.getKeyChar() + "")) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * Any throwable from the Enter handling goes to handleException and does not reach AWT event
	 * dispatch.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public String getAccount() {
		return null;
	}
	
	/**
	 * Gives no back key while the input row is shown.
	 */
	public String getBackKey(){
		if (showFilter) {
			return null; 
		}
		return super.getBackKey();
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the DailyQuotationPanel1 property value.
	 * @return com.fs.fisweb.market.screen.component.DailyQuotationPanel
	 */
	private DailyQuotationPanel getDailyQuotationPanel1() {
		if (ivjDailyQuotationPanel1 == null) {
			try {
				ivjDailyQuotationPanel1 = new DailyQuotationPanel();
				ivjDailyQuotationPanel1.setName("DailyQuotationPanel1");
				ivjDailyQuotationPanel1.setLocation(-1, 29);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDailyQuotationPanel1;
	}

	private Panel getinputPanel() {
		if (ivjinputPanel == null) {
			try {
				ivjinputPanel = new java.awt.Panel();
				ivjinputPanel.setName("inputPanel");
				ivjinputPanel.setLayout(null);
				ivjinputPanel.setBounds(0, 2, 800, 24);
				// The nested getinputPanel call returns the field assigned above, so it does not
				// create a second panel.
				getinputPanel().add(getStockLabel(), getStockLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinputPanel;
	}
	
	/**
	 * Returns null when the input row is hidden, even if the box still holds text.
	 */
	public String getSecSymbol() {
		return (isShowFilter())?getSymbolText().getText():null;
	}

	private Label getStockLabel() {
		if (ivjStockLabel == null) {
			try {
				ivjStockLabel = new Label();
				ivjStockLabel.setName("StockLabel");
				ivjStockLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjStockLabel.setText("STOCK ");
				ivjStockLabel.setBounds(8, 2, 52, 19);
				// Replaces the dialog font set above with the screen parameter font.
				ivjStockLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockLabel;
	}
	/**
	 * Return the SymbolText property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setDataType(3);
				ivjSymbolText.setBounds(70, 4, 140, 20);
				ivjSymbolText.setTextNotBlank(true);
				// Limits the symbol box to Length (20) characters.
				ivjSymbolText.setMaxLength(Length);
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

	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
		addComponentListener(ivjEventHandler);
	}

	/**
	 * Adds the components and wires listeners first, then applies colours. The version-specific
	 * styling sits in its own try, so an exception there (for example when getApplet() fails) is
	 * ignored and the BASE1 colours stay. manageParameter runs last; through setShowFilter it also
	 * runs resize.
	 */
	private void initialize() {
		try {
			setName("ADailyQuotationScreen");
			setShowPageControlBar(true);
			setSize(800, 240);
			setShowTitleBar(true);
			add(getDailyQuotationPanel1(), getDailyQuotationPanel1().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getinputPanel(), getinputPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setTitle("DAILY QUOTATION");
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		
		getinputPanel().setBackground(getBackground("BASE1"));
		getinputPanel().setForeground(getForeground("BASE1"));
		try {
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
				getSymbolText().setBackground(getBackground("BACK10"));
				getSymbolText().setForeground(getForeground("BACK10"));
				getinputPanel().setBackground(getBackground("TITLE3"));
				getinputPanel().setForeground(getForeground("TITLE3"));
				getStockLabel().setText("STOCK : ");
				showTopInput = true;
			} else {
				this.getStockLabel().setText("ENTER A SECTOR OR STOCK SYMBOL : ");
				// Widens the label to 230 pixels for the longer prompt and keeps its height;
				// resize places the symbol box after this width.
				this.getStockLabel().setSize(230, this.getStockLabel().getSize().height);
				getStockLabel().setForeground(getForeground("FORE9"));
				getSymbolText().setBackground(getBackgroundInverse("BASE1"));
				getSymbolText().setForeground(getForegroundInverse("BASE1"));
				showTopInput = false;
			}
		} catch (Exception ex) {
		}
		manageParameter();
	}

	public boolean isShowFilter() {
		return showFilter;
	}

	/**
	 * Order matters: sub-keys of the active function key are consumed first, then Insert. Only
	 * keys this screen does not handle go on to the applet.
	 */
	public void keyPressed(KeyEvent e) {
		if (checkSubKey(e)) {
			e.consume();
			return;
		}
		
		if (e.getKeyCode() == KeyEvent.VK_INSERT){
			e.consume();
			return;
		}
		
		if (!handleKeyPressed(e)) {
			if(getApplet()!=null)
				getApplet().keyPressed(e);
		}
	}

	public void keyReleased(KeyEvent e) {

		// Page Up and Page Down turn pages only while the page control bar is shown. The key is
		// still passed on afterwards.
		if(isShowPageControlBar()){
			switch (e.getKeyCode()) {
			case KeyEvent.VK_PAGE_UP:
				prevPage();
				break;
			case KeyEvent.VK_PAGE_DOWN:
				nextPage();
				break;
			default:
			}
		}
		if (!handleKeyReleased(e)) {
			if(getApplet()!=null)
				getApplet().keyReleased(e);
		}
	}

	/**
	 * Runs the screen alone in a frame sized to the screen; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ADailyQuotationScreen aADailyQuotationScreen = new ADailyQuotationScreen();
			frame.add("Center", aADailyQuotationScreen);
			frame.setSize(aADailyQuotationScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		// Defaults to the current showFilter, which is false at construction.
		setShowFilter(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowFilter()));
	}

	/**
	 * Clears the symbol box before paging so it does not show a symbol from another page.
	 */
	public void nextPage() {
		getSymbolText().setText("");
		getDailyQuotationPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getSymbolText().setText("");
		getDailyQuotationPanel1().prevPage();
		setPageLabel();
	}

	/**
	 * On a lost connection, only the panel is cleared. Otherwise the panel is reset to ref 1,
	 * group 'I', its request is cancelled and its data cleared. The applet's sector ref is set to
	 * 0, so the next requestMessage shows the input row.
	 */
	public void removeMessages() {
		if(MsgManager.getInstance().isLoseConnect()){
			getDailyQuotationPanel1().clear();
		}else {
			super.removeMessages();
			getDailyQuotationPanel1().setRefNo(1);
			getDailyQuotationPanel1().setGroupType('I');
			getDailyQuotationPanel1().cancelRequest();
			getDailyQuotationPanel1().clear();
			
			getSymbolText().setText("");
			getApplet().setSectorRefno(0);
		}
	}

	public void requestFocus() {
		if (getSymbolText().isVisible()){
			getSymbolText().requestFocus();
		} else {
			super.requestFocus();
		}
	}

	public void requestMessage() {
		// The input row is shown only when the applet has no sector ref (0).
		setShowFilter(getApplet().getSectorRefno() == 0);
		resize();
		if(MsgManager.getInstance().isLoseConnect()){
			getDailyQuotationPanel1().setMessge();
		}else {
			getDailyQuotationPanel1().setPageNumber(1);
		}
	}

	/**
	 * Example: control bar 20 pixels high, input row 24 (set in getinputPanel), panel 180. With
	 * the top input, the row goes at y 20 and the panel at 44. With the bottom input, the panel
	 * goes at 20 and the row at 200. Either way the height is 224. The symbol box sits 5 pixels
	 * right of the label: label x 8 and width 52 put it at x 65.
	 */
	public void resize() {
		int y = (isShowTitleBar() || isShowPageControlBar())?getControlBarPanel().getSize().height: 0;
		if (showFilter && showTopInput) {
			getinputPanel().setLocation(0, y);
			getSymbolText().setLocation(getStockLabel().getLocation().x + getStockLabel().getSize().width + 5, y + 2);
			y += getinputPanel().getSize().height;
		}	
		getDailyQuotationPanel1().setLocation(0, y);
		y += getDailyQuotationPanel1().getSize().height;
		if (showFilter && !showTopInput) {
			getinputPanel().setLocation(0, y);
			getSymbolText().setLocation(getStockLabel().getLocation().x + getStockLabel().getSize().width + 5, y + 2);
			y += getinputPanel().getSize().height;
		}
		
		// Keeps the width and sets the height to the stacked total.
		setSize(getSize().width, y);

	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getDailyQuotationPanel1().getPageNumber());
	}

	/**
	 * Toggles the box and its row together, then lays the screen out again.
	 */
	public void setShowFilter(boolean newShowFilter) {
		showFilter = newShowFilter;
		getSymbolText().setVisible(newShowFilter);
		getinputPanel().setVisible(newShowFilter);
		resize();
	}

	/**
	 * Shows the daily quotation of a stock symbol, or of a sector when the
	 * name starts with '.'.
	 * 
	 * @param s
	 *            The symbol name
	 *  
	 */
	public void setSymbol(String s) {
		// A null or empty s leaves the panel as it is, but s is still written into a visible
		// symbol box and focus is still requested.
		if (s != null && !s.equals("")) {
			// Leading spaces are trimmed before the check, so text beginning with spaces then '.'
			// counts as a sector.
			if (!s.trim().substring(0, 1).equals(".")) {
				
				getDailyQuotationPanel1().setGroupType('C');
				getDailyQuotationPanel1().setRefNo(0);
				getDailyQuotationPanel1().setSecSymbol(s);
				
			} else {
				getDailyQuotationPanel1().setSecSymbol("");
				// Looks the sector up with the untrimmed s. If none is found, the panel keeps its
				// group and ref, with its symbol cleared.
				Sector sector = SectorsTable.getSectorByName(s);
				if (sector != null) {
					
					getDailyQuotationPanel1().setGroupType(sector.getGroupType());
					getDailyQuotationPanel1().setRefNo((int) sector.getSectorRefNumber());
						
					getDailyQuotationPanel1().setMessge();
						
				}	
			}
		}
		if (getSymbolText().isVisible()){
			getSymbolText().setText(s);
		}
		requestFocus();
	}

	protected void setTrader(String t) {
	}

	/**
	 * Only Enter applies the symbol, and the text is trimmed first.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setSymbol(getSymbolText().getText().trim());
		}
	}

	/**
	 * Refreshes the page label after the base update.
	 */
	public void update(Observable o, Object obj) {
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen() {
		setPageLabel();
	}
}
