/*
 * An AWT entry box for security symbols, sector and index names, or account numbers, which lists
 * matching suggestions as the user types and commits a value on Enter, Tab or, optionally, the
 * arrow keys. A TextField lies on top of a Label at (0,0). When the field is not being edited, it
 * is moved to (width, height), outside the panel, so the label shows the text instead.
 * textField1_KeyPressed applies each edit by hand and refills the List from the static
 * first-letter SecurityHash or the sector table, as dataType chooses. It then re-sends the key
 * from the panel. handleKeyPressed validates by HotKeyType, sets Valid and lastValid, hides the
 * list and forwards the key. addList moves the List into the outermost container on first use, so
 * it can overlap neighbouring components, and setListLocation places it by summing the parents'
 * offsets.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.DotBranchTable;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * The boolean options set from outside (textNotBlank, backToValidSec, backToValidAcc,
 * canInvalidSec, AllSecValid, enableKeyArrow) are read during a commit. They decide whether typed
 * text is accepted, replaced by lastValid, or cleared.
 */
public class TextAutoPanel2 extends BasePanel
{

    /**
     * Set in initialize from the message manager's applet; because it is static, the most recently
     * built panel sets it for every instance.
     */
    private static MainApplet MAIN_APPLET = null;

    /**
     * dataType values. They choose where textField1_KeyPressed takes suggestions from: the sector
     * table, the symbol buckets, either one depending on a leading '.', or sectors plus fixed
     * index names for a leading '.' or '#'. They also choose which lookups checkValidSec accepts.
     */
    public static final int SECTOR_TYPE = 1;
    public static final int SECURITY_TYPE = 2;
    public static final int SECUR_SECTOR_TYPE = 3;
    public static final int OTHER_TYPE = 4;
    /**
     * Stored in oldSymbol when Backspace reaches handleKeyPressed, or when an account entry is
     * completed from a single suggestion.
     */
    public static final String INIT_TEXT = "-init-";
    //	for hot key service
    public static final int HOTKEY_NONE = 0;
    /**
     * HotKeyType values. findHotkeyValue passes the literal table numbers 1 and 2 to
     * getHotkeyValue, matching these values, and HOTKEY_SEC_ACC tries table 1 and then table 2.
     * Only HOTKEY_ACCOUNT and HOTKEY_SECSYMBOL get a validity check at commit.
     */
    public static final int HOTKEY_SECSYMBOL = 1;
    public static final int HOTKEY_ACCOUNT = 2;
    public static final int HOTKEY_SEC_ACC = 3;
    /**
     * The default combined mode behaves like account mode for selection: focus selects the whole
     * text, and setSelectionStart/End use the index given, whatever the highlight setting.
     */
    private int HotKeyType = HOTKEY_SEC_ACC;

    /**
     * Marker characters. With enableKeyTTF_TDR on, a symbol containing either one goes through
     * SecurityFunction.TTF_TDR_ToNormalStock before checkValidSec looks it up.
     */
    public static final String TTF_SIGN = "+";
    public static final String TDR_SIGN = ":";

    /**
     * Securities snapshot loaded by addList. Up/Down stepping follows its order through
     * IndexStock, and generateSecurityHash builds its buckets from it.
     */
    private Securities[] sec;
    /**
     * Vector of Sector objects loaded by addList. showSector prefix-matches their short names and
     * keeps only those whose isSET() is true.
     */
    private Vector sect;
    /**
     * Suggestion list. It is created inside this panel, then addList moves it into the outermost
     * container at index 0, the top of the z-order, so it is drawn over sibling components.
     */
    private List ivjList1 = null;
    private TextField ivjTextField1 = null;
    /**
     * Text after the last processed key press, or INIT_TEXT after Backspace or an account
     * completion.
     */
    private String oldSymbol = null;
    /**
     * True once addList has moved the list into the outer container. setListVisible and
     * setLocation check it, so addList runs on first use only; updateBsctSometimes can still call
     * it again directly.
     */
    private boolean alreadyAdd = false;
    private Label ivjLabel1 = null;
    private int dataType = OTHER_TYPE;
    /**
     * Key codes that textField1_KeyPressed marks consumed; created lazily by getIgnoredKeyCode.
     */
    private Vector ignoredKeyCode = null;
    /**
     * When true, a commit or a list pick moves focus on with transferFocus, and setText moves the
     * field away so the label shows the value.
     */
    private boolean nextFocus = true;
    /**
     * Shared by all instances. It maps a Character, the first letter of a symbol, to a Vector of
     * symbol strings, leaving odd-lot entries out. generateSecurityHash fills it only while it is
     * null.
     */
    private static Hashtable SecurityHash = null;
    /**
     * When false, typing still edits the text, but textField1_KeyPressed computes no suggestions
     * and never shows the list.
     */
    private boolean enableListBox = true;
    /**
     * When false, Left and Right return true from handleKeyPressed without committing. Up and Down
     * behave the same when they fall through into that case.
     */
    private boolean enableKeyArrow = false;
    /**
     * Turns on marker handling in checkValidSec. In that mode, checkValidSec rebuilds the display
     * from the CheckSecur result rather than from the list contents.
     */
    private boolean enableKeyTTF_TDR = false;
    /**
     * Sets the list height in rows. setListLocation sizes the list to listCount * 15 *
     * ScreenFunction.getMultiplierY() pixels, for example 4 * 15 * 1.0 = 60.
     */
    private int listCount = 4;
    private MsgManager msgMgr = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * When true, the text field stays in place on focus loss and on disable, instead of moving
     * away to uncover the label.
     */
    private boolean textNotInvisible;
    /**
     * -1 means no limit. At the limit a new character either restarts the entry or overwrites the
     * selection, as textField1_KeyPressed decides. checkFontText regrows the font only while the
     * text is shorter than this, so with -1 it never regrows.
     */
    private int maxLength = -1;
    /**
     * Text before and after the selection, captured when a key arrives at maxLength in highlight
     * mode. They stay set after the method returns.
     */
    public String word1;
    public String word2;
    /**
     * Only stored and returned by its accessors in the code shown.
     */
    public int entryType = SECTOR_TYPE;
    /**
     * When true and the applet version starts with "T", showOther also lists branch symbols from
     * DotBranchTable.
     */
    private boolean BrkValFlag = false;
    /**
     * On a rejected security commit, puts lastValid back into the field and label instead of
     * leaving the typed text.
     */
    private boolean backToValidSec = false;
    /**
     * Last committed value. textField1_FocusLost writes it back into the field and label, so text
     * that was never committed is dropped when focus leaves.
     */
    private String lastValid = "";
    /**
     * On an empty commit, or a rejected account without backToValidAcc, restores lastValid instead
     * of clearing.
     */
    private boolean textNotBlank = false;
    private boolean backToValidAcc = false;
    /**
     * Lets the literal text ALL pass a security commit without any table lookup.
     */
    private boolean AllSecValid;
    /**
     * Created and added in initScreenVariable, and stays null until then; showPopupMenu shows it.
     */
    private PopupMenuScreen pPopupMenu = null;
    /**
     * 0 picks above or below by the room available, 1 always opens the list above and 2 always
     * below; compared against DEFAULT, UP and DOWN.
     */
    public int PopupDirection = 0;
    private final int DEFAULT = 0;
    private final int UP = 1;
    private final int DOWN = 2;
    /**
     * Outermost container found by setListLocation. addList adds the list to it, so
     * setListLocation must run before that add.
     */
    private Container container;
    /**
     * When true, a commit does not re-send its key from this panel. list1_MouseClicked sends its
     * Enter event regardless of this flag.
     */
    private boolean disableDisPatchKeyEvent = false;
    /**
     * Result of the last commit. handleKeyPressed resets it to false at its start and setText does
     * the same. The isValid override returns it in place of AWT's layout-validity state.
     */
    private boolean Valid;
    /**
     * Base font. checkFontText shrinks the label and field below it for long text and grows them
     * back toward it. getFont returns this field, not the component's current font.
     */
    public Font font = new Font("Dialog", Font.BOLD, 14);
    /**
     * Start of the selected completion tail. Each typed key increments it and selects from it to
     * the end of the text. Backspace and Delete set it to the trimmed length minus one. Focus loss
     * or a hot-key hit resets it to 0.
     */
    private int PositionCursor = 0;
    /**
     * Position in sec reached by Up/Down stepping; setIndexStock re-syncs it with the current text
     * before stepping.
     */
    private int IndexStock = 0;
    public boolean UpDownSymbol = true;
    /**
     * When true, showSecur accepts "00" as lastValid even though no bucket exists for it, and a
     * comma may be typed after "00".
     */
    public boolean hotkeyLockAllStock = false;    //for symbol '00'

    /**
     * One listener serves the text field, the list and the label. It checks the event source and
     * calls the matching connEtoC wrapper, so a Throwable from a handler is printed by
     * handleException instead of reaching AWT.
     */
    class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener
    {

        @Override
        public void focusGained(java.awt.event.FocusEvent e)
        {
            if (e.getSource() == TextAutoPanel2.this.getTextField1())
            {
                connEtoC3(e);
            }
        };

        @Override
        public void focusLost(java.awt.event.FocusEvent e)
        {
            if (e.getSource() == TextAutoPanel2.this.getTextField1())
            {
                connEtoC2(e);
            }
        };

        @Override
        public void keyPressed(java.awt.event.KeyEvent e)
        {
            if (e.getSource() == TextAutoPanel2.this.getTextField1())
            {
                connEtoC1(e);
            }
        };

        @Override
        public void keyReleased(java.awt.event.KeyEvent e)
        {
        };

        @Override
        public void keyTyped(java.awt.event.KeyEvent e)
        {
        };

        @Override
        public void mouseClicked(java.awt.event.MouseEvent e)
        {
            // A click commits a list item only when one is selected.
            if (e.getSource() == TextAutoPanel2.this.getList1() && TextAutoPanel2.this.getList1().getSelectedItem() != null)
            {
                connEtoC4(e);
            }
            if (e.getSource() == TextAutoPanel2.this.getLabel1())
            {
                connEtoC5(e);
            }
        };

        @Override
        public void mouseEntered(java.awt.event.MouseEvent e)
        {
        };

        @Override
        public void mouseExited(java.awt.event.MouseEvent e)
        {
        };

        @Override
        public void mousePressed(java.awt.event.MouseEvent e)
        {
            // On the text field, a press opens the right-click popup or, on a double-click,
            // publishes the symbol; see textField1_MousePressed.
            if (e.getSource() == TextAutoPanel2.this.getTextField1())
            {
                connEtoC6(e);
            }
            if (e.getSource() == TextAutoPanel2.this.getLabel1())
            {
                connEtoC7(e);
            }
            // A press on the list commits through the same path as a click.
            if (e.getSource() == TextAutoPanel2.this.getList1())
            {
                connEtoC4(e);
            }
        };

        @Override
        public void mouseReleased(java.awt.event.MouseEvent e)
        {
        };
    };
    /**
     * When true, showSecur and showSector treat the entry as starting over from its last typed
     * character. It is set when the field gains or loses focus in caret-at-end mode, or at a
     * commit with highlighting off. It is cleared once showSecur or showSector act on it, or by
     * Backspace/Delete with highlighting off.
     */
    public boolean KeyStockDos = false;
    /**
     * When true, a security commit accepts any text without calling checkValidSec.
     */
    private boolean canInvalidSec;
    private boolean SmallTextListStock = false;

