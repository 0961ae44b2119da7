/*
 * Shows a market screen of live last-trade tables, laid side by side, that can be filtered by a
 * symbol list, by the applet's top price list or by a best price list. Construction builds one
 * table, the filter controls and the listeners, then reads screen parameters; a TablesCount value
 * there rebuilds the tables and their gap labels. Key and mouse events pass through the inner
 * handler into guarded methods that change every table's filter, the row count or the popup menu.
 * Two static popup screens and one static frame are shared by every instance and are created on
 * first use by the letter shortcuts.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.BestPriceList;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.screen.component.MarketLastTradePanel;
import com.fs.fisweb.order.msg.order_web.rmw;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The marketLastTradePanel field always points at the most recently created table, which after
 * setTablesCount is the last one in the list.
 */
public class BMarketAllTradeScreen extends BaseMarketScreen {
	private Label filterLabel = null;
	private java.awt.TextField filterText = null;
	private MarketLastTradePanel marketLastTradePanel = null;
	private boolean showFilterInput = false;
	/**
	 * Sizes the panel array and the gap labels; the screen parameter TablesCount can change it
	 * during construction.
	 */
	private int tablesCount = 1;
	private static int PANEL_GAP = 2;
	private MarketLastTradePanel[] marketLastTradePanelList = null;
	IvjEventHandler eventHandler = new IvjEventHandler();
	private Label[] tableGab = null;
	private int startY = 0;
	private YesNoPanel yesNoPanel1 = null;
	/**
	 * These are choice indices of the yes/no toggle; NO (1) is also the first state that doExpand
	 * handles.
	 */
	private static final int YES = 0;
	private static final int NO = 1;
	/**
	 * Only 1 (default rows next) and 2 (expanded rows next) are handled by doExpand.
	 */
	private int nextExpandType = NO;
	/**
	 * Both row counts are replaced in manageParameters, and default to the row count of the
	 * current table.
	 */
	private int defaultRow = 11;
	private int expandRow = 20;
	private boolean showTitle = true;
	
	private PopupMenuScreen pPopupMenu ; 
	private BestPriceList pBestPriceList;
	private static final String _MENU_SHOWTEXT_VIEWALL = "View All";
	private static final String _MENU_SHOWTEXT_FILTERBYBESTPRICE = "by Best price list";
	/**
	 * Shown as the popup menu header; the 'A' and 'S' keys switch it to match the active filter
	 * mode.
	 */
	private String pMenuShowText = _MENU_SHOWTEXT_VIEWALL;
	/**
	 * Routes each listener callback to a connEtoC wrapper by event source; mouse presses are not
	 * filtered here because marketLastTradePanel_MousePressed checks the source itself.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == BMarketAllTradeScreen.this.getYesNoPanel1())
				connEtoC2(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BMarketAllTradeScreen.this.getFilterText())
				connEtoC1(e);
			if (e.getSource() == BMarketAllTradeScreen.this.getYesNoPanel1())
				connEtoC3(e);
			if (e.getSource() == BMarketAllTradeScreen.this)
				connEtoC5(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
			connEtoC4(e);
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	}

	
	/**
	 * These static screens are shared by both popupMarketAllTrade methods and by every instance,
	 * so whichever method creates mAllTrade first decides how it is set up.
	 */
	private static BMarketByPriceScreen3  mByPrice = null;
	private static BMarketAllTradeScreen  mAllTrade = null;
	private static PopupFrame popFrame = new PopupFrame();
	/**
	 * BMarketAllTradeScreen constructor comment.
	 */
	public BMarketAllTradeScreen() {
		super();
		initialize();
	}

