/*
 * Builds a fixed-size AWT market screen for one security's odd-lot data. It holds a symbol entry
 * box, a three-row price panel, an optional helper grid, a top-odd-lot panel and a last-trade
 * panel. Each child is created lazily by its getter and placed once by initialize. Settings are
 * read from the screen properties before resize sets the final positions. Pressing Enter in the
 * box, or calling setSymbol or sendSymbol, passes the same symbol to the three data panels.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.GeneralTopOddLotPanel;
import com.fs.fisweb.market.screen.component.LastTradeMarketPricePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ATopOddLotScreen extends BaseMarketScreen {
	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel1 = null;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	private GeneralTopOddLotPanel ivjGeneralTopOddLotPanel1 = null;
	/**
	 * Created when the instance is built, before any constructor body runs, so initConnections can
	 * register it with the symbol box.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjgab1 = null;
	private Label ivjgab2 = null;
	/**
	 * Set only by manageParameters; when true, initialize widens the top-odd-lot panel from 230 to
	 * 315 pixels.
	 */
	private boolean vaxStyle;
	/**
	 * Starts false; resize reads it to decide whether the helper grid and the horizontal divider
	 * are shown.
	 */
	public boolean ShowVerticalLine;
	private Label ivjgabLabel = null;
	private ScsGrid ivjPanel3PriceTemp = null;

	class IvjEventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			// Handles only key presses from the symbol box; any other source is ignored.
			if (e.getSource() == ATopOddLotScreen.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	public ATopOddLotScreen() {
		super();
		initialize();
	}

	/**
	 * Unlike the layout constructor below, this one builds the whole screen through initialize.
	 */
	public ATopOddLotScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public ATopOddLotScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Any throwable from the key handler is reported by handleException instead of reaching the
	 * AWT event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public String getAccount() {
		// Always returns null, as do getSecSymbol and getTrader, and the account, order and trader
		// setters are empty, so the screen keeps none of these values.
		return null;
	}

	private Label getgab1() {
		if (ivjgab1 == null) {
			try {
				ivjgab1 = new Label();
				ivjgab1.setName("gab1");
				ivjgab1.setText("");
				// initialize later resizes this one-pixel divider to the last-trade panel's height
				// and moves it to the right edge of the price panel.
				ivjgab1.setBounds(731, 26, 1, 160);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgab1;
	}

	private Label getgab2() {
		if (ivjgab2 == null) {
			try {
				ivjgab2 = new Label();
				ivjgab2.setName("gab2");
				ivjgab2.setText("");
				ivjgab2.setBounds(743, 23, 1, 160);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgab2;
	}

	private Label getgabLabel() {
		if (ivjgabLabel == null) {
			try {
				ivjgabLabel = new Label();
				ivjgabLabel.setName("gabLabel");
				ivjgabLabel.setText("");
				ivjgabLabel.setBackground(Color.blue);
				// Hidden at first; resize shows it as an 800-pixel-wide line only when vertical
				// lines are enabled.
				ivjgabLabel.setBounds(0, 132, 100, 1);
				ivjgabLabel.setForeground(Color.lightGray);
				ivjgabLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgabLabel;
	}

	private GeneralTopOddLotPanel getGeneralTopOddLotPanel1() {
		if (ivjGeneralTopOddLotPanel1 == null) {
			try {
				ivjGeneralTopOddLotPanel1 = new GeneralTopOddLotPanel();
				ivjGeneralTopOddLotPanel1.setName("GeneralTopOddLotPanel1");
				ivjGeneralTopOddLotPanel1.setBounds(285, 0, 230, 184);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGeneralTopOddLotPanel1;
	}

	private LastTradeMarketPricePanel getLastTradeMarketPricePanel1() {
		if (ivjLastTradeMarketPricePanel1 == null) {
			try {
				ivjLastTradeMarketPricePanel1 = new LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel1.setName("LastTradeMarketPricePanel1");
				// Both price panels are given the same type code 'O'.
				ivjLastTradeMarketPricePanel1.setMarket3priceType('O');
				String[] ivjLocal56columnSettings = { "Volume,100,R", "Price,80,R", "ExecuteTime,100,C" };
				ivjLastTradeMarketPricePanel1.setColumnSettings(ivjLocal56columnSettings);
				ivjLastTradeMarketPricePanel1.setLocation(513, 25);
				ivjLastTradeMarketPricePanel1.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeMarketPricePanel1;
	}

	private Market3PricePanel getMarket3PricePanel1() {
		if (ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");
				ivjMarket3PricePanel1.setMarket3priceType('O');
				ivjMarket3PricePanel1.setLocation(0, 25);
				ivjMarket3PricePanel1.setSendRequestMessage(false);
				ivjMarket3PricePanel1.setNumberOfRows(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel1;
	}

	private ScsGrid getPanel3PriceTemp() {
		if (ivjPanel3PriceTemp == null) {
			try {
				// Assigns the field before configuring the grid, so the self-call further down
				// returns this same grid instead of looping.
				ivjPanel3PriceTemp = new ScsGrid();
				ivjPanel3PriceTemp.setName("Panel3PriceTemp");
				ivjPanel3PriceTemp.setLineColor(Color.lightGray);
				String[] ivjLocal45columnSettings = {
						"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjPanel3PriceTemp.setColumnSettings(ivjLocal45columnSettings);
				ivjPanel3PriceTemp.setNumberOfRows(5);
				ivjPanel3PriceTemp.setVerticalLines(true);
				ivjPanel3PriceTemp.setLocation(0, 100);
				ivjPanel3PriceTemp.setShowHeader(false);
				String[] TcolumnSettings = {
						"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH" };
				// Replaces the one-column settings above with four columns; only these four remain
				// in effect.
				getPanel3PriceTemp().setColumnSettings(TcolumnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel3PriceTemp;
	}

	public String getSecSymbol() {
		return null;
	}

	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				// Stays disabled when the "Input" property is false.
				ivjSymbolText.setDataType(2);
				ivjSymbolText.setBounds(160, 0, 120, 20);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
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
	 * Reports every exception without rethrowing, so a failed build step does not stop the steps after it.
	 */
	private void handleException(Throwable ivjExc) {
		System.err.println("Exception occurred in com.fs.fisweb.market.screen.ATopOddLotScreen");
		ivjExc.printStackTrace();
	}

	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("ATopOddLotScreen");
			setSize(800, 187);
			setShowTitleBar(true);
			// Each child is added with its own name as the layout constraint.
			add(getgabLabel(), getgabLabel().getName());
			add(getgab1(), getgab1().getName());
			add(getgab2(), getgab2().getName());
			getMarket3PricePanel1().setParent(this);
			add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
			add(getPanel3PriceTemp(), getPanel3PriceTemp().getName());
			add(getLastTradeMarketPricePanel1(), getLastTradeMarketPricePanel1().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getGeneralTopOddLotPanel1(), getGeneralTopOddLotPanel1().getName());
			// Registers the key listener only after the symbol box has been added.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs even if a step above threw, because handleException only reports the error.
		setTitle("VIEW TOP ODD LOT");
		getSymbolText().setBackground(getBackground("BASE1"));
		getSymbolText().setForeground(getForeground("BASE1"));
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		getgab1().setBackground(getBackground("TITLE1"));
		getgab2().setBackground(getBackground("TITLE1"));
		// Both dividers keep gab1's one-pixel width and take the last-trade panel's height.
		getgab1().setSize(getgab1().getSize().width, getLastTradeMarketPricePanel1().getSize().height);
		getgab2().setSize(getgab1().getSize().width, getLastTradeMarketPricePanel1().getSize().height);
		// Must come before the vaxStyle check and resize, since both depend on the values it
		// reads.
		manageParameters();
		if (isVaxStyle())
			getGeneralTopOddLotPanel1().setSize(315, 184);
		getgab1().setLocation(getMarket3PricePanel1().getSize().width - 1,
				getLastTradeMarketPricePanel1().getLocation().y);
		// Uses the top-odd-lot panel's width after any vaxStyle widening, so gab2 sits on its last
		// pixel column.
		getgab2().setLocation(
				getGeneralTopOddLotPanel1().getLocation().x + getGeneralTopOddLotPanel1().getSize().width - 1,
				getLastTradeMarketPricePanel1().getLocation().y);
		resize();
		// Takes focus only when the "Input" property left the box enabled.
		if (getSymbolText().isEnabled())
			getSymbolText().requestFocus();
	}

	public boolean isShowVerticalLine() {
		return ShowVerticalLine;
	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Shows the screen on its own in a frame, built with the no-argument constructor, and exits
	 * the JVM when that frame closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			ATopOddLotScreen aATopOddLotScreen;
			aATopOddLotScreen = new ATopOddLotScreen();
			aFrame.add("Center", aATopOddLotScreen);
			aFrame.setSize(aATopOddLotScreen.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
		// Loads the starting symbol before the style flags are read; it is passed to sendSymbol
		// like a typed entry.
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "vaxStyle", false));
		// The current value is used as the default, so a missing property leaves vertical lines
		// off.
		setShowVerticalLine(
				Parameter.getParameterBoolean(getPropertiesScreen(), "ShowVerticalLine", isShowVerticalLine()));
		getMarket3PricePanel1().setShowVerticalLine(isShowVerticalLine());
		getLastTradeMarketPricePanel1().setShowVerticalLine(isShowVerticalLine());
	}

	public void removeMessages() {
		// Clears the panels directly with null rather than through sendSymbol, which would trim
		// and upper-case its argument.
		getSymbolText().setText("");
		getMarket3PricePanel1().setSecSymbol(null);
		getLastTradeMarketPricePanel1().setSecSymbol(null);
		getGeneralTopOddLotPanel1().setSecSymbol(null);
	}

	public void resize() {
		getMarket3PricePanel1().setLocation(0, 25);
		// Panels are chained left to right. For example, a 285-pixel price panel puts the
		// top-odd-lot panel at x 285, and its default width of 230 then puts the last-trade panel
		// at x 515.
		getGeneralTopOddLotPanel1().setLocation(
				getMarket3PricePanel1().getLocation().x + getMarket3PricePanel1().getSize().width, 0);
		getLastTradeMarketPricePanel1().setLocation(
				getGeneralTopOddLotPanel1().getLocation().x + getGeneralTopOddLotPanel1().getSize().width, 25);
		// The grid is hidden first, so it stays hidden unless vertical lines are enabled.
		getPanel3PriceTemp().setVisible(false);
		if (isShowVerticalLine()) {
			getMarket3PricePanel1().setNumberOfRows(3);
			getPanel3PriceTemp().setVisible(true);
			// Placed 14 pixels above the price panel's bottom edge, so the grid overlaps that
			// panel's last strip.
			getPanel3PriceTemp()
					.setLocation(
							0,
							getMarket3PricePanel1().getLocation().y
									+ getMarket3PricePanel1().getSize().height - 14);
			getgabLabel().setVisible(true);
			getgabLabel().setSize(800, 1);
			// Puts the line one pixel below the last-trade panel's height plus its y offset of 25.
			getgabLabel().setLocation(getgabLabel().getLocation().x,
					getLastTradeMarketPricePanel1().getSize().height + 26);
			// The screen grows from 187 to 188 pixels to fit the extra divider line.
			setSize(800, 188);
		}
	}

	public void sendSymbol(String symbol) {
		// Rewrites the box only when Compare reports a different symbol, and then shows it trimmed
		// and upper-cased. The panels still receive the symbol exactly as passed.
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
			getSymbolText().setText(symbol.trim().toUpperCase());
		getMarket3PricePanel1().setSecSymbol(symbol);
		getLastTradeMarketPricePanel1().setSecSymbol(symbol);
		getGeneralTopOddLotPanel1().setSecSymbol(symbol);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	public void setShowVerticalLine(boolean newShowVerticalLine) {
		ShowVerticalLine = newShowVerticalLine;
	}

	public void setSymbol(String s) {
		// Reports the symbol to the shared MsgManager before the panels switch to it.
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbol(s);
	}

	public void setTrader(String t) {
	}

	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// The typed text goes out unchanged; sendSymbol normalises only what the box shows.
			sendSymbol(getSymbolText().getText());
			// Restores the BASE1 colours from the applet on the box's child at index 1 after the
			// symbol is submitted.
			getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1")
					.getBackground());
			getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1")
					.getForeground());
		}
	}
}
