/*
 * Wraps one lazily built TextList as a numeric entry panel with thousands separators, an optional
 * sign and a limited number of decimals. Key events from the field reach textField_KeyPressed and
 * textField_KeyReleased through IvjEventHandler. Pressing limits minus and dot to one each and
 * lifts the field's length limit by one so the key fits, while releasing reformats the text and
 * resets the limit to fit it. Both handlers then re-dispatch a copy of the event with the panel as
 * source, so listeners on the panel see it after the field has been updated.
 */
package fs.awt;

import fs.util.UtilString;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;

public class TextPrice extends Panel {
    /**
     * Created on the first gettextField call; every accessor goes through that method rather than
     * this field.
     */
    private TextList ivjtextField = null;

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Integer digits allowed; the field length is derived from it by _CalculateIntegerLength.
     */
    public int lenghtInteger;

    public int lenghtDecimal;

    public String[] listString = null;

    public char[] listChar = null;

    /**
     * When true, both key handlers drop Page Up and Page Down before doing anything.
     */
    private boolean disablePgUpPgDn = false;

    class IvjEventHandler implements java.awt.event.KeyListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
            // Only events whose source is the inner field are forwarded.
            if (e.getSource() == TextPrice.this.gettextField())
                connEtoC1(e);
        };

        public void keyReleased(java.awt.event.KeyEvent e) {
            if (e.getSource() == TextPrice.this.gettextField())
                connEtoC2(e);
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };
    }

    public TextPrice() {
        super();
        initialize();
    }

    /**
     * Unlike the no-argument constructor, this does not call initialize, so the field is only
     * built on first use and is neither added to the panel nor given the key handler.
     */
    public TextPrice(LayoutManager l) {
        super(l);
    }

    /**
     * Returns the field length needed for the given number of digits,
     * including the thousands separators.
     */
    public static int _CalculateIntegerLength(int len) {
        // For example 7 digits give 7 + 6/3 = 9, the width of 1,234,567; 3 digits give 3 and 10
        // give 13. With 0 the integer division truncates toward zero, so the result is 0.
        return len + (len - 1) / 3;
    }

    private void connEtoC1(KeyEvent arg1) {
        // Any Throwable from the handler goes to handleException, which is empty, so the failure
        // is swallowed and the re-dispatch to panel listeners does not happen.
        try {
            textField_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            textField_KeyReleased(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    public int getLenghtDecimal() {
        return lenghtDecimal;
    }

    public int getLenghtInteger() {
        return lenghtInteger;
    }

    public char[] getListChar() {
        return listChar;
    }

    public String[] getListString() {
        return listString;
    }

    public int getSelectionEnd() {
        return gettextField().getSelectionEnd();
    }

    public int getSelectionStart() {
        return gettextField().getSelectionStart();
    }

    public String getText() {
        return gettextField().getText().trim();
    }

    private TextList gettextField() {

        if (ivjtextField == null) {

            try {

                ivjtextField = new TextList();
                ivjtextField.setName("textField");

                // The default 13 equals _CalculateIntegerLength(10).
                ivjtextField.setLength(13);
                ivjtextField.setNumber_text(true);
                ivjtextField.setMinus_key(true);
                ivjtextField.setNumber_key(true);
                ivjtextField.setDot_key(true);
                ivjtextField.setDecimal_key(true);

                // An empty array rather than null, because TextList.setText(String) walks the
                // string list's length.
                String[] stringList = {};
                ivjtextField.setStringList(stringList);
                ivjtextField.setMinus_text(true);
                ivjtextField.setBounds(0, 0, 90, 20);
                ivjtextField.setSubtract_key(true);
                ivjtextField.setDot_text(true);
                ivjtextField.setOther_key(false);
                // With no strings, these letters still match in TextList.setText(char) but select
                // no entry.
                char[] charList = { 'm', 'a', 'c' };
                ivjtextField.setCharList(charList);
                ivjtextField.setOther_text(false);
                ivjtextField.setComma_text(true);

                ivjtextField.setDecimal_text(true);
                ivjtextField.setSubtract_text(true);
                ivjtextField.setUpperCase_text(true);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }

        return ivjtextField;
    }

    /**
     * Handle an exception raised by invocation of an event-handling method.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    public void highlighText() {
        gettextField().highlighText();
    }

    /**
     * Initializes connections.
     */
    private void initConnections() throws Exception {
        gettextField().addKeyListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("TextPrice");
            // With no layout manager, the field is sized by resize and setBounds to cover the
            // whole panel.
            setLayout(null);
            setSize(426, 240);
            add(gettextField(), gettextField().getName());
            initConnections();
        } catch (Throwable exception) {
            handleException(exception);
        }
        // Outside the try, so the field is sized even if adding or wiring it failed.
        resize();
    }

    public boolean isDisablePgUpPgDn() {
        return disablePgUpPgDn;
    }

    public boolean isMinus() {
        // True when either minus flag is set; setMinus keeps the two in step.
        return gettextField().isMinus_key() || gettextField().isMinus_text();
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {

        try {

            Frame frame;
            {
                /* Create Frame */
                frame = new java.awt.Frame();

                TextPrice aTextPrice;
                aTextPrice = new TextPrice();
                frame.add("Center", aTextPrice);
                frame.setSize(aTextPrice.getSize());

                frame.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });

                frame.show();
                // After show, the frame is grown by its insets so the content area keeps the
                // panel's size.
                Insets insets = frame.getInsets();
                frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                        + insets.bottom);
                frame.setVisible(true);
            }
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Panel");
            exception.printStackTrace(System.out);
        }
    }

    public void requestFocus() {
        gettextField().requestFocus();
        gettextField().highlighText();
    }

    public void resize() {
        gettextField().setSize(getSize().width, getSize().height);
    }

    public void setBounds(int x, int y, int width, int height) {
        gettextField().setSize(width, height);
        super.setBounds(x, y, width, height);
    }

    public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
        disablePgUpPgDn = newDisablePgUpPgDn;
        gettextField().setDisablePgUpPgDn(newDisablePgUpPgDn);
    }

    public void setLenghtDecimal(int newLenghtDecimal) {
        lenghtDecimal = newLenghtDecimal;
        // All four dot and decimal flags follow one rule: off only for zero decimals.
        if (lenghtDecimal == 0) {
            gettextField().setDot_key(false);
            gettextField().setDot_text(false);
            gettextField().setDecimal_key(false);
            gettextField().setDecimal_text(false);
        } else {
            gettextField().setDot_key(true);
            gettextField().setDot_text(true);
            gettextField().setDecimal_key(true);
            gettextField().setDecimal_text(true);
        }
    }

    public void setLenghtInteger(int newLenghtInteger) {
        lenghtInteger = newLenghtInteger;
        // For example 10 digits give a field length of 13.
        gettextField().setLength(_CalculateIntegerLength(newLenghtInteger));
    }

    public void setListChar(char[] newListChar) {
        listChar = newListChar;
        // A null list is stored here but not passed on, so the field keeps its previous char list.
        if (listChar != null) {
            gettextField().setCharList(listChar);
        }
    }

    public void setListString(String[] newListString) {
        listString = newListString;
        if (listString != null) {
            gettextField().setStringList(listString);
        }
    }

    public void setMinus(boolean newMinus) {
        gettextField().setMinus_key(newMinus);
        gettextField().setMinus_text(newMinus);
        gettextField().setSubtract_key(newMinus);
        gettextField().setSubtract_text(newMinus);

    }

    public void setSelectionEnd(int end) {
        gettextField().setSelectionEnd(end);
    }

    public void setSelectionStart(int start) {
        gettextField().setSelectionStart(start);
    }

    public void setText(String newText) {
        setText(newText, true);
    }

    /**
     * Rebuilds the text from its sign, integer part and decimal part and sets the field length to
     * fit. commandKey is true for public setText and for release of a command key; it also drops
     * the sign of a zero value and pads the decimal part.
     */
    private void setText(String newText, boolean commandKey) {

        String text = newText == null ? "" : newText; // an empty grid cell is null; clears, as TextField.setText(null) does
        String[] texts = new String[2];

        // A minus anywhere in the text makes the value negative and is moved to the front.
        boolean minus = text.indexOf("-") != -1;
        if (minus) {
            text = UtilString.removeChar(text, '-');
        }

        boolean dot = text.indexOf(".") != -1;
        if (dot) {
            texts = UtilString.list(text, '.');
        } else {
            texts[0] = text;
        }

        // A single character is left alone, so "0" or "5" passes through unchanged.
        if (texts[0].length() > 1) {
            texts[0] = UtilString.removeChar(texts[0], ',');
            texts[0] = UtilString.trimLeft(texts[0], '0');
            // All zeros, as in "000", collapse to "0".
            if (texts[0].length() == 0) {
                texts[0] = "0";
            }

            // regroup the integer part with thousands separators
            int len = texts[0].length();
            // The first comma goes after len % 3 digits, then every 3 digits, counted against the
            // original length. For "1234567", len 7 puts commas at 1 and 5: "1,234,567". For
            // "123456", start 0 jumps to 3 and one comma gives "123,456".
            if (len > 3) {
                StringBuffer sb = new StringBuffer(texts[0]);
                int start = len % 3;
                while (start < len) {
                    if (start == 0) {
                        start += 3;
                        continue;
                    }
                    sb.insert(start, ",");
                    start += 4;
                }
                texts[0] = sb.toString();
            }
        }

        // With a dot and nothing before it, as in ".5", the integer part becomes "0".
        if (dot)
            if (texts[0].length() == 0)
                texts[0] = "0";

        int len = 0;
        StringBuffer sb = new StringBuffer();

        // On a command key with a blank decimal part, the text is rebuilt without a dot, and a
        // blank or zero value loses its minus.
        if (commandKey && UtilString.blank(texts[1])) {

            if (UtilString.blank(texts[0]) || texts[0].equals("0")) {
                minus = false;
            }
            if (minus) {
                len++;
                sb.append('-');
            }
            // Without decimals the limit allows the full integer width, so more digits can still
            // be typed.
            len += _CalculateIntegerLength(getLenghtInteger());
            sb.append(texts[0]);

        } else {

            if (minus) {
                len++;
                sb.append('-');
            }
            if (!dot) {
                len += _CalculateIntegerLength(getLenghtInteger());
                sb.append(texts[0]);
            } else {
                // Once a dot is present, the limit fixes the integer part at its current length:
                // for "-1,234.5" with 2 decimals, 1 + 5 + 1 + 2 = 9.
                len += texts[0].length();
                sb.append(texts[0]);

                len++;
                sb.append('.');
                len += getLenghtDecimal();

                if (commandKey)
                    texts[1] = UtilString.padRight(texts[1], Math.min(2, getLenghtDecimal()), '0');

                sb.append(texts[1]);
            }
        }

        gettextField().setLength(len);

        text = sb.toString();

        // Compared before upper-casing; the field is only written when the text changed.
        if (!getText().equals(text)) {
            gettextField().setText(text.toUpperCase());
        }
    }

    public void textField_KeyPressed(KeyEvent keyEvent) {

        if (isDisablePgUpPgDn() && ((keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP))) {
            return;
        }

        // KEY CODE
        boolean acceptKey = false;
        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_MINUS:
        case KeyEvent.VK_SUBTRACT:
            // A minus, by key code here or by key char below, is consumed when the text already
            // has one.
            if (getText().indexOf("-") != -1)
                keyEvent.consume();
            else
                acceptKey = true;
            break;
        case KeyEvent.VK_PERIOD:
        case KeyEvent.VK_DECIMAL:
            // A dot replaces a selection holding the dot; otherwise a second dot is consumed.
            if (gettextField().getText().substring(gettextField().getSelectionStart(), gettextField().getSelectionEnd()).indexOf(".") != -1)
                acceptKey = true;
            else if (getText().indexOf(".") != -1)
                keyEvent.consume();
            else
                acceptKey = true;
            break;
        }

        // KEY CHAR
        switch (keyEvent.getKeyChar()) {
        // The key char check catches a minus typed on a key whose code is neither VK_MINUS nor
        // VK_SUBTRACT.
        case '-':
            if (getText().indexOf("-") != -1)
                keyEvent.consume();
            else
                acceptKey = true;
            break;
        default:
            break;
        }

        if (acceptKey) {
            // Lifts the length limit to one past what the text holds once the selection is
            // replaced: with 6 characters and 3 selected, 6 - 3 + 1 = 4.
            if (gettextField().getSelectionStart() != gettextField().getSelectionEnd())
                gettextField().setLength(gettextField().getText().length() - (gettextField().getSelectionEnd() - gettextField().getSelectionStart()) + 1);
            else
                gettextField().setLength(getText().length() + 1);
        }

        // The copy carries the panel as source and is processed after the checks above, so panel
        // listeners such as TextVolume's handler receive it.
        KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
                keyEvent.getKeyCode(), keyEvent.getKeyChar());
        processKeyEvent(e);
    }

    public void textField_KeyReleased(KeyEvent keyEvent) {

        if (isDisablePgUpPgDn() && ((keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP))) {
            return;
        }

        boolean commandKey = false;
        // These six keys count as command keys, which trigger the zero-sign drop and decimal
        // padding in setText.
        if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() == KeyEvent.VK_UP)
                || (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
                || (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || (keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {

            commandKey = true;
        }

        // The text is reformatted before the released copy is dispatched, so panel listeners read
        // the formatted value.
        setText(getText(), commandKey);

        KeyEvent e = new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent.getModifiers(),
                keyEvent.getKeyCode());
        processKeyEvent(e);
    }
}
