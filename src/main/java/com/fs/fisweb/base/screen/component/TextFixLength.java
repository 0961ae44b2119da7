/*
 * Extends the AWT TextField so that each key press is checked and, when accepted, spliced into the
 * text by this class rather than left to the field. Key, focus and mouse events from the inner
 * handler reach textFixLength_KeyPressed, the two focus methods and textFixLength_MousePressed.
 * The key path first deals with navigation and editing keys, then either enforces maxLength or
 * picks a filter by typeText: checkCase2 to checkCase8, checkNumber or textExecute. Those filters
 * share the scratch fields word1, word2, cursorPosition and tempText, and they consume the event
 * once they have inserted the character. Enter and Tab run composeTextValue, which rewrites the
 * text through hot-key tables chosen by hotKeyType; only the no-argument constructor calls
 * initialize, so only such instances get the listeners and the popup menu.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Most settings are plain fields read on every key press, so changing one through its setter, or
 * directly for the public ones, takes effect on the next keystroke with no re-initialisation.
 */
public class TextFixLength extends TextField {
    /**
     * Upper bound on text length, checked before a key is inserted; -1, the initial value, turns
     * the limit off. Because the check sees the length before insertion, a field at maxLength - 1
     * still accepts one more character: with maxLength 4 the text can grow from "ABC" to "ABCD"
     * and then stops.
     */
    private int maxLength = -1;
    /**
     * Passed as the type argument to the checkCase methods and checkNumber, where true upper-cases
     * the inserted character; textExecute instead upper-cases the whole text when it is set.
     */
    private boolean upperCase = false;
    /**
     * Selects the key filter in textFixLength_KeyPressed by matching the _TYPE_ constants below;
     * 0, the initial value, or any unlisted number falls through to checkCase4, which refuses no
     * character class.
     */
    public int typeText = 0;

    /**
     * Scratch state for a single insertion: word1 holds the text before the selection or caret,
     * word2 the text after it, cursorPosition the index where the new character lands and tempText
     * the case-adjusted character. Every filter overwrites them on each keystroke, so they carry
     * no meaning from one event to the next.
     */
    private String tempText;
    private String word1, word2;
    private int cursorPosition;
    /**
     * When false, checkComma refuses any ',' key; public, so callers may set it directly as well
     * as through setComma.
     */
    public boolean Comma = false;
    /**
     * When false, checkDot refuses every '.'; when true a dot is allowed, limited to one per text
     * if onlyOneDot is also set.
     */
    private boolean Dot = false;
    /**
     * 0 turns hot keys off; 1 enables font shrinking in setText and a securities lookup before the
     * popup; 2 enables padding in composeTextValue and the account popup. The number is also
     * passed to HotKey.getInstance().getHotKeys to pick the table.
     */
    private int hotKeyType = 0;
    /**
     * When true, the Left and Right arrow keys also run composeTextValue, as Enter and Tab do.
     */
    private boolean enableLeftRightForHotkey = false;
    /**
     * When true and the fill-stock case does not apply, gaining focus selects the whole text so
     * the next key replaces it.
     */
    private boolean isFocusHighLight = true;
    /**
     * When true, Up and Down select the whole text and are consumed instead of reaching the
     * field's default handling.
     */
    private boolean enableUpDownSelection = false;

    /** Type text letter */
    public static final int _TYPE_TEXT_LETTER = 1;
    /** Type text digit */
    public static final int _TYPE_TEXT_DIGIT = 2;
    /** Type text char */
    public static final int _TYPE_TEXT_CHAR = 3;
    /** Type text letter digit */
    public static final int _TYPE_TEXT_LETTER_DIGIT = 4;
    /** Type text number */
    public static final int _TYPE_NUMBER = 5;
    /** Type text without spaces */
    public static final int _TYPE_TEXT_NO_SPACE = 6;
    /** Type text with characters from '+' to '~' except '?' and '@' */
    public static final int _TYPE_TEXT_CHAR_PLUS_TO_TILDE_EXCEPT_QUESTIONMASK_AT = 7;
    /** Type text letter digit (0-9, A-Z, a-z) */
    public static final int _TYPE_TEXT_0_9_A_Z_a_z = 8;

    /**
     * Read only by checkDot, and only while Dot is true: then a second '.' is refused as long as
     * nothing is selected.
     */
    private boolean onlyOneDot = false;

    /**
     * One handler instance serves as focus, key and mouse listener; initConnections registers it
     * for all three.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Forwards only focusGained, focusLost, keyPressed and mousePressed, each through a connEtoC
     * wrapper, and only for events whose source is this field. All filtering happens on key press,
     * so keyTyped and keyReleased stay empty.
     */
    class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
        @Override
        public void focusGained(java.awt.event.FocusEvent e) {
            if (e.getSource() == com.fs.fisweb.base.screen.component.TextFixLength.this)
                connEtoC3(e);
        }

        @Override
        public void focusLost(java.awt.event.FocusEvent e) {
            if (e.getSource() == com.fs.fisweb.base.screen.component.TextFixLength.this)
                connEtoC2(e);
        }

        @Override
        public void keyPressed(java.awt.event.KeyEvent e) {

            if (e.getSource() == com.fs.fisweb.base.screen.component.TextFixLength.this) {
                connEtoC1(e);
            }
        }

        @Override
        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        @Override
        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        @Override
        public void mouseClicked(java.awt.event.MouseEvent e) {
        }

