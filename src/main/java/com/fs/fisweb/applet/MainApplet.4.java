package com.fs.fisweb.applet;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;

import java.applet.Applet;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Applet that turns key presses into function-key strings such as a modifier text, '+' and the key
 * text, and resolves them through the key mapping to open screens.
 */
public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

	private String[] activeFuncKey = null;
	private int indexFuncKey = 0;
	private Vector validInputKey = new Vector();
	private int logOffKeyCode = -1;
	private int exitKeyCode = -1;
	private int logOffKeyModifier = 0; // logout key may be combined with Alt or Ctrl
	private int exitKeyModifier = 0;
	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;
	/** Last function key that user pressed. */
	private String lastKeyPressed = null;
	private String oldFuncKey = null;

	private boolean updateRLD = false;

	// To trace function key into screen and display correct screen for this
	// function key
	private String[] oldActiveFuncKey = null;

	/** Whether the input entry is opened by the ENTER key. */
	public boolean showInputEntry = false;

	public String defaultInputEntry = "1";

	private boolean TrickTime = false;

	private MainFrame mFrame = null;

	/**
	 * Checks whether two screens have the same lowest bound position and the
	 * shorter bound list is contained in the longer one.
	 */
	public boolean isScreenIgnoreMatchBound(ScreenDescription activescr, ScreenDescription curscr) {
		if (activescr != null && curscr != null) {
			// Starting at 0 means bounds whose y is 0 or less leave the lowest position at 0.
			int lastactiveY = 0;
			int lastcurY = 0;
			for (int i = 0; i < activescr.getScreenBound().length; i++) {
				int posY = getMappingFuncKey().getPosition(activescr.getScreenBound()[i]).y;
				if (posY > lastactiveY) {
					lastactiveY = posY;
				}
			}
			for (int i = 0; i < curscr.getScreenBound().length; i++) {
				int posY = getMappingFuncKey().getPosition(curscr.getScreenBound()[i]).y;
				if (posY > lastcurY) {
					lastcurY = posY;
				}
			}
			String[] longBound = null;
			String[] shortBound = null;
			// On equal lengths curscr is taken as the long list.
			if (activescr.getScreenBound().length > curscr.getScreenBound().length) {
				longBound = activescr.getScreenBound();
				shortBound = curscr.getScreenBound();
			} else {
				longBound = curscr.getScreenBound();
				shortBound = activescr.getScreenBound();
			}
			// When shortBound is empty, found stays false, so two screens with no bounds never
			// match even though both lowest positions are 0.
			boolean found = false;
			for (int i = 0; i < shortBound.length; i++) {
				found = false;
				for (int j = 0; j < longBound.length; j++) {
					if (shortBound[i].equalsIgnoreCase(longBound[j])) {
						found = true;
						break;
					}
				}
				if (!found) {
					break;
				}
			}
			return lastactiveY == lastcurY && found;
		}
		return false;
	}

	/**
	 * Is this name a screen panel (not a file, link, report or command)
	 */
	public boolean isScreenPanel(String screenName) {
		if (screenName == null) {
			return false;
		}
		// Any dot rejects the name before the prefix checks. The prefix checks are case-sensitive,
		// so "HTTP..." passes.
		return screenName.indexOf(".") <= -1 && !screenName.startsWith("http") && !screenName.startsWith("www")
				&& !screenName.startsWith("Report_") && !screenName.startsWith("open") && !screenName.startsWith("[");
	}

	/**
	 * Is this screen a item for Order of View Screen
	 */
	public boolean isSubKeyOfViewOrd(String subkey) {
		// Returns false while no key sequence is active, even if subkey is in the list.
		if (getActiveFuncKey() == null)
			return false;

		KeyDescription keyDesc =
			getMappingFuncKey().getKeyDescription(
				IFisScreenParameter.getSelf().getViewOrdScr());
		if (keyDesc == null) {
			return false;
		}
		String[] list = keyDesc.getSubKeyList();
		if (list == null) {
			return false;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].equalsIgnoreCase(subkey))
				return true;
		}
		return false;
	}

	public boolean isTrickTime() {
		return TrickTime;
	}

	public boolean isUpdateRLD() {
		return updateRLD;
	}

	/**
	 * Check input key event are valid or not.
	 *
	 * @param e KeyEvent
	 * @return true if it's valid key, otherwise return false.
	 */
	public boolean isValidSubKey(KeyEvent e) {
		try {
			// lastElement throws NoSuchElementException on an empty Vector, so no valid-key list
			// means false.
			String[] keyValid = (String[]) validInputKey.lastElement();
			// The "+" rewrite is stored back into the array held in validInputKey, so later calls
			// see "++" directly.
			for (int i = 0; i < keyValid.length; i++) {
				// handle "+" format.
				if (keyValid[i].equalsIgnoreCase("+"))
					keyValid[i] = "++";

				// A valid key matches by its own code or by either numpad spelling, e.g. "5"
				// against "NumPad-5" and "NumPad 5".
				if (InputKey.getKeyCode(keyValid[i]) == e.getKeyCode())
					return true;

				// support numpad keys
				if (InputKey.getKeyCode("NumPad-"+keyValid[i]) == e.getKeyCode())
					return true;
				if (InputKey.getKeyCode("NumPad "+keyValid[i]) == e.getKeyCode())
					return true;
			}
			return false;
		} catch (NoSuchElementException ee) {
			return false;
		}
	}
	
	/**
	 * Do some handler when user press key. Like as ENTER, F1, F2, NUM1.. etc.
	 *
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// Any exception is logged and swallowed, so state changed before the throw is kept.
		try {
		    // ALT+F4 closes the main frame unless IFIS was opened by link
		    if (e.getKeyCode() == KeyEvent.VK_F4 && e.isAltDown() &&
		    		!IFisScreenParameter.getSelf().isOpenIFISbyLink())
		    {
				getMainFrame().dispose();
				return;
		    }
			boolean openScreen = true;
			boolean generatedKey = false;
			StringBuffer funcKey = new StringBuffer();
			// This local shadows the field of the same name; only the local is passed to
			// loadFuncKey.
			String oldFuncKey = null;

			// Snapshots taken before the switch, whose setToMainFuncKey calls change the sequence;
			// they are restored for unknown sequences, popup screens and the graph screen.
			String[] oldActiveFuncKey = cloneActiveFuncKey(); // activeFuncKey;
			Vector oldValidInputKey = cloneValidInputKey(); // validInputKey;
			int oldIndexFuncKey = indexFuncKey;

			// keep the last function key sequence that doesn't start with ESC
			if (activeFuncKey != null
				&& activeFuncKey[0] != null
				&& !activeFuncKey[0].equalsIgnoreCase("ESC")) {
				this.oldActiveFuncKey = cloneActiveFuncKey();
			}

			// Modifiers must match exactly, so the exit key with an extra modifier falls through.
			// Exit is checked first and wins if its codes coincide with buy, sell or logoff.
			if (e.getKeyCode() == exitKeyCode && (e.getModifiers() == exitKeyModifier)) {
				getMsgM().getLoginThread().doLogout(0, false);
				closeBrowser();
				return;
			}
			// support buy and sell key
			else if (
				e.getKeyCode() == orderEntryBuyKeyCode && (e.getModifiers() == orderEntryBuyModifier)) {
				generateOrderEntryScreenEvent("AOrderEntryBuyScreen");
				return;
			} else if (
				e.getKeyCode() == orderEntrySellKeyCode && (e.getModifiers() == orderEntrySellModifier)) {
				generateOrderEntryScreenEvent("AOrderEntrySellScreen");
				return;			
			}			
			else if ( e.getKeyCode() == KeyEvent.VK_P &&   e.getModifiers() == KeyEvent.CTRL_MASK ) {
				captureScreen();
				e.consume();				
				return;			
			}			
			else if (showInputEntry && e.getKeyCode() == KeyEvent.VK_ENTER) {
				// 401 is KeyEvent.KEY_PRESSED. ENTER itself then reaches the default case and
				// stops without opening a screen.
				generateKeyEvent(401, defaultInputEntry.trim());
			} else if (!IFisScreenParameter.getSelf().isDisableLogOutKey()
					&& e.getKeyCode() == logOffKeyCode && e.getModifiers() == logOffKeyModifier) {
				sendLogOut(true);
				return;
			}

			// Each case decides whether the key may open a screen. Keys that are not valid sub
			// keys restart from the main sequence; valid ones are consumed.
			switch (e.getKeyCode()) {
				case (KeyEvent.VK_PAUSE) :
				case (KeyEvent.VK_SCROLL_LOCK) :
				case (KeyEvent.VK_PRINTSCREEN) :
					{
						if (e.getModifiers() == 0) {
							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}
						} else {
							openScreen = false;
						}
						break;
					}

				case (KeyEvent.VK_ESCAPE) :
					{
						// In Fisstdx, Esc goes on only when the old sequence maps to several
						// screens and one of them has an Esc key. A focus request only refocuses
						// that screen.
						if (getIFISVersion().equalsIgnoreCase("Fisstdx")) {
							KeyDescription keyDesc =
								getMappingFuncKey().getKeyDescription(
									getOldActiveFuncKey().toString());
							if (keyDesc == null) {
								return;
							}
							ScreenDescription[] screenList = keyDesc.getScreenDescList();
							if (screenList != null && screenList.length != 1) {

								if (isHaveEscKey(screenList)) {
									KeyDescription key = getMappingFuncKey().getKeyDescription("Esc");
									if (key == null) {
										return;
									}
									BaseScreen scr;
									if (key.getFocusRequest() != null) {
										scr = getLoadScreen(key.getFocusRequest());
										scr.requestFocus();
										return;
									}
									// Continues with "Esc" placed in the current sequence.
									break;
								} else {
									return;
								}
							} else {
								return;
							}
						} else {
							// handle Esc menu when the version is not Fisstdx
							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}
							break;
						}
					}

				case (KeyEvent.VK_END) :
				case (KeyEvent.VK_HOME) :
					{
						if (!isValidSubKey(e)) {
							setToMainFuncKey();
						} else {
							e.consume();
						}

						break;
					}

				case (KeyEvent.VK_SLASH) :
				case (KeyEvent.VK_DELETE) :
				case (KeyEvent.VK_INSERT) :
					{
						if (!isValidSubKey(e)) {
							openScreen = false;
						} else {
							e.consume();
						}
						break;
					}

				case (KeyEvent.VK_0) :
				case (KeyEvent.VK_1) :
				case (KeyEvent.VK_2) :
				case (KeyEvent.VK_3) :
				case (KeyEvent.VK_4) :
				case (KeyEvent.VK_5) :
				case (KeyEvent.VK_6) :
				case (KeyEvent.VK_7) :
				case (KeyEvent.VK_8) :
				case (KeyEvent.VK_9) :
					{
						if (isValidSubKey(e) && e.getModifiers() == 0) {
							e.consume();
						} else {
							openScreen = false;
						}
						break;
					}

				case (KeyEvent.VK_NUMPAD0) :
				case (KeyEvent.VK_NUMPAD1) :
				case (KeyEvent.VK_NUMPAD2) :
				case (KeyEvent.VK_NUMPAD3) :
				case (KeyEvent.VK_NUMPAD4) :
				case (KeyEvent.VK_NUMPAD5) :
				case (KeyEvent.VK_NUMPAD6) :
				case (KeyEvent.VK_NUMPAD7) :
				case (KeyEvent.VK_NUMPAD8) :
				case (KeyEvent.VK_NUMPAD9) :
					{
						if (!isValidSubKey(e)) {
							openScreen = false;
						} else {
							e.consume();
						}
						break;
					}

				case (KeyEvent.VK_MULTIPLY) :
				case (KeyEvent.VK_ADD) :
				case (KeyEvent.VK_SUBTRACT) :
				case (KeyEvent.VK_DIVIDE) :
				case (KeyEvent.VK_NUM_LOCK) :
					{
						if (e.getKeyCode() == KeyEvent.VK_MULTIPLY
							&& (e.isAltDown() || e.isControlDown())) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
						}
						if (!isValidSubKey(e)) {
							setToMainFuncKey();
						} else {
							e.consume();
						}

						break;
					}

				// Letter cases fall through into later groups when no branch breaks. A letter with
				// no matching modifier ends in the T to Z block and is placed in the current
				// sequence without a restart.
				case (KeyEvent.VK_A) :
				case (KeyEvent.VK_B) :
					{
						if (e.getKeyCode() == KeyEvent.VK_B) {
							if (e.isAltDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}

							if (e.isShiftDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
						}

						// support hotkey for CTRL_A
						if (!useHelpMenuVxStyle()) {
							if (e.getKeyCode() == KeyEvent.VK_A) {
								if (e.isControlDown()) {
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									setToMainFuncKey();
									e.consume();
									break;
								}
							} else {
								break;
							}
						}
					}

				case (KeyEvent.VK_C) :
				case (KeyEvent.VK_D) :
				case (KeyEvent.VK_E) :
				case (KeyEvent.VK_F) :
				case (KeyEvent.VK_G) :
				case (KeyEvent.VK_H) :
				case (KeyEvent.VK_I) :
				case (KeyEvent.VK_J) :
				case (KeyEvent.VK_K) :
				case (KeyEvent.VK_L) :
					{
						if (e.getKeyCode() == KeyEvent.VK_L && e.isAltDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');

							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}

							break;
						}
					}

				case (KeyEvent.VK_M) :
					{
						if (e.isShiftDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_N) :
				case (KeyEvent.VK_O) :
					{
						if (e.isControlDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_P) :
				case (KeyEvent.VK_Q) :
				case (KeyEvent.VK_R) :
				case (KeyEvent.VK_S) :
					{
						if (e.getKeyCode() == KeyEvent.VK_S) {
							if (e.isAltDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
							if (e.isShiftDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
						}

						// K reaches this check only by falling through from the C to L group.
						if (!useHelpMenuVxStyle() && 
						    e.getKeyCode() == KeyEvent.VK_K &&
						    e.isControlDown() ) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
																						
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_T) :
				case (KeyEvent.VK_U) :
				case (KeyEvent.VK_V) :
				case (KeyEvent.VK_W) :
				case (KeyEvent.VK_X) :
				case (KeyEvent.VK_Y) :
				case (KeyEvent.VK_Z) :
					{
						// Only a lone Ctrl or Alt adds the prefix and restarts; Ctrl+Alt or Shift
						// leaves the bare letter.
						switch (e.getModifiers()) {
							case (KeyEvent.CTRL_MASK) :
							case (KeyEvent.ALT_MASK) :
								{
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									setToMainFuncKey();
									e.consume();
									break;
								}
							default :
								break;
						}

						break;
					}

				case (KeyEvent.VK_F1) :
				case (KeyEvent.VK_F2) :
				case (KeyEvent.VK_F3) :
				case (KeyEvent.VK_F4) :
				case (KeyEvent.VK_F5) :
				case (KeyEvent.VK_F6) :
				case (KeyEvent.VK_F7) :
				case (KeyEvent.VK_F8) :
				case (KeyEvent.VK_F9) :
				case (KeyEvent.VK_F10) :
				case (KeyEvent.VK_F11) :
				case (KeyEvent.VK_F12) :
					{
						// F keys always restart from the main sequence. The prefix is added only
						// for a single Alt, Ctrl or Shift; the key text is appended later.
						switch (e.getModifiers()) {
							case (KeyEvent.ALT_MASK) :
							case (KeyEvent.CTRL_MASK) :
							case (KeyEvent.SHIFT_MASK) :
								{
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									break;
								}
						}

						setToMainFuncKey();
						e.consume();
						break;
					}
				// Generated codes build a bracketed key such as "[1]" without key text. It is
				// resolved under the parent key, e.g. parent "F2" gives "F2:[1]".
				case (9999) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(1);
						funcKey.append("]");
						e.consume();
						break;
					}
				case (9998) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(6);
						funcKey.append("]");
						e.consume();
						break;
					}
				case (9997) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(7);
						funcKey.append("]");

						// This code also runs doAfterExpire before the key is resolved.
						getMsgM().getLoginThread().doAfterExpire();
						e.consume();
						break;
					}

				case (9996) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(11);
						funcKey.append("]");
						e.consume();
						break;
					}

				case (9995) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(12);
						funcKey.append("]");
						e.consume();
						break;
					}

				default :
					{
						openScreen = false;
						break;
					}
			}

			boolean genOldFuncKey = false;
			String parentKey = null;
			// Cleared for every key that gets past the switch, including ones stopped by the next
			// check. It is set again only when the new key has an input entry option.
			showInputEntry = false;
						
			if (openScreen == false) {
				return;
			}

			if (generatedKey == false) {
				funcKey.append(InputKey.getKeyText(e.getKeyCode()));				

				// support opening the input entry
				if (hasInputEntryOption(funcKey.toString())) {
					showInputEntry = true;				
				}

				// reset the active screen when the old key links to another
				// source and isn't traced into the new one
				String tmpOldFK = concatOldActiveFK(oldActiveFuncKey);

				if (tmpOldFK != null
					&& hasOtherSrcOption(tmpOldFK)
					&& !isFKTraceIntoScr(tmpOldFK, funcKey.toString())) {
					resetActiveScr(tmpOldFK);
				}

			} else {

				// The parent is the previous entry, or the first one at index 0.
				if (indexFuncKey - 1 >= 0) {
					parentKey = activeFuncKey[indexFuncKey - 1];
				} else {
					parentKey = activeFuncKey[0];
				}

				String concatFK = parentKey + ":" + funcKey.toString();

				if (hasOtherSrcOption(concatFK)) {
					KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(concatFK);

					// A key with another source option is expected to have a description here.
					if (keyDesc.hasLink2OtherSrc() && keyDesc.getActiveKey() != null) {
						oldFuncKey = keyDesc.getActiveKey();
						genOldFuncKey = true;
					}
				}
			}

			// Otherwise the previous entry in the sequence is the old key.
			if ((indexFuncKey - 1 >= 0) && genOldFuncKey == false) {

				oldFuncKey = activeFuncKey[indexFuncKey - 1];
			}

			// Requires activeFuncKey to be set and longer than indexFuncKey.
			activeFuncKey[indexFuncKey] = funcKey.toString();

			// restore the previous key state when the key sequence is unknown
			KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(getActiveFuncKey().toString());			
			// Restoring all three snapshots makes an unknown key leave no trace.
			if (keyDesc == null) {
				this.activeFuncKey = oldActiveFuncKey;
				this.indexFuncKey = oldIndexFuncKey;
				this.validInputKey = oldValidInputKey;
				return;
			}

			// The graph trading key never goes through loadFuncKey. A null key text takes the
			// loadFuncKey path.
			if (keyDesc.getKeyText() == null
				|| !keyDesc.getKeyText().equalsIgnoreCase("ScriptGraphTradingScreen")) {

				// Recorded before loadFuncKey runs, so it holds the key even if loading fails.
				lastKeyPressed = activeFuncKey[indexFuncKey];

				IFisSystem.println("keyPressed->loadFuncKey");
				loadFuncKey(e, getActiveFuncKey().toString(), oldFuncKey);
				IFisSystem.println("end keyPressed->loadFuncKey");
				
				// popup screens don't change the active key sequence
				if ( keyDesc.isPopupScreen() ) {
					this.activeFuncKey = oldActiveFuncKey;
					this.indexFuncKey = oldIndexFuncKey;
					this.validInputKey = oldValidInputKey;
				}

			} else {
				this.activeFuncKey = oldActiveFuncKey;
				this.indexFuncKey = oldIndexFuncKey;
				this.validInputKey = oldValidInputKey;
				synchronized (this) {
					mFrame.openGraphFrame();
				}
			}
			
		} catch (Exception ex) {
			IFisSystem.println("Exception in Applet:keyPressed");
			IFisSystem.println(ex);
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {

		if ((e.getKeyCode() == 154) && (e.getModifiers() == 0)) {
			keyPressed(e);
		}

		if (e.getKeyCode() == KeyEvent.VK_NUM_LOCK) {
			if (!(e.getComponent().getName().equals("entry_grid")))
				IFisSystem.println("send NUM_LOCK BY = " + e.getComponent().getName());
		}

		if (getActiveScreen() != null
			&& getActiveScreen().length > 0
			&& getActiveScreen()[0] != null) {
			BaseScreen screen = getLoadScreen(getActiveScreen()[0].getScreenName());
			// Page keys are forwarded only while the first active screen is the help menu screen.
			if (screen != null
				&& (getActiveScreen()[0].getScreenName().equalsIgnoreCase("BHelpMenuVxScreen"))
				&& (
				(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
					|| (e.getKeyCode() == KeyEvent.VK_PAGE_UP))) {
				screen.helpMenukeyReleased(e);
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
