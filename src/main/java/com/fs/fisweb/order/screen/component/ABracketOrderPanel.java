/*
 * Collects one bracket condition order through two one-row grids and submits it. The order grid
 * holds side, stock, volume, price, account, publish, TTF and order type; the condition grid holds
 * the lower and upper trigger prices and the expire date. The int state names the field being
 * edited. setStateComponent runs validateField, which checks that earlier cells are filled, then
 * shows only that field's editor over its cell, loads it from the grid and focuses it. Keys reach
 * per-field handlers through IvjEventHandler and the connEtoC wrappers; each handler validates the
 * text, writes accepted values to the grid and moves state forward or back. Enter in ST_CONFIRM
 * sends the message built by generateOco, while run counts down under lock until update handles
 * the reply or the wait times out.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.ImageButton2;
import com.fs.fisweb.base.screen.component.TextAccount2;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.OCO;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextPrice;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

public class ABracketOrderPanel extends BaseOrderPanel implements Runnable{
	/**
	 * Board codes kept in board and passed to the condition control. The volume handler sets
	 * MAINBOARD, FOREIGNBOARD or NOBOARD. The price, trigger and publish checks compare board with
	 * ODDBOARD.
	 */
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	
    /**
     * Entry Screen by using Grid
     */

    private ScsGrid ivjEntryOrderGrid = null;
    /**
     * Condition grid; its columns count as states after the eight order-grid columns, so column 0
     * matches ST_LOWERPRICE (9).
     */
    private ScsGrid ivjEntryConditionGrid = null;
    /**
     * Read-only strip whose cells 1 and 3 show the selected stock's floor and ceiling; cells 0 and
     * 2 hold the "FL:" and "CE:" labels.
     */
    private ScsGrid ivjStockInfoGrid = null;
    /**
     * Header effect for all three grids; manageParameters replaces it with the screen's
     * "WindowStyle" parameter before initScreenVariable applies it.
     */
    private int winStyle = 3;
    private int priceLength = 14;

    /**
     * Shows the bracket picture for the current side; setConditionImg swaps the file when the side
     * changes.
     */
    private ImageButton2 ivjConditionImage = null;

    private Label ivjConditionNameLabel = null;
    
    /**
     * Shows errors, warnings and the confirmation prompt. In ST_CONFIRM it also takes focus, so
     * its key events drive confirmEvent.
     */
    private Label ivjErrorLabel = null;
    
    /**
     * Per-cell editors overlay the grid rows; setStateComponent keeps at most one of them visible
     * at a time.
     */
    private ChoiceText ivjSideText = null;

    private TextAutoPanel2 ivjSymbolText = null;
    
    private TextFixLength ivjVolumeText = null;
    
    private TextPrice ivjPriceText = null;
    
    private TextAccount2 ivjAccountText = null;
    
    private TextFixLength ivjPublishText = null;
    
    private ChoiceText ivjTTFText = null;
    
    private ChoiceText ivjOrderTypeText = null;
    
    private TextPrice ivjLowerPriceText = null;
    
    private TextPrice ivjUpperPriceText = null;

    private TextFixLength ivjExpireDate = null;

    /**
     * One handler instance is registered on every editor, both grids and the panel, and it
     * dispatches by event source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    
    /**
     * Index 0 is the prompt shown on entering ST_CONFIRM; index 1 is shown while the sent order
     * awaits a reply.
     */
    private String[] entryStatus = new String[]{"Press [Enter] to Confirm this Condition Order !!!", "Sending order, waiting...."};
    /**
     * Holds one of the ST_* values, or 0 before the first setStateComponent call; the handler also
     * compares it with the literal 12, which is ST_CONFIRM.
     */
    public int state = 0;
    /**
     * Index 1 is SELL; setSide treats any other text as BUY.
     */
    private final static String[] sideList = {"BUY", "SELL"};
    /**
     * The index of each entry is its trustee ID: "TTF" is trustee "1" and "NVDR" is trustee "2";
     * the blank entry means no trustee.
     */
    public final static String ttfList[] = {" ", "TTF", "NVDR"};
    /**
     * Blank is the normal order type; setOrderTypeForSBL may drop "R" from the editor's choice
     * list depending on side and order control settings.
     */
    private String[] orderTypeList = {" ", "S", "R"};
    /**
     * Number of days after the current date an expire date may reach; any negative value disables
     * the check in beforeMaxDate.
     */
    private int maxDate = -1; //-1 = OFF
	/* 
	 * board is M = Normal Board, O = Odd Lot Board, F = Foreign Board
	 */
	private char board;
	/**
	 * Created lazily by getConditionCtrl; generateOco fills it to build the outgoing message, and
	 * update asks it whether a reply belongs to this panel.
	 */
	private ConditionOrderControl conditionCtrl;

	/**
	 * True from the Enter that sends the order until a reply arrives or run times out; read and
	 * written under lock.
	 */
	private boolean isWaitRsp = false;
	/**
	 * When true, priceText_KeyPressed also checks the price against floor and ceiling;
	 * manageParameters loads it from "Condition_CheckPriceInRank".
	 */
	private boolean checkPriceInRank = true;
	/**
	 * Remaining one-second ticks before run gives up waiting; only touched while lock is held.
	 */
	private int waittingCounter = 15;
	/**
	 * Loaded into waittingCounter on every setWaitRsp(true). With 15, run decrements 15 down to -1
	 * over 16 ticks and times out on the 17th, about 17 seconds after sending.
	 */
	private static int orderTimeout = 15;
	/**
	 * Created once by getTimeoutThread and started in initScreenVariable; it runs this panel's run
	 * loop.
	 */
	private Thread timeoutThread = null;
	/**
	 * Folder prefix for the bracket pictures, taken from the applet in initScreenVariable;
	 * setConditionImg appends the file name to it.
	 */
	private String picPath;
	
	/**
	 * run (on the timeout thread) and setWaitRsp/isWaitRsp (on event threads) hold this lock while
	 * they touch isWaitRsp and waittingCounter.
	 */
	private final Object lock = new Object();

	/**
	 * Log-off key code and modifiers, -1 until initScreenVariable reads them; the three choice
	 * editors drop this key combination unless the log-off key is disabled.
	 */
	int logOffKeyCode = -1;
	int logOffKeyModifier = -1;
	
	/**
	 * Order-grid column indexes, in the same order as the column settings in getEntryOrderGrid.
	 */
	public static final int COL_SIDE = 0;
	public static final int COL_STOCK = 1;
	public static final int COL_VOLUME = 2;
	public static final int COL_PRICE = 3;
	public static final int COL_ACCOUNT = 4;
	public static final int COL_PUBLISH = 5;
	public static final int COL_TTF = 6;
	public static final int COL_OT = 7;
	
	/**
	 * Condition-grid column indexes, in the same order as the column settings in
	 * getEntryConditionGrid.
	 */
	public static final int COL_LOWERPRICE = 0;
	public static final int COL_UPPERPRICE = 1;
	public static final int COL_EXPIREDATE = 2;
	
	/**
	 * Edit states in entry order. ST_SIDE through ST_OT equal their order-grid column plus one;
	 * ST_LOWERPRICE through ST_EXPIREDATE equal their condition-grid column plus nine; ST_CONFIRM
	 * has no editor.
	 */
	public static final int ST_SIDE = 1;
	public static final int ST_STOCK = 2;
	public static final int ST_VOLUME = 3;
	public static final int ST_PRICE = 4;
	public static final int ST_ACCOUNT = 5;
	public static final int ST_PUBLISH = 6;
	public static final int ST_TTF = 7;
	public static final int ST_OT = 8;
	public static final int ST_LOWERPRICE = 9;
	public static final int ST_UPPERPRICE = 10;
	public static final int ST_EXPIREDATE = 11;
	public static final int ST_CONFIRM = 12;

/**
 * Receives key, mouse, focus, cell and text events from all components and forwards each one by
 * comparing its source with the panel's getters.
 */
class IvjEventHandler implements CellListener, FocusListener, KeyListener, TextListener, MouseListener {

    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the error label's focus loss is forwarded, and confirmFocusLost does nothing.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource() == ABracketOrderPanel.this.getErrorLabel())
            ABracketOrderPanel.this.confirmFocusLost(e);

    }

    public void cellChanged(CellEvent evt) {
    }

    /**
     * Both grids are sent to the same method, which tells them apart by source.
     */
    public void cellSelected(CellEvent evt) {
        if (evt.getSource() == ABracketOrderPanel.this.getEntryOrderGrid())
            ABracketOrderPanel.this.entry_grid_CellSelected(evt);
        if (evt.getSource() == ABracketOrderPanel.this.getEntryConditionGrid())
            ABracketOrderPanel.this.entry_grid_CellSelected(evt);
    }

    /**
     * Most keys hide the error label and then fall through from default into the
     * Tab/Enter/Space/Right group, so every field handler sees them. Those four keys are
     * dispatched without hiding the error. Backspace reaches only the TTF and order-type handlers.
     * Lock, page and Insert/Delete keys only hide the error. In state 12 the label holds the
     * confirmation prompt, so it stays visible.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                if (e.getSource() instanceof TextFixLength) {
                    TextFixLength textfield = (TextFixLength) e.getSource();
                    // With a selection present, Backspace clears the whole fixed-length field
                    // instead of deleting one character.
                    if (textfield.getSelectionStart() != textfield.getSelectionEnd())
                        textfield.setText("");
                }
                if (e.getSource() == ABracketOrderPanel.this.getTTFText())
                    connEtoC7(e);
                if (e.getSource() == ABracketOrderPanel.this.getOrderTypeText())
                    connEtoC8(e);
                if (state != 12)
                    ABracketOrderPanel.this.hideErrorMessage();
                break;
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_PAUSE:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_INSERT:
            case KeyEvent.VK_DELETE:
                if (state != 12)
                    ABracketOrderPanel.this.hideErrorMessage();
                break;
            default:
                // No break: ordinary keys continue into the dispatch below.
                if (state != 12)
                    ABracketOrderPanel.this.hideErrorMessage();
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE:
            case KeyEvent.VK_RIGHT:
            if (e.getSource() == ABracketOrderPanel.this.getSideText())
                connEtoC1(e);
            if (e.getSource() == ABracketOrderPanel.this.getSymbolText())
                connEtoC2(e);
            if (e.getSource() == ABracketOrderPanel.this.getVolumeText())
                connEtoC3(e);
            if (e.getSource() == ABracketOrderPanel.this.getPriceText())
                connEtoC4(e);
            if (e.getSource() == ABracketOrderPanel.this.getAccountText())
                connEtoC5(e);
            if (e.getSource() == ABracketOrderPanel.this.getPublishText())
                connEtoC6(e);
            if (e.getSource() == ABracketOrderPanel.this.getTTFText())
                connEtoC7(e);
            if (e.getSource() == ABracketOrderPanel.this.getOrderTypeText())
                connEtoC8(e);
            if (e.getSource() == ABracketOrderPanel.this.getLowerPriceText())
                connEtoC9(e);
            if (e.getSource() == ABracketOrderPanel.this.getUpperPriceText())
                connEtoC10(e);
            if (e.getSource() == ABracketOrderPanel.this.getExpireDateText())
                connEtoC11(e);
            // Keys typed on the error label in the confirm state decide whether the order is sent.
            if (e.getSource() == ABracketOrderPanel.this.getErrorLabel())
                confirmEvent(e);
        }
    }

    /**
     * Backspace and Delete reformat the numeric text after editing. Enter, Right and Tab select
     * all of a fixed-length field's text so the next typing replaces it, and give the account
     * editor focus again.
     */
    public void keyReleased(KeyEvent e) {
        try {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_DELETE:
                    formatText(e);
                    break;
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_TAB:
                    if (e.getSource() instanceof TextFixLength) {
                        TextFixLength textfield = (TextFixLength) e.getSource();
                        textfield.setSelectionStart(0);
                        textfield.setSelectionEnd(textfield.getText().length());
                    }
                    if (e.getSource() instanceof TextAccount2) {
                        TextAccount2 textfield = (TextAccount2) e.getSource();
                        textfield.requestFocus();
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable ivjExc) {
            ABracketOrderPanel.this.handleException(ivjExc);
        }
    }

    /**
     * Reformats numeric fields after each typed character; any exception goes to handleException,
     * which ignores it.
     */
    public void keyTyped(KeyEvent e) {
        try {
            formatText(e);
        } catch (Throwable ivjExc) {
            ABracketOrderPanel.this.handleException(ivjExc);
        }
    }

    /**
     * While confirming and not waiting, any click sends focus back to the error label so Enter
     * still confirms; otherwise clicking a text editor selects its whole text. The first matching
     * type wins.
     */
    public void mouseClicked(MouseEvent e) {
        try {
            if (state == 12 && !isWaitRsp()) {
                getErrorLabel().requestFocus();
            } else if (e.getSource() instanceof TextFixLength) {
                TextFixLength textfield = (TextFixLength) e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            } else if (e.getSource() instanceof TextField) {
                TextField textfield = (TextField) e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            } else if (e.getSource() instanceof TextAccount2) {
                TextAccount2 textfield = (TextAccount2) e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            }
        } catch (Throwable ivjExc) {
            ABracketOrderPanel.this.handleException(ivjExc);
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Normalizes the text of volume, publish and the three price editors through setDecimalString.
     * In the price editor M, m, L and l are left alone so the MP and MTL shortcuts in
     * priceText_KeyPressed survive.
     */
    private void formatText(KeyEvent e) {
        // If char price is M,m,L,l, then not format.
        if (e.getSource() == getPriceText())
            switch (e.getKeyChar()) {
                case 'M':
                case 'm':
                case 'L':
                case 'l':
                    return;
            }

        if (e.getSource() == getVolumeText()
            || e.getSource() == getPriceText()
            || e.getSource() == getPublishText()
            || e.getSource() == getUpperPriceText()
            || e.getSource() == getLowerPriceText()
            ) {
            // Volume and publish use 0 decimal places; the three price editors use 6.
            int decimal = 0;
            if (e.getSource() == getPriceText()
                || e.getSource() == getUpperPriceText()
                || e.getSource() == getLowerPriceText()
            )
                decimal = 6;
            TextFixLength textfield = (TextFixLength) e.getSource();
            String newValue = textfield.getText();
            newValue = setDecimalString(newValue, decimal);
            // Only rewriting on change keeps the caret where the user put it when nothing was
            // altered; after a rewrite it moves to the end.
            if (!textfield.getText().equals(newValue)) {
                textfield.setText(newValue);
                textfield.setSelectionStart(newValue.length());
                textfield.setSelectionEnd(newValue.length());
            }
        }
    }

    /**
     * Registered only on the inner TextField of the TTF and order-type choice editors by
     * initConnections. Text that is not a listed choice is replaced with the first, blank entry;
     * text from any other field is accepted as is.
     */
    public void textValueChanged(TextEvent e) {
        if (e.getSource() instanceof TextField) {
            TextField textfield = (TextField) e.getSource();
            String text = textfield.getText();
            String newText = "";
            boolean isValid = false;
            if (textfield.getParent() == getTTFText()) {
            	newText = ttfList[0];
                for (String ttf : ttfList) {
                    if (ttf.equals(text)) {
                        isValid = true;
                        break;
                    }
                }
            } else if (textfield.getParent() == getOrderTypeText()) {
            	newText = orderTypeList[0];
            	// Checks against the editor's current choice list, which setOrderTypeForSBL may
            	// have narrowed, not against orderTypeList.
            	for (String ot : getOrderTypeText().getChoiceList()) {
                    if (ot.equals(text)) {
                        isValid = true;
                        break;
                    }
                }
            } else {
            	isValid = true;
            }
            
            if (!isValid) {
            	textfield.setText(newText);
            }
        }
    }
}

/**
 * Returns false when the key must not reach the field's default handling. With the whole text
 * selected, lock keys clear it, space is swallowed, and page keys clear it. Page keys
 * are always swallowed, selected or not.
 */
private boolean textKeyPressed(TextFixLength textFixLength, KeyEvent keyEvent) {
	// Modifier keys and any key not listed return true, so the field's own key handling runs.
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_ALT:
	case KeyEvent.VK_CONTROL:
	case KeyEvent.VK_SHIFT:
		break;
	case KeyEvent.VK_PAUSE:
	case KeyEvent.VK_CAPS_LOCK:
	case KeyEvent.VK_INSERT:
		if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
			textFixLength.setText("");
			keyEvent.consume();
			return false;
		}
		break;
	case KeyEvent.VK_SPACE:
		if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
			keyEvent.consume();
			return false;
		}
		break;
	case KeyEvent.VK_PAGE_DOWN:
	case KeyEvent.VK_PAGE_UP:
		if (textFixLength.getSelectionStart() == 0 && textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
			textFixLength.setText("");
			keyEvent.consume();
		}
		return false;
	}
	return true;
}

