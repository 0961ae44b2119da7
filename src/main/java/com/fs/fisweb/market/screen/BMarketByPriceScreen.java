/*
 * A market-by-price screen that puts a caption, symbol entry field, input bar and grade label in a
 * top row above four market panels, and points them all at one security symbol. A symbol arrives
 * through the StartSec parameter, setSymbol, or Enter in the symbol field, and sendSymbol hands it
 * to five of the components. Observable updates refresh the grade label for the shown security,
 * pass most messages on to the base screen, and can recolour the symbol field after a last-sale
 * message. Screen parameters are read last in initialize, because their setters forward to panels
 * that must already exist.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TSFCData;
import com.fs.fisweb.market.screen.component.GeneralSecurityInfoPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class BMarketByPriceScreen extends BaseMarketScreen {
	private GeneralSecurityInfoPanel generalSecurityInfoPanel = null;
	private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
	private Market3PricePanel market3PricePanel = null;
	private MarketPriceSummaryPanel marketPriceSummaryPanel = null;
	private Label symbolLabel = null;
	private TextAutoPanel symbolText = null;
	
	
	/**
	 * Registered on the symbol field alone by initConnections. Only key presses from that field
	 * reach connEtoC1; key releases and typed keys are ignored.
	 */
	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {						
			if (e.getSource() == com.fs.fisweb.market.screen.BMarketByPriceScreen.this.getSymbolText())
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e) {};

		public void keyTyped(KeyEvent e) {};
	};
	
	EventHandler eventHandler = new EventHandler();

	private MarketPriceInputBarPanel marketPriceInputBar = null;

	/**
	 * When false, a margin rate that formats as "100" is dropped from the grade text. Read from
	 * the ShowMargin100 parameter.
	 */
	boolean ShowMargin100;

	private java.awt.Label gradeLabel = null;

	/**
	 * Show type of the summary panel. It starts at 0, the same value getMarketPriceSummaryPanel
	 * passes to setShowType, so the panel stays in step without an extra call.
	 */
	private int MarketInformationDisplay = 0;

	private String TSFCFlag = "";
	/**
	 * Upper-cased comma-separated fields of TSFCFlag. It stays null until a non-empty flag is set,
	 * and setGradeLabel adds TSFC text only when it is non-null.
	 */
	private String TSFCData[] = null;
	private char DELIMETER = ',';
	public boolean ShowColorSameDOS;

	public BMarketByPriceScreen() {
		super();
		initialize();
	}

	public BMarketByPriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

    /**
     * Does not call initialize, so no components are added and no parameters are read; the getters
     * still build components on first use.
     */
    public BMarketByPriceScreen(java.awt.LayoutManager layout) {
		super(layout);
	}
	
	/**
	 * Forwards key presses of the symbol field to symbolText_KeyPressed.
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// A Throwable from the handler goes to handleException, whose body is empty, so the key
		// press ends silently.
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Each component getter builds its component on first call and caches it in its field. A
	 * Throwable during setup is passed to the empty handleException, so later calls get whatever
	 * the field holds at that point.
	 */
	private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
		if (generalSecurityInfoPanel == null) {
			try {
				generalSecurityInfoPanel = new GeneralSecurityInfoPanel();
				generalSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
				generalSecurityInfoPanel.setBounds(286, 25, 297, 80);
                // Set to false here and on the three-price and last-trade panels; the input bar
                // and summary panel keep their own setting.
                generalSecurityInfoPanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return generalSecurityInfoPanel;
	}

	private java.awt.Label getgradeLabel() {
		if (gradeLabel == null) {
			try {
				gradeLabel = new java.awt.Label();
				gradeLabel.setName("gradeLabel");
				gradeLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				gradeLabel.setAlignment(java.awt.Label.RIGHT);
				gradeLabel.setText("");
				gradeLabel.setBounds(226, 1, 90, 20);
				// Replaces the dialog font set a few lines above; the screen-parameter font is the
				// one that stays.
				gradeLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return gradeLabel;
	}

	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
		if (lastTradeMarketPricePanel == null) {
			try {
				lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				// Each entry packs a column name, a width and a one-letter code into
				// comma-separated fields, for example Volume with width 81.
				lastTradeMarketPricePanel.setColumnSettings(
						new String[] {
								"Volume,81,R",
									"Price,62,R",
									"ExecuteTime,68,C"});

				lastTradeMarketPricePanel.setLocation(583, 25);
                lastTradeMarketPricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lastTradeMarketPricePanel;
	}

	private Market3PricePanel getMarket3PricePanel() {
		if (market3PricePanel == null) {
			try {
				market3PricePanel = new Market3PricePanel();
				market3PricePanel.setName("Market3PricePanel");
				market3PricePanel.setLocation(0, 25);
                market3PricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return market3PricePanel;
	}
	public int getMarketInformationDisplay() {
		return MarketInformationDisplay;
	}

	private MarketPriceInputBarPanel getMarketPriceInputBar() {
		if (marketPriceInputBar == null) {
			try {
				marketPriceInputBar = new MarketPriceInputBarPanel();
				marketPriceInputBar.setName("MarketPriceInputBar");
				marketPriceInputBar.setBounds(320, 1, 470, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return marketPriceInputBar;
	}

	private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {
		if (marketPriceSummaryPanel == null) {
			try {
				marketPriceSummaryPanel = new MarketPriceSummaryPanel();
				marketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
				marketPriceSummaryPanel.setLocation(2, 130);
				marketPriceSummaryPanel.setShowType(0);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return marketPriceSummaryPanel;
	}

	/**
	 * Returns the field text as it stands, which may be typed but not yet submitted with Enter.
	 * update uses it to find the displayed security.
	 */
	public String getSecSymbol() {
			return getSymbolText().getText();
	}

	private java.awt.Label getSymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new java.awt.Label();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				symbolLabel.setText(" MARKET BY PRICE :");
				symbolLabel.setBounds(0, 1, 119, 20);
				symbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return symbolLabel;
	}

	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setDataType(2);
				symbolText.setBounds(125, 1, 92, 20);
				symbolText.setNextFocus(false);
				symbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return symbolText;
	}

	public String getTrader() {
			return null;
	}

	public String getTSFCFlag() {
		return TSFCFlag;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getSymbolText().addKeyListener(eventHandler);
	}

	/**
	 * Builds the components and adds them by name, then wires the key listener. The colour and
	 * parameter steps sit outside the try block, so they still run if adding fails. Any failure in
	 * those later steps reaches the caller.
	 */
	private void initialize() {
		try {
			setName("BMarketByPriceScreen");
			setSize(800, 200);
			// Only the three-price panel is given this screen as its parent.
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
			add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
			add(getLastTradeMarketPricePanel(),
					getLastTradeMarketPricePanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getMarketPriceInputBar(), getMarketPriceInputBar().getName());
			add(getgradeLabel(), getgradeLabel().getName());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		getSymbolLabel().setBackground(
				getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(
				getApplet().getColorField("BASE1").getForeground());

		getSymbolText().setBackground(
				getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(
				getApplet().getColorField("BASE1").getForeground());

		
		getgradeLabel().setBackground(
				getApplet().getColorField("BASE1").getBackground());
		getgradeLabel().setForeground(
				getApplet().getColorField("FORE8").getForeground());

		// Every colour comes from the applet's BASE1 field except the grade label's foreground,
		// which uses FORE8.
		setBackground(getApplet().getColorField("BASE1").getBackground());

		manageParameters();
	}
	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}
	/**
	 * Shows the screen standalone in a frame.
	 * @param args the command line arguments
     */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BMarketByPriceScreen aBMarketByPriceScreen;
			aBMarketByPriceScreen = new BMarketByPriceScreen();
			frame.add("Center", aBMarketByPriceScreen);
			frame.setSize(aBMarketByPriceScreen.getSize());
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

	/**
	 * Defaults: input enabled, no start symbol, margin 100 hidden. sendSymbol runs before
	 * ShowMargin100 and the TSFC flags are read, so grade text built from an early update uses
	 * their defaults.
	 */
	private void manageParameters() {
		getSymbolText().setEnabled(
				Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		ShowMargin100 = Parameter.getParameterBoolean(getPropertiesScreen(),
				"ShowMargin100", false);
		// The current value is the default, so a missing parameter leaves the show type at 0 and
		// the setter does nothing.
		setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(),
				"MarketInformationDisplay", getMarketInformationDisplay()));		
		setTSFCFlag(Parameter.getParameterString(getPropertiesScreen(),
				"TSFCFlag", getTSFCFlag()));
		setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowColorSameDOS",isShowColorSameDOS()));
	}

	/**
	 * Clears the field, points every panel and the input bar at a null symbol, then cancels the
	 * input bar's request.
	 */
	public void removeMessages() {
		getSymbolText().setText("");
		getMarketPriceInputBar().setSecSymbol(null);
		getMarket3PricePanel().setSecSymbol(null);
		getGeneralSecurityInfoPanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getMarketPriceSummaryPanel().setSecSymbol(null);
		getMarketPriceInputBar().cancelRequest();
	}

	public void requestFocus() {

		if (getSymbolText().isEnabled())
			getSymbolText().requestFocus();
	}

	public void resize() {
	}
	/**
	 * The field is rewritten only when Compare.symbolEquals finds a difference, and it is written
	 * trimmed and upper-cased; a null symbol empties it. The five components receive the symbol
	 * exactly as passed, not the rewritten text.
	 */
	private void sendSymbol(String symbol) {
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
			if (symbol != null)
				getSymbolText().setText(symbol.trim().toUpperCase());
			else
				getSymbolText().setText("");
		getMarketPriceInputBar().setSecSymbol(symbol);
		getMarket3PricePanel().setSecSymbol(symbol);
		getGeneralSecurityInfoPanel().setSecSymbol(symbol);
		getLastTradeMarketPricePanel().setSecSymbol(symbol);
		getMarketPriceSummaryPanel().setSecSymbol(symbol);
	}

	public void setAccount(String acc) {
	}

	/**
	 * Builds the label as grade plus formatted margin rate. For example, grade A with rate 50
	 * gives "A50". A rate of 100 with ShowMargin100 false gives just "A". A non-blank result from
	 * verifyTSFCData is appended after a slash.
	 */
	private void setGradeLabel(SecurityData sd){
		String SecGrade = "" +sd.getSec_grade();
		String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
		String temp;
		
		if (ShowMargin100 == false && Marginrate.equalsIgnoreCase("100")){
			temp = SecGrade;
		} else {			
			temp = SecGrade+Marginrate;
		}

		if (TSFCData != null){
			TSFCData tsfc_d = new TSFCData();

			tsfc_d.setGroupTSFC(sd.getSec_groupTSFC());
			tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC());
			tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC());
			tsfc_d.setTSFCFlag(TSFCData);

			String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d, ShowMargin100);
			if (!tsfc_text.trim().equalsIgnoreCase(""))
				temp += "/"+ tsfc_text;
		}
		
		getgradeLabel().setText(temp);
	}

	public void setMarketInformationDisplay(int newMarketInformationDisplay) {
		// Forwards to the summary panel only when the value changes.
		if (newMarketInformationDisplay != getMarketInformationDisplay()){
			MarketInformationDisplay = newMarketInformationDisplay;
			getMarketPriceSummaryPanel().setShowType(MarketInformationDisplay);
		}
	}

	public void setOrder(Object ord) {
	}	
	/**
	 * Forwarded to the four market panels; the input bar is not told.
	 */
	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
		getMarket3PricePanel().setShowColorSameDOS(newShowColorSameDOS);
		getMarketPriceSummaryPanel().setShowColorSameDOS(newShowColorSameDOS);
		getGeneralSecurityInfoPanel().setShowColorSameDOS(newShowColorSameDOS);
		getLastTradeMarketPricePanel().setShowColorSameDOS(newShowColorSameDOS);
	}

	public void setSymbol(String s) {
		sendSymbol(s);
	}

	public void setTrader(String t) {
	}

	/**
	 * Keeps the raw flag, then splits an upper-cased copy on commas, so "a,b" gives ["A","B"]. An
	 * empty flag leaves TSFCData as it was, and a null flag throws at equalsIgnoreCase.
	 */
	public void setTSFCFlag(String newTSFCFlag) {
		TSFCFlag = newTSFCFlag;
		if (!TSFCFlag.equalsIgnoreCase("")){
			String Data[] = FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER);
			
			// The size check only decides whether to allocate; with zero fields the loop below
			// does not run either.
			int size = 0;
			if (Data.length >= 1)
				size = Data.length;
			
			if (size != 0)
				TSFCData = new String[Data.length];
			
			for (int i = 0; i < Data.length; i++)
				TSFCData[i] = Data[i];
		}
	}

	/**
	 * Enter submits the typed text through sendSymbol. It then resets component 1 of the field to
	 * the BASE1 colours, clearing any last-sale colour update applied.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
			sendSymbol(getSymbolText().getText());
			getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
		}
	}

	/**
	 * Sets the grade label only when the update's security number matches the security looked up
	 * from the field text. R01 messages are kept from the base screen, while null and every other
	 * message type are passed on. The recolouring step runs only for R02 messages with sub-type 3
	 * for the shown security, and only while ShowColorSameDOS is on.
	 */
	public void update(java.util.Observable o, Object obj) {

		SecurityData sd = SecurityData.parse(o);
		Securities shown = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sd != null && shown != null && sd.getSecNumber() == shown.getSecNumber())
			setGradeLabel(sd);
		if (sd == null || (sd != null && !(sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))))
			super.update(o, obj);	


		// Built from the screen schema on every update, even when the method returns before using
		// it.
		DPCompare compare = new DPCompare(getSchema());		
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		
		if (sd == null)
			return;
		if (sec == null)
			return;
		// Colour the symbol by the last sale against the close price
		if ((sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) && (sd.getLastUpdatedMsgSubType() == 3)) {
			if (sd.getSecNumber() != sec.getSecNumber())
				return;
			try {
				if (isShowColorSameDOS()) {

					if (sd != null) {
						
						// Compares the last sale against the shown security's close price and
						// takes the foreground chosen by DPCompare for the symbol field.
						compare.setSec(sec);
						compare.setText(getSecSymbol());
						compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
						getSymbolText().setForeground(compare.getForeground());
					}

				}
			} catch (Exception e) {	
				// Exceptions from the colour step are logged through IFisSystem and not rethrown,
				// so the base update above has already run.
				IFisSystem.println("Catch Exception in update : BMarketByPriceScreen");
				IFisSystem.println(e);
			}
			
		}
	}
}
