/*
 * Lets the user type a security symbol and shows that security's last sale, its change against the
 * close price and its main-board total shares in a one-row, three-column grid, next to an embedded
 * Market3PricePanel. Key presses in the symbol box go through IvjEventHandler to
 * secSymbolText_KeyPressed, which settles on a symbol and calls setSecSymbol. setSecSymbol clears
 * the grid, passes the symbol to the embedded panel and replaces or removes request message 0.
 * update keeps only R01 data for the current symbol and paints the cells through the shared
 * DPCompare. initScreenVariable must run before update or the check methods, because it creates
 * compare and symbolCount.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A01;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class FullMarket3PriceStdxPanel extends BasePanel {
	private ScsGrid ivjLastPriceGrid = null;
	private Market3PricePanel ivjMarket3PricePanel = null;
	// Request count per upper-cased symbol
	private Hashtable symbolCount = null;
	/**
	 * Current symbol, trimmed, or null when no symbol is selected.
	 */
	private String secSymbol = null;
	private TextAutoPanel ivjSecSymbolText = null;
	private boolean showInput = true;
	/**
	 * Set by update: true when the last sale is above zero. It picks how the last-price cell is
	 * formatted.
	 */
	private boolean hasTraded = true;
	/**
	 * Set by update: true only when there has been a trade and the close price is above zero. It
	 * picks how the change cell is formatted.
	 */
	private boolean hasClosed = true;
	/**
	 * Created in initScreenVariable. It stays null until then, so update must not run before it.
	 */
	private DPCompare compare;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Forwards key presses only when they come from the symbol box, and ignores key release and
	 * key typed events.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == FullMarket3PriceStdxPanel.this.getSecSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	public FullMarket3PriceStdxPanel() {
		initialize();
	}

	/**
	 * Counts down the requests for the message's security, and returns true only for the last one.
	 * Example: a symbol requested twice has a count of 2, so the first cancel stores 1 and returns
	 * false, and the second removes the entry and returns true. An unknown security number returns
	 * false.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		A01 a01 = (A01) msg;
		Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
		if (sec == null)
			return false;
		int cnt = symbolGetCount(sec.getSecSymbol());
		if (cnt > 1) {
			symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(cnt - 1));
			return false;
		} else {
			symbolCount.remove(sec.getSecSymbol().trim().toUpperCase());
			return true;
		}
	}

	/**
	 * Increments the trimmed, upper-cased symbol's request count and allows the request. A
	 * security number missing from SecuritiesTable is refused.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		A01 a01 = (A01) msg;
		Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
		if (sec == null)
			return false;
		symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(symbolGetCount(sec.getSecSymbol()) + 1));
		return true;
	}

	/**
	 * Turns grid repainting off while every cell's colours and content are reset, then turns it
	 * back on.
	 */
	public void clear() {
		setRepaint(false);
		for (int y = 0; y < getLastPriceGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getLastPriceGrid().getNumberOfColumns(); x++) {
				getLastPriceGrid().setCellBackColor(y, x, getLastPriceGrid().getBackground());
				getLastPriceGrid().setCellForeColor(y, x, getLastPriceGrid().getForeground());
				getLastPriceGrid().setGridCell(y, x, null);
			}
		}
		setRepaint(true);
	}

	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.secSymbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a dynamic-data request for the security found by the trimmed symbol. Returns null
	 * when SecuritiesTable has no such symbol.
	 */
	private A01 generateA01(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol.trim());
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A01 a01 = new A01(getScreen());
			a01.setSecurNo(secNumber);
			a01.setRequestDynamic();
			return a01;
		} else
			return null;
	}

	/**
	 * Creates the grid once. Later setBounds and setLocation calls replace the earlier setBounds,
	 * so the grid ends up at (140, 3), 215 wide and 20 high.
	 */
	private ScsGrid getLastPriceGrid() {
		if (ivjLastPriceGrid == null) {
			try {
				ivjLastPriceGrid = new ScsGrid();
				ivjLastPriceGrid.setName("LastPriceGrid");
				ivjLastPriceGrid.setRowGap(0);
				ivjLastPriceGrid.setHorizontalLines(false);
				ivjLastPriceGrid.setHeaderVerticalAlign(1);
				ivjLastPriceGrid.setRowSelectType(100);
				// Three right-aligned columns, which update fills with last sale (0), change (1)
				// and total shares (2).
				String[] columnSettings = new String[3];
				columnSettings[0] = "|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH";
				ivjLastPriceGrid.setColumnSettings(columnSettings);
				ivjLastPriceGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjLastPriceGrid.setBorderEffect(-1);
				ivjLastPriceGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjLastPriceGrid.setWidthAutoResize(true);
				ivjLastPriceGrid.setMouseMove(false);
				ivjLastPriceGrid.setBounds(177, 3, 215, 20);
				ivjLastPriceGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjLastPriceGrid.setHeaderHeight(0);
				ivjLastPriceGrid.setRowSelectBorder(true);
				// A single row with the header hidden. update writes only row 0.
				ivjLastPriceGrid.setNumberOfRows(1);
				ivjLastPriceGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLastPriceGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLastPriceGrid.setCellSelection(true);
				ivjLastPriceGrid.setEnabled(false);
				ivjLastPriceGrid.setHeightAdjustment(1);
				ivjLastPriceGrid.setShowHeader(false);
				ivjLastPriceGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjLastPriceGrid.setWidthAdjustment(1);
				ivjLastPriceGrid.setVerticalLines(false);
				ivjLastPriceGrid.setBounds(new Rectangle(140, 3, 215, 20));
				ivjLastPriceGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjLastPriceGrid.setHeaderEffect(-1);
				ivjLastPriceGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjLastPriceGrid.setLocation(new java.awt.Point(140, 3));
				ivjLastPriceGrid.setVerticalScrollbar(false);
				ivjLastPriceGrid.setHorizontalBar(201);
				ivjLastPriceGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjLastPriceGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjLastPriceGrid.setColumnAllowResize(false);
				ivjLastPriceGrid.setKeyMove(true);
				ivjLastPriceGrid.setColumnGap(2);
				ivjLastPriceGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjLastPriceGrid.setRowHeight(20);
				ivjLastPriceGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastPriceGrid;
	}

	/**
	 * Creates the embedded panel once, with request sending turned off. update forwards each
	 * matching message to it. The second setBounds wins, placing it at (101, 3), 285 by 60.
	 */
	private Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				ivjMarket3PricePanel.setLocation(new java.awt.Point(40, 25));
				ivjMarket3PricePanel.setSendRequestMessage(false);
				ivjMarket3PricePanel.setBounds(new Rectangle(40, 25, 285, 60));
				ivjMarket3PricePanel.setBounds(101, 3, 285, 60);
				ivjMarket3PricePanel.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Creates the symbol box once, limited to 8 characters. The later setBounds leaves it at (10,
	 * 3), 89 by 20.
	 */
	public TextAutoPanel getSecSymbolText() {
		if (ivjSecSymbolText == null) {
			try {
				ivjSecSymbolText = new TextAutoPanel();
				ivjSecSymbolText.setName("SecSymbolText");
				ivjSecSymbolText.setLocation(new java.awt.Point(10, 3));
				ivjSecSymbolText.setHotKeyType(1);
				ivjSecSymbolText.setEnableKeyArrow(true);
				ivjSecSymbolText.setListCount(2);
				ivjSecSymbolText.setBackToValidSec(true);
				ivjSecSymbolText.setBounds(new Rectangle(10, 3, 80, 20));
				ivjSecSymbolText.setDataType(2);
				ivjSecSymbolText.setBounds(10, 3, 89, 20);
				ivjSecSymbolText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecSymbolText;
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * For Enter and arrow keys pressed in the symbol box's inner TextField, the event is consumed
	 * when the typed text is not empty and differs from the current symbol, or when the suggestion
	 * list is open. Example: with current symbol "ABC", typing "XYZ" gives true, while "ABC" or ""
	 * gives false unless the list is showing.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		boolean consume = super.handleKeyPressed(keyEvent);
		if ((keyEvent.getSource() instanceof TextField) && ((TextField) keyEvent.getSource()).getParent() == getSecSymbolText()) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				consume = !Compare.equals(getSecSymbol(), getSecSymbolText().getText()) && !Compare.equals(getSecSymbolText().getText(), "");
				if (getSecSymbolText().isListVisible())
					consume = true;
				break;
			default:
			}
		}
		return consume;
	}

	private void initConnections() throws Exception {
		getSecSymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Uses absolute layout. The embedded panel gets this panel as its parent before it is added,
	 * and listeners are attached after all three children are added.
	 */
	private void initialize() {
		try {
			setName("FullMarket3PricePanel");
			setLayout(null);
			setSize(426, 240);
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getLastPriceGrid(), getLastPriceGrid().getName());
			add(getSecSymbolText(), getSecSymbolText().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Takes colours from the "BASE1" schema entry and reads the "Input" screen property, which
	 * defaults to true.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getSecSymbolText().setBackground(getBackground("BASE1"));
		getSecSymbolText().setForeground(getForeground("BASE1"));
		setBackground(getBackground("BASE1"));

		// The request-count table is the object returned by setScreenVariable, so the check
		// methods work on that shared instance.
		symbolCount = (Hashtable) setScreenVariable(new Hashtable());

		manageParameters();
	}

	public boolean isShowInput() {
		return showInput;
	}

	/**
	 * Shows a FullMarket3PricePanel in a standalone frame. Closing the frame exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.component.FullMarket3PricePanel aFullMarket3PricePanel;
			aFullMarket3PricePanel = new com.fs.fisweb.market.screen.component.FullMarket3PricePanel();
			frame.add("Center", aFullMarket3PricePanel);
			frame.setSize(aFullMarket3PricePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", true));
	}

	/**
	 * Focuses the symbol box and selects all of its text so the next keystroke replaces it.
	 */
	public void requestFocus() {
		getSecSymbolText().requestFocus();
		getSecSymbolText().setSelectionStart(0);
		getSecSymbolText().setSelectionEnd(getSecSymbolText().getText().length());
	}

	/**
	 * Fits the panel to the grid's right edge and the embedded panel's bottom edge. With the
	 * creation bounds, that is 140+215 = 355 wide and 3+60 = 63 high.
	 */
	public void resize() {
		int width = getLastPriceGrid().getLocation().x + getLastPriceGrid().getSize().width;
		int height = getMarket3PricePanel().getLocation().y + getMarket3PricePanel().getSize().height;
		setSize(width, height);
	}

	/**
	 * Enter, Down, Up and Tab commit the text: a valid stock is selected, blank text clears the
	 * selection, and anything else puts back the previous symbol, or "" when none was set. Left
	 * and Right put back the current symbol unless the suggestion list is open.
	 */
	public void secSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			if (SecurityFunction.isValidStock(getSecSymbolText().getText()))
				setSecSymbol(getSecSymbolText().getText());
			else {
				if (getSecSymbolText().getText().trim().equalsIgnoreCase("")) {
					setSecSymbol("");
				} else {
					if (secSymbol != null)
						setSecSymbol(secSymbol);
					else
						setSecSymbol("");
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			if (getSecSymbolText().isListVisible())
				keyEvent.consume();
			else
				setSecSymbol(secSymbol);
		}
	}

	public void setRepaint(boolean r) {
		getLastPriceGrid().setRepaint(r);
	}

	/**
	 * Null is ignored. The text box is updated before the equality check, so putting back the same
	 * symbol only rewrites the box and does not request again.
	 */
	public void setSecSymbol(String newSecSymbol) {
		String oldSymbol = getSecSymbol();

		if (newSecSymbol == null)
			return;
		getSecSymbolText().setText(newSecSymbol);
		if (Compare.symbolEquals(oldSymbol, newSecSymbol))
			return;

		clear();
		// Blank input clears the selection and drops request 0. Any other input is trimmed and
		// replaces request 0 with a request for the new security.
		if (newSecSymbol.trim().equals("")) {
			secSymbol = null;
			getMarket3PricePanel().setSecSymbol(null);
			removeMessage(0);
		} else {
			secSymbol = newSecSymbol.trim();
			getMarket3PricePanel().setSecSymbol(secSymbol);
			changeMessage(0, generateA01(secSymbol));
		}
	}

	/**
	 * Works like setSecSymbol but skips the equality check, so the grid is cleared and request 0
	 * is replaced even when the symbol is unchanged.
	 */
	public void setSecSymbolNotCheckEqual(String newSecSymbol) {
		getSecSymbol();

		if (newSecSymbol == null)
			return;
		getSecSymbolText().setText(newSecSymbol);

		clear();
		if (newSecSymbol.trim().equals("")) {
			secSymbol = null;
			getMarket3PricePanel().setSecSymbol(null);
			removeMessage(0);
		} else {
			secSymbol = newSecSymbol.trim();
			getMarket3PricePanel().setSecSymbol(secSymbol);
			changeMessage(0, generateA01(secSymbol));
		}
	}

	/**
	 * Does nothing when the value is unchanged. Otherwise it enables or disables typing in the
	 * symbol box.
	 */
	public void setShowInput(boolean newShowInput) {
		if (showInput == newShowInput)
			return;
		showInput = newShowInput;
		if (getSecSymbolText() != null)
			getSecSymbolText().setEnabled(showInput);
	}

	/**
	 * Returns 0 for a null or blank symbol, or for one not in the table. Keys are trimmed and
	 * upper-cased, so "abc " and "ABC" share a count.
	 */
	private int symbolGetCount(String sym) {
		if (sym == null || sym.trim().equals(""))
			return 0;
		Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
		if (count != null)
			return count.intValue();
		else
			return 0;
	}

	/**
	 * Ignores anything that is not R01 data for the current symbol's security number.
	 */
	public void update(java.util.Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		if (sd == null)
			return;
		if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null || sd.getSecNumber() != sec.getSecNumber())
			return;

		compare.setSec(sec);
		getMarket3PricePanel().update(msg);
		setRepaint(false);
		// Example: a last sale of 10.5 against a close of 10.0 gives a change of 0.5.
		double change = sd.getLastSale() - sec.getClosePrice();
		hasTraded = sd.getLastSale() > 0;
		hasClosed = hasTraded && sec.getClosePrice() > 0;
		// The same last-versus-close comparison is repeated before each cell, so every
		// displayField call works from that comparison.
		compare.compareU(sd.getLastSale(), sec.getClosePrice());
		if (!hasTraded)
			compare.setText(KnFormat.getPrice(sd.getLastSale(), hasTraded, sec.getDecInPrice()));
		else
			compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), true, false, ' '));
		compare.displayField(getLastPriceGrid(), 0, 0);
		// The symbol box takes the last-price cell's colours, so it is coloured like the last
		// sale.
		getSecSymbolText().setBackground(getLastPriceGrid().getCellBackColor(0, 0));
		getSecSymbolText().setForeground(getLastPriceGrid().getCellForeColor(0, 0));

		// With no close price or no trade, the change is formatted by getIndex instead of as a
		// signed decimal.
		compare.compareU(sd.getLastSale(), sec.getClosePrice());
		if (!hasClosed)
			compare.setText(KnFormat.getIndex(change, hasClosed));
		else
			compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true, true, ' '));
		compare.displayField(getLastPriceGrid(), 0, 1);

		compare.compareU(sd.getLastSale(), sec.getClosePrice());
		compare.setText(KnFormat.getDtoS(sd.getTotalShares().getMainBoard(), 8));
		compare.displayField(getLastPriceGrid(), 0, 2);
		setRepaint(true);
	}

	/**
	 * Timed Bsct updates are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Occasional Bsct updates are ignored as well.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