/**
 * Builds the components and wires the listeners; screen-dependent setup such as colours,
 * parameters and the timeout thread waits for initScreenVariable.
 */
public ABracketOrderPanel() {
	super();
	initialize();
}

/**
 * Accepts every message for every index without inspection.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Copy symbol and account from global parameter
 */
public void copyFromGlobal() {
    // Only non-null global values overwrite the grid; the stock and account editors show them the
    // next time setStateComponent loads those cells.
    if (OrderEntryData.getSecSymbol() != null)
        getEntryOrderGrid().setGridCell(0, COL_STOCK, OrderEntryData.getSecSymbol());
    if (OrderEntryData.getAccount() != null)
        getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, OrderEntryData.getAccount());
}

/**
 * Method to clear all data.
 */
public void clear() {
	// Starts at COL_VOLUME, so side and stock survive a clear, and the check also keeps the
	// account. Volume, price, publish, TTF and order type are emptied.
	for(int i = COL_STOCK + 1; i < getEntryOrderGrid().getNumberOfColumns(); i++) {
		if(i != COL_SIDE && i != COL_STOCK && i != COL_ACCOUNT) {
			getEntryOrderGrid().setGridCell(0, i, null);
		}
	}
	
	for(int i = 0; i < getEntryConditionGrid().getNumberOfColumns(); i++) {
		getEntryConditionGrid().setGridCell(0, i, null);
	}
	
	// setStock rebuilds the TTF cell emptied above from the kept symbol and refreshes floor and
	// ceiling; it is skipped when the symbol no longer resolves to a security.
	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
	if(sec != null) {
		setStock(sec, getEntryOrderGrid().getGridCell(0, COL_STOCK));
	}
	
	getConditionCtrl().clear();
	// The expire date always restarts at the current date in dd/MM/yyyy form.
	getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, getCurrentDate());
	// Re-enables selection that goConfirm turned off, then restarts entry at the side editor.
	getEntryOrderGrid().setCellSelection(true);
	getEntryConditionGrid().setCellSelection(true);
	setStateComponent(ST_SIDE);
}

/**
 * Focusing the panel restarts entry at the side editor and sets state to ST_SIDE.
 */
public void requestFocus() {
	setStateComponent(ST_SIDE);
}

/**
 * connEtoC1:  (SideText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.sideText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(KeyEvent arg1) {
	// Each connEtoC wrapper calls one field handler, and any Throwable goes to handleException,
	// which ignores it, so a failing handler leaves state unchanged. keyPressed and
	// entry_grid_CellSelected both call these wrappers.
	try {
		this.sideText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent arg1) {
	try {
		this.symbolText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3:  (VolumeText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.volumeText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(KeyEvent arg1) {
	try {
		this.volumeText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC4:  (PriceText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.priceText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(KeyEvent arg1) {
	try {
		this.priceText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC5:  (AccountText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.accountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC5(KeyEvent arg1) {
	try {
		this.accountText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC6:  (PublishText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.publishText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(KeyEvent arg1) {
	try {
		this.publishText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC7:  (TTFText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.ttfText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC7(KeyEvent arg1) {
	try {
		this.ttfText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC8:  (OrderTypeText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.ordertypeText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC8(KeyEvent arg1) {
	try {
		this.ordertypeText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC9:  (LowerPriceText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.lowerpriceText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC9(KeyEvent arg1) {
	try {
		this.lowerpriceText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC10:  (UpperPriceText.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.upperpriceText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC10(KeyEvent arg1) {
	try {
		this.upperpriceText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC11:  (ExpireDate.key.keyPressed(java.awt.event.KeyEvent) --> BracketOrderPanel.expiredateText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC11(KeyEvent arg1) {
	try {
		this.expiredateText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Every key first commits the editor's current text through setSide, so the grid cell, header
 * colour and picture follow the editor. Only Enter, Tab, Right and a typed b or s advance to the
 * stock editor.
 */
public void sideText_KeyPressed(KeyEvent keyEvent) {
	ChoiceText chText = getSideText();
	chText.setSelectionStart(0);
	chText.setSelectionEnd(chText.getText().length());
	setSide(chText.getText());
	
    switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_B:
        case KeyEvent.VK_S: {
            // The B and S cases fall through into Enter/Tab/Right only when the typed character is
            // b/B/s/S; any other character breaks without moving.
            char ch = keyEvent.getKeyChar();
            if (ch != 'b' && ch != 'B' && ch != 's' && ch != 'S')
                break;
        }
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_RIGHT:
        	setStateComponent(ST_STOCK);
            break;
        default :
            break;
    }
}

/**
 * Stores side in the grid, normalizing any text other than "SELL" to "BUY". The header takes
 * colour "D3" for sell and "D2" for buy. The order types are rebuilt when SBL_STYLE is set and not
 * "0", and then the picture is updated.
 */
private void setSide(String side) {	
	// Get data from Order Control Table.
        String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
	
	if (sideList[1].equals(side)) {
		getEntryOrderGrid().setHeaderBackground(getForeground("D3"));
		getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
	} else {
		side = sideList[0];
		getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
		getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
	}
        
	// With SBL_STYLE blank or "0" the order-type choices are left unchanged.
	if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
            setOrderTypeForSBL(side);
        }        
	
	setConditionImg(side);
}

/**
 * Rebuilds the order-type choices from the base list {" ", "S", "R"}. Style "1" and unknown styles
 * keep all three. Style "2" removes "R" for a buy and resets an "R" cell to blank. For a sell, "R"
 * is removed when SELL_LOCAL_CUT_LENDING is "Y" and kept otherwise. Example: style "2", SELL, cut
 * lending "Y" gives " " and "S". Expects SBL_STYLE to be set; setSide only calls it then.
 */
public void setOrderTypeForSBL(String side){
    HashSet<String> otHash = new HashSet<String>();
	
    // Put Normal Order Type into otHash
    for(int i = 0; i < orderTypeList.length ; i++){
        otHash.add(orderTypeList[i]);
    }
    
    String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
    
    // Condition for SBL_STYLE (order control table)
    if(Text_SBL.equalsIgnoreCase("1")){
        // Do Nothing.
    }else if(Text_SBL.equalsIgnoreCase("2")){
        
        if(sideList[1].equals(side)){
            // Put Short to Hashset
            String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
            // "R" is already in the set from the base list, so this branch adds nothing new; the
            // removal below decides the sell case.
            if(sellCutLen != null && !sellCutLen.equals("Y")
            && !otHash.contains("R")){
                otHash.add("R");
            }
            if("Y".equals(sellCutLen)){
                otHash.remove("R");
            }
        }else{
            // A buy never offers "R", and a cell still holding "R" from an earlier sell goes back
            // to blank.
            otHash.remove("R");
            
            //if cell OT is short, check and change to normal
            if("R".equals(getEntryOrderGrid().getGridCell(0, COL_OT))) {
                getEntryOrderGrid().setGridCell(0, COL_OT, orderTypeList[0]);
            }
        }
    }
    
    String[] choiceArray  = otHash.toArray(new String [otHash.size()]);
    // The choices come from a HashSet, so their order is not necessarily that of orderTypeList.
    getOrderTypeText().setChoiceList(otHash.toArray(new String [otHash.size()]));
}


/**
 * Builds picPath + "bracket_" + lower-case side + ".png", for example "bracket_sell.png". The
 * picture is reloaded only when that path differs from the current file, and the old image is
 * flushed before the new file is set.
 */
private void setConditionImg(String side) {
	StringBuffer imgPath = new StringBuffer(picPath);
	imgPath.append("bracket_" + side.toLowerCase() + ".png");
	
	if(!imgPath.toString().equals(getConditionImage().getImageFile())) {
		Image img = getConditionImage().getImage();
		if (img != null) {
			img.flush();
		}
		
		getConditionImage().setVisible(true);
		getConditionImage().setImageFile(imgPath.toString());
		getConditionImage().repaint();
    }
}

/**
 * Acts only while state is ST_STOCK. On Enter, Tab or Right an empty symbol clears the cell and
 * floor/ceiling and shows NO_STOCK. A symbol whose base stock is unknown shows STOCK_INVALID. A
 * known one must also pass checkValidTTF. Left returns to the side editor.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
	if (state == ST_STOCK) {
		TextAutoPanel2 textPanel = getSymbolText();
		
    	String newSecSymbol = textPanel.getText().trim();
		
		textPanel.setLastValid(newSecSymbol);
		
		switch (keyEvent.getKeyCode()) {
	        case KeyEvent.VK_RIGHT:
	        case KeyEvent.VK_ENTER:
	        case KeyEvent.VK_TAB:
	        	if (!"".equals(newSecSymbol)) {
	        		// Trustee suffixes are stripped with TTF_TDR_ToNormalStock so the lookup uses
	        		// the base stock.
	        		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
	        		if (sec != null) {
						String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
						// Customer type is not checked here; accountText_KeyPressed and
						// ttfText_KeyPressed check it once an account is known.
						int errCode = checkValidTTF(newSecSymbol, trusteeID, false);
	        			if (errCode != OrderErrorMsg.NO_ERR) {
							showErrorMessage(errCode, false);
							textPanel.requestFocus();
							break;
						}
	        			
	        			setStock(sec, newSecSymbol);
						setStateComponent(ST_VOLUME);
						// The three price editors take their decimal places from the accepted
						// security, replacing the initial 6.
						getPriceText().setLenghtDecimal(sec.getDecInPrice());
						getUpperPriceText().setLenghtDecimal(sec.getDecInPrice());
						getLowerPriceText().setLenghtDecimal(sec.getDecInPrice());
					} else { //Stock not in board
						// sec is null here, so setStockInfo clears floor and ceiling.
						showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
						setStockInfo(sec);
						textPanel.requestFocus();
					}
	        	} else {
	        		// The cell is cleared so validateField keeps later states closed until a stock
	        		// is entered.
	        		newSecSymbol = "";
	        		getEntryOrderGrid().setGridCell(0,1,newSecSymbol);
	        		setStockInfo(null);
	        		showErrorMessage(OrderErrorMsg.NO_STOCK, false);
	        		textPanel.requestFocus();
	        	}
	        	break;
	        case KeyEvent.VK_LEFT:
	        	setStateComponent(ST_SIDE);
	        	break;
		}
    }
}

/**
 * Publishes the typed symbol to the applet and refreshes floor/ceiling. The stored symbol is
 * rebuilt from the security's base symbol plus the trustee ID taken from the typed text. The TTF
 * cell then follows that ID: "1" gives "TTF", "2" gives "NVDR", anything else gives blank.
 */
