/*
 * A panel that holds one lazily built TextHistory field for typing account codes and keeps that
 * field sized to the panel, with its top-left at the panel's origin. Its setters keep a copy of
 * each value and push it to the field. When Enter or Right is pressed, the typed text is either
 * resolved as a hotkey or padded into account form. It is then checked against the BaseOrderScreen
 * set on the panel, and the field's history list is updated. Key and mouse presses on the field
 * are then re-fired with the panel as their source, so listeners on the panel also get them.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.utils.OrderControlFunction;

import fs.awt.TextHistory;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TextAccount extends java.awt.Panel {
	private TextHistory textHistory = null;

	/**
	 * Only key presses, key releases and mouse presses are forwarded. Each is forwarded only when
	 * it comes from this panel's own field, and each goes through a connect method that catches
	 * any Throwable.
	 */
	class EventHandler implements java.awt.event.KeyListener, MouseListener
	{
		public void keyPressed(KeyEvent keyEvent)
		{
			if (keyEvent.getSource() == TextAccount.this.getTextHistory()) {
				TextAccount.this.connectKeyPressed(keyEvent);
			}
		}
		public void keyReleased(KeyEvent keyEvent)
		{
			if (keyEvent.getSource() == TextAccount.this.getTextHistory()) {
				TextAccount.this.connectKeyReleased(keyEvent);
			}
		}
		public void keyTyped(KeyEvent keyEvent)
		{
		}
		public void mouseClicked(MouseEvent mouseEvent)
		{
		}
		public void mouseEntered(MouseEvent mouseEvent)
		{
		}
		public void mouseExited(MouseEvent mouseEvent)
		{
		}
		public void mousePressed(MouseEvent mouseEvent)
		{
			if (mouseEvent.getSource() == TextAccount.this.getTextHistory()) {
				TextAccount.this.connectMousePressed(mouseEvent);
			}
		}
		public void mouseReleased(MouseEvent mouseEvent)
		{
		}
	}
	/**
	 * One handler instance serves as both the key listener and the mouse listener of the field.
	 */
	EventHandler eventHandler = new EventHandler();
	/**
	 * The field does not see this default until setLenght is called; initialize does that by
	 * calling setLenght(getLenght()).
	 */
	public int lenght = 10;
	public java.awt.Font listFont;
	public java.awt.Color listColor;

    // list variables
	public int listPosX = -1; // position x of the list
	public int listPosY = -1; // position y of the list
	public boolean listEnable;
		
	/**
	 * Result of the last account check. It is written by checkValidAccount, so both setText and
	 * the Enter/Right handling change it.
	 */
	private boolean valid;
	BaseOrderScreen baseOrdSc;
	/**
	 * Set by setText and setShowText only; getText reads the field itself, so text typed since
	 * then is not reflected here.
	 */
	public String text;
	public int selectionStart;
	public int selectionEnd;
	private boolean denyList;
	
	private boolean uppercase;
	public boolean dispatchRelease = false;
	
	private boolean disablePgUpPgDn; // prevent page up/page down action

	public TextAccount()
	{
		super();
		initialize();
	}
	
	public TextAccount(java.awt.LayoutManager layout)
	{
		super(layout);
	}
	
	/**
	 * A non-null result means the text is a hotkey and is the value to show in its place.
	 * textHistory_KeyPressed relies on null meaning the text is no hotkey.
	 */
	public String checkAccountHotkey(String hotKey)
	{
		return OrderControlFunction.findInHotKey(hotKey, 2);
	}
	
	/**
	 * Writes the valid field as well as returning it. The result is false whenever no
	 * BaseOrderScreen has been set, whatever the text.
	 */
	private boolean checkValidAccount(String acc)
	{
		if (baseOrdSc == null) {
			valid = false;
		} else {
			valid = baseOrdSc.checkValidAccount(acc);		
		}
		return valid;
	}
	
	private void connectKeyPressed(KeyEvent keyEvent) {
		try
		{
			this.textHistory_KeyPressed(keyEvent);
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}	
	}

	private void connectMousePressed(MouseEvent mouseEvent)
	{
		try
		{
			this.textHistory_MousePressed(mouseEvent);
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}	
	}
	
	private void connectKeyReleased(KeyEvent keyEvent) {
		try
		{
			this.textHistory_KeyReleased(keyEvent);
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}	
	}

	/**
	 * Returns the lenght.
	 * @return int
	 */
	public int getLenght()
	{
		return lenght;
	}

	/**
	 * Returns the listColor.
	 * @return Color
	 */
	public java.awt.Color getListColor()
	{
		return listColor;
	}

	/**
	 * Returns the listFont.
	 * @return Font
	 */
	public java.awt.Font getListFont()
	{
		return listFont;
	}

	/**
	 * Returns the listPosX.
	 * @return int
	 */
	public int getListPosX()
	{
		return listPosX;
	}

	/**
	 * Returns the listPosY.
	 * @return int
	 */
	public int getListPosY()
	{
		return listPosY;
	}

	/**
	 * Returns the selectionEnd.
	 * @return int
	 */
	public int getSelectionEnd()
	{
		return selectionEnd;
	}

	/**
	 * Returns the selectionStart.
	 * @return int
	 */
	public int getSelectionStart()
	{
		return selectionStart;
	}

	/**
	 * Returns the text.
	 * @return String
	 */
	public String getText()
	{
		return this.getTextHistory().getText();
	}

	/**
	 * Return the TextHistory property value.
	 * @return fs.awt.TextHistory
	 */
	private TextHistory getTextHistory() {
		// The field is created on first use, so every setter works before or after initialize.
		// Both the Enter/Right handling and EventHandler's source checks depend on this returning
		// the same instance each time.
		if (textHistory == null) {
			try {
				textHistory = new TextHistory();
				textHistory.setName("textHistory");
				textHistory.setLowerCase_key(true);
				textHistory.setSlash_text(true);
				textHistory.setListEnable(true);
				textHistory.setSharp_text(true);
				textHistory.setLeft_parenthesis_key(true);
				textHistory.setSemicolon_text(true);
				textHistory.setNumber_key(true);
				textHistory.setAdd_key(true);
				textHistory.setSlash_key(true);
				// This 90x20 size holds only until resize runs; initialize and every setBounds
				// call resize the field to the panel's size.
				textHistory.setBounds(0, 0, 90, 20);
				textHistory.setExclamation_text(true);
				textHistory.setQuestionMark_key(true);
				textHistory.setStar_text(true);
				textHistory.setQuestionMark_text(true);
				textHistory.setSpace_key(true);
				textHistory.setDollar_text(true);
				textHistory.setAt_sign_key(true);
				textHistory.setMultiply_key(true);
				textHistory.setDollar_key(true);
				textHistory.setAmpersand_text(true);
				textHistory.setUpperCase_text(true);
				textHistory.setRight_parenthesis_text(true);
				textHistory.setEquals_key(true);
				textHistory.setNumber_text(true);
				textHistory.setSpace_text(true);
				textHistory.setEquals_text(true);
				textHistory.setShowListWhenMouseClick(true);
				textHistory.setSharp_key(true);
				textHistory.setClose_bracker_key(true);
				textHistory.setMinus_text(true);
				textHistory.setUnderscore_text(true);
				textHistory.setOpen_bracker_key(true);
				textHistory.setUpperCase_key(true);
				textHistory.setOther_key(true);
				textHistory.setLess_than_text(true);
				textHistory.setDouble_quote_key(true);
				textHistory.setPercent_key(true);
				textHistory.setBrace_left_key(true);
				textHistory.setColon_key(true);
				textHistory.setPipe_text(true);
				// Auto uppercase starts off here; setUppercase is the only shown way to turn it
				// on.
				textHistory.setAutoUpperCase(false);
				textHistory.setExclamation_key(true);
				textHistory.setOpen_bracker_text(true);
				textHistory.setLess_than_key(true);
				textHistory.setMultiply_text(true);
				textHistory.setDecimal_key(true);
				textHistory.setAdd_text(true);
				textHistory.setAmpersand_key(true);
				textHistory.setBack_slash_key(true);
				textHistory.setColon_text(true);
				textHistory.setSubtract_key(true);
				textHistory.setQuote_text(true);
				textHistory.setHat_text(true);
				textHistory.setRight_parenthesis_key(true);
				textHistory.setPipe_key(true);
				textHistory.setClose_bracker_text(true);
				textHistory.setBrace_right_key(true);
				textHistory.setMore_than_text(true);
				textHistory.setPlus_key(true);
				textHistory.setPopUpEnable(true);
				textHistory.setDivide_key(true);
				textHistory.setSubtract_text(true);
				textHistory.setFreeText(true);
				textHistory.setMore_than_key(true);
				textHistory.setPercent_text(true);
				textHistory.setStar_key(true);
				textHistory.setBrace_right_text(true);
				textHistory.setDivide_text(true);
				textHistory.setBrace_left_text(true);
				textHistory.setDot_key(true);
				textHistory.setMinus_key(true);
				textHistory.setDot_text(true);
				textHistory.setSemicolon_key(true);
				textHistory.setDouble_quote_text(true);
				textHistory.setLowerCase_text(true);
				textHistory.setDecimal_text(true);
				textHistory.setOther_text(true);
				textHistory.setLeft_parenthesis_text(true);
				textHistory.setPlus_text(true);
				textHistory.setQuote_key(true);
				textHistory.setBack_slash_text(true);
				textHistory.setUnderscore_key(true);
				textHistory.setAt_sign_text(true);
				textHistory.setHat_key(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return textHistory;
	}

	private void handleException(java.lang.Throwable exception)
	{
	}

	private void initConnections() throws java.lang.Exception
	{
		getTextHistory().addKeyListener(eventHandler);
		getTextHistory().addMouseListener(eventHandler);
	}

	private void initialize()
	{
		try
		{
			// Order matters here: setSize runs before the field is added, and resize at the end
			// then stretches the field to 199x112. Listeners are attached last, after the field is
			// in the panel.
			setName("TextAccount");
			// With a null layout, the child is only sized by resize(), which setBounds calls.
			setLayout(null);
			setSize(199, 112);
			add(getTextHistory(), getTextHistory().getName());
			initConnections();
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}
		
		// Re-applies the field value 10 to the field, which has no other way to receive it.
		setLenght(getLenght());	
		resize();
	}
	public boolean isDenyList()
	{
		return denyList;
	}
	
	public boolean isDisablePgUpPgDn() {
		return disablePgUpPgDn;
	}
	
	public boolean isDispatchRelease()
	{
		return dispatchRelease;
	}
	/**
	 * Returns the listEnable.
	 * @return boolean
	 */
	public boolean isListEnable()
	{
		return listEnable;
	}
	/**
	 * Asks the field directly; no copy of the list's visibility is kept here.
	 */
	public boolean isListVisible()
	{
		return getTextHistory().isListVisible();
	}
	public boolean isValidAccount()
	{
		return valid;
	}
	/**
	 * Stand-alone demo that shows the panel in a frame and exits when the window closes.
	 */
	public static void main(String[] args)
	{
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			TextAccount aTextAccount;
			aTextAccount = new TextAccount();
			aFrame.add("Center", aTextAccount);
			aFrame.setSize(aTextAccount.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			// Insets are read only after show(), since the frame's border sizes are known once it
			// is displayed. The frame is then grown by them, so the panel keeps its full 199x112
			// inside the border.
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Focus goes straight to the field, since the panel itself takes no typing.
	 */
	public void requestFocus()
	{
		getTextHistory().requestFocus();
	}
	/**
	 * Only the size is set; the field stays at the panel's origin, so both share one coordinate
	 * space.
	 */
	public void resize()
	{
		getTextHistory().setSize(getSize().width, getSize().height);
	}
	/**
	 * The field follows the panel's size; setSize and setLocation end here too. A field left
	 * taller than the panel draws its text in its middle, below what the panel shows.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		resize();
	}
	public void setBaseOrderScreen(BaseOrderScreen newBaseOrdSc)
	{
		baseOrdSc = newBaseOrdSc;
	}
	/**
	 * Each list setter like this one stores the value and pushes it to the field at once, so the
	 * two copies stay equal.
	 */
	public void setDenyList(boolean newDenyList)
	{
		denyList = newDenyList;
		getTextHistory().setDenyList(denyList);
	}
	
	public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn)
	{
		disablePgUpPgDn = newDisablePgUpPgDn;
		getTextHistory().setDisablePgUpPgDn(disablePgUpPgDn);		
	}
	
	public void setDispatchRelease(boolean newDispatchRelease)
	{
		dispatchRelease = newDispatchRelease;
	}

	/**
	 * Sets the lenght.
	 * @param newLenght The lenght to set
	 */
	public void setLenght(int newLenght)
	{
		lenght = newLenght;
		getTextHistory().setLength(lenght);
	}
	
	public void setListColor(java.awt.Color newListColor)
	{
		listColor = newListColor;
		getTextHistory().setListColor(listColor);
	}
	/**
	 * Disable or Enable the internal list call
	 */
	public void setListEnable(boolean newListEnable)
	{
		listEnable = newListEnable;
		getTextHistory().setListEnable(listEnable);
	}
	public void setListFont(java.awt.Font newListFont)
	{
		listFont = newListFont;
		getTextHistory().setListFont(listFont);
	}
	public void setListPosX(int newListPosX)
	{
		listPosX = newListPosX;
		getTextHistory().setListPosX(listPosX);	
	}
	public void setListPosY(int newListPosY)
	{
		listPosY = newListPosY;
		getTextHistory().setListPosY(listPosY);
	}
	public void setListVisible(boolean newListVisible)
	{
		getTextHistory().setListVisible(newListVisible);
	}
	/**
	 * The list position is pushed again before setListLocation, so the list is placed from the
	 * current listPosX/listPosY (both -1 until set). The size is refreshed first as well.
	 */
	public void setParent(java.awt.Container newParent)
	{
		getTextHistory().setParent(newParent);
		getTextHistory().setListPosX(getListPosX());
		getTextHistory().setListPosY(getListPosY());
		resize();
		getTextHistory().setListLocation();
	}

	/**
	 * Sets the selectionEnd.
	 * @param newSelectionEnd The selectionEnd to set
	 */
	public void setSelectionEnd(int newSelectionEnd)
	{
		selectionEnd = newSelectionEnd;
		getTextHistory().setSelectionEnd(selectionEnd);
	}

	/**
	 * Sets the selectionStart.
	 * @param newSelectionStart The selectionStart to set
	 */
	public void setSelectionStart(int newSelectionStart)
	{
		selectionStart = newSelectionStart;
		getTextHistory().setSelectionStart(selectionStart);
	}

	/**
	 * Sets the text without validating the account.
	 * @param newText The text to set
	 */
	public void setShowText(String newText)
	{
		text = newText;
		getTextHistory().setText(newText);
	}
	
	/**
	 * Sets the text and validates it as an account.
	 * @param newText The text to set
	 */
	public void setText(String newText)
	{
		text = newText;
		valid = checkValidAccount(newText);
		getTextHistory().setText(newText);				
	}
	
	public void textHistory_KeyPressed(KeyEvent keyEvent)
	{
        
		// Example with a hotkey: the typed entry is swapped for the hotkey's value in the list,
		// and setText shows and validates that value. If that value fails the check, it is removed
		// from the list again. If the text is no hotkey, it is padded by accountPadding and stored
		// padded, and it too is dropped if invalid.
		switch (keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				{
                    // if key is <enter> or <right>, check whether the text just entered is an account or a hotkey.
                    // if it is a hotkey, show the matching value in the textfield
                    // if not, pad the account to the correct format,
                    // then check whether the account is valid; invalid accounts are removed from the list.
					String hk = checkAccountHotkey(getTextHistory().getText().trim());
					if (hk != null)//hot key
					{
						getTextHistory().removeTextfromList(getTextHistory().getText().trim());
						getTextHistory().addNewTextToList(hk);
						setText(hk);
					} else {
						getTextHistory().removeTextfromList(getTextHistory().getText().trim());
						String text = OrderControlFunction.accountPadding(getTextHistory().getText().trim());
						getTextHistory().setText(text);
						getTextHistory().addNewTextToList(text);
					} 
					
					// Runs after either branch, so the check always uses the text now in the
					// field: padded, or replaced by the hotkey value.
					valid = checkValidAccount(getTextHistory().getText().trim());
					if (!isValidAccount())
					{
						getTextHistory().removeTextfromList(getTextHistory().getText().trim());
                        
					}
				}
				break;
		}
		// Every key press is re-fired from the panel, Enter and Right included, and only after the
		// handling above. The copy keeps the key code and modifiers, but not the typed character
		// or the original time.
		KeyEvent e = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
		processKeyEvent(e);
	}
	
	public void textHistory_KeyReleased(java.awt.event.KeyEvent keyEvent)
	{
		// Off by default, so key releases reach the panel's own listeners only after
		// setDispatchRelease(true).
		if (isDispatchRelease())
		{
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
			processKeyEvent(e);
		}
	}
	
	public void textHistory_MousePressed(MouseEvent mouseEvent)
	{
		// The coordinates are copied unchanged. They are correct for the panel because the field
		// sits at the panel's origin and is resized only in place.
		MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mouseEvent.getModifiers(), mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());
		processMouseEvent(me);
	}
	
	public void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
		getTextHistory().setAutoUpperCase(uppercase);
	}
	
	public boolean isUppercase() {
		return uppercase;
	}
    /**
     * Only the field's font changes; the panel's own font stays as it was.
     */
    public void setFont(java.awt.Font newFont) {
    	getTextHistory().setFont(newFont);
    }
}
