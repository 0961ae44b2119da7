/*
 * Shows an order-volume-by-price screen for a single security. A symbol text field at the bottom
 * drives everything. Pressing Enter there goes through the key listener to setSecSymbol, which
 * validates the symbol and pushes it to the header, market price and order volume panels. It also
 * looks the security up for the buy/sell summary panel and the name grid. handleKeyPressed keeps
 * the editMode, equalSymbol and OldSymbol state, which decides when an Enter or back key is
 * consumed here rather than passed on. copyToClipboard stacks every panel's clipboard text into
 * one table that mirrors the on-screen layout.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AHeaderOrderVolumeByPricePanel;
import com.fs.fisweb.order.screen.component.AOrderVolumeByPricePanel;
import com.fs.fisweb.order.screen.component.BBuySellSummaryByStockPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class BOrderSummaryByStockScreen extends BaseOrderScreen {
	/**
	 * Created lazily by its getter; the getters all use this pattern, so each child is built once
	 * on first use and reused afterwards.
	 */
	private AOrderVolumeByPricePanel ivjOrderVolumeByPricePanel1 = null;
	/**
	 * True while the user is typing a new symbol; handleKeyPressed sets it and reads it to decide
	 * whether an Enter or back key is handled here.
	 */
	private boolean editMode = false;
	private AHeaderOrderVolumeByPricePanel ivjAHeaderOrderVolumeByPricePanel1 = null;
	private BBuySellSummaryByStockPanel ivjBBuySellSummaryByStockPanel1 = null;
	private Market3PricePanel ivjMarket3PricePanel1 = null;

	/**
	 * Ten column specs for the order volume grid, comma-separated with a name first: buy-side
	 * columns sit left of Price, sell-side columns right, and "Blank,5" is a narrow spacer.
	 */
	private String[] columnSettings = { "BuyCancel,85,R,CANCEL",
			"BuyExecute,85,R,EXECUTED", "BidDeal,70,R,#",
			"BuyUnexecute,90,R,BID", "Blank,5", "Price,100,RIGHT,PRICE",
			"SellUnexecute,90,R,OFFER", "SellExecute,85,R,EXECUTED",
			"OfferDeal,70,R,#", "SellCancel,85,R,CANCEL", };

	private ScsGrid ivjSecNameGrid = null;
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	/**
	 * Built with the object but attached to the symbol text only in initConnections, so
	 * constructors that skip initialize never hear its key presses.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String secSymbol;
	private Label ivjbackgroundLabel = null;
	/**
	 * Set on Enter when the entered symbol matches OldSymbol, ignoring case; handleKeyPressed uses
	 * it to tell a repeated Enter from a new entry.
	 */
	private boolean equalSymbol = false;
	/**
	 * Last symbol entered with Enter, or an invalid symbol kept by handleKeyPressed; for example,
	 * "abc" then Enter stores "abc", and a second Enter on "ABC" sets equalSymbol.
	 */
	private String OldSymbol = "";

	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only presses on the symbol text are forwarded; the other two callbacks do nothing.
			if (e.getSource() == BOrderSummaryByStockScreen.this.getSymbolText())
				connEtoC1(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
			;
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
			;
		};
	};

	public BOrderSummaryByStockScreen() {
		super();
		initialize();
	}

	public BOrderSummaryByStockScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Builds no child components; only the other two constructors run initialize.
	 */
	public BOrderSummaryByStockScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Forwards a key press on the symbol text to symbolText_KeyPressed1.
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			// Any failure in the Enter handling is passed to handleException, so it never reaches
			// the AWT event thread.
			this.symbolText_KeyPressed1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void copyToClipboard() {
		int row = 0;
		int col = 0;
		// The table width is the header panel's column count, and every sub-table is placed inside
		// it.
		int col1 = getAHeaderOrderVolumeByPricePanel1().getColumnSettings().length;
		int row1 = getAHeaderOrderVolumeByPricePanel1().getNumberOfRow();
		row = row + row1;

		int row2 = getBBuySellSummaryByStockPanel1().getNumberOfRows();
		int col2 = getBBuySellSummaryByStockPanel1().getColumnSettings().length;
		row = row + row2;

		int row4 = getOrderVolumeByPricePanel1().getNumberOfRow();
		int col4 = getOrderVolumeByPricePanel1().getColumnSettings().length;
		// The 4 extra rows cover blank separator rows between the blocks; for example, row1=2,
		// row2=5 and row4=10 give a 21-row table.
		row = row + row4 + 4;

		col = col1;

		// Create Table
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		// Add Table

		// 1. AHeaderOrderVolumeByPricePanel1
		mapTable.addSubTable(getAHeaderOrderVolumeByPricePanel1()
				.getClipBoardString(), 0, 0, row1, col1);

		// 2. BBuySellSummaryByStockPanel1
		mapTable.addSubTable(getBBuySellSummaryByStockPanel1()
				.getClipBoardString(), row1 + 1, 0, row1 + row2 + 1, col2);

		// 3. Market3PricePanel1
		mapTable.addSubTable(getMarket3PricePanel1().getClipBoardString(),
				row1 + 1, col2 + 2, row1 + row2 + 1, col1);

		// 4. OrderVolumeByPricePanel1
		mapTable.addSubTable(getOrderVolumeByPricePanel1().getClipBoardString(),
				row1 + row2 + 3, 0, row + 1, col4);

		// Copy to clip
		mapTable.copyToClipboard();
	}

	public String getAccount() {
		// Always returns null; this screen keeps no account of its own and only forwards one in
		// setAccount.
		return null;
	}

	/**
	 * Return the AHeaderOrderVolumeByPricePanel object.
	 * 
	 * @return AHeaderOrderVolumeByPricePanel
	 */
	private AHeaderOrderVolumeByPricePanel getAHeaderOrderVolumeByPricePanel1() {
		if (ivjAHeaderOrderVolumeByPricePanel1 == null) {
			try {
				ivjAHeaderOrderVolumeByPricePanel1 = new AHeaderOrderVolumeByPricePanel();
				ivjAHeaderOrderVolumeByPricePanel1
						.setName("AHeaderOrderVolumeByPricePanel1");
				// These bounds are provisional; resize later moves the panel to (0, 20).
				ivjAHeaderOrderVolumeByPricePanel1.setBounds(3, 34, 798, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAHeaderOrderVolumeByPricePanel1;
	}

	private Label getbackgroundLabel() {
		if (ivjbackgroundLabel == null) {
			try {
				ivjbackgroundLabel = new Label();
				ivjbackgroundLabel.setName("backgroundLabel");
				ivjbackgroundLabel.setText("");
				// Taking its y from the symbol label keeps the background strip in line with the
				// symbol row; this getter creates the label first if needed.
				ivjbackgroundLabel.setBounds(0, getSymbolLabel().getLocation().y, 800, 21);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbackgroundLabel;
	}

	/**
	 * Return the BBuySellSummaryByStockPanel object.
	 * 
	 * @return BBuySellSummaryByStockPanel
	 */
	private BBuySellSummaryByStockPanel getBBuySellSummaryByStockPanel1() {
		if (ivjBBuySellSummaryByStockPanel1 == null) {
			try {
				ivjBBuySellSummaryByStockPanel1 = new BBuySellSummaryByStockPanel();
				ivjBBuySellSummaryByStockPanel1
						.setName("BBuySellSummaryByStockPanel1");
				ivjBBuySellSummaryByStockPanel1.setLocation(6, 74);
				// The width is taken from the panel's inner stock summary grid, and the current
				// height is kept.
				ivjBBuySellSummaryByStockPanel1.setSize(
						ivjBBuySellSummaryByStockPanel1.getstockSummaryGrid()
								.getSize().width,
						ivjBBuySellSummaryByStockPanel1.getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBBuySellSummaryByStockPanel1;
	}

	/**
	 * Return the Market3PricePanel object.
	 * 
	 * @return Market3PricePanel
	 */
	private Market3PricePanel getMarket3PricePanel1() {
		if (ivjMarket3PricePanel1 == null) {
			try {
				ivjMarket3PricePanel1 = new Market3PricePanel();
				ivjMarket3PricePanel1.setName("Market3PricePanel1");

				// These three settings run before initialize calls setParent and adds the panel.
				ivjMarket3PricePanel1.setShowHeader(true);
				ivjMarket3PricePanel1.setWinStyle(3);
				ivjMarket3PricePanel1.setShowAveragePrice(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel1;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * Return the OrderVolumeByPricePanel object.
	 * 
	 * @return OrderVolumeByPricePanel
	 */
	private AOrderVolumeByPricePanel getOrderVolumeByPricePanel1() {
		if (ivjOrderVolumeByPricePanel1 == null) {
			try {
				ivjOrderVolumeByPricePanel1 = new AOrderVolumeByPricePanel();
				ivjOrderVolumeByPricePanel1
						.setName("OrderVolumeByPricePanel1");
				// The panel is given this screen's column layout, so the clipboard column count in
				// copyToClipboard comes from these ten entries.
				ivjOrderVolumeByPricePanel1.setGenA02(true);
				ivjOrderVolumeByPricePanel1.setBounds(5, 209, 783, 216);
				ivjOrderVolumeByPricePanel1.setSummaryOnTop(true);
				ivjOrderVolumeByPricePanel1.setShowSecSymbol(false);
				ivjOrderVolumeByPricePanel1.setColumnSettings(columnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjOrderVolumeByPricePanel1;
	}

	/**
	 * Return the ScsGrid property value.
	 * 
	 * @return ScsGrid
	 */
	private ScsGrid getSecNameGrid() {
		if (ivjSecNameGrid == null) {
			try {
				ivjSecNameGrid = new ScsGrid();
				ivjSecNameGrid.setName("SecNameGrid");
				// When setBounds and setLocation are both called, the last call wins: the grid
				// ends up at (170, 0) with size 320 by 22.
				ivjSecNameGrid.setRowGap(2);
				ivjSecNameGrid.setHorizontalLines(false);
				ivjSecNameGrid.setHeaderVerticalAlign(1);
				ivjSecNameGrid.setRowSelectType(100);
				// Column 1 (250 wide) holds the security name that setSecSymbol writes into cell
				// (0, 1); column 0 is 50 wide.
				String[] ivjLocal41columnSettings = { "|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH" };
				ivjSecNameGrid.setColumnSettings(ivjLocal41columnSettings);
				ivjSecNameGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjSecNameGrid.setBorderEffect(-1);
				ivjSecNameGrid.setRowSelectBorderColor(new java.awt.Color(0, 0,
						0));
				ivjSecNameGrid.setWidthAutoResize(true);
				ivjSecNameGrid.setMouseMove(false);
				ivjSecNameGrid.setBounds(290, 430, 320, 20);
				ivjSecNameGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderHeight(0);
				ivjSecNameGrid.setRowSelectBorder(true);
				ivjSecNameGrid.setNumberOfRows(1);
				ivjSecNameGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
						12));
				ivjSecNameGrid.setCellSelection(true);
				ivjSecNameGrid.setEnabled(false);
				ivjSecNameGrid.setHeightAdjustment(1);
				ivjSecNameGrid.setShowHeader(false);
				ivjSecNameGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setWidthAdjustment(1);
				ivjSecNameGrid.setVerticalLines(false);
				ivjSecNameGrid.setBounds(new java.awt.Rectangle(170, 0, 320, 22));
				ivjSecNameGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderEffect(-1);
				ivjSecNameGrid.setHeaderBackground(new java.awt.Color(255, 255,
						0));
				ivjSecNameGrid.setLocation(new java.awt.Point(170, 0));
				ivjSecNameGrid.setVerticalScrollbar(false);
				ivjSecNameGrid.setHorizontalBar(201);
				ivjSecNameGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
						12));
				ivjSecNameGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setColumnAllowResize(false);
				ivjSecNameGrid.setColumnGap(10);
				ivjSecNameGrid.setRowHeight(18);
				ivjSecNameGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setRowFocus(-1);
				// The field is already set at this point, so calling the getter from inside itself
				// just returns the new grid.
				getSecNameGrid().setBackground(getBackground("FILTER2"));
				getSecNameGrid().setForeground(getForeground("D9"));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecNameGrid;
	}

	/**
	 * Returns the sec symbol shown on this screen.
	 * 
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the SymbolLabel property value.
	 * 
	 * @return Label
	 */
	private Label getSymbolLabel() {

		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setLocation(new java.awt.Point(5, 2));
				ivjSymbolLabel.setText("STOCK");
				// The later setBounds overrides this one, leaving the label 62 by 21, and resize
				// uses that size.
				ivjSymbolLabel.setBounds(new java.awt.Rectangle(5, 2, 63, 20));
				ivjSymbolLabel.setAlignment(Label.CENTER);
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setBounds(17, 430, 62, 21);
				// This font from the screen parameters replaces the one set above.
				ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSymbolLabel;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setLocation(new java.awt.Point(75, 2));
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setBounds(new java.awt.Rectangle(75, 2, 80, 20));
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				// Final size is 140 by 20, and input is capped at 20 characters.
				ivjSymbolText.setBounds(105, 430, 140, 20);
				ivjSymbolText.setMaxLength(20);
				ivjSymbolText
						.setFont(IFisScreenParameter.getSelf().getFont());
				ivjSymbolText.setSendEnterOnMouseClick(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	public String getTrader() {
		// Always returns null, like getAccount and getOrder.
		return null;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		boolean isConsume = false;

		// Every registered panel sees the key; if any of them consumes it, the result is true even
		// when the code below does not consume it.
		for (int i = 0; i < getPanelList().size(); i++) {
			if (((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e))
				isConsume = true;
		}

		setGlobal(e);

		// An Enter on an empty symbol field while no symbol is being edited goes to the base class
		// handling.
		if (isBackKey(e) && (e.getKeyCode() == KeyEvent.VK_ENTER)
				&& getSymbolText().getText() != null
				&& getSymbolText().getText().equalsIgnoreCase("") && !editMode)
			super.handleKeyPressed(e);

		// The rest applies only to a TextField whose component name is "symbolText", ignoring
		// case.
		if ((e.getSource() instanceof TextField)
				&& (e.getComponent().getName().equalsIgnoreCase("symbolText"))) {

			if (isBackKey(e)) {
				// A back key after typing, on a null or non-blank field, ends editing unless the
				// same symbol was just entered again.
				if ((editMode || getSymbolText().getText() == null || !getSymbolText()
						.getText().trim().equalsIgnoreCase(""))
						&& !equalSymbol) {
					editMode = false;

				} else {

					OldSymbol = "";
					// A valid security with the base back-key check passing is consumed here; an
					// invalid one is kept in OldSymbol so the next Enter can match it.
					if (getSymbolText().isValidSec() && checkBackKey(e))
						return true;
					else {
						if (!getSymbolText().isValidSec()) {
							OldSymbol = getSymbolText().getText().trim();
							editMode = false;
						}
					}

				}
			}

			else {

				switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_DELETE:
				case KeyEvent.VK_SPACE:
					// Deleting or spacing keeps edit mode on only while the order volume panel
					// still has text; any other key always starts edit mode.
					if (getOrderVolumeByPricePanel1().getText().trim()
							.length() == 0)
						editMode = false;
					else
						editMode = true;
					break;
				default:
					editMode = true;
				}
			}

			// Digits, unmodified lowercase letters and uppercase letters in the symbol field are
			// reported as consumed.
			if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
				return true;
			if (e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z'
					&& e.getModifiers() == 0)
				return true;
			if (e.getKeyChar() >= 'A' && e.getKeyChar() <= 'Z')
				return true;

		}
		return isConsume;
	}

	/**
	 * Registers the key listener on the symbol text.
	 */
	private void initConnections() throws java.lang.Exception {
		// Called once from initialize, after the symbol text has been built.
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {

		try {
			// Components are built through their getters as they are added, and any failure is
			// swallowed by handleException.
			setName("BOrderSummaryByStockScreen");
			setShowCopyClipboard(true);
			setSize(808, 500);
			setShowTitleBar(true);
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getbackgroundLabel(), getbackgroundLabel().getName());
			add(getSecNameGrid(), getSecNameGrid().getName());
			add(getOrderVolumeByPricePanel1(), getOrderVolumeByPricePanel1()
					.getName());
			add(getAHeaderOrderVolumeByPricePanel1(),
					getAHeaderOrderVolumeByPricePanel1().getName());
			add(getBBuySellSummaryByStockPanel1(),
					getBBuySellSummaryByStockPanel1().getName());
			// The market panel gets this screen as its parent before it is added.
			getMarket3PricePanel1().setParent(this);
			add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These colour settings run after the try block, so they are applied even if building a
		// child failed.
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		getOrderVolumeByPricePanel1().setShowTotalValueGrid(false);
		getOrderVolumeByPricePanel1().setShowTotalVolumeGrid(false);

		this.setTitle("ORDER VOLUME BY PRICE");
		getbackgroundLabel().setBackground(getBackground("FILTER2"));
		getSymbolLabel().setBackground(getBackground("FILTER2"));
		getSymbolLabel().setForeground(getForeground("FILTER2"));
		getSymbolText().setBackground(getBackground("BASE6"));
		getSymbolText().setForeground(getForeground("BASE6"));
		getSecNameGrid().setBackground(getBackground("FILTER2"));
		getSecNameGrid().setForeground(getForeground("D9"));
		getSecNameGrid().setCellForeColor(0, 1, getForeground("D9"));

		// Runs last, because setting the start symbol needs every panel to exist.
		manageParameter();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Lets the screen run on its own inside a plain Frame; closing the window exits the
			// JVM.
			java.awt.Frame frame = new java.awt.Frame();
			BOrderSummaryByStockScreen aBOrderSummaryByStockScreen = new BOrderSummaryByStockScreen();
			frame.add("Center", aBOrderSummaryByStockScreen);
			frame.setSize(aBOrderSummaryByStockScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();

			// Insets are only known once the frame is shown, so the frame is then grown by them to
			// give the screen its full size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		// StartSec falls back to the current symbol, which is still null during initialize, and
		// Clipboard falls back to the flag already set to true.
		setSymbol(Parameter.getParameterString(getPropertiesScreen(),
				"StartSec", getSecSymbol()));
		setShowCopyClipboard(Parameter.getParameterBoolean(
				getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));

	}

	/**
	 * Removes messages and cancels the order volume request.
	 */
	public void removeMessages() {
		super.removeMessages();
		// Besides the base cleanup, the order volume panel's pending request is cancelled.
		getOrderVolumeByPricePanel1().cancelRequest();
	}

	/**
	 * Moves the focus to the symbol text.
	 */
	public void requestFocus() {
		// Focus goes to the symbol text instead of the screen itself; the Enter handlers rely on
		// this.
		getSymbolText().requestFocus();
	}

	/**
	 * The panels are stacked from y=20: header, then the summary with the market panel 3 px in
	 * from its right edge, then the order volume grid 10 px lower.
	 */
	public void resize() {
		int x = 0;
		int y = 20;

		getAHeaderOrderVolumeByPricePanel1().setLocation(x, y);
		y = y + getAHeaderOrderVolumeByPricePanel1().getSize().height;

		getBBuySellSummaryByStockPanel1().setLocation(x, y);
		getMarket3PricePanel1().setLocation(
				x + getBBuySellSummaryByStockPanel1().getSize().width - 3, y);

		y = y + getBBuySellSummaryByStockPanel1().getSize().height + 10;

		getOrderVolumeByPricePanel1().setLocation(x, y);
		y = y + getOrderVolumeByPricePanel1().getSize().height;

		x = 0;
		// The symbol row is placed at fixed y=540; with the 62-wide label and 140-wide text, the
		// text goes to x=72 and the name grid to x=212.
		y = 540;

		getSymbolLabel().setLocation(x, y);
		x = x + getSymbolLabel().getSize().width;
		getSymbolText().setLocation(x + 10, y);
		x = x + getSymbolText().getSize().width;

		getSecNameGrid().setLocation(x + 10, y);

		// set size
		y = y + getSymbolLabel().getSize().height;
		// Width follows the order volume panel; with a 21-high label, the height is 540+21+20=581.
		setSize(getOrderVolumeByPricePanel1().getSize().width, y + 20);

	}

	/**
	 * @param acc
	 *            account id
	 */
	public void setAccount(String acc) {
		// Only the order volume and header panels receive the account id.
		getOrderVolumeByPricePanel1().setAccID(acc);
		getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(Object ord) {
	}

	/**
	 * Sets the SecSymbol shown on this screen. @param newSecSymbol
	 * java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {

		// When symbol highlighting is off, the field is switched to its key-stock mode before each
		// update.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol())
			getSymbolText().setKeyStockDos(true);
		if (newSecSymbol == null)
			newSecSymbol = "";

		// A non-empty symbol that fails isValidStock only selects the field text and returns, so
		// secSymbol and the panels keep their old values.
		if (!newSecSymbol.equalsIgnoreCase("")) {
			if (!SecurityFunction.isValidStock(newSecSymbol)) {
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(
						getSymbolText().getText().trim().length());
				return;
			}
		} else
			secSymbol = newSecSymbol;

		secSymbol = newSecSymbol;

		// An empty or valid symbol is pushed to the header, market and order volume panels, and
		// the field shows it in upper case.
		getAHeaderOrderVolumeByPricePanel1().setSecSymbol(secSymbol);
		getMarket3PricePanel1().setSecSymbol(secSymbol);
		getOrderVolumeByPricePanel1().setSecSymbol(secSymbol);
		getSymbolText().setText(secSymbol.toUpperCase());

		// update to security grid
		getSecNameGrid().setGridCell(0, 1, "");
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction
						.TTF_TDR_ToNormalStock(getSecSymbol()));
		if (sec != null) {
			getBBuySellSummaryByStockPanel1().setSec(sec);
			// An empty or null security name falls back to showing the symbol itself.
			if (sec.getSecName() != null && sec.getSecName().length() > 0)
				getSecNameGrid().setGridCell(0, 1, sec.getSecName());
			else
				getSecNameGrid().setGridCell(0, 1, getSecSymbol());
		}
		// The text is selected again so the next symbol typed replaces it.
		getSymbolText().requestFocus();
		getSymbolText().setSelectionStart(0);
		getSymbolText().setSelectionEnd(getSymbolText().getText().trim().length());

	}

	public void setSymbol(String s) {
		// The three panels get the symbol even if it is invalid, before setSecSymbol checks it and
		// may keep secSymbol unchanged.
		getOrderVolumeByPricePanel1().setSecSymbol(s);
		getMarket3PricePanel1().setSecSymbol(s);
		getAHeaderOrderVolumeByPricePanel1().setSecSymbol(s);
		setSecSymbol(s);
	}

	protected void setTrader(String t) {
	}

	/**
	 * Applies the typed symbol when Enter is pressed.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// Same logic as symbolText_KeyPressed1, which is the method the key listener calls.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!Compare.equals(getSymbolText().getText(), "")) {
				if (OldSymbol.equalsIgnoreCase(getSymbolText().getText()))
					equalSymbol = true;
				else {
					equalSymbol = false;
					OldSymbol = getSymbolText().getText();
				}
			}
			setSecSymbol(getSymbolText().getText());
			getSymbolText().setForeground(getForeground("BACK10"));
			getSymbolText().setBackground(getBackground("BACK10"));
			requestFocus();
		}

	}

	/**
	 * Applies the typed symbol when Enter is pressed.
	 */
	public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
		// Reached only through connEtoC1 from the key listener; non-Enter keys are ignored here.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// An empty field leaves OldSymbol and equalSymbol unchanged but is still applied,
			// which clears the symbol.
			if (!Compare.equals(getSymbolText().getText(), "")) {
				if (OldSymbol.equalsIgnoreCase(getSymbolText().getText()))
					equalSymbol = true;
				else {
					equalSymbol = false;
					OldSymbol = getSymbolText().getText();
				}
			}
			setSecSymbol(getSymbolText().getText());
			// After an Enter, the field is recoloured with the BACK10 scheme, and focus returns to
			// it through requestFocus.
			getSymbolText().setForeground(getForeground("BACK10"));
			getSymbolText().setBackground(getBackground("BACK10"));
			requestFocus();
		}
	}

}