private void setStock(Securities sec, String newSecSymbol) {
	MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
	setStockInfo(sec);
	String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
	newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
	OrderEntryData.setSecSymbol(newSecSymbol);
    getEntryOrderGrid().setGridCell(0,1,newSecSymbol);
	
	int ttf = 0;
	if ("1".equals(trusteeID)) {
		ttf = 1;
	} else if ("2".equals(trusteeID)) {
		ttf = 2;
	}
	getEntryOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);
}

/**
 * Floor and ceiling are shown with 2 decimals; a null security blanks both values but keeps the
 * labels.
 */
private void setStockInfo(Securities sec) {
	if (sec != null) {
		getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), 2));
		getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), 2));
	} else {
		getStockInfoGrid().setGridCell(0, 1, "");
		getStockInfoGrid().setGridCell(0, 3, "");
	}
}

/**
 * On Enter, Tab or Right a positive volume is checked with checkVolume and stored formatted with
 * no decimals before moving to price; zero or unparsable input clears the cell and shows
 * NO_VOLUME. Left returns to stock. "+" and "." expand the volume through padShortcutVolume, and
 * other keys strip characters that are not digits or a dot.
 */
public void volumeText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextFixLength textfield = getVolumeText();
	
	String newVolume = textfield.getText().trim();

	switch (keyEvent.getKeyCode()) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_RIGHT: {
        long nVol = KnFormat.stringToLong(newVolume);
        long oVol = KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME));
        if (nVol > 0) {
        	// The publish volume is validated against the volume, so a changed volume clears it.
        	if (nVol != oVol) {
        		getPublishText().setText("");
        		getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
        	}
            String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
            // A foreign symbol fixes the board at FOREIGNBOARD; other symbols hold NOBOARD until
            // the volume check passes, and then MAINBOARD.
            if (SecurityFunction.isForeign(symbol))
                setBoard(FOREIGNBOARD);
            else
                setBoard(NOBOARD);

            // An ArithmeticException from checkVolume is ignored and leaves chk at NO_ERR, so the
            // volume is accepted; other exceptions are logged and also leave NO_ERR.
            int chk = OrderErrorMsg.NO_ERR;
            try {
                chk = OrderControlFunction.checkVolume(nVol, symbol);
            } catch (ArithmeticException e) {
            } catch (Exception e) {
                IFisSystem.println(e);
            }

            // A failing volume keeps the editor open; a non-foreign board drops back to NOBOARD.
            if (chk != OrderErrorMsg.NO_ERR) {
                if (getBoard() != FOREIGNBOARD)
                    setBoard(NOBOARD);
                showErrorMessage(chk, false);
                break;
            } else if (chk == OrderErrorMsg.NO_ERR && getBoard() != FOREIGNBOARD)
                setBoard(MAINBOARD);
                
            getEntryOrderGrid().setGridCell(0, COL_VOLUME, KnFormat.stringToPriceForm(newVolume, 0, true));
		  	setStateComponent(ST_PRICE);
		} else {
			getEntryOrderGrid().setGridCell(0, COL_VOLUME, "");
			showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
		}
        break;
    }
	case KeyEvent.VK_LEFT:
		setStateComponent(ST_STOCK);
		break;
	case KeyEvent.VK_UP:
	case KeyEvent.VK_DOWN:
	case KeyEvent.VK_SPACE:
		break;
	// No break: "+" pads with "0" and then continues into the "." case, which pads with "00".
	case KeyEvent.VK_ADD:
		newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
	case KeyEvent.VK_PERIOD: 
	case KeyEvent.VK_DECIMAL: 
		newVolume = SecurityFunction.padShortcutVolume(newVolume, "00");

		// Trims from the right until the text fits the editor's 11-character maximum.
		while (textfield.getMaxLength() < newVolume.length()) {
			newVolume = newVolume.substring(0, newVolume.length()-1);
		}
		
		int cpos = newVolume.length();
		textfield.setText(newVolume);
		textfield.setCaretPosition(cpos);
		break;
	// Removes anything other than digits and dots and moves the caret back one place. Example:
	// "12a" with the caret at 3 becomes "12" with the caret at 2.
	default:
		// Allow only number.
		String regex = "[^0-9.]";
		if (newVolume.matches(".*" + regex + ".*")) {
			cpos = textfield.getCaretPosition();
			newVolume = newVolume.replaceAll(regex, "");
			textfield.setText(newVolume);
			textfield.setCaretPosition(cpos - 1);
		}
	}
}

/**
 * On Enter, Tab, Left or Right, "MP" and "MTL" are stored without numeric checks. Any other text
 * must be positive, optionally within floor and ceiling, and on the price spread before it is
 * stored. Left also returns to volume whatever the outcome. L and M type the MTL and MP shortcuts.
 */
public void priceText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextPrice textfield = getPriceText();
	
	String newPrice = textfield.getText().trim();
	int keyCode = keyEvent.getKeyCode();
	switch (keyCode) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
            // The market-type prices skip the rank and spread checks; Left stores them without
            // moving forward here and then moves back below.
            if ("MP".equals(newPrice) || "MTL".equals(newPrice)) {
                getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
                if (keyCode != KeyEvent.VK_LEFT)
                    setStateComponent(ST_ACCOUNT);
            } else {
                newPrice = textfield.getText();
                double aPrice = KnFormat.stringToDouble(newPrice);
                if (aPrice > 0) {
                    String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);
                    // A price below the floor or above the ceiling only raises a warning with a
                    // "Warning! " prefix and processing continues; other rank errors stop here.
                    if (isCheckPriceInRank()){
                        int errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
                        if (errcode == OrderErrorMsg.PRICE_LOWER_FLOOR
                                || errcode == OrderErrorMsg.PRICE_ABOVE_CEILING) {
                            showErrorMessage(errcode, true, "Warning! ");
                        } else if (errcode != OrderErrorMsg.NO_ERR) {
                            showErrorMessage(errcode, false);
                            if (keyCode == KeyEvent.VK_LEFT)
                                setStateComponent(ST_VOLUME);
                            break;
                        }
                    }

                    // The spread is worked out only to show it after "  SPD : " when the price is
                    // off the spread.
                    String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, board == ODDBOARD));
                    int errcode = SecurityFunction.checkSpread(aPrice, stock, board == ODDBOARD);
                    if (errcode != OrderErrorMsg.NO_ERR) {
                        if (errcode == OrderErrorMsg.PRICE_INVALID_SPD)
                            showErrorMessage(errcode, false, "  SPD : "  + spread);
                        else
                            showErrorMessage(errcode, false);
                        if (keyCode == KeyEvent.VK_LEFT)
                            setStateComponent(ST_VOLUME);
                        break;
                    } else {

                        newPrice = textfield.getText();
                        getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
                        if (keyCode != KeyEvent.VK_LEFT)
                            setStateComponent(ST_ACCOUNT);
                    }
                } else {
                    getEntryOrderGrid().setGridCell(0, COL_PRICE, "");
                    showErrorMessage(OrderErrorMsg.NO_PRICE, false);
                }
            }
            // Left always ends in the volume editor, including after a zero price was cleared.
            if (keyCode == KeyEvent.VK_LEFT)
                setStateComponent(ST_VOLUME);
            break;
        // Writes the shortcut and selects it all, so the next key replaces it; formatText leaves
        // these letters unformatted.
        case KeyEvent.VK_L:
            ivjPriceText.setText("MTL");
            getPriceText().setSelectionStart(0);
            getPriceText().setSelectionEnd(textfield.getText().length());
        
            break;
        case KeyEvent.VK_M:
            ivjPriceText.setText("MP");
            getPriceText().setSelectionStart(0);
            getPriceText().setSelectionEnd(textfield.getText().length());
            break;
        default:
            break;
	}
}

/**
 * On Enter, Tab or Right the account must pass setAccount and the current stock's trustee must
 * suit the account's customer type. Left stores the account, shows any error, and still returns to
 * price. Up and Down keep focus on the editor.
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
	TextAccount2 textfield = getAccountText();
	
	String account = textfield.getText().trim();

	switch (keyEvent.getKeyCode()) {
	
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
        // On failure the error is shown and textHistory_KeyReleased gets the key event; state does
        // not change.
        int errcode = setAccount(account);
        if (errcode != OrderErrorMsg.NO_ERR) {
            showErrorMessage(errcode, false);
            textfield.textHistory_KeyReleased(keyEvent);
            break;
        }
        String newSecSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
        String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
        // This time the customer type is checked, because setAccount has set the view user.
        int errCode = checkValidTTF(newSecSymbol, trusteeID, true);
        if (errCode != OrderErrorMsg.NO_ERR) {
            showErrorMessage(errCode, false);
            textfield.textHistory_KeyReleased(keyEvent);
            break;
        }
		// A grid click on the publish cell sends a synthetic Enter whose source is the order grid,
		// so it opens publish. Enter typed in the editor, or a click on the condition grid, jumps
		// straight to the lower price.
		if (keyEvent.getSource() == getEntryOrderGrid()) {
			setStateComponent(ST_PUBLISH);
		} else {
			setStateComponent(ST_LOWERPRICE);
		}
		break;
    case KeyEvent.VK_LEFT:
        errcode = setAccount(account);
        if (errcode != OrderErrorMsg.NO_ERR)
            showErrorMessage(errcode, false);
        setStateComponent(ST_PRICE);
        break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
        textfield.requestFocus();
        break;
    default:
        break;
	}
}

/**
 * Returns NO_ERR after storing the trimmed account in OrderEntryData, the applet and the grid, or
 * an error code. Blank input gives NO_ACCOUNT. An account differing from the view user's must pass
 * the screen's checkValidAccount. The view user must then pass either the authorized-right check
 * or the trader's key-order-zone rule.
 */
private int setAccount(String newAccount) {
    try {
        if (newAccount == null || "".equals(newAccount.trim())) {
            getEntryOrderGrid().setGridCell(0,COL_ACCOUNT,"");
            return OrderErrorMsg.NO_ACCOUNT;
        }

      ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
        // An account equal to the current view user's account skips the existence check.
        if (!((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount)) {
            if (!((BaseOrderScreen)getScreen()).checkValidAccount(newAccount)) {
                getEntryOrderGrid().setGridCell(0,COL_ACCOUNT,null);
                return OrderErrorMsg.ACCOUNT_NOTEXIST;
            }
        }

        User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
        User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

      	// A blank RIGHT_AS_TRADER setting counts as "N", which selects the key-order-zone rules
      	// below.
      	String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
	if(StringUtils.blank(Right_AS)){
             Right_AS = "N";
        }

        if (view_user != null) {
           if(Right_AS.equalsIgnoreCase("Y")){
               if(view_user.getCheckValidAuthorizedRightAs() != 0){
                   return OrderErrorMsg.ERR_RIGHT_AS ;
               }
           }else{
               // Zone 'B' requires the same branch unless the trader's branch is 0; 'G' requires
               // the same group; 'P' requires a view user of customer type 'P'. Any other zone
               // passes.
               switch (trader_user.getKeyOrderZone()) {
                  case 'B':
                      if ((trader_user.getBranchID() != view_user.getBranchID()) && (trader_user.getBranchID() != 0)) {
                      return OrderErrorMsg.INVALID_BRANCH;
                      }
                      break;
                  case 'G':
                      if (trader_user.getGroupID() != view_user.getGroupID()) {
                              return OrderErrorMsg.INVALID_GROUP;
                      }
                      break;
                  case 'P':
                      if (view_user.getCustType() != 'P') {
                              return OrderErrorMsg.INVALID_PORT;
                      }
                      break;
                  default:
                      break;
            }
           }
            // Only reached when all checks passed; the trimmed account from the view user, not the
            // typed text, is stored.
            OrderEntryData.setAccount(view_user.getAccID().trim());
            getScreen().getApplet().setAccID(OrderEntryData.getAccount());
            getEntryOrderGrid().setGridCell(0,COL_ACCOUNT,view_user.getAccID().trim());
        } else	{
            getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
            return OrderErrorMsg.NO_ACCOUNT;
        }
    } catch (NullPointerException ex) {
        // A NullPointerException anywhere above is logged, and the method then returns NO_ACCOUNT.
        IFisSystem.println("Catch Exception in setAccount : ABracketOrderPanel");
        IFisSystem.println(ex);
        return OrderErrorMsg.NO_ACCOUNT;
    }
    return OrderErrorMsg.NO_ERR;
}

/**
 * On Enter, Tab, Right or Left a zero or blank publish clears the cell and advances to TTF. A
 * non-zero value is refused on the odd-lot board and otherwise must pass checkValidPubVolume and,
 * when it applies, checkStabilizationPublic. Left returns to account whatever the outcome. Other
 * keys strip characters that are not digits or a dot.
 */
public void publishText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextFixLength textfield = getPublishText();

	String newPublish = textfield.getText().trim();
	int keyCode = keyEvent.getKeyCode();
	switch (keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_LEFT: {
        String secSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
        // The volume is read from the volume editor's text, not from the grid cell.
        long vol = KnFormat.stringToLong(
                getVolumeText().getText().trim());
        getPriceText().getText().trim();
        long pub = KnFormat.stringToLong(newPublish);
        // Zero covers both an empty field and an explicit 0.
        if (pub == 0) {
            getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
            
            if (keyCode != KeyEvent.VK_LEFT)
                setStateComponent(ST_TTF);
        } else
            if (board == ODDBOARD) {
                // The odd-lot board never accepts a public volume.
                showErrorMessage(OrderErrorMsg.PUB_ODD, false);
            } else {
                int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);
                if (chk == OrderErrorMsg.NO_ERR) {
                    // stabilization public check.
                    if ("Z".equals(getOrderTypeText().getText()) && "B".equals(getSideText().getText())) {
                        // This extra check runs only when the order-type text is "Z" and the side
                        // text is "B".
                        chk = checkStabilizationPublic(pub);
                	}
                    
                	if (chk == OrderErrorMsg.NO_ERR) {
                		getEntryOrderGrid().setGridCell(0, COL_PUBLISH,
                            KnFormat.stringToPriceForm(newPublish, 0, true));

                		if (keyCode != KeyEvent.VK_LEFT)
                    		setStateComponent(ST_TTF);
                	} else {
						showErrorMessage(chk, false);
					}
				} else {
                    showErrorMessage(chk, false);
                }
        }
        
        // Left goes back to account even when the value was refused.
        if (keyCode == KeyEvent.VK_LEFT)
            setStateComponent(ST_ACCOUNT);

        }
        break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_SPACE:
        break;
    // Keeps only digits and dots and steps the caret back one place, as in volumeText_KeyPressed.
    default:
        // Allow only number.
        String regex = "[^0-9.]";
        if (newPublish.matches(".*" + regex + ".*")) {
            int cpos = textfield.getCaretPosition();
            textfield.setText(newPublish.replaceAll(regex, ""));
            textfield.setCaretPosition(cpos - 1);
        }
        break;
	}
}