    /**
     * initialize builds the children and wires the listener. The list is not moved to the outer
     * container until it is first needed.
     */
    public TextAutoPanel2()
    {
        super();
        initialize();
    }

    public void addIgnoredKeyCode(int keyCode)
    {
        // Boxed so textField1_KeyPressed can compare it through intValue in its loop.
        getIgnoredKeyCode().addElement(new Integer(keyCode));
    }

    /**
     * Reloads sec and sect from the shared tables, ignoring any failure so the previous arrays
     * stay in use. It then builds SecurityHash if it is absent and moves the list into the
     * outermost container. setListLocation must come before container.add, because setListLocation
     * is what assigns container.
     */
    public void addList()
    {
        try
        {
            sec = MsgManager.getInstance().getSecuritiesTable().getSecuritiesTable();
            sect = MsgManager.getInstance().getSectorsTable().getSectorsTable();
        }
        catch (Exception e)
        {
        }
        generateSecurityHash();
        // Detaches the list from this panel on the first call. container.add below also takes it
        // away from any earlier parent.
        remove(getList1());
        getList1().setBackground(Color.white);
        getList1().setForeground(Color.black);
        setListLocation();
        // Index 0 puts the list at the top of the container's z-order, over anything added before
        // it.
        container.add(getList1(), 0);
        setAlreadyAdd(true);
    }

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg)
    {
        return false;
    }

    /**
     * Looks for an exact case-insensitive match of the trimmed text against each trimmed list
     * item; blank text returns false. checkValidSec uses the result to choose between showing the
     * raw text and the upper-cased, label-mirrored form.
     */
    public boolean checkInList()
    {
        String text = getTextField1().getText().trim();
        if (text.length() == 0)
        {
            return false;
        }
        for (int i = 0; i < getList1().getItemCount(); i++)
        {
            if (getList1().getItem(i).trim().toUpperCase().compareTo(text.toUpperCase()) == 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg)
    {
        return false;
    }

    /**
     * Fetches the bucket for the first character of the trimmed, upper-cased text and needs an
     * exact match against a trimmed entry. The input is upper-cased, but entries are compared as
     * stored. It returns false when sec is not loaded, the text is null or empty, or no bucket
     * exists; for example, "1ABC" with no '1' bucket gives false.
     */
    public boolean CheckSecur(String text)
    {
        if (sec == null || text == null || text.length() < 1)
        {
            return false;
        }
        char prefix = text.trim().toUpperCase().charAt(0);
        Vector currentSecur = (Vector) getSecurityHash().get(new Character(prefix));
        if (currentSecur == null)
        {
            return false;
        }
        String textNoSpace = text.trim();
        for (int i = 0; i < currentSecur.size(); i++)
        {
            if (i == 103)
            {
                IFisSystem.println("text =|" + textNoSpace + "| [" + ((String) currentSecur.elementAt(i)).trim() + "]");
                IFisSystem.println("text =|" + textNoSpace.length() + "| [" + ((String) currentSecur.elementAt(i)).trim().length() + "]");
            }
            // The length test skips entries shorter than the trimmed input before the exact
            // comparison.
            if (((String) currentSecur.elementAt(i)).length() >= textNoSpace.length()
                    && textNoSpace.toUpperCase().compareTo(((String) currentSecur.elementAt(i)).trim()) == 0)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Requires getScreen() to be a BaseOrderScreen; handleKeyPressed passes the account already
     * padded.
     */
    private boolean checkValidAcc(String acc)
    {
        return ((BaseOrderScreen) getScreen()).checkValidAccount(acc);
    }

    /**
     * Normalises the field and label display, then decides validity from dataType using
     * SecuritiesTable and SectorsTable lookups of the text. On success it records lastValid and
     * calls MsgManager.changeMarketStatus with the text as given. The callers in handleKeyPressed
     * then overwrite lastValid with getText().
     */
    private boolean checkValidSec(String text)
    {
        boolean validSymbol = true;

        Securities sec = SecuritiesTable.getSecBySymbol(text);
        Sector sector = SectorsTable.getSectorByName(text);

        // With marker handling on, the display follows CheckSecur on the converted text. A match
        // upper-cases the field and copies it to the label; a miss puts back the label's text, or
        // empties a blank entry.
        if (enableKeyTTF_TDR)
        {
            String tmpText = text;
            // Only text containing a marker is converted, and sec and sector are then read again
            // for the converted form.
            if (text.lastIndexOf(TTF_SIGN) != -1 || text.lastIndexOf(TDR_SIGN) != -1)
            {
                tmpText = SecurityFunction.TTF_TDR_ToNormalStock(tmpText);
                sec = SecuritiesTable.getSecBySymbol(tmpText);
                sector = SectorsTable.getSectorByName(tmpText);
            }
            if (CheckSecur(tmpText))
            {
                getLabel1().setText(getTextField1().getText().toUpperCase());
                getTextField1().setText(getTextField1().getText().toUpperCase());
                getTextField1().requestFocus();
            }
            else
            {
                getTextField1().setText((text.trim().length() == 0) ? "" : getLabel1().getText().toUpperCase());
            }
        }
        else if (getList1().getItemCount() == 0 || (!checkInList() && getList1().getSelectedIndex() < 0))
        {
            // The list gives nothing to rely on, so the raw text is shown upper-cased, or nothing
            // if it was blank.
            getTextField1().setText((text.trim().length() == 0) ? "" : text.toUpperCase());
        }
        else
        {
            // The text matches an item or an item is selected: the text is upper-cased and
            // mirrored to the label.
            getTextField1().setText(getTextField1().getText().toUpperCase());
            getLabel1().setText(getTextField1().getText().toUpperCase());
        }
        // Validity depends on dataType. OTHER_TYPE takes a security, a sector or one of six fixed
        // index names. SECTOR_TYPE takes only sectors, SECURITY_TYPE only securities, and
        // SECUR_SECTOR_TYPE either. Any other value is invalid.
        switch (dataType)
        {
            case OTHER_TYPE:
                if (sec != null)
                {
                    // A security hit stores the table's own spelling of the symbol, not the typed
                    // text.
                    lastValid = sec.getSecSymbol();
                }
                else if (sector != null)
                {
                    lastValid = sector.getSectorShort();
                }
                else
                {
                    // Only these six names are accepted without a table hit. Other names that
                    // showOther offers, such as .UP or .VALUE, pass here only through a
                    // SecuritiesTable or SectorsTable lookup.
                    if (text.trim().toUpperCase().equalsIgnoreCase(".SET50"))
                    {
                        lastValid = ".SET50";
                    }
                    else if (text.trim().toUpperCase().equalsIgnoreCase(".SET100"))
                    {
                        lastValid = ".SET100";
                    }
                    else if (text.trim().toUpperCase().equalsIgnoreCase(".SETHD"))
                    {
                        lastValid = ".SETHD";
                    }
                    else if (text.trim().toUpperCase().equalsIgnoreCase(".SET"))
                    {
                        lastValid = ".SET";
                    }
                    else if (text.trim().toUpperCase().equalsIgnoreCase(".MAI"))
                    {
                        lastValid = ".MAI";
                    }
                    else if (text.trim().toUpperCase().equalsIgnoreCase(".SSET"))
                    {
                        lastValid = ".SSET";
                    }
                    else
                    {
                        validSymbol = false;
                    }

                }
                break;
            case SECTOR_TYPE:
                if (sector != null)
                {
                    lastValid = sector.getSectorShort();
                }
                else
                {
                    validSymbol = false;
                }
                break;
            case SECURITY_TYPE:
                if (sec != null)
                {
                    // Unlike the other cases, this stores the text exactly as passed in.
                    lastValid = text;
                    break;
                }
                validSymbol = false;
                break;

            case SECUR_SECTOR_TYPE:
                if (sec != null)
                {
                    lastValid = sec.getSecSymbol();
                }
                else if (sector != null)
                {
                    lastValid = sector.getSectorShort();
                }
                else
                {
                    validSymbol = false;
                    break;
                }
                break;
            default:
                validSymbol = false;
                break;
        }
        if (validSymbol)
        {
            // Only a successful check notifies MsgManager; a failed one still keeps the display
            // changes made above.
            MsgManager.getInstance().changeMarketStatus(text);
        }
        return validSymbol;
    }

    @Override
    public void clear()
    {
    }

    /**
     * Each connEtoC method runs one handler inside a catch of Throwable, so a failing handler is
     * printed by handleException and the rest of that handler is skipped.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1)
    {
        try
        {
            this.textField1_KeyPressed(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.FocusEvent arg1)
    {
        try
        {
            this.textField1_FocusLost(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.MouseEvent arg1)
    {
        try
        {
            this.list1_MouseClicked(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.FocusEvent arg1)
    {
        try
        {
            this.textField1_FocusGained(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.KeyEvent arg1)
    {
        try
        {
            this.textField1_KeyPressed(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(java.awt.event.FocusEvent arg1)
    {
        try
        {
            this.textField1_FocusGained(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(java.awt.event.MouseEvent arg1)
    {
        try
        {
            this.list1_MouseClicked(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.FocusEvent arg1)
    {
        try
        {
            this.textField1_FocusLost(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.MouseEvent arg1)
    {
        try
        {
            this.label1_MouseClicked(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(java.awt.event.MouseEvent arg1)
    {
        try
        {
            this.textField1_MousePressed(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(java.awt.event.MouseEvent arg1)
    {
        try
        {
            this.label1_MousePressed(arg1);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Tries the hot-key tables chosen by HotKeyType. On a hit, getHotkeyValue has already
     * rewritten the field and set Valid and lastValid. In HOTKEY_SEC_ACC the account table is
     * consulted only when the symbol table misses, and any unknown type returns false.
     */
    public boolean findHotkeyValue()
    {
        switch (HotKeyType)
        {
            case HOTKEY_NONE:
                return false;
            case HOTKEY_SECSYMBOL:
                return getHotkeyValue(1);
            case HOTKEY_ACCOUNT:
                return getHotkeyValue(2);
            case HOTKEY_SEC_ACC:
                boolean found = getHotkeyValue(1);
                if (found)
                {
                    return found;
                }
                else
                {
                    return getHotkeyValue(2);
                }
        }
        return false;
    }

    /**
     * Builds SecurityHash from sec, skipping null, unnamed and odd-lot entries. Consecutive
     * symbols that share a first letter collect in listSecurity and are stored when the letter
     * changes. A letter that already has a stored bucket gets its symbol appended there directly.
     * Example: AAX, ADX, BBX, AOX stores A->[AAX, ADX] when BBX arrives, then appends AOX to A,
     * and stores B->[BBX] at the end.
     */
    public void generateSecurityHash()
    {
        if (sec != null)
        {
            // Built only while null, so later addList calls reuse the first map even after sec
            // changes; setSecurityHash(null) lets the next call rebuild it.
            if (getSecurityHash() == null)
            {
                SecurityHash = new Hashtable();
                // Starting at 'A' means a first symbol with another letter first stores an empty
                // Vector under 'A'; for example, a first symbol BBX stores 'A'->[]. Later 'A'
                // symbols are appended to that Vector.
                char oldPrefix = 'A';
                Vector listSecurity = new Vector();
                for (int i = 0; i < sec.length; i++)
                {
                    if (sec[i] == null || sec[i].getSecSymbol() == null || sec[i].isOddLot())
                    {

                    }
                    else
                    {
                        if (getSecurityHash().get(new Character(sec[i].getSecSymbol().charAt(0))) != null)
                        {
                            // not into listSecurity, which still holds the unstored run of oldPrefix
                            ((Vector) getSecurityHash().get(new Character(sec[i].getSecSymbol().charAt(0)))).addElement(sec[i].getSecSymbol());
                        }
                        else
                        {
                            if (oldPrefix != sec[i].getSecSymbol().charAt(0))
                            {
                                getSecurityHash().put(new Character(oldPrefix), listSecurity);
                                listSecurity = new Vector();
                                oldPrefix = sec[i].getSecSymbol().charAt(0);
                            }
                            listSecurity.addElement(sec[i].getSecSymbol());
                        }
                    }
                }
                // Stores the run that is still open when the loop ends.
                getSecurityHash().put(new Character(oldPrefix), listSecurity);
            }
        }
    }

    private static void getBuilderData()
    {
    }

    public int getDataType()
    {
        return dataType;
    }

    public int getEntryType()
    {
        return entryType;
    }

    @Override
    public Font getFont()
    {
        return font;
    }

    public int getHotKeyType()
    {
        return HotKeyType;
    }

    /**
     * First looks, ignoring case, for a hot key equal to the field text in HotKey table type. A
     * hit replaces the text with the mapped value, sets Valid and lastValid, resets PositionCursor
     * and returns true. Otherwise it tries the suffix list from getListCharNVDR and may rewrite
     * the text, but still returns false, so the caller goes on to validate the rewritten text.
     */
    public boolean getHotkeyValue(int type)
    {
        Hashtable hash = HotKey.getInstance().getHotKeys(type);
        java.util.Enumeration enumer = null;
        enumer = hash.keys();
        String v;
        while (enumer.hasMoreElements())
        {
            v = (String) enumer.nextElement();
            if (v.equalsIgnoreCase(getTextField1().getText()))
            {
                getTextField1().setText((String) hash.get(v));
                Valid = true;
                lastValid = getTextField1().getText();
                PositionCursor = 0;
                return true;
            }
        }
        // Each comma-separated entry has the form suffix|trustee. Example with entry "S|T": the
        // text "ABCS" ends with "S", so sym is "ABC". If "T" equals a trustee text or the trustee
        // ID character at some index, the field becomes SecurityFunction.getSecSymbol("ABC", id),
        // unless that result is empty.
        String[] listCharTrust = IFisScreenParameter.getSelf().getListCharNVDR().split("\\,");
        if (getTextField1().getText().length() > 0)
        {
            for (int j = 0; j < listCharTrust.length; j++)
            {

                // Always 0: charTrust[0] is the suffix and charTrust[1] the trustee.
                int i = 0;
                String[] charTrust = listCharTrust[j].split("\\|");
                String sym = "";
                if (getTextField1().getText().endsWith(charTrust[i]))
                {
                    sym = getTextField1().getText().substring(0, getTextField1().getText().length() - charTrust[i].length());
                    String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
                    char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
                    String newTrustee = charTrust[i + 1];
                    for (int index = 0; index < listTrusteeText.length; index++)
                    {
                        if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals(listTrusteeID[index] + ""))
                        {

                            String[] listTrusteeTag = IFisScreenParameter.getSelf().getListTrusteeSymbol();
                            String _value = SecurityFunction.getSecSymbol(sym, listTrusteeID[index] + "");
                            if (!_value.equals(""))
                            {
                                getTextField1().setText(_value);
                            }
                        }
                    }
                }
            }
        }
        PositionCursor = 0;
        return false;
    }

    public Vector getIgnoredKeyCode()
    {
        // Created on first use, so addIgnoredKeyCode works before any key arrives.
        if (ignoredKeyCode == null)
        {
            ignoredKeyCode = new Vector();
        }
        return ignoredKeyCode;
    }

    /**
     * Return the Label1 property value.
     *
     * @return java.awt.Label
     */
    private Label getLabel1()
    {
        // The label lies under the text field and shows the text whenever the field has been moved
        // out of view.
        if (ivjLabel1 == null)
        {
            try
            {
                ivjLabel1 = new java.awt.Label();
                ivjLabel1.setName("Label1");
                ivjLabel1.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
                ivjLabel1.setBounds(new java.awt.Rectangle(0, 0, 80, 20));
                ivjLabel1.setText("");
                ivjLabel1.setBounds(0, 0, 80, 20);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }

    /**
     * Return the List1 property value.
     *
     * @return java.awt.List
     */
    private List getList1()
    {
        // java.awt.List(3) requests three visible rows. The size set here is replaced by
        // setListLocation whenever the list is shown.
        if (ivjList1 == null)
        {
            try
            {
                ivjList1 = new java.awt.List(3);
                ivjList1.setName("List1");
                ivjList1.setLocation(new java.awt.Point(1, 20));
                ivjList1.setVisible(false);
                ivjList1.setBounds(new java.awt.Rectangle(1, 20, 220, 60));
                ivjList1.setBounds(1, 20, 220, 60);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjList1;
    }

    public int getListCount()
    {
        return listCount;
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public String getNameTF()
    {
        // setName copies the panel's name onto the field, so this normally returns the panel's
        // name, trimmed.
        if (getTextField1() == null || getTextField1().getName() == null)
        {
            IFisSystem.println("Error! txtF's null, chk in getNameTF[TxtAutoP]");
            return null;
        }
        else
        {
            return (getTextField1().getName().trim());
        }
    }

    private String getOldSymbol()
    {
        return oldSymbol;
    }

    public int getPopupDirection()
    {
        return PopupDirection;
    }

    public static Hashtable getSecurityHash()
    {
        return SecurityHash;
    }

    public int getSelecttionEnd()
    {
        return (this.getTextField1().getSelectionEnd());
    }

    public int getSelecttionStart()
    {
        return (this.getTextField1().getSelectionStart());
    }

    public String getText()
    {
        // Upper-cased but not trimmed.
        return getTextField1().getText().toUpperCase();
    }

    public TextField getTextField()
    {
        return getTextField1();
    }

    /**
     * Return the TextField1 property value.
     *
     * @return java.awt.TextField
     */
    private TextField getTextField1()
    {
        // Created on first call. In initialize, setName renames it to the panel's name straight
        // after creation.
        if (ivjTextField1 == null)
        {
            try
            {
                ivjTextField1 = new java.awt.TextField();
                ivjTextField1.setName("TextField1");
                ivjTextField1.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
                ivjTextField1.setBounds(new java.awt.Rectangle(0, 0, 80, 20));
                ivjTextField1.setBounds(0, 0, 80, 20);
                ivjTextField1.setEnabled(true);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjTextField1;
    }

    private void handleException(Throwable exception)
    {
        // Prints to standard output only; the wrapped handler's remaining steps do not run.
        exception.printStackTrace(System.out);
    }

    /**
     * Commit logic for keys coming from the list or the field. Enter and Tab, and Left/Right when
     * enableKeyArrow is on, take the selected list item or validate the typed text by HotKeyType.
     * They then hide the list, select all, optionally move focus and re-send the key from this
     * panel, returning true. Escape reverts to the label's text, Up/Down move the list selection
     * or step through sec, digits return true untouched, and other keys return false.
     */
    @Override
    public boolean handleKeyPressed(java.awt.event.KeyEvent e)
    {
        if (e.getComponent() != getList1() && e.getComponent() != getTextField1())
        {
            return false;
        }

        java.awt.event.KeyEvent oe = null;
        int moveListIndex = 0;
        // Cleared first; only a successful commit path below sets it again.
        Valid = false;
        switch (e.getKeyCode())
        {
            case java.awt.event.KeyEvent.VK_BACK_SPACE:
                // Backspace editing is left to textField1_KeyPressed; only the marker is recorded
                // here.
                setOldSymbol(INIT_TEXT);
                return false;
            case java.awt.event.KeyEvent.VK_SHIFT:
            case java.awt.event.KeyEvent.VK_CONTROL:
            case java.awt.event.KeyEvent.VK_ALT:
                if (isListVisible())
                {
                    setListVisible(false);
                }
                return false;
            case java.awt.event.KeyEvent.VK_ESCAPE:
                // Escape abandons the edit: the field takes the label's text back, with all of it
                // selected.
                getTextField1().setText(getLabel1().getText().toUpperCase());
                setListVisible(false);
                getTextField1().setSelectionStart(0);
                getTextField1().setSelectionEnd(getTextField1().getText().length());
                getTextField1().requestFocus();
                return false;
            case java.awt.event.KeyEvent.VK_TAB:
            case java.awt.event.KeyEvent.VK_ENTER:
                break;
            case java.awt.event.KeyEvent.VK_UP:
                // Up adds -2 and falls into Down's +1, giving -1; Down alone gives +1. selectList
                // reads only the sign.
                moveListIndex -= 2;
            case java.awt.event.KeyEvent.VK_DOWN:
                moveListIndex++;
                if (getList1().isVisible())
                {
                    selectList(moveListIndex);
                    e.consume();
                    return false;
                }
                else
                {
                    // step through the symbol table with the arrow keys
                    if (isUpDownSymbol() && HotKeyType != HOTKEY_ACCOUNT)
                    {
                        if (!getList1().isVisible())
                        {
                            if (e.getKeyCode() == java.awt.event.KeyEvent.VK_UP)
                            {
                                // Steps back past odd-lot entries. Stepping back from index 0
                                // gives -1, which is clamped so the first entry is shown again.
                                setIndexStock(1);
                                if (IndexStock < 0)
                                {
                                    IndexStock = 0;
                                }
                                if (!StringUtils.blank(sec[IndexStock].getSecSymbol()))
                                {
                                    getTextField1().setText(sec[IndexStock].getSecSymbol());
                                    checkFontText(getTextField1().getText());
                                    getTextField1().setSelectionStart(0);
                                    getTextField1().setSelectionEnd(getTextField1().getText().length());
                                }
                                e.consume();
                                return false;
                            }
                            if (e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
                            {
                                // Steps forward. If stepping stopped on a null slot, the index is
                                // pulled back by one and the text stays unchanged.
                                setIndexStock(2);
                                if (sec[IndexStock] == null)
                                {
                                    IndexStock--;
                                    return false;
                                }
                                if (!StringUtils.blank(sec[IndexStock].getSecSymbol()))
                                {
                                    getTextField1().setText(sec[IndexStock].getSecSymbol());
                                    checkFontText(getTextField1().getText());
                                    getTextField1().setSelectionStart(0);
                                    getTextField1().setSelectionEnd(getTextField1().getText().length());
                                }
                                e.consume();
                                return false;
                            }
                        }

                    }
                    else
                    {
                        // With stepping off, or in account mode, Up and Down only select the whole
                        // text, then fall through into the Left/Right case below.
                        if (!getList1().isVisible())
                        {
                            getTextField1().setSelectionStart(0);
                            getTextField1().setSelectionEnd(getTextField1().getText().length());
                            e.consume();
                        }
                    }
                }
            case java.awt.event.KeyEvent.VK_LEFT:
            case java.awt.event.KeyEvent.VK_RIGHT:
                // Left and Right, and Up/Down when they fall through, commit only when
                // enableKeyArrow is set. The block repeats the Enter/Tab commit that follows the
                // switch, with its two branches in the opposite order.
                if (!isEnableKeyArrow())
                {
                    return true;
                }
                // Syncs IndexStock with the text before the text may change. With highlighting
                // off, the next typed key then starts a new entry.
                setIndexStock(0);
                if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                    setKeyStockDos(true);
                if (getList1().getSelectedItem() == null)
                {
                    String text = getTextField1().getText().trim();
                    // An empty entry restores lastValid if textNotBlank is set; otherwise it
                    // clears both lastValid and the display.
                    if (text.equals(""))
                    {
                        if (textNotBlank)
                        {
                            getLabel1().setText(lastValid.toUpperCase());
                            getTextField1().setText(lastValid.toUpperCase());
                            if (!StringUtils.blank(lastValid))
                            {
                                Valid = true;
                            }
                        }
                        else
                        {
                            getLabel1().setText("");
                            getTextField1().setText("");
                            lastValid = "";
                        }
                    }
                    else
                    {
                        if (!findHotkeyValue())
                        {
                            text = getTextField1().getText().trim();
                            switch (HotKeyType)
                            {
                                case HOTKEY_ACCOUNT:
                                    String paddedText = OrderControlFunction.accountPadding(text);
                                    if (checkValidAcc(paddedText))
                                    {
                                        lastValid = paddedText.toUpperCase();
                                        // Only when padding changed the text is the padded form
                                        // written back into the field and label.
                                        if (!paddedText.equalsIgnoreCase(text))
                                        {
                                            getLabel1().setText(lastValid);
                                            getTextField1().setText(lastValid);
                                        }
                                        Valid = true;
                                    }
                                    else
                                    {
                                        if (backToValidAcc)
                                        {
                                            getLabel1().setText(lastValid.toUpperCase());
                                            getTextField1().setText(lastValid.toUpperCase());
                                            if (!StringUtils.blank(lastValid))
                                            {
                                                Valid = true;
                                            }
                                        }
                                        else
                                        {
                                            // With textNotBlank, a rejected account puts lastValid
                                            // back and sets Valid.
                                            if (textNotBlank)
                                            {
                                                getLabel1().setText(lastValid.toUpperCase());
                                                getTextField1().setText(lastValid.toUpperCase());
                                                Valid = true;
                                            }
                                            else
                                            {
                                                getLabel1().setText("");
                                                getTextField1().setText("");
                                            }
                                        }
                                    }
                                    break;
                                case HOTKEY_SECSYMBOL:
                                    if (AllSecValid && text.equals("ALL"))
                                    {
                                        lastValid = getText();
                                        Valid = true;
                                    }
                                    else if (isCanInvalidSec() || checkValidSec(text))
                                    {
                                        lastValid = getText();
                                        Valid = true;
                                    }
                                    else
                                    {
                                        if (backToValidSec)
                                        {
                                            getLabel1().setText(lastValid.toUpperCase());
                                            getTextField1().setText(lastValid.toUpperCase());
                                            if (!StringUtils.blank(lastValid))
                                            {
                                                Valid = true;
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
                else
                {
                    // A selected list item is committed through the same path as a mouse pick.
                    list1_MouseClicked(null);
                }
                getList1().setVisible(false);
                getTextField1().setSelectionEnd(getTextField1().getText().length());
                getTextField1().setSelectionStart(0);
                if (isNextFocus())
                {
                    getTextField1().transferFocus();
                }
                // Re-sends the key as a KEY_PRESSED event from this panel, so the panel's own key
                // listeners see the commit; the key character is a space.
                oe = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), e.getKeyCode(), ' ');
                if (!disableDisPatchKeyEvent)
                {
                    processKeyEvent(oe);
                }
                return true;
            // Digits return true without touching the text; textField1_KeyPressed is what inserts
            // them.
            case java.awt.event.KeyEvent.VK_0:
            case java.awt.event.KeyEvent.VK_1:
            case java.awt.event.KeyEvent.VK_2:
            case java.awt.event.KeyEvent.VK_3:
            case java.awt.event.KeyEvent.VK_4:
            case java.awt.event.KeyEvent.VK_5:
            case java.awt.event.KeyEvent.VK_6:
            case java.awt.event.KeyEvent.VK_7:
            case java.awt.event.KeyEvent.VK_8:
            case java.awt.event.KeyEvent.VK_9:
            case java.awt.event.KeyEvent.VK_NUMPAD0:
            case java.awt.event.KeyEvent.VK_NUMPAD1:
            case java.awt.event.KeyEvent.VK_NUMPAD2:
            case java.awt.event.KeyEvent.VK_NUMPAD3:
            case java.awt.event.KeyEvent.VK_NUMPAD4:
            case java.awt.event.KeyEvent.VK_NUMPAD5:
            case java.awt.event.KeyEvent.VK_NUMPAD6:
            case java.awt.event.KeyEvent.VK_NUMPAD7:
            case java.awt.event.KeyEvent.VK_NUMPAD8:
            case java.awt.event.KeyEvent.VK_NUMPAD9:
                return true;
            default:
                return false;
        }

        // Reached only from Enter and Tab.
        setIndexStock(0);
        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
            setKeyStockDos(true);
        if (getList1().getSelectedItem() != null)
        {
            list1_MouseClicked(null);
        }
        else
        {
            String text = getTextField1().getText().trim();
            if (text.equals(""))
            {
                if (textNotBlank)
                {
                    getLabel1().setText(lastValid.toUpperCase());
                    getTextField1().setText(lastValid.toUpperCase());
                    if (!StringUtils.blank(lastValid))
                    {
                        Valid = true;
                    }
                }
                else
                {
                    getLabel1().setText("");
                    getTextField1().setText("");
                    lastValid = "";
                }
            }
            else
            {
                // A hot-key hit has already rewritten the field and set Valid.
                if (findHotkeyValue())
                {
                }
                else
                {
                    text = getTextField1().getText().trim();
                    switch (HotKeyType)
                    {
                        case HOTKEY_ACCOUNT:
                            String paddedText = OrderControlFunction.accountPadding(text);
                            if (checkValidAcc(paddedText))
                            {
                                lastValid = paddedText.toUpperCase();
                                if (!paddedText.equalsIgnoreCase(text))
                                {
                                    getLabel1().setText(lastValid);
                                    getTextField1().setText(lastValid);
                                }
                                Valid = true;
                            }
                            else
                            {
                                if (backToValidAcc)
                                {
                                    getLabel1().setText(lastValid.toUpperCase());
                                    getTextField1().setText(lastValid.toUpperCase());
                                    if (!StringUtils.blank(lastValid))
                                    {
                                        Valid = true;
                                    }
                                }
                                else
                                {
                                    if (textNotBlank)
                                    {
                                        getLabel1().setText(lastValid.toUpperCase());
                                        getTextField1().setText(lastValid.toUpperCase());
                                        Valid = true;
                                    }
                                    else
                                    {
                                        getLabel1().setText("");
                                        getTextField1().setText("");
                                    }
                                }
                            }
                            break;
                        case HOTKEY_SECSYMBOL:
                            if (AllSecValid && text.equals("ALL"))
                            {
                                lastValid = getText();
                                Valid = true;
                            }
                            else if (isCanInvalidSec() || checkValidSec(text))
                            {
                                lastValid = getText();
                                Valid = true;
                            }
                            else
                            {
                                if (backToValidSec)
                                {
                                    getLabel1().setText(lastValid.toUpperCase());
                                    getTextField1().setText(lastValid.toUpperCase());
                                    if (!StringUtils.blank(lastValid))
                                    {
                                        Valid = true;
                                    }
                                }
                            }
                            break;
                        // HOTKEY_NONE and HOTKEY_SEC_ACC commit without a validity check, so Valid
                        // stays false unless a hot key matched.
                        default:
                            break;

                    }
                }
            }
        }

        // Common tail. It hides suggestions and selects everything so the next key replaces it,
        // then optionally moves focus and re-sends the key.
        getList1().setVisible(false);
        getTextField1().setSelectionEnd(getTextField1().getText().length());
        getTextField1().setSelectionStart(0);
        if (isNextFocus())
        {
            getTextField1().transferFocus();
        }
        oe = new java.awt.event.KeyEvent(
                this,
                java.awt.event.KeyEvent.KEY_PRESSED,
                e.getWhen(),
                e.getModifiers(),
                e.getKeyCode(),
                ' ');
        if (!disableDisPatchKeyEvent)
        {
            processKeyEvent(oe);
        }
        return true;
    }

    protected void initAppletVariable()
    {
    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception
    {
        // One handler serves every child. Mouse events from the field drive the popup and
        // double-click handling, those from the label drive the popup and refocusing, and those
        // from the list drive commits.
        getTextField1().addKeyListener(ivjEventHandler);
        getTextField1().addFocusListener(ivjEventHandler);
        getList1().addMouseListener(ivjEventHandler);
        getLabel1().addMouseListener(ivjEventHandler);
        getTextField1().addMouseListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        // Null layout with absolute bounds; the field, list and label all start at (0,0). Children
        // added earlier sit above later ones, so the field covers the label until it is moved
        // away.
        try
        {
            // setName also creates the text field through getTextField1 and gives it this name.
            setName("TextAutoPanel2");
            setLayout(null);
            // Component.setSize reaches the setBounds override. That override returns early here,
            // because the label does not exist yet.
            setSize(426, 240);
            add(getTextField1(), getTextField1().getName());
            add(getList1(), getList1().getName());
            add(getLabel1(), getLabel1().getName());
            initConnections();
            MAIN_APPLET = MsgManager.getInstance().getApplet();
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // Hidden again after being added, so the list starts invisible.
        getList1().setVisible(false);
    }

    @Override
    public void initScreenVariable()
    {
        // Until this runs, pPopupMenu is null, and showPopupMenu's attempts only log an exception.
        pPopupMenu = new PopupMenuScreen();
        add(pPopupMenu);
    }

    public boolean isAllSecValid()
    {
        return AllSecValid;
    }

    private boolean isAlreadyAdd()
    {
        return alreadyAdd;
    }

    public boolean isBackToValidAcc()
    {
        return backToValidAcc;
    }

    public boolean isBackToValidSec()
    {
        return backToValidSec;
    }

    public boolean isBrkValFlag()
    {
        return BrkValFlag;
    }

    public boolean isCanInvalidSec()
    {
        return canInvalidSec;
    }

    public boolean isDisableDisPatchKeyEvent()
    {
        return disableDisPatchKeyEvent;
    }

    public boolean isEnableKeyArrow()
    {
        return enableKeyArrow;
    }

    public boolean isEnableKeyTTF_TDR()
    {
        return enableKeyTTF_TDR;
    }

    public boolean isEnableListBox()
    {
        return enableListBox;
    }

    public boolean isKeyStockDos()
    {
        return KeyStockDos;
    }

    public boolean isListVisible()
    {
        return getList1().isVisible();
    }

    public boolean isNextFocus()
    {
        return nextFocus;
    }

    public boolean isSmallTextListStock()
    {
        return SmallTextListStock;
    }

    public boolean isTextNotBlank()
    {
        return textNotBlank;
    }

    public boolean isTextNotInvisible()
    {
        return textNotInvisible;
    }

    public boolean isUpDownSymbol()
    {
        return UpDownSymbol;
    }

    @Override
    public boolean isValid()
    {
        return Valid;
    }

    public void label1_MouseClicked(java.awt.event.MouseEvent mouseEvent)
    {
        // Clicking the label brings the field back to (0,0) over it, with all text selected,
        // provided the field is enabled.
        if (getTextField1().isEnabled())
        {
            getTextField1().requestFocus();
            getTextField1().setLocation(0, 0);
            getTextField1().setSelectionStart(0);
            getTextField().setSelectionEnd(getTextField().getText().length());
            getTextField1().setVisible(true);
        }
    }

    public void label1_MousePressed(java.awt.event.MouseEvent mouseEvent)
    {
        // Only a press whose modifiers equal BUTTON3_MASK exactly opens the popup, so a
        // right-press with Shift or Ctrl held does not match.
        switch (mouseEvent.getModifiers())
        {
            case java.awt.event.InputEvent.BUTTON3_MASK:
                showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
        }
    }

    /**
     * Commits the selected list item. It copies the item into the field, runs checkValidSec on it
     * for display and market status, and selects all. It then optionally moves focus, sends an
     * Enter KEY_PRESSED from this panel, and sets Valid and lastValid. The argument is not read,
     * which is why handleKeyPressed passes null; a selected item is required.
     */
    public void list1_MouseClicked(java.awt.event.MouseEvent mouseEvent)
    {
        setListVisible(false);
        getTextField1().setText(getList1().getSelectedItem().trim());
        checkValidSec(getList1().getSelectedItem().trim());
        getTextField1().setSelectionStart(0);
        getTextField().setSelectionEnd(getTextField().getText().length());
        getList1().deselect(getList1().getSelectedIndex());
        getTextField1().requestFocus();
        if (isNextFocus())
        {
            getTextField1().transferFocus();
        }
        java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, ' ');
        // Valid is set true whatever checkValidSec returned.
        Valid = true;
        processKeyEvent(e);
        lastValid = getText();
    }

    /**
     * Standalone check: shows one panel in a Frame and exits when the window closes.
     */
    public static void main(String args[])
    {
        try
        {
            Frame frame = new java.awt.Frame();
            TextAutoPanel2 aTextAutoPanel = new TextAutoPanel2();
            frame.add("Center", aTextAutoPanel);
            frame.setSize(aTextAutoPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    @Override
    public void requestFocus()
    {
        getTextField1().requestFocus();

        // The field is moved back only when both x and y are non-zero, as (width, height) is for
        // any panel with a non-empty size.
        if (getTextField1().getLocation().x != 0 && getTextField1().getLocation().y != 0)
        {

            getTextField1().setLocation(0, 0);
        }

        // Highlight mode and the account modes select everything; otherwise the caret goes to the
        // end.
        if (IFisScreenParameter.getSelf().isHighlightSymbol() == true
                || HotKeyType == HOTKEY_ACCOUNT
                || HotKeyType == HOTKEY_SEC_ACC)
        {
            getTextField1().setSelectionStart(0);
            getTextField1().setSelectionEnd(getTextField1().getText().length());
        }
        else
        {
            getTextField1().setSelectionStart(getTextField1().getText().length());
            getTextField1().setSelectionEnd(getTextField1().getText().length());
        }
    }

    @Override
    public void resize()
    {
        // Shrinks the panel to the text field's size, replacing the 426x240 set in initialize.
        setSize(getTextField1().getSize().width, getTextField1().getSize().height);
    }

    /**
     * index < 0 moves up, > 0 moves down, and 0 keeps the selection. Except in account mode, the
     * chosen item is copied into the field with the part from PositionCursor onward selected.
     * Example: with nothing selected (index -1), Down selects item 0. Up from no selection or item
     * 0 selects item 0 and returns before copying, and Down at the last item returns without
     * copying.
     */
    public void selectList(int index)
    {
        if (getList1().getItemCount() == 0)
        {
            return;
        }
        if (index < 0)
        {
            if (getList1().getSelectedIndex() <= 0)
            {
                getList1().select(0);
                return;
            }
            getList1().select(getList1().getSelectedIndex() - 1);
        }
        else if (index > 0)
        {
            if (getList1().getSelectedIndex() >= getList1().getItemCount() - 1)
            {
                return;
            }
            getList1().select(getList1().getSelectedIndex() + 1);
        }
        // Account mode moves the list selection without touching the text.
        if (HotKeyType != HOTKEY_ACCOUNT)
        {
            getTextField1().setText(getList1().getSelectedItem());
            getTextField1().setSelectionStart(PositionCursor);
            getTextField1().setSelectionEnd(getTextField1().getText().length());
        }
    }

    public void setAllSecValid(boolean newAllSecValid)
    {
        AllSecValid = newAllSecValid;
    }

    private void setAlreadyAdd(boolean newAlreadyAdd)
    {
        alreadyAdd = newAlreadyAdd;
    }

    @Override
    public void setBackground(Color c)
    {
        // Colours only the label and the field; the panel keeps its own background because super
        // is not called.
        this.getLabel1().setBackground(c);
        this.getTextField1().setBackground(c);
    }

    public void setBackToValidAcc(boolean newBackToValidAcc)
    {
        backToValidAcc = newBackToValidAcc;
    }

    public void setBackToValidSec(boolean newBackToValidSec)
    {
        backToValidSec = newBackToValidSec;
    }

    @Override
    public void setBounds(int x, int y, int w, int h)
    {
        // The field and label are resized only when the width changes and both already exist; a
        // height-only change leaves them as they were.
        int oldWidth = getSize().width;
        super.setBounds(x, y, w, h);
        if (oldWidth == w || ivjTextField1 == null || ivjLabel1 == null)
        {
            return;
        }
        getTextField1().setSize(w, h);
        getLabel1().setSize(w, h);
    }

    public void setBrkValFlag(boolean newBrkValFlag)
    {
        BrkValFlag = newBrkValFlag;
    }

    public void setCanInvalidSec(boolean newCanInvalidSec)
    {
        canInvalidSec = newCanInvalidSec;
    }

    public void setCaretPositionOfTF(String value)
    {
        if (value == null)
        {
            return;
        }
        int position = 0;
        // Every branch yields value.length(): 3 gives 3, 5 gives 5, anything else its own length.
        // The caret therefore goes to the length of value, not of the field's text.
        switch (value.length())
        {
            case 3:
                position = 3;
                break;
            case 5:
                position = 5;
                break;
            default:
                position = value.length();
                break;
        }
        getTextField1().setCaretPosition(position);
    }

    public void setDataType(int newDataType)
    {
        dataType = newDataType;
    }

    public void setDisableDisPatchKeyEvent(boolean newDisableDisPatchKeyEvent)
    {
        disableDisPatchKeyEvent = newDisableDisPatchKeyEvent;
    }

    @Override
    public void setEnabled(boolean e)
    {
        // Disabling moves the field to (width, height), outside the panel, so the label underneath
        // shows the text; with textNotInvisible the field stays put. Enabling brings the field
        // back to (0,0).
        if (!e)
        {
            if (!isTextNotInvisible())
            {
                getTextField1().setLocation(getSize().width, getSize().height);
            }
            getLabel1().setText(getTextField1().getText());
        }
        else
        {
            getTextField1().setLocation(0, 0);
        }
        getTextField1().setEnabled(e);
        super.setEnabled(e);
    }

    public void setEnableKeyArrow(boolean newEnableKeyArrow)
    {
        enableKeyArrow = newEnableKeyArrow;
    }

    public void setEnableKeyTTF_TDR(boolean newEnableKeyTTF_TDR)
    {
        enableKeyTTF_TDR = newEnableKeyTTF_TDR;
    }

    public void setEnableListBox(boolean newEnableListBox)
    {
        enableListBox = newEnableListBox;
    }

    public void setEntryType(int newEntryType)
    {
        entryType = newEntryType;
    }

    @Override
    public void setFont(Font newFont)
    {
        // Stores the base font used by getFont and checkFontText, then applies it to the label,
        // field and list. A failure is only logged, and the stored font is kept.
        font = newFont;
        try
        {
            this.getLabel1().setFont(newFont);
            this.getTextField1().setFont(newFont);
            this.getList1().setFont(newFont);
        }
        catch (Exception e)
        {
            IFisSystem.println(
                    "setFont() TextAutoPanel2 error !!!");
        }
    }

    @Override
    public void setForeground(Color c)
    {
        this.getLabel1().setForeground(c);
        this.getTextField1().setForeground(c);
    }

    public void setHotKeyType(int newHotKeyType)
    {
        // Choosing HOTKEY_SECSYMBOL also sets maxLength to 20; other types leave maxLength as it
        // was.
        HotKeyType = newHotKeyType;
        if (HotKeyType == HOTKEY_SECSYMBOL)
        {
            setMaxLength(20);
        }
    }

    public void setKeyStockDos(boolean newKeyStockDos)
    {
        KeyStockDos = newKeyStockDos;
    }

    /**
     * When UpDownSymbol is on, first finds the first non-odd-lot entry of sec whose symbol matches
     * the text, ignoring case, and stores its index; with no match the old index is kept. Then key
     * 0 stops there, key 1 steps back and key 2 steps forward.
     */
    public void setIndexStock(int key)
    {
        if (isUpDownSymbol())
        {
            if (sec == null)
                return;
            for (int i = 0; i < sec.length; i++)
            {

                if (sec != null)
                {
                    if (sec[i] != null && !StringUtils.blank(sec[i].getSecSymbol()) && !sec[i].isOddLot() && sec[i].getSecSymbol().equalsIgnoreCase(getTextField1().getText().trim()))
                    {
                        IndexStock = i;
                        break;
                    }
                }
            }
        }
        if (key == 0)
        {
            return;
        }
        else if (key == 1)
        {
            // Steps back at least once, continuing while the index is above 0 and on an odd-lot
            // entry. Example: from index 3, with entry 2 odd-lot and entry 1 not, the index ends
            // at 1; from index 0 it ends at -1.
            do
            {
                IndexStock--;

            }
            while (IndexStock > 0 && sec[IndexStock] != null && sec[IndexStock].isOddLot());
            return;
        }
        else if (key == 2)
        {
            // Stepping forward stops at a null slot or the first entry whose isOddLot() is false;
            // running past the end keeps the starting entry.
            int start = IndexStock;
            do
            {
                IndexStock++;
            }
            while (IndexStock < sec.length && sec[IndexStock] != null && sec[IndexStock].isOddLot());
            if (IndexStock >= sec.length)
            {
                IndexStock = start;
            }
            return;
        }
    }

    /**
     * Only the text-to-index sync of setIndexStock(int), with no stepping.
     */
    public void setIndexStock()
    {
        if (isUpDownSymbol())
        {
            if (sec == null)
                return;
            for (int i = 0; i < sec.length; i++)
            {

                if (sec != null)
                {
                    if (sec[i] != null && !StringUtils.blank(sec[i].getSecSymbol()) && !sec[i].isOddLot() && sec[i].getSecSymbol().equalsIgnoreCase(getTextField1().getText().trim()))
                    {
                        IndexStock = i;
                        break;
                    }
                }
            }
        }
    }

    public void setListCount(int newListCount)
    {
        listCount = newListCount;
    }

    /**
     * Converts this panel's position into coordinates of the outermost container. It adds each
     * parent's location while walking up, and stops at a container with no parent or at the
     * applet, which becomes container. The list takes the field's width and a listCount-based
     * height.
     */
    public void setListLocation()
    {
        container = this.getParent();
        int x = getLocation().x;
        int y = getLocation().y;

        while (container.getParent() != null && !container.equals(MsgManager.getInstance().getApplet()))
        {
            x += container.getLocation().x;
            y += container.getLocation().y;
            container = container.getParent();
        }

        int textwidth = getTextField1().getSize().width;
        int textheight = getTextField1().getSize().height;
        int listheight = (int) (listCount * 15 * ScreenFunction.getMultiplierY());
        getList1().setSize(
                textwidth,
                listheight);
        if (getPopupDirection() == DEFAULT)
        {
            // DEFAULT opens below when the list fits within the direct parent's height, and above
            // otherwise. Example: y 100, field height 20 and list height 60 give 180; with a
            // 240-high parent the list opens below, at y + 20.
            if (getLocation().y + textheight + listheight <= this.getParent().getSize().height)
            {
                getList1().setLocation(x, y + textheight);
            }
            else
            {
                getList1().setLocation(x, y - listheight);
            }
        }
        else if (getPopupDirection() == UP)
        {
            getList1().setLocation(x, y - listheight);
        }
        else if (getPopupDirection() == DOWN)
        {
            getList1().setLocation(x, y + textheight);
        }
    }

    public void setListVisible(boolean v)
    {
        // The first call moves the list into the outer container. The list's font is matched to
        // the field every time, but its position is recomputed only when it is being shown.
        if (!isAlreadyAdd())
        {
            addList();
        }
        getList1().setFont(getTextField1().getFont());
        if (v)
        {
            setListLocation();
        }
        getList1().setVisible(v);
    }

    @Override
    public void setLocation(int x, int y)
    {
        // Keeps the floating list aligned after the panel moves, once the list has been added to
        // the outer container.
        super.setLocation(x, y);
        if (isAlreadyAdd())
        {
            setListLocation();
        }
    }

    public void setMaxLength(int newMaxLength)
    {
        maxLength = newMaxLength;
    }

    @Override
    public void setName(String name)
    {
        // The field shares the panel's name, which getNameTF returns.
        super.setName(name);
        getTextField1().setName(name);
    }

    public void setNextFocus(boolean newNextFocus)
    {
        nextFocus = newNextFocus;
    }

    private void setOldSymbol(String newOldSymbol)
    {
        oldSymbol = newOldSymbol;
    }

    public void setPopupDirection(int newPopupDirection)
    {
        PopupDirection = newPopupDirection;
    }

    @Override
    public void setRepaint(boolean r)
    {
    }

    public static void setSecurityHash(Hashtable newSecurityHash)
    {
        SecurityHash = newSecurityHash;
    }

    /**
     * @param newSelecttionEnd int
     */
    public void setSelectionEnd(int newSelecttionEnd)
    {
        // In caret-at-end mode (highlighting off, with symbol-only or no hot keys), the requested
        // index is ignored and the end of the text is used.
        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false
                && HotKeyType != HOTKEY_ACCOUNT
                && HotKeyType != HOTKEY_SEC_ACC)
        {
            this.getTextField1().setSelectionEnd(getTextField1().getText().length());
        }
        else
        {
            this.getTextField1().setSelectionEnd(newSelecttionEnd);
        }
    }

    /**
     * @param newSelecttionStart int
     */
    public void setSelectionStart(int newSelecttionStart)
    {
        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false
                && HotKeyType != HOTKEY_ACCOUNT
                && HotKeyType != HOTKEY_SEC_ACC)
        {
            this.getTextField1().setSelectionStart(getTextField1().getText().length());
        }
        else
        {
            this.getTextField1().setSelectionStart(newSelecttionStart);
        }
    }

    public void setSmallTextListStock(boolean newSmallTextListStock)
    {
        SmallTextListStock = newSmallTextListStock;
    }

    /**
     * Sets the value from code. It trims and upper-cases it, writes the field and label, and makes
     * it lastValid with Valid false. A non-empty value moves the field away when nextFocus is on
     * or the field is disabled, leaving the label to show it.
     */
    public void setText(String s)
    {
        if (s == null)
        {
            getTextField1().setText("");
            getLabel1().setText("");
            return;
        }
        s = s.trim().toUpperCase();
        if (s != null && !s.equals(""))
        {
            if (isNextFocus() || !this.getTextField1().isEnabled())
            {
                getTextField1().setLocation(getSize().width, getSize().height);
            }
        }
        checkFontText(s);
        getTextField1().setText(s);
        getLabel1().setText(s);
        lastValid = s;
        Valid = false;
    }

    public void setTextNotBlank(boolean newTextNotBlank)
    {
        textNotBlank = newTextNotBlank;
    }

    public void setTextNotInvisible(boolean newTextNotInvisible)
    {
        textNotInvisible = newTextNotInvisible;
    }

    public void setUpDownSymbol(boolean newUpDownSymbol)
    {
        UpDownSymbol = newUpDownSymbol;
    }

    /**
     * Suggestions for text starting with '.' or '#'. Sector matches come from showSector, then
     * fixed index names for which the upper-cased text is a prefix. Each length test keeps
     * substring in range. Example: ".S" adds .SET, .SSET, .SET50, .SETHD, .SET100 and .SHARES.
     * showSector may already have replaced the text with its first match, and these tests then
     * compare against that text.
     */
    public void showOther()
    {
        if (sect == null)
        {
            return;
        }
        if (sect.size() == 0)
        {
            return;
        }
        showSector();
        if (getTextField1().getText().length() <= 3)
        {
            if (getTextField1().getText().toUpperCase().compareTo(".UP".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".UP");
            }
        }
        if (getTextField1().getText().length() <= 4)
        {
            if (getTextField1().getText().toUpperCase().compareTo(".SET".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SET");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".MAI".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".MAI");
            }
        }
        if (getTextField1().getText().length() <= 5)
        {
            if (getTextField1().getText().toUpperCase().compareTo(".DOWN".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".DOWN");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".UVOL".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".UVOL");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".DVOL".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".DVOL");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".NVOL".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".NVOL");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".SSET".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SSET");
            }

        }
        if (getTextField1().getText().length() <= 6)
        {
            if (getTextField1().getText().toUpperCase().compareTo(".SET50".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SET50");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".SETHD".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SETHD");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".VALUE".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".VALUE");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".NOCHG".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".NOCHG");
            }

            // Branch symbols need a screen whose applet version starts with "T", as well as
            // BrkValFlag.
            if (getScreen() != null && getScreen().getApplet().getVersion().substring(0, 1).equalsIgnoreCase("T"))
            {
                if (BrkValFlag)
                {
                    DotBranchData[] dbArr = DotBranchTable.getDotBranchTable();
                    if (dbArr == null)
                    {
                        // A null branch table returns at once, so the seven-character names below
                        // are not offered in that case.
                        return;
                    }
                    for (int i = 0; i < dbArr.length; i++)
                    {
                        if (dbArr[i] == null)
                        {
                            // The scan stops at the first null slot.
                            break;
                        }
                        String brName = dbArr[i].getBranchSym();
                        if (brName != null && brName.length() >= getTextField1().getText().length() && getTextField1().getText().toUpperCase().compareTo(brName.substring(0, getTextField1().getText().length())) == 0)
                        {
                            getList1().add(brName);
                        }
                    }
                }
            }
        }
        if (getTextField1().getText().length() <= 7)
        {
            if (getTextField1().getText().toUpperCase().compareTo(".SET100".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SET100");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".SHARES".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".SHARES");
            }
            if (getTextField1().getText().toUpperCase().compareTo(".TRADES".substring(0, getTextField1().getText().length())) == 0)
            {
                getList1().add(".TRADES");
            }
        }
    }

    /**
     * Right-click menu for the current value. In symbol mode it shows only when SecuritiesTable
     * knows the trimmed text; in account mode it shows for any non-blank text. The text is
     * selected before the menu appears, other hot-key types show nothing, and failures are only
     * logged.
     */
    public void showPopupMenu(int x, int y)
    {
        switch (this.HotKeyType)
        {
            case HOTKEY_SECSYMBOL:
                if (getTextField().getText() != null
                        && !getTextField().getText().trim().equalsIgnoreCase(""))
                {
                    try
                    {
                        Securities sec = SecuritiesTable.getSecBySymbol(getTextField().getText().trim());
                        if (sec != null)
                        {
                            pPopupMenu.setMenuType("MI_SYMBOL");
                            pPopupMenu.setSecSymbol(sec.getSecSymbol());
                            getTextField1().setSelectionStart(0);
                            getTextField1().setSelectionEnd(this.getText().length());
                            pPopupMenu.show(this, x, y);
                        }
                        else
                        {
                        }
                    }
                    catch (Exception ev)
                    {
                        IFisSystem.println("PopupMenu Exception ");
                    }
                    break;
                }
                break;
            case HOTKEY_ACCOUNT:
                if (getTextField().getText() != null
                        && !getTextField().getText().trim().equalsIgnoreCase(""))
                {
                    try
                    {
                        pPopupMenu.setMenuType("MI_ACCOUNT");
                        pPopupMenu.setAccount(getTextField().getText().trim());
                        getTextField1().setSelectionStart(0);
                        getTextField1().setSelectionEnd(this.getText().length());

                        pPopupMenu.show(this, x, y);
                    }
                    catch (Exception ev)
                    {
                        IFisSystem.println("PopupMenu Exception ");
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Adds sector short names to the list for the current text. In KeyStockDos mode the entry
     * starts over. A trailing '.' resets the text to "." and lists every SET sector starting with
     * '.'. A text led by '.' but not ending in '.' is cut to its last character and handed to
     * showSecur. Otherwise it lists SET sectors whose short name starts with the text, ignoring
     * case. Except in account mode, the field then takes the first item.
     */
    public void showSector()
    {
        if (sect == null)
        {
            return;
        }
        if (sect.size() == 0)
        {
            return;
        }

        if (isKeyStockDos())
        {
            try
            {
                if (getTextField1().getText().trim().toUpperCase().
                        substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0) == '.')
                {
                    getTextField1().setText(".");
                    for (int i = 0; i < sect.size(); i++)
                    {
                        if (((Sector) sect.elementAt(i)).isSET())
                        {
                            if (sect.elementAt(i) != null)
                            {
                                if (((Sector) sect.elementAt(i)).getSectorShort() != null)
                                {
                                    if (((Sector) sect.elementAt(i)).getSectorShort().length() >= getTextField1().getText().length())
                                    {
                                        if (getTextField1().getText().toUpperCase().compareTo(((Sector) sect.elementAt(i)).getSectorShort().substring(0, getTextField1().getText().length())) == 0)
                                        {
                                            getList1().add(((Sector) sect.elementAt(i)).getSectorShort());

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (!(getTextField1().getText().trim().toUpperCase().
                        substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0) == '.')
                        && getTextField1().getText().charAt(0) == '.')
                {
                    getTextField1().setText(getTextField1().getText().trim().toUpperCase().
                            substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0) + "");
                    showSecur();
                    return;
                }
                else
                {
                    getTextField1().setText(getTextField1().getText());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The start-over mode is used once, then cleared.
            setKeyStockDos(false);
        }
        else
        {
            for (int i = 0; i < sect.size(); i++)
            {
                if (((Sector) sect.elementAt(i)).isSET())
                {
                    if (sect.elementAt(i) != null)
                    {
                        if (((Sector) sect.elementAt(i)).getSectorShort() != null)
                        {
                            if (((Sector) sect.elementAt(i)).getSectorShort().length() >= getTextField1().getText().length())
                            {
                                if (getTextField1().getText().toUpperCase().compareTo(((Sector) sect.elementAt(i)).getSectorShort().
                                        substring(0, getTextField1().getText().length()).toUpperCase()) == 0)
                                {
                                    getList1().add(((Sector) sect.elementAt(i)).getSectorShort());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Auto-completion: the field shows the first match, and textField1_KeyPressed then selects
        // the part past PositionCursor.
        if (HotKeyType != HOTKEY_ACCOUNT)
        {
            if (getList1().getItems().length > 0)
            {
                getTextField1().setText(getList1().getItem(0));
            }
        }
    }

    /**
     * Adds the symbols from the first letter's bucket that start with the text, then, except in
     * account mode, fills the field with the first one. In KeyStockDos mode a trailing '.' or a
     * leading '.' hands off to showSector. Otherwise, when the whole text is not itself a key, the
     * entry starts over from its last character and lists that character's bucket.
     */
    public void showSecur()
    {
        try
        {
            if (sec == null)
            {
                return;
            }
            Vector currentSecurSuf = null;
            Vector currentSecur = null;
            if (getText() != null && getText().length() > 0)
            {
                char prefix = getTextField1().getText().trim().toUpperCase().charAt(0);
                char suffix = getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0);
                if (isKeyStockDos())
                {
                    if (suffix == '.' && prefix != '.')
                    {
                        getTextField1().setText(".");
                        showSector();

                        return;
                    }
                    else if (prefix == '.' && suffix != '.')
                    {
                        showSector();

                        return;
                    }
                    else
                    {
                        // Looks up the whole text as a key. generateSecurityHash stores only
                        // Character keys, so with that map this finds nothing and the text is cut
                        // to its last character.
                        currentSecur = (Vector) getSecurityHash().get(new String(getTextField1().getText().trim()));
                        currentSecurSuf = (Vector) getSecurityHash().get(new Character(suffix));

                        if (currentSecur == null)
                        {
                            currentSecurSuf = (Vector) getSecurityHash().get(new Character(suffix));
                            getTextField1().setText(suffix + "");
                        }
                        setKeyStockDos(false);
                        if (currentSecurSuf == null)
                        {
                            return;
                        }
                        for (int i = 0; i < currentSecurSuf.size(); i++)
                        {
                            if (((String) currentSecurSuf.elementAt(i)).length() >= getTextField1().getText().length() && getTextField1().getText().toUpperCase().compareTo(((String) currentSecurSuf.elementAt(i)).substring(0, getTextField1().getText().length())) == 0)
                            {
                                getList1().add((String) currentSecurSuf.elementAt(i));
                            }
                        }
                    }

                }
                else
                {
                    currentSecur = (Vector) getSecurityHash().get(new Character(prefix));
                }
            }
            else
            {
                return;
            }
            // No bucket means nothing more to do, unless the '00' lock applies.
            if (currentSecur == null)
            {
                if (isHotkeyLockAllStock() == false)
                    return;
            }

            // With the lock on, "00" becomes lastValid directly, without a list.
            if (currentSecur == null && isHotkeyLockAllStock() == true && getTextField1().getText().trim().equals("00"))
            {
                getTextField1().setText(getTextField1().getText().trim());
                lastValid = getTextField1().getText().trim();
                return;
            }
            else if (currentSecur == null)
            {
                return;
            }

            String tmpText = getTextField1().getText().trim();
            for (int i = 0; i < currentSecur.size(); i++)
            {
                // Prefix test; the length check keeps substring in range. Example: text "AB" keeps
                // ABX and ABYZ but not AX.
                if (((String) currentSecur.elementAt(i)).length() >= tmpText.length() && tmpText.toUpperCase().compareTo(((String) currentSecur.elementAt(i)).substring(0, tmpText.length())) == 0)
                {
                    getList1().add((String) currentSecur.elementAt(i));
                }
            }
            if (HotKeyType != HOTKEY_ACCOUNT)
            {
                if (getList1().getItems().length > 0)
                {
                    getTextField1().setText(getList1().getItem(0));
                }
            }
        }
        catch (Exception e)
        {
            IFisSystem.println("Catch Exception in showSecur:TextAutoPanel2");
            IFisSystem.println(e);
        }
    }

    /**
     * Shows the field over the label and sets the selection by mode. Caret-at-end mode puts the
     * caret at the end and turns KeyStockDos on, so the first typed key starts a new entry;
     * otherwise the whole text is selected. The focus event is then re-sent from this panel for
     * its own listeners.
     */
    public void textField1_FocusGained(java.awt.event.FocusEvent focusEvent)
    {
        getList1().deselect(getList1().getSelectedIndex());

        if (getTextField1().isEnabled())
        {
            getTextField1().setLocation(0, 0);

            if (IFisScreenParameter.getSelf().isHighlightSymbol() == false
                    && HotKeyType != HOTKEY_ACCOUNT
                    && HotKeyType != HOTKEY_SEC_ACC)
            {
                setKeyStockDos(true);
                getTextField1().setSelectionStart(getTextField1().getText().length());
                getTextField1().setSelectionEnd(getTextField1().getText().length());
            }
            else
            {
                getTextField1().setSelectionStart(0);
                getTextField().setSelectionEnd(getTextField().getText().length());
            }
        }
        java.awt.event.FocusEvent e = new java.awt.event.FocusEvent(this, focusEvent.getID());
        processFocusEvent(e);
    }

    /**
     * Reverts to lastValid, so uncommitted typing is discarded, and hides the list. The field
     * moves out of view when it had text, unless textNotInvisible is set. The selection is reset
     * by mode and the event is re-sent from this panel.
     */
    public void textField1_FocusLost(java.awt.event.FocusEvent focusEvent)
    {
        setIndexStock(0);
        if (getTextField1().getText().length() != 0)
        {
            if (!isTextNotInvisible())
            {
                getTextField1().setLocation(getSize().width, getSize().height);

            }
        }

        getLabel1().setText(lastValid);
        getTextField1().setText(lastValid);
        setListVisible(false);

        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false
                && HotKeyType != HOTKEY_ACCOUNT
                && HotKeyType != HOTKEY_SEC_ACC)
        {
            setKeyStockDos(true);
            getTextField1().setSelectionStart(getTextField1().getText().length());
            getTextField1().setSelectionEnd(getTextField1().getText().length());
        }
        else
        {
            getTextField1().setSelectionStart(0);
            getTextField1().setSelectionEnd(0);
        }
        getTextField1().repaint();
        PositionCursor = 0;
        java.awt.event.FocusEvent e = new java.awt.event.FocusEvent(this, focusEvent.getID());
        processFocusEvent(e);
    }

    /**
     * Edits the text by hand instead of leaving it to TextField. It consumes the key, applies
     * deletions and upper-cased insertions itself, rebuilds the suggestion list by dataType,
     * selects the auto-completed tail and re-sends the key from this panel. Keys outside '!'..'~',
     * other than Backspace and Delete, return early without being consumed or re-sent.
     */
    public void textField1_KeyPressed(java.awt.event.KeyEvent keyEvent)
    {
        // Captured before any edit; the later selection arithmetic is relative to this value.
        int caretPosition = getTextField1().getCaretPosition();
        int notEqual = 0;
        // The first key press moves the list into the outer container through addList.
        if (!isAlreadyAdd())
        {
            setListVisible(false);
        }
        // With the whole text selected, numeric-keypad minus and multiply are swallowed.
        if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_SUBTRACT || keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_MULTIPLY)
                && getTextField1().getSelectionStart() == 0
                && getTextField1().getSelectionEnd() == this.getText().length())
        {
            keyEvent.consume();
            return;
        }
        else
        {
            // Marks the key consumed only; processing still continues below.
            for (int i = 0; i < getIgnoredKeyCode().size(); i++)
            {
                if (keyEvent.getKeyCode() == ((Integer) getIgnoredKeyCode().elementAt(i)).intValue())
                {
                    keyEvent.consume();
                    break;
                }
            }
            // A space is dropped when it would replace the whole text or the text is at maxLength.
            // Any other space returns below, unconsumed, as a key outside the printable range.
            if (keyEvent.getKeyChar() == ' '
                    && getTextField1().getSelectionStart() == 0
                    && getTextField1().getSelectionEnd() == getTextField1().getText().length())
            {
                keyEvent.consume();
                return;
            }
            if ((keyEvent.getKeyChar() == ' ') && (getTextField1().getText().length() == maxLength))
            {
                keyEvent.consume();
                return;
            }

            // Backspace and Delete both remove the selection; otherwise Backspace removes the
            // character before the caret and Delete the one after it. PositionCursor is reset to
            // one less than the trimmed length, floored at 0, so
            // later completion selects from there.
            if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE))
            {
                PositionCursor = getTextField1().getText().trim().length() - 1;
                if (PositionCursor <= 0)
                {
                    PositionCursor = 0;
                }
                // Deleting when one character or none is left clears the field. The method then
                // returns before the list is rebuilt or the key re-sent.
                if (getTextField1().getText().length() <= 1)
                {
                    getTextField1().setText("");
                    return;
                }
                // notEqual records that a range or the character after the caret was deleted, so
                // the caret is later restored to caretPosition rather than one before it.
                if (getTextField1().getSelectionStart() != getTextField1().getSelectionEnd())
                {
                    notEqual = 1;
                    getTextField1().setText((getTextField1().getText().substring(0, getTextField1().getSelectionStart()) + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length())));
                    getTextField1().setText(getTextField1().getText());
                    getTextField1().setSelectionStart(caretPosition);
                    getTextField1().setSelectionEnd(caretPosition);
                    setOldSymbol(getTextField1().getText());
                }
                else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE)
                {
                    notEqual = 1;
                    if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                        setKeyStockDos(false);
                    if (caretPosition < getTextField1().getText().length())
                        getTextField1().setText(getTextField1().getText().substring(0, caretPosition) + getTextField1().getText().substring(caretPosition + 1));
                    getTextField1().setSelectionStart(caretPosition);
                    getTextField1().setSelectionEnd(caretPosition);
                    setOldSymbol(getTextField1().getText());
                }
                else
                {
                    if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                        setKeyStockDos(false);
                    getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getCaretPosition() - 1) + getTextField1().getText().substring(getTextField1().getCaretPosition(), getTextField1().getText().length()));
                    getTextField1().setSelectionStart(caretPosition - 1);
                    getTextField1().setSelectionEnd(caretPosition - 1);
                    setOldSymbol(getTextField1().getText());
                }
            }
            else if ((keyEvent.getKeyChar() >= '!' && keyEvent.getKeyChar() <= '~'))
            {
                // printable character, inserted below
            }
            else
            {
                return;
            }

            // Marks the key consumed, since the edit is done here by hand.
            keyEvent.consume();
        }
        String key_char = "" + keyEvent.getKeyChar();
        key_char = key_char.toUpperCase();

        // At maxLength, in caret-at-end mode with no selection, the text is cleared so the new
        // character starts a fresh entry. In highlight mode a key with no selection is dropped. A
        // key replacing a selection that has more text after it is inserted in place, and the
        // method returns early.
        if (maxLength != -1 && maxLength == getTextField1().getText().length())
        {
            if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
            {
                if (getSelecttionEnd() == getSelecttionStart())
                {
                    getTextField1().setText((keyEvent.getKeyChar() + "").toUpperCase());
                    getTextField1().setText("");
                    caretPosition = getTextField1().getCaretPosition();
                }

            }
            else
            {
                if (getTextField1().getSelectionStart() == getTextField1().getSelectionEnd())
                {
                    keyEvent.consume();
                    return;
                }
                int positionCursor = getTextField1().getSelectionStart();
                word1 = getTextField1().getText().substring(0, getTextField1().getSelectionStart());
                word2 = getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length());
                if (!StringUtils.blank(word2))
                {
                    getTextField1().setText("");
                    getTextField1().setText(word1 + key_char + word2);
                    getTextField1().setSelectionStart(positionCursor + 1);
                    return;
                }
            }
        }
        // Inserts printable keys upper-cased, replacing a selection made in either direction.
        // Unless HotKeyType is HOTKEY_NONE, a comma is refused, except when the '00' lock is on
        // and the text is "00".
        if ((keyEvent.getKeyChar() >= '!' && keyEvent.getKeyChar() <= '~')
                && !((HotKeyType == HOTKEY_ACCOUNT || HotKeyType == HOTKEY_SECSYMBOL || HotKeyType == HOTKEY_SEC_ACC) && keyEvent.getKeyChar() == ',' && !(isHotkeyLockAllStock() && getTextField1().getText().equalsIgnoreCase("00"))))
        {

            if (getTextField1().getSelectionStart() < getTextField1().getSelectionEnd())
            {
                getTextField1().setText(
                        getTextField1().getText().substring(0, getTextField1().getSelectionStart()) + key_char + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length()));
            }
            else if (getTextField1().getSelectionStart() > getTextField1().getSelectionEnd())
            {
                getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionEnd()) + key_char + getTextField1().getText().substring(getSelecttionStart(), getTextField1().getText().length()));
            }
            else
            {
                getTextField1().setText(getTextField1().getText().substring(0, caretPosition) + key_char + getTextField1().getText().substring(caretPosition, getTextField1().getText().length()));
            }

            // Puts the caret after the inserted character, counted from the position captured on
            // entry.
            getTextField1().setSelectionStart(caretPosition + 1);
            getTextField1().setSelectionEnd(caretPosition + 1);
        }
        checkFontText(getTextField1().getText());
        if (isEnableListBox())
        {
            getList1().removeAll();
            switch (dataType)
            {
                case SECTOR_TYPE:
                    showSector();
                    break;
                case SECURITY_TYPE:
                    // Deleting in symbol mode lists only the current text instead of searching.
                    if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE))
                    {
                        getList1().add(getTextField1().getText());
                    }
                    else
                    {
                        showSecur();
                    }
                    break;
                case SECUR_SECTOR_TYPE:
                    // getKeyChar is compared with VK_BACK_SPACE. Both are 8, so Backspace matches,
                    // while Delete takes the else branch.
                    if (keyEvent.getKeyChar() == java.awt.event.KeyEvent.VK_BACK_SPACE)
                    {
                        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                        {
                            if (getTextField1().getText().length() >= 1)
                            {
                                if (getTextField1().getText().substring(0, 1).equals("."))
                                    showSector();
                                else
                                    showSecur();
                            }
                        }
                        else
                        {
                            getList1().add(getTextField1().getText());
                        }
                    }
                    else
                    {
                        if (getTextField1().getText().substring(0, 1).equals("."))
                        {
                            showSector();
                        }
                        else
                        {
                            showSecur();
                        }
                    }
                    break;
                case OTHER_TYPE:
                    // Nothing is listed while the field is disabled.
                    if (!getTextField1().isEnabled())
                    {
                        break;
                    }
                    if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE))
                    {
                        if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                        {
                            if (getTextField1().getText().length() >= 1)
                            {
                                if (getTextField1().getText().substring(0, 1).equals(".") || getTextField1().getText().substring(0, 1).equals("#"))
                                    showOther();
                                else
                                    showSecur();
                            }
                        }
                        else
                        {
                            getList1().add(getTextField1().getText());
                        }
                    }
                    else
                    {
                        if (getTextField1().getText().substring(0, 1).equals(".") || getTextField1().getText().substring(0, 1).equals("#"))
                            showOther();
                        else
                            showSecur();
                    }
                    break;
            }
            // Restores the caret after a deletion, since showSecur or showSector may have moved it
            // when they rewrote the text.
            if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE))
            {
                if (notEqual == 1)
                {
                    getTextField1().setSelectionStart(caretPosition);
                    getTextField1().setSelectionEnd(caretPosition);
                }
                else
                {
                    if (IFisScreenParameter.getSelf().isHighlightSymbol() == false)
                        setKeyStockDos(false);
                    getTextField1().setSelectionStart(caretPosition - 1);
                    getTextField1().setSelectionEnd(caretPosition - 1);
                }
            }
            else
            {
                // Typing selects the completed tail, so the next key overwrites it. Example: with
                // PositionCursor 0, typing A may lead showSecur to fill in ABX; PositionCursor
                // becomes 1 and the range [1,3), "BX", is selected.
                if (HotKeyType != HOTKEY_ACCOUNT)
                {
                    PositionCursor++;
                    getTextField1().setSelectionStart(PositionCursor);
                    getTextField1().setSelectionEnd(getTextField1().getText().trim().length());
                }
                else
                {
                    // Account mode keeps the caret after the typed character, since no completion
                    // is written into the field.
                    getTextField1().setSelectionStart(caretPosition + 1);
                    getTextField1().setSelectionEnd(caretPosition + 1);
                }
            }
            // List visibility: no items hide it, several show it, and a single match closes it
            // while typing forward.
            if (getList1().getItemCount() == 0)
            {
                setListVisible(false);
            }
            else if (getList1().getItemCount() == 1)
            {
                if ((keyEvent.getKeyCode() != java.awt.event.KeyEvent.VK_BACK_SPACE) && (keyEvent.getKeyCode() != java.awt.event.KeyEvent.VK_DELETE))
                {
                    if (HotKeyType != HOTKEY_ACCOUNT)
                    {
                        setListVisible(false);
                    }
                    else
                    {
                        // In account mode the only match is written in, with the completed part
                        // after the typed length selected.
                        String tmp = this.getText();
                        setOldSymbol(INIT_TEXT);
                        getTextField1().setText(getList1().getItem(0));
                        getTextField1().setSelectionStart(tmp.length());
                        getTextField1().setSelectionEnd(getTextField1().getText().length());
                        setListVisible(false);
                    }
                }
            }
            else
            {
                setListVisible(true);
            }
        }
        // Re-sends the key from this panel with time 0, so the panel's listeners see each key
        // processed here.
        setOldSymbol(getTextField1().getText());
        java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(this,
                keyEvent.getID(),
                0,
                keyEvent.getModifiers(), keyEvent.getKeyCode(),
                keyEvent.getKeyChar()
        );
        processKeyEvent(e);
    }

    public void textField1_MousePressed(java.awt.event.MouseEvent mouseEvent)
    {
        // A right press opens the popup. A left double-click in symbol mode on a known symbol
        // passes it to the applet's setSecSymbol. The modifiers must equal the mask exactly.
        switch (mouseEvent.getModifiers())
        {
            //click mouse right
            case java.awt.event.InputEvent.BUTTON3_MASK:
                showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
            //click mouse left
            case java.awt.event.InputEvent.BUTTON1_MASK:
                if (HotKeyType == HOTKEY_SECSYMBOL && mouseEvent.getClickCount() == 2)
                {
                    String text = getTextField1().getText();
                    if (StringUtils.blank(text))
                    {
                        return;
                    }
                    Securities sec = SecuritiesTable.getSecBySymbol(text);
                    if (sec == null)
                    {
                        return;
                    }
                    MsgManager.getInstance().getApplet().setSecSymbol(text);
                }
                break;
        }
    }

    @Override
    public void update(Observable msg)
    {
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj)
    {
    }

    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj)
    {
        // Calls addList once for each Securities element in the update, reloading sec and sect and
        // placing the list again; SecurityHash stays as first built.
        if (updatedBsctObj == null)
        {
            return;
        }
        for (int i = 0; i < updatedBsctObj.length; i++)
        {
            if (updatedBsctObj[i] instanceof Securities)
            {
                addList();
            }
        }
    }

    /**
     * Fits text to the field width. Blank text is ignored, and text of up to 8 characters resets
     * the label, field and list to the base font. Longer text that overflows shrinks one point at
     * a time until it fits or reaches size 10. Text that fits, is shorter than maxLength and uses
     * a reduced font grows back one point at a time while it still fits.
     */
    private void checkFontText(String text)
    {
        if (!StringUtils.blank(text))
        {
            if (text.length() == 1)
            {
                setFont(getFont());
                return;
            }
            if (text.length() > 8)
            {
                int textwidth = StringUtils.getWidthInPixel(this, getTextField1().getFont(), text);
                if (textwidth > getTextField1().getSize().width && text.length() > 1)
                {

                    Font f = getTextField1().getFont();
                    // Example: with a base size of 14, it tries 13, 12, 11 and 10 and stops there,
                    // because the loop needs size > 9.
                    int size = getFont().getSize() - 1;
                    while (textwidth > getTextField1().getSize().width && size > 9)
                    {
                        Font newfont = new Font(f.getName(), f.getStyle(), size);
                        getLabel1().setFont(newfont);
                        getTextField1().setFont(newfont);

                        textwidth = StringUtils.getWidthInPixel(this, getTextField1().getFont(), text);
                        size--;
                    }
                }
                else if (text.length() < maxLength
                        && getTextField1().getFont().getSize() < getFont().getSize()
                        )
                {

                    Font f = getTextField1().getFont();
                    // Each size is measured before it is applied, so the first size that would
                    // reach the field width is never set.
                    for (int i = getTextField1().getFont().getSize() + 1; i <= getFont().getSize(); i++)
                    {
                        Font newfont = null;
                        newfont = new Font(f.getName(), f.getStyle(), i);
                        textwidth = StringUtils.getWidthInPixel(this, newfont, text);
                        if (textwidth >= getTextField1().getSize().width)
                            return;
                        getLabel1().setFont(newfont);
                        getTextField1().setFont(newfont);
                    }

                }
            }
            else
            {
                setFont(getFont());
            }
        }

    }

    // hot key lock for the '00' symbol
    public boolean isHotkeyLockAllStock()
    {
        return hotkeyLockAllStock;
    }

    public void setHotkeyLockAllStock(boolean hotkeyLockAllStock)
    {
        this.hotkeyLockAllStock = hotkeyLockAllStock;
    }

    public String getLastValid()
    {
        return lastValid;
    }

    public void setLastValid(String lastValid)
    {
        // Changes only the value restored on focus loss and on a rejection; the field, label and
        // Valid are left as they are.
        this.lastValid = lastValid;
    }

}