	/**
	 * BMarketAllTradeScreen constructor comment.
	 * 
	 * @param owner
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BMarketAllTradeScreen(com.fs.fisweb.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * BMarketAllTradeScreen constructor comment.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BMarketAllTradeScreen(java.awt.LayoutManager layout) {
		// Does not call initialize, so no tables, filter controls or listeners exist for an
		// instance built this way.
		super(layout);
	}

	/**
	 * Matches exact characters, so only the upper-case letters act; 'A' removes the best price
	 * filter and 'S' applies it, clearing each table first so that rows kept under the old filter
	 * do not stay shown.
	 */
	public void bMarketAllTradeScreen_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyChar()) {
			case 'E': {
				popupMarketAllTrade();
				break;
			}
			case 'Q': {
				popupMarketAllTrade(0);
				break;
			}
			case 'W': {
				popupMarketAllTrade(1);
				break;
			}
			case 'A':{
				pMenuShowText = _MENU_SHOWTEXT_VIEWALL;
				for(int i=0;i< getMarketLastTradePanelList().length;i++){
					getMarketLastTradePanelList()[i].clear();
					getMarketLastTradePanelList()[i].setBestPriceList(null);
				}
				break;
			}
			case 'S':{
				pMenuShowText = _MENU_SHOWTEXT_FILTERBYBESTPRICE;
				for(int i=0;i< getMarketLastTradePanelList().length;i++){
					getMarketLastTradePanelList()[i].clear();
					// getBestPriceList reloads the list on each call, so every table is given the
					// same freshly loaded instance.
					getMarketLastTradePanelList()[i].setBestPriceList(getBestPriceList());
				}
				
				break;
			}
			default :
		}
	}

	/**
	 * This wrapper and the four that follow catch any Throwable from their handler and print it,
	 * so a failing handler does not reach the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.KeyEvent event) {
		try {
			this.filterText_KeyPressed(event);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(java.awt.event.ItemEvent event) {
		try {
			this.yesNoPanel1_ItemStateChanged(event);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent event) {
		try {
			this.yesNoPanel1_KeyPressed(event);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent event) {
		try {
			this.marketLastTradePanel_MousePressed(event);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC5(java.awt.event.KeyEvent event) {
		try {
			this.bMarketAllTradeScreen_KeyPressed(event);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Forces the next doExpand to apply defaultRow, so the tables go back to their normal height.
	 */
	public void doBackExpand() {
		nextExpandType = NO;
		doExpand();
	}

	/**
	 * Toggles the table rows between the default and the expanded row count.
	 */
	public void doExpand() {
		// Worked through from NO (1): the tables get defaultRow and the state becomes 2; the next
		// call gives them expandRow and sets it back to 1, so repeated calls alternate.
		switch (nextExpandType) {
			case 1:
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					if (getMarketLastTradePanelList()[i] != null) {
						getMarketLastTradePanelList()[i].setNumberOfRows(defaultRow);
					}
				}
				nextExpandType = 2;
				break;
			case 2:
				for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
					if (getMarketLastTradePanelList()[i] != null) {
						getMarketLastTradePanelList()[i].setNumberOfRows(expandRow);
					}
				}
				nextExpandType = 1;
				break;
		}
		// Each gap label is resized to the current table height so that the dividers follow the
		// new row count.
		for (int i = 0; i < tablesCount - 1; i++) {
			if (i != tablesCount - 1) {
				tableGab[i].setSize(1, getMarketLastTradePanel().getSize().height);
			}
		}
		// Recomputes the screen size from the new table height.
		resize();
	}

	/**
	 * Enter applies the typed text as the symbol filter of every table and consumes the key so it
	 * goes no further; other keys are ignored.
	 */
	public void filterText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER: {
				sendSymbolList(getFilterText().getText());
				requestMessage();
				keyEvent.consume();
			}

		
		}
	}

	public String getAccount() {
		return null;
	}
	/**
	 * Creates the shared instance once but calls loadList with this screen on every call.
	 */
	private synchronized BestPriceList getBestPriceList() {
		if ( pBestPriceList == null )  {
			pBestPriceList = BestPriceList.getInstance();
		}
		pBestPriceList.loadList(this);
		return pBestPriceList;

	}

	/**
	 * The watch list asked (umw) when this screen is the first to load it comes back here (rmw).
	 */
	public void update(java.util.Observable o, Object arg) {
		rmw msg = rmw.parse(o);
		if (msg != null)
			BestPriceList.getInstance().update(msg);
		else
			super.update(o, arg);
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the FilterLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getFilterLabel() {
		if (filterLabel == null) {
			try {
				filterLabel = new java.awt.Label();
				filterLabel.setName("FilterLabel");
				filterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				filterLabel.setText("MarketLastTrade :");
				filterLabel.setBounds(13, 2, 125, 23);
				filterLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterLabel;
	}

	/**
	 * Return the FilterText property value.
	 * 
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getFilterText() {
		if (filterText == null) {
			try {
				filterText = new java.awt.TextField();
				filterText.setName("FilterText");
				filterText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				filterText.setBounds(148, 2, 95, 20);
				filterText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterText;
	}

	/**
	 * Return the MarketLastTradePanel property value.
	 * 
	 * @return MarketLastTradePanel
	 */
	private MarketLastTradePanel getMarketLastTradePanel() {
		if (marketLastTradePanel == null) {
			try {
				marketLastTradePanel = new MarketLastTradePanel();
				marketLastTradePanel.setName("MarketLastTradePanel");
				marketLastTradePanel.setNumberOfRows(25);
				// Each entry is a comma-separated column descriptor; the same array serves as both
				// the current and the default column settings.
				String[] columnSettings = {
					"Blank,2", 
					"Symbol,85,l", 
					"Volume,70,r", 
					"Price,55,r", 
					"Change,55,r", 
					"PercentChange,55,r",
					 "ExecuteTime,59,r",
					"Blank,2"};
				
				marketLastTradePanel.setColumnSettings(columnSettings);
				marketLastTradePanel.setColumnSettingDefault(columnSettings);

				marketLastTradePanel.setBounds(0, 24, 400, 220);
				// Request sending starts off here; setTablesCount turns it on for the last table
				// only.
				marketLastTradePanel.setSendRequestMessage(false);
				marketLastTradePanel.setShowTimeSecond(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketLastTradePanel;
	}

	/**
	 * Return the MarketLastTradePanelList property value.
	 * 
	 * @return MarketLastTradePanel[]
	 */
	private MarketLastTradePanel[] getMarketLastTradePanelList() {
		if (marketLastTradePanelList == null) {
			marketLastTradePanelList = new MarketLastTradePanel[getTablesCount()];
		}
		return marketLastTradePanelList;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the TablesCount property value.
	 * 
	 * @return int
	 */
	public int getTablesCount() {
		return tablesCount;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Return the YesNoPanel1 property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.YesNoPanel
	 */
	private YesNoPanel getYesNoPanel1() {
		if (yesNoPanel1 == null) {
			try {
				yesNoPanel1 = new com.fs.fisweb.base.screen.component.YesNoPanel();
				yesNoPanel1.setName("YesNoPanel1");
				yesNoPanel1.setBounds(262, 0, 145, 24);
				yesNoPanel1.setDisplayedText("SELECTED");
				yesNoPanel1.setVisible(false);
				yesNoPanel1.setSelectedChoiceIndex(NO);
				yesNoPanel1.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return yesNoPanel1;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		getFilterText().addKeyListener(eventHandler);
		getYesNoPanel1().addItemListener(eventHandler);
		getYesNoPanel1().addKeyListener(eventHandler);
		getMarketLastTradePanel().addMouseListener(eventHandler);
		this.addKeyListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("BMarketAllTradeScreen");
			setSize(800, 552);
			setShowTitleBar(true);
			
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());
			add(getFilterText(), getFilterText().getName());
			add(getFilterLabel(), getFilterLabel().getName());
			add(getYesNoPanel1(), getYesNoPanel1().getName());
			initConnections();
						
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		// manageParameters may rebuild the tables, so this first table can be removed again
		// straight away.
		getMarketLastTradePanelList()[0] = getMarketLastTradePanel();
		manageParameters();
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			// Version Fisstdx colours the control bar; any other version gets a title text
			// instead.
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				this.setTitle("MARKET ALL TRADE");
			}
		} catch (Exception e) {
			handleException(e);
		}
		// The filter fields are coloured only when the filter input is shown: the text field on
		// Fisbrk, the yes/no toggle elsewhere.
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
		// The popup menu is added last and shown later by marketLastTradePanel_MousePressed.
		pPopupMenu = new PopupMenuScreen();
		add(pPopupMenu);
	}

	/**
	 * Returns the ShowFilterInput property value.
	 * 
	 * @return boolean
	 */
	public boolean isShowFilterInput() {
		return showFilterInput;
	}

	/**
	 * Returns the ShowTitle property value.
	 * 
	 * @return boolean
	 */
	public boolean isShowTitle() {
		return showTitle;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.BMarketAllTradeScreen aBMarketAllTradeScreen;
			aBMarketAllTradeScreen = new com.fs.fisweb.market.screen.BMarketAllTradeScreen();
			frame.add("Center", aBMarketAllTradeScreen);
			frame.setSize(aBMarketAllTradeScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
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
	 * Order matters: ShowTitle sets the title bar that setShowFilterInput uses to compute startY,
	 * and setTablesCount then places new tables relative to that startY.
	 */
	private void manageParameters() {
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
		setShowFilterInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowFilterInput()));
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
		// Read after setTablesCount, so the fallback is the row count of the newest table, 25
		// unless changed.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getMarketLastTradePanel().getNumberOfRows());
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getMarketLastTradePanel().getNumberOfRows());
	}

	/**
	 * Only a plain right click (BUTTON3_MASK with no other modifier) on one of the tables opens
	 * the menu; clicks inside the header band of the current table are ignored.
	 */
	public void marketLastTradePanel_MousePressed(java.awt.event.MouseEvent mouseEvent) {

		for(int i=0;i< getTablesCount();i++){
		if (mouseEvent.getSource() == getMarketLastTradePanelList()[i] && mouseEvent.getModifiers() == InputEvent.BUTTON3_MASK) {
			if (getMarketLastTradePanel().getGridToSetting().getShowHeader() && (getMarketLastTradePanel().getGridToSetting().getHeaderHeight() > mouseEvent.getY())) {
				// no popup menu on the header
				return;
			}

			pPopupMenu.setMenuType("MI_LASTTRADE_FILTER");
			pPopupMenu.setHeaderShowText(pMenuShowText);
			// Event coordinates are relative to the clicked table, so its location is added to
			// place the menu within this screen; a table at x 400 clicked at x 10 shows the menu
			// at x 410.
			pPopupMenu.show(this, mouseEvent.getX()+getMarketLastTradePanelList()[i].getLocation().x,
			 					mouseEvent.getY()+getMarketLastTradePanelList()[i].getLocation().y);
		}
		}
	}


	/**
	 * Opens the combined popup, with the by-price screen above and the trade list below it.
	 */
	private void popupMarketAllTrade(){
		boolean sendMsg = false;
		if(mByPrice == null){
			// The loading screen name is swapped while the popup screen is built, then restored,
			// so that the new screen loads as a popup while the applet keeps its own name.
			String tempScr = getApplet().getLoadingScreenName();
			getApplet().setLoadingScreenName("BMarketByPriceScreen3_popup");
			mByPrice = new BMarketByPriceScreen3(getApplet());
			getApplet().setLoadingScreenName(tempScr);
			mByPrice.start();
			mByPrice.setPopupScreen(true);
			mByPrice.setLocation(0,0);
		}
		
		if(mAllTrade == null){
			String tempScr = getApplet().getLoadingScreenName();
			getApplet().setLoadingScreenName("BMarketAllTradeScreen_popup");
			mAllTrade = new BMarketAllTradeScreen(getApplet());
			getApplet().setLoadingScreenName(tempScr);
			mAllTrade.start();
			mAllTrade.setPopupScreen(true);
			
			// Stacks the trade list directly below the by-price screen, which must therefore
			// already exist.
			mAllTrade.setLocation(0,mByPrice.getSize().height);
		}

		Panel[] arrP = {mByPrice, mAllTrade };
		String title = "Market All Trade";
		
		popFrame.showPopup(title, arrP, sendMsg, 0, 0, 0);
		// Keeps the by-price screen's own symbol when it is non-blank; otherwise it takes the
		// applet's current symbol.
		if (mByPrice.getSecSymbol() != null && mByPrice.getSecSymbol().trim().length() != 0){
			mByPrice.setSecSymbol(mByPrice.getSecSymbol());
		}else{
			mByPrice.setSecSymbol(getApplet().getSecSymbol());
		}
	}

	/**
	 * Shows the popup trade list, tick by tick for flag 0 or summed per stock for flag 1.
	 */
	private void popupMarketAllTrade(int flag){
		if(mAllTrade == null){
			String tempScr = getApplet().getLoadingScreenName();
			getApplet().setLoadingScreenName("BMarketAllTradeScreen_popup");
			
			// The anonymous subclass always reports the key as handled after running the normal
			// handling.
			mAllTrade = new BMarketAllTradeScreen(getApplet()){
				protected boolean handleKeyPressed(KeyEvent e){
					super.handleKeyPressed(e);
					return true;
				}};
			getApplet().setLoadingScreenName(tempScr);
			
			// Forces a single table in the popup even if its screen parameters asked for more.
			mAllTrade.setTablesCount(1);
			mAllTrade.getMarketLastTradePanel().getGridToSetting().setCustomizeGrid(true);
			mAllTrade.getMarketLastTradePanel().getGridToSetting().setColumnAllowResize(true);
			mAllTrade.getMarketLastTradePanel().getGridToSetting().setHeaderColumnEffect(true);
			
		}
		String title = "Popup MarketAllTrade";
		boolean sendMsg = false;
		// sendMsg becomes true only when the sum mode actually changes, so the frame is asked to
		// send a request just then.
		if (flag == 0) {
			if (mAllTrade.getMarketLastTradePanel().isSumStock()) {
				mAllTrade.getMarketLastTradePanel().setSumStock(false);
				sendMsg = true;			
			}
			title += " By Tick";
		} else if (flag == 1) {
			if (!mAllTrade.getMarketLastTradePanel().isSumStock()) {
				mAllTrade.getMarketLastTradePanel().setSumStock(true);
				sendMsg = true;			
			}
			title += " By Sum";
		}

		if( popFrame.isVisible()){
			popFrame.showPopup(title, mAllTrade, sendMsg, 0, 0);
		}else{
			popFrame.showPopup(title, mAllTrade, sendMsg, 0, 0);
			// On first showing, with a known desktop size, the frame is placed beside the applet
			// window and its top inset is subtracted so the content lines up with the applet.
			if (getApplet() != null && getApplet().getDesktopWidth() != 0 && getApplet().getDesktopHeight() !=0){
				getApplet().getWinScrLocation();
				
				//render popup;
				int dw = getApplet().getDesktopWidth();
				
				int aw = getApplet().getSize().width ;
				
				int pw = popFrame.getSize().width ;
				
				int sx = getApplet().getWinScreenX();
				int sy = getApplet().getWinScreenY();
				
				int pinstop = popFrame.getInsets().top;
				
				// Worked case: desktop 1920, applet at x 100 and 800 wide, popup 500 wide;
				// 100+800+500 = 1400 < 1920, so the popup goes to x 900 on the right. If it does
				// not fit there it goes to the left when sx exceeds the popup width, otherwise it
				// is shifted by its current location.
				if(sx+aw+pw < dw){
					popFrame.setLocation(sx+aw,sy - pinstop);
				} else if(sx >pw){
					popFrame.setLocation(sx-pw,sy- pinstop );
				} else{
					popFrame.setLocation(sx + popFrame.getLocation().x, sy-pinstop + popFrame.getLocation().y);
				}
			}	
		}
	}

	/**
	 * Cancels each table's request, empties it and drops its symbol filter, then blanks the filter
	 * text.
	 */
	public void removeMessages() {
		super.removeMessages();
		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].cancelRequest();
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(null);
		}
		getFilterText().setText("");
	}

	public void requestFocus() {
		if (isShowFilterInput()) {
			if (getYesNoPanel1().isVisible()) {
				getYesNoPanel1().requestFocus();
			} else {
				// Selects from the start through position 10 so that typing replaces an earlier
				// filter.
				getFilterText().setSelectionStart(0);
				getFilterText().setSelectionEnd(10);
				getFilterText().requestFocus();
			}
		} else {
			// Focuses the current table, which is the last one when there are several.
			getMarketLastTradePanel().requestFocus();
		}
	}

	public void requestMessage() {
	}

	public void resetExpand() {
		nextExpandType = NO;
		doExpand();
	}

	/**
	 * Width is one table width times the table count; height adds the filter field when shown and
	 * 22 for the title bar. Example: 400 by 220 tables, two of them, a 20-high field and a title
	 * bar give 800 by 262; gap labels are not counted.
	 */
	public void resize() {
		int height = getMarketLastTradePanel().getSize().height;
		int width = getMarketLastTradePanel().getSize().width * getTablesCount();
		height = isShowFilterInput() ? (height + getFilterText().getSize().height) : height;
		height = isShowTitleBar() ? (height + 22) : height;
		this.setSize(width, height);
	}

	/**
	 * Clears each table before setting the filter, so old rows do not stay under the new filter,
	 * and mirrors the list in the text field.
	 */
	public void sendSymbolList(String symbolList) {
		for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
			getMarketLastTradePanelList()[i].clear();
			getMarketLastTradePanelList()[i].setSymbolFilter(symbolList);
		}
		getFilterText().setText(symbolList);
	}

	public void setAccount(String acc) {
	}

	/**
	 * Fisbrk shows the label and text field side by side at startY, 3 pixels apart; other versions
	 * show only the yes/no toggle; with the filter off all three are hidden.
	 */
	private void setFilterStyle(boolean isShowFilter) {
		if (isShowFilter) {
			boolean isFisbrk = Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),
					"Fisbrk");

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
	 * Set the MarketLastTradePanelList to a new value.
	 * 
	 * @param newMarketLastTradePanelList
	 *            MarketLastTradePanel[]
	 */
	private void setMarketLastTradePanelList(MarketLastTradePanel[] newMarketLastTradePanelList) {
		marketLastTradePanelList = newMarketLastTradePanelList;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * Set the ShowFilterInput to a new value.
	 * 
	 * @param newShowFilterInput
	 *            boolean
	 */
	public void setShowFilterInput(boolean newShowFilterInput) {
		// startY is 0 with no title or page control bar and 20 otherwise; the filter controls go
		// there and, when shown, the tables go below them. Example: title bar on and a 20-high
		// field give controls at 20 and tables at 42.
		showFilterInput = newShowFilterInput;
		MarketLastTradePanel mlt = null;

		startY = !(isShowTitleBar() || isShowPageControlBar()) ? 0 : 20;
		setFilterStyle(newShowFilterInput);
		if (newShowFilterInput) {
			startY = startY + getFilterText().getSize().height + 2;
		}

		// Only the vertical position changes; each table keeps its x.
		for (int i = 0; i < getTablesCount(); i++) {
			mlt = getMarketLastTradePanelList()[i];
			mlt.setLocation(mlt.getLocation().x, startY);
		}
	}

	/**
	 * Set the ShowTitle to a new value.
	 * 
	 * @param newShowTitle
	 *            boolean
	 */
	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
		setShowTitleBar(showTitle);
	}

	public void setSymbol(String s) {
		// Updates the market status for the symbol and then filters every table by it.
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbolList(s);
	}

	/**
	 * Set the TablesCount to a new value.
	 * 
	 * @param newTablesCount
	 *            int
	 */
	private void setTablesCount(int newTablesCount) {
		tablesCount = newTablesCount;
		if (getMarketLastTradePanelList() != null && getMarketLastTradePanelList().length > 0) {
			for (int i = 0; i < getMarketLastTradePanelList().length; i++) {
				if (getMarketLastTradePanelList()[i] != null) {
					this.remove(getMarketLastTradePanelList()[i]);
				}
			}
		}
		setMarketLastTradePanelList(null);
		if (tableGab != null) {
			for (int i = 0; i < tableGab.length; i++) {
				if (tableGab[i] != null) {
					this.remove(tableGab[i]);
				}
			}
		}
		tableGab = new Label[tablesCount - 1];

		for (int i = 0; i < tablesCount - 1; i++) {
			tableGab[i] = new Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(getForeground("TITLE3"));
			tableGab[i].setVisible(true);
		}
		int x = -1;
		int y = 1;
		for (int i = 0; i < tablesCount; i++) {
			// Nulling the field makes getMarketLastTradePanel create a new table; the list itself
			// is re-created lazily at the new size on the first pass.
			marketLastTradePanel = null;
			getMarketLastTradePanelList()[i] = getMarketLastTradePanel();
			getMarketLastTradePanel().addMouseListener(eventHandler);
			// Only the last table sends its own request message.
			if (i == tablesCount - 1) {
				getMarketLastTradePanel().setSendRequestMessage(true);
			}
			// Index suffixes give each table a distinct component name within the container.
			getMarketLastTradePanel().setName(getMarketLastTradePanel().getName() + i);
			
			add(getMarketLastTradePanel(), getMarketLastTradePanel().getName());

			if (i != tablesCount - 1) {
				tableGab[i].setSize(y, getMarketLastTradePanel().getSize().height);
				add(tableGab[i], tableGab[i].getName());
			}

			// The first table keeps its own x; each later one is shifted right by one table width.
			if (x == -1) {
				x = getMarketLastTradePanel().getLocation().x;
			} else {
				x = x + getMarketLastTradePanel().getSize().width;
			}
			if (i != tablesCount - 1) {
				if (isShowFilterInput()) {
					tableGab[i].setLocation( x + getMarketLastTradePanel().getSize().width, getMarketLastTradePanel().getLocation().y-1 + getFilterText().getSize().height);
				} else {
					tableGab[i].setLocation( x + getMarketLastTradePanel().getSize().width, getMarketLastTradePanel().getLocation().y-1 );
				}
			}
			// Tables sit 3 pixels below startY.
			getMarketLastTradePanel().setLocation(x, startY + 3);
		}
		if (tablesCount > 0) {
			x = x + getMarketLastTradePanel().getSize().width;
		}
		// The screen only grows here; it is never narrowed to fit fewer tables.
		if (getSize().width < x) {
			setSize(x, getSize().height);
		}
	}

	public void setTrader(String t) {
	}

	/**
	 * With the toggle visible and set to YES, the tables are refiltered by the applet's top price
	 * list on each showing before the request is added.
	 */
	public void showScreen() {
		super.showScreen();
		if (getYesNoPanel1().isVisible() && getYesNoPanel1().getSelectedChoiceIndex() == YES) {
			sendSymbolList(getApplet().getTopPriceList());
		}
		// Only the current table, the last one, is asked to add its request.
		getMarketLastTradePanel().addRequest();
	}

	/**
	 * YES filters by the applet's top price list; NO sets an empty filter.
	 */
	public void yesNoPanel1_ItemStateChanged(java.awt.event.ItemEvent e) {
		if (getYesNoPanel1().getSelectedChoiceIndex() == YES) {
			sendSymbolList(getApplet().getTopPriceList());
		} else {
			sendSymbolList("");
		}
		requestMessage();

	}

	public void yesNoPanel1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		
		// Space flips the toggle between YES and NO; other keys do nothing.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_SPACE:
				if (getYesNoPanel1().getSelectedChoiceIndex() == YES) {
					getYesNoPanel1().setSelectedChoiceIndex(NO);
				} else {
					getYesNoPanel1().setSelectedChoiceIndex(YES);
				}	
		}
		
	}
}