/**
 * A stabilization order cannot have a public volume.
 */
public int checkStabilizationPublic(long publicValue) {
        if (publicValue != 0)
            return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
        
	return OrderErrorMsg.NO_ERR;
}

/**
 * Keys 0, 1 and 2 (either row) pick the ttfList entry at that index, and Backspace or Delete picks
 * blank. Enter, Tab, Left or Right commit the choice: the stock symbol is rebuilt with the chosen
 * trustee ID and checked before the stock, TTF and global symbol values are updated. Any failure
 * resets the choice to blank.
 */
public void ttfText_KeyPressed(KeyEvent keyEvent) {
	ChoiceText chText = getTTFText();
	chText.setSelectionStart(0);
	chText.setSelectionEnd(chText.getText().length());
	
	int keyCode = keyEvent.getKeyCode();
	switch (keyCode) {
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_0:
    case KeyEvent.VK_NUMPAD0:
    case KeyEvent.VK_DELETE:
        chText.setText(ttfList[0]);
        chText.setSelectionStart(0);
        chText.setSelectionEnd(chText.getText().length());
        break;
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_RIGHT: {
        // Text not in ttfList is reset to blank without touching the grid.
        boolean isValid = false;
        for (String ttf : ttfList) {
            if (ttf.equals(chText.getText())) {
                isValid = true;
                break;
            }
        }

        if (isValid) {
        	// The security comes from the base form of the stock cell.
        	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
	        String newSecSymbol = sec.getSecSymbol();
            // Starts as the empty string, meaning no trustee; the loop below turns "TTF" into "1"
            // and "NVDR" into "2".
            String trusteeID = ttfList[0].trim();
            // Symbols longer than 20 characters, the stock editor's maximum length, keep the base
            // symbol unchanged.
            if (newSecSymbol.length() <= 20) {
	            for (int i = 1; i < ttfList.length; i++) {
	                if (ttfList[i].equals(chText.getText())) {
	                    trusteeID = i + "";
	                }
	            }
	            newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
            }
        	// Example: stock "ABC" with "TTF" chosen gives trustee "1", which requires the
        	// account's customer type to be 'F' or 'O'.
        	int errCode = checkValidTTF(newSecSymbol, trusteeID, true);
        	if (errCode != OrderErrorMsg.NO_ERR) {
				showErrorMessage(errCode, false);
        		chText.setText(ttfList[0]);
        		chText.setSelectionStart(0);
                chText.setSelectionEnd(chText.getText().length());
				break;
			}

            // Stock cell, applet symbol, floor/ceiling and global symbol all take the rebuilt
            // symbol, so later messages carry the trustee form.
            getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
            MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
            setStockInfo(sec);
			OrderEntryData.setSecSymbol(newSecSymbol);
			getEntryOrderGrid().setGridCell(0, COL_TTF, chText.getText());

            if (keyCode != KeyEvent.VK_LEFT)
                setStateComponent(ST_OT);
            else
                setStateComponent(ST_PUBLISH);
        } else {
			chText.setText(ttfList[0]);
			chText.setSelectionStart(0);
			chText.setSelectionEnd(chText.getText().length());
        }
        break;
    }
    // The digit keys set the text only; nothing reaches the grid until a commit key.
    case KeyEvent.VK_NUMPAD1:
    case KeyEvent.VK_1:
        chText.setText(ttfList[1]);
        chText.setSelectionStart(0);
        chText.setSelectionEnd(chText.getText().length());
        break;
    case KeyEvent.VK_NUMPAD2:
    case KeyEvent.VK_2:
        chText.setText(ttfList[2]);
        chText.setSelectionStart(0);
        chText.setSelectionEnd(chText.getText().length());
        break;
    default:
        break;
	}
}

/**
 * Returns NO_STOCK for a blank symbol and NO_ERR when there is no trustee. The base stock must be
 * a trustee stock. Trustee "TTF" or "1" additionally needs a view user of customer type 'F' or 'O'
 * when isValidateCustType is true; "NVDR" has no customer-type rule.
 */
protected int checkValidTTF(String secSymbol, String trusteeID, boolean isValidateCustType) {
	if (secSymbol == null || secSymbol.trim().length() == 0) {
		return OrderErrorMsg.NO_STOCK;
	}
	
	if (trusteeID == null || trusteeID.trim().length() == 0) { // nothing to validate without a trustee
		return OrderErrorMsg.NO_ERR;
	}
	
	// The trustee suffix is stripped first so the check applies to the base stock.
	if (!SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol))) { 
		return OrderErrorMsg.TTF_INVALID_SECTYPE;
	}

	if ((trusteeID.equals("TTF") || trusteeID.equals("1")) && isValidateCustType) {
		char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
		if (custType !=  'F' && custType !=  'O') {
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
	}
	return OrderErrorMsg.NO_ERR;
}

/**
 * Backspace and Delete reset the editor to blank. On Enter, Tab, Left or Right a blank type is
 * stored as is. Any other type must pass checkOrderTypeConditionOrder for the stock, side, board
 * and price, or it is reset to blank and the state stays. Success moves to the lower price, or
 * back to TTF on Left.
 */
public void ordertypeText_KeyPressed(KeyEvent keyEvent) {
	ChoiceText chText = getOrderTypeText();
	chText.setSelectionStart(0);
	chText.setSelectionEnd(chText.getText().length());
	int keyCode = keyEvent.getKeyCode();
	switch (keyCode) {
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:
    	chText.setText(orderTypeList[0]);
    	break;
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_RIGHT:
        if (StringUtils.blank(chText.getText())) {
        	getEntryOrderGrid().setGridCell(0, COL_OT, chText.getText());
        } else {
        	String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
        	char side = getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
        	String showPrice = getEntryOrderGrid().getGridCell(0, COL_PRICE);
        	// The side cell always holds "BUY" or "SELL", so its first character is 'B' or 'S'.
        	int errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, getBoard(), showPrice);
        	if (errCode != OrderErrorMsg.NO_ERR) {
		       	showErrorMessage(errCode, false);
		       	chText.setText(orderTypeList[0]);
		       	break;
		   	} else {
		   		getEntryOrderGrid().setGridCell(0, COL_OT, chText.getText());
        	}
        }
        if (keyCode != KeyEvent.VK_LEFT)
            setStateComponent(ST_LOWERPRICE);
		else
			setStateComponent(ST_TTF);
		break;
	default:
		break;
	}
}

/**
 * On Enter, Tab, Right or Left the lower trigger price must be positive and on the spread, like
 * the order price but without a floor/ceiling check. An accepted price moves on to the upper
 * price. Left returns to the order type whatever the outcome.
 */
public void lowerpriceText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextPrice textfield = getLowerPriceText();
	
	String newPrice = textfield.getText().trim();

    int keyCode = keyEvent.getKeyCode();
    switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_LEFT:
            newPrice = textfield.getText();
            // Zero or unparsable text clears the cell and shows NO_LOWERPRICE.
            double aPrice = KnFormat.stringToDouble(newPrice);
            if (aPrice > 0) {

                String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);

                String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, board == ODDBOARD));
                int errcode = SecurityFunction.checkSpread(aPrice, stock, board == ODDBOARD);
                if (errcode != OrderErrorMsg.NO_ERR) {
                    if (errcode == OrderErrorMsg.PRICE_INVALID_SPD)
                        showErrorMessage(errcode, false, "  SPD : "  + spread);
                    else
                        showErrorMessage(errcode, false);
                } else {
                    newPrice = textfield.getText();
                    getEntryConditionGrid().setGridCell(0, COL_LOWERPRICE, newPrice);
                    if (keyCode != KeyEvent.VK_LEFT)
                        setStateComponent(ST_UPPERPRICE);
                }
            } else {
                getEntryConditionGrid().setGridCell(0, COL_LOWERPRICE, "");
                showErrorMessage(OrderErrorMsg.NO_LOWERPRICE, false);
            }
            // Left ends in the order-type editor even when the price was refused.
            if (keyCode == KeyEvent.VK_LEFT)
                setStateComponent(ST_OT);
            break;

        default:
            break;
    }
}

/**
 * On Enter, Tab, Left or Right the upper trigger price must be positive, not below the stored
 * lower price, and on the spread. An accepted price moves on to the expire date. Left returns to
 * the lower price whatever the outcome.
 */
public void upperpriceText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextPrice textfield = getUpperPriceText();
	
	String newPrice = textfield.getText().trim();

    int keyCode = keyEvent.getKeyCode();
    switch (keyCode) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
            newPrice = textfield.getText();
            double aPrice = KnFormat.stringToDouble(newPrice);
            if (aPrice > 0) {
                double bPrice = KnFormat.stringToDouble(getEntryConditionGrid().getGridCell(0, COL_LOWERPRICE));
                // Equal prices pass; example: lower 10.5 and upper 10.4 give UPPER_LESS_LOWER,
                // while 10.5 and 10.5 continue to the spread check.
                if (aPrice < bPrice)
                    showErrorMessage(OrderErrorMsg.UPPER_LESS_LOWER, false);
                else {
                    String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);

                    String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, board == ODDBOARD));
                    int errcode = SecurityFunction.checkSpread(aPrice, stock, board == ODDBOARD);
                    if (errcode != OrderErrorMsg.NO_ERR) {
                        if (errcode == OrderErrorMsg.PRICE_INVALID_SPD)
                            showErrorMessage(errcode, false, "  SPD : "  + spread);
                        else
                            showErrorMessage(errcode, false);
                    } else {
                        newPrice = textfield.getText();
                        getEntryConditionGrid().setGridCell(0, COL_UPPERPRICE, newPrice);
                        if (keyCode != KeyEvent.VK_LEFT)
                            setStateComponent(ST_EXPIREDATE);
                    }
                }
            } else {
                getEntryConditionGrid().setGridCell(0, COL_UPPERPRICE, "");
                showErrorMessage(OrderErrorMsg.NO_UPPERPRICE, false);
            }
            if (keyCode == KeyEvent.VK_LEFT)
                setStateComponent(ST_LOWERPRICE);
            break;

        default:
            break;
    }
}

/**
 * On Enter, Tab, Right or Left a date is accepted only when it is non-empty, a real dd/MM/yyyy
 * date, not before today and within maxDate days; then the state moves to confirm. Left returns to
 * the upper price whatever the outcome. Other keys reformat the digits into the dd/MM/yyyy layout.
 */
