/*
 * Builds an AWT screen that shows market-by-price data for one security: a "STOCK :" label, a
 * symbol text box, an input bar, a three-price panel and a summary panel. The getters create each
 * child lazily, and initialize adds each one once. Pressing Enter in the symbol box goes through
 * the key handler to setSecSymbol, which hands the typed text to setSymbol. setSymbol notifies
 * MsgManager and pushes the symbol to every panel. Screen properties then decide whether the
 * symbol box is enabled and whether the colour option reaches the price panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.MarketPriceSummary2Panel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class BMarketByPriceScreen3 extends BaseMarketScreen {
	private TextAutoPanel symbolText = null;
	private String secSymbol = null;
	private Market3PricePanel market3PricePanel1 = null;
	private MarketPriceInputBarPanel marketPriceInputBarPanel1 = null;
	private MarketPriceSummary2Panel marketPriceSummary2Panel1 = null;
	/**
	 * Registered only on the symbol box, and keyPressed also checks the event source, so only key
	 * presses from that box reach connEtoC1; the other two callbacks ignore their events.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BMarketByPriceScreen3.this.getsymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label label1 = null;
	/**
	 * Starts true and is replaced by the "Input" screen property in manageParameters; its value
	 * enables or disables the symbol box.
	 */
	public boolean showInput = true;
	private boolean ShowColorSameDOS = false;

	public BMarketByPriceScreen3() {
		super();
		initialize();
	}

	public BMarketByPriceScreen3(com.fs.fisweb.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one skips initialize, so no children are added and no key
	 * listener is attached.
	 */
	public BMarketByPriceScreen3(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Any Throwable from the handler goes to handleException, whose empty body discards it.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void connEtoC1_ExceptionOccurred(Throwable exception) {
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * The later getBackground("BASE1") and getForeground("FORE10") calls replace the black and
	 * white set just before, so the theme decides the final colours.
	 */
	private Label getLabel1() {
		if (label1 == null) {
			try {
				label1 = new Label();
				label1.setName("Label1");
				label1.setFont(new Font("dialog", Font.BOLD, 14));
				label1.setText("STOCK :");
				label1.setBackground(java.awt.Color.black);
				label1.setBounds(0, 0, 71, 23);
				label1.setForeground(java.awt.Color.white);
				label1.setBackground(getBackground("BASE1"));
				label1.setForeground(getForeground("FORE10"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return label1;
	}

	private Market3PricePanel getMarket3PricePanel1() {
		if (market3PricePanel1 == null) {
			try {
				market3PricePanel1 = new Market3PricePanel();
				market3PricePanel1.setName("Market3PricePanel1");
				// y = 22 places the panel just under the 20-pixel-high top row.
				market3PricePanel1.setLocation(0, 22);
				market3PricePanel1.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return market3PricePanel1;
	}

	private MarketPriceInputBarPanel getMarketPriceInputBarPanel1()
	{
		if (marketPriceInputBarPanel1 == null)
		{
			try
			{
				marketPriceInputBarPanel1 = new MarketPriceInputBarPanel();
				marketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
				// Top row layout: label 0–71, symbol box 80–180, input bar 200–692.
				marketPriceInputBarPanel1.setBounds(200, 0, 492, 20);
			}
			catch (Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return marketPriceInputBarPanel1;
	}

	private MarketPriceSummary2Panel getMarketPriceSummary2Panel1() {
		if (marketPriceSummary2Panel1 == null) {
			try {
				marketPriceSummary2Panel1 = new MarketPriceSummary2Panel();
				marketPriceSummary2Panel1.setName("MarketPriceSummary2Panel1");
				// Starting x only; resize moves the panel next to the price panel.
				marketPriceSummary2Panel1.setLocation(330, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketPriceSummary2Panel1;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the symbolText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getsymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("symbolText");
				symbolText.setHotKeyType(1);
				symbolText.setEnableKeyArrow(true);
				symbolText.setBackToValidSec(true);
				symbolText.setNextFocus(false);
				symbolText.setBounds(80, 0, 100, 20);
				symbolText.setMaxLength(20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Has no body, so every caught Throwable is dropped and execution continues after the catch.
	 */
	private void handleException(Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getsymbolText().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("BMarketAllTrade2Screen");
			setSize(800, 116);
			add(getMarketPriceInputBarPanel1(), getMarketPriceInputBarPanel1().getName());
			getMarket3PricePanel1().setParent(this);
			add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
			add(getMarketPriceSummary2Panel1(), getMarketPriceSummary2Panel1().getName());
			add(getsymbolText(), getsymbolText().getName());
			add(getLabel1(), getLabel1().getName());
			// If an earlier add throws, the remaining adds and this listener are skipped, but the
			// colour and parameter steps below still run because they sit outside the try.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(getBackground("BASE1"));
		getsymbolText().setForeground(getForeground("BASE1"));
		getsymbolText().setBackground(getBackground("BASE1"));		
		manageParameters();
	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	private boolean isShowInput() {
		return showInput;
	}

	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			BMarketByPriceScreen3 aBMarketByPriceScreen3;
			aBMarketByPriceScreen3 = new BMarketByPriceScreen3();
			frame.add("Center", aBMarketByPriceScreen3);
			frame.setSize(aBMarketByPriceScreen3.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			
			// Insets are valid only once the frame is shown; growing the frame by them keeps the
			// client area at the screen's size, e.g. 800x116 with insets 8/8/30/8 gives 816x154.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current value is passed as the default, so a missing property leaves showInput as
		// true and the colour flag as false.
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
		setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
	}

	/**
	 * Clears the symbol on the input bar and price panel, and cancels requests on the summary
	 * panel and input bar; the summary panel's symbol itself is not reset.
	 */
	public void removeMessages() {
		getMarketPriceInputBarPanel1().setSecSymbol(null);
		getMarket3PricePanel1().setSecSymbol(null);
		getMarketPriceSummary2Panel1().cancelRequest();
		getMarketPriceInputBarPanel1().cancelRequest();
	}

	public void requestFocus() {
		if (getsymbolText().isEnabled())
			getsymbolText().requestFocus();
	}

	public void resize() {
		// Puts the summary 20 px right of the price panel at the same y. Example: price panel
		// 300x90 and summary 200 wide give summary x 320 and screen size 520 x (20+90).
		getMarketPriceSummary2Panel1().setLocation(getMarket3PricePanel1().getSize().width + 20, getMarket3PricePanel1().getLocation().y);
		setSize(getMarket3PricePanel1().getSize().width + getMarketPriceSummary2Panel1().getSize().width + 20, getsymbolText().getSize().height + getMarket3PricePanel1().getSize().height);
	}

	public void setAccount(String acc) {}

	public void setSecSymbol(String newSecSymbol) {
		// A null argument throws NullPointerException here. Only the stored copy is upper-cased;
		// setSymbol gets the text as typed, so "abc" is stored as "ABC" while the panels receive
		// "abc".
		secSymbol = newSecSymbol.toUpperCase();
		setSymbol(newSecSymbol);
	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
		getMarket3PricePanel1().setShowColorSameDOS(newShowColorSameDOS);
	}

	private void setShowInput(boolean newShowInput) {
		showInput = newShowInput;
		getsymbolText().setEnabled(showInput);
	}

	public void setSymbol(String s) {
		// After notifying MsgManager, the whole text is selected so the next keystroke replaces
		// it.
		MsgManager.getInstance().changeMarketStatus(s);
		getsymbolText().setText(s);
		getsymbolText().setSelectionStart(0);
		getsymbolText().setSelectionEnd(s.length());
		getMarket3PricePanel1().setSecSymbol(s);
		getMarketPriceSummary2Panel1().setSecSymbol(s);
		getMarketPriceInputBarPanel1().setSecSymbol(s);
	}

	public void setTrader(String t) {}

	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// Only Enter commits the typed symbol; every other key is ignored here.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			setSecSymbol(getsymbolText().getText());
		}
	}
	
	
}
