/*
 * Wraps a history text field from fs.awt in an AWT panel so it can serve as an account entry box
 * on an order screen. gettextHistory creates and configures the field once, and most setters store
 * a value in a public field and then push it to the inner field. Key and mouse events from the
 * field reach IvjEventHandler, pass through the connEto methods to the textHistory_ handlers, and
 * are re-created with this panel as source, so listeners attached to the panel see them. On Enter
 * or Right the typed text is replaced by a hotkey match or padded, then checked against the
 * BaseOrderScreen given to setBaseOrderScreen; it stays in the history list only if accepted.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.utils.OrderControlFunction;

import fs.awt.TextHistory;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class TextAccount2 extends java.awt.Panel {
	/**
	 * Built on first use by gettextHistory, and every other method reaches the field through that
	 * getter; once built, the same instance is returned each time.
	 */
	private TextHistory ivjtextHistory = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Length value passed to the field's setLength; initialize pushes this default of 10 through
	 * setLenght.
	 */
	public int lenght = 10;
	public Font listFont;
	public Color listColor;
	/**
	 * -1 is the starting list position; setParent re-sends both values to the field before it
	 * places the list.
	 */
	public int listPosX = -1;
	public int listPosY = -1;
	public boolean listEnable;
	/**
	 * Result of the latest account check. It is false until setText or Enter/Right runs a check,
	 * and false whenever no BaseOrderScreen is set.
	 */
	private boolean valid;
	BaseOrderScreen baseOrdSc;
	/**
	 * Last value given to setText or setShowText; typing does not update it, which is why getText
	 * reads the field instead.
	 */
	public String text;
	/**
	 * Copies of the last values passed to the selection setters; they don't follow selections made
	 * by the user.
	 */
	public int selectionStart;
	public int selectionEnd;
	private boolean denyList;
	private boolean uppercase;
	/**
	 * When false, the default, key releases from the field are not passed on to the panel's
	 * listeners.
	 */
	public boolean dispatchRelease = false;
	private boolean disablePgUpPgDn;

	/**
	 * initConnections registers this handler on the field only, and each callback that does work
	 * still checks the source before calling a connEto method. keyTyped, mouseEntered, mouseExited
	 * and mouseReleased are empty, so those events are not forwarded.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextAccount2.this.gettextHistory())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextAccount2.this.gettextHistory())
				connEtoC3(e);
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == TextAccount2.this.gettextHistory())
				connEtoC4(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TextAccount2.this.gettextHistory())
				connEtoC2(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	public TextAccount2() {
		super();
		initialize();
	}

	public TextAccount2(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Passes the text and 2 to OrderControlFunction.findInHotKey; textHistory_KeyPressed treats a
	 * non-null result as the replacement text.
	 */
	public String checkAccountHotkey(String hotKey) {
		return OrderControlFunction.findInHotKey(hotKey, 2);
	}

	/**
	 * Stores the result in valid as well as returning it, so isValidAccount reflects the latest
	 * check. Without a BaseOrderScreen every account counts as invalid.
	 */
	private boolean checkValidAccount(String acc) {
		if (baseOrdSc == null)
			valid = false;
		else
			valid = baseOrdSc.checkValidAccount(acc);

		return valid;
	}

	/**
	 * Each connEto method calls one textHistory_ handler and routes anything it throws to
	 * handleException, so an error in a handler does not propagate to the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.KeyEvent keyEvent) {
		try {

			textHistory_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.MouseEvent mouseEvent) {
		try {
			textHistory_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
		try {
			textHistory_KeyReleased(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent mouseEvent) {
		try {
			textHistory_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public int getLenght() {
		return lenght;
	}

	public java.awt.Color getListColor() {
		return listColor;
	}

	public java.awt.Font getListFont() {
		return listFont;
	}

	public int getListPosX() {
		return listPosX;
	}

	public int getListPosY() {
		return listPosY;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}

	public int getSelectionStart() {
		return selectionStart;
	}

	/**
	 * Reads the live text of the inner field, which can differ from the text field once the user
	 * has typed.
	 */
	public String getText() {
		return gettextHistory().getText();
	}

	/**
	 * Creates and configures the field on the first call and returns the same instance afterwards.
	 * If the setup throws, handleException receives the error and the field is returned as far as
	 * it got, or null if construction itself failed.
	 */
	private TextHistory gettextHistory() {

		if (ivjtextHistory == null) {
			try {
				// Overrides textField_MouseClicked to re-issue the click with the TextHistory as
				// source. That click reaches IvjEventHandler.mouseClicked, whose source check
				// passes, and from there textHistory_MouseClicked forwards it again to the panel.
				ivjtextHistory = new TextHistory() {

					public void textField_MouseClicked(
							java.awt.event.MouseEvent mouseEvent) {
						MouseEvent me = new MouseEvent(this,
								MouseEvent.MOUSE_CLICKED, System
										.currentTimeMillis(), mouseEvent
										.getModifiers(), mouseEvent.getX(),
								mouseEvent.getY(), mouseEvent.getClickCount(),
								mouseEvent.isPopupTrigger());
						processMouseEvent(me); // re-dispatch the click with this component as source
					}
				};
				ivjtextHistory.setName("textHistory");
				ivjtextHistory.setLowerCase_key(true);
				ivjtextHistory.setSlash_text(true);
				ivjtextHistory.setListEnable(true);
				ivjtextHistory.setSharp_text(true);
				ivjtextHistory.setLeft_parenthesis_key(true);
				ivjtextHistory.setSemicolon_text(true);
				ivjtextHistory.setNumber_key(true);
				ivjtextHistory.setAdd_key(true);
				ivjtextHistory.setSlash_key(true);
				// These 90 by 20 bounds last only until resize sizes the field to the panel. The
				// setSize call in initialize already goes through setBounds and resize.
				ivjtextHistory.setBounds(0, 0, 90, 20);
				ivjtextHistory.setExclamation_text(true);
				ivjtextHistory.setQuestionMark_key(true);
				ivjtextHistory.setStar_text(true);
				ivjtextHistory.setQuestionMark_text(true);
				ivjtextHistory.setSpace_key(true);
				ivjtextHistory.setDollar_text(true);
				ivjtextHistory.setAt_sign_key(true);
				ivjtextHistory.setMultiply_key(true);
				ivjtextHistory.setDollar_key(true);
				ivjtextHistory.setAmpersand_text(true);
				ivjtextHistory.setUpperCase_text(true);
				ivjtextHistory.setRight_parenthesis_text(true);
				ivjtextHistory.setEquals_key(true);
				ivjtextHistory.setNumber_text(true);
				// Space_text is the only _text flag in this list set to false, while Space_key
				// stays true. setAutoUpperCase(false) further down matches the default of the
				// uppercase field.
				ivjtextHistory.setSpace_text(false);
				ivjtextHistory.setEquals_text(true);
				ivjtextHistory.setShowListWhenMouseClick(true);
				ivjtextHistory.setSharp_key(true);
				ivjtextHistory.setClose_bracker_key(true);
				ivjtextHistory.setMinus_text(true);
				ivjtextHistory.setUnderscore_text(true);
				ivjtextHistory.setOpen_bracker_key(true);
				ivjtextHistory.setUpperCase_key(true);
				ivjtextHistory.setOther_key(true);
				ivjtextHistory.setLess_than_text(true);
				ivjtextHistory.setDouble_quote_key(true);
				ivjtextHistory.setPercent_key(true);
				ivjtextHistory.setBrace_left_key(true);
				ivjtextHistory.setColon_key(true);
				ivjtextHistory.setPipe_text(true);
				ivjtextHistory.setAutoUpperCase(false);
				ivjtextHistory.setExclamation_key(true);
				ivjtextHistory.setOpen_bracker_text(true);
				ivjtextHistory.setLess_than_key(true);
				ivjtextHistory.setMultiply_text(true);
				ivjtextHistory.setDecimal_key(true);
				ivjtextHistory.setAdd_text(true);
				ivjtextHistory.setAmpersand_key(true);
				ivjtextHistory.setBack_slash_key(true);
				ivjtextHistory.setColon_text(true);
				ivjtextHistory.setSubtract_key(true);
				ivjtextHistory.setQuote_text(true);
				ivjtextHistory.setHat_text(true);
				ivjtextHistory.setRight_parenthesis_key(true);
				ivjtextHistory.setPipe_key(true);
				ivjtextHistory.setClose_bracker_text(true);
				ivjtextHistory.setBrace_right_key(true);
				ivjtextHistory.setMore_than_text(true);
				ivjtextHistory.setPlus_key(true);
				ivjtextHistory.setPopUpEnable(true);
				ivjtextHistory.setDivide_key(true);
				ivjtextHistory.setSubtract_text(true);
				ivjtextHistory.setFreeText(true);
				ivjtextHistory.setMore_than_key(true);
				ivjtextHistory.setPercent_text(true);
				ivjtextHistory.setStar_key(true);
				ivjtextHistory.setBrace_right_text(true);
				ivjtextHistory.setDivide_text(true);
				ivjtextHistory.setBrace_left_text(true);
				ivjtextHistory.setDot_key(true);
				ivjtextHistory.setMinus_key(true);
				ivjtextHistory.setDot_text(true);
				ivjtextHistory.setSemicolon_key(true);
				ivjtextHistory.setDouble_quote_text(true);
				ivjtextHistory.setLowerCase_text(true);
				ivjtextHistory.setDecimal_text(true);
				ivjtextHistory.setOther_text(true);
				ivjtextHistory.setLeft_parenthesis_text(true);
				ivjtextHistory.setPlus_text(true);
				ivjtextHistory.setQuote_key(true);
				ivjtextHistory.setBack_slash_text(true);
				ivjtextHistory.setUnderscore_key(true);
				ivjtextHistory.setAt_sign_text(true);
				ivjtextHistory.setHat_key(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextHistory;
	}

	/**
	 * The body is empty, so a Throwable caught by the connEto methods, gettextHistory or
	 * initialize is dropped and execution continues after the catch.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Registers the single handler for both key and mouse events of the field; without it none of
	 * the textHistory_ handlers would run.
	 */
	private void initConnections() throws java.lang.Exception {
		gettextHistory().addKeyListener(ivjEventHandler);
		gettextHistory().addMouseListener(ivjEventHandler);

	}

	/**
	 * Only the no-argument constructor calls this. The panel has no layout manager, so the field's
	 * size comes from resize alone. For example, setSize(199, 112) makes the field 199 by 112, and
	 * setLenght(getLenght()) then sends the default of 10 to the field.
	 */
	private void initialize() {
		try {
			setName("TextAccount");
			setLayout(null);
			setSize(199, 112);
			add(gettextHistory(), gettextHistory().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setLenght(getLenght());
		resize();
	}

	public boolean isDenyList() {
		return denyList;
	}

	public boolean isDisablePgUpPgDn() {
		return disablePgUpPgDn;
	}

	public boolean isDispatchRelease() {
		return dispatchRelease;
	}

	public boolean isListEnable() {
		return listEnable;
	}

	public boolean isListVisible() {
		return gettextHistory().isListVisible();
	}

	public boolean isValidAccount() {
		return valid;
	}

	/**
	 * Test launcher that shows one panel in a frame. After show it enlarges the frame by its
	 * insets so the client area matches the panel's size.
	 */
	public static void main(java.lang.String[] args) {
		try {

			java.awt.Frame frame;
			frame = new java.awt.Frame();
			TextAccount2 aTextAccount;
			aTextAccount = new TextAccount2();
			frame.add("Center", aTextAccount);
			frame.setSize(aTextAccount.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passes focus to the inner field, so keystrokes go to it and reach this panel only through
	 * the forwarding handlers.
	 */
	public void requestFocus() {
		gettextHistory().requestFocus();
	}

	/**
	 * Stretches the field over the whole panel; setBounds, setParent and initialize call it. It
	 * takes no arguments, so it does not override Component.resize(int, int).
	 */
	public void resize() {
		gettextHistory()
				.setSize(getSize().width, getSize().height);
	};

	/**
	 * The field follows the panel's size; setSize and setLocation end here too. A field left
	 * taller than the panel draws its text in its middle, below what the panel shows.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		resize();
	}

	public void setBaseOrderScreen(BaseOrderScreen newBaseOrdSc) {
		baseOrdSc = newBaseOrdSc;
	}

	public void setDenyList(boolean newDenyList) {
		denyList = newDenyList;
		gettextHistory().setDenyList(denyList);
	}

	public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
		disablePgUpPgDn = newDisablePgUpPgDn;
		gettextHistory().setDisablePgUpPgDn(disablePgUpPgDn);
	}

	public void setDispatchRelease(boolean newDispatchRelease) {
		dispatchRelease = newDispatchRelease;
	}

	public void setLenght(int newLenght) {
		lenght = newLenght;
		gettextHistory().setLength(lenght);
	}

	public void setListColor(java.awt.Color newListColor) {
		listColor = newListColor;
		gettextHistory().setListColor(listColor);

	}

	public void setListEnable(boolean newListEnable) {
		listEnable = newListEnable;
		gettextHistory().setListEnable(listEnable);
	}

	public void setListFont(java.awt.Font newListFont) {
		listFont = newListFont;
		gettextHistory().setListFont(listFont);
	}

	public void setListPosX(int newListPosX) {
		listPosX = newListPosX;
		gettextHistory().setListPosX(listPosX);
	}

	public void setListPosY(int newListPosY) {
		listPosY = newListPosY;
		gettextHistory().setListPosY(listPosY);
	}

	public void setListVisible(boolean newListVisible) {
		gettextHistory().setListVisible(newListVisible);
	}

	/**
	 * Hands the container to the field, re-sends the cached list positions and resizes.
	 * setListLocation is called last, after parent, positions and size have all been updated.
	 */
	public void setParent(java.awt.Container newParent) {
		gettextHistory().setParent(newParent);
		gettextHistory().setListPosX(getListPosX());
		gettextHistory().setListPosY(getListPosY());
		resize();
		gettextHistory().setListLocation();
	}

	public void setSelectionEnd(int newSelectionEnd) {
		selectionEnd = newSelectionEnd;
		gettextHistory().setSelectionEnd(selectionEnd);
	}

	public void setSelectionStart(int newSelectionStart) {
		selectionStart = newSelectionStart;
		gettextHistory().setSelectionStart(selectionStart);
	}

	/**
	 * Sets the text like setText but runs no account check, so valid keeps its previous value.
	 */
	public void setShowText(String newText) {
		text = newText;
		gettextHistory().setText(newText);
	}

	/**
	 * The check runs before the text is shown, so valid already matches newText when the field
	 * updates; the history list is not touched here.
	 */
	public void setText(String newText) {
		text = newText;
		valid = checkValidAccount(newText);
		gettextHistory().setText(newText);
	}

	/**
	 * Enter and Right commit the typed account, and Space with the whole text selected is
	 * swallowed. Every other key, and Enter and Right after their handling, is re-sent to the
	 * panel's key listeners.
	 */
	public void textHistory_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			// When findInHotKey returns a value for the trimmed text, the typed entry leaves the
			// history list, the hotkey result is added, and setText shows it after checking it.
			String hk = checkAccountHotkey(gettextHistory().getText().trim());
			if (hk != null) {
				gettextHistory().removeTextfromList(
						gettextHistory().getText().trim());
				gettextHistory().addNewTextToList(hk);
				setText(hk);
			} else {
				// When there is no hotkey match, the result of accountPadding replaces the typed
				// entry in the list and is written to the field without going through setText.
				gettextHistory().removeTextfromList(
						gettextHistory().getText().trim());
				String text = OrderControlFunction.accountPadding(gettextHistory()
						.getText().trim());
				gettextHistory().setText(text);
				gettextHistory().addNewTextToList(text);
			}

			// The check runs on both paths, so afterwards valid matches the field's current text.
			// A rejected entry is taken back out of the list, so an entry committed here stays
			// only if accepted.
			valid = checkValidAccount(gettextHistory().getText().trim());
			if (!isValidAccount()) {
				gettextHistory().removeTextfromList(
						gettextHistory().getText().trim());
			}
		}
			break;
		// If the selection spans the whole text, for example start 0 and end 3 on "ABC", the space
		// is consumed and not forwarded. A field reporting 0 and 0 on empty text also takes this
		// path.
		case KeyEvent.VK_SPACE:
			if (gettextHistory().getSelectionStart() == 0
					&& gettextHistory().getSelectionEnd() == gettextHistory()
							.getText().length()) {
				keyEvent.consume();
				return;
			}
			break;
		}
		// A new event is built because the original's source is the field. Modifiers, key code and
		// key char are copied, and the timestamp is the current time.
		java.awt.event.KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent
						.getKeyCode(), keyEvent.getKeyChar());
		processKeyEvent(e); // forward the event to this panel's key listeners

	}

	/**
	 * Releases reach the panel's listeners only when dispatchRelease has been set through
	 * setDispatchRelease.
	 */
	public void textHistory_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		if (isDispatchRelease()) {
			java.awt.event.KeyEvent e = new KeyEvent(this,
					KeyEvent.KEY_RELEASED, System.currentTimeMillis(), keyEvent
							.getModifiers(), keyEvent.getKeyCode(), keyEvent
							.getKeyChar());
			processKeyEvent(e); // forward the event to this panel's key listeners
		}
	}

	/**
	 * Copies the press with the panel as source, keeping position, click count and popup flag. The
	 * field sits at 0,0 in the panel, so the coordinates hold in the panel's space too.
	 */
	public void textHistory_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, System
				.currentTimeMillis(), mouseEvent.getModifiers(), mouseEvent
				.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
				mouseEvent.isPopupTrigger());
		processMouseEvent(me); // forward the event to this panel's mouse listeners
	}

	public void textHistory_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_CLICKED, System
				.currentTimeMillis(), mouseEvent.getModifiers(), mouseEvent
				.getX(), mouseEvent.getY(), mouseEvent.getClickCount(),
				mouseEvent.isPopupTrigger());
		processMouseEvent(me); // forward the event to this panel's mouse listeners

	}

	/**
	 * Switches the field's automatic upper case, which gettextHistory starts as off.
	 */
	public void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
		gettextHistory().setAutoUpperCase(uppercase);
	}

	public boolean isUppercase() {
		return uppercase;
	}

	/**
	 * Only the inner field receives the font; the panel's own font stays as it was.
	 */
	public void setFont(Font newFont)
	{
		gettextHistory().setFont(newFont);
	}
}