public void expiredateText_KeyPressed(KeyEvent keyEvent) {
	int oldstate = state;
	TextFixLength textfield = getExpireDateText();
	String newDate = textfield.getText().trim();
	int keyCode = keyEvent.getKeyCode();
	switch (keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_LEFT:
        if ("".equals(newDate)) {
            showErrorMessage(OrderErrorMsg.NO_TEXP, false);
        } else {
            // A non-numeric part makes checkValidDate throw NumberFormatException, which
            // connEtoC11 passes to handleException, so nothing changes.
            if (!checkValidDate(newDate)) {
            	showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
			} else if (!checkNotOldDate(newDate, getCurrentDate())) {
				showErrorMessage("Expire Date is less than Current Date", false);
            } else if (!beforeMaxDate(newDate)) {
            	showErrorMessage("Expire Date is greater than Max Date (" + getMaxDate() + ")", false);
			} else {
                getEntryConditionGrid().setGridCell(0,COL_EXPIREDATE, newDate);
                if (keyCode != KeyEvent.VK_LEFT)
                    setStateComponent(ST_CONFIRM);
			}
        }
       if (keyCode == KeyEvent.VK_LEFT)
       		setStateComponent(ST_UPPERPRICE);
     	break;

    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_SPACE:
        break;

    // Reformats the digits typed so far into dd/MM/yyyy, keeping the caret in step with added
    // slashes and removed characters.
    default:
        String temp = "";
        int start = 0;
        int end = 0;
        start = textfield.getSelectionStart();
        end = textfield.getSelectionEnd();
        // With the whole text selected the next key replaces it, so no reformatting is done.
        if (start == 0 && end == newDate.length())
            return;
        int len = newDate.length();
        String regex = "[^0-9]";
        if (newDate.matches(".*" + regex + ".*")) {
            newDate = newDate.replaceAll(regex, "");
        }

        temp = newDate;
        // Number of non-digit characters removed, such as earlier slashes, used to pull the caret
        // back.
        int out = len - temp.length();
        newDate = "";
        // A slash follows the 2nd and 4th digits, and the caret moves one place per slash.
        // Example: four digits with the caret at 4 become "dd/mm/" with the caret at 6; "12/052"
        // with the caret at 6 loses one slash (out = 1), becomes "12/05/2" with two slashes, and
        // the caret goes to 6 + 2 - 1 = 7.
        for (int i = 0; i < temp.length(); i++)
            if (i == 1 || i == 3) {
                newDate = newDate + temp.charAt(i) + "/";
                start = start + 1;
            } else
                newDate = newDate + temp.charAt(i);
        textfield.setText(newDate);
        // Removed characters move the caret back by the same count.
        start = start - out;
        end = start;

        textfield.setSelectionStart(start);
        textfield.setSelectionEnd(end);
        break;
	}
}

/**
 * Go to confirmation state.
 */
private void goConfirm() {
    // Locking both grids stops cell clicks from changing state while the prompt is up; focus on
    // the label routes keys to confirmEvent.
    getEntryOrderGrid().setCellSelection(false);
    getEntryConditionGrid().setCellSelection(false);
    showErrorMessage(entryStatus[0], true);
	getErrorLabel().requestFocus();
}

/**
 * Acts only in ST_CONFIRM while no reply is awaited. Enter sends the order, Left or Up unlocks the
 * grids and returns to the expire date, and any other key shows the prompt again.
 */
public void confirmEvent(KeyEvent e) {
    if ((state == 12) && !isWaitRsp()) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                showErrorMessage(entryStatus[1], true);
                setWaitRsp(true);
                // setWaitRsp(true) comes first so the countdown is armed before the message goes
                // out through the inherited changeMessage.
                changeMessage(0, generateOco());
                IFisSystem.println("Send msg Oco : confirmEvent");
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
                getEntryOrderGrid().setCellSelection(true);
                getEntryConditionGrid().setCellSelection(true);
                hideErrorMessage();
                // From state 12 this is ST_EXPIREDATE (11).
                setStateComponent(state - 1);
                break;
            default:
                // Repeats the prompt and keeps focus on the label, so stray keys cannot leave the
                // confirm state.
                goConfirm();
                break;
        }
    }
}

/**
 * Losing focus in the confirm state has no effect; mouseClicked is what returns focus to the
 * label.
 */
public void confirmFocusLost(FocusEvent e) {
}

/**
 * Endless timeout loop on its own thread. Each second it decrements the counter while a reply is
 * awaited; once the counter has gone below zero it clears the wait. A timed-out order unlocks the
 * grids, reopens the expire date and shows CONDITIONORDER_NORESP.
 */
public void run(){
    while(true){
        try{
            Thread.sleep(1000);
        }catch(Exception e){
            IFisSystem.println(e);
        }
        boolean timedOut = false;
        synchronized(lock){
            // The counter is checked and changed inside the lock; the UI work below runs after the
            // lock is released.
            if(isWaitRsp){
                if(getWaittingCounter() >= 0){
                    setWaittingCounter(getWaittingCounter() - 1);
                }else{
                    isWaitRsp = false;
                    timedOut = true;
                }
            }//isWaitRsp
        }
        // Because isWaitRsp is already false, a reply arriving after this point no longer blocks
        // the confirm keys.
        if(timedOut){
            getEntryOrderGrid().setCellSelection(true);
            getEntryConditionGrid().setCellSelection(true);
            setStateComponent(ST_EXPIREDATE);
            showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
        }
    }
}
/**
 * Fills the condition control from both grids and returns its message as an OCO. Service type 'D'
 * and condition type "B" are fixed. Volume and publish are parsed as longs and the trigger prices
 * as doubles.
 */
protected OCO generateOco() {
	// Clearing first ensures no value from an earlier order carries over.
	getConditionCtrl().clear();
    getConditionCtrl().setServiceType('D');
    getConditionCtrl().setAccountID(getEntryOrderGrid().getGridCell(0,COL_ACCOUNT));
    getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
    getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo()+"");
    getConditionCtrl().setSymbol(getEntryOrderGrid().getGridCell(0,COL_STOCK));
    getConditionCtrl().setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
    getConditionCtrl().setBoard(getBoard());
    getConditionCtrl().setSide(getEntryOrderGrid().getGridCell(0,COL_SIDE).charAt(0));
    // A blank order-type cell becomes " " so charAt(0) always has a character.
    String ot = hasGridValue(getEntryOrderGrid(), COL_OT) ? getEntryOrderGrid().getGridCell(0,COL_OT) : orderTypeList[0];
    getConditionCtrl().setShortSaleFlag(ot.charAt(0));
    // The price goes out as text, so "MP" or "MTL" are passed unchanged.
    getConditionCtrl().setPrice(getEntryOrderGrid().getGridCell(0,COL_PRICE));
    getConditionCtrl().setVolume(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0,COL_VOLUME)));
    getConditionCtrl().setPublish(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0,COL_PUBLISH)));
    getConditionCtrl().setTrusteeID(getEntryOrderGrid().getGridCell(0,COL_TTF));
    getConditionCtrl().setExpireDate(getEntryConditionGrid().getGridCell(0,COL_EXPIREDATE));
    getConditionCtrl().setConditionType("B");	
    getConditionCtrl().setTriggerLowerPrice(KnFormat.stringToDouble(getEntryConditionGrid().getGridCell(0,COL_LOWERPRICE)));
    getConditionCtrl().setTriggerUpperPrice(KnFormat.stringToDouble(getEntryConditionGrid().getGridCell(0,COL_UPPERPRICE)));
    return ((OCO) getConditionCtrl().generateMsg());
}

/**
 * Maps a clicked cell to a state number: order-grid column n stays n, and condition-grid column n
 * becomes n + 8. When that number equals the current state, the current field is submitted with a
 * synthetic Enter. Otherwise a cell at or before the current state reopens its editor, and cells
 * further ahead are ignored.
 */
