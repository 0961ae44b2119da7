package fs.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Text with a pop-up list of candidates (listString). The list is a java.awt.List put at the top
 * of the parent container (setParent; by default the container of this field), at listPosX,
 * listPosY in the parent's coordinates, or just below the field when those are -1.
 * <p>
 * With popUpEnable the list opens while typing, showing the entries that start with the text;
 * with showListWhenMouseClick a mouse press on the field opens the whole list. While it is open,
 * Up and Down move through it and show the highlighted entry in the field, Enter takes that
 * entry and closes the list, Escape closes it, and a mouse click on an entry takes it. Without
 * freeText, the text must match an entry (ignoring case) when Enter or Tab is pressed or focus
 * leaves; otherwise the last accepted text comes back.
 */
public class TextArray extends Text {

    /** Rows of the list before it scrolls. */
    static final int MAX_ROWS = 8;

    private String[] listString = new String[0];
    /** The entries now shown in the list. */
    private String[] shown = new String[0];
    private List ivjlist = null;
    private Container parent = null;
    private int listPosX = -1;
    private int listPosY = -1;
    private boolean listEnable = false;
    private boolean popUpEnable = false;
    private boolean showListWhenMouseClick = false;
    private boolean freeText = false;
    private boolean denyList = false;
    private int listShowMinimumCharCount = 0;
    private Font listFont = null;
    private Color listColor = null;

    /** Text last set or taken from the list, restored when a non-free text does not match. */
    private String acceptedText = "";
    /** Set when a key changed the text, so the list is filtered again on its release. */
    private boolean textTyped = false;

    public TextArray() {
        super();
    }

    public TextArray(LayoutManager layout) {
        super(layout);
    }

    /**
     * Closes the list and gives focus back to the field after an entry is taken.
     */
    private void chooseEntry(int index) {
        if (index < 0 || index >= shown.length)
            return;
        setText(shown[index]);
        hideList();
        gettextField().setCaretPosition(getText().length());
        requestFocus();
    }

    /**
     * Without freeText, keeps the text only when it matches an entry (written as the entry) or
     * is blank; otherwise restores the last accepted text.
     */
    private void checkFreeText() {
        if (freeText)
            return;
        String text = getText().trim();
        if (text.length() == 0) {
            acceptedText = "";
            return;
        }
        for (int i = 0; i < listString.length; i++) {
            if (listString[i] != null && text.equalsIgnoreCase(listString[i].trim())) {
                setText(listString[i]);
                return;
            }
        }
        setText(acceptedText);
    }

