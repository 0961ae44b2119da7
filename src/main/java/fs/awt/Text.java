package fs.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Panel holding one TextField ("textField") that filters what may be typed and what may be set.
 * Each character belongs to a category (digits, lower case, minus...). A <code>_key</code> flag
 * lets the user type that category, a <code>_text</code> flag lets it appear in text given to
 * setText. All flags start off. Control keys (arrows, Enter, Backspace, Ctrl/Alt combinations)
 * are always let through.
 * <p>
 * Key events of the field are passed on to this panel's key listeners as copies whose source is
 * this panel; consuming a copy consumes the original, and a consumed key press also stops the
 * character from being inserted. Mouse presses are passed on the same way.
 */
public class Text extends Panel {

    // character categories, indexes into keyFlags and textFlags
    static final int ADD = 0; // numpad +
    static final int AMPERSAND = 1;
    static final int AT_SIGN = 2;
    static final int BACK_SLASH = 3;
    static final int BRACE_LEFT = 4;
    static final int BRACE_RIGHT = 5;
    static final int CLOSE_BRACKER = 6;
    static final int COLON = 7;
    static final int COMMA = 8;
    static final int DECIMAL = 9; // numpad .
    static final int DIVIDE = 10; // numpad /
    static final int DOLLAR = 11;
    static final int DOT = 12;
    static final int DOUBLE_QUOTE = 13;
    static final int EQUALS = 14;
    static final int EXCLAMATION = 15;
    static final int HAT = 16;
    static final int LEFT_PARENTHESIS = 17;
    static final int LESS_THAN = 18;
    static final int LOWERCASE = 19;
    static final int MINUS = 20;
    static final int MORE_THAN = 21;
    static final int MULTIPLY = 22; // numpad *
    static final int NUMBER = 23;
    static final int OPEN_BRACKER = 24;
    static final int OTHER = 25;
    static final int PERCENT = 26;
    static final int PIPE = 27;
    static final int PLUS = 28;
    static final int QUESTIONMARK = 29;
    static final int QUOTE = 30;
    static final int RIGHT_PARENTHESIS = 31;
    static final int SEMICOLON = 32;
    static final int SHARP = 33;
    static final int SLASH = 34;
    static final int SPACE = 35;
    static final int STAR = 36;
    static final int SUBTRACT = 37; // numpad -
    static final int UNDERSCORE = 38;
    static final int UPPERCASE = 39;
    static final int CATEGORY_COUNT = 40;

    private TextField ivjtextField = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    private final boolean[] keyFlags = new boolean[CATEGORY_COUNT];
    private final boolean[] textFlags = new boolean[CATEGORY_COUNT];

    /** Maximum number of characters; 0 means no limit. */
    private int length = 0;
    private boolean disablePgUpPgDn = false;
    private boolean autoUpperCase = false;

    /** Set when the last key press was consumed, so its typed character is refused too. */
    private boolean blockTyped = false;
    /** Set when the last key press carried a character, so it has already been filtered. */
    private boolean pressFiltered = false;

