package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Panel and timeout task in one object: the Runnable side is the countdown loop in run, executed
 * on the thread from getTimeoutThread, and it shares isWaitRsp and waittingCounter with the event
 * thread through lock.
 */
public class ATrailingStopOrderPanel extends BaseOrderPanel implements Runnable {
	/**
	 * Board codes kept in board. volumeText_KeyPressed sets FOREIGNBOARD for a foreign symbol and
	 * otherwise NOBOARD, raised to MAINBOARD once checkVolume passes; the price and publish
	 * handlers test for ODDBOARD, and generateOco sends whatever board holds.
	 */
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD  = 'O';
	private static final char FOREIGNBOARD  = 'F';
	private static final char NOBOARD   = ' ';
	
	/**
	 * Created on first use by their getters. The two entry grids each have a single row 0 that
	 * holds the committed order values; the two info grids show floor and ceiling of the order
	 * stock and of the trailing stock.
	 */
	private ScsGrid ivjEntryOrderGrid = null;
	private ScsGrid ivjEntryConditionGrid = null;
	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjTrailingStockInfoGrid = null;
	// skin header effect style
	private int winStyle = 3;
	/**
	 * Maximum text length of both the price editor and the trailing-amount editor.
	 */
	private int priceLength = 14;
	/**
	 * Editors are overlays: each starts hidden at the position of its grid column,
	 * setStateComponent shows only the one for the current step and loads it from the grid, and a
	 * handler copies its text back into the grid only after the value passes validation.
	 */
	private ImageButton2 ivjConditionImage = null;
	private Label ivjConditionNameLabel = null;
	private Label ivjErrorLabel = null;
	private ChoiceText ivjSideText = null;
	private TextAutoPanel2 ivjSymbolText = null;
	private TextFixLength ivjVolumeText = null;
	private TextFixLength ivjPriceText = null;
	private TextAccount2 ivjAccountText = null;
	private TextFixLength ivjPublishText = null;
	private ChoiceText ivjTTFText = null;
	private ChoiceText ivjOrderTypeText = null;
	private TextAutoPanel2 ivjTrailingSymbolText = null;
	private ChoicePanel ivjTrailingUnitText = null;
	private TextFixLength ivjTrailingAmountText = null;
	private TextFixLength ivjExpireDate = null;

	/**
	 * One handler instance serves every component; initConnections registers it for keys, mouse
	 * clicks, cell selection, the unit choice and the TTF and order-type text.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Index 0 is the confirmation prompt shown by goConfirm, index 1 the status shown by
	 * confirmEvent while the message is being sent.
	 */
	private String entryStatus[] = {"Press [Enter] to Confirm this Condition Order !!!", 
									"Sending order, waiting...."};
	/**
	 * Current input step, an ST_ value; it stays 0 until initScreenVariable runs clear.
	 * entry_grid_CellSelected compares it with grid column indices, and confirmEvent and update
	 * step it back by one, so the ST_ numbering has to stay consecutive and in column order.
	 */
	public int state = 0;
	
	/**
	 * Side choices; setSide stores SELL only for an exact match with sideList[1], and the first
	 * character of the stored side becomes the side code sent by generateOco.
	 */
	private static final String sideList[] = {"BUY", "SELL"};
	/**
	 * Trustee choices whose index doubles as the trustee ID: setStock maps ID "1" and "2" to
	 * entries 1 and 2, and ttfText_KeyPressed maps a chosen entry back to its index. Index 0 is a
	 * single space meaning no trustee.
	 */
	public static final String ttfList[] = {" ", "TTF", "NVDR"};
	/**
	 * Default order-type choices; index 0 is a single space, and setOrderTypeForSBL may drop "R"
	 * from the list the editor offers.
	 */
	private String orderTypeList[] = {" ", "S", "R"};
    /**
     * Trailing units. Spread allows whole numbers from 1 to 100, Percentage 0.01 to 100 and Limit
     * Price any amount above 0; the first letter of the chosen name is sent as the trigger unit.
     */
    private String unitList[] = {"Limit Price", "Spread", "Percentage"};
    /**
     * Days after the current date that an expiry may lie; a negative value, the default, turns the
     * limit off in beforeMaxDate.
     */
    private int maxDate = -1;
    /**
     * Holds the default char value 0 until a volume is committed.
     */
    private char board;
    /**
     * Built lazily by getConditionCtrl; generateOco fills it and update asks it whether an
     * incoming message is the reply.
     */
    private ConditionOrderControl conditionCtrl;
    /**
     * True between sending an order and its reply or timeout; accessed under lock through
     * isWaitRsp and setWaitRsp, and directly inside run, which already holds lock.
     */
    private boolean isWaitRsp = false;
    private boolean checkPriceInRank = true;
    /**
     * Seconds left before the timeout fires; reset to orderTimeout by setWaitRsp(true) and
     * decremented by run.
     */
    private int waittingCounter = 15;
    /**
     * Static, so every instance of the panel starts its countdown from the same value.
     */
    private static int orderTimeout = 15;
    /**
     * Created once by getTimeoutThread and started in initScreenVariable.
     */
    private Thread timeoutThread = null;
    /**
     * Folder prefix for the condition images; set from the applet in initScreenVariable and needed
     * by setConditionImg.
     */
    private String picPath;
    private final Object lock = new Object();
    /**
     * Log-off hot key read from the applet's key mapping in initScreenVariable; while both stay -1
     * no key event can match, since AWT key codes are not negative.
     */
    int logOffKeyCode = -1;
    int logOffKeyModifier = -1; 
    
    /**
     * Column indices of the order grid, in the same order as entryOrderColumnSettings.
     */
    public static final int COL_SIDE   		= 0;
    public static final int COL_STOCK   	= 1;
    public static final int COL_VOLUME 		= 2;
    public static final int COL_PRICE  		= 3;
    public static final int COL_ACCOUNT  	= 4;
    public static final int COL_PUBLISH  	= 5;
    public static final int COL_TTF  		= 6;
    public static final int COL_OT  		= 7;

    /**
     * Column indices of the condition grid, in the same order as entryConditionColumnSettings.
     */
    public static final int COL_TRAILINGSTOCK   	= 0;
    public static final int COL_TRAILINGUNIT    	= 1;
    public static final int COL_TRAILINGAMOUNT 		= 2;
    public static final int COL_EXPIREDATE  			= 3;
    
    /**
     * Input steps. Each order step equals its column index plus 1, and each trailing step equals
     * its condition column plus the order grid's 8 columns plus 1, so entry_grid_CellSelected can
     * compare a clicked column with state.
     */
    public static final int ST_SIDE   		= 1;
    public static final int ST_STOCK   	= 2;
    public static final int ST_VOLUME 	= 3;
    public static final int ST_PRICE  	= 4;
    public static final int ST_ACCOUNT  	= 5;
    public static final int ST_PUBLISH  	= 6;
    public static final int ST_TTF  = 7;
    public static final int ST_OT  	= 8;
        
    public static final int ST_TRAILINGSTOCK   	= 9;
    public static final int ST_TRAILINGUNIT    	= 10;
    public static final int ST_TRAILINGAMOUNT 	= 11;
    public static final int ST_EXPIREDATE  		= 12;
    /**
     * Final step with no editor: goConfirm locks the grids and the error label takes the keys.
     */
    public static final int ST_CONFIRM    		= 13;
	
