/*
 * Provides an auto-completing entry panel for security symbols, sector and index names, dot
 * keywords and accounts. A text field sits over a label of the same size; moving the field to
 * (width, height), outside the panel, leaves only the label showing when the field is not being
 * edited. Each key press is applied to the text by hand, and a dropdown java.awt.List is refilled
 * from a static first-letter index of symbols or from the sector lists, then shown in the
 * outermost container. Enter or Tab commits: hotkey aliases and trustee suffixes are substituted,
 * the text is validated by hotkey type and data type, lastValid and Valid are updated, and the key
 * is re-sent as an event from the panel. Losing focus puts both field and label back to lastValid,
 * so only committed values remain.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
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
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class TextAutoPanel extends BasePanel
{
	/**
	 * Static, so shared by every panel; initialize stores the MsgManager applet here each time a
	 * panel is constructed.
	 */
	private static MainApplet MAIN_APPLET = null;
	/**
	 * Values for dataType, which chooses how the list is filled and validated: SECTOR_TYPE
	 * searches index names, SECURITY_TYPE symbols, SECUR_SECTOR_TYPE chooses by a leading '.', and
	 * OTHER_TYPE (the default) also handles '.' and '#' keywords.
	 */
	public final static int SECTOR_TYPE = 1;
	public final static int SECURITY_TYPE = 2;
	public final static int SECUR_SECTOR_TYPE = 3;
	public final static int OTHER_TYPE = 4;
	/**
	 * Marker stored in oldSymbol when handleKeyPressed sees Backspace or when
	 * textField1_KeyPressed fills in a single list match.
	 */
	public final static String INIT_TEXT = "-init-";
	/**
	 * Values for HotKeyType; HOTKEY_SECSYMBOL and HOTKEY_ACCOUNT are also passed as the table type
	 * to HotKey.getHotKeys.
	 */
	public final static int HOTKEY_NONE = 0;
	public final static int HOTKEY_SECSYMBOL = 1;
	public final static int HOTKEY_ACCOUNT = 2;
	public final static int HOTKEY_SEC_ACC = 3;
	/**
	 * Starts as HOTKEY_SEC_ACC; switching to HOTKEY_SECSYMBOL through setHotKeyType also sets
	 * maxLength to 20.
	 */
	private int HotKeyType = 3;
	public final static String TTF_SIGN = "+";

	public final static String TDR_SIGN = ":";

	//
	// Securities Array
	//
	private Securities[] sec;
	//
	// Sector Vector
	//
	private Vector sect;
	/**
	 * The list starts inside this panel, but addList moves it into the outer container so it can
	 * draw outside this panel's bounds.
	 */
	private List ivjList1 = null;
	/**
	 * The field and the label share the same bounds; the field covers the label while it sits at
	 * (0, 0).
	 */
	private TextField ivjTextField1 = null;
	/**
	 * Text recorded by the key handlers after each handled key.
	 */
	private String oldSymbol = null;
	/**
	 * True once addList has run; setListVisible and textField1_KeyPressed call addList while this
	 * is false.
	 */
	private boolean alreadyAdd = false;
	private Label ivjLabel1 = null;
	private int dataType = OTHER_TYPE;
	/**
	 * Key codes that textField1_KeyPressed consumes; the Vector is created on first use by
	 * getIgnoredKeyCode.
	 */
	private Vector ignoredKeyCode = null;
	/**
	 * When true a committed entry moves focus to the next component; when false the Enter or Tab
	 * event is consumed and focus stays here.
	 */
	private boolean nextFocus = true;
	//
	// Security Hash of Vector - each element containt a vector of the securities
	// who start with the index letter.
	// for example A : { AAA, AAC, AAD..., ABC, ABD, ACD...}
	//
	private static Hashtable SecurityHash = null;
	//
	// Enable List Box
	//
	private boolean enableListBox = true;
	//
	// Whether the arrow keys (up, down, left, right) are used as hotkeys
	// to move the selected item in the List Box, or as normal keys.
	//
	private boolean enableKeyArrow = false;
	//
	// Whether TTF/TDR trustee symbols are accepted.
	//
	private boolean enableKeyTTF_TDR = false;
	//
	// Number of items that must be displayed in the List Box
	//
	private int listCount = 4;
	private MsgManager msgMgr = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	//	Keeps the status of this text not to be invisible.
	//	If this is true, the text will not be invisible temporarily even though the
	//	text is not focused.

	private boolean textNotInvisible;
	/**
	 * -1 means no limit; the max-length handling in textField1_KeyPressed is skipped then.
	 */
	private int maxLength = -1;
	/**
	 * Text before and after the selection, set only when a key is typed into a full field in
	 * highlight mode.
	 */
	public String word1, word2;
	//
	// Entry type for order panel, TTF, Normal
	//
	public int entryType = 1;
	//
	// Enables branch symbols in the list.
	//
	private boolean BrkValFlag = false;
	//
	// Changes the label back to the last valid security
	// when the user enters an invalid security.
	//
	private boolean backToValidSec = false;
	//
	// The last valid symbol, used to restore the label
	// when the user enters an invalid symbol.
	//
	private String lastValid = "";

	//
	// Fills the textfield with the last valid text when it is left blank.
	// Same as backToValidSec but usable for fields other than securities.
	//
	private boolean textNotBlank = false;
	//
	// Changes the label back to the last valid value
	// when the user enters an invalid account.
	//
	private boolean backToValidAcc = false;
	//
	// To pass ALL symbol
	//
	private boolean AllSecValid;
	//
	// Popup menu
	//
	private PopupMenuScreen pPopupMenu = null;
	/**
	 * 0, 1 and 2 match DEFAULT, UP and DOWN below and tell setListLocation which side of the field
	 * the list opens on.
	 */
	public int PopupDirection = 0;
	private final int DEFAULT = 0;
	private final int UP = 1;
	private final int DOWN = 2;
	/**
	 * Set by setListLocation to the outermost ancestor it reached; addList puts the list there.
	 */
	private Container container;
	/**
	 * When true, a commit in handleKeyPressed does not re-send the key event from this panel.
	 */
	private boolean disableDisPatchKeyEvent = false;
	/**
	 * Set true only by a commit judged valid (hotkey hit, valid symbol or account, restored
	 * lastValid, or a list pick); cleared at the start of handleKeyPressed and by setText.
	 */
	private boolean Valid;

	/**
	 * Base font: getFont returns it, and checkFontText shrinks or grows the label and field font
	 * relative to its size, then resets to it for short text.
	 */
	public Font font = new Font("Dialog", Font.BOLD, 14);
	/**
	 * Length of the typed part while the first match is filled in; the selection runs from here to
	 * the end, so the completed tail stays highlighted and the next key replaces it.
	 */
	private int PositionCursor = 0;
	/**
	 * Index into the securities array that Up and Down use to step to the previous or next symbol
	 * that is not an odd lot.
	 */
	private int IndexStock = 0;
	public boolean UpDownSymbol = true;
	
	/**
	 * When set, the text 00 is kept and stored as lastValid in showSecur even though no symbol
	 * vector exists for it, and a ',' may then be typed after it.
	 */
	public boolean hotkeyLockAllStock = false;
	
	/**
	 * Controls whether list1_MouseClicked sends a synthetic Enter key event after a pick.
	 */
	private boolean sendEnterOnMouseClick = true;


	/**
	 * Routes field, list and label events to the connEtoC wrappers by event source. A press on the
	 * list runs list1_MouseClicked as well as the click; the later run finds no selected row,
	 * since the first one deselected it, and only hides the list.
	 */
	class IvjEventHandler implements FocusListener,
								KeyListener,
								MouseListener
	{
		public void focusGained(FocusEvent e)
		{
			if (e.getSource() == TextAutoPanel.this.getTextField1())
				connEtoC3(e);
		};
		public void focusLost(FocusEvent e)
		{
			if (e.getSource() == TextAutoPanel.this.getTextField1())
				connEtoC2(e);
		};
		public void keyPressed(KeyEvent e)
		{
			if (e.getSource() == TextAutoPanel.this.getTextField1())
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e)
		{
		};
		public void keyTyped(KeyEvent e)
		{
		};
		public void mouseClicked(MouseEvent e)
		{
			if (e.getSource() == TextAutoPanel.this.getList1())
				connEtoC4(e);
			if (e.getSource() == TextAutoPanel.this.getLabel1())
				connEtoC5(e);
		};
		public void mouseEntered(MouseEvent e)
		{
		};
		public void mouseExited(MouseEvent e)
		{
		};
		public void mousePressed(MouseEvent e)
		{
			if (e.getSource() == TextAutoPanel.this.getTextField1())
				connEtoC6(e);
			if (e.getSource() == TextAutoPanel.this.getLabel1())
				connEtoC7(e);
			if (e.getSource() == TextAutoPanel.this.getList1())
				connEtoC4(e);
		};
		public void mouseReleased(MouseEvent e)
		{
		};
	}

	/**
	 * When true the next typed key starts a fresh search in showSecur, showSector and showSector2
	 * instead of extending the text. Set on focus gain and loss in non-highlight mode and on
	 * commit; cleared when such a search runs or by Backspace/Delete when not highlighting.
	 */
	public boolean KeyStockDos = false;
	/**
	 * When true, handleKeyPressed accepts any text for HOTKEY_SECSYMBOL without calling
	 * checkValidSec.
	 */
	private boolean canInvalidSec;
	private boolean SmallTextListStock = false;
	public TextAutoPanel()
	{
		super();
		initialize();
	}
	//
	// Allows adding of ignored key codes after creation of the panel.
	//
	public void addIgnoredKeyCode(int keyCode)
	{
		// A key added here is consumed in textField1_KeyPressed, but the rest of that handler
		// still runs for it.
		getIgnoredKeyCode().addElement(new Integer(keyCode));
	}
	public void addList()
	{
		try
		{
			// Securities, sectors and index names come from MsgManager; if a load throws, the
			// exception is printed and the later steps work with whatever was loaded.
			sec = MsgManager.getInstance().getSecuritiesTable().getSecuritiesTable();
			sect = MsgManager.getInstance().getSectorsTable().getSectorsTable();
			sectorsIndexsList = MsgManager.getInstance().getSectorsTable().getSectorsIndexsList();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The first-letter index is built only when sec was loaded and the shared index does not
		// exist yet.
		generateSecurityHash();
		// The list leaves this panel, is positioned in the outer container's coordinates and is
		// added there at index 0, which AWT paints above that container's other components.
		// setListLocation must run before the add because it sets container.
		remove(getList1());
		getList1().setBackground(Color.white);
		getList1().setForeground(Color.black);
		setListLocation();
		if(container != null)
		{
			container.add(getList1(), 0);
		}
		
		// Marked as added even when container is null, so addList is not retried in that case.
		setAlreadyAdd(true);
	}
	protected boolean checkCancelMessage(int messageId, MessageBase msg) {
		return false;
	}
	public boolean checkInList()
	{
		String text = getTextField1().getText().trim();
		if (text.length() == 0)
		{
			return false;
		}
		else
		{
			// Case-insensitive exact match against the trimmed list items; empty text returns
			// false.
			for (int i = 0; i < getList1().getItemCount(); i++)
			{
				if (getList1().getItem(i).trim().toUpperCase().compareTo(text.toUpperCase()) == 0)
				{
					return true;
				}
			}
		}
		return false;
	}
	protected boolean checkRequestMessage(int messageId, MessageBase msg) {
		return false;
	}
	public boolean CheckSecur(String text)
	{
		// Exact, case-insensitive test against the shared first-letter index: the vector for the
		// text's first character is scanned for a symbol equal to the trimmed, upper-cased text.
		// Returns false when sec is not loaded, the text is empty, or no symbols start with that
		// character.
		if((sec == null) || (text == null) || (text.length() < 1))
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
			if(i == 103)
			{
				IFisSystem.println("text =|"+textNoSpace+"| ["+((String) currentSecur.elementAt(i)).trim()+"]");
				IFisSystem.println("text =|"+textNoSpace.length()+"| ["+((String) currentSecur.elementAt(i)).trim().length()+"]");
			}			
			// Stored symbols shorter than the text cannot match and are skipped before the
			// compare.
			if (((String) currentSecur.elementAt(i)).length() >= textNoSpace.length())
			{
				if (textNoSpace.toUpperCase().compareTo(((String) currentSecur.elementAt(i)).trim()) == 0)
				{
					return true;
				}
			}
		}
		return false;
	}
	private boolean checkValidAcc(String acc)
	{
		// Sets the current user's flag so an invalid account raises no dialog, then accepts the
		// viewing user's own account without a check. Any other account is checked by the screen,
		// which must be a BaseOrderScreen for the cast to succeed.
		MsgManager.getInstance().getCurrentUser().setNotShowInvalidAccDlg(true);
		if (!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(acc))
		{
			return ((BaseOrderScreen) getScreen()).checkValidAccount(acc);
		}
		return true;
	}
	private boolean checkValidSec(String text)
	{
		// Looks the text up both as a security and as a sector, tidies field and label, then
		// decides validity by dataType. On success lastValid holds the table's form of the entry
		// and the market status is switched to the text.
		boolean validSymbol = true;
		Securities sec = SecuritiesTable.getSecBySymbol(text);
		Sector sector = SectorsTable.getSectorByName(text);
		// With trustee entry on, a trustee symbol is converted to its normal stock form before the
		// lookups. If the converted symbol is in the index, field and label show the entered text
		// upper-cased; otherwise the field goes back to the label text, or is emptied when the
		// entry is blank.
		if (enableKeyTTF_TDR)
		{
			String tmpText = text;
			if (SecurityFunction.isValidTrusteeSymbol(text))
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
			} else
			{
				getTextField1().setText(text.trim().length() == 0 ? "" : getLabel1().getText().toUpperCase());
			}
		} else if ((getList1().getItemCount() != 0) && (checkInList() || (getList1().getSelectedIndex() >= 0)))
		{
			// Without trustee entry the label takes the text only when it matches a list item or a
			// list row is selected; otherwise only the field is upper-cased.
			getTextField1().setText(getTextField1().getText().toUpperCase());
			getLabel1().setText(getTextField1().getText().toUpperCase());
		} else
		{
			getTextField1().setText(text.trim().length() == 0 ? "" : text.toUpperCase());
		}
		switch (dataType)
		{
			case SECTOR_TYPE :
				if (sector != null)
				{
					lastValid = sector.getSectorShort();
				} else
				{
					validSymbol = false;
				}
				break;
			case SECURITY_TYPE :
				// SECURITY_TYPE keeps the text as entered, while the other types store the symbol
				// or short name from the table.
				if (sec != null)
				{
					lastValid = text;
				} else
				{
					validSymbol = false;
				}
				break;
			case SECUR_SECTOR_TYPE :
				if (sec != null)
				{
					lastValid = sec.getSecSymbol();
				} else if (sector != null)
				{
					lastValid = sector.getSectorShort();
				} else
				{
					validSymbol = false;
				}
				break;
			case OTHER_TYPE :
				if (sec != null)
				{
					lastValid = sec.getSecSymbol();
				} else if (sector != null)
				{
					lastValid = sector.getSectorShort();
				}
				else if (SectorsTable.getIndexByName(text)!=null)
				{
					// OTHER_TYPE also accepts an index name, which has its own lookup.
					lastValid = SectorsTable.getIndexByName(text).getSectorShort();
				}
				else
				{
					validSymbol = false;
				}
				break;
			default :
				validSymbol = false;
		}
		// validSec is updated on every call; the Valid flag is left to the callers.
		setValidSec(validSymbol);
		if (validSymbol)
		{
			MsgManager.getInstance().changeMarketStatus(text);
		}
		return validSymbol;
	}
	public void clear()
	{
	}
	/**
	 * connEtoC1:  (TextField1.key.keyPressed(java.awt.event.KeyEvent) --> TextAutoPanel.textField1_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1)
	{
		try
		{
			// Each connEtoC wrapper catches any Throwable from its handler and prints it, so a
			// failure inside a handler does not travel into AWT event dispatch.
			this.textField1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (TextField1.focus.focusLost(java.awt.event.FocusEvent) --> TextAutoPanel.textField1_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC2(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.textField1_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (List1.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextAutoPanel.list1_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC2(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.list1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (TextField1.focus.focusGained(java.awt.event.FocusEvent) --> TextAutoPanel.textField1_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC3(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.textField1_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (TextField1.key.keyPressed(java.awt.event.KeyEvent) --> TextAutoPanel.textField1_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1)
	{
		try
		{
			this.textField1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (TextField1.focus.focusGained(java.awt.event.FocusEvent) --> TextAutoPanel.textField1_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC4(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.textField1_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (List1.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextAutoPanel.list1_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.list1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (TextField1.focus.focusLost(java.awt.event.FocusEvent) --> TextAutoPanel.textField1_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC5(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.textField1_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (Label1.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextAutoPanel.label1_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC5(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.label1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6:  (TextField1.mouse.mousePressed(java.awt.event.MouseEvent) --> TextAutoPanel.textField1_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC6(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.textField1_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7:  (Label1.mouse.mousePressed(java.awt.event.MouseEvent) --> TextAutoPanel.label1_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC7(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.label1_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	public boolean findHotkeyValue() {
		// HOTKEY_SEC_ACC (3) tries the security table first (3 - 2 = 1) and, only if nothing
		// matched, the account table (3 - 1 = 2); HOTKEY_NONE and unknown types report no hotkey.
		switch (HotKeyType) {
			case HOTKEY_NONE :
				return false;
			case HOTKEY_SECSYMBOL :
				return getHotkeyValue(HotKeyType);
			case HOTKEY_ACCOUNT :
				return getHotkeyValue(HotKeyType);
			case HOTKEY_SEC_ACC :
				boolean found = getHotkeyValue(HotKeyType - 2);
				return found ? found : getHotkeyValue(HotKeyType - 1);
		}
		return false;
	}
	/**
	 * Generate hashtable for security fast look up.
	 */
	public void generateSecurityHash()
	{
		// The index is static, so it is built once for all panels; updateBsctSometimes clears it
		// to force a rebuild.
		if ((this.sec == null) || (this.getSecurityHash() != null))
		{
			return;
		}
		// Groups symbols that are not odd lots by first character, skipping duplicates. A run of
		// symbols with a new first character is gathered in listSecurity and stored when the next
		// new character appears; a symbol whose character already has a stored vector is appended
		// there. Trace for AAA, AAB, BBB, ACC: AAA stores the empty starting vector under '1' and
		// starts A, AAB joins it, BBB stores A=[AAA,AAB] and starts B, ACC is appended to the
		// stored A, and the final put stores B=[BBB].
		SecurityHash = new Hashtable();
		char oldPrefix = '1';
		Vector listSecurity = new Vector();
		for (int i = 0; i < sec.length; i++)
		{
			if (sec[i] != null)
			{
				if ((sec[i].getSecSymbol() != null) && !sec[i].isOddLot())
				{
					if (getSecurityHash().get(new Character(sec[i].getSecSymbol().charAt(0))) != null)
					{
						// its own vector: listSecurity still holds the unstored vector of oldPrefix
						Vector storedList = (Vector)getSecurityHash().get(new Character(sec[i].getSecSymbol().charAt(0)));
						if (!storedList.contains(sec[i].getSecSymbol()))
						{
							storedList.addElement(sec[i].getSecSymbol());
						}
					} else
					{
						//	oldPrefix =='1' mean it's first time.
						if (oldPrefix != sec[i].getSecSymbol().charAt(0))
						{
							getSecurityHash().put(new Character(oldPrefix), listSecurity);
							listSecurity = new Vector();
							oldPrefix = sec[i].getSecSymbol().charAt(0);
						}
						if (!listSecurity.contains(sec[i].getSecSymbol()))
						{
							listSecurity.addElement(sec[i].getSecSymbol());
						}
					}
				}
			}
		}
		getSecurityHash().put(new Character(oldPrefix), listSecurity);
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
	/**
	 * Returns the base font rather than the field's current font; checkFontText compares the
	 * field's font size against it.
	 */
	public Font getFont()
	{
		return font;
	}
	public int getHotKeyType() {
		return HotKeyType;
	}
	public boolean getHotkeyValue(int type)
	{
		// Scans the hotkey table of the given type for a key equal to the field text ignoring
		// case. A hit replaces the text with the mapped value, marks it valid, records it as
		// lastValid and returns true.
		Hashtable hash = HotKey.getInstance().getHotKeys(type);
		Enumeration enumer = null;
		enumer = hash.keys();
		while (enumer.hasMoreElements())
		{
			String v = (String) enumer.nextElement();
			if (v.equalsIgnoreCase(getTextField1().getText()))
			{
				getTextField1().setText((String) hash.get(v));
				Valid = true;
				lastValid = getTextField1().getText();
				PositionCursor = 0;
				return true;
			}
		}
		// Without a hotkey hit, each comma-separated entry of the NVDR character list is split on
		// '|' into a suffix and a trustee name or ID. If the text ends with the suffix, the suffix
		// is cut off, and for a trustee whose text or ID equals the second part the text becomes
		// the symbol SecurityFunction.getSecSymbol builds, unless that is empty.
		String[] listCharTrust = IFisScreenParameter.getSelf().getListCharNVDR().split("\\,");
		if (getTextField1().getText().length() > 0)
		{
			for (int j = 0; j < listCharTrust.length; j++)
			{
				int i = 0;
				String[] charTrust = listCharTrust[j].split("\\|");
				String sym = "";
				if (getTextField1().getText().endsWith(charTrust[i]))
				{
					sym = getTextField1().getText().substring(0, getTextField1().getText().length() -
							charTrust[i].length());
					String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
					char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
					String newTrustee = charTrust[i + 1];
					for (int index = 0; index < listTrusteeText.length; index++)
					{
						if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals((listTrusteeID[index] + "")))
						{
							IFisScreenParameter.getSelf().getListTrusteeSymbol();
							String _value = SecurityFunction.getSecSymbol(sym, (listTrusteeID[index] + ""));
							if (!_value.equals(""))
							{
								getTextField1().setText(_value);
							}
						}
					}
				}
			}
		}
		// Returns false even when a suffix was replaced, so the caller goes on to validate the new
		// text.
		PositionCursor = 0;
		return false;
	}
	public Vector getIgnoredKeyCode()
	{
		if (ignoredKeyCode == null)
		{
			ignoredKeyCode = new Vector();
		}
		return ignoredKeyCode;
	}
	/**
	 * Return the Label1 property value.
	 * @return java.awt.Label
	 */
	private Label getLabel1()
	{
		// Label and field are created lazily with the same 80x20 bounds at the panel origin.
		if (ivjLabel1 == null)
		{
			try
			{
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new Font("dialog", Font.BOLD, 14));
				ivjLabel1.setBounds(new java.awt.Rectangle(0, 0, 80, 20));
				ivjLabel1.setText("");
				ivjLabel1.setBounds(0, 0, 80, 20);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	/**
	 * Return the List1 property value.
	 * @return java.awt.List
	 */
	private List getList1()
	{
		if (ivjList1 == null)
		{
			try
			{
				// Three visible rows and hidden at first; setListLocation later sizes it from
				// listCount.
				ivjList1 = new List(3);
				ivjList1.setName("List1");
				ivjList1.setLocation(new java.awt.Point(1, 20));
				ivjList1.setVisible(false);
				ivjList1.setBounds(new java.awt.Rectangle(1, 20, 220, 60));
				ivjList1.setBounds(1, 20, 220, 60);
			} catch (java.lang.Throwable ivjExc)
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
	/**
	 * setName copies the panel's name into the field, so this reads that name back, trimmed.
	 */
	public String getNameTF()
	{
		if ((getTextField1() != null) && (getTextField1().getName() != null))
		{
			return getTextField1().getName().trim();
		}
		IFisSystem.println("Error! txtF's null, chk in getNameTF[TxtAutoP]");
		return null;
	}
	private String getOldSymbol()
	{
		return oldSymbol;
	}
	public int getPopupDirection() {
		return PopupDirection;
	}
	public static Hashtable getSecurityHash()
	{
		return SecurityHash;
	}
	public int getSelecttionEnd()
	{
		return getTextField1().getSelectionEnd();
	}
	public int getSelecttionStart()
	{
		return getTextField1().getSelectionStart();
	}
	/**
	 * Returns the field text in upper case, whatever case the field holds.
	 */
	public String getText()
	{
		return getTextField1().getText().toUpperCase();
	}
	/**
	 * Return the TextField1 property value.
	 * @return java.awt.TextField
	 */
	public TextField getTextField()
	{
		return getTextField1();
	}
	/**
	 * Return the TextField1 property value.
	 * @return java.awt.TextField
	 */
	private TextField getTextField1()
	{
		if (ivjTextField1 == null)
		{
			try
			{
				ivjTextField1 = new java.awt.TextField();
				ivjTextField1.setName("TextField1");
				ivjTextField1.setFont(new Font("dialog", Font.BOLD, 14));
				ivjTextField1.setBounds(new java.awt.Rectangle(0, 0, 80, 20));
				ivjTextField1.setBounds(0, 0, 80, 20);
				ivjTextField1.setEnabled(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTextField1;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception)
	{
		exception.printStackTrace(System.out);
	}
	/**
	 * Commit and navigation handling for keys on the field or the list. Returns true for digits,
	 * for Left/Right (and Up/Down that fall through to them) when arrow keys are disabled, and
	 * after an Enter or Tab commit; returns false for other keys and for events from other
	 * components. Enter and Tab break out of the switch to the commit code below it.
	 */
	public boolean handleKeyPressed(KeyEvent e)
	{
		if ((e.getComponent() == getList1()) || (e.getComponent() == getTextField1()))
		{
			KeyEvent oe = null;
			int moveListIndex = 0;
			// Cleared first, so any key that does not end in a valid commit leaves the panel
			// marked not valid.
			Valid = false;
			switch (e.getKeyCode())
			{

				case KeyEvent.VK_BACK_SPACE :
					// Backspace only resets oldSymbol here; the edit itself is made in
					// textField1_KeyPressed.
					setOldSymbol(INIT_TEXT);
					return false;

				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_TAB :
					break;
				case KeyEvent.VK_SHIFT :
				case KeyEvent.VK_CONTROL :
				case KeyEvent.VK_ALT :
					if (isListVisible())
					{
						setListVisible(false);
					}
					return false;
				case KeyEvent.VK_ESCAPE :
					// Escape discards the typing: the field goes back to the label text, fully
					// selected, and the list closes.
					getTextField1().setText(getLabel1().getText().toUpperCase());
					setListVisible(false);
					getTextField1().setSelectionStart(0);
					getTextField1().setSelectionEnd(getTextField1().getText().length());
					getTextField1().requestFocus();
					return false;
				case KeyEvent.VK_UP :
					// Up and Down share code by fall-through: Up subtracts 2 and then Down adds 1,
					// so the list moves by -1 for Up and +1 for Down. In symbol-stepping mode with
					// the list hidden, Up instead puts the previous symbol that is not an odd lot
					// into the field and stops.
					moveListIndex -= 2;
					if (isUpDownSymbol())
					{
						if (IFisScreenParameter.getSelf().isDefaultFirstSymbol())
							if (HotKeyType != TextAutoPanel.HOTKEY_ACCOUNT)
								if (!getList1().isVisible())
								{
									// setIndexStock(1) first syncs IndexStock to the current text,
									// then steps back.
									setIndexStock(1);
									if (!StringUtils.blank(sec[IndexStock].getSecSymbol()))
									{
										getTextField1().setText(sec[IndexStock].getSecSymbol());
										getTextField1().setSelectionStart(0);
										getTextField1().setSelectionEnd(getTextField1().getText().length());
									}
									return false;
								}
					}
				case KeyEvent.VK_DOWN :
					moveListIndex++;
					// A visible list takes the arrow: the row moves and the event is consumed.
					if (getList1().isVisible())
					{
						selectList(moveListIndex);
						e.consume();
						return false;
					}
					if (isUpDownSymbol())
					{
						if (IFisScreenParameter.getSelf().isDefaultFirstSymbol())
							if (HotKeyType != TextAutoPanel.HOTKEY_ACCOUNT)
								if (!getList1().isVisible())
								{
									// Stepping forward can land on a null slot; then the index
									// goes back by one and the text stays as it is.
									setIndexStock(2);
									if (sec[IndexStock] != null)
										if (!StringUtils.blank(sec[IndexStock].getSecSymbol()))
										{
											getTextField1().setText(sec[IndexStock].getSecSymbol());
											getTextField1().setSelectionStart(0);
											getTextField1().setSelectionEnd(getTextField1().getText().length());
										}
										else
											return false;
									else
										IndexStock--;
									return false;
								}
					}
				// Up or Down not handled above arrive here too: with arrow keys disabled they
				// return true with nothing changed; with them enabled they run the commit below,
				// like Enter.
				case KeyEvent.VK_LEFT :
				case KeyEvent.VK_RIGHT :
					if (!isEnableKeyArrow())
					{
						return true;
					}
					break;
				case KeyEvent.VK_0 :
				case KeyEvent.VK_1 :
				case KeyEvent.VK_2 :
				case KeyEvent.VK_3 :
				case KeyEvent.VK_4 :
				case KeyEvent.VK_5 :
				case KeyEvent.VK_6 :
				case KeyEvent.VK_7 :
				case KeyEvent.VK_8 :
				case KeyEvent.VK_9 :
				case KeyEvent.VK_NUMPAD0 :
				case KeyEvent.VK_NUMPAD1 :
				case KeyEvent.VK_NUMPAD2 :
				case KeyEvent.VK_NUMPAD3 :
				case KeyEvent.VK_NUMPAD4 :
				case KeyEvent.VK_NUMPAD5 :
				case KeyEvent.VK_NUMPAD6 :
				case KeyEvent.VK_NUMPAD7 :
				case KeyEvent.VK_NUMPAD8 :
				case KeyEvent.VK_NUMPAD9 :
					// Digits return true without a commit.
					return true;
				default :
					return false;
			}
			// Commit: IndexStock is synced to the current text, and in non-highlight mode the next
			// key is set to start a fresh search.
			setIndexStock(0);
			if (!IFisScreenParameter.getSelf().isHighlightSymbol())
				setKeyStockDos(true);
			// A selected list row wins over the typed text; list1_MouseClicked commits it with a
			// null event.
			if (getList1().getSelectedItem() != null)
			{
				list1_MouseClicked(null);
			} else
			{
				String text = getTextField1().getText().trim();
				if (text.equals(""))
				{
					// An empty entry either brings back lastValid (textNotBlank, valid only if
					// lastValid is not blank) or clears label, field and lastValid.
					if (textNotBlank)
					{
						getLabel1().setText(lastValid.toUpperCase());
						getTextField1().setText(lastValid.toUpperCase());
						if (!StringUtils.blank(lastValid))
						{
							Valid = true;
						}
					} else
					{
						getLabel1().setText("");
						getTextField1().setText("");
						lastValid = "";
					}
				} else if (!findHotkeyValue())
				{
					// The text is read again, since trustee substitution in getHotkeyValue may
					// have changed it, and is validated by HotKeyType; HOTKEY_SEC_ACC has no case,
					// so such text is committed unvalidated.
					text = getTextField1().getText().trim();
					switch (HotKeyType)
					{
						case HOTKEY_SECSYMBOL :
							// With AllSecValid on, the literal ALL is accepted as a security.
							if (AllSecValid && text.equals("ALL"))
							{
								lastValid = getText();
								Valid = true;
								break;
							}
							// An invalid symbol keeps Valid false; with backToValidSec the field
							// and label return to lastValid, which counts as valid only when it is
							// not blank.
							if (!isCanInvalidSec() && !checkValidSec(text))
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
								break;
							}
							lastValid = getText();
							Valid = true;
							break;
						case HOTKEY_ACCOUNT :
							// Account text is padded before the check; when padding changed it, a
							// valid padded account replaces the text shown in field and label.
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
							} else
							{
								// For an invalid account, backToValidAcc restores lastValid (valid
								// only if not blank); otherwise textNotBlank restores it and marks
								// it valid even when it is blank.
								if (backToValidAcc)
								{
									getLabel1().setText(lastValid.toUpperCase());
									getTextField1().setText(lastValid.toUpperCase());
									if (!StringUtils.blank(lastValid))
									{
										Valid = true;
									}
								}
								else if (textNotBlank)
								{
									getLabel1().setText(lastValid.toUpperCase());
									getTextField1().setText(lastValid.toUpperCase());
									Valid = true;
								}
							}
					}
				}
			}
			// The list is hidden and the whole text selected; then focus moves on, or the original
			// event is consumed when nextFocus is off.
			getList1().setVisible(false);
			getTextField1().setSelectionEnd(getTextField1().getText().length());
			getTextField1().setSelectionStart(0);
			if (isNextFocus())
			{
				getTextField1().transferFocus();
			} else
			{
				e.consume();
			}
			// The key is re-sent as a KEY_PRESSED event whose source is this panel, so key
			// listeners on the panel learn of the commit; disableDisPatchKeyEvent turns this off.
			oe = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), e.getKeyCode(), ' ');
			if (!disableDisPatchKeyEvent)
			{
				processKeyEvent(oe);
			}
			return true;
		}
		return false;
	}
	protected void initAppletVariable()
	{
	}
	/**
	 * Callback method to initialize connections
	 */
	private void initConnections() throws Exception
	{
		// One handler instance serves all five listeners and tells the components apart by event
		// source.
		getTextField1().addKeyListener(ivjEventHandler);
		getTextField1().addFocusListener(ivjEventHandler);
		getList1().addMouseListener(ivjEventHandler);
		getLabel1().addMouseListener(ivjEventHandler);
		getTextField1().addMouseListener(ivjEventHandler);
	}
	/**
	 * Initializes the panel and its components.
	 */
	private void initialize()
	{
		try
		{
			setName("TextAutoPanel");
			// Null layout: the parts are placed by explicit bounds, and the field is added before
			// the label so AWT paints it over the label.
			setLayout(null);
			setSize(426, 240);
			add(getTextField1(), getTextField1().getName());
			add(getList1(), getList1().getName());
			add(getLabel1(), getLabel1().getName());
			initConnections();
			MAIN_APPLET = MsgManager.getInstance().getApplet();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// Hidden again after setup, even when an exception cut initialization short.
		getList1().setVisible(false);
	}
	public void initScreenVariable()
	{
		// The popup menu exists only after this call; before it, showPopupMenu only prints an
		// exception message.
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
	public boolean isNextFocus() {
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
	public boolean isValid()
	{
		return Valid;
	}
	public void label1_MouseClicked(MouseEvent mouseEvent)
	{
		// Clicking the label of an enabled panel brings the field back to the origin over the
		// label, focused and with all its text selected.
		if (getTextField1().isEnabled())
		{
			getTextField1().requestFocus();
			getTextField1().setLocation(0, 0);
			getTextField1().setSelectionStart(0);
			getTextField().setSelectionEnd(getTextField().getText().length());
			getTextField1().setVisible(true);
		}
	}
	public void label1_MousePressed(MouseEvent mouseEvent)
	{
		// Only an event whose modifiers equal exactly BUTTON3_MASK opens the popup.
		switch (mouseEvent.getModifiers())
		{
			case MouseEvent.BUTTON3_MASK :
				showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
				break;
		}
	}
	public void list1_MouseClicked(MouseEvent mouseEvent)
	{
		// Commits the selected list row: it is copied into the field and checked with
		// checkValidSec, which updates validSec, and then Valid is set true and lastValid takes
		// the picked text.
		setListVisible(false);
		if (getList1().getSelectedItem() == null)
		{
			return;
		}
		getTextField1().setText(getList1().getSelectedItem().trim());
		checkValidSec(getList1().getSelectedItem().trim());
		getTextField1().setSelectionStart(0);
		getTextField().setSelectionEnd(getTextField().getText().length());
		// Deselecting means a second run of this method, from the press and click pair or from the
		// Enter path, returns early instead of committing again.
		getList1().deselect(getList1().getSelectedIndex());
		getTextField1().requestFocus();
		if (isNextFocus())
		{
			getTextField1().transferFocus();
		}
		// A synthetic Enter from this panel tells the panel's key listeners about the pick, unless
		// sendEnterOnMouseClick is off.
		KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, ' ');
		Valid = true;
		if(isSendEnterOnMouseClick()){
			processKeyEvent(e);
		}
		lastValid = getText();
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		// Standalone viewer: shows one panel in a frame sized to it and ends the program when the
		// frame is closed.
		try
		{
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			TextAutoPanel aTextAutoPanel;
			aTextAutoPanel = new TextAutoPanel();
			frame.add("Center", aTextAutoPanel);
			frame.setSize(aTextAutoPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
				{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	public void requestFocus()
	{
		getTextField1().requestFocus();
		// The hidden field sits at (width, height); it is moved back only when both of its
		// coordinates are non-zero.
		if ((getTextField1().getLocation().x != 0) && (getTextField1().getLocation().y != 0))
		{
			getTextField1().setLocation(0, 0);
		}
		// Highlight mode and the account hotkey types select the whole text; otherwise the caret
		// goes to the end.
		if (((IFisScreenParameter.getSelf()).isHighlightSymbol()
			|| (HotKeyType == HOTKEY_ACCOUNT)
			|| (HotKeyType == HOTKEY_SEC_ACC)))
		{
			getTextField1().setSelectionStart(0);
			getTextField1().setSelectionEnd(getTextField1().getText().length());
		} else
		{
			getTextField1().setSelectionStart(getTextField1().getText().length());
			getTextField1().setSelectionEnd(getTextField1().getText().length());
		}
	}
	public void resize()
	{
		// Shrinks the panel to the field's size, the area the label shares with it.
		setSize(getTextField1().getSize().width, getTextField1().getSize().height);
	}
	public void selectList(int index)
	{
		// Moves the list selection by the sign of index: negative moves up and stops at row 0,
		// positive moves down and stops at the last row, zero moves nothing. With no row selected
		// getSelectedIndex is -1, so moving down selects row 0.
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
		} else if (index > 0)
		{
			// Already on the last item
			if (getList1().getSelectedIndex() == getList1().getItemCount() - 1)
			{
				return;
			}
			getList1().select(getList1().getSelectedIndex() + 1);
		}
		// When the first symbol is filled in, the field follows the selected row, and the
		// selection from PositionCursor leaves the typed prefix unselected: after typing A,
		// PositionCursor is 1 and row AAB shows with AB selected.
		if ((IFisScreenParameter.getSelf()).isDefaultFirstSymbol())
		{
			if (HotKeyType != TextAutoPanel.HOTKEY_ACCOUNT)
			{
				getTextField1().setText(getList1().getSelectedItem());
				getTextField1().setSelectionStart(PositionCursor);
				getTextField1().setSelectionEnd(getTextField1().getText().length());
			}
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
	public void setBackground(Color c)
	{
		getLabel1().setBackground(c);
		getTextField1().setBackground(c);
	}
	public void setBackToValidAcc(boolean newBackToValidAcc)
	{
		backToValidAcc = newBackToValidAcc;
	}
	public void setBackToValidSec(boolean newBackToValidSec)
	{
		backToValidSec = newBackToValidSec;
	}
	/**
	 * Resizes the text field and the label along with the panel when the width changes.
	 * @param x int
	 * @param y int
	 * @param w int
	 * @param h int
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		int oldWidth = getSize().width;
		super.setBounds(x, y, w, h);
		// Children are resized only when the width changes, and only once both exist.
		if ((oldWidth != w) && (ivjTextField1 != null) && (ivjLabel1 != null))
		{
			getTextField1().setSize(w, h);
			getLabel1().setSize(w, h);
		}
	}
	public void setBrkValFlag(boolean newBrkValFlag)
	{
		BrkValFlag = newBrkValFlag;
	}
	public void setCanInvalidSec(boolean newCanInvalidSec)
	{
		canInvalidSec = newCanInvalidSec;
	}
	/**
	 * Every case puts the caret at value.length(), for example 5 for a five-character value; a
	 * null value leaves the caret alone.
	 */
	public void setCaretPositionOfTF(String value)
	{
		if (value == null)
		{
			return;
		}
		int position = 0;
		switch (value.length())
		{
			case 3 :
				position = 3;
				break;
			case 5 :
				position = 5;
				break;
			default :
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
	public void setEnabled(boolean e)
	{
		//If enabled of TextField = false we will maintained to 'lable' in TextField
		if (!e)
		{
			// Disabling copies the field text into the label and hides the field outside the panel
			// unless textNotInvisible is set; enabling returns the field to the origin.
			if (!isTextNotInvisible())
			{
				getTextField1().setLocation(getSize().width, getSize().height);
			}
			getLabel1().setText(getTextField1().getText());
		} else
		{
			getTextField1().setLocation(0, 0);
		}
		// if not enabled TextField, will not let user input data.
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
	public void setFont(Font newFont)
	{
		// Updates the base font and the current font of label, field and list; checkFontText calls
		// this to undo its resizing.
		font = newFont;
		try
		{
			getLabel1().setFont(newFont);
			getTextField1().setFont(newFont);
			getList1().setFont(newFont);
		} catch (Exception e)
		{
			IFisSystem.println("setFont() TextAutoPanel error !!!");
		}
	}
	public void setForeground(Color c)
	{
		getLabel1().setForeground(c);
		getTextField1().setForeground(c);
	}
	public void setHotKeyType(int newHotKeyType) {
		HotKeyType = newHotKeyType;
		if(HotKeyType == HOTKEY_SECSYMBOL)
		{
			// Security entry gets a 20-character limit.
			setMaxLength(20);
		}
	}
	public void setKeyStockDos(boolean newKeyStockDos)
	{
		KeyStockDos = newKeyStockDos;
	}
	public void setIndexStock(int key)
	{
		// In symbol-stepping mode IndexStock is first synced to the first entry that is not an odd
		// lot and whose symbol equals the field text, ignoring case; with no match it keeps its
		// old value. Then key 0 stops, key 1 steps back and key 2 steps forward.
		if (isUpDownSymbol())
			if (IFisScreenParameter.getSelf().isDefaultFirstSymbol())
				if (sec == null)
					return;
				else
					for (int i = 0; i < sec.length; i++)
						if (sec[i] != null)
							if (!StringUtils.blank(sec[i].getSecSymbol()))
								if (!sec[i].isOddLot() && sec[i].getSecSymbol().equalsIgnoreCase(getTextField1().getText().trim()))
								{
									IndexStock = i;
									break;
								}
		if (key == 0)
			return;
		if (key == 1)
		{
			if (IndexStock <= 0)
				return;
			// Steps back past odd lots, but stops at index 0 or at a null slot even if that entry
			// is an odd lot. From 5, with an odd lot at 4 and a normal symbol at 3, it ends at 3.
			do
				IndexStock--;
			while (IndexStock > 0 && sec[IndexStock] != null && sec[IndexStock].isOddLot());
			return;
		}
		if (key == 2)
		{
			// Steps forward past odd lots; if that runs past the array end, the starting index is
			// restored, so the field stays on its current symbol.
			int startIndex = IndexStock;
			do
				IndexStock++;
			while (IndexStock < sec.length && sec[IndexStock] != null && sec[IndexStock].isOddLot());
			if (IndexStock >= sec.length)
				IndexStock = startIndex;
			return;
		}
	}
	/**
	 * Only the sync step of setIndexStock(int), with no move.
	 */
	public void setIndexStock()
	{
		if (isUpDownSymbol())
		{
			if (IFisScreenParameter.getSelf().isDefaultFirstSymbol())
			{
				if (sec == null)
					return;
				else
				{
					for (int i = 0; i < sec.length; i++)
					{
						if (sec[i] != null)
						{
							if (!StringUtils.blank(sec[i].getSecSymbol()))
							{
								if (!sec[i].isOddLot() && sec[i].getSecSymbol().equalsIgnoreCase(getTextField1().getText().trim()))
								{
									IndexStock = i;
									return;
								}
							}
						}
					}
				}
			}
		}
	}
	public void setListCount(int newListCount)
	{
		listCount = newListCount;
	}
	public void setListLocation()
	{
		// Adds up the offsets of each ancestor until the applet or the top container is reached,
		// giving this panel's position in the outermost container, where the list lives.
		container = getParent();
		int x = getLocation().x;
		int y = getLocation().y;
		while ((container != null) && (container.getParent() != null) &&
		!container.equals(MsgManager.getInstance().getApplet()))
		{
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}
		int textwidth = getTextField1().getSize().width;
		int textheight = getTextField1().getSize().height;
		// List height is 15 pixels per row times the screen's Y multiplier; 4 rows at multiplier
		// 1.0 give 60.
		int listheight = (int) (listCount * 15 * ScreenFunction.getMultiplierY());
		getList1().setSize(textwidth, listheight);
		if (getPopupDirection() == DEFAULT)
		{
			// DEFAULT opens downward when the panel's y plus field and list heights fits in the
			// direct parent's height, otherwise upward; UP and DOWN force a side. With y 200,
			// field 20 and list 60, 280 fits a 300-high parent, so the list goes below.
			if ((getParent() != null) &&
				((getLocation().y + textheight + listheight) <= getParent().getSize().height))
			{
				getList1().setLocation(x, y + textheight);
			} else
			{
				//	List will show top
				getList1().setLocation(x, y - listheight);
			}
		} else if (getPopupDirection() == UP)
		{
			getList1().setLocation(x, y - listheight);
		} else if (getPopupDirection() == DOWN)
		{
			getList1().setLocation(x, y + textheight);
		}
	}
	public void setListVisible(boolean v)
	{
		// The first call attaches the list to the outer container and loads the data.
		if (!isAlreadyAdd())
		{
			addList();
		}
		// The list takes the field's current font, which checkFontText may have shrunk.
		getList1().setFont(getTextField1().getFont());
		if (v)
		{
			// Position is recomputed only when showing, since ancestors may have moved meanwhile.
			setListLocation();
		}
		getList1().setVisible(v);
	}
	/**
	 * Set the location of the control, also sets the position of any pop up window.
	 * @param x int
	 * @param y int
	 */
	public void setLocation(int x, int y)
	{
		super.setLocation(x, y);
		// Once the list lives in the outer container it does not move with this panel, so it is
		// repositioned here.
		if (isAlreadyAdd())
		{
			setListLocation();
		}
	}
	public void setMaxLength(int newMaxLength)
	{
		maxLength = newMaxLength;
	}
	public void setName(String name)
	{
		super.setName(name);
		// The field shares the panel's name, which getNameTF reads back.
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
	public void setRepaint(boolean r)
	{
	}
	public static void setSecurityHash(Hashtable newSecurityHash)
	{
		SecurityHash = newSecurityHash;
	}
	public void setSelectionEnd(int newSelecttionEnd)
	{
		// In non-highlight mode with a security field the requested position is ignored and the
		// selection end goes to the end of the text; setSelectionStart below does the same for the
		// start.
		if (((IFisScreenParameter.getSelf()).isHighlightSymbol()
			|| (HotKeyType == HOTKEY_ACCOUNT)
			|| (HotKeyType == HOTKEY_SEC_ACC)))
		{
			getTextField1().setSelectionEnd(newSelecttionEnd);
		} else
		{
			getTextField1().setSelectionEnd(getTextField1().getText().length());
		}
	}
	public void setSelectionStart(int newSelecttionStart)
	{
		if (((IFisScreenParameter.getSelf()).isHighlightSymbol()
			|| (HotKeyType == HOTKEY_ACCOUNT)
			|| (HotKeyType == HOTKEY_SEC_ACC)))
		{
			getTextField1().setSelectionStart(newSelecttionStart);
		} else
		{
			getTextField1().setSelectionStart(getTextField1().getText().length());
		}
	}
	public void setSmallTextListStock(boolean newSmallTextListStock)
	{
		SmallTextListStock = newSmallTextListStock;
	}
	/**
	 * Sets the text from code. Null clears field and label; otherwise the text is trimmed and
	 * upper-cased, and the field is hidden outside the panel when the text is non-empty and either
	 * nextFocus is on or the field is disabled. The label shows the table's symbol when the text,
	 * converted to its normal stock form, names a known security. lastValid takes the text, but
	 * Valid is cleared until the user commits.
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
		if ((s != null) && !s.equals(""))
		{
			if (isNextFocus() || (!getTextField1().isEnabled()))
			{
				getTextField1().setLocation(getSize().width, getSize().height);
			}
		}
		// The font is fitted before the text is set.
		checkFontText(s);
		getTextField1().setText(s);
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(s));
		if (sec != null)
		{
			getLabel1().setText(sec.getSecSymbol());
		} else
		{
			getLabel1().setText(s);
		}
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
	public void showOther()
	{
		// Fills the list for OTHER_TYPE text starting with '.' or '#': index names from
		// showSector2 first, then fixed dot keywords whose beginning equals the text. Each keyword
		// is tried only when the text is no longer than it, which keeps substring in range. For .U
		// this adds .UP and .UVOL.
		if ((sect == null) || (sect.size() == 0))
		{
			return;
		}
		showSector2();
		if (getTextField1().getText().length() <= 3)
		{
			if (getTextField1().getText().toUpperCase().compareTo(".UP".substring(0, getTextField1().getText().length())) == 0)
			{
				getList1().add(".UP");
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
		}
		if (getTextField1().getText().length() <= 6)
		{
			if (getTextField1().getText().toUpperCase().compareTo(".VALUE".substring(0, getTextField1().getText().length())) == 0)
			{
				getList1().add(".VALUE");
			}
			if (getTextField1().getText().toUpperCase().compareTo(".NOCHG".substring(0, getTextField1().getText().length())) == 0)
			{
				getList1().add(".NOCHG");
			}
			// Branch symbols are offered only when the screen's applet version begins with T or t
			// and BrkValFlag is set; a missing branch table ends the method there, skipping
			// .SHARES and .TRADES.
			if ((getScreen() != null) &&
				(getScreen().getApplet().getVersion().substring(0, 1).equalsIgnoreCase("T")) &&
				this.BrkValFlag)
			{
				DotBranchData[] dbArr = DotBranchTable.getDotBranchTable();
				if (dbArr == null)
				{
					return;
				}
				// The scan stops at the first null entry; branch names are compared with the
				// upper-cased text as stored.
				for (int i = 0; (i < dbArr.length) && (dbArr[i] != null); i++)
				{
					String brName = dbArr[i].getBranchSym();
					if (brName == null || brName.length() < getTextField1().getText().length())
					{
						continue;
					}
					if (getTextField1().getText().toUpperCase().compareTo(brName.substring(0, getTextField1().getText().length())
						) == 0)
					{
						getList1().add(brName);
					}
				}
			}
		}

		if (getTextField1().getText().length() <= 7)
		{
			if (getTextField1().getText().toUpperCase().compareTo(".SHARES".substring(0, getTextField1().getText().length())
				) == 0)
			{
				getList1().add(".SHARES");
			}
			if (getTextField1().getText().toUpperCase().compareTo(".TRADES".substring(0, getTextField1().getText().length())
				) == 0)
			{
				getList1().add(".TRADES");
			}
		}
	}
	public void showPopupMenu(int x, int y)
	{
		// For a security field a popup is shown only when the trimmed text names a known security;
		// for an account field any non-blank text is passed. The text is selected first, and other
		// hotkey types show nothing.
		switch (HotKeyType)
		{
			case HOTKEY_SECSYMBOL :
				if ((getTextField().getText() != null) &&
					!getTextField().getText().trim().equalsIgnoreCase(""))
				{
					try
					{
						Securities sec = SecuritiesTable.getSecBySymbol(getTextField().getText().trim());
						if (sec == null)
						{
							return;
						}
						pPopupMenu.setMenuType("MI_SYMBOL");
						pPopupMenu.setSecSymbol(sec.getSecSymbol());
						getTextField1().setSelectionStart(0);
						getTextField1().setSelectionEnd(getText().length());
						pPopupMenu.show(this, x, y);
					} catch (Exception ev)
					{
						IFisSystem.println("PopupMenu Exception ");
					}
				}
				break;
			case HOTKEY_ACCOUNT :
				if ((getTextField().getText() != null) &&
					!getTextField().getText().trim().equalsIgnoreCase(""))
				{
					try
					{
						pPopupMenu.setMenuType("MI_ACCOUNT");
						pPopupMenu.setAccount(getTextField().getText().trim());
						getTextField1().setSelectionStart(0);
						getTextField1().setSelectionEnd(getText().length());
						pPopupMenu.show(this, x, y);
					} catch (Exception ev)
					{
						IFisSystem.println("PopupMenu Exception ");
					}
				}
				break;
			default :
		}
	}
	/**
	 * Same search as showSector2, but over the Sector objects in sect, listing the short names of
	 * entries for which isSET is true.
	 */
	public void showSector()
	{
		// sector depended on sect (vector sector)
		if ((sect == null) || (sect.size() == 0))
		{
			return;
		}
		if (isKeyStockDos())
		{
			try
			{
				if (getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0) == '.')
				{
					getTextField1().setText(".");
					for (int i = 0; i < sect.size(); i++)
					{
						if (((Sector) sect.elementAt(i)).isSET() && (sect.elementAt(i) != null) &&
							(((Sector) sect.elementAt(i)).getSectorShort() != null) &&
							(((Sector) sect.elementAt(i)).getSectorShort().length()
							>= getTextField1().getText().length()))
						{
							if (getTextField1().getText().toUpperCase().compareTo(((Sector) sect.elementAt(i)).getSectorShort(
								).substring(0, getTextField1().getText().length())) == 0)
							{
								getList1().add(((Sector) sect.elementAt(i)).getSectorShort());
							}
						}
					}
				} else
				{
					if (((getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() -
						1, getTextField1().getText().length()).charAt(
						0)) != '.') && (getTextField1().getText().charAt(0) == '.'))
					{
						getTextField1().setText(getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() -
							1, getTextField1().getText().length()).charAt(0) + "");
						showSecur();
						return;
					} else
					{
						getTextField1().setText(getTextField1().getText());
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			setKeyStockDos(false);
		} else
		{
			for (int i = 0; i < sect.size(); i++)
			{
				if (((Sector) sect.elementAt(i)).isSET()
					&& (sect.elementAt(i) != null) && (((Sector) sect.elementAt(i)).getSectorShort() != null) && (((Sector) sect.elementAt(i)).getSectorShort().length() >= getTextField1().getText().length()))
				{
					if (getTextField1().getText().toUpperCase().compareTo(((Sector) sect.elementAt(i)).getSectorShort().substring(0, getTextField1().getText().length()).toUpperCase()) == 0)
					{
						getList1().add(((Sector) sect.elementAt(i)).getSectorShort());
					}
				}
			}
		}
	}
	/**
		 * showSector2 depended on sectorsIndexsList (String[] sector)
	 */
	public void showSector2()
	{
		// Fills the list from the shared index name array.
		if ((sectorsIndexsList == null) || (sectorsIndexsList.length == 0))
		{
			return;
		}
		if (isKeyStockDos())
		{
			try
			{
				// Fresh-search mode: if the last character typed is '.', the text restarts as a
				// single '.' and every name starting with '.' is listed. If the text starts with
				// '.' but the last character is something else, the text restarts as that
				// character and the security search takes over.
				if (getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() - 1, getTextField1().getText().length()).charAt(0) == '.')
				{
					getTextField1().setText(".");
					for (int i = 0; i < sectorsIndexsList.length; i++)
					{
						if ((sectorsIndexsList[i] != null) &&
							(sectorsIndexsList[i].length()
							>= getTextField1().getText().length()))
						{
							if (getTextField1().getText().toUpperCase().compareTo(
								sectorsIndexsList[i].substring(0, getTextField1().getText().length())) == 0)
							{
								getList1().add(sectorsIndexsList[i]);
							}
						}
					}
				} else
				{
					if (((getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() -
						1, getTextField1().getText().length()).charAt(
						0)) != '.') && (getTextField1().getText().charAt(0) == '.'))
					{
						getTextField1().setText(getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() -
							1, getTextField1().getText().length()).charAt(0) + "");
						showSecur();
						return;
					} else
					{
						getTextField1().setText(getTextField1().getText());
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			setKeyStockDos(false);
		} else
		{
			// Normal mode lists every name whose beginning equals the text, ignoring case.
			for (int i = 0; i < sectorsIndexsList.length; i++)
			{
				if ((sectorsIndexsList[i] != null)
					&& (sectorsIndexsList[i].length() >= getTextField1().getText().length()))
				{
					if (getTextField1().getText().toUpperCase().compareTo(sectorsIndexsList[i].substring(0, getTextField1().getText().length()).toUpperCase()) == 0)
					{
						getList1().add(sectorsIndexsList[i]);
					}
				}
			}
		}
	}
	/**
	 * Fills the list with symbols that start with the field text, through the first-letter index.
	 * Any exception is printed, and the list keeps whatever was added before it.
	 */
	public void showSecur()
	{
		try
		{
			// Securities depended on sec (Securities [])
			if (sec == null)
			{
				return;
			}
			Vector currentSecurSuf = null;
			Vector currentSecur = null;
			if ((getText() == null) || (getText().length() <= 0))
			{
				return;
			}
			char prefix = getTextField1().getText().trim().toUpperCase().charAt(0);
			char suffix = getTextField1().getText().trim().toUpperCase().substring(getTextField1().getText().length() - 1,
				getTextField1().getText().length()).charAt(0);
			// Fresh-search mode, e.g. text AAA with the caret at the end and B typed: the text is
			// AAAB, and the whole-text lookup uses a String key, which the Character-keyed index
			// from generateSecurityHash does not hold, so the text becomes B and every symbol
			// starting with B is listed. A trailing '.' switches to the index names instead.
			if (isKeyStockDos())
			{
				if ((suffix == '.') && (prefix != '.'))
				{
					getTextField1().setText(".");
					showSector2();
					return;
				} else if ((prefix == '.') && (suffix != '.'))
				{
					showSector2();
					return;
				} else
				{
					currentSecur = (Vector) getSecurityHash().get(new String(getTextField1().getText().trim()));
					currentSecurSuf = (Vector) getSecurityHash().get(new Character(suffix));
					if (currentSecur == null)
					{
						currentSecurSuf = (Vector) getSecurityHash().get(new Character(suffix));
						getTextField1().setText(suffix + "");
					}
				}
				setKeyStockDos(false);
				if (currentSecurSuf == null)
				{
					return;
				}
				for (int i = 0; i < currentSecurSuf.size(); i++)
				{
					if (((String) currentSecurSuf.elementAt(i)).length() >= getTextField1().getText().length())
					{
						if (getTextField1().getText().toUpperCase().compareTo(((String) currentSecurSuf.elementAt(i)).substring(0, getTextField1().getText().length())) == 0)
						{
							getList1().add((String) currentSecurSuf.elementAt(i));
						}
					}
				}
			} else
			{
				// Normal mode takes the vector for the first character.
				currentSecur = (Vector) getSecurityHash().get(new Character(prefix));
			}
			// With the lock-all-stock hotkey the text "00" is kept as entered
			if (currentSecur == null && isHotkeyLockAllStock() == false)
			{
				return;
			} else if (currentSecur == null && isHotkeyLockAllStock() == true && getTextField1().getText().trim().equals("00"))
			{
				getTextField1().setText(getTextField1().getText().trim());
				lastValid = getTextField1().getText().trim();
				return;
			} else if (currentSecur == null)
			{
				return;
			}
			// Prefix match: only the text is upper-cased, and stored symbols are compared as
			// stored.
			String tmpText = getTextField1().getText().trim();
			for (int i = 0; i < currentSecur.size(); i++)
			{
				if (((String) currentSecur.elementAt(i)).length() >= tmpText.length())
				{
					if (tmpText.toUpperCase().compareTo(((String) currentSecur.elementAt(i)).substring(0, tmpText.length(
						))) == 0)
					{
						getList1().add((String) currentSecur.elementAt(i));
					}
				}
			}
			// With default-first-symbol on, a non-account field takes the first match at once;
			// textField1_KeyPressed then selects the completed tail.
			if (IFisScreenParameter.getSelf().isDefaultFirstSymbol())
			{
				if (HotKeyType != TextAutoPanel.HOTKEY_ACCOUNT)
				{
					if (getList1().getItems().length > 0)
						getTextField1().setText(getList1().getItem(0));
				}
			}
		} catch (Exception e)
		{
			IFisSystem.println("Catch Exception in showSecur:TextAutoPanel");
			IFisSystem.println(e);
		}
	}
	public void textField1_FocusGained(FocusEvent focusEvent)
	{
		// Clears any list selection, so a later commit uses the typed text; while
		// MainFrame.OrderEntryActive is set the field is left where it is.
		getList1().deselect(getList1().getSelectedIndex());
		if (getTextField1().isEnabled())
		{
			if (!MainFrame.OrderEntryActive)
			{
				getTextField1().setLocation(0, 0);
			}
			// Non-highlight mode with a security field puts the caret at the end and sets a fresh
			// search, so the next key starts a new symbol; highlight mode and account fields
			// select everything.
			if (!((IFisScreenParameter.getSelf()).isHighlightSymbol()
				|| (HotKeyType == HOTKEY_ACCOUNT)
				|| (HotKeyType == HOTKEY_SEC_ACC)))
			{
				setKeyStockDos(true);
				getTextField1().setSelectionStart(getTextField1().getText().length());
				getTextField1().setSelectionEnd(getTextField1().getText().length());
			} else
			{
				getTextField1().setSelectionStart(0);
				getTextField().setSelectionEnd(getTextField().getText().length());
			}
		}
		// The focus event is re-sent from this panel so focus listeners on the panel are told.
		FocusEvent e = new FocusEvent(this, focusEvent.getID());
		processFocusEvent(e);
	}
	public void textField1_FocusLost(FocusEvent focusEvent)
	{
		// Leaving the field discards unconfirmed typing: field and label both return to lastValid,
		// and the field is hidden outside the panel unless it was empty or textNotInvisible is
		// set.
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
		if (!((IFisScreenParameter.getSelf()).isHighlightSymbol()
			|| (HotKeyType == HOTKEY_ACCOUNT)
			|| (HotKeyType == HOTKEY_SEC_ACC)))
		{
			setKeyStockDos(true);
			getTextField1().setSelectionStart(getTextField1().getText().length());
			getTextField1().setSelectionEnd(getTextField1().getText().length());
		} else
		{
			getTextField1().setSelectionStart(0);
			getTextField1().setSelectionEnd(0);
		}
		getTextField1().repaint();
		// PositionCursor restarts at 0 for the next edit.
		PositionCursor = 0;
		FocusEvent e = new FocusEvent(this, focusEvent.getID());
		processFocusEvent(e);
	}
	public void textField1_KeyPressed(KeyEvent keyEvent)
	{
		// Edits the field by hand: the caret is read before anything changes, printable keys and
		// Backspace/Delete are applied to the text here and the native event is consumed. Then the
		// list is refilled by dataType, the selection placed, the list shown or hidden by its
		// match count, and the key re-sent from the panel.
		int caretPosition = getTextField1().getCaretPosition();
		boolean deleteRange = false;
		// The first key attaches the list to the outer container and loads the symbol data through
		// addList.
		if (!isAlreadyAdd())
		{
			setListVisible(false);
		}
		// Numpad minus or multiply over a fully selected text is swallowed with no change.
		if (((keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT)
			|| (keyEvent.getKeyCode() == KeyEvent.VK_MULTIPLY)) && ((getTextField1().getSelectionStart()
			== 0) && (getTextField1().getSelectionEnd() == getText().length())))
		{
			keyEvent.consume();
			return;
		}

		for (int i = 0; i < getIgnoredKeyCode().size(); i++)
		{
			if (keyEvent.getKeyCode() == ((Integer) getIgnoredKeyCode().elementAt(i)).intValue())
			{
				keyEvent.consume();
				break;
			}
		}
		// Space over a fully selected text clears it.
		if ((keyEvent.getKeyChar() == ' ')
			&& (getTextField1().getSelectionStart() == 0)
			&& (getTextField1().getSelectionEnd() == getTextField1().getText().length()))
		{
			getTextField1().setText("");
			keyEvent.consume();
			return;
		}

		// Space in a field already at maxLength is dropped.
		if ((keyEvent.getKeyChar() == ' ') && (getTextField1().getText().length() == maxLength))
		{
			keyEvent.consume();
			return;
		}

		//  Back Space.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_DELETE))
		{
			if ((IFisScreenParameter.getSelf()).isDefaultFirstSymbol())
			{
				// With default-first-symbol on, Backspace/Delete set PositionCursor to one less
				// than the trimmed length, not below 0.
				PositionCursor = getTextField1().getText().trim().length() - 1;
				if (PositionCursor <= 0)
				{
					PositionCursor = 0;
				}
			}
			// this controls the cursor position when the textfield is empty
			if (getTextField1().getText().length() <= 1)
			{
				// A text of one character or none is emptied, returning before the list refresh
				// and the re-send.
				getTextField1().setText("");
				return;
			}

			// A selection is cut as a range; otherwise Backspace removes the character before the
			// caret and Delete the one after it.
			if (getTextField1().getSelectionStart() != getTextField1().getSelectionEnd())
			{
				deleteRange = true;
				getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionStart()) + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length()));
				getTextField1().setText(getTextField1().getText());
				getTextField1().setSelectionStart(caretPosition);
				getTextField1().setSelectionEnd(caretPosition);
				setOldSymbol(getTextField1().getText());
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE)
			{
				deleteRange = true;
				if (!IFisScreenParameter.getSelf().isHighlightSymbol())
					setKeyStockDos(false);
				// Delete with the caret at the end of the text removes nothing.
				if (caretPosition < getTextField1().getText().length())
					getTextField1().setText(getTextField1().getText().substring(0, caretPosition) + getTextField1().getText().substring(caretPosition + 1));
				getTextField1().setSelectionStart(caretPosition);
				getTextField1().setSelectionEnd(caretPosition);
				setOldSymbol(getTextField1().getText());
			} else
			{
				if (!IFisScreenParameter.getSelf().isHighlightSymbol())
					setKeyStockDos(false);
				getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getCaretPosition() - 1) + getTextField1().getText().substring(getTextField1().getCaretPosition(), getTextField1().getText().length()
					));
				getTextField1().setSelectionStart(caretPosition - 1);
				getTextField1().setSelectionEnd(caretPosition - 1);
				setOldSymbol(getTextField1().getText());
			}
		} else if ((keyEvent.getKeyChar() >= '!') && (keyEvent.getKeyChar() <= '~'))
		{}
		else
		{
			// Printable ASCII from '!' to '~' goes on; any other key, including a space not caught
			// above, returns here unconsumed so the field handles it itself.
			return;
		}
		// From here the field's own insertion is suppressed; the character is inserted below.
		keyEvent.consume();
		String key_char = keyEvent.getKeyChar() + "";
		key_char = key_char.toUpperCase();
		// Runs only when a limit is set and default-first-symbol is off. In non-highlight mode, a
		// key typed into a full field with no selection empties it and resets the caret, so the
		// key starts a new entry: with a limit of 20 and 20 characters, typing b leaves B. In
		// highlight mode the key is dropped without a selection, and replaces the selection when
		// text follows it.
		if ((maxLength != -1) && !(IFisScreenParameter.getSelf()).isDefaultFirstSymbol())
		{
			if (maxLength == getTextField1().getText().length())
			{
				if (!(IFisScreenParameter.getSelf()).isHighlightSymbol())
				{
					if (getSelecttionEnd() == getSelecttionStart())
					{
						getTextField1().setText((keyEvent.getKeyChar() + "").toUpperCase());
						getTextField1().setText("");
						caretPosition = getTextField1().getCaretPosition();
					}
				} else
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
		}

		//	In the hotkey fields a ',' is not inserted, unless the lock-all-stock text "00" is entered
		if ((keyEvent.getKeyChar() >= '!') && (keyEvent.getKeyChar() <= '~')
			&& (((HotKeyType != TextAutoPanel.HOTKEY_ACCOUNT)
				&& (HotKeyType != TextAutoPanel.HOTKEY_SECSYMBOL)
				&& (HotKeyType != TextAutoPanel.HOTKEY_SEC_ACC))
			|| (keyEvent.getKeyChar() != ',')
			|| (isHotkeyLockAllStock() && getTextField1().getText().equalsIgnoreCase("00"))))
		{
			// A selection is replaced by the key, a reversed selection (start after end) the same
			// way; otherwise the key goes in at the caret read at the start. The caret then sits
			// one right of that saved position.
			if (getTextField1().getSelectionStart() < getTextField1().getSelectionEnd())
			{
				getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionStart()) + key_char + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length()));
			} else if (getTextField1().getSelectionStart() > getTextField1().getSelectionEnd())
			{
				getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionEnd()) + key_char + getTextField1().getText().substring(getSelecttionStart(), getTextField1().getText().length()
					));
			} else
			{
				getTextField1().setText(getTextField1().getText().substring(0, caretPosition) + key_char +
					getTextField1().getText().substring(caretPosition, getTextField1().getText().length()));
			}
			getTextField1().setSelectionStart(caretPosition + 1);
			getTextField1().setSelectionEnd(caretPosition + 1);
		}
		// Refits the font to the new text.
		checkFontText(this.getTextField1().getText());

		// The refresh runs only when the list box is enabled, and the list is emptied first.
		if (isEnableListBox())
		{
			getList1().removeAll();
			switch (dataType)
			{
				case SECTOR_TYPE :
					showSector2();
					break;
				case SECURITY_TYPE :
					// Backspace or Delete with default-first-symbol on lists only the current
					// text, so no completion is forced back in.
					if ((IFisScreenParameter.getSelf()).isDefaultFirstSymbol())
					{
						if ((keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (keyEvent.getKeyCode() != KeyEvent.VK_DELETE)
							) // When Enter the char :
						{
							showSecur(); //	to find symbol
						} else// When Enter the <--, or DEL,
						{
							getList1().add(getTextField1().getText());
						}
					} else
					{
						showSecur();
					}
					break;
				case SECUR_SECTOR_TYPE :
					// This case tests for the Backspace character rather than the key code, so
					// Delete takes the search path.
					if (keyEvent.getKeyChar() != '\b')
					{
						if (getTextField1().getText().substring(0, 1).equals("."))
						{
							showSector2();
						} else
						{
							showSecur();
						}
					} else
					{
						//----when user press delete ---
						if (!IFisScreenParameter.getSelf().isHighlightSymbol())
						{
							if (getTextField1().getText().length() >= 1)
							{
								if (getTextField1().getText().substring(0, 1).equals("."))
								{
									showSector2();
								} else
								{
									showSecur();
								}
							}
						} else
						{
							getList1().add(getTextField1().getText());
						}
					}
					break;
				// A disabled field gets no list.
				case OTHER_TYPE :
					if (!getTextField1().isEnabled())
					{
						break;
					}
					if ((keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_DELETE))
					{
						//----when user press delete ---
						if (!IFisScreenParameter.getSelf().isHighlightSymbol())
						{
							if (getTextField1().getText().length() >= 1)
							{
								if (getTextField1().getText().substring(0, 1).equals(".") || getTextField1().getText().substring(0, 1
									).equals("#"))
								{
									showOther();
								} else
								{
									showSecur();
								}
							}
						} else
						{
							getList1().add(getTextField1().getText());
						}
					} else if (getTextField1().getText().substring(0, 1).equals(".") || getTextField1().getText().substring(0, 1).equals("#"))
					{
						showOther();
					} else
					{
						showSecur();
					}
					break;
			}

			if ((keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (keyEvent.getKeyCode() != KeyEvent.VK_DELETE))
			{
				// After a typed key with fill-in on, PositionCursor counts typed characters and
				// the completed tail from there is selected. With symbols AAB and AAC, typing A
				// shows AAB with AB selected; typing A again gives AA, shows AAB, and
				// PositionCursor 2 selects just B. Otherwise the caret goes one right of where it
				// was.
				if ((IFisScreenParameter.getSelf().isDefaultFirstSymbol()) && (HotKeyType != HOTKEY_ACCOUNT))
				{
					++PositionCursor;
					getTextField1().setSelectionStart(PositionCursor);
					getTextField1().setSelectionEnd(getTextField1().getText().trim().length());
				} else
				{
					getTextField1().setSelectionStart(caretPosition + 1);
					getTextField1().setSelectionEnd(caretPosition + 1);
				}
			} else if (deleteRange == true)
			{
				// A cut range or Delete leaves the caret at the saved position; Backspace moves it
				// one left.
				getTextField1().setSelectionStart(caretPosition);
				getTextField1().setSelectionEnd(caretPosition);
			} else
			{
				if (!IFisScreenParameter.getSelf().isHighlightSymbol())
					setKeyStockDos(false);
				getTextField1().setSelectionStart(caretPosition - 1);
				getTextField1().setSelectionEnd(caretPosition - 1);
			}
			// No match hides the list. One match after a typed key is completed: with fill-in on
			// and no '.' in the text the field already holds it, so the list is only hidden;
			// otherwise the field takes the match with the part after the typed text selected, so
			// typed AA with only AAB matching gives AAB with B selected. Two or more matches show
			// the list.
			if (getList1().getItemCount() == 0)
			{
				setListVisible(false);
			} else if (getList1().getItemCount() == 1)
			{
				if ((keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (keyEvent.getKeyCode() != KeyEvent.VK_DELETE))
				{
					if ((IFisScreenParameter.getSelf().isDefaultFirstSymbol()) && (HotKeyType != HOTKEY_ACCOUNT)
						&& getText().indexOf(".") == -1)
					{
						setListVisible(false);
					} else
					{
						String tmp = getText();
						setOldSymbol(INIT_TEXT);
						getTextField1().setText(getList1().getItem(0));
						getTextField1().setSelectionStart(tmp.length());
						getTextField1().setSelectionEnd(getTextField1().getText().length());
						setListVisible(false);
					}
				}
			} else
			{
				setListVisible(true);
			}
		}
		// oldSymbol records the result, and the key is re-sent from the panel with its original
		// code, character and modifiers.
		setOldSymbol(getTextField1().getText());
		KeyEvent e = new KeyEvent(this, keyEvent.getID(), 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
		processKeyEvent(e);
	}
	public void textField1_MousePressed(MouseEvent mouseEvent)
	{
		// Only presses whose modifiers equal exactly one button mask are handled.
		switch (mouseEvent.getModifiers())
		{
			case MouseEvent.BUTTON3_MASK :
				showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
				break;
			case MouseEvent.BUTTON1_MASK :
			{
				// Double-clicking a known symbol in a security field makes it the applet's current
				// symbol.
				if (HotKeyType == HOTKEY_SECSYMBOL && mouseEvent.getClickCount() == 2)
				{
					String text = getTextField1().getText();
					if (StringUtils.blank(text)) return;
					if (SecuritiesTable.getSecBySymbol(text)==null) return;
					MsgManager.getInstance().getApplet().setSecSymbol(text);
				}
			}
			break;
		}
	}
	public void update(Observable msg)
	{
	};
	public void updateBsctByTime(Object[] updatedBsctObj)
	{
	}
	public void updateBsctSometimes(Object[] updatedBsctObj)
	{
		// For each updated security that is a new series, the shared index is cleared and addList
		// reloads the tables, rebuilds the index and moves the list again.
		if (updatedBsctObj == null)
		{
			return;
		}
		for (int i = 0; i < updatedBsctObj.length; i++)
		{
			if (updatedBsctObj[i] instanceof Securities)
			{
				Securities sec = (Securities) updatedBsctObj[i];
				if (sec.isNewSeries())
				{
					SecurityHash = null;
					addList();
				}
			}
		}
	}
	// Shrinks or grows the font so that the text fits the text field
	private void checkFontText(String text)
	{
		// Blank text leaves the fonts alone; one character, or any text of 8 characters or fewer,
		// resets all parts to the base font.
		if (!StringUtils.blank(text))
		{
			//----- in case the length is 1 then return ----------//
			if (text.length() == 1)
			{
				setFont(getFont());
				return;
			}
		} else
		{
			return;
		}
		// Longer text wider than the field shrinks one point at a time from one below the base
		// size until it fits or reaches 10; base 14 tries 13, 12, 11 and 10. Text that fits, is
		// shorter than maxLength and shows in a reduced font grows one point at a time while it
		// still fits, up to the base size; with no limit (-1) it does not grow.
		if (text.length() > 8)
		{
			//----- check width of all string---------//
			int textwidth = StringUtils.getWidthInPixel(this, getTextField1().getFont(), text);
			if ((textwidth > getTextField1().getSize().width) && (text.length() > 1))
			{
				Font f = getTextField1().getFont();

				for (int j = getFont().getSize() - 1; (textwidth > getTextField1().getSize().width) && (j > 9); j--, textwidth = StringUtils.getWidthInPixel(this, getTextField1().getFont(), text))
				{
					Font newfont = new Font(f.getName(), f.getStyle(), j);
					getLabel1().setFont(newfont);
					getTextField1().setFont(newfont);
				}
			} else if ((text.length() < maxLength) &&
				(getTextField1().getFont().getSize() < getFont().getSize()))
			{
				Font f = getTextField1().getFont();
				for (int j = getTextField1().getFont().getSize() + 1; j <= getFont().getSize(); j++)
				{
					Font newfont = null;
					newfont = new Font(f.getName(), f.getStyle(), j);
					textwidth = StringUtils.getWidthInPixel(this, newfont, text);
					if (textwidth >= getTextField1().getSize().width)
					{
						break;
					}
					getLabel1().setFont(newfont);
					getTextField1().setFont(newfont);
				}
			}
		} else
		{
			setFont(getFont());
		}
	}
	
	public boolean isHotkeyLockAllStock(){
		return hotkeyLockAllStock;
	}
	
	public void setHotkeyLockAllStock(boolean hotkeyLockAllStock) {
		this.hotkeyLockAllStock = hotkeyLockAllStock;
	}
	public String getLastValid() {
		return lastValid;
	}
	public void setLastValid(String lastValid) {
		this.lastValid = lastValid;
	}
	
	public boolean isSendEnterOnMouseClick() {
		return sendEnterOnMouseClick;
	}
	
	public void setSendEnterOnMouseClick(boolean sendEnterOnMouseClick) {
		this.sendEnterOnMouseClick = sendEnterOnMouseClick;
	}
	/**
	 * Result of the last checkValidSec call.
	 */
	private boolean validSec=false;
	/**
	 * Index names loaded by addList; static, so shared by every panel.
	 */
	private static String[] sectorsIndexsList=null;
	public boolean isValidSec() {
		return validSec;
	}
	public void setValidSec(boolean validSec) {
		this.validSec = validSec;
	}
}