    class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener,
            java.awt.event.FocusListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC1(e);
        };

        public void keyReleased(KeyEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC2(e);
        };

        public void keyTyped(KeyEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC3(e);
        };

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC5(e);
        };

        public void mouseEntered(MouseEvent e) {
        };

        public void mouseExited(MouseEvent e) {
        };

        public void mousePressed(MouseEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC4(e);
        };

        public void mouseReleased(MouseEvent e) {
        };

        public void focusGained(FocusEvent e) {
        };

        public void focusLost(FocusEvent e) {
            if (e.getSource() == Text.this.gettextField())
                connEtoC6(e);
        };
    }

    public Text() {
        super();
        initialize();
    }

    /**
     * Skips initialize(), so the field is neither added nor listened to.
     */
    public Text(LayoutManager layout) {
        super(layout);
    }

    /**
     * Key press: filter (textField_KeyPressed), then pass a copy on to this panel's listeners.
     */
    private void connEtoC1(KeyEvent arg1) {
        blockTyped = false;
        pressFiltered = arg1.getKeyChar() != KeyEvent.CHAR_UNDEFINED;
        try {
            textField_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
        try {
            if (!isPgUpPgDn(arg1))
                fireKeyEvent(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        } finally {
            blockTyped = arg1.isConsumed();
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            textField_KeyReleased(arg1);
            if (!isPgUpPgDn(arg1))
                fireKeyEvent(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoC3(KeyEvent arg1) {
        try {
            textField_KeyTyped(arg1);
            fireKeyEvent(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoC4(MouseEvent arg1) {
        try {
            textField_MousePressed(arg1);
            MouseEvent e = new MouseEvent(this, arg1.getID(), arg1.getWhen(), arg1.getModifiers(), arg1.getX(),
                    arg1.getY(), arg1.getClickCount(), arg1.isPopupTrigger(), arg1.getButton());
            processMouseEvent(e);
            if (e.isConsumed())
                arg1.consume();
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoC5(MouseEvent arg1) {
        try {
            textField_MouseClicked(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoC6(FocusEvent arg1) {
        try {
            textField_FocusLost(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Passes a copy of the field's key event, with this panel as source, to this panel's key
     * listeners. Consuming the copy consumes the original.
     */
    private void fireKeyEvent(KeyEvent keyEvent) {
        KeyEvent e = new KeyEvent(this, keyEvent.getID(), keyEvent.getWhen(), keyEvent.getModifiers(),
                keyEvent.getKeyCode(), keyEvent.getKeyChar(), keyEvent.getKeyLocation());
        processKeyEvent(e);
        if (e.isConsumed())
            keyEvent.consume();
    }

    private boolean isPgUpPgDn(KeyEvent e) {
        return disablePgUpPgDn
                && (e.getKeyCode() == KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN);
    }

    /**
     * The category of a character on its own; the numpad categories (Add, Subtract, Decimal,
     * Divide, Multiply) are only told apart by key code.
     */
    static int category(char c) {
        if (c >= '0' && c <= '9')
            return NUMBER;
        if (c >= 'a' && c <= 'z')
            return LOWERCASE;
        if (c >= 'A' && c <= 'Z')
            return UPPERCASE;
        switch (c) {
        case '&': return AMPERSAND;
        case '@': return AT_SIGN;
        case '\\': return BACK_SLASH;
        case '{': return BRACE_LEFT;
        case '}': return BRACE_RIGHT;
        case ']': return CLOSE_BRACKER;
        case ':': return COLON;
        case ',': return COMMA;
        case '$': return DOLLAR;
        case '.': return DOT;
        case '"': return DOUBLE_QUOTE;
        case '=': return EQUALS;
        case '!': return EXCLAMATION;
        case '^': return HAT;
        case '(': return LEFT_PARENTHESIS;
        case '<': return LESS_THAN;
        case '-': return MINUS;
        case '>': return MORE_THAN;
        case '[': return OPEN_BRACKER;
        case '%': return PERCENT;
        case '|': return PIPE;
        case '+': return PLUS;
        case '?': return QUESTIONMARK;
        case '\'': return QUOTE;
        case ')': return RIGHT_PARENTHESIS;
        case ';': return SEMICOLON;
        case '#': return SHARP;
        case '/': return SLASH;
        case ' ': return SPACE;
        case '*': return STAR;
        case '_': return UNDERSCORE;
        default: return OTHER;
        }
    }

    /**
     * The numpad category sharing a character with the given one ('-' is Minus or Subtract), or
     * the category itself.
     */
    static int twin(int category) {
        switch (category) {
        case PLUS: return ADD;
        case MINUS: return SUBTRACT;
        case DOT: return DECIMAL;
        case SLASH: return DIVIDE;
        case STAR: return MULTIPLY;
        default: return category;
        }
    }

    private static boolean isControlChar(char c) {
        return c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c);
    }

    /**
     * May this key press be typed? Numpad keys are judged by key code, the rest by character.
     */
    protected boolean isKeyAllowed(KeyEvent e) {
        if (e.isControlDown() || e.isAltDown() || e.isMetaDown())
            return true;
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ADD: return keyFlags[ADD];
        case KeyEvent.VK_SUBTRACT: return keyFlags[SUBTRACT];
        case KeyEvent.VK_DECIMAL: return keyFlags[DECIMAL];
        case KeyEvent.VK_DIVIDE: return keyFlags[DIVIDE];
        case KeyEvent.VK_MULTIPLY: return keyFlags[MULTIPLY];
        }
        char c = e.getKeyChar();
        if (isControlChar(c))
            return true;
        return keyFlags[category(c)];
    }

    /**
     * May the character appear in text given to setText? Any category holding it will do.
     */
    protected boolean isTextCharAllowed(char c) {
        int cat = category(c);
        return textFlags[cat] || textFlags[twin(cat)];
    }

    public String getText() {
        return gettextField().getText();
    }

    public int getSelectionEnd() {
        return gettextField().getSelectionEnd();
    }

    public int getSelectionStart() {
        return gettextField().getSelectionStart();
    }

    /**
     * The inner field, created once on first use.
     */
    TextField gettextField() {
        if (ivjtextField == null) {
            try {
                ivjtextField = new TextField();
                ivjtextField.setName("textField");
                ivjtextField.setBounds(0, 0, 90, 20);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return ivjtextField;
    }

    /**
     * Handle an exception raised by invocation of an event-handling method.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Selects the whole text, so the next typed key replaces it.
     */
    public void highlighText() {
        gettextField().selectAll();
    }

    private void initConnections() throws Exception {
        gettextField().addKeyListener(ivjEventHandler);
        gettextField().addMouseListener(ivjEventHandler);
        gettextField().addFocusListener(ivjEventHandler);
    }

    /**
     * Null layout: the field fills the panel through setBounds.
     */
    private void initialize() {
        try {
            setName("Text");
            setLayout(null);
            add(gettextField(), gettextField().getName());
            setSize(90, 20);
            initConnections();
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    public boolean isMinus_key() {
        return keyFlags[MINUS];
    }

    public boolean isMinus_text() {
        return textFlags[MINUS];
    }

    public void requestFocus() {
        gettextField().requestFocus();
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        gettextField().setBackground(c);
    }

    /**
     * The field follows the panel's size; setSize and setLocation end here too.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        gettextField().setBounds(0, 0, width, height);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        gettextField().setEnabled(b);
    }

    public void setFont(Font f) {
        super.setFont(f);
        gettextField().setFont(f);
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        gettextField().setForeground(c);
    }

    /**
     * Typed lower-case letters are turned to upper case, and so is text given to setText.
     */
    public void setAutoUpperCase(boolean newAutoUpperCase) {
        autoUpperCase = newAutoUpperCase;
    }

    public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
        disablePgUpPgDn = newDisablePgUpPgDn;
    }

    /**
     * Maximum number of characters that can be typed (0 = no limit). The current text is kept
     * as it is, even when longer; setText truncates to it.
     */
    public void setLength(int newLength) {
        length = newLength;
    }

    public void setSelectionEnd(int end) {
        gettextField().setSelectionEnd(end);
    }

    public void setSelectionStart(int start) {
        gettextField().setSelectionStart(start);
    }

    /**
     * Upper-cases when autoUpperCase is on, drops characters no <code>_text</code> flag allows,
     * cuts to the length limit, then shows the result. Null counts as "".
     */
    public void setText(String newText) {
        String text = newText == null ? "" : newText;
        if (autoUpperCase)
            text = text.toUpperCase();
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isTextCharAllowed(c))
                sb.append(c);
        }
        if (length > 0 && sb.length() > length)
            sb.setLength(length);
        setTextDirect(sb.toString());
    }

    /**
     * Shows the text as it is: no filtering, no length limit.
     */
    public void setTextDirect(String newText) {
        gettextField().setText(newText);
    }

    /**
     * Consumes a key press whose character may not be typed. Subclasses call this first and then
     * look at isConsumed().
     */
    public void textField_KeyPressed(KeyEvent keyEvent) {
        if (!isKeyAllowed(keyEvent))
            keyEvent.consume();
    }

    protected void textField_KeyReleased(KeyEvent keyEvent) {
    }

    /**
     * Refuses the character of a consumed key press, a character over the length limit (unless
     * it replaces a selection), and a character that no key flag allows when no key press judged
     * it first (input methods). Applies autoUpperCase.
     */
    protected void textField_KeyTyped(KeyEvent keyEvent) {
        char c = keyEvent.getKeyChar();
        if (blockTyped) {
            blockTyped = false;
            keyEvent.consume();
            return;
        }
        boolean filtered = pressFiltered;
        pressFiltered = false;
        if (isControlChar(c) || keyEvent.isControlDown() || keyEvent.isAltDown() || keyEvent.isMetaDown())
            return;
        if (!filtered) {
            int cat = category(c);
            if (!keyFlags[cat] && !keyFlags[twin(cat)]) {
                keyEvent.consume();
                return;
            }
        }
        if (length > 0 && getText().length() >= length && getSelectionStart() == getSelectionEnd()) {
            keyEvent.consume();
            return;
        }
        if (autoUpperCase && Character.isLowerCase(c))
            keyEvent.setKeyChar(Character.toUpperCase(c));
    }

    protected void textField_FocusLost(FocusEvent focusEvent) {
    }

    /**
     * Mouse press on the field, before it is passed on to this panel's listeners.
     */
    protected void textField_MousePressed(MouseEvent mouseEvent) {
    }

    /**
     * Mouse click on the field; not passed on by default.
     */
    public void textField_MouseClicked(MouseEvent mouseEvent) {
    }

    public void setAdd_key(boolean b) { keyFlags[ADD] = b; }
    public void setAdd_text(boolean b) { textFlags[ADD] = b; }
    public void setAmpersand_key(boolean b) { keyFlags[AMPERSAND] = b; }
    public void setAmpersand_text(boolean b) { textFlags[AMPERSAND] = b; }
    public void setAt_sign_key(boolean b) { keyFlags[AT_SIGN] = b; }
    public void setAt_sign_text(boolean b) { textFlags[AT_SIGN] = b; }
    public void setBack_slash_key(boolean b) { keyFlags[BACK_SLASH] = b; }
    public void setBack_slash_text(boolean b) { textFlags[BACK_SLASH] = b; }
    public void setBrace_left_key(boolean b) { keyFlags[BRACE_LEFT] = b; }
    public void setBrace_left_text(boolean b) { textFlags[BRACE_LEFT] = b; }
    public void setBrace_right_key(boolean b) { keyFlags[BRACE_RIGHT] = b; }
    public void setBrace_right_text(boolean b) { textFlags[BRACE_RIGHT] = b; }
    public void setClose_bracker_key(boolean b) { keyFlags[CLOSE_BRACKER] = b; }
    public void setClose_bracker_text(boolean b) { textFlags[CLOSE_BRACKER] = b; }
    public void setColon_key(boolean b) { keyFlags[COLON] = b; }
    public void setColon_text(boolean b) { textFlags[COLON] = b; }
    public void setComma_key(boolean b) { keyFlags[COMMA] = b; }
    public void setComma_text(boolean b) { textFlags[COMMA] = b; }
    public void setDecimal_key(boolean b) { keyFlags[DECIMAL] = b; }
    public void setDecimal_text(boolean b) { textFlags[DECIMAL] = b; }
    public void setDivide_key(boolean b) { keyFlags[DIVIDE] = b; }
    public void setDivide_text(boolean b) { textFlags[DIVIDE] = b; }
    public void setDollar_key(boolean b) { keyFlags[DOLLAR] = b; }
    public void setDollar_text(boolean b) { textFlags[DOLLAR] = b; }
    public void setDot_key(boolean b) { keyFlags[DOT] = b; }
    public void setDot_text(boolean b) { textFlags[DOT] = b; }
    public void setDouble_quote_key(boolean b) { keyFlags[DOUBLE_QUOTE] = b; }
    public void setDouble_quote_text(boolean b) { textFlags[DOUBLE_QUOTE] = b; }
    public void setEquals_key(boolean b) { keyFlags[EQUALS] = b; }
    public void setEquals_text(boolean b) { textFlags[EQUALS] = b; }
    public void setExclamation_key(boolean b) { keyFlags[EXCLAMATION] = b; }
    public void setExclamation_text(boolean b) { textFlags[EXCLAMATION] = b; }
    public void setHat_key(boolean b) { keyFlags[HAT] = b; }
    public void setHat_text(boolean b) { textFlags[HAT] = b; }
    public void setLeft_parenthesis_key(boolean b) { keyFlags[LEFT_PARENTHESIS] = b; }
    public void setLeft_parenthesis_text(boolean b) { textFlags[LEFT_PARENTHESIS] = b; }
    public void setLess_than_key(boolean b) { keyFlags[LESS_THAN] = b; }
    public void setLess_than_text(boolean b) { textFlags[LESS_THAN] = b; }
    public void setLowerCase_key(boolean b) { keyFlags[LOWERCASE] = b; }
    public void setLowerCase_text(boolean b) { textFlags[LOWERCASE] = b; }
    public void setMinus_key(boolean b) { keyFlags[MINUS] = b; }
    public void setMinus_text(boolean b) { textFlags[MINUS] = b; }
    public void setMore_than_key(boolean b) { keyFlags[MORE_THAN] = b; }
    public void setMore_than_text(boolean b) { textFlags[MORE_THAN] = b; }
    public void setMultiply_key(boolean b) { keyFlags[MULTIPLY] = b; }
    public void setMultiply_text(boolean b) { textFlags[MULTIPLY] = b; }
    public void setNumber_key(boolean b) { keyFlags[NUMBER] = b; }
    public void setNumber_text(boolean b) { textFlags[NUMBER] = b; }
    public void setOpen_bracker_key(boolean b) { keyFlags[OPEN_BRACKER] = b; }
    public void setOpen_bracker_text(boolean b) { textFlags[OPEN_BRACKER] = b; }
    public void setOther_key(boolean b) { keyFlags[OTHER] = b; }
    public void setOther_text(boolean b) { textFlags[OTHER] = b; }
    public void setPercent_key(boolean b) { keyFlags[PERCENT] = b; }
    public void setPercent_text(boolean b) { textFlags[PERCENT] = b; }
    public void setPipe_key(boolean b) { keyFlags[PIPE] = b; }
    public void setPipe_text(boolean b) { textFlags[PIPE] = b; }
    public void setPlus_key(boolean b) { keyFlags[PLUS] = b; }
    public void setPlus_text(boolean b) { textFlags[PLUS] = b; }
    public void setQuestionMark_key(boolean b) { keyFlags[QUESTIONMARK] = b; }
    public void setQuestionMark_text(boolean b) { textFlags[QUESTIONMARK] = b; }
    public void setQuote_key(boolean b) { keyFlags[QUOTE] = b; }
    public void setQuote_text(boolean b) { textFlags[QUOTE] = b; }
    public void setRight_parenthesis_key(boolean b) { keyFlags[RIGHT_PARENTHESIS] = b; }
    public void setRight_parenthesis_text(boolean b) { textFlags[RIGHT_PARENTHESIS] = b; }
    public void setSemicolon_key(boolean b) { keyFlags[SEMICOLON] = b; }
    public void setSemicolon_text(boolean b) { textFlags[SEMICOLON] = b; }
    public void setSharp_key(boolean b) { keyFlags[SHARP] = b; }
    public void setSharp_text(boolean b) { textFlags[SHARP] = b; }
    public void setSlash_key(boolean b) { keyFlags[SLASH] = b; }
    public void setSlash_text(boolean b) { textFlags[SLASH] = b; }
    public void setSpace_key(boolean b) { keyFlags[SPACE] = b; }
    public void setSpace_text(boolean b) { textFlags[SPACE] = b; }
    public void setStar_key(boolean b) { keyFlags[STAR] = b; }
    public void setStar_text(boolean b) { textFlags[STAR] = b; }
    public void setSubtract_key(boolean b) { keyFlags[SUBTRACT] = b; }
    public void setSubtract_text(boolean b) { textFlags[SUBTRACT] = b; }
    public void setUnderscore_key(boolean b) { keyFlags[UNDERSCORE] = b; }
    public void setUnderscore_text(boolean b) { textFlags[UNDERSCORE] = b; }
    public void setUpperCase_key(boolean b) { keyFlags[UPPERCASE] = b; }
    public void setUpperCase_text(boolean b) { textFlags[UPPERCASE] = b; }
}