	/**
	 * Inner listener that forwards raw AWT and grid events to the panel; the panel methods do the
	 * validation and state changes.
	 */
	class IvjEventHandler implements CellListener, FocusListener,
			KeyListener, MouseListener, ItemListener, TextListener {

        // FocusListener
    public void focusGained(FocusEvent e) {
    }
    
    /**
     * Only the error label has this focus listener, and confirmFocusLost has an empty body, so
     * losing focus there changes nothing.
     */
    public void focusLost(FocusEvent e) {
        if(e.getSource() == ATrailingStopOrderPanel.this.getErrorLabel()) {
            ATrailingStopOrderPanel.this.confirmFocusLost(e);
        }
    }

        // CellListener
    public void cellChanged(CellEvent evt) {
    }
    
    /**
     * Clicks on either entry grid go to entry_grid_CellSelected, which tells the two grids apart
     * by the event source.
     */
    public void cellSelected(CellEvent evt) {
        if (evt.getSource() == ATrailingStopOrderPanel.this.getEntryOrderGrid()) {
            ATrailingStopOrderPanel.this.entry_grid_CellSelected(evt);
        }
        if (evt.getSource() == ATrailingStopOrderPanel.this.getEntryConditionGrid()) {
            ATrailingStopOrderPanel.this.entry_grid_CellSelected(evt);
        }
    }

        // KeyListener
    public void keyPressed(KeyEvent e) {
        // Backspace clears a selected TextFixLength and resets the TTF and order-type choices; any
        // ordinary key first hides a shown error (except in the confirm step) and then falls
        // through to the navigation keys, which hand the event to the handler of whichever editor
        // sent it and return. Tab, Enter, Space and Right jump straight to that dispatch without
        // hiding, so an error a handler has just raised stays visible. Modifier and paging keys
        // only reach the hide at the end.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_BACK_SPACE:
            if (e.getSource() instanceof TextFixLength) {
                TextFixLength textfield = (TextFixLength)e.getSource();
                if (textfield.getSelectionStart() != textfield.getSelectionEnd()) {
                	// With any selection at all, the whole text is cleared, not just the selected
                	// part.
                	textfield.setText("");
                }
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getTTFText()) {
                ATrailingStopOrderPanel.this.connEtoC7(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getOrderTypeText()) {
                ATrailingStopOrderPanel.this.connEtoC8(e);
            }
            break;
        default:
            if(ATrailingStopOrderPanel.this.state != ST_CONFIRM) {
                ATrailingStopOrderPanel.this.hideErrorMessage();
            }
            //no break!!
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_SPACE:
        case KeyEvent.VK_RIGHT:
            if (e.getSource() == ATrailingStopOrderPanel.this.getSideText()) {
                ATrailingStopOrderPanel.this.connEtoC1(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getSymbolText()) {
                ATrailingStopOrderPanel.this.connEtoC2(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getVolumeText()) {
                ATrailingStopOrderPanel.this.connEtoC3(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getPriceText()) {
                ATrailingStopOrderPanel.this.connEtoC4(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getAccountText()) {
                ATrailingStopOrderPanel.this.connEtoC5(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getPublishText()) {
                ATrailingStopOrderPanel.this.connEtoC6(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getTTFText()) {
                ATrailingStopOrderPanel.this.connEtoC7(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getOrderTypeText()) {
                ATrailingStopOrderPanel.this.connEtoC8(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getTrailingSymbolText()) {
                ATrailingStopOrderPanel.this.connEtoC9(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getTrailingUnitText()) {
                ATrailingStopOrderPanel.this.connEtoC10(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getTrailingAmountText()) {
                ATrailingStopOrderPanel.this.connEtoC11(e);
            }
            if (e.getSource() == ATrailingStopOrderPanel.this.getExpireDateText()) {
                ATrailingStopOrderPanel.this.connEtoC12(e);
            }
            // During ST_CONFIRM the error label holds focus, so its keys drive confirmEvent.
            if(e.getSource() == ATrailingStopOrderPanel.this.getErrorLabel()) {
                ATrailingStopOrderPanel.this.confirmEvent(e);
            }
            return;           
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_ALT:
        case KeyEvent.VK_PAUSE:
        case KeyEvent.VK_CAPS_LOCK:
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_INSERT:
            break;
        }
        if(ATrailingStopOrderPanel.this.state != ST_CONFIRM) {
            ATrailingStopOrderPanel.this.hideErrorMessage();
        }
    }

    /**
     * After a navigation key the source editor's text is fully selected, so if the handler
     * rejected the value and left the editor shown, the next keystroke replaces it; Backspace and
     * Delete re-run formatText on the shortened text.
     */
    public void keyReleased(KeyEvent e) {
        try {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
            	formatText(e);
                break;
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                if (e.getSource() instanceof TextFixLength) {
                    TextFixLength textfield = (TextFixLength)e.getSource();
                    textfield.setSelectionStart(0);
                    textfield.setSelectionEnd(textfield.getText().length());
                }
                if(e.getSource() instanceof TextAccount2) {
                    TextAccount2 textfield = (TextAccount2)e.getSource();
                    textfield.requestFocus();
                }
            }
        }
        catch (Throwable ivjExc) {
            ATrailingStopOrderPanel.this.handleException(ivjExc);
        }
    }

    /**
     * Each typed character re-filters the numeric editors through formatText.
     */
    public void keyTyped(KeyEvent e) {
        try {
            formatText(e);
        } catch (Throwable ivjExc) {
            ATrailingStopOrderPanel.this.handleException(ivjExc);
        }
    }

        // MouseListener
    public void mouseClicked(MouseEvent e) {
        // While the confirm prompt is up and no reply is pending, any click sends focus back to
        // the error label so Enter and the arrow keys still reach confirmEvent; otherwise a click
        // on a text editor selects its whole text.
        try {
            if(ATrailingStopOrderPanel.this.state == ST_CONFIRM 
              && !ATrailingStopOrderPanel.this.isWaitRsp()) {
                ATrailingStopOrderPanel.this.getErrorLabel().requestFocus();
                return;
            }                
            if (e.getSource() instanceof TextFixLength) {
                TextFixLength textfield = (TextFixLength)e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            } else if (e.getSource() instanceof TextField) {
                TextField textfield = (TextField)e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            } else if (e.getSource() instanceof TextAccount2) {
                TextAccount2 textfield = (TextAccount2)e.getSource();
                textfield.setSelectionStart(0);
                textfield.setSelectionEnd(textfield.getText().length());
            }
        } catch (Throwable ivjExc) {
            ATrailingStopOrderPanel.this.handleException(ivjExc);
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
     * Rewrites the volume, price, publish and trailing-amount editors through setDecimalString
     * with the allowed decimals: 6 for price, 0 for a Spread amount, 2 for other amounts and 0 for
     * volume and publish. The text and caret are only touched when the result differs from what is
     * there.
     */
    private void formatText(KeyEvent e) {
    	// M and L are the market-price shortcuts; priceText_KeyPressed has replaced the text with
    	// "MP" or "MTL", and filtering it here would cut it to nothing, since setDecimalString
    	// stops at the first letter.
    	if(e.getSource() == ATrailingStopOrderPanel.this.getPriceText()) {
    		switch(e.getKeyChar()) {
                case 'M':
                case 'm':
                case 'L':
                case 'l':
                    return;
    		}
    	}
        if(e.getSource() == ATrailingStopOrderPanel.this.getVolumeText()
           || e.getSource() == ATrailingStopOrderPanel.this.getPriceText()
           || e.getSource() == ATrailingStopOrderPanel.this.getPublishText()
           || e.getSource() == ATrailingStopOrderPanel.this.getTrailingAmountText()) {
        	int decimal = 0;
            if(e.getSource() == ATrailingStopOrderPanel.this.getPriceText()) {
            	decimal = 6;
            } else if(e.getSource() == ATrailingStopOrderPanel.this.getTrailingAmountText()) {
                if (ATrailingStopOrderPanel.this.unitList[1].equals(ATrailingStopOrderPanel.this.getTrailingUnitText().getSelectedChoice())) {
                    decimal = 0;
                } else {
                    decimal = 2;
                }
            }
            // Example in Spread mode: "12a" is cut at the letter to "12" before KnFormat formats
            // it with 0 decimals, and the field is rewritten because the result differs from the
            // typed text.
            TextFixLength textfield = (TextFixLength)e.getSource();
            String newValue = textfield.getText();
            newValue = setDecimalString(newValue, decimal);
            if(!textfield.getText().equals(newValue)) {
                textfield.setText(newValue);
                textfield.setSelectionStart(newValue.length());
                textfield.setSelectionEnd(newValue.length());
            }
        }
    }
    /**
     * Any change of the unit choice, by mouse or by keys, clears the trailing amount through
     * connEtoC13.
     */
    public void itemStateChanged(ItemEvent e) {
            connEtoC13(e);
    }
    /**
     * Guards the text fields inside the TTF and order-type choices: text that is not exactly one
     * of the choices is replaced by the blank first entry. The order type is checked against the
     * editor's current choice list, which setOrderTypeForSBL may have shortened, while TTF uses
     * the fixed ttfList; other sources are left untouched.
     */
    public void textValueChanged(TextEvent e) {
        if (e.getSource() instanceof TextField) {
            TextField textfield = (TextField)e.getSource();
            String text = textfield.getText();
            String newText = "";
            boolean isValid = false;
            // TTF
            if (textfield.getParent() == ATrailingStopOrderPanel.this.getTTFText()) {
                newText = ttfList[0];
                for (String ttf: ttfList) {
                    if (ttf.equals(text)) {
                        isValid = true;
                        break;
                    }
                }
            } else if (textfield.getParent() == ATrailingStopOrderPanel.this.getOrderTypeText()) {
                newText = orderTypeList[0];
                for (String ot: ((ATrailingStopOrderPanel.this.getOrderTypeText()).getChoiceList())) {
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
	 * Pre-filter for the TextFixLength editors; returning false stops the editor's own key
	 * handling. With the whole text selected, lock keys clear it, Space is swallowed and
	 * leaves it intact, and Page Up/Down clear it. Page Up/Down are always swallowed.
	 */
	private boolean textKeyPressed(TextFixLength textFixLength, KeyEvent keyEvent) {
		// Control, Shift and Alt leave the switch and return true, so the editor's own key
		// handling still sees them.
		switch (keyEvent.getKeyCode()) {
		//not use control key
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_ALT:
            break;
        case KeyEvent.VK_PAUSE:
        case KeyEvent.VK_CAPS_LOCK:
        case KeyEvent.VK_INSERT:		
			if (textFixLength.getSelectionStart() == 0 
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");		
	        	keyEvent.consume();
	            return false;
			}
			break;
		case KeyEvent.VK_SPACE :   //space
			if (textFixLength.getSelectionStart() == 0 
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
	        	keyEvent.consume();
	            return false;
			}
			break;				
		case KeyEvent.VK_PAGE_UP  : //pageup
		case KeyEvent.VK_PAGE_DOWN: //pagedown			
			if (textFixLength.getSelectionStart() == 0 
				&& textFixLength.getSelectionEnd() == textFixLength.getText().length()) {
				textFixLength.setText("");		
				keyEvent.consume();					
			}
	        return false;
		}
		return true;
	}
	
/**
 * Builds and wires the components only; colors, screen parameters, the picture path, the log-off
 * key and the timeout thread need getScreen and are set in initScreenVariable.
 */
public   ATrailingStopOrderPanel() {
    initialize();
}

/**
 * Both checks accept every message type and message as they are.
 */
@Override
protected boolean checkCancelMessage(int typeOrder, MessageBase msg) {
    return true;
}
@Override
protected boolean checkRequestMessage(int typeOrder, MessageBase msg) {
    return true;
}

/**
 * Fills the stock and account cells from the values held in OrderEntryData; a null value keeps the
 * current cell. Editors pick up the new values when setStateComponent next shows them.
 */
public void copyFromGlobal() {
    if (OrderEntryData.getSecSymbol() != null) {
        getEntryOrderGrid().setGridCell(0, COL_STOCK, OrderEntryData.getSecSymbol());
    }
    if (OrderEntryData.getAccount() != null) {
        getEntryOrderGrid().setGridCell(0, COL_ACCOUNT , OrderEntryData.getAccount());
    }
}

/**
 * Resets the form for a new order but keeps side, stock and account: the loop starts at column 1
 * and skips COL_STOCK and COL_ACCOUNT, so volume, price, publish, TTF and order type are blanked.
 */
public void clear() {
    for(int i = 1; i < getEntryOrderGrid().getNumberOfColumns(); i++) {
        if(i != COL_SIDE && i != COL_STOCK && i != COL_ACCOUNT) {
            getEntryOrderGrid().setGridCell(0, i, null);
        }
    }
    for(int i = 0; i < getEntryConditionGrid().getNumberOfColumns(); i++) {
            getEntryConditionGrid().setGridCell(0, i, null);
    }
    // setStock rewrites the symbol in its trustee form, refills the TTF cell cleared above from
    // the symbol's trustee ID, and refreshes floor and ceiling.
    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction
                    .TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
    if(sec != null ) {
        setStock(sec, getEntryOrderGrid().getGridCell(0, COL_STOCK));
    }
    getTrailingSymbolText().setText("");
    setTrailingStockInfo(null);
    getConditionCtrl().clear();
    // The expiry defaults to the current date and the unit choice returns to Limit Price; the unit
    // cell itself stays empty until trailingUnitText_KeyPressed commits a unit.
    getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, getCurrentDate());
    getTrailingUnitText().setSelectedChoiceIndex(0);
    // Cell selection is turned back on because goConfirm turns it off.
    getEntryOrderGrid().setCellSelection(true);
    getEntryConditionGrid().setCellSelection(true);
    setStateComponent(ST_SIDE);
}

/**
 * Instead of moving AWT focus, restarts input at the side step; validateField has nothing to check
 * for ST_SIDE.
 */
public void requestFocus() {
    setStateComponent(ST_SIDE);
}

/**
 * Each connEtoC method forwards one event to a field handler and passes any Throwable to
 * handleException, whose body is empty, so a failing handler stops silently with the grid and
 * state left as far as it got. C1 to C12 follow the ST_ order from side to expiry; C13 handles the
 * unit item change.
 */
private void connEtoC1(KeyEvent keyEvent) {
    try {
        this.sideText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC2(KeyEvent keyEvent) {
    try {
        this.symbolText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC3(KeyEvent keyEvent) {
    try {
            this.volumeText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC4(KeyEvent keyEvent) {
    try {
            this.priceText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC5(KeyEvent keyEvent) {
    try {
            this.accountText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC6(KeyEvent keyEvent) {
    try {
            this.publishText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC7(KeyEvent keyEvent) {
    try {
            this.ttfText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC8(KeyEvent keyEvent) {
    try {
            this.ordertypeText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC9(KeyEvent keyEvent) {
    try {
            this.trailingSymbolText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC10(KeyEvent keyEvent) {
    try {
            this.trailingUnitText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC11(KeyEvent keyEvent) {
    try {
            this.trailingAmountText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC12(KeyEvent keyEvent) {
    try {
            this.expiredateText_KeyPressed(keyEvent);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC13(ItemEvent itemEvent) {
    try {
            this.TrailingUnitText_ItemChanged();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

/**
 * The accepted range and decimals of the amount depend on the unit, so a unit change discards the
 * old amount.
 */
public void TrailingUnitText_ItemChanged() {
    getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT , "");
}

/**
 * Commits the side choice on every key, after selecting the whole text. B or S move on to the
 * stock as a shortcut only when the typed character really is b, B, s or S, so a B or S pressed
 * with Ctrl, which yields a different key char, does not advance.
 */
public void sideText_KeyPressed(KeyEvent keyEvent) {
    final ChoiceText chText = this.getSideText();
    chText.setSelectionStart(0);
    chText.setSelectionEnd(chText.getText().length());
    setSide(chText.getText());
    switch(keyEvent.getKeyCode()) {
    case KeyEvent.VK_B:
    case KeyEvent.VK_S:
        {
            char ch = keyEvent.getKeyChar();
            if(ch != 'b' && ch != 'B' && ch != 's' && ch != 'S') {
                break;
            }
        }
        //no break!!
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
        setStateComponent(ST_STOCK);
        break;
    default:
        break;
    }
}

/**
 * Stores SELL only for an exact match; any other text, including null, is stored as BUY. The
 * header color follows the side, the order-type list is rebuilt for the side when SBL_STYLE is set
 * and not "0", and the condition image is updated.
 */
private void setSide(String side) {
    String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
    if (ATrailingStopOrderPanel.sideList[1].equals(side)) {
        getEntryOrderGrid().setHeaderBackground(getForeground("D3"));
        getEntryOrderGrid().setGridCell(0, COL_SIDE, ATrailingStopOrderPanel.sideList[1]);
    } else {
        side = ATrailingStopOrderPanel.sideList[0];
        getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
        getEntryOrderGrid().setGridCell(0, COL_SIDE, side);
    }
    if(!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {
        setOrderTypeForSBL(side);
    }
    setConditionImg(side);
}

/**
 * With SBL_STYLE "2", a buy loses the R order type and a committed R in the grid is blanked, while
 * a sell keeps the full list unless SELL_LOCAL_CUT_LENDING is "Y". Any other style keeps the full
 * list.
 */
public void setOrderTypeForSBL(String side) {
    // The set is rebuilt from the full list on each call, so a sell that follows a buy gets R
    // back. The editor's choice order comes from HashSet iteration, not from the order of
    // orderTypeList.
    HashSet<String> otHash = new HashSet<String>();
    for(int i = 0; i < orderTypeList.length; i++) {
        otHash.add(orderTypeList[i]);
    }
    String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
    if(Text_SBL.equalsIgnoreCase("1")) {
        // no mode
    } else if(Text_SBL.equalsIgnoreCase("2")) {
        // convert mode
        if(ATrailingStopOrderPanel.sideList[1].equals(side)) {
            String SELL_LOCAL_CUT_LENDING = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
            if (SELL_LOCAL_CUT_LENDING != null && !SELL_LOCAL_CUT_LENDING.equals("Y")) {
                if (!otHash.contains("R")) {
                    otHash.add("R");
                }
            } else if ("Y".equals(SELL_LOCAL_CUT_LENDING)) {
                otHash.remove("R");
            }
        } else {
            otHash.remove("R");
            if ("R".equals(getEntryOrderGrid().getGridCell(0, COL_OT))) {
                getEntryOrderGrid().setGridCell(0, COL_OT, orderTypeList[0]);
            }
        }
    }
    String[] choiceArray = new String[otHash.size()];
    choiceArray = otHash.toArray(choiceArray);
    getOrderTypeText().setChoiceList(otHash.toArray(choiceArray));     
}

/**
 * Picks the image trailing_<side>_<above|below>.png under picPath. With both stocks known the
 * direction comes from getTrailingFlag; otherwise SELL gives below and anything else above, so a
 * buy with no trailing stock yet shows trailing_buy_above.png.
 */
private void setConditionImg(String side) {
    String flag = getTrailingFlag();
    if(flag == null) {
        if(ATrailingStopOrderPanel.sideList[1].equalsIgnoreCase(side)) {
            flag = "below";
        } else {
            flag = "above";
        }
    } else {
        if("A".equals(flag)) {
            flag = "above";
        } else {
            flag = "below";
        }
    }
    // picPath has to be set already; initScreenVariable sets it before its first setSide.
    StringBuffer imgPath = new StringBuffer(picPath);
    imgPath.append("trailing_").append(side.toLowerCase()).append("_").append(flag).append(".png");
    // The image is reloaded only when the path changes, and the old image is flushed to release
    // its pixel data.
    if(!imgPath.toString().equals(getConditionImage().getImageFile())) {
        Image img = getConditionImage().getImage();
        if(img != null) {
            img.flush();
        }
        getConditionImage().setVisible(true);
        getConditionImage().setImageFile(imgPath.toString());
        getConditionImage().repaint(); 
    }
}

/**
 * Acts only while state is ST_STOCK. On Enter, Tab or Right an empty symbol clears the cell and
 * floor/ceiling with NO_STOCK; an unknown symbol keeps focus with STOCK_INVALID; a known one is
 * checked for trustee rules without the customer-type test, whose account comes later, and is then
 * committed through setStock before moving to volume.
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
    if(this.state == ST_STOCK) {
            final TextAutoPanel2 textPanel = this.getSymbolText();
            String newSecSymbol = textPanel.getText().trim();
            textPanel.setLastValid(newSecSymbol);
        switch(keyEvent.getKeyCode()) {
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_RIGHT:
            if ("".equals(newSecSymbol)) {
                newSecSymbol = "";
                getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
                    this.setStockInfo(null);
                    showErrorMessage(OrderErrorMsg.NO_STOCK, false);
                    textPanel.requestFocus();
                return;
            }
            // The table is searched with the symbol converted by TTF_TDR_ToNormalStock rather than
            // with the typed text.
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
                if(sec != null ) {
                    final String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
                    final int errCode = checkValidTTF(newSecSymbol, trusteeID, false);
                    if (errCode != OrderErrorMsg.NO_ERR) {
                        showErrorMessage(errCode, false);
                        textPanel.requestFocus();
                        return;
                    }
                    setStock(sec, newSecSymbol);
                    setStateComponent(ST_VOLUME);
            } else {
                showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
                // sec is null in this branch, so this blanks the floor and ceiling shown.
                this.setStockInfo(sec);
                textPanel.requestFocus();
            }
            return;
        case KeyEvent.VK_LEFT:
            setStateComponent(ST_SIDE);
            break;
        default:
            return;
        }
    }
}

    /**
     * Passes the typed symbol to the applet, then stores in OrderEntryData and the grid the symbol
     * rebuilt from the security's own symbol and the typed text's trustee ID. ID "1" or "2" puts
     * ttfList entry 1 or 2 in the TTF cell and any other ID the blank entry 0; for example ID "2"
     * writes NVDR.
     */
    private void setStock(Securities sec, String newSecSymbol) {
        MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
        setStockInfo(sec);
        //convert symbol to its trustee form
        String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
        newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
        OrderEntryData.setSecSymbol(newSecSymbol);
        getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
        int ttf = 0;
        if ("1".equals(trusteeID)) {
            ttf = 1;
        } else if ("2".equals(trusteeID)) {
            ttf = 2;
        }
        getEntryOrderGrid().setGridCell(0, COL_TTF, ttfList[ttf]);
    }
    /**
     * Columns 1 and 3 take floor and ceiling with 2 decimals; columns 0 and 2 keep the FL: and CE:
     * labels set when the grid was built. A null security blanks both values.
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
     * Same as setStockInfo, applied to the trailing stock's info grid.
     */
    private void setTrailingStockInfo(Securities sec) {
        if (sec != null) {
                getTrailingStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), 2));
                getTrailingStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), 2));
        } else {
            getTrailingStockInfoGrid().setGridCell(0, 1, "");
            getTrailingStockInfoGrid().setGridCell(0, 3, "");
        }    
    }

/**
 * Enter, Right or Tab commit the volume: a value of 0 or less clears the cell with NO_VOLUME, a
 * changed volume blanks publish because publish is checked against volume, and the board is chosen
 * before checkVolume runs. '+' and '.' are zero-padding shortcuts; other keys strip characters
 * that are not digits or dots.
 */
public void volumeText_KeyPressed(KeyEvent keyEvent) {
    final int oldstate = this.state;
    final TextFixLength textfield = this.getVolumeText();
    String newVolume = textfield.getText().trim();
    switch(keyEvent.getKeyCode()) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
            final long nVol = KnFormat.stringToLong(newVolume);
            final long oVol = KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME));
            if(nVol <= 0) {
                getEntryOrderGrid().setGridCell(0, COL_VOLUME, "");
                    showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
                break;
            }
            if(nVol != oVol) {
                getPublishText().setText("");
                getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
            }
            String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
            if (SecurityFunction.isForeign(symbol)) {
                this.setBoard(FOREIGNBOARD);
            } else {
                this.setBoard(NOBOARD);
            }
                // An ArithmeticException from checkVolume is ignored and any other exception only
                // printed; in both cases chk stays NO_ERR and the volume is accepted.
                int chk = OrderErrorMsg.NO_ERR;
                try {
                    chk = OrderControlFunction.checkVolume(nVol, symbol);
                } catch(ArithmeticException ex) {
                }
                catch(java.lang.Exception e) {
                   IFisSystem.println(e); 
                }
            // On failure a domestic symbol goes back to NOBOARD, so MAINBOARD only marks a volume
            // that passed.
            if(chk != OrderErrorMsg.NO_ERR) {
                if(this.getBoard() != FOREIGNBOARD) {
                	this.setBoard(NOBOARD);
                }
                showErrorMessage(chk, false);
                break;
            }
            if(chk == OrderErrorMsg.NO_ERR && this.getBoard() != FOREIGNBOARD) {
                this.setBoard(MAINBOARD);
            }
            // Stored with 0 decimals through stringToPriceForm; the editor text itself stays as
            // typed.
            getEntryOrderGrid().setGridCell(0, COL_VOLUME, KnFormat.stringToPriceForm(newVolume, 0, true));
            setStateComponent(ST_PRICE);
            break;
    case KeyEvent.VK_LEFT:
            setStateComponent(ST_STOCK);
        break;
    // shortcut keys pad zeros onto the volume
    case KeyEvent.VK_ADD: 
        // '+' pads with "0" and then falls through to the "00" padding of '.', and the result is
        // trimmed from the right until it fits the editor's 11-character limit, so a 13-character
        // result loses its last 2 characters.
        newVolume = SecurityFunction.padShortcutVolume(newVolume, "0");
        //no break!!
    case KeyEvent.VK_PERIOD:
    case KeyEvent.VK_DECIMAL:
        newVolume = SecurityFunction.padShortcutVolume(newVolume, "00");
        int cpos;
        while (textfield.getMaxLength() < newVolume.length()) {
            newVolume = newVolume.substring(0, newVolume.length()-1);
        }
        cpos = newVolume.length();
        textfield.setText(newVolume);
        textfield.setCaretPosition(cpos);
        break;
    case KeyEvent.VK_SPACE:
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
        break;
    default:
        // Removes characters other than digits and dots and moves the caret one place left of
        // where it was.
        String regex = "[^0-9.]";
            if(newVolume.matches(".*" + regex + ".*")) {
            cpos = textfield.getCaretPosition();
                newVolume = newVolume.replaceAll(regex, "");
            textfield.setText(newVolume);
            textfield.setCaretPosition((cpos-1));
        }
    }
}
    
/**
 * Left also commits, then returns to the volume step whether or not the price passed. "MP" and
 * "MTL" are stored without checks. A numeric price goes through the dot fixes, a positive check,
 * the optional floor/ceiling check and the spread check before it is normalized and stored.
 */
public void priceText_KeyPressed(KeyEvent keyEvent) {
    final int oldstate = this.state;
    final TextFixLength textfield = this.getPriceText();
    String newPrice = textfield.getText().trim();
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
        if("MP".equals(newPrice) || "MTL".equals(newPrice)) {
            getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
            if(keyCode != KeyEvent.VK_LEFT) {
            	setStateComponent(ST_ACCOUNT);
            }
        }
        else
            {
                // Both fixes read the original text: "5." becomes "5" and ".5" becomes "0.5"; the
                // editor text is read back afterwards.
                this.checkPriceLastDot(textfield, newPrice);
                this.checkPriceFirstDot(textfield, newPrice);
                newPrice = textfield.getText();
                double aPrice = KnFormat.stringToDouble(newPrice);
                if(aPrice <= 0.00) {
                    getEntryOrderGrid().setGridCell(0, COL_PRICE, "");
                    showErrorMessage(OrderErrorMsg.NO_PRICE, false);
                    if(keyCode == KeyEvent.VK_LEFT) {
                        setStateComponent(ST_VOLUME);
                    }
                    break;
                }
                String stock = getEntryOrderGrid().getGridCell(0, COL_STOCK);
                // Floor and ceiling breaches only raise a warning prefixed "Warning! " and the
                // price is still accepted; any other rank error rejects it.
                // Condition_CheckPriceInRank can switch this check off.
                if(isCheckPriceInRank()) {
                    int errcode = SecurityFunction.checkPriceInRank(aPrice, stock);
                    if (errcode == OrderErrorMsg.PRICE_LOWER_FLOOR || errcode == OrderErrorMsg.PRICE_ABOVE_CEILING) {
                        showErrorMessage(errcode, true, "Warning! ");
                    } else if (errcode != OrderErrorMsg.NO_ERR) {
                        showErrorMessage(errcode, false);
                        if(keyCode == KeyEvent.VK_LEFT) {
                            setStateComponent(ST_VOLUME);
                        }
                        break;
                    }
                }
                // The spread for the price is computed first so an invalid-spread error can show
                // it after "  SPD : "; both calls are told whether the board is ODDBOARD.
                final String spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, stock, this.getBoard() == ODDBOARD));
                int errcode = SecurityFunction.checkSpread(aPrice, stock, this.getBoard() == ODDBOARD);
                if(errcode != OrderErrorMsg.NO_ERR) {
                    if(errcode == OrderErrorMsg.PRICE_INVALID_SPD) {
                        showErrorMessage(errcode, false, "  SPD : " + spread);
                    } else {
                        showErrorMessage(errcode, false);
                    }
                    if(keyCode == KeyEvent.VK_LEFT) {
                        setStateComponent(ST_VOLUME);
                    }
                    break;
                }
                // After the checks leading zeros are stripped and decimals past six cut, so
                // "007.5" is stored as "7.5".
                this.checkPriceFirstZero(textfield, newPrice);
                this.checkPriceDecimal(textfield, newPrice);               
                newPrice = textfield.getText();
                getEntryOrderGrid().setGridCell(0, COL_PRICE, newPrice);
                if(keyCode != KeyEvent.VK_LEFT) {
                	setStateComponent(ST_ACCOUNT);
                }
            }
        if(keyCode == KeyEvent.VK_LEFT) {
            setStateComponent(ST_VOLUME);
        }
        break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_SPACE:
        break;
    // M and L replace the whole text with MP or MTL and select it, so the next digit typed
    // overwrites it.
    case KeyEvent.VK_M:
        ivjPriceText.setText("MP");
        getPriceText().setSelectionStart(0);
        getPriceText().setSelectionEnd(textfield.getText().length());
        break;
    case KeyEvent.VK_L:
        ivjPriceText.setText("MTL");
        getPriceText().setSelectionStart(0);
        getPriceText().setSelectionEnd(textfield.getText().length());
        break;
    default:
        // Cuts one character when more than 6 decimals are typed, then removes characters other
        // than digits and dots and moves the caret one place left.
        this.checkPriceDecimal(textfield, newPrice);
        int cpos = textfield.getCaretPosition();
        String regex = "[^0-9.]";
        if(newPrice.matches(".*"+regex+".*")) {
            textfield.setText(newPrice.replaceAll(regex, ""));
            textfield.setCaretPosition((cpos-1));
        }
    }
}

/**
 * Commits the account through setAccount. On success the trustee rules are checked again, now with
 * the customer type of the chosen account, and the order stock, converted by
 * TTF_TDR_ToNormalStock, is copied into the trailing stock cell as its default. Left tries to set
 * the account but returns to the price step whatever the result.
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
    final TextAccount2 textfield = getAccountText();
    String account = textfield.getText().trim();
    switch(keyEvent.getKeyCode()) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
            int errcode = setAccount(account);
            if(errcode != OrderErrorMsg.NO_ERR) {
                showErrorMessage(errcode, false);
                textfield.textHistory_KeyReleased(keyEvent);
            } else {                
                String newSecSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
                String trusteeID = SecurityFunction.getTrusteeID(newSecSymbol);
                int errCode = checkValidTTF(newSecSymbol, trusteeID, true);
                if (errCode != OrderErrorMsg.NO_ERR) {
                    showErrorMessage(errCode, false);
                    textfield.textHistory_KeyReleased(keyEvent);
                    return;
                }
                String secSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
                getEntryConditionGrid().setGridCell(0, COL_TRAILINGSTOCK, secSymbol);
                Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
                setTrailingStockInfo(sec);
                // The synthetic Enter built by entry_grid_CellSelected carries the clicked grid as
                // its source: a click on the publish column of the order grid goes to ST_PUBLISH,
                // while Enter typed in the editor or a click on the condition grid goes straight
                // to ST_TRAILINGSTOCK, leaving publish, TTF and order type as they are.
                if(keyEvent.getSource() == ATrailingStopOrderPanel.this.getEntryOrderGrid()) {
                    setStateComponent(ST_PUBLISH);
                } else {
                this.setStateComponent(ST_TRAILINGSTOCK);
            }
            }
        break;
    case KeyEvent.VK_LEFT:
            int errcode2 = setAccount(account);
            if(errcode2 != OrderErrorMsg.NO_ERR) {
                showErrorMessage(errcode2, false);
            } 
            this.setStateComponent(ST_PRICE);
            break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
        textfield.requestFocus();
    default :
        break;
    }
}

/**
 * Returns an OrderErrorMsg code and on success writes the view user's account ID, not the typed
 * text, to the grid, OrderEntryData and the applet. A typed account that differs, ignoring case,
 * from the current view user's must pass checkValidAccount; then either the right-as-trader check
 * or the key-order-zone check applies. Any NullPointerException on the way becomes NO_ACCOUNT with
 * a blank cell.
 */
private int setAccount(String newAccount) {
    try {
        if(newAccount == null || "".equals(newAccount.trim())) {
            getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
            return OrderErrorMsg.NO_ACCOUNT;
        } else {
            ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
            if(!((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount)) {
                if(!((BaseOrderScreen)getScreen()).checkValidAccount(newAccount)) {
                    getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, null);
                    return OrderErrorMsg.ACCOUNT_NOTEXIST;
                }
            }                
            User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
            User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();   
            // A blank RIGHT_AS_TRADER control counts as "N", which selects the zone checks below.
            String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
            if(StringUtils.blank(Right_AS)) {
                Right_AS = "N";
            } 
            
            // Without a view user the account is refused as NO_ACCOUNT and its cell blanked.
            if(view_user != null) {                    
                if(Right_AS.equalsIgnoreCase("Y")) {
                    if(view_user.getCheckValidAuthorizedRightAs() != 0) {
                        return OrderErrorMsg.ERR_RIGHT_AS;
                    }
                } else {
                    // Zone B needs the same branch unless the trader's branch is 0, which passes
                    // any branch: trader branch 3 with view branch 4 fails with INVALID_BRANCH.
                    // Zone G needs the same group and zone P a view customer of type P; other
                    // zones have no restriction.
                    switch(trader_user.getKeyOrderZone()) {
                        case 'B':
                            if(trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0) {
                                return OrderErrorMsg.INVALID_BRANCH;
                            }
                            break;
                        case 'G':
                            if(trader_user.getGroupID() != view_user.getGroupID()) {
                                return OrderErrorMsg.INVALID_GROUP;
                            }
                            break;
                        case 'P':
                            if(view_user.getCustType() != 'P') {
                                return OrderErrorMsg.INVALID_PORT;
                            }
                            break;
                        default:
                            break;
                    }                
                }
                OrderEntryData.setAccount(view_user.getAccID().trim());
                getScreen().getApplet().setAccID(OrderEntryData.getAccount());
                getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, view_user.getAccID().trim());
            } else {
                getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
                return OrderErrorMsg.NO_ACCOUNT;
            }
        }
    }
    catch(NullPointerException ex) {
        IFisSystem.println("Catch Exception in setAccount : ABracketOrderPanel");
        IFisSystem.println(ex);
        getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, "");
        return OrderErrorMsg.NO_ACCOUNT;
    }
    return OrderErrorMsg.NO_ERR;
}

/**
 * Commits the published volume. A parsed value of 0 clears the cell and moves to TTF; with board
 * ODDBOARD any other value is refused with PUB_ODD; otherwise checkValidPubVolume tests it against
 * the volume editor's text and the symbol. Left commits as far as it can and then always returns
 * to the account step.
 */
public void publishText_KeyPressed(KeyEvent keyEvent) {
    final int oldstate = this.state;
    final TextFixLength textfield = this.getPublishText();
    String newPublish = textfield.getText().trim();
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
            String secSymbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
            long vol = KnFormat.stringToLong(getVolumeText().getText().trim());
            getPriceText().getText().trim();
            long pub = KnFormat.stringToLong(newPublish);
            if(pub == 0) {
                getEntryOrderGrid().setGridCell(0, COL_PUBLISH, "");
                if(keyCode != KeyEvent.VK_LEFT) {
                	setStateComponent(ST_TTF);
                }
            } else if (this.getBoard() == ODDBOARD) {
                showErrorMessage(OrderErrorMsg.PUB_ODD, false);
            } else {
                int chk = OrderControlFunction.checkValidPubVolume(pub, vol, secSymbol);
                if(chk == OrderErrorMsg.NO_ERR
                   && "Z".equals(this.getOrderTypeText().getText()) && "B".equals(getSideText().getText())) {
                    chk = checkStabilizationPublic(pub);
                }
                if(chk != OrderErrorMsg.NO_ERR) {
                    showErrorMessage(chk, false);
                } else {
                    getEntryOrderGrid().setGridCell(0, COL_PUBLISH, KnFormat.stringToPriceForm(newPublish, 0, true));  
                    if(keyCode != KeyEvent.VK_LEFT) {
                    	setStateComponent(ST_TTF);
                    }
                }
            }
            if(keyCode == KeyEvent.VK_LEFT) {
            	setStateComponent(ST_ACCOUNT);
            }
            break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_SPACE:
        break;
    default:
        String regex = "[^0-9.]";
        if(newPublish.matches(".*"+regex+".*")) {
            int cpos = textfield.getCaretPosition();
                    textfield.setText(newPublish.replaceAll(regex, ""));
            textfield.setCaretPosition((cpos-1));
        }
    }
}
// ST Rule
public int checkStabilizationPublic(long publicValue) {
    // Any non-zero published volume is refused; 0 passes.
    if(publicValue != 0) {
        return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
    }
    return OrderErrorMsg.NO_ERR;
}


/**
 * Enter, Right, Tab or Left commit the trustee choice; the digit keys 1 and 2 pick TTF or NVDR
 * directly, and 0, Backspace and Delete pick the blank entry. On commit the stock symbol is
 * rebuilt in the form of the chosen trustee and checked with the customer-type test; a refused
 * choice resets to blank.
 */
public void ttfText_KeyPressed(KeyEvent keyEvent) {
    ChoiceText chText = this.getTTFText();
    chText.setSelectionStart(0);
    chText.setSelectionEnd(chText.getText().length());
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
            boolean isValid = false;
            for (String ttf: ttfList) {
                if (ttf.equals(chText.getText())) {
                    isValid = true;
                    break;
                }
            }
            if (isValid) {
                // The grid may already hold a trustee-form symbol from setStock, so it is
                // converted before the lookup and the new form is built from the security's own
                // symbol.
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
                String newSecSymbol = sec.getSecSymbol();
                String trusteeID = ttfList[0].trim();
                // For symbols up to 20 characters the trustee ID becomes the chosen entry's index
                // as text, "1" for TTF and "2" for NVDR, while the blank entry keeps the empty ID,
                // which checkValidTTF accepts at once; longer symbols keep the looked-up symbol
                // and the empty ID.
                if (newSecSymbol.length() <= 20) {            
                    for (int i = 1; i < ttfList.length; i++ ) {
                        if (ttfList[i].equals(chText.getText())) {
                            trusteeID = i + ""; 
                        }
                    }
                    newSecSymbol = SecurityFunction.getSecSymbol(sec.getSecSymbol(), trusteeID);
                }
                int errCode = checkValidTTF(newSecSymbol, trusteeID, true);
                if (errCode != OrderErrorMsg.NO_ERR) {
                    showErrorMessage(errCode, false);
                    chText.setText(ttfList[0]);
                    chText.setSelectionStart(0);
                    chText.setSelectionEnd(chText.getText().length());
                    return;
                }
                // Grid, applet, OrderEntryData and stock info all receive the rebuilt symbol, so
                // the TTF cell and the stock symbol stay in step.
                getEntryOrderGrid().setGridCell(0, COL_STOCK, newSecSymbol);
                MsgManager.getInstance().getApplet().setSecSymbol(newSecSymbol);
                setStockInfo(sec);                
                OrderEntryData.setSecSymbol(newSecSymbol);
                getEntryOrderGrid().setGridCell(0, COL_TTF, chText.getText());
                if(keyCode != KeyEvent.VK_LEFT) {
                	setStateComponent(ST_OT);
                }
            } else {
                chText.setText(ttfList[0]);
                chText.setSelectionStart(0);
                chText.setSelectionEnd(chText.getText().length());
                return;
            }
            if(keyCode == KeyEvent.VK_LEFT) {
            	setStateComponent(ST_PUBLISH);
            }
            break;
    case KeyEvent.VK_0:
    case KeyEvent.VK_NUMPAD0:
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:
            chText.setText(ttfList[0]);
            chText.setSelectionStart(0);
            chText.setSelectionEnd(chText.getText().length());
            break;
    case KeyEvent.VK_1:
    case KeyEvent.VK_NUMPAD1:
            chText.setText(ttfList[1]);
            chText.setSelectionStart(0);
            chText.setSelectionEnd(chText.getText().length());
            break;
    case KeyEvent.VK_2:
    case KeyEvent.VK_NUMPAD2:
            chText.setText(ttfList[2]);
            chText.setSelectionStart(0);
            chText.setSelectionEnd(chText.getText().length());
            break;
    default:
        return;
    }

} 
    
/**
 * Checks in order: a symbol must be present; an empty trustee ID means an ordinary order and
 * passes; the symbol converted by TTF_TDR_ToNormalStock must pass isTrusteeStock; and a TTF
 * trustee ("TTF" or "1") needs a view customer of type F or O when isValidateCustType is set.
 * Trustee "2" has no customer-type rule.
 */
private int checkValidTTF(String secSymbol, String trusteeID, boolean isValidateCustType) {
    if (secSymbol == null || secSymbol.trim().length() == 0) {
        return OrderErrorMsg.NO_STOCK;
    }
    if (trusteeID == null || trusteeID.trim().length() == 0) {
        return OrderErrorMsg.NO_ERR;
    }
    if (!SecurityFunction.isTrusteeStock(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol))) {
        return OrderErrorMsg.TTF_INVALID_SECTYPE;
    }
    if((trusteeID.equals("TTF") || trusteeID.equals("1")) && isValidateCustType) {
        char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
        if(custType != 'F' && custType != 'O') {
            return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
        }
    }
    return OrderErrorMsg.NO_ERR;
}

/**
 * A non-blank order type is checked against the stock, the first letter of the side, the board and
 * the price; a refusal resets the editor to blank and returns before the cell is written, so the
 * grid keeps its earlier value. A blank type is always accepted.
 */
public void ordertypeText_KeyPressed(KeyEvent keyEvent) {
    ChoiceText chText = this.getOrderTypeText();
    chText.setSelectionStart(0);
    chText.setSelectionEnd(chText.getText().length());
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
        case KeyEvent.VK_LEFT:
            if(!StringUtils.blank(chText.getText())) {
                String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
                // The side cell holds BUY or SELL from setSide, so this character is B or S.
                char side = getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0);
                String showPrice = getEntryOrderGrid().getGridCell(0, COL_PRICE);
                int errCode = OrderControlFunction.checkOrderTypeConditionOrder(symbol, chText.getText().charAt(0), side, this.getBoard(), showPrice);
                if (errCode != OrderErrorMsg.NO_ERR) {
                    showErrorMessage(errCode, false);
                    chText.setText(orderTypeList[0]);
                    return;
                } 
            }
            getEntryOrderGrid().setGridCell(0, COL_OT, chText.getText());
        if(keyCode != KeyEvent.VK_LEFT) {
            	setStateComponent(ST_TRAILINGSTOCK);
        }
        else {
            	this.setStateComponent(ST_TTF);
        }
        break;
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:
        chText.setText(orderTypeList[0]);
        break;
    default:
        return;
    }

} 
    
/**
 * Acts only in ST_TRAILINGSTOCK. The symbol is looked up as typed, without the
 * TTF_TDR_ToNormalStock conversion used for the order stock, and the security's own symbol is
 * stored. The condition image is refreshed because the trigger direction depends on both stocks.
 */
public void trailingSymbolText_KeyPressed(KeyEvent keyEvent) {
    if(this.state == ST_TRAILINGSTOCK) {
        int keyCode = keyEvent.getKeyCode();
        switch(keyCode) {
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_RIGHT:
                final TextAutoPanel2 textPanel = this.getTrailingSymbolText();
                String newSecSymbol = textPanel.getText().trim();
                textPanel.setLastValid(newSecSymbol);
                if ("".equals(newSecSymbol)) {
                    newSecSymbol = "";
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGSTOCK, newSecSymbol);
                    setTrailingStockInfo(null);
                    showErrorMessage(OrderErrorMsg.NO_TRAILINGSTOCK, false);
                    textPanel.requestFocus();
                    return;
                }
                Securities sec = SecuritiesTable.getSecBySymbol(newSecSymbol);
                if(sec != null ) {
                    MsgManager.getInstance().getApplet().setSecSymbol(sec.getSecSymbol());
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGSTOCK, sec.getSecSymbol());
                    setTrailingStockInfo(sec);
                    setConditionImg(getEntryOrderGrid().getGridCell(0, COL_SIDE));
                    setStateComponent(ST_TRAILINGUNIT);
                } else {
                    showErrorMessage(OrderErrorMsg.STOCK_INVALID, false);
                    setTrailingStockInfo(sec);
                    textPanel.requestFocus();
                }
                return;
        case KeyEvent.VK_LEFT:
                setStateComponent(ST_OT);
            break;
        default:
            return;
        }
    }
}

/**
 * Enter, Right, Tab and Left store the selected unit in its cell, the only place that fills it,
 * and validateField needs that cell before the amount step. Up and Down, and a letter key equal to
 * the first letter of the current selection, clear the amount.
 */
public void trailingUnitText_KeyPressed(KeyEvent keyEvent) {
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
        getEntryConditionGrid().setGridCell(0, COL_TRAILINGUNIT, getTrailingUnitText().getSelectedChoice());
        setStateComponent(ST_TRAILINGAMOUNT);
        break;
    case KeyEvent.VK_LEFT:
            getEntryConditionGrid().setGridCell(0, COL_TRAILINGUNIT, getTrailingUnitText().getSelectedChoice());
            setStateComponent(ST_TRAILINGSTOCK);
            break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
        TrailingUnitText_ItemChanged();
        break;
    default:
        // compare the key code with the first letter of the selected unit
            String unitType = getTrailingUnitText().getSelectedChoice();
        // For letter keys the key code equals the upper-case letter, for example VK_S equals 'S',
        // so with Spread selected the S key matches.
        if(keyCode != unitType.toLowerCase().charAt(0) && keyCode != unitType.toUpperCase().charAt(0)) {
                break;
        }
        TrailingUnitText_ItemChanged();            
    }
}

/**
 * Commits the amount within the limits of the chosen unit: Spread 1 to 100, Percentage 0.01 to
 * 100, Limit Price above 0. A Percentage of 0.005 clears the cell with OUTOFLENGTH_PERCENTAGE.
 * Accepted text is normalized as prices are and then stored; Left returns to the unit step
 * whatever the outcome.
 */
public void trailingAmountText_KeyPressed(KeyEvent keyEvent) {
        final int oldstate = this.state;
        final TextFixLength textfield = this.getTrailingAmountText();
        String newAmt = textfield.getText().trim();
        final int keyCode = keyEvent.getKeyCode();
        switch(keyCode) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_LEFT:
            this.checkPriceLastDot(textfield, newAmt);
            this.checkPriceFirstDot(textfield, newAmt);
            newAmt = textfield.getText();
            double aAmt = KnFormat.stringToDouble(newAmt);
            String unitType = getTrailingUnitText().getSelectedChoice();
            if(ATrailingStopOrderPanel.this.unitList[1].equals(unitType)) {
                if(aAmt < 1.0 || aAmt > 100.0) {
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, "");
                    showErrorMessage(OrderErrorMsg.OUTOFLENGTH_SPREAD, false);
                } else {
                    if(aAmt <= 0.00) {
                        getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, "");
                        showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);
                    } else {
                        this.checkPriceFirstZero(textfield, newAmt);
                        this.checkPriceDecimal(textfield, newAmt);                
                        newAmt = textfield.getText();
                        getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, newAmt);  
                        if(keyCode != KeyEvent.VK_LEFT) {
                        	setStateComponent(ST_EXPIREDATE);
                        } 
                    }                    
                }
            } else if(ATrailingStopOrderPanel.this.unitList[2].equals(unitType)) {
                if(aAmt < 0.01 || aAmt > 100.0) {
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, "");
                    showErrorMessage(OrderErrorMsg.OUTOFLENGTH_PERCENTAGE, false);
                } else {
                    if(aAmt <= 0.00) {
                        getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, "");
                        showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);
                    } else {
                        this.checkPriceFirstZero(textfield, newAmt);
                        this.checkPriceDecimal(textfield, newAmt);                
                        newAmt = textfield.getText();
                        getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, newAmt);
                        if(keyCode != KeyEvent.VK_LEFT) {
                        	setStateComponent(ST_EXPIREDATE);
                        } 
                    }                    
                }
            } else {
                if(aAmt <= 0.00) {
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, "");
                    showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);
                } else {
                    this.checkPriceFirstZero(textfield, newAmt);
                    this.checkPriceDecimal(textfield, newAmt);                
                    newAmt = textfield.getText();
                    getEntryConditionGrid().setGridCell(0, COL_TRAILINGAMOUNT, newAmt);
                    if(keyCode != KeyEvent.VK_LEFT) {
                    	setStateComponent(ST_EXPIREDATE);
                    } 
                }                    
            }
            if(keyCode == KeyEvent.VK_LEFT) {
                setStateComponent(ST_TRAILINGUNIT);
            }
            break;
        case KeyEvent.VK_UP:                
        case KeyEvent.VK_SPACE:
        case KeyEvent.VK_DOWN:
            break;
        default:
            this.checkPriceDecimal(textfield, newAmt);
            int cpos = textfield.getCaretPosition();
            String regex = "[^0-9.]";
            // In Spread mode the dot leaves the allowed set, turning the pattern into [^0-9], so
            // "2.5" loses its dot.
            if(ATrailingStopOrderPanel.this.unitList[1].equals(getTrailingUnitText().getSelectedChoice())) {
                regex = regex.replaceAll("[.]", "");
            }
            if(newAmt.matches(".*"+regex+".*")) {
                textfield.setText(newAmt.replaceAll(regex, ""));
                textfield.setCaretPosition((cpos-1));
            }
        }
    }

/**
 * Commits the expiry after four checks in order: not empty, a real dd/MM/yyyy date, not before the
 * current date, and within maxDate days when a limit is set. Left returns to the amount step
 * whatever the outcome.
 */
public void expiredateText_KeyPressed(KeyEvent keyEvent) {
    final int oldstate = this.state;
    TextFixLength textfield = this.getExpireDateText();
    String newDate = textfield.getText().trim();
    final int keyCode = keyEvent.getKeyCode();
    switch(keyCode) {
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_RIGHT:
    case KeyEvent.VK_TAB:
    case KeyEvent.VK_LEFT:
                if("".equals(newDate)) {
                    showErrorMessage(OrderErrorMsg.NO_TEXP, false);
                } else if(!checkValidDate(newDate)) {
                        showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
                } else if(!checkNotOldDate(newDate, getCurrentDate())) {
                        showErrorMessage("Expire Date is less than Current Date", false);
                } else if(!beforeMaxDate(newDate)) {
                    showErrorMessage("Expire Date is greater than Max Date (" + getMaxDate() + ")", false);
                } else {
                    getEntryConditionGrid().setGridCell(0, COL_EXPIREDATE, newDate);
                    if(keyCode != KeyEvent.VK_LEFT) {
                    	setStateComponent(ST_CONFIRM);
                    } 
                }
                if(keyCode == KeyEvent.VK_LEFT) {
                    setStateComponent(ST_TRAILINGAMOUNT);
                }
                break;
    case KeyEvent.VK_UP:                
    case KeyEvent.VK_SPACE:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:                
        break;
    default:
        // keep digits only and insert the dd/MM/ separators
        String temp = "";
        int start = 0, end = 0;
        start = textfield.getSelectionStart();
        end = textfield.getSelectionEnd();
        // With the whole text selected the typed key replaces it, so nothing is reformatted.
        if(start == 0 && end == newDate.length()) {
            return;
        }
        int len = newDate.length();
        String regex = "[^0-9]";
        if(newDate.matches(".*"+regex+".*")) {
            newDate = newDate.replaceAll(regex, "");
        }   
        temp = newDate;
        // out counts the removed characters, old slashes included. Each slash inserted after digit
        // 2 and 4 moves the caret one place right, then out is subtracted: "12/34/5" with the
        // caret at 7 has digits "12345", out 2 and two slashes added, so the caret stays at 7;
        // "1234" with the caret at 4 becomes "12/34/" with the caret at 6.
        final int out = len - temp.length();
        newDate = "";
        for(int i = 0; i < temp.length(); i++) {
            if(i == 1 || i == 3) {
                newDate += temp.charAt(i)+"/";
                start++;
            } else {
                newDate += temp.charAt(i);
            }
        }
        textfield.setText(newDate);
        start -= out;
        end = start;
        textfield.setSelectionStart(start);
        textfield.setSelectionEnd(end);            
    }
}

/**
 * Locks both grids against clicks, shows the prompt in warning colors and moves focus to the error
 * label, whose key events then reach confirmEvent.
 */
private void goConfirm() {
    getEntryOrderGrid().setCellSelection(false);
    getEntryConditionGrid().setCellSelection(false);
    showErrorMessage(entryStatus[0], true);
    getErrorLabel().requestFocus();
}

/**
 * Acts only in ST_CONFIRM while no reply is pending. Enter marks the panel as waiting, which
 * restarts the countdown, and then sends the OCO built from the grids; Left or Up unlock the grids
 * and go back to the expiry step; any other key shows the prompt again.
 */
public void confirmEvent(KeyEvent e) {
    if(this.state == ST_CONFIRM && !isWaitRsp()) {
        switch(e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                showErrorMessage(entryStatus[1], true);
                setWaitRsp(true);
                this.changeMessage(0, this.generateOco());
                IFisSystem.println("Send msg Oco : confirmEvent");
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
                getEntryOrderGrid().setCellSelection(true);
                getEntryConditionGrid().setCellSelection(true);
                hideErrorMessage();
                setStateComponent(this.state - 1);
                break;
            default:
                goConfirm();
        }
    }
}

public void confirmFocusLost(FocusEvent e) {
}

/**
 * Ticks once a second for as long as the thread lives. setWaitRsp(true) sets the counter to
 * orderTimeout, 15; the ticks take it from 15 down to -1, and the next tick, about 17 seconds
 * after sending, clears the flag and times out. A sleep interruption is only printed.
 */
public void run() {
    while(true) {
        try {
            Thread.sleep(1000);
        } catch(Exception e) {
        	IFisSystem.println(e);
        }
        boolean timedOut = false;
        synchronized(lock) {
            if(this.isWaitRsp) {
                if(getWaittingCounter() >= 0) {
                    setWaittingCounter(getWaittingCounter() - 1);
                } else {
                    this.isWaitRsp = false;
                    timedOut = true;
                }
            }
        }
        // The form reset runs after lock is released and on this thread rather than the AWT event
        // thread: it unlocks the grids, returns to the expiry step and shows
        // CONDITIONORDER_NORESP.
        if(timedOut) {
            getEntryOrderGrid().setCellSelection(true);
            getEntryConditionGrid().setCellSelection(true);
            setStateComponent(ST_EXPIREDATE);
            showErrorMessage(OrderErrorMsg.CONDITIONORDER_NORESP, false);
        }
    } 
}

/**
 * Builds the condition message from the committed grid cells after clearing the control, so no
 * field of a previous order remains. A blank order type falls back to orderTypeList[0] and its
 * first character becomes the short-sale flag; the trigger unit is the first letter of the unit
 * name, L, S or P; the trigger flag is null when either stock is not in SecuritiesTable.
 */
private OCO generateOco() {
    getConditionCtrl().clear();
    getConditionCtrl().setServiceType('D');              
    getConditionCtrl().setAccountID(getEntryOrderGrid().getGridCell(0, COL_ACCOUNT));                   
    getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());   
    getConditionCtrl().setBrokerID(getScreen().getApplet().getBrokerNo() + "");     
    
    getConditionCtrl().setSymbol(getEntryOrderGrid().getGridCell(0, COL_STOCK)); 
    getConditionCtrl().setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType()); 
    getConditionCtrl().setBoard(this.getBoard()); 
    getConditionCtrl().setSide(getEntryOrderGrid().getGridCell(0, COL_SIDE).charAt(0));   
	String ot = hasGridValue(getEntryOrderGrid(), COL_OT) ? 
				getEntryOrderGrid().getGridCell(0, COL_OT) : orderTypeList[0];
	getConditionCtrl().setShortSaleFlag(ot.charAt(0));
    getConditionCtrl().setPrice(getEntryOrderGrid().getGridCell(0, COL_PRICE));  
    getConditionCtrl().setVolume(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_VOLUME)));
    getConditionCtrl().setPublish(KnFormat.stringToLong(getEntryOrderGrid().getGridCell(0, COL_PUBLISH)));    
    getConditionCtrl().setTrusteeID(getEntryOrderGrid().getGridCell(0, COL_TTF));  
    
    getConditionCtrl().setExpireDate(getEntryConditionGrid().getGridCell(0, COL_EXPIREDATE));                
    getConditionCtrl().setConditionType("T"); // Trailing  
    getConditionCtrl().setTriggerSymbol(getEntryConditionGrid().getGridCell(0, COL_TRAILINGSTOCK));        
    getConditionCtrl().setTriggerUnit(getTrailingUnitText().getSelectedChoice().charAt(0)+"");
    getConditionCtrl().setTriggerAmount(KnFormat.stringToDouble(getEntryConditionGrid().getGridCell(0, COL_TRAILINGAMOUNT)));
    getConditionCtrl().setTriggerFlag(getTrailingFlag());        
    return (OCO)getConditionCtrl().generateMsg();
}

/**
 * Returns "A" or "B" for the trigger direction, or null if the order stock or the trailing stock
 * is not found. A buy normally triggers above and a sell below; the case described in the comment
 * below swaps them.
 */
private String getTrailingFlag() {
    String above = "A", below = "B";
    Securities sec, tSec;
    sec = SecuritiesTable.getSecBySymbol(SecurityFunction
                            .TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK)));
    tSec = SecuritiesTable.getSecBySymbol(getEntryConditionGrid().getGridCell(0, COL_TRAILINGSTOCK));
    if(sec == null || tSec == null) {
        return null;
    }
    String stock = sec.getSecSymbol();
    char stockType = sec.getSecType(); 
    // For a 'V' order stock the last 8 characters are cut to get the prefix that is compared, and
    // the trailing symbol is cut to its first 4 characters; for a 12-character 'V' symbol the
    // first 4 characters are compared and index 6 is tested for 'P'.
    String sStock = (stockType == 'V') ? stock.substring(0, stock.length()-8) : stock;
    String tStock = tSec.getSecSymbol();
    char tStockType = tSec.getSecType();
    String stStock = tStock.length() > 4?tStock.substring(0, 4):tStock;
    // a put warrant on its own underlying stock reverses the direction
    if(stockType == 'V' && stock.charAt(stock.length() - 6) == 'P' 
        && tStockType == 'S' && stStock.equals(sStock) ) {
        if(sideList[0].equalsIgnoreCase(getEntryOrderGrid().getGridCell(0, COL_SIDE))) {
            return below;
        } else {
            return above;
        }
    } else {
        if(sideList[0].equalsIgnoreCase(getEntryOrderGrid().getGridCell(0, COL_SIDE))) {
            return above;
        } else {
            return below;
        }
    }
}

/**
 * Cell clicks drive the form like keys. Order-grid column c belongs to step c+1 and condition
 * column c to step c+9, so a click whose combined column index equals state lands on the column
 * right after the current one and fires a synthetic Enter at the current handler, committing the
 * field and advancing. A click on the current or an earlier column jumps back to that step; later
 * columns are ignored.
 */
public void entry_grid_CellSelected(CellEvent evt) {
    ScsGrid grid;
    int newCol, nCol;
    if(evt.getSource() == this.getEntryOrderGrid() 
      || evt.getSource() == this.getEntryConditionGrid()) {
        grid = (ScsGrid)evt.getSource();
        int oCol = evt.getOldColumn();
        nCol = evt.getNewColumn();
        newCol = nCol;
        if(grid == this.getEntryConditionGrid()) {
            newCol += this.getEntryOrderGrid().getNumberOfColumns();
            // From the account step the first trailing column counts as the next column, so the
            // click commits the account, and accountText_KeyPressed then goes to the trailing
            // stock because the event source is the condition grid.
            if(state == ST_ACCOUNT) {
                if(nCol == 0) {
                    newCol = this.state;
                }
            }
        }
    } else {
        grid = null;
        return;
    }    
    if(state == newCol) {
        // The synthetic event has the grid as its source, which accountText_KeyPressed uses to
        // tell a click from a typed Enter.
        KeyEvent keyEvent = new KeyEvent((Component)evt.getSource(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
        switch(state) {
            case ST_SIDE:
                connEtoC1(keyEvent);
                break;
            case ST_STOCK:
                connEtoC2(keyEvent);
                break;
            case ST_VOLUME:
                connEtoC3(keyEvent);
                break;
            case ST_PRICE:
                connEtoC4(keyEvent);
                break;
            case ST_PUBLISH:
                connEtoC6(keyEvent);
                break;
            case ST_TTF:
                connEtoC7(keyEvent);
                break;
            case ST_OT:
                connEtoC8(keyEvent);
                break;
            case ST_ACCOUNT:
                connEtoC5(keyEvent);
            	break;
        //	 Trailing
            case ST_TRAILINGSTOCK:
            	connEtoC9(keyEvent);
            	break;            
            case ST_TRAILINGUNIT:
            	connEtoC10(keyEvent);
            	break;
            case ST_TRAILINGAMOUNT:
            	connEtoC11(keyEvent);
            	break;
            case ST_EXPIREDATE:
            	connEtoC12(keyEvent);	
            	break;
        }
        // An error drawn on the S3 background by showErrorMessage means the commit failed, so
        // focus returns to the editor of the unchanged step.
        Color red = getBackground("S3");
        if(getErrorLabel().isVisible() 
           && red.equals(getErrorLabel().getBackground())) {
            switch(this.state) {
                case ST_SIDE:
                    this.getSideText().requestFocus();
                    break;
                case ST_STOCK:
                    this.getSymbolText().requestFocus();
                    break;
                case ST_VOLUME:
                    this.getVolumeText().requestFocus();
                    break;
                case ST_PRICE:
                    this.getPriceText().requestFocus();
                    break;
                case ST_ACCOUNT:
                    this.getAccountText().requestFocus();
                    break;
                case ST_PUBLISH:
                    this.getPublishText().requestFocus();
                    break;
                case ST_TTF:
                    this.getTTFText().requestFocus();
                    break;
                case ST_OT:
                    this.getOrderTypeText().requestFocus();
                    break;
                case ST_TRAILINGSTOCK:
                    this.getTrailingSymbolText().requestFocus();
                    break;
                case ST_TRAILINGUNIT:
                    this.getTrailingUnitText().requestFocus();
                    break;
                case ST_TRAILINGAMOUNT:
                    this.getTrailingAmountText().requestFocus();
                    break;
                case ST_EXPIREDATE:
                    this.getExpireDateText().requestFocus();
                    break;                    
                default:
            }
        }
        return;
    }
    if(grid == this.getEntryOrderGrid()) {
        // Only columns up to the current step are reachable, so steps not yet validated cannot be
        // opened by clicking.
        if(state >= nCol) {
            switch (nCol) {
                case COL_SIDE:
                    setStateComponent(ST_SIDE);
                    break;
                case COL_STOCK:
                    setStateComponent(ST_STOCK);
                    break;
                case COL_VOLUME:
                    setStateComponent(ST_VOLUME);
                    break;
                case COL_PRICE:
                    setStateComponent(ST_PRICE);
                    break;
                case COL_ACCOUNT:
                    setStateComponent(ST_ACCOUNT);
                    break;
                case COL_PUBLISH:
                    setStateComponent(ST_PUBLISH);    
                    break;
                case COL_TTF:
                    this.setStateComponent(ST_TTF);   
                    break;
                case COL_OT:
                    this.setStateComponent(ST_OT);   
                    break;
            }
            
        }
    } else if(grid == this.getEntryConditionGrid()) {
        if(state == ST_ACCOUNT && nCol == 0) {
            state = ST_OT;
        }
        if(state >= (nCol + this.getEntryOrderGrid().getNumberOfColumns())) {
            switch (nCol) {
                case COL_TRAILINGSTOCK:
                    setStateComponent(ST_TRAILINGSTOCK);
                    break;
                case COL_TRAILINGUNIT:
                    setStateComponent(ST_TRAILINGUNIT);
                    break;
                case COL_TRAILINGAMOUNT:
                    setStateComponent(ST_TRAILINGAMOUNT);
                    break;
                case COL_EXPIREDATE:
                    setStateComponent(ST_EXPIREDATE);
                    break;
            }

        }
    }            
}

	/**
	 * Column order must match COL_SIDE to COL_OT, since every handler addresses cells by those
	 * indices, and the grid has a single row 0.
	 */
	private  ScsGrid getEntryOrderGrid() {
	if (ivjEntryOrderGrid == null) {
		try {
			ivjEntryOrderGrid = new ScsGrid();
			ivjEntryOrderGrid.setName("EntryOrderGrid");
			String entryOrderColumnSettings[] = {
					"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|RIGHT|CENTER|84|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"TTF|CENTERT|CENTER|50|false|true|false|VARIABLEWIDTH",
                    "OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
			};
			ivjEntryOrderGrid.setColumnSettings(entryOrderColumnSettings);

			ivjEntryOrderGrid.setRowSelectBorder(false);
			ivjEntryOrderGrid.setSelectedBlankRow(true);
			ivjEntryOrderGrid.setNumberOfRows(1);
            ivjEntryOrderGrid.setVerticalLines(true);
            ivjEntryOrderGrid.setLocation(0, 10);
            ivjEntryOrderGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryOrderGrid;
}
	/**
	 * Column order must match COL_TRAILINGSTOCK to COL_EXPIREDATE; like the order grid it has a
	 * single row 0.
	 */
	private ScsGrid getEntryConditionGrid() {
        if (ivjEntryConditionGrid == null) {
            try {
                ivjEntryConditionGrid = new ScsGrid();
                ivjEntryConditionGrid.setName("EntryConditionGrid");
                String entryConditionColumnSettings[] = {
                                            // ชื่อคอลัมท์|จัดซ้ายขวาพิมพ์|จัดซ้ายขวาหัวตาราง|xsize|แก้ไข|เลือก|ไฮทไลท์|คงที่
                        "TRAILING STOCK|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
                        "TRAILING UNIT TYPE|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
                        "TRAILING AMOUNT|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
                        "EXP|CENTER|CENTER|129|false|true|false|VARIABLEWIDTH",

                };
                ivjEntryConditionGrid.setColumnSettings(entryConditionColumnSettings);
                ivjEntryConditionGrid.setRowSelectBorder(false);
                ivjEntryConditionGrid.setSelectedBlankRow(true);
                ivjEntryConditionGrid.setNumberOfRows(1);
                ivjEntryConditionGrid.setVerticalLines(true);
                ivjEntryConditionGrid.setLocation(0, 82);
                ivjEntryConditionGrid.setLineColor(Color.lightGray);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEntryConditionGrid;
    }
	
	/**
	 * Display-only four-column row of label, floor, label, ceiling; disabled, not selectable and
	 * without header. setStockInfo fills columns 1 and 3.
	 */
	private ScsGrid getStockInfoGrid() {
	if (ivjStockInfoGrid == null) {
		try {
			ivjStockInfoGrid = new ScsGrid();
			ivjStockInfoGrid.setName("SideSymbolGrid");
			String stockInfoColumnSettings[] = {
					"FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
					"CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
			};
			ivjStockInfoGrid.setColumnSettings(stockInfoColumnSettings);
			ivjStockInfoGrid.setNumberOfRows(1);
            ivjStockInfoGrid.setLocation(5, 54);
			ivjStockInfoGrid.setEnabled(false);
			ivjStockInfoGrid.setCellSelection(false);
			ivjStockInfoGrid.setShowHeader(false);
			ivjStockInfoGrid.setGridCell(0, 0, "FL:");
			ivjStockInfoGrid.setGridCell(0, 2, "CE:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockInfoGrid;
}
	/**
	 * Same layout for the trailing stock, filled by setTrailingStockInfo.
	 */
	private ScsGrid getTrailingStockInfoGrid() {
        if (ivjTrailingStockInfoGrid == null) {
            try {
                ivjTrailingStockInfoGrid = new ScsGrid();
                ivjTrailingStockInfoGrid.setName("SideTrailingSymbolGrid");
                String trailingStockInfoColumnSettings[] = {
                        "FL|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                        "CE|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                };
                ivjTrailingStockInfoGrid.setColumnSettings(trailingStockInfoColumnSettings);
                ivjTrailingStockInfoGrid.setNumberOfRows(1);
                ivjTrailingStockInfoGrid.setLocation(5, 123);
                ivjTrailingStockInfoGrid.setEnabled(false);
                ivjTrailingStockInfoGrid.setCellSelection(false);
                ivjTrailingStockInfoGrid.setShowHeader(false);
                ivjTrailingStockInfoGrid.setGridCell(0, 0, "FL:");
                ivjTrailingStockInfoGrid.setGridCell(0, 2, "CE:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTrailingStockInfoGrid;
    }

    /**
     * Shows a default image until setConditionImg picks one for the side and trigger direction.
     */
    private ImageButton2 getConditionImage() {
        if (ivjConditionImage == null) {
            try {
                ivjConditionImage = new ImageButton2();
                ivjConditionImage.setName("conditionImage");
                ivjConditionImage.setImageFile("trailing_buy_below.png");
                ivjConditionImage.setBounds(540, 5, 260, 140);
                ivjConditionImage.setEnabled(false);
                ivjConditionImage.setImageStretch(false);
                ivjConditionImage.setBackground(Color.black);
                ivjConditionImage.setBackColor(getBackground("BASE1"));
                ivjConditionImage.setInvisibleIfNoPic(true);
                ivjConditionImage.setImageFile(picPath+"trailing_buy_below.png");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjConditionImage;
    }

    private Label getConditionNameLabel() {
        if (ivjConditionNameLabel == null) {
            try {
                ivjConditionNameLabel = new Label();
                ivjConditionNameLabel.setName("conditionNameLabel");
                ivjConditionNameLabel.setFont(new Font("dialog", Font.BOLD, 14));
                ivjConditionNameLabel.setText("TRAILING STOP ORDER");
                ivjConditionNameLabel.setBounds(600, 20, 150, 20);
                ivjConditionNameLabel.setLocation(600, 30);
                ivjConditionNameLabel.setForeground(Color.white);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjConditionNameLabel;
    }
    /**
     * Hidden at start; serves as the status line for errors, warnings and the confirm prompt, and
     * during ST_CONFIRM as the focus owner whose keys reach confirmEvent.
     */
    private Label getErrorLabel() {
        if (ivjErrorLabel == null) {
            try {
                ivjErrorLabel = new Label();
                ivjErrorLabel.setName("errorLabel");
                ivjErrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
                ivjErrorLabel.setText("");
                ivjErrorLabel.setBounds(170, 125, 369, 20);
                ivjErrorLabel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjErrorLabel;
    }

/**
 * Choice editor for the side, limited to sideList, with Up/Down stepping turned off.
 */
private ChoiceText getSideText() {
	if (ivjSideText == null) {
		try {
			// The log-off test compares the exact modifier mask, so the same key pressed with
			// other modifiers still reaches the choice's own handling.
			ivjSideText = new ChoiceText() {
			    public void textField_KeyPressed(KeyEvent keyEvent) {
		                // swallow the log-off hot key
		                if(!IFisScreenParameter.getSelf().isDisableLogOutKey()
		                   && keyEvent.getKeyCode() == ATrailingStopOrderPanel.this.logOffKeyCode
		                   && keyEvent.getModifiers() == ATrailingStopOrderPanel.this.logOffKeyModifier) {
		                    return;
		                }
			        super.textField_KeyPressed(keyEvent);
			    }
			};
			ivjSideText.setName("SideText");
			ivjSideText.setText(sideList[0]);
			ivjSideText.setBackground(java.awt.Color.white);
			ivjSideText.setForeground(java.awt.Color.black);
			ivjSideText.setChoiceList(sideList);
			ivjSideText.setBounds(0, 30, 32, 20);
			ivjSideText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjSideText.setVisible(false);
			ivjSideText.setUpDownEnable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}

/**
 * Symbol editor for the order stock, up to 20 characters, with trustee-form keys enabled;
 * symbolText_KeyPressed does the validation.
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
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
private TextFixLength getVolumeText() {
    if (ivjVolumeText == null) {
        try {
            // The override runs textKeyPressed first and lets TextFixLength handle the key only
            // when it returns true; price, publish, trailing amount and expiry use the same
            // wrapper.
            ivjVolumeText = new TextFixLength() {		
    				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
    					if (ATrailingStopOrderPanel.this.textKeyPressed(this, keyEvent)) {
    					    super.textFixLength_KeyPressed(keyEvent); 
    				}
                } }; 
            ivjVolumeText.setName("VolumeText");
            ivjVolumeText.setText("");
            ivjVolumeText.setBackground(java.awt.Color.white);
            ivjVolumeText.setComma(false);
            ivjVolumeText.setTypeText(2);
            // The 11-character limit also bounds the '+' and '.' zero-padding shortcuts.
            ivjVolumeText.setMaxLength(11);
            ivjVolumeText.setForeground(java.awt.Color.black);
            ivjVolumeText.setBounds(145, 30, 80, 20);
            ivjVolumeText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjVolumeText.setVisible(false);
			ivjVolumeText.setEnableUpDownSelection(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjVolumeText;
}
private TextFixLength getPriceText() {
	if (ivjPriceText == null) {
		try {
			ivjPriceText = new TextFixLength() {		
				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
					if (ATrailingStopOrderPanel.this.textKeyPressed(this, keyEvent)) {
					    super.textFixLength_KeyPressed(keyEvent); 
				}
            } }; 
			ivjPriceText.setName("PriceText");
			ivjPriceText.setBounds(226, 30, 82, 20);
			ivjPriceText.setComma(false);
			ivjPriceText.setTypeText(2);
			ivjPriceText.setDot(true);
			ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjPriceText.setVisible(false);
			ivjPriceText.setOnlyOneDot(true);
			ivjPriceText.setMaxLength(priceLength);
			ivjPriceText.setEnableUpDownSelection(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}
private TextAccount2 getAccountText() {
    if (ivjAccountText == null) {
        try {
            ivjAccountText = new TextAccount2();
            ivjAccountText.setName("AccountText");
            ivjAccountText.setBounds(308, 30, 85, 20);
            ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjAccountText.setLenght(10);
            ivjAccountText.setVisible(false);
            ivjAccountText.setDispatchRelease(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAccountText;
}
private TextFixLength getPublishText() {
	if (ivjPublishText == null) {
		try {
			ivjPublishText = new TextFixLength() {		
				public void textFixLength_KeyPressed(KeyEvent keyEvent) {
					if (ATrailingStopOrderPanel.this.textKeyPressed(this, keyEvent)) {
					    super.textFixLength_KeyPressed(keyEvent); 
				}
            } }; 
			ivjPublishText.setName("PublishText");
			ivjPublishText.setText("");
			ivjPublishText.setBackground(java.awt.Color.white);
			ivjPublishText.setComma(false);
			ivjPublishText.setTypeText(2);
			ivjPublishText.setMaxLength(10);
			ivjPublishText.setForeground(java.awt.Color.black);
			ivjPublishText.setBounds(394, 30, 60, 20);
			ivjPublishText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjPublishText.setVisible(false);
			ivjPublishText.setEnableUpDownSelection(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPublishText;
}

private ChoiceText getTTFText() {
	if (ivjTTFText == null) {
		try {
			// Same log-off key filter as the side editor.
			ivjTTFText = new ChoiceText() {
			    public void textField_KeyPressed(KeyEvent keyEvent) {
		                if(!IFisScreenParameter.getSelf().isDisableLogOutKey()
		                   && keyEvent.getKeyCode() == ATrailingStopOrderPanel.this.logOffKeyCode
		                   && keyEvent.getModifiers() == ATrailingStopOrderPanel.this.logOffKeyModifier) {
		                    return;
		                }
			       super.textField_KeyPressed(keyEvent);
			    }
			};
			ivjTTFText.setName("TTFText");
			ivjTTFText.setText(ttfList[0]);
			ivjTTFText.setBackground(java.awt.Color.white);
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setChoiceList(ttfList);
			ivjTTFText.setBounds(455, 30, 51, 20);
			ivjTTFText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjTTFText.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTTFText;
}

public ChoiceText getOrderTypeText() {
    if (ivjOrderTypeText == null) {
        try {
            ivjOrderTypeText = new ChoiceText() {
                public void textField_KeyPressed(KeyEvent keyEvent) {
                    if(!IFisScreenParameter.getSelf().isDisableLogOutKey()
                       && keyEvent.getKeyCode() == ATrailingStopOrderPanel.this.logOffKeyCode
                       && keyEvent.getModifiers() == ATrailingStopOrderPanel.this.logOffKeyModifier) {
                            return;
                        }
                   super.textField_KeyPressed(keyEvent);
                }
            };
            ivjOrderTypeText.setName("OrderTypeText");
            ivjOrderTypeText.setText(orderTypeList[0]);
            ivjOrderTypeText.setBackground(java.awt.Color.white);
            ivjOrderTypeText.setForeground(java.awt.Color.black);
            ivjOrderTypeText.setChoiceList(orderTypeList);
            ivjOrderTypeText.setBounds(507, 30, 30, 20);
            ivjOrderTypeText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjOrderTypeText.setVisible(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjOrderTypeText;
}

private TextAutoPanel2 getTrailingSymbolText() {
    if (ivjTrailingSymbolText == null) {
        try {
            ivjTrailingSymbolText = new TextAutoPanel2();
            ivjTrailingSymbolText.setName("TrailingSymbolText");
            ivjTrailingSymbolText.setHotKeyType(1);
            ivjTrailingSymbolText.setEnableKeyArrow(true);
            ivjTrailingSymbolText.setNextFocus(false);
            ivjTrailingSymbolText.setTextNotInvisible(true);
            ivjTrailingSymbolText.setDataType(2);
            ivjTrailingSymbolText.setCanInvalidSec(true);
            ivjTrailingSymbolText.setEnableKeyTTF_TDR(true);
            ivjTrailingSymbolText.setBounds(0, 102, 133, 20);
            ivjTrailingSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjTrailingSymbolText.setMaxLength(20);
            ivjTrailingSymbolText.setVisible(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTrailingSymbolText;
}

/**
 * Unit drop-down over unitList; its item events clear the amount through connEtoC13, and the
 * chosen text decides the range and decimals of the amount.
 */
private ChoicePanel getTrailingUnitText() {
    if (ivjTrailingUnitText == null) {
        try {
            ivjTrailingUnitText = new ChoicePanel();
            ivjTrailingUnitText.setName("TrailingUnitText");
            ivjTrailingUnitText.setFont(new Font("dialog", Font.BOLD, 12));
            ivjTrailingUnitText.setBackground(java.awt.Color.white);
            ivjTrailingUnitText.setBounds(136, 102, 132, 20);
            ivjTrailingUnitText.setForeground(java.awt.Color.black);
            ivjTrailingUnitText.setChoiceList(unitList);
            ivjTrailingUnitText.setChoiceWidth(ivjTrailingUnitText.getWidth());
            ivjTrailingUnitText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjTrailingUnitText.setEnableKeyArrow(true);    
            ivjTrailingUnitText.setUpDownEnable(true);
            ivjTrailingUnitText.setVisible(false);  
            ivjTrailingUnitText.setEnableDispatchShortKey(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTrailingUnitText;
}


private TextFixLength getTrailingAmountText() {
    if (ivjTrailingAmountText == null) {
        try {
            ivjTrailingAmountText = new TextFixLength() {                
                public void textFixLength_KeyPressed(KeyEvent keyEvent) {
                    if (ATrailingStopOrderPanel.this.textKeyPressed(this, keyEvent)) {
                        super.textFixLength_KeyPressed(keyEvent); 
                }
            } }; 
            ivjTrailingAmountText.setName("TrailingAmountText");
            ivjTrailingAmountText.setBounds(270, 102, 135, 20);
            ivjTrailingAmountText.setComma(false);
            ivjTrailingAmountText.setTypeText(2);
            ivjTrailingAmountText.setDot(true);
            ivjTrailingAmountText.setFont(IFisScreenParameter.getSelf().getFont());
            ivjTrailingAmountText.setVisible(false);
            ivjTrailingAmountText.setOnlyOneDot(true);
            ivjTrailingAmountText.setMaxLength(priceLength);
            ivjTrailingAmountText.setEnableUpDownSelection(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTrailingAmountText;
}


/**
 * 10 characters fit the dd/MM/yyyy text that expiredateText_KeyPressed builds.
 */
private TextFixLength getExpireDateText() {
    if (ivjExpireDate == null) {
        try {
            ivjExpireDate = new TextFixLength() {                
                public void textFixLength_KeyPressed(KeyEvent keyEvent) {
                    if (ATrailingStopOrderPanel.this.textKeyPressed(this, keyEvent)) {
                        super.textFixLength_KeyPressed(keyEvent); 
                }
            } }; 
            ivjExpireDate.setName("ExpireDate");
            ivjExpireDate.setText("");
            ivjExpireDate.setBackground(java.awt.Color.white);
            ivjExpireDate.setBounds(407, 102, 129, 20);
            ivjExpireDate.setComma(false);
            ivjExpireDate.setTypeText(2);
            ivjExpireDate.setMaxLength(10);
            ivjExpireDate.setForeground(java.awt.Color.black);
            ivjExpireDate.setFont(IFisScreenParameter.getSelf().getFont());
            ivjExpireDate.setVisible(false);
            ivjExpireDate.setEnableUpDownSelection(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjExpireDate;
}

/**
 * Created on first use with the panel's screen, so it can only be reached once the panel has a
 * screen.
 */
private ConditionOrderControl getConditionCtrl() {
if(conditionCtrl == null) {
    conditionCtrl = new ConditionOrderControl(getScreen(), 1);
}
return conditionCtrl;
}

/**
 * Returns the same thread on every call; initScreenVariable starts it, and a second start would
 * throw IllegalThreadStateException.
 */
protected Thread getTimeoutThread() {
    if(timeoutThread == null) {
        timeoutThread = new Thread(this, "ATrailingStopOrderPanel_timeoutThread");
    }
    return timeoutThread;
}

/**
 * Turns the user's current date from year in the first 4 characters, month in the next 2 and day
 * in the rest into the dd/MM/yyyy text used by the expiry editor and the date checks.
 */
public String getCurrentDate() {
        String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
        String year = curdate.substring(0, 4);
        String month = curdate.substring(4, 6);
        String day = curdate.substring(6);
        String showdate = day + "/" + month + "/" + year;
        return showdate;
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
 * Reads the flag under lock, since run changes it on the timeout thread.
 */
public boolean isWaitRsp() {
    boolean isWaitRsp; 
    synchronized(lock) {
        isWaitRsp = this.isWaitRsp;
    }
    return isWaitRsp;

}

/**
 * Setting the flag to true also restarts the countdown from orderTimeout, both under lock, so run
 * never sees the new flag with the old counter.
 */
public void setWaitRsp(boolean isWaitRsp) {
    synchronized(lock) {
        this.isWaitRsp = isWaitRsp;
        if(isWaitRsp) {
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
 * Has an empty body, so every exception routed here is dropped.
 */
private void handleException(Throwable exception) {
}

/**
 * Text listeners go only to the first TextField inside the TTF and order-type choices, which is
 * where textValueChanged expects them; the symbol editors get their mouse listeners on their inner
 * text field.
 */
private void initConnections() throws java.lang.Exception {
	getSideText().addKeyListener(ivjEventHandler);
	 getSymbolText().addKeyListener(ivjEventHandler);
	 getVolumeText().addKeyListener(ivjEventHandler);
	 getPriceText().addKeyListener(ivjEventHandler);
	 getAccountText().addKeyListener(ivjEventHandler);
	 getPublishText().addKeyListener(ivjEventHandler);
	 getTTFText().addKeyListener(ivjEventHandler);
	 getOrderTypeText().addKeyListener(ivjEventHandler);
	 getTrailingSymbolText().addKeyListener(ivjEventHandler);
     getTrailingUnitText().addKeyListener(ivjEventHandler);
     getTrailingAmountText().addKeyListener(ivjEventHandler);
     getExpireDateText().addKeyListener(ivjEventHandler);
     getErrorLabel().addKeyListener(ivjEventHandler);
     getErrorLabel().addFocusListener(ivjEventHandler);
     getEntryOrderGrid().addCellListener(ivjEventHandler);
     getEntryConditionGrid().addCellListener(ivjEventHandler);
	 getTrailingUnitText().addItemListener(ivjEventHandler);
     getSideText().addMouseListener(ivjEventHandler);
     getSymbolText().getTextField().addMouseListener(ivjEventHandler);
     getVolumeText().addMouseListener(ivjEventHandler);
     getPriceText().addMouseListener(ivjEventHandler);
     getAccountText().addMouseListener(ivjEventHandler);
     getPublishText().addMouseListener(ivjEventHandler);
     getTTFText().addMouseListener(ivjEventHandler);
     getOrderTypeText().addMouseListener(ivjEventHandler);
     getTrailingSymbolText().getTextField().addMouseListener(ivjEventHandler);
     getTrailingUnitText().addMouseListener(ivjEventHandler);
     getTrailingAmountText().addMouseListener(ivjEventHandler);
     getExpireDateText().addMouseListener(ivjEventHandler);
     getEntryOrderGrid().addMouseListener(ivjEventHandler);
     getEntryConditionGrid().addMouseListener(ivjEventHandler);
     getStockInfoGrid().addMouseListener(ivjEventHandler);
     getTrailingStockInfoGrid().addMouseListener(ivjEventHandler);
     getConditionImage().addMouseListener(ivjEventHandler);
     getConditionNameLabel().addMouseListener(ivjEventHandler);
     getErrorLabel().addMouseListener(ivjEventHandler);
     addMouseListener(ivjEventHandler);
     for(Component component: getTTFText().getComponents()) {
         if(component instanceof TextField) {
             ((TextField)component).addTextListener(ivjEventHandler);
             break;
         }
     }
     for(Component component: getOrderTypeText().getComponents()) {
         if(component instanceof TextField) {
             ((TextField)component).addTextListener(ivjEventHandler);
             break;   
          }
     }
}
/**
 * The editors are added before the grids; in AWT a child added earlier sits higher in the z-order,
 * so each editor paints over its grid cell.
 */
private void initialize() {
try {
    setName("TrailingStopOrderPanel");
    setSize(800, 200);
    add(getSideText(), getSideText().getName());
    add(getSymbolText(), getSymbolText().getName());
    add(getVolumeText(), getVolumeText().getName());
    add(getPriceText(), getPriceText().getName());
    add(getAccountText(), getAccountText().getName()); 
    add(getPublishText(), getPublishText().getName()); 
    add(getTTFText(), getTTFText().getName());
    add(getOrderTypeText(), getOrderTypeText().getName()); 
    add(getTrailingSymbolText(), getTrailingSymbolText().getName());  
    add(getTrailingUnitText(), getTrailingUnitText().getName());
    add(getTrailingAmountText(), getTrailingAmountText().getName());
    add(getExpireDateText(), getExpireDateText().getName());
    add(getErrorLabel(), getErrorLabel().getName());         
    add(getStockInfoGrid(), getStockInfoGrid().getName());
    add(getTrailingStockInfoGrid(), getTrailingStockInfoGrid().getName());
    add(getEntryOrderGrid(), getEntryOrderGrid().getName());
    add(getEntryConditionGrid(), getEntryConditionGrid().getName());
    add(getConditionImage(), getConditionImage().getName());
    add(getConditionNameLabel(), getConditionNameLabel().getName());
    initConnections();
} catch (java.lang.Throwable ivjExc) {
    handleException(ivjExc);
}
}

/**
 * Needs the panel to have a screen and can run only once because of the thread start. Parameters
 * come first so maxDate and the price-rank switch are set; picPath and the log-off key are read
 * before setSide, which builds the image path, and clear opens the form at the side step.
 */
protected void initScreenVariable() {
    manageParameters();
        picPath = getScreen().getApplet().getDefaultPicPath();
        logOffKeyCode = InputKey.getKeyCode(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
        logOffKeyModifier = InputKey.getKeyModifier(getScreen().getApplet().getMappingFuncKey().getLogoffKey());
    getEntryOrderGrid().setHeaderBackground(getForeground("D2"));
    getEntryConditionGrid().setHeaderBackground(DefaultSchema.brick);
    getEntryOrderGrid().setGridTextColor(getForeground("M1"));
    getEntryOrderGrid().setCellForeColor(0, 1, getForeground("FORE9"));
    getEntryConditionGrid().setGridTextColor(getForeground("M1"));
    
    getEntryOrderGrid().setHeaderEffect(getWinStyle());
    getEntryConditionGrid().setHeaderEffect(getWinStyle());
    getStockInfoGrid().setHeaderEffect(getWinStyle());
    getTrailingStockInfoGrid().setHeaderEffect(getWinStyle());
    
    getStockInfoGrid().setGridTextColor(getForeground("FORE4"));
    getStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
    getStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));
    getTrailingStockInfoGrid().setGridTextColor(getForeground("FORE4"));
    getTrailingStockInfoGrid().setCellForeColor(0, 1, getForeground("FORE8"));
    getTrailingStockInfoGrid().setCellForeColor(0, 3, getForeground("FORE8"));
    getTimeoutThread().start();
    this.setSide(sideList[0]);
    this.clear();
    this.hideErrorMessage();
}
/**
 * Shows the panel alone in a Frame; initScreenVariable is not called here, so colors, parameters
 * and the timeout thread are not set up.
 */
public static void main(java.lang.String[] args) {
    try {
        Frame frame = new Frame();
        ATrailingStopOrderPanel panel = new ATrailingStopOrderPanel();
        frame.add("Center", panel);
        frame.setSize(panel.getSize());
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.show();
        Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (java.lang.Throwable exception) {
        System.err.println("Exception occurred in main() of "
                + "com.fs.fisweb.order.screen.component.BaseOrderPanel");
        exception.printStackTrace(System.out);
    }
}

/**
 * Reads WindowStyle from the screen's properties and Condition_MaxDate and
 * Condition_CheckPriceInRank from properties obtained through MappingScreen, each falling back to
 * the current value.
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
 * Starts a fresh order, keeping side, stock and account as clear does, and hides any message.
 */
public void resetMessage() {
    this.clear();
    this.hideErrorMessage();
}

public void resize() {
}

public void setAccID(String newAccID) {       
}

public void setRepaint(boolean r) {
}

/**
 * Moves to a step only if validateField accepts it; when it does not, validateField has already
 * shown an error and, for most empty fields, opened that field's step instead. All editors are
 * hidden, then the step's editor is shown, loaded from its grid cell and focused; ST_CONFIRM shows
 * no editor and calls goConfirm.
 */
public void setStateComponent(int state) {
    if(!validateField(state)) {
        return;
    }
    this.state = state;
    getSideText().setVisible(false);
    getSymbolText().setVisible(false);
    getVolumeText().setVisible(false);
    getPriceText().setVisible(false);
    getAccountText().setVisible(false);
    getPublishText().setVisible(false);
        getTTFText().setVisible(false);
    getOrderTypeText().setVisible(false);
    getTrailingSymbolText().setVisible(false);
    getTrailingUnitText().setVisible(false);
    getTrailingAmountText().setVisible(false);
    getExpireDateText().setVisible(false);
    switch (state) {
    case ST_SIDE:
        getSideText().setVisible(true);        
        getSideText().setText(getEntryOrderGrid().getGridCell(0,COL_SIDE));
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
        // A null account cell is shown as empty text.
        String account = getEntryOrderGrid().getGridCell(0, COL_ACCOUNT);
        getAccountText().setShowText(account != null ? account : "");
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
    // Trailing
    case ST_TRAILINGSTOCK:
        getTrailingSymbolText().setVisible(true);
        getTrailingSymbolText().setText(getEntryConditionGrid().getGridCell(0, COL_TRAILINGSTOCK));
        getTrailingSymbolText().setFont(getTrailingSymbolText().getFont());
        getTrailingSymbolText().getTextField().requestFocus();
        break;
    case ST_TRAILINGUNIT:
        getTrailingUnitText().setVisible(true);
        getTrailingUnitText().setSelectedChoice(getEntryConditionGrid().getGridCell(0, COL_TRAILINGUNIT));
        getTrailingUnitText().requestFocus();
        break;
    case ST_TRAILINGAMOUNT:
        getTrailingAmountText().setVisible(true);
        getTrailingAmountText().setText(getEntryConditionGrid().getGridCell(0, COL_TRAILINGAMOUNT));
        getTrailingAmountText().requestFocus();
        break;
    case ST_EXPIREDATE:           
        getExpireDateText().setVisible(true);           
        getExpireDateText().setText(getEntryConditionGrid().getGridCell(0, COL_EXPIREDATE));
        getExpireDateText().requestFocus();            
        break;
    case ST_CONFIRM:
            goConfirm();
             break;
    }
}

// validate the earlier fields before moving on to the next input
public boolean validateField(int nextState) {
    // Checks required cells from the front of the form; the first empty one shows its error and
    // reopens its step through setStateComponent, which recurses only to a lower step, so it ends.
    // Moving to ST_EXPIREDATE with no volume shows NO_VOLUME and opens the volume step. An empty
    // account shows NO_ACCOUNT but opens no step, leaving state as it was. Price is required only
    // from ST_PUBLISH on.
    if(nextState >= ST_VOLUME && !hasGridValue(this.getEntryOrderGrid(), COL_STOCK)) {
        this.showErrorMessage(OrderErrorMsg.NO_STOCK, false);
        setStateComponent(ST_STOCK);
        return false;
    } else if(nextState >= ST_PRICE && !hasGridValue(this.getEntryOrderGrid(), COL_VOLUME)) {
        this.showErrorMessage(OrderErrorMsg.NO_VOLUME, false);
        setStateComponent(ST_VOLUME);
        return false;
    } else if(nextState >= ST_PUBLISH){
        if(!hasGridValue(this.getEntryOrderGrid(), COL_PRICE)) {
            this.showErrorMessage(OrderErrorMsg.NO_PRICE, false);
            setStateComponent(ST_PRICE);
            return false;
        } else if(!hasGridValue(this.getEntryOrderGrid(), COL_ACCOUNT)) {
            this.showErrorMessage(OrderErrorMsg.NO_ACCOUNT, false);
            return false;
        }
    }
    if(nextState >= ST_TRAILINGUNIT && !hasGridValue(this.getEntryConditionGrid(), COL_TRAILINGSTOCK)) {
        this.showErrorMessage(OrderErrorMsg.NO_TRAILINGSTOCK, false);
        this.setStateComponent(ST_TRAILINGSTOCK);
        return false;
    } else if(nextState >= ST_TRAILINGAMOUNT && !hasGridValue(this.getEntryConditionGrid(), COL_TRAILINGUNIT)) {
        this.showErrorMessage(OrderErrorMsg.NO_TRAILINGUNIT, false);
        this.setStateComponent(ST_TRAILINGUNIT);
        return false;
    } else if(nextState >= ST_EXPIREDATE && !hasGridValue(this.getEntryConditionGrid(), COL_TRAILINGAMOUNT))   {
        this.showErrorMessage(OrderErrorMsg.NO_TRAILINGAMOUNT, false);   
        this.setStateComponent(ST_TRAILINGAMOUNT);
        return false;
    }  else if(nextState >= ST_CONFIRM && !hasGridValue(this.getEntryConditionGrid(), COL_EXPIREDATE))   {
        this.showErrorMessage(OrderErrorMsg.NO_TEXP, false);   
        this.setStateComponent(ST_EXPIREDATE);
        return false;
    } 
    return true;
}


/**
 * Empty means null or "", so the blank order type " " counts as a value.
 */
private boolean hasGridValue(ScsGrid grid, int colIndex) {
    return grid.getGridCell(0, colIndex) != null && !"".equals(grid.getGridCell(0, colIndex));
}

    public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}


/**
 * Acts only on a message checkUpdate recognizes as the reply. It clears the waiting flag, then on
 * reply flag 'Y' shows the condition number in warning colors and clears the form for the next
 * order; otherwise it shows the error text for the code, or the raw code when no text is known,
 * and steps back from confirm to expiry. Both grids are unlocked either way.
 */
public void update(Observable msg) {
    if(getConditionCtrl().checkUpdate(msg)) {
        this.setWaitRsp(false);
        OCO oco = (OCO )getConditionCtrl().getMsgRsp();
        char result = oco.getReplyFlag();
        String errCode = oco.getErrorcode();
        if(result == 'Y') {
            showErrorMessage("Condition is Sent, Condition Number : " + oco.getConditionID(), true);
            clear();                  
        } else {
	     String errText = getConditionCtrl().getErrorText(errCode);
                if(errText == null) {
		    errText = errCode;
                }
	     showErrorMessage(errText, false);
             this.setStateComponent(state-1);
	}
        getEntryOrderGrid().setCellSelection(true);
        getEntryConditionGrid().setCellSelection(true);
    }
}

public void updateBsctByTime(Object[] updatedBsctObj) {
}

/**
 * Update the floor/ceiling info of the order stock and the trailing stock.
 * @param updatedBsctObj New list of Securities
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
    // Both symbols are compared, trimmed and ignoring case, with each parsed entry, skipping
    // odd-lot entries; the order stock is matched in its TTF_TDR_ToNormalStock form and the
    // trailing stock as stored. An exception ends the rest of that loop and is only logged.
    if (updatedBsctObj == null)
        return;
    
    String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getEntryOrderGrid().getGridCell(0, COL_STOCK));
    if (!StringUtils.blank(normSymbol)) {
        try {
            for (int i = 0; i < updatedBsctObj.length; i++) {
                Securities sec = Securities.parse(updatedBsctObj[i]);
                if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {                
                    setStockInfo(sec);
                }
            }
        }
        catch (Exception e) { IFisSystem.println("ATrailingStopOrderPanel Exception : updateBsctSometimes"); }
    }

    normSymbol = getEntryConditionGrid().getGridCell(0, COL_TRAILINGSTOCK);
    if (!StringUtils.blank(normSymbol)) {
        try {
            for (int i = 0; i < updatedBsctObj.length; i++) {
                Securities sec = Securities.parse(updatedBsctObj[i]);
                if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {                
                    setTrailingStockInfo(sec);
                }
            }
        }
        catch (Exception e) { IFisSystem.println("ATrailingStopOrderPanel Exception : updateBsctSometimes"); }        
    }
}

public void hideErrorMessage() {
    getErrorLabel().setVisible(false);
}

public void showErrorMessage(int err, boolean warn) {
    showErrorMessage(err, warn, null);
}

/**
 * The extra text is appended for PRICE_INVALID_SPD and put in front for floor or ceiling errors,
 * giving for example "Warning! " followed by the message; for other codes it is ignored.
 */
public void showErrorMessage(int err, boolean warn, String text) {
    String msgText = OrderErrorMsg.getInstance().getMsg(err);
    if(text != null) {
        if(err == OrderErrorMsg.PRICE_INVALID_SPD) {
            msgText += text;
        } else if(err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
            msgText = text + msgText;
        }
    }
    showErrorMessage(msgText, warn);
}

/**
 * Warnings use the FORE9 colors and errors the S3 background; entry_grid_CellSelected checks that
 * background to tell an error from a warning.
 */
public void showErrorMessage(String msgText, boolean warn) {
    if (warn) {
        getErrorLabel().setBackground(getBackground("FORE9"));
        getErrorLabel().setForeground(getForeground("FORE9"));        
    } else {
        getErrorLabel().setBackground(getBackground("S3"));
        getErrorLabel().setForeground(getForeground("FORE10"));
    }
    getErrorLabel().setText(msgText);
    getErrorLabel().setVisible(true);
}
    
/**
 * Selects the whole text when the value is exactly one of + - * /.
 */
public void checkPriceAlphabet(TextFixLength textfield, String value) {
    if ( (value != null) 
          && !value.equalsIgnoreCase("") 
          && (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("-") 
              || value.equalsIgnoreCase("*") || value.equalsIgnoreCase("/")) ) {
        textfield.setSelectionStart(0);
        textfield.setSelectionEnd(textfield.getText().length());
    }
}

/**
 * Allows up to 6 decimals and removes only the last character: "1.1234567" becomes "1.123456" with
 * the caret at the end.
 */
public void checkPriceDecimal(TextFixLength textfield, String value) {
    if ( (value != null) && !value.equalsIgnoreCase("") ) {
        int no_decimal = 6;
        if (value.indexOf(".") != -1) {    
            String tmpPrice = value.substring(value.indexOf(".") + 1, value.length() );
            if ( tmpPrice.length() > no_decimal ) {
                textfield.setText(value.substring(0, value.length()-1) );
                textfield.setSelectionStart(textfield.getText().length());
                textfield.setSelectionEnd(textfield.getText().length());
            }
        }
    }
}

/**
 * Adds a leading zero when the trimmed text is longer than one character and starts with a dot:
 * ".5" becomes "0.5", while "." alone is left as it is.
 */
public void checkPriceFirstDot(TextFixLength textfield, String value) {
    if ((value != null) && (value.trim().length() > 1)  
         && (value.substring(0, 1).equalsIgnoreCase(".")) ) {
        textfield.setText("0" + value);
    }  
}

public void checkPriceFirstZero(TextFixLength textfield, String value) {
    //strip leading zeros, then put a single zero back in front of a leading dot
    if ((value != null) && (value.length() > 1) ) {
        // The loop always keeps at least one character: "007.5" becomes "7.5", "000" becomes "0",
        // and "00.5" becomes ".5" before checkPriceFirstDot turns it into "0.5".
        while ( value.substring(0, 1).equalsIgnoreCase("0") 
                 && (value.length() >= 2) ) {
            value = value.substring(1);
        }
        textfield.setText(value);
        this.checkPriceFirstDot(textfield, value);
    }
}

/**
 * Drops a trailing dot, so "12." becomes "12"; a lone "." stays because the text must be longer
 * than one character.
 */
public void checkPriceLastDot(TextFixLength textfield, String value) {
    if ((value != null) && (value.trim().length() > 1) ) {
        int len = value.length();
        if (value.substring(len-1, len).equalsIgnoreCase(".")) {
            textfield.setText(value.substring(0, len-1));
        }
    }
}

/**
 * True when maxDate is negative. Otherwise the 10-character dd/MM/yyyy date must not fall after
 * the current date plus maxDate days, added by GregorianCalendar so month and year ends roll over;
 * with maxDate 30 the 30th day ahead passes and the 31st fails. Any other length returns false.
 */
public boolean beforeMaxDate(String checkDate) {
        int maxDate = this.getMaxDate();
        if(this.getMaxDate() < 0) {
            return true;           
        }
        int day = 0, month = 0, year = 0;   
        int curday =0, curmonth=0, curyear=0;   
        if (checkDate.length() == 10) {
             StringTokenizer tok = new StringTokenizer(checkDate, "/");
            if (tok.hasMoreTokens()) {          
                day = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                month = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                year = Integer.parseInt(tok.nextToken());
            }
                tok = new StringTokenizer(this.getCurrentDate(), "/");
            if (tok.hasMoreTokens()) {          
                curday = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                curmonth = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                curyear = Integer.parseInt(tok.nextToken());
            }
            GregorianCalendar cal = new GregorianCalendar(year, month-1, day);
            GregorianCalendar maxcal = new GregorianCalendar(curyear, curmonth-1, curday);
            maxcal.add(GregorianCalendar.DATE, maxDate);
            return cal.compareTo(maxcal) <= 0;
        } else {
            return false;
        }
}

/**
 * Rejects text that is not exactly 10 characters, then rebuilds the date with a lenient
 * GregorianCalendar and compares its dd/MM/yyyy form with the input, so out-of-range parts fail:
 * day 31 of month 02 rolls into month 03 and no longer matches. Non-numeric parts throw
 * NumberFormatException out of the method.
 */
public boolean checkValidDate(String checkDate) {
    int day = 0, month = 0, year = 0;   
    if (checkDate.length() == 10) {
        StringTokenizer tok = new StringTokenizer(checkDate, "/");
        if (tok.hasMoreTokens()) {          
            day = Integer.parseInt(tok.nextToken());
        }
        if (tok.hasMoreTokens()) {
            month = Integer.parseInt(tok.nextToken());
        }
        if (tok.hasMoreTokens()) {
            year = Integer.parseInt(tok.nextToken());
        }
        GregorianCalendar g = new GregorianCalendar(year, month-1, day);
        Date date = g.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formatDate = sp.format(date);
        if (formatDate.equalsIgnoreCase(checkDate)) {
            return true;
        }
        else return false;
    }
    else {
        return false;
    }
}

/**
 * Returns true when date falls on or after cur_date, comparing year, then month, then day. Both
 * texts are re-slashed to dd/MM/yyyy first, so slashes in the input need not be in place.
 */
public boolean checkNotOldDate(String date, String cur_date) {
    StringTokenizer tok = new StringTokenizer ( date, "/" );

    String temp = "";
    while (tok.hasMoreTokens()) {
        temp += tok.nextToken();
    }

    String text_date = "";
    for(int i = 0; i < temp.length(); i++) {
        if(i == 1 || i == 3) {
            text_date += temp.charAt(i)+"/";
        }
        else {
            text_date += temp.charAt(i);
        }
    }

    String day = "";
    String month = "";
    String year = "";
    text_date = this.convertToDateFormat(text_date);
    tok = new StringTokenizer(text_date, "/");

    int count = 0;

    while ( tok.hasMoreTokens() ) {
        temp = tok.nextToken();
        if (count == 0) {
            day = temp;
        }
        else if (count == 1) {
            month = temp;
        }
        else {
            year = temp;
        }

        count++;
    }

    text_date = "";
    text_date = day+"/"+month+"/"+year;

    int i_Day = new Integer(day).intValue();
    int i_Month = new Integer(month).intValue();
    int i_Year = new Integer(year).intValue();

    // ------------------ compare with current date ------------------

    cur_date = this.convertToDateFormat(cur_date);
    tok = new StringTokenizer(cur_date, "/");

    count = 0;

    while ( tok.hasMoreTokens() ) {
        temp = tok.nextToken();
        if (count == 0) {
            day = temp;
        }
        else if (count == 1) {
            month = temp;
        }
        else {
            year = temp;
        }

        count++;
    }

    text_date = "";
    text_date = day+"/"+month+"/"+year;

    int i_cur_Day = new Integer(day).intValue();
    int i_cur_Month = new Integer(month).intValue();
    int i_cur_Year = new Integer(year).intValue();

    if (i_cur_Year > i_Year) {
        return false;
    }
    else if (i_cur_Year == i_Year) {
        if (i_cur_Month > i_Month) {
            return false;
        }
        else if ( i_cur_Month == i_Month ) {
            if (i_cur_Day > i_Day) {
                return false;
            }
        }
    }

    return true;

}

/**
 * Removes every slash and inserts one after the 2nd and 4th remaining characters, so "12345678"
 * becomes "12/34/5678"; null or blank input gives an empty string.
 */
public String convertToDateFormat(String unDate) {
    String date = "";
    String temp = "";
    String text_date = "";
    if (unDate == null) return "";
    if (unDate.trim().equalsIgnoreCase("")) return "";
    text_date = unDate;


    StringTokenizer tok = new StringTokenizer ( text_date, "/" );
    temp = "";
    while (tok.hasMoreTokens()) {
        temp += tok.nextToken();
    }


    text_date = "";
    for(int i = 0; i < temp.length(); i++) {
        if(i == 1 || i == 3) {
            text_date += temp.charAt(i)+"/";
        }
        else {
            text_date += temp.charAt(i);
        }
    }

    date = text_date;

    return date;
}

/**
 * Example: "1.2.3x" is cut at x to "1.2.3", then at its last dot to "1.2", and only then formatted
 * by KnFormat with the given decimals.
 */
private String setDecimalString(String value, int fragment) {
    // cut at the first character that is not a digit, dot or comma
    for (int idx = 0; idx < value.length(); idx++) {
        char x = value.charAt(idx);
        if ((x < '0' || x > '9') && x != '.' && x != ',') {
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
