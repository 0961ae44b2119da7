/*
 * Builds a fixed-position screen that summarises orders for one account and one stock: a per-price
 * table of buy and sell order, cancel, unexecuted and executed volumes, shown beside
 * execution-volume, header and market-price panels. Pressing Enter in the account or stock field
 * pushes that value into the child panels, and setAccount and setSymbol do the same from code.
 * handleKeyPressed moves the table selection with the arrow keys and drives a cancel mode: keypad
 * '/' toggles it, S, B, A or P chooses a cancel type and shows a confirmation text, Y sends the
 * cancel and N clears the choice. The symbol, cancelMode and cancelType fields carry state between
 * these key presses, and unlockCancelMode puts the inputs back when cancel mode ends.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.screen.component.AExecuteVolumePanel;
import com.fs.fisweb.order.screen.component.AHeaderOrderVolumeByPricePanel;
import com.fs.fisweb.order.screen.component.SOrderVolumeByPriceTraderPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class SOrderVolumeByPriceTraderScreen extends BaseOrderScreen {
	private SOrderVolumeByPriceTraderPanel ivjOrderVolumeByPricePanel1 = null;
	private java.awt.Label ivjAccountLabel = null;
	private TextAutoPanel ivjAccountText = null;
	/**
	 * One listener instance is shared by both text fields; initConnections attaches it, and
	 * keyPressed tells the two fields apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private AExecuteVolumePanel ivjAExecuteVolumePanel1 = null;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private ScsGrid ivjHeadingGrid = null;
	private AHeaderOrderVolumeByPricePanel ivjAHeaderOrderVolumeByPricePanel1 = null;
	private ScsGrid ivjspaceGrid = null;
	private DPCompare compare = new DPCompare(getApplet().getSchema());
	
	/**
	 * Y position of the bottom input row, computed in resize when the order panel's own input row
	 * is hidden.
	 */
	private int new_y = -1;
	private java.awt.Label ivjConfrimLabel = null;
	
	/**
	 * Mirrored into the order panel by setCancelMode, which only forwards real changes.
	 */
	private boolean cancelMode = false;
	
	/**
	 * Set when Enter is pressed in the stock field or when setSymbol is called, so cancel
	 * messages use the stock last shown.
	 */
	private String symbol = null;

	/**
	 * A space means no cancel type is chosen yet; the Y key refuses to send while it holds a
	 * space, and N and unlockCancelMode reset it to a space.
	 */
	private char cancelType = ' ';
	private ScsGrid ivjHeaderMarketByPriceGrid = null;
	private java.awt.Label ivjbgLabel = null;
	
/**
 * Only keyPressed does work; released and typed events are ignored.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			// The checks are separate ifs rather than if/else, but an event has one source, so at
			// most one handler runs.
			if (e.getSource() == SOrderVolumeByPriceTraderScreen.this.getAccountText())
				connEtoC1(e);
			if (e.getSource() == SOrderVolumeByPriceTraderScreen.this.getSymbolText())
				connEtoC2(e);
		};
		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {};
		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

public SOrderVolumeByPriceTraderScreen() {
	super();
	initialize();
}

/**
 * @param owner MainApplet
 */
public SOrderVolumeByPriceTraderScreen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * @param manager java.awt.LayoutManager
 */
public SOrderVolumeByPriceTraderScreen(LayoutManager manager) {
	super(manager);
}

/**
 * Enter in the account field only applies the account; the stock is applied by Enter in the stock
 * field. Other keys are ignored here.
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        // If both fields already match what the order panel holds, ignoring case, nothing is
        // re-sent and focus stays where it is. If, say, the stock matches but the account differs,
        // the new account is pushed to all three panels.
        if (getSymbolText().getText().equalsIgnoreCase(getOrderVolumeByPricePanel1().getSecSymbol()) && getAccountText().getText().equalsIgnoreCase(getOrderVolumeByPricePanel1().getAccID())) {
        	return;
        }
        // The market price panel gets no account, so only these three panels are updated.
        getOrderVolumeByPricePanel1().setAccID(getAccountText().getText()); 
        getAExecuteVolumePanel1().setAccID(getAccountText().getText());
        getAHeaderOrderVolumeByPricePanel1().setAccID(getAccountText().getText());
        // Moving focus to the stock field lets the user type the account, press Enter, then go
        // straight on to the stock.
        getSymbolText().requestFocus();
    }
}

/**
 * Wraps the key handler so that any Throwable goes to handleException instead of out of the AWT
 * listener; connEtoC2 does the same for the stock field.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
    try {
        accountText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC2(java.awt.event.KeyEvent arg1) {
    try {
        symbolText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}

/**
 * Returns the raw field text, which may differ from the account the panels hold until Enter is
 * pressed or setAccount is called.
 */
