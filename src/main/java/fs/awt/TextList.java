/*
 * A text field that can show entries of a string list in place of free text, with the shown entry
 * selected. Typing a letter from the char list shows the string at that letter's position, and
 * Space, when a char list is set, steps to the next string and wraps. An unconsumed non-function
 * key returns to free text with index -1. setText(String) picks the first case-insensitive match
 * in the string list, or falls back to free text.
 */
package fs.awt;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class TextList extends Text {
    /**
     * Index value for free text; index starts there and setIndex(-1) returns to it.
     */
    public static final int _INDEX_NONE = -1;

    private char[] charList = null;
    private String[] stringList = null;
    private boolean useList = false;
    private int count = 0;
    // position in the list array
    private int index = -1;

    public TextList() {
        super();
    }

    public TextList(LayoutManager l) {
        super(l);
    }

    /**
     * Keys that move, edit or modify rather than type; they leave the current list index
     * untouched.
     */
    private boolean bFunctionKey(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_END:
        case KeyEvent.VK_INSERT:
        case KeyEvent.VK_F1:
        case KeyEvent.VK_F2:
        case KeyEvent.VK_F3:
        case KeyEvent.VK_F4:
        case KeyEvent.VK_F5:
        case KeyEvent.VK_F6:
        case KeyEvent.VK_F7:
        case KeyEvent.VK_F8:
        case KeyEvent.VK_F9:
        case KeyEvent.VK_F10:
        case KeyEvent.VK_F11:
        case KeyEvent.VK_F12:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_ALT:
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_CAPS_LOCK:
            return true;
        default:
            return false;
        }
    }

    public char[] getCharList() {
        return charList;
    }

    public int getIndex() {
        return index;
    }

    public String[] getStringList() {
        return stringList;
    }

    public void setCharList(char[] newCharList) {
        charList = newCharList;
    }

    /**
     * The stored index is reduced modulo the list length, so with three strings a step from 2 to 3
     * shows entry 0. A negative index keeps the field's own text, trimmed. Either way the whole
     * trimmed text ends up selected.
     */
    private void setIndex(int newIndex) {
        if (newIndex == index)
            return;

        this.index = newIndex;

        if (newIndex < 0) {
            super.setText(getText().trim());
        } else {
            int len = stringList.length;

            index = index % len;

            setTextDirect(stringList[index]);
        }

        setSelectionStart(0);
        setSelectionEnd(getText().trim().length());
    }

    public void setStringList(String[] newStringList) {
        stringList = newStringList;
    }

    /**
     * Returns the char-list position of the letter, ignoring case, even when the string list is
     * too short to show it: with chars {'m','a','c'} and no strings, 'A' returns 1 and the index
     * stays put. Returns -1 when either list is null or nothing matches.
     */
    public int setText(char newChar) {
        char key = newChar;

        if ((charList != null) && (stringList != null)) {

            for (int i = 0; i < charList.length; i++) {
                if (Character.toLowerCase(key) == Character.toLowerCase(charList[i])) {
                    if (i + 1 <= stringList.length) {
                        setIndex(i);
                    }
                    return i;
                }
            }
        }
        return -1;
    }

    public void setText(String newText) {
        if (getText().equals(newText))
            return;

        for (int i = 0; i < stringList.length; i++)
            if (newText.equalsIgnoreCase(stringList[i])) {
                setIndex(i);
                return;
            }

        setIndex(-1);

        super.setText(newText);
    }

    public void textField_KeyPressed(KeyEvent keyEvent) {
        // The inherited handler runs first; a consumed event is then tried as a char-list letter.
        super.textField_KeyPressed(keyEvent);

        if ((charList != null) && (keyEvent.getKeyCode() == KeyEvent.VK_SPACE)) {
            setIndex(getIndex() + 1);
        } else if (keyEvent.isConsumed()) {

            if (setText(keyEvent.getKeyChar()) == -1) {
                setText(getText());
            }
        } else if (bFunctionKey(keyEvent) == false) {
            setIndex(-1);
        }
    }
}