public void entry_grid_CellSelected(CellEvent evt) {
	ScsGrid grid;
	int oldCol;
	if (evt.getSource() == getEntryOrderGrid() || evt.getSource() == getEntryConditionGrid()) {
		 grid = (ScsGrid) evt.getSource();
		 oldCol = evt.getOldColumn();
		 int nCol = evt.getNewColumn();
		 int newCol = nCol;
		 // Puts condition columns after the eight order columns, so lower price (0) is 8, upper
		 // price (1) is 9 and expire date (2) is 10.
		 if (grid == getEntryConditionGrid()) {
			newCol += getEntryOrderGrid().getNumberOfColumns();
		 	// While editing the account (5), a click on the lower-price cell is treated as the
		 	// matching cell, submitting the account.
		 	if (state == 5 && nCol == 0) {
		 		newCol = state;
		 	}
		 }
		 
		 // Selecting the cell being edited submits it as if Enter was pressed
		 if (state == newCol) {
	        // Example: in ST_VOLUME (3), clicking order-grid column 3 (price) submits the volume
	        // as if Enter was pressed; the synthetic event's source is the grid, which
	        // accountText_KeyPressed uses to pick its next state.
	        KeyEvent keyEvent = new KeyEvent((Component) evt.getSource(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
			switch (state) {
				case ST_SIDE : connEtoC1(keyEvent); break;
				case ST_STOCK : connEtoC2(keyEvent); break;
				case ST_VOLUME : connEtoC3(keyEvent); break;
				case ST_PRICE : connEtoC4(keyEvent); break;
				case ST_ACCOUNT : connEtoC5(keyEvent); break;
				case ST_PUBLISH : connEtoC6(keyEvent); break;
				case ST_TTF : connEtoC7(keyEvent); break;
				case ST_OT : connEtoC8(keyEvent); break;
				case ST_LOWERPRICE : connEtoC9(keyEvent); break;
				case ST_UPPERPRICE : connEtoC10(keyEvent); break;
				case ST_EXPIREDATE : connEtoC11(keyEvent); break;
			}
			// A visible label on the error background "S3" means the submit failed, so focus
			// returns to the current state's editor.
			Color red = getBackground("S3");
        	if (getErrorLabel().isVisible() && red.equals(getErrorLabel().getBackground())) {
        		switch (state) {
        			case ST_SIDE: getSideText().requestFocus(); break;
				case ST_STOCK: getSymbolText().requestFocus(); break;
				case ST_VOLUME: getVolumeText().requestFocus(); break;
				case ST_PRICE: getPriceText().requestFocus(); break;
				case ST_ACCOUNT: getAccountText().requestFocus(); break;
				case ST_PUBLISH: getPublishText().requestFocus(); break;
				case ST_TTF: getTTFText().requestFocus(); break;
				case ST_OT: getOrderTypeText().requestFocus(); break;
				case ST_LOWERPRICE: getLowerPriceText().requestFocus(); break;
				case ST_UPPERPRICE: getUpperPriceText().requestFocus(); break;
				case ST_EXPIREDATE:getExpireDateText().requestFocus(); break;        			
        		}
        	}
		 } else {
			 // Example: in ST_PRICE (4), clicking column 1 (stock) opens ST_STOCK (2); clicking
			 // column 6 (TTF) is ignored because 4 < 6.
			 if (grid == getEntryOrderGrid()) {
			 	if (state >= nCol) 
			 		switch (nCol) {
			 			case COL_SIDE: setStateComponent(1); break;
						case COL_STOCK: setStateComponent(2); break;
						case COL_VOLUME: setStateComponent(3); break;
						case COL_PRICE: setStateComponent(4); break;
						case COL_ACCOUNT: setStateComponent(5); break;
						case COL_PUBLISH: setStateComponent(6); break;
						case COL_TTF: setStateComponent(7); break;
						case COL_OT: setStateComponent(8); break;
					}
			 } else if (grid == getEntryConditionGrid()) {
			 	if (state == 5 && nCol == 0) {
		 			state = 8;
		 		}
			 	// Example: in ST_EXPIREDATE (11), clicking the lower-price cell gives 11 >= 8, so
			 	// ST_LOWERPRICE opens.
			 	if (state >= nCol + getEntryOrderGrid().getNumberOfColumns()) 
			 		switch (nCol) {
						case COL_LOWERPRICE: setStateComponent(9); break;
						case COL_UPPERPRICE: setStateComponent(10); break;
						case COL_EXPIREDATE: setStateComponent(11); break;
					}
			 }
		 }
	}
}

/**
 * Return the EntryOrderGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
protected ScsGrid getEntryOrderGrid() {
	// Builds the order grid once, as a single row whose header colour setSide later changes.
	if (ivjEntryOrderGrid == null) {
		try {
			ivjEntryOrderGrid = new ScsGrid();
			ivjEntryOrderGrid.setName("EntryOrderGrid");
			// Column order must match COL_SIDE through COL_OT, since every cell access uses those
			// indexes.
			String columnSettings [] = {
					"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };
			ivjEntryOrderGrid.setColumnSettings(columnSettings);
			ivjEntryOrderGrid.setRowSelectBorder(false);
			ivjEntryOrderGrid.setSelectedBlankRow(true);
			// A single row; every grid access in this panel uses row 0.
			ivjEntryOrderGrid.setNumberOfRows(1);

			ivjEntryOrderGrid.setVerticalLines(true);
			ivjEntryOrderGrid.setLocation(0, 10);
			ivjEntryOrderGrid.setLineColor(Color.lightGray);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryOrderGrid;
}

/**
 * Return the EntryConditionGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
protected ScsGrid getEntryConditionGrid() {
	// Built once with one row of three columns matching COL_LOWERPRICE, COL_UPPERPRICE and
	// COL_EXPIREDATE.
	if (ivjEntryConditionGrid == null) {
		try {
			ivjEntryConditionGrid = new ScsGrid();
			ivjEntryConditionGrid.setName("EntryConditionGrid");
			String columnSettings [] = {
					"LOWER PRICE|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
					"UPPER PRICE|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
					"EXP|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH" };
			ivjEntryConditionGrid.setColumnSettings(columnSettings);
			ivjEntryConditionGrid.setRowSelectBorder(false);
			ivjEntryConditionGrid.setSelectedBlankRow(true);
			ivjEntryConditionGrid.setNumberOfRows(1);

			ivjEntryConditionGrid.setVerticalLines(true);
			ivjEntryConditionGrid.setLocation(0, 70);
			ivjEntryConditionGrid.setLineColor(Color.lightGray);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryConditionGrid;
}

/**
 * Return the StockInfoGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getStockInfoGrid() {
	// Built disabled, without header or cell selection, so it only displays values.
	if (ivjStockInfoGrid == null) {
		try {
			ivjStockInfoGrid = new ScsGrid();
			ivjStockInfoGrid.setName("SideSymbolGrid");
			String columnSettings [] = {
					"FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
					"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH" };
			ivjStockInfoGrid.setColumnSettings(columnSettings);
			ivjStockInfoGrid.setNumberOfRows(1);
			ivjStockInfoGrid.setLocation(5, 120);
			ivjStockInfoGrid.setEnabled(false);
			ivjStockInfoGrid.setCellSelection(false);
			ivjStockInfoGrid.setShowHeader(false);
			// Fixed label cells; setStockInfo only writes cells 1 and 3.
			ivjStockInfoGrid.setGridCell(0, 0, "FL:");
			ivjStockInfoGrid.setGridCell(0, 2, "CE:");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockInfoGrid;
}

/**
 * The final image file depends on picPath, which initScreenVariable sets; setSide then replaces it
 * via setConditionImg.
 */
private ImageButton2 getConditionImage() {
	if (ivjConditionImage == null) {
		try {
			ivjConditionImage = new ImageButton2();
			ivjConditionImage.setName("conditionImage");
			ivjConditionImage.setImageFile("bracket_buy.png");
			ivjConditionImage.setBounds(540, 5, 260, 140);
			ivjConditionImage.setEnabled(false);
			ivjConditionImage.setImageStretch(false);
			ivjConditionImage.setBackground(Color.black);
			ivjConditionImage.setBackColor(getBackground("BASE1"));
			ivjConditionImage.setInvisibleIfNoPic(true);
			ivjConditionImage.setImageFile(picPath + "bracket_buy.png");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConditionImage;
}

/**
 * Return the ConditionNameLabel property value.
 * @return java.awt.Label
 */
private Label getConditionNameLabel() {
	if (ivjConditionNameLabel == null) {
		try {
			ivjConditionNameLabel = new Label();
			ivjConditionNameLabel.setName("conditionNameLabel");
			ivjConditionNameLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjConditionNameLabel.setText("BRACKET ORDER");
			ivjConditionNameLabel.setBounds(600, 20, 150, 20);
			ivjConditionNameLabel.setLocation(600, 30);
			ivjConditionNameLabel.setForeground(Color.white);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConditionNameLabel;
}

/**
 * Return the ErrorLabel property value.
 * @return java.awt.Label
 */
private Label getErrorLabel() {
	// Created hidden; showErrorMessage shows it and hideErrorMessage hides it again.
	if (ivjErrorLabel == null) {
		try {
			ivjErrorLabel = new Label();
			ivjErrorLabel.setName("errorLabel");
			ivjErrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjErrorLabel.setText("");
			ivjErrorLabel.setBounds(170, 120, 369, 20);
			ivjErrorLabel.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorLabel;
}



/**
 * Return the SideText property value.
 * @return com.fs.fisweb.base.screen.component.ChoiceText
 */
private ChoiceText getSideText() {
	// The side choice editor drops the log-off key combination, unless the log-off key is
	// disabled, before its normal key handling runs.
	if (ivjSideText == null) {
		try {
			ivjSideText = new ChoiceText() {

	            public void textField_KeyPressed(KeyEvent keyEvent) {
	                if (!IFisScreenParameter.getSelf().isDisableLogOutKey() 
	                		&& keyEvent.getKeyCode() == logOffKeyCode && keyEvent.getModifiers() == logOffKeyModifier)
	                	return;
	                
	                super.textField_KeyPressed(keyEvent);
	            }			
			};
			ivjSideText.setName("SideText");
			ivjSideText.setText(sideList[0]);
			ivjSideText.setBackground(Color.white);
			ivjSideText.setForeground(Color.black);
			ivjSideText.setChoiceList(sideList);
			ivjSideText.setBounds(0, 30, 32, 20);
			ivjSideText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjSideText.setVisible(false);
			ivjSideText.setUpDownEnable(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}

/**
 * Symbol editor limited to 20 characters, the same length ttfText_KeyPressed allows when
 * rebuilding a trustee symbol.
 */
private TextAutoPanel2 getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel2();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);
			ivjSymbolText.setEnableKeyArrow(true);
			ivjSymbolText.setNextFocus(false);
			ivjSymbolText.setTextNotInvisible(true);
			ivjSymbolText.setDataType(2);
			ivjSymbolText.setCanInvalidSec(true);
            ivjSymbolText.setEnableKeyTTF_TDR(true);
			ivjSymbolText.setBounds(33, 30, 110, 20);
			ivjSymbolText.setBackToValidSec(true);
			ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjSymbolText.setMaxLength(20);
			ivjSymbolText.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}

/**
 * Return the VolumeText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getVolumeText() {
	if (ivjVolumeText == null) {
		try {
			// The subclass passes each key through textKeyPressed and runs the normal handling
			// only when that returns true.
			ivjVolumeText = new TextFixLength() {
				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
					if (textKeyPressed(this, keyEvent))
						super.textFixLength_KeyPressed(keyEvent);
				}
			};
			ivjVolumeText.setName("VolumeText");
			ivjVolumeText.setText("");
			ivjVolumeText.setBackground(Color.white);
			ivjVolumeText.setComma(false);
			ivjVolumeText.setTypeText(2);
			// The 11-character maximum is also the limit the "+" and "." shortcuts are trimmed to.
			ivjVolumeText.setMaxLength(11);
			ivjVolumeText.setForeground(Color.black);
			ivjVolumeText.setBounds(145, 30, 80, 20);
			ivjVolumeText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjVolumeText.setVisible(false);
			ivjVolumeText.setEnableUpDownSelection(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVolumeText;
}

/**
 * Return the PriceText property value.
 * @return fs.awt.TextPrice
 */
private TextPrice getPriceText() {
	// Price editor starting with 6 integer and 6 decimal places; symbolText_KeyPressed later sets
	// the decimals from the security.
	if (ivjPriceText == null) {
		try {
			ivjPriceText = new TextPrice();
			ivjPriceText.setName("PriceText");
			ivjPriceText.setBounds(226, 30, 82, 20);
			ivjPriceText.setLenghtDecimal(6);
			// Shortcut words listed in the same order as the characters below; only "MP" and "MTL"
			// are accepted without numeric checks in priceText_KeyPressed.
			String listString[] = {"MP", "ATO", "ATC", "MKT", "MTL"};
			ivjPriceText.setListString(listString);
			ivjPriceText.setLenghtInteger(6);
			char listChar[] = {'m', 'a', 'c', 'k', 'l'};
			ivjPriceText.setListChar(listChar);
			ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjPriceText.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}

/**
 * Return the AccountText property value.
 * @return com.fs.fisweb.base.screen.component.TextAccount2
 */
private TextAccount2 getAccountText() {
	// Account editor limited to 10 characters.
	if (ivjAccountText == null) {
		try {
			ivjAccountText = new TextAccount2();
			ivjAccountText.setName("AccountText");
			ivjAccountText.setBounds(308, 30, 85, 20);
			ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjAccountText.setLenght(10);
			ivjAccountText.setVisible(false);
                        ivjAccountText.setDispatchRelease(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountText;
}

/**
 * Return the PublishText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getPublishText() {
	if (ivjPublishText == null) {
		try {
			// Publish editor limited to 10 characters, with the same key filter as the volume
			// editor.
			ivjPublishText = new TextFixLength() {
				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
					if (textKeyPressed(this, keyEvent))
						super.textFixLength_KeyPressed(keyEvent);
				}
			};
			ivjPublishText.setName("PublishText");
			ivjPublishText.setText("");
			ivjPublishText.setBackground(Color.white);
			ivjPublishText.setComma(false);
			ivjPublishText.setTypeText(2);
			ivjPublishText.setMaxLength(10);
			ivjPublishText.setForeground(Color.black);
			ivjPublishText.setBounds(394, 30, 60, 20);
			ivjPublishText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjPublishText.setVisible(false);
			ivjPublishText.setEnableUpDownSelection(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPublishText;
}

/**
 * Return the TTFText property value.
 * @return com.fs.fisweb.base.screen.component.ChoiceText
 */
private ChoiceText getTTFText() {
	// TTF choice editor listing ttfList; it drops the log-off key combination like the side
	// editor.
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new ChoiceText() {

	            public void textField_KeyPressed(KeyEvent keyEvent) {
	                if (!IFisScreenParameter.getSelf().isDisableLogOutKey() 
	                		&& keyEvent.getKeyCode() == logOffKeyCode && keyEvent.getModifiers() == logOffKeyModifier)
	                	return;
	                
	                super.textField_KeyPressed(keyEvent);
	            }			
			};
			ivjTTFText.setName("TTFText");
			ivjTTFText.setText(ttfList[0]);
			ivjTTFText.setBackground(Color.white);
			ivjTTFText.setForeground(Color.black);
			ivjTTFText.setChoiceList(ttfList);
			ivjTTFText.setBounds(455, 30, 51, 20);
			ivjTTFText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjTTFText.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTTFText;
}

/**
 * Return the OrderTypeText property value.
 * @return com.fs.fisweb.base.screen.component.ChoiceText
 */
public ChoiceText getOrderTypeText() {
	// Order-type choice editor; public, and its choice list is replaced by setOrderTypeForSBL.
	if (ivjOrderTypeText == null) {
		try {
			ivjOrderTypeText = new ChoiceText() {

	            public void textField_KeyPressed(KeyEvent keyEvent) {
	                if (!IFisScreenParameter.getSelf().isDisableLogOutKey() 
	                		&& keyEvent.getKeyCode() == logOffKeyCode && keyEvent.getModifiers() == logOffKeyModifier)
	                	return;
	                
	                super.textField_KeyPressed(keyEvent);
	            }			
			};
			ivjOrderTypeText.setName("OrderTypeText");
			ivjOrderTypeText.setText(orderTypeList[0]);
			ivjOrderTypeText.setBackground(Color.white);
			ivjOrderTypeText.setForeground(Color.black);
			ivjOrderTypeText.setChoiceList(orderTypeList);
			ivjOrderTypeText.setBounds(507, 30, 30, 20);
			ivjOrderTypeText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjOrderTypeText.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    
	return ivjOrderTypeText;
}

private TextPrice getLowerPriceText() {
	// Not hidden when built; the first setStateComponent call hides it with the other editors.
	if (ivjLowerPriceText == null) {
		try {
			ivjLowerPriceText = new TextPrice();
			ivjLowerPriceText.setName("LowerPriceText");
			ivjLowerPriceText.setBounds(0, 90, 126, 20);
			ivjLowerPriceText.setLenghtDecimal(6);
			ivjLowerPriceText.setLenghtInteger(6);
			ivjLowerPriceText.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLowerPriceText;
}

private TextPrice getUpperPriceText() {
	if (ivjUpperPriceText == null) {
		try {
			ivjUpperPriceText = new TextPrice();
			ivjUpperPriceText.setName("UpperPriceText");
			ivjUpperPriceText.setBounds(128, 90, 125, 20);
			ivjUpperPriceText.setLenghtDecimal(6);
			ivjUpperPriceText.setLenghtInteger(6);
			ivjUpperPriceText.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUpperPriceText;
}

/**
 * Return the ExpireDate property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getExpireDateText() {
	// Expire-date editor with the same key filter as the volume editor.
	if (ivjExpireDate == null) {
		try {
			ivjExpireDate = new TextFixLength() {
				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
					if (textKeyPressed(this, keyEvent))
						super.textFixLength_KeyPressed(keyEvent);
				}
			};			
			ivjExpireDate.setName("ExpireDate");
			ivjExpireDate.setText("");
			ivjExpireDate.setBackground(Color.white);
			ivjExpireDate.setBounds(254, 90, 125, 20);
			ivjExpireDate.setComma(false);
			ivjExpireDate.setTypeText(2);
			// Ten characters fit exactly one dd/MM/yyyy date.
			ivjExpireDate.setMaxLength(10);
			ivjExpireDate.setForeground(Color.black);
			ivjExpireDate.setFont(IFisScreenParameter.getSelf().getFont());
			ivjExpireDate.setVisible(false);
			ivjExpireDate.setEnableUpDownSelection(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExpireDate;
}

/**
 * Created on first use with the panel's screen.
 */
protected ConditionOrderControl getConditionCtrl() {
    if(conditionCtrl == null){
        conditionCtrl = new ConditionOrderControl(getScreen(), 1);
    }
    return conditionCtrl;
}

/**
 * Created once, so initScreenVariable must run only once: a Java Thread can be started only once.
 */
protected Thread getTimeoutThread(){
    if(timeoutThread == null){
        timeoutThread = new Thread(this, "ABracketOrderPanel_timeoutThread");
    }
    return timeoutThread;
}

/**
 * Reorders the user's yyyyMMdd current date into dd/MM/yyyy by fixed character positions, the form
 * the date checks parse.
 */
public String getCurrentDate() {
	String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
	String year = curdate.substring(0, 4);
	String month = curdate.substring(4, 6);
	String day = curdate.substring(6);
	return day + "/" + month + "/" + year;
}

public int getMaxDate() {
	return maxDate;
}

public void setMaxDate(int maxDate) {
	this.maxDate = maxDate;
}

public char getBoard() {
	return board;
}

public void setBoard(char board) {
	this.board = board;
}

public boolean isCheckPriceInRank() {
	return checkPriceInRank;
}

public void setCheckPriceInRank(boolean checkPriceInRank) {
	this.checkPriceInRank = checkPriceInRank;
}

/**
 * Read under lock because the timeout thread writes the same flag.
 */
public boolean isWaitRsp() {
	synchronized(lock){
		return isWaitRsp;
	}
}

/**
 * Setting the flag to true also reloads the countdown from orderTimeout; setting it to false
 * leaves the counter as it is.
 */
public void setWaitRsp(boolean isWaitRsp) {
	synchronized(lock){
    	this.isWaitRsp = isWaitRsp;
    	if(isWaitRsp){
            setWaittingCounter(orderTimeout);
    	}
	}
}

private int getWaittingCounter() {
    return waittingCounter;
}

private void setWaittingCounter(int newWaittingCounter) {
    waittingCounter = newWaittingCounter;
}

public int getWinStyle() {
    return winStyle;
}

/**
 * Exceptions raised while building components or handling events are ignored.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * Key listeners go on every editor and the error label, focus on the label, and cell and mouse
 * listeners on the grids. Text listeners go only on the first TextField inside the TTF and
 * order-type editors, which textValueChanged identifies through getParent.
 */
private void initConnections() throws Exception {
	getSideText().addKeyListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
	getVolumeText().addKeyListener(ivjEventHandler);
	getPriceText().addKeyListener(ivjEventHandler);
	getAccountText().addKeyListener(ivjEventHandler);
	getPublishText().addKeyListener(ivjEventHandler);
	getTTFText().addKeyListener(ivjEventHandler);
	getOrderTypeText().addKeyListener(ivjEventHandler);
	getLowerPriceText().addKeyListener(ivjEventHandler);
	getUpperPriceText().addKeyListener(ivjEventHandler);
	getExpireDateText().addKeyListener(ivjEventHandler);
	getErrorLabel().addKeyListener(ivjEventHandler);
	
	getErrorLabel().addFocusListener(ivjEventHandler);
	getEntryOrderGrid().addCellListener(ivjEventHandler);
	getEntryConditionGrid().addCellListener(ivjEventHandler);
	
		getSideText().addMouseListener(ivjEventHandler);
		getSymbolText().getTextField().addMouseListener(ivjEventHandler);
		getVolumeText().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getAccountText().addMouseListener(ivjEventHandler);
		getPublishText().addMouseListener(ivjEventHandler);
		getTTFText().addMouseListener(ivjEventHandler);
		getOrderTypeText().addMouseListener(ivjEventHandler);
		getLowerPriceText().addMouseListener(ivjEventHandler);
		getUpperPriceText().addMouseListener(ivjEventHandler);
		getExpireDateText().addMouseListener(ivjEventHandler);
		getEntryOrderGrid().addMouseListener(ivjEventHandler);
		getEntryConditionGrid().addMouseListener(ivjEventHandler);
		getStockInfoGrid().addMouseListener(ivjEventHandler);
		getConditionImage().addMouseListener(ivjEventHandler);
		getConditionNameLabel().addMouseListener(ivjEventHandler);
		getErrorLabel().addMouseListener(ivjEventHandler);
		addMouseListener(ivjEventHandler);
		
		// Stops after the first TextField child, so only one text listener is added per choice
		// editor.
		Component [] comps = getTTFText().getComponents();
		for (Component component : comps) {
			if (component instanceof TextField) {
				((TextField) component).addTextListener(ivjEventHandler);
				break;
			}
		}

		comps = getOrderTypeText().getComponents();
		for (Component component : comps) {
			if (component instanceof TextField) {
				((TextField) component).addTextListener(ivjEventHandler);
				break;
			}
		}
		
}

/**
 * Initialize the class.
 */
private void initialize() {
	// Adds the editors before the grids; in AWT the component added first is on top, so each
	// editor covers its grid cell.
	try {
		setName("BracketOrderPanel");
		setSize(800, 200);
		add(getSideText(), getSideText().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getVolumeText(), getVolumeText().getName());
		add(getPriceText(), getPriceText().getName());
		add(getAccountText(), getAccountText().getName());
		add(getPublishText(), getPublishText().getName());
		add(getTTFText(), getTTFText().getName());
		add(getOrderTypeText(), getOrderTypeText().getName());
		add(getLowerPriceText(), getLowerPriceText().getName());
		add(getUpperPriceText(), getUpperPriceText().getName());
		add(getExpireDateText(), getExpireDateText().getName());
		add(getErrorLabel(), getErrorLabel().getName());
		add(getStockInfoGrid(), getStockInfoGrid().getName());
		add(getEntryOrderGrid(), getEntryOrderGrid().getName());
		add(getEntryConditionGrid(), getEntryConditionGrid().getName());
		add(getConditionImage(), getConditionImage().getName());
		add(getConditionNameLabel(), getConditionNameLabel().getName());
		
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Screen-dependent setup run after construction.
 */
protected void initScreenVariable() {
    // Runs first so the parameter values, such as the window style, are in place before they are
    // applied below.
    manageParameters();
   	// picPath must be set before setSide below, which builds the picture path from it.
   	picPath = getScreen().getApplet().getDefaultPicPath();
   	logOffKeyCode = InputKey.getKeyCode(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
	logOffKeyModifier = InputKey.getKeyModifier(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
    getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
    getEntryConditionGrid().setHeaderBackground(DefaultSchema.brick);

    getEntryOrderGrid().setGridTextColor(getForeground("M1"));
    getEntryOrderGrid().setCellForeColor(0, COL_STOCK, getForeground("FORE9"));
    
    getEntryConditionGrid().setGridTextColor(getForeground("M1"));
    
    getEntryOrderGrid().setHeaderEffect(getWinStyle());
    getEntryConditionGrid().setHeaderEffect(getWinStyle());
    
    getStockInfoGrid().setHeaderEffect(getWinStyle());
    getStockInfoGrid().setGridTextColor(getForeground("FORE4"));
    getStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
    getStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));

    getLowerPriceText().setBackground(DefaultSchema.orange);
    getUpperPriceText().setBackground(DefaultSchema.orange);
    
    getEntryConditionGrid().setCellForeColor(0, COL_LOWERPRICE, DefaultSchema.orange);
    getEntryConditionGrid().setCellForeColor(0, COL_UPPERPRICE, DefaultSchema.orange);
    // Starts the timeout loop; this may happen only once per panel.
    getTimeoutThread().start();
    
    // Starts every entry as a buy, which also sets the header colour, order types and picture.
    setSide(sideList[0]);
	
	clear();
    hideErrorMessage();
}

/**
 * 
 * @param args
 */
public static void main(String[] args) {
	// Shows the panel in a plain frame for layout only; without a screen initScreenVariable is not
	// called, so parameters, colours and the timeout thread are absent.
	try {
		Frame frame = new Frame();
		ABracketOrderPanel panel = new ABracketOrderPanel();
		frame.add("Center", panel);
		frame.setSize(panel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each parameter keeps its current value as the default when the key is absent.
 */
public void manageParameters() {
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setMaxDate(Parameter.getParameterInt(MappingScreen.getPropertiesScreen("IFIS"), "Condition_MaxDate", getMaxDate()));
		setCheckPriceInRank(Parameter.getParameterBoolean(MappingScreen.getPropertiesScreen("IFIS"), "Condition_CheckPriceInRank", isCheckPriceInRank()));
}

public void onLogin() {
}

public void onLogout() {
}

/**
 * Clears the entry and hides any message or prompt.
 */
public void resetMessage() {
	clear();
	hideErrorMessage();
}

public void resize() {
}

public void setAccID(String newAccID) {
}
	
public void setRepaint(boolean r) {}

/**
 * Moves editing to a state. validateField may refuse it and open an earlier editor. Otherwise
 * every editor is hidden and only the one for the state is shown, loaded from its grid cell and
 * focused. ST_CONFIRM shows no editor and calls goConfirm.
 */
public void setStateComponent(int state){
	// When validation redirects, that nested call has already set state and shown the earlier
	// editor, so this call stops here.
	if (!validateField(state))
		return;
	
	this.state = state;
	// All editors are hidden before one is shown, so moving between states leaves at most one
	// visible.
	getSideText().setVisible(false);
	getSymbolText().setVisible(false);
	getVolumeText().setVisible(false);
	getPriceText().setVisible(false);
	getAccountText().setVisible(false);
	getPublishText().setVisible(false);
	getTTFText().setVisible(false);
	getOrderTypeText().setVisible(false);
	getLowerPriceText().setVisible(false);
	getUpperPriceText().setVisible(false);
	getExpireDateText().setVisible(false);
	
	switch(state){
		case ST_SIDE:
			getSideText().setVisible(true);
			getSideText().setText(getEntryOrderGrid().getGridCell(0, COL_SIDE));
			getSideText().requestFocus();
			break;
		case ST_STOCK:
			getSymbolText().setVisible(true);
			getSymbolText().setText(getEntryOrderGrid().getGridCell(0, COL_STOCK));
			getSymbolText().setFont(getSymbolText().getFont());
			getSymbolText().getTextField().requestFocus();
			break;
		case ST_VOLUME:
			getVolumeText().setVisible(true);
			getVolumeText().setText(getEntryOrderGrid().getGridCell(0, COL_VOLUME));
			getVolumeText().requestFocus();
			break;
		case ST_PRICE:
			getPriceText().setVisible(true);
			getPriceText().setText(getEntryOrderGrid().getGridCell(0, COL_PRICE));
			getPriceText().requestFocus();
			break;
		case ST_ACCOUNT:
			getAccountText().setVisible(true);
			String account = getEntryOrderGrid().getGridCell(0, COL_ACCOUNT);
			getAccountText().setShowText(account == null ? "" : account);
			getAccountText().requestFocus();
			break;
		case ST_PUBLISH:
			getPublishText().setVisible(true);
			getPublishText().setText(getEntryOrderGrid().getGridCell(0, COL_PUBLISH));
			getPublishText().requestFocus();
			break;
		case ST_TTF:
			getTTFText().setVisible(true);
			getTTFText().setText(getEntryOrderGrid().getGridCell(0, COL_TTF));
			getTTFText().requestFocus();
			break;
		case ST_OT:
			getOrderTypeText().setVisible(true);
			getOrderTypeText().setText(getEntryOrderGrid().getGridCell(0, COL_OT));
			getOrderTypeText().requestFocus();
			break;
		case ST_LOWERPRICE:
			getLowerPriceText().setVisible(true);
			getLowerPriceText().setText(getEntryConditionGrid().getGridCell(0, COL_LOWERPRICE));
			getLowerPriceText().requestFocus();
			break;
		case ST_UPPERPRICE:
			getUpperPriceText().setVisible(true);
			getUpperPriceText().setText(getEntryConditionGrid().getGridCell(0, COL_UPPERPRICE));
			getUpperPriceText().requestFocus();
			break;
		case ST_EXPIREDATE:
			getExpireDateText().setVisible(true);
			getExpireDateText().setText(getEntryConditionGrid().getGridCell(0, COL_EXPIREDATE));
			getExpireDateText().requestFocus();
			break;
		// Confirm uses the error label instead of an editor.
		case ST_CONFIRM: 
			goConfirm();
			break;
	}
}

/**
 * Checks, for the target state, that every required earlier cell is filled, and opens the first
 * missing one with its error. Stock is required from ST_VOLUME, volume from ST_PRICE, price and
 * account from ST_PUBLISH, lower price from ST_UPPERPRICE, upper price from ST_EXPIREDATE and
 * expire date from ST_CONFIRM. Publish, TTF and order type may stay blank.
 */
public boolean validateField(int nextState) {
	if (nextState >= ST_VOLUME) {
		if (!hasGridValue(getEntryOrderGrid(), 1)) {
			showErrorMessage(OrderErrorMsg.NO_STOCK, false);
			setStateComponent(ST_STOCK);
			return false;
		}
	}
	
	if (nextState >= ST_PRICE) {
		if (!hasGridValue(getEntryOrderGrid(), 2)) {
			showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
			setStateComponent(ST_VOLUME);
			return false;
		}
	}
	
	// Entering the account (5) needs only stock and volume; price and account are demanded from
	// ST_PUBLISH on.
	if (nextState >= ST_PUBLISH) {
		if (!hasGridValue(getEntryOrderGrid(), COL_PRICE)) {
			showErrorMessage(OrderErrorMsg.NO_PRICE, false);
			setStateComponent(ST_PRICE);
			return false;
		} else if (!hasGridValue(getEntryOrderGrid(), COL_ACCOUNT)) {
			// A missing account shows the error but opens no other editor, so the current state
			// stays.
			showErrorMessage(OrderErrorMsg.NO_ACCOUNT, false);
			return false;
		}
	}
	
	if (nextState >= ST_UPPERPRICE) {
		if (!hasGridValue(getEntryConditionGrid(), COL_LOWERPRICE)) {
			showErrorMessage(OrderErrorMsg.NO_LOWERPRICE, false);
			setStateComponent(ST_LOWERPRICE);
			return false;
		}
	}
	
	if (nextState >= ST_EXPIREDATE) {
		if (!hasGridValue(getEntryConditionGrid(), COL_UPPERPRICE)) {
			showErrorMessage(OrderErrorMsg.NO_UPPERPRICE, false);
			setStateComponent(ST_UPPERPRICE);
			return false;
		}
	}
	
	if (nextState >= ST_CONFIRM) {
		if (!hasGridValue(getEntryConditionGrid(), COL_EXPIREDATE)) {
			showErrorMessage(OrderErrorMsg.NO_TEXP, false);
			setStateComponent(ST_EXPIREDATE);
			return false;
		}
	}
	
	return true;
}

/**
 * Only null and "" count as empty, so a cell holding " ", such as a blank TTF or order type,
 * counts as filled.
 */
private boolean hasGridValue(ScsGrid grid, int colIndex) { 
	return grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex));
}

/**
 * 
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
}

/**
 * Handles a reply only when the condition control accepts the message. A reply flag of 'Y' shows
 * the condition number and clears the entry, which restarts at the side editor. Any other flag
 * shows the control's text for the error code, or the raw code, and steps back one state. Both
 * paths unlock the grids.
 */
public void update(Observable msg) {
	if(getConditionCtrl().checkUpdate(msg)){
		setWaitRsp(false);
		OCO oco = ((OCO)getConditionCtrl().getMsgRsp());
		char result = oco.getReplyFlag();
		String errCode = oco.getErrorcode();
		
		// The success text is shown warning-style and stays, because clear does not hide the
		// label.
		if(result == 'Y') {
		   showErrorMessage("Condition is Sent, Condition Number : " + oco.getConditionID(), true);
		   clear();
		} else {
		   String errText = getConditionCtrl().getErrorText(errCode);
		   if(errText==null)
				errText = errCode;
		   showErrorMessage(errText, false);
		   // From ST_CONFIRM (12) this reopens the expire date (11).
		   setStateComponent(state-1);
		}
		getEntryOrderGrid().setCellSelection(true);
		getEntryConditionGrid().setCellSelection(true);
	}
}

public void updateBsctByTime(Object[] updatedBsctObj) {}

/**
 * Refreshes floor and ceiling from market updates for the stock being entered. Updates for other
 * symbols and odd-lot entries are skipped, and so is a blank stock cell. A null array is ignored,
 * and exceptions are logged.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	if (updatedBsctObj == null) {
		return;
	}
	
	String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
	if (!StringUtils.blank(normSymbol)) {
		try{
			for(int i = 0 ; i < updatedBsctObj.length ; i++){
				Securities sec = Securities.parse(updatedBsctObj[i]);
				// Compared with the base form of the stock cell, so a trustee symbol still matches
				// its underlying stock's update.
				if(sec != null && !sec.isOddLot()
						&& sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol))
					setStockInfo(sec);				
			}
		}catch(Exception e){
			IFisSystem.println("ABracketOrderPanel Exception : updateBsctSometimes");
		}
	}	
}

public void hideErrorMessage() {
	getErrorLabel().setVisible(false);
}

public void showErrorMessage(int err, boolean warn){
	showErrorMessage(err, warn, null);
}

/**
 * Looks up the message text for the code. The extra text is appended for PRICE_INVALID_SPD and
 * prefixed for the floor and ceiling warnings; for other codes it is ignored. Example: a floor
 * warning shows "Warning! " followed by the message.
 */
public void showErrorMessage(int err, boolean warn, String text){
	String msgText = OrderErrorMsg.getInstance().getMsg(err);
	if(text != null){
	    if (err == OrderErrorMsg.PRICE_INVALID_SPD) {
	    	msgText += text;
	    } else if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
	    	msgText = text + msgText;
	    }
	}
    showErrorMessage(msgText, warn);
}

/**
 * Warnings use the "FORE9" colours and errors the "S3" background; entry_grid_CellSelected detects
 * a failed submit by that "S3" background.
 */
public void showErrorMessage(String msgText, boolean warn){
	if(warn) {
		getErrorLabel().setBackground(getBackground("FORE9"));
		getErrorLabel().setForeground(getForeground("FORE9"));
	}else{
		getErrorLabel().setBackground(getBackground("S3"));
		getErrorLabel().setForeground(getForeground("FORE10"));
	}
	getErrorLabel().setText(msgText);
	getErrorLabel().setVisible(true);
}

/**
 * A single "+", "-", "*" or "/" selects the whole field so the next key replaces it.
 */
public void checkPriceAlphabet(TextFixLength textfield,String value){
	if(value!=null && !value.equalsIgnoreCase("") 
	&& ( value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") || value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/") ) ) {
		textfield.setSelectionStart(0);
		textfield.setSelectionEnd(textfield.getText().length());
	}
	return ;
}

/**
 * Drops the last character when more than 6 digits follow the dot. Example: "1.1234567" becomes
 * "1.123456".
 */
public void checkPriceDecimal(TextFixLength textfield, String value){
	String tmpPrice = "";
	int no_decimal = 6;

	if(value!=null && !value.equalsIgnoreCase("")) {
	 		

	 	if(value.indexOf(".") !=-1){
	 		tmpPrice =  value.substring(value.indexOf(".")+1, value.length());

	 		if(tmpPrice.length()>no_decimal){
	 			textfield.setText(value.substring(0,value.length()-1));
	 			textfield.setSelectionStart(textfield.getText().length());
	 			textfield.setSelectionEnd(textfield.getText().length());

	 		}
	 	}	
	}	
	return ;
}	
 
/**
 * Prefixes a leading dot with 0 when the trimmed value is longer than one character: ".5" becomes
 * "0.5", but "." alone is left.
 */
public void checkPriceFirstDot(TextFixLength textfield, String value){

	if(value!=null && value.trim().length()>1)
		if(value.substring(0, 1).equalsIgnoreCase("."))
			textfield.setText("0"+value);

	return ;
}

/**
 * Strips leading zeros while at least two characters remain, then repairs a leading dot. Example:
 * "007" becomes "7", "00" becomes "0", and "0.5" becomes ".5" and then "0.5" again. Values of one
 * character are left alone.
 */
public void checkPriceFirstZero(TextFixLength textfield, String value){
	
	if(value!=null && value.length()>1){
	
		while(value.substring(0, 1).equalsIgnoreCase("0") && value.length()>=2){
			value = value.substring(1);
		}

	textfield.setText(value);
	checkPriceFirstDot(textfield,value);
	}
	else
		return ;
}
	
/**
 * Removes a trailing dot when the trimmed value is longer than one character: "12." becomes "12".
 */
public void checkPriceLastDot(TextFixLength textfield,String value){

	if(value!=null && value.trim().length()>1){
	   int len = value.length();
	   if(value.substring(len-1,len).equalsIgnoreCase("."))
		   textfield.setText(value.substring(0,len-1));
	}

	return ;
}

/**
 *comparison of effective date      
 *@return   boolean                            
 */                                                 

public boolean beforeMaxDate(String checkDate){
	// checkDate is be input date
	// curDate is current date
	
	int maxDate = getMaxDate();
		
	// A negative maxDate always passes. Otherwise a dd/MM/yyyy date passes when it is no later
	// than the current date plus maxDate days. Example: with maxDate 30, today + 30 passes and
	// today + 31 fails.
	if (getMaxDate() < 0)
		return true;

	int day=0;
   	int month=0;
   	int year=0;   
 	
   	int curday=0;
   	int curmonth=0;
   	int curyear=0; 
   	
	String curdate =null;

	// Only the 10-character dd/MM/yyyy form is compared; any other length returns false.
	if(checkDate.length()==10){
		StringTokenizer tok = new StringTokenizer(checkDate, "/");
		if(tok.hasMoreTokens())
		   	day = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
		   	month = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
		   	year = Integer.parseInt(tok.nextToken());

		curdate = getCurrentDate();
		tok = new StringTokenizer(curdate, "/");
		if(tok.hasMoreTokens())
		   	curday = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
		   	curmonth = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
		   	curyear = Integer.parseInt(tok.nextToken());
	
		GregorianCalendar cal = new GregorianCalendar(year, month-1, day);
		GregorianCalendar maxcal = new GregorianCalendar(curyear, curmonth-1, curday);
		// Calendar.add rolls months and years over, so a limit running past month end still lands
		// on a real date.
		maxcal.add(Calendar.DATE, maxDate);

		// Equal dates compare as 0, so the last allowed day itself passes.
		return !(cal.compareTo(maxcal) > 0);
	}
	return false;		
}

/**
 * Accepts only 10-character text whose dd, MM and yyyy form a real date. GregorianCalendar is
 * lenient by default, so day 31 of a 30-day month rolls into the next month; formatting the result
 * back no longer equals the input, and the method returns false.
 */
public boolean checkValidDate(String checkDate){

	int day=0;
   	int month=0;
   	int year=0;   
	
	if(checkDate.length()==10){
		StringTokenizer tok = new StringTokenizer(checkDate, "/");
		if(tok.hasMoreTokens())
		  	day = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
			month = Integer.parseInt(tok.nextToken());
		if(tok.hasMoreTokens())
		   year = Integer.parseInt(tok.nextToken());

		// Months in GregorianCalendar are 0-based, hence month - 1.
		GregorianCalendar g = new GregorianCalendar(year,month-1,day);
		Date date = g.getTime(); 	
		SimpleDateFormat sp= new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		String formatDate = sp.format(date);

		if(formatDate.equalsIgnoreCase(checkDate))
		   	return true;
		else 
		  	return false;
	}
	return false;
}

/**
 * Returns true when date is on or after cur_date, comparing year, then month, then day as
 * integers; the current day itself passes. Both dates are rebuilt into d/m/y parts from their
 * digits, so slashes in the input are optional.
 */
public boolean checkNotOldDate(String date, String cur_date){
	
	StringTokenizer tok = new StringTokenizer(date, "/");
	String temp = "";
	String text_date = "";

	while(tok.hasMoreTokens())
		temp = temp + tok.nextToken();

	for(int i=0;i<temp.length();i++){
		if(i==1 || i ==3)
			text_date = text_date +  temp.charAt(i) + "/";
		else
			text_date = text_date +  temp.charAt(i);
	}
	String day = "";
	String month = "";
	String year = "";
	int i_Day, i_Month, i_Year;
	int i_cur_Day, i_cur_Month, i_cur_Year;

	// Repeats the slash rebuilding so input with or without slashes splits into the same three
	// parts.
	text_date = convertToDateFormat(text_date);
	tok = new StringTokenizer(text_date, "/");
	int count = 0;
	while(tok.hasMoreTokens()){
		temp = tok.nextToken();
		if(count==0){
			day = temp;
		}else if(count==1){
			month = temp;
		}else{
			year = temp;
		}
		count++;
	}
	text_date = day + "/" + month + "/" + year;
	i_Day = new Integer(day).intValue();
	i_Month = new Integer(month).intValue();
	i_Year = new Integer(year).intValue();

	cur_date = convertToDateFormat(cur_date);
	tok = new StringTokenizer(cur_date, "/");
	count = 0;
	while(tok.hasMoreTokens()){
		temp = tok.nextToken();
		if(count==0){
			day = temp;
		}else if(count==1){
			month = temp;
		}else{
			year = temp;
		}
		count++;
	}
	text_date = day + "/" + month + "/" + year;
	i_cur_Day = new Integer(day).intValue();
	i_cur_Month = new Integer(month).intValue();
	i_cur_Year = new Integer(year).intValue();
	
	// The first differing field decides; equal years and months fall through to the day
	// comparison.
	if(i_cur_Year > i_Year){
		return false;
	}else if(i_cur_Year == i_Year){
		if(i_cur_Month > i_Month){
			return false;
		}else if(i_cur_Month == i_Month){
			if(i_cur_Day > i_Day){
				return false;
			}
		}
	}
	return true;
}

/**
 * Removes all slashes and inserts one after the 2nd and 4th characters, so eight digits ddMMyyyy
 * become dd/MM/yyyy and already formatted text comes back unchanged. Null or blank input returns
 * "".
 */
public String convertToDateFormat(String unDate){
	String date = "";
	String temp = "";
	String text_date = "";

	if(unDate==null)
		return "";
	if(unDate.trim().equalsIgnoreCase(""))
		return "";

	text_date = unDate;
	StringTokenizer tok = new StringTokenizer(text_date, "/");
	temp = "";
	while(tok.hasMoreTokens())
		temp = temp + tok.nextToken();
	text_date = "";
	// Shorter input gets only the slashes that fit: "123" becomes "12/3".
	for(int i=0;i<temp.length();i++){
		if(i==1 || i ==3)
			text_date = text_date +  temp.charAt(i) + "/";
		else
			text_date = text_date +  temp.charAt(i);
	}
	date = text_date;
	return date;
}

/**
 * Cuts the text at the first character that is not a digit, dot or comma, then at the last dot
 * when more than one dot remains, and formats the rest with the given decimal places. Example:
 * "12a5" keeps "12", and "12.3.4" keeps "12.3" before formatting.
 */
private String setDecimalString(String value, int fragment) {
	for (int idx = 0; idx < value.length(); idx++) {
		char x = value.charAt(idx);
		if ((x < '0' || x > '9') && x!= '.' && x != ',') {
			value = value.substring(0, idx);
			break;
		}
	}

	if (value.indexOf('.') != value.lastIndexOf('.')) {
		value = value.substring(0, value.lastIndexOf('.'));
	}
	
	return KnFormat.stringToPriceForm(value, fragment, true);		
}
}
