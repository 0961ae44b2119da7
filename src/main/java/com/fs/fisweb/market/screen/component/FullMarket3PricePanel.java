/*
 * Shows one security in a panel: a symbol input box, a one-row grid with last price, change from
 * close and main-board total shares, a one-cell flag grid, and an embedded Market3PricePanel with
 * price rows. A key pressed in the input box goes through secSymbolText_KeyPressed into
 * setSecSymbol, which clears the display, passes the symbol to the sub-panel and replaces request
 * slot 0 with a dynamic A01 request. Incoming data arrives in update, which acts only on R01 data
 * for the displayed security, forwards it to the sub-panel and writes its own cells through the
 * shared DPCompare. symbolCount counts requests per symbol, so checkCancelMessage reports true
 * only for the last one. initScreenVariable must run before update or setFlagHaltValue, because it
 * creates compare and symbolCount.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A01;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

public class FullMarket3PricePanel extends BasePanel {
	private ScsGrid lastPriceGrid = null;
	private Market3PricePanel market3PricePanel = null;
	/**
	 * Maps a trimmed, upper-cased symbol to the number of requests counted for it; it stays null
	 * until initScreenVariable runs.
	 */
	private java.util.Hashtable symbolCount = null;
	/**
	 * Trimmed symbol now displayed, or null when none; the text box may differ from it while the
	 * user is typing.
	 */
	private java.lang.String secSymbol = null;
	private TextAutoPanel secSymbolText = null;
	private boolean showInput = true;
	/**
	 * hasTraded and hasClosed are recomputed on each update and together decide whether the change
	 * figure counts as real.
	 */
	private boolean hasTraded = true;
	private boolean hasClosed = true;
	private DPCompare compare;
	private ScsGrid flagGrid = null;

	EventHandler eventHandler = new EventHandler();
	private boolean showColorSameDOS;
	/**
	 * Default of 5 rows, which the "NumberOfRow" screen parameter can override; the value is
	 * passed on to the sub-panel.
	 */
	private int NumberOfRow = 5;
	int Length = 20;

	/**
	 * Forwards key presses to secSymbolText_KeyPressed only when they come from the symbol box;
	 * the other two key methods do nothing.
	 */
	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == FullMarket3PricePanel.this.getSecSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	};

	public FullMarket3PricePanel() {
		super();
		initialize();
	}

	/**
	 * Decrements the symbol's count. Example: two requests for "ABC" give a count of 2; the first
	 * cancel stores 1 and returns false, and the second removes the entry and returns true. An
	 * unknown security number returns false.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		A01 a01 = (A01) msg;
		Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
		if (sec == null)
			return false;
		int cnt = symbolGetCount(sec.getSecSymbol());
		if (cnt > 1) {
			symbolCount.put(sec.getSecSymbol().trim().toUpperCase(),
					new Integer(cnt - 1));
			return false;
		} else {
			symbolCount.remove(sec.getSecSymbol().trim().toUpperCase());
			return true;
		}
	}

	/**
	 * Adds one to the symbol's count and accepts; an unknown security number is rejected and
	 * leaves the counts unchanged.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		A01 a01 = (A01) msg;
		Securities sec = SecuritiesTable.getSecByNumber(a01.getSecurNo());
		if (sec == null)
			return false;
		symbolCount.put(sec.getSecSymbol().trim().toUpperCase(), new Integer(
				symbolGetCount(sec.getSecSymbol()) + 1));
		return true;
	}

	public void clear() {
		// Repaint of both grids is suspended while cells are reset; the catch does not rethrow, so
		// repaint is always switched back on.
		setRepaint(false);
		try {
			for (int y = 0; y < getLastPriceGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getLastPriceGrid().getNumberOfColumns(); x++) {
					// Each cell is reset to the grid's own colours before its value is cleared, so
					// no up/down colour from the previous symbol remains.
					getLastPriceGrid().setCellBackColor(y, x,
							getLastPriceGrid().getBackground());
					getLastPriceGrid().setCellForeColor(y, x,
							getLastPriceGrid().getForeground());
					getLastPriceGrid().setGridCell(y, x, null);
				}
			}
			getFlagGrid().setGridCell(0, 0, null);
			getMarket3PricePanel().clear();
			secSymbol = null;
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in FullMarket3PricePanel : clear");
		}
		setRepaint(true);
	}

	private void connEtoC1(KeyEvent arg1) {
		try {
			this.secSymbolText_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable, and setSecSymbol passes that result
	 * to changeMessage as it is.
	 */
	private A01 generateA01(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol.trim());
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A01 a01 = new A01(getScreen());
			a01.setSecurNo(secNumber);
			a01.setRequestDynamic();
			return a01;
		} else {
			return null;
		}
	}

	private ScsGrid getFlagGrid() {
		if (flagGrid == null) {
			try {
				flagGrid = new ScsGrid();
				flagGrid.setName("FlagGrid");
				// A single, header-less column, so the grid is one cell that holds the flag text.
				String[] flagColumnSettings = {
						"Col1|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						
				};
				flagGrid.setColumnSettings(flagColumnSettings);
				flagGrid.setBounds(105, 3, 50, 20);
				flagGrid.setHeaderHeight(0);
				flagGrid.setNumberOfRows(1);
				flagGrid.setShowHeader(false);
				flagGrid.setColumnGap(8);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return flagGrid;
	}

	private ScsGrid getLastPriceGrid() {
		if (lastPriceGrid == null) {
			try {
				lastPriceGrid = new ScsGrid();
				lastPriceGrid.setName("LastPriceGrid");
				// The three columns take last price, change and main-board shares, in the same
				// order as columns 0, 1 and 2 written in update.
				String[] lastPriceColumnSettings = {
						"|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH" };
				lastPriceGrid.setColumnSettings(lastPriceColumnSettings);
				lastPriceGrid.setBounds(180, 3, 215, 20);
				lastPriceGrid.setHeaderHeight(0);
				lastPriceGrid.setNumberOfRows(1);
				lastPriceGrid.setEnabled(false);
				lastPriceGrid.setShowHeader(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lastPriceGrid;
	}

	private Market3PricePanel getMarket3PricePanel() {
		if (market3PricePanel == null) {
			try {
				market3PricePanel = new Market3PricePanel();
				market3PricePanel.setName("Market3PricePanel");
				market3PricePanel.setLocation(new java.awt.Point(40, 25));
				// The sub-panel is told not to send its own request message; it receives data
				// through update, forwarded from this panel.
				market3PricePanel.setSendRequestMessage(false);
				market3PricePanel.setBounds(new java.awt.Rectangle(40, 25, 285,60));
				market3PricePanel.setBounds(40, 25, 285, 60);
				market3PricePanel.setShowHeader(false);				
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return market3PricePanel;
	}

	public int getNumberOfRow() {
		return this.NumberOfRow;
	}

	public java.lang.String getSecSymbol() {
		return secSymbol;
	}

	public TextAutoPanel getSecSymbolText() {
		if (secSymbolText == null) {
			try {
				secSymbolText = new TextAutoPanel();
				secSymbolText.setName("SecSymbolText");
				secSymbolText.setUpDownSymbol(false);
				secSymbolText.setLocation(new java.awt.Point(10, 3));
				secSymbolText.setHotKeyType(1);
				secSymbolText.setBounds(new java.awt.Rectangle(10, 3, 80, 20));
				secSymbolText.setDataType(2);
				secSymbolText.setBounds(10, 3, 89, 20);
				secSymbolText.setMaxLength(this.Length);
				secSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return secSymbolText;
	}

	/**
	 * Prints the stack trace to standard output and swallows the error, so failures in building
	 * components or handling keys go no further.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * For navigation keys in the symbol box, this overrides the base result. It returns true when
	 * the typed text differs from the displayed symbol and is not empty, or whenever the
	 * suggestion list is open. Example: displayed "ABC" and typed "XYZ" with Enter gives true;
	 * typed "ABC" gives false unless the list is visible.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		boolean consume = super.handleKeyPressed(e);
		if ((e.getSource() instanceof TextField)
				&& (((TextField) e.getSource()).getParent() == getSecSymbolText())) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				consume = (!Compare.equals(getSecSymbol(), getSecSymbolText()
						.getText()))
						&& (!Compare.equals(getSecSymbolText().getText(), ""));
				if (getSecSymbolText().isListVisible())
					consume = true;
				break;
			default:
			}
		}
		return consume;
	}

	private void initConnections() throws java.lang.Exception {
		getSecSymbolText().addKeyListener(eventHandler);
	}

	/**
	 * The sub-panel's parent is set before it is added, and the key listener is attached last,
	 * once every component exists.
	 */
	private void initialize() {
		try {
			setName("FullMarket3PricePanel");
			setSize(426, 240);
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getLastPriceGrid(), getLastPriceGrid().getName());
			add(getSecSymbolText(), getSecSymbolText().getName());
			add(getFlagGrid(), getFlagGrid().getName());
			
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getSecSymbolText().setBackground(getBackground("BASE1"));
		getSecSymbolText().setForeground(getForeground("BASE1"));
		getFlagGrid().setBackground(getBackground("BASE1"));
		this.setBackground(getBackground("BASE1"));
		// Keeps whatever table setScreenVariable returns, not necessarily the new one passed in.
		symbolCount = (Hashtable) setScreenVariable(new Hashtable());
		manageParameters();
	}

	public boolean isShowColorSameDOS() {
		return showColorSameDOS;
	}

	public boolean isShowInput() {
		return showInput;
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			FullMarket3PricePanel aFullMarket3PricePanel = new FullMarket3PricePanel();
			frame.add("Center", aFullMarket3PricePanel);
			frame.setSize(aFullMarket3PricePanel.getSize());
			frame
					.addWindowListener(new java.awt.event.WindowAdapter() {
						public void windowClosing(java.awt.event.WindowEvent e) {
							System.exit(0);
						}
					});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * "Input" defaults to true and "NumberOfRow" to the current row count; setNumberOfRow also
	 * resizes the panel.
	 */
	private void manageParameters() {
		setShowInput(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "Input", true));
		setNumberOfRow(
				Parameter.getParameterInt(getScreen().getPropertiesScreen(),
						"NumberOfRow", getNumberOfRow()));
	}

	/**
	 * Selecting the whole text means the next typed characters replace the old symbol.
	 */
	public void requestFocus() {
		// without symbol highlighting, switch the input to DOS-style key handling
		if (!IFisScreenParameter.getSelf().isHighlightSymbol())
			getSecSymbolText().setKeyStockDos(true);
		getSecSymbolText().requestFocus();
		getSecSymbolText().setSelectionStart(0);
		getSecSymbolText().setSelectionEnd(getSecSymbolText().getText().length());
	}

	/**
	 * Size is the price grid's right edge by the sub-panel's bottom edge; with the bounds set in
	 * the getters that is 180+215=395 by 25+60=85.
	 */
	public void resize() {
		int width = getLastPriceGrid().getLocation().x
				+ getLastPriceGrid().getSize().width;
		int height = getMarket3PricePanel().getLocation().y
				+ getMarket3PricePanel().getSize().height;
		this.setSize(width, height);
	}

	/**
	 * Enter, Down, Up and Tab apply a valid symbol, clear the display for blank text, and
	 * otherwise restore the current symbol or clear it. Left and Right are consumed while the list
	 * is open, and otherwise re-apply the current symbol.
	 */
	public void secSymbolText_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_DOWN)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_UP)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
			// check the entered symbol
			if (SecurityFunction.isValidStock(getSecSymbolText().getText())) {
				setSecSymbol(getSecSymbolText().getText());
			} else {
				if (getSecSymbolText().getText().trim().equalsIgnoreCase("")) {
					setSecSymbol("");
				} else {
					// Re-applying the same symbol rewrites the text box and then stops at the
					// equality check, so invalid text is replaced without a new request.
					if (secSymbol != null) {
						setSecSymbol(secSymbol);
					} else {
						setSecSymbol("");
					}
				}
			}
		} else if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)) {
			if (getSecSymbolText().isListVisible()) {
				keyEvent.consume();
			} else {
				// When no symbol is set, setSecSymbol(null) returns at once and the typed text
				// stays.
				setSecSymbol(secSymbol);
			}
		}

	}

	/**
	 * Looks up the flag for the current symbol and writes it into the flag grid's only cell;
	 * compare must already exist.
	 */
	public void setFlagHaltValue() {
		String flag = "";

		flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);

		compare.notCompare();
		compare.setText(flag);
		compare.displayField(getFlagGrid(), 0, 0);
	}

	public void setNumberOfRow(int newNumberOfRow) {
		this.NumberOfRow = newNumberOfRow;
		getMarket3PricePanel().setNumberOfRows(NumberOfRow);
		resize();
	}

	public void setRepaint(boolean r) {
		getLastPriceGrid().setRepaint(r);
		getFlagGrid().setRepaint(r);
	}

	/**
	 * Null is ignored. Otherwise the text box is always updated, and if Compare.symbolEquals finds
	 * the symbol unchanged nothing else happens. A new symbol clears the display, then blank text
	 * removes message slot 0 and any other text replaces it with a fresh A01.
	 */
	public void setSecSymbol(java.lang.String newSecSymbol) {
		String oldSymbol = getSecSymbol();
		if (newSecSymbol == null)
			return;
		getSecSymbolText().setText(newSecSymbol);
		if (Compare.symbolEquals(oldSymbol, newSecSymbol))
			return;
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
	 * Same steps as setSecSymbol but with no equality check, so the same symbol again still clears
	 * the display and re-requests.
	 */
	public void setSecSymbolNotCheckEqual(java.lang.String newSecSymbol) {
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

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		this.showColorSameDOS = newShowColorSameDOS;
		getMarket3PricePanel().setShowColorSameDOS(showColorSameDOS);
	}

	/**
	 * Does nothing when the value is unchanged; otherwise it enables or disables the input box.
	 */
	public void setShowInput(boolean newShowInput) {
		if (showInput == newShowInput)
			return;
		showInput = newShowInput;
		if (getSecSymbolText() != null)
			getSecSymbolText().setEnabled(showInput);
	}

	/**
	 * Normalises the key with trim and upper case, the same way the put calls do; blank or null
	 * gives 0.
	 */
	private int symbolGetCount(String sym) {
		if ((sym == null) || (sym.trim().equals(""))) {
			return 0;
		}
		Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
		if (count != null) {
			return count.intValue();
		} else {
			return 0;
		}
	}

	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		if (sd == null)
			return;
		// only R01 messages are handled
		if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// the data must belong to the displayed symbol
		if ((sec == null) || (sd.getSecNumber() != sec.getSecNumber()))
			return;

		// The security is set on compare before the try block, so here a missing compare is not
		// caught.
		compare.setSec(sec);

		getMarket3PricePanel().update(msg);

		setRepaint(false);
		try {
			// change
			double change = sd.getLastSale() - sec.getClosePrice();
			hasClosed = sec.getClosePrice() > 0;
			hasTraded = sd.getLastSale() > 0;
			setFlagHaltValue();
			// The last price is coloured against the close price, in DOS style or not, according
			// to showColorSameDOS.
			if (isShowColorSameDOS()) {
				compare.compareUDos(sd.getLastSale(), sec.getClosePrice(),
						false);
			} else {
				compare.compareU(sd.getLastSale(), sec.getClosePrice());
			}

			// last
			if (!hasTraded) {
				// With no trade yet, getPrice is called with hasTraded false instead of the plain
				// number format.
				compare.setText(KnFormat.getPrice(sd.getLastSale(), hasTraded, sec.getDecInPrice()));
			}else{
				compare.setText(KnFormat.getDouble(sd.getLastSale(),sec.getDecInPrice(),true,false,' '));
			}
			compare.displayField(getLastPriceGrid(), 0, 0);
			// The input box takes the last-price cell's colours, so the symbol shows the same
			// up/down colour.
			getSecSymbolText().setBackground(
					getLastPriceGrid().getCellBackColor(0, 0));
			getSecSymbolText().setForeground(
					getLastPriceGrid().getCellForeColor(0, 0));
			// price change, coloured like the last price
			compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed,sec.getDecInPrice()));
			// The change counts as real only when there has been both a trade and a close price.
			compare.displayField(getLastPriceGrid(), 0, 1);
			// total main board shares
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),
							9));
			compare.displayField(getLastPriceGrid(), 0, 2);

		} catch (Exception e) {
			IFisSystem
			.println("Catch Exception in FullMarket3PricePanel : update");
		}
		setRepaint(true);
	}

	/**
	 * Time-based updates are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Skips a null array, a blank displayed symbol, entries that do not parse, and odd-lot
	 * securities. Each remaining entry whose symbol matches the displayed one, ignoring case,
	 * refreshes the flag again. Any exception is logged and the loop stops.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
		if (updatedBsctObj == null) {
			return;
		}

		if (StringUtils.blank(getSecSymbol())) {
			return;
		}

		try{
			// refresh the flag when the displayed symbol is among the updates
			for (int i = 0; i < updatedBsctObj.length; i++) {				
				Securities sec = Securities.parse(updatedBsctObj[i]);			
				if (sec == null) {
					continue;
				}
				if (sec.isOddLot()) {
					continue;
				}
				if(sec.getSecSymbol().trim().equalsIgnoreCase(this.getSecSymbol().trim())){
					setFlagHaltValue();	
				}		
			}			
		} catch (Exception e) {
			IFisSystem
			.println("Exception FullMarket3PricePanel : updateBsctSometimes");
		}
	}

}