        @Override
        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        @Override
        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        @Override
        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == com.fs.fisweb.base.screen.component.TextFixLength.this) {
                connEtoC4(e);
            }
        }

        @Override
        public void mouseReleased(java.awt.event.MouseEvent e) {
        }
    }

    // true - When STOCK UC DOS Enable
    public boolean keyStockDos = false;
    // true - fill the stock field DOS style
    public boolean FillStockDos;
    /**
     * Created by getPopupMenuScreen during initialize and left null if the PopupMenuScreen
     * constructor throws; showPopupMenu reads this field directly, so it depends on initialize
     * having run.
     */
    private PopupMenuScreen pPopupMenu = null;
    /**
     * Last font given to setFont; checkFontText shrinks fonts with super.setFont so this value
     * keeps the full-size font and can be restored once the text is down to a single character.
     */
    private Font tempFont = null;

    /**
     * Only this constructor wires the listeners and the popup menu through initialize.
     */
    public TextFixLength() {
        super();
        initialize();
    }

    /**
     * Leaves initialize uncalled, as the next two constructors do, so no key filtering, focus
     * handling or popup is set up on such an instance.
     */
    public TextFixLength(int columns) {
        super(columns);
    }

    public TextFixLength(String text) {
        super(text);
    }

    public TextFixLength(String text, int columns) {
        super(text, columns);
    }

    /**
     * Used by textFixLength_KeyPressed when the text is at maxLength and part of it is selected:
     * applies the typeText filter, then replaces the selection with the typed character. For the
     * letter type only numpad digit keys are refused, and for the digit type only A-Z keys.
     * Example: text "ABCD" with 1..3 selected and 'x' pressed while type is true gives word1 "A",
     * word2 "D", text "AXD" and the caret at 2.
     */
    public void checkCase1(boolean type, KeyEvent keyEvent) {
        // An exact Alt modifier returns without consuming, so Alt combinations keep their default
        // meaning; the comparison is exact, so Alt together with Shift is not caught here. Every
        // checkCase method starts with the same test.
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        if (getTypeText() == TextFixLength._TYPE_TEXT_LETTER_DIGIT) {
            // The empty branch means accept: letters and digits go on to the comma and dot checks.
            if (Character.isLetterOrDigit(keyEvent.getKeyChar())) {
            } else {
                keyEvent.consume();
                return;
            }
        } // อันนี้ Type Digit
        else if (getTypeText() == TextFixLength._TYPE_TEXT_DIGIT) {
            // Key codes VK_A to VK_Z identify the letter keys whatever character they produce, so
            // holding Shift does not let a letter past this check.
            if (keyEvent.getKeyCode() >= KeyEvent.VK_A && keyEvent.getKeyCode() <= KeyEvent.VK_Z) {
                keyEvent.consume();
                return;
            }
        } else if (getTypeText() == TextFixLength._TYPE_TEXT_LETTER) {
            if (keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9) {
                keyEvent.consume();
                return;
            }
        } else if (getTypeText() == TextFixLength._TYPE_TEXT_CHAR) {
            if ((keyEvent.getKeyCode() >= KeyEvent.VK_A && keyEvent.getKeyCode() <= KeyEvent.VK_Z)
                    || keyEvent.getKeyChar() == ',' || keyEvent.getKeyChar() == '.') {
            } else {
                keyEvent.consume();
                return;
            }
        }
        // Comma and dot rules apply after the type filter; both helpers also consume the event
        // themselves.
        if (checkComma(keyEvent)) {
            keyEvent.consume();
            return;
        }
        if (checkDot(keyEvent)) {
            keyEvent.consume();
            return;
        }

        String temp = "" + keyEvent.getKeyChar();

        // Splits the text around the selection; the typed character replaces everything between
        // selection start and end.
        word1 = getText().substring(0, getSelectionStart());
        cursorPosition = getSelectionStart();
        word2 = getText().substring(getSelectionEnd(), getText().length());

        // With type false the case follows Shift alone: Shift gives upper case and anything else
        // lower case, so a capital produced by Caps Lock is lowered.
        if (type == true) {
            setText(word1 + temp.toUpperCase() + word2);
        } else {
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                setText(word1 + temp.toUpperCase() + word2);
            } else {
                setText(word1 + temp.toLowerCase() + word2);
            }
        }
        // Collapses the selection to just after the new character.
        setSelectionStart(cursorPosition + 1);
        setSelectionEnd(cursorPosition + 1);
        // Consumed because the character is already in place through setText above.
        keyEvent.consume();

    }

    // letters only: digits are rejected
    public void checkCase2(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // Filter for _TYPE_TEXT_LETTER. Digit keys on the main row and the numpad are refused by
        // key code, so they are refused even with Shift held; other symbol keys such as '-' pass.
        // A selection is replaced by the character; without one the character goes in at the
        // caret.
        if (getSelectionStart() != getSelectionEnd()) {
            // With a selection and Shift held the character is always upper-cased; without Shift,
            // type decides between upper and lower case.
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {

                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        ((keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9))) {
                    keyEvent.consume();
                    return;
                }
                else if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }

                 else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                String temp = "" + keyEvent.getKeyChar();

                word1 = getText().substring(0, getSelectionStart());
                cursorPosition = getSelectionStart();
                word2 = getText().substring(getSelectionEnd(), getText().length());

                setText(word1 + temp.toUpperCase() + word2);
                setSelectionStart(cursorPosition + 1);
                keyEvent.consume();
            } else {
                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        ((keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9))) {
                    keyEvent.consume();
                    return;
                }
                else if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                String temp = "" + keyEvent.getKeyChar();

                word1 = getText().substring(0, getSelectionStart());
                cursorPosition = getSelectionStart();
                word2 = getText().substring(getSelectionEnd(), getText().length());

                if (type == true) {
                    setText(word1 + temp.toUpperCase() + word2);
                } else {
                    setText(word1 + temp.toLowerCase() + word2);
                }

                setSelectionStart(cursorPosition + 1);
                keyEvent.consume();
            }
        }
        else {
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        ((keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9))) {
                    keyEvent.consume();
                    return;
                }
                else if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                // Consumed before the text is built, since every remaining step inserts the
                // character by hand.
                keyEvent.consume();
                String temp = "" + keyEvent.getKeyChar();

                // An empty field takes the character as its whole text with the caret at 1;
                // otherwise it is inserted at the caret. Example: "AC" with the caret at 1 and
                // Shift+b gives "ABC" with the caret at 2.
                if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                    setText(temp.toUpperCase());
                    setSelectionStart(1);
                    setSelectionEnd(1);
                } else {
                    word1 = getText().substring(0, getCaretPosition());
                    cursorPosition = getCaretPosition();
                    word2 = getText().substring(cursorPosition, getText().length());
                    tempText = temp.toUpperCase();
                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                    setSelectionEnd(cursorPosition + 1);
                }
            } else {
                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        ((keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9))) {
                    keyEvent.consume();
                    return;
                }
                else if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                keyEvent.consume();
                String temp = "" + keyEvent.getKeyChar();

                // Without Shift, type true upper-cases; type false keeps the character as typed on
                // an empty field but lowers it when it goes into existing text.
                if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                    if (type == true) {
                        temp = temp.toUpperCase();
                    }
                    setText(temp);
                    setSelectionStart(1);
                    setSelectionEnd(1);
                } else {
                    word1 = getText().substring(0, getCaretPosition());
                    cursorPosition = getCaretPosition();
                    word2 = getText().substring(cursorPosition, getText().length());

                    if (type == true) {
                        tempText = temp.toUpperCase();
                    } else {
                        tempText = temp.toLowerCase();
                    }

                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                    setSelectionEnd(cursorPosition + 1);
                }
            }
        }
    }

    // digits, space, comma and dot
    public void checkCase3(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // Filter for _TYPE_TEXT_DIGIT. The two branches differ: replacing a selection refuses only
        // A-Z keys, so a symbol such as '-' still replaces it, while inserting at the caret
        // accepts only digit keys, space, ',' and '.' before the comma and dot rules.
        if (getSelectionStart() != getSelectionEnd()) {

            if ((keyEvent.getKeyCode() >= KeyEvent.VK_A && keyEvent.getKeyCode() <= KeyEvent.VK_Z)) {
                keyEvent.consume();
                return;
            }
            else if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }
            String temp = "" + keyEvent.getKeyChar();

            word1 = getText().substring(0, getSelectionStart());
            cursorPosition = getSelectionStart();
            word2 = getText().substring(getSelectionEnd(), getText().length());
            // Case is applied on this branch only; the caret branch inserts the character
            // unchanged.
            if (type == true)
                setText(word1 + temp.toUpperCase() + word2);
            else
                setText(word1 + temp.toLowerCase() + word2);
            setSelectionStart(cursorPosition + 1);

            keyEvent.consume();
        } else {
            // Digit keys are matched by key code on both the main row and the numpad; space by key
            // code, ',' and '.' by their character.
            if (!((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9) ||
                    (keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9)
                    || keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyChar() == ',' || keyEvent.getKeyChar() == '.'
                    )) {
                keyEvent.consume();
                return;
            }
            else if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }
            keyEvent.consume();
            String temp = "" + keyEvent.getKeyChar();
            if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                setText(temp);
                // On an empty field the caret is placed after the single character.
                setCaretPosition(1);
            } else {
                word1 = getText().substring(0, getCaretPosition());
                cursorPosition = getCaretPosition();
                word2 = getText().substring(cursorPosition, getText().length());
                setText(word1 + temp + word2);
                setSelectionStart(cursorPosition + 1);
                setSelectionEnd(cursorPosition + 1);
            }
        }
    }

    // default: any character, upper-cased when upperCase is set
    public void checkCase4(KeyEvent keyEvent) {

        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // With upperCase set, each inserted character is upper-cased; otherwise Shift upper-cases it
        // and without Shift it is kept as typed (Caps Lock gives capitals).
        if (isUpperCase()) {
            // Filter for any unlisted typeText: no character class is refused, only commas and
            // dots through checkComma and checkDot. With a selection the character replaces it,
            // numpad keys included; without one it is inserted at the caret, except for numpad
            // keys.
            if (getSelectionStart() != getSelectionEnd()) {
                if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                String temp = "" + keyEvent.getKeyChar();

                word1 = getText().substring(0, getSelectionStart());
                cursorPosition = getSelectionStart();
                word2 = getText().substring(getSelectionEnd(), getText().length());
                setText(word1 + temp.toUpperCase() + word2);
                setSelectionStart(cursorPosition + 1);

                keyEvent.consume();
            } else {
                // numpad keys are left to the default handling
                if ((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) {
                    return;
                }

                if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                keyEvent.consume();
                String temp = "" + keyEvent.getKeyChar();

                // Empty text becomes the single upper-cased character; otherwise, for example,
                // "AB" with the caret at 1 and 'x' typed gives "AXB" and the caret at 2.
                if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                    setText(temp.toUpperCase());
                    setSelectionStart(1);
                    setSelectionEnd(1);
                } else {
                    word1 = getText().substring(0, getCaretPosition());
                    cursorPosition = getCaretPosition();
                    word2 = getText().substring(cursorPosition, getText().length());
                    tempText = temp.toUpperCase();
                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                    setSelectionEnd(cursorPosition + 1);
                }
            }
        } else {
            if (getSelectionStart() != getSelectionEnd()) {
                if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                // Without upperCase, a selection is replaced by the upper-cased character under
                // Shift and by the character as typed otherwise.
                if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());
                    tempText = temp.toUpperCase();
                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                } else {
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());
                    setText(word1 + temp + word2);
                    setSelectionStart(cursorPosition + 1);

                    keyEvent.consume();

                }
            } else {
                if (checkComma(keyEvent)) {
                    keyEvent.consume();
                    return;
                }
                else if (checkDot(keyEvent)) {
                    keyEvent.consume();
                    return;
                }

                if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();
                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        setText(temp.toUpperCase());
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());
                        tempText = temp.toUpperCase();
                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                } else if ((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) {
                    return;
                } else {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();
                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        setText(temp);
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());
                        tempText = temp;
                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                }
            }
        }
    }

    // A-Z, space, comma and dot

    public void checkCase5(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // Filter for _TYPE_TEXT_CHAR. Replacing a selection refuses only digit keys, while
        // inserting at the caret accepts only A-Z keys, ',' and '.', plus space when Shift is not
        // held.
        if (getSelectionStart() != getSelectionEnd()) {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        (keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9)) {
                    keyEvent.consume();
                    return;
                }

                String temp = "" + keyEvent.getKeyChar();

                word1 = getText().substring(0, getSelectionStart());
                cursorPosition = getSelectionStart();
                word2 = getText().substring(getSelectionEnd(), getText().length());
                setText(word1 + temp.toUpperCase() + word2);
                setSelectionStart(cursorPosition + 1);
                keyEvent.consume();
            } else {
                if (((keyEvent.getKeyCode() >= KeyEvent.VK_NUMPAD0 && keyEvent.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
                        (keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9)) {
                    keyEvent.consume();
                    return;
                }

                String temp = "" + keyEvent.getKeyChar();

                word1 = getText().substring(0, getSelectionStart());
                cursorPosition = getSelectionStart();
                word2 = getText().substring(getSelectionEnd(), getText().length());
                if (type) {
                    setText(word1 + temp.toUpperCase() + word2);
                } else {
                    setText(word1 + temp.toLowerCase() + word2);
                }
                setSelectionStart(cursorPosition + 1);
                keyEvent.consume();
            }
        } else {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                // Under Shift the key must be one of A-Z or produce ',' or '.'; space is not
                // accepted on this branch.
                if (keyEvent.getKeyCode() < KeyEvent.VK_A || keyEvent.getKeyCode() > KeyEvent.VK_Z) {
                    if (!(keyEvent.getKeyChar() == ',' || keyEvent.getKeyChar() == '.')) {
                        keyEvent.consume();
                        return;
                    }
                }
                keyEvent.consume();
                String temp = "" + keyEvent.getKeyChar();

                if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                    setText(temp.toUpperCase());
                    setSelectionStart(1);
                    setSelectionEnd(1);
                } else {
                    word1 = getText().substring(0, getCaretPosition());
                    cursorPosition = getCaretPosition();
                    word2 = getText().substring(cursorPosition, getText().length());
                    tempText = temp.toUpperCase();
                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                    setSelectionEnd(cursorPosition + 1);
                }

            } else {
                // Without Shift, space is accepted too: a space typed after "AB" with the caret at
                // 2 gives "AB " and the caret at 3.
                if (keyEvent.getKeyCode() < KeyEvent.VK_A || keyEvent.getKeyCode() > KeyEvent.VK_Z) {
                    if (keyEvent.getKeyCode() != KeyEvent.VK_SPACE) {
                        if (!(keyEvent.getKeyChar() == ',' || keyEvent.getKeyChar() == '.')) {
                            keyEvent.consume();
                            return;
                        }
                    }
                }
                keyEvent.consume();
                String temp = "" + keyEvent.getKeyChar();

                if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                    // On an empty field type false keeps the character as typed; in existing text
                    // it is lowered.
                    if (type) {
                        temp = temp.toUpperCase();
                    }
                    setText(temp);
                    setSelectionStart(1);
                    setSelectionEnd(1);
                } else {
                    word1 = getText().substring(0, getCaretPosition());
                    cursorPosition = getCaretPosition();
                    word2 = getText().substring(cursorPosition, getText().length());

                    if (type) {
                        tempText = temp.toUpperCase();
                    } else {
                        tempText = temp.toLowerCase();
                    }

                    setText(word1 + tempText + word2);
                    setSelectionStart(cursorPosition + 1);
                    setSelectionEnd(cursorPosition + 1);
                }
            }
        }
    }

    // characters '+' to '~' except '?' and '@'

    public void checkCase7(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // Filter for _TYPE_TEXT_CHAR_PLUS_TO_TILDE_EXCEPT_QUESTIONMASK_AT. Every branch tests the
        // character, not the key code, against '+' to '~' without '?' and '@', and consumes the
        // event whether it accepts or refuses it. Example: '*' sits just below '+' and space below
        // both, so both are dropped; 'q' passes and becomes 'Q' when type is true.
        if (getSelectionStart() != getSelectionEnd()) {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (keyEvent.getKeyChar() >= '+' && keyEvent.getKeyChar() <= '~'
                        && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@') {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());
                    setText(word1 + temp.toUpperCase() + word2);
                    setSelectionStart(cursorPosition + 1);
                    return;
                }
                // A refused character is still consumed, so the field inserts nothing.
                keyEvent.consume();
            } else {
                if (keyEvent.getKeyChar() >= '+' && keyEvent.getKeyChar() <= '~'
                        && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@') {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());
                    if (type) {
                        setText(word1 + temp.toUpperCase() + word2);
                    } else {
                        setText(word1 + temp.toLowerCase() + word2);
                    }
                    setSelectionStart(cursorPosition + 1);
                    return;
                }
                keyEvent.consume();
            }
        } else {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }

            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (keyEvent.getKeyChar() >= '+' && keyEvent.getKeyChar() <= '~'
                        && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@') {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    // Empty text gets the upper-cased character with the caret at 1; otherwise it
                    // goes in at the caret.
                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        setText(temp.toUpperCase());
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());
                        tempText = temp.toUpperCase();
                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                    return;
                }
                keyEvent.consume();
            } else {
                if (keyEvent.getKeyChar() >= '+' && keyEvent.getKeyChar() <= '~'
                        && keyEvent.getKeyChar() != '?' && keyEvent.getKeyChar() != '@') {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        if (type) {
                            temp = temp.toUpperCase();
                        }
                        setText(temp);
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());

                        if (type) {
                            tempText = temp.toUpperCase();
                        } else {
                            tempText = temp.toLowerCase();
                        }

                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                    return;
                }
                keyEvent.consume();
            }
        }
    }

    // 0-9, A-Z, a-z

    public void checkCase8(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        // Filter for _TYPE_TEXT_0_9_A_Z_a_z: the character must pass checkLetterNumber, so
        // accented letters and digits from other scripts, which Character.isLetterOrDigit would
        // accept, are refused; anything refused is consumed.
        if (getSelectionStart() != getSelectionEnd()) {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }

            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (checkLetterNumber(keyEvent.getKeyChar())) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());
                    setText(word1 + temp.toUpperCase() + word2);
                    setSelectionStart(cursorPosition + 1);
                    return;
                }
                keyEvent.consume();
            } else {
                if (checkLetterNumber(keyEvent.getKeyChar())) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    word1 = getText().substring(0, getSelectionStart());
                    cursorPosition = getSelectionStart();
                    word2 = getText().substring(getSelectionEnd(), getText().length());

                    if (type) {
                        setText(word1 + temp.toUpperCase() + word2);
                    } else {
                        setText(word1 + temp.toLowerCase() + word2);
                    }
                    setSelectionStart(cursorPosition + 1);
                    return;
                }
                keyEvent.consume();
            }
        } else {
            if (checkComma(keyEvent)) {
                keyEvent.consume();
                return;
            }
            else if (checkDot(keyEvent)) {
                keyEvent.consume();
                return;
            }

            // Under Shift an accepted character is upper-cased whatever type says.
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                if (checkLetterNumber(keyEvent.getKeyChar())) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        setText(temp.toUpperCase());
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());
                        tempText = temp.toUpperCase();
                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                    return;
                }
                keyEvent.consume();
            } else {
                if (checkLetterNumber(keyEvent.getKeyChar())) {
                    keyEvent.consume();
                    String temp = "" + keyEvent.getKeyChar();

                    if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                        if (type) {
                            temp = temp.toUpperCase();
                        }
                        setText(temp);
                        setSelectionStart(1);
                        setSelectionEnd(1);
                    } else {
                        word1 = getText().substring(0, getCaretPosition());
                        cursorPosition = getCaretPosition();
                        word2 = getText().substring(cursorPosition, getText().length());

                        if (type) {
                            tempText = temp.toUpperCase();
                        } else {
                            tempText = temp.toLowerCase();
                        }

                        setText(word1 + tempText + word2);
                        setSelectionStart(cursorPosition + 1);
                        setSelectionEnd(cursorPosition + 1);
                    }
                    return;
                }
                keyEvent.consume();
            }
        }
    }

    /**
     * Compares the character against ranges built from key-code constants: VK_0 to VK_9 and VK_A
     * to VK_Z share their values with '0'-'9' and 'A'-'Z', and adding 32 to the letter codes gives
     * 'a'-'z'. Example: 'q' is 113, inside 97 to 122, so it passes; '_' is 95 and fails all three
     * ranges.
     */
    public boolean checkLetterNumber(int key) {
        boolean result = false;
        if ((key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9)) {
            return true;
        } else if ((key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z)) {
            return true;
        } else if ((key >= KeyEvent.VK_A + 32 && key <= KeyEvent.VK_Z + 32)) {
            return true;
        }
        return result;
    }

    /**
     * Used for _TYPE_NUMBER after textFixLength_KeyPressed has checked Character.isDigit. Shift
     * consumes and drops the key, and the comma and dot rules are not applied here.
     */
    public void checkNumber(boolean type, KeyEvent keyEvent) {
        if (keyEvent.getModifiers() == KeyEvent.ALT_MASK) {
            return;
        }
        if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
            keyEvent.consume();
            return;
        }
        // only the main digit row is inserted here; other keys keep the default handling
        if (keyEvent.getKeyCode() >= KeyEvent.VK_0 && keyEvent.getKeyCode() <= KeyEvent.VK_9) {
            keyEvent.consume();
            String temp = "" + keyEvent.getKeyChar();

            // Digits have no case, so the type branches leave the character as it is; the digit
            // goes in at the caret, e.g. "12" with the caret at 1 and '5' typed gives "152".
            if (getText().equalsIgnoreCase("") || getText().length() < 1) {
                if (type) {
                    temp = temp.toUpperCase();
                }
                setText(temp);
                setSelectionStart(1);
                setSelectionEnd(1);
            } else {
                word1 = getText().substring(0, getCaretPosition());
                cursorPosition = getCaretPosition();
                word2 = getText().substring(cursorPosition, getText().length());

                if (type) {
                    tempText = temp.toUpperCase();
                } else {
                    tempText = temp.toLowerCase();
                }

                setText(word1 + tempText + word2);
                setSelectionStart(cursorPosition + 1);
                setSelectionEnd(cursorPosition + 1);
            }
        }
    }

    /**
     * Returns true, after consuming, only for a ',' while Comma is false; with Comma true every
     * key passes. Callers treat true as refusal and stop.
     */
    public boolean checkComma(KeyEvent keyEvent) {
        if (isComma()) {
            return false;
        } else {
            if (keyEvent.getKeyChar() == ',') {
                keyEvent.consume();
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true, after consuming, for any '.' while Dot is false. With Dot and onlyOneDot both
     * true, a '.' is refused only when the text already holds one and nothing is selected, so a
     * selection covering the old dot can still be replaced. Example: "12.5" with the caret at the
     * end refuses '.', but with ".5" selected the dot is accepted.
     */
    public boolean checkDot(KeyEvent keyEvent) {
        if (!isDot()) {
            if (keyEvent.getKeyChar() == '.') {
                keyEvent.consume();
                return true;
            }
        } else {
            if (isOnlyOneDot() && (!getText().equalsIgnoreCase(""))) {
                if (keyEvent.getKeyChar() == '.') {
                    if (getText().indexOf(".") != -1 && getSelectionStart() == getSelectionEnd()) {
                        keyEvent.consume();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on Enter, Tab and, when enabled, Left and Right. A non-null result from getHotKeyString
     * replaces the text; only when it is null and hotKeyType is 2 is the text padded by
     * OrderControlFunction.accountPadding. For hotKeyType 1 the text itself comes back when
     * nothing maps, so setText still runs and the font check is repeated.
     */
    private void composeTextValue() {
        String hotKeyText = getHotKeyString(getText());
        if(hotKeyText != null) {
        	setText(hotKeyText);
        }
        // account hot key type
        else if(getHotKeyType() == 2) {
            setText(OrderControlFunction.accountPadding(getText()));
        }

        // Puts the caret at the end in fill-stock mode with symbol highlighting off, matching what
        // the focus handlers do in that mode.
        if (!IFisScreenParameter.getSelf().isHighlightSymbol() && isFillStockDos()) {
            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
        }

    }

    /**
     * Each connEtoC wrapper catches any Throwable from its handler and passes it to
     * handleException, whose body is empty, so a failure inside a key, focus or mouse handler ends
     * that handling with no report.
     */
    private void connEtoC1(KeyEvent event) {
        try {
            textFixLength_KeyPressed(event);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(FocusEvent event) {
        try {
            textFixLength_FocusLost(event);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(FocusEvent event) {
        try {
            textFixLength_FocusGained(event);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(MouseEvent event) {
        try {
            textFixLength_MousePressed(event);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private static void getBuilderData() {
    }

    /**
     * Maps typed text through the hot-key table for hotKeyType and returns null when hotKeyType is
     * 0, or when it is 2 and no key matches. Keys match case-insensitively. For type 2 the first
     * matching value with a non-null entry is returned at once; for other types the loop keeps
     * going, comparing later keys against the value already substituted, and the trustee-suffix
     * step below then runs on the result.
     */
    public String getHotKeyString(String key) {

        if (getHotKeyType() == 0) {
            return null;
        }

        // Hashtable keys are visited in no fixed order, so when several keys could match, which
        // one is substituted first does not follow insertion order.
        Hashtable hash = HotKey.getInstance().getHotKeys(getHotKeyType());
        Enumeration enumer = null;

        enumer = hash.keys();

        while (enumer.hasMoreElements()) {
            String v = (String) enumer.nextElement();
            if (v.equalsIgnoreCase(key)) {
                key = (String) hash.get(v);
                if (key != null && (getHotKeyType() == 2)) {
                    return key;
                }
            }
        }

        // The trustee-suffix mapping below applies only to hot-key types other than 2.
        if (getHotKeyType() == 2) {
            return null;
        }

        // entries look like "suffix|trustee"; a matching suffix maps the symbol to that trustee
        String[] listCharTrust = IFisScreenParameter.getSelf().getListCharNVDR().split("\\,");
        // Empty text skips the mapping. Each comma-separated entry is split on '|' into
        // charTrust[0], a suffix, and charTrust[1], a trustee name or ID; when the text ends with
        // the suffix, the rest is the bare symbol. Example: with an entry "-X|7" and text "ABC-X",
        // sym is "ABC" and newTrustee "7"; if some trustee ID is '7', the text becomes
        // SecurityFunction.getSecSymbol("ABC", "7") unless that call returns an empty string.
        if (key.length() > 0) {
            int i;
            for (int j = 0; j < listCharTrust.length; j++) {
                i = 0;
                String[] charTrust = listCharTrust[j].split("\\|");
                String sym = "";
                if (key.endsWith(charTrust[i])) {
                    sym = key.substring(0, key.length() - charTrust[i].length());
                    String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
                    char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
                    String newTrustee = charTrust[i + 1];

                    // listTrusteeText and listTrusteeID are read at the same index, so the two
                    // lists must be parallel, with the ID array at least as long as the text
                    // array; newTrustee may match either the description or the one-character ID.
                    for (int index = 0; index < listTrusteeText.length; index++) {
                        //trustee id & trustee desc
                        if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals(listTrusteeID[index] + "")) {
                            IFisScreenParameter.getSelf().getListTrusteeSymbol();
                            String _value = SecurityFunction.getSecSymbol(sym, listTrusteeID[index] + "");
                            if (!_value.equals("")) {
                                key = _value;
                            }
                        }
                    }
                }
            }
        }
        return key;
    }

    public int getHotKeyType() {
        return hotKeyType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    private PopupMenuScreen getPopupMenuScreen() {
        if (pPopupMenu == null) {

            try {

                pPopupMenu = new PopupMenuScreen();

            } catch (Exception e) {
            }
        }
        return pPopupMenu;
    }

    public int getTypeText() {
        return typeText;
    }

    private void handleException(Throwable exception) {
    }

    private void initConnections() throws Exception {
        this.addKeyListener(ivjEventHandler);
        this.addFocusListener(ivjEventHandler);
        this.addMouseListener(ivjEventHandler);
    }

    /**
     * Sets the component name and an initial 30 by 29 size, then registers the listeners;
     * initLocalComponent attaches the popup even if registration threw. checkFontText measures
     * text against this width until the field is resized.
     */
    private void initialize() {
        try {
            setName("TextFixLength");
            setSize(30, 29);
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        initLocalComponent();
    }

    private void initLocalComponent() {
        // Component.add(PopupMenu) attaches the popup to this field so it can later be shown at a
        // point inside it.
        add(getPopupMenuScreen());
    }

    public boolean isComma() {
        return Comma;
    }

    public boolean isDot() {
        return Dot;
    }

    public boolean isEnableLeftRightForHotkey() {
        return enableLeftRightForHotkey;
    }

    public boolean isFillStockDos() {
        return FillStockDos;
    }

    public boolean isIsFocusHighLight() {
        return isFocusHighLight;
    }

    public boolean iskeyStockDos() {
        return keyStockDos;
    }

    public boolean isOnlyOneDot() {
        return onlyOneDot;
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    /**
     * Demo entry point: shows one field in a frame sized to the field plus the frame insets, and
     * exits the JVM when the window closes.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            TextFixLength aTextFixLength;
            aTextFixLength = new TextFixLength();
            frame.add("Center", aTextFixLength);
            frame.setSize(aTextFixLength.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            ;
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.screen.component.TextFixLength");
            exception.printStackTrace(System.out);
        }
    }

    private void manageKeyEvent(KeyEvent keyEvent) {
    }

    public void setComma(boolean newComma) {
        Comma = newComma;
    }

    public void setDot(boolean newDot) {
        Dot = newDot;
    }

    public void setEnableLeftRightForHotkey(boolean newEnableLeftRightForHotkey) {
        enableLeftRightForHotkey = newEnableLeftRightForHotkey;
    }

    public void setFillStockDos(boolean newFillStockDos) {
        FillStockDos = newFillStockDos;
    }

    /**
     * Takes effect on the next setText, composeTextValue or right click; the font already in use
     * is not reset here.
     */
    public void setHotKeyType(int newHotKeyType) {
        hotKeyType = newHotKeyType;
    }

    public void setIsFocusHighLight(boolean newIsFocusHighLight) {
        isFocusHighLight = newIsFocusHighLight;
    }

    public void setkeyStockDos(boolean newkeyStockDos) {
        keyStockDos = newkeyStockDos;
    }

    /**
     * Does not trim the current text; a shorter limit only stops further typing or, in fill-stock
     * mode, restarts the text on the next key.
     */
    public void setMaxLength(int newMaxLength) {
        maxLength = newMaxLength;
    }

    public void setOnlyOneDot(boolean newOnlyOneDot) {
        onlyOneDot = newOnlyOneDot;
    }

    public void setTypeText(int newTypeText) {
        typeText = newTypeText;
    }

    public void setUpperCase(boolean newUpperCase) {
        upperCase = newUpperCase;
    }

    /**
     * Reached on a right click. For type 1 the menu appears only when the trimmed text is a known
     * security, with the whole text selected first; type 2 shows the account menu for any
     * non-blank text; other types show nothing. Exceptions are only reported through
     * IFisSystem.println.
     */
    public void showPopupMenu(int x, int y) {
        switch (hotKeyType) {
            case 1:
                if (getText() != null && !getText().trim().equalsIgnoreCase("")) {
                    try {
                        Securities sec = SecuritiesTable.getSecBySymbol(getText().trim());
                        if (sec != null) {
                            pPopupMenu.setMenuType("MI_SYMBOL");
                            pPopupMenu.setSecSymbol(sec.getSecSymbol());
                            setSelectionStart(0);
                            setSelectionEnd(getText().length());
                            pPopupMenu.show(this, x, y);
                        } else {
                            return;
                        }
                    } catch (Exception ev) {
                        IFisSystem.println("PopupMenu Exception ");
                    }
                }
                break;
            case 2:
                if (getText() != null && !getText().trim().equalsIgnoreCase("")) {
                    try {
                        pPopupMenu.setMenuType("MI_ACCOUNT");
                        pPopupMenu.setAccount(getText().trim());
                        setSelectionStart(0);
                        setSelectionEnd(getText().length());
                        pPopupMenu.show(this, x, y);
                    } catch (Exception ev) {
                        IFisSystem.println("PopupMenu Exception ");
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Called after each filtered key when symbol highlighting is off, and after a fill-stock
     * restart. It puts the caret at the end; when keyStockDos is set and the trimmed text is not a
     * known security, the text is cut to its last character upper-cased, e.g. "ABX" becomes "X".
     * Otherwise the text is set to itself, which reruns the font check for hotKeyType 1.
     * keyStockDos is cleared only when the text is not empty.
     */
    public void showSecur() {
        setSelectionStart(getText().length());
        setSelectionEnd(getText().length());
        Securities sec = SecuritiesTable.getSecBySymbol(this.getText().trim());
        if (getText() != null && getText().length() > 0) {
            this.getText().trim().toUpperCase().charAt(0);
            char suffix = this.getText().trim().toUpperCase().substring(getText().trim().length() - 1, getText().trim().length()).charAt(0);
            if (iskeyStockDos() && sec == null) {
                this.setText(suffix + "");
                setSelectionStart(getText().length());
                setSelectionEnd(getText().length());
                setkeyStockDos(false);
            } else {
                this.setText((this.getText()));
                setSelectionStart(getText().length());
                setSelectionEnd(getText().length());
            }
            setkeyStockDos(false);
        }
    }

    /**
     * Used for _TYPE_TEXT_LETTER_DIGIT and _TYPE_TEXT_NO_SPACE: replaces the selection, or inserts
     * at the caret when there is none, and moves the selection start past the new character. With
     * upperCase set the whole text, not just the new character, is upper-cased, e.g. "ab" plus 'c'
     * becomes "ABC". Comma and dot rules are not applied on this path.
     */
    private void textExecute(KeyEvent e) {
        e.consume();
        int pos = getSelectionStart();
        String temp = getText().substring(0, pos) + e.getKeyChar() + getText().substring(getSelectionEnd(), getText().length());
        if(upperCase) temp = temp.toUpperCase();
        setText(temp);
        setSelectionStart(pos + 1);
    }

    /**
     * In fill-stock mode with symbol highlighting off the caret goes to the end so typing appends;
     * otherwise isFocusHighLight chooses between selecting everything and placing the caret at the
     * end.
     */
    public void textFixLength_FocusGained(FocusEvent focusEvent) {

        if (!IFisScreenParameter.getSelf().isHighlightSymbol() && isFillStockDos()) {
            setSelectionStart(this.getText().length());
            setSelectionEnd(this.getText().length());
        } else if (isIsFocusHighLight()) {
            setSelectionStart(0);
            setSelectionEnd(this.getText().length());
        } else {

            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
        }
    }

    /**
     * On leaving, fill-stock mode keeps the caret at the end; otherwise the selection collapses to
     * the start of the text.
     */
    public void textFixLength_FocusLost(FocusEvent focusEvent) {
        if (!IFisScreenParameter.getSelf().isHighlightSymbol() && isFillStockDos()) {
            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
        } else {
            setSelectionStart(0);
            setSelectionEnd(0);
        }
    }

    /**
     * Entry point for every key press on a field built by the no-argument constructor. The first
     * chain handles special keys and returns; the remaining keys are checked against maxLength and
     * passed to the filter chosen by typeText. A special key keeps its default effect only where
     * its branch leaves the event unconsumed.
     */
    public void textFixLength_KeyPressed(KeyEvent keyEvent) {
        int c;

        // Numpad minus is swallowed while the whole text is selected, so it cannot replace
        // everything.
        if (keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT && getSelectionStart() == 0 && getSelectionEnd() == getText().length()) {
            keyEvent.consume();
            return;
        } else if (keyEvent.getKeyChar() == ' ' && getSelectionStart() == 0 && getSelectionEnd() == getText().length()) {
            setText("");
            keyEvent.consume();
            return;
        } else if (keyEvent.getKeyChar() == ' ' && getText().length() == maxLength) {
            keyEvent.consume();
            return;
        } else if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_END) {
            setSelectionStart(getSelectionEnd());
            setSelectionStart(getSelectionStart());
            setSelectionEnd(getText().length());
            return;
        } else if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_HOME) {
            setSelectionEnd(getSelectionStart());
            setSelectionStart(getSelectionEnd());
            setSelectionEnd(0);
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT ||
                keyEvent.getKeyCode() == KeyEvent.VK_F1 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F2 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F3 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F4 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F5 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F6 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F7 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F8 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F9 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F10 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F11 ||
                keyEvent.getKeyCode() == KeyEvent.VK_F12 ||
                keyEvent.getKeyCode() == KeyEvent.VK_SHIFT ||
                keyEvent.getKeyCode() == KeyEvent.VK_ALT ||
                keyEvent.getKeyCode() == KeyEvent.VK_CONTROL ||
                keyEvent.getKeyCode() == KeyEvent.VK_CAPS_LOCK ||
                keyEvent.getKeyCode() == KeyEvent.VK_SCROLL_LOCK ||
                keyEvent.getKeyCode() == KeyEvent.VK_PAUSE ||
                keyEvent.getKeyCode() == KeyEvent.VK_PRINTSCREEN ||
                keyEvent.getKeyCode() == KeyEvent.VK_NUM_LOCK ||
                keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE ||
                keyEvent.getModifiers() == KeyEvent.CTRL_MASK ||
                (keyEvent.getModifiers() == KeyEvent.CTRL_MASK && keyEvent.getKeyCode() == KeyEvent.VK_CONTROL)) {
            keyEvent.consume();
            c = getCaretPosition();
            // Setting the same text reruns the setText override, so for hotKeyType 1 the font
            // check happens again.
            setText(getText().substring(0, getText().length()));
            setSelectionStart(c);
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            keyEvent.consume();
            setSelectionStart(0);
            setSelectionEnd(getText().length());
            return;
        } else if (((keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) & (keyEvent.getModifiers() == KeyEvent.ALT_MASK))) {
            keyEvent.consume();
            this.setText("");
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE || keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            setkeyStockDos(false);
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
            setkeyStockDos(false);
            if(isEnableUpDownSelection()) {
                keyEvent.consume();
                setSelectionStart(0);
                setSelectionEnd(getText().length());
            }
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
        	composeTextValue();
        	return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_HOME) {
            keyEvent.consume();
            setSelectionStart(0);
            setSelectionEnd(0);
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_END) {
            keyEvent.consume();
            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
            setSelectionStart(getCaretPosition());
            setSelectionEnd(getCaretPosition() - 1);
            if(enableLeftRightForHotkey) {
            	composeTextValue();
			}
            return;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
            setSelectionStart(getCaretPosition());
            setSelectionEnd(getCaretPosition());
            if(enableLeftRightForHotkey) {
            	composeTextValue();
			}
            return;
        }


        // Reached only by keys not handled above. A non-empty text at or beyond maxLength blocks
        // plain insertion: in fill-stock mode with symbol highlighting off the text restarts as
        // the typed character upper-cased, so maxLength 4, "ABCD" and 'e' give "E". Otherwise a
        // key with no selection is dropped and a selection is replaced through checkCase1.
        if (maxLength != -1 && !getText().equalsIgnoreCase("") && getText().length() >= maxLength) {
            if (!IFisScreenParameter.getSelf().isHighlightSymbol() && isFillStockDos()) {
                this.setText((keyEvent.getKeyChar() + "").toUpperCase());
                setkeyStockDos(true);
                showSecur();
                keyEvent.consume();
            }
            else {
                if (getSelectionStart() == getSelectionEnd()) {
                    keyEvent.consume();
                } else if (getSelectionStart() != getSelectionEnd()) {
                    checkCase1(isUpperCase(), keyEvent);
                }
            }
        } else {
            // Types 4 and 6 are checked inline and go through textExecute, type 5 goes through
            // checkNumber after Character.isDigit, and the others go through their checkCase
            // method.
            if (getTypeText() == TextFixLength._TYPE_TEXT_LETTER) { // 1
                checkCase2(isUpperCase(), keyEvent);
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_DIGIT) { // 2
                checkCase3(isUpperCase(), keyEvent);
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_CHAR) { // 3
                checkCase5(isUpperCase(), keyEvent);
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_LETTER_DIGIT) { // 4
                if (Character.isLetterOrDigit(keyEvent.getKeyChar())) {
                    textExecute(keyEvent);
                } else {
                    keyEvent.consume();
                }
            } else if (getTypeText() == TextFixLength._TYPE_NUMBER) { // 5

                if (Character.isDigit(keyEvent.getKeyChar())) {
                    checkNumber(isUpperCase(), keyEvent);
                } else {
                    keyEvent.consume();
                }
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_NO_SPACE) { // 6
                if (keyEvent.getKeyChar() != ' ') {
                    textExecute(keyEvent);
                } else {
                    keyEvent.consume();
                }
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_CHAR_PLUS_TO_TILDE_EXCEPT_QUESTIONMASK_AT) { // 7
                checkCase7(isUpperCase(), keyEvent);
            } else if (getTypeText() == TextFixLength._TYPE_TEXT_0_9_A_Z_a_z) { // 8
                checkCase8(isUpperCase(), keyEvent);
            } else {
                checkCase4(keyEvent);
            }
            // With symbol highlighting off, showSecur runs after every filtered key and moves the
            // caret to the end, so a character typed mid-text still leaves the caret at the end.
            if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
                showSecur();
            }
        }
    }

    public void setEnableUpDownSelection(boolean newEnableUpDownSelection) {
		enableUpDownSelection = newEnableUpDownSelection;
	}

	public boolean isEnableUpDownSelection() {
		return enableUpDownSelection;
	}

    /**
     * Only an exact right-button modifier opens the popup; a right click with Shift or Ctrl held
     * does nothing here.
     */
    public void textFixLength_MousePressed(MouseEvent mouseEvent) {
        switch (mouseEvent.getModifiers()) {
            case MouseEvent.BUTTON3_MASK:
                showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
            default:
                break;
        }
    }

    @Override
    public void setText(String text){
        // symbol hot key type shrinks the font for long text
        if(getHotKeyType() == 1){
            checkFontText(text);
        }
        // The font is adjusted before the text changes, using the width of the new text against
        // the current field size.
        super.setText(text);
    }

    /**
     * Records the font as the full-size one that checkFontText restores.
     */
    @Override
	public void setFont(Font f) {
		tempFont = f;
		super.setFont(f);
	}

	/**
	 * Blank text changes nothing, and a single character restores tempFont through setFont. Text
	 * longer than 8 characters and wider than the field is tried at sizes one point smaller each
	 * time until it fits or size 10 is reached, using super.setFont so tempFont is untouched; at
	 * 14 points the loop tries 13, 12, 11 and 10 and stops at the first that fits. Lengths 2 to 8
	 * keep whatever font is current, so a shrunk font stays until the text is down to one
	 * character.
	 */
	private void checkFontText(String text) {
		if(!StringUtils.blank(text)){
			if (text.length() == 1) {
				setFont(tempFont);
			}
	
			if (text.length() > 8) {
				int textwidth = StringUtils.getWidthInPixel(this, getFont(), text);
				if (textwidth > this.getSize().width && text.length() > 1) {
					Font f = getFont();
					for (int j = getFont().getSize() - 1; textwidth > this.getSize().width && j > 9; j--) {
						Font newfont = new Font(f.getName(), f.getStyle(), j);
						super.setFont(newfont);
						textwidth = StringUtils.getWidthInPixel(this, getFont(), text);
					}
				}
			}
		}
	}
	
}