    /**
     * Entries starting with the text, ignoring case.
     */
    private String[] filter(String text) {
        java.util.Vector v = new java.util.Vector();
        for (int i = 0; i < listString.length; i++) {
            String s = listString[i];
            if (s != null && s.regionMatches(true, 0, text, 0, text.length()))
                v.addElement(s);
        }
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    /**
     * The pop-up list, created once; it never takes the focus from the field.
     */
    private List getlist() {
        if (ivjlist == null) {
            ivjlist = new List(MAX_ROWS, false);
            ivjlist.setName("list");
            ivjlist.setFocusable(false);
            ivjlist.setVisible(false);
            if (listFont != null)
                ivjlist.setFont(listFont);
            if (listColor != null)
                ivjlist.setForeground(listColor);
            ivjlist.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED)
                        chooseEntry(ivjlist.getSelectedIndex());
                }
            });
            ivjlist.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    chooseEntry(ivjlist.getSelectedIndex());
                }
            });
        }
        return ivjlist;
    }

    /**
     * Pixel height of the list: one row per entry up to MAX_ROWS, at least one.
     */
    public int getListHeight() {
        return getListHeight(listString.length);
    }

    /**
     * Pixel height of a list showing the given number of entries.
     */
    private int getListHeight(int entries) {
        Font f = listFont != null ? listFont : (getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
        FontMetrics fm = getFontMetrics(f);
        int rows = Math.max(1, Math.min(entries, MAX_ROWS));
        return rows * (fm.getHeight() + 2) + 6;
    }

    public int getListPosX() {
        return listPosX;
    }

    public int getListPosY() {
        return listPosY;
    }

    private Container getListParent() {
        return parent != null ? parent : getParent();
    }

    private void hideList() {
        if (ivjlist != null && ivjlist.isVisible())
            ivjlist.setVisible(false);
    }

    public boolean isListVisible() {
        return ivjlist != null && ivjlist.isVisible();
    }

    /**
     * Moves the highlight by one row, wrapping neither way, and shows that entry in the field.
     */
    private void moveHighlight(int step) {
        if (shown.length == 0)
            return;
        int i = getlist().getSelectedIndex();
        if (i < 0)
            i = step > 0 ? 0 : shown.length - 1;
        else
            i = Math.max(0, Math.min(shown.length - 1, i + step));
        getlist().select(i);
        getlist().makeVisible(i);
        setTextDirect(shown[i]);
        gettextField().setCaretPosition(shown[i].length());
    }

    /**
     * Position of this field in the list's parent, found through the containers in between or,
     * failing that, from the screen positions.
     */
    private Point locationInParent(Container p) {
        int x = 0, y = 0;
        Component c = this;
        while (c != null && c != p) {
            x += c.getX();
            y += c.getY();
            c = c.getParent();
        }
        if (c == p)
            return new Point(x, y);
        if (isShowing() && p.isShowing()) {
            Point me = getLocationOnScreen();
            Point them = p.getLocationOnScreen();
            return new Point(me.x - them.x, me.y - them.y);
        }
        return new Point(0, 0);
    }

    /**
     * Fills the list with the entries and shows it at the top of the parent, unless the list is
     * switched off or there is nothing to show.
     */
    private void showList(String[] entries) {
        Container p = getListParent();
        if (!listEnable || denyList || entries.length == 0 || p == null) {
            hideList();
            return;
        }
        List list = getlist();
        if (list.getParent() != p) {
            if (list.getParent() != null)
                list.getParent().remove(list);
            p.add(list, 0);
        } else if (p.getComponentZOrder(list) != 0) {
            p.setComponentZOrder(list, 0);
        }
        list.removeAll();
        for (int i = 0; i < entries.length; i++)
            list.add(entries[i]);
        shown = entries;
        setListLocation();
        list.setVisible(true);
    }

    /**
     * Places the list at listPosX, listPosY, or below the field for -1, as wide as the field.
     */
    public void setListLocation() {
        if (ivjlist == null)
            return;
        Container p = ivjlist.getParent() != null ? ivjlist.getParent() : getListParent();
        Point at = p != null ? locationInParent(p) : new Point(0, 0);
        int x = listPosX >= 0 ? listPosX : at.x;
        int y = listPosY >= 0 ? listPosY : at.y + getHeight();
        ivjlist.setBounds(x, y, Math.max(getWidth(), 40), getListHeight(shown.length));
    }

    public void setDenyList(boolean newDenyList) {
        denyList = newDenyList;
        if (denyList)
            hideList();
    }

    public void setFreeText(boolean newFreeText) {
        freeText = newFreeText;
    }

    public void setListColor(Color newListColor) {
        listColor = newListColor;
        if (ivjlist != null)
            ivjlist.setForeground(newListColor);
    }

    public void setListEnable(boolean newListEnable) {
        listEnable = newListEnable;
        if (!listEnable)
            hideList();
    }

    public void setListFont(Font newListFont) {
        listFont = newListFont;
        if (ivjlist != null)
            ivjlist.setFont(newListFont);
    }

    public void setListPosX(int newListPosX) {
        listPosX = newListPosX;
        setListLocation();
    }

    public void setListPosY(int newListPosY) {
        listPosY = newListPosY;
        setListLocation();
    }

    public void setListShowMinimumCharCount(int count) {
        listShowMinimumCharCount = count;
    }

    /**
     * Replaces the entries; an open list is filtered again with the current text.
     */
    public void setListString(String[] newListString) {
        listString = newListString == null ? new String[0] : newListString;
        if (isListVisible())
            showList(filter(getText()));
    }

    /**
     * Shows the whole list, or hides it.
     */
    public void setListVisible(boolean visible) {
        if (visible)
            showList(listString);
        else
            hideList();
    }

    /**
     * The container that will hold the list; the list moves there if it is already placed.
     */
    public void setParent(Container newParent) {
        parent = newParent;
        if (ivjlist != null && ivjlist.getParent() != null && ivjlist.getParent() != newParent) {
            boolean visible = ivjlist.isVisible();
            ivjlist.getParent().remove(ivjlist);
            if (visible)
                showList(shown);
        }
    }

    public void setPopUpEnable(boolean newPopUpEnable) {
        popUpEnable = newPopUpEnable;
    }

    public void setShowListWhenMouseClick(boolean newShowListWhenMouseClick) {
        showListWhenMouseClick = newShowListWhenMouseClick;
    }

    /**
     * The text set here is the one restored when a non-free text does not match.
     */
    public void setText(String newText) {
        super.setText(newText);
        acceptedText = getText();
    }

    public void setVisible(boolean b) {
        if (!b)
            hideList();
        super.setVisible(b);
    }

    public void textField_KeyPressed(KeyEvent keyEvent) {
        int code = keyEvent.getKeyCode();
        if (isListVisible()) {
            switch (code) {
            case KeyEvent.VK_DOWN:
                moveHighlight(1);
                break;
            case KeyEvent.VK_UP:
                moveHighlight(-1);
                break;
            case KeyEvent.VK_ENTER:
                if (getlist().getSelectedIndex() >= 0)
                    setText(shown[getlist().getSelectedIndex()]);
                hideList();
                break;
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_TAB:
                hideList();
                break;
            }
        }
        if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_TAB)
            checkFreeText();
        if (code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE)
            textTyped = true;
        super.textField_KeyPressed(keyEvent);
    }

    protected void textField_KeyTyped(KeyEvent keyEvent) {
        super.textField_KeyTyped(keyEvent);
        char c = keyEvent.getKeyChar();
        if (!keyEvent.isConsumed() && c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c))
            textTyped = true;
    }

    /**
     * After a key that changed the text, the list shows the entries starting with it.
     */
    protected void textField_KeyReleased(KeyEvent keyEvent) {
        super.textField_KeyReleased(keyEvent);
        if (!textTyped)
            return;
        textTyped = false;
        if (!listEnable || !popUpEnable || denyList)
            return;
        String text = getText();
        if (text.trim().length() == 0 || text.length() < listShowMinimumCharCount) {
            hideList();
            return;
        }
        showList(filter(text));
    }

    protected void textField_MousePressed(MouseEvent mouseEvent) {
        super.textField_MousePressed(mouseEvent);
        if (showListWhenMouseClick && !isListVisible())
            showList(listString);
    }

    /**
     * Leaving the field closes the list and checks a non-free text.
     */
    protected void textField_FocusLost(FocusEvent focusEvent) {
        super.textField_FocusLost(focusEvent);
        if (focusEvent.isTemporary())
            return;
        checkFreeText();
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (!gettextField().isFocusOwner())
                    hideList();
            }
        });
    }
}