@Override
public String getAccount() {
    return getAccountText().getText();
}

/**
 * @return java.awt.Label
 */
private java.awt.Label getAccountLabel() {
	if (ivjAccountLabel == null) {
		try {
			ivjAccountLabel = new java.awt.Label();
			ivjAccountLabel.setName("AccountLabel");
			ivjAccountLabel.setText("ACCOUNT");
			ivjAccountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjAccountLabel.setAlignment(java.awt.Label.CENTER);
			ivjAccountLabel.setBounds(0, 364, 62, 18);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountLabel;
}

/**
 * @return TextAutoPanel
 */
private TextAutoPanel getAccountText() {
	if (ivjAccountText == null) {
		try {
			ivjAccountText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
			ivjAccountText.setName("AccountText");
			ivjAccountText.setHotKeyType(2);
			ivjAccountText.setEnableListBox(false);
			ivjAccountText.setBounds(63, 364, 75, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountText;
}

/**
 * @return com.fs.fisweb.order.screen.component.AExecuteVolumePanel
 */
private AExecuteVolumePanel getAExecuteVolumePanel1() {
	if (ivjAExecuteVolumePanel1 == null) {
		try {
			ivjAExecuteVolumePanel1 = new com.fs.fisweb.order.screen.component.AExecuteVolumePanel();
			ivjAExecuteVolumePanel1.setName("AExecuteVolumePanel1");
			ivjAExecuteVolumePanel1.setBackground(Color.black);
			ivjAExecuteVolumePanel1.setBounds(104, 82, 408, 79);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAExecuteVolumePanel1;
}

/**
 * @return com.fs.fisweb.order.screen.component.AHeaderOrderVolumeByPricePanel
 */
private AHeaderOrderVolumeByPricePanel getAHeaderOrderVolumeByPricePanel1() {
	if (ivjAHeaderOrderVolumeByPricePanel1 == null) {
		try {
			ivjAHeaderOrderVolumeByPricePanel1 = new AHeaderOrderVolumeByPricePanel();
			ivjAHeaderOrderVolumeByPricePanel1.setName("AHeaderOrderVolumeByPricePanel1");
			ivjAHeaderOrderVolumeByPricePanel1.setBounds(1, 20, 798, 40);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAHeaderOrderVolumeByPricePanel1;
}

/**
 * @return java.awt.Label
 */
private java.awt.Label getbgLabel() {
	if (ivjbgLabel == null) {
		try {
			ivjbgLabel = new java.awt.Label();
			ivjbgLabel.setName("bgLabel");
			ivjbgLabel.setText("");
			ivjbgLabel.setBackground(Color.white);
			ivjbgLabel.setBounds(0, 19, 800, 383);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbgLabel;
}

public char getCancelType() {
	return cancelType;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getConfrimLabel() {
	if (ivjConfrimLabel == null) {
		try {
			ivjConfrimLabel = new java.awt.Label();
			ivjConfrimLabel.setName("ConfrimLabel");
			ivjConfrimLabel.setText("");
			ivjConfrimLabel.setBackground(new java.awt.Color(48,48,148));
			ivjConfrimLabel.setBounds(277, 364, 522, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfrimLabel;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getHeaderMarketByPriceGrid() {
	if (ivjHeaderMarketByPriceGrid == null) {
		try {
			ivjHeaderMarketByPriceGrid = new com.torrenix.awt.ScsGrid();
			ivjHeaderMarketByPriceGrid.setName("HeaderMarketByPriceGrid");
			// Five columns with zero rows, so only the header row is drawn; the last column is a
			// six-pixel blank spacer.
			String[] ivjLocal53columnSettings = {"VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","BID|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH","OFFER|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH","VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH"};
			ivjHeaderMarketByPriceGrid.setColumnSettings(ivjLocal53columnSettings);
			ivjHeaderMarketByPriceGrid.setBounds(511, 82, 37, 73);
			ivjHeaderMarketByPriceGrid.setNumberOfRows(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeaderMarketByPriceGrid;
}
	
/**
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getHeadingGrid() {
	if (ivjHeadingGrid == null) {
		try {
			ivjHeadingGrid = new com.torrenix.awt.ScsGrid();
			ivjHeadingGrid.setName("HeadingGrid");
			// The three headings total 200 + 200 + 288 = 688 pixels, so starting at x 104 they
			// reach x 792 on the 800-wide screen.
			String[] ivjLocal41columnSettings = {"OPEN#1|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH","OPEN#2|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH","BEST BID/BEST OFFER|CENTER|CENTER|288|false|true|false|VARIABLEWIDTH"};
			ivjHeadingGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjHeadingGrid.setNumberOfRows(0);
			ivjHeadingGrid.setHeaderColor(Color.white);
			ivjHeadingGrid.setColumnGap(2);
			ivjHeadingGrid.setLocation(104, 61);
			ivjHeadingGrid.setHeaderBackground(new java.awt.Color(48,48,148));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeadingGrid;
}

private Market3PricePanel getMarket3PricePanel1() {
	if (ivjMarket3PricePanel1 == null) {
		try {
			ivjMarket3PricePanel1 = new Market3PricePanel();
			ivjMarket3PricePanel1.setName("Market3PricePanel1");
			ivjMarket3PricePanel1.setLocation(513, 102);
			ivjMarket3PricePanel1.setShowHeader(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarket3PricePanel1;
}

@Override
public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
	return null;
}
/**
 * @return com.fs.fisweb.order.screen.component.SOrderVolumeByPriceTraderPanel
 */
private SOrderVolumeByPriceTraderPanel getOrderVolumeByPricePanel1() {
	if (ivjOrderVolumeByPricePanel1 == null) {
		try {
			ivjOrderVolumeByPricePanel1 = new com.fs.fisweb.order.screen.component.SOrderVolumeByPriceTraderPanel();
			ivjOrderVolumeByPricePanel1.setName("OrderVolumeByPricePanel1");
			ivjOrderVolumeByPricePanel1.setVisibleInput(false);
			// Each entry is a column name and width; buy columns mirror sell columns around the
			// central Price column, and the widths add up to 767.
			String[] ivjLocal54columnSettings = {"BuyOrder,95","BuyCancel,85","BuyUnexecute,85","BuyExecute,85","Price,67","SellExecute,85","SellUnexecute,85","SellCancel,85","SellOrder,95"};
			ivjOrderVolumeByPricePanel1.setColumnSettings(ivjLocal54columnSettings);
			ivjOrderVolumeByPricePanel1.setLocation(0, 163);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderVolumeByPricePanel1;
}

@Override
public String getSecSymbol() {
    return getSymbolText().getText();
}

/**
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getspaceGrid() {
	if (ivjspaceGrid == null) {
		try {
			ivjspaceGrid = new com.torrenix.awt.ScsGrid();
			ivjspaceGrid.setName("spaceGrid");
			String[] ivjLocal39columnSettings = {"Col1|CENTER|CENTER|102|false|true|false|VARIABLEWIDTH"};
			ivjspaceGrid.setColumnSettings(ivjLocal39columnSettings);
			ivjspaceGrid.setBackground(new java.awt.Color(48,48,148));
			ivjspaceGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjspaceGrid.setLocation(1, 61);
			ivjspaceGrid.setGridTextColor(Color.white);
			ivjspaceGrid.setShowHeader(false);
			// Only rows 2 and 3 of the single hidden-header column get text, lining up these row
			// labels with the execution volume panel to the right.
			ivjspaceGrid.setGridCell(2,0,"Exec Vol.");
			ivjspaceGrid.setGridCell(3,0,"Avg Price");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjspaceGrid;
}

/**
 * @return java.awt.Label
 */
private java.awt.Label getSymbolLabel() {
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new java.awt.Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setText("STOCK");
			ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setAlignment(java.awt.Label.CENTER);
			ivjSymbolLabel.setBounds(138, 364, 62, 18);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}

/**
 * @return TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setBounds(198, 364, 79, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}

@Override
public String getTrader() {
	return null;
}

/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * The selected row index is read before the switch; when nothing is selected it stays at -1.
 */
@Override
public boolean handleKeyPressed(KeyEvent e) {
	int selected_ind = -1;

	if (getOrderVolumeByPricePanel1().getSelectedRows() != null && getOrderVolumeByPricePanel1().getSelectedRows().length != 0)
		selected_ind = getOrderVolumeByPricePanel1().getSelectedRows()[0];
	// The whole switch is skipped while the stock field's list is visible, so every key goes to
	// the base handler then.
	if (!getSymbolText().isListVisible()) {
		
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			e.consume();
			
			// The view scrolls up by one row first. The selection moves only if it is above row 0:
			// with row 3 selected, the post-decrement clears row 3 and then selects row 2.
			getOrderVolumeByPricePanel1().moveDisplay(getOrderVolumeByPricePanel1().getDisplayFirstRow() - 1);
			if (selected_ind > 0 ) {
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind--, false);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind, true);
			}	
			break;
			
		case KeyEvent.VK_DOWN:
			e.consume();
			
			// The view scrolls down only while its last shown row is before the final row; with 30
			// rows and rows 10 to 29 shown, no scroll happens.
			if (getOrderVolumeByPricePanel1().getDisplayLastRow() < (getOrderVolumeByPricePanel1().getCount() - 1)){
				getOrderVolumeByPricePanel1().moveDisplay(getOrderVolumeByPricePanel1().getDisplayFirstRow() + 1);
			
			}
		
			// The selection moves down while it is above the last shown row. With no selection
			// (index -1) the first Down clears row -1 and selects row 0.
			if (getOrderVolumeByPricePanel1().getDisplayLastRow() > selected_ind ){
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind++, false);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind, true);
			}
			break;
			// These four letters act only in cancel mode. The typed character becomes the cancel
			// type, and the panel builds a confirmation text from it, the stored symbol and the
			// highlighted price. Outside cancel mode they fall through to the base handler.
			case KeyEvent.VK_S://83:
			case KeyEvent.VK_B://66
			case KeyEvent.VK_A://65
			case KeyEvent.VK_P: //80
				if (isCancelMode()) {
					e.consume();
					setCancelType(e.getKeyChar());
					getOrderVolumeByPricePanel1().generateConfirmMessage(getCancelType(), symbol, getOrderVolumeByPricePanel1().getHighLightPrice());
					this.getConfrimLabel().setText(getOrderVolumeByPricePanel1().getConfirmMessage());
					return true;
				}
				break;
				
			case KeyEvent.VK_Y:
				if (isCancelMode()) {
					// Sending needs cancel mode and a chosen type; a Y with no type chosen falls
					// through to the base handler, and cancel mode stays on.
					if (getCancelType() != ' ') {
						e.consume();
						getOrderVolumeByPricePanel1().sendMessageCancel(getCancelType(), symbol, getOrderVolumeByPricePanel1().getHighLightPrice());
						unlockCancelMode();
						return true;
					}
				}
				break;
			// Keypad '/' always consumes the event and returns true, so the base handler never
			// sees it in either direction of the toggle.
			case KeyEvent.VK_DIVIDE:/* numeric keypad '/' toggles cancel mode */
				IFisSystem.println("Key Code 111 have text =>"+KeyEvent.getKeyText(111));
				e.consume();
				
				// Entering cancel mode resets the table to its top row, selects row 0 and locks
				// both text fields so the account and stock cannot change while a cancel is
				// pending.
				if (!isCancelMode()) {
							
					setCancelMode(true);
					getOrderVolumeByPricePanel1().deselectAllRows();
					getOrderVolumeByPricePanel1().moveDisplay(0);
					getOrderVolumeByPricePanel1().setSelectedRow(0, true);
					
					getSymbolText().setEnabled(false);
					getAccountText().setEnabled(false);
					// The fields are rewritten from the last applied symbol and the base class's
					// active account, which drops any unapplied typing, so the confirmation text
					// matches what is shown.
					getSymbolText().setText(this.symbol);
					getAccountText().setText(this.getActiveAccID());
					
					getOrderVolumeByPricePanel1().requestFocus();
				} else {
					unlockCancelMode();
				}
				return true;
				
			// N only drops the chosen type and its confirmation text; cancel mode stays on so
			// another type can be picked.
			case KeyEvent.VK_N:
				if (isCancelMode()) {
					e.consume();
					setCancelType(' ');
					this.getConfrimLabel().setText("");
					return true;
				}
				break;
		default:
			break;
		}
	}
	// Keys not handled above, and handled keys that did not return early, also reach the base
	// handler.
	return super.handleKeyPressed(e);
}

private void initConnections() throws Exception {
	getAccountText().addKeyListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
}

/**
 * Building runs inside a try, and schema colours are applied afterwards; the final setSize makes
 * the screen as wide as the order table.
 */
private void initialize() {
try {
		setName("SOrderVolumeByPriceScreen");
		setSize(800, 483);
		setShowTitleBar(true);
		setTitle("ORDER SUMMARY BY STOCK");
		// In AWT a component added earlier is painted above those added later, so the full-size
		// white background label, added last, stays behind everything else.
		add(getOrderVolumeByPricePanel1(), getOrderVolumeByPricePanel1().getName());
		add(getAccountText(), getAccountText().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getAExecuteVolumePanel1(), getAExecuteVolumePanel1().getName());
		getMarket3PricePanel1().setParent(this);
		add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
		add(getHeadingGrid(), getHeadingGrid().getName());
		add(getAHeaderOrderVolumeByPricePanel1(), getAHeaderOrderVolumeByPricePanel1().getName());
		add(getspaceGrid(), getspaceGrid().getName());
		add(getAccountLabel(), getAccountLabel().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getConfrimLabel(), getConfrimLabel().getName());
		add(getHeaderMarketByPriceGrid(), getHeaderMarketByPriceGrid().getName());
		add(getbgLabel(), getbgLabel().getName());
		// Listeners are attached only after the text fields exist and have been added.
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getSymbolLabel().setBackground(getBackground("FILTER1"));
	getSymbolLabel().setForeground(getForeground("FILTER1"));
	getSymbolText().setBackground(getBackground("BASE1"));
	getSymbolText().setForeground(getForeground("BASE1"));
	getAccountLabel().setBackground(getBackground("FILTER1"));
	getAccountLabel().setForeground(getForeground("FILTER1"));
	getAccountText().setBackground(getBackground("BASE1"));
	getAccountText().setForeground(getForeground("BASE1"));
	getConfrimLabel().setBackground(getBackground("CONFIRM2"));
	getConfrimLabel().setForeground(getForeground("CONFIRM2"));
	getHeadingGrid().setHeaderBackground(getBackground("TITLE1"));
	getHeadingGrid().setHeaderColor(getForeground("TITLE1"));
	// The buy and sell header colours of the execution panel come from different schema keys
	// depending on isFisbrkStyle().
	if (isFisbrkStyle()) {
		getAExecuteVolumePanel1().setBuyHeaderBackGround(getBackgroundInverse("FORE4"));
		getAExecuteVolumePanel1().setSellHeaderBackGround(getBackgroundInverse("FORE6"));
	} else {
		getAExecuteVolumePanel1().setBuyHeaderBackGround(getBackgroundInverse("FORE9"));
		getAExecuteVolumePanel1().setSellHeaderBackGround(getBackgroundInverse("FORE3"));
	}
	getspaceGrid().setBackground(getBackground("TITLE1"));
	getspaceGrid().setForeground(getForeground("TITLE1"));
	
	getHeaderMarketByPriceGrid().setHeaderBackground(getBackgroundInverse("TITLE1"));
	getHeaderMarketByPriceGrid().setHeaderColor(getForegroundInverse("TITLE1"));
	
	setSize(getOrderVolumeByPricePanel1().getSize().width , getSize().height);
}

public boolean isCancelMode() {
	return cancelMode;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		SOrderVolumeByPriceTraderScreen aSOrderVolumeByPriceScreen = new SOrderVolumeByPriceTraderScreen();
		frame.add("Center", aSOrderVolumeByPriceScreen);
		frame.setSize(aSOrderVolumeByPriceScreen.getSize());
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
 * Clears the three panels that hold messages, and clears the market price panel by giving it a
 * null symbol.
 */
@Override
public void removeMessages() {
	getOrderVolumeByPricePanel1().resetMessage();
	getAExecuteVolumePanel1().resetMessage();
	getAHeaderOrderVolumeByPricePanel1().resetMessage();
	getMarket3PricePanel1().setSecSymbol(null);
}

/**
 * Focus goes to the account field rather than the screen itself, since the account is entered
 * first.
 */
@Override
public void requestFocus() {
	getAccountText().requestFocus();
}

/**
 * Height is the sum of the stacked parts plus a 3-pixel gap, with 20 more when the title bar
 * shows. For example, heights 40, 21, 73, 50, 200 and 20 give 20 + 404 + 3 = 427.
 */
@Override
public void resize() {

 
	int space = 3;
	int w = getOrderVolumeByPricePanel1().getSize().width;
	int h = (isShowTitleBar() ? 20:0) + getAHeaderOrderVolumeByPricePanel1().getSize().height +
			getHeadingGrid().getSize().height + getHeaderMarketByPriceGrid().getSize().height + getMarket3PricePanel1().getSize().height + 
			getOrderVolumeByPricePanel1().getSize().height + getSymbolText().getSize().height + space;

	// When the table's own input row is hidden, the labels, fields and confirmation label are
	// moved to the bottom: with h 427 and a 20-high field, new_y is 427 - 20 + 1 = 408. Their x
	// positions are kept.
	if (!getOrderVolumeByPricePanel1().isVisibleInput()) {
		new_y = h - getSymbolText().getSize().height + 1;
		getSymbolLabel().setLocation(getSymbolLabel().getLocation().x , new_y);
		getSymbolText().setLocation(getSymbolText().getLocation().x , new_y);
		getAccountLabel().setLocation(getAccountLabel().getLocation().x , new_y);
		getAccountText().setLocation(getAccountText().getLocation().x , new_y);
		getConfrimLabel().setLocation(getConfrimLabel().getLocation().x , new_y);
	}
	setSize(w, h);
}

/**
 * Sets the account from code without the Enter check done by accountText_KeyPressed, so the panels
 * are updated even when the value is unchanged.
 */
@Override
public void setAccount(String acc) {
	getOrderVolumeByPricePanel1().setAccID(acc);
	getAExecuteVolumePanel1().setAccID(acc);
	getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
	getAccountText().setText(acc);
}

/**
 * Setting the value it already holds returns early, so the order panel is told only of real
 * changes.
 */
public void setCancelMode(boolean newCancelMode) {
	if (cancelMode == newCancelMode) {
		return;
	}
	cancelMode = newCancelMode;
	getOrderVolumeByPricePanel1().setCancelMode(cancelMode);
}

public void setCancelType(char newCancelType) {
	cancelType = newCancelType;
}

@Override
public void setOrder(Object ord) {

}

@Override
public void setSymbol(String s) {
	// The stored symbol used for cancel messages is updated here as well.
	getOrderVolumeByPricePanel1().setSecSymbol(s);
	getAExecuteVolumePanel1().setSecSymbol(s);
	getMarket3PricePanel1().setSecSymbol(s);
	getAHeaderOrderVolumeByPricePanel1().setSecSymbol(s);
	// Unlike Enter in the stock field, this does not move focus.
	getSymbolText().setText(s);
	symbol = s;
}

@Override
protected void setTrader(String t) {
}

/**
 * Pushes the typed stock to all four panels, including the market price panel, and stores it in
 * symbol for the cancel key handlers. Other keys are ignored.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        getOrderVolumeByPricePanel1().setSecSymbol(getSymbolText().getText());
        getAExecuteVolumePanel1().setSecSymbol(getSymbolText().getText());
        getMarket3PricePanel1().setSecSymbol(getSymbolText().getText());
        getAHeaderOrderVolumeByPricePanel1().setSecSymbol(getSymbolText().getText());
        symbol = getSymbolText().getText();
        getSymbolText().requestFocus();
    }
}

/**
 * Ends cancel mode and undoes what the '/' key set: clears the confirmation text and selection,
 * unlocks both fields and returns focus to the account field.
 */
public void unlockCancelMode() {
	setCancelMode(false);
	this.getConfrimLabel().setText("");
	getOrderVolumeByPricePanel1().deselectAllRows();
	getSymbolText().setEnabled(true);
	getAccountText().setEnabled(true);
	getAccountText().requestFocus();
	setCancelType(' ');
	// Runs last, after the cancel type is reset to a space, both when Y sends a cancel and when
	// '/' toggles cancel mode off.
	getOrderVolumeByPricePanel1().sendMessageAV4();
}
}
